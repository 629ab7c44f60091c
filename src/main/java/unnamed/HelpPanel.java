/*
 * A framed help box 180 px wide and centered horizontally, holding wrapped text, an optional
 * mascot drawn at its top-left corner, and up to two actions. With pointer input the actions are
 * HoldButtons inside the box; otherwise they go to an ActionBar along the screen bottom, whose
 * keys are polled in update. Every change of content, mascot or buttons runs layout, which
 * recomputes the height, the vertical position and the button positions and marks the panel dirty
 * for the next paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HelpPanel extends Widget2 {
    private static Rect boxTile = null;
    private int alignment = 0;
    private WrappedText content = null;
    private ActionBar actionBar = null;
    private Listener owner = null;
    private Rect bounds = null;
    private HoldButton leftButton = null;
    private HoldButton rightButton = null;
    private static Sprite mascot = null;
    private static int mascotHeight = 0;
    private boolean showMascot = false;

    public HelpPanel(Listener owner, int alignment) {
        this.bounds = new Rect(Settings.screenRect);
        this.owner = owner;
        this.alignment = alignment;
        if (!Settings.pointerInput) {
            // Only key-driven devices get an action bar, and every non-pointer path below relies
            // on it existing.
            this.actionBar = new ActionBar(owner);
        }

        this.bounds.width = 180;
        // Computed as (screen width - 180) >> 1, so a 240 px screen gives x 30.
        this.bounds.x = Settings.screenRect.width - this.bounds.width >> 1;
        if (boxTile == null) {
            boxTile = Cache.guiSprite.getFrameBounds(20);
        }

    }

    public final void show() {
        if (mascot == null) {
            mascot = new Sprite("helpmate.bin");
        }

        this.showMascot = true;
        if (mascotHeight == 0) {
            mascotHeight = mascot.getFrameBounds(0).height;
        }

        this.layout();
    }

    public final void setContent(WrappedText content) {
        this.content = content;
        this.layout();
    }

    private void layout() {
        int cell = boxTile.width;
        // The height is two tiles of padding plus the text height, and the text wraps to the box
        // width less one tile.
        this.bounds.height = cell << 1;
        if (this.content != null) {
            this.content.layout(this.bounds.width - boxTile.width);
            this.bounds.height += this.content.getHeight();
        }

        if (Settings.pointerInput) {
            if (this.leftButton != null) {
                // Adds room for one row of buttons plus a quarter-tile gap, measured from the left
                // button when there is one.
                this.bounds.height += (cell >> 2) + (this.leftButton).bounds.height;
            } else if (this.rightButton != null) {
                this.bounds.height += (cell >> 2) + (this.rightButton).bounds.height;
            }
        }

        this.bounds.y = 0;
        if (this.alignment == 0) {
            if (Settings.pointerInput) {
                // Alignment 0 centers the box on the screen, or in the space above the bar: a 320
                // px screen, a 20 px bar and a 100 px box give (320 - 20 - 100) >> 1 = 100.
                this.bounds.y = Settings.screenRect.height - this.bounds.height >> 1;
            } else {
                this.bounds.y = Settings.screenRect.height - ActionBar.getBarHeight() - this.bounds.height >> 1;
            }
        } else if (this.alignment == 2) {
            if (Settings.pointerInput) {
                this.bounds.y = Settings.screenRect.height - this.bounds.height;
            } else {
                this.bounds.y = Settings.screenRect.height - this.bounds.height - ActionBar.getBarHeight() - (ActionBar.getBarHeight() >> 1);
            }
        }

        if (this.showMascot) {
            // Shifts the box down by half the mascot's height, since render draws the mascot at
            // the box's top-left.
            this.bounds.y += mascotHeight >> 1;
        }

        if (Settings.pointerInput) {
            if (this.leftButton != null) {
                if (this.rightButton == null) {
                    this.leftButton.setPosition(this.bounds.x + (this.bounds.width - (this.leftButton).bounds.width >> 1), this.bounds.y + this.bounds.height - (cell >> 1) - (this.leftButton).bounds.height);
                } else {
                    // Two buttons split the spare width into thirds. A 180 px box with two 40 px
                    // buttons leaves 100 px, so the left button sits at x + 33 and the right one
                    // at x + 40 + 200 / 3 = x + 106, giving gaps of 33, 33 and 34.
                    this.leftButton.setPosition(this.bounds.x + (this.bounds.width - (this.leftButton).bounds.width - (this.rightButton).bounds.width) / 3, this.bounds.y + this.bounds.height - (cell >> 1) - (this.leftButton).bounds.height);
                }
            }

            if (this.rightButton != null) {
                if (this.leftButton == null) {
                    this.rightButton.setPosition(this.bounds.x + (this.bounds.width - (this.rightButton).bounds.width >> 1), this.bounds.y + this.bounds.height - (cell >> 1) - (this.rightButton).bounds.height);
                } else {
                    this.rightButton.setPosition(this.bounds.x + (this.leftButton).bounds.width + (this.bounds.width - (this.leftButton).bounds.width - (this.rightButton).bounds.width << 1) / 3, this.bounds.y + this.bounds.height - (cell >> 1) - (this.rightButton).bounds.height);
                }
            }
        }

        this.markDirty();
    }

    public final void setLeftAction(WrappedText label, int action) {
        if (Settings.pointerInput) {
            this.leftButton = new HoldButton(Cache.guiSprite, 44, this.owner, action);
            this.layout();
        } else {
            this.actionBar.setLeftContent(label, action);
            // An empty center label with the same action lets the select key raise the left action
            // too, since handleKey ignores any slot whose content is null.
            this.actionBar.setCenterContent(new WrappedText(-1), action);
        }

        this.markDirty();
    }

    public final void setRightAction(WrappedText label, int action) {
        if (Settings.pointerInput) {
            this.rightButton = new HoldButton(Cache.guiSprite, 45, this.owner, action);
            this.layout();
        } else {
            this.actionBar.setRightContent(label, action);
        }

        this.markDirty();
    }

    public final void update(long delta) {
        if (Settings.pointerInput) {
            if (this.leftButton != null) {
                (this.leftButton).update(delta);
                // A dirty button marks the whole panel dirty, so the panel's next paint redraws
                // it.
                if ((this.leftButton).isDirty()) {
                    this.markDirty();
                }
            }

            if (this.rightButton != null) {
                (this.rightButton).update(delta);
                if ((this.rightButton).isDirty()) {
                    this.markDirty();
                }
            }

            // After the buttons have updated, a tap that began inside the box is reset.
            if (InputState.tap.active && ItemEffect.contains(InputState.tap.origin, this.bounds)) {
                InputState.tap.reset();
            }
        } else {
            this.actionBar.handleKey();
        }

    }

    public final void render(Graphics graphics) {
        FrameDrawer.paintFrame(graphics, this.bounds);
        if (this.showMascot) {
            mascot.position.x = this.bounds.x;
            mascot.position.y = this.bounds.y;
            mascot.paint(graphics);
        }

        if (this.content != null) {
            // The text is inset half a tile from the left edge and one tile from the top.
            this.content.draw(graphics, this.bounds.x + (boxTile.width >> 1), this.bounds.y + boxTile.width, 0);
        }

        if (Settings.pointerInput) {
            if (this.leftButton != null) {
                (this.leftButton).paint(graphics);
            }

            if (this.rightButton != null) {
                (this.rightButton).paint(graphics);
            }
        } else {
            this.actionBar.paint(graphics);
        }

    }
}
