/*
 * Pairs a full user representation with optional additional user data, which is null when none is
 * present.
 */
package zenmevia

import com.pelnono.network.apirepresentation.UserAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.UserFullApiRepresentation

data class UserFullAndAdditionalData(
        val userFull: UserFullApiRepresentation,
        val userAdditionalDataApiRepresentation: UserAdditionalDataApiRepresentation?
)
