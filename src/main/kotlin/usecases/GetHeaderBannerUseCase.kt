package usecases

import app.database2.DestinationDao
import app.database2.HeaderBannerDao
import app.compose.widgets.toDisplayItem
import app.converters.toInformationButtonDestination
import app.dispatch.toDestination
import app.display.CropCircleTransform
import app.display.CropSquircle
import app.display.ImageUrl
import app.display.PlainText
import app.feed2.FeedItemMarker
import app.feed2.HeaderBannerTagDisplayModel
import app.feed2.HiddenState
import app.feed2.Success
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import app.model2.DestinationEntityAndChildren
import app.paging2.Success as TaskSuccess
import app.threads.list.InformationButtonDestination
import com.pelnono.presentation.model.Destination
import com.tippingcanoe.hukd.R
import exploration.Criteria2
import exploration.TopDisplayTemplate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The header banner of a thread list, as stored for its criteria (the banner row keyed by the
 * criteria's summary, written by the banner sync): its tags as [HeaderBannerTagDisplayModel]s, or
 * [HiddenState] while no banner with tags is stored. Follows the store: a new sync shows anew.
 */
class GetHeaderBannerUseCase(
    private val headerBannerDao: HeaderBannerDao,
    private val destinationDao: DestinationDao,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val uniqueIdProvider: StableIdRegistry,
) {

    operator fun invoke(criteria: Criteria2): Flow<FeedItemMarker> =
        headerBannerDao.observeBannerWithDependencies(destinationDao, dispatcherProvider, criteria.summary).map { banner ->
            val items = banner?.tags.orEmpty().mapNotNull { tag ->
                val display = tag.display ?: return@mapNotNull null
                HeaderBannerTagDisplayModel(
                    uniqueIdProvider.getStableId(HeaderBannerTagDisplayModel::class.java, tag.tag.id),
                    PlainText(display.title),
                    display.imageUrl?.let { url ->
                        ImageUrl(
                            url,
                            when (display.template) {
                                TopDisplayTemplate.TITLE_AND_CIRCLE_IMAGE -> CropCircleTransform.INSTANCE
                                TopDisplayTemplate.TITLE_AND_SQUIRCLE_IMAGE -> CropSquircle(R.dimen.image_corner_radius_6dp)
                                TopDisplayTemplate.TITLE -> null
                            },
                            R.drawable.placeholder_circle_16dp,
                        )
                    },
                    HeaderBannerTagDisplayModel.DataHolder(tag.destination?.toDestinationOrNull(), tag.onClickAnalyticEvent?.hash),
                )
            }
            if (items.isEmpty()) HiddenState else Success(items)
        }

    /** The stored destination as the screens open it; one that can't be read back opens nothing. */
    private fun DestinationEntityAndChildren.toDestinationOrNull(): Destination? =
        ((toInformationButtonDestination() as? TaskSuccess)?.value as? InformationButtonDestination)?.toDisplayItem()?.toDestination()
}
