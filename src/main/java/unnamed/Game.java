/*
 * Drives the game's top-level screens as one state machine. updateFrame advances whichever STATE_
 * constant is current, render paints it, and the widgets built here report choices back through
 * onEvent using the ACTION_ constants. Startup runs in order: logos, reading the saved record,
 * optional language choice by flag, splash, step-by-step resource loading, text loading, building
 * every menu, and an intro prompt. Settings, progress and survey flags live partly in static
 * Settings and Cache state. saveGame persists them in a fixed field order that the load state
 * reads back, and handleError diverts to a scrollable error screen.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import phone.Midlet;

/**
 * Acts as the listener for every list, panel and option control it creates, so each of them calls
 * onEvent with the action number it was given.
 */
public final class Game
extends AnimatedWidget
implements Listener {

	private SelectList mainMenu = null;

	private SelectList extrasMenu = null;

	private ItemListView optionsPanel = null;

	private SelectorWidget volumeSelector = null;

	private ToggleButton soundCheckbox = null;

	private ToggleButton musicCheckbox = null;

	private ToggleButton vibrationCheckbox = null;

	private SelectorWidget languageSelector = null;

	private SelectList medalsMenu = null;

	private ItemListView medalsPanel = null;

	private ItemListView aboutPanel = null;

	private ItemListView versionPanel = null;

	private ItemListView errorPanel = null;

	/**
	 * Numbers the states as static fields initialize in text order, so it must stay above the
	 * constants: STATE_LOGO gets 0 and STATE_TOURNAMENT gets 20. Inserting a state renumbers every
	 * later one, which changes the number shown in the error text.
	 */
	private static int stateCounter = 0;

	private static final int STATE_LOGO = stateCounter++;

	private static final int STATE_LOAD_GAME = stateCounter++;

	private static final int STATE_FLAG_SELECT = stateCounter++;

	private static final int STATE_SPLASH = stateCounter++;

	private static final int STATE_LOADING = stateCounter++;

	private static final int STATE_LANGUAGE_INIT = stateCounter++;

	private static final int STATE_GUI_INIT = stateCounter++;

	private static final int STATE_INTRO = stateCounter++;

	private static final int STATE_MAIN_MENU = stateCounter++;

	private static final int STATE_OPTIONS = stateCounter++;

	private static final int STATE_EXTRAS = stateCounter++;

	private static final int STATE_CONTACT = stateCounter++;

	private static final int STATE_MEDALS = stateCounter++;

	private static final int STATE_MEDAL_DETAIL = stateCounter++;

	private static final int STATE_ABOUT = stateCounter++;

	private static final int STATE_VERSION = stateCounter++;

	private static final int STATE_GAME = stateCounter++;

	private static final int STATE_ERROR = stateCounter++;

	private static final int STATE_RATING = stateCounter++;

	private static final int STATE_SHOP = stateCounter++;

	private static final int STATE_TOURNAMENT = stateCounter++;

	private String moreGamesUrl = null;

	private String versionString = null;

	/**
	 * Numbers the actions the same way, from ACTION_SOUND_ON as 0 to ACTION_KEEP_GAME as 25.
	 * onEvent compares against these constants.
	 */
	private static int actionCounter = 0;

	private static final int ACTION_SOUND_ON = actionCounter++;

	private static final int ACTION_SOUND_OFF = actionCounter++;

	private static final int ACTION_CONTINUE = actionCounter++;

	private static final int ACTION_NEW_GAME = actionCounter++;

	private static final int ACTION_SHOP = actionCounter++;

	private static final int ACTION_SURVEY = actionCounter++;

	private static final int ACTION_SURVEY_OPEN = actionCounter++;

	private static final int ACTION_RATING = actionCounter++;

	private static final int ACTION_OPEN_OPTIONS = actionCounter++;

	private static final int ACTION_MORE_GAMES = actionCounter++;

	private static final int ACTION_EXTRAS = actionCounter++;

	private static final int ACTION_TOURNAMENT_OPEN = actionCounter++;

	private static final int ACTION_EXIT = actionCounter++;

	private static final int ACTION_BACK = actionCounter++;

	private static final int ACTION_MEDALS = actionCounter++;

	private static final int ACTION_SOUND = actionCounter++;

	private static final int ACTION_MUSIC = actionCounter++;

	private static final int ACTION_VIBRATION = actionCounter++;

	private static final int ACTION_LANGUAGE = actionCounter++;

	private static final int ACTION_ABOUT = actionCounter++;

	private static final int ACTION_CONTACT = actionCounter++;

	private static final int ACTION_VERSION = actionCounter++;

	private static final int ACTION_QUIT = actionCounter++;

	private static final int ACTION_RESTART = actionCounter++;

	private static final int ACTION_MEDAL_DETAIL = actionCounter++;

	private static final int ACTION_KEEP_GAME = actionCounter++;

	private Sprite splashSprite = null;

	private Sprite logoSprite = null;

	/**
	 * Number of the next logoN.bin to show. It rises after each logo loads, and the logo loop ends
	 * at the first number with no file.
	 */
	private int logoIndex = 0;

	/**
	 * Milliseconds the current logo has been on screen, reset to 0 whenever a new logo loads.
	 */
	private long logoElapsed = 0;

	/**
	 * Percentage from Cache.loadStep, used by render as the fraction of screen width the progress
	 * bar covers.
	 */
	private int loadProgress = 0;

	private WrappedText promptText = null;

	/**
	 * Whether a game has begun. It is persisted, and buildMainMenu uses it to choose between
	 * Continue and New game.
	 */
	private boolean gameStarted = false;

	private static boolean initialized = false;

	private WrappedText[] flagTexts = null;

	private Sprite[] flagSprites = null;

	private int selectedFlag = 0;

	/**
	 * Frame bounds of the first flag sprite. Layout, hit-testing and the selection outline all use
	 * this one size for every flag.
	 */
	private Rect flagFrame = null;

	private GameScene gameScene = null;

	private Tournament tournament = null;

	/**
	 * Highest value getScore has returned; persisted by saveGame.
	 */
	private int bestScore = 0;

	/**
	 * Time of first launch in milliseconds. init sets it only while it is still 0, and the load
	 * state replaces it with the saved value.
	 */
	private long installTime = 0;

	private boolean surveyDone = false;

	/**
	 * Base survey address. init appends the Questionary-suffix app property when that property is
	 * non-empty.
	 */
	private String surveyUrl = "http://survey.example/survey/public/survey.php?name=kingofparties";

	public Game() {

	}

	public void init() {
		Object obj = null;
		// The WAP-Games value from sms.ini is read first and then overridden by the app property
		// of the same name, so the application descriptor wins when both are non-empty.
		ConfigFile settings = ConfigFile.readColonFile("sms.ini", ':');
		if ((obj = settings.getString("WAP-Games")) != null && !"".equals(obj)) {
			moreGamesUrl = (String) obj;
		}
		if ((obj = Midlet.instance.getAppProperty("MIDlet-Version")) != null && !"".equals(obj)) {
			versionString = (String) obj;
		} else {
			// Placeholder shown in the version panel when MIDlet-Version is absent or empty.
			versionString = "?.?.?";
		}
		if ((obj = Midlet.instance.getAppProperty("WAP-Games")) != null && !"".equals(obj)) {
			moreGamesUrl = (String) obj;
		}
		if ((obj = Midlet.instance.getAppProperty("Questionary-suffix")) != null && !"".equals(obj)) {
			surveyUrl += (String) obj;
		}
		Cache.secondaryFont = new FontTextHelper();
		Cache.musicPlayer = new SoundManager();
		// Only fills in a time nobody set yet; the load state later overwrites it when a saved
		// record exists.
		if (installTime == 0) {
			installTime = System.currentTimeMillis();
		}
	}

	// --- utility ---

	private void startGame() {
		// Enters the game immediately with jumpTo rather than queueState. It then rebuilds the
		// main menu so that, with gameStarted now true, the menu offers Continue on return. Menu
		// music is stopped before the scene starts.
		jumpTo(STATE_GAME);
		gameStarted = true;
		buildMainMenu();
		if (Settings.musicEnabled) {
			Cache.musicPlayer.stopPlayback();
		}
		gameScene.onChange();
	}

	public void onChange() {
		// Restarts the whole startup sequence from the logos.
		jumpTo(STATE_LOGO);
	}

	public void updateFrame(long elapsed) {
		// Advances the current state once per frame with the elapsed milliseconds. Most branches
		// forward the time to their widget and call markDirty only when that widget reports a
		// change. Screens that raise autoAdvance hand control back to the main menu or to the
		// previous state.
		if (current == STATE_TOURNAMENT) {
			tournament.update(elapsed);
			// A finished tournament returns to the main menu and restarts menu music if it is
			// enabled, the same as leaving the game scene below.
			if (tournament.autoAdvance) {
				queueState(STATE_MAIN_MENU);
				if (Settings.musicEnabled) {
					Cache.musicPlayer.play(5, -1);
				}
			}
			if (tournament.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_LOGO) {
			// Back quits from the logos, and any other key skips the remaining logos and goes to
			// loading the saved game.
			if (InputState.backHeld) {
				InputState.resetKeys();
				Midlet.stopRunning();
			} else if (InputState.anyHeld) {
				InputState.resetKeys();
				queueState(STATE_LOAD_GAME);
			}
			// With no logo showing, the code tries to load the next logoN.bin. A load exception is
			// ignored and getFile is checked instead, so a missing file ends the sequence. The
			// logo is centred by its first frame: a 100-pixel-wide logo on a 240-pixel screen gets
			// x = (240-100)>>1 = 70.
			if (logoSprite == null) {
				Cache.reset();
				Cache.queueFile("logo" + logoIndex + ".bin");
				try {
					Cache.loadAll();
				} catch (Exception e) {
				}
				if (Cache.getFile("logo" + logoIndex + ".bin") != null) {
					logoSprite = new Sprite("logo" + logoIndex + ".bin");
					Rect frameBounds = logoSprite.getFrameBounds(0);
					logoSprite.position.x = (Settings.screenRect.width - frameBounds.width) >> 1;
					logoSprite.position.y = (Settings.screenRect.height - frameBounds.height) >> 1;
					logoElapsed = 0;
					logoIndex++;
					markDirty();
				} else {
					queueState(STATE_LOAD_GAME);
				}
				return;
			}
			// Each logo stays up for 2500 ms. After that the cache is emptied and logoSprite is
			// cleared, so the next frame loads logo number logoIndex.
			logoElapsed += elapsed;
			if (logoElapsed > 2500) {
				Cache.reset();
				Cache.loadAll();
				logoSprite = null;
				System.gc();
				return;
			}
		} else if (current == STATE_LOAD_GAME) {
			// The scene and rating screen are created before reading because both receive saved
			// data, and they must exist even when no record is found.
			gameScene = new GameScene();
			Cache.ratingScreen = new ArenaRatingScreen(this);
			RecordStore store = null;
			DataInputStream input = null;
			ByteArrayInputStream inputBytes = null;
			try {
				// Opening without create throws when no store exists yet, as on first run. Every
				// exception and OutOfMemoryError is swallowed, leaving default values, and the
				// saveGame call after the finally block then writes a record.
				store = RecordStore.openRecordStore("game", false);
				byte[] data = store.getRecord(1);
				inputBytes = new ByteArrayInputStream(data);
				// Reads through an XOR stream keyed by Settings.resKey, in the same order saveGame
				// writes: notifier data, purchase state, version byte, settings block, then scene
				// data.
				SmsNotifier.load(input = new DataInputStream(new XorInputStream(inputBytes, Settings.resKey)));
				PurchaseScreen.getInstance().loadState(input);
				// No stream is passed here, matching saveToStore in saveGame, so the next byte
				// read is the version byte written after the purchase state.
				Cache.ratingScreen.loadFromStore(false);
				byte version = input.readByte();
				// saveGame always writes version 0, so the settings block is present in its
				// records. A negative version skips straight to the scene, which is also given the
				// version.
				if (version >= 0) {
					Settings.localeIndex = input.readByte();
					gameStarted = input.readBoolean();
					Settings.volumeLevel = input.readInt();
					Settings.soundEnabled = input.readBoolean();
					Settings.musicEnabled = input.readBoolean();
					Settings.vibrationEnabled = input.readBoolean();
					bestScore = input.readInt();
					installTime = input.readLong();
					surveyDone = input.readBoolean();
				}
				gameScene.load(input, version);
			} catch (Exception e) {
			} catch (OutOfMemoryError e) {
			} finally {
				try {
					if (store != null) {
						store.closeRecordStore();
					}
				} catch (Exception e) {
				}
				try {
					if (input != null) {
						input.close();
					}
				} catch (Exception e) {
				}
				try {
					if (inputBytes != null) {
						inputBytes.close();
					}
				} catch (Exception e) {
				}
				System.gc();
			}
			// Writes back immediately, so a first run leaves a record holding the defaults, and a
			// normal run stores the values just read.
			saveGame();
			// A locale index of -1 means none has been chosen. With several locales the player
			// picks one by flag; with exactly one, it is selected automatically.
			if (Settings.localeIndex == -1 && Settings.localeNames.length > 1) {
				// Only the English and digit font pages load here, because the locale's page is
				// unknown until a flag is picked; the flag-select branch adds it.
				BitmapFont fontHelper = new BitmapFont((byte) 3);
				try {
					fontHelper.loadPage("ingame_en.fnt");
					fontHelper.loadPage("ingame_num.fnt");
					Cache.primaryFont = fontHelper;
				} catch (Exception e) {
					Cache.primaryFont = Cache.secondaryFont;
				}
				Cache.reset();
				flagTexts = new WrappedText[Settings.localeNames.length];
				for (int i = 0; i < flagTexts.length; i++) {
					flagTexts[i] = new WrappedText(Settings.localeNames[i]);
					Cache.queueFile("flag_" + Settings.localeNames[i] + ".bin");
				}
				Cache.loadAll();
				flagSprites = new Sprite[Settings.localeNames.length];
				for (int i = 0; i < flagTexts.length; i++) {
					flagSprites[i] = new Sprite("flag_" + Settings.localeNames[i] + ".bin");
					if (flagFrame == null) {
						flagFrame = flagSprites[i].getFrameBounds(0);
					}
					flagTexts[i].layout(flagFrame.width);
				}
				// Flags are laid out three per row, and the row count rounds up: 5 locales give
				// 5/3 = 1, plus 1 for the remainder, so 2 rows.
				int rows = flagTexts.length / 3;
				if ((flagTexts.length % 3) != 0) {
					rows++;
				}
				// gapX splits the width left over after three flags into four equal gaps, and gapY
				// is half a caption's height. Example: a 240x320 screen with 60x40 flags, 20-pixel
				// captions and 5 locales gives gapX = 15, gapY = 10 and startY = (320 - 2*60 -
				// 10)>>1 = 95.
				int gapX = (Settings.screenRect.width - flagFrame.width * 3) / 4;
				int gapY = flagTexts[0].getHeight() >> 1;
				int startY = (Settings.screenRect.height - rows * (flagFrame.height + flagTexts[0].getHeight()) - (rows - 1) * gapY) >> 1;
				for (int y = 0; y < rows; y++) {
					int count;
					if (flagTexts.length - y * 3 > 3) {
						count = 3;
					} else {
						count = flagTexts.length - y * 3;
					}
					// Each row is centred on its own flag count. In the example the full row
					// starts at (240-180-30)>>1 = 15 and the two-flag row at (240-120-15)>>1 = 52,
					// with rows at y 95 and 95+70 = 165.
					int startX = (Settings.screenRect.width - flagFrame.width * count - (count - 1) * gapX) >> 1;
					for (int x = 0; x < count; x++) {
						int idx = y * 3 + x;
						flagSprites[idx].position.x = startX + x * flagFrame.width + x * gapX;
						flagSprites[idx].position.y = startY + y * (flagFrame.height + flagTexts[0].getHeight() + (flagTexts[0].getHeight() >> 1));
					}
				}
				// Returns without finishing the fonts; the flag-select state completes them once a
				// locale is chosen.
				queueState(STATE_FLAG_SELECT);
				return;
			} else if (Settings.localeNames.length == 1) {
				Settings.localeIndex = 0;
			}
			// Adds the chosen locale's font page. On any failure the secondary font created in
			// init is used for all text instead.
			try {
				BitmapFont fnt = new BitmapFont((byte) 3);
				fnt.loadPage("ingame_en.fnt");
				fnt.loadPage("ingame_num.fnt");
				fnt.loadPage("ingame_" + Settings.localeNames[Settings.localeIndex] + ".fnt");
				Cache.primaryFont = fnt;
			} catch (Exception e) {
				System.out.println("Game.processState: can't init fonts - ingame_en.fnt, ingame_num.fnt, ingame_" + Settings.localeNames[Settings.localeIndex] + ".fnt.");
				Cache.primaryFont = Cache.secondaryFont;
			}
			queueState(STATE_SPLASH);
		} else if (current == STATE_FLAG_SELECT) {
			// A tap inside a flag selects it. Tapping the flag that is already selected sets
			// anyHeld, so the confirm check below fires in this same update.
			if (Settings.pointerInput && InputState.tap.active) {
				for (int i = 0; i < flagSprites.length; i++) {
					if (InputState.tap.origin.x >= flagSprites[i].position.x && InputState.tap.origin.x <= flagSprites[i].position.x + flagFrame.width &&
							InputState.tap.origin.y >= flagSprites[i].position.y && InputState.tap.origin.y <= flagSprites[i].position.y + flagFrame.height) {
						InputState.tap.reset();
						if (selectedFlag == i) {
							InputState.anyHeld = true;
						} else {
							selectedFlag = i;
							markDirty();
						}
					}
				}
			}
			if (InputState.rightHeld) {
				InputState.resetKeys();
				selectedFlag++;
				if (selectedFlag >= flagTexts.length) {
					selectedFlag = 0;
				}
				markDirty();
			}
			if (InputState.leftHeld) {
				InputState.resetKeys();
				selectedFlag--;
				if (selectedFlag < 0) {
					selectedFlag = flagTexts.length - 1;
				}
				markDirty();
			}
			if (InputState.upHeld) {
				InputState.resetKeys();
				// Up moves back a row only from the second row on.
				if (selectedFlag >= 3) {
					selectedFlag -= 3;
				}
				markDirty();
			}
			// Down moves forward a row only while a later row exists, and clamps to the last flag.
			// With 5 flags, index 1 goes to 4, and index 2 would reach 5 and is clamped to 4.
			// Indexes 3 and 4 stay put because 2*3 is not below 5.
			if (InputState.downHeld) {
				InputState.resetKeys();
				int rows = selectedFlag / 3 + 1;
				if (rows * 3 < flagTexts.length) {
					selectedFlag += 3;
					if (selectedFlag >= flagTexts.length) {
						selectedFlag = flagTexts.length - 1;
					}
					markDirty();
				}
			}
			// Confirming stores the locale, saves, and adds that locale's page to the font built
			// during loading. If that page fails, the secondary font is used instead.
			if (InputState.anyHeld) {
				InputState.resetKeys();
				Settings.localeIndex = selectedFlag;
				saveGame();
				if (Cache.primaryFont instanceof BitmapFont) {
					try {
						((BitmapFont) Cache.primaryFont).loadPage("ingame_" + Settings.localeNames[Settings.localeIndex] + ".fnt");
					} catch (Exception e) {
						Cache.primaryFont = Cache.secondaryFont;
					}
				}
				queueState(STATE_SPLASH);
			}
		} else if (current == STATE_SPLASH) {
			if (InputState.backHeld) {
				InputState.resetKeys();
				Midlet.stopRunning();
			}
			// The splash loads when changed is set, and that update returns so the splash gets
			// painted. On the following update the load timer starts and the loading state is
			// queued.
			if (changed) {
				Cache.reset();
				Cache.queueFile("splash.bin");
				try {
					Cache.loadAll();
				} catch (Exception e) {
				}
				if (Cache.getFile("splash.bin") != null) {
					splashSprite = new Sprite("splash.bin");
					splashSprite.frame = 0;
					Rect frameBounds = splashSprite.getFrameBounds(0);
					splashSprite.position.x = (Settings.screenRect.width - frameBounds.width) >> 1;
					splashSprite.position.y = (Settings.screenRect.height - frameBounds.height) >> 1;
				}
				markDirty();
				return;
			}
			// Cache.ticks holds the start time here; the GUI state later turns it into a duration.
			Cache.ticks = System.currentTimeMillis();
			queueState(STATE_LOADING);
		} else if (current == STATE_LOADING) {
			if (InputState.backHeld) {
				InputState.resetKeys();
				Midlet.stopRunning();
			}
			// Queues the menu resources once, plus the splash again when it stays visible under
			// the progress bar; later frames only call loadStep.
			if (changed) {
				Cache.reset();
				Cache.queueFiles(Strings.MENU_RESOURCES);
				if (Settings.redrawSplash) {
					Cache.queueFile("splash.bin");
				}
			}
			// loadStep works through part of the queue each frame and returns a percentage, and
			// reaching 100 moves on to text loading.
			loadProgress = Cache.loadStep();
			if (loadProgress >= 100) {
				queueState(STATE_LANGUAGE_INIT);
			}
			markDirty();
		} else if (current == STATE_LANGUAGE_INIT) {
			if (InputState.backHeld) {
				InputState.resetKeys();
				Midlet.stopRunning();
			}
			// A text load failure is fatal: it becomes a RuntimeException naming the locale.
			try {
				Cache.loadTexts();
			} catch (IOException e) {
				throw new RuntimeException("Can't init language: " + Settings.localeNames[Settings.localeIndex]);
			}
			queueState(STATE_GUI_INIT);
		} else if (current == STATE_GUI_INIT) {
			// Builds every menu and panel after the texts are loaded, since all labels come from
			// Strings. Later only the main menu is rebuilt, because its items depend on
			// gameStarted and surveyDone.
			Cache.guiSprite = new Sprite("ingame_gui.bin");
			gameScene.createClubMenu();
			Cache.ratingScreen.buildMenus();
			buildMainMenu();
			optionsPanel = new ItemListView(this, new WrappedText(Strings.OPTIONS));
			optionsPanel.setSoftButton(Strings.SOFTKEY_BACK, 42, ACTION_BACK);
			// With volume control, the sound option is a six-step selector (Off, then 1 to 5)
			// starting at the saved level, or at Off when sound is disabled; otherwise it is a
			// toggle. Both report ACTION_SOUND.
			if (Settings.volumeControl) {
				if (Settings.soundEnabled) {
					volumeSelector = new SelectorWidget(new WrappedText(Strings.MUSIC), new WrappedText[] { new WrappedText(Strings.OFF), new WrappedText("1"), new WrappedText("2"),
							new WrappedText("3"), new WrappedText("4"), new WrappedText("5") }, new WrappedText(Strings.OPTION_HINT), Settings.volumeLevel, ACTION_SOUND);
				} else {
					volumeSelector = new SelectorWidget(new WrappedText(Strings.MUSIC), new WrappedText[] { new WrappedText(Strings.OFF), new WrappedText("1"), new WrappedText("2"),
							new WrappedText("3"), new WrappedText("4"), new WrappedText("5") }, new WrappedText(Strings.OPTION_HINT), 0, ACTION_SOUND);
				}
			} else {
				soundCheckbox = new ToggleButton(new WrappedText(Strings.MUSIC), Settings.soundEnabled, new WrappedText(Strings.OPTION_HINT), ACTION_SOUND);
			}
			musicCheckbox = new ToggleButton(new WrappedText(Strings.SOUND), Settings.musicEnabled, new WrappedText(Strings.OPTION_HINT), ACTION_MUSIC);
			vibrationCheckbox = new ToggleButton(new WrappedText(Strings.VIBRATION), Settings.vibrationEnabled, new WrappedText(Strings.OPTION_HINT), ACTION_VIBRATION);
			WrappedText[] locales = new WrappedText[Settings.localeNames.length];
			for (int i = 0; i < locales.length; i++) {
				locales[i] = new WrappedText(Settings.localeNames[i]);
			}
			languageSelector = new SelectorWidget(new WrappedText(Strings.LANGUAGE), locales, new WrappedText(Strings.OPTION_HINT), Settings.localeIndex, ACTION_LANGUAGE);
			// Only one of volumeSelector and soundCheckbox is created, so every later use tests
			// volumeControl the same way before touching either.
			if (Settings.volumeControl) {
				optionsPanel.addItem(volumeSelector);
			} else {
				optionsPanel.addItem(soundCheckbox);
			}
			optionsPanel.addItem(musicCheckbox);
			optionsPanel.addItem(vibrationCheckbox);
			optionsPanel.addItem(languageSelector);
			optionsPanel.addItem(new TimedButton(new WrappedText(Strings.NEW_GAME), new WrappedText(Strings.NEW_GAME_HINT), ACTION_NEW_GAME));
			optionsPanel.recalcLayout();
			medalsMenu = new SelectList(this);
			medalsMenu.setSoftButton(Strings.SOFTKEY_BACK, 42, ACTION_EXTRAS);
			medalsMenu.addItem(Strings.MEDAL1_NAME, ACTION_MEDAL_DETAIL);
			medalsMenu.addItem(Strings.MEDAL2_NAME, ACTION_MEDAL_DETAIL);
			medalsMenu.addItem(Strings.MEDAL3_NAME, ACTION_MEDAL_DETAIL);
			medalsMenu.addItem(Strings.MEDAL4_NAME, ACTION_MEDAL_DETAIL);
			medalsMenu.addItem(Strings.MEDAL5_NAME, ACTION_MEDAL_DETAIL);
			medalsMenu.addItem(Strings.MEDAL6_NAME, ACTION_MEDAL_DETAIL);
			medalsMenu.addItem(Strings.MEDAL7_NAME, ACTION_MEDAL_DETAIL);
			medalsMenu.addItem(Strings.MEDAL8_NAME, ACTION_MEDAL_DETAIL);
			aboutPanel = new ItemListView(this, new WrappedText(Strings.ABOUT));
			aboutPanel.setSoftButton(Strings.SOFTKEY_BACK, 42, ACTION_EXTRAS);
			aboutPanel.addItem(new Slider(new WrappedText(Strings.ABOUT_TEXT), 0));
			aboutPanel.recalcLayout();
			versionPanel = new ItemListView(this, new WrappedText(Strings.VERSION));
			versionPanel.setSoftButton(Strings.SOFTKEY_BACK, 42, ACTION_EXTRAS);
			WrappedText wrapped = new WrappedText(Strings.VERSION_TEXT);
			// The version text is built from the prefix, the version string followed by a caret,
			// and the footer, then flattened back into one string for the slider.
			wrapped.appendText(versionString + " ^");
			wrapped.copyFrom(new WrappedText(Strings.VERSION_FOOTER));
			versionPanel.addItem(new Slider(new WrappedText(wrapped.toString()), 0));
			versionPanel.recalcLayout();
			extrasMenu = new SelectList(this);
			extrasMenu.setSoftButton(Strings.SOFTKEY_BACK, 42, ACTION_BACK);
			extrasMenu.addItem(Strings.MEDALS, ACTION_MEDALS);
			extrasMenu.addItem(Strings.RATING, ACTION_RATING);
			extrasMenu.addItem(Strings.ABOUT, ACTION_ABOUT);
			extrasMenu.addItem(Strings.CONTACT, ACTION_CONTACT);
			extrasMenu.addItem(Strings.VERSION, ACTION_VERSION);
			// Turns the start time stored at the splash into the milliseconds spent loading and
			// building the interface.
			Cache.ticks = System.currentTimeMillis() - Cache.ticks;
			queueState(STATE_INTRO);
		} else if (current == STATE_INTRO) {
			if (changed) {
				promptText = new WrappedText(Strings.INTRO_PROMPT);
				promptText.layout(Settings.screenRect.width);
			}
			// Any key or tap leaves the intro. If the splash stayed loaded, the cache is reloaded
			// with menu resources only, which drops it. The main menu then opens with the sound
			// question overlay.
			if (InputState.keyPending || InputState.tap.active) {
				InputState.resetKeys();
				InputState.tap.reset();
				if (Settings.redrawSplash) {
					Cache.reset();
					Cache.queueFiles(Strings.MENU_RESOURCES);
					Cache.loadAll();
					splashSprite = null;
				}
				mainMenu.showOverlay(Strings.SOUND_QUESTION, Strings.YES, ACTION_SOUND_ON, Strings.NO, ACTION_SOUND_OFF);
				queueState(STATE_MAIN_MENU);
			}
		} else if (current == STATE_MAIN_MENU) {
			mainMenu.update(elapsed);
			if (mainMenu.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_RATING) {
			Cache.ratingScreen.update(elapsed);
			if (Cache.ratingScreen.isDirty()) {
				markDirty();
			}
			// The rating, contact and shop screens return to whichever state opened them, through
			// previous.
			if (Cache.ratingScreen.autoAdvance) {
				queueState(previous);
			}
		} else if (current == STATE_OPTIONS) {
			// Syncs every option control with Settings on entry, because those values can change
			// elsewhere, for example through the sound question. A level of 0 with sound on is
			// raised to 1 so the selector does not show Off.
			if (changed) {
				if (Settings.volumeControl) {
					if (Settings.soundEnabled) {
						if (Settings.volumeLevel == 0) {
							Settings.volumeLevel = 1;
						}
						volumeSelector.setIndexValue(Settings.volumeLevel);
					} else {
						volumeSelector.setIndexValue(0);
					}
				} else {
					soundCheckbox.setSelected(Settings.soundEnabled);
				}
				musicCheckbox.setSelected(Settings.musicEnabled);
				vibrationCheckbox.setSelected(Settings.vibrationEnabled);
				languageSelector.setIndexValue(Settings.localeIndex);
			}
			optionsPanel.update(elapsed);
			if (optionsPanel.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_EXTRAS) {
			extrasMenu.update(elapsed);
			if (extrasMenu.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_CONTACT) {
			ContactSmsScreen dialog = ContactSmsScreen.getInstance();
			dialog.update(elapsed);
			if (dialog.isDirty()) {
				markDirty();
			}
			if (dialog.autoAdvance) {
				queueState(previous);
			}
		} else if (current == STATE_MEDALS) {
			medalsMenu.update(elapsed);
			if (medalsMenu.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_MEDAL_DETAIL) {
			medalsPanel.update(elapsed);
			if (medalsPanel.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_ABOUT) {
			aboutPanel.update(elapsed);
			if (aboutPanel.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_VERSION) {
			versionPanel.update(elapsed);
			if (versionPanel.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_GAME) {
			gameScene.update(elapsed);
			if (gameScene.isDirty()) {
				markDirty();
			}
			if (gameScene.autoAdvance) {
				queueState(STATE_MAIN_MENU);
				if (Settings.musicEnabled) {
					Cache.musicPlayer.play(5, -1);
				}
			}
		} else if (current == STATE_ERROR) {
			// The error screen redraws every frame, and only the 0 key, as its message says, stops
			// the program.
			errorPanel.update(elapsed);
			markDirty();
			if (InputState.keyPending && InputState.lastKey == '0') {
				Midlet.stopRunning();
			}
		} else if (current == STATE_SHOP) {
			PurchaseScreen screen = PurchaseScreen.getInstance();
			screen.update(elapsed);
			if (screen.autoAdvance) {
				queueState(previous);
			} else if (screen.isDirty()) {
				markDirty();
			}
		}
	}

	private void buildMainMenu() {
		// A fresh list is created each time, so an overlay on the previous main menu goes away
		// with the old object.
		mainMenu = new SelectList(this);
		mainMenu.setSoftButton(Strings.SOFTKEY_EXIT, 43, ACTION_EXIT);
		// Пункт опроса появляется через трое суток после установки
		if (!surveyDone && (System.currentTimeMillis() - installTime) > (72 * 3600 * 1000)) {
			// Three days is 72 * 3600 * 1000 = 259,200,000 ms, which fits in int arithmetic.
			// Setting surveyDone removes the item on the next rebuild.
			mainMenu.addItem(Strings.SURVEY, ACTION_SURVEY);
		}
		if (gameStarted) {
			mainMenu.addItem(Strings.CONTINUE, ACTION_CONTINUE);
		} else {
			mainMenu.addItem(Strings.NEW_GAME, ACTION_NEW_GAME);
		}
		mainMenu.addItem(Strings.TOURNAMENT, ACTION_TOURNAMENT_OPEN);
		mainMenu.addItem(Strings.STATISTICS, ACTION_SHOP);
		mainMenu.addItem(Strings.OPTIONS, ACTION_OPEN_OPTIONS);
		// A More games setting of "0" hides the item.
		if (!moreGamesUrl.trim().equals("0")) {
			mainMenu.addItem(Strings.MORE_GAMES, ACTION_MORE_GAMES);
		}
		mainMenu.addItem(Strings.EXTRAS, ACTION_EXTRAS);
	}

	// --- events ---

	public void onEvent(Object source, int event) {
		// The source argument is never read, so an action behaves the same from every widget. For
		// example, ACTION_BACK comes from the options and extras soft buttons and from the exit
		// question.
		if (event == ACTION_EXIT) {
			mainMenu.showOverlay(Strings.EXIT_QUESTION, Strings.YES, ACTION_QUIT, Strings.NO, ACTION_BACK);
		} else if (event == ACTION_CONTINUE) {
			startGame();
		} else if (event == ACTION_NEW_GAME) {
			// The main menu offers New game only before any game has started, so this confirmation
			// appears on the options panel, whose button is the route for a game already in
			// progress.
			if (gameStarted) {
				optionsPanel.showOverlay(new WrappedText(Strings.NEW_GAME_QUESTION), Strings.YES, ACTION_RESTART, Strings.NO, ACTION_KEEP_GAME);
			} else {
				startGame();
			}
		} else if (event == ACTION_KEEP_GAME) {
			optionsPanel.hideOverlay();
		} else if (event == ACTION_SHOP) {
			PurchaseScreen.getInstance().onChange();
			queueState(STATE_SHOP);
		} else if (event == ACTION_SURVEY) {
			mainMenu.showOverlay(Strings.SURVEY_QUESTION, Strings.YES, ACTION_SURVEY_OPEN, Strings.NO, ACTION_BACK);
		} else if (event == ACTION_SURVEY_OPEN) {
			// Marks the survey done and saves before opening the link, then rebuilds the menu so
			// the item is gone. When openUrl returns true, the program stops.
			mainMenu.hideOverlay();
			surveyDone = true;
			Midlet.saveGame();
			buildMainMenu();
			queueState(STATE_MAIN_MENU);
			if (Midlet.openUrl(surveyUrl)) {
				Midlet.stopRunning();
			} else {
				markDirty();
			}
		} else if (event == ACTION_RATING) {
			Cache.ratingScreen.onChange();
			queueState(STATE_RATING);
		} else if (event == ACTION_OPEN_OPTIONS) {
			queueState(STATE_OPTIONS);
		} else if (event == ACTION_MORE_GAMES) {
			queueState(STATE_MAIN_MENU);
			if (Midlet.openUrl(moreGamesUrl)) {
				Midlet.stopRunning();
			} else {
				markDirty();
			}
		} else if (event == ACTION_EXTRAS) {
			queueState(STATE_EXTRAS);
		} else if (event == ACTION_TOURNAMENT_OPEN) {
			tournament = Tournament.getInstance();
			tournament.onChange();
			queueState(STATE_TOURNAMENT);
		} else if (event == ACTION_BACK) {
			// Back hides any main-menu overlay, returns to the main menu and saves, so leaving the
			// options persists the changed settings.
			mainMenu.hideOverlay();
			queueState(STATE_MAIN_MENU);
			saveGame();
		} else if (event == ACTION_MEDALS) {
			queueState(STATE_MEDALS);
		} else if (event == ACTION_MEDAL_DETAIL) {
			// Builds a new detail panel for each request, mapping list positions 0 to 7 to the
			// eight medal texts in the order they were added to medalsMenu.
			int idx = medalsMenu.getSelected();
			medalsPanel = new ItemListView(this, new WrappedText(Strings.MEDALS));
			medalsPanel.setSoftButton(Strings.SOFTKEY_BACK, 42, ACTION_MEDALS);
			if (idx == 0) {
				medalsPanel.addItem(new Slider(new WrappedText(Strings.MEDAL1_TEXT, "medals.bin"), 0));
			} else if (idx == 1) {
				medalsPanel.addItem(new Slider(new WrappedText(Strings.MEDAL2_TEXT, "medals.bin"), 0));
			} else if (idx == 2) {
				medalsPanel.addItem(new Slider(new WrappedText(Strings.MEDAL3_TEXT, "medals.bin"), 0));
			} else if (idx == 3) {
				medalsPanel.addItem(new Slider(new WrappedText(Strings.MEDAL4_TEXT, "medals.bin"), 0));
			} else if (idx == 4) {
				medalsPanel.addItem(new Slider(new WrappedText(Strings.MEDAL5_TEXT, "medals.bin"), 0));
			} else if (idx == 5) {
				medalsPanel.addItem(new Slider(new WrappedText(Strings.MEDAL6_TEXT, "medals.bin"), 0));
			} else if (idx == 6) {
				medalsPanel.addItem(new Slider(new WrappedText(Strings.MEDAL7_TEXT, "medals.bin"), 0));
			} else if (idx == 7) {
				medalsPanel.addItem(new Slider(new WrappedText(Strings.MEDAL8_TEXT, "medals.bin"), 0));
			}
			medalsPanel.recalcLayout();
			queueState(STATE_MEDAL_DETAIL);
		} else if (event == ACTION_SOUND) {
			if (Settings.volumeControl) {
				// The selector index serves as both the stored level and the on/off switch: index
				// 3 gives setVolume(60), and index 0 turns sound off. Music data loads only the
				// first time sound is enabled.
				Settings.soundEnabled = (Settings.volumeLevel = volumeSelector.getIndex()) > 0;
				SoundManager.setVolume(Settings.volumeLevel * 20);
			} else {
				Settings.soundEnabled = soundCheckbox.checked;
			}
			if (Settings.soundEnabled) {
				if (!SoundManager.loaded) {
					Cache.musicPlayer.load(Strings.MUSIC_FILE, Settings.useManyPlayers, Settings.threadPriority, Settings.useResetPos, Settings.enableStop);
				}
			}
		} else if (event == ACTION_MUSIC) {
			// The test assigns musicEnabled from the checkbox. Enabling loads music if needed,
			// stops current playback when sound is on, then starts the menu track with the same
			// play call used elsewhere.
			if (Settings.musicEnabled = musicCheckbox.checked) {
				if (!SoundManager.loaded) {
					Cache.musicPlayer.load(Strings.MUSIC_FILE, Settings.useManyPlayers, Settings.threadPriority, Settings.useResetPos, Settings.enableStop);
				}
				if (Settings.soundEnabled) {
					Cache.musicPlayer.stopPlayback();
				}
				Cache.musicPlayer.play(5, -1);
			} else if (Cache.musicPlayer != null) {
				Cache.musicPlayer.stopPlayback();
			}
		} else if (event == ACTION_VIBRATION) {
			if (Settings.vibrationEnabled = vibrationCheckbox.checked) {
				Midlet.vibrate(500);
			}
		} else if (event == ACTION_LANGUAGE) {
			// Only the index changes here; this handler does not reload texts or fonts.
			Settings.localeIndex = languageSelector.getIndex();
		} else if (event == ACTION_ABOUT) {
			queueState(STATE_ABOUT);
		} else if (event == ACTION_CONTACT) {
			ContactSmsScreen.getInstance().onChange();
			queueState(STATE_CONTACT);
		} else if (event == ACTION_VERSION) {
			queueState(STATE_VERSION);
		} else if (event == ACTION_QUIT) {
			Midlet.stopRunning();
		} else if (event == ACTION_RESTART) {
			// Follows the same steps as startGame, but first closes the confirmation overlay and
			// restarts the scene instead of resuming it.
			optionsPanel.hideOverlay();
			// Новая игра поверх уже начатой
			jumpTo(STATE_GAME);
			gameStarted = true;
			buildMainMenu();
			if (Settings.musicEnabled) {
				Cache.musicPlayer.stopPlayback();
			}
			gameScene.restart();
		} else if (event == ACTION_SOUND_ON) {
			// Yes to the sound question turns sound and music on at level 2, syncs whichever sound
			// control exists, then loads and starts the music.
			Settings.soundEnabled = true;
			Settings.musicEnabled = true;
			Settings.volumeLevel = 2;
			if (Settings.volumeControl) {
				volumeSelector.setIndexValue(Settings.volumeLevel);
			} else {
				soundCheckbox.setSelected(Settings.soundEnabled);
			}
			musicCheckbox.setSelected(Settings.musicEnabled);
			Cache.musicPlayer.load(Strings.MUSIC_FILE, Settings.useManyPlayers, Settings.threadPriority, Settings.useResetPos, Settings.enableStop);
			Cache.musicPlayer.play(5, -1);
			mainMenu.hideOverlay();
			queueState(STATE_MAIN_MENU);
		} else if (event == ACTION_SOUND_OFF) {
			// No turns sound and music off and syncs the controls without loading any music.
			Settings.soundEnabled = false;
			Settings.musicEnabled = false;
			if (Settings.volumeControl) {
				volumeSelector.setIndexValue(0);
			} else {
				soundCheckbox.setSelected(Settings.soundEnabled);
			}
			musicCheckbox.setSelected(Settings.musicEnabled);
			mainMenu.hideOverlay();
			queueState(STATE_MAIN_MENU);
		}
	}

	// --- flow ---

	public void saveGame() {
		// Serializes the whole image into memory first, so the record store is opened only after
		// every field is written. The field order must match the load state exactly, since adding
		// a field shifts every later read.
		ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(new XorOutputStream(outputBytes, Settings.resKey));
		RecordStore store = null;
		try {
			SmsNotifier.save(output);
			PurchaseScreen.getInstance().saveState(output);
			Cache.ratingScreen.saveToStore(false);
			// Version byte 0 tells the load state to read the settings block that follows.
			output.writeByte(0);
			output.writeByte(Settings.localeIndex);
			output.writeBoolean(gameStarted);
			output.writeInt(Settings.volumeLevel);
			output.writeBoolean(Settings.soundEnabled);
			output.writeBoolean(Settings.musicEnabled);
			output.writeBoolean(Settings.vibrationEnabled);
			output.writeInt(bestScore);
			output.writeLong(installTime);
			output.writeBoolean(surveyDone);
			gameScene.save(output);
			byte[] data = outputBytes.toByteArray();
			store = RecordStore.openRecordStore("game", true);
			try {
				// setRecord fails while record 1 does not exist, as on the first save, and
				// addRecord then creates it. In a new MIDP record store the first record added
				// gets id 1.
				store.setRecord(1, data, 0, data.length);
			} catch (Exception e) {
				try {
					store.addRecord(data, 0, data.length);
				} catch (Exception e2) {
					throw new RuntimeException("Game.save: can't save " + e);
				}
			}
		} catch (Exception e) {
			// Any failure becomes a RuntimeException carrying the cause's text, and the finally
			// block still closes the store and streams.
			throw new RuntimeException("Game.save: exception " + e);
		} catch (OutOfMemoryError e) {
			throw new RuntimeException("Game.save: out of memory" + e);
		} finally {
			try {
				if (store != null) {
					store.closeRecordStore();
				}
			} catch (Exception e) {
			}
			try {
				output.close();
			} catch (Exception e) {
			}
			try {
				outputBytes.close();
			} catch (Exception e) {
			}
			System.gc();
		}
	}

	public void pause() {
		// Stops music only when it has been loaded, and sends an open tournament back to its menu.
		if (SoundManager.loaded) {
			Cache.musicPlayer.stopPlayback();
		}
		if (current == STATE_TOURNAMENT) {
			tournament.returnToMenu();
		}
	}

	public void resume() {
		// Menu music restarts only outside the game and the tournament, and the screen is always
		// marked for redraw.
		if (current != STATE_GAME && current != STATE_TOURNAMENT) {
			if (Settings.musicEnabled) {
				Cache.musicPlayer.play(5, -1);
			}
		}
		markDirty();
	}

	public static void shutdown() {
		Cache.releaseAll();
	}

	protected void render(Graphics g) {
		// Paints the current state; STATE_LOAD_GAME has no branch and draws nothing.
		if (current == STATE_TOURNAMENT) {
			tournament.paint(g);
		} else if (current == STATE_LOGO) {
			if (logoSprite != null) {
				g.setClip(0, 0, Settings.screenRect.width, Settings.screenRect.height);
				g.setColor(16777215);
				g.fillRect(0, 0, Settings.screenRect.width, Settings.screenRect.height);
				logoSprite.paint(g);
			}
		} else if (current == STATE_FLAG_SELECT) {
			g.setClip(0, 0, Settings.screenRect.width, Settings.screenRect.height);
			g.setColor(0);
			g.fillRect(0, 0, Settings.screenRect.width, Settings.screenRect.height);
			for (int i = 0; i < flagSprites.length; i++) {
				flagSprites[i].paint(g);
				flagTexts[i].drawLines(g, flagSprites[i].position.x, flagSprites[i].position.y + flagFrame.height, 0, 0, 0);
				// The selected flag gets eight 3-pixel bars forming corner brackets 5 pixels
				// outside it, each a third of the flag's width or height. A 60x40 flag gets
				// 20-pixel horizontal bars and 13-pixel vertical ones.
				if (selectedFlag == i) {
					g.setColor(0xFFF945);
					int rX = flagFrame.width / 3;
					int rY = flagFrame.height / 3;
					g.fillRect(flagSprites[i].position.x - 5, flagSprites[i].position.y - 5, rX, 3);
					g.fillRect(flagSprites[i].position.x - 5, flagSprites[i].position.y - 5, 3, rY);
					g.fillRect(flagSprites[i].position.x + flagFrame.width - rX + 5, flagSprites[i].position.y - 5, rX, 3);
					g.fillRect(flagSprites[i].position.x + flagFrame.width + 2, flagSprites[i].position.y - 5, 3, rY);
					g.fillRect(flagSprites[i].position.x - 5, flagSprites[i].position.y + flagFrame.height + 2, rX, 3);
					g.fillRect(flagSprites[i].position.x - 5, flagSprites[i].position.y + flagFrame.height - rY + 5, 3, rY);
					g.fillRect(flagSprites[i].position.x + flagFrame.width - rX + 5, flagSprites[i].position.y + flagFrame.height + 2, rX, 3);
					g.fillRect(flagSprites[i].position.x + flagFrame.width + 2, flagSprites[i].position.y + flagFrame.height - rY + 5, 3, rY);
				}
			}
		} else if (current == STATE_SPLASH) {
			if (splashSprite != null) {
				g.setClip(0, 0, Settings.screenRect.width, Settings.screenRect.height);
				g.setColor(16777215);
				g.fillRect(0, 0, Settings.screenRect.width, Settings.screenRect.height);
				splashSprite.paint(g);
			}
		} else if (current == STATE_LOADING || current == STATE_LANGUAGE_INIT || current == STATE_GUI_INIT) {
			g.setClip(0, 0, Settings.screenRect.width, Settings.screenRect.height);
			if (Settings.redrawSplash) {
				splashSprite.paint(g);
			}
			g.setColor(0xF824FF);
			// The progress bar is 5 pixels high along the bottom edge: at 50% on a 240-pixel
			// screen it is 240*50/100 = 120 pixels wide.
			g.fillRect(0, Settings.screenRect.height - 5, (Settings.screenRect.width * loadProgress) / 100, 5);
		} else if (current == STATE_INTRO) {
			g.setColor(0xF824FF);
			g.fillRect(0, Settings.screenRect.height - 5, (Settings.screenRect.width * loadProgress) / 100, 5);
			// The prompt sits just above the bar, which stays at its final width during the intro.
			promptText.draw(g, 0, Settings.screenRect.height - 5 - promptText.getHeight(), 0);
		} else if (current == STATE_MAIN_MENU) {
			FrameDrawer.paintTopBar(g);
			mainMenu.paint(g);
		} else if (current == STATE_RATING) {
			Cache.ratingScreen.paint(g);
		} else if (current == STATE_OPTIONS) {
			FrameDrawer.paintTopBar(g);
			optionsPanel.paint(g);
		} else if (current == STATE_EXTRAS) {
			FrameDrawer.paintTopBar(g);
			extrasMenu.paint(g);
		} else if (current == STATE_MEDALS) {
			FrameDrawer.paintTopBar(g);
			medalsMenu.paint(g);
		} else if (current == STATE_MEDAL_DETAIL) {
			FrameDrawer.paintTopBar(g);
			medalsPanel.paint(g);
		} else if (current == STATE_ABOUT) {
			FrameDrawer.paintTopBar(g);
			aboutPanel.paint(g);
		} else if (current == STATE_VERSION) {
			FrameDrawer.paintTopBar(g);
			versionPanel.paint(g);
		} else if (current == STATE_CONTACT) {
			ContactSmsScreen.getInstance().paint(g);
		} else if (current == STATE_GAME) {
			gameScene.paint(g);
		} else if (current == STATE_ERROR) {
			FrameDrawer.paintTopBar(g);
			errorPanel.paint(g);
		} else if (current == STATE_SHOP) {
			FrameDrawer.paintTopBar(g);
			PurchaseScreen.getInstance().paint(g);
		}
	}

	// --- game state ---

	// Возвращает количество набранных очков в игре

	public int getScore() {
		// The score is scene progress plus 500 per best tournament level, so 1200 + 500*3 = 2700.
		// A higher result raises bestScore in memory, and the next saveGame stores it.
		int result = gameScene.getProgress();
		if (tournament != null) {
			result += 500 * tournament.getBestLevel();
		}
		if (result > bestScore) {
			bestScore = result;
		}
		return result;
	}

	// Возвращает лучший результат

	public int getBestScore() {
		return bestScore;
	}

	public String getVersion() {
		return versionString;
	}

	public void handleError(Throwable exc) {
		exc.printStackTrace();
		// Only the first error builds the error screen; errors raised while it is showing are only
		// printed. The state is set directly with changed true rather than queued, so the next
		// update and render use the error branch. The message shows the state number, such as 16
		// for STATE_GAME.
		if (current != STATE_ERROR) {
			StringBuffer text = new StringBuffer();
			text.append("Game mode: " + current + '^');
			text.append("Exception: " + exc.toString() + '^');
			text.append("Press [0] to exit");
			errorPanel = new ItemListView(this, new WrappedText());
			errorPanel.addItem(new ScrollableText(new WrappedText(text.toString()), 10, 1));
			current = STATE_ERROR;
			changed = true;
		}
	}

}
