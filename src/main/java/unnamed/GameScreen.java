/*
 * Runs one club session as a state machine. onChange queues resource files and enters loading.
 * Once the loader auto-advances, updateFrame loads the map, builds pointer buttons or a key action
 * bar, applies catch-up for the time away, and switches to play. In play, taps, drags and keys
 * move the view or pick actors, opening an info screen, chooser list or party panel that onEvent
 * sends back to play. save and load keep one field order, and leaveTime, stamped on leave and
 * autosave, drives the next catch-up.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import phone.Midlet;

/**
 * Most fields are static, so panels, buttons, timers and hint arrows are shared by every instance
 * and outlive the screen that created them.
 */
final public class GameScreen extends AnimatedWidget implements Listener {
   private int clubIndex = 0;
   private boolean started = false;
   /**
    * The static initializer hands out state ids from this counter in declaration order, so
    * STATE_LOADING is 0 and STATE_PARTY is 5; only their distinctness matters to the comparisons
    * against current.
    */
   private static int stateCounter = 0;
   private static int STATE_LOADING;
   private static int STATE_PLAYING;
   private static int STATE_MANAGEMENT;
   private static int STATE_MENU;
   private static int STATE_INFO;
   private static int STATE_PARTY;
   /**
    * Wall-clock milliseconds of the last leave or autosave; 0 means none yet, and every catch-up
    * step after loading is skipped in that case.
    */
   private long leaveTime;
   private GameMap board;
   private String title;
   private static VisitorScene loadingScreen;
   private IconShopScreen managementMenu;
   private static AnimatedWidget infoScreen;
   private static int[] targetIndices;
   private static SelectList menuPanel;
   private static HoldButton leaveButton;
   private static HoldButton menuButton;
   private static ActionBar actionBar;
   /**
    * Milliseconds gathered since the last key scroll; a held direction scrolls only once this
    * exceeds 100, and the scroll resets it.
    */
   private static long idleTime;
   private static boolean finished;
   /**
    * Play time since the last map load, compared against 180000, 300000 and 600000 ms for unlocks
    * 4, 22 and 5.
    */
   private static long elapsedPlayTime;
   /**
    * Autosave runs when this reaches 180000 ms; it is not advanced while loading.
    */
   private static long saveTimer;
   /**
    * Cache entries are cleared when this reaches 20000 ms.
    */
   private static long cacheTimer;
   private static ItemListView partyPanel;
   /**
    * Twenty screen points for off-screen hints; a point of (-1, -1) marks an unused slot that
    * render skips.
    */
   private static Vector2[] hintArrows;
   private static long hintTimer;
   /**
    * Message ids come from this counter the same way as state ids, MSG_LEAVE being 0 and
    * MSG_PARTY_CLOSED 5; they are handed to buttons and lists and compared in onEvent.
    */
   private static int messageCounter;
   private static final int MSG_LEAVE;
   private static final int MSG_SELECT_TARGET;
   private static final int MSG_OPEN_MENU;
   private static final int MSG_PICK_TARGET;
   private static final int MSG_PICK_CANCELLED;
   private static final int MSG_PARTY_CLOSED;
   /**
    * -1 means not yet measured; the first map load sets it to half the width of GUI frame 56 plus
    * 2, placing arrows that far in from a screen edge.
    */
   private static int hintInset;

   static {
      STATE_LOADING = stateCounter++;
      STATE_PLAYING = stateCounter++;
      STATE_MANAGEMENT = stateCounter++;
      STATE_MENU = stateCounter++;
      STATE_INFO = stateCounter++;
      STATE_PARTY = stateCounter++;
      loadingScreen = null;
      infoScreen = null;
      targetIndices = null;
      menuPanel = null;
      leaveButton = null;
      menuButton = null;
      actionBar = null;
      idleTime = 0L;
      finished = false;
      elapsedPlayTime = 0L;
      saveTimer = 0L;
      cacheTimer = 0L;
      partyPanel = null;
      hintArrows = null;
      hintTimer = 0L;
      messageCounter = 0;
      MSG_LEAVE = messageCounter++;
      MSG_SELECT_TARGET = messageCounter++;
      MSG_OPEN_MENU = messageCounter++;
      MSG_PICK_TARGET = messageCounter++;
      MSG_PICK_CANCELLED = messageCounter++;
      MSG_PARTY_CLOSED = messageCounter++;
      hintInset = -1;
   }

   /**
    * The board must exist before the management menu, which is built on it, and reset needs both.
    */
   public GameScreen(int clubIndex) {
      this.leaveTime = 0L;
      this.board = null;
      this.title = null;
      this.managementMenu = null;
      this.clubIndex = clubIndex;
      this.board = new GameMap(this.clubIndex);
      this.managementMenu = new IconShopScreen(this.board);
      // Only the first instance allocates the arrows because the array is static; later instances
      // reuse them and reset clears them.
      if(hintArrows == null) {
         hintArrows = new Vector2[20];

         for(int i = 0; i < hintArrows.length; ++i) {
            hintArrows[i] = new Vector2();
         }
      }

      this.reset();
   }

   /**
    * Clearing title makes getTitle rebuild it, and clearing started lets start grant its coins
    * again.
    */
   final public void reset() {
      this.title = null;
      this.started = false;
      this.leaveTime = 0L;
      this.board.reset();
      this.managementMenu.refreshSession();

      for(int i = 0; i < hintArrows.length; ++i) {
         hintArrows[i].reset();
      }

      hintTimer = 0L;
   }

   final public boolean isStarted() {
      return this.started;
   }

   /**
    * Only the first call after a reset adds Strings.toFixed(100) to the board's coins; repeated
    * calls do nothing.
    */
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

   final public int getGoalsDone() {
      return this.board.getWaveTable().index;
   }

   /**
    * Coins count ten each, the VIP actor type adds 1000, each expired timer 100 and each wave
    * index step 300; 50 coins, the VIP actor, 2 expired timers and index 3 give 500 + 1000 + 200 +
    * 900 = 2600.
    */
   final public int getTotalScore() {
      int score = this.board.getCoins() * 10;
      if(this.board.hasActorOfType(EffectFactory.TYPE_VIP_EROTIC_SPRITE, 0)) {
         score += 1000;
      }

      score += 100 * this.board.getTimerPanel().expiredCount;
      score += 300 * this.board.getWaveTable().index;
      return score;
   }

   /**
    * Every load queues the menu and shared club files, the optional erotic VIP pack when enabled,
    * and one club set. Any index other than 0 or 1 gets the third club's set.
    */
   final public void onChange() {
      loadingScreen = VisitorScene.getInstance();
      VisitorScene.clearResources();
      VisitorScene.queueFiles(Strings.MENU_RESOURCES);
      VisitorScene.queueFiles(Strings.CLUB_RESOURCES);
      if(Settings.eroticEnabled) {
         VisitorScene.queueFile("universal_vip_erotic.bin");
      }

      if(this.clubIndex == 0) {
         VisitorScene.queueFiles(Strings.CLUB0_RESOURCES);
      } else if(this.clubIndex == 1) {
         VisitorScene.queueFiles(Strings.CLUB1_RESOURCES);
      } else {
         VisitorScene.queueFiles(Strings.CLUB2_RESOURCES);
      }

      loadingScreen.onChange();
      finished = false;
      this.jumpTo(STATE_LOADING);
   }

   /**
    * Built once from the club's start text and cached until reset or setTitle replaces it; indices
    * other than 0 and 1 use the third title.
    */
   final public String getTitle() {
      if(this.title == null) {
         if(this.clubIndex == 0) {
            this.title = (new WrappedText(Strings.START_TITLE_A)).toString();
         } else if(this.clubIndex == 1) {
            this.title = (new WrappedText(Strings.START_TITLE_B)).toString();
         } else {
            this.title = (new WrappedText(Strings.START_TITLE_C)).toString();
         }
      }

      return this.title;
   }

   final public void setTitle(String title) {
      this.title = title;
   }

   /**
    * Dispatches on the current state. After the state-specific step, every state but loading also
    * runs the autosave and cache-clear timers.
    */
   final protected void updateFrame(long elapsed) {
      if(super.current == STATE_LOADING) {
         loadingScreen.update(elapsed);
         if(loadingScreen.isDirty()) {
            super.markDirty();
         }

         // The loader's autoAdvance means its queued files are ready; this block builds the
         // session and ends by queueing the playing state.
         if(GameScreen.loadingScreen.autoAdvance) {
            elapsedPlayTime = 0L;
            this.board.loadMap();
            this.managementMenu.buildMainMenu();
            // Pointer devices get hold buttons in the bottom-left and bottom-right corners with a
            // 3-pixel margin, while key devices get a soft-key action bar; update and render pick
            // between them with the same Settings.pointerInput flag.
            if(Settings.pointerInput) {
               leaveButton = new HoldButton(Cache.guiSprite, 42, this, MSG_LEAVE);
               leaveButton.setPosition(3, Settings.screenRect.height - leaveButton.bounds.height - 3);
               menuButton = new HoldButton(Cache.guiSprite, 46, this, MSG_OPEN_MENU);
               menuButton.setPosition(Settings.screenRect.width - menuButton.bounds.width - 3, Settings.screenRect.height - menuButton.bounds.height - 3);
            } else {
               actionBar = new ActionBar(this);
               actionBar.setRightContent(new WrappedText(Strings.MENU_TITLE), MSG_LEAVE);
               actionBar.setCenterContent(new WrappedText(), MSG_SELECT_TARGET);
               actionBar.setLeftContent(new WrappedText(Strings.LEFT_LABEL), MSG_OPEN_MENU);
            }

            if(hintInset == -1) {
               hintInset = (Cache.guiSprite.getFrameBounds(56).width >> 1) + 2;
            }

            saveTimer = 0L;
            cacheTimer = 0L;
            CurrencyUnlocks.unlock(0);
            // If the clock now reads earlier than leaveTime, the gap is clamped to 0 and the
            // time-traveller medal is shown once, guarded by flag 7.
            long away = System.currentTimeMillis() - this.leaveTime;
            if(away < 0L) {
               away = 0L;
               if(!ArenaRatingScreen.isFlagSet(7)) {
                  ArenaRatingScreen.setFlag(7, true);
                  SceneStack.getInstance().push(new WrappedText(Strings.medalTimeTravellerMessage, "medals.bin"));
               }
            }

            if(this.leaveTime != 0L && Settings.eroticEnabled) {
               CurrencyUnlocks.unlock(21);
            }

            // Board effects and the timer panel advance by the whole absence before the day and
            // hour rewards below are worked out.
            if(this.leaveTime != 0L && away > 0L) {
               this.board.updateEffects(away);
               this.board.getTimerPanel().tick(away);
            }

            // Only absences over one hour produce a summary. Each whole day costs a tenth of
            // Strings.toFixed(coins), at least 10, then pays (coins + 200) * 10 / 60 - 10 clamped
            // to 0..1000; with 400 coins left after the cost, that is 6000 / 60 - 10 = 90.
            if(this.leaveTime != 0L && away > 3600000L) {
               long days = away / 86400000L;
               int ratingChange = 0;
               int earned = 0;
               int brokenCount = 0;
               if(days > 0L) {
                  for(int day = 0; day < days; ++day) {
                     int loss = Strings.toFixed(this.board.getCoins()) / 10;
                     if(loss < 10) {
                        loss = 10;
                     }

                     this.board.addCoins(-loss);
                     ratingChange -= loss;
                     int income = (this.board.getCoins() + 200) * 10 / 60 - 10;
                     if(income < 0) {
                        income = 0;
                     } else if(income > 1000) {
                        income = 1000;
                     }

                     PurchaseScreen.getInstance().addBalance(income, GameConfig.unlimited);
                     earned += income;
                     Actor[] actors = this.board.getActors();

                     // Index 1 upward, so actor 0, which the view is centred on below, never
                     // breaks; each marked, unbroken actor breaks on a day when the random value
                     // is a multiple of 30.
                     for(int i = 1; i < actors.length; ++i) {
                        Actor actor = actors[i];
                        if(actor != null && actor.marked && !actor.broken && Cache.random.nextInt() % 30 == 0) {
                           actor.markBroken();
                           ++brokenCount;
                        }
                     }
                  }
               }

               // Only the leftover hours pay, at hours * (coins * 10 / 5 - 10) / 240, floored at
               // 0; 3 hours with 60 coins give 3 * 110 / 240 = 1.
               away -= days * 86400000L;
               int hours = (int)(away / 3600000L);
               if(hours > 0) {
                  int hoursIncome = hours * (this.board.getCoins() * 10 / 5 - 10) / 240;
                  if(hoursIncome < 0) {
                     hoursIncome = 0;
                  }

                  PurchaseScreen.getInstance().addBalance(hoursIncome, GameConfig.unlimited);
                  earned += hoursIncome;
               }

               // The summary has three lines, each starting with '^': currency earned, the coin
               // change passed through Strings.fromFixed, and how many actors broke; it is pushed
               // on the scene stack over the game.
               WrappedText summary;
               (summary = new WrappedText(Strings.SUMMARY_TITLE, "currency.bin")).appendText((new StringBuffer()).append("^").append(new WrappedText(Strings.CURRENCY_LABEL)).append(": ").append(PurchaseScreen.getInstance().formatPrice(earned, GameConfig.unlimited)).toString());
               summary.appendText((new StringBuffer()).append("^").append(new WrappedText(Strings.UNIT_LABEL)).append(": ").append(Strings.fromFixed(ratingChange)).append("&1").toString());
               summary.appendText((new StringBuffer()).append("^").append(new WrappedText(Strings.VISITORS_LABEL)).append(": ").append(brokenCount).toString());
               SceneStack.getInstance().push(summary);
            }

            // leaveTime is cleared so later catch-up runs only after a new leave or autosave, and
            // the view starts centred on actor 0 with the cursor at screen centre.
            this.leaveTime = 0L;
            Actor wall = this.board.getActor(0);
            this.board.moveViewTo(wall.getCenterX(), wall.getCenterY());
            this.board.moveCursorToScreenCenter();
            this.queueState(STATE_PLAYING);
         }
      } else if(super.current == STATE_PLAYING) {
         // The sum is updated inside the condition, so it grows every playing frame even after all
         // three unlocks have been passed.
         if((elapsedPlayTime += elapsed) >= 180000L) {
            CurrencyUnlocks.unlock(4);
         }

         if(elapsedPlayTime >= 300000L) {
            CurrencyUnlocks.unlock(22);
         }

         if(elapsedPlayTime >= 600000L) {
            CurrencyUnlocks.unlock(5);
         }

         if(Settings.pointerInput) {
            // With a party slot selected, a tap on the party icon opens the party panel and skips
            // the buttons and map input for that frame. Otherwise buttons update first so they can
            // reset a tap that hits them before the drag and tap checks below.
            if(this.board.getTimerPanel().selectedSlot() != null && InputState.tap.active && ItemEffect.contains(InputState.tap.origin, this.board.getPartyIconRect())) {
               this.showPartyInfo();
            } else {
               leaveButton.update(elapsed);
               menuButton.update(elapsed);
               if(InputState.drag.active) {
                  // The view moves opposite to the drag vector, so content follows the finger.
                  this.board.moveView(-InputState.drag.target.x, -InputState.drag.target.y);
               } else if(InputState.tap.active) {
                  Vector2 point = this.board.toMapPoint(InputState.tap.origin);
                  this.selectTargets(point.x, point.y);
               }
            }

            // Trackers are cleared every frame, so each tap or drag is acted on in one frame only.
            InputState.resetTrackers();
         } else {
            idleTime += elapsed;
            // With a slot selected, any digit key 0 to 9 makes every visitor actor from index 1
            // upward take input.
            if(this.board.getTimerPanel().selectedSlot() != null && InputState.keyPending && (InputState.lastKey == Canvas.KEY_NUM0 || InputState.lastKey == Canvas.KEY_NUM1 || InputState.lastKey == Canvas.KEY_NUM2 || InputState.lastKey == Canvas.KEY_NUM3 || InputState.lastKey == Canvas.KEY_NUM4 || InputState.lastKey == Canvas.KEY_NUM5 || InputState.lastKey == Canvas.KEY_NUM6 || InputState.lastKey == Canvas.KEY_NUM7 || InputState.lastKey == Canvas.KEY_NUM8 || InputState.lastKey == Canvas.KEY_NUM9)) {
               Actor[] actors = this.board.getActors();

               for(int i = 1; i < actors.length; ++i) {
                  Actor actor = actors[i];
                  if(actor != null && actor instanceof UniversalVisitor) {
                     ((UniversalVisitor)actor).passInput();
                  }
               }
            }

            // The action bar sees the key before the scroll checks, so soft-key messages reach
            // onEvent first.
            actionBar.handleKey();
            // At most one direction scrolls per frame, in priority left, up, right, down; select
            // with a selected slot clears the key and opens the party panel instead.
            if(InputState.selectHeld && this.board.getTimerPanel().selectedSlot() != null) {
               InputState.clearKey();
               this.showPartyInfo();
            } else if(InputState.leftHeld) {
               if(idleTime > 100L) {
                  idleTime = 0L;
                  this.board.scrollLeft();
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

         // Hint arrows are recomputed every 500 ms, not every frame, and only while a slot is
         // selected.
         if(this.board.getTimerPanel().selectedSlot() != null) {
            hintTimer += elapsed;
            if(hintTimer >= 500L) {
               this.updateHintArrows();
               hintTimer = 0L;
            }
         }

         // Playing, party and menu states keep updating the board behind their panels; management
         // and info states do not advance the board here.
         this.board.update(elapsed);
         super.markDirty();
      } else if(super.current == STATE_PARTY) {
         partyPanel.update(elapsed);
         this.board.update(elapsed);
         super.markDirty();
      } else if(super.current == STATE_MENU) {
         menuPanel.update(elapsed);
         this.board.update(elapsed);
         super.markDirty();
      } else if(super.current == STATE_MANAGEMENT) {
         this.managementMenu.update(elapsed);
         if(this.managementMenu.isDirty()) {
            super.markDirty();
         }

         // When the management screen ends, a finished session sets the static flag and goes
         // through the same leave path as the leave button; otherwise play resumes.
         if(this.managementMenu.autoAdvance) {
            if(this.managementMenu.isFinished()) {
               finished = true;
               this.onEvent(this, MSG_LEAVE);
            } else {
               this.queueState(STATE_PLAYING);
            }
         }
      } else if(super.current == STATE_INFO) {
         infoScreen.update(elapsed);
         if(infoScreen.autoAdvance) {
            this.queueState(STATE_PLAYING);
         }

         if(infoScreen.isDirty()) {
            super.markDirty();
         }
      }

      // The autosave stamps leaveTime before saving, so saved data records when the game was last
      // running for the next catch-up.
      if(super.current != STATE_LOADING) {
         if((saveTimer += elapsed) >= 180000L) {
            this.leaveTime = System.currentTimeMillis();
            Midlet.saveGame();
            saveTimer = 0L;
         }

         if((cacheTimer += elapsed) >= 20000L) {
            Cache.clearEntries();
            cacheTimer = 0L;
         }
      }

   }

   /**
    * Places one arrow on the screen edge facing each visitor that awaits a tip and is outside the
    * view, up to 20. The larger of the horizontal and vertical offsets picks the edge. The other
    * coordinate is the screen centre minus that offset, scaled by half the screen's extent on the
    * edge's axis over the larger offset using Strings.toFixed and Strings.fromFixed.
    */
   private void updateHintArrows() {
      Actor[] actors = this.board.getActors();
      int count = 0;

      // Every slot is cleared first so arrows for visitors that are now in view or tipped stop
      // being drawn.
      for(int i = 0; i < hintArrows.length; ++i) {
         hintArrows[i].x = -1;
         hintArrows[i].y = -1;
      }

      for(int i = 0; i < actors.length; ++i) {
         if(actors[i] != null && actors[i] instanceof UniversalVisitor && ((UniversalVisitor)actors[i]).isAwaitingTip() && !this.board.isInView((UniversalVisitor)actors[i])) {
            // Offsets point from the actor to the view centre, so a positive dx means the actor
            // lies to the left and gets a left-edge arrow.
            int dx = this.board.getCenterX() - actors[i].getCenterX();
            int dy = this.board.getCenterY() - actors[i].getCenterY();
            int scale;
            // Each division is by the larger offset, which is non-zero whenever a division runs:
            // equal-zero offsets fall to the bottom edge with x at the centre.
            if(Math.abs(dx) > Math.abs(dy)) {
               if(dx > 0) {
                  hintArrows[count].x = hintInset;
                  if(dy == 0) {
                     hintArrows[count].y = Settings.screenCenter.y;
                  } else {
                     scale = Math.abs(Strings.toFixed(Settings.screenCenter.x) / Math.abs(dx));
                     hintArrows[count].y = Settings.screenCenter.y - Strings.fromFixed(dy * scale);
                  }
               } else {
                  hintArrows[count].x = Settings.screenRect.width - hintInset;
                  if(dy == 0) {
                     hintArrows[count].y = Settings.screenCenter.y;
                  } else {
                     scale = Math.abs(Strings.toFixed(Settings.screenCenter.x) / Math.abs(dx));
                     hintArrows[count].y = Settings.screenCenter.y - Strings.fromFixed(dy * scale);
                  }
               }
            } else if(dy > 0) {
               hintArrows[count].y = hintInset;
               if(dx == 0) {
                  hintArrows[count].x = Settings.screenCenter.x;
               } else {
                  scale = Math.abs(Strings.toFixed(Settings.screenCenter.y) / Math.abs(dy));
                  hintArrows[count].x = Settings.screenCenter.x - Strings.fromFixed(dx * scale);
               }
            } else {
               hintArrows[count].y = Settings.screenRect.height - hintInset;
               if(dx == 0) {
                  hintArrows[count].x = Settings.screenCenter.x;
               } else {
                  scale = Math.abs(Strings.toFixed(Settings.screenCenter.y) / Math.abs(dy));
                  hintArrows[count].x = Settings.screenCenter.x - Strings.fromFixed(dx * scale);
               }
            }

            // On key devices the arrow is kept at or above the top of the action bar so it is not
            // hidden behind it.
            if(!Settings.pointerInput) {
               hintArrows[count].y = Math.min(hintArrows[count].y, Settings.screenRect.height - ActionBar.getBarHeight());
            }

            ++count;
            if(count == hintArrows.length) {
               break;
            }
         }
      }

   }

   /**
    * Builds a list panel titled with the selected party's id: a base-value row, a percent row and
    * one status row with an icon for kinds 0 to 3; any other kind gets no status row. Layout is
    * recalculated before switching to the party state.
    */
   private void showPartyInfo() {
      VisitorStats party = this.board.getTimerPanel().selectedSlot();
      partyPanel = new ItemListView(this, new WrappedText(party.id));
      partyPanel.setSoftButton(Strings.RESULT_TITLE, 42, MSG_PARTY_CLOSED);
      partyPanel.addItem(new TextSprite("second_icon_pack.bin", 4, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STAT_LABEL)).append(": ").append(party.formatBase()).append(' ').append(new WrappedText(Strings.STAT_SUFFIX)).toString()), 1));
      partyPanel.addItem(new TextSprite("second_icon_pack.bin", 5, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.CURRENCY_LABEL)).append(": ").append(party.formatPercent()).toString()), 1));
      if(party.kind == 0) {
         partyPanel.addItem(new TextSprite("second_icon_pack.bin", 0, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STATUS_LABEL)).append(": ").append((new WrappedText(Strings.STATUS_A)).toString()).toString()), 1));
      } else {
         if(party.kind == 1) {
            partyPanel.addItem(new TextSprite("second_icon_pack.bin", 1, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STATUS_LABEL)).append(": ").append((new WrappedText(Strings.STATUS_B)).toString()).toString()), 1));
         } else {
            if(party.kind == 2) {
               partyPanel.addItem(new TextSprite("second_icon_pack.bin", 2, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STATUS_LABEL)).append(": ").append((new WrappedText(Strings.STATUS_C)).toString()).toString()), 1));
            } else {
               if(party.kind == 3) {
                  partyPanel.addItem(new TextSprite("second_icon_pack.bin", 3, new WrappedText((new StringBuffer()).append(new WrappedText(Strings.STATUS_LABEL)).append(": ").append((new WrappedText(Strings.STATUS_D)).toString()).toString()), 1));
               }
            }
         }
      }

      partyPanel.recalcLayout();
      this.queueState(STATE_PARTY);
   }

   /**
    * With no party slot selected, one hit opens a visitor screen or a service menu and several
    * hits open a chooser whose rows follow targetIndices order, which MSG_PICK_TARGET relies on.
    * With a slot selected, each hit of the listed actor types makes every visitor on its footprint
    * take input. No hits do nothing.
    */
   private void selectTargets(int x, int y) {
      targetIndices = this.board.getFilteredIds(x, y);
      if(targetIndices.length != 0) {
         if(this.board.getTimerPanel().selectedSlot() == null) {
            if(targetIndices.length == 1) {
               Actor actor;
               if((actor = this.board.getActor(targetIndices[0])) instanceof UniversalVisitor) {
                  infoScreen = new VisitorsScreen((UniversalVisitor)actor, this.board);
               } else {
                  infoScreen = new ServiceMenu(this.board, actor);
               }

               infoScreen.onChange();
               this.queueState(STATE_INFO);
            } else {
               menuPanel = new SelectList(this);

               for(int i = 0; i < targetIndices.length; ++i) {
                  menuPanel.addItem(EffectFactory.getNameResource(this.board.getActor(targetIndices[i]).type, this.clubIndex), MSG_PICK_TARGET);
               }

               menuPanel.setSoftButton(Strings.MENU_TITLE, 42, MSG_PICK_CANCELLED);
               this.queueState(STATE_MENU);
            }
         } else {
            for(int i = 0; i < targetIndices.length; ++i) {
               Actor actor;
               if((actor = this.board.getActor(targetIndices[i])) instanceof DanceFloor2 || actor instanceof DanceFloor3 || actor instanceof Gate || actor instanceof RotatingBlock || actor instanceof ToggleBlockB || actor instanceof DecorBlock || actor instanceof TileBlock || actor instanceof FixedLevel || actor instanceof Block3x3 || actor instanceof KaraokeToggle || actor instanceof SwitchItem || actor instanceof ToggleBlockA || actor instanceof StagedLevel || actor instanceof LightMachine || actor instanceof DanceMachine || actor instanceof HookahItem || actor instanceof CosmicUfo || actor instanceof SpaceSuit || actor instanceof JunglePool || actor instanceof JungleFountain || actor instanceof CakeMachine || actor instanceof FireShowRoom) {
                  byte left = actor.x;
                  byte top = actor.y;
                  byte width = actor.width;
                  byte height = actor.height;

                  // The footprint covers columns x to x + width - 1 and rows y to y + height - 1;
                  // a 2-by-2 actor at (5, 3) checks (5, 3), (6, 3), (5, 4) and (6, 4).
                  for(int column = left; column < left + width; ++column) {
                     for(int row = top; row < top + height; ++row) {
                        int[] ids = GameMap.getObjectIds(column, row);

                        for(int k = 0; k < ids.length; ++k) {
                           Actor occupant;
                           if((occupant = this.board.getActor(ids[k])) instanceof UniversalVisitor) {
                              ((UniversalVisitor)occupant).passInput();
                           }
                        }
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * MSG_LEAVE stamps the time, saves and raises autoAdvance to end the screen. MSG_PICK_TARGET
    * reads targetIndices and menuPanel as the last multi-hit selectTargets left them. Unknown
    * messages do nothing.
    */
   final public void onEvent(Object source, int message) {
      if(message == MSG_LEAVE) {
         this.leaveTime = System.currentTimeMillis();
         Midlet.saveGame();
         this.autoAdvance = true;
      } else if(message == MSG_OPEN_MENU) {
         this.managementMenu.onChange();
         this.queueState(STATE_MANAGEMENT);
      } else {
         if(message == MSG_SELECT_TARGET) {
            Vector2 cursor = this.board.getCursor();
            this.selectTargets(cursor.x, cursor.y);
            return;
         }

         if(message == MSG_PICK_TARGET) {
            int id = targetIndices[menuPanel.getSelected()];
            Actor actor;
            if((actor = this.board.getActor(id)) instanceof UniversalVisitor) {
               infoScreen = new VisitorsScreen((UniversalVisitor)actor, this.board);
            } else {
               infoScreen = new ServiceMenu(this.board, actor);
            }

            infoScreen.onChange();
            this.queueState(STATE_INFO);
         } else {
            if(message == MSG_PICK_CANCELLED) {
               this.queueState(STATE_PLAYING);
               return;
            }

            if(message == MSG_PARTY_CLOSED) {
               this.queueState(STATE_PLAYING);
               return;
            }
         }
      }

   }

   /**
    * The write order must match load: started, board, management menu, leaveTime, then a presence
    * flag before the optional title.
    */
   final public void save(DataOutputStream out) throws IOException {
      out.writeBoolean(this.started);
      this.board.save(out);
      this.managementMenu.save(out);
      out.writeLong(this.leaveTime);
      if(this.title != null) {
         out.writeBoolean(true);
         out.writeUTF(this.title);
      } else {
         out.writeBoolean(false);
      }

   }

   /**
    * When the title flag is false the current title is kept rather than cleared, and the stream
    * version is passed on to the board and menu.
    */
   final public void load(DataInputStream in, byte version) throws IOException {
      this.started = in.readBoolean();
      this.board.load(in, version);
      this.managementMenu.load(in, version);
      this.leaveTime = in.readLong();
      if(in.readBoolean()) {
         this.title = in.readUTF();
      }

   }

   /**
    * Loading, management and info paint only their own screen; playing, menu and party paint the
    * board and its overlay under the panel. Arrows are drawn when the timer panel's selected index
    * is not -1, skipping unused slots.
    */
   final protected void render(Graphics g) {
      if(super.current == STATE_LOADING) {
         loadingScreen.paint(g);
      } else {
         int i;
         if(super.current == STATE_PLAYING) {
            this.board.render(g);
            this.board.renderOverlay(g);
            if(Settings.pointerInput) {
               leaveButton.paint(g);
               menuButton.paint(g);
            } else {
               actionBar.paint(g);
            }

            Sprite arrow;
            if(this.board.getTimerPanel().selected != -1) {
               (arrow = Cache.guiSprite).frame = 56;
               arrow.transform = 0;

               for(i = 0; i < hintArrows.length; ++i) {
                  if(hintArrows[i].x != -1 || hintArrows[i].y != -1) {
                     arrow.position.set(hintArrows[i]);
                     arrow.paint(g);
                  }
               }
            }
         } else if(super.current == STATE_MENU) {
            this.board.render(g);
            this.board.renderOverlay(g);
            menuPanel.paint(g);
         } else if(super.current == STATE_MANAGEMENT) {
            this.managementMenu.paint(g);
         } else if(super.current == STATE_INFO) {
            infoScreen.paint(g);
         } else if(super.current == STATE_PARTY) {
            this.board.render(g);
            this.board.renderOverlay(g);
            partyPanel.paint(g);
         }

      }
   }
}
