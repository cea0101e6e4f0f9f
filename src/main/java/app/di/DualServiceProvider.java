/*
 * Provider that builds a new injector factory on every get. Kind 0 yields a
 * ServiceInjectorFactory, and any other value yields a MembersInjectorFactory.
 */
package app.di;

import app.db.converter.InjectionProvider;


/**
 * Supplies one of two injector factories for the same component, chosen by {@code kind}.
 */
public final class DualServiceProvider implements dagger.internal.Provider<Object> {
    public final InjectionProvider component;
    public final int kind;

    public DualServiceProvider(InjectionProvider appComponent, int which) {
        this.kind = which;
        this.component = appComponent;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                // The component's appComponent and dependencies fields are cast to their expected
                // types and passed with the fixed number 3; DualServiceProviderB passes 2.
                return new ServiceInjectorFactory((AppComponent)component.appComponent, (InjectionProvider)component.dependencies, 3);
            }
            default: {
                return new MembersInjectorFactory((AppComponent)component.appComponent, (InjectionProvider)component.dependencies, 3);
            }
        }
    }
}
