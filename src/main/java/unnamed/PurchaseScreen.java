/*
 * Runs the in-game shop screen, which sells a currency for premium SMS messages, grants a contact
 * bonus and converts that currency into the cash currency. The constructor reads SMS numbers,
 * texts, price labels and credited amounts for up to three providers from sms.ini and lets
 * application properties override them. applyPending then builds the item menu on the first call
 * to onChange or requestPurchase. The screen switches between a confirm dialog, the shop menu and
 * a contact SMS screen, and updateFrame, render and onEvent each dispatch on the current state.
 * Static accessors and pending-flag setters let package code read the selection and request the
 * overlays that updateFrame shows, and saveState and loadState persist both balances and the
 * numbers that earned the bonus.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import phone.Midlet;

public final class PurchaseScreen extends AnimatedWidget
        implements Listener {

    // Screen states
    private static int stateCounterA = 0;
    /**
     * Each counter increment gives the states the distinct values 0, 1 and 2 in declaration order,
     * so reordering these lines renumbers them.
     */
    private static final int STATE_CONFIRM = stateCounterA++;
    private static final int STATE_PURCHASE = stateCounterA++;
    private static final int STATE_SMS = stateCounterA++;

	// Event codes passed to onEvent
    private static int stateCounterB = 0;
    /**
     * These codes run from 0 to 6 in declaration order. They are handed to widgets as soft-key and
     * selection events and come back through onEvent.
     */
    private static final int MSG_INIT = stateCounterB++;
    private static final int MSG_ITEM_SELECTED = stateCounterB++;
    private static final int MSG_ITEM_CHANGED = stateCounterB++;
    private static final int MSG_BACK = stateCounterB++;
    private static final int MSG_CONFIRM_BALANCE = stateCounterB++;
    private static final int MSG_PURCHASE_DONE = stateCounterB++;
    private static final int MSG_REFRESH = stateCounterB++;

	/**
	 * Slots are filled from the front, so saveState can stop at the first null. The three slots
	 * cap how many contact bonuses can be earned.
	 */
	private String[] ownedItems = new String[3]; // Numbers that already earned the contact bonus
	private String smsNumber = null, smsContent = null, smsPrice = null; // Keys of the SMS number, content and price entries
	private ContactSmsScreen smsHandler = null;
	/**
	 * Indexes line up across the four provider arrays, so index i describes the same provider in
	 * each.
	 */
	private String[] providerNumbers = new String[]{"","",""}; // SMS number per provider
	private String[] providerContents = new String[]{"","",""}; // SMS text per provider
	private String[] providerPrices = new String[]{"0","0","0"}; // Price label per provider, "0" if unused
	private int[] providerCodes = new int[]{0,0,0}; // Amount credited per provider
	/**
	 * This is the currency with code 0. One unit of it converts to 100 of cashBalance.
	 */
	private int balance = 0;
	/**
	 * requestPurchase sets these, and MSG_PURCHASE_DONE checks them again after each successful
	 * purchase.
	 */
	private int targetPrice = 0, currencyCode = 0, bonusPercent = 0;
	private boolean purchaseMode = false, finished = false;

    /**
     * cashBalance holds the GameConfig.unlimited currency and starts at 10000. multiplier scales
     * amounts into hundredths for display.
     */
    private int cashBalance = 10000, multiplier = 0;
	private String[] itemNames = null, itemPriceLabels = null, itemDescriptions = null;
	private int[] itemRanks = null;
	/**
	 * This is the index of the contact-bonus item in the item arrays, or -1 when every owned slot
	 * is full.
	 */
	private int lastIndex = 0;

	private ItemListView menu = null;
	private HelpPanel dialog = null;
	private Slider balanceLabel = null;
	private SelectionList purseList = null;
	private Slider priceLabel = null;
	private Slider descriptionLabel = null;
	private int selectedIndex = 0;
	private int selectedCurrency = 0;
	/**
	 * The static setters raise these flags, and updateFrame consumes them in STATE_PURCHASE so the
	 * save and the overlays happen on the frame loop.
	 */
	private boolean pendingWarning = false, pendingAlert = false;
    private static PurchaseScreen instance = null;

    /**
     * Creates the single shared screen lazily; because the constructor reads configuration, the
     * first call does that work.
     */
    public static PurchaseScreen getInstance() {
        if (instance == null) {
            instance = new PurchaseScreen();
        }
        return instance;
    }

    private PurchaseScreen() {
        smsHandler = ContactSmsScreen.getInstance();

    	// The Property-SMS-* entries hold key names rather than values. Each provider's value is
    	// looked up under that key, with the suffixes 2 and 3 for the second and third provider.
    	ConfigFile configFile = ConfigFile.readColonFile("sms.ini", ':');
    	// Read out the data needed for sending out the right SMSs
    	smsNumber = configFile.getStringRequired("Property-SMS-Number");
        smsContent = configFile.getStringRequired("Property-SMS-Content");
    	smsPrice = configFile.getStringRequired("Property-SMS-Price");
		// All three price labels are required and lowercased. A label of "0" marks a provider as
		// unused in applyPending.
		String temp = configFile.getStringRequired(smsPrice);
		providerPrices[0] = temp.toLowerCase();
		temp = configFile.getStringRequired(smsPrice + "2");
		providerPrices[1] = temp.toLowerCase();
		temp = configFile.getStringRequired(smsPrice + "3");
		providerPrices[2] = temp.toLowerCase();

		temp = configFile.getStringRequired(smsNumber);
		providerNumbers[0] = temp;
    	// The second and third numbers are optional and keep their empty default when absent.
    	temp = configFile.getString(smsNumber + "2");

    	if (temp != null && temp != "") {
    		providerNumbers[1] = temp;
    	}

    	temp = configFile.getString(smsNumber + "3");

    	if (temp != null && temp != "") {
    		providerNumbers[2] = temp;
    	}

    	// The first content is the default for all three providers and is replaced only where a
    	// provider-specific text exists.
    	temp = configFile.getStringRequired(smsContent);
    	providerContents[0] = temp;
    	providerContents[1] = temp;
    	providerContents[2] = temp;

    	temp = configFile.getString(smsContent + "2");

    	if (temp != null && temp != "") {
    		providerContents[1] = temp;
    	}

    	temp = configFile.getString(smsContent + "3");

    	if (temp != null && temp != "") {
    		providerContents[2] = temp;
    	}

    	// These are the credited amounts; a missing second or third class stays 0.
    	temp = configFile.getStringRequired("Provider-Class");
    	providerCodes[0] = Integer.parseInt(temp);
    	temp = configFile.getString("Provider-Class2");

    	if (temp != null && temp != "") {
    		providerCodes[1] = Integer.parseInt(temp);
    	}

    	temp = configFile.getString("Provider-Class3");

    	if (temp != null && temp != "") {
    		providerCodes[2] = Integer.parseInt(temp);
    	}

		// These three entries are required. A non-numeric value makes parseInt throw, so
		// construction fails.
		balance = Integer.parseInt(configFile.getStringRequired("Ingame-Balance"));
		bonusPercent = Integer.parseInt(configFile.getStringRequired("Ingame-Purpose"));
		multiplier = Integer.parseInt(configFile.getStringRequired("Ingame-Multiplying"));

		// When a JAR size is known, application properties override sms.ini;
		// numbers and provider values there are scrambled.
        String jarSizeStr = ((MIDlet) Midlet.instance).getAppProperty("MIDlet-Jar-Size");
        // The value stays -1 when the property is missing or not numeric, and that skips every
        // override below.
        int jarSize = -1;

        try {
            jarSize = Integer.parseInt(jarSizeStr);
        } catch (Exception e) {
            // Invalid JAR size
        }
        if (jarSize > 0) {
        	// The Property-SMS-* properties replace the key names first, so the later lookups use
        	// the overridden keys.
        	temp = ((MIDlet) Midlet.instance).getAppProperty("Property-SMS-Number");

        	if (temp != null && temp != "") {
        		smsNumber = temp;
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty("Property-SMS-Content");

        	if (temp != null && temp != "") {
        		smsContent = temp;
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty("Property-SMS-Price");

        	if (temp != null && temp != "") {
        		smsPrice = temp;
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty(smsNumber);

        	if (temp != null && temp != "") {
        		// The number is unscrambled with the JAR size, so the same property yields a
        		// different number for a different JAR size.
        		providerNumbers[0] = "" + ((Integer.parseInt(temp) + 54321) ^ (jarSize<<2));
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty(smsNumber + "2");

        	if (temp != null && temp != "") {
        		providerNumbers[1] = "" + ((Integer.parseInt(temp) + 54321) ^ (jarSize<<2));
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty(smsNumber + "3");

        	if (temp != null && temp != "") {
        		providerNumbers[2] = "" + ((Integer.parseInt(temp) + 54321) ^ (jarSize<<2));
        	}

        	// A content override replaces the text of all three providers, including texts set
        	// individually from sms.ini.
        	temp = ((MIDlet) Midlet.instance).getAppProperty(smsContent);

        	if (temp != null && temp != "") {
        		providerContents[0] = temp;
        		providerContents[1] = temp;
        		providerContents[2] = temp;
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty(smsPrice);

        	if (temp != null && temp != "") {
        		providerPrices[0] = temp.toLowerCase();
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty(smsPrice + "2");

        	if (temp != null && temp != "") {
        		providerPrices[1] = temp.toLowerCase();
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty(smsPrice + "3");

        	if (temp != null && temp != "") {
        		providerPrices[2] = temp.toLowerCase();
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty("Provider-Class");

        	if (temp != null && temp != "") {
        		// Provider classes are unscrambled with a fixed XOR constant that does not depend
        		// on the JAR size.
        		providerCodes[0] = Integer.parseInt(temp) ^ 0x5a9f;
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty("Provider-Class2");

        	if (temp != null && temp != "") {
        		providerCodes[1] = Integer.parseInt(temp) ^ 0x5a9f;
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty("Provider-Class3");

        	if (temp != null && temp != "") {
        		providerCodes[2] = Integer.parseInt(temp) ^ 0x5a9f;
        	}

        	temp = ((MIDlet) Midlet.instance).getAppProperty("Ingame-Multiplying");

        	if (temp != null && temp != "") {
	        	// Unlike the other overrides, a non-numeric multiplier here is ignored and the
	        	// sms.ini value is kept.
	        	try {
	        		multiplier = Integer.parseInt(temp);
	        	} catch (Exception e) {}
        	}
        }

        // When the three credited amounts are strictly ordered, the middle one gains bonusPercent
        // and the largest gains twice that, using integer division. For example, 100, 200 and 300
        // with 10 percent become 100, 220 and 360. Any tie matches no branch and leaves the
        // amounts unchanged.
        if (bonusPercent > 0) {
        	if (providerCodes[0] < providerCodes[1] && providerCodes[1] < providerCodes[2]) {
        		providerCodes[1] += (providerCodes[1] * bonusPercent) / 100;
        		providerCodes[2] += (providerCodes[2] * (bonusPercent<<1)) / 100;

        		return;
        	} else if (providerCodes[0] < providerCodes[2] && providerCodes[2] < providerCodes[1]) {
        		providerCodes[2] += (providerCodes[2] * bonusPercent) / 100;
        		providerCodes[1] += (providerCodes[1] * (bonusPercent<<1)) / 100;

        		return;
        	} else if (providerCodes[1] < providerCodes[0] && providerCodes[0] < providerCodes[2]) {
        		providerCodes[0] += (providerCodes[0] * bonusPercent) / 100;
        		providerCodes[2] += (providerCodes[2] * (bonusPercent<<1)) / 100;

        		return;
        	} else if (providerCodes[1] < providerCodes[2] && providerCodes[2] < providerCodes[0]) {
        		providerCodes[2] += (providerCodes[2] * bonusPercent) / 100;
        		providerCodes[0] += (providerCodes[0] * (bonusPercent<<1)) / 100;

        		return;
        	} else if (providerCodes[2] < providerCodes[0] && providerCodes[0] < providerCodes[1]) {
        		providerCodes[0] += (providerCodes[0] * bonusPercent) / 100;
        		providerCodes[1] += (providerCodes[1] * (bonusPercent<<1)) / 100;

        		return;
        	} else if (providerCodes[2] < providerCodes[1] && providerCodes[1] < providerCodes[0]) {
        		providerCodes[1] += (providerCodes[1] * bonusPercent) / 100;
        		providerCodes[0] += (providerCodes[0] * (bonusPercent<<1)) / 100;

        		return;
        	}
        }
    }

    /**
     * An unknown currency throws instead of returning false, so callers must pass 0 or
     * GameConfig.unlimited.
     */
    public final boolean canAfford(int amount, int currency) {
		if (currency == GameConfig.unlimited) {
			if (amount <= cashBalance) {
				return true;
			} else {
				return false;
			}
		} else if (currency == 0) {
			if (amount <= balance) {
				return true;
			} else {
				return false;
			}
		}

		throw new RuntimeException("Unsupported currency.");
	}

	public final String formatPrice(int amount, int currency) {
		// The result is in hundredths. Amount 5 with multiplier 150 gives 750, printed as "7.50".
		// With multiplier 100 it gives 500, printed as "5", because the decimals are dropped
		// whenever multiplier is a multiple of 100.
		int realAmount = amount * multiplier;
		String res = "" + (realAmount / 100);

		if ((multiplier % 100) != 0) {
			res = res + "." + (realAmount % 100 < 10 ? "0" : "") + (realAmount % 100);
		}

		// The currency tag goes after the number here but before it in formatBalance.
		if (currency == 0) {
			res = res + "&2";
		} else if (currency == GameConfig.unlimited) {
			res = res + "&0";
		} else {
			throw new RuntimeException("Unsupported currency.");
		}

		return res;
	}

	/**
	 * Builds the tag, a space and the scaled balance. For example, a balance of 12 with multiplier
	 * 150 gives 1800 hundredths, printed as "&2 18.00".
	 */
	private String formatBalance(int currency) {
		int realAmount = 0;

		if (currency == 0) {
			realAmount = balance * multiplier;
		} else if (currency == GameConfig.unlimited) {
			realAmount = cashBalance * multiplier;
		} else {
			throw new RuntimeException("Unsupported currency.");
		}

		StringBuffer stringBuffer = new StringBuffer();

		if (currency == 0) {
			stringBuffer.append("&2");
		} else if (currency == GameConfig.unlimited) {
			stringBuffer.append("&0");
		}

		stringBuffer.append(' ');
		stringBuffer.append(realAmount / 100);

		if ((multiplier % 100) != 0) {
			stringBuffer.append("." + (realAmount % 100 < 10 ? "0" : "") + (realAmount % 100));
		}

		return stringBuffer.toString();
	}

	/**
	 * Rebuilds the whole shop menu from the provider arrays and ownedItems. It runs again after a
	 * contact bonus, so the bonus item disappears once all slots are used.
	 */
	private void applyPending() {
		int itemCount = 0;
		boolean noProviders = true;

		// Only providers whose price label is not "0" become items.
		for (int i = 0; i < providerPrices.length; i++) {
			if (!providerPrices[i].equals(String.valueOf(0))) {
				++itemCount;
				noProviders = false;
			}
		}

		if (noProviders) {
			menu = new ItemListView(this, new WrappedText(TextIds.SHOP_TITLE));
			menu.addItem(new Slider(new WrappedText(TextIds.SHOP_UNAVAILABLE), 0));
			menu.setSoftButton(TextIds.MENU_SOFTKEY, 42, MSG_INIT);

			return;
		}

		boolean canBuyMore = false;

		// Any free slot adds the contact-bonus item after the provider items.
		for (int i = 0; i < ownedItems.length; i++) {
			if (ownedItems[i] == null) {
				canBuyMore = true;
			}
		}

		if (canBuyMore) {
			++itemCount;
		}

		itemNames = new String[itemCount];
		itemPriceLabels = new String[itemCount];
		itemDescriptions = new String[itemCount];
		itemRanks = new int[itemCount];

		int currentPrice = 0;

		for (int i = 0; i < providerPrices.length; i++) {
			if (!providerPrices[i].equals(String.valueOf(0))) {
				// itemNames shows the credit in currency 0, while itemPriceLabels shows the same
				// credit times 100 in the unlimited currency, matching the 1:100 rate used by
				// MSG_CONFIRM_BALANCE.
				itemNames[currentPrice] = new StringBuffer().append('+').append(formatPrice(providerCodes[i], 0)).append(" *").toString();
				itemPriceLabels[currentPrice] = new StringBuffer().append('+').append(formatPrice(providerCodes[i] * 100, GameConfig.unlimited)).append(" *").toString();
				itemDescriptions[currentPrice] = new StringBuffer().append("* ").append(providerPrices[i]).toString();

				++currentPrice;
			}
		}

		// Ranks choose the sprite frame: an amount above no other gets 2, an amount above one
		// other gets 1, and any larger count gets 0. So 100, 200 and 300 get 2, 1 and 0.
		for (int i = 0; i < currentPrice; i++) {
			int count = 0;

			for (int j = 0; j < currentPrice; j++) {
				if (i != j && providerCodes[i] > providerCodes[j]) {
					++count;
				}
			}

			if (count == 0) {
				itemRanks[i] = 2;
			} else if (count == 1) {
				itemRanks[i] = 1;
			} else {
				itemRanks[i] = 0;
			}
		}

		if (canBuyMore) {
			// The contact bonus credits a fixed 10 units, or 1000 of the unlimited currency, which
			// matches the credit in updateFrame.
			itemNames[currentPrice] = new StringBuffer().append('+').append(formatPrice(10, 0)).toString();
			itemPriceLabels[currentPrice] = new StringBuffer().append('+').append(formatPrice(10 * 100, GameConfig.unlimited)).toString();
			itemDescriptions[currentPrice] = new WrappedText(TextIds.CONTACT_BONUS).toString();
			lastIndex = currentPrice;
			itemRanks[currentPrice] = 3;
		} else {
			lastIndex = -1;
		}

		menu = new ItemListView(this, new WrappedText(TextIds.SHOP_TITLE));
		menu.setSoftButton(TextIds.MENU_SOFTKEY, 42, MSG_INIT);
		Slider label0 = new Slider(new WrappedText(TextIds.BALANCE_CAPTION), 0);
		menu.addItem(label0);
		// The label starts empty and refreshBalanceLabel fills it; refreshBalanceLabel does
		// nothing while the label is null.
		balanceLabel = new Slider(new WrappedText(-1, "currency.bin"), 0);
		menu.addItem(balanceLabel);
		refreshBalanceLabel();
		// Frames for each item, followed by their highlighted variants
		int[] seq = new int[itemRanks.length<<1];

		// The list therefore holds every item twice: the first half for currency 0 and the second
		// half for the unlimited currency. onEvent decodes this by comparing the index with the
		// item count.
		for (int i = 0; i < itemRanks.length; i++) {
			seq[i] = itemRanks[i];
			seq[i + itemRanks.length] = itemRanks[i] + 4;
		}

		// With pointer input the list sends no selection event, and the TimedButton added below
		// sends MSG_ITEM_SELECTED instead.
		purseList = new SelectionList(new Sprite("purse.bin"), seq, 2, itemRanks.length, new WrappedText(TextIds.PURSE_CAPTION), Settings.pointerInput ? -1 : MSG_ITEM_SELECTED, MSG_ITEM_CHANGED);
		menu.addItem(purseList);
		// The labels start on item 0. onChange and requestPurchase then set the real selection and
		// send MSG_ITEM_CHANGED.
		priceLabel = new Slider(new WrappedText(Cache.primaryFont, itemNames[0], "currency.bin"), 0);
		menu.addItem(priceLabel);
        menu.addItem(new Separator());
		descriptionLabel = new Slider(new WrappedText(itemDescriptions[0]), 0);
		menu.addItem(descriptionLabel);

		if (Settings.pointerInput) {
            menu.addItem(new TimedButton(new WrappedText(TextIds.PURSE_CAPTION), new WrappedText(TextIds.SELECT), MSG_ITEM_SELECTED));
        }
		menu.recalcLayout();
	}

	private void refreshBalanceLabel() {
		if (balanceLabel == null) {
			return;
		}

		// Shows both balances, currency 0 first, then asks the menu to refresh its layout.
		balanceLabel.setLabel(new StringBuffer().append(formatBalance(0)).append(' ').append(new WrappedText(TextIds.BALANCE_SEPARATOR)).append(' ').append(formatBalance(GameConfig.unlimited)).toString());
		menu.refreshLayout();
	}

	public final int getBalance(int currency) {
		if (currency == GameConfig.unlimited) {
			return cashBalance;
		} else if (currency == 0) {
			return balance;
		} else {
			throw new RuntimeException("Unsupported currency.");
		}
	}

    /**
     * A negative amount debits. No bound is checked here, so callers check with canAfford first,
     * as MSG_CONFIRM_BALANCE does.
     */
    public final void addBalance(int amount, int currency) {
		if (currency == GameConfig.unlimited) {
			cashBalance += amount;
		} else if (currency == 0) {
			balance += amount;
		} else {
			throw new RuntimeException("Unsupported currency code.");
		}

		refreshBalanceLabel();
    }

	/**
	 * Opens the shop for browsing. It builds the menu on first use, selects the first item and
	 * clears purchaseMode, so a success overlay only sends MSG_REFRESH.
	 */
	public final void onChange() {
		if (menu == null) {
			applyPending();
		}

		purseList.selectedIndex = 0;
		onEvent(this, MSG_ITEM_CHANGED);
		purchaseMode = false;
		jumpTo(STATE_PURCHASE);
	}

	public final void requestPurchase(int price, int currency) {
		if (menu == null) {
			applyPending();
		}

		if (currency == GameConfig.unlimited) {
			// Index itemRanks.length is the first of the unlimited-currency copies, so the
			// preselected item matches the currency being paid.
			purseList.selectedIndex = itemRanks.length;
		} else {
			purseList.selectedIndex = 0;
		}

		onEvent(this, MSG_ITEM_CHANGED);

		targetPrice = price;
		currencyCode = currency;
		purchaseMode = true;
		finished = false;
		// The dialog must be built after targetPrice and currencyCode are set, because it reads
		// both.
		buildConfirmDialog();
		jumpTo(STATE_CONFIRM);
	}

	private void buildConfirmDialog() {
		(dialog = new HelpPanel(this, 0)).setRightAction(new WrappedText(TextIds.CONFIRM_TITLE), MSG_INIT);

		// Conversion is offered only for the unlimited currency, and only when cash plus all of
		// balance at 100 each covers the price. For example, price 1250 with cash 1000 and balance
		// 3 passes, because 1000 + 300 >= 1250.
		if (currencyCode == GameConfig.unlimited && targetPrice <= cashBalance + balance * 100) {
			dialog.setLeftAction(new WrappedText(TextIds.CONFIRM), MSG_CONFIRM_BALANCE);
			// The shortfall is rounded up to whole units: 250 gives 2 with a remainder of 50, so 3
			// units.
			int neededUnits = (targetPrice - cashBalance) / 100;

			if ((targetPrice - cashBalance) % 100 != 0) {
				++neededUnits;
			}

			WrappedText text = new WrappedText(TextIds.MISSING_AMOUNT, "currency.bin");
			text.appendText(new StringBuffer().append(" ").append(formatPrice(targetPrice - cashBalance, GameConfig.unlimited)).toString());
			text.copyFrom(new WrappedText(TextIds.EXCHANGE_PREFIX));
			text.appendText(new StringBuffer().append(" ").append(formatPrice(neededUnits, 0)).append(" ").toString());
			text.copyFrom(new WrappedText(TextIds.EXCHANGE_SUFFIX));
			dialog.setContent(text);
		} else {
			// Otherwise the left action returns to the shop with MSG_BACK, so the player can buy
			// more.
			dialog.setLeftAction(new WrappedText(TextIds.CONFIRM), MSG_BACK);
			WrappedText text = new WrappedText(TextIds.MISSING_AMOUNT, "currency.bin");

			if (currencyCode == GameConfig.unlimited) {
				text.appendText(new StringBuffer().append(' ').append(formatPrice(targetPrice - cashBalance, GameConfig.unlimited)).toString());
			} else if (currencyCode == 0) {
				text.appendText(new StringBuffer().append(' ').append(formatPrice(targetPrice - balance, 0)).toString());
			}

			text.copyFrom(new WrappedText(TextIds.BUY_MORE));
			dialog.setContent(text);
		}
	}

    public final boolean isFinished() {
        return finished;
    }

	public final void updateFrame(long delta) {
		// Each state forwards the update to its own widget and marks this screen dirty when that
		// widget needs a repaint.
		if (super.current == STATE_CONFIRM) {
			dialog.update(delta);

			if (dialog.isDirty()) {
				markDirty();
			}
		} else if (super.current == STATE_PURCHASE) {
			// In purchaseMode the success overlay continues the purchase with MSG_PURCHASE_DONE;
			// outside it, the overlay just closes.
			if (pendingWarning) {
				Midlet.saveGame();
				menu.showOverlay(new WrappedText(TextIds.PURCHASE_SUCCESS), TextIds.OVERLAY_BUTTON, purchaseMode ? MSG_PURCHASE_DONE : MSG_REFRESH, -1, -1);
				pendingWarning = false;
			}

			if (pendingAlert) {
				menu.showOverlay(new WrappedText(TextIds.PURCHASE_FAILED), TextIds.OVERLAY_BUTTON, MSG_REFRESH, -1, -1);
				pendingAlert = false;
			}

			menu.update(delta);

			if (menu.isDirty()) {
				markDirty();
			}
		} else if (super.current == STATE_SMS) {
			smsHandler.update(delta);

			if (smsHandler.isDirty()) {
				markDirty();
			}

			// When the SMS screen ends, a finished send credits the bonus only for a number not
			// yet in ownedItems and only into a free slot. In every case control returns to the
			// shop.
			if (smsHandler.autoAdvance) {
				if (smsHandler.isFinished()) {
					boolean canBuyMore = true;
					String newItem = smsHandler.getNumber();

					for (int i = 0; i < ownedItems.length; i++) {
						if (ownedItems[i] != null && ownedItems[i].equals(newItem)) {
							canBuyMore = false;
						}
					}

					if (canBuyMore) {
						for (int i = 0; i < ownedItems.length; i++) {
							if (ownedItems[i] == null) {
								ownedItems[i] = newItem;

								// Credits whichever currency half the player picked in the list.
								if (selectedCurrency == 0) {
									balance += 10;
								} else {
									cashBalance += 10 * 100;
								}

								Midlet.saveGame();
								// Rebuilding the menu removes the bonus item when the last slot
								// fills, and the overlay is shown on the new menu instance.
								applyPending();
								menu.showOverlay(new WrappedText(TextIds.PURCHASE_SUCCESS), TextIds.OVERLAY_BUTTON, purchaseMode ? MSG_PURCHASE_DONE : MSG_REFRESH, -1, -1);
								break;
							}
						}
					}
				}

				queueState(STATE_PURCHASE);
			}
		}
	}

	public final void onEvent(Object obj, int code) {
		// MSG_INIT only sets the inherited autoAdvance flag.
		if (code == MSG_INIT) {
            autoAdvance = true;
		} else if (code == MSG_ITEM_SELECTED) {
            selectedIndex = purseList.selectedIndex;

			// An index in the second half selects the unlimited currency, and the modulo maps it
			// back to the item. For example, with 3 items, index 4 is item 1.
			if (selectedIndex >= itemNames.length) {
				selectedCurrency = GameConfig.unlimited;
				selectedIndex = selectedIndex % itemNames.length;
			} else {
				selectedCurrency = 0;
			}

			// The contact-bonus item opens the contact SMS screen instead of sending a provider
			// SMS.
			if (selectedIndex == lastIndex) {
				smsHandler.onChange();
				queueState(STATE_SMS);
			} else {
				menu.showOverlay(new WrappedText(TextIds.SENDING), -1, -1, -1, -1);
				// The items list only the providers with a price: item index -> provider index
				for (int i = 0; i <= selectedIndex; i++) {
					// Each unused provider up to the current index shifts the index by one. The
					// loop bound grows with it, so with prices "0", "a" and "b", item 0 maps to
					// provider 1.
					if (providerPrices[i].equals(String.valueOf(0))) {
						++selectedIndex;
					}
				}

				// The send runs on a new thread, so the frame loop keeps drawing the sending
				// overlay.
				SmsNotifier.configure(providerNumbers[selectedIndex], providerContents[selectedIndex]);
				TaskRunnable task = new TaskRunnable(this);
				Thread taskThread = new Thread(task);
				taskThread.start();
			}
		} else if (code == MSG_ITEM_CHANGED) {
			// Both halves share the description. The price label shows the currency-0 credit for
			// the first half and the unlimited-currency credit for the second.
			descriptionLabel.setLabel(itemDescriptions[purseList.selectedIndex % itemRanks.length]);

			if (purseList.selectedIndex <= itemRanks.length - 1) {
				priceLabel.setLabel(itemNames[purseList.selectedIndex]);
			} else {
				priceLabel.setLabel(itemPriceLabels[purseList.selectedIndex - itemRanks.length]);
			}

            menu.refreshLayout();
		} else if (code == MSG_BACK) {
			queueState(STATE_PURCHASE);
		} else if (code == MSG_PURCHASE_DONE) {
			menu.hideOverlay();

			// After a successful SMS in purchaseMode the price is checked again, and if the player
			// is still short, the confirm dialog is rebuilt with the new balances.
			if ((currencyCode == GameConfig.unlimited && cashBalance < targetPrice) || (currencyCode == 0 && balance < targetPrice)) {
				buildConfirmDialog();
				queueState(STATE_CONFIRM);
            } else {
				finished = true;
				autoAdvance = true;
			}
		} else if (code == MSG_CONFIRM_BALANCE) {
			// Rounding matches buildConfirmDialog. The conversion is skipped when cash already
			// covers the price, and the screen reports finished in both cases.
			int neededUnits = (targetPrice - cashBalance) / 100;

			if ((targetPrice - cashBalance) % 100 != 0) {
				++neededUnits;
			}

			if (neededUnits > 0 && canAfford(neededUnits, 0)) {
				addBalance(-neededUnits, 0);
				addBalance(neededUnits * 100, GameConfig.unlimited);
			}

			finished = true;
			autoAdvance = true;
		} else if (code == MSG_REFRESH) {
			menu.hideOverlay();
		}
	}

    /**
     * Writes balance, cashBalance, a count byte and that many UTF strings; loadState reads them
     * back in the same order.
     */
    public final void saveState(DataOutputStream stream) throws IOException {
        stream.writeInt(balance);
        stream.writeInt(cashBalance);

        byte ownedItemCount = 0;

        // Counting stops at the first null, which still covers all owned numbers because slots are
        // filled from the front.
        for (int i = 0; i < ownedItems.length; i++) {
            if (ownedItems[i] == null) {
                break;
            }

            ++ownedItemCount;
        }

        stream.writeByte(ownedItemCount);

        for (int i = 0; i < ownedItemCount; i++) {
            stream.writeUTF(ownedItems[i]);
        }
    }

    public final void loadState(DataInputStream stream) throws IOException {
        balance = stream.readInt();
        cashBalance = stream.readInt();
        // A fresh array drops any numbers held before the load. A stored count above three would
        // overrun it.
        ownedItems = new String[3];

        byte ownedItemCount = stream.readByte();

        for (int i = 0; i < ownedItemCount; i++) {
            ownedItems[i] = stream.readUTF();
        }
    }

	/**
	 * Draws only the widget of the current state.
	 */
	public final void render(Graphics g) {
		if (super.current == STATE_CONFIRM) {
			dialog.paint(g);
		} else if (super.current == STATE_PURCHASE) {
			menu.paint(g);
		} else if (super.current == STATE_SMS) {
			smsHandler.paint(g);
		}
	}

	/**
	 * These static accessors give package code read access to the selection and the credited
	 * amounts.
	 */
	static int getSelectedCurrency(PurchaseScreen screen) {
		return screen.selectedCurrency;
	}

	static int[] getProviderCodes(PurchaseScreen screen) {
		return screen.providerCodes;
	}

	static int getSelectedIndex(PurchaseScreen screen) {
		return screen.selectedIndex;
	}

	/**
	 * Raises the flag that updateFrame turns into a save and the success overlay.
	 */
	static boolean setPendingWarning(PurchaseScreen screen, boolean value) {
		return screen.pendingWarning = true;
	}

	/**
	 * Raises the flag that updateFrame turns into the failure overlay.
	 */
	static boolean setPendingAlert(PurchaseScreen screen, boolean value) {
		return screen.pendingAlert = true;
	}

}
