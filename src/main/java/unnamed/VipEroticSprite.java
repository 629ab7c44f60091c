package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class VipEroticSprite extends Actor implements Toggleable {
    private boolean toggled = false;
    public int level = 0;

    public VipEroticSprite(GameMap map, byte col, byte row) {
        super(EffectFactory.vipEroticType, map, col, row, (byte) 1, (byte) 1);
        centered = true;
    }

    protected final void buildSprites() {
        if (characters.length == 0) {
            characters = new Character[1];
        }
        if (toggled) {
            characters[0] = new Character(view, row, col, "universal_vip_erotic.bin", 2, 0, 0, -12);
            characters[0].mode = 27;
        } else {
            characters[0] = new Character(view, row, col, "universal_vip_erotic.bin", 0, 0, 0, -12);
            characters[0].mode = 23;
        }
        if (!locked) {
            characters[0].kind = Colors.COLOR_VIP;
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

    public final String getLabel() {
        return Strings.vipNames[map.levelIndex];
    }

    public final void setLevel(int value) {
        level = value;
        StatsTracker.markCleared(map.levelIndex);
    }

    public final void save(DataOutputStream out) throws IOException {
        super.save(out);
        out.writeInt(level);
        out.writeBoolean(toggled);
    }

    public final void load(DataInputStream in, byte version) throws IOException {
        super.load(in, version);
        level = in.readInt();
        toggled = in.readBoolean();
    }
}
