package app.banner2

import android.net.Uri
import app.code.ThreadType
import app.common.navigation.OpenUri
import app.common.navigation.toEvent
import app.common.user.ThreadFullData
import app.display.RegularItem
import app.display.ResourceId
import app.flow2.CoroutineDispatcherProvider
import app.forum.GetThreadFullParams
import app.forum.GetThreadTicketDetailFlowUseCase
import app.list.StableIdRegistry
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.state.GlobalError
import app.compose.widgets.toErrorMessageText
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import emptystate.ErrorState
import emptystate.FooterTimed
import errors.GlobalErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import voucher.PendingAction

/**
 * The voucher ticket sheet's loader (VoucherTicketDetailViewModel's `components`): [startThreadLoad] collects the
 * ticket's thread from [ticketDetailUseCase] together with the running action ([updateState]) into the sheet's
 * rows, handed to [emitDisplayModels]; a failure after content was shown goes out as a snackbar command
 * ([emitEvent]), one with nothing shown as the error view with a retry button. [currentState] reads the rows shown.
 */
class Components(
    private val scope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val ticketDetailUseCase: GetThreadTicketDetailFlowUseCase,
    private val uniqueIdProvider: StableIdRegistry,
    private val errorMapper: GlobalErrorMapper,
    private val snackbarConfig: ThreadDetailSnackbarConfig,
    val emitEvent: (Event) -> Unit,
    private val emitDisplayModels: suspend (ItemsProvider) -> Unit,
    private val currentState: () -> ItemsProvider,
) {
    /** The claim / referral refresh running now (the code row shows it). */
    private val pendingAction = MutableStateFlow(PendingAction.NONE)

    /** Whether the full condition row is expanded (ToggleCoroutine's isConditionExpanded). */
    val conditionExpanded = MutableStateFlow(false)

    fun toggleConditionExpanded() {
        conditionExpanded.value = !conditionExpanded.value
    }

    /** The last thread loaded (the more-info row opens it). */
    var loadedThread: ThreadFullData? = null
        private set

    private var job: Job? = null

    /** Loads the shown ticket again from the server (after a claim, to show the code handed out). */
    private var reload: (() -> Unit)? = null

    fun updateState(state: PendingAction) {
        val claimEnded = pendingAction.value == PendingAction.CLAIM_CODE && state == PendingAction.NONE
        pendingAction.value = state
        if (claimEnded) reload?.invoke()
    }

    /** (Re)loads the ticket of [threadId]; [clearStoreState] refetches it instead of showing the stored copy first. */
    fun startThreadLoad(
        threadId: Long,
        threadType: ThreadType,
        ocularContext: OcularContext,
        extraTrackingInformation: String?,
        welrezoRecommendationId: String?,
        clearStoreState: Boolean,
    ) {
        reload = { startThreadLoad(threadId, threadType, ocularContext, extraTrackingInformation, welrezoRecommendationId, true) }
        job?.cancel()
        job = scope.launch(dispatcherProvider.io) {
            ticketDetailUseCase.createFlow(GetThreadFullParams(threadId, false, false), clearStoreState)
                .combine(pendingAction) { loadable, action -> toScreenState(loadable, action, ocularContext) { reload?.invoke() } }
                .collect { state -> if (state != null) emitDisplayModels(state) }
        }
    }

    /** Opens the loaded ticket's thread (the referral offer's "more info" row). */
    fun openLoadedThread() {
        loadedThread?.let { emitEvent(OpenUri(Uri.parse(it.dealUri)).toEvent()) }
    }

    private fun toScreenState(loadable: Loadable, action: PendingAction, ocularContext: OcularContext, retry: () -> Unit): ItemsProvider? =
        when (val data = loadable.data) {
            is Success -> {
                // The load's first state carries no thread yet: the placeholder stays.
                val thread = data.value as? ThreadFullData ?: return null
                loadedThread = thread
                Loaded(ticketRows(thread, action))
            }
            is Failure -> {
                val error = data.value as GlobalError
                when {
                    loadable.state == LoadStatus.LOADING -> null
                    // Content stays on screen: the error is a snackbar.
                    currentState() is Loaded -> {
                        emitEvent(errorMapper.mapError(error, ThreadTicketDetailSource.SHOW_VOUCHER_TICKET_DETAIL).toEvent())
                        null
                    }
                    else -> Loaded(listOf(ErrorState(
                        title = ResourceId(R.string.empty_title_error),
                        subtitle = error.toErrorMessageText(),
                        button = RegularItem(ResourceId(R.string.empty_button_retry)) { retry() },
                    )))
                }
            }
            // Nothing loaded yet: the placeholder stays.
            else -> null
        }

    /** The ticket's rows (active or expired): title, verified (a verified voucher), code, and a referral offer's more-info row. */
    private fun ticketRows(thread: ThreadFullData, action: PendingAction): List<FooterTimed> {
        val code = thread.claimedCode ?: thread.code
        val dataHolder = VoucherTicketDataHolder(
            thread.id,
            code,
            !thread.shouldDisplayClaimCodeButton && action != PendingAction.CLAIM_CODE,
            if (thread.isExpired) R.attr.colorSecondary else R.attr.colorPrimary,
            thread.canClaimCode,
            thread.shouldForceUserToLogInToClaimCode,
            thread.visitUri ?: thread.linkUri,
        )
        val codeRow: FooterTimed = if (thread.isExpired) {
            ExpiredVoucherTicketUserCodeLink(uniqueIdProvider.getStableIdOf(thread.id, ExpiredVoucherTicketUserCodeLink::class), dataHolder)
        } else {
            ActiveVoucherTicketUserCodeLink(uniqueIdProvider.getStableIdOf(thread.id, ActiveVoucherTicketUserCodeLink::class), dataHolder)
        }
        val titleRow: FooterTimed = if (thread.isExpired) {
            ExpiredVoucherTicketTitle(uniqueIdProvider.getStableIdOf(thread.id, ExpiredVoucherTicketTitle::class), thread.title)
        } else {
            ActiveVoucherTicketTitle(uniqueIdProvider.getStableIdOf(thread.id, ActiveVoucherTicketTitle::class), thread.title)
        }
        val verifiedRow: FooterTimed? = when {
            thread.isVerified != true -> null
            thread.isExpired -> ExpiredState(uniqueIdProvider.getStableIdOf(thread.id, ExpiredState::class))
            else -> ActiveState(uniqueIdProvider.getStableIdOf(thread.id, ActiveState::class))
        }
        val moreInfoRow = if (thread.type == ThreadType.REFERRAL_OFFER) {
            VoucherTicketMoreInfoDisplayModel(uniqueIdProvider.getStableIdOf(thread.id, VoucherTicketMoreInfoDisplayModel::class))
        } else {
            null
        }
        return listOfNotNull(titleRow, verifiedRow, codeRow, moreInfoRow)
    }
}
