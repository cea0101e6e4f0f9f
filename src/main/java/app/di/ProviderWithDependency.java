/*
 * Creates a new ServiceInjectorFactory for type 0, or a MembersInjectorFactory for any other type,
 * from one InjectionProvider's appComponent and subcomponent, always with the number 5.
 */
package app.di;

import app.db.converter.InjectionProvider;


public final class ProviderWithDependency implements dagger.internal.Provider<Object> {

    public final int type;
    public final InjectionProvider dependency;

    public ProviderWithDependency(InjectionProvider dependency, int type) {
        this.type = type;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        int switch_field = type;
        switch (switch_field) {
            case 0:
                return new ServiceInjectorFactory((AppComponent) this.dependency.appComponent, (InjectionProvider) this.dependency.subcomponent, 5);
            // The only difference from DependencyProvider is this fixed 5 in place of 4.
            default:
                return new MembersInjectorFactory((AppComponent) this.dependency.appComponent, (InjectionProvider) this.dependency.subcomponent, 5);
        }
    }
}
