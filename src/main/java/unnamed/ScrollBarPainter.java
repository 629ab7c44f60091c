/*
 * Draws a vertical scroll bar as a thin black track plus a handle built from top, centre and
 * bottom sprite tiles, sized and placed from percentages. Frame 8's bounds are cached lazily and
 * give both the bar width and the height of every handle piece.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollBarPainter
{
	private static Rect handleTile = null;
	
	public static final int getBarWidth()
	{
		if (handleTile == null)
			handleTile = Cache.guiSprite.getFrameBounds(8);
		return handleTile.width;
	}
	public static void drawScrollBar(Graphics gfx, int x, int y, int totalHeight, int barHeight, int pos)
	{
		if (handleTile == null)
			handleTile = Cache.guiSprite.getFrameBounds(8);
		int w = handleTile.width, 
			topH = handleTile.height, 
			centerH = handleTile.height, 
			bottomH = handleTile.height;
		
		Sprite spr = Cache.guiSprite;
		spr.transform = 0;
		spr.position.x = x;
		gfx.setColor(0);
		gfx.fillRect(spr.position.x + (w >> 1) - 1, y, 2, barHeight);
		
		// The handle covers the visible fraction in whole percent: barHeight 180 over 280 gives
		// 64%, so 115 pixels, but never less than three tiles.
		int handleH = (barHeight * ((barHeight * 100) / totalHeight)) / 100;
		
		int minHandleH = topH + centerH + bottomH;
		if (handleH < minHandleH)
			handleH = minHandleH;
		
		// pos from 0 to 100 moves the handle top from y to y + barHeight - handleH.
		int handleY = ((barHeight - handleH) * pos) / 100;
		spr.frame = 7;
		spr.position.y = y + handleY;
		spr.paint(gfx);
		// Centre tiles are rounded up, and one more is placed flush above the bottom cap so any
		// remainder is covered by overlap.
		int centerTimes = (handleH - minHandleH) / centerH;
		if (((handleH - minHandleH) % centerH) != 0)
			centerTimes++;
		spr.frame = 8;
		
		for (int i = 0; i < centerTimes; i++)
		{
			spr.position.y = y + handleY + topH + i * centerH;
			spr.paint(gfx);
		}
		spr.position.y = y + handleY + handleH - bottomH - centerH;
		spr.paint(gfx);
		
		spr.frame = 9;
		spr.position.y = y + handleY + handleH - bottomH;
		spr.paint(gfx);
	}
}
