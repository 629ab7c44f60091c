package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HelpPanel extends Widget2 {
    private static Rect cellSize = null;
    private int alignment = 0;
    private WrappedText content = null;
    private ActionBar actionBar = null;
    private Listener owner = null;
    private Rect bounds = null;
    private HoldButton leftItem = null;
    private HoldButton rightItem = null;
    private static Sprite helpImage = null;
    private static int helpHeight = 0;
    private boolean showHelp = false;

    public HelpPanel(Listener owner, int alignment) {
        this.bounds = new Rect(Settings.screenRect);
        this.owner = owner;
        this.alignment = alignment;
        if (!Settings.pointerInput) {
            this.actionBar = new ActionBar(owner);
        }

        this.bounds.width = 180;
        this.bounds.x = Settings.screenRect.width - this.bounds.width >> 1;
        if (cellSize == null) {
            cellSize = Cache.lastEntry.getFrameBounds(20);
        }

    }

    public final void show() {
        if (helpImage == null) {
            helpImage = new Sprite("helpmate.bin");
        }

        this.showHelp = true;
        if (helpHeight == 0) {
            helpHeight = helpImage.getFrameBounds(0).height;
        }

        this.layout();
    }

    public final void setContent(WrappedText content) {
        this.content = content;
        this.layout();
    }

    private void layout() {
        int cell = cellSize.width;
        this.bounds.height = cell << 1;
        if (this.content != null) {
            this.content.layout(this.bounds.width - cellSize.width);
            this.bounds.height += this.content.getHeight();
        }

        if (Settings.pointerInput) {
            if (this.leftItem != null) {
                this.bounds.height += (cell >> 2) + (this.leftItem).bounds.height;
            } else if (this.rightItem != null) {
                this.bounds.height += (cell >> 2) + (this.rightItem).bounds.height;
            }
        }

        this.bounds.y = 0;
        if (this.alignment == 0) {
            if (Settings.pointerInput) {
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

        if (this.showHelp) {
            this.bounds.y += helpHeight >> 1;
        }

        if (Settings.pointerInput) {
            if (this.leftItem != null) {
                if (this.rightItem == null) {
                    this.leftItem.setPosition(this.bounds.x + (this.bounds.width - (this.leftItem).bounds.width >> 1), this.bounds.y + this.bounds.height - (cell >> 1) - (this.leftItem).bounds.height);
                } else {
                    this.leftItem.setPosition(this.bounds.x + (this.bounds.width - (this.leftItem).bounds.width - (this.rightItem).bounds.width) / 3, this.bounds.y + this.bounds.height - (cell >> 1) - (this.leftItem).bounds.height);
                }
            }

            if (this.rightItem != null) {
                if (this.leftItem == null) {
                    this.rightItem.setPosition(this.bounds.x + (this.bounds.width - (this.rightItem).bounds.width >> 1), this.bounds.y + this.bounds.height - (cell >> 1) - (this.rightItem).bounds.height);
                } else {
                    this.rightItem.setPosition(this.bounds.x + (this.leftItem).bounds.width + (this.bounds.width - (this.leftItem).bounds.width - (this.rightItem).bounds.width << 1) / 3, this.bounds.y + this.bounds.height - (cell >> 1) - (this.rightItem).bounds.height);
                }
            }
        }

        this.markDirty();
    }

    public final void setLeftAction(WrappedText label, int action) {
        if (Settings.pointerInput) {
            this.leftItem = new HoldButton(Cache.lastEntry, 44, this.owner, action);
            this.layout();
        } else {
            this.actionBar.setLeftContent(label, action);
            this.actionBar.setCenterContent(new WrappedText(-1), action);
        }

        this.markDirty();
    }

    public final void setRightAction(WrappedText label, int action) {
        if (Settings.pointerInput) {
            this.rightItem = new HoldButton(Cache.lastEntry, 45, this.owner, action);
            this.layout();
        } else {
            this.actionBar.setRightContent(label, action);
        }

        this.markDirty();
    }

    public final void update(long delta) {
        if (Settings.pointerInput) {
            long step = delta;
            HelpPanel panel = this;
            if (this.leftItem != null) {
                (panel.leftItem).update(step);
                if ((panel.leftItem).isDirty()) {
                    panel.markDirty();
                }
            }

            if ((panel).rightItem != null) {
                (panel.rightItem).update(step);
                if ((panel.rightItem).isDirty()) {
                    panel.markDirty();
                }
            }

            if (InputState.swipeLeft.active && ItemEffect.contains(InputState.swipeLeft.origin, panel.bounds)) {
                InputState.swipeLeft.reset();
            }
        } else {
            this.actionBar.handleKey();
        }

    }

    public final void render(Graphics graphics) {
        FrameDrawer.paintFrame(graphics, this.bounds);
        if (this.showHelp) {
            helpImage.position.x = this.bounds.x;
            helpImage.position.y = this.bounds.y;
            helpImage.paint(graphics);
        }

        if (this.content != null) {
            this.content.draw(graphics, this.bounds.x + (cellSize.width >> 1), this.bounds.y + cellSize.width, 0);
        }

        if (Settings.pointerInput) {
            if (this.leftItem != null) {
                (this.leftItem).paint(graphics);
            }

            if (this.rightItem != null) {
                (this.rightItem).paint(graphics);
            }
        } else {
            this.actionBar.paint(graphics);
        }

    }
}
