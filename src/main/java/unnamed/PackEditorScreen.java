package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PackEditorScreen extends AnimatedWidget implements Listener
{
	private GameMap board = null;
	private SessionScreen fx = null;
	private VisitorStats[] icons = null;
	private ItemListView mainMenu = null;
	private int selectedIndex = 0;
	private ItemListView subMenu = null;
	boolean finished = false;
	private int[][] cellCoords = null;
	
	public PackEditorScreen (GameMap board, SessionScreen fx)
	{
		this.board = board;
		this.fx = fx;
	}
	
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
			fx.update(delta);
			if (fx.isDirty())
			{
				markDirty();
			}
			if (fx.autoAdvance)
			{
				showIconMenu(icons[selectedIndex]);
				queueState(1);
			}
		}
	}
	
	public final void onChange()
	{
		finished = false;
		
		TimerPanel panel = board.getTimerPanel();
		VisitorStats[] temp1 = new VisitorStats[panel.slots.length];
		int temp1c = 0;
		VisitorStats[] temp2 = new VisitorStats[panel.slots.length];
		int temp2c = 0;
		
		for (int i = 0; i < panel.slots.length; i++)
		{
			if (panel.slots[i].isExpired())
			{
				temp1c++;
				temp1[temp1c - 1] = panel.slots[i];
			}
			else
			{
				temp2c++;
				temp2[temp2c - 1] = panel.slots[i];
			}
		}
		
		VisitorStats[] result = new VisitorStats[panel.slots.length];
		
		for (int i = 0; i < temp1c; i++)
		{
			result[i] = temp1[i];
		}
		
		for (int i = temp1c; i < temp1c + temp2c; i++)
		{
			result[i] = temp2[i - temp1c];
		}
		
		icons = result;
		
		mainMenu = new ItemListView(this, new WrappedText(Strings.mainTitle));
		mainMenu.showMenu(Strings.headerText, 42, 0);
		mainMenu.addItem(new SpriteComponent("first_icon_pack.bin", 15));
		mainMenu.addItem(new Slider(new WrappedText(Strings.sliderLabel), 1));
		
		for (int i = 0; i < icons.length; i++)
		{
			PriceLabel itemUI = new PriceLabel
			(
				new WrappedText(icons[i].id), 0, i, new WrappedText(Strings.iconLabel), 1
			);
			
			if (!icons[i].isExpired()) itemUI.highlight();
			
			mainMenu.addItem(itemUI);
		}
		
		mainMenu.recalcLayout();
		
		jumpTo(0);
	}
	
	public final void onEvent (Object sender, int id)
	{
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
			
			if (icons[selectedIndex].isExpired())
			{
				showIconMenu(icons[selectedIndex]);
				queueState(1);
			}
			
			else mainMenu.showOverlay
			(new WrappedText(Strings.notEnoughMsg), Strings.okButton,
				6, -1, -1
			);
		}
		
		else if (id == 3)
		{
			if (board.getTimerPanel().selectedSlot() != null)
			{
				subMenu.showOverlay
				(
					new WrappedText(Strings.slotBusyMsg), Strings.okButton, 4,
					-1, -1
				);
				return;
			}
			
			VisitorStats temp = icons[selectedIndex];
			GameMap map = board;
			boolean result = true;
			
			for (int i = 0; i < temp.weights.length; i++)
			{
				if (!map.hasActorAt(temp.weights[i][0], temp.weights[i][1]))
				{
					result = false;
					break;
				}
			}
			
			if (result == false)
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
				VisitorStats target = icons[selectedIndex];
				target.amount = 0;
				target.count = 0;
				target.rank = 0;
				target.ageMillis = 0;
				
				if (Settings.soundEnabled && Settings.musicEnabled)
				{
					if (target.weight == 0)
					{
						Cache.musicPlayer.stopPlayback();
						Cache.musicPlayer.play(1, -1);
					}
					
					else if (target.weight == 1)
					{
						Cache.musicPlayer.stopPlayback();
						Cache.musicPlayer.play(2, -1);
					}
					
					else if (target.weight == 2)
					{
						Cache.musicPlayer.stopPlayback();
						Cache.musicPlayer.play(4, -1);
					}
					
					else if (target.weight == 3)
					{
						Cache.musicPlayer.stopPlayback();
						Cache.musicPlayer.play(3, -1);
					}
				}
				
				for (int i = 0; i < panel.slots.length; i++)
				{
					if (panel.slots[i] == target)
					{
						panel.selected = i;
						panel.spare = 0;
						break;
					}
				}
				
				Rect space = panel.owner.getViewRect();
				int size = space.width * space.height / 60;
				
				for (int i = 0; i < size; i++)
				{
					int x = Cache.randomRange(space.x, space.x + space.width);
					int y = Cache.randomRange(space.y, space.y + space.height);
					Actor temp2 = EffectFactory.createEffect
					(EffectFactory.typeCodeUpperT, panel.owner, (byte) x, (byte) y);
					panel.owner.addActor(temp2);
					temp2.placeOnBoard();
				}
				
				Actor[] actors = board.getActors();
				
				for (int i = 0; i < actors.length; i++)
				{
					Actor temp3 = actors[i];
					
					if (temp3 != null && (
							temp3 instanceof ToggleItem2 ||
							temp3 instanceof DoubleSprite ||
							temp3 instanceof ToggleItem ||
							temp3 instanceof DanceFloor3 ||
							temp3 instanceof DanceFloor2 ||
							temp3 instanceof DanceFloor
						))
					{
						Actor temp4 = EffectFactory.createEffect(EffectFactory.typeCodeUpperU, board, temp3.x, temp3.y);
						board.addActor(temp4);
						temp4.placeOnBoard();
					}
				}
				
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
			int temp = label.getItemId();
			
			if (board.hasActorOfType(cellCoords[temp][0], 0))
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
				fx.selectItem(cellCoords[temp][0]);
				queueState(2);
			}
		}
		
		else if (id == 6)
		{
			mainMenu.hideOverlay();
		}
	}
	
	private void showIconMenu (VisitorStats effect)
	{
		subMenu = new ItemListView(this, new WrappedText(effect.id));
		subMenu.showMenu(Strings.packHeader, 42, 2);
		subMenu.addItem(new TextSprite
			(
				"second_icon_pack.bin", 4,
				new WrappedText
				(
					new WrappedText(Strings.durationLabel).toString()
					 + ": " + effect.formatBase() + ' ' + new WrappedText(Strings.unitsText)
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
					 + ": " + effect.formatPercent()
				),
				1
			)
		);
		
		if (effect.weight == 0) subMenu.addItem(new TextSprite
														 (
															 "second_icon_pack.bin", 0,
															 new WrappedText
															 (
																 new WrappedText(Strings.typeLabel).toString() + ": "
																 + new WrappedText(Strings.typeNoneName).toString()
															 ),
															 1
														 ));
		else if (effect.weight == 1) subMenu.addItem(new TextSprite
																 (
																	 "second_icon_pack.bin", 1,
																	 new WrappedText
																	 (
																		 new WrappedText(Strings.typeLabel).toString()
																		 + ": " + new WrappedText(Strings.typeOneName).toString()
																	 ),
																	 1
																 ));
		else if (effect.weight == 2) subMenu.addItem(new TextSprite
																 (
																	 "second_icon_pack.bin", 2,
																	 new WrappedText
																	 (
																		 new WrappedText(Strings.typeLabel).toString() + ": "
																		 + new WrappedText(Strings.typeTwoName).toString()
																	 ),
																	 1
																 ));
		else if (effect.weight == 3) subMenu.addItem(new TextSprite
																 (
																	 "second_icon_pack.bin", 3,
																	 new WrappedText
																	 (
																		 new WrappedText(Strings.typeLabel).toString() + ": "
																		 + new WrappedText(Strings.typeThreeName).toString()
																	 ),
																	 1
																 ));
		
		cellCoords = effect.getAvailableWeights(board);
		
		if (cellCoords != null && cellCoords.length > 0)
		{
			subMenu.addItem(new Separator());
			subMenu.addItem(new TextSprite
				(
					"second_icon_pack.bin", 10,
					new WrappedText
					(
						new WrappedText(Strings.bonusLabel).toString() + ":"
					), 1
				)
			);
			
			for (int i = 0; i < cellCoords.length; i++)
			{
				WrappedText restUI = EffectFactory.buildLabel
				(
					cellCoords[i][0], cellCoords[i][1], board.level
				);
				PriceLabel itemUI = new PriceLabel
				(
					restUI, 0, i, new WrappedText(Strings.slotLabel), 5
				);
				subMenu.addItem(itemUI);
			}
		}
		
		subMenu.addItem(new TimedButton(new WrappedText(Strings.detailsTitle),
																		new WrappedText(Strings.backLabel), 3));
		subMenu.recalcLayout();
	}
	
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
			fx.paint(g);
		}
	}
}
