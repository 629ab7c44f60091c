/*
 * Map actor covering a 3x3 block of cells, drawn as nine parts whose sprite file depends on the
 * map level. buildSprites creates one Character per cell in row order, tags six of them with the
 * tile-block kind unless the block is broken, then refreshes cell flags; update does nothing.
 */
package unnamed;

public final class TileBlock extends Actor
{
	public TileBlock(GameMap map, byte col, byte row)
	{
		super(EffectFactory.TYPE_TILE_BLOCK, map, col, row, (byte)3, (byte)3);
		marked = true;
	}
	
	protected final void buildSprites()
	{
		// The nine-slot array is allocated only when empty; on later calls its slots are
		// overwritten.
		if (parts.length == 0)
			parts = new Character[9];
		
		parts[0] = new Character(id, x, y, Strings.tileBlockSpriteFiles[map.level], 0, 1, 0, -12);
		parts[1] = new Character(id, (byte)(x + 1), y, Strings.tileBlockSpriteFiles[map.level], 0, 1, 0, -12);
		parts[2] = new Character(id, (byte)(x + 2), y, Strings.tileBlockSpriteFiles[map.level], 0, 0, 0, -12);
		
		parts[3] = new Character(id, x, (byte)(y + 1), Strings.tileBlockSpriteFiles[map.level], 0, 1, 0, -12);
		parts[4] = new Character(id, (byte)(x + 1), (byte)(y + 1), Strings.tileBlockSpriteFiles[map.level], 0, 2, 0, -12);
		parts[5] = new Character(id, (byte)(x + 2), (byte)(y + 1), Strings.tileBlockSpriteFiles[map.level], 0, 1, 0, -12);
		
		parts[6] = new Character(id, x, (byte)(y + 2), Strings.tileBlockSpriteFiles[map.level], 0, 0, 0, -12);
		parts[7] = new Character(id, (byte)(x + 1), (byte)(y + 2), Strings.tileBlockSpriteFiles[map.level], 0, 1, 0, -12);
		parts[8] = new Character(id, (byte)(x + 2), (byte)(y + 2), Strings.tileBlockSpriteFiles[map.level], 0, 1, 0, -12);
		
		// Cells 2, 4 and 6 never get the kind, and once broken none do.
		if (!broken)
		{
			parts[0].kind = Colors.KIND_TILE_BLOCK;
			parts[1].kind = Colors.KIND_TILE_BLOCK;
			parts[3].kind = Colors.KIND_TILE_BLOCK;
			parts[5].kind = Colors.KIND_TILE_BLOCK;
			parts[7].kind = Colors.KIND_TILE_BLOCK;
			parts[8].kind = Colors.KIND_TILE_BLOCK;
		}
		updateCellFlags();
	}

	public final void update(long time)
	{}
}
