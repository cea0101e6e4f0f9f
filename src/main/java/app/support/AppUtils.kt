/*
 * Gathers static helpers callable from Kotlin and Java: loading-flow wiring around get, fetch,
 * store and mapToDomain lambdas, Compose layouts written against the raw Composer API, comment and
 * item model conversions, JSON files in an "instrument" cache folder, image copying and
 * downscaling, Custom Tabs launching and stack-trace checks. The flow helpers all end in
 * runLoadingFlow or a LoadingFlowFactory, and some set optional hooks to null according to bits of
 * a defaults mask. The cache helpers share getInstrumentCacheDir and return early when it yields
 * null. Both image helpers read bounds, downscale past 7,000,000 pixels, pick PNG or JPEG by
 * extension, then carry an orientation value over.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.support

import a4.I_2
import action.ClickAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.ContextThemeWrapper
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.ItemResponse
import app.notification.e0_2
import background.BoxBackground
import button.IconSpec
import com.google.firebase.messaging.FirebaseMessaging
import com.pelnono.analytics.model.OcularContext
import com.pelnono.network.apirepresentation.errorCodeOrNull
import com.pelnono.network.apirepresentation.errorMessageOrNull
import com.squareup.moshi.JsonWriter
import com.tippingcanoe.hukd.R
import content.AnalyticsContext
import data.DataRepository
import data.EmitHook
import dialog.ButtonIcon
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogContent
import dialog.IconPosition
import dialogs.DialogState
import app.flow2.CoroutineDispatcherProvider
import app.entity.CommentEntity
import entity.ItemEntity
import entity.MemberEntity
import app.entity.ReactionCountersEntity
import entity.RichContentEntity
import entity.TopicEntity
import app.entity.UserEntity
import errors.ContentUnavailableError
import errors.Error20018
import errors.Error20035
import errors.Error20042
import errors.Error20043
import errors.Error4010
import errors.Error5030
import errors.ErrorState
import errors.FallbackError
import errors.GeneralError
import errors.InvalidSignatureError
import errors.MessageError
import errors.TransientError
import app.di.i0_2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import loading.DefaultFlowBody
import loading.LoadingFlowBody
import loading.LoadingFlowFactory
import loading.LocalModelFlow
import loading.SyncFlowBody
import app.logging.LogCategory
import model.Comment
import model.CommentMetadata
import app.comment.ReactionCounters
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import remote.LabelDto
import app.paging2.Failure
import result.FunctionHolder
import result.Holder
import result.LoadingState
import result.Outcome
import app.paging2.Success
import result.ValueHolder
import summary.ErrorSummary
import theme.ThemeColors
import ui.AvatarImage
import ui.LabelModel
import ui.StringResourceText
import app.threads.list.User
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.material.LocalColors
import androidx.appcompat.view.ContextThemeWrapper as AppCompatContextThemeWrapper
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScopeInstance

abstract class AppUtils {

    /**
     * The default answer is true for any K3.o0_2 value; only an override can turn a flag off.
     */
    open fun isEnabled(featureFlag: K3.o0_2): Boolean = true

    abstract fun process(value: String)

    companion object {
        // Public static field for Java through @JvmField. It starts as null and any caller may
        // replace it, so every read must handle null.
        @JvmField
        var cachedInstance: app.di.V_2? = null

        // Wraps mapToDomain in FunctionHolder and forwards every other argument unchanged to
        // runLoadingFlow. It differs from runSyncFlowWithMapper only in that wrapper, so choosing
        // between the two changes just the Holder subtype that LocalModelFlow and LoadingFlowBody
        // receive.
        @JvmStatic
        suspend fun runLoadingFlowWithMapper(
            scope: ProducerScope<Any?>,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            get: suspend () -> Flow<*>,
            fetch: (Any?) -> Any?,
            store: (Any?, Any?) -> Any?,
            mapToDomain: (Any?) -> Any?,
            sendWhenNothingToSave: () -> Any?,
            loadingStateUpdate: (suspend (ProducerScope<Any?>) -> Boolean)?,
            onFetchError: ((Any?) -> Any?)?,
            onEmitHook: ((Any?, Any?) -> Any?)?,
        ) {
            runLoadingFlow(
                scope,
                coroutineDispatcherProvider,
                get,
                fetch,
                store,
                FunctionHolder(mapToDomain),
                sendWhenNothingToSave,
                loadingStateUpdate,
                onFetchError,
                onEmitHook,
            )
        }

        // Sets up one loading run inside the producer scope, and the order matters.
        // loadingStateUpdate runs first, with the same scope. Its answer fixes both the initial
        // LoadingState and the isLoading flag handed to LoadingFlowBody, and only then is get
        // called. Example: a loadingStateUpdate that returns false starts the run as LOADED.
        // fetch, store, sendWhenNothingToSave and the two hooks are not called here; they are
        // passed to LoadingFlowBody as they are.
        @JvmStatic
        suspend fun runLoadingFlow(
            scope: ProducerScope<Any?>,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            get: suspend () -> Flow<*>,
            fetch: (Any?) -> Any?,
            store: (Any?, Any?) -> Any?,
            mapToDomain: Holder,
            sendWhenNothingToSave: () -> Any?,
            loadingStateUpdate: (suspend (ProducerScope<Any?>) -> Boolean)?,
            onFetchError: ((Any?) -> Any?)?,
            onEmitHook: ((Any?, Any?) -> Any?)?,
        ) {
            // Without a loading check the flow always starts in the loading state.
            val isLoading = if (loadingStateUpdate == null) true else loadingStateUpdate(scope)
            // A shared mutable box. LocalModelFlow and LoadingFlowBody receive the same Ref, so a
            // state written through one of them is the state the other reads. Replacing it with a
            // plain local value would split that state.
            val loadingState = Ref.ObjectRef<LoadingState>()
            loadingState.element = if (isLoading) LoadingState.LOADING else LoadingState.LOADED
            // get is called once here to build the local stream. The same lambda is also handed to
            // LoadingFlowBody, which may call it again, so get must tolerate repeated calls.
            val localFlow = get()
            // flowOn moves the upstream work of LocalModelFlow, including mapToDomain, onto
            // Dispatchers.Default, whatever dispatcher the collector uses.
            val localModelFlow = LocalModelFlow(localFlow, mapToDomain, loadingState, 0).flowOn(Dispatchers.Default)
            val loadingFlow = LoadingFlowBody(
                localModelFlow,
                null,
                isLoading,
                coroutineDispatcherProvider,
                loadingState,
                fetch,
                onEmitHook,
                store,
                onFetchError,
                scope,
                sendWhenNothingToSave,
                get,
                mapToDomain,
            )
            V2.g_2(loadingFlow, 2).a(androidx.lifecycle.o_2(scope, 5))
        }

        // When bit 0x40 of defaults is set, loadingStateUpdate is replaced by null; onFetchError
        // and onEmitHook are always null. Example: defaults = 0x41 passes null, while defaults =
        // 0x01 passes the lambda through. The factory takes store before fetch, the reverse of
        // runLoadingFlow's order. Their lambda types differ in arity, so swapping them fails to
        // compile.
        @JvmStatic
        fun createStateFlow(
            factory: LoadingFlowFactory,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            get: suspend () -> Flow<*>,
            store: (Any?, Any?) -> Any?,
            fetch: (Any?) -> Any?,
            mapToDomain: (Any?) -> Any?,
            sendWhenNothingToSave: () -> Any?,
            loadingStateUpdate: (suspend (ProducerScope<Any?>) -> Boolean)?,
            defaults: Int,
        ): Flow<*> =
            factory.createFlow(
                coroutineDispatcherProvider,
                get,
                store,
                fetch,
                mapToDomain,
                sendWhenNothingToSave,
                if ((defaults and 0x40) != 0) null else loadingStateUpdate,
                null,
                null,
            )

        // Bit 0x100 of defaults drops onEmitHook, and onFetchError is always passed as null. The
        // other lambdas go unchanged to runLoadingFlowWithMapper, so mapToDomain ends up wrapped
        // in FunctionHolder. Example: defaults = 0x140 gives 0x140 and 0x100 = 0x100, so the hook
        // is dropped; bit 0x40 is not tested here, so loadingStateUpdate stays.
        @JvmStatic
        suspend fun invokeWithDefaults(
            repository: DataRepository,
            scope: ProducerScope<Any?>,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            get: suspend () -> Flow<*>,
            fetch: (Any?) -> Any?,
            store: (Any?, Any?) -> Any?,
            mapToDomain: (Any?) -> Any?,
            sendWhenNothingToSave: () -> Any?,
            loadingStateUpdate: (suspend (ProducerScope<Any?>) -> Boolean)?,
            onEmitHook: EmitHook?,
            defaults: Int,
        ) {
            val emitHook = if ((defaults and 0x100) != 0) null else onEmitHook
            runLoadingFlowWithMapper(
                scope,
                coroutineDispatcherProvider,
                get,
                fetch,
                store,
                mapToDomain,
                sendWhenNothingToSave,
                loadingStateUpdate,
                null,
                emitHook,
            )
        }

        // Returns a cold flow. channelFlow runs the DefaultFlowBody block again for each
        // collector, so the loading work happens once per collection, not once per call of this
        // method. distinctUntilChanged then drops any value equal to the one just emitted; two
        // equal values in a row reach the collector once.
        @JvmStatic
        fun createDefaultFlow(
            factory: LoadingFlowFactory,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            get: suspend () -> Flow<*>,
            store: (Any?, Any?) -> Any?,
            fetch: (Any?) -> Any?,
            mapToDomain: (Any?) -> Any?,
            sendWhenNothingToSave: () -> Any?,
            loadingStateUpdate: (suspend (ProducerScope<Any?>) -> Boolean)?,
            onFetchError: ((Any?) -> Any?)?,
            onEmitHook: ((Any?, Any?) -> Any?)?,
        ): Flow<*> =
            channelFlow<Any?>(
                    DefaultFlowBody(
                        factory,
                        coroutineDispatcherProvider,
                        get,
                        fetch,
                        store,
                        mapToDomain,
                        sendWhenNothingToSave,
                        loadingStateUpdate,
                        onFetchError,
                        onEmitHook,
                        null,
                    ),
            ).distinctUntilChanged()

        // Same forwarding as runLoadingFlowWithMapper, except that mapToDomain is wrapped in
        // ValueHolder instead of FunctionHolder before runLoadingFlow receives it.
        @JvmStatic
        suspend fun runSyncFlowWithMapper(
            scope: ProducerScope<Any?>,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            get: suspend () -> Flow<*>,
            fetch: (Any?) -> Any?,
            store: (Any?, Any?) -> Any?,
            mapToDomain: (Any?) -> Any?,
            sendWhenNothingToSave: () -> Any?,
            loadingStateUpdate: (suspend (ProducerScope<Any?>) -> Boolean)?,
            onFetchError: ((Any?) -> Any?)?,
            onEmitHook: ((Any?, Any?) -> Any?)?,
        ) {
            runLoadingFlow(
                scope,
                coroutineDispatcherProvider,
                get,
                fetch,
                store,
                ValueHolder(mapToDomain),
                sendWhenNothingToSave,
                loadingStateUpdate,
                onFetchError,
                onEmitHook,
            )
        }

        // Built like createDefaultFlow: a cold channelFlow around a SyncFlowBody block, with
        // consecutive equal values removed. The body object is shared by every collection of the
        // returned flow.
        @JvmStatic
        fun createSyncFlow(
            factory: LoadingFlowFactory,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            get: suspend () -> Flow<*>,
            store: (Any?, Any?) -> Any?,
            fetch: (Any?) -> Any?,
            mapToDomain: (Any?) -> Any?,
            sendWhenNothingToSave: () -> Any?,
            loadingStateUpdate: (suspend (ProducerScope<Any?>) -> Boolean)?,
            onFetchError: ((Any?) -> Any?)?,
            onEmitHook: ((Any?, Any?) -> Any?)?,
        ): Flow<*> =
            channelFlow<Any?>(
                    SyncFlowBody(
                        factory,
                        coroutineDispatcherProvider,
                        get,
                        fetch,
                        store,
                        mapToDomain,
                        sendWhenNothingToSave,
                        loadingStateUpdate,
                        onFetchError,
                        onEmitHook,
                        null,
                    ),
            ).distinctUntilChanged()

        // Draws from the given random source.
        @JvmStatic
        fun randomIntInRange(random: Random, range: IntRange): Int {
            // An empty range, such as 5..4, has no value to return and is rejected before random
            // is touched.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            // Random.nextInt(from, until) excludes until, so last + 1 is needed, but that would
            // overflow when last is Int.MAX_VALUE. The second branch shifts the interval down by
            // one and adds it back: 5..Int.MAX_VALUE draws from nextInt(4, Int.MAX_VALUE) + 1.
            // Only the full Int range reaches the plain nextInt(), which already covers every Int.
            return if (range.last < Int.MAX_VALUE) {
                random.nextInt(range.first, range.last + 1)
            } else if (range.first > Int.MIN_VALUE) {
                random.nextInt(range.first - 1, range.last) + 1
            } else {
                random.nextInt()
            }
        }

        // Builds the intent from a themed wrapper around activity, so the toolbar color comes from
        // Theme_Pepper's colorPrimary and not from the activity's own theme. If any browser
        // supports Custom Tabs, the intent is pinned to the first one findCustomTabBrowsers
        // returns. The uri is then passed to customTabsIntent.k together with the activity.
        @JvmStatic
        fun launchCustomTabFromActivity(activity: Activity, url: String) {
            val uri: Uri = url.toUri()
            // Ensure the toolbar color matches the app's theme
            val toolbarColor = o4.g_2.c(ContextThemeWrapper(activity, R.style.Theme_Pepper), R.attr.colorPrimary)
            val builder = F7.n_2(5, false)
            (builder.c as i0_2).b = toolbarColor or 0xff000000.toInt()
            val customTabsIntent = builder.a()

            val packages = findCustomTabBrowsers(activity)

            // With no Custom Tabs browser found, the intent keeps no package and no referrer
            // extra, and the platform resolves the VIEW intent itself.
            if (packages.isNotEmpty()) {
                val packageName = packages[0].activityInfo.packageName
                val intent = customTabsIntent.b as Intent
                intent.setPackage(packageName)
                intent.putExtra(
                    Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://" + activity.packageName)
                )
            }

            customTabsIntent.k(activity, uri)
        }

        @JvmStatic
        fun launchCustomTabFromContext(context: Context, url: String) {
            val uri: Uri = url.toUri()
            // Ensure the toolbar color matches the app's theme
            val toolbarColor = o4.g_2.c(ContextThemeWrapper(context, R.style.Theme_Pepper), R.attr.colorPrimary)
            val builder = F7.n_2(5, false)
            (builder.c as i0_2).b = toolbarColor or 0xff000000.toInt()
            val customTabsIntent = builder.a()

            val packages = findCustomTabBrowsers(context)

            if (packages.isNotEmpty()) {
                val packageName = packages[0].activityInfo.packageName
                val intent = customTabsIntent.b as Intent
                intent.setPackage(packageName)
                intent.putExtra(
                    Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://" + context.packageName)
                )
            }

            customTabsIntent.k(context, uri)
        }

        // Repeats until the pager's t is below target and target is below its s, or both t and
        // target are 0. Each pass calls F, then f on entryController when X.p_2.m accepts the
        // value from o at t, then i. The loop only ends if those calls move t or s; it does not
        // check anything else.
        @JvmStatic
        fun seekToIndex(viewPager2: X.r0_2, entryController: Applier<*>, target: Int) {
            while (true) {
                val idx: Int = viewPager2.t
                if (target > idx && target < viewPager2.s || idx == 0 && target == 0) {
                    return
                }

                viewPager2.F()
                if (X.p_2.m(viewPager2.b, viewPager2.o(viewPager2.t))) {
                    entryController.f()
                }
                viewPager2.i()
            }
        }

        @JvmStatic
        fun readCachedJson(name: String?): JSONObject? {
            val dir: File = getInstrumentCacheDir() ?: return null
            val file = File(dir, name)

            try {
                val istr = FileInputStream(file)
                val text: String = I_2.L(istr)
                return JSONObject(text)
            } catch (e: Exception) {
                // Whether opening, reading or parsing failed, the file is deleted, so the next
                // call for the same name returns null at once.
                deleteCachedFile(name)
                return null
            }
        }

        // Reaches into ViewPager2's private field "d", expected to hold its RecyclerView, and
        // doubles the RecyclerView's private Int field "y0". The field names are resolved at
        // runtime. If either is absent or has another type, the exception is logged under
        // LogCategory.REFLECTION and the pager is left as it was.
        @JvmStatic
        fun doubleFlingVelocity(viewPager: ViewPager2) {
            try {
                val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("d")
                recyclerViewField.isAccessible = true
                val recyclerView = recyclerViewField.get(viewPager) as RecyclerView

                val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("y0")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField.get(recyclerView) as Int
                // Each call doubles the current value again; calling twice on one pager gives four
                // times the starting value.
                touchSlopField.setInt(recyclerView, touchSlop * 2)
            } catch (e: Exception) {
                M3.k_2.d0(LogCategory.REFLECTION, "ViewPager2Extensions", null, e, 4)
            }
        }

        // Sends nothing for an empty events array. Otherwise it builds one JSON object with the
        // events, stored as a single string under campaign_id, plus every pair from I_2.p(). It
        // then passes that object and callback to e0_2.L with the path "<L3.l.b()>/instruments"
        // and calls d on the result.
        @JvmStatic
        fun sendInstrumentEvent(campaign_id: String, events: JSONArray, callback: L3.n_2?) {
            if (events.length() == 0) return

            val instrument_values = JSONObject()
            try {
                // events is stored as its JSON text, not as a nested array. Example: [{"a":1}]
                // becomes the string "[{\"a\":1}]".
                instrument_values.put(campaign_id, events.toString())
                val common_values = I_2.p()
                if (common_values != null) {
                    val iter = common_values.keys()
                    while (iter.hasNext()) {
                        val key = iter.next()
                        // JSONObject.put replaces an existing key, so a common value whose key
                        // equals campaign_id overwrites the events string.
                        instrument_values.put(key, common_values[key])
                    }
                }
            } catch (e: JSONException) {
                // On a JSONException nothing is sent, and callback is never handed to e0_2.L.
                return
            }
            e0_2.L(
                null,
                String.format("%s/instruments", L3.l.b()),
                instrument_values,
                callback,
            ).d()
        }

        // Joins the stored comment row with its rich content, counters, user and optional member
        // and topic into a Comment. Success or Failure depends only on the author lookup through
        // y0.c_2.L. A failed lookup returns its ErrorState without building the Comment; replyTo
        // is attached as given.
        @JvmStatic
        fun buildPostUiState(
            post: CommentEntity,
            richContent: RichContentEntity,
            reactionCounters: ReactionCountersEntity,
            user: UserEntity,
            member: MemberEntity?,
            topic: TopicEntity?,
            replyTo: Comment?,
        ): Outcome {
            val category = w7.d_2.t(post.k)

            val postReactionsCounters = ReactionCounters(reactionCounters.b, reactionCounters.c, reactionCounters.d)

            val formattedContent = Pf.a_2.R(richContent)

            val userTag = y0.c_2.L(user, member, topic, null, null, null)

            if (userTag is Success) {
                val author = userTag.a as User
                val metadataSymbol = post.r
                val metadataFirst = post.p
                val metadataSecond = post.q
                // Metadata needs all three of r, p and q. If any is null the whole CommentMetadata
                // is null. Note that the order changes: the symbol in r becomes the third
                // constructor argument.
                val metadata =
                    if (metadataSymbol != null && metadataFirst != null && metadataSecond != null) {
                        CommentMetadata(metadataFirst, metadataSecond, metadataSymbol)
                    } else {
                        null
                    }
                return Success(
                    Comment(
                        post.a,
                        post.b,
                        post.c,
                        post.j,
                        post.l,
                        post.g,
                        category,
                        post.h,
                        post.f,
                        post.e,
                        postReactionsCounters,
                        post.m,
                        post.i,
                        formattedContent,
                        author,
                        post.n,
                        replyTo,
                        metadata,
                        post.s,
                        ValueHolder(post.t),
                        post.u,
                        post.v,
                        post.w,
                        post.x,
                    ),
                )
            }
            // Any Outcome other than Success or Failure throws NoWhenBranchMatchedException
            // instead of returning.
            if (userTag !is Failure) {
                throw NoWhenBranchMatchedException()
            }
            return Failure(userTag.a as ErrorState)
        }

        @JvmStatic
        fun toAnalyticsContext(context: OcularContext): AnalyticsContext = AnalyticsContext(context.a)

        // Flattens each comment into its own entity followed by its replyTo parent, keeping input
        // order. Example: [A replying to P, B] becomes [A, P, B]. A parent shared by two replies
        // appears twice, since nothing removes duplicates. filterWithAuthor is applied to every
        // entity, parents included.
        @JvmStatic
        fun flatMapComments(comments: ArrayList<Comment>, filterWithAuthor: Long?): ArrayList<CommentEntity> {
            val entityLists = ArrayList<ArrayList<CommentEntity>>(comments.size)
            for (comment in comments) {
                entityLists.add(toEntityPair(comment, filterWithAuthor))
            }
            return entityLists.flatMapTo(ArrayList()) { it }
        }

        // Returns one entity, or two when comment.q is set. Only the direct parent is converted,
        // not the parent's own parent. The array plus filterNotNullTo drops the null slot for a
        // comment without a parent.
        @JvmStatic
        fun toEntityPair(comment: Comment, filterWithAuthor: Long?): ArrayList<CommentEntity> {
            val entity = toCommentEntity(comment, filterWithAuthor)
            val parent = comment.q
            return arrayOf(entity, if (parent != null) toCommentEntity(parent, filterWithAuthor) else null)
                .filterNotNullTo(ArrayList())
        }

        // Turns a Comment back into a row. The author and parent are stored only as ids, a null
        // reply count becomes 0, and missing metadata leaves all three metadata columns null.
        @JvmStatic
        fun toCommentEntity(comment: Comment, filterWithAuthor: Long?): CommentEntity {
            val replyToId = comment.q?.a
            val author = comment.o
            val authorId = author.a
            val categoryKey = comment.g.a
            val replies = comment.p ?: 0
            val metadata = comment.r
            val metadataFirst = metadata?.a
            val metadataSecond = metadata?.b
            val metadataSymbol = metadata?.c
            // True only when filterWithAuthor is non-null and equals the author id. Example:
            // author 42 with filter 42 gives true, while filter null gives false even for author
            // 42.
            val ownComment = filterWithAuthor != null && author.a == filterWithAuthor
            return CommentEntity(
                comment.a,
                comment.b,
                comment.c,
                authorId,
                comment.j,
                comment.i,
                comment.f,
                comment.h,
                comment.m,
                comment.d,
                categoryKey,
                comment.e,
                comment.l,
                replies,
                replyToId,
                metadataFirst,
                metadataSecond,
                metadataSymbol,
                comment.s,
                ownComment,
                comment.u,
                comment.v,
                comment.w,
                comment.x,
            )
        }

        // Error types are matched by their ordinal position.
        @JvmStatic
        fun mapErrorToState(errorSummary: ErrorSummary): ErrorState {
            // Works in three stages. First a specific state from the ordinal and error code; then
            // MessageError when the error carries a message; then a generic state per ordinal.
            // Example: ordinal 2 with code 20035 gives Error20035 with the error's message.
            // Ordinal 7 with message "x" gives MessageError("x"), and without a message it gives
            // TransientError.
            val errorType = errorSummary.a
            val error = errorSummary.b
            val state: ErrorState? = when (errorType.ordinal) {
                2 -> when (error.errorCodeOrNull()) {
                    20042 -> Error20042(error.errorMessageOrNull())
                    20035 -> Error20035(error.errorMessageOrNull())
                    20018 -> Error20018(error.errorMessageOrNull())
                    20043 -> Error20043(error.errorMessageOrNull())
                    4010 -> Error4010
                    else -> if (error.errorMessageOrNull() == "Your oauth signature is invalid.") {
                        InvalidSignatureError
                    } else {
                        GeneralError
                    }
                }

                // At ordinal 9, code 5030 selects Error5030 and every other code selects
                // ContentUnavailableError, so the message stage is never reached there.
                9 -> if (error.errorCodeOrNull() == 5030) Error5030 else ContentUnavailableError
                else -> null
            }
            if (state != null) {
                return state
            }
            // Reached only for ordinals other than 2 and 9, because those two always produce a
            // state above.
            val message = error.errorMessageOrNull()
            if (message != null) {
                return MessageError(message)
            }
            // Any ordinal above 9 throws NoWhenBranchMatchedException, so adding a value to the
            // error type enum requires a new branch here.
            return when (errorType.ordinal) {
                0, 1, 3, 4, 5, 6 -> FallbackError
                2 -> GeneralError
                7, 8 -> TransientError
                9 -> ContentUnavailableError
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun toLabelModel(dto: LabelDto): LabelModel = LabelModel(dto.a, dto.b, dto.c)

        // relatedId comes from the caller, not from the response, and goes second in ItemEntity's
        // arguments. The other values are read from response.b.
        @JvmStatic
        fun toItemEntity(response: ItemResponse, relatedId: Long): ItemEntity {
            val body = response.b
            return ItemEntity(body.a, relatedId, body.e, body.c, body.f, body.g, body.h, body.d)
        }

        // Assembles a two-button dialog from fixed drawable and string resources. Confirm is a
        // COLORED button with the check icon at START; cancel is a TEXT button without an icon.
        // The two click actions are stored exactly as passed in.
        @JvmStatic
        fun createTorveRaConsentDialog(onConfirm: ClickAction, onCancel: ClickAction): DialogState {
            val avatar = AvatarImage(R.drawable.avatar_daily_picks, null, null, null, 14)
            val title = StringResourceText(R.string.daily_picks_iterable_consent_title)
            val body = StringResourceText(R.string.daily_picks_iterable_consent_body)
            val confirmStyle = ButtonStyle.COLORED
            val confirmText = StringResourceText(R.string.daily_picks_iterable_consent_ok_button)
            // The check mark icon is built once and cached.
            val doneIcon = E6.a_2.f ?: run {
                val builder = u0.e_2("Filled.Done", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = q0.Q_2(q0.t_2.b)
                val pathNodes = ArrayList<Any>(32)
                pathNodes.add(u0.n_2(9.0f, 16.2f))
                pathNodes.add(u0.m_2(4.8f, 12.0f))
                pathNodes.add(u0.u_2(-1.4f, 1.4f))
                pathNodes.add(u0.m_2(9.0f, 19.0f))
                pathNodes.add(u0.m_2(21.0f, 7.0f))
                pathNodes.add(u0.u_2(-1.4f, -1.4f))
                pathNodes.add(u0.m_2(9.0f, 16.2f))
                pathNodes.add(u0.j_2.c)
                u0.e_2.a(builder, pathNodes, fill)
                builder.b().also { E6.a_2.f = it }
            }
            val confirmIcon = IconSpec(ButtonIcon(doneIcon), IconPosition.START, true)
            val confirmButton = DialogButton(confirmStyle, confirmText, confirmIcon, onConfirm, 8)
            val cancelStyle = ButtonStyle.TEXT
            val cancelText = StringResourceText(R.string.daily_picks_iterable_consent_cancel_button)
            val cancelButton = DialogButton(cancelStyle, cancelText, null, onCancel, 12)
            return DialogState(DialogContent(avatar, title, body, confirmButton, cancelButton))
        }

        // Returns silently when the cache folder is unavailable or when name or content is null.
        // The folder is created before the null checks run, even if nothing is written.
        @JvmStatic
        fun writeCachedFile(name: String?, content: String?) {
            val dir = getInstrumentCacheDir() ?: return

            name ?: return

            content ?: return

            val file = File(dir, name)
            try {
                val ostr = FileOutputStream(file)
                // FileOutputStream truncates, so an existing file of that name is replaced, and
                // content is written as UTF-8 to match the text read back in readCachedJson. Write
                // failures are swallowed.
                ostr.write(content.toByteArray(Charsets.UTF_8))
                ostr.close()
            } catch (e: Exception) {
                // Do nothing.
            }
        }

        // Writes a presence flag before the value: 1 followed by the parcelable's own data, or 0
        // alone for null. The reader must read the Int first and read the parcelable only when it
        // is 1, or every later field is misaligned. writeToParcel gets flags 0.
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, value: Parcelable?) {
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        // Fills the keys for a Google ID token request. The nonce and hosted-domain filter are
        // stored as null, and auto-select is on. The key strings must match exactly what the
        // identity library reads, so they cannot be renamed.
        @JvmStatic
        fun createGoogleSignInBundle(serverClientId: String): Bundle =
            Bundle().apply {
                putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
                putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", null)
                putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null)
                putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
                putString(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL",
                )
            }

        // Box laid out through a subcomposition; the trailing ints are the composer's change and default masks.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun constraintsBox(
            modifier: Modifier,
            contentAlignment: k0.d_2,
            propagateMinConstraints: Boolean,
            content: (Any?, Composer, Int) -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            // Each parameter owns a 3-bit slot in dirty: modifier 0xe, alignment 0x70, propagate
            // 0x380, content 0x1c00. A slot gets 4 × 8^n when the composer reports a change, 2 ×
            // 8^n when not, or 6 × 8^n when the defaults bit is set, unless changed already fills
            // it. Defaults bits are 1 modifier, 2 alignment, 4 propagate and 8 content; only the
            // first three get a default value.
            composer.startRestartGroup(1781813501)
            val modifierDefault = defaults and 1
            var dirty: Int
            var actualModifier = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val alignmentDefault = defaults and 2
            var actualAlignment = contentAlignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(contentAlignment)) 32 else 16)
            }
            val propagateDefault = defaults and 4
            var propagate = propagateMinConstraints
            if (propagateDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(propagate)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(content)) 2048 else 1024)
            }
            // 0x16db keeps the low two bits of each slot, and 1170 is 2 in every slot. So the body
            // is skipped only when every argument reads as unchanged and the composer allows
            // skipping. A default slot (6) counts as unchanged; a changed slot (4) forces the body
            // to run.
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    actualModifier = Modifier
                }
                if (alignmentDefault != 0) {
                    actualAlignment = k0.a_2.a
                }
                if (propagateDefault != 0) {
                    propagate = false
                }
                val measurePolicy = F.s_2.c(actualAlignment, propagate, composer)
                composer.startReplaceableGroup(1021372304)
                // The measure block is rebuilt only when content or the measure policy changes;
                // otherwise the instance remembered in this group is reused.
                val inputsChanged = composer.changed(content) or composer.changed(measurePolicy)
                var measureBlock = composer.rememberedValue()
                if (inputsChanged || measureBlock == Composer.Empty) {
                    measureBlock = Ae.q_2(8, measurePolicy, content)
                    composer.updateRememberedValue(measureBlock)
                }
                composer.endReplaceableGroup()
                // dirty and 0xe passes on only the modifier slot, so the callee sees whether the
                // modifier changed.
                D0.V_2.c(actualModifier, measureBlock as Function2<Any?, Any?, Any?>, composer, dirty and 0xe, 0)
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                // The value stored in d is built from the resolved arguments but the original
                // changed and defaults masks, so a later run goes through the same default
                // handling.
                recomposeScope.d = Ae.h_2(actualModifier, actualAlignment, propagate, content, changed, defaults)
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun divider(
            modifier: Modifier,
            thickness: Float,
            color: Long,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            // Slots here are modifier 0x6, thickness 0x30 and color 0x180, with defaults bits 1, 2
            // and 4. The default color needs a composer lookup, so it is resolved inside
            // startDefaults and endDefaults.
            composer.startRestartGroup(75144485)
            val modifierDefault = defaults and 1
            var dirty: Int
            var actualModifier = modifier
            var actualThickness = thickness
            var actualColor = color
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val thicknessDefault = defaults and 2
            if (thicknessDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(thickness)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composer.changed(color)) 256 else 128)
            }
            // 0x93 tests one bit per slot, and 146 is 2 + 16 + 128, the unchanged value of each
            // slot. Example: modifier unchanged (2), thickness default (0x30, which has bit 16)
            // and color unchanged (128) allow the body to be skipped.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 0 of changed is set and the composer's defaults are still valid,
                // defaults are not recomputed. The color slot is still cleared if the color came
                // from its default.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        actualModifier = Modifier
                    }
                    if (thicknessDefault != 0) {
                        actualThickness = V.J_2.a
                    }
                    if ((defaults and 4) != 0) {
                        composer.startReplaceableGroup(77461041)
                        actualColor = V.A_2.c(25, composer)
                        composer.endReplaceableGroup()
                        // Clearing the slot leaves it at 0, so below (0 xor 0x180) = 384 is above
                        // 256, and the composer itself is asked whether the resolved default color
                        // changed.
                        dirty = dirty and 0x380.inv()
                    }
                }
                composer.endDefaults()
                val lineModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.d(actualModifier, 1.0f),
                    actualThickness,
                )
                composer.startReplaceableGroup(941664184)
                // The color counts as changed when its slot reads 256 or, in the slot states that
                // pass the xor test, when the composer reports a new color value.
                val colorChanged =
                    (((dirty and 0x380) xor 0x180) > 256 && composer.changed(actualColor)) || (dirty and 0x180) == 256
                // A thickness slot of 32 means it changed. Either change rebuilds the remembered
                // V.K_2 draw block; otherwise the one built on an earlier pass is reused.
                val inputsChanged = ((dirty and 0x70) == 32) or colorChanged
                var drawBlock = composer.rememberedValue()
                if (inputsChanged || drawBlock == Composer.Empty) {
                    drawBlock = V.K_2(actualColor, actualThickness)
                    composer.updateRememberedValue(drawBlock)
                }
                composer.endReplaceableGroup()
                E6.a_2.a(lineModifier, drawBlock as Function1<Any?, Any?>, composer, 0)
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.d = V.L_2(actualModifier, actualThickness, actualColor, changed, defaults)
            }
        }

        @JvmStatic
        fun userImageCard(
            userImageDisplayModel: a.a_2,
            boxBackground: BoxBackground,
            modifier: Modifier,
            content: (Any?, Composer, Int) -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            // Slots are userImageDisplayModel 0xe, boxBackground 0x70, modifier 0x380 and content
            // 0x1c00. The defaults bits 1, 2 and 8 only mark slots, and only the modifier (bit 4)
            // is replaced, by Modifier. The box node is emitted by hand with the raw Composer API,
            // with the column inside it and then the painter call.
            composer.startRestartGroup(-1701829804)
            var dirty: Int
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(userImageDisplayModel)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(boxBackground)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var actualModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(content)) 2048 else 1024)
            }
            // The same skip rule as in constraintsBox: every slot must read 2 and the composer
            // must allow skipping.
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val emptyModifier = Modifier
                if (modifierDefault != 0) {
                    actualModifier = emptyModifier
                }
                val boxModifier = androidx.compose.foundation.layout.d_2.d(actualModifier, 1.0f)
                val boxAlignment = k0.a_2.b
                composer.startReplaceableGroup(733328855)
                val boxPolicy = F.s_2.c(boxAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKey = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val boxContent = materializerOf(boxModifier)
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                // The compound key is written only for a new node or when the remembered value
                // differs. An unchanged node on recomposition is left alone.
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    yd.a_2.e(boxKey, composer, boxKey, setCompositeKey)
                }
                yd.a_2.f(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                // 40f is used twice, as the second argument of a_2.l and of a_2.k, and 8f goes
                // into M.j_2.a and the remaining three a_2.k arguments. Changing one use alone
                // makes the two drifts apart.
                val topPadding = 40f
                val cardModifier = androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.a_2.l(emptyModifier, 0.0f, topPadding, 0.0f, 0.0f, 13),
                    1.0f,
                )
                val cornerRadius = 8f
                val clippedModifier = y0.c_2.m(cardModifier, M.j_2.a(cornerRadius))
                val columnModifier = androidx.compose.foundation.layout.a_2.k(
                    O3.c_2.r(clippedModifier, Ae.v_2(boxBackground, 4)),
                    cornerRadius,
                    topPadding,
                    cornerRadius,
                    cornerRadius,
                )
                val horizontalAlignment = k0.a_2.M
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = columnMeasurePolicy(F.m_2.c, horizontalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnContent = materializerOf(columnModifier)
                if (!hasApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    yd.a_2.e(columnKey, composer, columnKey, setCompositeKey)
                }
                yd.a_2.f(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                // The content slot moves into position for the lambda's own mask. Example:
                // unchanged content is 1024, and 1024 shr 6 = 16; 16 and 0x70 = 16, or 6 gives 22.
                // The 6 fills the slot for the ColumnScopeInstance receiver.
                content(ColumnScopeInstance, composer, ((dirty shr 6) and 0x70) or 6)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // dirty and 0xe passes only the userImageDisplayModel slot as the painter call's
                // change mask.
                val painter = android.support.v4.media.session.a_2.R(userImageDisplayModel, composer, dirty and 0xe)
                val avatarModifier = androidx.compose.foundation.layout.d_2.i(emptyModifier, 80f)
                composer.startReplaceableGroup(-493328921)
                val contextLocal = LocalContext
                // The local context is wrapped in Theme_Pepper before ThemeColors is built, so
                // themeColors.w follows that theme, whatever theme the hosting context uses.
                val themeColors = ThemeColors(
                    contextLocal.a(ContextThemeWrapper(composer.consume(contextLocal) as Context, R.style.Theme_Pepper)).b as Context,
                    M3.i.u(composer),
                )
                composer.endReplaceableGroup()
                val avatarShape = M.j_2.a
                M3.p_2.b(
                    painter,
                    null,
                    androidx.compose.foundation.layout.a_2.h(z5.a_2.o(avatarModifier, 4f, themeColors.w, avatarShape), 2f),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    120,
                )
                yd.a_2.g(composer, false, true, false, false)
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.d = Ae.t_2(userImageDisplayModel, boxBackground, actualModifier, content, changed, defaults, 9)
            }
        }

        // An alpha of exactly 1.0f returns the same modifier object. Any other value, including 0
        // and NaN, wraps it through a_2.b with that alpha.
        @JvmStatic
        fun alphaIfNotOpaque(modifier: Modifier, alpha: Float): Modifier =
            if (alpha != 1.0f) {
                androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, alpha, 0.0f, null, true, 126971)
            } else {
                modifier
            }

        // Collects the indices of pinned items outside the beyond-bounds range, followed by that range.
        @JvmStatic
        fun pinnedItemIndices(itemProvider: I.B_2, pinnedItems: I.I_2, beyondBoundsInfo: A0.j_2): List<Int> {
            // Returns an empty list at once when intervals.l() is false and nothing is pinned.
            // Otherwise the result lists pinned indices that fall outside the range first, in
            // pinned order, then every index in the range. Example: intervals 3..5 and 8..10 with
            // 9 items give range 3..8. Pinned indices 1, 4 and 12 add only 1, so the result is [1,
            // 3, 4, 5, 6, 7, 8].
            if (!beyondBoundsInfo.a.l() && pinnedItems.a.isEmpty()) {
                return emptyList()
            }
            val indices = ArrayList<Int>()
            val intervals = beyondBoundsInfo.a
            val range: IntRange
            if (intervals.l()) {
                if (intervals.k()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val starts = intervals.a
                var minIndex = (starts[0] as I.t_2).a
                val startCount = intervals.c
                if (startCount > 0) {
                    var index = 0
                    do {
                        val start = (starts[index] as I.t_2).a
                        if (start < minIndex) {
                            minIndex = start
                        }
                    } while (++index < startCount)
                }
                // A negative lowest start is rejected before any index is produced.
                if (minIndex < 0) {
                    throw IllegalArgumentException("negative minIndex")
                }
                if (intervals.k()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val ends = intervals.a
                var maxIndex = (ends[0] as I.t_2).b
                val endCount = intervals.c
                if (endCount > 0) {
                    var index = 0
                    do {
                        val end = (ends[index] as I.t_2).b
                        if (end > maxIndex) {
                            maxIndex = end
                        }
                    } while (++index < endCount)
                }
                // The highest end is capped at itemProvider.c() - 1, so interval ends past the
                // last item do not produce indices.
                val lastIndex = Math.min(maxIndex, itemProvider.c() - 1)
                range = IntRange(minIndex, lastIndex)
            } else {
                range = IntRange.EMPTY
            }
            val pinnedCount = pinnedItems.a.size
            for (position in 0 until pinnedCount) {
                val item = pinnedItems.get(position) as I.H_2
                val index = yg.d_2.t(item.c.f(), itemProvider, item.a)
                // A pinned index is kept only when it lies outside the range and within 0 until
                // itemProvider.c(). Pinned items inside the range are not listed twice, and
                // negative or too-large lookups are dropped.
                if ((index > range.last || range.first > index) && index >= 0 && index < itemProvider.c()) {
                    indices.add(index)
                }
            }
            // IntRange.EMPTY runs from 1 to 0, so this loop adds nothing when there are no
            // intervals.
            for (index in range.first..range.last) {
                indices.add(index)
            }
            return indices
        }

        // Accepts ranges with 0 <= fromIndex <= toIndex <= size; fromIndex == toIndex is allowed
        // as an empty range. Bounds are checked before order. Example: (2, 5, 4) throws
        // IndexOutOfBoundsException, (3, 1, 4) throws IllegalArgumentException, and (-1, -3, 4)
        // throws the bounds error.
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    J6.a_2.s(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size).toString(),
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(J6.a_2.n(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        // Reads three colors from LocalColors on every call; bit 2 of defaults replaces color with
        // d() at 0.6f. The Q.o0_2 object is rebuilt only when one of the three color values
        // changes. Otherwise the remembered instance is returned, so callers get the same object
        // across recompositions.
        @JvmStatic
        fun colors(color: Long, composer: Composer, defaults: Int): Q.o0_2 {
            composer.startReplaceableGroup(1370708026)
            val colorsLocal = LocalColors
            val firstColor = (composer.consume(colorsLocal) as Q.T).f()
            val secondColor =
                if ((defaults and 2) != 0) q0.t_2.b((composer.consume(colorsLocal) as Q.T).d(), 0.6f) else color
            val thirdColor = q0.t_2.b((composer.consume(colorsLocal) as Q.T).d(), V3.f_2.x(6, composer))
            val firstKey = q0.t_2(firstColor)
            val secondKey = q0.t_2(secondColor)
            val thirdKey = q0.t_2(thirdColor)
            composer.startReplaceableGroup(1618982084)
            val inputsChanged = composer.changed(firstKey) or composer.changed(secondKey) or composer.changed(thirdKey)
            var remembered = composer.rememberedValue()
            if (inputsChanged || remembered == Composer.Empty) {
                remembered = Q.o0_2(firstColor, secondColor, thirdColor)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val result = remembered as Q.o0_2
            composer.endReplaceableGroup()
            return result
        }

        // Does nothing for a null name or an unavailable folder. The result of delete is ignored,
        // so a missing file is not an error.
        @JvmStatic
        fun deleteCachedFile(name: String?) {
            val dir: File = getInstrumentCacheDir() ?: return
            name?.let {
                val file = File(dir, it)
                file.delete()
            }
        }

        // The name must be written before its value, and this order is the same in all three
        // helpers. A null value goes to JsonWriter's own null handling.
        @JvmStatic
        fun writeBooleanField(writer: JsonWriter, name: String, value: Boolean?) {
            writer.name(name)
            writer.value(value)
        }

        @JvmStatic
        fun writeLongField(writer: JsonWriter, name: String, value: Long?) {
            writer.name(name)
            writer.value(value)
        }

        @JvmStatic
        fun writeStringField(writer: JsonWriter, name: String, value: String?) {
            writer.name(name)
            writer.value(value)
        }

        // Lists browsers that also expose the Custom Tabs service. Every activity handling VIEW on
        // a browsable http URI is checked by resolving the service action in that package. The
        // order follows queryIntentActivities, and the launch helpers use the first entry.
        @JvmStatic
        fun findCustomTabBrowsers(context: Context): ArrayList<ResolveInfo> {
            val packageManager: PackageManager = context.packageManager
            // A bare "http" URI with an empty host lets any browser match, whatever site is opened
            // later.
            val browserIntent =
                Intent(Intent.ACTION_VIEW)
                    .setAction(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.fromParts("http", "", null))

            // Find all activities that can handle the browser intent
            val browserApps = packageManager.queryIntentActivities(browserIntent, 0)

            val serviceIntent = Intent()
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService")
            val browsersWithCustomTabs = ArrayList<ResolveInfo>()

            // Check which browsers also support Custom Tabs
            for (info: ResolveInfo in browserApps) {
                // One service intent is reused; setPackage overwrites the previous package on each
                // pass, so each check targets only the current browser.
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    browsersWithCustomTabs.add(info)
                }
            }

            return browsersWithCustomTabs
        }

        // Awaits the task from installations.d() through R2.s_2.k and returns its result untyped.
        @JvmStatic
        suspend fun fetchInstallationId(installations: z7.c_2): Any {
            val task = installations.d()
            return R2.s_2.k(task)
        }

        // When Vd.d_2.a(context) is false, an empty string is returned and messaging.token is
        // never requested.
        @JvmStatic
        suspend fun fetchMessagingToken(messaging: FirebaseMessaging, context: Context): String {
            if (!Vd.d_2.a(context)) {
                return ""
            }
            val task = messaging.token
            return R2.s_2.k(task)
        }

        // Resolves an "instrument" folder inside the cache dir from L3.l.a(). Returns null only
        // when the folder is missing and mkdirs fails, which is why every cache helper above
        // returns early on null.
        @JvmStatic
        fun getInstrumentCacheDir(): File? {
            val cacheDir: File = L3.l.a().getCacheDir()
            val outputDir = File(cacheDir, "instrument")
            // Create the directory if it does not exist.
            return if (!outputDir.exists() && !outputDir.mkdirs()) null else outputDir
        }

        // Copies the content at uri into externalCacheDir under a sanitized name. GIFs are copied
        // byte for byte; other content is decoded as a bitmap, downscaled when large, and written
        // as PNG or JPEG. An existing file of that name is replaced. If the bitmap decode yields
        // null, nothing is written, and the returned File may not exist.
        @JvmStatic
        @Throws(IOException::class)
        fun copyUriToCacheFile(context: Context, uri: Uri): File {
            val toolsCategory = LogCategory.TOOLS
            M3.k_2.o(toolsCategory, "UriUtils", "getFilenameFromUri() uri = $uri", null)
            val name: String?
            if ("file" == uri.scheme) {
                val path = uri.path
                // For file URIs the name is the last path segment; an empty or null path leaves it
                // null.
                name = if (path != null && path.length != 0) File(path).name else null
            } else {
                val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    // Other schemes ask the content resolver for the "_display_name" column of the
                    // first row. A missing row or column gives null, and the cursor is closed
                    // either way.
                    name = if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex("_display_name")
                        if (columnIndex > -1) cursor.getString(columnIndex) else null
                    } else {
                        null
                    }
                    cursor.close()
                } else {
                    name = null
                }
            }
            M3.k_2.o(
                toolsCategory,
                "UriUtils",
                "getFilenameFromUri() return filename = " + (if (TextUtils.isEmpty(name)) "NULL" else name),
                null,
            )
            // File(it).name keeps only the last segment, and "." and ".." are rejected. Example:
            // "../../x.png" becomes "x.png", while ".." falls back to "unknown_filename.jpg". The
            // fallback name also decides the JPEG format below.
            val baseName = name?.let { File(it).name }?.takeUnless { it == "." || it == ".." }
            val fileName = if (TextUtils.isEmpty(baseName)) "unknown_filename.jpg" else baseName
            val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
            // A null descriptor from openFileDescriptor throws NullPointerException here, before
            // any file is created.
            val fileDescriptor = descriptor!!.fileDescriptor
            val file = File(context.externalCacheDir, fileName)
            val type = context.contentResolver.getType(uri)
            try {
                // The resolver's MIME type wins; the "mimeType" query parameter is consulted only
                // when getType returns null.
                if ("image/gif" == (type ?: uri.getQueryParameter("mimeType"))) {
                    // GIFs are copied byte for byte to keep their animation.
                    val stream: InputStream = FileInputStream(fileDescriptor)
                    BufferedInputStream(stream, 1024).use { input ->
                        BufferedOutputStream(FileOutputStream(file), 1024).use { output ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                output.write(buffer, 0, read)
                            }
                            output.flush()
                        }
                    }
                    stream.close()
                } else {
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds only the size is read and no bitmap is returned. A
                    // failed bounds decode leaves both sizes at -1, so pixelCount is 1 and the
                    // full decode below runs.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    val pixelCount = outWidth * outHeight
                    val bitmapCategory = LogCategory.LEGACY_JAVA
                    M3.k_2.o(bitmapCategory, "BitmapUtils", "createBitmap(): pixelCount = $pixelCount", null)
                    M3.k_2.o(bitmapCategory, "BitmapUtils", "createBitmap(): width = $outWidth", null)
                    J6.a_2.x("createBitmap(): height = ", outHeight, bitmapCategory, "BitmapUtils", null)
                    val bitmap: Bitmap?
                    if (pixelCount > 7000000) {
                        // Smallest sample size that brings the image under the pixel limit.
                        var scale = 1
                        // Finds the smallest integer scale with pixelCount / scale² at or below
                        // 7,000,000. Example: 4000 × 3000 = 12,000,000; scale 2 gives 3,000,000,
                        // so scale is 2.
                        while (1.0 / Math.pow(scale.toDouble(), 2.0) * pixelCount.toDouble() > 7000000) {
                            scale++
                        }
                        if (scale > 1) {
                            M3.k_2.o(LogCategory.LEGACY_JAVA, "BitmapUtils", "scaleBitmap() scale = $scale", null)
                            val scaleOptions = BitmapFactory.Options()
                            scaleOptions.inSampleSize = scale
                            val decoded: Bitmap? = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, scaleOptions)
                            // BitmapFactory rounds inSampleSize down to a power of two, so the
                            // decoded size can differ from width / scale. createScaledBitmap then
                            // brings it to exactly outWidth / scale by outHeight / scale; for
                            // scale 3, a decode sampled by 2 is resized to a third.
                            bitmap = if (decoded == null) null else Bitmap.createScaledBitmap(decoded, outWidth / scale, outHeight / scale, true)
                            // The sampled bitmap is recycled only when createScaledBitmap returned
                            // a different object, so the result is never recycled by mistake.
                            if (decoded != null && decoded != bitmap) {
                                decoded.recycle()
                            }
                        } else {
                            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                        }
                    } else {
                        bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                    }
                    if (bitmap != null) {
                        val outputName = file.name
                        val lastIndexOf = outputName.lastIndexOf(".")
                        // The format comes from the output name's extension, compared without
                        // case: "a.PNG" gives PNG. "a.jpg", "a." and names with no dot give JPEG.
                        val format =
                            if ("png".equals(
                                    if (lastIndexOf > -1 && lastIndexOf < outputName.length - 1) {
                                        outputName.substring(lastIndexOf + 1)
                                    } else {
                                        null
                                    },
                                    ignoreCase = true,
                                )
                            ) {
                                Bitmap.CompressFormat.PNG
                            } else {
                                Bitmap.CompressFormat.JPEG
                            }
                        var orientation: Int
                        try {
                            // The orientation is read from the source descriptor before V3.f_2.j
                            // writes the new file. A read failure is passed to a.a_2.I and 0 is
                            // used.
                            orientation = Z1.h_2(fileDescriptor).c()
                        } catch (e: Exception) {
                            a.a_2.I(e)
                            orientation = 0
                        }
                        V3.f_2.j(bitmap, file, format)
                        // The value is passed to exif.D on the written file and saved through
                        // exif.z. A failure here is passed to a.a_2.I, and the written image
                        // stays.
                        try {
                            val exif = Z1.h_2(file.absolutePath)
                            exif.D(orientation.toString())
                            exif.z()
                        } catch (e: Exception) {
                            a.a_2.I(e)
                        }
                        M3.k_2.o(
                            LogCategory.LEGACY_JAVA,
                            "BitmapUtils",
                            "createBitmap(): outputFile.getAbsolutePath() = " + file.absolutePath,
                            null,
                        )
                    }
                }
            } finally {
                // Closed on every path, including when an exception is thrown above.
                descriptor.close()
            }
            return file
        }

        // Same decode, downscale and format rules as copyUriToCacheFile, but reading from a file
        // path. The output takes the input's name in externalCacheDir. If file already lives
        // there, both paths are the same and the source is overwritten. When decoding yields null
        // nothing is written, and the returned File may not exist.
        @JvmStatic
        @Throws(IOException::class)
        fun createScaledBitmapFile(context: Context, file: File): File {
            val outputFile = File(context.externalCacheDir, file.name)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, options)
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            val pixelCount = outWidth * outHeight
            val bitmapCategory = LogCategory.LEGACY_JAVA
            M3.k_2.o(bitmapCategory, "BitmapUtils", "createBitmap(): inputFile size = " + file.length() + " bytes", null)
            M3.k_2.o(bitmapCategory, "BitmapUtils", "createBitmap(): pixelCount = $pixelCount", null)
            M3.k_2.o(bitmapCategory, "BitmapUtils", "createBitmap(): width = $outWidth", null)
            J6.a_2.x("createBitmap(): height = ", outHeight, bitmapCategory, "BitmapUtils", null)
            val bitmap: Bitmap?
            if (pixelCount > 7000000) {
                // Smallest sample size that brings the image under the pixel limit.
                var scale = 1
                // Example: 9000 × 9000 = 81,000,000. Scale 3 leaves 9,000,000, still above the
                // limit, and scale 4 leaves about 5,062,500, so scale is 4.
                while (1.0 / Math.pow(scale.toDouble(), 2.0) * pixelCount.toDouble() > 7000000) {
                    scale++
                }
                if (scale > 1) {
                    M3.k_2.o(LogCategory.LEGACY_JAVA, "BitmapUtils", "scaleBitmap() scale = $scale", null)
                    val scaleOptions = BitmapFactory.Options()
                    scaleOptions.inSampleSize = scale
                    val decoded: Bitmap? = BitmapFactory.decodeFile(file.path, scaleOptions)
                    bitmap = if (decoded == null) null else Bitmap.createScaledBitmap(decoded, outWidth / scale, outHeight / scale, true)
                    if (decoded != null && decoded != bitmap) {
                        decoded.recycle()
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(file.path)
                }
            } else {
                bitmap = BitmapFactory.decodeFile(file.path)
            }
            if (bitmap != null) {
                val name = file.name
                val lastIndexOf = name.lastIndexOf(".")
                val format =
                    if ("png".equals(
                            if (lastIndexOf > -1 && lastIndexOf < name.length - 1) name.substring(lastIndexOf + 1) else null,
                            ignoreCase = true,
                        )
                    ) {
                        Bitmap.CompressFormat.PNG
                    } else {
                        Bitmap.CompressFormat.JPEG
                    }
                var orientation: Int
                try {
                    // The orientation comes from the input file before outputFile is written; when
                    // the two paths are equal, it is still read before the overwrite.
                    orientation = Z1.h_2(file.absolutePath).c()
                } catch (e: Exception) {
                    a.a_2.I(e)
                    orientation = 0
                }
                V3.f_2.j(bitmap, outputFile, format)
                try {
                    val exif = Z1.h_2(outputFile.absolutePath)
                    exif.D(orientation.toString())
                    exif.z()
                } catch (e: Exception) {
                    a.a_2.I(e)
                }
                M3.k_2.o(
                    LogCategory.LEGACY_JAVA,
                    "BitmapUtils",
                    "createBitmap(): outputFile.getAbsolutePath() = " + outputFile.absolutePath,
                    null,
                )
            }
            return outputFile
        }

        // Finds the page fragment only when its tag follows the "f" plus position form built by
        // getFragmentTag. Otherwise, or when the fragment is not added, the result is null.
        @JvmStatic
        fun findCurrentFragment(viewPager: ViewPager2, fragmentManager: FragmentManager): Fragment? =
            fragmentManager.findFragmentByTag(getFragmentTag(viewPager))

        // Uses the current page position. FragmentStateAdapter tags its fragments "f" plus the
        // item id, so this matches only while item ids equal positions, as they do by default.
        // Example: page 2 gives "f2".
        @JvmStatic
        fun getFragmentTag(viewPager: ViewPager2): String = "f" + viewPager.getCurrentItem()

        // Returns the five bits starting at bitPosition, a value from 0 to 31. Example: 864 is 27
        // shifted left by 5, so extractBits(864, 5) = 27. shr uses only the low five bits of the
        // shift count, so a bitPosition of 32 acts like 0.
        @JvmStatic
        fun extractBits(value: Int, bitPosition: Int): Int =
            (value shr bitPosition) and 0x1F

        // Matches class names with either package prefix. Prefixes are compared as plain text, so
        // a class in a package such as "com.facebookx" also matches.
        @JvmStatic
        fun isFacebookFrame(element: StackTraceElement): Boolean {
            return element.className.startsWith("com.facebook") || element.className.startsWith("com.meta")
        }

        // True when a Facebook SDK frame is found outside the click and touch handlers of its codeless and suggested-events features.
        @JvmStatic
        fun isFacebookInvocation(thread: Thread): Boolean {
            // Walks the frames from the top of the stack. The first matching frame outside
            // com.facebook.appevents.codeless and com.facebook.appevents.suggestedevents returns
            // true, so any com.meta frame counts. Frames inside those two packages whose method
            // names start with onClick, onItemClick or onTouch are skipped, and any other frame
            // there returns true. A stack with no matching frame returns false.
            val stackTrace = thread.stackTrace ?: return false
            for (element in stackTrace) {
                if (isFacebookFrame(element)) {
                    return when {
                        !element.className.startsWith("com.facebook.appevents.codeless") &&
                                !element.className.startsWith("com.facebook.appevents.suggestedevents") -> {
                            true
                        }

                        element.methodName.startsWith("onClick") -> continue

                        element.methodName.startsWith("onItemClick") -> continue

                        element.methodName.startsWith("onTouch") -> continue

                        else -> true
                    }
                }
            }
            return false
        }

        // Uses LazyThreadSafetyMode.NONE, so there is no locking. Reading it from more than one
        // thread before it is initialized is not guarded, and the initializer may run more than
        // once.
        @JvmStatic
        fun <T> unsynchronizedLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

        // Runs operation only when both values are non-null. Otherwise it returns null without
        // calling it. A null from operation looks the same as a missing input, so callers cannot
        // tell the two apart from the result.
        @JvmStatic
        inline fun letBoth(value1: Any?, value2: Any?, operation: (Any, Any) -> Any?): Any? =
            when {
                value1 != null && value2 != null -> operation(value1, value2)
                else -> null
            }
    }
}
