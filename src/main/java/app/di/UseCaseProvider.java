/*
 * Hands out worker and fragment injector factories for a profile activity component. It reads the
 * component and self reference from a ProfileActivityInjector and returns a new object on every
 * get. The kind layout mirrors PresenterProvider2, with WorkerInjectorFactory in place of
 * ReceiverInjectorFactory and FragmentInjectorProvider in place of ProfileInjectorProvider, so a
 * given kind carries the same tag in both classes.
 */
package app.di;


/**
 * Kinds 0, 1, 3 and 4 give WorkerInjectorFactory 1, 2, 3 and 4; kinds 2, 5, 6, 7, 8 and 9 give
 * FragmentInjectorProvider 3, 5, 4, 2, 0 and 1; every other value gives WorkerInjectorFactory 0.
 */
public final class UseCaseProvider implements dagger.internal.Provider<Object> {
    public final ProfileActivityInjector source;
    /**
     * Set once in the constructor; values outside 0 to 9 share the default branch.
     */
    public final int kind;

    public UseCaseProvider(ProfileActivityInjector source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                // self is cast to ProfileActivityInjector on every call; if it holds another type,
                // get throws ClassCastException.
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new WorkerInjectorFactory(component, someValue, 1);
            }
            case 1: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new WorkerInjectorFactory(component, someValue, 2);
            }
            case 2: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                // Kind 2 yields tag 3, not 2, so callers must use the kind-to-tag pairs above
                // rather than assume they match.
                return new FragmentInjectorProvider(component, someValue, 3);
            }
            case 3: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new WorkerInjectorFactory(component, someValue, 3);
            }
            case 4: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new WorkerInjectorFactory(component, someValue, 4);
            }
            case 5: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new FragmentInjectorProvider(component, someValue, 5);
            }
            case 6: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new FragmentInjectorProvider(component, someValue, 4);
            }
            case 7: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new FragmentInjectorProvider(component, someValue, 2);
            }
            case 8: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new FragmentInjectorProvider(component, someValue, 0);
            }
            case 9: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                return new FragmentInjectorProvider(component, someValue, 1);
            }
            default: {
                ProfileActivityInjector injector = source;
                AppComponent component = injector.component;
                ProfileActivityInjector someValue = (ProfileActivityInjector) injector.self;
                // Covers kinds 10 and above as well as negative values, yielding
                // WorkerInjectorFactory 0.
                return new WorkerInjectorFactory(component, someValue, 0);
            }
        }
    }
}
