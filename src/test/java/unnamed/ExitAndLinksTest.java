/*
 * Checks that More games hands a link to platformRequest while the menu stays put, and that 73
 * hours after install the first row becomes Survey. Survey opens its link once, after which the
 * row changes. Exit must ask first, then end the game thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.Test;

import phone.Midlet;

public class ExitAndLinksTest {
	private static final int STATE_MAIN_MENU = 8;

	private static String row0(Game game) throws Exception {
		return ((WrappedText[]) GamePhone.get(GamePhone.get(game, "mainMenu"), "items"))[0].toString();
	}

	@Test
	public void linksReachPlatformRequestAndExitAsksThenEnds() throws Exception {
		final ByteArrayOutputStream out = new ByteArrayOutputStream(); // the host prints what platformRequest gets
		final PrintStream console = System.out;
		// Output is copied into the buffer while still printed, with autoflush, so the host's
		// platformRequest message can be searched for later.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				out.write(b);
				console.write(b);
			}
		}, true));
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 4); // More games
		Thread.sleep(500);
		assertTrue(out.toString().contains("MIDlet requests that the device handle the following URL: http://games.example/"));
		assertEquals("stays (platformRequest answers false)", STATE_MAIN_MENU, game.current);

		Field installed = Game.class.getDeclaredField("installTime"); // first started 73 hours ago
		installed.setAccessible(true);
		// Install time is pushed back 73 hours and saved; the restart loads it, which makes the
		// first main menu row Survey.
		installed.setLong(game, System.currentTimeMillis() - 73 * 3600 * 1000L);
		game.saveGame();
		game = GamePhone.restart();
		GamePhone.toMainMenu(false);
		assertEquals("Survey", row0(game));
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 0);
		GamePhone.answer(GamePhone.get(game, "mainMenu"), "overlay", true);
		Thread.sleep(500);
		assertTrue(out.toString().contains("handle the following URL: http://survey.example/survey/public/survey.php?name="));
		// After the survey is accepted, row 0 no longer reads Survey.
		assertFalse("asked once", "Survey".equals(row0(game)));

		SelectList menu = (SelectList) GamePhone.get(game, "mainMenu");
		// Exit first opens a confirmation box; answering yes must end the game thread within five
		// seconds.
		GamePhone.tap(((HoldButton) GamePhone.get(menu, "softButton")).bounds); // Exit
		assertNotNull("asks", GamePhone.get(menu, "overlay"));
		GamePhone.answer(menu, "overlay", true);
		Thread gameThread = (Thread) GamePhone.get(Midlet.class, "gameThread");
		gameThread.join(5000);
		assertFalse("ended", gameThread.isAlive());
	}
}
