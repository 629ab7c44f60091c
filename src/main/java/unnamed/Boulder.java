package unnamed;

final public class Boulder extends Actor {
   public Boulder(GameMap var1, byte var2, byte var3) {
      super(EffectFactory.typeCodeL, var1, var2, var3, (byte)1, (byte)1);
   }

   final protected void buildSprites() {
      if(this.sprites.length == 0) {
         this.sprites = new Character[1];
      }

      this.sprites[0] = new Character(this.view, this.column, this.row, Strings.ITEM_NAMES[this.map.levelVariant], 0, 0, 0, -12);
      this.refresh();
   }

   final public void update(long var1) {
   }
}
