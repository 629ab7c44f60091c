/*
 * Runs a timed stage on a visitor that ends in reward or timeout. A random digit chooses the
 * prompt animation and the key that wins. Under pointer input, onStart rewards at once; otherwise
 * it rewards only when the last key matches the digit and the owner is in view. update animates
 * the prompt and accumulates time until the wall-size-based limit, then fails the stage. Both
 * reward paths add Levels.tipRewards for the current level to income and to the selected slot's
 * stats.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DigitChallenge extends BaseStage {
    private long elapsed = 0;
    /**
     * Set only on the reward paths; a timeout leaves it false.
     */
    boolean succeeded = false;
    private int digit = -1;
    private long timeLimit = 5000;

    public DigitChallenge(UniversalVisitor visitor, GameMap map) {
        super(BaseStage.DIGIT_CHALLENGE, visitor, map);
        this.digit = Cache.randomRange(0, 9);
        // Actor 0 of the map is cast to Wall. Its size sets the limit: up to 15 gives 5000 ms,
        // 16..20 gives 8000 ms, larger gives 12000 ms. For example, size 18 gives 8000.
        int wallSize = ((Wall) map.getActor(0)).getLevelSize();
        if (wallSize <= 15) {
            this.timeLimit = 5000;
        } else if (wallSize <= 20) {
            this.timeLimit = 8000;
        } else {
            this.timeLimit = 12000;
        }
    }

    @Override
    public final void update(long delta) {
        if (!isDone()) {
            // Animations are set only when not already playing, so calling every frame does not
            // restart them.
            if (!this.owner.parts[0].view.isAnimation(0)) {
                this.owner.parts[0].view.setAnimation(0);
                this.owner.parts[0].view.enableLooping();
            }
            if (Settings.pointerInput) {
                if (!this.owner.parts[1].view.isAnimation(10)) {
                    this.owner.parts[1].view.setAnimation(10);
                    this.owner.parts[1].view.enableLooping();
                }
            } else if (!this.owner.parts[1].view.isAnimation(14 + this.digit)) {
                this.owner.parts[1].view.setAnimation(14 + this.digit);
                this.owner.parts[1].view.enableLooping();
            }
            // Time only advances while the stage is not done.
            this.elapsed += delta;
        }
        if (!isDone() && this.elapsed >= this.timeLimit) {
            // Timeout shows animation 13 once. The selected slot's count goes up, and reaching 3
            // unlocks currency entry 20.
            this.owner.parts[1].view.setAnimation(13);
            this.owner.parts[1].view.disableLooping();
            VisitorStats stats;
            if ((stats = this.world.getTimerPanel().selectedSlot()) != null) {
                stats.count++;
                if (stats.count >= 3) {
                    CurrencyUnlocks.unlock(20);
                }
            }
            markDone();
        }
    }

    @Override
    public final void onStart() {
        // Once done, later onStart calls have no effect.
        if (isDone()) {
            return;
        }
        if (Settings.pointerInput) {
            this.succeeded = true;
            this.owner.showDelta(Levels.tipRewards[this.world.level]);
            this.world.stats.addIncome(Levels.tipRewards[this.world.level]);
            TimerPanel panel;
            // The selected slot is cleared before selectedSlot() is asked for below.
            if ((panel = this.world.getTimerPanel()).selected != -1) {
                panel.slots[panel.selected].clear();
            }
            panel.challengeCount++;
            // The medal for 50 challenges is shown only once, guarded by arena flag 3.
            if (panel.challengeCount >= 50 && !ArenaRatingScreen.isFlagSet(3)) {
                ArenaRatingScreen.setFlag(3, true);
                SceneStack.getInstance().push(new WrappedText(Strings.medalFifty, "medals.bin"));
            }
            VisitorStats stats;
            if ((stats = this.world.getTimerPanel().selectedSlot()) != null) {
                stats.incrementCount();
                stats.addAmount(Levels.tipRewards[this.world.level]);
            }
            this.owner.parts[1].view.setAnimation(12);
            this.owner.parts[1].view.disableLooping();
            markDone();
            return;
        }
        // Key input counts only while the owner is in view.
        if (!this.world.isInView((UniversalVisitor) this.owner)) {
            return;
        }
        // key codes 48..57 are the digit keys 0..9
        if ((this.digit == 0 && InputState.lastKey == 48) || ((this.digit == 1 && InputState.lastKey == 49) || ((this.digit == 2 && InputState.lastKey == 50) || ((this.digit == 3 && InputState.lastKey == 51) || ((this.digit == 4 && InputState.lastKey == 52) || ((this.digit == 5 && InputState.lastKey == 53) || ((this.digit == 6 && InputState.lastKey == 54) || ((this.digit == 6 && InputState.lastKey == 54) || ((this.digit == 7 && InputState.lastKey == 55) || ((this.digit == 8 && InputState.lastKey == 56) || (this.digit == 9 && InputState.lastKey == 57))))))))))) {
            // Same reward as the pointer path, but without clearing the slot or counting toward
            // the medal.
            this.succeeded = true;
            this.owner.showDelta(Levels.tipRewards[this.world.level]);
            this.world.stats.addIncome(Levels.tipRewards[this.world.level]);
            VisitorStats stats;
            if ((stats = this.world.getTimerPanel().selectedSlot()) != null) {
                stats.incrementCount();
                stats.addAmount(Levels.tipRewards[this.world.level]);
            }
            // Animation 12, played once, marks success, as on the pointer path.
            this.owner.parts[1].view.setAnimation(12);
            this.owner.parts[1].view.disableLooping();
            markDone();
        }
    }

    @Override
    public final void save(DataOutputStream stream) throws IOException {
        // Writes base data, then elapsed, succeeded and digit; load reads in that order. timeLimit
        // is not written, so it keeps whatever the loading instance's constructor computed.
        super.save(stream);
        stream.writeLong(this.elapsed);
        stream.writeBoolean(this.succeeded);
        stream.writeInt(this.digit);
    }

    @Override
    public final void load(DataInputStream stream, byte versionCode) throws IOException {
        super.load(stream, versionCode);
        this.elapsed = stream.readLong();
        this.succeeded = stream.readBoolean();
        this.digit = stream.readInt();
    }
}
