package unnamed;

/**
 * One party slot: its name, length in minutes, bonus percent, kind, required buildings and the
 * time since it last ran.
 */
public final class VisitorStats {
	int id = -1;

	/** Base value, formatted with two decimals */
	int base = 0;

	/** Percentage bonus */
	public int percent = 0;

	int kind = 0;

	/** Building type and minimum stage pairs the party needs on the map */
	int[][] requirements = null;

	/** Elapsed time in milliseconds; expired from eight hours on */
	long ageMillis = 60 * 60 * 1000 * 8;

	/** Accumulated amount */
	int amount = 0;

	/** Counter raised by incrementCount */
	int count = 0;

	public int rank = 0;

	private boolean[] flags = new boolean[10];

	public VisitorStats(int id, int base, int percent, int kind, int[][] requirements) {
		this.id = id;
		this.base = base;
		this.percent = percent;
		this.kind = kind;
		this.requirements = requirements;
		flags[2] = true;
		flags[6] = true;
	}

	/**
	 * Returns true once eight hours have passed since the slot's last party.
	 */
	public final boolean isExpired() {
		if (ageMillis >= 60 * 60 * 1000 * 8) {
			return true;
		}

		return false;
	}

	public final void addAmount(int value) {
		amount += value;
	}

	/**
	 * Increments count.
	 */
	public final void incrementCount() {
		count++;
	}

	/**
	 * Restarts the timer of the running party.
	 */
	public final void clear() {
		ageMillis = 0;
	}

	public final String formatBase() {
		return new StringBuffer().append(base).append(".00").toString();
	}

	public final String formatPercent() {
		return new StringBuffer().append("+").append(percent).append("%")
		        .toString();
	}

	public final int[][] getMissingRequirements(GameMap gameMap) {
		boolean[] occ = new boolean[requirements.length];
		int c = 0;

		for (int i = 0; i < requirements.length; i++) {
			occ[i] = gameMap.hasActorOfTypeOrGroup(requirements[i][0], requirements[i][1]);

			if (occ[i]) {
				c++;
			}
		}

		int[][] res = new int[requirements.length - c][2];
		int k = 0;

		for (int i = 0; i < requirements.length; i++) {
			if (!occ[i]) {
				res[k][0] = requirements[i][0];
				res[k][1] = requirements[i][1];
				k++;
			}
		}

		return res;
	}
}
