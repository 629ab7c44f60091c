/*
 * Drives Extras → Rating against a local HTTP server started on a free loopback port. The test
 * registers, fails once with a too-short name, picks an avatar, sends the score and opens the top
 * list and the own-place list. It then stops the server to see the connection error text, and last
 * opens Rating with the avatar record store deleted and the sheet unloaded, expecting no error
 * state. idle waits on ArenaRatingScreen's static request flags between steps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.GamePhone.get;

import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** Extras → Rating against the stand-in server (stubs/server), started here on a free loopback port. */
public class RatingTest {
	/**
	 * The first six are ArenaRatingScreen states; EXTRAS and STATE_ERROR are Game states.
	 */
	private static final int MAIN = 0, FORM = 1, AVATARS = 2, LIST = 3, RATINGS = 5, EXTRAS = 10, STATE_ERROR = 17;

	@Test
	public void registersPicksAnAvatarSendsTheScoreAndListsIt() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from the server's address
		// to build the URL.
		HttpServer http = server.RatingServer.start(0);
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		// what config.ini's rating_url sets, pointed at this server
		ArenaRatingScreen.serverUrl = "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/ratings";
		GamePhone.tapRow((SelectList) get(game, "mainMenu"), 5); // Extras
		GamePhone.tapRow((SelectList) get(game, "extrasMenu"), 1); // Rating
		ArenaRatingScreen rating = Cache.ratingScreen;
		GamePhone.tapRow((SelectList) get(rating, "mainMenu"), 0); // Register
		assertTrue(GamePhone.waitFor(rating, FORM, 2000));
		ItemListView form = (ItemListView) get(rating, "settingsForm");
		((LabeledTextField) get(rating, "nameField")).setText("al"); // what the text box hands back
		((LabeledTextField) get(rating, "passwordField")).setText("secret");
		((LabeledTextField) get(rating, "levelField")).setText("25");
		((SelectorWidget) get(rating, "avatarChoice")).setIndexValue(1); // female
		// With the name "al" the form must answer with an error box instead of registering.
		GamePhone.tapItem(form, 4); // Register
		assertNotNull("a too short name: the form's error", get(form, "overlay"));
		GamePhone.answer(form, "overlay", true);
		((LabeledTextField) get(rating, "nameField")).setText("alice");
		GamePhone.tapItem(form, 4);
		idle();
		// A non-zero first player id means the server's answer was stored.
		assertTrue("registered", ((int[]) get(ArenaRatingScreen.class, "playerIds"))[0] != 0);
		GamePhone.answer(form, "overlay", true);
		assertTrue("the avatars", GamePhone.waitFor(rating, AVATARS, 2000));

		ItemListView avatars = (ItemListView) get(rating, "avatarListForm");
		Widget grid = ((Widget[]) get(avatars, "items"))[0];
		// Five cells with six equal gaps; e.g. width 130 and cell 20 give (130 - 100) / 6 = 5, so
		// the first cell starts 5 pixels in from the grid's left and top.
		int cell = ((Rect) get(grid, "cellBounds")).width, margin = (grid.bounds.width - cell * 5) / 6;
		int top = ((Integer) get(avatars, "viewTop")).intValue() - ((Integer) get(avatars, "scrollOffset")).intValue();
		GamePhone.tap(new Rect(((Rect) get(avatars, "bounds")).x + grid.bounds.x + margin, top + grid.bounds.y + margin, cell, cell));
		idle();
		assertTrue(GamePhone.waitFor(rating, MAIN, 2000));
		// The tapped first cell is recorded as avatar 1.
		assertEquals("avatar 1", 1, ((int[]) get(ArenaRatingScreen.class, "avatarIndices"))[0]);

		GamePhone.tapRow((SelectList) get(rating, "mainMenu"), 1); // Send score
		idle();
		Object sent = get(get(rating, "mainMenu"), "overlay");
		// Both sides pass through WrappedText, so the comparison ignores how the text was wrapped.
		assertEquals("the score was sent", new WrappedText(Strings.prizesText).toString(), get(sent, "content").toString());
		GamePhone.answer(get(rating, "mainMenu"), "overlay", true);
		GamePhone.tapRow((SelectList) get(rating, "mainMenu"), 2); // Best players
		assertTrue(GamePhone.waitFor(rating, RATINGS, 2000));
		GamePhone.tapRow((SelectList) get(rating, "moreMenu"), 0); // Top players
		idle();
		assertTrue("the top list", GamePhone.waitFor(rating, LIST, 2000));
		assertEquals("alice", ((String[]) get(ArenaRatingScreen.class, "names"))[1]);
		// The list's entry at index 1 must carry her name and the game's current score.
		assertEquals("her score", game.getScore(), ((int[]) get(ArenaRatingScreen.class, "scores"))[1]);
		GamePhone.back();
		GamePhone.tapRow((SelectList) get(rating, "moreMenu"), 2); // My place
		idle();
		assertTrue("own position", GamePhone.waitFor(rating, LIST, 2000));
		assertEquals(1, ((Integer) get(ArenaRatingScreen.class, "firstRankingShown")).intValue());

		// Stopping with delay 0 closes the server at once, so the next send must fail.
		http.stop(0);
		GamePhone.back();
		GamePhone.back();
		GamePhone.tapRow((SelectList) get(rating, "mainMenu"), 1); // Send score, with the server gone
		idle();
		Object box = get(get(rating, "mainMenu"), "overlay");
		assertEquals("the connection error", new WrappedText(Strings.errorText).toString(), get(box, "content").toString());
		GamePhone.answer(get(rating, "mainMenu"), "overlay", true);
		GamePhone.back();
		assertTrue("back in Extras", GamePhone.waitFor(game, EXTRAS, 2000));

		// Deleting the record store and clearing the static sheet means the Rating screen must
		// open without either.
		RecordStore.deleteRecordStore("avatars"); // a phone that kept the profile but never the server's avatar sheet
		Field sheet = ArenaRatingScreen.class.getDeclaredField("avatarSheet"); // not loaded, as after a restart
		sheet.setAccessible(true);
		sheet.set(null, null);
		GamePhone.tapRow((SelectList) get(game, "extrasMenu"), 1); // Rating
		Thread.sleep(1000);
		// Game state 17 is the error screen; one second is given for loading to fail or succeed.
		assertTrue("no error screen", game.current != STATE_ERROR);
	}

	/**
	 * Sleeps 300 ms so a request can begin, then polls every 100 ms, up to 10 s, while a request
	 * is running or a command is pending, and leaves 200 ms for the screen to show the result.
	 */
	private static void idle() throws Exception {
		Thread.sleep(300);
		for (int i = 0; i < 100 && (((Boolean) get(ArenaRatingScreen.class, "requesting")).booleanValue()
				|| ((Integer) get(ArenaRatingScreen.class, "pendingCommand")).intValue() != 0); i++) {
			Thread.sleep(100);
		}
		Thread.sleep(200);
	}
}
