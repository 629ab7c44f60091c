package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DoubleSprite extends Actor implements Toggleable {
    private boolean flipped = false;

    public DoubleSprite(GameMap map, byte x, byte y) {
        super(EffectFactory.typeCodeJ, map, x, y, (byte)2, (byte)1);
    }

    protected final void buildSprites() {
        if (sprites.length == 0) {
            sprites = new Character[2];
        }
        if (flipped) {
            stateCount = 1;
            layerCount = 2;
            updateLayout();
            sprites[0] = new Character(loader, posX, posY, Strings.doubleSpriteFiles[map.difficulty], 2, 0, 0, -12);
            sprites[1] = new Character(loader, posX, (byte)(posY + 1), Strings.doubleSpriteFiles[map.difficulty], 2, 1, 0, -12);
            sprites[0].mode = 27;
            sprites[1].mode = 27;
        } else {
            stateCount = 2;
            layerCount = 1;
            updateLayout();
            sprites[0] = new Character(loader, posX, posY, Strings.doubleSpriteFiles[map.difficulty], 0, 0, 0, -12);
            sprites[1] = new Character(loader, (byte)(posX + 1), posY, Strings.doubleSpriteFiles[map.difficulty], 0, 1, 0, -12);
            sprites[0].mode = 23;
            sprites[1].mode = 23;
        }
        sprites[0].kind = Colors.DEFAULT;
        sprites[1].kind = Colors.DEFAULT;
        requestRepaint();
    }

    public final void toggle() {
        detach();
        flipped = !flipped;
        attach();
    }

    public final void update(long time) {
    }

    public final void save(DataOutputStream dataOutput) throws IOException {
        super.save(dataOutput);
        dataOutput.writeBoolean(flipped);
    }

    public final void load(DataInputStream dataInput, byte version) throws IOException {
        super.load(dataInput, version);
        flipped = dataInput.readBoolean();
    }
}
