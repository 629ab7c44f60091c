package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ServiceMenu extends AnimatedWidget implements Listener {
    private static int stateCounter = 0;
    private static final int STATE_MAIN = stateCounter++;
    private static final int STATE_PAY = stateCounter++;
    private static final int STATE_UPGRADE = stateCounter++;
    private static final int STATE_PURCHASE = stateCounter++;
    private static final int STATE_ICON_PACK = stateCounter++;
    private static int messageCounter = 0;
    private static final int MSG_MENU_RESULT = messageCounter++;
    private static final int MSG_REWARD = messageCounter++;
    private static final int MSG_HIDE = messageCounter++;
    private static final int MSG_PURCHASE = messageCounter++;
    private static final int MSG_UPGRADE = messageCounter++;
    private static final int MSG_MAIN_MENU = messageCounter++;
    private static final int MSG_MENU_BACK = messageCounter++;
    private static final int MSG_OVERLAY_DONE = messageCounter++;
    private static final int MSG_PAY = messageCounter++;
    private static final int MSG_LEAVE = messageCounter++;
    private GameMap owner = null;
    private Actor actor = null;
    private boolean canAfford = false;
    private boolean hasSpecialService = false;
    private ItemListView mainMenu = null;
    private ItemListView payMenu = null;
    private ItemListView upgradeMenu = null;
    private XonixGameScreen iconPack = null;

    public ServiceMenu(GameMap map, Actor worker) {
        owner = map;
        actor = worker;
        applyPending();
        CurrencyUnlocks.unlock(9);
    }

    private void applyPending() {
        mainMenu = new ItemListView(this, new WrappedText(EffectFactory.getNameResource(actor.type, owner.level)));
        mainMenu.showMenu(Strings.anchorFlags, 42, MSG_MAIN_MENU);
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
            selector.addItem(((Stageable)actor).getEndDialog(), true);
        } else {
            selector.addItem(EffectFactory.createAsset(actor.type, owner.level), true);
        }
        selector.deactivate();
        mainMenu.addItem(selector);
        if (actor instanceof VipEroticSprite) {
            iconPack = new XonixGameScreen(owner, (VipEroticSprite)actor);
            mainMenu.addItem(new SlotGrid(new Sprite("second_icon_pack.bin"), new int[]{13, 15, 16}, 1, 3, new WrappedText(Strings.iconLabel), MSG_MENU_RESULT, -1));
        } else {
            canAfford = actor.broken;
            hasSpecialService = actor instanceof Stageable && ((Stageable)actor).hasNextStage();
            int count = 1;
            if (canAfford) {
                count++;
            }
            if (hasSpecialService) {
                count++;
            }
            int[] icons = new int[count];
            int index = 0;
            if (canAfford) {
                icons[index++] = 12;
            }
            if (hasSpecialService) {
                icons[index++] = 14;
            }
            icons[index] = 13;
            mainMenu.addItem(new SlotGrid(new Sprite("second_icon_pack.bin"), icons, 1, icons.length, new WrappedText(Strings.iconLabel), MSG_MENU_RESULT, -1));
        }
        mainMenu.recalcLayout();
    }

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
        if (super.current == STATE_PAY) {
            payMenu.update(time);
            owner.update(time);
            markDirty();
            return;
        }
        if (super.current == STATE_PURCHASE) {
            PurchaseScreen purchase = PurchaseScreen.getInstance();
            purchase.update(time);
            if (purchase.autoAdvance) {
                if (super.previous == STATE_UPGRADE) {
                    if (purchase.isFinished()) {
                        onEvent(this, MSG_PURCHASE);
                    } else {
                        queueState(STATE_MAIN);
                    }
                } else if (super.previous == STATE_PAY) {
                    if (purchase.isFinished()) {
                        onEvent(this, MSG_PAY);
                    } else {
                        queueState(STATE_MAIN);
                    }
                }
            }
            owner.update(time);
            markDirty();
            return;
        }
        if (super.current == STATE_ICON_PACK) {
            iconPack.update(time);
            if (iconPack.isDirty()) {
                markDirty();
            }
            if (iconPack.autoAdvance) {
                queueState(STATE_MAIN);
            }
        }
    }

    public final void onChange() {
        jumpTo(STATE_MAIN);
    }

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
        if (super.current == STATE_PAY) {
            owner.render(graphics);
            owner.renderOverlay(graphics);
            payMenu.paint(graphics);
            return;
        }
        if (super.current == STATE_PURCHASE) {
            owner.render(graphics);
            owner.renderOverlay(graphics);
            PurchaseScreen.getInstance().paint(graphics);
            return;
        }
        if (super.current == STATE_ICON_PACK) {
            iconPack.paint(graphics);
        }
    }

    public final void onEvent(Object source, int message) {
        if (message == MSG_MENU_RESULT) {
            SlotGrid menu = (SlotGrid)source;
            int index = menu.selected3;
            if (actor instanceof VipEroticSprite) {
                if (index == 0) {
                    showLeaveMessage();
                } else if (index == 1) {
                    iconPack.openViewer();
                    queueState(STATE_ICON_PACK);
                } else {
                    iconPack.onChange();
                    queueState(STATE_ICON_PACK);
                }
                return;
            }
            if (index == 0) {
                if (canAfford) {
                    payMenu = new ItemListView(this, new WrappedText(Strings.payTitle));
                    payMenu.showMenu(Strings.anchorFlags, 42, MSG_MENU_BACK);
                    payMenu.addItem(new Slider(new WrappedText(Strings.payIntro), 0));
                    int amount;
                    if (EffectFactory.getDefaultValue(actor.type, 0, owner.level) == GameConfig.unlimited) {
                        amount = EffectFactory.getMaxValue(actor.type, 0, owner.level) * 30 / 100;
                    } else {
                        amount = EffectFactory.getMaxValue(actor.type, 0, owner.level) * 100 * 30 / 100;
                    }
                    WrappedText price = new WrappedText(Strings.currencyTitle, "currency.bin");
                    price.appendText(new StringBuffer().append(": ").append(PurchaseScreen.getInstance().formatPrice(amount, GameConfig.unlimited)).toString());
                    payMenu.addItem(new Slider(price, 0));
                    payMenu.addItem(new TimedButton(new WrappedText(Strings.buttonOk), new WrappedText(Strings.iconLabel), MSG_PAY));
                    payMenu.recalcLayout();
                    queueState(STATE_PAY);
                } else {
                    if (hasSpecialService) {
                        showUpgradeMenu();
                    } else {
                        showLeaveMessage();
                    }
                    return;
                }
            } else if (index == 1) {
                if (canAfford) {
                    if (hasSpecialService) {
                        showUpgradeMenu();
                    } else {
                        showLeaveMessage();
                    }
                } else {
                    showLeaveMessage();
                }
                return;
            } else {
                showLeaveMessage();
                return;
            }
            return;
        }
        if (message == MSG_REWARD) {
            int reward = EffectFactory.getMaxValue(actor.type, 0, owner.level) * 50 / 100;
            PurchaseScreen.getInstance().addBalance(reward, EffectFactory.getDefaultValue(actor.type, 0, owner.level));
            String text = new StringBuffer().append("+").append(PurchaseScreen.getInstance().formatPrice(reward, EffectFactory.getDefaultValue(actor.type, 0, owner.level))).toString();
            Actor payout = EffectFactory.createEffectWithText(owner, actor.x, actor.y, text);
            payout.placeOnBoard();
            owner.addActor(payout);
            actor.demolish();
            autoAdvance = true;
            return;
        }
        if (message == MSG_HIDE) {
            mainMenu.hideOverlay();
            return;
        } else if (message == MSG_LEAVE) {
            showLeaveMessage();
            return;
        }
        if (message == MSG_PURCHASE) {
            Stageable payable = (Stageable)actor;
            int cost = payable.getTimeLimit();
            PurchaseScreen purchase = PurchaseScreen.getInstance();
            if (!purchase.canAfford(cost, payable.getGoal())) {
                purchase.requestPurchase(cost, payable.getGoal());
                queueState(STATE_PURCHASE);
            } else {
                purchase.addBalance(-cost, payable.getGoal());
                payable.advance();
                applyPending();
                mainMenu.showOverlay(new WrappedText(Strings.purchaseText), Strings.overlayMode, MSG_OVERLAY_DONE, -1, -1);
                queueState(STATE_MAIN);
            }
        } else if (message == MSG_PAY) {
            int cost;
            if (EffectFactory.getDefaultValue(actor.type, 0, owner.level) == GameConfig.unlimited) {
                cost = EffectFactory.getMaxValue(actor.type, 0, owner.level) * 30 / 100;
            } else {
                cost = EffectFactory.getMaxValue(actor.type, 0, owner.level) * 100 * 30 / 100;
            }
            PurchaseScreen purchase = PurchaseScreen.getInstance();
            if (!purchase.canAfford(cost, GameConfig.unlimited)) {
                purchase.requestPurchase(cost, GameConfig.unlimited);
                queueState(STATE_PURCHASE);
                return;
            }
            purchase.addBalance(-cost, GameConfig.unlimited);
            if (actor.broken) {
                actor.removeFromBoard();
                actor.broken = false;
                actor.placeOnBoard();
            }
            applyPending();
            mainMenu.showOverlay(new WrappedText(Strings.paidText), Strings.overlayMode, MSG_OVERLAY_DONE, -1, -1);
            queueState(STATE_MAIN);
        } else if (message == MSG_UPGRADE) {
            actor.upgrade();
            autoAdvance = true;
            return;
        } else if (message == MSG_MAIN_MENU) {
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
        Stageable payable = (Stageable)actor;
        upgradeMenu = new ItemListView(this, new WrappedText(Strings.upgradeTitle));
        upgradeMenu.showMenu(Strings.anchorFlags, 42, MSG_MENU_BACK);
        EmotionPanel emotions = new EmotionPanel();
        if (actor instanceof Stageable) {
            int nextStage = ((Stageable)actor).getStage() + 1;
            EffectFactory.configureEffect(emotions, actor.type, nextStage, owner);
            emotions.setValueText(nextStage);
        } else {
            EffectFactory.configureEffect(emotions, actor.type, 0, owner);
        }
        upgradeMenu.addItem(emotions);
        ItemSelector selector = new ItemSelector(-1, new WrappedText(-1), -1);
        if (actor instanceof Stageable) {
            selector.addItem(((Stageable)actor).getStartDialog(), true);
        } else {
            selector.addItem(EffectFactory.createAsset(actor.type, owner.level), true);
        }
        selector.deactivate();
        upgradeMenu.addItem(selector);
        WrappedText price = new WrappedText(Strings.currencyTitle, "currency.bin");
        price.appendText(new StringBuffer().append(": ").append(PurchaseScreen.getInstance().formatPrice(payable.getTimeLimit(), payable.getGoal())).toString());
        upgradeMenu.addItem(new Slider(price, 0));
        upgradeMenu.addItem(new TimedButton(new WrappedText(Strings.buttonOk), new WrappedText(Strings.iconLabel), MSG_PURCHASE));
        upgradeMenu.recalcLayout();
        queueState(STATE_UPGRADE);
    }

    private void showLeaveMessage() {
        mainMenu.showOverlay(new WrappedText(Strings.leaveText), Strings.overlayModeA, MSG_REWARD, Strings.overlayModeB, MSG_HIDE);
    }
}
