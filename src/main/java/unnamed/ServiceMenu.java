/*
 * A modal service widget for one actor on the map. It builds a main list with an effect panel, a
 * picture and an icon grid. onEvent maps icon picks to repair, upgrade, the sell confirmation or,
 * for VipEroticSprite actors, a mini game. The current state picks what updateFrame advances and
 * render draws. When a payment can't be afforded, the flow detours through PurchaseScreen and
 * retries the payment when the purchase finishes. The repairable and upgradable flags set by
 * buildMainMenu decide how slot indexes are read, so the main menu is rebuilt after any change to
 * the actor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ServiceMenu extends AnimatedWidget implements Listener {
    /**
     * The counters number the states 0 to 4 and the messages 0 to 9 in declaration order, so
     * moving a line renumbers it; states are only compared with states and messages with messages.
     */
    private static int stateCounter = 0;
    private static final int STATE_MAIN = stateCounter++;
    private static final int STATE_REPAIR = stateCounter++;
    private static final int STATE_UPGRADE = stateCounter++;
    private static final int STATE_PURCHASE = stateCounter++;
    private static final int STATE_MINI_GAME = stateCounter++;
    private static int messageCounter = 0;
    private static final int MSG_MENU_RESULT = messageCounter++;
    private static final int MSG_SELL = messageCounter++;
    private static final int MSG_HIDE = messageCounter++;
    private static final int MSG_PAY_UPGRADE = messageCounter++;
    private static final int MSG_UPGRADE = messageCounter++;
    private static final int MSG_CLOSE = messageCounter++;
    private static final int MSG_MENU_BACK = messageCounter++;
    private static final int MSG_OVERLAY_DONE = messageCounter++;
    private static final int MSG_PAY_REPAIR = messageCounter++;
    private static final int MSG_ASK_SELL = messageCounter++;
    private GameMap owner = null;
    private Actor actor = null;
    /**
     * Set by buildMainMenu and read by onEvent to tell which action a grid slot index stands for.
     */
    private boolean repairable = false;
    private boolean upgradable = false;
    private ItemListView mainMenu = null;
    private ItemListView repairMenu = null;
    private ItemListView upgradeMenu = null;
    /**
     * Created only for a VipEroticSprite actor; the mini-game branches in onEvent rely on that.
     */
    private XonixGameScreen miniGame = null;

    public ServiceMenu(GameMap map, Actor worker) {
        owner = map;
        actor = worker;
        buildMainMenu();
        CurrencyUnlocks.unlock(9);
    }

    /**
     * Rebuilds the main list from the actor's current state. It adds an effect panel for the
     * current stage, or stage 0 when the actor is not Stageable. It then adds a deactivated
     * picture and an icon grid whose picks arrive as MSG_MENU_RESULT.
     */
    private void buildMainMenu() {
        mainMenu = new ItemListView(this, new WrappedText(EffectFactory.getNameResource(actor.type, owner.level)));
        mainMenu.setSoftButton(Strings.serviceBackLabel, 42, MSG_CLOSE);
        EmotionPanel emotions = new EmotionPanel();
        if (actor instanceof Stageable) {
            EffectFactory.configureEffect(emotions, actor.type, ((Stageable)actor).getStage(), owner);
        } else {
            EffectFactory.configureEffect(emotions, actor.type, 0, owner);
        }
        if (actor instanceof Stageable) {
            emotions.setValueText(((Stageable)actor).getStage());
        }
        mainMenu.addItem(emotions);
        ItemSelector selector = new ItemSelector(-1, new WrappedText(-1), -1);
        if (actor instanceof Stageable) {
            selector.addItem(((Stageable)actor).getStagePicture(), true);
        } else {
            selector.addItem(EffectFactory.createPicture(actor.type, owner.level), true);
        }
        selector.deactivate();
        mainMenu.addItem(selector);
        if (actor instanceof VipEroticSprite) {
            miniGame = new XonixGameScreen(owner, (VipEroticSprite)actor);
            mainMenu.addItem(new SlotGrid(new Sprite("second_icon_pack.bin"), new int[]{13, 15, 16}, 1, 3, new WrappedText(Strings.iconLabel), MSG_MENU_RESULT, -1));
        } else {
            // For other actors the grid holds an optional repair slot, an optional upgrade slot
            // and a final slot, in that order: a broken actor with a next stage gets three slots,
            // a sound one without a next stage gets one.
            repairable = actor.broken;
            upgradable = actor instanceof Stageable && ((Stageable)actor).hasNextStage();
            int count = 1;
            if (repairable) {
                count++;
            }
            if (upgradable) {
                count++;
            }
            int[] icons = new int[count];
            int index = 0;
            if (repairable) {
                icons[index++] = 12;
            }
            if (upgradable) {
                icons[index++] = 14;
            }
            icons[index] = 13;
            mainMenu.addItem(new SlotGrid(new Sprite("second_icon_pack.bin"), icons, 1, icons.length, new WrappedText(Strings.iconLabel), MSG_MENU_RESULT, -1));
        }
        mainMenu.recalcLayout();
    }

    /**
     * Each menu state also updates the map so it keeps running behind the menu, and marks this
     * widget dirty every frame; the mini game runs alone and only marks dirty when it is dirty
     * itself.
     */
    protected final void updateFrame(long time) {
        if (super.current == STATE_MAIN) {
            mainMenu.update(time);
            owner.update(time);
            markDirty();
            return;
        }
        if (super.current == STATE_UPGRADE) {
            upgradeMenu.update(time);
            owner.update(time);
            markDirty();
            return;
        }
        if (super.current == STATE_REPAIR) {
            repairMenu.update(time);
            owner.update(time);
            markDirty();
            return;
        }
        if (super.current == STATE_PURCHASE) {
            PurchaseScreen purchase = PurchaseScreen.getInstance();
            purchase.update(time);
            // Once the purchase screen is done, a finished purchase re-sends the pay message of
            // the menu that opened it, so the payment is tried again with the new balance;
            // otherwise the flow returns to the main menu.
            if (purchase.autoAdvance) {
                if (super.previous == STATE_UPGRADE) {
                    if (purchase.isFinished()) {
                        onEvent(this, MSG_PAY_UPGRADE);
                    } else {
                        queueState(STATE_MAIN);
                    }
                } else if (super.previous == STATE_REPAIR) {
                    if (purchase.isFinished()) {
                        onEvent(this, MSG_PAY_REPAIR);
                    } else {
                        queueState(STATE_MAIN);
                    }
                }
            }
            owner.update(time);
            markDirty();
            return;
        }
        if (super.current == STATE_MINI_GAME) {
            miniGame.update(time);
            if (miniGame.isDirty()) {
                markDirty();
            }
            if (miniGame.autoAdvance) {
                queueState(STATE_MAIN);
            }
        }
    }

    public final void onChange() {
        jumpTo(STATE_MAIN);
    }

    /**
     * Menu states draw the map, its overlay and then the menu on top; the mini game paints the
     * frame by itself.
     */
    protected final void render(Graphics graphics) {
        if (super.current == STATE_MAIN) {
            owner.render(graphics);
            owner.renderOverlay(graphics);
            mainMenu.paint(graphics);
            return;
        }
        if (super.current == STATE_UPGRADE) {
            owner.render(graphics);
            owner.renderOverlay(graphics);
            upgradeMenu.paint(graphics);
            return;
        }
        if (super.current == STATE_REPAIR) {
            owner.render(graphics);
            owner.renderOverlay(graphics);
            repairMenu.paint(graphics);
            return;
        }
        if (super.current == STATE_PURCHASE) {
            owner.render(graphics);
            owner.renderOverlay(graphics);
            PurchaseScreen.getInstance().paint(graphics);
            return;
        }
        if (super.current == STATE_MINI_GAME) {
            miniGame.paint(graphics);
        }
    }

    public final void onEvent(Object source, int message) {
        if (message == MSG_MENU_RESULT) {
            SlotGrid menu = (SlotGrid)source;
            int index = menu.selectedIndex;
            // For VIP sprites the three slots lead to the sell confirmation, the mini game's
            // viewer, and the mini game after its onChange call.
            if (actor instanceof VipEroticSprite) {
                if (index == 0) {
                    showSellConfirm();
                } else if (index == 1) {
                    miniGame.openViewer();
                    queueState(STATE_MINI_GAME);
                } else {
                    miniGame.onChange();
                    queueState(STATE_MINI_GAME);
                }
                return;
            }
            // Slot 0 is repair when repairable, else upgrade when upgradable, else the final slot.
            // Slot 1 is upgrade only when both flags hold. Any other index is the final slot,
            // which opens the sell confirmation.
            if (index == 0) {
                if (repairable) {
                    repairMenu = new ItemListView(this, new WrappedText(Strings.payTitle));
                    repairMenu.setSoftButton(Strings.serviceBackLabel, 42, MSG_MENU_BACK);
                    repairMenu.addItem(new Slider(new WrappedText(Strings.payIntro), 0));
                    int amount;
                    // Repair costs 30 percent of the base price, scaled by 100 first when the
                    // actor's currency is not GameConfig.unlimited: a price of 50 gives 15 in the
                    // first case and 1500 in the second. The amount is shown and paid in
                    // GameConfig.unlimited.
                    if (EffectFactory.getCurrency(actor.type, 0, owner.level) == GameConfig.unlimited) {
                        amount = EffectFactory.getPrice(actor.type, 0, owner.level) * 30 / 100;
                    } else {
                        amount = EffectFactory.getPrice(actor.type, 0, owner.level) * 100 * 30 / 100;
                    }
                    WrappedText price = new WrappedText(Strings.priceLabel, "currency.bin");
                    price.appendText(new StringBuffer().append(": ").append(PurchaseScreen.getInstance().formatPrice(amount, GameConfig.unlimited)).toString());
                    repairMenu.addItem(new Slider(price, 0));
                    repairMenu.addItem(new TimedButton(new WrappedText(Strings.payLabel), new WrappedText(Strings.iconLabel), MSG_PAY_REPAIR));
                    repairMenu.recalcLayout();
                    queueState(STATE_REPAIR);
                } else {
                    if (upgradable) {
                        showUpgradeMenu();
                    } else {
                        showSellConfirm();
                    }
                    return;
                }
            } else if (index == 1) {
                if (repairable) {
                    if (upgradable) {
                        showUpgradeMenu();
                    } else {
                        showSellConfirm();
                    }
                } else {
                    showSellConfirm();
                }
                return;
            } else {
                showSellConfirm();
                return;
            }
            return;
        }
        if (message == MSG_SELL) {
            // Selling returns half the base price in the actor's own currency with integer
            // division, so a price of 45 returns 22.
            int reward = EffectFactory.getPrice(actor.type, 0, owner.level) * 50 / 100;
            PurchaseScreen.getInstance().addBalance(reward, EffectFactory.getCurrency(actor.type, 0, owner.level));
            String text = new StringBuffer().append("+").append(PurchaseScreen.getInstance().formatPrice(reward, EffectFactory.getCurrency(actor.type, 0, owner.level))).toString();
            // A text effect showing the gain is placed where the actor stood, before the actor is
            // demolished.
            Actor payout = EffectFactory.createEffectWithText(owner, actor.x, actor.y, text);
            payout.placeOnBoard();
            owner.addActor(payout);
            actor.demolish();
            // Raises the same completion flag this class polls on the purchase screen and the mini
            // game.
            autoAdvance = true;
            return;
        }
        if (message == MSG_HIDE) {
            mainMenu.hideOverlay();
            return;
        } else if (message == MSG_ASK_SELL) {
            showSellConfirm();
            return;
        }
        if (message == MSG_PAY_UPGRADE) {
            Stageable staged = (Stageable)actor;
            int cost = staged.getUpgradePrice();
            PurchaseScreen purchase = PurchaseScreen.getInstance();
            // When the balance falls short, the purchase screen is opened for the cost and the
            // flow waits in STATE_PURCHASE; updateFrame re-sends this message once that purchase
            // finishes.
            if (!purchase.canAfford(cost, staged.getUpgradeCurrency())) {
                purchase.requestPurchase(cost, staged.getUpgradeCurrency());
                queueState(STATE_PURCHASE);
            } else {
                // Paying, advancing the stage and rebuilding the main menu in this order puts the
                // confirmation overlay on a menu that already shows the new stage.
                purchase.addBalance(-cost, staged.getUpgradeCurrency());
                staged.advance();
                buildMainMenu();
                mainMenu.showOverlay(new WrappedText(Strings.upgradedText), Strings.serviceOkLabel, MSG_OVERLAY_DONE, -1, -1);
                queueState(STATE_MAIN);
            }
        } else if (message == MSG_PAY_REPAIR) {
            int cost;
            if (EffectFactory.getCurrency(actor.type, 0, owner.level) == GameConfig.unlimited) {
                cost = EffectFactory.getPrice(actor.type, 0, owner.level) * 30 / 100;
            } else {
                cost = EffectFactory.getPrice(actor.type, 0, owner.level) * 100 * 30 / 100;
            }
            PurchaseScreen purchase = PurchaseScreen.getInstance();
            if (!purchase.canAfford(cost, GameConfig.unlimited)) {
                purchase.requestPurchase(cost, GameConfig.unlimited);
                queueState(STATE_PURCHASE);
                return;
            }
            purchase.addBalance(-cost, GameConfig.unlimited);
            // The actor leaves the board and is placed again around the flag change so its board
            // state is rebuilt with broken cleared.
            if (actor.broken) {
                actor.removeFromBoard();
                actor.broken = false;
                actor.placeOnBoard();
            }
            buildMainMenu();
            mainMenu.showOverlay(new WrappedText(Strings.repairedText), Strings.serviceOkLabel, MSG_OVERLAY_DONE, -1, -1);
            queueState(STATE_MAIN);
        } else if (message == MSG_UPGRADE) {
            actor.upgrade();
            autoAdvance = true;
            return;
        } else if (message == MSG_CLOSE) {
            autoAdvance = true;
            return;
        } else if (message == MSG_MENU_BACK) {
            queueState(STATE_MAIN);
            return;
        } else if (message == MSG_OVERLAY_DONE) {
            mainMenu.hideOverlay();
            return;
        }
    }

    private void showUpgradeMenu() {
        CurrencyUnlocks.unlock(10);
        Stageable staged = (Stageable)actor;
        upgradeMenu = new ItemListView(this, new WrappedText(Strings.upgradeTitle));
        upgradeMenu.setSoftButton(Strings.serviceBackLabel, 42, MSG_MENU_BACK);
        EmotionPanel emotions = new EmotionPanel();
        if (actor instanceof Stageable) {
            // The upgrade list previews the next stage: its effect panel uses getStage() + 1 and
            // its picture comes from getNextStagePicture.
            int nextStage = ((Stageable)actor).getStage() + 1;
            EffectFactory.configureEffect(emotions, actor.type, nextStage, owner);
            emotions.setValueText(nextStage);
        } else {
            EffectFactory.configureEffect(emotions, actor.type, 0, owner);
        }
        upgradeMenu.addItem(emotions);
        ItemSelector selector = new ItemSelector(-1, new WrappedText(-1), -1);
        if (actor instanceof Stageable) {
            selector.addItem(((Stageable)actor).getNextStagePicture(), true);
        } else {
            selector.addItem(EffectFactory.createPicture(actor.type, owner.level), true);
        }
        selector.deactivate();
        upgradeMenu.addItem(selector);
        WrappedText price = new WrappedText(Strings.priceLabel, "currency.bin");
        // Price and currency both come from the Stageable here, while repair always uses
        // GameConfig.unlimited.
        price.appendText(new StringBuffer().append(": ").append(PurchaseScreen.getInstance().formatPrice(staged.getUpgradePrice(), staged.getUpgradeCurrency())).toString());
        upgradeMenu.addItem(new Slider(price, 0));
        upgradeMenu.addItem(new TimedButton(new WrappedText(Strings.payLabel), new WrappedText(Strings.iconLabel), MSG_PAY_UPGRADE));
        upgradeMenu.recalcLayout();
        queueState(STATE_UPGRADE);
    }

    private void showSellConfirm() {
        // Yes sends MSG_SELL; no sends MSG_HIDE, which only hides the overlay.
        mainMenu.showOverlay(new WrappedText(Strings.leaveText), Strings.sellYesLabel, MSG_SELL, Strings.sellNoLabel, MSG_HIDE);
    }
}
