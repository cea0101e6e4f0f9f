package app.database2

import app.entity.HeaderBannerEntity
import app.entity.HeaderBannerTagDisplayEntity
import app.entity.HeaderBannerTagEntity
import app.entity.OcularOnClickEventEntity
import app.model2.HeaderBannerTag
import app.model2.HeaderBannerTagView
import app.model2.HeaderBannerWithTags
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate

/**
 * The banner with its destination and its tags, each tag with its display, destination and
 * on-click event, built from the joined tag rows of [HeaderBannerDao].
 */
fun HeaderBannerEntity.mergeWithRelation(
    destinationDao: DestinationDao,
    tagRelations: List<HeaderBannerTagView>,
): HeaderBannerWithTags = HeaderBannerWithTags(
    this,
    destinationHash?.let { destinationDao.findByHash(it) },
    tagRelations.map { view ->
        HeaderBannerTag(
            HeaderBannerTagEntity(view.tagId, view.tagHeaderBannerId, view.tagDestinationHash, view.displayId, view.ocularOnClickEventHash),
            HeaderBannerTagDisplayEntity(
                view.displayId,
                view.displayTitle,
                view.displayImageUrl,
                TopDisplayTemplate.entries.first { it.value == view.displayTemplate },
                view.displayImagePlaceholderType?.let { ImagePlaceholderType.fromValue(it) },
            ),
            view.tagDestinationHash?.let { destinationDao.findByHash(it) },
            OcularOnClickEventEntity(view.ocularOnClickEventHash, view.ocularOnClickEventEventName, view.ocularOnClickEventEventData),
        )
    },
)
