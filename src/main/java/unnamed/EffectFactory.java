/*
 * Maps the byte type codes of placeable map effects onto everything other code asks about a type:
 * a new Actor on a GameMap, a name resource id and text label, price, currency, unlock price and
 * upkeep from the Levels tables, a preview Sprite, and the values for an EmotionPanel. The codes
 * are assigned in declaration order when the class initializes. Every lookup method is a chain of
 * equality tests against those constants, so a type missing from a chain falls through to that
 * method's default: null, -1, 0, GameConfig.unlimited, an empty sprite or (-1, -1, -1). The index
 * argument picks a row of a per-type Levels or Strings array, and variant picks a column or name
 * for types whose tables are two-dimensional. getCodeGroup links some neighbouring codes into
 * short runs.
 */
package unnamed;

/**
 * All members are static: the type constants, the counter that produced them, and the code-group
 * arrays.
 */
public final class EffectFactory {
    
    // type codes are handed out sequentially, starting at 0
    private static byte nextCode = 0;
    
    /**
     * Each initializer reads nextCode and then increments it, in textual order during class
     * initialization, so TYPE_WALL is 0, TYPE_ROTATING_SPINNER is 1, and so on. Inserting or
     * reordering a constant shifts the value of every constant after it, and any code already held
     * elsewhere, such as a byte later passed to createActor, then names a different type. Because
     * nextCode is a byte, a 129th constant would wrap to -128.
     */
    public static final byte TYPE_WALL = nextCode++;
    public static final byte TYPE_ROTATING_SPINNER = nextCode++;
    public static final byte TYPE_ROTATING_BEACON = nextCode++;
    public static final byte TYPE_CYCLE_SPRITE = nextCode++;
    public static final byte TYPE_TOGGLE_BLOCK_B = nextCode++;
    public static final byte TYPE_ROTATING_BLOCK = nextCode++;
    public static final byte TYPE_GATE = nextCode++;
    public static final byte TYPE_DECOR_BLOCK = nextCode++;
    public static final byte TYPE_TOGGLE_ITEM_2 = nextCode++;
    public static final byte TYPE_DOUBLE_SPRITE = nextCode++;
    public static final byte TYPE_TOGGLE_ITEM = nextCode++;
    public static final byte TYPE_BOULDER = nextCode++;
    public static final byte TYPE_TOGGLE_SPRITE_M = nextCode++;
    public static final byte TYPE_TOGGLE_SPRITE_N = nextCode++;
    public static final byte TYPE_TOGGLE_SPRITE_O = nextCode++;
    public static final byte TYPE_TOGGLE_SPRITE_P = nextCode++;
    public static final byte TYPE_TOGGLE_SPRITE_Q = nextCode++;
    public static final byte TYPE_TOGGLE_SPRITE_R = nextCode++;
    public static final byte TYPE_DANCE_FLOOR_3 = nextCode++;
    public static final byte TYPE_DANCE_FLOOR_2 = nextCode++;
    public static final byte TYPE_TILE_BLOCK = nextCode++;
    public static final byte TYPE_FIXED_LEVEL = nextCode++;
    public static final byte TYPE_BLOCK_3X3 = nextCode++;
    public static final byte TYPE_DANCE_FLOOR = nextCode++;
    public static final byte TYPE_TOILET_FIXTURE = nextCode++;
    /**
     * This is the last of the first block, with value 25: 26 constants counting from TYPE_WALL.
     */
    public static final byte TYPE_VIP_EROTIC_SPRITE = nextCode++;
    
    /**
     * The blank line above does not restart the count, so this constant continues at 26.
     */
    public static final byte TYPE_TOGGLE_BLOCK_A = nextCode++;
    public static final byte TYPE_SWITCH_ITEM = nextCode++;
    public static final byte TYPE_KARAOKE_TOGGLE = nextCode++;
    public static final byte TYPE_HOOKAH_ITEM = nextCode++;
    public static final byte TYPE_DANCE_MACHINE = nextCode++;
    public static final byte TYPE_STAGED_LEVEL = nextCode++;
    public static final byte TYPE_LIGHT_MACHINE = nextCode++;
    public static final byte TYPE_SECURITY_GUARD = nextCode++;
    public static final byte TYPE_ANIMATED_FIXTURE = nextCode++;
    public static final byte TYPE_DOCTOR_MACHINE = nextCode++;
    public static final byte TYPE_CLEAR_BLOCK = nextCode++;
    public static final byte TYPE_VISITOR = nextCode++;
    public static final byte TYPE_COSMIC_UFO = nextCode++;
    public static final byte TYPE_SPACE_SUIT = nextCode++;
    public static final byte TYPE_JUNGLE_POOL = nextCode++;
    public static final byte TYPE_JUNGLE_FOUNTAIN = nextCode++;
    public static final byte TYPE_CAKE_MACHINE = nextCode++;
    public static final byte TYPE_FIRE_SHOW_ROOM = nextCode++;
    public static final byte TYPE_NAMED_ITEM = nextCode++;
    public static final byte TYPE_FIREWORKS = nextCode++;
    /**
     * Value 46, the last code, which makes 47 codes in all (0 to 46).
     */
    public static final byte TYPE_BALLOONS = nextCode++;

    /**
     * Builds a fresh Actor for a type code at coordinates (x, y), testing the code against each
     * constant in turn and returning on the first match. All 47 codes have a branch, so null comes
     * back only for a code outside 0 to 46, such as a negative byte or 47. Callers must check for
     * null before using the result.
     */
    public static Actor createActor(byte type, GameMap map, byte x, byte y) {

        if (type == TYPE_WALL) return new Wall(map, x, y);
        if (type == TYPE_ROTATING_SPINNER) return new RotatingSpinner(map, x, y);
        if (type == TYPE_ROTATING_BEACON) return new RotatingBeacon(map, x, y);
        if (type == TYPE_CYCLE_SPRITE) return new CycleSprite(map, x, y);
        if (type == TYPE_TOGGLE_BLOCK_B) return new ToggleBlockB(map, x, y);
        if (type == TYPE_ROTATING_BLOCK) return new RotatingBlock(map, x, y);                                
        if (type == TYPE_GATE) return new Gate(map, x, y);
        if (type == TYPE_DECOR_BLOCK) return new DecorBlock(map, x, y);
        
        // This test sits out of declaration order. Each test is an exact match on a distinct
        // value, so the position of a line in this chain does not change which actor is built.
        if (type == TYPE_COSMIC_UFO)return new CosmicUfo(map, x, y);
        
        if (type == TYPE_TOGGLE_ITEM_2) return new ToggleItem2(map, x, y);
        if (type == TYPE_DOUBLE_SPRITE) return new DoubleSprite(map, x, y);
        if (type == TYPE_TOGGLE_ITEM) return new ToggleItem(map, x, y);
        if (type == TYPE_TOILET_FIXTURE) return new ToiletFixture(map, x, y);
        if (type == TYPE_BOULDER) return new Boulder(map, x, y);
        // The six toggle-sprite codes (12 to 17) share one class. Unlike every other branch, the
        // code itself is passed to the constructor here.
        if (type == TYPE_TOGGLE_SPRITE_M || type == TYPE_TOGGLE_SPRITE_N || type == TYPE_TOGGLE_SPRITE_O || type == TYPE_TOGGLE_SPRITE_P || type == TYPE_TOGGLE_SPRITE_Q || type == TYPE_TOGGLE_SPRITE_R)return new ToggleSprite(type, map, x, y);
        if (type == TYPE_DANCE_FLOOR_3) return new DanceFloor3(map, x, y);
        if (type == TYPE_DANCE_FLOOR_2) return new DanceFloor2(map, x, y);
        if (type == TYPE_DANCE_FLOOR) return new DanceFloor(map, x, y);
        if (type == TYPE_TILE_BLOCK) return new TileBlock(map, x, y);
        if (type == TYPE_FIXED_LEVEL) return new FixedLevel(map, x, y);
        if (type == TYPE_BLOCK_3X3) return new Block3x3(map, x, y);
        if (type == TYPE_VIP_EROTIC_SPRITE) return new VipEroticSprite(map, x, y);
        if (type == TYPE_TOGGLE_BLOCK_A)return new ToggleBlockA(map, x, y);
        if (type == TYPE_SWITCH_ITEM) return new SwitchItem(map, x, y);
        if (type == TYPE_KARAOKE_TOGGLE) return new KaraokeToggle(map, x, y);
        if (type == TYPE_HOOKAH_ITEM) return new HookahItem(map, x, y);
        if (type == TYPE_DANCE_MACHINE) return new DanceMachine(map, x, y);
        if (type == TYPE_STAGED_LEVEL) return new StagedLevel(map, x, y);
        if (type == TYPE_LIGHT_MACHINE) return new LightMachine(map, x, y);
        if (type == TYPE_SPACE_SUIT) return new SpaceSuit(map, x, y);
        if (type == TYPE_SECURITY_GUARD) return new SecurityGuard(map, x, y);
        if (type == TYPE_ANIMATED_FIXTURE) return new AnimatedFixture(map, x, y);
        if (type == TYPE_DOCTOR_MACHINE) return new DoctorMachine(map, x, y);
        if (type == TYPE_CLEAR_BLOCK) return new ClearBlock(map, x, y);
        // The visitor code builds a UniversalVisitor, the same class that getNameResource asks for
        // the visitor's name id.
        if (type == TYPE_VISITOR)return new UniversalVisitor(map, x, y);
        
        if (type == TYPE_JUNGLE_FOUNTAIN)return new JungleFountain(map, x, y);
        if (type == TYPE_JUNGLE_POOL)return new JunglePool(map, x, y);
        
        if (type == TYPE_FIREWORKS)return new FireworksItem(map, x, y);
        if (type == TYPE_BALLOONS)return new BalloonsItem(map, x, y);
        if (type == TYPE_CAKE_MACHINE)return new CakeMachine(map, x, y);
        if (type == TYPE_FIRE_SHOW_ROOM)return new FireShowRoom(map, x, y);
        
        // Built from the type code alone, this item gets empty text. createEffectWithText is the
        // path that supplies caller text.
        if (type == TYPE_NAMED_ITEM)return new NamedItem(map, x, y, "");
        
        // Reached only for codes outside 0 to 46.
        return null;

    }

    /**
     * Skips the code lookup and always builds a NamedItem, the same class TYPE_NAMED_ITEM yields,
     * but with the caller's text in place of an empty string.
     */
    public static Actor createEffectWithText(GameMap map, byte x, byte y, String text) {

        return new NamedItem(map, x, y, text);

    }

    /**
     * Code groups, read only through getCodeGroup. Each array lists the codes declared after its
     * owner within one run. TYPE_TOGGLE_BLOCK_B (4) lists 5 and 6, TYPE_ROTATING_BLOCK (5) lists
     * only 6, and TYPE_GATE (6) has no group. The byte constants widen to int in these arrays.
     */
    private static final int[] toggleBlockBGroup = {TYPE_ROTATING_BLOCK, TYPE_GATE};
    private static final int[] rotatingBlockGroup = {TYPE_GATE};
    
    /**
     * The toggle-item run has the same shape over codes 8 to 10. TYPE_TOGGLE_ITEM_2 lists 9 and
     * 10, TYPE_DOUBLE_SPRITE lists 10, and TYPE_TOGGLE_ITEM has no group.
     */
    private static final int[] toggleItem2Group = {TYPE_DOUBLE_SPRITE, TYPE_TOGGLE_ITEM};
    private static final int[] doubleSpriteGroup = {TYPE_TOGGLE_ITEM};
    
    /**
     * The same shape again over codes 26 to 28. TYPE_TOGGLE_BLOCK_A lists 27 and 28,
     * TYPE_SWITCH_ITEM lists 28, and TYPE_KARAOKE_TOGGLE has none.
     */
    private static final int[] toggleBlockAGroup = {TYPE_SWITCH_ITEM, TYPE_KARAOKE_TOGGLE};
    private static final int[] switchItemGroup = {TYPE_KARAOKE_TOGGLE};

    /**
     * A two-member run: TYPE_DANCE_FLOOR_3 (18) lists TYPE_DANCE_FLOOR_2 (19), which itself has no
     * group.
     */
    private static final int[] danceFloor3Group = { TYPE_DANCE_FLOOR_2};

    /**
     * Returns the group array for the seven types that own one, and null for every other code,
     * including the last member of each run. For example, type 27 gives {28} and type 28 gives
     * null. The same static array instance comes back on every call, so a caller that writes into
     * it changes the result of all later calls. Treat it as read-only.
     */
    public static int[] getCodeGroup(int type) {

        if (type == TYPE_TOGGLE_BLOCK_B) return toggleBlockBGroup;
        if (type == TYPE_ROTATING_BLOCK) return rotatingBlockGroup;
        
        if (type == TYPE_TOGGLE_ITEM_2) return toggleItem2Group;
        if (type == TYPE_DOUBLE_SPRITE) return doubleSpriteGroup;
        
        if (type == TYPE_TOGGLE_BLOCK_A) return toggleBlockAGroup;
        if (type == TYPE_SWITCH_ITEM) return switchItemGroup;
        if (type == TYPE_DANCE_FLOOR_3) return danceFloor3Group;

        return null;

    }

    /**
     * Returns a Strings resource id for the type, or -1 when no name exists: TYPE_NAMED_ITEM,
     * TYPE_FIREWORKS, TYPE_BALLOONS and every code outside 0 to 46. variant is read only for the
     * six toggle-sprite codes and is ignored for all other types.
     */
    public static int getNameResource(int type, int variant) {

        if (type == TYPE_WALL) return Strings.wallName;
        if (type == TYPE_ROTATING_SPINNER) return Strings.rotatingSpinnerName;
        if (type == TYPE_ROTATING_BEACON) return Strings.rotatingBeaconName;
        if (type == TYPE_CYCLE_SPRITE) return Strings.cycleSpriteName;
        if (type == TYPE_TOGGLE_BLOCK_B) return Strings.toggleBlockBName;
        if (type == TYPE_ROTATING_BLOCK) return Strings.rotatingBlockName;
        if (type == TYPE_GATE) return Strings.gateName;
        if (type == TYPE_DECOR_BLOCK) return Strings.decorBlockName;
        if (type == TYPE_TOGGLE_ITEM_2) return Strings.toggleItem2Name;
        if (type == TYPE_DOUBLE_SPRITE) return Strings.doubleSpriteName;
        if (type == TYPE_TOGGLE_ITEM) return Strings.toggleItemName;
        if (type == TYPE_BOULDER) return Strings.boulderName;
        
        // Each toggle sprite has three names chosen by variant. Inside this block the type is
        // known to be one of the six, so the unguarded return at the end of each sub-block stands
        // for TYPE_TOGGLE_SPRITE_R.
        if(type == TYPE_TOGGLE_SPRITE_M || type == TYPE_TOGGLE_SPRITE_N || type == TYPE_TOGGLE_SPRITE_O || type == TYPE_TOGGLE_SPRITE_P || type == TYPE_TOGGLE_SPRITE_Q || type == TYPE_TOGGLE_SPRITE_R) {
            if(variant == 0) {
                if(type == TYPE_TOGGLE_SPRITE_M)return Strings.toggleSpriteMName0;
                if(type == TYPE_TOGGLE_SPRITE_N)return Strings.toggleSpriteNName0;
                if(type == TYPE_TOGGLE_SPRITE_O)return Strings.toggleSpriteOName0;
                if(type == TYPE_TOGGLE_SPRITE_P)return Strings.toggleSpritePName0;
                if(type == TYPE_TOGGLE_SPRITE_Q)return Strings.toggleSpriteQName0;
                
                return Strings.toggleSpriteRName0; // R            
            }
            if(variant == 1) {
                if(type == TYPE_TOGGLE_SPRITE_M)return Strings.toggleSpriteMName1;
                if(type == TYPE_TOGGLE_SPRITE_N)return Strings.toggleSpriteNName1;
                if(type == TYPE_TOGGLE_SPRITE_O)return Strings.toggleSpriteOName1;
                if(type == TYPE_TOGGLE_SPRITE_P)return Strings.toggleSpritePName1;
                if(type == TYPE_TOGGLE_SPRITE_Q)return Strings.toggleSpriteQName1;
                
                return Strings.toggleSpriteRName1; // R            
            }
            // Any variant other than 0 or 1, including negatives and values above 2, lands here
            // and gets the third name. For example, TYPE_TOGGLE_SPRITE_N with variant 5 gives
            // toggleSpriteNName2.
            if(type == TYPE_TOGGLE_SPRITE_M)return Strings.toggleSpriteMName2;
            if(type == TYPE_TOGGLE_SPRITE_N)return Strings.toggleSpriteNName2;
            if(type == TYPE_TOGGLE_SPRITE_O)return Strings.toggleSpriteOName2;
            if(type == TYPE_TOGGLE_SPRITE_P)return Strings.toggleSpritePName2;
            if(type == TYPE_TOGGLE_SPRITE_Q)return Strings.toggleSpriteQName2;
            
            return Strings.toggleSpriteRName2; // R
        }
        if (type == TYPE_DANCE_FLOOR_3) return Strings.danceFloor3Name;
        if (type == TYPE_DANCE_FLOOR_2) return Strings.danceFloor2Name;
        if (type == TYPE_TILE_BLOCK) return Strings.tileBlockName;
        if (type == TYPE_FIXED_LEVEL) return Strings.fixedLevelName;
        if (type == TYPE_BLOCK_3X3) return Strings.block3x3Name;
        if (type == TYPE_DANCE_FLOOR) return Strings.danceFloorName;
        if (type == TYPE_TOILET_FIXTURE) return Strings.toiletFixtureName;
        if (type == TYPE_VIP_EROTIC_SPRITE) return Strings.vipEroticSpriteName;
        if (type == TYPE_TOGGLE_BLOCK_A) return Strings.toggleBlockAName;
        if (type == TYPE_SWITCH_ITEM) return Strings.switchItemName;

        if (type == TYPE_KARAOKE_TOGGLE) return Strings.karaokeToggleName;
        if (type == TYPE_HOOKAH_ITEM) return Strings.hookahItemName;
        if (type == TYPE_DANCE_MACHINE) return Strings.danceMachineName;
        if (type == TYPE_STAGED_LEVEL) return Strings.stagedLevelName;
        if (type == TYPE_LIGHT_MACHINE) return Strings.lightMachineName;
        if (type == TYPE_SECURITY_GUARD) return Strings.securityGuardName;
        if (type == TYPE_ANIMATED_FIXTURE) return Strings.animatedFixtureName;
        if (type == TYPE_DOCTOR_MACHINE) return Strings.doctorMachineName;
        // TYPE_CLEAR_BLOCK takes its id from the field hazardName, not from a field named after
        // the type.
        if (type == TYPE_CLEAR_BLOCK) return Strings.hazardName;
        
        // The visitor's id comes from calling UniversalVisitor.getNameId() at lookup time, not
        // from a fixed Strings field.
        if(type == TYPE_VISITOR) return UniversalVisitor.getNameId();
        if(type == TYPE_COSMIC_UFO) return Strings.cosmicUfoName;
        if(type == TYPE_SPACE_SUIT) return Strings.spaceSuitName;
        if(type == TYPE_JUNGLE_POOL) return Strings.junglePoolName;
        if(type == TYPE_JUNGLE_FOUNTAIN) return Strings.jungleFountainName;
        if(type == TYPE_CAKE_MACHINE) return Strings.cakeMachineName;
        if(type == TYPE_FIRE_SHOW_ROOM) return Strings.fireShowRoomName;
        
        // The default for types with no name and for unknown codes.
        return -1;

    }

    /**
     * Builds the display text for a type: its name from getNameResource, plus a space and a suffix
     * when state is 1 or 2. Any other state, such as 0 or 3, leaves the bare name. variant is
     * passed through so that toggle sprites get the right one of their three names.
     */
    public static WrappedText buildLabel(int type, int state, int variant) {

        // When getNameResource finds no name, the -1 it returns is passed into WrappedText
        // unchanged.
        WrappedText w = new WrappedText(getNameResource(type, variant));

        if (state == 1) {

            // The suffix is wrapped in its own WrappedText and turned into a string with toString,
            // so appendText receives plain text starting with a single space.
            w.appendText(" " + (new WrappedText(Strings.firstStateSuffix)).toString());

        } else if (state == 2) {

            w.appendText(" " + (new WrappedText(Strings.secondStateSuffix)).toString());

        }

        return w;

    }

    /**
     * Looks up the price of a type at row index of its Levels price table. Two-dimensional tables
     * are read at column 0, so the result does not change with variant; getUpkeep, by contrast,
     * uses variant as the column. An index outside a table's length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getPrice(int type, int variant, int index) {

        if (type == TYPE_ROTATING_SPINNER) return Levels.rotatingSpinnerPrice[index];
        if (type == TYPE_ROTATING_BEACON) return Levels.rotatingBeaconPrice[index];
        if (type == TYPE_CYCLE_SPRITE) return Levels.cycleSpritePrice[index];
        if (type == TYPE_TOGGLE_BLOCK_B) return Levels.toggleBlockBPrice[index];
        if (type == TYPE_ROTATING_BLOCK) return Levels.rotatingBlockPrice[index];
        if (type == TYPE_GATE) return Levels.gatePrice[index];
        if (type == TYPE_DECOR_BLOCK) return Levels.decorBlockPrice[index];
        if (type == TYPE_TOGGLE_ITEM_2) return Levels.toggleItem2Price[index];
        if (type == TYPE_DOUBLE_SPRITE) return Levels.doubleSpritePrice[index];
        if (type == TYPE_TOGGLE_ITEM) return Levels.toggleItemPrice[index];
        if (type == TYPE_BOULDER) return Levels.boulderPrice[index];
        if (type == TYPE_TOGGLE_SPRITE_M) return Levels.toggleSpriteMPrice[index];
        if (type == TYPE_TOGGLE_SPRITE_N) return Levels.toggleSpriteNPrice[index];
        if (type == TYPE_TOGGLE_SPRITE_O) return Levels.toggleSpriteOPrice[index];
        if (type == TYPE_TOGGLE_SPRITE_P) return Levels.toggleSpritePPrice[index];
        if (type == TYPE_TOGGLE_SPRITE_Q) return Levels.toggleSpriteQPrice[index];
        if (type == TYPE_TOGGLE_SPRITE_R) return Levels.toggleSpriteRPrice[index];
        // Reads the first column of the row. For example, index 2 reads danceFloor3Price[2][0].
        if (type == TYPE_DANCE_FLOOR_3) return Levels.danceFloor3Price[index][0];
        if (type == TYPE_DANCE_FLOOR_2) return Levels.danceFloor2Price[index][0];
        if (type == TYPE_TILE_BLOCK) return Levels.tileBlockPrice[index];
        if (type == TYPE_FIXED_LEVEL) return Levels.fixedLevelPrice[index];
        if (type == TYPE_BLOCK_3X3) return Levels.block3x3Price[index];
        if (type == TYPE_DANCE_FLOOR) return Levels.danceFloorPrice[index][0];
        if (type == TYPE_TOILET_FIXTURE) return Levels.toiletFixturePrice[index][0];
        if (type == TYPE_VIP_EROTIC_SPRITE) return Levels.vipEroticSpritePrice[index];
        if (type == TYPE_TOGGLE_BLOCK_A) return Levels.toggleBlockAPrice[index];
        if (type == TYPE_SWITCH_ITEM) return Levels.switchItemPrice[index];
        if (type == TYPE_KARAOKE_TOGGLE) return Levels.karaokeTogglePrice[index];
        if (type == TYPE_HOOKAH_ITEM) return Levels.hookahItemPrice[index][0];
        if (type == TYPE_DANCE_MACHINE) return Levels.danceMachinePrice[index][0];
        if (type == TYPE_STAGED_LEVEL) return Levels.stagedLevelPrice[index][0];
        if (type == TYPE_LIGHT_MACHINE) return Levels.lightMachinePrice[index][0];
        if (type == TYPE_SECURITY_GUARD) return Levels.securityGuardPrice[index];
        if (type == TYPE_ANIMATED_FIXTURE) return Levels.animatedFixturePrice[index];
        if (type == TYPE_DOCTOR_MACHINE) return Levels.doctorMachinePrice[index];
        if (type == TYPE_CLEAR_BLOCK) return Levels.clearBlockPrice[index];
        // Six themed types have fixed prices instead of tables, so index is not read for them and
        // cannot go out of range. The four here give 50, and the two below give 99.
        if (type == TYPE_COSMIC_UFO)return 50;
        if (type == TYPE_SPACE_SUIT)return 50;
        if(type == TYPE_JUNGLE_POOL)return 50;
        if(type == TYPE_JUNGLE_FOUNTAIN) return 50;
        if(type == TYPE_CAKE_MACHINE)return 99;
        if(type == TYPE_FIRE_SHOW_ROOM)return 99;

        // Zero for TYPE_WALL, TYPE_VISITOR, TYPE_NAMED_ITEM, TYPE_FIREWORKS, TYPE_BALLOONS and
        // unknown codes.
        return 0;

    }

    /**
     * Has the same shape as getPrice but reads the currency tables. Two-dimensional ones again use
     * column 0 whatever the variant, and an index outside a table throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getCurrency(int type, int variant, int index) {

        if (type == TYPE_ROTATING_SPINNER) return Levels.rotatingSpinnerCurrency[index];
        if (type == TYPE_ROTATING_BEACON) return Levels.rotatingBeaconCurrency[index];
        if (type == TYPE_CYCLE_SPRITE) return Levels.cycleSpriteCurrency[index];
        if (type == TYPE_TOGGLE_BLOCK_B) return Levels.toggleBlockBCurrency[index];
        if (type == TYPE_ROTATING_BLOCK) return Levels.rotatingBlockCurrency[index];
        if (type == TYPE_GATE) return Levels.gateCurrency[index];
        if (type == TYPE_DECOR_BLOCK) return Levels.decorBlockCurrency[index];
        if (type == TYPE_TOGGLE_ITEM_2) return Levels.toggleItem2Currency[index];
        if (type == TYPE_DOUBLE_SPRITE) return Levels.doubleSpriteCurrency[index];
        if (type == TYPE_TOGGLE_ITEM) return Levels.toggleItemCurrency[index];
        if (type == TYPE_BOULDER) return Levels.boulderCurrency[index];
        if (type == TYPE_TOGGLE_SPRITE_M) return Levels.toggleSpriteMCurrency[index];
        if (type == TYPE_TOGGLE_SPRITE_N) return Levels.toggleSpriteNCurrency[index];
        if (type == TYPE_TOGGLE_SPRITE_O) return Levels.toggleSpriteOCurrency[index];
        if (type == TYPE_TOGGLE_SPRITE_P) return Levels.toggleSpritePCurrency[index];
        if (type == TYPE_TOGGLE_SPRITE_Q) return Levels.toggleSpriteQCurrency[index];
        if (type == TYPE_TOGGLE_SPRITE_R) return Levels.toggleSpriteRCurrency[index];
        if (type == TYPE_DANCE_FLOOR_3) return Levels.danceFloor3Currency[index][0];
        if (type == TYPE_DANCE_FLOOR_2) return Levels.danceFloor2Currency[index][0];
        if (type == TYPE_TILE_BLOCK) return Levels.tileBlockCurrency[index];
        if (type == TYPE_FIXED_LEVEL) return Levels.fixedLevelCurrency[index];
        if (type == TYPE_BLOCK_3X3) return Levels.block3x3Currency[index];
        if (type == TYPE_DANCE_FLOOR) return Levels.danceFloorCurrency[index][0];
        if (type == TYPE_TOILET_FIXTURE) return Levels.toiletFixtureCurrency[index][0];
        if (type == TYPE_VIP_EROTIC_SPRITE) return Levels.vipEroticSpriteCurrency[index];
        if (type == TYPE_TOGGLE_BLOCK_A) return Levels.toggleBlockACurrency[index];
        if (type == TYPE_SWITCH_ITEM) return Levels.switchItemCurrency[index];
        if (type == TYPE_KARAOKE_TOGGLE) return Levels.karaokeToggleCurrency[index];
        if (type == TYPE_HOOKAH_ITEM) return Levels.hookahItemCurrency[index][0];
        if (type == TYPE_DANCE_MACHINE) return Levels.danceMachineCurrency[index][0];
        if (type == TYPE_STAGED_LEVEL) return Levels.stagedLevelCurrency[index][0];
        if (type == TYPE_LIGHT_MACHINE) return Levels.lightMachineCurrency[index][0];
        if (type == TYPE_SECURITY_GUARD) return Levels.securityGuardCurrency[index];
        if (type == TYPE_ANIMATED_FIXTURE) return Levels.animatedFixtureCurrency[index];
        if (type == TYPE_DOCTOR_MACHINE) return Levels.doctorMachineCurrency[index];
        if (type == TYPE_CLEAR_BLOCK) return Levels.clearBlockCurrency[index];
        // Each of the six themed types reads a single Levels field, so index does not matter for
        // them.
        if (type == TYPE_COSMIC_UFO)return Levels.cosmicUfoCurrency;
        if (type == TYPE_SPACE_SUIT)return Levels.spaceSuitCurrency;
        if(type == TYPE_JUNGLE_POOL)return Levels.junglePoolCurrency;
        if(type == TYPE_JUNGLE_FOUNTAIN) return Levels.jungleFountainCurrency;
        if(type == TYPE_CAKE_MACHINE)return Levels.cakeMachineCurrency;
        if(type == TYPE_FIRE_SHOW_ROOM)return Levels.fireShowRoomCurrency;
        // Types without a currency table (TYPE_WALL, TYPE_VISITOR, TYPE_NAMED_ITEM,
        // TYPE_FIREWORKS, TYPE_BALLOONS) and unknown codes get GameConfig.unlimited, not the 0
        // that the price, unlock and upkeep lookups fall back to.
        return GameConfig.unlimited;

    }

    /**
     * Only eight types have an unlock-price table, read at row index. Every other type returns 0
     * without touching index.
     */
    public static int getUnlockPrice(int type, int index) {

        if (type == TYPE_GATE) return Levels.gateUnlockPrice[index];
        if (type == TYPE_TOGGLE_SPRITE_O) return Levels.toggleSpriteOUnlockPrice[index];
        if (type == TYPE_TOGGLE_SPRITE_P) return Levels.toggleSpritePUnlockPrice[index];
        if (type == TYPE_BLOCK_3X3) return Levels.block3x3UnlockPrice[index];
        if (type == TYPE_KARAOKE_TOGGLE) return Levels.karaokeToggleUnlockPrice[index];
        if (type == TYPE_HOOKAH_ITEM) return Levels.hookahItemUnlockPrice[index];
        if (type == TYPE_LIGHT_MACHINE) return Levels.lightMachineUnlockPrice[index];
        if (type == TYPE_DECOR_BLOCK) return Levels.decorBlockUnlockPrice[index];
        return 0;

    }

    /**
     * Returns the upkeep for a type at row index. Unlike getPrice and getCurrency, the eight
     * two-dimensional tables are indexed [index][variant], so variant must be a valid column for
     * those types or an ArrayIndexOutOfBoundsException follows. For example, TYPE_HOOKAH_ITEM with
     * index 1 and variant 2 reads hookahItemUpkeep[1][2].
     */
    public static int getUpkeep(int type, int variant, int index) {

        if (type == TYPE_ROTATING_SPINNER) return Levels.rotatingSpinnerUpkeep[index];
        if (type == TYPE_ROTATING_BEACON) return Levels.rotatingBeaconUpkeep[index];
        if (type == TYPE_CYCLE_SPRITE) return Levels.cycleSpriteUpkeep[index];
        if (type == TYPE_TOGGLE_BLOCK_B) return Levels.toggleBlockBUpkeep[index];
        if (type == TYPE_ROTATING_BLOCK) return Levels.rotatingBlockUpkeep[index];
        if (type == TYPE_GATE) return Levels.gateUpkeep[index];
        if (type == TYPE_DECOR_BLOCK) return Levels.decorBlockUpkeep[index];
        if (type == TYPE_TOGGLE_ITEM_2) return Levels.toggleItem2Upkeep[index];
        if (type == TYPE_DOUBLE_SPRITE) return Levels.doubleSpriteUpkeep[index];
        if (type == TYPE_TOGGLE_ITEM) return Levels.toggleItemUpkeep[index];
        if (type == TYPE_BOULDER) return Levels.boulderUpkeep[index];
        if (type == TYPE_TOGGLE_SPRITE_M) return Levels.toggleSpriteMUpkeep[index];
        if (type == TYPE_TOGGLE_SPRITE_N) return Levels.toggleSpriteNUpkeep[index];
        if (type == TYPE_TOGGLE_SPRITE_O) return Levels.toggleSpriteOUpkeep[index];
        if (type == TYPE_TOGGLE_SPRITE_P) return Levels.toggleSpritePUpkeep[index];
        if (type == TYPE_TOGGLE_SPRITE_Q) return Levels.toggleSpriteQUpkeep[index];
        if (type == TYPE_TOGGLE_SPRITE_R) return Levels.toggleSpriteRUpkeep[index];
        if (type == TYPE_DANCE_FLOOR_3) return Levels.danceFloor3Upkeep[index][variant];
        if (type == TYPE_DANCE_FLOOR_2) return Levels.danceFloor2Upkeep[index][variant];
        if (type == TYPE_TILE_BLOCK) return Levels.tileBlockUpkeep[index];
        if (type == TYPE_FIXED_LEVEL) return Levels.fixedLevelUpkeep[index];
        if (type == TYPE_BLOCK_3X3) return Levels.block3x3Upkeep[index];
        if (type == TYPE_DANCE_FLOOR) return Levels.danceFloorUpkeep[index][variant];
        if (type == TYPE_TOILET_FIXTURE) return Levels.toiletFixtureUpkeep[index][variant];
        if (type == TYPE_VIP_EROTIC_SPRITE) return Levels.vipEroticSpriteUpkeep[index];
        if (type == TYPE_TOGGLE_BLOCK_A) return Levels.toggleBlockAUpkeep[index];
        if (type == TYPE_SWITCH_ITEM) return Levels.switchItemUpkeep[index];
        if (type == TYPE_KARAOKE_TOGGLE) return Levels.karaokeToggleUpkeep[index];
        if (type == TYPE_HOOKAH_ITEM) return Levels.hookahItemUpkeep[index][variant];
        if (type == TYPE_DANCE_MACHINE) return Levels.danceMachineUpkeep[index][variant];
        if (type == TYPE_STAGED_LEVEL) return Levels.stagedLevelUpkeep[index][variant];
        if (type == TYPE_LIGHT_MACHINE) return Levels.lightMachineUpkeep[index][variant];
        if (type == TYPE_SECURITY_GUARD) return Levels.securityGuardUpkeep[index];
        if (type == TYPE_ANIMATED_FIXTURE) return Levels.animatedFixtureUpkeep[index];
        if (type == TYPE_DOCTOR_MACHINE) return Levels.doctorMachineUpkeep[index];
        if (type == TYPE_CLEAR_BLOCK) return Levels.clearBlockUpkeep[index];

        // The six themed types have no upkeep table and return 0 whatever index and variant are.
        if (type == TYPE_COSMIC_UFO)return 0;
        if (type == TYPE_SPACE_SUIT)return 0;
        if(type == TYPE_JUNGLE_POOL)return 0;
        if(type == TYPE_JUNGLE_FOUNTAIN) return 0;
        if(type == TYPE_CAKE_MACHINE)return 0;
        if(type == TYPE_FIRE_SHOW_ROOM)return 0;
        // Zero also for TYPE_WALL, TYPE_VISITOR, TYPE_NAMED_ITEM, TYPE_FIREWORKS, TYPE_BALLOONS
        // and unknown codes.
        return 0;

    }

    /**
     * Builds a new preview Sprite for a type. Types with several sprite files pick one by index
     * from a Strings array, while types with one file use a fixed name and ignore index. The last
     * eight branches set the pose by writing the frame field directly; the others call
     * setAnimation. A type without a branch, or an unknown code, gets a Sprite on empty.bin, so
     * the result is never null.
     */
    public static Sprite createPicture(int type, int index) {

        // These three types load the same fenceSpriteFiles entry and differ only in the animation
        // number: 24, 23 and 25.
        if (type == TYPE_ROTATING_SPINNER) {

            Sprite s = new Sprite(Strings.fenceSpriteFiles[index]);
            s.setAnimation(24);
            return s;

        } else if (type == TYPE_ROTATING_BEACON) {

            Sprite s = new Sprite(Strings.fenceSpriteFiles[index]);
            s.setAnimation(23);
            return s;

        } else if (type == TYPE_CYCLE_SPRITE) {

            Sprite s = new Sprite(Strings.fenceSpriteFiles[index]);
            s.setAnimation(25);
            return s;

        } else if (type == TYPE_TOGGLE_BLOCK_B) {

            // The block run TYPE_TOGGLE_BLOCK_B, TYPE_ROTATING_BLOCK and TYPE_GATE follows the
            // same pattern. All three share blockSpriteFiles, with animations 9, 10 and 11.
            Sprite s = new Sprite(Strings.blockSpriteFiles[index]);
            s.setAnimation(9);
            return s;

        } else if (type == TYPE_ROTATING_BLOCK) {

            Sprite s = new Sprite(Strings.blockSpriteFiles[index]);
            s.setAnimation(10);
            return s;

        } else if (type == TYPE_GATE) {

            Sprite s = new Sprite(Strings.blockSpriteFiles[index]);
            s.setAnimation(11);
            return s;

        } else if (type == TYPE_DECOR_BLOCK) {

            Sprite s = new Sprite(Strings.decorBlockSpriteFiles[index]);
            s.setAnimation(2);
            return s;

        } else if (type == TYPE_TOGGLE_ITEM_2) {

            // The toggle-item run (codes 8 to 10) shares toggleItemSpriteFiles, with animations 4,
            // 5 and 6.
            Sprite s = new Sprite(Strings.toggleItemSpriteFiles[index]);
            s.setAnimation(4);
            return s;

        } else if (type == TYPE_DOUBLE_SPRITE) {

            Sprite s = new Sprite(Strings.toggleItemSpriteFiles[index]);
            s.setAnimation(5);
            return s;

        } else if (type == TYPE_TOGGLE_ITEM) {

            Sprite s = new Sprite(Strings.toggleItemSpriteFiles[index]);
            s.setAnimation(6);
            return s;

        } else if (type == TYPE_BOULDER) {

            Sprite s = new Sprite(Strings.boulderSpriteFiles[index]);
            s.setAnimation(7);
            return s;

        } else if (type == TYPE_TOGGLE_SPRITE_M || type == TYPE_TOGGLE_SPRITE_N || type == TYPE_TOGGLE_SPRITE_O || type == TYPE_TOGGLE_SPRITE_P|| type == TYPE_TOGGLE_SPRITE_Q || type == TYPE_TOGGLE_SPRITE_R) {

            // Toggle sprites reuse the boulder's sprite file. The boulder uses animation 7, and
            // the six toggle sprites continue from 8 in declaration order, so
            // TYPE_TOGGLE_SPRITE_P, the fourth, gets 11.
            Sprite s = new Sprite(Strings.boulderSpriteFiles[index]);

            // The final else covers TYPE_TOGGLE_SPRITE_R, the only code left once the enclosing
            // condition holds.
            if (type == TYPE_TOGGLE_SPRITE_M) s.setAnimation(8);
            else if (type == TYPE_TOGGLE_SPRITE_N) s.setAnimation(9);
            else if (type == TYPE_TOGGLE_SPRITE_O) s.setAnimation(10);
            else if (type == TYPE_TOGGLE_SPRITE_P) s.setAnimation(11);
            else if (type == TYPE_TOGGLE_SPRITE_Q) s.setAnimation(12);
            else s.setAnimation(13);
            return s;

        } else if (type == TYPE_TILE_BLOCK) {

            Sprite s = new Sprite(Strings.tileBlockSpriteFiles[index]);
            s.setAnimation(3);
            return s;

        } else if (type == TYPE_FIXED_LEVEL) {

            Sprite s = new Sprite(Strings.fixedLevelSpriteFiles[index]);
            s.setAnimation(2);
            return s;

        } else if (type == TYPE_BLOCK_3X3) {

            Sprite s = new Sprite(Strings.block3x3SpriteFiles[index]);
            s.setAnimation(2);
            return s;

        } else if (type == TYPE_VIP_EROTIC_SPRITE) {

            Sprite s = new Sprite("universal_vip_erotic.bin");
            s.setAnimation(1);
            return s;

        } else if (type == TYPE_TOGGLE_BLOCK_A) {

            // Codes 26 to 28 share one file, but their animations run 6, 8, 7, which does not rise
            // with the code.
            Sprite s = new Sprite("universal_karaoke.bin");
            s.setAnimation(6);
            return s;

        } else if (type == TYPE_SWITCH_ITEM) {

            Sprite s = new Sprite("universal_karaoke.bin");
            s.setAnimation(8);
            return s;

        } else if (type == TYPE_KARAOKE_TOGGLE) {

            Sprite s = new Sprite("universal_karaoke.bin");
            s.setAnimation(7);
            return s;

        } else if (type == TYPE_SECURITY_GUARD) {

            Sprite s = new Sprite("universal_security.bin");
            s.setAnimation(2);
            return s;

        } else if (type == TYPE_ANIMATED_FIXTURE) {

            Sprite s = new Sprite(Strings.animatedFixtureSpriteFiles[index]);
            s.setAnimation(8);
            return s;

        } else if (type == TYPE_DOCTOR_MACHINE) {

            Sprite s = new Sprite("universal_doctor.bin");
            s.setAnimation(4);
            return s;

        } else if (type == TYPE_CLEAR_BLOCK) {

            Sprite s = new Sprite("universal_clean.bin");
            s.setAnimation(5);
            return s;

        } else if (type == TYPE_COSMIC_UFO) {

            Sprite s = new Sprite("cosmic_ufo.bin");
            s.setAnimation(9);
            return s;

        } else if (type == TYPE_SPACE_SUIT) {

            Sprite s = new Sprite("cosmic_spacesuit.bin");
            s.setAnimation(1);
            return s;

        } else if(type == TYPE_JUNGLE_POOL) {
            
            Sprite s = new Sprite("jungle_pool.bin");
            s.setAnimation(9);
            return s;
            
        } else if(type == TYPE_JUNGLE_FOUNTAIN) {
            
            Sprite s = new Sprite("jungle_fountain.bin");
            s.setAnimation(2);
            return s;
            
        } else if(type == TYPE_CAKE_MACHINE) {
            
            Sprite s = new Sprite("mulen_rouge_cake.bin");
            s.setAnimation(2);
            return s;
            
        } else if(type == TYPE_FIRE_SHOW_ROOM) {
            
            Sprite s = new Sprite("mulen_rouge_fireshow.bin");
            s.setAnimation(3);
            return s;

        } else if(type == TYPE_STAGED_LEVEL) {
            
            // From here on the pose is set by assigning frame directly instead of calling
            // setAnimation, and index is not read.
            Sprite s = new Sprite("universal_bubble_machine.bin");
            s.frame = 18;
            return s;
            
        } else if(type == TYPE_DANCE_MACHINE) {
            
            Sprite s = new Sprite("universal_dance_machine.bin");
            s.frame = 28;
            return s; 
            
        } else if(type == TYPE_HOOKAH_ITEM) {
            
            Sprite s = new Sprite("universal_hookah.bin");
            s.frame = 6;
            return s;
            
        } else if(type == TYPE_LIGHT_MACHINE) {
            
            Sprite s = new Sprite("universal_light_machine.bin");
            s.frame = 74;
            return s;
            
        } else if(type == TYPE_DANCE_FLOOR_2) {
            
            // The three dance-floor types share one file and differ only by frame: 120 for
            // TYPE_DANCE_FLOOR_2, 122 for TYPE_DANCE_FLOOR and 118 for TYPE_DANCE_FLOOR_3.
            Sprite s = new Sprite("universal_dance_floor_and_scene.bin");
            s.frame = 120;
            return s;
            
        } else if(type == TYPE_DANCE_FLOOR) {
            
            Sprite s = new Sprite("universal_dance_floor_and_scene.bin");
            s.frame = 122;
            return s;
            
        } else if(type == TYPE_DANCE_FLOOR_3) {
            
            Sprite s = new Sprite("universal_dance_floor_and_scene.bin");
            s.frame = 118;
            return s;
            
        } else if(type == TYPE_TOILET_FIXTURE) {
            Sprite s = new Sprite("universal_toilet.bin");
            s.frame = 17;
            return s;
            
        } else {
            // The fallback for TYPE_WALL, TYPE_VISITOR, TYPE_NAMED_ITEM, TYPE_FIREWORKS,
            // TYPE_BALLOONS and unknown codes. A fresh Sprite is built on each call, so callers
            // always get an object rather than null.
            return (new Sprite("empty.bin"));
        }

    }

    /**
     * Fills an EmotionPanel for a type through exactly one setLabels(first, second, third) call.
     * Most branches read first and second from Levels tables indexed by the map's level, with
     * variant as a second index for the two-dimensional tables. The third argument is a constant
     * shared by related types. On the table branches, m must be non-null because its level field
     * is read, and m.level must be a valid row.
     */
    public static void configureEffect(EmotionPanel p, int type, int variant, GameMap m) {

        if (type == TYPE_TOGGLE_BLOCK_B) {

            // All three types of the block run share STAT1_GATE_GROUP for the second value and 7
            // for the third; only the first table differs between them.
            p.setLabels(Levels.MOOD_TOGGLE_BLOCK_B[m.level], Levels.STAT1_GATE_GROUP[m.level], 7);
            return;

        } else if (type == TYPE_ROTATING_BLOCK) {

            p.setLabels(Levels.MOOD_ROTATING_BLOCK[m.level], Levels.STAT1_GATE_GROUP[m.level], 7);
            return;

        } else if (type == TYPE_GATE) {

            p.setLabels(Levels.MOOD_GATE[m.level], Levels.STAT1_GATE_GROUP[m.level], 7);
            return;

        } else if(type == TYPE_DANCE_FLOOR_3 || type == TYPE_DANCE_FLOOR_2) {
        
            // TYPE_DANCE_FLOOR_3 and TYPE_DANCE_FLOOR_2 read identical tables, so both give the
            // same values for the same level and variant. For example, level 1 and variant 0 read
            // MOOD_DANCE_FLOOR_3[1][0] and STAT0_DANCE_FLOOR_3[1][0].
            p.setLabels(Levels.MOOD_DANCE_FLOOR_3[m.level][variant], Levels.STAT0_DANCE_FLOOR_3[m.level][variant], 8);
            return;
            
        } else if(type == TYPE_DANCE_FLOOR) {
            
            p.setLabels(Levels.MOOD_DANCE_FLOOR[m.level][variant], Levels.STAT2_DANCE_FLOOR[m.level][variant], 6);
            return;
            
        } else if(type == TYPE_TOGGLE_BLOCK_A) {
            
            // The run of codes 26 to 28 uses 6 as the third value, as TYPE_DANCE_FLOOR does, each
            // with its own one-dimensional tables.
            p.setLabels(Levels.MOOD_TOGGLE_BLOCK_A[m.level], Levels.STAT2_TOGGLE_BLOCK_A[m.level], 6);
            return;
            
        } else if(type == TYPE_SWITCH_ITEM) {
            
            p.setLabels(Levels.MOOD_SWITCH_ITEM[m.level], Levels.STAT2_SWITCH_ITEM[m.level], 6);
            return;
            
        } else if(type == TYPE_KARAOKE_TOGGLE) {
            
            p.setLabels(Levels.MOOD_KARAOKE_TOGGLE[m.level], Levels.STAT2_KARAOKE_TOGGLE[m.level], 6);
            return;
            
        } else if(type == TYPE_TILE_BLOCK) {
            
            // Tile block, fixed level, 3x3 block and the VIP sprite all use 4 as the third value.
            p.setLabels(Levels.MOOD_TILE_BLOCK[m.level], Levels.STAT4_TILE_BLOCK[m.level], 4);
            return;
        
        } else if(type == TYPE_FIXED_LEVEL) {
            
            p.setLabels(Levels.MOOD_FIXED_LEVEL[m.level], Levels.STAT4_FIXED_LEVEL[m.level], 4);
            return;
        
        } else if(type == TYPE_BLOCK_3X3) {
            
            p.setLabels(Levels.MOOD_BLOCK_3X3[m.level], Levels.STAT4_BLOCK_3X3[m.level], 4);
            return;
            
        } else if(type == TYPE_LIGHT_MACHINE) {
            
            // The light machine, staged level and dance machine use 8 as the third value, like the
            // dance-floor pair, with tables indexed [level][variant].
            p.setLabels(Levels.MOOD_LIGHT_MACHINE[m.level][variant], Levels.STAT0_LIGHT_MACHINE[m.level][variant], 8);
            return;
            
        } else if(type == TYPE_STAGED_LEVEL) {
            
            p.setLabels(Levels.MOOD_STAGED_LEVEL[m.level][variant], Levels.STAT0_STAGED_LEVEL[m.level][variant], 8);
            return;
            
        } else if(type == TYPE_DANCE_MACHINE) {
            
            p.setLabels(Levels.MOOD_DANCE_MACHINE[m.level][variant], Levels.STAT0_DANCE_MACHINE[m.level][variant], 8);
            return;
            
        } else if(type == TYPE_HOOKAH_ITEM) {
            
            p.setLabels(Levels.MOOD_HOOKAH_ITEM[m.level][variant], Levels.STAT3_HOOKAH_ITEM[m.level][variant], 5);
            return;
            
        } else if(type == TYPE_DECOR_BLOCK) {
            
            p.setLabels(Levels.MOOD_DECOR_BLOCK[m.level], Levels.STAT1_DECOR_BLOCK[m.level], 3);
            return;
            
        } else if(type == TYPE_SPACE_SUIT) {
            
            // The six themed types use fixed values instead of level tables: -1 for the second
            // value, 5 for the third, and 10 for the first, except TYPE_JUNGLE_POOL, which gets 8.
            // m is not read on these branches.
            p.setLabels(10, -1, 5);
            return;
            
        } else if(type == TYPE_COSMIC_UFO) {
            
            p.setLabels(10, -1, 5);
            return;
            
        } else if(type == TYPE_JUNGLE_FOUNTAIN) {
            
            p.setLabels(10, -1, 5);
            return;
            
        } else if(type == TYPE_JUNGLE_POOL) {
            
            p.setLabels(8, -1, 5);
            return;
            
        } else if(type == TYPE_CAKE_MACHINE) {
            
            p.setLabels(10, -1, 5);
            return;
            
        } else if(type == TYPE_FIRE_SHOW_ROOM) {
            
            p.setLabels(10, -1, 5);
            return;
            
        } else if(type == TYPE_TOILET_FIXTURE){
            // The toilet fixture is indexed by variant alone, not by level, so m is not read here;
            // it uses 1 as the third value.
            p.setLabels(Levels.toiletFixtureLabelMain[variant], Levels.toiletFixtureLabelExtra[variant], 1);
            return;
            
        } else if(type == TYPE_VIP_EROTIC_SPRITE) {
            
            p.setLabels(Levels.MOOD_VIP_EROTIC_SPRITE[m.level], Levels.STAT4_VIP_EROTIC_SPRITE[m.level], 4);
            return;

        } else {

            // Every type without a branch, and every unknown code, gets -1 for all three values.
            p.setLabels(-1, -1, -1);
            return;

        }

    }

}
