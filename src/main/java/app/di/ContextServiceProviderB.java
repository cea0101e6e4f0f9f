/*
 * Provider that builds a new injector factory on every get. Type 0 yields a
 * ServiceInjectorFactory, and any other value yields a MembersInjectorFactory.
 */
package app.di;

import presentation.threadlist.ThreadListComponent;


/**
 * Supplies one of two injector factories for the thread list component, chosen by {@code type}.
 */
public final class ContextServiceProviderB implements dagger.internal.Provider<Object> {
    public final int type;
    public final ThreadListComponent component;

    public ContextServiceProviderB(ThreadListComponent component, int typeId) {
        this.type = typeId;
        this.component = component;
    }

    @Override
    public Object get() {
        switch (type) {
            case 0: {
                // Same casts as ContextServiceProvider, but with the fixed number 0 instead of 1,
                // so the two providers produce factories that select different branches.
                return new ServiceInjectorFactory((AppComponent)component.coroutineDispatcherProvider, (ThreadListComponent)component.uniqueIdProvider, 0);
            }
            default: {
                return new MembersInjectorFactory((AppComponent)component.coroutineDispatcherProvider, (ThreadListComponent)component.uniqueIdProvider, 0);
            }
        }
    }
}
