package group.list

import app.display.RegularItem
import app.display.ResourceId
import app.display.ResourceReference
import emptystate.ErrorState
import util.singletonListOf

import com.tippingcanoe.hukd.R

internal class GroupSectionErrorState(
    title: ResourceId,
    subtitle: ResourceReference,
    onRetry: () -> Unit,
) : GroupSectionState() {
  /**
   * The error state is a single item whose action button runs onRetry.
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
