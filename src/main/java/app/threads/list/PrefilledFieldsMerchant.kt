/*
 * A merchant's name and image URL, both required, as used by PreFilledFields2.
 */
package app.threads.list

data class PrefilledFieldsMerchant(
    val name: String,
    val imageUrl: String
)
