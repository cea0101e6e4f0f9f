/*
 * Immutable holder that keeps one local data store reference in threadRef, fixed at construction.
 */
package state;

import app.store.BririniaLocalDataStore;

public final class ScreenState {

    public final BririniaLocalDataStore threadRef;

    public ScreenState(BririniaLocalDataStore threadRef) {
        this.threadRef = threadRef;
    }
}
