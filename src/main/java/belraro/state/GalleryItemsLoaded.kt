/*
 * Gallery load result holding the loaded submission items plus prefilled merchant fields, which
 * may be null.
 */
package belraro.state

import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel

data class GalleryItemsLoaded(val galleryImages: List<SubmissionItem>,
                              val prefilledFieldsMerchantDisplayModel: PrefilledFieldsMerchantDisplayModel?) :
    GalleryLoadResult()
