package unnamed;

public final class StagedLevel extends Actor implements Stageable {

    private int stage = 0;

    public StagedLevel(GameMap m, byte c, byte r) {
        super(EffectFactory.typeCodeStagedLevel, m, c, r, (byte)3, (byte)3);
        stationary = true;
    }

    protected final void buildTiles() {
        if (cells.length == 0) {
            cells = new Character[9];
        }
        if (world.levelIndex == 2) {
            cells[0] = new Character(owner,   col,   row,   "mulen_rouge_cake.bin", 0, 0, 0, -12);
            cells[1] = new Character(owner,   (byte)(col+1), row,   "mulen_rouge_cake.bin", 0, 0, 0, -12);
            cells[2] = new Character(owner,   (byte)(col+2), row,   "mulen_rouge_cake.bin", 0, 0, 0, -12);
            cells[3] = new Character(owner,   col,   (byte)(row+1), "mulen_rouge_cake.bin", 0, 0, 0, -12);
        }
        else
        {
            cells[0] = new Character(owner,   col,   row,   Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
            cells[1] = new Character(owner,   (byte)(col+1), row,   Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
            cells[2] = new Character(owner,   (byte)(col+2), row,   Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
            cells[3] = new Character(owner,   col,   (byte)(row+1), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        }
        if (stage == 0) {
            cells[4] = new Character(owner, (byte)(col+1), (byte)(row+1), "universal_bubble_machine.bin", 0, 0, 0, -12);
        }
        else if (stage == 1) {
            cells[4] = new Character(owner, (byte)(col+1), (byte)(row+1), "universal_bubble_machine.bin", 0, 1, 0, -12);
        }
        else {
            cells[4] = new Character(owner, (byte)(col+1), (byte)(row+1), "universal_bubble_machine.bin", 0, 2, 0, -12);
        }
        if (world.levelIndex == 2) {
            cells[5] = new Character(owner, (byte)(col+2), (byte)(row+1), "mulen_rouge_cake.bin", 0, 0, 0, -12);
            cells[6] = new Character(owner, col,   (byte)(row+2), "mulen_rouge_cake.bin", 0, 0, 0, -12);
            cells[7] = new Character(owner, (byte)(col+1), (byte)(row+2), "mulen_rouge_cake.bin", 0, 0, 0, -12);
            cells[8] = new Character(owner, (byte)(col+2), (byte)(row+2), "mulen_rouge_cake.bin", 0, 0, 0, -12);
        }
        else
        {
            cells[5] = new Character(owner, (byte)(col+2), (byte)(row+1), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
            cells[6] = new Character(owner, col,   (byte)(row+2), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
            cells[7] = new Character(owner, (byte)(col+1), (byte)(row+2), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
            cells[8] = new Character(owner, (byte)(col+2), (byte)(row+2), Strings.tileSheetFiles[world.levelIndex], 0, 1, 0, -12);
        }
        if (!tinted) {
            byte colour;
            if (stage == 0) {
                colour = Colors.firstStageTint;
            }
            else if (stage == 1) {
                colour = Colors.secondStageTint;
            }
            else {
                colour = Colors.thirdStageTint;
            }
            cells[0].kind = colour;
            cells[0].mode = 0;
            cells[1].kind = colour;
            cells[1].mode = 0;
            cells[2].kind = colour;
            cells[2].mode = 0;
            cells[3].kind = colour;
            cells[3].mode = 0;
            cells[5].kind = colour;
            cells[5].mode = 0;
            cells[6].kind = colour;
            cells[6].mode = 0;
            cells[7].kind = colour;
            cells[7].mode = 0;
            cells[8].kind = colour;
            cells[8].mode = 0;
        }
        finishBuild();
    }

    public final void update(long elapsed) {}

    public final int getStage() {
        return stage;
    }

    public final boolean hasNextStage() {
        return (stage < Levels.timeLimits.length - 1);
    }

    public final Sprite getStartDialog() {
        Sprite result = new Sprite("universal_bubble_machine.bin");
        if (stage == 0) {
            result.frame = 19;
        }
        else
        {
            result.frame = 20;
        }
        return result;
    }

    public final Sprite getEndDialog() {
        Sprite result = new Sprite("universal_bubble_machine.bin");
        if (stage == 0) {
            result.frame = 18;
        }
        else if (stage == 1) {
            result.frame = 19;
        }
        else
        {
            result.frame = 20;
        }
        return result;
    }

    public final int getTimeLimit() {
        return Levels.timeLimits[world.levelIndex][stage+1];
    }

    public final int getGoal() {
        return Levels.goals[world.levelIndex][stage+1];
    }

    public final void advance() {
        clearCells();
        stage++;
        refresh();
    }

    public final void save(java.io.DataOutputStream w) throws java.io.IOException {
        super.save(w);
        w.writeInt(stage);
    }

    public final void load(java.io.DataInputStream r, byte version) throws java.io.IOException {
        super.load(r, version);
        stage = r.readInt();
    }
}
