package unnamed;

public final class FixedLevel extends Actor {

    public FixedLevel(GameMap m, byte c, byte r) {
        super(EffectFactory.typeCodeFixedLevel, m, c, r, (byte)3, (byte)3);
        stationary = true;
    }

    protected final void buildTiles() {
        if (cells.length == 0) {
            cells = new Character[9];
        }
        cells[0] = new Character(owner,   col,   row,   Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        cells[1] = new Character(owner,   (byte)(col+1), row,   Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        cells[2] = new Character(owner,   (byte)(col+2), row,   Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        cells[3] = new Character(owner,   col,   (byte)(row+1), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        cells[4] = new Character(owner, (byte)(col+1), (byte)(row+1), Strings.tileSheetFiles[world.levelIndex], 0, 0, 0, -12);
        cells[5] = new Character(owner, (byte)(col+2), (byte)(row+1), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        cells[6] = new Character(owner, col,   (byte)(row+2), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        cells[7] = new Character(owner, (byte)(col+1), (byte)(row+2), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        cells[8] = new Character(owner, (byte)(col+2), (byte)(row+2), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        if (!tinted) {
            cells[0].kind = Colors.fixedLevelTint;
            cells[1].kind = Colors.fixedLevelTint;
            cells[2].kind = Colors.fixedLevelTint;
            cells[3].kind = Colors.fixedLevelTint;
            cells[5].kind = Colors.fixedLevelTint;
            cells[6].kind = Colors.fixedLevelTint;
            cells[7].kind = Colors.fixedLevelTint;
            cells[8].kind = Colors.fixedLevelTint;
        }
        finishBuild();
    }

    public final void update(long elapsed) {}
}
