/*
 * Holds one building type id and an enabled flag, and answers per-level questions about that type
 * (name resource, price, currency, unlock price, picture) by handing the stored id and the given
 * level to EffectFactory. The static create method is a separate factory: it maps a stage id from
 * BaseStage to a new BaseStage object for an actor on a map. Most stage kinds share one class, and
 * the actor is cast to whatever subclass that kind's constructor needs.
 */
package unnamed;

public class BuildingType {

  /**
   * New types start enabled; only the no-argument constructor leaves enabled at false.
   */
  public BuildingType(byte t) {
    enabled = true;
    type = t;
  }
  /**
   * The key passed to every EffectFactory lookup below, so changing it changes all derived names,
   * prices and pictures at once.
   */
  public byte type;
  public boolean enabled;

  public final int getNameId(int level) {
    return EffectFactory.getNameResource(type, level);
  }

  /**
   * getPrice and getCurrency both pass the same fixed 0 as the middle argument, so for one type
   * and level they are looked up with identical arguments.
   */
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
    return EffectFactory.createPicture(type, level);
  }
  
  /**
   * Leaves type at 0 and enabled at false, the Java defaults, unlike the byte constructor.
   */
  public BuildingType() {
  }
  
  /**
   * Compares typeId against the BaseStage constants one by one, so the first equal constant wins.
   * USE_ ids always build a MoveSequence and JOB_ ids always build a TimedJob, each receiving
   * typeId so one class serves every variant. The other kinds have dedicated classes that do not
   * take the id. The actor must be the subclass the chosen branch casts to, or a
   * ClassCastException is thrown. NO_STAGE and any id not listed return null, so callers must
   * handle null.
   */
  public static BaseStage create(byte typeId, GameMap map, Actor actor) {
    if (typeId == BaseStage.USE_GATE) {
      // MoveSequence needs the actor as a UniversalVisitor; the id tells it which of the USE_
      // variants to run.
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_ROTATING_BLOCK) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_TOGGLE_BLOCK_B) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_KARAOKE_TOGGLE) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_DANCE_MACHINE) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_FIRE_SHOW_ROOM) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.TIMED_EVENT) {
      // The only branch that needs a ClearBlock actor.
      return new TimedEvent((ClearBlock)actor, map);
    } else if (typeId == BaseStage.USE_DANCE_FLOOR_3) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_STAGED_LEVEL) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_DECOR_BLOCK) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_TOGGLE_ITEM) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_DOCTOR_MACHINE) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.ANIMATION_TIMER) {
      // The only branch that needs an AnimatedFixture actor.
      return new AnimationTimer((AnimatedFixture)actor, map);
    } else if (typeId == BaseStage.USE_CAKE_MACHINE) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_JUNGLE_FOUNTAIN) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_HOOKAH_ITEM) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_LIGHT_MACHINE) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_SWITCH_ITEM) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.PATH_WALKER) {
      // PathWalker, like RandomDelegatingEvent below, takes the actor uncast, so any Actor is
      // accepted here.
      return new PathWalker(actor, map);
    } else if (typeId == BaseStage.USE_FIXED_LEVEL) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    }
    else if (typeId == BaseStage.USE_BLOCK_3X3) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    }
    else if (typeId == BaseStage.USE_TILE_BLOCK) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    }
    else if (typeId == BaseStage.USE_JUNGLE_POOL) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_DANCE_FLOOR) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_TOGGLE_BLOCK_A) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_SPACE_SUIT) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.NO_STAGE) {
      // Gives the same result as an unknown id, but says explicitly that this id has no stage.
      return null;
    } else if (typeId == BaseStage.TILE_CURSOR) {
      // TileCursor, ScoredLevel, PersistentUnit, DelegatingEvent, IdleState, StageTimer and
      // DigitChallenge all take a UniversalVisitor but no type id.
      return new TileCursor((UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_TOILET_FIXTURE) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_COSMIC_UFO) {
      return new MoveSequence(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.USE_VIP_EROTIC_SPRITE) {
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
    } else if (typeId == BaseStage.JOB_GATE) {
      // TimedJob mirrors the MoveSequence pattern: one class, told which JOB_ variant it is
      // through typeId.
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_ROTATING_BLOCK) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_TOGGLE_BLOCK_B) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_KARAOKE_TOGGLE) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_DANCE_MACHINE) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_FIRE_SHOW_ROOM) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_DANCE_FLOOR_3) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_STAGED_LEVEL) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_DECOR_BLOCK) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_TOGGLE_ITEM) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_DOCTOR_MACHINE) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_CAKE_MACHINE) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_JUNGLE_FOUNTAIN) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_HOOKAH_ITEM) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_LIGHT_MACHINE) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_SWITCH_ITEM) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_FIXED_LEVEL) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_BLOCK_3X3) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_TILE_BLOCK) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_JUNGLE_POOL) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_DANCE_FLOOR) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_TOGGLE_BLOCK_A) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_SPACE_SUIT) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_TOILET_FIXTURE) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_COSMIC_UFO) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.JOB_VIP_EROTIC_SPRITE) {
      return new TimedJob(typeId, (UniversalVisitor)actor, map);
    } else if (typeId == BaseStage.DIGIT_CHALLENGE) {
      return new DigitChallenge((UniversalVisitor)actor, map);
    }
    // Reached for any id matched by none of the branches above.
    return null;
  }
}
