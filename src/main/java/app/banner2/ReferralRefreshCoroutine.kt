/*
 * Runs one referral-offer code refresh for the voucher ticket sheet through the view model's
 * tracker, refresh use case, error mapper and components. It first logs a refresh tracking event.
 * Only when the data holder has a referral code does it mark the pending action as a code refresh
 * and call the use case. On either outcome it resets the pending action to NONE, and a failure
 * also emits a mapped global-error event. run is a suspend function, so it needs a coroutine, such
 * as the one onRefreshCodeClicked launches.
 */
package app.banner2

import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsParamName
import app.analytics.event.CompositeTrackingPixelEvent
import app.paging2.Failure
import app.paging2.Success
import app.norvevex.coroutines.RefreshReferralOfferUseCaseParams
import kotlinx.coroutines.withContext
import app.common.navigation.toEvent
import app.state.GlobalError
import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject
import voucher.PendingAction

class ReferralRefreshCoroutine(
    private val viewModel: VoucherTicketDetailViewModel,
    private val dataHolder: DataHolder,
) {
    suspend fun run() {
        viewModel.analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(
                eventName = AnalyticsEventName.THREAD_REFERRAL_OFFER_TICKET_REFRESH,
                params = mapOf(
                    AnalyticsParamName.THREAD_ID to viewModel.threadId.toString(),
                    AnalyticsParamName.THREAD_TYPE to viewModel.threadType.typeId.toString(),
                ),
                ocularContext = OcularContext(JSONObject().put("screen_name", "voucher_bottom_sheet").toString()),
            )
        )
        // A null referral code ends the run after the tracking event and leaves the pending action
        // untouched.
        dataHolder.referralCode?.let { referralCode ->
            viewModel.components.updateState(
                state = PendingAction.REFRESH_REFERRAL_OFFER_CODE,
            )
            when (
                val result = viewModel.refreshReferralOfferUseCase.loadAndNotify(
                    params = RefreshReferralOfferUseCaseParams(
                        threadId = dataHolder.threadId,
                        referralCode = referralCode,
                    )
                )
            ) {
                is Success -> {
                    viewModel.components.updateState(
                        state = PendingAction.NONE,
                    )
                    return
                }
                is Failure -> {
                    // The failure value is cast to GlobalError and mapped with the
                    // referral-refresh source, then emitted as an event on the default dispatcher
                    // before the pending action is cleared.
                    withContext(
                        context = viewModel.coroutineDispatcherProvider.default
                    ) {
                        viewModel.components.emitEvent(viewModel.globalErrorMapper.mapError(
                            result.value as GlobalError, ThreadTicketDetailSource.REFRESH_REFERRAL_OFFER_CODE_OR_LINK,
                        ).toEvent())
                    }
                    viewModel.components.updateState(
                        state = PendingAction.NONE,
                    )
                    return
                }
            }
        }
    }
}
