package unnamed;

public final class StateMachine
{
  /**
   * Creates a new instance.
   *
   * @param   visitor          The universal visitor.
   * @param   map              The club map.
   */
  public StateMachine( UniversalVisitor visitor, GameMap map )
  {
    // set the visitor and map
    this.visitor = visitor;
    this.map = map;

    // allocate the array of move locations
    if ( candidates == null )
    {
      // allocate an array for the candidates
      candidates = new Vector2[ Colors.ACTION_COUNT ][ 2 ];

      // initialize the movement candidates
      for ( int i = 0; i < candidates.length; i++ )
      {
        candidates[ i][ 0 ] = new Vector2();
        candidates[ i][ 1 ] = new Vector2();
      } // end for all candidates
    } // end if the movement candidates aren't allocated

  } // end StateMachine constructor

  /**
   * Runs a simulation step of the visitor's behaviour.
   *
   * @param   dt              The elapsed time since the last update.
   */
  public final void update( long dt )
  {
    // set the state if it isn't set
    if ( state == null )
      state = new IdleState( visitor, map );

    // choose a new state once the current one is done
    if ( state.isDone() )
    {
      // choose various states based on current events
      if ( state instanceof IdleState )
      {
        // switch to a persistent unit or, otherwise, to a delegating event
        int threshold = 100 + map.getCoins() * 9 / 10;
        if ( Cache.randomRange( 0, 1000 ) <= threshold |
             map.getSpawnCount() <= 4 )
          state = new PersistentUnit( visitor, map );

        // otherwise, they do something else
        else state = new DelegatingEvent( visitor, map );
        return;
      } // end if the state is a waiting instance
      else if ( state instanceof DelegatingEvent )
      {
        visitor.leave();
        return;
      } // end if the state is a delegating event
      else if ( state instanceof PersistentUnit )
      {
        // usually choose a new state, otherwise switch to a delegating event
        int threshold = 1000 - ( map.entranceFee << 2 );
        if ( Cache.randomRange( 0, 1000 ) <= threshold |
             map.getSpawnCount() <= 4 )
        {
          // add the pending points and show them in an effect
          if ( !( map.entranceFee == 0 ) )
          {
            // add the points and make the effect
            PurchaseScreen.getInstance().addBalance( map.entranceFee, GameConfig.unlimited );
            Actor effect = EffectFactory.createEffectWithText( map, visitor.x, visitor.y,
              "+" + PurchaseScreen.getInstance().formatPrice( map.entranceFee, GameConfig.unlimited ) );

            // add the effect to the level and activate it
            map.addActor( effect );
            effect.placeOnBoard();
          } // end if points are pending

          // choose a new state and count the visitor unless it goes straight to a scored level
          chooseState();
          if ( !( state instanceof ScoredLevel ) )
            map.stats.addArrival();
        } // end if a new state is chosen

        // otherwise, they do something else
        else state = new DelegatingEvent( visitor, map );
      } // end if the state is a persistent unit
      else if ( state instanceof ScoredLevel )
        state = new DelegatingEvent( visitor, map );
      else
        chooseState();
    } // end if the current state is done

    // update the current state
    state.update( dt );

  } // end update method

  /**
   * Performs a step in the state machine.
   */
  public final void step()
  {
    // activate the current stage
    state.onStart();
  } // end step method

  /**
   * Checks if the current state machine is busy. This method returns true
   * while the digit challenge is running.
   *
   * @return                  True if the state machine is busy.
   */
  public final boolean isBusy()
  {
    MoveSequence sequence = null;

    // return true if the event is a move sequence and it contains a digit challenge
    return ( state != null && state instanceof MoveSequence &&
             ( sequence = (MoveSequence)state ).delegate != null && sequence.delegate instanceof DigitChallenge );
  } // end isBusy method

  /**
   * Stops the state machine and does nothing until a new state is started.
   */
  public final void stop()
  {
    if ( state != null )
      state.markDone();
  } // end stop method

  /**
   * Resets the state machine.
   */
  public final void reset()
  {
    // cannot switch from certain states
    if ( !( state instanceof ScoredLevel ) && !( state instanceof DelegatingEvent ) )
    {
      // end the previous state and begin a scored level
      stop();
      state = new ScoredLevel( visitor, map );
    } // end if the state can be switched
  } // end reset method

  // executes an action based on the current stats of the visitor
  private void chooseState()
  {
    BaseStage event = null;

    // attempt to choose an event if nothing is pending
    if ( map.getTimerPanel().selectedSlot() == null && ( !( state instanceof StageTimer ) ) &&
         ( !( state instanceof PersistentUnit ) ) &&
         ( event = visitor.chooseEvent() ) != null )
      state = event;
    else if ( visitor.getStat( 5 ) >= 30 ||
              visitor.getStat( 6 ) >= 30 ||
              visitor.getStat( 7 ) >= 30 ||
              visitor.getMood() == 0 )
    {
      // unlock a few currencies if the visitor has high stats
      if ( visitor.getStat( 5 ) >= 30 )
        CurrencyUnlocks.unlock( 16 );
      if ( visitor.getStat( 6 ) >= 30 )
        CurrencyUnlocks.unlock( 17 );
      if ( visitor.getStat( 7 ) >= 30 )
        CurrencyUnlocks.unlock( 15 );

      // reset the mood and choose an idle state
      visitor.addMood( -visitor.getMood() );
      state = new ScoredLevel( visitor, map );
    } // end if a stat has reached 30 or the mood has reached 0
    else
    {
      // find the movement candidates around the visitor
      GameMap.traceRoute( new Vector2( visitor.x, visitor.y ), candidates );

      // some high stats prefer certain actions
      if ( visitor.getStat( 7 ) > 15 &&
           candidates[ Colors.ACTION_F ][ 0 ].x != 0 )
      {
        ( (MoveSequence)( state = new MoveSequence(
          BaseStage.MOVE_SEQUENCE_11, visitor, map ) ) ).begin( candidates[ Colors.ACTION_F ][ 0 ],
            candidates[ Colors.ACTION_F ][ 1 ], 0 );
        return;
      } // end if the stat is high and the action is available
      else if ( visitor.getStat( 6 ) > 15 )
      {
        // use the first available of three actions
        if ( candidates[ Colors.ACTION_UPPER_E ][ 0 ].x != 0 )
        {
          ( (MoveSequence)( state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_28, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_E ][ 0 ],
              candidates[ Colors.ACTION_UPPER_E ][ 1 ], 0 );
          return;
        }
        else if ( candidates[ Colors.ACTION_UPPER_F ][ 0 ].x != 0 )
        {
          ( (MoveSequence)( state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_28, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_F ][ 0 ],
              candidates[ Colors.ACTION_UPPER_F ][ 1 ], 1 );
          return;
        }
        else if ( candidates[ Colors.ACTION_UPPER_G ][ 0 ].x != 0 )
        {
          ( (MoveSequence)( state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_28, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_G ][ 0 ],
              candidates[ Colors.ACTION_UPPER_G ][ 1 ], 2 );
          return;
        }
      } // end if the stat is high

      // choose some weighted states
      boolean perform = false;

      // use the shared array of state weights
      long[] choices = weights;

      // calculate the weights based on the available locations and the stats
      choices[ Colors.ACTION_A ] = 0L; // never chosen
      choices[ Colors.ACTION_B ] = percentOf( Colors.ACTION_B, 1 );
      choices[ Colors.ACTION_C ] = percentOf( Colors.ACTION_C, 1 );
      choices[ Colors.ACTION_D ] = percentOf( Colors.ACTION_D, 1 );
      choices[ Colors.ACTION_E ] = percentOf( Colors.ACTION_E, 5 );
      choices[ Colors.ACTION_F ] = percentOf( Colors.ACTION_F, 7 );
      choices[ Colors.ACTION_G ] = percentOf( Colors.ACTION_G, 0 );
      choices[ Colors.ACTION_H ] = percentOf( Colors.ACTION_H, 0 );
      choices[ Colors.ACTION_I ] = percentOf( Colors.ACTION_I, 0 );
      choices[ Colors.ACTION_J ] = percentOf( Colors.ACTION_J, 2 );
      choices[ Colors.ACTION_K ] = percentOf( Colors.ACTION_K, 2 );
      choices[ Colors.ACTION_L ] = percentOf( Colors.ACTION_L, 2 );
      choices[ Colors.ACTION_M ] = percentOf( Colors.ACTION_M, 4 );
      choices[ Colors.ACTION_N ] = percentOf( Colors.ACTION_N, 4 );
      choices[ Colors.ACTION_O ] = percentOf( Colors.ACTION_O, 4 );
      choices[ Colors.ACTION_P ] = percentOf( Colors.ACTION_P, 0 );
      choices[ Colors.ACTION_Q ] = percentOf( Colors.ACTION_Q, 0 );
      choices[ Colors.ACTION_R ] = percentOf( Colors.ACTION_R, 0 );
      choices[ Colors.ACTION_S ] = percentOf( Colors.ACTION_S, 0 );
      choices[ Colors.ACTION_T ] = percentOf( Colors.ACTION_T, 0 );
      choices[ Colors.ACTION_U ] = percentOf( Colors.ACTION_U, 0 );
      choices[ Colors.ACTION_V ] = percentOf( Colors.ACTION_V, 0 );
      choices[ Colors.ACTION_W ] = percentOf( Colors.ACTION_W, 0 );
      choices[ Colors.ACTION_X ] = percentOf( Colors.ACTION_X, 0 );
      choices[ Colors.ACTION_Y ] = percentOf( Colors.ACTION_Y, 2 );
      choices[ Colors.ACTION_Z ] = percentOf( Colors.ACTION_Z, 2 );
      choices[ Colors.ACTION_UPPER_A ] = percentOf( Colors.ACTION_UPPER_A, 2 );
      choices[ Colors.ACTION_UPPER_B ] = percentOf( Colors.ACTION_UPPER_B, 3 );
      choices[ Colors.ACTION_UPPER_C ] = percentOf( Colors.ACTION_UPPER_C, 3 );
      choices[ Colors.ACTION_UPPER_D ] = percentOf( Colors.ACTION_UPPER_D, 3 );
      choices[ Colors.ACTION_UPPER_E ] = percentOf( Colors.ACTION_UPPER_E, 6 );
      choices[ Colors.ACTION_UPPER_F ] = percentOf( Colors.ACTION_UPPER_F, 6 );
      choices[ Colors.ACTION_UPPER_G ] = percentOf( Colors.ACTION_UPPER_G, 6 );
      choices[ Colors.ACTION_UPPER_H ] = percentOf( Colors.ACTION_UPPER_H, 4 );
      choices[ Colors.ACTION_UPPER_I ] = percentOf( Colors.ACTION_UPPER_I, 1 );
      choices[ Colors.ACTION_UPPER_J ] = percentOf( Colors.ACTION_UPPER_J, 0 );
      choices[ Colors.ACTION_UPPER_K ] = percentOf( Colors.ACTION_UPPER_K, 1 );
      choices[ Colors.ACTION_UPPER_L ] = percentOf( Colors.ACTION_UPPER_L, 0 );
      choices[ Colors.ACTION_UPPER_M ] = percentOf( Colors.ACTION_UPPER_M, 1 );
      choices[ Colors.ACTION_UPPER_N ] = percentOf( Colors.ACTION_UPPER_N, 0 );
      choices[ Colors.ACTION_UPPER_O ] = percentOf( Colors.ACTION_UPPER_O, 1 );

      // find the maximum weight choice
      int state = 0;
      for ( int i = 0; i < choices.length; i++ )
      {
        // if the choice weight is bigger than the current state, choose the selection
        if ( choices[ i ] > choices[ state ] )
          state = i;
      } // end for all choices

      // start a move sequence for the chosen action unless nothing was chosen
      if ( state == Colors.ACTION_A || choices[ state ] == 0L )
        perform = false;
      else
      {
        // choose the state to enter based on the selection
        perform = true;
        if ( state == Colors.ACTION_G )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_7, visitor, map ) ) ).begin( candidates[ Colors.ACTION_G ][ 0 ],
              candidates[ Colors.ACTION_G ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_H )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_7, visitor, map ) ) ).begin( candidates[ Colors.ACTION_H ][ 0 ],
              candidates[ Colors.ACTION_H ][ 1 ], 1 );
        }
        else if ( state == Colors.ACTION_I )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_7, visitor, map ) ) ).begin( candidates[ Colors.ACTION_I ][ 0 ],
              candidates[ Colors.ACTION_I ][ 1 ], 2 );
        }
        else if ( state == Colors.ACTION_V )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_8, visitor, map ) ) ).begin( candidates[ Colors.ACTION_V ][ 0 ],
              candidates[ Colors.ACTION_V ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_W )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_8, visitor, map ) ) ).begin( candidates[ Colors.ACTION_W ][ 0 ],
              candidates[ Colors.ACTION_W ][ 1 ], 1 );
        }
        else if ( state == Colors.ACTION_X )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_8, visitor, map ) ) ).begin( candidates[ Colors.ACTION_X ][ 0 ],
              candidates[ Colors.ACTION_X ][ 1 ], 2 );
        }
        else if ( state == Colors.ACTION_P )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_4, visitor, map ) ) ).begin( candidates[ Colors.ACTION_P ][ 0 ],
              candidates[ Colors.ACTION_P ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_Q )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_4, visitor, map ) ) ).begin( candidates[ Colors.ACTION_Q ][ 0 ],
              candidates[ Colors.ACTION_Q ][ 1 ], 1 );
        }
        else if ( state == Colors.ACTION_R )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_4, visitor, map ) ) ).begin( candidates[ Colors.ACTION_R ][ 0 ],
              candidates[ Colors.ACTION_R ][ 1 ], 2 );
        }
        else if ( state == Colors.ACTION_S )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_16, visitor, map ) ) ).begin( candidates[ Colors.ACTION_S ][ 0 ],
              candidates[ Colors.ACTION_S ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_T )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_16, visitor, map ) ) ).begin( candidates[ Colors.ACTION_T ][ 0 ],
              candidates[ Colors.ACTION_T ][ 1 ], 1 );
        }
        else if ( state == Colors.ACTION_U )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_16, visitor, map ) ) ).begin( candidates[ Colors.ACTION_U ][ 0 ],
              candidates[ Colors.ACTION_U ][ 1 ], 2 );
        }
        else if ( state == Colors.ACTION_UPPER_J )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_25, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_J ][ 0 ],
              candidates[ Colors.ACTION_UPPER_J ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_L )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_13, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_L ][ 0 ],
              candidates[ Colors.ACTION_UPPER_L ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_B )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_0, visitor, map ) ) ).begin( candidates[ Colors.ACTION_B ][ 0 ],
              candidates[ Colors.ACTION_B ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_C )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_1, visitor, map ) ) ).begin( candidates[ Colors.ACTION_C ][ 0 ],
              candidates[ Colors.ACTION_C ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_D )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_2, visitor, map ) ) ).begin( candidates[ Colors.ACTION_D ][ 0 ],
              candidates[ Colors.ACTION_D ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_K )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_9, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_K ][ 0 ],
              candidates[ Colors.ACTION_UPPER_K ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_I )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_29, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_I ][ 0 ],
              candidates[ Colors.ACTION_UPPER_I ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_M )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_22, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_M ][ 0 ],
              candidates[ Colors.ACTION_UPPER_M ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_N )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_5, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_N ][ 0 ],
              candidates[ Colors.ACTION_UPPER_N ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_O )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_12, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_O ][ 0 ],
              candidates[ Colors.ACTION_UPPER_O ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_J )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_23, visitor, map ) ) ).begin( candidates[ Colors.ACTION_J ][ 0 ],
              candidates[ Colors.ACTION_J ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_K )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_23, visitor, map ) ) ).begin( candidates[ Colors.ACTION_K ][ 0 ],
              candidates[ Colors.ACTION_K ][ 1 ], 1 );
        }
        else if ( state == Colors.ACTION_L )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_23, visitor, map ) ) ).begin( candidates[ Colors.ACTION_L ][ 0 ],
              candidates[ Colors.ACTION_L ][ 1 ], 2 );
        }
        else if ( state == Colors.ACTION_Y )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_24, visitor, map ) ) ).begin( candidates[ Colors.ACTION_Y ][ 0 ],
              candidates[ Colors.ACTION_Y ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_Z )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_17, visitor, map ) ) ).begin( candidates[ Colors.ACTION_Z ][ 0 ],
              candidates[ Colors.ACTION_Z ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_A )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_3, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_A ][ 0 ],
              candidates[ Colors.ACTION_UPPER_A ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_B )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_15, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_B ][ 0 ],
              candidates[ Colors.ACTION_UPPER_B ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_C )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_15, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_C ][ 0 ],
              candidates[ Colors.ACTION_UPPER_C ][ 1 ], 1 );
        }
        else if ( state == Colors.ACTION_UPPER_D )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_15, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_D ][ 0 ],
              candidates[ Colors.ACTION_UPPER_D ][ 1 ], 2 );
        }
        else if ( state == Colors.ACTION_M )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_21, visitor, map ) ) ).begin( candidates[ Colors.ACTION_M ][ 0 ],
              candidates[ Colors.ACTION_M ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_N )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_19, visitor, map ) ) ).begin( candidates[ Colors.ACTION_N ][ 0 ],
              candidates[ Colors.ACTION_N ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_O )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_20, visitor, map ) ) ).begin( candidates[ Colors.ACTION_O ][ 0 ],
              candidates[ Colors.ACTION_O ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_H )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_30, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_H ][ 0 ],
              candidates[ Colors.ACTION_UPPER_H ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_E )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_10, visitor, map ) ) ).begin( candidates[ Colors.ACTION_E ][ 0 ],
              candidates[ Colors.ACTION_E ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_E )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_28, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_E ][ 0 ],
              candidates[ Colors.ACTION_UPPER_E ][ 1 ], 0 );
        }
        else if ( state == Colors.ACTION_UPPER_F )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_28, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_F ][ 0 ],
              candidates[ Colors.ACTION_UPPER_F ][ 1 ], 1 );
        }
        else if ( state == Colors.ACTION_UPPER_G )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_28, visitor, map ) ) ).begin( candidates[ Colors.ACTION_UPPER_G ][ 0 ],
              candidates[ Colors.ACTION_UPPER_G ][ 1 ], 2 );
        }
        else if ( state == Colors.ACTION_F )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.MOVE_SEQUENCE_11, visitor, map ) ) ).begin( candidates[ Colors.ACTION_F ][ 0 ],
              candidates[ Colors.ACTION_F ][ 1 ], 0 );
        }
        else perform = false;
      } // end if a move state was chosen

      // unlock if a move state was chosen, otherwise, choose an idle state
      if ( perform )
        CurrencyUnlocks.unlock( 1 );
      else this.state = new ScoredLevel( visitor, map );
    } // end if a state isn't chosen
  } // end chooseState method

  // calculates the percentage of an attribute
  private int percentOf( int index, int attribute )
  {
    // return a percentage if the place is set, otherwise, return 0
    if ( candidates[ index ][ 0 ].x == 0 )
      return 0;
    else return (int)( 100L * visitor.getStat( attribute ) ) / 100;
  } // end percentOf method

  /**
   *
   * Saves the state machine to an output stream.
   *
   * @param   o              The stream to save the state to.
   *
   * @exception  IOException  Thrown if IO error occur during saving.
   */
  public final void save( java.io.DataOutputStream o ) throws java.io.IOException
  {
    // write out whether the state is set
    if ( state == null )
      o.writeBoolean( false );
    else
    {
      // write out the state type and then save it
      o.writeBoolean( true );
      o.writeByte( state.typeId );
      state.save( o );
    } // end if the state isn't null
  } // end save method

  /**
   *
   * Loads the state machine from an input stream.
   *
   * @param   i              The stream to load the state from.
   * @param   version        The version of the file.
   *
   * @exception  IOException  Thrown if IO error occur during loading.
   */
  public final void load( java.io.DataInputStream i, byte version ) throws java.io.IOException
  {
    // read in the state
    boolean isSet = false;
    if ( isSet = i.readBoolean() )
    {
      state = BuildingType.create( i.readByte(), map, visitor );
      state.load( i, version );
    } // end if the state id is set
    else state = null;
  } // end load method

  // the universal visitor and map the machine is attached to
  private UniversalVisitor visitor = null;
  private GameMap map = null;

  // the current state the machine is in
  private BaseStage state = null;

  // shared array of action weights
  private static long[] weights = new long[ Colors.ACTION_COUNT ];

  // array of movement candidates
  private static Vector2[][] candidates = null;

} // end StateMachine class
