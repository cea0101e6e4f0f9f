/*
 * Holds an optional Rule for email and for username; either may be null.
 */
package app.teldelor.model

data class ValidationRules(
    val email: Rule?,
    val username: Rule?
)
