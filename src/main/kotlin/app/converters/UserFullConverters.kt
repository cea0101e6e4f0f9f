package app.converters

import app.comment.ReactionCounters
import app.entity.BadgeEntity
import app.entity.CriteriaEntity
import app.entity.ReactionCountersEntity
import app.entity.TopDisplayEntity
import app.entity.UserStatisticsEntity
import app.model.TitleStyle
import app.model.UserTypeBannerDisplayType
import app.model2.DestinationEntityAndChildren
import app.model2.ExplorationDefinitionEntityAndChildren
import app.model2.UserFull
import app.model2.UserTypeBannerEntityAndChildren
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Right
import app.paging2.Success
import app.state.DefaultError
import app.threads.list.ExplorationDefinition2
import app.threads.list.InformationButtonDestination
import app.threads.list.NotificationPayload
import app.threads.list.PreFilledFields2
import app.threads.list.PrefilledFieldsMerchant
import app.threads.list.TopDisplay2
import app.threaddetail2.toUser
import app.threads.list.UserTypeBanner
import badge.Badge
import exploration.Criteria2
import model.UserStatistics

/*
 * The stored user read back (app.model2.UserFull, as UserProfileDao.getUserWithDetails reads it)
 * as the [app.threads.list.User] the app works with: the reverse of UserEntityConverters.
 */

/**
 * The user with its [topBadges] (the users_top_badges rows, in their order: UserBadgeDao.getTopBadges;
 * a list of users passes none). Badges are held loaded ([Right]). Only the profile banner is read with
 * the user, so [app.threads.list.User.threadUserTypeBanner] is null. Success(User), or the Failure of a banner
 * destination that can't be read back.
 */
fun UserFull.toHistory(topBadges: List<BadgeEntity>): AbstractTask {
    val banner = when (val converted = profileUserTypeBanner?.toUserTypeBanner()) {
        null -> null
        is Success -> converted.value as UserTypeBanner
        is Failure -> return converted
    }
    return Success(
        toUser(user).copy(
            statistics = statistics?.toUserStatistics(),
            profileUserTypeBanner = banner,
            bestBadge = bestBadge?.let { Right(it.toBadge()) },
            topBadges = Right(topBadges.map { it.toBadge() }),
        )
    )
}

/** The reaction counters row as the comment's [ReactionCounters]. */
fun ReactionCountersEntity.toResult(): AbstractTask = Success(ReactionCounters(like, helpful, funny))

fun BadgeEntity.toBadge(): Badge = Badge(
    id,
    description,
    detail,
    imageGreyscaleUriLarge,
    imageGreyscaleUriSmall,
    imageUriLarge,
    imageUriSmall,
    lockedDescription,
    name,
)

fun UserStatisticsEntity.toUserStatistics(): UserStatistics = UserStatistics(
    averageDealTemp = averageDealTemp,
    commentsOnDiscussions = discussionCommentCount,
    commentCount = commentCount,
    dealCount = dealCount,
    followerCount = followerCount,
    hottestDealTemp = hottestDealTemp,
    likeCount = likeCount,
    numberOfDiscussions = discussionCount,
    percentageOfHotDeals = percentageOfHotDeals,
    totalDealComments = dealCommentCount,
)

/**
 * The banner with the destination stored with it (the DAO joins the first button's destination
 * only, so the second button has none). Success(UserTypeBanner) or the destination's Failure.
 */
fun UserTypeBannerEntityAndChildren.toUserTypeBanner(): AbstractTask {
    val banner = userTypeBannerEntity
    val destination1 = when (val converted = destinationEntityAndChildren1?.toInformationButtonDestination()) {
        null -> null
        is Success -> converted.value as InformationButtonDestination
        is Failure -> return converted
    }
    return Success(
        UserTypeBanner(
            caption = banner.caption,
            iconUrl = banner.iconUrl,
            backgroundStyle = banner.backgroundStyle,
            expandedByDefault = banner.expandedByDefault,
            screenStyle = UserTypeBannerDisplayType.fromValue(banner.bannerDisplayType),
            titleStyle = TitleStyle.findByNameOrNull(banner.titleStyle),
            title = banner.title,
            description = banner.description,
            button1Text = banner.button1Text,
            button1Destination = destination1?.takeIf { it.id == banner.destinationHash1 },
            button2Text = banner.button2Text,
            button2Destination = null,
            tag = banner.tag,
        )
    )
}

/**
 * The stored destination (the destinations row and its exploration definition). A destination that
 * names an exploration definition whose definition or criteria row is not stored can't be read back:
 * Failure. Nothing stores a sync date or pre-cached URLs with it, so those are null.
 */
fun DestinationEntityAndChildren.toInformationButtonDestination(): AbstractTask {
    val entity = destinationEntity
    val explorationDefinition = when {
        entity.explorationDefinitionId == null -> null
        else -> explorationDefinitionEntityAndChildren?.toExplorationDefinition()
            ?: return Failure(DefaultError())
    }
    val merchant = if (entity.preFilledFieldsMerchantName != null && entity.preFilledFieldsMerchantImageUrl != null) {
        PrefilledFieldsMerchant(entity.preFilledFieldsMerchantName, entity.preFilledFieldsMerchantImageUrl)
    } else {
        null
    }
    val preFilledFields = if (entity.preFilledFieldsTitle == null && entity.preFilledFieldsDescription == null &&
        entity.preFilledFieldsUrl == null && entity.preFilledFieldsCode == null && merchant == null &&
        entity.preFilledFieldsImageList == null
    ) {
        null
    } else {
        PreFilledFields2(
            entity.preFilledFieldsTitle,
            entity.preFilledFieldsDescription,
            entity.preFilledFieldsUrl,
            entity.preFilledFieldsCode,
            merchant,
            entity.preFilledFieldsImageList,
        )
    }
    return Success(
        InformationButtonDestination(
            id = entity.hash,
            type = entity.destinationType,
            metadata = NotificationPayload(
                commentId = entity.commentId,
                eventId = entity.eventId,
                fieldName = entity.fieldName,
                fieldType = entity.fieldType,
                groupId = entity.groupId,
                groupName = entity.groupName,
                hashCode = entity.hashCode,
                merchantId = entity.merchantId,
                query = entity.query,
                section = entity.section,
                tab = entity.tab,
                threadId = entity.threadId,
                threadType = entity.threadType,
                threadUpdateId = entity.threadUpdateId,
                url = entity.url,
                username = entity.username,
                userId = entity.userId,
                additionalInfoId = entity.threadAdditionalInfoId,
                recipient = entity.recipient,
                subject = entity.subject,
                body = entity.body,
                appendDebugInfoToBody = entity.appendDebugInfoToBody,
                webViewUrl = entity.webViewUrl,
                webViewTitle = entity.webViewTitle,
                webViewScreenName = entity.webViewScreenName,
                explorationDefinition = explorationDefinition,
                askForHistoryItem = entity.askForHistoryItem,
                extraTrackingInformation = entity.extraTrackingInformation,
                preFilledFields = preFilledFields,
                commentChildrenId = entity.commentChildrenId,
                commentParentId = entity.commentParentId,
            ),
            bririNiaCampaignId = entity.bririNiaCampaignId,
            bririNiaCampaignUrl = entity.bririNiaCampaignUrl,
            preCachedUrls = null,
            canonicalUrl = entity.canonicalUrl,
            syncDate = null,
        )
    )
}

/** The definition with its top display and criteria; null when the definition or its criteria is not stored. */
fun ExplorationDefinitionEntityAndChildren.toExplorationDefinition(): ExplorationDefinition2? {
    val definition = explorationDefinitionEntity ?: return null
    val criteria = explorationDefinitionChildren?.criteriaEntity ?: return null
    return ExplorationDefinition2(
        id = definition.id,
        whereabouts = definition.whereabouts,
        tabSetType = definition.tabSetType,
        filterSetType = definition.filterSetType,
        analyticsScreenName = definition.analyticsScreenName,
        topDisplay = explorationDefinitionChildren.topDisplayEntity?.toTopDisplay(),
        criteria = criteria.toCriteria(),
        isFeedForYou = definition.isFeedForYou,
        screenViewPixelUrl = definition.screenViewPixelUrl,
        goToThreadId = definition.goToThreadId,
    )
}

fun TopDisplayEntity.toTopDisplay(): TopDisplay2 = TopDisplay2(id, title, imageUrl, imagePlaceholderType, template)

/** The stored criteria; location ids are stored comma separated (as the API sends them). */
fun CriteriaEntity.toCriteria(): Criteria2 = Criteria2(
    query = query,
    tab = tab,
    groupId = groupId,
    merchantId = merchantId,
    eventId = eventId,
    userId = userId,
    onlyDiscussions = onlyDiscussions,
    onlyFeedback = onlyFeedback,
    onlyVouchers = onlyVouchers,
    onlyNonExpired = onlyNonExpired,
    onlyOnline = onlyOnline,
    locationIds = locationIds?.split(",")?.filter { it.isNotEmpty() }?.map { it.toLong() }?.toSet(),
    minPrice = minPrice,
    maxPrice = maxPrice,
    whereabouts = whereabouts,
    unknownFields = unknownFields,
)
