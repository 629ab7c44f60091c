/*
 * Shows loading progress taken from Cache. onChange resets progress and picks a random tip, and
 * updateFrame polls Cache.loadStep until it reaches 100, then sets autoAdvance. render draws the
 * visitor sprites revealed so far, a segmented progress bar filled in proportion, and the tip. The
 * constructor fixes all layout once, so the singleton is reused for every load, and the static
 * queue and clear methods only forward to Cache.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Loading screen showing visitor sprites that appear as the progress grows,
 * a progress bar and a random caption.
 */
public final class VisitorScene extends AnimatedWidget {
	/** Bounds of a progress bar segment frame */
	private static Rect frameBounds = null;
	/** Singleton instance */
	private static VisitorScene instance = null;

	/** Individual pose sprites arranged in a horizontal row */
	private Sprite[] sprites = null;

	/** Loading progress percentage */
	private int progress = 0;

	/** Bounding rectangle of the progress bar */
	private Rect area = null;

	/** Random caption shown at the bottom of the screen */
	private WrappedText caption = null;

	private int[] tips = { Strings.LOADING_TIP_1, Strings.LOADING_TIP_2,
	        Strings.LOADING_TIP_3, Strings.LOADING_TIP_4,
	        Strings.LOADING_TIP_5 };

	public static final VisitorScene getInstance() {
		if (instance == null) {
			instance = new VisitorScene();
		}

		return instance;
	}

	private VisitorScene() {
		if (frameBounds == null) {
			frameBounds = Cache.guiSprite.getFrameBounds(37);
		}

		Rect rect = new Sprite("universal_visitor_woman_1.bin")
		        .getFrameBounds(41);

		// Seven sprites need 15 sprite widths (a gap before each and one after the last), so
		// narrower screens get five; width 20 on a 240-pixel screen gives 300 > 240, so five.
		if (rect.width * 15 > Settings.screenRect.width) {
			sprites = new Sprite[5];

			sprites[0] = new Sprite("universal_visitor_woman_1.bin");
			sprites[0].frame = 41;

			sprites[1] = new Sprite("universal_visitor_woman_2.bin");
			sprites[1].frame = 35;

			sprites[2] = new Sprite("universal_visitor_woman_3.bin");
			sprites[2].frame = 36;

			sprites[3] = new Sprite("universal_visitor_woman_4.bin");
			sprites[3].frame = 37;

			sprites[4] = new Sprite("universal_visitor_woman_1.bin");
			sprites[4].frame = 42;
		} else {
			sprites = new Sprite[7];

			sprites[0] = new Sprite("universal_visitor_woman_1.bin");
			sprites[0].frame = 41;

			sprites[1] = new Sprite("universal_visitor_woman_2.bin");
			sprites[1].frame = 35;

			sprites[2] = new Sprite("universal_visitor_woman_3.bin");
			sprites[2].frame = 36;

			sprites[3] = new Sprite("universal_visitor_woman_4.bin");
			sprites[3].frame = 37;

			sprites[4] = new Sprite("universal_visitor_woman_1.bin");
			sprites[4].frame = 42;

			sprites[5] = new Sprite("universal_visitor_woman_2.bin");
			sprites[5].frame = 34;

			sprites[6] = new Sprite("universal_visitor_woman_3.bin");
			sprites[6].frame = 37;
		}

		area = new Rect();
		// This equals rect.width * (2n + 1); five sprites of width 20 give 220, placed at x = 10
		// on a 240-pixel screen.
		area.width = rect.width * sprites.length + rect.width
		        * (sprites.length + 1);
		area.height = frameBounds.height;

		int h = area.height >> 2;

		area.x = (Settings.screenRect.width - area.width) >> 1;
		// Centers the block of sprite row, gap h and bar vertically, then moves area.y down past
		// the sprites and the gap to the top of the bar.
		area.y = (Settings.screenRect.height - rect.height - h - area.height) >> 1;
		area.y += rect.height + h;

		int y = area.y - h;

		for (int i = 0; i < sprites.length; i++) {
			// Sprite i sits at slot 2i + 1, shifted by half a width, so an empty slot comes before
			// each sprite and after the last.
			sprites[i].position.x = area.x + rect.width * i
			        + (rect.width >> 1) + rect.width * (i + 1);
			sprites[i].position.y = y;
		}
	}

	public static void clearResources() {
		Cache.reset();
	}

	public static void queueFile(String path) {
		Cache.queueFile(path);
	}

	public static void queueFiles(String[] paths) {
		Cache.queueFiles(paths);
	}

	public final void onChange() {
		progress = 0;

		int i = Cache.randomRange(0, tips.length - 1);
		caption = new WrappedText(tips[i]);
		// The 24 pixels match the 12-pixel margin on each side; render draws the caption at x =
		// 12.
		caption.layout(Settings.screenRect.width - 24);

		jumpTo(-1);
	}

	public final void updateFrame(long elapsed) {
		if (!changed) {
			int prev = progress;
			progress = Cache.loadStep();

			// Redraws only when progress rises; once it reaches 100, autoAdvance moves the screen
			// on.
			if (progress > prev) {
				markDirty();
			}

			if (progress >= 100) {
				autoAdvance = true;
			}
		}
	}

	protected final void render(Graphics g) {
		FrameDrawer.paintTopBar(g);

		for (int i = 0; i < sprites.length; i++) {
			// Sprite i appears once progress reaches i * 100 / length; with five sprites that is
			// 0, 20, 40, 60 and 80 percent.
			if (i * 100 / sprites.length <= progress) {
				sprites[i].paint(g);
			}
		}

		Sprite bar = Cache.guiSprite;
		int w = frameBounds.width;
		// n is the number of whole segments that fit between the two end caps.
		int n = (area.width - (w << 1)) / w;

		if (w * n < frameBounds.width) {
			n++;
		}

		// progress bar frame
		bar.frame = 35;
		bar.transform = 0;
		bar.position.x = area.x;
		bar.position.y = area.y;

		bar.paint(g);

		bar.frame = 36;
		bar.position.x += w;

		bar.paint(g);
		bar.frame = 37;

		for (int i = 0; i < n - 1; i++) {
			bar.position.x += w;
			bar.paint(g);
		}

		// The last middle segment is placed against the right cap pieces, so the row ends flush
		// even when the inner width is not a multiple of w.
		bar.position.x = area.x + area.width - w * 3;

		bar.paint(g);

		bar.frame = 35;
		bar.transform = 2;
		bar.position.x = area.x + area.width - 1;

		bar.paint(g);

		bar.frame = 36;
		bar.position.x -= w;

		bar.paint(g);

		// filled part, clipped to the current progress
		int rw = (area.width - (w << 1)) * progress / 100;

		// The clip is saved so the fill can be limited to rw pixels after the left cap (an inner
		// width of 180 at 50 percent shows 90) and restored before the caption is drawn.
		int x = g.getClipX();
		int y = g.getClipY();
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();

		g.setClip(area.x + w, area.y, rw, area.height);

		bar.frame = 38;
		bar.transform = 0;
		bar.position.x = area.x + w;

		bar.paint(g);

		bar.frame = 39;

		for (int i = 0; i < n - 1; i++) {
			bar.position.x += w;
			bar.paint(g);
		}

		bar.position.x = area.x + area.width - w * 3;

		bar.paint(g);

		bar.frame = 38;
		bar.transform = 2;
		bar.position.x = area.x + area.width - w - 1;

		bar.paint(g);

		g.setClip(x, y, cw, ch);

		caption.draw(g, 12, Settings.screenRect.height - 12
		        - caption.getHeight(), 0);
	}
}
