/*
 * Supplies per-screen injectors from a ComponentFactory. get reads the owning AppComponent from
 * the source's owner field and a ComponentFactory from its dispatcherProvider field. Kinds 0 to 2
 * return a new CommentDetailFragment and all other kinds a new UiInjectorFactory, a fresh object
 * each call.
 */
package app.di;

import app.banner2.ComponentFactory;

/**
 * Kinds 0, 1 and 2 give CommentDetailFragment tagged 2, 0 and 1; kinds 3 and 4 give
 * UiInjectorFactory 0 and 1; every other value gives UiInjectorFactory 2.
 */
public final class ViewModelProvider2 implements dagger.internal.Provider<Object> {
    public final ComponentFactory source;
    public final int kind;

    public ViewModelProvider2(ComponentFactory source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                ComponentFactory component = source;
                AppComponent owner = (AppComponent) component.owner;
                // dispatcherProvider is cast to ComponentFactory, so if it holds any other type,
                // every get throws ClassCastException.
                ComponentFactory someValue = (ComponentFactory) component.dispatcherProvider;
                return new CommentDetailFragment(owner, someValue, 2);
            }
            case 1: {
                ComponentFactory component = source;
                AppComponent owner = (AppComponent) component.owner;
                ComponentFactory someValue = (ComponentFactory) component.dispatcherProvider;
                return new CommentDetailFragment(owner, someValue, 0);
            }
            case 2: {
                ComponentFactory component = source;
                AppComponent owner = (AppComponent) component.owner;
                ComponentFactory someValue = (ComponentFactory) component.dispatcherProvider;
                return new CommentDetailFragment(owner, someValue, 1);
            }
            case 3: {
                ComponentFactory component = source;
                AppComponent owner = (AppComponent) component.owner;
                ComponentFactory someValue = (ComponentFactory) component.dispatcherProvider;
                return new UiInjectorFactory(owner, someValue, 0);
            }
            case 4: {
                ComponentFactory component = source;
                AppComponent owner = (AppComponent) component.owner;
                ComponentFactory someValue = (ComponentFactory) component.dispatcherProvider;
                return new UiInjectorFactory(owner, someValue, 1);
            }
            default: {
                ComponentFactory component = source;
                AppComponent owner = (AppComponent) component.owner;
                ComponentFactory someValue = (ComponentFactory) component.dispatcherProvider;
                return new UiInjectorFactory(owner, someValue, 2);
            }
        }
    }
}
