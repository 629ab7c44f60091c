/*
 * Describes a reward with optional conditions: item types that must be on the map, a coin total
 * and a count read from the map's timer panel. When met, it grants cash, coins and shop unlocks.
 * Each has* check decides whether a part is in force. isAvailable requires every part in force to
 * hold, and apply hands out the rewards in force. The describe* methods build labelled text lines
 * for display.
 */
package unnamed;

public class ItemEffect {
    /**
     * Both type arrays are read through their length by the has* checks, so they must be non-null
     * before those checks run; the no-argument constructor leaves them null.
     */
    public int[] requiredTypes = null;
    public int requiredCoins = 0;
    public int requiredParties = 0;
    public int cashReward = 0;
    public int[] unlockTypes = null;
    public int coinsReward = 0;

    public ItemEffect() {
    }

    public static final Vector2 interpolate(Vector2 start, Vector2 target, long elapsed, long total) {
        Vector2 position = new Vector2(start);
        position.x += (int)((target.x - start.x) / 2L);
        position.y += (int)((target.y - start.y) / 2L);
        return position;
    }

    /**
     * The rectangle is half-open: left and top edges are inside, right and bottom edges are not,
     * so x 10 with width 5 holds x 10 to 14 but not 15.
     */
    public static final boolean contains(Vector2 point, Rect rectangle) {
        if (point.x >= rectangle.x && point.x < rectangle.x + rectangle.width && point.y >= rectangle.y && point.y < rectangle.y + rectangle.height) {
            return true;
        }
        return false;
    }

    public ItemEffect(int[] required, int coins, int parties, int cash, int[] unlocks, int reward) {
        requiredTypes = null;
        requiredCoins = 0;
        requiredParties = 0;
        cashReward = 0;
        unlockTypes = null;
        coinsReward = 0;
        requiredTypes = required;
        requiredCoins = coins;
        requiredParties = parties;
        cashReward = cash;
        unlockTypes = unlocks;
        coinsReward = reward;
    }

    public boolean hasRequiredTypes() {
        if (requiredTypes.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns one line per required type, each being the items label, a colon and that type's name
     * resource for the given difficulty; an empty array gives an empty result.
     */
    public WrappedText[] describeRequiredTypes(int difficulty) {
        WrappedText[] lines = new WrappedText[requiredTypes.length];
        for (int index = 0; index < requiredTypes.length; index++) {
            lines[index] = new WrappedText(new StringBuffer().append(new WrappedText(Strings.itemsLabel)).append(": ").append(new WrappedText(EffectFactory.getNameResource(requiredTypes[index], difficulty)).toString()).toString());
        }
        return lines;
    }

    public boolean hasRequiredCoins() {
        if (requiredCoins > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeRequiredCoins() {
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.coinsBonusLabel).toString()).append(": ").append(String.valueOf(requiredCoins)).toString());
    }

    public boolean hasRequiredParties() {
        if (requiredParties > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeRequiredParties() {
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.moodLabel)).append(": ").append(String.valueOf(requiredParties)).toString());
    }

    public boolean hasCashReward() {
        if (cashReward > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeCashReward() {
        // The amount is formatted in the GameConfig.unlimited currency, the same currency apply
        // pays it in.
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.cashLabel)).append(": +").append(PurchaseScreen.getInstance().formatPrice(cashReward, GameConfig.unlimited)).toString());
    }

    public boolean hasUnlocks() {
        if (unlockTypes.length > 0) {
            return true;
        }
        return false;
    }

    public WrappedText[] describeUnlocks(int difficulty) {
        WrappedText[] lines = new WrappedText[unlockTypes.length];
        for (int index = 0; index < unlockTypes.length; index++) {
            lines[index] = new WrappedText(new StringBuffer().append(new WrappedText(Strings.newInShopLabel).toString()).append(": ").append(new WrappedText(EffectFactory.getNameResource(unlockTypes[index], difficulty)).toString()).toString());
        }
        return lines;
    }

    public boolean hasCoinsReward() {
        if (coinsReward > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeCoinsReward() {
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.coinsBonusLabel)).append(": +").append(coinsReward).toString());
    }

    /**
     * A part counts only when its has* check is true, so zero amounts and empty arrays never
     * block: requiredCoins 50 against 40 map coins gives false, while requiredCoins 0 skips the
     * coin test.
     */
    public boolean isAvailable(GameMap map) {
        boolean available = true;
        if (hasRequiredTypes()) {
            for (int index = 0; index < requiredTypes.length; index++) {
                // Each type is looked up with hasActorOfTypeOrGroup and a second argument of 0;
                // one missing type makes the result false.
                available = available && map.hasActorOfTypeOrGroup(requiredTypes[index], 0);
            }
        }
        if (hasRequiredCoins()) {
            available = available && requiredCoins <= map.getCoins();
        }
        if (hasRequiredParties()) {
            TimerPanel timer = map.getTimerPanel();
            // The party requirement is compared with the timer panel's expiredCount.
            available = available && requiredParties <= timer.expiredCount;
        }
        return available;
    }

    public void apply(GameMap map) {
        if (hasCashReward()) {
            PurchaseScreen.getInstance().addBalance(cashReward, GameConfig.unlimited);
        }
        if (hasCoinsReward()) {
            // The coin reward is converted with Strings.toFixed before it reaches the map.
            map.addCoins(Strings.toFixed(coinsReward));
        }
        if (hasUnlocks()) {
            for (int index = 0; index < unlockTypes.length; index++) {
                // Each listed type is unlocked in the session screen, in array order.
                map.sessionScreen.unlockItem(unlockTypes[index]);
            }
        }
    }
}
