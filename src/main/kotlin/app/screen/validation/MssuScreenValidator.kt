package app.screen.validation

import com.pelnono.network.apirepresentation.MssuApiRepresentation
import com.pelnono.network.apirepresentation.isValid

/**
 * Checks a sign-up-or-login answer before it is mapped: its data must be a screen, and the user it
 * carries (once signed in), on it or on any additional screen, must be valid.
 */
class MssuScreenValidator {

    fun validateDataAndAdditionalData(data: Any?, additionalData: Any?): Boolean =
        data is MssuApiRepresentation && isValid(data)

    private fun isValid(screen: MssuApiRepresentation): Boolean =
        (screen.screenInformation.user?.isValid ?: true) &&
            (screen.additionalScreen?.let(::isValid) ?: true)
}
