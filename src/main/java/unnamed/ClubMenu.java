/*
 * Shows the club selection screen. Each club gets a framed card with its icon, title, cash and ten
 * goal markers, and clubs not yet started get a lock badge. In pointer mode each card also has a
 * rename button; in key mode an action bar is shown instead. layoutItems unlocks clubs whose score
 * thresholds are met, rebuilds the card texts and computes the card and rename rectangles that
 * updateFrame hit-tests and render draws. Taps, keys and listener events all end in openSelected
 * or onEvent. Choosing a started club plays a short highlight and then sets ready and autoAdvance,
 * while a locked club opens a modal popup that blocks other input until it is closed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import phone.Midlet;

public final class ClubMenu extends AnimatedWidget implements Listener
{
   /**
    * Shared by every instance: the width of gui sprite frame 51, read once on the first
    * construction (-1 means not yet read). It is the tile size of the card frame and the padding
    * beside the icon.
    */
   private static int cellSize = -1;
   /**
    * One entry per card. layoutItems reads clubs 0 and 1 always and club 2 unless
    * Settings.disableMulenRouge is set, so the array needs at least that many entries.
    */
   private GameScreen[] clubs = null;
   private Sprite clubIcons = null;
   private Rect iconRect = null;
   /**
    * Screen rectangle of each card, filled by layoutItems; the same Rect instances are reused for
    * every layout.
    */
   private Rect[] itemRects = null;
   private WrappedText[] itemTexts = null;
   /**
    * Built only in pointer mode: the tap area of each card's rename button, sized from gui frame
    * 57 and moved to the card's top-right corner by layoutItems.
    */
   private Rect[] renameRects = null;
   private int selected = 0;
   /**
    * True from a confirmed choice until more than 150 ms of updates have passed; during that time
    * the selected card is highlighted even in pointer mode.
    */
   private boolean animating = false;
   private long elapsed = 0L;
   private HelpPanel popup = null;
   private ActionBar actionBar = null;
   private HoldButton backButton = null;
   private boolean ready = false;
   private TextInputScreen renameDialog = null;

   public ClubMenu(GameScreen[] clubs)
   {
      this.clubs = clubs;
      if (Settings.pointerInput)
      {
         // The hold button reports event 2 to this listener, and onEvent turns that into
         // autoAdvance.
         this.backButton = new HoldButton(Cache.guiSprite, 42, this, 2);
         this.backButton.setPosition(3, Settings.screenRect.height - this.backButton.bounds.height - 3);
         this.renameRects = new Rect[clubs.length];
         Rect frame = Cache.guiSprite.getFrameBounds(57);

         for (int x = 0; x < this.renameRects.length; ++x)
         {
            this.renameRects[x] = new Rect(frame);
         }
      }
      else
      {
         // The codes given to the three bar slots map to onEvent: right 2 sets autoAdvance, centre
         // 0 opens the selected club, left 3 renames it.
         this.actionBar = new ActionBar(this);
         this.actionBar.setRightContent(new WrappedText(Strings.labelRight), 2);
         this.actionBar.setCenterContent(new WrappedText(Strings.labelCenter), 0);
         this.actionBar.setLeftContent(new WrappedText(Strings.labelLeft), 3);
      }

      if (cellSize == -1)
      {
         cellSize = Cache.guiSprite.getFrameBounds(51).width;
      }

      this.clubIcons = new Sprite("icons_clubs.bin");
      // The bounds of frame 0 stand for the size of every club icon; render picks the icon frame
      // by card index.
      this.iconRect = this.clubIcons.getFrameBounds(0);
      this.itemRects = new Rect[clubs.length];

      for (int i = 0; i < this.itemRects.length; ++i)
      {
         this.itemRects[i] = new Rect();
      }

      // The texts stay null until layoutItems runs, so onChange has to run before the first
      // render.
      this.itemTexts = new WrappedText[clubs.length];
   }

   public final boolean isReady()
   {
      return this.ready;
   }

   public final int getSelected()
   {
      return this.selected;
   }

   /**
    * Does one tick of input and timing, and only while the inherited current state is 0. An open
    * popup takes all input. Otherwise a confirmed rename is applied first, then the confirm timer
    * advances, then taps or keys are handled.
    */
   public final void updateFrame(long dt)
   {
      if (super.current != 0)
      {
         return;
      }

      if (this.popup != null)
      {
         this.popup.update(dt);
         // popup is checked again because the close event (1) sets it to null through onEvent.
         if (this.popup != null && this.popup.isDirty())
         {
            this.markDirty();
         }

         return;
      }

      // The rename dialog is polled each tick. A confirmed name is saved at once and the cards are
      // laid out again, since the card width depends on the widest text line.
      if (this.renameDialog != null && this.renameDialog.isConfirmed())
      {
         this.clubs[this.selected].setTitle(this.renameDialog.takeText());
         Midlet.saveGame();
         this.layoutItems();
         this.markDirty();
      }

      if (this.animating)
      {
         this.elapsed += dt;
         // After more than 150 ms (for example, ten 16 ms ticks reach 160) the highlight ends, and
         // ready and autoAdvance mark the choice returned by getSelected as final.
         if (this.elapsed > 150L)
         {
            this.elapsed = 0L;
            this.animating = false;
            this.ready = true;
            this.autoAdvance = true;
         }
      }

      if (Settings.pointerInput)
      {
         this.backButton.update(dt);
         if (this.backButton.isDirty())
         {
            this.markDirty();
         }

         int hit;
         if (InputState.tap.active)
         {
            // Rename buttons lie inside their cards, so they are tested first. A hit there selects
            // that card and opens the rename dialog without opening the club.
            for (hit = 0; hit < this.renameRects.length; ++hit)
            {
               if (ItemEffect.contains(InputState.tap.origin, this.renameRects[hit]))
               {
                  this.selected = hit;
                  this.onEvent(this, 3);
                  InputState.resetTrackers();
                  return;
               }
            }

            hit = -1;

            // There is no break, so if card rectangles overlapped, the last matching card would
            // win.
            for (int j = 0; j < this.itemRects.length; ++j)
            {
               if (ItemEffect.contains(InputState.tap.origin, this.itemRects[j]))
               {
                  hit = j;
               }
            }

            if (hit != -1)
            {
               this.selected = hit;
               this.openSelected();
            }
         }

         // In pointer mode the trackers are cleared every tick, so a tap is acted on at most once
         // and is dropped if it hit nothing.
         InputState.resetTrackers();
         return;
      }

      // In key mode the action bar handles its soft keys first. Up and down then move the
      // selection one step, clamped to the first and last card, and the key state is reset after
      // each press.
      this.actionBar.handleKey();
      if (InputState.downHeld)
      {
         if (this.selected < this.itemRects.length - 1)
         {
            ++this.selected;
            this.markDirty();
         }

         InputState.resetKeys();
      }

      if (InputState.upHeld)
      {
         if (this.selected > 0)
         {
            --this.selected;
            this.markDirty();
         }

         InputState.resetKeys();
      }
   }

   /**
    * A started club only starts the confirm animation; the choice becomes final when the timer in
    * updateFrame expires. Locked clubs 1 and 2 get a popup listing the cash needed on earlier
    * clubs, using the same thresholds as layoutItems. A locked club 0 does nothing.
    */
   private void openSelected()
   {
      if (this.clubs[this.selected].isStarted())
      {
         this.animating = true;
         this.elapsed = 0L;
         this.markDirty();
      }
      else
      {
         WrappedText msg;
         if (this.selected == 1)
         {
            this.popup = new HelpPanel(this, 0);
            msg = new WrappedText(Strings.clubLockedText, "currency.bin");
            // '&1' marks an icon: the code after '&' picks the frame of currency.bin, so frame 1
            // is drawn after the amount.
            msg.appendText("^" + new WrappedText(Strings.firstClubLabel) + " " + 1000 + "&1");
            this.popup.setContent(msg);
            this.popup.setLeftAction(new WrappedText(Strings.closeLabel), 1);
            this.markDirty();
         }
         else if (this.selected == 2)
         {
            this.popup = new HelpPanel(this, 0);
            msg = new WrappedText(Strings.clubLockedText, "currency.bin");
            msg.appendText("^" + new WrappedText(Strings.firstClubLabel) + " " + 2000 + "&1");
            msg.appendText("^" + new WrappedText(Strings.secondClubLabel) + " " + 3000 + "&1");
            this.popup.setContent(msg);
            this.popup.setLeftAction(new WrappedText(Strings.closeLabel), 1);
            this.markDirty();
         }
      }
   }

   /**
    * Rebuilds the texts and rectangles, then calls jumpTo(0).
    */
   public final void onChange()
   {
      this.layoutItems();
      this.jumpTo(0);
   }

   /**
    * Unlocks club 1 once club 0 has 1000 cash, and club 2 once club 0 has 2000 and club 1 has
    * 3000; start is called again on every layout while a threshold holds. It then clears ready and
    * rebuilds each card text as the title, a cash line and a row of ten goal markers.
    */
   private void layoutItems()
   {
      int spacing;
      if (this.clubs[0].getScore() >= 1000)
      {
         this.clubs[1].start();
      }

      if (!Settings.disableMulenRouge && this.clubs[0].getScore() >= 2000 && this.clubs[1].getScore() >= 3000)
      {
         this.clubs[2].start();
      }

      this.ready = false;
      this.itemTexts[0] = new WrappedText(this.clubs[0].getTitle(), "currency.bin");
      this.itemTexts[0].appendText("^" + new WrappedText(Strings.cashLabel) + ": " + this.clubs[0].getScore() + "&1");
      this.itemTexts[0].appendText("^");

      int i;
      for (i = 0; i < 10; ++i)
      {
         // Ten markers, '&5' for each completed goal and '&6' for the rest, so 3 goals done gives
         // three '&5' followed by seven '&6'.
         if (i < this.clubs[0].getGoalsDone())
         {
            this.itemTexts[0].appendText("&5");
         }
         else
         {
            this.itemTexts[0].appendText("&6");
         }
      }

      this.itemTexts[1] = new WrappedText(this.clubs[1].getTitle(), "currency.bin");
      this.itemTexts[1].appendText("^" + new WrappedText(Strings.cashLabel) + ": ");
      // Clubs 1 and 2 show a plain 0 with no currency icon when their cash is zero or negative.
      if (this.clubs[1].getScore() > 0)
      {
         this.itemTexts[1].appendText(this.clubs[1].getScore() + "&1");
      }
      else
      {
         this.itemTexts[1].appendText("0");
      }

      this.itemTexts[1].appendText("^");

      for (i = 0; i < 10; ++i)
      {
         if (i < this.clubs[1].getGoalsDone())
         {
            this.itemTexts[1].appendText("&5");
         }
         else
         {
            this.itemTexts[1].appendText("&6");
         }
      }

      if (!Settings.disableMulenRouge)
      {
         this.itemTexts[2] = new WrappedText(this.clubs[2].getTitle(), "currency.bin");
         this.itemTexts[2].appendText("^" + new WrappedText(Strings.cashLabel) + ": ");
         if (this.clubs[2].getScore() > 0)
         {
            this.itemTexts[2].appendText(this.clubs[2].getScore() + "&1");
         }
         else
         {
            this.itemTexts[2].appendText("0");
         }

         this.itemTexts[2].appendText("^");

         for (i = 0; i < 10; ++i)
         {
            if (i < this.clubs[2].getGoalsDone())
            {
               this.itemTexts[2].appendText("&5");
            }
            else
            {
               this.itemTexts[2].appendText("&6");
            }
         }
      }

      // All cards share one width so they line up: the widest text line plus the icon width plus
      // one cell of padding.
      int maxTextWidth = Math.max(this.itemTexts[0].getMaxLineWidth(), this.itemTexts[1].getMaxLineWidth());
      if (!Settings.disableMulenRouge)
      {
         maxTextWidth = Math.max(maxTextWidth, this.itemTexts[2].getMaxLineWidth());
      }

      this.itemRects[0].height = this.iconRect.height + 24;
      this.itemRects[0].width = this.iconRect.width + cellSize + maxTextWidth;
      // Subtraction binds before the shift, so this centres the card; for example, a screen 240
      // wide and a card 200 wide give x = 20.
      this.itemRects[0].x = Settings.screenRect.width - this.itemRects[0].width >> 1;
      if (Settings.pointerInput)
      {
         // The leftover height is split into clubs.length + 1 equal gaps. Example: screen height
         // 320, cards 80 high, three clubs and a bottom control 20 high give (320 - 240 - 20) / 4
         // = 15.
         spacing = (Settings.screenRect.height - this.itemRects[0].height * this.clubs.length - this.backButton.bounds.height) / (this.clubs.length + 1);
      }
      else
      {
         spacing = (Settings.screenRect.height - this.itemRects[0].height * this.clubs.length - ActionBar.getBarHeight()) / (this.clubs.length + 1);
      }

      this.itemRects[0].y = spacing;
      this.itemRects[1].height = this.itemRects[0].height;
      this.itemRects[1].width = this.itemRects[0].width;
      this.itemRects[1].x = this.itemRects[0].x;
      // In the same example, card 0 starts at 15, card 1 at 80 + 30 = 110 and card 2 at 160 + 45 =
      // 205.
      this.itemRects[1].y = this.itemRects[0].height + (spacing << 1);
      if (!Settings.disableMulenRouge)
      {
         this.itemRects[2].height = this.itemRects[0].height;
         this.itemRects[2].width = this.itemRects[0].width;
         this.itemRects[2].x = this.itemRects[0].x;
         this.itemRects[2].y = this.itemRects[0].height + this.itemRects[1].height + spacing * 3;
      }

      if (!Settings.pointerInput)
      {
         return;
      }

      // Each rename button sits flush with its card's top-right corner.
      this.renameRects[0].x = this.itemRects[0].x + this.itemRects[0].width - this.renameRects[0].width;
      this.renameRects[0].y = this.itemRects[0].y;
      this.renameRects[1].x = this.itemRects[1].x + this.itemRects[1].width - this.renameRects[1].width;
      this.renameRects[1].y = this.itemRects[1].y;
      if (!Settings.disableMulenRouge)
      {
         this.renameRects[2].x = this.itemRects[2].x + this.itemRects[2].width - this.renameRects[2].width;
         this.renameRects[2].y = this.itemRects[2].y;
      }
   }

   /**
    * Listener callback for the action bar, the back button, the popup and the rename taps. Code 2
    * sets autoAdvance, 1 closes the popup, 0 opens the selected club and 3 renames it; other codes
    * are ignored.
    */
   public final void onEvent(Object source, int eventType)
   {
      if (eventType == 2)
      {
         this.autoAdvance = true;
      }
      else if (eventType == 1)
      {
         this.popup = null;
         this.markDirty();
      }
      else if (eventType == 0)
      {
         this.openSelected();
      }
      else
      {
         if (eventType == 3)
         {
            // The dialog is created once and reused, and its text is reset to the selected club's
            // current title each time it is shown.
            if (this.renameDialog == null)
            {
               this.renameDialog = new TextInputScreen(
                        (new WrappedText(Strings.clubNameTitle)).toString(),
                        this.clubs[this.selected].getTitle(),
                        12,
                        (byte) 0);
            }

            this.renameDialog.setText(this.clubs[this.selected].getTitle());
            this.renameDialog.show();
         }
      }
   }

   /**
    * Draws only in state 0. It paints the top bar, then each card as a tiled frame with a filled
    * centre, icon, highlight, lock badge, text and rename button. The bottom control comes next,
    * and any popup is painted last.
    */
   protected final void render(Graphics g)
   {
      if (super.current == 0)
      {
         FrameDrawer.paintTopBar(g);
         Sprite img = Cache.guiSprite;

         for (int i = 0; i < this.itemRects.length; ++i)
         {
            int x = this.itemRects[i].x;
            int y = this.itemRects[i].y;
            int w = this.itemRects[i].width;
            int h = this.itemRects[i].height;
            Sprite frameSprite = Cache.guiSprite;
            int cell = cellSize;
            // cols and rows count edge tiles; for example, w = 100 and cell = 16 give cols = 68 /
            // 16 + 1 = 5.
            int cols = (w - (cell << 1)) / cell + 1;
            int rows = (h - (cell << 1)) / cell + 1;

            // corners
            frameSprite.frame = 52;
            frameSprite.transform = 0;
            frameSprite.position.x = x;
            frameSprite.position.y = y;
            frameSprite.paint(g);
            // The right-hand pieces use transform 2 and are anchored at x + w - 1.
            frameSprite.transform = 2;
            frameSprite.position.x = x + w - 1;
            frameSprite.paint(g);
            frameSprite.frame = 51;
            frameSprite.transform = 0;
            frameSprite.position.x = x;
            frameSprite.position.y = y + h - cell;
            frameSprite.paint(g);
            frameSprite.transform = 2;
            frameSprite.position.x = x + w - 1;
            frameSprite.paint(g);

            // top and bottom edges
            frameSprite.transform = 0;
            frameSprite.position.x = x + cell;
            // The loop lays cols - 1 tiles from x + cell, then one more tile at x + w - 2 * cell
            // covers what is left. In the example, tiles go at 16, 32, 48 and 64, then one at 68
            // overlapping the last.
            for (int k = 0; k < cols - 1; ++k)
            {
               frameSprite.frame = 54;
               frameSprite.position.y = y;
               frameSprite.paint(g);
               frameSprite.frame = 53;
               frameSprite.position.y = y + h - cell;
               frameSprite.paint(g);
               frameSprite.position.x += cell;
            }

            frameSprite.frame = 54;
            frameSprite.position.y = y;
            frameSprite.position.x = x + w - (cell << 1);
            frameSprite.paint(g);
            frameSprite.frame = 53;
            frameSprite.position.y = y + h - cell;
            frameSprite.paint(g);

            // left and right edges
            frameSprite.frame = 55;
            frameSprite.position.y = y + cell;
            for (int k = 0; k < rows - 1; ++k)
            {
               frameSprite.transform = 0;
               frameSprite.position.x = x;
               frameSprite.paint(g);
               frameSprite.transform = 2;
               frameSprite.position.x = x + w - 1;
               frameSprite.paint(g);
               frameSprite.position.y += cell;
            }

            frameSprite.transform = 0;
            frameSprite.position.x = x;
            frameSprite.position.y = y + h - (cell << 1);
            frameSprite.paint(g);
            frameSprite.transform = 2;
            frameSprite.position.x = x + w - 1;
            frameSprite.paint(g);

            g.setColor(1180492);
            // The centre fill sits inside the one-cell border.
            g.fillRect(x + cell, y + cell, w - (cell << 1), h - (cell << 1));
            this.clubIcons.frame = i;
            this.clubIcons.position.x = this.itemRects[i].x + (this.iconRect.width >> 1) + (cellSize >> 1);
            this.clubIcons.position.y = this.itemRects[i].y + (this.itemRects[i].height >> 1);
            this.clubIcons.paint(g);
            // Key mode always highlights the selected card; pointer mode does so only during the
            // confirm animation.
            if (this.selected == i && (!Settings.pointerInput || this.animating))
            {
               BorderDrawer.drawFrame(g, 0, this.itemRects[i].x, this.itemRects[i].y, this.itemRects[i].width, this.itemRects[i].height);
            }

            // The lock badge is placed 2/5 of the icon width right of and 1/3 of its height below
            // the icon position.
            if (!this.clubs[i].isStarted())
            {
               img.frame = 47;
               img.transform = 0;
               img.position.x = this.clubIcons.position.x + (this.iconRect.width << 1) / 5;
               img.position.y = this.clubIcons.position.y + this.iconRect.height / 3;
               img.paint(g);
            }

            // The text starts half an icon and half a cell right of the icon position and is
            // vertically centred in the card. Alignment 1 is treated as left by
            // WrappedText.drawLines.
            this.itemTexts[i].draw(
                     g,
                     this.clubIcons.position.x + (this.iconRect.width >> 1) + (cellSize >> 1),
                     this.itemRects[i].y + (this.itemRects[i].height - this.itemTexts[i].getHeight() >> 1),
                     1);
            if (Settings.pointerInput)
            {
               img.frame = 57;
               img.transform = 0;
               img.position.x = this.renameRects[i].x;
               img.position.y = this.renameRects[i].y;
               img.paint(g);
            }
         }

         if (Settings.pointerInput)
         {
            this.backButton.paint(g);
         }
         else
         {
            this.actionBar.paint(g);
         }

         // The popup goes over a shade so it covers the cards.
         if (this.popup != null)
         {
            FrameDrawer.paintShade(g);
            this.popup.paint(g);
         }
      }
   }
}
