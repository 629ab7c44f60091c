/*
 * An image button drawn from one sprite frame. A tap inside its bounds starts a hold, shown with a
 * frame, and once the hold reaches 150 ms the listener receives the button's event.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final public class HoldButton extends Widget2 {
   private Sprite sheet = null;
   private int frame = 0;
   private Listener listener = null;
   private int event = -1;
   public Rect bounds = null;
   private boolean holding = false;
   private long holdTime = 0L;

   public HoldButton(Sprite sheet, int frame, Listener listener, int event) {
      this.sheet = sheet;
      this.frame = frame;
      this.listener = listener;
      this.event = event;
      this.bounds = sheet.getFrameBounds(frame);
   }

   final public void setPosition(int x, int y) {
      this.bounds.x = x;
      this.bounds.y = y;
   }

   /**
    * After 150 ms or more of summed deltas the event fires and the hold ends; with 60 ms frames it
    * fires on the third frame, at 180. The hit tap is reset so the same tap is not also handled
    * elsewhere, and new taps are ignored while holding.
    */
   final public void update(long delta) {
      if(this.holding) {
         this.holdTime += delta;
         if(this.holdTime >= 150L) {
            this.holding = false;
            this.holdTime = 0L;
            this.listener.onEvent(this, this.event);
         }
      } else if(Settings.pointerInput && InputState.tap.active && ItemEffect.contains(InputState.tap.origin, this.bounds)) {
         if(!this.holding) {
            this.holding = true;
            super.markDirty();
         }

         InputState.tap.reset();
      }

   }

   final public void render(Graphics g) {
      this.sheet.frame = this.frame;
      this.sheet.transform = 0;
      this.sheet.position.x = this.bounds.x;
      this.sheet.position.y = this.bounds.y;
      this.sheet.paint(g);
      if(this.holding) {
         BorderDrawer.drawFrame(g, 1, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
      }

   }
}
