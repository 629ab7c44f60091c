package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToggleBlockA extends Actor implements Toggleable {

    private boolean flipped = false;

    public ToggleBlockA(GameMap map, byte col, byte row) {
        super(EffectFactory.typeCodeUpperA, map, col, row, (byte) 1, (byte) 1);
        blocking = true;
    }

    protected final void buildParts() {
        if (characters.length == 0) {
            characters = new Character[1];
        }

        if (flipped) {
            characters[0] = new Character(slot, col, row, "universal_karaoke.bin", 2, 0, 0, -12);
            characters[0].mode = 17;
        } else {
            characters[0] = new Character(slot, col, row, "universal_karaoke.bin", 0, 0, 0, -12);
            characters[0].mode = 18;
        }

        if (!enabled) {
            characters[0].kind = Colors.y;
        }

        placeParts();
    }

    public final void toggle() {
        clearParts();
        flipped = !flipped;
        rebuild();
    }

    public final void tick(long delta) {
    }

    public final void save(DataOutputStream dos) throws IOException {
        super.save(dos);
        dos.writeBoolean(flipped);
    }

    public final void load(DataInputStream dis, byte version) throws IOException {
        super.load(dis, version);
        flipped = dis.readBoolean();
    }
}
