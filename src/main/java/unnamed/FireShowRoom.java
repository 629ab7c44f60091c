package unnamed;

/**
 * Decorative room layout rendered as a 3x3 grid of fireshow room frames;
 * its corners are service cells unless the room is broken.
 */
public final class FireShowRoom extends Actor {
	public FireShowRoom(GameMap map, byte tileX, byte tileY) {
		super(EffectFactory.TYPE_FIRE_SHOW_ROOM, map, tileX, tileY, (byte) 3, (byte) 3);

		marked = true;
	}

	/**
	 * Builds the 3x3 grid of fireshow tiles; the corners get the
	 * KIND_FIRE_SHOW_ROOM kind when the room is not broken.
	 */
	protected final void buildSprites() {
		if (parts.length == 0) {
			parts = new Character[9];
		}

		parts[0] = new Character(id, x, y,
		    "mulen_rouge_fireshow.bin", 0, 2, 0, -12);
		parts[1] = new Character(id, (byte) (x + 1), y,
		    "mulen_rouge_fireshow.bin", 0, 0, 0, -12);
		parts[2] = new Character(id, (byte) (x + 2), y,
		    "mulen_rouge_fireshow.bin", 0, 2, 0, -12);

		parts[3] = new Character(id, x, (byte) (y + 1),
		    "mulen_rouge_fireshow.bin", 0, 0, 0, -12);
		parts[4] = new Character(id, (byte) (x + 1), (byte) (y + 1),
		    "mulen_rouge_fireshow.bin", 0, 1, 0, -12);
		parts[5] = new Character(id, (byte) (x + 2), (byte) (y + 1),
		    "mulen_rouge_fireshow.bin", 0, 0, 0, -12);

		parts[6] = new Character(id, x, (byte) (y + 2),
		    "mulen_rouge_fireshow.bin", 0, 2, 0, -12);
		parts[7] = new Character(id, (byte) (x + 1), (byte) (y + 2),
		    "mulen_rouge_fireshow.bin", 0, 0, 0, -12);
		parts[8] = new Character(id, (byte) (x + 2), (byte) (y + 2),
		    "mulen_rouge_fireshow.bin", 0, 2, 0, -12);

		if (!broken) {
			parts[0].kind = Colors.KIND_FIRE_SHOW_ROOM;
			parts[2].kind = Colors.KIND_FIRE_SHOW_ROOM;
			parts[6].kind = Colors.KIND_FIRE_SHOW_ROOM;
			parts[8].kind = Colors.KIND_FIRE_SHOW_ROOM;
		}

		updateCellFlags();
	}

	public final void update(long elapsed) {}
}
