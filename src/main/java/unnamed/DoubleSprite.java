/*
 * A two-cell board item that lies two wide and one high or, once flipped, one wide and two high,
 * with one Character per cell taken from the level's entry in Strings.toggleItemSpriteFiles. The
 * flip state is written after the Actor data and read back at the same point.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DoubleSprite extends Actor implements Toggleable {
    private boolean flipped = false;

    public DoubleSprite(GameMap map, byte x, byte y) {
        super(EffectFactory.TYPE_DOUBLE_SPRITE, map, x, y, (byte)2, (byte)1);
    }

    protected final void buildSprites() {
        // The array is only allocated while empty, so a rebuild after a toggle reuses it.
        if (parts.length == 0) {
            parts = new Character[2];
        }
        if (flipped) {
            width = 1;
            height = 2;
            clampBounds();
            parts[0] = new Character(id, x, y, Strings.toggleItemSpriteFiles[map.level], 2, 0, 0, -12);
            parts[1] = new Character(id, x, (byte)(y + 1), Strings.toggleItemSpriteFiles[map.level], 2, 1, 0, -12);
            parts[0].mode = 27;
            parts[1].mode = 27;
        } else {
            width = 2;
            height = 1;
            clampBounds();
            parts[0] = new Character(id, x, y, Strings.toggleItemSpriteFiles[map.level], 0, 0, 0, -12);
            parts[1] = new Character(id, (byte)(x + 1), y, Strings.toggleItemSpriteFiles[map.level], 0, 1, 0, -12);
            parts[0].mode = 23;
            parts[1].mode = 23;
        }
        parts[0].kind = Colors.KIND_TOGGLE_ITEM;
        parts[1].kind = Colors.KIND_TOGGLE_ITEM;
        updateCellFlags();
    }

    public final void toggle() {
        // Removal must come before the flip so the old footprint is cleared using the old width
        // and height.
        removeFromBoard();
        flipped = !flipped;
        placeOnBoard();
    }

    public final void update(long time) {
    }

    public final void save(DataOutputStream dataOutput) throws IOException {
        super.save(dataOutput);
        dataOutput.writeBoolean(flipped);
    }

    public final void load(DataInputStream dataInput, byte version) throws IOException {
        super.load(dataInput, version);
        flipped = dataInput.readBoolean();
    }
}
