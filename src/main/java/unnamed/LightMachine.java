package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LightMachine extends Actor implements Stageable {

  private int level = 0;

  public LightMachine(GameMap map, byte gridX, byte gridY) {
    super(EffectFactory.typeCodeUpperG, map, gridX, gridY, (byte) 3, (byte) 3);
    blocking = true;
  }

  protected final void buildParts() {
    if (cells.length == 0) {
      cells = new Character[9];
    }
    
    // Surrounding tiles (first row and the left tile of the middle row)
    if (map.type == 2) {
      cells[0] = new Character(world, gridX, gridY,
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      cells[1] = new Character(world, (byte) (gridX + 1), gridY,
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      cells[2] = new Character(world, (byte) (gridX + 2), gridY,
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      cells[3] = new Character(world, gridX, (byte) (gridY + 1),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    } else {
      cells[0] = new Character(world, gridX, gridY,
        Strings.mapFiles[map.type], 0, 1, 0, -12 );
      cells[1] = new Character(world, (byte) (gridX + 1), gridY,
        Strings.mapFiles[map.type], 0, 1, 0, -12 );
      cells[2] = new Character(world, (byte) (gridX + 2), gridY,
        Strings.mapFiles[map.type], 0, 1, 0, -12 );
      cells[3] = new Character(world, gridX, (byte) (gridY + 1),
        Strings.mapFiles[map.type], 0, 1, 0, -12 );
    }    
    // The machine
    if (level == 0) {
      cells[4] = new Character(world, (byte) (gridX + 1), (byte) (gridY + 1),
        "universal_light_machine.bin", 0, 0, 0, -12 );
    } else if (level == 1) {
      cells[4] = new Character(world, (byte) (gridX + 1), (byte) (gridY + 1),
        "universal_light_machine.bin", 0, 1, 0, -12 );
    } else {
      cells[4] = new Character(world, (byte) (gridX + 1), (byte) (gridY + 1),
        "universal_light_machine.bin", 0, 2, 0, -12 );
    }
    // Remaining surrounding tiles
    if (map.type == 2) {
      cells[5] = new Character(world, (byte) (gridX + 2), (byte) (gridY + 1),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      cells[6] = new Character(world, gridX, (byte) (gridY + 2),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      cells[7] = new Character(world, (byte) (gridX + 1), (byte) (gridY + 2),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      cells[8] = new Character(world, (byte) (gridX + 2), (byte) (gridY + 2),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    } else {
      cells[5] = new Character(world, (byte) (gridX + 2), (byte) (gridY + 1),
        Strings.mapFiles[map.type], 0, 1, 0, -12 );
      cells[6] = new Character(world, gridX, (byte) (gridY + 2),
        Strings.mapFiles[map.type], 0, 1, 0, -12 );
      cells[7] = new Character(world, (byte) (gridX + 1), (byte) (gridY + 2),
        Strings.mapFiles[map.type], 0, 1, 0, -12 );
      cells[8] = new Character(world, (byte) (gridX + 2), (byte) (gridY + 2),
        Strings.mapFiles[map.type], 0, 1, 0, -12 );
    }
    if (!shaded) {
      byte shade;
      if (level == 0) {
        shade = Colors.LIGHT_MACHINE_KIND_0;
      } else if (level == 1) {
        shade = Colors.LIGHT_MACHINE_KIND_1;
      } else {
        shade = Colors.LIGHT_MACHINE_KIND_2;
      }
      cells[0].kind = shade;
      cells[1].kind = shade;
      cells[2].kind = shade;
      cells[3].kind = shade;
      cells[5].kind = shade;
      cells[6].kind = shade;
      cells[7].kind = shade;
      cells[8].kind = shade;
    }
    refreshParts();
  }

  public final void tick(long delta) {  
  }
  
  public final int getStage() {
    return level;
  }
  public final boolean hasNextStage() {
    if (level < Levels.timeLimits.length-1) {
      return true;
    }
    return false;
  }
  public final Sprite getStartDialog() {
    Sprite dialog = new Sprite("universal_light_machine.bin");
    if (level == 0) {
      dialog.frame = 73;
    } else {
      dialog.frame = 75;
    }
    return dialog;
  }
  public final Sprite getEndDialog() {
    Sprite dialog = new Sprite("universal_light_machine.bin");
    if (level == 0) {
      dialog.frame = 74;
    } else if (level == 1) {
      dialog.frame = 73;
    } else {
      dialog.frame = 75;
    }
    return dialog;
  }
  public final int getTimeLimit() {
    return Levels.timeLimits[map.type][level+1];
  }
  public final int getGoal() {
    return Levels.goals[map.type][level+1];
  }
  public final void advance() {
    unregister();
    level++;
    register();
  }
  
  public final void writeState(DataOutputStream stream) throws IOException {
    super.writeState(stream);
    stream.writeInt(level);
  }
  public final void readState(DataInputStream stream, byte version) throws IOException {
    super.readState(stream, version);
    level = stream.readInt();
  }

}
