package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SlotGrid extends Widget {
    private Sprite sprite = null;
    private Rect frame = null;
    private int[] cellIds = null;
    private int rows = 0;
    private int cols = 0;
    public int selected3 = 0;
    private int enterEvent = 0;
    private int moveEvent = 0;
    private boolean flashing = false;
    private long flashTime = 0L;

    public SlotGrid(Sprite srcSprite, int[] ids, int rows, int cols, WrappedText txt, int enterEvt, int moveEvt) {
        super(txt);
        this.sprite = srcSprite;
        this.frame = srcSprite.getFrameBounds(ids[0]);
        this.cellIds = ids;
        this.rows = rows;
        this.cols = cols;
        this.enterEvent = enterEvt;
        this.moveEvent = moveEvt;
        this.enabled = true;
        super.navigatesInside = true;
    }

    public final void setWidth(int tilePixels) {
        this.bounds.width = tilePixels;
        // horizontal gap between cells; rows reuse the same gap without a top margin
        int xSpread = (this.bounds.width - this.frame.width * this.cols) / (this.cols + 1);
        this.bounds.height = this.rows * this.frame.width;
        if (this.rows > 1) {
            this.bounds.height += (this.rows - 1) * xSpread;
        }
    }

    @Override
    public final void onPress(Listener eventNode, int mx, int my) {
        if (hitTest(InputState.tap, mx, my)) {
            int offX2 = InputState.tap.origin.x - mx;
            int offY2 = InputState.tap.origin.y - my;
            int hitCell = -1;
            int xSpread = (this.bounds.width - this.frame.width * this.cols) / (this.cols + 1);
            int i = 0;
            while (i < this.rows) {
                boolean flagBreak = false;
                int j = 0;
                while (true) {
                    if (j < this.cols) {
                        int panelWX2 = this.bounds.x + ((j + 1) * xSpread) + (j * this.frame.width);
                        int panelWY2 = this.bounds.y + (i * xSpread) + (i * this.frame.width);
                        if (offX2 >= panelWX2 && offX2 <= panelWX2 + this.frame.width && offY2 >= panelWY2 && offY2 <= panelWY2 + this.frame.width) {
                            hitCell = (i * this.cols) + j;
                            break;
                        }
                        j++;
                    } else {
                        flagBreak = true;
                        break;
                    }
                }
                if (flagBreak) {
                    i++;
                } else {
                    i = this.rows;
                }
            }
            if (hitCell != -1) {
                this.selected3 = hitCell;
                this.flashing = true;
                this.flashTime = 0L;
                super.dirty = true;
            }
            InputState.tap.reset();
            return;
        }
    }

    @Override
    public final void onAction(Listener eventNode) {
        if (InputState.leftHeld) {
            InputState.resetKeys();
            if (this.selected3 > 0) {
                this.selected3--;
                eventNode.onEvent(this, this.moveEvent);
                super.dirty = true;
            }
        }
        if (InputState.rightHeld) {
            InputState.resetKeys();
            if (this.selected3 < this.rows * this.cols - 1) {
                this.selected3++;
                eventNode.onEvent(this, this.moveEvent);
                super.dirty = true;
            }
        }
        if (InputState.upHeld) {
            InputState.resetKeys();
            if (this.selected3 >= this.cols) {
                this.selected3 -= this.cols;
                eventNode.onEvent(this, this.moveEvent);
                super.dirty = true;
            }
        }
        if (InputState.downHeld) {
            InputState.resetKeys();
            if (this.selected3 + this.cols < this.rows * this.cols) {
                this.selected3 += this.cols;
                eventNode.onEvent(this, this.moveEvent);
                super.dirty = true;
            }
        }
        if (InputState.leftSoftHeld || InputState.selectHeld) {
            this.flashing = true;
            this.flashTime = 0L;
            InputState.resetKeys();
        }
    }

    @Override
    public final void onUpdate(Listener eventNode, long elapsed2) {
        if (this.flashing) {
            this.flashTime += elapsed2;
            if (this.flashTime > 150L) {
                this.flashing = false;
                eventNode.onEvent(this, this.enterEvent);
            }
        }
    }

    @Override
    public final void paint(Graphics pen, int worldX, int worldY) {
        int gx2 = this.bounds.x + worldX;
        int gy2 = this.bounds.y + worldY;
        int xSpread = (this.bounds.width - this.frame.width * this.cols) / (this.cols + 1);
        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < this.cols; j++) {
                this.sprite.frame = this.cellIds[(i * this.cols) + j];
                this.sprite.position.x = gx2 + ((j + 1) * xSpread) + (j * this.frame.width);
                this.sprite.position.y = gy2 + (i * xSpread) + (i * this.frame.width);
                this.sprite.paint(pen);
            }
        }
        if (!Settings.pointerInput || (Settings.pointerInput && this.flashing)) {
            int sc2 = this.selected3 / this.cols;
            int sr2 = this.selected3 - (this.cols * sc2);
            int bx2 = gx2 + ((sr2 + 1) * xSpread) + (sr2 * this.frame.width);
            int by2 = gy2 + (sc2 * xSpread) + (sc2 * this.frame.width);
            BorderDrawer.drawBorder(pen, 0, bx2, by2, this.frame.width, this.frame.height);
        }
    }
}
