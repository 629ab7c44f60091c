package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import phone.Midlet;

public class VipBoothTest {
	private Game game;
	private XonixGameScreen xonix;

	private Vector2 player() throws Exception {
		return (Vector2) GamePhone.get(xonix, "playerCell");
	}

	/** Holds a finger on a direction pad for a frame, then plays frames until the player is at column x or row y. */
	private void go(String pad, int x, int y) throws Exception {
		Rect r = (Rect) GamePhone.get(xonix, pad);
		InputState.onPress(r.x + r.width / 2, r.y + r.height / 2);
		frame();
		InputState.onRelease(r.x + r.width / 2, r.y + r.height / 2);
		for (int i = 0; i < 500 && player().x != x && player().y != y; i++) {
			frame();
		}
	}

	private void frame() {
		InputState.update();
		game.update(20);
	}

	@Test
	public void theBoothsGameUncoversAPictureTheViewerShows() throws Exception {
		GamePhone.start();
		game = GamePhone.toMainMenu(false);
		GameScreen club = GamePhone.enterClub(0);
		GameMap map = (GameMap) GamePhone.get(club, "board");
		PurchaseScreen.getInstance().addBalance(50, 0); // the booth costs premium units
		SessionScreen shop = GamePhone.buy(club, 4, 3);
		assertTrue("placing", GamePhone.waitFor(shop, 3, 3000));
		VipEroticSprite booth = (VipEroticSprite) GamePhone.get(GamePhone.get(shop, "playScreen"), "actor");
		GamePhone.tapTile(map, 22, 22);
		GamePhone.answer(GamePhone.get(shop, "playScreen"), "playPanel", true);
		assertTrue("placed", GamePhone.waitFor(club, 1, 3000));

		ServiceMenu menu = (ServiceMenu) GamePhone.select(club, booth);
		GamePhone.tapSlot((ItemListView) GamePhone.get(menu, "mainMenu"), 2, 2); // the game
		xonix = (XonixGameScreen) GamePhone.get(menu, "miniGame");
		assertTrue("game", GamePhone.waitFor(xonix, 1, 10000));
		Midlet.paused = true; // frames from here, with the enemy held still, so the run is repeatable
		Thread.sleep(300);
		((Vector2) GamePhone.get(xonix, "enemyVelocity")).reset();
		int enemy = ((Vector2) GamePhone.get(xonix, "enemyCell")).x;
		int bottom = ((Integer) GamePhone.get(xonix, "rows")).intValue() - 1;
		go("rightButton", enemy - 2, -1); // along the top border, then a cut down to the bottom one
		go("downButton", -1, bottom);
		go("rightButton", enemy + 2, -1); // along the bottom border, then a cut up
		go("upButton", -1, 0);
		Midlet.resume();
		assertTrue("won", ((Integer) GamePhone.get(xonix, "fillPercent")).intValue() > 80);
		assertEquals(1, booth.level);
		assertTrue("picture", GamePhone.waitFor(xonix, 3, 3000));
		Thread.sleep(5500); // the curtain opens on the picture; a tap plays again
		GamePhone.tap(new Rect(100, 100, 1, 1));
		assertTrue("again", GamePhone.waitFor(xonix, 1, 3000));
		GamePhone.back(); // quit?
		GamePhone.answer(xonix, "popup", true);
		assertTrue("service menu", GamePhone.waitFor(menu, 0, 10000));

		GamePhone.tapSlot((ItemListView) GamePhone.get(menu, "mainMenu"), 2, 1); // the viewer
		assertTrue("viewer", GamePhone.waitFor(xonix, 5, 10000));
		Sprite picture = (Sprite) GamePhone.get(xonix, "pictureSprite");
		assertEquals("the picture won", 0, picture.frame);
		GamePhone.back();
		assertTrue("back", GamePhone.waitFor(menu, 0, 10000));

		GamePhone.tapSlot((ItemListView) GamePhone.get(menu, "mainMenu"), 2, 2);
		Settings.screenRect.width = 480; // while it loads: a larger phone, whose flood frontier passes 64 cells
		Settings.screenRect.height = 640;
		xonix = (XonixGameScreen) GamePhone.get(menu, "miniGame");
		assertTrue("large game", GamePhone.waitFor(xonix, 1, 10000));
		Midlet.paused = true;
		Thread.sleep(300);
		((Vector2) GamePhone.get(xonix, "enemyVelocity")).reset();
		int cell = ((Integer) GamePhone.get(xonix, "cellSize")).intValue();
		Vector2 origin = (Vector2) GamePhone.get(xonix, "gridOrigin");
		((Vector2) GamePhone.get(xonix, "enemyPos")).set(new Vector2(Strings.toFixed(origin.x + 40 * cell + 1), Strings.toFixed(origin.y + 40 * cell + 1))); // the enemy held at cell (40, 40)
		int[][] grid = (int[][]) GamePhone.get(xonix, "grid");
		for (int x = 1; x < grid[0].length; x += 2) { // one-cell bays along the top and bottom, as earlier cuts leave them
			grid[1][x] = grid[grid.length - 2][x] = 1;
		}
		go("rightButton", 2, -1); // a cut down the left
		go("downButton", -1, grid.length - 1);
		int lost = 0;
		for (int x = 4; x < grid[0].length - 1; x += 2) {
			lost += grid[1][x] + grid[grid.length - 2][x];
		}
		assertEquals("the enemy's bays stay open", 0, lost);
	}
}
