/*
 * Maps thread, voucher, referral-offer, comment, profile and tag data into display models and
 * database rows, and also provides composable UI helpers that are driven directly through a
 * GroupComposer. The mappers read entities, ask a StableIdRegistry for ids keyed by a thread or
 * comment id plus a model class, and return lists whose order is the on-screen order. Most
 * composable helpers follow one protocol. They open a restart group and fold each parameter's
 * change state into a dirty bit field. They skip when every slot reads unchanged, resolve defaults
 * between startDefaults and endDefaults, emit content, and finally register a restart block that
 * calls the same function again with the same arguments. Shared mutable state is limited to the
 * companion's instant-app cache, which is read and written under synchronization, and to the
 * preference keys that clearSyncState removes.
 */
package app.threaddetail.ui

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.H_2
import androidx.lifecycle.P_2
import androidx.lifecycle.V_2
import backhandler.BackCallback
import backhandler.BackHandlerLocals
import backpress.BackDispatcherOwner
import backpress.ViewTreeLookup
import borders.Stroke
import builders.SetAccumulator
import cache.CacheStore
import app.code.Code
import app.code.CodeAndLink
import app.code.Link
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.model.SortValueMapper
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.CommentDisplayMapper
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.DefaultGapItem
import com.pelnono.presentation.threaddetail.ErrorBottom
import com.pelnono.presentation.threaddetail.ErrorTop
import com.pelnono.presentation.threaddetail.GapItem
import com.pelnono.presentation.threaddetail.LoadingBottom
import com.pelnono.presentation.threaddetail.LoadingTop
import com.tippingcanoe.hukd.R
import commentlist.AdItem
import commentlist.CommentThreadState
import commentlist.GapEntry
import commentlist.NestedItem
import commentlist.PinnedEntry
import commentlist.PinnedReply
import commentlist.RegularEntry
import commentlist.RegularReply
import commentlist.ReplyListItem
import app.threaddetail.ActiveDealPreview
import comments.ActiveDiscussionPreview
import comments.CommentListDisplayModel
import comments.DealPreviewContent
import comments.DiscussionPreviewContent
import app.threaddetail.ExpiredDealPreview
import comments.ExpiredDealPreviewContent
import comments.ExpiredDiscussionPreview
import comments.ExpiredDiscussionPreviewContent
import app.threaddetail.GapLoadState
import comments.ReplyPlaceholder
import comments.ThreadPreviewDisplayModel
import commentsource.PreviewOrigin
import common.HeaderModel
import common.Helpers
import composelambda.ComposableLambdas
import composeui.ComposeHelpers
import criteria.Criteria
import database.ProfileRow
import database.TagRow
import diagnostics.LogArea
import disposal.HandleLambda
import app.display.ColorAttribute
import display.IconModel
import display.IconPosition
import app.display.PlainText
import app.display.QuantityString
import display.ResourceText
import app.display.TextModel
import display.TextWithIcon
import effects.LifecycleEffect
import entity.ExplorationDefinition
import entity.LabelEntity
import entity.ProfileEntity
import entity.ProfilePairEntity
import entity.TopDisplay
import errors.DataError
import exploration.ExplorationRelation
import footer.FooterItems
import functions.Action
import functions.Content
import functions.Mapper
import geometry.Bounds
import geometry.PackedSize
import geometry.SizeFactory
import graphics.ColorValue
import graphics.Outline
import graphics.Shapes
import graphics.SolidBrush
import app.list.StableIdRegistry
import app.image.ImageLoader
import indicators.IndicatorRestart
import interaction.InteractionSource
import items.DisplayItem
import items.FooterState
import items.LoadingItem
import lambdas.FactoryLambda
import lambdas.PinnableRestart
import lambdas.RestartLambda
import lambdas.StateLambda
import layout.LayoutMaterializer
import layout.PinLocals
import layouthelpers.NodeHelpers
import layoutpolicies.Arrangements
import layoutpolicies.ColumnPolicies
import layoutpolicies.RowPolicies
import layoutpolicies.RowScopeInstance
import layoutpolicies.SpacerPolicy
import links.Links
import locals.AndroidLocals
import mappers.ExpiryMappers
import mappers.VoucherMappers
import material.ClickableSurfaceContent
import material.ClickableSurfaceRestart
import material.ElevationLocals
import material.ElevationOverlay
import material.IndicatorDefaults
import material.Indicators
import material.MaterialLocals
import material.Palette
import material.PaletteLocals
import material.SurfaceContent
import material.SurfaceRestart
import model.GuestProfile
import modifier.Alignments
import modifier.EmptyModifier
import modifier.UiModifier
import modifiers.ModifierMaterializer
import motion.MotionTarget
import nav.NavigationTarget
import app.common.navigation.DealThreadData
import app.common.navigation.DiscussionFeedbackThreadData
import nodes.NodeOps
import pins.PinHandle
import pins.PinRegistry
import platform.PlatformVersion
import preview.PreviewMappers
import app.userprofile.UserProfileHeaderWithButtonsDisplayModel
import restart.BooleanRestart
import restart.ModelRestart
import result.LoadFailure
import result.LoadResult
import result.LoadSuccess
import result.ResultHolder
import result.SystemTimeSource
import result.TimeSource
import runtime.Composers
import runtime.GroupComposer
import app.paging2.Marker
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.StateFactory
import runtime.ValueState
import scopes.ScopeHelpers
import sequences.SequenceOps
import app.account.session.PepperPreferences
import snapshots.SnapshotFrame
import snapshots.SnapshotKit
import tags.Tag
import textcontent.ContentRestart
import textstyle.ContentColorLocals
import textstyle.TextStyleLocals
import textviews.IconTextBinder
import thread.FullPepperThread
import thread.LightPepperThread
import thread.ReferralThreadState
import thread.RegularThreadState
import thread.ThreadLoadState
import threadnav.ThreadNavData
import threadtypes.ThreadTypes
import threadui.ThreadDisplayMappers
import app.thread.util.ThreadUtils
import typography.TextAppearance
import units.Distance
import user.FullUser
import user.Label
import user.LightUser
import utils.FrozenLists
import app.threaddetail2.Logger
import viewmodels.LazyViewModel
import app.banner2.ActivePosterDisplayModel
import app.banner2.ActiveRefreshDisplayModel
import app.banner2.ActiveVoucherTicketUserCodeLink
import app.banner2.ExpandedState
import app.banner2.ExpiredPosterDisplayModel
import app.banner2.ExpiredReferralOfferRefreshLink
import app.banner2.ExpiredVoucherTicketUserCodeLink
import voucher.PendingAction
import app.banner2.ReferralOfferPostersDisplayModel
import app.banner2.ReferralOfferRefreshLinkDisplayModel
import voucher.RefreshLinkDataHolder
import app.banner2.VoucherTicketDataHolder
import voucher.VoucherTicketFooterDisplayModel
import app.banner2.VoucherTicketFullConditionDisplayModel
import app.banner2.VoucherTicketUserCodeLinkDisplayModel
import app.banner2.VoucherTicketUserConditionDisplayModel
import widgets.EmptyValue
import app.comment.model.RegularButtonDisplayModel
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Abstract base whose instances supply an optional header section, up to two optional buttons, a
 * required footer text, a navigation target and a move operation. The companion holds static
 * helpers that callers use without any instance.
 */
abstract class ThreadDisplayHelpers {

    companion object {
        /**
         * Application context that produced cachedInstantApp. isInstantApp2 compares it by
         * identity and recomputes the answer when a different application context arrives.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Cached instant-app answer. It is null before the first computation and during a
         * recomputation, and it is only touched inside the synchronized isInstantApp2.
         */
        @JvmField
        var cachedInstantApp: Boolean? = null

        @JvmField
        var sharedCache: CacheStore? = null

        /**
         * Maps a numeric status code to its constant name for logging. Codes without a branch, for
         * example 1, 9, 11 or 12, fall through to a message that embeds the raw number, so every
         * integer gets some text and the function never throws.
         */
        @JvmStatic
        fun statusCodeName(statusCode: Int): String {
            return when (statusCode) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"
                else -> "unknown status code: $statusCode"
            }
        }

        @JvmStatic
        fun hasBannerImage(user: FullUser): Boolean {
            return (user as Any) !is LightUser && user.bannerImage != null
        }

        /**
         * Answers whether the app runs as an instant app, computing the answer at most once per
         * application context. When PlatformVersion.isAtLeastO() holds, the package manager is
         * asked directly. Otherwise the code tries to load the instant-apps supervisor runtime
         * class, and only a ClassNotFoundException means false.
         */
        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            // Caching against the application context rather than the passed one lets every
            // component of the process share one cached answer.
            val ctx = context.applicationContext
            var result = cachedInstantApp
            // Recomputes when no answer is cached, when no context was recorded, or when the
            // recorded context is not the same object as the current application context.
            if (result == null || appContext == null || appContext !== ctx) {
                // The cache is cleared before recomputing. If the platform call or class loading
                // throws anything other than ClassNotFoundException, the next call therefore
                // retries instead of returning the old answer for a new context.
                cachedInstantApp = null
                if (PlatformVersion.isAtLeastO()) {
                    result = ctx.packageManager.isInstantApp
                } else {
                    try {
                        // The probe uses the passed context's class loader. Only whether the class
                        // exists matters; the loaded class itself is discarded.
                        context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                        result = true
                    } catch (ignored: ClassNotFoundException) {
                        result = false
                    }
                }
                cachedInstantApp = result
                appContext = ctx
            }
            return result
        }

        /**
         * Exposes a live-data source as composition state. The state object is remembered once per
         * call site, so recompositions reuse it. A disposable effect keyed on both the source and
         * the lifecycle owner hands that same state object to a LifecycleEffect. Changing either
         * key replaces the effect but keeps the remembered state.
         */
        @JvmStatic
        fun observeAsState(liveData: V_2, composer: GroupComposer): ValueState {
            val initial: Any? = EmptyValue.INSTANCE
            composer.startGroup(411178300)
            val lifecycleOwner = composer.consume(AndroidLocals.lifecycleOwner) as H_2
            composer.startGroup(-492369756)
            var state = composer.rememberedValue()
            if (state === Composers.EMPTY) {
                // The state is seeded from liveData.d() unless liveData.e is P_2.k, in which case
                // it starts as EmptyValue.INSTANCE. The seed is computed only when nothing is
                // remembered yet, so later recompositions never re-read it.
                state = StateFactory.mutableState(if (liveData.e !== P_2.k) liveData.d() else initial, Marker.STRUCTURAL)
                composer.updateRememberedValue(state)
            }
            // Groups close in reverse order of opening. The inner group wraps only the remember
            // block, and the outer group wraps the whole call, including the effect registration.
            composer.endGroup(false)
            val result = state as ValueState
            StateFactory.disposableEffectForPair(liveData, lifecycleOwner, LifecycleEffect(liveData, lifecycleOwner, result, 4), composer)
            composer.endGroup(false)
            return result
        }

        /**
         * Wraps one element in an immutable one-element set. A null element is allowed and gives a
         * set that contains null.
         */
        @JvmStatic
        fun singletonSetOf(element: Any?): Set<*> {
            val set = Collections.singleton(element)
            return set
        }

        /**
         * Subtracts the same amount from both dimensions of a packed size and clamps each
         * dimension at zero. For example, width 10 and height 4 shrunk by 5 become width 5 and
         * height 0, not -1.
         */
        @JvmStatic
        fun shrinkSize(size: Long, amount: Float): Long {
            return SizeFactory.size(
                Math.max(0.0f, PackedSize.width(size) - amount),
                Math.max(0.0f, PackedSize.height(size) - amount)
            )
        }

        /**
         * Converts a stored exploration relation into a load result. A missing definition counts
         * as success with a null value. A definition whose children or criteria are missing is
         * logged and becomes a LoadFailure. Otherwise the nested entities are copied field by
         * field into a domain ExplorationDefinition, with the top display optional.
         */
        @JvmStatic
        fun toLoadResult(relation: ExplorationRelation): LoadResult {
            val definition = relation.definition
            val result: LoadResult
            if (definition == null) {
                result = LoadSuccess(null)
            } else {
                val children = relation.children
                val criteriaEntity = children?.criteria
                if (children == null || criteriaEntity == null) {
                    // Both pieces are required together: criteria is read through children, so a
                    // null children object also counts as missing criteria and takes this branch.
                    Logger.log(
                        LogArea.EXPLORATION, "PriceComparisonProductEntity",
                        "toData() explorationDefinitionChildren or criteriaEntity is null", null, 8
                    )
                    val error = DataError(null, 3)
                    result = LoadFailure(error)
                } else {
                    val topDisplayEntity = children.topDisplay
                    val topDisplay: TopDisplay?
                    if (topDisplayEntity != null) {
                        topDisplay = TopDisplay(
                            topDisplayEntity.title,
                            topDisplayEntity.subtitle,
                            topDisplayEntity.imageUrl,
                            topDisplayEntity.style,
                            topDisplayEntity.action
                        )
                    } else {
                        topDisplay = null
                    }
                    val merchantIds = criteriaEntity.merchantIds
                    // Merchant ids are stored as one comma-separated string. Splitting them into a
                    // set removes duplicates while keeping first-seen order, so "a,b,a" becomes a
                    // and b. No trimming is done, so "a, b" yields "a" and " b".
                    val merchantIdSet: Set<String>? = if (merchantIds != null) merchantIds.split(",").toSet() else null
                    val criteria = Criteria(
                        criteriaEntity.query,
                        criteriaEntity.sortOrder,
                        criteriaEntity.minPrice,
                        criteriaEntity.maxPrice,
                        criteriaEntity.minTemperature,
                        criteriaEntity.maxTemperature,
                        criteriaEntity.hideExpired,
                        criteriaEntity.hideLocal,
                        criteriaEntity.freeShippingOnly,
                        criteriaEntity.hotOnly,
                        criteriaEntity.dealsOnly,
                        merchantIdSet,
                        criteriaEntity.minDiscount,
                        criteriaEntity.maxDiscount,
                        criteriaEntity.category,
                        criteriaEntity.location
                    )
                    val explorationDefinition = ExplorationDefinition(
                        definition.id,
                        definition.category,
                        definition.audience,
                        definition.layout,
                        definition.title,
                        topDisplay,
                        criteria,
                        definition.isDefault,
                        definition.imageUrl,
                        definition.updatedAt
                    )
                    result = LoadSuccess(explorationDefinition)
                }
            }
            return result
        }

        /**
         * Formats a user's motto wrapped in exactly one pair of double quotes, stripping at most
         * one leading and one trailing quote the user may have typed. It returns null for a
         * missing or blank motto, and also when nothing but quotes remains. For example, a motto
         * that is a single quote character trims to one character, loses it, and hits the blank
         * check.
         */
        @JvmStatic
        fun toMottoText(user: FullUser): PlainText? {
            val motto = user.motto
            if (motto != null && !motto.isBlank()) {
                val currentMotto = user.motto
                if (currentMotto != null) {
                    var text = currentMotto.trim()
                    // Strip surrounding quotes, then quote the remaining text once
                    if (text[0] == '"') {
                        text = text.drop(1)
                    }
                    // This blank check runs before last() so that last() is never called on an
                    // empty string.
                    if (text.isBlank()) {
                        return null
                    }
                    // Only one quote is removed at each end. For example, ""hi"" loses its first
                    // and last quote to become "hi", and the wrapping below then returns ""hi""
                    // again with an added outer pair.
                    if (text.last() == '"') {
                        text = text.dropLast(1)
                    }
                    if (text.isBlank()) {
                        return null
                    }
                    return PlainText("\"" + text + "\"")
                }
            }
            return null
        }

        /**
         * Builds the ordered display items for a voucher or referral-offer thread page. Both state
         * kinds start with title, header, info and expiry. A regular voucher then adds its code
         * link, optional full conditions and a footer. A referral offer adds optional posters, an
         * optional code link, collapsible conditions and an optional refresh link, and has no
         * footer. A thread that is not yet the full thread type yields a single loading item, and
         * any other state type throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun toVoucherTicketItems(
            state: ThreadLoadState,
            idRegistry: StableIdRegistry,
            timeSource: TimeSource,
            pendingAction: PendingAction?,
            conditionsExpanded: Boolean,
            context: OcularContext,
            source: String?,
            trackingParameter: String?
        ): List<*> {
            val list: List<*>
            if (state is RegularThreadState) {
                val thread = state.thread
                if (thread is FullPepperThread) {
                    val title = ThreadDisplayMappers.toTitleDisplayModel(thread, idRegistry)
                    val header = VoucherMappers.toHeaderDisplayModel(thread, idRegistry, timeSource)
                    val info = VoucherMappers.toInfoDisplayModel(thread, idRegistry)
                    val expiry = ExpiryMappers.toExpiryDisplayModel(thread, idRegistry, thread.expiry)
                    // In this branch the refresh flag is passed as false and the offer code as
                    // null. The code state therefore depends only on the thread, on whether a
                    // CLAIM_CODE action is pending, and on guest status.
                    val claimRequested = pendingAction == PendingAction.CLAIM_CODE
                    val userProfile = state.userProfile
                    val isGuest = userProfile is GuestProfile
                    val codeState = ComposeHelpers.codeStateFor(thread, claimRequested, false, isGuest, null)
                    val link = thread.dealLink
                    // The outbound link is built from the user's profile, analytics context,
                    // tracking parameter and source. With no deal link, the holder receives null.
                    val trackedLink: String? = if (link != null) {
                        ThreadNavData.trackedLink(link, userProfile, context, trackingParameter, source)
                    } else {
                        null
                    }
                    val code = thread.voucherCode
                    val threadId = thread.id
                    val codeLink: VoucherTicketUserCodeLinkDisplayModel
                    // Expired and active threads use different model classes, and the stable id is
                    // keyed by class as well. The code link's id therefore changes when a thread
                    // expires, while the holder contents are built identically in both branches.
                    if (thread.isExpired) {
                        val id = idRegistry.stableId(threadId, ExpiredVoucherTicketUserCodeLink::class)
                        val isRevealed = codeState.flags.isRevealed
                        // When the code state hides the code, ThreadUtils.maskedCode replaces the
                        // real voucher code, so the holder never receives the plain code in that
                        // case.
                        val shownCode = if (codeState.flags.hidesCode) ThreadUtils.maskedCode(thread) else code
                        val isClaimable = codeState.flags.isClaimable
                        val isCopyable = codeState.flags.isCopyable
                        val shareText = ThreadUtils.shareText(thread)
                        val dataHolder = VoucherTicketDataHolder(
                            thread.id, isRevealed, shownCode, isClaimable, isCopyable, trackedLink, shareText,
                            isGuest, claimRequested, false
                        )
                        codeLink = ExpiredVoucherTicketUserCodeLink(id, codeState, dataHolder)
                    } else {
                        val id = idRegistry.stableId(threadId, ActiveVoucherTicketUserCodeLink::class)
                        val isRevealed = codeState.flags.isRevealed
                        val shownCode = if (codeState.flags.hidesCode) ThreadUtils.maskedCode(thread) else code
                        val isClaimable = codeState.flags.isClaimable
                        val isCopyable = codeState.flags.isCopyable
                        val shareText = ThreadUtils.shareText(thread)
                        val dataHolder = VoucherTicketDataHolder(
                            thread.id, isRevealed, shownCode, isClaimable, isCopyable, trackedLink, shareText,
                            isGuest, claimRequested, false
                        )
                        codeLink = ActiveVoucherTicketUserCodeLink(id, codeState, dataHolder)
                    }
                    val conditions = thread.conditions
                    val conditionsModel: VoucherTicketFullConditionDisplayModel?
                    if (conditions != null) {
                        val id = idRegistry.stableId(threadId, VoucherTicketFullConditionDisplayModel::class)
                        conditionsModel = VoucherTicketFullConditionDisplayModel(id, PlainText(conditions))
                    } else {
                        conditionsModel = null
                    }
                    val footerId = idRegistry.stableId(threadId, VoucherTicketFooterDisplayModel::class)
                    // listOfNotNull drops the conditions model when the thread has no conditions,
                    // along with any null mapper output. The result holds one to seven items and
                    // always ends with the footer.
                    list = listOfNotNull<DisplayItem>(
                        title, header, info, expiry, codeLink, conditionsModel,
                        VoucherTicketFooterDisplayModel(footerId)
                    )
                } else {
                    // A state whose thread is not yet the full thread type is shown as a single
                    // loading item; no partial content is mapped.
                    list = listOf(LoadingItem(null, null, null, null, 15))
                }
            } else {
                if (state !is ReferralThreadState) {
                    throw NoWhenBranchMatchedException()
                }
                val thread = state.thread
                if (thread is FullPepperThread) {
                    val title = ThreadDisplayMappers.toTitleDisplayModel(thread, idRegistry)
                    val header = VoucherMappers.toHeaderDisplayModel(thread, idRegistry, timeSource)
                    val info = VoucherMappers.toInfoDisplayModel(thread, idRegistry)
                    val expiry = ExpiryMappers.toExpiryDisplayModel(thread, idRegistry, thread.expiry)
                    val offer = state.referralOffer
                    val isExpired = thread.isExpired
                    val threadId = thread.id
                    val posters: ReferralOfferPostersDisplayModel?
                    if (offer != null && offer.posterCount > 0) {
                        val posterCount = offer.posterCount
                        val args = FrozenLists.toFrozenList(listOf(offer.posterCount.toString()))
                        val postersText = QuantityString(R.plurals.referral_offer_number_of_posters, posterCount, args)
                        val textColor = ColorAttribute(R.attr.colorMediumEmphasis)
                        val iconColor = ColorAttribute(R.attr.colorMediumEmphasis)
                        val icon = IconModel(R.drawable.ic_posters, null, iconColor, null, 10)
                        val textWithIcon = TextWithIcon(postersText, textColor, icon)
                        // Active and expired poster models have different classes and therefore
                        // different stable ids for the same thread.
                        if (!isExpired) {
                            val id = idRegistry.stableId(threadId, ActivePosterDisplayModel::class)
                            posters = ActivePosterDisplayModel(id, textWithIcon)
                        } else {
                            val id = idRegistry.stableId(threadId, ExpiredPosterDisplayModel::class)
                            posters = ExpiredPosterDisplayModel(id, textWithIcon)
                        }
                    } else {
                        posters = null
                    }
                    val codeLink: VoucherTicketUserCodeLinkDisplayModel?
                    if (offer != null) {
                        val claimRequested = pendingAction == PendingAction.CLAIM_CODE
                        val refreshRequested = pendingAction == PendingAction.REFRESH_REFERRAL_OFFER_CODE
                        val userProfile = state.userProfile
                        val isGuest = userProfile is GuestProfile
                        val offerCode = offer.currentCode
                        // Unlike the regular branch, the refresh request and the offer's current
                        // code both feed into the code state.
                        val codeState = ComposeHelpers.codeStateFor(thread, claimRequested, refreshRequested, isGuest, offerCode)
                        val isLink = offerCode is Link
                        // The url depends on the offer code's type. A Link or a CodeAndLink
                        // supplies its own url. A plain Code, or no current code at all, falls
                        // back to the tracked deal link, which is null when the thread has no deal
                        // link.
                        val url: String?
                        if (offerCode is Link) {
                            url = offerCode.url
                        } else if (offerCode is CodeAndLink) {
                            url = offerCode.url
                        } else {
                            val link = thread.dealLink
                            url = if (link != null) {
                                ThreadNavData.trackedLink(link, userProfile, context, trackingParameter, source)
                            } else {
                                null
                            }
                        }
                        val code: String?
                        if (offerCode is Code) {
                            code = offerCode.code
                        } else if (isLink || offerCode !is CodeAndLink) {
                            code = null
                        } else {
                            code = offerCode.code
                        }
                        if (isExpired) {
                            val id = idRegistry.stableId(threadId, ExpiredVoucherTicketUserCodeLink::class)
                            val isRevealed = codeState.flags.isRevealed
                            val isClaimable = codeState.flags.isClaimable
                            val isCopyable = codeState.flags.isCopyable
                            val shareText = ThreadUtils.shareText(thread)
                            val dataHolder = VoucherTicketDataHolder(
                                thread.id, isRevealed, code, isClaimable, isCopyable, url, shareText, isGuest,
                                claimRequested, refreshRequested
                            )
                            codeLink = ExpiredVoucherTicketUserCodeLink(id, codeState, dataHolder)
                        } else {
                            val id = idRegistry.stableId(threadId, ActiveVoucherTicketUserCodeLink::class)
                            val isRevealed = codeState.flags.isRevealed
                            val isClaimable = codeState.flags.isClaimable
                            val isCopyable = codeState.flags.isCopyable
                            val shareText = ThreadUtils.shareText(thread)
                            val dataHolder = VoucherTicketDataHolder(
                                thread.id, isRevealed, code, isClaimable, isCopyable, url, shareText, isGuest,
                                claimRequested, refreshRequested
                            )
                            codeLink = ActiveVoucherTicketUserCodeLink(id, codeState, dataHolder)
                        }
                    } else {
                        codeLink = null
                    }
                    val conditions = thread.conditions
                    val conditionsModel: VoucherTicketUserConditionDisplayModel?
                    if (conditions != null) {
                        // Text of 200 characters or more counts as long and gets a toggle, but
                        // only text over 200 characters is cut. For example, 250 characters
                        // collapse to the first 200 plus "...", while exactly 200 characters are
                        // shown unchanged even when collapsed.
                        val isLong = conditions.length >= 200
                        val shortened = if (conditions.length > 200) {
                            conditions.substring(0, 200) + "..."
                        } else {
                            conditions
                        }
                        val id = idRegistry.stableId(threadId, VoucherTicketUserConditionDisplayModel::class)
                        var shownConditions: String = conditions
                        // Collapsed long text shows the shortened version. When conditionsExpanded
                        // is true, the full text is shown, the toggle reads "less", and the
                        // expanded state is passed along in ExpandedState.
                        if (isLong && !conditionsExpanded) {
                            shownConditions = shortened
                        }
                        val text = PlainText(shownConditions)
                        val toggleRes = if (conditionsExpanded) {
                            R.string.referral_offer_read_less_conditions
                        } else {
                            R.string.referral_offer_read_more_conditions
                        }
                        conditionsModel = VoucherTicketUserConditionDisplayModel(
                            id, text, isLong, ResourceText(toggleRes), ExpandedState(conditionsExpanded)
                        )
                    } else {
                        conditionsModel = null
                    }
                    val refreshLink: ReferralOfferRefreshLinkDisplayModel?
                    if (offer != null) {
                        val refreshRequested = pendingAction == PendingAction.REFRESH_REFERRAL_OFFER_CODE
                        val currentCode = offer.currentCode
                        val nextCode = offer.nextCode
                        // A refresh link needs both a current and a next code. Its holder records
                        // the thread id and the next code, and canRefresh together with the
                        // pending refresh request are copied onto the model.
                        if (currentCode != null && nextCode != null) {
                            if (!isExpired) {
                                // The active and the expired refresh models both take their id
                                // from ReferralOfferRefreshLinkDisplayModel. Unlike the code link
                                // and the posters, the refresh link's id therefore stays the same
                                // when the thread expires.
                                val id = idRegistry.stableId(threadId, ReferralOfferRefreshLinkDisplayModel::class)
                                val refreshTitle = HeaderModel.refreshTitle(offer)
                                val codeLabel = HeaderModel.codeLabel(currentCode)
                                val codeHint = HeaderModel.codeHint(currentCode)
                                val canRefresh = offer.canRefresh
                                val holder = RefreshLinkDataHolder(threadId, nextCode)
                                refreshLink = ActiveRefreshDisplayModel(
                                    id, refreshTitle, codeLabel, codeHint, refreshRequested, canRefresh, holder
                                )
                            } else {
                                val id = idRegistry.stableId(threadId, ReferralOfferRefreshLinkDisplayModel::class)
                                val refreshTitle = HeaderModel.refreshTitle(offer)
                                val codeLabel = HeaderModel.codeLabel(currentCode)
                                val codeHint = HeaderModel.codeHint(currentCode)
                                val canRefresh = offer.canRefresh
                                val holder = RefreshLinkDataHolder(threadId, nextCode)
                                refreshLink = ExpiredReferralOfferRefreshLink(
                                    id, refreshTitle, codeLabel, codeHint, refreshRequested, canRefresh, holder
                                )
                            }
                        } else {
                            refreshLink = null
                        }
                    } else {
                        refreshLink = null
                    }
                    // No footer is appended in the referral branch. Missing posters, code link,
                    // conditions or refresh link are dropped, so the list holds four to eight
                    // items.
                    list = listOfNotNull<DisplayItem>(
                        title, header, info, expiry, posters, codeLink, conditionsModel, refreshLink
                    )
                } else {
                    list = listOf(LoadingItem(null, null, null, null, 15))
                }
            }
            return list
        }

        @JvmStatic
        fun toLabel(entity: LabelEntity): Label {
            // Copies fields into the domain label. The constructor order is id, title, url, which
            // differs from the order of the reads above.
            val title = entity.title
            val url = entity.url
            val id = entity.id
            return Label(id, title, url)
        }

        @JvmStatic
        fun toTagRows(tags: Iterable<Tag>, parentId: Long): ArrayList<TagRow> {
            // Pre-sizes the list exactly when the input is a Collection and to 10 otherwise. Rows
            // follow the iteration order of tags, and each row is tied to parentId.
            val list = ArrayList<TagRow>(if (tags is Collection<*>) tags.size else 10)
            for (tag in tags) {
                val name = tag.name
                val kind = tag.kind
                val id = tag.id
                val isSelected = tag.isSelected
                val iconUrl = tag.iconUrl
                list.add(TagRow(id, parentId, name, kind, isSelected, iconUrl))
            }
            return list
        }

        /**
         * Flattens a profile entity into a database row tied to its parent. Missing primary or
         * secondary links become null urls, and flag is stored unchanged.
         */
        @JvmStatic
        fun toProfileRow(entity: ProfileEntity, parentId: Long, flag: Long): ProfileRow {
            val avatarUrl = entity.avatar.url
            val primaryLink = entity.primaryLink
            val primaryUrl = primaryLink?.url
            val secondaryLink = entity.secondaryLink
            val secondaryUrl = secondaryLink?.url
            // Any non-null super status is stored as the fixed string "super", so its actual value
            // is not kept.
            val superStatus = if (entity.superStatus != null) "super" else null
            return ProfileRow(
                parentId,
                entity.title,
                avatarUrl,
                flag,
                entity.bio,
                entity.location,
                entity.id,
                entity.imageUrl,
                primaryUrl,
                secondaryUrl,
                entity.isActive,
                entity.name,
                entity.type,
                entity.description,
                superStatus
            )
        }

        /**
         * Names a text-overflow value: 1 is Clip, 2 is Ellipsis and 3 is Visible. Anything else,
         * including 0 or a negative number, gives Invalid.
         */
        @JvmStatic
        fun overflowName(value: Int): String {
            return if (isSameValue(value, 1)) {
                "Clip"
            } else if (isSameValue(value, 2)) {
                "Ellipsis"
            } else if (isSameValue(value, 3)) {
                "Visible"
            } else {
                "Invalid"
            }
        }

        /**
         * Produces zero to two rows for a pair, both under the pair's id. The first profile is
         * flagged 1 and the second 0. A missing profile is skipped, so a pair with only a second
         * profile returns one row flagged 0.
         */
        @JvmStatic
        fun toProfileRows(pair: ProfilePairEntity): ArrayList<ProfileRow> {
            val parentId = pair.id
            val first = pair.first
            val firstRow = if (first != null) toProfileRow(first, parentId, 1L) else null
            val second = pair.second
            return arrayOf(firstRow, if (second != null) toProfileRow(second, parentId, 0L) else null)
                .filterNotNullTo(ArrayList())
        }

        /**
         * Concatenates the rows of every pair in input order. An empty input gives an empty list.
         */
        @JvmStatic
        fun flattenProfileRows(pairs: Iterable<ProfilePairEntity>): ArrayList<ProfileRow> {
            val list = ArrayList<ProfileRow>()
            for (pair in pairs) {
                list.addAll(toProfileRows(pair))
            }
            return list
        }

        /**
         * Builds the reply-list screen model from the current comment state. The items are, in
         * order: an optional thread preview, the main comment, five placeholders when requested
         * and no replies exist, one model per reply item, and a footer. The function also derives
         * navigation data from the thread kind and decides whether the reply input shows.
         */
        @JvmStatic
        fun toCommentListDisplayModel(
            firstPage: ResultHolder,
            alwaysShowReplyInput: Boolean,
            idRegistry: StableIdRegistry,
            gapStates: Map<Long, GapLoadState>,
            timeSource: TimeSource,
            context: OcularContext,
            source: String?,
            state: CommentThreadState,
            showPlaceholders: Boolean,
            type: ThreadType,
            includeThreadPreview: Boolean,
            footerState: FooterState,
            trackingParameter: String?
        ): CommentListDisplayModel {
            // The reply total comes from the first page's result, not from the current state. When
            // valueOrNull yields null, or the main comment's reply count is null, the total is 0.
            val firstPageState = Helpers.valueOrNull(firstPage.result as LoadResult) as CommentThreadState?
            val totalReplies: Int = firstPageState?.comments?.mainComment?.replyCount ?: 0
            val thread = state.thread
            val comments = state.comments
            val userProfile = state.userProfile
            val items = buildList<Any?> {
                // The preview needs the light thread type, so a full thread is first reduced field
                // by field, with its author reduced to a LightUser. A thread of any other type
                // throws.
                if (includeThreadPreview && thread != null) {
                    val origin = PreviewOrigin.REPLY_LIST
                    val lightThread: LightPepperThread
                    if (thread is LightPepperThread) {
                        lightThread = thread
                    } else {
                        if (thread !is FullPepperThread) {
                            throw NoWhenBranchMatchedException()
                        }
                        val author = thread.author
                        val lightAuthor = LightUser(
                            author.id,
                            author.username,
                            author.avatarUrl,
                            author.role,
                            author.isModerator,
                            author.isAdmin,
                            author.title,
                            author.badge,
                            author.locale,
                            author.joinedAt,
                            author.country,
                            author.city,
                            author.isPrivate
                        )
                        lightThread = LightPepperThread(
                            thread.threadId, thread.kind, thread.title, thread.status, lightAuthor,
                            thread.merchant, thread.isLocal, thread.imageUrl, thread.description, thread.dealUrl,
                            thread.shareUrl, thread.commentCount, thread.voteCount, thread.viewCount,
                            thread.publishedAt, thread.expiresAt, thread.startsAt, thread.isHot, thread.rank,
                            thread.price, thread.nextBestPrice, thread.isFreeShipping, thread.shippingCost,
                            thread.discount, thread.isNew, thread.isPinned, thread.isTrending, thread.isFeatured,
                            thread.couponCode, thread.couponLabel, thread.expired, thread.groupName,
                            thread.groupSlug, thread.startLabel, thread.endLabel, thread.locationName,
                            thread.locationCode, thread.merchantName, thread.merchantUrl, thread.videoUrl,
                            thread.videoThumbnail, thread.isSaved, thread.isFollowed, thread.isArchived,
                            thread.sourceName, thread.isSponsored, thread.poll, thread.isEditable,
                            thread.isReported, thread.badge, thread.rating, thread.seoSlug, thread.brand,
                            thread.isClosed, thread.extra
                        )
                    }
                    val ordinal = lightThread.threadKind.ordinal
                    val isExpired = lightThread.isExpired
                    val threadId = lightThread.id
                    // Kind ordinals 2 and 3 build discussion previews, and 0, 1 and 4 build deal
                    // previews; any other ordinal throws. Within each group the expired flag picks
                    // the model class. The preview content is cast to the matching content type,
                    // so a mismatch from PreviewMappers throws ClassCastException.
                    val preview: ThreadPreviewDisplayModel = when (ordinal) {
                        2, 3 -> if (!isExpired) {
                            val id = idRegistry.stableId(threadId, ActiveDiscussionPreview::class)
                            val titleRes = ResourceText(ThreadDisplayMappers.previewTitleRes(lightThread))
                            val content = PreviewMappers.toPreview(
                                lightThread, idRegistry, timeSource, origin, null, null, null
                            ) as DiscussionPreviewContent
                            ActiveDiscussionPreview(id, titleRes, content)
                        } else {
                            val id = idRegistry.stableId(threadId, ExpiredDiscussionPreview::class)
                            val titleRes = ResourceText(ThreadDisplayMappers.previewTitleRes(lightThread))
                            val content = PreviewMappers.toPreview(
                                lightThread, idRegistry, timeSource, origin, null, null, null
                            ) as ExpiredDiscussionPreviewContent
                            ExpiredDiscussionPreview(id, titleRes, content)
                        }
                        0, 1, 4 -> if (!isExpired) {
                            val id = idRegistry.stableId(threadId, ActiveDealPreview::class)
                            val titleRes = ResourceText(ThreadDisplayMappers.previewTitleRes(lightThread))
                            val content = PreviewMappers.toPreview(
                                lightThread, idRegistry, timeSource, origin, null, null, null
                            ) as DealPreviewContent
                            ActiveDealPreview(id, titleRes, content)
                        } else {
                            val id = idRegistry.stableId(threadId, ExpiredDealPreview::class)
                            val titleRes = ResourceText(ThreadDisplayMappers.previewTitleRes(lightThread))
                            val content = PreviewMappers.toPreview(
                                lightThread, idRegistry, timeSource, origin, null, null, null
                            ) as ExpiredDealPreviewContent
                            ExpiredDealPreview(id, titleRes, content)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // When present, the preview is always the first item, ahead of the main
                    // comment.
                    add(preview)
                }
                addAll(buildList<Any?> {
                    // The main comment is mapped with a null sort value and both flags false, and
                    // it is always the first comment item.
                    add(
                        CommentDisplayMapper.toMainCommentDisplayModel(
                            comments.mainComment, idRegistry, type, null, false, false, userProfile, trackingParameter
                        )
                    )
                    val replies = comments.replies
                    // Placeholders appear only while there are no replies. Each placeholder id
                    // comes from placeholderId keyed by class and index 0 to 4, so rebuilt
                    // placeholders keep their ids.
                    if (showPlaceholders && replies.isEmpty()) {
                        val placeholders = ArrayList<ReplyPlaceholder>(5)
                        for (index in 0 until 5) {
                            val id = idRegistry.placeholderId(ReplyPlaceholder::class.java, index)
                            placeholders.add(ReplyPlaceholder(id))
                        }
                        addAll(placeholders)
                    }
                    // Pre-sized to the reply count. Each reply item yields exactly one model, so
                    // positions match the replies list.
                    val replyModels = ArrayList<Any?>(replies.size)
                    // Nested entries carry a sort order that is mapped to a sort value, while
                    // top-level replies pass null. Pinned variants pass true as the pinned flag.
                    // Any other item or entry type throws NoWhenBranchMatchedException.
                    for (item in replies as List<ReplyListItem>) {
                        val model: Any?
                        if (item is NestedItem) {
                            val entry = item.entry
                            if (entry is RegularEntry) {
                                val sortValue = SortValueMapper.toSortValue(entry.sortBy)
                                model = CommentDisplayMapper.toReplyDisplayModel(
                                    entry.comment, idRegistry, type, sortValue, false, userProfile, trackingParameter
                                )
                            } else if (entry is PinnedEntry) {
                                val sortValue = SortValueMapper.toSortValue(entry.sortBy)
                                model = CommentDisplayMapper.toReplyDisplayModel(
                                    entry.comment, idRegistry, type, sortValue, true, userProfile, trackingParameter
                                )
                            } else {
                                if (entry !is GapEntry) {
                                    throw NoWhenBranchMatchedException()
                                }
                                val sortValue = SortValueMapper.toSortValue(entry.sortBy)
                                val range = entry.range
                                // The gap data holds toId before fromId, and the gap's load state
                                // is looked up in gapStates by fromId.
                                val gap = CommentDisplayModel.DataHolder.Gap(range.toId, range.fromId, sortValue)
                                val fromId = range.fromId
                                // The gap's load state picks the item variant, and a gap with no
                                // entry in gapStates is treated like IDLE. Every variant takes its
                                // id from fromId and GapItem, so a gap keeps a single id as it
                                // moves between loading, error and idle.
                                model = when (gapStates[fromId]) {
                                    GapLoadState.LOADING_TOP ->
                                        LoadingTop(idRegistry.stableId(fromId, GapItem::class), gap)
                                    GapLoadState.LOADING_BOTTOM ->
                                        LoadingBottom(idRegistry.stableId(fromId, GapItem::class), gap)
                                    GapLoadState.ERROR_TOP ->
                                        ErrorTop(idRegistry.stableId(fromId, GapItem::class), gap)
                                    GapLoadState.ERROR_BOTTOM ->
                                        ErrorBottom(idRegistry.stableId(fromId, GapItem::class), gap)
                                    null, GapLoadState.IDLE ->
                                        DefaultGapItem(idRegistry.stableId(fromId, GapItem::class), gap)
                                }
                            }
                        } else if (item is RegularReply) {
                            model = CommentDisplayMapper.toReplyDisplayModel(
                                item.comment, idRegistry, type, null, false, userProfile, trackingParameter
                            )
                        } else if (item is PinnedReply) {
                            model = CommentDisplayMapper.toReplyDisplayModel(
                                item.comment, idRegistry, type, null, true, userProfile, trackingParameter
                            )
                        } else {
                            if (item !is AdItem) {
                                throw NoWhenBranchMatchedException()
                            }
                            model = ThreadDisplayMappers.toAdDisplayModel(item.ad, idRegistry)
                        }
                        replyModels.add(model)
                    }
                    addAll(replyModels)
                    // The footer is always the last item, after the main comment and the replies.
                    add(FooterItems.toDisplayItem(footerState))
                })
            }
            var uri: Uri? = null
            var navData: ThreadNavData? = null
            // Navigation data exists only when the state has a thread. Kinds 2 and 3 become
            // discussion data and 0, 1 and 4 become deal data, both sorted oldest first and both
            // carrying the reply total computed above. Any other kind throws.
            if (thread != null) {
                when (ThreadTypes.toThreadType(thread.kind).ordinal) {
                    2, 3 -> {
                        navData = DiscussionFeedbackThreadData(
                            thread.threadId,
                            ThreadTypes.toThreadType(thread.kind),
                            thread.isLocal,
                            thread.title,
                            totalReplies,
                            ThreadUtils.commentsEnabled(thread),
                            CommentSortBy.OLDEST_FIRST
                        )
                    }
                    0, 1, 4 -> {
                        val threadId = thread.threadId
                        val threadType = ThreadTypes.toThreadType(thread.kind)
                        val url = thread.dealUrl
                        // For a non-empty deal url, the {{user_id}} token is replaced by the
                        // user's id, or by "0" for a user without one; for user 42 the token
                        // becomes 42. A tracking parameter is added only when one is given and
                        // withTrackingParameter returns a uri. The source is applied last. A
                        // missing or empty url leaves uri null.
                        if (url != null && url.length > 0) {
                            val userId = userProfile.userId
                            val userIdText = userId?.toString() ?: "0"
                            var target = Links.toUri(context, url.replace("{{user_id}}", userIdText))
                            if (trackingParameter != null) {
                                val tracked = Links.withTrackingParameter(target, trackingParameter)
                                if (tracked != null) {
                                    target = tracked
                                }
                            }
                            uri = Links.withSource(target, source)
                        }
                        navData = DealThreadData(
                            threadId,
                            threadType,
                            uri,
                            thread.isLocal,
                            thread.isArchived,
                            totalReplies,
                            ThreadUtils.commentsEnabled(thread),
                            CommentSortBy.OLDEST_FIRST
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The reply input shows when the main comment allows replies or when the caller forces
            // it.
            val showReplyInput = comments.mainComment.canReply || alwaysShowReplyInput
            return CommentListDisplayModel(items, navData, showReplyInput, null, false, null)
        }

        /**
         * Registers a back-press callback while this call stays in composition. The callback is
         * remembered once and reads the latest onBack through rememberUpdated, so passing a new
         * lambda does not re-register it. A side effect pushes the current enabled flag into it.
         * The dispatcher owner is searched for in three places in turn, and registration goes
         * through a disposable effect keyed on the lifecycle owner and the dispatcher.
         */
        @JvmStatic
        fun BackPressHandler(enabled: Boolean, onBack: Action, composer: GroupComposer, changed: Int, defaults: Int) {
            var isEnabled = enabled
            composer.startRestartGroup(-361453782)
            // Each parameter owns a slot in the dirty bits. When the caller's changed bits give no
            // answer, the composer is asked and writes 4 for changed or 2 for same, so enabled
            // uses the values 2 and 4 and onBack uses 16 and 32. A defaulted parameter is written
            // as 6 or 0x30, which also passes the skip test.
            val enabledDefault = defaults and 1
            var dirty: Int
            if (enabledDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.changedBoolean(isEnabled)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((2 and defaults) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(onBack)) 32 else 16)
            }
            // The whole body is skipped only when the composer is skipping and the masked bits
            // equal 18, which is 2 plus 16: enabled and onBack both reported unchanged.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                val currentOnBack = StateFactory.rememberUpdated(onBack, composer)
                composer.startGroup(-971159753)
                var callback = composer.rememberedValue()
                val empty = Composers.EMPTY
                if (callback === empty) {
                    // The callback is created with the first enabled value only. Later changes
                    // reach it through the update lambda below, not by rebuilding the callback.
                    callback = BackCallback(isEnabled, currentOnBack)
                    composer.updateRememberedValue(callback)
                }
                val backCallback = callback as BackCallback
                composer.endGroup(false)
                composer.startGroup(-971159481)
                // The update lambda is rebuilt whenever the callback or the enabled flag changes,
                // and sideEffect then applies it.
                val invalidUpdate = composer.changed(backCallback) or composer.changedBoolean(isEnabled)
                var update = composer.rememberedValue()
                if (invalidUpdate || update === empty) {
                    update = StateLambda(backCallback, isEnabled, 3)
                    composer.updateRememberedValue(update)
                }
                val enableUpdate = update as Action
                composer.endGroup(false)
                StateFactory.sideEffect(enableUpdate, composer)
                composer.startGroup(-2068013981)
                var owner = composer.consume(BackHandlerLocals.OWNER) as BackDispatcherOwner?
                composer.startGroup(1680121597)
                // If no owner is provided through BackHandlerLocals.OWNER, the code walks up from
                // the hosting view via ViewTreeLookup.PARENT and takes the first owner that
                // ViewTreeLookup.OWNER yields.
                if (owner == null) {
                    val view = composer.consume(AndroidLocals.view) as View
                    owner = SequenceOps.firstOrNull(
                        SequenceOps.mapNotNull(SequenceOps.generate(ViewTreeLookup.PARENT, view), ViewTreeLookup.OWNER)
                    ) as BackDispatcherOwner?
                }
                composer.endGroup(false)
                if (owner == null) {
                    // Walk the context wrappers until one provides the dispatcher
                    var context: Context? = composer.consume(AndroidLocals.context) as Context
                    // Unwraps base contexts until one that is a BackDispatcherOwner turns up.
                    // Reaching a context that is not a ContextWrapper ends the search with null,
                    // even if that context is itself an owner.
                    while (true) {
                        if (context is ContextWrapper) {
                            if (context !is BackDispatcherOwner) {
                                context = context.baseContext
                                continue
                            }
                        } else {
                            context = null
                        }
                        owner = context as BackDispatcherOwner?
                        break
                    }
                }
                composer.endGroup(false)
                if (owner == null) {
                    // When none of the three lookups finds an owner there is nowhere to register
                    // the callback, so composition fails with this exception.
                    throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                }
                val dispatcher = owner.dispatcher()
                val lifecycleOwner = composer.consume(AndroidLocals.lifecycleOwner) as H_2
                composer.startGroup(-971159120)
                // The registration effect is rebuilt when the dispatcher, the lifecycle owner or
                // the callback changes. The disposable effect that runs it is keyed on the
                // lifecycle owner and the dispatcher.
                val invalidEffect = composer.changed(dispatcher) or composer.changed(lifecycleOwner) or
                    composer.changed(backCallback)
                var effect = composer.rememberedValue()
                if (invalidEffect || effect === empty) {
                    effect = LifecycleEffect(dispatcher, lifecycleOwner, backCallback, 1)
                    composer.updateRememberedValue(effect)
                }
                val registration = effect as Mapper
                composer.endGroup(false)
                StateFactory.disposableEffectForPair(lifecycleOwner, dispatcher, registration, composer)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block stores the enabled value after default resolution, together
                // with the original changed and defaults bits.
                scope.updateBlock = BooleanRestart(isEnabled, onBack, changed, defaults, 1)
            }
        }

        /**
         * Draws a progress indicator after resolving defaults. The defaults bits are 1 modifier, 2
         * stroke width, 4 background, 8 stroke cap and 16 color. Defaulted values become the empty
         * modifier, IndicatorDefaults.STROKE_WIDTH, ColorValue.UNSPECIFIED, stroke cap 2, and a
         * color read from the content color local.
         */
        @JvmStatic
        fun ProgressIndicator(
            modifier: UiModifier?,
            strokeWidth: Float,
            backgroundColor: Long,
            strokeCap: Int,
            color: ColorValue?,
            composer: GroupComposer,
            changed: Int,
            defaults: Int
        ) {
            var strokeWidthValue = strokeWidth
            var backgroundColorValue = backgroundColor
            var strokeCapValue = strokeCap
            composer.startRestartGroup(1799246122)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Stroke width and stroke cap are compared only when they are not defaulted. A
            // defaulted one is marked same (16 or 1024), and its slot is cleared once the default
            // is applied.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && composer.changedFloat(strokeWidthValue)) 32 else 16)
            }
            val backgroundDefault = defaults and 4
            if (backgroundDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedLong(backgroundColorValue)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if ((defaults and 8) == 0 && composer.changedInt(strokeCapValue)) 2048 else 1024)
            }
            val colorDefault = defaults and 0x10
            var currentColor = color
            if (colorDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(color)) 16384 else 8192)
            }
            // 9362 is the unchanged marker for all five slots: 2 + 16 + 128 + 1024 + 8192.
            if ((0xb6db and dirty) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 1 of changed is set and the composer's defaults are still valid, the
                // defaults group is skipped and the passed-in values are kept. Only the dirty
                // slots of the two defaulted primitives are cleared.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = EmptyModifier.INSTANCE
                    }
                    if ((defaults and 2) != 0) {
                        strokeWidthValue = IndicatorDefaults.STROKE_WIDTH
                        dirty = dirty and 0x70.inv()
                    }
                    if (backgroundDefault != 0) {
                        backgroundColorValue = ColorValue.UNSPECIFIED
                    }
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                        strokeCapValue = 2
                    }
                    if (colorDefault != 0) {
                        currentColor = null
                    }
                }
                composer.endDefaults()
                composer.startGroup(-682279530)
                // A null color reads MaterialLocals.CONTENT_COLOR, so the indicator takes the
                // content color that an enclosing Surface or ClickableSurface provides.
                val indicatorColor = if (currentColor == null) {
                    (composer.consume(MaterialLocals.CONTENT_COLOR) as ColorValue).value
                } else {
                    currentColor.value
                }
                composer.endGroup(false)
                // Shifting by 3 moves the stroke width, background and stroke cap slots one
                // position up, matching Indicators.draw, where color is the second argument. The
                // modifier slot is copied unshifted, and the color slot is left at zero.
                val shifted = dirty shl 3
                Indicators.draw(
                    currentModifier, indicatorColor, strokeWidthValue, backgroundColorValue, strokeCapValue, composer,
                    (dirty and 0xe) or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000), 0
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block stores the resolved values together with the original changed
                // and defaults bits, so a restarted call resolves defaults the same way again.
                scope.updateBlock = IndicatorRestart(
                    currentModifier, strokeWidthValue, backgroundColorValue, strokeCapValue, currentColor, changed, defaults
                )
            }
        }

        /**
         * Packs two ints into one long, with high in the upper 32 bits. Masking low stops its sign
         * from spreading: packInts(1, -1) gives 0x1FFFFFFFF rather than -1.
         */
        @JvmStatic
        fun packInts(high: Int, low: Int): Long {
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        /**
         * Gives content a PinHandle keyed on key and registry, keeps the handle's index and parent
         * current, and provides the handle through PinLocals.LOCAL so that nested calls read it as
         * their parent. A disposal lambda keyed on the handle is registered with
         * disposableEffectFor.
         */
        @JvmStatic
        fun PinnableItem(key: Any?, index: Int, registry: PinRegistry, content: Content, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-2079116560)
            composer.startGroup(511388516)
            val invalid = composer.changed(key) or composer.changed(registry)
            var remembered = composer.rememberedValue()
            val empty = Composers.EMPTY
            if (invalid || remembered === empty) {
                remembered = PinHandle(key, registry)
                composer.updateRememberedValue(remembered)
            }
            composer.endGroup(false)
            val handle = remembered as PinHandle
            val indexState: ParcelableSnapshotMutableIntState = handle.index
            val pinnedParentState: ParcelableSnapshotMutableState<PinHandle?> = handle.pinnedParent
            val parentState: ParcelableSnapshotMutableState<PinHandle?> = handle.parent
            // The index is written on every composition, so the handle tracks the item's current
            // position even when the key stays the same.
            indexState.g(index)
            val local = PinLocals.LOCAL
            val parent = composer.consume(local) as PinHandle?
            val snapshot = SnapshotKit.readOnly(SnapshotKit.current.get() as SnapshotFrame?, null, false)
            try {
                val previous = snapshot.enter()
                try {
                    if (parent !== parentState.value) {
                        parentState.value = parent
                        // If the handle is currently pinned, meaning its counter is above zero,
                        // the pin follows the new parent: the old pinned parent is released, the
                        // new parent is pinned and recorded. A null new parent simply leaves
                        // nothing pinned.
                        if (handle.pinCounter.current() > 0) {
                            val pinned = pinnedParentState.value
                            pinned?.release()
                            parent?.pin()
                            pinnedParentState.value = parent
                        }
                    }
                } finally {
                    SnapshotFrame.restore(previous)
                }
            } finally {
                snapshot.dispose()
            }
            composer.startGroup(-913235405)
            val handleChanged = composer.changed(handle)
            var release = composer.rememberedValue()
            if (handleChanged || release === empty) {
                // The disposal lambda is rebuilt only when the handle itself changes, which
                // happens when key or registry changes.
                release = HandleLambda(handle, 25)
                composer.updateRememberedValue(release)
            }
            val disposal = release as Mapper
            composer.endGroup(false)
            StateFactory.disposableEffectFor(handle, disposal, composer)
            // Shifting changed right by 6 and masking with 0x70 moves content's slot, the fourth
            // parameter, into the second slot of provide.
            StateFactory.provide(local.provides(handle), content, composer, (changed shr 6) and 0x70)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PinnableRestart(key, index, registry, content, changed)
            }
        }

        /**
         * Provides content with a content color and with textStyle merged onto the inherited
         * TextAppearance. Both values are set in one provideAll call, so content reads them
         * together.
         */
        @JvmStatic
        fun ProvideContentColorAndTextStyle(
            color: Long,
            textStyle: TextAppearance,
            content: Content,
            composer: GroupComposer,
            changed: Int
        ) {
            composer.startRestartGroup(1479790536)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedLong(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(textStyle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            // 146 is 2 + 16 + 128: color, textStyle and content all reported unchanged.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val styleLocal = TextStyleLocals.LOCAL
                val mergedStyle = (composer.consume(styleLocal) as TextAppearance).merge(textStyle)
                // dirty shr 3 moves content's slot, the third parameter, into the second slot
                // expected by provideAll.
                StateFactory.provideAll(
                    arrayOf(ContentColorLocals.LOCAL.provides(ColorValue(color)), styleLocal.provides(mergedStyle)),
                    content, composer, (dirty shr 3) and 0x70
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ContentRestart(color, textStyle, content, changed, 1)
            }
        }

        /**
         * Emits a leaf layout node with SpacerPolicy, the current locals and the given modifier.
         * On recomposition the existing node is reused and the same properties are set again.
         * There is no restart group here, so this call recomposes only together with its caller.
         */
        @JvmStatic
        fun Spacer(composer: GroupComposer, modifier: UiModifier) {
            composer.startGroup(-72882467)
            val policy = SpacerPolicy.INSTANCE
            composer.startGroup(544976794)
            val keyHash = composer.compoundKeyHash
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val locals = composer.currentLocalMap()
            val factory = NodeOps.constructor
            composer.startGroup(1405779621)
            if (composer.applier !is NodeApplier) {
                StateFactory.reportInvalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                // On first composition a new node is built through a FactoryLambda around
                // NodeOps.constructor; afterwards the existing node is reused.
                composer.createNode(FactoryLambda(factory, 5))
            } else {
                composer.useNode()
            }
            StateFactory.setNodeProperty(NodeOps.setMeasurePolicy, composer, policy)
            StateFactory.setNodeProperty(NodeOps.setLocals, composer, locals)
            StateFactory.setNodeProperty(NodeOps.setModifier, composer, materialized)
            val setKeyHash = NodeOps.setKeyHash
            // The compound key hash is written only when inserting or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeHelpers.endNode(composer, true, false, false, false)
        }

        /**
         * Provides content color and accumulated elevation to content, and delegates drawing to
         * SurfaceContent. The defaults bits are 1 modifier, 2 shape, 4 color, 8 content color, 16
         * border, 32 elevation and 64 content. Defaulted values become the empty modifier, a
         * rectangle, the palette surface color, a content color derived from it, no border and
         * elevation 0.
         */
        @JvmStatic
        fun Surface(
            modifier: UiModifier?,
            shape: Outline?,
            color: Long,
            contentColor: Long,
            border: Stroke?,
            elevation: Float,
            content: Content,
            composer: GroupComposer,
            changed: Int,
            defaults: Int
        ) {
            var colorValue = color
            var contentColorValue = contentColor
            var elevationValue = elevation
            composer.startRestartGroup(1412203386)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val shapeDefault = defaults and 2
            var currentShape = shape
            if (shapeDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(shape)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composer.changedLong(colorValue)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if ((defaults and 8) == 0 && composer.changedLong(contentColorValue)) 2048 else 1024)
            }
            val borderDefault = defaults and 0x10
            var currentBorder = border
            if (borderDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(border)) 16384 else 8192)
            }
            val elevationDefault = defaults and 0x20
            if (elevationDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.changedFloat(elevationValue)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 1048576 else 524288)
            }
            // 599186 is the unchanged marker for all seven slots: 2 + 16 + 128 + 1024 + 8192 +
            // 65536 + 524288.
            if ((dirty and 0x2db6db) == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = EmptyModifier.INSTANCE
                    }
                    if (shapeDefault != 0) {
                        currentShape = Shapes.RECTANGLE
                    }
                    if ((defaults and 4) != 0) {
                        // Color is resolved before content color because the default content color
                        // is derived from colorValue. Resolving them in the other order would
                        // derive it from the caller's raw color argument.
                        colorValue = (composer.consume(PaletteLocals.LOCAL) as Palette).surface
                    }
                    if ((defaults and 8) != 0) {
                        contentColorValue = PaletteLocals.contentColorFor(colorValue, composer)
                    }
                    if (borderDefault != 0) {
                        currentBorder = null
                    }
                    if (elevationDefault != 0) {
                        elevationValue = 0f
                    }
                }
                composer.endDefaults()
                val elevationLocal = ElevationLocals.ABSOLUTE
                // Elevation accumulates down the tree. Inside a surface at 2, this surface at 4
                // gives content an absolute elevation of 6, while SurfaceContent receives both the
                // absolute 6 and the own 4.
                val absoluteElevation = (composer.consume(elevationLocal) as Distance).value + elevationValue
                StateFactory.provideAll(
                    arrayOf(
                        MaterialLocals.CONTENT_COLOR.provides(ColorValue(contentColorValue)),
                        elevationLocal.provides(Distance(absoluteElevation))
                    ),
                    ComposableLambdas.create(
                        composer, -1822160838,
                        SurfaceContent(
                            currentModifier, currentShape, colorValue, absoluteElevation, currentBorder,
                            elevationValue, content, 0
                        )
                    ),
                    composer, 56
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SurfaceRestart(
                    currentModifier, currentShape, colorValue, contentColorValue, currentBorder, elevationValue,
                    content, changed, defaults
                )
            }
        }

        /**
         * Clickable variant of Surface with the same default rules, plus enabled defaulting to
         * true and an interaction source filled in when none is passed. The defaults bits are 1
         * onClick, 2 modifier, 4 enabled, 8 shape, 16 color, 32 content color, 64 border, 128
         * elevation, 256 interaction source and 512 content.
         */
        @JvmStatic
        fun ClickableSurface(
            onClick: Action,
            modifier: UiModifier?,
            enabled: Boolean,
            shape: Outline?,
            color: Long,
            contentColor: Long,
            border: Stroke?,
            elevation: Float,
            interactionSource: InteractionSource?,
            content: Content,
            composer: GroupComposer,
            changed: Int,
            defaults: Int
        ) {
            var isEnabled = enabled
            var colorValue = color
            var contentColorValue = contentColor
            var elevationValue = elevation
            composer.startRestartGroup(1560876237)
            var dirty: Int
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val enabledDefault = 4 and defaults
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedBoolean(isEnabled)) 256 else 128)
            }
            val shapeDefault = defaults and 8
            if (shapeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(shape)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changedLong(colorValue)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changedLong(contentColorValue)) 131072 else 65536)
            }
            val borderDefault = defaults and 0x40
            if (borderDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changed(border)) 1048576 else 524288)
            }
            val elevationDefault = 0x80 and defaults
            if (elevationDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changedFloat(elevationValue)) 8388608 else 4194304)
            }
            val interactionDefault = 0x100 and defaults
            if (interactionDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.changed(interactionSource)) 67108864 else 33554432)
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty or 0x30000000
            } else if ((0x70000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 536870912 else 268435456)
            }
            var currentShape = shape
            var currentBorder = border
            var currentInteraction = interactionSource
            // 306783378 is the sum of the unchanged bit of all ten slots, from 2 for onClick up to
            // 268435456 for content.
            if ((dirty and 0x5b6db6db) == 306783378 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = EmptyModifier.INSTANCE
                    }
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                    if (shapeDefault != 0) {
                        currentShape = Shapes.RECTANGLE
                    }
                    if ((0x10 and defaults) != 0) {
                        colorValue = (composer.consume(PaletteLocals.LOCAL) as Palette).surface
                    }
                    if ((0x20 and defaults) != 0) {
                        contentColorValue = PaletteLocals.contentColorFor(colorValue, composer)
                    }
                    if (borderDefault != 0) {
                        currentBorder = null
                    }
                    if (elevationDefault != 0) {
                        elevationValue = 0f
                    }
                    // A missing interaction source is taken from the remembered value when one
                    // exists, and otherwise comes from ScopeHelpers.newInteractionSource.
                    if (interactionDefault != 0) {
                        composer.startGroup(-492369756)
                        val remembered = composer.rememberedValue()
                        val source = if (remembered === Composers.EMPTY) {
                            ScopeHelpers.newInteractionSource(composer)
                        } else {
                            remembered
                        }
                        composer.endGroup(false)
                        currentInteraction = source as InteractionSource
                    }
                }
                composer.endDefaults()
                val elevationLocal = ElevationLocals.ABSOLUTE
                // Same accumulation as in Surface: the parent's absolute elevation plus this one's
                // own elevation is provided to content.
                val absoluteElevation = (composer.consume(elevationLocal) as Distance).value + elevationValue
                StateFactory.provideAll(
                    arrayOf(
                        MaterialLocals.CONTENT_COLOR.provides(ColorValue(contentColorValue)),
                        elevationLocal.provides(Distance(absoluteElevation))
                    ),
                    ComposableLambdas.create(
                        composer, 2031491085,
                        ClickableSurfaceContent(
                            currentModifier, currentShape, colorValue, absoluteElevation, currentBorder,
                            elevationValue, currentInteraction, isEnabled, onClick, content
                        )
                    ),
                    composer, 56
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ClickableSurfaceRestart(
                    onClick, currentModifier, isEnabled, currentShape, colorValue, contentColorValue, currentBorder,
                    elevationValue, currentInteraction, content, changed, defaults
                )
            }
        }

        /**
         * Unpacks a header-with-buttons model into its header and two buttons, then delegates to
         * the content call. The modifier's change bits move from its second slot to the content
         * call's fourth slot: 0x70 shl 6 is 0x1c00. This function does no skip test of its own.
         */
        @JvmStatic
        fun ProfileHeaderWithButtons(
            displayModel: UserProfileHeaderWithButtonsDisplayModel,
            modifier: UiModifier?,
            composer: GroupComposer,
            changed: Int,
            defaults: Int
        ) {
            var currentModifier = modifier
            composer.startRestartGroup(124922095)
            if ((defaults and 2) != 0) {
                currentModifier = EmptyModifier.INSTANCE
            }
            val flags = ((changed shl 6) and 0x1c00) or 8
            val firstButton = displayModel.firstButton
            val secondButton = displayModel.secondButton
            ProfileHeaderWithButtonsContent(displayModel.header, firstButton, secondButton, currentModifier, composer, flags, 0)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ModelRestart(displayModel, currentModifier, changed, defaults, 14)
            }
        }

        /**
         * Lays out a column with the profile header, a spacer built by d_2.e with 3, and a row
         * containing both buttons. Each button gets a weight of 1.0 in the row, and a spacer from
         * d_2.m with 8 separates them. The defaults bits are 1 header, 2 first button, 4 second
         * button and 8 modifier.
         */
        @JvmStatic
        fun ProfileHeaderWithButtonsContent(
            userProfileHeaderDisplayModel: HeaderModel,
            firstButtonDisplayModel: RegularButtonDisplayModel,
            secondButtonDisplayModel: RegularButtonDisplayModel,
            modifier: UiModifier?,
            composer: GroupComposer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(1724334664)
            var dirty: Int
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(userProfileHeaderDisplayModel)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(firstButtonDisplayModel)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(secondButtonDisplayModel)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            // 1170 is 2 + 16 + 128 + 1024: all four parameters unchanged.
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val empty = EmptyModifier.INSTANCE
                if (modifierDefault != 0) {
                    currentModifier = empty
                }
                // Column: header, spacer, then a row with both buttons
                composer.startGroup(-483455358)
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, composer)
                composer.startGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocalMap()
                val factory = NodeOps.constructor
                val columnContent = LayoutMaterializer.materializerOf(currentModifier)
                // The applier check is done once and reused for the row node, which is created
                // under the same composer.
                val hasNodeApplier = composer.applier is NodeApplier
                if (!hasNodeApplier) {
                    StateFactory.reportInvalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                StateFactory.setNodeProperty(setMeasurePolicy, composer, columnPolicy)
                val setLocals = NodeOps.setLocals
                StateFactory.setNodeProperty(setLocals, composer, locals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                // The column's children are composed between startSkippableContent and the second
                // endNode below, so the row nested inside must close first.
                NodeHelpers.startSkippableContent(0, columnContent, NodeUpdater(composer), composer, 2058660585)
                // The header receives its own changed slot from dirty, with 0x30 marking the fixed
                // empty modifier as unchanged.
                ComposeHelpers.ProfileHeader(userProfileHeaderDisplayModel, empty, composer, (dirty and 0xe) or 0x30, 0)
                Spacer(composer, androidx.compose.foundation.layout.d_2.e(empty, 3f))
                val rowModifier = androidx.compose.foundation.layout.d_2.d(empty, 1.0f)
                composer.startGroup(693286680)
                val rowPolicy = RowPolicies.measurePolicy(Arrangements.START, Alignments.CENTER_VERTICALLY, composer)
                composer.startGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowContent = LayoutMaterializer.materializerOf(rowModifier)
                if (!hasNodeApplier) {
                    StateFactory.reportInvalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                StateFactory.setNodeProperty(setMeasurePolicy, composer, rowPolicy)
                StateFactory.setNodeProperty(setLocals, composer, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    NodeHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                NodeHelpers.startSkippableContent(0, rowContent, NodeUpdater(composer), composer, 2058660585)
                val rowScope = RowScopeInstance.INSTANCE
                HeaderModel.Button(
                    firstButtonDisplayModel, ScopeHelpers.weight(rowScope, empty, 1.0f), composer, (dirty shr 3) and 0xe, 0
                )
                Spacer(composer, androidx.compose.foundation.layout.d_2.m(empty, 8f))
                HeaderModel.Button(
                    secondButtonDisplayModel, ScopeHelpers.weight(rowScope, empty, 1.0f), composer, (dirty shr 6) and 0xe, 0
                )
                // The first endNode closes the row and the second closes the column, matching the
                // two startReusableNode calls.
                NodeHelpers.endNode(composer, false, true, false, false)
                NodeHelpers.endNode(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(
                    userProfileHeaderDisplayModel, firstButtonDisplayModel, secondButtonDisplayModel, currentModifier,
                    changed, defaults, 10
                )
            }
        }

        /**
         * Builds the modifier chain for a surface: a shadow from elevation and shape, then an
         * optional border along the same shape, then a_2.b with the background color and shape,
         * and finally a clip to the shape. The chain is applied in exactly this order.
         */
        @JvmStatic
        fun surfaceModifier(modifier: UiModifier, shape: Outline, backgroundColor: Long, border: Stroke?, elevation: Float): UiModifier {
            return ComposeHelpers.clipToShape(
                androidx.compose.foundation.a_2.b(
                    Helpers.shadow(modifier, elevation, shape)
                        .then(if (border != null) BorderModifierNodeElement(border.width, border.brush, shape) else EmptyModifier.INSTANCE),
                    backgroundColor, shape
                ),
                shape
            )
        }

        /**
         * Applies the elevation overlay only to the palette's surface color and only when an
         * overlay is given. Any other color is returned unchanged at every elevation.
         */
        @JvmStatic
        fun surfaceColorAtElevation(color: Long, overlay: ElevationOverlay?, elevation: Float, composer: GroupComposer): Long {
            composer.startGroup(1561611256)
            val result = if (ColorValue.same(color, (composer.consume(PaletteLocals.LOCAL) as Palette).surface) && overlay != null) {
                overlay.apply(color, elevation, composer, 0)
            } else {
                color
            }
            composer.endGroup(false)
            return result
        }

        /**
         * A null model sets the view's visibility to emptyVisibility and returns without touching
         * its text, so any earlier text stays. Otherwise an IconTextBinder for the view, model,
         * icon position, loader and callback is passed to ThreadNavData.bindText together with the
         * model's text.
         */
        @JvmStatic
        fun bindTextWithIcon(
            emptyVisibility: Int,
            onIconLoaded: Mapper?,
            imageLoader: ImageLoader,
            view: TextView,
            iconPosition: IconPosition,
            model: TextWithIcon?
        ) {
            if (model == null) {
                view.visibility = emptyVisibility
                return
            }
            val binder = IconTextBinder(view, model, iconPosition, imageLoader, onIconLoaded, 3)
            ThreadNavData.bindText(view, model.text, 0, binder, 2)
        }

        /**
         * Fills defaults from a bit mask. An empty model hides the view with visibility 8
         * (View.GONE), mask bit 16 drops the icon callback, and mask bit 4 forces
         * IconPosition.START. No other mask bit has any effect here.
         */
        @JvmStatic
        fun bindTextWithIconDefaults(
            mask: Int,
            onIconLoaded: Mapper?,
            imageLoader: ImageLoader,
            view: TextView,
            iconPosition: IconPosition,
            model: TextWithIcon?
        ) {
            bindTextWithIcon(
                8,
                if ((mask and 0x10) != 0) null else onIconLoaded,
                imageLoader,
                view,
                if ((mask and 4) != 0) IconPosition.START else iconPosition,
                model
            )
        }

        /**
         * Appends a border of the given width, painted with a single-color brush and following the
         * rounded shape, after the existing modifier.
         */
        @JvmStatic
        fun solidBorder(modifier: UiModifier, width: Float, color: Long, shape: shapes.RoundedShape): UiModifier {
            val brush = SolidBrush(color)
            return modifier.then(BorderModifierNodeElement(width, brush, shape))
        }

        /**
         * Seals the backing store, then returns SetAccumulator.EMPTY when nothing was added and
         * the same builder otherwise. It belongs after the last element is added, because sealing
         * happens first.
         */
        @JvmStatic
        fun buildSet(builder: SetAccumulator): SetAccumulator {
            val backing = builder.backing
            backing.seal()
            return if (backing.size <= 0) SetAccumulator.EMPTY else builder
        }

        /**
         * Clears sync bookkeeping in three separate edits. First go the five last-sync and
         * database-cleanup date keys, then three pairs of configuration token and token date.
         * Finally, if requested, three more static configuration pairs are removed. After all
         * edits are applied, the application's sync repository is reset.
         */
        @JvmStatic
        fun clearSyncState(preferences: PepperPreferences, clearStaticConfigurations: Boolean) {
            val syncEditor = preferences.edit()
            val sharedPreferences = preferences.sharedPreferences
            // Only stored keys that match one of the five names are removed; the loop skips every
            // other key.
            for (key in sharedPreferences.all.keys) {
                if ("last_date_sync_section_deal_groups" != key &&
                    "last_date_sync_section_discussion_groups" != key &&
                    "last_date_sync_discussion_groups" != key &&
                    "last_date_sync_badges" != key &&
                    "clean_database_last_start_date" != key
                ) {
                    continue
                }
                syncEditor.editor.remove(key)
            }
            syncEditor.apply()
            val configurationEditor = preferences.edit()
            val editor = configurationEditor.editor
            editor.remove("pepper_configuration_token").remove("pepper_configuration_token_date")
            editor.remove("pepper_badge_configuration_token").remove("pepper_badge_configuration_token_date")
            editor.remove("pepper_bririnia_configuration_token").remove("pepper_bririnia_configuration_token_date")
            configurationEditor.apply()
            // Static configuration tokens are kept unless the caller asks for them to be cleared
            // too.
            if (clearStaticConfigurations) {
                val staticEditor = preferences.edit()
                val staticPreferencesEditor = staticEditor.editor
                staticPreferencesEditor.remove("pepper_smileys_configuration_token").remove("pepper_smileys_configuration_token_date")
                staticPreferencesEditor.remove("pepper_country_configuration_token").remove("pepper_country_configuration_token_date")
                staticPreferencesEditor.remove("pepper_location_configuration_token").remove("pepper_location_configuration_token_date")
                staticEditor.apply()
            }
            PepperApplication.shared.syncRepository().reset()
        }

        /**
         * Edges count as inside: with left 0 and right 10, x = 10 passes. There is no check that
         * left is at most right, so an inverted box contains no point.
         */
        @JvmStatic
        fun containsPoint(bounds: Bounds, x: Float, y: Float): Boolean {
            return x <= bounds.right && bounds.left <= x && y <= bounds.bottom && bounds.top <= y
        }

        /**
         * Returns a lazy view-model holder. The arguments are reordered so the factory producer
         * comes before the extras producer in the holder's constructor.
         */
        @JvmStatic
        fun createViewModelLazy(
            fragment: androidx.fragment.app.b_2,
            viewModelClass: kotlin.reflect.KClass<*>,
            storeProducer: Action,
            extrasProducer: Action,
            factoryProducer: Action
        ): LazyViewModel {
            return LazyViewModel(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        /**
         * Reads the current time in milliseconds. The source must be a SystemTimeSource, otherwise
         * the cast throws ClassCastException.
         */
        @JvmStatic
        fun nowMillis(timeSource: TimeSource): Long {
            val unit = TimeUnit.MILLISECONDS
            return (timeSource as SystemTimeSource).now(unit)
        }

        /**
         * Plain integer equality, used by overflowName.
         */
        @JvmStatic
        fun isSameValue(value: Int, other: Int): Boolean {
            return value == other
        }

        /**
         * Follow status is known only for a FullUser. A LightUser gives null, and any other header
         * model throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun isFollowing(profile: HeaderModel): Boolean? {
            val following: Boolean?
            if (profile is LightUser) {
                following = null
            } else {
                if (profile !is FullUser) {
                    throw NoWhenBranchMatchedException()
                }
                following = profile.isFollowing
            }
            return following
        }

        /**
         * Measures from startMillis to System.currentTimeMillis and converts the difference to
         * resultTimeUnit, truncating: 90500 ms in SECONDS gives 90. The source must be a
         * SystemTimeSource, or the cast throws.
         */
        @JvmStatic
        fun elapsedSince(timeSource: TimeSource, startMillis: Long, resultTimeUnit: TimeUnit): Long {
            timeSource as SystemTimeSource
            return resultTimeUnit.convert(System.currentTimeMillis() - startMillis, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * By default there is no primary button, and subclasses override this to supply one.
     */
    open fun getPrimaryButton(): RegularButtonDisplayModel? = null

    open fun getHeaderSection(): TextModel? {
        return null
    }

    open fun getSecondaryButton(): RegularButtonDisplayModel? = null

    /**
     * Every subclass must supply footer text, unlike the optional header and buttons.
     */
    abstract fun getFooterSection(): TextModel

    abstract fun moveTo(target: MotionTarget, x: Float, y: Float)

    /**
     * Every subclass must supply a navigation target.
     */
    abstract fun getNavigationTarget(): NavigationTarget
}
