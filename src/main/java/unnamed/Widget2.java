/*
 * Base class for dirty-tracked widgets: markDirty flags that a repaint is needed, and paint calls
 * the subclass render and then clears the flag.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget2 {
    protected boolean dirty;

    public final void markDirty() {
        this.dirty = true;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public void paint(Graphics graphics) {
        this.render(graphics);
        this.dirty = false;
    }

    protected abstract void render(Graphics graphics);
}
