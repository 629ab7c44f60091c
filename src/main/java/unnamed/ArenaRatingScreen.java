/*
 * Drives an online ratings menu for the game. A frame loop (updateFrame and render) switches among
 * six screens, and onEvent turns menu and button commands into screen changes or server requests.
 * A background thread (run) exchanges binary messages with a ratings server over HTTP POST:
 * sendRequest serializes the request into requestData, shows a wait box and starts the thread; run
 * posts it and reads the reply into responseData; parseResponse fills the static profile arrays.
 * updateFrame polls requesting and pendingCommand to build the result screen or an error box once
 * the thread finishes. All state is static and shared by both threads, and buildMenus must run
 * before the first frame because updateFrame and render use the widgets it creates.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import phone.Midlet;

public final class ArenaRatingScreen extends AnimatedWidget implements Listener, Runnable
{
  // Connection constants
  public static String serverUrl = "http://ratings.example:8080/ratings";
  /**
   * Opened by CMD_VISIT_SITE; when the platform accepts the URL the game is saved and stopped.
   */
  public static final String siteUrl   = "http://wap.example/gprsjava/";
  
  // Game constants
  public static final int maxEntries  = 10;
  /**
   * Index 0 of the per-profile arrays is the player, and indices 1 to maxEntries hold ranking rows
   * read by parseResponse, so 1 + 10 = 11 entries.
   */
  public static final int maxProfiles = 1 + maxEntries;
  public static final int appID       = 100;
  /**
   * Copied into protocolVersion and sent in the trailer of every request.
   */
  public static final int protocol    = 1;
  
  // Connection codes
  public static final int NO_ERROR           = 0;
  /**
   * run and closeConnection store these in errorCode. updateFrame shows the timeout text for
   * TIMEOUT_ERROR and the lost-connection text for RESPONSE_ERROR. Every other nonzero code,
   * including any nonzero status int the server itself returns, gets the generic error box with a
   * website button.
   */
  public static final int CONNECTION_ERROR   = 110;
  public static final int TIMEOUT_ERROR      = 120;
  public static final int SERVER_ERROR       = 130;
  public static final int PROTOCOL_ERROR     = 140;
  public static final int RESPONSE_ERROR     = 150;
  /**
   * Only HTTP status 200 leads run to read the reply; any other status becomes CONNECTION_ERROR.
   */
  public static final int HTTP_PROTOCOL_CODE = 200;
  
  // Request codes
  public static final int REQ_RATING_ADD          = 10;
  public static final int REQ_RATING_UPDATE       = 11;
  
  public static final int REQ_AVATAR_SET          = 40;
  public static final int REQ_SCORE_SUBMIT        = 20;
  
  public static final int REQ_OWN_RATING_GET      = 80;
  public static final int REQ_TOP_RATING_GET      = 82;
  public static final int REQ_FRIENDS_RATING_GET  = 83;
  
  public static final int REQ_PLAYER_RANKING_GET  = 81;
  public static final int REQ_PLAYERS_RATING_GET  = 84;
  
  public static final int REQ_CUPS_RATING_GET     = 85;
  public static final int REQ_CUP_RATING_GET      = 90;
  public static final int REQ_CUP_RANKING_GET     = 91;
  
  /**
   * Sent in every request trailer; starts equal to appID (100).
   */
  public static int avatarsId = appID;
  
  /**
   * Values held in the inherited current field. States 4 (message form) and 5 (ratings submenu)
   * have no names but are handled in the same switch chains in updateFrame, render,
   * addToCurrentScreen and resetCurrentScreen.
   */
  private static final int INITIAL_SCREEN  = 0;
  private static final int SETTINGS_SCREEN = 1;
  private static final int AVATAR_SCREEN   = 2;
  private static final int RATING_SCREEN   = 3;
  
  // Command constants
  private static final int CMD_BACK    = 0;
  private static final int CMD_ENTER   = 1;
  private static final int CMD_AVATAR  = 2;
  private static final int CMD_SEND_SCORE   = 3;
  private static final int CMD_RATINGS_MENU = 4;
  private static final int CMD_MEDAL_TABLE  = 5;
  private static final int CMD_RETURN  = 6;
  private static final int CMD_TOP_PLAYERS  = 7;
  private static final int CMD_FRIENDS      = 8;
  private static final int CMD_MY_PLACE     = 9;
  
  private static final int CMD_NEWS_OPEN = 10;
  private static final int CMD_NEWS_CLOSED = 11;
  private static final int CMD_NOTICE_HIDDEN = 12;
  private static final int CMD_VISIT_SITE = 13;
  
  private static final int CMD_CLOSE_CONNECTION = 14;
  private static final int CMD_REGISTER = 15;
  private static final int CMD_AVATAR_ACCEPTED = 16;
  private static final int CMD_MESSAGE_HIDDEN = 17;
  private static final int CMD_OVERLAY_HIDDEN = 18;
  
  /**
   * Horizontal gap in pixels between medal icons on the main screen.
   */
  private static final int MEDAL_SPACING     = 3;
  
  
  /**
   * -1 until the first paint that draws medals, which reads frame 0's width from medalBoard and
   * caches it.
   */
  private static int medalWidth = -1;
  public static int seriesId = 0;
  private static int protocolVersion = protocol;
  /**
   * 1-based rank of the first ranking row: the offset sent by the server plus one.
   */
  private static int firstRankingShown = 0;
  private static int rankingsShown = 0;
  
  /**
   * Static so closeConnection, running on the UI thread, can close the connection the request
   * thread opened.
   */
  private static HttpConnection connection = null;
  /**
   * NO_ERROR (0) means there is no reply to handle; any other value tells updateFrame that a
   * request finished once requesting is false.
   */
  private static int pendingCommand = NO_ERROR;
  private static int errorCode = NO_ERROR;
  /**
   * First int of the reply body; selects the follow-up case in updateFrame.
   */
  private static int serverAction = NO_ERROR;
  private static byte[] requestData  = null;
  private static byte[] responseData = null;
  /**
   * Set true by sendRequest before the thread starts and again by run. It is cleared at the end of
   * run or by closeConnection.
   */
  private static boolean requesting = false;
  /**
   * Zero disables the two-minute check in updateFrame.
   */
  private static long requestStartTime = 0;
  
  private static boolean dirty2 = false;
  
  /**
   * Screen restored when a notice or message overlay is dismissed, or when the news box closes.
   */
  private static int nextScreen = INITIAL_SCREEN;
  
  private static SelectList mainMenu = null;
  private static ItemListView settingsForm = null;
  private static LabeledTextField nameField = null;
  private static LabeledTextField passwordField = null;
  private static LabeledTextField levelField = null;
  private static SelectorWidget avatarChoice = null;
  
  private static ItemListView avatarListForm = null;
  private static SelectList moreMenu = null;
  private static ItemListView arenaListForm = null;
  private static ItemListView messageForm = null;
  private static WrappedText titleLabel = null;
  /**
   * Frame of avatarSheet painted on the main screen; it is the grid position chosen in the picker
   * plus one.
   */
  private static int avatarIndex = 0;
  
  /**
   * Arrays of length 1 hold only the player's entry, so every index into them through slot
   * requires slot to be 0.
   */
  private static String[] names = new String[maxProfiles];
  private static String[] passwords = new String[1];
  private static short[]  levels = new short[maxProfiles];
  private static boolean[] male = new boolean[1];
  private static int[] playerIds = new int[maxProfiles];
  private static int[] avatarIndices = new int[maxProfiles];
  private static int[] scores = new int[maxProfiles];
  private static int[] losses = new int[maxProfiles];
  private static int[] bitFlags = new int[maxProfiles];
  private static boolean[] hasReward = new boolean[1];
  private static boolean[] awarded  = new boolean[1];
  
  /**
   * Index of the player's entry; read back from the profile record by loadFromStore.
   */
  private static int slot = 0;
  /**
   * Sent to the server with each request, replaced when a reply carries a new avatar sheet, and
   * saved in the profile record.
   */
  private static int avatarPackVersion = 0;
  /**
   * Holds image bytes only between a download or store read and the record write or sprite
   * creation; it is set to null afterwards.
   */
  private static byte[] avatarImageData = null;
  private static Sprite avatarSheet = null;
  private static Sprite medalBoard = null;
  /**
   * Tile size cuts the avatar sheet into frames and centres the avatar on the main screen; all
   * three come from the server and the avatar store.
   */
  private static int tileWidth = 0;
  private static int tileHeight = 0;
  private static int gridCount = 0;
  
  /**
   * An empty URL or text keeps the news box from appearing.
   */
  private static String newsUrl = "";
  private static String newsText  = "";
  
  /**
   * Cleared once the news box is shown and set true only by its initializer, so the box appears at
   * most once while the class stays loaded; newsRead is persisted in the profile.
   */
  private static boolean mayShowNews = true;
  private static boolean showingNews = false;
  private static boolean newsRead = false;
  
  private Game game = null;
  
  /**
   * Resets avatar and news state and the player's entry, starting the score at the game's best
   * score. The loop runs once with i = 0 and leaves slot at 0. The record stores are not read
   * here.
   */
  public ArenaRatingScreen(Game game)
  {
    this.game = game;
    
    avatarPackVersion = 0;
    avatarImageData = null;
    avatarSheet = null;
    newsUrl = new String();
    newsText = new String();
    
    for (int i = 0; i <= 0; i++) {
      slot = i;
      names[slot] = "";
      passwords[slot] = "";
      levels[slot] = -1;
      male[slot] = true;
      playerIds[slot] = 0;
      avatarIndices[slot] = 0;
      scores[slot] = this.game.getBestScore();
      losses[slot] = 0;
      bitFlags[slot] = 0;
      hasReward[slot] = slot != 0;
      awarded[slot] = false;
    }
    hasReward[0] = false;
    slot = 0;
  }
  
  /**
   * Builds the ratings submenu and the registration form. The form is prefilled from names[0],
   * from levels[0] only when it is positive, and from male[0]. The medal sprite is loaded here as
   * well. The password field is not prefilled.
   */
  public final void buildMenus()
  {
    buildMainMenu();
    
    moreMenu = new SelectList(this);
    moreMenu.setSoftButton(Strings.arenaBackLabel, 42, CMD_RETURN);
    moreMenu.addItem(Strings.topPlayersItem, CMD_TOP_PLAYERS);
    moreMenu.addItem(Strings.friendsItem, CMD_FRIENDS);
    moreMenu.addItem(Strings.myPlaceItem, CMD_MY_PLACE);
    
    settingsForm = new ItemListView(this, new WrappedText(Strings.registerLabel));
    settingsForm.setSoftButton(Strings.arenaBackLabel, 42, CMD_RETURN);
    nameField = new LabeledTextField(new WrappedText(Strings.nameLabel), new WrappedText(-1), new WrappedText(Strings.nameLabel).toString(), 8, (byte)1, new WrappedText(Strings.changeLabel));
    settingsForm.addItem(nameField);
    nameField.setText(names[0]);
    passwordField = new LabeledTextField(new WrappedText(Strings.passwordLabel), new WrappedText(-1), new WrappedText(Strings.passwordLabel).toString(), 8, (byte)1, new WrappedText(Strings.changeLabel));
    settingsForm.addItem(passwordField);
    levelField = new LabeledTextField(new WrappedText(Strings.levelLabel), new WrappedText(-1), new WrappedText(Strings.levelLabel).toString(), 2, (byte)3, new WrappedText(Strings.changeLabel));
    settingsForm.addItem(levelField);
    if (levels[0] > 0) {
      levelField.setText(String.valueOf(levels[0]));
    }
    // Selection index 0 is male; CMD_REGISTER converts it back with getIndex() == 0.
    avatarChoice = new SelectorWidget(new WrappedText(Strings.avatarLabel), new WrappedText[] { new WrappedText(Strings.avatarMale), new WrappedText(Strings.avatarFemale) }, new WrappedText(Strings.changeLabel), male[0] ? 0 : 1, -1);
    avatarChoice.layoutFlags = 20;
    settingsForm.addItem(avatarChoice);
    settingsForm.addItem(new TimedButton(new WrappedText(Strings.registerLabel), new WrappedText(Strings.okLabel), CMD_REGISTER));
    settingsForm.recalcLayout();
    medalBoard = new Sprite("medals.bin");
  }
  
  /**
   * The register entry is added only while the player has no id. Rebuilding after a successful
   * registration (reply 10) or a score reply (20) drops that entry and refreshes the title from
   * names[0].
   */
  private void buildMainMenu()
  {
    mainMenu = new SelectList(this);
    mainMenu.setSoftButton(Strings.arenaBackLabel, 42, CMD_BACK);
    titleLabel = new WrappedText(names[0]);
    titleLabel.layout(Settings.screenRect.width);
    if (playerIds[0] == 0) {
      mainMenu.addItem(Strings.registerLabel, CMD_ENTER);
    }
    mainMenu.addItem(Strings.avatarItem, CMD_AVATAR);
    mainMenu.addItem(Strings.sendScoreItem, CMD_SEND_SCORE);
    mainMenu.addItem(Strings.rankListTitle, CMD_RATINGS_MENU);
    mainMenu.addItem(Strings.arenaListTitle, CMD_MEDAL_TABLE);
  }
  
  /**
   * Any change of this widget returns to the main screen.
   */
  public final void onChange()
  {
    jumpTo(INITIAL_SCREEN);
  }
  
  /**
   * Runs three phases in order: the news box takes the frame when it appears; otherwise a running
   * request is timed out or a finished request is turned into a screen; then the current screen's
   * widget is updated and its dirty state forwarded.
   */
  public final void updateFrame(long timeDelta)
  {
    if (!showingNews) {
      // News appears only when no request is running, no error is pending and both news strings
      // are non-empty.
      if ((mayShowNews) && (!newsRead) && (!requesting) && (errorCode == NO_ERROR) && (!newsUrl.equals("")) && (!newsText.equals(""))) {
        InputState.clearKey();
        // Remember the current screen so closing or opening the news returns to it.
        nextScreen = current;
        messageForm = new ItemListView(this, new WrappedText(Strings.okText));
        messageForm.setSoftButton(Strings.formBackLabel, 42, CMD_NEWS_CLOSED);
        messageForm.addItem(new Slider(new WrappedText(new StringBuffer().append(newsText).append(" ").append(newsUrl).toString()), 0));
        messageForm.addItem(new TimedButton(new WrappedText(Strings.submitOk), new WrappedText(Strings.okLabel), CMD_NEWS_OPEN));
        messageForm.recalcLayout();
        queueState(4);
        mayShowNews = false;
        showingNews = true;
        return;
      }
      else if (requesting) {
        // give up on a request that has been running for two minutes
        if ((requestStartTime != 0L) && (System.currentTimeMillis() - requestStartTime > 120000L)) {
          requestStartTime = 0L;
          errorCode = SERVER_ERROR;
          closeConnection();
        }
      } else if (pendingCommand != NO_ERROR) {
        resetCurrentScreen(); // here, not on the request thread, which would race the painting
        markDirty(); // the answer replaces the wait box even where the new screen is not yet dirty
        // On failure any partial result is ignored and the player lands on the main screen after
        // dismissing the box.
        if (errorCode != NO_ERROR) {
          if (errorCode == TIMEOUT_ERROR) {
            addToCurrentScreen(Strings.timeoutText, Strings.okText, CMD_MESSAGE_HIDDEN, -1, -1);
          } else if (errorCode == RESPONSE_ERROR) {
            addToCurrentScreen(Strings.lostConnectionText, Strings.okText, CMD_MESSAGE_HIDDEN, -1, -1);
          } else {
            addToCurrentScreen(Strings.errorText, Strings.okText, CMD_MESSAGE_HIDDEN, Strings.websiteLabel, CMD_VISIT_SITE);
          }
          // A failed registration leaves the player without an id, so the register entry stays
          // available.
          if ((pendingCommand == REQ_RATING_ADD) || (pendingCommand == REQ_RATING_UPDATE)) {
            playerIds[0] = 0;
            titleLabel.setText(new String());
          }
          nextScreen = INITIAL_SCREEN;
        } else {
          // Reply actions: 0 shows a ranking list when one was requested; 10, 20, 40 and 210 show
          // notices; 110 and 120 chain a cup ranking request.
          switch (serverAction) {
          case 0: 
            // Example: a reply with offset 0 and three rows makes firstRankingShown 1, giving rows
            // "1. ", "2. ", "3. " built from names[1] to names[3].
            if ((pendingCommand == REQ_OWN_RATING_GET) || (pendingCommand == REQ_TOP_RATING_GET) || (pendingCommand == REQ_FRIENDS_RATING_GET) || (pendingCommand == REQ_PLAYER_RANKING_GET) || (pendingCommand == REQ_PLAYERS_RATING_GET) || (pendingCommand == REQ_CUPS_RATING_GET))
            {
              queueState(RATING_SCREEN);
              if ((avatarSheet == null) || (avatarSheet.image == null)) {
                loadFromStore(true);
              }
              // Back from a player ranking returns to the ratings submenu, unlike the cup list
              // below.
              arenaListForm = new ItemListView(this, new WrappedText(Strings.rankListTitle));
              arenaListForm.setSoftButton(Strings.arenaBackLabel, 42, CMD_RATINGS_MENU);
              RatingRow.medalIcons = medalBoard;
              RatingRow.avatarIcons = avatarSheet;
              for (int i = 0; i < rankingsShown; i++) {
                arenaListForm.addItem(new RatingRow(new WrappedText(new StringBuffer().append(firstRankingShown + i).append(". ").toString()), new WrappedText(names[(i + 1)]), avatarIndices[(i + 1)], bitFlags[(i + 1)], new WrappedText(String.valueOf(scores[(i + 1)]))));
              }
            } else if ((pendingCommand == REQ_CUP_RATING_GET) || (pendingCommand == REQ_CUP_RANKING_GET)) {
              queueState(RATING_SCREEN);
              if ((avatarSheet == null) || (avatarSheet.image == null)) {
                loadFromStore(true);
              }
              arenaListForm = new ItemListView(this, new WrappedText(Strings.arenaListTitle));
              // Back from the cup table returns to the main screen.
              arenaListForm.setSoftButton(Strings.arenaBackLabel, 42, CMD_RETURN);
              RatingRow.medalIcons = medalBoard;
              RatingRow.avatarIcons = avatarSheet;
              for (int i = 0; i < rankingsShown; i++) {
                arenaListForm.addItem(new RatingRow(new WrappedText(new StringBuffer().append(firstRankingShown + i).append(". ").toString()), new WrappedText(names[(i + 1)]), avatarIndices[(i + 1)], bitFlags[(i + 1)], new WrappedText(String.valueOf(scores[(i + 1)]))));
              }
            } else {
              queueState(INITIAL_SCREEN);
            }
            break;
          // After a registration that set an id, the avatar picker opens next with the first
          // avatar preselected, provided the avatar sheet could be loaded.
          case 10: 
            addToCurrentScreen(Strings.fetchingText, Strings.okText, CMD_NOTICE_HIDDEN, -1, -1);
            if ((avatarSheet == null) || (avatarSheet.image == null)) {
              loadFromStore(true);
            }
            if (playerIds[0] != 0)
            {
              buildMainMenu();
              if ((avatarSheet != null) && (avatarSheet.image != null)) {
                nextScreen = AVATAR_SCREEN;
                avatarIndex = 1;
              } else {
                nextScreen = INITIAL_SCREEN;
              }
            }
            break;
          case 20: 
            buildMainMenu();
            addToCurrentScreen(Strings.prizesText, Strings.okText, CMD_NOTICE_HIDDEN, -1, -1);
            nextScreen = INITIAL_SCREEN;
            break;
          // Name taken: the id is cleared and the player is sent back to the registration form.
          case 40: 
            addToCurrentScreen(Strings.nameTakenText, Strings.okText, CMD_NOTICE_HIDDEN, -1, -1);
            nextScreen = SETTINGS_SCREEN;
            playerIds[0] = 0;
            titleLabel.setText(new String());
            break;
          case 210: 
            addToCurrentScreen(Strings.reportText, Strings.okText, CMD_NOTICE_HIDDEN, -1, -1);
            nextScreen = INITIAL_SCREEN;
            break;
          // Sends a cup ranking request at once. The return skips the reset below: sendRequest has
          // already stored the new pendingCommand and set requesting, so the next frame waits for
          // that reply instead.
          case 110: 
          case 120: 
            InputState.clearKey();
            sendRequest(REQ_CUP_RATING_GET);
            return;
          }
        }
        // Clearing all three lets later frames skip this branch until another request finishes.
        pendingCommand = NO_ERROR;
        serverAction = NO_ERROR;
        errorCode = NO_ERROR;
      }
    }
    switch (current) {
    case INITIAL_SCREEN: 
      // On entering the main screen the shown avatar is taken from the saved profile again,
      // dropping a picker choice the server has not confirmed.
      if ((changed) && (playerIds[0] != 0)) {
        avatarIndex = avatarIndices[0];
      }
      mainMenu.update(timeDelta);
      if (mainMenu.isDirty()) {
        markDirty();
      }
      break;
    case SETTINGS_SCREEN: 
      if (changed) {
        settingsForm.hideOverlay();
      }
      settingsForm.update(timeDelta);
      if (settingsForm.isDirty()) {
        markDirty();
      }
      break;
    case AVATAR_SCREEN: 
      avatarListForm.update(timeDelta);
      if (avatarListForm.isDirty()) {
        markDirty();
      }
      break;
    case RATING_SCREEN: 
      arenaListForm.update(timeDelta);
      if (arenaListForm.isDirty()) {
        markDirty();
      }
      break;
    case 4: 
      messageForm.update(timeDelta);
      if (messageForm.isDirty()) {
        markDirty();
      }
      break;
    case 5: 
      moreMenu.update(timeDelta);
      if (moreMenu.isDirty()) {
        markDirty();
      }
      break;
    }
  }
  
  /**
   * Puts a message overlay on whichever screen is showing. Menus take the text id directly, while
   * list views wrap it in WrappedText. Callers pass -1 for an unused button text and command.
   * States outside 0 to 5 get no overlay.
   */
  private void addToCurrentScreen(int textId, int buttonText, int buttonCommand, int secondButtonText, int secondButtonCommand)
  {
    if (current == INITIAL_SCREEN) {
      mainMenu.showOverlay(textId, buttonText, buttonCommand, secondButtonText, secondButtonCommand);
    } else if (current == SETTINGS_SCREEN) {
      settingsForm.showOverlay(new WrappedText(textId), buttonText, buttonCommand, secondButtonText, secondButtonCommand);
    } else if (current == AVATAR_SCREEN) {
      avatarListForm.showOverlay(new WrappedText(textId), buttonText, buttonCommand, secondButtonText, secondButtonCommand);
    } else if (current == RATING_SCREEN) {
      arenaListForm.showOverlay(new WrappedText(textId), buttonText, buttonCommand, secondButtonText, secondButtonCommand);
    } else if (current == 4) {
      messageForm.showOverlay(new WrappedText(textId), buttonText, buttonCommand, secondButtonText, secondButtonCommand);
    } else if (current == 5) {
      moreMenu.showOverlay(textId, buttonText, buttonCommand, secondButtonText, secondButtonCommand);
    }
  }
  
  /**
   * The main menu's overlay is hidden in every case, because messages raised while other screens
   * show can still be shown on it.
   */
  private void resetCurrentScreen()
  {
    mainMenu.hideOverlay();
    if (current == SETTINGS_SCREEN) {
      settingsForm.hideOverlay();
    } else if (current == AVATAR_SCREEN) {
      avatarListForm.hideOverlay();
    } else if (current == RATING_SCREEN) {
      arenaListForm.hideOverlay();
    } else if (current == 4) {
      messageForm.hideOverlay();
    } else if (current == 5) {
      moreMenu.hideOverlay();
    }
  }
  
  /**
   * Maps widget commands to screen changes and requests. Avatar, score and cup-table commands
   * first send an unregistered player (id 0) to the registration form.
   */
  public final void onEvent(Object source, int command)
  {
    if (command == CMD_BACK)
    {
      autoAdvance = true;
    }
    else if (command == CMD_ENTER) {
      queueState(SETTINGS_SCREEN);
    } else if (command == CMD_AVATAR) {
      if (playerIds[0] == 0) {
        queueState(SETTINGS_SCREEN);
      }
      else
      {
        if ((avatarSheet == null) || (avatarSheet.image == null)) {
          loadFromStore(true);
        }
        // When no avatar sheet can be loaded the command does nothing.
        if ((avatarSheet == null) || (avatarSheet.image == null)) {
          return;
        }
        avatarIndex = avatarIndices[0];
        queueState(AVATAR_SCREEN);
      }
    } else if (command == CMD_SEND_SCORE) {
      if (playerIds[0] != 0)
      {
        // Saving first copies game.getScore() into scores[0], which sendRequest then submits.
        saveToStore(false);
        sendRequest(REQ_SCORE_SUBMIT);
        nextScreen = INITIAL_SCREEN;
      }
      else {
        queueState(SETTINGS_SCREEN);
      }
    } else if (command == CMD_RATINGS_MENU) {
      queueState(5);
    } else if (command == CMD_MEDAL_TABLE) {
      if (playerIds[0] != 0) {
        sendRequest(REQ_CUP_RATING_GET);
        nextScreen = INITIAL_SCREEN;
      }
      else {
        queueState(SETTINGS_SCREEN);
      }
    } else if (command == CMD_RETURN) {
      queueState(INITIAL_SCREEN);
    } else if (command == CMD_TOP_PLAYERS) {
      sendRequest(REQ_TOP_RATING_GET);
    } else if (command == CMD_FRIENDS) {
      sendRequest(REQ_FRIENDS_RATING_GET);
    } else if (command == CMD_MY_PLACE) {
      sendRequest(REQ_OWN_RATING_GET);
    } else if (command == CMD_NEWS_OPEN) {
      // The news is marked read and saved before the URL is opened, so it is not shown again after
      // a restart.
      showingNews = false;
      newsRead = true;
      saveToStore(false);
      if (Midlet.openUrl(newsUrl)) {
        Midlet.saveGame();
        Midlet.stopRunning();
      } else {
        queueState(nextScreen);
      }
    } else if (command == CMD_NEWS_CLOSED) {
      showingNews = false;
      queueState(nextScreen);
    } else if (command == CMD_NOTICE_HIDDEN) {
      queueState(nextScreen);
      showingNews = false;
      resetCurrentScreen();
    } else if (command == CMD_VISIT_SITE) {
      if (Midlet.openUrl(siteUrl)) {
        Midlet.saveGame();
        Midlet.stopRunning();
      }
    } else if (command == CMD_CLOSE_CONNECTION) {
      closeConnection();
    } else if (command == CMD_REGISTER) {
      // Example: name "abc", password "12345678" and level "7" pass; a 2-letter name, a
      // 9-character password or an empty level shows the invalid-input overlay instead.
      if ((nameField.getText().length() >= 3) && (nameField.getText().length() <= 8) && (passwordField.getText().length() >= 3) && (passwordField.getText().length() <= 8) && (levelField.getText().length() > 0) && (levelField.getText().length() <= 2)) {
        playerIds[0] = 0;
        names[0] = nameField.getText();
        passwords[0] = passwordField.getText();
        try {
          // A level that does not parse is stored as -1, which buildMenus later leaves out of the
          // form.
          levels[0] = Short.parseShort(levelField.getText());
        } catch (Exception ex) {
          levels[0] = -1;
        }
        male[0] = (avatarChoice.getIndex() == 0);
        // sendRequest clears the id; only the server's reply puts a new one in playerIds[0].
        sendRequest(REQ_RATING_UPDATE);
      } else {
        settingsForm.showOverlay(new WrappedText(Strings.invalidInputText), Strings.okText, CMD_OVERLAY_HIDDEN, -1, -1);
      }
    } else if (command == CMD_OVERLAY_HIDDEN) {
      settingsForm.hideOverlay();
    }
    else if (command == CMD_AVATAR_ACCEPTED) {
      // Grid cells are 0-based and avatar indices 1-based: choosing the third cell (index 2)
      // stores avatar 3.
      avatarIndex = (((GridSelector)source).selectedIndex + 1);
      nextScreen = INITIAL_SCREEN;
      avatarIndices[0] = avatarIndex;
      sendRequest(REQ_AVATAR_SET);
    } else if (command == CMD_MESSAGE_HIDDEN) {
      queueState(nextScreen);
      showingNews = false;
      resetCurrentScreen();
    }
  }
  
  /**
   * Draws the top bar and then the current screen's widget. A registered player's main screen also
   * gets the avatar, name and medal row above the menu.
   */
  public final void render(Graphics graphics)
  {
    switch (current) {
    case INITIAL_SCREEN: 
      FrameDrawer.paintTopBar(graphics);
      mainMenu.paint(graphics);
      if (playerIds[0] != 0) {
        if ((avatarSheet == null) || (avatarSheet.image == null)) {
          loadFromStore(true);
        }
        if (avatarSheet != null) {
          avatarSheet.frame = avatarIndex;
          // Centres the tile: (width - tileWidth) >> 1, because the subtraction binds before the
          // shift.
          avatarSheet.position.x = (Settings.screenRect.width - tileWidth >> 1);
          avatarSheet.position.y = 0;
          avatarSheet.paint(graphics);
        }
        titleLabel.draw(graphics, 0, 0 + tileHeight, 0);
        // count the medals earned (lowest 8 flag bits)
        int medalCount = 0;
        // Counts the set bits among flags 0 to 7, one medal per bit.
        for (int bit = 8; --bit >= 0;) {
          if (1 == (bitFlags[slot] >> bit & 0x1)) {
            medalCount++;
          }
        }
        if (medalWidth == -1) {
          medalWidth = medalBoard.getFrameBounds(0).width;
        }
        // Centres the medal row. Example: width 240, medalWidth 16 and 3 medals give (240 - 3 *
        // 19) >> 1 = 91.
        int startX = Settings.screenRect.width - medalCount * (medalWidth + MEDAL_SPACING) >> 1;
        
        int drawn = 0;
        // Medals sit under the avatar tile and the name label.
        medalBoard.position.y = (tileHeight + titleLabel.getHeight());
        for (int bit = 0; bit < 8; bit++) {
          if (1 == (bitFlags[slot] >> bit & 0x1)) {
            medalBoard.frame = bit;
            medalBoard.position.x = (startX + drawn * (medalWidth + MEDAL_SPACING));
            medalBoard.paint(graphics);
            drawn++;
          }
        }
      }
      break;
    case SETTINGS_SCREEN: 
      FrameDrawer.paintTopBar(graphics);
      settingsForm.paint(graphics);
      break;
    case AVATAR_SCREEN: 
      FrameDrawer.paintTopBar(graphics);
      avatarListForm.paint(graphics);
      break;
    case RATING_SCREEN: 
      FrameDrawer.paintTopBar(graphics);
      arenaListForm.paint(graphics);
      break;
    case 4: 
      FrameDrawer.paintTopBar(graphics);
      messageForm.paint(graphics);
      break;
    case 5: 
      FrameDrawer.paintTopBar(graphics);
      moreMenu.paint(graphics);
      break;
    }
  }
  
  /**
   * Request thread body. It posts requestData, reads the status int and the length-prefixed body,
   * then calls parseResponse. The result is left in errorCode, serverAction and the static arrays
   * for updateFrame.
   */
  public final void run()
  {
    requesting = true;
    requestStartTime = System.currentTimeMillis();
    errorCode = NO_ERROR;
    serverAction = NO_ERROR;
    
    DataInputStream in = null;
    DataOutputStream out = null;
    errorCode = NO_ERROR;
    try
    {
      connection = ((HttpConnection)Connector.open(serverUrl));
      connection.setRequestMethod("POST");
      out = new DataOutputStream(connection.openOutputStream());
      // Request framing: an int byte count, the bytes, then one NUL byte; requestData already ends
      // with its own NUL from sendRequest.
      out.writeInt(requestData.length);
      out.write(requestData);
      out.write("\0".getBytes());
      out.flush();
      int responseCode = connection.getResponseCode();
      // The first int of a 200 reply is the server's status, which becomes errorCode; 0 means a
      // body follows.
      if (responseCode == HTTP_PROTOCOL_CODE) {
        in = connection.openDataInputStream();
        errorCode = in.readInt();
      } else {
        errorCode = CONNECTION_ERROR;
      }
      if (errorCode == 0) {
        int length = in.readInt();
        // A negative length goes to the catch and becomes CONNECTION_ERROR.
        if (length < 0) {
          throw new IOException();
        }
        responseData = null;
        // Drops the previous reply before buffering a new one, keeping only one copy in memory.
        System.gc();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] chunk = new byte[512];
        int remaining = length;
        // Reads in 512-byte chunks until the announced length arrives or the stream ends; a short
        // body is still parsed, and parseResponse reports any resulting read failure as
        // PROTOCOL_ERROR.
        while (remaining > 0) {
          int count = in.read(chunk, 0, Math.min(chunk.length, remaining));
          if (count < 0) {
            break;
          }
          body.write(chunk, 0, count);
          remaining -= count;
        }
        responseData = body.toByteArray();
        parseResponse();
      }
    } catch (Exception ex) {
      // A code already set is kept, such as TIMEOUT_ERROR when closeConnection cut the connection,
      // or a nonzero server status.
      if (errorCode == NO_ERROR) {
        errorCode = CONNECTION_ERROR;
      }
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      } catch (Exception ex) {}
      try {
        if (connection != null) {
          connection.close();
        }
      } catch (Exception ex) {
        if (errorCode == NO_ERROR) {
          errorCode = CONNECTION_ERROR;
        }
      }
    }
    // Cleared last, after all results are stored, so updateFrame's pending branch sees a complete
    // reply.
    requesting = false;
  }
  
  /**
   * Builds the request in memory, shows a wait box and starts run on a new thread.
   */
  private void sendRequest(int requestType)
  {
    // The wait box has only a cancel button, which sends CMD_CLOSE_CONNECTION.
    addToCurrentScreen(Strings.waitText, -1, -1, Strings.cancelText, CMD_CLOSE_CONNECTION);
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(stream);
    try {
      // Header: a fixed int 27, then the request code.
      out.writeInt(27);
      out.writeInt(requestType);
      // request-specific payload
      switch (requestType) {
      default: 
        break;
      case REQ_OWN_RATING_GET: 
      case REQ_PLAYER_RANKING_GET: 
      case REQ_TOP_RATING_GET: 
      case REQ_FRIENDS_RATING_GET: 
      case REQ_PLAYERS_RATING_GET: 
      case REQ_CUPS_RATING_GET: 
      case REQ_CUP_RATING_GET: 
      case REQ_CUP_RANKING_GET: 
        // Ranking requests send the player id and the number of rows wanted, maxEntries.
        out.writeInt(playerIds[slot]);
        out.writeInt(maxEntries);
        break;
      case REQ_SCORE_SUBMIT: 
        // Score submission sends id, score, losses and all 32 flag bits.
        out.writeInt(playerIds[slot]);
        out.writeInt(scores[slot]);
        out.writeInt(losses[slot]);
        out.writeInt(bitFlags[slot]);
        break;
      case REQ_AVATAR_SET: 
        out.writeInt(playerIds[slot]);
        out.writeInt(avatarIndices[slot]);
        break;
      case REQ_RATING_UPDATE: 
        // Registration sends name, password, level and gender, and drops the old id until the
        // reply supplies one.
        out.writeUTF(names[slot]);
        out.writeUTF(passwords[slot]);
        out.writeShort(levels[slot]);
        out.writeBoolean(male[slot]);
        playerIds[slot] = 0;
      }
      // Trailer sent with every request, ending with a NUL byte.
      out.writeInt(seriesId);
      out.writeInt(avatarsId);
      out.writeInt(protocolVersion);
      out.writeUTF(game.getVersion());
      out.writeInt(avatarPackVersion);
      out.writeInt(0);
      out.write("\0".getBytes());
      requestData = null;
      System.gc();
      requestData = stream.toByteArray();
      try {
        out.close();
      } catch (Exception ex) {}
      try {
        stream.close();
      } catch (Exception ex) {}
    } catch (Exception ex) {}
    // Both are set before the thread starts, so the next frame takes the waiting branch rather
    // than handling a stale result.
    pendingCommand = requestType;
    requesting = true;
    Thread th = new Thread(this);
    th.start();
  }
  
  /**
   * Reply body layout: the action int, a part chosen by pendingCommand, then three optional
   * blocks, each preceded by a boolean: a new avatar index, a new avatar sheet, and a news pair.
   */
  private void parseResponse()
  {
    if (responseData == null) {
      return;
    }
    try {
      ByteArrayInputStream stream = new ByteArrayInputStream(responseData);
      DataInputStream in = new DataInputStream(stream);
      serverAction = in.readInt();
      switch (pendingCommand) {
      case REQ_OWN_RATING_GET: 
      case REQ_PLAYER_RANKING_GET: 
      case REQ_TOP_RATING_GET: 
      case REQ_FRIENDS_RATING_GET: 
      case REQ_PLAYERS_RATING_GET: 
      case REQ_CUPS_RATING_GET: 
      case REQ_CUP_RATING_GET: 
      case REQ_CUP_RANKING_GET: 
        // For example, a server offset of 20 makes the list start at rank 21.
        firstRankingShown = (in.readInt() + 1);
        rankingsShown = in.readInt();
        // Caps the rows at 10 so they fit indices 1 to 10; a negative count reads no rows.
        if (rankingsShown > maxEntries) {
			rankingsShown = maxEntries;
		}
        int i = 1;
        for (int end = rankingsShown + 1; i < end; i++) {
          playerIds[i] = in.readInt();
          avatarIndices[i] = in.readInt();
          names[i] = in.readUTF();
          scores[i] = in.readInt();
          losses[i] = in.readInt();
          bitFlags[i] = in.readInt();
        }
        break;
      case REQ_RATING_UPDATE: 
      case REQ_RATING_ADD: 
        // Registration replies carry the new player id.
        playerIds[slot] = in.readInt();
        break;
      case REQ_SCORE_SUBMIT: 
        // A reply to a score submission carries no fields of its own; the entry is only marked
        // awarded.
        awarded[slot] = true;
      }
      
      if (in.readBoolean()) {
        avatarIndices[slot] = in.readInt();
      }
      if (in.readBoolean()) {
        avatarPackVersion = in.readInt();
        tileWidth = in.readInt();
        tileHeight = in.readInt();
        gridCount = in.readInt();
        int length = in.readInt();
        // For a byte-array stream available() is the exact count of unread bytes, so a length
        // beyond the body is rejected before allocating.
        if ((length < 0) || (length > in.available())) {
          throw new IOException();
        }
        avatarImageData = null;
        System.gc();
        avatarImageData = new byte[length];
        for (int j = 0; j < length; j++) {
          avatarImageData[j] = (byte)in.read();
        }
        // Writes the sheet to the avatar store, which also saves the profile with the new pack
        // version.
        saveToStore(true);
      }
      if (in.readBoolean()) {
        String newNick = in.readUTF();
        String newClan = in.readUTF();
        // newsRead is reset only when the URL or text changes, so repeated delivery of the same
        // news is not shown again.
        if ((!newNick.equals(newsUrl)) || (!newClan.equals(newsText))) {
          newsUrl = newNick;
          newsText = newClan;
          newsRead = false;
        }
      }
    } catch (Exception ex) {
      // Any read failure counts as PROTOCOL_ERROR unless RESPONSE_ERROR was already set.
      if (errorCode != RESPONSE_ERROR) {
        errorCode = PROTOCOL_ERROR;
      }
    }
  }
  
  /**
   * Called by the cancel button and by the two-minute check. Whatever close does, it ends with
   * TIMEOUT_ERROR and requesting false, so updateFrame shows the timeout box on its next frame.
   */
  private static void closeConnection()
  {
    try {
      if (connection != null) {
        connection.close();
      }
      connection = null;
    } catch (Exception ex) {
      errorCode = CONNECTION_ERROR;
    }
    errorCode = TIMEOUT_ERROR;
    requesting = false;
  }
  
  /**
   * Reads record 1 of the "avatars" or "profiles" store; the field order must match saveToStore.
   * For avatars it also builds avatarSheet and the picker screen.
   */
  public final void loadFromStore(boolean avatars)
  {
    RecordStore storage = null;
    ByteArrayInputStream stream = null;
    DataInputStream in = null;
    try {
      // Opened without creating, so a store that was never saved throws and lands in the catch.
      storage = RecordStore.openRecordStore(avatars ? "avatars" : "profiles", false);
      byte[] data = storage.getRecord(1);
      stream = new ByteArrayInputStream(data);
      in = new DataInputStream(stream);
      if (avatars) {
        tileWidth = in.readInt();
        tileHeight = in.readInt();
        gridCount = in.readInt();
        int length = in.readInt();
        avatarImageData = null;
        System.gc();
        avatarImageData = new byte[length];
        for (int i = 0; i < length; i++) {
          avatarImageData[i] = (byte)in.read();
        }
        Image image = Image.createImage(avatarImageData, 0, length);
        // build sprite data that cuts the image into a grid of equal tiles
        SpriteData spriteData = new SpriteData();
        spriteData.partsXType = 2;
        spriteData.partsYType = 2;
        spriteData.partsWType = 2;
        spriteData.partsHType = 2;
        spriteData.framesInfoType = 2;
        spriteData.framePointXType = 2;
        spriteData.framePointYType = 2;
        spriteData.animationsInfoType = 2;
        spriteData.animationTimesType = 2;
        // Example: a 100x80 image with 20x20 tiles gives 5 columns, 4 rows and 20 frames; frame 7
        // is the part at (40, 20).
        int columns = image.getWidth() / tileWidth;
        int rows = image.getHeight() / tileHeight;
        int count = columns * rows;
        spriteData.partsX = new short[count];
        spriteData.partsY = new short[count];
        spriteData.partsW = new short[count];
        spriteData.partsH = new short[count];
        for (int row = 0; row < rows; row++) {
          for (int column = 0; column < columns; column++) {
            ((short[]) spriteData.partsX)[(row * columns + column)] = ((short)(column * tileWidth));
            ((short[]) spriteData.partsY)[(row * columns + column)] = ((short)(row * tileHeight));
            ((short[]) spriteData.partsW)[(row * columns + column)] = ((short)tileWidth);
            ((short[]) spriteData.partsH)[(row * columns + column)] = ((short)tileHeight);
          }
        }
        spriteData.framesInfo = new short[count][];
        spriteData.framePointX = new short[count];
        spriteData.framePointY = new short[count];
        // Each frame draws exactly one part, the one with its own index, at offset (0, 0); no
        // animations are defined.
        for (short frame = 0; frame < count; frame = (short)(frame + 1)) {
          ((short[]) spriteData.framePointX)[frame] = 0;
          ((short[]) spriteData.framePointY)[frame] = 0;
          ((short[][]) spriteData.framesInfo)[frame] = new short[4];
          ((short[][]) spriteData.framesInfo)[frame][0] = frame;
          ((short[][]) spriteData.framesInfo)[frame][1] = 0;
          ((short[][]) spriteData.framesInfo)[frame][2] = 0;
          ((short[][]) spriteData.framesInfo)[frame][3] = 0;
        }
        spriteData.animationsInfo = new short[0][];
        avatarSheet = new Sprite(spriteData, image, "old_arena_avatars.bin");
        avatarListForm = new ItemListView(this,
        		new WrappedText(Strings.avatarListTitle));
        avatarListForm.setSoftButton(Strings.arenaBackLabel, 42, CMD_RETURN);
        avatarListForm.addItem(new GridSelector(avatarSheet, 5, 4, new WrappedText(Strings.avatarPrompt), CMD_AVATAR_ACCEPTED));
        avatarListForm.recalcLayout();
        // The image now lives in the sprite, so the raw bytes are dropped.
        avatarImageData = null;
        System.gc();
      } else {
        // Profile layout: slot, pack version, news URL, news text, news-read flag, then the
        // player's fields in saveToStore's order.
        slot = in.readInt();
        avatarPackVersion = in.readInt();
        newsUrl = in.readUTF();
        newsText = in.readUTF();
        newsRead = in.readBoolean();
        for (int i = 0; i <= 0; i++) {
          names[0] = in.readUTF();
          passwords[0] = in.readUTF();
          levels[0] = in.readShort();
          male[0] = in.readBoolean();
          playerIds[0] = in.readInt();
          avatarIndices[0] = in.readInt();
          scores[0] = in.readInt();
          losses[0] = in.readInt();
          bitFlags[0] = in.readInt();
          hasReward[0] = in.readBoolean();
          awarded[0] = in.readBoolean();
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      if (!avatars) { // no avatar sheet yet: the callers go on without the avatars
        // A failed profile read reaches the caller as an unchecked exception carrying the cause's
        // text.
        throw new RuntimeException((avatars ? "Error loading avatars: " : "Error loading scores: ") + ex);
      }
    } finally {
      try {
        if (storage != null) {
          storage.closeRecordStore();
        }
      } catch (Exception ex) {}
      try {
        if (in != null) {
          in.close();
        }
      } catch (Exception ex) {}
      try {
        if (stream != null) {
          stream.close();
        }
      } catch (Exception ex) {}
      System.gc();
    }
  }
  
  /**
   * Serializes either the avatar sheet or the profile into record 1 of its store. Failures are
   * swallowed, so a failed save leaves the old record in place.
   */
  public final void saveToStore(boolean avatars)
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(stream);
    RecordStore storage = null;
    try
    {
      if (avatars) {
        out.writeInt(tileWidth);
        out.writeInt(tileHeight);
        out.writeInt(gridCount);
        out.writeInt(avatarImageData.length);
        out.write(avatarImageData);
      } else {
        out.writeInt(slot);
        out.writeInt(avatarPackVersion);
        out.writeUTF(newsUrl);
        out.writeUTF(newsText);
        out.writeBoolean(newsRead);
        for (int i = 0; i <= 0; i++) {
          // The game's current score replaces the stored score each time the profile is saved.
          scores[0] = game.getScore();
          out.writeUTF(names[0]);
          out.writeUTF(passwords[0]);
          out.writeShort(levels[0]);
          out.writeBoolean(male[0]);
          out.writeInt(playerIds[0]);
          out.writeInt(avatarIndices[0]);
          out.writeInt(scores[0]);
          out.writeInt(losses[0]);
          out.writeInt(bitFlags[0]);
          out.writeBoolean(hasReward[0]);
          out.writeBoolean(awarded[0]);
        }
      }
      byte[] data = stream.toByteArray();
      // Created here if missing, unlike in loadFromStore.
      storage = RecordStore.openRecordStore(avatars ? "avatars" : "profiles", true);
      try {
        // In a new store setRecord(1) fails because no record exists; addRecord then creates it,
        // and record ids in a new store start at 1.
        storage.setRecord(1, data, 0, data.length);
      } catch (Exception ex) {
        try {
          storage.addRecord(data, 0, data.length);
        } catch (Exception ex0) {}
      }
    } catch (Exception ex) {}
    finally {
      try {
        if (storage != null) {
          storage.closeRecordStore();
        }
      } catch (Exception ex) {}
      try {
        if (out != null) {
          out.close();
        }
      } catch (Exception ex) {}
      try {
        if (stream != null) {
          stream.close();
        }
      } catch (Exception ex) {}
      System.gc();
    }
    // The profile holds avatarPackVersion, so it is saved with every new sheet; the image bytes
    // are then released.
    if (avatars) {
      saveToStore(false);
      avatarImageData = null;
      System.gc();
    }
  }
  
  /**
   * Tests bit flagNum of the player's flags; numbers outside 0 to 31 read as false.
   */
  public static boolean isFlagSet(int flagNum)
  {
    if ((flagNum < 0) || (flagNum > 31)) {
      return false;
    }
    if (1 == (bitFlags[slot] >> flagNum & 0x1))
      return true;
    return false;
  }
  
  /**
   * Sets or clears one bit of the player's flags; numbers outside 0 to 31 are ignored. Example:
   * setFlag(3, true) on 0 gives 8, and bits 0 to 7 show as medals.
   */
  public static void setFlag(int flagNum, boolean flagVal)
  {
    if ((flagNum < 0) || (flagNum > 31))
      return;
    if (flagVal) {
      bitFlags[slot] |= 1 << flagNum;
    } else {
      bitFlags[slot] &= ~(1 << flagNum);
    }
  }
}
