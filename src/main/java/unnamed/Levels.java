/*
 * Holds the game's tuning data as public static final tables that other code reads directly, with
 * no logic of its own beyond the Strings.toFixed calls. Most one-dimensional tables have three entries
 * and most two-dimensional ones are three rows of three, so any index used on them must stay
 * within 0..2; thresholdLevels, dropChances, spawnTimers, waveSizes, timeLimits and shopPriceGrid
 * have other shapes. Fields with initializers are set first during class initialization, then the
 * static block fills the blank finals, so every Strings.toFixed call here runs once, when Levels is
 * first used. The final keyword fixes only the array references, and any caller can still
 * overwrite the entries.
 */
package unnamed;

/**
 * Has only static members; final stops subclassing, but with no constructor declared Java still
 * supplies a public one.
 */
public final class Levels
{
    /**
     * Every entry is 25, while gridSpans below falls 40, 30, 22 from first to last entry.
     */
    public static final int[] rowSizes = { 25, 25, 25 };
    public static final int[] gridSpans = { 40, 30, 22 };
    public static final int[] SCALE_DIVISORS = { 5, 5, 5 };
    /**
     * Grows unevenly: 10 to 25 is a factor of 2.5, and 25 to 100 is a factor of 4.
     */
    public static final int[] tierWidths = { 10, 25, 100 };
    public static final int[] stepGaps = { 5, 7, 10 };
    /**
     * Computed through Strings.toFixed at class initialization, so it is not a compile-time
     * constant; callers read the stored result at run time and need no recompiling when it
     * changes.
     */
    public static final int maxCoins = Strings.toFixed(10000);
    public static final int minCoins = Strings.toFixed(0);
    /**
     * Copies Strings.BOOST_NAME_1..BOOST_NAME_3 into a new array when Levels initializes; if those
     * fields change afterwards, the array keeps the values read at that moment.
     */
    public static final int[] boostNames = { Strings.BOOST_NAME_1, Strings.BOOST_NAME_2, Strings.BOOST_NAME_3 };
    public static final int[] sellPrices = { 100, 200, 200 };
    public static final int[] repairCosts = { 5, 5, 10 };
    public static final int[] repairDelays = { 5000, 10, 20 };
    /**
     * Only the first entry is GameConfig.unlimited; the other two are 0.
     */
    public static final int[] capacities = { GameConfig.unlimited, 0, 0 };
    /**
     * Jagged, with rows of 3, 4 and 5 entries, each starting at 0 and rising by 50, so row r ends
     * at 100 + 50·r; a loop over a row must use that row's own length.
     */
    public static final int[][] thresholdLevels = {
        { 0, 50, 100 },
        { 0, 50, 100, 150 },
        { 0, 50, 100, 150, 200 }
    };
    public static final int[] tierIds = { 1, 2, 3 };
    /**
     * Declared byte, so every entry must fit in −128..127; the int literals compile without casts
     * only because they are constants in that range. Rows hold 4, 3 and 3 entries.
     */
    public static final byte[][] dropChances = { { 10, 15, 20, 25 }, { 15, 20, 25 }, { 15, 20, 25 } };
    /**
     * Jagged like dropChances, with row lengths 4, 3 and 3 and a 0 as the first entry of every
     * row.
     */
    public static final int[][] spawnTimers = {
        { 0, 10000, 20, 25 },
        { 0, 30, 40 },
        { 0, 40, 50 }
    };
    /**
     * Rows hold 5, 4 and 3 entries; all of them are 0 except the second entry of the first row,
     * which is GameConfig.unlimited.
     */
    public static final int[][] waveSizes = {
        { 0, GameConfig.unlimited, 0, 0, 0 },
        { 0, 0, 0, 0 },
        { 0, 0, 0 }
    };
    /**
     * Has only two entries, so index 2, which is valid for the three-entry tables around it,
     * throws ArrayIndexOutOfBoundsException here.
     */
    public static final int[] timeLimits = { 6000, 12000 };
    /**
     * From here on, tables tend to come in runs of a value table, an all-GameConfig.unlimited
     * table and an all-zero table, as with damageBases, rangeValues and zeroSlotsA.
     */
    public static final int[] rotatingSpinnerMax = { 10, 10, 10 };
    public static final int[] rotatingSpinnerDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] rotatingSpinnerMin = { 0, 0, 0 };
    public static final int[] rotatingBeaconMax = { 20, 20, 20 };
    public static final int[] rotatingBeaconDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] rotatingBeaconMin = { 0, 0, 0 };
    public static final int[] cycleSpriteMax = { 50, 50, 50 };
    public static final int[] cycleSpriteDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] cycleSpriteMin = { 0, 0, 0 };
    /**
     * The first of several long tables; reading an entry into an int needs an explicit cast.
     */
    public static final long[] TIME_U = { 20000L, 20000L, 20000L };
    public static final int[] toggleItem2Max = { 200, 300, 500 };
    public static final int[] toggleItem2Default = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleItem2Min = { 5, 10, 10 };
    public static final int[] doubleSpriteMax = { 300, 500, 1000 };
    public static final int[] doubleSpriteDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] doubleSpriteMin = { 10, 20, 20 };
    public static final int[] toggleItemMax = { 500, 700, 1500 };
    public static final int[] toggleItemDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleItemMin = { 15, 30, 30 };
    public static final long[] TIME_NML = { 20000L, 20000L, 20000L };
    public static final int[] EARN_NML = { 10, 20, 30 };
    /**
     * Every entry is negative; the knockbackTable arrays further down also hold only negative
     * values, from −2 to −5.
     */
    public static final int[] STAT1_NML = { -5, -5, -5 };
    public static final int[] STAT6_NML = { 2, 2, 2 };
    /**
     * buildCostsC below holds exactly twice each entry of this table: 2000, 3000, 6000.
     */
    public static final int[] toggleBlockBMax = { 1000, 1500, 3000 };
    public static final int[] toggleBlockBDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleBlockBMin = { 20, 60, 90 };
    public static final int[] MOOD_L = { 2, 2, 2 };
    public static final int[] rotatingBlockMax = { 1500, 2000, 4500 };
    public static final int[] rotatingBlockDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    /**
     * Same values as tripleValuesB, but in a separate array, so writing to one leaves the other
     * unchanged.
     */
    public static final int[] rotatingBlockMin = { 50, 150, 200 };
    public static final int[] MOOD_M = { 3, 3, 3 };
    public static final int[] gateMax = { 2000, 3000, 6000 };
    public static final int[] gateDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] gateMin = { 100, 250, 360 };
    public static final int[] gateSecondary = { 30, 60, 90 };
    public static final int[] MOOD_N = { 4, 4, 4 };
    public static final int[] toggleSpriteMMax = { 100, 150, 300 };
    public static final int[] toggleSpriteMDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleSpriteMMin = { 0, 0, 0 };
    public static final int[] toggleSpriteNMax = { 300, 500, 700 };
    public static final int[] toggleSpriteNDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleSpriteNMin = { 0, 0, 0 };
    public static final int[] toggleSpriteOMax = { 500, 700, 1000 };
    public static final int[] toggleSpriteODefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleSpriteOMin = { 0, 0, 0 };
    public static final int[] toggleSpriteOSecondary = { 20, 40, 60 };
    public static final int[] toggleSpritePMax = { 1000, 2000, 3000 };
    public static final int[] toggleSpritePDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleSpritePMin = { 0, 0, 0 };
    /**
     * Entries are successive multiples of 25.
     */
    public static final int[] toggleSpritePSecondary = { 25, 50, 75 };
    public static final int[] toggleSpriteQMax = { 10, 10, 10 };
    public static final int[] toggleSpriteQDefault = { 0, 0, 0 };
    public static final int[] toggleSpriteQMin = { 0, 0, 0 };
    public static final int[] toggleSpriteRMax = { 20, 20, 20 };
    public static final int[] toggleSpriteRDefault = { 0, 0, 0 };
    public static final int[] toggleSpriteRMin = { 0, 0, 0 };
    public static final long[] TIME_V = { 5000L, 5000L, 5000L };
    public static final int[] doctorMachineMax = { 50, 50, 50 };
    public static final int[] doctorMachineDefault = { 0, 0, 0 };
    public static final int[] doctorMachineMin = { 0, 0, 0 };
    /**
     * Three identical rows whose entries fall 30000, 20000, 10000 across the columns; each row is
     * its own array, so writing into one row leaves the others unchanged.
     */
    public static final long[][] TIME_AI = {
        { 30000L, 20000L, 10000L },
        { 30000L, 20000L, 10000L },
        { 30000L, 20000L, 10000L }
    };
    public static final int[][] toiletFixtureMax = {
        { 200, 300, 5 },
        { 200, 300, 5 },
        { 200, 300, 5 }
    };
    /**
     * Like spawnTableB through spawnTableH, every row holds GameConfig.unlimited in its first two
     * columns and 0 in its third.
     */
    public static final int[][] toiletFixtureDefault = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    /**
     * The last row is all zeros, unlike the first two.
     */
    public static final int[][] toiletFixtureMin = {
        { 5, 10, 20 },
        { 10, 20, 30 },
        { 0, 0, 0 }
    };
    /**
     * Same contents as tierIds and levelIdsB, each in its own array.
     */
    public static final int[] toiletFixtureLabelMain = { 1, 2, 3 };
    public static final int[] toiletFixtureLabelExtra = { 1, 2, 3 };
    public static final int[] boulderMax = { 50, 100, 150 };
    public static final int[] boulderDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] boulderMin = { 0, 0, 0 };
    public static final long[][] TIME_R = {
        { 30000L, 30000L, 20000L },
        { 30000L, 30000L, 20000L },
        { 30000L, 30000L, 20000L }
    };
    /**
     * Row r is (r + 1) times the first row {10, 15, 20}; for example, row 2 is 3 × {10, 15, 20} =
     * {30, 45, 60}. rangeTableB repeats these values in its own arrays.
     */
    public static final int[][] EARN_R = {
        { 10, 15, 20 },
        { 20, 30, 40 },
        { 30, 45, 60 }
    };
    /**
     * knockbackTableB through knockbackTableE hold the same rows; knockbackTableF differs only in
     * its last column, −5.
     */
    public static final int[][] STAT0_R = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    /**
     * Every entry is 2.
     */
    public static final int[][] STAT5_R = {
        { 2, 2, 2 },
        { 2, 2, 2 },
        { 2, 2, 2 }
    };
    /**
     * pierceTableB and pierceTableC repeat these rows; pierceTableD and pierceTableE use {1, 2,
     * 8}, and pierceTableF uses {1, 1, 8}.
     */
    public static final int[][] MOOD_R = {
        { 2, 3, 8 },
        { 2, 3, 8 },
        { 2, 3, 8 }
    };
    /**
     * The first column, 500, 750, 1000, equals tripleValuesA; the third column is 10 in every row,
     * as in tripleTableB, tripleTableC and priceTableF through priceTableH.
     */
    public static final int[][] danceFloor3Max = {
        { 500, 1000, 10 },
        { 750, 1500, 10 },
        { 1000, 200, 10 }
    };
    public static final int[][] spawnTableB = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] danceFloor3Min = {
        { 30, 75, 100 },
        { 100, 150, 200 },
        { 150, 200, 300 }
    };
    /**
     * Column 0 matches buildCostsA and column 1 matches buildCostsB entry by entry; tripleTableC
     * holds the same values again.
     */
    public static final int[][] danceFloor2Max = {
        { 1000, 1500, 10 },
        { 1500, 2000, 10 },
        { 3000, 4500, 10 }
    };
    public static final int[][] danceFloor2Default = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    /**
     * The third column is 0 in every row.
     */
    public static final int[][] danceFloor2Min = {
        { 60, 150, 0 },
        { 150, 300, 0 },
        { 200, 300, 0 }
    };
    /**
     * Every entry is 60000.
     */
    public static final long[][] TIME_AF = {
        { 60000L, 60000L, 60000L },
        { 60000L, 60000L, 60000L },
        { 60000L, 60000L, 60000L }
    };
    public static final int[][] EARN_AF = {
        { 10, 15, 20 },
        { 20, 30, 40 },
        { 30, 45, 60 }
    };
    public static final int[][] STAT2_AF = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] MOOD_AF = {
        { 2, 3, 8 },
        { 2, 3, 8 },
        { 2, 3, 8 }
    };
    public static final int[][] danceFloorMax = {
        { 1000, 1500, 10 },
        { 1500, 2000, 10 },
        { 3000, 4500, 10 }
    };
    public static final int[][] danceFloorDefault = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] danceFloorMin = {
        { 30, 80, 0 },
        { 100, 200, 0 },
        { 200, 200, 0 }
    };
    /**
     * longDurationsD through longDurationsJ each hold 30000 in all three entries.
     */
    public static final long[] TIME_AD = { 30000L, 30000L, 30000L };
    public static final int[] EARN_AD = { 20, 30, 40 };
    /**
     * Holds −2 in every entry.
     */
    public static final int[] STAT4_AD = { -2, -2, -2 };
    public static final int[] MOOD_AD = { 3, 3, 3 };
    /**
     * Holds finite values that rise by 500, unlike the spawnCaps tables around it, which are all
     * GameConfig.unlimited.
     */
    public static final int[] tileBlockMax = { 1000, 1500, 2000 };
    public static final int[] tileBlockDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] tileBlockMin = { 100, 200, 300 };
    public static final long[] TIME_AB = { 30000L, 30000L, 30000L };
    public static final int[] EARN_AB = { 10, 20, 30 };
    public static final int[] STAT4_AB = { -1, -1, -1 };
    public static final int[] MOOD_AB = { 3, 3, 3 };
    /**
     * Matches the first column of tripleTableA.
     */
    public static final int[] fixedLevelMax = { 500, 750, 1000 };
    public static final int[] fixedLevelDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] fixedLevelMin = { 50, 150, 200 };
    public static final long[] TIME_AC = { 30000L, 30000L, 30000L };
    public static final int[] EARN_AC = { 10, 15, 15 };
    public static final int[] STAT4_AC = { -1, -1, -1 };
    public static final int[] MOOD_AC = { 4, 4, 4 };
    public static final int[] block3x3Max = { 1000, 1500, 2500 };
    public static final int[] block3x3Default = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] block3x3Min = { 100, 250, 350 };
    public static final int[] block3x3Secondary = { 20, 40, 60 };
    public static final long[] TIME_AK = { 20000L, 20000L, 20000L };
    public static final int[] EARN_AK = { 50, 100, 150 };
    public static final int[] STAT4_AK = { -1, -1, -1 };
    public static final int[] MOOD_AK = { 7, 7, 7 };
    public static final int[] vipEroticSpriteMax = { 50, 75, 99 };
    public static final int[] vipEroticSpriteDefault = { 0, 0, 0 };
    public static final int[] vipEroticSpriteMin = { 30, 30, 30 };
    public static final long[] TIME_AG = { 30000L, 30000L, 30000L };
    public static final int[] EARN_AG = { 10, 20, 30 };
    public static final int[] STAT2_AG = { -5, -5, -5 };
    public static final int[] MOOD_AG = { 2, 2, 2 };
    /**
     * upgradeCostsB, C and D rise entry by entry; upgradeCostsD and upgradeCostsE hold the same
     * values.
     */
    public static final int[] toggleBlockAMax = { 1000, 1500, 2000 };
    public static final int[] toggleBlockADefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleBlockAMin = { 30, 100, 200 };
    public static final long[] TIME_AA = { 30000L, 30000L, 30000L };
    public static final int[] EARN_AA = { 15, 15, 15 };
    public static final int[] STAT2_AA = { -5, -5, -5 };
    public static final int[] MOOD_AA = { 3, 3, 3 };
    public static final int[] switchItemMax = { 1500, 2000, 3000 };
    public static final int[] switchItemDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] switchItemMin = { 50, 100, 200 };
    public static final long[] TIME_O = { 30000L, 30000L, 30000L };
    /**
     * Holds 20, 40, 60, the same values as incomesA and pricesC.
     */
    public static final int[] EARN_O = { 20, 40, 60 };
    public static final int[] STAT2_O = { -5, -5, -5 };
    public static final int[] MOOD_O = { 4, 4, 4 };
    public static final int[] karaokeToggleMax = { 2000, 3000, 4000 };
    public static final int[] karaokeToggleDefault = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] karaokeToggleMin = { 100, 250, 350 };
    /**
     * Same values as ninetyValues and repairTimesA.
     */
    public static final int[] karaokeToggleSecondary = { 30, 60, 90 };
    public static final long[][] TIME_Y = {
        { 30000L, 30000L, 30000L },
        { 30000L, 30000L, 30000L },
        { 30000L, 30000L, 30000L }
    };
    public static final int[][] EARN_Y = {
        { 10, 20, 30 },
        { 20, 40, 40 },
        { 30, 40, 50 }
    };
    public static final int[][] STAT3_Y = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] STAT5_Y = {
        { -1, -1, -1 },
        { -1, -1, -1 },
        { -1, -1, -1 }
    };
    public static final int[][] MOOD_Y = {
        { 2, 3, 8 },
        { 2, 3, 8 },
        { 2, 3, 8 }
    };
    /**
     * Unlike the neighbouring price tables, the third column varies: 50, 60, 75.
     */
    public static final int[][] hookahItemMax = {
        { 1500, 2000, 50 },
        { 2000, 3000, 60 },
        { 3000, 4500, 75 }
    };
    public static final int[][] hookahItemDefault = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] hookahItemMin = {
        { 50, 100, 150 },
        { 100, 200, 250 },
        { 150, 300, 350 }
    };
    public static final int[] hookahItemSecondary = { 30, 60, 90 };
    /**
     * longTableF and longTableG hold the same rows; entries rise by 10000 across the columns.
     */
    public static final long[][] TIME_P = {
        { 30000L, 40000L, 50000L },
        { 30000L, 40000L, 50000L },
        { 30000L, 40000L, 50000L }
    };
    /**
     * Row r is (r + 1) times {20, 30, 40}; for example, row 2 is {60, 90, 120}.
     */
    public static final int[][] EARN_P = {
        { 20, 30, 40 },
        { 40, 60, 80 },
        { 60, 90, 120 }
    };
    public static final int[][] STAT0_P = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] MOOD_P = {
        { 1, 2, 8 },
        { 1, 2, 8 },
        { 1, 2, 8 }
    };
    /**
     * priceTableG and priceTableH hold the same values.
     */
    public static final int[][] priceTableF = {
        { 1000, 2000, 10 },
        { 1500, 2500, 10 },
        { 2000, 3000, 10 }
    };
    public static final int[][] spawnTableF = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    /**
     * Declared without initializers and filled in the static block; Java requires each blank final
     * to be assigned exactly once there, so dropping or repeating an assignment is a compile
     * error.
     */
    public static final int[][] danceMachineMin;
    public static final long[][] longTableF;
    public static final int[][] levelCostTable;
    public static final int[][] knockbackTableE;
    public static final int[][] pierceTableE;
    public static final int[][] priceTableG;
    public static final int[][] spawnTableG;
    public static final int[][] rangeTableF;
    public static final long[][] longTableG;
    public static final int[][] rangeTableG;
    public static final int[][] knockbackTableF;
    public static final int[][] pierceTableF;
    public static final int[][] priceTableH;
    public static final int[][] spawnTableH;
    public static final int[][] rangeTableH;
    /**
     * Ten rows of eight entries, each produced by Strings.toFixed in the static block.
     */
    public static final int[][] statTargets;
    public static final int[] bonusScalesA;
    public static final long[] longDurationsK;
    public static final int[] levelBonuses;
    public static final int[] negTwosA;
    public static final int[] negTwosB;
    public static final int[] onesA;
    public static final int[] upgradeCostsE;
    public static final int[] spawnCapsQ;
    public static final int[] scoreBonusesB;
    public static final int[] scoreBonusesC;
    /**
     * zeroCountA through zeroCountF are compile-time constants, so Java copies their values into
     * every class that reads them; those classes must be recompiled to see a change.
     */
    public static final int cosmicUfoDefault = 0;
    public static final int spaceSuitDefault = 0;
    public static final int junglePoolDefault = 0;
    public static final int jungleFountainDefault = 0;
    public static final int cakeMachineDefault = 0;
    public static final int fireShowRoomDefault = 0;
    /**
     * rewardsB, rewardsC and rewardsD all hold 150, 250, 350; stepsA and stepsB both hold 30, 35,
     * 40.
     */
    public static final int[] rewardsB;
    public static final int[] spawnCapsR;
    public static final int[] tiersB;
    public static final int[] rewardsC;
    public static final int[] spawnCapsS;
    public static final int[] stepsA;
    public static final int[] rewardsD;
    public static final int[] spawnCapsT;
    public static final int[] stepsB;
    
    static {
        danceMachineMin = new int[][]{ { 20, 75, 0 }, { 100, 150, 0 }, { 200, 300, 0 } };
        // Runs after every initialized field above, because static initializers execute in textual
        // order.
        longTableF = new long[][]{ { 30000L, 40000L, 50000L }, { 30000L, 40000L, 50000L }, { 30000L, 40000L, 50000L } };
        levelCostTable = new int[][]{ { 10, 20, 30 }, { 20, 30, 40 }, { 40, 50, 60 } };
        knockbackTableE = new int[][]{ { -2, -3, -4 }, { -2, -3, -4 }, { -2, -3, -4 } };
        pierceTableE = new int[][]{ { 1, 2, 8 }, { 1, 2, 8 }, { 1, 2, 8 } };
        priceTableG = new int[][]{ { 1000, 2000, 10 }, { 1500, 2500, 10 }, { 2000, 3000, 10 } };
        spawnTableG = new int[][]{ { GameConfig.unlimited, GameConfig.unlimited, 0 }, { GameConfig.unlimited, GameConfig.unlimited, 0 }, { GameConfig.unlimited, GameConfig.unlimited, 0 } };
        rangeTableF = new int[][]{ { 30, 150, 200 }, { 100, 300, 400 }, { 300, 450, 500 } };
        longTableG = new long[][]{ { 30000L, 40000L, 50000L }, { 30000L, 40000L, 50000L }, { 30000L, 40000L, 50000L } };
        rangeTableG = new int[][]{ { 10, 20, 30 }, { 20, 30, 40 }, { 30, 40, 50 } };
        knockbackTableF = new int[][]{ { -2, -3, -5 }, { -2, -3, -5 }, { -2, -3, -5 } };
        pierceTableF = new int[][]{ { 1, 1, 8 }, { 1, 1, 8 }, { 1, 1, 8 } };
        priceTableH = new int[][]{ { 1000, 2000, 10 }, { 1500, 2500, 10 }, { 2000, 3000, 10 } };
        spawnTableH = new int[][]{ { GameConfig.unlimited, GameConfig.unlimited, 0 }, { GameConfig.unlimited, GameConfig.unlimited, 0 }, { GameConfig.unlimited, GameConfig.unlimited, 0 } };
        // As in priceTable, the third column is 0 in every row.
        rangeTableH = new int[][]{ { 100, 150, 0 }, { 200, 300, 0 }, { 300, 450, 0 } };
        bonusScalesA = new int[]{20, 40, 60};
        longDurationsK = new long[]{30000L, 30000L, 30000L};
        levelBonuses = new int[]{15, 25, 35};
        negTwosA = new int[]{-2, -2, -2};
        negTwosB = new int[]{-2, -2, -2};
        onesA = new int[]{1, 1, 1};
        upgradeCostsE = new int[]{2000, 3000, 4000};
        spawnCapsQ = new int[]{GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited};
        scoreBonusesB = new int[]{20, 70, 90};
        scoreBonusesC = new int[]{20, 40, 60};
        rewardsB = new int[]{150, 250, 350};
        spawnCapsR = new int[]{GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited};
        tiersB = new int[]{10, 20, 30};
        rewardsC = new int[]{150, 250, 350};
        spawnCapsS = new int[]{GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited};
        stepsA = new int[]{30, 35, 40};
        rewardsD = new int[]{150, 250, 350};
        spawnCapsT = new int[]{GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited};
        stepsB = new int[]{30, 35, 40};
        // Assigned last, with one Strings.toFixed call per cell, 80 in all; in every row the
        // first five calls receive 5 to 22 and the last three receive 1 to 3.
        statTargets = new int[][]{{Strings.toFixed(20), Strings.toFixed(10), Strings.toFixed(9), Strings.toFixed(6), Strings.toFixed(6), Strings.toFixed(2), Strings.toFixed(3), Strings.toFixed(1)}, {Strings.toFixed(22), Strings.toFixed(6), Strings.toFixed(7), Strings.toFixed(6), Strings.toFixed(6), Strings.toFixed(3), Strings.toFixed(3), Strings.toFixed(1)}, {Strings.toFixed(7), Strings.toFixed(20), Strings.toFixed(6), Strings.toFixed(6), Strings.toFixed(8), Strings.toFixed(2), Strings.toFixed(2), Strings.toFixed(2)}, {Strings.toFixed(9), Strings.toFixed(15), Strings.toFixed(8), Strings.toFixed(10), Strings.toFixed(6), Strings.toFixed(2), Strings.toFixed(2), Strings.toFixed(1)}, {Strings.toFixed(8), Strings.toFixed(9), Strings.toFixed(19), Strings.toFixed(6), Strings.toFixed(8), Strings.toFixed(1), Strings.toFixed(2), Strings.toFixed(2)}, {Strings.toFixed(8), Strings.toFixed(7), Strings.toFixed(17), Strings.toFixed(10), Strings.toFixed(6), Strings.toFixed(2), Strings.toFixed(1), Strings.toFixed(2)}, {Strings.toFixed(6), Strings.toFixed(8), Strings.toFixed(7), Strings.toFixed(6), Strings.toFixed(18), Strings.toFixed(3), Strings.toFixed(2), Strings.toFixed(2)}, {Strings.toFixed(9), Strings.toFixed(8), Strings.toFixed(9), Strings.toFixed(8), Strings.toFixed(15), Strings.toFixed(2), Strings.toFixed(2), Strings.toFixed(1)}, {Strings.toFixed(8), Strings.toFixed(5), Strings.toFixed(6), Strings.toFixed(17), Strings.toFixed(8), Strings.toFixed(1), Strings.toFixed(1), Strings.toFixed(2)}, {Strings.toFixed(10), Strings.toFixed(7), Strings.toFixed(8), Strings.toFixed(18), Strings.toFixed(6), Strings.toFixed(2), Strings.toFixed(2), Strings.toFixed(2)}};
    }
}
