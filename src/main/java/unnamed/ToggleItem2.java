package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ToggleItem2 extends Actor implements Toggleable
{
   private boolean on = false;

   public ToggleItem2(GameMap owner, byte startX, byte startZ)
   {
      super(BlockType.typeCodeI, owner, startX, startZ, (byte)1, (byte)1);
   }

   protected final void rebuildSprites()
   {
      if (super.characters.length == 0)
      {
         super.characters = new Character[1];
      }

      if (this.on)
      {
         super.characters[0] = new Character(super.map, super.col, super.row, Strings.names[super.sprite.data], 2, 4, 0, -12);
         super.characters[0].mode = 27;
      }
      else
      {
         super.characters[0] = new Character(super.map, super.col, super.row, Strings.names[super.sprite.data], 0, 4, 0, -12);
         super.characters[0].mode = 23;
      }

      super.characters[0].kind = Colors.itemKind;
      this.markDirty();
   }

   public final void toggle()
   {
      this.detach();
      this.on = !this.on;
      this.attach();
   }

   public final void onTick(long dt)
   {
   }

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
