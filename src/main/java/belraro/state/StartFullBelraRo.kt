/*
 * BelraRoAction carrying the user's prefilled fields, the same payload StartRemoteCheck holds.
 */
package belraro.state

import com.pelnono.presentation.model.BelraRoUserPreFilledFields

data class StartFullBelraRo(val preFilledFields: BelraRoUserPreFilledFields) :
    BelraRoAction()
