/*
 * Callback taking the event's source object and an int event code.
 */
package unnamed;

public interface Listener {
    void onEvent(Object source, int event);
}
