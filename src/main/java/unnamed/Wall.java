package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Wall extends Actor {
    private int level = 0;

    public Wall(GameMap map, byte column, byte row) {
        super(EffectFactory.wallType, map, column, row, (byte)15, (byte)15);
        this.idle = false;
    }

    protected final void buildSprites() {
        this.width = Levels.wallSizes[this.world.levelIndex][this.level];
        this.height = Levels.wallSizes[this.world.levelIndex][this.level];
        this.world.reserveArea(this.column, this.row, this.width, this.height);
        this.sprites = new Character[(this.width << 1) + (this.height << 1) + 1];
        this.sprites[0] = new Character(this.map, (byte)(this.column - 1), (byte)(this.row - 1), Strings.wallFiles[this.world.levelIndex], 0, 22, 0, 12);
        this.sprites[0].state = 31;
        this.sprites[1] = new Character(this.map, (byte)(this.column - 1), this.row, Strings.wallFiles[this.world.levelIndex], 0, 1, 0, 12);
        this.sprites[1].state = 31;
        this.sprites[2] = new Character(this.map, (byte)(this.column - 1), (byte)(this.row + 1), Strings.wallFiles[this.world.levelIndex], 0, 0, 0, 12);
        this.sprites[2].state = 31;
        this.sprites[3] = new Character(this.map, (byte)(this.column - 1), (byte)(this.row + 2), Strings.wallFiles[this.world.levelIndex], 0, 5, 0, 12);
        this.sprites[3].state = 0;
        this.sprites[4] = new Character(this.map, (byte)(this.column - 1), (byte)(this.row + 3), Strings.wallFiles[this.world.levelIndex], 0, 4, 0, 12);
        this.sprites[4].state = 31;
        int index = 5;

        for(int offset = 4; offset < this.height; ++offset) {
            this.sprites[index] = new Character(this.map, (byte)(this.column - 1), (byte)(this.row + offset), Strings.wallFiles[this.world.levelIndex], 0, offset % 2 == 0 ? 1 : 0, 0, 12);
            this.sprites[index].state = 31;
            ++index;
        }

        for(int offset = 0; offset < this.width; ++offset) {
            this.sprites[index] = new Character(this.map, (byte)(this.column + offset), (byte)(this.row - 1), Strings.wallFiles[this.world.levelIndex], 0, offset % 2 == 0 ? 3 : 2, 0, 12);
            this.sprites[index].state = 31;
            ++index;
        }

        for(int offset = 0; offset < this.width; ++offset) {
            this.sprites[index] = new Character(this.map, (byte)(this.column + offset), (byte)(this.row + this.height - 1), Strings.wallFiles[this.world.levelIndex], 0, 21, 0, 12);
            ++index;
        }

        for(int offset = 0; offset < this.height; ++offset) {
            this.sprites[index] = new Character(this.map, (byte)(this.column + this.width - 1), (byte)(this.row + offset), Strings.wallFiles[this.world.levelIndex], 0, 20, 0, 12);
            ++index;
        }

    }

    public final void upgrade() {
        this.unplace();
        ++this.level;
        this.place();
    }

    public final boolean hasNextLevel() {
        return this.level < Levels.wallSizes[this.world.levelIndex].length - 1;
    }

    public final int getNextSize() {
        return Levels.wallSizes[this.world.levelIndex][this.level + 1];
    }

    public final int getLevelSize() {
        return Levels.wallSizes[this.world.levelIndex][this.level];
    }

    public final int getNextCost() {
        return Levels.wallCosts[this.world.levelIndex][this.level + 1];
    }

    public final int getNextRate() {
        return Levels.wallRates[this.world.levelIndex][this.level + 1];
    }

    public final void tick(long delta) {
        this.upkeepTimer += delta;
        // Upkeep for the wall perimeter is charged every two minutes
        if (this.upkeepTimer >= 120000L) {
            int upkeep;
            if ((upkeep = (this.width + this.height << 1) * Levels.upkeepCosts[this.world.levelIndex]) != 0) {
                this.adjustCash(-upkeep);
                this.world.cash.add(upkeep);
            }

            this.upkeepTimer = 0L;
        }

    }

    public final void update(long delta) {
    }

    public final void writeState(DataOutputStream stream) throws IOException {
        super.writeState(stream);
        stream.writeInt(this.level);
    }

    public final void readState(DataInputStream stream, byte version) throws IOException {
        super.readState(stream, version);
        this.level = stream.readInt();
    }
}
