package unnamed;

public final class FixedLevel extends Actor {

    public FixedLevel(GameMap map, byte x, byte y) {
        super(EffectFactory.typeCodeV, map, x, y, (byte)3, (byte)3);
        marked = true;
    }

    protected final void buildSprites() {
        if (parts.length == 0) {
            parts = new Character[9];
        }
        parts[0] = new Character(id,   x,   y,   Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[1] = new Character(id,   (byte)(x+1), y,   Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[2] = new Character(id,   (byte)(x+2), y,   Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[3] = new Character(id,   x,   (byte)(y+1), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[4] = new Character(id, (byte)(x+1), (byte)(y+1), Strings.fixedLevelSpriteFiles[map.level], 0, 0, 0, -12);
        parts[5] = new Character(id, (byte)(x+2), (byte)(y+1), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[6] = new Character(id, x,   (byte)(y+2), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[7] = new Character(id, (byte)(x+1), (byte)(y+2), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[8] = new Character(id, (byte)(x+2), (byte)(y+2), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        if (!broken) {
            parts[0].kind = Colors.ACTION_N;
            parts[1].kind = Colors.ACTION_N;
            parts[2].kind = Colors.ACTION_N;
            parts[3].kind = Colors.ACTION_N;
            parts[5].kind = Colors.ACTION_N;
            parts[6].kind = Colors.ACTION_N;
            parts[7].kind = Colors.ACTION_N;
            parts[8].kind = Colors.ACTION_N;
        }
        updateCellFlags();
    }

    public final void update(long elapsed) {}
}
