package unnamed;

public final class JungleFountain extends Actor {

	public JungleFountain(GameMap gameMap, byte startCol, byte startRow) {
		super(BlockType.typeCodeUpperP, gameMap, startCol, startRow, (byte) 3,
				(byte) 3);
		this.wide = true;
	}

	protected final void buildCells() {
		if (this.cells.length == 0) {
			this.cells = new Cell[9];
		}
		this.cells[0] = new Cell(this.map, this.col, this.row,
				"jungle_fountain.bin", 0, 1, 0, -12);

		this.cells[1] = new Cell(this.map, (byte) (this.col + 1), this.row,
				"jungle_fountain.bin", 0, 1, 0, -12);

		this.cells[2] = new Cell(this.map, (byte) (this.col + 2), this.row,
				"jungle_fountain.bin", 0, 1, 0, -12);

		this.cells[3] = new Cell(this.map, this.col, (byte) (this.row + 1),
				"jungle_fountain.bin", 0, 1, 0, -12);

		// The central cell is the only one using 0 for this argument.
		this.cells[4] = new Cell(this.map, (byte) (this.col + 1),
				(byte) (this.row + 1), "jungle_fountain.bin", 0, 0, 0, -12);
		
		this.cells[5] = new Cell(this.map, (byte) (this.col + 2),
				(byte) (this.row + 1), "jungle_fountain.bin", 0, 1, 0, -12);

		this.cells[6] = new Cell(this.map, this.col, (byte) (this.row + 2),
				"jungle_fountain.bin", 0, 1, 0, -12);

		this.cells[7] = new Cell(this.map, (byte) (this.col + 1),
				(byte) (this.row + 2), "jungle_fountain.bin", 0, 1, 0, -12);

		this.cells[8] = new Cell(this.map, (byte) (this.col + 2),
				(byte) (this.row + 2), "jungle_fountain.bin", 0, 1, 0, -12);
		
		// When not lit, every cell except the central one gets the LIGHT kind.
        if (!this.lit)
        {
                this.cells[0].kind = Colors.LIGHT;
                this.cells[1].kind = Colors.LIGHT;
                this.cells[2].kind = Colors.LIGHT;
                this.cells[3].kind = Colors.LIGHT;
                this.cells[5].kind = Colors.LIGHT;
                this.cells[6].kind = Colors.LIGHT;
                this.cells[7].kind = Colors.LIGHT;
                this.cells[8].kind = Colors.LIGHT;
        }
		

		this.refresh();
	}

	public final void update(long delta) {
		// Static decoration; nothing to update.
	}
	
	
}
