/*
 * One-cell actor that cycles between two behaviours, a TimedEvent and a RandomDelegatingEvent,
 * each replacing the other when it reports done. The first one is created on the first update
 * outside placement. save and load persist the current behaviour as a presence flag, its type id
 * and its own state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ClearBlock extends Actor {

    private BaseStage activity = null;

    public ClearBlock(GameMap map, byte col, byte row) {
        super(EffectFactory.TYPE_CLEAR_BLOCK, map, col, row, (byte) 1, (byte) 1);
    }

    protected final void buildSprites() {
        if (parts.length == 0) {
            parts = new Character[1];
        }

        parts[0] = new Character(id, x, y, "universal_clean.bin", 0, 0, 0, 0);
        parts[0].state = 16;
        parts[0].kind = -2;
    }

    public final void update(long delta) {
        // Nothing runs while the actor is being placed.
        if (placing) {
            return;
        }

        if (activity == null) {
            activity = new TimedEvent(this, this.map);
        }

        activity.update(delta);
        if (activity.isDone()) {
            if (activity instanceof TimedEvent) {
                activity = new RandomDelegatingEvent(this, this.map);
            } else {
                activity = new TimedEvent(this, this.map);
            }
        }
    }

    public final void demolish() {
        removeFromBoard();
        map.removeActor(this);
    }

    public final void save(DataOutputStream dos) throws IOException {
        super.save(dos);
        if (activity == null) {
            dos.writeBoolean(false);
            return;
        }

        dos.writeBoolean(true);
        dos.writeByte(activity.typeId);
        activity.save(dos);
    }

    public final void load(DataInputStream dis, byte version) throws IOException {
        super.load(dis, version);
        if (dis.readBoolean()) {
            // Reads in the order save writes: the flag, then the type id from which
            // BuildingType.create rebuilds the behaviour, then that behaviour's own state.
            activity = BuildingType.create(dis.readByte(), map, this);
            activity.load(dis, version);
            return;
        }

        activity = null;
    }
}
