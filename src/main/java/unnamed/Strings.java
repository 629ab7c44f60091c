/*
 * Holds only static constants and helpers, and stays a plain non-final class so Ids can extend it.
 * The int ids are compile-time constants, so any class that reads them has the number built in and
 * must be rebuilt when an id changes. The String arrays are filled at class initialization in
 * textual order: the per-club arrays first, then clubFiles merges them into the CLUB*_RESOURCES
 * lists. The three helpers convert between ints and 16.16 fixed-point values with shifts.
 */
package unnamed;

/**
 * The game's fixed data in one place.
 * <ul>
 * <li>Text ids: every int below up to the lists is an index into Cache.textTable, which
 * Cache.loadTexts fills from texts_<locale>.bin. The ids are numbered from 0 without gaps; the
 * English texts live in src/main/resources-src/texts_en.txt (one NAME=text line per id) and
 * tools/make_resources.py turns them into texts_en.bin. TextIds and Ids are older names of
 * this class (the shop screens use them); they declare nothing of their own.</li>
 * <li>The resource lists each mode queues on the loading screen. Cache.reset unloads every file
 * that is not queued again, so every list a mode queues starts with MENU_RESOURCES, the files the
 * menus and widgets draw.</li>
 * <li>Per-club sprite files (index = club: 0 cosmic, 1 jungle, 2 mulen rouge).</li>
 * <li>MUSIC_FILE, the cash currency code and the 16.16 fixed-point helpers.</li>
 * </ul>
 */
public class Strings {
    // Game: main menu, options, extras, medals, about, version
    public static final int INTRO_PROMPT = 0;
    /**
     * SOUND_QUESTION follows INTRO_PROMPT at 0; every value picks a slot of the loaded text table,
     * so two names given one value would read the same text.
     */
    public static final int SOUND_QUESTION = 1;
    public static final int YES = 2;
    public static final int NO = 3;
    public static final int SOFTKEY_EXIT = 4;
    public static final int SOFTKEY_BACK = 5;
    public static final int EXIT_QUESTION = 6;
    public static final int SURVEY = 7;
    public static final int SURVEY_QUESTION = 8;
    public static final int CONTINUE = 9;
    public static final int NEW_GAME = 10;
    public static final int NEW_GAME_HINT = 11;
    public static final int NEW_GAME_QUESTION = 12;
    public static final int TOURNAMENT = 13;
    public static final int STATISTICS = 14;
    public static final int OPTIONS = 15;
    public static final int MORE_GAMES = 16;
    public static final int EXTRAS = 17;
    public static final int MUSIC = 18;
    public static final int OFF = 19;
    public static final int OPTION_HINT = 20;
    public static final int SOUND = 21;
    public static final int VIBRATION = 22;
    public static final int LANGUAGE = 23;
    public static final int MEDALS = 24;
    public static final int RATING = 25;
    public static final int ABOUT = 26;
    public static final int ABOUT_TEXT = 27;
    public static final int CONTACT = 28;
    public static final int VERSION = 29;
    public static final int VERSION_TEXT = 30;
    public static final int VERSION_FOOTER = 31;
    public static final int MEDAL1_NAME = 32;
    public static final int MEDAL2_NAME = 33;
    public static final int MEDAL3_NAME = 34;
    public static final int MEDAL4_NAME = 35;
    public static final int MEDAL5_NAME = 36;
    public static final int MEDAL6_NAME = 37;
    public static final int MEDAL7_NAME = 38;
    public static final int MEDAL8_NAME = 39;
    /**
     * Each MEDALn_TEXT equals MEDALn_NAME + 8 (MEDAL1_NAME 32 gives MEDAL1_TEXT 40, MEDAL8_NAME 39
     * gives MEDAL8_TEXT 47), so medal i in 0..7 reaches its name as MEDAL1_NAME + i and its text
     * as MEDAL1_TEXT + i.
     */
    public static final int MEDAL1_TEXT = 40;
    public static final int MEDAL2_TEXT = 41;
    public static final int MEDAL3_TEXT = 42;
    public static final int MEDAL4_TEXT = 43;
    public static final int MEDAL5_TEXT = 44;
    public static final int MEDAL6_TEXT = 45;
    public static final int MEDAL7_TEXT = 46;
    public static final int MEDAL8_TEXT = 47;

    // Widgets: SelectList, SceneStack, TextInputScreen, EmotionPanel
    public static final int selectLabel = 48;
    /**
     * The widget ids continue at 48, one past MEDAL8_TEXT 47; here and in later groups only the
     * numbers decide which text is read, not the names.
     */
    public static final int leftActionLabel = 49;
    public static final int errorPrefix = 50;
    public static final int alphanumericHint = 51;
    public static final int digitsHint = 52;
    public static final int numberHint = 53;
    public static final int okLabel = 54;
    public static final int cancelLabel = 55;
    /**
     * VALUE_ZERO, VALUE_ONE and VALUE_OTHER are 56, 57 and 58, so one of them can be picked as
     * VALUE_ZERO plus 0, 1 or 2.
     */
    public static final int VALUE_ZERO = 56;
    public static final int VALUE_ONE = 57;
    public static final int VALUE_OTHER = 58;

    // Club selection and club game: ClubMenu, GameScreen, GameMap, VisitorScene, PlayScreen
    public static final int labelLeft = 59;
    /**
     * The club group starts at 59, one past VALUE_OTHER 58, and runs to 96 without gaps.
     */
    public static final int labelCenter = 60;
    public static final int labelRight = 61;
    public static final int clubLockedText = 62;
    public static final int firstClubLabel = 63;
    public static final int secondClubLabel = 64;
    public static final int closeLabel = 65;
    public static final int cashLabel = 66;
    public static final int clubNameTitle = 67;
    /**
     * START_TITLE_A..C are 68, 69 and 70, so START_TITLE_A + k reaches the k-th title for k in
     * 0..2.
     */
    public static final int START_TITLE_A = 68;
    public static final int START_TITLE_B = 69;
    public static final int START_TITLE_C = 70;
    public static final int MENU_TITLE = 71;
    public static final int LEFT_LABEL = 72;
    /**
     * Medal message ids are spread over several groups (73, 86, 147..151, 330) instead of sitting
     * next to the medal names 32..47, so they cannot be reached by an offset from MEDAL1_NAME.
     */
    public static final int medalTimeTravellerMessage = 73;
    public static final int SUMMARY_TITLE = 74;
    public static final int CURRENCY_LABEL = 75;
    public static final int UNIT_LABEL = 76;
    public static final int VISITORS_LABEL = 77;
    public static final int RESULT_TITLE = 78;
    public static final int STAT_LABEL = 79;
    public static final int STAT_SUFFIX = 80;
    public static final int STATUS_LABEL = 81;
    /**
     * STATUS_A..STATUS_D are 82..85, directly after STATUS_LABEL 81, so STATUS_A + s covers s in
     * 0..3.
     */
    public static final int STATUS_A = 82;
    public static final int STATUS_B = 83;
    public static final int STATUS_C = 84;
    public static final int STATUS_D = 85;
    public static final int medalFullHouseMessage = 86;
    /**
     * The five loading tips are 87..91; a tip can be chosen as LOADING_TIP_1 + r for r in 0..4
     * without a lookup table.
     */
    public static final int LOADING_TIP_1 = 87;
    public static final int LOADING_TIP_2 = 88;
    public static final int LOADING_TIP_3 = 89;
    public static final int LOADING_TIP_4 = 90;
    public static final int LOADING_TIP_5 = 91;
    public static final int HINT_MOVE = 92;
    public static final int HINT_TOGGLE = 93;
    public static final int HINT_END = 94;
    public static final int LABEL_LEFT = 95;
    public static final int LABEL_RIGHT = 96;

    // GameMap: the ten goal messages, waveTextBase + WaveTable.index (0..9)
    public static final int waveTextBase = 97;

    // Club menus: ServiceMenu, VisitorsScreen, ItemEffect, StatsTracker, CurrencyUnlocks, DigitChallenge
    public static final int serviceBackLabel = 107;
    /**
     * The ten wave texts fill 97..106 (waveTextBase + 0 through waveTextBase + 9) and have no
     * names of their own, which is why this group starts at serviceBackLabel 107; a new id placed
     * between them would share a slot with a wave text.
     */
    public static final int payTitle = 108;
    public static final int payIntro = 109;
    public static final int priceLabel = 110;
    public static final int payLabel = 111;
    public static final int iconLabel = 112;
    public static final int upgradedText = 113;
    public static final int repairedText = 114;
    public static final int serviceOkLabel = 115;
    public static final int upgradeTitle = 116;
    public static final int leaveText = 117;
    public static final int sellYesLabel = 118;
    public static final int sellNoLabel = 119;
    public static final int visitorsTitle = 120;
    public static final int visitorsBackLabel = 121;
    public static final int moodLabel = 122;
    public static final int energySliderLabel = 123;
    public static final int moodSliderLabel = 124;
    /**
     * stat0Label..stat7Label are 125..132, one per index 0..7, so stat0Label + i gives the label
     * for index i.
     */
    public static final int stat0Label = 125;
    public static final int stat1Label = 126;
    public static final int stat2Label = 127;
    public static final int stat3Label = 128;
    public static final int stat4Label = 129;
    public static final int stat5Label = 130;
    public static final int stat6Label = 131;
    public static final int stat7Label = 132;
    public static final int itemsLabel = 133;
    public static final int coinsBonusLabel = 134;
    public static final int newInShopLabel = 135;
    public static final int earnedLabel = 136;
    public static final int costsLabel = 137;
    public static final int visitorsInLabel = 138;
    /**
     * The three leave reasons are 139..141, straight after visitorsInLabel 138.
     */
    public static final int leftSickLabel = 139;
    public static final int leftToiletLabel = 140;
    public static final int leftTiredLabel = 141;
    public static final int danceLabel = 142;
    public static final int drinksLabel = 143;
    public static final int restLabel = 144;
    public static final int showLabel = 145;
    public static final int musicLabel = 146;
    public static final int medalAverageTimeMessage = 147;
    public static final int medalUsesMessage = 148;
    public static final int medalAllStagesMessage = 149;
    public static final int medalAllCellsMessage = 150;
    public static final int medalFifty = 151;
    /**
     * The 26 currency-unlock texts run from 152: currencyUnlock0 + i for i in 0..25 ends at 152 +
     * 25 = 177, the last id before the building names begin at 178.
     */
    public static final int currencyUnlock0 = 152;
    public static final int currencyUnlock1 = 153;
    public static final int currencyUnlock2 = 154;
    public static final int currencyUnlock3 = 155;
    public static final int currencyUnlock4 = 156;
    public static final int currencyUnlock5 = 157;
    public static final int currencyUnlock6 = 158;
    public static final int currencyUnlock7 = 159;
    public static final int currencyUnlock8 = 160;
    public static final int currencyUnlock9 = 161;
    public static final int currencyUnlock10 = 162;
    public static final int currencyUnlock11 = 163;
    public static final int currencyUnlock12 = 164;
    public static final int currencyUnlock13 = 165;
    public static final int currencyUnlock14 = 166;
    public static final int currencyUnlock15 = 167;
    public static final int currencyUnlock16 = 168;
    public static final int currencyUnlock17 = 169;
    public static final int currencyUnlock18 = 170;
    public static final int currencyUnlock19 = 171;
    public static final int currencyUnlock20 = 172;
    public static final int currencyUnlock21 = 173;
    public static final int currencyUnlock22 = 174;
    public static final int currencyUnlock23 = 175;
    public static final int currencyUnlock24 = 176;
    public static final int currencyUnlock25 = 177;

    // Building names (EffectFactory.getNameResource) and the visitor's name (UniversalVisitor)
    public static final int wallName = 178;
    /**
     * The building names start at wallName 178 and run without gaps to secondStateSuffix 235.
     */
    public static final int rotatingSpinnerName = 179;
    public static final int rotatingBeaconName = 180;
    public static final int cycleSpriteName = 181;
    public static final int toggleBlockBName = 182;
    public static final int rotatingBlockName = 183;
    public static final int gateName = 184;
    public static final int decorBlockName = 185;
    public static final int toggleItem2Name = 186;
    public static final int doubleSpriteName = 187;
    public static final int toggleItemName = 188;
    public static final int boulderName = 189;
    /**
     * The eighteen toggleSprite names form three blocks of six letters (M..R) starting at 190, 196
     * and 202, so letter l in 0..5 of variant v in 0..2 is toggleSpriteMName0 + 6*v + l; letter P
     * (3) of variant 2 gives 190 + 12 + 3 = 205, the value of toggleSpritePName2.
     */
    public static final int toggleSpriteMName0 = 190;
    public static final int toggleSpriteNName0 = 191;
    public static final int toggleSpriteOName0 = 192;
    public static final int toggleSpritePName0 = 193;
    public static final int toggleSpriteQName0 = 194;
    public static final int toggleSpriteRName0 = 195;
    public static final int toggleSpriteMName1 = 196;
    public static final int toggleSpriteNName1 = 197;
    public static final int toggleSpriteOName1 = 198;
    public static final int toggleSpritePName1 = 199;
    public static final int toggleSpriteQName1 = 200;
    public static final int toggleSpriteRName1 = 201;
    public static final int toggleSpriteMName2 = 202;
    public static final int toggleSpriteNName2 = 203;
    public static final int toggleSpriteOName2 = 204;
    public static final int toggleSpritePName2 = 205;
    public static final int toggleSpriteQName2 = 206;
    public static final int toggleSpriteRName2 = 207;
    public static final int danceFloor3Name = 208;
    public static final int danceFloor2Name = 209;
    public static final int tileBlockName = 210;
    public static final int fixedLevelName = 211;
    public static final int block3x3Name = 212;
    public static final int danceFloorName = 213;
    public static final int toiletFixtureName = 214;
    public static final int vipEroticSpriteName = 215;
    public static final int toggleBlockAName = 216;
    public static final int switchItemName = 217;
    public static final int karaokeToggleName = 218;
    public static final int hookahItemName = 219;
    public static final int danceMachineName = 220;
    public static final int stagedLevelName = 221;
    public static final int lightMachineName = 222;
    public static final int securityGuardName = 223;
    public static final int animatedFixtureName = 224;
    public static final int doctorMachineName = 225;
    public static final int hazardName = 226;
    /**
     * visitorName 227 sits inside the building range, so new building names added here would shift
     * every id after it.
     */
    public static final int visitorName = 227;
    /**
     * The six ids 228..233 are consecutive, so cosmicUfoName + 2*club + k with club 0..2 and k
     * 0..1 walks through them in declaration order.
     */
    public static final int cosmicUfoName = 228;
    public static final int spaceSuitName = 229;
    public static final int junglePoolName = 230;
    public static final int jungleFountainName = 231;
    public static final int cakeMachineName = 232;
    public static final int fireShowRoomName = 233;
    /**
     * The two state suffixes 234 and 235 close the building range; firstStateSuffix + s with s 0
     * or 1 reaches either.
     */
    public static final int firstStateSuffix = 234;
    public static final int secondStateSuffix = 235;

    // Building shop (SessionScreen) and party planner (PackEditorScreen, TimerPanel)
    public static final int menuTitle = 236;
    public static final int backLabel = 237;
    public static final int gridTitle = 238;
    /**
     * categoryTitle0..categoryTitle8 are 239..247, nine ids in a row, so categoryTitle0 + c works
     * for c in 0..8.
     */
    public static final int categoryTitle0 = 239;
    public static final int categoryTitle1 = 240;
    public static final int categoryTitle2 = 241;
    public static final int categoryTitle3 = 242;
    public static final int categoryTitle4 = 243;
    public static final int categoryTitle5 = 244;
    public static final int categoryTitle6 = 245;
    public static final int categoryTitle7 = 246;
    public static final int categoryTitle8 = 247;
    public static final int choiceHeader = 248;
    public static final int buttonLabel = 249;
    public static final int currencyLabel = 250;
    public static final int mainTitle = 251;
    public static final int partyBackLabel = 252;
    public static final int partyIntroText = 253;
    public static final int notEnoughMsg = 254;
    public static final int okButton = 255;
    public static final int slotBusyMsg = 256;
    public static final int cannotPlaceMsg = 257;
    public static final int placedOkMsg = 258;
    public static final int placedMsg = 259;
    public static final int listBackLabel = 260;
    public static final int durationLabel = 261;
    public static final int unitsText = 262;
    public static final int valueLabel = 263;
    public static final int typeLabel = 264;
    /**
     * typeNoneName..typeThreeName are 265..268, so typeNoneName + t covers t in 0..3.
     */
    public static final int typeNoneName = 265;
    public static final int typeOneName = 266;
    public static final int typeTwoName = 267;
    public static final int typeThreeName = 268;
    public static final int startLabel = 269;
    public static final int slotLabel = 270;
    /**
     * partyName0..partyName3 are 271..274; partyName0 + p reaches each.
     */
    public static final int partyName0 = 271;
    public static final int partyName1 = 272;
    public static final int partyName2 = 273;
    public static final int partyName3 = 274;

    // Club management (IconShopScreen, through Ids)
    public static final int MAIN_TITLE = 275;
    /**
     * Ids adds no members, so Ids.MAIN_TITLE and the other names of this group reached through it
     * are these very constants, 275..310.
     */
    public static final int SOFTKEY_SELECT = 276;
    public static final int SESSION_TITLE = 277;
    public static final int REPORT_TITLE = 278;
    public static final int SCAN_TITLE = 279;
    public static final int BOOSTS_TITLE = 280;
    public static final int UPGRADE_TITLE = 281;
    public static final int PRICES_TITLE = 282;
    public static final int STATS_TITLE = 283;
    public static final int EXCHANGE_TITLE = 284;
    public static final int QUIT_TITLE = 285;
    public static final int SOFTKEY_OK = 286;
    public static final int RATING_LABEL = 287;
    public static final int REPORT_UPPER_HEADER = 288;
    public static final int REPORT_LOWER_HEADER = 289;
    public static final int MSG_NO_REPORT = 290;
    /**
     * LABEL_BUY..LABEL_BALANCE are nine ids in a row, 291..299.
     */
    public static final int LABEL_BUY = 291;
    public static final int LABEL_CANCEL = 292;
    public static final int LABEL_BONUS = 293;
    public static final int LABEL_DURATION = 294;
    public static final int LABEL_MINUTES = 295;
    public static final int LABEL_PRICE = 296;
    public static final int LABEL_SIZE = 297;
    public static final int LABEL_SET_PRICE = 298;
    public static final int LABEL_BALANCE = 299;
    public static final int EXCHANGE_SEPARATOR = 300;
    public static final int PRICES_HINT = 301;
    /**
     * The six MSG_ ids run 302..307 without gaps.
     */
    public static final int MSG_UPGRADE_UNAVAILABLE = 302;
    public static final int MSG_UPGRADE_DONE = 303;
    public static final int MSG_BOOST_ACTIVE = 304;
    public static final int MSG_BOOST_UNAVAILABLE = 305;
    public static final int MSG_BOOST_STARTED = 306;
    public static final int MSG_PRICE_SET = 307;
    /**
     * The three stats headers 308..310 end this block; the boost names below jump ahead to 396.
     */
    public static final int STATS_SUMMARY_HEADER = 308;
    public static final int STATS_MOOD_HEADER = 309;
    public static final int STATS_DETAIL_HEADER = 310;
    /** The three boosts (Levels.boostNames); ids at the end of the table. */
    public static final int BOOST_NAME_1 = 396;
    /**
     * The numeric order of ids differs from the order in this class: BOOST_NAME_1..3 take 396..398
     * after notConnectedText 395, while the next group resumes at 311.
     */
    public static final int BOOST_NAME_2 = 397;
    public static final int BOOST_NAME_3 = 398;

    // VIP mini-game (XonixGameScreen)
    public static final int actionBarLabel = 311;
    /**
     * The mini-game ids resume at 311, one past STATS_DETAIL_HEADER 310.
     */
    public static final int levelCompleteText = 312;
    public static final int gameOverText = 313;
    public static final int quitPromptText = 314;
    public static final int leftOptionLabel = 315;
    public static final int rightOptionLabel = 316;

    // Tournament (brick-breaker)
    public static final int help = 317;
    /**
     * The tournament ids run 317..333, after rightOptionLabel 316.
     */
    public static final int back = 318;
    public static final int helpText = 319;
    public static final int menu = 320;
    public static final int fullVersionPrice = 321;
    public static final int fullVersion = 322;
    public static final int buy = 323;
    public static final int exit = 324;
    public static final int newGame = 325;
    public static final int resume = 326;
    public static final int playAgainQuestion = 327;
    public static final int ok = 328;
    public static final int cancel = 329;
    public static final int medalBrickBreakerMessage = 330;
    public static final int victory = 331;
    public static final int nextLevelText = 332;
    public static final int purchaseDone = 333;

    // Online rating (ArenaRatingScreen)
    public static final int arenaBackLabel = 334;
    /**
     * The online rating ids run 334..365 without gaps.
     */
    public static final int topPlayersItem = 335;
    public static final int friendsItem = 336;
    public static final int myPlaceItem = 337;
    public static final int avatarItem = 338;
    public static final int sendScoreItem = 339;
    public static final int rankListTitle = 340;
    public static final int arenaListTitle = 341;
    public static final int nameLabel = 342;
    public static final int passwordLabel = 343;
    public static final int levelLabel = 344;
    public static final int changeLabel = 345;
    public static final int avatarLabel = 346;
    /**
     * avatarMale 347 and avatarFemale 348 are consecutive, so avatarMale + g picks one for g 0 or
     * 1.
     */
    public static final int avatarMale = 347;
    public static final int avatarFemale = 348;
    public static final int okText = 349;
    public static final int formBackLabel = 350;
    public static final int submitOk = 351;
    public static final int waitText = 352;
    public static final int cancelText = 353;
    /**
     * The three failure texts timeoutText, lostConnectionText and errorText are 354..356.
     */
    public static final int timeoutText = 354;
    public static final int lostConnectionText = 355;
    public static final int errorText = 356;
    public static final int websiteLabel = 357;
    public static final int fetchingText = 358;
    public static final int prizesText = 359;
    public static final int nameTakenText = 360;
    public static final int reportText = 361;
    public static final int invalidInputText = 362;
    public static final int avatarListTitle = 363;
    public static final int avatarPrompt = 364;
    public static final int registerLabel = 365;

    // Shop (PurchaseScreen, through TextIds)
    public static final int SHOP_TITLE = 366;
    /**
     * The shop ids run 366..383.
     */
    public static final int SHOP_UNAVAILABLE = 367;
    public static final int MENU_SOFTKEY = 368;
    public static final int BALANCE_CAPTION = 369;
    public static final int BALANCE_SEPARATOR = 370;
    public static final int PURSE_CAPTION = 371;
    public static final int SELECT = 372;
    public static final int CONTACT_BONUS = 373;
    public static final int CONFIRM_TITLE = 374;
    public static final int CONFIRM = 375;
    public static final int MISSING_AMOUNT = 376;
    public static final int EXCHANGE_PREFIX = 377;
    public static final int EXCHANGE_SUFFIX = 378;
    public static final int BUY_MORE = 379;
    public static final int PURCHASE_SUCCESS = 380;
    public static final int PURCHASE_FAILED = 381;
    public static final int OVERLAY_BUTTON = 382;
    public static final int SENDING = 383;

    // Tell a friend (ContactSmsScreen, ConnectCheckTask)
    public static final int SMS_TITLE = 384;
    /**
     * The tell-a-friend ids run 384..395; counting BOOST_NAME_3 at 398, the next free id is 399.
     */
    public static final int BACK = 385;
    public static final int SMS_NUMBER_HINT = 386;
    public static final int PHONE_NUMBER = 387;
    public static final int PHONE_NUMBER_INPUT = 388;
    public static final int ADDRESS_BOOK = 389;
    public static final int SEND = 390;
    public static final int CHOOSE = 391;
    public static final int NO_CONTACTS = 392;
    public static final int OK = 393;
    public static final int connectedText = 394;
    public static final int notConnectedText = 395;


    // Per-club sprite files, index = club (GameMap.level)
    public static final String[] tilesetFiles = { "cosmic_tileset.bin", "jungle_tileset.bin", "mulen_rouge_tileset.bin" };
    /**
     * Each per-club array has exactly three entries in club order 0, 1, 2; a club index of 3 or
     * more throws ArrayIndexOutOfBoundsException, so a new club needs an entry in every per-club
     * array here.
     */
    public static final String[] wallFiles = { "cosmic_wall.bin", "jungle_wall.bin", "mulen_rouge_wall.bin" };
    /** Fence pieces (types B, C, D). */
    public static final String[] fenceSpriteFiles = { "cosmic_fence.bin", "jungle_fence.bin", "mulen_rouge_fence.bin" };
    /** Bars (types E, F, G). */
    public static final String[] blockSpriteFiles = { "cosmic_bar.bin", "jungle_bar.bin", "mulen_rouge_bar.bin" };
    /** Lounge (type H). */
    public static final String[] decorBlockSpriteFiles = { "cosmic_lounge.bin", "jungle_lounge.bin", "mulen_rouge_lounge.bin" };
    /** Seats and tables (types I, J, K). */
    public static final String[] toggleItemSpriteFiles = { "cosmic_seats.bin", "jungle_seats.bin", "mulen_rouge_seats.bin" };
    /** Trash bin and decorations (types L, M..R). */
    public static final String[] boulderSpriteFiles = { "cosmic_decor.bin", "jungle_decor.bin", "mulen_rouge_decor.bin" };
    /** Service block (type U). */
    public static final String[] tileBlockSpriteFiles = { "cosmic_service.bin", "jungle_service.bin", "mulen_rouge_service.bin" };
    /** Floor tiles around the 3x3 blocks (types V, UpperF, UpperG, UpperN). */
    public static final String[] fixedLevelSpriteFiles = { "cosmic_floor.bin", "jungle_floor.bin", "mulen_rouge_floor.bin" };
    /** 3x3 service block (type W). */
    public static final String[] block3x3SpriteFiles = { "cosmic_block.bin", "jungle_block.bin", "mulen_rouge_block.bin" };
    /** Performer (type UpperI). */
    public static final String[] animatedFixtureSpriteFiles = { "cosmic_dancer.bin", "jungle_dancer.bin", "mulen_rouge_dancer.bin" };
    /** The ninth and tenth visitor looks. */
    public static final String[] visitorFilesA = { "cosmic_visitor_1.bin", "jungle_visitor_1.bin", "mulen_rouge_visitor_1.bin" };
    /**
     * Both visitor arrays are the last shared names clubFiles copies, positions 11 and 12 of each
     * CLUB list.
     */
    public static final String[] visitorFilesB = { "cosmic_visitor_2.bin", "jungle_visitor_2.bin", "mulen_rouge_visitor_2.bin" };
    /** The picture sheets of the VIP mini-game (XonixGameScreen queues its own). */
    public static final String[] vipPictureFiles = { "cosmic_pictures.bin", "jungle_pictures.bin", "mulen_rouge_pictures.bin" };

    // Resource lists
    /** The menus and widgets: the GUI sheet, icons, the shop's purse and the loading screen's visitors. */
    public static final String[] MENU_RESOURCES = { "ingame_gui.bin", "icons_clubs.bin", "currency.bin", "medals.bin",
            "helpmate.bin", "purse.bin", "first_icon_pack.bin", "second_icon_pack.bin",
            "universal_visitor_woman_1.bin", "universal_visitor_woman_2.bin", "universal_visitor_woman_3.bin",
            "universal_visitor_woman_4.bin" };
    /** What every club uses (queued after MENU_RESOURCES). */
    public static final String[] CLUB_RESOURCES = { "universal_object_broken.bin", "empty.bin", "universal_cursor_for_tileset.bin",
            "universal_visitor_man_1.bin", "universal_visitor_man_2.bin", "universal_visitor_man_3.bin",
            "universal_visitor_man_4.bin", "universal_visitors_emotions.bin", "universal_dance_floor_and_scene.bin",
            "universal_dance_machine.bin", "universal_hookah.bin", "universal_light_machine.bin",
            "universal_bubble_machine.bin", "universal_toilet.bin", "universal_karaoke.bin", "universal_doctor.bin",
            "universal_security.bin", "universal_clean.bin", "universal_balloons.bin", "universal_fireworks.bin" };
    /** Club 0 (cosmic), 1 (jungle) and 2 (mulen rouge): their own sheets. */
    public static final String[] CLUB0_RESOURCES = clubFiles(0, new String[] { "cosmic_ufo.bin", "cosmic_spacesuit.bin" });
    /**
     * CLUB1_RESOURCES begins with jungle_tileset.bin and ends with jungle_fountain.bin: 13 shared
     * names plus 2 own, 15 in all; vipPictureFiles is in no CLUB list.
     */
    public static final String[] CLUB1_RESOURCES = clubFiles(1, new String[] { "jungle_pool.bin", "jungle_fountain.bin" });
    /**
     * CLUB2_RESOURCES is built the same way, so mulen_rouge_cake.bin sits at index 13 and
     * mulen_rouge_fireshow.bin at 14.
     */
    public static final String[] CLUB2_RESOURCES = clubFiles(2, new String[] { "mulen_rouge_cake.bin", "mulen_rouge_fireshow.bin" });

    /** Sound names under /res/sounds/, index = SoundManager.play index; null where no sound is played. */
    public static final String[] MUSIC_FILE = { null, "party_1", "party_2", "party_3", "party_4", "menu", "placed",
            null, null, "level_clear", "game_over", "paddle_hit", "brick_hit", "bonus" };

    /** An int as 16.16 fixed point. */
    public static int toFixed(int value) {
        // Example: toFixed(3) is 3 << 16 = 196608 (0x30000). Only -32768..32767 fit, since
        // toFixed(32768) shifts into the sign bit and gives a negative number.
        return value << 16;
    }

    /** The int part of a 16.16 fixed-point value. */
    public static int fromFixed(int value) {
        // The arithmetic shift keeps the sign and rounds toward negative infinity:
        // fromFixed(0x28000), that is 2.5, is 2, but fromFixed(-0x18000), that is -1.5, is -2, not
        // -1.
        return value >> 16;
    }

    /** A 16.16 fixed-point amount of money as text. */
    public static String formatMoney(int value) {
        // The fraction is dropped, not rounded: 0x2C000 (2.75) prints as 2, and negative amounts
        // follow the rounding of fromFixed.
        return String.valueOf(fromFixed(value));
    }

    /**
     * Runs during class initialization for the CLUB*_RESOURCES fields, so every per-club array it
     * reads must be declared above those fields; Java initializes static fields in textual order,
     * and an array declared below would still be null here and make the class's initialization
     * fail.
     */
    private static String[] clubFiles(int club, String[] own) {
        // Thirteen names, one from each per-club array except vipPictureFiles, in a fixed order
        // from the tileset at index 0 to visitorFilesB at index 12.
        String[] shared = { tilesetFiles[club], wallFiles[club], fenceSpriteFiles[club], blockSpriteFiles[club],
                decorBlockSpriteFiles[club], toggleItemSpriteFiles[club], boulderSpriteFiles[club],
                tileBlockSpriteFiles[club], fixedLevelSpriteFiles[club], block3x3SpriteFiles[club],
                animatedFixtureSpriteFiles[club], visitorFilesA[club], visitorFilesB[club] };
        // Shared names come first and own names after them: for club 0 that is 13 + 2 = 15 names,
        // with cosmic_ufo.bin at index 13 and cosmic_spacesuit.bin at 14.
        String[] files = new String[shared.length + own.length];
        System.arraycopy(shared, 0, files, 0, shared.length);
        // Copies own from position shared.length so it lands right after the shared names; an
        // empty own array adds nothing and leaves the shared list alone.
        System.arraycopy(own, 0, files, shared.length, own.length);
        return files;
    }
}
