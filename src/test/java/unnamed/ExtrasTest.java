/*
 * Opens Extras and each screen it lists. The medals list must hold eight entries, and each must
 * open a medal screen whose text starts with its index and name and which has an icon. About,
 * version, contact and rating must each open and go back to Extras; the version text is also
 * checked for its placeholder and its footer line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExtrasTest {
	/**
	 * State numbers Game.current takes on each extras screen.
	 */
	private static final int STATE_EXTRAS = 10, STATE_CONTACT = 11, STATE_MEDALS = 12, STATE_MEDAL = 13, STATE_ABOUT = 14,
			STATE_VERSION = 15, STATE_RATING = 18;

	private static WrappedText text(Game game, String panel) throws Exception {
		Widget[] items = (Widget[]) GamePhone.get(GamePhone.get(game, panel), "items");
		// Each panel's text is read from the first of its widgets.
		return (WrappedText) GamePhone.get(items[0], "text");
	}

	/** Taps row i of the extras menu, waits for the screen it opens, and goes back. */
	private static void open(Game game, int i, int state) throws Exception {
		GamePhone.tapRow((SelectList) GamePhone.get(game, "extrasMenu"), i);
		assertTrue("screen " + state, GamePhone.waitFor(game, state, 5000));
		if (state == STATE_VERSION) {
			WrappedText text = text(game, "versionPanel");
			String version = text.toString(); // the host gives no MIDlet-Version: the code's placeholder
			assertTrue(version, version.startsWith("version ?.?.? ") && version.endsWith("thank you for playing!"));
			// lines[i][0] is where line i starts in the text, so the footer must begin the last
			// line.
			assertEquals("footer line", version.indexOf("thank"), text.lines[text.lines.length - 1][0]);
		}
		GamePhone.back();
		assertTrue("back from " + state, GamePhone.waitFor(game, STATE_EXTRAS, 5000));
	}

	@Test
	public void medalsAboutVersionContactAndRatingOpen() throws Exception {
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 5); // Extras
		assertTrue("extras", GamePhone.waitFor(game, STATE_EXTRAS, 5000));
		GamePhone.tapRow((SelectList) GamePhone.get(game, "extrasMenu"), 0);
		assertTrue("medals", GamePhone.waitFor(game, STATE_MEDALS, 5000));
		SelectList medals = (SelectList) GamePhone.get(game, "medalsMenu");
		assertEquals(8, ((Integer) GamePhone.get(medals, "itemCount")).intValue());
		for (int i = 0; i < 8; i++) {
			GamePhone.tapRow(medals, i);
			assertTrue("medal " + i, GamePhone.waitFor(game, STATE_MEDAL, 5000));
			WrappedText medal = text(game, "medalsPanel");
			String name = ((WrappedText[]) GamePhone.get(medals, "items"))[i].toString();
			// Medal i's text begins with "&", the index, a space and the row's name, so row 3
			// named X gives "&3 X".
			assertTrue(medal.toString(), medal.toString().startsWith("&" + i + " " + name));
			assertNotNull("medal icons", GamePhone.get(medal, "icon"));
			GamePhone.back();
			assertTrue("medal list", GamePhone.waitFor(game, STATE_MEDALS, 5000));
		}
		assertEquals(0, new BitmapFont((byte) 3).charWidth((short) -3)); // the bitmap font's icon code measures as a space (none loaded)
		GamePhone.back();
		assertTrue("extras again", GamePhone.waitFor(game, STATE_EXTRAS, 5000));
		// Rows are visited in the order 2, 4, 3, 1, each returning to Extras before the next.
		open(game, 2, STATE_ABOUT);
		open(game, 4, STATE_VERSION);
		open(game, 3, STATE_CONTACT);
		open(game, 1, STATE_RATING);
	}
}
