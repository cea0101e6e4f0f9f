/*
 * Provider that maps caseIndex to a freshly built binding on every get(), most of them injector
 * factories over the owner's module. Each case returns from its own block, so there is no
 * fall-through. Indexes 0 to 28 are handled in the switch, and every other value reaches the
 * return after it. The owner and the index are fixed at construction, but owner.module is read at
 * call time.
 */
package app.di;


/* Creates the binding that caseIndex selects, backed by the owner's module. */
public final class FeatureFactory implements dagger.internal.Provider<Object> {
    /**
     * Read only inside get(), so its module is looked up at each call rather than captured here.
     */
    public final AppComponent owner;

    /**
     * Chooses the branch in get(); it is never checked, so any int is accepted.
     */
    public final int caseIndex;

    public FeatureFactory(final AppComponent owner, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Example: caseIndex 9 yields new ActivityInjectorProvider(module, 24) and caseIndex 17
        // yields new MembersInjectorFactory2(module, 0); the number passed on is unrelated to the
        // index.
        switch (this.caseIndex) {
            case 0: {
                return new ActivityInjectorFactory2(this.owner.module, 18);
            }
            case 1: {
                return new ActivityInjectorProvider(this.owner.module, 1);
            }
            case 2: {
                return new ActivityInjectorProvider(this.owner.module, 0);
            }
            case 3: {
                return new ActivityInjectorFactory2(this.owner.module, 17);
            }
            case 4: {
                return new ActivityInjectorFactory(this.owner.module, 6);
            }
            case 5: {
                return new ActivityInjectorFactory2(this.owner.module, 22);
            }
            case 6: {
                return new ActivityMembersInjectorFactory(this.owner.module, 1);
            }
            case 7: {
                return new ActivityInjectorFactory(this.owner.module, 22);
            }
            case 8: {
                return new ActivityInjectorFactory2(this.owner.module, 29);
            }
            case 9: {
                return new ActivityInjectorProvider(this.owner.module, 24);
            }
            case 10: {
                return new ActivityInjectorFactory2(this.owner.module, 13);
            }
            case 11: {
                return new ActivityInjectorFactory(this.owner.module, 10);
            }
            case 12: {
                return new ActivityInjectorProvider(this.owner.module, 28);
            }
            case 13: {
                return new ActivityInjectorProvider(this.owner.module, 29);
            }
            case 14: {
                return new MembersInjectorFactory2(this.owner.module, 2);
            }
            case 15: {
                return new MembersInjectorFactory2(this.owner.module, 1);
            }
            case 16: {
                return new ActivityInjectorFactory2(this.owner.module, 25);
            }
            case 17: {
                return new MembersInjectorFactory2(this.owner.module, 0);
            }
            case 18: {
                return new ActivityInjectorFactory2(this.owner.module, 12);
            }
            case 19: {
                return new MembersInjectorFactory2(this.owner.module, 5);
            }
            case 20: {
                return new ActivityInjectorFactory2(this.owner.module, 6);
            }
            case 21: {
                return new ActivityInjectorProvider(this.owner.module, 9);
            }
            case 22: {
                return new ActivityInjectorFactory(this.owner.module, 16);
            }
            case 23: {
                return new ActivityInjectorFactory2(this.owner.module, 24);
            }
            case 24: {
                return new ActivityMembersInjectorFactory(this.owner.module, 3);
            }
            case 25: {
                // The only branch that builds its result without the owner's module, so it does
                // not touch owner at all.
                return new InstanceFactory2();
            }
            case 26: {
                return new ActivityMembersInjectorFactory(this.owner.module, 21);
            }
            case 27: {
                return new ActivityInjectorFactory2(this.owner.module, 5);
            }
            case 28: {
                return new ActivityMembersInjectorFactory(this.owner.module, 22);
            }
        }
        // Fallback for every index outside 0 to 28, such as 29, 100 or -1, which all get the same
        // ActivityInjectorFactory2 with 15.
        return new ActivityInjectorFactory2(this.owner.module, 15);
    }
}
