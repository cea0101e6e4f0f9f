package app.users

import app.converters.toUserStatisticsEntity
import app.converters.toUserTopBadgeEntities
import app.entity.DestinationEntity
import app.entity.DestinationUrlEntity
import app.entity.UserStatisticsEntity
import app.entity.UserTopBadgeEntity
import app.event.Event
import app.paging2.Marker
import app.sync2.toDestinationEntity
import app.sync2.toDestinationUrlEntities
import app.threads.list.InformationButtonDestination
import app.threads.list.User

/** The events' destinations. */
fun List<Event>.toEventEntries(): List<InformationButtonDestination> = map { it.destination }

/** The destinations of the users' banner buttons. */
fun List<User>.toStatisticsEntities(): List<InformationButtonDestination> = flatMap { user ->
    listOfNotNull(user.profileUserTypeBanner, user.threadUserTypeBanner)
        .flatMap { listOfNotNull(it.button1Destination, it.button2Destination) }
}

/** The destinations rows. */
fun List<InformationButtonDestination>.toTimelineEntities(): List<DestinationEntity> = map { it.toDestinationEntity() }

/** The destinations' pre-cached URL rows ([timeProvider]'s time for a destination without a sync date). */
fun List<InformationButtonDestination>.toHiddenThreads(timeProvider: Marker): List<DestinationUrlEntity> =
    flatMap { it.toDestinationUrlEntities(timeProvider) }

/** The users' top badge rows. */
fun List<User>.toIconText(): List<UserTopBadgeEntity> = flatMap { it.toUserTopBadgeEntities() }

/** The users' statistics rows (users without statistics have none). */
fun List<User>.toKeywordEntities(): List<UserStatisticsEntity> = mapNotNull { it.toUserStatisticsEntity() }
