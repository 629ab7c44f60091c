/*
 * Measures, converts and draws text with the device's small monospace system font. It works on
 * arrays of character codes where '^' (94) ends a line, '&' (38) is followed by one code that
 * picks an icon frame, and 32 is a space. toShortArray and toText convert between strings and
 * these arrays, mapping '\n' to '^' and back. measureRange and charWidth size the text, and
 * drawText paints a range of it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontTextHelper extends StringUtil
{
   private static FontTextHelper instance = null;
   private Font font = null;

   /**
    * Line height and space width come from the font; the first instance constructed becomes the
    * one getInstance returns.
    */
   public FontTextHelper()
   {
      this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      this.lineHeight = (short)this.font.getHeight();
      this.spaceWidth = (short)this.font.charWidth(' ');
      if (instance == null)
      {
         instance = this;
      }
   }

   static FontTextHelper getInstance()
   {
      return instance == null ? new FontTextHelper() : instance;
   }

   public final short[] normalize(short[] normalized)
   {
      // In text mode 1 the codes are returned unchanged; otherwise they are turned back into a
      // string with BitmapFont and encoded again here.
      return StringUtil.textMode == 1 ? normalized : this.toShortArray(BitmapFont.getInstance().toText(normalized));
   }

   public final boolean isIconMarker(short code)
   {
      return code == 38;
   }

   public final boolean isNewline(short code)
   {
      return code == 94;
   }

   public final boolean isSpace(short code)
   {
      return code == 32;
   }

   /**
    * Sums the widths from start to end inclusive, counting each space and each '^' as one space
    * width.
    */
   public final short measureRange(short[] text, int start, int end)
   {
      short length = 0;

      for (int i = start; i <= end; ++i)
      {
         char c = (char)text[i];
         short w;
         if (c != ' ' && c != '^')
         {
            w = (short)this.font.charWidth(c);
         }
         else
         {
            if (c == '&')
            {
               ++i;
               w = 0;
            }
            else
            {
               w = this.spaceWidth;
            }
         }

         length += w;
      }

      return length;
   }

   public final int charWidth(short charCode)
   {
      if (charCode == 32)
      {
         return this.spaceWidth;
      }
      else
      {
         return charCode == 94 ? 0 : this.font.charWidth((char)charCode);
      }
   }

   public final short[] toShortArray(String line)
   {
      String printable = StringUtil.normalize(line).replace('\n', '^');
      short[] result = new short[printable.length()];
      int i = 0;
      int len = result.length;

      for (;i < len; ++i)
      {
         result[i] = (short) printable.charAt(i);
      }

      return result;
   }

   public final String toText(short[] codes)
   {
      StringBuffer buffer = new StringBuffer(codes.length);

      for (int i = 0; i < codes.length; ++i)
      {
         char c = (char) codes[i];
         if (c == 94)
         {
            buffer.append('\n');
         }
         else
         {
            buffer.append(c);
         }
      }

      return buffer.toString();
   }

   /**
    * Collects plain characters into a buffer and draws each run with one drawString call. At '&'
    * the pending run is drawn at startX, and the icon frame (the next code minus the code of '0',
    * so '&5' gives frame 5) is painted at cursorX. The next run then starts after the icon. Icons
    * taller than the line are bottom-aligned to it; shorter ones are centred.
    */
   public final void drawText(Graphics g, int startX, int startY, short[] text, Sprite iconSprite, Rect iconBounds, int begin, int to)
   {
      int cursorX = startX;
      g.setFont(this.font);
      // White text; in MIDP an anchor of 0 in drawString counts as top-left.
      g.setColor(16777215);
      StringBuffer buffer = new StringBuffer();

      for (int i = begin; i <= to; ++i)
      {
         char c = (char) text[i];
         int advance;

         if (c != '^' && c != '&')
         {
            buffer.append(c);
            advance = this.font.charWidth(c);
         }
         else
         {
            advance = 0;
            if (c == '&')
            {
               g.drawString(buffer.toString(), startX, startY, 0);
               startX = cursorX;
               buffer.delete(0, buffer.length());
               ++i;
               iconSprite.frame = text[i] - 48;
               iconSprite.position.x = cursorX;
               if (iconBounds.height > this.lineHeight)
               {
                  iconSprite.position.y = startY + this.lineHeight - iconBounds.height;
               }
               else
               {
                  iconSprite.position.y = startY + (this.lineHeight - iconBounds.height >> 1);
               }

               iconSprite.paint(g);
               advance = iconBounds.width;
               startX += advance;
            }
         }

         cursorX += advance;
      }

      g.drawString(buffer.toString(), startX, startY, 0);
   }

   public final void reset()
   {
      this.font = null;
   }
}
