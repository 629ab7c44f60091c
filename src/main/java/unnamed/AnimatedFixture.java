package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AnimatedFixture extends Actor {
    private BaseStage animation = null;

    public AnimatedFixture(GameMap map, byte column, byte row) {
        super(EffectFactory.animatedFixtureType, map, column, row, (byte)1, (byte)1);
    }

    protected final void buildSprites() {
        if (this.sprites.length == 0) {
            this.sprites = new Character[1];
        }

        this.sprites[0] = new Character(this.map, this.column, this.row, Strings.animationFiles[this.world.levelIndex], 0, 0, 0, 0);
        this.sprites[0].state = 16;
        this.sprites[0].kind = -2;
    }

    public final void update(long delta) {
        if (!this.idle) {
            if (this.animation == null) {
                this.animation = new AnimationTimer(this, this.world);
                ((AnimationTimer)this.animation).start();
            }

            this.animation.update(delta);
            if (this.animation.isDone()) {
                if (this.animation instanceof RandomDelegatingEvent) {
                    this.animation = new AnimationTimer(this, this.world);
                    ((AnimationTimer)this.animation).start();
                } else {
                    this.animation = new RandomDelegatingEvent(this, this.world);
                }
            }

        }
    }

    public final void interact() {
        this.unplace();
        this.world.onInteract(this);
    }

    public final void writeState(DataOutputStream stream) throws IOException {
        super.writeState(stream);
        if (this.animation == null) {
            stream.writeBoolean(false);
        } else {
            stream.writeBoolean(true);
            stream.writeByte(this.animation.typeId);
            this.animation.save(stream);
        }
    }

    public final void readState(DataInputStream stream, byte version) throws IOException {
        super.readState(stream, version);
        boolean hasAnimation;
        if (hasAnimation = stream.readBoolean()) {
            this.animation = BuildingType.create(stream.readByte(), this.world, this);
            this.animation.load(stream, version);
        } else {
            this.animation = null;
        }

    }
}
