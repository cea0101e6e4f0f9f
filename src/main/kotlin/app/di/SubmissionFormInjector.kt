package app.di

import account.cleanup.UserProfileUseCase
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.WorkManager
import app.banner2.DestinationBridge
import app.common.navigation.GlobalErrorMapperFactory
import app.continuation2.DeviceInfoTransmitter
import app.continuation2.PostDeviceUseCase
import app.coroutine2.ScheduleDeviceInfoTransmissionRepositoryImpl
import app.deal.post.BelraRoFormViewModel
import app.deal.post.ImageGalleryTracker
import app.deal.post.MerchantFormViewModel
import app.flow2.CoroutineDispatcherProvider
import app.fragment.EditKeywordFragment
import app.gallery3.GalleryUploadRepository
import app.gallery3.ThreadRepositoryImpl
import app.home.AppInstanceInfoCache
import app.home.DateFormatterFactory
import app.image.ImageLoaderFactory
import app.list.StableIdRegistry
import app.lorlaza.picker.AddPictureMethodViewModel
import app.network.api.GalleryImageUploadRemoteDataStoreImpl
import app.network.api.GalleryService
import app.network.api.JobSchedulerHolder
import app.notification.schedule.WorkManagerHolder
import app.paging2.Marker
import app.postdevice.LegacyPostDeviceDependencies
import app.reorder.CountedItemListBuilder
import app.reorder.GalleryType
import app.reorder.ImageListActionRouter
import app.reorder.ImageListMapper
import app.reorder.PaddedItemListBuilder
import app.reorder.PrepareUploadImageUseCase
import app.reorder.SourceHolder
import app.reorder.SourceWrapper
import app.reorder.SubmissionFormGalleryUseCase
import app.reorder.SubmissionImageMapper
import app.state.GetResizedImageFileFromUriUseCase
import app.state.ImageResizer
import app.store.ItemStore
import app.sync3.WrappedConnectionAdapterFactory
import app.thread.edit.EditThreadUseCase
import app.thread.post.PostThreadUseCase
import app.threadvalidation.PreValidateThread
import app.tracking.EventTracker
import app.ui.threadpreview.ThreadPreviewAdapterDelegateFactory
import app.usecase.UserRepositoryImpl
import automapping.LaunchGroupAutomappingUseCase
import cards.DispatcherViewModelFactory
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.squareup.moshi.Moshi
import command.GlobalCommandHandlerFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.MapBuilder
import drareren.BelraRoFormFragment
import drareren.BelraRoFragment
import drareren.DrareRenEssentialsFragment
import drareren.DrareRenFragment
import drareren.DrareRenFragment2
import drareren.DrareRenFragment3
import drareren.DrareRenPagerFragment
import javax.inject.Provider
import postthread.PostThreadMutexUseCase
import retrofit2.Retrofit
import submission.form.SubmissionFormViewModel
import submission.form.DrareRenEssentialsViewModel
import submission.form.NorlaRaViewModel
import submission.form.SubmissionFormGateViewModel
import app.form2.BaseSubmissionFormActivity
import submission.form.ThreadEditViewModel
import submission.form.ThreadFormViewModel
import viewmodel.AssistedViewModelFactory

/**
 * The submission form's injector (post or edit a deal, voucher, discussion or feedback), built from the singleton
 * component. One instance serves one PostThreadActivity: the activity's injector dispatches its fragments (the deal
 * pager, the discussion form) back here, and the pager's its steps (link, essentials, gallery, description, details),
 * so the form's screens share one gallery store (the images the gallery step and its view models upload and order).
 * Each step's view model factory builds the step's view model over the singleton component's stores and APIs.
 * It also serves the keyword editor (EditKeywordFragment, hosted by EditKeywordActivity).
 * AppComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf puts it under PostThreadActivity and EditKeywordFragment.
 */
class SubmissionFormInjector(val singletonComponent: AppComponent) : AndroidInjector<Any> {

    private val context get() = singletonComponent.contextProvider.get() as Context
    private val dispatchers get() = singletonComponent.instanceProvider.get() as CoroutineDispatcherProvider
    private val appInstanceInfoCache get() = singletonComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
    private val eventTracker get() = singletonComponent.eventTrackerProvider.get() as EventTracker
    private val threadRepository get() = singletonComponent.threadRepositoryProvider.get() as ThreadRepositoryImpl
    private val userProfileUseCase get() = UserProfileUseCase(singletonComponent.userRepositoryProvider.get() as UserRepositoryImpl)

    /**
     * The form's gallery (DependencyFactory case 19's upload store, MixedDaoFactory's repository over the item store):
     * one per form, shared by the gallery view model (MerchantFormViewModel), the gallery step's (BelraRoFormViewModel)
     * and their use cases.
     */
    private val galleryRepository: GalleryUploadRepository by lazy {
        val context = context
        val dispatchers = dispatchers
        GalleryUploadRepository(
            GalleryImageUploadRemoteDataStoreImpl(
                (singletonComponent.retrofitProvider.get() as Retrofit).create(GalleryService::class.java),
                singletonComponent.moshiProvider.get() as Moshi,
                context.contentResolver,
                GetResizedImageFileFromUriUseCase(context.contentResolver, ImageResizer(context.externalCacheDir, dispatchers), dispatchers),
            ),
            ItemStore(),
            singletonComponent.dataSourceRepository(),
        )
    }

    /** The form's injector: the application's factories, and this form's screens dispatched back to this instance. */
    private val formInjector: DispatchingAndroidInjector<Any> by lazy {
        val self = Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { this } }
        DispatchingAndroidInjector_Factory.newInstance(
            MapBuilder.newMapBuilder<Class<*>, Provider<AndroidInjector.Factory<*>>>(8)
                .putAll(singletonComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
                .put(DrareRenPagerFragment::class.java, self)
                .put(BelraRoFragment::class.java, self)
                .put(DrareRenFragment::class.java, self)
                .put(DrareRenEssentialsFragment::class.java, self)
                .put(BelraRoFormFragment::class.java, self)
                .put(DrareRenFragment2::class.java, self)
                .put(DrareRenFragment3::class.java, self)
                .build(),
            emptyMap()
        )
    }

    private fun assisted(create: (SavedStateHandle) -> ViewModel): AssistedViewModelFactory = object : AssistedViewModelFactory {
        override fun create(handle: SavedStateHandle): ViewModel = create(handle)
    }

    private fun globalErrorMapperFactory() = GlobalErrorMapperFactory()

    private fun postThreadUseCase() = PostThreadUseCase(threadRepository)

    private fun editThreadUseCase() = EditThreadUseCase(singletonComponent.threadRemoteDataStore())

    /** The deal pager's view model (SubmissionFormViewModel: the steps, the tips, the edit's lock). */
    fun createPagerViewModel(handle: SavedStateHandle): ViewModel = SubmissionFormViewModel(
        handle, dispatchers, userProfileUseCase, LaunchGroupAutomappingUseCase(), PostThreadMutexUseCase(singletonComponent.threadRemoteDataStore()), eventTracker,
    )

    /** The gallery's view model (MultiProviderFactory's default case), over this form's gallery. */
    fun createMerchantFormViewModel(): ViewModel {
        val gallery = galleryRepository
        val dispatchers = dispatchers
        return MerchantFormViewModel(
            StableIdRegistry(),
            dispatchers,
            PrepareUploadImageUseCase(gallery),
            SourceWrapper(gallery),
            ImageListActionRouter(gallery),
            SubmissionFormGalleryUseCase(gallery, ImageListMapper(dispatchers, mapOf(
                // The gallery layouts' orderings (ReorderCollector looks the form's GalleryType up here; ProviderFactory 3/4).
                GalleryType.GRID to PaddedItemListBuilder(),
                GalleryType.HORIZONTAL to CountedItemListBuilder(),
            ))),
            SourceHolder(gallery),
            ImageGalleryTracker(eventTracker, gallery),
        )
    }

    /**
     * The activity-scoped view models the form's screens ask by class: the pager's (PostThreadActivity's
     * essentialsViewModel, over the activity's saved state) and the gallery's (MerchantFormViewModel).
     */
    fun createViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (modelClass) {
            SubmissionFormViewModel::class.java -> createPagerViewModel(extras.createSavedStateHandle())
            MerchantFormViewModel::class.java -> createMerchantFormViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        } as T
    }

    /** The steps' shared form data (DrareRenUserDataViewModel). */
    fun createUserDataViewModelFactory() = DispatcherViewModelFactory(dispatchers, 0)

    fun createPagerViewModelFactory(): AssistedViewModelFactory = assisted(::createPagerViewModel)

    /** The link step's view model (BelraRoViewModel kind 6 of the DI graph = ThreadFormViewModel). */
    fun createLinkViewModelFactory(): AssistedViewModelFactory = assisted { handle ->
        ThreadFormViewModel(handle, dispatchers, PreValidateThread(threadRepository), StableIdRegistry(),
            singletonComponent.timeProvider.get() as Marker, eventTracker, globalErrorMapperFactory())
    }

    /** The essentials step's view model. */
    fun createEssentialsViewModelFactory(): AssistedViewModelFactory = assisted { handle ->
        DrareRenEssentialsViewModel(handle, dispatchers, eventTracker)
    }

    /** The details step's view model: it posts the new thread or saves the edit. */
    fun createDetailsViewModelFactory(): AssistedViewModelFactory = assisted { handle ->
        ThreadEditViewModel(handle, dispatchers, singletonComponent.timeProvider.get() as Marker, postThreadUseCase(),
            editThreadUseCase(), globalErrorMapperFactory(), eventTracker)
    }

    /** The discussion / feedback form's view model. */
    fun createDiscussionViewModelFactory(): AssistedViewModelFactory = assisted { handle ->
        NorlaRaViewModel(handle, dispatchers, userProfileUseCase, PostThreadMutexUseCase(singletonComponent.threadRemoteDataStore()), editThreadUseCase(),
            postThreadUseCase(), globalErrorMapperFactory(), eventTracker)
    }

    /** The gallery step's own view model (the images to submit, the gallery actions), over this form's gallery. */
    fun createBelraRoFormViewModelFactory(): AssistedViewModelFactory = assisted { handle ->
        val gallery = galleryRepository
        BelraRoFormViewModel(dispatchers, handle, SubmissionImageMapper(gallery), ImageListActionRouter(gallery))
    }

    /** The gallery step's picture picker (camera / gallery / permissions). */
    fun createAddPictureMethodViewModelFactory(): AssistedViewModelFactory = assisted { handle ->
        AddPictureMethodViewModel(context, handle, dispatchers)
    }

    override fun inject(instance: Any) {
        val context = context
        when (instance) {
            // The share gate (ShareDealActivity, ShareVoucherActivity): its own view model, and the consent one as
            // MainActivity's factory builds it.
            is BaseSubmissionFormActivity -> {
                val consentViewModels = MainActivitySubcomponent(singletonComponent).createViewModelFactory()
                instance.androidInjector = formInjector
                instance.appInstanceInfoCache = appInstanceInfoCache
                instance.viewModelFactory = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                        if (modelClass == SubmissionFormGateViewModel::class.java) SubmissionFormGateViewModel() as T
                        else consentViewModels.create(modelClass, extras)
                }
            }
            is PostThreadActivity -> {
                instance.androidInjector = formInjector
                instance.viewModelFactory = createViewModelFactory()
            }
            is DrareRenPagerFragment -> {
                instance.androidInjector = formInjector
                instance.viewModelFactory = createViewModelFactory()
                instance.drareRenPagerViewModelFactory = createPagerViewModelFactory()
                instance.drareRenUserDataViewModelFactory = createUserDataViewModelFactory()
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            is BelraRoFragment -> {
                instance.androidInjector = formInjector
                instance.drareRenUserDataViewModelFactory = createUserDataViewModelFactory()
                instance.norlaRaViewModelFactory = createDiscussionViewModelFactory()
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
                instance.imageRequestProviderFactory = ImageLoaderFactory(context)
            }
            is DrareRenFragment -> {
                instance.androidInjector = formInjector
                instance.viewModelFactory = createViewModelFactory()
                instance.drareRenLinkViewModelFactory = createLinkViewModelFactory()
                instance.drareRenUserDataViewModelFactory = createUserDataViewModelFactory()
                instance.drareRenPagerViewModelFactory = createPagerViewModelFactory()
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.imageLoaderFactory = ImageLoaderFactory(context)
                instance.imageRequestProviderFactory = ImageLoaderFactory(context)
                instance.adapterFactory = WrappedConnectionAdapterFactory()
                instance.threadPreviewAdapterDelegateFactory = ThreadPreviewAdapterDelegateFactory()
                // The thread lists' bridge (kind 24, as the injectors give ThreadListFragment): the preview rows open threads.
                instance.threadBridge = DestinationBridge(24)
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            is DrareRenEssentialsFragment -> {
                instance.androidInjector = formInjector
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.imageRequestProviderFactory = ImageLoaderFactory(context)
                instance.drareRenEssentialsViewModelFactory = createEssentialsViewModelFactory()
                instance.drareRenUserDataViewModelFactory = createUserDataViewModelFactory()
                instance.drareRenPagerViewModelFactory = createPagerViewModelFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            is BelraRoFormFragment -> {
                instance.androidInjector = formInjector
                instance.viewModelFactory = createViewModelFactory()
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
                instance.addPictureMethodViewModelFactory = createAddPictureMethodViewModelFactory()
                instance.drareRenUserDataViewModelFactory = createUserDataViewModelFactory()
                instance.belraRoFormViewModelFactory = createBelraRoFormViewModelFactory()
                instance.drareRenPagerViewModelFactory = createPagerViewModelFactory()
                instance.imageRequestProviderFactory = ImageLoaderFactory(context)
            }
            is DrareRenFragment2 -> {
                instance.imageRequestProviderFactory = ImageLoaderFactory(context)
                instance.androidInjector = formInjector
                instance.drareRenPagerViewModelFactory = createPagerViewModelFactory()
                instance.drareRenUserDataViewModelFactory = createUserDataViewModelFactory()
            }
            is DrareRenFragment3 -> {
                instance.androidInjector = formInjector
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.drareRenUserDataViewModelFactory = createUserDataViewModelFactory()
                instance.drareRenPagerViewModelFactory = createPagerViewModelFactory()
                instance.drareRenDetailsViewModelFactory = createDetailsViewModelFactory()
                instance.dateFormatterFactory = DateFormatterFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            // The keyword editor (ComponentInjector2 kind 8): the keyword subscription goes out with the device registration.
            is EditKeywordFragment -> {
                instance.androidInjector = singletonComponent.androidInjector()
                instance.appInstanceInfoCache = appInstanceInfoCache
                instance.keywordService = LegacyPostDeviceDependencies(
                    singletonComponent.postDeviceUseCaseProvider.get() as PostDeviceUseCase,
                    singletonComponent.deviceInfoTransmitter(),
                )
            }
            else -> throw IllegalArgumentException("No injection for ${instance.javaClass.name}")
        }
    }
}
