/*
 * Shows a wrapped text label as a widget: setWidth lays the text out and copies its size into the
 * bounds, and paint draws it at the bounds position plus the given offset, using the stored
 * alignment.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Slider extends Widget
{
    private WrappedText text = null;
    private int alignment = 0;

    public Slider(final WrappedText text,final int alignment)
    {
        super(null);
        this.text = text;
        this.alignment = alignment;
    }

    public final void setLabel(final String label) {this.text.setText(label);}

    /**
     * Layout runs first so that getWidth and getHeight report the wrapped text's size, which then
     * becomes the widget's bounds.
     */
    public final void setWidth(final int width)
    {
        this.text.layout(width);
        this.bounds.width = this.text.getWidth();
        this.bounds.height = this.text.getHeight();
    }

    public final void paint(final Graphics g,final int offsetX, final int offsetY)
    {
        this.text.draw(g,bounds.x + offsetX,bounds.y + offsetY, alignment);
    }
}
