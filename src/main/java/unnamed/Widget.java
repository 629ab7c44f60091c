package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget
{
	// placement in an ItemListView: 1 left, 2 right, 4 centred, 8 gap above, 16 gap below
	public int layoutFlags = 4;
	
	boolean dirty = false;
	public Rect bounds = new Rect();
	public boolean enabled = false;
	// up and down move inside the widget (moveUp, moveDown) while canMoveUp, canMoveDown say so
	public boolean navigatesInside = false;
	// set by the ItemListView while the widget lies in its view
	public boolean visible = false;
	public WrappedText softKeyLabel = null;
	
	public Widget (WrappedText softKeyLabel)
	{
		this.softKeyLabel = softKeyLabel;
	}
	
	public abstract void setWidth (int mode);
	public void moveUp() {}
	public void moveDown() {}
	
	public int getY()
	{
		return bounds.y;
	}
	
	public int getBottom()
	{
		return bounds.y + bounds.height;
	}
	
	public boolean canMoveUp()
	{
		return false;
	}
	
	public boolean canMoveDown()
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
