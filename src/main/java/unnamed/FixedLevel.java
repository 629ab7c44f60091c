/*
 * A fixed 3x3 map object with no per-frame behaviour. The constructor registers it as a marked
 * Actor of TYPE_FIXED_LEVEL. buildSprites lays nine tiles from the current map level's sprite file
 * over the footprint, then refreshes the cell flags.
 */
package unnamed;

public final class FixedLevel extends Actor {

    public FixedLevel(GameMap map, byte x, byte y) {
        super(EffectFactory.TYPE_FIXED_LEVEL, map, x, y, (byte)3, (byte)3);
        marked = true;
    }

    protected final void buildSprites() {
        // The nine-tile array is allocated only on the first build and reused on later builds. The
        // index is row*3+column from (x, y), so parts[4] is the centre tile at (x+1, y+1).
        if (parts.length == 0) {
            parts = new Character[9];
        }
        parts[0] = new Character(id,   x,   y,   Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[1] = new Character(id,   (byte)(x+1), y,   Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[2] = new Character(id,   (byte)(x+2), y,   Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[3] = new Character(id,   x,   (byte)(y+1), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        // Only the centre tile passes 0 as the sixth argument; every other tile passes 1.
        parts[4] = new Character(id, (byte)(x+1), (byte)(y+1), Strings.fixedLevelSpriteFiles[map.level], 0, 0, 0, -12);
        parts[5] = new Character(id, (byte)(x+2), (byte)(y+1), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[6] = new Character(id, x,   (byte)(y+2), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[7] = new Character(id, (byte)(x+1), (byte)(y+2), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        parts[8] = new Character(id, (byte)(x+2), (byte)(y+2), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        // When not broken, the eight border tiles get KIND_FIXED_LEVEL and the centre keeps the
        // kind it was created with.
        if (!broken) {
            parts[0].kind = Colors.KIND_FIXED_LEVEL;
            parts[1].kind = Colors.KIND_FIXED_LEVEL;
            parts[2].kind = Colors.KIND_FIXED_LEVEL;
            parts[3].kind = Colors.KIND_FIXED_LEVEL;
            parts[5].kind = Colors.KIND_FIXED_LEVEL;
            parts[6].kind = Colors.KIND_FIXED_LEVEL;
            parts[7].kind = Colors.KIND_FIXED_LEVEL;
            parts[8].kind = Colors.KIND_FIXED_LEVEL;
        }
        // Runs only after all nine tiles are in place.
        updateCellFlags();
    }

    public final void update(long elapsed) {}
}
