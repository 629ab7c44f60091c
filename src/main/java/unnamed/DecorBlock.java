/*
 * Static 2 by 2 map decoration: the constructor passes a 2 by 2 footprint to the Actor base,
 * buildSprites makes one Character per cell from the current level's sprite file, and update does
 * nothing.
 */
package unnamed;

public final class DecorBlock extends Actor {

	public DecorBlock(GameMap gameMap, byte startCol, byte startRow) {
		super(EffectFactory.TYPE_DECOR_BLOCK, gameMap, startCol, startRow, (byte) 2,
				(byte) 2);
		this.marked = true;
	}

	protected final void buildSprites() {
		// The four slots are allocated only while the array is empty, so later rebuilds overwrite
		// the same entries.
		if (this.parts.length == 0) {
			this.parts = new Character[4];
		}

		this.parts[0] = new Character(this.id, this.x, this.y,
				Strings.decorBlockSpriteFiles[this.map.level], 0, 1, 0, -12);

		this.parts[1] = new Character(this.id, (byte) (this.x + 1), this.y,
				Strings.decorBlockSpriteFiles[this.map.level], 2, 1, 0, -12);

		this.parts[2] = new Character(this.id, this.x, (byte) (this.y + 1),
				Strings.decorBlockSpriteFiles[this.map.level], 0, 1, 0, -12);

		this.parts[3] = new Character(this.id, (byte) (this.x + 1),
				(byte) (this.y + 1), Strings.decorBlockSpriteFiles[this.map.level],
				0, 0, 0, -12);
		
		// When not broken, three parts get the decor kind and their own mode values; the
		// bottom-right part keeps its defaults.
		if (!this.broken) {
			this.parts[0].kind = Colors.KIND_DECOR_BLOCK;
			this.parts[0].mode = 29;
			
			this.parts[1].kind = Colors.KIND_DECOR_BLOCK;
			this.parts[1].mode = 27;
			
			this.parts[2].kind = Colors.KIND_DECOR_BLOCK;
			this.parts[2].mode = 23;
		}

		this.updateCellFlags();
	}

	public final void update(long delta) {
		// Static decoration; nothing to update.
	}

}
