/*
 * Provider that turns caseIndex into a freshly built binding over the owner's module on each
 * get(), with no caching between calls. Indexes 0 to 28 have their own case and any other value
 * falls to the default. Results come as one of five types, so callers must cast according to the
 * index they used.
 */
package app.di;


/* Creates the binding that caseIndex selects, backed by the owner's module. */
public final class RepositoryFactory implements dagger.internal.Provider<Object> {
    /**
     * Only its module is read, and at each get() rather than at construction.
     */
    public final AppComponent owner;

    /**
     * Not validated; an out-of-range value returns the default binding instead of throwing.
     */
    public final int caseIndex;

    /**
     * Stores both arguments without checks; nothing is built until get().
     */
    public RepositoryFactory(final AppComponent owner, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Example: caseIndex 4 yields new MembersInjectorFactory2(module, 4), the only case here
        // of that type, while caseIndex 15 yields new ActivityInjectorFactory(module, 17).
        switch (this.caseIndex) {
            case 0: return new ActivityInjectorProvider(this.owner.module, 26);

            case 1: return new ActivityInjectorProvider(this.owner.module, 27);

            case 2: return new ActivityInjectorProvider(this.owner.module, 25);

            case 3: return new ActivityInjectorProvider(this.owner.module, 10);

            case 4: return new MembersInjectorFactory2(this.owner.module, 4);

            case 5: return new ActivityInjectorFactory2(this.owner.module, 9);

            case 6: return new ActivityInjectorFactory2(this.owner.module, 23);

            case 7: return new ActivityMembersInjectorFactory(this.owner.module, 2);

            case 8: return new ActivityMembersInjectorFactory(this.owner.module, 9);

            case 9: return new ActivityMembersInjectorFactory(this.owner.module, 11);

            case 10: return new ActivityMembersInjectorFactory(this.owner.module, 12);

            case 11: return new ActivityMembersInjectorFactory(this.owner.module, 23);

            case 12: return new ActivityInjectorFactory2(this.owner.module, 14);

            case 13: return new ActivityMembersInjectorFactory(this.owner.module, 17);

            case 14: return new ActivityInjectorFactory2(this.owner.module, 26);

            case 15: return new ActivityInjectorFactory(this.owner.module, 17);

            case 16: return new ActivityInjectorFactory2(this.owner.module, 20);

            case 17: return new ActivityMembersInjectorFactory(this.owner.module, 13);

            case 18: return new ActivityMembersInjectorFactory(this.owner.module, 27);

            case 19: return new ActivityMembersInjectorFactory(this.owner.module, 26);

            case 20: return new ActivityMembersInjectorFactory(this.owner.module, 29);

            case 21: return new ActivityInjectorFactory(this.owner.module, 18);

            case 22: return new ActivityInjectorFactory(this.owner.module, 7);

            case 23: return new ActivityInjectorFactory(this.owner.module, 8);

            case 24: return new ActivityInjectorFactory(this.owner.module, 28);

            case 25: return new ActivityMembersInjectorFactory(this.owner.module, 18);

            case 26: return new ActivityMembersInjectorFactory(this.owner.module, 28);

            case 27: return new ActivityMembersInjectorFactory(this.owner.module, 20);

            case 28: return new ActivityInjectorFactory(this.owner.module, 25);

            // Reached by 29 and by every value outside 0 to 28, including negatives.
            default: return new ActivityInjectorProvider(this.owner.module, 2);
        }
    }
}
