/*
 * Keeps one static shown-once flag for each of the 26 text ids in unlockIds. unlock raises a flag
 * and pushes that id's text scene the first time only. save and load write and read the flags as
 * one boolean each, in index order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CurrencyUnlocks {
    private static int[] unlockIds = {Strings.currencyUnlock0, Strings.currencyUnlock1, Strings.currencyUnlock2, Strings.currencyUnlock3, Strings.currencyUnlock4, Strings.currencyUnlock5, Strings.currencyUnlock6, Strings.currencyUnlock7, Strings.currencyUnlock8, Strings.currencyUnlock9, Strings.currencyUnlock10, Strings.currencyUnlock11, Strings.currencyUnlock12, Strings.currencyUnlock13, Strings.currencyUnlock14, Strings.currencyUnlock15, Strings.currencyUnlock16, Strings.currencyUnlock17, Strings.currencyUnlock18, Strings.currencyUnlock19, Strings.currencyUnlock20, Strings.currencyUnlock21, Strings.currencyUnlock22, Strings.currencyUnlock23, Strings.currencyUnlock24, Strings.currencyUnlock25};
    /**
     * Parallel to unlockIds: flag i belongs to text id i.
     */
    private static boolean[] unlocked = new boolean[unlockIds.length];

    public static void clearAll() {
        for (int i = 0; i < unlocked.length; i++) {
            unlocked[i] = false;
        }
    }

    /**
     * id must be 0..25, or the array access throws; repeated calls for an unlocked id do nothing.
     */
    public static void unlock(int id) {
        if (!unlocked[id]) {
            unlocked[id] = true;
            SceneStack.getInstance().push(new WrappedText(unlockIds[id], "currency.bin"));
        }
    }

    /**
     * Writes exactly unlockIds.length booleans; load must read the same count in the same order.
     */
    public static void save(DataOutputStream stream) throws IOException {
        for (int i = 0; i < unlocked.length; i++) {
            stream.writeBoolean(unlocked[i]);
        }
    }

    public static void load(DataInputStream stream) throws IOException {
        for (int i = 0; i < unlocked.length; i++) {
            unlocked[i] = stream.readBoolean();
        }
    }
}
