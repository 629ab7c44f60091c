/*
 * A one-cell actor drawn from a single fixed sprite file, with no per-frame behaviour because
 * update does nothing.
 */
package unnamed;

public final class SecurityGuard extends Actor {
    public SecurityGuard(GameMap map, byte x, byte y) {
        super(EffectFactory.TYPE_SECURITY_GUARD, map, x, y, (byte)1, (byte)1);
    }

    protected final void buildSprites() {
        if (parts.length == 0) {
            parts = new Character[1];
        }
        parts[0] = new Character(id, super.x, super.y, "universal_security.bin", 0, 0, 0, 0);
        parts[0].state = 16;
    }

    public final void update(long time) {
    }
}
