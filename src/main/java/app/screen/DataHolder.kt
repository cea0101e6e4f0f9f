/*
 * Carries a row's optional destination, its sort value and an optional tracking URL.
 */
package app.screen

import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.model.SortValue

data class DataHolder(
    val destination: Destination?,
    val sortValue: SortValue,
    val threadTrackingPixelUrl: String?
)
