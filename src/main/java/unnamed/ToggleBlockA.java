/*
 * One-cell actor with two persisted looks. toggle takes it off the board, flips the flag and
 * places it again, and buildSprites builds its single part with different constructor arguments
 * and mode, 17 when flipped and 18 otherwise.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToggleBlockA extends Actor implements Toggleable {

    private boolean flipped = false;

    public ToggleBlockA(GameMap map, byte col, byte row) {
        super(EffectFactory.TYPE_TOGGLE_BLOCK_A, map, col, row, (byte) 1, (byte) 1);
        marked = true;
    }

    protected final void buildSprites() {
        if (parts.length == 0) {
            parts = new Character[1];
        }

        if (flipped) {
            parts[0] = new Character(id, x, y, "universal_karaoke.bin", 2, 0, 0, -12);
            parts[0].mode = 17;
        } else {
            parts[0] = new Character(id, x, y, "universal_karaoke.bin", 0, 0, 0, -12);
            parts[0].mode = 18;
        }

        // Broken blocks keep the default kind.
        if (!broken) {
            parts[0].kind = Colors.KIND_TOGGLE_BLOCK_A;
        }

        updateCellFlags();
    }

    public final void toggle() {
        removeFromBoard();
        flipped = !flipped;
        placeOnBoard();
    }

    public final void update(long delta) {
    }

    public final void save(DataOutputStream dos) throws IOException {
        super.save(dos);
        // Written after the base actor state; load reads it back in the same order.
        dos.writeBoolean(flipped);
    }

    public final void load(DataInputStream dis, byte version) throws IOException {
        super.load(dis, version);
        flipped = dis.readBoolean();
    }
}
