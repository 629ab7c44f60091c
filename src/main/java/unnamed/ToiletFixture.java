package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToiletFixture extends Actor implements Toggleable, Stageable {
    private boolean flipped = false;
    private int variant = 0;

    public ToiletFixture(GameMap map, byte column, byte row) {
        super(EffectFactory.toiletType, map, column, row, (byte)2, (byte)1);
        this.blocking = true;
    }

    protected final void buildSprites() {
        if (this.sprites.length == 0) {
            this.sprites = new Character[2];
        }

        byte color;
        if (this.flipped) {
            super.width = 1;
            this.height = 2;
            this.resize();
            if (this.variant == 0) {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_toilet.bin", 2, 0, 0, -12);
                this.sprites[1] = new Character(this.map, this.column, (byte)(this.row + 1), "universal_toilet.bin", 2, 3, 0, -12);
            } else if (this.variant == 1) {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_toilet.bin", 2, 1, 0, -12);
                this.sprites[1] = new Character(this.map, this.column, (byte)(this.row + 1), "universal_toilet.bin", 2, 4, 0, -12);
            } else {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_toilet.bin", 2, 2, 0, -12);
                this.sprites[1] = new Character(this.map, this.column, (byte)(this.row + 1), "universal_toilet.bin", 2, 5, 0, -12);
            }

            this.sprites[0].mode = 27;
            this.sprites[1].mode = 27;
        } else {
            super.width = 2;
            this.height = 1;
            this.resize();
            if (this.variant == 0) {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_toilet.bin", 0, 0, 0, -12);
                this.sprites[1] = new Character(this.map, (byte)(this.column + 1), this.row, "universal_toilet.bin", 0, 3, 0, -12);
            } else if (this.variant == 1) {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_toilet.bin", 0, 1, 0, -12);
                this.sprites[1] = new Character(this.map, (byte)(this.column + 1), this.row, "universal_toilet.bin", 0, 4, 0, -12);
            } else {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_toilet.bin", 0, 2, 0, -12);
                this.sprites[1] = new Character(this.map, (byte)(this.column + 1), this.row, "universal_toilet.bin", 0, 5, 0, -12);
            }

            this.sprites[0].mode = 23;
            this.sprites[1].mode = 23;
        }

        if (!this.defaultColor) {
            if (this.variant == 0) {
                color = Colors.toiletColorA;
            } else if (this.variant == 1) {
                color = Colors.toiletColorB;
            } else {
                color = Colors.toiletColorC;
            }

            this.sprites[0].kind = color;
            this.sprites[1].kind = color;
        }

        this.markChanged();
    }

    public final void toggle() {
        this.unplace();
        this.flipped = !this.flipped;
        this.place();
    }

    public final void update(long delta) {
    }

    public final int getStage() {
        return this.variant;
    }

    public final boolean hasNextStage() {
        return this.variant < Levels.toiletTimeLimits.length - 1;
    }

    public final Sprite getStartDialog() {
        Sprite dialog = new Sprite("universal_toilet.bin");
        if (this.variant == 0) {
            dialog.frame = 15;
        } else {
            dialog.frame = 16;
        }

        return dialog;
    }

    public final Sprite getEndDialog() {
        Sprite dialog = new Sprite("universal_toilet.bin");
        if (this.variant == 0) {
            dialog.frame = 17;
        } else if (this.variant == 1) {
            dialog.frame = 15;
        } else {
            dialog.frame = 16;
        }

        return dialog;
    }

    public final int getTimeLimit() {
        return Levels.toiletTimeLimits[this.world.levelIndex][this.variant + 1];
    }

    public final int getGoal() {
        return Levels.toiletGoals[this.world.levelIndex][this.variant + 1];
    }

    public final void advance() {
        this.unplace();
        ++this.variant;
        this.place();
    }

    public final void writeState(DataOutputStream stream) throws IOException {
        super.writeState(stream);
        stream.writeInt(this.variant);
        stream.writeBoolean(this.flipped);
    }

    public final void readState(DataInputStream stream, byte version) throws IOException {
        super.readState(stream, version);
        this.variant = stream.readInt();
        this.flipped = stream.readBoolean();
    }
}
