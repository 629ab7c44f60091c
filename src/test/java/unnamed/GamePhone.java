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
		Rect frame = (Rect) get(list, "frame"), cell = (Rect) get(SelectList.class, "rowTile");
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
		tap(((HoldButton) get(get(owner, panel), yes ? "leftButton" : "rightButton")).bounds);
	}

	/** Taps the back button every screen puts in the bottom left corner (ingame_gui frame 42). */
	public static void back() throws InterruptedException {
		Rect r = Cache.guiSprite.getFrameBounds(42);
		tap(new Rect(3, Settings.screenRect.height - r.height - 3, r.width, r.height));
	}

	/** From the start through the intro to the main menu, answering the sound question. */
	public static Game toMainMenu(boolean sound) throws Exception {
		Game game = game();
		waitFor(game, 7, 20000);
		key(FIRE);
		waitFor(game, 8, 5000);
		answer(get(game, "mainMenu"), "overlay", sound);
		return game;
	}

	/** Quits the program and has the host start it again (same memory RMS). The settings the game
	 * saves first get the values a new JVM would give them, so only loading can bring them back. */
	public static Game restart() throws Exception {
		Midlet.stopRunning();
		((Thread) get(Midlet.class, "gameThread")).join(10000);
		Settings.soundEnabled = Settings.musicEnabled = false;
		Settings.vibrationEnabled = true;
		Settings.localeIndex = -1;
		Settings.volumeLevel = 0;
		Midlet.running = true;
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return game();
	}

	/** From the main menu (after toMainMenu) through New game into club i; closes the welcome boxes. */
	public static GameScreen enterClub(int i) throws Exception {
		Game game = game();
		tapRow((SelectList) get(game, "mainMenu"), 0);
		waitFor(game, 16, 5000);
		AnimatedWidget scene = (AnimatedWidget) get(game, "gameScene");
		tap(((Rect[]) get(get(scene, "clubMenu"), "itemRects"))[i]);
		waitFor(scene, 1, 20000);
		GameScreen club = ((GameScreen[]) get(scene, "clubs"))[i];
		waitFor(club, 1, 20000);
		closeBoxes();
		return club;
	}

	/** Waits up to ms for a condition the game's thread brings about (buttons fire a moment after a tap). */
	public static boolean until(java.util.function.BooleanSupplier condition, long ms) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean(); Thread.sleep(50)) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
		}
		return true;
	}

	/** Taps icon n (row by row) of the icon grid (SlotGrid) that is item i of a panel. */
	public static void tapSlot(ItemListView view, int i, int n) throws Exception {
		Rect b = (Rect) get(view, "bounds"), f = (Rect) get(((Widget[]) get(view, "items"))[i], "cellBounds");
		Widget w = ((Widget[]) get(view, "items"))[i];
		int cols = ((Integer) get(w, "cols")).intValue(), gap = (w.bounds.width - f.width * cols) / (cols + 1);
		int top = ((Integer) get(view, "viewTop")).intValue() - ((Integer) get(view, "scrollOffset")).intValue();
		tap(new Rect(b.x + w.bounds.x + (n % cols + 1) * gap + n % cols * f.width, top + w.bounds.y + n / cols * (gap + f.width), f.width, f.width));
	}

	/** In a club: club menu, Build, category c, its building i, Buy. Returns the shop. */
	public static SessionScreen buy(GameScreen club, int c, int i) throws Exception {
		closeBoxes();
		tap(((HoldButton) get(GameScreen.class, "menuButton")).bounds);
		waitFor(club, 2, 3000);
		Thread.sleep(300);
		Object menu = get(club, "managementMenu");
		tapSlot((ItemListView) get(menu, "mainMenu"), 0, 0);
		SessionScreen shop = (SessionScreen) get(menu, "sessionScreen");
		tapSlot((ItemListView) get(shop, "categoryView"), 0, c);
		waitFor(shop, 1, 3000);
		Thread.sleep(300);
		ItemListView list = (ItemListView) get(shop, "detailView");
		Rect r = ((Widget[]) get(list, "items"))[1].bounds, b = (Rect) get(list, "bounds");
		int top = ((Integer) get(list, "viewTop")).intValue();
		for (int k = 0; k < i; k++) { // the right half of the building selector shows the next one
			tap(new Rect(b.x + r.x + r.width * 3 / 4, top + r.y, 2, r.height));
		}
		tapItem(list, 4);
		return shop;
	}

	/** Taps the middle of tile (x, y) of a club's map. */
	public static void tapTile(GameMap map, int x, int y) throws Exception {
		Vector2 scroll = (Vector2) get(map, "scroll");
		tap(new Rect(GameMap.tileToPixelX(x, y) - scroll.x, GameMap.tileToPixelY(x, y) - scroll.y, 1, 1));
	}

	/** Taps an object on a club's map (and its row when others share the tile); returns the screen
	 * that opens for it (ServiceMenu, VisitorsScreen), or null. */
	public static AnimatedWidget select(GameScreen club, Actor a) throws Exception {
		tapTile((GameMap) get(club, "board"), a.x, a.y);
		if (club.current == 3) {
			int[] ids = (int[]) get(GameScreen.class, "targetIndices");
			for (int i = 0; i < ids.length; i++) {
				if (ids[i] == a.id) {
					tapRow((SelectList) get(GameScreen.class, "menuPanel"), i);
				}
			}
		}
		if (!waitFor(club, 4, 2000)) {
			return null;
		}
		closeBoxes();
		return (AnimatedWidget) get(GameScreen.class, "infoScreen");
	}

	/** Taps away the text boxes SceneStack queues over the game. */
	public static void closeBoxes() throws Exception {
		for (int i = 0; i < 20 && SceneStack.hasPages(); i++) {
			answer(SceneStack.getInstance(), "view", true);
		}
	}

	/** Runs the game loop's own two calls from here for ms of game time, in 100 ms frames, while the
	 * MIDlet's thread is paused: time passes quickly. */
	public static void run(long ms) throws Exception {
		Midlet.paused = true;
		Thread.sleep(300);
		Game game = game();
		for (long t = 0; t < ms; t += 100) {
			InputState.update();
			game.update(100);
		}
		Midlet.resume();
	}

	/** Taps pack n of the shop's purse (row 0 premium units, row 1 cash) where SelectionList.paint draws it. */
	public static void tapPurse(int n) throws Exception {
		ItemListView view = (ItemListView) get(PurchaseScreen.getInstance(), "menu");
		Widget w = (Widget) get(PurchaseScreen.getInstance(), "purseList");
		int size = ((Rect) get(w, "slotSize")).width, h = ((Rect) get(w, "slotSize")).height, cols = ((Integer) get(w, "columnCount")).intValue();
		int gap = (w.bounds.width - size * cols) / (cols + 1), x = n % cols, y = n / cols;
		int top = ((Integer) get(view, "viewTop")).intValue() - ((Integer) get(view, "scrollOffset")).intValue();
		tap(new Rect(((Rect) get(view, "bounds")).x + w.bounds.x + x * size + (x + 1) * gap, top + w.bounds.y + y * (h + (h >> 2) * 3) + (h >> 2), size, h));
	}

	/** The text of a panel's message box (ItemListView) once "Sending..." has given way to the answer. */
	public static String message(ItemListView panel) throws Exception {
		String sending = new WrappedText(Strings.SENDING).toString(), text = sending;
		for (int i = 0; i < 50 && text.equals(sending); i++) {
			Thread.sleep(100);
			Object box = get(panel, "overlay");
			text = box == null ? sending : get(box, "content").toString();
		}
		return text;
	}

	/** From here on every SMS is delivered: swaps in, before the refusing stand-in in stubs/, a
	 * connection whose send() takes the message (as a phone with credit would). */
	public static void deliverSms() {
		org.microemu.microedition.ImplFactory.registerGCF("sms", new org.microemu.microedition.io.ConnectorAdapter() {
			public javax.microedition.io.Connection open(String name, int mode, boolean timeouts) {
				return new javax.wireless.messaging.MessageConnection() {
					public javax.wireless.messaging.Message newMessage(String type) {
						return new javax.wireless.messaging.TextMessage() {
							private String text;

							public String getPayloadText() {
								return text;
							}

							public void setPayloadText(String data) {
								text = data;
							}
						};
					}

					public void send(javax.wireless.messaging.Message message) {
					}

					public void close() {
					}
				};
			}
		});
	}
}
