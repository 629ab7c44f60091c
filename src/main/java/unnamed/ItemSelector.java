/*
 * A horizontal picker widget that shows one sprite from its list at a time, with arrows on both
 * sides and a mark over items not owned. A tap or a left/right key sets a scroll flag. onUpdate
 * applies the flag once more than 150 ms of update time has built up, wraps the index and sends
 * changeEvent to the listener. Select or the left soft key sends actionCode instead. addItem
 * appends items, growing the arrays and the widget height to fit.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemSelector extends Widget
{
    /**
     * Bounds of GUI frame 33, shared by every instance and loaded by the first constructor that
     * finds it null; it sets the minimum height.
     */
    private static Rect arrowBounds;

    private int changeEvent;

    private int actionCode;

    /**
     * items and owned are parallel arrays; only the first itemCount entries are valid.
     */
    private Sprite[] items;

    private boolean[] owned;

    private int selectedIndex;

    private int itemCount;

    private boolean scrollingRight;

    private boolean scrollingLeft;

    /**
     * Milliseconds of update time since the pending scroll began; each start method restarts it.
     */
    private long scrollTimer;

    public ItemSelector(final int changeEvent, final WrappedText softKeyLabel, final int actionCode) {
        super(softKeyLabel);
        this.changeEvent = 0;
        this.actionCode = 0;
        this.items = null;
        this.owned = null;
        this.selectedIndex = 0;
        this.itemCount = 0;
        this.scrollingRight = false;
        this.scrollingLeft = false;
        this.scrollTimer = 0L;
        this.changeEvent = changeEvent;
        this.actionCode = actionCode;
        this.items = new Sprite[10];
        this.owned = new boolean[10];
        this.enabled = true;
        if (ItemSelector.arrowBounds == null) {
            ItemSelector.arrowBounds = Cache.guiSprite.getFrameBounds(33);
        }
    }

    public final void addItem(final Sprite sprite, final boolean isOwned) {
        // Full arrays grow by ten slots, and the existing entries are copied across.
        if (this.itemCount == this.items.length) {
            final int length = this.items.length + 10;
            final Sprite[] newItems = new Sprite[length];
            final boolean[] newOwned = new boolean[length];
            if (newItems.length > this.items.length) {
                System.arraycopy(this.items, 0, newItems, 0, this.items.length);
                System.arraycopy(this.owned, 0, newOwned, 0, this.owned.length);
            }
            else {
                System.arraycopy(this.items, 0, newItems, 0, newItems.length);
                System.arraycopy(this.owned, 0, newOwned, 0, newOwned.length);
            }
            this.items = newItems;
            this.owned = newOwned;
        }
        this.items[this.itemCount] = sprite;
        this.owned[this.itemCount] = isOwned;
        // The height becomes the frame height plus 8, but it never shrinks and is never below
        // three arrow heights. For example, a 20-pixel frame with 9-pixel arrows compares 28
        // against 27 and gives 28. The frame used is whichever one the sprite shows at the time of
        // adding.
        final Rect frameBounds = sprite.getFrameBounds(sprite.frame);
        final int height = frameBounds.height + 8;
        if (height > super.bounds.height) {
            super.bounds.height = height;
        }
        super.bounds.height = Math.max(ItemSelector.arrowBounds.height * 3, super.bounds.height);
        ++this.itemCount;
        super.dirty = true;
    }

    public final void deactivate() {
        super.enabled = false;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setWidth(final int width) {
        super.bounds.width = width;
    }

    @Override
    public final void onPress(final Listener listener, final int offsetX, final int offsetY) {
        // Taps are ignored while a scroll is pending. A tap right of the widget's centre advances
        // the index, and one on the left or at the centre moves it back. The tap is then reset so
        // it is consumed only once.
        if (!this.scrollingRight && !this.scrollingLeft && this.hitTest(InputState.tap, offsetX, offsetY) && !this.scrollingRight && !this.scrollingLeft) {
            if (InputState.tap.origin.x - offsetX > super.bounds.x + (super.bounds.width >> 1)) {
                this.startScrollLeft();
            }
            else {
                this.startScrollRight();
            }
            InputState.tap.reset();
        }
    }

    /**
     * This does not restart a scroll that is already pending in the same direction.
     */
    private void startScrollRight() {
        if (!this.scrollingRight) {
            this.scrollingRight = true;
            this.scrollTimer = 0L;
        }
    }

    private void startScrollLeft() {
        if (!this.scrollingLeft) {
            this.scrollingLeft = true;
            this.scrollTimer = 0L;
        }
    }

    @Override
    public final void onAction(final Listener listener) {
        // The right key advances like a right-half tap, and the left key moves back. Keys are
        // reset so that one press moves the selection only once.
        if (InputState.rightHeld) {
            this.startScrollLeft();
            super.dirty = true;
            InputState.resetKeys();
        }
        else if (InputState.leftHeld) {
            this.startScrollRight();
            super.dirty = true;
            InputState.resetKeys();
        }
        else if (InputState.leftSoftHeld || InputState.selectHeld) {
            InputState.resetKeys();
            listener.onEvent(this, this.actionCode);
        }
    }

    @Override
    public final void onUpdate(final Listener listener, final long delta) {
        // Only one direction is applied per step. If both flags are set, the advance wins, and the
        // other direction stays pending with its timer already past 150 ms, so it applies on the
        // next update.
        if (this.scrollingRight || this.scrollingLeft) {
            this.scrollTimer += delta;
            if (this.scrollTimer > 150L) {
                if (this.scrollingLeft) {
                    this.scrollingLeft = false;
                    ++this.selectedIndex;
                    // The index wraps around. With 3 items, advancing from index 2 gives 0, and
                    // going back from 0 gives 2.
                    if (this.selectedIndex >= this.itemCount) {
                        this.selectedIndex = 0;
                    }
                    listener.onEvent(this, this.changeEvent);
                    super.dirty = true;
                }
                else if (this.scrollingRight) {
                    this.scrollingRight = false;
                    --this.selectedIndex;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = this.itemCount - 1;
                    }
                    listener.onEvent(this, this.changeEvent);
                    super.dirty = true;
                }
            }
        }
    }

    @Override
    protected final void paint(final Graphics graphics, final int offsetX, final int offsetY) {
        // Nothing is drawn while the list is empty.
        if (this.itemCount > 0) {
            final int x = super.bounds.x + offsetX;
            final int y = super.bounds.y + offsetY;
            final Sprite gui = Cache.guiSprite;
            FrameDrawer.paintBorder(graphics, x, y, super.bounds.width, super.bounds.height);
            this.items[this.selectedIndex].position.x = x + (super.bounds.width >> 1);
            this.items[this.selectedIndex].position.y = y + (super.bounds.height >> 1);
            this.items[this.selectedIndex].paint(graphics);
            // Unowned items get GUI frame 47 drawn over them at the same centre.
            if (!this.owned[this.selectedIndex]) {
                gui.frame = 47;
                gui.transform = 0;
                gui.position.x = this.items[this.selectedIndex].position.x;
                gui.position.y = this.items[this.selectedIndex].position.y;
                gui.paint(graphics);
            }
            // Arrows are drawn only when there are several items. Each arrow shows frame 34 while
            // its own scroll is pending and 33 otherwise; the right arrow is drawn with transform
            // 2.
            if (this.itemCount > 1) {
                if (this.scrollingRight) {
                    gui.frame = 34;
                }
                else {
                    gui.frame = 33;
                }
                gui.transform = 0;
                gui.position.x = x + 2;
                gui.position.y = y + (super.bounds.height >> 1);
                gui.paint(graphics);
                if (this.scrollingLeft) {
                    gui.frame = 34;
                }
                else {
                    gui.frame = 33;
                }
                gui.transform = 2;
                gui.position.x = x + super.bounds.width - 2;
                gui.paint(graphics);
            }
        }
    }

    @Override
    final void paintOverlay(final Graphics graphics, final int offsetX, final int offsetY) {
        // Draws a frame one pixel outside the bounds on every side.
        BorderDrawer.drawFrame(graphics, 0, super.bounds.x + offsetX - 1, super.bounds.y + offsetY - 1, super.bounds.width + 2, super.bounds.height + 2);
    }

    static {
        ItemSelector.arrowBounds = null;
    }
}
