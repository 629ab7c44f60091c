package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DanceFloor2 extends Actor implements Toggleable, Stageable {
  private boolean flipped;
  private int variant;

  public DanceFloor2(GameMap map, byte row, byte col) {
    super(EffectFactory.typeCodeT, map, row, col, (byte)3, (byte)4);
    this.flipped = false;
    this.variant = 0;
    super.active = true;
  }

  /** Instantiates the graphical representation. */
  @Override
  protected final void buildSprites() {
    if (super.sprites.length == 0) {
      super.sprites = new Cell[12];
    }
    if (this.flipped) {
      super.width = 4;
      super.height = (byte)3;
      this.resize();
      if (this.variant == 0) {
        super.sprites[0] = new Cell(super.owner, super.row, super.col,
          "universal_dance_floor_and_scene.bin", (byte)2, (short)0,
          (byte)0, (byte)-12);
        super.sprites[1] = new Cell(super.owner, super.row,
          (byte)(super.col + 1), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)4, (byte)0, (byte)-12);
        super.sprites[2] = new Cell(super.owner, super.row,
          (byte)(super.col + 2), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)26, (byte)0, (byte)-12);
      } else if (this.variant == 1) {
        super.sprites[0] = new Cell(super.owner, super.row, super.col,
          "universal_dance_floor_and_scene.bin", (byte)2, (short)47,
          (byte)0, (byte)-12);
        super.sprites[1] = new Cell(super.owner, super.row,
          (byte)(super.col + 1), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)4, (byte)0, (byte)-12);
        super.sprites[2] = new Cell(super.owner, super.row,
          (byte)(super.col + 2), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)27, (byte)0, (byte)-12);
      } else {
        super.sprites[0] = new Cell(super.owner, super.row, super.col,
          "universal_dance_floor_and_scene.bin", (byte)2, (short)47,
          (byte)0, (byte)-12);
        super.sprites[1] = new Cell(super.owner, super.row,
          (byte)(super.col + 1), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)4, (byte)0, (byte)-12);
        super.sprites[2] = new Cell(super.owner, super.row,
          (byte)(super.col + 2), "universal_dance_floor_and_scene.bin",
          (byte)2, (short)48, (byte)0, (byte)-12);
      }
      super.sprites[3] = new Cell(super.owner, (byte)(super.row + 1),
        super.col, "universal_dance_floor_and_scene.bin", (byte)2,
        (short)23, (byte)0, (byte)-12);
      super.sprites[4] = new Cell(super.owner, (byte)(super.row + 1),
        (byte)(super.col + 1), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.sprites[5] = new Cell(super.owner, (byte)(super.row + 1),
        (byte)(super.col + 2), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.sprites[6] = new Cell(super.owner, (byte)(super.row + 2),
        super.col, "universal_dance_floor_and_scene.bin", (byte)2,
        (short)23, (byte)0, (byte)-12);
      super.sprites[7] = new Cell(super.owner, (byte)(super.row + 2),
        (byte)(super.col + 1), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.sprites[8] = new Cell(super.owner, (byte)(super.row + 2),
        (byte)(super.col + 2), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.sprites[9] = new Cell(super.owner, (byte)(super.row + 3),
        super.col, "universal_dance_floor_and_scene.bin", (byte)2,
        (short)23, (byte)0, (byte)-12);
      super.sprites[10] = new Cell(super.owner, (byte)(super.row + 3),
        (byte)(super.col + 1), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
      super.sprites[11] = new Cell(super.owner, (byte)(super.row + 3),
        (byte)(super.col + 2), "universal_dance_floor_and_scene.bin",
        (byte)2, (short)23, (byte)0, (byte)-12);
    } else {
      super.width = (byte)3;
      super.height = (byte)4;
      this.resize();
      if (this.variant == 0) {
        super.sprites[0] = new Cell(super.owner, super.row, super.col,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)0,
          (byte)0, (byte)-12);
        super.sprites[1] = new Cell(super.owner,
          (byte)(super.row + 1), super.col,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)4,
          (byte)0, (byte)-12);
        super.sprites[2] = new Cell(super.owner,
          (byte)(super.row + 2), super.col,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)26,
          (byte)0, (byte)-12);
      } else if (this.variant == 1) {
        super.sprites[0] = new Cell(super.owner, super.row, super.col,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)47,
          (byte)0, (byte)-12);
        super.sprites[1] = new Cell(super.owner,
          (byte)(super.row + 1), super.col,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)4,
          (byte)0, (byte)-12);
        super.sprites[2] = new Cell(super.owner,
          (byte)(super.row + 2), super.col,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)27,
          (byte)0, (byte)-12);
      } else {
        super.sprites[0] = new Cell(super.owner, super.row, super.col,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)47,
          (byte)0, (byte)-12);
        super.sprites[1] = new Cell(super.owner,
          (byte)(super.row + 1), super.col,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)4,
          (byte)0, (byte)-12);
        super.sprites[2] = new Cell(super.owner,
          (byte)(super.row + 2), super.col,
          "universal_dance_floor_and_scene.bin", (byte)0, (short)48,
          (byte)0, (byte)-12);
      }
      super.sprites[3] = new Cell(super.owner, super.row,
        (byte)(super.col + 1), "universal_dance_floor_and_scene.bin",
        (byte)0, (short)23, (byte)0, (byte)-12);
      super.sprites[4] = new Cell(super.owner,
        (byte)(super.row + 1), (byte)(super.col + 1),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.sprites[5] = new Cell(super.owner,
        (byte)(super.row + 2), (byte)(super.col + 1),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.sprites[6] = new Cell(super.owner, super.row,
        (byte)(super.col + 2), "universal_dance_floor_and_scene.bin",
        (byte)0, (short)23, (byte)0, (byte)-12);
      super.sprites[7] = new Cell(super.owner,
        (byte)(super.row + 1), (byte)(super.col + 2),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.sprites[8] = new Cell(super.owner,
        (byte)(super.row + 2), (byte)(super.col + 2),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.sprites[9] = new Cell(super.owner, super.row,
        (byte)(super.col + 3), "universal_dance_floor_and_scene.bin",
        (byte)0, (short)23, (byte)0, (byte)-12);
      super.sprites[10] = new Cell(super.owner,
        (byte)(super.row + 1), (byte)(super.col + 3),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
      super.sprites[11] = new Cell(super.owner,
        (byte)(super.row + 2), (byte)(super.col + 3),
        "universal_dance_floor_and_scene.bin", (byte)0, (short)23,
        (byte)0, (byte)-12);
    }
    if (!super.preview) {
      byte floorColor;
      if (this.variant == 0) {
        floorColor = Colors.PRIMARY;
      } else if (this.variant == 1) {
        floorColor = Colors.SECONDARY;
      } else {
        floorColor = Colors.TERTIARY;
      }

      super.sprites[3].kind = floorColor;
      super.sprites[4].kind = floorColor;
      super.sprites[5].kind = floorColor;
      super.sprites[6].kind = floorColor;
      super.sprites[7].kind = floorColor;
      super.sprites[8].kind = floorColor;
      super.sprites[9].kind = floorColor;
      super.sprites[10].kind = floorColor;
      super.sprites[11].kind = floorColor;
    }
    this.layoutSprites();
  }

  /** Switches between the two orientations. */
  public final void toggle() {
    this.removeSprites();
    this.flipped = !this.flipped;
    this.addSprites();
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
    if (this.variant < Levels.TIME_LIMITS.length - 1) {
      return true;
    }
    return false;
  }

  /** Returns the start sprite for the current stage. */
  public final Sprite getStartDialog() {
    Sprite sprite = new Sprite("universal_dance_floor_and_scene.bin");
    if (this.variant == 0) {
      sprite.frame = 114;
    } else {
      sprite.frame = 133;
    }
    return sprite;
  }

  /** Returns the end sprite for the current stage. */
  public final Sprite getEndDialog() {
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
  public final int getTimeLimit() {
    return Levels.TIME_LIMITS[super.map.level][this.variant + 1];
  }

  /** Returns the next goal. */
  public final int getGoal() {
    return Levels.GOALS[super.map.level][this.variant + 1];
  }

  /** Advances to the next stage. */
  public final void advance() {
    this.removeSprites();
    this.variant++;
    this.addSprites();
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
