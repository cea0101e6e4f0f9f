package app.popover

import android.view.ViewGroup
import app.compose.widgets.resolveTextWithContext
import app.display.ImageResource
import app.display.PopoverDisplayModel
import colors.resolveColor

/**
 * Shows [popover] as a card of [factory] over [container]: its icon (a drawable resource), its
 * background colour, title and message resolved in the container's context.
 */
fun showPopover(factory: PopoverFactory, container: ViewGroup, popover: PopoverDisplayModel): PopoverCard {
    val context = container.context
    return factory.createImageCard(
        (popover.icon as? ImageResource)?.resId ?: 0,
        context.resolveColor(popover.backgroundColor),
        container,
        popover.title.resolveTextWithContext(context),
        popover.message.resolveTextWithContext(context),
    )
}
