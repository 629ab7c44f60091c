/*
 * Holds one drag gesture: an active flag plus start and target points.
 */
package unnamed;

public final class DragTracker
{
	public boolean active = false;
	
	public final Vector2 origin = new Vector2();
	
	public final Vector2 target = new Vector2();
	
	public final void reset()
	{
		active = false;
		origin.reset();
		target.reset();
	}
}
