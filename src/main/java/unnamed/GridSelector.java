/*
 * Grid of selectable icon cells drawn from a sprite sheet, with selectedIndex counted row by row
 * (row = index / cols, -1 for no selection). The grid is fixed at 4 rows by 5 columns and reports
 * event 16, whatever values are passed in. Cell size is the width of sheet frame 0, and the gaps
 * are spread evenly across the widget width, so setWidth must run before the position and paint
 * methods. Taps and the left soft key send the event to the listener; arrow moves change the
 * selection.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GridSelector extends Widget {
  private Sprite sheet = null;
  private Rect cellBounds = null;

  private int rows = 0;
  private int cols = 0;
  public int selectedIndex = -1;

  private int eventCode = 0;

  public GridSelector(Sprite sheet, int rows, int cols, WrappedText text, int eventCode) {
    super(text);

    this.rows = 4;
    this.cols = 5;

    this.sheet = sheet;

    cellBounds = sheet.getFrameBounds(0);
    this.eventCode = 16;

    enabled = true;
    navigatesInside = true;
  }

  public final void setWidth(int width) {
    bounds.width = width;

    // The leftover width is split into cols + 1 gaps, one before each column and one after the
    // last. E.g. width 176 with 24-pixel cells gives (176 - 120) / 6 = 9, and height 4 * 24 + 5 *
    // 9 = 141. Cells are treated as square, so the frame width serves both axes.
    int margin = (bounds.width - cellBounds.width * cols) / (cols + 1);

    bounds.height = rows * cellBounds.width + (rows + 1) * margin;
  }

  /**
   * From the top row the selection drops to -1; from -1 or any out-of-range index it wraps to the
   * last cell, 19.
   */
  public final void moveUp() {
    if ((selectedIndex >= 0) && (selectedIndex < (rows * cols))) {
      if (selectedIndex >= cols) {
        selectedIndex -= cols;
      } else {
        selectedIndex = -1;
      }
    } else {
      selectedIndex = rows * cols - 1;
    }

    dirty = true;
  }

  /**
   * Steps one row down, and restarts at 0 from -1 or an out-of-range index. It does not check the
   * bottom row; canMoveDown reports whether a step stays in the grid.
   */
  public final void moveDown() {
    if ((selectedIndex >= 0) && (selectedIndex < (rows * cols))) {
      selectedIndex += cols;
    } else {
      selectedIndex = 0;
    }

    dirty = true;
  }

  /**
   * Top of the selected cell: bounds.y plus one margin, plus one cell-and-margin per row above.
   * E.g. with the numbers above, index 7 is row 1, giving y + 9 + 33.
   */
  public final int getY() {
    int margin = (bounds.width - cellBounds.width * cols) / (cols + 1);
    int yPos = bounds.y + margin;
    int row = selectedIndex / cols;

    for (int i = 0; i < row; ++i) {
      yPos += cellBounds.width + margin;
    }

    return yPos;
  }

  /**
   * Same walk as getY but includes the selected row, so the result is the selected cell's bottom
   * plus one margin.
   */
  public final int getBottom() {
    int margin = (bounds.width - cellBounds.width * cols) / (cols + 1);
    int yPos = bounds.y + margin;
    int row = selectedIndex / cols;

    for (int i = 0; i <= row; ++i) {
      yPos += cellBounds.width + margin;
    }

    return yPos;
  }

  /**
   * True only for indices 5 to 19, that is, rows below the first.
   */
  public final boolean canMoveUp() {
    if ((selectedIndex < cols) || (selectedIndex > rows * cols - 1)) {
      return false;
    }

    return true;
  }

  /**
   * True for indices 0 to 14, above the last row; -1 is excluded even though moveDown from -1 goes
   * to 0.
   */
  public final boolean canMoveDown() {
    if ((selectedIndex < 0) || (selectedIndex > (rows - 1) * cols - 1)) {
      return false;
    }

    return true;
  }

  public final void onPress(Listener listener, int px, int py) {
    if (hitTest(InputState.tap, px, py)) {
      // Removing the paint offset puts the tap in the same coordinates as bounds, from which the
      // cell rectangles below are built.
      int rx = InputState.tap.origin.x - px;
      int ry = InputState.tap.origin.y - py;

      int hitIndex = -1;

      int cellSize = cellBounds.width;
      int margin = (bounds.width - cellSize * cols) / (cols + 1);

      for (int i = 0; i < rows; ++i) {
        for (int j = 0; j < cols; ++j) {
          int cx = bounds.x + j * cellSize + (j + 1) * margin;
          int cy = bounds.y + i * cellSize + (i + 1) * margin;

          // Both edges are inclusive. Taps in the margins hit no cell and leave the selection
          // unchanged.
          if ((rx >= cx) && (rx <= cx + cellSize) && (ry >= cy) &&
                (ry <= cy + cellSize)) {
            hitIndex = i * cols + j;

            break;
          }
        }

        if (hitIndex != -1) {
          break;
        }
      }

      if (hitIndex != -1) {
        selectedIndex = hitIndex;

        listener.onEvent(this, eventCode);
      }

      // A tap anywhere inside the widget is consumed, even one that lands between cells.
      InputState.tap.reset();
    }
  }

  public final void onAction(Listener listener) {
    if (InputState.leftHeld) {
      // Left stops at index 0, so the selection never reaches -1 this way; right stops at the last
      // cell, 19.
      if ((selectedIndex > 0) && (selectedIndex < rows * cols)) {
        --selectedIndex;

        dirty = true;
      }

      InputState.resetKeys();
    }

    if (InputState.rightHeld) {
      if ((selectedIndex >= 0) && (selectedIndex < rows * cols - 1)) {
        ++selectedIndex;

        dirty = true;
      }

      InputState.resetKeys();
    }

    if (InputState.leftSoftHeld) {
      listener.onEvent(this, eventCode);

      InputState.resetKeys();
    }
  }

  public final void paint(Graphics g, int px, int py) {
    int cellSize = cellBounds.width;
    int margin = (bounds.width - cellSize * cols) / (cols + 1);

    for (int i = 0; i < rows; ++i) {
      for (int j = 0; j < cols; ++j) {
        // Frame 0 only supplies the cell size; cell k is drawn with frame k + 1, so the sheet
        // needs frames 1 to 20.
        sheet.frame = i * cols + j + 1;

        sheet.position.x = bounds.x + px + j * cellSize + (j + 1) * margin;
        sheet.position.y = bounds.y + py + i * cellSize + (i + 1) * margin;

        sheet.paint(g);
      }
    }
  }

  /**
   * Two nested white rectangles, one and two pixels outside the selected cell, form the highlight.
   */
  final void paintOverlay(Graphics g, int px, int py) {
    int x = bounds.x + px;
    int y = bounds.y + py;

    int row = selectedIndex / cols;
    int col = selectedIndex - row * cols;

    int cellSize = cellBounds.width;
    int margin = (bounds.width - cellSize * cols) / (cols + 1);

    g.setColor(0xffffff);

    g.drawRect(x + col * cellSize + (col + 1) * margin - 1,
               y + row * cellSize + (row + 1) * margin - 1, cellSize + 1,
               cellSize + 1);
    g.drawRect(x + col * cellSize + (col + 1) * margin - 2,
               y + row * cellSize + (row + 1) * margin - 2, cellSize + 3,
               cellSize + 3);
  }
}
