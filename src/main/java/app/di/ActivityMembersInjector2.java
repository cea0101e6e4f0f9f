/*
 * Fills the dependencies of four comment thread screens (deal thread, discussion thread, feedback
 * thread and main comment detail), chosen by the kind passed at construction. The constructor
 * derives four ViewModel providers from the AppComponent. The three create methods combine these
 * with three providers the component already holds into a seven-entry map wrapped in a
 * ViewModelFactory. inject casts the target to the screen type for its kind and assigns comment
 * loaders, a reply use case, a work scheduler, an injector map and one or two ViewModel factories,
 * all built fresh on every call.
 */
package app.di;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import android.content.Context;

import app.adapter.delegates.ThreadDataViewModel;
import app.adapter.delegates.ThreadViewModel;
import app.common.navigation.GlobalErrorMapperFactory;
import app.comment2.CommentChildrenLoader;
import app.comment2.CommentRepliesLoader;
import app.comment2.PostCommentReplyUseCase;
import app.consent.UserZalleTorViewModel;
import app.di2.ApplicationContextFactory;
import app.di2.DependencyFactory2;
import app.di2.DependencyFactory3;
import app.di3.ServiceFactory;
import app.di3.ServiceModule;
import app.di3.SwitchingProvider;
import app.dispatch.CompoundDrawableSpan;
import app.flow2.CoroutineDispatcherProvider;
import app.gallery3.ThreadRepositoryImpl;
import repository.CommentRepository;
import app.bririnia.BririNiaViewModel;
import app.paging2.WallClockMarker;
import app.tagged.TaggedHolder;
import app.thread3.ThreadImageViewModel;
import app.tracking.EventTracker;
import app.userprofile.LoyaltyViewModel;

import com.pelnono.apps.android.app.activity.DealThreadActivity;
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity;
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity;
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity;

import logout.LogoutViewModel;
import onboarding.OnboardingNavigator;
import reminder.ReminderFetcher;
import viewmodel.ViewModelFactory;
import usecase.UserFetchInvokerImpl;
import collect.BindingMap;
import locale.LocaleProvider;

// Injects the comment thread activities; kind selects which activity type is handled.
public final class ActivityMembersInjector2 implements AndroidInjector<Object> {
    /**
     * Source of every repository, scheduler and provider that inject uses; set once in the
     * constructor.
     */
    public final AppComponent component;
    /**
     * Bound to ThreadViewModel in every ViewModel map built here.
     */
    public final ServiceFactory delegateProvider;
    /**
     * Bound to ThreadImageViewModel; combines the component's instance provider with a service
     * factory over its dependencyFactory.
     */
    public final SwitchingProvider routerProvider;
    /**
     * Bound to ThreadDataViewModel; built like delegateProvider from the instance provider, but
     * with 0 instead of 2.
     */
    public final ServiceFactory eventProvider;
    /**
     * Bound to BririNiaViewModel; a DependencyFactory3 with 11 that wraps another with 10 over the
     * component's serviceFactory.
     */
    public final DependencyFactory3 chainProvider;
    /**
     * Chooses the screen in inject: 0 deal thread, 1 discussion thread, 2 feedback thread, any
     * other value main comment detail.
     */
    public final int kind;

    /**
     * Every branch runs the same statements, so construction does not depend on kind; each final
     * field is assigned exactly once on every path, as Java requires of final fields.
     */
    public ActivityMembersInjector2(AppComponent component, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                this.component = component;
                ServiceFactory switchingProviders = component.serviceFactory;
                // The inner factory with 10 is reachable only through the outer one with 11, which
                // is the one stored.
                DependencyFactory3 factory = new DependencyFactory3(switchingProviders, 10);
                chainProvider = new DependencyFactory3(factory, 11);
                dagger.internal.Provider<Object> k = component.instanceProvider;
                delegateProvider = new ServiceFactory(k, 2);
                eventProvider = new ServiceFactory(k, 0);
                // The component's dependencyFactory is read once here; replacing that field on the
                // component later does not change routerProvider.
                DependencyFactory2 replacement = component.dependencyFactory;
                ServiceFactory dependencyFactory2 = new ServiceFactory(replacement, 1);
                routerProvider = new SwitchingProvider(k, dependencyFactory2, 1);
                break;
            }
            case 2: {
                this.component = component;
                ServiceFactory switchingProviders = component.serviceFactory;
                DependencyFactory3 factory = new DependencyFactory3(switchingProviders, 10);
                chainProvider = new DependencyFactory3(factory, 11);
                dagger.internal.Provider<Object> k = component.instanceProvider;
                delegateProvider = new ServiceFactory(k, 2);
                eventProvider = new ServiceFactory(k, 0);
                DependencyFactory2 replacement = component.dependencyFactory;
                ServiceFactory dependencyFactory2 = new ServiceFactory(replacement, 1);
                routerProvider = new SwitchingProvider(k, dependencyFactory2, 1);
                break;
            }
            case 3: {
                this.component = component;
                ServiceFactory switchingProviders = component.serviceFactory;
                DependencyFactory3 factory = new DependencyFactory3(switchingProviders, 10);
                chainProvider = new DependencyFactory3(factory, 11);
                dagger.internal.Provider<Object> k = component.instanceProvider;
                delegateProvider = new ServiceFactory(k, 2);
                eventProvider = new ServiceFactory(k, 0);
                DependencyFactory2 replacement = component.dependencyFactory;
                ServiceFactory dependencyFactory2 = new ServiceFactory(replacement, 1);
                routerProvider = new SwitchingProvider(k, dependencyFactory2, 1);
                break;
            }
            default: {
                this.component = component;
                ServiceFactory switchingProviders = component.serviceFactory;
                DependencyFactory3 factory = new DependencyFactory3(switchingProviders, 10);
                chainProvider = new DependencyFactory3(factory, 11);
                dagger.internal.Provider<Object> k = component.instanceProvider;
                delegateProvider = new ServiceFactory(k, 2);
                eventProvider = new ServiceFactory(k, 0);
                DependencyFactory2 replacement = component.dependencyFactory;
                ServiceFactory dependencyFactory2 = new ServiceFactory(replacement, 1);
                routerProvider = new SwitchingProvider(k, dependencyFactory2, 1);
                break;
            }
        }
    }

    /**
     * Builds a fresh seven-entry map on each call, keyed by ViewModel class, and wraps it in a new
     * ViewModelFactory. Three providers are read from the component at call time and four from
     * this injector's fields. The initial size of 7 matches the seven puts.
     */
    public ViewModelFactory createViewModelFactory() {
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(7);
        mapBuilder.put(LogoutViewModel.class, this.component.logoutViewModel);
        mapBuilder.put(LoyaltyViewModel.class, this.component.loyaltyViewModelProvider);
        mapBuilder.put(UserZalleTorViewModel.class, this.component.privacyViewModelProvider);
        mapBuilder.put(BririNiaViewModel.class, this.chainProvider);
        mapBuilder.put(ThreadViewModel.class, this.delegateProvider);
        mapBuilder.put(ThreadDataViewModel.class, this.eventProvider);
        mapBuilder.put(ThreadImageViewModel.class, this.routerProvider);
        BindingMap map = mapBuilder.build();
        return new ViewModelFactory(map);
    }

    /**
     * Produces the same bindings as createViewModelFactory, in the same order; only the discussion
     * thread branch uses it.
     */
    public ViewModelFactory createBindingFactory() {
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(7);
        mapBuilder.put(LogoutViewModel.class, this.component.logoutViewModel);
        mapBuilder.put(LoyaltyViewModel.class, this.component.loyaltyViewModelProvider);
        mapBuilder.put(UserZalleTorViewModel.class, this.component.privacyViewModelProvider);
        mapBuilder.put(BririNiaViewModel.class, this.chainProvider);
        mapBuilder.put(ThreadViewModel.class, this.delegateProvider);
        mapBuilder.put(ThreadDataViewModel.class, this.eventProvider);
        mapBuilder.put(ThreadImageViewModel.class, this.routerProvider);
        BindingMap map = mapBuilder.build();
        return new ViewModelFactory(map);
    }

    /**
     * The same bindings again; only the feedback thread branch uses it.
     */
    public ViewModelFactory createScopedFactory() {
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(7);
        mapBuilder.put(LogoutViewModel.class, this.component.logoutViewModel);
        mapBuilder.put(LoyaltyViewModel.class, this.component.loyaltyViewModelProvider);
        mapBuilder.put(UserZalleTorViewModel.class, this.component.privacyViewModelProvider);
        mapBuilder.put(BririNiaViewModel.class, this.chainProvider);
        mapBuilder.put(ThreadViewModel.class, this.delegateProvider);
        mapBuilder.put(ThreadDataViewModel.class, this.eventProvider);
        mapBuilder.put(ThreadImageViewModel.class, this.routerProvider);
        BindingMap map = mapBuilder.build();
        return new ViewModelFactory(map);
    }

    /**
     * Every call rebuilds all loaders and factories, and the new values replace whatever the
     * screen's fields held before.
     */
    @Override
    public final void inject(Object object) {
        switch (kind) {
            case 0: {
                DealThreadActivity instance = (DealThreadActivity) object;
                AppComponent subcomponent = this.component;
                // The injector map is requested once here and the result discarded, then requested
                // again further down for a field; both calls go to the component.
                subcomponent.createActivityInjectorMap();
                // The result is discarded; the call makes a null target throw NullPointerException
                // after the cast, which accepts null.
                instance.getClass();
                // Each of the three loaders below asks the component again for its user, comment
                // and thread sources instead of reusing one set.
                UserFetchInvokerImpl userFetchInvokerImpl = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl = subcomponent.createPushService();
                // All three loader types take their arguments in the same order: user source,
                // comment repository, thread source.
                CommentChildrenLoader commentLoader = new CommentChildrenLoader(userFetchInvokerImpl, MultiRoleHolder, threadRemoteDataStoreImpl);
                instance.commentChildrenLoader = commentLoader;
                UserFetchInvokerImpl userFetchInvokerImpl2 = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder2 = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl2 = subcomponent.createPushService();
                PostCommentReplyUseCase imageFetcher = new PostCommentReplyUseCase(userFetchInvokerImpl2, MultiRoleHolder2, threadRemoteDataStoreImpl2);
                instance.postCommentReplyUseCase = imageFetcher;
                UserFetchInvokerImpl userFetchInvokerImpl3 = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder3 = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl3 = subcomponent.createPushService();
                CommentRepliesLoader commentRepliesLoader = new CommentRepliesLoader(userFetchInvokerImpl3, MultiRoleHolder3, threadRemoteDataStoreImpl3);
                instance.commentRepliesLoader = commentRepliesLoader;
                // viewModelFactory1 and viewModelFactory3 end up as two distinct factory objects
                // with identical bindings.
                ViewModelFactory viewModelRegistry = this.createViewModelFactory();
                instance.viewModelFactory1 = viewModelRegistry;
                // createWorkScheduler is a static method on AppComponent that takes the component
                // as its argument.
                instance.workScheduler = AppComponent.createWorkScheduler(subcomponent);
                Object t4 = subcomponent.eventTrackerProvider.get();
                EventTracker eventTracker = (EventTracker) t4;
                instance.ocularContext = subcomponent.createActivityInjectorMap();
                // The values from here on feed the user use case call below: a new clock marker,
                // an error mapper factory, a dispatcher provider from instanceProvider, an image
                // picker provider built from a second tracker fetch, a reminder fetcher and an
                // onboarding navigator.
                WallClockMarker provider = new WallClockMarker();
                GlobalErrorMapperFactory factory = new GlobalErrorMapperFactory();
                Object t = subcomponent.instanceProvider.get();
                // The cast assumes instanceProvider yields a CoroutineDispatcherProvider; any
                // other type fails with ClassCastException.
                CoroutineDispatcherProvider coroutineDispatcherProvider = (CoroutineDispatcherProvider) t;
                Object t2 = subcomponent.eventTrackerProvider.get();
                TaggedHolder taggedHolder = ServiceModule.createImagePickerProvider((EventTracker) t2);
                CompoundDrawableSpan compoundDrawableSpan = AppComponent.createDispatcher(subcomponent);
                ThreadRepositoryImpl threadRemoteDataStoreImpl4 = subcomponent.createPushService();
                LocaleProvider localeProvider = AppComponent.createLocaleProvider(subcomponent);
                // The reminder fetcher gets yet another thread source from createPushService,
                // separate from the three the loaders use.
                ReminderFetcher reminderLoader = new ReminderFetcher(compoundDrawableSpan, threadRemoteDataStoreImpl4, localeProvider);
                // The navigator is given the application context derived from the component's
                // application, not the activity.
                Context context = ApplicationContextFactory.applicationContextOf(subcomponent.application);
                OnboardingNavigator onboardingNavigator = new OnboardingNavigator(context);
                // The created use case is not kept; only the call itself runs.
                ServiceModule.createUserUseCase(provider, factory, coroutineDispatcherProvider, taggedHolder, reminderLoader, onboardingNavigator);
                ViewModelFactory viewModelRegistry2 = this.createViewModelFactory();
                // Assigned after the use case call, so an exception thrown there leaves
                // viewModelFactory3 unset.
                instance.viewModelFactory3 = viewModelRegistry2;
                break;
            }
            case 1: {
                DiscussionThreadActivity instance = (DiscussionThreadActivity) object;
                AppComponent subcomponent = this.component;
                subcomponent.createActivityInjectorMap();
                instance.getClass();
                UserFetchInvokerImpl userFetchInvokerImpl = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl = subcomponent.createPushService();
                CommentChildrenLoader commentLoader = new CommentChildrenLoader(userFetchInvokerImpl, MultiRoleHolder, threadRemoteDataStoreImpl);
                instance.commentChildrenLoader = commentLoader;
                UserFetchInvokerImpl userFetchInvokerImpl2 = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder2 = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl2 = subcomponent.createPushService();
                PostCommentReplyUseCase imageFetcher = new PostCommentReplyUseCase(userFetchInvokerImpl2, MultiRoleHolder2, threadRemoteDataStoreImpl2);
                instance.postCommentReplyUseCase = imageFetcher;
                UserFetchInvokerImpl userFetchInvokerImpl3 = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder3 = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl3 = subcomponent.createPushService();
                CommentRepliesLoader commentRepliesLoader = new CommentRepliesLoader(userFetchInvokerImpl3, MultiRoleHolder3, threadRemoteDataStoreImpl3);
                instance.commentRepliesLoader = commentRepliesLoader;
                // This branch builds its factories with createBindingFactory, stores the injector
                // map in dispatchingInjector and uses viewModelFactory4 for its second factory.
                ViewModelFactory viewModelRegistry = this.createBindingFactory();
                instance.viewModelFactory1 = viewModelRegistry;
                instance.workScheduler = AppComponent.createWorkScheduler(subcomponent);
                instance.dispatchingInjector = subcomponent.createActivityInjectorMap();
                ViewModelFactory viewModelRegistry2 = this.createBindingFactory();
                instance.viewModelFactory4 = viewModelRegistry2;
                break;
            }
            case 2: {
                FeedbackThreadActivity instance = (FeedbackThreadActivity) object;
                AppComponent subcomponent = this.component;
                subcomponent.createActivityInjectorMap();
                instance.getClass();
                UserFetchInvokerImpl userFetchInvokerImpl = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl = subcomponent.createPushService();
                CommentChildrenLoader commentLoader = new CommentChildrenLoader(userFetchInvokerImpl, MultiRoleHolder, threadRemoteDataStoreImpl);
                instance.commentChildrenLoader = commentLoader;
                UserFetchInvokerImpl userFetchInvokerImpl2 = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder2 = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl2 = subcomponent.createPushService();
                PostCommentReplyUseCase imageFetcher = new PostCommentReplyUseCase(userFetchInvokerImpl2, MultiRoleHolder2, threadRemoteDataStoreImpl2);
                instance.postCommentReplyUseCase = imageFetcher;
                UserFetchInvokerImpl userFetchInvokerImpl3 = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder3 = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl3 = subcomponent.createPushService();
                CommentRepliesLoader commentRepliesLoader = new CommentRepliesLoader(userFetchInvokerImpl3, MultiRoleHolder3, threadRemoteDataStoreImpl3);
                instance.commentRepliesLoader = commentRepliesLoader;
                // Uses createScopedFactory, with viewModelFactory5 as the second field; the other
                // steps match the discussion thread branch.
                ViewModelFactory viewModelRegistry = this.createScopedFactory();
                instance.viewModelFactory1 = viewModelRegistry;
                instance.workScheduler = AppComponent.createWorkScheduler(subcomponent);
                instance.dispatchingInjector = subcomponent.createActivityInjectorMap();
                ViewModelFactory viewModelRegistry2 = this.createScopedFactory();
                instance.viewModelFactory5 = viewModelRegistry2;
                break;
            }
            default: {
                // Reached for kind 3 and for any value outside 0 to 2. This branch has no getClass
                // check, but assigning androidInjector still throws NullPointerException for a
                // null target.
                MainCommentDetailActivity instance = (MainCommentDetailActivity) object;
                AppComponent subcomponent = this.component;
                instance.androidInjector = subcomponent.createActivityInjectorMap();
                // The map is built inline with the same seven bindings as the create methods, and
                // only one factory is made, stored in viewModelStore.
                MapBuilder mapBuilder = MapBuilder.newMapBuilder(7);
                mapBuilder.put(LogoutViewModel.class, subcomponent.logoutViewModel);
                mapBuilder.put(LoyaltyViewModel.class, subcomponent.loyaltyViewModelProvider);
                mapBuilder.put(UserZalleTorViewModel.class, subcomponent.privacyViewModelProvider);
                mapBuilder.put(BririNiaViewModel.class, this.chainProvider);
                mapBuilder.put(ThreadViewModel.class, this.delegateProvider);
                mapBuilder.put(ThreadDataViewModel.class, this.eventProvider);
                mapBuilder.put(ThreadImageViewModel.class, this.routerProvider);
                BindingMap map = mapBuilder.build();
                ViewModelFactory viewModelRegistry = new ViewModelFactory(map);
                instance.viewModelStore = viewModelRegistry;
                // The loaders are built in the reverse order of the other branches: reply use case
                // first, then the replies loader, then the children loader.
                UserFetchInvokerImpl userFetchInvokerImpl = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl = subcomponent.createPushService();
                PostCommentReplyUseCase imageFetcher = new PostCommentReplyUseCase(userFetchInvokerImpl, MultiRoleHolder, threadRemoteDataStoreImpl);
                instance.postCommentReplyUseCase = imageFetcher;
                UserFetchInvokerImpl userFetchInvokerImpl2 = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder2 = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl2 = subcomponent.createPushService();
                CommentRepliesLoader commentRepliesLoader = new CommentRepliesLoader(userFetchInvokerImpl2, MultiRoleHolder2, threadRemoteDataStoreImpl2);
                // Here the replies loader goes into postCommentUseCase, and below the children
                // loader goes into editCommentUseCase.
                instance.postCommentUseCase = commentRepliesLoader;
                UserFetchInvokerImpl userFetchInvokerImpl3 = subcomponent.createUserRepository();
                CommentRepository MultiRoleHolder3 = subcomponent.createCommentRepository();
                ThreadRepositoryImpl threadRemoteDataStoreImpl3 = subcomponent.createPushService();
                CommentChildrenLoader commentLoader = new CommentChildrenLoader(userFetchInvokerImpl3, MultiRoleHolder3, threadRemoteDataStoreImpl3);
                instance.editCommentUseCase = commentLoader;
                Object t = subcomponent.eventTrackerProvider.get();
                EventTracker eventTracker = (EventTracker) t;
            }
        }
    }
}
