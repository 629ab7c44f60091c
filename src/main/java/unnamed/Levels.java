/*
 * Balance tables. Most are indexed by club (GameMap.level, 0..2); the two-dimensional tables of a
 * building are indexed [club][stage]. Per building type: <type>Price, <type>Currency (0 = premium,
 * GameConfig.unlimited = cash), <type>Upkeep (paid every two minutes) and <type>UnlockPrice (in
 * premium currency). Per visitor activity, named after the object used (TimedJob): TIME_
 * (milliseconds), EARN_ (cash the visitor pays), STATn_ (change of the visitor's stat n) and MOOD_
 * (change of mood); the _GATE_GROUP tables serve the gate, rotating block and toggle block B.
 */
package unnamed;

public final class Levels
{
    /**
     * ScoredLevel changes the club's coins by (mood - targetMoods - coins / coinsDivisors) /
     * SCALE_DIVISORS.
     */
    public static final int[] targetMoods = { 25, 25, 25 };
    public static final int[] coinsDivisors = { 40, 30, 22 };
    public static final int[] SCALE_DIVISORS = { 5, 5, 5 };
    /**
     * Premium units offered for exchange; each gives 100 cash.
     */
    public static final int[] exchangeAmounts = { 10, 25, 100 };
    /**
     * Cash a visitor pays for a tip answered in time (DigitChallenge).
     */
    public static final int[] tipRewards = { 5, 7, 10 };
    /**
     * Bounds of a club's coins, in fixed point.
     */
    public static final int maxCoins = Strings.toFixed(10000);
    public static final int minCoins = Strings.toFixed(0);
    /**
     * The three boosts: name, coins bonus, minutes, price and currency.
     */
    public static final int[] boostNames = { Strings.BOOST_NAME_1, Strings.BOOST_NAME_2, Strings.BOOST_NAME_3 };
    public static final int[] boostBonuses = { 100, 200, 200 };
    public static final int[] boostMinutes = { 5, 5, 10 };
    public static final int[] boostPrices = { 5000, 10, 20 };
    public static final int[] boostCurrencies = { GameConfig.unlimited, 0, 0 };
    /**
     * Entrance fee options of each club.
     */
    public static final int[][] entranceFees = {
        { 0, 50, 100 },
        { 0, 50, 100, 150 },
        { 0, 50, 100, 150, 200 }
    };
    /**
     * Wall upkeep per tile of its perimeter.
     */
    public static final int[] wallUpkeepRates = { 1, 2, 3 };
    /**
     * Side length of the club per club and expansion stage; expansionPrices and
     * expansionCurrencies give the price of each stage.
     */
    public static final byte[][] clubSizes = { { 10, 15, 20, 25 }, { 15, 20, 25 }, { 15, 20, 25 } };
    public static final int[][] expansionPrices = {
        { 0, 10000, 20, 25 },
        { 0, 30, 40 },
        { 0, 40, 50 }
    };
    public static final int[][] expansionCurrencies = {
        { 0, GameConfig.unlimited, 0, 0, 0 },
        { 0, 0, 0, 0 },
        { 0, 0, 0 }
    };
    /**
     * Least and most milliseconds between two new visitors.
     */
    public static final int[] spawnDelayRange = { 6000, 12000 };
    public static final int[] rotatingSpinnerPrice = { 10, 10, 10 };
    public static final int[] rotatingSpinnerCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] rotatingSpinnerUpkeep = { 0, 0, 0 };
    public static final int[] rotatingBeaconPrice = { 20, 20, 20 };
    public static final int[] rotatingBeaconCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] rotatingBeaconUpkeep = { 0, 0, 0 };
    public static final int[] cycleSpritePrice = { 50, 50, 50 };
    public static final int[] cycleSpriteCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] cycleSpriteUpkeep = { 0, 0, 0 };
    public static final long[] TIME_TOGGLE_ITEM = { 20000L, 20000L, 20000L };
    public static final int[] toggleItem2Price = { 200, 300, 500 };
    public static final int[] toggleItem2Currency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleItem2Upkeep = { 5, 10, 10 };
    public static final int[] doubleSpritePrice = { 300, 500, 1000 };
    public static final int[] doubleSpriteCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] doubleSpriteUpkeep = { 10, 20, 20 };
    public static final int[] toggleItemPrice = { 500, 700, 1500 };
    public static final int[] toggleItemCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleItemUpkeep = { 15, 30, 30 };
    public static final long[] TIME_GATE_GROUP = { 20000L, 20000L, 20000L };
    public static final int[] EARN_GATE_GROUP = { 10, 20, 30 };
    public static final int[] STAT1_GATE_GROUP = { -5, -5, -5 };
    public static final int[] STAT6_GATE_GROUP = { 2, 2, 2 };
    public static final int[] toggleBlockBPrice = { 1000, 1500, 3000 };
    public static final int[] toggleBlockBCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleBlockBUpkeep = { 20, 60, 90 };
    public static final int[] MOOD_TOGGLE_BLOCK_B = { 2, 2, 2 };
    public static final int[] rotatingBlockPrice = { 1500, 2000, 4500 };
    public static final int[] rotatingBlockCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] rotatingBlockUpkeep = { 50, 150, 200 };
    public static final int[] MOOD_ROTATING_BLOCK = { 3, 3, 3 };
    public static final int[] gatePrice = { 2000, 3000, 6000 };
    public static final int[] gateCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] gateUpkeep = { 100, 250, 360 };
    public static final int[] gateUnlockPrice = { 30, 60, 90 };
    public static final int[] MOOD_GATE = { 4, 4, 4 };
    public static final int[] toggleSpriteMPrice = { 100, 150, 300 };
    public static final int[] toggleSpriteMCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleSpriteMUpkeep = { 0, 0, 0 };
    public static final int[] toggleSpriteNPrice = { 300, 500, 700 };
    public static final int[] toggleSpriteNCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleSpriteNUpkeep = { 0, 0, 0 };
    public static final int[] toggleSpriteOPrice = { 500, 700, 1000 };
    public static final int[] toggleSpriteOCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleSpriteOUpkeep = { 0, 0, 0 };
    public static final int[] toggleSpriteOUnlockPrice = { 20, 40, 60 };
    public static final int[] toggleSpritePPrice = { 1000, 2000, 3000 };
    public static final int[] toggleSpritePCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleSpritePUpkeep = { 0, 0, 0 };
    public static final int[] toggleSpritePUnlockPrice = { 25, 50, 75 };
    public static final int[] toggleSpriteQPrice = { 10, 10, 10 };
    public static final int[] toggleSpriteQCurrency = { 0, 0, 0 };
    public static final int[] toggleSpriteQUpkeep = { 0, 0, 0 };
    public static final int[] toggleSpriteRPrice = { 20, 20, 20 };
    public static final int[] toggleSpriteRCurrency = { 0, 0, 0 };
    public static final int[] toggleSpriteRUpkeep = { 0, 0, 0 };
    public static final long[] TIME_DOCTOR_MACHINE = { 5000L, 5000L, 5000L };
    public static final int[] doctorMachinePrice = { 50, 50, 50 };
    public static final int[] doctorMachineCurrency = { 0, 0, 0 };
    public static final int[] doctorMachineUpkeep = { 0, 0, 0 };
    public static final long[][] TIME_TOILET_FIXTURE = {
        { 30000L, 20000L, 10000L },
        { 30000L, 20000L, 10000L },
        { 30000L, 20000L, 10000L }
    };
    public static final int[][] toiletFixturePrice = {
        { 200, 300, 5 },
        { 200, 300, 5 },
        { 200, 300, 5 }
    };
    public static final int[][] toiletFixtureCurrency = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] toiletFixtureUpkeep = {
        { 5, 10, 20 },
        { 10, 20, 30 },
        { 0, 0, 0 }
    };
    public static final int[] toiletFixtureLabelMain = { 1, 2, 3 };
    public static final int[] toiletFixtureLabelExtra = { 1, 2, 3 };
    public static final int[] boulderPrice = { 50, 100, 150 };
    public static final int[] boulderCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] boulderUpkeep = { 0, 0, 0 };
    public static final long[][] TIME_DANCE_FLOOR_3 = {
        { 30000L, 30000L, 20000L },
        { 30000L, 30000L, 20000L },
        { 30000L, 30000L, 20000L }
    };
    public static final int[][] EARN_DANCE_FLOOR_3 = {
        { 10, 15, 20 },
        { 20, 30, 40 },
        { 30, 45, 60 }
    };
    public static final int[][] STAT0_DANCE_FLOOR_3 = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] STAT5_DANCE_FLOOR_3 = {
        { 2, 2, 2 },
        { 2, 2, 2 },
        { 2, 2, 2 }
    };
    public static final int[][] MOOD_DANCE_FLOOR_3 = {
        { 2, 3, 8 },
        { 2, 3, 8 },
        { 2, 3, 8 }
    };
    public static final int[][] danceFloor3Price = {
        { 500, 1000, 10 },
        { 750, 1500, 10 },
        { 1000, 200, 10 }
    };
    public static final int[][] danceFloor3Currency = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] danceFloor3Upkeep = {
        { 30, 75, 100 },
        { 100, 150, 200 },
        { 150, 200, 300 }
    };
    public static final int[][] danceFloor2Price = {
        { 1000, 1500, 10 },
        { 1500, 2000, 10 },
        { 3000, 4500, 10 }
    };
    public static final int[][] danceFloor2Currency = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] danceFloor2Upkeep = {
        { 60, 150, 0 },
        { 150, 300, 0 },
        { 200, 300, 0 }
    };
    public static final long[][] TIME_DANCE_FLOOR = {
        { 60000L, 60000L, 60000L },
        { 60000L, 60000L, 60000L },
        { 60000L, 60000L, 60000L }
    };
    public static final int[][] EARN_DANCE_FLOOR = {
        { 10, 15, 20 },
        { 20, 30, 40 },
        { 30, 45, 60 }
    };
    public static final int[][] STAT2_DANCE_FLOOR = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] MOOD_DANCE_FLOOR = {
        { 2, 3, 8 },
        { 2, 3, 8 },
        { 2, 3, 8 }
    };
    public static final int[][] danceFloorPrice = {
        { 1000, 1500, 10 },
        { 1500, 2000, 10 },
        { 3000, 4500, 10 }
    };
    public static final int[][] danceFloorCurrency = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] danceFloorUpkeep = {
        { 30, 80, 0 },
        { 100, 200, 0 },
        { 200, 200, 0 }
    };
    public static final long[] TIME_TILE_BLOCK = { 30000L, 30000L, 30000L };
    public static final int[] EARN_TILE_BLOCK = { 20, 30, 40 };
    public static final int[] STAT4_TILE_BLOCK = { -2, -2, -2 };
    public static final int[] MOOD_TILE_BLOCK = { 3, 3, 3 };
    public static final int[] tileBlockPrice = { 1000, 1500, 2000 };
    public static final int[] tileBlockCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] tileBlockUpkeep = { 100, 200, 300 };
    public static final long[] TIME_FIXED_LEVEL = { 30000L, 30000L, 30000L };
    public static final int[] EARN_FIXED_LEVEL = { 10, 20, 30 };
    public static final int[] STAT4_FIXED_LEVEL = { -1, -1, -1 };
    public static final int[] MOOD_FIXED_LEVEL = { 3, 3, 3 };
    public static final int[] fixedLevelPrice = { 500, 750, 1000 };
    public static final int[] fixedLevelCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] fixedLevelUpkeep = { 50, 150, 200 };
    public static final long[] TIME_BLOCK_3X3 = { 30000L, 30000L, 30000L };
    public static final int[] EARN_BLOCK_3X3 = { 10, 15, 15 };
    public static final int[] STAT4_BLOCK_3X3 = { -1, -1, -1 };
    public static final int[] MOOD_BLOCK_3X3 = { 4, 4, 4 };
    public static final int[] block3x3Price = { 1000, 1500, 2500 };
    public static final int[] block3x3Currency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] block3x3Upkeep = { 100, 250, 350 };
    public static final int[] block3x3UnlockPrice = { 20, 40, 60 };
    public static final long[] TIME_VIP_EROTIC_SPRITE = { 20000L, 20000L, 20000L };
    public static final int[] EARN_VIP_EROTIC_SPRITE = { 50, 100, 150 };
    public static final int[] STAT4_VIP_EROTIC_SPRITE = { -1, -1, -1 };
    public static final int[] MOOD_VIP_EROTIC_SPRITE = { 7, 7, 7 };
    public static final int[] vipEroticSpritePrice = { 50, 75, 99 };
    public static final int[] vipEroticSpriteCurrency = { 0, 0, 0 };
    public static final int[] vipEroticSpriteUpkeep = { 30, 30, 30 };
    public static final long[] TIME_TOGGLE_BLOCK_A = { 30000L, 30000L, 30000L };
    public static final int[] EARN_TOGGLE_BLOCK_A = { 10, 20, 30 };
    public static final int[] STAT2_TOGGLE_BLOCK_A = { -5, -5, -5 };
    public static final int[] MOOD_TOGGLE_BLOCK_A = { 2, 2, 2 };
    public static final int[] toggleBlockAPrice = { 1000, 1500, 2000 };
    public static final int[] toggleBlockACurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] toggleBlockAUpkeep = { 30, 100, 200 };
    public static final long[] TIME_SWITCH_ITEM = { 30000L, 30000L, 30000L };
    public static final int[] EARN_SWITCH_ITEM = { 15, 15, 15 };
    public static final int[] STAT2_SWITCH_ITEM = { -5, -5, -5 };
    public static final int[] MOOD_SWITCH_ITEM = { 3, 3, 3 };
    public static final int[] switchItemPrice = { 1500, 2000, 3000 };
    public static final int[] switchItemCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] switchItemUpkeep = { 50, 100, 200 };
    public static final long[] TIME_KARAOKE_TOGGLE = { 30000L, 30000L, 30000L };
    public static final int[] EARN_KARAOKE_TOGGLE = { 20, 40, 60 };
    public static final int[] STAT2_KARAOKE_TOGGLE = { -5, -5, -5 };
    public static final int[] MOOD_KARAOKE_TOGGLE = { 4, 4, 4 };
    public static final int[] karaokeTogglePrice = { 2000, 3000, 4000 };
    public static final int[] karaokeToggleCurrency = { GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited };
    public static final int[] karaokeToggleUpkeep = { 100, 250, 350 };
    public static final int[] karaokeToggleUnlockPrice = { 30, 60, 90 };
    public static final long[][] TIME_HOOKAH_ITEM = {
        { 30000L, 30000L, 30000L },
        { 30000L, 30000L, 30000L },
        { 30000L, 30000L, 30000L }
    };
    public static final int[][] EARN_HOOKAH_ITEM = {
        { 10, 20, 30 },
        { 20, 40, 40 },
        { 30, 40, 50 }
    };
    public static final int[][] STAT3_HOOKAH_ITEM = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] STAT5_HOOKAH_ITEM = {
        { -1, -1, -1 },
        { -1, -1, -1 },
        { -1, -1, -1 }
    };
    public static final int[][] MOOD_HOOKAH_ITEM = {
        { 2, 3, 8 },
        { 2, 3, 8 },
        { 2, 3, 8 }
    };
    public static final int[][] hookahItemPrice = {
        { 1500, 2000, 50 },
        { 2000, 3000, 60 },
        { 3000, 4500, 75 }
    };
    public static final int[][] hookahItemCurrency = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] hookahItemUpkeep = {
        { 50, 100, 150 },
        { 100, 200, 250 },
        { 150, 300, 350 }
    };
    public static final int[] hookahItemUnlockPrice = { 30, 60, 90 };
    public static final long[][] TIME_DANCE_MACHINE = {
        { 30000L, 40000L, 50000L },
        { 30000L, 40000L, 50000L },
        { 30000L, 40000L, 50000L }
    };
    public static final int[][] EARN_DANCE_MACHINE = {
        { 20, 30, 40 },
        { 40, 60, 80 },
        { 60, 90, 120 }
    };
    public static final int[][] STAT0_DANCE_MACHINE = {
        { -2, -3, -4 },
        { -2, -3, -4 },
        { -2, -3, -4 }
    };
    public static final int[][] MOOD_DANCE_MACHINE = {
        { 1, 2, 8 },
        { 1, 2, 8 },
        { 1, 2, 8 }
    };
    public static final int[][] danceMachinePrice = {
        { 1000, 2000, 10 },
        { 1500, 2500, 10 },
        { 2000, 3000, 10 }
    };
    public static final int[][] danceMachineCurrency = {
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 },
        { GameConfig.unlimited, GameConfig.unlimited, 0 }
    };
    public static final int[][] danceMachineUpkeep;
    public static final long[][] TIME_STAGED_LEVEL;
    public static final int[][] EARN_STAGED_LEVEL;
    public static final int[][] STAT0_STAGED_LEVEL;
    public static final int[][] MOOD_STAGED_LEVEL;
    public static final int[][] stagedLevelPrice;
    public static final int[][] stagedLevelCurrency;
    public static final int[][] stagedLevelUpkeep;
    public static final long[][] TIME_LIGHT_MACHINE;
    public static final int[][] EARN_LIGHT_MACHINE;
    public static final int[][] STAT0_LIGHT_MACHINE;
    public static final int[][] MOOD_LIGHT_MACHINE;
    public static final int[][] lightMachinePrice;
    public static final int[][] lightMachineCurrency;
    public static final int[][] lightMachineUpkeep;
    /**
     * Each visitor type's starting value of its eight stats; a stat's level is its percentage of it.
     */
    public static final int[][] statTargets;
    public static final int[] lightMachineUnlockPrice;
    public static final long[] TIME_DECOR_BLOCK;
    public static final int[] EARN_DECOR_BLOCK;
    public static final int[] STAT1_DECOR_BLOCK;
    public static final int[] STAT5_DECOR_BLOCK;
    public static final int[] MOOD_DECOR_BLOCK;
    public static final int[] decorBlockPrice;
    public static final int[] decorBlockCurrency;
    public static final int[] decorBlockUpkeep;
    public static final int[] decorBlockUnlockPrice;
    public static final int cosmicUfoCurrency = 0;
    public static final int spaceSuitCurrency = 0;
    public static final int junglePoolCurrency = 0;
    public static final int jungleFountainCurrency = 0;
    public static final int cakeMachineCurrency = 0;
    public static final int fireShowRoomCurrency = 0;
    public static final int[] securityGuardPrice;
    public static final int[] securityGuardCurrency;
    public static final int[] securityGuardUpkeep;
    public static final int[] animatedFixturePrice;
    public static final int[] animatedFixtureCurrency;
    public static final int[] animatedFixtureUpkeep;
    public static final int[] clearBlockPrice;
    public static final int[] clearBlockCurrency;
    public static final int[] clearBlockUpkeep;
    
    static {
        danceMachineUpkeep = new int[][]{ { 20, 75, 0 }, { 100, 150, 0 }, { 200, 300, 0 } };
        TIME_STAGED_LEVEL = new long[][]{ { 30000L, 40000L, 50000L }, { 30000L, 40000L, 50000L }, { 30000L, 40000L, 50000L } };
        EARN_STAGED_LEVEL = new int[][]{ { 10, 20, 30 }, { 20, 30, 40 }, { 40, 50, 60 } };
        STAT0_STAGED_LEVEL = new int[][]{ { -2, -3, -4 }, { -2, -3, -4 }, { -2, -3, -4 } };
        MOOD_STAGED_LEVEL = new int[][]{ { 1, 2, 8 }, { 1, 2, 8 }, { 1, 2, 8 } };
        stagedLevelPrice = new int[][]{ { 1000, 2000, 10 }, { 1500, 2500, 10 }, { 2000, 3000, 10 } };
        stagedLevelCurrency = new int[][]{ { GameConfig.unlimited, GameConfig.unlimited, 0 }, { GameConfig.unlimited, GameConfig.unlimited, 0 }, { GameConfig.unlimited, GameConfig.unlimited, 0 } };
        stagedLevelUpkeep = new int[][]{ { 30, 150, 200 }, { 100, 300, 400 }, { 300, 450, 500 } };
        TIME_LIGHT_MACHINE = new long[][]{ { 30000L, 40000L, 50000L }, { 30000L, 40000L, 50000L }, { 30000L, 40000L, 50000L } };
        EARN_LIGHT_MACHINE = new int[][]{ { 10, 20, 30 }, { 20, 30, 40 }, { 30, 40, 50 } };
        STAT0_LIGHT_MACHINE = new int[][]{ { -2, -3, -5 }, { -2, -3, -5 }, { -2, -3, -5 } };
        MOOD_LIGHT_MACHINE = new int[][]{ { 1, 1, 8 }, { 1, 1, 8 }, { 1, 1, 8 } };
        lightMachinePrice = new int[][]{ { 1000, 2000, 10 }, { 1500, 2500, 10 }, { 2000, 3000, 10 } };
        lightMachineCurrency = new int[][]{ { GameConfig.unlimited, GameConfig.unlimited, 0 }, { GameConfig.unlimited, GameConfig.unlimited, 0 }, { GameConfig.unlimited, GameConfig.unlimited, 0 } };
        lightMachineUpkeep = new int[][]{ { 100, 150, 0 }, { 200, 300, 0 }, { 300, 450, 0 } };
        lightMachineUnlockPrice = new int[]{20, 40, 60};
        TIME_DECOR_BLOCK = new long[]{30000L, 30000L, 30000L};
        EARN_DECOR_BLOCK = new int[]{15, 25, 35};
        STAT1_DECOR_BLOCK = new int[]{-2, -2, -2};
        STAT5_DECOR_BLOCK = new int[]{-2, -2, -2};
        MOOD_DECOR_BLOCK = new int[]{1, 1, 1};
        decorBlockPrice = new int[]{2000, 3000, 4000};
        decorBlockCurrency = new int[]{GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited};
        decorBlockUpkeep = new int[]{20, 70, 90};
        decorBlockUnlockPrice = new int[]{20, 40, 60};
        securityGuardPrice = new int[]{150, 250, 350};
        securityGuardCurrency = new int[]{GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited};
        securityGuardUpkeep = new int[]{10, 20, 30};
        animatedFixturePrice = new int[]{150, 250, 350};
        animatedFixtureCurrency = new int[]{GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited};
        animatedFixtureUpkeep = new int[]{30, 35, 40};
        clearBlockPrice = new int[]{150, 250, 350};
        clearBlockCurrency = new int[]{GameConfig.unlimited, GameConfig.unlimited, GameConfig.unlimited};
        clearBlockUpkeep = new int[]{30, 35, 40};
        statTargets = new int[][]{{Strings.toFixed(20), Strings.toFixed(10), Strings.toFixed(9), Strings.toFixed(6), Strings.toFixed(6), Strings.toFixed(2), Strings.toFixed(3), Strings.toFixed(1)}, {Strings.toFixed(22), Strings.toFixed(6), Strings.toFixed(7), Strings.toFixed(6), Strings.toFixed(6), Strings.toFixed(3), Strings.toFixed(3), Strings.toFixed(1)}, {Strings.toFixed(7), Strings.toFixed(20), Strings.toFixed(6), Strings.toFixed(6), Strings.toFixed(8), Strings.toFixed(2), Strings.toFixed(2), Strings.toFixed(2)}, {Strings.toFixed(9), Strings.toFixed(15), Strings.toFixed(8), Strings.toFixed(10), Strings.toFixed(6), Strings.toFixed(2), Strings.toFixed(2), Strings.toFixed(1)}, {Strings.toFixed(8), Strings.toFixed(9), Strings.toFixed(19), Strings.toFixed(6), Strings.toFixed(8), Strings.toFixed(1), Strings.toFixed(2), Strings.toFixed(2)}, {Strings.toFixed(8), Strings.toFixed(7), Strings.toFixed(17), Strings.toFixed(10), Strings.toFixed(6), Strings.toFixed(2), Strings.toFixed(1), Strings.toFixed(2)}, {Strings.toFixed(6), Strings.toFixed(8), Strings.toFixed(7), Strings.toFixed(6), Strings.toFixed(18), Strings.toFixed(3), Strings.toFixed(2), Strings.toFixed(2)}, {Strings.toFixed(9), Strings.toFixed(8), Strings.toFixed(9), Strings.toFixed(8), Strings.toFixed(15), Strings.toFixed(2), Strings.toFixed(2), Strings.toFixed(1)}, {Strings.toFixed(8), Strings.toFixed(5), Strings.toFixed(6), Strings.toFixed(17), Strings.toFixed(8), Strings.toFixed(1), Strings.toFixed(1), Strings.toFixed(2)}, {Strings.toFixed(10), Strings.toFixed(7), Strings.toFixed(8), Strings.toFixed(18), Strings.toFixed(6), Strings.toFixed(2), Strings.toFixed(2), Strings.toFixed(2)}};
    }
}
