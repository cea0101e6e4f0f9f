/*
 * Creates a new MembersInjectorWithProvider on each get call from the appComponent and
 * subcomponent of one ThreadUseCases object. Type 0 is passed through as 0 and every other type is
 * mapped to 1.
 */
package app.di;

import usecases.ThreadUseCases;


public final class ProviderWithProvider implements dagger.internal.Provider<Object> {

    public final int type;
    public final ThreadUseCases provider;

    public ProviderWithProvider(ThreadUseCases dependency, int type) {
        this.type = type;
        provider = dependency;
    }

    @Override
    public final Object get() {
        int switch_field = type;
        switch (switch_field) {
            case 0:
                return new MembersInjectorWithProvider((AppComponent) provider.appComponent, (ThreadUseCases) provider.subcomponent, 0);
            default:
                return new MembersInjectorWithProvider((AppComponent) provider.appComponent, (ThreadUseCases) provider.subcomponent, 1);
        }
    }
}
