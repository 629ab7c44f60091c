/*
 * Runs a brick-breaking minigame as one widget. A state machine in updateFrame and render switches
 * between a menu, an asset-loading screen, an info panel, a purchase screen, play, a pause dialog
 * and a curtain transition between levels. Menus, buttons and the shop report back through
 * onEvent, which changes state with queueState and saves progress through saveProgress. During
 * play, updateGame reads touch or key input, moves falling bonuses and advances the balls in short
 * sub-steps through moveBalls, which calls breakBrick, which calls loadLevel once a layout is
 * cleared. Bricks, bonuses and balls live in parallel fixed-size arrays indexed by slot, and
 * writeState and readState must list their fields in the same order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * Builds on the inherited widget state fields and calls (current, changed, queueState, jumpTo,
 * autoAdvance) and receives its own events as a Listener. One shared instance holds all game
 * state.
 */
public final class Tournament extends AnimatedWidget implements Listener {

    /**
     * Shared loading screen, set by loadAssets. Both loading states poll it each frame until its
     * autoAdvance flag is set.
     */
    private VisitorScene loadingScreen = null;
    /**
     * Modal dialog for the paused and transition states. It is rebuilt on game over, after the
     * last level and whenever an endless-mode level is cleared.
     */
    private HelpPanel dialog = null;

    // visible state ids
    private static int counter = 0;
    /**
     * State ids are taken in declaration order from counter, so STATE_MENU is 0 and each later id
     * is one higher. Inserting a line renumbers every state after it.
     */
    private static final int STATE_MENU = counter++;
    private static final int STATE_LOADING = counter++;
    private static final int STATE_NEW_LOADING = counter++;
    private static final int STATE_PLAYING = counter++;
    private static final int STATE_DIALOG = counter++;
    private static final int STATE_PAUSED = counter++;
    private static final int STATE_SHOP = counter++;
    private static final int STATE_CURTAIN = counter++;

    // message ids
    private static int messageCounter = 0;
    /**
     * Message ids count up from zero through their own counter, so a message id can equal a state
     * id. They are only compared with other message ids in onEvent.
     */
    private static final int MSG_LEAVE = messageCounter++;
    private static final int MSG_NEW_GAME = messageCounter++;
    private static final int MSG_CONTINUE = messageCounter++;
    private static final int MSG_OPEN_INFO = messageCounter++;
    private static final int MSG_EXIT = messageCounter++;
    private static final int MSG_BUY_LIFE = messageCounter++;
    private static final int MSG_REFRESH = messageCounter++;

    // width of one curtain tile used by the level transition
    private static int curtainWidth = -1;

    // how many bonuses of each kind (0..5) every level hides in its bricks
    private static final int[][] bonusCounts = {
        {0, 1, 1, 0, 0, 0},
        {1, 1, 0, 0, 0, 0},
        {1, 0, 1, 0, 1, 0},
        {0, 1, 0, 0, 0, 2},
        {1, 1, 1, 1, 2, 2},
        {1, 2, 0, 2, 2, 3},
        {1, 0, 1, 3, 2, 2},
        {0, 1, 0, 2, 3, 2},
        {1, 1, 0, 0, 3, 4},
        {1, 0, 0, 0, 4, 5}
    };

    // falling speed of released bonuses
    private static int bonusSpeed = 0;

    // bonuses hidden in bricks
    private int[] bonusKinds = new int[16];
    /**
     * For each bonus slot, the brickStates index of the brick that releases it. loadLevel picks
     * these so that no two slots share a brick.
     */
    private int[] bonusBricks = new int[16];
    /**
     * Position of each falling bonus, in the same scaled units as paddlePos. It is set when the
     * bonus's brick breaks and moved down by bonusSpeed every frame.
     */
    private Vector2[] bonusPositions = new Vector2[16];
    /**
     * True once a bonus has been released. A slot whose kind is -1 is skipped whatever this flag
     * holds.
     */
    private boolean[] bonusActive = new boolean[16];

    // sprite sheet
    private Sprite spriteSheet = null;
    /**
     * Pool of ten particle sprites. breakBrick reuses the first one that is not playing animation
     * 0 or has finished, and loadLevel parks them all on animation 3 so they all count as free.
     */
    private Sprite[] particles = new Sprite[10];

    // menu
    private SelectList menu = null;
    /**
     * Info panel shown in STATE_DIALOG. It holds the purchase button that sends MSG_BUY_LIFE and a
     * back action that sends MSG_EXIT.
     */
    private ItemListView infoPanel = null;
    /**
     * True once the loading screen has finished and the layout sizes are computed. onChange clears
     * it, so the next new game or resume goes through loading again.
     */
    private boolean started = false;
    /**
     * Set when a new game starts and cleared on game over or after the last level. In endless
     * mode, buildMenu offers the resume entry only while this is true.
     */
    private boolean gameInProgress = false;
    /**
     * Set after a successful purchase. It changes the menu entries and sends a cleared level
     * through the curtain transition instead of the info panel.
     */
    private boolean endless = false;

    // background decoration sprites
    private Sprite[] decorations = new Sprite[48];

    // size of one grid cell and radius of the ball in pixels
    private static int tileSize = 0;
    /**
     * Collision radius of the ball in pixels: half the width of the ball frame, minus one. Walls,
     * paddle and brick probes all use it.
     */
    private static int ballRadius = 0;

    // field bounds
    private Rect playField = null;
    /**
     * Kind of each brick slot: 0 empty, 1 to 3 plain, 4 hardened, 5 cracked, 6 unbreakable.
     * loadLevel fills slots from index 0 and leaves the rest at 0.
     */
    private int[] brickStates = new int[128];
    /**
     * Grid row and column of each brick, in tiles. A brick covers its column and the next one,
     * which is why findBrick also matches the cell to the left.
     */
    private int[] brickRows = new int[128];
    private int[] brickColumns = new int[128];

    // ball state
    private static final int ballCount = 8;
    /**
     * Ball slots. Slot 0 is the ball placed on the paddle and launched; the other slots are only
     * filled by the split bonus.
     */
    private boolean[] ballActive = new boolean[ballCount];
    /**
     * Snapshot of ballActive taken before a split, so balls created during the split are not split
     * again in the same pass.
     */
    private boolean[] ballActiveCopy = new boolean[ballCount];
    /**
     * Velocity in scaled units per 1000 units of dt. When an active slot 0 has both components at
     * zero, that ball is still sitting on the paddle.
     */
    private Vector2[] ballVelocity = new Vector2[ballCount];
    private Vector2[] ballPosition = new Vector2[ballCount];
    /**
     * How many speed-ups each ball has had. accelerateBall adds no more speed once a ball reaches
     * 30.
     */
    private int[] ballBounces = new int[ballCount];
    /**
     * Launch speed for the current level, set by loadLevel. launchBall uses x as it is and negates
     * y, so the ball leaves upward and to the right.
     */
    private Vector2 ballStartVelocity = new Vector2(0, 0);

    // paddle and progress
    private Vector2 paddlePos = new Vector2();
    /**
     * Paddle length in tiles. It is 4 normally, 6 after a wider bonus and 2 after a narrower one,
     * so it is always even.
     */
    private int paddleUnits = 4;
    /**
     * Paddle speed in scaled units per 1000 units of dt. It is set to 13 tiles once the sprite
     * sheet has loaded.
     */
    private int paddleSpeed = 0;
    private int level = 0;
    /**
     * Lives left. Play goes on at 0, and the game ends only when a lost ball takes the count below
     * zero.
     */
    private int lives = 3;
    /**
     * Highest level index reached. It is kept across games, saved with the rest of the state and
     * returned by getBestLevel.
     */
    private int bestLevel = 0;
    /**
     * Top-bar labels, created during loading and updated by loadLevel, by the extra-life bonus and
     * by lost balls. They must exist before any of these runs.
     */
    private WrappedText levelLabel = null;
    private WrappedText livesLabel = null;

    // layout
    private Rect topBar = null;
    /**
     * These rectangles take their sizes from the sprite sheet's frame bounds during loading. The
     * loading step then writes screen positions into topBar, leftPanel and rightPanel.
     */
    private Rect scoreBox = null;
    private Rect iconBox = null;
    private Rect leftPanel = null;
    private Rect rightPanel = null;
    /**
     * Set each frame from the touch position against leftPanel and rightPanel. moveBalls reads
     * them to bend a paddle bounce, and drawPanel reads them to frame the pressed panel.
     */
    private boolean touchingLeft = false;
    private boolean touchingRight = false;
    /**
     * Exit button used only with touch input. Key input uses actionBar instead, so exactly one of
     * the two is non-null.
     */
    private HoldButton exitButton = null;
    private ActionBar actionBar = null;

    // size of the border tiles around the field
    private int edgeTileWidth = 0;
    /**
     * Size of the border tiles, taken from frames 20 and 21. drawField steps along the field edges
     * in these sizes.
     */
    private int edgeTileHeight = 0;

    // animation timing
    private long curtainTime = 1000L;
    /**
     * The curtain transition closes over curtainTime, stays closed for holdTime, then opens again
     * over curtainTime.
     */
    private long holdTime = 3000L;
    /**
     * Time spent in STATE_CURTAIN. It restarts at zero each time that state is entered.
     */
    private long elapsedTime = 0L;

    // scroll state
    private int curtainOffset = 0;
    /**
     * Ensures the next level is loaded only once while the curtains are closed.
     */
    private boolean nextLevelLoaded = false;

    // singleton instance
    private static Tournament instance = null;

    /**
     * Creates the instance on first use. The constructor reads the save record and writes it
     * straight back, so the first call touches record storage.
     */
    public static Tournament getInstance() {
        if (instance == null) {
            instance = new Tournament();
        }

        return instance;
    }

    // loads sprites, builds the panels and restores saved progress
    private Tournament() {
        // Every sprite loads the same sheet. The particles and the 48 decorations still get
        // separate Sprite objects, so each keeps its own animation and position.
        spriteSheet = new Sprite("arkanoid.bin");

        for (int i = 0; i < particles.length; ++i) {
            particles[i] = new Sprite("arkanoid.bin");
        }

        for (int i = 0; i < decorations.length; ++i) {
            decorations[i] = new Sprite("arkanoid.bin");
        }

        // The Vector2 slots are created once here and only changed in place afterwards, so these
        // arrays never hold null after construction.
        for (int i = 0; i < bonusPositions.length; ++i) {
            bonusPositions[i] = new Vector2();
        }

        for (int i = 0; i < ballCount; ++i) {
            ballPosition[i] = new Vector2();
            ballVelocity[i] = new Vector2();
        }

        // Touch devices get a hold button in the bottom-left corner with a 3-pixel margin. Key
        // devices get a soft-key bar whose right key sends MSG_EXIT.
        if (Settings.pointerInput) {
            exitButton = new HoldButton(Cache.guiSprite, 43, this, MSG_EXIT);
            exitButton.setPosition(3, Settings.screenRect.height - exitButton.bounds.height - 3);
        } else {
            actionBar = new ActionBar(this);
            actionBar.setRightContent(new WrappedText(Strings.menu), MSG_EXIT);
        }

        // Both the back action and the purchase button lead to onEvent. The displayed price is
        // formatted for 100, the same amount that MSG_BUY_LIFE checks and charges.
        infoPanel = new ItemListView(this, new WrappedText(Strings.help));
        infoPanel.setSoftButton(Strings.back, 42, MSG_EXIT);
        infoPanel.addItem(new Slider(new WrappedText(Strings.helpText), 0));

        WrappedText costText = new WrappedText(Strings.fullVersionPrice, "currency.bin");
        costText.appendText(": " + PurchaseScreen.getInstance().formatPrice(100, 0));
        infoPanel.addItem(new Slider(costText, 0));
        infoPanel.addItem(new TimedButton(new WrappedText(Strings.fullVersion), new WrappedText(Strings.buy), MSG_BUY_LIFE));
        infoPanel.recalcLayout();
        RecordStore recordStore = null;
        ByteArrayInputStream storeStream = null;
        DataInputStream dataInput = null;

        // Reads record 1 through the same XOR stream type that saveProgress writes with, keyed by
        // Settings.resKey. On any failure, the fields readState had not yet reached keep their
        // defaults.
        try {
            // The store is opened without being created, so on a first run this throws and the
            // default state is kept.
            recordStore = RecordStore.openRecordStore("minigame", false);
            byte[] rawData = recordStore.getRecord(1);
            storeStream = new ByteArrayInputStream(rawData);
            dataInput = new DataInputStream(new XorInputStream(storeStream, Settings.resKey));
            readState(dataInput);
        } catch (Exception e) {
            // missing or broken save data is ignored
        } finally {
            // Each close is tried separately, so a failure in one does not skip the others.
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception ignored) {
            }

            try {
                if (dataInput != null) {
                    dataInput.close();
                }
            } catch (Exception ignored) {
            }

            try {
                if (storeStream != null) {
                    storeStream.close();
                }
            } catch (Exception ignored) {
            }

            System.gc();
        }

        // Writing the state straight back creates the record on a first run, so later loads find
        // it.
        saveProgress();
        buildMenu();
    }

    // builds the main menu
    private void buildMenu() {
        // The menu is rebuilt from scratch whenever endless or gameInProgress changes. Help is
        // offered only before the purchase, resume only in endless mode with a game in progress,
        // and new game always comes last.
        menu = new SelectList(this);
        menu.setSoftButton(Strings.exit, 43, MSG_LEAVE);

        if (endless) {
            if (gameInProgress) {
                menu.addItem(Strings.resume, MSG_CONTINUE);
            }
        } else {
            menu.addItem(Strings.help, MSG_OPEN_INFO);
        }

        menu.addItem(Strings.newGame, MSG_NEW_GAME);
    }

    /**
     * Returns the level index, which starts at 0, not the number shown in the top bar, which is
     * one higher.
     */
    public final int getBestLevel() {
        return bestLevel;
    }

    // main update loop
    protected final void updateFrame(long dt) {
        // Each branch updates whatever owns the screen in the current state. The menu and info
        // panel return early when nothing changed, loading and shop request their own repaint and
        // return, and the remaining states fall through and repaint every frame.
        if (current == STATE_MENU) {
            menu.update(dt);

            if (!menu.isDirty()) {
                return;
            }
        } else if (current == STATE_LOADING || current == STATE_NEW_LOADING) {
            // Both loading states share this branch. They differ only at the end, where a new game
            // builds a level and a resumed game keeps the state read from the save.
            loadingScreen.update(dt);

            if (loadingScreen.isDirty()) {
                markDirty();
            }

            // Sizes are read from the sheet only after loading, because tileSize, ballRadius and
            // both speeds depend on its frames.
            if (loadingScreen.autoAdvance) {
                started = true;
                tileSize = spriteSheet.getFrameBounds(0).width;
                ballRadius = (spriteSheet.getFrameBounds(2).width >> 1) - 1;
                // Paddle speed is 13 tiles and bonus fall speed is 4 tiles, converted to scaled
                // units. With 8-pixel tiles, that is 104 and 32 pixels per 1000 units of dt.
                paddleSpeed = Strings.toFixed(tileSize * 13);
                bonusSpeed = Strings.toFixed(tileSize << 2);
                // The field is 24 tiles wide and 20 high, centred horizontally. The shift binds
                // after the subtraction, so with a 240-pixel screen and 8-pixel tiles, x is (240 -
                // 192) / 2 = 24.
                playField = new Rect();
                playField.width = 24 * tileSize;
                playField.height = tileSize * 20;
                playField.x = Settings.screenRect.width - playField.width >> 1;
                topBar = spriteSheet.getFrameBounds(30);
                scoreBox = spriteSheet.getFrameBounds(29);
                iconBox = spriteSheet.getFrameBounds(27);
                leftPanel = spriteSheet.getFrameBounds(17);
                rightPanel = spriteSheet.getFrameBounds(32);

                if (Settings.pointerInput) {
                    // Spare height is split in quarters: one above the top bar, one between bar
                    // and field, one between field and panels. For example, 320 - 40 - 160 - 20 =
                    // 100 leaves gaps of 25.
                    int spareHeight = Settings.screenRect.height - leftPanel.height - playField.height - topBar.height;
                    topBar.y = spareHeight / 4;
                    playField.y = (topBar.y << 1) + topBar.height;

                    // The width left over after the exit button and both panels is split in
                    // thirds. One third sits before each panel.
                    int spareWidth = Settings.screenRect.width - exitButton.bounds.width - (leftPanel.width << 1);
                    leftPanel.x = exitButton.bounds.width + spareWidth / 3;
                    leftPanel.y = playField.y + playField.height + (spareHeight / 4);
                    rightPanel.x = leftPanel.x + leftPanel.width + spareWidth / 3;
                    rightPanel.y = leftPanel.y;
                } else {
                    // Without touch input, the soft-key bar takes the panels' place in the same
                    // quarter split.
                    int spareHeight = Settings.screenRect.height - ActionBar.getBarHeight() - playField.height - topBar.height;
                    topBar.y = spareHeight / 4;
                    playField.y = (topBar.y << 1) + topBar.height;
                }

                edgeTileWidth = spriteSheet.getFrameBounds(20).width;
                edgeTileHeight = spriteSheet.getFrameBounds(21).height;
                levelLabel = new WrappedText();
                livesLabel = new WrappedText();

                // Decorations are placed at random inside the field, kept one tile from its edges.
                // A position is retried until no earlier decoration lies within one tile on both
                // axes.
                for (int i = 0; i < decorations.length; ++i) {
                    decorations[i].setAnimation(1);
                    decorations[i].disableLooping();

                    while (true) {
                        boolean tooClose = false;
                        decorations[i].position.x = Cache.randomRange(playField.x + tileSize, playField.x + playField.width - tileSize);
                        decorations[i].position.y = Cache.randomRange(playField.y + tileSize, playField.y + playField.height - tileSize);

                        for (int j = 0; j < i; ++j) {
                            if (Math.abs(decorations[i].position.x - decorations[j].position.x) < tileSize && Math.abs(decorations[i].position.y - decorations[j].position.y) < tileSize) {
                                tooClose = true;
                                break;
                            }
                        }

                        if (!tooClose) {
                            break;
                        }
                    }
                }

                // Computed once and kept in a static, because it comes from frame 14 of the shared
                // Cache.guiSprite sprite that the curtain uses.
                if (curtainWidth == -1) {
                    curtainWidth = Cache.guiSprite.getFrameBounds(14).width;
                }

                // A new game builds level 0. A resumed game only rebuilds the labels, because
                // bricks, balls and paddle came from the save.
                if (current == STATE_NEW_LOADING) {
                    loadLevel();
                } else {
                    // Index 0 shows as 01 and index 9 as 10; only single-digit numbers get the
                    // leading zero.
                    String levelText = (level < 9 ? "0" : "") + (level + 1);
                    levelLabel = new WrappedText(levelText);
                    levelLabel.layout(Settings.screenRect.width);
                    levelText = "" + lives;
                    livesLabel = new WrappedText(levelText);
                    livesLabel.layout(Settings.screenRect.width);
                }

                queueState(STATE_PLAYING);
            }

            return;
        } else if (current == STATE_DIALOG) {
            infoPanel.update(dt);

            if (!infoPanel.isDirty()) {
                return;
            }
        } else if (current == STATE_SHOP) {
            PurchaseScreen shop = PurchaseScreen.getInstance();
            shop.update(dt);

            if (shop.isDirty()) {
                markDirty();
            }

            // When the shop closes, the info panel returns. If the purchase finished, MSG_BUY_LIFE
            // is sent again so the now affordable price is paid.
            if (shop.autoAdvance) {
                queueState(STATE_DIALOG);

                if (shop.isFinished()) {
                    onEvent(this, MSG_BUY_LIFE);
                }
            }

            return;
        } else if (current == STATE_PLAYING) {
            updateGame(dt);
        } else if (current == STATE_PAUSED) {
            dialog.update(dt);
        } else if (current == STATE_CURTAIN) {
            // When changed is set, the timer and the one-shot load flag restart from zero.
            if (changed) {
                elapsedTime = 0;
                nextLevelLoaded = false;
            }

            elapsedTime += dt;
            curtainOffset = 0;
            // Each curtain travels half the screen width. With a 240-pixel screen and curtainTime
            // 1000, at elapsed 500 the offset is 120 * 500 / 1000 = 60.
            int offset = Settings.screenRect.width >> 1;

            if (elapsedTime <= curtainTime) {
                curtainOffset = (int) (offset * elapsedTime / curtainTime);
            } else if (elapsedTime <= curtainTime + holdTime) {
                // The next level is built exactly once while the curtains are closed, so the
                // switch is hidden behind them.
                if (!nextLevelLoaded) {
                    loadLevel();
                    nextLevelLoaded = true;
                }

                curtainOffset = offset;
            } else if (elapsedTime <= (curtainTime << 1) + holdTime) {
                // Opening mirrors the closing ramp. At elapsed 4500, the offset is 120 - 120 * 500
                // / 1000 = 60.
                curtainOffset = (int) (offset - offset * (elapsedTime - curtainTime - holdTime) / curtainTime);
            } else {
                // After 2 * 1000 + 3000 = 5000 units of dt, play resumes.
                queueState(STATE_PLAYING);
            }
        } else {
            // Any other state neither updates nor repaints.
            return;
        }

        markDirty();
    }

    // handles input and physics while playing
    private void updateGame(long dt) {
        // With touch input, a finger on a panel moves the paddle and a swipe outside both panels
        // launches the ball. The trackers are reset after reading, so each swipe acts only once.
        if (Settings.pointerInput) {
            exitButton.update(dt);
            touchingLeft = false;
            touchingRight = false;

            if (InputState.touching) {
                // The press position decides the side. The left panel is tested first.
                if (ItemEffect.contains(InputState.pressPos, leftPanel)) {
                    touchingLeft = true;
                } else if (ItemEffect.contains(InputState.pressPos, rightPanel)) {
                    touchingRight = true;
                }
            }

            if (touchingLeft) {
                movePaddleLeft(dt);
            }

            if (touchingRight) {
                movePaddleRight(dt);
            }

            if (InputState.tap.active && !ItemEffect.contains(InputState.tap.origin, leftPanel) && !ItemEffect.contains(InputState.tap.origin, rightPanel)) {
                launchBall();
            }

            InputState.resetTrackers();
        } else {
            // With key input, held left or right moves the paddle, and select or a held touch
            // launches the ball. Key state is cleared right after the launch.
            actionBar.handleKey();

            if (InputState.leftHeld) {
                movePaddleLeft(dt);
            }

            if (InputState.rightHeld) {
                movePaddleRight(dt);
            }

            if (InputState.selectHeld || InputState.leftSoftHeld) {
                InputState.resetKeys();
                launchBall();
            }
        }

        // Particles and decorations advance on the whole frame time, not on the physics sub-steps.
        for (int i = 0; i < particles.length; ++i) {
            particles[i].advance(dt);
        }

        for (int i = 0; i < decorations.length; ++i) {
            decorations[i].advance(dt);

            // A finished decoration restarts on animation 2 only when the random value from 0 to
            // 100 is at most 3. Otherwise it restarts on animation 1.
            if (decorations[i].isFinished()) {
                if (Cache.randomRange(0, 100) <= 3) {
                    decorations[i].setAnimation(2);
                } else {
                    decorations[i].setAnimation(1);
                }
            }
        }

        for (int i = 0; i < bonusKinds.length; ++i) {
            if (bonusKinds[i] != -1 && bonusActive[i]) {
                // A released bonus falls by bonusSpeed * dt / 1000. For example, a speed of 256
                // over 40 units of dt moves it 10 units.
                bonusPositions[i].y = (int) (bonusPositions[i].y + bonusSpeed * dt / 1000);

                // A bonus is caught when its y lies between half a ball radius above the paddle
                // top and one tile plus a quarter radius below it, and its x is strictly inside
                // the paddle's span.
                if (bonusPositions[i].y > paddlePos.y - Strings.toFixed(ballRadius >> 1) && bonusPositions[i].y < paddlePos.y + Strings.toFixed(tileSize + (ballRadius >> 2)) && bonusPositions[i].x > paddlePos.x && bonusPositions[i].x < paddlePos.x + Strings.toFixed(paddleUnits * tileSize)) {
                    if (Settings.soundEnabled) {
                        Cache.musicPlayer.play(13, 1);
                    }

                    // Bonus kinds: 0 widens, 1 slows, 2 adds a life, 3 splits, 4 narrows, 5 speeds
                    // up. Any other kind is simply consumed.
                    if (bonusKinds[i] == 0) {
                        // wider paddle
                        if (paddleUnits <= 4) {
                            // Widening only happens from 4 tiles or fewer and adds 2. The paddle
                            // shifts left one tile to stay centred, then is clamped to the left
                            // and right walls.
                            paddleUnits += 2;
                            paddlePos.x -= Strings.toFixed(tileSize);
                            int leftLimit = Strings.toFixed(playField.x);
                            int limit = Strings.toFixed(playField.x + playField.width - paddleUnits * tileSize);

                            if (paddlePos.x < leftLimit) {
                                paddlePos.x = leftLimit;
                            } else if (paddlePos.x > limit) {
                                paddlePos.x = limit;
                            }
                        }
                    } else if (bonusKinds[i] == 3) {
                        // every active ball splits into two
                        System.arraycopy(ballActive, 0, ballActiveCopy, 0, ballActive.length);

                        // Each originally active ball claims the first free slot. The copy takes
                        // the same position and velocity, with x mirrored and y made upward. Once
                        // all eight slots are used, further copies are dropped.
                        for (int j = 0; j < ballActiveCopy.length; ++j) {
                            if (ballActiveCopy[j]) {
                                for (int ix = 0; ix < ballActive.length; ++ix) {
                                    if (!ballActive[ix]) {
                                        ballActive[ix] = true;
                                        ballPosition[ix].set(ballPosition[j]);
                                        ballVelocity[ix].set(ballVelocity[j]);
                                        ballVelocity[ix].x = -ballVelocity[ix].x;

                                        if (ballVelocity[ix].y > 0) {
                                            ballVelocity[ix].y = -ballVelocity[ix].y;
                                        }

                                        // The copy starts with a fresh bounce count, so it can be
                                        // sped up 30 more times.
                                        ballBounces[ix] = 0;
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (bonusKinds[i] == 5) {
                        // faster balls
                        for (int j = 0; j < ballCount; ++j) {
                            if (ballActive[j]) {
                                // Adds a quarter of each component, so 800 becomes 1000. Repeated
                                // fast bonuses compound.
                                ballVelocity[j].x += ballVelocity[j].x >> 2;
                                ballVelocity[j].y += ballVelocity[j].y >> 2;
                            }
                        }
                    } else if (bonusKinds[i] == 2) {
                        // extra life
                        ++lives;
                        // Extra lives have no upper limit here.
                        livesLabel.setText("" + lives);
                    } else if (bonusKinds[i] == 1) {
                        // slower balls
                        for (int j = 0; j < ballCount; ++j) {
                            if (ballActive[j]) {
                                // Removes a quarter of each component, so 800 becomes 600.
                                // Repeated slow bonuses keep shrinking the speed.
                                ballVelocity[j].x -= ballVelocity[j].x >> 2;
                                ballVelocity[j].y -= ballVelocity[j].y >> 2;
                            }
                        }
                    } else if (bonusKinds[i] == 4) {
                        // narrower paddle
                        if (paddleUnits >= 4) {
                            // Narrowing only happens from 4 tiles or more and removes 2. The
                            // paddle shifts right one tile to stay centred, then is clamped to the
                            // right wall using the new width.
                            paddleUnits -= 2;
                            paddlePos.x += Strings.toFixed(tileSize);
                            int limit = Strings.toFixed(playField.x + playField.width - paddleUnits * tileSize);

                            if (paddlePos.x > limit) {
                                paddlePos.x = limit;
                            }
                        }
                    }

                    // Kind -1 frees the slot, and breakBrick never releases a slot whose kind is
                    // -1.
                    bonusKinds[i] = -1;
                } else if (bonusPositions[i].y > Strings.toFixed(playField.y + playField.height)) {
                    // A bonus that falls past the bottom of the field is dropped.
                    bonusKinds[i] = -1;
                }
            }
        }

        // Physics runs in slices of at most 10 units of dt, so a fast ball moves only a short
        // distance between collision tests. A dt of 25 runs moveBalls with 10, 10 and 5; a dt of 0
        // runs it once with 0.
        long accumulated = 0;

        while (true) {
            long step = dt - accumulated;

            if (step > 10) {
                step = 10;
            }

            moveBalls(step);
            accumulated += step;

            if (accumulated >= dt) {
                break;
            }
        }
    }

    // moves the paddle to the left
    private void movePaddleLeft(long dt) {
        // Moves the paddle by paddleSpeed * dt / 1000 and clamps its left end to the field wall. A
        // ball still waiting is carried to the paddle centre, one radius plus a pixel above it.
        paddlePos.x = (int) (paddlePos.x - (paddleSpeed * dt) / 1000);
        int limit = Strings.toFixed(playField.x);

        if (paddlePos.x < limit) {
            paddlePos.x = limit;
        }

        if (ballActive[0] && ballVelocity[0].x == 0 && ballVelocity[0].y == 0) {
            ballPosition[0].x = paddlePos.x + Strings.toFixed((paddleUnits >> 1) * tileSize);
            ballPosition[0].y = paddlePos.y - Strings.toFixed(ballRadius + 1);
        }
    }

    // moves the paddle to the right
    private void movePaddleRight(long dt) {
        // The right clamp subtracts the current width, so the paddle's right end stops at the
        // field's right wall.
        paddlePos.x = (int) (paddlePos.x + (paddleSpeed * dt) / 1000);
        int limit = Strings.toFixed(playField.x + playField.width - paddleUnits * tileSize);

        if (paddlePos.x > limit) {
            paddlePos.x = limit;
        }

        if (ballActive[0] && ballVelocity[0].x == 0 && ballVelocity[0].y == 0) {
            ballPosition[0].x = paddlePos.x + Strings.toFixed((paddleUnits >> 1) * tileSize);
            ballPosition[0].y = paddlePos.y - Strings.toFixed(ballRadius + 1);
        }
    }

    // launches the first ball if it is waiting
    private void launchBall() {
        // Only a waiting ball 0 is launched. With 8-pixel tiles on level index 0, it leaves at 64
        // pixels per 1000 units of dt on each axis.
        if (ballActive[0] && ballVelocity[0].x == 0 && ballVelocity[0].y == 0) {
            ballVelocity[0].x = ballStartVelocity.x;
            ballVelocity[0].y = -ballStartVelocity.y;
            ballBounces[0] = 0;
        }
    }

    // moves each active ball and handles collisions with walls, paddle and bricks
    private void moveBalls(long dt) {
        // Balls resting on the paddle are skipped. For each moving ball, the new position is
        // computed first, then one surface is chosen in a fixed order: right wall, left wall, top
        // wall, paddle top, paddle halves, then bricks. There is no bottom wall.
        for (int i = 0; i < ballActive.length; ++i) {
            if (ballActive[i] && (ballVelocity[i].x != 0 || ballVelocity[i].y != 0)) {
                int x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                int y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                // Set when a brick reverses the ball, so the tentative position is then discarded.
                boolean bounced = false;

                // A wall reverses only the component that points into it, so a ball already
                // turning away is not flipped back. The ball then moves with its new velocity
                // instead of taking the tentative step.
                if (x > Strings.toFixed(playField.x + playField.width - ballRadius)) {
                    if (ballVelocity[i].x > 0) {
                        ballVelocity[i].x = -ballVelocity[i].x;
                        accelerateBall(i);
                    }

                    ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                    ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                } else if (x < Strings.toFixed(playField.x + ballRadius)) {
                    if (ballVelocity[i].x < 0) {
                        ballVelocity[i].x = -ballVelocity[i].x;
                        accelerateBall(i);
                    }

                    ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                    ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                } else if (y < Strings.toFixed(playField.y + ballRadius)) {
                    if (ballVelocity[i].y < 0) {
                        ballVelocity[i].y = -ballVelocity[i].y;
                        accelerateBall(i);
                    }

                    ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                    ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                } else if (y > paddlePos.y - Strings.toFixed(ballRadius) && ballPosition[i].y <= paddlePos.y - Strings.toFixed(ballRadius) && x >= paddlePos.x && x <= paddlePos.x + Strings.toFixed(paddleUnits * tileSize)) {
                    if (ballVelocity[i].y > 0) {
                        ballVelocity[i].y = -ballVelocity[i].y;
                        accelerateBall(i);

                        // moving the paddle while hitting the ball changes its angle
                        if (InputState.leftHeld || touchingLeft) {
                            // Holding a direction shifts the bounce toward that side by a quarter
                            // of the absolute value of the larger signed component. Left held with
                            // vx -400, vy -400 gives -500, -300; with vx 400, vy -400 it gives
                            // 300, -500.
                            int amount = Math.abs(Math.max(ballVelocity[i].x, ballVelocity[i].y)) / 4;

                            if (ballVelocity[i].x > 0) {
                                ballVelocity[i].x -= amount;
                                ballVelocity[i].y -= amount;
                            } else {
                                ballVelocity[i].x -= amount;
                                ballVelocity[i].y += amount;
                            }
                        } else if (InputState.rightHeld || touchingRight) {
                            int amount = Math.abs(Math.max(ballVelocity[i].x, ballVelocity[i].y)) / 4;

                            if (ballVelocity[i].x > 0) {
                                ballVelocity[i].x += amount;
                                ballVelocity[i].y += amount;
                            } else {
                                ballVelocity[i].x += amount;
                                ballVelocity[i].y -= amount;
                            }
                        }

                        // keeps the ball from going too flat or too steep
                        if (Math.abs(ballVelocity[i].y) < Math.abs(ballVelocity[i].x) / 3) {
                            // Keeps the ball from running nearly flat. When the absolute vertical
                            // speed is under a third of the horizontal, the summed speed is split
                            // two thirds to x and one third to y, keeping signs. So vx 900, vy
                            // -200 becomes 733, -366.
                            int total = Math.abs(ballVelocity[i].x) + Math.abs(ballVelocity[i].y);

                            if (ballVelocity[i].x > 0) {
                                ballVelocity[i].x = (total << 1) / 3;
                            } else {
                                ballVelocity[i].x = (-total << 1) / 3;
                            }

                            if (ballVelocity[i].y > 0) {
                                ballVelocity[i].y = total / 3;
                            } else {
                                ballVelocity[i].y = -total / 3;
                            }
                        }

                        // The same split the other way keeps the ball from running nearly
                        // vertical. For example, vx 100, vy -600 becomes 233, -466.
                        if (Math.abs(ballVelocity[i].x) < Math.abs(ballVelocity[i].y) / 3) {
                            int total = Math.abs(ballVelocity[i].x) + Math.abs(ballVelocity[i].y);

                            if (ballVelocity[i].x > 0) {
                                ballVelocity[i].x = total / 3;
                            } else {
                                ballVelocity[i].x = -total / 3;
                            }

                            if (ballVelocity[i].y > 0) {
                                ballVelocity[i].y = (total << 1) / 3;
                            } else {
                                ballVelocity[i].y = (-total << 1) / 3;
                            }
                        }

                        if (Settings.soundEnabled) {
                            Cache.musicPlayer.play(11, 1);
                        }
                    }

                    ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                    ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                } else if (y >= paddlePos.y - Strings.toFixed(ballRadius) && ballPosition[i].y <= paddlePos.y + Strings.toFixed(tileSize) && x <= paddlePos.x + Strings.toFixed(paddleUnits * tileSize) && x >= paddlePos.x + Strings.toFixed((paddleUnits >> 1) * tileSize)) {
                    if (ballVelocity[i].x < 0) {
                        accelerateBall(i);
                        ballVelocity[i].x = -ballVelocity[i].x;
                        ballVelocity[i].y = -ballVelocity[i].y;

                        if (Settings.soundEnabled) {
                            Cache.musicPlayer.play(11, 1);
                        }
                    }

                    ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                    ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                } else if (y >= paddlePos.y - Strings.toFixed(ballRadius) && ballPosition[i].y <= paddlePos.y + Strings.toFixed(tileSize) && x >= paddlePos.x && x <= paddlePos.x + Strings.toFixed((paddleUnits >> 1) * tileSize)) {
                    if (ballVelocity[i].x > 0) {
                        accelerateBall(i);
                        ballVelocity[i].x = -ballVelocity[i].x;
                        ballVelocity[i].y = -ballVelocity[i].y;

                        if (Settings.soundEnabled) {
                            Cache.musicPlayer.play(11, 1);
                        }
                    }

                    ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                    ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                } else {
                    // Bricks are probed at four points on the ball, in this order: top, left,
                    // right, bottom. Only the first probe that finds a brick is used, and the ball
                    // bounces off it only when moving toward that side.
                    int probeX = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                    int probeY = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                    int col;
                    int row;
                    int brickIndex;

                    // top edge of the ball
                    col = (Strings.fromFixed(probeX) - playField.x) / tileSize;
                    // Pixels become grid cells by subtracting the field origin and dividing by the
                    // tile size. With field x 24, 8-pixel tiles and the ball at x 61, the column
                    // is (61 - 24) / 8 = 4.
                    row = (Strings.fromFixed(probeY) - ballRadius - playField.y) / tileSize;
                    brickIndex = findBrick(row, col);

                    if (brickIndex != -1) {
                        if (ballVelocity[i].y < 0) {
                            // The brick is hit before the velocity flips. A hardened brick only
                            // cracks and an unbreakable one is unchanged, but the ball still
                            // reflects off both.
                            breakBrick(brickIndex);
                            ballVelocity[i].y = -ballVelocity[i].y;
                            accelerateBall(i);
                            ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                            ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                            bounced = true;
                        }
                    } else {
                        // left edge of the ball
                        col = (Strings.fromFixed(probeX) - ballRadius - playField.x) / tileSize;
                        row = (Strings.fromFixed(probeY) - playField.y) / tileSize;
                        brickIndex = findBrick(row, col);

                        if (brickIndex != -1) {
                            if (ballVelocity[i].x < 0) {
                                breakBrick(brickIndex);
                                ballVelocity[i].x = -ballVelocity[i].x;
                                accelerateBall(i);
                                ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                                ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                                bounced = true;
                            }
                        } else {
                            // right edge of the ball
                            col = (Strings.fromFixed(probeX) + ballRadius - playField.x) / tileSize;
                            row = (Strings.fromFixed(probeY) - playField.y) / tileSize;
                            brickIndex = findBrick(row, col);

                            if (brickIndex != -1) {
                                if (ballVelocity[i].x > 0) {
                                    breakBrick(brickIndex);
                                    ballVelocity[i].x = -ballVelocity[i].x;
                                    accelerateBall(i);
                                    ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                                    ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                                    bounced = true;
                                }
                            } else {
                                // bottom edge of the ball
                                col = (Strings.fromFixed(probeX) - playField.x) / tileSize;
                                row = (Strings.fromFixed(probeY) + ballRadius - playField.y) / tileSize;
                                brickIndex = findBrick(row, col);

                                if (brickIndex != -1) {
                                    if (ballVelocity[i].y > 0) {
                                        breakBrick(brickIndex);
                                        ballVelocity[i].y = -ballVelocity[i].y;
                                        accelerateBall(i);
                                        ballPosition[i].x = (int) (ballPosition[i].x + (ballVelocity[i].x * dt) / 1000);
                                        ballPosition[i].y = (int) (ballPosition[i].y + (ballVelocity[i].y * dt) / 1000);
                                        bounced = true;
                                    }
                                }
                            }
                        }
                    }

                    // With no bounce, the ball takes the tentative step. This includes a brick
                    // found while the ball was moving away from it.
                    if (!bounced) {
                        ballPosition[i].x = x;
                        ballPosition[i].y = y;
                    }
                }

                // A ball below the bottom of the field is lost. If it was the last active ball, a
                // life is taken.
                if (ballPosition[i].y > Strings.toFixed(playField.y + playField.height)) {
                    ballActive[i] = false;
                    boolean allInactive = true;

                    for (int j = 0; j < ballActive.length; ++j) {
                        if (ballActive[j]) {
                            allInactive = false;
                            break;
                        }
                    }

                    if (allInactive) {
                        --lives;

                        // Once lives drop below zero the game ends. The menu is rebuilt without
                        // resume, and the pause dialog offers a new game or a return to the menu.
                        if (lives < 0) {
                            if (Settings.soundEnabled) {
                                Cache.musicPlayer.play(10, 1);
                            }

                            gameInProgress = false;
                            buildMenu();
                            dialog = new HelpPanel(this, 0);
                            dialog.setContent(new WrappedText(Strings.playAgainQuestion));
                            dialog.setLeftAction(new WrappedText(Strings.ok), MSG_NEW_GAME);
                            dialog.setRightAction(new WrappedText(Strings.cancel), MSG_EXIT);
                            queueState(STATE_PAUSED);
                        } else {
                            // Otherwise, falling bonuses are cleared and a fresh ball waits on a
                            // re-centred paddle. The bricks stay as they are.
                            livesLabel.setText("" + lives);
                            clearBonuses();
                            resetPaddle();
                            resetBall();
                        }
                    }
                }
            }
        }
    }

    // finds the brick occupying the given field column and row
    private int findBrick(int rowIndex, int colIndex) {
        // Linear search over all 128 slots. A brick at column c covers cells c and c + 1, so a
        // cell matches when the brick's column equals it or the cell to its left. Returns the
        // first match, or -1.
        int adjacentCol = colIndex - 1;

        for (int i = 0; i < brickStates.length; ++i) {
            if (brickStates[i] != 0 && brickRows[i] == rowIndex && (brickColumns[i] == colIndex || brickColumns[i] == adjacentCol)) {
                return i;
            }
        }

        return -1;
    }

    // handles the outcome of a ball hitting a brick
    private void breakBrick(int index) {
        if (Settings.soundEnabled) {
            Cache.musicPlayer.play(12, 1);
        }

        // a hardened brick only cracks on the first hit
        if (brickStates[index] == 4) {
            // The method returns before any particles or bonuses, so a hardened brick releases its
            // hidden bonus only on the second hit, from the cracked state 5.
            brickStates[index] = 5;
            return;
        }

        // kind 6 cannot be destroyed
        if (brickStates[index] == 6) {
            return;
        }

        // Clearing the state removes the brick from findBrick, from drawing and from the
        // completion check below.
        brickStates[index] = 0;

        // The burst uses the first free particle, placed at the brick's centre: one tile right of
        // its column and half a tile down. If no particle is free, there is no burst.
        for (int i = 0; i < particles.length; ++i) {
            if (!particles[i].isAnimation(0) || particles[i].isFinished()) {
                particles[i].setAnimation(0);
                particles[i].position.x = playField.x + (brickColumns[index] + 1) * tileSize;
                particles[i].position.y = playField.y + brickRows[index] * tileSize + (tileSize >> 1);
                break;
            }
        }

        // Releases every hidden bonus assigned to this brick, starting at the brick's top edge one
        // tile in from its left.
        for (int i = 0; i < bonusKinds.length; ++i) {
            if (bonusKinds[i] != -1 && bonusBricks[i] == index && !bonusActive[i]) {
                bonusActive[i] = true;
                bonusPositions[i].x = Strings.toFixed(playField.x + (brickColumns[index] + 1) * tileSize);
                bonusPositions[i].y = Strings.toFixed(playField.y + brickRows[index] * tileSize);
            }
        }

        // The level is clear when every slot is either 0 or the unbreakable kind 6.
        boolean allBroken = true;

        for (int i = 0; i < brickStates.length; ++i) {
            if (brickStates[i] != 0 && brickStates[i] != 6) {
                allBroken = false;
                break;
            }
        }

        if (allBroken) {
            if (Settings.soundEnabled) {
                Cache.musicPlayer.play(9, 1);
            }

            // Index 9 is the last layout. Winning it sets flag 6 and pushes the medal scene once,
            // ends the game, and shows a victory dialog that leads back to the menu.
            if (level == 9) {
                if (!ArenaRatingScreen.isFlagSet(6)) {
                    ArenaRatingScreen.setFlag(6, true);
                    SceneStack.getInstance().push(new WrappedText(Strings.medalBrickBreakerMessage, "medals.bin"));
                }

                gameInProgress = false;
                buildMenu();
                dialog = new HelpPanel(this, 0);
                dialog.setContent(new WrappedText(Strings.victory));
                dialog.setLeftAction(new WrappedText(Strings.ok), MSG_EXIT);
                queueState(STATE_PAUSED);
            } else {
                // Otherwise the level advances and bestLevel follows it. Endless mode plays the
                // curtain transition, which loads the level while closed; the other path loads it
                // now and opens the info panel.
                ++level;

                if (level > bestLevel) {
                    bestLevel = level;
                }

                if (endless) {
                    dialog = new HelpPanel(this, 0);
                    dialog.setContent(new WrappedText(Strings.nextLevelText));
                    queueState(STATE_CURTAIN);
                } else {
                    loadLevel();
                    queueState(STATE_DIALOG);
                }
            }
        }
    }

    // increases the speed of a ball after bouncing against a surface
    private void accelerateBall(int index) {
        // Adds one hundredth of each component, truncated toward zero, for the first 30 bounces.
        // So 1000 becomes 1010, while a component smaller than 100 gains nothing.
        if (ballBounces[index] < 30) {
            ++ballBounces[index];
            ballVelocity[index].x += ballVelocity[index].x / 100;
            ballVelocity[index].y += ballVelocity[index].y / 100;
        }
    }

    // sets up the bricks and the hidden bonuses of the current level
    private void loadLevel() {
        // Needs playField, tileSize and the labels from the loading step. Clears particles,
        // bonuses and bricks, re-centres paddle and ball, sets the launch speed, places this
        // level's bricks, then hides its bonuses.
        for (int i = 0; i < particles.length; ++i) {
            particles[i].setAnimation(3);
            particles[i].disableLooping();
        }

        for (int i = 0; i < bonusKinds.length; ++i) {
            bonusKinds[i] = -1;
            bonusActive[i] = false;
        }

        for (int i = 0; i < brickStates.length; ++i) {
            brickStates[i] = 0;
        }

        resetPaddle();
        resetBall();
        // Launch speed grows by one tile every four levels: 8 tiles for indices 0 to 3, 9 for 4 to
        // 7, and 10 for 8 and 9.
        ballStartVelocity.x = Strings.toFixed((8 + level / 4) * tileSize);
        ballStartVelocity.y = Strings.toFixed((8 + level / 4) * tileSize);
        int index = 0;

        // Each call stores a kind, row and column at the next slot. When a layout finishes, index
        // equals its brick count, which bounds the random start of the bonus search.
        if (level == 0) {
            // Level index 0 has 48 plain bricks of kinds 1 to 3, in rows 1 to 7.
            setBrick(index++, 3, 1, 2);
            setBrick(index++, 2, 1, 4);
            setBrick(index++, 2, 1, 18);
            setBrick(index++, 3, 1, 20);
            setBrick(index++, 1, 2, 2);
            setBrick(index++, 3, 2, 4);
            setBrick(index++, 2, 2, 6);
            setBrick(index++, 2, 2, 16);
            setBrick(index++, 3, 2, 18);
            setBrick(index++, 1, 2, 20);
            setBrick(index++, 3, 3, 2);
            setBrick(index++, 1, 3, 4);
            setBrick(index++, 3, 3, 6);
            setBrick(index++, 2, 3, 8);
            setBrick(index++, 3, 3, 10);
            setBrick(index++, 3, 3, 12);
            setBrick(index++, 2, 3, 14);
            setBrick(index++, 3, 3, 16);
            setBrick(index++, 1, 3, 18);
            setBrick(index++, 3, 3, 20);
            setBrick(index++, 2, 4, 2);
            setBrick(index++, 3, 4, 4);
            setBrick(index++, 1, 4, 6);
            setBrick(index++, 3, 4, 8);
            setBrick(index++, 2, 4, 10);
            setBrick(index++, 2, 4, 12);
            setBrick(index++, 3, 4, 14);
            setBrick(index++, 1, 4, 16);
            setBrick(index++, 3, 4, 18);
            setBrick(index++, 2, 4, 20);
            setBrick(index++, 3, 5, 2);
            setBrick(index++, 2, 5, 4);
            setBrick(index++, 3, 5, 6);
            setBrick(index++, 1, 5, 8);
            setBrick(index++, 3, 5, 10);
            setBrick(index++, 3, 5, 12);
            setBrick(index++, 1, 5, 14);
            setBrick(index++, 3, 5, 16);
            setBrick(index++, 2, 5, 18);
            setBrick(index++, 3, 5, 20);
            setBrick(index++, 2, 6, 6);
            setBrick(index++, 3, 6, 8);
            setBrick(index++, 1, 6, 10);
            setBrick(index++, 1, 6, 12);
            setBrick(index++, 3, 6, 14);
            setBrick(index++, 2, 6, 16);
            setBrick(index++, 3, 7, 10);
            setBrick(index++, 3, 7, 12);
        } else if (level == 1) {
            // Level index 1 has 49 plain bricks on odd columns, in rows 1 to 7.
            setBrick(index++, 2, 1, 5);
            setBrick(index++, 2, 1, 7);
            setBrick(index++, 2, 1, 15);
            setBrick(index++, 2, 1, 17);
            setBrick(index++, 2, 2, 1);
            setBrick(index++, 2, 2, 3);
            setBrick(index++, 1, 2, 5);
            setBrick(index++, 1, 2, 7);
            setBrick(index++, 1, 2, 9);
            setBrick(index++, 1, 2, 11);
            setBrick(index++, 1, 2, 13);
            setBrick(index++, 1, 2, 15);
            setBrick(index++, 1, 2, 17);
            setBrick(index++, 2, 2, 19);
            setBrick(index++, 2, 2, 21);
            setBrick(index++, 2, 3, 1);
            setBrick(index++, 1, 3, 3);
            setBrick(index++, 3, 3, 5);
            setBrick(index++, 3, 3, 7);
            setBrick(index++, 3, 3, 9);
            setBrick(index++, 3, 3, 11);
            setBrick(index++, 3, 3, 13);
            setBrick(index++, 3, 3, 15);
            setBrick(index++, 3, 3, 17);
            setBrick(index++, 1, 3, 19);
            setBrick(index++, 2, 3, 21);
            setBrick(index++, 1, 4, 1);
            setBrick(index++, 2, 4, 3);
            setBrick(index++, 2, 4, 5);
            setBrick(index++, 2, 4, 7);
            setBrick(index++, 2, 4, 9);
            setBrick(index++, 2, 4, 11);
            setBrick(index++, 2, 4, 13);
            setBrick(index++, 2, 4, 15);
            setBrick(index++, 2, 4, 17);
            setBrick(index++, 2, 4, 19);
            setBrick(index++, 1, 4, 21);
            setBrick(index++, 2, 5, 1);
            setBrick(index++, 1, 5, 3);
            setBrick(index++, 1, 5, 19);
            setBrick(index++, 2, 5, 21);
            setBrick(index++, 2, 6, 1);
            setBrick(index++, 1, 6, 3);
            setBrick(index++, 1, 6, 19);
            setBrick(index++, 2, 6, 21);
            setBrick(index++, 3, 7, 1);
            setBrick(index++, 3, 7, 3);
            setBrick(index++, 3, 7, 19);
            setBrick(index++, 3, 7, 21);
        } else if (level == 2) {
            // Level index 2 has 48 bricks, with hardened kind 4 in the middle columns of rows 3 to
            // 5.
            setBrick(index++, 3, 1, 9);
            setBrick(index++, 1, 1, 11);
            setBrick(index++, 3, 1, 13);
            setBrick(index++, 2, 2, 5);
            setBrick(index++, 2, 2, 7);
            setBrick(index++, 1, 2, 9);
            setBrick(index++, 1, 2, 11);
            setBrick(index++, 1, 2, 13);
            setBrick(index++, 2, 2, 15);
            setBrick(index++, 2, 2, 17);
            setBrick(index++, 2, 3, 3);
            setBrick(index++, 3, 3, 5);
            setBrick(index++, 1, 3, 7);
            setBrick(index++, 4, 3, 9);
            setBrick(index++, 4, 3, 11);
            setBrick(index++, 4, 3, 13);
            setBrick(index++, 1, 3, 15);
            setBrick(index++, 3, 3, 17);
            setBrick(index++, 2, 3, 19);
            setBrick(index++, 2, 4, 1);
            setBrick(index++, 3, 4, 3);
            setBrick(index++, 1, 4, 5);
            setBrick(index++, 1, 4, 7);
            setBrick(index++, 4, 4, 9);
            setBrick(index++, 4, 4, 13);
            setBrick(index++, 1, 4, 15);
            setBrick(index++, 1, 4, 17);
            setBrick(index++, 3, 4, 19);
            setBrick(index++, 2, 4, 21);
            setBrick(index++, 2, 5, 3);
            setBrick(index++, 3, 5, 5);
            setBrick(index++, 1, 5, 7);
            setBrick(index++, 4, 5, 9);
            setBrick(index++, 4, 5, 11);
            setBrick(index++, 4, 5, 13);
            setBrick(index++, 1, 5, 15);
            setBrick(index++, 3, 5, 17);
            setBrick(index++, 2, 5, 19);
            setBrick(index++, 2, 6, 5);
            setBrick(index++, 2, 6, 7);
            setBrick(index++, 1, 6, 9);
            setBrick(index++, 1, 6, 11);
            setBrick(index++, 1, 6, 13);
            setBrick(index++, 2, 6, 15);
            setBrick(index++, 2, 6, 17);
            setBrick(index++, 3, 7, 9);
            setBrick(index++, 1, 7, 11);
            setBrick(index++, 3, 7, 13);
        } else if (level == 3) {
            // Level index 3 has 52 bricks; rows 2 and 3 are all hardened.
            setBrick(index++, 4, 2, 1);
            setBrick(index++, 4, 2, 3);
            setBrick(index++, 4, 2, 5);
            setBrick(index++, 4, 2, 9);
            setBrick(index++, 4, 2, 11);
            setBrick(index++, 4, 2, 13);
            setBrick(index++, 4, 2, 17);
            setBrick(index++, 4, 2, 19);
            setBrick(index++, 4, 2, 21);
            setBrick(index++, 4, 3, 1);
            setBrick(index++, 4, 3, 3);
            setBrick(index++, 4, 3, 5);
            setBrick(index++, 4, 3, 9);
            setBrick(index++, 4, 3, 11);
            setBrick(index++, 4, 3, 13);
            setBrick(index++, 4, 3, 17);
            setBrick(index++, 4, 3, 19);
            setBrick(index++, 4, 3, 21);
            setBrick(index++, 2, 4, 1);
            setBrick(index++, 2, 4, 3);
            setBrick(index++, 2, 4, 5);
            setBrick(index++, 3, 4, 7);
            setBrick(index++, 2, 4, 9);
            setBrick(index++, 2, 4, 11);
            setBrick(index++, 2, 4, 13);
            setBrick(index++, 3, 4, 15);
            setBrick(index++, 2, 4, 17);
            setBrick(index++, 2, 4, 19);
            setBrick(index++, 2, 4, 21);
            setBrick(index++, 3, 5, 1);
            setBrick(index++, 2, 5, 3);
            setBrick(index++, 3, 5, 5);
            setBrick(index++, 1, 5, 7);
            setBrick(index++, 3, 5, 9);
            setBrick(index++, 2, 5, 11);
            setBrick(index++, 3, 5, 13);
            setBrick(index++, 1, 5, 15);
            setBrick(index++, 3, 5, 17);
            setBrick(index++, 2, 5, 19);
            setBrick(index++, 3, 5, 21);
            setBrick(index++, 1, 6, 1);
            setBrick(index++, 3, 6, 3);
            setBrick(index++, 1, 6, 5);
            setBrick(index++, 1, 6, 9);
            setBrick(index++, 3, 6, 11);
            setBrick(index++, 1, 6, 13);
            setBrick(index++, 1, 6, 17);
            setBrick(index++, 3, 6, 19);
            setBrick(index++, 1, 6, 21);
            setBrick(index++, 1, 7, 3);
            setBrick(index++, 1, 7, 11);
            setBrick(index++, 1, 7, 19);
        } else if (level == 4) {
            // Level index 4 has 53 bricks over rows 1 to 9, the deepest of the layouts.
            setBrick(index++, 3, 1, 7);
            setBrick(index++, 2, 1, 9);
            setBrick(index++, 2, 1, 11);
            setBrick(index++, 2, 1, 13);
            setBrick(index++, 3, 1, 15);
            setBrick(index++, 3, 2, 3);
            setBrick(index++, 2, 2, 5);
            setBrick(index++, 3, 2, 7);
            setBrick(index++, 3, 2, 15);
            setBrick(index++, 2, 2, 17);
            setBrick(index++, 3, 2, 19);
            setBrick(index++, 3, 3, 3);
            setBrick(index++, 1, 3, 9);
            setBrick(index++, 1, 3, 11);
            setBrick(index++, 1, 3, 13);
            setBrick(index++, 3, 3, 19);
            setBrick(index++, 2, 4, 3);
            setBrick(index++, 1, 4, 7);
            setBrick(index++, 4, 4, 9);
            setBrick(index++, 4, 4, 11);
            setBrick(index++, 4, 4, 13);
            setBrick(index++, 1, 4, 15);
            setBrick(index++, 2, 4, 19);
            setBrick(index++, 2, 5, 3);
            setBrick(index++, 1, 5, 7);
            setBrick(index++, 4, 5, 9);
            setBrick(index++, 2, 5, 11);
            setBrick(index++, 4, 5, 13);
            setBrick(index++, 1, 5, 15);
            setBrick(index++, 2, 5, 19);
            setBrick(index++, 2, 6, 3);
            setBrick(index++, 1, 6, 7);
            setBrick(index++, 4, 6, 9);
            setBrick(index++, 4, 6, 11);
            setBrick(index++, 4, 6, 13);
            setBrick(index++, 1, 6, 15);
            setBrick(index++, 2, 6, 19);
            setBrick(index++, 3, 7, 3);
            setBrick(index++, 1, 7, 9);
            setBrick(index++, 1, 7, 11);
            setBrick(index++, 1, 7, 13);
            setBrick(index++, 3, 7, 19);
            setBrick(index++, 3, 8, 3);
            setBrick(index++, 2, 8, 5);
            setBrick(index++, 3, 8, 7);
            setBrick(index++, 3, 8, 15);
            setBrick(index++, 2, 8, 17);
            setBrick(index++, 3, 8, 19);
            setBrick(index++, 3, 9, 7);
            setBrick(index++, 2, 9, 9);
            setBrick(index++, 2, 9, 11);
            setBrick(index++, 2, 9, 13);
            setBrick(index++, 3, 9, 15);
        } else if (level == 5) {
            // Level index 5 has 42 bricks. It is the first layout with unbreakable kind 6: two of
            // them, in row 2.
            setBrick(index++, 2, 1, 2);
            setBrick(index++, 2, 1, 4);
            setBrick(index++, 2, 1, 6);
            setBrick(index++, 2, 1, 16);
            setBrick(index++, 2, 1, 18);
            setBrick(index++, 2, 1, 20);
            setBrick(index++, 4, 2, 2);
            setBrick(index++, 6, 2, 4);
            setBrick(index++, 4, 2, 6);
            setBrick(index++, 4, 2, 16);
            setBrick(index++, 6, 2, 18);
            setBrick(index++, 4, 2, 20);
            setBrick(index++, 2, 3, 8);
            setBrick(index++, 4, 3, 10);
            setBrick(index++, 4, 3, 12);
            setBrick(index++, 2, 3, 14);
            setBrick(index++, 2, 4, 8);
            setBrick(index++, 4, 4, 10);
            setBrick(index++, 4, 4, 12);
            setBrick(index++, 2, 4, 14);
            setBrick(index++, 2, 5, 8);
            setBrick(index++, 4, 5, 10);
            setBrick(index++, 4, 5, 12);
            setBrick(index++, 2, 5, 14);
            setBrick(index++, 2, 6, 2);
            setBrick(index++, 2, 6, 4);
            setBrick(index++, 2, 6, 6);
            setBrick(index++, 2, 6, 16);
            setBrick(index++, 2, 6, 18);
            setBrick(index++, 2, 6, 20);
            setBrick(index++, 3, 7, 2);
            setBrick(index++, 3, 7, 4);
            setBrick(index++, 3, 7, 6);
            setBrick(index++, 3, 7, 16);
            setBrick(index++, 3, 7, 18);
            setBrick(index++, 3, 7, 20);
            setBrick(index++, 1, 8, 2);
            setBrick(index++, 1, 8, 4);
            setBrick(index++, 1, 8, 6);
            setBrick(index++, 1, 8, 16);
            setBrick(index++, 1, 8, 18);
            setBrick(index++, 1, 8, 20);
        } else if (level == 6) {
            // Level index 6 has 50 bricks, including four unbreakable ones in row 5.
            setBrick(index++, 2, 1, 2);
            setBrick(index++, 2, 1, 4);
            setBrick(index++, 3, 1, 6);
            setBrick(index++, 3, 1, 8);
            setBrick(index++, 3, 1, 10);
            setBrick(index++, 3, 1, 12);
            setBrick(index++, 3, 1, 14);
            setBrick(index++, 3, 1, 16);
            setBrick(index++, 2, 1, 18);
            setBrick(index++, 2, 1, 20);
            setBrick(index++, 2, 2, 2);
            setBrick(index++, 4, 2, 4);
            setBrick(index++, 4, 2, 6);
            setBrick(index++, 2, 2, 8);
            setBrick(index++, 4, 2, 10);
            setBrick(index++, 4, 2, 12);
            setBrick(index++, 2, 2, 14);
            setBrick(index++, 4, 2, 16);
            setBrick(index++, 4, 2, 18);
            setBrick(index++, 2, 2, 20);
            setBrick(index++, 1, 3, 2);
            setBrick(index++, 1, 3, 4);
            setBrick(index++, 2, 3, 6);
            setBrick(index++, 2, 3, 8);
            setBrick(index++, 4, 3, 10);
            setBrick(index++, 4, 3, 12);
            setBrick(index++, 2, 3, 14);
            setBrick(index++, 2, 3, 16);
            setBrick(index++, 1, 3, 18);
            setBrick(index++, 1, 3, 20);
            setBrick(index++, 1, 4, 2);
            setBrick(index++, 1, 4, 4);
            setBrick(index++, 2, 4, 6);
            setBrick(index++, 2, 4, 8);
            setBrick(index++, 2, 4, 10);
            setBrick(index++, 2, 4, 12);
            setBrick(index++, 2, 4, 14);
            setBrick(index++, 2, 4, 16);
            setBrick(index++, 1, 4, 18);
            setBrick(index++, 1, 4, 20);
            setBrick(index++, 6, 5, 6);
            setBrick(index++, 6, 5, 8);
            setBrick(index++, 3, 5, 10);
            setBrick(index++, 3, 5, 12);
            setBrick(index++, 6, 5, 14);
            setBrick(index++, 6, 5, 16);
            setBrick(index++, 3, 6, 10);
            setBrick(index++, 3, 6, 12);
            setBrick(index++, 4, 7, 10);
            setBrick(index++, 4, 7, 12);
        } else if (level == 7) {
            // Level index 7 has 52 bricks, including six unbreakable ones in rows 4 and 7.
            setBrick(index++, 4, 1, 2);
            setBrick(index++, 1, 1, 4);
            setBrick(index++, 2, 1, 6);
            setBrick(index++, 2, 1, 8);
            setBrick(index++, 3, 1, 10);
            setBrick(index++, 3, 1, 12);
            setBrick(index++, 1, 1, 14);
            setBrick(index++, 1, 1, 16);
            setBrick(index++, 2, 1, 18);
            setBrick(index++, 4, 1, 20);
            setBrick(index++, 4, 2, 2);
            setBrick(index++, 2, 2, 4);
            setBrick(index++, 2, 2, 6);
            setBrick(index++, 3, 2, 8);
            setBrick(index++, 3, 2, 10);
            setBrick(index++, 1, 2, 12);
            setBrick(index++, 1, 2, 14);
            setBrick(index++, 2, 2, 16);
            setBrick(index++, 2, 2, 18);
            setBrick(index++, 4, 2, 20);
            setBrick(index++, 6, 4, 4);
            setBrick(index++, 4, 4, 6);
            setBrick(index++, 6, 4, 10);
            setBrick(index++, 6, 4, 12);
            setBrick(index++, 4, 4, 16);
            setBrick(index++, 6, 4, 18);
            setBrick(index++, 4, 5, 4);
            setBrick(index++, 4, 5, 6);
            setBrick(index++, 4, 5, 10);
            setBrick(index++, 4, 5, 12);
            setBrick(index++, 4, 5, 16);
            setBrick(index++, 4, 5, 18);
            setBrick(index++, 4, 7, 2);
            setBrick(index++, 3, 7, 4);
            setBrick(index++, 1, 7, 6);
            setBrick(index++, 6, 7, 8);
            setBrick(index++, 1, 7, 10);
            setBrick(index++, 2, 7, 12);
            setBrick(index++, 6, 7, 14);
            setBrick(index++, 2, 7, 16);
            setBrick(index++, 3, 7, 18);
            setBrick(index++, 4, 7, 20);
            setBrick(index++, 4, 8, 2);
            setBrick(index++, 1, 8, 4);
            setBrick(index++, 1, 8, 6);
            setBrick(index++, 4, 8, 8);
            setBrick(index++, 2, 8, 10);
            setBrick(index++, 2, 8, 12);
            setBrick(index++, 4, 8, 14);
            setBrick(index++, 3, 8, 16);
            setBrick(index++, 3, 8, 18);
            setBrick(index++, 4, 8, 20);
        } else if (level == 8) {
            // Level index 8 has 56 bricks, the largest layout, including four unbreakable ones in
            // rows 4 and 5.
            setBrick(index++, 2, 2, 1);
            setBrick(index++, 1, 2, 3);
            setBrick(index++, 2, 2, 7);
            setBrick(index++, 4, 2, 9);
            setBrick(index++, 4, 2, 11);
            setBrick(index++, 4, 2, 13);
            setBrick(index++, 2, 2, 15);
            setBrick(index++, 1, 2, 19);
            setBrick(index++, 2, 2, 21);
            setBrick(index++, 2, 3, 1);
            setBrick(index++, 1, 3, 3);
            setBrick(index++, 4, 3, 7);
            setBrick(index++, 2, 3, 9);
            setBrick(index++, 2, 3, 11);
            setBrick(index++, 2, 3, 13);
            setBrick(index++, 4, 3, 15);
            setBrick(index++, 1, 3, 19);
            setBrick(index++, 2, 3, 21);
            setBrick(index++, 3, 4, 1);
            setBrick(index++, 3, 4, 3);
            setBrick(index++, 6, 4, 5);
            setBrick(index++, 4, 4, 7);
            setBrick(index++, 2, 4, 9);
            setBrick(index++, 2, 4, 13);
            setBrick(index++, 4, 4, 15);
            setBrick(index++, 6, 4, 17);
            setBrick(index++, 3, 4, 19);
            setBrick(index++, 3, 4, 21);
            setBrick(index++, 3, 5, 1);
            setBrick(index++, 3, 5, 3);
            setBrick(index++, 6, 5, 5);
            setBrick(index++, 4, 5, 7);
            setBrick(index++, 2, 5, 9);
            setBrick(index++, 2, 5, 13);
            setBrick(index++, 4, 5, 15);
            setBrick(index++, 6, 5, 17);
            setBrick(index++, 3, 5, 19);
            setBrick(index++, 3, 5, 21);
            setBrick(index++, 2, 6, 1);
            setBrick(index++, 1, 6, 3);
            setBrick(index++, 4, 6, 7);
            setBrick(index++, 2, 6, 9);
            setBrick(index++, 2, 6, 11);
            setBrick(index++, 2, 6, 13);
            setBrick(index++, 4, 6, 15);
            setBrick(index++, 1, 6, 19);
            setBrick(index++, 2, 6, 21);
            setBrick(index++, 2, 7, 1);
            setBrick(index++, 1, 7, 3);
            setBrick(index++, 2, 7, 7);
            setBrick(index++, 4, 7, 9);
            setBrick(index++, 4, 7, 11);
            setBrick(index++, 4, 7, 13);
            setBrick(index++, 2, 7, 15);
            setBrick(index++, 1, 7, 19);
            setBrick(index++, 2, 7, 21);
        } else if (level == 9) {
            // Level index 9 has 52 bricks and twelve unbreakable ones: two in row 1, four each in
            // rows 4 and 5, and two in row 8.
            setBrick(index++, 1, 1, 2);
            setBrick(index++, 1, 1, 6);
            setBrick(index++, 6, 1, 10);
            setBrick(index++, 6, 1, 12);
            setBrick(index++, 1, 1, 16);
            setBrick(index++, 1, 1, 20);
            setBrick(index++, 1, 2, 2);
            setBrick(index++, 1, 2, 6);
            setBrick(index++, 4, 2, 8);
            setBrick(index++, 2, 2, 10);
            setBrick(index++, 2, 2, 12);
            setBrick(index++, 4, 2, 14);
            setBrick(index++, 1, 2, 16);
            setBrick(index++, 1, 2, 20);
            setBrick(index++, 4, 3, 2);
            setBrick(index++, 4, 3, 6);
            setBrick(index++, 4, 3, 8);
            setBrick(index++, 2, 3, 10);
            setBrick(index++, 2, 3, 12);
            setBrick(index++, 4, 3, 14);
            setBrick(index++, 4, 3, 16);
            setBrick(index++, 4, 3, 20);
            setBrick(index++, 6, 4, 4);
            setBrick(index++, 6, 4, 8);
            setBrick(index++, 6, 4, 14);
            setBrick(index++, 6, 4, 18);
            setBrick(index++, 6, 5, 4);
            setBrick(index++, 6, 5, 8);
            setBrick(index++, 6, 5, 14);
            setBrick(index++, 6, 5, 18);
            setBrick(index++, 2, 6, 2);
            setBrick(index++, 2, 6, 6);
            setBrick(index++, 2, 6, 8);
            setBrick(index++, 4, 6, 10);
            setBrick(index++, 4, 6, 12);
            setBrick(index++, 2, 6, 14);
            setBrick(index++, 2, 6, 16);
            setBrick(index++, 2, 6, 20);
            setBrick(index++, 3, 7, 2);
            setBrick(index++, 3, 7, 6);
            setBrick(index++, 2, 7, 8);
            setBrick(index++, 4, 7, 10);
            setBrick(index++, 4, 7, 12);
            setBrick(index++, 2, 7, 14);
            setBrick(index++, 3, 7, 16);
            setBrick(index++, 3, 7, 20);
            setBrick(index++, 3, 8, 2);
            setBrick(index++, 3, 8, 6);
            setBrick(index++, 6, 8, 10);
            setBrick(index++, 6, 8, 12);
            setBrick(index++, 3, 8, 16);
            setBrick(index++, 3, 8, 20);
        }

        // hides each bonus in a different breakable brick, starting the search at a random brick
        int bonusIndex = 0;

        // For each bonus kind in turn, bonusCounts[level][kind] slots are filled, so slot numbers
        // follow kind order. Each search starts at a random brick, wraps over all 128 slots, and
        // takes the first breakable brick not already holding a bonus.
        for (int i = 0; i < bonusCounts[level].length; ++i) {
            for (int j = 0; j < bonusCounts[level][i]; ++j) {
                bonusKinds[bonusIndex] = i;
                // The start lies within the filled bricks or just past them. The modulo below
                // wraps the search back to slot 0.
                int start = Cache.randomRange(0, index);

                for (int ix = start; ix < start + brickStates.length; ++ix) {
                    int candidate = ix % brickStates.length;

                    if (brickStates[candidate] != 0 && brickStates[candidate] != 6) {
                        boolean found = false;

                        for (int jx = 0; jx < bonusIndex; ++jx) {
                            if (bonusBricks[jx] == candidate) {
                                found = true;
                            }
                        }

                        if (!found) {
                            bonusBricks[bonusIndex] = candidate;
                            break;
                        }
                    }
                }

                ++bonusIndex;
            }
        }

        // The labels are refreshed after the layout, so the top bar shows the new level and the
        // remaining lives.
        String levelText = (level < 9 ? "0" : "") + (level + 1);
        levelLabel.setText(levelText);
        levelLabel.layout(Settings.screenRect.width);
        livesLabel.setText("" + lives);
        livesLabel.layout(Settings.screenRect.width);
    }

    // removes all falling bonus objects
    private void clearBonuses() {
        // Only released bonuses are removed. Bonuses still hidden stay attached to their bricks.
        for (int i = 0; i < bonusKinds.length; ++i) {
            if (bonusKinds[i] != -1 && bonusActive[i]) {
                bonusKinds[i] = -1;
                bonusActive[i] = false;
            }
        }
    }

    // puts the paddle back in its starting position
    private void resetPaddle() {
        // The width goes back to 4, then the paddle is placed on row 18 of the field, centred.
        // With 8-pixel tiles and field x 24, x is 24 + (20 * 8 >> 1) = 104.
        paddleUnits = 4;
        paddlePos.x = Strings.toFixed(playField.x + ((24 - paddleUnits) * tileSize >> 1));
        paddlePos.y = Strings.toFixed(playField.y + 18 * tileSize);
    }

    // places the ball on the paddle ready for the next launch
    private void resetBall() {
        // Deactivates every slot and clears the bounce counts, then puts ball 0 at the paddle
        // centre just above it. Its velocity is reset, because launchBall and the paddle moves
        // treat only a zero-velocity ball 0 as waiting.
        for (int i = 0; i < ballCount; ++i) {
            ballActive[i] = false;
            ballBounces[i] = 0;
        }

        ballActive[0] = true;
        ballPosition[0].x = paddlePos.x + Strings.toFixed((paddleUnits >> 1) * tileSize);
        ballPosition[0].y = paddlePos.y - Strings.toFixed(ballRadius + 1);
        ballVelocity[0].reset();
    }

    // stores a single brick definition inside the parallel brick arrays
    private void setBrick(int index, int kind, int row, int col) {
        // There is no bounds check: index must stay below 128.
        brickStates[index] = kind;
        brickRows[index] = row;
        brickColumns[index] = col;
    }

    // stops the music and shows the menu
    public final void onChange() {
        // Clearing started sends the next new game or resume through asset loading again.
        Cache.musicPlayer.stopPlayback();
        started = false;
        jumpTo(STATE_MENU);
    }

    // loads external media required by the game through the shared loading screen
    private void loadAssets() {
        // Queues the base resource and the sheet on the shared loading screen and starts it. The
        // loading states then poll it each frame.
        loadingScreen = VisitorScene.getInstance();
        VisitorScene.clearResources();
        VisitorScene.queueFiles(Strings.MENU_RESOURCES);
        VisitorScene.queueFile("arkanoid.bin");
        loadingScreen.onChange();
    }

    // returns to the menu
    public final void returnToMenu() {
        queueState(STATE_MENU);
    }

    // persists game progress back to record storage as a binary blob
    private void saveProgress() {
        // Serializes the state in memory through the XOR stream, then stores it as record 1,
        // creating the store if needed.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(new XorOutputStream(byteOut, Settings.resKey));
        RecordStore recordStore = null;

        try {
            writeState(dataOut);
            byte[] rawData = byteOut.toByteArray();
            recordStore = RecordStore.openRecordStore("minigame", true);

            // setRecord fails when record 1 does not exist yet. addRecord then creates it, and in
            // a new store the first record receives id 1.
            try {
                recordStore.setRecord(1, rawData, 0, rawData.length);
            } catch (Exception e) {
                try {
                    recordStore.addRecord(rawData, 0, rawData.length);
                } catch (Exception ex) {
                    throw new RuntimeException("Arkanoid.save: can't save to RMS.");
                }
            }
        } catch (Exception ex) {
            // Any failure, including one inside writeState, becomes a RuntimeException after the
            // finally block has closed the store and streams.
            throw new RuntimeException("Arkanoid.save: can't save to RMS.");
        } finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception ignored) {
            }

            try {
                dataOut.close();
            } catch (Exception ignored) {
            }

            try {
                byteOut.close();
            } catch (Exception ignored) {
            }

            System.gc();
        }
    }

    // writes the current game state contents to the given output stream
    private void writeState(DataOutputStream dataOut) throws IOException {
        // This field order is the save format and must match readState exactly: bonus slots,
        // particles, the two flags, brick slots, ball slots, paddle, then level, lives and
        // bestLevel.
        for (int i = 0; i < bonusKinds.length; ++i) {
            dataOut.writeInt(bonusKinds[i]);
            dataOut.writeInt(bonusBricks[i]);
            dataOut.writeInt(bonusPositions[i].x);
            dataOut.writeInt(bonusPositions[i].y);
            dataOut.writeBoolean(bonusActive[i]);
        }

        for (int i = 0; i < particles.length; ++i) {
            // Particles write their own data through Sprite.save, so any change there also changes
            // this format.
            particles[i].save(dataOut);
        }

        dataOut.writeBoolean(gameInProgress);
        dataOut.writeBoolean(endless);

        for (int i = 0; i < brickStates.length; ++i) {
            dataOut.writeInt(brickStates[i]);
            dataOut.writeInt(brickRows[i]);
            dataOut.writeInt(brickColumns[i]);
        }

        for (int i = 0; i < ballCount; ++i) {
            dataOut.writeBoolean(ballActive[i]);
            dataOut.writeBoolean(ballActiveCopy[i]);
            dataOut.writeInt(ballVelocity[i].x);
            dataOut.writeInt(ballVelocity[i].y);
            dataOut.writeInt(ballPosition[i].x);
            dataOut.writeInt(ballPosition[i].y);
            dataOut.writeInt(ballBounces[i]);
        }

        dataOut.writeInt(paddlePos.x);
        dataOut.writeInt(paddlePos.y);
        dataOut.writeInt(paddleUnits);
        dataOut.writeInt(level);
        dataOut.writeInt(lives);
        dataOut.writeInt(bestLevel);
    }

    // reads the saved game state from the given input stream
    private void readState(DataInputStream a_dataIn) throws IOException {
        // Reads in the same order writeState wrote. Any mismatch shifts every later field.
        for (int i = 0; i < bonusKinds.length; ++i) {
            bonusKinds[i] = a_dataIn.readInt();
            bonusBricks[i] = a_dataIn.readInt();
            bonusPositions[i].x = a_dataIn.readInt();
            bonusPositions[i].y = a_dataIn.readInt();
            bonusActive[i] = a_dataIn.readBoolean();
        }

        for (int i = 0; i < particles.length; ++i) {
            particles[i].load(a_dataIn);
        }

        gameInProgress = a_dataIn.readBoolean();
        endless = a_dataIn.readBoolean();

        for (int i = 0; i < brickStates.length; ++i) {
            brickStates[i] = a_dataIn.readInt();
            brickRows[i] = a_dataIn.readInt();
            brickColumns[i] = a_dataIn.readInt();
        }

        for (int i = 0; i < ballCount; ++i) {
            ballActive[i] = a_dataIn.readBoolean();
            ballActiveCopy[i] = a_dataIn.readBoolean();
            ballVelocity[i].x = a_dataIn.readInt();
            ballVelocity[i].y = a_dataIn.readInt();
            ballPosition[i].x = a_dataIn.readInt();
            ballPosition[i].y = a_dataIn.readInt();
            ballBounces[i] = a_dataIn.readInt();
        }

        paddlePos.x = a_dataIn.readInt();
        paddlePos.y = a_dataIn.readInt();
        paddleUnits = a_dataIn.readInt();
        level = a_dataIn.readInt();
        lives = a_dataIn.readInt();
        bestLevel = a_dataIn.readInt();
    }

    // handles high-level game events
    public final void onEvent(Object a_source, int a_id) {
        // The menu's go action sends this message. It clears started and sets the inherited
        // autoAdvance flag.
        if (a_id == MSG_LEAVE) {
            started = false;
            autoAdvance = true;
        } else if (a_id == MSG_NEW_GAME) {
            // A new game marks a game in progress, rebuilds the menu and restarts at level index 0
            // with 3 lives. Assets are loaded first if the loading step has not run since the last
            // onChange.
            gameInProgress = true;
            buildMenu();
            lives = 3;
            level = 0;

            if (!started) {
                loadAssets();
                queueState(STATE_NEW_LOADING);
            } else {
                loadLevel();
                queueState(STATE_PLAYING);
            }
        } else if (a_id == MSG_CONTINUE) {
            // Resume loads assets if needed and then keeps the saved state. If assets are already
            // loaded, it only rebuilds the labels and returns to play.
            if (!started) {
                loadAssets();
                queueState(STATE_LOADING);
            } else {
                String levelText = (level < 9 ? "0" : "") + (level + 1);
                levelLabel = new WrappedText(levelText);
                levelLabel.layout(Settings.screenRect.width);
                levelText = "" + lives;
                livesLabel = new WrappedText(levelText);
                livesLabel.layout(Settings.screenRect.width);
                queueState(STATE_PLAYING);
            }
        } else if (a_id == MSG_OPEN_INFO) {
            queueState(STATE_DIALOG);
        } else if (a_id == MSG_EXIT) {
            // Every exit path saves first, whether from the game, the info panel or a dialog, so a
            // later resume continues from here.
            saveProgress();
            queueState(STATE_MENU);
        } else if (a_id == MSG_BUY_LIFE) {
            // Without 100 in balance, the shop opens for that amount. With it, the balance is
            // reduced, endless mode unlocks, and the menu shows a confirmation whose OK sends
            // MSG_REFRESH.
            PurchaseScreen shop = PurchaseScreen.getInstance();

            if (!shop.canAfford(100, 0)) {
                shop.requestPurchase(100, 0);
                queueState(STATE_SHOP);
            } else {
                shop.addBalance(-100, 0);
                endless = true;
                buildMenu();
                menu.showOverlay(Strings.purchaseDone, Strings.ok, MSG_REFRESH, -1, -1);
                queueState(STATE_MENU);
            }
        } else if (a_id == MSG_REFRESH) {
            menu.hideOverlay();
        }
    }

    // draws the current frame based on the active state
    protected final void render(Graphics graphics) {
        // The menu and loading screens draw alone. Every other state draws the top bar first, then
        // either a panel or the play screen, with the pause dialog over a shade or the curtains
        // over the play screen.
        if (current != STATE_MENU) {
            if (current != STATE_LOADING && current != STATE_NEW_LOADING) {
                if (current == STATE_DIALOG) {
                    FrameDrawer.paintTopBar(graphics);
                    infoPanel.paint(graphics);
                } else if (current == STATE_SHOP) {
                    FrameDrawer.paintTopBar(graphics);
                    PurchaseScreen.getInstance().paint(graphics);
                } else if (current == STATE_PLAYING) {
                    FrameDrawer.paintTopBar(graphics);
                    drawField(graphics);
                    drawHud(graphics);
                    drawPanel(graphics);
                } else if (current == STATE_PAUSED) {
                    FrameDrawer.paintTopBar(graphics);
                    drawField(graphics);
                    drawHud(graphics);
                    drawPanel(graphics);
                    FrameDrawer.paintShade(graphics);
                    dialog.paint(graphics);
                } else if (current == STATE_CURTAIN) {
                    FrameDrawer.paintTopBar(graphics);
                    drawField(graphics);
                    drawHud(graphics);
                    drawPanel(graphics);
                    Sprite curtain = Cache.guiSprite;
                    curtain.transform = 0;
                    curtain.frame = 14;
                    curtain.position.x = curtainOffset;
                    curtain.position.y = 0;
                    // Curtains are tiled inward from both screen edges, amount + 1 tiles per side.
                    // With offset 60 and 16-pixel tiles, the left tiles sit at 44, 28, 12 and -4,
                    // and the right ones at 180, 196, 212 and 228 on a 240-pixel screen.
                    int amount = curtainOffset / curtainWidth;

                    for (int i = 0; i < amount + 1; ++i) {
                        curtain.position.x = curtainOffset - curtainWidth * (i + 1);
                        curtain.paint(graphics);
                        curtain.position.x = Settings.screenRect.width - curtainOffset + curtainWidth * i;
                        curtain.paint(graphics);
                    }

                    // The dialog appears only while the curtains are fully closed.
                    if (elapsedTime > curtainTime && elapsedTime <= curtainTime + holdTime) {
                        dialog.paint(graphics);
                    }
                }
            } else {
                loadingScreen.paint(graphics);
            }
        } else {
            FrameDrawer.paintTopBar(graphics);
            menu.paint(graphics);
        }
    }

    // draws the field background, bricks, paddle, balls and bonus objects
    private void drawField(Graphics g) {
        // Clips to the field while drawing its contents, so sprites near the edge are cut off. The
        // caller's clip is restored before the border, which lies partly outside the field.
        int oldClipX = g.getClipX();
        int oldClipY = g.getClipY();
        int oldClipW = g.getClipWidth();
        int oldClipH = g.getClipHeight();
        g.setClip(playField.x, playField.y, playField.width, playField.height);
        g.setColor(0x1060B);
        g.fillRect(playField.x, playField.y, playField.width, playField.height);

        for (int i = 0; i < decorations.length; ++i) {
            decorations[i].paint(g);
        }

        // The paddle is frame 0 at the left, paddleUnits - 2 middle tiles of frame 1, and frame 0
        // again with transform 2 at the right. With 4 units, the right piece is placed at x + 4
        // tiles - 1.
        spriteSheet.frame = 0;
        spriteSheet.transform = 0;
        spriteSheet.position.x = Strings.fromFixed(paddlePos.x);
        spriteSheet.position.y = Strings.fromFixed(paddlePos.y);
        spriteSheet.paint(g);
        int middleTiles = paddleUnits - 2;
        spriteSheet.frame = 1;

        for (int i = 0; i < middleTiles; ++i) {
            spriteSheet.position.x += tileSize;
            spriteSheet.paint(g);
        }

        spriteSheet.frame = 0;
        spriteSheet.transform = 2;
        spriteSheet.position.x += (tileSize << 1) - 1;
        spriteSheet.paint(g);
        spriteSheet.transform = 0;

        // Brick kinds 1 to 6 map to their frames; empty slots and any other value are skipped.
        // Bricks are placed by grid cell in pixels, not in scaled units.
        for (int i = 0; i < brickStates.length; ++i) {
            if (brickStates[i] == 1) {
                spriteSheet.frame = 3;
            } else if (brickStates[i] == 2) {
                spriteSheet.frame = 4;
            } else if (brickStates[i] == 3) {
                spriteSheet.frame = 5;
            } else if (brickStates[i] == 4) {
                spriteSheet.frame = 6;
            } else if (brickStates[i] == 5) {
                spriteSheet.frame = 7;
            } else if (brickStates[i] == 6) {
                spriteSheet.frame = 33;
            } else {
                continue;
            }

            spriteSheet.position.x = playField.x + brickColumns[i] * tileSize;
            spriteSheet.position.y = playField.y + brickRows[i] * tileSize;
            spriteSheet.paint(g);
        }

        spriteSheet.transform = 0;

        // Only released bonuses are drawn, each kind with its own frame. A slot already freed to
        // kind -1 is skipped even if its flag is still set.
        for (int i = 0; i < bonusKinds.length; ++i) {
            if (bonusActive[i]) {
                if (bonusKinds[i] == 0) {
                    spriteSheet.frame = 9;
                } else if (bonusKinds[i] == 3) {
                    spriteSheet.frame = 12;
                } else if (bonusKinds[i] == 5) {
                    spriteSheet.frame = 11;
                } else if (bonusKinds[i] == 2) {
                    spriteSheet.frame = 13;
                } else if (bonusKinds[i] == 1) {
                    spriteSheet.frame = 10;
                } else if (bonusKinds[i] == 4) {
                    spriteSheet.frame = 8;
                } else {
                    continue;
                }

                spriteSheet.position.x = Strings.fromFixed(bonusPositions[i].x);
                spriteSheet.position.y = Strings.fromFixed(bonusPositions[i].y);
                spriteSheet.paint(g);
            }
        }

        spriteSheet.frame = 2;
        spriteSheet.transform = 0;

        // Ball positions are converted back to pixels with Strings.fromFixed, as bonus and paddle
        // positions are above.
        for (int i = 0; i < ballCount; ++i) {
            if (ballActive[i]) {
                spriteSheet.position.x = Strings.fromFixed(ballPosition[i].x);
                spriteSheet.position.y = Strings.fromFixed(ballPosition[i].y);
                spriteSheet.paint(g);
            }
        }

        for (int i = 0; i < particles.length; ++i) {
            // Only particles playing animation 0 are drawn, so the animation 3 that loadLevel sets
            // keeps them hidden.
            if (particles[i].isAnimation(0) && !particles[i].isFinished()) {
                particles[i].paint(g);
            }
        }

        g.setClip(oldClipX, oldClipY, oldClipW, oldClipH);
        // Top and bottom edges get width / edgeTileWidth tiles from the left, then one more flush
        // with the right end to cover any remainder. For example, 192 / 10 gives 19 tiles plus one
        // at offset 182.
        int colTiles = playField.width / edgeTileWidth + 1;
        spriteSheet.transform = 0;
        spriteSheet.position.x = playField.x;

        for (int i = 0; i < colTiles - 1; ++i) {
            spriteSheet.frame = 20;
            spriteSheet.position.y = playField.y;
            spriteSheet.paint(g);
            spriteSheet.frame = 23;
            spriteSheet.position.y = playField.y + playField.height;
            spriteSheet.paint(g);
            spriteSheet.position.x += edgeTileWidth;
        }

        spriteSheet.position.x = playField.x + playField.width - edgeTileWidth;
        spriteSheet.frame = 20;
        spriteSheet.position.y = playField.y;
        spriteSheet.paint(g);
        spriteSheet.frame = 23;
        spriteSheet.position.y = playField.y + playField.height;
        spriteSheet.paint(g);
        // The side edges work the same way down the height. The right side is drawn with transform
        // 2, anchored at the field's last pixel column.
        int rowTiles = playField.height / edgeTileHeight + 1;
        spriteSheet.frame = 21;
        spriteSheet.position.y = playField.y;

        for (int i = 0; i < rowTiles - 1; ++i) {
            spriteSheet.transform = 0;
            spriteSheet.position.x = playField.x;
            spriteSheet.paint(g);
            spriteSheet.transform = 2;
            spriteSheet.position.x = playField.x + playField.width - 1;
            spriteSheet.paint(g);
            spriteSheet.position.y += edgeTileHeight;
        }

        spriteSheet.position.y = playField.y + playField.height - edgeTileHeight;
        spriteSheet.transform = 0;
        spriteSheet.position.x = playField.x;
        spriteSheet.paint(g);
        spriteSheet.transform = 2;
        spriteSheet.position.x = playField.x + playField.width - 1;
        spriteSheet.paint(g);
        // Corners are drawn last, so they cover the ends of the edge strips.
        spriteSheet.frame = 19;
        spriteSheet.transform = 0;
        spriteSheet.position.x = playField.x;
        spriteSheet.position.y = playField.y;
        spriteSheet.paint(g);
        spriteSheet.frame = 22;
        spriteSheet.position.y = playField.y + playField.height;
        spriteSheet.paint(g);
        spriteSheet.frame = 19;
        spriteSheet.transform = 2;
        spriteSheet.position.x = playField.x + playField.width - 1;
        spriteSheet.position.y = playField.y;
        spriteSheet.paint(g);
        spriteSheet.frame = 22;
        spriteSheet.position.y = playField.y + playField.height;
        spriteSheet.paint(g);
    }

    // draws the top bar with the level and lives indicators
    private void drawHud(Graphics graphics) {
        // Repeats the bar frame across the full screen width; the do-while guarantees at least one
        // copy.
        spriteSheet.frame = 30;
        spriteSheet.transform = 0;
        spriteSheet.position.x = 0;
        spriteSheet.position.y = topBar.y;

        do {
            spriteSheet.paint(graphics);
            spriteSheet.position.x += topBar.width;
        } while (spriteSheet.position.x < Settings.screenRect.width);

        // Both score boxes are inset from the screen edges by 12% of the width left after three
        // box widths. With a 240-pixel screen and 60-pixel boxes, the inset is 60 * 12 / 100 = 7,
        // so the boxes start at 7 and 173.
        int offsetX = Settings.screenRect.width - scoreBox.width * 3;
        spriteSheet.frame = 29;
        spriteSheet.position.x = offsetX * 12 / 100;
        // The shift binds after the subtraction, so the box is centred vertically in the bar, and
        // the line below centres the icon inside the box.
        spriteSheet.position.y = topBar.y + (topBar.height - scoreBox.height >> 1);
        spriteSheet.paint(graphics);
        spriteSheet.position.x = Settings.screenRect.width - scoreBox.width - offsetX * 12 / 100;
        spriteSheet.paint(graphics);
        spriteSheet.frame = 27;
        spriteSheet.position.x = offsetX * 12 / 100 + (iconBox.width >> 1);
        spriteSheet.position.y += scoreBox.height - iconBox.height >> 1;
        spriteSheet.paint(graphics);
        // Each label starts one and a half icon widths right of its icon's left edge, centred
        // vertically in the bar.
        levelLabel.draw(graphics, spriteSheet.position.x + iconBox.width * 3 / 2, topBar.y + (topBar.height - levelLabel.getHeight() >> 1), 1);
        spriteSheet.frame = 28;
        // The second icon uses frame 28 at the same offset inside the right box, and keeps the
        // vertical position set for the first.
        spriteSheet.position.x = Settings.screenRect.width - scoreBox.width - offsetX * 12 / 100 + (iconBox.width >> 1);
        spriteSheet.paint(graphics);
        livesLabel.draw(graphics, spriteSheet.position.x + iconBox.width * 3 / 2, topBar.y + (topBar.height - livesLabel.getHeight() >> 1), 1);
    }

    // draws the touch controls or the soft key bar
    private void drawPanel(Graphics graphics) {
        // Touch devices draw the exit button and both control panels, framing whichever panel
        // updateGame marked as pressed this frame. Key devices draw the soft-key bar instead.
        if (Settings.pointerInput) {
            exitButton.render(graphics);
            spriteSheet.frame = 17;
            spriteSheet.transform = 0;
            spriteSheet.position.x = leftPanel.x;
            spriteSheet.position.y = leftPanel.y;
            spriteSheet.paint(graphics);

            if (touchingLeft) {
                BorderDrawer.drawFrame(graphics, 1, leftPanel.x, leftPanel.y, leftPanel.width, leftPanel.height);
            }

            spriteSheet.frame = 32;
            spriteSheet.position.x = rightPanel.x;
            spriteSheet.position.y = rightPanel.y;
            spriteSheet.paint(graphics);

            if (touchingRight) {
                BorderDrawer.drawFrame(graphics, 1, rightPanel.x, rightPanel.y, rightPanel.width, rightPanel.height);
            }
        } else {
            actionBar.paint(graphics);
        }
    }
}
