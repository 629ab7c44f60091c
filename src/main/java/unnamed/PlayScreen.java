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
  private Rect toggleButton;
  /** The game board panning the scene. */
  private GameMap board;
  /** Whether the object has been placed. */
  boolean finished;
  /** Whether the toggle button has been pressed. */
  private boolean armed;
  /** Time since the toggle button was pressed. */
  private long armedTime;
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
    this.toggleButton = null;
    this.board = null;
    this.finished = false;
    this.armed = false;
    this.armedTime = 0l;
    this.idleTime = 0l;

    this.actor = actor;
    this.board = board;
    this.playPanel = new HelpPanel(this, 2);
    this.endPanel = new HelpPanel(this, 0);
    this.toggleButton = Cache.guiSprite.getFrameBounds(48);
    this.toggleButton.x = Settings.screenRect.width - this.toggleButton.width - 3;
    this.toggleButton.y = 3;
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
          this.armedTime += elapsed;

          if (this.armedTime >= 150l) {
            ((Toggleable)this.actor).toggle();
            this.armedTime = 0l;
            // auto-disarm
            this.armed = false;
          }
        }

        // manage play field
        if (InputState.drag.active) {
          this.board.moveView(-InputState.drag.target.x,
            -InputState.drag.target.y);
        } else if (InputState.tap.active) {
          // press the toggle button or move the actor
          if (this.actor instanceof Toggleable && ItemEffect.contains(
            InputState.tap.origin, this.toggleButton)) {
            if (!this.armed) {
              this.armed = true;
            }
          } else {
            Vector2 target = this.board.toMapPoint(InputState.tap.origin);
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
            this.actor.moveTo(this.actor.x,
              (byte)(this.actor.y + 1));
            this.board.moveViewTo(this.actor.getCenterX(), this.actor.getCenterY());
          }
        } else if (InputState.upHeld) {
          if (this.idleTime > 100l) {
            this.idleTime = 0l;
            this.actor.moveTo((byte)(this.actor.x - 1),
              this.actor.y);
            this.board.moveViewTo(this.actor.getCenterX(), this.actor.getCenterY());
          }
        } else if (InputState.rightHeld) {
          if (this.idleTime > 100l) {
            this.idleTime = 0l;
            this.actor.moveTo(this.actor.x,
              (byte)(this.actor.y - 1));
            this.board.moveViewTo(this.actor.getCenterX(), this.actor.getCenterY());
          }
        } else if (InputState.downHeld) {
          if (this.idleTime > 100l) {
            this.idleTime = 0l;
            this.actor.moveTo((byte)(this.actor.x + 1),
              this.actor.y);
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
      // confirm the placement
      if (this.actor.isPlaceable()) {
        this.actor.finishPlacing();
        Midlet.saveGame();
        this.actor.upgrade();

        // play the completion sound
        if (Settings.soundEnabled) {
          Cache.musicPlayer.play(6, 1);
        }

        this.finished = true;

        if (this.actor instanceof RotatingSpinner) {
          // pay for another one and place it
          PurchaseScreen.getInstance().addBalance(
            -EffectFactory.getPrice(this.actor.type, 0,
              this.board.level),
            EffectFactory.getCurrency(this.actor.type, 0,
              this.board.level)
          );
          Vector2 target = this.board.toMapPoint(Settings.screenCenter);
          this.actor = EffectFactory.createActor(EffectFactory.TYPE_ROTATING_SPINNER,
            this.board, (byte)target.x, (byte)target.y);
          this.board.addActor(this.actor);
          this.actor.placeOnBoard();
        } else if (this.actor instanceof RotatingBeacon) {
          // pay for another one and place it
          PurchaseScreen.getInstance().addBalance(
            -EffectFactory.getPrice(this.actor.type, 0,
              this.board.level),
            EffectFactory.getCurrency(this.actor.type, 0,
              this.board.level)
          );
          Vector2 target = this.board.toMapPoint(Settings.screenCenter);
          this.actor = EffectFactory.createActor(EffectFactory.TYPE_ROTATING_BEACON,
            this.board, (byte)target.x, (byte)target.y);
          this.board.addActor(this.actor);
          this.actor.placeOnBoard();
        } else if (this.actor instanceof CycleSprite) {
          // pay for another one and place it
          PurchaseScreen.getInstance().addBalance(
            -EffectFactory.getPrice(this.actor.type, 0,
              this.board.level),
            EffectFactory.getCurrency(this.actor.type, 0,
              this.board.level)
          );
          Vector2 target = this.board.toMapPoint(Settings.screenCenter);
          this.actor = EffectFactory.createActor(EffectFactory.TYPE_CYCLE_SPRITE,
            this.board, (byte)target.x, (byte)target.y);
          this.board.addActor(this.actor);
          this.actor.placeOnBoard();
        } else {
          this.board.moveCursorToScreenCenter();
          this.autoAdvance = true;
        }
      } else {
        this.queueState(1);
      }
    } else if (index == 1) {
      // cancel: refund and remove the object
      PurchaseScreen.getInstance().addBalance(
        EffectFactory.getPrice(this.actor.type, 0,
          this.board.level),
        EffectFactory.getCurrency(this.actor.type, 0,
          this.board.level)
      );
      this.actor.demolish();
      this.board.moveCursorToScreenCenter();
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
        Cache.guiSprite.transform = 0;
        if (this.armed) {
          Cache.guiSprite.frame = 49;
        } else {
          Cache.guiSprite.frame = 48;
        }
        Cache.guiSprite.position.x = this.toggleButton.x;
        Cache.guiSprite.position.y = this.toggleButton.y;
        Cache.guiSprite.paint(g);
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
