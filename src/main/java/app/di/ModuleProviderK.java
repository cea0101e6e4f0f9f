/*
 * Builds a new TabInjectorFactory or PresenterProviderB on every get call from the appComponent
 * and subcomponent of one ComponentFactory.
 */
package app.di;

import app.banner2.ComponentFactory;


public final class ModuleProviderK implements dagger.internal.Provider<Object> {

    public final int type;
    public final ComponentFactory componentFactory;

    public ModuleProviderK(ComponentFactory componentFactory, int type) {
        this.type = type;
        this.componentFactory = componentFactory;
    }

    @Override
    public final Object get() {
        int switch_field = type;
        switch (switch_field) {
            // Types 0, 1 and 2 map to TabInjectorFactory with the numbers 2, 0 and 1, out of
            // order, and types 3, 4 and any other map to PresenterProviderB with 0, 1 and 2. So
            // type 7 gives PresenterProviderB with 2.
            case 0:
                return new TabInjectorFactory((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 2);
            case 1:
                return new TabInjectorFactory((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 0);
            case 2:
                return new TabInjectorFactory((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 1);
            case 3:
                return new PresenterProviderB((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 0);
            case 4:
                return new PresenterProviderB((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 1);
            default:
                return new PresenterProviderB((AppComponent) componentFactory.appComponent, (ComponentFactory) componentFactory.subcomponent, 2);
        }
    }
}
