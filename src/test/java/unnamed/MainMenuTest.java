/*
 * Three checks: the headless program passes through the intro state and, after Fire, reaches the
 * main menu; CompactMultiTypeMap hands back an int key boxed as an Integer; and two jumpTo calls
 * leave previous at the first state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest {
	private static final int STATE_INTRO = 7, STATE_MAIN_MENU = 8;

	@Test
	public void startsThroughTheIntroToTheMainMenu() throws Exception {
		Game game = GamePhone.start();
		assertTrue("intro", GamePhone.waitFor(game, STATE_INTRO, 20000));
		GamePhone.key(GamePhone.FIRE);
		assertTrue("main menu", GamePhone.waitFor(game, STATE_MAIN_MENU, 5000));
	}

	@Test
	public void anIntKeyedMapHandsOutItsKeys() throws Exception { // as Cache's file lists are built
		CompactMultiTypeMap files = new CompactMultiTypeMap((byte) 3, (byte) 5, 50).putIntKey(7, "ingame_gui.bin");
		assertEquals(Integer.valueOf(7), files.getKeys()[0]);
	}

	@Test
	public void aJumpKeepsTheStateItLeft() {
		// The first jump makes 98 previous; the update must not overwrite it with 99.
		Game game = new Game(); // states 98 and 99 do nothing in updateFrame
		game.jumpTo(98);
		game.jumpTo(99);
		game.update(30);
		assertEquals(98, game.previous);
	}
}
