package unnamed;

public final class StageTimer extends BaseStage
{
  private long elapsed = 0L; // the currently elapsed time
  private int bubble = 0; // animation shown on the second sprite

  public StageTimer( UniversalVisitor visitor, GameMap map )
  {
    super( BaseStage.STAGE_TIMER, visitor, map );
  } // end StageTimer constructor

  /**
   * Sets the animation shown on the second sprite while the timer runs.
   */
  public final void setBubble( int animation )
  {
    bubble = animation;
    CurrencyUnlocks.unlock( 4 );
  } // end setBubble method

  public final void update( long dt )
  {
    // update counters and time units if the stage isn't done
    if ( !isDone() )
    {
      // set the animation on the unit if it isn't set
      if ( !owner.parts[ 0 ].view.isAnimation( 0 ) )
      {
        // start the looping idle animation and show the bubble animation
        owner.parts[ 0 ].view.setAnimation( 0 );
        owner.parts[ 0 ].view.enableLooping();
        owner.parts[ 1 ].view.setAnimation( bubble );
      } // end if the animation wasn't set

      // update the elapsed time
      elapsed += dt;
    } // end if the stage isn't done

    // finish the current stage if the max elapsed time is reached
    if ( !isDone() && elapsed >= 3000L )
    {
      owner.parts[ 1 ].view.setAnimation( 11 );
      markDone();
    } // end if no time remains in the timer

  } // end update method

  public final void save( java.io.DataOutputStream o ) throws java.io.IOException
  {
    super.save( o );
    o.writeLong( elapsed );
    o.writeInt( bubble );
  } // end save method

  public final void load( java.io.DataInputStream i, byte version ) throws java.io.IOException
  {
    super.load( i, version );
    elapsed = i.readLong();
    bubble = i.readInt();
  } // end load method

} // end StageTimer class
