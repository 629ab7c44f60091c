package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Slider extends Widget
{
    private WrappedText source = null;
    private int index = 0;

    public Slider(final WrappedText text,final int idx)
    {
        super(null);
        this.source = text;
        this.index = idx;
    }

    public final void setLabel(final String label) {this.source.setText(label);}

    public final void setWidth(final int mode)
    {
        this.source.layout(mode);
        this.bounds.width = this.source.getWidth();
        this.bounds.height = this.source.getHeight();
    }

    public final void paint(final Graphics ctx,final int ox, final int oy)
    {
        this.source.draw(ctx,bounds.x + ox,bounds.y + oy, index);
    }
}
