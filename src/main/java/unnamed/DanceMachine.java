/*
 * A two-by-two board actor whose look depends on a flip flag and a stage counter. buildSprites
 * fills four parts from one sprite sheet: the first two take stage-specific frames, the other two
 * take frame 0 and, unless broken, a stage kind. advance and toggle each take the machine off the
 * board, change their field, then put it back, so the board is rebuilt around the new state. The
 * upgrade queries read per-level tables at index stage + 1, and save and load handle stage then
 * flipped after the superclass data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A 2x2 dance machine actor with several stages. Its orientation can be switched with the toggle() method, and advance() moves it to the
 * next stage.
 */

public final class DanceMachine extends Actor implements Toggleable, Stageable {
   public DanceMachine(GameMap map, byte column, byte row) {
      super(EffectFactory.TYPE_DANCE_MACHINE, map, column, row, (byte) 2, (byte) 2);
      marked = true;
   }

   /**
    * Fills the receiver's array of characters with 4 characters laid out according to the machine's orientation and stage. Unless it is
    * broken, the two remaining parts get the service kind of the current stage.
    */

   protected final void buildSprites() {
      // An existing non-empty array is reused and overwritten; only an empty one is replaced with
      // four slots.
      if (parts.length == 0) parts = new Character[4];
      // Flipped, parts 0 and 1 stack down column x and the plain parts fill column x + 1;
      // unflipped, parts 0 and 1 run along row y and the plain parts fill row y + 1.
      if (flipped == true) {
         if (stage == 0) {
            // Stage 0 uses frames 2 and 1, stage 1 uses 4 and 3, and any higher stage uses 6 and
            // 5.
            parts[0] = new Character(id, x, y, "universal_dance_machine.bin", 2, 2, 0, -12);
            parts[1] = new Character(id, x, (byte) (y + 1), "universal_dance_machine.bin", 2, 1, 0, -12);
         }
         else if (stage == 1) {
            parts[0] = new Character(id, x, y, "universal_dance_machine.bin", 2, 4, 0, -12);
            parts[1] = new Character(id, x, (byte) (y + 1), "universal_dance_machine.bin", 2, 3, 0, -12);
         } else {
            parts[0] = new Character(id, x, y, "universal_dance_machine.bin", 2, 6, 0, -12);
            parts[1] = new Character(id, x, (byte) (y + 1), "universal_dance_machine.bin", 2, 5, 0, -12);
         }
         parts[2] = new Character(id, (byte) (x + 1), y, "universal_dance_machine.bin", 2, 0, 0, -12);
         parts[3] = new Character(id, (byte) (x + 1), (byte) (y + 1), "universal_dance_machine.bin", 2, 0, 0, -12);
      } else {
         if (stage == 0) {
            parts[0] = new Character(id, x, y, "universal_dance_machine.bin", 0, 2, 0, -12);
            parts[1] = new Character(id, (byte) (x + 1), y, "universal_dance_machine.bin", 0, 1, 0, -12);
         }
         else if (stage == 1) {
            parts[0] = new Character(id, x, y, "universal_dance_machine.bin", 0, 4, 0, -12);
            parts[1] = new Character(id, (byte) (x + 1), y, "universal_dance_machine.bin", 0, 3, 0, -12);
         } else {
            parts[0] = new Character(id, x, y, "universal_dance_machine.bin", 0, 6, 0, -12);
            parts[1] = new Character(id, (byte) (x + 1), y, "universal_dance_machine.bin", 0, 5, 0, -12);
         }
         parts[2] = new Character(id, x, (byte) (y + 1), "universal_dance_machine.bin", 0, 0, 0, -12);
         parts[3] = new Character(id, (byte) (x + 1), (byte) (y + 1), "universal_dance_machine.bin", 0, 0, 0, -12);
      }
      // When broken, parts 2 and 3 keep whatever kind and mode their constructor gave them.
      byte kind = 0;
      if (broken == false) {
         if (stage == 0) kind = Colors.KIND_DANCE_MACHINE_0;
         else if (stage == 1) kind = Colors.KIND_DANCE_MACHINE_1;
         else kind = Colors.KIND_DANCE_MACHINE_2;
         parts[2].kind = kind;
         parts[2].mode = 0;
         parts[3].kind = kind;
         parts[3].mode = 0;
      }
      updateCellFlags();
   }

   /* The update() method is not used for the dance machine */

   public final void update(long time) {

   }

   public final int getStage() {
      return stage;
   }

   public final boolean hasNextStage() {
      // The price row holds one entry per stage, so a row of length 3 gives true for stages 0 and
      // 1 and false at stage 2.
      if (stage < Levels.danceMachinePrice[map.level].length - 1) return true;
      else return false;
   }

   public final Sprite getNextStagePicture() {
      Sprite sprite = new Sprite("universal_dance_machine.bin");
      // For stages 0 and 1 these frames match what getStagePicture returns one stage later.
      if (stage == 0) sprite.frame = 26;
      else sprite.frame = 27;
      return sprite;
   }

   public final Sprite getStagePicture() {
      Sprite sprite = new Sprite("universal_dance_machine.bin");
      if (stage == 0) sprite.frame = 28;
      else if (stage == 1) sprite.frame = 26;
      else sprite.frame = 27;
      return sprite;
   }

   public final int getUpgradePrice() {
      // Call only while hasNextStage is true; at the last stage, stage + 1 is past the end of the
      // row and the lookup throws.
      return Levels.danceMachinePrice[map.level][stage + 1];
   }

   public final int getUpgradeCurrency() {
      return Levels.danceMachineCurrency[map.level][stage + 1];
   }

   public final void advance() {
      // Removal uses the old stage and placement the new one, so what is taken off matches what
      // was put on.
      removeFromBoard();
      ++stage;
      placeOnBoard();
   }

   public final void toggle() {
      removeFromBoard();
      // Flipping changes which cells hold which parts, hence the remove and place around it.
      flipped = !flipped;
      placeOnBoard();
   }

   public final void save(DataOutputStream stream) throws IOException {
      super.save(stream);
      // load must read these in this same order; the version argument does not affect them.
      stream.writeInt(stage);
      stream.writeBoolean(flipped);
   }

   public final void load(DataInputStream stream, byte version) throws IOException {
      super.load(stream, version);
      stage = stream.readInt();
      flipped = stream.readBoolean();
   }

   // Specific data fields for the dance machine.

   private boolean flipped = false;
   private int stage = 0;

}
