/*
 * Contract for objects upgraded step by step, with pictures and a price per step.
 */
package unnamed;

public interface Stageable {
    public int getStage();
    public boolean hasNextStage();
    public Sprite getNextStagePicture();
    public Sprite getStagePicture();
    public int getUpgradePrice();
    public int getUpgradeCurrency();
    public void advance();
}
