package liststate

import emptystate.FooterTimed

/**
 * The list row shown in place of content the user has not consented to;
 * ThreadListFragment maps it to the no-consent empty view (ViewTypeDelegate kind 16). One row, equal by type.
 */
object NoConsentState : FooterTimed {
    override fun accepts(value: Any?): Boolean = value === this

    override fun getTimeMillis(): Long = 0L
}
