/*
 * A button widget that fires its event after a short delay rather than at once. A tap or a key
 * press sets it pressed, and onUpdate adds the elapsed time until the total passes 150, then
 * clears the press and calls the listener once. Its width is the first text line plus two end
 * tiles. paint draws a left cap, repeated middle tiles and a mirrored right cap, then centres the
 * text vertically.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TimedButton extends Widget {
   private static Rect tileBounds;
   public TimedButton(WrappedText content, WrappedText softKeyLabel, int event) {
      super(softKeyLabel);
      this.content = content;
      this.event = event;
      // Frame 30's bounds are cached once and shared by every instance.
      if (tileBounds == null) tileBounds = Cache.guiSprite.getFrameBounds(30);
      bounds.height = tileBounds.height;
      // setWidth ignores requests, so this width is final.
      bounds.width = (content.getLineWidth(0) + (tileBounds.width << 1));
      enabled = true;
   }

   public final void setWidth(int width) {

   }

   public final void onUpdate(Listener listener, long time) {
      if (pressed == true) {
         holdTime += time;
         // With updates of 50, the total goes 50, 100, 150 and 200, and only the fourth update
         // fires.
         if (holdTime > 150) {
            pressed = false;
            listener.onEvent(this, event);
         }
      }
   }

   public final void onPress(Listener listener, int px, int py) {
      if (hitTest(InputState.tap, px, py) == true) {
         // A repeat tap while pressed does not restart the timer, but it is still consumed.
         if (pressed == false) {
            pressed = true;
            holdTime = 0;
            dirty = true;
         }
         InputState.tap.reset();
      }
   }

   public final void onAction(Listener listener) {
      if (InputState.leftSoftHeld == true || InputState.selectHeld == true) {
         // Unlike a tap, a key press restarts the timer even if already pressed.
         pressed = true;
         holdTime = 0;
         dirty = true;
         InputState.resetKeys();
      }
   }

   protected final void paint(Graphics graphics, int x, int y) {
      x += bounds.x;
      y += bounds.y;
      Sprite gui = Cache.guiSprite;
      if (pressed == true) gui.frame = 31;
      else gui.frame = 29;
      gui.transform = 0;
      gui.position.x = x;
      gui.position.y = y;
      gui.paint(graphics);
      // With width 100 and tile width 10, count is 9, so the loop draws 8 middle tiles from x + 10
      // to x + 80.
      int count = ((bounds.width - (tileBounds.width << 1)) / tileBounds.width) + 1;
      if (pressed == true) gui.frame = 32;
      else gui.frame = 30;
      gui.position.x += tileBounds.width;
      for (int i = 0; i < count - 1; ++i) {
         gui.paint(graphics);
         gui.position.x += tileBounds.width;
      }
      // The last middle tile is aligned to the right end, which covers any gap when the width is
      // not a multiple of the tile width.
      gui.position.x = x + bounds.width - tileBounds.width - tileBounds.width;
      gui.paint(graphics);
      if (pressed == true) gui.frame = 31;
      else gui.frame = 29;
      // Transform 2 draws the left-cap frame mirrored at the right edge.
      gui.transform = 2;
      gui.position.x = x + bounds.width;
      gui.paint(graphics);
      content.drawLines(graphics, x + tileBounds.width, y + ((bounds.height - content.getLinesHeight(0, 0)) >> 1), 0, 0, 1);
   }

   final void paintOverlay(Graphics graphics, int x, int y) { // Draws a frame around the button's bounds
      BorderDrawer.drawFrame(graphics, 0, x + bounds.x, y + bounds.y, bounds.width, bounds.height);
   }

   private WrappedText content = null;
   private int event = 0;
   private boolean pressed = false;
   private long holdTime = 0;

}
