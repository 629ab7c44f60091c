/*
 * A fixed 3x3 fixture: eight tiles from the map level's fixed sprite file surround a center tile
 * from the space-suit sprite file. It does nothing per frame. Unlike the stageable fixtures, it
 * has no orientation, no stages and no saved state of its own.
 */
package unnamed;

public final class SpaceSuit extends Actor {
    public SpaceSuit(GameMap map, byte column, byte row) {
        // The 3 by 3 footprint matches the nine parts, which are laid out row by row starting at
        // (x, y).
        super(EffectFactory.TYPE_SPACE_SUIT, map, column, row, (byte)3, (byte)3);
        this.marked = true;
    }

    protected final void buildSprites() {
        // An existing parts array is reused; a nine-slot array is made only when the current one
        // is empty.
        if (this.parts.length == 0) {
            this.parts = new Character[9];
        }

        this.parts[0] = new Character(this.id, this.x, this.y, Strings.fixedLevelSpriteFiles[this.map.level], 0, 1, 0, -12);
        this.parts[1] = new Character(this.id, (byte)(this.x + 1), this.y, Strings.fixedLevelSpriteFiles[this.map.level], 0, 1, 0, -12);
        this.parts[2] = new Character(this.id, (byte)(this.x + 2), this.y, Strings.fixedLevelSpriteFiles[this.map.level], 0, 1, 0, -12);
        this.parts[3] = new Character(this.id, this.x, (byte)(this.y + 1), Strings.fixedLevelSpriteFiles[this.map.level], 0, 1, 0, -12);
        this.parts[4] = new Character(this.id, (byte)(this.x + 1), (byte)(this.y + 1), "cosmic_spacesuit.bin", 0, 0, 0, -12);
        this.parts[5] = new Character(this.id, (byte)(this.x + 2), (byte)(this.y + 1), Strings.fixedLevelSpriteFiles[this.map.level], 0, 1, 0, -12);
        this.parts[6] = new Character(this.id, this.x, (byte)(this.y + 2), Strings.fixedLevelSpriteFiles[this.map.level], 0, 1, 0, -12);
        this.parts[7] = new Character(this.id, (byte)(this.x + 1), (byte)(this.y + 2), Strings.fixedLevelSpriteFiles[this.map.level], 0, 1, 0, -12);
        this.parts[8] = new Character(this.id, (byte)(this.x + 2), (byte)(this.y + 2), Strings.fixedLevelSpriteFiles[this.map.level], 0, 1, 0, -12);
        // Unless the fixture is broken, the eight outer tiles get the space-suit kind, and the
        // center tile at index 4 keeps its default kind.
        if (!this.broken) {
            this.parts[0].kind = Colors.KIND_SPACE_SUIT;
            this.parts[1].kind = Colors.KIND_SPACE_SUIT;
            this.parts[2].kind = Colors.KIND_SPACE_SUIT;
            this.parts[3].kind = Colors.KIND_SPACE_SUIT;
            this.parts[5].kind = Colors.KIND_SPACE_SUIT;
            this.parts[6].kind = Colors.KIND_SPACE_SUIT;
            this.parts[7].kind = Colors.KIND_SPACE_SUIT;
            this.parts[8].kind = Colors.KIND_SPACE_SUIT;
        }

        this.updateCellFlags();
    }

    public final void update(long delta) {
    }
}
