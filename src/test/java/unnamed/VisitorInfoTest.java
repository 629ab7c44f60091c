/*
 * Waits for a visitor to appear on screen, selects it, and checks the info panel's rows against
 * that visitor's own mood and stats. Then a visitor built directly has its stats and cooldowns
 * overwritten, so chooseEvent can be checked on fixed inputs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VisitorInfoTest {
	@Test
	public void aVisitorShowsItsMoodAndStats() throws Exception {
		GamePhone.start();
		GamePhone.toMainMenu(false);
		GameScreen club = GamePhone.enterClub(0);
		GameMap map = (GameMap) GamePhone.get(club, "board");
		Rect area = map.getViewRect();
		AnimatedWidget info = null;
		UniversalVisitor visitor = null;
		// Each round runs the game for 5 seconds and closes open boxes. The loop stops at the
		// first visitor selected, or after 20 rounds.
		for (int tries = 0; info == null && tries < 20; tries++) {
			GamePhone.run(5000);
			GamePhone.closeBoxes();
			for (int i = 0; i < map.getActors().length && info == null; i++) {
				// The view test is half-open: with area.x 0 and width 240, x from 0 to 239 counts.
				if (map.getActor(i) instanceof UniversalVisitor && map.getActor(i).x >= area.x && map.getActor(i).y >= area.y
						&& map.getActor(i).x < area.x + area.width && map.getActor(i).y < area.y + area.height) {
					visitor = (UniversalVisitor) map.getActor(i);
					info = GamePhone.select(club, visitor);
				}
			}
		}
		assertTrue("visitor info", info instanceof VisitorsScreen);
		// Rows 0, 3 and 12 hold the mood, the first stat and the stat5 line.
		Widget[] rows = (Widget[]) GamePhone.get(GamePhone.get(info, "menu"), "items");
		assertEquals(new WrappedText(Strings.moodLabel) + ": " + visitor.getMood(), GamePhone.get(rows[0], "text").toString());
		assertEquals(new WrappedText(Strings.stat0Label) + ": " + visitor.getStat(0), GamePhone.get(rows[3], "text").toString());
		assertTrue("needs", GamePhone.get(rows[12], "text").toString().startsWith(new WrappedText(Strings.stat5Label) + ": "));
		GamePhone.back();
		assertTrue("map", GamePhone.waitFor(club, 1, 3000));

		UniversalVisitor guest = new UniversalVisitor(map, (byte) 5, (byte) 50); // what a visitor sets out to do
		int[] stats = (int[]) GamePhone.get(guest, "stats");
		java.util.Arrays.fill((long[]) GamePhone.get(guest, "statCooldowns"), 180001L);
		java.util.Arrays.fill(stats, Strings.toFixed(10));
		// With no stat set far above the rest, chooseEvent must return null.
		stats[1] = Strings.toFixed(15); // not twice the average
		assertEquals(null, guest.chooseEvent());
		java.util.Arrays.fill(stats, 0);
		stats[2] = Strings.toFixed(50); // a need stands out: once, then it waits
		assertTrue(guest.chooseEvent() instanceof StageTimer);
		assertEquals(null, guest.chooseEvent());
	}
}
