/*
 * Mutable rectangle of four public ints; the copy constructor copies the values, so later changes
 * to either rectangle leave the other as it was.
 */
package unnamed;

public final class Rect
{
	public int x = 0, y = 0, width = 0, height = 0;
	
	public Rect()
	{}
	
	public Rect(final int x_, final int y_, final int width_, final int height_)
	{
		x = x_; y = y_; width = width_; height = height_;
	}
	
	public Rect(final Rect rect)
	{
		x = rect.x; y = rect.y; width = rect.width; height = rect.height;
	}
}
