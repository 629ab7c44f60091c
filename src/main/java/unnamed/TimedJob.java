package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TimedJob extends BaseStage {
    private long elapsed = 0L;
    private int objectStage = 0;
    private boolean mirrored = false;

    public TimedJob(byte typeId, UniversalVisitor visitor, GameMap map) {
        super(typeId, visitor, map);
    }

    public final void configure(int stage, boolean mirror) {
        objectStage = stage;
        mirrored = mirror;
        CurrencyUnlocks.unlock(3);
    }

    // Plays the stage's animation until its time has run out, then applies the stage's effects and finishes it.
    public final void update(long delta) {
        if (isDone()) {
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_39) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(5)) {
                if (mirrored) {
                    owner.parts[0].view.transform = 2;
                } else {
                    owner.parts[0].view.transform = 0;
                }
                owner.parts[0].view.setAnimation(5);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_NML[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, Levels.STAT1_NML[world.level]);
                visitor.addStat(6, Levels.STAT6_NML[world.level]);
                visitor.addMood(Levels.MOOD_N[world.level]);
                visitor.earn(Levels.EARN_NML[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_38) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(5)) {
                if (mirrored) {
                    owner.parts[0].view.transform = 2;
                } else {
                    owner.parts[0].view.transform = 0;
                }
                owner.parts[0].view.setAnimation(5);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_NML[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, Levels.STAT1_NML[world.level]);
                visitor.addStat(6, Levels.STAT6_NML[world.level]);
                visitor.addMood(Levels.MOOD_M[world.level]);
                visitor.earn(Levels.EARN_NML[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_37) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(5)) {
                if (mirrored) {
                    owner.parts[0].view.transform = 2;
                } else {
                    owner.parts[0].view.transform = 0;
                }
                owner.parts[0].view.setAnimation(5);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_NML[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, Levels.STAT1_NML[world.level]);
                visitor.addStat(6, Levels.STAT6_NML[world.level]);
                visitor.addMood(Levels.MOOD_L[world.level]);
                visitor.earn(Levels.EARN_NML[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_40) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(10)) {
                if (mirrored) {
                    owner.parts[0].view.transform = 2;
                } else {
                    owner.parts[0].view.transform = 0;
                }
                owner.parts[0].view.setAnimation(10);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_O[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(2, Levels.STAT2_O[world.level]);
                visitor.addMood(Levels.MOOD_O[world.level]);
                visitor.earn(Levels.EARN_O[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_41) {
            elapsed += delta;
            boolean working = owner.parts[0].view.isAnimation(2)
                    || owner.parts[0].view.isAnimation(7)
                    || owner.parts[0].view.isAnimation(8)
                    || owner.parts[0].view.isAnimation(9);
            if (!working) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.TIME_P[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, Levels.STAT0_P[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_P[world.level][objectStage]);
                visitor.earn(Levels.EARN_P[world.level][objectStage]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_42) {
            elapsed += delta;
            boolean working = owner.parts[0].view.isAnimation(2)
                    || owner.parts[0].view.isAnimation(7)
                    || owner.parts[0].view.isAnimation(8)
                    || owner.parts[0].view.isAnimation(9);
            if (!working) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= 40000L) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, -2);
                visitor.addStat(3, -1);
                visitor.addMood(10);
                visitor.earn(40);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_43) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(7) && !owner.parts[0].view.isAnimation(8)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(7);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Cache.random.nextInt() > 0 ? 1 : 0);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.TIME_R[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, Levels.STAT0_R[world.level][objectStage]);
                visitor.addStat(5, Levels.STAT5_R[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_R[world.level][objectStage]);
                visitor.earn(Levels.EARN_R[world.level][objectStage]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_44) {
            elapsed += delta;
            boolean working = owner.parts[0].view.isAnimation(2)
                    || owner.parts[0].view.isAnimation(7)
                    || owner.parts[0].view.isAnimation(8)
                    || owner.parts[0].view.isAnimation(9);
            if (!working) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.TIME_S[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, Levels.STAT0_S[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_S[world.level][objectStage]);
                visitor.earn(Levels.EARN_S[world.level][objectStage]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_45) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(6)) {
                if (mirrored) {
                    owner.parts[0].view.transform = 2;
                } else {
                    owner.parts[0].view.transform = 0;
                }
                owner.parts[0].view.setAnimation(6);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_T[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, Levels.STAT1_T[world.level]);
                visitor.addStat(5, Levels.STAT5_T[world.level]);
                visitor.addMood(Levels.MOOD_T[world.level]);
                visitor.earn(Levels.EARN_T[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_46) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(4)) {
                if (mirrored) {
                    owner.parts[0].view.transform = 2;
                } else {
                    owner.parts[0].view.transform = 0;
                }
                owner.parts[0].view.setAnimation(4);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_U[world.level]) {
                ((UniversalVisitor) owner).addStat(5, -((UniversalVisitor) owner).getStat(5));
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_47) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(2)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_V[world.level]) {
                ((UniversalVisitor) owner).addStat(7, -((UniversalVisitor) owner).getStat(7));
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_48) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(13)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(13);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= 40000L) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, -2);
                visitor.addStat(3, -1);
                visitor.addMood(10);
                visitor.earn(30);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_49) {
            elapsed += delta;
            boolean working = owner.parts[0].view.isAnimation(2)
                    || owner.parts[0].view.isAnimation(7)
                    || owner.parts[0].view.isAnimation(8)
                    || owner.parts[0].view.isAnimation(9);
            if (!working) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= 20000L) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, -2);
                visitor.addStat(3, -1);
                visitor.addMood(10);
                visitor.earn(10);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_50) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(11)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(11);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_Y[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(3, Levels.STAT3_Y[world.level][objectStage]);
                visitor.addStat(5, Levels.STAT5_Y[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_Y[world.level][objectStage]);
                visitor.earn(Levels.EARN_Y[world.level][objectStage]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_51) {
            elapsed += delta;
            boolean working = owner.parts[0].view.isAnimation(2)
                    || owner.parts[0].view.isAnimation(7)
                    || owner.parts[0].view.isAnimation(8)
                    || owner.parts[0].view.isAnimation(9);
            if (!working) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.TIME_Z[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, Levels.STAT0_Z[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_Z[world.level][objectStage]);
                visitor.earn(Levels.EARN_Z[world.level][objectStage]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_52) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(10)) {
                if (mirrored) {
                    owner.parts[0].view.transform = 2;
                } else {
                    owner.parts[0].view.transform = 0;
                }
                owner.parts[0].view.setAnimation(10);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_AA[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(2, Levels.STAT2_AA[world.level]);
                visitor.addMood(Levels.MOOD_AA[world.level]);
                visitor.earn(Levels.EARN_AA[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_53) {
            elapsed += delta;
            boolean working = owner.parts[0].view.isAnimation(2)
                    || owner.parts[0].view.isAnimation(7)
                    || owner.parts[0].view.isAnimation(8)
                    || owner.parts[0].view.isAnimation(9);
            if (!working) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.TIME_AB[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(4, Levels.STAT4_AB[world.level]);
                visitor.addMood(Levels.MOOD_AB[world.level]);
                visitor.earn(Levels.EARN_AB[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_54) {
            elapsed += delta;
            boolean working = owner.parts[0].view.isAnimation(2)
                    || owner.parts[0].view.isAnimation(7)
                    || owner.parts[0].view.isAnimation(8)
                    || owner.parts[0].view.isAnimation(9);
            if (!working) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.TIME_AC[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(4, Levels.STAT4_AC[world.level]);
                visitor.addMood(Levels.MOOD_AC[world.level]);
                visitor.earn(Levels.EARN_AC[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_55) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(7) && !owner.parts[0].view.isAnimation(8)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(7);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Cache.random.nextInt() > 0 ? 1 : 0);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.TIME_AD[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(4, Levels.STAT4_AD[world.level]);
                visitor.addMood(Levels.MOOD_AD[world.level]);
                visitor.earn(Levels.EARN_AD[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_56) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(13)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(13);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= 40000L) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, -2);
                visitor.addStat(3, -1);
                visitor.addMood(8);
                visitor.earn(10);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_57) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(9)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(9);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_AF[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(2, Levels.STAT2_AF[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_AF[world.level][objectStage]);
                visitor.earn(Levels.EARN_AF[world.level][objectStage]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_58) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(10)) {
                if (mirrored) {
                    owner.parts[0].view.transform = 2;
                } else {
                    owner.parts[0].view.transform = 0;
                }
                owner.parts[0].view.setAnimation(10);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_AG[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(2, Levels.STAT2_AG[world.level]);
                visitor.addMood(Levels.MOOD_AG[world.level]);
                visitor.earn(Levels.EARN_AG[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_59) {
            elapsed += delta;
            boolean working = owner.parts[0].view.isAnimation(2)
                    || owner.parts[0].view.isAnimation(7)
                    || owner.parts[0].view.isAnimation(8)
                    || owner.parts[0].view.isAnimation(9);
            if (!working) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= 40000L) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, -2);
                visitor.addStat(3, -1);
                visitor.addMood(10);
                visitor.earn(10);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_60) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(12)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(12);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_AI[world.level][objectStage]) {
                ((UniversalVisitor) owner).addStat(6, -((UniversalVisitor) owner).getStat(6));
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_61) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(12)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(12);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= 40000L) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, -2);
                visitor.addStat(3, -1);
                visitor.addMood(10);
                visitor.earn(10);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.TIMED_JOB_62) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(12)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(12);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_AK[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(4, Levels.STAT4_AK[world.level]);
                visitor.addMood(Levels.MOOD_AK[world.level]);
                visitor.earn(Levels.EARN_AK[world.level]);
                markDone();
            }
        }
    }

    public final void save(DataOutputStream dos) throws IOException {
        super.save(dos);
        dos.writeLong(elapsed);
        dos.writeInt(objectStage);
        dos.writeBoolean(mirrored);
    }

    public final void load(DataInputStream dis, byte type) throws IOException {
        super.load(dis, type);
        elapsed = dis.readLong();
        objectStage = dis.readInt();
        mirrored = dis.readBoolean();
    }
}
