/*
 * Provider that builds a new injector factory on every get and never caches one. A discriminator
 * of 0 yields a ServiceInjectorFactory, and any other value yields a MembersInjectorFactory.
 */
package app.di;

import presentation.threadlist.ThreadListComponent;


/**
 * Supplies one of two injector factories for the thread list component, chosen by {@code discriminator}.
 */
public final class ContextServiceProvider implements dagger.internal.Provider<Object> {
    public final ThreadListComponent component;
    public final int discriminator;

    public ContextServiceProvider(ThreadListComponent component, int kind) {
        this.discriminator = kind;
        this.component = component;
    }

    @Override
    public Object get() {
        switch (discriminator) {
            case 0: {
                // Both factories get the component's two stored references, cast to AppComponent
                // and ThreadListComponent, plus the fixed number 1. A field holding another type
                // throws ClassCastException.
                return new ServiceInjectorFactory((AppComponent)component.coroutineDispatcherProvider, (ThreadListComponent)component.uniqueIdProvider, 1);
            }
            default: {
                return new MembersInjectorFactory((AppComponent)component.coroutineDispatcherProvider, (ThreadListComponent)component.uniqueIdProvider, 1);
            }
        }
    }
}
