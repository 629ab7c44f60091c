package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import phone.Midlet;

public final class BitmapFont extends StringUtil{
    // globals
    private static BitmapFont instance = null;

    // context buffers
    private byte page = 0;

    // renderables
    private Image[] pageImages = null;
    private String[] pageChars = null;
    private short[][] pageMetrics = null;

    /**
     * constructor; the object always holds up to 3 pages
     * @param maxPages unused
     */
    public BitmapFont(final byte maxPages) {

        this.page = 0;
        this.pageImages = new Image[3];
        this.pageChars = new String[3];
        this.pageMetrics = new short[3][];

        if (BitmapFont.instance == null)
            BitmapFont.instance = this;
    }

    /**
     * get singleton instance
     * @return instance
     */
    static BitmapFont getInstance() {
        return BitmapFont.instance;
    }

    /**
     * loads a page image and builds the page dictionary
     * @param imagePath page image packet asset path
     */
    public final void loadPage(final String imagePath) {
        try {
            // create reader
            final DataInputStream file = new DataInputStream(Midlet.openResource(imagePath));

            // load page chars
            final byte chars = file.readByte();
            final StringBuffer buffer = new StringBuffer();
            for (int i=0;i < chars;++i)
                buffer.append(file.readChar());

            this.pageChars[this.page] = buffer.toString();
            System.gc();

            // load glyph metrics (x position and width per glyph)
            this.pageMetrics[this.page] = new short[chars << 1];
            for (int i=0;i < chars;++i) {
                this.pageMetrics[this.page][i << 1] = file.readShort();
                this.pageMetrics[this.page][(i << 1) + 1] = file.readShort();
            }

            // load glyph image from stream
            final short imageSize = file.readShort();
            final byte[] iData = new byte[imageSize];
            file.readFully(iData);
            this.pageImages[this.page] = Cache.createImage(iData);

            // determine default space width/line height
            if (this.page == 0) {
                super.lineHeight = (short) this.pageImages[0].getHeight();
                super.spaceWidth = (short) (super.lineHeight >> 1);
            }

            // close/GC buffers
            file.close();
            System.gc();

            // increment page
            this.page ++;
        }
        catch (final Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * remaps a Shorts-encoded sentence to the current character dictionary
     * @param stream shorts sentence
     * @return remapped sentence
     */
    public final short[] normalize(final short[] stream) {
        if (textMode == 0)
            return stream;

        final String sentence = FontTextHelper.getInstance().toText(stream);
        return this.toShortArray(sentence);
    }

    /**
     * inline directive tests
     * @param code char value
     * @return result
     */
    public final boolean isIconMarker(final short code) {
        return (code == -3);
    }

    public final boolean isNewline(final short code) {
        return (code == -2);
    }

    public final boolean isSpace(final short code) {
        return (code == -1);
    }

    /**
     * measure the line width of a given shorts array
     * @param array character array
     * @param offset draw start offset
     * @param range draw end offset
     * @return draw logical width
     */
    public final short measureRange(final short[] array, final int offset, final int range) {
        int accumulator = 0;

        for (int i=offset;i <= range;++i) {

            final short chr = array[i];
            short width = super.spaceWidth;

            if (!((chr == -1) || (chr == -2) || (chr == -3)))
                width = this.pageMetrics[(byte) (chr >> 8)][(((short) (chr & 0xFF)) << 1) + 1];

            accumulator += width;
        }
        return (short) accumulator;
    }

    /**
     * width of a single encoded character
     * @param c encoded character
     * @return logical width
     */
    public final int charWidth(final short c) {
        int ret = 0;

        if ((c == -1) || (c == -3))
            ret = super.spaceWidth;
        else if (c == -2)
            ret = 0;
        else
            ret = this.pageMetrics[(byte) (c >> 8)][(((short) (c & 0xFF)) << 1) + 1];

        return ret;
    }

    /**
     * encodes a string into an array of glyph indice shorts
     * @param sentence string to encode
     * @return shorts encoded string
     */
    public final short[] toShortArray(final String sentence) {
        final String normalizedSentence = StringUtil.normalize(sentence);
        final short[] codes = new short[normalizedSentence.length()];
        final int count = codes.length;

        for (int i=0;i < count;++i) {
            final char charCode = normalizedSentence.charAt(i);
            if (charCode == '^')
                codes[i] = -2;
            else if (charCode == '&')
                codes[i] = -3;
            else
                {
                    codes[i] = -1;
                    int currentPage = this.page;

                    while ((--currentPage) >= 0) {
                        final int pos = this.pageChars[currentPage].indexOf(charCode);
                        if (pos != -1) {
                            codes[i] = (short) (pos + (currentPage << 8));
                            break;
                        }
                    }
                }
        }
        return codes;
    }

    /**
     * short array decoding func
     * @param stream shorts stream
     * @return decoded string
     */
    public final String toText(final short[] stream) {
        final StringBuffer convertedString = new StringBuffer(stream.length);

        for (int i=0;i < stream.length;++i) {
            short code = stream[i];
            if (code == -3)
                convertedString.append('&');
            else if (code == -1)
                convertedString.append(' ');
            else if (code == -2)
                convertedString.append('\n');
            else
                convertedString.append(this.pageChars[(byte) (code >> 8)].charAt((short) (code & 0xFF)));
        }

        return convertedString.toString();
    }

    /**
     * render the character sprite buffer to a context
     * @param g graphics context
     * @param ox draw x offset
     * @param oy draw y offset
     * @param buffer character buffer array
     * @param iconSprite sprite of the inline icons
     * @param iconBounds bounds of the icon frame
     * @param offset first index to draw
     * @param limit last index to draw
     */
    public final void drawText(final Graphics g, final int ox, final int oy, final short[] buffer, final Sprite iconSprite, final Rect iconBounds, final int offset, final int limit) {
        int penX = ox;

        for (int i=offset;i <= limit;++i) {
            int adv = 0;
            final int code = buffer[i];

            if (code == -1)
                adv = this.spaceWidth;
            else if (code == -2)
                adv = 0;
            else if (code == -3) {
                adv = 0;
                // the image marker is followed by the image frame code
                ++i;
                if (iconSprite != null) {
                    final int id = buffer[i] - 271;

                    iconSprite.frame = id;
                    iconSprite.position.x = penX;
                    if (iconBounds.height > this.lineHeight)
                        iconSprite.position.y = oy + this.lineHeight - iconBounds.height;
                    else
                        iconSprite.position.y = oy + ((this.lineHeight - iconBounds.height) >> 1);
                    iconSprite.paint(g);

                    adv = iconBounds.width;
                }
            }
            else {
                final short glyphCode = (short)(code & 0xFF);
                final byte fontCode = (byte)(code >> 8);

                final int imgX = this.pageMetrics[fontCode][glyphCode << 1];
                final int glyphWidth = this.pageMetrics[fontCode][(glyphCode << 1) + 1];

                GameCanvas.drawImageRegion(g, this.pageImages[fontCode], imgX, (0), glyphWidth, this.lineHeight, 0, penX, oy, 0);
                adv = glyphWidth;
            }
            penX += adv;
        }
    }

    /**
     * does nothing
     */
    public final void reset() {
    }

    @SuppressWarnings("all")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
