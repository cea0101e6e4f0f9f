/*
 * Factory whose create() returns a new members injector chosen by caseIndex, built from the stored
 * provider cast to the type that index needs. The instance passed in is only null-checked; the
 * result depends on caseIndex and provider alone.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.db.converter.InjectionProvider;
import commands.GlobalCommandBinding;
import injectors.MembersInjectorCreator;
import java.util.Objects;
import localization.LocaleProvider;
import presentation.threadlist.ThreadListComponent;

/* Creates the members injector that caseIndex selects for the given instance. */
public final class MembersInjectorFactory implements MembersInjectorCreator {
    /**
     * Its runtime type must fit the index: ThreadListComponent for 0 and 1, InjectionProvider for
     * 2 to 5, GlobalCommandBinding for any other value, or create() throws ClassCastException.
     */
    public final AndroidInjector<Object> provider;

    public final int caseIndex;

    public MembersInjectorFactory(final AppComponent owner, final AndroidInjector<Object> provider,
            final int caseIndex) {
        this.caseIndex = caseIndex;
        this.provider = provider;
    }

    @Override
    public final AndroidInjector<Object> create(final Object object) {
        switch (this.caseIndex) {
            case 0: {
                // A null instance throws NullPointerException before any injector is built; every
                // branch repeats this check.
                Objects.requireNonNull(object);
                return new GetUserProfileUseCase((ThreadListComponent) this.provider, 5);
            }
            case 1: {
                Objects.requireNonNull(object);
                return new ListMapper((ThreadListComponent) this.provider, 0);
            }
            case 2: {
                Objects.requireNonNull(object);
                return new LocaleProvider((InjectionProvider) this.provider, 23);
            }
            case 3: {
                Objects.requireNonNull(object);
                return new GetUserProfileUseCase((InjectionProvider) this.provider, 6);
            }
            case 4: {
                Objects.requireNonNull(object);
                return new ListMapper((InjectionProvider) this.provider, 1);
            }
            case 5: {
                Objects.requireNonNull(object);
                return new LocaleProvider((InjectionProvider) this.provider, 24);
            }
            // Covers 6 and every value outside 0 to 5, including negatives.
            default: {
                Objects.requireNonNull(object);
                return new GetUserProfileUseCase((GlobalCommandBinding) this.provider, 7);
            }
        }
    }
}
