/*
 * Provider that builds a new ActivityInjectorFactory over the owner's module on every get(), with
 * the second argument picked by caseIndex.
 */
package app.di;


/* Creates the binding that caseIndex selects, backed by the owner's module. */
public final class AdapterFactory implements dagger.internal.Provider<Object> {
    public final AppComponent owner;

    public final int caseIndex;

    public AdapterFactory(final AppComponent owner, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            case 0: return new ActivityInjectorFactory(this.owner.module, 21);

            // Any index but 0, negative ones included, lands here.
            default: return new ActivityInjectorFactory(this.owner.module, 13);
        }
    }
}
