/*
 * A short-lived 1x1 actor that shows a currency icon labelled with its text. It removes itself
 * from the board and the map once the icon's animTime passes 1000. The text is saved after the
 * base actor data with writeUTF and read back with readUTF.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NamedItem extends Actor {
  private String text = null;

  public NamedItem(GameMap map, byte x, byte y, String text) {
    super(EffectFactory.TYPE_NAMED_ITEM, map, x, y, (byte)1, (byte)1);

    placing = false;
    this.text = text;
  }

  protected final void buildSprites() {
    if (parts.length == 0) {
      parts = new Character[1];
    }

    parts[0] = new CurrencyIcon(id, x, y);

    ((CurrencyIcon)parts[0]).icon.setText(text);
  }

  public final void update(long elapsed) {
    if (((CurrencyIcon)parts[0]).animTime > 1000) {
      demolish();
    }
  }

  /**
   * Takes the actor off the board first, then drops it from the map's actor list.
   */
  public final void demolish() {
    removeFromBoard();
    map.removeActor(this);
  }

  //
  // Saving and loading
  //
  public final void save(DataOutputStream out) throws IOException {
    super.save(out);

    out.writeUTF(text);
  }

  public final void load(DataInputStream in, byte revision) throws IOException {
    super.load(in, revision);

    text = in.readUTF();
  }
}
