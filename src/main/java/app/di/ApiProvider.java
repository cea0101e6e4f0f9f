/*
 * Serves as a numbered provider inside an activity-level component. Each get call builds a new
 * injector factory tied to the singleton AppComponent and to the activity component's self
 * reference, and kind, chosen at construction, decides the factory class and its tag. Nothing is
 * cached, so repeated get calls return distinct objects.
 */
package app.di;


/**
 * Kinds 3 to 5 yield ScreenInjectorFactory tagged 0 to 2; kinds 0, 1, 2 and 6 yield
 * MembersInjectorWithDependency tagged 4, 2, 3 and 0; every other kind yields
 * MembersInjectorWithDependency tagged 1.
 */
public final class ApiProvider implements dagger.internal.Provider<Object> {
    public final ActivityComponentImpl source;
    /**
     * Fixed at construction; any value outside 0 to 6 reaches the default branch.
     */
    public final int kind;

    public ApiProvider(ActivityComponentImpl source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                ActivityComponentImpl impl = source;
                AppComponent component = impl.singletonComponent;
                // impl.self is passed rather than impl, so the result is tied to whatever self
                // refers to on the source.
                ActivityComponentImpl someValue = impl.self;
                return new MembersInjectorWithDependency(component, someValue, 4);
            }
            case 1: {
                ActivityComponentImpl impl = source;
                AppComponent component = impl.singletonComponent;
                ActivityComponentImpl someValue = impl.self;
                return new MembersInjectorWithDependency(component, someValue, 2);
            }
            case 2: {
                ActivityComponentImpl impl = source;
                AppComponent component = impl.singletonComponent;
                ActivityComponentImpl someValue = impl.self;
                return new MembersInjectorWithDependency(component, someValue, 3);
            }
            case 3: {
                ActivityComponentImpl impl = source;
                AppComponent component = impl.singletonComponent;
                ActivityComponentImpl someValue = impl.self;
                return new ScreenInjectorFactory(component, someValue, 0);
            }
            case 4: {
                ActivityComponentImpl impl = source;
                AppComponent component = impl.singletonComponent;
                ActivityComponentImpl someValue = impl.self;
                return new ScreenInjectorFactory(component, someValue, 1);
            }
            case 5: {
                ActivityComponentImpl impl = source;
                AppComponent component = impl.singletonComponent;
                ActivityComponentImpl someValue = impl.self;
                return new ScreenInjectorFactory(component, someValue, 2);
            }
            case 6: {
                ActivityComponentImpl impl = source;
                AppComponent component = impl.singletonComponent;
                ActivityComponentImpl someValue = impl.self;
                return new MembersInjectorWithDependency(component, someValue, 0);
            }
            default: {
                ActivityComponentImpl impl = source;
                AppComponent component = impl.singletonComponent;
                ActivityComponentImpl someValue = impl.self;
                return new MembersInjectorWithDependency(component, someValue, 1);
            }
        }
    }
}
