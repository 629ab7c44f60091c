/*
 * Runs a Xonix-style minigame and a picture viewer on one AnimatedWidget state machine that
 * switches on current: 0 waits for the loader, 1 plays, 2 shows a popup, 3 plays the
 * level-complete curtain, 4 loads the club resources before leaving, 5 browses pictures and 6
 * animates a picture change. Call onChange or openViewer first, because they set loadingScreen,
 * which states 0 and 4 read. When loading ends, updateFrame either lays out the board, sizes grid,
 * distanceMap and the flood buffers and calls resetLevel, or positions the picture for viewing.
 * During play the player walks cell by cell and leaves trail cells, which stepOnCell turns into
 * claimed ones with floodFill's help, while the enemy bounces off claimed cells. render draws from
 * the grid, positions, wipeOffset and elapsedTime that updateFrame writes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class XonixGameScreen extends AnimatedWidget implements Listener {

    /**
     * Width of frame 14 of Cache.guiSprite. It is static, so every instance shares it, and the
     * first constructor reads it once; the curtain loops tile with it.
     */
    private static int curtainWidth = -1;
    /**
     * Squared pixel distance below which player and enemy collide. It is set in state 0 from tile
     * sheet frame widths.
     */
    private static long captureRadiusSq = 0L;
    /**
     * Board size in cells, taken from the screen width and the board height divided by cellSize.
     * Both stay 0 until state 0 finishes setup.
     */
    private int columns = 0;
    private int rows = 0;
    // cell states: 0 = open, 1 = claimed, 2 = trail
    private int[][] grid = null;
    /**
     * Pixel position of the top-left cell. It centres the leftover pixels that do not fill a whole
     * cell.
     */
    private Vector2 gridOrigin = new Vector2();
    private int cellSize = 0;
    /**
     * cellSize passed through Strings.toFixed. moveOffset uses the same units, so reaching plus or
     * minus stepThreshold means the player has crossed one whole cell.
     */
    private int stepThreshold = 0;
    /**
     * Highest unlocked picture frame, capped at 2 by stepOnCell. It is also the frame drawn behind
     * the board and the right-hand limit of the viewer.
     */
    private int maxLevel = 0;
    private GameMap map = null;
    private VipEroticSprite vip = null;
    private Sprite pictureSprite = null;
    private int pictureHeight = 0;
    private Sprite playerSprite = null;
    private Sprite enemySprite = null;
    private Sprite tileSheet = null;
    private Vector2 playerCell = new Vector2();
    /**
     * Signed progress from playerCell toward the next cell along moveDirection. It is negative for
     * left and up and positive for right and down.
     */
    private int moveOffset = 0;
    // directions: 0 = none, 1 = left, 2 = right, 3 = up, 4 = down
    private int moveDirection = 0;
    /**
     * Direction requested by input. canTurn drops it when it points off the board, and
     * applyQueuedDirection consumes it.
     */
    private int queuedDirection = 0;
    /**
     * Offset units per 1000 units of delta, set to eight cells' worth.
     */
    private int moveSpeed = 0;
    private Vector2 playerPos = new Vector2();
    /**
     * enemyCell is in grid cells. enemyPos and enemyVelocity are kept in Strings.toFixed units and
     * converted with Strings.fromFixed for drawing and cell lookup.
     */
    private Vector2 enemyCell = new Vector2(0, 0);
    private Vector2 enemyPos = new Vector2();
    private Vector2 enemyVelocity = new Vector2();
    /**
     * Written by floodFill: -1 for cells the enemy cannot reach, otherwise the breadth-first step
     * count from enemyCell.
     */
    private int[][] distanceMap = null;
    /**
     * floodQueue holds the current breadth-first level and nextFloodQueue collects the next one.
     * State 0 replaces these 64-slot arrays with board-sized ones.
     */
    private Vector2[] floodQueue = new Vector2[64];
    private int floodCount = 0;
    private Vector2[] nextFloodQueue = new Vector2[64];
    /**
     * True from the first open cell stepped on until the trail reaches claimed ground again.
     */
    private boolean trailing = false;
    private int fillPercent = 0;
    private WrappedText percentLabel = null;
    private HelpPanel popup = null;
    private VisitorScene loadingScreen = null;
    private ActionBar actionBar = null;
    private HoldButton exitButton = null;
    private Rect statusBar = new Rect();
    /**
     * Width of status-bar strip frame 12. It stays -1 until the pointer layout runs and is read
     * only in pointer mode.
     */
    private int tileStride = -1;
    private Rect leftButton = null;
    private Rect rightButton = null;
    private Rect upButton = null;
    private Rect downButton = null;
    /**
     * Closing and opening the curtain take fadeInDuration each. holdDuration keeps it closed in
     * state 3, and a quarter of holdDuration does so in state 6.
     */
    private long fadeInDuration = 1000L;
    private long holdDuration = 3000L;
    private long elapsedTime = 0L;
    /**
     * How far each curtain half has moved in from its screen edge, from 0 up to half the screen
     * width.
     */
    private int wipeOffset = 0;
    /**
     * Chooses what state 0 sets up after loading: the viewer when true, the game board when false.
     */
    private boolean restarting = false;
    /**
     * Frame the viewer switches to while the state 6 curtain is closed.
     */
    private int pendingLevel = -1;

    public XonixGameScreen(GameMap map, VipEroticSprite vip) {
        this.map = map;
        this.vip = vip;
        // Three separate sprites over the same file let the tile sheet, the player and the enemy
        // each keep their own frame, animation and position.
        this.pictureSprite = new Sprite(vip.getPicturesFile());
        this.tileSheet = new Sprite("xonix.bin");
        this.playerSprite = new Sprite("xonix.bin");
        this.enemySprite = new Sprite("xonix.bin");
        this.maxLevel = vip.level;

        for (int index = 0; index < this.floodQueue.length; ++index) {
            this.floodQueue[index] = new Vector2();
            this.nextFloodQueue[index] = new Vector2();
        }

        this.percentLabel = new WrappedText(this.percentLabel + "%");
        // Keypad devices get an ActionBar here. Pointer devices get exitButton and the on-screen
        // pad in state 0 instead.
        if (!Settings.pointerInput) {
            this.actionBar = new ActionBar(this);
            this.actionBar.setLeftContent(new WrappedText(Strings.actionBarLabel), 0);
        }

        if (curtainWidth == -1) {
            curtainWidth = Cache.guiSprite.getFrameBounds(14).width;
        }

    }

    protected final void updateFrame(long delta) {
        // State 0 advances the loader. Once the loader sets autoAdvance, it runs one-time setup
        // for either the viewer or the game, depending on restarting.
        if (this.current == 0) {
            this.loadingScreen.update(delta);
            if (this.loadingScreen.isDirty()) {
                this.markDirty();
            }

            if (this.loadingScreen.autoAdvance) {
                if (this.restarting) {
                    Rect frameBounds = this.pictureSprite.getFrameBounds(0);
                    this.pictureHeight = frameBounds.height;
                    // Centres the picture, rounding down through the shift; for example, screen
                    // width 240 and picture width 200 give x 20.
                    this.pictureSprite.position.x = Settings.screenRect.width - frameBounds.width >> 1;
                    this.pictureSprite.position.y = Settings.screenRect.height - this.pictureHeight >> 1;
                    this.pictureSprite.frame = 0;
                    // An exit button kept from an earlier game carries action 3, which onEvent
                    // also routes to leaving while in state 5.
                    if (Settings.pointerInput && this.exitButton == null) {
                        this.exitButton = new HoldButton(Cache.guiSprite, 43, this, 0);
                        this.exitButton.setPosition(3, Settings.screenRect.height - this.exitButton.bounds.height - 3);
                    }

                    // The viewer opens on frame 0, since frame is reset just above.
                    this.queueState(5);
                } else {
                    Rect frameBounds = this.pictureSprite.getFrameBounds(0);
                    this.pictureSprite.position.x = Settings.screenRect.width - frameBounds.width >> 1;
                    this.pictureHeight = frameBounds.height;
                    this.cellSize = this.tileSheet.getFrameBounds(0).width;
                    this.stepThreshold = Strings.toFixed(this.cellSize);
                    // Radius is half of frame 1's width plus half of frame 2's width, minus 2; for
                    // example, widths 16 and 12 give 8 + 6 - 2 = 12 and a squared radius of 144.
                    int radius = (this.tileSheet.getFrameBounds(1).width >> 1) + (this.tileSheet.getFrameBounds(2).width >> 1) - 2;
                    captureRadiusSq = radius * radius;
                    int boardHeight;
                    if (Settings.pointerInput) {
                        this.exitButton = new HoldButton(Cache.guiSprite, 43, this, 3);
                        this.exitButton.setPosition(3, Settings.screenRect.height - this.exitButton.bounds.height - 3);
                        this.tileStride = this.tileSheet.getFrameBounds(12).width;
                        this.upButton = this.tileSheet.getFrameBounds(6);
                        // Room for three stacked button heights of the pad, one strip row of
                        // tileStride and 12 pixels of gaps; for example, button height 30 and
                        // tileStride 10 give 112.
                        this.statusBar.height = this.upButton.height * 3 + 12 + this.tileStride;
                        this.statusBar.width = Settings.screenRect.width;
                        this.statusBar.y = Settings.screenRect.height - this.statusBar.height;
                        boardHeight = Settings.screenRect.height - this.statusBar.height;
                        Rect padArea = new Rect();
                        padArea.x = this.exitButton.bounds.width + 6;
                        padArea.width = Settings.screenRect.width - padArea.x;
                        padArea.y = this.statusBar.y;
                        padArea.height = this.statusBar.height;
                        // Up is centred in the pad area beside the exit button, and down sits two
                        // button heights plus 6 pixels lower, which leaves the middle row for left
                        // and right. With equal frame widths, left ends 3 pixels before the up
                        // column and right starts 3 pixels after it.
                        this.upButton.x = padArea.x + (padArea.width >> 1) - (this.upButton.width >> 1);
                        this.upButton.y = this.statusBar.y + this.tileStride + 3;
                        this.downButton = new Rect(this.upButton);
                        this.downButton.y = this.downButton.y + (this.downButton.height << 1) + 6;
                        this.leftButton = this.tileSheet.getFrameBounds(7);
                        this.leftButton.x = padArea.x + (padArea.width >> 1) - this.leftButton.width * 3 / 2 - 3;
                        this.leftButton.y = this.statusBar.y + this.tileStride + this.upButton.height + 6;
                        this.rightButton = new Rect(this.leftButton);
                        this.rightButton.x = this.rightButton.x + (this.rightButton.width << 1) + 6;
                    } else {
                        boardHeight = Settings.screenRect.height - ActionBar.getBarHeight();
                    }

                    // Integer division drops partial cells; for example, width 240 with cellSize
                    // 12 gives 20 columns, and a board 280 high gives 23 rows.
                    this.columns = Settings.screenRect.width / this.cellSize;
                    this.rows = boardHeight / this.cellSize;
                    this.grid = new int[this.rows][this.columns];
                    this.distanceMap = new int[this.rows][this.columns];
                    // a flood level holds cells of one chessboard colour only, so half the board bounds it
                    this.floodQueue = new Vector2[this.rows * this.columns + 1 >> 1];
                    this.nextFloodQueue = new Vector2[this.floodQueue.length];
                    for (int index = 0; index < this.floodQueue.length; ++index) {
                        this.floodQueue[index] = new Vector2();
                        this.nextFloodQueue[index] = new Vector2();
                    }
                    // Splits the unused pixels between both sides; in the example above, 280 - 276
                    // leaves 4 pixels, so the origin y is 2.
                    this.gridOrigin.x = Settings.screenRect.width - this.columns * this.cellSize >> 1;
                    this.gridOrigin.y = boardHeight - this.rows * this.cellSize >> 1;
                    // Eight cells' worth of offset per 1000 units of delta.
                    this.moveSpeed = Strings.toFixed(this.cellSize << 3);
                    this.enemySprite.setAnimation(1);
                    this.enemySprite.enableLooping();
                    // resetLevel reads grid, gridOrigin and cellSize, so it must run after all of
                    // them are set.
                    this.resetLevel();
                    this.queueState(1);
                }
            }
        } else {
            if (this.current == 1) {
                if (this.changed) {
                    // On entering play, the unlocked frame becomes the picture behind the board,
                    // which shows through wherever cells are claimed.
                    this.pictureSprite.frame = this.maxLevel;
                }

                if (Settings.pointerInput) {
                    this.exitButton.update(delta);
                    // A held touch queues its direction again on every frame. A direction that
                    // would point off the board from playerCell is not queued.
                    if (InputState.touching) {
                        if (ItemEffect.contains(InputState.pressPos, this.leftButton)) {
                            if (this.playerCell.x > 0) {
                                this.queuedDirection = 1;
                            }
                        } else if (ItemEffect.contains(InputState.pressPos, this.rightButton)) {
                            if (this.playerCell.x < this.columns - 1) {
                                this.queuedDirection = 2;
                            }
                        } else if (ItemEffect.contains(InputState.pressPos, this.upButton)) {
                            if (this.playerCell.y > 0) {
                                this.queuedDirection = 3;
                            }
                        } else if (ItemEffect.contains(InputState.pressPos, this.downButton)) {
                            if (this.playerCell.y < this.rows - 1) {
                                this.queuedDirection = 4;
                            }
                        }
                    }

                    // Turns apply at once, even between cells. applyQueuedDirection zeroes
                    // moveOffset, so the player snaps back to the centre of playerCell.
                    if (this.canTurn()) {
                        this.applyQueuedDirection();
                    }
                } else {
                    // Only the first held arrow is read, in the order right, left, up, down. Keys
                    // are then reset, so one press queues one turn.
                    this.actionBar.handleKey();
                    if (InputState.rightHeld) {
                        InputState.resetKeys();
                        if (this.playerCell.x < this.columns - 1) {
                            this.queuedDirection = 2;
                        }
                    } else if (InputState.leftHeld) {
                        InputState.resetKeys();
                        if (this.playerCell.x > 0) {
                            this.queuedDirection = 1;
                        }
                    } else if (InputState.upHeld) {
                        InputState.resetKeys();
                        if (this.playerCell.y > 0) {
                            this.queuedDirection = 3;
                        }
                    } else if (InputState.downHeld) {
                        InputState.resetKeys();
                        if (this.playerCell.y < this.rows - 1) {
                            this.queuedDirection = 4;
                        }
                    }

                    if (this.canTurn()) {
                        this.applyQueuedDirection();
                    }
                }

                this.playerSprite.advance(delta);
                this.enemySprite.advance(delta);
                // Each branch adds to moveOffset and, after a whole cell, moves playerCell and
                // calls stepOnCell. It then stops at the board edge, turns if a turn is queued, or
                // keeps the overshoot. For example, with stepThreshold 100, an offset of 130
                // moving right becomes the next cell with offset 30. At most one cell is taken per
                // frame.
                if (this.moveDirection == 1) {
                    this.moveOffset = (int)(this.moveOffset - this.moveSpeed * delta / 1000L);
                    if (this.moveOffset <= -this.stepThreshold) {
                        --this.playerCell.x;
                        this.stepOnCell();
                        if (this.playerCell.x == 0) {
                            this.moveDirection = 0;
                            this.moveOffset = 0;
                            if (this.canTurn()) {
                                this.applyQueuedDirection();
                            }
                        } else if (this.canTurn()) {
                            this.applyQueuedDirection();
                        } else {
                            // Keeping the remainder makes the travelled distance independent of
                            // how delta is split across frames.
                            this.moveOffset += this.stepThreshold;
                        }
                    }
                } else if (this.moveDirection == 2) {
                    this.moveOffset = (int)(this.moveOffset + this.moveSpeed * delta / 1000L);
                    if (this.moveOffset >= this.stepThreshold) {
                        ++this.playerCell.x;
                        this.stepOnCell();
                        if (this.playerCell.x == this.columns - 1) {
                            this.moveDirection = 0;
                            this.moveOffset = 0;
                            if (this.canTurn()) {
                                this.applyQueuedDirection();
                            }
                        } else if (this.canTurn()) {
                            this.applyQueuedDirection();
                        } else {
                            this.moveOffset -= this.stepThreshold;
                        }
                    }
                } else if (this.moveDirection == 3) {
                    this.moveOffset = (int)(this.moveOffset - this.moveSpeed * delta / 1000L);
                    if (this.moveOffset <= -this.stepThreshold) {
                        --this.playerCell.y;
                        this.stepOnCell();
                        if (this.playerCell.y == 0) {
                            this.moveDirection = 0;
                            this.moveOffset = 0;
                            if (this.canTurn()) {
                                this.applyQueuedDirection();
                            }
                        } else if (this.canTurn()) {
                            this.applyQueuedDirection();
                        } else {
                            this.moveOffset += this.stepThreshold;
                        }
                    }
                } else if (this.moveDirection == 4) {
                    this.moveOffset = (int)(this.moveOffset + this.moveSpeed * delta / 1000L);
                    if (this.moveOffset >= this.stepThreshold) {
                        ++this.playerCell.y;
                        this.stepOnCell();
                        if (this.playerCell.y == this.rows - 1) {
                            this.moveDirection = 0;
                            this.moveOffset = 0;
                            if (this.canTurn()) {
                                this.applyQueuedDirection();
                            }
                        } else if (this.canTurn()) {
                            this.applyQueuedDirection();
                        } else {
                            this.moveOffset -= this.stepThreshold;
                        }
                    }
                }

                // Pixel centre of playerCell plus the converted offset. moveOffset already carries
                // the sign of the direction, so all four branches add.
                this.playerPos.x = this.gridOrigin.x + this.playerCell.x * this.cellSize + (this.cellSize >> 1);
                this.playerPos.y = this.gridOrigin.y + this.playerCell.y * this.cellSize + (this.cellSize >> 1);
                if (this.moveDirection == 1) {
                    this.playerPos.x += Strings.fromFixed(this.moveOffset);
                } else if (this.moveDirection == 2) {
                    this.playerPos.x += Strings.fromFixed(this.moveOffset);
                } else if (this.moveDirection == 3) {
                    this.playerPos.y += Strings.fromFixed(this.moveOffset);
                } else if (this.moveDirection == 4) {
                    this.playerPos.y += Strings.fromFixed(this.moveOffset);
                }

                // Proposed position after delta. The cell it falls in decides whether the enemy
                // moves there or bounces.
                int nextX = (int)(this.enemyPos.x + this.enemyVelocity.x * delta / 1000L);
                int nextY = (int)(this.enemyPos.y + this.enemyVelocity.y * delta / 1000L);
                int cellX = (Strings.fromFixed(nextX) - this.gridOrigin.x) / this.cellSize;
                int cellY = (Strings.fromFixed(nextY) - this.gridOrigin.y) / this.cellSize;
                if (this.grid[cellY][cellX] == 1) {
                    // bounce off claimed cells
                    if (cellX != this.enemyCell.x) {
                        this.enemyVelocity.x = -this.enemyVelocity.x;
                    } else if (cellY != this.enemyCell.y) {
                        this.enemyVelocity.y = -this.enemyVelocity.y;
                    } else {
                        // Reached when the enemy's current cell is itself claimed, so there is no
                        // boundary to reflect off; a fresh random direction is drawn instead.
                        this.randomizeEnemyVelocity();
                    }
                } else {
                    this.enemyPos.x = nextX;
                    this.enemyPos.y = nextY;
                    this.enemyCell.x = cellX;
                    this.enemyCell.y = cellY;
                    // Entering a trail cell ends the run, just as the player stepping on their own
                    // trail does in stepOnCell.
                    if (this.grid[cellY][cellX] == 2) {
                        this.showGameOver();
                    }
                }

                // Compares the squared distance between the player's centre and the enemy's
                // converted position with captureRadiusSq.
                int dx = this.playerPos.x - Strings.fromFixed(this.enemyPos.x);
                int dy = this.playerPos.y - Strings.fromFixed(this.enemyPos.y);
                long distanceSq = dx * dx + dy * dy;
                if (distanceSq < captureRadiusSq) {
                    this.showGameOver();
                }

                this.markDirty();
                return;
            }

            if (this.current == 2) {
                this.popup.update(delta);
            } else if (this.current == 3) {
                // Timeline with the default durations: the curtain closes over 0 to 1000, stays
                // shut with the popup until 4000, opens until 5000, and then waits for input.
                // Input is discarded throughout the animation.
                if (this.changed) {
                    this.elapsedTime = 0L;
                }

                this.elapsedTime += delta;
                this.wipeOffset = 0;
                int halfWidth = Settings.screenRect.width >> 1;
                if (this.elapsedTime <= this.fadeInDuration) {
                    // For example, halfWidth 120 at elapsed 500 gives 120 * 500 / 1000 = 60.
                    this.wipeOffset = (int)(halfWidth * this.elapsedTime / this.fadeInDuration);
                    InputState.resetTrackers();
                    InputState.resetKeys();
                } else if (this.elapsedTime <= this.fadeInDuration + this.holdDuration) {
                    this.wipeOffset = halfWidth;
                    InputState.resetTrackers();
                    InputState.resetKeys();
                } else if (this.elapsedTime <= (this.fadeInDuration << 1) + this.holdDuration) {
                    // For example, elapsed 4500 gives 120 - 120 * 500 / 1000 = 60, so the curtain
                    // is halfway open.
                    this.wipeOffset = (int)(halfWidth - halfWidth * (this.elapsedTime - this.fadeInDuration - this.holdDuration) / this.fadeInDuration);
                    InputState.resetTrackers();
                    InputState.resetKeys();
                } else {
                    // With the curtain fully open, a tap or a key calls onEvent(1), which resets
                    // the board and resumes play.
                    this.wipeOffset = 0;
                    if (Settings.pointerInput) {
                        if (InputState.tap.active) {
                            InputState.resetTrackers();
                            this.onEvent(this, 1);
                        }
                    } else if (InputState.keyPending) {
                        InputState.resetKeys();
                        this.onEvent(this, 1);
                    }
                }
            } else {
                if (this.current == 4) {
                    this.loadingScreen.update(delta);
                    if (this.loadingScreen.isDirty()) {
                        this.markDirty();
                    }

                    if (this.loadingScreen.autoAdvance) {
                        // Sets this widget's own autoAdvance once the club resources finish
                        // loading.
                        this.autoAdvance = true;
                    }

                    return;
                }

                if (this.current == 5) {
                    if (Settings.pointerInput) {
                        this.exitButton.update(delta);
                        if (InputState.tap.active) {
                            // A tap left of centre goes one frame back and a tap right of centre
                            // goes one frame forward, bounded by 0 and maxLevel. The halves
                            // exclude each other, so one tap queues at most one change.
                            if (InputState.tap.origin.x < Settings.screenCenter.x && this.pictureSprite.frame > 0) {
                                this.pendingLevel = this.pictureSprite.frame - 1;
                                this.queueState(6);
                            }

                            if (InputState.tap.origin.x >= Settings.screenCenter.x && this.pictureSprite.frame < this.maxLevel) {
                                this.pendingLevel = this.pictureSprite.frame + 1;
                                this.queueState(6);
                            }
                        }
                    } else {
                        // On keypad devices only the action bar is polled here.
                        this.actionBar.handleKey();
                    }

                    return;
                }

                // Any other state returns without calling markDirty.
                if (this.current != 6) {
                    return;
                }

                // State 6 timeline: the curtain closes over 1000, stays shut for holdDuration / 4
                // = 750, opens over 1000, and the state returns to 5 after 2750.
                if (this.changed) {
                    this.elapsedTime = 0L;
                }

                this.elapsedTime += delta;
                this.wipeOffset = 0;
                int halfWidth = Settings.screenRect.width >> 1;
                if (this.elapsedTime <= this.fadeInDuration) {
                    this.wipeOffset = (int)(halfWidth * this.elapsedTime / this.fadeInDuration);
                    InputState.resetTrackers();
                } else if (this.elapsedTime <= this.fadeInDuration + (this.holdDuration >> 2)) {
                    // The frame is switched while the curtain is fully closed, so the change is
                    // hidden.
                    this.pictureSprite.frame = this.pendingLevel;
                    this.wipeOffset = halfWidth;
                    InputState.resetTrackers();
                } else if (this.elapsedTime <= (this.fadeInDuration << 1) + (this.holdDuration >> 2)) {
                    this.wipeOffset = (int)(halfWidth - halfWidth * (this.elapsedTime - this.fadeInDuration - (this.holdDuration >> 2)) / this.fadeInDuration);
                    InputState.resetTrackers();
                } else {
                    this.queueState(5);
                }
            }

            this.markDirty();
        }
    }

    private boolean canTurn() {
        // Clears a queued direction that would leave the board from playerCell. It returns true
        // only for a waiting direction different from moveDirection; a repeat of the current
        // direction stays queued and returns false.
        if (this.queuedDirection == 2 && this.playerCell.x == this.columns - 1) {
            this.queuedDirection = 0;
        }

        if (this.queuedDirection == 1 && this.playerCell.x == 0) {
            this.queuedDirection = 0;
        }

        if (this.queuedDirection == 3 && this.playerCell.y == 0) {
            this.queuedDirection = 0;
        }

        if (this.queuedDirection == 4 && this.playerCell.y == this.rows - 1) {
            this.queuedDirection = 0;
        }

        return this.queuedDirection != 0 && this.queuedDirection != this.moveDirection;
    }

    private void applyQueuedDirection() {
        // Zeroing moveOffset makes every turn start from the centre of playerCell.
        this.moveDirection = this.queuedDirection;
        this.queuedDirection = 0;
        this.moveOffset = 0;
    }

    private void stepOnCell() {
        int cellState;
        // Called once per whole cell entered. An open cell becomes trail, a claimed cell reached
        // while trailing closes the trail, and a trail cell ends the run; a claimed cell reached
        // while not trailing changes nothing.
        if ((cellState = this.grid[this.playerCell.y][this.playerCell.x]) == 0) {
            this.trailing = true;
            this.grid[this.playerCell.y][this.playerCell.x] = 2;
        } else if (cellState == 1 && this.trailing) {
            // trail closed: claim the trail and every open area the enemy cannot reach
            this.trailing = false;
            // floodFill must run before the loop that reads distanceMap. Trail cells are still 2
            // at that point, so they act as walls for the fill.
            this.floodFill();
            int claimedCount = 0;

            for (int row = 0; row < this.rows; ++row) {
                for (int column = 0; column < this.columns; ++column) {
                    if (this.grid[row][column] == 0 && this.distanceMap[row][column] == -1) {
                        this.grid[row][column] = 1;
                    } else if (this.grid[row][column] == 2) {
                        this.grid[row][column] = 1;
                    }

                    // Only interior cells count, since the border ring is claimed from the start.
                    if (this.grid[row][column] == 1 && row != 0 && column != 0 && row != this.rows - 1 && column != this.columns - 1) {
                        ++claimedCount;
                    }
                }
            }

            // For example, 20 by 15 cells give an interior of 18 * 13 = 234, and 190 claimed
            // interior cells give 190 * 100 / 234 = 81 by integer division, which passes the 80
            // limit.
            this.fillPercent = claimedCount * 100 / ((this.columns - 2) * (this.rows - 2));
            this.percentLabel.setText(this.fillPercent + "%");
            if (this.fillPercent > 80) {
                // The unlocked level rises by at most one per completion and never past 2. It is
                // written back to vip so it outlasts this screen.
                if (this.maxLevel < 2) {
                    ++this.maxLevel;
                    this.vip.setLevel(this.maxLevel);
                }

                // This popup has no actions; state 3 ends with a tap or key after the curtain
                // reopens.
                this.popup = new HelpPanel(this, 0);
                this.popup.setContent(new WrappedText(Strings.levelCompleteText));
                this.queueState(3);
            }
        } else if (cellState == 2) {
            this.showGameOver();
        }

    }

    // Marks every open cell reachable from the enemy's cell with its distance; unreachable ones stay -1.
    private void floodFill() {
        // Distances grow by one per breadth-first level: an enemy in open space gives its four
        // neighbours 1 and their further neighbours 2. Only cells whose grid value is 0 are
        // entered, so claimed and trail cells bound the fill.
        for (int row = 0; row < this.rows; ++row) {
            for (int column = 0; column < this.columns; ++column) {
                this.distanceMap[row][column] = -1;
            }
        }

        // The start cell is enqueued without a distance. It gets one later, when a neighbour
        // reaches back to it.
        this.floodQueue[0].set(this.enemyCell);
        this.floodCount = 1;
        int distance = 0;

        do {
            ++distance;
            int nextCount = 0;

            try {
                // Each cell of the current level pushes its unvisited open neighbours into
                // nextFloodQueue. Marking distanceMap before enqueueing keeps any cell from being
                // queued twice.
                for (int index = 0; index < this.floodCount; ++index) {
                    Vector2 cell = this.floodQueue[index];
                    if (cell.x > 0 && this.distanceMap[cell.y][cell.x - 1] == -1 && this.grid[cell.y][cell.x - 1] == 0) {
                        this.distanceMap[cell.y][cell.x - 1] = distance;
                        this.nextFloodQueue[nextCount].x = cell.x - 1;
                        this.nextFloodQueue[nextCount].y = cell.y;
                        ++nextCount;
                    }

                    if (cell.x < this.columns - 1 && this.distanceMap[cell.y][cell.x + 1] == -1 && this.grid[cell.y][cell.x + 1] == 0) {
                        this.distanceMap[cell.y][cell.x + 1] = distance;
                        this.nextFloodQueue[nextCount].x = cell.x + 1;
                        this.nextFloodQueue[nextCount].y = cell.y;
                        ++nextCount;
                    }

                    if (cell.y > 0 && this.distanceMap[cell.y - 1][cell.x] == -1 && this.grid[cell.y - 1][cell.x] == 0) {
                        this.distanceMap[cell.y - 1][cell.x] = distance;
                        this.nextFloodQueue[nextCount].x = cell.x;
                        this.nextFloodQueue[nextCount].y = cell.y - 1;
                        ++nextCount;
                    }

                    if (cell.y < this.rows - 1 && this.distanceMap[cell.y + 1][cell.x] == -1 && this.grid[cell.y + 1][cell.x] == 0) {
                        this.distanceMap[cell.y + 1][cell.x] = distance;
                        this.nextFloodQueue[nextCount].x = cell.x;
                        this.nextFloodQueue[nextCount].y = cell.y + 1;
                        ++nextCount;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Copies the next level into floodQueue by value, so the two buffers stay separate;
            // the loop ends when a level adds no cells.
            for (int index = 0; index < nextCount; ++index) {
                this.floodQueue[index].set(this.nextFloodQueue[index]);
            }

            this.floodCount = nextCount;
        } while (this.floodCount > 0);

    }

    private void showGameOver() {
        // The player switches to animation 2. The popup's left action 1 restarts the level, and
        // its right action 0 leaves for the club.
        this.playerSprite.setAnimation(2);
        this.popup = new HelpPanel(this, 0);
        this.popup.setContent(new WrappedText(Strings.gameOverText));
        this.popup.setLeftAction(new WrappedText(Strings.leftOptionLabel), 1);
        this.popup.setRightAction(new WrappedText(Strings.rightOptionLabel), 0);
        this.queueState(2);
    }

    private void resetLevel() {
        this.playerSprite.setAnimation(0);
        this.playerSprite.enableLooping();
        // The player starts at the top-left corner cell, which is part of the claimed border.
        this.playerCell.x = 0;
        this.playerCell.y = 0;
        this.moveOffset = 0;
        this.trailing = false;
        this.moveDirection = 0;
        this.playerPos.x = this.gridOrigin.x + this.playerCell.x * this.cellSize + (this.cellSize >> 1);
        this.playerPos.y = this.gridOrigin.y + this.playerCell.y * this.cellSize + (this.cellSize >> 1);
        this.fillPercent = 0;
        this.percentLabel.setText(this.fillPercent + "%");
        // The enemy starts in a random cell between a quarter and three quarters of each
        // dimension. Its position is the cell's top-left pixel, whereas the player's is centred.
        this.enemyCell.x = Cache.randomRange(this.columns >> 2, this.columns - (this.columns >> 2));
        this.enemyCell.y = Cache.randomRange(this.rows >> 2, this.rows - (this.rows >> 2));
        this.enemyPos.x = Strings.toFixed(this.gridOrigin.x + this.enemyCell.x * this.cellSize);
        this.enemyPos.y = Strings.toFixed(this.gridOrigin.y + this.enemyCell.y * this.cellSize);
        this.randomizeEnemyVelocity();

        // Claims the border ring and opens the interior, which also wipes any trail and earlier
        // claims.
        for (int row = 0; row < this.rows; ++row) {
            for (int column = 0; column < this.columns; ++column) {
                if (row != 0 && row != this.rows - 1 && column != 0 && column != this.columns - 1) {
                    this.grid[row][column] = 0;
                } else {
                    this.grid[row][column] = 1;
                }
            }
        }

    }

    private void randomizeEnemyVelocity() {
        // The speed is three cells' worth, split between the axes: x takes a random percentage and
        // y the rest, so |x| + |y| equals speed. For example, speed 300 with 40 gives x 120 and y
        // 180. Each sign then flips on an even random draw.
        int speed = Strings.toFixed(this.cellSize * 3);
        this.enemyVelocity.x = speed * Cache.randomRange(0, 100) / 100;
        this.enemyVelocity.y = speed - this.enemyVelocity.x;
        if (Cache.random.nextInt() % 2 == 0) {
            this.enemyVelocity.x = -this.enemyVelocity.x;
        }

        if (Cache.random.nextInt() % 2 == 0) {
            this.enemyVelocity.y = -this.enemyVelocity.y;
        }

    }

    public final void onChange() {
        // Starts the game: the loader is refilled with the menu resources, the tile sheet file and
        // vip's picture file, and state 0 waits for it.
        this.restarting = false;
        this.loadingScreen = VisitorScene.getInstance();
        VisitorScene.clearResources();
        VisitorScene.queueFiles(Strings.MENU_RESOURCES);
        VisitorScene.queueFile("xonix.bin");
        VisitorScene.queueFile(this.vip.getPicturesFile());
        this.loadingScreen.onChange();
        this.jumpTo(0);
    }

    public final void openViewer() {
        // Loads the same files as onChange, but restarting makes state 0 open the picture viewer
        // instead of a new board.
        this.restarting = true;
        this.loadingScreen = VisitorScene.getInstance();
        VisitorScene.clearResources();
        VisitorScene.queueFiles(Strings.MENU_RESOURCES);
        VisitorScene.queueFile("xonix.bin");
        VisitorScene.queueFile(this.vip.getPicturesFile());
        this.loadingScreen.onChange();
        this.jumpTo(0);
    }

    public final void onEvent(Object source, int action) {
        // Action 0 leaves. The loader is refilled with the menu and club resources, the optional
        // erotic art and the set chosen by map.level (0, 1 or anything else), and state 4 waits
        // for it.
        if (action == 0) {
            VisitorScene.clearResources();
            VisitorScene.queueFiles(Strings.MENU_RESOURCES);
            VisitorScene.queueFiles(Strings.CLUB_RESOURCES);
            if (Settings.eroticEnabled) {
                VisitorScene.queueFile("universal_vip_erotic.bin");
            }

            if (this.map.level == 0) {
                VisitorScene.queueFiles(Strings.CLUB0_RESOURCES);
            } else if (this.map.level == 1) {
                VisitorScene.queueFiles(Strings.CLUB1_RESOURCES);
            } else {
                VisitorScene.queueFiles(Strings.CLUB2_RESOURCES);
            }

            this.loadingScreen.onChange();
            this.queueState(4);
        } else if (action == 1) {
            // Action 1 comes from the game-over popup and from a tap after the level-complete
            // curtain.
            this.resetLevel();
            this.queueState(1);
        } else if (action == 2) {
            this.queueState(3);
        } else if (action == 3) {
            if (this.current == 5) {
                this.onEvent(source, 0);
            } else {
                this.popup = new HelpPanel(this, 0);
                this.popup.setContent(new WrappedText(Strings.quitPromptText));
                this.popup.setLeftAction(new WrappedText(Strings.leftOptionLabel), 0);
                this.popup.setRightAction(new WrappedText(Strings.rightOptionLabel), 4);
                this.queueState(2);
            }
        } else if (action == 4) {
            // Returns to the state that was active before the quit popup.
            this.queueState(this.previous);
        }

    }

    protected final void render(Graphics graphics) {
        // States 0 and 4 show only the loader.
        if (this.current != 0 && this.current != 4) {
            if (this.current == 1) {
                this.drawBoard(graphics);
            } else if (this.current == 2) {
                this.drawBoard(graphics);
                FrameDrawer.paintShade(graphics);
                this.popup.paint(graphics);
            } else if (this.current == 3) {
                // The board is drawn during the closing phase. After that the picture is drawn
                // instead, so the curtain opens on the whole picture.
                Sprite wipeSprite = Cache.guiSprite;
                if (this.elapsedTime < this.fadeInDuration) {
                    this.drawBoard(graphics);
                } else {
                    // Centres the picture vertically on the full screen; for example, picture
                    // height 400 on screen height 320 gives y = -40.
                    this.pictureSprite.position.y = -(this.pictureHeight - Settings.screenRect.height >> 1);
                    this.drawScrollingFrame(graphics);
                    wipeSprite.transform = 2;
                    wipeSprite.frame = 42;
                    wipeSprite.position.x = Settings.screenRect.width - curtainWidth;
                    wipeSprite.position.y = Settings.screenRect.height;
                }

                if (this.wipeOffset != 0) {
                    wipeSprite.transform = 0;
                    wipeSprite.frame = 14;
                    wipeSprite.position.x = this.wipeOffset;
                    wipeSprite.position.y = 0;
                    // For example, curtainWidth 16 and wipeOffset 40 give 3 tiles. On the left
                    // they sit at x 24, 8 and -8, covering 0 to 40; on the right they start at
                    // width - 40 and step right.
                    int tileCount = this.wipeOffset / curtainWidth + 1;

                    for (int index = 0; index < tileCount; ++index) {
                        wipeSprite.position.x = this.wipeOffset - curtainWidth * (index + 1);
                        wipeSprite.paint(graphics);
                        wipeSprite.position.x = Settings.screenRect.width - this.wipeOffset + curtainWidth * index;
                        wipeSprite.paint(graphics);
                    }
                }

                // The popup shows only while the curtain is held closed.
                if (this.elapsedTime > this.fadeInDuration && this.elapsedTime <= this.fadeInDuration + this.holdDuration) {
                    this.popup.paint(graphics);
                }
            } else if (this.current == 5 || this.current == 6) {
                this.drawScrollingFrame(graphics);
                if (Settings.pointerInput) {
                    this.exitButton.paint(graphics);
                } else {
                    this.actionBar.paint(graphics);
                }

                Sprite arrowSprite = Cache.guiSprite;
                // The left arrow appears when an earlier frame exists. The right arrow needs both
                // a later frame and maxLevel equal to 2.
                if (this.pictureSprite.frame > 0) {
                    arrowSprite.transform = 0;
                    arrowSprite.frame = 33;
                    arrowSprite.position.x = 0;
                    arrowSprite.position.y = Settings.screenCenter.y;
                    arrowSprite.paint(graphics);
                }

                if (this.pictureSprite.frame < this.maxLevel && this.maxLevel == 2) {
                    arrowSprite.transform = 2;
                    arrowSprite.frame = 33;
                    arrowSprite.position.x = Settings.screenRect.width - 20;
                    arrowSprite.position.y = Settings.screenCenter.y;
                    arrowSprite.paint(graphics);
                }

                // Draws the same curtain as state 3 while the viewer switches frames.
                if (this.current == 6 && this.wipeOffset != 0) {
                    arrowSprite.transform = 0;
                    arrowSprite.frame = 14;
                    arrowSprite.position.x = this.wipeOffset;
                    arrowSprite.position.y = 0;
                    int tileCount = this.wipeOffset / curtainWidth + 1;

                    for (int index = 0; index < tileCount; ++index) {
                        arrowSprite.position.x = this.wipeOffset - curtainWidth * (index + 1);
                        arrowSprite.paint(graphics);
                        arrowSprite.position.x = Settings.screenRect.width - this.wipeOffset + curtainWidth * index;
                        arrowSprite.paint(graphics);
                    }
                }
            }

        } else {
            this.loadingScreen.paint(graphics);
        }
    }

    private void drawBoard(Graphics graphics) {
        // Centres the picture vertically on the board area above the status or action bar; for
        // example, picture height 400 over a board 280 high gives y = -60.
        if (Settings.pointerInput) {
            this.pictureSprite.position.y = -(this.pictureHeight - (Settings.screenRect.height - this.statusBar.height) >> 1);
        } else {
            this.pictureSprite.position.y = -(this.pictureHeight - (Settings.screenRect.height - ActionBar.getBarHeight()) >> 1);
        }

        this.drawScrollingFrame(graphics);
        if (Settings.pointerInput) {
            graphics.setColor(3672694);
            graphics.fillRect(0, this.statusBar.y, Settings.screenRect.width, this.statusBar.height);
            // One tile more than fits, so a partial tile covers the right edge.
            int tileCount = Settings.screenRect.width / this.tileStride + 1;
            this.tileSheet.frame = 12;
            this.tileSheet.position.y = this.statusBar.y;
            this.tileSheet.position.x = 0;

            for (int index = 0; index < tileCount; ++index) {
                this.tileSheet.paint(graphics);
                this.tileSheet.position.x += this.tileStride;
            }

            // Frames 7, 8, 6 and 9 are drawn at the left, right, up and down hit rectangles
            // computed in state 0.
            this.tileSheet.frame = 7;
            this.tileSheet.transform = 0;
            this.tileSheet.position.x = this.leftButton.x;
            this.tileSheet.position.y = this.leftButton.y;
            this.tileSheet.paint(graphics);
            this.tileSheet.frame = 8;
            this.tileSheet.position.x = this.rightButton.x;
            this.tileSheet.position.y = this.rightButton.y;
            this.tileSheet.paint(graphics);
            this.tileSheet.frame = 6;
            this.tileSheet.position.x = this.upButton.x;
            this.tileSheet.position.y = this.upButton.y;
            this.tileSheet.paint(graphics);
            this.tileSheet.frame = 9;
            this.tileSheet.position.x = this.downButton.x;
            this.tileSheet.position.y = this.downButton.y;
            this.tileSheet.paint(graphics);
            this.exitButton.paint(graphics);
        } else {
            this.actionBar.paint(graphics);
        }

        this.tileSheet.transform = 0;
        this.tileSheet.position.set(this.gridOrigin);

        // Open and trail cells paint frame 0 over the picture, and trail cells add frame 10 on
        // top. Claimed cells paint nothing, so the picture shows through them.
        for (int row = 0; row < this.rows; ++row) {
            for (int column = 0; column < this.columns; ++column) {
                if (this.grid[row][column] != 1) {
                    this.tileSheet.frame = 0;
                    this.tileSheet.paint(graphics);
                }

                if (this.grid[row][column] == 2) {
                    this.tileSheet.frame = 10;
                    this.tileSheet.paint(graphics);
                }

                this.tileSheet.position.x += this.cellSize;
            }

            this.tileSheet.position.x = this.gridOrigin.x;
            this.tileSheet.position.y += this.cellSize;
        }

        this.playerSprite.position.set(this.playerPos);
        this.playerSprite.paint(graphics);
        // Enemy coordinates are converted with Strings.fromFixed here, whereas playerPos is
        // already in pixels.
        this.enemySprite.position.x = Strings.fromFixed(this.enemyPos.x);
        this.enemySprite.position.y = Strings.fromFixed(this.enemyPos.y);
        this.enemySprite.paint(graphics);
    }

    private void drawScrollingFrame(Graphics graphics) {
        Sprite borderSprite = Cache.guiSprite;
        if (this.pictureSprite.position.x != 0) {
            // fill the side margins left by a frame narrower than the screen
            borderSprite.transform = 0;
            borderSprite.frame = 14;
            borderSprite.position.x = this.wipeOffset;
            borderSprite.position.y = 0;
            // Enough curtain tiles to cover a margin of pictureSprite.position.x on each side; for
            // example, margin 20 with curtainWidth 16 gives 2 tiles, at x 4 and -12 on the left.
            int tileCount = this.pictureSprite.position.x / curtainWidth + 1;

            for (int index = 0; index < tileCount; ++index) {
                borderSprite.position.x = this.pictureSprite.position.x - curtainWidth * (index + 1);
                borderSprite.paint(graphics);
                borderSprite.position.x = Settings.screenRect.width - this.pictureSprite.position.x + curtainWidth * index;
                borderSprite.paint(graphics);
            }
        }

        // The picture is painted after its margins, at the position set by the caller.
        this.pictureSprite.paint(graphics);
    }
}
