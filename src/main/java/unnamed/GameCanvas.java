/*
 * Runs on the platform's event thread: paint hands the Graphics to the engine and passes any
 * Throwable to engine.handleError, so a failed frame never reaches the host, while the two static
 * helpers wrap region and RGB drawing for shared use.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The phone's screen: paints the engine and hands keys and touches to InputState. */
public class GameCanvas extends Canvas {
	public static boolean useRgbCache = false;
	public static volatile boolean painting = false;
	private final Game engine;

	public GameCanvas(Game engine) {
		this.engine = engine;
		setFullScreenMode(true);
	}

	protected void paint(Graphics g) {
		try {
			engine.paint(g);
		} catch (Throwable t) {
			engine.handleError(t);
		}
		// Cleared after every paint, failed or not, because the catch above swallows the error;
		// the flag is volatile so other threads see the change at once.
		painting = false;
	}

	protected void keyPressed(int key) {
		InputState.setKeyState(key, true);
	}

	protected void keyReleased(int key) {
		InputState.setKeyState(key, false);
	}

	protected void pointerPressed(int x, int y) {
		InputState.onPress(x, y);
	}

	protected void pointerDragged(int x, int y) {
		InputState.onDrag(x, y);
	}

	protected void pointerReleased(int x, int y) {
		InputState.onRelease(x, y);
	}

	public static void drawImageRegion(Graphics g, Image img, int srcX, int srcY, int w, int h, int transform, int dstX, int dstY, int anchor) {
		g.drawRegion(img, srcX, srcY, w, h, transform, dstX, dstY, anchor);
	}

	public static void drawCachedRgb(Graphics g, int[] rgb, int offset, int scanlength, int x, int y, int w, int h, boolean alpha) {
		// the host rejects pixels past the clip, so the block is cut to it
		w = Math.min(w, g.getClipX() + g.getClipWidth() - x);
		// Only the right and bottom clip edges are applied: with a clip 240 wide at x 0, x=200 and
		// w=100 gives w=40, and a block starting past the clip gets w<=0 and draws nothing.
		h = Math.min(h, g.getClipY() + g.getClipHeight() - y);
		if (w > 0 && h > 0) {
			g.drawRGB(rgb, offset, scanlength, x, y, w, h, alpha);
		}
	}
}
