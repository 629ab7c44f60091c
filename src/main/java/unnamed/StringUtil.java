/*
 * Base for text renderers that turn strings into glyph codes, measure and draw them, and classify
 * glyphs. textMode is one flag shared by all renderers. normalize(String) lowercases a string and
 * then maps each character through the case table.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class StringUtil {
    // pairs of upper and lower case Cyrillic letters
    private static char[][] cyrillicCases = new char[][]{{1049, 1081}, {1062, 1094}, {1059, 1091}, {1050, 1082}, {1045, 1077}, {1053, 1085}, {1043, 1075}, {1064, 1096}, {1065, 1097}, {1047, 1079}, {1061, 1093}, {1066, 1098}, {1060, 1092}, {1067, 1099}, {1042, 1074}, {1040, 1072}, {1055, 1087}, {1056, 1088}, {1054, 1086}, {1051, 1083}, {1044, 1076}, {1046, 1078}, {1069, 1101}, {1071, 1103}, {1063, 1095}, {1057, 1089}, {1052, 1084}, {1048, 1080}, {1058, 1090}, {1068, 1100}, {1041, 1073}, {1070, 1102}, {1025, 1105}};

    /**
     * Static, so setting it affects every renderer at once.
     */
    protected static byte textMode = 0;

    short spaceWidth = 0;

    public short lineHeight = 0;

    public abstract short[] normalize(short[] glyphs);
    public abstract boolean isSpace(short glyph);
    public abstract boolean isNewline(short glyph);
    public abstract boolean isIconMarker(short glyph);
    public abstract short measureRange(short[] glyphs, int start, int end);
    public abstract int charWidth(short glyph);
    public abstract short[] toShortArray(String text);
    public abstract String toText(short[] glyphs);
    public abstract void drawText(Graphics graphics, int x, int y, short[] glyphs, Sprite sprite, Rect clip, int start, int end);
    public abstract void reset();

    public static void setTextMode(byte b) {
        textMode = b;
    }


    /**
     * Calls toLowerCase first, then checks each character against the first column of the table
     * and swaps in its partner. Characters not in the table pass through unchanged. Each character
     * costs one scan of up to 33 rows.
     */
    public static String normalize(String text) {
        text = text.toLowerCase();
        StringBuffer buffer = new StringBuffer(text.length());

        for(int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);

            for(int i2 = 0; i2 < StringUtil.cyrillicCases.length; ++i2) {
                if (c == StringUtil.cyrillicCases[i2][0]) {
                    c = StringUtil.cyrillicCases[i2][1];
                    break;
                }
            }

            buffer.append(c);
        }

        return buffer.toString();
    }
}
