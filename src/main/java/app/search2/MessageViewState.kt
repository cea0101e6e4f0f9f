/*
 * Wraps one message as a single error-state item, so the screen shows exactly one row.
 */
package app.search2

import app.display.FormattedText
import emptystate.ErrorState

class MessageViewState(
    message: FormattedText,
) : SearchSuggestionsViewState() {

    override val items: List<Any> = listOf(
        ErrorState(
            title = message,
        )
    )

}
