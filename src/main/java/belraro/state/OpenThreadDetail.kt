package belraro.state

import threaddetail.DataHolder

/**
 * Effect that navigates to a thread's detail screen through its data holder.
 */
data class OpenThreadDetail(val dataHolder: DataHolder) : BelraRoEffect()
