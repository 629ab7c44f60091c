package unnamed;

import javax.microedition.lcdui.Graphics;

// One line of the online ranking: the place, the player's avatar, the name with the earned medals
// below it, and the score at the right edge.
public final class RatingRow extends Widget
{
    private static final int SPACING = 3;

    // medal sheet, frame = flag bit
    public static Sprite medalIcons = null;
    // avatar sheet cut from the server's picture
    public static Sprite avatarIcons = null;

    private WrappedText rank = null;
    private WrappedText name = null;
    private WrappedText score = null;
    private int avatarFrame = 0;
    private int medalBits = 0;
    private Rect avatar = null;
    private int textX = 0;

    public RatingRow(WrappedText rank, WrappedText name, int avatarFrame, int medalBits, WrappedText score)
    {
        super(null);
        this.rank = rank;
        this.name = name;
        this.avatarFrame = avatarFrame;
        this.medalBits = medalBits;
        this.score = score;
    }

    public final void setWidth(int mode)
    {
        bounds.width = mode;
        rank.layout(mode);
        avatar = avatarIcons != null ? avatarIcons.getFrameBounds(avatarFrame) : new Rect(); // no avatar sheet: no avatar
        textX = rank.getMaxLineWidth() + avatar.width + (SPACING << 1);
        name.layout(mode - textX);
        score.layout(mode - textX);
        int textHeight = name.getHeight();
        if ((medalBits & 0xff) != 0) {
            textHeight += medalIcons.getFrameBounds(0).height + SPACING;
        }
        bounds.height = Math.max(avatar.height, Math.max(rank.getHeight(), textHeight));
    }

    protected final void paint(Graphics g, int offsetX, int offsetY)
    {
        int x = bounds.x + offsetX;
        int y = bounds.y + offsetY;
        rank.draw(g, x, y, 1);
        if (avatarIcons != null) {
            avatarIcons.frame = avatarFrame;
            avatarIcons.position.x = x + rank.getMaxLineWidth() + SPACING;
            avatarIcons.position.y = y;
            avatarIcons.paint(g);
        }
        name.draw(g, x + textX, y, 1);
        score.draw(g, x + textX, y, 2);

        // one medal per set bit 0..7, in a row under the name
        int medalX = x + textX;
        int medalY = y + name.getHeight() + SPACING;
        for (int bit = 0; bit < 8; bit++) {
            if (((medalBits >> bit) & 1) == 1) {
                medalIcons.frame = bit;
                medalIcons.position.x = medalX;
                medalIcons.position.y = medalY;
                medalIcons.paint(g);
                medalX += medalIcons.getFrameBounds(bit).width + SPACING;
            }
        }
    }
}
