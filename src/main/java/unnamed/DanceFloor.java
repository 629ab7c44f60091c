package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DanceFloor extends Actor implements Toggleable, Stageable {
    private boolean toggled = false;
    private int stage = 0;

    public DanceFloor(GameMap map, byte col, byte row) {
        super(EffectFactory.danceFloorType, map, col, row, (byte) 4, (byte) 3);
        centered = true;
    }

    protected final void buildSprites() {
        if (characters.length == 0) {
            characters = new Character[12];
        }
        if (toggled) {
            super.width = 3;
            height = 4;
            arrange();
            if (stage == 0) {
                characters[0] = new Character(view, row, col, "universal_dance_floor_and_scene.bin", 2, 20, 0, -12);
                characters[1] = new Character(view, row, (byte) (col + 1), "universal_dance_floor_and_scene.bin", 2, 24, 0, -12);
                characters[2] = new Character(view, row, (byte) (col + 2), "universal_dance_floor_and_scene.bin", 2, 24, 0, -12);
                characters[3] = new Character(view, row, (byte) (col + 3), "universal_dance_floor_and_scene.bin", 2, 21, 0, -12);
                characters[4] = new Character(view, (byte) (row + 1), col, "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
                characters[5] = new Character(view, (byte) (row + 1), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 2, 30, 0, -12);
                characters[6] = new Character(view, (byte) (row + 1), (byte) (col + 2), "universal_dance_floor_and_scene.bin", 2, 22, 0, -12);
                characters[7] = new Character(view, (byte) (row + 1), (byte) (col + 3), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            } else if (stage == 1) {
                characters[0] = new Character(view, row, col, "universal_dance_floor_and_scene.bin", 2, 13, 0, -12);
                characters[1] = new Character(view, row, (byte) (col + 1), "universal_dance_floor_and_scene.bin", 2, 24, 0, -12);
                characters[2] = new Character(view, row, (byte) (col + 2), "universal_dance_floor_and_scene.bin", 2, 24, 0, -12);
                characters[3] = new Character(view, row, (byte) (col + 3), "universal_dance_floor_and_scene.bin", 2, 14, 0, -12);
                characters[4] = new Character(view, (byte) (row + 1), col, "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
                characters[5] = new Character(view, (byte) (row + 1), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 2, 31, 0, -12);
                characters[6] = new Character(view, (byte) (row + 1), (byte) (col + 2), "universal_dance_floor_and_scene.bin", 2, 30, 0, -12);
                characters[7] = new Character(view, (byte) (row + 1), (byte) (col + 3), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            } else {
                characters[0] = new Character(view, row, col, "universal_dance_floor_and_scene.bin", 2, 13, 0, -12);
                characters[1] = new Character(view, row, (byte) (col + 1), "universal_dance_floor_and_scene.bin", 2, 25, 0, -12);
                characters[2] = new Character(view, row, (byte) (col + 2), "universal_dance_floor_and_scene.bin", 2, 33, 0, -12);
                characters[3] = new Character(view, row, (byte) (col + 3), "universal_dance_floor_and_scene.bin", 2, 14, 0, -12);
                characters[4] = new Character(view, (byte) (row + 1), col, "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
                characters[5] = new Character(view, (byte) (row + 1), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 2, 29, 0, -12);
                characters[6] = new Character(view, (byte) (row + 1), (byte) (col + 2), "universal_dance_floor_and_scene.bin", 2, 30, 0, -12);
                characters[7] = new Character(view, (byte) (row + 1), (byte) (col + 3), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            }
            characters[8] = new Character(view, (byte) (row + 2), col, "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            characters[9] = new Character(view, (byte) (row + 2), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            characters[10] = new Character(view, (byte) (row + 2), (byte) (col + 2), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
            characters[11] = new Character(view, (byte) (row + 2), (byte) (col + 3), "universal_dance_floor_and_scene.bin", 2, 32, 0, -12);
        } else {
            if (stage == 0) {
                characters[0] = new Character(view, row, col, "universal_dance_floor_and_scene.bin", 0, 20, 0, -12);
                characters[1] = new Character(view, (byte) (row + 1), col, "universal_dance_floor_and_scene.bin", 0, 24, 0, -12);
                characters[2] = new Character(view, (byte) (row + 2), col, "universal_dance_floor_and_scene.bin", 0, 24, 0, -12);
                characters[3] = new Character(view, (byte) (row + 3), col, "universal_dance_floor_and_scene.bin", 0, 21, 0, -12);
                characters[4] = new Character(view, row, (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
                characters[5] = new Character(view, (byte) (row + 1), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 30, 0, -12);
                characters[6] = new Character(view, (byte) (row + 2), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 22, 0, -12);
                characters[7] = new Character(view, (byte) (row + 3), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            } else if (stage == 1) {
                characters[0] = new Character(view, row, col, "universal_dance_floor_and_scene.bin", 0, 13, 0, -12);
                characters[1] = new Character(view, (byte) (row + 1), col, "universal_dance_floor_and_scene.bin", 0, 24, 0, -12);
                characters[2] = new Character(view, (byte) (row + 2), col, "universal_dance_floor_and_scene.bin", 0, 24, 0, -12);
                characters[3] = new Character(view, (byte) (row + 3), col, "universal_dance_floor_and_scene.bin", 0, 14, 0, -12);
                characters[4] = new Character(view, row, (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
                characters[5] = new Character(view, (byte) (row + 1), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 31, 0, -12);
                characters[6] = new Character(view, (byte) (row + 2), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 30, 0, -12);
                characters[7] = new Character(view, (byte) (row + 3), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            } else {
                characters[0] = new Character(view, row, col, "universal_dance_floor_and_scene.bin", 0, 13, 0, -12);
                characters[1] = new Character(view, (byte) (row + 1), col, "universal_dance_floor_and_scene.bin", 0, 25, 0, -12);
                characters[2] = new Character(view, (byte) (row + 2), col, "universal_dance_floor_and_scene.bin", 0, 33, 0, -12);
                characters[3] = new Character(view, (byte) (row + 3), col, "universal_dance_floor_and_scene.bin", 0, 14, 0, -12);
                characters[4] = new Character(view, row, (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
                characters[5] = new Character(view, (byte) (row + 1), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 29, 0, -12);
                characters[6] = new Character(view, (byte) (row + 2), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 30, 0, -12);
                characters[7] = new Character(view, (byte) (row + 3), (byte) (col + 1), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            }
            characters[8] = new Character(view, row, (byte) (col + 2), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            characters[9] = new Character(view, (byte) (row + 1), (byte) (col + 2), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            characters[10] = new Character(view, (byte) (row + 2), (byte) (col + 2), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            characters[11] = new Character(view, (byte) (row + 3), (byte) (col + 2), "universal_dance_floor_and_scene.bin", 0, 32, 0, -12);
            super.width = 4;
            height = 3;
            arrange();
        }
        if (!locked) {
            byte color;
            if (stage == 0) {
                color = Colors.COLOR_STAGE0;
            } else if (stage == 1) {
                color = Colors.COLOR_STAGE1;
            } else {
                color = Colors.COLOR_STAGE2;
            }
            characters[4].kind = color;
            characters[7].kind = color;
            characters[8].kind = color;
            characters[9].kind = color;
            characters[10].kind = color;
            characters[11].kind = color;
        }
        refresh();
    }

    public final void toggle() {
        detach();
        toggled = !toggled;
        attach();
    }

    public final void update(long elapsed) {
    }

    public final int getStage() {
        return stage;
    }

    public final boolean hasNextStage() {
        if (stage < Levels.timeLimits[map.levelIndex].length - 1) {
            return true;
        }
        return false;
    }

    public final Sprite getStartDialog() {
        Sprite sprite = new Sprite("universal_dance_floor_and_scene.bin");
        if (stage == 0) {
            sprite.frame = 123;
        } else {
            sprite.frame = 115;
        }
        return sprite;
    }

    public final Sprite getEndDialog() {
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

    public final int getTimeLimit() {
        return Levels.timeLimits[map.levelIndex][stage + 1];
    }

    public final int getGoal() {
        return Levels.goals[map.levelIndex][stage + 1];
    }

    public final void advance() {
        detach();
        stage++;
        attach();
    }

    public final void save(DataOutputStream out) throws IOException {
        super.save(out);
        out.writeInt(stage);
        out.writeBoolean(toggled);
    }

    public final void load(DataInputStream in, byte version) throws IOException {
        super.load(in, version);
        stage = in.readInt();
        toggled = in.readBoolean();
    }
}
