/*
 * The club's outer wall is a square whose side comes from Levels.clubSizes for the map level and
 * the wall's own upgrade level. buildSprites sizes the footprint, sets the map's view rect to it
 * and lays out a ring of perimeter tiles. upgrade rebuilds the wall one level bigger between
 * removeFromBoard and placeOnBoard. tick charges upkeep in proportion to the perimeter every two
 * minutes, and the level is saved after the Actor data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Wall extends Actor {
    private int level = 0;

    public Wall(GameMap map, byte column, byte row) {
        // The 15x15 size given here is replaced by the clubSizes entry once buildSprites runs.
        super(EffectFactory.TYPE_WALL, map, column, row, (byte)15, (byte)15);
        this.placing = false;
    }

    protected final void buildSprites() {
        this.width = Levels.clubSizes[this.map.level][this.level];
        this.height = Levels.clubSizes[this.map.level][this.level];
        this.map.setViewRect(this.x, this.y, this.width, this.height);
        // One slot per tile: the left column holds h + 1 tiles (rows y - 1 to y + h - 1), the top
        // and bottom rows hold w each, and the right column holds h. A size of 6 gives 12 + 12 + 1
        // = 25.
        this.parts = new Character[(this.width << 1) + (this.height << 1) + 1];
        this.parts[0] = new Character(this.id, (byte)(this.x - 1), (byte)(this.y - 1), Strings.wallFiles[this.map.level], 0, 22, 0, 12);
        this.parts[0].state = 31;
        this.parts[1] = new Character(this.id, (byte)(this.x - 1), this.y, Strings.wallFiles[this.map.level], 0, 1, 0, 12);
        this.parts[1].state = 31;
        this.parts[2] = new Character(this.id, (byte)(this.x - 1), (byte)(this.y + 1), Strings.wallFiles[this.map.level], 0, 0, 0, 12);
        this.parts[2].state = 31;
        this.parts[3] = new Character(this.id, (byte)(this.x - 1), (byte)(this.y + 2), Strings.wallFiles[this.map.level], 0, 5, 0, 12);
        this.parts[3].state = 0;
        this.parts[4] = new Character(this.id, (byte)(this.x - 1), (byte)(this.y + 3), Strings.wallFiles[this.map.level], 0, 4, 0, 12);
        this.parts[4].state = 31;
        int index = 5;

        // The first five left-column tiles are fixed, and this loop continues from row y + 4,
        // alternating frames 1 and 0.
        for(int offset = 4; offset < this.height; ++offset) {
            this.parts[index] = new Character(this.id, (byte)(this.x - 1), (byte)(this.y + offset), Strings.wallFiles[this.map.level], 0, offset % 2 == 0 ? 1 : 0, 0, 12);
            this.parts[index].state = 31;
            ++index;
        }

        for(int offset = 0; offset < this.width; ++offset) {
            this.parts[index] = new Character(this.id, (byte)(this.x + offset), (byte)(this.y - 1), Strings.wallFiles[this.map.level], 0, offset % 2 == 0 ? 3 : 2, 0, 12);
            this.parts[index].state = 31;
            ++index;
        }

        for(int offset = 0; offset < this.width; ++offset) {
            // The bottom and right edges are drawn on the footprint's own last row and column,
            // while the left and top edges sit one tile outside it.
            this.parts[index] = new Character(this.id, (byte)(this.x + offset), (byte)(this.y + this.height - 1), Strings.wallFiles[this.map.level], 0, 21, 0, 12);
            ++index;
        }

        for(int offset = 0; offset < this.height; ++offset) {
            this.parts[index] = new Character(this.id, (byte)(this.x + this.width - 1), (byte)(this.y + offset), Strings.wallFiles[this.map.level], 0, 20, 0, 12);
            ++index;
        }

    }

    public final void upgrade() {
        this.removeFromBoard();
        ++this.level;
        this.placeOnBoard();
    }

    public final boolean hasNextLevel() {
        // getNextSize, getNextCost and getNextCurrency read level + 1, so they hold only while
        // this returns true.
        return this.level < Levels.clubSizes[this.map.level].length - 1;
    }

    public final int getNextSize() {
        return Levels.clubSizes[this.map.level][this.level + 1];
    }

    public final int getLevelSize() {
        return Levels.clubSizes[this.map.level][this.level];
    }

    public final int getNextCost() {
        return Levels.expansionPrices[this.map.level][this.level + 1];
    }

    public final int getNextCurrency() {
        return Levels.expansionCurrencies[this.map.level][this.level + 1];
    }

    public final void tick(long delta) {
        this.elapsed += delta;
        // Upkeep for the wall perimeter is charged every two minutes
        if (this.elapsed >= 120000L) {
            int upkeep;
            // Upkeep is 2 x (width + height) x rate, so a 10x10 wall at rate 2 costs 80. A zero
            // rate shows and charges nothing.
            if ((upkeep = (this.width + this.height << 1) * Levels.wallUpkeepRates[this.map.level]) != 0) {
                this.showDelta(-upkeep);
                this.map.stats.addExpense(upkeep);
            }

            // Resetting to zero rather than subtracting drops any time past the two minutes.
            this.elapsed = 0L;
        }

    }

    public final void update(long delta) {
    }

    public final void save(DataOutputStream stream) throws IOException {
        super.save(stream);
        stream.writeInt(this.level);
    }

    public final void load(DataInputStream stream, byte version) throws IOException {
        super.load(stream, version);
        this.level = stream.readInt();
    }
}
