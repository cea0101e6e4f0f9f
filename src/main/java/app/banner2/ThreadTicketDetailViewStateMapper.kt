/*
 * Turns one ticket load result plus the current action state into a screen: a view state chosen
 * from the data kind (Success or Failure) and the load status, plus at most one command. A
 * successful ticket is first classed as unavailable or not, which selects between placeholder,
 * empty and loaded states. Failures pick an error state or a global error command depending on
 * whether a Loaded screen is already showing and on the error's terminal and transient flags. The
 * displayed state is read from dependencies.currentThread() on every call, so the same inputs can
 * map differently over time.
 */
package app.banner2

import app.code.ThreadType
import app.command.ErrorCommands
import app.common.navigation.ShowSnackbar
import app.display.ActionButton
import app.display.ResourceId
import app.display.ViewSnackbar
import app.paging2.ActionHandler
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.state.GlobalError
import app.state.NetworkError
import app.threaddetail.ui.ThreadDisplayHelpers
import app.norvevex.coroutines.ReferralCode
import app.norvevex.coroutines.ReferralLink
import app.norvevex.coroutines.ReferralRefresh
import app.ticket.ActiveTicketStatus
import app.ticket.ReferralOfferTicketDetail
import app.ticket.TicketDetail
import app.ticket.VoucherTicketDetail
import app.compose.widgets.toErrorMessageText
import app.util.Lists
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R

/**
 * Maps the loaded ticket detail and the current action state to the screen's view state and commands.
 */
class ThreadTicketDetailViewStateMapper(
    private val dependencies: ComponentFactory,
    private val threadId: Long,
    private val ticketType: ThreadType,
    private val ocularContext: OcularContext,
    private val referrer: String,
    private val origin: String,
) : suspend (Loadable, ThreadTicketDetailActionState) -> ThreadTicketDetailScreen {
    /**
     * Called by combine for every new pair of ticket result and action state. The view state and
     * the command are derived independently from the same inputs.
     */
    override suspend fun invoke(
        threadDetailLoadable: Loadable,
        threadTicketDetailActionState: ThreadTicketDetailActionState,
    ): ThreadTicketDetailScreen {
        val currentThread = dependencies.currentThread()
        // The error source only matters for global error commands, where it is passed to
        // globalErrorMapper.map.
        val errorSource =
            if (ThreadDisplayHelpers.singletonSetOf(ThreadType.REFERRAL_OFFER)
                    .contains(ticketType)
            ) {
                ThreadTicketDetailSource.SHOW_REFERRAL_OFFER_TICKET_DETAIL
            } else {
                ThreadTicketDetailSource.SHOW_VOUCHER_TICKET_DETAIL
            }
        val threadDetailAction = threadTicketDetailActionState.threadTicketDetailAction
        // Retry reloads with the same thread id, type and tracking values this mapper was built
        // with.
        val onRetry = { dependencies.reload(threadId, ticketType, ocularContext, referrer, origin) }
        val onBack = { dependencies.navigateBack() }
        val uniqueIdProvider = dependencies.uniqueIdProvider
        val timeProvider = dependencies.timeProvider
        val threadData = threadDetailLoadable.data
        val status = threadDetailLoadable.status

        val viewState: CallProcessor? = when (threadData) {
            is Success -> {
                val ticket = threadData.value as TicketDetail
                // A null status or any non-active status counts as unavailable, because the
                // is-check fails on null.
                var unavailable =
                    !(ticket.ticketStatus != null && ticket.ticketStatus is ActiveTicketStatus)
                // Referral offers also need a referral. For example, an active status with a null
                // referral still gives unavailable = true, while vouchers keep the status result
                // unchanged.
                unavailable = when (ticket) {
                    is VoucherTicketDetail -> unavailable
                    is ReferralOfferTicketDetail -> !(!unavailable && ticket.referral != null)
                }
                val actionPending = threadTicketDetailActionState.actionPending
                when (status) {
                    // While loading, an available ticket is shown as Loaded, so existing data
                    // stays visible during a refresh; only an unavailable one falls back to the
                    // placeholder or null.
                    LoadStatus.LOADING -> if (unavailable) {
                        // Only show the placeholder when nothing is displayed yet.
                        if (currentThread !is InitialState && currentThread !is RestoredState && currentThread !is Loading) {
                            Loading(
                                Lists.singletonListOf(
                                    VoucherTicketPlaceholderDisplayModel(
                                        uniqueIdProvider.getStableId(
                                            0,
                                            VoucherTicketPlaceholderDisplayModel::class
                                        )
                                    )
                                )
                            )
                        } else {
                            null
                        }
                    } else {
                        Loaded(
                            ThreadDisplayHelpers.toDisplayModels(
                                ticket,
                                uniqueIdProvider,
                                timeProvider,
                                threadDetailAction,
                                actionPending,
                                ocularContext,
                                referrer,
                                origin
                            )
                        )
                    }
                    LoadStatus.LOADED -> if (unavailable) {
                        // A finished load of an unavailable ticket shows the empty state, whose
                        // action navigates back.
                        EmptyState(ActionHandler(onBack))
                    } else {
                        Loaded(
                            ThreadDisplayHelpers.toDisplayModels(
                                ticket,
                                uniqueIdProvider,
                                timeProvider,
                                threadDetailAction,
                                actionPending,
                                ocularContext,
                                referrer,
                                origin
                            )
                        )
                    }
                }
            }
            is Failure -> {
                val error = threadData.value as GlobalError
                when (status) {
                    LoadStatus.LOADING -> null
                    LoadStatus.LOADED -> {
                        // Tracing the flags: a terminal error sets showBackWhileLoaded or showBack
                        // whatever isLoaded is, so every terminal error yields the back
                        // ErrorState. A non-terminal error gives the retry ErrorState only when
                        // nothing is Loaded and the error is not transient. Every other case gives
                        // a null view state.
                        val isLoaded = currentThread is Loaded
                        val showBackWhileLoaded = isLoaded && error.isTerminal
                        val showBack = !isLoaded && error.isTerminal
                        val showRetry = !isLoaded && !error.isTerminal && !error.isTransient
                        if (!showBackWhileLoaded && !showBack) {
                            if (showRetry) {
                                ErrorState(
                                    ResourceId(
                                        if (error is NetworkError) {
                                            R.string.empty_title_network_error
                                        } else {
                                            R.string.empty_title_error
                                        }
                                    ),
                                    error.toErrorMessageText(),
                                    ActionButton(ResourceId(R.string.empty_button_retry), onRetry),
                                    1
                                )
                            } else {
                                null
                            }
                        } else {
                            ErrorState(
                                null,
                                error.toErrorMessageText(),
                                ActionButton(ResourceId(R.string.empty_button_back), onBack),
                                3
                            )
                        }
                    }
                }
            }
        }

        val globalErrorMapper = dependencies.globalErrorMapper
        val threadTicketDetailAction = threadTicketDetailActionState.threadTicketDetailAction
        // Commands are computed separately from the view state, so one mapping can yield both an
        // error state and a command, or either alone.
        val command: ThreadTicketDetailCommand? = when (threadData) {
            is Success -> {
                val ticket = threadData.value as TicketDetail
                if (status == LoadStatus.LOADED) {
                    when (ticket) {
                        is VoucherTicketDetail -> null
                        is ReferralOfferTicketDetail -> {
                            val referral = ticket.referral
                            // The snackbar appears only after a REFRESH_REFERRAL_OFFER_CODE action
                            // on a loaded ticket whose non-refresh referral reports remainingCount
                            // == 1.
                            if (referral != null && referral !is ReferralRefresh && referral.remainingCount == 1 &&
                                threadTicketDetailAction == ThreadTicketDetailAction.REFRESH_REFERRAL_OFFER_CODE
                            ) {
                                // The message follows the referral kind: links get the links text,
                                // while codes and any other kind get the codes text.
                                val messageRes = when (ticket.referral!!) {
                                    is ReferralCode -> R.string.referral_offer_error_no_more_codes
                                    is ReferralLink -> R.string.referral_offer_error_no_more_links
                                    else -> R.string.referral_offer_error_no_more_codes
                                }
                                ThreadTicketDetailCommand(
                                    ShowSnackbar(
                                        ViewSnackbar(
                                            ResourceId(messageRes),
                                            elevationRes = R.dimen.deal_thread_detail_snackbar_elevation
                                        )
                                    )
                                )
                            } else {
                                null
                            }
                        }
                    }
                } else {
                    null
                }
            }
            is Failure -> {
                val error = threadData.value as GlobalError
                when (status) {
                    LoadStatus.LOADING -> null
                    // With a Loaded screen showing, each non-terminal error becomes a command
                    // while the view state above is null. Terminal errors give no command here
                    // because they already produce the back ErrorState.
                    LoadStatus.LOADED -> if (currentThread is Loaded) {
                        if (!error.isTerminal) {
                            ErrorCommands.toThreadTicketDetailCommand(globalErrorMapper.map(error, errorSource))
                        } else {
                            null
                        }
                    } else if (error.isTransient) {
                        ErrorCommands.toThreadTicketDetailCommand(globalErrorMapper.map(error, errorSource))
                    } else {
                        null
                    }
                }
            }
        }
        // Commands are either null or a single-element list, never an empty list.
        val commands = if (command != null) Lists.singletonListOf(command) else null
        return ThreadTicketDetailScreen(viewState, commands)
    }
}
