/*
 * Shows a framed, vertically scrolling column of widgets under a wrapped title, sized and centred
 * for the screen and the active input mode. addItem and refreshLayout measure items into
 * contentHeight, layoutItems places them relative to the view's top, updateVisibility flags those
 * overlapping the scroll window, and render draws the frame, the visible items clipped to the
 * view, and a scroll bar when content overruns. update drives pointer drags or key-repeat
 * selection and scrolling, and child events reach the owning listener through onEvent. While an
 * overlay panel is set it receives all updates instead of the list.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A vertical list of widgets inside a framed box, with a scroll bar
 * when the content overruns the view height.
 */
public final class ItemListView 
extends Widget2 implements Listener
{
	/**
	 * Frame metrics shared by every instance; they stay -1 until the first constructor loads them,
	 * and the button spaces are the back button's size plus 3 pixels.
	 */
	private static int edgeSize = -1,
	                   buttonSpaceY = -1, 
	                   buttonSpaceX = -1;
	
	private Listener listener = null;
	private WrappedText title = null;
	/**
	 * Growable store whose first itemCount entries are live; selectedIndex is -1 while nothing is
	 * selected.
	 */
	private Widget[] items = null;
	
	private int itemCount = 0, 
	            selectedIndex = -1, 
	            contentHeight = 0, viewHeight = 0, viewTop = 0, scrollOffset = 0;
	
	private byte scrollStep = 0;
	/**
	 * Milliseconds since the last key step, so a held up or down key repeats at most every 250 ms.
	 */
	private long idleTime = 0;
	private Rect bounds = null;
	/**
	 * While non-null this panel takes every update and is painted over a shade.
	 */
	private HelpPanel overlay = null;
	private ActionBar actionBar = null;
	private HoldButton backButton = null;
	
	public ItemListView(final Listener listener, final WrappedText title)
	{
		this.listener = listener;
		this.title = title;
		if (!Settings.pointerInput)
			actionBar = new ActionBar(this);
		
		// frame metrics are loaded once, on first construction
		if (titleTile == null)
		{
			// Only titleTile is tested, so all four metrics are loaded together on the first
			// construction.
			titleTile = Cache.guiSprite.getFrameBounds(1);
			edgeSize = Cache.guiSprite.getFrameBounds(2).width;
			Rect buttonBounds = Cache.guiSprite.getFrameBounds(42);
			buttonSpaceY = buttonBounds.height + 3;
			buttonSpaceX = buttonBounds.width + 3;
		}
		
		bounds = new Rect();
		bounds.width = 200;
		// The box is 200 pixels wide and centred; on a 240-pixel screen x is 20.
		bounds.x = (Settings.screenRect.width - bounds.width) >> 1;
		
		if (Settings.pointerInput)
		{
			// When the side margin is wider than the back button, the button fits beside the box
			// and the box is centred; otherwise height and y leave a button row free at the
			// bottom.
			if (bounds.x > buttonSpaceX)
			{
				// Example: a 320-pixel screen with buttonSpaceY 23 gives height min(320 - 5, 280)
				// = 280 and y = 20.
				bounds.height = Math.min(Settings.screenRect.height - (buttonSpaceY >> 2), 280);
				bounds.y = (Settings.screenRect.height - bounds.height) >> 1;
			}
			else
			{
				bounds.height = Math.min(Settings.screenRect.height - buttonSpaceY - (buttonSpaceY >> 1), 280);
				bounds.y = ((Settings.screenRect.height - bounds.height) - buttonSpaceY) >> 1;
			}
		}
		else
		{
			// Key mode reserves twice the action bar's height and centres the box in the space
			// above the bar.
			bounds.height = Math.min(Settings.screenRect.height - (ActionBar.getBarHeight() << 1), 280);
			bounds.y = ((Settings.screenRect.height - bounds.height) - ActionBar.getBarHeight()) >> 1;
		}
		
		title.layout(bounds.width);
		scrollStep = 18;
		
		items = new Widget[10];
		int topBarH = titleTile.height;
		// One pixel separates the item area from the title bar and one from the bottom, hence +1
		// and -2.
		viewTop = bounds.y + topBarH + 1;
		viewHeight = bounds.height - topBarH - 2;
		// With no items this yields 14, the bare padding that addItem adds onto.
		computeContentHeight();
	}
	public final void addItem(final Widget widget)
	{
		// Capacity grows by 10 each time the array fills.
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
		
		// While content still fits, the new item gets the full inner width (200 - 18 = 182); the
		// first item needs no 7-pixel gap.
		if (contentHeight <= viewHeight)
		{
			widget.setWidth(bounds.width - 18);
			if (itemCount > 1)
				contentHeight += 7;
			
			contentHeight += itemExtent(itemCount - 1);
			// The new item pushed content past the view, so every item is narrowed by the scroll
			// bar width plus 7 and the total is re-measured, since narrower items may wrap taller.
			if (contentHeight > viewHeight)
			{
				setItemWidths(bounds.width - 18 - 7 - ScrollBarPainter.getBarWidth());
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
			// Content already scrolls: the narrow width is applied to all items, the new one
			// included, before its extent is added.
			setItemWidths(bounds.width - 18 - 7 - ScrollBarPainter.getBarWidth());
			if (itemCount > 1)
				contentHeight += 7;
			
			contentHeight += itemExtent(itemCount - 1);
			layoutItems();
			updateVisibility();
		}
		markDirty();
		
		// A selection is chosen when none exists or the current one is disabled; the scan starts
		// after selectedIndex (so at 0 when it is -1) and only visible, enabled items qualify.
		if ((selectedIndex == -1) || (!items[selectedIndex].enabled))
		{
			int index = findNextSelectable();
			if ((index >= 0) && (index <= itemCount - 1))
			{
				selectedIndex = index;
				items[selectedIndex].moveDown();
				return;
			}
			// When nothing qualifies, index 0 is selected even if disabled, and the check reruns
			// on the next addItem.
			if (itemCount > 0)
				selectedIndex = 0;
		}
	}
	/**
	 * Shrinks the box to fit short content and never grows it. Example: contentHeight 100 with
	 * viewHeight 250 gives viewHeight 114 and bounds.height 114 + title height + 2, re-centred
	 * with the constructor's rules; the edgeSize * 3 minimum keeps room for the frame's edge
	 * tiles.
	 */
	public final void recalcLayout()
	{
		if ((contentHeight + 14) < viewHeight)
		{
			int topH = titleTile.height;
			viewHeight = contentHeight + 14;
			
			int minVH = edgeSize * 3;
			if (viewHeight < minVH)
				viewHeight = minVH;
			bounds.height = viewHeight + topH + 2;

			if (Settings.pointerInput)
			{
				if (bounds.x > buttonSpaceX)
					bounds.y = (Settings.screenRect.height - bounds.height) >> 1;
				else
					bounds.y = ((Settings.screenRect.height - bounds.height) - buttonSpaceY) >> 1;
			}
			else
				bounds.y = ((Settings.screenRect.height - bounds.height) - ActionBar.getBarHeight()) >> 1;
			viewTop = bounds.y + topH + 1;
			layoutItems();
			updateVisibility();
			markDirty();
		}
	}
	/**
	 * In pointer mode a hold button using sprite frame 42 sits 3 pixels in from the bottom-left
	 * corner and reports event through onEvent; in key mode the label and event go to the action
	 * bar's right side.
	 */
	public final void setSoftButton(final int label, final int frame, final int event)
	{
		if (Settings.pointerInput)
		{
			backButton = new HoldButton(Cache.guiSprite, 42, this, event);
			backButton.setPosition(3, (Settings.screenRect.height - backButton.bounds.height) - 3);
		}
		else
			actionBar.setRightContent(new WrappedText(label), event);
	}
	public final void update(final long delta)
	{
		// An open overlay blocks the list: the early return skips items, the back button and the
		// action bar.
		if (overlay != null)
		{
			overlay.update(delta);
			// overlay is read again because its own update may have cleared it.
			if ((overlay != null) && overlay.isDirty())
				markDirty();
			return;
		}
		
		if (Settings.pointerInput)
		{
			if (backButton != null)
			{
				backButton.update(delta);
				if (backButton.isDirty())
					markDirty();
			}
			
			// Each item gets the content origin in screen coordinates so it can hit-test presses
			// against its relative bounds.
			for (int i=0; i < itemCount; i++)
				items[i].onPress(this, bounds.x, viewTop - scrollOffset);
			
			// Drag target y is subtracted as a vertical delta, so dragging content downward lowers
			// scrollOffset; the trackers are reset afterwards so each movement is applied once.
			if (InputState.drag.active)
			{
				scrollOffset -= InputState.drag.target.y;
				clampScroll();
			}
			if (InputState.dragEnd.active)
			{
				scrollOffset -= InputState.dragEnd.target.y;
				clampScroll();
			}
			InputState.resetTrackers();
		}
		else
		{
			// idleTime keeps growing while no key is held, so the first press acts at once and
			// holding repeats every 250 ms.
			idleTime += delta;
			
			if ((InputState.upHeld) && (idleTime > 250L))
			{
				// An item that navigates inside takes up presses until canMoveUp is false; only
				// then does selection move to the previous item, with moveUp called on both the
				// item left and the item entered.
				if ((selectedIndex != -1) && items[selectedIndex].navigatesInside)
				{
					if (items[selectedIndex].canMoveUp())
					{
						items[selectedIndex].moveUp();
						scrollToSelected();
					}
					else
					{
						int index = findPrevSelectable();
						if ((index >= 0) && (index <= itemCount - 1))
						{
							items[selectedIndex].moveUp();
							selectedIndex = index;
							items[selectedIndex].moveUp();
							scrollToSelected();
						}
						else if (scrollOffset > 0)
						{
							// With no item above to select, the view scrolls by scrollStep (18)
							// instead; from 20 the offset becomes 2, which snapScroll turns into
							// 0.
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
						items[selectedIndex].moveUp();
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
				if ((selectedIndex != -1) && (items[selectedIndex].navigatesInside))
				{
					if (items[selectedIndex].canMoveDown())
					{
						items[selectedIndex].moveDown();
						scrollToSelected();
					}
					else
					{
						int index = findNextSelectable();
						if ((index >= 0) && (index <= itemCount - 1))
						{
							items[selectedIndex].moveDown();
							selectedIndex = index;
							items[selectedIndex].moveDown();
							scrollToSelected();
						}
						else if (scrollOffset + viewHeight < contentHeight)
						{
							// Same downward step, guarded so it stops once the view already shows
							// the end of the content.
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
						items[selectedIndex].moveDown();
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
			// With no left action bound, the left soft key shows the selected item's label while
			// that item is visible and is cleared otherwise.
			if (actionBar.getLeftAction() == -1)
			{
				if ((selectedIndex != -1) && items[selectedIndex].visible)
				{
					actionBar.setLeftContent(items[selectedIndex].softKeyLabel, -1);
					markDirty();
				}
				else
					actionBar.setLeftContent(null, -1);
			}
		}
		
		for (int i=0; i < itemCount; i++)
		{
			// Items get the owner listener directly, not this view.
			items[i].onUpdate(listener, delta);
			if (items[i].visible && items[i].dirty)
				markDirty();
		}
		
		if (!Settings.pointerInput)
		{
			// In key mode the visible selection gets onAction every frame so it can react to keys,
			// then the action bar handles its own.
			if ((selectedIndex != -1) && items[selectedIndex].visible)
				items[selectedIndex].onAction(this);
			actionBar.handleKey();
		}
	}
	/**
	 * Scrolls just enough to bring the selection inside the view with a 9-pixel margin;
	 * inner-navigating items use getY and getBottom instead of full bounds. Example: bounds.y 300,
	 * height 40, scrollOffset 100, viewHeight 200: bottom 340 exceeds 300, so scrollOffset becomes
	 * 340 - 200 + 9 = 149.
	 */
	private void scrollToSelected()
	{
		if (selectedIndex == -1)
			return;
		
		if (items[selectedIndex].navigatesInside)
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
		// The upper limit is applied first, so when content is shorter than the view its negative
		// limit is overridden by 0.
		if (scrollOffset > contentHeight - viewHeight)
			scrollOffset = contentHeight - viewHeight;
		if (scrollOffset < 0)
			scrollOffset = 0;
		updateVisibility();
		markDirty(); 
	}
	/**
	 * Offsets within 9 pixels of either end snap to that end; the lower snap applies only when
	 * content overflows.
	 */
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
	/**
	 * Returns the first visible, enabled item after the selection, or -1. Visible means
	 * overlapping the scroll window, so off-screen items are reached only after scrolling has
	 * revealed them.
	 */
	private int findNextSelectable()
	{
		for (int i=selectedIndex+1; i < itemCount; i++)
		{
			if (items[i].visible && items[i].enabled)
				return i;
		}
		return -1;
	}
	private int findPrevSelectable()
	{
		for (int i=selectedIndex-1; i >= 0; i--)
		{
			if (items[i].visible && items[i].enabled)
				return i;
		}
		return -1;
	}
	/**
	 * Two passes: lay out at full width, and only if that overflows narrow every item for the
	 * scroll bar and measure again.
	 */
	public final void refreshLayout()
	{
		setItemWidths(bounds.width - 18);
		computeContentHeight();
		if (contentHeight > viewHeight)
		{
			setItemWidths(bounds.width - 18 - 7 - ScrollBarPainter.getBarWidth());
			computeContentHeight();
		}
		layoutItems();
		clampScroll();
	}
	private void setItemWidths(final int width)
	{
		// The title is rewrapped to the box width on every call.
		title.layout(bounds.width);
		for (int i=0; i < itemCount; i++)
			items[i].setWidth(width);
	}
	/**
	 * Example: two 20-pixel items with no flags give 14 + 20 + 7 + 20 = 61.
	 */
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
	/**
	 * Flag 8 adds 7 pixels above the item and flag 16 adds 7 below; layoutItems applies the same
	 * spacing, so measured and placed heights agree.
	 */
	private int itemExtent(final int index)
	{
		int total = 0;
		if ((items[index].layoutFlags & 8) == 8)
			total += 7;
		total += items[index].bounds.height;
		if ((items[index].layoutFlags & 16) == 16)
			total += 7;
		return total;
	}
	private void layoutItems()
	{
		// Positions are relative to (bounds.x, viewTop - scrollOffset). Content that fits is
		// centred: viewHeight 200 and contentHeight 61 give startY 69, so the first item lands at
		// 76 after its 7-pixel gap. When content overflows, reserve keeps centred items clear of
		// the scroll bar.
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
			if ((items[i].layoutFlags & 8) == 8)
				startY += 7;
			
			// Flag 4 centres, 1 aligns left at 9, 2 aligns right 9 pixels from the box edge; with
			// none of these x keeps the previous item's value, starting at 9.
			if ((items[i].layoutFlags & 4) == 4)
				x = 9 + ((bounds.width - 18 - items[i].bounds.width - reserve) >> 1);
			else if ((items[i].layoutFlags & 1) == 1)
				x = 9;
			else if ((items[i].layoutFlags & 2) == 2)
				x = bounds.width - 9 - items[i].bounds.width;
			items[i].bounds.x = x;
			
			items[i].bounds.y = startY;
			startY += items[i].bounds.height;
			if ((items[i].layoutFlags & 16) == 16)
				startY += 7;
		}
	}
	private void updateVisibility()
	{
		for (int i=0; i < itemCount; i++)
		{
			// An item counts as visible when any part of it, edges included, overlaps the window
			// from scrollOffset to scrollOffset + viewHeight.
			if ((items[i].bounds.y + items[i].bounds.height < scrollOffset) || 
			    (items[i].bounds.y > scrollOffset + viewHeight))
				items[i].visible = false;
			else
				items[i].visible = true;
		}
	}
	/**
	 * Events from parts given this view as listener go on to the owner unchanged.
	 */
	public final void onEvent(final Object caller, final int action)
	{
		listener.onEvent(caller, action);
	}
	/**
	 * Replaces any current overlay; each side button is added only when its action is not -1.
	 */
	public final synchronized void showOverlay(final WrappedText content, final int leftLabel, 
	                                           final int leftAction, final int rightLabel, final int rightAction)
	{
		overlay = new HelpPanel(this, 0);
		if (leftAction != -1)
			overlay.setLeftAction(new WrappedText(leftLabel), leftAction);
		if (rightAction != -1)
			overlay.setRightAction(new WrappedText(rightLabel), rightAction);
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
	/**
	 * Draws the frame from sprite tiles, fills the interior, paints items clipped to the view,
	 * then the scroll bar and controls, with the overlay last so it covers everything.
	 */
	protected final synchronized void render(final Graphics gfx)
	{
		final Sprite spr = Cache.guiSprite;
		int startY=bounds.y, startX=bounds.x, repeat = 0, span = 0;
		final int topBarH = titleTile.height;
		
		spr.transform = 0;
		spr.frame = 0;
		spr.position.x = startX;
		spr.position.y = startY;
		spr.paint(gfx);
		spr.transform = 2;
		spr.position.x = startX + bounds.width - 1;
		spr.paint(gfx);
		
		// Example: width 200 and tile width 30 give span 140 and repeat 5; four tiles are painted
		// from x+30 to x+150, then the last is placed flush at x+140, overlapping rather than
		// running past the right corner.
		span = bounds.width - (titleTile.width << 1);
		repeat = span / titleTile.width;
		if ((span % titleTile.width) != 0)
			repeat++;
		
		spr.frame = 1;
		spr.transform = 0;
		spr.position.x = startX + titleTile.width;
		for (int i=0; i < repeat-1; i++)
		{
			spr.paint(gfx);
			spr.position.x += titleTile.width;
		}
		spr.position.x = startX + bounds.width - (titleTile.width << 1);
		spr.paint(gfx);
		// The title is placed so its lines end 10 pixels above the bottom of the title bar.
		title.drawLines(gfx, bounds.x, (bounds.y + topBarH) - title.getLinesHeight(0, 0) - 10, 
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
		spr.position.y = startY + bounds.height - edgeSize;
		spr.paint(gfx);
		
		spr.transform = 2;
		spr.position.x = startX + bounds.width - 1;
		spr.paint(gfx);
		spr.transform = 0;
		// Edge tiles follow the same pattern: repeat - 1 tiles stepped by edgeSize, then one tile
		// flush at the far end.
		repeat = ((bounds.width - (edgeSize << 1)) / edgeSize) + 1;
		spr.position.x = startX + edgeSize;
		
		for (int i=0; i < repeat-1; i++)
		{
			spr.frame = 6;
			spr.position.y = startY + topBarH;
			spr.paint(gfx);
			spr.frame = 5;
			spr.position.y = startY + bounds.height - edgeSize;
			spr.paint(gfx);
			spr.position.x += edgeSize;
		}
		spr.frame = 6;
		spr.position.y = startY + topBarH;
		spr.position.x = startX + bounds.width - (edgeSize << 1);
		spr.paint(gfx);
		spr.position.y = startY + bounds.height - edgeSize;
		spr.frame = 5;
		spr.paint(gfx);
		
		repeat = ((bounds.height - topBarH - (edgeSize << 1)) / edgeSize) + 1;
		spr.frame = 3;
		spr.position.y = startY + topBarH + edgeSize;
		for (int i=0; i < repeat-1; i++)
		{
			spr.transform = 0;
			spr.position.x = startX;
			spr.paint(gfx);
			spr.transform = 2;
			spr.position.x = startX + bounds.width - 1;
			spr.paint(gfx);
			spr.position.y += edgeSize;
		}
		spr.transform = 0;
		spr.position.x = startX;
		spr.position.y = startY + bounds.height - (edgeSize << 1);
		spr.paint(gfx);
		spr.transform = 2;
		spr.position.x = startX + bounds.width - 1;
		spr.paint(gfx);
		
		gfx.setColor(6503655);
		gfx.fillRect(bounds.x + edgeSize, bounds.y + topBarH + edgeSize, 
		             bounds.width - (edgeSize << 1),                        
		             bounds.height - topBarH - (edgeSize << 1));
		
		// The caller's clip is saved so items can be cut to the view area and the clip restored
		// afterwards.
		int restoreX = gfx.getClipX(), restoreY = gfx.getClipY(),
		    restoreW = gfx.getClipWidth(), restoreH = gfx.getClipHeight();
		
		gfx.setClip(bounds.x, viewTop, bounds.width, viewHeight);
		for (int i=0; i < itemCount; i++)
		{
			if (items[i].visible)
			{
				items[i].render(gfx, bounds.x, viewTop - scrollOffset);
				// The selection highlight is drawn only in key mode.
				if ((selectedIndex == i) && (items[i].enabled) && (!Settings.pointerInput))
					items[i].paintOverlay(gfx, bounds.x, viewTop - scrollOffset);
			}
		}
		
		if (viewHeight < contentHeight)
		{
			// The position is a percentage: scrollOffset 50 with content 300 and view 200 gives
			// 50. This branch runs only when content exceeds the view, so the divisor is positive.
			ScrollBarPainter.drawScrollBar(gfx, 
			bounds.x + bounds.width - 7 - ScrollBarPainter.getBarWidth(), 
			viewTop + edgeSize, 
			contentHeight - (edgeSize << 1), 
			viewHeight - (edgeSize << 1), 
			(scrollOffset * 100) / (contentHeight - viewHeight));
		}
		gfx.setClip(restoreX, restoreY, restoreW, restoreH);
		
		if (Settings.pointerInput)
		{
			if (backButton != null)
				backButton.paint(gfx);
		}
		else
			actionBar.paint(gfx);
		if (overlay != null)
		{
			FrameDrawer.paintShade(gfx);
			overlay.paint(gfx);
		}
	}

	/**
	 * Title bar tile bounds, shared by all instances; null until the first constructor loads them.
	 */
	private static Rect titleTile = null;
}
