package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToggleButton extends Widget 
{

    private WrappedText icon = null;

    public  boolean    selected2     = false;

    private int      index        = -1;

    public ToggleButton(WrappedText icon, boolean selected, WrappedText parent,
            int index) {
        super(parent);
        this.icon = icon;
        this.selected2 = selected;
        this.index = index;
        bounds.height = FrameDrawer.getBorderWidth() << 1;
        enabled = true;
    }

    public final void setSelected(boolean selected) {
        selected2 = selected;
        dirty = true;
    }

    public final void setWidth(int width) {
        bounds.width = width;
    }

    public final void onAction(Listener listener) {
        if (InputState.leftSoftHeld || InputState.selectHeld) {
            selected2 = !selected2;
            listener.onEvent(this, index);
            dirty = true;
            InputState.resetKeys();
        }
    }

    public final void onPress(Listener listener, int xRel, int yRel) {
        if (hitTest(InputState.tap, xRel, yRel)) {
            selected2 = !selected2;
            listener.onEvent(this, index);
            dirty = true;
            InputState.tap.reset();
        }
    }

    protected final void paint(Graphics graphics, int xRel, int yRel) {
        int xSnap = bounds.x + xRel;
        int ySnap = bounds.y + yRel;
        FrameDrawer.paintBorder(graphics, xSnap, ySnap, bounds.width, bounds.height);
        icon.drawLines(graphics, xSnap + FrameDrawer.getBorderWidth(),
        		ySnap + ((bounds.height - icon.getLineOffset(0, 0) >> 1)),
        		0, 0, 1);
        Cache.guiSprite.transform = 0;
        if (selected2) {
        	Cache.guiSprite.frame = 41;
        } else {
        	Cache.guiSprite.frame = 40;
        }
        Cache.guiSprite.position.x = xSnap + bounds.width
                - (FrameDrawer.getBorderWidth() << 1);
        Cache.guiSprite.position.y = ySnap + (bounds.height >> 1);
        Cache.guiSprite.paint(graphics);
    }

    final void paintOverlay(Graphics graphics, int xRel, int yRel) {
        BorderDrawer.drawFrame(graphics, 0, bounds.x + xRel, bounds.y + yRel,
                bounds.width, bounds.height);
    }
}
