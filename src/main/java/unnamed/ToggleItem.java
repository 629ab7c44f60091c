package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToggleItem extends Actor implements Toggleable {
  private boolean toggled = false;

  public ToggleItem(GameMap map, byte layer, byte group) {
    super(EffectFactory.typeCodeK, map, layer, group, (byte)3, (byte)1);
  }

  protected final void buildSprites() {
    if (characters.length == 0) {
      characters = new Character[3];
    }

    if (toggled) {
      variant = 1;
      slotCount = 3;

      layoutSlots();

      characters[0] = new Character(scene, column, row, Strings.levelNames[map.levelIndex],
                                    2, 2, 0, -12);
      characters[0].mode = 27;
      characters[1] = new Character(scene, column, (byte)(row + 1),
                                    Strings.levelNames[map.levelIndex], 2, 3, 0, -12);
      characters[1].mode = 27;
      characters[2] = new Character(scene, column, (byte)(row + 2),
                                    Strings.levelNames[map.levelIndex], 2, 1, 0, -12);
      characters[2].mode = 27;
    } else {
      variant = 3;
      slotCount = 1;

      layoutSlots();

      characters[0] = new Character(scene, column, row, Strings.levelNames[map.levelIndex],
                                    0, 2, 0, -12);
      characters[0].mode = 23;
      characters[1] = new Character(scene, (byte)(column + 1), row,
                                    Strings.levelNames[map.levelIndex], 0, 3, 0, -12);
      characters[1].mode = 23;
      characters[2] = new Character(scene, (byte)(column + 2), row,
                                    Strings.levelNames[map.levelIndex], 0, 1, 0, -12);
      characters[2].mode = 23;
    }

    characters[0].kind = Colors.defaultColor;
    characters[1].kind = Colors.defaultColor;
    characters[2].kind = Colors.defaultColor;

    finishBuild();
  }

  //
  // Toggleable implementation
  //
  public final void toggle() {
    prepareChange();
    toggled = !toggled;
    refresh();
  }

  public final void update(long elapsed) {
  }

  //
  // Saving and loading
  //
  public final void save(DataOutputStream out) throws IOException {
    super.save(out);

    out.writeBoolean(toggled);
  }

  public final void load(DataInputStream in, byte revision) throws IOException {
    super.load(in, revision);

    toggled = in.readBoolean();
  }
}
