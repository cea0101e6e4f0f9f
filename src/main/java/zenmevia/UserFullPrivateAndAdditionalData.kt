/*
 * Pairs the private full user representation with optional additional user data, which may be null
 * here.
 */
package zenmevia

import com.pelnono.network.apirepresentation.UserAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.UserFullPrivateApiRepresentation

data class UserFullPrivateAndAdditionalData(
        val userFullPrivate: UserFullPrivateApiRepresentation,
        val userAdditionalDataApiRepresentation: UserAdditionalDataApiRepresentation?
)
