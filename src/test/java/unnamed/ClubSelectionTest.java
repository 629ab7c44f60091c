/*
 * Starts a new game from the main menu and checks that the club list opens and that locked clubs
 * show what unlocks them. Renaming the first club through the text input must change both the
 * club's title and its list row. Tapping the club then enters it and waits for its playing state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class ClubSelectionTest {
	/**
	 * STATE_GAME is Game's state once New game is chosen; CLUB_LIST and CLUB are the game scene's
	 * states.
	 */
	private static final int STATE_GAME = 16, CLUB_LIST = 0, CLUB = 1;

	@Test
	public void newGameListsTheClubsAndOneIsEnteredOrRenamed() throws Exception {
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 0); // New game
		assertTrue("game", GamePhone.waitFor(game, STATE_GAME, 5000));
		AnimatedWidget scene = (AnimatedWidget) GamePhone.get(game, "gameScene");
		assertEquals("club list", CLUB_LIST, scene.current);
		ClubMenu clubs = (ClubMenu) GamePhone.get(scene, "clubMenu");
		Rect[] rows = (Rect[]) GamePhone.get(clubs, "itemRects");

		GamePhone.tap(rows[1]); // locked: what opens it
		// The second row's popup must name 1000; the third's must name both 2000 and 3000.
		assertTrue(GamePhone.get(GamePhone.get(clubs, "popup"), "content").toString().indexOf("1000") > 0);
		GamePhone.answer(clubs, "popup", true);
		GamePhone.tap(rows[2]);
		String text = GamePhone.get(GamePhone.get(clubs, "popup"), "content").toString();
		assertTrue(text, text.indexOf("2000") > 0 && text.indexOf("3000") > 0);
		GamePhone.answer(clubs, "popup", true);

		GamePhone.tap(((Rect[]) GamePhone.get(clubs, "renameRects"))[0]); // rename
		TextInputScreen input = (TextInputScreen) GamePhone.get(clubs, "renameDialog");
		((TextField) GamePhone.get(input, "textField")).setString("Moon");
		// The OK command is fired directly with no displayable, and the pause gives the rename
		// time to apply; the checks compare in lower case, so either case passes.
		input.commandAction((Command) GamePhone.get(TextInputScreen.class, "okCommand"), null);
		Thread.sleep(400);
		GameScreen first = ((GameScreen[]) GamePhone.get(scene, "clubs"))[0];
		assertEquals("moon", first.getTitle().toLowerCase());
		assertTrue(((WrappedText[]) GamePhone.get(clubs, "itemTexts"))[0].toString().toLowerCase().startsWith("moon"));

		GamePhone.tap(rows[0]); // the first club opens
		assertTrue("club", GamePhone.waitFor(scene, CLUB, 3000));
		// The club gets up to 20 seconds to reach state 1.
		assertTrue("playing", GamePhone.waitFor(first, 1, 20000));
	}
}
