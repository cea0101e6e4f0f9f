/*
 * Immutable data class pairing a name with a boolean flag value.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
