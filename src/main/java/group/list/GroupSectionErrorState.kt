/*
 * Section variant of the error state: a single ErrorState with the given texts and a retry button
 * whose onClicked runs onRetry.
 */
package group.list

import app.display.RegularItem
import app.display.ResourceId
import app.display.ResourceReference
import emptystate.ErrorState

import com.tippingcanoe.hukd.R

internal class GroupSectionErrorState(
    title: ResourceId,
    subtitle: ResourceReference,
    onRetry: () -> Unit,
) : GroupSectionState() {
  /**
   * The list is fixed at construction, so it holds the onRetry passed then.
   */
  override val items =
      listOf(
          ErrorState(
              title = title,
              subtitle = subtitle,
              button =
                  RegularItem(
                      label = ResourceId(R.string.empty_button_retry),
                      onClicked = onRetry,
                  ),
          ),
      )
}
