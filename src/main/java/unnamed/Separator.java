package unnamed;

import javax.microedition.lcdui.Graphics;

//a thin line between groups of items in an ItemListView; it takes no focus
public final class Separator extends Widget
{
	public Separator()
	{
		super(null);
	}
	
	public final void setWidth(int width)
	{
		bounds.width = width;
		bounds.height = 2;
	}
	
	protected final void paint(Graphics g, int offsetX, int offsetY)
	{
		g.setColor(0x1C0675);
		g.fillRect(bounds.x + offsetX, bounds.y + offsetY, bounds.width, bounds.height);
	}
}
