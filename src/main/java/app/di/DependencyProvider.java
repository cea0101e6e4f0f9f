/*
 * Builds a new injector factory on every get call from the appComponent and subcomponent fields of
 * one InjectionProvider, with type picking the factory class and the number 4 always passed along.
 */
package app.di;

import app.db.converter.InjectionProvider;


public final class DependencyProvider implements dagger.internal.Provider<Object> {

    public final int type;
    public final InjectionProvider dependency;

    public DependencyProvider(InjectionProvider dependency, int type) {
        this.type = type;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        int switch_field = type;
        switch (switch_field) {
            case 0:
                return new ServiceInjectorFactory((AppComponent) this.dependency.appComponent, (InjectionProvider) this.dependency.subcomponent, 4);
            // Taken by every type except 0, not only by 1.
            default:
                return new MembersInjectorFactory((AppComponent) this.dependency.appComponent, (InjectionProvider) this.dependency.subcomponent, 4);
        }
    }
}
