/*
 * Collects JVM-static helpers that serve several layers: reading push-notification and manifest
 * data into flags, channel ids and analytics bundles; copying between entities and domain models;
 * turning a thread detail data state into ordered display items plus comment-screen arguments;
 * writing criteria listing pages through a fixed sequence of DAO calls; drawing a few Compose
 * widgets; and showing snackbars. Apart from the mutable cachedInstance field, the helpers share
 * no state and connect through direct calls: appendBadgeSuffix reads isBadgingEnabled,
 * mapThreadsToList reuses toSavedThreadEntity, and the snackbar helpers share
 * findCoordinatorLayout and, conditionally, applySnackbarBackground. The abstract pair accepts and
 * handleSuspending is left to subclasses.
 */
package app.threaddetail2

import activities.DealCommentDetailActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.AdaptiveIconDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import appicon.CustomAppIconItemDisplayModel
import bottomsheet.BottomSheetTitle
import cache.SavedThreadWithRelations
import cache.StoreEntity
import com.google.android.gms.internal.ads.zzbgc
import com.google.android.gms.internal.ads.zzcec
import com.google.android.gms.internal.ads.zzfue
import com.google.android.gms.internal.ads.zzfuf
import com.google.android.gms.internal.ads.zzfwp
import com.google.android.gms.internal.ads.zzfxr
import com.google.android.material.snackbar.SnackbarContentLayout
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel
import com.pelnono.presentation.threaddetail.ThreadUpdateDisplayModel
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R
import comments.CommentsFooter
import comments.CommentsOptions
import common.HorizontalLine
import common.toDestination
import content.DisplayStyle
import content.ListingFilter
import content.RichContent
import content.TitleDisplay
import criteria.Criteria
import dao.AlertCacheDao
import dao.CriteriaAdDao
import dao.CriteriaDealDao
import dao.CriteriaSponsoredThreadDao
import dao.CriteriaThreadDao
import dao.CriteriaThreadListDao
import dao.GroupDao
import dao.HiddenThreadCacheDao
import dao.KeywordCacheDao
import dao.MerchantDao
import dao.RecentThreadDao
import dao.ThreadEntityDao
import dao.UserDao
import dao.VoteDao
import descriptionextras.descriptionNoticeItem
import detailitems.AdditionalInfoItem
import detailitems.CommentPlaceholderItem
import detailitems.DealDescriptionItem
import detailitems.DealFooterItem
import detailitems.DealStatsData
import detailitems.DefaultDealStatsCompactItem
import detailitems.DefaultDealStatsItem
import detailitems.DescriptionData
import detailitems.DescriptionPlaceholderData
import detailitems.DescriptionPlaceholderItem
import detailitems.DiscussionDescriptionItem
import detailitems.DiscussionFooterItem
import detailitems.FeedbackFooterItem
import detailitems.FollowedKeywordItem
import detailitems.FooterData
import detailitems.KeywordData
import detailitems.KeywordItem
import detailitems.KeywordPlaceholderItem
import detailitems.KeywordSuggestionsItem
import detailitems.LatestUpdateItem
import detailitems.ResultDealStatsCompactItem
import detailitems.ResultDealStatsItem
import detailitems.SectionType
import detailitems.ShowMoreData
import detailitems.ShowMoreItem
import detailitems.SuggestionsItem
import detailitems.ThreadDetailViewState
import detailitems.UpdatesData
import detailitems.UpdatesItem
import detailitems.UserTitleClickData
import detailitems.UserTitleItem
import detailstate.AdditionalInfo
import detailstate.ThreadDetailDataState
import displaycore.DisplayItem
import displaymodel.AbsoluteDateFormat
import displaymodel.AttrColor
import displaymodel.AvatarShape
import displaymodel.CircleImageShape
import displaymodel.CountdownDateFormat
import displaymodel.DateModel
import app.display.FormattedText
import displaymodel.IconModel
import displaymodel.IconRow
import displaymodel.ImageModel
import displaymodel.IntColor
import displaymodel.LabelModel
import displaymodel.PluralText
import displaymodel.RawText
import displaymodel.RelativeDateFormat
import displaymodel.RelativeDateOptions
import displaymodel.RelativeThreshold
import displaymodel.ResourceText
import displaymodel.RoundedImageShape
import app.display.TextModel
import domain.Category
import domain.Pagination
import domain.SavedThread
import domain.ThreadPage
import domain.UserStats
import entity.CategoryEntity
import entity.CriteriaEntity
import event.EventClickData
import event.EventItem
import filtermodels.FilterOptionModel
import filtermodels.SimpleFilterOptionModel
import filtermodels.ValueFilterOptionModel
import filters.SimpleFilterOption
import filters.ValueFilterOption
import footers.commentsFooterItem
import footers.promotionItem
import helpers.formattedText
import helpers.toEntities
import helpers.toValueModels
import helpers.valueOrDefault
import itemid.ItemIdGenerator
import keyword.FollowedKeyword
import keyword.KeywordEntry
import keyword.KeywordPlaceholder
import app.threaddetail.KeywordSuggestion
import listutils.hasItems
import locale.appLocale
import app.logging.LogCategory
import mapping.toThreadType
import navigation.DealCommentsArgs
import navigation.DiscussionCommentsArgs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pagination.PageInfo
import paging.PageRequest
import repository.CriteriaRepository
import repository.ThreadMetadataDao
import repository.ThreadPageStore
import repository.ThreadRepository
import resource.Clock
import app.paging2.Failure
import app.paging2.LoadStatus
import resource.Outcome
import app.paging2.Success
import screens.ScreenArgs
import sections.merchantItem
import sections.sectionHeaderItem
import sponsored.toSponsoredThreads
import storage.SavedThreadEntity
import suggestions.toSuggestionItems
import tags.TagInfo
import tags.parseTagInfos
import theme.PepperColors
import thread.PlaceholderThread
import thread.Store
import thread.ThreadDetails
import thread.ThreadEvent
import threadcategory.ThreadCategory
import threadheader.threadMainItem
import threadrules.hasCommentsDisabled
import threadrules.headerItem
import threadrules.isThreadClosed
import threadrules.isThreadLocked
import threadtype.ThreadKind
import tracking.tagInfoToString
import tracking.trackedUri
import tracking.withSource
import tracking.withTrackingParameter
import user.UserStatsModel
import utils.currentTimeSeconds
import utils.hasSpecialBadge
import java.io.BufferedReader
import java.io.IOException
import java.io.InterruptedIOException
import java.io.StringWriter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow

abstract class ThreadDetailUtils {

    /**
     * Subclass-defined Boolean test for one E0.h_2 key; there is no default body, so each concrete
     * subclass has to implement it.
     */
    abstract fun accepts(key: E0.h_2): Boolean

    /**
     * Subclass-defined handler for a key, with an untyped result; callers receive Any? and must
     * check or cast it themselves, and null is an allowed result.
     */
    abstract fun handleSuspending(key: E0.h_2): Any?

    companion object {
        // Process-wide slot for a u0.f_2, exposed to Java as a plain static field through
        // @JvmField; it starts out null and any caller can replace it.
        @JvmField
        var cachedInstance: u0.f_2? = null

        @JvmStatic
        fun isItblEnabled(bundle: Bundle): Boolean {
            // Without an "itbl" key the result is false straight away; otherwise the string stored
            // under that key, which may itself be null, is passed to the b8.T constructor and that
            // object's d field becomes the result.
            return if (bundle.containsKey("itbl")) {
                val t = b8.T(bundle.getString("itbl"))
                t.d
            } else {
                false
            }
        }

        @JvmStatic
        fun isBadgingEnabled(context: Context): Boolean {
            // Reads the app's own manifest meta-data through the package manager; GET_META_DATA is
            // required, because without it ApplicationInfo.metaData is left null.
            try {
                val ai = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                val bundle = ai.metaData
                if (bundle != null) {
                    // The flag defaults to true when the key is absent, so badging stays on unless
                    // the manifest sets iterable_notification_badging to false.
                    return bundle.getBoolean("iterable_notification_badging", true)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.localizedMessage
                // A lookup failure for the app's own package is only logged; control then falls
                // through to the default below instead of propagating the exception.
                logIterableError()
            }
            // Reached when metaData is null or the package lookup failed, so every case that
            // cannot be decided counts as badging enabled.
            return true
        }

        @JvmStatic
        fun appendBadgeSuffix(context: Context, channelId: String?, shouldBadge: Boolean): String {
            // A null channel id falls back to the package name, so the result is never null.
            val effectiveId = channelId ?: context.packageName
            val badgeEnabled = isBadgingEnabled(context)
            // The suffix is added exactly when shouldBadge differs from the manifest setting.
            // Example: shouldBadge true with badging enabled gives the bare id; shouldBadge false
            // with badging enabled gives id + "_noBadge"; shouldBadge true with badging disabled
            // also gives id + "_noBadge".
            return if (if (shouldBadge) !badgeEnabled else badgeEnabled) effectiveId + "_noBadge" else effectiveId
        }

        @JvmStatic
        fun ensureHttpScheme(url: String): String {
            return if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
        }

        @JvmStatic
        fun hasFcmFlag(intent: Intent?): Boolean {
            var hasFcm = false
            // A null intent and an intent carrying the direct-boot receive action both give false
            // without their extras being read.
            if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action) {
                val extras = intent.extras
                if (extras != null) {
                    // Only the exact string "1" counts; a missing key, any other value or an
                    // intent with no extras leaves the result false.
                    hasFcm = "1" == extras.getString("google.c.a.e")
                }
            }
            return hasFcm
        }

        @JvmStatic
        fun getEmojiConsistencySet(): Set<IntArray> {
            try {
                // The class and its method are looked up by name through reflection, so on
                // platforms where they don't exist the lookup throws and the catch below returns
                // an empty set.
                val context = Class.forName("android.text.EmojiConsistency")
                val method = context.getMethod("getEmojiConsistencySet")
                val emojiConsistencySet = method.invoke(null)

                // A null result from the static invoke is treated the same as no data.
                return if (emojiConsistencySet == null) {
                    Collections.emptySet()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val emojiSet = emojiConsistencySet as Set<IntArray>
                    // Generics are erased at runtime, so the unchecked cast above proves nothing
                    // about the elements; this loop checks each element itself and drops the whole
                    // set if even one of them is not an IntArray.
                    val items = emojiSet.iterator()
                    while (items.hasNext()) {
                        if (items.next() !is IntArray) {
                            return Collections.emptySet()
                        }
                    }

                    emojiSet
                }
            } catch (_: Throwable) {
                // Catching Throwable means reflection failures, security errors and anything
                // thrown inside the invoked method all end as an empty set instead of a crash.
                return Collections.emptySet()
            }
        }

        @JvmStatic
        fun getDeclaredFieldWrapper(clazz: Class<*>, name: String): H7.c_2 {
            try {
                // getDeclaredField finds only fields declared directly on clazz; inherited fields
                // are not searched.
                return H7.c_2(clazz.getDeclaredField(name))
            } catch (e: NoSuchFieldException) {
                // A missing field counts as a programming error: the checked exception is wrapped
                // in an AssertionError, which callers are not expected to catch.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun haveSameClass(o1: Any, o2: Any): Boolean {
            // Compares exact runtime classes, so a subclass instance and a parent-class instance
            // give false even though one is an instance of the other's type.
            return o1.javaClass == o2.javaClass
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseEventMapping(json: JSONObject): Q3.c_2 {
            // event_name, method, event_type, app_version and path are required: getString and
            // getJSONArray throw JSONException when any of them is missing, which the method
            // declares.
            val name = json.getString("event_name")
            // method and event_type are upper-cased with Locale.ENGLISH, so the match does not
            // depend on the device locale. A value that names no enum constant makes valueOf throw
            // IllegalArgumentException, which is not a JSONException and is not covered by the
            // throws declaration.
            val method = Q3.b_2
                .valueOf(
                    json.getString("method").uppercase(Locale.ENGLISH)
                )
            val eventType = Q3.a_2.valueOf(
                json.getString("event_type").uppercase(Locale.ENGLISH)
            )
            val appVersion = json.getString("app_version")
            val pathJson = json.getJSONArray("path")
            val path: MutableList<Q3.e_2> = ArrayList()
            // Each path element must itself be a JSON object; getJSONObject throws otherwise,
            // which aborts the whole parse.
            for (i in 0 until pathJson.length()) {
                path.add(Q3.e_2(pathJson.getJSONObject(i)))
            }
            // path_type is optional and falls back to "absolute" when absent.
            val pathType = json.optString("path_type", "absolute")
            // parameters may be missing entirely, in which case the list stays empty and the parse
            // does not fail.
            val parametersJson = json.optJSONArray("parameters")
            val parameters: MutableList<Q3.d_2> = ArrayList()
            if (parametersJson != null) {
                for (i in 0 until parametersJson.length()) {
                    parameters.add(Q3.d_2(parametersJson.getJSONObject(i)))
                }
            }
            // component_id and activity_name are optional; optString does not throw when they are
            // missing.
            val componentId = json.optString("component_id")
            val activityName = json.optString("activity_name")
            // The constructor takes componentId before pathType, which differs from the order in
            // which the values are read above, so keep this argument order in step with Q3.c_2.
            return Q3.c_2(
                name, method, eventType, appVersion, path, parameters,
                componentId, pathType, activityName
            )
        }

        @JvmStatic
        fun logFcmEvent(bundle: Bundle?, event: String) {
            try {
                // If this call throws IllegalStateException, the method returns before reading the
                // bundle, so no event is built or sent.
                U6.g_2.c()
            } catch (e: IllegalStateException) {
                return
            }

            // A null bundle is treated as an empty one, so each lookup below simply finds nothing.
            val safeBundle = bundle ?: Bundle()
            val extras = Bundle()

            // Each recognised field is copied under its short analytics key only when present, for
            // example "google.c.a.c_id" to "_nmid" and "google.c.a.c_l" to "_nmn".
            safeBundle.getString("google.c.a.c_id")?.let { collapseKey ->
                extras.putString("_nmid", collapseKey)
            }

            safeBundle.getString("google.c.a.c_l")?.let { label ->
                extras.putString("_nmn", label)
            }

            val messageLabel = safeBundle.getString("google.c.a.m_l")
            // TextUtils.isEmpty rejects both null and empty strings, so a blank label is left out
            // instead of being logged empty.
            if (!TextUtils.isEmpty(messageLabel)) {
                extras.putString("label", messageLabel)
            }

            val messageType = safeBundle.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(messageType)) {
                extras.putString("message_channel", messageType)
            }

            val from = safeBundle.getString("from")
            // A sender is recorded as the topic only when it begins with "/topics/"; any other
            // sender value is ignored.
            val topic = if (from != null && from.startsWith("/topics/")) from else null
            if (topic != null) {
                extras.putString("_nt", topic)
            }

            // The timestamp is stored as an Int; a value that fails to parse, including one too
            // large for an Int, is dropped silently and the rest of the event is still logged.
            safeBundle.getString("google.c.a.ts")?.let { timestamp ->
                try {
                    extras.putInt("_nmt", Integer.parseInt(timestamp))
                } catch (e: NumberFormatException) {
                }
            }

            // Together, containsKey and getString give null both for a missing key and for a key
            // mapped to null.
            val sentTime = if (safeBundle.containsKey("google.c.a.udt")) {
                safeBundle.getString("google.c.a.udt")
            } else {
                null
            }

            sentTime?.let { t ->
                try {
                    extras.putInt("_ndt", Integer.parseInt(t))
                } catch (e: NumberFormatException) {
                }
            }

            // The result of F7.q_2.n chooses the label: true marks the message "display", false
            // marks it "data".
            val eventType = if (F7.q_2.n(safeBundle)) "display" else "data"

            // The message kind is attached only for the "_nr" and "_nf" events; other event names
            // are logged without it.
            if ("_nr" == event || "_nf" == event) {
                extras.putString("_nmc", eventType)
            }

            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                extras.toString()
            }

            // The receiver is looked up by the W6.a_2 class. When none is returned, the event is
            // dropped; otherwise it goes out under the "fcm" origin with the event name and the
            // collected extras.
            val analyticsInternal = U6.g_2.c().b(W6.a_2::class.java) as W6.a_2?
            if (analyticsInternal != null) {
                (analyticsInternal as W6.b_2).a("fcm", event, extras)
            }
        }

        @JvmStatic
        fun parseDisplayStyle(value: String?): DisplayStyle? {
            // A null value stays null; non-null values are resolved through
            // DisplayStyle.fromValue.
            return if (value != null) DisplayStyle.fromValue(value) else null
        }

        @JvmStatic
        fun toCategory(entity: CategoryEntity): Category {
            // The id is passed by name because Category's positional order begins with name and
            // slug.
            return Category(entity.name, entity.slug, id = entity.id)
        }

        @JvmStatic
        fun toSavedThread(entity: SavedThreadEntity): SavedThread {
            // Positional copy: the argument order must track SavedThread's constructor exactly,
            // since swapping two fields of the same type would still compile.
            return SavedThread(
                entity.id, entity.title, entity.url, entity.imageUrl, entity.price, entity.nextBestPrice,
                entity.merchantName, entity.temperature, entity.commentCount, entity.publishedAt,
                entity.expiresAt, entity.isExpired, entity.isHot
            )
        }

        @JvmStatic
        fun toUserStatsModel(stats: UserStats): UserStatsModel {
            // Field-by-field positional copy; the order must follow UserStatsModel's constructor.
            return UserStatsModel(
                stats.averageTemperature, stats.dealCount, stats.commentCount, stats.hotCount,
                stats.likeCount, stats.followerCount, stats.followingCount, stats.badgeCount,
                stats.totalTemperature, stats.rank
            )
        }

        @JvmStatic
        fun toStore(entity: StoreEntity): Store {
            // Positional copy from the cached store row into the domain Store; the order must
            // match Store's constructor.
            return Store(
                entity.id, entity.name, entity.slug, entity.url, entity.logoUrl, entity.description,
                entity.couponCode, entity.color, entity.type, entity.country, entity.displayUrl
            )
        }

        @JvmStatic
        fun toFilterOptionModel(option: FilterOption): FilterOptionModel {
            // Only the two known option types are mapped, and value options also convert their
            // values through toValueModels. Any other FilterOption subtype throws
            // NoWhenBranchMatchedException.
            return when (option) {
                is SimpleFilterOption -> SimpleFilterOptionModel(option.label(), option.isSelected())
                is ValueFilterOption -> ValueFilterOptionModel(
                    option.label(), toValueModels(option.values), option.isSelected()
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun toCategoryEntity(category: Category): CategoryEntity {
            // CategoryEntity takes the id first, followed by name and slug, which is a different
            // order from Category's constructor.
            return CategoryEntity(category.id, category.name, category.slug)
        }

        // Returns the argument itself when it is already an ImmutableList or PersistentList, so in
        // those cases no copy is made.
        @JvmStatic
        fun asImmutableList(iterable: Iterable<Any?>): ImmutableList<Any?> {
            (iterable as? ImmutableList<Any?>)?.let { return it }
            (iterable as? PersistentList<Any?>)?.let { return it }
            // A builder is turned into its immutable list, anything else is copied into a new one
            val built = (iterable as? PersistentList.Builder<Any?>)?.let { it.build() }
            if (built != null) {
                return built
            }
            // A Collection is appended to the empty persistent list in one addAll; a plain
            // Iterable of unknown size goes through a builder. Example: a two-element ArrayList
            // comes back as a new persistent list holding the same two elements in the same order.
            val empty = persistentListOf<Any?>()
            return if (iterable is Collection<*>) {
                empty.addAll(iterable as Collection<Any?>)
            } else {
                val builder = empty.builder()
                builder.addAll(iterable)
                builder.build()
            }
        }

        @JvmStatic
        fun toSavedThreadEntity(thread: SavedThread): SavedThreadEntity {
            return SavedThreadEntity(
                thread.id, thread.title, thread.url, thread.imageUrl, thread.price, thread.nextBestPrice,
                thread.merchantName, thread.temperature, thread.commentCount, thread.publishedAt,
                thread.expiresAt, thread.isExpired, thread.isHot
            )
        }

        @JvmStatic
        fun mapThreadsToList(threads: Iterable<SavedThreadWithRelations>): ArrayList<SavedThreadEntity> {
            // Presizes with the exact count for collections and falls back to a capacity of 10 for
            // other iterables.
            val list = ArrayList<SavedThreadEntity>(if (threads is Collection<*>) threads.size else 10)
            for (thread in threads) {
                list.add(toSavedThreadEntity(thread.toDomain().savedThread))
            }
            return list
        }

        // Builds the whole detail screen in a fixed order: header, merchant, main card, optional
        // promotion and description section, then updates, merchant blocks, footer, show-more,
        // additional info, suggestions, keyword suggestions and events, followed by comment rows
        // and the comments footer. A PlaceholderThread stops after a description placeholder.
        // threadType ordinals decide the variant: 0, 1 and 4 take the deal path, 2 and 3 the
        // discussion path, and the returned comment-screen arguments follow the same split.
        @JvmStatic
        fun toThreadDetailViewState(
            idGenerator: ItemIdGenerator,
            clock: Clock,
            isExpanded: Boolean,
            source: String,
            ocularContext: OcularContext,
            trackingParameter: String?,
            showVoteActions: Boolean,
            showShareAction: Boolean,
            sortBy: CommentSortBy,
            commentsOptions: CommentsOptions,
            commentStates: Map<*, *>,
            showMerchantLink: Boolean,
            state: ThreadDetailDataState,
            isDescriptionError: Boolean,
            commentsFooter: CommentsFooter
        ): ThreadDetailViewState {
            val thread = state.thread
            val threadType = toThreadType(thread.type)
            val suggestionsResource = state.suggestions
            // Suggestions become an empty list when the resource is absent, failed, or succeeded
            // with a null value, so later code never has to handle null.
            val suggestions: List<*> = if (suggestionsResource != null) {
                when (val outcome = suggestionsResource.outcome as Outcome) {
                    is Success -> outcome.value as List<*>?
                    is Failure -> emptyList<Any?>()
                } ?: emptyList<Any?>()
            } else {
                emptyList<Any?>()
            }
            val keywordSuggestionsResource = state.keywordSuggestions
            // Keyword suggestions follow the same rule: a missing, failed or null result collapses
            // to an empty list.
            val keywordSuggestions: List<*> = if (keywordSuggestionsResource != null) {
                when (val outcome = keywordSuggestionsResource.outcome as Outcome) {
                    is Success -> outcome.value as List<*>?
                    is Failure -> emptyList<Any?>()
                } ?: emptyList<Any?>()
            } else {
                emptyList<Any?>()
            }
            val userProfile = state.userProfile
            val isPlaceholder = thread is PlaceholderThread
            val commentsResource = state.comments
            // Thread-specific items are first collected in the separate list and added to the
            // result in one step; comment rows and the footer are then appended directly.
            val items = buildList {
                val list = ArrayList<DisplayItem>()
                val showPromotion = state.showPromotion
                // A placeholder thread gets only the top items and a description placeholder. Deal
                // stats, updates, merchant blocks, footers, additional info, suggestions and
                // events are left out until full details are available.
                if (thread is PlaceholderThread) {
                    headerItem(thread, idGenerator)?.let { list.add(it) }
                    merchantItem(thread, idGenerator, clock)?.let { list.add(it) }
                    list.add(
                        threadMainItem(
                            thread, idGenerator, clock, userProfile, source, ocularContext, trackingParameter,
                            showVoteActions, showShareAction, showMerchantLink
                        )
                    )
                    if (showPromotion) {
                        promotionItem(idGenerator, toThreadType(thread.type))?.let { list.add(it) }
                    }
                    // The description section header and notice are added only for types whose
                    // hasDescription is true.
                    if (thread.type.hasDescription()) {
                        // The deal title resource is used only for ThreadKind.DEAL, and the
                        // voucher one for every other described type, but the formatting argument
                        // is the thread_type_deal string in both cases.
                        val titleRes = if (thread.type == ThreadKind.DEAL) R.string.thread_detail_description_title_deal
                        else R.string.thread_detail_description_title_voucher
                        val titleArgs = arrayOf<TextModel>(ResourceText(R.string.thread_type_deal))
                        list.add(sectionHeaderItem(idGenerator, SectionType.DESCRIPTION, FormattedText(titleRes, titleArgs)))
                        list.add(descriptionNoticeItem(thread, idGenerator))
                    }
                    val id = thread.id
                    // Keyed by the thread id and the item class, like the other per-thread items.
                    val itemId = idGenerator.idFor(id, DescriptionPlaceholderItem::class)
                    val placeholderData = DescriptionPlaceholderData(id, toThreadType(thread.type))
                    // isDescriptionError switches icon, text, colour and the final flag together:
                    // true gives the embarrassed icon, the error text and colorError; false gives
                    // the laugh icon, the loading text and medium emphasis.
                    val iconRes = if (isDescriptionError) R.drawable.ic_embarrassed_56dp else R.drawable.ic_laugh_56dp
                    val icon = IconModel(iconRes)
                    val textRes = if (isDescriptionError) R.string.thread_description_placeholder_error
                    else R.string.thread_description_placeholder_loading
                    val text = ResourceText(textRes)
                    val colorAttr = if (isDescriptionError) R.attr.colorError else R.attr.colorMediumEmphasis
                    list.add(DescriptionPlaceholderItem(itemId, placeholderData, icon, text, AttrColor(colorAttr), isDescriptionError))
                } else if (thread is ThreadDetails) {
                    headerItem(thread, idGenerator)?.let { list.add(it) }
                    merchantItem(thread, idGenerator, clock)?.let { list.add(it) }
                    list.add(
                        threadMainItem(
                            thread, idGenerator, clock, userProfile, source, ocularContext, trackingParameter,
                            showVoteActions, showShareAction, showMerchantLink
                        )
                    )
                    if (showPromotion) {
                        promotionItem(idGenerator, toThreadType(thread.type))?.let { list.add(it) }
                    }
                    if (thread.type.hasDescription()) {
                        // When dealStats is null, no stats item is added, but the description
                        // header and notice below are still added.
                        val dealStats = thread.dealStats
                        val dealStatsItem: DisplayItem?
                        if (dealStats == null) {
                            dealStatsItem = null
                        } else {
                            val statsThreadType = toThreadType(thread.type)
                            val isCompact = thread.isCompactStats
                            val statsData = DealStatsData(statsThreadType, isCompact)
                            val hasResults = thread.hasStatsResults
                            // Ordinals 0, 2 and 3 use the deal titles and 1 and 4 the voucher
                            // titles, each with a results and a default variant; any other ordinal
                            // throws.
                            val titleRes = when (statsThreadType.ordinal) {
                                0, 2, 3 -> if (hasResults) R.string.thread_dealstats_header_title_deal_results
                                else R.string.thread_dealstats_header_title_deal_default
                                1, 4 -> if (hasResults) R.string.thread_dealstats_header_title_voucher_results
                                else R.string.thread_dealstats_header_title_voucher_default
                                else -> throw NoWhenBranchMatchedException()
                            }
                            val label = dealStats.label
                            val value = dealStats.value
                            val detail = dealStats.detail
                            val timeLeft = dealStats.timeLeft
                            // Hours take priority over minutes, and zero shows nothing. Example: 2
                            // hours 30 minutes gives the hours plural with 2; 0 hours 45 minutes
                            // gives the minutes plural with 45; 0 and 0, or no timeLeft at all,
                            // gives null.
                            val timeText: PluralText? = if (timeLeft != null) {
                                val hours = timeLeft.hours
                                if (hours > 0) {
                                    PluralText(emptyArray<String>(), R.plurals.thread_dealstats_label_time_hours, hours)
                                } else {
                                    val minutes = timeLeft.minutes
                                    if (minutes > 0) {
                                        PluralText(emptyArray<String>(), R.plurals.thread_dealstats_label_time_minutes, minutes)
                                    } else {
                                        null
                                    }
                                }
                            } else {
                                null
                            }
                            val id = thread.id
                            // Four item types cover results versus default and compact versus
                            // full; only the full variants receive the detail text.
                            dealStatsItem = if (hasResults) {
                                if (isCompact) {
                                    val itemId = idGenerator.idFor(id, ResultDealStatsCompactItem::class)
                                    ResultDealStatsCompactItem(
                                        itemId, statsData, ResourceText(titleRes), RawText(label), RawText(value), timeText
                                    )
                                } else {
                                    val itemId = idGenerator.idFor(id, ResultDealStatsItem::class)
                                    ResultDealStatsItem(
                                        itemId, statsData, ResourceText(titleRes), RawText(label), RawText(value),
                                        timeText, RawText(detail)
                                    )
                                }
                            } else if (isCompact) {
                                val itemId = idGenerator.idFor(id, DefaultDealStatsCompactItem::class)
                                DefaultDealStatsCompactItem(
                                    itemId, statsData, ResourceText(titleRes), RawText(label), RawText(value), timeText
                                )
                            } else {
                                val itemId = idGenerator.idFor(id, DefaultDealStatsItem::class)
                                DefaultDealStatsItem(
                                    itemId, statsData, ResourceText(titleRes), RawText(label), RawText(value),
                                    timeText, RawText(detail)
                                )
                            }
                        }
                        if (dealStatsItem != null) {
                            list.add(dealStatsItem)
                        }
                        val titleRes = if (thread.type == ThreadKind.DEAL) R.string.thread_detail_description_title_deal
                        else R.string.thread_detail_description_title_voucher
                        val titleArgs = arrayOf<TextModel>(ResourceText(R.string.thread_type_deal))
                        list.add(sectionHeaderItem(idGenerator, SectionType.DESCRIPTION, FormattedText(titleRes, titleArgs)))
                        list.add(descriptionNoticeItem(thread, idGenerator))
                    }
                    // The user title block is added only when the author has a title style.
                    val author = thread.user
                    val titleStyle = author.titleStyle
                    if (titleStyle != null) {
                        // Only the exact style string "with_background_color" turns on the
                        // coloured variant, which changes the title colour and the extra label
                        // colour and decides whether an icon is shown.
                        val withBackground = "with_background_color" == titleStyle.style
                        val itemId = idGenerator.idFor(author.id, UserTitleItem::class)
                        val link = titleStyle.link
                        val destination = if (link != null) toDestination(link) else null
                        val clickData = UserTitleClickData(destination)
                        val titleText = RawText(titleStyle.title)
                        // Any non-null tier forces the premium colour; without a tier the title is
                        // high emphasis on a background and secondary otherwise.
                        val titleColorAttr = when (titleStyle.tier) {
                            null -> if (withBackground) R.attr.colorHighEmphasis else R.attr.colorSecondary
                            else -> R.attr.colorPremium
                        }
                        val titleLabel = LabelModel(titleText, AttrColor(titleColorAttr), null)
                        val subtitleText = RawText(titleStyle.subtitle)
                        // The extra label is hidden for the simple display
                        val extraText = titleStyle.extra?.takeIf { TitleDisplay.SIMPLE != titleStyle.display }
                        val extraLabel = if (extraText != null) {
                            val extraColorAttr = if (withBackground) R.attr.coloredUserTitleStyleTextButton
                            else R.attr.colorSecondary
                            LabelModel(RawText(extraText), AttrColor(extraColorAttr), null)
                        } else {
                            null
                        }
                        // Only the background style gets an icon image; the plain style passes
                        // null.
                        val iconImage = if (withBackground) {
                            ImageModel(
                                titleStyle.iconUrl,
                                placeholderRes = R.drawable.placeholder_circle_16dp,
                                sizeRes = R.dimen.user_type_icon_size
                            )
                        } else {
                            null
                        }
                        // The coloured card background is built for every title item, whatever the
                        // style.
                        val background = IconModel(
                            R.drawable.bg_non_elevated_card_colored,
                            tint = AttrColor(R.attr.userTitleStyleColoredBackground)
                        )
                        list.add(
                            UserTitleItem(
                                itemId, clickData, titleLabel, subtitleText, extraLabel, iconImage,
                                titleStyle.isHighlighted, background
                            )
                        )
                    }
                    // Updates are shown only when the thread has them, and both update item ids
                    // come from the latest update's id, not from the thread id.
                    val updates = thread.updates
                    if (updates != null) {
                        val threadId = thread.id
                        val kind = thread.type
                        val latest = updates.latest
                        val itemId = idGenerator.idFor(latest.id, UpdatesItem::class)
                        val updatesData = UpdatesData(threadId, kind)
                        val latestItemId = idGenerator.idFor(latest.id, LatestUpdateItem::class)
                        // Editing is offered only when the thread author is the current user and
                        // the latest update itself is editable.
                        val isEditable = author.isCurrentUser && latest.isEditable
                        val latestContent = latest.content
                        val key = RichContentKey(latestContent.id, latestContent.contentType)
                        val holder = ThreadUpdateDisplayModel.DataHolder(
                            latest.id, threadId, kind, isEditable, latestContent.content, key
                        )
                        val date = DateModel(
                            latest.timestamp,
                            RelativeDateFormat(RelativeDateOptions(false, false, true), RelativeThreshold.ONE_MONTH)
                        )
                        val latestItem = LatestUpdateItem(latestItemId, holder, date, latest.content)
                        // The "other updates" title is chosen from the raw thread kind ordinal: 2
                        // and 3 get the discussion and feedback titles, and every other value gets
                        // the deal title.
                        val moreTitleRes = when (kind.ordinal) {
                            2 -> R.string.discussion_thread_other_updates
                            3 -> R.string.feedback_thread_other_updates
                            else -> R.string.deal_thread_other_updates
                        }
                        val icon = IconModel(R.drawable.ic_exclamation_mark, tint = AttrColor(R.attr.colorError))
                        val count = updates.count
                        // With more than one update the number is shown: a count of 3 fills the
                        // numbered string with "3", while a count of 1 or less uses the plain
                        // update string.
                        val countText: TextModel = if (count > 1) {
                            formattedText(R.string.deal_thread_update_with_number, count.toString())
                        } else {
                            ResourceText(R.string.deal_thread_update)
                        }
                        list.add(UpdatesItem(itemId, updatesData, updates.count, latestItem, ResourceText(moreTitleRes), icon, countText))
                    }
                    val merchantInfo = thread.merchantInfo
                    if (merchantInfo != null) {
                        val topItems = merchantInfo.topItems
                        if (topItems != null) {
                            // The items that a_2.O returns for the top merchant items are appended
                            // right after the updates, whatever the expanded state.
                            list.addAll(a_2.O(topItems, idGenerator))
                        }
                    }
                    // Collapsed descriptions are capped at 9 lines; expanded ones are unbounded.
                    val maxLines = if (isExpanded) Int.MAX_VALUE else 9
                    val description = thread.description
                    // The tag string holds entries separated by "<<", and each entry is parsed
                    // into a TagInfo, so "a<<b" yields two entries.
                    val tags = parseTagInfos(description.tagInfos.split("<<").toTypedArray())
                    val linkTags = ArrayList<TagInfo>()
                    // Only tags of type "l" are collected for rewriting; all other tags keep their
                    // values.
                    for (tag in tags) {
                        if (tag.type == "l") {
                            linkTags.add(tag)
                        }
                    }
                    // Links inside the description carry the tracking parameters
                    for (tag in linkTags) {
                        val url = tag.url
                        tag.url = if (url != null) {
                            withTrackingParameter(trackedUri(ocularContext, url), trackingParameter).toString()
                        } else {
                            null
                        }
                    }
                    // The link tags are the same objects as those in tags, so the URLs rewritten
                    // above are what gets written back out, joined with the same "<<" separator.
                    val tagInfos = tags.joinToString("<<", transform = tagInfoToString)
                    val trackedDescription = RichContent(description.id, description.contentType, description.content, tagInfos)
                    val kind = thread.type
                    val descriptionThreadType = toThreadType(kind)
                    val threadId = thread.id
                    // Ordinals 2 and 3 get the discussion description item and 0, 1 and 4 the deal
                    // one; both receive the tracked description, the line cap and the same
                    // description data.
                    val descriptionItem = when (descriptionThreadType.ordinal) {
                        2, 3 -> {
                            val itemId = idGenerator.idFor(threadId, DiscussionDescriptionItem::class)
                            val data = DescriptionData(threadId, descriptionThreadType, trackingParameter)
                            DiscussionDescriptionItem(itemId, trackedDescription, maxLines, data)
                        }
                        0, 1, 4 -> {
                            val itemId = idGenerator.idFor(threadId, DealDescriptionItem::class)
                            val data = DescriptionData(threadId, descriptionThreadType, trackingParameter)
                            DealDescriptionItem(itemId, trackedDescription, maxLines, data)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    list.add(descriptionItem)
                    // Merchant details, bottom merchant items, the edit date and the footer are
                    // added only while the description is expanded.
                    if (isExpanded) {
                        if (thread.type.hasDescription()) {
                            val merchantDetails = thread.merchantDetails
                            if (merchantDetails != null) {
                                list.add(a_2.N(merchantDetails, idGenerator))
                            }
                        }
                        if (merchantInfo != null) {
                            val bottomItems = merchantInfo.bottomItems
                            if (bottomItems != null) {
                                list.addAll(a_2.O(bottomItems, idGenerator))
                            }
                        }
                        // With no edit time, both the label and the date stay null and the footer
                        // is built without them.
                        val editedAt = thread.editedAt
                        val editedLabel: LabelModel?
                        val editedDate: DateModel?
                        if (editedAt != null) {
                            val timestamp = editedAt.toLong()
                            // Ordinal 4 reuses the voucher edit string, but below it maps to the
                            // REFERRAL_OFFER category for date formatting.
                            val editedRes = when (toThreadType(kind).ordinal) {
                                0 -> R.string.deal_edition_date
                                1 -> R.string.voucher_edition_date
                                2 -> R.string.discussion_edition_date
                                3 -> R.string.feedback_edition_date
                                4 -> R.string.voucher_edition_date
                                else -> throw NoWhenBranchMatchedException()
                            }
                            editedLabel = LabelModel(
                                ResourceText(editedRes),
                                AttrColor(R.attr.colorMediumEmphasis),
                                IconModel(R.drawable.ic_edit_16dp, tint = AttrColor(R.attr.colorMediumEmphasis))
                            )
                            val locale = appLocale()
                            val category = when (toThreadType(kind).ordinal) {
                                0 -> ThreadCategory.DEAL
                                1 -> ThreadCategory.VOUCHER
                                2 -> ThreadCategory.DISCUSSION
                                3 -> ThreadCategory.FEEDBACK
                                4 -> ThreadCategory.REFERRAL_OFFER
                                else -> throw NoWhenBranchMatchedException()
                            }
                            editedDate = DateModel(timestamp, AbsoluteDateFormat(locale, category))
                        } else {
                            editedLabel = null
                            editedDate = null
                        }
                        val footerThreadType = toThreadType(kind)
                        val footerCount = thread.footerCount
                        // Discussion footers carry footer data and the count; feedback footers
                        // carry only the edit info; deal-like footers also get a money message
                        // formatted with the app name.
                        val footer = when (footerThreadType.ordinal) {
                            2 -> {
                                val itemId = idGenerator.idFor(threadId, DiscussionFooterItem::class)
                                val footerData = FooterData(threadId, footerThreadType)
                                DiscussionFooterItem(itemId, editedLabel, editedDate, footerData, RawText(footerCount.toString()))
                            }
                            3 -> {
                                val itemId = idGenerator.idFor(threadId, FeedbackFooterItem::class)
                                FeedbackFooterItem(itemId, editedLabel, editedDate)
                            }
                            0, 1, 4 -> {
                                val itemId = idGenerator.idFor(threadId, DealFooterItem::class)
                                val footerData = FooterData(threadId, footerThreadType)
                                val countText = footerCount.toString()
                                val messageArgs = arrayOf<TextModel>(ResourceText(R.string.app_name))
                                val message = FormattedText(R.string.deal_thread_money_message, messageArgs)
                                DealFooterItem(itemId, editedLabel, editedDate, footerData, RawText(countText), message)
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        list.add(footer)
                    }
                    val isCollapsed = !isExpanded
                    // The show-more item uses the fixed key -1 instead of a thread id.
                    val showMoreId = idGenerator.idFor(-1L, ShowMoreItem::class)
                    val showMoreData = ShowMoreData(isCollapsed)
                    val showMoreText = ResourceText(if (isCollapsed) R.string.show_more else R.string.show_less)
                    list.add(ShowMoreItem(showMoreId, showMoreData, showMoreText))
                    // The cast is unchecked, so an element of another type would fail inside the
                    // loop, not at this line.
                    @Suppress("UNCHECKED_CAST")
                    val additionalInfos = thread.additionalInfos as Iterable<AdditionalInfo>
                    val infoThreadId = thread.id
                    val infoKind = thread.type
                    val additionalItems = ArrayList<AdditionalInfoItem>(
                        if (additionalInfos is Collection<*>) additionalInfos.size else 10
                    )
                    val circleShape = CircleImageShape
                    for (info in additionalInfos) {
                        val itemId = idGenerator.idFor(info.id, AdditionalInfoItem::class)
                        val infoUser = info.user
                        val hasBadge = hasSpecialBadge(infoUser)
                        val isCurrentUser = infoUser.isCurrentUser
                        // Own entries can be edited but not reported, other users' entries can be
                        // reported but not edited, and in both cases the matching flag on info
                        // must also be set.
                        val canEdit = isCurrentUser && info.canEdit
                        val canReport = !isCurrentUser && info.canReport
                        val hasLikes = info.likeCount > 0
                        val infoContent = info.content
                        val key = RichContentKey(infoContent.id, infoContent.contentType)
                        val holder = ThreadAdditionalInfoDisplayModel.DataHolder(
                            infoThreadId, info.id, infoKind, infoUser.isModerator, infoUser.id, hasBadge,
                            info.isLiked, canEdit, canReport, hasLikes, infoContent.content, key,
                            infoUser.username, infoUser.isCurrentUser
                        )
                        val username = infoUser.username
                        val usernameText = RawText(username)
                        val userTypeIcon = ImageModel(infoUser.userTypeIconUrl, sizeRes = R.dimen.user_type_icon_size)
                        val badge = infoUser.badge
                        val badgeUrl = badge?.imageUrl
                        // A badge image needs both a badge and its image URL; if either is
                        // missing, no badge is shown.
                        val badgeImage = if (badge != null && badgeUrl != null) {
                            ImageModel(badgeUrl, shape = circleShape, placeholderRes = R.drawable.ic_badge_blank)
                        } else {
                            null
                        }
                        val avatar = ImageModel(
                            infoUser.avatarUrl,
                            shape = AvatarShape(false),
                            placeholderRes = R.drawable.placeholder_user_circle
                        )
                        val likeCount = info.likeCount
                        // A like count of zero gets no count text, while the raw likeCount is
                        // still passed through unchanged.
                        val likeCountText = if (likeCount > 0) RawText(likeCount.toString()) else null
                        val date = DateModel(
                            info.createdAt,
                            RelativeDateFormat(RelativeDateOptions(false, false, true), RelativeThreshold.ONE_MONTH)
                        )
                        // The ignored-user label is built for every entry, with the username
                        // filled into the string.
                        val ignoredLabel = LabelModel(
                            formattedText(R.string.comment_ignored_user, username),
                            AttrColor(R.attr.colorDisabled),
                            IconModel(R.drawable.ic_visibility_off, tint = AttrColor(R.attr.colorDisabled))
                        )
                        val isLiked = info.isLiked
                        val likeColor = AttrColor(if (isLiked) R.attr.colorSecondary else R.attr.colorMediumEmphasis)
                        val likeCountIcon = IconModel(
                            R.drawable.ic_like_count,
                            tint = AttrColor(if (isLiked) R.attr.colorSecondary else R.attr.colorMediumEmphasis)
                        )
                        // Like icon colour: a liked entry uses secondary; otherwise the current
                        // user's own entry uses disabled; everything else uses medium emphasis.
                        val likeIconAttr = if (isLiked) R.attr.colorSecondary
                        else if (isCurrentUser) R.attr.colorDisabled else R.attr.colorMediumEmphasis
                        val likeIcon = IconModel(R.drawable.ic_like_12dp, tint = AttrColor(likeIconAttr))
                        val likeActionText = ResourceText(
                            if (isLiked) R.string.comment_unlike_action else R.string.comment_like_action
                        )
                        val moreIcon = IconModel(R.drawable.ic_more_vertical_24dp, tint = AttrColor(R.attr.colorMediumEmphasis))
                        additionalItems.add(
                            AdditionalInfoItem(
                                itemId, holder, usernameText, userTypeIcon, badgeImage, avatar, info.content,
                                likeCount, likeCountText, date, ignoredLabel, likeColor, likeCountIcon, likeIcon,
                                likeActionText, moreIcon
                            )
                        )
                    }
                    // The additional-info header and its entries are added only when at least one
                    // entry exists.
                    if (additionalItems.isNotEmpty()) {
                        list.add(
                            sectionHeaderItem(
                                idGenerator, SectionType.ADDITIONAL_INFO, ResourceText(R.string.header_additional_info)
                            )
                        )
                        list.addAll(additionalItems)
                    }
                    // The suggestions section is added whenever the thread asks for it, even when
                    // the suggestion list is empty.
                    if (thread.showSuggestions) {
                        val suggestionItems = toSuggestionItems(suggestions, idGenerator, clock)
                        val itemId = idGenerator.idFor(thread.id, SuggestionsItem::class)
                        list.add(SuggestionsItem(itemId, ResourceText(R.string.header_suggestions), suggestionItems))
                    }
                    if (thread.showKeywordSuggestions) {
                        val keywordItems = ArrayList<DisplayItem>(keywordSuggestions.size)
                        keywordSuggestions.forEachIndexed { index, entry ->
                            val keywordItem: DisplayItem = when (entry as KeywordEntry) {
                                is KeywordSuggestion -> {
                                    // Keyword items are keyed by the keyword string and the item
                                    // class, not by their position.
                                    val itemId = idGenerator.idForKey(entry.keyword, KeywordItem::class)
                                    val keywordData = KeywordData(
                                        entry.keyword, entry.label, entry.temperature, entry.emailAlerts, null
                                    )
                                    val labelText = RawText(entry.label)
                                    val followState = entry.followState
                                    // followState 0 gets an add icon and passes false as the final
                                    // flag; any other value hides the icon and passes true.
                                    val addIcon = if (followState == 0) {
                                        IconModel(R.drawable.ic_plus, tint = AttrColor(R.attr.colorDisabled))
                                    } else {
                                        null
                                    }
                                    KeywordItem(itemId, keywordData, labelText, addIcon, followState != 0)
                                }
                                is FollowedKeyword -> {
                                    val itemId = idGenerator.idForKey(entry.keyword, FollowedKeywordItem::class)
                                    val keywordData = KeywordData(
                                        entry.keyword, entry.label, entry.temperature, entry.emailAlerts, entry.alertId
                                    )
                                    val labelText = RawText(entry.label)
                                    val emailAlerts = entry.emailAlerts
                                    val temperature = entry.temperature
                                    // Badges are omitted when the temperature is 0 or less and
                                    // email alerts are off. Example: temperature 5 with alerts
                                    // gives the temperature icon followed by the mail icon;
                                    // temperature 0 with alerts gives only the mail icon.
                                    val badges = if (temperature <= 0 && !emailAlerts) {
                                        null
                                    } else {
                                        val icons = ArrayList<Int>()
                                        if (temperature > 0) {
                                            icons.add(R.drawable.ic_tag_temperature)
                                        }
                                        if (emailAlerts) {
                                            icons.add(R.drawable.ic_tag_mail)
                                        }
                                        IconRow(icons)
                                    }
                                    FollowedKeywordItem(itemId, keywordData, labelText, badges)
                                }
                                is KeywordPlaceholder -> {
                                    // Placeholders are keyed by their index in the list instead of
                                    // by a keyword.
                                    val itemId = idGenerator.idFor(index.toLong(), KeywordPlaceholderItem::class)
                                    KeywordPlaceholderItem(itemId)
                                }
                            }
                            keywordItems.add(keywordItem)
                        }
                        // hasKeywords is false when every entry is a placeholder, and also for an
                        // empty list, because all returns true on an empty collection.
                        val hasKeywords = !keywordSuggestions.all { it is KeywordPlaceholder }
                        val itemId = idGenerator.idFor(thread.id, KeywordSuggestionsItem::class)
                        list.add(
                            KeywordSuggestionsItem(
                                itemId, ResourceText(R.string.header_thread_keyword_suggestions), keywordItems, hasKeywords
                            )
                        )
                    }
                    // Events are cast the same way; an element that is not a ThreadEvent would
                    // fail inside the loop.
                    @Suppress("UNCHECKED_CAST")
                    val events = thread.events as Iterable<ThreadEvent>
                    val eventItems = ArrayList<EventItem>(if (events is Collection<*>) events.size else 10)
                    for (event in events) {
                        val itemId = idGenerator.idFor(event.id, EventItem::class)
                        val clickData = EventClickData(toDestination(event.link))
                        val shape = RoundedImageShape
                        val color = event.color
                        // The start and end icons share the event's colour as their tint; the main
                        // image is circular and has its own placeholder.
                        val startImage = ImageModel(event.startIconUrl, shape = shape, tint = IntColor(color))
                        val endImage = ImageModel(event.endIconUrl, shape = shape, tint = IntColor(color))
                        val image = ImageModel(
                            event.imageUrl, shape = circleShape, placeholderRes = R.drawable.placeholder_event_40dp
                        )
                        val title = RawText(event.title)
                        // Only events that have not ended yet show a countdown
                        val endsAt = event.endsAt?.takeIf { it.toLong() > currentTimeSeconds(clock) }
                        // Example: with the clock at 1000 seconds, an endsAt of 1500 gives a
                        // countdown date and an endsAt of 900 gives none.
                        val endDate = if (endsAt != null) DateModel(endsAt.toLong(), CountdownDateFormat) else null
                        eventItems.add(EventItem(itemId, clickData, startImage, endImage, image, title, endDate))
                    }
                    list.addAll(eventItems)
                }
                // Copies the collected thread items in, ahead of all comment rows.
                addAll(list.toList())
                val commentsOutcome = commentsResource?.outcome
                // The comments value is read with a null default and falls back to an empty list,
                // so a missing resource or a null value yields no comment rows.
                val comments: List<*> = (if (commentsOutcome != null) valueOrDefault(commentsOutcome, null) as List<*>? else null)
                    ?: emptyList<Any?>()
                // Loading is assumed for every status except LOADED, including when there is no
                // comments resource at all.
                val isLoadingComments = commentsResource?.status != LoadStatus.LOADED
                val threadId = thread.id
                val commentsThreadType = toThreadType(thread.type)
                val posterName = thread.poster.name
                val commentCount = thread.commentCount
                val isDetails = thread is ThreadDetails
                val isClosed = isThreadClosed(thread)
                val isLocked = isThreadLocked(thread)
                val details = thread as? ThreadDetails
                val isPinned = details != null && details.isPinned
                // A placeholder thread always reports zero unread comments.
                val unreadCount = when (thread) {
                    is PlaceholderThread -> 0
                    is ThreadDetails -> thread.unreadCount
                }
                // Comment items are built for every status, but the branches below decide whether
                // they are added.
                val commentItems = buildCommentItems(
                    comments, idGenerator, isLoadingComments, threadId, commentsThreadType, commentCount, posterName,
                    sortBy, commentsOptions, commentStates, isDetails, isClosed, isLocked, isPinned, unreadCount,
                    state.userProfile, trackingParameter
                )
                // LOADED adds the comment items. null or LOADING adds them as well and, while
                // there are no comments yet, also five placeholder rows. Any other status adds no
                // comment rows at all.
                when (commentsResource?.status) {
                    LoadStatus.LOADED -> addAll(commentItems)
                    null, LoadStatus.LOADING -> {
                        addAll(commentItems)
                        if (!hasItems(comments)) {
                            val placeholders = ArrayList<CommentPlaceholderItem>(5)
                            for (index in 0 until 5) {
                                // Placeholder ids come from the item class and the index 0 to 4.
                                val itemId = idGenerator.placeholderIdFor(CommentPlaceholderItem::class.java, index)
                                placeholders.add(CommentPlaceholderItem(itemId))
                            }
                            addAll(placeholders)
                        }
                    }
                    else -> {}
                }
                // The comments footer is always the last item.
                add(commentsFooterItem(commentsFooter))
            }
            // Discussion-like ordinals get DiscussionCommentsArgs without a link; deal-like
            // ordinals get DealCommentsArgs with an outbound URI built from the link template.
            val screenArgs: ScreenArgs = when (threadType.ordinal) {
                2, 3 -> {
                    val id = thread.id
                    val isArchived = thread.isArchived
                    val title = thread.title
                    val commentsDisabled = hasCommentsDisabled(thread)
                    DiscussionCommentsArgs(id, threadType, isArchived, title, null, commentsDisabled, sortBy)
                }
                0, 1, 4 -> {
                    val id = thread.id
                    val linkTemplate = thread.linkTemplate
                    // A null or empty link template gives no URI.
                    val uri: Uri? = if (linkTemplate != null && linkTemplate.length > 0) {
                        // Without a user id, "0" is substituted. Example: the template
                        // "go/{{user_id}}" becomes "go/42" for user 42 and "go/0" when no one is
                        // logged in.
                        val userId = userProfile.userId?.toString() ?: "0"
                        var trackedLink = trackedUri(ocularContext, linkTemplate.replace("{{user_id}}", userId))
                        // The tracking parameter is applied only when present, and its result is
                        // kept only when withTrackingParameter returns a non-null value; otherwise
                        // the tracked link stays as it was.
                        if (trackingParameter != null) {
                            val withParameter = withTrackingParameter(trackedLink, trackingParameter)
                            if (withParameter != null) {
                                trackedLink = withParameter
                            }
                        }
                        // The source is added last, on top of the tracked and parameterised link.
                        withSource(trackedLink, source)
                    } else {
                        null
                    }
                    val isArchived = thread.isArchived
                    val isExpired = thread.isExpired
                    val commentsDisabled = hasCommentsDisabled(thread)
                    DealCommentsArgs(id, threadType, uri, isArchived, isExpired, null, commentsDisabled, sortBy)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // The last two fields of the view state are left null here.
            return ThreadDetailViewState(items, screenArgs, null, null)
        }

        @JvmStatic
        fun parseJsonBundle(context: Context, mistakes: String?): Bundle {
            // Null or empty input gives no array. Input that is not a JSON array is logged through
            // zzcec.zzf and also gives none.
            val _jsonFileContent = if (TextUtils.isEmpty(mistakes)) null else {
                try {
                    JSONArray(mistakes)
                } catch (e: JSONException) {
                    zzcec.zzf("JSON parsing error", e)
                    null
                }
            }

            if (_jsonFileContent == null) {
                // Bundle.EMPTY is a shared instance, so callers must copy it before adding keys.
                return Bundle.EMPTY
            }

            val result = Bundle()

            for (index in 0 until _jsonFileContent.length()) {
                val jsonObject = _jsonFileContent.optJSONObject(index)
                // Each entry names a bundle key under "bk", a preference key under "sk" and a type
                // code under "type".
                val bundleKey = jsonObject.optString("bk")
                val prefKey = jsonObject.optString("sk")
                val prefType = jsonObject.optInt("type", -1)

                // Type codes 0, 1 and 2 select String, numeric and Boolean handling below; any
                // other code, including a missing type that reads as -1, maps to 0, and the entry
                // is skipped.
                val prefVersion = when (prefType) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 0
                }

                // Entries that lack either key or have an unknown type are skipped without
                // stopping the loop.
                if (TextUtils.isEmpty(bundleKey) || TextUtils.isEmpty(prefKey) || prefVersion == 0) {
                    continue
                }

                // "name/key" reads from a named preferences file, "key" from the default one
                val prefKeyPath = zzfxr.zzc(zzfwp.zzc('/')).zzf(prefKey)

                // A prefKeyPath with one element reads the default preferences, and two elements
                // read the file named by the first. Zero elements, or more than two, give no
                // preferences, so the entry is skipped at the null check below.
                val sharedPrefs: SharedPreferences? = when {
                    prefKeyPath.size > 2 -> null
                    prefKeyPath.isEmpty() -> null
                    prefKeyPath.size == 1 -> PreferenceManager.getDefaultSharedPreferences(context)
                    else -> context.getSharedPreferences(prefKeyPath[0], Context.MODE_PRIVATE)
                }
                // The preference name is the single element, or the second of two. Example: the
                // path ["settings", "flag"] reads "flag" from the "settings" file.
                val prefName = if (prefKeyPath.size == 1) prefKeyPath[0] else prefKeyPath.getOrNull(1)

                // Reading through the all map returns the stored value whatever its type, so the
                // type is checked afterwards instead of calling a typed getter that could throw.
                val prefValue = sharedPrefs?.all?.get(prefName)

                if (prefValue == null) {
                    continue
                }

                // A stored value of the wrong type is skipped silently: code 0 accepts only
                // String, code 1 accepts Int, Long or Float, and code 2 accepts only Boolean.
                when (prefVersion) {
                    1 -> if (prefValue is String) result.putString(bundleKey, prefValue)
                    2 -> {
                        if (prefValue is Int) {
                            result.putInt(bundleKey, prefValue)
                        } else if (prefValue is Long) {
                            result.putLong(bundleKey, prefValue)
                        } else if (prefValue is Float)
                            result.putFloat(bundleKey, prefValue)
                    }
                    else -> if (prefValue is Boolean) result.putBoolean(bundleKey, prefValue)
                }
            }

            return result
        }

        @JvmStatic
        fun clearOfflineStorage(context: Context?) {
            val flags = Q4.t_2.d
            // The offline database file is deleted only when the zzgj flag is true and a context
            // exists.
            if (flags.c.zza(zzbgc.zzgj) as Boolean && context != null) {
                context.deleteDatabase("OfflineUpload.db")
            }

            // Calls run in a fixed order: zzk and then zzl on the zzfue instance, zzj on the zzfuf
            // instance, then zzk and zzl on the zzfuf instance, each of those last two gated by
            // its own flag, zzcP and zzcQ.
            try {
                val offlineUpload = zzfue.zzj(context)
                val offlineUploadToApi = zzfuf.zzi(context)
                offlineUpload.zzk()
                offlineUpload.zzl()
                offlineUploadToApi.zzj()
                if (flags.c.zza(zzbgc.zzcP) as Boolean)
                    offlineUploadToApi.zzk()

                if (flags.c.zza(zzbgc.zzcQ) as Boolean)
                    offlineUploadToApi.zzl()
            } catch (e: IOException) {
                // An IOException from any of these calls skips the remaining ones and is reported
                // under "clearStorageOnIdlessMode" instead of being thrown.
                P4.l.B.g.zzw(e, "clearStorageOnIdlessMode")
            }
        }

        // Compose row for one app icon choice: the icon at 64 dp, the title and optional subtitle
        // filling the width that remains, and a radio button showing the selection, with a divider
        // of thickness 1 underneath. The row responds to clicks only when the model has an
        // onClick.
        @JvmStatic
        @Composable
        fun CustomAppIconItem(
            customAppIconItemDisplayModel: CustomAppIconItemDisplayModel,
            modifier: Modifier = Modifier
        ) {
            Column(modifier = modifier) {
                val onClick = customAppIconItemDisplayModel.onClick
                // Without onClick the row gets no click handling at all; with it, the model itself
                // is passed back to the callback.
                val clickableModifier = if (onClick == null) {
                    Modifier
                } else {
                    Modifier.clickable { onClick(customAppIconItemDisplayModel) }
                }
                Row(
                    modifier = clickableModifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // On API 26 and above, the drawable is checked for AdaptiveIconDrawable and,
                    // if it is one, rasterised with toBitmap; other drawables and older devices go
                    // through painterResource.
                    val iconRes = customAppIconItemDisplayModel.icon.resId
                    val resources = LocalContext.current.resources
                    val theme = LocalContext.current.theme
                    // Adaptive icons are drawn from a bitmap, painterResource cannot load them
                    val painter = if (Build.VERSION.SDK_INT >= 26) {
                        val drawable = ResourcesCompat.getDrawable(resources, iconRes, theme)
                        val adaptiveIcon = drawable as? AdaptiveIconDrawable
                        if (adaptiveIcon != null) {
                            BitmapPainter(adaptiveIcon.toBitmap().asImageBitmap())
                        } else {
                            painterResource(iconRes)
                        }
                    } else {
                        painterResource(iconRes)
                    }
                    // The icon gets a null content description, so IconImage adds no semantics for
                    // it.
                    IconImage(painter, null, Modifier.size(64.dp))
                    // weight(1f) lets the text column take all the width left between the icon and
                    // the radio button.
                    Column(
                        modifier = Modifier.weight(1.0f).padding(start = 16.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        val titleStyle = MaterialTheme.typography.titleSmall
                        val title = stringResource(customAppIconItemDisplayModel.titleRes)
                        val isEnabled = customAppIconItemDisplayModel.isEnabled
                        // Disabled items use the theme's disabled text colour; enabled ones pass
                        // Color.Unspecified, so the colour from the typography style applies.
                        val titleColor = if (!isEnabled) {
                            PepperColors(
                                ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper), isDarkTheme()
                            ).textDisabled
                        } else {
                            Color.Unspecified
                        }
                        Text(text = title, color = titleColor, style = titleStyle)
                        val subtitle = customAppIconItemDisplayModel.subtitle
                        if (subtitle != null) {
                            val subtitleStyle = MaterialTheme.typography.bodySmall
                            val subtitleText = stringResource(subtitle.resId)
                            val subtitleColor = if (!isEnabled) {
                                PepperColors(
                                    ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper), isDarkTheme()
                                ).textDisabled
                            } else {
                                Color.Unspecified
                            }
                            Text(text = subtitleText, color = subtitleColor, style = subtitleStyle)
                        }
                    }
                    // A null onClick makes the radio button display-only, which leaves the row's
                    // clickable modifier as the only click target; enabled follows the model.
                    RadioButton(
                        selected = customAppIconItemDisplayModel.isSelected,
                        onClick = null,
                        modifier = Modifier,
                        enabled = customAppIconItemDisplayModel.isEnabled
                    )
                }
                // Colours are resolved against the Theme_Pepper style wrapped around the current
                // context, with isDarkTheme choosing the variant.
                val colors = PepperColors(ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper), isDarkTheme())
                HorizontalLine(color = colors.divider, thickness = 1)
            }
        }

        // Image composable built directly on Layout. It adds image semantics only when a
        // description is given, clips to its bounds and paints the painter with the given
        // alignment, scale, alpha and colour filter, while sizing comes from the measure policy
        // B.a0_2.a.
        @JvmStatic
        @Composable
        fun IconImage(
            painter: Painter,
            contentDescription: String?,
            modifier: Modifier = Modifier,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            alpha: Float = 1.0f,
            colorFilter: ColorFilter? = null
        ) {
            // A null description adds no semantics at all, so the image is treated as decorative.
            val semanticsModifier = if (contentDescription != null) {
                Modifier.semantics(mergeDescendants = false) {
                    this.contentDescription = contentDescription
                    role = Role.Image
                }
            } else {
                Modifier
            }
            // The caller's modifier comes first, then semantics, then clipping before paint, so
            // the painted content cannot draw outside the laid-out bounds.
            Layout(
                modifier = modifier.then(semanticsModifier).clipToBounds().paint(
                    painter,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = colorFilter
                ),
                measurePolicy = B.a0_2.a
            )
        }

        // Modal bottom sheet with a title above the caller's content; by default the sheet skips
        // the partially expanded state and opens fully.
        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun TitledBottomSheet(
            title: TextModel,
            onDismissRequest: () -> Unit,
            modifier: Modifier = Modifier,
            sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            content: @Composable ColumnScope.() -> Unit
        ) {
            // The sheet is inset horizontally by the dialog margin dimension, spans the remaining
            // width, and uses square corners with the default drag handle.
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                modifier = modifier
                    .padding(horizontal = dimensionResource(R.dimen.fragment_dialog_bottom_sheet_margin_horizontal))
                    .fillMaxWidth(),
                sheetState = sheetState,
                shape = RoundedCornerShape(0.dp),
                dragHandle = { BottomSheetDefaults.DragHandle() },
                content = {
                    BottomSheetTitle(title)
                    content()
                }
            )
        }

        // Sets the snackbar_background colour on the snackbar view unless the theme marks itself
        // as a visual identity theme.
        private fun applySnackbarBackground(snackbar: o6.j_2) {
            val typedValue = TypedValue()
            val snackbarView = snackbar.i
            // The attribute counts only when it resolves, is a boolean and is non-zero; a missing
            // or non-boolean attribute counts as false, so the background colour is applied.
            val useVisualIdentity =
                snackbarView.context.theme.resolveAttribute(R.attr.isVisualIdentityTheme, typedValue, true) &&
                        typedValue.type == TypedValue.TYPE_INT_BOOLEAN &&
                        typedValue.data != 0

            if (!useVisualIdentity) {
                snackbarView.setBackgroundColor(
                    r1.h_2.getColor(snackbar.h, R.color.snackbar_background)
                )
            }
        }

        // Delegates to store.i with the key and a fixed true flag and returns the resulting flow
        // unchanged.
        @JvmStatic
        fun resolveEntry(store: ia.a_2, key: Any?): Flow<*> {
            return store.i(key, true)
        }

        // Calls clear with the same hash on each of the five criteria DAOs in turn; the keyword,
        // alert, hidden-thread and recent-thread caches are left as they are.
        @JvmStatic
        suspend fun syncCriteriaState(
            criteriaThreadListDao: CriteriaThreadListDao,
            criteriaHash: String,
            criteriaThreadDao: CriteriaThreadDao,
            criteriaDealDao: CriteriaDealDao,
            criteriaSponsoredThreadDao: CriteriaSponsoredThreadDao,
            criteriaAdDao: CriteriaAdDao
        ) {
            criteriaThreadListDao.clear(criteriaHash)
            criteriaThreadDao.clear(criteriaHash)
            criteriaDealDao.clear(criteriaHash)
            criteriaSponsoredThreadDao.clear(criteriaHash)
            criteriaAdDao.clear(criteriaHash)
        }

        // Writes one page of a criteria listing. With clearExisting set, it first resets that
        // criteria's tables and several global caches. It then stores the threads and their
        // related rows, saves paging and criteria state, links the threads to the criteria, and
        // finally rebuilds the sponsored entries from the stored ad rows and the current thread
        // count.
        @JvmStatic
        suspend fun updateCriteriaThreads(
            criteriaThreadListDao: CriteriaThreadListDao,
            page: PageRequest,
            clock: Clock,
            criteria: Criteria,
            clearExisting: Boolean,
            listingFilter: ListingFilter,
            position: Int?,
            threadEntityDao: ThreadEntityDao,
            criteriaThreadDao: CriteriaThreadDao,
            criteriaDealDao: CriteriaDealDao,
            criteriaSponsoredThreadDao: CriteriaSponsoredThreadDao,
            criteriaAdDao: CriteriaAdDao,
            keywordCacheDao: KeywordCacheDao,
            alertCacheDao: AlertCacheDao,
            hiddenThreadCacheDao: HiddenThreadCacheDao,
            voteDao: VoteDao,
            userDao: UserDao,
            merchantDao: MerchantDao,
            groupDao: GroupDao,
            threadMetadataDao: ThreadMetadataDao,
            recentThreadDao: RecentThreadDao,
            threadRepository: ThreadRepository,
            criteriaRepository: CriteriaRepository,
            criteriaEntity: CriteriaEntity?,
            threads: List<Any?>,
            threadUsers: List<Any?>,
            threadMerchants: List<Any?>,
            threadGroups: List<Any?>,
            criteriaThreads: List<Any?>,
            threadImages: List<Any?>,
            threadPrices: List<Any?>,
            threadVouchers: List<Any?>,
            threadBadges: List<Any?>,
            threadTags: List<Any?>,
            threadLinks: List<Any?>,
            threadStats: List<Any?>,
            groups: List<Any?>,
            groupMerchants: List<Any?>,
            groupUsers: List<Any?>,
            groupImages: List<Any?>,
            groupLinks: List<Any?>,
            pagination: Pagination?,
            threadLocations: List<Any?>,
            pageInfo: PageInfo
        ) {
            val hash = criteria.hash
            // The criteria tables are cleared only when clearExisting is set; otherwise this
            // page's rows are added on top of those already stored.
            if (clearExisting) {
                criteriaThreadListDao.clear(hash)
                criteriaThreadDao.clear(hash)
                criteriaDealDao.clear(hash)
                criteriaSponsoredThreadDao.clear(hash)
                criteriaAdDao.clear(hash)
                // These four caches are wiped entirely with deleteAll, not only for this criteria
                // hash.
                keywordCacheDao.deleteAll()
                alertCacheDao.deleteAll()
                hiddenThreadCacheDao.deleteAll()
                recentThreadDao.deleteAll()
                // The criteria entity is inserted again after the clear, so the criteria row
                // itself survives the reset.
                if (criteriaEntity != null) {
                    criteriaThreadDao.insert(criteriaEntity)
                }
            }
            // Thread rows go in before their related rows and before the criteria links that refer
            // to them.
            threadEntityDao.insertAll(threads)
            criteriaThreadListDao.insertThreadData(
                threadUsers, threadMerchants, threadGroups, threadImages, threadPrices, threadVouchers,
                threadBadges, threadTags, threadLinks, threadStats, threadLocations
            )
            groupDao.insertAll(groups, groupMerchants, groupUsers, groupImages, groupLinks)
            // Pagination may be null, in which case its cursor is passed as null too.
            threadRepository.saveThreads(
                voteDao, threadMetadataDao, userDao, merchantDao, page, clock, pagination, criteria.query,
                pagination?.cursor, listingFilter, position
            )
            criteriaRepository.saveCriteria(pageInfo, criteria, page, clock, threadMetadataDao)
            criteriaThreadListDao.insertCriteriaThreads(criteriaThreads)
            // The sponsored entries are read and the threads counted only after this page's links
            // were inserted, so the count includes the threads just added.
            val sponsoredEntries = criteriaAdDao.getSponsoredEntries(hash)
            val threadCount = criteriaThreadListDao.countThreads(hash)
            // A failure is only logged under SPONSORED_THREAD; the rows written above stay in
            // place.
            when (val result = toSponsoredThreads(sponsoredEntries, hash, threadCount)) {
                is Success -> {
                    val sponsoredThreads = result.value as List<*>
                    // When existing rows were cleared, the sponsored threads are inserted;
                    // otherwise the existing rows are updated.
                    if (clearExisting) {
                        criteriaSponsoredThreadDao.insertAll(sponsoredThreads)
                    } else {
                        criteriaSponsoredThreadDao.updateAll(sponsoredThreads)
                    }
                }
                is Failure -> logError(
                    LogCategory.SPONSORED_THREAD, "CriteriaThreadListDao",
                    "An error occurred during updating CriteriaSponsoredThreadEntity. " + result.error
                )
            }
        }

        @JvmStatic
        suspend fun upsertCriteriaThreads(criteriaThreadListDao: CriteriaThreadListDao, entities: List<Any?>) {
            // rowIds must line up index by index with entities. Example: entities [A, B, C] with
            // row ids [5, -1, 7] leads to an update of B alone.
            val rowIds = criteriaThreadListDao.insertIgnoringConflicts(entities)
            // A row id of -1 marks an entity that already existed and has to be updated instead
            val notInserted = ArrayList<Any?>()
            for (index in 0 until rowIds.size) {
                if (rowIds[index] == -1L) {
                    notInserted.add(entities[index])
                }
            }
            if (notInserted.isNotEmpty()) {
                criteriaThreadListDao.updateAll(notInserted)
            }
        }

        @JvmStatic
        suspend fun refreshThreadData(
            threadPageStore: ThreadPageStore,
            threadMetadataDao: ThreadMetadataDao,
            threadRepository: ThreadRepository,
            userDao: UserDao,
            merchantDao: MerchantDao,
            voteDao: VoteDao,
            page: PageRequest,
            clock: Clock,
            threadPage: ThreadPage,
            pagination: Pagination?,
            listingFilter: ListingFilter,
            position: Int?
        ) {
            // Saves paging and thread state first, then stores the page's entities with the same
            // page request and clock.
            saveThreadPage(
                threadRepository, voteDao, threadMetadataDao, userDao, merchantDao, page, clock, pagination,
                pagination?.cursor, listingFilter, position
            )
            threadPageStore.storePage(threadMetadataDao, page, clock, toEntities(threadPage))
        }

        // Falls back to the activity's content view when no coordinator_layout view exists.
        @JvmStatic
        fun findCoordinatorLayout(activity: Activity): ViewGroup {
            return activity.findViewById<ViewGroup?>(R.id.coordinator_layout)
                ?: activity.findViewById(android.R.id.content)
        }

        // Returns false for cancellation and for the listed network and TLS errors, and true for
        // anything else. Because IOException is in the list, every IOException subclass counts as
        // expected. Example: SocketTimeoutException gives false, while IllegalStateException gives
        // true.
        @JvmStatic
        fun isUnexpectedException(t: Throwable): Boolean {
            return t !is UnknownHostException &&
                    t !is CancellationException &&
                    t !is SocketTimeoutException &&
                    t !is SSLPeerUnverifiedException &&
                    t !is SSLHandshakeException &&
                    t !is CertPathValidatorException &&
                    t !is SSLException &&
                    t !is InterruptedIOException &&
                    t !is ConnectException &&
                    t !is SocketException &&
                    t !is IOException
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAll(reader: BufferedReader): String {
            // Reads in chunks of 8192 characters until the reader reports the end; the reader is
            // not closed here, so closing it stays with the caller.
            val buffer = StringWriter()
            val temp = CharArray(8192)
            var nread: Int
            // Only a negative count from read ends the loop; each chunk is written with exactly
            // the number of characters read.
            while (reader.read(temp).also { nread = it } >= 0) {
                buffer.write(temp, 0, nread)
            }
            return buffer.toString()
        }

        // Shows a snackbar with a coloured action button; only the two comment detail activities
        // get extra elevation.
        @JvmStatic
        fun showSnackbar(
            activity: Activity,
            duration: Int,
            textResId: Int,
            actionTextResId: Int,
            actionTextColor: Int,
            listener: View.OnClickListener
        ) {
            // Zero means no elevation is set; any other value is a dimension resource id that is
            // resolved further down.
            val elevation: Int = when {
                activity !is DealCommentDetailActivity && activity !is MainCommentDetailActivity ->
                    0
                else -> R.dimen.deal_thread_detail_snackbar_elevation
            }

            val coordinator = findCoordinatorLayout(activity)
            // Anchored to the coordinator layout or, failing that, the content view; the message
            // text is loaded from that view's resources.
            val snackbar = o6.j_2.f(
                coordinator,
                coordinator.resources.getText(textResId),
                duration
            )
            snackbar.g(snackbar.h.getText(actionTextResId), listener)

            val contentView = snackbar.i
            // The first child of the snackbar view is expected to be a SnackbarContentLayout; the
            // cast throws if it is not.
            val contentLayout = contentView.getChildAt(0) as SnackbarContentLayout
            contentLayout.actionView.setTextColor(actionTextColor)

            // The background override runs only when k.n_2.b equals 2.
            if (k.n_2.b == 2) {
                applySnackbarBackground(snackbar)
            }

            // The elevation resource is resolved to pixels through getDimension and applied to the
            // snackbar view with B1.X_2.s.
            if (elevation != 0) {
                B1.X_2.s(contentView, activity.resources.getDimension(elevation))
            }

            snackbar.h()
        }

        // Works like showSnackbar but takes plain text and adds no action, and it returns the
        // snackbar so the caller keeps a reference to it.
        @JvmStatic
        fun showSnackbarWithText(activity: Activity, duration: Int, text: String): o6.j_2 {
            val elevation: Int = when {
                activity !is DealCommentDetailActivity && activity !is MainCommentDetailActivity ->
                    0
                else -> R.dimen.deal_thread_detail_snackbar_elevation
            }

            val snackbar = o6.j_2.f(findCoordinatorLayout(activity), text, duration)
            if (k.n_2.b == 2) {
                applySnackbarBackground(snackbar)
            }

            if (elevation != 0) {
                val dimension = activity.resources.getDimension(elevation)
                B1.X_2.s(snackbar.i, dimension)
            }

            snackbar.h()
            return snackbar
        }

        @JvmStatic
        fun showSnackbarResId(activity: Activity, duration: Int, textResId: Int) {
            // Resolves the string through the activity before delegating; the returned snackbar is
            // not kept.
            showSnackbarWithText(activity, duration, activity.getString(textResId))
        }
    }
}
