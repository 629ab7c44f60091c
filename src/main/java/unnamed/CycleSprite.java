package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CycleSprite extends Actor implements Toggleable {
    private int frame = 0;

    public CycleSprite(GameMap map, byte col, byte row) {
        super(EffectFactory.cycleType, map, col, row, (byte) 1, (byte) 1);
    }

    protected final void buildSprites() {
        if (characters.length == 0) {
            characters = new Character[1];
        }
        if (frame == 0) {
            characters[0] = new Character(view, row, col, Strings.cycleImages[map.levelIndex], 0, 17, 0, 12);
            characters[0].state = 4;
        } else if (frame == 1) {
            characters[0] = new Character(view, row, col, Strings.cycleImages[map.levelIndex], 0, 16, 0, 12);
            characters[0].state = 8;
        } else if (frame == 2) {
            characters[0] = new Character(view, row, col, Strings.cycleImages[map.levelIndex], 0, 19, 0, -12);
            characters[0].state = 1;
        } else if (frame == 3) {
            characters[0] = new Character(view, row, col, Strings.cycleImages[map.levelIndex], 0, 18, 0, -12);
            characters[0].state = 2;
        }
        characters[0].kind = -2;
    }

    public final void toggle() {
        detach();
        frame++;
        if (frame >= 4) {
            frame = 0;
        }
        attach();
    }

    public final void update(long elapsed) {
    }

    public final void releaseToPool() {
        detach();
        map.release(this);
    }

    public final void save(DataOutputStream out) throws IOException {
        super.save(out);
        out.writeInt(frame);
    }

    public final void load(DataInputStream in, byte version) throws IOException {
        super.load(in, version);
        frame = in.readInt();
    }
}
