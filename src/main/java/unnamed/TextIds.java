package unnamed;

/** The name PurchaseScreen uses for Strings: its text ids are Strings members. */
public final class TextIds extends Strings {
}
