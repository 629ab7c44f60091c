package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.GamePhone.get;

import org.junit.Test;

/** The shop's contact item with a connection that delivers: +10 premium or +1000 cash a new number. */
public class TellAFriendRewardTest {
	private static final int SHOP = 19, PURCHASE = 1, SMS = 2, BUY = 6, SEND = 3;

	@Test
	public void aDeliveredMessageToANewNumberEarnsTheBonus() throws Exception {
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		GamePhone.deliverSms();
		GamePhone.tapRow((SelectList) get(game, "mainMenu"), 2);
		assertTrue(GamePhone.waitFor(game, SHOP, 2000));
		PurchaseScreen shop = PurchaseScreen.getInstance();

		tell(shop, 1, "+15550300"); // premium row
		assertEquals(10, shop.getBalance(0));
		tell(shop, 3, "+15550300"); // cash row, the same number: nothing
		assertEquals(10000, shop.getBalance(GameConfig.unlimited));
		tell(shop, 3, "+15550400");
		assertEquals(11000, shop.getBalance(GameConfig.unlimited));
		assertEquals("+15550400", ((String[]) get(shop, "ownedItems"))[1]);
	}

	/** Purse item n (the contact item), a typed number, Send, OK; closes the shop's answer if any. */
	private static void tell(PurchaseScreen shop, int n, String number) throws Exception {
		GamePhone.tapPurse(n);
		GamePhone.tapItem((ItemListView) get(shop, "menu"), BUY);
		assertTrue(GamePhone.waitFor(shop, SMS, 2000));
		ContactSmsScreen sms = ContactSmsScreen.getInstance();
		ItemListView form = (ItemListView) get(sms, "mainMenu");
		((LabeledTextField) get(sms, "numberField")).setText(number); // what the text box hands back
		GamePhone.tapItem(form, SEND);
		assertEquals(new WrappedText(Strings.connectedText).toString(), GamePhone.message(form));
		GamePhone.answer(form, "overlay", true);
		assertTrue(GamePhone.waitFor(shop, PURCHASE, 2000));
		Thread.sleep(300);
		if (get(get(shop, "menu"), "overlay") != null) {
			GamePhone.answer(get(shop, "menu"), "overlay", true);
		}
	}
}
