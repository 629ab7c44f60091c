/*
 * Holds the game's key and touch input as global static state. setKeyState maps keypad digits and
 * the configurable soft keys onto held flags, and falls back to the canvas game actions; clearKey
 * and resetKeys release those flags. The touch callbacks onPress, onDrag and onRelease only record
 * raw positions and times. update, called once per frame, turns them into the tap, drag and
 * dragEnd trackers. setCanvas must run before any key reaches the game-action lookup, because the
 * canvas starts out null.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class InputState
{
    /**
     * Activated by update when a release follows a press of at most 400 ms with little movement;
     * its origin is the release point.
     */
    public static final DragTracker tap;

    /**
     * Activated for each update that finds movement while the finger is still down. origin is the
     * latest point and target is the movement since the last emitted delta.
     */
    public static final DragTracker drag;

    /**
     * Activated once per gesture at release if any movement was recorded, carrying the last
     * stretch of movement.
     */
    public static final DragTracker dragEnd;

    private static DragTracker unusedTracker;

    /**
     * True from onPress until update processes the release.
     */
    public static boolean touching;

    private static boolean released;

    private static boolean moved;

    /**
     * Set by every move and cleared only when a dragEnd is emitted, so a release that has no move
     * in the same frame still produces a final dragEnd.
     */
    private static boolean movePending;

    private static long pressTime;

    private static long releaseTime;

    public static Vector2 pressPos;

    private static Vector2 releasePos;

    private static Vector2 movePos;

    private static Vector2 lastPos;

    /**
     * Movement since the last emitted drag or dragEnd; it is reset after each emission.
     */
    private static Vector2 dragDelta;

    /**
     * Sum of the emitted deltas since the press, used for the tap threshold.
     */
    private static Vector2 totalMove;

    /**
     * Seven rows of three entries; sequenceFlags has one flag per row.
     */
    private static final short[][] sequenceTable;

    public static final boolean[] sequenceFlags;

    private static GameCanvas gameCanvas;

    public static boolean selectHeld;

    public static boolean upHeld;

    public static boolean downHeld;

    public static boolean leftHeld;

    public static boolean rightHeld;

    public static boolean starHeld;

    public static boolean leftSoftHeld;

    public static boolean rightSoftHeld;

    public static boolean anyHeld;

    public static boolean backHeld;

    /**
     * Set on every press; clearKey uses lastKey to release that key's flags.
     */
    public static boolean keyPending;

    public static int lastKey;

    /**
     * The checks run in order and the first match returns. For example, pressing KEY_NUM5 sets
     * both selectHeld and anyHeld to true, and releasing it clears both.
     */
    public static void setKeyState(final int key, final boolean pressed) {
        if (pressed) {
            InputState.lastKey = key;
            InputState.keyPending = true;
        }
        if (key == Canvas.KEY_NUM5) {
            InputState.anyHeld = (InputState.selectHeld = pressed);
            return;
        }
        if (key == Settings.softKey1 || key == Settings.softKey1Alt || key == Settings.softKey3) {
            InputState.leftSoftHeld = pressed;
            InputState.anyHeld = pressed;
            return;
        }
        if (key == Settings.softKey2 || key == Settings.softKey2Alt) {
            InputState.rightSoftHeld = pressed;
            InputState.backHeld = pressed;
            return;
        }
        if (key == Settings.deleteKey) {
            InputState.backHeld = pressed;
            return;
        }
        if (key == Canvas.KEY_NUM2) {
            InputState.upHeld = pressed;
            return;
        }
        if (key == Canvas.KEY_NUM4) {
            InputState.leftHeld = pressed;
            return;
        }
        if (key == Canvas.KEY_NUM6) {
            InputState.rightHeld = pressed;
            return;
        }
        if (key == Canvas.KEY_NUM8) {
            InputState.downHeld = pressed;
            return;
        }
        // The diagonal digits return here, so they set no flag and never reach the game-action
        // lookup below.
        if (key == Canvas.KEY_NUM1 || key == Canvas.KEY_NUM3 || key == Canvas.KEY_NUM7 || key == Canvas.KEY_NUM9) {
            return;
        }
        if (key == Canvas.KEY_STAR) {
            InputState.starHeld = pressed;
            InputState.anyHeld = pressed;
            return;
        }
        if (key == Canvas.KEY_POUND) {
            InputState.backHeld = pressed;
            return;
        }
        // Only keys that matched none of the checks above reach getGameAction, which needs
        // setCanvas to have run.
        switch (InputState.gameCanvas.getGameAction(key)) {
            case Canvas.UP: {
                InputState.upHeld = pressed;
                return;
            }
            case Canvas.LEFT: {
                InputState.leftHeld = pressed;
                return;
            }
            case Canvas.DOWN: {
                InputState.downHeld = pressed;
                return;
            }
            case Canvas.RIGHT: {
                InputState.rightHeld = pressed;
                return;
            }
            case Canvas.FIRE: {
                InputState.anyHeld = pressed;
                InputState.selectHeld = pressed;
                return;
            }
            default: {}
        }
    }

    public static void setCanvas(final GameCanvas gameCanvas) {
        InputState.gameCanvas = gameCanvas;
    }

    /**
     * Releases only the flags of the most recent press; other keys that are still down stay set.
     */
    public static void clearKey() {
        InputState.keyPending = false;
        setKeyState(InputState.lastKey, false);
    }

    public static void resetKeys() {
        InputState.leftSoftHeld = (InputState.selectHeld = (InputState.upHeld = (InputState.downHeld = (InputState.leftHeld = (InputState.rightHeld = (InputState.starHeld = (InputState.rightSoftHeld = (InputState.anyHeld = (InputState.backHeld = (InputState.keyPending = false))))))))));
        InputState.lastKey = 0;
    }

    public static final void resetTrackers() {
        InputState.tap.reset();
        InputState.drag.reset();
        InputState.dragEnd.reset();
        InputState.unusedTracker.reset();
    }

    /**
     * Starts a gesture. lastPos begins at the press point so that the first move is measured from
     * it, and all accumulated movement is cleared.
     */
    public static final void onPress(final int x, final int y) {
        InputState.touching = true;
        InputState.pressPos.x = x;
        InputState.pressPos.y = y;
        InputState.pressTime = System.currentTimeMillis();
        InputState.lastPos.set(InputState.pressPos);
        InputState.dragDelta.reset();
        InputState.totalMove.reset();
    }

    /**
     * Only the latest point is kept, so several moves between two updates merge into one delta.
     */
    public static final void onDrag(final int x, final int y) {
        InputState.moved = true;
        InputState.movePending = true;
        InputState.movePos.x = x;
        InputState.movePos.y = y;
    }

    public static final void onRelease(final int x, final int y) {
        InputState.released = true;
        InputState.releasePos.x = x;
        InputState.releasePos.y = y;
        InputState.releaseTime = System.currentTimeMillis();
    }

    /**
     * For example, a press at (10,10), a move to (14,13) and a release 300 ms later, all in one
     * frame, give dragDelta (4,3). totalMove's length squared is 25, which is at most 100, so tap
     * fires at the release point. dragEnd gets origin (14,13) and target (4,3).
     */
    public static final void update() {
        if (InputState.moved) {
            InputState.moved = false;
            InputState.dragDelta.x += InputState.movePos.x - InputState.lastPos.x;
            InputState.dragDelta.y += InputState.movePos.y - InputState.lastPos.y;
            InputState.totalMove.add(InputState.dragDelta);
            InputState.lastPos.set(InputState.movePos);
            // When the move and the release arrive in the same frame, the move becomes the
            // dragEnd. Clearing movePending stops the release block below from emitting a second
            // one.
            if (InputState.released) {
                InputState.movePending = false;
                InputState.dragEnd.active = true;
                InputState.dragEnd.origin.set(InputState.movePos);
                InputState.dragEnd.target.set(InputState.dragDelta);
                InputState.dragDelta.reset();
            }
            else {
                InputState.drag.active = true;
                InputState.drag.origin.set(InputState.movePos);
                InputState.drag.target.set(InputState.dragDelta);
                InputState.dragDelta.reset();
            }
        }
        if (InputState.released) {
            // a short press with little total movement counts as a tap
            if (InputState.releaseTime - InputState.pressTime <= 400L && InputState.totalMove.lengthSquared() <= 100L) {
                InputState.tap.active = true;
                InputState.tap.origin.set(InputState.releasePos);
            }
            // A move already reported as a drag in an earlier frame, followed by a release with no
            // newer move, gives a dragEnd running from lastPos to the release point.
            if (InputState.movePending) {
                InputState.movePending = false;
                InputState.dragDelta.x = InputState.releasePos.x - InputState.lastPos.x;
                InputState.dragDelta.y = InputState.releasePos.y - InputState.lastPos.y;
                InputState.dragEnd.active = true;
                InputState.dragEnd.origin.set(InputState.releasePos);
                InputState.dragEnd.target.set(InputState.dragDelta);
                InputState.dragDelta.reset();
            }
            // Clearing the press data ends the gesture. The trackers stay active until something
            // resets them.
            InputState.touching = false;
            InputState.released = false;
            InputState.pressTime = 0L;
            InputState.releaseTime = 0L;
            InputState.pressPos.reset();
            InputState.releasePos.reset();
        }
    }

    static {
        tap = new DragTracker();
        drag = new DragTracker();
        dragEnd = new DragTracker();
        InputState.unusedTracker = new DragTracker();
        InputState.released = false;
        InputState.moved = false;
        InputState.movePending = false;
        InputState.pressTime = 0L;
        InputState.releaseTime = 0L;
        InputState.pressPos = new Vector2();
        InputState.releasePos = new Vector2();
        InputState.movePos = new Vector2();
        InputState.lastPos = new Vector2();
        InputState.dragDelta = new Vector2();
        InputState.totalMove = new Vector2();
        sequenceTable = new short[][] { { 57, 49, 49 }, { 49, 57, 57 }, { 48, 48, 49 }, { 49, 50, 51 }, { 52, 53, 54 }, { 52, 53, 56 }, { 55, 56, 57 } };
        sequenceFlags = new boolean[InputState.sequenceTable.length];
        InputState.gameCanvas = null;
        InputState.selectHeld = false;
        InputState.upHeld = false;
        InputState.downHeld = false;
        InputState.leftHeld = false;
        InputState.rightHeld = false;
        InputState.starHeld = false;
        InputState.leftSoftHeld = false;
        InputState.rightSoftHeld = false;
        InputState.anyHeld = false;
        InputState.backHeld = false;
        InputState.keyPending = false;
        InputState.lastKey = 0;
    }
}
