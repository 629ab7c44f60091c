/*
 * Stand-in for JSR-75 (PIM) javax.microedition.pim.PIM, which MicroEmulator 2.0.4 lacks: only the
 * members the game calls. Its one list is the contact list read from the plain file named by the
 * system property "pim.contacts" (see ContactList); there are no contacts when it is unset.
 */
package javax.microedition.pim;

public class PIM {
    public static final int CONTACT_LIST = 1;
    public static final int READ_ONLY = 1;

    private static PIM instance = null;

    public static PIM getInstance() {
        if (instance == null) {
            instance = new PIM();
        }

        return instance;
    }

    public ContactList openPIMList(int pimListType, int mode) {
        return new ContactList(System.getProperty("pim.contacts"));
    }
}
