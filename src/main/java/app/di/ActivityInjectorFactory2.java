/*
 * Maps a screen object to the injector that fills its dependencies, picking the branch by an
 * integer fixed when the factory is built. create casts the incoming object to the one type tied
 * to that integer and checks it is not null. It then returns a new injector or holder built around
 * the shared AppComponent, usually with a second number that the returned class receives. Kinds 10
 * and 25 instead assemble a small graph of providers by hand before returning it. Nothing is
 * cached, so every create call yields a fresh object.
 */
package app.di;

import dagger.internal.DoubleCheck;

import app.adapter.delegates.InboxFragment;
import app.banner2.ComponentFactory;
import app.db.converter.InjectionProvider;
import app.di2.DataSourceProvider;
import app.di2.DependencyFactory;
import app.di2.MultiProviderFactory;
import app.di2.ProviderFactory;
import app.di2.RepositoryFactory;
import app.di2.SwitchingProvider;
import app.di3.ViewModelBindings;
import app.dispatch.TaggedHolder;
import app.dispatch.ViewModelHolder;
import app.feed2.HeaderBannerFragment;
import app.fragment.CommentRepliesFragment;
import app.fragment.EditAccountInfoFragment;
import app.fragment.EditAccountSettingsFragment;
import app.fragment.EditKeywordFragment;
import app.fragment.EditProfileSettingsFragment;
import app.fragment.InboxConversationsFragment;
import app.fragment.KeywordAlertsFragment;
import app.fragment.MutedUsersFragment;
import app.fragment.PepperActivitiesFragment;
import app.exploration2.ExplorationThreadListFragment;
import app.image.viewer.DependencyHolder;
import app.injection.MultiRoleHolder;
import drareren.CommentStore;
import drareren.BelraRoFormFragment;
import app.signup.FeedActivityRouter;
import app.signup.LoginConfirmationFragment;
import gallery.ImageCache;
import threads.ThreadUseCases;
import auth.ThirdPartyAuthenticatorBundle;
import dagger.android.AndroidInjector;

import com.pelnono.apps.android.app.activity.EventActivity;
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity;
import com.pelnono.apps.android.app.activity.FeedbackThreadsActivity;
import com.pelnono.apps.android.app.activity.KeywordsActivity;
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity;
import com.pelnono.apps.android.app.activity.MutedUsersActivity;
import com.pelnono.apps.android.presentation.MainActivity;
import com.pelnono.presentation.exploration.ExplorationThreadListActivity;
import com.pelnono.presentation.group.list.GroupListActivity;
import com.pelnono.presentation.image.FullscreenImageListActivity;
import com.pelnono.presentation.logout.LogoutActivity;
import com.pelnono.presentation.mssu.MssuActivity;
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity;

// Creates the members injector for a screen; kind selects the screen type.
public final class ActivityInjectorFactory2 implements AndroidInjector.Factory<Object> {
    /**
     * The kind value is fixed at construction and decides which screen type create
     * accepts.
     */
    public final AppComponent component;
    /**
     * Kinds 0 to 28 have their own branch; any other value, including a negative one, falls into
     * the default branch, which expects a PepperActivitiesFragment.
     */
    public final int kind;

    /**
     * Neither argument is checked; a null component only shows up when a branch later reads one of
     * its fields or hands it to a constructor.
     */
    public ActivityInjectorFactory2(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final AndroidInjector<Object> create(Object object) {
        // If kind and the runtime type of object don't match, the cast in the chosen branch throws
        // ClassCastException before any injector is built; for example, a factory with kind 0
        // given a KeywordsActivity fails on the first line of case 0.
        switch (kind) {
            case 0: {
                EditAccountSettingsFragment instance = (EditAccountSettingsFragment) object;
                AppComponent subcomponent = this.component;
                // The returned Class is discarded; the call makes a null object throw
                // NullPointerException here, since the cast above lets null through.
                instance.getClass();
                // ViewMembersInjector is shared by kinds 0, 3, 12, 15, 19 and 27 with numbers 8 to
                // 13, so the second argument is what tells those screens apart; changing it gives
                // this screen another screen's wiring.
                ViewMembersInjector injector = new ViewMembersInjector(subcomponent, 8);
                return injector;
            }
            case 1: {
                EditKeywordFragment instance = (EditKeywordFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                // PageMembersInjector follows the same scheme for kinds 1, 6, 13, 17, 20 and the
                // default, numbered 8 to 13 in that order.
                PageMembersInjector injector = new PageMembersInjector(subcomponent, 8);
                return injector;
            }
            case 2: {
                EditAccountInfoFragment instance = (EditAccountInfoFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                // ScreenMembersInjector takes numbers 9 to 13 across kinds 2, 11, 14, 18 and 26.
                ScreenMembersInjector injector = new ScreenMembersInjector(subcomponent, 9);
                return injector;
            }
            case 3: {
                EditProfileSettingsFragment instance = (EditProfileSettingsFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ViewMembersInjector injector = new ViewMembersInjector(subcomponent, 9);
                return injector;
            }
            case 4: {
                EventActivity instance = (EventActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                // ComponentFactory is used for kinds 4, 5 and 8 with numbers 5, 6 and 7.
                ComponentFactory componentFactory = new ComponentFactory(subcomponent, 5);
                return componentFactory;
            }
            case 5: {
                ExplorationThreadListActivity instance = (ExplorationThreadListActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ComponentFactory componentFactory = new ComponentFactory(subcomponent, 6);
                return componentFactory;
            }
            case 6: {
                ExplorationThreadListFragment instance = (ExplorationThreadListFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                PageMembersInjector injector = new PageMembersInjector(subcomponent, 9);
                return injector;
            }
            case 7: {
                FeedbackThreadActivity instance = (FeedbackThreadActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                // ActivityMembersInjector2 with 2 lands in its FeedbackThreadActivity branch,
                // matching the type cast above.
                ActivityMembersInjector2 injector = new ActivityMembersInjector2(subcomponent, 2);
                return injector;
            }
            case 8: {
                FeedbackThreadsActivity instance = (FeedbackThreadsActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ComponentFactory componentFactory = new ComponentFactory(subcomponent, 7);
                return componentFactory;
            }
            case 9: {
                FullscreenImageListActivity instance = (FullscreenImageListActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                DependencyHolder dependencyHolder = new DependencyHolder(subcomponent, 11);
                return dependencyHolder;
            }
            case 10: {
                GroupListActivity instance = (GroupListActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                // The registry is built field by field: it first points at itself and at the
                // component, then gets two providers that hold the registry itself, then a
                // dependency factory and a switching provider built from the group dependencies.
                ThreadUseCases useCaseViewModelRegistry = new ThreadUseCases();
                // self and component are set before any provider is constructed, so the providers,
                // which receive the registry, find them already populated.
                useCaseViewModelRegistry.self = useCaseViewModelRegistry;
                useCaseViewModelRegistry.component = subcomponent;
                // Both providers wrap the same registry and differ only by the index 0 or 1, one
                // for primaryActions and one for secondaryActions.
                ThreadUseCaseProvider primaryProvider = new ThreadUseCaseProvider(useCaseViewModelRegistry, 0);
                useCaseViewModelRegistry.primaryActions = primaryProvider;
                ThreadUseCaseProvider secondaryProvider = new ThreadUseCaseProvider(useCaseViewModelRegistry, 1);
                useCaseViewModelRegistry.secondaryActions = secondaryProvider;
                DependencyFactory groupDependencies = subcomponent.groupDependencies;
                // Two separate DataSourceProvider objects are made over the same
                // groupDependencies, with 16 here and 17 below; one feeds the dependency factory
                // and the other the switching provider.
                DataSourceProvider dataSourceProvider = new DataSourceProvider(groupDependencies, 16);
                dagger.internal.Provider<Object> instanceProvider = subcomponent.instanceProvider;
                dagger.internal.Provider<Object> eventTrackerProvider = subcomponent.eventTrackerProvider;
                DependencyFactory dependencyFactory = new DependencyFactory(instanceProvider, dataSourceProvider, eventTrackerProvider);
                useCaseViewModelRegistry.dependencyFactory = dependencyFactory;
                DataSourceProvider dataSourceProvider2 = new DataSourceProvider(groupDependencies, 17);
                SwitchingProvider switchingProviders = new SwitchingProvider(instanceProvider, dataSourceProvider2, 21);
                useCaseViewModelRegistry.switchingProvider = switchingProviders;
                return useCaseViewModelRegistry;
            }
            case 11: {
                HeaderBannerFragment instance = (HeaderBannerFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ScreenMembersInjector injector = new ScreenMembersInjector(subcomponent, 10);
                return injector;
            }
            case 12: {
                InboxConversationsFragment instance = (InboxConversationsFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ViewMembersInjector injector = new ViewMembersInjector(subcomponent, 10);
                return injector;
            }
            case 13: {
                InboxFragment instance = (InboxFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                PageMembersInjector injector = new PageMembersInjector(subcomponent, 10);
                return injector;
            }
            case 14: {
                KeywordsActivity instance = (KeywordsActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ScreenMembersInjector injector = new ScreenMembersInjector(subcomponent, 11);
                return injector;
            }
            case 15: {
                KeywordAlertsFragment instance = (KeywordAlertsFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ViewMembersInjector injector = new ViewMembersInjector(subcomponent, 11);
                return injector;
            }
            case 16: {
                CommentStore instance = (CommentStore) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                InjectionProvider injectionProviders = new InjectionProvider(subcomponent, 2);
                return injectionProviders;
            }
            case 17: {
                LoginConfirmationFragment instance = (LoginConfirmationFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                PageMembersInjector injector = new PageMembersInjector(subcomponent, 11);
                return injector;
            }
            case 18: {
                FeedActivityRouter instance = (FeedActivityRouter) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ScreenMembersInjector injector = new ScreenMembersInjector(subcomponent, 12);
                return injector;
            }
            case 19: {
                LogoutActivity instance = (LogoutActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ViewMembersInjector injector = new ViewMembersInjector(subcomponent, 12);
                return injector;
            }
            case 20: {
                LoyaltyProgramDetailActivity instance = (LoyaltyProgramDetailActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                PageMembersInjector injector = new PageMembersInjector(subcomponent, 12);
                return injector;
            }
            case 21: {
                BelraRoFormFragment instance = (BelraRoFormFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                MultiRoleHolder MultiRoleHolder = new MultiRoleHolder(subcomponent, 16);
                return MultiRoleHolder;
            }
            case 22: {
                MainActivity instance = (MainActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                // MainActivity is the only screen handled without a numeric tag; its subcomponent
                // takes just the component.
                MainActivitySubcomponent activityInjector = new MainActivitySubcomponent(subcomponent);
                return activityInjector;
            }
            case 23: {
                MainCommentDetailActivity instance = (MainCommentDetailActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                // Passing 3 reaches the default branch of ActivityMembersInjector2, which is its
                // MainCommentDetailActivity path.
                ActivityMembersInjector2 injector = new ActivityMembersInjector2(subcomponent, 3);
                return injector;
            }
            case 24: {
                CommentRepliesFragment instance = (CommentRepliesFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ViewModelHolder holder = new ViewModelHolder(subcomponent, 11);
                return holder;
            }
            case 25: {
                MssuActivity instance = (MssuActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                // The bundle is assembled in dependency order: component, then bundleProvider,
                // then the providers that read bundleProvider, and finally bundleFactory, which
                // combines them.
                ThirdPartyAuthenticatorBundle loaderRegistry = new ThirdPartyAuthenticatorBundle();
                loaderRegistry.component = subcomponent;
                RepositoryFactory repositoryFactory = subcomponent.repositoryFactory;
                DataSourceProvider dataSourceProvider = new DataSourceProvider(repositoryFactory, 19);
                // DoubleCheck.provider memoizes, so every consumer below that reads bundleProvider
                // shares the one instance produced by the data source provider with 19 instead of
                // building its own.
                loaderRegistry.bundleProvider = DoubleCheck.provider(dataSourceProvider);
                // The default bindings are also wrapped once, and this single wrapper goes to all
                // four switching and provider factories that follow.
                dagger.internal.Provider<Object> wrapper = DoubleCheck.provider(ViewModelBindings.defaultBindings);
                // Reading the field back, rather than reusing a local, gives the exact memoized
                // provider stored on the bundle, cast to the generic Provider type the
                // constructors below take.
                dagger.internal.Provider<Object> dSProvider = (dagger.internal.Provider<Object>) loaderRegistry.bundleProvider;
                // The three SwitchingProvider objects share the same two inputs and differ only by
                // 26, 24 and 25; the ProviderFactory also takes the component's use case provider
                // and uses 20.
                SwitchingProvider switchingProviders = new SwitchingProvider(dSProvider, wrapper, 26);
                SwitchingProvider useCaseProvider = subcomponent.useCaseProvider;
                ProviderFactory providerFactory = new ProviderFactory(dSProvider, wrapper, useCaseProvider, 20);
                SwitchingProvider switchingProviders2 = new SwitchingProvider(dSProvider, wrapper, 24);
                SwitchingProvider switchingProviders3 = new SwitchingProvider(dSProvider, wrapper, 25);
                // This DataSourceProvider is built with no arguments, unlike the two-argument form
                // used elsewhere in this method.
                DataSourceProvider dataSourceProvider2 = new DataSourceProvider();
                dagger.internal.Provider<Object> instanceProvider = subcomponent.instanceProvider;
                // Argument order matters: the multi-provider receives the providers numbered 26,
                // 20, 24 and 25 in that sequence, then the no-argument data source provider and
                // the component's instance provider.
                MultiProviderFactory multiProviderFactory2 = new MultiProviderFactory(switchingProviders, providerFactory, switchingProviders2, switchingProviders3, dataSourceProvider2, instanceProvider);
                loaderRegistry.bundleFactory = multiProviderFactory2;
                return loaderRegistry;
            }
            case 26: {
                MutedUsersActivity instance = (MutedUsersActivity) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ScreenMembersInjector injector = new ScreenMembersInjector(subcomponent, 13);
                return injector;
            }
            case 27: {
                MutedUsersFragment instance = (MutedUsersFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                ViewMembersInjector injector = new ViewMembersInjector(subcomponent, 13);
                return injector;
            }
            case 28: {
                ImageCache instance = (ImageCache) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                // This TaggedHolder comes from the dispatch package and is passed 20.
                TaggedHolder taggedHolder = new TaggedHolder(subcomponent, 20);
                return taggedHolder;
            }
            // Uses PageMembersInjector with 13, the highest number given to that class in this
            // method.
            default: {
                PepperActivitiesFragment instance = (PepperActivitiesFragment) object;
                AppComponent subcomponent = this.component;
                instance.getClass();
                PageMembersInjector injector = new PageMembersInjector(subcomponent, 13);
                return injector;
            }
        }
    }
}
