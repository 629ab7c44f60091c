/*
 * A screen for one visitor that shows the map underneath and an item list on top. The list is
 * built once in the constructor from the visitor's mood and eight stats. A mood line comes first,
 * then one group with stats 0 to 4 and one with stats 7, 6 and 5, each a labelled text sprite with
 * an emotion icon. Updating and painting happen only in state 0, and an event with id 0 from the
 * list sets autoAdvance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class VisitorsScreen extends AnimatedWidget implements Listener {
  private GameMap map = null;
  private ItemListView menu = null;

  /**
   * In state 0 both the list and the map advance every frame, so the screen is marked dirty on
   * each one.
   */
  protected final void updateFrame(long elapsed) {
    if (current == 0) {
      menu.update(elapsed);
      map.update(elapsed);

      markDirty();
    }
  }

  public VisitorsScreen(UniversalVisitor visitor, GameMap map) {
    this.map = map;

    menu = new ItemListView(this, new WrappedText(Strings.visitorsTitle));

    menu.setSoftButton(Strings.visitorsBackLabel, 42, 0);

    WrappedText moodItem = new WrappedText(Strings.moodLabel);

    // Each entry is its label followed by ": " and the value, e.g. a value of 3 appends ": 3".
    moodItem.appendText(": " + visitor.getMood());

    // Icon frames used: 2 for mood, 8 down to 4 for stats 0 to 4, then 0, 1 and 3 for stats 7, 6
    // and 5.
    menu.addItem(new TextSprite("universal_visitors_emotions.bin", 2, moodItem,
                                1));
    menu.addItem(new Separator());
    menu.addItem(new Slider(new WrappedText(Strings.energySliderLabel),
                            1));

    WrappedText stat0Item = new WrappedText(Strings.stat0Label);

    stat0Item.appendText(": " + visitor.getStat(0));
    menu.addItem(new TextSprite("universal_visitors_emotions.bin", 8,
                                stat0Item, 1));

    WrappedText stat1Item = new WrappedText(Strings.stat1Label);

    stat1Item.appendText(": " + visitor.getStat(1));
    menu.addItem(new TextSprite("universal_visitors_emotions.bin", 7,
                                stat1Item, 1));

    WrappedText stat2Item = new WrappedText(Strings.stat2Label);

    stat2Item.appendText(": " + visitor.getStat(2));
    menu.addItem(new TextSprite("universal_visitors_emotions.bin", 6,
                                stat2Item, 1));

    WrappedText stat3Item = new WrappedText(Strings.stat3Label);

    stat3Item.appendText(": " + visitor.getStat(3));
    menu.addItem(new TextSprite("universal_visitors_emotions.bin", 5,
                                stat3Item, 1));

    WrappedText stat4Item = new WrappedText(Strings.stat4Label);

    stat4Item.appendText(": " + visitor.getStat(4));
    menu.addItem(new TextSprite("universal_visitors_emotions.bin", 4,
                                stat4Item, 1));
    menu.addItem(new Separator());
    menu.addItem(new Slider(new WrappedText(Strings.moodSliderLabel),
                            1));

    WrappedText stat7Item = new WrappedText(Strings.stat7Label);

    stat7Item.appendText(": " + visitor.getStat(7));
    menu.addItem(new TextSprite("universal_visitors_emotions.bin", 0,
                                stat7Item, 1));

    WrappedText stat6Item = new WrappedText(Strings.stat6Label);

    stat6Item.appendText(": " + visitor.getStat(6));
    menu.addItem(new TextSprite("universal_visitors_emotions.bin", 1,
                                stat6Item, 1));

    WrappedText stat5Item = new WrappedText(Strings.stat5Label);

    stat5Item.appendText(": " + visitor.getStat(5));
    menu.addItem(new TextSprite("universal_visitors_emotions.bin", 3,
                                stat5Item, 1));

    // Layout is computed once, after all items are added; the values shown are those read at
    // construction and are not refreshed later.
    menu.recalcLayout();
  }

  public final void onEvent(Object sender, int id) {
    if (id == 0) {
      // Event id 0 only sets autoAdvance; any other id is ignored.
      autoAdvance = true;
    }
  }

  public final void onChange() {
    // Re-entering returns to state 0, the only state that updates or paints.
    jumpTo(0);
  }

  protected final void render(Graphics g) {
    if (current == 0) {
      // The map is painted first, then its overlay, then the list, so the list sits over the
      // board.
      map.render(g);
      map.renderOverlay(g);
      menu.paint(g);
    }
  }
}
