/*
 * Static 3 by 3 fountain decoration: the constructor passes a 3 by 3 footprint to the Actor base,
 * and buildSprites creates nine Character parts from jungle_fountain.bin row by row, so part index
 * equals row times 3 plus column relative to the top-left cell at (x, y). After the parts exist
 * they are tagged with the fountain kind unless broken, and updateCellFlags is called last, after
 * all nine parts and kinds are set; update does nothing.
 */
package unnamed;

public final class JungleFountain extends Actor {

	public JungleFountain(GameMap gameMap, byte startCol, byte startRow) {
		super(EffectFactory.TYPE_JUNGLE_FOUNTAIN, gameMap, startCol, startRow, (byte) 3,
				(byte) 3);
		this.marked = true;
	}

	protected final void buildSprites() {
		// Nine slots are allocated only while the array is empty; a rebuild replaces the entries
		// in the existing array.
		if (this.parts.length == 0) {
			this.parts = new Character[9];
		}
		// Example: with x = 4 and y = 7, part 5 (row 1, column 2) lands at column 6, row 8; sums
		// are cast back to byte, so the footprint must fit in byte range.
		this.parts[0] = new Character(this.id, this.x, this.y,
				"jungle_fountain.bin", 0, 1, 0, -12);

		this.parts[1] = new Character(this.id, (byte) (this.x + 1), this.y,
				"jungle_fountain.bin", 0, 1, 0, -12);

		this.parts[2] = new Character(this.id, (byte) (this.x + 2), this.y,
				"jungle_fountain.bin", 0, 1, 0, -12);

		this.parts[3] = new Character(this.id, this.x, (byte) (this.y + 1),
				"jungle_fountain.bin", 0, 1, 0, -12);

		// The central cell is the only one using 0 for this argument.
		this.parts[4] = new Character(this.id, (byte) (this.x + 1),
				(byte) (this.y + 1), "jungle_fountain.bin", 0, 0, 0, -12);
		
		this.parts[5] = new Character(this.id, (byte) (this.x + 2),
				(byte) (this.y + 1), "jungle_fountain.bin", 0, 1, 0, -12);

		this.parts[6] = new Character(this.id, this.x, (byte) (this.y + 2),
				"jungle_fountain.bin", 0, 1, 0, -12);

		this.parts[7] = new Character(this.id, (byte) (this.x + 1),
				(byte) (this.y + 2), "jungle_fountain.bin", 0, 1, 0, -12);

		this.parts[8] = new Character(this.id, (byte) (this.x + 2),
				(byte) (this.y + 2), "jungle_fountain.bin", 0, 1, 0, -12);
		
		// Unless broken, every cell except the central one gets the KIND_JUNGLE_FOUNTAIN kind.
        if (!this.broken)
        {
                this.parts[0].kind = Colors.KIND_JUNGLE_FOUNTAIN;
                this.parts[1].kind = Colors.KIND_JUNGLE_FOUNTAIN;
                this.parts[2].kind = Colors.KIND_JUNGLE_FOUNTAIN;
                this.parts[3].kind = Colors.KIND_JUNGLE_FOUNTAIN;
                this.parts[5].kind = Colors.KIND_JUNGLE_FOUNTAIN;
                this.parts[6].kind = Colors.KIND_JUNGLE_FOUNTAIN;
                this.parts[7].kind = Colors.KIND_JUNGLE_FOUNTAIN;
                this.parts[8].kind = Colors.KIND_JUNGLE_FOUNTAIN;
        }
		

		// Runs after every part and kind is assigned.
		this.updateCellFlags();
	}

	public final void update(long delta) {
		// Static decoration; nothing to update.
	}
	
	
}
