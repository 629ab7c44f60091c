package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class HookahItem extends Actor implements Stageable {
  private int level = 0;

  public HookahItem(GameMap map, byte layer, byte group) {
    super(EffectFactory.typeCodeUpperD, map, layer, group, (byte)2, (byte)2);
    blocking = true;
  }

  protected final void buildSprites() {
    if (characters.length == 0) {
      characters = new Character[4];
    }

    if (level == 0) {
      characters[0] = new Character(scene, column, row, "universal_hookah.bin", 0, 1, 0, -12);
    } else if (level == 1) {
      characters[0] = new Character(scene, column, row, "universal_hookah.bin", 0, 2, 0, -12);
    } else {
      characters[0] = new Character(scene, column, row, "universal_hookah.bin", 0, 3, 0, -12);
    }

    characters[1] = new Character(scene, (byte)(column + 1), row,
                                  "universal_hookah.bin", 0, 0, 0, -12);
    characters[2] = new Character(scene, column, (byte)(row + 1),
                                  "universal_hookah.bin", 0, 0, 0, -12);
    characters[3] = new Character(scene, (byte)(column + 1), (byte)(row + 1),
                                  "universal_hookah.bin", 0, 0, 0, -12);

    if (!tinted) {
      byte color;

      if (level == 0) {
        color = Colors.colorB;
      } else if (level == 1) {
        color = Colors.colorC;
      } else {
        color = Colors.colorD;
      }

      characters[1].kind = color;
      characters[2].kind = color;
      characters[3].kind = color;
    }

    finishBuild();
  }

  public final void update(long elapsed) {
  }

  //
  // Stageable implementation
  //
  public final int getStage() {
    return level;
  }

  public final boolean hasNextStage() {
    if (level < Levels.timeLimits[map.levelIndex].length - 1) {
      return true;
    }

    return false;
  }

  public final Sprite getStartDialog() {
    Sprite sprite = new Sprite("universal_hookah.bin");

    if (level == 0) {
      sprite.frame = 5;
    } else {
      sprite.frame = 4;
    }

    return sprite;
  }

  public final Sprite getEndDialog() {
    Sprite sprite = new Sprite("universal_hookah.bin");

    if (level == 0) {
      sprite.frame = 6;
    } else if (level == 1) {
      sprite.frame = 5;
    } else {
      sprite.frame = 4;
    }

    return sprite;
  }

  public final int getTimeLimit() {
    return Levels.timeLimits[map.levelIndex][level + 1];
  }

  public final int getGoal() {
    return Levels.goals[map.levelIndex][level + 1];
  }

  public final void advance() {
    prepareChange();
    ++level;
    refresh();
  }

  public final void save(DataOutputStream out) throws IOException {
    super.save(out);
    out.writeInt(level);
  }

  public final void load(DataInputStream in, byte revision) throws IOException {
    super.load(in, revision);
    level = in.readInt();
  }
}
