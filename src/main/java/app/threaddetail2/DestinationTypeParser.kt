/*
 * Collects unrelated static helpers in one companion. They cover animation-path parsing, on-disk
 * records for locales and persisted events, HTTP error mapping and background API calls, and
 * assembly of the thread comment list. They also cover matching views against a path, end-icon
 * tinting, emoji-font provider lookup, a WorkManager limit check, and hashing. The only state is
 * three companion fields: the reflective trace method with its tag, and the lazily built arrow
 * icon. Some helpers work in pairs: saveLocalesRecord/loadLocalesRecord and
 * savePersistedEvents/loadPersistedEvents share a file name and format. handleApiResponse,
 * handleApiResponseResult and fetchWithRetry turn failures into GlobalError values, and
 * fetchWithRetry marks failures after a 2xx status through wrapIfSuccessStatus. findMatchingViews
 * recurses through the tree using getVisibleChildren.
 */
package app.threaddetail2

import app.actions.ActionHolder
import app.callbacks.ListCallback
import app.codeless.PathSegment
import app.codeless.ViewIdentity
import app.compat.PackageManagerCompat
import app.compose.widgets.LocalizedStrings
import app.compose.widgets.UiHelpers
import app.comments.AdItemMarker
import app.comments.CommentItemMarker
import app.comments.CommentSource
import app.comments.PinnedMarker
import app.comments.TopCommentMarker
import app.composition.AnimationComposition
import app.content.ApiCall
import app.content.HttpResponse
import app.coroutines.CoroutineDispatchers
import app.datamappers.DataMappers
import app.imageloader.QueryExecutor
import app.model.DestinationType
import app.display.ColorAttribute
import app.display.FormattedString
import app.display.ImageResource
import app.display.ListItemModel
import app.display.QuantityString
import app.display.ResourceId
import app.download.DownloadTask
import app.drawable.DrawableTints
import app.emoji.EmojiFontConfig
import app.emoji.EmojiFontLoader
import app.emoji.PackageManagerCompat28
import app.entity2.ThreadEntityModel
import app.entries.DataEntryContent
import app.entries.Entry
import app.entries.TextEntryContent
import app.entrymodels.DataEntryModel
import app.entrymodels.EntryDetailsModel
import app.entrymodels.EntryModel
import app.entrymodels.ExtraModel
import app.entrymodels.TextEntryModel
import app.errors.ApiErrorWrapper
import app.extras.ExtraMappers
import app.filters.CommentsSortFilter
import app.filters.MyCommentFilterItem
import app.filters.NewestCommentFilterItem
import app.filters.OfficialCommentFilterItem
import app.flow.FlowWrapper
import app.flowsource.FlowSource
import app.fonts.FontRequestHolder
import app.gallery.ItemList
import app.groups.GroupHelpers
import app.http.HttpStatus
import app.ids.CommentIdProvider
import app.interaction.Interactions
import app.interaction.ObservedEffect
import app.internal.Utils
import app.json.PathSource
import app.json.PathSourceException
import app.json.PathSourceReader
import app.keyframes.PathPair
import app.logging.LogCategory
import app.mapping.ApiMapperHolder
import app.matching.ViewMatch
import app.messages.MessageBuilder
import app.ml.CacheDirs
import app.ml.ModelInfo
import app.ml.RuleConfigHolder
import app.model.AuthState
import app.model.ParsedValue
import app.network.api.ApiServiceAdapter
import app.paging2.ErrorResult
import app.paging2.ErrorResultEnvelope
import app.paging2.Left
import app.paint.ColorPalette
import app.paint.SolidFill
import app.parser.PathParser
import app.parser.ScaleSpec
import app.payload.DestinationPayload
import app.platform.AppTheme
import app.presenter.ThreadPresentationMapper
import app.queries.PooledQueries
import app.references.ThreadReference
import app.room.SqlDatabase
import app.layout.ComposeUtils
import app.runtime.ComposerConstants
import app.runtime.ComposerMarker
import app.runtime.ObservableState
import app.runtime.UiComposer
import app.safety.SafeGuard
import app.scale.ScaleFactor
import app.sdk.ContextHolder
import app.settings.AppSettings
import app.shapes.PathData
import app.specs.MergeSpec
import app.state.DefaultError
import app.state.ErrorAfterHttpStatusOk
import app.state.GlobalError
import app.state.InvalidResponseError
import app.state.NetworkError
import app.sync2.ItemRepository
import app.sync2.SyncWriter
import app.text.TextJoiner
import app.threaddetail.CommentHeaderSectionDisplayModel
import app.threaddetail.CommentSortBySelectorModel
import app.threaddetail.CommentHeaderSectionDataHolder
import app.threaddetail.ThreadPosterIdentity
import app.threadposter.ThreadPosterModel
import app.outcome.OutcomeSource
import app.ui.support.SharedHelpers
import app.util2.CollectionUtils2
import app.values.PathsResult
import app.values.ScaledPathsResult
import app.vector.ImageVectorBuilder
import app.vector.LineToNode
import app.vector.MoveToNode
import app.vector.PathNodes
import app.vector.RelativeLineToNode
import app.vector.VectorIcon
import app.work.WorkConfiguration
import app.workimpl.WorkChain
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.exception.InvalidDataFromApiException
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.thread.ThreadType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tippingcanoe.hukd.R
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.util.Base64
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.impl.WorkDatabase
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.EnumSet
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.NoWhenBranchMatchedException
import kotlin.math.min
import kotlinx.coroutines.withContext

abstract class DestinationTypeParser {
    companion object {
        /**
         * Parses paths from the reader with the shared scale spec and wraps the list in
         * ScaledPathsResult with 0 as its second value. PathParser.parse gets false as its last
         * flag here, unlike createStrokedPaths.
         */
        @JvmStatic
        @Throws(PathSourceException::class)
        fun createScaledPaths(
            reader: PathSourceReader,
            composition: AnimationComposition,
            scaled: Boolean
        ): ScaledPathsResult {
            // The scaled flag decides the factor: true uses ScaleFactor.current(), false uses 1.0,
            // so the same input yields either device-scaled or unscaled values.
            val list = PathParser.parse(
                reader,
                composition,
                if (scaled) ScaleFactor.current() else 1.0f,
                ScaleSpec.scale,
                false
            )
            return ScaledPathsResult(list, 0)
        }

        /**
         * Parses start/end path pairs with a MergeSpec carrying the requested count. It then
         * aligns each pair whose two position arrays differ in length, so both ends end up with
         * the same position set. Pairs with a null end, or with equal-length arrays, are left as
         * parsed.
         */
        @JvmStatic
        @Throws(PathSourceException::class)
        fun createMergedPaths(source: PathSource, composition: AnimationComposition, count: Int): PathsResult {
            val spec = MergeSpec()
            spec.count = count
            val list = PathParser.parse(source, composition, 1.0f, spec, false)
            var position = 0
            while (position < list.size) {
                // The parsed list must hold PathPair elements and must be mutable, because an
                // entry is replaced in place below; any other element type fails with
                // ClassCastException.
                val pair = list[position] as PathPair
                val start = pair.startValue as PathData?
                val end = pair.endValue as PathData?
                if (start != null && end != null && (start.positions.size != end.positions.size)) {
                    // Merge both position sets into one sorted array without duplicates.
                    val floats = FloatArray(start.positions.size + end.positions.size)
                    System.arraycopy(start.positions, 0, floats, 0, start.positions.size)
                    System.arraycopy(end.positions, 0, floats, start.positions.size, end.positions.size)
                    // Worked example: start [0, 0.5, 1] and end [0, 1] concatenate to [0, 0.5, 1,
                    // 0, 1], sort to [0, 0, 0.5, 1, 1], and compact to [0, 0.5, 1].
                    Arrays.sort(floats)
                    var uniqueCount = 0
                    // Seeding previous with NaN makes the first value count as unique, because NaN
                    // compares unequal to every float. Unique values are written back to the front
                    // of the same array, so no second buffer is needed.
                    var previous = Float.NaN
                    var index = 0
                    while (index < floats.size) {
                        val current = floats[index]
                        if (current != previous) {
                            floats[uniqueCount] = floats[index]
                            uniqueCount++
                            previous = floats[index]
                        }
                        index++
                    }
                    val copy = Arrays.copyOfRange(floats, 0, uniqueCount)
                    // Both ends receive the same merged array, so afterwards start and end hold
                    // identical positions and equal lengths.
                    list[position] = PathPair(start.copyWithPositions(copy), end.copyWithPositions(copy))
                }
                position++
            }
            // Each factory tags its PathsResult with its own integer: 1 here, 2 for filled, 0 for
            // outlined and 3 for stroked. Callers that branch on the tag depend on these values
            // staying fixed.
            return PathsResult(1, list)
        }

        @JvmStatic
        @Throws(PathSourceException::class)
        fun createFilledPaths(source: PathSource, composition: AnimationComposition): PathsResult {
            // Same parse as the outlined variant at factor 1.0 without the trailing flag; only the
            // spec differs (fill instead of outline).
            val list = PathParser.parse(source, composition, 1.0f, ScaleSpec.fill, false)
            return PathsResult(2, list)
        }

        @JvmStatic
        @Throws(PathSourceException::class)
        fun createOutlinedPaths(source: PathSource, composition: AnimationComposition): PathsResult {
            val list = PathParser.parse(source, composition, 1.0f, ScaleSpec.outline, false)
            return PathsResult(0, list)
        }

        /**
         * Unlike the other PathsResult factories, this one parses at the device's current
         * ScaleFactor and passes true as the last parser flag.
         */
        @JvmStatic
        @Throws(PathSourceException::class)
        fun createStrokedPaths(source: PathSource, composition: AnimationComposition): PathsResult {
            val list = PathParser.parse(source, composition, ScaleFactor.current(), ScaleSpec.stroke, true)
            return PathsResult(3, list)
        }

        /**
         * Persists the application locale list as a one-element XML document in app-private
         * storage. loadLocalesRecord reads it back using the same file name, tag and attribute.
         */
        @JvmStatic
        fun saveLocalesRecord(context: Context, locales: String) {
            // An empty string means no locales are stored, so the record file is removed instead
            // of written.
            if (locales == "") {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                return
            }
            // When the file cannot be opened, the call returns without writing and without
            // reporting anything.
            val fileOutputStream = try {
                context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0)
            } catch (e: FileNotFoundException) {
                return
            }
            val xmlSerializer = Xml.newSerializer()
            // Produces <locales application_locales="..."/> with a UTF-8 declaration. A serializer
            // failure is swallowed, which can leave a partial file; loadLocalesRecord then finds
            // no attribute and deletes it.
            try {
                xmlSerializer.setOutput(fileOutputStream, null)
                xmlSerializer.startDocument("UTF-8", true)
                xmlSerializer.startTag(null, "locales")
                xmlSerializer.attribute(null, "application_locales", locales)
                xmlSerializer.endTag(null, "locales")
                xmlSerializer.endDocument()
            } catch (exception: Exception) {
            } finally {
                // The stream is closed in finally whether or not writing succeeded, and a failure
                // during close is ignored.
                try {
                    fileOutputStream.close()
                } catch (iOException: IOException) {
                }
            }
        }

        @JvmStatic
        fun createLogCategorySet(category: LogCategory): EnumSet<LogCategory> {
            return EnumSet.of(LogCategory.API_CALL, category)
        }

        @JvmStatic
        fun getResponseData(response: HttpResponse<*>): Any? {
            val result = response.body!!

            return (result as ApiSuccessRepresentation<*>).data
        }

        @JvmStatic
        @Synchronized
        fun loadPersistedEvents(): PersistedEvents {
            val context = ContextHolder.applicationContext()
            var objectInputStream: ObjectInputStream? = null
            try {
                // Uses ObjectInputStreamCompat around a buffered file stream rather than a plain
                // ObjectInputStream.
                objectInputStream = ObjectInputStreamCompat(
                    BufferedInputStream(
                        context.openFileInput("AppEventsLogger.persistedevents")
                    )
                )
                // The cast happens inside the try, so a file holding another type is treated like
                // a read failure: it falls through to an empty result.
                return objectInputStream.readObject() as PersistedEvents
            } catch (e: FileNotFoundException) {
            } catch (e: Exception) {
            } finally {
                Utils.closeQuietly(objectInputStream)
                try {
                    // The deletion runs even after a successful read and after a missing file, and
                    // its own failures are ignored.
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e: Exception) {
                }
            }
            // Reached when the file is missing, unreadable or of the wrong type; callers get an
            // empty PersistedEvents rather than null.
            return PersistedEvents()
        }

        @JvmStatic
        fun loadLocalesRecord(context: Context): String {
            var locales = ""
            val fileInputStream = try {
                context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } catch (e: FileNotFoundException) {
                return locales
            }
            try {
                val xmlPullParser = Xml.newPullParser()
                xmlPullParser.setInput(fileInputStream, "UTF-8")
                // The depth before reading is the document level. An END_TAG at or above that
                // depth marks the end of the parse scope, just as END_DOCUMENT does.
                val currentDepth = xmlPullParser.depth
                while (true) {
                    val next = xmlPullParser.next()
                    if (next == XmlPullParser.END_DOCUMENT || (next == XmlPullParser.END_TAG && xmlPullParser.depth <= currentDepth)) {
                        break
                    }
                    // END_TAG and TEXT events are skipped; any other event is checked by element
                    // name, and the first element named locales ends the search.
                    if (next != XmlPullParser.END_TAG && next != XmlPullParser.TEXT) {
                        if (xmlPullParser.name == "locales") {
                            locales = xmlPullParser.getAttributeValue(null, "application_locales")
                            break
                        }
                    }
                }
            } catch (xmlPullParserException: XmlPullParserException) {
            } catch (iOException: IOException) {
            } finally {
                try {
                    fileInputStream.close()
                } catch (iOException: IOException) {
                }
            }
            // Covers a missing attribute, malformed XML and I/O errors alike. In each of these
            // cases locales still holds the empty string, and the file is discarded.
            if (locales.isEmpty()) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            }
            return locales
        }

        /**
         * Re-tints the end icon of a TextInputLayout so its colour reflects the layout's and the
         * button's states together. Nothing happens when the drawable is missing, the list is
         * null, or the list is not stateful.
         */
        @JvmStatic
        fun tintEndIconState(
            layout: TextInputLayout,
            button: CheckableImageButton,
            list: ColorStateList?
        ) {
            val drawable = button.getDrawable()
            if (button.getDrawable() != null && list != null && (list.isStateful())) {
                val drawableState = layout.getDrawableState()
                val drawableState1 = button.getDrawableState()
                // Concatenates the two state arrays with the layout's states first. For example, a
                // focused layout and a checked button give a state set holding both, so a colour
                // keyed on focused+checked can match.
                val copyOf =
                    Arrays.copyOf(drawableState, drawableState.size + drawableState1.size)
                System.arraycopy(
                    drawableState1,
                    0,
                    copyOf,
                    drawableState.size,
                    drawableState1.size
                )

                // Falls back to the list's default colour when no entry matches the combined
                // state.
                val colorForState = list.getColorForState(copyOf, list.getDefaultColor())
                // The drawable is mutated before tinting so that drawables sharing constant state
                // don't pick up this tint. The result is applied as a single-colour
                // ColorStateList, so it won't follow later state changes until this runs again.
                val drawable1 = drawable.mutate()

                DrawableTints.setTintList(drawable1, ColorStateList.valueOf(colorForState))
                button.setImageDrawable(drawable1)
            }
        }

        /**
         * Serializes the whole event batch into the file that loadPersistedEvents reads and
         * deletes, replacing earlier content.
         */
        @JvmStatic
        fun savePersistedEvents(events: PersistedEvents) {
            val context = ContextHolder.applicationContext()
            var objectOutputStream: ObjectOutputStream? = null
            try {
                objectOutputStream =
                    ObjectOutputStream(
                        BufferedOutputStream(
                            context.openFileOutput(
                                "AppEventsLogger.persistedevents",
                                0
                            )
                        )
                    )
                objectOutputStream.writeObject(events)
            } catch (e: Throwable) {
                // On any failure, including Errors, the file is deleted, so a partially written
                // batch is never left for the next load; the failure itself is not reported.
                try {
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e2: Exception) {
                }
            } finally {
                Utils.closeQuietly(objectOutputStream)
            }
        }

        /**
         * Derives the button's interactive flags from its listeners. Example: no click listener
         * and a non-null long-click listener give focusable true, clickable false, pressable
         * false, long-clickable true, and importance for accessibility YES.
         */
        @JvmStatic
        fun setLongClickState(
            button: CheckableImageButton,
            listener: View.OnLongClickListener?
        ) {
            val hasOnClickListeners = button.hasOnClickListeners()
            val longClickable = listener != null
            val focusable = hasOnClickListeners || longClickable
            button.setFocusable(focusable)
            button.setClickable(hasOnClickListeners)
            button.setPressable(hasOnClickListeners)
            button.setLongClickable(longClickable)
            button.setImportantForAccessibility(if (!focusable) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }

        /**
         * Cached value of Trace.TRACE_TAG_APP, read through reflection. It is only meaningful once
         * isTagEnabledMethod has been set.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Cached reflective handle to Trace.isTagEnabled. Null means the direct Trace.isEnabled()
         * path has not yet been ruled out.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Reports whether tracing is enabled. It first tries the public Trace.isEnabled() and
         * falls back to the reflective isTagEnabled lookup when that call is unavailable on the
         * running platform.
         */
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                // Once the reflective method is cached, this direct call is skipped, because a
                // non-null field shows the public API already failed.
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
            } catch (e: NoClassDefFoundError) {
            }
            // Fallback: look up the hidden tag check through reflection.
            try {
                if (isTagEnabledMethod == null) {
                    // Both the field and the method are resolved once and kept in the companion
                    // fields, so later calls only pay for Method.invoke.
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }

                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled is unwrapped: a RuntimeException cause
                // is rethrown as is, and other causes are wrapped. Lookup failures such as a
                // missing field or method fall through to false.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
            }
            return false
        }

        @JvmStatic
        fun mixHashInt(value: Int): Int {
            return (Integer.rotateLeft((value * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun hashObject(value: Any?): Int {
            return mixHashInt(value?.hashCode() ?: 0)
        }

        @JvmStatic
        fun toByteString(value: String): ParsedValue {
            return ApiMapperHolder.parse(value)
        }

        @JvmStatic
        fun buildModelFromParams(payload: DestinationPayload): ThreadEntityModel {
            return ThreadPresentationMapper.toModel(
                payload.id,
                payload.source,
                payload.details,
                payload.state,
                payload.extra
            )
        }

        @JvmStatic
        fun isDarkTheme(composer: UiComposer): Boolean {
            return (composer.consume(AppTheme.localConfiguration) as Configuration).uiMode and 48 == 32
        }

        @JvmStatic
        fun inputTypeName(type: Int): String {
            return if (matchesType(type, 1)) "Text" else if (matchesType(
                    type,
                    2
                )
            ) "Ascii" else if (matchesType(type, 3)) "Number" else if (matchesType(
                    type,
                    4
                )
            ) "Phone" else if (matchesType(type, 5)) "Uri" else if (matchesType(
                    type,
                    6
                )
            ) "Email" else if (matchesType(type, 7)) "Password" else if (matchesType(type, 8)) "NumberPassword" else if (matchesType(
                    type,
                    9
                )
            ) "Decimal" else "Invalid"
        }

        @JvmStatic
        fun matchesType(value: Int, expected: Int): Boolean {
            return value == expected
        }

        /**
         * Builds the thread's comment list in a fixed order: an optional leading ad item, then the
         * header section, then an optional first-poster card. The mapped comments follow, with an
         * optional sort-filter row among them. The assembled ItemList is passed to
         * UiHelpers.build.
         */
        @JvmStatic
        fun buildCommentItems(
            comments: List<CommentSource>,
            idProvider: CommentIdProvider,
            sortLocked: Boolean,
            threadId: Long,
            type: ThreadType,
            commentCount: Int,
            threadPosterUserName: String,
            by: CommentSortBy,
            sortFilter: CommentsSortFilter?,
            commentStates: Map<String, Any>,
            subscribed: Boolean,
            notificationsOn: Boolean,
            subscribeEnabled: Boolean,
            showFirstPosterCard: Boolean,
            newCommentCount: Int,
            userProfile: AuthState,
            viewerKey: String
        ): ItemList {
            val items = ItemList()
            // An ad is recognised only in the first position. It is mapped like a comment, placed
            // before the header, and later dropped from the remaining comments so it appears once.
            val startsWithAd = comments.firstOrNull() is AdItemMarker
            if (startsWithAd) {
                val first = comments.first()
                items.add(
                    SharedHelpers.toCommentItem(
                        first,
                        idProvider,
                        type,
                        commentStates,
                        userProfile,
                        viewerKey
                    )
                )
            }
            // When the server count is 0 but comments are present, the header count is rebuilt
            // locally from regular and pinned items. Example: commentCount 0 with 3
            // CommentItemMarker and 1 PinnedMarker gives 4; ads and other items are not counted.
            val commentsTotal = if (commentCount == 0 && CollectionUtils2.hasComments(comments)) {
                val regularCount = comments.count { it is CommentItemMarker }
                val pinnedCount = comments.count { it is PinnedMarker }
                regularCount + pinnedCount
            } else {
                commentCount
            }
            // Sorting is enabled when it is not locked and there is something to sort. The same
            // flag picks the colour attribute shared by the label and the drop-down arrow, so both
            // grey out together.
            val sortEnabled = !sortLocked && ((commentCount > 0 || CollectionUtils2.hasComments(comments)))
            val sortColor = if (sortEnabled) R.attr.colorSecondary else R.attr.colorDisabled
            val sortColorAttribute =
                ColorAttribute(sortColor)
            // The when covers all four sort orders without an else branch, so adding a
            // CommentSortBy value makes this expression fail to compile until it gets a label.
            val resourceId: ResourceId = when (by) {
                CommentSortBy.NEWEST_FIRST -> {
                    ResourceId(R.string.comment_sort_by_newest_first)
                }

                CommentSortBy.OLDEST_FIRST -> {
                    ResourceId(R.string.comment_sort_by_oldest_first)
                }

                CommentSortBy.MOST_HELPFUL_FIRST -> {
                    ResourceId(R.string.comment_sort_by_most_helpful_first)
                }

                CommentSortBy.TOP_FIRST -> {
                    ResourceId(R.string.comment_sort_by_top_first)
                }
            }
            val sortSelector = CommentSortBySelectorModel(
                resourceId, sortEnabled, sortColorAttribute,
                ImageResource(R.drawable.ic_arrow_drop_down_24dp, colorAttribute = sortColorAttribute)
            )
            val subscribeColor = if (notificationsOn) R.attr.colorInfo else R.attr.colorMediumEmphasis
            // The header id depends only on the thread id and the display model class, which keeps
            // it stable across rebuilds of the same thread.
            val headerId = idProvider.stableId(threadId, CommentHeaderSectionDisplayModel::class)
            val threadData = CommentHeaderSectionDataHolder(
                threadId,
                type,
                subscribeEnabled,
                notificationsOn
            )
            // Uses the total worked out above, so the header can read a non-zero count even when
            // the server reported 0.
            val stringResource = QuantityString(emptyArray(), R.plurals.header_comment, commentsTotal)
            val listItemModel = ListItemModel(
                R.drawable.ic_deal_subscribe,
                ColorAttribute(subscribeColor),
                subscribed
            )
            // The new-comments label is omitted for zero or negative counts.
            val newCommentsLabel =
                if (newCommentCount > 0) QuantityString(
                    emptyArray(),
                    R.plurals.new_comment_count,
                    newCommentCount
                ) else null
            items.add(
                CommentHeaderSectionDisplayModel(
                    headerId, threadData,
                    stringResource, listItemModel, sortSelector, newCommentsLabel
                )
            )

            // The poster card requires the flag and a deal or voucher thread. Deals get the deal
            // strings, other deal-or-voucher types get the voucher strings, and both are formatted
            // with the poster's user name.
            if (showFirstPosterCard) {
                val posterCard =
                    if (type.isDealOrVoucher()) {
                        val isDeal = type == ThreadType.DEAL
                        // The poster card's stable id uses -1 in place of a thread id, so it
                        // doesn't depend on the thread.
                        val posterId = idProvider.stableId(-1L, ThreadPosterIdentity::class)
                        val posterTitle: ResourceId
                        val posterDescription: FormattedString

                        if (isDeal) {
                            posterTitle = ResourceId(R.string.first_deal_poster_title)
                            posterDescription = LocalizedStrings.format(R.string.first_deal_poster_description, threadPosterUserName)
                        } else {
                            posterTitle = ResourceId(R.string.first_voucher_poster_title)
                            posterDescription = LocalizedStrings.format(R.string.first_voucher_poster_description, threadPosterUserName)
                        }
                        ThreadPosterModel(posterId, posterTitle, posterDescription)
                    } else {
                        null
                    }
                if (posterCard != null) {
                    items.add(posterCard)
                }
            }
            val remaining = if (startsWithAd) comments.drop(1) else comments
            // The filter row is shown only for NEWEST_FIRST; for any other sort order the supplied
            // filter is ignored.
            val activeFilter = if (by == CommentSortBy.NEWEST_FIRST) sortFilter else null
            val mapped = ArrayList<Any>(remaining.size)
            val iterator = remaining.iterator()
            while (iterator.hasNext()) {
                mapped.add(
                    SharedHelpers.toCommentItem(
                        iterator.next(),
                        idProvider,
                        type,
                        commentStates,
                        userProfile,
                        viewerKey
                    )
                )
            }
            val result = mapped.toMutableList()
            if (!remaining.isEmpty() && activeFilter != null) {
                // The filter is inserted after as many positions as there are top comments.
                // Example: remaining [top, top, regular] puts it at index 2, after the two top
                // items. The index can't exceed result.size, because result maps remaining one to
                // one.
                val filterIndex = remaining.count { it is TopCommentMarker }
                val filterItem = when (activeFilter) {
                    CommentsSortFilter.NEWEST -> {
                        NewestCommentFilterItem
                    }

                    CommentsSortFilter.MY -> {
                        MyCommentFilterItem
                    }

                    CommentsSortFilter.OFFICIAL -> {
                        OfficialCommentFilterItem
                    }
                }
                result.add(filterIndex, filterItem)
            }
            items.addAll(result)
            // Comments keep their input order apart from the inserted filter row; UiHelpers.build
            // turns the accumulated items into the returned list.
            return UiHelpers.build(items)
        }

        @JvmStatic
        fun toEntryModels(entries: Iterable<Entry>): ArrayList<EntryModel> {
            val list = ArrayList<EntryModel>(if (entries is Collection<*>) entries.size else 10)
            for (entry in entries) {
                val content = entry.content
                var extraModel: ExtraModel? = null
                val extra = entry.extra
                val info = entry.info
                val model: EntryModel
                if (content is TextEntryContent) {
                    val key = content.key
                    val infoModel = UiHelpers.toInfoModel(info)
                    if (extra != null) {
                        // The extra is optional; a null extra leaves extraModel null in the
                        // details.
                        extraModel = ExtraMappers.toExtraModel(extra)
                    }
                    val details = EntryDetailsModel(infoModel, entry.index, entry.title, entry.subtitle, extraModel)
                    model = TextEntryModel(key, content.title, content.text, details)
                } else {
                    // Content must be TextEntryContent or DataEntryContent; any other type aborts
                    // the whole conversion with NoWhenBranchMatchedException.
                    if (content !is DataEntryContent) {
                        throw NoWhenBranchMatchedException()
                    }
                    val data = DataMappers.toDataModel(content.payload)
                    val infoModel = UiHelpers.toInfoModel(info)
                    if (extra != null) {
                        extraModel = ExtraMappers.toExtraModel(extra)
                    }
                    val details = EntryDetailsModel(infoModel, entry.index, entry.title, entry.subtitle, extraModel)
                    model = DataEntryModel(data, details)
                }
                list.add(model)
            }
            return list
        }

        @JvmStatic
        fun parseErrorResponse(
            service: ApiServiceAdapter,
            moshi: Moshi,
            response: HttpResponse<*>
        ): ErrorResultEnvelope {
            val adapter: JsonAdapter<ApiErrorRepresentation<*>> = moshi.adapter(
                Types.newParameterizedType(
                    ApiErrorRepresentation::class.java,
                    Void::class.java
                )
            )
            val error = service.parseError(response, adapter)
            return ErrorResultEnvelope(error)
        }

        @JvmStatic
        fun computeDialogWidth(count: Int): Float {
            return if (count <= 5) 120f else {
                min(304.0, ((count - 5).toDouble() / 10 + 1) * 120).toFloat()
            }
        }

        @JvmStatic
        fun handleApiResponse(
            response: HttpResponse<*>,
            adapter: JsonAdapter<*>,
            errorMapper: Function1<ApiErrorWrapper, Any?>
        ): GlobalError {
            var error: GlobalError = InvalidResponseError
            // Unparsable JSON and I/O failures both leave InvalidResponseError. Only IOException is
            // caught here.
            try {
                val errorBody = response.errorBody!!
                val representation =
                    adapter.fromJson(errorBody.readString()) as ApiErrorRepresentation<Void>?
                if (representation == null) {
                    // A body that decodes to null is logged as invalid API data, and the default
                    // InvalidResponseError is kept.
                    Logger.log(
                        LogCategory.LEGACY_KT,
                        "RemoteDataStore",
                        throwable = InvalidDataFromApiException()
                    )
                } else {
                    // The status comes from the raw response code, so the mapper can tell, for
                    // example, a 404 from a 500 for the same error body.
                    error = errorMapper.invoke(
                        ApiErrorWrapper(HttpStatus.fromCode(response.raw.code), representation)
                    ) as GlobalError
                }
            } catch (e: IOException) {
                Logger.log(LogCategory.LEGACY_KT, "RemoteDataStore", throwable = e)
            }

            return error
        }

        @JvmStatic
        fun handleApiResponseResult(
            response: HttpResponse<*>,
            adapter: JsonAdapter<*>,
            errorMapper: Function1<ApiErrorWrapper, Any?>
        ): ErrorResult<*, *> {
            val fallback = InvalidResponseError
            try {
                val errorBody = response.errorBody!!
                val representation =
                    adapter.fromJson(errorBody.readString()) as ApiErrorRepresentation<Void>?
                return if (representation == null) {
                    Logger.log(
                        LogCategory.LEGACY_KT,
                        "RemoteDataStore",
                        throwable = InvalidDataFromApiException()
                    )
                    Left(fallback)
                } else {
                    errorMapper.invoke(
                        ApiErrorWrapper(HttpStatus.fromCode(response.raw.code), representation)
                    ) as ErrorResult<*, *>
                }
            } catch (e: IOException) {
                Logger.log(LogCategory.LEGACY_KT, "RemoteDataStore", throwable = e)
            }

            // Reached only after an IOException; a null decode already returned Left inside the
            // try.
            return Left(fallback)
        }

        @JvmStatic
        suspend fun fetchWithRetry(
            service: ApiServiceAdapter,
            tag: String,
            errorMapper: (GlobalError) -> Any?,
            block: suspend (suspend (Int?) -> Unit) -> Any?
        ): Any? {
            // Status code reported by the call, used to tell errors after a 2xx response apart.
            var statusCode: Int? = null
            return try {
                // If block throws before reporting a status, statusCode stays null and the error
                // is passed on unwrapped.
                block { code -> statusCode = code }
            } catch (e: CancellationException) {
                // Rethrown first, before the broader catches, so coroutine cancellation propagates
                // instead of being mapped to NetworkError; CancellationException is itself a
                // RuntimeException.
                throw e
            } catch (e: JsonDataException) {
                // JsonDataException is a RuntimeException, so this clause must stay above the
                // RuntimeException catch for malformed data to map to InvalidResponseError.
                Logger.log(LogCategory.LEGACY_KT, tag, throwable = e)
                errorMapper.invoke(wrapIfSuccessStatus(statusCode, InvalidResponseError))
            } catch (e: JsonEncodingException) {
                // JsonEncodingException extends IOException, so this clause must precede the
                // IOException catch to be classed as invalid data rather than a network failure.
                Logger.log(LogCategory.LEGACY_KT, tag, throwable = e)
                errorMapper.invoke(wrapIfSuccessStatus(statusCode, InvalidResponseError))
            } catch (e: IOException) {
                Logger.log(LogCategory.LEGACY_KT, tag, throwable = e)
                errorMapper.invoke(wrapIfSuccessStatus(statusCode, NetworkError))
            } catch (e: RuntimeException) {
                Logger.log(LogCategory.LEGACY_KT, tag, throwable = e)
                errorMapper.invoke(wrapIfSuccessStatus(statusCode, NetworkError))
            } catch (e: Exception) {
                Logger.log(LogCategory.LEGACY_KT, tag, throwable = e)
                // Anything else is wrapped in DefaultError with the original exception. Example:
                // status 200 with a JsonDataException gives
                // ErrorAfterHttpStatusOk(InvalidResponseError).
                errorMapper.invoke(wrapIfSuccessStatus(statusCode, DefaultError(e)))
            }
        }

        @JvmStatic
        fun wrapIfSuccessStatus(statusCode: Int?, error: GlobalError): GlobalError {
            return if (statusCode != null && statusCode in 200..299) ErrorAfterHttpStatusOk(error) else error
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (e: Throwable) {
                        cause.addSuppressed(e)
                    }
                }
            }
        }

        @JvmStatic
        suspend fun executeCall(
            call: ApiCall<*>,
            mapBody: (Any?) -> Any?,
            mapError: (Any?) -> Any?,
            mapEmpty: (Any?) -> Any?,
            onSuccess: (Any?, Any?) -> Any?,
            onFailure: (Any?, Any?) -> Any?,
            service: ApiServiceAdapter,
            tag: String
        ): Any? {
            return withContext(CoroutineDispatchers.background) {
                // The service takes mapError before mapBody, the reverse of this function's
                // parameters; keep that swap when editing either side.
                service.executeCall(tag, call, mapError, mapBody, mapEmpty, onSuccess, onFailure)
            }
        }

        @JvmStatic
        suspend fun executeSimpleCall(
            call: ApiCall<*>,
            mapBody: (Any?) -> Any?,
            service: ApiServiceAdapter,
            tag: String
        ): Any? {
            return withContext(CoroutineDispatchers.background) {
                service.executeSimpleCall(tag, call, mapBody)
            }
        }

        @JvmStatic
        suspend fun executeCallForResult(
            call: ApiCall<*>,
            mapBody: (Any?) -> Any?,
            mapError: (Any?) -> Any?,
            mapEmpty: (Any?) -> Any?,
            onSuccess: (Any?, Any?) -> Any?,
            onFailure: (Any?, Any?) -> Any?,
            service: ApiServiceAdapter,
            tag: String
        ): Any? {
            return withContext(CoroutineDispatchers.background) {
                // Same argument swap as executeCall: mapError is passed before mapBody.
                service.executeCallForResult(tag, call, mapError, mapBody, mapEmpty, onSuccess, onFailure)
            }
        }

        @JvmStatic
        fun buildTrackingInfo(reference: ThreadReference, source: OutcomeSource): FlowWrapper? {
            val parent = reference.parent
            return if (parent != null) FlowWrapper(
                source.name(),
                parent.id,
                source.timestamp()
            ) else null
        }

        @JvmStatic
        fun findEnumByValue(value: String?): DestinationType {
            return if (value == null || value.length == 0) DestinationType.NONE else DestinationType.entries.find {
                value == it.value
            } ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
        }

        @JvmStatic
        fun toScaleType(value: Int): ImageView.ScaleType {
            return when (value) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        @JvmStatic
        fun downloadAndCacheModel(info: ModelInfo, list: ArrayList<Any>) {
            val directory = CacheDirs.modelDirectory()
            val versionId = info.versionId
            val useCase = info.useCase

            if (directory != null) {
                val listFiles: Array<out File>? = directory.listFiles()
                if (listFiles != null && listFiles.isNotEmpty()) {
                    // Remove files of other versions of this use case.
                    val prefix = useCase + "_" + versionId
                    // Example: use case "tags" at version 3 gives prefix "tags_3", so "tags_2" is
                    // deleted while "tags_3" and names outside the use case stay.
                    for (existing in listFiles) {
                        val name: String = existing.getName()
                        if (name.startsWith(useCase, false)) {
                            if (!name.startsWith(prefix, false)) {
                                existing.delete()
                            }
                        }
                    }
                }
            }
            val fileName = useCase + "_" + versionId
            val callback =
                ListCallback(
                    list,
                    22
                )
            val assetUri = info.assetUri
            val file = File(CacheDirs.modelDirectory(), fileName)
            // With no asset URI the callback gets the target file straight away, even if that file
            // doesn't exist.
            if (assetUri == null || file.exists()) {
                callback.onFileReady(file)
            } else {
                DownloadTask(assetUri, file, callback).execute()
            }
        }

        @JvmStatic
        fun handleOpenUrlAction(context: Context, action: ActionHolder?): Boolean {
            var handled = false
            if (action == null) return false
            val obj = action.payload as JSONObject
            if (obj.optString("type", null) != null && obj.optString("type", null) == "openUrl") {
                val uri = Uri.parse(obj.optString("data", null))
                val url = uri.toString()
                val scheme = url.split("://")[0]
                // https is accepted without a check; any other scheme must appear in the
                // configured allowedProtocols, or the call logs and returns false.
                if (scheme != "https") {
                    var allowed = false
                    for (protocol in AppSettings.instance.config.allowedProtocols) {
                        if (scheme == protocol) {
                            allowed = true
                            break
                        }
                    }
                    if (!allowed) {
                        LoggerHolder.logAtLevel(3)
                        return false
                    }
                }
                var opened = false
                // A configured URL handler gets the first attempt, through its Application
                // context. If that attempt throws, the error is logged and the generic VIEW intent
                // below is tried instead.
                val urlHandler = AppSettings.instance.config.urlHandler
                if (urlHandler != null) {
                    val application = urlHandler.application as Application
                    try {
                        val intent = Intent("android.intent.action.VIEW", uri)
                        intent.addFlags(268435456)
                        application.startActivity(intent)
                        opened = true
                    } catch (th: Throwable) {
                        LoggerHolder.logError(
                            LogCategory.ERROR,
                            "IterableNotificationHandler",
                            "iterable notification url handler failed",
                            th
                        )
                    }
                }
                if (!opened) {
                    val viewIntent = Intent("android.intent.action.VIEW")
                    viewIntent.setData(uri)
                    val queryIntentActivities = context.getPackageManager()
                        .queryIntentActivities(viewIntent, 0)
                    // The package is pinned only when several activities can handle the URL and
                    // one of them belongs to this app; otherwise the system chooses.
                    if (queryIntentActivities.size > 1) {
                        // Prefer this app's own activity when several can handle the url.
                        val iterator = queryIntentActivities.iterator()
                        while (true) {
                            if (!iterator.hasNext()) {
                                break
                            }
                            val info = iterator.next() as ResolveInfo
                            if (info.activityInfo.packageName == context.getPackageName()) {
                                viewIntent.setPackage(info.activityInfo.packageName)
                                break
                            }
                        }
                    }
                    viewIntent.setFlags(872415232)
                    // When no activity resolves the intent, it is logged and handled is still
                    // false, so the caller learns nothing was opened.
                    if (viewIntent.resolveActivity(context.getPackageManager()) == null) {
                        uri.toString()
                        LoggerHolder.logUnresolvedIntent()
                        return handled
                    }
                    context.startActivity(viewIntent)
                }
                handled = true
            } else if (obj.optString("type", null) != null && !obj.optString(
                    "type",
                    null
                ).isEmpty()
            ) {
                AppSettings.instance.config.javaClass
            }
            // For a non-empty type other than openUrl, only the config is touched, and the result
            // stays false.
            return handled
        }

        @JvmStatic
        fun findMatchingViews(
            view: View?,
            path: List<PathSegment>,
            index: Int,
            childIndex: Int,
            mapKey: String
        ): ArrayList<ViewMatch> {
            // Example: mapKey "root" with childIndex 2 gives key "root.2"; deeper levels keep
            // appending positions.
            val key = "$mapKey.$childIndex"
            val list = ArrayList<ViewMatch>()
            if (view == null) return list
            if (index < path.size) {
                val segment = path[index]
                // For "..", the parent's visible children, including this view, are matched
                // against the next segment. The early return means this view's own children are
                // not searched at this step.
                if (segment.className == "..") {
                    val parent = view.getParent()
                    if (parent is ViewGroup) {
                        val visibleChildren = getVisibleChildren(parent)
                        val size = visibleChildren.size
                        if (size > 0) {
                            var position = 0
                            while (true) {
                                val next = position + 1
                                val matches = findMatchingViews(
                                    visibleChildren[position],
                                    path,
                                    index + 1,
                                    position,
                                    key
                                )
                                list.addAll(matches)
                                if (next >= size) {
                                    break
                                }
                                position = next
                            }
                        }
                    }
                    return list
                } else if (segment.className == ".") {
                    // "." matches the current view and stops; its children are not searched.
                    list.add(
                        ViewMatch(view, key)
                    )
                    return list
                } else {
                    val segmentIndex = segment.index
                    // childIndex counts only visible siblings, as produced by getVisibleChildren,
                    // so a segment index refers to that position rather than the raw child index.
                    // -1 accepts any position.
                    if (segmentIndex != -1 && childIndex != segmentIndex) {
                        return list
                    }
                    // When the canonical name differs, a class name mentioning android. still
                    // matches if the last dotted part equals the view's simple name. Other class
                    // names must match exactly.
                    if (view.javaClass.canonicalName != segment.className) {
                        val matcher =
                            Pattern.compile(".*android\\..*").matcher(segment.className)
                        if (!matcher.matches()) {
                            return list
                        }
                        val parts = segment.className.split(".")
                        if (parts.isEmpty()) {
                            return list
                        }
                        if (view.javaClass.simpleName != parts[parts.size - 1]) {
                            return list
                        }
                    }
                    // Each bit of matchBitmask enables one check: 1 id, 2 text, 8 content
                    // description, 0x10 hint, 4 tag. Text-like values match if the expected value
                    // equals either the raw text or its hash.
                    if (((segment.matchBitmask
                                ) and 1) > 0 && segment.id != view.getId()
                    ) {
                        return list
                    }
                    if (((segment.matchBitmask
                                ) and 2) > 0) {
                        val text = ViewIdentity.textOf(view)
                        val textHash = Utils.hashString(
                            Utils.prepareForHash(text)
                        )
                        val expectedText = segment.text
                        if (expectedText != text && expectedText != textHash) {
                            return list
                        }
                    }
                    if (((segment.matchBitmask
                                ) and 8) > 0) {
                        val description = view.getContentDescription()
                        val descriptionText =
                            if (description != null) description.toString() else ""

                        val descriptionHash = Utils.hashString(
                            Utils.prepareForHash(descriptionText)
                        )

                        val expectedDescription = segment.description
                        if (expectedDescription != descriptionText && (expectedDescription != descriptionHash)) {
                            return list
                        }
                    }
                    if (((segment.matchBitmask
                                ) and 0x10) > 0) {
                        val hint = ViewIdentity.hintOf(view)
                        val hintHash = Utils.hashString(
                            Utils.prepareForHash(hint)
                        )
                        val expectedHint = segment.hint
                        if (expectedHint != hint && expectedHint != hintHash) {
                            return list
                        }
                    }
                    if (((segment.matchBitmask
                                ) and 4) > 0) {
                        val tag = view.getTag()
                        val tagText =
                            if (tag != null) tag.toString() else ""

                        val tagHash = Utils.hashString(
                            Utils.prepareForHash(tagText)
                        )
                        val expectedTag = segment.tag
                        if (expectedTag != tagText && expectedTag != tagHash) {
                            return list
                        }
                    }
                    // A view that passes every check is recorded only at the last segment; at
                    // earlier segments it merely lets the search go on into its children.
                    if (index != path.size - 1) {
                    } else {
                        list.add(
                            ViewMatch(view, key)
                        )
                    }
                }
            } else {
                // Past the end of the path, each view reached is recorded, and the recursion below
                // keeps going. As a result, every visible descendant of a view reached this way is
                // also included.
                list.add(
                    ViewMatch(view, key)
                )
            }
            // Children are searched with the next segment and their visible positions; their
            // matches are appended after this view's own entry.
            if (view is ViewGroup) {
                val visibleChildren2 = getVisibleChildren(view)
                val size2 = visibleChildren2.size
                if (size2 > 0) {
                    var position = 0
                    while (true) {
                        val next = position + 1
                        val matches = findMatchingViews(
                            visibleChildren2[position],
                            path,
                            index + 1,
                            position,
                            key
                        )
                        list.addAll(matches)
                        if (next >= size2) {
                            break
                        }
                        position = next
                    }
                }
            }
            return list
        }

        @JvmStatic
        fun getVisibleChildren(group: ViewGroup): ArrayList<View> {
            val list = ArrayList<View>()
            val childCount = group.getChildCount()
            if (childCount > 0) {
                var position = 0
                while (true) {
                    val next = position + 1
                    val childAt = group.getChildAt(position)
                    if (childAt.getVisibility() == View.VISIBLE) {
                        list.add(childAt)
                    }
                    if (next >= childCount) {
                        break
                    }
                    position = next
                }
            }
            return list
        }

        @JvmStatic
        fun rememberObservedState(interactions: Interactions, composer: UiComposer, changed: Int): ObservableState<Boolean> {
            var remembered = GroupHelpers.startGroupsAndGetRemembered(composer, -1805515472, -492369756)
            val empty = ComposerConstants.empty
            // The empty sentinel means nothing has been remembered in this slot yet. The state is
            // created only then, so it survives recomposition.
            if (remembered === empty) {
                remembered = ComposeUtils.createState(
                    java.lang.Boolean.FALSE,
                    ComposerMarker.defaultPolicy
                )
                composer.updateRememberedValue(remembered)
            }
            // Each end(false) closes a group opened by the group helpers or by startGroup; the
            // starts and ends must stay balanced, or the composer's slot table gets out of step.
            composer.end(false)
            val mutableState = remembered as ObservableState<Boolean>
            composer.startGroup(2084875410)
            // The effect is rebuilt when the interactions or the state object changed, or on first
            // composition; otherwise the remembered one is reused.
            val needsUpdate = composer.changed(interactions) or composer.changed(mutableState)
            var effect = composer.rememberedValue()
            if (needsUpdate || effect === empty) {
                effect = ObservedEffect(interactions, mutableState, null)
                composer.updateRememberedValue(effect)
            }
            val effectBlock = effect as Function2<Any?, Any?, Any?>
            composer.end(false)
            // Launching with interactions as the key restarts the effect when a different
            // interactions instance is passed.
            ComposeUtils.launchEffect(
                effectBlock,
                composer,
                interactions
            )
            composer.end(false)
            return mutableState
        }

        @JvmField
        var keyboardArrowUpIcon: VectorIcon? = null

        @JvmStatic
        fun getKeyboardArrowUpIcon(): VectorIcon {
            val cached = keyboardArrowUpIcon
            if (cached != null) {
                return cached
            }
            val builder =
                ImageVectorBuilder(
                    "Filled.KeyboardArrowUp",
                    24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false
                )
            val fill = SolidFill(ColorPalette.defaultColor)
            val list = ArrayList<Any>(32)
            // The nodes trace a chevron: start at (7.41, 15.41), line to the apex (12, 10.83),
            // back down relatively by (4.59, 4.58), then the outline returns to the apex and down
            // the left side before the path closes.
            list.add(MoveToNode(7.41f, 15.41f))
            list.add(LineToNode(12.0f, 10.83f))
            list.add(RelativeLineToNode(4.59f, 4.58f))
            list.add(LineToNode(18.0f, 14.0f))
            list.add(RelativeLineToNode(-6.0f, -6.0f))
            list.add(RelativeLineToNode(-6.0f, 6.0f))
            list.add(PathNodes.close)
            builder.addPath(list, fill = fill)
            val icon = builder.build()
            keyboardArrowUpIcon = icon
            return icon
        }

        @JvmStatic
        fun createEmojiFontRequest(context: Context): EmojiFontConfig? {
            val compat: PackageManagerCompat =
                if (Build.VERSION.SDK_INT >= 28) {
                    // The signature lookup goes through a compat class chosen by API level: 28 and
                    // above uses PackageManagerCompat28.
                    PackageManagerCompat28(19)
                } else {
                    PackageManagerCompat(19)
                }
            val packageManager = context.getPackageManager()
            Requirements.checkNotNull(
                packageManager,
                "Package manager required to locate emoji font provider"
            )
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            val queryIntentContentProviders =
                packageManager.queryIntentContentProviders(intent, 0)
            val iterator =
                queryIntentContentProviders.iterator()
            var info: ProviderInfo?
            // Pick the first provider that belongs to a system app.
            while (true) {
                if (!iterator.hasNext()) {
                    // If no provider qualifies, info is reset to null, so a non-system provider
                    // seen earlier in the loop is not used.
                    info = null
                    break
                }
                val next = iterator.next() as ResolveInfo
                info = next.providerInfo
                if (info == null) {
                    continue
                }
                val applicationInfo = info.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    break
                }
            }
            var fontRequestHolder: FontRequestHolder? = null
            if (info != null) {
                try {
                    val authority = info.authority
                    val packageName = info.packageName
                    val signatures =
                        compat.getSignatures(packageManager, packageName)
                    val list = ArrayList<ByteArray>()
                    val length = signatures.size
                    var position = 0
                    while (position < length) {
                        // Each signature is stored as raw bytes in one list; the singleton wrapper
                        // makes that list the only accepted certificate set for the request.
                        list.add(signatures[position].toByteArray())
                        position++
                    }
                    val singletonList =
                        Collections.singletonList<MutableList<ByteArray>>(list)
                    fontRequestHolder =
                        FontRequestHolder(
                            authority,
                            packageName,
                            "emojicompat-emoji-font",
                            singletonList
                        )
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
            // A missing package during the signature lookup leaves the holder null, so the caller
            // gets null just as when no provider was found.
            return if (fontRequestHolder != null) EmojiFontConfig(
                EmojiFontLoader(
                    context,
                    fontRequestHolder
                )
            ) else null
        }

        @JvmStatic
        fun applyEndIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            list: ColorStateList?,
            mode: PorterDuff.Mode?
        ) {
            var drawable: Drawable? = button.getDrawable()
            if (drawable != null) {
                // The drawable is mutated first so the tint stays on this button even when the
                // drawable's constant state is shared.
                drawable = drawable.mutate()
                if (list != null && (list.isStateful())) {
                    val drawableState = layout.getDrawableState()
                    val drawableState1 = button.getDrawableState()
                    val copyOf =
                        Arrays.copyOf(
                            drawableState,
                            drawableState.size + drawableState1.size
                        )

                    System.arraycopy(
                        drawableState1,
                        0,
                        copyOf,
                        drawableState.size,
                        drawableState1.size
                    )

                    DrawableTints.setTintList(
                        drawable,
                        ColorStateList.valueOf(
                            list.getColorForState(copyOf, list.getDefaultColor())
                        )
                    )
                } else {
                    DrawableTints.setTintList(drawable, list)
                }
                // A null mode leaves the drawable's current tint mode in place.
                if (mode != null) {
                    DrawableTints.setTintMode(drawable, mode)
                }
            }
            // mutate() can return a new instance; the button is updated only in that case. With no
            // drawable both sides are null, so nothing is set.
            if (button.getDrawable() !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        @JvmStatic
        fun parseRuleConfig(json: JSONObject?): ModelInfo? {
            var info: ModelInfo? = null
            if (json != null) {
                try {
                    val useCase = json.getString("use_case")
                    val assetUri = json.getString("asset_uri")
                    val rulesUri = json.optString("rules_uri", null)
                    val versionId = json.getInt("version_id")
                    val holder = RuleConfigHolder.instance
                    val thresholdsJson = json.getJSONArray("thresholds")
                    var thresholds: FloatArray? = null
                    // Thresholds are parsed only while SafeGuard allows both the holder class and
                    // its instance; otherwise they stay null, and a ModelInfo is still built.
                    if (!SafeGuard.isDisabled(RuleConfigHolder::class.java)) {
                        try {
                            if (!SafeGuard.isDisabled(holder) && thresholdsJson != null) {
                                try {
                                    val values = FloatArray(thresholdsJson.length())
                                    val length = thresholdsJson.length()
                                    if (length > 0) {
                                        var position = 0
                                        while (true) {
                                            val next = position + 1
                                            try {
                                                val text = thresholdsJson.getString(position)
                                                // Entries are read as strings and converted.
                                                // Example: ["0.5", "0.8"] gives [0.5, 0.8]. An entry
                                                // that can't be read as a string stays 0. A string
                                                // that isn't a number throws past this catch into
                                                // the outer handler, leaving thresholds null.
                                                values[position] = text.toFloat()
                                            } catch (e: JSONException) {
                                            }
                                            if (next >= length) {
                                                break
                                            }
                                            position = next
                                        }
                                    }
                                    thresholds = values
                                } catch (th: Throwable) {
                                    SafeGuard.handleThrowable(holder, th)
                                }
                            }
                        } catch (th2: Throwable) {
                            SafeGuard.handleThrowable(RuleConfigHolder::class.java, th2)
                        }
                    }
                    // Exceptions raised while reading the required keys skip this line, so the
                    // method returns null rather than a partial ModelInfo.
                    info =
                        ModelInfo(useCase, assetUri, rulesUri, versionId, thresholds)
                } catch (ignored: Exception) {
                }
            }
            return info
        }

        @JvmStatic
        fun checkContentUriWorkerLimit(database: WorkDatabase, configuration: WorkConfiguration, continuation: WorkChain) {
            var enqueuedCount = 0
            if (Build.VERSION.SDK_INT < 24) {
                return
            }

            var requestedCount = 0
            // Nothing is pushed back onto pending, so the loop runs once and counts only the given
            // continuation's own work items that have content-URI triggers.
            val pending = mutableListOf(continuation)
            while (!pending.isEmpty()) {
                val current = pending.removeLast()
                val work = current.work
                requestedCount += work.count { it.workSpec.constraints.hasContentUriTriggers() }
            }

            // With no triggered work in this request the database is not queried.
            if (requestedCount == 0) return
            val dao = database.A()
            val query = PooledQueries.acquire(
                0,
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
            )
            val db = dao.database as SqlDatabase
            db.assertNotSuspendingTransaction()
            // The query counts stored work specs with non-empty trigger data whose state is not 2,
            // 3 or 5. An empty cursor leaves the count at 0.
            val cursor = QueryExecutor.query(db, query, false)
            try {
                if (cursor.moveToFirst()) {
                    enqueuedCount = cursor.getInt(0)
                }
            } finally {
                // The cursor is closed and the pooled query released even when reading fails, so
                // the pool gets its statement back.
                cursor.close()
                query.release()
            }
            val limit = configuration.contentUriTriggerWorkersLimit
            // Example: limit 8, 7 already enqueued and 2 requested gives 9, which exceeds 8 and
            // throws. A total equal to the limit is allowed.
            if (enqueuedCount + requestedCount > limit) {
                throw IllegalArgumentException(
                    TextJoiner.join(
                        MessageBuilder.build(
                            limit,
                            enqueuedCount,
                            "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ",
                            ";\nalready enqueued count: ",
                            ";\ncurrent enqueue operation count: "
                        ),
                        requestedCount,
                        ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                    )
                )
            }
        }

        @JvmStatic
        suspend fun runBatchedSync(
            writer: SyncWriter,
            repository: ItemRepository,
            source: FlowSource,
            list: List<ThreadEntityModel>
        ) {
            writer.saveAll(source, list)
            val entities = list.map { it.entity }
            repository.saveAll(source, entities)
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
        fun hashStringHex(text: String, algorithm: String): String {
            val instance = MessageDigest.getInstance(algorithm)
            val bytes =
                text.toByteArray(Charsets.UTF_8)
            instance.update(bytes, 0, bytes.size)
            val digest =
                instance.digest()
            val sb = StringBuilder()
            for (value in digest) {
                // The high nibble comes first. ushr followed by and 15 keeps the result in 0..15
                // even though negative bytes are sign-extended, so byte -1 gives 15 and prints as
                // "f".
                var nibble = value.toInt() ushr 4 and 15
                var step = 0
                while (true) {
                    // Maps 0..9 to '0'..'9' and 10..15 to 'a'..'f'.
                    val hexChar = if (nibble in 0..9) '0' + nibble else 'a' + (nibble - 10)
                    sb.append(hexChar)
                    // The second pass prints the low nibble; step stops the loop after two
                    // characters. Example: byte 0x3F gives "3f".
                    nibble = value.toInt() and 15
                    if (step >= 1) {
                        break
                    }
                    step++
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun getSigningCertHash(context: Context): String {
            try {
                val signatures =
                    context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_SIGNATURES
                    ).signatures
                val builder =
                    StringBuilder()
                val instance = MessageDigest.getInstance("SHA1")
                for (signature in signatures) {
                    instance.update(signature.toByteArray())
                    // digest() also resets the MessageDigest, so each certificate is hashed on its
                    // own rather than accumulating over earlier ones.
                    builder.append(Base64.encodeToString(instance.digest(), 0))
                    builder.append(":")
                }
                // Strips the trailing ':' left after the last entry; with no signatures the
                // builder stays empty and the result is "".
                if (builder.length > 0) {
                    builder.setLength(builder.length - 1)
                }
                return builder.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(builder: StringBuilder, value: Any?, transform: ((Any?) -> CharSequence)?) {
            if (transform != null) {
                builder.append(transform.invoke(value))
            } else if (value == null || value is CharSequence) {
                // Null goes through the CharSequence overload, so StringBuilder appends the text
                // "null".
                builder.append(value as CharSequence?)
            } else if (value is Char) {
                builder.append(value)
            } else {
                builder.append(value.toString())
            }
        }

    }
}
