/*
 * Lets the user type or pick a phone number and send an SMS that carries a WAP link. The screen is
 * a singleton with three states, set through jumpTo and queueState: 0 is the main menu, 1 the
 * contact list and 2 the numbers of one contact. updateFrame and render each work only on the menu
 * of the current state. Menu items and soft buttons call onEvent with an event type. Type 1 reads
 * the device address book into contacts, types 4 and 5 copy a chosen number into numberField, and
 * type 3 hands the number and link to SmsNotifier and starts a ConnectCheckTask thread.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;

import phone.Midlet;

/**
 * UI screen for composing and sending SMS messages to phone contacts from the
 * device PIM address book.
 */
public final class ContactSmsScreen extends AnimatedWidget implements Listener {
	/** WAP link passed to the SMS sender */
	private String wapLink = null;

	/** Sample phone number shown in the hint text */
	private String wapNumberSample = null;

	/** Main menu with the number field and the contacts and send buttons */
	private ItemListView mainMenu = null;

	/** Text field for the phone number to receive the message */
	private LabeledTextField numberField = null;

	/** Menu for selecting a contact from address book */
	private ItemListView contactMenu = null;

	/** Menu for selecting a phone number from multi-number contact */
	private ItemListView numberMenu = null;

	/** Address book contacts with phone numbers as values */
	private CompactMultiTypeMap contacts = new CompactMultiTypeMap(
	        (byte) 5, (byte) 5, 20);

	/**
	 * Read through isFinished; onChange clears it, and it is set only through the static
	 * setFinished.
	 */
	private boolean finished = false;

	private static ContactSmsScreen instance = null;

	public static ContactSmsScreen getInstance() {
		if (instance == null) {
			instance = new ContactSmsScreen();
		}

		return instance;
	}

	private ContactSmsScreen() {
		ConfigFile config = ConfigFile.readColonFile("sms.ini", ':');

		wapLink = config.getStringRequired("WAP-Link");
		wapNumberSample = config.getStringRequired("WAP-Number-Sample");

		String value = null;

		// Defaults come from sms.ini; a non-empty application property with the same key then
		// overrides each one, so an absent or blank property keeps the file value.
		if ((value = ((MIDlet) Midlet.instance)
		        .getAppProperty("WAP-Link")) != null && !value.equals("")) {
			wapLink = value;
		}

		if ((value = ((MIDlet) Midlet.instance)
		        .getAppProperty("WAP-Number-Sample")) != null
		        && !value.equals("")) {
			wapNumberSample = value;
		}
	}

	/**
	 * Resets the screen state for a new SMS interaction.
	 */
	public final void onChange() {
		// Each call returns to state 0, but the main menu is built only once, so numberField keeps
		// its text between visits while finished is reset.
		jumpTo(0);

		if (mainMenu == null) {
			mainMenu = new ItemListView(this, new WrappedText(Strings.SMS_TITLE));
			// The trailing number on soft buttons and menu items matches an event type handled in
			// onEvent; here Back raises type 0, which hides the overlay and sets autoAdvance.
			mainMenu.setSoftButton(Strings.BACK, 42, 0);

			WrappedText t = new WrappedText(Strings.SMS_NUMBER_HINT);
			t.appendText(new StringBuffer().append(' ')
			        .append(wapNumberSample).toString());

			mainMenu.addItem(new Slider(t, 0));

			numberField = new LabeledTextField(new WrappedText(-1), new WrappedText(
			        Strings.PHONE_NUMBER).toString(), 18, (byte) 2, new WrappedText(
			        Strings.PHONE_NUMBER_INPUT));
			mainMenu.addItem(numberField);

			numberField.setText("+");

			// Address book raises type 1 and Send raises type 3.
			mainMenu.addItem(new TimedButton(new WrappedText(Strings.ADDRESS_BOOK),
			        new WrappedText(Strings.SELECT), 1));
			mainMenu.addItem(new TimedButton(new WrappedText(Strings.SEND),
			        new WrappedText(Strings.SELECT), 3));

			mainMenu.recalcLayout();
		}

		finished = false;
	}

	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Returns the recipient phone number entered by the user.
	 */
	public final String getNumber() {
		return numberField.getText();
	}

	protected final void updateFrame(long elapsed) {
		// A dirty menu marks the whole screen dirty so that it is redrawn.
		if (super.current == 0) {
			mainMenu.update(elapsed);

			if (mainMenu.isDirty()) {
				markDirty();

				return;
			}
		} else if (super.current == 1) {
			contactMenu.update(elapsed);

			if (contactMenu.isDirty()) {
				markDirty();

				return;
			}
		} else if (super.current == 2) {
			numberMenu.update(elapsed);

			if (numberMenu.isDirty()) {
				markDirty();
			}
		}
	}

	public final void onEvent(Object source, int type) {
		if (type == 0) {
			mainMenu.hideOverlay();

			autoAdvance = true;
		} else if (type == 1) {
			// Each press of Address book rebuilds contacts from a read-only PIM list and skips any
			// contact that has no name or no phone number.
			ContactList pl = null;

			try {
				pl = (ContactList) PIM.getInstance().openPIMList(
				        PIM.CONTACT_LIST, PIM.READ_ONLY);

				Enumeration enm = pl.items();
				contacts.clear();

				while (enm.hasMoreElements()) {
					Contact contact = (Contact) enm.nextElement();

					int nameCount = contact.countValues(Contact.NAME);
					int phoneCount = contact.countValues(Contact.TEL);

					if (phoneCount > 0 && nameCount > 0) {
						String name = new String();
						String[] nv = contact.getStringArray(Contact.NAME, 0);

						// Every non-null name field is appended with a trailing space before
						// normalize runs on the joined string; fields {"Ann", null, "Lee"} give
						// "Ann Lee ".
						for (int i = 0; i < nv.length; i++) {
							if (nv[i] != null) {
								name = new StringBuffer().append(name)
								        .append(nv[i]).append(' ').toString();
							}
						}

						name = StringUtil.normalize(name);

						// The map value keeps every TEL value of the contact in order, so
						// numbers[i] is the contact's i-th number.
						String[] numbers = new String[phoneCount];

						for (int i = 0; i < phoneCount; i++) {
							numbers[i] = StringUtil.normalize(contact
							        .getString(Contact.TEL, i));
						}

						contacts.put(name, numbers);
					}
				}
			} catch (Exception e) {} finally {
				// The list is closed whether or not reading succeeded; an exception while reading
				// is ignored, and the contacts read before it are kept.
				if (pl != null) {
					try {
						pl.close();
					} catch (Exception e2) {}
				}
			}

			// With no usable contacts, an overlay appears whose OK raises type 6, and the screen
			// stays on the main menu.
			if (contacts.size == 0) {
				mainMenu.showOverlay(new WrappedText(Strings.NO_CONTACTS), Strings.OK,
				        6, -1, -1);

				return;
			}

			// Each entry is labeled with the contact name, which type 4 later uses as the key into
			// contacts; Back here raises type 2.
			contactMenu = new ItemListView(this, new WrappedText(Strings.ADDRESS_BOOK));
			contactMenu.setSoftButton(Strings.BACK, 42, 2);

			Object[] keys = contacts.getKeys();

			for (int i = 0; i < contacts.size; i++) {
				contactMenu.addItem(new PriceLabel(new WrappedText(
				        Cache.secondaryFont, (String) keys[i], null), 1, -1,
				        new WrappedText(Strings.CHOOSE), 4));
			}

			queueState(1);
		} else if (type == 4) {
			String currentContact = ((PriceLabel) source).getLabel();

			String[] arr = (String[]) contacts.getValue(currentContact);

			// A contact with one number fills numberField and returns to the main menu at once;
			// otherwise a number menu lists each number, and each entry raises type 5.
			if (arr.length == 1) {
				numberField.setText(arr[0]);

				queueState(0);

				return;
			}

			numberMenu = new ItemListView(this, new WrappedText(Strings.ADDRESS_BOOK));
			// Back from the number menu raises type 1, which reloads the address book and rebuilds
			// the contact menu.
			numberMenu.setSoftButton(Strings.BACK, 42, 1);

			for (int i = 0; i < arr.length; i++) {
				numberMenu.addItem(new PriceLabel(new WrappedText(
				        Cache.secondaryFont, arr[i], null), 1, -1,
				        new WrappedText(Strings.CHOOSE), 5));
			}

			queueState(2);
		} else if (type == 5) {
			String num = ((PriceLabel) source).getLabel();
			numberField.setText(num);

			queueState(0);
		} else if (type == 3) {
			// The sending overlay has no button; the number and link are handed to SmsNotifier
			// before the task thread starts.
			mainMenu.showOverlay(new WrappedText(Strings.SENDING), -1, 6, -1, -1);

			SmsNotifier.configure(numberField.getText().toString(), wapLink);

			ConnectCheckTask task = new ConnectCheckTask(this);

			Thread t = new Thread(task);
			t.start();
		} else if (type == 2) {
			// Back from the contact list returns to the main menu.
			queueState(0);
		} else if (type == 6) {
			mainMenu.hideOverlay();
		}
	}

	protected final void render(Graphics g) {
		if (super.current == 0) {
			FrameDrawer.paintTopBar(g);

			mainMenu.paint(g);
		} else if (super.current == 1) {
			FrameDrawer.paintTopBar(g);

			contactMenu.paint(g);
		} else if (super.current == 2) {
			FrameDrawer.paintTopBar(g);

			numberMenu.paint(g);
		}
	}

	/**
	 * These static accessors let other classes in the package set the finished flag and reach the
	 * main menu without public members.
	 */
	static void setFinished(ContactSmsScreen screen, boolean value) {
		screen.finished = value;
	}

	static ItemListView getSmsMenu(ContactSmsScreen screen) {
		return screen.mainMenu;
	}
}
