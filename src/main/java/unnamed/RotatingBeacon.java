package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RotatingBeacon extends Actor implements Toggleable {
  /** The beacon's current phase of rotation. */
  private int phase;

  public RotatingBeacon(GameMap map, byte x, byte y) {
    super(EffectFactory.TYPE_ROTATING_BEACON, map, x, y, (byte)1, (byte)1);
    this.phase = 0;
  }

  /** Instantiates the graphical representation. */
  @Override
  protected final void buildSprites() {
    if (super.parts.length == 0) {
      super.parts = new Character[1];
    }
    if (this.phase == 0) {
      super.parts[0] = new Character(super.id, super.x, super.y,
        Strings.fenceSpriteFiles[super.map.level], 0, 13, 0, 12);
      super.parts[0].state = 4;
    } else if (this.phase == 1) {
      super.parts[0] = new Character(super.id, super.x, super.y,
        Strings.fenceSpriteFiles[super.map.level], 0, 12, 0, 12);
      super.parts[0].state = 8;
    } else if (this.phase == 2) {
      super.parts[0] = new Character(super.id, super.x, super.y,
        Strings.fenceSpriteFiles[super.map.level], 0, 15, 0, -13);
      super.parts[0].state = 1;
    } else if (this.phase == 3) {
      super.parts[0] = new Character(super.id, super.x, super.y,
        Strings.fenceSpriteFiles[super.map.level], 0, 14, 0, -13);
      super.parts[0].state = 2;
    }
  }

  /** Toggles the beacon's rotation. */
  public final void toggle() {
    this.removeFromBoard();
    this.phase++;
    if (this.phase >= 4) {
      this.phase = 0;
    }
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

  /** Detaches the beacon from the board. */
  public final void demolish() {
    this.removeFromBoard();
    super.map.removeActor(this);
  }

  /**
   * Saves state data to the provided output stream.
   *
   * @param out  the output stream to write data to
   */
  public final void save(DataOutputStream out) throws IOException {
    super.save(out);
    out.writeInt(this.phase);
  }

  /**
   * Loads state data from the provided input stream.
   *
   * @param in       the input stream to read data from
   * @param version  the version of the file format being read
   */
  public final void load(DataInputStream in, byte version) throws IOException {
    super.load(in, version);
    this.phase = in.readInt();
  }
}
