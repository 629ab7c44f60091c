/*
 * Builds a fixed 3-by-3 map object whose nine tiles each get one part, all drawn from the same
 * sprite file. No state of its own changes after construction, so its look depends only on its
 * position and the inherited broken flag.
 */
package unnamed;

public final class CosmicUfo extends Actor {
  public CosmicUfo(GameMap map, byte x, byte y) {
    super(EffectFactory.TYPE_COSMIC_UFO, map, x, y, (byte)3, (byte)3);
    super.marked = true;
  }

  /** Instantiates the graphical representation. */
  @Override
  protected final void buildSprites() {
    // A new array is made only when none exists yet. Otherwise the existing array is reused and
    // all nine slots are overwritten, so it must hold at least nine entries.
    if (super.parts.length == 0) {
      super.parts = new Character[9];
    }
    // Parts are laid out row by row: index = row * 3 + column. For example, part 5 is column 2 of
    // row 1, at (x + 2, y + 1).
    super.parts[0] = new Character(super.id, super.x, super.y,
      "cosmic_ufo.bin", 0, 8, 0, -12);
    super.parts[1] = new Character(super.id, (byte)(super.x + 1),
      super.y, "cosmic_ufo.bin", 0, 7, 0,
      -12);
    super.parts[2] = new Character(super.id, (byte)(super.x + 2),
      super.y, "cosmic_ufo.bin", 0, 4, 0,
      -12);
    super.parts[3] = new Character(super.id, super.x,
      (byte)(super.y + 1), "cosmic_ufo.bin", 0, 5,
      0, -12);
    super.parts[4] = new Character(super.id, (byte)(super.x + 1),
      (byte)(super.y + 1), "cosmic_ufo.bin", 0, 6,
      0, -12);
    super.parts[5] = new Character(super.id, (byte)(super.x + 2),
      (byte)(super.y + 1), "cosmic_ufo.bin", 0, 2,
      0, -12);
    super.parts[6] = new Character(super.id, super.x,
      (byte)(super.y + 2), "cosmic_ufo.bin", 0, 3,
      0, -12);
    super.parts[7] = new Character(super.id, (byte)(super.x + 1),
      (byte)(super.y + 2), "cosmic_ufo.bin", 0, 1,
      0, -12);
    super.parts[8] = new Character(super.id, (byte)(super.x + 2),
      (byte)(super.y + 2), "cosmic_ufo.bin", 0, 0,
      0, -12);
    // Only while the object is not broken does the middle tile of the right column get its kind
    // and mode; a broken one keeps whatever the Character constructor gave.
    if (!super.broken) {
      super.parts[5].kind = Colors.KIND_COSMIC_UFO;
      super.parts[5].mode = 27;
    }
    // Runs after every part exists, so whatever it reads from the parts sees the finished layout.
    this.updateCellFlags();
  }

  /**
   * Animates the parts.
   *
   * @param elapsed  the elapsed time, in ms
   */
  public final void update(long elapsed) {
    // this space intentionally left blank
  }
}
