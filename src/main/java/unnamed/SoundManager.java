/*
 * Loads named sound resources and plays them one at a time through the mobile media API, keeping
 * either a prefetched Player or the raw bytes for each name. All state is static, so every
 * instance shares it. load must run first: it fills the tables, optionally starts a worker thread,
 * and sets loaded, which play and release check. With the worker running, play only records a
 * request that run picks up within about 10 ms; without it, play starts the sound on the caller's
 * thread.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import phone.Midlet;

//class used for playing sounds and music
public final class SoundManager implements java.lang.Runnable {

	public static boolean loaded;
	private static boolean usePlayer;
	private static boolean rewind;
	private static boolean stopOnStart;
	private static volatile boolean threadRunning;
	private static Thread worker;
	private static Player[] players;
	private static byte[][] dataArrays;
	private static byte[] dataTypes;
	private static Player currentPlayer;
	/**
	 * Which byte array currentPlayer was built from, so replaying the same index reuses that
	 * player; -1 means none.
	 */
	private static int currentIndex = -1;
	/**
	 * -1 means no request is waiting.
	 */
	private static volatile int pendingIndex = -1;
	private static int pendingLoops = 1;
	/**
	 * Parallel to FILE_EXTENSIONS: the extension at an index is opened with the MIME type at the
	 * same index, and dataTypes stores that shared index.
	 */
	private static final String[] MIME_TYPES = {"audio/midi", "audio/amr", "audio/mmf",  "audio/x-wav", "audio/mp3"};
	private static final String[] FILE_EXTENSIONS = {".mid",  ".amr",      ".mmf",      ".wav",          ".mp3"};
	private static int volume = 60;

	public SoundManager() {
		loaded = false;
	}

	public final void load(String[] resourceNames, boolean usePlayer, int threadPriority, boolean rewind, boolean stopOnStart){
		System.gc();
		SoundManager.usePlayer = usePlayer;
		SoundManager.rewind = rewind;
		SoundManager.stopOnStart = stopOnStart;
		if (SoundManager.usePlayer) 
			players = new Player[resourceNames.length];
		else {
			dataArrays = new byte[resourceNames.length][];
			dataTypes = new byte[resourceNames.length];
		}
		for (int index = 0; index < resourceNames.length; index++){
			if (SoundManager.usePlayer) players[index] = null;
			else dataArrays[index] = null;
			boolean loadedSound = false;
			// Extensions are tried in table order and the first that loads wins; a name with no
			// match leaves its slot null.
			for (int extension = 0; extension < FILE_EXTENSIONS.length && !loadedSound; extension++){
				if (usePlayer) {
					try {
						players[index] = javax.microedition.media.Manager.createPlayer(Midlet.openRawResource("sounds/" + resourceNames[index] + FILE_EXTENSIONS[extension]), MIME_TYPES[extension]);
						players[index].realize();
						players[index].prefetch();
						loadedSound = true;
					} catch(java.lang.Exception exception) {}
				} else {
					java.io.InputStream stream = null;
					java.io.ByteArrayOutputStream baos = null;
					try {
						if ((stream = Midlet.openRawResource("sounds/" + resourceNames[index] + FILE_EXTENSIONS[extension])) != null){
							baos = new java.io.ByteArrayOutputStream();
							int c;
							while ((c = stream.read()) != -1) baos.write(c);
							byte[] array = baos.toByteArray();
							dataArrays[index] = array;
							dataTypes[index] = (byte) extension;
							loadedSound = true;
						}
					} catch (java.lang.Exception exception) {} 
					finally {
						try {
							if (baos != null) baos.close();
							if (stream != null) stream.close();
						} catch (java.lang.Exception exception) {}
					}
				}
			}
		}
		// A priority of -1 skips the worker, which makes every play call synchronous.
		if (threadPriority != -1) {
			threadRunning= true;
			worker = new java.lang.Thread(this);
			worker.setPriority(threadPriority);
			worker.start();
		}
		loaded = true;		
	}

	public final void run(){
		while (threadRunning) {
			if (pendingIndex != -1) {
				int index, loops;
				// take the request with its loop count at once, so a newer one stays pending
				synchronized (SoundManager.class) {
					index = pendingIndex;
					loops = pendingLoops;
					pendingIndex = -1;
				}
				startPlayer(index, loops);
			}
			java.lang.Thread.yield();
			try {
				java.lang.Thread.sleep(10);
			} catch (java.lang.Exception exception) {}
		}
	}

	public final void play(int index, int loops){
		// A loop count of -1 marks music, gated by the music setting; any other count is a sound,
		// gated by the sound setting.
		if (!loaded || (!Settings.soundEnabled && loops != -1) || (!Settings.musicEnabled && loops == -1)) return;
		if (threadRunning) {
			synchronized (SoundManager.class) {
				// Only the latest request is kept: play(2, 1) followed by play(5, -1) before the
				// worker wakes plays only index 5.
				pendingIndex = index;
				pendingLoops = loops;
			}
		} else startPlayer(index, loops);	
	}

	private void startPlayer(int index, int loops){
		// With stopOnStart the current sound is cut off; otherwise a sound that is still playing
		// makes the new request drop.
		if (stopOnStart) stopPlayback();
		else if (isPlaying()) return;
		if (usePlayer) currentPlayer = players[index];
		else if (dataArrays[index] != null) {
			try {
				// In byte mode the player is rebuilt only when the index changes; a failure resets
				// currentIndex so the next request builds it again.
				if (currentIndex != index) {
					if (currentPlayer != null) currentPlayer.close();
					currentPlayer = javax.microedition.media.Manager.createPlayer(new java.io.ByteArrayInputStream(dataArrays[index]), MIME_TYPES[dataTypes[index]]);
					currentPlayer.realize();
					currentPlayer.prefetch();
					currentIndex = index;
				}
			} catch (java.lang.Exception exception) {
				currentIndex = -1;
			}
		} else {
			if (currentPlayer != null) currentPlayer.close();
			currentPlayer = null;
			currentIndex = -1;
		}
		if (currentPlayer != null) {
			try {		
				try {
					// The media API plays once by default, so the count is only set when it
					// differs from 1.
					if(loops != 1) currentPlayer.setLoopCount(loops);
					if(rewind) currentPlayer.setMediaTime(0);
				} catch (java.lang.Exception exception) {}				
				if (Settings.volumeControl) {
					try {
						VolumeControl volumeControl = null;
						if ((volumeControl = (VolumeControl) currentPlayer.getControl("VolumeControl")) != null)
							volumeControl.setLevel(volume);
					} catch (java.lang.Exception exception) {}
				}
				currentPlayer.start();
			} catch (java.lang.Exception exception) {}
		}
	}

	public static void setVolume(int level){
		// Out-of-range levels fall back to 60, so 150 and -5 both give 60.
		volume = level >= 0 && level <= 100? level : 60;
		if (Settings.volumeControl && currentPlayer != null) {
			try {
				VolumeControl volumeControl = null;
				if ((volumeControl = (VolumeControl) currentPlayer.getControl("VolumeControl")) != null)
					volumeControl.setLevel(volume);
			} catch (java.lang.Exception exception) {}
		}
	}

	private static boolean isPlaying() { return currentPlayer != null && currentPlayer.getState() == 400; }

	public final void stopPlayback(){
		if (isPlaying()) {
			try {
				currentPlayer.stop();
				long startTime = java.lang.System.currentTimeMillis();
				//wait until the player has stopped or the time limit has passed
				while (currentPlayer.getState() == 400 && java.lang.System.currentTimeMillis() - startTime <= Settings.stopWait);
			} catch (java.lang.Exception exception) {}
		}
	}

	public final void release(){
		if (!loaded) return;
		stopPlayback();
		if (currentPlayer != null) {
			currentPlayer.close();
			currentPlayer = null;
		}
		for (int i = 0; players != null && i < players.length; i++)
			if (players[i] != null) players[i].close();
		players = null;
		dataArrays = null;
		dataTypes = null;
		pendingIndex = -1;
		currentIndex = -1;
		pendingLoops = 1;
		// Clearing threadRunning ends run's loop, and join waits for that before the worker
		// reference is dropped.
		if (threadRunning) {
			threadRunning = false;
			try { worker.join(); } catch (java.lang.Exception exception) {}
			worker = null;
		}
		System.gc();
	}

}
