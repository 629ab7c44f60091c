/*
 * Base class for one behaviour step of an actor. Each step holds a type id from the constant table
 * below, the owning actor, the map, a private done flag and an optional marked map cell.
 * Subclasses do their work in update(elapsed) and finish by calling markDone, which clears the
 * cell's map mark before callers see isDone become true. onStart is an empty hook. save and load
 * write and read the flag and the cell in matching order, and subclasses add their own data after
 * that.
 */
package unnamed;

public abstract class BaseStage {
    /**
     * Counter that hands out the ids below. Static initializers run in source order, so each
     * constant takes the next value, and inserting or moving one shifts every later id.
     */
    private static byte index = 0;
    
    // Stage type ids for BuildingType.create: USE_x is the MoveSequence that takes a visitor to
    // object x and JOB_x the TimedJob the visitor does there.
    public static final byte USE_GATE = index++;
    public static final byte USE_ROTATING_BLOCK = index++;
    public static final byte USE_TOGGLE_BLOCK_B = index++;
    public static final byte USE_KARAOKE_TOGGLE = index++;
    public static final byte USE_DANCE_MACHINE = index++;
    public static final byte USE_FIRE_SHOW_ROOM = index++;
    public static final byte TIMED_EVENT = index++;
    public static final byte USE_DANCE_FLOOR_3 = index++;
    public static final byte USE_STAGED_LEVEL = index++;

    public static final byte USE_DECOR_BLOCK = index++;
    public static final byte USE_TOGGLE_ITEM = index++;

    // Value 11 is left unused
    static {
        // This block sits between the field initializers, so it runs at this point and
        // USE_DOCTOR_MACHINE gets 12.
        index++;
    }

    public static final byte USE_DOCTOR_MACHINE = index++;
    public static final byte USE_CAKE_MACHINE = index++;
    public static final byte USE_JUNGLE_FOUNTAIN = index++;
    public static final byte ANIMATION_TIMER = index++;
    public static final byte USE_HOOKAH_ITEM = index++;
    public static final byte USE_LIGHT_MACHINE = index++;

    public static final byte USE_SWITCH_ITEM = index++;
    public static final byte PATH_WALKER = index++;
    public static final byte USE_FIXED_LEVEL = index++;
    public static final byte USE_BLOCK_3X3 = index++;
    public static final byte USE_TILE_BLOCK = index++;
    public static final byte USE_JUNGLE_POOL = index++;
    public static final byte USE_DANCE_FLOOR = index++;
    public static final byte USE_TOGGLE_BLOCK_A = index++;

    public static final byte USE_SPACE_SUIT = index++;
    public static final byte NO_STAGE = index++;
    public static final byte TILE_CURSOR = index++;
    public static final byte USE_TOILET_FIXTURE = index++;
    public static final byte USE_COSMIC_UFO = index++;
    public static final byte USE_VIP_EROTIC_SPRITE = index++;
    public static final byte RANDOM_DELEGATING_EVENT = index++;
    public static final byte SCORED_LEVEL = index++;

    public static final byte PERSISTENT_UNIT = index++;
    public static final byte DELEGATING_EVENT = index++;
    public static final byte IDLE_STATE = index++;
    public static final byte STAGE_TIMER = index++;
    public static final byte JOB_TOGGLE_BLOCK_B = index++;
    public static final byte JOB_ROTATING_BLOCK = index++;
    public static final byte JOB_GATE = index++;
    public static final byte JOB_KARAOKE_TOGGLE = index++;

    public static final byte JOB_DANCE_MACHINE = index++;
    public static final byte JOB_FIRE_SHOW_ROOM = index++;
    public static final byte JOB_DANCE_FLOOR_3 = index++;
    public static final byte JOB_STAGED_LEVEL = index++;
    public static final byte JOB_DECOR_BLOCK = index++;
    public static final byte JOB_TOGGLE_ITEM = index++;
    public static final byte JOB_DOCTOR_MACHINE = index++;
    public static final byte JOB_CAKE_MACHINE = index++;

    public static final byte JOB_JUNGLE_FOUNTAIN = index++;
    public static final byte JOB_HOOKAH_ITEM = index++;
    public static final byte JOB_LIGHT_MACHINE = index++;
    public static final byte JOB_SWITCH_ITEM = index++;
    public static final byte JOB_FIXED_LEVEL = index++;
    public static final byte JOB_BLOCK_3X3 = index++;
    public static final byte JOB_TILE_BLOCK = index++;
    public static final byte JOB_JUNGLE_POOL = index++;

    public static final byte JOB_DANCE_FLOOR = index++;
    public static final byte JOB_TOGGLE_BLOCK_A = index++;
    public static final byte JOB_SPACE_SUIT = index++;
    public static final byte JOB_TOILET_FIXTURE = index++;
    public static final byte JOB_COSMIC_UFO = index++;
    public static final byte JOB_VIP_EROTIC_SPRITE = index++;
    /**
     * Last id, 64. Ids are bytes, so they stay positive only while fewer than 128 are declared.
     */
    public static final byte DIGIT_CHALLENGE = index++;

    /**
     * Defaults to -1, but the only constructor overwrites it with the given id.
     */
    public byte typeId = -1;
    protected Actor owner = null;
    protected GameMap world = null;
    /**
     * Private, so it changes only through markDone or load. Subclasses read it through isDone.
     */
    private boolean done = false;
    /**
     * Map cell this stage holds a mark on, or null. markDone clears that mark, and save writes the
     * cell's coordinates.
     */
    protected Vector2 position = null;

    public BaseStage(byte typeId, Actor owner, GameMap world) {
        this.typeId = typeId;
        this.owner = owner;
        this.world = world;
    }

    public final boolean isDone() {
        return done;
    }

    public final void markDone() {
        // The cell's mark is cleared before the flag is set, so a finished stage leaves no mark on
        // the map.
        if (position != null) {
            GameMap.unmarkCell(position);
        }
        done = true;
    }

    /**
     * Advances the stage by the given elapsed time. Subclasses end the stage by calling markDone.
     */
    public abstract void update(long elapsedTime);

    public void save(java.io.DataOutputStream w) throws java.io.IOException {
        // Record layout is the done flag, then a presence flag for position, then x and y as ints
        // only when position is present. load reads in the same order, so subclass data must
        // follow the call to super.
        w.writeBoolean(done);
        if (position == null) {
            w.writeBoolean(false);
        }
        else
        {
            w.writeBoolean(true);
            w.writeInt(position.x);
            w.writeInt(position.y);
        }
    }

    public void load(java.io.DataInputStream r, byte version) throws java.io.IOException {
        done = r.readBoolean();
        // When the flag is false, position keeps whatever value it already had. version is not
        // read in this class.
        if (r.readBoolean()) {
            position = new Vector2(r.readInt(), r.readInt());
        }
    }
    
    /**
     * Empty hook that subclasses may override to act when the stage begins.
     */
    public void onStart() {}
}
