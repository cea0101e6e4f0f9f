/*
 * Screen state with the privacy rows, left empty when loading fails.
 */
package app.consent

data class Loaded(val userZalleTor: List<Any>) : ExitBase()
