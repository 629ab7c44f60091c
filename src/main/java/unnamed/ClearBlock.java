package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ClearBlock extends Actor {

    private BaseStage addon = null;

    public ClearBlock(GameMap map, byte col, byte row) {
        super(EffectFactory.typeCodeK, map, col, row, (byte) 1, (byte) 1);
    }

    protected final void buildParts() {
        if (characters.length == 0) {
            characters = new Character[1];
        }

        characters[0] = new Character(slot, col, row, "universal_clean.bin", 0, 0, 0, 0);
        characters[0].state = 16;
        characters[0].kind = -2;
    }

    public final void tick(long delta) {
        if (finished) {
            return;
        }

        if (addon == null) {
            addon = new TimedEvent(this, this.map);
        }

        addon.update(delta);
        if (addon.isDone()) {
            if (addon instanceof TimedEvent) {
                addon = new RandomDelegatingEvent(this, this.map);
            } else {
                addon = new TimedEvent(this, this.map);
            }
        }
    }

    public final void dismiss() {
        clearParts();
        map.remove(this);
    }

    public final void save(DataOutputStream dos) throws IOException {
        super.save(dos);
        if (addon == null) {
            dos.writeBoolean(false);
            return;
        }

        dos.writeBoolean(true);
        dos.writeByte(addon.typeId);
        addon.save(dos);
    }

    public final void load(DataInputStream dis, byte version) throws IOException {
        super.load(dis, version);
        if (dis.readBoolean()) {
            byte t = dis.readByte();
            addon = BuildingType.create(t, map, this);
            addon.load(dis, version);
            return;
        }

        addon = null;
    }
}
