package presentation.threadlist

import app.database2.ListBannerMetadataDao
import app.entity.ListBannerMetadataEntity
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError

/**
 * Hides a list banner: stores its hash as hidden in list_banners_metadata, dated now (the cleanup
 * removes old rows by that date). A stored row gives Success, none Failure(DefaultError).
 */
class HideListBannerUseCase(private val listBannerMetadataDao: ListBannerMetadataDao) {

    suspend operator fun invoke(bannerHash: String): AbstractTask =
        if (listBannerMetadataDao.insert(ListBannerMetadataEntity(bannerHash, true, System.currentTimeMillis())) > 0L) {
            Success(Unit)
        } else {
            Failure(DefaultError())
        }
}
