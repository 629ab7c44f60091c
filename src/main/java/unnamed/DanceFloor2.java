package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DanceFloor2 extends Actor implements Toggleable, Stageable {
  private boolean flipped;
  private int variant;

  public DanceFloor2(GameMap map, byte row, byte col) {
    super(EffectFactory.TYPE_DANCE_FLOOR_2, map, row, col, (byte)3, (byte)4);
    this.flipped = false;
    this.variant = 0;
    super.marked = true;
  }

  /** Instantiates the graphical representation. */
  @Override
  protected final void buildSprites() {
    if (super.parts.length == 0) {
      super.parts = new Character[12];
    }
    if (this.flipped) {
      super.width = 4;
      super.height = (byte)3;
      this.clampBounds();
      if (this.variant == 0) {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", (byte)2, (short)0,
          (byte)0, (byte)-12);
        super.parts[1] = new Character(super.id, super.x,
          (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)4, (byte)0, (byte)-12);
        super.parts[2] = new Character(super.id, super.x,
          (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)26, (byte)0, (byte)-12);
      } else if (this.variant == 1) {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", (byte)2, (short)47,
          (byte)0, (byte)-12);
        super.parts[1] = new Character(super.id, super.x,
          (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)4, (byte)0, (byte)-12);
        super.parts[2] = new Character(super.id, super.x,
          (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)27, (byte)0, (byte)-12);
      } else {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", (byte)2, (short)47,
          (byte)0, (byte)-12);
        super.parts[1] = new Character(super.id, super.x,
          (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)4, (byte)0, (byte)-12);
        super.parts[2] = new Character(super.id, super.x,
          (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)48, (byte)0, (byte)-12);
      }
      super.parts[3] = new Character(super.id, (byte)(super.x + 1),
        super.y, "universal_dance_floor_and_scene.bin", (byte)2,
        (short)23, (byte)0, (byte)-12);
      super.parts[4] = new Character(super.id, (byte)(super.x + 1),
        (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.parts[5] = new Character(super.id, (byte)(super.x + 1),
        (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.parts[6] = new Character(super.id, (byte)(super.x + 2),
        super.y, "universal_dance_floor_and_scene.bin", (byte)2,
        (short)23, (byte)0, (byte)-12);
      super.parts[7] = new Character(super.id, (byte)(super.x + 2),
        (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.parts[8] = new Character(super.id, (byte)(super.x + 2),
        (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.parts[9] = new Character(super.id, (byte)(super.x + 3),
        super.y, "universal_dance_floor_and_scene.bin", (byte)2,
        (short)23, (byte)0, (byte)-12);
      super.parts[10] = new Character(super.id, (byte)(super.x + 3),
        (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.parts[11] = new Character(super.id, (byte)(super.x + 3),
        (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
    } else {
      super.width = (byte)3;
      super.height = (byte)4;
      this.clampBounds();
      if (this.variant == 0) {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)0,
          (byte)0, (byte)-12);
        super.parts[1] = new Character(super.id,
          (byte)(super.x + 1), super.y,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)4,
          (byte)0, (byte)-12);
        super.parts[2] = new Character(super.id,
          (byte)(super.x + 2), super.y,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)26,
          (byte)0, (byte)-12);
      } else if (this.variant == 1) {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)47,
          (byte)0, (byte)-12);
        super.parts[1] = new Character(super.id,
          (byte)(super.x + 1), super.y,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)4,
          (byte)0, (byte)-12);
        super.parts[2] = new Character(super.id,
          (byte)(super.x + 2), super.y,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)27,
          (byte)0, (byte)-12);
      } else {
        super.parts[0] = new Character(super.id, super.x, super.y,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)47,
          (byte)0, (byte)-12);
        super.parts[1] = new Character(super.id,
          (byte)(super.x + 1), super.y,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)4,
          (byte)0, (byte)-12);
        super.parts[2] = new Character(super.id,
          (byte)(super.x + 2), super.y,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)48,
          (byte)0, (byte)-12);
      }
      super.parts[3] = new Character(super.id, super.x,
        (byte)(super.y + 1), "universal_dance_floor_and_scene.bin",
        (byte)0, (short)23, (byte)0, (byte)-12);
      super.parts[4] = new Character(super.id,
        (byte)(super.x + 1), (byte)(super.y + 1),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.parts[5] = new Character(super.id,
        (byte)(super.x + 2), (byte)(super.y + 1),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.parts[6] = new Character(super.id, super.x,
        (byte)(super.y + 2), "universal_dance_floor_and_scene.bin",
        (byte)0, (short)23, (byte)0, (byte)-12);
      super.parts[7] = new Character(super.id,
        (byte)(super.x + 1), (byte)(super.y + 2),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.parts[8] = new Character(super.id,
        (byte)(super.x + 2), (byte)(super.y + 2),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.parts[9] = new Character(super.id, super.x,
        (byte)(super.y + 3), "universal_dance_floor_and_scene.bin",
        (byte)0, (short)23, (byte)0, (byte)-12);
      super.parts[10] = new Character(super.id,
        (byte)(super.x + 1), (byte)(super.y + 3),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.parts[11] = new Character(super.id,
        (byte)(super.x + 2), (byte)(super.y + 3),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
    }
    if (!super.broken) {
      byte floorColor;
      if (this.variant == 0) {
        floorColor = Colors.KIND_DANCE_FLOOR_3_0;
      } else if (this.variant == 1) {
        floorColor = Colors.KIND_DANCE_FLOOR_3_1;
      } else {
        floorColor = Colors.KIND_DANCE_FLOOR_3_2;
      }

      super.parts[3].kind = floorColor;
      super.parts[4].kind = floorColor;
      super.parts[5].kind = floorColor;
      super.parts[6].kind = floorColor;
      super.parts[7].kind = floorColor;
      super.parts[8].kind = floorColor;
      super.parts[9].kind = floorColor;
      super.parts[10].kind = floorColor;
      super.parts[11].kind = floorColor;
    }
    this.updateCellFlags();
  }

  /** Switches between the two orientations. */
  public final void toggle() {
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
    return this.variant;
  }

  /** Returns whether another stage follows. */
  public final boolean hasNextStage() {
    if (this.variant < Levels.danceFloor2Price[super.map.level].length - 1) {
      return true;
    }
    return false;
  }

  /** Returns the start sprite for the current stage. */
  public final Sprite getNextStagePicture() {
    Sprite sprite = new Sprite("universal_dance_floor_and_scene.bin");
    if (this.variant == 0) {
      sprite.frame = 114;
    } else {
      sprite.frame = 133;
    }
    return sprite;
  }

  /** Returns the end sprite for the current stage. */
  public final Sprite getStagePicture() {
    Sprite sprite = new Sprite("universal_dance_floor_and_scene.bin");
    if (this.variant == 0) {
      sprite.frame = 120;
    } else if (this.variant == 1) {
      sprite.frame = 114;
    } else {
      sprite.frame = 133;
    }
    return sprite;
  }

  /** Returns the time limit for the current stage. */
  public final int getUpgradePrice() {
    return Levels.danceFloor2Price[super.map.level][this.variant + 1];
  }

  /** Returns the next goal. */
  public final int getUpgradeCurrency() {
    return Levels.danceFloor2Currency[super.map.level][this.variant + 1];
  }

  /** Advances to the next stage. */
  public final void advance() {
    this.removeFromBoard();
    this.variant++;
    this.placeOnBoard();
  }

  /**
   * Saves state data to the provided output stream.
   *
   * @param out  the output stream to write data to
   */
  public final void save(DataOutputStream out) throws IOException {
    super.save(out);
    out.writeInt(this.variant);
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
    this.variant = in.readInt();
    this.flipped = in.readBoolean();
  }
}
