/*
 * Keeps a single grid of per-cell Character arrays, each ordered by ascending offset.y, and
 * reports every change to the shared Colors path grid through updateCell. update advances every
 * stored character, then the global animation timer. paint walks an isometric diamond of tiles,
 * drawing cells in array order, then draws either the tile cursor or the selection overlay for a
 * building being placed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TileMap {

  /**
   * Indexed [row][column]. A cell array stays null until its first addObject; filled slots are
   * packed at the front, so every loop can stop at the first null.
   */
  private Character[][][] tiles = null;
  private Colors pathGrid = null;
  private int width = 0;
  private int height = 0;

  private int selectedId = -1;
  private byte selX = -1;
  private byte selY = -1;
  private byte selWidth = -1;
  private byte selHeight = -1;
  private boolean[][] selMask = null;

  /**
   * The first call creates the instance with its pathGrid and a fixed 60 by 60 grid, and the width
   * and height arguments are not used. Every later call returns that same instance, whatever is
   * passed.
   */
  public static TileMap getInstance(Colors pathGrid, int width, int height) {
    if (instance == null) {
      instance = new TileMap(pathGrid, 60, 60);
    }
    return instance;
  }
  private TileMap(Colors pathGrid, int width, int height) {
    cursor = new Sprite("universal_cursor_for_tileset.bin");
    this.pathGrid = pathGrid;
    this.width = width;
    this.height = height;
    tiles = new Character[height][width][];
  }
  private static TileMap instance = null;

  private Sprite cursor = null;

  /**
   * Nulls every slot but keeps the cell arrays, so their grown capacity is reused and canPlace
   * then finds the cells allocated.
   */
  public final void clear() {
    for (int i = 0; i < tiles.length; i++) {
      for (int j = 0; j < tiles[i].length; j++) {
        if (tiles[i][j] != null) {
          for (int k = 0; k < tiles[i][j].length; k++) {
            tiles[i][j][k] = null;
          }
        }
      }
    }
  }

  public final void update(long delta) {
    for (int i = 0; i < tiles.length; i++) {
      for (int j = 0; j < tiles[i].length; j++) {
        if (tiles[i][j] != null) {
          for (int k = 0; k < tiles[i][j].length; k++) {
            if (tiles[i][j][k] != null) {
              tiles[i][j][k].advance(delta);
            } else {
              break;
            }
          }
        }
      }
    }
    // Advanced once per update, after all characters.
    Character.advanceTimer(delta); // Global anim timer
  }

  public final void addObject(Character obj) {
    // If there're no objects in the tile
    if (tiles[obj.row][obj.column] == null) {
      // Then only enough space for two objects
      tiles[obj.row][obj.column] = new Character[2];
    }
    // Check whether the tile's array is full
    boolean full = true;
    // A cell counts as full only when it has no null slot; a freshly allocated two-slot array is
    // never full.
    if (tiles[obj.row][obj.column].length > 0) {
      for (int i = 0; i < tiles[obj.row][obj.column].length; i++) {
        if (tiles[obj.row][obj.column][i] == null) {
          full = false;
          break;
        }
      }
    }
    // Grow the array when we need space for more
    if (full) {
      // Grows by two slots; for example, a full array of 2 becomes 4, with the old entries copied
      // to the front.
      Character[] temp = new Character[tiles[obj.row][obj.column].length + 2];
      System.arraycopy(tiles[obj.row][obj.column], 0,
        temp, 0, tiles[obj.row][obj.column].length);
      tiles[obj.row][obj.column] = temp;
    }
    // Insert the object in the proper position
    for (int i = 0; i < tiles[obj.row][obj.column].length; i++) {
      // If we've reached the end of the objects in that tile
      if (tiles[obj.row][obj.column][i] == null) {
        // Append and we're done
        tiles[obj.row][obj.column][i] = obj;
        break;
      } else if (tiles[obj.row][obj.column][i].offset.y <= obj.offset.y) {
        continue;
      }
      // Shift the rest and insert here
      for (int j = tiles[obj.row][obj.column].length - 1; j > i; j--) {
        tiles[obj.row][obj.column][j] = tiles[obj.row][obj.column][j - 1];
      }
      tiles[obj.row][obj.column][i] = obj;
      break;
    }
    pathGrid.updateCell(tiles[obj.row][obj.column], obj.column, obj.row);
  }

  /**
   * Matches by identity and uses obj.row and obj.column, so it must run before the object's
   * position changes. Shifting left and nulling the last slot keeps the array packed and ordered.
   * The path grid is refreshed even when the object was not found.
   */
  public final void removeObject(Character obj) {
    if (tiles[obj.row][obj.column] == null) {
      return;
    }
    // Find the object's place in the map
    for (int i = 0; i < tiles[obj.row][obj.column].length; i++) {
      if (tiles[obj.row][obj.column][i] == obj) {
        for (int j = i; j < tiles[obj.row][obj.column].length - 1; j++) {
          tiles[obj.row][obj.column][j] = tiles[obj.row][obj.column][j + 1];
        }
        tiles[obj.row][obj.column][tiles[obj.row][obj.column].length - 1] = null;
        break;
      }
    }
    
    pathGrid.updateCell(tiles[obj.row][obj.column], obj.column, obj.row);
  }
  
  /**
   * Passes the cell's array as is, which is null for a cell never used.
   */
  public final void refreshCell(int tileX, int tileY) {
    pathGrid.updateCell(tiles[tileY][tileX], tileX, tileY);
  }
  
  public final void refreshRegion(Rect region) {
    // The path grid keeps a copy of the region as its bounds before the cells are refreshed. The
    // region is not clipped to the grid, so it must lie within 60 by 60.
    pathGrid.bounds = new Rect(region);
    for (int tileY = region.y; tileY < region.y + region.height; tileY++) {
      for (int tileX = region.x; tileX < region.x + region.width; tileX++) {
        pathGrid.updateCell(tiles[tileY][tileX], tileX, tileY);
      }
    }
  }

  /**
   * Counts first, then fills, so the result has no empty slots; ids come out in the cell's
   * ascending offset.y order.
   */
  public final int[] getObjectIds(int tileX, int tileY) {
    if (tiles[tileY][tileX] == null) {
      return new int[0];
    }

    int nObjects = 0;
    for (int i = 0; i < tiles[tileY][tileX].length; i++) {
      if (tiles[tileY][tileX][i] != null) {
        nObjects++;
      }
    }
    int[] result = new int[nObjects];
    int j = 0;
    for (int i = 0; i < tiles[tileY][tileX].length; i++) {
      if (tiles[tileY][tileX][i] != null) {
        result[j++] = tiles[tileY][tileX][i].ownerId;
      }
    }

    return result;
  }

  /**
   * OR-combines each object's state bits and fails when a bit is already taken. For example,
   * states 1 and 2 pass, but 1 and 5 fail because they share bit 1. A never-used cell fails, while
   * an allocated but empty cell passes.
   */
  public final boolean canPlace(int tileX, int tileY) {
    int state = 0;
    if (tiles[tileY][tileX] == null) {
      return false;
    }
    for (int i = 0; i < tiles[tileY][tileX].length; i++) {
      if (tiles[tileY][tileX][i] == null) {
        break;
      } else if ((state & tiles[tileY][tileX][i].state) != 0) {
        return false;
      }
      state |= tiles[tileY][tileX][i].state;
    }
    return true;
  }

  /**
   * selectedId -1 means nothing is selected; selMask is indexed [row - selY][column - selX] and
   * must cover selHeight by selWidth.
   */
  public final void setSelection(int selectedId, byte selX, byte selY, byte selWidth, byte selHeight, boolean[][] selMask) {
    this.selectedId = selectedId;
    this.selX = selX;
    this.selY = selY;
    this.selWidth = selWidth;
    this.selHeight = selHeight;
    this.selMask = selMask;
  }

  public final void paint(Graphics g, Rect mapRect, Vector2 scroll, Vector2 cursor) {
    int mapX = mapRect.x;
    int mapY = mapRect.y;
    // Tile (x, y) maps to screen x = (x - y + height) * 24 and y = (x + y + 1) * 12, minus scroll.
    // For example, tile (5, 3) with height 60 gives 1488 and 108 before scrolling.
    int coordX = (mapX - mapY + this.height) * 24 - scroll.x;
    int coordY = (mapX + mapY + 1) * 12 - scroll.y;
    for (int y = 0; y < mapRect.height; y++) {
      int x = mapX, i = mapY;
      // Each step goes one tile up in x and down in row, keeping x + y constant, so tiles in a
      // screen row share coordY and sit 48 pixels apart.
      for (int j = 0; j < mapRect.width; j++) {
        if (i >= 0 && i < height && x >= 0 && x < width
          && tiles[i][x] != null && tiles[i][x] != null) {
          for (int k = 0; k < tiles[i][x].length; k++) {
            if (tiles[i][x][k] != null) {
              tiles[i][x][k].render(g, coordX, coordY);
            } else {
              break;
            }
          }
        }
        x += 1;
        i -= 1;
        coordX += 48;
      }
      // Rows zigzag: odd rows start at the next x and shift right 24, even rows at the next row
      // and shift left 24. After subtracting the row's width*48, the net move is half a tile
      // sideways and 12 pixels down.
      if ((y & 1) > 0) {
        mapX += 1;
        coordX += 24;
      } else {
        mapY += 1;
        coordX -= 24;
      }
      coordX -= mapRect.width * 48;
      coordY += 12;
    }
    // The parameter cursor is the tile under the cursor; this.cursor is the sprite that draws it,
    // using frame 2 here.
    if (selectedId == -1) { // No building selected, draw mouse cursor.
      if (!Settings.pointerInput) { // Pointer interface? Do not draw the mouse cursor.
        coordX = (cursor.x - cursor.y + this.height) * 24 - scroll.x;
        coordY = (cursor.x + cursor.y + 1) * 12 - scroll.y;
        this.cursor.frame = 2;
        this.cursor.position.x = coordX;
        this.cursor.position.y = coordY;
        this.cursor.paint(g);
      }
    } else { //  Building selected, draw deletions and the building itself and
      // cursor.
      mapX = mapRect.x;
      mapY = mapRect.y;
      coordX = (mapX - mapY + height) * 24 - scroll.x;
      coordY = (mapX + mapY + 1) * 12 - scroll.y;
      for (int y = 0; y < mapRect.height; y++) {
        int x = mapX, i = mapY;
        for (int j = 0; j < mapRect.width; j++) {
          if (i >= 0 && i < height && x >= 0 && x < width) {
            try {
              if (i >= selY && i < selY + selHeight &&
                x >= selX && x < selX + selWidth) {
                if (selMask[i - selY][x - selX] == true) {
                  this.cursor.frame = 1;
                } else {
                  this.cursor.frame = 0;
                }
                this.cursor.position.x = coordX;
                this.cursor.position.y = coordY;
                this.cursor.paint(g);
                if (tiles[i][x] != null) {
                  for (int k = 0; k < tiles[i][x].length; k++) {
                    if (tiles[i][x][k] != null) {
                      // Draw the placed object's own parts over the cursor
                      if (tiles[i][x][k].ownerId == selectedId) {
                        tiles[i][x][k].render(g, coordX, coordY);
                      }
                    } else {
                      break;
                    }
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
              System.out.println("TileMap.paint() building object " + i + " " + x);
              throw new RuntimeException(e.toString());
            }
          }
          // Advance one tile in x and in y (y decreases x increases)
          x += 1;
          i -= 1;
          coordX += 48;
        }
        // Every two times x and y switch increase.
        if ((y & 1) > 0) {
          mapX += 1;
          coordX += 24;
        } else {
          mapY += 1;
          coordX -= 24;
        }
        coordX -= mapRect.width * 48;
        coordY += 12;
      }
    }
  }
}
