package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteComponent extends Widget
{
	private Sprite sprite = null;

	private Rect bounds2 = null;

	public SpriteComponent(String name, int mode)
	{
		super(null);
		sprite = new Sprite(name);
		sprite.frame = mode;

		bounds2 = sprite.getFrameBounds(sprite.frame);
	}

	public final void setWidth(int mode)
	{
		bounds.width = mode;
		bounds.height = bounds2.height;
	}

	public final void paint(Graphics graphics, int x, int y)
	{
		sprite.position.x = bounds.x + x + (bounds.width >> 1) - (bounds2.width >> 1);
		sprite.position.y = bounds.y + y;
		sprite.paint(graphics);
	}
}
