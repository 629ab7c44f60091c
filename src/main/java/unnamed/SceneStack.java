/*
 * Queues up to 16 text pages and shows them one at a time in a HelpPanel in first-in-first-out
 * order: push appends and shows a page only when it is the first, onEvent (the panel's button)
 * drops the front and shows the next. While any page is queued, update drives the panel and
 * clears InputState every frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SceneStack extends Widget2 implements Listener {
	private static WrappedText[] pages = new WrappedText[16];
	private static int pageCount = 0;
	private HelpPanel view = null;
	private static SceneStack instance = null;

	private SceneStack() {
		view = new HelpPanel(this, 0);
		view.setContent(new WrappedText());
		view.setLeftAction(new WrappedText(Strings.leftActionLabel), -1);
		view.show();
	}

	public static SceneStack getInstance() {
		if (instance == null) {
			instance = new SceneStack();
		}
		return instance;
	}

	public final void resetStack() {
		pageCount = 0;
		view.setContent(new WrappedText());
	}

	public final void push(WrappedText content) {
		pages[pageCount++] = content;
		if (pageCount == 1) {
			view.setContent(pages[pageCount - 1]);
		}
	}

	// True while at least one entry is queued.
	public static boolean hasPages() {
		if (pageCount > 0) {
			return true;
		}
		return false;
	}

	public final void update(long elapsed) {
		if (hasPages()) {
			view.update(elapsed);
			if (view != null && view.isDirty()) {
				markDirty();
			}
			if (view != null) {
				InputState.resetKeys();
				InputState.resetTrackers();
			}
		}
	}

	public final void onEvent(Object data, int code) {
		for (int i = 0; i < pageCount-1; i++) {
			pages[i] = pages[i+1];
		}
		// Popping the last page leaves the panel showing it; resetStack replaces it with blank
		// text.
		if (--pageCount > 0) {
			view.setContent(pages[0]);
		}
		markDirty();
	}

	protected final void render(Graphics g) {
		FrameDrawer.paintShade(g);
		view.paint(g);
	}
}
