/*
 * Holds a text as an array of character codes, wraps it into lines no wider than a given width and
 * draws those lines through a StringUtil font, with an optional icon sprite for '&' markers. Every
 * constructor and text change goes through layout, which fills lines with triples of start index,
 * inclusive end index and pixel width. getHeight, getMaxLineWidth and drawLines read those
 * triples. New text from setText or a constructor is wrapped to the screen width, while appended
 * text keeps the width of the last layout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WrappedText
{
   /**
    * One row per line: {first code index, last code index inclusive, width in pixels}.
    */
   public short[][] lines = null;
   private StringUtil font = null;
   private Sprite icon = null;
   /**
    * Bounds of icon frame 0; its width is used for every icon marker.
    */
   private Rect iconRect = null;
   private short[] chars = null;
   private int width = 0;
   private int height = 0;

   public WrappedText()
   {
      this.init(Cache.primaryFont, new short[0], null);
   }

   /**
    * Index -1 gives empty text; other values index Cache.textTable.
    */
   public WrappedText(int index)
   {
      if (index == -1 )
      {
         this.init(Cache.primaryFont, new short[0], null);
      }
      else
      {
         this.init(Cache.primaryFont, Cache.primaryFont.normalize(Cache.textTable[index]), null);
      }
   }

   public WrappedText(String text)
   {
      if (text == null)
         text = new String();

      this.init(Cache.primaryFont, Cache.primaryFont.toShortArray(text), null);
   }

   public WrappedText(int index, String iconPath)
   {
      if (index == -1)
      {
         this.init(Cache.primaryFont, new short[0], iconPath);
      }
      else
      {
         this.init(Cache.primaryFont, Cache.primaryFont.normalize(Cache.textTable[index]), iconPath);
      }
   }

   public WrappedText(String text, String iconPath)
   {
      if (text == null)
         text = new String();

      this.init(Cache.primaryFont, Cache.primaryFont.toShortArray(text), iconPath);
   }

   public WrappedText(StringUtil font, String text, String iconPath)
   {
      if (text == null)
         text = new String();

      this.init(font, font.toShortArray(text), iconPath);
   }

   private void init(StringUtil font, short[] glyphs, String iconPath)
   {
      this.font = font;
      this.chars = glyphs;
      if (iconPath != null)
      {
         this.icon = new Sprite(iconPath);
         this.iconRect = this.icon.getFrameBounds(0);
      }

      this.layout(Settings.screenRect.width);
   }

   public final void setText(String text)
   {
      if (text == null)
         text = new String();

      this.chars = this.font.toShortArray(text);
      this.layout(Settings.screenRect.width);
   }

   public final void copyFrom(WrappedText source)
   {
      this.appendChars(source.chars);
   }

   public final void appendText(String text)
   {
      this.appendChars(this.font.toShortArray(text));
   }

   /**
    * Appending runs layout again at the current width, so a width set by an earlier layout call is
    * kept.
    */
   public final void appendChars(short[] addition)
   {
      short[] expanded = new short[this.chars.length + addition.length];
      System.arraycopy(this.chars, 0, expanded, 0, this.chars.length);
      System.arraycopy(addition, 0, expanded, this.chars.length, addition.length);
      this.chars = expanded;
      this.layout(this.width);
   }

   /**
    * Scans the codes once, tracking the start of the current line (curStart) and the end of its
    * last complete word (curEnd). A line is emitted whenever mustWrap is set: at '^', when the
    * running width passes maxWidth, or at the last code. A width smaller than one space throws a
    * RuntimeException.
    */
   public final void layout(int maxWidth)
   {
      int lineIdx = 0;
      int width = 0;
      int forceNewline = 0;
      int mustWrap = 0;
      short curStart = -1;
      short curEnd = -1;
      if (maxWidth < this.font.spaceWidth)
         throw new RuntimeException("To small width for resize text (" + maxWidth + ").");
      this.width = maxWidth;
      this.lines = new short[][]{{0, 0, 0}};
      int i = 0;

      for (;i < this.chars.length; ++i)
      {
         short c = this.chars[i];
         if (curStart == -1)
         {
            // After a wrap caused by width, spaces at the start of the next line are skipped.
            if (forceNewline != 0 && this.font.isSpace(c))
            {
               continue;
            }
            forceNewline = 0;
            curStart = (short) i;
            width = 0;
         }

         if (this.font.isNewline(c))
         {
            // At '^' the line ends at the previous code unless that was a space or another '^'; an
            // empty line keeps curEnd = curStart.
            if (i > 0 && !this.font.isNewline(this.chars[i - 1]) && !this.font.isSpace(this.chars[i - 1]))
            {
               curEnd = (short) (i - 1);
            }

            if (curEnd == -1)
            {
               curEnd = curStart;
            }

            mustWrap = 1;
         }
         else
         {
            int advance = 0;
            boolean isIcon = this.font.isIconMarker(c);
            boolean isBlank = this.font.isSpace(c);
            // An icon marker consumes the following code, and without an icon sprite it takes two
            // space widths.
            if (isIcon)
            {
               ++i;
               if (this.icon == null)
               {
                  advance = this.font.spaceWidth << 1;
               }
               else
               {
                  advance = this.iconRect.width;
               }
            }
            else
            {
               advance = this.font.charWidth(this.chars[i]);
            }

            width += advance;
            if (width > maxWidth)
            {
               mustWrap = 1;
               forceNewline = 1;
               // The overflowing code is inside a word and an earlier word already fits, so the
               // next word is measured to choose where to break.
               if (curEnd != -1 && !isBlank)
               {
                  {
                     int wordWidth = 0;
                     boolean started = false;

                     // measure the next word to decide whether to break before it
                     for (int j = curEnd == -1 ? 0 : curEnd + 1; j < this.chars.length && wordWidth < maxWidth; ++j)
                     {
                        if (started)
                        {
                           if (this.font.isIconMarker(this.chars[j]))
                           {
                              ++j;
                              if (this.icon == null)
                              {
                                 wordWidth += this.font.spaceWidth << 1;
                              }
                              else
                              {
                                 wordWidth += this.iconRect.width;
                              }
                           }
                           else if (!this.font.isNewline(this.chars[j]) && !this.font.isSpace(this.chars[j]))
                           {
                              wordWidth += this.font.charWidth(this.chars[j]);
                           }
                           else
                           {
                              break;
                           }
                        }
                        else if (!this.font.isSpace(this.chars[j]))
                        {
                           started = true;
                        }
                     }

                     // A word wider than maxWidth on its own is broken just before the overflowing
                     // code (two steps back for an icon and its frame code). Otherwise i returns
                     // to curEnd and the next line starts after the last complete word. Example
                     // with 10-pixel codes and maxWidth 50: "abc defg" overflows at 'e' (60),
                     // "defg" fits, so line one is "abc".
                     if (wordWidth > maxWidth)
                     {
                        --i;
                        if (isIcon)
                        {
                           --i;
                        }

                        curEnd = (short) i;
                     }
                     else
                     {
                        i = curEnd;
                     }
                  }
               }
               else
               {
                  // If no word has ended yet, or the overflowing code is a space, the line breaks
                  // right before that code; a space there is then skipped as a leading space.
                  --i;
                  curEnd = (short) i;
               }
            }
            else if (!isBlank && (i == this.chars.length - 1 || i < this.chars.length - 1 && this.font.isSpace(this.chars[i + 1])))
            {
               curEnd = (short) i;
            }

            if (i == this.chars.length - 1 && curStart != -1)
            {
               mustWrap = 1;
            }
         }

         if (mustWrap != 0)
         {
            if (lineIdx >= this.lines.length)
            {
               this.growLines(this.lines.length + 10);
            }

            this.lines[lineIdx][0] = curStart;
            this.lines[lineIdx][1] = curEnd;
            this.lines[lineIdx][2] = this.font.measureRange(this.chars, this.lines[lineIdx][0], this.lines[lineIdx][1]);
            ++lineIdx;
            curStart = -1;
            curEnd = -1;
            mustWrap = 0;
         }
      }

      // Trims the unused rows left by growLines, but only when more than one row was allocated.
      if (this.lines.length > 1 && lineIdx < this.lines.length)
      {
         this.growLines(lineIdx);
      }

      // A single row takes the running width of the scan rather than a measureRange result. Lines
      // are one pixel apart, so three lines of height 12 give 36 + 2 = 38.
      if (this.lines.length == 1)
      {
         this.lines[0][2] = (short) width;
         this.height = this.font.lineHeight;
      }
      else
      {
         this.height = this.lines.length * this.font.lineHeight + (this.lines.length - 1);
      }
   }

   /**
    * Copies as many rows as both sizes allow, so the same method grows and shrinks the array.
    */
   private void growLines(int newSize)
   {
      short[][] resized;
      if ((resized = new short[newSize][3]).length > this.lines.length)
      {
         System.arraycopy(this.lines, 0, resized, 0, this.lines.length);
      }
      else
      {
         System.arraycopy(this.lines, 0, resized, 0, resized.length);
      }

      this.lines = resized;
   }

   public final int getWidth()
   {
      return this.width;
   }

   public final int getLineWidth(int lineIdx)
   {
      return this.lines[lineIdx][2];
   }

   public final int getMaxLineWidth()
   {
      int w = 0;

      for (int j = 0; j < this.lines.length; ++j)
      {
         w = Math.max(w, this.getLineWidth(j));
      }

      return w;
   }

   public final int getHeight()
   {
      return this.height;
   }

   // height of the lines up to lastLine (the first argument is not used)
   public final int getLinesHeight(int firstLine, int lastLine)
   {
      int count = lastLine + 1;
      return count * this.font.lineHeight + (count > 1 ? count - 1 : 0);
   }

   public final String toString()
   {
      return this.font.toText(this.chars);
   }

   public final void draw(Graphics g, int x, int y, int align)
   {
      this.drawLines(g, x, y, 0, this.lines.length - 1, align);
   }

   /**
    * Each line is offset within the layout width, not its own width: align 0 centres, 2
    * right-aligns, and anything else is left-aligned. The kth line drawn is placed k line heights
    * down, plus k - 1 pixels for k > 0, so the third is at 2 * lineHeight + 1.
    */
   public final void drawLines(Graphics g, int x, int y, int from, int to, int align)
   {
      if (this.chars.length == 0)
         return;

      for (int i = from; i <= to; ++i)
      {
         int lineY = i - from;
         int offX = 0;
         if (align == 0)
         {
            offX = this.width - this.lines[i][2] >> 1;
         }
         else if (align == 2)
         {
            offX = this.width - this.lines[i][2];
         }

         this.font.drawText(g, x + offX, y + lineY * this.font.lineHeight + (lineY > 0 ? lineY - 1 : 0), this.chars, this.icon, this.iconRect, this.lines[i][0], this.lines[i][1]);
      }
   }
}
