/*
 * A bordered, wrapped text row used in lists. A tap in its bounds, or the left soft or select key,
 * marks it pressed, and onUpdate sends the event once more than 150 ms of hold has passed. Width
 * stays 0 until setWidth, which also rewraps the text inside both borders. highlight adds an icon
 * at the right edge, and paintOverlay outlines the bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PriceLabel extends Widget {
   private WrappedText label = null;
   private int itemId = -1;
   private int event = 0;
   private boolean pressed = false;
   private long holdTime = 0L;
   private int labelAlign = 1;
   private boolean highlighted = false;
   /**
    * Measured on the first highlight call and shared by every label, since every highlighted label
    * draws the same GUI frame 50.
    */
   private static int cachedIconWidth = 0;

   public PriceLabel(WrappedText label, int labelAlign, int itemId, WrappedText softKeyLabel, int event) {
      super(softKeyLabel);
      this.label = label;
      this.itemId = itemId;
      this.event = event;
      this.labelAlign = labelAlign;
      // Height is the larger of the wrapped text height and both borders; text 12 high with a
      // 4-pixel border gives max(12, 8) = 12.
      super.bounds.height = Math.max(label.getLinesHeight(0, 0), FrameDrawer.getBorderWidth() << 1);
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

   public final void setWidth(int width) {
      super.bounds.width = width;
      this.label.layout(width - (FrameDrawer.getBorderWidth() << 1));
   }

   public final void onUpdate(Listener listener, long delta) {
      if(this.pressed) {
         this.holdTime += delta;
         // The test is strictly greater than 150, so exactly 150 ms of hold does not fire yet.
         if(this.holdTime > 150L) {
            this.pressed = false;
            this.holdTime = 0L;
            listener.onEvent(this, this.event);
         }
      }

   }

   public final void onPress(Listener listener, int offsetX, int offsetY) {
      if(super.hitTest(InputState.tap, offsetX, offsetY)) {
         if(!this.pressed) {
            this.pressed = true;
            super.dirty = true;
         }

         InputState.tap.reset();
      }

   }

   public final void onAction(Listener listener) {
      // Either the left soft key or select presses the label, and the key is cleared so no other
      // widget reacts to it.
      if(InputState.leftSoftHeld || InputState.selectHeld) {
         this.pressed = true;
         super.dirty = true;
         InputState.clearKey();
      }

   }

   final protected void paint(Graphics g, int offsetX, int offsetY) {
      int x = super.bounds.x + offsetX;
      int y = super.bounds.y + offsetY;
      // Text is centred vertically; a 20-pixel row with 12-pixel text gets (20 - 12) >> 1 = 4.
      int textOffsetY = (super.bounds.height - this.label.getHeight()) >> 1;
      FrameDrawer.paintBorder(g, x, y, super.bounds.width, super.bounds.height);
      this.label.draw(g, x + FrameDrawer.getBorderWidth(), y + textOffsetY, this.labelAlign);
      if(this.highlighted) {
         Cache.guiSprite.transform = 0;
         Cache.guiSprite.frame = 50;
         Cache.guiSprite.position.x = x + (super.bounds.width - cachedIconWidth);
         Cache.guiSprite.position.y = y + (super.bounds.height >> 1);
         Cache.guiSprite.paint(g);
      }

      if(this.pressed) {
         // The pressed frame is drawn one pixel outside the bounds on every side so it surrounds
         // the border.
         BorderDrawer.drawFrame(g, 0, super.bounds.x + offsetX - 1, super.bounds.y + offsetY - 1, super.bounds.width + 2, super.bounds.height + 2);
      }

   }

   final void paintOverlay(Graphics g, int offsetX, int offsetY) {
      BorderDrawer.drawFrame(g, 0, super.bounds.x + offsetX, super.bounds.y + offsetY, super.bounds.width, super.bounds.height);
   }
}
