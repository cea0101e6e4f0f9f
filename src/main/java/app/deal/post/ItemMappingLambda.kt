/*
 * Turns gallery cover slots into submission list items, giving each a key from the view model's
 * navigator, and returns them as a GalleryItemsLoaded state.
 */
package app.deal.post

import app.gallery2.AddImageItem
import app.gallery2.CoverSlot
import app.gallery2.CoverSlotContent
import app.gallery2.ImageWithLoading
import app.gallery2.LoadingImage
import app.gallery2.Placeholder
import belraro.state.GalleryItemsLoaded
import belraro.state.SubmissionAddImage
import belraro.state.SubmissionLoadingImage
import belraro.state.SubmissionPlaceholder

class ItemMappingLambda(

    private val items: List<CoverSlot>,

    private val viewModel: DealThreadPostViewModel



) {

    suspend operator fun invoke(): GalleryItemsLoaded {

        // mapNotNull drops any slot type not matched below, so unknown slots vanish from the list
        // rather than failing.
        val listItems = items.mapNotNull { it ->

            val key: Long



            when (it) {

                is AddImageItem -> {

                    // The key comes from a fixed string instead of an item id, so every add-image
                    // slot passes the same id to resolveId.
                    key = viewModel.navigator.resolveId("addImage", AddImageItem::class)

                    SubmissionAddImage(key, viewModel::onAddImageClicked)

                }

                is LoadingImage -> {

                    key = viewModel.navigator.resolveId(it.id, LoadingImage::class)

                    SubmissionLoadingImage(key)

                }

                is CoverSlotContent -> {

                    key = viewModel.navigator.resolveId(it.image().id, ImageWithLoading::class)

                    // onImageClicked is a method on the viewModel

                    it.bindCoverSlot(key, viewModel::onImageClicked, null, false, false)

                }

                is Placeholder -> {

                    key = viewModel.navigator.resolveId(it.id, Placeholder::class)

                    // Placeholders and the add-image item both route clicks to onAddImageClicked.
                    SubmissionPlaceholder(key, viewModel::onAddImageClicked)

                } else -> null



            }

        }



        // The second argument is always null here.
        return GalleryItemsLoaded(listItems, null)

    }

}
