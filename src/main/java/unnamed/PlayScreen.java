package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import phone.Midlet;

public final class PlayScreen extends AnimatedWidget implements Listener {
  /** The actor being controlled. */
  private Actor actor;
  /** The panel shown during play. */
  private HelpPanel playPanel;
  /** The panel shown at the end of a level. */
  private HelpPanel endPanel;
  /** Bounds of the toggle button. */
  private Rect meter;
  /** The game board panning the scene. */
  private GameMap board;
  /** Whether the stage has been completed. */
  boolean finished;
  /** Whether the toggle button has been pressed. */
  private boolean armed;
  /** Time since the toggle button was pressed. */
  private long timer;
  /** Time since the last key-driven move. */
  private long idleTime;

  /**
   * Constructs a new PlayScreen.
   *
   * @param actor  the actor to control
   * @param board  the GameMap in play
   */
  public PlayScreen(Actor actor, GameMap board) {
    this.actor = null;
    this.playPanel = null;
    this.endPanel = null;
    this.meter = null;
    this.board = null;
    this.finished = false;
    this.armed = false;
    this.timer = 0l;
    this.idleTime = 0l;

    this.actor = actor;
    this.board = board;
    this.playPanel = new HelpPanel(this, 2);
    this.endPanel = new HelpPanel(this, 0);
    this.meter = Cache.lastEntry.getFrameBounds(48);
    this.meter.x = Settings.screenRect.width - this.meter.width - 3;
    this.meter.y = 3;
    board.moveViewTo(actor.getCenterX(), actor.getCenterY());
  }

  /** Resets the completion flag and refreshes the screen. */
  public final void onChange() {
    this.finished = false;
    this.jumpTo(0);
  }

  /**
   * Animates the play screens.
   *
   * @param elapsed  the elapsed time, in ms
   */
  @Override
  protected final void updateFrame(long elapsed) {
    if (super.current == 0) {
      if (this.changed) {
        if (!Settings.pointerInput && this.actor instanceof Toggleable) {
          this.playPanel.setContent(new WrappedText(Strings.HINT_TOGGLE));
        } else {
          this.playPanel.setContent(new WrappedText(Strings.HINT_MOVE));
        }
        this.playPanel.setLeftAction(new WrappedText(Strings.LABEL_LEFT), 0);
        this.playPanel.setRightAction(new WrappedText(Strings.LABEL_RIGHT), 1);
      }

      this.playPanel.update(elapsed);

      if (Settings.pointerInput) {
        // toggle shortly after the toggle button was pressed
        if (this.actor instanceof Toggleable && this.armed) {
          this.timer += elapsed;

          if (this.timer >= 150l) {
            ((Toggleable)this.actor).toggle();
            this.timer = 0l;
            // auto-disarm
            this.armed = false;
          }
        }

        // manage play field
        if (InputState.swipeRight.active) {
          this.board.moveView(-InputState.swipeRight.target.x,
            -InputState.swipeRight.target.y);
        } else if (InputState.swipeLeft.active) {
          // press the toggle button or move the actor
          if (this.actor instanceof Toggleable && ItemEffect.contains(
            InputState.swipeLeft.origin, this.meter)) {
            if (!this.armed) {
              this.armed = true;
            }
          } else {
            Vector2 target = this.board.toMapPoint(InputState.swipeLeft.origin);
            this.actor.moveTo((byte)target.x, (byte)target.y);
          }
        }

        InputState.resetTrackers();
      } else {
        // keypad mode counts time between moves
        this.idleTime += elapsed;
        if (InputState.keyPending && InputState.lastKey == Canvas.KEY_NUM0) {
          InputState.resetKeys();
          if (this.actor instanceof Toggleable) {
            ((Toggleable)this.actor).toggle();
          }
        } else if (InputState.leftHeld) {
          if (this.idleTime > 100l) {
            this.idleTime = 0l;
            this.actor.moveTo(((Actor)this.actor).x,
              (byte)(((Actor)this.actor).y + 1));
            this.board.moveViewTo(this.actor.getCenterX(), this.actor.getCenterY());
          }
        } else if (InputState.upHeld) {
          if (this.idleTime > 100l) {
            this.idleTime = 0l;
            this.actor.moveTo((byte)(((Actor)this.actor).x - 1),
              ((Actor)this.actor).y);
            this.board.moveViewTo(this.actor.getCenterX(), this.actor.getCenterY());
          }
        } else if (InputState.rightHeld) {
          if (this.idleTime > 100l) {
            this.idleTime = 0l;
            this.actor.moveTo(((Actor)this.actor).x,
              (byte)(((Actor)this.actor).y - 1));
            this.board.moveViewTo(this.actor.getCenterX(), this.actor.getCenterY());
          }
        } else if (InputState.downHeld) {
          if (this.idleTime > 100l) {
            this.idleTime = 0l;
            this.actor.moveTo((byte)(((Actor)this.actor).x + 1),
              ((Actor)this.actor).y);
            this.board.moveViewTo(this.actor.getCenterX(), this.actor.getCenterY());
          }
        }
      }

      this.board.update(elapsed);

      this.markDirty();
    } else if (super.current == 1) {
      if (this.changed) {
        this.endPanel.setContent(new WrappedText(Strings.HINT_END));
        this.endPanel.setLeftAction(new WrappedText(Strings.LABEL_LEFT), 2);
      }

      this.endPanel.update(elapsed);

      this.markDirty();
    }
  }

  /**
   * Handles an action chosen in one of the panels.
   *
   * @param selection  the selected item
   * @param index      the action's index
   */
  public final void onEvent(Object selection, int index) {
    if (index == 0) {
      // complete stage
      if (this.actor.isProducing()) {
        this.actor.clearFromBoard();
        Midlet.saveGame();
        this.actor.upgrade();

        // play the completion sound
        if (Settings.soundEnabled) {
          Cache.musicPlayer.play(6, 1);
        }

        this.finished = true;

        if (this.actor instanceof RotatingSpinner) {
          // pay for another one and place it
          PurchaseScreen store = PurchaseScreen.getInstance();
          store.addBalance(
            -EffectFactory.getMaxValue(((Actor)this.actor).type, 0,
              this.board.level),
            EffectFactory.getDefaultValue(((Actor)this.actor).type, 0,
              this.board.level)
          );
          Vector2 target = this.board.toMapPoint(Settings.screenCenter);
          this.actor = EffectFactory.createEffect(EffectFactory.typeCodeB,
            this.board, (byte)target.x, (byte)target.y);
          this.board.addActor(this.actor);
          this.actor.placeOnBoard();
        } else if (this.actor instanceof RotatingBeacon) {
          // pay for another one and place it
          PurchaseScreen store = PurchaseScreen.getInstance();
          store.addBalance(
            -EffectFactory.getMaxValue(((Actor)this.actor).type, 0,
              this.board.level),
            EffectFactory.getDefaultValue(((Actor)this.actor).type, 0,
              this.board.level)
          );
          Vector2 target = this.board.toMapPoint(Settings.screenCenter);
          this.actor = EffectFactory.createEffect(EffectFactory.typeCodeC,
            this.board, (byte)target.x, (byte)target.y);
          this.board.addActor(this.actor);
          this.actor.placeOnBoard();
        } else if (this.actor instanceof CycleSprite) {
          // pay for another one and place it
          PurchaseScreen store = PurchaseScreen.getInstance();
          store.addBalance(
            -EffectFactory.getMaxValue(((Actor)this.actor).type, 0,
              this.board.level),
            EffectFactory.getDefaultValue(((Actor)this.actor).type, 0,
              this.board.level)
          );
          Vector2 target = this.board.toMapPoint(Settings.screenCenter);
          this.actor = EffectFactory.createEffect(EffectFactory.typeCodeD,
            this.board, (byte)target.x, (byte)target.y);
          this.board.addActor(this.actor);
          this.actor.placeOnBoard();
        } else {
          this.board.centerOn();
          this.autoAdvance = true;
        }
      } else {
        this.queueState(1);
      }
    } else if (index == 1) {
      // destroy actor
      PurchaseScreen store = PurchaseScreen.getInstance();
      store.addBalance(
        EffectFactory.getMaxValue(((Actor)this.actor).type, 0,
          this.board.level),
        EffectFactory.getDefaultValue(((Actor)this.actor).type, 0,
          this.board.level)
      );
      this.actor.demolish();
      this.board.centerOn();
      this.autoAdvance = true;
    } else if (index == 2) {
      this.queueState(0);
    }
  }

  /**
   * Draws the play screens.
   *
   * @param g  the graphics port to draw to
   */
  protected final void render(Graphics g) {
    if (super.current == 0) {
      this.board.render(g);

      // draw the toggle button
      if (Settings.pointerInput && this.actor instanceof Toggleable) {
        Cache.lastEntry.transform = 0;
        if (this.armed) {
          Cache.lastEntry.frame = 49;
        } else {
          Cache.lastEntry.frame = 48;
        }
        Cache.lastEntry.position.x = this.meter.x;
        Cache.lastEntry.position.y = this.meter.y;
        Cache.lastEntry.paint(g);
      }

      this.playPanel.paint(g);

      return;
    }

    if (super.current == 1) {
      this.board.render(g);
      this.endPanel.paint(g);

      return;
    }
  }
}
