package unnamed;

/**
 * Per-type statistics with a list of candidate tile positions.
 */
public final class VisitorStats {
	int id = -1;

	/** Base value, formatted with two decimals */
	int base = 0;

	/** Percentage bonus */
	public int percent = 0;

	int weight = 0;

	int[][] weights = null;

	/** Elapsed time in milliseconds; expired from eight hours on */
	long ageMillis = 60 * 60 * 1000 * 8;

	/** Accumulated amount */
	int amount = 0;

	/** Counter raised by incrementCount */
	int count = 0;

	public int rank = 0;

	private boolean[] flags = new boolean[10];

	public VisitorStats(int id, int base, int percent, int weight, int[][] weights) {
		this.id = id;
		this.base = base;
		this.percent = percent;
		this.weight = weight;
		this.weights = weights;
		flags[2] = true;
		flags[6] = true;
	}

	/**
	 * Returns true if character exceeded the limit.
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

	public final int[][] getAvailableWeights(GameMap gameMap) {
		boolean[] occ = new boolean[weights.length];
		int c = 0;

		for (int i = 0; i < weights.length; i++) {
			occ[i] = gameMap.hasActorAt(weights[i][0], weights[i][1]);

			if (occ[i]) {
				c++;
			}
		}

		int[][] res = new int[weights.length - c][2];
		int k = 0;

		for (int i = 0; i < weights.length; i++) {
			if (!occ[i]) {
				res[k][0] = weights[i][0];
				res[k][1] = weights[i][1];
				k++;
			}
		}

		return res;
	}
}
