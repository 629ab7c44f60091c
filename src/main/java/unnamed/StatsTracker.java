/*
 * Keeps club statistics in ten one-minute periods, one slot per period in parallel arrays indexed
 * by periodIndex. Event methods add into the period in progress. tick closes a period each minute,
 * and once ten have finished it shifts the history down one slot so the window rolls. The text
 * methods sum only finished periods and format totals, percentages or averages. The static part
 * keeps per-club visit counts, cleared stages and a goal grid for the whole game, awarding medals
 * through ArenaRatingScreen flags, and it needs allocate before any use.
 */
package unnamed;

public final class StatsTracker {
    /**
     * Fourteen arrays of ten slots each. Slot periodIndex is the period in progress, and lower
     * slots hold finished periods.
     */
    private int[] incomeByPeriod;
    private int[] expensesByPeriod;
    private int[] coinsChangeByPeriod;
    private int[] arrivalsByPeriod;
    private int[] stat7ExitsByPeriod;
    private int[] stat6ExitsByPeriod;
    private int[] stat5ExitsByPeriod;
    private int[] departuresByPeriod;
    private int[] need0ByPeriod;
    private int[] need1ByPeriod;
    private int[] need2ByPeriod;
    private int[] need3ByPeriod;
    private int[] need4ByPeriod;
    private int[] moodByPeriod;
    /**
     * Shared by all trackers and null until allocate runs, so every static method below needs
     * allocate first.
     */
    private static int[] visitCounts = null;
    private static boolean[] clearedStages = null;
    private static boolean[][] goalsReached = null;
    /**
     * Period in progress, from 0 to 9 between calls to tick.
     */
    private int periodIndex;
    private long elapsedMs;
    
    public StatsTracker() {
        incomeByPeriod = new int[10];
        expensesByPeriod = new int[10];
        coinsChangeByPeriod = new int[10];
        arrivalsByPeriod = new int[10];
        stat7ExitsByPeriod = new int[10];
        stat6ExitsByPeriod = new int[10];
        stat5ExitsByPeriod = new int[10];
        departuresByPeriod = new int[10];
        need0ByPeriod = new int[10];
        need1ByPeriod = new int[10];
        need2ByPeriod = new int[10];
        need3ByPeriod = new int[10];
        need4ByPeriod = new int[10];
        moodByPeriod = new int[10];
        periodIndex = 0;
        elapsedMs = 0;
    }

    /**
     * Creates zeroed records for clubCount clubs, each with ten goals. Calling it again drops all
     * earlier progress.
     */
    public static void allocate(int clubCount) {
        visitCounts = new int[clubCount];
        clearedStages = new boolean[clubCount];
        goalsReached = new boolean[clubCount][10];
    }
    
    public final void tick(long elapsedTime) {
        elapsedMs += elapsedTime;
        // A period ends once more than 60000 ms have built up. The counter resets to 0, so any
        // overshoot is dropped: 60010 ms closes the period and the next one starts at 0, not 10.
        if (elapsedMs > 60000) {
            elapsedMs = 0;
            periodIndex++;
            // The window rolls only after ten periods have finished. Each roll sets periodIndex
            // back to 9, so from then on this branch runs every minute.
            if (periodIndex == 10) {
                // Average mood per departure over all ten finished periods, by integer division.
                // Mood totals of 4200 over 50 departures give 84 and earn the medal; 3990 over 50
                // give 79 and do not. The oldest period must also have a departure.
                int totalTime = 0;
                int totalRounds = 0;
                for (int i = 0; i <= periodIndex-1; i++) {
                    totalTime += moodByPeriod[i];
                    totalRounds += departuresByPeriod[i];
                }
                if (!ArenaRatingScreen.isFlagSet(2) && departuresByPeriod[0] != 0 && totalRounds != 0 && totalTime / totalRounds >= 80) {
                    ArenaRatingScreen.setFlag(2, true);
                    SceneStack.getInstance().push(new WrappedText(Strings.medalAverageTimeMessage, "medals.bin"));
                }
                // Move everything back one
                for (int i = 0; i < 9; i++) {
                    incomeByPeriod[i] = incomeByPeriod[i+1];
                    expensesByPeriod[i] = expensesByPeriod[i+1];
                    coinsChangeByPeriod[i] = coinsChangeByPeriod[i+1];
                    arrivalsByPeriod[i] = arrivalsByPeriod[i+1];
                    stat7ExitsByPeriod[i] = stat7ExitsByPeriod[i+1];
                    stat6ExitsByPeriod[i] = stat6ExitsByPeriod[i+1];
                    stat5ExitsByPeriod[i] = stat5ExitsByPeriod[i+1];
                    departuresByPeriod[i] = departuresByPeriod[i+1];
                    need0ByPeriod[i] = need0ByPeriod[i+1];
                    need1ByPeriod[i] = need1ByPeriod[i+1];
                    need2ByPeriod[i] = need2ByPeriod[i+1];
                    need3ByPeriod[i] = need3ByPeriod[i+1];
                    need4ByPeriod[i] = need4ByPeriod[i+1];
                    moodByPeriod[i] = moodByPeriod[i+1];
                }
                // Slot 0 has been dropped and slots 1 to 9 moved down. Slot 9 becomes the current
                // period and is zeroed, leaving nine finished periods in slots 0 to 8.
                periodIndex = 9;
                incomeByPeriod[periodIndex] = 0;
                expensesByPeriod[periodIndex] = 0;
                coinsChangeByPeriod[periodIndex] = 0;
                arrivalsByPeriod[periodIndex] = 0;
                stat7ExitsByPeriod[periodIndex] = 0;
                stat6ExitsByPeriod[periodIndex] = 0;
                stat5ExitsByPeriod[periodIndex] = 0;
                departuresByPeriod[periodIndex] = 0;
                need0ByPeriod[periodIndex] = 0;
                need1ByPeriod[periodIndex] = 0;
                need2ByPeriod[periodIndex] = 0;
                need3ByPeriod[periodIndex] = 0;
                need4ByPeriod[periodIndex] = 0;
                moodByPeriod[periodIndex] = 0;
            }
        }
    }

    public final void recordDeparture(UniversalVisitor visitor) {
        departuresByPeriod[periodIndex]++;
        // Once the current period has three or more departures, unlock is called again on every
        // further departure.
        if (departuresByPeriod[periodIndex] >= 3) {
            CurrencyUnlocks.unlock(2);
        }
        // A visitor counts toward at most one exit reason, checked as stat 5, then 6, then 7, each
        // against 30. A visitor with stats 5 and 7 both at 40 counts only under stat 5, and one
        // with all three below 30 counts under none.
        if (visitor.getStat(5) >= 30) {
            stat5ExitsByPeriod[periodIndex]++;
        }
        else if (visitor.getStat(6) >= 30) {
            stat6ExitsByPeriod[periodIndex]++;
        }
        else if (visitor.getStat(7) >= 30) {
            stat7ExitsByPeriod[periodIndex]++;
        }
        // Needs and mood are summed so the text methods can divide by departures to get averages.
        need0ByPeriod[periodIndex] += visitor.getNeedLevel(0);
        need1ByPeriod[periodIndex] += visitor.getNeedLevel(1);
        need2ByPeriod[periodIndex] += visitor.getNeedLevel(2);
        need3ByPeriod[periodIndex] += visitor.getNeedLevel(3);
        need4ByPeriod[periodIndex] += visitor.getNeedLevel(4);
        moodByPeriod[periodIndex] += visitor.getMood();
    }

    public final void addIncome(int amount) {
        incomeByPeriod[periodIndex] += amount;
    }

    public final void addExpense(int amount) {
        expensesByPeriod[periodIndex] += amount;
    }

    public final void addCoinsChange(int amount) {
        coinsChangeByPeriod[periodIndex] += amount;
    }

    public final void addArrival() {
        arrivalsByPeriod[periodIndex]++;
    }

    public final WrappedText incomeText() {
        int count = 0;
        // Sums finished periods only, slots 0 to periodIndex-1. The current period is left out, so
        // the total is 0 during the first minute.
        for (int i = 0; i <= periodIndex-1; i++) {
            count += incomeByPeriod[i];
        }
        WrappedText result = new WrappedText(" " + new WrappedText(Strings.earnedLabel) + ": " + count, "currency.bin");
        // With at least two finished periods, a marker is appended by comparing the last finished
        // period with the one before it. Equal values append nothing.
        if (periodIndex > 1) {
            if (incomeByPeriod[periodIndex-1] > incomeByPeriod[periodIndex-2]) {
                result.appendText("&3");
            }
            else if (incomeByPeriod[periodIndex-1] < incomeByPeriod[periodIndex-2]) {
                result.appendText("&4");
            }
        }
        return result;
    }

    public final WrappedText expensesText() {
        int count = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += expensesByPeriod[i];
        }
        WrappedText result = new WrappedText(" " + new WrappedText(Strings.costsLabel) + ": " + count, "currency.bin");
        return result;
    }

    public final WrappedText coinsChangeText() {
        int count = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += coinsChangeByPeriod[i];
        }
        // Uses the same summing and trend marker as incomeText, with the total passed through
        // formatMoney.
        WrappedText result = new WrappedText(" " + new WrappedText(Strings.cashLabel) + ": " + Strings.formatMoney(count), "currency.bin");
        if (periodIndex > 1) {
            if (coinsChangeByPeriod[periodIndex-1] > coinsChangeByPeriod[periodIndex-2]) {
                result.appendText("&3");
            }
            else if (coinsChangeByPeriod[periodIndex-1] < coinsChangeByPeriod[periodIndex-2]) {
                result.appendText("&4");
            }
        }
        return result;
    }

    public final WrappedText arrivalsText() {
        int count = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += arrivalsByPeriod[i];
        }
        WrappedText result = new WrappedText(" " + new WrappedText(Strings.visitorsInLabel) + ": " + count, "currency.bin");
        return result;
    }

    public final WrappedText stat7ExitsText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += stat7ExitsByPeriod[i];
            total += departuresByPeriod[i];
        }
        // With no departures yet it shows 0% rather than dividing by zero.
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.leftSickLabel) + ": 0%");
        }
        // Integer percentage of departures: 7 exits out of 40 departures gives 700/40 = 17%.
        return new WrappedText(new WrappedText(Strings.leftSickLabel) + ": " + ((count * 100) / total) + "%");
    }

    public final WrappedText stat6ExitsText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += stat6ExitsByPeriod[i];
            total += departuresByPeriod[i];
        }
        // Follows the same rules as stat7ExitsText, using the stat 6 exit counts.
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.leftToiletLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.leftToiletLabel) + ": " + ((count * 100) / total) + "%");
    }

    public final WrappedText stat5ExitsText() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += stat5ExitsByPeriod[i];
            total += departuresByPeriod[i];
        }
        // Follows the same rules as stat7ExitsText, using the stat 5 exit counts.
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.leftTiredLabel) + ": 0%");
        }
        return new WrappedText(new WrappedText(Strings.leftTiredLabel) + ": " + ((count * 100) / total) + "%");
    }

    public final WrappedText need0Text() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += need0ByPeriod[i];
            total += departuresByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.danceLabel) + ": 0%");
        }
        // Average need level per departure, not multiplied by 100 before dividing. A need sum of
        // 2600 over 40 departures shows as 65%.
        return new WrappedText(new WrappedText(Strings.danceLabel) + ": " + (count / total) + "%");
    }

    public final WrappedText need1Text() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += need1ByPeriod[i];
            total += departuresByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.drinksLabel) + ": 0%");
        }
        // Same average as need0Text, for need level 1.
        return new WrappedText(new WrappedText(Strings.drinksLabel) + ": " + (count / total) + "%");
    }

    public final WrappedText need2Text() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += need2ByPeriod[i];
            total += departuresByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.restLabel) + ": 0%");
        }
        // Same average as need0Text, for need level 2.
        return new WrappedText(new WrappedText(Strings.restLabel) + ": " + (count / total) + "%");
    }

    public final WrappedText need3Text() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += need3ByPeriod[i];
            total += departuresByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.showLabel) + ": 0%");
        }
        // Same average as need0Text, for need level 3.
        return new WrappedText(new WrappedText(Strings.showLabel) + ": " + (count / total) + "%");
    }

    public final WrappedText need4Text() {
        int count = 0;
        int total = 0;
        for (int i = 0; i <= periodIndex-1; i++) {
            count += need4ByPeriod[i];
            total += departuresByPeriod[i];
        }
        if (total == 0) {
            return new WrappedText(new WrappedText(Strings.musicLabel) + ": 0%");
        }
        // Same average as need0Text, for need level 4.
        return new WrappedText(new WrappedText(Strings.musicLabel) + ": " + (count / total) + "%");
    }
    
    // Static progress below is not split into periods

    public static void reset() {
        // Zeroes the shared records in place and keeps the sizes set by allocate.
        for (int i = 0; i < visitCounts.length; i++) {
            visitCounts[i] = 0;
        }
        for (int i = 0; i < clearedStages.length; i++) {
            clearedStages[i] = false;
        }
        for (int i = 0; i < goalsReached.length; i++) {
            for (int j = 0; j < goalsReached[i].length; j++) {
                goalsReached[i][j] = false;
            }
        }
    }

    public static void countVisit(int index) {
        // An index outside 0 to clubCount-1 throws. The medal goes once, when any single club
        // reaches 1000 counted visits, and flag 1 stops later pushes.
        visitCounts[index]++;
        if (visitCounts[index] >= 1000 && !ArenaRatingScreen.isFlagSet(1)) {
            ArenaRatingScreen.setFlag(1, true);
            SceneStack.getInstance().push(new WrappedText(Strings.medalUsesMessage, "medals.bin"));
        }
    }

    public static void markCleared(int index) {
        clearedStages[index] = true;
        // The medal needs every club cleared. Once flag 4 is set, the message is not pushed again.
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

    public static void markGoalReached(int club, int goal) {
        goalsReached[club][goal] = true;
        boolean allClear = true;
        // Scans the whole club-by-goal grid. The inner break ends a row at its first missing goal,
        // and the outer break then stops the scan.
        for (int i = 0; i < goalsReached.length; i++) {
            for (int j = 0; j < goalsReached[i].length; j++) {
                if (!goalsReached[i][j]) {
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
        // The layout has no length prefix: clubCount ints, then clubCount booleans, then
        // clubCount*10 booleans. For 4 clubs that is 16 + 4 + 40 = 60 bytes.
        for (int i = 0; i < visitCounts.length; i++) {
            w.writeInt(visitCounts[i]);
        }
        for (int i = 0; i < clearedStages.length; i++) {
            w.writeBoolean(clearedStages[i]);
        }
        for (int i = 0; i < goalsReached.length; i++) {
            for (int j = 0; j < goalsReached[i].length; j++) {
                w.writeBoolean(goalsReached[i][j]);
            }
        }
    }

    public static void loadCounts(java.io.DataInputStream r) throws java.io.IOException {
        // Reads exactly the layout saveCounts writes, so allocate must have run with the same club
        // count as when saving, or every later field is read from the wrong bytes.
        for (int i = 0; i < visitCounts.length; i++) {
            visitCounts[i] = r.readInt();
        }
        for (int i = 0; i < clearedStages.length; i++) {
            clearedStages[i] = r.readBoolean();
        }
        for (int i = 0; i < goalsReached.length; i++) {
            for (int j = 0; j < goalsReached[i].length; j++) {
                goalsReached[i][j] = r.readBoolean();
            }
        }
    }
}
