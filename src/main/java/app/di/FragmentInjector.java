/*
 * Injects thread fragments in two stages. The constructor assembles three view-model providers
 * from the owner's coroutine dispatcher provider, its mixed DAO factory and its local preferences
 * DAO provider, and inject() then fills a fragment's fields. Repositories are built on each
 * inject() call from the owner's push-service and user-repository create methods. A
 * ViewModelFactory is built over a six-entry map that mixes three owner-held providers with the
 * three built here. caseIndex, fixed at construction, decides which fragment type inject() expects
 * and how many fields it sets, while the constructor builds the same graph for every index.
 */
package app.di;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import app.comments.di.MixedDaoFactory;
import app.consent.UserZalleTorViewModel;
import app.core4.AppBarController;
import app.db.converter.InjectionProvider;
import app.deal.post.DealThreadPostViewModel;
import app.deal.post.MerchantFormViewModel;
import app.di2.DataSourceProvider;
import app.di2.MultiProviderFactory;
import app.di2.ProviderFactory;
import app.di2.SwitchingProvider;
import app.di2.UseCaseProvider;
import app.di3.ServiceModule;
import app.flow2.CoroutineDispatcherProvider;
import app.fragment.BaseThreadFragment;
import app.fragment.DealPostThreadFragment;
import app.fragment.NorlaRaFragment;
import app.fragment.PostFeedbackFragment;
import app.userprofile.LoyaltyViewModel;
import bindings.BindingMap;
import logout.LogoutViewModel;
import push.PushService;
import repositories.EditRepository;
import repositories.ThreadRepository;
import settings.SettingsStore;
import threadpost.ThreadPostRepository;
import ui.form.multistep.FormViewModel;
import user.UserRepository;
import viewmodel.ViewModelFactory;

/* Injects the repositories and view model factories of the thread fragments. */
public final class FragmentInjector implements AndroidInjector<Object> {
    /**
     * Source of the dispatcher, DAO and view-model providers, and of the create methods that
     * inject() calls on each use.
     */
    public final AppComponent owner;

    /**
     * Only its createActivityBindings() is used: once per inject() for most indexes and twice for
     * index 0.
     */
    public final InjectionProvider dependency;

    /**
     * Provider registered under DealThreadPostViewModel in every view-model map this class builds.
     */
    public final UseCaseProvider presenterBinding;

    /**
     * Provider registered under FormViewModel; it is built from the dispatcher provider and the
     * owner's data source provider.
     */
    public final ProviderFactory navigationBinding;

    /**
     * Provider registered under MerchantFormViewModel.
     */
    public final MultiProviderFactory viewBinding;

    /**
     * Kept for inject(); in the constructor index 0 takes the default branch, and every branch
     * builds the same providers.
     */
    public final int caseIndex;

    /**
     * All fields are final, so the constructor wires the whole provider graph up front and
     * inject() only reads it; the providers are built once per injector, not once per injection.
     */
    public FragmentInjector(final AppComponent owner, final InjectionProvider dependency,
            final int caseIndex) {
        this.caseIndex = caseIndex;
        // The three branches are identical and each assigns every final field exactly once, so any
        // index, including 0 and negatives, ends with the same provider graph.
        switch (this.caseIndex) {
            case 1: {
                this.owner = owner;
                this.dependency = dependency;
                // One dispatcher provider is shared by the provider factory and all three
                // bindings, so they all draw dispatchers from the same source.
                final dagger.internal.Provider<Object> dispatcherProvider = owner.coroutineDispatcherProvider;
                final ProviderFactory providerFactory = new ProviderFactory(dispatcherProvider);
                final MixedDaoFactory mixedDaoFactory = owner.mixedDaoFactory;
                // This switching provider and the one built with 28 feed both presenterBinding and
                // viewBinding, so those two bindings share the same provider objects.
                final SwitchingProvider switchingProvider = new SwitchingProvider(mixedDaoFactory,
                        providerFactory, 29);
                // The data sources built with 22, 24 and 20 also go into viewBinding; this one
                // with 21 is used only by presenterBinding.
                final DataSourceProvider dataSourceProvider = new DataSourceProvider(
                        mixedDaoFactory, 21);
                final DataSourceProvider dataSourceProvider2 = new DataSourceProvider(
                        mixedDaoFactory, 22);
                final DataSourceProvider dataSourceProvider3 = new DataSourceProvider(
                        mixedDaoFactory, 24);
                final DataSourceProvider dataSourceProvider4 = new DataSourceProvider(
                        mixedDaoFactory, 20);
                final SwitchingProvider switchingProvider2 = new SwitchingProvider(
                        owner.localPreferencesDaoProvider, mixedDaoFactory, 28);
                // Takes the two switching providers, then the data sources built with 21, 22, 24
                // and 20 in that order, and the dispatcher provider last.
                this.presenterBinding = new UseCaseProvider(switchingProvider, switchingProvider2,
                        dataSourceProvider,
                        dataSourceProvider2, dataSourceProvider3, dataSourceProvider4,
                        dispatcherProvider);
                // Built only for viewBinding, which swaps the data source built with 21 for this
                // one and keeps the other three in the same order.
                final DataSourceProvider dataSourceProvider5 = new DataSourceProvider(
                        mixedDaoFactory, 23);
                this.viewBinding = new MultiProviderFactory(switchingProvider, switchingProvider2,
                        dataSourceProvider2,
                        dataSourceProvider3, dataSourceProvider4, dataSourceProvider5,
                        dispatcherProvider);
                // Needs only the dispatcher provider and the owner's data source provider, not the
                // DAO-based providers above.
                this.navigationBinding = new ProviderFactory(dispatcherProvider,
                        owner.dataSourceProvider);
                break;
            }
            case 2: {
                this.owner = owner;
                this.dependency = dependency;
                final dagger.internal.Provider<Object> dispatcherProvider = owner.coroutineDispatcherProvider;
                final ProviderFactory providerFactory = new ProviderFactory(dispatcherProvider);
                final MixedDaoFactory mixedDaoFactory = owner.mixedDaoFactory;
                final SwitchingProvider switchingProvider = new SwitchingProvider(mixedDaoFactory,
                        providerFactory, 29);
                final DataSourceProvider dataSourceProvider = new DataSourceProvider(
                        mixedDaoFactory, 21);
                final DataSourceProvider dataSourceProvider2 = new DataSourceProvider(
                        mixedDaoFactory, 22);
                final DataSourceProvider dataSourceProvider3 = new DataSourceProvider(
                        mixedDaoFactory, 24);
                final DataSourceProvider dataSourceProvider4 = new DataSourceProvider(
                        mixedDaoFactory, 20);
                final SwitchingProvider switchingProvider2 = new SwitchingProvider(
                        owner.localPreferencesDaoProvider, mixedDaoFactory, 28);
                this.presenterBinding = new UseCaseProvider(switchingProvider, switchingProvider2,
                        dataSourceProvider,
                        dataSourceProvider2, dataSourceProvider3, dataSourceProvider4,
                        dispatcherProvider);
                final DataSourceProvider dataSourceProvider5 = new DataSourceProvider(
                        mixedDaoFactory, 23);
                this.viewBinding = new MultiProviderFactory(switchingProvider, switchingProvider2,
                        dataSourceProvider2,
                        dataSourceProvider3, dataSourceProvider4, dataSourceProvider5,
                        dispatcherProvider);
                this.navigationBinding = new ProviderFactory(dispatcherProvider,
                        owner.dataSourceProvider);
                break;
            }
            // Also reached for index 0, since the constructor has no case 0.
            default: {
                this.owner = owner;
                this.dependency = dependency;
                final dagger.internal.Provider<Object> dispatcherProvider = owner.coroutineDispatcherProvider;
                final ProviderFactory providerFactory = new ProviderFactory(dispatcherProvider);
                final MixedDaoFactory mixedDaoFactory = owner.mixedDaoFactory;
                final SwitchingProvider switchingProvider = new SwitchingProvider(mixedDaoFactory,
                        providerFactory, 29);
                final DataSourceProvider dataSourceProvider = new DataSourceProvider(
                        mixedDaoFactory, 21);
                final DataSourceProvider dataSourceProvider2 = new DataSourceProvider(
                        mixedDaoFactory, 22);
                final DataSourceProvider dataSourceProvider3 = new DataSourceProvider(
                        mixedDaoFactory, 24);
                final DataSourceProvider dataSourceProvider4 = new DataSourceProvider(
                        mixedDaoFactory, 20);
                final SwitchingProvider switchingProvider2 = new SwitchingProvider(
                        owner.localPreferencesDaoProvider, mixedDaoFactory, 28);
                this.presenterBinding
                        = new UseCaseProvider(switchingProvider, switchingProvider2,
                        dataSourceProvider, dataSourceProvider2, dataSourceProvider3,
                        dataSourceProvider4, dispatcherProvider);
                final DataSourceProvider dataSourceProvider5 = new DataSourceProvider(
                        mixedDaoFactory, 23);
                this.viewBinding
                        = new MultiProviderFactory(switchingProvider, switchingProvider2,
                        dataSourceProvider2, dataSourceProvider3, dataSourceProvider4,
                        dataSourceProvider5, dispatcherProvider);
                this.navigationBinding = new ProviderFactory(dispatcherProvider,
                        owner.dataSourceProvider);
            }
        }
    }

    /**
     * Builds a new ViewModelFactory over a six-entry map on each call. Three entries are
     * owner-held providers for the logout, loyalty and UserZalleTorViewModel types, and three are
     * this injector's bindings. Calls return distinct factories, though the providers inside are
     * the same objects each time.
     */
    public ViewModelFactory buildViewModelFactory() {
        // The size given matches the six entries put below.
        final MapBuilder bindingMapBuilder = MapBuilder.newMapBuilder(6);
        final AppComponent owner = this.owner;
        bindingMapBuilder.put(LogoutViewModel.class, owner.logoutViewModelProvider);
        bindingMapBuilder.put(LoyaltyViewModel.class, owner.loyaltyViewModelProvider);
        bindingMapBuilder.put(UserZalleTorViewModel.class, owner.userZalleTorViewModelProvider);
        bindingMapBuilder.put(DealThreadPostViewModel.class, presenterBinding);
        bindingMapBuilder.put(MerchantFormViewModel.class, viewBinding);
        bindingMapBuilder.put(FormViewModel.class, navigationBinding);
        final BindingMap bindingMap = bindingMapBuilder.build();
        return new ViewModelFactory(bindingMap);
    }

    @Override
    public final void inject(final Object object) {
        // The argument's type has to match the index: 0 needs a DealPostThreadFragment, 1 a
        // NorlaRaFragment, any other value a PostFeedbackFragment. Otherwise the cast
        // throws ClassCastException.
        switch (this.caseIndex) {
            case 0: {
                // Index 0 sets the most fields of the three branches: besides the repositories and
                // view-model factory, it also sets the thread-post use case, activity bindings,
                // settings store, thread helper and a form view-model factory.
                final DealPostThreadFragment dealPostThreadFragment = (DealPostThreadFragment) object;
                final InjectionProvider dependency = this.dependency;
                // adProvider and activityBindings come from two separate createActivityBindings()
                // calls rather than from one shared result.
                dealPostThreadFragment.adProvider = dependency.createActivityBindings();
                final AppComponent owner = this.owner;
                // Each of the three repositories gets its own pair of createPushService() and
                // createUserRepository() calls instead of sharing one pair.
                final PushService pushService = owner.createPushService();
                final UserRepository userRepository = owner.createUserRepository();
                // Repositories are created on every inject() call; nothing is cached on this
                // injector.
                dealPostThreadFragment.threadRepository = new ThreadRepository(userRepository, pushService);
                final PushService pushService2 = owner.createPushService();
                final UserRepository userRepository2 = owner.createUserRepository();
                dealPostThreadFragment.editRepository = new EditRepository(userRepository2, pushService2);
                final PushService pushService3 = owner.createPushService();
                final UserRepository userRepository3 = owner.createUserRepository();
                // AppBarController takes the push service first and the user repository second,
                // the reverse of the two repository constructors above.
                dealPostThreadFragment.postRepository = new AppBarController(pushService3, userRepository3);
                // This field and threadViewModelFactory below come from separate
                // buildViewModelFactory() calls, so they are two factory objects over equal maps.
                dealPostThreadFragment.viewModelFactory = buildViewModelFactory();
                // The get() results are cast to the types the use case needs; a provider returning
                // another type throws ClassCastException here.
                dealPostThreadFragment.threadPostUseCase = ServiceModule.createThreadPostUseCase(
                        (ThreadPostRepository) owner.threadPostRepositoryProvider.get(),
                        (CoroutineDispatcherProvider) owner.coroutineDispatcherProvider.get());
                dealPostThreadFragment.activityBindings = dependency.createActivityBindings();
                dealPostThreadFragment.settingsStore = (SettingsStore) owner.settingsStoreProvider.get();
                dealPostThreadFragment.threadHelper = AppComponent.createThreadHelper(owner);
                // createGalleryDataSource(owner) is called twice, once for the image-to-submit use
                // case and once for the gallery image action use case, and the dispatcher is
                // fetched from its provider again rather than reused from above.
                dealPostThreadFragment.formViewModelFactory = ServiceModule.createTopicUseCase((CoroutineDispatcherProvider) owner.coroutineDispatcherProvider.get(), DataSourceProvider.createGetImageToSubmitUseCase(AppComponent.createGalleryDataSource(owner)), DataSourceProvider.createActionOnGalleryImageUseCase(AppComponent.createGalleryDataSource(owner)));
                dealPostThreadFragment.threadViewModelFactory = buildViewModelFactory();
                break;
            }
            case 1: {
                // The cast checks for NorlaRaFragment, but the fields are set through
                // BaseThreadFragment, which NorlaRaFragment must extend for this to compile.
                final BaseThreadFragment baseThreadFragment2 = (NorlaRaFragment) object;
                baseThreadFragment2.adProvider = this.dependency.createActivityBindings();
                final AppComponent owner = this.owner;
                final PushService pushService = owner.createPushService();
                final UserRepository userRepository = owner.createUserRepository();
                baseThreadFragment2.threadRepository = new ThreadRepository(userRepository,
                        pushService);
                final PushService pushService2 = owner.createPushService();
                final UserRepository userRepository2 = owner.createUserRepository();
                baseThreadFragment2.editRepository = new EditRepository(userRepository2,
                        pushService2);
                final PushService pushService3 = owner.createPushService();
                final UserRepository userRepository3 = owner.createUserRepository();
                baseThreadFragment2.postRepository = new AppBarController(pushService3,
                        userRepository3);
                // Builds the same six-entry map as buildViewModelFactory() inline; an entry
                // changed there must also be changed here and in the default branch, or the
                // fragment types end up with different view models.
                final MapBuilder bindingMapBuilder = MapBuilder.newMapBuilder(6);
                bindingMapBuilder.put(LogoutViewModel.class, owner.logoutViewModelProvider);
                bindingMapBuilder.put(LoyaltyViewModel.class, owner.loyaltyViewModelProvider);
                bindingMapBuilder.put(UserZalleTorViewModel.class, owner.userZalleTorViewModelProvider);
                bindingMapBuilder.put(DealThreadPostViewModel.class, presenterBinding);
                bindingMapBuilder.put(MerchantFormViewModel.class, viewBinding);
                bindingMapBuilder.put(FormViewModel.class, navigationBinding);
                final BindingMap bindingMap = bindingMapBuilder.build();
                // Unlike index 0, this branch sets no second view-model factory, use case,
                // settings store or thread helper.
                baseThreadFragment2.viewModelFactory = new ViewModelFactory(bindingMap);
                break;
            }
            default: {
                // Same steps as index 1 but for PostFeedbackFragment; reached by every index other
                // than 0 and 1, negatives included.
                final BaseThreadFragment baseThreadFragment3 = (PostFeedbackFragment) object;
                baseThreadFragment3.adProvider = this.dependency.createActivityBindings();
                final AppComponent owner = this.owner;
                final PushService pushService = owner.createPushService();
                final UserRepository userRepository = owner.createUserRepository();
                baseThreadFragment3.threadRepository
                        = new ThreadRepository(userRepository, pushService);
                final PushService pushService2 = owner.createPushService();
                final UserRepository userRepository2 = owner.createUserRepository();
                baseThreadFragment3.editRepository
                        = new EditRepository(userRepository2, pushService2);
                final PushService pushService3 = owner.createPushService();
                final UserRepository userRepository3 = owner.createUserRepository();
                baseThreadFragment3.postRepository
                        = new AppBarController(pushService3, userRepository3);
                final MapBuilder bindingMapBuilder = MapBuilder.newMapBuilder(6);
                bindingMapBuilder.put(LogoutViewModel.class, owner.logoutViewModelProvider);
                bindingMapBuilder.put(LoyaltyViewModel.class, owner.loyaltyViewModelProvider);
                bindingMapBuilder.put(UserZalleTorViewModel.class, owner.userZalleTorViewModelProvider);
                bindingMapBuilder.put(DealThreadPostViewModel.class, presenterBinding);
                bindingMapBuilder.put(MerchantFormViewModel.class, viewBinding);
                bindingMapBuilder.put(FormViewModel.class, navigationBinding);
                final BindingMap bindingMap = bindingMapBuilder.build();
                baseThreadFragment3.viewModelFactory = new ViewModelFactory(bindingMap);
                break;
            }
        }
    }
}
