/*
 * A 2 by 2 actor that switches between two sprite layouts with a boolean open flag. toggle flips
 * the flag between taking the actor off the board and putting it back. The flag is saved and
 * loaded after the base actor data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DoctorMachine extends Actor implements Toggleable {

  /**
   * Selects the sprite layout and is persisted by save and load.
   */
  private boolean open = false;

  public DoctorMachine(GameMap map, byte gridX, byte gridY) {
    super(EffectFactory.TYPE_DOCTOR_MACHINE, map, gridX, gridY, (byte) 2, (byte) 2);
  }

  protected final void buildSprites() {
    if (parts.length == 0) {
      parts = new Character[4];
    }
    // The two layouts fill slots 1 and 2 in opposite orders, (x, y+1) then (x+1, y) when open;
    // slot 3 is always the bottom-right tile (x+1, y+1).
    if (open) {
      parts[0] = new Character(id, x, y,
        "universal_doctor.bin", 2, 0, 0, -12 );
      parts[1] = new Character(id, x, (byte) (y + 1),
        "universal_doctor.bin", 2, 1, 0, -12 );
      parts[2] = new Character(id, (byte) (x + 1), y,
        "universal_doctor.bin", 2, 2, 0, -12 );
      parts[3] = new Character(id, (byte) (x + 1), (byte) (y + 1),
        "universal_doctor.bin", 2, 3, 0, -12 );
    } else {
      parts[0] = new Character(id, x, y,
        "universal_doctor.bin", 0, 0, 0, -12 );
      parts[1] = new Character(id, (byte) (x + 1), y,
        "universal_doctor.bin", 0, 1, 0, -12 );
      parts[2] = new Character(id, x, (byte) (y + 1),
        "universal_doctor.bin", 0, 2, 0, -12 );
      parts[3] = new Character(id, (byte) (x + 1), (byte) (y + 1),
        "universal_doctor.bin", 0, 3, 0, -12 );
    }
    // Only the bottom-right part gets the kind and mode 0, in both layouts and whether or not the
    // actor is broken.
    parts[3].kind = Colors.KIND_DOCTOR_MACHINE;
    parts[3].mode = 0;
    updateCellFlags();
  }

  public final void toggle() {
    // The flag changes only while the actor is off the board, so removal handles the parts of the
    // old state and placement those of the new one.
    removeFromBoard();
    open = !open;
    placeOnBoard();
  }

  public final void update(long delta) {  
  }
  
  public final void save(DataOutputStream stream) throws IOException {
    super.save(stream);
    // Written after the base data, so load must read it in this same order.
    stream.writeBoolean(open);
  }
  public final void load(DataInputStream stream, byte version) throws IOException {
    super.load(stream, version);
    open = stream.readBoolean();
  }

}
