/*
 * Holds the bottom button's submit label together with a loading flag.
 */
package mssu

data class MssuBottomButtonState(
    val mssuSubmitLabel: MssuSubmitLabel,
    val loading: Boolean
)
