/*
 * Wraps a failure as a one-entry item list: an ErrorState with the given title and subtitle, plus
 * a retry item whose intent runs onRetry.
 */
package group.list

import app.display.RegularItem
import app.display.ResourceId
import app.display.ResourceReference
import emptystate.ErrorState
import util.singletonListOf

import com.tippingcanoe.hukd.R

internal class GroupListErrorState(
    title: ResourceId,
    subtitle: ResourceReference,
    onRetry: () -> Unit,
) : GroupListState() {
  /**
   * The list is built once at construction, so it keeps the onRetry passed then.
   */
  override val items =
      singletonListOf(
          ErrorState(
              title = title,
              subtitle = subtitle,
              action =
                  RegularItem(
                      label = ResourceId(R.string.empty_button_retry),
                      intent = onRetry,
                  ),
              1,
          ),
      )
}
