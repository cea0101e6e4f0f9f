/*
 * Hands out injector factories for a profile activity component. get reads the component and the
 * self reference from the ProfileActivityInjector it was built with. It returns a new
 * ReceiverInjectorFactory or ProfileInjectorProvider, and kind decides both the class and its tag.
 * Each call creates a fresh object.
 */
package app.di;


/**
 * Kinds 0, 1, 3 and 4 map to ReceiverInjectorFactory 1, 2, 3 and 4, and values outside 0 to 9 map
 * to ReceiverInjectorFactory 0; kinds 2, 5, 6, 7, 8 and 9 map to ProfileInjectorProvider 3, 5, 4,
 * 2, 0 and 1.
 */
public final class PresenterProvider2 implements dagger.internal.Provider<Object> {
    public final ProfileActivityInjector source;
    /**
     * Set once in the constructor and read on every get; values outside 0 to 9 share the default
     * branch.
     */
    public final int kind;

    public PresenterProvider2(ProfileActivityInjector source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        // The tags do not follow kind order; for example, kind 6 gives ProfileInjectorProvider 4
        // while kind 5 gives 5, so renumbering a case changes which binding a caller receives.
        switch (kind) {
            case 0: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                // self is cast back to ProfileActivityInjector; if the source's self holds another
                // type, every get throws ClassCastException.
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ReceiverInjectorFactory(component, someValue, 1);
            }
            case 1: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ReceiverInjectorFactory(component, someValue, 2);
            }
            case 2: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ProfileInjectorProvider(component, someValue, 3);
            }
            case 3: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ReceiverInjectorFactory(component, someValue, 3);
            }
            case 4: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ReceiverInjectorFactory(component, someValue, 4);
            }
            case 5: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ProfileInjectorProvider(component, someValue, 5);
            }
            case 6: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ProfileInjectorProvider(component, someValue, 4);
            }
            case 7: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ProfileInjectorProvider(component, someValue, 2);
            }
            case 8: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ProfileInjectorProvider(component, someValue, 0);
            }
            case 9: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new ProfileInjectorProvider(component, someValue, 1);
            }
            default: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                // Covers kinds 10 and above as well as negative values, yielding
                // ReceiverInjectorFactory 0.
                return new ReceiverInjectorFactory(component, someValue, 0);
            }
        }
    }
}
