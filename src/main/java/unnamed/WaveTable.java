/*
 * Holds a fixed table of ten goals for one map, built in the constructor from the map's level,
 * with the current goal picked by index. Each ItemEffect is built from an array of effect types,
 * three numbers, a second array of effect types and a final number. getCurrentGoal returns null
 * whenever index falls outside the table. This class never changes index or timer after
 * construction.
 */
package unnamed;

public final class WaveTable
{
    /**
     * Read here only for its level, in the constructor.
     */
    GameMap map;

    /**
     * Always ten entries, and the constructor fills every one.
     */
    private ItemEffect[] goals;

    /**
     * Position of the current goal; it starts at 0, so the first goal is current.
     */
    int index;

    /**
     * Starts at 0 and is not read by the code shown here.
     */
    long timer;

    public WaveTable(final GameMap map) {
        this.map = null;
        this.goals = null;
        this.index = 0;
        this.timer = 0L;
        this.map = map;
        this.goals = new ItemEffect[10];
        // Level 0, level 1 and any other level, negative ones included, all get identical tables.
        // The branches differ only in reading the level from the parameter or from the field, and
        // both hold the same map.
        if (map.level == 0) {
            // Across the ten goals, the fourth argument never decreases: it runs 0, 0, 0, 0, 750,
            // 1000, 1500, 1500, 2000, 2000.
            this.goals[0] = new ItemEffect(new int[0], 200, 0, 0, new int[] { EffectFactory.TYPE_GATE }, 0);
            this.goals[1] = new ItemEffect(new int[] { EffectFactory.TYPE_TOGGLE_BLOCK_A }, 300, 0, 0, new int[] { EffectFactory.TYPE_HOOKAH_ITEM }, 0);
            this.goals[2] = new ItemEffect(new int[] { EffectFactory.TYPE_DANCE_FLOOR_2 }, 0, 1, 0, new int[] { EffectFactory.TYPE_KARAOKE_TOGGLE }, 0);
            this.goals[3] = new ItemEffect(new int[0], 0, 3, 0, new int[] { EffectFactory.TYPE_BLOCK_3X3 }, 0);
            this.goals[4] = new ItemEffect(new int[] { EffectFactory.TYPE_DANCE_FLOOR }, 400, 0, 750, new int[] { EffectFactory.TYPE_TOGGLE_SPRITE_O }, 0);
            this.goals[5] = new ItemEffect(new int[] { EffectFactory.TYPE_TOGGLE_SPRITE_M, EffectFactory.TYPE_TOGGLE_SPRITE_N, EffectFactory.TYPE_GATE }, 0, 0, 1000, new int[] { EffectFactory.TYPE_TOGGLE_SPRITE_P }, 0);
            this.goals[6] = new ItemEffect(new int[0], 500, 0, 1500, new int[] { EffectFactory.TYPE_LIGHT_MACHINE }, 0);
            // Goals 7 and 9 are the only ones with an empty last array and a non-zero final
            // argument, 50 and 100.
            this.goals[7] = new ItemEffect(new int[] { EffectFactory.TYPE_KARAOKE_TOGGLE }, 0, 5, 1500, new int[0], 50);
            this.goals[8] = new ItemEffect(new int[] { EffectFactory.TYPE_DANCE_FLOOR_2 }, 600, 0, 2000, new int[] { EffectFactory.TYPE_DECOR_BLOCK }, 0);
            // Only the tenth goal depends on the setting. The setting picks the single type in the
            // first array, TYPE_VIP_EROTIC_SPRITE or TYPE_BLOCK_3X3, and all other arguments stay
            // the same.
            if (Settings.eroticEnabled) {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.TYPE_VIP_EROTIC_SPRITE }, 0, 7, 2000, new int[0], 100);
            }
            else {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.TYPE_BLOCK_3X3 }, 0, 7, 2000, new int[0], 100);
            }
        }
        else if (this.map.level == 1) {
            this.goals[0] = new ItemEffect(new int[0], 200, 0, 0, new int[] { EffectFactory.TYPE_GATE }, 0);
            this.goals[1] = new ItemEffect(new int[] { EffectFactory.TYPE_TOGGLE_BLOCK_A }, 300, 0, 0, new int[] { EffectFactory.TYPE_HOOKAH_ITEM }, 0);
            this.goals[2] = new ItemEffect(new int[] { EffectFactory.TYPE_DANCE_FLOOR_2 }, 0, 1, 0, new int[] { EffectFactory.TYPE_KARAOKE_TOGGLE }, 0);
            this.goals[3] = new ItemEffect(new int[0], 0, 3, 0, new int[] { EffectFactory.TYPE_BLOCK_3X3 }, 0);
            this.goals[4] = new ItemEffect(new int[] { EffectFactory.TYPE_DANCE_FLOOR }, 400, 0, 750, new int[] { EffectFactory.TYPE_TOGGLE_SPRITE_O }, 0);
            this.goals[5] = new ItemEffect(new int[] { EffectFactory.TYPE_TOGGLE_SPRITE_M, EffectFactory.TYPE_TOGGLE_SPRITE_N, EffectFactory.TYPE_GATE }, 0, 0, 1000, new int[] { EffectFactory.TYPE_TOGGLE_SPRITE_P }, 0);
            this.goals[6] = new ItemEffect(new int[0], 500, 0, 1500, new int[] { EffectFactory.TYPE_LIGHT_MACHINE }, 0);
            this.goals[7] = new ItemEffect(new int[] { EffectFactory.TYPE_KARAOKE_TOGGLE }, 0, 5, 1500, new int[0], 50);
            this.goals[8] = new ItemEffect(new int[] { EffectFactory.TYPE_DANCE_FLOOR_2 }, 600, 0, 2000, new int[] { EffectFactory.TYPE_DECOR_BLOCK }, 0);
            if (Settings.eroticEnabled) {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.TYPE_VIP_EROTIC_SPRITE }, 0, 7, 2000, new int[0], 100);
            }
            else {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.TYPE_BLOCK_3X3 }, 0, 7, 2000, new int[0], 100);
            }
        }
        else {
            this.goals[0] = new ItemEffect(new int[0], 200, 0, 0, new int[] { EffectFactory.TYPE_GATE }, 0);
            this.goals[1] = new ItemEffect(new int[] { EffectFactory.TYPE_TOGGLE_BLOCK_A }, 300, 0, 0, new int[] { EffectFactory.TYPE_HOOKAH_ITEM }, 0);
            this.goals[2] = new ItemEffect(new int[] { EffectFactory.TYPE_DANCE_FLOOR_2 }, 0, 1, 0, new int[] { EffectFactory.TYPE_KARAOKE_TOGGLE }, 0);
            this.goals[3] = new ItemEffect(new int[0], 0, 3, 0, new int[] { EffectFactory.TYPE_BLOCK_3X3 }, 0);
            this.goals[4] = new ItemEffect(new int[] { EffectFactory.TYPE_DANCE_FLOOR }, 400, 0, 750, new int[] { EffectFactory.TYPE_TOGGLE_SPRITE_O }, 0);
            this.goals[5] = new ItemEffect(new int[] { EffectFactory.TYPE_TOGGLE_SPRITE_M, EffectFactory.TYPE_TOGGLE_SPRITE_N, EffectFactory.TYPE_GATE }, 0, 0, 1000, new int[] { EffectFactory.TYPE_TOGGLE_SPRITE_P }, 0);
            this.goals[6] = new ItemEffect(new int[0], 500, 0, 1500, new int[] { EffectFactory.TYPE_LIGHT_MACHINE }, 0);
            this.goals[7] = new ItemEffect(new int[] { EffectFactory.TYPE_KARAOKE_TOGGLE }, 0, 5, 1500, new int[0], 50);
            this.goals[8] = new ItemEffect(new int[] { EffectFactory.TYPE_DANCE_FLOOR_2 }, 600, 0, 2000, new int[] { EffectFactory.TYPE_DECOR_BLOCK }, 0);
            if (Settings.eroticEnabled) {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.TYPE_VIP_EROTIC_SPRITE }, 0, 7, 2000, new int[0], 100);
            }
            else {
                this.goals[9] = new ItemEffect(new int[] { EffectFactory.TYPE_BLOCK_3X3 }, 0, 7, 2000, new int[0], 100);
            }
        }
    }

    /**
     * Gives null rather than throwing when index has moved past the last goal or below zero. For
     * example, index 9 returns the final goal and index 10 returns null.
     */
    public final ItemEffect getCurrentGoal() {
        if (this.index < 0 || this.index >= this.goals.length) {
            return null;
        }
        return this.goals[this.index];
    }
}
