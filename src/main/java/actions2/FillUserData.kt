/*
 * View action carrying ThreadFullData under the field name data, unlike FillThreadData's
 * threadFull.
 */
package actions2

import app.common.user.ThreadFullData

internal data class FillUserData(
    val data: ThreadFullData
) : ViewAction()
