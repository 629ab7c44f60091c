package unnamed;

import javax.microedition.lcdui.Canvas;

public final class InputState
{
    public static final DragTracker tap;

    public static final DragTracker drag;

    public static final DragTracker dragEnd;

    private static DragTracker unusedTracker;

    public static boolean touching;

    private static boolean released;

    private static boolean moved;

    private static boolean movePending;

    private static long pressTime;

    private static long releaseTime;

    public static Vector2 pressPos;

    private static Vector2 releasePos;

    private static Vector2 movePos;

    private static Vector2 lastPos;

    private static Vector2 dragDelta;

    private static Vector2 totalMove;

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

    public static boolean keyPending;

    public static int lastKey;

    public static void setKeyState(final int key, final boolean b) {
        if (b) {
            InputState.lastKey = key;
            InputState.keyPending = true;
        }
        if (key == 53) {
            InputState.anyHeld = (InputState.selectHeld = b);
            return;
        }
        if (key == Settings.softKey1 || key == Settings.softKey1Alt || key == Settings.softKey3) {
            InputState.leftSoftHeld = b;
            InputState.anyHeld = b;
            return;
        }
        if (key == Settings.softKey2 || key == Settings.softKey2Alt) {
            InputState.rightSoftHeld = b;
            InputState.backHeld = b;
            return;
        }
        if (key == Settings.deleteKey) {
            InputState.backHeld = b;
            return;
        }
        if (key == 50) {
            InputState.upHeld = b;
            return;
        }
        if (key == 52) {
            InputState.leftHeld = b;
            return;
        }
        if (key == 54) {
            InputState.rightHeld = b;
            return;
        }
        if (key == 56) {
            InputState.downHeld = b;
            return;
        }
        if (key == 49 || key == 51 || key == 55 || key == 57) {
            return;
        }
        if (key == 42) {
            InputState.starHeld = b;
            InputState.anyHeld = b;
            return;
        }
        if (key == 35) {
            InputState.backHeld = b;
            return;
        }
        switch (((Canvas)InputState.gameCanvas).getGameAction(key)) {
            case 1: {
                InputState.upHeld = b;
                return;
            }
            case 2: {
                InputState.leftHeld = b;
                return;
            }
            case 6: {
                InputState.downHeld = b;
                return;
            }
            case 5: {
                InputState.rightHeld = b;
                return;
            }
            case 8: {
                InputState.anyHeld = b;
                InputState.selectHeld = b;
                return;
            }
            default: {}
        }
    }

    public static void setCanvas(final GameCanvas gameCanvas) {
        InputState.gameCanvas = gameCanvas;
    }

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

    public static final void onPress(final int n, final int n2) {
        InputState.touching = true;
        InputState.pressPos.x = n;
        InputState.pressPos.y = n2;
        InputState.pressTime = System.currentTimeMillis();
        InputState.lastPos.set(InputState.pressPos);
        InputState.dragDelta.reset();
        InputState.totalMove.reset();
    }

    public static final void onDrag(final int n, final int n2) {
        InputState.moved = true;
        InputState.movePending = true;
        InputState.movePos.x = n;
        InputState.movePos.y = n2;
    }

    public static final void onRelease(final int n, final int n2) {
        InputState.released = true;
        InputState.releasePos.x = n;
        InputState.releasePos.y = n2;
        InputState.releaseTime = System.currentTimeMillis();
    }

    public static final void update() {
        if (InputState.moved) {
            InputState.moved = false;
            InputState.dragDelta.x += InputState.movePos.x - InputState.lastPos.x;
            InputState.dragDelta.y += InputState.movePos.y - InputState.lastPos.y;
            InputState.totalMove.add(InputState.dragDelta);
            InputState.lastPos.set(InputState.movePos);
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
            if (InputState.movePending) {
                InputState.movePending = false;
                InputState.dragDelta.x = InputState.releasePos.x - InputState.lastPos.x;
                InputState.dragDelta.y = InputState.releasePos.y - InputState.lastPos.y;
                InputState.dragEnd.active = true;
                InputState.dragEnd.origin.set(InputState.releasePos);
                InputState.dragEnd.target.set(InputState.dragDelta);
                InputState.dragDelta.reset();
            }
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
