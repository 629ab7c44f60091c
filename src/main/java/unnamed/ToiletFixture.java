/*
 * A toilet fixture that is two tiles wide and one deep, which toggle turns into one wide and two
 * deep, with stage upgrades priced per map level. buildSprites derives the footprint and the two
 * sprite parts, with their mode and kind, from the flipped flag and the stage. toggle and advance
 * change that state only while the fixture is off the board. The next-stage getters read index
 * stage + 1, which is valid only while hasNextStage holds, and save appends the stage and
 * orientation after the Actor data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToiletFixture extends Actor implements Toggleable, Stageable {
    private boolean flipped = false;
    private int stage = 0;

    public ToiletFixture(GameMap map, byte column, byte row) {
        super(EffectFactory.TYPE_TOILET_FIXTURE, map, column, row, (byte)2, (byte)1);
        this.marked = true;
    }

    protected final void buildSprites() {
        if (this.parts.length == 0) {
            this.parts = new Character[2];
        }

        byte kind;
        if (this.flipped) {
            // super.width and this.height are the same inherited footprint fields. They are set
            // before clampBounds, so clampBounds sees the flipped 1x2 shape.
            super.width = 1;
            this.height = 2;
            this.clampBounds();
            // Each stage pairs frame n on the first tile with frame n + 3 on the second: 0 and 3,
            // 1 and 4, and 2 and 5 for any later stage.
            if (this.stage == 0) {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_toilet.bin", 2, 0, 0, -12);
                this.parts[1] = new Character(this.id, this.x, (byte)(this.y + 1), "universal_toilet.bin", 2, 3, 0, -12);
            } else if (this.stage == 1) {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_toilet.bin", 2, 1, 0, -12);
                this.parts[1] = new Character(this.id, this.x, (byte)(this.y + 1), "universal_toilet.bin", 2, 4, 0, -12);
            } else {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_toilet.bin", 2, 2, 0, -12);
                this.parts[1] = new Character(this.id, this.x, (byte)(this.y + 1), "universal_toilet.bin", 2, 5, 0, -12);
            }

            this.parts[0].mode = 27;
            this.parts[1].mode = 27;
        } else {
            super.width = 2;
            this.height = 1;
            this.clampBounds();
            if (this.stage == 0) {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_toilet.bin", 0, 0, 0, -12);
                this.parts[1] = new Character(this.id, (byte)(this.x + 1), this.y, "universal_toilet.bin", 0, 3, 0, -12);
            } else if (this.stage == 1) {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_toilet.bin", 0, 1, 0, -12);
                this.parts[1] = new Character(this.id, (byte)(this.x + 1), this.y, "universal_toilet.bin", 0, 4, 0, -12);
            } else {
                this.parts[0] = new Character(this.id, this.x, this.y, "universal_toilet.bin", 0, 2, 0, -12);
                this.parts[1] = new Character(this.id, (byte)(this.x + 1), this.y, "universal_toilet.bin", 0, 5, 0, -12);
            }

            this.parts[0].mode = 23;
            this.parts[1].mode = 23;
        }

        // A broken fixture keeps its parts' default kind; otherwise both parts get the current
        // stage's kind.
        if (!this.broken) {
            if (this.stage == 0) {
                kind = Colors.KIND_TOILET_FIXTURE_0;
            } else if (this.stage == 1) {
                kind = Colors.KIND_TOILET_FIXTURE_1;
            } else {
                kind = Colors.KIND_TOILET_FIXTURE_2;
            }

            this.parts[0].kind = kind;
            this.parts[1].kind = kind;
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
        // A price row of length 3 allows stages 0 to 2, so at stage 2 there is no next stage.
        return this.stage < Levels.toiletFixturePrice[this.map.level].length - 1;
    }

    public final Sprite getNextStagePicture() {
        Sprite dialog = new Sprite("universal_toilet.bin");
        // Matches what getStagePicture shows at the next stage: stage 0 shows frame 15, which is
        // stage 1's picture, and later stages show 16.
        if (this.stage == 0) {
            dialog.frame = 15;
        } else {
            dialog.frame = 16;
        }

        return dialog;
    }

    public final Sprite getStagePicture() {
        Sprite dialog = new Sprite("universal_toilet.bin");
        if (this.stage == 0) {
            dialog.frame = 17;
        } else if (this.stage == 1) {
            dialog.frame = 15;
        } else {
            dialog.frame = 16;
        }

        return dialog;
    }

    public final int getUpgradePrice() {
        // This index is out of range at the last stage, so callers check hasNextStage first.
        return Levels.toiletFixturePrice[this.map.level][this.stage + 1];
    }

    public final int getUpgradeCurrency() {
        return Levels.toiletFixtureCurrency[this.map.level][this.stage + 1];
    }

    /**
     * The stage changes between removal and placement, in the same way toggle changes the
     * orientation.
     */
    public final void advance() {
        this.removeFromBoard();
        ++this.stage;
        this.placeOnBoard();
    }

    public final void save(DataOutputStream stream) throws IOException {
        super.save(stream);
        stream.writeInt(this.stage);
        stream.writeBoolean(this.flipped);
    }

    public final void load(DataInputStream stream, byte version) throws IOException {
        // Must read in the order save writes: the stage int first, then the flipped boolean.
        super.load(stream, version);
        this.stage = stream.readInt();
        this.flipped = stream.readBoolean();
    }
}
