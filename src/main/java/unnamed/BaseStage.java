package unnamed;

public abstract class BaseStage {
    private static byte index = 0;
    
    public static final byte MOVE_SEQUENCE_0 = index++;
    public static final byte MOVE_SEQUENCE_1 = index++;
    public static final byte MOVE_SEQUENCE_2 = index++;
    public static final byte MOVE_SEQUENCE_3 = index++;
    public static final byte MOVE_SEQUENCE_4 = index++;
    public static final byte MOVE_SEQUENCE_5 = index++;
    public static final byte TIMED_EVENT = index++;
    public static final byte MOVE_SEQUENCE_7 = index++;
    public static final byte MOVE_SEQUENCE_8 = index++;

    public static final byte MOVE_SEQUENCE_9 = index++;
    public static final byte MOVE_SEQUENCE_10 = index++;

    // Value 11 is left unused
    static {
        index++;
    }

    public static final byte MOVE_SEQUENCE_11 = index++;
    public static final byte MOVE_SEQUENCE_12 = index++;
    public static final byte MOVE_SEQUENCE_13 = index++;
    public static final byte ANIMATION_TIMER = index++;
    public static final byte MOVE_SEQUENCE_15 = index++;
    public static final byte MOVE_SEQUENCE_16 = index++;

    public static final byte MOVE_SEQUENCE_17 = index++;
    public static final byte PATH_WALKER = index++;
    public static final byte MOVE_SEQUENCE_19 = index++;
    public static final byte MOVE_SEQUENCE_20 = index++;
    public static final byte MOVE_SEQUENCE_21 = index++;
    public static final byte MOVE_SEQUENCE_22 = index++;
    public static final byte MOVE_SEQUENCE_23 = index++;
    public static final byte MOVE_SEQUENCE_24 = index++;

    public static final byte MOVE_SEQUENCE_25 = index++;
    public static final byte NO_STAGE = index++;
    public static final byte TILE_CURSOR = index++;
    public static final byte MOVE_SEQUENCE_28 = index++;
    public static final byte MOVE_SEQUENCE_29 = index++;
    public static final byte MOVE_SEQUENCE_30 = index++;
    public static final byte RANDOM_DELEGATING_EVENT = index++;
    public static final byte SCORED_LEVEL = index++;

    public static final byte PERSISTENT_UNIT = index++;
    public static final byte DELEGATING_EVENT = index++;
    public static final byte IDLE_STATE = index++;
    public static final byte STAGE_TIMER = index++;
    public static final byte TIMED_JOB_37 = index++;
    public static final byte TIMED_JOB_38 = index++;
    public static final byte TIMED_JOB_39 = index++;
    public static final byte TIMED_JOB_40 = index++;

    public static final byte TIMED_JOB_41 = index++;
    public static final byte TIMED_JOB_42 = index++;
    public static final byte TIMED_JOB_43 = index++;
    public static final byte TIMED_JOB_44 = index++;
    public static final byte TIMED_JOB_45 = index++;
    public static final byte TIMED_JOB_46 = index++;
    public static final byte TIMED_JOB_47 = index++;
    public static final byte TIMED_JOB_48 = index++;

    public static final byte TIMED_JOB_49 = index++;
    public static final byte TIMED_JOB_50 = index++;
    public static final byte TIMED_JOB_51 = index++;
    public static final byte TIMED_JOB_52 = index++;
    public static final byte TIMED_JOB_53 = index++;
    public static final byte TIMED_JOB_54 = index++;
    public static final byte TIMED_JOB_55 = index++;
    public static final byte TIMED_JOB_56 = index++;

    public static final byte TIMED_JOB_57 = index++;
    public static final byte TIMED_JOB_58 = index++;
    public static final byte TIMED_JOB_59 = index++;
    public static final byte TIMED_JOB_60 = index++;
    public static final byte TIMED_JOB_61 = index++;
    public static final byte TIMED_JOB_62 = index++;
    public static final byte DIGIT_CHALLENGE = index++;

    public byte typeId = -1;
    protected Actor owner = null;
    protected GameMap world = null;
    private boolean done = false;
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
        if (position != null) {
            GameMap.unmarkCell(position);
        }
        done = true;
    }

    public abstract void update(long elapsedTime);

    public void save(java.io.DataOutputStream w) throws java.io.IOException {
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
        if (r.readBoolean()) {
            position = new Vector2(r.readInt(), r.readInt());
        }
    }
    
    public void onStart() {}
}
