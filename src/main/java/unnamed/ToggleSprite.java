/*
 * Places a one-cell actor whose single sprite is taken from the current level's boulder sprite
 * file. The frame is chosen by the actor's type, and the fifth constructor argument is 2 when
 * toggled and 0 when not. toggle flips that flag between removing the actor from the board and
 * placing it again. The flag is saved after the base actor data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToggleSprite extends Actor implements Toggleable {
    private boolean toggled = false;

    public ToggleSprite(byte type, GameMap map, byte col, byte row) {
        super(type, map, col, row, (byte) 1, (byte) 1);
    }

    protected final void buildSprites() {
        if (parts.length == 0) {
            parts = new Character[1];
        }
        // Types M through Q map to frames 1 to 5, and any other type gets frame 6.
        if (type == EffectFactory.TYPE_TOGGLE_SPRITE_M) {
            parts[0] = new Character(id, x, y, Strings.boulderSpriteFiles[map.level], toggled ? 2 : 0, 1, 0, -12);
        } else if (type == EffectFactory.TYPE_TOGGLE_SPRITE_N) {
            parts[0] = new Character(id, x, y, Strings.boulderSpriteFiles[map.level], toggled ? 2 : 0, 2, 0, -12);
        } else if (type == EffectFactory.TYPE_TOGGLE_SPRITE_O) {
            parts[0] = new Character(id, x, y, Strings.boulderSpriteFiles[map.level], toggled ? 2 : 0, 3, 0, -12);
        } else if (type == EffectFactory.TYPE_TOGGLE_SPRITE_P) {
            parts[0] = new Character(id, x, y, Strings.boulderSpriteFiles[map.level], toggled ? 2 : 0, 4, 0, -12);
        } else if (type == EffectFactory.TYPE_TOGGLE_SPRITE_Q) {
            parts[0] = new Character(id, x, y, Strings.boulderSpriteFiles[map.level], toggled ? 2 : 0, 5, 0, -12);
        } else {
            parts[0] = new Character(id, x, y, Strings.boulderSpriteFiles[map.level], toggled ? 2 : 0, 6, 0, -12);
        }
        updateCellFlags();
    }

    public final void toggle() {
        removeFromBoard();
        // The flag changes only while the actor is off the board.
        toggled = !toggled;
        placeOnBoard();
    }

    public final void update(long elapsed) {
    }

    public final void save(DataOutputStream out) throws IOException {
        super.save(out);
        // Written after the base data, which is the same order load reads it in.
        out.writeBoolean(toggled);
    }

    public final void load(DataInputStream in, byte version) throws IOException {
        super.load(in, version);
        toggled = in.readBoolean();
    }
}
