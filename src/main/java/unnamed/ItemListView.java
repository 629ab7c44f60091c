package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A vertical list of widgets inside a framed box, with a scroll bar
 * when the content overruns the view height.
 */
public final class ItemListView 
extends Widget2 implements Listener
{
	private static int minThumbSize = -1,
	                   itemGap = -1, 
	                   itemWidth = -1;
	
	private Listener listener = null;
	private WrappedText viewport = null;
	private Widget[] items = null;
	
	private int itemCount = 0, 
	            selectedIndex = -1, 
	            contentHeight = 0, viewHeight = 0, viewTop = 0, scrollOffset = 0;
	
	private byte scrollStep = 0;
	private long idleTime = 0;
	private Rect bounds = null;
	private HelpPanel overlay = null;
	private ActionBar pointerController = null;
	private HoldButton popup = null;
	
	public ItemListView(final Listener listener, final WrappedText head)
	{
		this.listener = listener;
		viewport = head;
		if (!Settings.pointerInput)
			pointerController = new ActionBar(this);
		
		// frame metrics are loaded once, on first construction
		if (layoutMetrics == null)
		{
			layoutMetrics = Cache.lastEntry.getFrameBounds(1);
			minThumbSize = Cache.lastEntry.getFrameBounds(2).width;
			Rect buttonBounds = Cache.lastEntry.getFrameBounds(42);
			itemGap = buttonBounds.height + 3;
			itemWidth = buttonBounds.width + 3;
		}
		
		bounds = new Rect();
		bounds.width = 200;
		bounds.x = (Settings.screenRect.width - bounds.width) >> 1;
		
		if (Settings.pointerInput)
		{
			if (bounds.x > itemWidth)
			{
				bounds.height = Math.min(Settings.screenRect.height - (itemGap >> 2), 280);
				bounds.y = (Settings.screenRect.height - bounds.height) >> 1;
			}
			else
			{
				bounds.height = Math.min(Settings.screenRect.height - itemGap - (itemGap >> 1), 280);
				bounds.y = ((Settings.screenRect.height - bounds.height) - itemGap) >> 1;
			}
		}
		else
		{
			bounds.height = Math.min(Settings.screenRect.height - (ActionBar.getBarHeight() << 1), 280);
			bounds.y = ((Settings.screenRect.height - bounds.height) - ActionBar.getBarHeight()) >> 1;
		}
		
		head.layout(bounds.width);
		scrollStep = 18;
		
		items = new Widget[10];
		int topBarH = layoutMetrics.height;
		viewTop = bounds.y + topBarH + 1;
		viewHeight = bounds.height - topBarH - 2;
		computeContentHeight();
	}
	public final void addItem(final Widget widget)
	{
		if (itemCount == items.length)
		{
			Widget[] dest = new Widget[items.length + 10];
			if (dest.length > items.length)
				System.arraycopy(items, 0, dest, 0, items.length);
			else
				System.arraycopy(items, 0, dest, 0, dest.length);
			items = dest;
		}
		items[itemCount] = widget;
		itemCount++;
		
		if (contentHeight <= viewHeight)
		{
			widget.setMode(bounds.width - 18);
			if (itemCount > 1)
				contentHeight += 7;
			
			contentHeight += itemExtent(itemCount - 1);
			if (contentHeight > viewHeight)
			{
				setItemPositions(bounds.width - 18 - 7 - ScrollBarPainter.getBarWidth());
				computeContentHeight();
				layoutItems();
				updateVisibility();
			}
			else
			{
				layoutItems();
				updateVisibility();
			}
		}
		else
		{
			setItemPositions(bounds.width - 18 - 7 - ScrollBarPainter.getBarWidth());
			if (itemCount > 1)
				contentHeight += 7;
			
			contentHeight += itemExtent(itemCount - 1);
			layoutItems();
			updateVisibility();
		}
		markDirty();
		
		if ((selectedIndex == -1) || (!items[selectedIndex].enabled))
		{
			int index = findNextSelectable();
			if ((index >= 0) && (index <= itemCount - 1))
			{
				selectedIndex = index;
				items[selectedIndex].onLeave();
				return;
			}
			if (itemCount > 0)
				selectedIndex = 0;
		}
	}
	public final void recalcLayout()
	{
		if ((contentHeight + 14) < viewHeight)
		{
			int topH = layoutMetrics.height;
			viewHeight = contentHeight + 14;
			
			int minVH = minThumbSize * 3;
			if (viewHeight < minVH)
				viewHeight = minVH;
			bounds.height = viewHeight + topH + 2;

			if (Settings.pointerInput)
			{
				if (bounds.x > itemWidth)
					bounds.y = (Settings.screenRect.height - bounds.height) >> 1;
				else
					bounds.y = ((Settings.screenRect.height - bounds.height) - itemGap) >> 1;
			}
			else
				bounds.y = ((Settings.screenRect.height - bounds.height) - ActionBar.getBarHeight()) >> 1;
			viewTop = bounds.y + topH + 1;
			layoutItems();
			updateVisibility();
			markDirty();
		}
	}
	public final void showMenu(final int text, final int text2, final int menuID)
	{
		if (Settings.pointerInput)
		{
			popup = new HoldButton(Cache.lastEntry, 42, this, menuID);
			popup.setPosition(3, (Settings.screenRect.height - popup.bounds.height) - 3);
		}
		else
			pointerController.setRightContent(new WrappedText(text), menuID);
	}
	public final void update(final long delta)
	{
		if (overlay != null)
		{
			overlay.update(delta);
			if ((overlay != null) && overlay.isDirty())
				markDirty();
			return;
		}
		
		if (Settings.pointerInput)
		{
			if (popup != null)
			{
				popup.update(delta);
				if (popup.isDirty())
					markDirty();
			}
			
			for (int i=0; i < itemCount; i++)
				items[i].onPress(this, bounds.x, viewTop - scrollOffset);
			
			if (InputState.swipeRight.active)
			{
				scrollOffset -= InputState.swipeRight.target.y;
				clampScroll();
			}
			if (InputState.swipeUp.active)
			{
				scrollOffset -= InputState.swipeUp.target.y;
				clampScroll();
			}
			InputState.resetTrackers();
		}
		else
		{
			idleTime += delta;
			
			if ((InputState.upHeld) && (idleTime > 250L))
			{
				if ((selectedIndex != -1) && items[selectedIndex].selected)
				{
					if (items[selectedIndex].isBusy())
					{
						items[selectedIndex].onEnter();
						scrollToSelected();
					}
					else
					{
						int index = findPrevSelectable();
						if ((index >= 0) && (index <= itemCount - 1))
						{
							items[selectedIndex].onEnter();
							selectedIndex = index;
							items[selectedIndex].onEnter();
							scrollToSelected();
						}
						else if (scrollOffset > 0)
						{
							scrollOffset -= scrollStep;
							clampScroll();
							snapScroll();
						}
					}
				}
				else
				{
					int index = findPrevSelectable();
					if ((index >= 0) && (index <= itemCount - 1))
					{
						selectedIndex = index;
						items[selectedIndex].onEnter();
						scrollToSelected();
					}
					else if (scrollOffset > 0)
					{
						scrollOffset -= scrollStep;
						clampScroll();
						snapScroll();
					}
				}
				idleTime = 0;
			}
			else if ((InputState.downHeld) && (idleTime > 250L))
			{
				if ((selectedIndex != -1) && (items[selectedIndex].selected))
				{
					if (items[selectedIndex].isLocked())
					{
						items[selectedIndex].onLeave();
						scrollToSelected();
					}
					else
					{
						int index = findNextSelectable();
						if ((index >= 0) && (index <= itemCount - 1))
						{
							items[selectedIndex].onLeave();
							selectedIndex = index;
							items[selectedIndex].onLeave();
							scrollToSelected();
						}
						else if (scrollOffset + viewHeight < contentHeight)
						{
							scrollOffset += scrollStep;
							clampScroll();
							snapScroll();
						}
					}
				}
				else
				{
					int index = findNextSelectable();
					if ((index >= 0) && (index <= itemCount - 1))
					{
						selectedIndex = index;
						items[selectedIndex].onLeave();
						scrollToSelected();
					}
					else if (scrollOffset + viewHeight < contentHeight)
					{
						scrollOffset += scrollStep;
						clampScroll();
						snapScroll();
					}
				}
				idleTime = 0;
			}
			if (pointerController.getLeftAction() == -1)
			{
				if ((selectedIndex != -1) && items[selectedIndex].focused)
				{
					pointerController.setLeftContent(items[selectedIndex].host, -1);
					markDirty();
				}
				else
					pointerController.setLeftContent(null, -1);
			}
		}
		
		for (int i=0; i < itemCount; i++)
		{
			items[i].onUpdate(listener, delta);
			if (items[i].focused && items[i].dirty)
				markDirty();
		}
		
		if (!Settings.pointerInput)
		{
			if ((selectedIndex != -1) && items[selectedIndex].focused)
				items[selectedIndex].onAction(this);
			pointerController.handleKey();
		}
	}
	private void scrollToSelected()
	{
		if (selectedIndex == -1)
			return;
		
		if (items[selectedIndex].selected)
		{
			if (items[selectedIndex].getY() < scrollOffset)
				scrollOffset = items[selectedIndex].getY() - 9;
			else if (items[selectedIndex].getBottom() > scrollOffset + viewHeight)
				scrollOffset = (items[selectedIndex].getBottom() - viewHeight) + 9;
		}
		else
		{
			if (items[selectedIndex].bounds.y < scrollOffset)
				scrollOffset = items[selectedIndex].bounds.y - 9;
			else if (items[selectedIndex].bounds.y + items[selectedIndex].bounds.height > scrollOffset + viewHeight)
				scrollOffset = (items[selectedIndex].bounds.y + items[selectedIndex].bounds.height - viewHeight) + 9;
		}
		clampScroll();
		snapScroll();
	}
	private void clampScroll()
	{
		if (scrollOffset > contentHeight - viewHeight)
			scrollOffset = contentHeight - viewHeight;
		if (scrollOffset < 0)
			scrollOffset = 0;
		updateVisibility();
		markDirty(); 
	}
	private void snapScroll()
	{
		if (scrollOffset < 9)
		{
			scrollOffset = 0;
			updateVisibility();
			markDirty();
		}
		else if ((contentHeight > viewHeight) && (contentHeight - scrollOffset - viewHeight < 9))
		{
			scrollOffset = contentHeight - viewHeight;
			updateVisibility();
			markDirty();
		}
	}
	private int findNextSelectable()
	{
		for (int i=selectedIndex+1; i < itemCount; i++)
		{
			if (items[i].focused && items[i].enabled)
				return i;
		}
		return -1;
	}
	private int findPrevSelectable()
	{
		for (int i=selectedIndex-1; i >= 0; i--)
		{
			if (items[i].focused && items[i].enabled)
				return i;
		}
		return -1;
	}
	public final void refreshLayout()
	{
		setItemPositions(bounds.width - 18);
		computeContentHeight();
		if (contentHeight > viewHeight)
		{
			setItemPositions(bounds.width - 18 - 7 - ScrollBarPainter.getBarWidth());
			computeContentHeight();
		}
		layoutItems();
		clampScroll();
	}
	private void setItemPositions(final int width)
	{
		viewport.layout(bounds.width);
		for (int i=0; i < itemCount; i++)
			items[i].setMode(width);
	}
	private void computeContentHeight()
	{
		contentHeight = 14;
		for (int i=0; i < itemCount; i++)
		{
			contentHeight += itemExtent(i);
			if (i != itemCount - 1)
				contentHeight += 7;
		}
	}
	private int itemExtent(final int index)
	{
		int total = 0;
		if ((items[index].cellSize & 8) == 8)
			total += 7;
		total += items[index].bounds.height;
		if ((items[index].cellSize & 16) == 16)
			total += 7;
		return total;
	}
	private void layoutItems()
	{
		int reserve = 0, startY = 0, x = 9;
		if (viewHeight >= contentHeight)
		{
			startY = (viewHeight - contentHeight) >> 1;
		}
		else
			reserve = 7 + ScrollBarPainter.getBarWidth();
		
		for (int i=0; i < itemCount; i++)
		{
			startY += 7;
			if ((items[i].cellSize & 8) == 8)
				startY += 7;
			
			if ((items[i].cellSize & 4) == 4)
				x = 9 + ((bounds.width - 18 - items[i].bounds.width - reserve) >> 1);
			else if ((items[i].cellSize & 1) == 1)
				x = 9;
			else if ((items[i].cellSize & 2) == 2)
				x = bounds.width - 9 - items[i].bounds.width;
			items[i].bounds.x = x;
			
			items[i].bounds.y = startY;
			startY += items[i].bounds.height;
			if ((items[i].cellSize & 16) == 16)
				startY += 7;
		}
	}
	private void updateVisibility()
	{
		for (int i=0; i < itemCount; i++)
		{
			if ((items[i].bounds.y + items[i].bounds.height < scrollOffset) || 
			    (items[i].bounds.y > scrollOffset + viewHeight))
				items[i].focused = false;
			else
				items[i].focused = true;
		}
	}
	public final void onEvent(final Object caller, final int action)
	{
		listener.onEvent(caller, action);
	}
	public final synchronized void showOverlay(final WrappedText content, final int options, 
	                                           final int left, final int help, final int right)
	{
		overlay = new HelpPanel(this, 0);
		if (left != -1)
			overlay.setLeftAction(new WrappedText(options), left);
		if (right != -1)
			overlay.setRightAction(new WrappedText(help), right);
		overlay.setContent(content);
		markDirty();
	}
	public final void hideOverlay()
	{
		if (overlay != null)
		{
			overlay = null;
			markDirty();
		}
	}
	protected final synchronized void render(final Graphics gfx)
	{
		final Sprite spr = Cache.lastEntry;
		int startY=bounds.y, startX=bounds.x, repeat = 0, saved = 0;
		final int topBarH = layoutMetrics.height;
		
		spr.transform = 0;
		spr.frame = 0;
		spr.position.x = startX;
		spr.position.y = startY;
		spr.paint(gfx);
		spr.transform = 2;
		spr.position.x = startX + bounds.width - 1;
		spr.paint(gfx);
		
		saved = bounds.width - (layoutMetrics.width << 1);
		repeat = saved / layoutMetrics.width;
		if ((saved % layoutMetrics.width) != 0)
			repeat++;
		
		spr.frame = 1;
		spr.transform = 0;
		spr.position.x = startX + layoutMetrics.width;
		for (int i=0; i < repeat-1; i++)
		{
			spr.paint(gfx);
			spr.position.x += layoutMetrics.width;
		}
		spr.position.x = startX + bounds.width - (layoutMetrics.width << 1);
		spr.paint(gfx);
		viewport.drawLines(gfx, bounds.x, (bounds.y + topBarH) - viewport.getLineOffset(0, 0) - 10, 
				0, 0, 0);
		
		spr.frame = 2;
		spr.transform = 0;
		spr.position.x = startX;
		spr.position.y = startY + topBarH;
		spr.paint(gfx);
		spr.transform = 2;
		spr.position.x = startX + bounds.width - 1;
		spr.paint(gfx);
		spr.frame = 4;
		spr.transform = 0;
		spr.position.x = startX;
		spr.position.y = startY + bounds.height - minThumbSize;
		spr.paint(gfx);
		
		spr.transform = 2;
		spr.position.x = startX + bounds.width - 1;
		spr.paint(gfx);
		spr.transform = 0;
		repeat = ((bounds.width - (minThumbSize << 1)) / minThumbSize) + 1;
		spr.position.x = startX + minThumbSize;
		
		for (int i=0; i < repeat-1; i++)
		{
			spr.frame = 6;
			spr.position.y = startY + topBarH;
			spr.paint(gfx);
			spr.frame = 5;
			spr.position.y = startY + bounds.height - minThumbSize;
			spr.paint(gfx);
			spr.position.x += minThumbSize;
		}
		spr.frame = 6;
		spr.position.y = startY + topBarH;
		spr.position.x = startX + bounds.width - (minThumbSize << 1);
		spr.paint(gfx);
		spr.position.y = startY + bounds.height - minThumbSize;
		spr.frame = 5;
		spr.paint(gfx);
		
		repeat = ((bounds.height - topBarH - (minThumbSize << 1)) / minThumbSize) + 1;
		spr.frame = 3;
		spr.position.y = startY + topBarH + minThumbSize;
		for (int i=0; i < repeat-1; i++)
		{
			spr.transform = 0;
			spr.position.x = startX;
			spr.paint(gfx);
			spr.transform = 2;
			spr.position.x = startX + bounds.width - 1;
			spr.paint(gfx);
			spr.position.y += minThumbSize;
		}
		spr.transform = 0;
		spr.position.x = startX;
		spr.position.y = startY + bounds.height - (minThumbSize << 1);
		spr.paint(gfx);
		spr.transform = 2;
		spr.position.x = startX + bounds.width - 1;
		spr.paint(gfx);
		
		gfx.setColor(6503655);
		gfx.fillRect(bounds.x + minThumbSize, bounds.y + topBarH + minThumbSize, 
		             bounds.width - (minThumbSize << 1),                        
		             bounds.height - topBarH - (minThumbSize << 1));
		
		int restoreX = gfx.getClipX(), restoreY = gfx.getClipY(),
		    restoreW = gfx.getClipWidth(), restoreH = gfx.getClipHeight();
		
		gfx.setClip(bounds.x, viewTop, bounds.width, viewHeight);
		for (int i=0; i < itemCount; i++)
		{
			if (items[i].focused)
			{
				items[i].render(gfx, bounds.x, viewTop - scrollOffset);
				if ((selectedIndex == i) && (items[i].enabled) && (!Settings.pointerInput))
					items[i].paintOverlay(gfx, bounds.x, viewTop - scrollOffset);
			}
		}
		
		if (viewHeight < contentHeight)
		{
			ScrollBarPainter.drawScrollBar(gfx, 
			bounds.x + bounds.width - 7 - ScrollBarPainter.getBarWidth(), 
			viewTop + minThumbSize, 
			contentHeight - (minThumbSize << 1), 
			viewHeight - (minThumbSize << 1), 
			(scrollOffset * 100) / (contentHeight - viewHeight));
		}
		gfx.setClip(restoreX, restoreY, restoreW, restoreH);
		
		if (Settings.pointerInput)
		{
			if (popup != null)
				popup.paint(gfx);
		}
		else
			pointerController.paint(gfx);
		if (overlay != null)
		{
			FrameDrawer.paintShade(gfx);
			overlay.paint(gfx);
		}
	}

	private static Rect layoutMetrics = null;
}
