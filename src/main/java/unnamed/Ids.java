package unnamed;

/** The name IconShopScreen uses for Strings: its text ids and the cash code are Strings members. */
public final class Ids extends Strings {
}
