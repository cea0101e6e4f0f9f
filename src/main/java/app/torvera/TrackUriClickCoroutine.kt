/*
 * Reports a link click in the current daily-pick message to Iterable and logs a screen view using
 * the URI as route; does nothing when no message is held.
 */
package app.torvera

import android.net.Uri
import com.iterable.iterableapi.IterableApi
import app.notification.NotificationSource

internal class TrackUriClickCoroutine(
  private val viewModel: DealsViewModel,
  private val uri: Uri,
) {

  suspend operator fun invoke() {
    val dailyPick = viewModel.job ?: return
    val data = uri.toString()
    IterableApi.getInstance().trackUriClick(dailyPick, data, NotificationSource.INBOX)
    viewModel.navigator.sendScreenView(
        route = data,
        messageId = dailyPick.messageId,
    )
  }
}
