/*
 * Models an upgradeable map object with two orientations: 3 tiles wide by 4 tall, or flipped to 4
 * wide by 3 tall. buildSprites reads the flipped and stage fields to choose its size and the
 * twelve parts. Every call that changes either field removes the object from the board first and
 * places it again afterwards. The stage-picture and upgrade-price methods give the data for the
 * next stage, with prices looked up per map level. Stage and orientation are saved after the
 * superclass data and must be loaded back in that same order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DanceFloor2 extends Actor implements Toggleable, Stageable {
  /**
   * False means 3 wide by 4 tall; true means 4 wide by 3 tall.
   */
  private boolean flipped;
  /**
   * Starts at 0 and is raised only by advance. Stage 0 and stage 1 have their own layouts, and any
   * value of 2 or more shares a single layout.
   */
  private int stage;

  public DanceFloor2(GameMap map, byte x, byte y) {
    // The 3-by-4 footprint given here matches the unflipped orientation that the constructor sets
    // next.
    super(EffectFactory.TYPE_DANCE_FLOOR_2, map, x, y, (byte)3, (byte)4);
    this.flipped = false;
    this.stage = 0;
    super.marked = true;
  }

  /** Instantiates the graphical representation. */
  @Override
  protected final void buildSprites() {
    // The same twelve-slot array serves both orientations, because each one fills indices 0
    // through 11. A reused array must therefore have at least twelve entries.
    if (super.parts.length == 0) {
      super.parts = new Character[12];
    }
    // The first sprite-file argument is 2 when flipped and 0 otherwise. Width and height are reset
    // here so the footprint follows the orientation before the parts are built.
    if (this.flipped) {
      super.width = 4;
      super.height = 3;
      this.clampBounds();
      // The three parts along the leading edge (column x when flipped) are the only ones that
      // change with the stage. Stage 1 and later share part 0, and only part 2 tells them apart:
      // 27 for stage 1, 48 for stage 2 and up.
      if (this.stage == 0) {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", 2, 0,
          0, -12);
        super.parts[1] = new Character(super.id, super.x,
          (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
          2, 4, 0, -12);
        super.parts[2] = new Character(super.id, super.x,
          (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
          2, 26, 0, -12);
      } else if (this.stage == 1) {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", 2, 47,
          0, -12);
        super.parts[1] = new Character(super.id, super.x,
          (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
          2, 4, 0, -12);
        super.parts[2] = new Character(super.id, super.x,
          (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
          2, 27, 0, -12);
      } else {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", 2, 47,
          0, -12);
        super.parts[1] = new Character(super.id, super.x,
          (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
          2, 4, 0, -12);
        super.parts[2] = new Character(super.id, super.x,
          (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
          2, 48, 0, -12);
      }
      // Parts 3 to 11 fill columns x+1 to x+3 column by column, three rows each, and look the same
      // in every stage.
      super.parts[3] = new Character(super.id, (byte)(super.x + 1),
        super.y, "universal_dance_floor_and_scene.bin", 2,
        23, 0, -12);
      super.parts[4] = new Character(super.id, (byte)(super.x + 1),
        (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
        2, 23, 0, -12);
      super.parts[5] = new Character(super.id, (byte)(super.x + 1),
        (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
        2, 23, 0, -12);
      super.parts[6] = new Character(super.id, (byte)(super.x + 2),
        super.y, "universal_dance_floor_and_scene.bin", 2,
        23, 0, -12);
      super.parts[7] = new Character(super.id, (byte)(super.x + 2),
        (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
        2, 23, 0, -12);
      super.parts[8] = new Character(super.id, (byte)(super.x + 2),
        (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
        2, 23, 0, -12);
      super.parts[9] = new Character(super.id, (byte)(super.x + 3),
        super.y, "universal_dance_floor_and_scene.bin", 2,
        23, 0, -12);
      super.parts[10] = new Character(super.id, (byte)(super.x + 3),
        (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
        2, 23, 0, -12);
      super.parts[11] = new Character(super.id, (byte)(super.x + 3),
        (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
        2, 23, 0, -12);
    } else {
      // Unflipped, the stage-specific edge is row y (parts 0 to 2), and parts 3 to 11 fill rows
      // y+1 to y+3 row by row.
      super.width = 3;
      super.height = 4;
      this.clampBounds();
      // Same three-way stage choice as the flipped branch, applied across the top row instead of
      // down the left column.
      if (this.stage == 0) {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", 0, 0,
          0, -12);
        super.parts[1] = new Character(super.id,
          (byte)(super.x + 1), super.y,
          "universal_dance_floor_and_scene.bin", 0, 4,
          0, -12);
        super.parts[2] = new Character(super.id,
          (byte)(super.x + 2), super.y,
          "universal_dance_floor_and_scene.bin", 0, 26,
          0, -12);
      } else if (this.stage == 1) {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", 0, 47,
          0, -12);
        super.parts[1] = new Character(super.id,
          (byte)(super.x + 1), super.y,
          "universal_dance_floor_and_scene.bin", 0, 4,
          0, -12);
        super.parts[2] = new Character(super.id,
          (byte)(super.x + 2), super.y,
          "universal_dance_floor_and_scene.bin", 0, 27,
          0, -12);
      } else {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", 0, 47,
          0, -12);
        super.parts[1] = new Character(super.id,
          (byte)(super.x + 1), super.y,
          "universal_dance_floor_and_scene.bin", 0, 4,
          0, -12);
        super.parts[2] = new Character(super.id,
          (byte)(super.x + 2), super.y,
          "universal_dance_floor_and_scene.bin", 0, 48,
          0, -12);
      }
      super.parts[3] = new Character(super.id, super.x,
        (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
        0, 23, 0, -12);
      super.parts[4] = new Character(super.id,
        (byte)(super.x + 1), (byte)(super.y + 1),
        "universal_dance_floor_and_scene.bin", 0, 23,
        0, -12);
      super.parts[5] = new Character(super.id,
        (byte)(super.x + 2), (byte)(super.y + 1),
        "universal_dance_floor_and_scene.bin", 0, 23,
        0, -12);
      super.parts[6] = new Character(super.id, super.x,
        (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
        0, 23, 0, -12);
      super.parts[7] = new Character(super.id,
        (byte)(super.x + 1), (byte)(super.y + 2),
        "universal_dance_floor_and_scene.bin", 0, 23,
        0, -12);
      super.parts[8] = new Character(super.id,
        (byte)(super.x + 2), (byte)(super.y + 2),
        "universal_dance_floor_and_scene.bin", 0, 23,
        0, -12);
      super.parts[9] = new Character(super.id, super.x,
        (byte)(super.y + 3), "universal_dance_floor_and_scene.bin",
        0, 23, 0, -12);
      super.parts[10] = new Character(super.id,
        (byte)(super.x + 1), (byte)(super.y + 3),
        "universal_dance_floor_and_scene.bin", 0, 23,
        0, -12);
      super.parts[11] = new Character(super.id,
        (byte)(super.x + 2), (byte)(super.y + 3),
        "universal_dance_floor_and_scene.bin", 0, 23,
        0, -12);
    }
    // Kind is chosen by stage with the same 0, 1 and "anything else" split as the layout. It is
    // set only on parts 3 to 11, never on the three edge parts, and not at all while broken.
    if (!super.broken) {
      byte kind;
      if (this.stage == 0) {
        kind = Colors.KIND_DANCE_FLOOR_3_0;
      } else if (this.stage == 1) {
        kind = Colors.KIND_DANCE_FLOOR_3_1;
      } else {
        kind = Colors.KIND_DANCE_FLOOR_3_2;
      }

      super.parts[3].kind = kind;
      super.parts[4].kind = kind;
      super.parts[5].kind = kind;
      super.parts[6].kind = kind;
      super.parts[7].kind = kind;
      super.parts[8].kind = kind;
      super.parts[9].kind = kind;
      super.parts[10].kind = kind;
      super.parts[11].kind = kind;
    }
    this.updateCellFlags();
  }

  /** Switches between the two orientations. */
  public final void toggle() {
    // Removal runs while the old orientation still holds, and placement runs once the new one is
    // in effect. Swapping the order would handle the board with the wrong footprint.
    this.removeFromBoard();
    this.flipped = !this.flipped;
    this.placeOnBoard();
  }

  /**
   * Animates the sprites.
   *
   * @param elapsed  the elapsed time, in ms
   */
  public final void update(long elapsed) {
    // this space intentionally left blank
  }

  /** Returns the current stage. */
  public final int getStage() {
    return this.stage;
  }

  /** Returns whether another stage follows. */
  public final boolean hasNextStage() {
    // True while a later index exists in this level's price row. For example, with a row of length
    // 3, stages 0 and 1 return true and stage 2 returns false.
    if (this.stage < Levels.danceFloor2Price[super.map.level].length - 1) {
      return true;
    }
    return false;
  }

  /** Returns the picture of the next stage. */
  public final Sprite getNextStagePicture() {
    Sprite sprite = new Sprite("universal_dance_floor_and_scene.bin");
    // The next-stage picture for stage 0 equals the current picture of stage 1. From stage 1
    // onward it equals the picture of stage 2 and later.
    if (this.stage == 0) {
      sprite.frame = 114;
    } else {
      sprite.frame = 133;
    }
    return sprite;
  }

  /** Returns the picture of the current stage. */
  public final Sprite getStagePicture() {
    Sprite sprite = new Sprite("universal_dance_floor_and_scene.bin");
    // Maps stage 0 to 120, stage 1 to 114, and any later stage to 133.
    if (this.stage == 0) {
      sprite.frame = 120;
    } else if (this.stage == 1) {
      sprite.frame = 114;
    } else {
      sprite.frame = 133;
    }
    return sprite;
  }

  /** Returns the price of the next stage. */
  public final int getUpgradePrice() {
    // Reads index stage + 1, so call it only when hasNextStage is true; otherwise the array index
    // is out of bounds.
    return Levels.danceFloor2Price[super.map.level][this.stage + 1];
  }

  /** Returns the currency of the next stage's price. */
  public final int getUpgradeCurrency() {
    // Same index rule as getUpgradePrice, read from the matching currency table.
    return Levels.danceFloor2Currency[super.map.level][this.stage + 1];
  }

  /** Advances to the next stage. */
  public final void advance() {
    // Has no bound check of its own; callers check hasNextStage first. It uses the same remove,
    // change, place order as toggle.
    this.removeFromBoard();
    this.stage++;
    this.placeOnBoard();
  }

  /**
   * Saves state data to the provided output stream.
   *
   * @param out  the output stream to write data to
   */
  public final void save(DataOutputStream out) throws IOException {
    super.save(out);
    // Written after the superclass data: stage as an int, then the orientation as a boolean.
    out.writeInt(this.stage);
    out.writeBoolean(this.flipped);
  }

  /**
   * Loads state data from the provided input stream.
   *
   * @param in       the input stream to read data from
   * @param version  the version of the file format being read
   */
  public final void load(DataInputStream in, byte version) throws IOException {
    super.load(in, version);
    // Reads in exactly the order save writes.
    this.stage = in.readInt();
    this.flipped = in.readBoolean();
  }
}
