/*
 * Provider mapping caseIndex to a newly built binding over the owner's module on every get().
 * Indexes 0 to 27 have explicit cases and anything else falls to the default; nothing is cached
 * between calls.
 */
package app.di;


/* Creates the binding that caseIndex selects, backed by the owner's module. */
public final class ServiceFactory implements dagger.internal.Provider<Object> {
    /**
     * Read at each get(), so the module used is whatever the owner holds at that moment.
     */
    public final AppComponent owner;

    /**
     * Unchecked; 28 and every out-of-range value share the default.
     */
    public final int caseIndex;

    public ServiceFactory(final AppComponent owner, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Example: caseIndex 16 gives new ActivityMembersInjectorFactory(module, 0) and caseIndex
        // 24 gives new ActivityInjectorFactory(module, 29); the index and the number passed on
        // differ.
        switch (this.caseIndex) {
            case 0: return new ActivityMembersInjectorFactory(this.owner.module, 4);

            case 1: return new ActivityInjectorFactory2(this.owner.module, 16);

            case 2: return new ActivityMembersInjectorFactory(this.owner.module, 14);

            case 3: return new ActivityMembersInjectorFactory(this.owner.module, 16);

            case 4: return new ActivityInjectorFactory2(this.owner.module, 28);

            case 5: return new ActivityInjectorFactory(this.owner.module, 15);

            case 6: return new ActivityMembersInjectorFactory(this.owner.module, 19);

            case 7: return new ActivityInjectorProvider(this.owner.module, 12);

            case 8: return new ActivityMembersInjectorFactory(this.owner.module, 15);

            case 9: return new ActivityInjectorFactory(this.owner.module, 9);

            case 10: return new ActivityInjectorFactory(this.owner.module, 26);

            case 11: return new ActivityInjectorProvider(this.owner.module, 19);

            case 12: return new ActivityInjectorProvider(this.owner.module, 22);

            case 13: return new ActivityInjectorProvider(this.owner.module, 21);

            case 14: return new ActivityInjectorProvider(this.owner.module, 23);

            case 15: return new ActivityInjectorProvider(this.owner.module, 20);

            case 16: return new ActivityMembersInjectorFactory(this.owner.module, 0);

            case 17: return new ActivityInjectorProvider(this.owner.module, 6);

            case 18: return new ActivityInjectorProvider(this.owner.module, 7);

            case 19: return new ActivityInjectorProvider(this.owner.module, 8);

            case 20: return new ActivityInjectorProvider(this.owner.module, 5);

            case 21: return new ActivityInjectorFactory2(this.owner.module, 7);

            case 22: return new ActivityInjectorFactory2(this.owner.module, 21);

            // Unlike every other case, Controller takes the module alone with no second argument.
            case 23: return new Controller(this.owner.module);

            case 24: return new ActivityInjectorFactory(this.owner.module, 29);

            case 25: return new ActivityInjectorFactory(this.owner.module, 27);

            case 26: return new ActivityInjectorFactory2(this.owner.module, 8);

            case 27: return new ActivityInjectorFactory2(this.owner.module, 4);

            // Covers 28, negatives and anything above, all returning ActivityInjectorFactory2 with
            // 10.
            default: return new ActivityInjectorFactory2(this.owner.module, 10);
        }
    }
}
