/*
 * A 3 by 3 actor with an upgrade stage that sets the frame of its centre part and the kind of its
 * eight outer parts. The outer parts use the cake sheet on map level 2 and the level's own file
 * from Strings.fixedLevelSpriteFiles otherwise. Through Stageable, callers read prices and
 * pictures for the next stage from Levels tables indexed by map level and stage, then call
 * advance. The stage is persisted after the base actor data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LightMachine extends Actor implements Stageable {

  /**
   * Stages 0 and 1 get their own frame and kind; any higher value is drawn and classified as stage
   * 2.
   */
  private int stage = 0;

  public LightMachine(GameMap map, byte gridX, byte gridY) {
    super(EffectFactory.TYPE_LIGHT_MACHINE, map, gridX, gridY, (byte) 3, (byte) 3);
    marked = true;
  }

  protected final void buildSprites() {
    if (parts.length == 0) {
      parts = new Character[9];
    }
    
    // Surrounding tiles (first row and the left tile of the middle row)
    if (map.level == 2) {
      parts[0] = new Character(id, x, y,
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      parts[1] = new Character(id, (byte) (x + 1), y,
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      parts[2] = new Character(id, (byte) (x + 2), y,
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      parts[3] = new Character(id, x, (byte) (y + 1),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    } else {
      parts[0] = new Character(id, x, y,
        Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12 );
      parts[1] = new Character(id, (byte) (x + 1), y,
        Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12 );
      parts[2] = new Character(id, (byte) (x + 2), y,
        Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12 );
      parts[3] = new Character(id, x, (byte) (y + 1),
        Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12 );
    }    
    // The machine
    if (stage == 0) {
      parts[4] = new Character(id, (byte) (x + 1), (byte) (y + 1),
        "universal_light_machine.bin", 0, 0, 0, -12 );
    } else if (stage == 1) {
      parts[4] = new Character(id, (byte) (x + 1), (byte) (y + 1),
        "universal_light_machine.bin", 0, 1, 0, -12 );
    } else {
      parts[4] = new Character(id, (byte) (x + 1), (byte) (y + 1),
        "universal_light_machine.bin", 0, 2, 0, -12 );
    }
    // Remaining surrounding tiles
    if (map.level == 2) {
      parts[5] = new Character(id, (byte) (x + 2), (byte) (y + 1),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      parts[6] = new Character(id, x, (byte) (y + 2),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      parts[7] = new Character(id, (byte) (x + 1), (byte) (y + 2),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
      parts[8] = new Character(id, (byte) (x + 2), (byte) (y + 2),
        "mulen_rouge_cake.bin", 0, 0, 0, -12 );
    } else {
      parts[5] = new Character(id, (byte) (x + 2), (byte) (y + 1),
        Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12 );
      parts[6] = new Character(id, x, (byte) (y + 2),
        Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12 );
      parts[7] = new Character(id, (byte) (x + 1), (byte) (y + 2),
        Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12 );
      parts[8] = new Character(id, (byte) (x + 2), (byte) (y + 2),
        Strings.fixedLevelSpriteFiles[map.level], 0, 1, 0, -12 );
    }
    // The kind is chosen once from the stage and applied to the eight outer parts; the centre part
    // never gets it.
    if (!broken) {
      byte kind;
      if (stage == 0) {
        kind = Colors.KIND_LIGHT_MACHINE_0;
      } else if (stage == 1) {
        kind = Colors.KIND_LIGHT_MACHINE_1;
      } else {
        kind = Colors.KIND_LIGHT_MACHINE_2;
      }
      parts[0].kind = kind;
      parts[1].kind = kind;
      parts[2].kind = kind;
      parts[3].kind = kind;
      parts[5].kind = kind;
      parts[6].kind = kind;
      parts[7].kind = kind;
      parts[8].kind = kind;
    }
    updateCellFlags();
  }

  public final void update(long delta) {  
  }
  
  public final int getStage() {
    return stage;
  }
  public final boolean hasNextStage() {
    // Stages run from 0 to the table length minus 1. For example, with three prices, stages 0 and
    // 1 return true and stage 2 returns false.
    if (stage < Levels.lightMachinePrice[map.level].length-1) {
      return true;
    }
    return false;
  }
  /**
   * Stage 0 shows frame 73, which is the current picture of stage 1; every later stage shows 75,
   * the stage 2 picture.
   */
  public final Sprite getNextStagePicture() {
    Sprite dialog = new Sprite("universal_light_machine.bin");
    if (stage == 0) {
      dialog.frame = 73;
    } else {
      dialog.frame = 75;
    }
    return dialog;
  }
  public final Sprite getStagePicture() {
    Sprite dialog = new Sprite("universal_light_machine.bin");
    if (stage == 0) {
      dialog.frame = 74;
    } else if (stage == 1) {
      dialog.frame = 73;
    } else {
      dialog.frame = 75;
    }
    return dialog;
  }
  /**
   * Reads index stage+1, so it is valid only while hasNextStage is true; at the last stage it
   * throws ArrayIndexOutOfBoundsException.
   */
  public final int getUpgradePrice() {
    return Levels.lightMachinePrice[map.level][stage+1];
  }
  public final int getUpgradeCurrency() {
    return Levels.lightMachineCurrency[map.level][stage+1];
  }
  /**
   * Does not check hasNextStage itself. The stage changes while the actor is off the board, so it
   * is placed back with the new stage's parts.
   */
  public final void advance() {
    removeFromBoard();
    stage++;
    placeOnBoard();
  }
  
  public final void save(DataOutputStream stream) throws IOException {
    super.save(stream);
    // Written as an int after the base data, matching the readInt order in load.
    stream.writeInt(stage);
  }
  public final void load(DataInputStream stream, byte version) throws IOException {
    super.load(stream, version);
    stage = stream.readInt();
  }

}
