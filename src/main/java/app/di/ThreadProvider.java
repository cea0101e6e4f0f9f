/*
 * Supplies injector factories from a GlobalCommandBinding, using the binding's component and
 * dependency fields. Kind 0 yields a new ServiceInjectorFactory and any other kind a new
 * MembersInjectorFactory, both tagged 6.
 */
package app.di;

import binding.GlobalCommandBinding;

public final class ThreadProvider implements dagger.internal.Provider<Object> {
    public final GlobalCommandBinding source;
    public final int kind;

    public ThreadProvider(GlobalCommandBinding source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                GlobalCommandBinding binding = this.source;
                // These casts throw ClassCastException if the binding's fields hold other types.
                AppComponent component = (AppComponent) binding.component;
                GlobalCommandBinding dependency = (GlobalCommandBinding) binding.dependency;
                return new ServiceInjectorFactory(component, dependency, 6);
            }
            default: {
                GlobalCommandBinding binding = this.source;
                AppComponent component = (AppComponent) binding.component;
                GlobalCommandBinding dependency = (GlobalCommandBinding) binding.dependency;
                return new MembersInjectorFactory(component, dependency, 6);
            }
        }
    }
}
