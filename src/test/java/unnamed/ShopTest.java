package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.GamePhone.get;

import org.junit.Test;

/** Main menu → Shop: the balances, a pack from sms.ini (refused, then delivered), the exchange. */
public class ShopTest {
	private static final int MAIN_MENU = 8, SHOP = 19, BUY = 6;

	@Test
	public void packsGoBySmsAndPremiumUnitsExchangeForCash() throws Exception {
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		GamePhone.tapRow((SelectList) get(game, "mainMenu"), 2);
		assertTrue(GamePhone.waitFor(game, SHOP, 2000));
		PurchaseScreen shop = PurchaseScreen.getInstance();
		ItemListView menu = (ItemListView) get(shop, "menu");
		assertEquals("&2 0 " + new WrappedText(Strings.BALANCE_SEPARATOR) + " &0 10000", get(get(shop, "balanceLabel"), "text").toString());

		SelectionList purse = (SelectionList) get(shop, "purseList"); // the second row's first pack, tapped at its painted top
		int h = ((Rect) get(purse, "slotSize")).height, top = ((Integer) get(menu, "viewTop")).intValue() - ((Integer) get(menu, "scrollOffset")).intValue();
		GamePhone.tap(new Rect(((Rect) get(menu, "bounds")).x + purse.bounds.x + purse.bounds.width / 4, top + purse.bounds.y + 2 * h, 2, 4));
		assertEquals(2, purse.selectedIndex);
		javax.microedition.lcdui.Image box = javax.microedition.lcdui.Image.createImage(40, 30); // the purse rows' boxes
		FrameDrawer.paintBorder(box.getGraphics(), 0, 0, 40, 30);
		int[] pixel = new int[1];
		box.getRGB(pixel, 0, 1, 20, 28, 1, 1);
		assertEquals("bottom edge filled", 0x1C0675, pixel[0] & 0xFFFFFF);
		GamePhone.tapPurse(0); // sms.ini's pack: +100 premium units
		GamePhone.tapItem(menu, BUY);
		assertEquals(new WrappedText(Strings.PURCHASE_FAILED).toString(), GamePhone.message(menu));
		assertEquals("unchanged", 0, shop.getBalance(0));
		GamePhone.answer(menu, "overlay", true);

		GamePhone.deliverSms();
		GamePhone.tapItem(menu, BUY);
		assertEquals(new WrappedText(Strings.PURCHASE_SUCCESS).toString(), GamePhone.message(menu));
		assertEquals(100, shop.getBalance(0));
		GamePhone.answer(menu, "overlay", true);

		// A price 250 above the cash, as the club's screens ask for it: 3 premium units cover it.
		shop.requestPurchase(10250, GameConfig.unlimited);
		Thread.sleep(300);
		GamePhone.answer(shop, "dialog", true); // OK: exchange
		assertEquals(97, shop.getBalance(0));
		assertEquals(10300, shop.getBalance(GameConfig.unlimited));
		assertTrue(shop.isFinished());
		assertTrue(GamePhone.waitFor(game, MAIN_MENU, 2000));
	}
}
