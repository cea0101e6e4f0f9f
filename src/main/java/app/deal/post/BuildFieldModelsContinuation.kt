/*
 * Turns the gallery's cover slots, in order, into the submission tiles the form shows, and pairs
 * them with the current prefilled display model. Content, loading and placeholder slots use their
 * numeric id as the tile id. The add-image tile gets a repository id, and unknown slot kinds are
 * dropped.
 */
package app.deal.post

import androidx.lifecycle.viewModelScope
import app.gallery2.AddImageItem
import app.gallery2.CoverSlot
import app.gallery2.CoverSlotContent
import app.gallery2.CoverImage
import app.gallery2.CoverWarningImage
import app.gallery2.WarningImage
import app.gallery2.LoadingImage
import app.gallery2.Placeholder
import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import belraro.state.GalleryItemsLoaded
import belraro.state.SubmissionAddImage
import belraro.state.SubmissionImage
import belraro.state.SubmissionItem
import belraro.state.SubmissionImageLoading
import belraro.state.SubmissionPlaceholder

suspend fun MerchantFormViewModel.buildFieldModels(list: List<CoverSlot>): GalleryItemsLoaded {
    val arrayList = ArrayList<SubmissionItem>();
    for (p: CoverSlot in list) {
        var item: SubmissionItem?;
        if (p is CoverSlotContent) {
            val coverId: String = p.galleryImage.id;
            // Ids that are not decimal longs fall back to a random value: "42" gives 42, but
            // "img-7" gets a new random id on each rebuild.
            var itemId: Long = Random.nextLong();
            try {
                itemId = coverId.toLong();
            } catch (e: NumberFormatException) {
            }
            // The outlined TextBinder.toSubmissionItem: the slot's image tile (the first slot is the cover).
            item = SubmissionImage(
                p.galleryImage.path ?: p.galleryImage.url,
                p is CoverImage || p is CoverWarningImage,
                p is CoverWarningImage || p is WarningImage,
                {
                    // The path is read when the discard tile is tapped. The discard itself runs on
                    // the Default dispatcher in viewModelScope, so it is cancelled along with the
                    // view model.
                    val path = p.galleryImage.path;
                    viewModelScope.launch(Dispatchers.Default) { onDiscardCover(path) }
                },
                itemId,
                {
                    viewModelScope.launch(Dispatchers.Default) { onCoverClicked(p) }
                },
                true,
                true
            );
        } else if (p is LoadingImage) {
            val loadingId: String = p.id;
            var itemId: Long = Random.nextLong();
            try {
                itemId = loadingId.toLong();
            } catch (e: NumberFormatException) {
            }
            item = SubmissionImageLoading(itemId);
        } else if (p is Placeholder) {
            val placeholderId: String = p.id;
            var itemId: Long = Random.nextLong();
            try {
                itemId = placeholderId.toLong();
            } catch (e: NumberFormatException) {
            }
            item = SubmissionPlaceholder(itemId, this::onAddImageClicked);
        } else if (p is AddImageItem) {
            // The constant "addImage" key asks the repository for the same id on every rebuild,
            // unlike the random fallbacks above.
            val itemId: Long = this.repository.getStableIdOf(
                "addImage",
                AddImageItem::class
            );
            item = SubmissionAddImage(itemId, this::onAddImageClicked);
        } else {
            item = null;
        }
        if (item != null) {
            arrayList.add(item);
        }
    }
    // Throws ClassCastException if the form's input state is not a
    // PrefilledFieldsMerchantDisplayModel.
    val displayModel: PrefilledFieldsMerchantDisplayModel = this.inputState.value as PrefilledFieldsMerchantDisplayModel;
    return GalleryItemsLoaded(arrayList, displayModel);
}
