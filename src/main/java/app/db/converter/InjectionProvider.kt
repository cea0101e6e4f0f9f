/*
 * Builds member injectors and view-model factories from an AppComponent, and also assembles
 * process and device reports and loads cached settings, all through one class whose nine Any?
 * slots change meaning with the constructor used. The AppComponent constructor fills the slots
 * with provider graphs chosen by caseId. The binding builders and inject later cast those slots
 * back to the exact types that caseId stored, so the caseId given at construction must match the
 * branch that reads them. inject fills fields of one screen type per caseId: a class-to-injector
 * map built mostly from the AppComponent's per-screen injectors, plus navigators, runners and use
 * cases assembled on the spot. The Context constructor (caseId 7) stores collaborators for
 * loadSettings and getSettings. The bare caseId constructor leaves every slot null for callers to
 * fill with boxed values before buildProcessInfo or buildDeviceInfo.
 */
package app.db.converter

import account.AccountViewModel
import app.sync3.WrappedConnectionAdapter
import adrequests.AdRequestFactory
import ads.AdLoaderFactory
import android.content.Context
import android.util.Log
import androidx.credentials.playservices.a_2
import androidx.credentials.playservices.b_2
import app.core4.AppBarController
import app.home.AppInstanceInfoCache
import app.signup.FeedActivityRouter
import app.signup.LoginConfirmationFragment
import app.signup.ShareActivityRouter
import app.signup.SignupConfirmationFragment
import app.signup.SignupRegulationAcceptanceFragment
import app.feed2.HeaderBannerFragment
import app.paging2.WallClockMarker
import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity
import com.pelnono.apps.android.app.activity.ConversationActivity
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity
import com.pelnono.apps.android.app.activity.EventActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadsActivity
import com.pelnono.apps.android.app.activity.KeywordsActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.activity.MutedUsersActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.apps.android.app.activity.DrareRenThreadActivity
import com.pelnono.apps.android.app.activity.NorlaRaThreadActivity
import com.pelnono.apps.android.app.activity.PostFeedbackThreadActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.app.activity.UserProfileActivityOld
import com.pelnono.apps.android.app.activity.WhatsNewActivity
import com.pelnono.apps.android.app.service.PepperFirebaseMessagingService
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationCanceledBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.DeviceBootBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.QuickReplyBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.ShareThreadBroadcastReceiver
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.apps.android.presentation.submissionform.ShareDealActivity
import com.pelnono.apps.android.presentation.submissionform.ShareVoucherActivity
import com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import com.pelnono.presentation.torvera.DailyPickDetailActivity
import com.pelnono.presentation.dispatch.DispatchActivity
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import com.pelnono.presentation.group.list.GroupListActivity
import com.pelnono.presentation.image.FullscreenImageListActivity
import com.pelnono.presentation.logout.LogoutActivity
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.report.ReportActivity
import com.pelnono.presentation.belraro.BelraRoCheckActivity
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import app.di.AnalyticsParams
import app.di.AppComponent
import app.di.DependencyProvider
import app.di.DualServiceProvider
import app.di.DualServiceProviderB
import app.di.ProviderWithDependency
import app.di.ScreenFactoryProvider
import consent.CollectionSwitch
import app.flow2.CoroutineDispatcherProvider
import app.torvera.TorveRaFragment
import app.torvera.TorveRaFragment2
import app.home.DateFormatterFactory
import cylelia.LorlazaFragment
import search.fragment.EmptyStateFragment
import enums.EnumOrdinals
import app.common.navigation.DelegateHolder
import app.common.navigation.GlobalErrorMapperFactory
import app.exploration2.ExplorationThreadListFragment
import ui.form.multistep.FormViewModel
import app.fragment.AccountActivationFragment
import app.fragment.AccountActivationRequiredFragment
import fragments.ActivitiesFragment
import app.fragment.AdditionalInfoLikersFragment
import app.fragment.ChooseRecipientFragment
import app.fragment.CommentFragment
import app.fragment.CommentLikersFragment
import app.fragment.CommentRepliesFragment
import fragments.ConfirmDialogFragment
import app.fragment.ConversationFragment
import app.fragment.CountrySelectionFragment
import app.fragment.DealPostThreadFragment
import app.fragment.DeleteAccountFragment
import app.fragment.DeleteAccountIntroFragment
import app.fragment.EditAccountInfoFragment
import app.fragment.EditAccountSettingsFragment
import app.fragment.EditKeywordFragment
import app.fragment.EditProfileSettingsFragment
import app.fragment.EditUserProfileFragment
import app.fragment.FollowedUsersFragment
import app.fragment.InboxConversationsFragment
import fragments.InfoDialogFragment
import app.fragment.KeywordAlertsFragment
import fragments.MessagesFragment
import app.fragment.MutedUsersFragment
import app.fragment.PostAdditionalInfoFragment
import app.fragment.NorlaRaFragment
import app.fragment.PostFeedbackFragment
import app.fragment.PostThreadUpdateFragment
import app.fragment.ResetPasswordFragment
import fragments.ThreadDetailFragment
import fragments.UserListFragment
import imagecache.ImageCache
import app.ui.imageselect.ImageSelectionDialogFragment
import injectors.Injector
import java.util.concurrent.atomic.AtomicReference
import locale.LocaleProvider
import logout.LogoutViewModel
import app.userprofile.LoyaltyRewardsFragment
import app.userprofile.LoyaltyViewModel
import app.userprofile.UserProfileFragment
import app.ui.lambdas.BindingMapBuilder
import maps.BindingMaps
import app.holder.ModeHolder
import app.di3.ServiceFactory
import app.di3.ServiceModule
import notifications.NotificationChannelsFragment
import notifications.NotificationPromptFragment
import app.settings2.NotificationSettingsFragment
import notifications.NotificationsFragment
import app.lorlaza.picker.AddPictureBottomSheet
import drareren.CommentStore
import drareren.DrareRenEssentialsFragment
import drareren.DrareRenFragment
import drareren.DrareRenFragment2
import drareren.DrareRenFragment3
import drareren.DrareRenPagerFragment
import drareren.BelraRoFormFragment
import drareren.BelraRoStepFragment
import posting.PostingDetailsViewModel
import posting.PostingOptionsFragment
import posting.PostingStepFragment
import posting.PostingViewModel
import postthread.PostThreadFragment
import app.dispatch.PreferenceModule
import profile.ProfileActivityFragment
import profile.ProfileBadgesFragment
import profile.ProfileDealsFragment
import profile.ProfileOverviewFragment
import profile.ProfileSavedFragment
import profile.ProfileSettingsSheet
import profile.ProfileShareSheet
import profile.ProfileStatsFragment
import profile.ProfileTabsFragment
import app.di2.DataSourceProvider
import app.di2.DependencyFactory2
import app.di2.MultiProviderFactory
import app.di2.ProviderFactory
import app.di2.SwitchingProvider
import app.di2.UseCaseProvider
import app.ui.feed.ReferralOffersFragment
import app.reminder.creation.ReminderCreationBottomSheetDialogFragment
import app.reminder.creation.ReminderPermissionBottomSheet
import repository.SubmissionRepository
import settings.Dispatcher
import settings.Settings
import share.ShareTargetActivity
import app.deal.post.DealThreadPostViewModel
import app.deal.post.MerchantFormViewModel
import submission.ThreadSubmissionFragment
import csat.CsatSurveyBottomSheet
import tasks.PendingTask
import text.TextUtil
import app.tracking.EventTracker
import usecases.UserUseCase
import usecases.UserUseCaseB
import app.screen.UserActionListFragment
import viewmodel.ViewModelFactory

/**
 * Compared with the map's settings_version in loadSettings: exactly 3 selects b_2, and every other
 * value, lower or higher, falls to a_2.
 */
private const val MAP_VERSION_3 = 3

/**
 * Member injector whose behaviour depends on [caseId]; the same holder also backs
 * settings loading and the process and device report builders.
 */
class InjectionProvider : Injector<Any> {
    /**
     * Fixed at construction. inject dispatches on it (2, 3, 4, 5, anything else), and the
     * AppComponent constructor uses it to pick which wrapper types fill the slots. The Context
     * constructor pins it to 7, and neither report builder reads it.
     */
    val caseId: Int
    /**
     * Holds the AppComponent in the DI modes, and every binding method and inject branch casts it
     * back with `as AppComponent`. The Context constructor stores the Context here instead, and
     * the report builders read it as pid or arch, both Int.
     */
    var appComponent: Any? = null
    /**
     * Set to this injector itself by the AppComponent constructor and to the Dispatcher by the
     * Context constructor. Outside the report builders, which read it as reasonCode or cores
     * (Int), no method in this class reads it.
     */
    var dependencies: Any? = null
    /**
     * Index-1 wrapper in DI modes: inject cases 2 to 5 bind it to PostingOptionsFragment, and
     * createActivityBindings binds it to NorlaRaFragment under caseId 6. The Context constructor
     * stores the a_2 argument here. The reports read it as processName or model, a required
     * String.
     */
    var secondaryComponent: Any? = null
    /**
     * Index-0 wrapper in DI modes: PostingStepFragment in inject cases 2 to 5,
     * DealPostThreadFragment in createActivityBindings. Holds the AnalyticsParams that
     * loadSettings reads in Context mode, and importance or state (Int) in the reports.
     */
    var componentH: Any? = null
    /**
     * ProviderFactory bound to FormViewModel in the view-model factories, except under caseId 6,
     * where it is the index-2 ScreenFactoryProvider for PostFeedbackFragment. loadSettings reads
     * it as LocaleProvider. The process report passes it on as an optional String, while the
     * device report requires it as manufacturer.
     */
    var componentI: Any? = null
    /**
     * UseCaseProvider bound to DealThreadPostViewModel, or the index-3 ScreenFactoryProvider for
     * ThreadSubmissionFragment under caseId 6. The Context constructor stores the PreferenceModule
     * here. The reports read it as pss or ram, a Long.
     */
    var componentF: Any? = null
    /**
     * MultiProviderFactory bound to MerchantFormViewModel, or the index-4 ScreenFactoryProvider
     * for BelraRoFormFragment under caseId 6. The Context constructor stores the CollectionSwitch
     * here. The reports read it as rss or diskSpace, a Long.
     */
    var componentG: Any? = null
    /**
     * Has four meanings. In Context mode it is the AtomicReference that getSettings reads. In DI
     * modes other than 6 it is a ServiceFactory bound to PostingViewModel. Under caseId 6 it is
     * the UseCaseProvider for DealThreadPostViewModel. In the reports it is timestamp (Long) or
     * simulator (Boolean).
     */
    var settingsRef: Any? = null
    /**
     * In Context mode, an AtomicReference holding a new PendingTask. In DI modes other than 6, the
     * DependencyFactory2 bound to PostingDetailsViewModel. Under caseId 6, the
     * MultiProviderFactory for MerchantFormViewModel. In the reports, an optional List or the
     * required modelClass String.
     */
    var pendingSettingsRef: Any? = null

    /**
     * Leaves all nine slots null. The other two constructors delegate here first, so any slot they
     * do not assign also stays null. The report builders rely on this start: callers assign the
     * public vars with boxed values afterwards, and a slot left null is reported by name instead
     * of failing at the final cast.
     */
    constructor(caseId: Int) { this.caseId = caseId }

    /**
     * Sets up Context mode with caseId fixed at 7. The slots hold the raw arguments rather than
     * provider wrappers, so, of the methods here, only loadSettings and getSettings read them as
     * the types stored. componentI must stay the LocaleProvider and componentH the AnalyticsParams
     * for loadSettings to get past its casts.
     */
    constructor(appContext: Context, dispatcher: Dispatcher, formatter: a_2, connectionStore:
         AnalyticsParams, locationProvider: LocaleProvider, cacheStrategy: PreferenceModule, factory: CollectionSwitch) : this(7) {
        // The reference is created first and filled last. getSettings on this instance therefore
        // returns the value of a_2.r(formatter) until the reference is set again.
        val settingsRef = AtomicReference<Any?>()
        this.settingsRef = settingsRef
        // Each Context-mode instance gets its own PendingTask inside its own AtomicReference,
        // created before the other slots are assigned.
        this.pendingSettingsRef = AtomicReference(PendingTask())
        this.appComponent = appContext
        this.dependencies = dispatcher
        this.secondaryComponent = formatter
        this.componentH = connectionStore
        this.componentI = locationProvider
        this.componentF = cacheStrategy
        this.componentG = factory
        // Reads the formatter argument directly rather than through secondaryComponent, so
        // reordering the slot assignments above would not change the stored value.
        settingsRef.set(a_2.r(formatter))
    }

    /**
     * Builds the provider graph for one DI mode. Cases 3, 4, 5 and the else branch differ only in
     * which wrapper class fills componentH and secondaryComponent. Those classes are
     * DependencyProvider, DualServiceProvider, DualServiceProviderB and ProviderWithDependency,
     * matching the casts in inject cases 3, 4, 5 and 2. Case 6 instead fills five
     * ScreenFactoryProvider slots and moves the two remaining view-model providers into
     * settingsRef and pendingSettingsRef.
     */
    constructor(appComponent: AppComponent, caseId: Int) : this(caseId) {
        when (caseId) {
            // Pairs with inject case 3, which casts componentH and secondaryComponent to
            // DependencyProvider. An injector built here but handed any type other than
            // DrareRenFragment2 fails in inject at the first cast.
            3 -> {
                // Points dependencies back at this injector; the wrappers created next also
                // receive this, so they can reach the slots assigned after them.
                this.dependencies = this
                this.appComponent = appComponent
                // Index 0 becomes PostingStepFragment's binding in inject case 3, and index 1
                // below becomes PostingOptionsFragment's.
                this.componentH = DependencyProvider(this, 0)
                this.secondaryComponent = DependencyProvider(this, 1)
                // The same dispatcher provider is handed to componentI, provider10,
                // UseCaseProvider, MultiProviderFactory and DependencyFactory2, so every provider
                // built here reaches dispatchers through one AppComponent provider.
                val provider9 = appComponent.dispatcherProvider
                val provider = appComponent.dataSourceProvider
                // componentI, the FormViewModel provider, takes the dispatcher and the data-source
                // provider. provider10 takes only the dispatcher and exists solely to feed
                // switchingProvider.
                this.componentI = ProviderFactory(provider9, provider)
                val provider10 = ProviderFactory(provider9)
                val provider3 = appComponent.mixedDaoFactory
                // The integers 29 and 28 for the two SwitchingProviders, and 20 to 24 for the
                // DataSourceProviders, are passed through unchanged. Each SwitchingProvider is
                // created once and shared by UseCaseProvider and MultiProviderFactory.
                val switchingProvider = SwitchingProvider(provider3, provider10, 29)
                val provider4 = DataSourceProvider(provider3, 21)
                val provider5 = DataSourceProvider(provider3, 22)
                val provider6 = DataSourceProvider(provider3, 24)
                val provider7 = DataSourceProvider(provider3, 20)
                val provider2 = appComponent.eventTrackerProvider
                val switchingProvider2 = SwitchingProvider(provider2, provider3, 28)
                // UseCaseProvider takes the DataSourceProviders built with 21, 22, 24 and 20.
                // MultiProviderFactory below takes 22, 24, 20 and 23. Only the 21 and 23 providers
                // belong to just one of them; the rest are the same instances in both.
                this.componentF = UseCaseProvider(switchingProvider, switchingProvider2, provider4, provider5, provider6, provider7, provider9)
                val provider8 = DataSourceProvider(provider3, 23)
                this.componentG = MultiProviderFactory(switchingProvider, switchingProvider2, provider5, provider6, provider7, provider8, provider9)
                val provider11 = provider2
                // provider11 is the event tracker provider again. ServiceFactory with 8 becomes
                // the PostingViewModel binding in every view-model factory builder.
                this.settingsRef = ServiceFactory(provider11, 8)
                val dependencyFactory = appComponent.dependencyFactory
                val provider12 = ServiceFactory(dependencyFactory, 7)
                // DependencyFactory2 combines the dispatcher, a ServiceFactory built over the
                // component's dependencyFactory with 7, and the event tracker provider. It is the
                // PostingDetailsViewModel binding.
                this.pendingSettingsRef = DependencyFactory2(provider9, provider12, provider11)
            }
            // Same graph as case 3, but with DualServiceProvider wrappers, which inject case 4
            // casts back when it builds the map for DrareRenFragment3.
            4 -> {
                this.dependencies = this
                this.appComponent = appComponent
                // Indices 0 and 1 land under PostingStepFragment and PostingOptionsFragment in
                // inject case 4. Everything from the dispatcher lookup onward is identical to case
                // 3.
                this.componentH = DualServiceProvider(this, 0)
                this.secondaryComponent = DualServiceProvider(this, 1)
                val provider9 = appComponent.dispatcherProvider
                val provider = appComponent.dataSourceProvider
                this.componentI = ProviderFactory(provider9, provider)
                val provider10 = ProviderFactory(provider9)
                val provider3 = appComponent.mixedDaoFactory
                val switchingProvider = SwitchingProvider(provider3, provider10, 29)
                val provider4 = DataSourceProvider(provider3, 21)
                val provider5 = DataSourceProvider(provider3, 22)
                val provider6 = DataSourceProvider(provider3, 24)
                val provider7 = DataSourceProvider(provider3, 20)
                val provider2 = appComponent.eventTrackerProvider
                val switchingProvider2 = SwitchingProvider(provider2, provider3, 28)
                this.componentF = UseCaseProvider(switchingProvider, switchingProvider2, provider4, provider5, provider6, provider7, provider9)
                val provider8 = DataSourceProvider(provider3, 23)
                this.componentG = MultiProviderFactory(switchingProvider, switchingProvider2, provider5, provider6, provider7, provider8, provider9)
                val provider11 = provider2
                this.settingsRef = ServiceFactory(provider11, 8)
                val dependencyFactory = appComponent.dependencyFactory
                val provider12 = ServiceFactory(dependencyFactory, 7)
                this.pendingSettingsRef = DependencyFactory2(provider9, provider12, provider11)
            }
            // Same graph again, with DualServiceProviderB wrappers, which injectEssentials casts
            // back for DrareRenEssentialsFragment.
            5 -> {
                this.dependencies = this
                this.appComponent = appComponent
                // As in cases 3 and 4, index 0 feeds PostingStepFragment and index 1 feeds
                // PostingOptionsFragment.
                this.componentH = DualServiceProviderB(this, 0)
                this.secondaryComponent = DualServiceProviderB(this, 1)
                val provider9 = appComponent.dispatcherProvider
                val provider = appComponent.dataSourceProvider
                this.componentI = ProviderFactory(provider9, provider)
                val provider10 = ProviderFactory(provider9)
                val provider3 = appComponent.mixedDaoFactory
                val switchingProvider = SwitchingProvider(provider3, provider10, 29)
                val provider4 = DataSourceProvider(provider3, 21)
                val provider5 = DataSourceProvider(provider3, 22)
                val provider6 = DataSourceProvider(provider3, 24)
                val provider7 = DataSourceProvider(provider3, 20)
                val provider2 = appComponent.eventTrackerProvider
                val switchingProvider2 = SwitchingProvider(provider2, provider3, 28)
                this.componentF = UseCaseProvider(switchingProvider, switchingProvider2, provider4, provider5, provider6, provider7, provider9)
                val provider8 = DataSourceProvider(provider3, 23)
                this.componentG = MultiProviderFactory(switchingProvider, switchingProvider2, provider5, provider6, provider7, provider8, provider9)
                val provider11 = provider2
                this.settingsRef = ServiceFactory(provider11, 8)
                val dependencyFactory = appComponent.dependencyFactory
                val provider12 = ServiceFactory(dependencyFactory, 7)
                this.pendingSettingsRef = DependencyFactory2(provider9, provider12, provider11)
            }
            // Fills all five wrapper slots with ScreenFactoryProvider indices 0 to 4.
            // createActivityBindings maps them in that order to DealPostThreadFragment,
            // NorlaRaFragment, PostFeedbackFragment, ThreadSubmissionFragment and
            // BelraRoFormFragment. Changing an index here moves a fragment to a different factory.
            6 -> {
                this.dependencies = this
                this.appComponent = appComponent
                this.componentH = ScreenFactoryProvider(this, 0)
                this.secondaryComponent = ScreenFactoryProvider(this, 1)
                this.componentI = ScreenFactoryProvider(this, 2)
                this.componentF = ScreenFactoryProvider(this, 3)
                this.componentG = ScreenFactoryProvider(this, 4)
                // From here the graph mirrors the other branches up to the MultiProviderFactory.
                // It builds no ProviderFactory over the data-source provider, no ServiceFactory
                // and no DependencyFactory2.
                val provider9 = appComponent.dispatcherProvider
                val provider10 = ProviderFactory(provider9)
                val provider3 = appComponent.mixedDaoFactory
                val switchingProvider = SwitchingProvider(provider3, provider10, 29)
                val provider4 = DataSourceProvider(provider3, 21)
                val provider5 = DataSourceProvider(provider3, 22)
                val provider6 = DataSourceProvider(provider3, 24)
                val provider7 = DataSourceProvider(provider3, 20)
                val provider2 = appComponent.eventTrackerProvider
                val switchingProvider2 = SwitchingProvider(provider2, provider3, 28)
                // With componentF taken by a ScreenFactoryProvider, the UseCaseProvider goes into
                // settingsRef and the MultiProviderFactory into pendingSettingsRef; inject's else
                // branch reads them there. The four eight-entry factory builders cast these slots
                // to ProviderFactory, UseCaseProvider, MultiProviderFactory, ServiceFactory and
                // DependencyFactory2, types this branch does not store in those slots.
                this.settingsRef = UseCaseProvider(switchingProvider, switchingProvider2, provider4, provider5, provider6, provider7, provider9)
                val provider8 = DataSourceProvider(provider3, 23)
                this.pendingSettingsRef = MultiProviderFactory(switchingProvider, switchingProvider2, provider5, provider6, provider7, provider8, provider9)
            }
            else -> {
                // Reached by every caseId other than 3, 4, 5 and 6, including 2. Its
                // ProviderWithDependency wrappers are what inject case 2 casts back for
                // CommentStore.
                this.dependencies = this
                this.appComponent = appComponent
                // Index 0 becomes PostingStepFragment's binding and index 1
                // PostingOptionsFragment's in inject case 2; the rest of the graph matches case 3
                // line for line.
                this.componentH = ProviderWithDependency(this, 0)
                this.secondaryComponent = ProviderWithDependency(this, 1)
                val provider9 = appComponent.dispatcherProvider
                val provider = appComponent.dataSourceProvider
                this.componentI = ProviderFactory(provider9, provider)
                val provider10 = ProviderFactory(provider9)
                val provider3 = appComponent.mixedDaoFactory
                val switchingProvider = SwitchingProvider(provider3, provider10, 29)
                val provider4 = DataSourceProvider(provider3, 21)
                val provider5 = DataSourceProvider(provider3, 22)
                val provider6 = DataSourceProvider(provider3, 24)
                val provider7 = DataSourceProvider(provider3, 20)
                val provider2 = appComponent.eventTrackerProvider
                val switchingProvider2 = SwitchingProvider(provider2, provider3, 28)
                this.componentF = UseCaseProvider(switchingProvider, switchingProvider2, provider4, provider5, provider6, provider7, provider9)
                val provider8 = DataSourceProvider(provider3, 23)
                this.componentG = MultiProviderFactory(switchingProvider, switchingProvider2, provider5, provider6, provider7, provider8, provider9)
                val provider11 = provider2
                this.settingsRef = ServiceFactory(provider11, 8)
                val dependencyFactory = appComponent.dependencyFactory
                val provider12 = ServiceFactory(dependencyFactory, 7)
                this.pendingSettingsRef = DependencyFactory2(provider9, provider12, provider11)
            }
        }
    }

    companion object {
        /**
         * Static twin of createViewModelBindings: it reads the same eight slots from the instance
         * passed in rather than from this, and builds an identical mapping.
         */
        @JvmStatic
        fun createServiceBindings(provider: InjectionProvider): ViewModelFactory {
            // The size hint 8 equals the three AppComponent bindings plus the five slot bindings
            // below.
            val builder: BindingMapBuilder = BindingMaps.builder(8)
            // provider must come from the AppComponent constructor with a caseId other than 6.
            // Otherwise either this cast or one of the five slot casts meets a type it does not
            // expect.
            val appComponent = provider.appComponent as AppComponent
            builder.put(LogoutViewModel::class.java, appComponent.logoutViewModelProvider)
            builder.put(LoyaltyViewModel::class.java, appComponent.loyaltyViewModelProvider)
            builder.put(AccountViewModel::class.java, appComponent.accountViewModelProvider)
            builder.put(FormViewModel::class.java, provider.componentI as ProviderFactory)
            builder.put(DealThreadPostViewModel::class.java, provider.componentF as UseCaseProvider)
            builder.put(MerchantFormViewModel::class.java, provider.componentG as MultiProviderFactory)
            builder.put(PostingViewModel::class.java, provider.settingsRef as ServiceFactory)
            builder.put(PostingDetailsViewModel::class.java, provider.pendingSettingsRef as DependencyFactory2)
            // A new ViewModelFactory over a new map on every call; earlier factories keep their
            // own maps.
            return ViewModelFactory(builder.build())
        }
    }

    /**
     * Turns the slots into a ProcessDetails. Each required slot is first cast to a nullable type,
     * so a null is reported by name, while a value of another type, such as an AppComponent,
     * throws ClassCastException at once. All missing names are gathered before the single throw.
     * With only pid and processName null, the message reads "Missing required properties: pid
     * processName".
     */
    fun buildProcessInfo(): ProcessDetails {
        var missingProperties = ""
        // Each name carries its own leading space, so the first miss turns "" into " pid" and the
        // names need no separator logic.
        if (appComponent as Int? == null) {
            missingProperties = "$missingProperties pid"
        }
        // processName is the only required String in this report; any non-String value throws at
        // this cast instead of being reported.
        if (secondaryComponent as String? == null) {
            missingProperties = "$missingProperties processName"
        }
        if (dependencies as Int? == null) {
            // From reasonCode on, names are joined through TextUtil.append rather than a string
            // template; each appended piece still brings its own leading space.
            missingProperties = TextUtil.append(missingProperties, " reasonCode")
        }
        if (componentH as Int? == null) {
            missingProperties = TextUtil.append(missingProperties, " importance")
        }
        // pss, rss and timestamp must be boxed Long. An Int stored in one of these slots throws
        // ClassCastException here rather than being widened.
        if (componentF as Long? == null) {
            missingProperties = TextUtil.append(missingProperties, " pss")
        }
        if (componentG as Long? == null) {
            missingProperties = TextUtil.append(missingProperties, " rss")
        }
        if (settingsRef as Long? == null) {
            missingProperties = TextUtil.append(missingProperties, " timestamp")
        }
        // Empty means every required slot was non-null. componentI and pendingSettingsRef are
        // never checked, because ProcessDetails takes them as nullable.
        if (!missingProperties.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missingProperties")
        }
        // The non-null casts cannot meet null here, since the checks above passed. componentI may
        // be null or a String, and pendingSettingsRef a List or null.
        return ProcessDetails(appComponent as Int, secondaryComponent as String, dependencies as Int, componentH as Int, componentF as Long, componentG as Long, settingsRef as Long, componentI as String?, pendingSettingsRef as List<*>?)
    }

    /**
     * Uses the same gather-then-throw scheme as buildProcessInfo, but all nine slots are required.
     * The names are checked in the order Device takes its arguments, so the message lists missing
     * names in that order. With only arch null it reads "Missing required properties: arch".
     */
    fun buildDeviceInfo(): Device {
        var missingProperties = ""
        if (appComponent as Int? == null) {
            // arch reuses the slot that holds pid in the process report and the AppComponent in DI
            // modes.
            missingProperties = "$missingProperties arch"
        }
        if (secondaryComponent as String? == null) {
            missingProperties = "$missingProperties model"
        }
        if (dependencies as Int? == null) {
            missingProperties = TextUtil.append(missingProperties, " cores")
        }
        // ram and diskSpace must be Long, as pss and rss were in the process report; an Int is not
        // widened.
        if (componentF as Long? == null) {
            missingProperties = TextUtil.append(missingProperties, " ram")
        }
        if (componentG as Long? == null) {
            missingProperties = TextUtil.append(missingProperties, " diskSpace")
        }
        // simulator is the only Boolean slot. A Long left here from filling the process report's
        // timestamp throws ClassCastException instead of being reported missing.
        if (settingsRef as Boolean? == null) {
            missingProperties = TextUtil.append(missingProperties, " simulator")
        }
        // state is read from componentH, which the process report reads as importance; both are
        // Int.
        if (componentH as Int? == null) {
            missingProperties = TextUtil.append(missingProperties, " state")
        }
        // manufacturer and modelClass are required Strings here, whereas the process report treats
        // the same two slots as optional.
        if (componentI as String? == null) {
            missingProperties = TextUtil.append(missingProperties, " manufacturer")
        }
        if (pendingSettingsRef as String? == null) {
            missingProperties = TextUtil.append(missingProperties, " modelClass")
        }
        // A single exception names every missing property at once, so callers see all gaps in one
        // failure rather than one per call.
        if (!missingProperties.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missingProperties")
        }
        // All nine casts are non-null at this point. The argument order matches the order of the
        // checks above.
        return Device(appComponent as Int, secondaryComponent as String, dependencies as Int, componentF as Long, componentG as Long, settingsRef as Boolean, componentH as Int, componentI as String, pendingSettingsRef as String)
    }

    /**
     * Builds the 120-entry map used by inject's default branch. 115 classes take their injector
     * straight from the AppComponent, and the last five take the caseId-6 ScreenFactoryProvider
     * slots. Unlike the 122-entry maps in inject, it has no PostingStepFragment or
     * PostingOptionsFragment entry.
     */
    fun createActivityBindings(): WrappedConnectionAdapter {
        // The size hint equals the 120 put calls below.
        val builder = BindingMaps.builder(120)
        val component = appComponent as AppComponent
        // Activities come first, followed by broadcast receivers, routers, fragments, sheets and
        // the messaging service, all keyed by concrete class in one map.
        builder.put(UserZalleTorActivity::class.java, component.userZalleTorActivityInjector)
        builder.put(PreferenceActivity::class.java, component.preferenceActivityInjector)
        builder.put(DispatchActivity::class.java, component.dispatchActivityInjector)
        builder.put(MainActivity::class.java, component.mainActivityInjector)
        builder.put(MssuActivity::class.java, component.mssuActivityInjector)
        builder.put(ExplorationThreadListActivity::class.java, component.explorationThreadListActivityInjector)
        builder.put(AndroidNotificationDispatchActivity::class.java, component.androidNotificationDispatchActivityInjector)
        builder.put(LogoutActivity::class.java, component.logoutActivityInjector)
        builder.put(DealThreadActivity::class.java, component.dealThreadActivityInjector)
        builder.put(DiscussionThreadActivity::class.java, component.discussionThreadActivityInjector)
        builder.put(FeedbackThreadActivity::class.java, component.feedbackThreadActivityInjector)
        builder.put(EditAccountSettingsActivity::class.java, component.editAccountSettingsActivityInjector)
        builder.put(DiscussionThreadsActivity::class.java, component.discussionThreadsActivityInjector)
        builder.put(FeedbackThreadsActivity::class.java, component.feedbackThreadsActivityInjector)
        builder.put(EventActivity::class.java, component.eventActivityInjector)
        builder.put(GroupListActivity::class.java, component.groupListActivityInjector)
        builder.put(ConversationActivity::class.java, component.conversationActivityInjector)
        builder.put(UserProfileActivityOld::class.java, component.userProfileActivityOldInjector)
        builder.put(UserProfileActivity::class.java, component.userProfileActivityInjector)
        builder.put(BelraRoCheckActivity::class.java, component.belraRoCheckActivityInjector)
        builder.put(WhatsNewActivity::class.java, component.whatsNewActivityInjector)
        builder.put(FullscreenImageListActivity::class.java, component.fullscreenImageListActivityInjector)
        builder.put(MainCommentDetailActivity::class.java, component.mainCommentDetailActivityInjector)
        builder.put(PostCommentActivity::class.java, component.postCommentActivityInjector)
        builder.put(DrareRenThreadActivity::class.java, component.drareRenThreadActivityInjector)
        builder.put(NorlaRaThreadActivity::class.java, component.norlaRaThreadActivityInjector)
        builder.put(PostFeedbackThreadActivity::class.java, component.postFeedbackThreadActivityInjector)
        builder.put(ReportActivity::class.java, component.reportActivityInjector)
        builder.put(KeywordsActivity::class.java, component.keywordsActivityInjector)
        builder.put(MutedUsersActivity::class.java, component.mutedUsersActivityInjector)
        builder.put(CustomAppIconActivity::class.java, component.customAppIconActivityInjector)
        builder.put(LoyaltyProgramDetailActivity::class.java, component.loyaltyProgramDetailActivityInjector)
        builder.put(PostThreadActivity::class.java, component.postThreadActivityInjector)
        builder.put(ShareTargetActivity::class.java, component.shareTargetActivityInjector)
        builder.put(ShareDealActivity::class.java, component.shareDealActivityInjector)
        builder.put(ShareVoucherActivity::class.java, component.shareVoucherActivityInjector)
        builder.put(DailyPickDetailActivity::class.java, component.dailyPickDetailActivityInjector)
        // Broadcast receivers share this map with activities and fragments, each with its own
        // AppComponent injector.
        builder.put(AndroidTemplateNotificationBroadcastReceiver::class.java, component.androidTemplateNotificationBroadcastReceiverInjector)
        builder.put(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, component.androidTemplateNotificationCanceledBroadcastReceiverInjector)
        builder.put(QuickReplyBroadcastReceiver::class.java, component.quickReplyBroadcastReceiverInjector)
        builder.put(ShareThreadBroadcastReceiver::class.java, component.shareThreadBroadcastReceiverInjector)
        builder.put(ReminderAlarmBroadcastReceiver::class.java, component.reminderAlarmBroadcastReceiverInjector)
        builder.put(DeviceBootBroadcastReceiver::class.java, component.deviceBootBroadcastReceiverInjector)
        builder.put(ShareActivityRouter::class.java, component.shareActivityRouterInjector)
        builder.put(FeedActivityRouter::class.java, component.feedActivityRouterInjector)
        builder.put(SignupRegulationAcceptanceFragment::class.java, component.signupRegulationAcceptanceFragmentInjector)
        builder.put(SignupConfirmationFragment::class.java, component.signupConfirmationFragmentInjector)
        builder.put(LoginConfirmationFragment::class.java, component.loginConfirmationFragmentInjector)
        builder.put(NotificationSettingsFragment::class.java, component.notificationSettingsFragmentInjector)
        builder.put(NotificationsFragment::class.java, component.notificationsFragmentInjector)
        builder.put(LorlazaFragment::class.java, component.lorlazaFragmentInjector)
        builder.put(ActivitiesFragment::class.java, component.activitiesFragmentInjector)
        builder.put(ProfileOverviewFragment::class.java, component.profileOverviewFragmentInjector)
        builder.put(ProfileTabsFragment::class.java, component.profileTabsFragmentInjector)
        builder.put(ProfileActivityFragment::class.java, component.profileActivityFragmentInjector)
        builder.put(ProfileStatsFragment::class.java, component.profileStatsFragmentInjector)
        builder.put(LoyaltyRewardsFragment::class.java, component.loyaltyRewardsFragmentInjector)
        builder.put(ProfileBadgesFragment::class.java, component.profileBadgesFragmentInjector)
        builder.put(UserProfileFragment::class.java, component.userProfileFragmentInjector)
        builder.put(ProfileDealsFragment::class.java, component.profileDealsFragmentInjector)
        builder.put(InboxConversationsFragment::class.java, component.inboxConversationsFragmentInjector)
        builder.put(MessagesFragment::class.java, component.messagesFragmentInjector)
        builder.put(ExplorationThreadListFragment::class.java, component.explorationThreadListFragmentInjector)
        builder.put(ThreadDetailFragment::class.java, component.threadDetailFragmentInjector)
        builder.put(CsatSurveyBottomSheet::class.java, component.csatSurveyBottomSheetInjector)
        builder.put(CommentRepliesFragment::class.java, component.commentRepliesFragmentInjector)
        builder.put(CommentFragment::class.java, component.commentFragmentInjector)
        builder.put(AddPictureBottomSheet::class.java, component.addPictureBottomSheetInjector)
        builder.put(ReminderCreationBottomSheetDialogFragment::class.java, component.reminderCreationBottomSheetDialogFragmentInjector)
        builder.put(ReminderPermissionBottomSheet::class.java, component.reminderPermissionBottomSheetInjector)
        builder.put(KeywordAlertsFragment::class.java, component.keywordAlertsFragmentInjector)
        builder.put(EditKeywordFragment::class.java, component.editKeywordFragmentInjector)
        builder.put(ResetPasswordFragment::class.java, component.resetPasswordFragmentInjector)
        builder.put(AccountActivationRequiredFragment::class.java, component.accountActivationRequiredFragmentInjector)
        builder.put(AccountActivationFragment::class.java, component.accountActivationFragmentInjector)
        builder.put(DeleteAccountFragment::class.java, component.deleteAccountFragmentInjector)
        builder.put(EditUserProfileFragment::class.java, component.editUserProfileFragmentInjector)
        builder.put(ConversationFragment::class.java, component.conversationFragmentInjector)
        builder.put(EditProfileSettingsFragment::class.java, component.editProfileSettingsFragmentInjector)
        builder.put(EditAccountInfoFragment::class.java, component.editAccountInfoFragmentInjector)
        builder.put(ChooseRecipientFragment::class.java, component.chooseRecipientFragmentInjector)
        builder.put(DeleteAccountIntroFragment::class.java, component.deleteAccountIntroFragmentInjector)
        builder.put(UserListFragment::class.java, component.userListFragmentInjector)
        builder.put(EditAccountSettingsFragment::class.java, component.editAccountSettingsFragmentInjector)
        builder.put(MutedUsersFragment::class.java, component.mutedUsersFragmentInjector)
        builder.put(ImageSelectionDialogFragment::class.java, component.imageSelectionDialogFragmentInjector)
        builder.put(CommentLikersFragment::class.java, component.commentLikersFragmentInjector)
        builder.put(AdditionalInfoLikersFragment::class.java, component.additionalInfoLikersFragmentInjector)
        builder.put(FollowedUsersFragment::class.java, component.followedUsersFragmentInjector)
        builder.put(NotificationChannelsFragment::class.java, component.notificationChannelsFragmentInjector)
        builder.put(ProfileSavedFragment::class.java, component.profileSavedFragmentInjector)
        builder.put(HeaderBannerFragment::class.java, component.headerBannerFragmentInjector)
        builder.put(TorveRaFragment2::class.java, component.torveRaFragment2Injector)
        builder.put(TorveRaFragment::class.java, component.torveRaFragmentInjector)
        builder.put(DrareRenPagerFragment::class.java, component.drareRenPagerFragmentInjector)
        builder.put(BelraRoStepFragment::class.java, component.belraRoStepFragmentInjector)
        builder.put(DrareRenFragment::class.java, component.drareRenFragmentInjector)
        builder.put(DrareRenEssentialsFragment::class.java, component.drareRenEssentialsFragmentInjector)
        builder.put(DrareRenFragment3::class.java, component.drareRenFragment3Injector)
        builder.put(DrareRenFragment2::class.java, component.drareRenFragment2Injector)
        builder.put(CommentStore::class.java, component.commentStoreInjector)
        builder.put(PostAdditionalInfoFragment::class.java, component.postAdditionalInfoFragmentInjector)
        builder.put(PostThreadUpdateFragment::class.java, component.postThreadUpdateFragmentInjector)
        builder.put(ImageCache::class.java, component.imageCacheInjector)
        builder.put(CountrySelectionFragment::class.java, component.countrySelectionFragmentInjector)
        builder.put(ReferralOffersFragment::class.java, component.referralOffersFragmentInjector)
        builder.put(EmptyStateFragment::class.java, component.emptyStateFragmentInjector)
        builder.put(PostThreadFragment::class.java, component.postThreadFragmentInjector)
        builder.put(NotificationPromptFragment::class.java, component.notificationPromptFragmentInjector)
        builder.put(UserActionListFragment::class.java, component.userActionListFragmentInjector)
        builder.put(ProfileSettingsSheet::class.java, component.profileSettingsSheetInjector)
        builder.put(ProfileShareSheet::class.java, component.profileShareSheetInjector)
        builder.put(InfoDialogFragment::class.java, component.infoDialogFragmentInjector)
        builder.put(ConfirmDialogFragment::class.java, component.confirmDialogFragmentInjector)
        builder.put(PepperFirebaseMessagingService::class.java, component.firebaseMessagingServiceInjector)
        // Indices 0 to 4 of the ScreenFactoryProvider slots, in the order the caseId-6 constructor
        // assigned them. These five casts are what tie this method to caseId 6.
        builder.put(DealPostThreadFragment::class.java, componentH as ScreenFactoryProvider)
        builder.put(NorlaRaFragment::class.java, secondaryComponent as ScreenFactoryProvider)
        builder.put(PostFeedbackFragment::class.java, componentI as ScreenFactoryProvider)
        builder.put(ThreadSubmissionFragment::class.java, componentF as ScreenFactoryProvider)
        builder.put(BelraRoFormFragment::class.java, componentG as ScreenFactoryProvider)
        // The finished map is wrapped in a WrappedConnectionAdapter, and inject's default branch
        // stores that adapter as the activity's injector.
        return WrappedConnectionAdapter(builder.build())
    }

    // Behaviour 2 skips the cached lookup; behaviour 3 also accepts expired settings.
    fun loadSettings(strategy: Int): Settings? {
        // props stays null on every early exit. So every path except the final assignment yields
        // null: a strategy matching 2, an absent stored map, an expired result without strategy 3,
        // or any exception.
        var props: Settings? = null
        try {
            // The ordinal-2 check runs before any read, so that strategy never touches componentI
            // or componentH.
            if (EnumOrdinals.matches(2, strategy)) {
                return props
            }
            // Needs a Context-mode instance, where componentI is the LocaleProvider passed to that
            // constructor. A null read ends the call with null before any parsing.
            val map = (componentI as LocaleProvider).read() ?: run {
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                return props
            }
            // componentH must be the AnalyticsParams from the Context constructor. Its timeSource
            // must in turn be an a_2, or the cast throws and the catch below returns null.
            val analyticsParams = componentH as AnalyticsParams
            // Only settings_version exactly 3 selects b_2; 2, 4 or any other value selects a_2.
            val str = if (map.getInt("settings_version") != MAP_VERSION_3) a_2() else b_2()
            // The chosen object's b receives the time source and the map. Its result carries
            // expiresAtMillis and is the Settings that may be returned.
            val parsed = str.b(analyticsParams.timeSource as a_2, map)
            map.toString()
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
            val currentTimeMillis = System.currentTimeMillis()
            // The comparison is strict, so a result whose expiresAtMillis equals the current time
            // still counts as fresh. Example: with expiresAtMillis 1000 and the clock at 1500, a
            // plain strategy returns null, while a strategy matching 3 returns the parsed value.
            if (!EnumOrdinals.matches(3, strategy) && parsed.expiresAtMillis < currentTimeMillis) {
                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                return props
            }
            // The only assignment of a non-null value, reached only after every check above has
            // passed.
            props = parsed
        } catch (e: Exception) {
            // Catches Exception but not Throwable, so Errors still propagate. Any cast, read or
            // parse failure inside the block becomes a null result.
            return null
        }
        try {
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
        } catch (e: Exception) {
        }
        // The value is returned, not stored. Writing it into settingsRef, where getSettings looks,
        // is up to the caller.
        return props
    }

    /**
     * Reads the AtomicReference created by the Context constructor, and returns whatever was last
     * set there, initially the value from a_2.r(formatter). On an AppComponent-built instance,
     * settingsRef holds a provider rather than an AtomicReference, and the cast fails.
     */
    fun getSettings(): Settings? {
        return (settingsRef as AtomicReference<Settings>).get()
    }

    /**
     * Maps eight view-model classes: three to AppComponent providers and five to the providers
     * this injector built. It requires caseId 3, 4, 5 or the constructor's else branch. Each call
     * returns a new factory.
     */
    fun createViewModelBindings(): ViewModelFactory {
        val builder: BindingMapBuilder = BindingMaps.builder(8)
        val provider = appComponent as AppComponent
        builder.put(LogoutViewModel::class.java, provider.logoutViewModelProvider)
        builder.put(LoyaltyViewModel::class.java, provider.loyaltyViewModelProvider)
        builder.put(AccountViewModel::class.java, provider.accountViewModelProvider)
        // The slot-to-class pairing must follow the constructor: componentI goes to FormViewModel,
        // componentF to DealThreadPostViewModel, componentG to MerchantFormViewModel, settingsRef
        // to PostingViewModel and pendingSettingsRef to PostingDetailsViewModel.
        builder.put(FormViewModel::class.java, componentI as ProviderFactory)
        builder.put(DealThreadPostViewModel::class.java, componentF as UseCaseProvider)
        builder.put(MerchantFormViewModel::class.java, componentG as MultiProviderFactory)
        builder.put(PostingViewModel::class.java, settingsRef as ServiceFactory)
        builder.put(PostingDetailsViewModel::class.java, pendingSettingsRef as DependencyFactory2)
        return ViewModelFactory(builder.build())
    }

    /**
     * Produces the same eight bindings as createViewModelBindings; inject case 4 calls this one.
     * The four builders are separate copies, so a binding added to one does not appear in the
     * others.
     */
    fun createRepositoryBindings(): ViewModelFactory {
        val builder: BindingMapBuilder = BindingMaps.builder(8)
        val provider = appComponent as AppComponent
        builder.put(LogoutViewModel::class.java, provider.logoutViewModelProvider)
        builder.put(LoyaltyViewModel::class.java, provider.loyaltyViewModelProvider)
        builder.put(AccountViewModel::class.java, provider.accountViewModelProvider)
        builder.put(FormViewModel::class.java, componentI as ProviderFactory)
        builder.put(DealThreadPostViewModel::class.java, componentF as UseCaseProvider)
        builder.put(MerchantFormViewModel::class.java, componentG as MultiProviderFactory)
        builder.put(PostingViewModel::class.java, settingsRef as ServiceFactory)
        builder.put(PostingDetailsViewModel::class.java, pendingSettingsRef as DependencyFactory2)
        return ViewModelFactory(builder.build())
    }

    /**
     * The same eight bindings once more; injectEssentials calls this one, and inject case 3 calls
     * createViewModelBindings.
     */
    fun createNetworkBindings(): ViewModelFactory {
        val builder: BindingMapBuilder = BindingMaps.builder(8)
        val provider = appComponent as AppComponent
        builder.put(LogoutViewModel::class.java, provider.logoutViewModelProvider)
        builder.put(LoyaltyViewModel::class.java, provider.loyaltyViewModelProvider)
        builder.put(AccountViewModel::class.java, provider.accountViewModelProvider)
        builder.put(FormViewModel::class.java, componentI as ProviderFactory)
        builder.put(DealThreadPostViewModel::class.java, componentF as UseCaseProvider)
        builder.put(MerchantFormViewModel::class.java, componentG as MultiProviderFactory)
        builder.put(PostingViewModel::class.java, settingsRef as ServiceFactory)
        builder.put(PostingDetailsViewModel::class.java, pendingSettingsRef as DependencyFactory2)
        return ViewModelFactory(builder.build())
    }

    /**
     * Each case expects one concrete injectable type and fails with ClassCastException on any
     * other. Case 2 expects CommentStore, 3 DrareRenFragment2, 4 DrareRenFragment3, 5
     * DrareRenEssentialsFragment, and every other case DrareRenThreadActivity.
     */
    override fun inject(injectable: Any) {
        // Dispatch follows the caseId given at construction, not the runtime type of injectable.
        // For example, passing a DrareRenFragment3 to a caseId-3 injector fails at the first cast.
        when (caseId) {
            // Pairs with the constructor's else branch: the two extra entries cast componentH and
            // secondaryComponent to ProviderWithDependency, so the injector must be built with
            // caseId 2. Only the injector field of CommentStore is set.
            2 -> {
                val injected = injectable as CommentStore
                // 122 is the 120 classes that createActivityBindings also maps, all taken from the
                // AppComponent here, plus PostingStepFragment and PostingOptionsFragment.
                val builder: BindingMapBuilder = BindingMaps.builder(122)
                val component = appComponent as AppComponent
                builder.put(UserZalleTorActivity::class.java, component.userZalleTorActivityInjector)
                builder.put(PreferenceActivity::class.java, component.preferenceActivityInjector)
                builder.put(DispatchActivity::class.java, component.dispatchActivityInjector)
                builder.put(MainActivity::class.java, component.mainActivityInjector)
                builder.put(MssuActivity::class.java, component.mssuActivityInjector)
                builder.put(ExplorationThreadListActivity::class.java, component.explorationThreadListActivityInjector)
                builder.put(AndroidNotificationDispatchActivity::class.java, component.androidNotificationDispatchActivityInjector)
                builder.put(LogoutActivity::class.java, component.logoutActivityInjector)
                builder.put(DealThreadActivity::class.java, component.dealThreadActivityInjector)
                builder.put(DiscussionThreadActivity::class.java, component.discussionThreadActivityInjector)
                builder.put(FeedbackThreadActivity::class.java, component.feedbackThreadActivityInjector)
                builder.put(EditAccountSettingsActivity::class.java, component.editAccountSettingsActivityInjector)
                builder.put(DiscussionThreadsActivity::class.java, component.discussionThreadsActivityInjector)
                builder.put(FeedbackThreadsActivity::class.java, component.feedbackThreadsActivityInjector)
                builder.put(EventActivity::class.java, component.eventActivityInjector)
                builder.put(GroupListActivity::class.java, component.groupListActivityInjector)
                builder.put(ConversationActivity::class.java, component.conversationActivityInjector)
                builder.put(UserProfileActivityOld::class.java, component.userProfileActivityOldInjector)
                builder.put(UserProfileActivity::class.java, component.userProfileActivityInjector)
                builder.put(BelraRoCheckActivity::class.java, component.belraRoCheckActivityInjector)
                builder.put(WhatsNewActivity::class.java, component.whatsNewActivityInjector)
                builder.put(FullscreenImageListActivity::class.java, component.fullscreenImageListActivityInjector)
                builder.put(MainCommentDetailActivity::class.java, component.mainCommentDetailActivityInjector)
                builder.put(PostCommentActivity::class.java, component.postCommentActivityInjector)
                builder.put(DrareRenThreadActivity::class.java, component.drareRenThreadActivityInjector)
                builder.put(NorlaRaThreadActivity::class.java, component.norlaRaThreadActivityInjector)
                builder.put(PostFeedbackThreadActivity::class.java, component.postFeedbackThreadActivityInjector)
                builder.put(ReportActivity::class.java, component.reportActivityInjector)
                builder.put(KeywordsActivity::class.java, component.keywordsActivityInjector)
                builder.put(MutedUsersActivity::class.java, component.mutedUsersActivityInjector)
                builder.put(CustomAppIconActivity::class.java, component.customAppIconActivityInjector)
                builder.put(LoyaltyProgramDetailActivity::class.java, component.loyaltyProgramDetailActivityInjector)
                builder.put(PostThreadActivity::class.java, component.postThreadActivityInjector)
                builder.put(ShareTargetActivity::class.java, component.shareTargetActivityInjector)
                builder.put(ShareDealActivity::class.java, component.shareDealActivityInjector)
                builder.put(ShareVoucherActivity::class.java, component.shareVoucherActivityInjector)
                builder.put(DailyPickDetailActivity::class.java, component.dailyPickDetailActivityInjector)
                builder.put(AndroidTemplateNotificationBroadcastReceiver::class.java, component.androidTemplateNotificationBroadcastReceiverInjector)
                builder.put(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, component.androidTemplateNotificationCanceledBroadcastReceiverInjector)
                builder.put(QuickReplyBroadcastReceiver::class.java, component.quickReplyBroadcastReceiverInjector)
                builder.put(ShareThreadBroadcastReceiver::class.java, component.shareThreadBroadcastReceiverInjector)
                builder.put(ReminderAlarmBroadcastReceiver::class.java, component.reminderAlarmBroadcastReceiverInjector)
                builder.put(DeviceBootBroadcastReceiver::class.java, component.deviceBootBroadcastReceiverInjector)
                builder.put(ShareActivityRouter::class.java, component.shareActivityRouterInjector)
                builder.put(FeedActivityRouter::class.java, component.feedActivityRouterInjector)
                builder.put(SignupRegulationAcceptanceFragment::class.java, component.signupRegulationAcceptanceFragmentInjector)
                builder.put(SignupConfirmationFragment::class.java, component.signupConfirmationFragmentInjector)
                builder.put(LoginConfirmationFragment::class.java, component.loginConfirmationFragmentInjector)
                builder.put(NotificationSettingsFragment::class.java, component.notificationSettingsFragmentInjector)
                builder.put(NotificationsFragment::class.java, component.notificationsFragmentInjector)
                builder.put(LorlazaFragment::class.java, component.lorlazaFragmentInjector)
                builder.put(ActivitiesFragment::class.java, component.activitiesFragmentInjector)
                builder.put(ProfileOverviewFragment::class.java, component.profileOverviewFragmentInjector)
                builder.put(ProfileTabsFragment::class.java, component.profileTabsFragmentInjector)
                builder.put(ProfileActivityFragment::class.java, component.profileActivityFragmentInjector)
                builder.put(ProfileStatsFragment::class.java, component.profileStatsFragmentInjector)
                builder.put(LoyaltyRewardsFragment::class.java, component.loyaltyRewardsFragmentInjector)
                builder.put(ProfileBadgesFragment::class.java, component.profileBadgesFragmentInjector)
                builder.put(UserProfileFragment::class.java, component.userProfileFragmentInjector)
                builder.put(ProfileDealsFragment::class.java, component.profileDealsFragmentInjector)
                builder.put(InboxConversationsFragment::class.java, component.inboxConversationsFragmentInjector)
                builder.put(MessagesFragment::class.java, component.messagesFragmentInjector)
                builder.put(ExplorationThreadListFragment::class.java, component.explorationThreadListFragmentInjector)
                builder.put(ThreadDetailFragment::class.java, component.threadDetailFragmentInjector)
                builder.put(CsatSurveyBottomSheet::class.java, component.csatSurveyBottomSheetInjector)
                builder.put(CommentRepliesFragment::class.java, component.commentRepliesFragmentInjector)
                builder.put(CommentFragment::class.java, component.commentFragmentInjector)
                builder.put(AddPictureBottomSheet::class.java, component.addPictureBottomSheetInjector)
                builder.put(ReminderCreationBottomSheetDialogFragment::class.java, component.reminderCreationBottomSheetDialogFragmentInjector)
                builder.put(ReminderPermissionBottomSheet::class.java, component.reminderPermissionBottomSheetInjector)
                builder.put(KeywordAlertsFragment::class.java, component.keywordAlertsFragmentInjector)
                builder.put(EditKeywordFragment::class.java, component.editKeywordFragmentInjector)
                builder.put(ResetPasswordFragment::class.java, component.resetPasswordFragmentInjector)
                builder.put(AccountActivationRequiredFragment::class.java, component.accountActivationRequiredFragmentInjector)
                builder.put(AccountActivationFragment::class.java, component.accountActivationFragmentInjector)
                builder.put(DeleteAccountFragment::class.java, component.deleteAccountFragmentInjector)
                builder.put(EditUserProfileFragment::class.java, component.editUserProfileFragmentInjector)
                builder.put(ConversationFragment::class.java, component.conversationFragmentInjector)
                builder.put(EditProfileSettingsFragment::class.java, component.editProfileSettingsFragmentInjector)
                builder.put(EditAccountInfoFragment::class.java, component.editAccountInfoFragmentInjector)
                builder.put(ChooseRecipientFragment::class.java, component.chooseRecipientFragmentInjector)
                builder.put(DeleteAccountIntroFragment::class.java, component.deleteAccountIntroFragmentInjector)
                builder.put(UserListFragment::class.java, component.userListFragmentInjector)
                builder.put(EditAccountSettingsFragment::class.java, component.editAccountSettingsFragmentInjector)
                builder.put(MutedUsersFragment::class.java, component.mutedUsersFragmentInjector)
                builder.put(ImageSelectionDialogFragment::class.java, component.imageSelectionDialogFragmentInjector)
                builder.put(CommentLikersFragment::class.java, component.commentLikersFragmentInjector)
                builder.put(AdditionalInfoLikersFragment::class.java, component.additionalInfoLikersFragmentInjector)
                builder.put(FollowedUsersFragment::class.java, component.followedUsersFragmentInjector)
                builder.put(NotificationChannelsFragment::class.java, component.notificationChannelsFragmentInjector)
                builder.put(ProfileSavedFragment::class.java, component.profileSavedFragmentInjector)
                builder.put(HeaderBannerFragment::class.java, component.headerBannerFragmentInjector)
                builder.put(TorveRaFragment2::class.java, component.torveRaFragment2Injector)
                builder.put(TorveRaFragment::class.java, component.torveRaFragmentInjector)
                builder.put(DrareRenPagerFragment::class.java, component.drareRenPagerFragmentInjector)
                builder.put(BelraRoStepFragment::class.java, component.belraRoStepFragmentInjector)
                builder.put(DrareRenFragment::class.java, component.drareRenFragmentInjector)
                builder.put(DrareRenEssentialsFragment::class.java, component.drareRenEssentialsFragmentInjector)
                builder.put(DrareRenFragment3::class.java, component.drareRenFragment3Injector)
                builder.put(DrareRenFragment2::class.java, component.drareRenFragment2Injector)
                builder.put(CommentStore::class.java, component.commentStoreInjector)
                builder.put(PostAdditionalInfoFragment::class.java, component.postAdditionalInfoFragmentInjector)
                builder.put(PostThreadUpdateFragment::class.java, component.postThreadUpdateFragmentInjector)
                builder.put(ImageCache::class.java, component.imageCacheInjector)
                builder.put(CountrySelectionFragment::class.java, component.countrySelectionFragmentInjector)
                builder.put(ReferralOffersFragment::class.java, component.referralOffersFragmentInjector)
                builder.put(EmptyStateFragment::class.java, component.emptyStateFragmentInjector)
                builder.put(PostThreadFragment::class.java, component.postThreadFragmentInjector)
                builder.put(NotificationPromptFragment::class.java, component.notificationPromptFragmentInjector)
                builder.put(UserActionListFragment::class.java, component.userActionListFragmentInjector)
                builder.put(ProfileSettingsSheet::class.java, component.profileSettingsSheetInjector)
                builder.put(ProfileShareSheet::class.java, component.profileShareSheetInjector)
                builder.put(InfoDialogFragment::class.java, component.infoDialogFragmentInjector)
                builder.put(ConfirmDialogFragment::class.java, component.confirmDialogFragmentInjector)
                builder.put(PepperFirebaseMessagingService::class.java, component.firebaseMessagingServiceInjector)
                // Unlike createActivityBindings, these five classes take the AppComponent's
                // injectors rather than ScreenFactoryProvider slots. ThreadSubmissionFragment is
                // keyed to belraRoFragmentInjector.
                builder.put(DealPostThreadFragment::class.java, component.dealPostThreadFragmentInjector)
                builder.put(NorlaRaFragment::class.java, component.norlaRaFragmentInjector)
                builder.put(PostFeedbackFragment::class.java, component.postFeedbackFragmentInjector)
                builder.put(ThreadSubmissionFragment::class.java, component.belraRoFragmentInjector)
                builder.put(BelraRoFormFragment::class.java, component.belraRoFormFragmentInjector)
                // Index-0 and index-1 wrappers from the constructor's else branch. Any caseId that
                // stored another wrapper type makes this cast throw before CommentStore is
                // touched.
                builder.put(PostingStepFragment::class.java, componentH as ProviderWithDependency)
                builder.put(PostingOptionsFragment::class.java, secondaryComponent as ProviderWithDependency)
                // The map is wrapped and assigned in a single step, so CommentStore either
                // receives the complete map or, if a cast above failed, nothing.
                injected.injector = WrappedConnectionAdapter(builder.build())
            }
            // For DrareRenFragment2: the same 122-entry map with DependencyProvider wrappers, then
            // a mode holder, a background runner and user actions, all assembled from AppComponent
            // pieces.
            3 -> {
                val injected = injectable as DrareRenFragment2
                val builder: BindingMapBuilder = BindingMaps.builder(122)
                val component = appComponent as AppComponent
                builder.put(UserZalleTorActivity::class.java, component.userZalleTorActivityInjector)
                builder.put(PreferenceActivity::class.java, component.preferenceActivityInjector)
                builder.put(DispatchActivity::class.java, component.dispatchActivityInjector)
                builder.put(MainActivity::class.java, component.mainActivityInjector)
                builder.put(MssuActivity::class.java, component.mssuActivityInjector)
                builder.put(ExplorationThreadListActivity::class.java, component.explorationThreadListActivityInjector)
                builder.put(AndroidNotificationDispatchActivity::class.java, component.androidNotificationDispatchActivityInjector)
                builder.put(LogoutActivity::class.java, component.logoutActivityInjector)
                builder.put(DealThreadActivity::class.java, component.dealThreadActivityInjector)
                builder.put(DiscussionThreadActivity::class.java, component.discussionThreadActivityInjector)
                builder.put(FeedbackThreadActivity::class.java, component.feedbackThreadActivityInjector)
                builder.put(EditAccountSettingsActivity::class.java, component.editAccountSettingsActivityInjector)
                builder.put(DiscussionThreadsActivity::class.java, component.discussionThreadsActivityInjector)
                builder.put(FeedbackThreadsActivity::class.java, component.feedbackThreadsActivityInjector)
                builder.put(EventActivity::class.java, component.eventActivityInjector)
                builder.put(GroupListActivity::class.java, component.groupListActivityInjector)
                builder.put(ConversationActivity::class.java, component.conversationActivityInjector)
                builder.put(UserProfileActivityOld::class.java, component.userProfileActivityOldInjector)
                builder.put(UserProfileActivity::class.java, component.userProfileActivityInjector)
                builder.put(BelraRoCheckActivity::class.java, component.belraRoCheckActivityInjector)
                builder.put(WhatsNewActivity::class.java, component.whatsNewActivityInjector)
                builder.put(FullscreenImageListActivity::class.java, component.fullscreenImageListActivityInjector)
                builder.put(MainCommentDetailActivity::class.java, component.mainCommentDetailActivityInjector)
                builder.put(PostCommentActivity::class.java, component.postCommentActivityInjector)
                builder.put(DrareRenThreadActivity::class.java, component.drareRenThreadActivityInjector)
                builder.put(NorlaRaThreadActivity::class.java, component.norlaRaThreadActivityInjector)
                builder.put(PostFeedbackThreadActivity::class.java, component.postFeedbackThreadActivityInjector)
                builder.put(ReportActivity::class.java, component.reportActivityInjector)
                builder.put(KeywordsActivity::class.java, component.keywordsActivityInjector)
                builder.put(MutedUsersActivity::class.java, component.mutedUsersActivityInjector)
                builder.put(CustomAppIconActivity::class.java, component.customAppIconActivityInjector)
                builder.put(LoyaltyProgramDetailActivity::class.java, component.loyaltyProgramDetailActivityInjector)
                builder.put(PostThreadActivity::class.java, component.postThreadActivityInjector)
                builder.put(ShareTargetActivity::class.java, component.shareTargetActivityInjector)
                builder.put(ShareDealActivity::class.java, component.shareDealActivityInjector)
                builder.put(ShareVoucherActivity::class.java, component.shareVoucherActivityInjector)
                builder.put(DailyPickDetailActivity::class.java, component.dailyPickDetailActivityInjector)
                builder.put(AndroidTemplateNotificationBroadcastReceiver::class.java, component.androidTemplateNotificationBroadcastReceiverInjector)
                builder.put(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, component.androidTemplateNotificationCanceledBroadcastReceiverInjector)
                builder.put(QuickReplyBroadcastReceiver::class.java, component.quickReplyBroadcastReceiverInjector)
                builder.put(ShareThreadBroadcastReceiver::class.java, component.shareThreadBroadcastReceiverInjector)
                builder.put(ReminderAlarmBroadcastReceiver::class.java, component.reminderAlarmBroadcastReceiverInjector)
                builder.put(DeviceBootBroadcastReceiver::class.java, component.deviceBootBroadcastReceiverInjector)
                builder.put(ShareActivityRouter::class.java, component.shareActivityRouterInjector)
                builder.put(FeedActivityRouter::class.java, component.feedActivityRouterInjector)
                builder.put(SignupRegulationAcceptanceFragment::class.java, component.signupRegulationAcceptanceFragmentInjector)
                builder.put(SignupConfirmationFragment::class.java, component.signupConfirmationFragmentInjector)
                builder.put(LoginConfirmationFragment::class.java, component.loginConfirmationFragmentInjector)
                builder.put(NotificationSettingsFragment::class.java, component.notificationSettingsFragmentInjector)
                builder.put(NotificationsFragment::class.java, component.notificationsFragmentInjector)
                builder.put(LorlazaFragment::class.java, component.lorlazaFragmentInjector)
                builder.put(ActivitiesFragment::class.java, component.activitiesFragmentInjector)
                builder.put(ProfileOverviewFragment::class.java, component.profileOverviewFragmentInjector)
                builder.put(ProfileTabsFragment::class.java, component.profileTabsFragmentInjector)
                builder.put(ProfileActivityFragment::class.java, component.profileActivityFragmentInjector)
                builder.put(ProfileStatsFragment::class.java, component.profileStatsFragmentInjector)
                builder.put(LoyaltyRewardsFragment::class.java, component.loyaltyRewardsFragmentInjector)
                builder.put(ProfileBadgesFragment::class.java, component.profileBadgesFragmentInjector)
                builder.put(UserProfileFragment::class.java, component.userProfileFragmentInjector)
                builder.put(ProfileDealsFragment::class.java, component.profileDealsFragmentInjector)
                builder.put(InboxConversationsFragment::class.java, component.inboxConversationsFragmentInjector)
                builder.put(MessagesFragment::class.java, component.messagesFragmentInjector)
                builder.put(ExplorationThreadListFragment::class.java, component.explorationThreadListFragmentInjector)
                builder.put(ThreadDetailFragment::class.java, component.threadDetailFragmentInjector)
                builder.put(CsatSurveyBottomSheet::class.java, component.csatSurveyBottomSheetInjector)
                builder.put(CommentRepliesFragment::class.java, component.commentRepliesFragmentInjector)
                builder.put(CommentFragment::class.java, component.commentFragmentInjector)
                builder.put(AddPictureBottomSheet::class.java, component.addPictureBottomSheetInjector)
                builder.put(ReminderCreationBottomSheetDialogFragment::class.java, component.reminderCreationBottomSheetDialogFragmentInjector)
                builder.put(ReminderPermissionBottomSheet::class.java, component.reminderPermissionBottomSheetInjector)
                builder.put(KeywordAlertsFragment::class.java, component.keywordAlertsFragmentInjector)
                builder.put(EditKeywordFragment::class.java, component.editKeywordFragmentInjector)
                builder.put(ResetPasswordFragment::class.java, component.resetPasswordFragmentInjector)
                builder.put(AccountActivationRequiredFragment::class.java, component.accountActivationRequiredFragmentInjector)
                builder.put(AccountActivationFragment::class.java, component.accountActivationFragmentInjector)
                builder.put(DeleteAccountFragment::class.java, component.deleteAccountFragmentInjector)
                builder.put(EditUserProfileFragment::class.java, component.editUserProfileFragmentInjector)
                builder.put(ConversationFragment::class.java, component.conversationFragmentInjector)
                builder.put(EditProfileSettingsFragment::class.java, component.editProfileSettingsFragmentInjector)
                builder.put(EditAccountInfoFragment::class.java, component.editAccountInfoFragmentInjector)
                builder.put(ChooseRecipientFragment::class.java, component.chooseRecipientFragmentInjector)
                builder.put(DeleteAccountIntroFragment::class.java, component.deleteAccountIntroFragmentInjector)
                builder.put(UserListFragment::class.java, component.userListFragmentInjector)
                builder.put(EditAccountSettingsFragment::class.java, component.editAccountSettingsFragmentInjector)
                builder.put(MutedUsersFragment::class.java, component.mutedUsersFragmentInjector)
                builder.put(ImageSelectionDialogFragment::class.java, component.imageSelectionDialogFragmentInjector)
                builder.put(CommentLikersFragment::class.java, component.commentLikersFragmentInjector)
                builder.put(AdditionalInfoLikersFragment::class.java, component.additionalInfoLikersFragmentInjector)
                builder.put(FollowedUsersFragment::class.java, component.followedUsersFragmentInjector)
                builder.put(NotificationChannelsFragment::class.java, component.notificationChannelsFragmentInjector)
                builder.put(ProfileSavedFragment::class.java, component.profileSavedFragmentInjector)
                builder.put(HeaderBannerFragment::class.java, component.headerBannerFragmentInjector)
                builder.put(TorveRaFragment2::class.java, component.torveRaFragment2Injector)
                builder.put(TorveRaFragment::class.java, component.torveRaFragmentInjector)
                builder.put(DrareRenPagerFragment::class.java, component.drareRenPagerFragmentInjector)
                builder.put(BelraRoStepFragment::class.java, component.belraRoStepFragmentInjector)
                builder.put(DrareRenFragment::class.java, component.drareRenFragmentInjector)
                builder.put(DrareRenEssentialsFragment::class.java, component.drareRenEssentialsFragmentInjector)
                builder.put(DrareRenFragment3::class.java, component.drareRenFragment3Injector)
                builder.put(DrareRenFragment2::class.java, component.drareRenFragment2Injector)
                builder.put(CommentStore::class.java, component.commentStoreInjector)
                builder.put(PostAdditionalInfoFragment::class.java, component.postAdditionalInfoFragmentInjector)
                builder.put(PostThreadUpdateFragment::class.java, component.postThreadUpdateFragmentInjector)
                builder.put(ImageCache::class.java, component.imageCacheInjector)
                builder.put(CountrySelectionFragment::class.java, component.countrySelectionFragmentInjector)
                builder.put(ReferralOffersFragment::class.java, component.referralOffersFragmentInjector)
                builder.put(EmptyStateFragment::class.java, component.emptyStateFragmentInjector)
                builder.put(PostThreadFragment::class.java, component.postThreadFragmentInjector)
                builder.put(NotificationPromptFragment::class.java, component.notificationPromptFragmentInjector)
                builder.put(UserActionListFragment::class.java, component.userActionListFragmentInjector)
                builder.put(ProfileSettingsSheet::class.java, component.profileSettingsSheetInjector)
                builder.put(ProfileShareSheet::class.java, component.profileShareSheetInjector)
                builder.put(InfoDialogFragment::class.java, component.infoDialogFragmentInjector)
                builder.put(ConfirmDialogFragment::class.java, component.confirmDialogFragmentInjector)
                builder.put(PepperFirebaseMessagingService::class.java, component.firebaseMessagingServiceInjector)
                builder.put(DealPostThreadFragment::class.java, component.dealPostThreadFragmentInjector)
                builder.put(NorlaRaFragment::class.java, component.norlaRaFragmentInjector)
                builder.put(PostFeedbackFragment::class.java, component.postFeedbackFragmentInjector)
                builder.put(ThreadSubmissionFragment::class.java, component.belraRoFragmentInjector)
                builder.put(BelraRoFormFragment::class.java, component.belraRoFormFragmentInjector)
                // DependencyProvider matches what the caseId-3 constructor branch stored.
                builder.put(PostingStepFragment::class.java, componentH as DependencyProvider)
                builder.put(PostingOptionsFragment::class.java, secondaryComponent as DependencyProvider)
                // The injector is set before the other fields, so a failure in the later lookups
                // leaves the fragment with its map but without the rest.
                injected.injector = WrappedConnectionAdapter(builder.build())
                val component2 = appComponent as AppComponent
                // ModeHolder gets the component's objectHolder and 25; injectEssentials builds the
                // same pair.
                injected.modeHolder = ModeHolder(component2.objectHolder(), 25)
                createViewModelBindings()
                // dispatcherProvider.get() is called separately for the background runner and for
                // the user actions, each result cast to CoroutineDispatcherProvider.
                injected.backgroundRunner = ServiceModule.createBackgroundRunner(component2.dispatcherProvider.get() as CoroutineDispatcherProvider)
                val coroutineDispatcherProvider = component2.dispatcherProvider.get() as CoroutineDispatcherProvider
                // The user-actions graph is userProfileUseCase, an AdLoaderFactory and a
                // UserUseCase, each built over its own threadRemoteDataStore() call, plus the
                // event tracker. Cases 4 and 5 repeat this exact sequence.
                val retrofit = component2.userProfileUseCase()
                val adLoaderFactory = AdLoaderFactory(component2.threadRemoteDataStore())
                val userFetchInvoker = component2.userFetchInvoker()
                val userUseCaseFactory = UserUseCase(component2.threadRemoteDataStore(), userFetchInvoker)
                injected.userActions = ServiceModule.createUserActions(coroutineDispatcherProvider, retrofit, adLoaderFactory, userUseCaseFactory, component2.eventTrackerProvider.get() as EventTracker)
            }
            // For DrareRenFragment3: the 122-entry map with DualServiceProvider wrappers, then a
            // navigator, an AdRequestFactory, a background runner, user actions, a
            // DateFormatterFactory and the app-instance cache.
            4 -> {
                val injected = injectable as DrareRenFragment3
                val builder: BindingMapBuilder = BindingMaps.builder(122)
                val component = appComponent as AppComponent
                builder.put(UserZalleTorActivity::class.java, component.userZalleTorActivityInjector)
                builder.put(PreferenceActivity::class.java, component.preferenceActivityInjector)
                builder.put(DispatchActivity::class.java, component.dispatchActivityInjector)
                builder.put(MainActivity::class.java, component.mainActivityInjector)
                builder.put(MssuActivity::class.java, component.mssuActivityInjector)
                builder.put(ExplorationThreadListActivity::class.java, component.explorationThreadListActivityInjector)
                builder.put(AndroidNotificationDispatchActivity::class.java, component.androidNotificationDispatchActivityInjector)
                builder.put(LogoutActivity::class.java, component.logoutActivityInjector)
                builder.put(DealThreadActivity::class.java, component.dealThreadActivityInjector)
                builder.put(DiscussionThreadActivity::class.java, component.discussionThreadActivityInjector)
                builder.put(FeedbackThreadActivity::class.java, component.feedbackThreadActivityInjector)
                builder.put(EditAccountSettingsActivity::class.java, component.editAccountSettingsActivityInjector)
                builder.put(DiscussionThreadsActivity::class.java, component.discussionThreadsActivityInjector)
                builder.put(FeedbackThreadsActivity::class.java, component.feedbackThreadsActivityInjector)
                builder.put(EventActivity::class.java, component.eventActivityInjector)
                builder.put(GroupListActivity::class.java, component.groupListActivityInjector)
                builder.put(ConversationActivity::class.java, component.conversationActivityInjector)
                builder.put(UserProfileActivityOld::class.java, component.userProfileActivityOldInjector)
                builder.put(UserProfileActivity::class.java, component.userProfileActivityInjector)
                builder.put(BelraRoCheckActivity::class.java, component.belraRoCheckActivityInjector)
                builder.put(WhatsNewActivity::class.java, component.whatsNewActivityInjector)
                builder.put(FullscreenImageListActivity::class.java, component.fullscreenImageListActivityInjector)
                builder.put(MainCommentDetailActivity::class.java, component.mainCommentDetailActivityInjector)
                builder.put(PostCommentActivity::class.java, component.postCommentActivityInjector)
                builder.put(DrareRenThreadActivity::class.java, component.drareRenThreadActivityInjector)
                builder.put(NorlaRaThreadActivity::class.java, component.norlaRaThreadActivityInjector)
                builder.put(PostFeedbackThreadActivity::class.java, component.postFeedbackThreadActivityInjector)
                builder.put(ReportActivity::class.java, component.reportActivityInjector)
                builder.put(KeywordsActivity::class.java, component.keywordsActivityInjector)
                builder.put(MutedUsersActivity::class.java, component.mutedUsersActivityInjector)
                builder.put(CustomAppIconActivity::class.java, component.customAppIconActivityInjector)
                builder.put(LoyaltyProgramDetailActivity::class.java, component.loyaltyProgramDetailActivityInjector)
                builder.put(PostThreadActivity::class.java, component.postThreadActivityInjector)
                builder.put(ShareTargetActivity::class.java, component.shareTargetActivityInjector)
                builder.put(ShareDealActivity::class.java, component.shareDealActivityInjector)
                builder.put(ShareVoucherActivity::class.java, component.shareVoucherActivityInjector)
                builder.put(DailyPickDetailActivity::class.java, component.dailyPickDetailActivityInjector)
                builder.put(AndroidTemplateNotificationBroadcastReceiver::class.java, component.androidTemplateNotificationBroadcastReceiverInjector)
                builder.put(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, component.androidTemplateNotificationCanceledBroadcastReceiverInjector)
                builder.put(QuickReplyBroadcastReceiver::class.java, component.quickReplyBroadcastReceiverInjector)
                builder.put(ShareThreadBroadcastReceiver::class.java, component.shareThreadBroadcastReceiverInjector)
                builder.put(ReminderAlarmBroadcastReceiver::class.java, component.reminderAlarmBroadcastReceiverInjector)
                builder.put(DeviceBootBroadcastReceiver::class.java, component.deviceBootBroadcastReceiverInjector)
                builder.put(ShareActivityRouter::class.java, component.shareActivityRouterInjector)
                builder.put(FeedActivityRouter::class.java, component.feedActivityRouterInjector)
                builder.put(SignupRegulationAcceptanceFragment::class.java, component.signupRegulationAcceptanceFragmentInjector)
                builder.put(SignupConfirmationFragment::class.java, component.signupConfirmationFragmentInjector)
                builder.put(LoginConfirmationFragment::class.java, component.loginConfirmationFragmentInjector)
                builder.put(NotificationSettingsFragment::class.java, component.notificationSettingsFragmentInjector)
                builder.put(NotificationsFragment::class.java, component.notificationsFragmentInjector)
                builder.put(LorlazaFragment::class.java, component.lorlazaFragmentInjector)
                builder.put(ActivitiesFragment::class.java, component.activitiesFragmentInjector)
                builder.put(ProfileOverviewFragment::class.java, component.profileOverviewFragmentInjector)
                builder.put(ProfileTabsFragment::class.java, component.profileTabsFragmentInjector)
                builder.put(ProfileActivityFragment::class.java, component.profileActivityFragmentInjector)
                builder.put(ProfileStatsFragment::class.java, component.profileStatsFragmentInjector)
                builder.put(LoyaltyRewardsFragment::class.java, component.loyaltyRewardsFragmentInjector)
                builder.put(ProfileBadgesFragment::class.java, component.profileBadgesFragmentInjector)
                builder.put(UserProfileFragment::class.java, component.userProfileFragmentInjector)
                builder.put(ProfileDealsFragment::class.java, component.profileDealsFragmentInjector)
                builder.put(InboxConversationsFragment::class.java, component.inboxConversationsFragmentInjector)
                builder.put(MessagesFragment::class.java, component.messagesFragmentInjector)
                builder.put(ExplorationThreadListFragment::class.java, component.explorationThreadListFragmentInjector)
                builder.put(ThreadDetailFragment::class.java, component.threadDetailFragmentInjector)
                builder.put(CsatSurveyBottomSheet::class.java, component.csatSurveyBottomSheetInjector)
                builder.put(CommentRepliesFragment::class.java, component.commentRepliesFragmentInjector)
                builder.put(CommentFragment::class.java, component.commentFragmentInjector)
                builder.put(AddPictureBottomSheet::class.java, component.addPictureBottomSheetInjector)
                builder.put(ReminderCreationBottomSheetDialogFragment::class.java, component.reminderCreationBottomSheetDialogFragmentInjector)
                builder.put(ReminderPermissionBottomSheet::class.java, component.reminderPermissionBottomSheetInjector)
                builder.put(KeywordAlertsFragment::class.java, component.keywordAlertsFragmentInjector)
                builder.put(EditKeywordFragment::class.java, component.editKeywordFragmentInjector)
                builder.put(ResetPasswordFragment::class.java, component.resetPasswordFragmentInjector)
                builder.put(AccountActivationRequiredFragment::class.java, component.accountActivationRequiredFragmentInjector)
                builder.put(AccountActivationFragment::class.java, component.accountActivationFragmentInjector)
                builder.put(DeleteAccountFragment::class.java, component.deleteAccountFragmentInjector)
                builder.put(EditUserProfileFragment::class.java, component.editUserProfileFragmentInjector)
                builder.put(ConversationFragment::class.java, component.conversationFragmentInjector)
                builder.put(EditProfileSettingsFragment::class.java, component.editProfileSettingsFragmentInjector)
                builder.put(EditAccountInfoFragment::class.java, component.editAccountInfoFragmentInjector)
                builder.put(ChooseRecipientFragment::class.java, component.chooseRecipientFragmentInjector)
                builder.put(DeleteAccountIntroFragment::class.java, component.deleteAccountIntroFragmentInjector)
                builder.put(UserListFragment::class.java, component.userListFragmentInjector)
                builder.put(EditAccountSettingsFragment::class.java, component.editAccountSettingsFragmentInjector)
                builder.put(MutedUsersFragment::class.java, component.mutedUsersFragmentInjector)
                builder.put(ImageSelectionDialogFragment::class.java, component.imageSelectionDialogFragmentInjector)
                builder.put(CommentLikersFragment::class.java, component.commentLikersFragmentInjector)
                builder.put(AdditionalInfoLikersFragment::class.java, component.additionalInfoLikersFragmentInjector)
                builder.put(FollowedUsersFragment::class.java, component.followedUsersFragmentInjector)
                builder.put(NotificationChannelsFragment::class.java, component.notificationChannelsFragmentInjector)
                builder.put(ProfileSavedFragment::class.java, component.profileSavedFragmentInjector)
                builder.put(HeaderBannerFragment::class.java, component.headerBannerFragmentInjector)
                builder.put(TorveRaFragment2::class.java, component.torveRaFragment2Injector)
                builder.put(TorveRaFragment::class.java, component.torveRaFragmentInjector)
                builder.put(DrareRenPagerFragment::class.java, component.drareRenPagerFragmentInjector)
                builder.put(BelraRoStepFragment::class.java, component.belraRoStepFragmentInjector)
                builder.put(DrareRenFragment::class.java, component.drareRenFragmentInjector)
                builder.put(DrareRenEssentialsFragment::class.java, component.drareRenEssentialsFragmentInjector)
                builder.put(DrareRenFragment3::class.java, component.drareRenFragment3Injector)
                builder.put(DrareRenFragment2::class.java, component.drareRenFragment2Injector)
                builder.put(CommentStore::class.java, component.commentStoreInjector)
                builder.put(PostAdditionalInfoFragment::class.java, component.postAdditionalInfoFragmentInjector)
                builder.put(PostThreadUpdateFragment::class.java, component.postThreadUpdateFragmentInjector)
                builder.put(ImageCache::class.java, component.imageCacheInjector)
                builder.put(CountrySelectionFragment::class.java, component.countrySelectionFragmentInjector)
                builder.put(ReferralOffersFragment::class.java, component.referralOffersFragmentInjector)
                builder.put(EmptyStateFragment::class.java, component.emptyStateFragmentInjector)
                builder.put(PostThreadFragment::class.java, component.postThreadFragmentInjector)
                builder.put(NotificationPromptFragment::class.java, component.notificationPromptFragmentInjector)
                builder.put(UserActionListFragment::class.java, component.userActionListFragmentInjector)
                builder.put(ProfileSettingsSheet::class.java, component.profileSettingsSheetInjector)
                builder.put(ProfileShareSheet::class.java, component.profileShareSheetInjector)
                builder.put(InfoDialogFragment::class.java, component.infoDialogFragmentInjector)
                builder.put(ConfirmDialogFragment::class.java, component.confirmDialogFragmentInjector)
                builder.put(PepperFirebaseMessagingService::class.java, component.firebaseMessagingServiceInjector)
                builder.put(DealPostThreadFragment::class.java, component.dealPostThreadFragmentInjector)
                builder.put(NorlaRaFragment::class.java, component.norlaRaFragmentInjector)
                builder.put(PostFeedbackFragment::class.java, component.postFeedbackFragmentInjector)
                builder.put(ThreadSubmissionFragment::class.java, component.belraRoFragmentInjector)
                builder.put(BelraRoFormFragment::class.java, component.belraRoFormFragmentInjector)
                // DualServiceProvider matches what the caseId-4 constructor branch stored.
                builder.put(PostingStepFragment::class.java, componentH as DualServiceProvider)
                builder.put(PostingOptionsFragment::class.java, secondaryComponent as DualServiceProvider)
                injected.injector = WrappedConnectionAdapter(builder.build())
                val componentForFactory = appComponent as AppComponent
                createRepositoryBindings()
                // The navigator comes from the static AppComponent.createNavigator over the same
                // component, as in injectEssentials and the default branch.
                injected.navigator = AppComponent.createNavigator(componentForFactory)
                val coroutineDispatcherProvider = componentForFactory.dispatcherProvider.get() as CoroutineDispatcherProvider
                // A new WallClockMarker is created on each injection and passed to
                // AdRequestFactory alongside the dispatcher.
                val systemClock = WallClockMarker()
                // The local named adRequestFactory holds an AppBarController over userFetchInvoker
                // and threadRemoteDataStore. It becomes the third argument of the AdRequestFactory
                // assigned below, not the field itself.
                val adRequestFactory = AppBarController(componentForFactory.userFetchInvoker(), componentForFactory.threadRemoteDataStore())
                val userFetchInvoker = componentForFactory.userFetchInvoker()
                val userFetchUseCase = UserUseCaseB(componentForFactory.threadRemoteDataStore(), userFetchInvoker)
                val adRequestFactoryHelper = GlobalErrorMapperFactory()
                // AdRequestFactory takes the dispatcher, the clock, the AppBarController, a
                // UserUseCaseB, a new GlobalErrorMapperFactory, the event tracker, and 10, which
                // is passed through as is.
                injected.adRequestFactory = AdRequestFactory(coroutineDispatcherProvider, systemClock, adRequestFactory, userFetchUseCase, adRequestFactoryHelper, componentForFactory.eventTrackerProvider.get() as EventTracker, 10)
                injected.backgroundRunner = ServiceModule.createBackgroundRunner(componentForFactory.dispatcherProvider.get() as CoroutineDispatcherProvider)
                // A separate dispatcher lookup for the user-actions graph, built exactly as in
                // case 3.
                val coroutineDispatcherProvider2 = componentForFactory.dispatcherProvider.get() as CoroutineDispatcherProvider
                val retrofit = componentForFactory.userProfileUseCase()
                val adLoaderFactory = AdLoaderFactory(componentForFactory.threadRemoteDataStore())
                val userFetchInvoker2 = componentForFactory.userFetchInvoker()
                val userUseCaseFactory = UserUseCase(componentForFactory.threadRemoteDataStore(), userFetchInvoker2)
                injected.userActions = ServiceModule.createUserActions(coroutineDispatcherProvider2, retrofit, adLoaderFactory, userUseCaseFactory, componentForFactory.eventTrackerProvider.get() as EventTracker)
                // DateFormatterFactory is created on each injection. The app-instance cache comes
                // from the component's provider and is cast to AppInstanceInfoCache.
                injected.dateFormatterFactory = DateFormatterFactory()
                injected.appInstanceInfoCache = componentForFactory.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
            }
            // Case 5 is handed to injectEssentials, which needs the DualServiceProviderB slots
            // stored by the caseId-5 constructor.
            5 -> injectEssentials(injectable)
            else -> {
                // The default case serves DrareRenThreadActivity. It calls createActivityBindings,
                // which requires the case-6 slots, so this injector must be built with caseId 6
                // even though inject() reaches here through else.
                val injected = injectable as DrareRenThreadActivity
                injected.injector = createActivityBindings()
                val provider = appComponent as AppComponent
                // submissionHandler is built from the component's SubmissionRepository provider
                // and dispatcher provider, both fetched with get() and cast.
                injected.submissionHandler = ServiceModule.createSubmissionHandler(provider.submissionRepositoryProvider.get() as SubmissionRepository, provider.dispatcherProvider.get() as CoroutineDispatcherProvider)
                // This five-entry map is smaller than the other factories: it lacks FormViewModel,
                // PostingViewModel and PostingDetailsViewModel, and caseId 6 builds none of those
                // three providers. DealThreadPostViewModel and MerchantFormViewModel come from
                // settingsRef and pendingSettingsRef, where the caseId-6 constructor placed them.
                val bindings = BindingMaps.of(
                    LogoutViewModel::class.java, provider.logoutViewModelProvider,
                    LoyaltyViewModel::class.java, provider.loyaltyViewModelProvider,
                    AccountViewModel::class.java, provider.accountViewModelProvider,
                    DealThreadPostViewModel::class.java, settingsRef as UseCaseProvider,
                    MerchantFormViewModel::class.java, pendingSettingsRef as MultiProviderFactory
                )
                injected.viewModelFactory = ViewModelFactory(bindings)
                // Navigator and app-instance cache are set the same way as in case 4 and
                // injectEssentials.
                injected.navigator = AppComponent.createNavigator(provider)
                injected.appInstanceInfoCache = provider.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
            }
        }
    }

    /**
     * Case-5 injection for DrareRenEssentialsFragment: the 122-entry map with DualServiceProviderB
     * wrappers, then a navigator, a mode holder, a delegate holder, user actions, a background
     * runner and the app-instance cache. It is called only from inject case 5.
     */
    private fun injectEssentials(injectable: Any) {
        // Any other injectable type fails with ClassCastException here, before any field is
        // touched.
        val injected = injectable as DrareRenEssentialsFragment
        // Same 122 entries as inject cases 2 to 4; only the two wrapper casts at the end differ.
        val builder: BindingMapBuilder = BindingMaps.builder(122)
        val component = appComponent as AppComponent
        builder.put(UserZalleTorActivity::class.java, component.userZalleTorActivityInjector)
        builder.put(PreferenceActivity::class.java, component.preferenceActivityInjector)
        builder.put(DispatchActivity::class.java, component.dispatchActivityInjector)
        builder.put(MainActivity::class.java, component.mainActivityInjector)
        builder.put(MssuActivity::class.java, component.mssuActivityInjector)
        builder.put(ExplorationThreadListActivity::class.java, component.explorationThreadListActivityInjector)
        builder.put(AndroidNotificationDispatchActivity::class.java, component.androidNotificationDispatchActivityInjector)
        builder.put(LogoutActivity::class.java, component.logoutActivityInjector)
        builder.put(DealThreadActivity::class.java, component.dealThreadActivityInjector)
        builder.put(DiscussionThreadActivity::class.java, component.discussionThreadActivityInjector)
        builder.put(FeedbackThreadActivity::class.java, component.feedbackThreadActivityInjector)
        builder.put(EditAccountSettingsActivity::class.java, component.editAccountSettingsActivityInjector)
        builder.put(DiscussionThreadsActivity::class.java, component.discussionThreadsActivityInjector)
        builder.put(FeedbackThreadsActivity::class.java, component.feedbackThreadsActivityInjector)
        builder.put(EventActivity::class.java, component.eventActivityInjector)
        builder.put(GroupListActivity::class.java, component.groupListActivityInjector)
        builder.put(ConversationActivity::class.java, component.conversationActivityInjector)
        builder.put(UserProfileActivityOld::class.java, component.userProfileActivityOldInjector)
        builder.put(UserProfileActivity::class.java, component.userProfileActivityInjector)
        builder.put(BelraRoCheckActivity::class.java, component.belraRoCheckActivityInjector)
        builder.put(WhatsNewActivity::class.java, component.whatsNewActivityInjector)
        builder.put(FullscreenImageListActivity::class.java, component.fullscreenImageListActivityInjector)
        builder.put(MainCommentDetailActivity::class.java, component.mainCommentDetailActivityInjector)
        builder.put(PostCommentActivity::class.java, component.postCommentActivityInjector)
        builder.put(DrareRenThreadActivity::class.java, component.drareRenThreadActivityInjector)
        builder.put(NorlaRaThreadActivity::class.java, component.norlaRaThreadActivityInjector)
        builder.put(PostFeedbackThreadActivity::class.java, component.postFeedbackThreadActivityInjector)
        builder.put(ReportActivity::class.java, component.reportActivityInjector)
        builder.put(KeywordsActivity::class.java, component.keywordsActivityInjector)
        builder.put(MutedUsersActivity::class.java, component.mutedUsersActivityInjector)
        builder.put(CustomAppIconActivity::class.java, component.customAppIconActivityInjector)
        builder.put(LoyaltyProgramDetailActivity::class.java, component.loyaltyProgramDetailActivityInjector)
        builder.put(PostThreadActivity::class.java, component.postThreadActivityInjector)
        builder.put(ShareTargetActivity::class.java, component.shareTargetActivityInjector)
        builder.put(ShareDealActivity::class.java, component.shareDealActivityInjector)
        builder.put(ShareVoucherActivity::class.java, component.shareVoucherActivityInjector)
        builder.put(DailyPickDetailActivity::class.java, component.dailyPickDetailActivityInjector)
        builder.put(AndroidTemplateNotificationBroadcastReceiver::class.java, component.androidTemplateNotificationBroadcastReceiverInjector)
        builder.put(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, component.androidTemplateNotificationCanceledBroadcastReceiverInjector)
        builder.put(QuickReplyBroadcastReceiver::class.java, component.quickReplyBroadcastReceiverInjector)
        builder.put(ShareThreadBroadcastReceiver::class.java, component.shareThreadBroadcastReceiverInjector)
        builder.put(ReminderAlarmBroadcastReceiver::class.java, component.reminderAlarmBroadcastReceiverInjector)
        builder.put(DeviceBootBroadcastReceiver::class.java, component.deviceBootBroadcastReceiverInjector)
        builder.put(ShareActivityRouter::class.java, component.shareActivityRouterInjector)
        builder.put(FeedActivityRouter::class.java, component.feedActivityRouterInjector)
        builder.put(SignupRegulationAcceptanceFragment::class.java, component.signupRegulationAcceptanceFragmentInjector)
        builder.put(SignupConfirmationFragment::class.java, component.signupConfirmationFragmentInjector)
        builder.put(LoginConfirmationFragment::class.java, component.loginConfirmationFragmentInjector)
        builder.put(NotificationSettingsFragment::class.java, component.notificationSettingsFragmentInjector)
        builder.put(NotificationsFragment::class.java, component.notificationsFragmentInjector)
        builder.put(LorlazaFragment::class.java, component.lorlazaFragmentInjector)
        builder.put(ActivitiesFragment::class.java, component.activitiesFragmentInjector)
        builder.put(ProfileOverviewFragment::class.java, component.profileOverviewFragmentInjector)
        builder.put(ProfileTabsFragment::class.java, component.profileTabsFragmentInjector)
        builder.put(ProfileActivityFragment::class.java, component.profileActivityFragmentInjector)
        builder.put(ProfileStatsFragment::class.java, component.profileStatsFragmentInjector)
        builder.put(LoyaltyRewardsFragment::class.java, component.loyaltyRewardsFragmentInjector)
        builder.put(ProfileBadgesFragment::class.java, component.profileBadgesFragmentInjector)
        builder.put(UserProfileFragment::class.java, component.userProfileFragmentInjector)
        builder.put(ProfileDealsFragment::class.java, component.profileDealsFragmentInjector)
        builder.put(InboxConversationsFragment::class.java, component.inboxConversationsFragmentInjector)
        builder.put(MessagesFragment::class.java, component.messagesFragmentInjector)
        builder.put(ExplorationThreadListFragment::class.java, component.explorationThreadListFragmentInjector)
        builder.put(ThreadDetailFragment::class.java, component.threadDetailFragmentInjector)
        builder.put(CsatSurveyBottomSheet::class.java, component.csatSurveyBottomSheetInjector)
        builder.put(CommentRepliesFragment::class.java, component.commentRepliesFragmentInjector)
        builder.put(CommentFragment::class.java, component.commentFragmentInjector)
        builder.put(AddPictureBottomSheet::class.java, component.addPictureBottomSheetInjector)
        builder.put(ReminderCreationBottomSheetDialogFragment::class.java, component.reminderCreationBottomSheetDialogFragmentInjector)
        builder.put(ReminderPermissionBottomSheet::class.java, component.reminderPermissionBottomSheetInjector)
        builder.put(KeywordAlertsFragment::class.java, component.keywordAlertsFragmentInjector)
        builder.put(EditKeywordFragment::class.java, component.editKeywordFragmentInjector)
        builder.put(ResetPasswordFragment::class.java, component.resetPasswordFragmentInjector)
        builder.put(AccountActivationRequiredFragment::class.java, component.accountActivationRequiredFragmentInjector)
        builder.put(AccountActivationFragment::class.java, component.accountActivationFragmentInjector)
        builder.put(DeleteAccountFragment::class.java, component.deleteAccountFragmentInjector)
        builder.put(EditUserProfileFragment::class.java, component.editUserProfileFragmentInjector)
        builder.put(ConversationFragment::class.java, component.conversationFragmentInjector)
        builder.put(EditProfileSettingsFragment::class.java, component.editProfileSettingsFragmentInjector)
        builder.put(EditAccountInfoFragment::class.java, component.editAccountInfoFragmentInjector)
        builder.put(ChooseRecipientFragment::class.java, component.chooseRecipientFragmentInjector)
        builder.put(DeleteAccountIntroFragment::class.java, component.deleteAccountIntroFragmentInjector)
        builder.put(UserListFragment::class.java, component.userListFragmentInjector)
        builder.put(EditAccountSettingsFragment::class.java, component.editAccountSettingsFragmentInjector)
        builder.put(MutedUsersFragment::class.java, component.mutedUsersFragmentInjector)
        builder.put(ImageSelectionDialogFragment::class.java, component.imageSelectionDialogFragmentInjector)
        builder.put(CommentLikersFragment::class.java, component.commentLikersFragmentInjector)
        builder.put(AdditionalInfoLikersFragment::class.java, component.additionalInfoLikersFragmentInjector)
        builder.put(FollowedUsersFragment::class.java, component.followedUsersFragmentInjector)
        builder.put(NotificationChannelsFragment::class.java, component.notificationChannelsFragmentInjector)
        builder.put(ProfileSavedFragment::class.java, component.profileSavedFragmentInjector)
        builder.put(HeaderBannerFragment::class.java, component.headerBannerFragmentInjector)
        builder.put(TorveRaFragment2::class.java, component.torveRaFragment2Injector)
        builder.put(TorveRaFragment::class.java, component.torveRaFragmentInjector)
        builder.put(DrareRenPagerFragment::class.java, component.drareRenPagerFragmentInjector)
        builder.put(BelraRoStepFragment::class.java, component.belraRoStepFragmentInjector)
        builder.put(DrareRenFragment::class.java, component.drareRenFragmentInjector)
        builder.put(DrareRenEssentialsFragment::class.java, component.drareRenEssentialsFragmentInjector)
        builder.put(DrareRenFragment3::class.java, component.drareRenFragment3Injector)
        builder.put(DrareRenFragment2::class.java, component.drareRenFragment2Injector)
        builder.put(CommentStore::class.java, component.commentStoreInjector)
        builder.put(PostAdditionalInfoFragment::class.java, component.postAdditionalInfoFragmentInjector)
        builder.put(PostThreadUpdateFragment::class.java, component.postThreadUpdateFragmentInjector)
        builder.put(ImageCache::class.java, component.imageCacheInjector)
        builder.put(CountrySelectionFragment::class.java, component.countrySelectionFragmentInjector)
        builder.put(ReferralOffersFragment::class.java, component.referralOffersFragmentInjector)
        builder.put(EmptyStateFragment::class.java, component.emptyStateFragmentInjector)
        builder.put(PostThreadFragment::class.java, component.postThreadFragmentInjector)
        builder.put(NotificationPromptFragment::class.java, component.notificationPromptFragmentInjector)
        builder.put(UserActionListFragment::class.java, component.userActionListFragmentInjector)
        builder.put(ProfileSettingsSheet::class.java, component.profileSettingsSheetInjector)
        builder.put(ProfileShareSheet::class.java, component.profileShareSheetInjector)
        builder.put(InfoDialogFragment::class.java, component.infoDialogFragmentInjector)
        builder.put(ConfirmDialogFragment::class.java, component.confirmDialogFragmentInjector)
        builder.put(PepperFirebaseMessagingService::class.java, component.firebaseMessagingServiceInjector)
        builder.put(DealPostThreadFragment::class.java, component.dealPostThreadFragmentInjector)
        builder.put(NorlaRaFragment::class.java, component.norlaRaFragmentInjector)
        builder.put(PostFeedbackFragment::class.java, component.postFeedbackFragmentInjector)
        builder.put(ThreadSubmissionFragment::class.java, component.belraRoFragmentInjector)
        builder.put(BelraRoFormFragment::class.java, component.belraRoFormFragmentInjector)
        // DualServiceProviderB is what the caseId-5 constructor stored. An injector built with
        // another caseId throws here, after the earlier puts have run but before any field of the
        // fragment is set.
        builder.put(PostingStepFragment::class.java, componentH as DualServiceProviderB)
        builder.put(PostingOptionsFragment::class.java, secondaryComponent as DualServiceProviderB)
        // Setting the injector first means a failure in the lookups that follow leaves the
        // fragment with its map and nothing else.
        injected.injector = WrappedConnectionAdapter(builder.build())
        val componentForFactory = appComponent as AppComponent
        createNetworkBindings()
        injected.navigator = AppComponent.createNavigator(componentForFactory)
        // Same ModeHolder(objectHolder, 25) pairing as case 3.
        injected.modeHolder = ModeHolder(componentForFactory.objectHolder(), 25)
        val coroutineDispatcherProvider = componentForFactory.dispatcherProvider.get() as CoroutineDispatcherProvider
        val eventTracker = componentForFactory.eventTrackerProvider.get() as EventTracker
        // DelegateHolder takes 8 as its first argument, plus the dispatcher and event tracker
        // fetched just above; only this case builds one.
        injected.delegateHolder = DelegateHolder(8, coroutineDispatcherProvider, eventTracker)
        // A separate dispatcher lookup feeds the user-actions graph, built exactly as in cases 3
        // and 4.
        val coroutineDispatcherProvider3 = componentForFactory.dispatcherProvider.get() as CoroutineDispatcherProvider
        val retrofit = componentForFactory.userProfileUseCase()
        val adLoaderFactory = AdLoaderFactory(componentForFactory.threadRemoteDataStore())
        val userFetchInvoker = componentForFactory.userFetchInvoker()
        val userUseCaseFactory = UserUseCase(componentForFactory.threadRemoteDataStore(), userFetchInvoker)
        injected.userActions = ServiceModule.createUserActions(coroutineDispatcherProvider3, retrofit, adLoaderFactory, userUseCaseFactory, componentForFactory.eventTrackerProvider.get() as EventTracker)
        // The background runner is set after the user actions here, the reverse of the order in
        // case 3.
        injected.backgroundRunner = ServiceModule.createBackgroundRunner(componentForFactory.dispatcherProvider.get() as CoroutineDispatcherProvider)
        // The cache is fetched from the component's provider on each injection and cast to
        // AppInstanceInfoCache, as in case 4 and the default branch.
        injected.appInstanceInfoCache = componentForFactory.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
    }
}
