/*
 * Shows a WrappedText in a bordered box sized for a fixed number of visible rows, scrolled by keys
 * or touch drags. setWidth must run before painting or scrolling: it lays out the text, sets the
 * box height and total row count, and enables the widget only when the text overflows. moveUp,
 * moveDown and onPress change topRow, then call updateBottom so the painted range topRow to
 * bottomRow stays inside the text; paint draws the border, that range and, on overflow, a scroll
 * bar.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Bordered, vertically scrollable block of wrapped text.
 */
public final class ScrollableText 
               extends Widget 
{	
	private static Rect boxCorner = null; 
	
	private WrappedText text = null;
	private int visibleRows = 0;
	private int alignment = 0;
	private int totalRows = 0;
	private int topRow = 0;
	private int bottomRow = 0;
	/**
	 * Set by the first down press in moveDown; while false, a down press only arms scrolling.
	 */
	private boolean scrollingDown = false;
	private int dragOffset = 0;
	
	public ScrollableText(WrappedText text, int visibleRows, int alignment)
	{
		super(null);
		this.text = text;
		this.visibleRows = visibleRows;
		this.alignment = alignment;
		
		if (boxCorner == null)
		{
			boxCorner = Cache.guiSprite.getFrameBounds(25);
		}		
	}
	
	public final void setWidth(int width)
	{
		// Layout all within the given width.
		this.bounds.width = width;
		final int margin = boxCorner.width; 
		this.text.layout(this.bounds.width-margin);
		this.bounds.height = this.text.getLinesHeight(0, this.visibleRows-1)+margin;
		this.totalRows = this.text.lines.length;
		
		// Make room for the scroll bar when not all lines fit.
		if (this.totalRows > this.visibleRows)
		{
			this.enabled = true;
			this.navigatesInside = true;
			// The narrower layout leaves room for half a margin and the scroll bar, and can add
			// lines, so the row count is taken again.
			this.text.layout(this.bounds.width-margin-(margin>>1)-ScrollBarPainter.getBarWidth());
			this.totalRows = this.text.lines.length;
		}
		else
		{
			this.enabled = false;
			this.navigatesInside = false;
		}

		this.updateBottom();
	}
	
	private final void updateBottom()
	{
		// Last visible line, clipped against total lines.
		this.bottomRow = this.topRow + (this.visibleRows-1);
		if (this.bottomRow > (this.totalRows-1))
		{
			this.bottomRow = (this.totalRows-1);
		}
	}
	
	public final void moveUp()
	{
		// From a negative topRow the view jumps to the last full page, or to 0 when all rows fit;
		// at the top it only clears scrollingDown.
		if (this.topRow < 0)
		{
			if (this.totalRows > this.visibleRows)
			{
				this.topRow = this.totalRows-this.visibleRows;
			}
			else
			{
				this.topRow = 0;
			}
			this.scrollingDown = true;
			this.updateBottom();
			this.dirty = true;
		}
		else if (this.topRow > 0)
		{
			--this.topRow;
			this.updateBottom();
			this.dirty = true;
		}
		else
		{
			this.scrollingDown = false;
		}
	}
	
	public final void moveDown()
	{
		if (this.topRow < 0)
		{
			this.topRow = 0;
			this.updateBottom();
			this.dirty = true;
		}
		else if (this.scrollingDown)
		{
			if (this.topRow+this.visibleRows < this.totalRows)
			{
				++this.topRow;
				this.updateBottom();
				this.dirty = true;
			}
			else
			{
				this.scrollingDown = false;
			}
		}
		else
		{
			this.scrollingDown = true;
		}
	}
	
	public final boolean canMoveUp()
	{
		if (this.topRow > 0)
		{
			return (true);
		}
		return (false);
	}

	public final boolean canMoveDown()
	{
		if (this.topRow < 0)
		{
			return (false);
		}
		if (this.topRow+this.visibleRows < this.totalRows)
		{
			return (true);
		}
		return (false);
	}
	
	public final void onPress(Listener root, int x, int y)
	{
		// Accumulate drags that hit this widget.
		if (this.hitTest(InputState.drag, x, y)) 
		{
			// Each hit subtracts the tracker's target y and resets the tracker.
			this.dragOffset -= InputState.drag.target.y;
			InputState.drag.reset();
		}
		if (this.hitTest(InputState.dragEnd, x, y)) 
		{
			this.dragOffset  -= InputState.dragEnd.target.y;
			InputState.dragEnd.reset();
		}
		
		final int lineH = this.text.getLinesHeight(0, 0); 
		if (this.dragOffset < 0)
		{
			this.dragOffset = 0;
		}
		int upperOffset = 0;
		if (this.totalRows > this.visibleRows)
		{
			// One row of slack past the last page: 12 rows, 5 visible and line height 10 give 80,
			// so newTop is 8, then clamped to 7 below.
			upperOffset = (this.totalRows-this.visibleRows+1) * lineH; 
		}
		if (this.dragOffset > upperOffset)
		{
			this.dragOffset = upperOffset;
		}
		// The line to start painting from.
		int newTop = (this.dragOffset/lineH);
		
		if (this.totalRows > this.visibleRows)
		{
			if (newTop+this.visibleRows >= this.totalRows)
			{
				newTop = this.totalRows-this.visibleRows;
			}
			
			if (newTop != this.topRow)
			{
				this.topRow = newTop;
				this.updateBottom();
				this.dirty = true;
			}
		}
	}
	

	public final void paint(Graphics g, int viewX, int viewY)
	{
		final int x = this.bounds.x+viewX;
		final int y = this.bounds.y+viewY;
		final int h = this.text.getHeight(); 
		final int margin = boxCorner.width;
		Sprite s = Cache.guiSprite;
			
		s.frame = 25;
		s.transform = 0;
		s.position.x = x;
		s.position.y = y;
		s.paint(g);
		
		s.frame = 26;
		s.position.y += this.bounds.height-1;
		s.paint(g);
		
		s.frame = 25;
		s.transform = 2;
		s.position.x = x+this.bounds.width-1;
		s.position.y = y;
		s.paint(g);
		
		s.frame = 26;
		s.position.y += this.bounds.height-1;
		s.paint(g);
		
		// Fill between the corners already painted.
		g.setColor(0x1C0675);
		g.fillRect(x+margin, y, this.bounds.width-(margin<<1), margin);
		g.fillRect(x, y+margin, this.bounds.width, this.bounds.height-(margin<<1));
		g.fillRect(x+margin, y+this.bounds.height-margin, this.bounds.width-(margin<<1), margin);
		
		// Paint the text itself, centered vertically.
		if (this.totalRows > this.visibleRows)
		{
			this.text.drawLines(g, x+(margin>>1), y+((this.bounds.height-this.text.getLinesHeight(0, this.visibleRows-1))>>1), topRow, bottomRow, this.alignment);
			// Scroll bar at the right border.
			ScrollBarPainter.drawScrollBar(g, x+this.bounds.width-(margin>>1)-ScrollBarPainter.getBarWidth(), y+(margin>>1), h, this.text.getLinesHeight(0, this.visibleRows-1), 100*this.topRow/(this.totalRows-this.visibleRows));
		}
		else
		{
			// When every row fits, the full text height is used to center it.
			this.text.drawLines(g, x+(margin>>1), y+((this.bounds.height-h)>>1), topRow, bottomRow, this.alignment);
		}
	}


	final void paintOverlay(Graphics g, int viewX, int viewY) 
	{
		// Frame drawn one pixel outside the bounds on each side.
		BorderDrawer.drawFrame(g, 0, this.bounds.x+viewX-1, this.bounds.y+viewY-1, this.bounds.width+2, this.bounds.height+2);		
	}
}
