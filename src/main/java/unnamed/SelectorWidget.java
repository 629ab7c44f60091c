/*
 * Shows a list of options as a horizontal picker, with arrows that step the index forwards or
 * backwards and wrap at both ends. An optional label is drawn on the left, with the value and its
 * arrows aligned to the right. A tap or a held key only sets a pressed flag that highlights an
 * arrow, and onUpdate moves the index once more than 150 ms have built up. The left soft key sends
 * the widget's event to the listener. setWidth works out valueWidth, which the tap split and the
 * paint layout both use when a label is present.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SelectorWidget extends Widget {
	/**
	 * Shared by all instances. It stays at -1 until the first constructor reads the width of GUI
	 * frame 33.
	 */
	private static int arrowWidth = -1;
	private WrappedText label = null;
	private WrappedText[] items = null;
	private int index = 0;
	private int event = 0;
	private boolean leftPressed = false;
	private boolean rightPressed = false;
	private long moveTimer = 0;
	private int valueWidth = 0;
	public SelectorWidget(WrappedText label, WrappedText[] items, WrappedText softKeyLabel,
			int index, int event) {
		super(softKeyLabel);
		this.label = label;
		this.items = items;
		this.index = index;
		this.event = event;
		if (arrowWidth == -1) {
			arrowWidth = Cache.guiSprite.getFrameBounds(
					33).width;
		}
		// The height is two border widths.
		bounds.height = FrameDrawer.getBorderWidth() << 1;
		enabled = true;
	}
	public SelectorWidget(WrappedText[] items, int index, WrappedText softKeyLabel,
			int event) {
		super(softKeyLabel);
		this.items = items;
		this.index = index;
		this.event = event;
		if (arrowWidth == -1) {
			arrowWidth = Cache.guiSprite.getFrameBounds(
					33).width;
		}
		bounds.height = FrameDrawer.getBorderWidth() << 1;
		enabled = true;
	}
	public final int getIndex() {
		return index;
	}
	public final void setIndexValue(int newIndex) {
		index = newIndex;
		dirty = true;
	}
	public final void setWidth(int newWidth) {
		bounds.width = newWidth;
		int i;
		if (label == null) {
			// With no label, each item wraps to the full widget width.
			for (i = 0; i < items.length; ++i) {
				items[i].layout(bounds.width);
			}
		} else {
			for (i = 0; i < items.length; ++i) {
				// Each item is first laid out at screen width so its first line is unwrapped. The
				// widest of those lines becomes the value column, and every item is laid out again
				// at that width. First lines of 40, 55 and 32 give a valueWidth of 55.
				items[i].layout(Settings.screenRect.width);
			}
			valueWidth = 0;
			for (i = 0; i < items.length; ++i) {
				if (items[i].getLineWidth(0) > valueWidth) {
					valueWidth = items[i].getLineWidth(0);
				}
			}
			for (i = 0; i < items.length; ++i) {
				items[i].layout(valueWidth);
			}
		}
	}
	public final void onPress(Listener listener, int offsetX, int offsetY) {
		int splitX;
		if (label == null) {
			// The split is the middle of the widget, or with a label the middle of the value
			// column. With x 0, width 200, border 4, arrowWidth 10 and valueWidth 50, the split is
			// 200 - 4 - 15 - 25 = 156.
			splitX = bounds.x + (bounds.width >> 1);
		} else {
			splitX = bounds.x + bounds.width
					- FrameDrawer.getBorderWidth()
					- arrowWidth * 3 / 2 - (valueWidth >> 1);
		}
		// New presses are ignored until the pending step has been applied in onUpdate.
		if (!leftPressed && !rightPressed) {
			if (hitTest(InputState.tap, offsetX, offsetY)) {
				if (InputState.tap.origin.x - offsetX < splitX) {
					leftPressed = true;
					moveTimer = 0;
					dirty = true;
				} else {
					rightPressed = true;
					moveTimer = 0;
					dirty = true;
				}
				// The tap is reset so no other widget handles it again.
				InputState.tap.reset();
			}
		}
	}
	public final void onAction(Listener listener) {
		if (!leftPressed && !rightPressed) {
			if (InputState.rightHeld) {
				rightPressed = true;
				moveTimer = 0;
				InputState.resetKeys();
			} else if (InputState.leftHeld) {
				leftPressed = true;
				moveTimer = 0;
				InputState.resetKeys();
			}
		}
		if (InputState.leftSoftHeld) {
			listener.onEvent(this, event);
			InputState.resetKeys();
		}
	}
	public final void onUpdate(Listener listener, long elapsed) {
		if (leftPressed || rightPressed) {
			moveTimer += elapsed;
			// Each press moves the index exactly once, after more than 150 ms. Stepping left from
			// index 0 wraps to items.length - 1.
			if (moveTimer > 150) {
				if (leftPressed) {
					leftPressed = false;
					--index;
					if (index < 0) {
						index = items.length - 1;
					}
					dirty = true;
				} else if (rightPressed) {
					rightPressed = false;
					++index;
					if (index >= items.length) {
						index = 0;
					}
					dirty = true;
				}
			}
		}
	}
	protected final void paint(Graphics g, int offsetX, int offsetY) {
		int x = bounds.x + offsetX;
		int y = bounds.y + offsetY;
		int textOffsetY = (bounds.height - items[index]
				.getLinesHeight(0, 0)) >> 1;
		Sprite arrow = Cache.guiSprite;
		FrameDrawer.paintBorder(g, x, y,
				bounds.width, bounds.height);
		int border = FrameDrawer.getBorderWidth();
		if (label != null) {
			label.drawLines(g, x + border,
					y + textOffsetY, 0, 0, 1);
		}
		if (leftPressed) {
			arrow.frame = 34;
		} else {
			arrow.frame = 33;
		}
		arrow.transform = 0;
		if (label == null) {
			arrow.position.x = x + (bounds.width >> 4);
		} else {
			// With a label, the left arrow sits three arrow widths plus the value column to the
			// left of the inner right edge, and the right arrow is drawn at the inner right edge.
			arrow.position.x = x + bounds.width
					- border
					- arrowWidth * 3 - valueWidth;
		}
		arrow.position.y = y + (bounds.height >> 1);
		arrow.paint(g);
		if (rightPressed) {
			arrow.frame = 34;
		} else {
			arrow.frame = 33;
		}
		arrow.transform = 2;
		arrow.position.x = x + bounds.width
				- border;
		arrow.paint(g);
		if (label == null) {
			items[index].drawLines(g, x, y + textOffsetY,
					0, 0, 0);
		} else {
			// The value starts one and a half arrow widths past the left arrow, matching the
			// column that onPress uses for its split.
			items[index].drawLines(g, x + bounds.width
					- border - arrowWidth
					* 3 / 2 - valueWidth,
					y + textOffsetY, 0, 0, 0);
		}
	}
	final void paintOverlay(Graphics g, int offsetX, int offsetY) {
		BorderDrawer.drawFrame(g, 0, bounds.x + offsetX,
				bounds.y + offsetY, bounds.width,
				bounds.height);
	}
}
