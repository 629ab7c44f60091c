package unnamed;

/**
 * Decorative room layout rendered as a grid of fireshow room frames
 * depending on whether the room is lit.
 */
public final class FireShowRoom extends Actor {
	public FireShowRoom(GameMap map, byte tileX, byte tileY) {
		super(EffectFactory.fireShowType, map, tileX, tileY, (byte) 3, (byte) 3);

		animated = true;
	}

	/**
	 * Builds the 3x3 grid of fireshow tiles; the corners get another look
	 * when the room is not lit.
	 */
	protected final void buildCharacters() {
		if (characters.length == 0) {
			characters = new Character[9];
		}

		characters[0] = new Character(map, tileX, tileY,
		    "mulen_rouge_fireshow.bin", 0, 2, 0, -12);
		characters[1] = new Character(map, (byte) (tileX + 1), tileY,
		    "mulen_rouge_fireshow.bin", 0, 0, 0, -12);
		characters[2] = new Character(map, (byte) (tileX + 2), tileY,
		    "mulen_rouge_fireshow.bin", 0, 2, 0, -12);

		characters[3] = new Character(map, tileX, (byte) (tileY + 1),
		    "mulen_rouge_fireshow.bin", 0, 0, 0, -12);
		characters[4] = new Character(map, (byte) (tileX + 1), (byte) (tileY + 1),
		    "mulen_rouge_fireshow.bin", 0, 1, 0, -12);
		characters[5] = new Character(map, (byte) (tileX + 2), (byte) (tileY + 1),
		    "mulen_rouge_fireshow.bin", 0, 0, 0, -12);

		characters[6] = new Character(map, tileX, (byte) (tileY + 2),
		    "mulen_rouge_fireshow.bin", 0, 2, 0, -12);
		characters[7] = new Character(map, (byte) (tileX + 1), (byte) (tileY + 2),
		    "mulen_rouge_fireshow.bin", 0, 0, 0, -12);
		characters[8] = new Character(map, (byte) (tileX + 2), (byte) (tileY + 2),
		    "mulen_rouge_fireshow.bin", 0, 2, 0, -12);

		if (!lit) {
			characters[0].kind = Colors.DARK;
			characters[2].kind = Colors.DARK;
			characters[6].kind = Colors.DARK;
			characters[8].kind = Colors.DARK;
		}

		markDirty();
	}

	public final void update(long elapsed) {}
}
