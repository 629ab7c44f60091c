package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget
{
	public int cellSize = 4;
	
	boolean dirty = false;
	public Rect bounds = new Rect();
	public boolean enabled = false;
	public boolean selected = false;
	public boolean focused = false;
	public WrappedText host = null;
	
	public Widget (WrappedText host)
	{
		this.host = host;
	}
	
	public abstract void setMode (int mode);
	public void onEnter() {}
	public void onLeave() {}
	
	public int getY()
	{
		return bounds.y;
	}
	
	public int getBottom()
	{
		return bounds.y + bounds.height;
	}
	
	public boolean isBusy()
	{
		return false;
	}
	
	public boolean isLocked()
	{
		return false;
	}
	
	public void onPress (Listener target, int x, int y)
	{
		
	}
	
	public void onAction (Listener target)
	{
		
	}
	
	public void onUpdate (Listener target, long delta)
	{
		
	}
	
	protected final boolean hitTest (DragTracker pointer, int offsetX, int offsetY)
	{
		if (pointer.active == true)
		{
			if (pointer.origin.x - offsetX >= bounds.x && pointer.origin.x - offsetX <= bounds.x + bounds.width
				  && pointer.origin.y - offsetY >= bounds.y && pointer.origin.y - offsetY <= bounds.y + bounds.height)
			{
				return true;
			}
			
			else return false;
		}
		
		else return false;
	}
	
	final void render (Graphics g, int offsetX, int offsetY)
	{
		paint(g, offsetX, offsetY);
		dirty = false;
	}
	
	protected abstract void paint (Graphics g, int offsetX, int offsetY);
	void paintOverlay (Graphics g, int offsetX, int offsetY) {}
}
