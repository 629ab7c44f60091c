/*
 * Runs the first club for ten simulated minutes and checks that visitors arrive, enter, pay, show
 * needs and leave, and that running costs, rating and cash all move. After that the HUD texts are
 * compared with the balance and rating. With the loop paused, it then checks how a missed tip is
 * counted, how dirt changes over a minute with bins placed, and route searches at the grid's last
 * row and column.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import phone.Midlet;

public class ClubRunsTest {
	@Test
	public void visitorsComePayUseLeaveAndBuildingsCost() throws Exception {
		GamePhone.start();
		GamePhone.toMainMenu(false);
		GameMap map = (GameMap) GamePhone.get(GamePhone.enterClub(0), "board");
		Vector2 view = (Vector2) GamePhone.get(map, "scroll");
		int x = view.x, y = view.y;
		InputState.onPress(120, 200); // a drag scrolls the map by as much, and no more
		for (int i = 1; i <= 4; i++) {
			Thread.sleep(100);
			InputState.onDrag(120 - 10 * i, 200 - 8 * i);
		}
		Thread.sleep(100);
		InputState.onRelease(80, 168);
		Thread.sleep(500);
		// The pointer ended 40 pixels left and 32 up of where it went down, so the scroll must
		// have grown by exactly 40 and 32.
		assertEquals(x + 40, view.x);
		assertEquals(y + 32, view.y);
		PurchaseScreen bank = PurchaseScreen.getInstance();
		int cash = bank.getBalance(GameConfig.unlimited), rating = map.getCoins(), rose = 0, needs = 0, inside = 0;
		Rect club = map.getViewRect();
		for (int s = 0; s < 60; s++) { // ten minutes
			int before = bank.getBalance(GameConfig.unlimited);
			// Each of the 60 steps runs ten seconds; a step counts toward rose when cash grew
			// during it.
			GamePhone.run(10000);
			rose += bank.getBalance(GameConfig.unlimited) > before ? 1 : 0;
			Actor[] actors = map.getActors();
			for (int i = 0; i < actors.length; i++) {
				if (actors[i] instanceof UniversalVisitor
						&& GamePhone.get(GamePhone.get(actors[i], "behaviour"), "state") instanceof StageTimer) {
					needs++;
				}
				if (actors[i] instanceof UniversalVisitor && actors[i].x >= club.x && actors[i].x < club.x + club.width
						&& actors[i].y >= club.y && actors[i].y < club.y + club.height) {
					inside++;
				}
			}
		}
		int visitors = 0;
		for (int i = 0; i < map.getActors().length; i++) {
			visitors += map.getActors()[i] instanceof UniversalVisitor ? 1 : 0;
		}
		assertTrue("arrived", map.getSpawnCount() > 20);
		// Fewer visitors on the map than the spawn count plus four is taken as some having left.
		assertTrue("left", visitors < 4 + map.getSpawnCount());
		assertTrue("entered", inside > 0);
		assertTrue("paid", rose > 0);
		assertTrue("needs shown", needs > 0);
		// Running costs are summed over the five periods of expensesByPeriod.
		int[] costs = (int[]) GamePhone.get(map.stats, "expensesByPeriod");
		assertTrue("running cost", costs[0] + costs[1] + costs[2] + costs[3] + costs[4] > 0);
		assertNotEquals("rated", rating, map.getCoins());
		assertNotEquals("cash", cash, bank.getBalance(GameConfig.unlimited));
		// Another 600 ms runs before the HUD texts are compared with the balance and rating.
		GamePhone.run(600);
		assertEquals("HUD cash", bank.formatPrice(bank.getBalance(GameConfig.unlimited), GameConfig.unlimited),
				GamePhone.get(map, "currencyText").toString());
		assertEquals("HUD rating", map.getCoins() + "&1", GamePhone.get(map, "statusText").toString());
		phone.Midlet.paused = true; // a party's tip missed: counted once, though the sequence updates it a frame longer
		Thread.sleep(300);
		TimerPanel panel = map.getTimerPanel();
		// Slot 0 is forced as the running party, and its count is read before the tip runs.
		panel.selected = 0;
		int missed = panel.slots[0].count;
		Actor visitor = null;
		for (int i = 0; visitor == null; i++) {
			visitor = map.getActors()[i] instanceof UniversalVisitor ? map.getActors()[i] : null;
		}
		DigitChallenge tip = new DigitChallenge((UniversalVisitor) visitor, map);
		// A 12 second update lets the tip run out; the extra 100 ms frame must not count the miss
		// a second time.
		tip.update(12000);
		tip.update(100);
		assertEquals("missed tip", missed + 1, panel.slots[0].count);

		for (int i = 0; i < 5; i++) { // five bins halve the dirt each visitor brings in a minute
			// Five bins go on row 30 at columns 20 to 24, each placed and finished like a built
			// item.
			Actor bin = EffectFactory.createActor(EffectFactory.TYPE_BOULDER, map, (byte) (20 + i), (byte) 30);
			map.addActor(bin);
			bin.placeOnBoard();
			bin.finishPlacing();
		}
		int dirt;
		long timer;
		// Frames of 100 ms are stepped until dirtTimer stops growing, so dirt holds its value from
		// just before the frame in which the minute turned over.
		do {
			dirt = ((Integer) GamePhone.get(map, "dirt")).intValue();
			timer = ((Long) GamePhone.get(map, "dirtTimer")).longValue();
			GamePhone.game().update(100);
		} while (((Long) GamePhone.get(map, "dirtTimer")).longValue() > timer);
		int people = 0, cleaners = 0;
		for (int i = 0; i < map.getActors().length; i++) {
			people += map.getActors()[i] instanceof UniversalVisitor ? 1 : 0;
			cleaners += map.getActors()[i] instanceof ClearBlock ? 1 : 0;
		}
		assertTrue(people > 0);
		// Each visitor adds toFixed(1)/2 and each ClearBlock removes toFixed(10), floored at zero;
		// for example, three visitors and five cleaners give dirt + 3·toFixed(1)/2 −
		// 5·toFixed(10).
		assertEquals(Math.max(0, dirt + people * Strings.toFixed(1) / 2 - cleaners * Strings.toFixed(10)), GamePhone.get(map, "dirt"));

		// traceRoute fills two vectors for each of the Colors.KIND_COUNT kinds.
		Vector2[][] near = new Vector2[Colors.KIND_COUNT][2]; // route searches that reach the grid's last row and column
		for (int i = 0; i < near.length; i++) {
			near[i][0] = new Vector2();
			near[i][1] = new Vector2();
		}
		GameMap.traceRoute(new Vector2(GameMap.spawnPoint.x, GameMap.spawnPoint.y - 1), near); // the way in ends on the last row
		map.setViewRect(40, 40, 20, 20); // a club up to the last column and row
		// Six points matches the start plus five one-row steps from row 50 to row 45 in column 59.
		assertEquals(6, GameMap.findPath(59, 50, 59, 45).length);
		// A flood from (57,50) must return points, the first of them inside the 60 by 60 grid.
		Vector2[] far = GameMap.floodFrom(57, 50, (byte)5);
		assertTrue(far.length > 0 && far[0].x < 60 && far[0].y < 60);
		Midlet.resume();
	}
}
