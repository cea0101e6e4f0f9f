package state;

import store.ThreadReference;

/**
 * Screen state holding only a reference to a thread.
 */
public final class ScreenState {

    public final ThreadReference threadRef;

    /**
     * Stores the reference as given; it is not checked for null.
     */
    public ScreenState(ThreadReference threadRef) {
        this.threadRef = threadRef;
    }
}
