package unnamed;

public final class TileBlock extends Actor
{
	public TileBlock(GameMap map, byte col, byte row)
	{
		super(EffectFactory.typeCodeU, map, col, row, (byte)3, (byte)3);
		solid = true;
	}
	
	protected final void buildParts()
	{
		if (cells.length == 0)
			cells = new Character[9];
		
		cells[0] = new Character(map, col, row, Strings.frames[context.variant], 0, 1, 0, -12);
		cells[1] = new Character(map, (byte)(col + 1), row, Strings.frames[context.variant], 0, 1, 0, -12);
		cells[2] = new Character(map, (byte)(col + 2), row, Strings.frames[context.variant], 0, 0, 0, -12);
		
		cells[3] = new Character(map, col, (byte)(row + 1), Strings.frames[context.variant], 0, 1, 0, -12);
		cells[4] = new Character(map, (byte)(col + 1), (byte)(row + 1), Strings.frames[context.variant], 0, 2, 0, -12);
		cells[5] = new Character(map, (byte)(col + 2), (byte)(row + 1), Strings.frames[context.variant], 0, 1, 0, -12);
		
		cells[6] = new Character(map, col, (byte)(row + 2), Strings.frames[context.variant], 0, 0, 0, -12);
		cells[7] = new Character(map, (byte)(col + 1), (byte)(row + 2), Strings.frames[context.variant], 0, 1, 0, -12);
		cells[8] = new Character(map, (byte)(col + 2), (byte)(row + 2), Strings.frames[context.variant], 0, 1, 0, -12);
		
		if (!lit)
		{
			cells[0].kind = Colors.shadowColor;
			cells[1].kind = Colors.shadowColor;
			cells[3].kind = Colors.shadowColor;
			cells[5].kind = Colors.shadowColor;
			cells[7].kind = Colors.shadowColor;
			cells[8].kind = Colors.shadowColor;
		}
		refresh();
	}

	public final void tick(long time)
	{}
}
