/*
 * Holds the live state of one level's isometric park map and drives it each frame. The state
 * covers the actor array, coins and dirt in fixed-point units, three cooldowns, a timed coin
 * boost, a wave table and a timer panel. Two static helpers are shared by every instance: Colors,
 * which handles routes and cell marks, and TileMap, which maps tiles to actor ids. The constructor
 * creates them once and then calls reset to lay out the starting actors. loadMap must run before
 * the view, update or draw methods, because it loads the map, caches the scroll and viewport, puts
 * every actor onto the tile index and builds the overlay texts. update advances the panels, waves,
 * spawning, actors, dirt and status text in a fixed order. save and load write and read the same
 * field sequence.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class GameMap
{
  private IsoMap map = null;
  /**
   * Shared by all GameMap instances and built once, at 60x60, by the first constructor. The static
   * wrappers further down throw if they are called before any GameMap exists.
   */
  private static Colors colors = null;
  private static TileMap tiles = null;
  private Rect viewRect = null;
  public SessionScreen sessionScreen = null;
  private TimerPanel timerPanel = null;
  private WaveTable waveTable = null;
  public StatsTracker stats = null;
  public int level = 0;
  /**
   * Slot index equals actor.id, and null marks a free slot. addActor reuses the lowest free slot
   * and grows the array by 128 when none is left.
   */
  private Actor[] actors = null;
  private Rect viewport = null;
  private Vector2 scroll = null;
  private Vector2 cursor = null;
  /**
   * Starts above nextSpawnTime (0), so the first update with a positive elapsed spawns a visitor
   * at once.
   */
  private long spawnTimer = 15000;
  /**
   * Tile coordinates, shared and mutable, and passed to Colors when it is first built.
   */
  public static Vector2 spawnPoint = new Vector2(5, 59);
  public static Vector2 basePoint = new Vector2(5, 16);
  public static Vector2 entryPoint = new Vector2(5, 0);
  public static Vector2 exitPoint = new Vector2(13, 16);
  public int entranceFee = 0;
  /**
   * Stored in fixed-point; getCoins converts it back with Strings.fromFixed, and save writes the
   * raw fixed-point value.
   */
  private int coins = Strings.toFixed(0);
  private int dirt = 0;
  private long dirtTimer = 0;
  private int queueCount = 0;
  private WrappedText statusText = null;
  private WrappedText currencyText = null;
  private long statusTimer = 0;
  private Rect scrollArea = null;
  private long nextSpawnTime = 0;
  private Sprite iconSprite = null;
  private WrappedText timerText = null;
  private long effectTimer = 0;
  private int effectAmount = 0;
  private int iconSize = 0;
  /**
   * Each cooldown is set by startEffect and counted down by updateEffects. It counts as ready only
   * once it drops below zero, so after reset it becomes ready on the first positive tick.
   */
  private long[] cooldowns = new long[3];
  private int spawnCount = 0;
  /**
   * One Rect reused by every getPartyIconRect call, so callers must not keep it across calls.
   */
  private Rect hitRect = new Rect();

  public GameMap(int level)
  {
    this.level = level;
    this.map = IsoMap.getInstance();
    this.cursor = this.map.getCursor();
    // Tile bounds for moveView, inclusive on both ends: columns 1 to 33 and rows 5 to 37.
    this.scrollArea = new Rect(1, 5, 32, 32);
    if (colors == null)
    {
      colors = Colors.getInstance(60, 60, spawnPoint, basePoint, entryPoint, exitPoint);
      tiles = TileMap.getInstance(colors, 60, 60);
    }
    this.actors = new Actor[256];
    this.viewRect = new Rect();
    // The timer panel and wave table must exist before reset, which writes into both.
    this.timerPanel = new TimerPanel(this);
    this.waveTable = new WaveTable(this);
    this.stats = new StatsTracker();
    this.iconSprite = new Sprite("second_icon_pack.bin");
    // Frame 11 is the boost icon drawn by renderOverlay; its width becomes iconSize in loadMap.
    this.iconSprite.frame = 11;
    reset();
  }

  public final void reset()
  {
    // Clears every slot first, so the starting actors below take ids from slot 0 upward.
    for (int j = 0; j < this.actors.length; j++)
      if (this.actors[j] != null)
        this.actors[j] = null;
    colors.reset();
    tiles.clear();
    TimerPanel panel = this.timerPanel;
    for (int i = 0; i < panel.slots.length; i++)
      panel.slots[i].ageMillis = 28800000L;
    panel.selected = -1;
    panel.expiredCount = 0;
    this.waveTable.index = 0;
    this.entranceFee = 0;
    this.dirt = 0;
    this.queueCount = 0;
    this.coins = 0;
    for (int i = 0; i < this.cooldowns.length; i++)
      this.cooldowns[i] = 0L;
    this.effectTimer = 0L;
    this.effectAmount = 0;
    this.spawnCount = 0;
    // The wall is left without finishPlacing, whereas the block and dance floor are finished. None
    // of these actors is put on the tile index here; loadMap does that.
    Actor actor = EffectFactory.createActor(EffectFactory.TYPE_WALL, this, (byte)14, (byte)14);
    addActor(actor);
    actor = EffectFactory.createActor(EffectFactory.TYPE_TOGGLE_BLOCK_B, this, (byte)18, (byte)14);
    addActor(actor);
    actor.finishPlacing();
    actor = EffectFactory.createActor(EffectFactory.TYPE_DANCE_FLOOR_3, this, (byte)16, (byte)20);
    addActor(actor);
    actor.finishPlacing();
    // Four starting visitors in basePoint's column, at 2, 8, 15 and 24 rows below it.
    actor = EffectFactory.createActor(EffectFactory.TYPE_VISITOR, this, (byte)basePoint.x, (byte)(basePoint.y + 2));
    addActor(actor);
    actor = EffectFactory.createActor(EffectFactory.TYPE_VISITOR, this, (byte)basePoint.x, (byte)(basePoint.y + 8));
    addActor(actor);
    actor = EffectFactory.createActor(EffectFactory.TYPE_VISITOR, this, (byte)basePoint.x, (byte)(basePoint.y + 15));
    addActor(actor);
    actor = EffectFactory.createActor(EffectFactory.TYPE_VISITOR, this, (byte)basePoint.x, (byte)(basePoint.y + 24));
    addActor(actor);
  }

  public final void loadMap()
  {
    this.map.load("location.map", Strings.tilesetFiles[this.level]);
    this.viewport = this.map.getViewport();
    this.scroll = this.map.getScroll();
    // The tile index is rebuilt from scratch: it is cleared, then every non-null actor
    // re-registers through placeOnBoard.
    tiles.clear();
    for (int i = 0; i < this.actors.length; i++)
      if (this.actors[i] != null)
        this.actors[i].placeOnBoard();
    TimerPanel panel = this.timerPanel;
    panel.timeLabel = new WrappedText(-1);
    panel.iconBounds = panel.icon.getFrameBounds(0);
    this.statusText = new WrappedText(-1, "currency.bin");
    this.statusText.setText(0 + "&1");
    // Leaves a 3-pixel margin at the right edge of the screen.
    this.statusText.layout(Settings.screenRect.width - 3);
    this.currencyText = new WrappedText(-1, "currency.bin");
    PurchaseScreen purchaseScreen = PurchaseScreen.getInstance();
    this.currencyText.setText(purchaseScreen.formatPrice(purchaseScreen.getBalance(GameConfig.unlimited), GameConfig.unlimited));
    // iconSize is the width of the boost icon's frame and sizes every overlay slot in
    // getPartyIconRect and renderOverlay.
    this.iconSize = this.iconSprite.getFrameBounds(this.iconSprite.frame).width;
    this.timerText = new WrappedText("");
  }

  public final void addActor(Actor actor)
  {
    int i;
    // The first pass takes the lowest free slot and stamps its index into actor.id.
    for (i = 0; i < this.actors.length; i++)
      if (this.actors[i] == null)
      {
        this.actors[i] = actor;
        actor.id = i;
        return;
      }
    // The array is full, so it grows by 128. The second scan then lands on the first new slot:
    // with 256 slots in use the actor gets id 256 and the array grows to 384.
    Actor[] grown = new Actor[this.actors.length + 128];
    System.arraycopy(this.actors, 0, grown, 0, this.actors.length);
    this.actors = grown;
    for (i = 0; i < this.actors.length; i++)
      if (this.actors[i] == null)
      {
        this.actors[i] = actor;
        actor.id = i;
        return;
      }
  }

  public final void removeActor(Actor actor)
  {
    // Clears every slot holding this exact reference, but leaves actor.id unchanged; the freed
    // index can be reused by the next addActor.
    for (int i = 0; i < this.actors.length; i++)
      if ((this.actors[i] != null) && (this.actors[i] == actor))
        this.actors[i] = null;
  }

  // Sets flag 0 and shows the medal message once every listed actor type is on the map.
  public final void checkMedals()
  {
    if (ArenaRatingScreen.isFlagSet(0))
      return;
    // &= evaluates every hasActorOfType call even after one fails. Levels other than 0 to 2 only
    // need the shared list below.
    boolean complete = true;
    complete &= hasActorOfType(EffectFactory.TYPE_GATE, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_ITEM, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_KARAOKE_TOGGLE, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_STAGED_LEVEL, 0);
    if (this.level == 0)
    {
      complete &= hasActorOfType(EffectFactory.TYPE_SPACE_SUIT, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_COSMIC_UFO, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_M, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_N, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_O, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_P, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_Q, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_R, 0);
    }
    else if (this.level == 1)
    {
      complete &= hasActorOfType(EffectFactory.TYPE_JUNGLE_FOUNTAIN, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_JUNGLE_POOL, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_M, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_N, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_O, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_P, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_Q, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_R, 0);
    }
    else if (this.level == 2)
    {
      complete &= hasActorOfType(EffectFactory.TYPE_CAKE_MACHINE, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_FIRE_SHOW_ROOM, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_M, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_N, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_O, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_P, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_Q, 0);
      complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_SPRITE_R, 0);
    }
    complete &= hasActorOfType(EffectFactory.TYPE_DANCE_MACHINE, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_DECOR_BLOCK, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_DOCTOR_MACHINE, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_HOOKAH_ITEM, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_LIGHT_MACHINE, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_ROTATING_BLOCK, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_DANCE_FLOOR_2, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_DOUBLE_SPRITE, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_SWITCH_ITEM, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_FIXED_LEVEL, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_BLOCK_3X3, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_TILE_BLOCK, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_BOULDER, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_DANCE_FLOOR, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_BLOCK_B, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_DANCE_FLOOR_3, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_ITEM_2, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_TOGGLE_BLOCK_A, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_TOILET_FIXTURE, 0);
    complete &= hasActorOfType(EffectFactory.TYPE_VIP_EROTIC_SPRITE, 0);
    if (complete)
    {
      ArenaRatingScreen.setFlag(0, true);
      SceneStack.getInstance().push(new WrappedText(Strings.medalFullHouseMessage, "medals.bin"));
    }
  }

  public final TimerPanel getTimerPanel()
  {
    return this.timerPanel;
  }

  public final WaveTable getWaveTable()
  {
    return this.waveTable;
  }

  public final Vector2 getCursor()
  {
    return this.cursor;
  }

  public final boolean isInView(UniversalVisitor visitor)
  {
    // Padding is 48 pixels on each side horizontally and 24 vertically around the screen, in map
    // pixels relative to the current scroll.
    Vector2 scrollPos = this.map.getScroll();
    int x = visitor.getCenterX();
    int y = visitor.getCenterY();
    if ((x >= scrollPos.x - 48) && (x <= scrollPos.x + Settings.screenRect.width + 48) && (y >= scrollPos.y - 24) && (y <= scrollPos.y + Settings.screenRect.height + 24))
      return true;
    return false;
  }

  public final boolean hasActorOfType(int type, int minStage)
  {
    // Actors still being placed never count. With minStage 0 any placed actor of the type matches.
    // Otherwise the actor must be Stageable with a stage of at least minStage, so non-Stageable
    // actors fail.
    for (int i = 0; i < this.actors.length; i++)
      if ((this.actors[i] != null) && (this.actors[i].type == type) && (!this.actors[i].placing))
      {
        if (minStage == 0)
          return true;
        if (((this.actors[i] instanceof Stageable)) && (((Stageable)this.actors[i]).getStage() >= minStage))
          return true;
      }
    return false;
  }

  public final boolean hasActorOfTypeOrGroup(int type, int minStage)
  {
    // The group may be null. Each actor is tested against the type itself and then against each
    // group member, and the first match returns.
    int[] group = EffectFactory.getCodeGroup(type);
    for (int j = 0; j < this.actors.length; j++)
    {
      if (matchesActor(this.actors[j], type, minStage))
        return true;
      if (group != null)
        for (int k = 0; k < group.length; k++)
          if (matchesActor(this.actors[j], group[k], minStage))
            return true;
    }
    return false;
  }

  private static boolean matchesActor(Actor actor, int type, int minStage)
  {
    // Same matching rule as hasActorOfType, applied to a single actor.
    if ((actor == null) || (actor.type != type) || (actor.placing))
      return false;
    if (minStage == 0)
      return true;
    if (((actor instanceof Stageable)) && (((Stageable)actor).getStage() >= minStage))
      return true;
    return false;
  }

  // Returns the distinct actor ids on a tile, leaving out walls and decorations.
  public final int[] getFilteredIds(int tileX, int tileY)
  {
    // Two passes use the same filter, the first only to size the result exactly. The two
    // conditions must stay identical or the second pass would overrun or underfill the array.
    int count = 0;
    int[] ids = getObjectIds(tileX, tileY);
    for (int j = 0; j < ids.length; j++)
    {
      int id = ids[j];
      Actor actor = this.actors[id];
      int duplicate = 0;
      // Only the first occurrence of an id is kept. For example, with ids {3, 7, 3} where 7 is a
      // Wall, the result is {3}.
      for (int n = 0; n < j; n++)
        if (ids[j] == ids[n])
        {
          duplicate = 1;
          break;
        }
      if ((duplicate == 0) && (!(actor instanceof Wall)) && (!(actor instanceof BalloonsItem)) && (!(actor instanceof FireworksItem)) && (!(actor instanceof NamedItem)))
        count++;
    }
    int[] result = new int[count];
    int next = 0;
    for (int j = 0; j < ids.length; j++)
    {
      int id = ids[j];
      Actor actor = this.actors[id];
      int duplicate = 0;
      for (int n = 0; n < j; n++)
        if (ids[j] == ids[n])
        {
          duplicate = 1;
          break;
        }
      if ((duplicate == 0) && (!(actor instanceof Wall)) && (!(actor instanceof BalloonsItem)) && (!(actor instanceof FireworksItem)) && (!(actor instanceof NamedItem)))
        result[(next++)] = ids[j];
    }
    return result;
  }

  public static int[] getObjectIds(int tileX, int tileY)
  {
    return tiles.getObjectIds(tileX, tileY);
  }

  public final Actor[] getActors()
  {
    return this.actors;
  }

  public final Actor getActor(int index)
  {
    return this.actors[index];
  }

  public final int getCoins()
  {
    return Strings.fromFixed(this.coins);
  }

  public final void addCoins(int amount)
  {
    int updated;
    // The result is clamped to [Levels.minCoins, Levels.maxCoins], and amount is in the same
    // fixed-point units as coins.
    if ((updated = this.coins + amount) < Levels.minCoins)
      updated = Levels.minCoins;
    if (updated > Levels.maxCoins)
      updated = Levels.maxCoins;
    // Stats receive the change actually applied after clamping, so adding at the cap records 0.
    this.stats.addCoinsChange(updated - this.coins);
    this.coins = updated;
  }

  // Converts a screen offset to tile coordinates on the isometric map.
  public final Vector2 toMapPoint(Vector2 offset)
  {
    Vector2 origin;
    int px = (origin = this.map.getScroll()).x + offset.x;
    int py = origin.y + offset.y;
    // half is 24/48 expressed in the fixed-point scale that Strings uses. Subtracting 1440 (60*24)
    // removes the horizontal offset added by tileToPixelX.
    int half = Strings.toFixed(24) / 48;
    int shift = px - 1440;
    // The column comes from py plus half the shifted x, and the row from py minus it. For example,
    // tile (5,16) draws at pixel (1176, 264): the shift is -264 and half of it is -132. Then
    // (264-132)/24 gives 5 and (264+132)/24 gives 16.
    px = py + Strings.fromFixed(shift * half);
    py -= Strings.fromFixed(shift * half);
    // Subtracting 24 before dividing makes small negatives such as -1 give -1 rather than
    // truncating to 0.
    origin = new Vector2((px < 0 ? px - 24 : px) / 24, (py < 0 ? py - 24 : py) / 24);
    return origin;
  }

  public static byte toTileX(int px, int py)
  {
    int half = Strings.toFixed(24) / 48;
    int shift = px - 1440;
    int k;
    // Same column formula as toMapPoint, taking absolute map pixels and returning the result cast
    // to a byte.
    if ((k = py + Strings.fromFixed(shift * half)) < 0)
      k -= 24;
    return (byte)(k / 24);
  }

  public static byte toTileY(int px, int py)
  {
    int half = Strings.toFixed(24) / 48;
    int shift = px - 1440;
    int k;
    // Row counterpart of toTileX: half the shifted x is subtracted from py instead of added.
    if ((k = py - Strings.fromFixed(shift * half)) < 0)
      k -= 24;
    return (byte)(k / 24);
  }

  public static int tileToPixelX(int tileX, int tileY)
  {
    // Inverse of toTileX and toTileY. The +60 keeps x positive for all tiles on the 60-wide map,
    // and the y result sits half a tile (12 px) into the tile.
    return (tileX + 60 - tileY) * 24;
  }

  public static int tileToPixelY(int tileX, int tileY)
  {
    return (tileX + tileY + 1) * 12;
  }

  public final int getCenterX()
  {
    // Uses the scroll cached by loadMap or the scroll methods, so it must not run before loadMap.
    return this.scroll.x + Settings.screenRect.width / 2;
  }

  public final int getCenterY()
  {
    return this.scroll.y + Settings.screenRect.height / 2;
  }

  // Scrolls only while the resulting tile stays inside the allowed area.
  public final void moveView(int dx, int dy)
  {
    // Tests the tile under the new top-left scroll position, not the screen centre.
    int px = this.map.getScroll().x + dx;
    int py = this.map.getScroll().y + dy;
    int half = Strings.toFixed(24) / 48;
    int shift = px - 1440;
    px = py + Strings.fromFixed(shift * half);
    py -= Strings.fromFixed(shift * half);
    int col = (px < 0 ? px - 24 : px) / 24;
    int row = (py < 0 ? py - 24 : py) / 24;
    // A move that leaves scrollArea is dropped entirely rather than clamped.
    if ((col < this.scrollArea.x) || (col > this.scrollArea.x + this.scrollArea.width) || (row < this.scrollArea.y) || (row > this.scrollArea.y + this.scrollArea.height))
      return;
    this.map.scrollBy(dx, dy);
    // The cached viewport and scroll must be refreshed after IsoMap moves, because render and
    // getCenterX read these copies.
    this.viewport = this.map.getViewport();
    this.scroll = this.map.getScroll();
  }

  public final void moveViewTo(int x, int y)
  {
    // Offset from the current screen centre to the target pixel, so the view ends centred on (x,
    // y) unless moveView rejects it.
    int dx = x - (this.scroll.x + (Settings.screenRect.width >> 1));
    int dy = y - (this.scroll.y + (Settings.screenRect.height >> 1));
    moveView(dx, dy);
  }

  public final void moveCursorToScreenCenter()
  {
    Vector2 tile;
    (tile = new Vector2()).x = toTileX(this.scroll.x + Settings.screenCenter.x, this.scroll.y + Settings.screenCenter.y);
    tile.y = toTileY(this.scroll.x + Settings.screenCenter.x, this.scroll.y + Settings.screenCenter.y);
    this.map.setCursor(tile.x, tile.y);
  }

  public final void scrollLeft()
  {
    // IsoMap may move the cursor as well, so the cursor is re-read along with the viewport and
    // scroll.
    this.map.scrollLeft();
    this.viewport = this.map.getViewport();
    this.scroll = this.map.getScroll();
    this.cursor = this.map.getCursor();
  }

  public final void scrollUp()
  {
    this.map.scrollUp();
    this.viewport = this.map.getViewport();
    this.scroll = this.map.getScroll();
    this.cursor = this.map.getCursor();
  }

  public final void scrollRight()
  {
    this.map.scrollRight();
    this.viewport = this.map.getViewport();
    this.scroll = this.map.getScroll();
    this.cursor = this.map.getCursor();
  }

  public final void scrollDown()
  {
    this.map.scrollDown();
    this.viewport = this.map.getViewport();
    this.scroll = this.map.getScroll();
    this.cursor = this.map.getCursor();
  }

  public static void traceRoute(Vector2 origin, Vector2[][] grid)
  {
    // These static wrappers forward to the shared Colors and TileMap, so they need a GameMap to
    // have been constructed first.
    colors.traceRoute(origin, grid);
  }

  public static void markCell(int index, Vector2 point)
  {
    colors.mark(index, point);
  }

  public static void unmarkCell(Vector2 point)
  {
    colors.unmark(point);
  }

  public static Vector2[] findPath(int x1, int y1, int x2, int y2)
  {
    return colors.findPath(x1, y1, x2, y2);
  }

  public static Vector2[] floodFrom(int x, int y, byte maxSteps)
  {
    return colors.floodFrom(x, y, (byte)5);
  }

  public static void addCell(Character cell)
  {
    tiles.addObject(cell);
  }

  public static void removeCell(Character cell)
  {
    tiles.removeObject(cell);
  }

  public static void refreshCell(int tileX, int tileY)
  {
    tiles.refreshCell(tileX, tileY);
  }

  public final void setViewRect(int x, int y, int width, int height)
  {
    // Each call makes a new Rect. The tile index and the map fill both use it, with the fill using
    // the current level.
    this.viewRect = new Rect(x, y, width, height);
    tiles.refreshRegion(this.viewRect);
    this.map.fillArea(this.viewRect, this.level);
  }

  public final Rect getViewRect()
  {
    return this.viewRect;
  }

  public final boolean canPlaceArea(int id, byte tileX, byte tileY, byte width, byte height)
  {
    boolean fits = true;
    boolean[][] grid = null;
    // An id of -1 clears the selection: the grid stays null and the method returns true.
    if (id != -1)
    {
      grid = new boolean[height][width];
      for (int row = 0; row < height; row++)
      {
        for (int col = 0; col < width; col++)
        {
          // A cell fits only if it lies inside viewRect (upper bounds exclusive) and TileMap
          // allows placement there. For example, a 2x2 area whose right column is at viewRect.x +
          // width fails on both cells of that column.
          grid[row][col] = (tileX + col >= this.viewRect.x) && (tileX + col < this.viewRect.x + this.viewRect.width) && (tileY + row >= this.viewRect.y) && (tileY + row < this.viewRect.y + this.viewRect.height) && (tiles.canPlace(tileX + col, tileY + row));
          if (!grid[row][col])
            fits = false;
        }
      }
    }
    // Called whether or not the area fits, so the selection shown always reflects the latest
    // query.
    tiles.setSelection(id, tileX, tileY, width, height, grid);
    return fits;
  }

  public final void interruptVisitorsAt(int excludedId, int tileX, int tileY)
  {
    // Interrupts each visitor registered on the tile except the one with excludedId; ids index
    // straight into actors.
    int[] ids = getObjectIds(tileX, tileY);
    for (int i = 0; i < ids.length; i++)
      if (excludedId != ids[i])
      {
        Actor actor;
        if ((actor = this.actors[ids[i]]) instanceof UniversalVisitor)
          ((UniversalVisitor)actor).interrupt();
      }
  }

  public final void interruptVisitorsTargeting(byte tileX, byte tileY, byte width, byte height)
  {
    for (int row = tileY; row < tileY + height; row++)
      for (int col = tileX; col < tileX + width; col++)
      {
        int id;
        // markValue is indexed [row][col] and holds an actor id, or -1 for no mark. Each visitor
        // marked anywhere in the rectangle is interrupted.
        if ((id = colors.markValue[row][col]) != -1)
        {
          Actor actor;
          if (((actor = this.actors[id]) != null) && ((actor instanceof UniversalVisitor)))
            ((UniversalVisitor)actor).interrupt();
        }
      }
  }

  public final boolean isCooldownReady(int index)
  {
    if (this.cooldowns[index] < 0L)
      return true;
    return false;
  }

  public final void update(long elapsed)
  {
    this.timerPanel.tick(elapsed);
    // Waves are checked once per 5 s of accumulated time. At most one goal is applied per check,
    // and the index advances only when the goal is available.
    WaveTable table = this.waveTable;
    table.timer += elapsed;
    if (table.timer > 5000L)
    {
      table.timer = 0L;
      ItemEffect goal;
      if (((goal = table.getCurrentGoal()) != null) && (goal.isAvailable(table.map)))
      {
        goal.apply(table.map);
        SceneStack.getInstance().push(new WrappedText(Strings.waveTextBase + table.index, "currency.bin"));
        StatsTracker.markGoalReached(this.level, table.index);
        table.index += 1;
      }
    }
    this.stats.tick(elapsed);
    updateEffects(elapsed);
    this.spawnTimer += elapsed;
    if (this.spawnTimer > this.nextSpawnTime)
    {
      this.spawnTimer = 0L;
      // The next delay is drawn at random from Levels.spawnDelayRange, and each new visitor
      // appears two rows above spawnPoint.
      this.nextSpawnTime = Cache.randomRange(Levels.spawnDelayRange[0], Levels.spawnDelayRange[1]);
      Actor visitor = EffectFactory.createActor(EffectFactory.TYPE_VISITOR, this, (byte)spawnPoint.x, (byte)(spawnPoint.y - 2));
      addActor(visitor);
      visitor.placeOnBoard();
      this.spawnCount += 1;
    }
    tiles.update(elapsed);
    // The loop reads this.actors and its length on every pass, so an array grown by addActor
    // during a tick is seen within the same loop.
    for (int j = 0; j < this.actors.length; j++)
    {
      Actor actor;
      if ((actor = this.actors[j]) != null)
        actor.tick(elapsed);
    }
    // Dirt is recomputed once per minute of accumulated time.
    this.dirtTimer += elapsed;
    if (this.dirtTimer > 60000L)
    {
      this.dirtTimer = 0L;
      int cleaners = 0;
      int visitors = 0;
      int boulders = 0;
      for (int n = 0; n < this.actors.length; n++)
      {
        Actor actor;
        if ((actor = this.actors[n]) != null)
        {
          if ((actor instanceof UniversalVisitor))
            visitors++;
          if ((actor instanceof Boulder))
            boulders++;
          if ((actor instanceof ClearBlock))
            cleaners++;
        }
      }
      // Each visitor adds 1 minus 0.1 per boulder, with boulders capped at 5, so at least 0.5
      // each. Each ClearBlock removes 10. For example, 20 visitors, 3 boulders and 1 cleaner give
      // 20*0.7 - 10 = +4, and the total never goes below 0.
      if (boulders > 5)
        boulders = 5;
      this.dirt += visitors * (Strings.toFixed(1) - Strings.toFixed(boulders) / 10);
      this.dirt -= cleaners * Strings.toFixed(10);
      if (this.dirt < 0)
        this.dirt = 0;
    }
    this.statusTimer += elapsed;
    // The coin and currency texts are rebuilt at most every 0.5 s rather than every frame.
    if (this.statusTimer > 500L)
    {
      this.statusTimer = 0L;
      this.statusText.setText(new StringBuffer().append(Strings.fromFixed(this.coins)).append("&1").toString());
      this.statusText.layout(Settings.screenRect.width - 3);
      PurchaseScreen purchaseScreen = PurchaseScreen.getInstance();
      this.currencyText.setText(purchaseScreen.formatPrice(purchaseScreen.getBalance(GameConfig.unlimited), GameConfig.unlimited));
    }
  }

  public final void updateEffects(long elapsed)
  {
    if (this.effectTimer > 0L)
    {
      this.effectTimer -= elapsed;
      // When the boost runs out, the same fixed-point amount is taken back through addCoins, which
      // is still clamped.
      if (this.effectTimer <= 0L)
        addCoins(-this.effectAmount);
      else
      {
        // Remaining time is shown as mm:ss; 125000 ms gives "02:05".
        long minutes = this.effectTimer / 60000L;
        long seconds = (this.effectTimer - minutes * 60000L) / 1000L;
        this.timerText.setText((minutes < 10L ? "0" : "") + minutes + ":" + (seconds < 10L ? "0" : "") + seconds);
      }
    }
    // Cooldowns keep decreasing without a floor; isCooldownReady only checks for a negative value.
    for (int i = 0; i < this.cooldowns.length; i++)
      this.cooldowns[i] -= elapsed;
  }

  public final int getSpawnCount()
  {
    return this.spawnCount;
  }

  public final int getDirt()
  {
    return Strings.fromFixed(this.dirt);
  }

  public final boolean hasEffect()
  {
    if (this.effectTimer > 0L)
      return true;
    return false;
  }

  public final void startEffect(int index, long duration, int amount)
  {
    // Locks this cooldown slot for 3,600,000 ms (one hour), credits the amount now and schedules
    // its removal when duration ends.
    this.cooldowns[index] = 3600000L;
    this.effectTimer = duration;
    this.effectAmount = Strings.toFixed(amount);
    addCoins(this.effectAmount);
  }

  public final void save(DataOutputStream out)
    throws IOException
  {
    // The field order here must match load exactly.
    out.writeInt(this.coins);
    for (int j = 0; j < this.cooldowns.length; j++)
      out.writeLong(this.cooldowns[j]);
    out.writeLong(this.effectTimer);
    out.writeInt(this.effectAmount);
    TimerPanel panel = this.timerPanel;
    for (int i = 0; i < panel.slots.length; i++)
      out.writeLong(panel.slots[i].ageMillis);
    out.writeInt(panel.selected);
    out.writeInt(panel.expiredCount);
    out.writeInt(this.waveTable.index);
    // The array length is written first so load can rebuild the same slot layout. Free slots and
    // actors still being placed are written as false only.
    out.writeInt(this.actors.length);
    for (int i = 0; i < this.actors.length; i++)
    {
      if ((this.actors[i] != null) && (!this.actors[i].placing))
      {
        out.writeBoolean(true);
        // Type, x and y are written as single bytes so load can recreate the actor through
        // EffectFactory before the actor reads its own data.
        out.writeByte(this.actors[i].type);
        out.writeByte(this.actors[i].x);
        out.writeByte(this.actors[i].y);
        this.actors[i].save(out);
      }
      else
      {
        out.writeBoolean(false);
      }
    }
    out.writeLong(this.spawnTimer);
    out.writeInt(this.spawnCount);
    colors.save(out);
  }

  public final void load(DataInputStream in, byte version)
    throws IOException
  {
    // The value is read back as raw fixed-point, in the same order save wrote it.
    this.coins = in.readInt();
    for (int j = 0; j < this.cooldowns.length; j++)
      this.cooldowns[j] = in.readLong();
    this.effectTimer = in.readLong();
    this.effectAmount = in.readInt();
    TimerPanel panel = this.timerPanel;
    for (int i = 0; i < panel.slots.length; i++)
      panel.slots[i].ageMillis = in.readLong();
    panel.selected = in.readInt();
    panel.expiredCount = in.readInt();
    this.waveTable.index = in.readInt();
    for (int k = 0; k < this.actors.length; k++)
      if (this.actors[k] != null)
        this.actors[k] = null;
    // Replaces the array with one of the saved length, keeping each actor at its saved slot index.
    this.actors = new Actor[in.readInt()];
    for (int k = 0; k < this.actors.length; k++)
    {
      this.actors[k] = null;
      if (in.readBoolean())
      {
        // Arguments are evaluated left to right, so type, x and y are read in save's order. Actors
        // are not put on the tile index here; loadMap's loop does that.
        this.actors[k] = EffectFactory.createActor(in.readByte(), this, in.readByte(), in.readByte());
        this.actors[k].load(in, version);
      }
    }
    this.spawnTimer = in.readLong();
    this.spawnCount = in.readInt();
    colors.load(in);
  }

  public final void render(Graphics g)
  {
    // Drawing order is map, then tile objects with the cursor, then the Colors layer only while
    // InputState.sequenceFlags[3] is set.
    this.map.paint(g);
    tiles.paint(g, this.viewport, this.scroll, this.cursor);
    if (InputState.sequenceFlags[3])
      colors.paint(g, this.viewport, this.scroll);
  }

  public final Rect getPartyIconRect()
  {
    if (this.timerPanel.selectedSlot() == null)
    {
      // All -1 signals no hit area when no panel slot is selected.
      this.hitRect.x = -1;
      this.hitRect.y = -1;
      this.hitRect.width = -1;
      this.hitRect.height = -1;
    }
    else
    {
      // When the boost icon is also shown, the party icon moves one extra icon width left,
      // matching the layout in renderOverlay.
      if (this.effectTimer > 0L)
        this.hitRect.x = (Settings.screenCenter.x - (this.iconSize << 1));
      else
        this.hitRect.x = (Settings.screenCenter.x - this.iconSize);
      this.hitRect.y = 0;
      this.hitRect.width = this.iconSize;
      this.hitRect.height = this.iconSize;
    }
    return this.hitRect;
  }

  public final void renderOverlay(Graphics g)
  {
    this.currencyText.draw(g, 0, 0, 1);
    this.statusText.draw(g, 0, 0, 2);
    // With both icons shown and icon size s, the party icon sits at centre - 2s - s/4 and the
    // boost icon at centre + s/2 - s/4. For s = 32 that puts them at centre - 72 and centre + 8.
    int partyShown = this.timerPanel.selectedSlot() != null ? 1 : 0;
    int boostShown = this.effectTimer > 0L ? 1 : 0;
    if (partyShown != 0)
      if (boostShown != 0)
        this.timerPanel.drawSelected(g, Settings.screenCenter.x - (this.iconSize << 1) - (this.iconSize >> 2), 0);
      else
        this.timerPanel.drawSelected(g, Settings.screenCenter.x - this.iconSize, 0);
    if (boostShown != 0)
    {
      if (partyShown != 0)
        this.iconSprite.position.x = (Settings.screenCenter.x + (this.iconSize >> 1) - (this.iconSize >> 2));
      else
        this.iconSprite.position.x = (Settings.screenCenter.x - (this.iconSize >> 1));
      this.iconSprite.paint(g);
      // The countdown text goes just right of the boost icon, vertically centred on it through
      // (iconSize - text height) >> 1.
      this.timerText.draw(g, this.iconSprite.position.x + this.iconSize, this.iconSprite.position.y + (this.iconSize - this.timerText.getHeight() >> 1), 1);
    }
  }
}
