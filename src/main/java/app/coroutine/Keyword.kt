/*
 * Holds one keyword's hash, label, temperature, instant-email choice and flag as state.
 */
package app.coroutine

data class Keyword(
    val hash: String,
    val label: String,
    val temperature: Int,
    val instantEmail: Boolean,
    val flag: Int
) : AbstractState()
