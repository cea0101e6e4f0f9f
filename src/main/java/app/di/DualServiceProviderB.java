/*
 * Provider that builds a new injector factory on every get. Kind 0 yields a
 * ServiceInjectorFactory, and any other value yields a MembersInjectorFactory.
 */
package app.di;

import app.db.converter.InjectionProvider;


/**
 * Supplies one of two injector factories for the same component, chosen by {@code kind}.
 */
public final class DualServiceProviderB implements dagger.internal.Provider<Object> {
    public final InjectionProvider component;
    public final int kind;

    public DualServiceProviderB(InjectionProvider component, int index) {
        this.kind = index;
        this.component = component;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                // Identical to DualServiceProvider except for the fixed number 2 passed to the
                // factory, which is the only thing telling the two apart.
                return new ServiceInjectorFactory((AppComponent)component.appComponent, (InjectionProvider)component.dependencies, 2);
            }
            default: {
                return new MembersInjectorFactory((AppComponent)component.appComponent, (InjectionProvider)component.dependencies, 2);
            }
        }
    }
}
