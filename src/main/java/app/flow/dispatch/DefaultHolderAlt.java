package app.flow.dispatch;

import app.runtime.LocalSlot;

/** Composition local whose default comes from {@link DefaultLocalProvider#NoImageRequestProvider}. */
public abstract class DefaultHolderAlt {
    /**
     * Shared default slot built from the image request default.
     */
    public static final LocalSlot defaultSpec =
            new LocalSlot(DefaultLocalProvider.INSTANCE.getNoImageRequestProvider());
}
