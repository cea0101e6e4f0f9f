/*
 * Builds a new DeepLinkInjectorFactory or ScreenInjectorProvider on each get call, taking
 * appComponent and subcomponent from one ActivityInjector and choosing the class and number from
 * type. Types 0 to 10 are listed, and any other type takes the default branch.
 */
package app.di;

import presentation.threadlist.ActivityInjector;


public final class SourceProvider implements dagger.internal.Provider<Object> {

    public final int type;
    public final ActivityInjector source;

    public SourceProvider(ActivityInjector source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        int switch_field = type;
        switch (switch_field) {
            // The mapping is not in order. DeepLinkInjectorFactory receives 1, 2, 3 and 4 for
            // types 0, 1, 4 and 5, and 0 for the default. ScreenInjectorProvider receives 0, 4, 6,
            // 5, 3, 1 and 2 for types 2, 3, 6, 7, 8, 9 and 10. Each number from 0 to 4 for the
            // first class and from 0 to 6 for the second occurs once, so type 8, for example, is
            // the only way to get ScreenInjectorProvider with 3.
            case 0:
                return new DeepLinkInjectorFactory((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 1);
            case 1:
                return new DeepLinkInjectorFactory((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 2);
            case 2:
                return new ScreenInjectorProvider((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 0);
            case 3:
                return new ScreenInjectorProvider((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 4);
            case 4:
                return new DeepLinkInjectorFactory((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 3);
            case 5:
                return new DeepLinkInjectorFactory((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 4);
            case 6:
                return new ScreenInjectorProvider((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 6);
            case 7:
                return new ScreenInjectorProvider((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 5);
            case 8:
                return new ScreenInjectorProvider((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 3);
            case 9:
                return new ScreenInjectorProvider((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 1);
            case 10:
                return new ScreenInjectorProvider((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 2);
            default:
                return new DeepLinkInjectorFactory((AppComponent) source.appComponent, (ActivityInjector) source.subcomponent, 0);
        }
    }
}
