/*
 * Has the same fields as ActivePosterDisplayModel, but toString tags it Expired so logs tell the
 * two apart.
 */
package app.banner2

import app.display.TextModel

internal data class ExpiredPosterDisplayModel(override val id: Long,
                                              override val posterText: TextModel) : ReferralOfferPostersDisplayModel() {
    override fun toString(): String = "Expired(id=$id, posterText=$posterText)"
}
