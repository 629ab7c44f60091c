/*
 * Character built on empty.bin that draws the currency icon rising one pixel per 20 ms of time fed
 * to advance, so it sits 20 pixels above its offset after 400 ms.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CurrencyIcon extends Character {

    public WrappedText icon = null;
    public long animTime = 0L;

    public CurrencyIcon(int slot, byte x, byte y) {
        super(slot, x, y, "empty.bin", 0, 0, 0, -60);
        icon = new WrappedText(-1, "currency.bin");
    }

    public final void advance(long delta) {
        animTime += delta;
    }

    public final void render(Graphics g, int x, int y) {
        icon.draw(g, x, y + offset.y - (int) (animTime / 20L), 1);
    }
}
