/*
 * Wraps one value in the field any and plays many callback roles, with the integer mode chosen at
 * construction deciding both what any holds and which branch a shared method takes. The typed
 * constructors fix the mode: 1 for a spring, 2 for a ContentInfo, 3 for a reflected field, 4 for
 * credential options, 7 for a lifecycle registry and 20 for a fragment. The (any, mode) and (mode)
 * constructors let the caller choose the mode, and the (mode) form builds its own value. Each
 * interface method casts any to the type it expects, so calling a method under a mode that stores
 * a different type fails with a ClassCastException. The scroll helpers split between mode 6, where
 * any is a GridState, and every other mode, where it is a PageState; the loader callbacks split
 * among modes 14, 18 and the rest.
 */
package app.holder

import android.content.ClipData
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.node.a_2
import androidx.viewpager2.widget.ViewPager2
import animation.FloatSpec
import animation.FloatSpecs
import animation.FloatSpring
import callbacks.LoaderCallbacks
import com.google.android.gms.common.api.internal.s_2
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.ads.zzaqe
import com.google.android.gms.internal.ads.zzaqj
import com.google.android.gms.internal.ads.zzceu
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import common.Holder
import compat.FutureOutlines
import compat.ViewCommand
import config.Options
import content.ContentInfoAccess
import core.KeyValues
import core.Results
import crypto.EnginePolicy
import crypto.EngineWrapper
import emoji.FixedState
import emoji.LoadCallback
import fido.FidoClient
import fido.TaskCallback
import grid.GridItemInfo
import grid.GridState
import http.Call
import http.CallAdapter
import http.CallFuture
import http.Callback
import http.PendingCall
import http.Response
import input.KeyCodes
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CompletableFuture
import javax.crypto.NoSuchPaddingException
import keys.KeyMapping
import keys.Keys
import kotlin.math.abs
import layout.KeyIndexMap
import layout.NearestRange
import legacy.LegacyVariant
import licenses.LicenseAdapter
import licenses.LicenseClickListener
import loader.BaseLoader
import loading.ResultLoader
import output.Output
import owner.ViewLifecycleHolder
import pager.PageInfo
import pager.PageState
import pipeline.Input
import pipeline.Transformer
import pipeline.Transforms
import platform.ModernVariant
import prizes.PrizeDetailScreen
import prizes.PrizeScreen
import repository.Repository
import retrofit2.HttpException
import screens.ListScreen
import sink.ResultSink
import source.DataSource
import state.EqualityPolicies
import state.States
import state.ValueState
import storage.Prefs
import support.CallbackHolder
import support.DataHolder
import tasks.CompletionListener
import tasks.TaskResult
import tasks.TaskSource
import text.EmojiSupport
import threads.MainHandlers
import transfer.ResultDispatcher
import transfer.ResultListener
import ui.PagerAccessibility
import ui.ResourceLoader
import util.Lists
import androidx.fragment.app.Fragment

/**
 * Wraps a single value; [mode] selects which of the implemented callbacks
 * the instance serves and how [any] is interpreted.
 *
 * @property mode selects the behaviour
 * @property any the wrapped value
 */
class ModeHolder : FloatSpecs, ViewCommand, s_2, Transformer, CallAdapter, Callback, ResultListener,
    CompletionListener, LoaderCallbacks, KeyMapping, ContentInfoAccess, EnginePolicy, zzaqe, Holder {

    /**
     * Stores only the options under mode 4; the client argument is dropped, and accept receives
     * its client from the caller instead.
     */
    constructor(client: FidoClient, options: PublicKeyCredentialCreationOptions) {
        mode = 4
        any = options
    }

    /**
     * @param any the wrapped value
     * @param mode selects the behaviour
     */
    constructor(any: Any?, mode: Int) {
        // Nothing checks that mode matches the type of any, so the caller must pass a value of the
        // type that the methods used under that mode cast to.
        this.mode = mode
        this.any = any
    }

    /**
     * Mode 2 is also the mode that toString checks to print the ContentInfoCompat{...} form.
     */
    constructor(info: ContentInfo) {
        mode = 2
        any = info
    }

    /**
     * Fixed at construction and read by every when branch in the class.
     */
    @JvmField
    val mode: Int

    /**
     * Public and mutable through JvmField, so the held value can be swapped after construction;
     * mode 29 leaves it null.
     */
    @JvmField
    var any: Any? = null

    companion object {
        /**
         * Nothing in this class assigns or reads it; Volatile makes a write on one thread visible
         * to reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: ModeHolder? = null
    }

    constructor(f: Float, f1: Float) {
        mode = 1
        // The spring gets the two given floats plus a fixed 0.01f; get later returns this same
        // spring whatever index is asked for.
        any = FloatSpring(f, f1, 0.01f)
    }

    constructor(field: Field) {
        mode = 3
        any = field
        // Access checks are turned off once, here, so that later reflective reads or writes
        // through the stored field also work on non-public members.
        field.setAccessible(true)
    }

    constructor(fragment: Fragment) {
        mode = 20
        any = fragment
    }

    constructor(mode: Int) {
        this.mode = mode
        // Mode 21 builds a main-looper handler, and mode 22 picks the modern variant from SDK 28
        // up, both variants built with 9. Mode 29 leaves any null, and any other mode gets an
        // empty HashSet, which items() locks on.
        when (mode) {
            21 -> any = MainHandlers.create(Looper.getMainLooper())
            22 -> any = if (Build.VERSION.SDK_INT >= 28) ModernVariant(9) else LegacyVariant(9)
            29 -> {}
            else -> any = HashSet<Any?>()
        }
    }

    constructor(owner: ViewLifecycleHolder) {
        mode = 7
        // initialize must run before registry is read, so the stored registry is the one set up by
        // that call.
        owner.initialize()
        any = owner.registry
    }

    /**
     * Under every mode the data is cast to Bundle and forwarded with the loader id and status, and
     * then the loader is destroyed, so each loader delivers at most one result to its screen.
     */
    override fun onLoadFinished(loader: BaseLoader, data: Any?) {
        when (mode) {
            14 -> {
                val bundle = data as Bundle
                val id = loader.id
                val resultLoader = loader as ResultLoader
                val status = resultLoader.status()
                val screen = any as ListScreen
                screen.onLoaderFinished(id, resultLoader, status, bundle)
                DataHolder.loaderManagerOf(screen).destroyLoader(id)
            }
            18 -> {
                val bundle = data as Bundle
                // The key is tested first because getLong would return 0 for a missing key and
                // overwrite the saved identifier. Removing the key afterwards keeps the screen
                // from seeing it and stops a later delivery of the same bundle from writing it
                // again.
                val containsKey = bundle.containsKey("arg:prize_identifier")
                val screen = any as PrizeScreen
                if (containsKey) {
                    val prizeId = bundle.getLong("arg:prize_identifier")
                    Prefs.setPrizeIdentifier(screen.W(), prizeId)
                    bundle.remove("arg:prize_identifier")
                }
                // The id is read before the screen call, and destroyLoader uses that same id.
                val id = loader.id
                val resultLoader = loader as ResultLoader
                screen.onLoaderFinished(id, resultLoader, resultLoader.status(), bundle)
                DataHolder.loaderManagerOf(screen).destroyLoader(id)
            }
            else -> {
                val bundle = data as Bundle
                val containsKey = bundle.containsKey("arg:prize_identifier")
                val screen = any as PrizeDetailScreen
                if (containsKey) {
                    val prizeId = bundle.getLong("arg:prize_identifier")
                    Prefs.setPrizeIdentifier(screen.W(), prizeId)
                    bundle.remove("arg:prize_identifier")
                }
                val id = loader.id
                val resultLoader = loader as ResultLoader
                screen.onLoaderFinished(id, resultLoader, resultLoader.status(), bundle)
                DataHolder.loaderManagerOf(screen).destroyLoader(id)
            }
        }
    }

    override fun transform(input: Input): Output {
        // Each call builds a fresh output from the input and the Options held in any.
        return Transforms.create(input, any as Options)
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, result: Any?) {
        val fidoClient = client as zzp
        val taskSource = result as TaskSource
        val callback = TaskCallback(taskSource)
        (fidoClient.service as zzs).zzc(callback, any as PublicKeyCredentialCreationOptions)
    }

    /**
     * getClip, getFlags, getSource and getWrapped all read the ContentInfo stored under mode 2.
     */
    override fun getClip(): ClipData {
        return (any as ContentInfo).clip
    }

    override fun getFlags(): Int {
        return (any as ContentInfo).flags
    }

    /**
     * The target page is one less than the passed view's current item, so item 3 becomes 2, but
     * the scroll runs on the pager held by the accessibility object, animated because the second
     * argument is true. The method returns true even when the pager's own check blocks the scroll.
     */
    override fun perform(view: View): Boolean {
        val pagerView = view as ViewPager2
        val tabLayout = (any as PagerAccessibility).pager as ViewPager2
        val previous = pagerView.currentItem - 1
        if (tabLayout.b()) {
            tabLayout.f(previous, true)
        }
        return true
    }

    /**
     * Hands back the Type stored in any unchanged.
     */
    override fun responseType(): Type {
        return any as Type
    }

    override fun getWrapped(): ContentInfo {
        return any as ContentInfo
    }

    override fun getSource(): Int {
        return (any as ContentInfo).source
    }

    /**
     * The index is never read, so every index gets the one spring built in the float constructor.
     */
    override operator fun get(index: Int): FloatSpec {
        return any as FloatSpring
    }

    /**
     * Mode 6 adds averageSize times the number of items between the first visible index and the
     * target, plus the offset clamped to plus or minus averageSize, then subtracts the current
     * scroll offset. For example, size 100, first visible 2, index 5, offset -150 and scroll
     * offset 30 give 300 - 100 - 30 = 170. Other modes compute (index - current page) *
     * averageSize + offset, so a size of 420, current page 1, index 3 and offset 10 give 850.
     */
    fun calculateDistanceTo(index: Int, offset: Int): Float {
        return when (mode) {
            6 -> {
                val averageSize = averageSize()
                val state = any as GridState
                val steps = index - state.firstVisibleIndex()
                val abs = abs(offset).coerceAtMost(averageSize).let { if (offset < 0) -it else it }
                (averageSize * steps).toFloat() + abs - state.position.scrollOffset.f()
            }
            else -> {
                val currentPage = ((any as PageState).scrollPosition.currentPage as ParcelableSnapshotMutableIntState).f()
                (index - currentPage).toFloat() * averageSize() + offset
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String): Any? {
        // The two names are tried in this order, so the first provider found that can supply the
        // algorithm wins.
        val providers = arrayOf<String?>("GmsCore_OpenSSL", "AndroidOpenSSL")
        val preferred = ArrayList<Provider>(providers.size)
        for (provider in providers) {
            // getProvider returns null for a name that is not installed, and such names are
            // skipped.
            val p: Provider? = Security.getProvider(provider)
            if (p != null) {
                preferred.add(p)
            }
        }
        // Try the preferred providers first, then fall back to the default one.
        var fault: Exception? = null
        for (provider in preferred) {
            try {
                // A provider that throws does not end the search; the next preferred provider is
                // tried.
                return (any as EngineWrapper).getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (fault == null) {
                    fault = e
                }
            }
        }
        // Reached when no preferred provider is installed or every one of them threw; any
        // exception from this default lookup propagates.
        return (any as EngineWrapper).getInstance(algorithm, null)
    }

    fun createRepository(): Repository {
        // Each call builds a new Repository around the held DataSource.
        return Repository(any as DataSource)
    }

    /**
     * Mode 8 fails the held future with the error. Other modes wrap the error in a failure result
     * and resume the held sink with it.
     */
    override fun onFailure(call: Call, err: Throwable) {
        when (mode) {
            8 -> FutureOutlines.fail(any as CompletableFuture<*>, err)
            else -> {
                val failure = Results.failure(err)
                (any as ResultSink).resume(failure)
            }
        }
    }

    /**
     * The branch order sets the precedence: Shift+Ctrl is tested before Ctrl alone, so Ctrl+Left
     * maps to 4 while Ctrl+Shift+Left maps to 35. Ctrl+Alt takes the Ctrl branch.
     */
    override fun map(event: KeyEvent): Int {
        // 0 means no shortcut matched here; the wrapped mapping decides then.
        return if (event.isShiftPressed and event.isCtrlPressed) {
            val key = KeyCodes.toKey(event.keyCode)
            when {
                KeyValues.areEqual(key, Keys.DIRECTION_LEFT) -> 35
                KeyValues.areEqual(key, Keys.DIRECTION_RIGHT) -> 36
                KeyValues.areEqual(key, Keys.DIRECTION_UP) -> 38
                KeyValues.areEqual(key, Keys.DIRECTION_DOWN) -> 37
                else -> 0
            }
        } else if (event.isCtrlPressed) {
            val key = KeyCodes.toKey(event.keyCode)
            when {
                KeyValues.areEqual(key, Keys.DIRECTION_LEFT) -> 4
                KeyValues.areEqual(key, Keys.DIRECTION_RIGHT) -> 3
                KeyValues.areEqual(key, Keys.DIRECTION_UP) -> 6
                KeyValues.areEqual(key, Keys.DIRECTION_DOWN) -> 5
                KeyValues.areEqual(key, Keys.H) -> 20
                KeyValues.areEqual(key, Keys.DELETE) -> 23
                KeyValues.areEqual(key, Keys.BACKSPACE) -> 22
                KeyValues.areEqual(key, Keys.BACKSLASH) -> 43
                else -> 0
            }
        } else if (event.isShiftPressed) {
            // Only Home and End are mapped with Shift alone; any other shifted key gives 0 and
            // goes to the wrapped mapping.
            val key = KeyCodes.toKey(event.keyCode)
            when {
                KeyValues.areEqual(key, Keys.MOVE_HOME) -> 41
                KeyValues.areEqual(key, Keys.MOVE_END) -> 42
                else -> 0
            }
        } else if (event.isAltPressed) {
            // Alt is reached only when neither Ctrl nor Shift is pressed, so Alt+Backspace with
            // Shift held gives 0 here.
            val key = KeyCodes.toKey(event.keyCode)
            when {
                KeyValues.areEqual(key, Keys.BACKSPACE) -> 24
                KeyValues.areEqual(key, Keys.DELETE) -> 25
                else -> 0
            }
        } else {
            0
        }.let { if (0 == it) (any as KeyMapping).map(event) else it }
    }

    /**
     * Returns the future at once while the call runs asynchronously, and the CallbackHolder built
     * with the future and 9 receives the outcome; any is not used.
     */
    override fun adapt(call: PendingCall): Any {
        val future = CallFuture(call)
        call.enqueue(CallbackHolder(future, 9))
        return future
    }

    /**
     * Forwards all five arguments unchanged to the held dispatcher.
     */
    override fun onResult(name: String?, code: Int, error: Throwable?, bytes: ByteArray?, extras: MutableMap<Any?, Any?>?) {
        (any as ResultDispatcher).dispatch(name, code, error, bytes, extras)
    }

    /**
     * Mode 6 reads the first visible index from the grid, and other modes read the first visible
     * page.
     */
    fun firstVisibleItemIndex(): Int {
        return when (mode) {
            6 -> (any as GridState).firstVisibleIndex()
            else -> (any as PageState).firstVisiblePage
        }
    }

    /**
     * The destroyed and finishing checks come before any view work, so a result that arrives after
     * the activity has gone changes nothing.
     */
    override fun onComplete(task: TaskResult) {
        val activity = any as OssLicensesMenuActivity
        val packageName = activity.packageName
        if (activity.isDestroyed) {
            return
        }
        if (activity.isFinishing) {
            return
        }
        // A successful task supplies the package name to load resources from, and a failed task
        // falls back to the activity's own package, read before the checks. The resulting pair
        // holds the Resources first and the package name second.
        activity.e0 = ResourceLoader.forPackage(activity, if (task.isSuccessful()) task.getResult() as String? else packageName)
        val layoutInflater = activity.layoutInflater
        val e0 = activity.e0
        val resources = e0.first as Resources
        // The layout is looked up by name in the chosen package's Resources and inflated from its
        // XML, so it does not depend on a resource id from this app.
        activity.setContentView(
            layoutInflater.inflate(
                resources.getXml(
                    resources.getIdentifier("libraries_social_licenses_license_menu_activity", "layout", e0.second as String)
                ),
                null,
                false
            )
        )
        // The list is found by name in the same package, so it matches the layout just inflated.
        val e01 = activity.e0
        activity.b0 = activity.findViewById<View>(
            (e01.first as Resources).getIdentifier("license_list", "id", e01.second as String)
        ) as ListView
        // The adapter is stored in c0 and also attached to the list, and the click listener is
        // given this holder.
        val adapter = LicenseAdapter(activity, activity).also { activity.c0 = it }
        activity.b0.adapter = adapter
        activity.b0.onItemClickListener = LicenseClickListener(this, 0)
    }

    /**
     * Only mode 2 gets the ContentInfoCompat{...} form; every other mode uses the default Object
     * string.
     */
    override fun toString(): String {
        return when (mode) {
            2 -> "ContentInfoCompat{" + (any as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Loader creation is delegated to the screen that matches the mode, with the same split as
     * onLoadFinished and onLoaderReset.
     */
    override fun onCreateLoader(id: Int, bundle: Bundle?): BaseLoader {
        return when (mode) {
            14 -> (any as ListScreen).createLoader(id, bundle)
            18 -> (any as PrizeScreen).createLoader(id, bundle)
            else -> (any as PrizeDetailScreen).createLoader(id, bundle)
        }
    }

    /**
     * Mode 8 completes the future with the body only when the raw response succeeded, and
     * otherwise completes it exceptionally with an HttpException built from the response. Other
     * modes resume the sink with the whole response and do not check success.
     */
    override fun onResponse(call: Call, response: Response) {
        when (mode) {
            8 -> {
                if (response.raw.isSuccessful()) {
                    FutureOutlines.complete(any as CompletableFuture<*>, response.body)
                } else FutureOutlines.completeExceptionally(any as CompletableFuture<*>, HttpException(response))
            }
            else -> {
                (any as ResultSink).resume(response)
            }
        }
    }

    /**
     * Each branch tells its screen about the reset and then destroys the loader under the same id.
     */
    override fun onLoaderReset(loader: BaseLoader) {
        when (mode) {
            14 -> {
                val id = loader.id
                val screen = any as ListScreen
                screen.onLoaderReset(id, loader as ResultLoader)
                DataHolder.loaderManagerOf(screen).destroyLoader(id)
            }
            18 -> {
                val id = loader.id
                val screen = any as PrizeScreen
                screen.onLoaderReset(id, loader as ResultLoader)
                DataHolder.loaderManagerOf(screen).destroyLoader(id)
            }
            else -> {
                val id = loader.id
                val screen = any as PrizeDetailScreen
                screen.onLoaderReset(id, loader as ResultLoader)
                DataHolder.loaderManagerOf(screen).destroyLoader(id)
            }
        }
    }

    /**
     * Mode 6 gives the grid's scroll offset, and other modes give the offset of the first visible
     * page.
     */
    fun firstVisibleItemScrollOffset(): Int {
        return when (mode) {
            6 -> (any as GridState).position.scrollOffset.f()
            else -> (any as PageState).firstVisiblePageOffset
        }
    }

    /**
     * When loadState reports 1, a fixed true state is returned. Otherwise a false state with
     * structural equality is created and handed to a LoadCallback registered on the emoji support,
     * together with this holder.
     */
    fun fontLoadState(): ValueState {
        val threadSafe = EmojiSupport.get()
        return if (threadSafe.loadState() == 1) {
            FixedState(true)
        } else {
            States.mutableOf(false, EqualityPolicies.STRUCTURAL).also { threadSafe.registerInitCallback(LoadCallback(it, this)) }
        }
    }

    /**
     * Mode 6 counts every item in the grid layout, not only the visible ones; other modes use the
     * page count.
     */
    fun itemCount(): Int {
        return when (mode) {
            6 -> (any as GridState).layoutInfo().totalItemsCount
            else -> (any as PageState).pageCount()
        }
    }

    /**
     * Passes the value unchanged to zzd on the held zzceu.
     */
    override fun zza(value: zzaqj) {
        (any as zzceu).zzd(value)
    }

    /**
     * With no visible grid items the grid branch returns 0; the page branch takes the index of the
     * last visible page.
     */
    fun lastVisibleItemIndex(): Int {
        return when (mode) {
            6 -> {
                val item = Lists.lastOrNull((any as GridState).layoutInfo().visibleItems) as GridItemInfo?
                item?.index ?: 0
            }
            else -> (Lists.last((any as PageState).layoutInfo().visiblePages) as PageInfo).index
        }
    }

    /**
     * Under modes that store the HashSet, the set is wrapped in an unmodifiable view of that same
     * set, so callers cannot add or remove through it but do see later changes to it.
     */
    fun items(): MutableSet<*> {
        synchronized((any as HashSet<*>)) {
            return Collections.unmodifiableSet(any as HashSet<*>)
        }
    }

    /**
     * Both branches scan the visible entries in order and stop at the first one whose index
     * matches; an index that is not visible yields 0. For example, with visible grid items 4 and 5
     * at offsets 0 and 120, index 5 gives 120 and index 9 gives 0.
     */
    fun visibleItemOffset(index: Int): Int {
        return when (mode) {
            6 -> {
                val info = (any as GridState).layoutInfo()
                var found: GridItemInfo? = null
                for (item in info.visibleItems) {
                    if ((item as GridItemInfo).index == index) {
                        found = item
                        break
                    }
                }
                found?.mainAxisOffset ?: 0
            }
            else -> {
                val info = (any as PageState).layoutInfo()
                var found: PageInfo? = null
                for (page in info.visiblePages) {
                    if ((page as PageInfo).index == index) {
                        found = page
                        break
                    }
                }
                found?.offset ?: 0
            }
        }
    }

    /**
     * Mode 6 takes the integer mean of the visible items' main-axis sizes plus the spacing, so
     * sizes 100, 110 and 121 with spacing 8 give 331 / 3 + 8 = 118. Other modes add the page size
     * to the page spacing.
     */
    fun averageSize(): Int {
        return when (mode) {
            6 -> {
                val property = (any as GridState).layoutInfo()
                var p = 0
                property.visibleItems.forEach {
                    p += (it as GridItemInfo).mainAxisSize
                }
                p / property.visibleItems.size + property.mainAxisSpacing
            }
            else -> {
                (any as PageState).pageSize() + (any as PageState).pageSpacing()
            }
        }
    }

    /**
     * Mode 6 requests the new position, clears the remembered key, empties the animator's key
     * positions, resets its key map and sets its first visible index to -1, and then runs
     * remeasurement only when one is set.
     */
    fun snapToItem(index: Int, offset: Int) {
        when (mode) {
            6 -> {
                val layoutManagerDelegate = any as GridState
                layoutManagerDelegate.position.requestPosition(index, offset)
                layoutManagerDelegate.position.lastKnownKey = null
                val animator = layoutManagerDelegate.itemAnimator
                (animator.keyPositions as LinkedHashMap<*, *>).clear()
                animator.keyIndexMap = KeyIndexMap.EMPTY
                animator.firstVisibleIndex = -1
                layoutManagerDelegate.remeasurement?.j()
            }
            else -> {
                val layoutManagerDelegate = any as PageState
                // The pixel offset becomes a fraction of one page plus its spacing, so an offset
                // of 105 on a size of 420 gives 0.25.
                val scrollOffset = offset.toFloat() / layoutManagerDelegate.pageSizeWithSpacing()
                val position = layoutManagerDelegate.scrollPosition
                (position.currentPage as ParcelableSnapshotMutableIntState).g(index)
                (position.nearestRange as NearestRange).update(index)
                (position.pageOffsetFraction as ParcelableSnapshotMutableFloatState).g(if (abs(scrollOffset) == 0.0f) 0.0f else scrollOffset)
                // The fraction written just above stores a signed zero as plain 0.0f. The
                // remembered key is cleared after the page, the range and the fraction are set, as
                // in the grid branch.
                position.lastKnownKey = null
                (layoutManagerDelegate.remeasurementState.value as a_2?)?.j()
            }
        }
    }
}
