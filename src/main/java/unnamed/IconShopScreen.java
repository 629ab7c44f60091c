/*
 * Runs the in-game shop and management menus as one state machine layered over the game map. The
 * entry is a 3x3 icon grid; each slot opens a sub-screen for the session, goal report, parties,
 * timed boosts, wall upgrade, entrance price, statistics, quit or currency exchange. updateFrame
 * and render switch on the inherited current state and forward to whichever view owns it. Widgets
 * report back through onEvent with the command codes below, and onEvent builds sub-menus and
 * queues state changes. A purchase the player cannot afford is sent to the PurchaseScreen
 * singleton in STATE_CONFIRM; when that screen advances, updateFrame uses the previous state to
 * decide which pending purchase to finish.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Implements Listener so that every menu, grid and button built here can pass this object as its
 * listener and report back through onEvent with one of the CMD_ codes.
 */
public final class IconShopScreen extends AnimatedWidget implements Listener {
    /**
     * Counter used only by the static block to number the states one after another, so STATE_MAIN
     * is 0 and STATE_VISITORS is 9; moving an assignment there renumbers every later state.
     */
    private static int stateCount;
    private static int STATE_MAIN;
    private static int STATE_SESSION;
    private static int STATE_REPORT;
    private static int STATE_PARTIES;
    private static int STATE_BUY;
    private static int STATE_CONFIRM;
    private static int STATE_UPGRADE;
    private static int STATE_PRICES;
    private static int STATE_STATS;
    private static int STATE_VISITORS;
    /**
     * Counter used the same way for command codes: CMD_NONE is 0 and CMD_VISITOR_PICK is 12, so
     * each code stays distinct from every other.
     */
    private static int constCount;
    private static final int CMD_NONE;
    private static final int CMD_ICON_SELECT;
    private static final int CMD_NEXT;
    private static final int CMD_BACK;
    private static final int CMD_BOOST_CHANGED;
    private static final int CMD_BUY;
    private static final int CMD_BUY_DONE;
    private static final int CMD_SET_PRICE;
    private static final int CMD_UPGRADE;
    private static final int CMD_UPGRADE_DONE;
    private static final int CMD_CONFIRM;
    private static final int CMD_SET_PRICE_DONE;
    private static final int CMD_VISITOR_PICK;
    /**
     * Map shared with every sub-screen; it is updated and drawn beneath each menu state, and the
     * constructor also stores the session screen on it.
     */
    private GameMap game;
    /**
     * Built only by buildMainMenu, so that method must run before updateFrame or render reach
     * STATE_MAIN.
     */
    private ItemListView mainMenu;
    // caption text ids shown for each slot of the main menu grid
    private int[] iconIds;
    /**
     * Caption under the grid, created only for key input; CMD_ICON_SELECT is wired only in that
     * case, so the pointer path never touches this null field.
     */
    private Slider iconLabel;
    /**
     * Created once in the constructor and kept for the screen's lifetime, because its unlocks are
     * what save and load persist and the parties screen is built around it.
     */
    private SessionScreen sessionScreen;
    private ItemListView reportMenu;
    /**
     * Replaced with a fresh PackEditorScreen on each visit to slot 2.
     */
    private PackEditorScreen partiesScreen;
    /**
     * Built once, on the first visit to slot 3; iconList, bonusLabel, durationLabel,
     * boostNameLabel and priceLabel all live inside it and are refreshed by CMD_BOOST_CHANGED.
     */
    private ItemListView buyMenu;
    /**
     * Its selected index, 0 to 2, is the boost index into the Levels.boost tables, both when
     * buying at once and when a deferred purchase completes.
     */
    private ItemSelector iconList;
    private TextSprite bonusLabel;
    private TextSprite durationLabel;
    private Slider boostNameLabel;
    private Slider priceLabel;
    /**
     * Rebuilt on each visit so the next size and cost reflect the wall's current level.
     */
    private ItemListView upgradeMenu;
    private ItemListView pricesMenu;
    /**
     * Its index picks a column of Levels.entranceFees for the current level when CMD_SET_PRICE
     * arrives.
     */
    private SelectorWidget priceChoice;
    private ItemListView statsMenu;
    /**
     * Built once; later calls to buildVisitorsMenu only refresh balanceText.
     */
    private ItemListView visitorsMenu;
    private Slider balanceText;
    /**
     * Index into Levels.exchangeAmounts picked in the exchange menu; it is kept in a field so
     * purchaseIcon can run again with the same amount after a deferred purchase completes.
     */
    private int selectedIndex;
    /**
     * Set only by the quit slot and cleared by onChange; the owner reads it through isFinished.
     */
    private boolean finished;

    static {
        stateCount = 0;
        STATE_MAIN = stateCount++;
        STATE_SESSION = stateCount++;
        STATE_REPORT = stateCount++;
        STATE_PARTIES = stateCount++;
        STATE_BUY = stateCount++;
        STATE_CONFIRM = stateCount++;
        STATE_UPGRADE = stateCount++;
        STATE_PRICES = stateCount++;
        STATE_STATS = stateCount++;
        STATE_VISITORS = stateCount++;
        constCount = 0;
        CMD_NONE = constCount++;
        CMD_ICON_SELECT = constCount++;
        CMD_NEXT = constCount++;
        CMD_BACK = constCount++;
        CMD_BOOST_CHANGED = constCount++;
        CMD_BUY = constCount++;
        CMD_BUY_DONE = constCount++;
        CMD_SET_PRICE = constCount++;
        CMD_UPGRADE = constCount++;
        CMD_UPGRADE_DONE = constCount++;
        CMD_CONFIRM = constCount++;
        CMD_SET_PRICE_DONE = constCount++;
        CMD_VISITOR_PICK = constCount++;
    }

    /**
     * All references start out null, and each sub-menu is created when its slot is first chosen;
     * only the session screen is built here, and it is handed to the map at once.
     */
    public IconShopScreen(GameMap map) {
        this.game = null;
        this.mainMenu = null;
        // Order must match the slot numbers in the CMD_NEXT switch: slot 0 is the session, 7 is
        // quit and 8 is the exchange, and CMD_ICON_SELECT indexes this array by slot.
        this.iconIds = new int[]{Ids.SESSION_TITLE, Ids.REPORT_TITLE, Ids.SCAN_TITLE, Ids.BOOSTS_TITLE, Ids.UPGRADE_TITLE, Ids.PRICES_TITLE, Ids.STATS_TITLE, Ids.QUIT_TITLE, Ids.EXCHANGE_TITLE};
        this.iconLabel = null;
        this.sessionScreen = null;
        this.reportMenu = null;
        this.partiesScreen = null;
        this.buyMenu = null;
        this.iconList = null;
        this.bonusLabel = null;
        this.durationLabel = null;
        this.boostNameLabel = null;
        this.priceLabel = null;
        this.upgradeMenu = null;
        this.pricesMenu = null;
        this.priceChoice = null;
        this.statsMenu = null;
        this.visitorsMenu = null;
        this.balanceText = null;
        this.selectedIndex = 0;
        this.finished = false;
        this.game = map;
        this.sessionScreen = new SessionScreen(map);
        map.sessionScreen = this.sessionScreen;
    }

    /**
     * Delegates to the session screen so its locks are reset without entering STATE_SESSION.
     */
    public final void refreshSession() {
        this.sessionScreen.resetLocks();
    }

    /**
     * Guarded by the null check, so calling it again keeps the existing grid and its current
     * selection.
     */
    public final void buildMainMenu() {
        if (this.mainMenu == null) {
            this.mainMenu = new ItemListView(this, new WrappedText(Ids.MAIN_TITLE));
            this.mainMenu.setSoftButton(Ids.SOFTKEY_EXIT, 42, CMD_NONE);
            // Nine sprite-sheet frames, one per grid slot, in the same slot order as iconIds.
            final int[] frames = new int[]{18, 13, 15, 16, 20, 14, 12, 19, 17};
            // With pointer input the grid sends no selection-change command (-1) and no caption is
            // added; with keys each focus move sends CMD_ICON_SELECT to update the caption slider
            // added below.
            if (Settings.pointerInput) {
                this.mainMenu.addItem(new SlotGrid(new Sprite("first_icon_pack.bin"), frames, 3, 3, new WrappedText(Ids.SOFTKEY_SELECT), CMD_NEXT, -1));
            }
            else {
                this.mainMenu.addItem(new SlotGrid(new Sprite("first_icon_pack.bin"), frames, 3, 3, new WrappedText(Ids.SOFTKEY_SELECT), CMD_NEXT, CMD_ICON_SELECT));
                this.mainMenu.addItem(this.iconLabel = new Slider(new WrappedText(this.iconIds[0]), 0));
            }
            // Layout is computed once, after every item has been added.
            this.mainMenu.recalcLayout();
        }
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Advances only the view that owns the current state. Menus drawn over the map also update the
     * map and mark the screen dirty every frame, because the map keeps animating behind them; the
     * session and parties screens mark it dirty only when they report themselves dirty.
     */
    protected final void updateFrame(final long eventTime) {
        if (super.current == IconShopScreen.STATE_MAIN) {
            this.mainMenu.update(eventTime);
            this.game.update(eventTime);
            this.markDirty();
        }
        else if (super.current == IconShopScreen.STATE_SESSION) {
            this.sessionScreen.update(eventTime);
            if (this.sessionScreen.isDirty()) {
                this.markDirty();
            }
            // The session screen sets autoAdvance when it closes. If it also reports finished,
            // this whole screen advances and the return skips queueing; otherwise control goes
            // back to the main grid.
            if (this.sessionScreen.autoAdvance) {
                if (this.sessionScreen.isFinished()) {
                    this.autoAdvance = true;
                    return;
                }
                this.queueState(IconShopScreen.STATE_MAIN);
            }
        }
        else if (super.current == IconShopScreen.STATE_UPGRADE) {
            this.upgradeMenu.update(eventTime);
            this.game.update(eventTime);
            this.markDirty();
        }
        else if (super.current == IconShopScreen.STATE_PARTIES) {
            this.partiesScreen.update(eventTime);
            if (this.partiesScreen.isDirty()) {
                this.markDirty();
            }
            // Same exit rule as the session screen, except that the parties screen exposes
            // finished as a field.
            if (this.partiesScreen.autoAdvance) {
                if (this.partiesScreen.finished) {
                    this.autoAdvance = true;
                    return;
                }
                this.queueState(IconShopScreen.STATE_MAIN);
            }
        }
        else if (super.current == IconShopScreen.STATE_BUY) {
            this.buyMenu.update(eventTime);
            this.game.update(eventTime);
            this.markDirty();
        }
        else if (super.current == IconShopScreen.STATE_CONFIRM) {
            // PurchaseScreen is a shared singleton, so only its autoAdvance and isFinished tell
            // whether the pending purchase went through; previous records which menu asked for it.
            final PurchaseScreen instance;
            (instance = PurchaseScreen.getInstance()).update(eventTime);
            final PurchaseScreen purchase = instance;
            if (instance.autoAdvance) {
                if (this.previous == IconShopScreen.STATE_BUY) {
                    if (purchase.isFinished()) {
                        // Reads the boost index again from iconList, which still holds the choice
                        // that led to the purchase request in CMD_BUY.
                        final int selectedIndex = this.iconList.getSelectedIndex();
                        PurchaseScreen.getInstance().addBalance(-Levels.boostPrices[selectedIndex], Levels.boostCurrencies[selectedIndex]);
                        // Minutes become milliseconds here; for example, a 5-minute boost runs for
                        // 5 * 60000 = 300000 ms.
                        this.game.startEffect(selectedIndex, Levels.boostMinutes[selectedIndex] * 60000L, Levels.boostBonuses[selectedIndex]);
                        this.buyMenu.showOverlay(new WrappedText(Ids.MSG_BOOST_STARTED), Ids.SOFTKEY_OK, IconShopScreen.CMD_BUY_DONE, -1, -1);
                    }
                    // Returns to the boost menu whether or not the purchase completed, so the
                    // player can pick again.
                    this.queueState(IconShopScreen.STATE_BUY);
                }
                else if (this.previous == IconShopScreen.STATE_UPGRADE) {
                    if (purchase.isFinished()) {
                        // Actor 0 of the map is treated as the Wall in this branch and in slot 4
                        // and CMD_UPGRADE alike.
                        final Wall path = (Wall)this.game.getActor(0);
                        final int price = path.getNextCost();
                        final int currency;
                        if (purchase.canAfford(price, currency = path.getNextCurrency())) {
                            purchase.addBalance(-price, currency);
                        }
                        path.upgrade();
                        this.upgradeMenu.showOverlay(new WrappedText(Ids.MSG_UPGRADE_DONE), Ids.SOFTKEY_OK, IconShopScreen.CMD_UPGRADE_DONE, -1, -1);
                    }
                    this.queueState(IconShopScreen.STATE_UPGRADE);
                }
                else if (this.previous == IconShopScreen.STATE_VISITORS) {
                    // purchaseIcon either completes the exchange and refreshes the menu, or
                    // requests another purchase and queues STATE_CONFIRM again.
                    this.queueState(IconShopScreen.STATE_VISITORS);
                    if (purchase.isFinished()) {
                        this.purchaseIcon();
                    }
                }
            }
            // The map keeps running behind the purchase screen, and the frame is redrawn on every
            // update.
            this.game.update(eventTime);
            this.markDirty();
        }
        else if (super.current == IconShopScreen.STATE_PRICES) {
            this.pricesMenu.update(eventTime);
            this.game.update(eventTime);
            this.markDirty();
        }
        else if (super.current == IconShopScreen.STATE_REPORT) {
            this.reportMenu.update(eventTime);
            this.game.update(eventTime);
            this.markDirty();
        }
        else if (super.current == IconShopScreen.STATE_STATS) {
            this.statsMenu.update(eventTime);
            this.game.update(eventTime);
            this.markDirty();
        }
        else if (super.current == IconShopScreen.STATE_VISITORS) {
            this.visitorsMenu.update(eventTime);
            this.game.update(eventTime);
            this.markDirty();
        }
    }

    /**
     * Called when the screen is shown again; it jumps straight to the main grid and clears the
     * quit flag so a previous exit does not end the screen at once.
     */
    public final void onChange() {
        this.jumpTo(STATE_MAIN);
        this.finished = false;
    }

    /**
     * The source object o is cast according to n: a SlotGrid for CMD_NEXT and CMD_ICON_SELECT, a
     * PriceLabel for CMD_VISITOR_PICK; the other commands ignore it.
     */
    public final void onEvent(final Object o, final int n) {
        if (n == IconShopScreen.CMD_NONE) {
            // Sent by the exit softkey of the main grid and of the exchange menu; it only sets
            // autoAdvance and leaves finished false, unlike the quit slot.
            this.autoAdvance = true;
        }
        else if (n == IconShopScreen.CMD_NEXT) {
            // The slot number is the grid position, 0 to 8, in the same order as iconIds.
            switch (((SlotGrid)o).selectedIndex) {
                case 0: {
                    this.sessionScreen.onChange();
                    this.queueState(IconShopScreen.STATE_SESSION);
                    return;
                }
                case 1: {
                    CurrencyUnlocks.unlock(6);
                    final ItemEffect report;
                    // The report is rebuilt from the current goal on every visit; with no goal,
                    // the grid shows a message whose OK dismisses it through CMD_CONFIRM.
                    if ((report = this.game.getWaveTable().getCurrentGoal()) != null) {
                        this.reportMenu = new ItemListView(this, new WrappedText(Ids.REPORT_TITLE));
                        this.reportMenu.setSoftButton(Ids.SOFTKEY_BACK, 42, IconShopScreen.CMD_BACK);
                        final WrappedText wrappedText;
                        (wrappedText = new WrappedText(Ids.RATING_LABEL)).appendText(" " + this.game.getWaveTable().index + "/10");
                        this.reportMenu.addItem(new Slider(wrappedText, 1));
                        this.reportMenu.addItem(new Slider(new WrappedText(Ids.REPORT_UPPER_HEADER), 0));
                        // Each requirement and reward row is added only when the goal has it, so a
                        // goal with none of them leaves just the headers and the separator.
                        if (report.hasRequiredCoins()) {
                            this.reportMenu.addItem(new TextSprite("second_icon_pack.bin", 6, report.describeRequiredCoins(), 1));
                        }
                        if (report.hasRequiredParties()) {
                            this.reportMenu.addItem(new TextSprite("second_icon_pack.bin", 8, report.describeRequiredParties(), 1));
                        }
                        if (report.hasRequiredTypes()) {
                            final WrappedText[] lines = report.describeRequiredTypes(this.game.level);
                            for (int i = 0; i < lines.length; ++i) {
                                this.reportMenu.addItem(new TextSprite("second_icon_pack.bin", 10, lines[i], 1));
                            }
                        }
                        this.reportMenu.addItem(new Separator());
                        this.reportMenu.addItem(new Slider(new WrappedText(Ids.REPORT_LOWER_HEADER), 0));
                        if (report.hasCashReward()) {
                            this.reportMenu.addItem(new TextSprite("second_icon_pack.bin", 9, report.describeCashReward(), 1));
                        }
                        if (report.hasUnlocks()) {
                            final WrappedText[] extras = report.describeUnlocks(this.game.level);
                            for (int j = 0; j < extras.length; ++j) {
                                this.reportMenu.addItem(new TextSprite("second_icon_pack.bin", 7, extras[j], 1));
                            }
                        }
                        if (report.hasCoinsReward()) {
                            this.reportMenu.addItem(new TextSprite("second_icon_pack.bin", 6, report.describeCoinsReward(), 1));
                        }
                        this.reportMenu.recalcLayout();
                        this.queueState(IconShopScreen.STATE_REPORT);
                        return;
                    }
                    this.mainMenu.showOverlay(new WrappedText(Ids.MSG_NO_REPORT), Ids.SOFTKEY_OK, IconShopScreen.CMD_CONFIRM, -1, -1);
                    return;
                }
                case 2: {
                    CurrencyUnlocks.unlock(7);
                    // A new parties editor is built on each visit around the shared session
                    // screen, and onChange is called on it before the state switch.
                    this.partiesScreen = new PackEditorScreen(this.game, this.sessionScreen);
                    this.partiesScreen.onChange();
                    this.queueState(IconShopScreen.STATE_PARTIES);
                    return;
                }
                case 3: {
                    CurrencyUnlocks.unlock(12);
                    // Built only once, so later visits keep the last boost highlighted; the labels
                    // start from index 0 to match the first item added to iconList.
                    if (this.buyMenu == null) {
                        this.buyMenu = new ItemListView(this, new WrappedText(Ids.BOOSTS_TITLE));
                        this.buyMenu.setSoftButton(Ids.SOFTKEY_BACK, 42, IconShopScreen.CMD_BACK);
                        this.boostNameLabel = new Slider(new WrappedText(Levels.boostNames[0]), 0);
                        this.buyMenu.addItem(this.boostNameLabel);
                        // With pointer input the selector has no buy action and a TimedButton
                        // sends CMD_BUY instead; with keys the selector carries the buy label and
                        // sends CMD_BUY itself.
                        if (Settings.pointerInput) {
                            this.iconList = new ItemSelector(IconShopScreen.CMD_BOOST_CHANGED, null, -1);
                        }
                        else {
                            this.iconList = new ItemSelector(IconShopScreen.CMD_BOOST_CHANGED, new WrappedText(Ids.LABEL_BUY), IconShopScreen.CMD_BUY);
                        }
                        final Sprite sprite;
                        (sprite = new Sprite("first_icon_pack.bin")).frame = 21;
                        // Three boost sprites are added, so the selected index runs from 0 to 2
                        // and is used directly as the index into the Levels.boost tables.
                        this.iconList.addItem(sprite, true);
                        final Sprite sprite2;
                        (sprite2 = new Sprite("first_icon_pack.bin")).frame = 22;
                        this.iconList.addItem(sprite2, true);
                        final Sprite sprite3;
                        (sprite3 = new Sprite("first_icon_pack.bin")).frame = 23;
                        this.iconList.addItem(sprite3, true);
                        this.buyMenu.addItem(this.iconList);
                        this.bonusLabel = new TextSprite("second_icon_pack.bin", 6, new WrappedText(new WrappedText(Ids.LABEL_BONUS) + ": +" + Levels.boostBonuses[0]), 1);
                        this.buyMenu.addItem(this.bonusLabel);
                        this.durationLabel = new TextSprite("second_icon_pack.bin", 4, new WrappedText(new WrappedText(Ids.LABEL_DURATION) + ": " + Levels.boostMinutes[0] + ' ' + new WrappedText(Ids.LABEL_MINUTES)), 1);
                        this.buyMenu.addItem(this.durationLabel);
                        final WrappedText priceText;
                        (priceText = new WrappedText(Ids.LABEL_PRICE, "currency.bin")).appendText(": " + PurchaseScreen.getInstance().formatPrice(Levels.boostPrices[0], Levels.boostCurrencies[0]));
                        this.buyMenu.addItem(this.priceLabel = new Slider(priceText, 0));
                        if (Settings.pointerInput) {
                            this.buyMenu.addItem(new TimedButton(new WrappedText(Ids.LABEL_BUY), new WrappedText(Ids.LABEL_CANCEL), IconShopScreen.CMD_BUY));
                        }
                        this.buyMenu.recalcLayout();
                    }
                    this.queueState(IconShopScreen.STATE_BUY);
                    return;
                }
                case 4: {
                    CurrencyUnlocks.unlock(11);
                    final Wall path;
                    // A wall with no next level gets a message on the grid instead of the upgrade
                    // menu.
                    if (!(path = (Wall)this.game.getActor(0)).hasNextLevel()) {
                        this.mainMenu.showOverlay(new WrappedText(Ids.MSG_UPGRADE_UNAVAILABLE), Ids.SOFTKEY_OK, IconShopScreen.CMD_CONFIRM, -1, -1);
                        return;
                    }
                    this.upgradeMenu = new ItemListView(this, new WrappedText(Ids.UPGRADE_TITLE));
                    this.upgradeMenu.setSoftButton(Ids.SOFTKEY_BACK, 42, IconShopScreen.CMD_BACK);
                    this.upgradeMenu.addItem(new SpriteComponent("first_icon_pack.bin", 20));
                    // The next size is shown squared; a next size of 4 reads as "4x4".
                    final String sizeText = new WrappedText(Ids.LABEL_SIZE) + ": " + path.getNextSize() + "x" + path.getNextSize();
                    this.upgradeMenu.addItem(new ScrollableText(new WrappedText(sizeText), 2, 0));
                    final String priceText = new WrappedText(Ids.LABEL_PRICE) + ": " + PurchaseScreen.getInstance().formatPrice(path.getNextCost(), path.getNextCurrency());
                    this.upgradeMenu.addItem(new Slider(new WrappedText(priceText, "currency.bin"), 0));
                    this.upgradeMenu.addItem(new TimedButton(new WrappedText(Ids.LABEL_BUY), new WrappedText(Ids.LABEL_CANCEL), IconShopScreen.CMD_UPGRADE));
                    this.upgradeMenu.recalcLayout();
                    this.queueState(IconShopScreen.STATE_UPGRADE);
                    return;
                }
                case 5: {
                    // buildPricesMenu queues STATE_PRICES itself, so this case needs no
                    // queueState.
                    this.buildPricesMenu();
                    return;
                }
                case 6: {
                    this.statsMenu = new ItemListView(this, new WrappedText(Ids.STATS_TITLE));
                    this.statsMenu.setSoftButton(Ids.SOFTKEY_BACK, 42, IconShopScreen.CMD_BACK);
                    this.statsMenu.addItem(new Slider(new WrappedText(Ids.STATS_SUMMARY_HEADER), 1));
                    this.statsMenu.addItem(new Slider(this.game.stats.incomeText(), 1));
                    this.statsMenu.addItem(new Slider(this.game.stats.expensesText(), 1));
                    this.statsMenu.addItem(new Slider(this.game.stats.coinsChangeText(), 1));
                    this.statsMenu.addItem(new Slider(this.game.stats.arrivalsText(), 1));
                    this.statsMenu.addItem(new Separator());
                    this.statsMenu.addItem(new Slider(new WrappedText(Ids.STATS_MOOD_HEADER), 0));
                    this.statsMenu.addItem(new TextSprite("universal_visitors_emotions.bin", 0, this.game.stats.stat7ExitsText(), 1));
                    this.statsMenu.addItem(new TextSprite("universal_visitors_emotions.bin", 1, this.game.stats.stat6ExitsText(), 1));
                    this.statsMenu.addItem(new TextSprite("universal_visitors_emotions.bin", 3, this.game.stats.stat5ExitsText(), 1));
                    this.statsMenu.addItem(new Separator());
                    this.statsMenu.addItem(new Slider(new WrappedText(Ids.STATS_DETAIL_HEADER), 0));
                    this.statsMenu.addItem(new TextSprite("universal_visitors_emotions.bin", 8, this.game.stats.need0Text(), 1));
                    this.statsMenu.addItem(new TextSprite("universal_visitors_emotions.bin", 7, this.game.stats.need1Text(), 1));
                    this.statsMenu.addItem(new TextSprite("universal_visitors_emotions.bin", 6, this.game.stats.need2Text(), 1));
                    this.statsMenu.addItem(new TextSprite("universal_visitors_emotions.bin", 5, this.game.stats.need3Text(), 1));
                    this.statsMenu.addItem(new TextSprite("universal_visitors_emotions.bin", 4, this.game.stats.need4Text(), 1));
                    this.statsMenu.recalcLayout();
                    this.queueState(IconShopScreen.STATE_STATS);
                    return;
                }
                case 7: {
                    CurrencyUnlocks.unlock(8);
                    // Quitting sets both flags, so the owner sees isFinished as true once the
                    // screen advances.
                    this.finished = true;
                    this.autoAdvance = true;
                    return;
                }
                case 8: {
                    // On a later visit this only refreshes the balance line before the state
                    // switch.
                    this.buildVisitorsMenu();
                    this.queueState(IconShopScreen.STATE_VISITORS);
                    return;
                }
            }
        }
        else if (n == IconShopScreen.CMD_ICON_SELECT) {
            // Sent only when keys are used; the caption text is taken from iconIds by slot number,
            // and refreshLayout reflows it in place.
            final int textId = this.iconIds[((SlotGrid)o).selectedIndex];
            this.iconLabel.setLabel(new WrappedText(textId).toString());
            this.mainMenu.refreshLayout();
        }
        else if (n == IconShopScreen.CMD_BOOST_CHANGED) {
            // Rewrites every label of the boost menu from the new index, so the bonus, duration,
            // name and price always describe the highlighted boost.
            final int selectedIndex = this.iconList.getSelectedIndex();
            this.bonusLabel.setText(new WrappedText(Ids.LABEL_BONUS) + ": +" + Levels.boostBonuses[selectedIndex]);
            this.durationLabel.setText(new WrappedText(Ids.LABEL_DURATION) + ": " + Levels.boostMinutes[selectedIndex] + ' ' + new WrappedText(Ids.LABEL_MINUTES));
            this.boostNameLabel.setLabel(new WrappedText(Levels.boostNames[selectedIndex]).toString());
            final WrappedText priceText;
            (priceText = new WrappedText(Ids.LABEL_PRICE, "currency.bin")).appendText(": " + PurchaseScreen.getInstance().formatPrice(Levels.boostPrices[selectedIndex], Levels.boostCurrencies[selectedIndex]));
            this.priceLabel.setLabel(priceText.toString());
            this.buyMenu.refreshLayout();
        }
        else if (n == IconShopScreen.CMD_BUY) {
            // Checks run in this order: a running effect blocks any purchase, then the chosen
            // boost's cooldown, and only then is the price checked.
            final int selectedIndex2 = this.iconList.getSelectedIndex();
            if (this.game.hasEffect()) {
                this.buyMenu.showOverlay(new WrappedText(Ids.MSG_BOOST_ACTIVE), Ids.SOFTKEY_OK, IconShopScreen.CMD_BUY_DONE, -1, -1);
            }
            else if (!this.game.isCooldownReady(selectedIndex2)) {
                this.buyMenu.showOverlay(new WrappedText(Ids.MSG_BOOST_UNAVAILABLE), Ids.SOFTKEY_OK, IconShopScreen.CMD_BUY_DONE, -1, -1);
            }
            else {
                final PurchaseScreen purchaseScreen;
                // When the balance falls short, the purchase screen is asked for the price, and
                // the deduction and start happen in updateFrame once it completes; otherwise both
                // happen at once.
                if (!(purchaseScreen = PurchaseScreen.getInstance()).canAfford(Levels.boostPrices[selectedIndex2], Levels.boostCurrencies[selectedIndex2])) {
                    purchaseScreen.requestPurchase(Levels.boostPrices[selectedIndex2], Levels.boostCurrencies[selectedIndex2]);
                    this.queueState(IconShopScreen.STATE_CONFIRM);
                    return;
                }
                purchaseScreen.addBalance(-Levels.boostPrices[selectedIndex2], Levels.boostCurrencies[selectedIndex2]);
                this.game.startEffect(selectedIndex2, Levels.boostMinutes[selectedIndex2] * 60000L, Levels.boostBonuses[selectedIndex2]);
                this.buyMenu.showOverlay(new WrappedText(Ids.MSG_BOOST_STARTED), Ids.SOFTKEY_OK, IconShopScreen.CMD_BUY_DONE, -1, -1);
            }
        }
        else if (n == IconShopScreen.CMD_BUY_DONE) {
            this.buyMenu.hideOverlay();
        }
        else if (n == IconShopScreen.CMD_CONFIRM) {
            this.mainMenu.hideOverlay();
        }
        else if (n == IconShopScreen.CMD_UPGRADE) {
            // Same pattern as CMD_BUY: a balance that covers the cost pays and upgrades now,
            // otherwise the purchase screen takes over and updateFrame finishes the upgrade.
            final PurchaseScreen instance = PurchaseScreen.getInstance();
            final Wall path;
            final int price = (path = (Wall)this.game.getActor(0)).getNextCost();
            final int currency = path.getNextCurrency();
            if (!instance.canAfford(price, currency)) {
                instance.requestPurchase(price, currency);
                this.queueState(IconShopScreen.STATE_CONFIRM);
                return;
            }
            instance.addBalance(-price, currency);
            path.upgrade();
            this.upgradeMenu.showOverlay(new WrappedText(Ids.MSG_UPGRADE_DONE), Ids.SOFTKEY_OK, IconShopScreen.CMD_UPGRADE_DONE, -1, -1);
        }
        else if (n == IconShopScreen.CMD_UPGRADE_DONE) {
            // Dismissing the upgrade message also sets autoAdvance, the same flag the exit softkey
            // sets, instead of returning to the grid.
            this.upgradeMenu.hideOverlay();
            this.autoAdvance = true;
        }
        else if (n == IconShopScreen.CMD_SET_PRICE) {
            // The fee comes from the current level's row at the chosen column, so priceChoice must
            // have been built for the same level.
            this.game.entranceFee = Levels.entranceFees[this.game.level][this.priceChoice.getIndex()];
            this.pricesMenu.showOverlay(new WrappedText(Ids.MSG_PRICE_SET), Ids.SOFTKEY_OK, IconShopScreen.CMD_SET_PRICE_DONE, -1, -1);
        }
        else if (n == IconShopScreen.CMD_BACK) {
            this.queueState(IconShopScreen.STATE_MAIN);
        }
        else if (n == IconShopScreen.CMD_SET_PRICE_DONE) {
            this.pricesMenu.hideOverlay();
        }
        else if (n == IconShopScreen.CMD_VISITOR_PICK) {
            // The item id is the loop index given to the PriceLabel in buildVisitorsMenu, and so
            // an index into Levels.exchangeAmounts.
            this.selectedIndex = ((PriceLabel)o).getItemId();
            this.purchaseIcon();
        }
    }

    // exchanges the chosen amount of currency 0 for a hundredfold amount of coins
    private void purchaseIcon() {
        // Worked example: an amount of 5 takes 5 from currency 0 and adds 500 to the
        // GameConfig.unlimited currency, then the menu is refreshed so the balance line shows the
        // new total. If the balance falls short, the purchase screen is asked for the amount, and
        // updateFrame calls this method again once that purchase completes.
        final PurchaseScreen instance = PurchaseScreen.getInstance();
        final int n = Levels.exchangeAmounts[this.selectedIndex];
        if (instance.canAfford(n, 0)) {
            instance.addBalance(-n, 0);
            instance.addBalance(n * 100, GameConfig.unlimited);
            this.buildVisitorsMenu();
            return;
        }
        instance.requestPurchase(n, 0);
        this.queueState(IconShopScreen.STATE_CONFIRM);
    }

    /**
     * Rebuilt on each visit, then it queues STATE_PRICES itself, so the caller must not queue a
     * state of its own.
     */
    private void buildPricesMenu() {
        CurrencyUnlocks.unlock(13);
        this.pricesMenu = new ItemListView(this, new WrappedText(Ids.PRICES_TITLE));
        this.pricesMenu.setSoftButton(Ids.SOFTKEY_BACK, 42, IconShopScreen.CMD_BACK);
        this.pricesMenu.addItem(new SpriteComponent("first_icon_pack.bin", 14));
        final WrappedText[] prices = new WrappedText[Levels.entranceFees[this.game.level].length];
        // Preselects the column whose fee equals the map's current entrance fee; if none matches
        // it stays at 0, and if several match the last one wins.
        int selected = 0;
        for (int i = 0; i < Levels.entranceFees[this.game.level].length; ++i) {
            prices[i] = new WrappedText(String.valueOf(PurchaseScreen.getInstance().formatPrice(Levels.entranceFees[this.game.level][i], GameConfig.unlimited)), "currency.bin");
            if (this.game.entranceFee == Levels.entranceFees[this.game.level][i]) {
                selected = i;
            }
        }
        // With pointer input the selector has no action, and the TimedButton added below sends
        // CMD_SET_PRICE; with keys the selector sends it itself.
        if (Settings.pointerInput) {
            this.priceChoice = new SelectorWidget(prices, selected, new WrappedText(-1), -1);
        }
        else {
            this.priceChoice = new SelectorWidget(prices, selected, new WrappedText(Ids.LABEL_SET_PRICE), IconShopScreen.CMD_SET_PRICE);
        }
        this.pricesMenu.addItem(this.priceChoice);
        this.pricesMenu.addItem(new Slider(new WrappedText(Ids.PRICES_HINT), 0));
        if (Settings.pointerInput) {
            this.pricesMenu.addItem(new TimedButton(new WrappedText(Ids.LABEL_SET_PRICE), new WrappedText(Ids.LABEL_CANCEL), IconShopScreen.CMD_SET_PRICE));
        }
        this.pricesMenu.recalcLayout();
        this.queueState(IconShopScreen.STATE_PRICES);
    }

    /**
     * The first call builds the exchange menu; each later call only rewrites the balance line of
     * currency 0 and reflows the list.
     */
    private void buildVisitorsMenu() {
        if (this.visitorsMenu == null) {
            this.visitorsMenu = new ItemListView(this, new WrappedText(Ids.EXCHANGE_TITLE));
            this.visitorsMenu.setSoftButton(Ids.SOFTKEY_EXIT, 42, IconShopScreen.CMD_NONE);
            this.visitorsMenu.addItem(new SpriteComponent("first_icon_pack.bin", 17));
            final WrappedText wrappedText;
            (wrappedText = new WrappedText(Ids.LABEL_BALANCE, "currency.bin")).appendText(": " + PurchaseScreen.getInstance().formatPrice(PurchaseScreen.getInstance().getBalance(0), 0));
            this.balanceText = new Slider(wrappedText, 0);
            this.visitorsMenu.addItem(this.balanceText);
            final PurchaseScreen instance = PurchaseScreen.getInstance();
            for (int i = 0; i < Levels.exchangeAmounts.length; ++i) {
                // Each row shows coins gained against currency spent; an amount of 3 reads as 300
                // coins for 3 units.
                final WrappedText wrappedText2 = new WrappedText(instance.formatPrice(Levels.exchangeAmounts[i] * 100, GameConfig.unlimited) + ' ' + new WrappedText(Ids.EXCHANGE_SEPARATOR) + ' ' + instance.formatPrice(Levels.exchangeAmounts[i], 0), "currency.bin");
                // The loop index is stored as the row's item id so CMD_VISITOR_PICK can find the
                // chosen amount.
                this.visitorsMenu.addItem(new PriceLabel(wrappedText2, 0, i, new WrappedText(Ids.LABEL_BUY), IconShopScreen.CMD_VISITOR_PICK));
            }
            this.visitorsMenu.recalcLayout();
            return;
        }
        final WrappedText wrappedText3;
        (wrappedText3 = new WrappedText(Ids.LABEL_BALANCE, "currency.bin")).appendText(": " + PurchaseScreen.getInstance().formatPrice(PurchaseScreen.getInstance().getBalance(0), 0));
        this.balanceText.setLabel(wrappedText3.toString());
        this.visitorsMenu.refreshLayout();
        this.visitorsMenu.recalcLayout();
    }

    /**
     * Only the session screen's unlocks are persisted; load must read them back in the same order.
     */
    public final void save(final DataOutputStream dataOutputStream) throws IOException {
        this.sessionScreen.saveUnlocks(dataOutputStream);
    }

    public final void load(final DataInputStream dataInputStream, final byte version) throws IOException {
        this.sessionScreen.loadUnlocks(dataInputStream);
    }

    /**
     * Paints only the view that owns the current state. Menu states draw the map and its overlay
     * first, then the menu on top; the session and parties screens paint on their own without the
     * map.
     */
    protected final void render(final Graphics graphics) {
        if (super.current == IconShopScreen.STATE_MAIN) {
            this.game.render(graphics);
            this.game.renderOverlay(graphics);
            this.mainMenu.paint(graphics);
        }
        else if (super.current == IconShopScreen.STATE_SESSION) {
            this.sessionScreen.paint(graphics);
        }
        else if (super.current == IconShopScreen.STATE_UPGRADE) {
            this.game.render(graphics);
            this.game.renderOverlay(graphics);
            this.upgradeMenu.paint(graphics);
        }
        else if (super.current == IconShopScreen.STATE_PARTIES) {
            this.partiesScreen.paint(graphics);
        }
        else if (super.current == IconShopScreen.STATE_REPORT) {
            this.game.render(graphics);
            this.game.renderOverlay(graphics);
            this.reportMenu.paint(graphics);
        }
        else if (super.current == IconShopScreen.STATE_BUY) {
            this.game.render(graphics);
            this.game.renderOverlay(graphics);
            this.buyMenu.paint(graphics);
        }
        else if (super.current == IconShopScreen.STATE_CONFIRM) {
            this.game.render(graphics);
            this.game.renderOverlay(graphics);
            PurchaseScreen.getInstance().paint(graphics);
        }
        else if (super.current == IconShopScreen.STATE_PRICES) {
            this.game.render(graphics);
            this.game.renderOverlay(graphics);
            this.pricesMenu.paint(graphics);
        }
        else if (super.current == IconShopScreen.STATE_STATS) {
            this.game.render(graphics);
            this.game.renderOverlay(graphics);
            this.statsMenu.paint(graphics);
        }
        else if (super.current == IconShopScreen.STATE_VISITORS) {
            this.game.render(graphics);
            this.game.renderOverlay(graphics);
            this.visitorsMenu.paint(graphics);
        }
    }
}
