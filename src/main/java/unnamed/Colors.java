/*
 * Keeps a grid of cells whose interiors and four sides are opened or closed by bit flags, and runs
 * breadth-first searches over it. reset and updateCell build wallMask from two straight corridors,
 * the bounds rectangle and the state bits of characters on a cell, and the searches read it
 * through isPassable. findPath returns a route as isometric screen positions, floodFrom returns
 * the far edge of a limited flood, and traceRoute fills a table indexed by cell kind. All searches
 * share the static distance grid and frontier pools, so only one search can run at a time. save
 * and load persist the marked cells and their values.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class Colors {
	/**
	 * Cell kinds: what a visitor can use on a cell, named after the object that sets it (and its
	 * stage, for objects whose kind changes with the stage). Handed out 0 to 40 in declaration
	 * order, so KIND_NONE is 0 and KIND_CAKE_MACHINE is 40.
	 */
	private static byte cellCounter = 0;
	public static final byte KIND_NONE = cellCounter++;
	public static final byte KIND_GATE = cellCounter++;
	public static final byte KIND_ROTATING_BLOCK = cellCounter++;
	public static final byte KIND_TOGGLE_BLOCK_B = cellCounter++;
	public static final byte KIND_TOGGLE_ITEM = cellCounter++;
	public static final byte KIND_DOCTOR_MACHINE = cellCounter++;
	public static final byte KIND_DANCE_FLOOR_3_0 = cellCounter++;
	public static final byte KIND_DANCE_FLOOR_3_1 = cellCounter++;
	public static final byte KIND_DANCE_FLOOR_3_2 = cellCounter++;
	public static final byte KIND_DANCE_FLOOR_0 = cellCounter++;
	public static final byte KIND_DANCE_FLOOR_1 = cellCounter++;
	public static final byte KIND_DANCE_FLOOR_2 = cellCounter++;
	public static final byte KIND_TILE_BLOCK = cellCounter++;
	public static final byte KIND_FIXED_LEVEL = cellCounter++;
	public static final byte KIND_BLOCK_3X3 = cellCounter++;
	public static final byte KIND_DANCE_MACHINE_0 = cellCounter++;
	public static final byte KIND_DANCE_MACHINE_1 = cellCounter++;
	public static final byte KIND_DANCE_MACHINE_2 = cellCounter++;
	public static final byte KIND_LIGHT_MACHINE_0 = cellCounter++;
	public static final byte KIND_LIGHT_MACHINE_1 = cellCounter++;
	public static final byte KIND_LIGHT_MACHINE_2 = cellCounter++;
	public static final byte KIND_STAGED_LEVEL_0 = cellCounter++;
	public static final byte KIND_STAGED_LEVEL_1 = cellCounter++;
	public static final byte KIND_STAGED_LEVEL_2 = cellCounter++;
	public static final byte KIND_TOGGLE_BLOCK_A = cellCounter++;
	public static final byte KIND_SWITCH_ITEM = cellCounter++;
	public static final byte KIND_KARAOKE_TOGGLE = cellCounter++;
	public static final byte KIND_HOOKAH_ITEM_0 = cellCounter++;
	public static final byte KIND_HOOKAH_ITEM_1 = cellCounter++;
	public static final byte KIND_HOOKAH_ITEM_2 = cellCounter++;
	public static final byte KIND_TOILET_FIXTURE_0 = cellCounter++;
	public static final byte KIND_TOILET_FIXTURE_1 = cellCounter++;
	public static final byte KIND_TOILET_FIXTURE_2 = cellCounter++;
	public static final byte KIND_VIP_EROTIC_SPRITE = cellCounter++;
	public static final byte KIND_COSMIC_UFO = cellCounter++;
	public static final byte KIND_SPACE_SUIT = cellCounter++;
	public static final byte KIND_DECOR_BLOCK = cellCounter++;
	public static final byte KIND_JUNGLE_FOUNTAIN = cellCounter++;
	public static final byte KIND_JUNGLE_POOL = cellCounter++;
	public static final byte KIND_FIRE_SHOW_ROOM = cellCounter++;
	public static final byte KIND_CAKE_MACHINE = cellCounter++;
	/**
	 * Read after all 41 increments, so it equals 41.
	 */
	public static final int KIND_COUNT = cellCounter;

	/**
	 * Cells inside this rectangle are always opened by updateCell, and floodFrom keeps its flood
	 * within it.
	 */
	public Rect bounds = new Rect();
	/**
	 * Per-cell wall bits, indexed [row][column]; 31 sets all five bits, closing the cell and all
	 * four sides.
	 */
	private byte[][] wallMask = null;
	/**
	 * Per-cell kind copied from a character by updateCell, KIND_NONE when none; traceRoute uses
	 * it as the first index into flowField.
	 */
	private byte[][] cellKinds = null;
	/**
	 * Per-cell side flags copied from a character's mode; traceRoute skips a neighbour whose flag
	 * on the side facing the search is set.
	 */
	private byte[][] sideFlags = null;
	private boolean[][] marked = null;
	/**
	 * Value stored by mark, -1 when the cell carries none; save writes only cells that differ from
	 * -1.
	 */
	public int[][] markValue = null;
	/**
	 * Step count from the search start, -1 for not yet reached; byte sized, shared by all searches
	 * and refilled by clearDistances.
	 */
	private static byte[][] distance = null;

	/**
	 * frontier holds the current ring and nextFrontier collects the next, which is then copied
	 * back value by value, so no cells are allocated per step and one ring holds at most 128
	 * cells.
	 */
	private static Vector2[] frontier = new Vector2[128];
	private static int frontierCount = 0;
	private static Vector2[] nextFrontier = new Vector2[128];
	private static int nextCount = 0;

	/**
	 * Grid size used by the static helpers; every grid array is indexed [y][x].
	 */
	private static int cols = 0;
	private static int rows = 0;

	/**
	 * Ends of the two corridors reset keeps open: a vertical run on column startCornerA.x from row
	 * startCornerA.y to endCornerA.y, and a horizontal run on row startCornerB.y from
	 * startCornerB.x to endCornerB.x.
	 */
	private static Vector2 startCornerA = null;
	private static Vector2 startCornerB = null;
	private static Vector2 endCornerA = null;
	private static Vector2 endCornerB = null;
	private static Colors instance = null;

	/**
	 * Builds the single instance on the first call, always as a 60 by 60 grid; later calls return
	 * that instance unchanged.
	 */
	public static Colors getInstance(int cols, int rows, Vector2 startCornerA, Vector2 startCornerB, Vector2 endCornerA, Vector2 endCornerB) {
		if (instance == null) {
			instance = new Colors(60, 60, startCornerA, startCornerB, endCornerA, endCornerB);
		}
		return instance;
	}

	/**
	 * All arrays must exist before reset, which writes every cell.
	 */
	private Colors(int cols, int rows, Vector2 startCornerA, Vector2 startCornerB, Vector2 endCornerA, Vector2 endCornerB) {
		Colors.cols = cols;
		Colors.rows = rows;
		Colors.startCornerA = startCornerA;
		Colors.startCornerB = startCornerB;
		Colors.endCornerA = endCornerA;
		Colors.endCornerB = endCornerB;
		cellKinds = new byte[rows][cols];
		sideFlags = new byte[rows][cols];
		marked = new boolean[rows][cols];
		markValue = new int[rows][cols];
		wallMask = new byte[rows][cols];
		// The frontier pools are static and only filled here, so they exist once the first
		// instance is built.
		for (int i = 0; i < frontier.length; i++) {
			frontier[i] = new Vector2(0, 0);
			nextFrontier[i] = new Vector2(0, 0);
		}
		distance = new byte[rows][cols];
		reset();
	}

	/**
	 * Returns every cell to the closed value 31, clears kinds, side flags, marks and the frontier
	 * pools, then opens the two corridors.
	 */
	public final void reset() {
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				cellKinds[i][j] = 0;
				sideFlags[i][j] = 0;
				marked[i][j] = false;
				markValue[i][j] = -1;
				wallMask[i][j] = 31;
			}
		}
		for (int i = 0; i < frontier.length; i++) {
			frontier[i].reset();
			nextFrontier[i].reset();
		}
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				wallMask[i][j] = 31;
			}
		}
		// Walks down from row startCornerA.y to endCornerA.y, so the start row must not be below
		// the end row or nothing opens; 0 opens the cell and all sides.
		for (int x = startCornerA.y; x >= endCornerA.y; x--) {
			wallMask[x][startCornerA.x] = 0;
		}
		// This run goes left to right, from startCornerB.x up to endCornerB.x.
		for (int x = startCornerB.x; x <= endCornerB.x; x++) {
			wallMask[startCornerB.y][x] = 0;
		}
	}

	/**
	 * Rebuilds one cell: its base is fully open inside bounds or on a corridor and fully closed
	 * elsewhere, then characters on it add closed bits and set its kind.
	 */
	public final void updateCell(Character[] visitors, int x, int y) {
		if (x >= bounds.x && x < bounds.x + bounds.width && y >= bounds.y && y < bounds.y + bounds.height) {
			wallMask[y][x] = 0;
		} else if (x == startCornerA.x && y >= endCornerA.y && y <= startCornerA.y) {
			wallMask[y][x] = 0;
		} else if (y == startCornerB.y && x >= startCornerB.x && x <= endCornerB.x) {
			wallMask[y][x] = 0;
		} else {
			wallMask[y][x] = 31;
		}
		// Cleared before the visitor scan so a cell with no qualifying character reads as
		// KIND_NONE with no side flags; a null visitors array stops here.
		cellKinds[y][x] = KIND_NONE;
		sideFlags[y][x] = 0;
		if (visitors == null) {
			return;
		}
		Character character;
		// Each unsuspended character whose kind is not -2 ORs its state in, so characters can only
		// close bits; base 0 with state 4 closes just the +x side.
		for (int i = 0; i < visitors.length; i++) {
			if ((character = visitors[i]) != null && !character.suspended && character.kind != -2) {
				wallMask[y][x] |= character.state;
			}
		}
		// Separate pass: every unsuspended character with a positive kind overwrites kind and
		// mode, so the last such one in the array wins.
		for (int i = 0; i < visitors.length; i++) {
			if ((character = visitors[i]) != null && !character.suspended && character.kind > 0 && !character.isSuspended()) {
				cellKinds[y][x] = character.kind;
				sideFlags[y][x] = character.mode;
			}
		}
	}

	/**
	 * Breadth-first search out from dest for at most 20 rings; flowField[k][1] becomes the nearest
	 * reached cell whose kind is k, and flowField[k][0] the adjacent cell one step closer to dest.
	 * flowField needs a two-cell row for every kind value found in cellKinds.
	 */
	public final void traceRoute(Vector2 dest, Vector2[][] flowField) {
		byte stepValue;
		int i;
		for (i = 0; i < flowField.length; i++) {
			flowField[i][0].reset();
			flowField[i][1].reset();
		}
		// clearDistances also zeroes frontierCount, so the seed goes into slot 0.
		clearDistances();
		stepValue = 0;
		// If dest itself is closed nothing is seeded, the first ring is empty and the loop ends
		// after one pass.
		if (isPassable(dest.x, dest.y, 16)) {
			frontier[frontierCount].set(dest);
			distance[dest.y][dest.x] = 0;
			frontierCount += 1;
		}
		Vector2 cell;
		while (true) {
			stepValue++;
			nextCount = 0;
			for (int j = 0; j < frontierCount; j++) {
				if ((cell = frontier[j]).x > 0 && isPassable(cell.x, cell.y, 1)) {
					// An entry for the neighbour's kind is written only while its [0].x is still 0
					// and only for an unmarked neighbour whose sideFlags and wall bit 4, the side
					// facing back, are clear; x 0 is what marks a slot free.
					if ((flowField[cellKinds[cell.y][cell.x-1]][0].x == 0) && hasNoFlag(cell.x - 1, cell.y, 4) && isPassable(cell.x - 1, cell.y, 4) && !marked[cell.y][cell.x-1]) {
						flowField[cellKinds[cell.y][cell.x -1]][0].x = cell.x;
						flowField[cellKinds[cell.y][cell.x -1]][0].y = cell.y;
						flowField[cellKinds[cell.y][cell.x -1]][1].x = cell.x -1;
						flowField[cellKinds[cell.y][cell.x -1]][1].y = cell.y;
					}
					// The neighbour joins the next ring only if unreached, its cell bit 16 is open
					// and its facing side is open, so moving needs both sides of a shared edge
					// open.
					if (distance[cell.y][cell.x-1] == -1 && isPassable(cell.x - 1, cell.y, 16) && isPassable(cell.x - 1, cell.y, 4)) {
						nextFrontier[nextCount].x = cell.x-1;
						nextFrontier[nextCount].y = cell.y;
						distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
						nextCount++;
					}
				}
				
				// The -y, +x and +y sides repeat the same two steps with facing bits 8, 1 and 2.
				if (cell.y > 0 && isPassable(cell.x, cell.y, 2)) {
					if ((flowField[cellKinds[cell.y-1][cell.x]][0].x == 0) && hasNoFlag(cell.x, cell.y-1, 8) && isPassable(cell.x, cell.y-1, 8) && !marked[cell.y-1][cell.x]) {
						flowField[cellKinds[cell.y -1][cell.x]][0].x = cell.x;
						flowField[cellKinds[cell.y -1][cell.x]][0].y = cell.y;
						flowField[cellKinds[cell.y -1][cell.x]][1].x = cell.x;
						flowField[cellKinds[cell.y -1][cell.x]][1].y = cell.y-1;
					}
					if (distance[cell.y-1][cell.x] == -1 && isPassable(cell.x, cell.y-1, 16) && isPassable(cell.x, cell.y-1, 8)) {
						nextFrontier[nextCount].x = cell.x;
						nextFrontier[nextCount].y = cell.y-1;
						distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
						nextCount++;
					}
				}
				
				if (cell.x < cols - 1 && isPassable(cell.x, cell.y, 4)) {
					if ((flowField[cellKinds[cell.y][cell.x+1]][0].x == 0) && hasNoFlag(cell.x+1, cell.y, 1) && isPassable(cell.x+1, cell.y, 1) && !marked[cell.y][cell.x+1]) {
						flowField[cellKinds[cell.y][cell.x +1]][0].x = cell.x;
						flowField[cellKinds[cell.y][cell.x +1]][0].y = cell.y;
						flowField[cellKinds[cell.y][cell.x +1]][1].x = cell.x+1;
						flowField[cellKinds[cell.y][cell.x +1]][1].y = cell.y;
					}
					if (distance[cell.y][cell.x+1] == -1 && isPassable(cell.x+1, cell.y, 16) &&
							isPassable(cell.x + 1, cell.y, 1)) {
						nextFrontier[nextCount].x = cell.x+1;
						nextFrontier[nextCount].y = cell.y ;
						distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
						nextCount++;
					}
				}
				
				if (cell.y < rows - 1 && isPassable(cell.x, cell.y, 8)) {
					if ((flowField[cellKinds[cell.y+1][cell.x]][0].x == 0) && hasNoFlag(cell.x, cell.y+1, 2) && isPassable(cell.x, cell.y+1, 2) && !marked[cell.y+1][cell.x]) {
						flowField[cellKinds[cell.y+1][cell.x]][0].x = cell.x;
						flowField[cellKinds[cell.y+1][cell.x]][0].y = cell.y;
						flowField[cellKinds[cell.y+1][cell.x]][1].x = cell.x;
						flowField[cellKinds[cell.y+1][cell.x]][1].y = cell.y+1;
					}
					if (distance[cell.y+1][cell.x] == -1 && isPassable(cell.x, cell.y+1, 16) &&
							isPassable(cell.x , cell.y + 1, 2)) {
						nextFrontier[nextCount].x = cell.x;
						nextFrontier[nextCount].y = cell.y+1;
						distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
						nextCount++;
					}
				}
			}
			// Copied by value because nextFrontier is refilled on the next step.
			for (i = 0; i < nextCount; i++) {
				frontier[i].x = nextFrontier[i].x;
				frontier[i].y = nextFrontier[i].y;
			}
			frontierCount = nextCount;
			// Stops when no new cell was reached or after ring 20, so kinds farther than 20 steps
			// from dest get no entry.
			if (frontierCount == 0 || stepValue >= (byte) 20) {
				break;
			}
		}
	}

	// Wall bits: 1 = -x side, 2 = -y side, 4 = +x side, 8 = +y side, 16 = the cell itself.
	// A cleared bit means that side (or the cell) is open.
	private boolean isPassable(int x, int y, int dir) {
		if ((wallMask[y][x] & dir) == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Same test as isPassable but on sideFlags: true when none of the given bits are set, so mode
	 * 5 with mask 4 gives false.
	 */
	private boolean hasNoFlag(int x, int y, int mask) {
		if ((sideFlags[y][x] & mask) == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Floods from the start and returns the last ring reached: cells at distance maxSteps + 1, or
	 * the farthest nonempty ring if the flood runs out first. With maxSteps 2, rings 1, 2 and 3
	 * are built and the loop stops after ring 3 because 3 > 2. If nothing is reachable the result
	 * is only the start cell.
	 */
	public final Vector2[] floodFrom(int startX, int startY, byte maxSteps) {
		byte stepValue;
		clearDistances();
		stepValue = 0;
		frontier[frontierCount].x = startX;
		frontier[frontierCount].y = startY;
		distance[startY][startX] = 0;
		frontierCount = frontierCount + 1;
		while (true) {
			stepValue++;
			nextCount = 0;
			for (int j = 0; j < frontierCount; j++) {
				Vector2 cell = frontier[j];
				
				// Moves follow the open-both-sides rule; left or up is taken only while the cell
				// is past bounds.x or bounds.y, right or down only while the next cell is below
				// bounds.x + width or bounds.y + height.
				if (cell.x > bounds.x && isPassable(cell.x, cell.y, 1) && distance[cell.y][cell.x - 1] == -1 && isPassable(cell.x - 1, cell.y, 16) && isPassable(cell.x - 1, cell.y, 4)) {
					nextFrontier[nextCount].x = cell.x - 1;
					nextFrontier[nextCount].y = cell.y;
					distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
					nextCount = nextCount + 1;
				}
				if (cell.y > bounds.y && isPassable(cell.x, cell.y, 2) && distance[cell.y - 1][cell.x] == -1 && isPassable(cell.x, cell.y - 1, 16) && isPassable(cell.x, cell.y - 1, 8)) {
					nextFrontier[nextCount].x = cell.x;
					nextFrontier[nextCount].y = cell.y - 1;
					distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
					nextCount = nextCount + 1;
				}
				if (cell.x + 1 < bounds.x + bounds.width && isPassable(cell.x, cell.y, 4) && distance[cell.y][cell.x + 1] == -1 && isPassable(cell.x + 1, cell.y, 16) && isPassable(cell.x + 1, cell.y, 1)) {
					nextFrontier[nextCount].x = cell.x + 1;
					nextFrontier[nextCount].y = cell.y;
					distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
					nextCount = nextCount + 1;
				}
				if (cell.y + 1 < bounds.y + bounds.height && isPassable(cell.x, cell.y, 8) && distance[cell.y + 1][cell.x] == -1 && isPassable(cell.x, cell.y + 1, 16) && isPassable(cell.x, cell.y + 1, 2)) {
					nextFrontier[nextCount].x = cell.x;
					nextFrontier[nextCount].y = cell.y + 1;
					distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
					nextCount = nextCount + 1;
				}
			}
			// An empty ring is not copied in, so frontier still holds the last nonempty ring when
			// the loop ends.
			if (nextCount > 0) {
				for (int i = 0; i < nextCount; i++) {
					frontier[i].x = nextFrontier[i].x;
					frontier[i].y = nextFrontier[i].y;
				}
				frontierCount = nextCount;
			}
			if (nextCount <= 0 || stepValue > maxSteps) {
				break;
			}
		}
		// System.arraycopy copies references, so the returned cells are pooled frontier objects
		// that the next search overwrites; copy them to keep them.
		Vector2[] result = new Vector2[frontierCount];
		System.arraycopy(frontier, 0, result, 0, frontierCount);
		return result;
	}

	/**
	 * Marked cells are left out of traceRoute's flowField entries and are written by save.
	 */
	public final void mark(int i, Vector2 v) {
		marked[v.y][v.x] = true;
		markValue[v.y][v.x] = i;
	}

	/**
	 * Clears both the mark and the stored value, restoring -1.
	 */
	public final void unmark(Vector2 v) {
		marked[v.y][v.x] = false;
		markValue[v.y][v.x] = -1;
	}

	// Returns the path as isometric screen positions, or null if the end is unreachable.
	public final Vector2[] findPath(int startX, int startY, int endX, int endY) {
		byte stepValue;
		// Equal start and end yields two separate cells at one screen position, so a non-null
		// result always has at least two entries.
		if (startX == endX && startY == endY) {
			Vector2[] path = new Vector2[2];
			path[0] = new Vector2();
			path[1] = new Vector2();
			path[0].x = (rows + startX - startY) * 24;
			path[0].y = (startX + startY+1) * 12;
			path[1].x = path[0].x;
			path[1].y = path[0].y;
			return path;
		}
		boolean routeComplete = false;
		clearDistances();
		stepValue = 0;
		frontier[frontierCount].x = startX;
		frontier[frontierCount].y = startY;
		distance[startY][startX] = 0;
		frontierCount = frontierCount + 1;
		while (true) {
			stepValue++;
			nextCount = 0;
			for (int j = 0; j < frontierCount; j++) {
				Vector2 cell = frontier[j];
				
				// Each move needs the current side, the neighbour's facing side and the
				// neighbour's bit 16 open; -x and -y moves stay at or above 0 and +x and +y stay
				// below cols and rows.
				if (cell.x > 0 && isPassable(cell.x, cell.y, 1) && distance[cell.y][cell.x - 1] == -1 && isPassable(cell.x - 1, cell.y, 16) && isPassable(cell.x - 1, cell.y, 4)) {
					nextFrontier[nextCount].x = cell.x - 1;
					nextFrontier[nextCount].y = cell.y;
					distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
					nextCount = nextCount + 1;
				}
				if (cell.y > 0 && isPassable(cell.x, cell.y, 2) && distance[cell.y - 1][cell.x] == -1 && isPassable(cell.x, cell.y - 1, 16) && isPassable(cell.x, cell.y - 1, 8)) {
					nextFrontier[nextCount].x = cell.x;
					nextFrontier[nextCount].y = cell.y - 1;
					distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
					nextCount = nextCount + 1;
				}
				if (cell.x < cols - 1 && isPassable(cell.x, cell.y, 4) && distance[cell.y][cell.x + 1] == -1 && isPassable(cell.x + 1, cell.y, 16) && isPassable(cell.x + 1, cell.y, 1)) {
					nextFrontier[nextCount].x = cell.x + 1;
					nextFrontier[nextCount].y = cell.y;
					distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
					nextCount = nextCount + 1;
				}
				if (cell.y < rows - 1 && isPassable(cell.x, cell.y, 8) && distance[cell.y + 1][cell.x] == -1 && isPassable(cell.x, cell.y + 1, 16) && isPassable(cell.x, cell.y + 1, 2)) {
					nextFrontier[nextCount].x = cell.x;
					nextFrontier[nextCount].y = cell.y + 1;
					distance[nextFrontier[nextCount].y][nextFrontier[nextCount].x] = stepValue;
					nextCount = nextCount + 1;
				}
			}
			for (int i = 0; i < nextCount; i++) {
				frontier[i].x = nextFrontier[i].x;
				frontier[i].y = nextFrontier[i].y;
			}
			frontierCount = nextCount;
			// The end is tested after each full ring, so once found its distance equals stepValue,
			// which sizes the path.
			if (distance[endY][endX] != -1) {
				routeComplete = true;
				break;
			} else if (frontierCount == 0) {
				break;
			}
		}
		if (!routeComplete) {
			return null;
		}
		// Walk back from the end along decreasing distances.
		Vector2[] path = new Vector2[stepValue + 1];
		// Index i holds the cell at distance i, so the end goes last.
		path[stepValue] = new Vector2(endX, endY);
		byte n = (byte) (stepValue - 1);
		Vector2 current;
		while (true) {
			// Takes the first neighbour, in the order -x, -y, +x, +y, with distance n and an open
			// shared edge, so among equal routes the one toward lower x and y wins.
			if ((current = path[n + 1]).x > 0 && isPassable(current.x, current.y, 1) && distance[current.y][current.x - 1] == n && isPassable(current.x - 1, current.y, 4)) {
				n = (byte) (n - 1);
				path[n + 1] = new Vector2(current.x - 1, current.y);
			} else if (current.y > 0 && isPassable(current.x, current.y, 2) && distance[current.y - 1][current.x] == n && isPassable(current.x, current.y - 1, 8)) {
				n = (byte) (n - 1);
				path[n + 1] = new Vector2(current.x, current.y - 1);
			} else if (current.x < cols - 1 && isPassable(current.x, current.y, 4) && distance[current.y][current.x + 1] == n && isPassable(current.x + 1, current.y, 1)) {
				n = (byte) (n - 1);
				path[n + 1] = new Vector2(current.x + 1, current.y);
			} else if (current.y < rows - 1 && isPassable(current.x, current.y, 8) && distance[current.y + 1][current.x] == n && isPassable(current.x, current.y + 1, 2)) {
				n = (byte) (n - 1);
				path[n + 1] = new Vector2(current.x, current.y + 1);
			} else {
				// No neighbour at distance n has an open shared edge, so no route is returned.
				return null;
			}
			// With stepValue 3 the loop fills path[2] and path[1] and stops at n 0; with stepValue
			// 1 it already reaches the start, and path[0] is set below either way.
			if (n <= 0) {
				break;
			}
		}
		path[0] = new Vector2(startX, startY);
		// Convert grid cells to isometric screen coordinates.
		for (int i = 0; i < path.length; i++) {
			// Cell (x, y) maps to ((rows + x - y) * 24, (x + y + 1) * 12); with rows 60, cell (2,
			// 3) gives (1416, 72).
			int x = (rows + path[i].x - path[i].y) * 24;
			int y = (path[i].x + path[i].y+1) * 12;
			// Overwritten in place, so the result holds screen positions, not grid cells.
			path[i].x = x;
			path[i].y = y;
		}
		return path;
	}

	/**
	 * Sets every distance to -1, meaning unreached, and empties both rings; each search calls it
	 * first.
	 */
	private static void clearDistances() {
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				distance[y][x] = -1;
			}
		}
		frontierCount = 0;
		nextCount = 0;
	}

	/**
	 * Draws in red a block of cells in findPath's isometric layout shifted by origin: a 6 by 6
	 * square on each open cell and a half edge from its centre toward each open side. r.x and r.y
	 * give the first cell, r.width cells per screen row and r.height screen rows.
	 */
	public final void paint(Graphics g, Rect r, Vector2 origin) {
		g.setColor(0xFF0000);
		int column = r.x;
		int row= r.y;
		int drawX = ((rows + column - row) * 24) - origin.x;
		int drawY = ((column + row + 1) * 12) - origin.y;
		int x = column;
		int y = row;
		for (int j = 0; j < r.height; j++) {
			x = column;
			y = row;
			for (int k = 0; k < r.width; k++) {
				// Cells off the grid are skipped but still advance the drawing position.
				if (y >= 0 && y < rows && x >= 0 && x < cols) {
					if (isPassable(x, y, 16)) {
						g.fillRect(drawX - 3, drawY - 3, 6, 6);
					}
					// Half an edge toward the -x neighbour, which sits 24 left and 12 up on
					// screen.
					if (isPassable(x, y, 1)) {
						g.drawLine(drawX, drawY,
								drawX - 12, drawY - 6);
					}
					if (isPassable(x, y, 2)) {
						g.drawLine(drawX, drawY,
								drawX + 12, drawY - 6);
					}
					if (isPassable(x, y, 4)) {
						g.drawLine(drawX, drawY,
								drawX + 12, drawY + 6);
					}
					if (isPassable(x, y, 8)) {
						g.drawLine(drawX, drawY,
								drawX - 12, drawY + 6);
					}
				}
				// x + 1 with y - 1 keeps x + y, so the screen row stays fixed while moving 48
				// pixels right.
				x++;
				y--;
				drawX += 48;
			}
			// Even rows advance row and shift 24 left, odd rows advance column and shift 24 right,
			// each 12 lower, so consecutive screen rows interleave by half a cell.
			if ((j & 1) > 0) {
				column++;
				drawX += 24;
			} else {
				row++;
				drawX -= 24;
			}
			// Undoes the r.width steps of 48 taken across the row.
			drawX -= r.width * 48;
			drawY += 12;
		}
	}

	/**
	 * Writes the marked cells as a count then row and column pairs, then the valued cells as a
	 * count then row, column and value triples; a first pass counts both because each block starts
	 * with its count.
	 */
	public final void save(DataOutputStream out) throws IOException {
		int markCount = 0;
		int dataCount = 0;
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				if (marked[i][j]) {
					markCount++;
				}

				if (markValue[i][j] != -1) {
					dataCount++;
				}
			}

		out.writeInt(markCount);
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				if (marked[i][j]) {
					out.writeInt(i);
					out.writeInt(j);
				}
			}

		out.writeInt(dataCount);
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				if (markValue[i][j] != -1) {
					out.writeInt(i);
					out.writeInt(j);
					out.writeInt(markValue[i][j]);
				}
			}
	}

	/**
	 * Clears both layers, then reads save's layout; cells absent from the stream end unmarked with
	 * -1, and any row or column outside the grid throws ArrayIndexOutOfBoundsException.
	 */
	public final void load(DataInputStream in) throws IOException {
		int markCount;
		int dataCount;
		for (int i = 0; i < marked.length; i++)
			for (int j = 0; j < marked[i].length; j++) {
				marked[i][j] = false;
			}

		for (int i = 0; i < markValue.length; i++)
			for (int j = 0; j < markValue[i].length; j++) {
				markValue[i][j] = -1;
			}

		markCount = in.readInt();
		for (int i = 0; i < markCount; i++) {
			// Java evaluates the indices left to right, so the first int read is the row and the
			// second the column, matching save.
			marked[in.readInt()][in.readInt()] = true;
		}

		dataCount = in.readInt();
		for (int i = 0; i < dataCount; i++) {
			markValue[in.readInt()][in.readInt()] = in.readInt();
		}
	}
}
