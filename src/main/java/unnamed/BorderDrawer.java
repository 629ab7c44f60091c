/*
 * Draws a two-pixel rectangular frame in a palette color from FrameColors. Four corner sprites
 * come from the shared GUI sheet, and filled strips join them. drawBorder frames a rectangle from
 * outside by growing it two pixels on every side.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BorderDrawer {
  /**
   * Width of the top corner frame, measured on the first draw and reused for both colors; -1 means
   * not yet measured.
   */
  private static int cornerSize = -1;

  public static void drawBorder(Graphics g, int color, int rx, int ry, int rw, int rh) {
    drawFrame(g, color, rx - 2, ry - 2, rw + 4, rh + 4);
  }

  public static void drawFrame(Graphics g, int color, int rx, int ry, int rw, int rh) {
    if (cornerSize == -1) {
      cornerSize =
        Cache.guiSprite.getFrameBounds(FrameColors.topCornerFrames[color]).width;
    }

    Sprite sprite = Cache.guiSprite;

    sprite.frame = FrameColors.topCornerFrames[color];
    sprite.transform = 0;

    sprite.position.x = rx;
    sprite.position.y = ry;

    sprite.paint(g);

    sprite.frame = FrameColors.bottomCornerFrames[color];
    sprite.position.y = ry + rh - 1;

    sprite.paint(g);

    sprite.frame = FrameColors.topCornerFrames[color];
    // The right-hand corners reuse the same frames with transform 2, placed at the last column rx
    // + rw - 1.
    sprite.transform = 2;
    sprite.position.x = rx + rw - 1;
    sprite.position.y = ry;

    sprite.paint(g);

    sprite.frame = FrameColors.bottomCornerFrames[color];
    sprite.position.y = ry + rh - 1;

    sprite.paint(g);

    g.setColor(FrameColors.frameColors[color]);

    // Each strip skips cornerSize pixels at both ends so it meets the corners, e.g. rw 100 with
    // cornerSize 6 gives an 88-pixel top strip starting at rx + 6.
    g.fillRect(rx + cornerSize, ry, rw - (cornerSize << 1), 2);
    g.fillRect(rx + rw - 2, ry + cornerSize, 2, rh - (cornerSize << 1));

    g.fillRect(rx + cornerSize, ry + rh - 2, rw - (cornerSize << 1), 2);
    g.fillRect(rx, ry + cornerSize, 2, rh - (cornerSize << 1));
  }
}
