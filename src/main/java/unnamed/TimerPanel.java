package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The club's party slots. A slot can be started when its timer has run eight hours (see
 * VisitorStats.isExpired); the started party lasts its base value in minutes.
 */
public final class TimerPanel {
	public GameMap owner = null;

	public VisitorStats[] slots = null;

	/** Index of the running party, -1 when none runs */
	public int selected = -1;

	/** Counter the running party's visitor challenges raise */
	public int challengeCount = 0;

	/** Parties held to their end */
	public int expiredCount = 0;

	public Sprite icon = null;

	public WrappedText timeLabel = null;

	public Rect iconBounds = null;

	public TimerPanel(GameMap owner) {
		this.owner = owner;
		this.icon = new Sprite("second_icon_pack.bin");
		this.slots = new VisitorStats[4];
		this.slots[0] = new VisitorStats(Strings.partyName0, 5, 10, 0, new int[][] { { EffectFactory.TYPE_DANCE_FLOOR_3, 0 } });
		this.slots[1] = new VisitorStats(Strings.partyName1, 10, 20, 1, new int[][] { { EffectFactory.TYPE_DANCE_FLOOR_3, 1 }, { EffectFactory.TYPE_KARAOKE_TOGGLE, 0 } });
		this.slots[2] = new VisitorStats(Strings.partyName2, 15, 30, 2, new int[][] { { EffectFactory.TYPE_DANCE_FLOOR_3, 2 }, { EffectFactory.TYPE_DANCE_MACHINE, 0 }, { EffectFactory.TYPE_LIGHT_MACHINE, 0 } });
		this.slots[3] = new VisitorStats(Strings.partyName3, 20, 50, 3, new int[][] { { EffectFactory.TYPE_DANCE_FLOOR_2, 0 }, { EffectFactory.TYPE_HOOKAH_ITEM, 0 }, { EffectFactory.TYPE_STAGED_LEVEL, 0 } });
	}

	public final VisitorStats selectedSlot() {
		if (selected == -1) {
			return null;
		}
		return slots[selected];
	}

	public final void tick(long elapsed) {
		for (int i = 0; i < slots.length; i++) {
			slots[i].ageMillis += elapsed;
		}
		if (selected != -1 && slots[selected].ageMillis >= slots[selected].base * 60000L) {
			selected = -1;
			expiredCount++;
		}
	}

	public final void drawSelected(Graphics g, int x, int y) {
		VisitorStats slot = slots[selected];
		long left = slot.base * 60000L - slot.ageMillis;
		long minutes = left / 60000L;
		long seconds = (left - minutes * 60000L) / 1000L;
		timeLabel.setText((minutes < 10L ? "0" : "") + minutes + ":" + (seconds < 10L ? "0" : "") + seconds);
		icon.frame = slot.kind;
		icon.position.x = x;
		icon.position.y = y;
		icon.paint(g);
		timeLabel.draw(g, x + iconBounds.width, y + (iconBounds.height - timeLabel.getHeight() >> 1), 1);
	}
}
