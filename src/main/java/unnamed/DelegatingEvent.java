/*
 * Walks its actor from the current tile to GameMap.spawnPoint by delegating to a PathWalker child,
 * and marks itself done once the child is done.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stage that walks the actor from its tile to the map's spawn point.
 */
public final class DelegatingEvent extends BaseStage {

	private BaseStage child = null;

	public DelegatingEvent(UniversalVisitor sourceActor, GameMap gameMap) {
		super(DELEGATING_EVENT, sourceActor, gameMap);

		child = new PathWalker(sourceActor, gameMap);
		((PathWalker) child).resetPath(sourceActor.x,
		    sourceActor.y, GameMap.spawnPoint.x,
		    GameMap.spawnPoint.y);
	}

	public final void update(long elapsed) {
		if (!isDone()) {
			child.update(elapsed);

			if (child.isDone()) {
				markDone();
			}
		}
	}

	public final void save(DataOutputStream out) throws IOException {
		super.save(out);

		out.writeByte(child.typeId);
		child.save(out);
	}

	public final void load(DataInputStream in, byte versionId)
	        throws IOException {
		super.load(in, versionId);

		// Reads in the order save wrote: base state, child type id, then the child's own data; the
		// PathWalker built by the constructor is replaced by one from BuildingType.create.
		byte childTypeId = in.readByte();

		child = BuildingType.create(childTypeId, world, owner);
		child.load(in, versionId);
	}
}
