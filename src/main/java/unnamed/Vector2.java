/*
 * Mutable integer 2D point or offset with copying, in-place addition, reset, squared length and an
 * "(x, y)" text form.
 */
package unnamed;

public final class Vector2
{
	public int x = 0, y = 0;
	
	public Vector2()
	{}
	
	public Vector2(final int x_, final int y_)
	{
		x = x_; y = y_;
	}

	public Vector2(final Vector2 vec)
	{
		x = vec.x; y = vec.y;
	}
	
	public final void set(final Vector2 vec)
	{
		x = vec.x; y = vec.y;
	}
	
	public final void add(Vector2 vec)
	{
		x += vec.x;
		y += vec.y;
	}
	
	public final long lengthSquared()
	{
		return x * x + y * y;
	}
	
	public final void reset()
	{
		x = 0; y = 0;
	}
	
	public final String toString()
	{
		return "(" + x + ", " + y + ")";
	}
}
