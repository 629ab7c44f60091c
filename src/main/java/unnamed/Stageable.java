package unnamed;

public interface Stageable {
    public int getStage();
    public boolean hasNextStage();
    public Sprite getStartDialog();
    public Sprite getEndDialog();
    public int getTimeLimit();
    public int getGoal();
    public void advance();
}
