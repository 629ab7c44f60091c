package unnamed;

public class BuildingType {

  public BuildingType(byte t) {
    enabled = true;
    type = t;
  }
  public byte type;
  public boolean enabled;

  public final int getPrimary(int level) {
    return EffectFactory.getNameResource(type, level);
  }

  public final int getSecondary(int level) {
    return EffectFactory.getMaxValue(type, 0, level);
  }

  public final int getTertiary(int level) {
    return EffectFactory.getDefaultValue(type, 0, level);
  }

  public final int getQuaternary(int level) {
    return EffectFactory.getSecondaryValue(type, level);
  }

  public final Sprite getDescriptor(int level) {
    return EffectFactory.createAsset(type, level);
  }
  
  public BuildingType() {
  }
  
  public static BaseStage create(byte objVal, GameMap map, Actor actor) {
    if (objVal == BaseStage.ID_0) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_1) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_2) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_3) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_4) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_5) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_6) {
      return new TimedEvent((ClearBlock)actor, map);
    } else if (objVal == BaseStage.ID_7) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_8) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_9) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_10) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_11) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_14) {
      return new AnimationTimer((AnimatedFixture)actor, map);
    } else if (objVal == BaseStage.ID_12) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_13) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_15) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_16) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_17) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_18) {
      return new PathWalker(actor, map);
    } else if (objVal == BaseStage.ID_19) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    }
    else if (objVal == BaseStage.ID_20) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    }
    else if (objVal == BaseStage.ID_21) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    }
    else if (objVal == BaseStage.ID_22) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_23) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_24) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_25) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_26) {
      return null;
    } else if (objVal == BaseStage.ID_27) {
      return new TileCursor((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_28) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_29) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_30) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_31) {
      return new RandomDelegatingEvent(actor, map);
    } else if (objVal == BaseStage.ID_32) {
      return new ScoredLevel((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_33) {
      return new PersistentUnit((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_34) {
      return new DelegatingEvent((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_35) {
      return new IdleState((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_36) {
      return new StageTimer((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_39) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_38) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_37) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_40) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_41) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_42) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_43) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_44) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_45) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_46) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_47) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_48) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_49) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_50) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_51) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_52) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_53) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_54) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_55) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_56) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_57) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_58) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_59) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_60) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_61) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_62) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ID_63) {
      return new DigitChallenge((UniversalVisitor)actor, map);
    }
    return null;
  }
}
