package unnamed;

public class ItemEffect {
    public int[] itemIds = null;
    public int staminaBonus = 0;
    public int moodBonus = 0;
    public int cashBonus = 0;
    public int[] skillIds = null;
    public int healthBonus = 0;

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

    public ItemEffect(int[] requiredItems, int stamina, int mood, int cash, int[] skills, int health) {
        itemIds = null;
        staminaBonus = 0;
        moodBonus = 0;
        cashBonus = 0;
        skillIds = null;
        healthBonus = 0;
        itemIds = requiredItems;
        staminaBonus = stamina;
        moodBonus = mood;
        cashBonus = cash;
        skillIds = skills;
        healthBonus = health;
    }

    public boolean hasItems() {
        if (itemIds.length > 0) {
            return true;
        }
        return false;
    }

    public WrappedText[] describeItems(int difficulty) {
        WrappedText[] lines = new WrappedText[itemIds.length];
        for (int index = 0; index < itemIds.length; index++) {
            lines[index] = new WrappedText(new StringBuffer().append(new WrappedText(Strings.itemsLabel)).append(": ").append(new WrappedText(EffectFactory.getNameResource(itemIds[index], difficulty)).toString()).toString());
        }
        return lines;
    }

    public boolean hasStamina() {
        if (staminaBonus > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeStamina() {
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.coinsBonusLabel).toString()).append(": ").append(String.valueOf(staminaBonus)).toString());
    }

    public boolean hasMoodBonus() {
        if (moodBonus > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeMood() {
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.moodLabel)).append(": ").append(String.valueOf(moodBonus)).toString());
    }

    public boolean hasCashBonus() {
        if (cashBonus > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeCash() {
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.cashLabel)).append(": +").append(PurchaseScreen.getInstance().formatPrice(cashBonus, GameConfig.unlimited)).toString());
    }

    public boolean hasSkills() {
        if (skillIds.length > 0) {
            return true;
        }
        return false;
    }

    public WrappedText[] describeSkills(int difficulty) {
        WrappedText[] lines = new WrappedText[skillIds.length];
        for (int index = 0; index < skillIds.length; index++) {
            lines[index] = new WrappedText(new StringBuffer().append(new WrappedText(Strings.newInShopLabel).toString()).append(": ").append(new WrappedText(EffectFactory.getNameResource(skillIds[index], difficulty)).toString()).toString());
        }
        return lines;
    }

    public boolean hasHealth() {
        if (healthBonus > 0) {
            return true;
        }
        return false;
    }

    public WrappedText describeHealth() {
        return new WrappedText(new StringBuffer().append(new WrappedText(Strings.coinsBonusLabel)).append(": +").append(healthBonus).toString());
    }

    public boolean isAvailable(GameMap map) {
        boolean available = true;
        if (hasItems()) {
            for (int index = 0; index < itemIds.length; index++) {
                available = available && map.hasActorAt(itemIds[index], 0);
            }
        }
        if (hasStamina()) {
            available = available && staminaBonus <= map.getCoins();
        }
        if (hasMoodBonus()) {
            TimerPanel timer = map.getTimerPanel();
            available = available && moodBonus <= timer.expiredCount;
        }
        return available;
    }

    public void apply(GameMap map) {
        if (hasCashBonus()) {
            PurchaseScreen.getInstance().addBalance(cashBonus, GameConfig.unlimited);
        }
        if (hasHealth()) {
            map.addCoins(Strings.toFixed(healthBonus));
        }
        if (hasSkills()) {
            for (int index = 0; index < skillIds.length; index++) {
                map.storage.unlockItem(skillIds[index]);
            }
        }
    }
}
