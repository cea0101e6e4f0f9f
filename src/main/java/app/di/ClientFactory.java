/*
 * Provider whose get() turns caseIndex into one of several injector factories over the owner's
 * module. It builds a new object on each call and caches nothing. The owner and the index are
 * fixed at construction, while owner.module is read again on every get(). Five result types come
 * back, so callers must cast the Object to the type their index yields.
 */
package app.di;


/* Creates the binding that caseIndex selects, backed by the owner's module. */
public final class ClientFactory implements dagger.internal.Provider<Object> {
    public final AppComponent owner;

    /**
     * Selects a branch of get(); the explicit values run from 0 to 28 and anything else gets the
     * default.
     */
    public final int caseIndex;

    public ClientFactory(final AppComponent owner, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Example: caseIndex 12 gives new ActivityInjectorProvider(module, 11), while caseIndex 3
        // gives new ActivityInjectorFactory(module, 1); the index and the number passed on are not
        // the same.
        switch (this.caseIndex) {
            case 0: return new ActivityInjectorFactory2(this.owner.module, 1);

            case 1: return new ActivityMembersInjectorFactory(this.owner.module, 24);

            case 2: return new ActivityInjectorFactory(this.owner.module, 2);

            case 3: return new ActivityInjectorFactory(this.owner.module, 1);

            case 4: return new ActivityInjectorFactory(this.owner.module, 23);

            case 5: return new ActivityInjectorFactory(this.owner.module, 4);

            case 6: return new ActivityInjectorFactory(this.owner.module, 14);

            case 7: return new ActivityInjectorFactory2(this.owner.module, 3);

            case 8: return new ActivityInjectorFactory(this.owner.module, 5);

            case 9: return new ActivityInjectorFactory2(this.owner.module, 2);

            case 10: return new ActivityInjectorFactory(this.owner.module, 11);

            case 11: return new ActivityInjectorFactory(this.owner.module, 24);

            case 12: return new ActivityInjectorProvider(this.owner.module, 11);

            case 13: return new ActivityInjectorFactory2(this.owner.module, 0);

            case 14: return new ActivityInjectorFactory2(this.owner.module, 27);

            case 15: return new ActivityMembersInjectorFactory(this.owner.module, 25);

            case 16: return new ActivityInjectorFactory(this.owner.module, 12);

            case 17: return new ActivityInjectorFactory(this.owner.module, 3);

            case 18: return new ActivityInjectorProvider(this.owner.module, 3);

            case 19: return new ActivityInjectorFactory2(this.owner.module, 19);

            case 20: return new ActivityInjectorFactory(this.owner.module, 0);

            case 21: return new MembersInjectorFactory2(this.owner.module, 3);

            case 22: return new ActivityInjectorFactory2(this.owner.module, 11);

            case 23: return new ActivityInjectorFactory(this.owner.module, 20);

            case 24: return new ActivityInjectorFactory(this.owner.module, 19);

            case 25: return new ActivityMembersInjectorFactory(this.owner.module, 8);

            case 26: return new ActivityMembersInjectorFactory(this.owner.module, 10);

            case 27: return new ActivityMembersInjectorFactory(this.owner.module, 7);

            case 28: return new ActivityMembersInjectorFactory(this.owner.module, 6);

            // Reached for 29 and for any other value outside 0 to 28, negative indexes included,
            // so an out-of-range index returns this binding rather than throwing.
            default: return new ActivityMembersInjectorFactory(this.owner.module, 5);
        }
    }
}
