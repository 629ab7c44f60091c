package unnamed;

//implemented by objects which can be toggled between two states
public interface Toggleable {
	public abstract void toggle();
}
