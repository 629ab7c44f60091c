/*
 * A three-cell board object that switches between a horizontal row and a vertical column.
 * buildSprites sizes the object to the current orientation and lays out three Character parts from
 * one sprite file along it. toggle takes the object off the board, flips the orientation and
 * places it back. save and load carry the orientation after the base actor's data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//karaoke toggle object, three cells long in a row or in a column
public final class KaraokeToggle extends Actor implements Toggleable {
	
	private boolean flipped;		
	
	public KaraokeToggle(GameMap map, byte x, byte y){
		// Starts as a 3-by-1 row, which matches flipped being false.
		super(EffectFactory.TYPE_KARAOKE_TOGGLE, map, x, y, (byte) 3, (byte) 1);
		flipped = false;
		marked = true;
	}
	
	//builds the three parts, in a column when flipped and in a row otherwise
	protected final void buildSprites(){
		if(parts.length == 0)
			parts = new Character[3];
		if(flipped){
			super.width = 1;
			height = 3;
			clampBounds();
			parts[0] = new Character(id, x, y, "universal_karaoke.bin", 2, 5, 0, -12);
			parts[0].mode = 25;
			parts[1] = new Character(id, x, (byte)(y + 1), "universal_karaoke.bin", 2, 4, 0, -12);
			parts[1].mode = 27;
			parts[2] = new Character(id, x, (byte)(y + 2), "universal_karaoke.bin", 2, 3, 0, -12);
			parts[2].mode = 19;
		} else {
			super.width = 3;
			height = 1;
			clampBounds();
			parts[0] = new Character(id, x, y, "universal_karaoke.bin", 0, 5, 0, -12);
			parts[0].mode = 22;
			parts[1] = new Character(id, (byte)(x + 1), y, "universal_karaoke.bin", 0, 4, 0, -12);
			parts[1].mode = 23;
			parts[2] = new Character(id, (byte)(x + 2), y, "universal_karaoke.bin", 0, 3, 0, -12);
			parts[2].mode = 19;
		}
		if(!broken){		
			parts[0].kind = Colors.KIND_KARAOKE_TOGGLE;
			parts[1].kind = Colors.KIND_KARAOKE_TOGGLE;
			parts[2].kind = Colors.KIND_KARAOKE_TOGGLE;
		}
		updateCellFlags();
	}
	
	public final void toggle(){
		// Removal runs while flipped still holds the old orientation and placement runs after the
		// flip, so each step works on the footprint it should.
		removeFromBoard();
		flipped = !flipped;
		placeOnBoard();
	}	
	
	public final void update(long time){}

	public final void save(DataOutputStream output) throws IOException {
		super.save(output);
		output.writeBoolean(flipped);
	}

	public final void load(DataInputStream input, byte version) throws IOException {
		super.load(input, version);
		flipped = input.readBoolean();		
	}

}
