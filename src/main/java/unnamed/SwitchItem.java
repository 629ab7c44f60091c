/*
 * Places an actor over two cells that switches between a horizontal 2 by 1 layout and a vertical 1
 * by 2 layout. toggle takes it off the board, flips the flag and places it back. buildSprites
 * reads the flag to set the size and build both parts. The flag is saved after the base actor
 * data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SwitchItem extends Actor implements Toggleable {
    private boolean flipped = false;

    public SwitchItem(GameMap map, byte tx, byte ty) {
        super(EffectFactory.TYPE_SWITCH_ITEM, map, tx, ty, (byte) 2, (byte) 1);
        this.marked = true;
    }

    @Override
    protected final void buildSprites() {
        // The two-slot array is made once and its slots are rebuilt each time.
        if (this.parts.length == 0) {
            this.parts = new Character[2];
        }
        // Vertical layout puts the second part one row down; horizontal puts it one column right.
        if (this.flipped) {
            this.width = 1;
            this.height = 2;
            clampBounds();
            this.parts[0] = new Character(this.id, this.x, this.y, "universal_karaoke.bin", 2, 2, 0, -12);
            this.parts[1] = new Character(this.id, this.x, (byte) (this.y + 1), "universal_karaoke.bin", 2, 1, 0, -12);
            this.parts[0].mode = 25;
            this.parts[1].mode = 19;
        } else {
            this.width = 2;
            this.height = 1;
            clampBounds();
            this.parts[0] = new Character(this.id, this.x, this.y, "universal_karaoke.bin", 0, 2, 0, -12);
            this.parts[1] = new Character(this.id, (byte) (this.x + 1), this.y, "universal_karaoke.bin", 0, 1, 0, -12);
            this.parts[0].mode = 22;
            this.parts[1].mode = 19;
        }
        // Broken items keep whatever kind the parts were built with.
        if (!this.broken) {
            this.parts[0].kind = Colors.KIND_SWITCH_ITEM;
            this.parts[1].kind = Colors.KIND_SWITCH_ITEM;
        }
        updateCellFlags();
    }

    @Override
    public final void toggle() {
        // Removal happens before the flip, so it uses the layout still on the board.
        removeFromBoard();
        this.flipped = !this.flipped;
        placeOnBoard();
    }

    @Override
    public final void save(DataOutputStream stream) throws IOException {
        super.save(stream);
        stream.writeBoolean(this.flipped);
    }

    @Override
    public final void load(DataInputStream stream, byte saveVersion) throws IOException {
        // Read after the base data, in the order save wrote it.
        super.load(stream, saveVersion);
        this.flipped = stream.readBoolean();
    }

    @Override
    public final void update(long delta) {
    }
}
