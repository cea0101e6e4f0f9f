/*
 * Assembles one of three larger objects from eight providers: a TemplateNotificationDisplayer, an
 * MssuViewModel or a MerchantFormViewModel. Each public constructor fixes caseIndex to 0, 1 or 2.
 * It fills the slots its caller does not pass with fixed providers from ConstantProviders or
 * ViewModelBindings, and sometimes moves arguments into slots that differ from their parameter
 * names. get() then reads all eight slots, casts each value to the type its case requires and
 * passes them on. The slot a provider lands in, not its parameter name, decides what it must
 * return.
 */
package app.di2

import account.cleanup.UserProfileUseCase
import app.account.session.PendingIntentIdStore
import app.database2.AndroidTemplateNotificationDao
import app.database2.DestinationDao
import app.deal.post.ImageGalleryTracker
import app.deal.post.MerchantFormViewModel
import app.di3.ViewModelBindings
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import app.teldelor.observers.MssuViewModel
import app.reorder.ImageListActionRouter
import app.reorder.PrepareUploadImageUseCase
import app.reorder.SourceHolder
import app.reorder.SourceWrapper
import app.reorder.SubmissionFormGalleryUseCase
import app.screen2.ConfirmationStateCheck
import app.screen2.ScreenListItemMapper
import app.screen2.ScreenStateMapper
import app.ui.actions.NotificationChannelHelper
import app.ui.actions.NotificationSoundHelper
import app.ui.actions.PepperPluralsHelper
import app.ui.actions.TemplateNotificationDisplayer
import navigation.AdditionalScreenNavigator
import navigation.StartFlowUseCase as AuthenticationStarter
import navigation.LogInUseCase
import navigation.ScreenNavigator
import notification.NotificationManagerWrapper

/**
 * Builds one of three objects, chosen by [caseIndex], from up to eight providers.
 */
public class MultiProviderFactory private constructor(
    public val caseIndex: Int,
    public val primaryProvider: javax.inject.Provider<*>,
    public val secondaryProvider: javax.inject.Provider<*>,
    public val thirdProvider: javax.inject.Provider<*>,
    public val fourthProvider: javax.inject.Provider<*>,
    public val fifthProvider: javax.inject.Provider<*>,
    public val sixthProvider: javax.inject.Provider<*>,
    public val seventhProvider: javax.inject.Provider<*>,
    public val eighthProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {
    /**
     * Case 0 wiring: slots four and five are ConstantProviders.provider4 and provider5, and the
     * remaining parameters shift down. So fourthProvider fills slot six, the DependencyFactory3
     * fills slot seven and sixthProvider fills slot eight. That DependencyFactory3 must therefore
     * return a NotificationSoundHelper, which its index 1 builds.
     */
    public constructor(
        primaryProvider: DaoProvider,
        secondaryProvider: dagger.internal.Provider<*>,
        thirdProvider: dagger.internal.Provider<*>,
        fourthProvider: dagger.internal.Provider<*>,
        fifthProvider: DependencyFactory3,
        sixthProvider: DataSourceProvider,
    ) : this(0, primaryProvider, secondaryProvider, thirdProvider, ConstantProviders.provider4, ConstantProviders.provider5, fourthProvider, fifthProvider, sixthProvider)

    /**
     * Case 1 wiring: the first five parameters keep their slots, slots six and seven come from
     * ViewModelBindings, and sixthProvider moves to slot eight, where it must yield a
     * CoroutineDispatcherProvider. This constructor has six parameters like the case 0 one and is
     * told apart only by parameter types.
     */
    public constructor(
        primaryProvider: SwitchingProvider,
        secondaryProvider: ProviderFactory,
        thirdProvider: SwitchingProvider,
        fourthProvider: SwitchingProvider,
        fifthProvider: DataSourceProvider,
        sixthProvider: dagger.internal.Provider<*>,
    ) : this(1, primaryProvider, secondaryProvider, thirdProvider, fourthProvider, fifthProvider, ViewModelBindings.firstBinding, ViewModelBindings.secondBinding, sixthProvider)

    /**
     * Case 2 wiring: slot one is always ConstantProviders.provider0, which must yield a
     * StableIdRegistry. The parameters are declared in a different order from their slots, so
     * positional callers must follow this parameter list rather than slot numbers.
     */
    public constructor(
        sixthProvider: SwitchingProvider,
        eighthProvider: SwitchingProvider,
        thirdProvider: DataSourceProvider,
        fourthProvider: DataSourceProvider,
        fifthProvider: DataSourceProvider,
        seventhProvider: DataSourceProvider,
        secondaryProvider: dagger.internal.Provider<*>,
    ) : this(2, ConstantProviders.provider0, secondaryProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider)

    /**
     * caseIndex can only be 0, 1 or 2, because the primary constructor is private and these are
     * the only values passed to it here. The else branch therefore serves case 2. Every branch
     * calls all eight providers once, in slot order, before constructing anything. A provider
     * returning the wrong type ends the call with a ClassCastException.
     */
    override fun `get`(): Any {
        when (caseIndex) {
            0 -> {
                val destinationDao = primaryProvider.get() as DestinationDao
                val androidTemplateNotificationDao = secondaryProvider.get() as AndroidTemplateNotificationDao
                val notificationManagerCompat = thirdProvider.get() as NotificationManagerWrapper
                val notificationChannelHelper = fourthProvider.get() as NotificationChannelHelper
                val pepperPluralsHelper = fifthProvider.get() as PepperPluralsHelper
                val incrementalPendingIntentIdLocalStore = sixthProvider.get() as PendingIntentIdStore
                val notificationHelper = seventhProvider.get() as NotificationSoundHelper
                val getUserProfileUseCase = eighthProvider.get() as UserProfileUseCase
                // Values are fetched in slot order but passed in createNotificationHandler's own
                // parameter order, which starts with the channel and sound helpers. Keep the named
                // locals aligned if either order changes.
                return createNotificationHandler(notificationChannelHelper, notificationHelper, pepperPluralsHelper, androidTemplateNotificationDao, destinationDao, incrementalPendingIntentIdLocalStore, notificationManagerCompat, getUserProfileUseCase)
            }
            1 -> {
                val startAuthenticationProcess = primaryProvider.get() as AuthenticationStarter
                val moveToNextScreen = secondaryProvider.get() as LogInUseCase
                val moveToAdditionalScreen = thirdProvider.get() as AdditionalScreenNavigator
                val moveToPreviousScreen = fourthProvider.get() as ScreenNavigator
                val domainMssuScreenDataToPresentationMssuScreenDataMapper = fifthProvider.get() as ScreenStateMapper
                val screenDataToMssuSubmitLabelMapper = sixthProvider.get() as ScreenListItemMapper
                val screenDataToMssuToolbarBackButtonEnabledMapper = seventhProvider.get() as ConfirmationStateCheck
                val coroutineDispatcher = eighthProvider.get() as CoroutineDispatcherProvider
                return MssuViewModel(startAuthenticationProcess, moveToNextScreen, moveToAdditionalScreen, moveToPreviousScreen, domainMssuScreenDataToPresentationMssuScreenDataMapper, screenDataToMssuSubmitLabelMapper, screenDataToMssuToolbarBackButtonEnabledMapper, coroutineDispatcher)
            }
            else -> {
                val uniqueIdProvider = primaryProvider.get() as StableIdRegistry
                val coroutineDispatcherProvider = secondaryProvider.get() as CoroutineDispatcherProvider
                val prepareUploadImageUseCase = thirdProvider.get() as PrepareUploadImageUseCase
                val uploadImageWithIdUseCase = fourthProvider.get() as SourceWrapper
                val actionOnGalleryImageUseCase = fifthProvider.get() as ImageListActionRouter
                val getSubmissionFormGalleryUseCase = sixthProvider.get() as SubmissionFormGalleryUseCase
                val removeLoadingImageUseCase = seventhProvider.get() as SourceHolder
                val analyticsDispatcher = eighthProvider.get() as ImageGalleryTracker
                return MerchantFormViewModel(uniqueIdProvider, coroutineDispatcherProvider, prepareUploadImageUseCase, uploadImageWithIdUseCase, actionOnGalleryImageUseCase, getSubmissionFormGalleryUseCase, removeLoadingImageUseCase, analyticsDispatcher)
            }
        }
    }

    public companion object {
        /**
         * Lets the displayer be built without a factory instance. It forwards its eight arguments,
         * in the same order, to the TemplateNotificationDisplayer constructor.
         */
        @JvmStatic
        public fun createNotificationHandler(
            notificationChannelHelper: NotificationChannelHelper,
            notificationHelper: NotificationSoundHelper,
            pepperPluralsHelper: PepperPluralsHelper,
            androidTemplateNotificationDao: AndroidTemplateNotificationDao,
            destinationDao: DestinationDao,
            incrementalPendingIntentIdLocalStore: PendingIntentIdStore,
            notificationManagerCompat: NotificationManagerWrapper,
            getUserProfileUseCase: UserProfileUseCase,
        ): TemplateNotificationDisplayer = TemplateNotificationDisplayer(notificationChannelHelper, notificationHelper, pepperPluralsHelper, androidTemplateNotificationDao, destinationDao, incrementalPendingIntentIdLocalStore, notificationManagerCompat, getUserProfileUseCase)
    }
}
