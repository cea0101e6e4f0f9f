/*
 * Holds what a sign-up or login step sends. Only jsonEncodedOcularContext is required, and every
 * other field defaults to null.
 */
package mssu.input

data class MssuInputRepresentation(
    val currentScreen: String? = null,
    val email: String? = null,
    val username: String? = null,
    val password: String? = null,
    val appleAuthenticationCode: String? = null,
    val facebookToken: String? = null,
    val googleToken: String? = null,
    val acceptRulesAndRegulations: Boolean? = null,
    val jsonEncodedOcularContext: String
)
