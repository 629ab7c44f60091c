package unnamed;

public final class EffectFactory {
    
    // type codes are handed out sequentially, starting at 0
    private static byte nextCode = 0;
    
    public static final byte typeCodeA = nextCode++;
    public static final byte typeCodeB = nextCode++;
    public static final byte typeCodeC = nextCode++;
    public static final byte typeCodeD = nextCode++;
    public static final byte typeCodeE = nextCode++;
    public static final byte typeCodeF = nextCode++;
    public static final byte typeCodeG = nextCode++;
    public static final byte typeCodeH = nextCode++;
    public static final byte typeCodeI = nextCode++;
    public static final byte typeCodeJ = nextCode++;
    public static final byte typeCodeK = nextCode++;
    public static final byte typeCodeL = nextCode++;
    public static final byte typeCodeM = nextCode++;
    public static final byte typeCodeN = nextCode++;
    public static final byte typeCodeO = nextCode++;
    public static final byte typeCodeP = nextCode++;
    public static final byte typeCodeQ = nextCode++;
    public static final byte typeCodeR = nextCode++;
    public static final byte typeCodeS = nextCode++;
    public static final byte typeCodeT = nextCode++;
    public static final byte typeCodeU = nextCode++;
    public static final byte typeCodeV = nextCode++;
    public static final byte typeCodeW = nextCode++;
    public static final byte typeCodeX = nextCode++;
    public static final byte typeCodeY = nextCode++;
    public static final byte typeCodeZ = nextCode++;
    
    public static final byte typeCodeUpperA = nextCode++;
    public static final byte typeCodeUpperB = nextCode++;
    public static final byte typeCodeUpperC = nextCode++;
    public static final byte typeCodeUpperD = nextCode++;
    public static final byte typeCodeUpperE = nextCode++;
    public static final byte typeCodeUpperF = nextCode++;
    public static final byte typeCodeUpperG = nextCode++;
    public static final byte typeCodeUpperH = nextCode++;
    public static final byte typeCodeUpperI = nextCode++;
    public static final byte typeCodeUpperJ = nextCode++;
    public static final byte typeCodeUpperK = nextCode++;
    public static final byte typeCodeUpperL = nextCode++;
    public static final byte typeCodeUpperM = nextCode++;
    public static final byte typeCodeUpperN = nextCode++;
    public static final byte typeCodeUpperO = nextCode++;
    public static final byte typeCodeUpperP = nextCode++;
    public static final byte typeCodeUpperQ = nextCode++;
    public static final byte typeCodeUpperR = nextCode++;
    public static final byte typeCodeUpperS = nextCode++;
    public static final byte typeCodeUpperT = nextCode++;
    public static final byte typeCodeUpperU = nextCode++;

    public static Actor createEffect(byte type, GameMap map, byte typeVal, byte initState) {

        if (type == typeCodeA) return new Wall(map, typeVal, initState);
        if (type == typeCodeB) return new RotatingSpinner(map, typeVal, initState);
        if (type == typeCodeC) return new RotatingBeacon(map, typeVal, initState);
        if (type == typeCodeD) return new CycleSprite(map, typeVal, initState);
        if (type == typeCodeE) return new ToggleBlockB(map, typeVal, initState);
        if (type == typeCodeF) return new RotatingBlock(map, typeVal, initState);                                
        if (type == typeCodeG) return new Gate(map, typeVal, initState);
        if (type == typeCodeH) return new DecorBlock(map, typeVal, initState);
        
        if (type == typeCodeUpperM)return new CosmicUfo(map, typeVal, initState);
        
        if (type == typeCodeI) return new ToggleItem2(map, typeVal, initState);
        if (type == typeCodeJ) return new DoubleSprite(map, typeVal, initState);
        if (type == typeCodeK) return new ToggleItem(map, typeVal, initState);
        if (type == typeCodeY) return new ToiletFixture(map, typeVal, initState);
        if (type == typeCodeL) return new Boulder(map, typeVal, initState);
        if (type == typeCodeM || type == typeCodeN || type == typeCodeO || type == typeCodeP || type == typeCodeQ || type == typeCodeR)return new ToggleSprite(type, map, typeVal, initState);
        if (type == typeCodeS) return new DanceFloor3(map, typeVal, initState);
        if (type == typeCodeT) return new DanceFloor2(map, typeVal, initState);
        if (type == typeCodeX) return new DanceFloor(map, typeVal, initState);
        if (type == typeCodeU) return new TileBlock(map, typeVal, initState);
        if (type == typeCodeV) return new FixedLevel(map, typeVal, initState);
        if (type == typeCodeW) return new Block3x3(map, typeVal, initState);
        if (type == typeCodeZ) return new VipEroticSprite(map, typeVal, initState);
        if (type == typeCodeUpperA)return new ToggleBlockA(map, typeVal, initState);
        if (type == typeCodeUpperB) return new SwitchItem(map, typeVal, initState);
        if (type == typeCodeUpperC) return new KaraokeToggle(map, typeVal, initState);
        if (type == typeCodeUpperD) return new HookahItem(map, typeVal, initState);
        if (type == typeCodeUpperE) return new DanceMachine(map, typeVal, initState);
        if (type == typeCodeUpperF) return new StagedLevel(map, typeVal, initState);
        if (type == typeCodeUpperG) return new LightMachine(map, typeVal, initState);
        if (type == typeCodeUpperN) return new SpaceSuit(map, typeVal, initState);
        if (type == typeCodeUpperH) return new SecurityGuard(map, typeVal, initState);
        if (type == typeCodeUpperI) return new AnimatedFixture(map, typeVal, initState);
        if (type == typeCodeUpperJ) return new DoctorMachine(map, typeVal, initState);
        if (type == typeCodeUpperK) return new ClearBlock(map, typeVal, initState);
        if (type == typeCodeUpperL)return new UniversalVisitor(map, typeVal, initState);
        
        if (type == typeCodeUpperP)return new JungleFountain(map, typeVal, initState);
        if (type == typeCodeUpperO)return new JunglePool(map, typeVal, initState);
        
        if (type == typeCodeUpperT)return new FireworksItem(map, typeVal, initState);
        if (type == typeCodeUpperU)return new BalloonsItem(map, typeVal, initState);
        if (type == typeCodeUpperQ)return new CakeMachine(map, typeVal, initState);
        if (type == typeCodeUpperR)return new FireShowRoom(map, typeVal, initState);
        
        if (type == typeCodeUpperS)return new NamedItem(map, typeVal, initState, "");
        
        return null;

    }

    public static Actor createEffectWithText(GameMap map, byte type, byte initState, String tex) {

        return new NamedItem(map, type, initState, tex);

    }

    private static final int[] codeGroupA = {typeCodeF, typeCodeG};
    private static final int[] codeGroupB = {typeCodeG};
    
    private static final int[] codeGroupC = {typeCodeJ, typeCodeK};
    private static final int[] codeGroupD = {typeCodeK};
    
    private static final int[] codeGroupE = {typeCodeUpperB, typeCodeUpperC};
    private static final int[] codeGroupF = {typeCodeUpperC};

    private static final int[] codeGroupG = { typeCodeT};

    public static int[] getCodeGroup(int type) {

        if (type == typeCodeE) return codeGroupA;
        if (type == typeCodeF) return codeGroupB;
        
        if (type == typeCodeI) return codeGroupC;
        if (type == typeCodeJ) return codeGroupD;
        
        if (type == typeCodeUpperA) return codeGroupE;
        if (type == typeCodeUpperB) return codeGroupF;
        if (type == typeCodeS) return codeGroupG;

        return null;

    }

    public static int getNameResource(int type, int variant) {

        if (type == typeCodeA) return Strings.wallName;
        if (type == typeCodeB) return Strings.rotatingSpinnerName;
        if (type == typeCodeC) return Strings.rotatingBeaconName;
        if (type == typeCodeD) return Strings.cycleSpriteName;
        if (type == typeCodeE) return Strings.toggleBlockBName;
        if (type == typeCodeF) return Strings.rotatingBlockName;
        if (type == typeCodeG) return Strings.gateName;
        if (type == typeCodeH) return Strings.decorBlockName;
        if (type == typeCodeI) return Strings.toggleItem2Name;
        if (type == typeCodeJ) return Strings.doubleSpriteName;
        if (type == typeCodeK) return Strings.toggleItemName;
        if (type == typeCodeL) return Strings.boulderName;
        
        if(type == typeCodeM || type == typeCodeN || type == typeCodeO || type == typeCodeP || type == typeCodeQ || type == typeCodeR) {
            if(variant == 0) {
                if(type == typeCodeM)return Strings.toggleSpriteMName0;
                if(type == typeCodeN)return Strings.toggleSpriteNName0;
                if(type == typeCodeO)return Strings.toggleSpriteOName0;
                if(type == typeCodeP)return Strings.toggleSpritePName0;
                if(type == typeCodeQ)return Strings.toggleSpriteQName0;
                
                return Strings.toggleSpriteRName0; // R            
            }
            if(variant == 1) {
                if(type == typeCodeM)return Strings.toggleSpriteMName1;
                if(type == typeCodeN)return Strings.toggleSpriteNName1;
                if(type == typeCodeO)return Strings.toggleSpriteOName1;
                if(type == typeCodeP)return Strings.toggleSpritePName1;
                if(type == typeCodeQ)return Strings.toggleSpriteQName1;
                
                return Strings.toggleSpriteRName1; // R            
            }
            if(type == typeCodeM)return Strings.toggleSpriteMName2;
            if(type == typeCodeN)return Strings.toggleSpriteNName2;
            if(type == typeCodeO)return Strings.toggleSpriteOName2;
            if(type == typeCodeP)return Strings.toggleSpritePName2;
            if(type == typeCodeQ)return Strings.toggleSpriteQName2;
            
            return Strings.toggleSpriteRName2; // R
        }
        if (type == typeCodeS) return Strings.danceFloor3Name;
        if (type == typeCodeT) return Strings.danceFloor2Name;
        if (type == typeCodeU) return Strings.tileBlockName;
        if (type == typeCodeV) return Strings.fixedLevelName;
        if (type == typeCodeW) return Strings.block3x3Name;
        if (type == typeCodeX) return Strings.danceFloorName;
        if (type == typeCodeY) return Strings.toiletFixtureName;
        if (type == typeCodeZ) return Strings.vipEroticSpriteName;
        if (type == typeCodeUpperA) return Strings.toggleBlockAName;
        if (type == typeCodeUpperB) return Strings.switchItemName;

        if (type == typeCodeUpperC) return Strings.karaokeToggleName;
        if (type == typeCodeUpperD) return Strings.hookahItemName;
        if (type == typeCodeUpperE) return Strings.danceMachineName;
        if (type == typeCodeUpperF) return Strings.stagedLevelName;
        if (type == typeCodeUpperG) return Strings.lightMachineName;
        if (type == typeCodeUpperH) return Strings.securityGuardName;
        if (type == typeCodeUpperI) return Strings.animatedFixtureName;
        if (type == typeCodeUpperJ) return Strings.doctorMachineName;
        if (type == typeCodeUpperK) return Strings.hazardName;
        
        if(type == typeCodeUpperL) return UniversalVisitor.getLimit();
        if(type == typeCodeUpperM) return Strings.cosmicUfoName;
        if(type == typeCodeUpperN) return Strings.spaceSuitName;
        if(type == typeCodeUpperO) return Strings.junglePoolName;
        if(type == typeCodeUpperP) return Strings.jungleFountainName;
        if(type == typeCodeUpperQ) return Strings.cakeMachineName;
        if(type == typeCodeUpperR) return Strings.fireShowRoomName;
        
        return -1;

    }

    public static WrappedText buildLabel(int type, int state, int variant) {

        WrappedText w = new WrappedText(getNameResource(type, variant));

        if (state == 1) {

            w.appendText(" " + (new WrappedText(Strings.firstStateSuffix)).toString());

        } else if (state == 2) {

            w.appendText(" " + (new WrappedText(Strings.secondStateSuffix)).toString());

        }

        return w;

    }

    public static int getMaxValue(int type, int variant, int index) {

        if (type == typeCodeB) return Levels.rotatingSpinnerMax[index];
        if (type == typeCodeC) return Levels.rotatingBeaconMax[index];
        if (type == typeCodeD) return Levels.cycleSpriteMax[index];
        if (type == typeCodeE) return Levels.toggleBlockBMax[index];
        if (type == typeCodeF) return Levels.rotatingBlockMax[index];
        if (type == typeCodeG) return Levels.gateMax[index];
        if (type == typeCodeH) return Levels.upgradeCostsE[index];
        if (type == typeCodeI) return Levels.toggleItem2Max[index];
        if (type == typeCodeJ) return Levels.doubleSpriteMax[index];
        if (type == typeCodeK) return Levels.toggleItemMax[index];
        if (type == typeCodeL) return Levels.boulderMax[index];
        if (type == typeCodeM) return Levels.toggleSpriteMMax[index];
        if (type == typeCodeN) return Levels.toggleSpriteNMax[index];
        if (type == typeCodeO) return Levels.toggleSpriteOMax[index];
        if (type == typeCodeP) return Levels.toggleSpritePMax[index];
        if (type == typeCodeQ) return Levels.toggleSpriteQMax[index];
        if (type == typeCodeR) return Levels.toggleSpriteRMax[index];
        if (type == typeCodeS) return Levels.danceFloor3Max[index][0];
        if (type == typeCodeT) return Levels.danceFloor2Max[index][0];
        if (type == typeCodeU) return Levels.tileBlockMax[index];
        if (type == typeCodeV) return Levels.fixedLevelMax[index];
        if (type == typeCodeW) return Levels.block3x3Max[index];
        if (type == typeCodeX) return Levels.danceFloorMax[index][0];
        if (type == typeCodeY) return Levels.toiletFixtureMax[index][0];
        if (type == typeCodeZ) return Levels.vipEroticSpriteMax[index];
        if (type == typeCodeUpperA) return Levels.toggleBlockAMax[index];
        if (type == typeCodeUpperB) return Levels.switchItemMax[index];
        if (type == typeCodeUpperC) return Levels.karaokeToggleMax[index];
        if (type == typeCodeUpperD) return Levels.hookahItemMax[index][0];
        if (type == typeCodeUpperE) return Levels.priceTableF[index][0];
        if (type == typeCodeUpperF) return Levels.priceTableG[index][0];
        if (type == typeCodeUpperG) return Levels.priceTableH[index][0];
        if (type == typeCodeUpperH) return Levels.rewardsB[index];
        if (type == typeCodeUpperI) return Levels.rewardsC[index];
        if (type == typeCodeUpperJ) return Levels.doctorMachineMax[index];
        if (type == typeCodeUpperK) return Levels.rewardsD[index];
        if (type == typeCodeUpperM)return 50;
        if (type == typeCodeUpperN)return 50;
        if(type == typeCodeUpperO)return 50;
        if(type == typeCodeUpperP) return 50;
        if(type == typeCodeUpperQ)return 99;
        if(type == typeCodeUpperR)return 99;

        return 0;

    }

    public static int getDefaultValue(int type, int variant, int index) {

        if (type == typeCodeB) return Levels.rotatingSpinnerDefault[index];
        if (type == typeCodeC) return Levels.rotatingBeaconDefault[index];
        if (type == typeCodeD) return Levels.cycleSpriteDefault[index];
        if (type == typeCodeE) return Levels.toggleBlockBDefault[index];
        if (type == typeCodeF) return Levels.rotatingBlockDefault[index];
        if (type == typeCodeG) return Levels.gateDefault[index];
        if (type == typeCodeH) return Levels.spawnCapsQ[index];
        if (type == typeCodeI) return Levels.toggleItem2Default[index];
        if (type == typeCodeJ) return Levels.doubleSpriteDefault[index];
        if (type == typeCodeK) return Levels.toggleItemDefault[index];
        if (type == typeCodeL) return Levels.boulderDefault[index];
        if (type == typeCodeM) return Levels.toggleSpriteMDefault[index];
        if (type == typeCodeN) return Levels.toggleSpriteNDefault[index];
        if (type == typeCodeO) return Levels.toggleSpriteODefault[index];
        if (type == typeCodeP) return Levels.toggleSpritePDefault[index];
        if (type == typeCodeQ) return Levels.toggleSpriteQDefault[index];
        if (type == typeCodeR) return Levels.toggleSpriteRDefault[index];
        if (type == typeCodeS) return Levels.spawnTableB[index][0];
        if (type == typeCodeT) return Levels.danceFloor2Default[index][0];
        if (type == typeCodeU) return Levels.tileBlockDefault[index];
        if (type == typeCodeV) return Levels.fixedLevelDefault[index];
        if (type == typeCodeW) return Levels.block3x3Default[index];
        if (type == typeCodeX) return Levels.danceFloorDefault[index][0];
        if (type == typeCodeY) return Levels.toiletFixtureDefault[index][0];
        if (type == typeCodeZ) return Levels.vipEroticSpriteDefault[index];
        if (type == typeCodeUpperA) return Levels.toggleBlockADefault[index];
        if (type == typeCodeUpperB) return Levels.switchItemDefault[index];
        if (type == typeCodeUpperC) return Levels.karaokeToggleDefault[index];
        if (type == typeCodeUpperD) return Levels.hookahItemDefault[index][0];
        if (type == typeCodeUpperE) return Levels.spawnTableF[index][0];
        if (type == typeCodeUpperF) return Levels.spawnTableG[index][0];
        if (type == typeCodeUpperG) return Levels.spawnTableH[index][0];
        if (type == typeCodeUpperH) return Levels.spawnCapsR[index];
        if (type == typeCodeUpperI) return Levels.spawnCapsS[index];
        if (type == typeCodeUpperJ) return Levels.doctorMachineDefault[index];
        if (type == typeCodeUpperK) return Levels.spawnCapsT[index];
        if (type == typeCodeUpperM)return Levels.cosmicUfoDefault;
        if (type == typeCodeUpperN)return Levels.spaceSuitDefault;
        if(type == typeCodeUpperO)return Levels.junglePoolDefault;
        if(type == typeCodeUpperP) return Levels.jungleFountainDefault;
        if(type == typeCodeUpperQ)return Levels.cakeMachineDefault;
        if(type == typeCodeUpperR)return Levels.fireShowRoomDefault;
        return GameConfig.unlimited;

    }

    public static int getSecondaryValue(int type, int index) {

        if (type == typeCodeG) return Levels.gateSecondary[index];
        if (type == typeCodeO) return Levels.toggleSpriteOSecondary[index];
        if (type == typeCodeP) return Levels.toggleSpritePSecondary[index];
        if (type == typeCodeW) return Levels.block3x3Secondary[index];
        if (type == typeCodeUpperC) return Levels.karaokeToggleSecondary[index];
        if (type == typeCodeUpperD) return Levels.hookahItemSecondary[index];
        if (type == typeCodeUpperG) return Levels.bonusScalesA[index];
        if (type == typeCodeH) return Levels.scoreBonusesC[index];
        return 0;

    }

    public static int getMinValue(int type, int variant, int index) {

        if (type == typeCodeB) return Levels.rotatingSpinnerMin[index];
        if (type == typeCodeC) return Levels.rotatingBeaconMin[index];
        if (type == typeCodeD) return Levels.cycleSpriteMin[index];
        if (type == typeCodeE) return Levels.toggleBlockBMin[index];
        if (type == typeCodeF) return Levels.rotatingBlockMin[index];
        if (type == typeCodeG) return Levels.gateMin[index];
        if (type == typeCodeH) return Levels.scoreBonusesB[index];
        if (type == typeCodeI) return Levels.toggleItem2Min[index];
        if (type == typeCodeJ) return Levels.doubleSpriteMin[index];
        if (type == typeCodeK) return Levels.toggleItemMin[index];
        if (type == typeCodeL) return Levels.boulderMin[index];
        if (type == typeCodeM) return Levels.toggleSpriteMMin[index];
        if (type == typeCodeN) return Levels.toggleSpriteNMin[index];
        if (type == typeCodeO) return Levels.toggleSpriteOMin[index];
        if (type == typeCodeP) return Levels.toggleSpritePMin[index];
        if (type == typeCodeQ) return Levels.toggleSpriteQMin[index];
        if (type == typeCodeR) return Levels.toggleSpriteRMin[index];
        if (type == typeCodeS) return Levels.danceFloor3Min[index][variant];
        if (type == typeCodeT) return Levels.danceFloor2Min[index][variant];
        if (type == typeCodeU) return Levels.tileBlockMin[index];
        if (type == typeCodeV) return Levels.fixedLevelMin[index];
        if (type == typeCodeW) return Levels.block3x3Min[index];
        if (type == typeCodeX) return Levels.danceFloorMin[index][variant];
        if (type == typeCodeY) return Levels.toiletFixtureMin[index][variant];
        if (type == typeCodeZ) return Levels.vipEroticSpriteMin[index];
        if (type == typeCodeUpperA) return Levels.toggleBlockAMin[index];
        if (type == typeCodeUpperB) return Levels.switchItemMin[index];
        if (type == typeCodeUpperC) return Levels.karaokeToggleMin[index];
        if (type == typeCodeUpperD) return Levels.hookahItemMin[index][variant];
        if (type == typeCodeUpperE) return Levels.danceMachineMin[index][variant];
        if (type == typeCodeUpperF) return Levels.rangeTableF[index][variant];
        if (type == typeCodeUpperG) return Levels.rangeTableH[index][variant];
        if (type == typeCodeUpperH) return Levels.tiersB[index];
        if (type == typeCodeUpperI) return Levels.stepsA[index];
        if (type == typeCodeUpperJ) return Levels.doctorMachineMin[index];
        if (type == typeCodeUpperK) return Levels.stepsB[index];

        if (type == typeCodeUpperM)return 0;
        if (type == typeCodeUpperN)return 0;
        if(type == typeCodeUpperO)return 0;
        if(type == typeCodeUpperP) return 0;
        if(type == typeCodeUpperQ)return 0;
        if(type == typeCodeUpperR)return 0;
        return 0;

    }

    public static Sprite createAsset(int type, int index) {

        if (type == typeCodeB) {

            Sprite s = new Sprite(Strings.fenceSpriteFiles[index]);
            s.setAnimation(24);
            return s;

        } else if (type == typeCodeC) {

            Sprite s = new Sprite(Strings.fenceSpriteFiles[index]);
            s.setAnimation(23);
            return s;

        } else if (type == typeCodeD) {

            Sprite s = new Sprite(Strings.fenceSpriteFiles[index]);
            s.setAnimation(25);
            return s;

        } else if (type == typeCodeE) {

            Sprite s = new Sprite(Strings.blockSpriteFiles[index]);
            s.setAnimation(9);
            return s;

        } else if (type == typeCodeF) {

            Sprite s = new Sprite(Strings.blockSpriteFiles[index]);
            s.setAnimation(10);
            return s;

        } else if (type == typeCodeG) {

            Sprite s = new Sprite(Strings.blockSpriteFiles[index]);
            s.setAnimation(11);
            return s;

        } else if (type == typeCodeH) {

            Sprite s = new Sprite(Strings.decorBlockSpriteFiles[index]);
            s.setAnimation(2);
            return s;

        } else if (type == typeCodeI) {

            Sprite s = new Sprite(Strings.toggleItemSpriteFiles[index]);
            s.setAnimation(4);
            return s;

        } else if (type == typeCodeJ) {

            Sprite s = new Sprite(Strings.toggleItemSpriteFiles[index]);
            s.setAnimation(5);
            return s;

        } else if (type == typeCodeK) {

            Sprite s = new Sprite(Strings.toggleItemSpriteFiles[index]);
            s.setAnimation(6);
            return s;

        } else if (type == typeCodeL) {

            Sprite s = new Sprite(Strings.boulderSpriteFiles[index]);
            s.setAnimation(7);
            return s;

        } else if (type == typeCodeM || type == typeCodeN || type == typeCodeO || type == typeCodeP|| type == typeCodeQ || type == typeCodeR) {

            Sprite s = new Sprite(Strings.boulderSpriteFiles[index]);

            if (type == typeCodeM) s.setAnimation(8);
            else if (type == typeCodeN) s.setAnimation(9);
            else if (type == typeCodeO) s.setAnimation(10);
            else if (type == typeCodeP) s.setAnimation(11);
            else if (type == typeCodeQ) s.setAnimation(12);
            else s.setAnimation(13);
            return s;

        } else if (type == typeCodeU) {

            Sprite s = new Sprite(Strings.tileBlockSpriteFiles[index]);
            s.setAnimation(3);
            return s;

        } else if (type == typeCodeV) {

            Sprite s = new Sprite(Strings.fixedLevelSpriteFiles[index]);
            s.setAnimation(2);
            return s;

        } else if (type == typeCodeW) {

            Sprite s = new Sprite(Strings.block3x3SpriteFiles[index]);
            s.setAnimation(2);
            return s;

        } else if (type == typeCodeZ) {

            Sprite s = new Sprite("universal_vip_erotic.bin");
            s.setAnimation(1);
            return s;

        } else if (type == typeCodeUpperA) {

            Sprite s = new Sprite("universal_karaoke.bin");
            s.setAnimation(6);
            return s;

        } else if (type == typeCodeUpperB) {

            Sprite s = new Sprite("universal_karaoke.bin");
            s.setAnimation(8);
            return s;

        } else if (type == typeCodeUpperC) {

            Sprite s = new Sprite("universal_karaoke.bin");
            s.setAnimation(7);
            return s;

        } else if (type == typeCodeUpperH) {

            Sprite s = new Sprite("universal_security.bin");
            s.setAnimation(2);
            return s;

        } else if (type == typeCodeUpperI) {

            Sprite s = new Sprite(Strings.animatedFixtureSpriteFiles[index]);
            s.setAnimation(8);
            return s;

        } else if (type == typeCodeUpperJ) {

            Sprite s = new Sprite("universal_doctor.bin");
            s.setAnimation(4);
            return s;

        } else if (type == typeCodeUpperK) {

            Sprite s = new Sprite("universal_clean.bin");
            s.setAnimation(5);
            return s;

        } else if (type == typeCodeUpperM) {

            Sprite s = new Sprite("cosmic_ufo.bin");
            s.setAnimation(9);
            return s;

        } else if (type == typeCodeUpperN) {

            Sprite s = new Sprite("cosmic_spacesuit.bin");
            s.setAnimation(1);
            return s;

        } else if(type == typeCodeUpperO) {
            
            Sprite s = new Sprite("jungle_pool.bin");
            s.setAnimation(9);
            return s;
            
        } else if(type == typeCodeUpperP) {
            
            Sprite s = new Sprite("jungle_fountain.bin");
            s.setAnimation(2);
            return s;
            
        } else if(type == typeCodeUpperQ) {
            
            Sprite s = new Sprite("mulen_rouge_cake.bin");
            s.setAnimation(2);
            return s;
            
        } else if(type == typeCodeUpperR) {
            
            Sprite s = new Sprite("mulen_rouge_fireshow.bin");
            s.setAnimation(3);
            return s;

        } else if(type == typeCodeUpperF) {
            
            Sprite s = new Sprite("universal_bubble_machine.bin");
            s.frame = 18;
            return s;
            
        } else if(type == typeCodeUpperE) {
            
            Sprite s = new Sprite("universal_dance_machine.bin");
            s.frame = 28;
            return s; 
            
        } else if(type == typeCodeUpperD) {
            
            Sprite s = new Sprite("universal_hookah.bin");
            s.frame = 6;
            return s;
            
        } else if(type == typeCodeUpperG) {
            
            Sprite s = new Sprite("universal_light_machine.bin");
            s.frame = 74;
            return s;
            
        } else if(type == typeCodeT) {
            
            Sprite s = new Sprite("universal_dance_floor_and_scene.bin");
            s.frame = 120;
            return s;
            
        } else if(type == typeCodeX) {
            
            Sprite s = new Sprite("universal_dance_floor_and_scene.bin");
            s.frame = 122;
            return s;
            
        } else if(type == typeCodeS) {
            
            Sprite s = new Sprite("universal_dance_floor_and_scene.bin");
            s.frame = 118;
            return s;
            
        } else if(type == typeCodeY) {
            Sprite s = new Sprite("universal_toilet.bin");
            s.frame = 17;
            return s;
            
        } else {
            return (new Sprite("empty.bin"));
        }

    }

    public static void configureEffect(EmotionPanel p, int type, int variant, GameMap m) {

        int c = variant;
        int d = type;
        
        if (d == typeCodeE) {

            p.setLabels(Levels.MOOD_L[m.level], Levels.STAT1_NML[m.level], 7);
            return;

        } else if (d == typeCodeF) {

            p.setLabels(Levels.MOOD_M[m.level], Levels.STAT1_NML[m.level], 7);
            return;

        } else if (d == typeCodeG) {

            p.setLabels(Levels.MOOD_N[m.level], Levels.STAT1_NML[m.level], 7);
            return;

        } else if(d == typeCodeS || d == typeCodeT) {
        
            p.setLabels(Levels.MOOD_R[m.level][c], Levels.STAT0_R[m.level][c], 8);
            return;
            
        } else if(d == typeCodeX) {
            
            p.setLabels(Levels.MOOD_AF[m.level][c], Levels.STAT2_AF[m.level][c], 6);
            return;
            
        } else if(d == typeCodeUpperA) {
            
            p.setLabels(Levels.MOOD_AG[m.level], Levels.STAT2_AG[m.level], 6);
            return;
            
        } else if(d == typeCodeUpperB) {
            
            p.setLabels(Levels.MOOD_AA[m.level], Levels.STAT2_AA[m.level], 6);
            return;
            
        } else if(d == typeCodeUpperC) {
            
            p.setLabels(Levels.MOOD_O[m.level], Levels.STAT2_O[m.level], 6);
            return;
            
        } else if(d == typeCodeU) {
            
            p.setLabels(Levels.MOOD_AD[m.level], Levels.STAT4_AD[m.level], 4);
            return;
        
        } else if(d == typeCodeV) {
            
            p.setLabels(Levels.MOOD_AB[m.level], Levels.STAT4_AB[m.level], 4);
            return;
        
        } else if(d == typeCodeW) {
            
            p.setLabels(Levels.MOOD_AC[m.level], Levels.STAT4_AC[m.level], 4);
            return;
            
        } else if(d == typeCodeUpperG) {
            
            p.setLabels(Levels.pierceTableF[m.level][c], Levels.knockbackTableF[m.level][c], 8);
            return;
            
        } else if(d == typeCodeUpperF) {
            
            p.setLabels(Levels.pierceTableE[m.level][c], Levels.knockbackTableE[m.level][c], 8);
            return;
            
        } else if(d == typeCodeUpperE) {
            
            p.setLabels(Levels.MOOD_P[m.level][c], Levels.STAT0_P[m.level][c], 8);
            return;
            
        } else if(d == typeCodeUpperD) {
            
            p.setLabels(Levels.MOOD_Y[m.level][c], Levels.STAT3_Y[m.level][c], 5);
            return;
            
        } else if(d == typeCodeH) {
            
            p.setLabels(Levels.onesA[m.level], Levels.negTwosA[m.level], 3);
            return;
            
        } else if(d == typeCodeUpperN) {
            
            p.setLabels(10, -1, 5);
            return;
            
        } else if(d == typeCodeUpperM) {
            
            p.setLabels(10, -1, 5);
            return;
            
        } else if(d == typeCodeUpperP) {
            
            p.setLabels(10, -1, 5);
            return;
            
        } else if(d == typeCodeUpperO) {
            
            p.setLabels(8, -1, 5);
            return;
            
        } else if(d == typeCodeUpperQ) {
            
            p.setLabels(10, -1, 5);
            return;
            
        } else if(d == typeCodeUpperR) {
            
            p.setLabels(10, -1, 5);
            return;
            
        } else if(d == typeCodeY){
            p.setLabels(Levels.toiletFixtureLabelMain[c], Levels.toiletFixtureLabelExtra[c], 1);
            return;
            
        } else if(d == typeCodeZ) {
            
            p.setLabels(Levels.MOOD_AK[m.level], Levels.STAT4_AK[m.level], 4);
            return;

        } else {

            p.setLabels(-1, -1, -1);
            return;

        }

    }

}
