/*
 * Maps a fixed integer slot to the members injector for one activity or fragment type. The slot is
 * set once at construction and read on every createInjector call. Each call first casts the target
 * to the type tied to that slot, then builds a new injector bound to the shared AppComponent. Most
 * injectors also get a second number that they use to pick their own branch. Slot 6 is the only
 * branch that wires its injector inline, assembling a set of providers around the
 * DealPostThreadFragment injector.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.adapter.delegates.ProfileHeaderFragment;
import app.adapter.delegates.UserActivityListFragment;
import app.adapter.delegates.UserProfileTabsFragment;
import app.adapter.delegates.UserProfileTabsLightFragment;
import app.command.GlobalCommandBinding;
import app.comments.di.MixedDaoFactory;
import app.consent.NotificationsPermissionFragment;
import app.consent.ZalleTorLandingFragment;
import app.consent.ZalleTorOptionsFragment;
import app.di2.DataSourceProvider;
import app.di2.MultiProviderFactory;
import app.di2.ProviderFactory;
import app.di2.SwitchingProvider;
import app.di2.UseCaseProvider;
import app.dispatch.CompoundDrawableSpan;
import app.dispatch.PreferenceModule;
import app.dispatch.RetrofitBuilder;
import app.dispatch.ViewModelHolder;
import app.fragment.DealPostThreadFragment;
import app.fragment.FollowedUsersFragment;
import app.fragment.NorlaRaFragment;
import app.fragment.PostFeedbackFragment;
import app.fragment.ThreadDetailFragment;
import app.fragment.ThreadFeature;
import app.fragment.UserFeature;
import app.fragment.UserStatisticsBadgesFragment;
import app.image.viewer.DependencyHolder;
import app.injection.MultiRoleHolder;
import app.screen.UserActionListFragment;
import app.signup.ShareActivityRouter;
import app.signup.SignupConfirmationFragment;
import app.signup.SignupRegulationAcceptanceFragment;
import app.deal.post.BelraRoFragment;
import app.userprofile.LoyaltyRewardsFragment;
import search.fragment.EmptyStateFragment;
import com.pelnono.apps.android.app.activity.UserProfileActivityOld;
import com.pelnono.apps.android.presentation.UserProfileActivity;
import com.pelnono.presentation.belraro.BelraRoCheckActivity;
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity;

import injector.MembersInjectorProvider;

/**
 * Creates the members injector for an activity or fragment; {@code itemId} decides which type is expected.
 */
public final class ActivityInjectorProvider implements MembersInjectorProvider {
    /**
     * Slot read by createInjector. 0 through 28 select a named case, and any other value,
     * including a negative one, falls to the LoyaltyRewardsFragment branch.
     */
    public final int itemId;
    /**
     * Component passed by reference to every injector this provider returns, so they all work on
     * the same component instance.
     */
    public final AppComponent component;

    /**
     * The index is stored unchanged, so the caller must pass the slot of the screen type it will
     * later hand in as target.
     */
    public ActivityInjectorProvider(AppComponent component, int index) {
        this.itemId = index;
        this.component = component;
    }

    @Override
    public AndroidInjector<Object> createInjector(Object target) {
        // Each case casts target before building anything. A target of another type throws
        // ClassCastException, and a null target throws NullPointerException from getClass, so a
        // mismatched slot fails here rather than during injection.
        switch (itemId) {
            // The same injector class serves several slots with different second numbers.
            // MemberInjector gets 20 here, 21 for slot 3, 22 for slot 12 and 23 for slot 17, so
            // the number, not the class, tells the slots apart.
            case 0: {
                ((SignupConfirmationFragment)target).getClass();
                return new MemberInjector(component, 20);
            }
            case 1: {
                ((SignupRegulationAcceptanceFragment)target).getClass();
                return new ComponentInjector2(component, 20);
            }
            case 2: {
                ((ShareActivityRouter)target).getClass();
                return new SwitchMembersInjector(component, 21);
            }
            case 3: {
                ((FollowedUsersFragment)target).getClass();
                return new MemberInjector(component, 21);
            }
            // Slots 4 and 5 both expect BelraRoFragment but give PresenterInjector 0 and 1. Two
            // bindings for one type stay distinct only through the slot; slots 13/14, 15/16 and
            // 17/18 follow the same pattern.
            case 4: {
                ((BelraRoFragment)target).getClass();
                return new PresenterInjector(component, 0);
            }
            case 5: {
                ((BelraRoFragment)target).getClass();
                return new PresenterInjector(component, 1);
            }
            case 6: {
                ((DealPostThreadFragment)target).getClass();
                // Unlike the other slots, this injector is assembled here: RetrofitBuilder gets
                // the component and three provider fields set directly before it is returned.
                RetrofitBuilder injector = new RetrofitBuilder();
                injector.appComponent = component;
                // This one instanceProvider is shared by the first ProviderFactory, both use-case
                // factories and the final ProviderFactory.
                dagger.internal.Provider<Object> instanceProvider = component.instanceProvider;
                ProviderFactory providerFactory = new ProviderFactory(instanceProvider);
                MixedDaoFactory daoFactory = component.mixedDaoFactory;
                // daoProvider and trackerSwitchingProvider are each built once and passed to both
                // UseCaseProvider and MultiProviderFactory, so the two factories share those
                // provider instances.
                SwitchingProvider daoProvider = new SwitchingProvider(daoFactory, providerFactory, 29);
                // The data sources differ only by number. UseCaseProvider takes 21, 22, 24 and 20
                // in that order, so the argument order must match its constructor.
                DataSourceProvider firstSource = new DataSourceProvider(daoFactory, 21);
                DataSourceProvider secondSource = new DataSourceProvider(daoFactory, 22);
                DataSourceProvider thirdSource = new DataSourceProvider(daoFactory, 24);
                DataSourceProvider fourthSource = new DataSourceProvider(daoFactory, 20);
                dagger.internal.Provider<Object> trackerProvider = component.eventTrackerProvider;
                SwitchingProvider trackerSwitchingProvider = new SwitchingProvider(trackerProvider, daoFactory, 28);
                injector.useCaseProvider = new UseCaseProvider(daoProvider, trackerSwitchingProvider, firstSource, secondSource, thirdSource, fourthSource, instanceProvider);
                // Only MultiProviderFactory uses this source. It receives 22, 24, 20 and then 23:
                // the 21 source is dropped and 23 is added at the end.
                DataSourceProvider fifthSource = new DataSourceProvider(daoFactory, 23);
                injector.multiProviderFactory = new MultiProviderFactory(daoProvider, trackerSwitchingProvider, secondSource, thirdSource, fourthSource, fifthSource, instanceProvider);
                // The last ProviderFactory pairs instanceProvider with the component's own
                // fallback source rather than one built in this method.
                DataSourceProvider fallbackSource = component.fallbackDataSourceProvider;
                injector.providerFactory = new ProviderFactory(instanceProvider, fallbackSource);
                return injector;
            }
            case 7: {
                ((NorlaRaFragment)target).getClass();
                return new DependencyHolder(component, 12);
            }
            case 8: {
                ((PostFeedbackFragment)target).getClass();
                return new ViewModelHolder(component, 12);
            }
            case 9: {
                ((ThreadDetailFragment)target).getClass();
                return new MultiRoleHolder(component, 19);
            }
            case 10: {
                ((BelraRoCheckActivity)target).getClass();
                // GlobalCommandBinding is the only injector in this switch built from the
                // component alone, without a second number.
                return new GlobalCommandBinding(component);
            }
            case 11: {
                ((ThreadFeature)target).getClass();
                return new SwitchMembersInjector(component, 22);
            }
            case 12: {
                ((EmptyStateFragment)target).getClass();
                return new MemberInjector(component, 22);
            }
            case 13: {
                ((NotificationsPermissionFragment)target).getClass();
                return new CompoundDrawableSpan(component, 26);
            }
            case 14: {
                ((NotificationsPermissionFragment)target).getClass();
                return new PreferenceModule(component, 26);
            }
            case 15: {
                ((ZalleTorLandingFragment)target).getClass();
                return new ComponentInjector2(component, 21);
            }
            case 16: {
                ((ZalleTorLandingFragment)target).getClass();
                return new SwitchMembersInjector(component, 23);
            }
            case 17: {
                ((ZalleTorOptionsFragment)target).getClass();
                return new MemberInjector(component, 23);
            }
            case 18: {
                ((ZalleTorOptionsFragment)target).getClass();
                return new ComponentInjector2(component, 22);
            }
            case 19: {
                ((UserActionListFragment)target).getClass();
                return new SwitchMembersInjector(component, 24);
            }
            case 20: {
                ((UserFeature)target).getClass();
                return new MemberInjector(component, 24);
            }
            case 21: {
                ((UserProfileTabsFragment)target).getClass();
                return new ComponentInjector2(component, 23);
            }
            case 22: {
                ((UserProfileTabsLightFragment)target).getClass();
                return new SwitchMembersInjector(component, 25);
            }
            case 23: {
                ((UserStatisticsBadgesFragment)target).getClass();
                return new MemberInjector(component, 25);
            }
            case 24: {
                ((UserActivityListFragment)target).getClass();
                return new ComponentInjector2(component, 24);
            }
            case 25: {
                ((UserZalleTorActivity)target).getClass();
                return new MultiRoleHolder(component, 20);
            }
            case 26: {
                ((UserProfileActivityOld)target).getClass();
                // Slots 26 and 27 serve the old and new profile activities, with
                // ProfileActivityInjector 0 and 1 respectively.
                return new ProfileActivityInjector(component, 0);
            }
            case 27: {
                ((UserProfileActivity)target).getClass();
                return new ProfileActivityInjector(component, 1);
            }
            case 28: {
                ((ProfileHeaderFragment)target).getClass();
                return new SwitchMembersInjector(component, 26);
            }
            default: {
                ((LoyaltyRewardsFragment)target).getClass();
                // Any slot above 28 or below 0 reaches this branch. An unexpected slot therefore
                // surfaces as a ClassCastException unless the target is a LoyaltyRewardsFragment.
                return new MemberInjector(component, 26);
            }
        }
    }

    // The parent injector is accepted but not kept.
    public ActivityInjectorProvider(AppComponent component, AndroidInjector<Object> parentInjector, int index) {
        // Both constructors set the same two fields, so for equal component and index they yield
        // providers that behave the same.
        this.itemId = index;
        this.component = component;
    }
}
