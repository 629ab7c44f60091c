/*
 * Queues up to 16 text pages and shows them one at a time in a HelpPanel in first-in-first-out
 * order: push appends and shows a page only when it is the first, pop drops the front and shows
 * the next. While any page is queued, update drives the panel and clears InputState every frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SceneStack extends Widget2 implements Listener {
	private static WrappedText[] stack = new WrappedText[16];
	private static int stackSize = 0;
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
		stackSize = 0;
		view.setContent(new WrappedText());
	}

	public final void push(WrappedText content) {
		stack[stackSize++] = content;
		if (stackSize == 1) {
			view.setContent(stack[stackSize - 1]);
		}
	}

	// True while at least one entry is queued.
	public static boolean isEmpty() {
		if (stackSize > 0) {
			return true;
		}
		return false;
	}

	public final void update(long elapsed) {
		if (isEmpty()) {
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
		for (int i = 0; i < stackSize-1; i++) {
			stack[i] = stack[i+1];
		}
		// Popping the last page leaves the panel showing it; resetStack replaces it with blank
		// text.
		if (--stackSize > 0) {
			view.setContent(stack[0]);
		}
		markDirty();
	}

	protected final void render(Graphics g) {
		FrameDrawer.paintShade(g);
		view.paint(g);
	}
}
