/*
 * Stand-in for JSR-75 (PIM) javax.microedition.pim.ContactList, which MicroEmulator 2.0.4 lacks:
 * only the members the game calls. The contacts come from a plain UTF-8 file, one contact a line:
 * a name and one or more numbers, separated by ';', e.g. "Anna Smith;+15550100;+15550101".
 * Empty lines are skipped. No file, no contacts.
 */
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class ContactList {
    private Vector contacts = new Vector();

    ContactList(String fileName) {
        if (fileName == null) {
            return;
        }

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
            String line;

            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    contacts.addElement(new Contact(line));
                }
            }
        } catch (IOException e) {
            System.out.println("PIM stand-in: cannot read " + fileName + ": " + e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {}
            }
        }
    }

    public Enumeration items() {
        return contacts.elements();
    }

    public void close() {
        contacts = new Vector();
    }
}
