package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BorderDrawer {
  private static int borderWidth = -1;

  public static void drawBorder(Graphics g, int color, int rx, int ry, int rw, int rh) {
    drawFrame(g, color, rx - 2, ry - 2, rw + 4, rh + 4);
  }

  public static void drawFrame(Graphics g, int color, int rx, int ry, int rw, int rh) {
    if (borderWidth == -1) {
      borderWidth =
        Cache.guiSprite.getFrameBounds(FrameColors.frameInnerColorsA[color]).width;
    }

    Sprite sprite = Cache.guiSprite;

    sprite.frame = FrameColors.frameInnerColorsA[color];
    sprite.transform = 0;

    sprite.position.x = rx;
    sprite.position.y = ry;

    sprite.paint(g);

    sprite.frame = FrameColors.frameInnerColorsB[color];
    sprite.position.y = ry + rh - 1;

    sprite.paint(g);

    sprite.frame = FrameColors.frameInnerColorsA[color];
    sprite.transform = 2;
    sprite.position.x = rx + rw - 1;
    sprite.position.y = ry;

    sprite.paint(g);

    sprite.frame = FrameColors.frameInnerColorsB[color];
    sprite.position.y = ry + rh - 1;

    sprite.paint(g);

    g.setColor(FrameColors.frameColors[color]);

    g.fillRect(rx + borderWidth, ry, rw - (borderWidth << 1), 2);
    g.fillRect(rx + rw - 2, ry + borderWidth, 2, rh - (borderWidth << 1));

    g.fillRect(rx + borderWidth, ry + rh - 2, rw - (borderWidth << 1), 2);
    g.fillRect(rx, ry + borderWidth, 2, rh - (borderWidth << 1));
  }
}
