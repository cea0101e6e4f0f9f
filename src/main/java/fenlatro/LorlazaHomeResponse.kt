/*
 * Wraps a home with an unread newsletter count that may be null.
 */
package fenlatro

data class LorlazaHomeResponse(
    val lorlazaHome: LorlazaHome,
    val unreadLorlazaNewsletters: Int?
)
