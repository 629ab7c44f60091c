/*
 * Shows a 1x1 balloons actor with an animation chosen by Cache.randomRange(0, 1), and demolishes
 * it on any update where the map's timer panel has no selected slot.
 */
package unnamed;

public final class BalloonsItem extends Actor {
  public BalloonsItem(GameMap map, byte x, byte y) {
    super(EffectFactory.TYPE_BALLOONS, map, x, y, (byte)1, (byte)1);
    placing = false;
  }

  protected final void buildSprites() {
    // The parts array is allocated only on the first build and reused afterwards.
    if (parts.length == 0) {
      parts = new Character[1];
    }

    parts[0] = new Character(id, x, y, "universal_balloons.bin", 0,
                                  Cache.randomRange(0, 1), 0, -13);
  }

  public final void update(long elapsed) {
    if (map.getTimerPanel().selectedSlot() == null) {
      demolish();
    }
  }
}
