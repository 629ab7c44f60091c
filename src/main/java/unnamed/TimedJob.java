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

        if (typeId == BaseStage.ID_39) {
            elapsed += delta;
            if (!parentLevel.parts[0].view.isAnimation(5)) {
                if (mirrored) {
                    parentLevel.parts[0].view.transform = 2;
                } else {
                    parentLevel.parts[0].view.transform = 0;
                }
                parentLevel.parts[0].view.setAnimation(5);
                parentLevel.parts[0].view.enableLooping();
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
            if (!parentLevel.parts[0].view.isAnimation(5)) {
                if (mirrored) {
                    parentLevel.parts[0].view.transform = 2;
                } else {
                    parentLevel.parts[0].view.transform = 0;
                }
                parentLevel.parts[0].view.setAnimation(5);
                parentLevel.parts[0].view.enableLooping();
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
            if (!parentLevel.parts[0].view.isAnimation(5)) {
                if (mirrored) {
                    parentLevel.parts[0].view.transform = 2;
                } else {
                    parentLevel.parts[0].view.transform = 0;
                }
                parentLevel.parts[0].view.setAnimation(5);
                parentLevel.parts[0].view.enableLooping();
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
            if (!((UniversalVisitor) parentLevel).parts[0].view.isAnimation(10)) {
                if (mirrored) {
                    ((UniversalVisitor) parentLevel).parts[0].view.transform = 2;
                } else {
                    ((UniversalVisitor) parentLevel).parts[0].view.transform = 0;
                }
                ((UniversalVisitor) parentLevel).parts[0].view.setAnimation(10);
                ((UniversalVisitor) parentLevel).parts[0].view.enableLooping();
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
            boolean working = parentLevel.parts[0].view.isAnimation(2)
                    || parentLevel.parts[0].view.isAnimation(7)
                    || parentLevel.parts[0].view.isAnimation(8)
                    || parentLevel.parts[0].view.isAnimation(9);
            if (!working) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(2);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.parts[0].view.setAnimation(nextState);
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
            boolean working = parentLevel.parts[0].view.isAnimation(2)
                    || parentLevel.parts[0].view.isAnimation(7)
                    || parentLevel.parts[0].view.isAnimation(8)
                    || parentLevel.parts[0].view.isAnimation(9);
            if (!working) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(2);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.parts[0].view.setAnimation(nextState);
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
            if (!parentLevel.parts[0].view.isAnimation(7) && !parentLevel.parts[0].view.isAnimation(8)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(7);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Cache.random.nextInt() > 0 ? 1 : 0);
                parentLevel.parts[0].view.setAnimation(nextState);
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
            boolean working = parentLevel.parts[0].view.isAnimation(2)
                    || parentLevel.parts[0].view.isAnimation(7)
                    || parentLevel.parts[0].view.isAnimation(8)
                    || parentLevel.parts[0].view.isAnimation(9);
            if (!working) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(2);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.longTableF[world.level][variant]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(0, Levels.knockbackTableE[world.level][variant]);
                lvl.addMood(Levels.pierceTableE[world.level][variant]);
                lvl.earn(Levels.levelCostTable[world.level][variant]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_45) {
            elapsed += delta;
            if (!parentLevel.parts[0].view.isAnimation(6)) {
                if (mirrored) {
                    parentLevel.parts[0].view.transform = 2;
                } else {
                    parentLevel.parts[0].view.transform = 0;
                }
                parentLevel.parts[0].view.setAnimation(6);
                parentLevel.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.longDurationsK[world.level]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(1, Levels.negTwosA[world.level]);
                lvl.addStat(5, Levels.negTwosB[world.level]);
                lvl.addMood(Levels.onesA[world.level]);
                lvl.earn(Levels.levelBonuses[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_46) {
            elapsed += delta;
            if (!parentLevel.parts[0].view.isAnimation(4)) {
                if (mirrored) {
                    parentLevel.parts[0].view.transform = 2;
                } else {
                    parentLevel.parts[0].view.transform = 0;
                }
                parentLevel.parts[0].view.setAnimation(4);
                parentLevel.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_U[world.level]) {
                ((UniversalVisitor) parentLevel).addStat(5, -((UniversalVisitor) parentLevel).getStat(5));
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_47) {
            elapsed += delta;
            if (!parentLevel.parts[0].view.isAnimation(2)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(2);
                parentLevel.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_V[world.level]) {
                ((UniversalVisitor) parentLevel).addStat(7, -((UniversalVisitor) parentLevel).getStat(7));
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_48) {
            elapsed += delta;
            if (!parentLevel.parts[0].view.isAnimation(13)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(13);
                parentLevel.parts[0].view.enableLooping();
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
            boolean working = parentLevel.parts[0].view.isAnimation(2)
                    || parentLevel.parts[0].view.isAnimation(7)
                    || parentLevel.parts[0].view.isAnimation(8)
                    || parentLevel.parts[0].view.isAnimation(9);
            if (!working) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(2);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.parts[0].view.setAnimation(nextState);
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
            if (!parentLevel.parts[0].view.isAnimation(11)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(11);
                parentLevel.parts[0].view.enableLooping();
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
            boolean working = parentLevel.parts[0].view.isAnimation(2)
                    || parentLevel.parts[0].view.isAnimation(7)
                    || parentLevel.parts[0].view.isAnimation(8)
                    || parentLevel.parts[0].view.isAnimation(9);
            if (!working) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(2);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.longTableG[world.level][variant]) {
                UniversalVisitor lvl = (UniversalVisitor) parentLevel;
                lvl.addStat(0, Levels.knockbackTableF[world.level][variant]);
                lvl.addMood(Levels.pierceTableF[world.level][variant]);
                lvl.earn(Levels.rangeTableG[world.level][variant]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_52) {
            elapsed += delta;
            if (!((UniversalVisitor) parentLevel).parts[0].view.isAnimation(10)) {
                if (mirrored) {
                    ((UniversalVisitor) parentLevel).parts[0].view.transform = 2;
                } else {
                    ((UniversalVisitor) parentLevel).parts[0].view.transform = 0;
                }
                ((UniversalVisitor) parentLevel).parts[0].view.setAnimation(10);
                ((UniversalVisitor) parentLevel).parts[0].view.enableLooping();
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
            boolean working = parentLevel.parts[0].view.isAnimation(2)
                    || parentLevel.parts[0].view.isAnimation(7)
                    || parentLevel.parts[0].view.isAnimation(8)
                    || parentLevel.parts[0].view.isAnimation(9);
            if (!working) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(2);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.parts[0].view.setAnimation(nextState);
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
            boolean working = parentLevel.parts[0].view.isAnimation(2)
                    || parentLevel.parts[0].view.isAnimation(7)
                    || parentLevel.parts[0].view.isAnimation(8)
                    || parentLevel.parts[0].view.isAnimation(9);
            if (!working) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(2);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.parts[0].view.setAnimation(nextState);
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
            if (!parentLevel.parts[0].view.isAnimation(7) && !parentLevel.parts[0].view.isAnimation(8)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(7);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Cache.random.nextInt() > 0 ? 1 : 0);
                parentLevel.parts[0].view.setAnimation(nextState);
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
            if (!parentLevel.parts[0].view.isAnimation(13)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(13);
                parentLevel.parts[0].view.enableLooping();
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
            if (!parentLevel.parts[0].view.isAnimation(9)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(9);
                parentLevel.parts[0].view.enableLooping();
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
            if (!((UniversalVisitor) parentLevel).parts[0].view.isAnimation(10)) {
                if (mirrored) {
                    ((UniversalVisitor) parentLevel).parts[0].view.transform = 2;
                } else {
                    ((UniversalVisitor) parentLevel).parts[0].view.transform = 0;
                }
                ((UniversalVisitor) parentLevel).parts[0].view.setAnimation(10);
                ((UniversalVisitor) parentLevel).parts[0].view.enableLooping();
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
            boolean working = parentLevel.parts[0].view.isAnimation(2)
                    || parentLevel.parts[0].view.isAnimation(7)
                    || parentLevel.parts[0].view.isAnimation(8)
                    || parentLevel.parts[0].view.isAnimation(9);
            if (!working) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(2);
            } else if (parentLevel.parts[0].view.isFinished()) {
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                parentLevel.parts[0].view.setAnimation(nextState);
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
            if (!parentLevel.parts[0].view.isAnimation(12)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(12);
                parentLevel.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_AI[world.level][variant]) {
                ((UniversalVisitor) parentLevel).addStat(6, -((UniversalVisitor) parentLevel).getStat(6));
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.ID_61) {
            elapsed += delta;
            if (!parentLevel.parts[0].view.isAnimation(12)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(12);
                parentLevel.parts[0].view.enableLooping();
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
            if (!parentLevel.parts[0].view.isAnimation(12)) {
                parentLevel.parts[0].view.transform = 0;
                parentLevel.parts[0].view.setAnimation(12);
                parentLevel.parts[0].view.enableLooping();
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
