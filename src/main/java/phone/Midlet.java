/*
 * Builds the game engine, the canvas and a game thread in the constructor, then runs a loop on
 * that thread that reads input, advances the engine by the measured elapsed milliseconds and
 * repaints only when the engine reports a change. The platform callbacks only flip the static
 * paused and running flags that the loop polls. Clearing running ends the loop, which then tears
 * the application down through destroyApp. Static helpers give the rest of the game access to
 * resources, platform requests and vibration.
 */
package phone;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;
import unnamed.GameCanvas;
import unnamed.InputState;
import unnamed.Settings;
import unnamed.XorInputStream;

public class Midlet extends MIDlet implements Runnable {
	public static boolean running = true;
	public static boolean paused = false;
	private static Game engine = null;
	private static Thread gameThread = null;
	public static GameCanvas canvas = null;
	public static Display display = null;
	public static Midlet instance = null;
	private static long lastTime;
	private boolean destroyed = false;
	public Midlet() {
		Midlet.instance = this;
		engine = new Game();
		engine.onChange();
		canvas = new GameCanvas(engine);
		InputState.setCanvas(canvas);
		// The thread starts here rather than in startApp, so Settings.init, engine.init and the
		// first updates can run before the canvas is shown.
		gameThread = new Thread(this);
		gameThread.start();
	}
	protected void startApp() {
		display = Display.getDisplay(this);
		display.setCurrent(canvas);
		// More than two alpha levels means the display can blend partial transparency, not just
		// show or hide pixels.
		if (display.numAlphaLevels() > 2) {
			GameCanvas.useRgbCache = true;
		}
		if (Settings.forceAlpha) {
			GameCanvas.useRgbCache = true;
		}
		resume();
	}
	protected void pauseApp() {
		pause();
		this.notifyPaused();
	}
	public static void resume() {
		if (running && paused) {
			InputState.resetKeys();
			paused = false;
			// Restarting the clock keeps the paused time out of the first elapsed value after
			// resuming.
			lastTime = System.currentTimeMillis();
			engine.resume();
		}
	}
	public static void pause() {
		if (running && !paused) {
			InputState.resetKeys();
			paused = true;
			engine.pause();
		}
	}
	protected void destroyApp(boolean unconditional) {
		if (destroyed) {
			return; // already destroyed by the platform while the game thread ran
		}
		destroyed = true;
		running = false;
		Game.shutdown();
		display.setCurrent(null);
		this.notifyDestroyed();
	}
	public void run() {
		try {
			long newTime, elapsed;
			lastTime = System.currentTimeMillis();
			Settings.init();
			engine.init();
			for (; running;) {
				if (paused) {
					try {
						Thread.sleep(500);
					} catch (Exception e) {
					}
				} else {
					newTime = System.currentTimeMillis();
					elapsed = newTime - lastTime;
					lastTime = newTime;
					try {
						InputState.update();
						engine.update(elapsed);
					} catch (Throwable t) {
						engine.handleError(t);
					}
					if (engine.isDirty()) {
						// With manualRepaintWait the loop spins until GameCanvas.painting is
						// cleared elsewhere; otherwise serviceRepaints blocks until the queued
						// repaint is done.
						GameCanvas.painting = true;
						canvas.repaint();
						if (Settings.manualRepaintWait) {
							while (GameCanvas.painting)
								Thread.yield();
						} else {
							canvas.serviceRepaints();
						}
					}
					newTime = System.currentTimeMillis();
					// This second reading measures only this frame's own work, because lastTime
					// was already moved to the frame start.
					elapsed = newTime - lastTime;
					// A frame over 3000 ms goes through pause and resume, which resets the keys
					// and restarts the clock, so the next update does not get the whole stall as
					// elapsed time.
					if (Settings.testJvmFreeze && elapsed > 3000) {
						pause();
						resume();
					}
					// Frames are paced to about 30 ms: 12 ms of work sleeps 18 ms, while 45 ms of
					// work sleeps only 10 ms and yields.
					if (elapsed < 30) {
						// This sleep has no inner catch, so an interrupt here leaves the loop
						// through the outer handler and ends the game.
						Thread.sleep(30 - elapsed);
					} else {
						try {
							Thread.sleep(10);
						} catch (Exception e) {
						}
						Thread.yield();
					}
				}
			}
		} catch (Exception e) {
			engine.handleError(e);
		}
		// Reached after stopRunning, destroyApp or an escaping exception ends the loop.
		destroyApp(false);
	}
	public static void saveGame() {
		if (engine != null) {
			engine.saveGame();
		}
	}
	public static void stopRunning() {
		running = false;
	}
	public static final InputStream openResource(String path) {
		// Both openers read from /res/, but only this one passes the stream through XorInputStream
		// with Settings.resKey.
		return new XorInputStream(instance.getClass().getResourceAsStream(
				"/res/" + path), Settings.resKey);
	}
	public static final InputStream openRawResource(String path) {
		return instance.getClass().getResourceAsStream("/res/" + path);
	}
	public static boolean openUrl(String url) {
		try {
			return instance.platformRequest(url);
		} catch (Exception e) {
			return false;
		}
	}
	public static boolean vibrate(int duration) {
		boolean vibrated;
		if (Settings.vibrationEnabled) {
			try {
				vibrated = display.vibrate(duration);
			} catch (Exception e) {
				vibrated = false;
			}
		} else {
			vibrated = false;
		}
		return vibrated;
	}
}
