package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AnimatedFixture extends Actor {
    private BaseStage animation = null;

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
        if (!this.placing) {
            if (this.animation == null) {
                this.animation = new AnimationTimer(this, this.map);
                ((AnimationTimer)this.animation).onStart();
            }

            this.animation.update(delta);
            if (this.animation.isDone()) {
                if (this.animation instanceof RandomDelegatingEvent) {
                    this.animation = new AnimationTimer(this, this.map);
                    ((AnimationTimer)this.animation).onStart();
                } else {
                    this.animation = new RandomDelegatingEvent(this, this.map);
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
        if (this.animation == null) {
            stream.writeBoolean(false);
        } else {
            stream.writeBoolean(true);
            stream.writeByte(this.animation.typeId);
            this.animation.save(stream);
        }
    }

    public final void load(DataInputStream stream, byte version) throws IOException {
        super.load(stream, version);
        boolean hasAnimation;
        if (hasAnimation = stream.readBoolean()) {
            this.animation = BuildingType.create(stream.readByte(), this.map, this);
            this.animation.load(stream, version);
        } else {
            this.animation = null;
        }

    }
}
