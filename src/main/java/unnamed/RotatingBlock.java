/*
 * A 3 by 3 board actor whose single flag, flipped, chooses between two sprite layouts; toggle
 * swaps the layout while the block is off the board. buildSprites lays out nine Character parts
 * from the current level's sprite file. save and load carry flipped after the base actor state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RotatingBlock extends Actor implements Toggleable
{
	/**
	 * Selects the transposed layout in buildSprites; changed by toggle and persisted by save.
	 */
	private boolean flipped = false;
	
	public RotatingBlock (GameMap world, byte x, byte y)
	{
		super(EffectFactory.TYPE_ROTATING_BLOCK, world, x, y, (byte) 3, (byte) 3);
		marked = true;
	}
	
	protected final void buildSprites()
	{
		// The parts array is created once with nine slots and refilled on every rebuild.
		if (parts.length == 0) parts = new Character[9];
		// The flipped layout lays the frames down columns with fifth argument 2: frames 3, 4, 5 in
		// column x, 0, 1, 6 in column x+1, and 8 in column x+2. The unflipped layout puts the same
		// frames across rows with fifth argument 0.
		if (flipped)
		{
			parts[0] = new Character
			(
				id, x, y, Strings.blockSpriteFiles[map.level], 2, 3, 0, -12
			);
			parts[1] = new Character
			(
				id, x, (byte) (y + 1), Strings.blockSpriteFiles[map.level], 2, 4, 0, -12
			);
			parts[2] = new Character
			(
				id, x, (byte) (y + 2), Strings.blockSpriteFiles[map.level], 2, 5, 0, -12
			);
			
			parts[3] = new Character(id, (byte) (x + 1), y, Strings.blockSpriteFiles[map.level], 2, 0, 0, -12);
			parts[4] = new Character(id, (byte) (x + 1), (byte) (y + 1), Strings.blockSpriteFiles[map.level], 2, 1, 0, -12);
			parts[5] = new Character(id, (byte) (x + 1), (byte) (y + 2), Strings.blockSpriteFiles[map.level], 2, 6, 0, -12);
			
			parts[6] = new Character(id, (byte) (x + 2), y, Strings.blockSpriteFiles[map.level], 2, 8, 0, -12);
			parts[7] = new Character(id, (byte) (x + 2), (byte) (y + 1), Strings.blockSpriteFiles[map.level], 2, 8, 0, -12);
			parts[8] = new Character(id, (byte) (x + 2), (byte) (y + 2), Strings.blockSpriteFiles[map.level], 2, 8, 0, -12);
		}
		else
		{
			parts[0] = new Character(id, x, y, Strings.blockSpriteFiles[map.level], 0, 3, 0, -12);
			parts[1] = new Character(id, (byte) (x + 1), y, Strings.blockSpriteFiles[map.level], 0, 4, 0, -12);
			parts[2] = new Character(id, (byte) (x + 2), y, Strings.blockSpriteFiles[map.level], 0, 5, 0, -12);
			
			parts[3] = new Character(id, x, (byte) (y + 1), Strings.blockSpriteFiles[map.level], 0, 0, 0, -12);
			parts[4] = new Character(id, (byte) (x + 1), (byte) (y + 1), Strings.blockSpriteFiles[map.level], 0, 1, 0, -12);
			parts[5] = new Character(id, (byte) (x + 2), (byte) (y + 1), Strings.blockSpriteFiles[map.level], 0, 6, 0, -12);
			
			parts[6] = new Character(id, x, (byte) (y + 2), Strings.blockSpriteFiles[map.level], 0, 8, 0, -12);
			parts[7] = new Character(id, (byte) (x + 1), (byte) (y + 2), Strings.blockSpriteFiles[map.level], 0, 8, 0, -12);
			parts[8] = new Character(id, (byte) (x + 2), (byte) (y + 2), Strings.blockSpriteFiles[map.level], 0, 8, 0, -12);
		}
		
		// While the block is not broken, parts 6 to 8, the three frame-8 parts, get
		// KIND_ROTATING_BLOCK in either layout.
		if (broken == false)
		{
			parts[6].kind = Colors.KIND_ROTATING_BLOCK;
			parts[7].kind = Colors.KIND_ROTATING_BLOCK;
			parts[8].kind = Colors.KIND_ROTATING_BLOCK;
		}
		
		updateCellFlags();
	}
	
	public final void update (long time)
	{
		
	}
	
	public final void toggle()
	{
		// The block leaves the board before flipped changes and is placed again afterwards, so
		// each board call sees the layout it belongs to.
		removeFromBoard();
		flipped = !flipped;
		placeOnBoard();
	}
	
	public final void save (DataOutputStream out) throws IOException
	{
		super.save(out);
		// Written after the base state, so load must read it in the same position.
		out.writeBoolean(flipped);
	}
	
	public final void load (DataInputStream in, byte version) throws IOException
	{
		super.load(in, version);
		flipped = in.readBoolean();
	}
}
