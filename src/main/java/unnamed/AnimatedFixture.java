/*
 * A single-tile animated fixture that, once placed, keeps cycling between an AnimationTimer and a
 * RandomDelegatingEvent, swapping whenever the current one reports done. The current activity is
 * saved with a presence flag and a type byte, so that load can rebuild it through
 * BuildingType.create before the activity restores its own state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AnimatedFixture extends Actor {
    private BaseStage activity = null;

    public AnimatedFixture(GameMap map, byte column, byte row) {
        super(EffectFactory.TYPE_ANIMATED_FIXTURE, map, column, row, (byte)1, (byte)1);
    }

    protected final void buildSprites() {
        if (this.parts.length == 0) {
            this.parts = new Character[1];
        }

        this.parts[0] = new Character(this.id, this.x, this.y, Strings.animatedFixtureSpriteFiles[this.map.level], 0, 0, 0, 0);
        this.parts[0].state = 16;
        this.parts[0].kind = -2;
    }

    public final void update(long delta) {
        // Nothing runs while the fixture is still being placed, and the first update after that
        // creates and starts a timer.
        if (!this.placing) {
            if (this.activity == null) {
                this.activity = new AnimationTimer(this, this.map);
                this.activity.onStart();
            }

            this.activity.update(delta);
            if (this.activity.isDone()) {
                if (this.activity instanceof RandomDelegatingEvent) {
                    this.activity = new AnimationTimer(this, this.map);
                    this.activity.onStart();
                } else {
                    // Unlike the timer, the random event is not given an onStart call here.
                    this.activity = new RandomDelegatingEvent(this, this.map);
                }
            }

        }
    }

    public final void demolish() {
        this.removeFromBoard();
        this.map.removeActor(this);
    }

    public final void save(DataOutputStream stream) throws IOException {
        super.save(stream);
        if (this.activity == null) {
            stream.writeBoolean(false);
        } else {
            stream.writeBoolean(true);
            stream.writeByte(this.activity.typeId);
            this.activity.save(stream);
        }
    }

    /**
     * Reads in the order save writes: the flag, the type byte, then the activity's own data.
     */
    public final void load(DataInputStream stream, byte version) throws IOException {
        super.load(stream, version);
        if (stream.readBoolean()) {
            this.activity = BuildingType.create(stream.readByte(), this.map, this);
            this.activity.load(stream, version);
        } else {
            this.activity = null;
        }

    }
}
