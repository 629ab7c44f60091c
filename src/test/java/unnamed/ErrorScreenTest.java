/*
 * Forces an exception in the game loop by setting the main menu to null, then checks that the
 * error screen names the game mode and the exception, and that pressing key 0 ends the game
 * thread.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import phone.Midlet;

public class ErrorScreenTest {
	private static final int STATE_ERROR = 17;

	@Test
	public void anExceptionShowsTheErrorScreenAndKeyZeroEnds() throws Exception {
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		Field menu = Game.class.getDeclaredField("mainMenu"); // the next frame's mainMenu.update throws
		menu.setAccessible(true);
		menu.set(game, null);
		assertTrue("error screen", GamePhone.waitFor(game, STATE_ERROR, 5000));
		Widget shown = ((Widget[]) GamePhone.get(GamePhone.get(game, "errorPanel"), "items"))[0];
		String text = GamePhone.get(shown, "text").toString();
		// The text reports mode 8, the main menu state, and the exception class in lower case, and
		// ends with the exit prompt.
		assertTrue(text, text.startsWith("game mode: 8\nexception: java.lang.nullpointerexception") && text.endsWith("press [0] to exit"));
		GamePhone.key('0');
		Thread gameThread = (Thread) GamePhone.get(Midlet.class, "gameThread");
		// The join waits at most five seconds, after which the thread must have ended.
		gameThread.join(5000);
		assertFalse("ended", gameThread.isAlive());
	}
}
