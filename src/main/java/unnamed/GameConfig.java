package unnamed;

/** The game's shared codes. */
public final class GameConfig {

    /** The cash currency, as PurchaseScreen and the price tables in Levels read it; the premium currency is 0. */
    public static final int unlimited = 1;
}
