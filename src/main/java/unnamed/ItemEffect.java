package unnamed;

public class ItemEffect {
    public int[] requiredTypes = null;
    public int requiredRating = 0;
    public int requiredParties = 0;
    public int cashReward = 0;
    public int[] unlockTypes = null;
    public int ratingReward = 0;

    public ItemEffect() {
    }

    public static final Vector2 interpolate(Vector2 start, Vector2 target, long elapsed, long total) {
        Vector2 position = new Vector2(start);
        position.x += (int)((target.x - start.x) / 2L);
        position.y += (int)((target.y - start.y) / 2L);
        return position;
    }

    public static final boolean contains(Vector2 point, Rect rectangle) {
        if (point.x >= rectangle.x && point.x < rectangle.x + rectangle.width && point.y >= rectangle.y && point.y < rectangle.y + rectangle.height) {
            return true;
        }
        return false;
    }

    public ItemEffect(int[] required, int rating, int parties, int cash, int[] unlocks, int reward) {
        requiredTypes = null;
        requiredRating = 0;
        requiredParties = 0;
        cashReward = 0;
        unlockTypes = null;
        ratingReward = 0;
        requiredTypes = required;
        requiredRating = rating;
        requiredParties = parties;
        cashReward = cash;
        unlockTypes = unlocks;
        ratingReward = reward;
    }

    public boolean hasRequiredTypes() {
        if (requiredTypes.length > 0) {
            return true;
        }
        return false;
    }

    public WrappedText[] describeRequiredTypes(int difficulty) {
        WrappedText[] lines = new WrappedText[requiredTypes.length];
        for (int index = 0; index < requiredTypes.length; index++) {
            lines[index] = new WrappedText(new StringBuffer().append(new WrappedText(Strings.itemsLabel)).append(": ").append(new WrappedText(EffectFactory.getNameResource(requiredTypes[index], difficulty)).toString()).toString());
        }
        return lines;
    }

    public boolean hasRequiredRating() {
        if (requiredRating > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeRequiredRating() {
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.statLabel).toString()).append(": ").append(String.valueOf(requiredRating)).toString());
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
            lines[index] = new WrappedText(new StringBuffer().append(new WrappedText(Strings.skillsLabel).toString()).append(": ").append(new WrappedText(EffectFactory.getNameResource(unlockTypes[index], difficulty)).toString()).toString());
        }
        return lines;
    }

    public boolean hasRatingReward() {
        if (ratingReward > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeRatingReward() {
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.statLabel)).append(": +").append(ratingReward).toString());
    }

    public boolean isAvailable(GameMap map) {
        boolean available = true;
        if (hasRequiredTypes()) {
            for (int index = 0; index < requiredTypes.length; index++) {
                available = available && map.hasActorOfTypeOrGroup(requiredTypes[index], 0);
            }
        }
        if (hasRequiredRating()) {
            available = available && requiredRating <= map.getCoins();
        }
        if (hasRequiredParties()) {
            TimerPanel timer = map.getTimerPanel();
            available = available && requiredParties <= timer.expiredCount;
        }
        return available;
    }

    public void apply(GameMap map) {
        if (hasCashReward()) {
            PurchaseScreen.getInstance().addBalance(cashReward, GameConfig.unlimited);
        }
        if (hasRatingReward()) {
            map.addCoins(Strings.toFixed(ratingReward));
        }
        if (hasUnlocks()) {
            for (int index = 0; index < unlockTypes.length; index++) {
                map.sessionScreen.unlockItem(unlockTypes[index]);
            }
        }
    }
}
