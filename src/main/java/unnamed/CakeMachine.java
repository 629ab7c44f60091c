/*
 * Builds a fixed 3 by 3 actor whose nine parts all come from one sprite sheet. When the actor is
 * not broken, the eight outer parts carry the cake machine kind. It has no per-frame behaviour and
 * no extra saved state.
 */
package unnamed;

public final class CakeMachine extends Actor {

  public CakeMachine(GameMap map, byte gridX, byte gridY) {
    // Occupies a 3 by 3 footprint at gridX, gridY.
    super(EffectFactory.TYPE_CAKE_MACHINE, map, gridX, gridY, (byte) 3, (byte) 3);
    marked = true;
  }

  protected final void buildSprites() {
    // The array is allocated only while empty, so later rebuilds overwrite the same nine slots.
    if (parts.length == 0) {
      parts = new Character[9];
    }

    //  Cake tiles
    parts[0] = new Character(id, x, y,
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    parts[1] = new Character(id, (byte) (x + 1), y,
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    parts[2] = new Character(id, (byte) (x + 2), y,
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    parts[3] = new Character(id, x, (byte) (y + 1),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    // Only the centre tile passes 1 instead of 0 as the fifth argument; the other eight are
    // identical.
    parts[4] = new Character(id, (byte) (x + 1), (byte) (y + 1),
      "mulen_rouge_cake.bin", 0, 1, 0, -12 );
    parts[5] = new Character(id, (byte) (x + 2), (byte) (y + 1),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    parts[6] = new Character(id, x, (byte) (y + 2),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    parts[7] = new Character(id, (byte) (x + 1), (byte) (y + 2),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    parts[8] = new Character(id, (byte) (x + 2), (byte) (y + 2),
      "mulen_rouge_cake.bin", 0, 0, 0, -12 );

    // The centre part, parts[4], never gets the kind, and a broken machine leaves all nine parts
    // without it.
    if (!broken) {
      parts[0].kind = Colors.KIND_CAKE_MACHINE;
      parts[1].kind = Colors.KIND_CAKE_MACHINE;
      parts[2].kind = Colors.KIND_CAKE_MACHINE;
      parts[3].kind = Colors.KIND_CAKE_MACHINE;
      parts[5].kind = Colors.KIND_CAKE_MACHINE;
      parts[6].kind = Colors.KIND_CAKE_MACHINE;
      parts[7].kind = Colors.KIND_CAKE_MACHINE;
      parts[8].kind = Colors.KIND_CAKE_MACHINE;
    }
    // Runs after the kinds are set, so the cell flags reflect the final kinds.
    updateCellFlags();
  }

  public final void update(long delta) {  
  }

}
