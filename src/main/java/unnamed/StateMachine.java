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
      candidates = new Vector2[ Colors.KIND_COUNT ][ 2 ];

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
           candidates[ Colors.KIND_DOCTOR_MACHINE ][ 0 ].x != 0 )
      {
        ( (MoveSequence)( state = new MoveSequence(
          BaseStage.USE_DOCTOR_MACHINE, visitor, map ) ) ).begin( candidates[ Colors.KIND_DOCTOR_MACHINE ][ 0 ],
            candidates[ Colors.KIND_DOCTOR_MACHINE ][ 1 ], 0 );
        return;
      } // end if the stat is high and the action is available
      else if ( visitor.getStat( 6 ) > 15 )
      {
        // use the first available of three actions
        if ( candidates[ Colors.KIND_TOILET_FIXTURE_0 ][ 0 ].x != 0 )
        {
          ( (MoveSequence)( state = new MoveSequence(
            BaseStage.USE_TOILET_FIXTURE, visitor, map ) ) ).begin( candidates[ Colors.KIND_TOILET_FIXTURE_0 ][ 0 ],
              candidates[ Colors.KIND_TOILET_FIXTURE_0 ][ 1 ], 0 );
          return;
        }
        else if ( candidates[ Colors.KIND_TOILET_FIXTURE_1 ][ 0 ].x != 0 )
        {
          ( (MoveSequence)( state = new MoveSequence(
            BaseStage.USE_TOILET_FIXTURE, visitor, map ) ) ).begin( candidates[ Colors.KIND_TOILET_FIXTURE_1 ][ 0 ],
              candidates[ Colors.KIND_TOILET_FIXTURE_1 ][ 1 ], 1 );
          return;
        }
        else if ( candidates[ Colors.KIND_TOILET_FIXTURE_2 ][ 0 ].x != 0 )
        {
          ( (MoveSequence)( state = new MoveSequence(
            BaseStage.USE_TOILET_FIXTURE, visitor, map ) ) ).begin( candidates[ Colors.KIND_TOILET_FIXTURE_2 ][ 0 ],
              candidates[ Colors.KIND_TOILET_FIXTURE_2 ][ 1 ], 2 );
          return;
        }
      } // end if the stat is high

      // choose some weighted states
      boolean perform = false;

      // use the shared array of state weights
      long[] choices = weights;

      // calculate the weights based on the available locations and the stats
      choices[ Colors.KIND_NONE ] = 0L; // never chosen
      choices[ Colors.KIND_GATE ] = percentOf( Colors.KIND_GATE, 1 );
      choices[ Colors.KIND_ROTATING_BLOCK ] = percentOf( Colors.KIND_ROTATING_BLOCK, 1 );
      choices[ Colors.KIND_TOGGLE_BLOCK_B ] = percentOf( Colors.KIND_TOGGLE_BLOCK_B, 1 );
      choices[ Colors.KIND_TOGGLE_ITEM ] = percentOf( Colors.KIND_TOGGLE_ITEM, 5 );
      choices[ Colors.KIND_DOCTOR_MACHINE ] = percentOf( Colors.KIND_DOCTOR_MACHINE, 7 );
      choices[ Colors.KIND_DANCE_FLOOR_3_0 ] = percentOf( Colors.KIND_DANCE_FLOOR_3_0, 0 );
      choices[ Colors.KIND_DANCE_FLOOR_3_1 ] = percentOf( Colors.KIND_DANCE_FLOOR_3_1, 0 );
      choices[ Colors.KIND_DANCE_FLOOR_3_2 ] = percentOf( Colors.KIND_DANCE_FLOOR_3_2, 0 );
      choices[ Colors.KIND_DANCE_FLOOR_0 ] = percentOf( Colors.KIND_DANCE_FLOOR_0, 2 );
      choices[ Colors.KIND_DANCE_FLOOR_1 ] = percentOf( Colors.KIND_DANCE_FLOOR_1, 2 );
      choices[ Colors.KIND_DANCE_FLOOR_2 ] = percentOf( Colors.KIND_DANCE_FLOOR_2, 2 );
      choices[ Colors.KIND_TILE_BLOCK ] = percentOf( Colors.KIND_TILE_BLOCK, 4 );
      choices[ Colors.KIND_FIXED_LEVEL ] = percentOf( Colors.KIND_FIXED_LEVEL, 4 );
      choices[ Colors.KIND_BLOCK_3X3 ] = percentOf( Colors.KIND_BLOCK_3X3, 4 );
      choices[ Colors.KIND_DANCE_MACHINE_0 ] = percentOf( Colors.KIND_DANCE_MACHINE_0, 0 );
      choices[ Colors.KIND_DANCE_MACHINE_1 ] = percentOf( Colors.KIND_DANCE_MACHINE_1, 0 );
      choices[ Colors.KIND_DANCE_MACHINE_2 ] = percentOf( Colors.KIND_DANCE_MACHINE_2, 0 );
      choices[ Colors.KIND_LIGHT_MACHINE_0 ] = percentOf( Colors.KIND_LIGHT_MACHINE_0, 0 );
      choices[ Colors.KIND_LIGHT_MACHINE_1 ] = percentOf( Colors.KIND_LIGHT_MACHINE_1, 0 );
      choices[ Colors.KIND_LIGHT_MACHINE_2 ] = percentOf( Colors.KIND_LIGHT_MACHINE_2, 0 );
      choices[ Colors.KIND_STAGED_LEVEL_0 ] = percentOf( Colors.KIND_STAGED_LEVEL_0, 0 );
      choices[ Colors.KIND_STAGED_LEVEL_1 ] = percentOf( Colors.KIND_STAGED_LEVEL_1, 0 );
      choices[ Colors.KIND_STAGED_LEVEL_2 ] = percentOf( Colors.KIND_STAGED_LEVEL_2, 0 );
      choices[ Colors.KIND_TOGGLE_BLOCK_A ] = percentOf( Colors.KIND_TOGGLE_BLOCK_A, 2 );
      choices[ Colors.KIND_SWITCH_ITEM ] = percentOf( Colors.KIND_SWITCH_ITEM, 2 );
      choices[ Colors.KIND_KARAOKE_TOGGLE ] = percentOf( Colors.KIND_KARAOKE_TOGGLE, 2 );
      choices[ Colors.KIND_HOOKAH_ITEM_0 ] = percentOf( Colors.KIND_HOOKAH_ITEM_0, 3 );
      choices[ Colors.KIND_HOOKAH_ITEM_1 ] = percentOf( Colors.KIND_HOOKAH_ITEM_1, 3 );
      choices[ Colors.KIND_HOOKAH_ITEM_2 ] = percentOf( Colors.KIND_HOOKAH_ITEM_2, 3 );
      choices[ Colors.KIND_TOILET_FIXTURE_0 ] = percentOf( Colors.KIND_TOILET_FIXTURE_0, 6 );
      choices[ Colors.KIND_TOILET_FIXTURE_1 ] = percentOf( Colors.KIND_TOILET_FIXTURE_1, 6 );
      choices[ Colors.KIND_TOILET_FIXTURE_2 ] = percentOf( Colors.KIND_TOILET_FIXTURE_2, 6 );
      choices[ Colors.KIND_VIP_EROTIC_SPRITE ] = percentOf( Colors.KIND_VIP_EROTIC_SPRITE, 4 );
      choices[ Colors.KIND_COSMIC_UFO ] = percentOf( Colors.KIND_COSMIC_UFO, 1 );
      choices[ Colors.KIND_SPACE_SUIT ] = percentOf( Colors.KIND_SPACE_SUIT, 0 );
      choices[ Colors.KIND_DECOR_BLOCK ] = percentOf( Colors.KIND_DECOR_BLOCK, 1 );
      choices[ Colors.KIND_JUNGLE_FOUNTAIN ] = percentOf( Colors.KIND_JUNGLE_FOUNTAIN, 0 );
      choices[ Colors.KIND_JUNGLE_POOL ] = percentOf( Colors.KIND_JUNGLE_POOL, 1 );
      choices[ Colors.KIND_FIRE_SHOW_ROOM ] = percentOf( Colors.KIND_FIRE_SHOW_ROOM, 0 );
      choices[ Colors.KIND_CAKE_MACHINE ] = percentOf( Colors.KIND_CAKE_MACHINE, 1 );

      // find the maximum weight choice
      int chosen = 0;
      for ( int i = 0; i < choices.length; i++ )
      {
        // if the choice weight is bigger than the current choice, choose the selection
        if ( choices[ i ] > choices[ chosen ] )
          chosen = i;
      } // end for all choices

      // start a move sequence for the chosen action unless nothing was chosen
      if ( chosen == Colors.KIND_NONE || choices[ chosen ] == 0L )
        perform = false;
      else
      {
        // choose the state to enter based on the selection
        perform = true;
        if ( chosen == Colors.KIND_DANCE_FLOOR_3_0 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DANCE_FLOOR_3, visitor, map ) ) ).begin( candidates[ Colors.KIND_DANCE_FLOOR_3_0 ][ 0 ],
              candidates[ Colors.KIND_DANCE_FLOOR_3_0 ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_DANCE_FLOOR_3_1 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DANCE_FLOOR_3, visitor, map ) ) ).begin( candidates[ Colors.KIND_DANCE_FLOOR_3_1 ][ 0 ],
              candidates[ Colors.KIND_DANCE_FLOOR_3_1 ][ 1 ], 1 );
        }
        else if ( chosen == Colors.KIND_DANCE_FLOOR_3_2 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DANCE_FLOOR_3, visitor, map ) ) ).begin( candidates[ Colors.KIND_DANCE_FLOOR_3_2 ][ 0 ],
              candidates[ Colors.KIND_DANCE_FLOOR_3_2 ][ 1 ], 2 );
        }
        else if ( chosen == Colors.KIND_STAGED_LEVEL_0 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_STAGED_LEVEL, visitor, map ) ) ).begin( candidates[ Colors.KIND_STAGED_LEVEL_0 ][ 0 ],
              candidates[ Colors.KIND_STAGED_LEVEL_0 ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_STAGED_LEVEL_1 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_STAGED_LEVEL, visitor, map ) ) ).begin( candidates[ Colors.KIND_STAGED_LEVEL_1 ][ 0 ],
              candidates[ Colors.KIND_STAGED_LEVEL_1 ][ 1 ], 1 );
        }
        else if ( chosen == Colors.KIND_STAGED_LEVEL_2 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_STAGED_LEVEL, visitor, map ) ) ).begin( candidates[ Colors.KIND_STAGED_LEVEL_2 ][ 0 ],
              candidates[ Colors.KIND_STAGED_LEVEL_2 ][ 1 ], 2 );
        }
        else if ( chosen == Colors.KIND_DANCE_MACHINE_0 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DANCE_MACHINE, visitor, map ) ) ).begin( candidates[ Colors.KIND_DANCE_MACHINE_0 ][ 0 ],
              candidates[ Colors.KIND_DANCE_MACHINE_0 ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_DANCE_MACHINE_1 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DANCE_MACHINE, visitor, map ) ) ).begin( candidates[ Colors.KIND_DANCE_MACHINE_1 ][ 0 ],
              candidates[ Colors.KIND_DANCE_MACHINE_1 ][ 1 ], 1 );
        }
        else if ( chosen == Colors.KIND_DANCE_MACHINE_2 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DANCE_MACHINE, visitor, map ) ) ).begin( candidates[ Colors.KIND_DANCE_MACHINE_2 ][ 0 ],
              candidates[ Colors.KIND_DANCE_MACHINE_2 ][ 1 ], 2 );
        }
        else if ( chosen == Colors.KIND_LIGHT_MACHINE_0 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_LIGHT_MACHINE, visitor, map ) ) ).begin( candidates[ Colors.KIND_LIGHT_MACHINE_0 ][ 0 ],
              candidates[ Colors.KIND_LIGHT_MACHINE_0 ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_LIGHT_MACHINE_1 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_LIGHT_MACHINE, visitor, map ) ) ).begin( candidates[ Colors.KIND_LIGHT_MACHINE_1 ][ 0 ],
              candidates[ Colors.KIND_LIGHT_MACHINE_1 ][ 1 ], 1 );
        }
        else if ( chosen == Colors.KIND_LIGHT_MACHINE_2 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_LIGHT_MACHINE, visitor, map ) ) ).begin( candidates[ Colors.KIND_LIGHT_MACHINE_2 ][ 0 ],
              candidates[ Colors.KIND_LIGHT_MACHINE_2 ][ 1 ], 2 );
        }
        else if ( chosen == Colors.KIND_SPACE_SUIT )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_SPACE_SUIT, visitor, map ) ) ).begin( candidates[ Colors.KIND_SPACE_SUIT ][ 0 ],
              candidates[ Colors.KIND_SPACE_SUIT ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_JUNGLE_FOUNTAIN )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_JUNGLE_FOUNTAIN, visitor, map ) ) ).begin( candidates[ Colors.KIND_JUNGLE_FOUNTAIN ][ 0 ],
              candidates[ Colors.KIND_JUNGLE_FOUNTAIN ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_GATE )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_GATE, visitor, map ) ) ).begin( candidates[ Colors.KIND_GATE ][ 0 ],
              candidates[ Colors.KIND_GATE ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_ROTATING_BLOCK )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_ROTATING_BLOCK, visitor, map ) ) ).begin( candidates[ Colors.KIND_ROTATING_BLOCK ][ 0 ],
              candidates[ Colors.KIND_ROTATING_BLOCK ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_TOGGLE_BLOCK_B )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_TOGGLE_BLOCK_B, visitor, map ) ) ).begin( candidates[ Colors.KIND_TOGGLE_BLOCK_B ][ 0 ],
              candidates[ Colors.KIND_TOGGLE_BLOCK_B ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_DECOR_BLOCK )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DECOR_BLOCK, visitor, map ) ) ).begin( candidates[ Colors.KIND_DECOR_BLOCK ][ 0 ],
              candidates[ Colors.KIND_DECOR_BLOCK ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_COSMIC_UFO )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_COSMIC_UFO, visitor, map ) ) ).begin( candidates[ Colors.KIND_COSMIC_UFO ][ 0 ],
              candidates[ Colors.KIND_COSMIC_UFO ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_JUNGLE_POOL )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_JUNGLE_POOL, visitor, map ) ) ).begin( candidates[ Colors.KIND_JUNGLE_POOL ][ 0 ],
              candidates[ Colors.KIND_JUNGLE_POOL ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_FIRE_SHOW_ROOM )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_FIRE_SHOW_ROOM, visitor, map ) ) ).begin( candidates[ Colors.KIND_FIRE_SHOW_ROOM ][ 0 ],
              candidates[ Colors.KIND_FIRE_SHOW_ROOM ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_CAKE_MACHINE )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_CAKE_MACHINE, visitor, map ) ) ).begin( candidates[ Colors.KIND_CAKE_MACHINE ][ 0 ],
              candidates[ Colors.KIND_CAKE_MACHINE ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_DANCE_FLOOR_0 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DANCE_FLOOR, visitor, map ) ) ).begin( candidates[ Colors.KIND_DANCE_FLOOR_0 ][ 0 ],
              candidates[ Colors.KIND_DANCE_FLOOR_0 ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_DANCE_FLOOR_1 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DANCE_FLOOR, visitor, map ) ) ).begin( candidates[ Colors.KIND_DANCE_FLOOR_1 ][ 0 ],
              candidates[ Colors.KIND_DANCE_FLOOR_1 ][ 1 ], 1 );
        }
        else if ( chosen == Colors.KIND_DANCE_FLOOR_2 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DANCE_FLOOR, visitor, map ) ) ).begin( candidates[ Colors.KIND_DANCE_FLOOR_2 ][ 0 ],
              candidates[ Colors.KIND_DANCE_FLOOR_2 ][ 1 ], 2 );
        }
        else if ( chosen == Colors.KIND_TOGGLE_BLOCK_A )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_TOGGLE_BLOCK_A, visitor, map ) ) ).begin( candidates[ Colors.KIND_TOGGLE_BLOCK_A ][ 0 ],
              candidates[ Colors.KIND_TOGGLE_BLOCK_A ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_SWITCH_ITEM )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_SWITCH_ITEM, visitor, map ) ) ).begin( candidates[ Colors.KIND_SWITCH_ITEM ][ 0 ],
              candidates[ Colors.KIND_SWITCH_ITEM ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_KARAOKE_TOGGLE )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_KARAOKE_TOGGLE, visitor, map ) ) ).begin( candidates[ Colors.KIND_KARAOKE_TOGGLE ][ 0 ],
              candidates[ Colors.KIND_KARAOKE_TOGGLE ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_HOOKAH_ITEM_0 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_HOOKAH_ITEM, visitor, map ) ) ).begin( candidates[ Colors.KIND_HOOKAH_ITEM_0 ][ 0 ],
              candidates[ Colors.KIND_HOOKAH_ITEM_0 ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_HOOKAH_ITEM_1 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_HOOKAH_ITEM, visitor, map ) ) ).begin( candidates[ Colors.KIND_HOOKAH_ITEM_1 ][ 0 ],
              candidates[ Colors.KIND_HOOKAH_ITEM_1 ][ 1 ], 1 );
        }
        else if ( chosen == Colors.KIND_HOOKAH_ITEM_2 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_HOOKAH_ITEM, visitor, map ) ) ).begin( candidates[ Colors.KIND_HOOKAH_ITEM_2 ][ 0 ],
              candidates[ Colors.KIND_HOOKAH_ITEM_2 ][ 1 ], 2 );
        }
        else if ( chosen == Colors.KIND_TILE_BLOCK )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_TILE_BLOCK, visitor, map ) ) ).begin( candidates[ Colors.KIND_TILE_BLOCK ][ 0 ],
              candidates[ Colors.KIND_TILE_BLOCK ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_FIXED_LEVEL )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_FIXED_LEVEL, visitor, map ) ) ).begin( candidates[ Colors.KIND_FIXED_LEVEL ][ 0 ],
              candidates[ Colors.KIND_FIXED_LEVEL ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_BLOCK_3X3 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_BLOCK_3X3, visitor, map ) ) ).begin( candidates[ Colors.KIND_BLOCK_3X3 ][ 0 ],
              candidates[ Colors.KIND_BLOCK_3X3 ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_VIP_EROTIC_SPRITE )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_VIP_EROTIC_SPRITE, visitor, map ) ) ).begin( candidates[ Colors.KIND_VIP_EROTIC_SPRITE ][ 0 ],
              candidates[ Colors.KIND_VIP_EROTIC_SPRITE ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_TOGGLE_ITEM )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_TOGGLE_ITEM, visitor, map ) ) ).begin( candidates[ Colors.KIND_TOGGLE_ITEM ][ 0 ],
              candidates[ Colors.KIND_TOGGLE_ITEM ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_TOILET_FIXTURE_0 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_TOILET_FIXTURE, visitor, map ) ) ).begin( candidates[ Colors.KIND_TOILET_FIXTURE_0 ][ 0 ],
              candidates[ Colors.KIND_TOILET_FIXTURE_0 ][ 1 ], 0 );
        }
        else if ( chosen == Colors.KIND_TOILET_FIXTURE_1 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_TOILET_FIXTURE, visitor, map ) ) ).begin( candidates[ Colors.KIND_TOILET_FIXTURE_1 ][ 0 ],
              candidates[ Colors.KIND_TOILET_FIXTURE_1 ][ 1 ], 1 );
        }
        else if ( chosen == Colors.KIND_TOILET_FIXTURE_2 )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_TOILET_FIXTURE, visitor, map ) ) ).begin( candidates[ Colors.KIND_TOILET_FIXTURE_2 ][ 0 ],
              candidates[ Colors.KIND_TOILET_FIXTURE_2 ][ 1 ], 2 );
        }
        else if ( chosen == Colors.KIND_DOCTOR_MACHINE )
        {
          ( (MoveSequence)( this.state = new MoveSequence(
            BaseStage.USE_DOCTOR_MACHINE, visitor, map ) ) ).begin( candidates[ Colors.KIND_DOCTOR_MACHINE ][ 0 ],
              candidates[ Colors.KIND_DOCTOR_MACHINE ][ 1 ], 0 );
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
  private static long[] weights = new long[ Colors.KIND_COUNT ];

  // array of movement candidates
  private static Vector2[][] candidates = null;

} // end StateMachine class
