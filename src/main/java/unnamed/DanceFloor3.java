package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DanceFloor3 extends Actor implements Toggleable, Stageable {
    private boolean flipped = false;
    private int variant = 0;

    public DanceFloor3(GameMap map, byte column, byte row) {
        super(EffectFactory.danceFloorType, map, column, row, (byte)2, (byte)3);
        this.blocking = true;
    }

    protected final void buildSprites() {
        if (this.sprites.length == 0) {
            this.sprites = new Character[6];
        }

        byte color;
        if (this.flipped) {
            ((Actor)this).width = 3;
            this.height = 2;
            this.resize();
            if (this.variant == 0) {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_dance_floor_and_scene.bin", 2, 0, 0, -12);
                this.sprites[1] = new Character(this.map, this.column, (byte)(this.row + 1), "universal_dance_floor_and_scene.bin", 2, 5, 0, -12);
            } else if (this.variant == 1) {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_dance_floor_and_scene.bin", 2, 3, 0, -12);
                this.sprites[1] = new Character(this.map, this.column, (byte)(this.row + 1), "universal_dance_floor_and_scene.bin", 2, 6, 0, -12);
            } else {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_dance_floor_and_scene.bin", 2, 2, 0, -12);
                this.sprites[1] = new Character(this.map, this.column, (byte)(this.row + 1), "universal_dance_floor_and_scene.bin", 2, 6, 0, -12);
            }

            this.sprites[2] = new Character(this.map, (byte)(this.column + 1), this.row, "universal_dance_floor_and_scene.bin", 2, 23, 0, -12);
            this.sprites[3] = new Character(this.map, (byte)(this.column + 1), (byte)(this.row + 1), "universal_dance_floor_and_scene.bin", 2, 23, 0, -12);
            this.sprites[4] = new Character(this.map, (byte)(this.column + 2), this.row, "universal_dance_floor_and_scene.bin", 2, 23, 0, -12);
            this.sprites[5] = new Character(this.map, (byte)(this.column + 2), (byte)(this.row + 1), "universal_dance_floor_and_scene.bin", 2, 23, 0, -12);
        } else {
            ((Actor)this).width = 2;
            this.height = 3;
            this.resize();
            if (this.variant == 0) {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_dance_floor_and_scene.bin", 0, 0, 0, -12);
                this.sprites[1] = new Character(this.map, (byte)(this.column + 1), this.row, "universal_dance_floor_and_scene.bin", 0, 5, 0, -12);
            } else if (this.variant == 1) {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_dance_floor_and_scene.bin", 0, 3, 0, -12);
                this.sprites[1] = new Character(this.map, (byte)(this.column + 1), this.row, "universal_dance_floor_and_scene.bin", 0, 6, 0, -12);
            } else {
                this.sprites[0] = new Character(this.map, this.column, this.row, "universal_dance_floor_and_scene.bin", 0, 2, 0, -12);
                this.sprites[1] = new Character(this.map, (byte)(this.column + 1), this.row, "universal_dance_floor_and_scene.bin", 0, 6, 0, -12);
            }

            this.sprites[2] = new Character(this.map, this.column, (byte)(this.row + 1), "universal_dance_floor_and_scene.bin", 0, 23, 0, -12);
            this.sprites[3] = new Character(this.map, (byte)(this.column + 1), (byte)(this.row + 1), "universal_dance_floor_and_scene.bin", 0, 23, 0, -12);
            this.sprites[4] = new Character(this.map, this.column, (byte)(this.row + 2), "universal_dance_floor_and_scene.bin", 0, 23, 0, -12);
            this.sprites[5] = new Character(this.map, (byte)(this.column + 1), (byte)(this.row + 2), "universal_dance_floor_and_scene.bin", 0, 23, 0, -12);
        }

        if (!this.defaultColor) {
            if (this.variant == 0) {
                color = Colors.danceColorA;
            } else if (this.variant == 1) {
                color = Colors.danceColorB;
            } else {
                color = Colors.danceColorC;
            }

            this.sprites[2].kind = color;
            this.sprites[3].kind = color;
            this.sprites[4].kind = color;
            this.sprites[5].kind = color;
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
        return this.variant < Levels.danceTimeLimits.length - 1;
    }

    public final Sprite getStartDialog() {
        Sprite dialog = new Sprite("universal_dance_floor_and_scene.bin");
        if (this.variant == 0) {
            dialog.frame = 132;
        } else {
            dialog.frame = 119;
        }

        return dialog;
    }

    public final Sprite getEndDialog() {
        Sprite dialog = new Sprite("universal_dance_floor_and_scene.bin");
        if (this.variant == 0) {
            dialog.frame = 118;
        } else if (this.variant == 1) {
            dialog.frame = 132;
        } else {
            dialog.frame = 119;
        }

        return dialog;
    }

    public final int getTimeLimit() {
        return Levels.danceTimeLimits[this.world.levelIndex][this.variant + 1];
    }

    public final int getGoal() {
        return Levels.danceGoals[this.world.levelIndex][this.variant + 1];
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
