/*
 * Moves an actor along a list of pixel points over a set duration. Each segment gets an equal
 * share of the time, and the position is interpolated linearly within it. Diagonal segments pick a
 * walk animation and a mirror transform. When the position crosses into another tile, the actor is
 * taken off the board and re-added at that tile; the leftover pixel difference becomes the drawing
 * offset. If no path was found, update hands the target tile to a TileCursor once and ends.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PathWalker extends BaseStage {
    /**
     * Null means no path is known; update then uses target instead.
     */
    private Vector2[] points = null;
    private long duration = 0L;
    private long elapsed = 0L;
    boolean loop = true;
    /**
     * Tile coordinates, filled only when findPath returns null.
     */
    private Vector2 target = new Vector2();

    public PathWalker(Actor actor, GameMap gameMap) {
        super(BaseStage.PATH_WALKER, actor, gameMap);
    }

    public final void resetPath(int fromX, int fromY, int toX, int toY) {
        this.points = GameMap.findPath(fromX, fromY, toX, toY);
        if (this.points != null) {
            // 1600 ms per segment: 5 points make 4 segments, so 6400 ms.
            this.duration = (this.points.length - 1) * 1600L;
        } else {
            this.target.x = toX;
            this.target.y = toY;
        }
    }

    public final void setPath(Vector2[] array) {
        this.points = array;
        this.duration = (this.points.length - 1) * 1600L;
    }

    public final void setPathTimed(Vector2[] array, long totalMillis) {
        this.points = array;
        // The total time is split equally over segments by update, not per distance.
        this.duration = totalMillis;
    }

    @Override
    public final void update(long delta) {
        int pixelY;
        int pixelX;
        if (!isDone()) {
            if (this.points == null) {
                // Fallback: the target tile's pixel position goes to a TileCursor, which runs
                // once; then the stage ends.
                TileCursor cursor = new TileCursor(this.owner, this.world);
                cursor.setPixel(GameMap.tileToPixelX(this.target.x, this.target.y), GameMap.tileToPixelY(this.target.x, this.target.y));
                cursor.update(0L);
                markDone();
                return;
            }
            this.elapsed += delta;
            long step = this.duration / (this.points.length - 1); // each path segment takes an equal share of the duration
            // Example: 5 points, duration 6400, so step is 1600. At elapsed 2000 the segment is 1
            // and curTime is 400, a quarter of the way from point 1 to point 2.
            int segment = (int) (this.elapsed / step);
            if (segment >= this.points.length - 1) {
                // Past the last segment the actor stays on the final point.
                pixelX = this.points[this.points.length - 1].x;
                pixelY = this.points[this.points.length - 1].y;
            } else {
                long segmentStart = segment * step;
                int dx = this.points[segment + 1].x - this.points[segment].x;
                int dy = this.points[segment + 1].y - this.points[segment].y;
                long curTime = this.elapsed - segmentStart;
                pixelX = (int) (this.points[segment].x + dx * curTime / step);
                pixelY = (int) (this.points[segment].y + dy * curTime / step);
                // Right-up and left-up segments use animation 3; right-down and left-down use
                // animation 1. Leftward moves use transform 2 and rightward moves use 0. Purely
                // horizontal or vertical segments keep the previous look.
                if (this.points[segment + 1].x > this.points[segment].x && this.points[segment + 1].y < this.points[segment].y) {
                    this.owner.parts[0].view.transform = 0;
                    if (!this.owner.parts[0].view.isAnimation(3)) {
                        this.owner.parts[0].view.setAnimation(3);
                        this.owner.parts[0].view.enableLooping();
                    }
                } else {
                    if (this.points[segment + 1].x > this.points[segment].x && this.points[segment + 1].y > this.points[segment].y) {
                        this.owner.parts[0].view.transform = 0;
                        if (!this.owner.parts[0].view.isAnimation(1)) {
                            this.owner.parts[0].view.setAnimation(1);
                            this.owner.parts[0].view.enableLooping();
                        }
                    } else if (this.points[segment + 1].x < this.points[segment].x && this.points[segment + 1].y < this.points[segment].y) {
                        this.owner.parts[0].view.transform = 2;
                        if (!this.owner.parts[0].view.isAnimation(3)) {
                            this.owner.parts[0].view.setAnimation(3);
                            this.owner.parts[0].view.enableLooping();
                        }
                    } else if (this.points[segment + 1].x < this.points[segment].x && this.points[segment + 1].y > this.points[segment].y) {
                        this.owner.parts[0].view.transform = 2;
                        if (!this.owner.parts[0].view.isAnimation(1)) {
                            this.owner.parts[0].view.setAnimation(1);
                            this.owner.parts[0].view.enableLooping();
                        }
                    }
                }
            }
            // Converts the pixel to a tile, then back to that tile's pixel origin, so the offset
            // below is the remainder.
            byte tileX = GameMap.toTileX(pixelX, pixelY);
            byte tileY = GameMap.toTileY(pixelX, pixelY);
            int snapX = GameMap.tileToPixelX(tileX, tileY);
            int snapY = GameMap.tileToPixelY(tileX, tileY);
            boolean cellChanged = (this.owner.x == tileX && this.owner.y == tileY) ? false : true;
            if (cellChanged) {
                // The actor must leave the board before its tile changes and be added back after,
                // so board bookkeeping follows the new cell.
                this.owner.removeFromBoard();
                this.owner.x = tileX;
                this.owner.y = tileY;
                this.owner.parts[0].column = this.owner.x;
                this.owner.parts[0].row = this.owner.y;
                if (this.owner instanceof UniversalVisitor) {
                    // Only a UniversalVisitor's second part follows the first; other owners keep
                    // parts[1] unchanged.
                    this.owner.parts[1].column = this.owner.parts[0].column;
                    this.owner.parts[1].row = this.owner.parts[0].row;
                }
                if (this.owner.brokenMarker != null) {
                    this.owner.brokenMarker.column = this.owner.x;
                    this.owner.brokenMarker.row = this.owner.y;
                }
                this.owner.addToBoard();
            }
            // The offset from the tile origin keeps motion smooth between tile steps.
            this.owner.parts[0].offset.x = pixelX - snapX;
            this.owner.parts[0].offset.y = pixelY - snapY;
            if (this.owner instanceof UniversalVisitor) {
                this.owner.parts[1].offset.set(this.owner.parts[0].offset);
            }
            if (this.owner.brokenMarker != null) {
                this.owner.brokenMarker.offset.set(this.owner.parts[0].offset);
            }
        }
        // Completion is judged from elapsed against duration, outside the isDone guard.
        if (this.elapsed >= this.duration) {
            markDone();
        }
    }

    @Override
    public final void save(DataOutputStream stream) throws IOException {
        super.save(stream);
        // A null path is written as count 0, and load turns a 0 count back into null.
        stream.writeInt(this.points == null ? 0 : this.points.length);
        for (int i = 0; this.points != null && i < this.points.length; i++) {
            stream.writeInt(this.points[i].x);
            stream.writeInt(this.points[i].y);
        }
        stream.writeInt(this.target.x);
        stream.writeInt(this.target.y);
        stream.writeLong(this.duration);
        stream.writeLong(this.elapsed);
        stream.writeBoolean(this.loop);
    }

    @Override
    public final void load(DataInputStream stream, byte versionCode) throws IOException {
        super.load(stream, versionCode);
        // Points are read as x,y pairs, matching the order save wrote them.
        this.points = new Vector2[stream.readInt()];
        for (int i = 0; i < this.points.length; i++) {
            this.points[i] = new Vector2(stream.readInt(), stream.readInt());
        }
        if (this.points.length == 0) {
            this.points = null;
        }
        this.target.x = stream.readInt();
        this.target.y = stream.readInt();
        this.duration = stream.readLong();
        this.elapsed = stream.readLong();
        this.loop = stream.readBoolean();
    }
}
