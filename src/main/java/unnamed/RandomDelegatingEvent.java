/*
 * Sends its actor to a cell chosen at random from GameMap.floodFrom around its tile and delegates
 * the walk to a PathWalker child, finishing when the child finishes. save writes the child's type
 * id and data after the base state, and load reads them back in that order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stage that walks the actor to a random waypoint near its tile.
 */
public final class RandomDelegatingEvent extends BaseStage {
	/** Inner sub-event that drives the character to the random destination */
	private BaseStage child = null;

	public RandomDelegatingEvent(Actor sourceActor, GameMap gameMap) {
		super(RANDOM_DELEGATING_EVENT, sourceActor, gameMap);

		Vector2[] list = GameMap.floodFrom(sourceActor.x, sourceActor.y,
		    (byte) 5);
		// One index is drawn from 0 to list.length - 1, one per flooded cell.
		int r = Cache.randomRange(0, list.length - 1);

		child = new PathWalker(sourceActor, gameMap);
		((PathWalker) child).resetPath(sourceActor.x, sourceActor.y,
		    list[r].x, list[r].y);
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

		byte childTypeId = in.readByte();

		child = BuildingType.create(childTypeId, world, owner);
		child.load(in, versionId);
	}
}
