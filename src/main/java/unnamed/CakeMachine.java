package unnamed;

public final class CakeMachine extends Actor {

  public CakeMachine(GameMap map, byte gridX, byte gridY) {
    super(EffectFactory.typeCodeUpperQ, map, gridX, gridY, (byte) 3, (byte) 3);
    blocking = true;
  }

  protected final void buildParts() {
    if (cells.length == 0) {
      cells = new Character[9];
    }

    //  Cake tiles
    cells[0] = new Character(world, gridX, gridY,
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    cells[1] = new Character(world, (byte) (gridX + 1), gridY,
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    cells[2] = new Character(world, (byte) (gridX + 2), gridY,
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    cells[3] = new Character(world, gridX, (byte) (gridY + 1),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    cells[4] = new Character(world, (byte) (gridX + 1), (byte) (gridY + 1),
      "mulen_rouge_cake.bin", 0, 1, 0, -12 );
    cells[5] = new Character(world, (byte) (gridX + 2), (byte) (gridY + 1),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    cells[6] = new Character(world, gridX, (byte) (gridY + 2),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    cells[7] = new Character(world, (byte) (gridX + 1), (byte) (gridY + 2),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    cells[8] = new Character(world, (byte) (gridX + 2), (byte) (gridY + 2),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );

    if (!shaded) {
      cells[0].kind = Colors.CAKE_MACHINE_KIND;
      cells[1].kind = Colors.CAKE_MACHINE_KIND;
      cells[2].kind = Colors.CAKE_MACHINE_KIND;
      cells[3].kind = Colors.CAKE_MACHINE_KIND;
      cells[5].kind = Colors.CAKE_MACHINE_KIND;
      cells[6].kind = Colors.CAKE_MACHINE_KIND;
      cells[7].kind = Colors.CAKE_MACHINE_KIND;
      cells[8].kind = Colors.CAKE_MACHINE_KIND;
    }
    refreshParts();
  }

  public final void tick(long delta) {  
  }

}
