/*
 * Holds the game's tuning data as public static final tables that other code reads directly, with
 * no logic of its own beyond the GameConfig calls. Most one-dimensional tables have three entries
 * and most two-dimensional ones are three rows of three, so any index used on them must stay
 * within 0..2; thresholdLevels, dropChances, spawnTimers, waveSizes, timeLimits and shopPriceGrid
 * have other shapes. Fields with initializers are set first during class initialization, then the
 * static block fills the blank finals, so every GameConfig call here runs once, when Levels is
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
    public static final int[] pageMargins = { 5, 5, 5 };
    /**
     * Grows unevenly: 10 to 25 is a factor of 2.5, and 25 to 100 is a factor of 4.
     */
    public static final int[] tierWidths = { 10, 25, 100 };
    public static final int[] stepGaps = { 5, 7, 10 };
    /**
     * Computed through GameConfig.value at class initialization, so it is not a compile-time
     * constant; callers read the stored result at run time and need no recompiling when it
     * changes.
     */
    public static final int startBudget = GameConfig.value(10000);
    public static final int startGold = GameConfig.value(0);
    /**
     * Copies GameConfig.tierCost1..tierCost3 into a new array when Levels initializes; if those
     * fields change afterwards, the array keeps the values read at that moment.
     */
    public static final int[] upgradeCosts = { GameConfig.tierCost1, GameConfig.tierCost2, GameConfig.tierCost3 };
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
    public static final int[] damageBases = { 10, 10, 10 };
    public static final int[] rangeValues = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] zeroSlotsA = { 0, 0, 0 };
    public static final int[] cooldownBases = { 20, 20, 20 };
    public static final int[] rangeBonuses = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] zeroSlotsB = { 0, 0, 0 };
    public static final int[] healthBases = { 50, 50, 50 };
    public static final int[] rangeExtras = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] zeroSlotsC = { 0, 0, 0 };
    /**
     * The first of several long tables; reading an entry into an int needs an explicit cast.
     */
    public static final long[] longDurationsA = { 20000L, 20000L, 20000L };
    public static final int[] scoreBonuses = { 200, 300, 500 };
    public static final int[] rangeLevels = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] speedLevelsA = { 5, 10, 10 };
    public static final int[] nodeLimits = { 300, 500, 1000 };
    public static final int[] spawnCapsA = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] targetRanges = { 10, 20, 20 };
    public static final int[] upgradeRangesB = { 500, 700, 1500 };
    public static final int[] spawnCapsB = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] reloadTimes = { 15, 30, 30 };
    public static final long[] longDurationsB = { 20000L, 20000L, 20000L };
    public static final int[] blastRadii = { 10, 20, 30 };
    /**
     * Every entry is negative; the knockbackTable arrays further down also hold only negative
     * values, from −2 to −5.
     */
    public static final int[] knockbacks = { -5, -5, -5 };
    public static final int[] splashCounts = { 2, 2, 2 };
    /**
     * buildCostsC below holds exactly twice each entry of this table: 2000, 3000, 6000.
     */
    public static final int[] buildCostsA = { 1000, 1500, 3000 };
    public static final int[] spawnCapsC = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] rechargeRates = { 20, 60, 90 };
    public static final int[] pierceCounts = { 2, 2, 2 };
    public static final int[] buildCostsB = { 1500, 2000, 4500 };
    public static final int[] spawnCapsD = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    /**
     * Same values as tripleValuesB, but in a separate array, so writing to one leaves the other
     * unchanged.
     */
    public static final int[] sellBonusesA = { 50, 150, 200 };
    public static final int[] chainCounts = { 3, 3, 3 };
    public static final int[] buildCostsC = { 2000, 3000, 6000 };
    public static final int[] spawnCapsE = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] upgradeRangesA = { 100, 250, 360 };
    public static final int[] repairTimesA = { 30, 60, 90 };
    public static final int[] slowCounts = { 4, 4, 4 };
    public static final int[] auraRanges = { 100, 150, 300 };
    public static final int[] spawnCapsF = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] zeroSlotsD = { 0, 0, 0 };
    public static final int[] pricesA = { 300, 500, 700 };
    public static final int[] spawnCapsG = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] zeroSlotsE = { 0, 0, 0 };
    public static final int[] pricesB = { 500, 700, 1000 };
    public static final int[] spawnCapsH = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] zeroSlotsF = { 0, 0, 0 };
    public static final int[] incomesA = { 20, 40, 60 };
    public static final int[] sellBonusesB = { 1000, 2000, 3000 };
    public static final int[] spawnCapsI = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] zeroSlotsG = { 0, 0, 0 };
    /**
     * Entries are successive multiples of 25.
     */
    public static final int[] discountsA = { 25, 50, 75 };
    public static final int[] rechargeTableB = { 10, 10, 10 };
    public static final int[] zeroSlotsH = { 0, 0, 0 };
    public static final int[] zeroSlotsI = { 0, 0, 0 };
    public static final int[] cooldownTableB = { 20, 20, 20 };
    public static final int[] zeroSlotsJ = { 0, 0, 0 };
    public static final int[] zeroSlotsK = { 0, 0, 0 };
    public static final long[] longDurationsC = { 5000L, 5000L, 5000L };
    public static final int[] cooldownTableC = { 50, 50, 50 };
    public static final int[] zeroSlotsL = { 0, 0, 0 };
    public static final int[] zeroSlotsM = { 0, 0, 0 };
    /**
     * Three identical rows whose entries fall 30000, 20000, 10000 across the columns; each row is
     * its own array, so writing into one row leaves the others unchanged.
     */
    public static final long[][] longTableA = {
        { 30000L, 20000L, 10000L },
        { 30000L, 20000L, 10000L },
        { 30000L, 20000L, 10000L }
    };
    public static final int[][] rangeTableA = {
        { 200, 300, 5 },
        { 200, 300, 5 },
        { 200, 300, 5 }
    };
    /**
     * Like spawnTableB through spawnTableH, every row holds GameConfig.unlimited in its first two
     * columns and 0 in its third.
     */
    public static final int[][] spawnTableA = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    /**
     * The last row is all zeros, unlike the first two.
     */
    public static final int[][] mixTableA = {
        { 5, 10, 20 },
        { 10, 20, 30 },
        { 0, 0, 0 }
    };
    /**
     * Same contents as tierIds and levelIdsB, each in its own array.
     */
    public static final int[] levelIdsA = { 1, 2, 3 };
    public static final int[] levelIdsB = { 1, 2, 3 };
    public static final int[] stepTargets = { 50, 100, 150 };
    public static final int[] spawnCapsJ = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] zeroSlotsN = { 0, 0, 0 };
    public static final long[][] longTableB = {
        { 30000L, 30000L, 20000L },
        { 30000L, 30000L, 20000L },
        { 30000L, 30000L, 20000L }
    };
    /**
     * Row r is (r + 1) times the first row {10, 15, 20}; for example, row 2 is 3 × {10, 15, 20} =
     * {30, 45, 60}. rangeTableB repeats these values in its own arrays.
     */
    public static final int[][] gridTableA = {
        { 10, 15, 20 },
        { 20, 30, 40 },
        { 30, 45, 60 }
    };
    /**
     * knockbackTableB through knockbackTableE hold the same rows; knockbackTableF differs only in
     * its last column, −5.
     */
    public static final int[][] knockbackTableA = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    /**
     * Every entry is 2.
     */
    public static final int[][] clampTable = {
        { 2, 2, 2 },
        { 2, 2, 2 },
        { 2, 2, 2 }
    };
    /**
     * pierceTableB and pierceTableC repeat these rows; pierceTableD and pierceTableE use {1, 2,
     * 8}, and pierceTableF uses {1, 1, 8}.
     */
    public static final int[][] pierceTableA = {
        { 2, 3, 8 },
        { 2, 3, 8 },
        { 2, 3, 8 }
    };
    /**
     * The first column, 500, 750, 1000, equals tripleValuesA; the third column is 10 in every row,
     * as in tripleTableB, tripleTableC and priceTableF through priceTableH.
     */
    public static final int[][] tripleTableA = {
        { 500, 1000, 10 },
        { 750, 1500, 10 },
        { 1000, 200, 10 }
    };
    public static final int[][] spawnTableB = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] rangeTableD = {
        { 30, 75, 100 },
        { 100, 150, 200 },
        { 150, 200, 300 }
    };
    /**
     * Column 0 matches buildCostsA and column 1 matches buildCostsB entry by entry; tripleTableC
     * holds the same values again.
     */
    public static final int[][] tripleTableB = {
        { 1000, 1500, 10 },
        { 1500, 2000, 10 },
        { 3000, 4500, 10 }
    };
    public static final int[][] spawnTableC = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    /**
     * The third column is 0 in every row.
     */
    public static final int[][] priceTable = {
        { 60, 150, 0 },
        { 150, 300, 0 },
        { 200, 300, 0 }
    };
    /**
     * Every entry is 60000.
     */
    public static final long[][] longTableC = {
        { 60000L, 60000L, 60000L },
        { 60000L, 60000L, 60000L },
        { 60000L, 60000L, 60000L }
    };
    public static final int[][] rangeTableB = {
        { 10, 15, 20 },
        { 20, 30, 40 },
        { 30, 45, 60 }
    };
    public static final int[][] knockbackTableB = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] pierceTableB = {
        { 2, 3, 8 },
        { 2, 3, 8 },
        { 2, 3, 8 }
    };
    public static final int[][] tripleTableC = {
        { 1000, 1500, 10 },
        { 1500, 2000, 10 },
        { 3000, 4500, 10 }
    };
    public static final int[][] spawnTableD = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] tripleTableD = {
        { 30, 80, 0 },
        { 100, 200, 0 },
        { 200, 200, 0 }
    };
    /**
     * longDurationsD through longDurationsJ each hold 30000 in all three entries.
     */
    public static final long[] longDurationsD = { 30000L, 30000L, 30000L };
    public static final int[] waveSizesA = { 20, 30, 40 };
    /**
     * Holds −2 in every entry.
     */
    public static final int[] negOneValuesA = { -2, -2, -2 };
    public static final int[] threeValuesA = { 3, 3, 3 };
    /**
     * Holds finite values that rise by 500, unlike the spawnCaps tables around it, which are all
     * GameConfig.unlimited.
     */
    public static final int[] spawnCapsK = { 1000, 1500, 2000 };
    public static final int[] spawnCapsM2 = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] spawnPeriods = { 100, 200, 300 };
    public static final long[] longDurationsE = { 30000L, 30000L, 30000L };
    public static final int[] levelPoints = { 10, 20, 30 };
    public static final int[] negativeOnesA = { -1, -1, -1 };
    public static final int[] tierCounts = { 3, 3, 3 };
    /**
     * Matches the first column of tripleTableA.
     */
    public static final int[] tripleValuesA = { 500, 750, 1000 };
    public static final int[] spawnCapsL = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] tripleValuesB = { 50, 150, 200 };
    public static final long[] longDurationsF = { 30000L, 30000L, 30000L };
    public static final int[] chargeSteps = { 10, 15, 15 };
    public static final int[] negativeOnesB = { -1, -1, -1 };
    public static final int[] tierCountsB = { 4, 4, 4 };
    public static final int[] priceLevels = { 1000, 1500, 2500 };
    public static final int[] spawnCapsM = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] rangeCaps = { 100, 250, 350 };
    public static final int[] pricesC = { 20, 40, 60 };
    public static final long[] longDurationsG = { 20000L, 20000L, 20000L };
    public static final int[] stepTimes = { 50, 100, 150 };
    public static final int[] negativeOnesC = { -1, -1, -1 };
    public static final int[] sevenValues = { 7, 7, 7 };
    public static final int[] scoreTable = { 50, 75, 99 };
    public static final int[] zeroSlotsO = { 0, 0, 0 };
    public static final int[] thirtyValues = { 30, 30, 30 };
    public static final long[] longDurationsH = { 30000L, 30000L, 30000L };
    public static final int[] rewardsA = { 10, 20, 30 };
    public static final int[] negativeFivesA = { -5, -5, -5 };
    public static final int[] twosA = { 2, 2, 2 };
    /**
     * upgradeCostsB, C and D rise entry by entry; upgradeCostsD and upgradeCostsE hold the same
     * values.
     */
    public static final int[] upgradeCostsB = { 1000, 1500, 2000 };
    public static final int[] spawnCapsN = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] priceTableB = { 30, 100, 200 };
    public static final long[] longDurationsI = { 30000L, 30000L, 30000L };
    public static final int[] fifteenValues = { 15, 15, 15 };
    public static final int[] negativeFivesB = { -5, -5, -5 };
    public static final int[] threesA = { 3, 3, 3 };
    public static final int[] upgradeCostsC = { 1500, 2000, 3000 };
    public static final int[] spawnCapsO = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] priceTableC = { 50, 100, 200 };
    public static final long[] longDurationsJ = { 30000L, 30000L, 30000L };
    /**
     * Holds 20, 40, 60, the same values as incomesA and pricesC.
     */
    public static final int[] sixtyTable = { 20, 40, 60 };
    public static final int[] negativeFivesC = { -5, -5, -5 };
    public static final int[] foursA = { 4, 4, 4 };
    public static final int[] upgradeCostsD = { 2000, 3000, 4000 };
    public static final int[] spawnCapsP = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] priceTableD = { 100, 250, 350 };
    /**
     * Same values as ninetyValues and repairTimesA.
     */
    public static final int[] ninetyTable = { 30, 60, 90 };
    public static final long[][] longTableD = {
        { 30000L, 30000L, 30000L },
        { 30000L, 30000L, 30000L },
        { 30000L, 30000L, 30000L }
    };
    public static final int[][] rangeTableC = {
        { 10, 20, 30 },
        { 20, 40, 40 },
        { 30, 40, 50 }
    };
    public static final int[][] knockbackTableC = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] negOneTable = {
        { -1, -1, -1 },
        { -1, -1, -1 },
        { -1, -1, -1 }
    };
    public static final int[][] pierceTableC = {
        { 2, 3, 8 },
        { 2, 3, 8 },
        { 2, 3, 8 }
    };
    /**
     * Unlike the neighbouring price tables, the third column varies: 50, 60, 75.
     */
    public static final int[][] priceTableE = {
        { 1500, 2000, 50 },
        { 2000, 3000, 60 },
        { 3000, 4500, 75 }
    };
    public static final int[][] spawnTableE = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] rangeTableE = {
        { 50, 100, 150 },
        { 100, 200, 250 },
        { 150, 300, 350 }
    };
    public static final int[] ninetyValues = { 30, 60, 90 };
    /**
     * longTableF and longTableG hold the same rows; entries rise by 10000 across the columns.
     */
    public static final long[][] longTableE = {
        { 30000L, 40000L, 50000L },
        { 30000L, 40000L, 50000L },
        { 30000L, 40000L, 50000L }
    };
    /**
     * Row r is (r + 1) times {20, 30, 40}; for example, row 2 is {60, 90, 120}.
     */
    public static final int[][] comboTable = {
        { 20, 30, 40 },
        { 40, 60, 80 },
        { 60, 90, 120 }
    };
    public static final int[][] knockbackTableD = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] pierceTableD = {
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
     * Ten rows of eight entries, each produced by GameConfig.value in the static block.
     */
    public static final int[][] shopPriceGrid;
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
    public static final int zeroCountA = 0;
    public static final int zeroCountB = 0;
    public static final int zeroCountC = 0;
    public static final int zeroCountD = 0;
    public static final int zeroCountE = 0;
    public static final int zeroCountF = 0;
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
        // Built but never stored in a field.
        int[][] spareRangeTable = { { 20, 75, 0 }, { 100, 150, 0 }, { 200, 300, 0 } };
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
        // Assigned last, with one GameConfig.value call per cell, 80 in all; in every row the
        // first five calls receive 5 to 22 and the last three receive 1 to 3.
        shopPriceGrid = new int[][]{{GameConfig.value(20), GameConfig.value(10), GameConfig.value(9), GameConfig.value(6), GameConfig.value(6), GameConfig.value(2), GameConfig.value(3), GameConfig.value(1)}, {GameConfig.value(22), GameConfig.value(6), GameConfig.value(7), GameConfig.value(6), GameConfig.value(6), GameConfig.value(3), GameConfig.value(3), GameConfig.value(1)}, {GameConfig.value(7), GameConfig.value(20), GameConfig.value(6), GameConfig.value(6), GameConfig.value(8), GameConfig.value(2), GameConfig.value(2), GameConfig.value(2)}, {GameConfig.value(9), GameConfig.value(15), GameConfig.value(8), GameConfig.value(10), GameConfig.value(6), GameConfig.value(2), GameConfig.value(2), GameConfig.value(1)}, {GameConfig.value(8), GameConfig.value(9), GameConfig.value(19), GameConfig.value(6), GameConfig.value(8), GameConfig.value(1), GameConfig.value(2), GameConfig.value(2)}, {GameConfig.value(8), GameConfig.value(7), GameConfig.value(17), GameConfig.value(10), GameConfig.value(6), GameConfig.value(2), GameConfig.value(1), GameConfig.value(2)}, {GameConfig.value(6), GameConfig.value(8), GameConfig.value(7), GameConfig.value(6), GameConfig.value(18), GameConfig.value(3), GameConfig.value(2), GameConfig.value(2)}, {GameConfig.value(9), GameConfig.value(8), GameConfig.value(9), GameConfig.value(8), GameConfig.value(15), GameConfig.value(2), GameConfig.value(2), GameConfig.value(1)}, {GameConfig.value(8), GameConfig.value(5), GameConfig.value(6), GameConfig.value(17), GameConfig.value(8), GameConfig.value(1), GameConfig.value(1), GameConfig.value(2)}, {GameConfig.value(10), GameConfig.value(7), GameConfig.value(8), GameConfig.value(18), GameConfig.value(6), GameConfig.value(2), GameConfig.value(2), GameConfig.value(2)}};
    }
}
