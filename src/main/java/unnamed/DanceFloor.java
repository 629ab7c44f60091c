/*
 * Places an upgradable actor made of twelve sprite parts from one shared sprite file, covering 4
 * by 3 cells normally and 3 by 4 cells when toggled. The stage picks the frames for the first
 * eight parts and the kind given to the outer parts. Per-level tables in Levels set how many
 * stages exist and what each upgrade costs. hasNextStage must be checked before calling the price
 * getters or advance. toggle and advance both take the actor off the board, change one field and
 * place it back, and save and load keep stage and the orientation in a fixed order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DanceFloor extends Actor implements Toggleable, Stageable {
    /**
     * When true the footprint is 3 wide by 4 tall and the parts are laid out column by column
     * instead of row by row.
     */
    private boolean toggled = false;
    /**
     * Index into the level's price and currency tables. Any stage above 1 is drawn like stage 2.
     */
    private int stage = 0;

    public DanceFloor(GameMap map, byte col, byte row) {
        super(EffectFactory.TYPE_DANCE_FLOOR, map, col, row, (byte) 4, (byte) 3);
        marked = true;
    }

    protected final void buildSprites() {
        if (parts.length == 0) {
            // One part per cell of the 12-cell footprint, allocated on the first build and reused
            // after that.
            parts = new Character[12];
        }
        if (toggled) {
            // The toggled branch sets the rotated size before filling the parts, while the normal
            // branch sets it afterwards.
            super.width = 3;
            height = 4;
            clampBounds();
            // When toggled, part i sits at column x + i / 4 and row y + i % 4; normally it sits at
            // column x + i % 4 and row y + i / 4. For example, part 6 is at (x+2, y+1) normally
            // and at (x+1, y+2) when toggled, so each index keeps the same logical cell in both
            // orientations.
            if (stage == 0) {
                parts[0] = new Character(id, x, y, "universal_dance_floor_and_scene.bin", 2, 20, 0, -12);
                parts[1] = new Character(id, x, (byte) (y + 1), "universal_dance_floor_and_scene.bin", 2, 24, 0, -12);
                parts[2] = new Character(id, x, (byte) (y + 2), "universal_dance_floor_and_scene.bin", 2, 24, 0, -12);
                parts[3] = new Character(id, x, (byte) (y + 3), "universal_dance_floor_and_scene.bin", 2, 21, 0, -12);
                parts[4] = new Character(id, (byte) (x + 1), y, "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
                parts[5] = new Character(id, (byte) (x + 1), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 2, 30, 0, -12);
                parts[6] = new Character(id, (byte) (x + 1), (byte) (y + 2), "universal_dance_floor_and_scene.bin", 2, 22, 0, -12);
                parts[7] = new Character(id, (byte) (x + 1), (byte) (y + 3), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            } else if (stage == 1) {
                // Stage 1 differs from stage 0 in the end frames 13 and 14 and in parts 5 and 6,
                // which use 31 and 30.
                parts[0] = new Character(id, x, y, "universal_dance_floor_and_scene.bin", 2, 13, 0, -12);
                parts[1] = new Character(id, x, (byte) (y + 1), "universal_dance_floor_and_scene.bin", 2, 24, 0, -12);
                parts[2] = new Character(id, x, (byte) (y + 2), "universal_dance_floor_and_scene.bin", 2, 24, 0, -12);
                parts[3] = new Character(id, x, (byte) (y + 3), "universal_dance_floor_and_scene.bin", 2, 14, 0, -12);
                parts[4] = new Character(id, (byte) (x + 1), y, "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
                parts[5] = new Character(id, (byte) (x + 1), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 2, 31, 0, -12);
                parts[6] = new Character(id, (byte) (x + 1), (byte) (y + 2), "universal_dance_floor_and_scene.bin", 2, 30, 0, -12);
                parts[7] = new Character(id, (byte) (x + 1), (byte) (y + 3), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            } else {
                // Stage 2 keeps the stage 1 end frames but changes parts 1, 2 and 5 to frames 25,
                // 33 and 29.
                parts[0] = new Character(id, x, y, "universal_dance_floor_and_scene.bin", 2, 13, 0, -12);
                parts[1] = new Character(id, x, (byte) (y + 1), "universal_dance_floor_and_scene.bin", 2, 25, 0, -12);
                parts[2] = new Character(id, x, (byte) (y + 2), "universal_dance_floor_and_scene.bin", 2, 33, 0, -12);
                parts[3] = new Character(id, x, (byte) (y + 3), "universal_dance_floor_and_scene.bin", 2, 14, 0, -12);
                parts[4] = new Character(id, (byte) (x + 1), y, "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
                parts[5] = new Character(id, (byte) (x + 1), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 2, 29, 0, -12);
                parts[6] = new Character(id, (byte) (x + 1), (byte) (y + 2), "universal_dance_floor_and_scene.bin", 2, 30, 0, -12);
                parts[7] = new Character(id, (byte) (x + 1), (byte) (y + 3), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            }
            // The last line of four parts uses frame 32 at every stage.
            parts[8] = new Character(id, (byte) (x + 2), y, "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            parts[9] = new Character(id, (byte) (x + 2), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            parts[10] = new Character(id, (byte) (x + 2), (byte) (y + 2), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            parts[11] = new Character(id, (byte) (x + 2), (byte) (y + 3), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
        } else {
            if (stage == 0) {
                parts[0] = new Character(id, x, y, "universal_dance_floor_and_scene.bin", 0, 20, 0, -12);
                parts[1] = new Character(id, (byte) (x + 1), y, "universal_dance_floor_and_scene.bin", 0, 24, 0, -12);
                parts[2] = new Character(id, (byte) (x + 2), y, "universal_dance_floor_and_scene.bin", 0, 24, 0, -12);
                parts[3] = new Character(id, (byte) (x + 3), y, "universal_dance_floor_and_scene.bin", 0, 21, 0, -12);
                parts[4] = new Character(id, x, (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
                parts[5] = new Character(id, (byte) (x + 1), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 30, 0, -12);
                parts[6] = new Character(id, (byte) (x + 2), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 22, 0, -12);
                parts[7] = new Character(id, (byte) (x + 3), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            } else if (stage == 1) {
                parts[0] = new Character(id, x, y, "universal_dance_floor_and_scene.bin", 0, 13, 0, -12);
                parts[1] = new Character(id, (byte) (x + 1), y, "universal_dance_floor_and_scene.bin", 0, 24, 0, -12);
                parts[2] = new Character(id, (byte) (x + 2), y, "universal_dance_floor_and_scene.bin", 0, 24, 0, -12);
                parts[3] = new Character(id, (byte) (x + 3), y, "universal_dance_floor_and_scene.bin", 0, 14, 0, -12);
                parts[4] = new Character(id, x, (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
                parts[5] = new Character(id, (byte) (x + 1), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 31, 0, -12);
                parts[6] = new Character(id, (byte) (x + 2), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 30, 0, -12);
                parts[7] = new Character(id, (byte) (x + 3), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            } else {
                parts[0] = new Character(id, x, y, "universal_dance_floor_and_scene.bin", 0, 13, 0, -12);
                parts[1] = new Character(id, (byte) (x + 1), y, "universal_dance_floor_and_scene.bin", 0, 25, 0, -12);
                parts[2] = new Character(id, (byte) (x + 2), y, "universal_dance_floor_and_scene.bin", 0, 33, 0, -12);
                parts[3] = new Character(id, (byte) (x + 3), y, "universal_dance_floor_and_scene.bin", 0, 14, 0, -12);
                parts[4] = new Character(id, x, (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
                parts[5] = new Character(id, (byte) (x + 1), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 29, 0, -12);
                parts[6] = new Character(id, (byte) (x + 2), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 30, 0, -12);
                parts[7] = new Character(id, (byte) (x + 3), (byte) (y + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            }
            parts[8] = new Character(id, x, (byte) (y + 2), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            parts[9] = new Character(id, (byte) (x + 1), (byte) (y + 2), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            parts[10] = new Character(id, (byte) (x + 2), (byte) (y + 2), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            parts[11] = new Character(id, (byte) (x + 3), (byte) (y + 2), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            super.width = 4;
            height = 3;
            clampBounds();
        }
        // Only parts 4, 7, 8, 9, 10 and 11 get the stage kind, which are the two ends of the
        // second line and the whole third line. The other six parts keep whatever kind Character
        // gives them.
        if (!broken) {
            byte kind;
            if (stage == 0) {
                kind = Colors.KIND_DANCE_FLOOR_0;
            } else if (stage == 1) {
                kind = Colors.KIND_DANCE_FLOOR_1;
            } else {
                kind = Colors.KIND_DANCE_FLOOR_2;
            }
            parts[4].kind = kind;
            parts[7].kind = kind;
            parts[8].kind = kind;
            parts[9].kind = kind;
            parts[10].kind = kind;
            parts[11].kind = kind;
        }
        updateCellFlags();
    }

    public final void toggle() {
        // The orientation changes only while the actor is off the board, so the board never holds
        // a mix of the old and new footprint.
        removeFromBoard();
        toggled = !toggled;
        placeOnBoard();
    }

    public final void update(long elapsed) {
    }

    public final int getStage() {
        return stage;
    }

    public final boolean hasNextStage() {
        // A price table of length 3 allows stages 0, 1 and 2, so this returns true at stages 0 and
        // 1 and false at stage 2.
        if (stage < Levels.danceFloorPrice[map.level].length - 1) {
            return true;
        }
        return false;
    }

    /**
     * Shows the picture that getStagePicture would give for the next stage: 123 from stage 0, and
     * 115 from any later stage.
     */
    public final Sprite getNextStagePicture() {
        Sprite sprite = new Sprite("universal_dance_floor_and_scene.bin");
        if (stage == 0) {
            sprite.frame = 123;
        } else {
            sprite.frame = 115;
        }
        return sprite;
    }

    public final Sprite getStagePicture() {
        Sprite sprite = new Sprite("universal_dance_floor_and_scene.bin");
        if (stage == 0) {
            sprite.frame = 122;
        } else if (stage == 1) {
            sprite.frame = 123;
        } else {
            sprite.frame = 115;
        }
        return sprite;
    }

    public final int getUpgradePrice() {
        // Entry stage + 1 is the cost of reaching the next stage. At the last stage this index is
        // one past the end, so callers must check hasNextStage first.
        return Levels.danceFloorPrice[map.level][stage + 1];
    }

    public final int getUpgradeCurrency() {
        return Levels.danceFloorCurrency[map.level][stage + 1];
    }

    public final void advance() {
        removeFromBoard();
        // The stage is not bounded here, so the caller has to check hasNextStage before advancing.
        stage++;
        placeOnBoard();
    }

    public final void save(DataOutputStream out) throws IOException {
        super.save(out);
        // The order is base data, then stage, then toggled, and load reads them back in that
        // order.
        out.writeInt(stage);
        out.writeBoolean(toggled);
    }

    public final void load(DataInputStream in, byte version) throws IOException {
        super.load(in, version);
        stage = in.readInt();
        toggled = in.readBoolean();
    }
}
