/*
 * A one-line text field. A tap, or the left soft key, shows a TextInputScreen prefilled with the
 * content, and a later update copies back the confirmed text. With a label, the label takes the
 * left half of the width and the box and text take the right half; without one the box spans the
 * whole width. The box is built from GUI frames 27 (end caps) and 28 (middle tiles) and is as tall
 * as frame 28. setWidth must run before painting so the texts are laid out.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LabeledTextField extends Widget {
  /**
   * Bounds of GUI frame 28, looked up once by whichever constructor runs first and shared by all
   * instances.
   */
  private static Rect tileBounds = null;

  private TextInputScreen inputScreen = null;

  private WrappedText label = null;
  private WrappedText content = null;

  public LabeledTextField(WrappedText label, WrappedText content, String hint,
                          int limit, byte type, WrappedText softKeyLabel) {
    super(softKeyLabel);

    this.label = label;
    this.content = content;

    if (tileBounds == null) {
      tileBounds = Cache.guiSprite.getFrameBounds(28);
    }

    // setText keeps this screen's text in step with content; onUpdate copies confirmed text the
    // other way.
    this.inputScreen = new TextInputScreen(hint, content.toString(), limit, type);

    bounds.height = tileBounds.height;

    enabled = true;
  }

  public LabeledTextField(WrappedText content, String hint, int limit, byte type,
                          WrappedText softKeyLabel) {
    super(softKeyLabel);

    this.content = content;

    if (tileBounds == null) {
      tileBounds = Cache.guiSprite.getFrameBounds(28);
    }

    this.inputScreen = new TextInputScreen(hint, content.toString(), limit, type);

    bounds.height = tileBounds.height;

    enabled = true;
  }

  public final void setText(String contentText) {
    content.setText(contentText);

    if (label == null) {
      content.layout(bounds.width);
    } else {
      content.layout(bounds.width >> 1);
    }

    inputScreen.setText(contentText);

    dirty = true;
  }

  public final String getText() {
    return content.toString();
  }

  public final void setWidth(int width) {
    bounds.width = width;

    if (label == null) {
      content.layout(bounds.width);
    } else {
      // The label gets half the width less 7 pixels, leaving a gap before the box; content gets
      // the full half.
      label.layout((bounds.width >> 1) - 7);
      content.layout(bounds.width >> 1);
    }
  }

  public final void onPress(Listener listener, int px, int py) {
    if (hitTest(InputState.tap, px, py)) {
      inputScreen.show();

      InputState.tap.reset();
    }
  }

  public final void onAction(Listener listener) {
    if (InputState.leftSoftHeld) {
      inputScreen.show();

      InputState.resetKeys();
    }
  }

  public final void onUpdate(Listener listener, long elapsed) {
    // Polled every update: once the input screen reports a confirmed entry, its text replaces
    // content and is laid out again.
    if (inputScreen.isConfirmed()) {
      content.setText(inputScreen.takeText());

      if (label == null) {
        content.layout(bounds.width);
      } else {
        content.layout(bounds.width >> 1);
      }

      dirty = true;
    }
  }

  protected final void paint(Graphics g, int px, int py) {
    int x = bounds.x + px;
    int y = bounds.y + py;

    Sprite sprite = Cache.guiSprite;

    int capWidth = tileBounds.width;
    int tileStep = tileBounds.width;

    int offset = 0;

    int lineHeight = content.getLinesHeight(0, 0);
    // Text is centred vertically, e.g. height 20 with 12-pixel lines gives (20 - 12) >> 1 = 4.
    int heightOffset = (bounds.height - lineHeight) >> 1;

    if (label != null) {
      offset = bounds.width >> 1;

      label.draw(g, x, y + heightOffset, Graphics.VCENTER);
    }

    sprite.frame = 27;
    sprite.transform = 0;

    sprite.position.x = x + offset;
    sprite.position.y = y;

    sprite.paint(g);

    int innerWidth;

    if (label != null) {
      // The middle width excludes both caps; capWidth and tileStep are both taken from frame 28's
      // width.
      innerWidth = (bounds.width >> 1) - (capWidth << 1);
    } else {
      innerWidth = bounds.width - (capWidth << 1);
    }

    // E.g. an inner width of 64 with 16-pixel tiles gives 4. The increment and the count - 1 loop
    // bound cancel out, so 4 tiles are drawn starting just after the left cap.
    int innerCount = innerWidth / tileStep;

    ++innerCount;
    sprite.frame = 28;
    sprite.position.x += capWidth;

    for (int i = 0; i < innerCount - 1; ++i) {
      sprite.paint(g);

      sprite.position.x += tileStep;
    }

    // One more middle tile sits flush against the right cap to cover any remainder the whole tiles
    // left, e.g. 6 pixels for an inner width of 70.
    sprite.position.x = x + bounds.width -
                         capWidth - tileStep;

    sprite.paint(g);

    sprite.frame = 27;
    sprite.transform = 2;

    // The right cap reuses frame 27 with transform 2, at the last pixel column x + width - 1.
    sprite.position.x = x + bounds.width - 1;

    sprite.paint(g);
    content.drawLines(g, x + offset, y + heightOffset, 0, 0, 0);
  }

  /**
   * The focus frame surrounds only the box: the whole widget without a label, the right half with
   * one.
   */
  final void paintOverlay(Graphics g, int px, int py) {
    if (label == null) {
      BorderDrawer.drawFrame(g, 0, bounds.x + px, bounds.y + py, bounds.width,
                             bounds.height);
    } else {
      int offset = bounds.width >> 1;

      BorderDrawer.drawFrame(g, 0, bounds.x + px + offset, bounds.y + py,
                             bounds.width - offset, bounds.height);
    }
  }
}
