/*
 * Reacts to each MarkerState event from the voucher ticket sheet's view model by running a global
 * command, opening a thread or keywords screen, or closing the sheet. After acting on an event it
 * posts EventAcknowledged back to the same events channel; that event is itself ignored here, so
 * an acknowledgement never starts another round.
 */
package app.adapter.delegates

import android.content.Intent
import app.banner2.CloseRequested
import app.banner2.EventAcknowledged
import app.banner2.GlobalThreadDetailAction
import app.banner2.KeywordsRequested
import app.banner2.MarkerState
import app.banner2.ThreadDetailRequest
import app.thread.AbstractThreadActivity
import com.pelnono.apps.android.app.activity.KeywordsActivity
import command.GlobalCommandHandler as GlobalCommandBinding

internal class ViewEventHandler(
    private val globalCommandBinding: GlobalCommandBinding,
    private val fragment: VoucherTicketSheet
) {
    suspend fun handleEvent(event: MarkerState) {
        when (event) {
            is GlobalThreadDetailAction -> {
                globalCommandBinding.handleCommand(event.command)
                fragment.viewModel.events.post(EventAcknowledged)
            }
            is ThreadDetailRequest -> {
                // The hosting activity serves as context, so requireActivity throws if the
                // fragment is not attached when this event arrives.
                AbstractThreadActivity.startThreadActivity(
                    /* context = */ fragment.requireActivity(),
                    /* ocularContext = */ event.ocularContext,
                    /* threadId = */ event.threadId,
                    /* threadType = */ event.threadType.id,
                    /* extraTrackingInformation = */ event.extraTrackingInformation,
                    /* welrezoRecommendationId = */ event.welrezoRecommendationId
                )
                fragment.viewModel.events.post(EventAcknowledged)
            }
            KeywordsRequested -> {
                // Fails if the bridge has not been injected yet
                fragment.activityBridge
                with(fragment.requireActivity()) {
                    startActivity(Intent(this, KeywordsActivity::class.java))
                }
                fragment.viewModel.events.post(EventAcknowledged)
            }
            CloseRequested -> {
                // Tracking and the acknowledgement come after the Y0 call, so they run only if it
                // returns without throwing.
                fragment.Y0()
                fragment.viewModel.trackVoucherTicketClose()
                fragment.viewModel.events.post(EventAcknowledged)
            }
            EventAcknowledged -> { /* ignore */
            }
        }
    }
}
