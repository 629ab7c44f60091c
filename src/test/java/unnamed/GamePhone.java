package unnamed;

import java.lang.reflect.Field;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import phone.Midlet;

/** Test helper: starts phone.Midlet in MicroEmulator's headless host and presses its keys. */
public final class GamePhone {
	public static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	public static Game start() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "phone.Midlet" });
		return game();
	}

	public static Game game() throws Exception {
		Field f = Midlet.class.getDeclaredField("engine");
		f.setAccessible(true);
		return (Game) f.get(null);
	}

	/** Presses and releases a key, leaving the game a few frames to see each. */
	public static void key(int code) throws InterruptedException {
		InputState.setKeyState(code, true);
		Thread.sleep(150);
		InputState.setKeyState(code, false);
		Thread.sleep(150);
	}

	/** Waits until the game's state machine is in the given state. */
	public static boolean waitFor(AnimatedWidget w, int state, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (w.current != state) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(50);
		}
		return true;
	}

	/** Reads a field of an object, private or inherited, or a static one when o is its class. */
	public static Object get(Object o, String name) throws Exception {
		for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	/** Taps the middle of r, as GameCanvas.pointerPressed and pointerReleased do. */
	public static void tap(Rect r) throws InterruptedException {
		InputState.onPress(r.x + r.width / 2, r.y + r.height / 2);
		InputState.onRelease(r.x + r.width / 2, r.y + r.height / 2);
		Thread.sleep(400);
	}

	/** Taps row i of a menu (SelectList). */
	public static void tapRow(SelectList list, int i) throws Exception {
		Rect frame = (Rect) get(list, "frame"), cell = (Rect) get(SelectList.class, "cellSize");
		tap(new Rect(frame.x, frame.y + i * cell.height, frame.width, cell.height));
	}

	/** Taps item i of a panel (ItemListView). */
	public static void tapItem(ItemListView view, int i) throws Exception {
		Rect b = (Rect) get(view, "bounds"), w = ((Widget[]) get(view, "items"))[i].bounds;
		int top = ((Integer) get(view, "viewTop")).intValue() - ((Integer) get(view, "scrollOffset")).intValue();
		tap(new Rect(b.x + w.x, top + w.y, w.width, w.height));
	}

	/** Taps Yes (or No) of the question box (HelpPanel) held in field panel of owner. */
	public static void answer(Object owner, String panel, boolean yes) throws Exception {
		tap(((HoldButton) get(get(owner, panel), yes ? "leftItem" : "rightItem")).bounds);
	}

	/** Taps the back button every screen puts in the bottom left corner (ingame_gui frame 42). */
	public static void back() throws InterruptedException {
		Rect r = Cache.lastEntry.getFrameBounds(42);
		tap(new Rect(3, Settings.screenRect.height - r.height - 3, r.width, r.height));
	}

	/** From the start through the intro to the main menu, answering the sound question. */
	public static Game toMainMenu(boolean sound) throws Exception {
		Game game = game();
		waitFor(game, 7, 20000);
		key(FIRE);
		waitFor(game, 8, 5000);
		answer(get(game, "mainMenu"), "effect", sound);
		return game;
	}

	/** Quits the program and has the host start it again (same memory RMS). The settings the game
	 * saves first get the values a new JVM would give them, so only loading can bring them back. */
	public static Game restart() throws Exception {
		Midlet.stopRunning();
		((Thread) get(Midlet.class, "gameThread")).join(10000);
		Settings.soundEnabled = Settings.flagN = false;
		Settings.flagO = true;
		Settings.localeIndex = -1;
		Settings.spareInt = 0;
		Midlet.running = true;
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return game();
	}
}
