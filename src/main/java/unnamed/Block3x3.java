package unnamed;

public final class Block3x3 extends Actor
{
    public Block3x3(final GameMap gameMap, final byte b, final byte b2) {
        super(EffectFactory.typeCodeW, gameMap, b, b2, (byte)3, (byte)3);
        super.solid = true;
    }

    @Override
    protected final void createParts() {
        if (super.characters.length == 0) {
            super.characters = new Character[9];
        }
        super.characters[0] = new Character(super.layer, super.col, super.row, Strings.ids[super.map.difficulty], 0, 1, 0, -12);
        super.characters[1] = new Character(super.layer, (byte)(super.col + 1), super.row, Strings.ids[super.map.difficulty], 0, 1, 0, -12);
        super.characters[2] = new Character(super.layer, (byte)(super.col + 2), super.row, Strings.ids[super.map.difficulty], 0, 1, 0, -12);
        super.characters[3] = new Character(super.layer, super.col, (byte)(super.row + 1), Strings.ids[super.map.difficulty], 0, 1, 0, -12);
        super.characters[4] = new Character(super.layer, (byte)(super.col + 1), (byte)(super.row + 1), Strings.ids[super.map.difficulty], 0, 0, 0, -12);
        super.characters[5] = new Character(super.layer, (byte)(super.col + 2), (byte)(super.row + 1), Strings.ids[super.map.difficulty], 0, 1, 0, -12);
        super.characters[6] = new Character(super.layer, super.col, (byte)(super.row + 2), Strings.ids[super.map.difficulty], 0, 1, 0, -12);
        super.characters[7] = new Character(super.layer, (byte)(super.col + 1), (byte)(super.row + 2), Strings.ids[super.map.difficulty], 0, 1, 0, -12);
        super.characters[8] = new Character(super.layer, (byte)(super.col + 2), (byte)(super.row + 2), Strings.ids[super.map.difficulty], 0, 1, 0, -12);
        if (!super.highlighted) {
            super.characters[0].kind = Colors.dim;
            super.characters[1].kind = Colors.dim;
            super.characters[2].kind = Colors.dim;
            super.characters[3].kind = Colors.dim;
            super.characters[5].kind = Colors.dim;
            super.characters[6].kind = Colors.dim;
            super.characters[7].kind = Colors.dim;
            super.characters[8].kind = Colors.dim;
        }
        super.markDirty();
    }

    @Override
    public final void update(final long n) {
    }
}
