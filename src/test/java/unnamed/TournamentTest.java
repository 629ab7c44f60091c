/*
 * Plays the first tournament level through the global input hooks and reads game state back by
 * field name with GamePhone.get. A held press on the left panel must move the paddle, and a tap
 * elsewhere launches the ball. The test then polls until a life is lost, leaves, and checks the
 * lives saved in record store minigame. Finally it opens the purchase from Help, cancels it, and
 * checks that the tournament stays unpaid with a two-item menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.GamePhone.get;
import static unnamed.GamePhone.tap;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Main menu → Tournament: level 1 plays by touch, leaving saves, the full version stays unpaid. */
public class TournamentTest {
	private static final int MENU = 0, PLAYING = 3, DIALOG = 4, SHOP = 6;

	@Test
	public void levelOnePlaysAndTheOtherLevelsStayLocked() throws Exception {
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		GamePhone.tapRow((SelectList) get(game, "mainMenu"), 1);
		Tournament t = Tournament.getInstance();
		GamePhone.tapRow((SelectList) get(t, "menu"), 1); // Help, New game
		assertTrue("playing", GamePhone.waitFor(t, PLAYING, 10000));

		// The paddle position and the brick array are each read once and compared later, which
		// relies on the game updating those same objects in place.
		Vector2 paddle = (Vector2) get(t, "paddlePos");
		int x = paddle.x;
		Rect left = (Rect) get(t, "leftPanel");
		InputState.onPress(left.x + 1, left.y + 1); // a finger held on the left panel
		Thread.sleep(300);
		InputState.onRelease(left.x + 1, left.y + 1);
		assertTrue("the paddle moves left", paddle.x < x);

		int[] bricks = (int[]) get(t, "brickStates");
		int standing = count(bricks);
		tap(new Rect(Settings.screenRect.width / 2, 60, 1, 1)); // a tap outside the panels launches
		// Polls every 100 ms for at most 300 rounds, about 30 seconds, until lives drop below 3.
		for (int i = 0; i < 300 && lives(t) == 3; i++) {
			Thread.sleep(100);
		}
		assertEquals("the lost ball cost a life", 2, lives(t));
		assertTrue("bricks broke", count(bricks) < standing);

		tap(((HoldButton) get(t, "exitButton")).bounds); // leave to the tournament menu
		assertTrue(GamePhone.waitFor(t, MENU, 2000));
		assertEquals("saved", 2, savedLives());

		GamePhone.tapRow((SelectList) get(t, "menu"), 0); // Help: the full version's price and button
		assertTrue(GamePhone.waitFor(t, DIALOG, 2000));
		GamePhone.tapItem((ItemListView) get(t, "infoPanel"), 2);
		assertTrue("the shop asks for 100 units", GamePhone.waitFor(t, SHOP, 2000));
		PurchaseScreen shop = PurchaseScreen.getInstance();
		assertEquals(100, ((Integer) get(shop, "targetPrice")).intValue());
		GamePhone.answer(shop, "dialog", false); // Cancel
		assertTrue(GamePhone.waitFor(t, DIALOG, 2000));
		GamePhone.back();
		assertTrue(GamePhone.waitFor(t, MENU, 2000));
		assertFalse("unpaid", ((Boolean) get(t, "endless")).booleanValue());
		assertEquals("no Continue, only Help and New game", 2, ((Integer) get(get(t, "menu"), "itemCount")).intValue());
	}

	private static int lives(Tournament t) throws Exception {
		return ((Integer) get(t, "lives")).intValue();
	}

	private static int count(int[] bricks) {
		int n = 0;
		for (int i = 0; i < bricks.length; i++) {
			if (bricks[i] != 0 && bricks[i] != 6) {
				n++;
			}
		}
		return n;
	}

	/** Lives, the second of the last three ints Tournament.writeState puts in record store "minigame". */
	private static int savedLives() throws Exception {
		RecordStore store = RecordStore.openRecordStore("minigame", false);
		byte[] record = store.getRecord(1);
		store.closeRecordStore();
		// The record is decoded through XorInputStream with Settings.resKey before any int can be
		// read.
		DataInputStream in = new DataInputStream(new XorInputStream(new ByteArrayInputStream(record), Settings.resKey));
		// Skipping all but the last 8 bytes leaves two ints, and the first of them is read. For a
		// 20-byte record it skips 12, and readInt takes bytes 12 to 15.
		in.skipBytes(record.length - 8);
		return in.readInt();
	}
}
