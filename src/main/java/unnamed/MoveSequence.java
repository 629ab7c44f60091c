/*
 * Drives a visitor through using an object as a chain of child stages held in delegate: walk to
 * the approach tile, slide from there onto the target tile, optionally play a DigitChallenge, run
 * the object's TimedJob, slide back, then release the target cell. begin must run first; it sets
 * the tiles, starts the walk and reserves the target cell. Each later update advances the current
 * delegate and, when that delegate reports done, swaps in the next one according to phase. save
 * and load persist the delegate as its typeId followed by its own data, so the two methods must
 * keep the same field order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MoveSequence extends BaseStage
{
	/**
	 * Current child stage. update forwards time to it and moves to the next phase whenever it
	 * reports done, so it must not be null once begin has run.
	 */
	BaseStage delegate = null;
	/**
	 * Approach tile in tile coordinates; the slide in starts here and the slide back ends here.
	 */
	private Vector2 start = null;
	/**
	 * Pixel endpoints of the slide in, approach first and target second. spawnStep compares their
	 * x values to pick a facing, so it relies on phase 0 having filled them.
	 */
	private Vector2[] keyframes = new Vector2[0];
	/**
	 * What to do when the current delegate finishes: 0 build the slide in, 1 start the
	 * DigitChallenge, 2 start the job, 3 build the slide back, 4 release the cell and finish.
	 */
	private int phase = 0;
	/**
	 * Set by begin and passed to configure for the staged object types.
	 */
	private int objectStage = 0;
	/**
	 * Set only in the constructor from typeId and not written by save. Only these types can reach
	 * phase 1 and get a DigitChallenge.
	 */
	private boolean withTip = false;
	
	public MoveSequence (byte typeId, UniversalVisitor visitor, GameMap world)
	{
		super(typeId, visitor, world);
		if (typeId == USE_DANCE_FLOOR_3 || typeId == USE_GATE || typeId == USE_ROTATING_BLOCK
			 || typeId == USE_TOGGLE_BLOCK_B || typeId == USE_KARAOKE_TOGGLE || typeId == USE_DANCE_MACHINE
			 || typeId == USE_STAGED_LEVEL || typeId == USE_DECOR_BLOCK || typeId == USE_CAKE_MACHINE
			 || typeId == USE_JUNGLE_FOUNTAIN || typeId == USE_HOOKAH_ITEM || typeId == USE_LIGHT_MACHINE
			 || typeId == USE_SWITCH_ITEM || typeId == USE_FIXED_LEVEL || typeId == USE_BLOCK_3X3
			 || typeId == USE_TILE_BLOCK || typeId == USE_JUNGLE_POOL || typeId == USE_TOGGLE_BLOCK_A
			 || typeId == USE_SPACE_SUIT || typeId == USE_COSMIC_UFO || typeId == USE_FIRE_SHOW_ROOM
		   ) withTip = true;
	}
	
	/**
	 * Запускает последовательность: путь от текущей клетки к start,
	 * клетка end помечается как цель.
	 */
	public final void begin (Vector2 start, Vector2 end, int objectStage)
	{
		// position holds the target tile. Phases 0 and 3 convert it to pixels, and phase 4 unmarks
		// it.
		this.position = new Vector2(end);
		this.start = new Vector2(start);
		this.objectStage = objectStage;
		// The first stage is a path walk from the owner's current tile to the approach tile.
		delegate = new PathWalker(owner, world);
		((PathWalker) delegate).resetPath(owner.x, owner.y, start.x, start.y);
		// The target cell stays reserved for this owner until phase 4 calls unmarkCell.
		world.markCell(owner.id, end);
	}
	
	public final void update (long delta)
	{
		if (!isDone())
		{
			delegate.update(delta);
			
			// Each branch below sets the next phase and returns, so at most one transition happens
			// per update call.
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
					
					// These three types slide over a timed 800 ms path toward the point
					// ItemEffect.interpolate returns for the two pixels with 2 and 1, rather than
					// onto the target pixel itself.
					if (typeId == USE_TOGGLE_ITEM || typeId == USE_VIP_EROTIC_SPRITE || typeId == USE_TOILET_FIXTURE)
					{
						keyframes[1] = ItemEffect.interpolate
						(keyframes[0], keyframes[1], 2, 1);
						delegate = new PathWalker(owner, world);
						((PathWalker) delegate).setPathTimed(keyframes, 800);
						((PathWalker) delegate).loop = false;
					}
					else
					{
						// The UFO slide ends 12 pixels higher on screen than the target tile's
						// pixel.
						if (typeId == USE_COSMIC_UFO) keyframes[1].y -= 12;
						delegate = new PathWalker(owner, world);
						((PathWalker) delegate).setPath(keyframes);
						((PathWalker) delegate).loop = false;
					}
					
					// Tip types go to phase 1, which inserts a DigitChallenge, only while the
					// timer panel reports a selected slot; otherwise they go straight to the job.
					if (withTip)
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
					if (withTip)
					{
						// The challenge replaces the finished slide, and phase 2 reads its result.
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
					// After a challenge, the job runs only if the challenge succeeded. A failed
					// challenge stays as the finished delegate, so the next update goes straight
					// to building the slide back.
					if (delegate instanceof DigitChallenge)
					{
						DigitChallenge dc = (DigitChallenge) delegate;
						if (dc.succeeded) spawnStep();
					}
					else spawnStep();
					// This runs after spawnStep and overwrites the phase spawnStep sets for
					// USE_VIP_EROTIC_SPRITE. Types that spawnStep does not handle keep the
					// finished delegate, so they also reach phase 3 on the next update.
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
					
					if (typeId == USE_TOGGLE_ITEM || typeId == USE_VIP_EROTIC_SPRITE || typeId == USE_TOILET_FIXTURE)
					{
						// This mirrors phase 0 with the arguments swapped: the interpolated point
						// becomes the start of the timed slide back, so that slide begins where
						// the slide in ended.
						path[0] = ItemEffect.interpolate
						(path[1], path[0], 2, 1);
						delegate = new PathWalker(owner, world);
						((PathWalker) delegate).setPathTimed(path, 800);
					}
					else
					{
						// Starts 12 pixels higher on screen, matching where the UFO slide in
						// ended.
						if (typeId == USE_COSMIC_UFO) path[0].y -= 12;
						delegate = new PathWalker(owner, world);
						((PathWalker) delegate).setPath(path);
					}
					
					phase = 4;
					return;
				}
				
				if (phase == 4)
				{
					// Releases the cell reserved in begin before the stage reports done.
					world.unmarkCell(position);
					markDone();
				}
			}
		}
	}
	
	/**
	 * Replaces the finished delegate with the object's job. Side-facing types call configure(0,
	 * flag), where flag is true when the approach pixel lies left of the target; for example,
	 * approach x 40 and target x 64 give true. USE_DECOR_BLOCK uses the opposite test. Staged
	 * types pass objectStage with false, and some types run unconfigured.
	 */
	private void spawnStep()
	{
		if (typeId == USE_GATE)
		{
			delegate = new TimedJob(JOB_GATE, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == USE_ROTATING_BLOCK)
		{
			delegate = new TimedJob(JOB_ROTATING_BLOCK, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == USE_TOGGLE_BLOCK_B)
		{
			delegate = new TimedJob(JOB_TOGGLE_BLOCK_B, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == USE_KARAOKE_TOGGLE)
		{
			delegate = new TimedJob(JOB_KARAOKE_TOGGLE, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == USE_DANCE_MACHINE)
		{
			delegate = new TimedJob(JOB_DANCE_MACHINE, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == USE_STAGED_LEVEL)
		{
			delegate = new TimedJob(JOB_STAGED_LEVEL, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == USE_DECOR_BLOCK)
		{
			delegate = new TimedJob(JOB_DECOR_BLOCK, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x > keyframes[1].x);
		}
		else if (typeId == USE_CAKE_MACHINE)
		{
			delegate = new TimedJob(JOB_CAKE_MACHINE, (UniversalVisitor) owner, world);
		}
		else if (typeId == USE_JUNGLE_FOUNTAIN)
		{
			delegate = new TimedJob(JOB_JUNGLE_FOUNTAIN, (UniversalVisitor) owner, world);
		}
		else if (typeId == USE_HOOKAH_ITEM)
		{
			delegate = new TimedJob(JOB_HOOKAH_ITEM, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == USE_LIGHT_MACHINE)
		{
			delegate = new TimedJob(JOB_LIGHT_MACHINE, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == USE_SWITCH_ITEM)
		{
			delegate = new TimedJob(JOB_SWITCH_ITEM, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == USE_FIXED_LEVEL)
		{
			delegate = new TimedJob(JOB_FIXED_LEVEL, (UniversalVisitor) owner, world);
		}
		else if (typeId == USE_BLOCK_3X3)
		{
			delegate = new TimedJob(JOB_BLOCK_3X3, (UniversalVisitor) owner, world);
		}
		else if (typeId == USE_TILE_BLOCK)
		{
			delegate = new TimedJob(JOB_TILE_BLOCK, (UniversalVisitor) owner, world);
		}
		else if (typeId == USE_JUNGLE_POOL)
		{
			delegate = new TimedJob(JOB_JUNGLE_POOL, (UniversalVisitor) owner, world);
		}
		else if (typeId == USE_TOGGLE_BLOCK_A)
		{
			delegate = new TimedJob(JOB_TOGGLE_BLOCK_A, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == USE_SPACE_SUIT)
		{
			delegate = new TimedJob(JOB_SPACE_SUIT, (UniversalVisitor) owner, world);
		}		
		else if (typeId == USE_COSMIC_UFO)
		{
			delegate = new TimedJob(JOB_COSMIC_UFO, (UniversalVisitor) owner, world);
		}
		else if (typeId == USE_FIRE_SHOW_ROOM)
		{
			delegate = new TimedJob(JOB_FIRE_SHOW_ROOM, (UniversalVisitor) owner, world);
		}
		else if (typeId == USE_DANCE_FLOOR_3)
		{
			delegate = new TimedJob(JOB_DANCE_FLOOR_3, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == USE_DOCTOR_MACHINE)
		{
			delegate = new TimedJob(JOB_DOCTOR_MACHINE, (UniversalVisitor) owner, world);
		}
		else if (typeId == USE_DANCE_FLOOR)
		{
			delegate = new TimedJob(JOB_DANCE_FLOOR, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
		else if (typeId == USE_TOGGLE_ITEM)
		{
			// For these three types, a TileCursor is built at the target tile's pixel and updated
			// once with zero delta, then replaced by the job. Its single update therefore happens
			// here rather than as a stage of its own.
			delegate = new TileCursor(owner, world);
			((TileCursor) delegate).setPixel
			(world.tileToPixelX(position.x, position.y), world.tileToPixelY(position.x, position.y));
			delegate.update(0);
			
			delegate = new TimedJob(JOB_TOGGLE_ITEM, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(0, keyframes[0].x < keyframes[1].x);
		}
		else if (typeId == USE_VIP_EROTIC_SPRITE)
		{
			delegate = new TileCursor(owner, world);
			((TileCursor) delegate).setPixel
			(world.tileToPixelX(position.x, position.y), world.tileToPixelY(position.x, position.y));
			delegate.update(0);
			
			delegate = new TimedJob(JOB_VIP_EROTIC_SPRITE, (UniversalVisitor) owner, world);
			phase = 2;
		}
		else if (typeId == USE_TOILET_FIXTURE)
		{
			delegate = new TileCursor(owner, world);
			((TileCursor) delegate).setPixel
			(world.tileToPixelX(position.x, position.y), world.tileToPixelY(position.x, position.y));
			delegate.update(0);
			
			delegate = new TimedJob(JOB_TOILET_FIXTURE, (UniversalVisitor) owner, world);
			((TimedJob) delegate).configure(objectStage, false);
		}
	}
	
	/**
	 * Forwards only when begin or load has created a delegate.
	 */
	public final void onStart()
	{
		if (delegate != null)
		{
			delegate.onStart();
		}
	}
	
	/**
	 * Requires begin or load to have run, since delegate and start are dereferenced here.
	 */
	public final void save (DataOutputStream out) throws IOException
	{
		super.save(out);
		
		// The delegate's typeId comes before its data so that load can rebuild the right class.
		out.writeByte(delegate.typeId);
		delegate.save(out);		
		out.writeInt(start.x);
		out.writeInt(start.y);
		// The length prefix lets load size the array; it is 0 until phase 0 has run.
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
		// BuildingType.create rebuilds the child stage from the saved typeId before the stage
		// reads its own fields.
		delegate = BuildingType.create(id, world, owner);
		delegate.load(in, version);
		
		start = new Vector2(in.readInt(), in.readInt());
		// Reads the fields in exactly the order save writes them.
		keyframes = new Vector2[in.readInt()];
		for (int i = 0; i < keyframes.length; i++)
		{
			keyframes[i] = new Vector2(in.readInt(), in.readInt());
		}
		phase = in.readInt();
		objectStage = in.readInt();
	}
}
