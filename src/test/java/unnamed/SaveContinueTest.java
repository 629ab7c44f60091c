/*
 * Checks saving and continuing. The first test starts a new game in club 0, closes the welcome
 * box, and round-trips a visitor's MoveSequence through save and load, checking the stage and the
 * jump to the approach cell. It then leaves the club, restarts, and expects the main menu to offer
 * Continue and lead to a club with the same leaveTime. The second test round-trips a byte and a
 * boolean through the XOR streams under a key above 127.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class SaveContinueTest {
	private static final int STATE_MAIN_MENU = 8, STATE_GAME = 16, CLUB_PLAYING = 1;

	/**
	 * Read from whichever Game is current, since a restart replaces the Game object.
	 */
	private static Object leftAt(Game game) throws Exception {
		return GamePhone.get(((Object[]) GamePhone.get(GamePhone.get(game, "gameScene"), "clubs"))[0], "leaveTime");
	}

	@Test
	public void continueEntersTheGameSavedBeforeTheRestart() throws Exception {
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		GamePhone.tapRow((SelectList) GamePhone.get(game, "mainMenu"), 0); // New game
		assertTrue("clubs", GamePhone.waitFor(game, STATE_GAME, 5000));
		Object clubs = GamePhone.get(GamePhone.get(game, "gameScene"), "clubMenu");
		GamePhone.tap(((Rect[]) GamePhone.get(clubs, "itemRects"))[0]);
		assertTrue("club", GamePhone.waitFor((AnimatedWidget) GamePhone.get(game, "gameScene"), CLUB_PLAYING, 20000));
		// Polls up to 10 s for the welcome box before answering it.
		for (int i = 0; i < 100 && !SceneStack.hasPages(); i++) { // the welcome box
			Thread.sleep(100);
		}
		GamePhone.answer(SceneStack.getInstance(), "view", true);
		// saved and loaded on its way (none found) to a second-stage dance floor, a visitor keeps slot 1 and the jump
		GameMap map = (GameMap) GamePhone.get(((Object[]) GamePhone.get(GamePhone.get(game, "gameScene"), "clubs"))[0], "board");
		// The game thread is paused so it does not move the visitor while the test updates the
		// sequence by hand.
		phone.Midlet.paused = true;
		Thread.sleep(300);
		UniversalVisitor visitor = null;
		for (int i = 0; visitor == null; i++) {
			visitor = map.getActors()[i] instanceof UniversalVisitor ? (UniversalVisitor) map.getActors()[i] : null;
		}
		// The sequence targets the approach cell (40,5) and the cell (41,5) with stage 1; saving
		// and loading it into a new sequence must keep that stage.
		MoveSequence walk = new MoveSequence(BaseStage.USE_DANCE_FLOOR_3, visitor, map);
		walk.begin(new Vector2(40, 5), new Vector2(41, 5), 1);
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		walk.save(new java.io.DataOutputStream(bytes));
		MoveSequence loaded = new MoveSequence(BaseStage.USE_DANCE_FLOOR_3, visitor, map);
		loaded.load(new java.io.DataInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())), (byte) 0);
		assertEquals(1, GamePhone.get(loaded, "objectStage"));
		// One 100 ms update of the loaded sequence must put the visitor on the approach cell's x
		// of 40.
		loaded.update(100);
		assertEquals("put at the approach cell", 40, visitor.x);
		phone.Midlet.resume();
		GamePhone.back(); // leave the club to the menu
		assertTrue("menu", GamePhone.waitFor(game, STATE_MAIN_MENU, 5000));
		Object saved = leftAt(game);
		// A non-zero leaveTime shows that leaving stamped the club before saving.
		assertTrue("left and saved", ((Long) saved).longValue() != 0);
		game = GamePhone.restart();
		GamePhone.toMainMenu(false);
		SelectList menu = (SelectList) GamePhone.get(game, "mainMenu");
		// The first row reads Continue only when the restart found a saved game.
		assertEquals("Continue", ((WrappedText[]) GamePhone.get(menu, "items"))[0].toString());
		GamePhone.tapRow(menu, 0);
		assertTrue("saved game", GamePhone.waitFor(game, STATE_GAME, 5000));
		// Equal to the value from before the restart, so it came from the record store and not
		// from a new stamp.
		assertEquals(saved, leftAt(game));
	}

	@Test
	public void aRecordReadsBackUnderAKeyWithItsHighBitSet() throws Exception { // res_key from config.ini, 128 to 255
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(new XorOutputStream(record, (byte) 0xC5));
		out.writeByte(1);
		out.writeBoolean(true);
		out.close();
		DataInputStream in = new DataInputStream(new XorInputStream(new ByteArrayInputStream(record.toByteArray()), (byte) 0xC5));
		assertEquals(1, in.readByte());
		assertTrue(in.readBoolean());
	}
}
