/*
 * Screen action pairing nullable pre-filled fields with a separate forward-navigation flag.
 */
package actions2

import com.pelnono.presentation.model.PreFilledFields

data class HandlePreFilledFields(
    val preFilledFields: PreFilledFields?,
    val shouldNavigateForward: Boolean
) : ScreenAction()
