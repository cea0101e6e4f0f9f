package actions2

import app.common.user.ThreadFullData

/**
 * Thread action with full thread data; its log text reads FillUserData.
 */
internal data class FillThreadData(
    val threadFull: ThreadFullData
) : ThreadAction() {

    // String form uses the action's shared name
    override fun toString(): String = "FillUserData(threadFull=$threadFull)"
}
