package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import phone.Midlet;

final public class GameScreen extends AnimatedWidget implements Listener {
   private int mode = 0;
   private boolean started = false;
   private static int stateCounter = 0;
   private static int STATE_LOADING;
   private static int STATE_PLAYING;
   private static int STATE_DIALOG;
   private static int STATE_MENU;
   private static int STATE_HINT;
   private static int STATE_RESULT;
   private long sessionStartTime;
   private GameMap board;
   private String titleOverride;
   private static VisitorScene resources;
   private IconShopScreen tutorial;
   private static AnimatedWidget hintScreen;
   private static int[] targetIndices;
   private static SelectList menuPanel;
   private static HoldButton cursorLeft;
   private static HoldButton cursorRight;
   private static ActionBar tutorialPanel;
   private static long idleTime;
   private static boolean finished;
   private static long elapsedPlayTime;
   private static long saveTimer;
   private static long infoTimer;
   private static ItemListView resultPanel;
   private static Vector2[] moveHints;
   private static long hintTimer;
   private static int messageCounter;
   private static final int MSG_SESSION_START;
   private static final int MSG_SELECT_TARGET;
   private static final int MSG_DIALOG_CLOSED;
   private static final int MSG_PICK_TARGET;
   private static final int MSG_RESULT_SHOWN;
   private static final int MSG_RESULT_DISMISSED;
   private static int hintInset;

   static {
      STATE_LOADING = stateCounter++;
      STATE_PLAYING = stateCounter++;
      STATE_DIALOG = stateCounter++;
      STATE_MENU = stateCounter++;
      STATE_HINT = stateCounter++;
      STATE_RESULT = stateCounter++;
      resources = null;
      hintScreen = null;
      targetIndices = null;
      menuPanel = null;
      cursorLeft = null;
      cursorRight = null;
      tutorialPanel = null;
      idleTime = 0L;
      finished = false;
      elapsedPlayTime = 0L;
      saveTimer = 0L;
      infoTimer = 0L;
      resultPanel = null;
      moveHints = null;
      hintTimer = 0L;
      messageCounter = 0;
      MSG_SESSION_START = messageCounter++;
      MSG_SELECT_TARGET = messageCounter++;
      MSG_DIALOG_CLOSED = messageCounter++;
      MSG_PICK_TARGET = messageCounter++;
      MSG_RESULT_SHOWN = messageCounter++;
      MSG_RESULT_DISMISSED = messageCounter++;
      hintInset = -1;
   }

   public GameScreen(int var1) {
      this.sessionStartTime = 0L;
      this.board = null;
      this.titleOverride = null;
      this.tutorial = null;
      this.mode = var1;
      this.board = new GameMap(this.mode);
      this.tutorial = new IconShopScreen(this.board);
      if(moveHints == null) {
         moveHints = new Vector2[20];

         for(int var2 = 0; var2 < moveHints.length; ++var2) {
            moveHints[var2] = new Vector2();
         }
      }

      this.applyPending();
   }

   final public void applyPending() {
      this.titleOverride = null;
      this.started = false;
      this.sessionStartTime = 0L;
      this.board.reset();
      this.tutorial.refreshSession();

      for(int var1 = 0; var1 < moveHints.length; ++var1) {
         moveHints[var1].reset();
      }

      hintTimer = 0L;
   }

   final public boolean isStarted() {
      return this.started;
   }

   final public void start() {
      if(!this.started) {
         this.started = true;
         this.board.addCoins(Strings.toFixed(100));
      }

   }

   public static boolean isFinished() {
      return finished;
   }

   final public int getScore() {
      return this.board.getCoins();
   }

   final public int getMoves() {
      WaveTable var1 = this.board.getWallet();
      return var1.index;
   }

   final public int getTotalScore() {
      int var1 = this.board.getCoins() * 10;
      if(this.board.hasActorOfType(EffectFactory.typeCodeZ, 0)) {
         var1 += 1000;
      }

      var1 += 100 * this.board.getTimerPanel().expiredCount;
      var1 += 300 * this.board.getWallet().index;
      return var1;
   }

   final public void onChange() {
      resources = VisitorScene.getInstance();
      VisitorScene.applyPending();
      VisitorScene.logMessages(Strings.MENU_RESOURCES);
      VisitorScene.logMessages(Strings.LOG_END);
      if(Settings.eroticEnabled) {
         VisitorScene.logMessage("universal_vip_erotic.bin");
      }

      if(this.mode == 0) {
         VisitorScene.logMessages(Strings.LOG_MODE_A);
      } else if(this.mode == 1) {
         VisitorScene.logMessages(Strings.LOG_MODE_B);
      } else {
         VisitorScene.logMessages(Strings.LOG_MODE_C);
      }

      resources.onChange();
      finished = false;
      this.jumpTo(STATE_LOADING);
   }

   final public String getTitle() {
      if(this.titleOverride == null) {
         if(this.mode == 0) {
            this.titleOverride = (new WrappedText(Strings.START_TITLE_A)).toString();
         } else if(this.mode == 1) {
            this.titleOverride = (new WrappedText(Strings.START_TITLE_B)).toString();
         } else {
            this.titleOverride = (new WrappedText(Strings.START_TITLE_C)).toString();
         }
      }

      return this.titleOverride;
   }

   final public void setTitle(String var1) {
      this.titleOverride = var1;
   }

   final protected void updateFrame(long var1) {
      if(super.current == STATE_LOADING) {
         resources.update(var1);
         if(resources.isDirty()) {
            super.markDirty();
         }

         if(GameScreen.resources.autoAdvance) {
            GameScreen var23 = this;
            elapsedPlayTime = 0L;
            var23.board.loadMap();
            var23.tutorial.buildMainMenu();
            if(Settings.pointerInput) {
               cursorLeft = new HoldButton(Cache.lastEntry, 42, var23, MSG_SESSION_START);
               cursorLeft.setPosition(3, Settings.screenRect.height - cursorLeft.bounds.height - 3);
               cursorRight = new HoldButton(Cache.lastEntry, 46, var23, MSG_DIALOG_CLOSED);
               cursorRight.setPosition(Settings.screenRect.width - cursorRight.bounds.width - 3, Settings.screenRect.height - cursorRight.bounds.height - 3);
            } else {
               tutorialPanel = new ActionBar(var23);
               tutorialPanel.setRightContent(new WrappedText(Strings.MENU_TITLE), MSG_SESSION_START);
               tutorialPanel.setCenterContent(new WrappedText(), MSG_SELECT_TARGET);
               tutorialPanel.setLeftContent(new WrappedText(Strings.LEFT_LABEL), MSG_DIALOG_CLOSED);
            }

            if(hintInset == -1) {
               hintInset = (Cache.lastEntry.getFrameBounds(56).width >> 1) + 2;
            }

            saveTimer = 0L;
            infoTimer = 0L;
            CurrencyUnlocks.unlock(0);
            var23 = this;
            long var3 = System.currentTimeMillis();
            long var32 = var3 - var23.sessionStartTime;
            if(var32 < 0L) {
               var32 = 0L;
               if(!ArenaRatingScreen.isFlagSet(7)) {
                  ArenaRatingScreen.setFlag(7, true);
                  SceneStack.getInstance().push(new WrappedText(Strings.MEDALS_TITLE, "medals.bin"));
               }
            }

            if(var23.sessionStartTime != 0L && Settings.eroticEnabled) {
               CurrencyUnlocks.unlock(21);
            }

            if(var23.sessionStartTime != 0L && var32 > 0L) {
               var23.board.updateEffects(var32);
               var23.board.getTimerPanel().tick(var32);
            }

            if(var23.sessionStartTime != 0L && var32 > 3600000L) {
               long var5 = var32 / 86400000L;
               int var7 = 0;
               int var8 = 0;
               int var9 = 0;
               if(var5 > 0L) {
                  for(int var10 = 0; var10 < var5; ++var10) {
                     int var11 = Strings.toFixed(var23.board.getCoins()) / 10;
                     if(var11 < 10) {
                        var11 = 10;
                     }

                     var23.board.addCoins(-var11);
                     var7 -= var11;
                     int var12 = (var23.board.getCoins() + 200) * 10 / 60 - 10;
                     if(var12 < 0) {
                        var12 = 0;
                     } else if(var12 > 1000) {
                        var12 = 1000;
                     }

                     PurchaseScreen.getInstance().addBalance(var12, GameConfig.unlimited);
                     var8 += var12;
                     Actor[] var13 = var23.board.getActors();

                     for(int var14 = 1; var14 < var13.length; ++var14) {
                        Actor var15 = var13[var14];
                        if(var15 != null && var15.marked && !var15.broken && Cache.random.nextInt() % 30 == 0) {
                           var15.markBroken();
                           ++var9;
                        }
                     }
                  }
               }

               var32 -= var5 * 86400000L;
               int var35 = (int)(var32 / 3600000L);
               if(var35 > 0) {
                  int var37 = var35 * (var23.board.getCoins() * 10 / 5 - 10) / 240;
                  if(var37 < 0) {
                     var37 = 0;
                  }

                  PurchaseScreen.getInstance().addBalance(var37, GameConfig.unlimited);
                  var8 += var37;
               }

               WrappedText var38;
               (var38 = new WrappedText(Strings.SUMMARY_TITLE, "currency.bin")).appendText((new StringBuffer()).append("^").append(new WrappedText(Strings.CURRENCY_LABEL)).append(": ").append(PurchaseScreen.getInstance().formatPrice(var8, GameConfig.unlimited)).toString());
               var38.appendText((new StringBuffer()).append("^").append(new WrappedText(Strings.UNIT_LABEL)).append(": ").append(Strings.fromFixed(var7)).append("&1").toString());
               var38.appendText((new StringBuffer()).append("^").append(new WrappedText(Strings.VISITORS_LABEL)).append(": ").append(var9).toString());
               SceneStack.getInstance().push(var38);
            }

            var23.sessionStartTime = 0L;
            Actor var34 = var23.board.getActor(0);
            var23.board.moveViewTo(var34.getCenterX(), var34.getCenterY());
            var23.board.centerOn();
            var23.queueState(STATE_PLAYING);
         }
      } else if(super.current == STATE_PLAYING) {
         if((elapsedPlayTime += var1) >= 180000L) {
            CurrencyUnlocks.unlock(4);
         }

         if(elapsedPlayTime >= 300000L) {
            CurrencyUnlocks.unlock(22);
         }

         if(elapsedPlayTime >= 600000L) {
            CurrencyUnlocks.unlock(5);
         }

         if(Settings.pointerInput) {
            if(this.board.getTimerPanel().selectedSlot() != null && InputState.swipeLeft.active && ItemEffect.contains(InputState.swipeLeft.origin, this.board.getHitRect())) {
               this.showResultScreen();
            } else {
               cursorLeft.update(var1);
               cursorRight.update(var1);
               if(InputState.swipeRight.active) {
                  this.board.moveView(-InputState.swipeRight.target.x, -InputState.swipeRight.target.y);
               } else if(InputState.swipeLeft.active) {
                  Vector2 var27 = this.board.toMapPoint(InputState.swipeLeft.origin);
                  this.selectTargets(var27.x, var27.y);
               }
            }

            InputState.resetTrackers();
         } else {
            idleTime += var1;
            if(this.board.getTimerPanel().selectedSlot() != null && InputState.keyPending && (InputState.lastKey == 48 || InputState.lastKey == 49 || InputState.lastKey == 50 || InputState.lastKey == 51 || InputState.lastKey == 52 || InputState.lastKey == 53 || InputState.lastKey == 54 || InputState.lastKey == 55 || InputState.lastKey == 56 || InputState.lastKey == 57)) {
               Actor[] var22 = this.board.getActors();

               for(int var26 = 1; var26 < var22.length; ++var26) {
                  Actor var29 = var22[var26];
                  if(var29 != null && var29 instanceof UniversalVisitor) {
                     ((UniversalVisitor)var29).resetEmotion();
                  }
               }
            }

            tutorialPanel.handleKey();
            if(InputState.selectHeld && this.board.getTimerPanel().selectedSlot() != null) {
               InputState.clearKey();
               this.showResultScreen();
            } else if(InputState.leftHeld) {
               if(idleTime > 100L) {
                  idleTime = 0L;
                  this.board.refreshViewport();
               }
            } else if(InputState.upHeld) {
               if(idleTime > 100L) {
                  idleTime = 0L;
                  this.board.scrollUp();
               }
            } else if(InputState.rightHeld) {
               if(idleTime > 100L) {
                  idleTime = 0L;
                  this.board.scrollRight();
               }
            } else if(InputState.downHeld && idleTime > 100L) {
               idleTime = 0L;
               this.board.scrollDown();
            }
         }

         if(this.board.getTimerPanel().selectedSlot() != null) {
            hintTimer += var1;
            if(hintTimer >= 500L) {
               this.updateHintArrows();
               hintTimer = 0L;
            }
         }

         this.board.update(var1);
         super.markDirty();
      } else if(super.current == STATE_RESULT) {
         resultPanel.update(var1);
         this.board.update(var1);
         super.markDirty();
      } else if(super.current == STATE_MENU) {
         menuPanel.update(var1);
         this.board.update(var1);
         super.markDirty();
      } else if(super.current == STATE_DIALOG) {
         this.tutorial.update(var1);
         if(this.tutorial.isDirty()) {
            super.markDirty();
         }

         if(this.tutorial.autoAdvance) {
            if(this.tutorial.isFinished()) {
               finished = true;
               this.onEvent(this, MSG_SESSION_START);
            } else {
               this.queueState(STATE_PLAYING);
            }
         }
      } else if(super.current == STATE_HINT) {
         hintScreen.update(var1);
         if(hintScreen.autoAdvance) {
            this.queueState(STATE_PLAYING);
         }

         if(hintScreen.isDirty()) {
            super.markDirty();
         }
      }

      if(super.current != STATE_LOADING) {
         if((saveTimer += var1) >= 180000L) {
            this.sessionStartTime = System.currentTimeMillis();
            Midlet.saveGame();
            saveTimer = 0L;
         }

         if((infoTimer += var1) >= 20000L) {
            Cache.clearEntries();
            infoTimer = 0L;
         }
      }

   }

   private void updateHintArrows() {
      Actor[] var1 = this.board.getActors();
      int var2 = 0;

      for(int var8 = 0; var8 < moveHints.length; ++var8) {
         moveHints[var8].x = -1;
         moveHints[var8].y = -1;
      }

      for(int var9 = 0; var9 < var1.length; ++var9) {
         if(var1[var9] != null && var1[var9] instanceof UniversalVisitor && ((UniversalVisitor)var1[var9]).isEmotionDone() && !this.board.isInView((UniversalVisitor)var1[var9])) {
            int var10 = this.board.getCenterX() - var1[var9].getCenterX();
            int var6 = this.board.getCenterY() - var1[var9].getCenterY();
            int var7;
            if(Math.abs(var10) > Math.abs(var6)) {
               if(var10 > 0) {
                  moveHints[var2].x = hintInset;
                  if(var6 == 0) {
                     moveHints[var2].y = Settings.screenCenter.y;
                  } else {
                     var7 = Math.abs(Strings.toFixed(Settings.screenCenter.x) / Math.abs(var10));
                     moveHints[var2].y = Settings.screenCenter.y - Strings.fromFixed(var6 * var7);
                  }
               } else {
                  moveHints[var2].x = Settings.screenRect.width - hintInset;
                  if(var6 == 0) {
                     moveHints[var2].y = Settings.screenCenter.y;
                  } else {
                     var7 = Math.abs(Strings.toFixed(Settings.screenCenter.x) / Math.abs(var10));
                     moveHints[var2].y = Settings.screenCenter.y - Strings.fromFixed(var6 * var7);
                  }
               }
            } else if(var6 > 0) {
               moveHints[var2].y = hintInset;
               if(var10 == 0) {
                  moveHints[var2].x = Settings.screenCenter.x;
               } else {
                  var7 = Math.abs(Strings.toFixed(Settings.screenCenter.y) / Math.abs(var6));
                  moveHints[var2].x = Settings.screenCenter.x - Strings.fromFixed(var10 * var7);
               }
            } else {
               moveHints[var2].y = Settings.screenRect.height - hintInset;
               if(var10 == 0) {
                  moveHints[var2].x = Settings.screenCenter.x;
               } else {
                  var7 = Math.abs(Strings.toFixed(Settings.screenCenter.y) / Math.abs(var6));
                  moveHints[var2].x = Settings.screenCenter.x - Strings.fromFixed(var10 * var7);
               }
            }

            if(!Settings.pointerInput) {
               moveHints[var2].y = Math.min(moveHints[var2].y, Settings.screenRect.height - ActionBar.getCellSize());
            }

            ++var2;
            if(var2 == moveHints.length) {
               break;
            }
         }
      }

   }

   private void showResultScreen() {
      VisitorStats var1 = this.board.getTimerPanel().selectedSlot();
      VisitorStats var2 = var1;
      resultPanel = new ItemListView(this, new WrappedText(var1.id));
      resultPanel.showMenu(Strings.RESULT_TITLE, 42, MSG_RESULT_DISMISSED);
      resultPanel.addItem(new TextSprite("second_icon_pack.bin", 4, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STAT_LABEL)).append(": ").append(var1.formatBase()).append(' ').append(new WrappedText(Strings.STAT_SUFFIX)).toString()), 1));
      resultPanel.addItem(new TextSprite("second_icon_pack.bin", 5, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.CURRENCY_LABEL)).append(": ").append(var1.formatPercent()).toString()), 1));
      VisitorStats var3 = var1;
      if(var1.weight == 0) {
         resultPanel.addItem(new TextSprite("second_icon_pack.bin", 0, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STATUS_LABEL)).append(": ").append((new WrappedText(Strings.STATUS_A)).toString()).toString()), 1));
      } else {
         VisitorStats var4 = var1;
         if(var1.weight == 1) {
            resultPanel.addItem(new TextSprite("second_icon_pack.bin", 1, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STATUS_LABEL)).append(": ").append((new WrappedText(Strings.STATUS_B)).toString()).toString()), 1));
         } else {
            VisitorStats var5 = var1;
            if(var1.weight == 2) {
               resultPanel.addItem(new TextSprite("second_icon_pack.bin", 2, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STATUS_LABEL)).append(": ").append((new WrappedText(Strings.STATUS_C)).toString()).toString()), 1));
            } else {
               VisitorStats var6 = var1;
               if(var1.weight == 3) {
                  resultPanel.addItem(new TextSprite("second_icon_pack.bin", 3, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STATUS_LABEL)).append(": ").append((new WrappedText(Strings.STATUS_D)).toString()).toString()), 1));
               }
            }
         }
      }

      resultPanel.recalcLayout();
      this.queueState(STATE_RESULT);
   }

   private void selectTargets(int var1, int var2) {
      targetIndices = this.board.getFilteredIds(var1, var2);
      if(targetIndices.length != 0) {
         if(this.board.getTimerPanel().selectedSlot() == null) {
            if(targetIndices.length == 1) {
               Actor var3;
               if((var3 = this.board.getActor(targetIndices[0])) instanceof UniversalVisitor) {
                  hintScreen = new VisitorsScreen((UniversalVisitor)var3, this.board);
               } else {
                  hintScreen = new ServiceMenu(this.board, var3);
               }

               hintScreen.onChange();
               this.queueState(STATE_HINT);
            } else {
               menuPanel = new SelectList(this);

               for(int var4 = 0; var4 < targetIndices.length; ++var4) {
                  menuPanel.addItem(EffectFactory.getNameResource(this.board.getActor(targetIndices[var4]).type, this.mode), MSG_PICK_TARGET);
               }

               menuPanel.showDialog(Strings.MENU_TITLE, 42, MSG_RESULT_SHOWN);
               this.queueState(STATE_MENU);
            }
         } else {
            for(int var5 = 0; var5 < targetIndices.length; ++var5) {
               Actor var6;
               if((var6 = this.board.getActor(targetIndices[var5])) instanceof DanceFloor2 || var6 instanceof DanceFloor3 || var6 instanceof Gate || var6 instanceof RotatingBlock || var6 instanceof ToggleBlockB || var6 instanceof DecorBlock || var6 instanceof TileBlock || var6 instanceof FixedLevel || var6 instanceof Block3x3 || var6 instanceof KaraokeToggle || var6 instanceof SwitchItem || var6 instanceof ToggleBlockA || var6 instanceof StagedLevel || var6 instanceof LightMachine || var6 instanceof DanceMachine || var6 instanceof HookahItem || var6 instanceof CosmicUfo || var6 instanceof SpaceSuit || var6 instanceof JunglePool || var6 instanceof JungleFountain || var6 instanceof CakeMachine || var6 instanceof FireShowRoom) {
                  byte var7 = var6.x;
                  byte var8 = var6.y;
                  byte var9 = var6.width;
                  byte var10 = var6.height;
                  GameScreen var11 = this;

                  for(int var12 = var7; var12 < var7 + var9; ++var12) {
                     for(int var13 = var8; var13 < var8 + var10; ++var13) {
                        int[] var14 = GameMap.getSlotIds(var12, var13);

                        for(int var15 = 0; var15 < var14.length; ++var15) {
                           Actor var16;
                           if((var16 = var11.board.getActor(var14[var15])) instanceof UniversalVisitor) {
                              ((UniversalVisitor)var16).resetEmotion();
                           }
                        }
                     }
                  }
               }
            }
         }

      }
   }

   final public void onEvent(Object var1, int var2) {
      if(var2 == MSG_SESSION_START) {
         this.sessionStartTime = System.currentTimeMillis();
         Midlet.saveGame();
         GameScreen var9 = this;
         var9.autoAdvance = true;
      } else if(var2 == MSG_DIALOG_CLOSED) {
         this.tutorial.onChange();
         this.queueState(STATE_DIALOG);
      } else {
         if(var2 == MSG_SELECT_TARGET) {
            Vector2 var3 = this.board.getCursor();
            this.selectTargets(var3.x, var3.y);
            return;
         }

         if(var2 == MSG_PICK_TARGET) {
            int var4 = targetIndices[menuPanel.getSelected()];
            Actor var5;
            if((var5 = this.board.getActor(var4)) instanceof UniversalVisitor) {
               hintScreen = new VisitorsScreen((UniversalVisitor)var5, this.board);
            } else {
               hintScreen = new ServiceMenu(this.board, var5);
            }

            hintScreen.onChange();
            this.queueState(STATE_HINT);
         } else {
            if(var2 == MSG_RESULT_SHOWN) {
               this.queueState(STATE_PLAYING);
               return;
            }

            if(var2 == MSG_RESULT_DISMISSED) {
               this.queueState(STATE_PLAYING);
               return;
            }
         }
      }

   }

   final public void save(DataOutputStream var1) throws IOException {
      var1.writeBoolean(this.started);
      this.board.save(var1);
      this.tutorial.save(var1);
      var1.writeLong(this.sessionStartTime);
      if(this.titleOverride != null) {
         var1.writeBoolean(true);
         var1.writeUTF(this.titleOverride);
      } else {
         var1.writeBoolean(false);
      }

   }

   final public void load(DataInputStream var1, byte var2) throws IOException {
      this.started = var1.readBoolean();
      this.board.load(var1, var2);
      this.tutorial.load(var1, var2);
      this.sessionStartTime = var1.readLong();
      if(var1.readBoolean()) {
         this.titleOverride = var1.readUTF();
      }

   }

   final protected void render(Graphics var1) {
      if(super.current == STATE_LOADING) {
         resources.paint(var1);
      } else {
         int var3;
         if(super.current == STATE_PLAYING) {
            this.board.render(var1);
            this.board.renderOverlay(var1);
            if(Settings.pointerInput) {
               cursorLeft.paint(var1);
               cursorRight.paint(var1);
            } else {
               tutorialPanel.paint(var1);
            }

            Sprite var8;
            if(this.board.getTimerPanel().selected != -1) {
               (var8 = Cache.lastEntry).frame = 56;
               var8.transform = 0;

               for(var3 = 0; var3 < moveHints.length; ++var3) {
                  if(moveHints[var3].x != -1 || moveHints[var3].y != -1) {
                     var8.position.set(moveHints[var3]);
                     var8.paint(var1);
                  }
               }
            }
         } else if(super.current == STATE_MENU) {
            this.board.render(var1);
            this.board.renderOverlay(var1);
            menuPanel.paint(var1);
         } else if(super.current == STATE_DIALOG) {
            this.tutorial.paint(var1);
         } else if(super.current == STATE_HINT) {
            hintScreen.paint(var1);
         } else if(super.current == STATE_RESULT) {
            this.board.render(var1);
            this.board.renderOverlay(var1);
            resultPanel.paint(var1);
         }

      }
   }
}
