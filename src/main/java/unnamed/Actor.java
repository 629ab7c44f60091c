/*
 * A building or effect on a 60 by 60 board, made of parts that are added to and removed from the
 * map. While placing is true, parts are suspended and the map tracks the footprint through
 * canPlaceArea. finishPlacing ends placement and sends away the visitors on the covered cells.
 * tick pays the upkeep every two minutes, and save and load keep a fixed field order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Actor {
    public byte type = -1;
    /**
     * Indexed row-major as row * width + column by updateCellFlags, so it needs at least width *
     * height entries there.
     */
    public Character[] parts = new Character[0];
    protected GameMap map = null;
    public byte x = 0;
    public byte y = 0;
    public byte width = 0;
    public byte height = 0;
    public int id = 0;
    public boolean placing = true;
    private boolean placeable = false;
    protected long elapsed = 0L;

    public boolean marked = false;

    public boolean broken = false;
    public Character brokenMarker = null;

    protected abstract void buildSprites();
    public abstract void update(long delta);

    public Actor(byte type, GameMap map, byte x, byte y, byte width, byte height) {
        this.type = type;
        this.map = map;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Byte fields, so the clamp sees coordinates already narrowed by the caller.
        this.clampBounds();
    }

    // keeps the object inside the 60x60 board
    protected final void clampBounds() {
        // Pulls the footprint back inside the board. For example, x = 58 with width 4 becomes x =
        // 56.
        if (this.x < 0) {
            this.x = 0;
        }
        if (this.y < 0) {
            this.y = 0;
        }
        if (this.x + this.width > 60) {
            this.x = (byte)(60 - this.width);
        }
        if (this.y + this.height > 60) {
            this.y = (byte)(60 - this.height);
        }
    }

    /**
     * Calls buildSprites first, then builds a new marker at the centre cell. The marker uses frame 1
     * when broken and 0 otherwise. Any earlier marker must already be removed, or it stays on the
     * map.
     */
    public final void placeOnBoard() {
        this.buildSprites();
        this.brokenMarker = new Character(this.id, (byte)(this.x + (this.width >> 1)), (byte)(this.y + (this.height >> 1)), "universal_object_broken.bin", 0, this.broken ? 1 : 0, 0, -12);

        this.addToBoard();
    }

    protected final void updateCellFlags() {
        // For each part, bit 1 is set when a cell lies to its left in the object, 4 to its right,
        // 2 above and 8 below, all on top of 16. For a 2 by 1 object, the left part gets 20 and
        // the right part gets 17.
        for(int row = 0; row < this.height; ++row) {
            for(int column = 0; column < this.width; ++column) {
                byte flags = 16;
                if (column > 0) {
                    flags = 17;
                }
                if (column < this.width - 1) {
                    flags |= 4;
                }
                if (row > 0) {
                    flags |= 2;
                }
                if (row < this.height - 1) {
                    flags |= 8;
                }
                this.parts[row * this.width + column].state = flags;
            }
        }
    }

    public final void addToBoard() {
        for(int i = 0; i < this.parts.length; ++i) {
            if (this.placing) {
                this.parts[i].suspend();
            }

            GameMap.addCell(this.parts[i]);
        }

        if (this.brokenMarker != null) {
            GameMap.addCell(this.brokenMarker);
        }

        // The map's answer from canPlaceArea becomes the placeable flag.
        if (this.placing) {
            this.placeable = this.map.canPlaceArea(this.id, this.x, this.y, this.width, this.height);
        }
    }

    public final void removeFromBoard() {
        for(int i = 0; i < this.parts.length; ++i) {
            GameMap.removeCell(this.parts[i]);
        }

        if (this.brokenMarker != null) {
            GameMap.removeCell(this.brokenMarker);
        }

        if (this.placing) {
            // All -1 arguments clear the tracked placement, and the result updates placeable.
            this.placeable = this.map.canPlaceArea(-1, (byte)-1, (byte)-1, (byte)-1, (byte)-1);
        }
    }

    /**
     * Removes and re-adds the object so the marker is rebuilt with its broken frame. A second call
     * does nothing.
     */
    public final void markBroken() {
        if (!this.broken) {
            this.removeFromBoard();
            this.broken = true;
            this.placeOnBoard();
        }
    }

    public final boolean isPlaceable() {
        return this.placeable;
    }

    /**
     * Ends placement: parts resume, their cells are refreshed, tracking is reset, and then the
     * visitors on every covered cell are sent away.
     */
    public final void finishPlacing() {
        this.placing = false;

        for(int i = 0; i < this.parts.length; ++i) {
            this.parts[i].resume();
            GameMap.refreshCell(this.parts[i].column, this.parts[i].row);
        }

        this.map.canPlaceArea(-1, (byte)-1, (byte)-1, (byte)-1, (byte)-1);

        for(int tileY = this.y; tileY < this.y + this.height; ++tileY) {
            for(int tileX = this.x; tileX < this.x + this.width; ++tileX) {
                this.map.interruptVisitorsAt(this.id, tileX, tileY);
            }
        }
    }

    public void upgrade() {
        // Uses stage 0 values. The text shown is -cost, formatted in the default-value unit, and
        // the value of cost is only displayed here.
        int cost = EffectFactory.getPrice(this.type, 0, this.map.level);
        int unit = EffectFactory.getCurrency(this.type, 0, this.map.level);
        if (cost != 0) {
            Actor effect = EffectFactory.createEffectWithText(this.map, this.x, this.y, PurchaseScreen.getInstance().formatPrice(-cost, unit));
            this.map.addActor(effect);
            effect.placeOnBoard();
            this.map.checkMedals();
        }

    }

    public final int getCenterX() {
        return GameMap.tileToPixelX(this.x + (this.width >> 1), this.y + (this.height >> 1));
    }

    public final int getCenterY() {
        return GameMap.tileToPixelY(this.x + (this.width >> 1), this.y + (this.height >> 1));
    }

    /**
     * Resetting to zero drops any overshoot: a delta that brings elapsed to 125000 starts the next
     * period at 0, not 5000. A Stageable object pays the upkeep of its current stage.
     */
    public void tick(long delta) {
        this.elapsed += delta;
        // pays the upkeep every two minutes
        if (this.elapsed >= 120000L) {
            int stage = 0;
            if (this instanceof Stageable) {
                stage = ((Stageable)this).getStage();
            }

            int value;
            if ((value = EffectFactory.getUpkeep(this.type, stage, this.map.level)) != 0) {
                // The cash balance pays it and the stats count it as an expense.
                this.showDelta(-value);
                this.map.stats.addExpense(value);
            }

            this.elapsed = 0L;
        }

        this.update(delta);
    }

    /**
     * Only these fields are written. load must read them in exactly this order.
     */
    public void save(DataOutputStream out) throws IOException {
        out.writeInt(this.id);
        out.writeByte(this.width);
        out.writeByte(this.height);
        out.writeBoolean(this.placing);
        out.writeBoolean(this.placeable);
        out.writeLong(this.elapsed);
        out.writeBoolean(this.marked);
        out.writeBoolean(this.broken);
    }

    public void load(DataInputStream in, byte version) throws IOException {
        this.id = in.readInt();
        this.width = in.readByte();
        this.height = in.readByte();
        this.placing = in.readBoolean();
        this.placeable = in.readBoolean();
        this.elapsed = in.readLong();
        this.marked = in.readBoolean();
        this.broken = in.readBoolean();
    }

    /**
     * Adds amount to the cash balance and shows a floating text. Positive amounts get a leading plus,
     * so 5 shows as "+" followed by the formatted 5.
     */
    public final void showDelta(int amount) {
        PurchaseScreen purchase;
        (purchase = PurchaseScreen.getInstance()).addBalance(amount, GameConfig.unlimited);
        Actor effect = EffectFactory.createEffectWithText(this.map, this.x, this.y, (amount > 0 ? "+" : "") + purchase.formatPrice(amount, GameConfig.unlimited));
        this.map.addActor(effect);
        effect.placeOnBoard();
    }

    /**
     * Frees the map area first, then the parts, then drops the actor from the map.
     */
    public void demolish() {
        this.map.interruptVisitorsTargeting(this.x, this.y, this.width, this.height);
        this.removeFromBoard();
        this.map.removeActor(this);
    }

    public final void moveTo(byte newX, byte newY) {
        // Rejects row or column 0 and any footprint touching the far edge. For example, with width
        // 4, newX must be between 1 and 55. A move to the current position is ignored.
        if (newX > 0 && newY > 0 && newX + this.width < 60 && newY + this.height < 60 && (this.x != newX || this.y != newY)) {
            this.removeFromBoard();

            byte dx = (byte)(newX - this.x);
            byte dy = (byte)(newY - this.y);

            // Each part shifts by the same offset. Moving from x 10 to 14 adds 4 to every column.
            for(int i = 0; i < this.parts.length; ++i) {
                if (this.parts[i] != null) {
                    this.parts[i].column = (byte)(this.parts[i].column + dx);
                    this.parts[i].row = (byte)(this.parts[i].row + dy);
                }
            }

            if (this.brokenMarker != null) {
                this.brokenMarker.column = (byte)(this.brokenMarker.column + dx);
                this.brokenMarker.row = (byte)(this.brokenMarker.row + dy);
            }

            this.x = newX;
            this.y = newY;
            this.addToBoard();
        }
    }
}
