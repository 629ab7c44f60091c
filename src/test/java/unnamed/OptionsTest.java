/*
 * Covers options and the sound manager. The first test toggles the switches, starts a new game
 * over a saved one, saves the options, restarts, and checks that only loading restores the
 * switches, since restart resets them. The other two build a SoundManager directly and replace its
 * static players with logging Proxy players or test data. They check that a request made while a
 * player is starting is still played, that release closes the players, and that playing a sound
 * with no data closes the current player while the last sound can still be played again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.media.Player;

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
		// Starting from sound off (toMainMenu(false)), one tap each should turn music and sound
		// on, turn vibration off and step the language.
		for (int i = 0; i < 4; i++) { // music, sound, vibration, language
			GamePhone.tapItem(options, i);
		}
		assertTrue("switched", Settings.soundEnabled && Settings.musicEnabled && !Settings.vibrationEnabled);
		// Item 4 is New game; a game already exists, so a question box must open first.
		GamePhone.tapItem(options, 4); // New game over the started one
		assertNotNull("asks first", GamePhone.get(options, "overlay"));
		GamePhone.answer(options, "overlay", true);
		assertTrue("fresh game", GamePhone.waitFor(game, STATE_GAME, 5000));
		// The club object read before the new game is checked, so the fresh game must reset it in
		// place with leaveTime 0.
		assertEquals("no time away in a fresh club", Long.valueOf(0), GamePhone.get(club, "leaveTime"));
		GamePhone.back();
		assertTrue("menu again", GamePhone.waitFor(game, STATE_MAIN_MENU, 5000));
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 3);
		assertTrue("options again", GamePhone.waitFor(game, STATE_OPTIONS, 5000));
		// Leaving Options saves the settings; restart then resets them to false, true and -1, so
		// the assert after it holds only if they were loaded.
		GamePhone.back(); // saves
		assertTrue("menu after options", GamePhone.waitFor(game, STATE_MAIN_MENU, 5000));
		assertTrue("intro after restart", GamePhone.waitFor(GamePhone.restart(), STATE_INTRO, 20000));
		assertTrue("loaded", Settings.soundEnabled && Settings.musicEnabled && !Settings.vibrationEnabled && Settings.localeIndex == 0);
	}

	/** A player that logs each call ("a.start"); with a gate, start says so on entered and then waits for the gate. */
	private static Player player(List<String> log, String name, CountDownLatch entered, CountDownLatch gate) {
		// Int-returning methods such as getState report PREFETCHED, long ones 0 and all others
		// null. A gated start blocks the caller, here the sound thread, until the test counts the
		// gate down.
		return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] { Player.class }, (p, m, args) -> {
			log.add(name + "." + m.getName());
			if (gate != null && m.getName().equals("start")) {
				entered.countDown();
				gate.await();
			}
			return m.getReturnType() == int.class ? (Object) Integer.valueOf(Player.PREFETCHED) : m.getReturnType() == long.class ? (Object) Long.valueOf(0) : null;
		});
	}

	@Test
	public void soundThreadKeepsARequestMadeWhileItStartsAnotherAndReleaseClosesAll() throws Exception {
		// Settings is static and shared with the other tests in the JVM, so the old value is put
		// back at the end.
		boolean sound = Settings.soundEnabled;
		Settings.soundEnabled = true;
		List<String> log = new Vector<String>();
		CountDownLatch entered = new CountDownLatch(1), gate = new CountDownLatch(1);
		SoundManager manager = new SoundManager();
		manager.load(new String[] { "a", "b" }, true, Thread.NORM_PRIORITY, false, false); // use_many_players, use_thread
		// The static players array made by load is overwritten with logging players before any
		// play.
		Player[] players = (Player[]) GamePhone.get(SoundManager.class, "players");
		players[0] = player(log, "a", entered, gate);
		players[1] = player(log, "b", null, null);
		manager.play(0, 1);
		assertTrue("a starting", entered.await(5, TimeUnit.SECONDS));
		// Made while a's start is blocked; the check below shows the thread still starts b once a
		// finishes, instead of dropping the request.
		manager.play(1, 1);
		gate.countDown();
		assertTrue("b played too", GamePhone.until(() -> log.contains("b.start"), 3000));
		// The Vector log is synchronized, since the sound thread writes to it while the test reads
		// it.
		manager.release();
		assertTrue("a closed", log.contains("a.close"));
		Settings.soundEnabled = sound;
	}

	@Test
	public void aSoundWithoutAFileClosesThePlayerAndTheLastSoundPlaysAgain() throws Exception {
		boolean sound = Settings.soundEnabled;
		Settings.soundEnabled = true;
		SoundManager manager = new SoundManager();
		manager.load(new String[] { "a", "b" }, false, -1, false, true); // one player made per sound, enable_stop
		((byte[][]) GamePhone.get(SoundManager.class, "dataArrays"))[0] = new byte[] { 1, 2, 3, 4 }; // as if a.mid were there
		manager.play(0, 1);
		Player a = (Player) GamePhone.get(SoundManager.class, "currentPlayer");
		manager.play(1, 1); // no b file
		// After b closed a, playing a again must create a new current player.
		manager.play(0, 1);
		assertEquals("closed", Player.CLOSED, a.getState());
		assertNotNull("a again", GamePhone.get(SoundManager.class, "currentPlayer"));
		manager.release();
		Settings.soundEnabled = sound;
	}
}
