package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TimedJob extends BaseStage {
    private long elapsed = 0L;
    private int variant = 0;
    private boolean mirrored = false;

    public TimedJob(byte stageType, UniversalVisitor level, GameMap mapTemplate) {
        super(stageType, level, mapTemplate);
    }

    public final void configure(int workVariant, boolean mirrorHint) {
        variant = workVariant;
        mirrored = mirrorHint;
        CurrencyUnlocks.unlock(3);
    }

    // Plays the stage's animation until its time has run out, then applies the stage's effects and finishes it.
    public final void update(long delta) {
        if (isDone()) {
            return;
        }
        elapsed += delta;

        if (typeId == BaseStage.ID_39) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(5)) {
                if (mirrored) {
                    parentLevel.actors[0].anim.mode = 2;
                } else {
                    parentLevel.actors[0].anim.mode = 0;
                }
                parentLevel.actors[0].anim.addState(5);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_NML[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(1, Levels.STAT1_NML[world.level]);
                lvl.addStat(6, Levels.STAT6_NML[world.level]);
                lvl.addMood(Levels.MOOD_N[world.level]);
                lvl.earn(Levels.EARN_NML[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_38) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(5)) {
                if (mirrored) {
                    parentLevel.actors[0].anim.mode = 2;
                } else {
                    parentLevel.actors[0].anim.mode = 0;
                }
                parentLevel.actors[0].anim.addState(5);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_NML[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(1, Levels.STAT1_NML[world.level]);
                lvl.addStat(6, Levels.STAT6_NML[world.level]);
                lvl.addMood(Levels.MOOD_M[world.level]);
                lvl.earn(Levels.EARN_NML[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_37) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(5)) {
                if (mirrored) {
                    parentLevel.actors[0].anim.mode = 2;
                } else {
                    parentLevel.actors[0].anim.mode = 0;
                }
                parentLevel.actors[0].anim.addState(5);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_NML[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(1, Levels.STAT1_NML[world.level]);
                lvl.addStat(6, Levels.STAT6_NML[world.level]);
                lvl.addMood(Levels.MOOD_L[world.level]);
                lvl.earn(Levels.EARN_NML[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_40) {
            elapsed += delta;
            if (!((UniversalVisitor) parentLevel).actors[0].anim.hasState(10)) {
                if (mirrored) {
                    ((UniversalVisitor) parentLevel).actors[0].anim.mode = 2;
                } else {
                    ((UniversalVisitor) parentLevel).actors[0].anim.mode = 0;
                }
                ((UniversalVisitor) parentLevel).actors[0].anim.addState(10);
                ((UniversalVisitor) parentLevel).actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_O[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(2, Levels.STAT2_O[world.level]);
                lvl.addMood(Levels.MOOD_O[world.level]);
                lvl.earn(Levels.EARN_O[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_41) {
            elapsed += delta;
            boolean working = parentLevel.actors[0].anim.hasState(2)
                    || parentLevel.actors[0].anim.hasState(7)
                    || parentLevel.actors[0].anim.hasState(8)
                    || parentLevel.actors[0].anim.hasState(9);
            if (!working) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(2);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= Levels.TIME_P[world.level][variant]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(0, Levels.STAT0_P[world.level][variant]);
                lvl.addMood(Levels.MOOD_P[world.level][variant]);
                lvl.earn(Levels.EARN_P[world.level][variant]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_42) {
            elapsed += delta;
            boolean working = parentLevel.actors[0].anim.hasState(2)
                    || parentLevel.actors[0].anim.hasState(7)
                    || parentLevel.actors[0].anim.hasState(8)
                    || parentLevel.actors[0].anim.hasState(9);
            if (!working) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(2);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= 40000L) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(0, -2);
                lvl.addStat(3, -1);
                lvl.addMood(10);
                lvl.earn(40);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_43) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(7) && !parentLevel.actors[0].anim.hasState(8)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(7);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Cache.random.nextInt() > 0 ? 1 : 0);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= Levels.TIME_R[world.level][variant]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(0, Levels.STAT0_R[world.level][variant]);
                lvl.addStat(5, Levels.STAT5_R[world.level][variant]);
                lvl.addMood(Levels.MOOD_R[world.level][variant]);
                lvl.earn(Levels.EARN_R[world.level][variant]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_44) {
            elapsed += delta;
            boolean working = parentLevel.actors[0].anim.hasState(2)
                    || parentLevel.actors[0].anim.hasState(7)
                    || parentLevel.actors[0].anim.hasState(8)
                    || parentLevel.actors[0].anim.hasState(9);
            if (!working) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(2);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= Levels.TIME_S[world.level][variant]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(0, Levels.STAT0_S[world.level][variant]);
                lvl.addMood(Levels.MOOD_S[world.level][variant]);
                lvl.earn(Levels.EARN_S[world.level][variant]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_45) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(6)) {
                if (mirrored) {
                    parentLevel.actors[0].anim.mode = 2;
                } else {
                    parentLevel.actors[0].anim.mode = 0;
                }
                parentLevel.actors[0].anim.addState(6);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_T[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(1, Levels.STAT1_T[world.level]);
                lvl.addStat(5, Levels.STAT5_T[world.level]);
                lvl.addMood(Levels.MOOD_T[world.level]);
                lvl.earn(Levels.EARN_T[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_46) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(4)) {
                if (mirrored) {
                    parentLevel.actors[0].anim.mode = 2;
                } else {
                    parentLevel.actors[0].anim.mode = 0;
                }
                parentLevel.actors[0].anim.addState(4);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_U[world.level]) {
                ((UniversalVisitor) parentLevel).addStat(5, -((UniversalVisitor) parentLevel).getStat(5));
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_47) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(2)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(2);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_V[world.level]) {
                ((UniversalVisitor) parentLevel).addStat(7, -((UniversalVisitor) parentLevel).getStat(7));
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_48) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(13)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(13);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= 40000L) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(1, -2);
                lvl.addStat(3, -1);
                lvl.addMood(10);
                lvl.earn(30);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_49) {
            elapsed += delta;
            boolean working = parentLevel.actors[0].anim.hasState(2)
                    || parentLevel.actors[0].anim.hasState(7)
                    || parentLevel.actors[0].anim.hasState(8)
                    || parentLevel.actors[0].anim.hasState(9);
            if (!working) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(2);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= 20000L) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(0, -2);
                lvl.addStat(3, -1);
                lvl.addMood(10);
                lvl.earn(10);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_50) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(11)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(11);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_Y[world.level][variant]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(3, Levels.STAT3_Y[world.level][variant]);
                lvl.addStat(5, Levels.STAT5_Y[world.level][variant]);
                lvl.addMood(Levels.MOOD_Y[world.level][variant]);
                lvl.earn(Levels.EARN_Y[world.level][variant]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_51) {
            elapsed += delta;
            boolean working = parentLevel.actors[0].anim.hasState(2)
                    || parentLevel.actors[0].anim.hasState(7)
                    || parentLevel.actors[0].anim.hasState(8)
                    || parentLevel.actors[0].anim.hasState(9);
            if (!working) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(2);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= Levels.TIME_Z[world.level][variant]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(0, Levels.STAT0_Z[world.level][variant]);
                lvl.addMood(Levels.MOOD_Z[world.level][variant]);
                lvl.earn(Levels.EARN_Z[world.level][variant]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_52) {
            elapsed += delta;
            if (!((UniversalVisitor) parentLevel).actors[0].anim.hasState(10)) {
                if (mirrored) {
                    ((UniversalVisitor) parentLevel).actors[0].anim.mode = 2;
                } else {
                    ((UniversalVisitor) parentLevel).actors[0].anim.mode = 0;
                }
                ((UniversalVisitor) parentLevel).actors[0].anim.addState(10);
                ((UniversalVisitor) parentLevel).actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_AA[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(2, Levels.STAT2_AA[world.level]);
                lvl.addMood(Levels.MOOD_AA[world.level]);
                lvl.earn(Levels.EARN_AA[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_53) {
            elapsed += delta;
            boolean working = parentLevel.actors[0].anim.hasState(2)
                    || parentLevel.actors[0].anim.hasState(7)
                    || parentLevel.actors[0].anim.hasState(8)
                    || parentLevel.actors[0].anim.hasState(9);
            if (!working) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(2);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= Levels.TIME_AB[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(4, Levels.STAT4_AB[world.level]);
                lvl.addMood(Levels.MOOD_AB[world.level]);
                lvl.earn(Levels.EARN_AB[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_54) {
            elapsed += delta;
            boolean working = parentLevel.actors[0].anim.hasState(2)
                    || parentLevel.actors[0].anim.hasState(7)
                    || parentLevel.actors[0].anim.hasState(8)
                    || parentLevel.actors[0].anim.hasState(9);
            if (!working) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(2);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= Levels.TIME_AC[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(4, Levels.STAT4_AC[world.level]);
                lvl.addMood(Levels.MOOD_AC[world.level]);
                lvl.earn(Levels.EARN_AC[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_55) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(7) && !parentLevel.actors[0].anim.hasState(8)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(7);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Cache.random.nextInt() > 0 ? 1 : 0);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= Levels.TIME_AD[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(4, Levels.STAT4_AD[world.level]);
                lvl.addMood(Levels.MOOD_AD[world.level]);
                lvl.earn(Levels.EARN_AD[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_56) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(13)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(13);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= 40000L) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(1, -2);
                lvl.addStat(3, -1);
                lvl.addMood(8);
                lvl.earn(10);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_57) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(9)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(9);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_AF[world.level][variant]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(2, Levels.STAT2_AF[world.level][variant]);
                lvl.addMood(Levels.MOOD_AF[world.level][variant]);
                lvl.earn(Levels.EARN_AF[world.level][variant]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_58) {
            elapsed += delta;
            if (!((UniversalVisitor) parentLevel).actors[0].anim.hasState(10)) {
                if (mirrored) {
                    ((UniversalVisitor) parentLevel).actors[0].anim.mode = 2;
                } else {
                    ((UniversalVisitor) parentLevel).actors[0].anim.mode = 0;
                }
                ((UniversalVisitor) parentLevel).actors[0].anim.addState(10);
                ((UniversalVisitor) parentLevel).actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_AG[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(2, Levels.STAT2_AG[world.level]);
                lvl.addMood(Levels.MOOD_AG[world.level]);
                lvl.earn(Levels.EARN_AG[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_59) {
            elapsed += delta;
            boolean working = parentLevel.actors[0].anim.hasState(2)
                    || parentLevel.actors[0].anim.hasState(7)
                    || parentLevel.actors[0].anim.hasState(8)
                    || parentLevel.actors[0].anim.hasState(9);
            if (!working) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(2);
            } else if (parentLevel.actors[0].anim.isReady()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.actors[0].anim.addState(nextState);
            }
            if (elapsed >= 40000L) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(0, -2);
                lvl.addStat(3, -1);
                lvl.addMood(10);
                lvl.earn(10);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_60) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(12)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(12);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_AI[world.level][variant]) {
                ((UniversalVisitor) parentLevel).addStat(6, -((UniversalVisitor) parentLevel).getStat(6));
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_61) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(12)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(12);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= 40000L) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(1, -2);
                lvl.addStat(3, -1);
                lvl.addMood(10);
                lvl.earn(10);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_62) {
            elapsed += delta;
            if (!parentLevel.actors[0].anim.hasState(12)) {
                parentLevel.actors[0].anim.mode = 0;
                parentLevel.actors[0].anim.addState(12);
                parentLevel.actors[0].anim.refresh();
            }
            if (elapsed >= Levels.TIME_AK[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(4, Levels.STAT4_AK[world.level]);
                lvl.addMood(Levels.MOOD_AK[world.level]);
                lvl.earn(Levels.EARN_AK[world.level]);
                markDone();
            }
        }
    }

    public final void save(DataOutputStream dos) throws IOException {
        super.save(dos);
        dos.writeLong(elapsed);
        dos.writeInt(variant);
        dos.writeBoolean(mirrored);
    }

    public final void load(DataInputStream dis, byte type) throws IOException {
        super.load(dis, type);
        elapsed = dis.readLong();
        variant = dis.readInt();
        mirrored = dis.readBoolean();
    }
}
