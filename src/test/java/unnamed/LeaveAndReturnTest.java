/*
 * Checks that a club survives leaving and a full program restart unchanged, and that time spent
 * away is counted exactly once. The test places a building, leaves to the main menu (which saves),
 * restarts through GamePhone.restart on the same memory record store, and compares a text snapshot
 * of the map, the club's coins and the cash. It then backdates leaveTime by 27 hours, predicts the
 * coin loss and cash earned, and re-enters to check both. Finally it forces the periodic save
 * inside the club, restarts without leaving, and checks that re-entering applies no further away
 * time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import phone.Midlet;

public class LeaveAndReturnTest {
	private static final int MAIN_MENU = 8;

	/**
	 * Joins, for each non-null actor not being placed, its class name, tile x,y and broken flag,
	 * with no separator before the flag, such as "…Bar 20,18false;". Two maps give equal strings
	 * only with the same kinds on the same tiles, in the same slot order, with the same flags.
	 */
	private static String describe(GameMap map) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < map.getActors().length; i++) {
			Actor a = map.getActor(i);
			if (a != null && !a.placing) {
				s.append(a.getClass().getName()).append(' ').append(a.x).append(',').append(a.y).append(a.broken).append(';');
			}
		}
		return s.toString();
	}

	/**
	 * Reads club 0 from the given game; after a restart the old Game object is no longer current,
	 * so the club must come from the new one.
	 */
	private static GameScreen firstClub(Game game) throws Exception {
		return ((GameScreen[]) GamePhone.get(GamePhone.get(game, "gameScene"), "clubs"))[0];
	}

	@Test
	public void theClubIsAsLeftAndTheTimeAwayCounts() throws Exception {
		GamePhone.start();
		GamePhone.toMainMenu(false);
		GameScreen club = GamePhone.enterClub(0);
		SessionScreen shop = GamePhone.buy(club, 1, 0);
		GamePhone.waitFor(shop, 3, 3000);
		// Tile (20,18) is where the bought building is put; Yes on the play panel confirms it, and
		// club state 1 afterwards shows it was placed.
		GamePhone.tapTile((GameMap) GamePhone.get(club, "board"), 20, 18);
		GamePhone.answer(GamePhone.get(shop, "playScreen"), "playPanel", true);
		assertTrue("placed", GamePhone.waitFor(club, 1, 3000));
		GamePhone.closeBoxes();
		GamePhone.back(); // leave: saved
		assertTrue("menu", GamePhone.waitFor(GamePhone.game(), MAIN_MENU, 5000));
		GameMap map = (GameMap) GamePhone.get(club, "board");
		String left = describe(map);
		int rating = map.getCoins(), cash = PurchaseScreen.getInstance().getBalance(GameConfig.unlimited);

		// Values read before the restart are compared with what loading alone brings back.
		Game game = GamePhone.restart(); // and the program
		GamePhone.toMainMenu(false);
		club = firstClub(game);
		map = (GameMap) GamePhone.get(club, "board");
		assertEquals(left, describe(map));
		assertEquals(rating, map.getCoins());
		assertEquals(cash, PurchaseScreen.getInstance().getBalance(GameConfig.unlimited));

		// 27 * 3600000 ms is 27 hours; leaveTime must be set before the club is entered again,
		// since the asserts below expect the club to apply it on entry.
		Field away = GameScreen.class.getDeclaredField("leaveTime"); // as if left a day and three hours ago
		away.setAccessible(true);
		away.setLong(club, System.currentTimeMillis() - 27 * 3600000L);
		int lost = Math.max(10, Strings.toFixed(rating) / 10); // GameScreen's count of the time away
		int after = Strings.fromFixed(Strings.toFixed(rating) - lost);
		// E.g. after = 100 gives min(1000, 3000 / 60 - 10) = 40 plus 3 * (200 - 10) / 240 = 2, so
		// 42 is expected on top of the cash.
		int earned = Math.min(1000, Math.max(0, (after + 200) * 10 / 60 - 10)) + Math.max(0, 3 * (after * 10 / 5 - 10) / 240);
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 0); // Continue
		assertTrue("clubs", GamePhone.waitFor(game, 16, 5000));
		GamePhone.tap(((Rect[]) GamePhone.get(GamePhone.get(GamePhone.get(game, "gameScene"), "clubMenu"), "itemRects"))[0]);
		assertTrue("club", GamePhone.waitFor(club, 1, 20000));
		// Pausing the MIDlet's thread keeps visitors from changing coins or cash between entry and
		// the asserts.
		Midlet.paused = true; // before its visitors change anything
		assertEquals(after, map.getCoins());
		assertEquals(cash + earned, PurchaseScreen.getInstance().getBalance(GameConfig.unlimited));
		Midlet.resume();

		GamePhone.closeBoxes();
		Field played = GameScreen.class.getDeclaredField("saveTimer"); // three minutes in the club: saved
		played.setAccessible(true);
		// One tick short of three minutes, so the second of play below crosses it and triggers the
		// save.
		played.setLong(null, 180000L - 1);
		Thread.sleep(1000);
		game = GamePhone.restart(); // then the program is killed
		GamePhone.toMainMenu(false);
		club = firstClub(game);
		map = (GameMap) GamePhone.get(club, "board");
		// Read after the restart but before entering, so the asserts below compare against the
		// loaded state.
		rating = map.getCoins();
		cash = PurchaseScreen.getInstance().getBalance(GameConfig.unlimited);
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 0);
		assertTrue("clubs again", GamePhone.waitFor(game, 16, 5000));
		GamePhone.tap(((Rect[]) GamePhone.get(GamePhone.get(GamePhone.get(game, "gameScene"), "clubMenu"), "itemRects"))[0]);
		assertTrue("club again", GamePhone.waitFor(club, 1, 20000));
		Midlet.paused = true; // the day away counts once, not again
		assertEquals(rating, map.getCoins());
		assertEquals(cash, PurchaseScreen.getInstance().getBalance(GameConfig.unlimited));
		Midlet.resume();
	}
}
