package app.ui.adapters

/**
 * The keyword alerts list's new-keyword row (KeywordsAdapter): the screen its taps go to ([listener], the
 * keyword alerts fragment) and the tutorial card the row carries below its text field while
 * [extraRowEnabled] is set ([extraRowItem]: the card, made on first need; [extraRowTopMargin]: its top margin).
 */
class KeywordFilterState {
    @JvmField var listener: Any? = null
    @JvmField var extraRowEnabled: Boolean = false
    @JvmField var extraRowTopMargin: Int = 0
    @JvmField var extraRowItem: Any? = null
}
