/*
 * Places a one-cell actor whose single sprite part steps through four phases, each taking a
 * different frame, vertical offset and state value from the current level's fence sprite file.
 * toggle takes the actor off the board, advances the phase with wrap-around and places it back.
 * The phase is written after the base actor data and read back in the same order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CycleSprite extends Actor implements Toggleable {
    private int phase = 0;

    public CycleSprite(GameMap map, byte col, byte row) {
        super(EffectFactory.TYPE_CYCLE_SPRITE, map, col, row, (byte) 1, (byte) 1);
    }

    protected final void buildSprites() {
        // The array is created only on the first build and reused on later rebuilds.
        if (parts.length == 0) {
            parts = new Character[1];
        }
        // Phases 0 and 1 use frames 17 and 16 with offset 12, while phases 2 and 3 use frames 19
        // and 18 with offset -12; a phase outside 0 to 3 would leave the previous part in place.
        if (phase == 0) {
            parts[0] = new Character(id, x, y, Strings.fenceSpriteFiles[map.level], 0, 17, 0, 12);
            parts[0].state = 4;
        } else if (phase == 1) {
            parts[0] = new Character(id, x, y, Strings.fenceSpriteFiles[map.level], 0, 16, 0, 12);
            parts[0].state = 8;
        } else if (phase == 2) {
            parts[0] = new Character(id, x, y, Strings.fenceSpriteFiles[map.level], 0, 19, 0, -12);
            parts[0].state = 1;
        } else if (phase == 3) {
            parts[0] = new Character(id, x, y, Strings.fenceSpriteFiles[map.level], 0, 18, 0, -12);
            parts[0].state = 2;
        }
        parts[0].kind = -2;
    }

    public final void toggle() {
        removeFromBoard();
        phase++;
        // After phase 3 the count returns to 0, so four toggles bring the sprite back to where it
        // started.
        if (phase >= 4) {
            phase = 0;
        }
        placeOnBoard();
    }

    public final void update(long elapsed) {
    }

    public final void demolish() {
        removeFromBoard();
        map.removeActor(this);
    }

    public final void save(DataOutputStream out) throws IOException {
        super.save(out);
        // The phase must follow the base data here and in load, or saved games will read the wrong
        // fields.
        out.writeInt(phase);
    }

    public final void load(DataInputStream in, byte version) throws IOException {
        super.load(in, version);
        phase = in.readInt();
    }
}
