package unnamed;

import javax.microedition.lcdui.Graphics;

final public class HoldButton extends Widget2 {
   private Sprite world = null;
   private int levelIndex = 0;
   private Listener listener = null;
   private int callbackId = -1;
   public Rect bounds = null;
   private boolean holding = false;
   private long holdTime = 0L;

   public HoldButton(Sprite var1, int var2, Listener var3, int var4) {
      this.world = var1;
      this.levelIndex = var2;
      this.listener = var3;
      this.callbackId = var4;
      this.bounds = var1.getFrameBounds(var2);
   }

   final public void setPosition(int var1, int var2) {
      this.bounds.x = var1;
      this.bounds.y = var2;
   }

   final public void update(long var1) {
      if(this.holding) {
         this.holdTime += var1;
         if(this.holdTime >= 150L) {
            this.holding = false;
            this.holdTime = 0L;
            this.listener.onEvent(this, this.callbackId);
         }
      } else if(Settings.pointerInput && InputState.tap.active && ItemEffect.contains(InputState.tap.origin, this.bounds)) {
         if(!this.holding) {
            this.holding = true;
            super.markDirty();
         }

         InputState.tap.reset();
      }

   }

   final public void render(Graphics var1) {
      this.world.frame = this.levelIndex;
      this.world.transform = 0;
      this.world.position.x = this.bounds.x;
      this.world.position.y = this.bounds.y;
      this.world.paint(var1);
      if(this.holding) {
         BorderDrawer.drawFrame(var1, 1, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
      }

   }
}
