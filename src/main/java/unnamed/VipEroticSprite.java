/*
 * Places a one-cell actor with two looks, chosen by toggled: argument 2 with mode 27, or argument
 * 0 with mode 23. The actor gets its kind only when not broken. The public level value is saved
 * before the toggle flag. setLevel also tells StatsTracker that the current map level is cleared.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class VipEroticSprite extends Actor implements Toggleable {
    private boolean toggled = false;
    public int level = 0;

    public VipEroticSprite(GameMap map, byte col, byte row) {
        super(EffectFactory.TYPE_VIP_EROTIC_SPRITE, map, col, row, (byte) 1, (byte) 1);
        marked = true;
    }

    protected final void buildSprites() {
        if (parts.length == 0) {
            parts = new Character[1];
        }
        if (toggled) {
            parts[0] = new Character(id, x, y, "universal_vip_erotic.bin", 2, 0, 0, -12);
            parts[0].mode = 27;
        } else {
            parts[0] = new Character(id, x, y, "universal_vip_erotic.bin", 0, 0, 0, -12);
            parts[0].mode = 23;
        }
        if (!broken) {
            parts[0].kind = Colors.KIND_VIP_EROTIC_SPRITE;
        }
        updateCellFlags();
    }

    public final void toggle() {
        removeFromBoard();
        toggled = !toggled;
        placeOnBoard();
    }

    public final void update(long elapsed) {
    }

    public final String getPicturesFile() {
        return Strings.vipPictureFiles[map.level];
    }

    public final void setLevel(int value) {
        // Every call marks the map level as cleared, whatever value is passed.
        level = value;
        StatsTracker.markCleared(map.level);
    }

    public final void save(DataOutputStream out) throws IOException {
        super.save(out);
        // The order is level, then toggled, and load must read them back the same way.
        out.writeInt(level);
        out.writeBoolean(toggled);
    }

    public final void load(DataInputStream in, byte version) throws IOException {
        super.load(in, version);
        level = in.readInt();
        toggled = in.readBoolean();
    }
}
