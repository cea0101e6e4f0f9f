/*
 * Extends a criteria-list banner with its destination, a price-comparison title and the related
 * products grouped by retailer.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.MapColumn
import androidx.room.Relation
import app.entity.DestinationEntity
import app.entity.PriceComparisonTitleEntity
import app.entity.ProductEntity

/**
 * The embedded class carries a relation of its own, and every parentColumn below must be a column
 * of the flattened row. Products whose priceComparisonDomainId equals priceComparisonContent are
 * grouped by their productRetailerDomainId.
 */
data class ListBannerFromCriteriaListBannerAndChildren(
    @Embedded val listBannerFromCriteriaListBanner: ListBannerFromCriteriaListBanner,
    @Relation(
        entity = DestinationEntity::class,
        parentColumn = "destination_hash",
        entityColumn = "dest_id"
    )
    val destinationEntityAndChildren: DestinationEntityAndChildren?,

    @Relation(
        entity = PriceComparisonTitleEntity::class,
        parentColumn = "price_comparison_destination_hash",
        entityColumn = "destination_hash"
    )
    val priceComparisonTitleEntity: PriceComparisonTitleEntity?,

    @Relation(
        parentColumn = "priceComparisonContent",
        entityColumn = "priceComparisonDomainId",
        entity = ProductEntity::class
    )
    val productEntitiesAndChildren: Map<@MapColumn(
        "productRetailerDomainId"
    ) String, List<ProductEntityAndChildren>>?,
)
