package unnamed;

/** The name PurchaseScreen uses for Strings: its text ids and CURRENCY_CASH are Strings members. */
public final class TextIds extends Strings {
}
