/*
 * Menu screen for choosing and starting a party. The field current switches it among three states:
 * 0 the party list, 1 the chosen party's details and start button, 2 the shop. onChange rebuilds
 * the list from the timer panel's slots, and each widget reports back through onEvent with the
 * event id it was built with. onEvent, updateFrame and render all use current to pick which view
 * to handle, update and draw. Starting a party resets its stats, selects its slot on the timer
 * panel, plays its music, and spawns fireworks and balloons before setting finished.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PackEditorScreen extends AnimatedWidget implements Listener
{
	private GameMap board = null;
	private SessionScreen shop = null;
	/**
	 * Timer panel slots as reordered by onChange, expired first; each row's item id indexes this
	 * array.
	 */
	private VisitorStats[] parties = null;
	private ItemListView mainMenu = null;
	/**
	 * Index of the party opened from the list. Event 3 and the return from the shop both use it.
	 */
	private int selectedIndex = 0;
	private ItemListView subMenu = null;
	/**
	 * Cleared by onChange and set once a party has started.
	 */
	boolean finished = false;
	/**
	 * Missing requirements of the opened party, filled by showPartyMenu. Each requirement row's
	 * item id indexes this array, and [option][0] is the building type passed to the shop.
	 */
	private int[][] requiredBuildings = null;
	
	public PackEditorScreen (GameMap board, SessionScreen shop)
	{
		this.board = board;
		this.shop = shop;
	}
	
	/**
	 * Each state updates its own view. States 0 and 1 also advance the board and redraw on every
	 * frame, while the shop state redraws only when the shop reports dirty.
	 */
	protected final void updateFrame (long delta)
	{
		if (current == 0)
		{
			mainMenu.update(delta);
			board.update(delta);
			markDirty();
		}
		
		else if (current == 1)
		{
			subMenu.update(delta);
			board.update(delta);
			markDirty();
		}
		
		else if (current == 2)
		{
			shop.update(delta);
			if (shop.isDirty())
			{
				markDirty();
			}
			// When the shop sets autoAdvance, the party details are rebuilt, which recomputes the
			// missing requirements after a purchase, and the screen returns to state 1.
			if (shop.autoAdvance)
			{
				showPartyMenu(parties[selectedIndex]);
				queueState(1);
			}
		}
	}
	
	public final void onChange()
	{
		// Builds the list by a stable partition: expired slots first, then the rest, each group
		// kept in slot order. For example, slots A waiting, B expired, C expired give B, C, A.
		finished = false;
		
		TimerPanel panel = board.getTimerPanel();
		VisitorStats[] ready = new VisitorStats[panel.slots.length];
		int readyCount = 0;
		VisitorStats[] waiting = new VisitorStats[panel.slots.length];
		int waitingCount = 0;
		
		for (int i = 0; i < panel.slots.length; i++)
		{
			if (panel.slots[i].isExpired())
			{
				readyCount++;
				ready[readyCount - 1] = panel.slots[i];
			}
			else
			{
				waitingCount++;
				waiting[waitingCount - 1] = panel.slots[i];
			}
		}
		
		VisitorStats[] result = new VisitorStats[panel.slots.length];
		
		for (int i = 0; i < readyCount; i++)
		{
			result[i] = ready[i];
		}
		
		for (int i = readyCount; i < readyCount + waitingCount; i++)
		{
			result[i] = waiting[i - readyCount];
		}
		
		parties = result;
		
		mainMenu = new ItemListView(this, new WrappedText(Strings.mainTitle));
		mainMenu.setSoftButton(Strings.partyBackLabel, 42, 0);
		mainMenu.addItem(new SpriteComponent("first_icon_pack.bin", 15));
		mainMenu.addItem(new Slider(new WrappedText(Strings.partyIntroText), 1));
		
		// Each row carries its index i as item id and raises event 1. Parties that have not
		// expired are highlighted but still listed.
		for (int i = 0; i < parties.length; i++)
		{
			PriceLabel itemUI = new PriceLabel
			(
				new WrappedText(parties[i].id), 0, i, new WrappedText(Strings.iconLabel), 1
			);
			
			if (!parties[i].isExpired()) itemUI.highlight();
			
			mainMenu.addItem(itemUI);
		}
		
		mainMenu.recalcLayout();
		
		jumpTo(0);
	}
	
	public final void onEvent (Object sender, int id)
	{
		// The overlay shown after a successful start raises this id.
		if (id == 0)
		{
			autoAdvance = true;
		}
		
		else if (id == 2)
		{
			queueState(0);
		}
		
		else if (id == 1)
		{
			PriceLabel itemUI = (PriceLabel) sender;
			selectedIndex = itemUI.getItemId();
			
			// Only a party whose slot has expired can be opened; any other party gets an overlay
			// that is dismissed with id 6.
			if (parties[selectedIndex].isExpired())
			{
				showPartyMenu(parties[selectedIndex]);
				queueState(1);
			}
			
			else mainMenu.showOverlay
			(new WrappedText(Strings.notEnoughMsg), Strings.okButton,
				6, -1, -1
			);
		}
		
		else if (id == 3)
		{
			// A start is refused while the timer panel already has a selected slot.
			if (board.getTimerPanel().selectedSlot() != null)
			{
				subMenu.showOverlay
				(
					new WrappedText(Strings.slotBusyMsg), Strings.okButton, 4,
					-1, -1
				);
				return;
			}
			
			VisitorStats party = parties[selectedIndex];
			boolean placeable = true;
			
			// Every requirement pair of type and group must be on the board; the first missing
			// pair stops the check.
			for (int i = 0; i < party.requirements.length; i++)
			{
				if (!board.hasActorOfTypeOrGroup(party.requirements[i][0], party.requirements[i][1]))
				{
					placeable = false;
					break;
				}
			}
			
			if (placeable == false)
			{
				subMenu.showOverlay
				(
					new WrappedText(Strings.cannotPlaceMsg), Strings.okButton, 4,
					-1, -1
				);
			}
			
			else
			{
				TimerPanel panel = board.getTimerPanel();
				VisitorStats target = parties[selectedIndex];
				// Resets the chosen party's counters before its slot is selected.
				target.amount = 0;
				target.count = 0;
				target.rank = 0;
				target.ageMillis = 0;
				
				// The music track follows kind: 0 plays 1, 1 plays 2, 2 plays 4, 3 plays 3. Any
				// other kind keeps the current track.
				if (Settings.soundEnabled && Settings.musicEnabled)
				{
					if (target.kind == 0)
					{
						Cache.musicPlayer.stopPlayback();
						Cache.musicPlayer.play(1, -1);
					}
					
					else if (target.kind == 1)
					{
						Cache.musicPlayer.stopPlayback();
						Cache.musicPlayer.play(2, -1);
					}
					
					else if (target.kind == 2)
					{
						Cache.musicPlayer.stopPlayback();
						Cache.musicPlayer.play(4, -1);
					}
					
					else if (target.kind == 3)
					{
						Cache.musicPlayer.stopPlayback();
						Cache.musicPlayer.play(3, -1);
					}
				}
				
				// Selects the slot holding this exact party object and zeroes its challenge count.
				for (int i = 0; i < panel.slots.length; i++)
				{
					if (panel.slots[i] == target)
					{
						panel.selected = i;
						panel.challengeCount = 0;
						break;
					}
				}
				
				Rect space = panel.owner.getViewRect();
				// The number of fireworks scales with view area, one per 60 units; for example, a
				// 12 by 10 view gives 2. Positions are random within the view and are cast to byte
				// for the factory.
				int size = space.width * space.height / 60;
				
				for (int i = 0; i < size; i++)
				{
					int x = Cache.randomRange(space.x, space.x + space.width);
					int y = Cache.randomRange(space.y, space.y + space.height);
					Actor effect = EffectFactory.createActor
					(EffectFactory.TYPE_FIREWORKS, panel.owner, (byte) x, (byte) y);
					panel.owner.addActor(effect);
					effect.placeOnBoard();
				}
				
				Actor[] actors = board.getActors();
				
				// Balloons appear on every actor of the listed dance floor and toggle classes.
				for (int i = 0; i < actors.length; i++)
				{
					Actor actor = actors[i];
					
					if (actor != null && (
							actor instanceof ToggleItem2 ||
							actor instanceof DoubleSprite ||
							actor instanceof ToggleItem ||
							actor instanceof DanceFloor3 ||
							actor instanceof DanceFloor2 ||
							actor instanceof DanceFloor
						))
					{
						Actor effect = EffectFactory.createActor(EffectFactory.TYPE_BALLOONS, board, actor.x, actor.y);
						board.addActor(effect);
						effect.placeOnBoard();
					}
				}
				
				// finished is set before the confirmation overlay; dismissing that overlay raises
				// id 0.
				finished = true;
				
				if (Settings.pointerInput) subMenu.showOverlay
				(
					new WrappedText(Strings.placedOkMsg), Strings.okButton, 0,
					-1, -1
				);
				else subMenu.showOverlay
				(
					new WrappedText(Strings.placedMsg), Strings.okButton, 0,
					-1, -1
				);
			}
		}
		
		else if (id == 4)
		{
			subMenu.hideOverlay();
		}
		
		else if (id == 5)
		{
			PriceLabel label = (PriceLabel) sender;
			int option = label.getItemId();
			
			// A required building that is already present at level 0 is not sold again; instead an
			// overlay says it must be upgraded before the party. Otherwise the shop opens with
			// that type selected.
			if (board.hasActorOfType(requiredBuildings[option][0], 0))
			{
				subMenu.showOverlay
				(
					new WrappedText
					(
						"у вас уже есть, этот объект, но его необходимо улучшить для начала вечеринки"
					),
					Strings.okButton, 4,
					-1, -1
				);
			}
			else
			{
				shop.selectItem(requiredBuildings[option][0]);
				queueState(2);
			}
		}
		
		else if (id == 6)
		{
			mainMenu.hideOverlay();
		}
	}
	
	/**
	 * Rebuilds the details list for a party and refreshes requiredBuildings, which events 3 and 5
	 * rely on. The type row's icon index equals kind for kinds 0 to 3, and no type row is added
	 * for other kinds.
	 */
	private void showPartyMenu (VisitorStats party)
	{
		subMenu = new ItemListView(this, new WrappedText(party.id));
		subMenu.setSoftButton(Strings.listBackLabel, 42, 2);
		subMenu.addItem(new TextSprite
			(
				"second_icon_pack.bin", 4,
				new WrappedText
				(
					new WrappedText(Strings.durationLabel).toString()
					 + ": " + party.formatBase() + ' ' + new WrappedText(Strings.unitsText)
				),
				1
			)
		);
		
		subMenu.addItem(new TextSprite
			(
				"second_icon_pack.bin", 5,
				new WrappedText
				(
					new WrappedText(Strings.valueLabel).toString()
					 + ": " + party.formatPercent()
				),
				1
			)
		);
		
		if (party.kind == 0) subMenu.addItem(new TextSprite
														 (
															 "second_icon_pack.bin", 0,
															 new WrappedText
															 (
																 new WrappedText(Strings.typeLabel).toString() + ": "
																 + new WrappedText(Strings.typeNoneName).toString()
															 ),
															 1
														 ));
		else if (party.kind == 1) subMenu.addItem(new TextSprite
																 (
																	 "second_icon_pack.bin", 1,
																	 new WrappedText
																	 (
																		 new WrappedText(Strings.typeLabel).toString()
																		 + ": " + new WrappedText(Strings.typeOneName).toString()
																	 ),
																	 1
																 ));
		else if (party.kind == 2) subMenu.addItem(new TextSprite
																 (
																	 "second_icon_pack.bin", 2,
																	 new WrappedText
																	 (
																		 new WrappedText(Strings.typeLabel).toString() + ": "
																		 + new WrappedText(Strings.typeTwoName).toString()
																	 ),
																	 1
																 ));
		else if (party.kind == 3) subMenu.addItem(new TextSprite
																 (
																	 "second_icon_pack.bin", 3,
																	 new WrappedText
																	 (
																		 new WrappedText(Strings.typeLabel).toString() + ": "
																		 + new WrappedText(Strings.typeThreeName).toString()
																	 ),
																	 1
																 ));
		
		requiredBuildings = party.getMissingRequirements(board);
		
		// Requirement rows appear only when getMissingRequirements returns a non-empty array; each
		// row raises id 5 with its index.
		if (requiredBuildings != null && requiredBuildings.length > 0)
		{
			subMenu.addItem(new Separator());
			subMenu.addItem(new TextSprite
				(
					"second_icon_pack.bin", 10,
					new WrappedText
					(
						new WrappedText(Strings.drinksLabel).toString() + ":"
					), 1
				)
			);
			
			for (int i = 0; i < requiredBuildings.length; i++)
			{
				WrappedText label = EffectFactory.buildLabel
				(
					requiredBuildings[i][0], requiredBuildings[i][1], board.level
				);
				PriceLabel itemUI = new PriceLabel
				(
					label, 0, i, new WrappedText(Strings.slotLabel), 5
				);
				subMenu.addItem(itemUI);
			}
		}
		
		// The start button raises id 3.
		subMenu.addItem(new TimedButton(new WrappedText(Strings.startLabel),
																		new WrappedText(Strings.backLabel), 3));
		subMenu.recalcLayout();
	}
	
	/**
	 * Draws the same view that updateFrame updates for the current state.
	 */
	protected final void render (Graphics g)
	{
		if (current == 0)
		{
			board.render(g);
			board.renderOverlay(g);
			mainMenu.paint(g);
		}
		
		else if (current == 1)
		{
			board.render(g);
			board.renderOverlay(g);
			subMenu.paint(g);
		}
		
		else if (current == 2)
		{
			shop.paint(g);
		}
	}
}
