/*
 * A one-by-one map actor with a single sprite picked by the map's level. The actor updates its
 * cell flags after each sprite build and does nothing per frame.
 */
package unnamed;

final public class Boulder extends Actor {
   public Boulder(GameMap map, byte x, byte y) {
      super(EffectFactory.TYPE_BOULDER, map, x, y, (byte)1, (byte)1);
   }

   final protected void buildSprites() {
      // The array is allocated only when empty, so later rebuilds reuse slot 0.
      if(this.parts.length == 0) {
         this.parts = new Character[1];
      }

      this.parts[0] = new Character(this.id, this.x, this.y, Strings.boulderSpriteFiles[this.map.level], 0, 0, 0, -12);
      this.updateCellFlags();
   }

   final public void update(long delta) {
   }
}
