package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PriceLabel extends Widget {
   private WrappedText label = null;
   private int itemId = -1;
   private int callbackId = 0;
   private boolean pressed = false;
   private long holdTime = 0L;
   private int labelAlign = 1;
   private boolean highlighted = false;
   private static int cachedIconWidth = 0;

   public PriceLabel(WrappedText var1, int var2, int var3, WrappedText var4, int var5) {
      super(var4);
      this.label = var1;
      this.itemId = var3;
      this.callbackId = var5;
      this.labelAlign = var2;
      super.bounds.height = Math.max(var1.getLineOffset(0, 0), FrameDrawer.getBorderWidth() << 1);
      super.bounds.width = 0;
      super.enabled = true;
   }

   public final void highlight() {
      this.highlighted = true;
      if(cachedIconWidth == 0) {
         cachedIconWidth = Cache.guiSprite.getFrameBounds(50).width;
      }

   }

   public final String getLabel() {
      return this.label.toString();
   }

   public final int getItemId() {
      return this.itemId;
   }

   public final void setWidth(int var1) {
      super.bounds.width = var1;
      this.label.layout(var1 - (FrameDrawer.getBorderWidth() << 1));
   }

   public final void onUpdate(Listener var1, long var2) {
      if(this.pressed) {
         this.holdTime += var2;
         if(this.holdTime > 150L) {
            this.pressed = false;
            this.holdTime = 0L;
            var1.onEvent(this, this.callbackId);
         }
      }

   }

   public final void onPress(Listener var1, int var2, int var3) {
      if(super.hitTest(InputState.tap, var2, var3)) {
         if(!this.pressed) {
            this.pressed = true;
            PriceLabel var4 = this;
            super.dirty = true;
         }

         InputState.tap.reset();
      }

   }

   public final void onAction(Listener var1) {
      if(InputState.leftSoftHeld || InputState.selectHeld) {
         this.pressed = true;
         PriceLabel var2 = this;
         super.dirty = true;
         InputState.clearKey();
      }

   }

   final protected void paint(Graphics var1, int var2, int var3) {
      int var4 = super.bounds.x + var2;
      int var5 = super.bounds.y + var3;
      int var6 = (super.bounds.height - this.label.getHeight()) >> 1;
      FrameDrawer.paintBorder(var1, var4, var5, super.bounds.width, super.bounds.height);
      this.label.draw(var1, var4 + FrameDrawer.getBorderWidth(), var5 + var6, this.labelAlign);
      if(this.highlighted) {
         Cache.guiSprite.transform = 0;
         Cache.guiSprite.frame = 50;
         Cache.guiSprite.position.x = var4 + (super.bounds.width - cachedIconWidth);
         Cache.guiSprite.position.y = var5 + (super.bounds.height >> 1);
         Cache.guiSprite.paint(var1);
      }

      if(this.pressed) {
         BorderDrawer.drawFrame(var1, 0, super.bounds.x + var2 - 1, super.bounds.y + var3 - 1, super.bounds.width + 2, super.bounds.height + 2);
      }

   }

   final void paintOverlay(Graphics var1, int var2, int var3) {
      BorderDrawer.drawFrame(var1, 0, super.bounds.x + var2, super.bounds.y + var3, super.bounds.width, super.bounds.height);
   }
}
