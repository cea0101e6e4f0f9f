/*
 * Keeps one AppComponent reference, assigned once at construction and never changed.
 */
package app.di;

public final class ComponentHolder {

    public final AppComponent appComponent;

    public ComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
