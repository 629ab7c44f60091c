package unnamed;

public class BuildingType {

  public BuildingType(byte t) {
    enabled = true;
    type = t;
  }
  public byte type;
  public boolean enabled;

  public final int getNameId(int level) {
    return EffectFactory.getNameResource(type, level);
  }

  public final int getPrice(int level) {
    return EffectFactory.getPrice(type, 0, level);
  }

  public final int getCurrency(int level) {
    return EffectFactory.getCurrency(type, 0, level);
  }

  public final int getUnlockPrice(int level) {
    return EffectFactory.getUnlockPrice(type, level);
  }

  public final Sprite createPicture(int level) {
    return EffectFactory.createAsset(type, level);
  }
  
  public BuildingType() {
  }
  
  public static BaseStage create(byte typeId, GameMap map, Actor actor) {
    if (typeId == BaseStage.ID_0) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_1) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_2) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_3) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_4) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_5) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_6) {
      return new TimedEvent((ClearBlock)actor, map);
    } else if (typeId == BaseStage.ID_7) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_8) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_9) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_10) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_11) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_14) {
      return new AnimationTimer((AnimatedFixture)actor, map);
    } else if (typeId == BaseStage.ID_12) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_13) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_15) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_16) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_17) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_18) {
      return new PathWalker(actor, map);
    } else if (typeId == BaseStage.ID_19) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    }
    else if (typeId == BaseStage.ID_20) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    }
    else if (typeId == BaseStage.ID_21) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    }
    else if (typeId == BaseStage.ID_22) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_23) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_24) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_25) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_26) {
      return null;
    } else if (typeId == BaseStage.ID_27) {
      return new TileCursor((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_28) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_29) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_30) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_31) {
      return new RandomDelegatingEvent(actor, map);
    } else if (typeId == BaseStage.ID_32) {
      return new ScoredLevel((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_33) {
      return new PersistentUnit((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_34) {
      return new DelegatingEvent((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_35) {
      return new IdleState((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_36) {
      return new StageTimer((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_39) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_38) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_37) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_40) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_41) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_42) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_43) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_44) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_45) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_46) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_47) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_48) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_49) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_50) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_51) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_52) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_53) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_54) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_55) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_56) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_57) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_58) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_59) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_60) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_61) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_62) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ID_63) {
      return new DigitChallenge((UniversalVisitor)actor, map);
    }
    return null;
  }
}
