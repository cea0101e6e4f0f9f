/*
 * Holds an id and poster text for an active poster; toString tags it Active.
 */
package app.banner2

import app.display.TextModel

internal data class ActivePosterDisplayModel(override val id: Long,
                                             override val posterText: TextModel) : ReferralOfferPostersDisplayModel() {
    override fun toString(): String = "Active(id=$id, posterText=$posterText)"
}
