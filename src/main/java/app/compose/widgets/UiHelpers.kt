/*
 * Gathers static helpers behind one companion object, reachable from Kotlin and, through
 * @JvmStatic, from Java as static methods. Constraint helpers read packed Long constraints through
 * ConstraintsUtils, and each one that builds new constraints ends in createBoxConstraints, which
 * validates the ranges before packing. Mapper functions copy fields between destination entities,
 * info-button destinations, display payloads, users and threads, filling defaults where metadata
 * is missing. Three composables drive the UiComposer directly, so each restart, replaceable or
 * node group they start must be ended in the same order. The only mutable shared state is the
 * cached back-arrow icon.
 */
package app.compose.widgets

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.F1_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.recyclerview.widget.RecyclerView
import animation.ChangeAwareAnimator
import builders.GrowableList
import clipping.ClipModifiers
import collect.ArrayFilters
import collect.CollectionAdds
import collect.CollectionSizes
import collect.MapBuilders
import colors.AppColors
import colors.ContextAppColors
import com.pelnono.database.PepperDatabase
import com.pelnono.loadingbutton.LoadingButton
import com.pelnono.network.apirepresentation.toData
import com.pelnono.presentation.threaddetail.widget.VoucherCodeGroupView
import com.tippingcanoe.hukd.R
import app.model2.CommentFull
import composables.ComposableContents
import app.feed.model.DestinationDisplayModel
import app.threads.list.NotificationPayload
import draw.ShadowElement
import drawables.DrawableTinting
import app.entity.DestinationEntity
import entity.PrefilledMerchantFactory
import entity.UserEntity
import app.event.Event
import app.usecase.UserFlagsProvider
import flows.StateCollectors
import formatting.NumberFormatter
import functions.ClickAction
import functions.HintListener
import functions.ValueConsumer
import geometry.ConstraintPacking
import geometry.CornerShapes
import graphics.BasicShapes
import graphics.DefaultShadow
import graphics.SolidFill
import graphics.UiColor
import graphics.UiShape
import groups.LayoutGroups
import httpbody.MediaTypes
import httpbody.RequestBodies
import imagery.DarkMode
import imagery.ImageComposables
import imaging.PictureLoader
import interaction.LoadingRing
import interactions.InteractionFactory
import lambdas.ActionButtonRestartLambda
import lambdas.VoucherButtonClickListener
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.RowPolicies
import lazylayout.KeyIndexMap
import loaders.DrawableLoader
import mappers.CommentMappers
import material.ButtonStyle
import material.ColorSchemeLocals
import material.ContentColorLocals
import material.MaterialColors
import material.RippleLocals
import material.ShapeTokens
import math.Clamping
import measure.LayoutMaterializer
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import painters.PainterResources
import platform.ModifierChains
import profile.UserProfileViewModel
import references.BoundMethodReference
import render.RenderUtils
import restart.ViewModelRestartLambda
import ripple.Ripples
import runtime.ComposeRuntime
import runtime.EmptySlot
import runtime.NodeUpdater
import runtime.StateHolder
import runtime.UiApplier
import runtime.UiComposer
import app.flow.ScreenState
import semantics.AccessibilityRole
import shared.VectorPathBuilder
import skeleton.SkeletonRestartLambda
import snackbar.SnackbarContentLambda
import snackbar.SnackbarRestartLambda
import snackbars.SnackbarHosts
import storage.PendingWrite
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Marker
import app.paging2.Success
import textui.TextComposables
import textui.TypeScale
import textui.TypographyLocals
import theme.ThemeAccess
import theme.UiExtensions
import zenmevia.ThreadFullAndAdditionalData
import threadmodel.ThreadFull
import threads.ExplorationDefinition2
import app.threads.list.InformationButtonDestination
import threads.LabeledValue
import app.threads.list.PreFilledFields2
import app.threads.list.PrefilledFieldsMerchant
import app.threads.list.ThreadSuggestion
import app.threads.list.User
import tokens.ButtonTokens
import transactions.TransactionTask
import tuples.KeyValuePair
import unit.ConstraintsUtils
import utils.MappingUtils
import vector.VectorBuilder
import vector.VectorDefaults
import vector.VectorImage
import views.TextViewLambda
import app.threaddetail.DealButtonStyles
import java.io.Closeable
import java.io.IOException
import java.util.Collections
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.node.ComposeUiNode

/**
 * Holds only the abstract describe() for subclasses; every helper lives in the companion and needs
 * no instance.
 */
abstract class UiHelpers {

    abstract fun describe(): String

    companion object {
        @JvmField
        var arrowBackIcon: VectorImage? = null

        /**
         * Wraps one element in Collections.singletonList, which gives an immutable list of size
         * one that accepts null; add or set on it throws UnsupportedOperationException.
         */
        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            val matchedCount = Collections.singletonList(element)
            return matchedCount
        }

        /**
         * Shifts the width bounds by dx and the height bounds by dy, clamping each result at zero
         * while an unbounded maximum (Int.MAX_VALUE) stays unbounded. Min and max move by the same
         * amount and are both floored at zero, so for ordered input the final createBoxConstraints
         * check passes. Example: width 10..100 with dx = -20 gives 0..80; height 0..Int.MAX_VALUE
         * with dy = 5 gives 5..Int.MAX_VALUE.
         */
        @JvmStatic
        fun offsetConstraints(dx: Int, constraints: Long, dy: Int): Long {
            var minWidth = ConstraintsUtils.minWidth(constraints) + dx
            if (minWidth < 0) {
                minWidth = 0
            }
            val maxWidthPart2 = ConstraintsUtils.maxWidth(constraints)
            // An unbounded maximum is kept as is rather than shifted, because adding a positive dx
            // to Int.MAX_VALUE would wrap to a negative number.
            val maxWidthPart1 = if (maxWidthPart2 == Int.MAX_VALUE) Int.MAX_VALUE else if (maxWidthPart2 + dx >= 0) maxWidthPart2 + dx else 0

            val startHeightValue = ConstraintsUtils.minHeight(constraints) + dy
            val minHeightValue = if (startHeightValue < 0) 0 else startHeightValue

            var maxHeightPart1 = ConstraintsUtils.maxHeight(constraints)
            maxHeightPart1 = if (maxHeightPart1 == Int.MAX_VALUE) Int.MAX_VALUE else
                if (maxHeightPart1 + dy >= 0) maxHeightPart1 + dy else 0
            return createBoxConstraints(minWidth, maxWidthPart1, minHeightValue, maxHeightPart1)
        }

        /**
         * Applies default-argument bits before delegating: bit 1 of i3 replaces dx with 0 and bit
         * 2 replaces dy with 0. Example: i3 = 3 zeroes both offsets, so the result is the same
         * constraint rebuilt and revalidated; i3 = 2 keeps dx and drops dy.
         */
        @JvmStatic
        fun offsetConstraintsOrDefaults(constraints: Long, dx: Int, dy: Int, i3: Int) = offsetConstraints(if ((i3 and 1) != 0) 0 else dx, constraints, if ((i3 and 2) != 0) 0 else dy)

        /**
         * Appends a ShadowElement built from width and shape only when width compares greater than
         * zero; a zero or negative width returns modifier untouched. DefaultShadow.color is read
         * once and passed for both color arguments, and the boolean argument is false.
         */
        @JvmStatic
        fun withBorderIfPositive(modifier: Modifier, width: Float, shape: UiShape): Modifier {
            val shadowColor = DefaultShadow.color
            return if (width.compareTo(0f) > 0) {
                ModifierChains.chain(
                    modifier,
                    androidx.compose.ui.graphics.a_2.a(Modifier, ShadowElement(width, shape, false, shadowColor, shadowColor))
                )
            } else {
                modifier
            }
        }

        /**
         * Pairs any two values, nulls included, into a KeyValuePair; being infix, it reads as a to
         * b in code that has this companion in scope.
         */
        @JvmStatic
        infix fun Any?.to(that: Any?): KeyValuePair = KeyValuePair(this, that)

        /**
         * Reads one attribute from the android.R.style.Animation_Activity style and returns its
         * resource id, or -1 when that style gives no resource for it. recycle() runs before
         * returning, so the TypedArray goes back to the pool and must not be read afterwards.
         */
        @JvmStatic
        fun resolveThemeResourceId(mContext: Context, bkgAttribute: Int): Int {
            val attrs = mContext.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(bkgAttribute))
            val backgroundResId = attrs.getResourceId(0, -1)
            attrs.recycle()
            return backgroundResId
        }

        /**
         * Returns the constraints unchanged when i is 1 and swaps the width and height ranges for
         * any other value. Example: width 0..100 with height 20..50 and i = 0 gives width 20..50
         * and height 0..100. Both branches go through createBoxConstraints, so the value is
         * repacked and checked again.
         */
        @JvmStatic
        fun transposeConstraints(i: Int, j: Long): Long {
            return if (i == 1) {
                createBoxConstraints(
                    ConstraintsUtils.minWidth(j),
                    ConstraintsUtils.maxWidth(j),
                    ConstraintsUtils.minHeight(j),
                    ConstraintsUtils.maxHeight(j)
                )
            } else {
                createBoxConstraints(
                    ConstraintsUtils.minHeight(j),
                    ConstraintsUtils.maxHeight(j),
                    ConstraintsUtils.minWidth(j),
                    ConstraintsUtils.maxWidth(j)
                )
            }
        }

        /**
         * Converts both halves of the thread detail data with the same time, flag and
         * number-format providers and pairs them in a ThreadFull. Only the thread half receives
         * journeyInfoProvider, which may be null.
         */
        @JvmStatic
        fun toThreadFullModel(threadDetailData: ThreadFullAndAdditionalData, timeProvider: Marker, userFlagsProvider: UserFlagsProvider, numberFormatter: NumberFormatter, journeyInfoProvider: F1_2?): ThreadFull {
            val threadApiRepresentation = threadDetailData.thread.toData(timeProvider, userFlagsProvider, numberFormatter, journeyInfoProvider)
            val threadAdditionalInfoEntityV0Data =
                threadDetailData.additionalData.toData(timeProvider, userFlagsProvider, numberFormatter)
            return ThreadFull(threadApiRepresentation, threadAdditionalInfoEntityV0Data)
        }

        /**
         * Unpacks the comment, user, best badge, rich content, details and extras from the
         * CommentFull and returns whatever AbstractTask CommentMappers.toCommentResult builds from
         * them.
         */
        @JvmStatic
        fun toThreadFullResult(threadDetailsWithExternalInfo: CommentFull): AbstractTask {
            val threadDetailsApiRepresentation = threadDetailsWithExternalInfo.comment

            // The comparison result is computed but not used.
            val numRatings = threadDetailsApiRepresentation.replyToId?.let { it ->
                if (it < -1) -1 else if (it == -1L) 0 else 1
            }

            val userInfo = threadDetailsWithExternalInfo.user
            val userReviewBadge = threadDetailsWithExternalInfo.userBestBadge

            // The last argument is passed as null; every other argument comes straight from
            // threadDetailsWithExternalInfo.
            return CommentMappers.toCommentResult(
                threadDetailsApiRepresentation,
                threadDetailsWithExternalInfo.richContent,
                threadDetailsWithExternalInfo.details,
                threadDetailsWithExternalInfo.extras,
                userInfo,
                userReviewBadge,
                null
            )
        }

        @JvmStatic
        fun toApiRepresentation(
            destinationDetails: DestinationEntity,
            destinationContextTracking: ExplorationDefinition2
        ): ThreadSuggestion {
            val highlighted = destinationDetails.highlighted
            val confirmed = destinationDetails.confirmed
            // The merchant name and URL go through CommentMappers.combineNonNull together with the
            // shared PrefilledMerchantFactory instance; the declared type lets the result be null,
            // and PreFilledFields2 takes it either way.
            val prefilledMerchant: PrefilledFieldsMerchant? = CommentMappers.combineNonNull(
                destinationDetails.prefilledMerchantName,
                destinationDetails.prefilledMerchantUrl,
                PrefilledMerchantFactory.instance
            )
            // Argument order is search query, keyword filters, selected forms, category name,
            // merchant, and null for the last field.
            val prefilledFields = PreFilledFields2(
                destinationDetails.prefilledSearchQuery,
                destinationDetails.prefilledKeywordFilters,
                destinationDetails.prefilledSelectedForms,
                destinationDetails.prefilledCategoryName,
                prefilledMerchant,
                null
            )
            // Arguments are positional, so a reordered ThreadSuggestion constructor would silently
            // swap values that share a type instead of failing to compile.
            return ThreadSuggestion(
                destinationDetails.threadId,
                destinationDetails.commentId,
                destinationDetails.fieldName,
                destinationDetails.fieldType,
                destinationDetails.merchantId,
                destinationDetails.merchantName,
                destinationDetails.groupName,
                destinationDetails.groupId,
                destinationDetails.userName,
                destinationDetails.section,
                destinationDetails.tab,
                destinationDetails.userId,
                destinationDetails.metric,
                destinationDetails.categoryId,
                destinationDetails.categoryName,
                destinationDetails.url,
                destinationDetails.alertId,
                destinationDetails.messageId,
                destinationDetails.query,
                destinationDetails.title,
                destinationDetails.subtitle,
                highlighted,
                destinationDetails.code,
                destinationDetails.slug,
                destinationDetails.label,
                destinationContextTracking,
                confirmed,
                destinationDetails.iconUrl,
                prefilledFields,
                destinationDetails.conversationId,
                destinationDetails.voucherId
            )
        }

        /**
         * Copies each LabeledValue's value into a new list in iteration order, presized with
         * CollectionSizes.sizeOrDefault; an empty input gives an empty list.
         */
        @JvmStatic
        fun collectFirstValues(thresholdScores: Iterable<LabeledValue>): ArrayList<Any?> {
            val ruleType = CollectionSizes.sizeOrDefault(thresholdScores)
            val result = ArrayList<Any?>(ruleType)
            for (ruleMap in thresholdScores) {
                result.add(ruleMap.value)
            }
            return result
        }

        /**
         * Same shape as collectFirstValues but keeps each Event's key; duplicates and nulls are
         * kept as they appear.
         */
        @JvmStatic
        fun collectPrimaryValues(thresholdScores: Iterable<Event>): ArrayList<Any?> {
            val ruleType = CollectionSizes.sizeOrDefault(thresholdScores)
            val result = ArrayList<Any?>(ruleType)
            for (ruleMap in thresholdScores) {
                result.add(ruleMap.key)
            }
            return result
        }

        /**
         * Flattens each user's info buttons into one list, primary before secondary, skipping null
         * buttons and users whose infoButtons is null. Example: user A with only a primary button
         * and user B with both give A.primary, B.primary, B.secondary.
         */
        @JvmStatic
        fun collectNavigationTargets(thresholdScores: Iterable<User>): ArrayList<InformationButtonDestination> {
            val result = ArrayList<InformationButtonDestination>()
            for (ruleMap in thresholdScores) {
                val idxPredicate = ruleMap.infoButtons
                val condition2 = idxPredicate?.primary
                val ruleName2 = idxPredicate?.secondary
                val bufferRisk = ArrayFilters.filterNotNull(
                    arrayOf(condition2, ruleName2)
                )

                CollectionAdds.addAll(result, bufferRisk)
            }
            val nullValue = result
            return nullValue
        }

        /**
         * Maps a destination into its display model; the top-level fields copy across, while
         * metadata becomes a NotificationPayload, or null when the destination has none.
         */
        @JvmStatic
        fun toDisplayItem(destDomainModel: InformationButtonDestination): DestinationDisplayModel {
            val metaData = destDomainModel.metadata
            val metaData2: NotificationPayload?
            if (metaData != null) {
                // The nested exploration definition and prefilled fields are converted through
                // their own mappers only when present; a missing one stays null in the payload.
                val explorationDefinitionToLocationTypeMetadata = metaData.explorationDefinition
                val explorationDefinition = if (explorationDefinitionToLocationTypeMetadata != null)
                    DestinationMappers.toExplorationDisplay(explorationDefinitionToLocationTypeMetadata) else null

                val metaDataItem = metaData.prefilledFields
                val displayItemDomainModel = if (metaDataItem != null) MappingUtils.toPrefilledDisplay(metaDataItem) else null

                // Apart from those two converted values, every payload field is copied by position
                // from metaData, so the argument order must follow the NotificationPayload
                // constructor.
                metaData2 = NotificationPayload(
                    metaData.threadId, metaData.commentId, metaData.fieldName, metaData.fieldType,
                    metaData.merchantId, metaData.merchantName, metaData.groupName, metaData.groupId,
                    metaData.userName, metaData.section, metaData.tab, metaData.userId,
                    metaData.metric, metaData.categoryId, metaData.categoryName, metaData.url,
                    metaData.alertId, metaData.messageId, metaData.query, metaData.title,
                    metaData.subtitle, metaData.highlighted, metaData.code, metaData.slug,
                    metaData.label,
                    explorationDefinition,
                    metaData.confirmed, metaData.iconUrl,
                    displayItemDomainModel,
                    metaData.conversationId,
                    metaData.voucherId
                )
            } else {
                metaData2 = null
            }

            val destination = DestinationDisplayModel(destDomainModel.id, destDomainModel.type,
                metaData2, destDomainModel.title, destDomainModel.description, destDomainModel.tags, destDomainModel.trackingName
            )
            return destination
        }

        @JvmStatic
        fun toDisplayItems(destDomainModel: Iterable<InformationButtonDestination>): ArrayList<DestinationEntity> {
            val capacity = CollectionSizes.sizeOrDefault(destDomainModel)
            val result2 = ArrayList<DestinationEntity>(capacity)
            for (ruleMap in destDomainModel) {
                result2.add(toDomainModel(ruleMap))
            }
            val nullValue = result2
            return nullValue
        }

        /**
         * Flattens a destination and its optional metadata into one DestinationEntity row. With
         * null metadata, every metadata column is null, highlighted and confirmed are false, and
         * the four enum columns (field name, field type, section, tab) fall back to UNKNOWN. Any
         * of these elvis fallbacks also applies when metadata exists but holds null for that
         * field.
         */
        @JvmStatic
        fun toDomainModel(destDomainModel: InformationButtonDestination): DestinationEntity {
            val metaData = destDomainModel.metadata
            val messageId = metaData?.messageId
            val threadId = metaData?.threadId
            val commentId = metaData?.commentId
            val merchantId = metaData?.merchantId
            val groupId = metaData?.groupId
            val userId = metaData?.userId
            val metric = metaData?.metric
            val categoryId = metaData?.categoryId
            val alertId = metaData?.alertId
            val highlighted = metaData?.highlighted ?: false
            // Only the exploration definition's id is kept, so the rest of that object cannot be
            // rebuilt from the row.
            val explorationId = metaData?.explorationDefinition?.id
            val confirmed = metaData?.confirmed ?: false
            val iconUrl = metaData?.iconUrl
            val conversationId = metaData?.conversationId
            val voucherId = metaData?.voucherId
            val subtitle = metaData?.subtitle
            val fieldName = metaData?.fieldName ?: DestinationFieldName.UNKNOWN
            val fieldType = metaData?.fieldType ?: DestinationFieldType.UNKNOWN
            val merchantName = metaData?.merchantName
            val groupName = metaData?.groupName
            val userName = metaData?.userName
            val query = metaData?.query
            val section = metaData?.section ?: DestinationSection.UNKNOWN
            val title = metaData?.title
            val tab = metaData?.tab ?: DestinationTab.UNKNOWN
            val categoryName = metaData?.categoryName
            val url = metaData?.url
            val code = metaData?.code
            val slug = metaData?.slug
            val label = metaData?.label
            // The nested prefilled fields are flattened into separate columns, and the prefilled
            // merchant splits into its name and url; a null at any level of the chain yields null
            // for that column.
            val prefilledSearchQuery = metaData?.prefilledFields?.searchQuery
            val prefilledKeywordFilters = metaData?.prefilledFields?.keywordFilters
            val prefilledSelectedForms = metaData?.prefilledFields?.selectedForms
            val prefilledCategoryName = metaData?.prefilledFields?.prefilledCategoryName
            val prefilledMerchantName = metaData?.prefilledFields?.prefilledMerchant?.name
            val prefilledMerchantUrl = metaData?.prefilledFields?.prefilledMerchant?.url
            val additionalFields = metaData?.prefilledFields?.additionalFields

            // Constructor arguments are positional, and their order differs from the order the
            // locals were read above. Each argument must line up with the DestinationEntity
            // parameter list, not with the block that reads it.
            val result = DestinationEntity(
                destDomainModel.id,
                destDomainModel.type,
                messageId,
                conversationId,
                threadId,
                voucherId,
                commentId,
                explorationId,
                merchantId,
                destDomainModel.title,
                groupId,
                userId,
                metric,
                categoryId,
                alertId,
                highlighted,
                confirmed,
                subtitle,
                destDomainModel.trackingName,
                fieldName,
                fieldType,
                merchantName,
                groupName,
                destDomainModel.description,
                prefilledCategoryName,
                prefilledKeywordFilters,
                prefilledSearchQuery,
                prefilledSelectedForms,
                prefilledMerchantName,
                prefilledMerchantUrl,
                additionalFields,
                userName,
                query,
                section,
                title,
                tab,
                categoryName,
                url,
                iconUrl,
                label,
                slug,
                code
            )
            return result
        }

        /**
         * Turns image ids into a map of text/plain request bodies, one per id, each keyed by the
         * result of k_2.o with the element's position and the image_id label. Entries are gathered
         * as KeyValuePair items in list order before MapBuilders.toMap builds the map.
         */
        @JvmStatic
        fun buildImagePartsMap(imageIdList: List<String>): Map<*, *> {
            val destination = imageIdList
            val index = CollectionSizes.sizeOrDefault(destination)
            val imageMap = ArrayList<KeyValuePair>(index)
            // The loop variable index shadows the capacity value of the same name above; the key
            // uses the element's position, counted from zero.
            for ((index, string) in destination.withIndex()) {
                val elementKey = kotlin.jvm.internal.k_2.o(index, "image_id")
                val mappedRequestBody = RequestBodies.create(string, MediaTypes.parse("text/plain"))
                imageMap.add(KeyValuePair(elementKey, mappedRequestBody))
            }
            val imageDataMap = MapBuilders.toMap(imageMap)
            return imageDataMap
        }

        /**
         * Keeps only users whose details yield an entity, so users without details are dropped and
         * the output can be shorter than the input.
         */
        @JvmStatic
        fun toNullableModels(domainModels: Iterable<User>): ArrayList<UserEntity> {
            val result = ArrayList<UserEntity>()
            for (domainModel in domainModels) {
                val model = toNullableModel(domainModel)
                if (model != null) {
                    result.add(model)
                }
            }
            return result
        }

        /**
         * Returns null when the user has no details; otherwise the UserEntity takes its id from
         * the user and every other column from the details.
         */
        @JvmStatic
        fun toNullableModel(domainModel: User): UserEntity? {
            val metadata = domainModel.details
            val result = metadata?.let {
                UserEntity(
                    domainModel.id,
                    metadata.username,
                    metadata.title,
                    metadata.badgeCount,
                    metadata.bio,
                    metadata.avatarUrl,
                    metadata.joinDate,
                    metadata.location,
                    metadata.website,
                    metadata.imageId,
                    metadata.status
                )
            }
            return result
        }

        /**
         * Unwraps a Success; a Failure or any other AbstractTask subtype yields defaultValue.
         */
        @JvmStatic
        fun valueOrDefault(result: AbstractTask, defaultValue: Any?): Any? {
            return if (result is Success) result.value else defaultValue
        }

        /**
         * valueOrDefault with a null default, so a null result means either a non-success or a
         * Success that stored null.
         */
        @JvmStatic
        fun valueOrNull(result: AbstractTask): Any? {
            val extractedValue = valueOrDefault(result, null)
            return extractedValue
        }

        /**
         * Validates, then packs, four bounds. The checks run in this order and throw
         * IllegalArgumentException for the first one broken: width range, height range,
         * non-negative minimums. Example: (5, 3, 0, 0) fails on maxWidth(3) against minWidth(5);
         * (0, 10, -1, 10) passes both range checks and fails on the minimum. Since each max must
         * be at least its min, a non-negative min also keeps its max non-negative.
         */
        @JvmStatic
        fun createBoxConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            if (maxWidth < minWidth) {
                val t = "maxWidth($maxWidth) must be >= than minWidth($minWidth)"
                throw IllegalArgumentException(t.toString())
            }
            if (maxHeight < minHeight) {
                val t = "maxHeight($maxHeight) must be >= than minHeight($minHeight)"
                throw IllegalArgumentException(t.toString())
            }
            if (minWidth < 0 || minHeight < 0) {
                val t = "minWidth($minWidth) and minHeight($minHeight) must be >= 0"
                throw IllegalArgumentException(t.toString())
            }
            return ConstraintPacking.pack(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * Builds constraints with zero minimums and the given maximums, except that bit 2 of i
         * makes the width unbounded and bit 8 the height. Example: i = 10 sets both bits and
         * ignores maxWidth and maxHeight; i = 0 uses both as given.
         */
        @JvmStatic
        fun createBoundedConstraints(maxWidth: Int, maxHeight: Int, i: Int): Long {
            return createBoxConstraints(0,
                if ((i and 2) != 0) Int.MAX_VALUE else maxWidth,
                0,
                if ((i and 8) != 0) Int.MAX_VALUE else maxHeight)
        }

        // The last two parameters are the Compose "changed" and "default" bit masks.
        @JvmStatic
        fun ActionButtonContent(
            clickAction: ClickAction,
            modifier: Modifier,
            isEnabled: Boolean,
            text: ButtonStyle,
            fab: LoadingRing,
            onHwMethodAliasesWarningsShow: HintListener,
            composer: UiComposer,
            i: Int,
            i2: Int
        ) {
            // Composes an icon-style action button: a box node whose modifier chain is built from
            // the caller's modifier, button tokens, a clip, a container color, the interaction
            // source, a ripple, the enabled flag and clickAction, with
            // onHwMethodAliasesWarningsShow as content. Each parameter owns a three-bit slot in i,
            // from bits 1-3 for clickAction up to bits 16-18 for the content. A slot value of 1
            // means unchanged, 2 changed, and 3 is written for a defaulted argument.
            var modifier = modifier
            var isEnabled = isEnabled
            var text = text
            var fab = fab
            composer.startRestartGroup(-1142896114)
            var changed: Int
            // For clickAction, a defaulted argument gets 6 (binary 11 in its slot). An empty slot
            // from the caller is filled by asking the composer whether the instance changed (4 for
            // changed, 2 for same), and a slot the caller already filled is kept.
            if ((i2 and 1) != 0) {
                changed = i or 6
            } else if ((i and 6) == 0) {
                changed = (if (composer.changedInstance(clickAction)) 4 else 2) or i
            } else {
                changed = i
            }
            val modifierDefault = i2 and 2
            if (modifierDefault != 0) {
                changed = changed or 0x30
            } else if ((i and 0x30) == 0) {
                changed = changed or (if (composer.changed(modifier)) 32 else 16)
            }
            val enabledDefault = i2 and 4
            if (enabledDefault != 0) {
                changed = changed or 0x180
            } else if ((i and 0x180) == 0) {
                changed = changed or (if (composer.changedFlag(isEnabled)) 256 else 128)
            }
            if ((i and 0xc00) == 0) {
                // text has no separate default branch: when bit 8 of i2 marks it defaulted, or the
                // composer sees no change, the slot reads 1024 (unchanged); only a supplied,
                // changed style gets 2048.
                changed = changed or (if ((i2 and 8) == 0 && composer.changed(text)) 2048 else 1024)
            }
            val interactionDefault = i2 and 0x10
            if (interactionDefault != 0) {
                changed = changed or 0x6000
            } else if ((i and 0x6000) == 0) {
                changed = changed or (if (composer.changed(fab)) 16384 else 8192)
            }
            if ((i2 and 0x20) != 0) {
                changed = changed or 0x30000
            } else if ((i and 0x30000) == 0) {
                changed = changed or (if (composer.changedInstance(onHwMethodAliasesWarningsShow)) 131072 else 65536)
            }
            // Mask 0x12493 keeps bit 0 plus the low bit of each of the six slots. Equality with
            // 74898 (0x12492) means bit 0 is clear and every slot reports unchanged or defaulted,
            // and then the whole body is skipped if the composer allows it. Example: a changed
            // modifier writes 32, leaving bit 4 clear, so the body runs.
            if ((0x12493 and changed) == 74898 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                // Defaults are computed between startDefaults and endDefaults. When bit 0 of i is
                // set and the composer's defaults are still valid, the previous defaults are
                // reused by skipping the group, and text's slot (bits 10-12, mask 0x1c00) is
                // cleared if text was defaulted.
                composer.startDefaults()
                if ((i and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((i2 and 8) != 0) {
                        changed = changed and 0x1c00.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        modifier = Modifier
                    }
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                    // Default for text: the icon button colors cached on the color scheme, created
                    // once with transparent containers, the current content color, and that color
                    // at 0.38 alpha for the disabled state. Two replaceable groups are opened
                    // here; the inner one closes after the cache lookup, and each branch below
                    // closes the outer one exactly once.
                    if ((i2 and 8) != 0) {
                        composer.startReplaceableGroup(-1519621781)
                        val colorScheme = composer.consume(ColorSchemeLocals.local) as MaterialColors
                        composer.startReplaceableGroup(1437915677)
                        var cachedColors = colorScheme.iconButtonColorsCache
                        if (cachedColors == null) {
                            val contentColor = (composer.consume(ContentColorLocals.local) as UiColor).value
                            val transparent = UiColor.transparent
                            cachedColors = ButtonStyle(transparent, contentColor, transparent, UiColor.withAlpha(contentColor, 0.38f))
                            colorScheme.iconButtonColorsCache = cachedColors
                        }
                        text = cachedColors
                        composer.end(false)
                        // When the local content color differs from the cached one, a new
                        // ButtonStyle takes the local color and its 0.38-alpha form, each falling
                        // back to the cached value when unspecified; the cached object itself
                        // keeps its original colors.
                        val localContentColor = (composer.consume(ContentColorLocals.local) as UiColor).value
                        val currentContentColor = text.contentColor
                        if (UiColor.equalValues(currentContentColor, localContentColor)) {
                            composer.end(false)
                        } else {
                            val disabledContentColor = UiColor.withAlpha(localContentColor, 0.38f)
                            val unspecified = UiColor.unspecified
                            val contentColor = if (localContentColor != unspecified) localContentColor else currentContentColor
                            val disabledColor = if (disabledContentColor != unspecified) disabledContentColor else text.disabledContentColor
                            text = ButtonStyle(text.containerColor, contentColor, text.disabledContainerColor, disabledColor)
                            composer.end(false)
                        }
                        // The computed default is not a caller value, so text's slot bits are
                        // cleared before changed is used further.
                        changed = changed and 0x1c00.inv()
                    }
                    // Default interaction source: reuses the remembered LoadingRing, or calls
                    // InteractionFactory.remember when the slot still holds EmptySlot.marker on
                    // first composition.
                    if (interactionDefault != 0) {
                        composer.startReplaceableGroup(793644531)
                        val remembered = composer.rememberedValue()
                        fab = (if (remembered === EmptySlot.marker) InteractionFactory.remember(composer) else remembered) as LoadingRing
                        composer.end(false)
                    }
                }
                composer.endDefaults()
                val rippleLocal = RippleLocals.local
                // The chain runs from the caller's modifier through MinimumInteractiveModifier.b
                // and the state layer size into a clip with shape token 5 and a container color
                // chosen by isEnabled. The outermost call takes fab, a ripple given half the state
                // layer size, isEnabled, role 0 and clickAction.
                val sized = modifier.then(MinimumInteractiveModifier.b)
                val layerSize = ButtonTokens.stateLayerSize
                val clickable = androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.a_2.b(
                        ClipModifiers.clip(d_2.i(sized, layerSize), ShapeTokens.toShape(5, composer)),
                        if (isEnabled) text.containerColor else text.disabledContainerColor,
                        BasicShapes.rectangle
                    ),
                    fab,
                    Ripples.rememberRipple(false, layerSize / 2, composer, 54, 4),
                    isEnabled,
                    AccessibilityRole(0),
                    clickAction,
                    8
                )
                // Box node with centered content. The steps follow the runtime's node protocol in
                // order: check the applier, create the node on insert or reuse it otherwise, set
                // the measure policy and locals, and write the compound key hash only when the
                // node is new or the hash changed.
                val center = Alignment.Center
                composer.startReplaceableGroup(733328855)
                val boxPolicy = BoxPolicies.measurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val constructor = ComposeUiNode.Constructor
                val boxContent = LayoutMaterializer.materializerOf(clickable)
                // ComposeUiNode nodes need a UiApplier; any other applier is reported through
                // ComposeRuntime.invalidApplier before the node is started.
                if (composer.applier !is UiApplier) {
                    ComposeRuntime.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.updateNode(ComposeUiNode.SetMeasurePolicy, composer, boxPolicy)
                ComposeRuntime.updateNode(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutGroups.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                LayoutGroups.startContent(0, boxContent, NodeUpdater(composer), composer, 2058660585)
                // The content color provided to the content follows isEnabled. The shift moves the
                // content lambda's slot from bits 16-18 to bits 4-6 (0x70000 shr 12 = 0x70), the
                // slot of provideLocal's content argument.
                val contentColor = if (isEnabled) text.contentColor else text.disabledContentColor
                ComposeRuntime.provideLocal(ContentColorLocals.local.provides(UiColor(contentColor)), onHwMethodAliasesWarningsShow, composer, changed shr 12 and 0x70)
                LayoutGroups.endGroups(composer, false, true, false, false)
            }
            // When endRestartGroup returns a scope, the stored lambda captures the resolved
            // arguments and the original masks so the runtime can call this function again with
            // them.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ActionButtonRestartLambda(clickAction, modifier, isEnabled, text, fab, onHwMethodAliasesWarningsShow, i, i2)
            }
        }

        @JvmStatic
        fun SnackbarHostForViewModel(
            viewModel: UserProfileViewModel,
            modifier: Modifier,
            composer: UiComposer,
            i: Int,
            i2: Int
        ) {
            // Binds a UserProfileViewModel to SnackbarHost: the view model's snackbar flow becomes
            // state, and a bound reference to its onSnackbarConsumed becomes the consume callback.
            // Bit 2 of i2 means modifier was not supplied, and Modifier is used instead.
            var modifier = modifier
            composer.startRestartGroup(-1250742038)
            if ((i2 and 2) != 0) {
                modifier = Modifier
            }
            // StateCollectors.collect turns the flow into the StateHolder that SnackbarHost reads
            // through getValue.
            val snackbarState = StateCollectors.collect(viewModel.snackbarFlow, composer)
            // Only the modifier's change slot is forwarded. Here it sits at bits 4-6, while
            // SnackbarHost expects it at bits 7-9, so i shl 3 and 0x380 moves it (0x70 shl 3 =
            // 0x380). The other slots are left zero, so SnackbarHost compares state and the
            // callback itself, and default mask 0 marks every argument as supplied.
            SnackbarHost(
                snackbarState,
                BoundMethodReference(
                    1, viewModel, UserProfileViewModel::class.java, "onSnackbarConsumed",
                    "onSnackbarConsumed(Lcom/pelnono/presentation/composable/model/SnackbarHostDisplayModel;)V", 0, 27
                ),
                modifier, composer, i shl 3 and 0x380, 0
            )
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ViewModelRestartLambda(viewModel, modifier, i, i2, 24)
            }
        }

        @JvmStatic
        fun SnackbarHost(
            state: StateHolder,
            onSnackbarConsumed: ValueConsumer,
            modifier: Modifier,
            snackbarComposable: UiComposer,
            changedComposable: Int,
            defaultComposable: Int
        ) {
            // Shows the snackbar held in state through SnackbarHosts.show, with a background from
            // app colors that follow the theme and dark mode. Slots are bits 1-3 for state, 4-6
            // for onSnackbarConsumed and 7-9 for modifier; default bits 1, 2 and 4 mark those
            // parameters as not supplied.
            var modifier = modifier
            snackbarComposable.startRestartGroup(349792083)
            var changed: Int
            if ((defaultComposable and 1) != 0) {
                changed = changedComposable or 6
            } else if ((changedComposable and 0xe) == 0) {
                changed = (if (snackbarComposable.changed(state)) 4 else 2) or changedComposable
            } else {
                changed = changedComposable
            }
            if ((defaultComposable and 2) != 0) {
                changed = changed or 0x30
            } else if ((changedComposable and 0x70) == 0) {
                changed = changed or (if (snackbarComposable.changedInstance(onSnackbarConsumed)) 32 else 16)
            }
            val modifierDefault = defaultComposable and 4
            if (modifierDefault != 0) {
                changed = changed or 0x180
            } else if ((changedComposable and 0x380) == 0) {
                changed = changed or (if (snackbarComposable.changed(modifier)) 256 else 128)
            }
            // Mask 0x2db keeps bit 0 and the low and high bit of each slot; 146 (bits 1, 4 and 7)
            // means all three slots say unchanged with their high bit clear, and then the body may
            // be skipped.
            if ((changed and 0x2db) == 146 && snackbarComposable.skipping()) {
                snackbarComposable.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier
                }
                // state must currently hold a ScreenState; any other value fails the cast.
                val snackbarMessage = state.getValue() as ScreenState
                snackbarComposable.startReplaceableGroup(-493328921)
                // The current LocalContext is wrapped in a ContextThemeWrapper with the app theme
                // style. provides(...).value only returns that wrapper, so nothing is provided to
                // children, and the themed context feeds only ContextAppColors.
                val localContext = LocalContext
                val themedContext = localContext.provides(
                    ContextThemeWrapper(snackbarComposable.consume(localContext) as Context, R.style.Theme_Pepper)
                ).value as Context
                val appColors: AppColors = ContextAppColors(themedContext, DarkMode.isActive(snackbarComposable))
                snackbarComposable.end(false)
                // SnackbarContentLambda receives the same message that is passed to show, so the
                // body and the host agree on what is displayed.
                val content = ComposableContents.create(snackbarComposable, -2008198174, SnackbarContentLambda(snackbarMessage, 1))

                // onSnackbarConsumed and modifier hold the same argument positions in show as here
                // (second and third), so their slots are copied across unshifted with the masks
                // 0x70 and 0x380.
                SnackbarHosts.show(snackbarMessage, onSnackbarConsumed, modifier, null, null, 0, appColors.background, 0L, null, content, snackbarComposable, 0x30000000 or (changed and 0x70) or (changed and 0x380), 440)
            }
            val scope = snackbarComposable.endRestartGroup()
            if (scope != null) {
                // The restart lambda captures the original masks, not changed, so a rerun goes
                // through the same slot checks.
                scope.block = SnackbarRestartLambda(state, onSnackbarConsumed, modifier, changedComposable, defaultComposable, 1)
            }
        }

        @JvmStatic
        fun UserSkeletonPlaceholder(
            enabled: Boolean,
            modifier: Modifier,
            innerComposable: UiComposer,
            changedComposable: Int,
            defaultComposable: Int
        ) {
            // Draws a shimmering profile placeholder. An outer top-start box holds a rounded card
            // column with a title bar, a subtitle bar and a row of two stat bars; when enabled is
            // true, a row of four circular badge placeholders follows. A bordered avatar image
            // comes after the card in the same box. Slots are bits 1-3 for enabled and 4-6 for
            // modifier, and bit 2 of defaultComposable replaces modifier with Modifier.
            var modifier = modifier
            innerComposable.startRestartGroup(-1462312382)
            var changed: Int
            if ((defaultComposable and 1) != 0) {
                changed = changedComposable or 6
            } else if ((changedComposable and 0xe) == 0) {
                changed = changedComposable or (if (innerComposable.changedFlag(enabled)) 4 else 2)
            } else {
                changed = changedComposable
            }
            val modifierDefault = defaultComposable and 2
            if (modifierDefault != 0) {
                changed = changed or 0x30
            } else if ((changedComposable and 0x70) == 0) {
                changed = changed or (if (innerComposable.changed(modifier)) 32 else 16)
            }
            // Mask 0x5b covers bit 0 and the low and high bit of both slots; 18 (bits 1 and 4)
            // means both are unchanged, and then the whole skeleton is skipped.
            if ((changed and 0x5b) == 18 && innerComposable.skipping()) {
                innerComposable.skipToGroupEnd()
            } else {
                // empty, the plain Modifier companion, seeds every child modifier below, so only
                // the outer box uses the caller's modifier.
                val empty = Modifier
                if (modifierDefault != 0) {
                    modifier = empty
                }
                val fullWidth = d_2.d(modifier, 1.0f)
                val topStart = Alignment.TopStart
                innerComposable.startReplaceableGroup(733328855)
                val boxPolicy = BoxPolicies.measurePolicy(topStart, false, innerComposable)
                innerComposable.startReplaceableGroup(-1323940314)
                val boxKeyHash = innerComposable.compoundKeyHash
                val boxLocals = innerComposable.currentCompositionLocalMap()
                val constructor = ComposeUiNode.Constructor
                val boxContent = LayoutMaterializer.materializerOf(fullWidth)
                // The applier check result is computed once and reused before each of the five
                // nodes below.
                val hasUiApplier = innerComposable.applier is UiApplier
                if (!hasUiApplier) {
                    ComposeRuntime.invalidApplier()
                }
                innerComposable.startReusableNode()
                if (innerComposable.inserting) {
                    innerComposable.createNode(constructor)
                } else {
                    innerComposable.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                ComposeRuntime.updateNode(setMeasurePolicy, innerComposable, boxPolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                ComposeRuntime.updateNode(setLocalMap, innerComposable, boxLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (innerComposable.inserting || innerComposable.rememberedValue() != boxKeyHash) {
                    LayoutGroups.updateKeyHash(boxKeyHash, innerComposable, boxKeyHash, setKeyHash)
                }
                LayoutGroups.startContent(0, boxContent, NodeUpdater(innerComposable), innerComposable, 2058660585)
                // topPadding and spacing are reused by several modifiers below, so changing either
                // one moves more than one part of the card.
                val topPadding = 40f
                val cardModifier = d_2.d(androidx.compose.foundation.layout.a_2.l(empty, 0.0f, topPadding, 0.0f, 0.0f, 13), 1.0f)
                val spacing = 8f
                val clippedCard = ClipModifiers.clip(cardModifier, CornerShapes.rounded(spacing))
                val cardColors = ThemeAccess.colors(innerComposable)
                val rectangle = BasicShapes.rectangle
                val cardContent = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.b(clippedCard, cardColors.background, rectangle), spacing, topPadding,
                    spacing, spacing
                )
                val start = Alignment.Start
                // Column inside the card: children stack from the top and align to the start.
                innerComposable.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, start, innerComposable)
                innerComposable.startReplaceableGroup(-1323940314)
                val columnKeyHash = innerComposable.compoundKeyHash
                val columnLocals = innerComposable.currentCompositionLocalMap()
                val columnContent = LayoutMaterializer.materializerOf(cardContent)
                if (!hasUiApplier) {
                    ComposeRuntime.invalidApplier()
                }
                innerComposable.startReusableNode()
                if (innerComposable.inserting) {
                    innerComposable.createNode(constructor)
                } else {
                    innerComposable.useNode()
                }
                ComposeRuntime.updateNode(setMeasurePolicy, innerComposable, columnPolicy)
                ComposeRuntime.updateNode(setLocalMap, innerComposable, columnLocals)
                if (innerComposable.inserting || innerComposable.rememberedValue() != columnKeyHash) {
                    LayoutGroups.updateKeyHash(columnKeyHash, innerComposable, columnKeyHash, setKeyHash)
                }
                LayoutGroups.startContent(0, columnContent, NodeUpdater(innerComposable), innerComposable, 2058660585)
                // Header row: holds only the title placeholder and is closed right after it.
                innerComposable.startReplaceableGroup(693286680)
                val headerPolicy = RowPolicies.measurePolicy(Arrangement.Start, Alignment.Top, innerComposable)
                innerComposable.startReplaceableGroup(-1323940314)
                val headerKeyHash = innerComposable.compoundKeyHash
                val headerLocals = innerComposable.currentCompositionLocalMap()
                val headerContent = LayoutMaterializer.materializerOf(empty)
                if (!hasUiApplier) {
                    ComposeRuntime.invalidApplier()
                }
                innerComposable.startReusableNode()
                if (innerComposable.inserting) {
                    innerComposable.createNode(constructor)
                } else {
                    innerComposable.useNode()
                }
                ComposeRuntime.updateNode(setMeasurePolicy, innerComposable, headerPolicy)
                ComposeRuntime.updateNode(setLocalMap, innerComposable, headerLocals)
                if (innerComposable.inserting || innerComposable.rememberedValue() != headerKeyHash) {
                    LayoutGroups.updateKeyHash(headerKeyHash, innerComposable, headerKeyHash, setKeyHash)
                }
                LayoutGroups.startContent(0, headerContent, NodeUpdater(innerComposable), innerComposable, 2058660585)
                // Each placeholder follows one pattern: a sized modifier goes to
                // UiExtensions.placeholder with the flag true, the theme's placeholder color, a
                // rounded or circular shape, and a shimmer highlight built from the theme's
                // shimmer color.
                val lineHeight = 20f
                val titleModifier = d_2.m(d_2.e(empty, lineHeight), 120f)
                val corner = 4f
                val titleShape = CornerShapes.rounded(corner)
                val titleColors = ThemeAccess.colors(innerComposable)
                val titleHighlight = ThemeAccess.shimmerHighlight(ThemeAccess.colors(innerComposable).shimmer)
                TextComposables.text("", UiExtensions.placeholder(titleModifier, true, titleColors.placeholder, titleShape, titleHighlight, 48), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, innerComposable, 6, 0, 131068)
                LayoutGroups.endGroups(innerComposable, false, true, false, false)
                android.support.v4.media.session.a_2.h(null, innerComposable, 0, 1)
                val subtitleModifier = d_2.m(d_2.e(empty, 16f), 160f)
                val subtitleShape = CornerShapes.rounded(corner)
                val subtitleColors = ThemeAccess.colors(innerComposable)
                val subtitleHighlight = ThemeAccess.shimmerHighlight(ThemeAccess.colors(innerComposable).shimmer)
                TextComposables.text("", UiExtensions.placeholder(subtitleModifier, true, subtitleColors.placeholder, subtitleShape, subtitleHighlight, 48), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, innerComposable, 6, 0, 131068)
                android.support.v4.media.session.a_2.h(null, innerComposable, 0, 1)
                // Stats row: two bars built with statWidth, spread apart by SpaceBetween and
                // centered vertically; both use the body style read from TypographyLocals.
                val statsRowModifier = d_2.d(empty, 1.0f)
                val centerVertically = Alignment.CenterVertically
                val spaceBetween = Arrangement.SpaceBetween
                innerComposable.startReplaceableGroup(693286680)
                val statsPolicy = RowPolicies.measurePolicy(spaceBetween, centerVertically, innerComposable)
                innerComposable.startReplaceableGroup(-1323940314)
                val statsKeyHash = innerComposable.compoundKeyHash
                val statsLocals = innerComposable.currentCompositionLocalMap()
                val statsContent = LayoutMaterializer.materializerOf(statsRowModifier)
                if (!hasUiApplier) {
                    ComposeRuntime.invalidApplier()
                }
                innerComposable.startReusableNode()
                if (innerComposable.inserting) {
                    innerComposable.createNode(constructor)
                } else {
                    innerComposable.useNode()
                }
                ComposeRuntime.updateNode(setMeasurePolicy, innerComposable, statsPolicy)
                ComposeRuntime.updateNode(setLocalMap, innerComposable, statsLocals)
                if (innerComposable.inserting || innerComposable.rememberedValue() != statsKeyHash) {
                    LayoutGroups.updateKeyHash(statsKeyHash, innerComposable, statsKeyHash, setKeyHash)
                }
                LayoutGroups.startContent(0, statsContent, NodeUpdater(innerComposable), innerComposable, 2058660585)
                val firstStatHeight = d_2.e(androidx.compose.foundation.layout.a_2.l(empty, 0.0f, 0.0f,
                    spacing, 0.0f, 11), lineHeight)
                val statWidth = 80f
                val firstStatModifier = d_2.m(firstStatHeight, statWidth)
                val firstStatShape = CornerShapes.rounded(corner)
                val firstStatColors = ThemeAccess.colors(innerComposable)
                val firstStatHighlight = ThemeAccess.shimmerHighlight(ThemeAccess.colors(innerComposable).shimmer)
                val firstStatPlaceholder = UiExtensions.placeholder(firstStatModifier, true, firstStatColors.placeholder, firstStatShape, firstStatHighlight, 48)
                val typography = TypographyLocals.local
                TextComposables.text("", firstStatPlaceholder, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (innerComposable.consume(typography) as TypeScale).body, innerComposable,
                    6, 0, 65532)
                android.support.v4.media.session.a_2.h(null, innerComposable, 0, 1)
                val secondStatModifier = androidx.compose.foundation.layout.a_2.l(d_2.m(d_2.e(empty,
                    lineHeight), statWidth), spacing, 0.0f, 0.0f, 0.0f, 14)
                val secondStatShape = CornerShapes.rounded(corner)
                val secondStatColors = ThemeAccess.colors(innerComposable)
                val secondStatHighlight = ThemeAccess.shimmerHighlight(ThemeAccess.colors(innerComposable).shimmer)
                TextComposables.text("", UiExtensions.placeholder(secondStatModifier, true, secondStatColors.placeholder, secondStatShape, secondStatHighlight, 48), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, (innerComposable.consume(typography) as TypeScale).body, innerComposable, 6, 0, 65532)
                LayoutGroups.endGroups(innerComposable, false, true, false, false)
                // The conditional badge row sits in its own replaceable group, so toggling enabled
                // changes only what this group holds and leaves the groups after it in place.
                innerComposable.startReplaceableGroup(1416835356)
                if (enabled) {
                    android.support.v4.media.session.a_2.h(null, innerComposable, 0, 1)
                    val badgeRowModifier = d_2.d(empty, 1.0f)
                    innerComposable.startReplaceableGroup(693286680)
                    val badgePolicy = RowPolicies.measurePolicy(spaceBetween, centerVertically, innerComposable)
                    innerComposable.startReplaceableGroup(-1323940314)
                    val badgeKeyHash = innerComposable.compoundKeyHash
                    val badgeLocals = innerComposable.currentCompositionLocalMap()
                    val badgeContent = LayoutMaterializer.materializerOf(badgeRowModifier)
                    if (!hasUiApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    innerComposable.startReusableNode()
                    if (innerComposable.inserting) {
                        innerComposable.createNode(constructor)
                    } else {
                        innerComposable.useNode()
                    }
                    ComposeRuntime.updateNode(setMeasurePolicy, innerComposable, badgePolicy)
                    ComposeRuntime.updateNode(setLocalMap, innerComposable, badgeLocals)
                    if (innerComposable.inserting || innerComposable.rememberedValue() != badgeKeyHash) {
                        LayoutGroups.updateKeyHash(badgeKeyHash, innerComposable, badgeKeyHash, setKeyHash)
                    }
                    LayoutGroups.startContent(0, badgeContent, NodeUpdater(innerComposable), innerComposable, 2058660585)
                    // Four identical badge placeholders from R.drawable.ic_badge_blank, each built
                    // with badgeSize 24f and a circle shape, with spacers built from spacing
                    // between them.
                    val firstBadge = PainterResources.load(R.drawable.ic_badge_blank, innerComposable)
                    val badgeSize = 24f
                    val firstBadgeModifier = d_2.i(empty, badgeSize)
                    val circle = CornerShapes.circle
                    val firstBadgeColors = ThemeAccess.colors(innerComposable)
                    val firstBadgeHighlight = ThemeAccess.shimmerHighlight(ThemeAccess.colors(innerComposable).shimmer)
                    ImageComposables.image(firstBadge, null, UiExtensions.placeholder(firstBadgeModifier, true, firstBadgeColors.placeholder, circle, firstBadgeHighlight, 48), null, null, 0.0f, null, innerComposable, 56, 120)
                    RenderUtils.spacer(innerComposable, d_2.m(empty, spacing))
                    val secondBadge = PainterResources.load(R.drawable.ic_badge_blank, innerComposable)
                    val secondBadgeModifier = d_2.i(empty, badgeSize)
                    val secondBadgeColors = ThemeAccess.colors(innerComposable)
                    val secondBadgeHighlight = ThemeAccess.shimmerHighlight(ThemeAccess.colors(innerComposable).shimmer)
                    ImageComposables.image(secondBadge, null, UiExtensions.placeholder(secondBadgeModifier, true, secondBadgeColors.placeholder, circle, secondBadgeHighlight, 48), null, null, 0.0f, null, innerComposable, 56, 120)
                    RenderUtils.spacer(innerComposable, d_2.m(empty, spacing))
                    val thirdBadge = PainterResources.load(R.drawable.ic_badge_blank, innerComposable)
                    val thirdBadgeModifier = d_2.i(empty, badgeSize)
                    val thirdBadgeColors = ThemeAccess.colors(innerComposable)
                    val thirdBadgeHighlight = ThemeAccess.shimmerHighlight(ThemeAccess.colors(innerComposable).shimmer)
                    ImageComposables.image(thirdBadge, null, UiExtensions.placeholder(thirdBadgeModifier, true, thirdBadgeColors.placeholder, circle, thirdBadgeHighlight, 48), null, null, 0.0f, null, innerComposable, 56, 120)
                    RenderUtils.spacer(innerComposable, d_2.m(empty, spacing))
                    val fourthBadge = PainterResources.load(R.drawable.ic_badge_blank, innerComposable)
                    val fourthBadgeModifier = d_2.i(empty, badgeSize)
                    val fourthBadgeColors = ThemeAccess.colors(innerComposable)
                    val fourthBadgeHighlight = ThemeAccess.shimmerHighlight(ThemeAccess.colors(innerComposable).shimmer)
                    ImageComposables.image(fourthBadge, null, UiExtensions.placeholder(fourthBadgeModifier, true, fourthBadgeColors.placeholder, circle, fourthBadgeHighlight, 48), null, null, 0.0f, null, innerComposable, 56, 120)
                    LayoutGroups.endGroups(innerComposable, false, true, false, false)
                }
                LayoutGroups.endGroups(innerComposable, false, false, true, false)
                innerComposable.end(false)
                android.support.v4.media.session.a_2.i(null, innerComposable, 0, 1)
                // The avatar is emitted in the outer box after the card column has closed;
                // RenderUtils.border receives corner, the background color and the circle shape.
                val avatar = PainterResources.load(R.drawable.placeholder_user_circle, innerComposable)
                val avatarModifier = d_2.i(empty, statWidth)
                val avatarColors = ThemeAccess.colors(innerComposable)
                val avatarShape = CornerShapes.circle
                ImageComposables.image(avatar, null, androidx.compose.foundation.layout.a_2.h(RenderUtils.border(avatarModifier, corner, avatarColors.background, avatarShape), 2f), null, null,
                    0.0f, null, innerComposable, 56, 120)
                LayoutGroups.endGroups(innerComposable, false, true, false, false)
            }
            val scope = innerComposable.endRestartGroup()
            if (scope != null) {
                // Restart lambda with the original masks; modifier is captured after the default
                // was applied.
                scope.block = SkeletonRestartLambda(enabled, modifier, changedComposable, defaultComposable, 0)
            }
        }

        /**
         * Binds a deal's voucher state onto existing views. Without a voucher the whole group is
         * hidden and nothing else is touched. Otherwise the group's style is set in steps that can
         * overwrite each other: an unusable voucher switches to the used style and drops the
         * scissors drawable, the color is then set to disabled or secondary, and an expired
         * voucher finally replaces that color.
         */
        @JvmStatic
        fun bindVoucherCodeGroup(
            context: Context,
            imageLoader: PictureLoader,
            threadVoucherCodeGroupView: VoucherCodeGroupView,
            codeTextView: TextView,
            getVoucherButtonView: LoadingButton,
            displayModel: DealButtonStyles,
            isUserAuthenticatedForVoucherManagement: Boolean,
            isModerated: Boolean
        ) {
            if (displayModel.hasVoucher()) {
                // Used style: no scissors drawable, zero line padding and zero padding, so the
                // later tint steps find no drawable and change only the color. Example: an
                // unusable, expired voucher ends with voucherUsed true, no scissors and
                // colorExpired.
                if (!displayModel.isUsable()) {
                    threadVoucherCodeGroupView.voucherUsed = true
                    threadVoucherCodeGroupView.scissorsDrawable = null
                    threadVoucherCodeGroupView.lineDrawableTopPadding = 0
                    threadVoucherCodeGroupView.setPadding(0, 0, 0, 0)
                    // Each style change calls invalidate and requestLayout, so the view both
                    // redraws and remeasures with the new values.
                    threadVoucherCodeGroupView.invalidate()
                    threadVoucherCodeGroupView.requestLayout()
                }

                if (displayModel.isDisabled()) {
                    val colorDisabled = UiExtensions.resolveColor(threadVoucherCodeGroupView.context, R.attr.colorDisabled)
                    threadVoucherCodeGroupView.color = colorDisabled
                    val scissors = threadVoucherCodeGroupView.scissorsDrawable
                    if (scissors != null) DrawableTinting.setTint(scissors, colorDisabled)
                    threadVoucherCodeGroupView.invalidate()

                    threadVoucherCodeGroupView.requestLayout()
                } else {
                    val colorSecondary = UiExtensions.resolveColor(threadVoucherCodeGroupView.context, R.attr.colorSecondary)
                    threadVoucherCodeGroupView.color = colorSecondary
                    val scissors = threadVoucherCodeGroupView.scissorsDrawable
                    if (scissors != null) DrawableTinting.setTint(scissors, colorSecondary)
                    threadVoucherCodeGroupView.invalidate()

                    threadVoucherCodeGroupView.requestLayout()
                }

                // Runs after the disabled or secondary choice, so the expired color wins over
                // either one.
                if (displayModel.isExpired()) {
                    val colorExpired = UiExtensions.resolveColor(threadVoucherCodeGroupView.context, R.attr.colorExpired)
                    threadVoucherCodeGroupView.color = colorExpired
                    val scissors = threadVoucherCodeGroupView.scissorsDrawable
                    if (scissors != null) DrawableTinting.setTint(scissors, colorExpired)
                    threadVoucherCodeGroupView.invalidate()

                    threadVoucherCodeGroupView.requestLayout()
                }
                // The code text view is shown, and the code rendered into it through
                // RenderUtils.renderInto with the image loader, only when hasCode is true;
                // otherwise it is GONE.
                codeTextView.setVisibility(if (displayModel.hasCode()) View.VISIBLE else View.GONE)

                if (displayModel.hasCode()) {
                    val code = displayModel.code()
                    RenderUtils.renderInto(12, TextViewLambda(codeTextView, 2), imageLoader, codeTextView, null, code)
                }
                getVoucherButtonView.setVisibility(if (displayModel.hasVoucher()) View.VISIBLE else View.GONE)

                // The button background is replaced only when buttonBackground() returns a style;
                // otherwise the current background stays. A new click listener capturing the
                // authentication and moderation flags, the display model and the loader is built
                // on each call.
                val colorScheme = displayModel.buttonBackground()
                if (colorScheme != null) getVoucherButtonView.setBackground(DrawableLoader.load(context, colorScheme.drawableRes))
                ButtonBinding.bind(getVoucherButtonView, displayModel.buttonState(), 0, VoucherButtonClickListener(getVoucherButtonView, isUserAuthenticatedForVoucherManagement, isModerated, displayModel, imageLoader), 2)
            } else {
                threadVoucherCodeGroupView.setVisibility(View.GONE)
            }
        }

        /**
         * Freezes a list builder and returns it. The argument must be a GrowableList, or the cast
         * throws ClassCastException; a non-null backing list throws IllegalStateException;
         * checkIsMutable is called before the builder is marked read-only. An empty builder yields
         * the shared GrowableList.EMPTY instead of itself.
         */
        @JvmStatic
        fun buildList(builder: List<*>): GrowableList {
            val listBuilder = builder as GrowableList
            if (listBuilder.backing != null) {
                throw IllegalStateException()
            }
            listBuilder.checkIsMutable()
            listBuilder.isReadOnly = true
            return if (listBuilder.length <= 0) GrowableList.EMPTY else listBuilder
        }

        /**
         * Closes a resource and swallows only IOException; null is ignored, and any other
         * exception from close still propagates.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Combines two task results. The first Failure wins, with result1 checked before result2,
         * and only two Success values reach block, whose return is wrapped in a new Success. Each
         * argument must be a Failure or a Success; any other AbstractTask subtype fails the cast.
         * Example: (Failure A, Failure B) returns A; (Success 2, Success 3) with an adding block
         * returns Success(5).
         */
        @JvmStatic
        fun combineResults(result1: AbstractTask, result2: AbstractTask, block: HintListener): AbstractTask {

            val finalResult: AbstractTask
            if (result1 is Failure) {
                finalResult = result1
            }
            else if (result2 is Failure) {
                finalResult = result2
            }
            else {
                val res1 = result1 as Success
                val res2 = result2 as Success
                val combined = block.invoke(res1.value, res2.value)
                finalResult = Success(combined)
            }

            return finalResult
        }

        /**
         * Reads a packed size from j2, width in the high 32 bits and height in the low 32, and
         * clamps each part into j's ranges before repacking. Example: width range 0..100 and
         * height 50..50 turn size (150, 20) into (100, 50).
         */
        @JvmStatic
        fun clampSizeToConstraints(j: Long, j2: Long): Long {
            return MappingUtils.packSize(
                clampWidth(
                    ((j2 shr 32).toInt()),
                    j
                ),
                clampHeight((4294967295L and j2).toInt(),
                    j
                )
            )
        }

        /**
         * Narrows c2 to c1: each of c2's four bounds is clamped into c1's matching range, so the
         * result lies inside c1 and, since clamping keeps order, min stays at or below max.
         * Example: c1 width 10..100 with c2 width 0..200 gives 10..100; c2 width 20..30 stays
         * 20..30.
         */
        @JvmStatic
        fun mergeConstraints(c1: Long, c2: Long): Long {
            return createBoxConstraints(
                clampWidth(ConstraintsUtils.minWidth(c2), c1),
                clampWidth(ConstraintsUtils.maxWidth(c2), c1),
                clampHeight(ConstraintsUtils.minHeight(c2), c1),
                clampHeight(ConstraintsUtils.maxHeight(c2), c1))
        }

        /**
         * Coerces the value into the constraint's min..max height range; despite the parameter
         * name, it is compared against heights.
         */
        @JvmStatic
        fun clampHeight(width: Int, constraints: Long): Int {
            return Clamping.coerceIn(width, ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints))
        }

        /**
         * Width counterpart of clampHeight: the Int is coerced into the min..max width range of
         * the Long constraints.
         */
        @JvmStatic
        fun clampWidth(bounds: Int, height: Long): Int {
            return Clamping.coerceIn(bounds, ConstraintsUtils.minWidth(height), ConstraintsUtils.maxWidth(height))
        }

        // Shifts a 16-byte block left by one bit and folds the carried-out top bit back in with 0x87.
        @JvmStatic
        fun multiplyBlockByTwo(value: ByteArray): ByteArray {
            // Needs exactly 16 bytes, or require throws IllegalArgumentException; the input is
            // left unchanged and a new array is returned.
            require(value.size == 16) { "value must be a block." }
            val result = ByteArray(16)

            for (index in 0..15) {
                // Each byte is shifted left and masked with 0xfe; for the first 15 bytes, the top
                // bit of the next byte is ORed in as the new low bit, so bits carry from higher
                // indexes to lower ones.
                val shifted = ((value[index].toInt() shl 1) and 0xfe).toByte()
                result[index] = shifted
                if (index < 15) {
                    result[index] = (((value[index + 1].toInt() shr 7) and 1) or shifted.toInt()).toByte()
                }
            }
            val last = result[15]
            // value[0] is sign-extended before shr 7, so a set top bit gives -1 and the mask
            // leaves 0x87, while a clear bit gives 0 and leaves byte 15 as is. Example: 0x80
            // followed by fifteen zero bytes yields fifteen zeros then 0x87; fifteen zeros then
            // 0x01 yields fifteen zeros then 0x02.
            result[15] = (((value[0].toInt() shr 7) and 0x87) xor last.toInt()).toByte()
            return result
        }

        /**
         * Turns off change animations only when the animator is a ChangeAwareAnimator; a null
         * animator or any other type leaves the view unchanged.
         */
        @JvmStatic
        fun disableItemChangeAnimations(view: RecyclerView) {

            (view.getItemAnimator() as? ChangeAwareAnimator)?.supportsChangeAnimations = false

        }

        /**
         * areIntsEqual, areLongsEqual and areIntsEquivalent are plain == comparisons with no
         * tolerance or normalization.
         */
        @JvmStatic
        fun areIntsEqual(i1: Int, i2: Int): Boolean {
            return i1 == i2
        }

        @JvmStatic
        fun areLongsEqual(l1: Long, l2: Long): Boolean {
            return l1 == l2
        }

        @JvmStatic
        fun areIntsEquivalent(a: Int, b: Int): Boolean {
            return a == b
        }

        /**
         * Resolves where key sits now, using defaultIndex as both a guess and the fallback. A null
         * key or an empty map returns defaultIndex; a guess that is in range and holds the key is
         * returned without a lookup; otherwise indexOfKey decides, and its -1 miss also returns
         * defaultIndex. Example: key at index 4 with guess 2 gives 4; an absent key gives 2.
         */
        @JvmStatic
        fun findIndexOfItem(defaultIndex: Int, keyMapping: KeyIndexMap, key: Any?): Int {
            if (key == null || keyMapping.itemCount() == 0) return defaultIndex

            if (defaultIndex < keyMapping.itemCount() && key == keyMapping.keyAt(defaultIndex)) {
                return defaultIndex
            }

            return keyMapping.indexOfKey(key).takeIf { it != -1 } ?: defaultIndex
        }

        /**
         * Builds the filled back-arrow vector once and returns the cached object afterwards. The
         * path lies in a 24 by 24 space: from (20,11) left to (7.83,11), up to (13.42,5.41) and
         * (12,4), down to the tip at (4,12), out to (12,20), back via (13.41,18.59) to (7.83,13),
         * right to (20,13), and up 2 to close at (20,11).
         */
        @JvmStatic
        fun getArrowBackIcon(): VectorImage {
            val cached = arrowBackIcon
            if (cached != null) {
                return cached
            }
            val builder = VectorBuilder("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidFill(UiColor.black)
            val path = VectorPathBuilder(1)
            path.moveTo(20.0f, 11.0f)
            path.horizontalLineTo(7.83f)
            path.lineToRelative(5.59f, -5.59f)
            path.lineTo(12.0f, 4.0f)
            path.lineToRelative(-8.0f, 8.0f)
            path.lineToRelative(8.0f, 8.0f)
            path.lineToRelative(1.41f, -1.41f)
            path.lineTo(7.83f, 13.0f)
            path.horizontalLineTo(20.0f)
            path.verticalLineToRelative(-2.0f)
            path.close()
            VectorBuilder.addPath(builder, path.nodes, fill)
            val icon = builder.build()
            // The cache is written only after build returns, so a build that throws leaves it null
            // and the next call tries again.
            arrowBackIcon = icon
            return icon
        }

        /**
         * Folds a Long into an Int by xoring its high and low 32-bit halves, the same result as
         * java.lang.Long.hashCode. Example: 0x0000000100000002 gives 1 xor 2 = 3.
         */
        @JvmStatic
        fun hashLong(value: Long): Int {
            return (value xor (value ushr 32)).toInt()
        }

        /**
         * Hands action to the database inside a TransactionTask built with the same database, so
         * the write goes through runTransaction rather than being called directly.
         */
        @JvmStatic
        fun executeDatabaseOperation(database: PepperDatabase, action: PendingWrite) {
            database.runTransaction(TransactionTask(5, database, action))
        }

        /**
         * Checks a packed point against c's ranges: x from the high 32 bits of anchor must lie
         * within the width bounds, and y from the low 32 bits within the height bounds, both
         * inclusive. Example: width 0..100 and height 0..50 contain (100, 50) but not (101, 0).
         */
        @JvmStatic
        fun containsPoint(c: Long, anchor: Long): Boolean {
            val minWidth = ConstraintsUtils.minWidth(c)
            val maxWidth = ConstraintsUtils.maxWidth(c)
            val x = (anchor shr 32).toInt()
            if (minWidth <= x && x <= maxWidth) {
                val minHeight = ConstraintsUtils.minHeight(c)
                val maxHeight = ConstraintsUtils.maxHeight(c)
                val y = (anchor and 4294967295L).toInt()
                if (minHeight <= y && y <= maxHeight) {
                    return true
                }
            }
            return false
        }

        /**
         * The getter reads FeatureState.enabled on every access and caches nothing, so a change
         * there shows on the next read.
         */
        @JvmStatic
        val isFeatureEnabled: Boolean
            get() = FeatureState.enabled
    }
}
