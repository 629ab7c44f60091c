package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TimedButton extends Widget {
   private static Rect template;
   public TimedButton(WrappedText content, WrappedText text, int event) {
      super(text);
      this.content = content;
      this.event = event;
      if (template == null) template = Cache.guiSprite.getFrameBounds(30);
      bounds.height = template.height;
      bounds.width = (content.getLineWidth(0) + (template.width << 1));
      enabled = true;
   }

   public final void setWidth(int type) {

   }

   public final void onUpdate(Listener listener, long time) {
      if (pressed == true) {
         holdTime += time;
         if (holdTime > 150) {
            pressed = false;
            listener.onEvent(this, event);
         }
      }
   }

   public final void onPress(Listener listener, int px, int py) {
      if (hitTest(InputState.tap, px, py) == true) {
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
         pressed = true;
         holdTime = 0;
         dirty = true;
         InputState.resetKeys();
      }
   }

   protected final void paint(Graphics graphics, int x, int y) {
      x += bounds.x;
      y += bounds.y;
      Sprite raw = Cache.guiSprite;
      if (pressed == true) raw.frame = 31;
      else raw.frame = 29;
      raw.transform = 0;
      raw.position.x = x;
      raw.position.y = y;
      raw.paint(graphics);
      int count = ((bounds.width - (template.width << 1)) / template.width) + 1;
      if (pressed == true) raw.frame = 32;
      else raw.frame = 30;
      raw.position.x += template.width;
      for (int i = 0; i < count - 1; ++i) {
         raw.paint(graphics);
         raw.position.x += template.width;
      }
      raw.position.x = x + bounds.width - template.width - template.width;
      raw.paint(graphics);
      if (pressed == true) raw.frame = 31;
      else raw.frame = 29;
      raw.transform = 2;
      raw.position.x = x + bounds.width;
      raw.paint(graphics);
      content.drawLines(graphics, x + template.width, y + ((bounds.height - content.getLinesHeight(0, 0)) >> 1), 0, 0, 1);
   }

   final void paintOverlay(Graphics graphics, int x, int y) { // Draws a frame around the button's bounds
      BorderDrawer.drawFrame(graphics, 0, x + bounds.x, y + bounds.y, bounds.width, bounds.height);
   }

   private WrappedText content = null;
   private int event = 0;
   private boolean pressed = false;
   private long holdTime = 0;

}
