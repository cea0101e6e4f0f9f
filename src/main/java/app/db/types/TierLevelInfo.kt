/*
 * Describes one tier level with its full name, short name and point threshold.
 */
package app.db.types

data class TierLevelInfo(
    val tierLevel: TierLevel,
    val name: String,
    val shortName: String,
    val threshold: Int,
)
