package unnamed;

public abstract class BaseStage {
    private static byte index = 0;
    
    public static final byte ID_0 = index++;
    public static final byte ID_1 = index++;
    public static final byte ID_2 = index++;
    public static final byte ID_3 = index++;
    public static final byte ID_4 = index++;
    public static final byte ID_5 = index++;
    public static final byte ID_6 = index++;
    public static final byte ID_7 = index++;
    public static final byte ID_8 = index++;

    public static final byte ID_9 = index++;
    public static final byte ID_10 = index++;

    // Value 11 is left unused
    static {
        index++;
    }

    public static final byte ID_11 = index++;
    public static final byte ID_12 = index++;
    public static final byte ID_13 = index++;
    public static final byte ID_14 = index++;
    public static final byte ID_15 = index++;
    public static final byte ID_16 = index++;

    public static final byte ID_17 = index++;
    public static final byte ID_18 = index++;
    public static final byte ID_19 = index++;
    public static final byte ID_20 = index++;
    public static final byte ID_21 = index++;
    public static final byte ID_22 = index++;
    public static final byte ID_23 = index++;
    public static final byte ID_24 = index++;

    public static final byte ID_25 = index++;
    public static final byte ID_26 = index++;
    public static final byte ID_27 = index++;
    public static final byte ID_28 = index++;
    public static final byte ID_29 = index++;
    public static final byte ID_30 = index++;
    public static final byte ID_31 = index++;
    public static final byte ID_32 = index++;

    public static final byte ID_33 = index++;
    public static final byte ID_34 = index++;
    public static final byte ID_35 = index++;
    public static final byte ID_36 = index++;
    public static final byte ID_37 = index++;
    public static final byte ID_38 = index++;
    public static final byte ID_39 = index++;
    public static final byte ID_40 = index++;

    public static final byte ID_41 = index++;
    public static final byte ID_42 = index++;
    public static final byte ID_43 = index++;
    public static final byte ID_44 = index++;
    public static final byte ID_45 = index++;
    public static final byte ID_46 = index++;
    public static final byte ID_47 = index++;
    public static final byte ID_48 = index++;

    public static final byte ID_49 = index++;
    public static final byte ID_50 = index++;
    public static final byte ID_51 = index++;
    public static final byte ID_52 = index++;
    public static final byte ID_53 = index++;
    public static final byte ID_54 = index++;
    public static final byte ID_55 = index++;
    public static final byte ID_56 = index++;

    public static final byte ID_57 = index++;
    public static final byte ID_58 = index++;
    public static final byte ID_59 = index++;
    public static final byte ID_60 = index++;
    public static final byte ID_61 = index++;
    public static final byte ID_62 = index++;
    public static final byte ID_63 = index++;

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
