/*
 * A three-cell board item laid out horizontally (3 wide, 1 high) or, when toggled, vertically (1
 * wide, 3 high). toggle removes the item from the board, flips the flag and places it again.
 * buildSprites sets the footprint from the flag, clamps it, and creates one part per cell from
 * this level's sprite file. The flag is saved after the base actor data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToggleItem extends Actor implements Toggleable {
  private boolean toggled = false;

  public ToggleItem(GameMap map, byte x, byte y) {
    super(EffectFactory.TYPE_TOGGLE_ITEM, map, x, y, (byte)3, (byte)1);
  }

  protected final void buildSprites() {
    if (parts.length == 0) {
      parts = new Character[3];
    }

    // Vertical parts are built with 2 as the fifth constructor argument and mode 27, horizontal
    // ones with 0 and mode 23. In both, the sixth argument runs 2, 3, 1 outward from the anchor
    // cell.
    if (toggled) {
      width = 1;
      height = 3;

      // clampBounds runs after the new width and height are set and before the parts are placed at
      // x and y.
      clampBounds();

      parts[0] = new Character(id, x, y, Strings.toggleItemSpriteFiles[map.level],
                                    2, 2, 0, -12);
      parts[0].mode = 27;
      parts[1] = new Character(id, x, (byte)(y + 1),
                                    Strings.toggleItemSpriteFiles[map.level], 2, 3, 0, -12);
      parts[1].mode = 27;
      parts[2] = new Character(id, x, (byte)(y + 2),
                                    Strings.toggleItemSpriteFiles[map.level], 2, 1, 0, -12);
      parts[2].mode = 27;
    } else {
      width = 3;
      height = 1;

      clampBounds();

      parts[0] = new Character(id, x, y, Strings.toggleItemSpriteFiles[map.level],
                                    0, 2, 0, -12);
      parts[0].mode = 23;
      parts[1] = new Character(id, (byte)(x + 1), y,
                                    Strings.toggleItemSpriteFiles[map.level], 0, 3, 0, -12);
      parts[1].mode = 23;
      parts[2] = new Character(id, (byte)(x + 2), y,
                                    Strings.toggleItemSpriteFiles[map.level], 0, 1, 0, -12);
      parts[2].mode = 23;
    }

    // All three parts carry the same kind tag in either orientation.
    parts[0].kind = Colors.KIND_TOGGLE_ITEM;
    parts[1].kind = Colors.KIND_TOGGLE_ITEM;
    parts[2].kind = Colors.KIND_TOGGLE_ITEM;

    updateCellFlags();
  }

  //
  // Toggleable implementation
  //
  public final void toggle() {
    // The item is removed while the old flag still describes its footprint, and placed again only
    // after the flag is flipped.
    removeFromBoard();
    toggled = !toggled;
    placeOnBoard();
  }

  public final void update(long elapsed) {
  }

  //
  // Saving and loading
  //
  public final void save(DataOutputStream out) throws IOException {
    super.save(out);

    out.writeBoolean(toggled);
  }

  public final void load(DataInputStream in, byte revision) throws IOException {
    super.load(in, revision);

    toggled = in.readBoolean();
  }
}
