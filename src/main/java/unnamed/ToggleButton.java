/*
 * A checkbox widget: a bordered label with a check sprite at the right edge. Its checked state
 * flips on the select or left soft key, or on a tap inside its bounds. Each flip is reported to
 * the listener with the event code given to the constructor, and the widget is marked dirty.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToggleButton extends Widget 
{

    private WrappedText label = null;

    public  boolean    checked     = false;

    private int      event        = -1;

    public ToggleButton(WrappedText label, boolean checked, WrappedText softKeyLabel,
            int event) {
        super(softKeyLabel);
        this.label = label;
        this.checked = checked;
        this.event = event;
        // The height is twice the border width, and the width is set later through setWidth.
        bounds.height = FrameDrawer.getBorderWidth() << 1;
        enabled = true;
    }

    /**
     * Changes the state without notifying any listener.
     */
    public final void setSelected(boolean selected) {
        checked = selected;
        dirty = true;
    }

    public final void setWidth(int width) {
        bounds.width = width;
    }

    public final void onAction(Listener listener) {
        if (InputState.leftSoftHeld || InputState.selectHeld) {
            checked = !checked;
            listener.onEvent(this, event);
            dirty = true;
            // The held keys are cleared, so the same press does not flip the state again on the
            // next call.
            InputState.resetKeys();
        }
    }

    public final void onPress(Listener listener, int xRel, int yRel) {
        if (hitTest(InputState.tap, xRel, yRel)) {
            checked = !checked;
            listener.onEvent(this, event);
            dirty = true;
            InputState.tap.reset();
        }
    }

    protected final void paint(Graphics graphics, int xRel, int yRel) {
        int x = bounds.x + xRel;
        int y = bounds.y + yRel;
        FrameDrawer.paintBorder(graphics, x, y, bounds.width, bounds.height);
        // Subtraction binds before the shift, so the label starts (height - text height)/2 below
        // the top and is centred vertically.
        label.drawLines(graphics, x + FrameDrawer.getBorderWidth(),
        		y + ((bounds.height - label.getLinesHeight(0, 0) >> 1)),
        		0, 0, 1);
        // The GUI sprite is shared through Cache, so its transform is reset. Frame 41 shows the
        // checked state and frame 40 the unchecked state, drawn two border widths in from the
        // right edge.
        Cache.guiSprite.transform = 0;
        if (checked) {
        	Cache.guiSprite.frame = 41;
        } else {
        	Cache.guiSprite.frame = 40;
        }
        Cache.guiSprite.position.x = x + bounds.width
                - (FrameDrawer.getBorderWidth() << 1);
        Cache.guiSprite.position.y = y + (bounds.height >> 1);
        Cache.guiSprite.paint(graphics);
    }

    final void paintOverlay(Graphics graphics, int xRel, int yRel) {
        BorderDrawer.drawFrame(graphics, 0, bounds.x + xRel, bounds.y + yRel,
                bounds.width, bounds.height);
    }
}
