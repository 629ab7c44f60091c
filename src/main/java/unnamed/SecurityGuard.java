package unnamed;

public final class SecurityGuard extends Actor {
    public SecurityGuard(GameMap map, byte x, byte y) {
        super(EffectFactory.typeCodeUpperH, map, x, y, (byte)1, (byte)1);
    }

    protected final void buildSprites() {
        if (sprites.length == 0) {
            sprites = new Character[1];
        }
        sprites[0] = new Character(loader, super.posX, super.posY, "universal_security.bin", 0, 0, 0, 0);
        sprites[0].state = 16;
    }

    public final void update(long time) {
    }
}
