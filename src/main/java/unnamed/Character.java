package unnamed;

import javax.microedition.lcdui.Graphics;

public class Character {
    // statics
    private static long tick = 0;

    // misc
    public Sprite view =null;
    public int slot = -1;
    public byte layer = 0;
    public byte group = 0;
    public Vector2 offset = new Vector2();
    public boolean suspended = false;
    public byte kind = Colors.ACTION_A;
    public byte mode = 0;
    public byte state = 0;

    /**
     * constructor
     * @param index index
     * @param depth depth index
     * @param fold fold index
     * @param path texture path
     * @param plane sprite transform
     * @param slice animation slice
     * @param frame unused
     * @param elevation elevation
     */
    public Character(final int index, final byte depth, final byte fold, final String path, final int plane, final int slice, final int frame, final int elevation) {
        this.slot = index;
        this.layer = depth;
        this.group = fold;
        this.view = new Sprite(path);
        this.view.transform = (byte) plane;

        this.view.setAnimation(slice);
        this.view.enableLooping();
        this.offset.x = 0;
        this.offset.y = elevation;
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
