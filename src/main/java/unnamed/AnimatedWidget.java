/*
 * Tracks a widget's current and previous integer state and defers changes: queueState stores a
 * pending state that update applies before the subclass's updateFrame runs, and update then marks
 * the widget dirty if changed is still set. paint renders and clears dirty.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class AnimatedWidget extends Widget2 {

    public int current = 0;
    public int previous = 0;
    private int pendingState = 0;
    public boolean changed = false;
    private boolean hasPending = false;
    public boolean autoAdvance = true;

    public final void update(long delta) {
        if (hasPending) {
            hasPending = false;
            applyPending();
        }

        updateFrame(delta);
        if (changed) {
            changed = false;
            markDirty();
        }
    }

    protected abstract void updateFrame(long delta);

    public final void queueState(int state) {
        pendingState = state;
        hasPending = true;
    }

    private void applyPending() {
        previous = current;
        current = pendingState;
        changed = true;
        markDirty();
    }

    /**
     * Applies the state at once instead of on the next update, and turns off autoAdvance.
     */
    public final void jumpTo(int state) {
        autoAdvance = false;
        queueState(state);
        applyPending();
        hasPending = false;
    }

    public abstract void onChange();

    public final void paint(Graphics g) {
        render(g);
        dirty = false;
    }
}
