/*
 * Runs one timed visitor activity at a time. Each update adds delta to an accumulated time and
 * keeps an animation running on the owner's first part, either one looping clip or a chain of
 * randomly picked clips. Once the time reaches a threshold for the job kind, update applies stat,
 * mood and earning changes to the owner, treated as a UniversalVisitor, and calls markDone. The
 * typeId field selects which branch of update runs. Most thresholds and amounts come from Levels
 * tables indexed by world.level, and the two-dimensional ones also by objectStage. save and load
 * write and read the three fields after the base state, in one fixed order, so a job can resume
 * part-way through.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TimedJob extends BaseStage {
    /**
     * Time accumulated across update calls, in the same units as delta. It starts at 0 and nothing
     * in this class resets it, so one instance runs one job.
     */
    private long elapsed = 0L;
    /**
     * Column index into the two-dimensional Levels tables, such as
     * TIME_DANCE_MACHINE[level][objectStage]. It stays 0 unless configure sets it, so an
     * unconfigured job reads column 0.
     */
    private int objectStage = 0;
    /**
     * When true, branches that honour mirroring set the view transform to 2 instead of 0. Several
     * branches always use 0 and ignore this flag.
     */
    private boolean mirrored = false;

    public TimedJob(byte typeId, UniversalVisitor visitor, GameMap map) {
        super(typeId, visitor, map);
    }

    /**
     * Sets the table column and the mirroring before the job starts ticking. It also calls
     * CurrencyUnlocks.unlock(3) every time it runs, including repeated calls on the same job.
     */
    public final void configure(int stage, boolean mirror) {
        objectStage = stage;
        mirrored = mirror;
        CurrencyUnlocks.unlock(3);
    }

    // Plays the stage's animation until its time has run out, then applies the stage's effects and finishes it.
    public final void update(long delta) {
        // Skips all work once isDone reports true, so a finished job adds no more time and applies
        // no effects again.
        if (isDone()) {
            return;
        }

        // Gate, rotating block and toggle block B share TIME_GATE_GROUP, the stat 1 and stat 6
        // tables and EARN_GATE_GROUP. Only the mood table differs between them.
        if (typeId == BaseStage.JOB_GATE) {
            // Time is added before the threshold check, so the tick that crosses it pays out at
            // once. For example, elapsed 990 plus delta 16 gives 1006, which meets a threshold of
            // 1000 on this call.
            elapsed += delta;
            // Checking first means setAnimation and enableLooping run only when the view is
            // showing some other animation, not on every tick. The mirroring choice is applied at
            // that same moment.
            if (!owner.parts[0].view.isAnimation(5)) {
                if (mirrored) {
                    owner.parts[0].view.transform = 2;
                } else {
                    owner.parts[0].view.transform = 0;
                }
                owner.parts[0].view.setAnimation(5);
                owner.parts[0].view.enableLooping();
            }
            // An index past the end of the table for world.level throws
            // ArrayIndexOutOfBoundsException before any effect is applied.
            if (elapsed >= Levels.TIME_GATE_GROUP[world.level]) {
                // This cast throws ClassCastException if the owner is not a UniversalVisitor.
                // Every paying branch below relies on the same cast.
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, Levels.STAT1_GATE_GROUP[world.level]);
                visitor.addStat(6, Levels.STAT6_GATE_GROUP[world.level]);
                visitor.addMood(Levels.MOOD_GATE[world.level]);
                visitor.earn(Levels.EARN_GATE_GROUP[world.level]);
                markDone();
            }
            return;
        }

        if (typeId == BaseStage.JOB_ROTATING_BLOCK) {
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
            if (elapsed >= Levels.TIME_GATE_GROUP[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, Levels.STAT1_GATE_GROUP[world.level]);
                visitor.addStat(6, Levels.STAT6_GATE_GROUP[world.level]);
                // Same as the gate branch except for the mood amount, which comes from
                // MOOD_ROTATING_BLOCK.
                visitor.addMood(Levels.MOOD_ROTATING_BLOCK[world.level]);
                visitor.earn(Levels.EARN_GATE_GROUP[world.level]);
                markDone();
            }
            return;
        }

        // Same shape as the gate branch, with mood read from MOOD_TOGGLE_BLOCK_B.
        if (typeId == BaseStage.JOB_TOGGLE_BLOCK_B) {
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
            if (elapsed >= Levels.TIME_GATE_GROUP[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, Levels.STAT1_GATE_GROUP[world.level]);
                visitor.addStat(6, Levels.STAT6_GATE_GROUP[world.level]);
                visitor.addMood(Levels.MOOD_TOGGLE_BLOCK_B[world.level]);
                visitor.earn(Levels.EARN_GATE_GROUP[world.level]);
                markDone();
            }
            return;
        }

        // Uses animation 10 with mirroring, and pays stat 2, mood and earnings from per-level
        // karaoke tables.
        if (typeId == BaseStage.JOB_KARAOKE_TOGGLE) {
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
            if (elapsed >= Levels.TIME_KARAOKE_TOGGLE[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(2, Levels.STAT2_KARAOKE_TOGGLE[world.level]);
                visitor.addMood(Levels.MOOD_KARAOKE_TOGGLE[world.level]);
                visitor.earn(Levels.EARN_KARAOKE_TOGGLE[world.level]);
                markDone();
            }
            return;
        }

        // Threshold and amounts are per level and per objectStage. The animation is a chain of
        // clips rather than one looping clip.
        if (typeId == BaseStage.JOB_DANCE_MACHINE) {
            elapsed += delta;
            // Counts as already animating if clip 2 or any of 7, 8 or 9 is showing. Any other clip
            // triggers a restart at 2.
            boolean working = owner.parts[0].view.isAnimation(2)
                    || owner.parts[0].view.isAnimation(7)
                    || owner.parts[0].view.isAnimation(8)
                    || owner.parts[0].view.isAnimation(9);
            // Clip 2 starts without enableLooping, so the isFinished check below is what moves the
            // view on to the random clips.
            if (!working) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
            } else if (owner.parts[0].view.isFinished()) {
                // Picks the next clip from the random int. For example, nextInt() returning -10
                // gives abs 10, 10 % 3 = 1, so clip 8 plays next.
                int nextState = 7 + (Math.abs(Cache.random.nextInt()) % 3);
                owner.parts[0].view.setAnimation(nextState);
            }
            // Both indices must be in range: world.level for the row and objectStage for the
            // column.
            if (elapsed >= Levels.TIME_DANCE_MACHINE[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, Levels.STAT0_DANCE_MACHINE[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_DANCE_MACHINE[world.level][objectStage]);
                visitor.earn(Levels.EARN_DANCE_MACHINE[world.level][objectStage]);
                markDone();
            }
            return;
        }

        // Uses the same clip chain as the dance machine, but its threshold and payout are literal
        // values, not Levels tables.
        if (typeId == BaseStage.JOB_FIRE_SHOW_ROOM) {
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
            // Fixed threshold of 40000 in delta units. At a delta of 16 per call, that is reached
            // on the 2500th update.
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

        // Alternates between only two clips, 7 and 8, and reads per-level, per-objectStage tables.
        if (typeId == BaseStage.JOB_DANCE_FLOOR_3) {
            elapsed += delta;
            // Starts at 7 whenever neither 7 nor 8 is showing, with no looping, so finishing a
            // clip is what triggers the next pick.
            if (!owner.parts[0].view.isAnimation(7) && !owner.parts[0].view.isAnimation(8)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(7);
            } else if (owner.parts[0].view.isFinished()) {
                // A positive random int gives 8, and zero or a negative one gives 7. For example,
                // nextInt() of 5 plays 8 and -3 plays 7.
                int nextState = 7 + (Cache.random.nextInt() > 0 ? 1 : 0);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.TIME_DANCE_FLOOR_3[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, Levels.STAT0_DANCE_FLOOR_3[world.level][objectStage]);
                visitor.addStat(5, Levels.STAT5_DANCE_FLOOR_3[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_DANCE_FLOOR_3[world.level][objectStage]);
                visitor.earn(Levels.EARN_DANCE_FLOOR_3[world.level][objectStage]);
                markDone();
            }
            return;
        }

        // Same clip chain as the dance machine. It pays stat 0, mood and earnings from the
        // STAGED_LEVEL tables, indexed by level and objectStage.
        if (typeId == BaseStage.JOB_STAGED_LEVEL) {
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
            if (elapsed >= Levels.TIME_STAGED_LEVEL[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, Levels.STAT0_STAGED_LEVEL[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_STAGED_LEVEL[world.level][objectStage]);
                visitor.earn(Levels.EARN_STAGED_LEVEL[world.level][objectStage]);
                markDone();
            }
            return;
        }

        // Loops animation 6 with mirroring, and pays stat 1, stat 5, mood and earnings from the
        // DECOR_BLOCK tables.
        if (typeId == BaseStage.JOB_DECOR_BLOCK) {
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
            if (elapsed >= Levels.TIME_DECOR_BLOCK[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(1, Levels.STAT1_DECOR_BLOCK[world.level]);
                visitor.addStat(5, Levels.STAT5_DECOR_BLOCK[world.level]);
                visitor.addMood(Levels.MOOD_DECOR_BLOCK[world.level]);
                visitor.earn(Levels.EARN_DECOR_BLOCK[world.level]);
                markDone();
            }
            return;
        }

        // Loops animation 4 with mirroring. At the end it changes only stat 5 and gives no mood or
        // earnings.
        if (typeId == BaseStage.JOB_TOGGLE_ITEM) {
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
            // Passes the negation of the current stat 5 to addStat. For example, a stat of 7 is
            // given -7, which brings it to 0 if addStat adds its amount.
            if (elapsed >= Levels.TIME_TOGGLE_ITEM[world.level]) {
                ((UniversalVisitor) owner).addStat(5, -((UniversalVisitor) owner).getStat(5));
                markDone();
            }
            return;
        }

        // Loops animation 2 and never mirrors. At the end it changes only stat 7.
        if (typeId == BaseStage.JOB_DOCTOR_MACHINE) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(2)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(2);
                owner.parts[0].view.enableLooping();
            }
            // Negates stat 7 the same way the toggle item negates stat 5, for example 4 becomes an
            // addStat of -4.
            if (elapsed >= Levels.TIME_DOCTOR_MACHINE[world.level]) {
                ((UniversalVisitor) owner).addStat(7, -((UniversalVisitor) owner).getStat(7));
                markDone();
            }
            return;
        }

        // Loops animation 13 with a fixed 40000 threshold. It pays fixed amounts: stat 1 by -2,
        // stat 3 by -1, mood 10 and earnings 30.
        if (typeId == BaseStage.JOB_CAKE_MACHINE) {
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

        // Same clip chain as the dance machine, with the shortest fixed threshold here, 20000,
        // which is half of the 40000 used elsewhere.
        if (typeId == BaseStage.JOB_JUNGLE_FOUNTAIN) {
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

        // Loops animation 11 and reads stat 3, stat 5, mood and earnings from tables indexed by
        // both level and objectStage.
        if (typeId == BaseStage.JOB_HOOKAH_ITEM) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(11)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(11);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_HOOKAH_ITEM[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(3, Levels.STAT3_HOOKAH_ITEM[world.level][objectStage]);
                visitor.addStat(5, Levels.STAT5_HOOKAH_ITEM[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_HOOKAH_ITEM[world.level][objectStage]);
                visitor.earn(Levels.EARN_HOOKAH_ITEM[world.level][objectStage]);
                markDone();
            }
            return;
        }

        // Same clip chain and two-index table lookup as the dance machine. It reads the
        // LIGHT_MACHINE tables.
        if (typeId == BaseStage.JOB_LIGHT_MACHINE) {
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
            if (elapsed >= Levels.TIME_LIGHT_MACHINE[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(0, Levels.STAT0_LIGHT_MACHINE[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_LIGHT_MACHINE[world.level][objectStage]);
                visitor.earn(Levels.EARN_LIGHT_MACHINE[world.level][objectStage]);
                markDone();
            }
            return;
        }

        // Loops animation 10 with mirroring, like karaoke, but reads the SWITCH_ITEM tables for
        // level only.
        if (typeId == BaseStage.JOB_SWITCH_ITEM) {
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
            if (elapsed >= Levels.TIME_SWITCH_ITEM[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(2, Levels.STAT2_SWITCH_ITEM[world.level]);
                visitor.addMood(Levels.MOOD_SWITCH_ITEM[world.level]);
                visitor.earn(Levels.EARN_SWITCH_ITEM[world.level]);
                markDone();
            }
            return;
        }

        // Uses the random clip chain with one-dimensional tables, so objectStage has no effect on
        // this job.
        if (typeId == BaseStage.JOB_FIXED_LEVEL) {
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
            if (elapsed >= Levels.TIME_FIXED_LEVEL[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(4, Levels.STAT4_FIXED_LEVEL[world.level]);
                visitor.addMood(Levels.MOOD_FIXED_LEVEL[world.level]);
                visitor.earn(Levels.EARN_FIXED_LEVEL[world.level]);
                markDone();
            }
            return;
        }

        // Same as the fixed-level branch, including stat 4, but reads the BLOCK_3X3 tables.
        if (typeId == BaseStage.JOB_BLOCK_3X3) {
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
            if (elapsed >= Levels.TIME_BLOCK_3X3[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(4, Levels.STAT4_BLOCK_3X3[world.level]);
                visitor.addMood(Levels.MOOD_BLOCK_3X3[world.level]);
                visitor.earn(Levels.EARN_BLOCK_3X3[world.level]);
                markDone();
            }
            return;
        }

        // Uses the two-clip 7 and 8 alternation with level-only tables paying stat 4.
        if (typeId == BaseStage.JOB_TILE_BLOCK) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(7) && !owner.parts[0].view.isAnimation(8)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(7);
            } else if (owner.parts[0].view.isFinished()) {
                int nextState = 7 + (Cache.random.nextInt() > 0 ? 1 : 0);
                owner.parts[0].view.setAnimation(nextState);
            }
            if (elapsed >= Levels.TIME_TILE_BLOCK[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(4, Levels.STAT4_TILE_BLOCK[world.level]);
                visitor.addMood(Levels.MOOD_TILE_BLOCK[world.level]);
                visitor.earn(Levels.EARN_TILE_BLOCK[world.level]);
                markDone();
            }
            return;
        }

        // Loops animation 13 with fixed amounts matching the cake machine, except mood 8 and
        // earnings 10.
        if (typeId == BaseStage.JOB_JUNGLE_POOL) {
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

        // Loops animation 9. Here clip 9 loops on its own instead of being one choice in the
        // random chain.
        if (typeId == BaseStage.JOB_DANCE_FLOOR) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(9)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(9);
                owner.parts[0].view.enableLooping();
            }
            // Reads time, stat 2, mood and earnings by level and objectStage.
            if (elapsed >= Levels.TIME_DANCE_FLOOR[world.level][objectStage]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(2, Levels.STAT2_DANCE_FLOOR[world.level][objectStage]);
                visitor.addMood(Levels.MOOD_DANCE_FLOOR[world.level][objectStage]);
                visitor.earn(Levels.EARN_DANCE_FLOOR[world.level][objectStage]);
                markDone();
            }
            return;
        }

        // Loops animation 10 with mirroring and reads level-only TOGGLE_BLOCK_A tables for stat 2,
        // mood and earnings.
        if (typeId == BaseStage.JOB_TOGGLE_BLOCK_A) {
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
            if (elapsed >= Levels.TIME_TOGGLE_BLOCK_A[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(2, Levels.STAT2_TOGGLE_BLOCK_A[world.level]);
                visitor.addMood(Levels.MOOD_TOGGLE_BLOCK_A[world.level]);
                visitor.earn(Levels.EARN_TOGGLE_BLOCK_A[world.level]);
                markDone();
            }
            return;
        }

        // Uses the random clip chain with a fixed 40000 threshold: stat 0 by -2, stat 3 by -1,
        // mood 10 and earnings 10.
        if (typeId == BaseStage.JOB_SPACE_SUIT) {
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

        // Loops animation 12, and its threshold is read by level and objectStage. At the end it
        // changes only stat 6.
        if (typeId == BaseStage.JOB_TOILET_FIXTURE) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(12)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(12);
                owner.parts[0].view.enableLooping();
            }
            // Stat 6 is given its own negation, for example 3 becomes an addStat of -3.
            if (elapsed >= Levels.TIME_TOILET_FIXTURE[world.level][objectStage]) {
                ((UniversalVisitor) owner).addStat(6, -((UniversalVisitor) owner).getStat(6));
                markDone();
            }
            return;
        }

        // Loops animation 12 with a fixed 40000 threshold and fixed payout: stat 1 by -2, stat 3
        // by -1, mood 10 and earnings 10.
        if (typeId == BaseStage.JOB_COSMIC_UFO) {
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

        // Last branch, with no return after it. A typeId that matches no branch falls through here
        // and update does nothing.
        if (typeId == BaseStage.JOB_VIP_EROTIC_SPRITE) {
            elapsed += delta;
            if (!owner.parts[0].view.isAnimation(12)) {
                owner.parts[0].view.transform = 0;
                owner.parts[0].view.setAnimation(12);
                owner.parts[0].view.enableLooping();
            }
            if (elapsed >= Levels.TIME_VIP_EROTIC_SPRITE[world.level]) {
                UniversalVisitor visitor = (UniversalVisitor) owner;
                visitor.addStat(4, Levels.STAT4_VIP_EROTIC_SPRITE[world.level]);
                visitor.addMood(Levels.MOOD_VIP_EROTIC_SPRITE[world.level]);
                visitor.earn(Levels.EARN_VIP_EROTIC_SPRITE[world.level]);
                markDone();
            }
        }
    }

    /**
     * Writes the base state first, then elapsed, objectStage and mirrored. load reads them back in
     * exactly this order, so adding or reordering a field must change both methods together.
     */
    public final void save(DataOutputStream dos) throws IOException {
        super.save(dos);
        // Saving elapsed lets a restored job finish after only its remaining time, not the full
        // threshold.
        dos.writeLong(elapsed);
        dos.writeInt(objectStage);
        dos.writeBoolean(mirrored);
    }

    /**
     * The type byte is passed straight to the base load, and this class reads its own three fields
     * after the base state.
     */
    public final void load(DataInputStream dis, byte type) throws IOException {
        super.load(dis, type);
        // Reads the long, int and boolean in the same order save wrote them. A different order
        // would misread the stream.
        elapsed = dis.readLong();
        objectStage = dis.readInt();
        mirrored = dis.readBoolean();
    }
}
