/*
 * Runs a building shop over the game map as a four-state screen: a category grid, a detail list
 * for one category, a purchase step when the balance is too low, and a play step that places the
 * bought building. Widget events arrive in onEvent, which updates the selection and queues the
 * next state. updateFrame then drives the active widget and reacts when the purchase or play
 * screen closes. buildingTypes holds every building with its enabled flag, which unlockItem,
 * saveUnlocks and loadUnlocks read and write in the same row order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class SessionScreen extends AnimatedWidget implements Listener {
    /**
     * The static block numbers the states from this counter in declaration order, so they are 0 to
     * 3.
     */
    private static int stateCounter = 0;
    private static final int STATE_CATEGORIES;
    private static final int STATE_DETAIL;
    private static final int STATE_PURCHASE;
    private static final int STATE_PLAYING;
    /**
     * The messages are numbered the same way, 0 to 7. They are only compared with each other, so
     * reordering the assignments changes no behaviour inside this class.
     */
    private static int messageCounter = 0;
    private static final int MSG_EXIT;
    private static final int MSG_CATEGORY_SELECTED;
    private static final int MSG_CATEGORY_FOCUSED;
    private static final int MSG_DETAIL_BACK;
    private static final int MSG_ITEM_FOCUSED;
    private static final int MSG_BUY;
    private static final int MSG_CLOSE_OVERLAY;
    private static final int MSG_BUY_UNLOCK;
    /**
     * Row r holds category r and matches categoryTitles[r]. The column is the building's position
     * in the detail list, so selectedCategory and selectedIndex always index this array together.
     */
    private BuildingType[][] buildingTypes = null;
    private GameMap map = null;
    private int selectedCategory = 0;
    private int selectedIndex = 0;
    private ItemListView categoryView = null;
    private Slider categoryLabel = null;
    private ItemListView detailView = null;
    private Slider nameLabel = null;
    private ItemSelector itemSelector = null;
    private Slider priceLabel = null;
    private EmotionPanel effectPanel = null;
    private PlayScreen playScreen = null;
    private boolean finished = false;
    // true while the screen was opened for one building through selectItem
    private boolean singleItemMode = false;

    // titles of the building categories, one per row of buildingTypes
    private static int[] categoryTitles = {Strings.categoryTitle0, Strings.categoryTitle1, Strings.categoryTitle2, Strings.categoryTitle3, Strings.categoryTitle4, Strings.categoryTitle5, Strings.categoryTitle6, Strings.categoryTitle7, Strings.categoryTitle8};

    /**
     * Builds every row anew for this map. Row 4 and the last two entries of row 5 depend on
     * Settings.eroticEnabled and map.level as they are at construction, so a screen must be
     * rebuilt if either changes.
     */
    public SessionScreen(GameMap map) {
        this.map = map;

        this.buildingTypes = new BuildingType[categoryTitles.length][];

        this.buildingTypes[0]    = new BuildingType[3];
        this.buildingTypes[0][0] = new BuildingType(EffectFactory.TYPE_ROTATING_SPINNER);
        this.buildingTypes[0][1] = new BuildingType(EffectFactory.TYPE_ROTATING_BEACON);
        this.buildingTypes[0][2] = new BuildingType(EffectFactory.TYPE_CYCLE_SPRITE);

        this.buildingTypes[1]    = new BuildingType[3];
        this.buildingTypes[1][0] = new BuildingType(EffectFactory.TYPE_TOGGLE_BLOCK_B);
        this.buildingTypes[1][1] = new BuildingType(EffectFactory.TYPE_ROTATING_BLOCK);
        this.buildingTypes[1][2] = new BuildingType(EffectFactory.TYPE_GATE);

        this.buildingTypes[2]    = new BuildingType[5];
        this.buildingTypes[2][0] = new BuildingType(EffectFactory.TYPE_DANCE_FLOOR_3);
        this.buildingTypes[2][1] = new BuildingType(EffectFactory.TYPE_DANCE_FLOOR_2);
        this.buildingTypes[2][2] = new BuildingType(EffectFactory.TYPE_DANCE_FLOOR);
        this.buildingTypes[2][3] = new BuildingType(EffectFactory.TYPE_BLOCK_3X3);
        this.buildingTypes[2][4] = new BuildingType(EffectFactory.TYPE_DANCE_MACHINE);

        this.buildingTypes[3]    = new BuildingType[4];
        this.buildingTypes[3][0] = new BuildingType(EffectFactory.TYPE_TOGGLE_ITEM_2);
        this.buildingTypes[3][1] = new BuildingType(EffectFactory.TYPE_DOUBLE_SPRITE);
        this.buildingTypes[3][2] = new BuildingType(EffectFactory.TYPE_TOGGLE_ITEM);
        this.buildingTypes[3][3] = new BuildingType(EffectFactory.TYPE_LIGHT_MACHINE);

        // Row 4 has length 4 only when the setting is on. This changes the count of flags that
        // saveUnlocks writes, so saved data must be read back under the same setting.
        this.buildingTypes[4] = Settings.eroticEnabled ? new BuildingType[4] : new BuildingType[3];

        this.buildingTypes[4][0] = new BuildingType(EffectFactory.TYPE_TOGGLE_BLOCK_A);
        this.buildingTypes[4][1] = new BuildingType(EffectFactory.TYPE_SWITCH_ITEM);
        this.buildingTypes[4][2] = new BuildingType(EffectFactory.TYPE_KARAOKE_TOGGLE);
        // This entry starts locked here rather than in resetLocks, so a later resetLocks call
        // leaves its flag as it stands.
        this.buildingTypes[4][2].enabled = false;
        if (Settings.eroticEnabled) {
            this.buildingTypes[4][3] = new BuildingType(EffectFactory.TYPE_VIP_EROTIC_SPRITE);
        }

        this.buildingTypes[5]    = new BuildingType[3];
        this.buildingTypes[5][0] = new BuildingType(EffectFactory.TYPE_DECOR_BLOCK);
        // Difficulty 0 and 1 pick their own entries, and any other value falls to the third
        // choice. For example, club 2 gives TYPE_CAKE_MACHINE in column 1 and TYPE_FIRE_SHOW_ROOM in
        // column 2.
        if (map.level == 0) {
            this.buildingTypes[5][1] = new BuildingType(EffectFactory.TYPE_COSMIC_UFO);
        }else if (map.level == 1) {
            this.buildingTypes[5][1] = new BuildingType(EffectFactory.TYPE_JUNGLE_POOL);
        }else {
            this.buildingTypes[5][1] = new BuildingType(EffectFactory.TYPE_CAKE_MACHINE);
        }
        if (map.level == 0) {
            this.buildingTypes[5][2] = new BuildingType(EffectFactory.TYPE_SPACE_SUIT);
        }else if (map.level == 1) {
            this.buildingTypes[5][2] = new BuildingType(EffectFactory.TYPE_JUNGLE_FOUNTAIN);
        }else {
            this.buildingTypes[5][2] = new BuildingType(EffectFactory.TYPE_FIRE_SHOW_ROOM);
        }

        this.buildingTypes[6]    = new BuildingType[6];
        this.buildingTypes[6][0] = new BuildingType(EffectFactory.TYPE_TOGGLE_SPRITE_M);
        this.buildingTypes[6][1] = new BuildingType(EffectFactory.TYPE_TOGGLE_SPRITE_N);
        this.buildingTypes[6][2] = new BuildingType(EffectFactory.TYPE_TOGGLE_SPRITE_O);
        this.buildingTypes[6][3] = new BuildingType(EffectFactory.TYPE_TOGGLE_SPRITE_P);
        this.buildingTypes[6][4] = new BuildingType(EffectFactory.TYPE_TOGGLE_SPRITE_Q);
        this.buildingTypes[6][5] = new BuildingType(EffectFactory.TYPE_TOGGLE_SPRITE_R);

        this.buildingTypes[7]    = new BuildingType[6];
        this.buildingTypes[7][0] = new BuildingType(EffectFactory.TYPE_HOOKAH_ITEM);
        this.buildingTypes[7][1] = new BuildingType(EffectFactory.TYPE_TOILET_FIXTURE);
        this.buildingTypes[7][2] = new BuildingType(EffectFactory.TYPE_SECURITY_GUARD);
        this.buildingTypes[7][3] = new BuildingType(EffectFactory.TYPE_ANIMATED_FIXTURE);
        this.buildingTypes[7][4] = new BuildingType(EffectFactory.TYPE_DOCTOR_MACHINE);
        this.buildingTypes[7][5] = new BuildingType(EffectFactory.TYPE_CLEAR_BLOCK);

        this.buildingTypes[8]    = new BuildingType[4];
        this.buildingTypes[8][0] = new BuildingType(EffectFactory.TYPE_BOULDER);
        this.buildingTypes[8][1] = new BuildingType(EffectFactory.TYPE_TILE_BLOCK);
        this.buildingTypes[8][2] = new BuildingType(EffectFactory.TYPE_FIXED_LEVEL);
        this.buildingTypes[8][3] = new BuildingType(EffectFactory.TYPE_STAGED_LEVEL);

        // Must run after every row is filled, because resetLocks indexes fixed cells such as
        // [7][0].
        resetLocks();
    }

    // locks the buildings that have to be unlocked before they can be bought
    public final void resetLocks() {
        this.buildingTypes[1][2].enabled = false;
        this.buildingTypes[2][3].enabled = false;
        this.buildingTypes[3][3].enabled = false;
        this.buildingTypes[5][0].enabled = false;
        this.buildingTypes[6][2].enabled = false;
        this.buildingTypes[6][3].enabled = false;
        this.buildingTypes[7][0].enabled = false;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Entry point for a normal visit. It clears single-item mode so that back from the detail list
     * returns to the grid. The category list is built once on first use and kept for later visits.
     */
    public final void onChange() {
        this.singleItemMode = false;
        this.finished = false;
        if (this.categoryView == null) {
            this.categoryView = new ItemListView(this, new WrappedText(Strings.menuTitle));
            this.categoryView.setSoftButton(Strings.backLabel, 42, MSG_EXIT);
            // Nine frames, one per category, for a 3 by 3 grid. The grid's selection is later used
            // directly as the row of buildingTypes.
            int[] indices = {3, 4, 5, 6, 7, 8, 9, 10, 11};
            // With pointer input the grid gets no focus message (-1) and no category label is
            // created. MSG_CATEGORY_FOCUSED therefore only arrives in key mode, where
            // categoryLabel exists.
            if (Settings.pointerInput) {
                this.categoryView.addItem(new SlotGrid(new Sprite("first_icon_pack.bin"), indices, 3, 3, new WrappedText(Strings.gridTitle), MSG_CATEGORY_SELECTED, -1));
            }else {
                this.categoryView.addItem(new SlotGrid(new Sprite("first_icon_pack.bin"), indices, 3, 3, new WrappedText(Strings.gridTitle), MSG_CATEGORY_SELECTED, MSG_CATEGORY_FOCUSED));
                this.categoryLabel = new Slider(new WrappedText(categoryTitles[0]), 0);
                this.categoryView.addItem(this.categoryLabel);
            }
            this.categoryView.recalcLayout();
        }
        jumpTo(STATE_CATEGORIES);
    }

    /**
     * Opens the detail list straight on the building of the given type. If no building matches,
     * the selection stays at row 0, column 0.
     */
    public final void selectItem(int type) {
        this.singleItemMode = true;
        this.finished = false;
        this.selectedCategory = 0;
        this.selectedIndex = 0;
        // The break leaves only the inner loop, so the scan goes on through later rows. A match
        // found there replaces the earlier one.
        for(int row = 0; row < this.buildingTypes.length; ++row) {
            for(int column = 0; column < this.buildingTypes[row].length; ++column) {
                if (this.buildingTypes[row][column].type == type) {
                    this.selectedCategory = row;
                    this.selectedIndex = column;
                    break;
                }
            }
        }
        // singleItemMode must already be true here, because buildDetailView reads it to add just
        // this one building.
        buildDetailView();
        jumpTo(STATE_DETAIL);
    }

    /**
     * The category and detail states fall through to the map update and repaint below. The play
     * state returns early, and the purchase state reaches the map update only after its own
     * checks.
     */
    protected final void updateFrame(long elapsed) {
        if (this.current == STATE_CATEGORIES) {
            this.categoryView.update(elapsed);
        }else if (this.current == STATE_DETAIL) {
            this.detailView.update(elapsed);
        }else {
            if (this.current == STATE_PLAYING) {
                this.playScreen.update(elapsed);
                if (this.playScreen.isDirty()) {
                    this.markDirty();
                }
                // When the play screen completes with finished set, the whole shop closes.
                // Otherwise the user goes back to the detail list to buy again.
                if (this.playScreen.autoAdvance) {
                    this.finished = this.playScreen.finished;
                    if (this.finished) {
                        this.autoAdvance = true;
                    }else {
                        this.queueState(STATE_DETAIL);
                    }
                    return;
                }
                return;
            }
            if (this.current != STATE_PURCHASE) {
                return;
            }
            // The purchase screen is a shared instance. Once it closes, the user returns to the
            // detail list. If it reports success, the original buy is sent again: MSG_BUY for an
            // enabled building, MSG_BUY_UNLOCK for a locked one. The balance check in onEvent
            // then runs once more.
            PurchaseScreen purchase = PurchaseScreen.getInstance();
            purchase.update(elapsed);
            if (purchase.autoAdvance) {
                this.queueState(STATE_DETAIL);
                if (purchase.isFinished()) {
                    BuildingType type = this.buildingTypes[this.selectedCategory][this.selectedIndex];
                    if (type.enabled) {
                        this.onEvent(this, MSG_BUY);
                    }else {
                        this.onEvent(this, MSG_BUY_UNLOCK);
                    }
                }
            }
        }
        // Keeps the map animating behind the category, detail and purchase widgets.
        this.map.update(elapsed);
        this.markDirty();
    }

    /**
     * Every message changes state through queueState or autoAdvance rather than switching
     * directly, so the switch takes effect in a later frame.
     */
    public final void onEvent(Object source, int message) {
        if (message == MSG_EXIT) {
            this.autoAdvance = true;
        }else if (message == MSG_CATEGORY_SELECTED) {
            // selectedIndex is used both as the buildingTypes row and as the categoryTitles index, so
            // it must stay below nine. The item index resets to the first building of the new
            // category.
            this.selectedCategory = ((SlotGrid)source).selectedIndex;
            this.selectedIndex = 0;
            this.buildDetailView();
            this.queueState(STATE_DETAIL);
        }else if (message == MSG_CATEGORY_FOCUSED) {
            // Only reached in key mode, as set up in onChange.
            int title = categoryTitles[((SlotGrid)source).selectedIndex];
            this.categoryLabel.setLabel(new WrappedText(title).toString());
            this.categoryView.refreshLayout();
        }else if (message == MSG_DETAIL_BACK) {
            // In single-item mode there is no category grid to return to, so back closes the whole
            // screen.
            if (this.singleItemMode) {
                this.autoAdvance = true;
            }else {
                this.queueState(STATE_CATEGORIES);
            }
        }else {
            if (message == MSG_ITEM_FOCUSED) {
                // Only wired in list mode. It keeps selectedIndex in step with the selector, then
                // rewrites the name, effect and price in place instead of rebuilding the detail
                // view.
                this.selectedIndex = this.itemSelector.getSelectedIndex();
                BuildingType type = this.buildingTypes[this.selectedCategory][this.selectedIndex];
                this.nameLabel.setLabel(new WrappedText(type.getNameId(this.map.level)).toString());
                String label = new WrappedText(Strings.currencyLabel).toString();
                // Price is the secondary value in the tertiary unit for this difficulty, formatted
                // by the purchase screen. This is the same pair that MSG_BUY checks and deducts.
                String priceText = label + ": " + PurchaseScreen.getInstance().formatPrice(type.getPrice(this.map.level), type.getCurrency(this.map.level));
                EffectFactory.configureEffect(this.effectPanel, type.type, 0, this.map);
                this.priceLabel.setLabel(priceText);
                this.detailView.refreshLayout();
                return;
            }
            if (message == MSG_BUY) {
                BuildingType type = this.buildingTypes[this.selectedCategory][this.selectedIndex];
                // A locked building shows a notice with the unlock price, the quaternary value. OK
                // sends MSG_BUY_UNLOCK and cancel sends MSG_CLOSE_OVERLAY.
                if (!type.enabled) {
                    WrappedText notice = new WrappedText(Strings.priceLabel, "currency.bin");
                    String priceText = "^^" + new WrappedText(Strings.currencyLabel) + ": " + PurchaseScreen.getInstance().formatPrice(type.getUnlockPrice(this.map.level), 0);
                    notice.appendText(priceText);
                    this.detailView.showOverlay(notice, Strings.okLabel, MSG_BUY_UNLOCK, Strings.cancelLabel, MSG_CLOSE_OVERLAY);
                }else {
                    PurchaseScreen purchase;
                    // If the balance is too low, the purchase screen takes over. After it
                    // succeeds, updateFrame sends MSG_BUY again and this check repeats.
                    if (!(purchase = PurchaseScreen.getInstance()).canAfford(type.getPrice(this.map.level), type.getCurrency(this.map.level))) {
                        purchase.requestPurchase(type.getPrice(this.map.level), type.getCurrency(this.map.level));
                        this.queueState(STATE_PURCHASE);
                    }else {
                        purchase.addBalance(-type.getPrice(this.map.level), type.getCurrency(this.map.level));
                        // The building goes on the map cell under the screen centre. The cell
                        // coordinates are narrowed to bytes for the actor.
                        Vector2 cell = this.map.toMapPoint(Settings.screenCenter);
                        Actor actor = EffectFactory.createActor(type.type, this.map, (byte)cell.x, (byte)cell.y);
                        this.map.addActor(actor);
                        actor.placeOnBoard();
                        // The actor is placed on the map before the play screen starts, so the
                        // play screen works on an object already on the board.
                        this.playScreen = new PlayScreen(actor, this.map);
                        this.playScreen.onChange();
                        this.queueState(STATE_PLAYING);
                    }
                }
            }else if (message == MSG_CLOSE_OVERLAY) {
                this.detailView.hideOverlay();
                this.markDirty();
            }else if (message == MSG_BUY_UNLOCK) {
                BuildingType type = this.buildingTypes[this.selectedCategory][this.selectedIndex];
                PurchaseScreen purchase;
                // Same flow as a normal buy, but it charges the quaternary value with unit 0 and
                // then places the building the same way.
                if (!(purchase = PurchaseScreen.getInstance()).canAfford(type.getUnlockPrice(this.map.level), 0)) {
                    purchase.requestPurchase(type.getUnlockPrice(this.map.level), 0);
                    this.queueState(STATE_PURCHASE);
                }else {
                    purchase.addBalance(-type.getUnlockPrice(this.map.level), 0);
                    Vector2 cell = this.map.toMapPoint(Settings.screenCenter);
                    Actor actor = EffectFactory.createActor(type.type, this.map, (byte)cell.x, (byte)cell.y);
                    this.map.addActor(actor);
                    actor.placeOnBoard();
                    this.playScreen = new PlayScreen(actor, this.map);
                    this.playScreen.onChange();
                    this.queueState(STATE_PLAYING);
                }
            }
        }
    }

    /**
     * Builds a fresh detail list for the current selection each time it is called, replacing the
     * widgets that MSG_ITEM_FOCUSED later edits. The name, price and effect shown at first come
     * from selectedIndex.
     */
    private void buildDetailView() {
        BuildingType type = this.buildingTypes[this.selectedCategory][this.selectedIndex];
        this.detailView = new ItemListView(this, new WrappedText(categoryTitles[this.selectedCategory]));
        this.detailView.setSoftButton(Strings.backLabel, 42, MSG_DETAIL_BACK);
        this.nameLabel = new Slider(new WrappedText(type.getNameId(this.map.level)), 0);
        this.detailView.addItem(this.nameLabel);
        // In single-item mode the selector has no focus message, so selectedIndex keeps the value
        // that selectItem found.
        if (this.singleItemMode) {
            if (Settings.pointerInput) {
                this.itemSelector = new ItemSelector(-1, new WrappedText(-1), -1);
            }else {
                this.itemSelector = new ItemSelector(-1, new WrappedText(Strings.choiceHeader), MSG_BUY);
            }
            // The enabled flag is passed with each entry so the selector can show locked buildings
            // differently.
            this.itemSelector.addItem(this.buildingTypes[this.selectedCategory][this.selectedIndex].createPicture(this.map.level), this.buildingTypes[this.selectedCategory][this.selectedIndex].enabled);
        }else {
            if (Settings.pointerInput) {
                this.itemSelector = new ItemSelector(MSG_ITEM_FOCUSED, new WrappedText(-1), -1);
            }else {
                this.itemSelector = new ItemSelector(MSG_ITEM_FOCUSED, new WrappedText(Strings.choiceHeader), MSG_BUY);
            }
            for(int i = 0; i < this.buildingTypes[this.selectedCategory].length; ++i) {
                this.itemSelector.addItem(this.buildingTypes[this.selectedCategory][i].createPicture(this.map.level), this.buildingTypes[this.selectedCategory][i].enabled);
            }
        }
        this.detailView.addItem(this.itemSelector);
        WrappedText priceText;
        (priceText = new WrappedText(Strings.currencyLabel, "currency.bin")).appendText(": " + PurchaseScreen.getInstance().formatPrice(type.getPrice(this.map.level), type.getCurrency(this.map.level)));
        this.effectPanel = new EmotionPanel();
        EffectFactory.configureEffect(this.effectPanel, type.type, 0, this.map);
        this.detailView.addItem(this.effectPanel);
        this.priceLabel = new Slider(priceText, 0);
        this.detailView.addItem(this.priceLabel);
        // With pointer input, the buy comes from this button. In key mode, the selector itself
        // sends MSG_BUY.
        if (Settings.pointerInput) {
            this.detailView.addItem(new TimedButton(new WrappedText(Strings.choiceHeader), new WrappedText(Strings.buttonLabel), MSG_BUY));
        }
        this.detailView.recalcLayout();
    }

    /**
     * Sets the flag on every building of this type, in all rows. An unknown type changes nothing.
     */
    public final void unlockItem(int type) {
        for(int row = 0; row < this.buildingTypes.length; ++row) {
            for(int column = 0; column < this.buildingTypes[row].length; ++column) {
                if (this.buildingTypes[row][column].type == type) {
                    this.buildingTypes[row][column].enabled = true;
                }
            }
        }
    }

    /**
     * Writes one boolean per building in row-major order. For example, with row 4 of length 3,
     * that is 3+3+5+4+3+3+6+6+4 = 37 values.
     */
    public final void saveUnlocks(DataOutputStream out) throws IOException {
        for(int row = 0; row < this.buildingTypes.length; ++row) {
            for(int column = 0; column < this.buildingTypes[row].length; ++column) {
                out.writeBoolean(this.buildingTypes[row][column].enabled);
            }
        }
    }

    /**
     * Reads the flags back in the same order as saveUnlocks. This only lines up if the row lengths
     * match those at save time.
     */
    public final void loadUnlocks(DataInputStream in) throws IOException {
        for(int row = 0; row < this.buildingTypes.length; ++row) {
            for(int column = 0; column < this.buildingTypes[row].length; ++column) {
                this.buildingTypes[row][column].enabled = in.readBoolean();
            }
        }
    }

    /**
     * Every state except play draws the map and its overlay under the active widget. The play
     * screen draws the whole frame itself.
     */
    protected final void render(Graphics graphics) {
        if (this.current == STATE_CATEGORIES) {
            this.map.render(graphics);
            this.map.renderOverlay(graphics);
            this.categoryView.paint(graphics);
        }else if (this.current == STATE_DETAIL) {
            this.map.render(graphics);
            this.map.renderOverlay(graphics);
            this.detailView.paint(graphics);
        }else if (this.current == STATE_PLAYING) {
            this.playScreen.paint(graphics);
        }else if (this.current == STATE_PURCHASE) {
            this.map.render(graphics);
            this.map.renderOverlay(graphics);
            PurchaseScreen.getInstance().paint(graphics);
        }
    }

    static {
        // Assigns the constants in the order shown, so STATE_CATEGORIES is 0 and STATE_PLAYING is
        // 3, and MSG_EXIT is 0 and MSG_BUY_UNLOCK is 7.
        STATE_CATEGORIES = stateCounter++;
        STATE_DETAIL = stateCounter++;
        STATE_PURCHASE = stateCounter++;
        STATE_PLAYING = stateCounter++;
        MSG_EXIT = messageCounter++;
        MSG_CATEGORY_SELECTED = messageCounter++;
        MSG_CATEGORY_FOCUSED = messageCounter++;
        MSG_DETAIL_BACK = messageCounter++;
        MSG_ITEM_FOCUSED = messageCounter++;
        MSG_BUY = messageCounter++;
        MSG_CLOSE_OVERLAY = messageCounter++;
        MSG_BUY_UNLOCK = messageCounter++;
    }
}
