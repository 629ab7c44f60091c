package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import phone.Midlet;

public final class Game
extends AnimatedWidget
implements Listener {

	private SelectList mainMenu = null;

	private SelectList pauseMenu = null;

	private ItemListView optionsPanel = null;

	private SelectorWidget difficultySelector = null;

	private ToggleButton musicCheckbox = null;

	private ToggleButton sfxCheckbox = null;

	private ToggleButton vibrationCheckbox = null;

	private SelectorWidget languageSelector = null;

	private SelectList medalsMenu = null;

	private ItemListView medalsPanel = null;

	private ItemListView aboutPanel = null;

	private ItemListView versionPanel = null;

	private ItemListView errorPanel = null;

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

	private static final int STATE_MODE_MENU = stateCounter++;

	private static final int STATE_DIALOG = stateCounter++;

	private static final int STATE_MEDALS = stateCounter++;

	private static final int STATE_MEDAL_DETAIL = stateCounter++;

	private static final int STATE_ABOUT = stateCounter++;

	private static final int STATE_VERSION = stateCounter++;

	private static final int STATE_STATS_INIT = stateCounter++;

	private static final int STATE_ERROR = stateCounter++;

	private static final int STATE_TRANSITION = stateCounter++;

	private static final int STATE_STATISTICS = stateCounter++;

	private static final int STATE_TOURNAMENT = stateCounter++;

	private String wapGamesId = null;

	private String versionString = null;

	private static int actionCounter = 0;

	private static final int ACTION_OPTIONS_ON = actionCounter++;

	private static final int ACTION_OPTIONS_OFF = actionCounter++;

	private static final int ACTION_CONTINUE = actionCounter++;

	private static final int ACTION_NEW_GAME = actionCounter++;

	private static final int ACTION_STATS = actionCounter++;

	private static final int ACTION_RESUME_PROMPT = actionCounter++;

	private static final int ACTION_EXIT_CONFIRM = actionCounter++;

	private static final int ACTION_INFO = actionCounter++;

	private static final int ACTION_OPEN_OPTIONS = actionCounter++;

	private static final int ACTION_WAP_LINK = actionCounter++;

	private static final int ACTION_MEDALS_OPEN = actionCounter++;

	private static final int ACTION_TOURNAMENT_OPEN = actionCounter++;

	private static final int ACTION_CONFIRM_START = actionCounter++;

	private static final int ACTION_BACK = actionCounter++;

	private static final int ACTION_MEDAL_DETAIL = actionCounter++;

	private static final int ACTION_DIFFICULTY = actionCounter++;

	private static final int ACTION_SFX = actionCounter++;

	private static final int ACTION_VIBRATION = actionCounter++;

	private static final int ACTION_LANGUAGE = actionCounter++;

	private static final int ACTION_ABOUT = actionCounter++;

	private static final int ACTION_VERSION = actionCounter++;

	private static final int ACTION_CREDITS = actionCounter++;

	private static final int ACTION_QUIT = actionCounter++;

	private static final int ACTION_CONTINUE_SAVED = actionCounter++;

	private static final int ACTION_MEDAL_LIST = actionCounter++;

	private static final int ACTION_RETURN_MENU = actionCounter++;

	private Sprite splashSprite = null;

	private Sprite logoSprite = null;

	private int logoIndex = 0;

	private long logoElapsed = 0;

	private int loadProgress = 0;

	private WrappedText loadingText = null;

	private boolean gameStarted = false;

	private static boolean initialized = false;

	private WrappedText[] flagTexts = null;

	private Sprite[] flagSprites = null;

	private int selectedFlag = 0;

	private Rect flagFrame = null;

	private GameScene playerData = null;

	private Tournament tournament = null;

	private int bestScore = 0;

	private long installTime = 0;

	private boolean registered = false;

	private String surveyUrl = "http://survey.example/survey/public/survey.php?name=kingofparties";

	public Game() {

	}

	public void applyPending() {
		Object obj = null;
		ConfigFile settings = ConfigFile.readColonFile("sms.ini", ':');
		if ((obj = settings.getString("WAP-Games")) != null && !"".equals(obj)) {
			wapGamesId = (String) obj;
		}
		if ((obj = ((MIDlet) Midlet.instance).getAppProperty("MIDlet-Version")) != null && !"".equals(obj)) {
			versionString = (String) obj;
		} else {
			versionString = "?.?.?";
		}
		if ((obj = ((MIDlet) Midlet.instance).getAppProperty("WAP-Games")) != null && !"".equals(obj)) {
			wapGamesId = (String) obj;
		}
		if ((obj = ((MIDlet) Midlet.instance).getAppProperty("Questionary-suffix")) != null && !"".equals(obj)) {
			surveyUrl += (String) obj;
		}
		Cache.secondaryLoader = new FontTextHelper();
		Cache.musicPlayer = new SoundManager();
		if (installTime == 0) {
			installTime = System.currentTimeMillis();
		}
	}

	// --- utility ---

	private void enterMainMenu() {
		jumpTo(STATE_STATS_INIT);
		gameStarted = true;
		buildMainMenu();
		if (Settings.flagN) {
			Cache.musicPlayer.stopPlayback();
		}
		playerData.onChange();
	}

	public void onChange() {
		jumpTo(STATE_LOGO);
	}

	public void updateFrame(long elapsed) {
		if (current == STATE_TOURNAMENT) {
			tournament.update(elapsed);
			if (tournament.autoAdvance) {
				queueState(STATE_MAIN_MENU);
				if (Settings.flagN) {
					Cache.musicPlayer.play(5, -1);
				}
			}
			if (tournament.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_LOGO) {
			if (InputState.hashHeld) {
				InputState.resetKeys();
				Midlet.stopRunning();
			} else if (InputState.anyHeld) {
				InputState.resetKeys();
				queueState(STATE_LOAD_GAME);
			}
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
			logoElapsed += elapsed;
			if (logoElapsed > 2500) {
				Cache.reset();
				Cache.loadAll();
				logoSprite = null;
				System.gc();
				return;
			}
		} else if (current == STATE_LOAD_GAME) {
			playerData = new GameScene();
			Cache.seriesInfo = new ArenaRatingScreen(this);
			RecordStore store = null;
			DataInputStream input = null;
			ByteArrayInputStream inputBytes = null;
			try {
				store = RecordStore.openRecordStore("game", false);
				byte[] data = store.getRecord(1);
				inputBytes = new ByteArrayInputStream(data);
				SmsNotifier.load(input = new DataInputStream(new XorInputStream(inputBytes, Settings.resKey)));
				PurchaseScreen.getInstance().loadState(input);
				Cache.seriesInfo.loadFromStore(false);
				byte version = input.readByte();
				if (version >= 0) {
					Settings.localeIndex = input.readByte();
					gameStarted = input.readBoolean();
					Settings.spareInt = input.readInt();
					Settings.soundEnabled = input.readBoolean();
					Settings.flagN = input.readBoolean();
					Settings.flagO = input.readBoolean();
					bestScore = input.readInt();
					installTime = input.readLong();
					registered = input.readBoolean();
				}
				playerData.load(input, version);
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
			saveGame();
			if (Settings.localeIndex == -1 && Settings.localeNames.length > 1) {
				BitmapFont fontHelper = new BitmapFont((byte) 3);
				try {
					fontHelper.loadPage("ingame_en.fnt");
					fontHelper.loadPage("ingame_num.fnt");
					Cache.primaryLoader = fontHelper;
				} catch (Exception e) {
					Cache.primaryLoader = Cache.secondaryLoader;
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
				int rows = flagTexts.length / 3;
				if ((flagTexts.length % 3) != 0) {
					rows++;
				}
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
					int startX = (Settings.screenRect.width - flagFrame.width * count - (count - 1) * gapX) >> 1;
					for (int x = 0; x < count; x++) {
						int idx = y * 3 + x;
						flagSprites[idx].position.x = startX + x * flagFrame.width + x * gapX;
						flagSprites[idx].position.y = startY + y * (flagFrame.height + flagTexts[0].getHeight() + (flagTexts[0].getHeight() >> 1));
					}
				}
				queueState(STATE_FLAG_SELECT);
				return;
			} else if (Settings.localeNames.length == 1) {
				Settings.localeIndex = 0;
			}
			try {
				BitmapFont fnt = new BitmapFont((byte) 3);
				fnt.loadPage("ingame_en.fnt");
				fnt.loadPage("ingame_num.fnt");
				fnt.loadPage("ingame_" + Settings.localeNames[Settings.localeIndex] + ".fnt");
				Cache.primaryLoader = fnt;
			} catch (Exception e) {
				System.out.println("Game.processState: can't init fonts - ingame_en.fnt, ingame_num.fnt, ingame_" + Settings.localeNames[Settings.localeIndex] + ".fnt.");
				Cache.primaryLoader = Cache.secondaryLoader;
			}
			queueState(STATE_SPLASH);
		} else if (current == STATE_FLAG_SELECT) {
			if (Settings.pointerInput && InputState.swipeLeft.active) {
				for (int i = 0; i < flagSprites.length; i++) {
					if (InputState.swipeLeft.origin.x >= flagSprites[i].position.x && InputState.swipeLeft.origin.x <= flagSprites[i].position.x + flagFrame.width &&
							InputState.swipeLeft.origin.y >= flagSprites[i].position.y && InputState.swipeLeft.origin.y <= flagSprites[i].position.y + flagFrame.height) {
						InputState.swipeLeft.reset();
						if (selectedFlag == i) {
							InputState.anyHeld = true;
						} else {
							selectedFlag = (byte) i;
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
					selectedFlag = (byte) (flagTexts.length - 1);
				}
				markDirty();
			}
			if (InputState.upHeld) {
				InputState.resetKeys();
				if (selectedFlag >= 3) {
					selectedFlag -= 3;
				}
				markDirty();
			}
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
			if (InputState.anyHeld) {
				InputState.resetKeys();
				Settings.localeIndex = selectedFlag;
				saveGame();
				if (Cache.primaryLoader instanceof BitmapFont) {
					try {
						((BitmapFont) Cache.primaryLoader).loadPage("ingame_" + Settings.localeNames[Settings.localeIndex] + ".fnt");
					} catch (Exception e) {
						Cache.primaryLoader = Cache.secondaryLoader;
					}
				}
				queueState(STATE_SPLASH);
			}
		} else if (current == STATE_SPLASH) {
			if (InputState.hashHeld) {
				InputState.resetKeys();
				Midlet.stopRunning();
			}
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
			Cache.ticks = System.currentTimeMillis();
			queueState(STATE_LOADING);
		} else if (current == STATE_LOADING) {
			if (InputState.hashHeld) {
				InputState.resetKeys();
				Midlet.stopRunning();
			}
			if (changed) {
				Cache.reset();
				Cache.queueFiles(Strings.MENU_RESOURCES);
				if (Settings.redrawSplash) {
					Cache.queueFile("splash.bin");
				}
			}
			loadProgress = Cache.loadStep();
			if (loadProgress >= 100) {
				queueState(STATE_LANGUAGE_INIT);
			}
			markDirty();
		} else if (current == STATE_LANGUAGE_INIT) {
			if (InputState.hashHeld) {
				InputState.resetKeys();
				Midlet.stopRunning();
			}
			try {
				Cache.loadTexts();
			} catch (IOException e) {
				throw new RuntimeException("Can't init language: " + Settings.localeNames[Settings.localeIndex]);
			}
			queueState(STATE_GUI_INIT);
		} else if (current == STATE_GUI_INIT) {
			Cache.lastEntry = new Sprite("ingame_gui.bin");
			playerData.applyPending();
			Cache.seriesInfo.applyPending();
			buildMainMenu();
			optionsPanel = new ItemListView(this, new WrappedText(Strings.OPTIONS));
			optionsPanel.showMenu(Strings.SOFTKEY_BACK, 42, ACTION_BACK);
			if (Settings.volumeControl) {
				if (Settings.soundEnabled) {
					difficultySelector = new SelectorWidget(new WrappedText(Strings.MUSIC), new WrappedText[] { new WrappedText(Strings.OFF), new WrappedText("1"), new WrappedText("2"),
							new WrappedText("3"), new WrappedText("4"), new WrappedText("5") }, new WrappedText(Strings.OPTION_HINT), Settings.spareInt, ACTION_DIFFICULTY);
				} else {
					difficultySelector = new SelectorWidget(new WrappedText(Strings.MUSIC), new WrappedText[] { new WrappedText(Strings.OFF), new WrappedText("1"), new WrappedText("2"),
							new WrappedText("3"), new WrappedText("4"), new WrappedText("5") }, new WrappedText(Strings.OPTION_HINT), 0, ACTION_DIFFICULTY);
				}
			} else {
				musicCheckbox = new ToggleButton(new WrappedText(Strings.MUSIC), Settings.soundEnabled, new WrappedText(Strings.OPTION_HINT), ACTION_DIFFICULTY);
			}
			sfxCheckbox = new ToggleButton(new WrappedText(Strings.SOUND), Settings.flagN, new WrappedText(Strings.OPTION_HINT), ACTION_SFX);
			vibrationCheckbox = new ToggleButton(new WrappedText(Strings.VIBRATION), Settings.flagO, new WrappedText(Strings.OPTION_HINT), ACTION_VIBRATION);
			WrappedText[] locales = new WrappedText[Settings.localeNames.length];
			for (int i = 0; i < locales.length; i++) {
				locales[i] = new WrappedText(Settings.localeNames[i]);
			}
			languageSelector = new SelectorWidget(new WrappedText(Strings.LANGUAGE), locales, new WrappedText(Strings.OPTION_HINT), Settings.localeIndex, ACTION_LANGUAGE);
			if (Settings.volumeControl) {
				optionsPanel.addItem(difficultySelector);
			} else {
				optionsPanel.addItem(musicCheckbox);
			}
			optionsPanel.addItem(sfxCheckbox);
			optionsPanel.addItem(vibrationCheckbox);
			optionsPanel.addItem(languageSelector);
			optionsPanel.addItem(new TimedButton(new WrappedText(Strings.NEW_GAME), new WrappedText(Strings.NEW_GAME_HINT), ACTION_NEW_GAME));
			optionsPanel.recalcLayout();
			medalsMenu = new SelectList(this);
			medalsMenu.showDialog(Strings.SOFTKEY_BACK, 42, ACTION_MEDALS_OPEN);
			medalsMenu.addItem(Strings.MEDAL1_NAME, ACTION_MEDAL_LIST);
			medalsMenu.addItem(Strings.MEDAL2_NAME, ACTION_MEDAL_LIST);
			medalsMenu.addItem(Strings.MEDAL3_NAME, ACTION_MEDAL_LIST);
			medalsMenu.addItem(Strings.MEDAL4_NAME, ACTION_MEDAL_LIST);
			medalsMenu.addItem(Strings.MEDAL5_NAME, ACTION_MEDAL_LIST);
			medalsMenu.addItem(Strings.MEDAL6_NAME, ACTION_MEDAL_LIST);
			medalsMenu.addItem(Strings.MEDAL7_NAME, ACTION_MEDAL_LIST);
			medalsMenu.addItem(Strings.MEDAL8_NAME, ACTION_MEDAL_LIST);
			aboutPanel = new ItemListView(this, new WrappedText(Strings.ABOUT));
			aboutPanel.showMenu(Strings.SOFTKEY_BACK, 42, ACTION_MEDALS_OPEN);
			aboutPanel.addItem(new Slider(new WrappedText(Strings.ABOUT_TEXT), 0));
			aboutPanel.recalcLayout();
			versionPanel = new ItemListView(this, new WrappedText(Strings.VERSION));
			versionPanel.showMenu(Strings.SOFTKEY_BACK, 42, ACTION_MEDALS_OPEN);
			WrappedText wrapped = new WrappedText(Strings.VERSION_TEXT);
			wrapped.appendText(versionString + " ^");
			wrapped.copyFrom(new WrappedText(Strings.VERSION_FOOTER));
			versionPanel.addItem(new Slider(new WrappedText(wrapped.toString()), 0));
			versionPanel.recalcLayout();
			pauseMenu = new SelectList(this);
			pauseMenu.showDialog(Strings.SOFTKEY_BACK, 42, ACTION_BACK);
			pauseMenu.addItem(Strings.MEDALS, ACTION_MEDAL_DETAIL);
			pauseMenu.addItem(Strings.RATING, ACTION_INFO);
			pauseMenu.addItem(Strings.ABOUT, ACTION_ABOUT);
			pauseMenu.addItem(Strings.CONTACT, ACTION_VERSION);
			pauseMenu.addItem(Strings.VERSION, ACTION_CREDITS);
			Cache.ticks = System.currentTimeMillis() - Cache.ticks;
			queueState(STATE_INTRO);
		} else if (current == STATE_INTRO) {
			if (changed) {
				loadingText = new WrappedText(Strings.INTRO_PROMPT);
				loadingText.layout(Settings.screenRect.width);
			}
			if (InputState.keyPending || InputState.swipeLeft.active) {
				InputState.resetKeys();
				InputState.swipeLeft.reset();
				if (Settings.redrawSplash) {
					Cache.reset();
					Cache.queueFiles(Strings.MENU_RESOURCES);
					Cache.loadAll();
					splashSprite = null;
				}
				mainMenu.startEffect(Strings.SOUND_QUESTION, Strings.YES, ACTION_OPTIONS_ON, Strings.NO, ACTION_OPTIONS_OFF);
				queueState(STATE_MAIN_MENU);
			}
		} else if (current == STATE_MAIN_MENU) {
			mainMenu.update(elapsed);
			if (mainMenu.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_TRANSITION) {
			Cache.seriesInfo.update(elapsed);
			if (Cache.seriesInfo.isDirty()) {
				markDirty();
			}
			if (Cache.seriesInfo.autoAdvance) {
				queueState(previous);
			}
		} else if (current == STATE_OPTIONS) {
			if (changed) {
				if (Settings.volumeControl) {
					if (Settings.soundEnabled) {
						if (Settings.spareInt == 0) {
							Settings.spareInt = 1;
						}
						difficultySelector.setIndexValue(Settings.spareInt);
					} else {
						difficultySelector.setIndexValue(0);
					}
				} else {
					musicCheckbox.setSelected(Settings.soundEnabled);
				}
				sfxCheckbox.setSelected(Settings.flagN);
				vibrationCheckbox.setSelected(Settings.flagO);
				languageSelector.setIndexValue(Settings.localeIndex);
			}
			optionsPanel.update(elapsed);
			if (optionsPanel.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_MODE_MENU) {
			pauseMenu.update(elapsed);
			if (pauseMenu.isDirty()) {
				markDirty();
			}
		} else if (current == STATE_DIALOG) {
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
		} else if (current == STATE_STATS_INIT) {
			playerData.update(elapsed);
			if (playerData.isDirty()) {
				markDirty();
			}
			if (playerData.autoAdvance) {
				queueState(STATE_MAIN_MENU);
				if (Settings.flagN) {
					Cache.musicPlayer.play(5, -1);
				}
			}
		} else if (current == STATE_ERROR) {
			errorPanel.update(elapsed);
			markDirty();
			if (InputState.keyPending && InputState.lastKey == '0') {
				Midlet.stopRunning();
			}
		} else if (current == STATE_STATISTICS) {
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
		mainMenu = new SelectList(this);
		mainMenu.showDialog(Strings.SOFTKEY_EXIT, 43, ACTION_CONFIRM_START);
		// Пункт опроса появляется через трое суток после установки
		if (!registered && (System.currentTimeMillis() - installTime) > (72 * 3600 * 1000)) {
			mainMenu.addItem(Strings.SURVEY, ACTION_RESUME_PROMPT);
		}
		if (gameStarted) {
			mainMenu.addItem(Strings.CONTINUE, ACTION_CONTINUE);
		} else {
			mainMenu.addItem(Strings.NEW_GAME, ACTION_NEW_GAME);
		}
		mainMenu.addItem(Strings.TOURNAMENT, ACTION_TOURNAMENT_OPEN);
		mainMenu.addItem(Strings.STATISTICS, ACTION_STATS);
		mainMenu.addItem(Strings.OPTIONS, ACTION_OPEN_OPTIONS);
		if (!wapGamesId.trim().equals("0")) {
			mainMenu.addItem(Strings.MORE_GAMES, ACTION_WAP_LINK);
		}
		mainMenu.addItem(Strings.EXTRAS, ACTION_MEDALS_OPEN);
	}

	// --- events ---

	public void onEvent(Object source, int event) {
		if (event == ACTION_CONFIRM_START) {
			mainMenu.startEffect(Strings.EXIT_QUESTION, Strings.YES, ACTION_QUIT, Strings.NO, ACTION_BACK);
		} else if (event == ACTION_CONTINUE) {
			enterMainMenu();
		} else if (event == ACTION_NEW_GAME) {
			if (gameStarted) {
				optionsPanel.showOverlay(new WrappedText(Strings.NEW_GAME_QUESTION), Strings.YES, ACTION_CONTINUE_SAVED, Strings.NO, ACTION_RETURN_MENU);
			} else {
				enterMainMenu();
			}
		} else if (event == ACTION_RETURN_MENU) {
			optionsPanel.hideOverlay();
		} else if (event == ACTION_STATS) {
			PurchaseScreen.getInstance().onChange();
			queueState(STATE_STATISTICS);
		} else if (event == ACTION_RESUME_PROMPT) {
			mainMenu.startEffect(Strings.SURVEY_QUESTION, Strings.YES, ACTION_EXIT_CONFIRM, Strings.NO, ACTION_BACK);
		} else if (event == ACTION_EXIT_CONFIRM) {
			mainMenu.stopEffect();
			registered = true;
			Midlet.renderFrame();
			buildMainMenu();
			queueState(STATE_MAIN_MENU);
			if (Midlet.openUrl(surveyUrl)) {
				Midlet.stopRunning();
			} else {
				markDirty();
			}
		} else if (event == ACTION_INFO) {
			Cache.seriesInfo.onChange();
			queueState(STATE_TRANSITION);
		} else if (event == ACTION_OPEN_OPTIONS) {
			queueState(STATE_OPTIONS);
		} else if (event == ACTION_WAP_LINK) {
			queueState(STATE_MAIN_MENU);
			if (Midlet.openUrl(wapGamesId)) {
				Midlet.stopRunning();
			} else {
				markDirty();
			}
		} else if (event == ACTION_MEDALS_OPEN) {
			queueState(STATE_MODE_MENU);
		} else if (event == ACTION_TOURNAMENT_OPEN) {
			tournament = Tournament.getInstance();
			tournament.onChange();
			queueState(STATE_TOURNAMENT);
		} else if (event == ACTION_BACK) {
			mainMenu.stopEffect();
			queueState(STATE_MAIN_MENU);
			saveGame();
		} else if (event == ACTION_MEDAL_DETAIL) {
			queueState(STATE_MEDALS);
		} else if (event == ACTION_MEDAL_LIST) {
			int idx = medalsMenu.getSelected();
			medalsPanel = new ItemListView(this, new WrappedText(Strings.MEDALS));
			medalsPanel.showMenu(Strings.SOFTKEY_BACK, 42, ACTION_MEDAL_DETAIL);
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
		} else if (event == ACTION_DIFFICULTY) {
			if (Settings.volumeControl) {
				Settings.soundEnabled = (Settings.spareInt = difficultySelector.getIndex()) > 0;
				SoundManager.setVolume(Settings.spareInt * 20);
			} else {
				Settings.soundEnabled = musicCheckbox.selected2;
			}
			if (Settings.soundEnabled) {
				if (!SoundManager.loaded) {
					Cache.musicPlayer.load(Strings.MUSIC_FILE, Settings.useManyPlayers, Settings.threadCount, Settings.useResetPos, Settings.enableStop);
				}
			}
		} else if (event == ACTION_SFX) {
			if (Settings.flagN = sfxCheckbox.selected2) {
				if (!SoundManager.loaded) {
					Cache.musicPlayer.load(Strings.MUSIC_FILE, Settings.useManyPlayers, Settings.threadCount, Settings.useResetPos, Settings.enableStop);
				}
				if (Settings.soundEnabled) {
					Cache.musicPlayer.stopPlayback();
				}
				Cache.musicPlayer.play(5, -1);
			} else if (Cache.musicPlayer != null) {
				Cache.musicPlayer.stopPlayback();
			}
		} else if (event == ACTION_VIBRATION) {
			if (Settings.flagO = vibrationCheckbox.selected2) {
				Midlet.vibrate(500);
			}
		} else if (event == ACTION_LANGUAGE) {
			Settings.localeIndex = (byte) languageSelector.getIndex();
		} else if (event == ACTION_ABOUT) {
			queueState(STATE_ABOUT);
		} else if (event == ACTION_VERSION) {
			ContactSmsScreen.getInstance().onChange();
			queueState(STATE_DIALOG);
		} else if (event == ACTION_CREDITS) {
			queueState(STATE_VERSION);
		} else if (event == ACTION_QUIT) {
			Midlet.stopRunning();
		} else if (event == ACTION_CONTINUE_SAVED) {
			optionsPanel.hideOverlay();
			// Новая игра поверх уже начатой
			jumpTo(STATE_STATS_INIT);
			gameStarted = true;
			buildMainMenu();
			if (Settings.flagN) {
				Cache.musicPlayer.stopPlayback();
			}
			playerData.restart();
		} else if (event == ACTION_OPTIONS_ON) {
			Settings.soundEnabled = true;
			Settings.flagN = true;
			Settings.spareInt = 2;
			if (Settings.volumeControl) {
				difficultySelector.setIndexValue(Settings.spareInt);
			} else {
				musicCheckbox.setSelected(Settings.soundEnabled);
			}
			sfxCheckbox.setSelected(Settings.flagN);
			Cache.musicPlayer.load(Strings.MUSIC_FILE, Settings.useManyPlayers, Settings.threadCount, Settings.useResetPos, Settings.enableStop);
			Cache.musicPlayer.play(5, -1);
			mainMenu.stopEffect();
			queueState(STATE_MAIN_MENU);
		} else if (event == ACTION_OPTIONS_OFF) {
			Settings.soundEnabled = false;
			Settings.flagN = false;
			if (Settings.volumeControl) {
				difficultySelector.setIndexValue(0);
			} else {
				musicCheckbox.setSelected(Settings.soundEnabled);
			}
			sfxCheckbox.setSelected(Settings.flagN);
			mainMenu.stopEffect();
			queueState(STATE_MAIN_MENU);
		}
	}

	// --- flow ---

	public void saveGame() {
		ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(new XorOutputStream(outputBytes, Settings.resKey));
		RecordStore store = null;
		try {
			SmsNotifier.save(output);
			PurchaseScreen.getInstance().saveState(output);
			Cache.seriesInfo.saveToStore(false);
			output.writeByte(0);
			output.writeByte(Settings.localeIndex);
			output.writeBoolean(gameStarted);
			output.writeInt(Settings.spareInt);
			output.writeBoolean(Settings.soundEnabled);
			output.writeBoolean(Settings.flagN);
			output.writeBoolean(Settings.flagO);
			output.writeInt(bestScore);
			output.writeLong(installTime);
			output.writeBoolean(registered);
			playerData.save(output);
			byte[] data = outputBytes.toByteArray();
			store = RecordStore.openRecordStore("game", true);
			try {
				store.setRecord(1, data, 0, data.length);
			} catch (Exception e) {
				try {
					store.addRecord(data, 0, data.length);
				} catch (Exception e2) {
					throw new RuntimeException("Game.save: can't save " + e);
				}
			}
		} catch (Exception e) {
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
		if (SoundManager.loaded) {
			Cache.musicPlayer.stopPlayback();
		}
		if (current == STATE_TOURNAMENT) {
			tournament.returnToMenu();
		}
	}

	public void resume() {
		if (current != STATE_STATS_INIT && current != STATE_TOURNAMENT) {
			if (Settings.flagN) {
				Cache.musicPlayer.play(5, -1);
			}
		}
		markDirty();
	}

	public static void shutdown() {
		Cache.releaseAll();
	}

	protected void render(Graphics g) {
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
			g.fillRect(0, Settings.screenRect.height - 5, (Settings.screenRect.width * loadProgress) / 100, 5);
		} else if (current == STATE_INTRO) {
			g.setColor(0xF824FF);
			g.fillRect(0, Settings.screenRect.height - 5, (Settings.screenRect.width * loadProgress) / 100, 5);
			loadingText.draw(g, 0, Settings.screenRect.height - 5 - loadingText.getHeight(), 0);
		} else if (current == STATE_MAIN_MENU) {
			FrameDrawer.paintTopBar(g);
			mainMenu.paint(g);
		} else if (current == STATE_TRANSITION) {
			Cache.seriesInfo.paint(g);
		} else if (current == STATE_OPTIONS) {
			FrameDrawer.paintTopBar(g);
			optionsPanel.paint(g);
		} else if (current == STATE_MODE_MENU) {
			FrameDrawer.paintTopBar(g);
			pauseMenu.paint(g);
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
		} else if (current == STATE_DIALOG) {
			ContactSmsScreen.getInstance().paint(g);
		} else if (current == STATE_STATS_INIT) {
			playerData.paint(g);
		} else if (current == STATE_ERROR) {
			FrameDrawer.paintTopBar(g);
			errorPanel.paint(g);
		} else if (current == STATE_STATISTICS) {
			FrameDrawer.paintTopBar(g);
			PurchaseScreen.getInstance().paint(g);
		}
	}

	// --- game state ---

	// Возвращает количество набранных очков в игре

	public int getScore() {
		int result = playerData.getProgress();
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
