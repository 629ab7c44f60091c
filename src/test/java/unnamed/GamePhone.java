package unnamed;

import java.lang.reflect.Field;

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
}
