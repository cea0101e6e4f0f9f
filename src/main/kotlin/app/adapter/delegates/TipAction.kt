package app.adapter.delegates

/**
 * The transparency onboarding popover's two answers (TipClickListener: index 0 the call to action,
 * any other the dismissal), handled by MainActivity.onTipAction.
 */
enum class TipAction {
    LEARN_MORE,
    GOT_IT,
}
