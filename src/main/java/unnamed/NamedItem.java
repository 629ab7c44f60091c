package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NamedItem extends Actor {
  private String name = null;

  public NamedItem(GameMap map, byte layer, byte group, String name) {
    super(EffectFactory.typeCodeUpperS, map, layer, group, (byte)1, (byte)1);

    solid = false;
    this.name = name;
  }

  protected final void buildSprites() {
    if (characters.length == 0) {
      characters = new Character[1];
    }

    characters[0] = new CurrencyIcon(scene, column, row);

    ((CurrencyIcon)characters[0]).icon.setText(name);
  }

  public final void update(long elapsed) {
    if (((CurrencyIcon)characters[0]).elapsed > 1000) {
      remove();
    }
  }

  public final void remove() {
    prepareChange();
    map.removeActor(this);
  }

  //
  // Saving and loading
  //
  public final void save(DataOutputStream out) throws IOException {
    super.save(out);

    out.writeUTF(name);
  }

  public final void load(DataInputStream in, byte revision) throws IOException {
    super.load(in, revision);

    name = in.readUTF();
  }
}
