package unnamed;

public final class StatsTracker {
    private int[] coinsByPeriod;
    private int[] gemsByPeriod;
    private int[] cashByPeriod;
    private int[] killsByPeriod;
    private int[] bronzeByPeriod;
    private int[] silverByPeriod;
    private int[] goldByPeriod;
    private int[] roundsByPeriod;
    private int[] pointsByPeriod;
    private int[] bonusByPeriod;
    private int[] comboByPeriod;
    private int[] chainByPeriod;
    private int[] missByPeriod;
    private int[] timeByPeriod;
    private static int[] useCounts = null;
    private static boolean[] clearedStages = null;
    private static boolean[][] clearedCells = null;
    private int periodIndex;
    private long elapsedMs;
    
    public StatsTracker() {
        coinsByPeriod = new int[10];
        gemsByPeriod = new int[10];
        cashByPeriod = new int[10];
        killsByPeriod = new int[10];
        bronzeByPeriod = new int[10];
        silverByPeriod = new int[10];
        goldByPeriod = new int[10];
        roundsByPeriod = new int[10];
        pointsByPeriod = new int[10];
        bonusByPeriod = new int[10];
        comboByPeriod = new int[10];
        chainByPeriod = new int[10];
        missByPeriod = new int[10];
        timeByPeriod = new int[10];
        periodIndex = 0;
        elapsedMs = 0;
    }

    public static void allocate(int stageCount) {
        useCounts = new int[stageCount];
        clearedStages = new boolean[stageCount];
        clearedCells = new boolean[stageCount][10];
    }
    
    public final void tick(long elapsedTime) {
        elapsedMs += elapsedTime;
        if (elapsedMs > 60000) {
            elapsedMs = 0;
            periodIndex++;
            if (periodIndex == 10) {
                int totalTime = 0;
                int totalRounds = 0;
                for (int i = 0; i <= periodIndex-1; i++) {
                    totalTime += timeByPeriod[i];
                    totalRounds += roundsByPeriod[i];
                }
                if (!ArenaRatingScreen.isFlagSet(2) && roundsByPeriod[0] != 0 && totalRounds != 0 && totalTime / totalRounds >= 80) {
                    ArenaRatingScreen.setFlag(2, true);
                    SceneStack.getInstance().push(new WrappedText(Strings.medalAverageTimeMessage, "medals.bin"));
                }
                // Move everything back one
                for (int i = 0; i < 9; i++) {
                    coinsByPeriod[i] = coinsByPeriod[i+1];
                    gemsByPeriod[i] = gemsByPeriod[i+1];
                    cashByPeriod[i] = cashByPeriod[i+1];
                    killsByPeriod[i] = killsByPeriod[i+1];
                    bronzeByPeriod[i] = bronzeByPeriod[i+1];
                    silverByPeriod[i] = silverByPeriod[i+1];
                    goldByPeriod[i] = goldByPeriod[i+1];
                    roundsByPeriod[i] = roundsByPeriod[i+1];
                    pointsByPeriod[i] = pointsByPeriod[i+1];
                    bonusByPeriod[i] = bonusByPeriod[i+1];
                    comboByPeriod[i] = comboByPeriod[i+1];
                    chainByPeriod[i] = chainByPeriod[i+1];
                    missByPeriod[i] = missByPeriod[i+1];
                    timeByPeriod[i] = timeByPeriod[i+1];
                }
                periodIndex = 9;
                coinsByPeriod[periodIndex] = 0;
                gemsByPeriod[periodIndex] = 0;
                cashByPeriod[periodIndex] = 0;
                killsByPeriod[periodIndex] = 0;
                bronzeByPeriod[periodIndex] = 0;
                silverByPeriod[periodIndex] = 0;
                goldByPeriod[periodIndex] = 0;
                roundsByPeriod[periodIndex] = 0;
                pointsByPeriod[periodIndex] = 0;
                bonusByPeriod[periodIndex] = 0;
                comboByPeriod[periodIndex] = 0;
                chainByPeriod[periodIndex] = 0;
                missByPeriod[periodIndex] = 0;
                timeByPeriod[periodIndex] = 0;
            }
        }
    }

    public final void recordRound(UniversalVisitor visitor) {
        roundsByPeriod[periodIndex]++;
        if (roundsByPeriod[periodIndex] >= 3) {
            CurrencyUnlocks.unlock(2);
        }
        if (visitor.getStat(5) >= 30) {
            goldByPeriod[periodIndex]++;
        }
        else if (visitor.getStat(6) >= 30) {
            silverByPeriod[periodIndex]++;
        }
        else if (visitor.getStat(7) >= 30) {
            bronzeByPeriod[periodIndex]++;
        }
        pointsByPeriod[periodIndex] += visitor.getNeedLevel(0);
        bonusByPeriod[periodIndex] += visitor.getNeedLevel(1);
        comboByPeriod[periodIndex] += visitor.getNeedLevel(2);
        chainByPeriod[periodIndex] += visitor.getNeedLevel(3);
        missByPeriod[periodIndex] += visitor.getNeedLevel(4);
        timeByPeriod[periodIndex] += visitor.getMood();
    }

    public final void addCoins(int amount) {
        coinsByPeriod[periodIndex] += amount;
    }

    public final void addGems(int amount) {
        gemsByPeriod[periodIndex] += amount;
    }

    public final void addCash(int amount) {
        cashByPeriod[periodIndex] += amount;
    }

    public final void addKill() {
        killsByPeriod[periodIndex]++;
    }

    public final WrappedText coinsText() {
        int count = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += coinsByPeriod[i];
        }
        WrappedText result = new WrappedText(" " + new WrappedText(Strings.earnedLabel) + ": " + count, "currency.bin");
        if (periodIndex > 1) {
            if (coinsByPeriod[periodIndex-1] > coinsByPeriod[periodIndex-2]) {
                result.appendText("&3");
            }
            else if (coinsByPeriod[periodIndex-1] < coinsByPeriod[periodIndex-2]) {
                result.appendText("&4");
            }
        }
        return result;
    }

    public final WrappedText gemsText() {
        int count = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += gemsByPeriod[i];
        }
        WrappedText result = new WrappedText(" " + new WrappedText(Strings.costsLabel) + ": " + count, "currency.bin");
        return result;
    }

    public final WrappedText cashText() {
        int count = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += cashByPeriod[i];
        }
        WrappedText result = new WrappedText(" " + new WrappedText(Strings.cashLabel) + ": " + Strings.formatMoney(count), "currency.bin");
        if (periodIndex > 1) {
            if (cashByPeriod[periodIndex-1] > cashByPeriod[periodIndex-2]) {
                result.appendText("&3");
            }
            else if (cashByPeriod[periodIndex-1] < cashByPeriod[periodIndex-2]) {
                result.appendText("&4");
            }
        }
        return result;
    }

    public final WrappedText killsText() {
        int count = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += killsByPeriod[i];
        }
        WrappedText result = new WrappedText(" " + new WrappedText(Strings.visitorsInLabel) + ": " + count, "currency.bin");
        return result;
    }

    public final WrappedText bronzeText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += bronzeByPeriod[i];
            total += roundsByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.leftSickLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.leftSickLabel) + ": " + ((count * 100) / total) + "%");
    }

    public final WrappedText silverText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += silverByPeriod[i];
            total += roundsByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.leftToiletLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.leftToiletLabel) + ": " + ((count * 100) / total) + "%");
    }

    public final WrappedText goldText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += goldByPeriod[i];
            total += roundsByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.leftTiredLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.leftTiredLabel) + ": " + ((count * 100) / total) + "%");
    }

    public final WrappedText pointsText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += pointsByPeriod[i];
            total += roundsByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.danceLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.danceLabel) + ": " + (count / total) + "%");
    }

    public final WrappedText bonusText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += bonusByPeriod[i];
            total += roundsByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.drinksLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.drinksLabel) + ": " + (count / total) + "%");
    }

    public final WrappedText comboText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += comboByPeriod[i];
            total += roundsByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.restLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.restLabel) + ": " + (count / total) + "%");
    }

    public final WrappedText chainText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += chainByPeriod[i];
            total += roundsByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.showLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.showLabel) + ": " + (count / total) + "%");
    }

    public final WrappedText missText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += missByPeriod[i];
            total += roundsByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.musicLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.musicLabel) + ": " + (count / total) + "%");
    }
    
    // Static progress below is not split into periods

    public static void reset() {
        for (int i = 0; i < useCounts.length; i++) {
            useCounts[i] = 0;
        }
        for (int i = 0; i < clearedStages.length; i++) {
            clearedStages[i] = false;
        }
        for (int i = 0; i < clearedCells.length; i++) {
            for (int j = 0; j < clearedCells[i].length; j++) {
                clearedCells[i][j] = false;
            }
        }
    }

    public static void incrementUse(int index) {
        useCounts[index]++;
        if (useCounts[index] >= 1000 && !ArenaRatingScreen.isFlagSet(1)) {
            ArenaRatingScreen.setFlag(1, true);
            SceneStack.getInstance().push(new WrappedText(Strings.medalUsesMessage, "medals.bin"));
        }
    }

    public static void markCleared(int index) {
        clearedStages[index] = true;
        boolean allClear = true;
        for (int i = 0; i < clearedStages.length; i++) {
            if (!clearedStages[i]) {
                allClear = false;
                break;
            }
        }
        if (allClear && !ArenaRatingScreen.isFlagSet(4)) {
            ArenaRatingScreen.setFlag(4, true);
            SceneStack.getInstance().push(new WrappedText(Strings.medalAllStagesMessage, "medals.bin"));
        }
    }

    public static void markCellCleared(int row, int column) {
        clearedCells[row][column] = true;
        boolean allClear = true;
        for (int i = 0; i < clearedCells.length; i++) {
            for (int j = 0; j < clearedCells[i].length; j++) {
                if (!clearedCells[i][j]) {
                    allClear = false;
                    break;
                }
            }
            if (!allClear) {
                break;
            }
        }
        if (allClear && !ArenaRatingScreen.isFlagSet(5)) {
            ArenaRatingScreen.setFlag(5, true);
            SceneStack.getInstance().push(new WrappedText(Strings.medalAllCellsMessage, "medals.bin"));
        }
    }
    
    public static void saveCounts(java.io.DataOutputStream w) throws java.io.IOException {
        for (int i = 0; i < useCounts.length; i++) {
            w.writeInt(useCounts[i]);
        }
        for (int i = 0; i < clearedStages.length; i++) {
            w.writeBoolean(clearedStages[i]);
        }
        for (int i = 0; i < clearedCells.length; i++) {
            for (int j = 0; j < clearedCells[i].length; j++) {
                w.writeBoolean(clearedCells[i][j]);
            }
        }
    }

    public static void loadCounts(java.io.DataInputStream r) throws java.io.IOException {
        for (int i = 0; i < useCounts.length; i++) {
            useCounts[i] = r.readInt();
        }
        for (int i = 0; i < clearedStages.length; i++) {
            clearedStages[i] = r.readBoolean();
        }
        for (int i = 0; i < clearedCells.length; i++) {
            for (int j = 0; j < clearedCells[i].length; j++) {
                clearedCells[i][j] = r.readBoolean();
            }
        }
    }
}
