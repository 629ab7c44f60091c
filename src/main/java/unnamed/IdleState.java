/*
 * A stage that walks its owner from its current cell to GameMap.basePoint through an inner
 * PathWalker and marks itself done once that walker finishes. save writes the inner stage's typeId
 * before its data, and load reads that id back to rebuild the inner stage through
 * BuildingType.create.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class IdleState extends BaseStage {
	private BaseStage inner = null;

	public IdleState(UniversalVisitor owner, GameMap map) {
		super(BaseStage.IDLE_STATE, owner, map);
		inner = new PathWalker(owner, map);
		((PathWalker) inner).resetPath(owner.x, owner.y, GameMap.basePoint.x, GameMap.basePoint.y);
	}

	public final void update(long delta) {
		if (isDone()) {
			return;
		}
		inner.update(delta);
		if (inner.isDone()) {
			markDone();
		}
	}

	public final void save(DataOutputStream out) throws IOException {
		super.save(out);
		out.writeByte(inner.typeId);
		inner.save(out);
	}

	public final void load(DataInputStream in, byte variant) throws IOException {
		super.load(in, variant);
		inner = BuildingType.create(in.readByte(), world, owner);
		inner.load(in, variant);
	}
}
