package unnamed;

public final class CosmicUfo extends Actor {
  public CosmicUfo(GameMap map, byte row, byte col) {
    super(EffectFactory.typeCodeUpperM, map, row, col, (byte)3, (byte)3);
    super.active = true;
  }

  /** Instantiates the graphical representation. */
  @Override
  protected final void buildSprites() {
    if (super.sprites.length == 0) {
      super.sprites = new Cell[9];
    }
    super.sprites[0] = new Cell(super.owner, super.row, super.col,
      "cosmic_ufo.bin", (byte)0, (short)8, (byte)0, (byte)-12);
    super.sprites[1] = new Cell(super.owner, (byte)(super.row + 1),
      super.col, "cosmic_ufo.bin", (byte)0, (short)7, (byte)0,
      (byte)-12);
    super.sprites[2] = new Cell(super.owner, (byte)(super.row + 2),
      super.col, "cosmic_ufo.bin", (byte)0, (short)4, (byte)0,
      (byte)-12);
    super.sprites[3] = new Cell(super.owner, super.row,
      (byte)(super.col + 1), "cosmic_ufo.bin", (byte)0, (short)5,
      (byte)0, (byte)-12);
    super.sprites[4] = new Cell(super.owner, (byte)(super.row + 1),
      (byte)(super.col + 1), "cosmic_ufo.bin", (byte)0, (short)6,
      (byte)0, (byte)-12);
    super.sprites[5] = new Cell(super.owner, (byte)(super.row + 2),
      (byte)(super.col + 1), "cosmic_ufo.bin", (byte)0, (short)2,
      (byte)0, (byte)-12);
    super.sprites[6] = new Cell(super.owner, super.row,
      (byte)(super.col + 2), "cosmic_ufo.bin", (byte)0, (short)3,
      (byte)0, (byte)-12);
    super.sprites[7] = new Cell(super.owner, (byte)(super.row + 1),
      (byte)(super.col + 2), "cosmic_ufo.bin", (byte)0, (short)1,
      (byte)0, (byte)-12);
    super.sprites[8] = new Cell(super.owner, (byte)(super.row + 2),
      (byte)(super.col + 2), "cosmic_ufo.bin", (byte)0, (short)0,
      (byte)0, (byte)-12);
    if (!super.preview) {
      super.sprites[5].kind = Colors.ALERT;
      super.sprites[5].mode = 27;
    }
    this.layoutSprites();
  }

  /**
   * Animates the sprites.
   *
   * @param elapsed  the elapsed time, in ms
   */
  public final void update(long elapsed) {
    // this space intentionally left blank
  }
}
