package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ScoredLevel extends BaseStage {
  /** The nested level. */
  private BaseStage subState;

  public ScoredLevel(UniversalVisitor visitor, GameMap world) {
    super(BaseStage.SCORED_LEVEL, visitor, world);
    this.subState = null;

    this.subState = new PathWalker(visitor, world);
    ((PathWalker)this.subState).resetPath(visitor.x, visitor.y,
      GameMap.exitPoint.x, GameMap.exitPoint.y);
    world.stats.recordDeparture(visitor);
    StatsTracker.countVisit(world.level);
  }

  /**
   * Walks the visitor out, then changes the club's coins by the visitor's mood.
   *
   * @param elapsed  the elapsed time, in ms
   */
  public final void update(long elapsed) {
    if (this.isDone()) {
      return;
    }

    this.subState.update(elapsed);

    if (this.subState.isDone()) {
      int mood = ((UniversalVisitor)this.owner).getMood();

      // cap score at 1000 points
      int coins = this.world.getCoins();
      if (coins > 1000) {
        coins = 1000;
      }

      // score change from the mood's distance to the level target
      int coinsChange = (Strings.toFixed(mood) -
          Strings.toFixed(Levels.targetMoods[this.world.level]) -
          Strings.toFixed(coins) / Levels.coinsDivisors[this.world.level])
          / Levels.SCALE_DIVISORS[this.world.level];

      // clamp to a range of +/- scale(10)
      if (coinsChange < -Strings.toFixed(10)) {
        coinsChange = -Strings.toFixed(10);
      } else if (coinsChange > Strings.toFixed(10)) {
        coinsChange = Strings.toFixed(10);
      }

      this.world.addCoins(coinsChange);

      // unlock rewards at score thresholds
      if (this.world.getCoins() >= 200) {
        CurrencyUnlocks.unlock(23);
      }

      if (this.world.level == 0 && this.world.getCoins() >= 1000) {
        CurrencyUnlocks.unlock(25);
      }

      this.markDone();
    }
  }

  /**
   * Saves state data to the provided output stream.
   *
   * @param out  the output stream to write data to
   */
  public final void save(DataOutputStream out) throws IOException {
    super.save(out);

    // save sub-detail
    out.writeByte(this.subState.typeId);
    this.subState.save(out);
  }

  /**
   * Loads state data from the provided input stream.
   *
   * @param in       the input stream to read data from
   * @param version  the version of the file format being read
   */
  public final void load(DataInputStream in, byte version) throws IOException {
    super.load(in, version);

    // load sub-detail
    byte innerType = in.readByte();
    this.subState = BuildingType.create(innerType, this.world, this.owner);

    this.subState.load(in, version);
  }
}
