/*
 * Builds a 3x3 block actor on the game map. The constructor gives it a 3-by-3 footprint and sets
 * it marked. buildSprites lays out nine Character parts, one per cell, all drawn from the level's
 * block sprite file. Unless the actor is broken, the eight edge parts get the block kind before
 * the cell flags are refreshed. update does nothing.
 */
package unnamed;

public final class Block3x3 extends Actor
{
    public Block3x3(final GameMap map, final byte x, final byte y) {
        super(EffectFactory.TYPE_BLOCK_3X3, map, x, y, (byte)3, (byte)3);
        super.marked = true;
    }

    @Override
    protected final void buildSprites() {
        // The nine slots are allocated only when the inherited array is empty, so later rebuilds
        // overwrite the same slots in place.
        if (super.parts.length == 0) {
            super.parts = new Character[9];
        }
        // Parts are filled row by row with index = row * 3 + column, so part 4 is the centre cell
        // at (x+1, y+1). The byte casts keep the coordinates in byte range. The centre differs
        // from the others only in its sixth argument, 0 instead of 1.
        super.parts[0] = new Character(super.id, super.x, super.y, Strings.block3x3SpriteFiles[super.map.level], 0, 1, 0, -12);
        super.parts[1] = new Character(super.id, (byte)(super.x + 1), super.y, Strings.block3x3SpriteFiles[super.map.level], 0, 1, 0, -12);
        super.parts[2] = new Character(super.id, (byte)(super.x + 2), super.y, Strings.block3x3SpriteFiles[super.map.level], 0, 1, 0, -12);
        super.parts[3] = new Character(super.id, super.x, (byte)(super.y + 1), Strings.block3x3SpriteFiles[super.map.level], 0, 1, 0, -12);
        super.parts[4] = new Character(super.id, (byte)(super.x + 1), (byte)(super.y + 1), Strings.block3x3SpriteFiles[super.map.level], 0, 0, 0, -12);
        super.parts[5] = new Character(super.id, (byte)(super.x + 2), (byte)(super.y + 1), Strings.block3x3SpriteFiles[super.map.level], 0, 1, 0, -12);
        super.parts[6] = new Character(super.id, super.x, (byte)(super.y + 2), Strings.block3x3SpriteFiles[super.map.level], 0, 1, 0, -12);
        super.parts[7] = new Character(super.id, (byte)(super.x + 1), (byte)(super.y + 2), Strings.block3x3SpriteFiles[super.map.level], 0, 1, 0, -12);
        super.parts[8] = new Character(super.id, (byte)(super.x + 2), (byte)(super.y + 2), Strings.block3x3SpriteFiles[super.map.level], 0, 1, 0, -12);
        // Part 4, the centre, is left out, so a whole block gives the block kind to the eight edge
        // cells only. A broken block leaves all nine parts at whatever kind Character gives them
        // by default.
        if (!super.broken) {
            super.parts[0].kind = Colors.KIND_BLOCK_3X3;
            super.parts[1].kind = Colors.KIND_BLOCK_3X3;
            super.parts[2].kind = Colors.KIND_BLOCK_3X3;
            super.parts[3].kind = Colors.KIND_BLOCK_3X3;
            super.parts[5].kind = Colors.KIND_BLOCK_3X3;
            super.parts[6].kind = Colors.KIND_BLOCK_3X3;
            super.parts[7].kind = Colors.KIND_BLOCK_3X3;
            super.parts[8].kind = Colors.KIND_BLOCK_3X3;
        }
        // This runs only after every part and its kind have been set.
        super.updateCellFlags();
    }

    /**
     * The block has no per-frame behaviour.
     */
    @Override
    public final void update(final long delta) {
    }
}
