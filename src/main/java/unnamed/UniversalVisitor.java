/*
 * A board visitor whose needs and mood are stored as fixed-point numbers through Strings.toFixed
 * and fromFixed. Each update grows some needs, lowers mood while one need is high, and advances
 * cooldowns and a lifetime clock. It also drives a StateMachine, and chooseEvent picks which
 * bubble to show. After enough time the visitor is stopped and removed. earn adds the timer
 * panel's bonus before booking income.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class UniversalVisitor extends Actor {
    private static final int MAX_STAT = Strings.toFixed(100);
    private static final int MAX_MOOD = Strings.toFixed(100);
    /**
     * Each rate is a fixed-point amount divided by 60000, so it is per 60000 time units, and the
     * integer division rounds it toward zero.
     */
    private static final int STAT5_RATE = (int)(Strings.toFixed(3) / 60000L);
    private static final int STAT6_RATE = (int)(Strings.toFixed(2) / 60000L);
    private static final int STAT7_RISING_RATE = (int)(Strings.toFixed(3) / 60000L);
    private static final int STAT7_DIRTY_RATE = (int)(Strings.toFixed(1) / 60000L);
    private static final int MOOD_DECAY_RATE = (int)((-Strings.toFixed(1)) / 60000L);
    private int[] stats = new int[8];
    private long[] statCooldowns = new long[stats.length];
    /**
     * Starting cooldowns at the 180000 threshold lets an event fire as soon as any time has
     * passed, since chooseEvent tests strictly greater.
     */
    private long cooldownTimer = 180000L;
    private int mood = Strings.toFixed(30);
    private long elapsedTime = 0L;
    private int visitorType = 0;
    private StateMachine behaviour = null;

    public UniversalVisitor(GameMap owner, byte x, byte y) {
        super(EffectFactory.TYPE_VISITOR, owner, x, y, (byte)1, (byte)1);
        super.placing = false;
        // visitorType selects both the starting needs row in Levels.statTargets and the sprite
        // file in buildSprites.
        visitorType = Cache.randomRange(0, 9);
        for (int index = 0; index < stats.length; index++) {
            stats[index] = Levels.statTargets[visitorType][index];
        }
        behaviour = new StateMachine(this, map);
        for (int index = 0; index < statCooldowns.length; index++) {
            statCooldowns[index] = 180000L;
        }
    }

    protected final void buildSprites() {
        if (parts.length == 0) {
            parts = new Character[2];
        }
        if (visitorType == 0) {
            parts[0] = new Character(id, super.x, super.y, "universal_visitor_man_1.bin", 0, 0, 0, 0);
        } else if (visitorType == 1) {
            parts[0] = new Character(id, super.x, super.y, "universal_visitor_woman_1.bin", 0, 0, 0, 0);
        } else if (visitorType == 2) {
            parts[0] = new Character(id, super.x, super.y, "universal_visitor_man_2.bin", 0, 0, 0, 0);
        } else if (visitorType == 3) {
            parts[0] = new Character(id, super.x, super.y, "universal_visitor_woman_2.bin", 0, 0, 0, 0);
        } else if (visitorType == 4) {
            parts[0] = new Character(id, super.x, super.y, "universal_visitor_man_3.bin", 0, 0, 0, 0);
        } else if (visitorType == 5) {
            parts[0] = new Character(id, super.x, super.y, "universal_visitor_woman_3.bin", 0, 0, 0, 0);
        } else if (visitorType == 6) {
            parts[0] = new Character(id, super.x, super.y, "universal_visitor_man_4.bin", 0, 0, 0, 0);
        } else if (visitorType == 7) {
            parts[0] = new Character(id, super.x, super.y, "universal_visitor_woman_4.bin", 0, 0, 0, 0);
        } else if (visitorType == 8) {
            parts[0] = new Character(id, super.x, super.y, Strings.visitorFilesA[map.level], 0, 0, 0, 0);
        } else if (visitorType == 9) {
            parts[0] = new Character(id, super.x, super.y, Strings.visitorFilesB[map.level], 0, 0, 0, 0);
        }
        // The second part uses the emotions file at 11, the same value interrupt restores.
        parts[1] = new Character(id, super.x, super.y, "universal_visitors_emotions.bin", 0, 11, 0, 0);
    }

    public final void update(long time) {
        stats[5] = (int)(stats[5] + STAT5_RATE * time);
        stats[6] = (int)(stats[6] + STAT6_RATE * time);
        // Need 7 only grows while need 5 or 6 is above 15 whole units, and mood only falls while
        // need 7 is above 20.
        if (getStat(6) > 15 || getStat(5) > 15) {
            stats[7] = (int)(stats[7] + STAT7_RISING_RATE * time);
        }
        if (getStat(7) > 20) {
            mood = (int)(mood + MOOD_DECAY_RATE * time);
        }
        // Map dirt over 100 adds a further growth to need 7 at the 1-unit rate.
        if (map.getDirt() > 100) {
            stats[7] = (int)(stats[7] + STAT7_DIRTY_RATE * time);
        }
        for (int index = 0; index < statCooldowns.length; index++) {
            statCooldowns[index] += time;
        }
        cooldownTimer += time;
        behaviour.update(time);
        elapsedTime += time;
        // Past 1800000 the visitor is stopped and removed; between 1500000 and that, the state
        // machine is reset on every update.
        if (elapsedTime >= 1800000L) {
            interrupt();
            leave();
        } else if (elapsedTime >= 1500000L) {
            behaviour.reset();
        }
    }

    /**
     * The value is in whole units, converted to fixed point and clamped to 0..MAX_STAT.
     */
    public final void addStat(int index, int value) {
        stats[index] += Strings.toFixed(value);
        if (stats[index] < 0) {
            stats[index] = 0;
        }
        if (stats[index] > MAX_STAT) {
            stats[index] = MAX_STAT;
        }
    }

    public final void addMood(int value) {
        mood += Strings.toFixed(value);
        if (mood < 0) {
            mood = 0;
        }
        if (mood > MAX_MOOD) {
            mood = MAX_MOOD;
        }
    }

    public final int getStat(int index) {
        return Strings.fromFixed(stats[index]);
    }

    /**
     * Returns how far a need is from its starting target as a percentage: a target of 40 with a
     * current 10 has reached 25, so 75 is returned. A zero target returns 100.
     */
    public final int getNeedLevel(int index) {
        if (Levels.statTargets[visitorType][index] == 0) {
            return 100;
        }
        int level = stats[index] * 100 / Levels.statTargets[visitorType][index];
        if (level < 0) {
            level = 0;
        } else if (level > 100) {
            level = 100;
        }
        return 100 - level;
    }

    /**
     * Mood under 10 gives bubble 8 and mood over 80 gives bubble 9, checked first and only when
     * the shared cooldown allows. Otherwise the largest need gives a bubble equal to its index.
     * This needs it to be more than twice the average and its own cooldown to allow it. Ties keep
     * the first index. Null means no event.
     */
    public final BaseStage chooseEvent() {
        StageTimer event;
        if (Strings.fromFixed(mood) < 10 && cooldownTimer > 180000L) {
            cooldownTimer = 0L;
            event = new StageTimer(this, map);
            event.setBubble(8);
            return event;
        }
        if (Strings.fromFixed(mood) > 80 && cooldownTimer > 180000L) {
            cooldownTimer = 0L;
            event = new StageTimer(this, map);
            event.setBubble(9);
            return event;
        }
        int highestIndex = 0;
        int total = 0;
        for (int index = 0; index < stats.length; index++) {
            if (stats[index] > stats[highestIndex]) {
                highestIndex = index;
            }
            total += stats[index];
        }
        int average = total / stats.length;
        // Needs summing to 80 give an average of 10, so the largest must exceed 20.
        if (stats[highestIndex] > average * 2 && statCooldowns[highestIndex] > 180000L) {
            cooldownTimer = 0L;
            statCooldowns[highestIndex] = 0L;
            event = new StageTimer(this, map);
            event.setBubble(highestIndex);
            return event;
        }
        return null;
    }

    public final int getMood() {
        return Strings.fromFixed(mood);
    }

    public final void passInput() {
        behaviour.step();
    }

    public final boolean isAwaitingTip() {
        return behaviour.isBusy();
    }

    public final void leave() {
        super.removeFromBoard();
        map.removeActor(this);
    }

    public final void interrupt() {
        behaviour.stop();
        parts[1].view.setAnimation(11);
    }

    public final void earn(int amount) {
        TimerPanel timer = map.getTimerPanel();
        int totalPaid = amount;
        if (timer.selected != -1) {
            // A selected timer slot adds its percent with integer division, so 100 at 20 percent
            // pays 120.
            totalPaid = amount + amount * timer.slots[timer.selected].percent / 100;
        }
        super.showDelta(totalPaid);
        map.stats.addIncome(totalPaid);
    }

    /**
     * The order must match load; cooldowns are not written, so a loaded visitor keeps the cooldown
     * values it already holds.
     */
    public final void save(DataOutputStream dataOutput) throws IOException {
        super.save(dataOutput);
        dataOutput.writeInt(visitorType);
        dataOutput.writeLong(elapsedTime);
        for (int index = 0; index < stats.length; index++) {
            dataOutput.writeInt(stats[index]);
        }
        dataOutput.writeInt(mood);
        behaviour.save(dataOutput);
    }

    public final void load(DataInputStream dataInput, byte version) throws IOException {
        super.load(dataInput, version);
        visitorType = dataInput.readInt();
        elapsedTime = dataInput.readLong();
        for (int index = 0; index < stats.length; index++) {
            stats[index] = dataInput.readInt();
        }
        mood = dataInput.readInt();
        behaviour.load(dataInput, version);
    }

    public static int getNameId() {
        return Strings.visitorName;
    }
}
