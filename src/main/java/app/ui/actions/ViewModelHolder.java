/*
 * Wraps the Delegate passed to its constructor as a NotificationListener and declares no methods
 * of its own.
 */
package app.ui.actions;

import app.notification2.NotificationListener;
import core.Delegate;

public final class ViewModelHolder implements NotificationListener {

    public final Delegate delegate;

    public ViewModelHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
