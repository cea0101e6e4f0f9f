package app.flow.dispatch;

import app.runtime.LocalSlot;

/**
 * Composition local whose default comes from {@link DefaultLocalProvider#NoDateFormatter}.
 */
public abstract class DefaultHolder {
    /**
     * Shared default slot for all readers of this local.
     */
    public static final LocalSlot defaultSpec =
            new LocalSlot(DefaultLocalProvider.INSTANCE.getNoDateFormatter());
}
