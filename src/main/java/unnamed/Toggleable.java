package unnamed;

//implemented by objects which can be turned to another orientation while being placed
public interface Toggleable {
	public abstract void toggle();
}
