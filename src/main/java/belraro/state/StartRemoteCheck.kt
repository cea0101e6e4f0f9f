/*
 * BelraRoAction carrying the user's prefilled fields, the same payload StartFullBelraRo holds.
 */
package belraro.state

import com.pelnono.presentation.model.BelraRoUserPreFilledFields

data class StartRemoteCheck(val preFilledFields: BelraRoUserPreFilledFields) :
    BelraRoAction()
