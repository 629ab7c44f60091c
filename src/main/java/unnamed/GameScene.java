/*
 * Top-level scene that switches between a club selection menu and one playing club screen, with
 * the shared overlay page stack updated every frame and painted on top. Two or three club screens
 * are built, depending on Settings.disableMulenRouge, and only the first is started.
 * createClubMenu must run before onChange, restart or any menu-state frame, because those use
 * clubMenu without a null check.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class GameScene extends AnimatedWidget {
  /**
   * Used only to give the state constants consecutive ids in declaration order: club menu 0,
   * playing 1.
   */
  private static int stateIdCounter = 0;
  private static final int STATE_CLUB_MENU   = stateIdCounter++;
  private static final int STATE_PLAYING = stateIdCounter++;

  private GameScreen[] clubs = null;

  /**
   * Index into clubs of the screen being played; -1 until the menu first confirms a choice.
   */
  private int selectedClub = -1;

  private ClubMenu clubMenu = null;

  public GameScene() {
    if (Settings.disableMulenRouge) {
      clubs = new GameScreen[2];
    } else {
      clubs = new GameScreen[3];
    }

    clubs[0] = new GameScreen(0);

    clubs[0].start();

    clubs[1] = new GameScreen(1);

    if (!Settings.disableMulenRouge) {
      clubs[2] = new GameScreen(2);
    }

    // Stats storage is sized to the number of clubs built above.
    StatsTracker.allocate(clubs.length);
  }

  public final void createClubMenu() {
    clubMenu = new ClubMenu(clubs);
  }

  public final void onChange() {
    clubMenu.onChange();
    jumpTo(STATE_CLUB_MENU);
  }

  public final void restart() {
    for (int i = 0; i < clubs.length; ++i) {
      clubs[i].reset();
    }

    // After the reset, only the first club is started, as in a fresh construction.
    clubs[0].start();
    SceneStack.getInstance().resetStack();

    CurrencyUnlocks.clearAll();
    StatsTracker.reset();

    clubMenu.onChange();
    jumpTo(STATE_CLUB_MENU);
  }

  public final int getProgress() {
    int progress = 0;

    for (int i = 0; i < clubs.length; ++i) {
      // Later clubs weigh more, e.g. scores 10, 20, 5 give 1*10 + 2*20 + 3*5 = 65.
      progress += (i + 1) * clubs[i].getTotalScore();
    }

    return progress;
  }

  public final void updateFrame(long elapsed) {
    SceneStack.getInstance().update(elapsed);

    if (SceneStack.getInstance().isDirty()) {
      markDirty();
    }

    if (current == STATE_PLAYING) {
      clubs[selectedClub].update(elapsed);

      // While the club's autoAdvance is set, the scene returns to the menu once
      // GameScreen.isFinished() is true, and until then it sets its own autoAdvance. The club's
      // dirty flag is checked only when it is not advancing.
      if (clubs[selectedClub].autoAdvance) {
        if (GameScreen.isFinished()) {
          clubMenu.onChange();
          queueState(STATE_CLUB_MENU);

          return;
        }

        autoAdvance = true;
      } else {
        if (clubs[selectedClub].isDirty()) {
          markDirty();
        }
      }
    } else if (current == STATE_CLUB_MENU) {
      clubMenu.update(elapsed);

      if (clubMenu.isDirty()) {
        markDirty();
      }

      // Once the menu is advancing and ready, its chosen index becomes selectedClub, and that
      // screen is notified before the switch to playing.
      if (clubMenu.autoAdvance) {
        if (clubMenu.isReady()) {
          selectedClub = clubMenu.getSelected();
          clubs[selectedClub].onChange();
          jumpTo(STATE_PLAYING);

          return;
        }

        autoAdvance = true;
      }
    }
  }

  /**
   * The order is the save format: load reads unlocks, each club in index order, then counts. The
   * club count must match, and it depends on Settings.disableMulenRouge.
   */
  public final void save(DataOutputStream out) throws IOException {
    CurrencyUnlocks.save(out);

    for (int i = 0; i < clubs.length; ++i) {
      clubs[i].save(out);
    }

    StatsTracker.saveCounts(out);
  }

  public final void load(DataInputStream in, byte revision) throws IOException {
    CurrencyUnlocks.load(in);

    for (int i = 0; i < clubs.length; ++i) {
      clubs[i].load(in, revision);
    }

    StatsTracker.loadCounts(in);
  }

  protected final void render(Graphics g) {
    if (current == STATE_PLAYING) {
      clubs[selectedClub].paint(g);
    } else if (current == STATE_CLUB_MENU) {
      clubMenu.paint(g);
    }

    SceneStack overlay = SceneStack.getInstance();

    // The overlay is painted last so its pages sit over the menu or club screen.
    if (SceneStack.hasPages()) {
      overlay.paint(g);
    }
  }
}
