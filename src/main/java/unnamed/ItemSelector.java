package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemSelector extends Widget
{
    private static Rect arrowImage;

    private int slotId;

    private int actionCode;

    private Sprite[] items;

    private boolean[] itemChecked;

    private int selectedIndex;

    private int itemCount;

    private boolean scrollingRight;

    private boolean scrollingLeft;

    private long scrollTimer;

    public ItemSelector(final int slotId, final WrappedText wrappedText, final int actionCode) {
        super(wrappedText);
        this.slotId = 0;
        this.actionCode = 0;
        this.items = null;
        this.itemChecked = null;
        this.selectedIndex = 0;
        this.itemCount = 0;
        this.scrollingRight = false;
        this.scrollingLeft = false;
        this.scrollTimer = 0L;
        this.slotId = slotId;
        this.actionCode = actionCode;
        this.items = new Sprite[10];
        this.itemChecked = new boolean[10];
        this.enabled = true;
        if (ItemSelector.arrowImage == null) {
            ItemSelector.arrowImage = Cache.guiSprite.getFrameBounds(33);
        }
    }

    public final void addItem(final Sprite sprite, final boolean b) {
        if (this.itemCount == this.items.length) {
            final int length = this.items.length + 10;
            final Sprite[] items = new Sprite[length];
            final boolean[] itemChecked = new boolean[length];
            if (items.length > this.items.length) {
                System.arraycopy(this.items, 0, items, 0, this.items.length);
                System.arraycopy(this.itemChecked, 0, itemChecked, 0, this.itemChecked.length);
            }
            else {
                System.arraycopy(this.items, 0, items, 0, items.length);
                System.arraycopy(this.itemChecked, 0, itemChecked, 0, itemChecked.length);
            }
            this.items = items;
            this.itemChecked = itemChecked;
        }
        this.items[this.itemCount] = sprite;
        this.itemChecked[this.itemCount] = b;
        final Rect frameBounds = sprite.getFrameBounds(sprite.frame);
        final int n = frameBounds.height + 8;
        if (n > super.bounds.height) {
            super.bounds.height = n;
        }
        super.bounds.height = Math.max(ItemSelector.arrowImage.height * 3, super.bounds.height);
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
    public final void onPress(final Listener listener, final int n, final int n2) {
        if (!this.scrollingRight && !this.scrollingLeft && this.hitTest(InputState.tap, n, n2) && !this.scrollingRight && !this.scrollingLeft) {
            if (InputState.tap.origin.x - n > super.bounds.x + (super.bounds.width >> 1)) {
                this.startScrollLeft();
            }
            else {
                this.startScrollRight();
            }
            InputState.tap.reset();
        }
    }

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
    public final void onUpdate(final Listener listener, final long scrollTimer) {
        if (this.scrollingRight || this.scrollingLeft) {
            this.scrollTimer += scrollTimer;
            if (this.scrollTimer > 150L) {
                if (this.scrollingLeft) {
                    this.scrollingLeft = false;
                    ++this.selectedIndex;
                    if (this.selectedIndex >= this.itemCount) {
                        this.selectedIndex = 0;
                    }
                    listener.onEvent(this, this.slotId);
                    super.dirty = true;
                }
                else if (this.scrollingRight) {
                    this.scrollingRight = false;
                    --this.selectedIndex;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = this.itemCount - 1;
                    }
                    listener.onEvent(this, this.slotId);
                    super.dirty = true;
                }
            }
        }
    }

    @Override
    protected final void paint(final Graphics graphics, final int n, final int n2) {
        if (this.itemCount > 0) {
            final int n3 = super.bounds.x + n;
            final int n4 = super.bounds.y + n2;
            final Sprite gui = Cache.guiSprite;
            FrameDrawer.paintBorder(graphics, n3, n4, super.bounds.width, super.bounds.height);
            this.items[this.selectedIndex].position.x = n3 + (super.bounds.width >> 1);
            this.items[this.selectedIndex].position.y = n4 + (super.bounds.height >> 1);
            this.items[this.selectedIndex].paint(graphics);
            if (!this.itemChecked[this.selectedIndex]) {
                gui.frame = 47;
                gui.transform = 0;
                gui.position.x = this.items[this.selectedIndex].position.x;
                gui.position.y = this.items[this.selectedIndex].position.y;
                gui.paint(graphics);
            }
            if (this.itemCount > 1) {
                if (this.scrollingRight) {
                    gui.frame = 34;
                }
                else {
                    gui.frame = 33;
                }
                gui.transform = 0;
                gui.position.x = n3 + 2;
                gui.position.y = n4 + (super.bounds.height >> 1);
                gui.paint(graphics);
                if (this.scrollingLeft) {
                    gui.frame = 34;
                }
                else {
                    gui.frame = 33;
                }
                gui.transform = 2;
                gui.position.x = n3 + super.bounds.width - 2;
                gui.paint(graphics);
            }
        }
    }

    @Override
    final void paintOverlay(final Graphics graphics, final int n, final int n2) {
        BorderDrawer.drawFrame(graphics, 0, super.bounds.x + n - 1, super.bounds.y + n2 - 1, super.bounds.width + 2, super.bounds.height + 2);
    }

    static {
        ItemSelector.arrowImage = null;
    }
}
