package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Static painting helpers for bars, shades, frames and borders.
 */
public final class FrameDrawer 
{
	private static Rect barTile = null;

	private static Rect boxTile = null;
	
	private static int borderWidth = -1;
	
	private static int[] shadeCache = null;
	
	public final static void paintTopBar(Graphics g)
	{
		Sprite s = Cache.guiSprite;
		s.frame = 14;
		s.transform = 0;
		s.position.x = 0;
		s.position.y = 0;
		
		if (barTile == null)
		{
			barTile = s.getFrameBounds(14);
		}
		
		// Repeat the bar tile across the screen width.
		final int iterations = (Settings.screenRect.width/barTile.width)+1;
		int i = 0;
		for (; i < iterations; i++)
		{
			s.paint(g);
			s.position.x += barTile.width;
		}
		
		// Fill the rest below the bar with black.
		final int remaining = Settings.screenRect.height-barTile.height;
		if (remaining > 0)
		{
			g.setColor(0); 
			g.fillRect(0, barTile.height+1, Settings.screenRect.width, remaining);
		}
	}
	
	/**
	 * Covers the whole screen with a half-transparent black shade.
	 *  
	 * @param g
	 */
	public final static void paintShade(Graphics g)
	{
		if (shadeCache == null)
		{
			shadeCache = new int[32*32];
			int i = shadeCache.length;
			while (--i >= 0)
			{
				shadeCache[i] = 0x80000000; // half-transparent black
			}
		}
		int i = (Settings.screenRect.height/32)+1;
		while (--i >= 0)
		{
			int j = (Settings.screenRect.width/32)+1;
			while (--j >= 0)
			{
				GameCanvas.drawCachedRgb(
					   g
					, shadeCache
					, 0
					, 32
					, 0 + (j<<5)
					, 0 + (i<<5)
					, 32
					, 32
					, true
				);
			}
		}
	}

	public final static void paintFrame(Graphics g, Rect bounds)
	{
		Sprite s = Cache.guiSprite;
			
		if (boxTile == null)
		{
			boxTile = s.getFrameBounds(20);
		}
			
		// Number of edge tiles needed between the corners.
		final int spareX = bounds.width - (boxTile.width<<1);
		final int spareY = bounds.height - (boxTile.width<<1);
		final int iterationsX = (spareX/boxTile.width)+1;
		final int iterationsY = (spareY/boxTile.width)+1;
			
		// Corners.
		s.frame = 20;
		s.transform = 0;
		s.position.x = bounds.x;
		s.position.y = bounds.y;
		s.paint(g);
			
		s.transform = 2;
		s.position.x = bounds.x+bounds.width-1;
		s.paint(g);
			
		s.frame = 22;
		s.transform = 0;
		s.position.x = bounds.x;
		s.position.y = bounds.y+bounds.height-boxTile.width;
		s.paint(g);
			
		s.transform = 2;
		s.position.x = bounds.x+bounds.width-1;
		s.paint(g);
			
		// Top and bottom edges.
		s.transform = 0;
		s.position.x = bounds.x+boxTile.width;
		int i = 0;
		for (; i < iterationsX-1; i++)
		{
			s.frame = 23;
			s.position.y = bounds.y;
			s.paint(g);
			s.frame = 24;
			s.position.y = bounds.y+bounds.height-boxTile.width;
			s.paint(g);
			s.position.x += boxTile.width;
		}

		// Last top and bottom edge pieces, aligned to the right corner.
		s.frame = 23;
		s.position.y = bounds.y;
		s.position.x = bounds.x+bounds.width-(boxTile.width<<1);
		s.paint(g);
		s.frame = 24;
		s.position.y = bounds.y+bounds.height-boxTile.width;
		s.paint(g);
			
		// Left and right edges.
		s.frame = 21;
		s.position.y = bounds.y+boxTile.width;
		i = 0;
		for (; i < iterationsY-1; i++)
		{
			s.transform = 0;
			s.position.x = bounds.x;
			s.paint(g);
			s.transform = 2;
			s.position.x = bounds.x+bounds.width-1;
			s.paint(g);
			s.position.y += boxTile.width;
		}
			
		s.transform = 0;
		s.position.x = bounds.x;
		s.position.y = bounds.y+bounds.height-(boxTile.width<<1);
		s.paint(g);
		s.transform = 2;
		s.position.x = bounds.x+bounds.width-1;
		s.paint(g);
			
		// Fill the inside of the frame.
		g.setColor(0x633CE7);
		g.fillRect(bounds.x+boxTile.width, bounds.y+boxTile.width, bounds.width-(boxTile.width<<1), bounds.height-(boxTile.width<<1));
	}
	
	/**
	 * Get the width of the border that would be used, accounting
	 * for current artwork.
	 * 
	 * @return The sprite border width.
	 */
	public static int getBorderWidth() 
	{
		if (borderWidth == -1)
		{
			borderWidth = Cache.guiSprite.getFrameBounds(25).width;
		}
		return (borderWidth);
	}

	/**
	 * Paints a border box with corner sprites and a solid fill.
	 * 
	 * @param g Graphics to use.
	 * @param x Position to paint at.
	 * @param y Position to paint at.
	 * @param width Width of bound to paint.
	 * @param height Height of bound to paint.
	 */
	public final static void paintBorder(Graphics g, int x, int y, int width, int height)
	{
		Sprite s = Cache.guiSprite;
		
		if (borderWidth == -1)
		{
			borderWidth = s.getFrameBounds(25).width;
		}
		
		s.frame = 25;
		s.transform = 0;
		s.position.x = x;
		s.position.y = y;
		s.paint(g);
			
		s.frame = 26;
		s.position.y += height-1;
		s.paint(g);
		
		s.frame = 25;
		s.transform = 2;
		s.position.x = x+width-1;
		s.position.y = y;
		s.paint(g);
		
		s.frame = 26;
		s.position.y += height-1;
		s.paint(g);
		
		// Fill between the corners already painted.
		g.setColor(0x1C0675);
		g.fillRect(x+borderWidth, y, width-(borderWidth<<1), borderWidth);
		g.fillRect(x, y+borderWidth, width, height-(borderWidth<<1));
		g.fillRect(x+borderWidth, y+height-borderWidth, width-(borderWidth<<1), borderWidth);
	}
}
