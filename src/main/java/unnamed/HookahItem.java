/*
 * A 2 by 2 upgradable board item. Its stage picks the animation of the anchor cell and the kind
 * tag given to the other three cells. The Stageable methods report the current and next stage
 * pictures, and read the upgrade price and currency from this level's Levels tables at index stage
 * + 1. advance takes the item off the board, increments the stage and places it again. The stage
 * is saved after the base actor data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class HookahItem extends Actor implements Stageable {
  private int stage = 0;

  public HookahItem(GameMap map, byte x, byte y) {
    super(EffectFactory.TYPE_HOOKAH_ITEM, map, x, y, (byte)2, (byte)2);
    marked = true;
  }

  protected final void buildSprites() {
    if (parts.length == 0) {
      // One part per cell: part 0 at the anchor, then the cells to its right, below, and
      // diagonally.
      parts = new Character[4];
    }

    // Stages 0 and 1 use animations 1 and 2; stage 2 and any later stage use animation 3.
    if (stage == 0) {
      parts[0] = new Character(id, x, y, "universal_hookah.bin", 0, 1, 0, -12);
    } else if (stage == 1) {
      parts[0] = new Character(id, x, y, "universal_hookah.bin", 0, 2, 0, -12);
    } else {
      parts[0] = new Character(id, x, y, "universal_hookah.bin", 0, 3, 0, -12);
    }

    parts[1] = new Character(id, (byte)(x + 1), y,
                                  "universal_hookah.bin", 0, 0, 0, -12);
    parts[2] = new Character(id, x, (byte)(y + 1),
                                  "universal_hookah.bin", 0, 0, 0, -12);
    parts[3] = new Character(id, (byte)(x + 1), (byte)(y + 1),
                                  "universal_hookah.bin", 0, 0, 0, -12);

    // Kind tags are set only while the item is not broken, and only on parts 1 to 3; part 0's kind
    // stays as constructed.
    if (!broken) {
      byte kind;

      if (stage == 0) {
        kind = Colors.KIND_HOOKAH_ITEM_0;
      } else if (stage == 1) {
        kind = Colors.KIND_HOOKAH_ITEM_1;
      } else {
        kind = Colors.KIND_HOOKAH_ITEM_2;
      }

      parts[1].kind = kind;
      parts[2].kind = kind;
      parts[3].kind = kind;
    }

    updateCellFlags();
  }

  public final void update(long elapsed) {
  }

  //
  // Stageable implementation
  //
  public final int getStage() {
    return stage;
  }

  public final boolean hasNextStage() {
    // More stages remain while stage is below the last index of this level's price row, e.g. a row
    // of length 3 allows stages 0, 1 and 2.
    if (stage < Levels.hookahItemPrice[map.level].length - 1) {
      return true;
    }

    return false;
  }

  public final Sprite getNextStagePicture() {
    Sprite sprite = new Sprite("universal_hookah.bin");

    // The next picture of stage 0 is frame 5 and of any later stage frame 4, matching
    // getStagePicture for stages 1 and 2.
    if (stage == 0) {
      sprite.frame = 5;
    } else {
      sprite.frame = 4;
    }

    return sprite;
  }

  public final Sprite getStagePicture() {
    Sprite sprite = new Sprite("universal_hookah.bin");

    if (stage == 0) {
      sprite.frame = 6;
    } else if (stage == 1) {
      sprite.frame = 5;
    } else {
      sprite.frame = 4;
    }

    return sprite;
  }

  public final int getUpgradePrice() {
    // Index stage + 1 is the price of the next stage, so it is in range only while hasNextStage is
    // true.
    return Levels.hookahItemPrice[map.level][stage + 1];
  }

  public final int getUpgradeCurrency() {
    return Levels.hookahItemCurrency[map.level][stage + 1];
  }

  public final void advance() {
    removeFromBoard();
    ++stage;
    placeOnBoard();
  }

  public final void save(DataOutputStream out) throws IOException {
    super.save(out);
    out.writeInt(stage);
  }

  public final void load(DataInputStream in, byte revision) throws IOException {
    super.load(in, revision);
    stage = in.readInt();
  }
}
