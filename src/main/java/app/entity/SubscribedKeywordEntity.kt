/*
 * Holds one subscribed keyword with its hash, instant-email flag and temperature.
 */
package app.entity

data class SubscribedKeywordEntity(
    val id: Long,
    val hash: String,
    val instantEmail: Boolean,
    val keyword: String,
    val temperature: Int
)
