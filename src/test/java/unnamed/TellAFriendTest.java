/*
 * Writes a contacts file with two entries, points the pim.contacts property at it and walks the
 * Extras menu to the contact screen. There, the address book leads from a name to one of that
 * name's numbers. Send is then expected to fail and return to Extras. With the property cleared,
 * the same button shows the no-contacts message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.GamePhone.get;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** Extras → Contact: a number from the address book (the PIM stand-in's file), Send refused, no contacts. */
public class TellAFriendTest {
	private static final int EXTRAS = 10, CONTACT = 11, NUMBER = 0, NAMES = 1, NUMBERS = 2;

	@Test
	public void picksANumberFromTheAddressBookAndTheSmsIsRefused() throws Exception {
		File book = File.createTempFile("contacts", ".txt");
		book.deleteOnExit();
		FileOutputStream out = new FileOutputStream(book);
		out.write("Anna Smith;+15550100;+15550101\nBob;+15550200\n".getBytes("UTF-8"));
		out.close();
		// PIM.openPIMList reads this property on every call, so it must be set before the address
		// book is opened.
		System.setProperty("pim.contacts", book.getPath());
		GamePhone.start();
		Game game = GamePhone.toMainMenu(false);
		GamePhone.tapRow((SelectList) get(game, "mainMenu"), 5); // Extras
		GamePhone.tapRow((SelectList) get(game, "extrasMenu"), 3); // Contact
		assertTrue(GamePhone.waitFor(game, CONTACT, 2000));
		ContactSmsScreen sms = ContactSmsScreen.getInstance();
		ItemListView form = (ItemListView) get(sms, "mainMenu");
		assertEquals("the number field's hint", new WrappedText(Strings.numberHint).toString(), get(get(get(sms, "numberField"), "inputScreen"), "error"));

		GamePhone.tapItem(form, 2); // Address book
		assertTrue(GamePhone.waitFor(sms, NAMES, 2000));
		ItemListView names = (ItemListView) get(sms, "contactMenu");
		assertEquals(2, ((Integer) get(names, "itemCount")).intValue());
		// Index 0 is the first line of the file, and its two numbers lead to a number list instead
		// of a direct pick.
		GamePhone.tapItem(names, 0); // Anna Smith has two numbers: which one?
		assertTrue(GamePhone.waitFor(sms, NUMBERS, 2000));
		GamePhone.tapItem((ItemListView) get(sms, "numberMenu"), 1);
		assertTrue(GamePhone.waitFor(sms, NUMBER, 2000));
		assertEquals("+15550101", sms.getNumber());

		GamePhone.tapItem(form, 3); // Send
		// The sms connection's send prints the message and throws IOException, so the screen
		// reports no connection.
		assertEquals(new WrappedText(Strings.notConnectedText).toString(), GamePhone.message(form));
		GamePhone.answer(form, "overlay", true);
		assertTrue(GamePhone.waitFor(game, EXTRAS, 2000));

		// Later opens pass a null file name to ContactList, which then holds no contacts.
		System.clearProperty("pim.contacts"); // an empty address book
		GamePhone.tapRow((SelectList) get(game, "extrasMenu"), 3);
		GamePhone.tapItem(form, 2);
		assertEquals(new WrappedText(Strings.NO_CONTACTS).toString(), GamePhone.message(form));
	}
}
