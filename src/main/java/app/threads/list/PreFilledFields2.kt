/*
 * Holds pre-filled values; every field is nullable, so any of them may be absent.
 */
package app.threads.list

data class PreFilledFields2(
    val title: String?,
    val description: String?,
    val url: String?,
    val code: String?,
    val merchant: PrefilledFieldsMerchant?,
    val imageList: List<String>?
)
