/*
 * Draws a rows by cols grid of sprite frames with a selection frame and reports moves and picks to
 * a listener. Every cell is sized by the frame of ids[0] and treated as square. setWidth, onPress
 * and paint share one gap formula. Arrow keys move the selection and fire moveEvent at once. A tap
 * on a cell, the select key or the left soft key instead starts a flash, and onUpdate fires
 * enterEvent once the flash passes 150 ms.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SlotGrid extends Widget {
    private Sprite sprite = null;
    private Rect cellBounds = null;
    /**
     * Row-major frame ids; needs at least rows*cols entries.
     */
    private int[] cellIds = null;
    private int rows = 0;
    private int cols = 0;
    /**
     * Row-major: the cell at row i, column j is i*cols+j.
     */
    public int selectedIndex = 0;
    private int enterEvent = 0;
    private int moveEvent = 0;
    private boolean flashing = false;
    private long flashTime = 0L;

    public SlotGrid(Sprite sheet, int[] ids, int rows, int cols, WrappedText softKeyLabel, int enterEvent, int moveEvent) {
        super(softKeyLabel);
        this.sprite = sheet;
        this.cellBounds = sheet.getFrameBounds(ids[0]);
        this.cellIds = ids;
        this.rows = rows;
        this.cols = cols;
        this.enterEvent = enterEvent;
        this.moveEvent = moveEvent;
        this.enabled = true;
        super.navigatesInside = true;
    }

    /**
     * Should run before paint and onPress so that bounds.width gives a sensible gap.
     */
    public final void setWidth(int width) {
        this.bounds.width = width;
        // horizontal gap between cells; rows reuse the same gap without a top margin
        int gap = (this.bounds.width - this.cellBounds.width * this.cols) / (this.cols + 1);
        // Height uses the cell width, treating cells as square. For example, width 200, cell 40
        // and cols 4 give a gap of (200-160)/5 = 8; with 2 rows the height is 80+8 = 88.
        this.bounds.height = this.rows * this.cellBounds.width;
        if (this.rows > 1) {
            this.bounds.height += (this.rows - 1) * gap;
        }
    }

    @Override
    public final void onPress(Listener listener, int mx, int my) {
        if (hitTest(InputState.tap, mx, my)) {
            // The tap origin is shifted by the caller's offset so it can be compared with cell
            // rectangles built from bounds.
            int px = InputState.tap.origin.x - mx;
            int py = InputState.tap.origin.y - my;
            int hitCell = -1;
            int gap = (this.bounds.width - this.cellBounds.width * this.cols) / (this.cols + 1);
            int i = 0;
            while (i < this.rows) {
                boolean rowDone = false;
                int j = 0;
                while (true) {
                    if (j < this.cols) {
                        int cellX = this.bounds.x + ((j + 1) * gap) + (j * this.cellBounds.width);
                        int cellY = this.bounds.y + (i * gap) + (i * this.cellBounds.width);
                        // Edges are inclusive. On a hit, rowDone stays false and the outer loop
                        // ends by setting i to rows.
                        if (px >= cellX && px <= cellX + this.cellBounds.width && py >= cellY && py <= cellY + this.cellBounds.width) {
                            hitCell = (i * this.cols) + j;
                            break;
                        }
                        j++;
                    } else {
                        rowDone = true;
                        break;
                    }
                }
                if (rowDone) {
                    i++;
                } else {
                    i = this.rows;
                }
            }
            // A hit starts a flash instead of firing enterEvent; onUpdate fires it later.
            if (hitCell != -1) {
                this.selectedIndex = hitCell;
                this.flashing = true;
                this.flashTime = 0L;
                super.dirty = true;
            }
            // The tap is consumed whenever it lands in the widget, even off every cell.
            InputState.tap.reset();
            return;
        }
    }

    @Override
    public final void onAction(Listener listener) {
        // Each key resets input so one press moves one step. Left and right move linearly, so
        // right from the end of a row goes to the next row: with 4 columns, index 3 goes to 4.
        if (InputState.leftHeld) {
            InputState.resetKeys();
            if (this.selectedIndex > 0) {
                this.selectedIndex--;
                listener.onEvent(this, this.moveEvent);
                super.dirty = true;
            }
        }
        if (InputState.rightHeld) {
            InputState.resetKeys();
            if (this.selectedIndex < this.rows * this.cols - 1) {
                this.selectedIndex++;
                listener.onEvent(this, this.moveEvent);
                super.dirty = true;
            }
        }
        if (InputState.upHeld) {
            InputState.resetKeys();
            if (this.selectedIndex >= this.cols) {
                this.selectedIndex -= this.cols;
                listener.onEvent(this, this.moveEvent);
                super.dirty = true;
            }
        }
        if (InputState.downHeld) {
            InputState.resetKeys();
            // Down is refused when it would leave the last row; for example, 3 rows and 4 columns
            // allow index 7 to reach 11, but not 8.
            if (this.selectedIndex + this.cols < this.rows * this.cols) {
                this.selectedIndex += this.cols;
                listener.onEvent(this, this.moveEvent);
                super.dirty = true;
            }
        }
        // Confirming only starts the flash; the listener hears enterEvent from onUpdate.
        if (InputState.leftSoftHeld || InputState.selectHeld) {
            this.flashing = true;
            this.flashTime = 0L;
            InputState.resetKeys();
        }
    }

    @Override
    public final void onUpdate(Listener listener, long elapsed) {
        if (this.flashing) {
            this.flashTime += elapsed;
            // Must exceed 150 ms, so at least one later update passes before enterEvent fires.
            if (this.flashTime > 150L) {
                this.flashing = false;
                listener.onEvent(this, this.enterEvent);
            }
        }
    }

    @Override
    public final void paint(Graphics g, int offsetX, int offsetY) {
        int x = this.bounds.x + offsetX;
        int y = this.bounds.y + offsetY;
        int gap = (this.bounds.width - this.cellBounds.width * this.cols) / (this.cols + 1);
        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < this.cols; j++) {
                this.sprite.frame = this.cellIds[(i * this.cols) + j];
                this.sprite.position.x = x + ((j + 1) * gap) + (j * this.cellBounds.width);
                this.sprite.position.y = y + (i * gap) + (i * this.cellBounds.width);
                this.sprite.paint(g);
            }
        }
        // With keys, the frame is always shown; with pointer input, only during the flash.
        if (!Settings.pointerInput || (Settings.pointerInput && this.flashing)) {
            int row = this.selectedIndex / this.cols;
            // Column is the index mod cols: index 6 with 4 columns is row 1, column 2.
            int column = this.selectedIndex - (this.cols * row);
            int frameX = x + ((column + 1) * gap) + (column * this.cellBounds.width);
            int frameY = y + (row * gap) + (row * this.cellBounds.width);
            BorderDrawer.drawBorder(g, 0, frameX, frameY, this.cellBounds.width, this.cellBounds.height);
        }
    }
}
