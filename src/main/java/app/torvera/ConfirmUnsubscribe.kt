/*
 * Branches on the current value of events. When the subscribed icon is shown, it puts a
 * confirmation bottom sheet into state, and unsubscribing happens only if the confirm button is
 * pressed. Any other value skips the sheet and calls launchInitialLoad.
 */
package app.torvera

import androidx.lifecycle.viewModelScope
import app.comment.model.ButtonModel
import app.comment.model.ConfirmationBottomSheetDisplayModel
import app.display.ResourceId
import com.tippingcanoe.hukd.R
import cylelia.SubscribedIconShownState
import kotlinx.coroutines.flow.update

private suspend fun TorveRaViewModel.confirmUnsubscribe() {
        // The value is read once at call time, and any value other than SUBSCRIBED_ICON_SHOWN
        // takes the else branch.
        val isSubscribed = events.value == SubscribedIconShownState.SUBSCRIBED_ICON_SHOWN
        if (isSubscribed) {
            // update applies the change against the latest state value, so fields changed
            // concurrently by other callers are kept.
            state.update {
                // The confirm handler launches UnSubscribeFromTorveRa in viewModelScope, so that
                // work is not tied to this suspend call. The cancel handler is empty, and
                // onDialogDismissed is passed as the dismiss callback.
                it.showDialog(
                    ConfirmationBottomSheetDisplayModel(
                        title = ResourceId(R.string.daily_picks_iterable_unsubscribe_confirmation_title),
                        description = ResourceId(R.string.daily_picks_iterable_unsubscribe_confirmation_message),
                        dataHolder = Unit,
                        confirmButtonDisplayModel = ButtonModel(
                            ResourceId(R.string.daily_picks_iterable_unsubscribe_confirmation_ok_button),
                            onClick = {
                                UnSubscribeFromTorveRa
                                    .asAction()
                                    .execute(viewModelScope)
                            }
                        ),
                        cancelButtonDisplayModel = ButtonModel(
                            ResourceId(R.string.daily_picks_iterable_unsubscribe_confirmation_cancel_button),
                            onClick = {}
                        ),
                        this::onDialogDismissed
                    )
                )
            }
        } else {
            // No sheet is shown on this path.
            launchInitialLoad()
        }
    }
