package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PathWalker extends BaseStage {
    private Vector2[] points = null;
    private long duration = 0L;
    private long elapsed = 0L;
    boolean loop = true;
    private Vector2 startPoint = new Vector2();

    public PathWalker(Actor actor, GameMap gameMap) {
        super(BaseStage.ID_18, actor, gameMap);
    }

    public final void resetPath(int tx, int ty, int sx, int sy) {
        this.points = GameMap.getColorRange(tx, ty, sx, sy);
        if (this.points != null) {
            this.duration = (this.points.length - 1) * 1600L;
        } else {
            this.startPoint.x = sx;
            this.startPoint.y = sy;
        }
    }

    public final void setPath(Vector2[] array) {
        this.points = array;
        this.duration = (this.points.length - 1) * 1600L;
    }

    public final void setPathTimed(Vector2[] array, long totalMillis) {
        this.points = array;
        this.duration = totalMillis;
    }

    @Override
    public final void update(long delta) {
        int px;
        int tx;
        if (!isDone()) {
            if (this.points == null) {
                TileCursor cursor = new TileCursor(this.parentLevel, this.world);
                cursor.setTile(GameMap.tileToPixelX(this.startPoint.x, this.startPoint.y), GameMap.tileToPixelY(this.startPoint.x, this.startPoint.y));
                cursor.update(0L);
                markDone();
                return;
            }
            this.elapsed += delta;
            long step = this.duration / (this.points.length - 1); // each path segment takes an equal share of the duration
            int segment = (int) (this.elapsed / step);
            if (segment >= this.points.length - 1) {
                tx = this.points[this.points.length - 1].x;
                px = this.points[this.points.length - 1].y;
            } else {
                long segmentStart = segment * step;
                int dx = this.points[segment + 1].x - this.points[segment].x;
                int dy = this.points[segment + 1].y - this.points[segment].y;
                long curTime = this.elapsed - segmentStart;
                tx = (int) (this.points[segment].x + dx * curTime / step);
                px = (int) (this.points[segment].y + dy * curTime / step);
                if (this.points[segment + 1].x > this.points[segment].x && this.points[segment + 1].y < this.points[segment].y) {
                    this.parentLevel.parts[0].view.transform = 0;
                    if (!this.parentLevel.parts[0].view.isAnimation(3)) {
                        this.parentLevel.parts[0].view.setAnimation(3);
                        this.parentLevel.parts[0].view.enableLooping();
                    }
                } else {
                    if (this.points[segment + 1].x > this.points[segment].x && this.points[segment + 1].y > this.points[segment].y) {
                        this.parentLevel.parts[0].view.transform = 0;
                        if (!this.parentLevel.parts[0].view.isAnimation(1)) {
                            this.parentLevel.parts[0].view.setAnimation(1);
                            this.parentLevel.parts[0].view.enableLooping();
                        }
                    } else if (this.points[segment + 1].x < this.points[segment].x && this.points[segment + 1].y < this.points[segment].y) {
                        this.parentLevel.parts[0].view.transform = 2;
                        if (!this.parentLevel.parts[0].view.isAnimation(3)) {
                            this.parentLevel.parts[0].view.setAnimation(3);
                            this.parentLevel.parts[0].view.enableLooping();
                        }
                    } else if (this.points[segment + 1].x < this.points[segment].x && this.points[segment + 1].y > this.points[segment].y) {
                        this.parentLevel.parts[0].view.transform = 2;
                        if (!this.parentLevel.parts[0].view.isAnimation(1)) {
                            this.parentLevel.parts[0].view.setAnimation(1);
                            this.parentLevel.parts[0].view.enableLooping();
                        }
                    }
                }
            }
            byte vX = GameMap.toTileX(tx, px);
            byte vY = GameMap.toTileY(tx, px);
            int wx = GameMap.tileToPixelX(vX, vY);
            int wy = GameMap.tileToPixelY(vX, vY);
            boolean cellChanged = (((Actor) this.parentLevel).x == vX && ((Actor) this.parentLevel).y == vY) ? false : true;
            if (cellChanged) {
                this.parentLevel.removeFromBoard();
                ((Actor) this.parentLevel).x = vX;
                ((Actor) this.parentLevel).y = vY;
                this.parentLevel.parts[0].layer = ((Actor) this.parentLevel).x;
                this.parentLevel.parts[0].group = ((Actor) this.parentLevel).y;
                if (this.parentLevel instanceof UniversalVisitor) {
                    this.parentLevel.parts[1].layer = this.parentLevel.parts[0].layer;
                    this.parentLevel.parts[1].group = this.parentLevel.parts[0].group;
                }
                if (this.parentLevel.brokenMarker != null) {
                    this.parentLevel.brokenMarker.layer = ((Actor) this.parentLevel).x;
                    this.parentLevel.brokenMarker.group = ((Actor) this.parentLevel).y;
                }
                this.parentLevel.addToBoard();
            }
            this.parentLevel.parts[0].offset.x = tx - wx;
            this.parentLevel.parts[0].offset.y = px - wy;
            if (this.parentLevel instanceof UniversalVisitor) {
                this.parentLevel.parts[1].offset.set(this.parentLevel.parts[0].offset);
            }
            if (this.parentLevel.brokenMarker != null) {
                this.parentLevel.brokenMarker.offset.set(this.parentLevel.parts[0].offset);
            }
        }
        if (this.elapsed >= this.duration) {
            markDone();
        }
    }

    @Override
    public final void save(DataOutputStream stream) throws IOException {
        super.save(stream);
        stream.writeInt(this.points == null ? 0 : this.points.length);
        for (int i = 0; this.points != null && i < this.points.length; i++) {
            stream.writeInt(this.points[i].x);
            stream.writeInt(this.points[i].y);
        }
        stream.writeInt(this.startPoint.x);
        stream.writeInt(this.startPoint.y);
        stream.writeLong(this.duration);
        stream.writeLong(this.elapsed);
        stream.writeBoolean(this.loop);
    }

    @Override
    public final void load(DataInputStream stream, byte versionCode) throws IOException {
        super.load(stream, versionCode);
        this.points = new Vector2[stream.readInt()];
        for (int i = 0; i < this.points.length; i++) {
            this.points[i] = new Vector2(stream.readInt(), stream.readInt());
        }
        if (this.points.length == 0) {
            this.points = null;
        }
        this.startPoint.x = stream.readInt();
        this.startPoint.y = stream.readInt();
        this.duration = stream.readLong();
        this.elapsed = stream.readLong();
        this.loop = stream.readBoolean();
    }
}
