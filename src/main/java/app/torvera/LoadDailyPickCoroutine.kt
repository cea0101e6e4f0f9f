/*
 * Loads one daily-pick in-app message from the Iterable in-app manager and publishes the resulting
 * screen state. It picks the subscription that matches messageId and removes it from the manager.
 * It then emits Empty when there is no HTML payload. Otherwise it stores the subscription on the
 * view model, tracks its display and emits Loaded.
 */
package app.torvera

import app.comment.model.ComponentType
import app.comment.model.GenericEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.display.ImageResource
import app.display.ResourceId
import com.iterable.iterableapi.IterableApi
import app.notification.NotificationSource
import com.tippingcanoe.hukd.R

internal class LoadDailyPickCoroutine(
  private val messageId: String?,
  private val viewModel: DealsViewModel,
) {

  suspend operator fun invoke() {
    val iterableSession = IterableApi.getInstance()
    val inAppManager = iterableSession.inAppManager
    val subscriptions = inAppManager.subscriptions.toList()
    val subscription = if (messageId != null) {
      subscriptions.firstOrNull { it.messageId == messageId }
    } else {
      // With no messageId this takes the first subscription, or none if there are none, which
      // leads to the empty state.
      subscriptions.firstOrNull()
    }
    // The message is removed as soon as it is found, even when it has no HTML and the Empty state
    // follows.
    subscription?.let { inAppManager.remove(it) }
    val htmlContent = subscription?.payload()?.html
    val newState = if (htmlContent == null) {
      // Clearing job makes later URI click tracking return early.
      viewModel.job = null
      Empty(
          GenericEmptyViewDisplayModel(
              image = ImageResource.Res(R.drawable.emptyview_generic),
              title = ResourceId(R.string.empty_title_error),
              subtitle = ResourceId(R.string.daily_picks_iterable_message_not_found_android),
              button = RegularButtonDisplayModel(
                  style = ComponentType.COLORED,
                  text = ResourceId(R.string.empty_button_back),
                  onClicked = { viewModel.openDeals() }
              )
          )
      )
    } else {
      // Stored here so TrackUriClickCoroutine can attribute later link clicks to this message.
      viewModel.job = subscription
      subscription?.let {
        iterableSession.trackDisplay(it, NotificationSource.INBOX)
      }
      Loaded(htmlContent = htmlContent)
    }
    viewModel.stateFlow.emit(newState)
  }
}
