package app.search2

import app.compose.widgets.UiHelpers
import app.ui.common.FormattedText
import emptystate.ErrorState

class MessageViewState(
    message: FormattedText,
) : SearchSuggestionsViewState() {

    /**
     * The message is shown as a single error-state row so it renders through the same item list as
     * suggestions.
     */
    override val items: List<Any> = UiHelpers.singletonListOf(
        ErrorState(
            title = message,
        )
    )

}
