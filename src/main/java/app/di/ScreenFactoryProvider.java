/*
 * Provider that builds a new injector provider on every get. Item ids 0, 1 and 2 yield
 * MembersInjectorWithDependencyC with 1, 2 and 3, which is one above the id. Any other id except 3
 * yields it with 0. Id 3 is the one exception.
 */
package app.di;

import app.db.converter.InjectionProvider;


/**
 * Supplies the injector provider selected by {@code itemId}.
 */
public final class ScreenFactoryProvider implements dagger.internal.Provider<Object> {
    public final InjectionProvider component;
    public final int itemId;

    public ScreenFactoryProvider(InjectionProvider component, int value) {
        this.itemId = value;
        this.component = component;
    }

    @Override
    public Object get() {
        switch (itemId) {
            case 0: {
                return new MembersInjectorWithDependencyC((AppComponent)component.appComponent, (InjectionProvider)component.dependencies, 1);
            }
            case 1: {
                return new MembersInjectorWithDependencyC((AppComponent)component.appComponent, (InjectionProvider)component.dependencies, 2);
            }
            case 2: {
                return new MembersInjectorWithDependencyC((AppComponent)component.appComponent, (InjectionProvider)component.dependencies, 3);
            }
            case 3: {
                // Id 3 returns ActivityInjectorProvider slot 4, which expects a BelraRoFragment
                // and returns PresenterInjector 0.
                return new ActivityInjectorProvider((AppComponent)component.appComponent, (InjectionProvider)component.dependencies, 4);
            }
            default: {
                return new MembersInjectorWithDependencyC((AppComponent)component.appComponent, (InjectionProvider)component.dependencies, 0);
            }
        }
    }
}
