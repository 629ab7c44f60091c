/*
 * Plays a non-looping fireworks animation on a 1x1 actor. Each time it finishes, the actor moves
 * to a random cell inside the map's current view rectangle and starts a new random animation. Once
 * the timer panel has no selected slot, the next finished burst demolishes the actor instead.
 */
package unnamed;

public final class FireworksItem extends Actor {
  public FireworksItem(GameMap map, byte x, byte y) {
    super(EffectFactory.TYPE_FIREWORKS, map, x, y, (byte)1, (byte)1);
    placing = false;
  }

  protected final void buildSprites() {
    if (parts.length == 0) {
      parts = new Character[1];
    }

    parts[0] = new Character(id, x, y, "universal_fireworks.bin", 0,
                                  Cache.randomRange(0, 2), 0, -12);
    parts[0].view.disableLooping();
  }

  public final void update(long elapsed) {
    if (parts[0].view.isFinished()) {
      if (map.getTimerPanel().selectedSlot() == null) {
        demolish();

        return;
      }

      // The actor leaves the board before its cell changes and is added back afterwards, so the
      // board is updated at the new position.
      removeFromBoard();

      Rect bounds = map.getViewRect();

      parts[0].column = (byte)Cache.randomRange(bounds.x, bounds.x +
                                                              bounds.width);
      parts[0].row = (byte)Cache.randomRange(bounds.y, bounds.y +
                                                              bounds.height);

      addToBoard();

      parts[0].view.setAnimation(Cache.randomRange(0, 2));
    }
  }
}
