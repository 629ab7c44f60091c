/*
 * Stage that keeps the owner's first part looping animation 4 and marks itself done once more than
 * 5000 ms of update time has accumulated. save writes the elapsed time after the base stage's data
 * and load reads it back in that order, so a restored stage resumes its countdown.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TimedEvent 
extends BaseStage
{
	private long elapsedMillis = 0;

	public TimedEvent(final ClearBlock owner, final GameMap world)
	{
		super(BaseStage.TIMED_EVENT, owner, world);
	}

	public final void update(final long delta)
	{
		if (!isDone())
		{
			// Setting the animation only when it differs keeps it from restarting every frame.
			if (!owner.parts[0].view.isAnimation(4))
			{
				owner.parts[0].view.setAnimation(4);
				owner.parts[0].view.enableLooping();
			}
			
			elapsedMillis += delta;
			if (elapsedMillis > 5000)
				markDone();
		}
	}
	
	public final void save(final DataOutputStream out) throws IOException
	{
		super.save(out);
		out.writeLong(elapsedMillis);
	}
	
	public final void load(final DataInputStream in, final byte ver) throws IOException
	{
		super.load(in, ver);
		elapsedMillis = in.readLong();
	}
}
