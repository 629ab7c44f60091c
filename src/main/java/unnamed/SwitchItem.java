package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SwitchItem extends Actor implements Toggleable {
    private boolean flipped = false;

    public SwitchItem(GameMap map, byte tx, byte ty) {
        super(EffectFactory.typeSwitchItem, map, tx, ty, (byte) 2, (byte) 1);
        this.needsBuild = true;
    }

    @Override
    protected final void buildItems() {
        if (this.parts.length == 0) {
            this.parts = new Character[2];
        }
        if (this.flipped) {
            this.variant = (byte) 1;
            this.partCount = 2;
            resetParts();
            this.parts[0] = new Character(this.map, this.tileX, this.tileY, "universal_karaoke.bin", 2, 2, 0, -12);
            this.parts[1] = new Character(this.map, this.tileX, (byte) (this.tileY + 1), "universal_karaoke.bin", 2, 1, 0, -12);
            this.parts[0].mode = 25;
            this.parts[1].mode = 19;
        } else {
            this.variant = (byte) 2;
            this.partCount = 1;
            resetParts();
            this.parts[0] = new Character(this.map, this.tileX, this.tileY, "universal_karaoke.bin", 0, 2, 0, -12);
            this.parts[1] = new Character(this.map, (byte) (this.tileX + 1), this.tileY, "universal_karaoke.bin", 0, 1, 0, -12);
            this.parts[0].mode = 22;
            this.parts[1].mode = 19;
        }
        if (!this.colored) {
            this.parts[0].kind = Colors.uncolored;
            this.parts[1].kind = Colors.uncolored;
        }
        finishBuild();
    }

    @Override
    public final void toggle() {
        clearSprites();
        this.flipped = !this.flipped;
        refresh();
    }

    @Override
    public final void writeState(DataOutputStream stream) throws IOException {
        super.writeState(stream);
        stream.writeBoolean(this.flipped);
    }

    @Override
    public final void readState(DataInputStream stream, byte saveVersion) throws IOException {
        super.readState(stream, saveVersion);
        this.flipped = stream.readBoolean();
    }

    @Override
    public final void update(long delta) {
    }
}
