/*
 * Shows one fixed frame of a lazily loaded Sprite as a widget, using that frame's measured bounds
 * for height and horizontal placement.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteComponent extends Widget
{
	private Sprite sprite = null;

	private Rect frameBounds = null;

	public SpriteComponent(String name, int frame)
	{
		super(null);
		sprite = new Sprite(name);
		sprite.frame = frame;

		frameBounds = sprite.getFrameBounds(sprite.frame);
	}

	public final void setWidth(int width)
	{
		bounds.width = width;
		bounds.height = frameBounds.height;
	}

	public final void paint(Graphics graphics, int x, int y)
	{
		// Example: with widget width 100 and frame width 40, the pivot sits 30 right of the
		// widget's left edge.
		sprite.position.x = bounds.x + x + (bounds.width >> 1) - (frameBounds.width >> 1);
		sprite.position.y = bounds.y + y;
		sprite.paint(graphics);
	}
}
