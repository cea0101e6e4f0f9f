/*
 * Factory whose create() returns a new injector chosen by caseIndex. Each injector is built from a
 * fixed number, the owner and the stored provider cast to the type that branch expects. The
 * instance passed in is only checked for null.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.db.converter.InjectionProvider;
import app.dispatch.BadgeHelper;
import app.dispatch.CompoundDrawableSpan;
import app.dispatch.PreferenceModule;
import app.dispatch.TaggedHolder;
import app.tagged.LoaderManagerCompat;
import commands.GlobalCommandBinding;
import injectors.MembersInjectorCreator;
import java.util.Objects;
import presentation.threadlist.ThreadListComponent;

/* Creates the members injector that caseIndex selects for the given instance. */
public final class ServiceInjectorFactory implements MembersInjectorCreator {
    public final AppComponent owner;

    /**
     * Must be a ThreadListComponent for indexes 0 and 1, an InjectionProvider for 2 to 5 and a
     * GlobalCommandBinding otherwise, or create() throws ClassCastException.
     */
    public final AndroidInjector<Object> provider;

    public final int caseIndex;

    public ServiceInjectorFactory(final AppComponent owner, final AndroidInjector<Object> provider,
            final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final AndroidInjector<Object> create(final Object object) {
        switch (this.caseIndex) {
            case 0: {
                // Throws NullPointerException on a null instance before anything is built; each
                // branch repeats the check.
                Objects.requireNonNull(object);
                return new BadgeHelper(22, this.owner, (ThreadListComponent) this.provider);
            }
            case 1: {
                Objects.requireNonNull(object);
                return new LoaderManagerCompat(25, this.owner, (ThreadListComponent) this.provider);
            }
            case 2: {
                Objects.requireNonNull(object);
                return new CompoundDrawableSpan(25, this.owner, (InjectionProvider) this.provider);
            }
            case 3: {
                Objects.requireNonNull(object);
                return new PreferenceModule(25, this.owner, (InjectionProvider) this.provider);
            }
            case 4: {
                Objects.requireNonNull(object);
                // The only branch with a fourth argument, passed as false.
                return new TaggedHolder(24, this.owner, (InjectionProvider) this.provider,
                        false);
            }
            case 5: {
                Objects.requireNonNull(object);
                return new BadgeHelper(23, this.owner, (InjectionProvider) this.provider);
            }
            // Taken for 6 and every value outside 0 to 5, negatives included.
            default: {
                Objects.requireNonNull(object);
                return new LoaderManagerCompat(26, this.owner,
                        (GlobalCommandBinding) this.provider);
            }
        }
    }
}
