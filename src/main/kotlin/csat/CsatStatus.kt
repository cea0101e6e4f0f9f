package csat

/**
 * Whether the satisfaction survey can be sent: [CsatStatusDisabled] while nothing is rated or a
 * request is running, [CsatStatusLoading] when it can be sent (again) through [CsatStatusLoading.reloadCsat].
 */
sealed class CsatStatus

/** Sending is off: no rating yet, or the answer is on its way. */
object CsatStatusDisabled : CsatStatus() {
    override fun toString(): String = "CsatStatusDisabled"
}

/** Sending is on; [reloadCsat] sends the survey. */
data class CsatStatusLoading(val reloadCsat: () -> Unit) : CsatStatus()
