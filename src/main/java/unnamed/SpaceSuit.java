package unnamed;

public final class SpaceSuit extends Actor {
    public SpaceSuit(GameMap map, byte column, byte row) {
        super(EffectFactory.spaceSuitType, map, column, row, (byte)3, (byte)3);
        this.blocking = true;
    }

    protected final void buildSprites() {
        if (this.sprites.length == 0) {
            this.sprites = new Character[9];
        }

        this.sprites[0] = new Character(this.map, this.column, this.row, Strings.suitFiles[this.world.levelIndex], 0, 1, 0, -12);
        this.sprites[1] = new Character(this.map, (byte)(this.column + 1), this.row, Strings.suitFiles[this.world.levelIndex], 0, 1, 0, -12);
        this.sprites[2] = new Character(this.map, (byte)(this.column + 2), this.row, Strings.suitFiles[this.world.levelIndex], 0, 1, 0, -12);
        this.sprites[3] = new Character(this.map, this.column, (byte)(this.row + 1), Strings.suitFiles[this.world.levelIndex], 0, 1, 0, -12);
        this.sprites[4] = new Character(this.map, (byte)(this.column + 1), (byte)(this.row + 1), "cosmic_spacesuit.bin", 0, 0, 0, -12);
        this.sprites[5] = new Character(this.map, (byte)(this.column + 2), (byte)(this.row + 1), Strings.suitFiles[this.world.levelIndex], 0, 1, 0, -12);
        this.sprites[6] = new Character(this.map, this.column, (byte)(this.row + 2), Strings.suitFiles[this.world.levelIndex], 0, 1, 0, -12);
        this.sprites[7] = new Character(this.map, (byte)(this.column + 1), (byte)(this.row + 2), Strings.suitFiles[this.world.levelIndex], 0, 1, 0, -12);
        this.sprites[8] = new Character(this.map, (byte)(this.column + 2), (byte)(this.row + 2), Strings.suitFiles[this.world.levelIndex], 0, 1, 0, -12);
        if (!this.defaultColor) {
            this.sprites[0].kind = Colors.suitColor;
            this.sprites[1].kind = Colors.suitColor;
            this.sprites[2].kind = Colors.suitColor;
            this.sprites[3].kind = Colors.suitColor;
            this.sprites[5].kind = Colors.suitColor;
            this.sprites[6].kind = Colors.suitColor;
            this.sprites[7].kind = Colors.suitColor;
            this.sprites[8].kind = Colors.suitColor;
        }

        this.markChanged();
    }

    public final void update(long delta) {
    }
}
