package unnamed;

public final class WaveTable
{
    GameMap map;

    private ItemEffect[] goals;

    int index;

    long timer;

    public WaveTable(final GameMap map) {
        this.map = null;
        this.goals = null;
        this.index = 0;
        this.timer = 0L;
        this.map = map;
        this.goals = new ItemEffect[10];
        if (map.level == 0) {
            this.goals[0] = new ItemEffect(new int[0], 200, 0, 0, new int[] { EffectFactory.typeCodeG }, 0);
            this.goals[1] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperA }, 300, 0, 0, new int[] { EffectFactory.typeCodeUpperD }, 0);
            this.goals[2] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 0, 1, 0, new int[] { EffectFactory.typeCodeUpperC }, 0);
            this.goals[3] = new ItemEffect(new int[0], 0, 3, 0, new int[] { EffectFactory.typeCodeW }, 0);
            this.goals[4] = new ItemEffect(new int[] { EffectFactory.typeCodeX }, 400, 0, 750, new int[] { EffectFactory.typeCodeO }, 0);
            this.goals[5] = new ItemEffect(new int[] { EffectFactory.typeCodeM, EffectFactory.typeCodeN, EffectFactory.typeCodeG }, 0, 0, 1000, new int[] { EffectFactory.typeCodeP }, 0);
            this.goals[6] = new ItemEffect(new int[0], 500, 0, 1500, new int[] { EffectFactory.typeCodeUpperG }, 0);
            this.goals[7] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperC }, 0, 5, 1500, new int[0], 50);
            this.goals[8] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 600, 0, 2000, new int[] { EffectFactory.typeCodeH }, 0);
            if (Settings.eroticEnabled) {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.typeCodeZ }, 0, 7, 2000, new int[0], 100);
            }
            else {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.typeCodeW }, 0, 7, 2000, new int[0], 100);
            }
        }
        else if (this.map.level == 1) {
            this.goals[0] = new ItemEffect(new int[0], 200, 0, 0, new int[] { EffectFactory.typeCodeG }, 0);
            this.goals[1] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperA }, 300, 0, 0, new int[] { EffectFactory.typeCodeUpperD }, 0);
            this.goals[2] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 0, 1, 0, new int[] { EffectFactory.typeCodeUpperC }, 0);
            this.goals[3] = new ItemEffect(new int[0], 0, 3, 0, new int[] { EffectFactory.typeCodeW }, 0);
            this.goals[4] = new ItemEffect(new int[] { EffectFactory.typeCodeX }, 400, 0, 750, new int[] { EffectFactory.typeCodeO }, 0);
            this.goals[5] = new ItemEffect(new int[] { EffectFactory.typeCodeM, EffectFactory.typeCodeN, EffectFactory.typeCodeG }, 0, 0, 1000, new int[] { EffectFactory.typeCodeP }, 0);
            this.goals[6] = new ItemEffect(new int[0], 500, 0, 1500, new int[] { EffectFactory.typeCodeUpperG }, 0);
            this.goals[7] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperC }, 0, 5, 1500, new int[0], 50);
            this.goals[8] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 600, 0, 2000, new int[] { EffectFactory.typeCodeH }, 0);
            if (Settings.eroticEnabled) {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.typeCodeZ }, 0, 7, 2000, new int[0], 100);
            }
            else {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.typeCodeW }, 0, 7, 2000, new int[0], 100);
            }
        }
        else {
            this.goals[0] = new ItemEffect(new int[0], 200, 0, 0, new int[] { EffectFactory.typeCodeG }, 0);
            this.goals[1] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperA }, 300, 0, 0, new int[] { EffectFactory.typeCodeUpperD }, 0);
            this.goals[2] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 0, 1, 0, new int[] { EffectFactory.typeCodeUpperC }, 0);
            this.goals[3] = new ItemEffect(new int[0], 0, 3, 0, new int[] { EffectFactory.typeCodeW }, 0);
            this.goals[4] = new ItemEffect(new int[] { EffectFactory.typeCodeX }, 400, 0, 750, new int[] { EffectFactory.typeCodeO }, 0);
            this.goals[5] = new ItemEffect(new int[] { EffectFactory.typeCodeM, EffectFactory.typeCodeN, EffectFactory.typeCodeG }, 0, 0, 1000, new int[] { EffectFactory.typeCodeP }, 0);
            this.goals[6] = new ItemEffect(new int[0], 500, 0, 1500, new int[] { EffectFactory.typeCodeUpperG }, 0);
            this.goals[7] = new ItemEffect(new int[] { EffectFactory.typeCodeUpperC }, 0, 5, 1500, new int[0], 50);
            this.goals[8] = new ItemEffect(new int[] { EffectFactory.typeCodeT }, 600, 0, 2000, new int[] { EffectFactory.typeCodeH }, 0);
            if (Settings.eroticEnabled) {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.typeCodeZ }, 0, 7, 2000, new int[0], 100);
            }
            else {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.typeCodeW }, 0, 7, 2000, new int[0], 100);
            }
        }
    }

    public final ItemEffect getCurrentGoal() {
        if (this.index < 0 || this.index >= this.goals.length) {
            return null;
        }
        return this.goals[this.index];
    }
}
