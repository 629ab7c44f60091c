package unnamed;

import javax.microedition.lcdui.Graphics;

public class Character {
    // statics
    private static long tick = 0;

    // misc
    public Sprite view =null;
    public int ownerId = -1;
    public byte column = 0;
    public byte row = 0;
    public Vector2 offset = new Vector2();
    public boolean suspended = false;
    public byte kind = Colors.KIND_NONE;
    public byte mode = 0;
    public byte state = 0;

    /**
     * constructor
     * @param ownerId id of the actor the part belongs to
     * @param column map column
     * @param row map row
     * @param spriteName sprite file
     * @param transform sprite transform
     * @param animation animation index
     * @param unused unused
     * @param yOffset vertical pixel offset
     */
    public Character(final int ownerId, final byte column, final byte row, final String spriteName, final int transform, final int animation, final int unused, final int yOffset) {
        this.ownerId = ownerId;
        this.column = column;
        this.row = row;
        this.view = new Sprite(spriteName);
        this.view.transform = (byte) transform;

        this.view.setAnimation(animation);
        this.view.enableLooping();
        this.offset.x = 0;
        this.offset.y = yOffset;
    }

    /**
     * View advance func
     * @param deltaMS view advance time
     */
    public void advance(final long deltaMS) {
        this.view.advance(deltaMS);
    }

    /**
     * Timer advance func
     * @param deltaMS timer advance time
     */
    public static void advanceTimer(final long deltaMS) {
        if ((Character.tick += deltaMS) >= 1200)
            Character.tick = 0;
    }

    /**
     * make the cell blink from the next frame on
     */
    public final void suspend() {
        this.suspended = true;
    }

    /**
     * show cell steadily from the next frame on
     */
    public final void resume() {
        this.suspended = false;
    }

    /**
     * get suspension state
     * @return blinking state
     */
    public final boolean isSuspended() {
        return this.suspended;
    }

    /**
     * render cell; a suspended cell is only drawn in the second half of the blink period
     * @param context graphics context
     * @param ox cell render x offset
     * @param oy cell render y offset
     */
    public void render(final Graphics context, final int ox, final int oy) {
        if ((!this.suspended) || (Character.tick >= 600)) {
            this.view.position.x = ox + this.offset.x;
            this.view.position.y = oy + this.offset.y;

            this.view.paint(context);
        }
    }
}
