/*
 * Six-cell actor whose footprint swaps between 2 wide by 3 high and 3 wide by 2 high when toggled,
 * with toggle taking it off the board around the flip. The flag is saved after the base actor
 * state, and every part's sprite comes from the current level's block file.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToggleBlockB extends Actor implements Toggleable {

    private boolean flipped = false;

    public ToggleBlockB(GameMap map, byte col, byte row) {
        // Starts in the unflipped 2 by 3 shape.
        super(EffectFactory.TYPE_TOGGLE_BLOCK_B, map, col, row, (byte)2, (byte)3);
        marked = true;
    }

    protected final void buildSprites() {
        if (parts.length == 0) {
            parts = new Character[6];
        }

        if (flipped) {
            // The size is set and clampBounds runs before the parts are built, so they use x and y
            // as clampBounds leaves them.
            width = 3;
            height = 2;
            clampBounds();
            // Flipped parts go column by column through x, x+1 and x+2, each with rows y and y+1,
            // so parts 4 and 5 form the third column.
            parts[0]=new Character(id,x,y,Strings.blockSpriteFiles[map.level],2,3,0,-12);
            parts[1]=new Character(id,x,(byte)(y+1),Strings.blockSpriteFiles[map.level],2,5,0,-12);
            parts[2]=new Character(id,(byte)(x+1),y,Strings.blockSpriteFiles[map.level],2,0,0,-12);
            parts[3]=new Character(id,(byte)(x+1),(byte)(y+1),Strings.blockSpriteFiles[map.level],2,2,0,-12);
            parts[4]=new Character(id,(byte)(x+2),y,Strings.blockSpriteFiles[map.level],2,8,0,-12);
            parts[5]=new Character(id,(byte)(x+2),(byte)(y+1),Strings.blockSpriteFiles[map.level],2,8,0,-12);
        } else {
            super.width = 2;
            height = 3;
            clampBounds();
            // Unflipped parts go row by row, so parts 4 and 5 form the bottom row.
            parts[0]=new Character(id,x,y,Strings.blockSpriteFiles[map.level],0,3,0,-12);
            parts[1]=new Character(id,(byte)(x+1),y,Strings.blockSpriteFiles[map.level],0,5,0,-12);
            parts[2]=new Character(id,x,(byte)(y+1),Strings.blockSpriteFiles[map.level],0,0,0,-12);
            parts[3]=new Character(id,(byte)(x+1),(byte)(y+1),Strings.blockSpriteFiles[map.level],0,2,0,-12);
            parts[4]=new Character(id,x,(byte)(y+2),Strings.blockSpriteFiles[map.level],0,8,0,-12);
            parts[5]=new Character(id,(byte)(x+1),(byte)(y+2),Strings.blockSpriteFiles[map.level],0,8,0,-12);
        }

        // Only parts 4 and 5 get the kind, and only while the block is not broken.
        if (!broken) {
            parts[4].kind = Colors.KIND_TOGGLE_BLOCK_B;
            parts[5].kind = Colors.KIND_TOGGLE_BLOCK_B;
        }

        updateCellFlags();
    }

    public final void toggle() {
        removeFromBoard();
        flipped = !flipped;
        placeOnBoard();
    }

    public final void update(long delta) {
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
