/*
 * Upgradable 3x3 map object built like FixedLevel. Its stage sets the centre tile's frame
 * argument, the border tiles' kind, the pictures returned, and which entry of the Levels price and
 * currency tables is read for the current map level. advance raises the stage and places the
 * object again. save and load carry the stage after the Actor data.
 */
package unnamed;

public final class StagedLevel extends Actor implements Stageable {

    /**
     * Upgrade level, 0 at creation and raised only by advance or load. Stage 2 and any higher
     * stage are drawn the same way.
     */
    private int stage = 0;

    public StagedLevel(GameMap map, byte x, byte y) {
        super(EffectFactory.TYPE_STAGED_LEVEL, map, x, y, (byte)3, (byte)3);
        marked = true;
    }

    protected final void buildSprites() {
        // The array is allocated once and reused on rebuilds. The index is row*3+column from (x,
        // y), with the centre at 4.
        if (parts.length == 0) {
            parts = new Character[9];
        }
        // On map level 2 the eight border tiles use a fixed file with 0 as the sixth argument.
        // Other levels use that level's file from Strings.fixedLevelSpriteFiles with 1, as
        // FixedLevel does.
        if (map.level == 2) {
            parts[0] = new Character(id,   x,   y,   "mulen_rouge_cake.bin", 0, 0, 0, -12);
            parts[1] = new Character(id,   (byte)(x+1), y,   "mulen_rouge_cake.bin", 0, 0, 0, -12);
            parts[2] = new Character(id,   (byte)(x+2), y,   "mulen_rouge_cake.bin", 0, 0, 0, -12);
            parts[3] = new Character(id,   x,   (byte)(y+1), "mulen_rouge_cake.bin", 0, 0, 0, -12);
        }
        else
        {
            parts[0] = new Character(id,   x,   y,   Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
            parts[1] = new Character(id,   (byte)(x+1), y,   Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
            parts[2] = new Character(id,   (byte)(x+2), y,   Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
            parts[3] = new Character(id,   x,   (byte)(y+1), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        }
        // The centre tile's sixth argument follows the stage, capped at 2: stage 0 gives 0, stage
        // 1 gives 1, and stage 2 or more gives 2.
        if (stage == 0) {
            parts[4] = new Character(id, (byte)(x+1), (byte)(y+1), "universal_bubble_machine.bin", 0, 0, 0, -12);
        }
        else if (stage == 1) {
            parts[4] = new Character(id, (byte)(x+1), (byte)(y+1), "universal_bubble_machine.bin", 0, 1, 0, -12);
        }
        else {
            parts[4] = new Character(id, (byte)(x+1), (byte)(y+1), "universal_bubble_machine.bin", 0, 2, 0, -12);
        }
        if (map.level == 2) {
            parts[5] = new Character(id, (byte)(x+2), (byte)(y+1), "mulen_rouge_cake.bin", 0, 0, 0, -12);
            parts[6] = new Character(id, x,   (byte)(y+2), "mulen_rouge_cake.bin", 0, 0, 0, -12);
            parts[7] = new Character(id, (byte)(x+1), (byte)(y+2), "mulen_rouge_cake.bin", 0, 0, 0, -12);
            parts[8] = new Character(id, (byte)(x+2), (byte)(y+2), "mulen_rouge_cake.bin", 0, 0, 0, -12);
        }
        else
        {
            parts[5] = new Character(id, (byte)(x+2), (byte)(y+1), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
            parts[6] = new Character(id, x,   (byte)(y+2), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
            parts[7] = new Character(id, (byte)(x+1), (byte)(y+2), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
            parts[8] = new Character(id, (byte)(x+2), (byte)(y+2), Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12);
        }
        // Unless broken, the eight border tiles take the stage's kind and mode 0, while the centre
        // tile keeps its own.
        if (!broken) {
            byte kind;
            if (stage == 0) {
                kind = Colors.KIND_STAGED_LEVEL_0;
            }
            else if (stage == 1) {
                kind = Colors.KIND_STAGED_LEVEL_1;
            }
            else {
                kind = Colors.KIND_STAGED_LEVEL_2;
            }
            parts[0].kind = kind;
            parts[0].mode = 0;
            parts[1].kind = kind;
            parts[1].mode = 0;
            parts[2].kind = kind;
            parts[2].mode = 0;
            parts[3].kind = kind;
            parts[3].mode = 0;
            parts[5].kind = kind;
            parts[5].mode = 0;
            parts[6].kind = kind;
            parts[6].mode = 0;
            parts[7].kind = kind;
            parts[7].mode = 0;
            parts[8].kind = kind;
            parts[8].mode = 0;
        }
        updateCellFlags();
    }

    public final void update(long elapsed) {}

    public final int getStage() {
        return stage;
    }

    public final boolean hasNextStage() {
        // Stages run from 0 to one less than the level's price row length. With a row of 3
        // entries, stages 0 and 1 can advance and stage 2 cannot.
        return (stage < Levels.stagedLevelPrice[map.level].length - 1);
    }

    public final Sprite getNextStagePicture() {
        Sprite result = new Sprite("universal_bubble_machine.bin");
        // Frames are getStagePicture's shifted by one stage: stage 0 shows 19, and stage 1 or
        // later shows 20.
        if (stage == 0) {
            result.frame = 19;
        }
        else
        {
            result.frame = 20;
        }
        return result;
    }

    public final Sprite getStagePicture() {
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

    public final int getUpgradePrice() {
        // Reads entry stage+1, the price of the next stage, so it is in range only while
        // hasNextStage is true. Entry 0 is never read.
        return Levels.stagedLevelPrice[map.level][stage+1];
    }

    public final int getUpgradeCurrency() {
        // Indexed like getUpgradePrice, giving the currency of the next stage.
        return Levels.stagedLevelCurrency[map.level][stage+1];
    }

    public final void advance() {
        // The object is taken off the board while it still has the old stage, and placed again
        // only after the stage is raised.
        removeFromBoard();
        stage++;
        placeOnBoard();
    }

    public final void save(java.io.DataOutputStream w) throws java.io.IOException {
        super.save(w);
        // Written after the Actor data, and load reads it back at the same position.
        w.writeInt(stage);
    }

    public final void load(java.io.DataInputStream r, byte version) throws java.io.IOException {
        super.load(r, version);
        stage = r.readInt();
    }
}
