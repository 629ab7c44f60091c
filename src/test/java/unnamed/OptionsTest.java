package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionsTest {
	private static final int STATE_INTRO = 7, STATE_MAIN_MENU = 8, STATE_OPTIONS = 9, STATE_GAME = 16;

	@Test
	public void switchesSurviveARestartAndNewGameAsksFirst() throws Exception {
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		GameScreen club = GamePhone.enterClub(0); // New game, into the first club
		GamePhone.back(); // leave it: saved with the time it was left
		assertTrue("menu", GamePhone.waitFor(game, STATE_MAIN_MENU, 5000));
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 3); // Options
		assertTrue("options", GamePhone.waitFor(game, STATE_OPTIONS, 5000));
		ItemListView options = (ItemListView) GamePhone.get(game, "optionsPanel");
		for (int i = 0; i < 4; i++) { // music, sound, vibration, language
			GamePhone.tapItem(options, i);
		}
		assertTrue("switched", Settings.soundEnabled && Settings.flagN && !Settings.flagO);
		GamePhone.tapItem(options, 4); // New game over the started one
		assertNotNull("asks first", GamePhone.get(options, "overlay"));
		GamePhone.answer(options, "overlay", true);
		assertTrue("fresh game", GamePhone.waitFor(game, STATE_GAME, 5000));
		assertEquals("no time away in a fresh club", Long.valueOf(0), GamePhone.get(club, "sessionStartTime"));
		GamePhone.back();
		assertTrue("menu again", GamePhone.waitFor(game, STATE_MAIN_MENU, 5000));
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 3);
		assertTrue("options again", GamePhone.waitFor(game, STATE_OPTIONS, 5000));
		GamePhone.back(); // saves
		assertTrue("menu after options", GamePhone.waitFor(game, STATE_MAIN_MENU, 5000));
		assertTrue("intro after restart", GamePhone.waitFor(GamePhone.restart(), STATE_INTRO, 20000));
		assertTrue("loaded", Settings.soundEnabled && Settings.flagN && !Settings.flagO && Settings.localeIndex == 0);
	}
}
