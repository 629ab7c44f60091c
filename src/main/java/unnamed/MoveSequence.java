package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MoveSequence extends BaseStage
{
	BaseStage delegate = null;
	private Vector2 start = null;
	private Vector2[] keyframes = new Vector2[0];
	private int phase = 0;
	private int objectStage = 0;
	private boolean dynamic = false;
	
	public MoveSequence (byte typeId, UniversalVisitor visitor, GameMap world)
	{
		super(typeId, visitor, world);
		if (typeId == MOVE_SEQUENCE_7 || typeId == MOVE_SEQUENCE_0 || typeId == MOVE_SEQUENCE_1
			 || typeId == MOVE_SEQUENCE_2 || typeId == MOVE_SEQUENCE_3 || typeId == MOVE_SEQUENCE_4
			 || typeId == MOVE_SEQUENCE_8 || typeId == MOVE_SEQUENCE_9 || typeId == MOVE_SEQUENCE_12
			 || typeId == MOVE_SEQUENCE_13 || typeId == MOVE_SEQUENCE_15 || typeId == MOVE_SEQUENCE_16
			 || typeId == MOVE_SEQUENCE_17 || typeId == MOVE_SEQUENCE_19 || typeId == MOVE_SEQUENCE_20
			 || typeId == MOVE_SEQUENCE_21 || typeId == MOVE_SEQUENCE_22 || typeId == MOVE_SEQUENCE_24
			 || typeId == MOVE_SEQUENCE_25 || typeId == MOVE_SEQUENCE_29 || typeId == MOVE_SEQUENCE_5
		   ) dynamic = true;
	}
	
	/**
	 * Запускает последовательность: путь от текущей клетки к start,
	 * клетка end помечается как цель.
	 */
	public final void begin (Vector2 start, Vector2 end, int objectStage)
	{
		this.position = new Vector2(end);
		this.start = new Vector2(start);
		this.objectStage = objectStage;
		delegate = new PathWalker(owner, world);
		((PathWalker) delegate).resetPath(owner.x, owner.y, start.x, start.y);
		world.markCell(owner.id, end);
	}
	
	public final void update (long delta)
	{
		if (!isDone())
		{
			delegate.update(delta);
			
			if (delegate.isDone() == true)
			{
				if (phase == 0)
				{
					keyframes = new Vector2[2];
					keyframes[0] = new Vector2();
					keyframes[1] = new Vector2();
					
					keyframes[0].x = world.tileToPixelX(start.x, start.y);
					keyframes[0].y = world.tileToPixelY(start.x, start.y);
					
					keyframes[1].x = world.tileToPixelX(position.x, position.y);
					keyframes[1].y = world.tileToPixelY(position.x, position.y);
					
					if (typeId == MOVE_SEQUENCE_10 || typeId == MOVE_SEQUENCE_30 || typeId == MOVE_SEQUENCE_28)
					{
						keyframes[1] = ItemEffect.interpolate
						(keyframes[0], keyframes[1], 2, 1);
						delegate = new PathWalker(owner, world);
						((PathWalker) delegate).setPathTimed(keyframes, 800);
						((PathWalker) delegate).loop = false;
					}
					else
					{
						if (typeId == MOVE_SEQUENCE_29) keyframes[1].y -= 12;
						delegate = new PathWalker(owner, world);
						((PathWalker) delegate).setPath(keyframes);
						((PathWalker) delegate).loop = false;
					}
					
					if (dynamic)
					{
						if (world.getTimerPanel().selectedSlot() != null) phase = 1;
						else phase = 2;
						return;
					}
					else
					{
						phase = 2;
						return;
					}
				}
				
				if (phase == 1)
				{
					if (dynamic)
					{
						delegate = new DigitChallenge((UniversalVisitor) owner, world);
						phase = 2;
						return;
					}
					else
					{
						spawnStep();
						phase = 3;
						return;
					}
				}
				
				if (phase == 2)
				{
					if (delegate instanceof DigitChallenge)
					{
						DigitChallenge dc = (DigitChallenge) delegate;
						if (dc.succeeded) spawnStep();
					}
					else spawnStep();
					phase = 3;
					return;
				}
				
				if (phase == 3)
				{
					// обратный путь: от position к start
					Vector2[] path = new Vector2[2];
					path[0] = new Vector2();
					path[1] = new Vector2();
					
					path[0].x = world.tileToPixelX(position.x, position.y);
					path[0].y = world.tileToPixelY(position.x, position.y);
					
					path[1].x = world.tileToPixelX(start.x, start.y);
					path[1].y = world.tileToPixelY(start.x, start.y);
					
					if (typeId == MOVE_SEQUENCE_10 || typeId == MOVE_SEQUENCE_30 || typeId == MOVE_SEQUENCE_28)
					{
						path[0] = ItemEffect.interpolate
						(path[1], path[0], 2, 1);
						delegate = new PathWalker(owner, world);
						((PathWalker) delegate).setPathTimed(path, 800);
					}
					else
					{
						if (typeId == MOVE_SEQUENCE_29) path[0].y -= 12;
						delegate = new PathWalker(owner, world);
						((PathWalker) delegate).setPath(path);
					}
					
					phase = 4;
					return;
				}
				
				if (phase == 4)
				{
					world.unmarkCell(position);
					markDone();
				}
			}
		}
	}
	
	private void spawnStep()
	{
		if (typeId == MOVE_SEQUENCE_0)
		{
			delegate = new TimedJob(TIMED_JOB_39, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == MOVE_SEQUENCE_1)
		{
			delegate = new TimedJob(TIMED_JOB_38, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == MOVE_SEQUENCE_2)
		{
			delegate = new TimedJob(TIMED_JOB_37, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == MOVE_SEQUENCE_3)
		{
			delegate = new TimedJob(TIMED_JOB_40, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == MOVE_SEQUENCE_4)
		{
			delegate = new TimedJob(TIMED_JOB_41, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == MOVE_SEQUENCE_8)
		{
			delegate = new TimedJob(TIMED_JOB_44, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == MOVE_SEQUENCE_9)
		{
			delegate = new TimedJob(TIMED_JOB_45, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x > keyframes[1].x);
		}
		else if (typeId == MOVE_SEQUENCE_12)
		{
			delegate = new TimedJob(TIMED_JOB_48, (UniversalVisitor) owner, world);
		}
		else if (typeId == MOVE_SEQUENCE_13)
		{
			delegate = new TimedJob(TIMED_JOB_49, (UniversalVisitor) owner, world);
		}
		else if (typeId == MOVE_SEQUENCE_15)
		{
			delegate = new TimedJob(TIMED_JOB_50, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == MOVE_SEQUENCE_16)
		{
			delegate = new TimedJob(TIMED_JOB_51, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == MOVE_SEQUENCE_17)
		{
			delegate = new TimedJob(TIMED_JOB_52, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == MOVE_SEQUENCE_19)
		{
			delegate = new TimedJob(TIMED_JOB_53, (UniversalVisitor) owner, world);
		}
		else if (typeId == MOVE_SEQUENCE_20)
		{
			delegate = new TimedJob(TIMED_JOB_54, (UniversalVisitor) owner, world);
		}
		else if (typeId == MOVE_SEQUENCE_21)
		{
			delegate = new TimedJob(TIMED_JOB_55, (UniversalVisitor) owner, world);
		}
		else if (typeId == MOVE_SEQUENCE_22)
		{
			delegate = new TimedJob(TIMED_JOB_56, (UniversalVisitor) owner, world);
		}
		else if (typeId == MOVE_SEQUENCE_24)
		{
			delegate = new TimedJob(TIMED_JOB_58, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == MOVE_SEQUENCE_25)
		{
			delegate = new TimedJob(TIMED_JOB_59, (UniversalVisitor) owner, world);
		}		
		else if (typeId == MOVE_SEQUENCE_29)
		{
			delegate = new TimedJob(TIMED_JOB_61, (UniversalVisitor) owner, world);
		}
		else if (typeId == MOVE_SEQUENCE_5)
		{
			delegate = new TimedJob(TIMED_JOB_42, (UniversalVisitor) owner, world);
		}
		else if (typeId == MOVE_SEQUENCE_7)
		{
			delegate = new TimedJob(TIMED_JOB_43, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == MOVE_SEQUENCE_11)
		{
			delegate = new TimedJob(TIMED_JOB_47, (UniversalVisitor) owner, world);
		}
		else if (typeId == MOVE_SEQUENCE_23)
		{
			delegate = new TimedJob(TIMED_JOB_57, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == MOVE_SEQUENCE_10)
		{
			delegate = new TileCursor(owner, world);
			((TileCursor) delegate).setPixel
			(world.tileToPixelX(position.x, position.y), world.tileToPixelY(position.x, position.y));
			delegate.update(0);
			
			delegate = new TimedJob(TIMED_JOB_46, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == MOVE_SEQUENCE_30)
		{
			delegate = new TileCursor(owner, world);
			((TileCursor) delegate).setPixel
			(world.tileToPixelX(position.x, position.y), world.tileToPixelY(position.x, position.y));
			delegate.update(0);
			
			delegate = new TimedJob(TIMED_JOB_62, (UniversalVisitor) owner, world);
			phase = 2;
		}
		else if (typeId == MOVE_SEQUENCE_28)
		{
			delegate = new TileCursor(owner, world);
			((TileCursor) delegate).setPixel
			(world.tileToPixelX(position.x, position.y), world.tileToPixelY(position.x, position.y));
			delegate.update(0);
			
			delegate = new TimedJob(TIMED_JOB_60, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
	}
	
	public final void onStart()
	{
		if (delegate != null)
		{
			delegate.onStart();
		}
	}
	
	public final void save (DataOutputStream out) throws IOException
	{
		super.save(out);
		
		out.writeByte(delegate.typeId);
		delegate.save(out);		
		out.writeInt(start.x);
		out.writeInt(start.y);
		out.writeInt(keyframes.length);
		for (int i = 0; i < keyframes.length; i++)
		{
			out.writeInt(keyframes[i].x);
			out.writeInt(keyframes[i].y);
		}
		out.writeInt(phase);
		out.writeInt(objectStage);
	}
	
	public final void load (DataInputStream in, byte version) throws IOException
	{
		super.load(in, version);
		
		byte id = in.readByte();
		delegate = BuildingType.create(id, world, owner);
		delegate.load(in, version);
		
		start = new Vector2(in.readInt(), in.readInt());
		keyframes = new Vector2[in.readInt()];
		for (int i = 0; i < keyframes.length; i++)
		{
			keyframes[i] = new Vector2(in.readInt(), in.readInt());
		}
		phase = in.readInt();
		objectStage = in.readInt();
	}
}
