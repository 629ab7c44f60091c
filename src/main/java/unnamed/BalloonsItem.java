package unnamed;

public final class BalloonsItem extends Actor {
  public BalloonsItem(GameMap map, byte layer, byte group) {
    super(EffectFactory.typeCodeUpperU, map, layer, group, (byte)1, (byte)1);
    solid = false;
  }

  protected final void buildSprites() {
    if (characters.length == 0) {
      characters = new Character[1];
    }

    characters[0] = new Character(scene, column, row, "universal_balloons.bin", 0,
                                  Cache.randomRange(0, 1), 0, -13);
  }

  public final void update(long elapsed) {
    if (map.getCurrentLevel().getStartDialog() == null) {
      remove();
    }
  }
}
