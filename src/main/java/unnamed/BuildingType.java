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
    if (typeId == BaseStage.MOVE_SEQUENCE_0) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_1) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_2) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_3) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_4) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_5) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_EVENT) {
      return new TimedEvent((ClearBlock)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_7) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_8) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_9) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_10) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_11) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ANIMATION_TIMER) {
      return new AnimationTimer((AnimatedFixture)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_12) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_13) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_15) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_16) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_17) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.PATH_WALKER) {
      return new PathWalker(actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_19) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    }
    else if (typeId == BaseStage.MOVE_SEQUENCE_20) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    }
    else if (typeId == BaseStage.MOVE_SEQUENCE_21) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    }
    else if (typeId == BaseStage.MOVE_SEQUENCE_22) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_23) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_24) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_25) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.NO_STAGE) {
      return null;
    } else if (typeId == BaseStage.TILE_CURSOR) {
      return new TileCursor((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_28) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_29) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.MOVE_SEQUENCE_30) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.RANDOM_DELEGATING_EVENT) {
      return new RandomDelegatingEvent(actor, map);
    } else if (typeId == BaseStage.SCORED_LEVEL) {
      return new ScoredLevel((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.PERSISTENT_UNIT) {
      return new PersistentUnit((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.DELEGATING_EVENT) {
      return new DelegatingEvent((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.IDLE_STATE) {
      return new IdleState((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.STAGE_TIMER) {
      return new StageTimer((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_39) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_38) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_37) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_40) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_41) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_42) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_43) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_44) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_45) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_46) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_47) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_48) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_49) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_50) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_51) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_52) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_53) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_54) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_55) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_56) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_57) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_58) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_59) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_60) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_61) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_JOB_62) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.DIGIT_CHALLENGE) {
      return new DigitChallenge((UniversalVisitor)actor, map);
    }
    return null;
  }
}
