/*
 * Uses a dance floor's and a bar's service menus. The test upgrades the floor with cash, then
 * tries the next stage, which needs a buy-more step in the shop; the SMS purchase there fails,
 * leaving stage 1 and a zero kind-0 balance. It then breaks the bar, empties the cash and gives 10
 * of kind 0, repairs through the exchange dialog, and sells the bar for half its price.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServiceMenuTest {
	/**
	 * PurchaseScreen states: the confirmation dialog and the shop.
	 */
	private static final int CONFIRM = 0, SHOP = 1;

	@Test
	public void upgradeRepairSellAndPayBeyondTheBalance() throws Exception {
		GamePhone.start();
		GamePhone.toMainMenu(false);
		GameScreen club = GamePhone.enterClub(0);
		GameMap map = (GameMap) GamePhone.get(club, "board");
		PurchaseScreen bank = PurchaseScreen.getInstance();
		int cash = bank.getBalance(GameConfig.unlimited);
		DanceFloor3 floor = (DanceFloor3) map.getActor(2);
		ServiceMenu menu = (ServiceMenu) GamePhone.select(club, floor);
		assertNotNull("service menu", menu);
		// Icon 0 of item 2 is the action of each menu: upgrade here, repair and sell below.
		GamePhone.tapSlot((ItemListView) GamePhone.get(menu, "mainMenu"), 2, 0); // upgrade
		GamePhone.closeBoxes();
		GamePhone.tapItem((ItemListView) GamePhone.get(menu, "upgradeMenu"), 3);
		assertTrue("upgraded", GamePhone.until(() -> floor.getStage() == 1, 3000));
		// The first upgrade must cost exactly danceFloor3Price[0][1] in cash.
		assertEquals(cash - Levels.danceFloor3Price[0][1], bank.getBalance(GameConfig.unlimited));
		GamePhone.answer(GamePhone.get(menu, "mainMenu"), "overlay", true);

		GamePhone.tapSlot((ItemListView) GamePhone.get(menu, "mainMenu"), 2, 0); // the next stage costs premium units
		GamePhone.tapItem((ItemListView) GamePhone.get(menu, "upgradeMenu"), 3);
		assertTrue("confirm", GamePhone.waitFor(bank, CONFIRM, 3000));
		GamePhone.answer(bank, "dialog", true); // buy more
		assertTrue("shop", GamePhone.waitFor(bank, SHOP, 3000));
		ItemListView shop = (ItemListView) GamePhone.get(bank, "menu");
		// Item 6 pays by SMS; deliverSms is not called here, so the send fails and an error box
		// opens, polled for up to 5 s.
		GamePhone.tapItem(shop, 6); // by SMS: the stand-in refuses
		for (int i = 0; i < 50 && GamePhone.get(shop, "overlay") == null; i++) {
			Thread.sleep(100);
		}
		assertNotNull("failed", GamePhone.get(shop, "overlay"));
		GamePhone.answer(shop, "overlay", true);
		GamePhone.back();
		assertTrue("back", GamePhone.waitFor(menu, 0, 3000));
		assertEquals(1, floor.getStage());
		// The failed purchase must leave the stage at 1 and add nothing to balance kind 0.
		assertEquals(0, bank.getBalance(0));
		GamePhone.back();
		assertTrue("map", GamePhone.waitFor(club, 1, 3000));

		Actor bar = map.getActor(1);
		bar.markBroken(); // as a day away may do
		// Cash is set to zero so repair must go beyond it; 10 of kind 0 are given to pay the
		// exchange, and some of them must be spent.
		bank.addBalance(-bank.getBalance(GameConfig.unlimited), GameConfig.unlimited);
		bank.addBalance(10, 0);
		menu = (ServiceMenu) GamePhone.select(club, bar);
		GamePhone.tapSlot((ItemListView) GamePhone.get(menu, "mainMenu"), 2, 0); // repair
		GamePhone.tapItem((ItemListView) GamePhone.get(menu, "repairMenu"), 2);
		assertTrue("confirm", GamePhone.waitFor(bank, CONFIRM, 3000));
		GamePhone.answer(bank, "dialog", true); // exchange
		assertTrue("repaired", GamePhone.waitFor(menu, 0, 3000));
		assertFalse(bar.broken);
		assertTrue(bank.getBalance(0) < 10);
		int left = bank.getBalance(GameConfig.unlimited);
		GamePhone.answer(GamePhone.get(menu, "mainMenu"), "overlay", true);
		GamePhone.tapSlot((ItemListView) GamePhone.get(menu, "mainMenu"), 2, 0); // sell
		GamePhone.answer(GamePhone.get(menu, "mainMenu"), "overlay", true);
		assertTrue("map again", GamePhone.waitFor(club, 1, 3000));
		// Selling pays back half the base price, with integer division: a price of 75 returns 37.
		assertEquals(left + EffectFactory.getPrice(bar.type, 0, 0) / 2, bank.getBalance(GameConfig.unlimited));
		// The bar's slot on the map must now hold a different object.
		assertNotSame(bar, map.getActor(bar.id));
	}
}
