/*
 * Collects text through a native Form that holds a TextField and a hint line, pausing the midlet
 * while the Form is shown. show builds the Form once and switches the display to it. On OK,
 * commandAction normalizes the input and checks each character against the set for the type. Input
 * that fails the check puts an error in the hint line and keeps the Form up. Input that passes is
 * stored, the full-screen canvas is restored and confirmed is set. Cancel restores the canvas and
 * leaves text and confirmed as they were. Callers poll isConfirmed and then call takeText, which
 * clears the flag.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import phone.Midlet;

/**
 * A wrapper that lets the user input text through a native Form with a TextField, and checks the result against the characters
 * allowed for its input type.
 */

public final class TextInputScreen implements CommandListener {
   public TextInputScreen(String title, String text, int maxSize, byte type) {
      this.title = title;
      this.text = text;
      this.maxSize = maxSize;
      this.type = type;
      // Type 0 gets an empty hint, so its hint line is blank.
      if (type == 1) error = new WrappedText(Strings.alphanumericHint).toString();
      else if (type == 3) error = new WrappedText(Strings.digitsHint).toString();
      else if (type == 2) error = new WrappedText(Strings.numberHint).toString();
      else error = new String();
      // The header is static and is built only by the first instance.
      if (errorHeader == null) errorHeader = new WrappedText(Strings.errorPrefix).toString();
   }

   public final void show() {
      // Later calls reuse the same Form, so only setText can change the text it shows.
      if (form == null) {
         form = new Form(title.toString());
         // Types 0 and 1 both use ANY; the letters-and-digits rule for type 1 is enforced only
         // when OK is pressed.
         switch (type) {
            case 0 : {
               textField = new TextField(title.toString(), text.toString(), maxSize, TextField.ANY);
               break;
            }
            case 1 : {
               textField = new TextField(title.toString(), text.toString(), maxSize, TextField.ANY);
               break;
            }
            case 2 : {
               textField = new TextField(title.toString(), text.toString(), maxSize, TextField.PHONENUMBER);
               break;
            }
            case 3 : {
               textField = new TextField(title.toString(), text.toString(), maxSize, TextField.DECIMAL);
               break;
            }
         }
         if (okCommand == null) {
            okCommand = new Command(new WrappedText(Strings.okLabel).toString(), Command.OK, 1);
            cancelCommand = new Command(new WrappedText(Strings.cancelLabel).toString(), Command.CANCEL, 1);
         }
         form.append(textField);
         // The hint must be item 1, since commandAction replaces that index.
         form.append(new StringItem(null, error));
         form.addCommand(okCommand);
         form.addCommand(cancelCommand);
         form.setCommandListener(this);
      }
      // Paired with Midlet.resume in commandAction, which runs on both OK and Cancel.
      Midlet.pause();
      Midlet.display.setCurrent(form);
   }

   public final boolean isConfirmed() {
      return confirmed;
   }

   public final String takeText() {
      // Clearing the flag makes each confirmation count once; the returned text is the last
      // accepted, set or initial value.
      if (confirmed == true) confirmed = false;
      return text;
   }

   public final void setText(String text) {
      this.text = text;
      // Before show runs, the text is only stored and is used when the field is built.
      if (textField != null) textField.setString(text);
   }

   public final void commandAction(Command command, Displayable displayable) {
      if (command == okCommand) {
         String input = StringUtil.normalize(textField.getString());
         char[] allowed = null;
         // Type 0 leaves allowed null, so any input passes; for type 3, "12a" fails on 'a'.
         if (type == 1) allowed = letters;
         else if (type == 2) allowed = symbols;
         else if (type == 3) allowed = digits;
         boolean allAllowed = true;
         if (allowed != null) {
            // The labeled break stops at the first disallowed character; empty input passes.
            outer: for (int i = 0; i < input.length(); ++i) {
               char c = input.charAt(i);
               boolean match = false;
               for (int n = 0; n < allowed.length; ++n) {
                  if (c == allowed[n]) {
                     match = true;
                     break;
                  }
               }
               if (match == false) {
                  allAllowed = false;
                  break outer;
               }
            }
         }
         if (allAllowed == false) {
            // Text and confirmed stay unchanged, and the Form stays up for another try.
            form.set(1, new StringItem(null, errorHeader + ' ' + error));
         } else {
            text = input;
            Midlet.canvas.setFullScreenMode(true);
            Midlet.display.setCurrent(Midlet.canvas);
            Midlet.resume();
            confirmed = true;
         }
      } else if (command == cancelCommand) {
         Midlet.canvas.setFullScreenMode(true);
         Midlet.display.setCurrent(Midlet.canvas);
         Midlet.resume();
      }
   }

   /**
    * Holds only lowercase letters and digits.
    */
   private final char[] letters = new char[] {'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'z', 'x', 'c', 'v', 'b', 'n', 'm', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
   /**
    * Holds only '+', '#', '*' and digits.
    */
   private final char[] symbols = new char[] {'+', '#', '*', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
   private final char[] digits = new char[] {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};

   /* Common command objects that can be re-used for each new TextInputScreen instance */

   private static Command okCommand = null;
   private static Command cancelCommand = null;

   private TextField textField = null;
   private Form form = null;

   private static String errorHeader = null;

   private String title = null;
   private String text = null;
   private String error = null;

   private int maxSize = 0;
   private byte type = 0; // 0: any text, 1: letters and digits, 2: phone number characters, 3: digits only

   private boolean confirmed = false; // Set to true once the user pressed OK with allowed input
}
