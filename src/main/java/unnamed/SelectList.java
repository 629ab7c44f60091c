package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Vertical list with optional back and forth scrolling. 
 * 
 * Items do not scale horizontally, and this list does not do any horizontal
 * scrolling.
 */
public final class SelectList 
               extends Widget2
               implements Listener
{
	private static Rect rowTile = null; // cached statically for all listboxes
	
	private Listener listener = null;
	
	private WrappedText[] items = null;
	private int[] itemIds = null;
	private int itemCount = 0;
	private int visibleCount = 0;
	private int maxVisible = 0;
	// Offset to the element of the list to start painting from,
	// and also the cursor selected.
	private int scrollOffset = 0;
	private int selected = 0;
	
	private ActionBar actionBar = null;
	private WrappedText selectLabel = null;
	
	private HelpPanel overlay = null;
	
	// Widest item width, excluding margin; recomputed on each addItem().
	private int contentWidth = 0;
	
	private Rect frame = null;
	
	// Whether the short delay before reporting a chosen item is running.
	private boolean selecting = false;
	private long selectTimer = 0;
	
	// Accumulated drag distance for touch scrolling.
	private int dragOffset = 0;
	
	// Touch button at the bottom left (pointer mode); the right soft key in key mode.
	private HoldButton softButton = null;
	
	public SelectList(Listener listener)
	{
		this.frame = new Rect();
		this.listener = listener;
		this.items = new WrappedText[10];
		this.itemIds = new int[10];
		
		if (!Settings.pointerInput)
		{
			this.actionBar = new ActionBar(this);
			this.frame.height -= ActionBar.getBarHeight();
		}
		
		this.selectLabel = new WrappedText(Strings.selectLabel);

		if (rowTile == null)
		{
			rowTile = Cache.guiSprite.getFrameBounds(16);
		}
		
		this.maxVisible = (Settings.screenRect.height-rowTile.height) / rowTile.height; 
		// leave room for two more rows
		this.maxVisible -= 2;
	}
	
	/**
	 * Adds an item with the given text id and value.
	 * 
	 * @param item text id of the row
	 * @param value event reported when the row is chosen
	 */
	public final void addItem(int item, int value)
	{
		WrappedText text = new WrappedText(item);
		if (this.itemCount == this.items.length)
		{
			// Grow both arrays by 10.
			final int newSize = this.items.length + 10;
			WrappedText[] newItems = new WrappedText[newSize];
			int[] newIds = new int[newSize];
			if (newItems.length > this.items.length)
			{
				System.arraycopy(this.items, 0, newItems, 0, this.items.length);
				System.arraycopy(this.itemIds, 0, newIds, 0, this.itemIds.length);
			}
			else
			{
				System.arraycopy(this.items, 0, newItems, 0, newItems.length);
				System.arraycopy(this.itemIds, 0, newIds, 0, newIds.length);
			}
			this.items = newItems;
			this.itemIds = newIds;
		}
		
		this.items[this.itemCount] = text;
		this.items[this.itemCount].layout(Settings.screenRect.width);
		this.itemIds[this.itemCount] = value;
		++this.itemCount; 
		
		if ( (this.itemCount == 1) && !Settings.pointerInput)
		{
			this.actionBar.setLeftContent(this.selectLabel,value);
			this.actionBar.setCenterContent(new WrappedText(-1),value);
		}
		
		if (this.visibleCount < this.maxVisible) 
		{
			// never display more than this.
			this.visibleCount++;
		}

		this.contentWidth = 0;
		int i = 0;
		for (; i < this.itemCount; i++)
		{
			if (this.items[i].getLineWidth(0) > this.contentWidth)
			{ 
				this.contentWidth = this.items[i].getLineWidth(0);
			}
		}
		
		// Margin on both sides of the widest item.
		this.frame.width = this.contentWidth + (rowTile.width<<1);
		// Center the list horizontally.
		this.frame.x = (Settings.screenRect.width-this.frame.width)>>1;

		// Need to vertically compute list height to update y coordinates,
		this.frame.height = (rowTile.height*this.visibleCount);
		if (!Settings.pointerInput)
		{
			// default behavior, list itself is displayed at center.
			this.frame.y = (Settings.screenRect.height-ActionBar.getBarHeight()-this.frame.height)>>1;
		}
		else
		{
			if (this.softButton != null)
			{
				// leave room for the button below the list.
				this.frame.y = (Settings.screenRect.height-this.softButton.bounds.height-this.frame.height)>>1;
			}
			else
			{
				// Normal default behavior, center the list around.
				this.frame.y = (Settings.screenRect.height-this.frame.height)>>1;
			}
		}
		
		// Lay out every item to the common content width.
		i = 0;
		for (; i < this.itemCount; i++)
		{
			this.items[i].layout(this.contentWidth);
		}
	}
	
	/**
	 * @param label text id of the right soft key (key mode)
	 * @param frame ingame_gui frame of the touch button (pointer mode)
	 * @param event event fired when it is pressed
	 */
	public final void setSoftButton(int label, int frame, int event)
	{
		if (Settings.pointerInput)
		{
			this.softButton = new HoldButton(Cache.guiSprite, frame, this, event);
			this.softButton.setPosition(3, Settings.screenRect.height-this.softButton.bounds.height-3);

			
		}
		else
		{
			this.actionBar.setRightContent(new WrappedText(label), event);
		}
	}
	
	public final int getSelected(){
		return selected;
	}
	
	/**
	 * Tests for input and reports a chosen item to the listener.
	 * 
	 * @param delta Milliseconds passed.
	 */
	public final void update(long delta)
	{
		if (this.overlay != null)
		{
			this.overlay.update(delta);
			if ( (this.overlay != null) && this.overlay.isDirty())
				
			{
				this.markDirty();
			}
		}
		else if (this.selecting == true)
		{
			// Wait a moment, then report the chosen item.
			this.selectTimer += delta;
			if (this.selectTimer > 150)
			{
				this.selecting = false;
				this.listener.onEvent(this, this.itemIds[this.selected]);
			}
		}
		else
		{
			if (Settings.pointerInput) 
			{
				if (this.softButton != null)
				{
					this.softButton.update(delta);
					if (this.softButton.isDirty())
					{
						this.markDirty();
					}
				}
				
				// A press inside the list selects the row under it.
				if (InputState.tap.active)
				{
					if (ItemEffect.contains(InputState.tap.origin, this.frame))
					{
						// Determine line being pressed on.
						final int rowIndex = (InputState.tap.origin.y-this.frame.y)/rowTile.height; 
						if ( (rowIndex >= 0) && (rowIndex < this.visibleCount))
						{
							this.selected = this.scrollOffset+rowIndex;
							this.selecting = true;
							this.selectTimer = 0;
							this.markDirty();
						}
					}
				}
				// Drags starting inside the list scroll it.
				if (InputState.drag.active)
				{
					if (ItemEffect.contains(InputState.drag.origin, this.frame))
					{
						this.dragOffset -= InputState.drag.target.y;
					}
				}
				if (InputState.dragEnd.active)
				{
					if (ItemEffect.contains(InputState.dragEnd.origin, this.frame))
					{
						this.dragOffset -= InputState.dragEnd.target.y;
					}
				}
				
				if (this.dragOffset < 0)
				{
					this.dragOffset = 0;
				}
				int upperOffset = 0;
				if (this.itemCount > this.visibleCount)
				{
					upperOffset = (this.itemCount-this.visibleCount+1) * rowTile.height; 
				}
				if (this.dragOffset > upperOffset)
				{
					this.dragOffset = upperOffset;
				}
				// The amount of item to start painting from.
				int newScroll = (this.dragOffset/rowTile.height);
				
				if (this.itemCount > this.visibleCount)
				{
					if (newScroll+this.visibleCount >= this.itemCount)
					{
						newScroll = this.itemCount-this.visibleCount;
					}
					
					if (newScroll != this.scrollOffset)
					{
						this.scrollOffset = newScroll;
						this.markDirty();
					}
				}
				InputState.resetTrackers();
			}
			else
			{
				
				this.actionBar.handleKey();
				if (InputState.upHeld)
				{
					--this.selected; 
					if (this.selected < 0)
					{
						this.selected = this.itemCount-1;
						this.scrollOffset = this.itemCount-this.visibleCount;
					}
					else
					{
						if (this.scrollOffset > 0)
						{
							if (this.selected < this.itemCount-this.visibleCount)
							{
								// keep scrolling right above selection
								// cursor, if already far away from the
								// first line in the list.
								--this.scrollOffset;
							}
						}
					}
					this.actionBar.setLeftContent(this.selectLabel, this.itemIds[this.selected]);
					this.actionBar.setCenterContent(new WrappedText(-1), this.itemIds[this.selected]);
					this.markDirty();
					InputState.resetKeys();
				}
				else if (InputState.downHeld)
				{
					++this.selected; 
					if (this.selected >= this.itemCount)
					{
						this.selected = 0;
						this.scrollOffset = 0;
					}
					else
					{
						if (this.selected >= this.visibleCount)
						{
							if (this.scrollOffset < this.itemCount-this.visibleCount)
							{
								// keep scrolling right under selection
								// cursor, if already far away from the
								// last line in the list.
								++this.scrollOffset;
							}
						}
					}
					this.actionBar.setLeftContent(this.selectLabel, this.itemIds[this.selected]);
					this.actionBar.setCenterContent(new WrappedText(-1), this.itemIds[this.selected]);
					this.markDirty();
					InputState.resetKeys();
				}
			}
		}
	}
	
	/**
	 * Temporarily override rendering of the list to display an overlay,
	 * a question box with up to two buttons.
	 * 
	 * An event number is mapped to each button, with -1 meaning
	 * the button must be disabled.
	 * 
	 * @param content
	 * @param leftLabel
	 * @param leftAction
	 * @param rightLabel
	 * @param rightAction
	 */
	public final void showOverlay(int content, int leftLabel, int leftAction, int rightLabel, int rightAction)
	{
		this.overlay = new HelpPanel(this, 0);
		if (leftAction != -1)
		{
			this.overlay.setLeftAction(new WrappedText(leftLabel), leftAction);
		}
		if (rightAction != -1)
		{
			this.overlay.setRightAction(new WrappedText(rightLabel), rightAction);
		}
		this.overlay.setContent(new WrappedText(content));
		this.markDirty();
	}

	/**
	 * Ends the overlay set by showOverlay(), if any.
	 */
	public final void hideOverlay()
	{
		if (this.overlay != null)
		{
			this.overlay = null;
			this.markDirty();
		}
	}
	
	/**
	 * Used to dispatch an event to back outter handler, but without
	 * applying any extra behavior.
	 */
	public final void onEvent(Object caller, int value)
	{
		this.listener.onEvent(caller, value);
	}
	
	/**
	 * Paint the visible rows of this list from top to bottom.
	 */
	protected final void render(Graphics graphics) 
	{
		Sprite s = Cache.guiSprite;
		final int shift = rowTile.width;
		final int height = rowTile.height;
		final int middle = this.contentWidth/shift;
		final int leftover = ((this.contentWidth%shift) != 0)?(middle+1):(middle); 
		for (int i = this.scrollOffset; i < this.scrollOffset+this.visibleCount; i++)
		{
			// Left cap; highlighted only for the selected row.
			if ( (Settings.pointerInput && !this.selecting) || (i != this.selected) || (this.overlay != null) )
			{
				s.frame = 15;
			}
			else
			{
				s.frame = 17;
			}
			
			s.transform = 0;
			s.position.x = (this.frame.x)+shift-1;
			s.position.y = (this.frame.y)+((i-this.scrollOffset)*height)+(height>>1);
			s.paint(graphics);
			
			// Middle part, as many shifts as needed.
			if ( (Settings.pointerInput && !this.selecting) || (i != this.selected) || (this.overlay != null) )
			{
				s.frame = 16;
			}
			else
			{
				s.frame = 18;
			}
			
			int j = 0;
			for (; j < leftover-1; j++)
			{
				s.position.x = (this.frame.x)+shift+(j*shift);
				s.paint(graphics);
			}
			s.position.x = (this.frame.x)+shift+(this.contentWidth-shift);
			s.paint(graphics);
					
			// Paint right part.
			if ( (Settings.pointerInput && !this.selecting) || (i != this.selected) || (this.overlay != null) )
			{
				s.frame = 15;
			}
			else
			{
				s.frame = 17;
			}
			s.transform = 2;
			s.position.x = (this.frame.x)+shift+this.contentWidth;
			s.paint(graphics);
			
			// Draw the item text, centered vertically in its row.
			this.items[i].drawLines(graphics, this.frame.x+shift, this.frame.y+((i-this.scrollOffset)*height)+((height-this.items[i].getHeight())>>1), 0, 0, 0);
		}
		if (Settings.pointerInput)
		{
			if (this.softButton != null)
			{
				this.softButton.paint(graphics);
			}
		}
		else
		{
			this.actionBar.paint(graphics);
		}
		
		// On the top, once menu is updated.
		if (this.overlay != null)
		{	
			FrameDrawer.paintShade(graphics);
			this.overlay.paint(graphics);
		}
	}
}
