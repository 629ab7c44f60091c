package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class GameScene extends AnimatedWidget {
  private static int stateIdCounter = 0;
  private static final int STATE_LOADING   = stateIdCounter++;
  private static final int STATE_PLAYING = stateIdCounter++;

  private GameScreen[] states = null;

  private int currentStateIndex = -1;

  private ClubMenu activeSubScene = null;

  public GameScene() {
    if (Settings.disableMulenRouge) {
      states = new GameScreen[2];
    } else {
      states = new GameScreen[3];
    }

    states[0] = new GameScreen(0);

    states[0].start();

    states[1] = new GameScreen(1);

    if (!Settings.disableMulenRouge) {
      states[2] = new GameScreen(2);
    }

    StatsTracker.allocate(states.length);
  }

  public final void applyPending() {
    activeSubScene = new ClubMenu(states);
  }

  public final void onChange() {
    activeSubScene.onChange();
    jumpTo(STATE_LOADING);
  }

  public final void restart() {
    for (int i = 0; i < states.length; ++i) {
      states[i].reset();
    }

    states[0].start();
    SceneStack.getInstance().resetStack();

    CurrencyUnlocks.clearAll();
    StatsTracker.reset();

    activeSubScene.onChange();
    jumpTo(STATE_LOADING);
  }

  public final int getProgress() {
    int progress = 0;

    for (int i = 0; i < states.length; ++i) {
      progress += (i + 1) * states[i].getTotalScore();
    }

    return progress;
  }

  public final void updateFrame(long elapsed) {
    SceneStack.getInstance().update(elapsed);

    if (SceneStack.getInstance().isDirty()) {
      markDirty();
    }

    if (current == STATE_PLAYING) {
      states[currentStateIndex].update(elapsed);

      if (states[currentStateIndex].autoAdvance) {
        if (GameScreen.isFinished()) {
          activeSubScene.onChange();
          queueState(STATE_LOADING);

          return;
        }

        autoAdvance = true;
      } else {
        if (states[currentStateIndex].isDirty()) {
          markDirty();
        }
      }
    } else if (current == STATE_LOADING) {
      activeSubScene.update(elapsed);

      if (activeSubScene.isDirty()) {
        markDirty();
      }

      if (activeSubScene.autoAdvance) {
        if (activeSubScene.isReady()) {
          currentStateIndex = activeSubScene.getSelected();
          states[currentStateIndex].onChange();
          jumpTo(STATE_PLAYING);

          return;
        }

        autoAdvance = true;
      }
    }
  }

  public final void save(DataOutputStream out) throws IOException {
    CurrencyUnlocks.save(out);

    for (int i = 0; i < states.length; ++i) {
      states[i].save(out);
    }

    StatsTracker.saveCounts(out);
  }

  public final void load(DataInputStream in, byte revision) throws IOException {
    CurrencyUnlocks.load(in);

    for (int i = 0; i < states.length; ++i) {
      states[i].load(in, revision);
    }

    StatsTracker.loadCounts(in);
  }

  protected final void render(Graphics g) {
    if (current == STATE_PLAYING) {
      states[currentStateIndex].paint(g);
    } else if (current == STATE_LOADING) {
      activeSubScene.paint(g);
    }

    SceneStack overlay = SceneStack.getInstance();

    if (SceneStack.isEmpty()) {
      overlay.paint(g);
    }
  }
}
