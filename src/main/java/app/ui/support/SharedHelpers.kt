/*
 * Gathers stateless static helpers used across screens. These read numbers from a key-value store,
 * round values and step through ranges, and turn thread, comment, campaign, image, summary and
 * user entities into display models or database entities. They also draw Compose screens and
 * dialogs, bind thread headers into Android views, set view properties through reflection, keep
 * hashed tracking values, and copy streams. Several helpers feed one another: toThreadHeaderModel
 * builds the ThreadHeaderDisplayModel that bindThreadHeader later pushes into views, with
 * bindStatus handling the status part. The store readers stack on one another,
 * ConfirmDismissDialog is built on ButtonsDialog, and setCustomAttributeValue packs colors with
 * clampToByte. The only shared mutable state touched is the hashed-data map owned by
 * HashedUserDataStore.
 */
package app.ui.support

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.StrictMode
import android.text.format.DateUtils
import android.view.View
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.b_2
import app.animation.AnimatorHolder
import app.animation.listeners.RangeUpdateListener
import app.binding.StartStopCallbacks
import app.binding.StatusBinding
import app.campaign.BadgeItem
import app.campaign.Campaign
import app.campaign.CodeAndLinkCampaign
import app.thread2.CodeOnlyCampaign
import app.thread2.LinkOnlyCampaign
import app.color.ColorResolver
import app.comment.display.CommentListDisplayModel
import app.comment2.CommentItem
import app.comment.items.ReplyCommentItem
import app.comment.items.RootCommentItem
import app.comment.items.SortedCommentItem
import app.comment.items.SortedGap
import app.comment.items.SortedReply
import app.comment.items.SortedRootComment
import app.comment.items.ThreadHeaderItem
import app.model.outcome.CommentFilter
import app.comment.model.CommentQuery
import app.comment.model.ThreadCommentQuery
import app.comment.model.UserCommentQuery
import app.data.DataUtils
import app.database.ThreadPairPage
import app.database.ThreadsPresenter
import app.db.TransactionElement
import app.db.entity.ImageEntity
import app.debug.ViewNames
import app.display.AbsoluteDate
import app.display.AbsoluteFormatOptions
import app.display.BackgroundResource
import app.display.ButtonModel
import app.display.ColorAttribute
import app.display.ColorFilterModel
import app.display.ColorResource
import app.display.Concatenation
import app.display.DisplayCallbacks
import app.display.DisplayText
import app.display.ForegroundColor
import app.display.GrayscaleTransform
import app.display.IconDisplayModel
import app.display.IconPosition
import app.display.ImageResource
import app.display.ImageUrl
import app.display.ListItemModel
import app.display.PlainText
import app.display.RelativeDate
import app.display.ResourceId
import app.display.SpannedText
import app.display.TextModel
import app.display.base.DisplayModelBase
import app.display.render.DisplayModelRenderer
import app.drawables.bindTextDrawables
import app.env.Platform
import app.exif.OrderedDataInputStream
import app.explore.ExplorationCriteria
import app.model.ExplorationCriteriaTab
import app.home.DateFormatter
import app.format.ResultRequest
import app.gallery.data.ImagePair
import app.image.ImageLoader
import app.items.CampaignModel
import app.common.user.CodeAndLink
import app.common.user.CodeData
import app.common.user.CodeOnly
import app.items.LinkOnly
import app.items.UserCard
import app.list.StableIdRegistry
import app.loading.LoadingIndicator
import app.media.ImageBinding
import app.model.AuthState
import app.model.ImageInfo
import app.model.SortDirection
import app.model.ThreadKind
import app.model.ThreadOrder
import app.model.ThreadStatus
import app.motion.CustomAttribute
import app.paging.PageLoader
import app.platform.ContextFontLoader
import app.platform.StoreTask
import app.prefs.KeyValueStore
import app.prefs.model.PreferenceEntry
import app.presentation.loading.ConsentKey
import app.resolve.BrandProvider
import app.resolve.ItemResolver
import app.result.ResultLauncher
import app.result.callbacks.ViewResultCallback
import app.flow.ScreenState
import app.sdk.Sdk
import app.snackbar.SnackbarHosts
import app.source.CommentSource
import app.source.ResolvedSource
import app.summary.SummaryModel
import app.summary.db.SummaryEntity
import app.support.TypeOrdinals
import app.support.WebViewFactory
import app.text.font.FontResolver
import app.text.font.FontWeightAdjuster
import app.textbind.bindDate
import app.textbind.bindText
import app.thread.card.ActiveThreadCard
import app.thread.card.InfoThreadCard
import app.thread.card.PinnedThreadCard
import app.thread.card.ThreadCard
import app.thread.data.ThreadItem
import app.thread.display.DateDisplayModel
import app.thread.display.ImageDisplayModel
import app.thread.display.TextDisplayModel
import app.thread.display.ThreadHeaderDisplayModel
import app.thread.display.ThreadStatusDisplayModel
import app.thread.display.ThreadTimeValidityStatusDisplayModel
import app.thread.display.UserTypeDisplayModel
import app.thread.display.ViewMode
import app.thread.status.ValidityText
import app.thread.title.ThreadTitles
import app.thread.type.ThreadCategory
import app.threaddetail.ui.ThreadDisplayHelpers
import app.threaddetail.ui.ActiveUserCard
import app.threaddetail.GapLoadState
import app.threaddetail.ui.InactiveUserCard
import app.threaddetail.ui.ProfileHeaderModel
import app.threaddetail.ui.UserCardDisplayModel
import app.time.Clock
import app.time.EndDate
import app.time.StartDate
import app.time.ValidityDate
import app.tracking.HashedUserDataStore
import app.tracking.WriteHashedDataTask
import app.threads.list.User
import app.user.model.Banner
import app.user.model.BasicUser
import app.user.model.FullUser
import app.userprofile.UserTitleDisplayModel
import app.viewbind.ButtonBinder
import app.viewbinding.ThreadHeaderBinding
import app.web.LoadingFlagSetter
import app.web.state.ContentViewState
import app.web.state.LoadingViewState
import app.web.state.WebPageViewState
import com.google.android.gms.internal.ads.zzbxw
import com.google.android.gms.internal.ads.zzcec
import com.pelnono.presentation.image.FullscreenImageListActivity
import com.pelnono.presentation.model.SortValueMapper
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.thread.hottest.TimeFrame
import com.pelnono.presentation.threaddetail.CommentDisplayMapper
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.DefaultGapItem
import com.pelnono.presentation.threaddetail.ErrorBottom
import com.pelnono.presentation.threaddetail.ErrorTop
import com.pelnono.presentation.threaddetail.GapItem
import com.pelnono.presentation.threaddetail.LoadingBottom
import com.pelnono.presentation.threaddetail.LoadingTop
import com.tippingcanoe.hukd.R
import crash.guard.CrashGuard
import id.ResultContract
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Callable
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

/**
 * Subclasses must supply the icon, the text and the three chunk conversions between text and
 * bytes. The start and stop callbacks are no-ops, so a subclass only overrides them when it needs
 * lifecycle work. Every helper in the companion is static and uses no instance of this class.
 */
abstract class SharedHelpers : StartStopCallbacks, DisplayCallbacks {
    abstract fun icon(): IconDisplayModel
    abstract fun text(): DisplayText
    abstract fun encodeChunk(offset: Int, buffer: ByteArray, length: Int): Int
    abstract fun decodeChunk(offset: Int, buffer: ByteArray, length: Int): String
    abstract fun encodeText(text: CharSequence, buffer: ByteArray, offset: Int, length: Int): Int

    override fun onStart() = Unit
    override fun onStop() = Unit

    companion object {
        /**
         * Reads the stored string for the key and parses it as an Int. It returns null both when
         * the key has no value and when the text is not a valid Int. For example "12a", or
         * "3000000000", which overflows Int, both make toInt throw NumberFormatException, and that
         * is turned into null.
         */
        @JvmStatic
        suspend fun parseIntValue(store: KeyValueStore, key: ConsentKey): Int? {
            return try {
                store.getString(key)?.toInt()
            } catch (e: NumberFormatException) {
                null
            }
        }

        /**
         * Works the same way as parseIntValue but parses to Long. A missing value or text that is
         * not a valid Long, such as "1.5", yields null instead of throwing.
         */
        @JvmStatic
        suspend fun fetchLongValue(store: KeyValueStore, key: ConsentKey): Long? {
            return try {
                store.getString(key)?.toLong()
            } catch (e: NumberFormatException) {
                null
            }
        }

        /**
         * The default replaces only a missing or unparsable value. A stored "0" comes back as 0,
         * not as defaultValue.
         */
        @JvmStatic
        suspend fun fetchIntValue(store: KeyValueStore, key: ConsentKey, defaultValue: Int): Int {
            return parseIntValue(store, key) ?: defaultValue
        }

        /**
         * Runs the store task and then saves the entry, always in that order, so save never runs
         * before the task has finished. When the database is open and already inside a
         * transaction, the task runs directly on the current coroutine so it stays inside that
         * transaction. Otherwise it is moved onto a transaction dispatcher.
         */
        @JvmStatic
        suspend fun awaitPrefetch(store: KeyValueStore, entry: PreferenceEntry) {
            val task = StoreTask(store, 16)
            val database = store.database
            if (database.isOpen() && database.inTransaction()) {
                task.call()
            } else {
                // Prefers the transaction dispatcher carried in the current coroutine context, so
                // a caller already running under a transaction element keeps using it. Only when
                // there is none does it ask the platform for the database's dispatcher.
                val dispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
                    ?: Platform.transactionDispatcher(database)
                withContext(dispatcher) {
                    task.call()
                }
            }
            // The save runs back in the caller's context after withContext returns, so it is not
            // wrapped in the dispatcher switch above.
            store.save(entry)
        }

        /**
         * Falls back to 0 for a missing or unparsable value, so a caller cannot tell a stored "0"
         * from an absent key.
         */
        @JvmStatic
        suspend fun fetchLongResult(store: KeyValueStore, key: ConsentKey): Long {
            return fetchLongValue(store, key) ?: 0L
        }

        /**
         * Maps by ordinal rather than by constant, so reordering or inserting TimeFrame constants
         * silently changes which ThreadOrder each one gets. Any ordinal above 3 throws.
         */
        @JvmStatic
        fun TimeFrame.toThreadOrder(): ThreadOrder = when (ordinal) {
            0 -> ThreadOrder.HOTTEST_OVERALL
            1 -> ThreadOrder.HOTTEST_DAY
            2 -> ThreadOrder.HOTTEST_WEEK
            3 -> ThreadOrder.HOTTEST_MONTH
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Finds the last value actually reached when stepping from start toward end by step, which
         * may fall short of end. For example start 0, end 10, step 3 gives remainders 1 and 0, so
         * diff is 1 and the result is 9 (0, 3, 6, 9). Start 10, end 0, step -3 gives 1 (10, 7, 4,
         * 1). When the range is empty or has one element, for example start 5 and end 2 with a
         * positive step, end comes back unchanged. A zero step throws.
         */
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    // Kotlin's % keeps the sign of the dividend, so negative remainders are
                    // shifted into 0 until step. For example -7 % 3 is -1 and becomes 2. Without
                    // this, progressions that cross zero would land on the wrong last element.
                    val endRem = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endRem - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // Reaching this branch means step is not positive, so only zero is rejected here.
                // Every negative step falls through to the descending calculation below.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // The descending case mirrors the ascending one with the absolute step. The
                // remainder gap between start and end is added to end, so the result lies on
                // start's side of end.
                if (start > end) {
                    val negStep = -step
                    val startMod = start % negStep
                    val startRem = if (startMod < 0) startMod + negStep else startMod
                    val endMod = end % negStep
                    val diff = (startRem - (if (endMod < 0) endMod + negStep else endMod)) % negStep
                    last += if (diff < 0) diff + negStep else diff
                }
            }
            return last
        }

        /**
         * Builds a descending ThreadPairPage request from the criteria, the optional tab and fixed
         * page arguments, and hands it to PageLoader together with this presenter. Leaving out the
         * tab sends null.
         */
        @JvmStatic
        suspend fun ThreadsPresenter.loadDescendingPage(
            criteria: ExplorationCriteria,
            tab: ExplorationCriteriaTab? = null,
        ) = PageLoader.load(
            ThreadPairPage(criteria, tab, SortDirection.DESCENDING, 5, null),
            this,
        )

        /**
         * Wraps the request in a ResultContract and the onResult lambda in a ViewResultCallback.
         * The value the receiver returns from those is cast to ResultLauncher, and the cast throws
         * ClassCastException if it is any other type.
         */
        @JvmStatic
        fun b_2.resultFromFragment(request: ResultRequest, onResult: (Any?) -> Unit): ResultLauncher {
            val view = K0()
            return F0(ResultContract(request), ViewResultCallback(14, onResult, view)) as ResultLauncher
        }

        /**
         * Clamps before converting because Math.round on a Double returns a Long, and calling
         * toInt on an out-of-range Long would wrap. For example 3e9 returns Int.MAX_VALUE, and
         * negative infinity returns Int.MIN_VALUE. Halves round up, so 2.5 gives 3 and -2.5 gives
         * -2. NaN is rejected outright.
         */
        @JvmStatic
        fun Double.roundDoubleToInt(): Int {
            if (this.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (this > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (this < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                Math.round(this).toInt()
            }
        }

        /**
         * Math.round on a Float already returns an Int and saturates at the Int limits, so no
         * explicit clamp is needed. Only NaN has to be rejected up front.
         */
        @JvmStatic
        fun Float.roundFloatToInt(): Int {
            if (this.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(this)
        }

        /**
         * Adds hashed forms of the given parameter values to the shared hashed-data map, then
         * writes the whole map as JSON on the SDK executor. Each key keeps a comma-separated list
         * of at most five hashes, with the newest last. Every failure is handed to CrashGuard
         * instead of being thrown, and nothing runs once the guard has flagged the store class.
         */
        @JvmStatic
        fun putTrackingValues(map: HashMap<String, String>) {
            if (CrashGuard.isObjectCrashing(HashedUserDataStore::class.java)) return
            try {
                val store = HashedUserDataStore
                // The store is initialised on first use and waited for, so the map read next is
                // already loaded.
                if (!HashedUserDataStore.initialized.get()) {
                    store.initAndWait()
                }
                val hashedData = HashedUserDataStore.hashedUserData
                for ((paramName, paramValue) in map) {
                    // The lambda trims every character at or below the space character, which
                    // includes control characters, then normalizes the value for this parameter
                    // name and hashes it. Only the hash is stored, never the raw value.
                    val trackingValue = DataUtils.hash(store.normalizeData(paramName, paramValue.trim { it <= ' ' }))
                    if (hashedData.containsKey(paramName)) {
                        val existing = hashedData[paramName]
                        var existingParamValues: Array<String>? =
                            existing?.split(Pattern.compile(","))?.toTypedArray()
                        if (existingParamValues == null) {
                            existingParamValues = arrayOf()
                        }
                        val valueSet = linkedSetOf(*existingParamValues)
                        if (valueSet.contains(trackingValue)) {
                            return
                        }
                        val sb = StringBuilder()
                        if (existingParamValues.isEmpty()) {
                            // Holds the five-entry cap. For example stored "h1,h2,h3,h4,h5" plus
                            // new h6 becomes "h2,h3,h4,h5,h6", because the oldest entry at index 0
                            // is dropped. Below five entries the new hash is simply appended, so
                            // "h1,h2" becomes "h1,h2,h6".
                            sb.append(trackingValue)
                        } else if (existingParamValues.size >= 5) {
                            // keep the four most recent values and append the new one
                            for (i in 1 until 5) {
                                sb.append(existingParamValues[i]).append(",")
                            }
                            sb.append(trackingValue)
                            valueSet.remove(existingParamValues[0])
                        } else {
                            sb.append(existing).append(",").append(trackingValue)
                        }
                        hashedData[paramName] = sb.toString()
                        // Skips the plain assignment below, which would otherwise overwrite the
                        // list just built with the single new hash.
                        continue
                    }
                    // This is the first value seen for the parameter, so the map entry holds the
                    // single hash with no separator.
                    hashedData[paramName] = trackingValue
                }
                // The map is serialized on the calling thread, but writing it is handed to the SDK
                // executor. A failure while submitting is reported against the store object, while
                // failures earlier in the method are reported against the class.
                val json = DataUtils.toJson(hashedData)
                if (CrashGuard.isObjectCrashing(store)) return
                try {
                    Sdk.executor().execute(WriteHashedDataTask(json))
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(store, t)
                }
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(HashedUserDataStore::class.java, t)
            }
        }

        /**
         * Calls the view's public setter named "set" followed by the attribute name, choosing the
         * parameter type from the attribute type's ordinal. Ordinals 1 and 6 both take a float.
         * Ordinal 4 throws a RuntimeException that is not caught here. Any ordinal outside 0 to 6
         * does nothing. A missing setter, an inaccessible one or a setter that throws is only
         * printed, not rethrown.
         */
        @JvmStatic
        fun setCustomAttributeValue(attribute: CustomAttribute, view: View, values: FloatArray) {
            val viewClass: Class<*> = view.javaClass
            val methodName = "set" + attribute.name

            try {
                when (TypeOrdinals.ordinalOf(attribute.type)) {
                    0 -> {
                        // The value is truncated rather than rounded before the int setter is
                        // called, so 2.9 arrives as 2.
                        viewClass.getMethod(methodName, Integer.TYPE).invoke(view, values[0].toInt())
                    }
                    1 -> {
                        viewClass.getMethod(methodName, java.lang.Float.TYPE).invoke(view, values[0])
                    }
                    2 -> {
                        // The RGB channels are gamma-encoded with exponent 1/2.2 while alpha stays
                        // linear, then all four are packed as ARGB. For example values [1, 0.5, 0,
                        // 1] give r 255, g 186 (0.5^(1/2.2) ≈ 0.7297 × 255), b 0 and a 255, which
                        // packs to 0xFFFFBA00. clampToByte keeps values outside 0 to 1 from
                        // spilling into neighbouring bytes.
                        val method = viewClass.getMethod(methodName, Integer.TYPE)
                        val r = clampToByte((Math.pow(values[0].toDouble(), 1 / 2.2).toFloat() * 255.0f).toInt())
                        val g = clampToByte((Math.pow(values[1].toDouble(), 1 / 2.2).toFloat() * 255.0f).toInt())
                        val b = clampToByte((Math.pow(values[2].toDouble(), 1 / 2.2).toFloat() * 255.0f).toInt())
                        val a = clampToByte((values[3] * 255.0f).toInt())
                        val color = (a shl 24) or (r shl 16) or (g shl 8) or b
                        method.invoke(view, color)
                    }
                    3 -> {
                        // Uses the same packing as the int color case, but wraps the color in a
                        // new ColorDrawable for setters that take a Drawable, such as a
                        // background.
                        val method = viewClass.getMethod(methodName, Drawable::class.java)
                        val r = clampToByte((Math.pow(values[0].toDouble(), 1 / 2.2).toFloat() * 255.0f).toInt())
                        val g = clampToByte((Math.pow(values[1].toDouble(), 1 / 2.2).toFloat() * 255.0f).toInt())
                        val b = clampToByte((Math.pow(values[2].toDouble(), 1 / 2.2).toFloat() * 255.0f).toInt())
                        val a = clampToByte((values[3] * 255.0f).toInt())
                        val color = (a shl 24) or (r shl 16) or (g shl 8) or b
                        val colorDrawable = ColorDrawable()
                        colorDrawable.setColor(color)
                        method.invoke(view, colorDrawable)
                    }
                    4 -> {
                        throw RuntimeException("unable to interpolate strings ${attribute.name}")
                    }
                    5 -> {
                        // The interpolated value becomes a boolean with the threshold 0.5. Exactly
                        // 0.5 counts as false.
                        viewClass.getMethod(methodName, java.lang.Boolean.TYPE).invoke(view, values[0] > 0.5f)
                    }
                    6 -> {
                        viewClass.getMethod(methodName, java.lang.Float.TYPE).invoke(view, values[0])
                    }
                }
            } catch (ex: NoSuchMethodException) {
                ViewNames.nameOf(view)
                ex.printStackTrace()
            } catch (ex: IllegalAccessException) {
                ViewNames.nameOf(view)
                ex.printStackTrace()
            } catch (ex: InvocationTargetException) {
                ex.printStackTrace()
            }
        }

        /**
         * Sets the animator to run once from 0 to 1 with no repeats. The listener attached
         * afterwards receives each update together with the given range. Calling this twice on the
         * same holder adds a second listener, because the first one is not removed.
         */
        @JvmStatic
        fun bindAnimatorRange(animator: AnimatorHolder, range: IntRange) {
            animator.setValues(0f, 1f)
            animator.setRepeatCount(0)
            val updateListener = RangeUpdateListener(animator, range)
            animator.animator.addUpdateListener(updateListener)
        }

        /**
         * Starts the fullscreen image activity with the URL as a string extra. The receiving
         * activity must read exactly this extra key, so the key string has to stay in step on both
         * sides.
         */
        @JvmStatic
        fun openFullscreenImage(context: Context, imageUrl: String) {
            val intent = Intent(context, FullscreenImageListActivity::class.java)
            intent.putExtra("com.pelnono.presentation.extra:image_url", imageUrl)
            context.startActivity(intent)
        }

        /**
         * A null value passes through as null without reaching ThreadKind.fromValue. What happens
         * to unknown non-null values is decided there.
         */
        @JvmStatic
        fun toThreadKind(value: String?): ThreadKind? {
            return if (value != null) ThreadKind.fromValue(value) else null
        }

        /**
         * A null URL becomes an empty URL, and its source is replaced by the literal "empty", so
         * the result never carries a null URL. Converting back with toImageEntity keeps the empty
         * URL and that source, not null.
         */
        @JvmStatic
        fun ImageEntity.toImageInfo(): ImageInfo {
            val url = url
            return ImageInfo(id, position, url ?: "", if (url == null) "empty" else source)
        }

        /**
         * Dispatches on the item kind. Sorted roots, replies and gaps carry a sort value derived
         * from their sort key, while plain root and reply items pass null. The boolean after the
         * sort value is false for root comments and true for replies, and the next one is always
         * true. A gap is rendered by its entry in gapStates, and a missing entry is treated the
         * same as GAP_IDLE.
         */
        @JvmStatic
        fun CommentItem.toThreadDisplayModel(
            ids: StableIdRegistry,
            type: ThreadType,
            gapStates: Map<Long, GapLoadState>,
            userProfile: AuthState,
            s: String?,
        ): CommentListDisplayModel = when (this) {
            is SortedCommentItem -> when (val entry = this.entry) {
                is SortedRootComment -> {
                    val value = SortValueMapper.toSortValue(entry.sortKey())
                    CommentDisplayMapper.toDisplayModel(entry.comment, ids, type, value, false, true, userProfile, s)
                }
                is SortedReply -> {
                    val value = SortValueMapper.toSortValue(entry.sortKey())
                    CommentDisplayMapper.toDisplayModel(entry.comment, ids, type, value, true, true, userProfile, s)
                }
                is SortedGap -> {
                    val value = SortValueMapper.toSortValue(entry.sortKey())
                    val gapInfo = entry.gap
                    val gap = CommentDisplayModel.DataHolder.Gap(gapInfo.size, gapInfo.id, value)
                    val gapId = gapInfo.id
                    // Every gap variant asks for its id with the gap id and GapItem as the class
                    // key. A gap therefore keeps the same stable list id while it moves between
                    // idle, loading and error states.
                    when (gapStates[gapId]) {
                        GapLoadState.GAP_ERROR_TOP -> ErrorTop(ids.idFor(gapId, GapItem::class), gap)
                        GapLoadState.GAP_ERROR_BOTTOM -> ErrorBottom(ids.idFor(gapId, GapItem::class), gap)
                        GapLoadState.GAP_LOADING_TOP -> LoadingTop(ids.idFor(gapId, GapItem::class), gap)
                        GapLoadState.GAP_LOADING_BOTTOM -> LoadingBottom(ids.idFor(gapId, GapItem::class), gap)
                        GapLoadState.GAP_IDLE, null -> DefaultGapItem(ids.idFor(gapId, GapItem::class), gap)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            is RootCommentItem -> {
                CommentDisplayMapper.toDisplayModel(this.comment, ids, type, null, false, true, userProfile, s)
            }
            is ReplyCommentItem -> {
                CommentDisplayMapper.toDisplayModel(this.comment, ids, type, null, true, true, userProfile, s)
            }
            is ThreadHeaderItem -> {
                // Header items ignore the thread type, gap states, auth state and string argument.
                // Only the thread and the id registry are used.
                ThreadDisplayHelpers.toHeaderDisplayModel(this.thread, ids)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Copies the fields one to one. The arguments are positional, so this order must match
         * SummaryModel's constructor.
         */
        @JvmStatic
        fun SummaryEntity.toSummaryModel(): SummaryModel =
            SummaryModel(kind, count, position, timestamp, key, title, description, link, imageUrl)

        /**
         * Every campaign gets CodeData built from its prompt and code, whatever its subtype. Only
         * the code-and-link variant also passes its link. Any other Campaign subtype throws.
         */
        @JvmStatic
        fun Campaign.toCommentModel(): CampaignModel {
            val data = CodeData(prompt(), code())
            return when (this) {
                is CodeOnlyCampaign -> CodeOnly(id(), position(), items(), label, isActive(), data)
                is LinkOnlyCampaign -> LinkOnly(id(), position(), items(), label, isActive(), data)
                is CodeAndLinkCampaign -> CodeAndLink(id(), position(), items(), link, label, isActive(), data)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun ImageInfo.toImageEntity(): ImageEntity = ImageEntity(id, position, url, source)

        /**
         * Returns a copy of the query of the same subtype with the HIGHLIGHTED filter. Any other
         * CommentQuery subtype throws.
         */
        @JvmStatic
        fun CommentQuery.highlightComment(): CommentQuery = when (this) {
            is ThreadCommentQuery -> ThreadCommentQuery.withFilter(this, CommentFilter.HIGHLIGHTED)
            is UserCommentQuery -> UserCommentQuery.withFilter(this, CommentFilter.HIGHLIGHTED)
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Works like highlightComment but sets the PINNED_HIGHLIGHTED filter.
         */
        @JvmStatic
        fun CommentQuery.pinHighlightComment(): CommentQuery = when (this) {
            is ThreadCommentQuery -> ThreadCommentQuery.withFilter(this, CommentFilter.PINNED_HIGHLIGHTED)
            is UserCommentQuery -> UserCommentQuery.withFilter(this, CommentFilter.PINNED_HIGHLIGHTED)
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Puts the thread's own image first, then the linked thread's image only when both the
         * linked thread and its image exist. Absent parts are dropped by listOfNotNull.
         */
        @JvmStatic
        fun ThreadItem.toImageEntities(): List<ImageEntity> =
            listOfNotNull(image.toImageEntity(), linked?.image?.toImageEntity())

        /**
         * Keeps thread order and flattens each thread's one or two entities into a single list. An
         * empty input gives an empty list.
         */
        @JvmStatic
        fun toPreviewList(threads: ArrayList<ThreadItem>): List<ImageEntity> = threads.map {
            it.toImageEntities()
        }.flatten()

        /**
         * Each pair gives its primary image, then its secondary image if present, in pair order.
         */
        @JvmStatic
        fun List<ImagePair>.toPreviewPairs(): List<ImageEntity> = this.map {
            listOfNotNull(it.primary.toImageEntity(), it.secondary?.toImageEntity())
        }.flatten()

        /**
         * Always gives exactly one entity per badge, in input order.
         */
        @JvmStatic
        fun toBadgePreviews(items: List<BadgeItem>): List<ImageEntity> = items.map {
            it.image.toImageEntity()
        }

        /**
         * Chooses by the ordinal of the origin's click type. Ordinals 0 to 5 need an item id on
         * the link and an item the resolver can find, and return null if either is missing.
         * Ordinal 6 looks up a brand by key and link id without resolving any item. Any other
         * ordinal throws.
         */
        @JvmStatic
        suspend fun resolveCommentSource(
            source: CommentSource,
            key: String,
            brands: BrandProvider,
            items: ItemResolver,
        ): ResolvedSource? {
            val clickType = source.origin.clickType.ordinal
            val link = source.link
            return when (clickType) {
                0, 1, 2, 3, 4, 5 -> {
                    val itemId = link.itemId ?: return null
                    val item = items.resolve(itemId)
                    if (item != null) ResolvedSource(source, item, null) else null
                }
                6 -> ResolvedSource(source, null, brands.brandFor(key, link.id))
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Builds every piece of the list-mode thread header: status banner, validity line,
         * relative publish date, optionally prefixed title, username, avatar, user-type icon,
         * comment count and image. Each piece can be null where noted, and bindThreadHeader then
         * hides or clears the matching view.
         */
        @JvmStatic
        fun ThreadCard.toThreadHeaderModel(clock: Clock): ThreadHeaderDisplayModel {
            val viewMode = ViewMode.LIST
            val thread = thread()
            val poster = thread.poster
            val expired = thread.isExpired
            var userTypeIcon: String? = poster.badgeIconUrl
            // The badge icon is kept only when it is non-empty, the thread is expired and the
            // poster shows a user type. Otherwise the type icon is tried, which needs to be
            // non-empty and the poster to show a user type. For example an active thread never
            // uses the badge icon.
            if (userTypeIcon != null && (userTypeIcon.length <= 0 || !expired || !poster.showsUserType)) {
                userTypeIcon = null
            }
            if (userTypeIcon == null) {
                userTypeIcon = poster.typeIconUrl
                if (userTypeIcon == null || userTypeIcon.length <= 0 || !poster.showsUserType) {
                    userTypeIcon = null
                }
            }
            // An active card gets no status when no update is pending and the status is ACTIVATED.
            // A pending update takes priority over any status. Otherwise the status ordinal picks
            // deleted (1) or moderated (3), and any other status shows its raw value with a
            // warning icon. Reordering ThreadStatus constants changes this mapping.
            val status: ThreadStatusDisplayModel? = when (this) {
                is ActiveThreadCard -> {
                    val info = thread()
                    val updatePending = info.updatePending
                    val threadStatus = info.status
                    if (!updatePending && threadStatus == ThreadStatus.ACTIVATED) {
                        null
                    } else {
                        val title = if (updatePending) {
                            val color = ColorAttribute(R.attr.colorSecondary)
                            TextModel(
                                ResourceId(R.string.thread_update_pending),
                                color,
                                ImageResource(drawableId = R.drawable.ic_edit_16dp, colorTint = color),
                            )
                        } else {
                            when (threadStatus.ordinal) {
                                1 -> {
                                    val color = ColorAttribute(R.attr.colorError)
                                    TextModel(
                                        ResourceId(R.string.thread_deleted),
                                        color,
                                        ImageResource(drawableId = R.drawable.ic_trash_bin_16dp, colorTint = color),
                                    )
                                }
                                3 -> {
                                    val color = ColorAttribute(R.attr.textColorThreadHeaderModerated)
                                    TextModel(
                                        ResourceId(R.string.thread_moderated),
                                        color,
                                        ImageResource(drawableId = R.drawable.ic_flag_16dp, colorTint = color),
                                    )
                                }
                                else -> {
                                    val color = ColorAttribute(R.attr.textColorThreadHeaderModerated)
                                    TextModel(
                                        PlainText(threadStatus.value),
                                        color,
                                        ImageResource(drawableId = R.drawable.ic_warning_16dp, colorTint = color),
                                    )
                                }
                            }
                        }
                        ThreadStatusDisplayModel(title = title)
                    }
                }
                is PinnedThreadCard -> {
                    // Pinned cards show their label and a hide-pinned action. The pin icon is left
                    // out for DEAL and VOUCHER threads.
                    val color = ColorAttribute(android.R.attr.textColorSecondary)
                    val text = PlainText(label)
                    val icon = if (thread().category != ThreadCategory.DEAL && thread().category != ThreadCategory.VOUCHER) {
                        ImageResource(drawableId = R.drawable.ic_pin_16dp, colorTint = color)
                    } else {
                        null
                    }
                    ThreadStatusDisplayModel(
                        title = TextModel(text, color, icon),
                        action = ButtonModel(text = ResourceId(R.string.thread_hide_pinned)),
                    )
                }
                is InfoThreadCard -> {
                    val text = PlainText(title)
                    ThreadStatusDisplayModel(
                        title = TextModel(text, ColorAttribute(android.R.attr.textColorSecondary), null),
                        icon = ListItemModel(
                            iconRes = R.drawable.ic_info_24dp,
                            iconTint = ColorAttribute(R.attr.colorLowEmphasis),
                        ),
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // An expired thread shows the expired text with no icon, and the date checks below are
            // skipped.
            val validity: ThreadTimeValidityStatusDisplayModel? = if (expired) {
                ThreadTimeValidityStatusDisplayModel(
                    TextDisplayModel(ResourceId(R.string.thread_expired), ColorAttribute(android.R.attr.textColorPrimary)),
                    null,
                )
            } else {
                // dates are only shown when they lie within the next 14 days
                var startDate: Long? = thread.startDate
                // The kept window is a remaining time from 0 to 1209600000 ms inclusive. A start
                // exactly 14 days away stays, one millisecond later is dropped, and a start
                // already in the past is dropped as well.
                if (startDate != null) {
                    val remaining = startDate - DisplayModelBase.now(clock)
                    if (0L > remaining || remaining >= 1209600001L) {
                        startDate = null
                    }
                }
                var endDate: Long? = thread.endDate
                if (endDate != null) {
                    // A start date that is still shown takes priority, so the end date is
                    // discarded whenever a start date survived. The end date goes through the same
                    // window check only when there is no start date.
                    if (startDate == null) {
                        val remaining = endDate - DisplayModelBase.now(clock)
                        if (0L > remaining || remaining >= 1209600001L) {
                            endDate = null
                        }
                    } else {
                        endDate = null
                    }
                }
                val validityDate: ValidityDate? = if (startDate != null) {
                    StartDate(startDate)
                } else if (endDate != null) {
                    EndDate(endDate)
                } else {
                    null
                }
                if (validityDate == null) {
                    null
                } else {
                    // Only an end date can count as today, because with a start date present
                    // endDate has already been cleared.
                    val today = if (endDate != null) DateUtils.isToday(endDate) else false
                    val isStart = validityDate is StartDate
                    // The color depends on the date kind. A start uses the start color, an end
                    // falling today uses the end color, and any other end uses the normal control
                    // color.
                    val colorAttr = if (isStart) {
                        R.attr.colorValidityStart
                    } else {
                        if (validityDate !is EndDate) throw NoWhenBranchMatchedException()
                        if (today) R.attr.colorValidityEnd else R.attr.colorControlNormal
                    }
                    val color = ColorAttribute(colorAttr)
                    // An end date today shows the "today" string in the end color. Any other date
                    // is shown as an absolute date built from the validity date's epoch value.
                    val text: ValidityText = if (today) {
                        TextDisplayModel(ResourceId(R.string.time_today), ColorAttribute(R.attr.colorValidityEnd))
                    } else {
                        val format = AbsoluteDate(AbsoluteFormatOptions(true, false, false))
                        val epochMs = (android.support.v4.media.session.a_2.z(validityDate) as Number).toLong()
                        DateDisplayModel(app.display.DateDisplayModel(epochMs, format), color)
                    }
                    val iconRes = if (isStart) {
                        R.drawable.ic_timer_16dp
                    } else {
                        if (validityDate !is EndDate) throw NoWhenBranchMatchedException()
                        R.drawable.ic_hourglass_empty_16dp
                    }
                    ThreadTimeValidityStatusDisplayModel(text, ImageResource(drawableId = iconRes, colorTint = color))
                }
            }
            val date = app.display.DateDisplayModel(publishedAt(), RelativeDate.Default)
            val prefix = ThreadTitles.prefixFor(thread, viewMode)
            val threadTitle = thread.title
            // When ThreadTitles gives a prefix for list mode, the title is the prefix, a space and
            // the thread title joined. Otherwise it is the title alone.
            val title = if (prefix != null) {
                androidx.lifecycle.k_2.e(androidx.lifecycle.k_2.e(prefix, " ") as Concatenation, threadTitle)
            } else {
                PlainText(threadTitle)
            }
            val username = PlainText(poster.username)
            val avatar = ImageUrl(
                url = poster.avatarUrl,
                transform = GrayscaleTransform(expired),
                placeholderResId = R.drawable.placeholder_user_circle,
            )
            // Only user-type ordinal 1 gets a background tint. Ordinals 0 and 2 yield null, which
            // makes bindThreadHeader hide the user-type background view.
            val userType: UserTypeDisplayModel? = if (userTypeIcon != null) {
                val tint: ColorAttribute? = when (poster.userType.ordinal) {
                    0 -> null
                    1 -> ColorAttribute(R.attr.userTypeWidgetBackground)
                    2 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                UserTypeDisplayModel(
                    ImageUrl(
                        url = userTypeIcon,
                        placeholderResId = R.drawable.placeholder_circle_16dp,
                        targetDimensionResId = R.dimen.user_type_icon_size,
                    ),
                    tint,
                )
            } else {
                null
            }
            val comments = ButtonModel(
                text = PlainText(thread.commentCount.toString()),
                icon = IconDisplayModel(R.drawable.ic_chat_bubble_24dp, IconPosition.START),
            )
            val image = ImageUrl(url = imageUrl())
            return ThreadHeaderDisplayModel(status, validity, date, title, username, avatar, userType, comments, image)
        }

        @Composable
        @JvmStatic
        fun ConfirmDismissDialog(
            onDismissRequest: () -> Unit,
            confirmButton: @Composable () -> Unit,
            modifier: Modifier = Modifier,
            dismissButton: (@Composable () -> Unit)? = null,
            title: (@Composable () -> Unit)? = null,
            text: (@Composable () -> Unit)? = null,
            shape: Shape = MaterialTheme.shapes.medium,
            backgroundColor: Color = MaterialTheme.colors.surface,
            contentColor: Color = contentColorFor(backgroundColor),
            properties: DialogProperties = DialogProperties(),
        ) {
            // The dismiss button, when given, is placed before the confirm button in a Row.
            // Without it, only the confirm button appears.
            ButtonsDialog(
                onDismissRequest = onDismissRequest,
                buttons = {
                    Row {
                        dismissButton?.invoke()
                        confirmButton()
                    }
                },
                modifier = modifier,
                title = title,
                text = text,
                shape = shape,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                properties = properties,
            )
        }

        /**
         * Maps a user card to its display model. Banner, badge, deal count and like count exist
         * only for FullUser, and BasicUser leaves them null. Any other user subtype throws.
         * Inactive cards use the inactive title icon, a grayscale avatar and an expired color
         * filter on the badge. The result type depends on inactivity, but both use the same stable
         * id key, so a card keeps its list id when its state flips.
         */
        @JvmStatic
        fun toUserCardDisplayModel(card: UserCard, ids: StableIdRegistry): UserCardDisplayModel {
            val userId = card.user().id()
            val profile = card.user()
            val banner: Banner? = when (profile) {
                is BasicUser -> null
                is FullUser -> profile.banner
                else -> throw NoWhenBranchMatchedException()
            }
            // The header only records the user id and whether a banner exists. The banner itself
            // is not passed on.
            val header = ProfileHeaderModel(userId, banner != null)
            val name = TextModel(PlainText(card.user().displayName()), ColorAttribute(R.attr.colorHighEmphasis), null)
            val titleUser = card.user()
            val inactive = card.isInactive()
            val titleIconUrl = if (inactive) titleUser.inactiveTitleIconUrl() else titleUser.titleIconUrl()
            val titleText = titleUser.title()
            // The title is shown only when both the title text and the chosen icon URL are
            // non-empty. A title without an icon produces no title model.
            val userTitle: UserTitleDisplayModel? = if (!titleText.isNullOrEmpty() && !titleIconUrl.isNullOrEmpty()) {
                val titleModel = TextModel(
                    PlainText(titleUser.title()!!),
                    ColorAttribute(R.attr.colorHighEmphasis),
                    ImageUrl(
                        url = titleIconUrl,
                        placeholderResId = R.drawable.placeholder_circle_16dp,
                        targetDimensionResId = R.dimen.user_type_icon_size,
                    ),
                )
                // The background is chosen by the ordinal of the title style. Ordinal 2 gives no
                // background, and reordering the style enum changes the mapping.
                val background = when (titleUser.titleStyle().ordinal) {
                    0 -> BackgroundResource(R.drawable.bg_user_profile_title_default)
                    1 -> BackgroundResource(R.drawable.bg_user_profile_title_colored)
                    2 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                UserTitleDisplayModel(titleModel, background)
            } else {
                null
            }
            val avatar = ImageUrl(
                url = card.user().avatarUrl(),
                transform = GrayscaleTransform(card.isInactive()),
                placeholderResId = R.drawable.placeholder_user_circle,
            )
            val badgeUser = card.user()
            val userBadge = when (badgeUser) {
                is BasicUser -> null
                is FullUser -> badgeUser.badge
                else -> throw NoWhenBranchMatchedException()
            }
            val badge = if (userBadge != null) {
                val expiredFilter = ColorFilterModel(ColorResource(R.color.expired_filter))
                ImageUrl(
                    url = userBadge.imageUrl,
                    transform = if (card.isInactive()) expiredFilter else null,
                    placeholderResId = R.drawable.ic_badge_blank,
                )
            } else {
                null
            }
            val locale = Platform.currentLocale()
            // Formats only the joining year, in the current locale, from joinedAt read as epoch
            // milliseconds. A new formatter is created on every call.
            val format = SimpleDateFormat("yyyy", locale)
            val joinedYear = format.format(Date(card.user().joinedAt()))
            val joined = TextModel(
                User.formatted(R.string.authors_thumbnail_joined, joinedYear),
                ColorAttribute(R.attr.colorMediumEmphasis),
                ImageResource(drawableId = R.drawable.ic_joined, colorTint = ColorAttribute(R.attr.colorMediumEmphasis)),
            )
            val dealsUser = card.user()
            val dealCount: Number? = when (dealsUser) {
                is BasicUser -> null
                is FullUser -> dealsUser.dealCount
                else -> throw NoWhenBranchMatchedException()
            }
            // The count is truncated through toInt before display, so a fractional Number such as
            // 12.7 shows as 12.
            val deals = if (dealCount != null) {
                TextModel(
                    PlainText(dealCount.toInt().toString()),
                    ColorAttribute(R.attr.colorMediumEmphasis),
                    ImageResource(drawableId = R.drawable.ic_deal, colorTint = ColorAttribute(R.attr.colorMediumEmphasis)),
                )
            } else {
                null
            }
            val likesUser = card.user()
            val likeCount: Number? = when (likesUser) {
                is BasicUser -> null
                is FullUser -> likesUser.likeCount
                else -> throw NoWhenBranchMatchedException()
            }
            val likes = if (likeCount != null) {
                TextModel(
                    PlainText(likeCount.toInt().toString()),
                    ColorAttribute(R.attr.colorMediumEmphasis),
                    ImageResource(drawableId = R.drawable.ic_like_count, colorTint = ColorAttribute(R.attr.colorMediumEmphasis)),
                )
            } else {
                null
            }
            return if (!card.isInactive()) {
                ActiveUserCard(
                    ids.idFor(card.cardId(), UserCardDisplayModel::class),
                    header, name, userTitle, avatar, badge, joined, deals, likes,
                )
            } else {
                InactiveUserCard(
                    ids.idFor(card.cardId(), UserCardDisplayModel::class),
                    header, name, userTitle, avatar, badge, joined, deals, likes,
                )
            }
        }

        /**
         * Stacks the optional title, the optional text and then the buttons in a Column inside a
         * Surface with the given shape and colors. The surface is passed as trailing content
         * together with onDismissRequest and the dialog properties.
         */
        @Composable
        @JvmStatic
        fun ButtonsDialog(
            onDismissRequest: () -> Unit,
            buttons: @Composable () -> Unit,
            modifier: Modifier = Modifier,
            title: (@Composable () -> Unit)? = null,
            text: (@Composable () -> Unit)? = null,
            shape: Shape = MaterialTheme.shapes.medium,
            backgroundColor: Color = MaterialTheme.colors.surface,
            contentColor: Color = contentColorFor(backgroundColor),
            properties: DialogProperties = DialogProperties(),
        ) {
            android.support.v4.media.session.a_2.a(onDismissRequest, properties) {
                Surface(modifier = modifier, shape = shape, color = backgroundColor, contentColor = contentColor) {
                    Column {
                        title?.invoke()
                        text?.invoke()
                        buttons()
                    }
                }
            }
        }

        /**
         * Loosens the current thread's StrictMode policy only to allow disk reads and writes,
         * keeping its other rules, while the callable runs. The original policy is restored in
         * finally even if the callable throws. Any throwable is logged and reported and null is
         * returned, so null can mean either a failure or a callable that returned null.
         */
        @JvmStatic
        fun <T> Context.runWithLaxStrictMode(callable: Callable<T>): T? {
            return try {
                val initialPolicy = StrictMode.getThreadPolicy()
                try {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder(initialPolicy).permitDiskReads().permitDiskWrites().build()
                    )
                    callable.call()
                } finally {
                    StrictMode.setThreadPolicy(initialPolicy)
                }
            } catch (e: Throwable) {
                zzcec.zzh("Unexpected exception.", e)
                zzbxw.zza(this).zzg(e, "StrictModeUtil.runWithLaxStrictMode")
                null
            }
        }

        @Composable
        @JvmStatic
        fun ContentScreen(viewState: ContentViewState, modifier: Modifier = Modifier) {
            DisplayModelContent(viewState.displayModel, modifier)
        }

        /**
         * The loading flag starts true and is shared by the two remembered setters given to the
         * page callbacks. remember keeps the setters the same across recompositions. Because Box
         * draws later children on top, the loading indicator covers the web page while the flag is
         * true.
         */
        @Composable
        @JvmStatic
        fun WebViewScreen(viewState: WebPageViewState, webViewClient: WebViewClient, modifier: Modifier = Modifier) {
            val isLoading = remember { mutableStateOf(true) }
            Box(modifier) {
                val onPageStarted = remember { LoadingFlagSetter(isLoading, 0) }
                val onPageFinished = remember { LoadingFlagSetter(isLoading, 1) }
                WebPage(viewState, webViewClient, onPageStarted, onPageFinished)
                if (isLoading.value) {
                    DisplayModelContent(LoadingIndicator)
                }
            }
        }

        /**
         * Always renders the shared loading indicator. Nothing is read from the view state.
         */
        @Composable
        @JvmStatic
        fun LoadingScreen(viewState: LoadingViewState, modifier: Modifier = Modifier) {
            DisplayModelContent(LoadingIndicator, modifier)
        }

        /**
         * Every display-model screen in this file renders through this single call to
         * DisplayModelRenderer.
         */
        @Composable
        @JvmStatic
        fun DisplayModelContent(displayModel: DisplayModelBase, modifier: Modifier = Modifier) {
            DisplayModelRenderer.Render(displayModel, modifier)
        }

        /**
         * The web view comes from a WebViewFactory built from the client, both page callbacks and
         * the view state. fillMaxSize is chained after the caller's modifier, so the view always
         * tries to fill the space it is given.
         */
        @Composable
        @JvmStatic
        fun WebPage(
            viewState: WebPageViewState,
            client: WebViewClient,
            onPageStarted: () -> Unit,
            onPageFinished: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            AndroidView(
                factory = WebViewFactory(client, onPageStarted, onPageFinished, viewState, 4),
                modifier = modifier.fillMaxSize(),
            )
        }

        /**
         * Draws the content first, then the snackbar host pinned to the bottom center, then any
         * screen dialog, so each later layer sits above the earlier ones. Consumed snackbars are
         * reported back through onSnackbarConsumed.
         */
        @Composable
        @JvmStatic
        fun SnackbarScreen(
            screenState: ScreenState,
            onSnackbarConsumed: (Any?) -> Unit,
            modifier: Modifier = Modifier,
            content: @Composable () -> Unit,
        ) {
            Box(modifier) {
                content()
                SnackbarHosts.AppSnackbarHost(
                    screenState.snackbar,
                    onSnackbarConsumed,
                    Modifier.align(Alignment.BottomCenter),
                )
                ThreadDisplayHelpers.ScreenDialog(screenState.dialog)
            }
        }

        // For SDK version >= 33, use READ_MEDIA_IMAGES, otherwise WRITE_EXTERNAL_STORAGE.
        @JvmStatic
        fun readImagePermission(): String {
            return if (Build.VERSION.SDK_INT >= 33) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }

        /**
         * Binds the title text, the action button and the icon button from the model. When the
         * model is null, null is passed to all three binders.
         */
        @JvmStatic
        fun StatusBinding.bindStatus(model: ThreadStatusDisplayModel?, imageLoader: ImageLoader) {
            DisplayModelBase.bindTextModel(28, null, imageLoader, title as TextView, null, model?.title)
            ButtonBinder.bindButton(actionButton as Button, model?.action)
            ButtonBinder.bindIconButton(iconButton as ImageButton, model?.icon)
        }

        /**
         * The loader is called even when the image is null. The view is visible only when an image
         * exists and otherwise takes the caller's visibility, for example GONE or INVISIBLE.
         */
        @JvmStatic
        fun ImageBinding.bindImage(value: ImageDisplayModel, imageLoader: ImageLoader, visibilityWhenEmpty: Int) {
            val image = value.image()
            val view = imageView as ImageView
            imageLoader.load(view, image)
            view.visibility = if (value.image() != null) View.VISIBLE else visibilityWhenEmpty
        }

        @JvmStatic
        fun ThreadHeaderBinding.bindThreadHeader(
            displayModel: ThreadHeaderDisplayModel,
            imageLoader: ImageLoader,
            dateFormatter: DateFormatter,
        ) {
            (date as TextView).bindDate(dateFormatter, displayModel.date)
            (status as StatusBinding).bindStatus(displayModel.status, imageLoader)
            // The validity text is resolved to a string and the separator string is appended. The
            // color span's range is computed from the resolved text's length before the separator
            // is added, so it is bounded by the validity text. A date model is formatted with the
            // same dateFormatter used for the header date.
            val validityView = validity as TextView
            val context = validityView.context
            val validityModel = displayModel.validity
            val validityText = validityModel?.text
            val validitySpan: SpannedText? = if (validityText != null) {
                val text: DisplayText = when (validityText) {
                    is TextDisplayModel -> validityText.text
                    is DateDisplayModel -> PlainText(dateFormatter.format(validityText.date))
                    else -> throw NoWhenBranchMatchedException()
                }
                val resolved = User.resolve(text, context)
                val range = IntRange(0, resolved.length)
                val withSeparator = resolved +
                    User.resolve(ResourceId(R.string.thread_time_validity_status_separator), context)
                SpannedText(PlainText(withSeparator), Pair(range, ForegroundColor(validityText.textColor())))
            } else {
                null
            }
            validityView.bindText(validitySpan)
            imageLoader.bindTextDrawables(validityView, startIcon = validityModel?.icon)
            (title as TextView).bindText(displayModel.title)
            imageLoader.load(avatar as ImageView, displayModel.avatar)
            val usernameView = username as TextView
            usernameView.bindText(displayModel.username)
            val userType = displayModel.userType
            imageLoader.bindTextDrawables(usernameView, endImage = userType?.avatar)
            val tint = userType?.tint
            val background = userTypeBackground as View
            // The tint is resolved only when present, and the background view is hidden when there
            // is none. This matches the user-type ordinals that toThreadHeaderModel maps to null.
            if (tint != null) {
                background.backgroundTintList = ColorResolver.resolve(background.context, tint)
            }
            background.visibility = if (tint == null) View.GONE else View.VISIBLE
            ButtonBinder.bindButton(comments as Button, displayModel.comments)
        }

        /**
         * @return `255` if the input is greater than `255`;
         * `0` if the input is less than `0`;
         * otherwise, the value itself.
         */
        @JvmStatic
        fun clampToByte(a: Int): Int {
            // Clamps without branches. a shr 31 is -1 for negatives, so the mask zeroes them. Then
            // (b - 255) shr 31 keeps b - 255 only when b is below 255, and adding 255 restores it.
            // For example -7 gives 0, 100 gives 100 and 300 gives 255.
            val b = a and (a shr 31).inv()
            return (b - 255 and ((b - 255) shr 31)) + 255
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable is ignored and checked exceptions from close are swallowed. Runtime
            // exceptions are rethrown, so programming errors still surface.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    // Ignore close exceptions
                }
            }
        }

        /**
         * Extract the values of the serializable as an LongArray.
         *
         * @return an LongArray of the items in the array, or null, if the serializable cannot be converted to an array.
         */
        @JvmStatic
        fun Serializable?.toLongArray(): LongArray? = when (this) {
            is IntArray -> LongArray(size) { get(it).toLong() }
            is LongArray -> this
            else -> null
        }

        /**
         * Copies exactly [count] bytes from [input] to the given [outputStream].
         * If less bytes could be read from [input] than requested, [count] bytes will
         * not be written to the output stream.
         *
         * @param outputStream The stream to which data from the input stream is copied to.
         * @param count The exact amount of bytes to copy.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyExactBytes(input: OrderedDataInputStream, outputStream: OutputStream, count: Int) {
            // Copies in blocks of at most 8 KiB. For example a count of 20000 reads 8192, 8192 and
            // then 3616 bytes. Any read shorter than requested, including end of stream, throws.
            // Blocks already written before the failure stay in the output stream. A count of zero
            // or less copies nothing.
            val buffer = ByteArray(8 * 1024)
            var leftCount = count
            while (leftCount > 0) {
                val restCount = Math.min(leftCount, 8 * 1024)
                val readBytes = input.read(buffer, 0, restCount)
                if (readBytes == restCount) {
                    leftCount -= readBytes
                    outputStream.write(buffer, 0, readBytes)
                } else {
                    throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
                }
            }
        }

        /**
         * Copies the data of [input] to [outputStream].
         *
         * @param outputStream The stream to which data from the input stream is copied to.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, outputStream: OutputStream) {
            // Writes each block as it is read until read returns -1. Neither stream is flushed or
            // closed here, so the caller owns both.
            val buffer = ByteArray(8 * 1024)
            var readBytes = input.read(buffer)
            while (readBytes != -1) {
                outputStream.write(buffer, 0, readBytes)
                readBytes = input.read(buffer)
            }
        }

        /**
         * Creates a [FontResolver] instance.
         *
         * @return the [FontResolver].
         */
        @JvmStatic
        fun createFontLoader(context: Context): FontResolver {
            // On API 31 and above, the font weight adjustment comes from the current
            // configuration, which reflects the system bold-text setting. Older versions get 0,
            // meaning no adjustment.
            val fontLoader = ContextFontLoader(context, 1)
            val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) {
                context.resources.configuration.fontWeightAdjustment
            } else {
                0
            }
            return FontResolver(fontLoader, FontWeightAdjuster(weightAdjustment))
        }
    }
}
