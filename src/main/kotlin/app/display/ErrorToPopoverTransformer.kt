package app.display

import app.compose.widgets.toErrorMessageText
import app.state.GlobalError
import com.tippingcanoe.hukd.R

/**
 * Turns a global error into the popover that tells the user about it: the "oops" mascot on the
 * error colour, with the error's own text as the message.
 */
class ErrorToPopoverTransformer {

    fun transform(error: GlobalError): PopoverDisplayCommand = PopoverDisplayCommand(
        BasicPopover(
            title = ResourceId(R.string.popover_error),
            message = error.toErrorMessageText(),
            icon = ImageResource(R.drawable.ic_mascot_oops_48dp),
            backgroundColor = ColorResource(R.color.error),
        )
    )

    operator fun invoke(error: GlobalError): PopoverDisplayCommand = transform(error)
}
