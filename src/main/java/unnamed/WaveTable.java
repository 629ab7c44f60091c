package unnamed;

public final class WaveTable
{
    GameMap level;

    private ItemEffect[] spawns;

    int index;

    long timer;

    public WaveTable(final GameMap level) {
        this.level = null;
        this.spawns = null;
        this.index = 0;
        this.timer = 0L;
        this.level = level;
        this.spawns = new ItemEffect[10];
        if (level.level == 0) {
            this.spawns[0] = new ItemEffect(new int[0], 200, 0, 0, new int[] { EffectFactory.typeCodeG }, 0);
            this.spawns[1] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperA }, 300, 0, 0, new int[] { EffectFactory.typeCodeUpperD }, 0);
            this.spawns[2] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 0, 1, 0, new int[] { EffectFactory.typeCodeUpperC }, 0);
            this.spawns[3] = new ItemEffect(new int[0], 0, 3, 0, new int[] { EffectFactory.typeCodeW }, 0);
            this.spawns[4] = new ItemEffect(new int[] { EffectFactory.typeCodeX }, 400, 0, 750, new int[] { EffectFactory.typeCodeO }, 0);
            this.spawns[5] = new ItemEffect(new int[] { EffectFactory.typeCodeM, EffectFactory.typeCodeN, EffectFactory.typeCodeG }, 0, 0, 1000, new int[] { EffectFactory.typeCodeP }, 0);
            this.spawns[6] = new ItemEffect(new int[0], 500, 0, 1500, new int[] { EffectFactory.typeCodeUpperG }, 0);
            this.spawns[7] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperC }, 0, 5, 1500, new int[0], 50);
            this.spawns[8] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 600, 0, 2000, new int[] { EffectFactory.typeCodeH }, 0);
            if (Settings.eroticEnabled) {
                this.spawns[9] = new ItemEffect(new int[] { EffectFactory.typeCodeZ }, 0, 7, 2000, new int[0], 100);
            }
            else {
                this.spawns[9] = new ItemEffect(new int[] { EffectFactory.typeCodeW }, 0, 7, 2000, new int[0], 100);
            }
        }
        else if (this.level.level == 1) {
            this.spawns[0] = new ItemEffect(new int[0], 200, 0, 0, new int[] { EffectFactory.typeCodeG }, 0);
            this.spawns[1] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperA }, 300, 0, 0, new int[] { EffectFactory.typeCodeUpperD }, 0);
            this.spawns[2] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 0, 1, 0, new int[] { EffectFactory.typeCodeUpperC }, 0);
            this.spawns[3] = new ItemEffect(new int[0], 0, 3, 0, new int[] { EffectFactory.typeCodeW }, 0);
            this.spawns[4] = new ItemEffect(new int[] { EffectFactory.typeCodeX }, 400, 0, 750, new int[] { EffectFactory.typeCodeO }, 0);
            this.spawns[5] = new ItemEffect(new int[] { EffectFactory.typeCodeM, EffectFactory.typeCodeN, EffectFactory.typeCodeG }, 0, 0, 1000, new int[] { EffectFactory.typeCodeP }, 0);
            this.spawns[6] = new ItemEffect(new int[0], 500, 0, 1500, new int[] { EffectFactory.typeCodeUpperG }, 0);
            this.spawns[7] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperC }, 0, 5, 1500, new int[0], 50);
            this.spawns[8] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 600, 0, 2000, new int[] { EffectFactory.typeCodeH }, 0);
            if (Settings.eroticEnabled) {
                this.spawns[9] = new ItemEffect(new int[] { EffectFactory.typeCodeZ }, 0, 7, 2000, new int[0], 100);
            }
            else {
                this.spawns[9] = new ItemEffect(new int[] { EffectFactory.typeCodeW }, 0, 7, 2000, new int[0], 100);
            }
        }
        else {
            this.spawns[0] = new ItemEffect(new int[0], 200, 0, 0, new int[] { EffectFactory.typeCodeG }, 0);
            this.spawns[1] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperA }, 300, 0, 0, new int[] { EffectFactory.typeCodeUpperD }, 0);
            this.spawns[2] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 0, 1, 0, new int[] { EffectFactory.typeCodeUpperC }, 0);
            this.spawns[3] = new ItemEffect(new int[0], 0, 3, 0, new int[] { EffectFactory.typeCodeW }, 0);
            this.spawns[4] = new ItemEffect(new int[] { EffectFactory.typeCodeX }, 400, 0, 750, new int[] { EffectFactory.typeCodeO }, 0);
            this.spawns[5] = new ItemEffect(new int[] { EffectFactory.typeCodeM, EffectFactory.typeCodeN, EffectFactory.typeCodeG }, 0, 0, 1000, new int[] { EffectFactory.typeCodeP }, 0);
            this.spawns[6] = new ItemEffect(new int[0], 500, 0, 1500, new int[] { EffectFactory.typeCodeUpperG }, 0);
            this.spawns[7] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperC }, 0, 5, 1500, new int[0], 50);
            this.spawns[8] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 600, 0, 2000, new int[] { EffectFactory.typeCodeH }, 0);
            if (Settings.eroticEnabled) {
                this.spawns[9] = new ItemEffect(new int[] { EffectFactory.typeCodeZ }, 0, 7, 2000, new int[0], 100);
            }
            else {
                this.spawns[9] = new ItemEffect(new int[] { EffectFactory.typeCodeW }, 0, 7, 2000, new int[0], 100);
            }
        }
    }

    public final ItemEffect getCurrentSpawn() {
        if (this.index < 0 || this.index >= this.spawns.length) {
            return null;
        }
        return this.spawns[this.index];
    }
}
