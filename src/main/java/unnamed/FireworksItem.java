package unnamed;

public final class FireworksItem extends Actor {
  public FireworksItem(GameMap map, byte layer, byte group) {
    super(EffectFactory.typeCodeUpperT, map, layer, group, (byte)1, (byte)1);
    solid = false;
  }

  protected final void buildSprites() {
    if (characters.length == 0) {
      characters = new Character[1];
    }

    characters[0] = new Character(scene, column, row, "universal_fireworks.bin", 0,
                                  Cache.randomRange(0, 2), 0, -12);
    characters[0].view.disableLooping();
  }

  public final void update(long elapsed) {
    if (characters[0].view.isFinished()) {
      if (map.getCurrentLevel().getStartDialog() == null) {
        remove();

        return;
      }

      prepareChange();

      Rect bounds = map.getBounds();

      characters[0].layer = (byte)Cache.randomRange(bounds.x, bounds.x +
                                                              bounds.width);
      characters[0].group = (byte)Cache.randomRange(bounds.y, bounds.y +
                                                              bounds.height);

      refreshSprites();

      characters[0].view.setAnimation(Cache.randomRange(0, 2));
    }
  }
}
