package state

import app.display.ClickableItem
import app.display.FormattedText
import app.model.ImageModel
import emptystate.BaseState

/**
 * A no-content state with up to two buttons, the first one shown as the primary action (the
 * logged-out screen: its image, a title, the user name and a go-back button).
 */
data class TwoButtonPrimary(
    override val image: ImageModel,
    override val title: FormattedText,
    override val subtitle: FormattedText? = null,
    val firstButton: ClickableItem? = null,
    val secondButton: ClickableItem? = null,
) : BaseState() {

    /** The primary button is the one a single-button view shows. */
    override val button: ClickableItem? get() = firstButton
}
