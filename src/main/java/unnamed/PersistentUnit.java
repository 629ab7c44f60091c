package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stage that runs an inner stage until it is done.
 */
public final class PersistentUnit 
               extends BaseStage
{
	// The stage doing the actual work.
	private BaseStage inner = null;
	
	public PersistentUnit(UniversalVisitor visitor, GameMap map)
	{
		super(BaseStage.PERSISTENT_UNIT,visitor,map);
		// Walk from the owner's cell to the map's start point.
		inner = new PathWalker(visitor,map);
		((PathWalker)inner).resetPath( visitor.x,visitor.y,GameMap.exitPoint.x,GameMap.exitPoint.y);
	}

    public final void update(long delta)
    {
    	if (this.isDone() == false)
    	{
    		this.inner.update(delta);
    		if (this.inner.isDone())
    		{
    			this.markDone();
    		}
    	}
    }
    
    public final void save(DataOutputStream output) throws IOException
    {
    	super.save(output);
    	output.writeByte(this.inner.typeId);
    	this.inner.save(output);
    }

    public final void load(DataInputStream input, byte version) throws IOException
    {
    	super.load(input, version);
    	this.inner = BuildingType.create(input.readByte(),this.world,this.owner);
    	this.inner.load(input, version);
    }
}
