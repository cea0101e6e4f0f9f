/*
 * Produces a new injector factory on each get call. It reads appComponent and subcomponent from
 * one ComponentFactory and chooses the class and number from type.
 */
package app.di;

import app.banner2.ComponentFactory;


public final class ModuleProviderJ implements dagger.internal.Provider<Object> {

    public final int type;
    public final ComponentFactory componentFactory;

    public ModuleProviderJ(ComponentFactory componentFactory, int type) {
        this.type = type;
        this.componentFactory = componentFactory;
    }

    @Override
    public final Object get() {
        int switch_field = type;
        switch (switch_field) {
            // Type codes and numbers do not line up. Types 0, 1 and 2 give
            // SubcomponentInjectorFactory the numbers 2, 0 and 1, while types 3, 4 and the default
            // give SubcomponentInjectorFactoryB 0, 1 and 2. For example, type 1 yields
            // SubcomponentInjectorFactory with 0.
            case 0:
                return new SubcomponentInjectorFactory((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 2);
            case 1:
                return new SubcomponentInjectorFactory((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 0);
            case 2:
                return new SubcomponentInjectorFactory((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 1);
            case 3:
                return new SubcomponentInjectorFactoryB((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 0);
            case 4:
                return new SubcomponentInjectorFactoryB((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 1);
            default:
                return new SubcomponentInjectorFactoryB((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 2);
        }
    }
}
