/*
 * Pairs a criteria-list banner row with the banner whose banner_id equals its
 * banner_destination_hash.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.BannerEntity
import app.entity.CriteriaListBannerEntity

/**
 * banner is null when no banner row matches.
 */
data class ListBannerFromCriteriaListBanner(
    @Embedded val criteriaListBanner: CriteriaListBannerEntity,
    @Relation(
        entity = BannerEntity::class,
        parentColumn = "banner_destination_hash",
        entityColumn = "banner_id"
    )
    val banner: BannerEntity?
)
