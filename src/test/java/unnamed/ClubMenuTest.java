/*
 * Walks through the club management menu in one session: report, parties, boosts, expansion,
 * entrance price, stats, currency exchange and quit. Each step opens the menu, taps an icon in its
 * grid, acts on the panel it opens and checks the result on the map or in the balances. Some steps
 * pause the game loop and step frames by hand, so that a check falls on a known frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import phone.Midlet;

public class ClubMenuTest {
	/**
	 * Screen states the harness waits for: DIALOG is the club screen's state while its menu shows,
	 * and REPORT, PARTIES and STATS are the menu's own states, so DIALOG and REPORT share 2 on
	 * different objects.
	 */
	private static final int DIALOG = 2, REPORT = 2, PARTIES = 3, STATS = 8;
	private GameScreen club;
	private IconShopScreen menu;

	/** Opens the club menu and taps icon n of its grid. */
	private void open(int n) throws Exception {
		GamePhone.closeBoxes();
		GamePhone.tap(((HoldButton) GamePhone.get(GameScreen.class, "menuButton")).bounds);
		assertTrue("club menu", GamePhone.waitFor(club, DIALOG, 3000));
		// A short pause lets the opened menu settle before its grid is tapped.
		Thread.sleep(300);
		GamePhone.tapSlot((ItemListView) GamePhone.get(menu, "mainMenu"), 0, n);
		GamePhone.closeBoxes();
	}

	private ItemListView view(String name) throws Exception {
		return (ItemListView) GamePhone.get(menu, name);
	}

	/** Taps OK in the box a panel shows once its button has fired. */
	private static void ok(ItemListView v) throws Exception {
		// Polls up to 30 times at 100 ms, about three seconds, for the box; answer is called even
		// when none appeared.
		for (int i = 0; i < 30 && GamePhone.get(v, "overlay") == null; i++) {
			Thread.sleep(100);
		}
		GamePhone.answer(v, "overlay", true);
	}

	private static int count(GameMap map, Class<?> c) {
		int n = 0;
		// Counts by index up to the length of the array getActors returns; actors of other classes
		// add nothing.
		for (int i = 0; i < map.getActors().length; i++) {
			n += c.isInstance(map.getActor(i)) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void reportPartyBoostExpansionPriceStatsExchangeAndQuit() throws Exception {
		GamePhone.start();
		GamePhone.toMainMenu(false);
		club = GamePhone.enterClub(0);
		menu = (IconShopScreen) GamePhone.get(club, "managementMenu");
		GameMap map = (GameMap) GamePhone.get(club, "board");
		PurchaseScreen bank = PurchaseScreen.getInstance();
		// Cash in the unlimited currency pays for the boost and expansion; the 10 units in
		// currency 0 are what the exchange step spends later.
		bank.addBalance(20000, GameConfig.unlimited);
		bank.addBalance(10, 0);

		open(1); // Report: the current goal
		assertTrue("report", GamePhone.waitFor(menu, REPORT, 3000));
		assertTrue(((Widget[]) GamePhone.get(view("reportMenu"), "items"))[0].toString() != null);
		GamePhone.back();
		GamePhone.back();

		open(2); // Parties: plan the first and start it
		assertTrue("parties", GamePhone.waitFor(menu, PARTIES, 3000));
		PackEditorScreen parties = (PackEditorScreen) GamePhone.get(menu, "partiesScreen");
		// Item 2 opens a party's plan, whose last item is Start.
		GamePhone.tapItem((ItemListView) GamePhone.get(parties, "mainMenu"), 2);
		assertTrue("party", GamePhone.waitFor(parties, 1, 3000));
		ItemListView plan = (ItemListView) GamePhone.get(parties, "subMenu");
		GamePhone.tapItem(plan, ((Integer) GamePhone.get(plan, "itemCount")).intValue() - 1); // Start
		// Starting a party puts fireworks and exactly one balloons actor on the map and leaves a
		// running slot in the timer panel.
		assertTrue("fireworks", GamePhone.until(() -> count(map, FireworksItem.class) > 0, 3000));
		assertEquals("balloons", 1, count(map, BalloonsItem.class));
		ok(plan);
		assertTrue("map", GamePhone.waitFor(club, 1, 3000));
		assertTrue(map.getTimerPanel().selectedSlot() != null);

		// Rating and cash read just before the boost, so its bonus and price can be checked as
		// exact differences.
		int rating = map.getCoins(), cash = bank.getBalance(GameConfig.unlimited);
		open(3); // Boosts: the first one
		GamePhone.tapItem(view("buyMenu"), 5);
		assertTrue("boost", GamePhone.until(map::hasEffect, 3000));
		assertEquals(rating + Levels.boostBonuses[0], map.getCoins());
		assertEquals(cash - Levels.boostPrices[0], bank.getBalance(GameConfig.unlimited));
		ok(view("buyMenu"));
		GamePhone.back();
		GamePhone.back();
		GamePhone.run(6000); // the rating reaches the first goal
		assertEquals(1, map.getWaveTable().index);
		GamePhone.closeBoxes();

		open(4); // Club expansion
		GamePhone.tapItem(view("upgradeMenu"), 3);
		ok(view("upgradeMenu"));
		// After expanding, the view's width equals the entry at [0][1] of Levels.clubSizes.
		assertEquals(Levels.clubSizes[0][1], map.getViewRect().width);
		assertTrue("map", GamePhone.waitFor(club, 1, 3000));

		open(5); // Entrance price: the next one
		ItemListView price = view("pricesMenu");
		Rect r = ((Widget[]) GamePhone.get(price, "items"))[1].bounds, b = (Rect) GamePhone.get(price, "bounds");
		// The tap lands three quarters across row 1 of the prices list, placed from the list's
		// bounds and its viewTop; item 3 then confirms, and the fee becomes
		// Levels.entranceFees[0][1].
		GamePhone.tap(new Rect(b.x + r.x + r.width * 3 / 4, ((Integer) GamePhone.get(price, "viewTop")).intValue() + r.y, 2, r.height));
		GamePhone.tapItem(price, 3);
		assertEquals(Levels.entranceFees[0][1], map.entranceFee);
		ok(price);
		GamePhone.back();
		GamePhone.back();
		// A paying visitor shows a NamedItem whose text is the fee with a plus sign, formatted as
		// cash is.
		String fee = "+" + bank.formatPrice(map.entranceFee, GameConfig.unlimited);
		int paid = 0;
		Midlet.paused = true; // frame by frame: visitors now pay that at the door
		Thread.sleep(300);
		// With the loop paused, up to 3000 frames of 100 ms are run by hand, stopping at the first
		// frame that shows such a label.
		for (int t = 0; t < 3000 && paid == 0; t++) {
			InputState.update();
			GamePhone.game().update(100);
			for (int i = 0; i < map.getActors().length; i++) {
				paid += map.getActor(i) instanceof NamedItem && fee.equals(GamePhone.get(map.getActor(i), "text")) ? 1 : 0;
			}
		}
		Midlet.resume();
		assertTrue("entrance fee", paid > 0);

		open(6); // Stats
		assertTrue("stats", GamePhone.waitFor(menu, STATS, 3000));
		Midlet.paused = true; // a flick up let go within a frame: its last step scrolls the list
		Thread.sleep(300);
		// Pressing at y 250 and dragging to 230 is a 20 pixel upward flick, and the stats list
		// must scroll by exactly those 20 pixels.
		InputState.onPress(120, 250);
		InputState.onDrag(120, 230);
		InputState.onRelease(120, 230);
		InputState.update();
		GamePhone.game().update(100);
		Midlet.resume();
		assertEquals(20, GamePhone.get(view("statsMenu"), "scrollOffset"));
		GamePhone.back();
		GamePhone.back();

		cash = bank.getBalance(GameConfig.unlimited);
		open(8); // Exchange ten premium units
		GamePhone.tapItem(view("visitorsMenu"), 2);
		// The exchange spends all 10 premium units, bringing that balance to zero, and adds the
		// first exchange amount times 100 to cash.
		assertTrue("exchanged", GamePhone.until(() -> bank.getBalance(0) == 0, 3000));
		assertEquals(cash + Levels.exchangeAmounts[0] * 100, bank.getBalance(GameConfig.unlimited));
		GamePhone.back();
		assertTrue("map", GamePhone.waitFor(club, 1, 3000));

		open(7); // Quit: the club list, saved
		// Quitting returns the game scene to state 0, the club list, and the club's leaveTime must
		// then be nonzero.
		AnimatedWidget scene = (AnimatedWidget) GamePhone.get(GamePhone.game(), "gameScene");
		assertTrue("club list", GamePhone.waitFor(scene, 0, 3000));
		assertTrue("saved", ((Long) GamePhone.get(club, "leaveTime")).longValue() != 0);
	}
}
