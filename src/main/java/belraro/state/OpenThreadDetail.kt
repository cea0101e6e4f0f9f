/*
 * BelraRoEffect carrying the full thread data needed for a thread detail.
 */
package belraro.state

import app.common.user.ThreadFullData

data class OpenThreadDetail(val dataHolder: ThreadFullData) : BelraRoEffect()
