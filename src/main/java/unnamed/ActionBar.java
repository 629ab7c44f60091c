/*
 * Draws a one-row soft-key bar along the bottom of the screen and turns key holds into owner
 * events. Up to three slots (left, center, right) each pair a WrappedText label with an int
 * action, and a slot with null content is neither drawn nor fires. The background cell bounds are
 * read into a static by the first constructor, so getBarHeight only works after some ActionBar has
 * been built. Callers run handleKey each frame and paint to draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ActionBar {
    private static Rect cellBounds = null;
    private WrappedText leftContent = null;
    private WrappedText centerContent = null;
    private WrappedText rightContent = null;
    private int leftAction = -1;
    private int centerAction = -1;
    private int rightAction = -1;
    private int rightX = 0;
    private int rowY = 0;
    private Listener owner = null;

    public ActionBar(Listener owner) {
        this.owner = owner;
        if (cellBounds == null) {
            cellBounds = Cache.guiSprite.getFrameBounds(19);
        }

        // The row starts one cell height above the screen bottom; a screen height of 320 and a
        // cell height of 20 give 300.
        this.rowY = Settings.screenRect.height - cellBounds.height;
    }

    public static int getBarHeight() {
        return cellBounds.height;
    }

    public final void setLeftContent(WrappedText content, int action) {
        this.leftContent = content;
        this.leftAction = action;
    }

    public final int getLeftAction() {
        return this.leftAction;
    }

    public final void setCenterContent(WrappedText content, int action) {
        this.centerContent = content;
        this.centerAction = action;
        if (this.centerContent != null) {
            this.centerContent.layout(Settings.screenRect.width);
        }

    }

    public final void setRightContent(WrappedText content, int action) {
        this.rightContent = content;
        this.rightAction = action;
        if (this.rightContent != null) {
            // Right-aligns the first line with the same 3 px margin the left label gets: a 240 px
            // screen and a 50 px line give x 187.
            this.rightX = Settings.screenRect.width - this.rightContent.getLineWidth(0) - 3;
        }

    }

    /**
     * Only one action fires per call, in the priority left, then select, then right, and the keys
     * are reset before the owner's onEvent runs.
     */
    public final void handleKey() {
        if (InputState.leftSoftHeld && this.leftContent != null) {
            InputState.resetKeys();
            this.owner.onEvent(this, this.leftAction);
        } else if (InputState.selectHeld && this.centerContent != null) {
            InputState.resetKeys();
            this.owner.onEvent(this, this.centerAction);
        } else if (InputState.rightSoftHeld && this.rightContent != null) {
            InputState.resetKeys();
            this.owner.onEvent(this, this.rightAction);
        }

    }

    public final void paint(Graphics graphics) {
        int cellHeight = cellBounds.height;
        int cellWidth = cellBounds.width;
        Cache.guiSprite.transform = 0;
        Cache.guiSprite.frame = 19;
        Cache.guiSprite.position.y = this.rowY;

        // Tile the bar background across the whole screen width
        int columns = Settings.screenRect.width / cellWidth + 1;
        for (int column = 0; column < columns; ++column) {
            Cache.guiSprite.position.x = column * cellWidth;
            Cache.guiSprite.paint(graphics);
        }

        if (this.leftContent != null) {
            // Each label is centered vertically in the cell as (cellHeight - textHeight) >> 1,
            // e.g. (20 - 12) >> 1 puts it 4 px below rowY.
            this.leftContent.draw(graphics, 3, this.rowY + (cellHeight - this.leftContent.getLinesHeight(0, 0) >> 1), 1);
        }

        if (this.centerContent != null) {
            this.centerContent.draw(graphics, 0, this.rowY + (cellHeight - this.centerContent.getLinesHeight(0, 0) >> 1), 0);
        }

        if (this.rightContent != null) {
            this.rightContent.draw(graphics, this.rightX, this.rowY + (cellHeight - this.rightContent.getLinesHeight(0, 0) >> 1), 1);
        }

    }
}
