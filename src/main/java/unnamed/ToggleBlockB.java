package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToggleBlockB extends Actor implements Toggleable {

    private boolean flipped = false;

    public ToggleBlockB(GameMap map, byte col, byte row) {
        super(EffectFactory.typeCodeE, map, col, row, (byte)2, (byte)3);
        blocking = true;
    }

    protected final void buildParts() {
        if (characters.length == 0) {
            characters = new Character[6];
        }

        if (flipped) {
            mode = 3;
            variant = 2;
            prepareParts();
            characters[0]=new Character(slot,col,row,Strings.names[map.themeIndex],2,3,0,-12);
            characters[1]=new Character(slot,col,(byte)(row+1),Strings.names[map.themeIndex],2,5,0,-12);
            characters[2]=new Character(slot,(byte)(col+1),row,Strings.names[map.themeIndex],2,0,0,-12);
            characters[3]=new Character(slot,(byte)(col+1),(byte)(row+1),Strings.names[map.themeIndex],2,2,0,-12);
            characters[4]=new Character(slot,(byte)(col+2),row,Strings.names[map.themeIndex],2,8,0,-12);
            characters[5]=new Character(slot,(byte)(col+2),(byte)(row+1),Strings.names[map.themeIndex],2,8,0,-12);
        } else {
            super.mode = 2;
            variant = 3;
            prepareParts();
            characters[0]=new Character(slot,col,row,Strings.names[map.themeIndex],0,3,0,-12);
            characters[1]=new Character(slot,(byte)(col+1),row,Strings.names[map.themeIndex],0,5,0,-12);
            characters[2]=new Character(slot,col,(byte)(row+1),Strings.names[map.themeIndex],0,0,0,-12);
            characters[3]=new Character(slot,(byte)(col+1),(byte)(row+1),Strings.names[map.themeIndex],0,2,0,-12);
            characters[4]=new Character(slot,col,(byte)(row+2),Strings.names[map.themeIndex],0,8,0,-12);
            characters[5]=new Character(slot,(byte)(col+1),(byte)(row+2),Strings.names[map.themeIndex],0,8,0,-12);
        }

        if (!enabled) {
            characters[4].kind = Colors.d;
            characters[5].kind = Colors.d;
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
