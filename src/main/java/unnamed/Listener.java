package unnamed;

public interface Listener {
    void handleEvent(Object source, int event);
}
