/*
 * Board actor with a single on/off state that picks which sprite variant and mode it shows, and is
 * saved and loaded with the game.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToggleItem2 extends Actor implements Toggleable
{
   private boolean on = false;

   public ToggleItem2(GameMap map, byte x, byte y)
   {
      super(EffectFactory.TYPE_TOGGLE_ITEM_2, map, x, y, (byte)1, (byte)1);
   }

   /**
    * The part array is created only when empty. Both states use the same level-indexed sprite file
    * and differ only in the fifth Character argument (2 on, 0 off) and the mode (27 or 23).
    */
   protected final void buildSprites()
   {
      if (super.parts.length == 0)
      {
         super.parts = new Character[1];
      }

      if (this.on)
      {
         super.parts[0] = new Character(super.id, super.x, super.y, Strings.toggleItemSpriteFiles[super.map.level], 2, 4, 0, -12);
         super.parts[0].mode = 27;
      }
      else
      {
         super.parts[0] = new Character(super.id, super.x, super.y, Strings.toggleItemSpriteFiles[super.map.level], 0, 4, 0, -12);
         super.parts[0].mode = 23;
      }

      super.parts[0].kind = Colors.KIND_TOGGLE_ITEM;
      this.updateCellFlags();
   }

   /**
    * The actor is taken off the board before the flip and placed back after it.
    */
   public final void toggle()
   {
      this.removeFromBoard();
      this.on = !this.on;
      this.placeOnBoard();
   }

   public final void update(long dt)
   {
   }

   /**
    * The state is written after the base fields, and load reads it in the same order.
    */
   public final void save(DataOutputStream out) throws IOException
   {
      super.save(out);
      out.writeBoolean(this.on);
   }

   public final void load(DataInputStream in, byte version) throws IOException
   {
      super.load(in, version);
      this.on = in.readBoolean();
   }
}
