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
        if (characters.length == 0) {
            characters = new Character[1];
        }
        if (type == EffectFactory.blockType1) {
            characters[0] = new Character(view, row, col, Strings.blockImages[map.levelIndex], toggled ? 2 : 0, 1, 0, -12);
        } else if (type == EffectFactory.blockType2) {
            characters[0] = new Character(view, row, col, Strings.blockImages[map.levelIndex], toggled ? 2 : 0, 2, 0, -12);
        } else if (type == EffectFactory.blockType3) {
            characters[0] = new Character(view, row, col, Strings.blockImages[map.levelIndex], toggled ? 2 : 0, 3, 0, -12);
        } else if (type == EffectFactory.blockType4) {
            characters[0] = new Character(view, row, col, Strings.blockImages[map.levelIndex], toggled ? 2 : 0, 4, 0, -12);
        } else if (type == EffectFactory.blockType5) {
            characters[0] = new Character(view, row, col, Strings.blockImages[map.levelIndex], toggled ? 2 : 0, 5, 0, -12);
        } else {
            characters[0] = new Character(view, row, col, Strings.blockImages[map.levelIndex], toggled ? 2 : 0, 6, 0, -12);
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

    public final void save(DataOutputStream out) throws IOException {
        super.save(out);
        out.writeBoolean(toggled);
    }

    public final void load(DataInputStream in, byte version) throws IOException {
        super.load(in, version);
        toggled = in.readBoolean();
    }
}
