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
    if (objVal == BaseStage.MOVE_SEQUENCE_0) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_1) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_2) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_3) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_4) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_5) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_EVENT) {
      return new TimedEvent((ClearBlock)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_7) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_8) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_9) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_10) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_11) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.ANIMATION_TIMER) {
      return new AnimationTimer((AnimatedFixture)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_13) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_15) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_16) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_17) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.PATH_WALKER) {
      return new PathWalker(actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_19) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    }
    else if (objVal == BaseStage.MOVE_SEQUENCE_20) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    }
    else if (objVal == BaseStage.MOVE_SEQUENCE_21) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    }
    else if (objVal == BaseStage.MOVE_SEQUENCE_22) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_23) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_24) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_25) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.NO_STAGE) {
      return null;
    } else if (objVal == BaseStage.TILE_CURSOR) {
      return new TileCursor((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_28) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_29) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.MOVE_SEQUENCE_30) {
      return new MoveSequence(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.RANDOM_DELEGATING_EVENT) {
      return new RandomDelegatingEvent(actor, map);
    } else if (objVal == BaseStage.SCORED_LEVEL) {
      return new ScoredLevel((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.PERSISTENT_UNIT) {
      return new PersistentUnit((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.DELEGATING_EVENT) {
      return new DelegatingEvent((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.IDLE_STATE) {
      return new IdleState((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.STAGE_TIMER) {
      return new StageTimer((UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_39) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_38) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_37) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_40) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_41) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_42) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_43) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_44) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_45) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_46) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_47) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_48) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_49) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_50) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_51) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_52) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_53) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_54) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_55) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_56) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_57) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_58) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_59) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_60) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_61) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.TIMED_JOB_62) {
      return new TimedJob(objVal, (UniversalVisitor)actor, map);
    } else if (objVal == BaseStage.DIGIT_CHALLENGE) {
      return new DigitChallenge((UniversalVisitor)actor, map);
    }
    return null;
  }
}
