/*
 * Global device and game options with built-in defaults. init overrides them from key/value pairs
 * in config.ini, then reads the ';'-separated locale list from localized.ini, then chooses between
 * pointer and key input. It needs Midlet.canvas to be set. Each ini file is dropped and garbage
 * collected once read.
 */
package unnamed;

import phone.Midlet;

public final class Settings {

    public static boolean useStreamImage = true;
    public static boolean testJvmFreeze = false;
    public static boolean manualRepaintWait = false;
    public static boolean redrawSplash = false;
    public static boolean forceAlpha = false;
    private static boolean forceKeyboard = false;
    private static boolean forceTouch = false;
    public static boolean useManyPlayers = false;
    public static boolean useResetPos = true;
    public static boolean enableStop = false;
    public static int threadPriority = -1;
    public static long stopWait = 1000L;
    public static boolean volumeControl = false;
    public static boolean disableMulenRouge = false;
    public static boolean eroticEnabled = true;
    public static byte resKey = 97;
    public static boolean pointerInput = true;
    public static int volumeLevel = 0;
    public static boolean soundEnabled = false;
    public static boolean musicEnabled = false;
    public static boolean vibrationEnabled = true;
    public static int localeIndex = -1;
    public static String[] localeNames = new String[]{"en"};
    /**
     * The defaults describe a 128 by 160 screen; init recomputes the centre from any overridden
     * size.
     */
    public static Rect screenRect = new Rect(0, 0, 128, 160);
    public static Vector2 screenCenter = new Vector2(64, 80);
    public static int softKey1 = -6;
    public static int softKey1Alt = 0;
    public static int softKey2 = -7;
    public static int softKey2Alt = 0;
    public static int softKey3 = 0;
    public static int deleteKey = -8;
    private static ConfigFile iniFile = null;

    public static void init() {
        iniFile = ConfigFile.readEqualsFile("config.ini", '=');
        // Each flag is true only when its key equals 1, except disable_erotic, where eroticEnabled
        // is true only when the value is 0; missing keys take the given defaults.
        resKey = (byte) iniFile.getInt("res_key", resKey);
        useStreamImage = iniFile.getInt("use_stream_to_create_image", 1) == 1;
        testJvmFreeze = iniFile.getInt("test_jvm_freeze", 0) == 1;
        manualRepaintWait = iniFile.getInt("use_manual_repaint_wait", 0) == 1;
        iniFile.getInt("fatal_err_on_jpg_load", 0);
        redrawSplash = iniFile.getInt("redraw_splash", 0) == 1;
        forceAlpha = iniFile.getInt("force_alpha", 0) == 1;
        forceKeyboard = iniFile.getInt("force_keyboard", 0) == 1;
        forceTouch = iniFile.getInt("force_touch", 0) == 1;
        useManyPlayers = iniFile.getInt("use_many_players", 0) == 1;
        useResetPos = iniFile.getInt("use_reset_pos", 1) == 1;
        enableStop = iniFile.getInt("enable_stop", 0) == 1;
        // Values 1, 2 and 3 map to 1, 5 and 10, Java's minimum, normal and maximum thread
        // priorities; any other value gives -1.
        switch (iniFile.getInt("use_thread", -1)) {
            case 1:
                threadPriority = 1;
                break;
            case 2:
                threadPriority = 5;
                break;
            case 3:
                threadPriority = 10;
                break;
            default:
                threadPriority = -1;
        }

        stopWait = iniFile.getInt("stop_wait", 1000);
        volumeControl = iniFile.getInt("volume_control", 0) == 1;
        softKey1 = iniFile.getInt("softkey1", -6);
        softKey1Alt = iniFile.getInt("softkey11", 0);
        softKey2 = iniFile.getInt("softkey2", -7);
        softKey2Alt = iniFile.getInt("softkey22", 0);
        softKey3 = iniFile.getInt("softkey3", 0);
        deleteKey = iniFile.getInt("deletekey", -8);
        ArenaRatingScreen.seriesId = iniFile.getInt("series_id", 0);
        ArenaRatingScreen.avatarsId = iniFile.getInt("avatars_id", 100);
        // The rating URL is replaced only when the key is present.
        if (iniFile.getString("rating_url") != null) {
            ArenaRatingScreen.serverUrl = iniFile.getString("rating_url");
        }
        screenRect.width = iniFile.getInt("scr_width", screenRect.width);
        screenRect.height = iniFile.getInt("scr_height", screenRect.height);
        // Halves by shifting, so a 240 by 320 screen gives a centre of 120, 160.
        screenCenter.x = screenRect.width >> 1;
        screenCenter.y = screenRect.height >> 1;
        eroticEnabled = iniFile.getInt("disable_erotic", 0) == 0;
        disableMulenRouge = iniFile.getInt("disable_mulen_rouge", 0) == 1;
        iniFile = null;
        System.gc();
        iniFile = ConfigFile.readEqualsFile("localized.ini", '=');
        String locStr = iniFile.getString("localized");
        if (locStr == null) {
            throw new RuntimeException("Settings.init: can't get parameter 'localized' from localized.ini!");
        } else {
            // split the ';'-separated locale list
            String rest = locStr;
            int count = 1;
            int length = rest.length();
            String[] parts;
            // An empty list leaves parts null, which throws below.
            if (length == 0) {
                parts = null;
            } else {
                // The count is one more than the number of separators, so en;de gives 2.
                for (int i = 0; i < length; i++) {
                    if (rest.charAt(i) == ';') {
                        count++;
                    }
                }
                parts = new String[count];
                // Takes entries off the end: en;de stores de at index 1 and leaves en for index 0.
                // A trailing separator yields an empty last entry.
                while (--count > 0) {
                    parts[count] = rest.substring(rest.lastIndexOf(';') + 1);
                    rest = rest.substring(0, rest.lastIndexOf(';'));
                }
                parts[0] = rest;
            }
            localeNames = parts;
            if (localeNames == null) {
                throw new RuntimeException("Settings.init: parameter 'localized' in localized.ini is empty!");
            } else {
                iniFile = null;
                System.gc();
                // force_alpha also switches GameCanvas to its RGB cache.
                if (forceAlpha) {
                    GameCanvas.useRgbCache = true;
                }

                // Pointer input is on if the canvas reports pointer events or force_touch is set;
                // force_keyboard overrides both.
                pointerInput = Midlet.canvas.hasPointerEvents() || Midlet.canvas.hasPointerMotionEvents() || forceTouch;
                if (forceKeyboard) {
                    pointerInput = false;
                }

            }
        }
    }
}
