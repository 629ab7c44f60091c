package unnamed;

public final class DecorBlock extends Actor {

	public DecorBlock(GameMap gameMap, byte startCol, byte startRow) {
		super(BlockType.typeCodeH, gameMap, startCol, startRow, (byte) 2,
				(byte) 2);
		this.wide = true;
	}

	protected final void buildCells() {
		if (this.cells.length == 0) {
			this.cells = new Cell[4];
		}

		this.cells[0] = new Cell(this.map, this.col, this.row,
				Strings.names[this.blockType.nameIndex], 0, 1, 0, -12);

		this.cells[1] = new Cell(this.map, (byte) (this.col + 1), this.row,
				Strings.names[this.blockType.nameIndex], 2, 1, 0, -12);

		this.cells[2] = new Cell(this.map, this.col, (byte) (this.row + 1),
				Strings.names[this.blockType.nameIndex], 0, 1, 0, -12);

		this.cells[3] = new Cell(this.map, (byte) (this.col + 1),
				(byte) (this.row + 1), Strings.names[this.blockType.nameIndex],
				0, 0, 0, -12);
		
		if (!this.lit) {
			this.cells[0].kind = Colors.DARK;
			this.cells[0].mode = 29;
			
			this.cells[1].kind = Colors.DARK;
			this.cells[1].mode = 27;
			
			this.cells[2].kind = Colors.DARK;
			this.cells[2].mode = 23;
		}

		this.refresh();
	}

	public final void update(long delta) {
		// Static decoration; nothing to update.
	}

}
