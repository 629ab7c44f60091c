/*
 * Stand-in for JSR-75 (PIM) javax.microedition.pim.Contact, which MicroEmulator 2.0.4 lacks: only
 * the members the game calls. One contact is one line of the contacts file (see ContactList): a
 * name, then its numbers, separated by ';'.
 */
package javax.microedition.pim;

import java.util.Vector;

public class Contact {
    public static final int NAME = 106;
    public static final int TEL = 115;

    private String name;
    private Vector numbers = new Vector();

    Contact(String line) {
        int end = line.indexOf(';');
        name = (end < 0 ? line : line.substring(0, end)).trim();

        while (end >= 0) {
            int start = end + 1;
            end = line.indexOf(';', start);
            String number = (end < 0 ? line.substring(start) : line.substring(start, end)).trim();

            if (number.length() > 0) {
                numbers.addElement(number);
            }
        }
    }

    public int countValues(int field) {
        if (field == NAME) {
            return name.length() > 0 ? 1 : 0;
        }

        return field == TEL ? numbers.size() : 0;
    }

    /** The name, as a one-part NAME array (the file has no name parts). */
    public String[] getStringArray(int field, int index) {
        return new String[] {name};
    }

    /** The index-th number (TEL is the only string field here). */
    public String getString(int field, int index) {
        return (String) numbers.elementAt(index);
    }
}
