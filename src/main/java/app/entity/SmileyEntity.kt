/*
 * Smiley record; file and resourcesIdentifier default to null and 0, so callers may omit them.
 */
package app.entity

data class SmileyEntity(
    val name: String,

    val availableInEditor: Int,

    val file: String? = null,

    val lastUpdatedAt: Long,

    val order: Long,

    val resourcesIdentifier: Int = 0,

    val text: String
)
