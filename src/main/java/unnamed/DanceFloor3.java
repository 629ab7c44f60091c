/*
 * A dance-floor fixture with a 2x3 footprint, which toggle turns into 3x2, and which can be
 * upgraded through stages priced per map level. buildSprites derives the footprint and the six
 * sprite parts from the flipped flag and the stage. toggle and advance change that state only
 * between removeFromBoard and placeOnBoard. The upgrade queries index the Levels tables at stage +
 * 1, so they hold only while hasNextStage is true, and stage and orientation are saved after the
 * Actor data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DanceFloor3 extends Actor implements Toggleable, Stageable {
    private boolean flipped = false;
    private int stage = 0;

    public DanceFloor3(GameMap map, byte column, byte row) {
        super(EffectFactory.TYPE_DANCE_FLOOR_3, map, column, row, (byte)2, (byte)3);
        this.marked = true;
    }

    protected final void buildSprites() {
        // An existing parts array is reused; a fresh six-slot array is made only when the current
        // one is empty.
        if (this.parts.length == 0) {
            this.parts = new Character[6];
        }

        byte kind;
        // When flipped, the two stage-specific tiles run down the first column at (x, y) and (x,
        // y+1), and four plain frame-23 tiles fill columns x+1 and x+2. The fifth sprite argument
        // is 2 in this branch and 0 in the upright one.
        if (this.flipped) {
            // The footprint is set before clampBounds, so clampBounds works on the orientation
            // about to be built.
            this.width = 3;
            this.height = 2;
            this.clampBounds();
            if (this.stage == 0) {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_dance_floor_and_scene.bin", 2, 0, 0, -12);
                this.parts[1] = new Character(this.id, this.x, (byte)(this.y + 1), "universal_dance_floor_and_scene.bin", 2, 5, 0, -12);
            } else if (this.stage == 1) {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_dance_floor_and_scene.bin", 2, 3, 0, -12);
                this.parts[1] = new Character(this.id, this.x, (byte)(this.y + 1), "universal_dance_floor_and_scene.bin", 2, 6, 0, -12);
            } else {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_dance_floor_and_scene.bin", 2, 2, 0, -12);
                this.parts[1] = new Character(this.id, this.x, (byte)(this.y + 1), "universal_dance_floor_and_scene.bin", 2, 6, 0, -12);
            }

            this.parts[2] = new Character(this.id, (byte)(this.x + 1), this.y, "universal_dance_floor_and_scene.bin", 2, 23, 0, -12);
            this.parts[3] = new Character(this.id, (byte)(this.x + 1), (byte)(this.y + 1), "universal_dance_floor_and_scene.bin", 2, 23, 0, -12);
            this.parts[4] = new Character(this.id, (byte)(this.x + 2), this.y, "universal_dance_floor_and_scene.bin", 2, 23, 0, -12);
            this.parts[5] = new Character(this.id, (byte)(this.x + 2), (byte)(this.y + 1), "universal_dance_floor_and_scene.bin", 2, 23, 0, -12);
        } else {
            // When upright, the stage tiles sit along the top row and the plain tiles fill rows
            // y+1 and y+2.
            this.width = 2;
            this.height = 3;
            this.clampBounds();
            if (this.stage == 0) {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_dance_floor_and_scene.bin", 0, 0, 0, -12);
                this.parts[1] = new Character(this.id, (byte)(this.x + 1), this.y, "universal_dance_floor_and_scene.bin", 0, 5, 0, -12);
            } else if (this.stage == 1) {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_dance_floor_and_scene.bin", 0, 3, 0, -12);
                this.parts[1] = new Character(this.id, (byte)(this.x + 1), this.y, "universal_dance_floor_and_scene.bin", 0, 6, 0, -12);
            } else {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_dance_floor_and_scene.bin", 0, 2, 0, -12);
                this.parts[1] = new Character(this.id, (byte)(this.x + 1), this.y, "universal_dance_floor_and_scene.bin", 0, 6, 0, -12);
            }

            this.parts[2] = new Character(this.id, this.x, (byte)(this.y + 1), "universal_dance_floor_and_scene.bin", 0, 23, 0, -12);
            this.parts[3] = new Character(this.id, (byte)(this.x + 1), (byte)(this.y + 1), "universal_dance_floor_and_scene.bin", 0, 23, 0, -12);
            this.parts[4] = new Character(this.id, this.x, (byte)(this.y + 2), "universal_dance_floor_and_scene.bin", 0, 23, 0, -12);
            this.parts[5] = new Character(this.id, (byte)(this.x + 1), (byte)(this.y + 2), "universal_dance_floor_and_scene.bin", 0, 23, 0, -12);
        }

        // A broken floor keeps the plain tiles' default kind; otherwise all four plain tiles get
        // the kind of the current stage.
        if (!this.broken) {
            if (this.stage == 0) {
                kind = Colors.KIND_DANCE_FLOOR_3_0;
            } else if (this.stage == 1) {
                kind = Colors.KIND_DANCE_FLOOR_3_1;
            } else {
                kind = Colors.KIND_DANCE_FLOOR_3_2;
            }

            this.parts[2].kind = kind;
            this.parts[3].kind = kind;
            this.parts[4].kind = kind;
            this.parts[5].kind = kind;
        }

        this.updateCellFlags();
    }

    public final void toggle() {
        this.removeFromBoard();
        this.flipped = !this.flipped;
        this.placeOnBoard();
    }

    public final void update(long delta) {
    }

    public final int getStage() {
        return this.stage;
    }

    public final boolean hasNextStage() {
        // With a price row of length 3 the stages are 0, 1 and 2, so at stage 2 this returns
        // false.
        return this.stage < Levels.danceFloor3Price[this.map.level].length - 1;
    }

    public final Sprite getNextStagePicture() {
        Sprite dialog = new Sprite("universal_dance_floor_and_scene.bin");
        // Returns the picture that getStagePicture will show at the next stage: stage 0 shows
        // frame 132, which is stage 1's picture, and later stages show 119.
        if (this.stage == 0) {
            dialog.frame = 132;
        } else {
            dialog.frame = 119;
        }

        return dialog;
    }

    public final Sprite getStagePicture() {
        Sprite dialog = new Sprite("universal_dance_floor_and_scene.bin");
        if (this.stage == 0) {
            dialog.frame = 118;
        } else if (this.stage == 1) {
            dialog.frame = 132;
        } else {
            dialog.frame = 119;
        }

        return dialog;
    }

    public final int getUpgradePrice() {
        // Reads the next stage's entry; at the last stage this index is past the end of the row,
        // so callers must check hasNextStage first.
        return Levels.danceFloor3Price[this.map.level][this.stage + 1];
    }

    public final int getUpgradeCurrency() {
        return Levels.danceFloor3Currency[this.map.level][this.stage + 1];
    }

    /**
     * The stage changes while the floor is off the board, and the floor is then placed again with
     * the new stage.
     */
    public final void advance() {
        this.removeFromBoard();
        ++this.stage;
        this.placeOnBoard();
    }

    public final void save(DataOutputStream stream) throws IOException {
        super.save(stream);
        // Written after the Actor data; load must read the stage first and then the flipped flag.
        stream.writeInt(this.stage);
        stream.writeBoolean(this.flipped);
    }

    public final void load(DataInputStream stream, byte version) throws IOException {
        super.load(stream, version);
        this.stage = stream.readInt();
        this.flipped = stream.readBoolean();
    }
}
