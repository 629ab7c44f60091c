/*
 * Runs a timed stage that plays animation 4 on the owner's first part and swaps in random
 * animations until more than 30000 of accumulated elapsed time has passed, then marks itself done.
 * The total is saved after the base stage data, so a loaded game resumes the countdown.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AnimationTimer extends BaseStage {
  private long elapsed = 0;

  public AnimationTimer(AnimatedFixture owner, GameMap map) {
    super(BaseStage.ANIMATION_TIMER, owner, map);
  }

  public final void onStart() {
    owner.parts[0].view.setAnimation(4);
  }

  public final void update(long elapsed) {
    if (isDone()) {
      return;
    }

    this.elapsed += elapsed;

    // Strictly greater, so the stage ends on the first update that pushes the total past the
    // limit, e.g. 29990 + 20 = 30010.
    if (this.elapsed > 30000) {
      markDone();

      return;
    }

    // Each time a clip ends, a new one is chosen from animations 4 to 7 (4 plus a value 0 to 3).
    if (owner.parts[0].view.isFinished()) {
      owner.parts[0].view.setAnimation(4 +
                                                  Math.abs(Cache.random.nextInt()) % 4);
    }
  }

  public final void save(DataOutputStream out) throws IOException {
    super.save(out);
    out.writeLong(elapsed);
  }

  /**
   * Reads in the same order save writes: base data first, then the long.
   */
  public final void load(DataInputStream in, byte revision) throws IOException {
    super.load(in, revision);
    elapsed = in.readLong();
  }
}
