/*
 * Drives the club's build shop through the phone harness in one session. A locked item shows its
 * unlock price; buying a small bar charges its price and enters placement, where rotating swaps
 * width and height, a taken tile is refused and a free tile places the bar. Cancelling a second
 * bar refunds it. Fences chain: placing one lays the next piece at once and charges again, and
 * cancelling that piece refunds only it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BuildTest {
	@Test
	public void buyPlaceRotateCancelAndLayFences() throws Exception {
		GamePhone.start();
		GamePhone.toMainMenu(false);
		GameScreen club = GamePhone.enterClub(0);
		GameMap map = (GameMap) GamePhone.get(club, "board");
		PurchaseScreen bank = PurchaseScreen.getInstance();
		// Balance in the unlimited currency, the baseline for every price check below.
		int cash = bank.getBalance(GameConfig.unlimited);
		SessionScreen shop = GamePhone.buy(club, 1, 2);
		ItemListView list = (ItemListView) GamePhone.get(shop, "detailView"); // the large bar is locked: its unlock price
		assertTrue(GamePhone.get(GamePhone.get(list, "overlay"), "content").toString().endsWith(
				bank.formatPrice(EffectFactory.getUnlockPrice(EffectFactory.TYPE_GATE, 0), 0)));
		// Declining the unlock box, then three back presses, returns to the map, club state 1.
		GamePhone.answer(list, "overlay", false);
		GamePhone.back();
		GamePhone.back();
		GamePhone.back();
		assertTrue("map", GamePhone.waitFor(club, 1, 3000));

		GamePhone.buy(club, 1, 0); // a small bar: placement
		assertTrue("placing", GamePhone.waitFor(shop, 3, 3000));
		int price = EffectFactory.getPrice(EffectFactory.TYPE_TOGGLE_BLOCK_B, 0, 0);
		// The bar's price is taken as soon as placement starts, before anything is put down.
		assertEquals(cash - price, bank.getBalance(GameConfig.unlimited));
		PlayScreen place = (PlayScreen) GamePhone.get(shop, "playScreen");
		Actor bar = (Actor) GamePhone.get(place, "actor");
		// Width before rotating; once the rotate button acts, the height must equal it.
		int w = bar.width;
		GamePhone.tap((Rect) GamePhone.get(place, "toggleButton")); // rotate
		assertTrue("rotated", GamePhone.until(() -> bar.height == w, 3000));
		GamePhone.tapTile(map, 16, 20); // onto the dance floor: taken
		// Confirming on the taken tile returns the placer to state 1 with its end panel, which
		// must be answered before the next tap.
		GamePhone.answer(place, "playPanel", true);
		assertTrue("taken", GamePhone.waitFor(place, 1, 3000));
		GamePhone.answer(place, "endPanel", true);
		GamePhone.tapTile(map, 20, 18);
		// The tap moves the bar so its x equals the tapped column, 20.
		assertEquals(20, bar.x);
		GamePhone.answer(place, "playPanel", true);
		assertTrue("placed", GamePhone.waitFor(club, 1, 3000));
		assertFalse(bar.placing);
		// A placed bar leaves placing mode and stays registered in the map under its id.
		assertEquals(bar, map.getActor(bar.id));

		GamePhone.buy(club, 1, 0); // Cancel refunds
		assertTrue("placing again", GamePhone.waitFor(shop, 3, 3000));
		Actor second = (Actor) GamePhone.get(GamePhone.get(shop, "playScreen"), "actor");
		GamePhone.answer(GamePhone.get(shop, "playScreen"), "playPanel", false);
		assertTrue("back to the list", GamePhone.waitFor(shop, 1, 3000));
		// The balance is back at its value after the first bar, so the second charge was refunded,
		// and the map no longer holds the cancelled actor under its id.
		assertEquals(cash - price, bank.getBalance(GameConfig.unlimited));
		assertNotSame(second, map.getActor(second.id));
		GamePhone.back();
		GamePhone.back();
		GamePhone.back();

		GamePhone.buy(club, 0, 0); // fences repeat
		assertTrue("fence", GamePhone.waitFor(shop, 3, 3000));
		place = (PlayScreen) GamePhone.get(shop, "playScreen");
		Actor fence = (Actor) GamePhone.get(place, "actor");
		GamePhone.tapTile(map, 22, 22);
		GamePhone.answer(place, "playPanel", true);
		assertTrue("placed", GamePhone.until(() -> !fence.placing, 3000));
		Thread.sleep(100); // the rest of that frame lays the next piece
		Actor next = (Actor) GamePhone.get(place, "actor");
		assertNotSame(fence, next);
		assertTrue(next.placing);
		assertNotNull(map.getActor(next.id));
		// At this point two fence prices have been taken: the fence just placed and the next piece
		// already laid.
		int fencePrice = EffectFactory.getPrice(EffectFactory.TYPE_ROTATING_SPINNER, 0, 0);
		assertEquals(cash - price - 2 * fencePrice, bank.getBalance(GameConfig.unlimited));
		GamePhone.closeBoxes();
		GamePhone.answer(place, "playPanel", false);
		assertTrue("map", GamePhone.waitFor(club, 1, 3000));
		// Cancelling the waiting piece refunds one fence price, so one bar and one fence stay
		// paid.
		assertEquals(cash - price - fencePrice, bank.getBalance(GameConfig.unlimited));
	}
}
