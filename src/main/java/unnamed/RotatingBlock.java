package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RotatingBlock extends Actor implements Toggleable
{
	private boolean flipped = false;
	
	public RotatingBlock (GameMap world, byte x, byte y)
	{
		super(EffectFactory.typeCodeF, world, x, y, (byte) 3, (byte) 3);
		solid = true;
	}
	
	protected final void buildCells()
	{
		if (cells.length == 0) cells = new Character[9];
		if (flipped)
		{
			cells[0] = new Character
			(
				map, tileX, tileY, Strings.cellImages[world.level], 2, 3, 0, -12
			);
			cells[1] = new Character
			(
				map, tileX, (byte) (tileY + 1), Strings.cellImages[world.level], 2, 4, 0, -12
			);
			cells[2] = new Character
			(
				map, tileX, (byte) (tileY + 2), Strings.cellImages[world.level], 2, 5, 0, -12
			);
			
			cells[3] = new Character(map, (byte) (tileX + 1), tileY, Strings.cellImages[world.level], 2, 0, 0, -12);
			cells[4] = new Character(map, (byte) (tileX + 1), (byte) (tileY + 1), Strings.cellImages[world.level], 2, 1, 0, -12);
			cells[5] = new Character(map, (byte) (tileX + 1), (byte) (tileY + 2), Strings.cellImages[world.level], 2, 6, 0, -12);
			
			cells[6] = new Character(map, (byte) (tileX + 2), tileY, Strings.cellImages[world.level], 2, 8, 0, -12);
			cells[7] = new Character(map, (byte) (tileX + 2), (byte) (tileY + 1), Strings.cellImages[world.level], 2, 8, 0, -12);
			cells[8] = new Character(map, (byte) (tileX + 2), (byte) (tileY + 2), Strings.cellImages[world.level], 2, 8, 0, -12);
		}
		else
		{
			cells[0] = new Character(map, tileX, tileY, Strings.cellImages[world.level], 0, 3, 0, -12);
			cells[1] = new Character(map, (byte) (tileX + 1), tileY, Strings.cellImages[world.level], 0, 4, 0, -12);
			cells[2] = new Character(map, (byte) (tileX + 2), tileY, Strings.cellImages[world.level], 0, 5, 0, -12);
			
			cells[3] = new Character(map, tileX, (byte) (tileY + 1), Strings.cellImages[world.level], 0, 0, 0, -12);
			cells[4] = new Character(map, (byte) (tileX + 1), (byte) (tileY + 1), Strings.cellImages[world.level], 0, 1, 0, -12);
			cells[5] = new Character(map, (byte) (tileX + 2), (byte) (tileY + 1), Strings.cellImages[world.level], 0, 6, 0, -12);
			
			cells[6] = new Character(map, tileX, (byte) (tileY + 2), Strings.cellImages[world.level], 0, 8, 0, -12);
			cells[7] = new Character(map, (byte) (tileX + 1), (byte) (tileY + 2), Strings.cellImages[world.level], 0, 8, 0, -12);
			cells[8] = new Character(map, (byte) (tileX + 2), (byte) (tileY + 2), Strings.cellImages[world.level], 0, 8, 0, -12);
		}
		
		if (interactive == false)
		{
			cells[6].kind = Colors.dimmed;
			cells[7].kind = Colors.dimmed;
			cells[8].kind = Colors.dimmed;
		}
		
		refreshCells();
	}
	
	public final void onTick (long time)
	{
		
	}
	
	public final void toggle()
	{
		detach();
		flipped = !flipped;
		attach();
	}
	
	public final void writeState (DataOutputStream out) throws IOException
	{
		super.writeState(out);
		out.writeBoolean(flipped);
	}
	
	public final void readState (DataInputStream in, byte version) throws IOException
	{
		super.readState(in, version);
		flipped = in.readBoolean();
	}
}
