/*
 * Backs the voucher and referral-offer ticket sheet. It exposes two StateFlows: events for
 * one-shot navigation, toasts and errors, and displayModels for the list. List loading and the
 * pending-action state go through Components, which writes both flows only through the lambdas
 * passed to it. On creation a saved thread_id marks a restored process: the sheet shows a
 * RestoredState placeholder and reloads with forceRefresh. Otherwise the default_ keys seed an
 * InitialState and no load starts. loadThread writes its arguments back to SavedStateHandle, so a
 * later restore reloads the same thread.
 */
package app.banner2

import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsParamName
import app.analytics.event.CompositeTrackingPixelEvent
import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject
import threadanalytics.ThreadDetailAnalyticsHelper
import app.common.navigation.GlobalErrorMapperFactory
import app.common.navigation.OpenAccountActivation
import app.common.navigation.OpenLogin
import app.common.navigation.OpenMssu
import app.common.navigation.OpenUrl
import app.common.navigation.ShowGlobalToast
import app.common.navigation.StartCopy
import app.common.navigation.toEvent
import app.display.ResourceId
import app.display.ToastDisplayModel
import app.flow2.CoroutineDispatcherProvider
import app.forum.ClaimCodeParams
import app.forum.ClaimCodeUseCase
import app.forum.GetThreadTicketDetailFlowUseCase
import app.list.StableIdRegistry
import app.paging2.Failure
import app.paging2.Success
import app.threaddetail.CommentItem
import app.tracking.EventTracker
import com.pelnono.presentation.thread.ThreadType
import app.state.GlobalError
import voucher.PendingAction
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoucherTicketDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val threadDetailAnalyticsHelper: ThreadDetailAnalyticsHelper,
    internal val analyticsDispatcher: EventTracker,
    private val uniqueIdProvider: StableIdRegistry,
    globalErrorMapperFactory: GlobalErrorMapperFactory,
    threadTicketDetailFlowCollectorFactory: GetThreadTicketDetailFlowUseCase,
    private val claimCode: ClaimCodeUseCase,
    internal val refreshReferralOfferUseCase: RefreshReferralOfferUseCase,
) : ViewModel() {
    /**
     * A StateFlow keeps only the latest value, so a new event overwrites one not yet collected;
     * NoEvent is the starting value.
     */
    private val mutableEvents = MutableStateFlow<Event>(NoEvent)
    val events: StateFlow<Event> = mutableEvents
    /**
     * The placeholder id comes from uniqueIdProvider keyed by 0 and the placeholder class, the
     * same key init uses when it replaces this state.
     */
    private val mutableDisplayModels = MutableStateFlow<ItemsProvider>(
        InitialState(
            threadTicketDetail = listOf(
                VoucherTicketPlaceholderDisplayModel(
                    id = uniqueIdProvider.getStableIdOf(0, VoucherTicketPlaceholderDisplayModel::class),
                ),
            ),
        )
    )
    val displayModels: StateFlow<ItemsProvider> = mutableDisplayModels
    /**
     * Both handlers are no-ops; the elevation is what gets used, handed to the error mapper and to
     * Components.
     */
    private val snackbarConfig = ThreadDetailSnackbarConfig(
        snackbarSemanticsHandler = {},
        snackbarDismissHandler = {},
        snackbarElevation = R.dimen.deal_thread_detail_snackbar_elevation,
    )
    /** The sheet's error snackbars: log in / activate the account from their button. */
    internal val globalErrorMapper = globalErrorMapperFactory.create(
        { _ -> mutableEvents.value = OpenLogin.toEvent() },
        { mutableEvents.value = OpenAccountActivation.toEvent() },
        snackbarConfig.snackbarElevation,
    )
    /**
     * The three trailing lambdas let Components set an event, emit a new display model and read
     * the current one.
     */
    internal val components = Components(
        viewModelScope,
        coroutineDispatcherProvider,
        threadTicketDetailFlowCollectorFactory,
        uniqueIdProvider,
        globalErrorMapper,
        snackbarConfig,
        {
            mutableEvents.value = it
        },
        {
            // emit is a suspend call, so Components must invoke this callback from a coroutine.
            mutableDisplayModels.emit(it)
        },
        {
            mutableDisplayModels.value
        },
    )
    /**
     * Set in init and replaced by loadThread; ReferralRefreshCoroutine reads threadId and
     * threadType for its tracking parameters.
     */
    internal var threadId: Long
        private set
    internal var threadType: ThreadType
        private set
    private var extraTrackingInformation: String?
    private var welrezoRecommendationId: String?

    init {
        // Within this class only loadThread writes state:thread_id, so its presence means a thread
        // was loaded before the state was saved.
        if (savedStateHandle.contains("state:thread_id")) {
            threadId = savedStateHandle["state:thread_id"]!!
            threadType =
                ThreadType.fromId(savedStateHandle["state:thread_type_id"]!!)
            extraTrackingInformation =
                savedStateHandle["state:extra_tracking_information"]
            savedStateHandle["state:extra_tracking_information"] =
                extraTrackingInformation
            welrezoRecommendationId =
                savedStateHandle["state:welrezo_recommendation_id"]
            savedStateHandle["state:welrezo_recommendation_id"] =
                welrezoRecommendationId
            mutableDisplayModels.update {
                RestoredState(
                    threadTicketDetail = listOf(
                        VoucherTicketPlaceholderDisplayModel(
                            id = uniqueIdProvider.getStableIdOf(0, VoucherTicketPlaceholderDisplayModel::class),
                        ),
                    ),
                )
            }
            // forceRefresh is passed on as clearStoreState, so the restored sheet reloads its data
            // from scratch.
            loadThread(
                threadId = threadId,
                threadType = threadType,
                extraTrackingInformation = extraTrackingInformation,
                welrezoRecommendationId = welrezoRecommendationId,
                forceRefresh = true,
            )
        } else {
            // First open: the default_ keys supply the arguments, and the plain tracking and
            // recommendation keys are written so later reads find them.
            threadId = savedStateHandle["state:default_thread_id"]!!
            threadType =
                ThreadType.fromId(savedStateHandle["state:default_thread_type_id"]!!)
            extraTrackingInformation =
                savedStateHandle["state:default_extra_tracking_information"]
            savedStateHandle["state:extra_tracking_information"] =
                extraTrackingInformation
            welrezoRecommendationId =
                savedStateHandle["state:default_welrezo_recommendation_id"]
            savedStateHandle["state:welrezo_recommendation_id"] =
                welrezoRecommendationId
            mutableDisplayModels.update {
                InitialState(
                    threadTicketDetail = listOf(
                        VoucherTicketPlaceholderDisplayModel(
                            id = uniqueIdProvider.getStableIdOf(0, VoucherTicketPlaceholderDisplayModel::class),
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Logs the sheet-close event with the current thread id and type id under the
     * voucher_bottom_sheet screen name.
     */
    fun trackVoucherTicketClose() {
        analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(
                eventName = AnalyticsEventName.THREAD_VOUCHER_TICKET_CLOSE,
                params = mapOf(
                    AnalyticsParamName.THREAD_ID to threadId.toString(),
                    AnalyticsParamName.THREAD_TYPE to threadType.typeId.toString(),
                ),
                ocularContext = OcularContext(JSONObject().put("screen_name", "voucher_bottom_sheet").toString()),
            )
        )
    }

    /**
     * When the code can be claimed, users who must log in get an OpenMssu event and all others
     * claim it through the use case. When it cannot be claimed, a non-empty affiliated product URL
     * opens outside custom tabs.
     */
    fun handleDataHolder(dataHolder: VoucherTicketDataHolder) {
        if (dataHolder.canCodeBeClaimed) {
            if (dataHolder.shouldLoginToClaimCode) {
                val ocularContext = threadDetailAnalyticsHelper.createOcularContext(
                    threadType = ThreadType.VOUCHER,
                    threadId = dataHolder.threadId,
                    extraTrackingInformation = extraTrackingInformation,
                    event = CommentItem.VOUCHER_TICKET_DETAIL
                )
                mutableEvents.value = OpenMssu(ocularContext = ocularContext).toEvent()
            } else {
                // Runs in viewModelScope on the default dispatcher. The pending action is
                // CLAIM_CODE during the call and returns to NONE on both outcomes.
                viewModelScope.launch(
                    context = coroutineDispatcherProvider.default
                ) {
                    components.updateState(
                        state = PendingAction.CLAIM_CODE,
                    )
                    when (
                        val result = claimCode.claimThreadCode(
                            ClaimCodeParams(
                                dataHolder.threadId,
                            )
                        )
                    ) {
                        is Success -> {
                            components.updateState(
                                state = PendingAction.NONE,
                            )
                            return@launch
                        }
                        is Failure -> {
                            // The failure value is cast to GlobalError and mapped with the
                            // CLAIM_CODE source before the pending action is cleared.
                            withContext(
                                context = coroutineDispatcherProvider.default
                            ) {
                                mutableEvents.value = globalErrorMapper.mapError(
                                    result.value as GlobalError, ThreadTicketDetailSource.CLAIM_CODE,
                                ).toEvent()
                            }
                            components.updateState(
                                state = PendingAction.NONE,
                            )
                            return@launch
                        }
                    }
                }
            }
        } else {
            val affiliatedProductUrl = dataHolder.affiliatedProductUrl
            // A null or empty URL leaves events unchanged.
            if (affiliatedProductUrl.isNullOrEmpty()) {
                // Nothing to do here.
            } else {
                mutableEvents.value = OpenUrl(
                    url = affiliatedProductUrl,
                    openInCustomTabs = false,
                ).toEvent()
            }
        }
    }

    /** The referral offer's refresh link: marks the shown code as broken and loads the next one. */
    fun onRefreshCodeClicked(dataHolder: DataHolder) {
        // Launched in viewModelScope, so the refresh is cancelled together with the view model.
        viewModelScope.launch(context = coroutineDispatcherProvider.default) {
            ReferralRefreshCoroutine(this@VoucherTicketDetailViewModel, dataHolder).run()
        }
    }

    /** The full condition row's read more / read less button (its VoucherTicketAction: no argument). */
    fun onToggleExpandableReadButtonClicked() {
        components.toggleConditionExpanded()
    }

    /** The referral offer's more-info row: opens the ticket's thread. */
    fun onMoreInfoClicked() {
        components.openLoadedThread()
    }

    /**
     * A null voucher code does nothing.
     */
    fun copyVoucherCode(dataHolder: VoucherTicketDataHolder) {
        dataHolder.voucherCode?.let { voucherCode ->
            mutableEvents.value = StartCopy(text = voucherCode).toEvent()
            // Below Android 13 (TIRAMISU), a clipboard toast event is set right after the copy
            // event.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                mutableEvents.value = ShowGlobalToast(
                    toast = ToastDisplayModel(
                        text = ResourceId(
                            R.string.snackbar_voucher_to_clipboard,
                        ),
                    )
                ).toEvent()
            }
        }
    }

    /**
     * Starts loading the ticket, then records its arguments both in SavedStateHandle and in the
     * fields.
     */
    fun loadThread(
        threadId: Long,
        threadType: ThreadType,
        extraTrackingInformation: String?,
        welrezoRecommendationId: String?,
        forceRefresh: Boolean,
    ) {
        // For referral offers the ocular context's event is REFERRAL_OFFER_TICKET_DETAIL; every
        // other type gets VOUCHER_TICKET_DETAIL.
        val ocularContext = threadDetailAnalyticsHelper.createOcularContext(
            threadType = threadType,
            threadId = threadId,
            extraTrackingInformation = extraTrackingInformation,
            event =
            if (threadType in setOf(ThreadType.REFERRAL_OFFER)) {
                CommentItem.REFERRAL_OFFER_TICKET_DETAIL
            } else {
                CommentItem.VOUCHER_TICKET_DETAIL
            },
        )
        // The presentation ThreadType is converted through its typeId to app.code.ThreadType, and
        // the !! throws if fromId returns null.
        components.startThreadLoad(
            threadId = threadId,
            threadType = app.code.ThreadType.fromId(threadType.typeId)!!,
            ocularContext = ocularContext,
            extraTrackingInformation = extraTrackingInformation,
            welrezoRecommendationId = welrezoRecommendationId,
            clearStoreState = forceRefresh,
        )
        // These keys are the ones init's restore branch reads back.
        savedStateHandle["state:thread_id"] = threadId
        savedStateHandle["state:thread_type_id"] = threadType.typeId
        this.threadId = threadId
        this.threadType = threadType
        savedStateHandle["state:extra_tracking_information"] =
            extraTrackingInformation
        this.extraTrackingInformation = extraTrackingInformation
        savedStateHandle["state:welrezo_recommendation_id"] =
            welrezoRecommendationId
        this.welrezoRecommendationId = welrezoRecommendationId
    }
}
