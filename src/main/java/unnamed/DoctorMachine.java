package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DoctorMachine extends Actor implements Toggleable {

  private boolean open = false;

  public DoctorMachine(GameMap map, byte gridX, byte gridY) {
    super(EffectFactory.typeCodeUpperJ, map, gridX, gridY, (byte) 2, (byte) 2);
  }

  protected final void buildParts() {
    if (cells.length == 0) {
      cells = new Character[4];
    }
    if (open) {
      cells[0] = new Character(world, gridX, gridY,
        "universal_doctor.bin", 2, 0, 0, -12 );
      cells[1] = new Character(world, gridX, (byte) (gridY + 1),
        "universal_doctor.bin", 2, 1, 0, -12 );
      cells[2] = new Character(world, (byte) (gridX + 1), gridY,
        "universal_doctor.bin", 2, 2, 0, -12 );
      cells[3] = new Character(world, (byte) (gridX + 1), (byte) (gridY + 1),
        "universal_doctor.bin", 2, 3, 0, -12 );
    } else {
      cells[0] = new Character(world, gridX, gridY,
        "universal_doctor.bin", 0, 0, 0, -12 );
      cells[1] = new Character(world, (byte) (gridX + 1), gridY,
        "universal_doctor.bin", 0, 1, 0, -12 );
      cells[2] = new Character(world, gridX, (byte) (gridY + 1),
        "universal_doctor.bin", 0, 2, 0, -12 );
      cells[3] = new Character(world, (byte) (gridX + 1), (byte) (gridY + 1),
        "universal_doctor.bin", 0, 3, 0, -12 );
    }
    cells[3].kind = Colors.DOCTOR_KIND;
    cells[3].mode = 0;
    refreshParts();
  }

  public final void toggle() {
    unregister();
    open = !open;
    register();
  }

  public final void tick(long delta) {  
  }
  
  public final void writeState(DataOutputStream stream) throws IOException {
    super.writeState(stream);
    stream.writeBoolean(open);
  }
  public final void readState(DataInputStream stream, byte version) throws IOException {
    super.readState(stream, version);
    open = stream.readBoolean();
  }

}
