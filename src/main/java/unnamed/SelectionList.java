/*
 * Lays out a fixed two-row grid of sprite frames, lets the user move a highlighted selection
 * through it by keys or pointer, and reports moves and confirmations to a Listener. The
 * constructor fixes the slot size from the first frame, setWidth derives the widget height from it,
 * and slotAt and paint place columns with the same evenly spaced gaps. onPress and onAction update
 * selectedIndex, fire changeEvent when it moves and fire selectEvent when the user confirms. paint
 * reuses one Sprite for every slot by rewriting its frame and position before each draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SelectionList extends Widget
{
    private Sprite sheet = null;

    private Rect slotSize = null;

    private int[] slotIds = null;

    private int rowCount = 0;

    private int columnCount = 0;

    public int selectedIndex = 0;

    private int selectEvent = 0;

    private int changeEvent = 0;

    public SelectionList(Sprite sprite, int[] slots, int defaultIndex, int columns, WrappedText softKeyLabel, int selectEvent, int changeEvent)
    {
        super(softKeyLabel);

        sheet = sprite;

        // Every slot is measured from the first frame only, so slots must be non-empty, and all
        // frames are laid out at that size.
        slotSize = sheet.getFrameBounds(slots[0]);

        // Stored as given; paint reads rowCount × columnCount entries, so the array must hold at
        // least that many.
        slotIds = slots;

        enabled = navigatesInside = true;

        rowCount = 2;

        columnCount = columns;

        this.selectEvent = selectEvent;

        this.changeEvent = changeEvent;
    }

    @Override
    public final void setWidth(int targetWidth)
    {
        bounds.width = targetWidth;

        // Each row takes 1.5 slot heights, plus a quarter-height gap between rows; with height 20
        // and two rows that is 30 × 2 + 5 = 65, matching paint's panels of 30 placed 35 apart.
        bounds.height = (slotSize.height + (slotSize.height >> 1)) * rowCount;

        if (rowCount > 1)
        { bounds.height += (slotSize.height >> 2) * (rowCount - 1); }
    }

    @Override
    public final void onPress(Listener listener, int x, int y)
    {
        if (hitTest(InputState.tap, x, y))
        {
            // Pointer position relative to the given origin
            int px = InputState.tap.origin.x - x;

            int py = InputState.tap.origin.y - y;

            int hitIndex = slotAt(px, py);

            if (hitIndex != -1)
            {
                // changeEvent fires only when the index actually moves, but selectEvent fires for
                // any slot hit, including the one already selected.
                if (hitIndex != selectedIndex)
                {
                    selectedIndex = hitIndex;

                    listener.onEvent(this, changeEvent);
                }

                listener.onEvent(this, selectEvent);

                dirty = true;
            }

            // The pointer input is consumed whenever the widget is hit, even on a gap between
            // slots.
            InputState.tap.reset();
        }
    }

    // Index of the slot containing the point, or -1 if none does.
    private int slotAt(int px, int py)
    {
        // Splits the leftover width into columnCount + 1 equal gaps; with width 200, slots of 40
        // and 3 columns, the gap is 20 and column 1 starts at bounds.x + 80.
        int gap = (bounds.width - slotSize.width * columnCount) / (columnCount + 1);

        for (int row = 0; row < rowCount; row++)
        {
            for (int column = 0; column < columnCount; column++)
            {
                int slotX = bounds.x + column * slotSize.width + (column + 1) * gap;

                // Cells are where paint draws them: slotSize.width by slotSize.height, a quarter
                // height below the top of their row, and rows step by 1.75 heights; edges are inclusive.
                int slotY = bounds.y + row * (slotSize.height + ((slotSize.height >> 2) * 3)) + (slotSize.height >> 2);

                if (px >= slotX && px <= slotX + slotSize.width && py >= slotY && py <= slotY + slotSize.height)
                { return row * columnCount + column; }
            }
        }

        return -1;
    }

    @Override
    public final void onAction(Listener listener)
    {
        if (InputState.leftHeld)
        {
            if (selectedIndex > 0)
            {
                selectedIndex--;

                listener.onEvent(this, changeEvent);

                dirty = true;
            }

            InputState.resetKeys();
        }

        if (InputState.rightHeld)
        {
            // Left and right walk the flat index, so moving right from the last column wraps to
            // the first column of the next row.
            if (selectedIndex < rowCount * columnCount - 1)
            {
                selectedIndex++;

                listener.onEvent(this, changeEvent);

                dirty = true;
            }

            InputState.resetKeys();
        }

        if (InputState.upHeld)
        {
            if (selectedIndex >= columnCount)
            {
                selectedIndex -= columnCount;

                listener.onEvent(this, changeEvent);

                dirty = true;
            }

            InputState.resetKeys();
        }

        if (InputState.downHeld)
        {
            // Down is allowed only from rows above the last; with 3 columns and 2 rows, that means
            // indices 0..2.
            if (selectedIndex < columnCount * (rowCount - 1))
            {
                selectedIndex += columnCount;

                listener.onEvent(this, changeEvent);

                dirty = true;
            }

            InputState.resetKeys();
        }

        if (InputState.leftSoftHeld)
        {
            // Confirms the current selection without moving it.
            listener.onEvent(this, selectEvent);

            InputState.resetKeys();
        }
    }

    @Override
    public final void paint(Graphics g, int x, int y)
    {
        int drawX = bounds.x + x;

        int drawY = bounds.y + y;

        int gap = (bounds.width - slotSize.width * columnCount) / (columnCount + 1);

        int rowMargin = slotSize.height >> 2;

        for (int row = 0; row < rowCount; row++)
        {
            FrameDrawer.paintBorder(g, drawX, drawY + row * (slotSize.height + (rowMargin * 3)), bounds.width, slotSize.height + (rowMargin << 1));

            // The single sheet sprite is re-framed and repositioned for every slot, so after
            // painting its frame and position are left at the last slot.
            sheet.position.y = drawY + row * (slotSize.height + (rowMargin * 3)) + rowMargin;

            for (int column = 0; column < columnCount; column++)
            {
                sheet.frame = slotIds[row * columnCount + column];

                sheet.position.x = drawX + column * slotSize.width + (gap * (column + 1));

                sheet.paint(g);
            }
        }

        g.setColor(0xFFFFFF);

        int selectedRow = selectedIndex / columnCount;

        // The column is the remainder; index 4 with 3 columns gives row 1, column 1.
        int selectedColumn = selectedIndex - selectedRow * columnCount;

        // The highlight starts 5 pixels above and left of the slot and is slotSize.width + 9 wide
        // and tall.
        BorderDrawer.drawFrame(g, 0, drawX + selectedColumn * slotSize.width + (gap * (selectedColumn + 1)) - 5, drawY + selectedRow * (slotSize.height + (rowMargin * 3)) + rowMargin - 5, slotSize.width + 9, slotSize.width + 9);
    }
}
