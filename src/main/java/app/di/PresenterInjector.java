/*
 * Injects a BelraRoFragment with a ViewModelFactory and a form view-model factory. The constructor
 * builds two view-model providers once, from the owner's dispatcher provider, mixed DAO factory
 * and local preferences DAO provider. inject() combines them with three owner-held view-model
 * providers into a binding map on every call. The providers therefore live as long as this
 * injector, while the maps and factories are new for each injection.
 */
package app.di;

import bindings.MapBuilderFactory;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import app.comments.di.MixedDaoFactory;
import app.deal.post.DealThreadPostViewModel;
import app.deal.post.MerchantFormViewModel;
import app.deal.post.BelraRoFragment;
import app.di2.DataSourceProvider;
import app.di2.MultiProviderFactory;
import app.di2.ProviderFactory;
import app.di2.SwitchingProvider;
import app.di2.UseCaseProvider;
import app.di3.ServiceModule;
import app.flow2.CoroutineDispatcherProvider;
import bindings.BindingMap;
import viewmodel.ViewModelFactory;

/* Injects the view model factories of a thread submission screen. */
public final class PresenterInjector implements AndroidInjector<Object> {
    /**
     * Supplies the view-model providers, the dispatcher provider and the gallery data sources used
     * in inject().
     */
    public final AppComponent owner;

    /**
     * Registered under DealThreadPostViewModel in each binding map.
     */
    public final UseCaseProvider presenterBinding;

    /**
     * Registered under MerchantFormViewModel in each binding map.
     */
    public final MultiProviderFactory viewBinding;

    /**
     * Only picks a branch; both constructor branches and both inject() branches do the same work,
     * so any int gives the same behavior.
     */
    public final int caseIndex;

    public PresenterInjector(final AppComponent owner, final int caseIndex) {
        this.caseIndex = caseIndex;
        // The two branches build the same graph; the default one, also taken for index 0, goes
        // through a local before assigning presenterBinding, with the same result.
        switch (this.caseIndex) {
            case 1: {
                this.owner = owner;
                // The dispatcher provider is shared by the provider factory, by both bindings and,
                // through the switching provider, by their DAO-backed parts.
                final dagger.internal.Provider<Object> dispatcherProvider = owner.coroutineDispatcherProvider;
                final ProviderFactory providerFactory = new ProviderFactory(dispatcherProvider);
                final MixedDaoFactory mixedDaoFactory = owner.mixedDaoFactory;
                // Both bindings receive this switching provider and the one built with 28, so they
                // share those objects.
                final SwitchingProvider switchingProvider = new SwitchingProvider(mixedDaoFactory,
                        providerFactory, 29);
                // Used only by presenterBinding; viewBinding takes the data source built with 23
                // in its place.
                final DataSourceProvider dataSourceProvider = new DataSourceProvider(
                        mixedDaoFactory, 21);
                final DataSourceProvider dataSourceProvider2 = new DataSourceProvider(
                        mixedDaoFactory, 22);
                final DataSourceProvider dataSourceProvider3 = new DataSourceProvider(
                        mixedDaoFactory, 24);
                final DataSourceProvider dataSourceProvider4 = new DataSourceProvider(
                        mixedDaoFactory, 20);
                final dagger.internal.Provider<Object> preferencesDaoProvider = owner.localPreferencesDaoProvider;
                final SwitchingProvider switchingProvider2 = new SwitchingProvider(
                        preferencesDaoProvider, mixedDaoFactory, 28);
                // Parameter order: the two switching providers, the data sources built with 21,
                // 22, 24 and 20, then the dispatcher provider.
                this.presenterBinding = new UseCaseProvider(switchingProvider, switchingProvider2,
                        dataSourceProvider, dataSourceProvider2, dataSourceProvider3,
                        dataSourceProvider4, dispatcherProvider);
                final DataSourceProvider dataSourceProvider5 = new DataSourceProvider(
                        mixedDaoFactory, 23);
                // Same shape as presenterBinding, except that the data source built with 23
                // replaces the one built with 21.
                this.viewBinding = new MultiProviderFactory(switchingProvider, switchingProvider2,
                        dataSourceProvider2, dataSourceProvider3, dataSourceProvider4,
                        dataSourceProvider5, dispatcherProvider);
                break;
            }
            default: {
                this.owner = owner;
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
                final dagger.internal.Provider<Object> preferencesDaoProvider = owner.localPreferencesDaoProvider;
                final SwitchingProvider switchingProvider2 = new SwitchingProvider(
                        preferencesDaoProvider, mixedDaoFactory, 28);
                final UseCaseProvider presenterBinding = new UseCaseProvider(switchingProvider,
                        switchingProvider2,
                        dataSourceProvider, dataSourceProvider2, dataSourceProvider3,
                        dataSourceProvider4, dispatcherProvider);
                this.presenterBinding = presenterBinding;
                final DataSourceProvider dataSourceProvider5 = new DataSourceProvider(
                        mixedDaoFactory, 23);
                this.viewBinding = new MultiProviderFactory(switchingProvider,
                        switchingProvider2,
                        dataSourceProvider2, dataSourceProvider3, dataSourceProvider4,
                        dataSourceProvider5, dispatcherProvider);
                break;
            }
        }
    }

    @Override
    public final void inject(final Object object) {
        // Both branches do the same work. The argument must be a BelraRoFragment, or the
        // cast throws ClassCastException.
        switch (this.caseIndex) {
            // A new binding map and ViewModelFactory are built on each injection; only the two
            // providers held in fields are reused.
            case 0: {
                final BelraRoFragment belraRoFragment = (BelraRoFragment) object;
                final AppComponent owner = this.owner;
                // The three owner providers are passed without class keys, while the two bindings
                // from this injector are paired with DealThreadPostViewModel and
                // MerchantFormViewModel; unlike FragmentInjector's maps, no FormViewModel entry is
                // added.
                final BindingMap bindingMap
                        = MapBuilderFactory.createBindingMap(
                        owner.logoutViewModelProvider,
                        owner.loyaltyViewModelProvider,
                        owner.userZalleTorViewModelProvider,
                        DealThreadPostViewModel.class,
                        presenterBinding,
                        MerchantFormViewModel.class,
                        viewBinding);
                // Assigned before formViewModelFactory, though neither value depends on the other.
                belraRoFragment.viewModelFactory = new ViewModelFactory(bindingMap);
                // The dispatcher is read from its provider on each injection, and
                // createGalleryDataSource(owner) runs twice, giving each gallery use case its own
                // call.
                belraRoFragment.formViewModelFactory
                        = ServiceModule.createTopicUseCase(
                        (CoroutineDispatcherProvider) owner.coroutineDispatcherProvider.get(),
                        DataSourceProvider.createGetImageToSubmitUseCase(
                                AppComponent.createGalleryDataSource(owner)),
                        DataSourceProvider.createActionOnGalleryImageUseCase(
                                AppComponent.createGalleryDataSource(owner)));
                break;
            }
            default: {
                // Repeats case 0 exactly; a change to either branch must be copied to the other to
                // keep the indexes consistent.
                final BelraRoFragment belraRoFragment2 = (BelraRoFragment) object;
                final AppComponent owner = this.owner;
                final BindingMap bindingMap2
                        = MapBuilderFactory.createBindingMap(
                        owner.logoutViewModelProvider,
                        owner.loyaltyViewModelProvider,
                        owner.userZalleTorViewModelProvider,
                        DealThreadPostViewModel.class,
                        presenterBinding,
                        MerchantFormViewModel.class,
                        viewBinding);
                belraRoFragment2.viewModelFactory = new ViewModelFactory(bindingMap2);
                belraRoFragment2.formViewModelFactory
                        = ServiceModule.createTopicUseCase(
                        (CoroutineDispatcherProvider) owner.coroutineDispatcherProvider.get(),
                        DataSourceProvider.createGetImageToSubmitUseCase(
                                AppComponent.createGalleryDataSource(owner)),
                        DataSourceProvider.createActionOnGalleryImageUseCase(
                                AppComponent.createGalleryDataSource(owner)));
            }
        }
    }
}
