/*
 * Adapts one object to many callback interfaces, each member casting the mutable target to the
 * type it needs, so a wrong target type throws ClassCastException only when that member runs. The
 * constructors fix target and kind; kind picks a default target in the companion and chooses the
 * branch in bindTo. Canvas members need a DrawingContext, the recycler members a RecyclerView, and
 * the menu members ActivityDelegate, ToolbarBar or CascadingPopup. x and m share the popup
 * handler, using the menu as the token of the delayed task x posts, so m can cancel it.
 * formatTimeUnit changes the NumberFormat target in place, so later formatting sees its settings.
 */
package app.di

import dagger.android.AndroidInjector

import account.cleanup.RequestParams
import app.adapter.delegates.NewCommentBadgeAnimator
import app.common.bottomsheet.CapturedFunction
import app.converters.AppUtils
import app.converters.ProvidedValue
import app.core4.BitmapCache
import app.core4.CachedBitmap
import app.core4.DrawingContext
import app.core4.StrongBitmapCache
import app.fragment.RecyclerScrollListener
import app.flow2.CoroutineDispatcherProvider
import app.image.viewer.DependencyHolder
import app.prefs.DealsPreferences
import app.presentation.loading.Dimensions
import app.presentation.loading.Dp
import app.settings2.DealFeedSettingsFragment
import app.settings2.SettingsFragment
import app.usecase.ConstantSupplier
import app.usecase.GateCoroutine
import app.usecase.KindMapper
import app.usecase.RefreshCoroutine
import app.usecase.SessionFlowCoroutine
import app.usecase.UserRepositoryImpl
import app.belraro.CheckUrlFragment
import presentation.threadlist.ThreadListComponent
import app.db.converter.InjectionProvider
import auth.AuthResultListener
import binding.InstanceBinder
import bitmaps.BitmapSizes
import callbacks.ActionCallback
import collections.MapUtils
import compat.ActivityDelegate
import compat.CompatDelegate
import compat.ToolbarBar
import config.ControllerConfig
import connectionpool.Logging
import controllers.ScopedController
import formatters.BoundedRangeFormatter
import diagnostics.ResultCallback
import formatting.FormatContext
import geometry.FloatPairs
import json.JsonEncoderConfig
import json.JsonEncoderContext
import loadermanager.LoaderCallbacks
import loaders.AsyncLoader
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel
import menu.PresenterCallback
import parameters.RequestParameters
import pooling.ConnectionPoolImpl
import preferences.PreferenceChangeListener
import preferences.PreferenceClickListener
import providers.ValueProvider
import recycling.AdapterUpdate
import recycling.BoundsCallback
import recycling.ItemHolder
import recycling.ItemLayoutParams
import signin.SignInLoader
import social.SocialNetwork
import tasks.ConsentScope
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.LocationSelectionActivity
import com.pelnono.presentation.mssu.MssuActivity
import com.tippingcanoe.hukd.R
import coil.memory.MemoryCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.K0_2
import androidx.preference.Preference
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.io.StringWriter
import java.text.NumberFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject

// Shared callback holder: each member casts [target] to the type it works on; [kind] picks the variant where one member serves several.
class AnalyticsParams(var target: Any?, val kind: Int) :
    AndroidInjector<Any>, PresenterCallback, MenuCallback, AuthResultListener, StrongBitmapCache,
    LoaderCallbacks, PreferenceClickListener, PreferenceChangeListener, BoundedRangeFormatter,
    K0_2, InstanceBinder, ResultCallback, ValueProvider, BoundsCallback, ActionCallback {

    /**
     * Used for countdown formatting: kind 15 with a locale NumberFormat as target, which
     * formatTimeUnit and appendCountdown expect.
     */
    constructor(locale: Locale) : this(NumberFormat.getInstance(locale), 15)

    /**
     * The target comes from defaultTarget, so kind 14 starts with an empty map, 20 with a
     * connection pool, 25 with null, and any other kind with an empty JSONObject.
     */
    constructor(kind: Int) : this(defaultTarget(kind), kind)

    /**
     * Kind 14 with the parameters' entries turned into a mutable map by MapUtils.
     */
    constructor(parameters: RequestParameters) : this(MapUtils.toMutableMap(parameters.entries), 14)

    /**
     * Finishes the sign-in activity with the result code and data held in its d0 and e0 fields;
     * the loader and arg are not used.
     */
    override fun onSwitchToNextClassLoader(loader: AsyncLoader, arg: Any?) {
        val activity = target as SignInHubActivity
        activity.setResult(activity.d0, activity.e0)
        activity.finish()
    }

    /**
     * Requires a JSONObject target, as put fills it; the context receives its serialized text.
     */
    fun createOcularContext() = OcularContext((target as JSONObject).toString())

    fun clipRect(x: Float, y: Float, width: Float, height: Float, index: Int) {
        (target as DrawingContext).let { widget ->
            widget.getCanvas().clipRect(x, y, width, height, index)
        }
    }

    fun createController(coroutineScope: CoroutineScope, holder: DependencyHolder) =
        ScopedController(coroutineScope, target as ControllerConfig, holder)

    fun createAndAttachListener(
        context: Context,
        lifecycleOwner: androidx.lifecycle.C_2,
        savedState: Bundle?,
        recyclerView: RecyclerView
    ): NewCommentBadgeAnimator {
        val animator = NewCommentBadgeAnimator(
            context, lifecycleOwner, target as CoroutineDispatcherProvider, savedState
        )
        // The scroll listener wraps the animator through CapturedFunction, so the same animator
        // instance is both handed to the recycler and returned.
        recyclerView.j(RecyclerScrollListener(CapturedFunction(animator, 23), 2))
        return animator
    }

    /**
     * Only cmd values 1, 2, 4 and 8 reach adapter.O; any other value is ignored without error.
     * Value 4 is the only one that also passes the RecyclerView itself.
     */
    fun dispatchUpdate(update: AdapterUpdate) {
        val adapter = target as RecyclerView
        when (update.cmd) {
            1 -> adapter.O.d0(update.positionStart, update.itemCount)
            2 -> adapter.O.g0(update.positionStart, update.itemCount)
            4 -> adapter.O.i0(adapter, update.positionStart, update.itemCount)
            8 -> adapter.O.f0(update.positionStart, update.itemCount)
        }
    }

    /**
     * Builds a fresh encoder context from the target's encoder maps, fallback and null handling
     * for each call, so nothing is shared between calls.
     */
    fun toJsonString(group: Any?): String {
        val writer = StringWriter()
        try {
            val generator = (target as JsonEncoderConfig)
            val w = JsonEncoderContext(
                writer,
                generator.objectEncoders,
                generator.valueEncoders,
                generator.fallbackEncoder,
                generator.ignoreNullValues
            )
            // Closing and flushing come after add so the buffered output reaches the StringWriter;
            // if an IOException stops this, the text written before it is returned.
            w.add(group)
            w.close()
            w.jsonWriter.flush()
        } catch (e: IOException) {
            // Silent failure
        }
        return writer.toString()
    }

    /**
     * Scans every child, hidden ones included, and skips removed holders. A visible match ends the
     * scan at once; otherwise the last hidden match is kept, and null comes back when nothing has
     * the position.
     */
    fun findViewHolderForPosition(position: Int): ItemHolder? {
        val recycler = target as RecyclerView
        val childCount = recycler.G.getUnfilteredChildCount()
        var found: ItemHolder? = null
        for (i in 0 until childCount) {
            val holder = RecyclerView.N(recycler.G.getUnfilteredChildAt(i))
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                // A visible holder wins over a hidden one
                if (!recycler.G.isHidden(holder.itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found == null) {
            return null
        }
        // A match that was only ever hidden is still returned here, since no visible holder
        // matched the position.
        if (recycler.G.isHidden(found.itemView)) {
            return found
        }
        return found
    }

    /**
     * Pads to at least two integer digits with no fraction, so 7 becomes "07" and 123 stays "123".
     * These settings stay on the shared NumberFormat after the call.
     */
    fun formatTimeUnit(time: Long): String {
        val format = target as NumberFormat
        format.minimumIntegerDigits = 2
        format.maximumFractionDigits = 0
        return format.format(time)
    }

    fun inset(offsetX: Float, offsetY: Float, width: Float, height: Float) {
        (target as DrawingContext).let { widget ->
            val canvas = widget.getCanvas()
            // The new size is the current size minus offset plus extent on each axis: a 100 by 50
            // size with offsetX 10, width 20, offsetY 5 and height 5 becomes 70 by 40.
            val size = FloatPairs.packFloatPair(
                Dp.width(widget.getSize()) - (width + offsetX),
                Dp.height(widget.getSize()) - (height + offsetY)
            )
            // Written as a negated comparison so a NaN dimension is rejected as well as a negative
            // one; the size is left unchanged when this throws.
            if (!(Dp.width(size) >= 0.0f) || !(Dp.height(size) >= 0.0f)) {
                throw IllegalArgumentException("Width and height must be greater than or equal to zero")
            }
            widget.setSize(size)
            canvas.translate(offsetX, offsetY)
        }
    }

    /**
     * Marks each holder whose position lies in the half-open range [start, start + count), so
     * start 3 with count 2 affects positions 3 and 4 only. Both attached children and cached views
     * are visited.
     */
    fun notifyItemRangeChanged(start: Int, count: Int, payload: Any?) {
        val recycler = target as RecyclerView
        val childCount = recycler.G.getUnfilteredChildCount()
        val endPosition = start + count
        for (i in 0 until childCount) {
            val child = recycler.G.getUnfilteredChildAt(i)
            val holder = RecyclerView.N(child)
            if (holder != null && !holder.shouldIgnore()) {
                val pos = holder.position
                if (pos in start until endPosition) {
                    // Attached holders keep their views, get flag 2 and the payload, and their
                    // layout params are marked with insetsDirty; cached ones are instead passed to
                    // recycleCachedViewAt.
                    holder.addFlags(2)
                    holder.addChangePayload(payload)
                    (child.layoutParams as ItemLayoutParams).insetsDirty = true
                }
            }
        }
        val pool = recycler.c
        val scrap = pool.cachedViews
        // Walked from the end, so if recycleCachedViewAt removes the entry at i, the lower indices
        // still to be visited keep their places.
        for (i in scrap.size - 1 downTo 0) {
            val holder = scrap[i]
            if (holder != null && holder.position in start until endPosition) {
                holder.addFlags(2)
                pool.recycleCachedViewAt(i)
            }
        }
        recycler.M0 = true
    }

    /**
     * Shifts every holder at or after fromPosition by offset, which may be negative; inserting 2
     * items at 4 turns positions 4 and 7 into 6 and 9. Holders marked with shouldIgnore are left
     * alone.
     */
    fun offsetPositions(fromPosition: Int, offset: Int) {
        val recycler = target as RecyclerView
        val childCount = recycler.G.getUnfilteredChildCount()
        for (i in 0 until childCount) {
            val holder = RecyclerView.N(recycler.G.getUnfilteredChildAt(i))
            if (holder != null && !holder.shouldIgnore() && holder.position >= fromPosition) {
                if (RecyclerView.c1) holder.toString()
                holder.offsetPosition(offset, false)
                // Only attached children set structureChanged; the cached views below are shifted
                // without it.
                recycler.I0.structureChanged = true
            }
        }

        val pool = recycler.c
        val scrap = pool.cachedViews
        // Cached views are shifted with the same rule, so their positions stay consistent with the
        // attached children.
        for (j in scrap.indices) {
            val holder = scrap[j]
            if (holder != null && holder.position >= fromPosition) {
                if (RecyclerView.c1) holder.toString()
                holder.offsetPosition(offset, false)
            }
        }
        recycler.requestLayout()
        recycler.L0 = true
    }

    /**
     * Moves the item at start to end and shifts everything between by one toward the gap. With
     * start 2 and end 5, position 2 becomes 5 and 3..5 become 2..4; with start 5 and end 2,
     * position 5 becomes 2 and 2..4 become 3..5.
     */
    fun moveItemPositions(start: Int, end: Int) {
        val recycler = target as RecyclerView
        val childCount = recycler.G.getUnfilteredChildCount()
        val min: Int
        val max: Int
        val offset: Int
        // offset is the shift for the items between the two ends; the moved item gets end - start
        // instead, so the range min..max stays filled with no gaps or duplicates.
        if (start < end) {
            min = start; max = end; offset = -1
        } else {
            min = end; max = start; offset = 1
        }
        for (i in 0 until childCount) {
            val holder = RecyclerView.N(recycler.G.getUnfilteredChildAt(i)) ?: continue
            if (holder.position in min..max) {
                if (RecyclerView.c1) holder.toString()
                // The check against start runs before the general shift, so the moved item gets
                // exactly one offset and never both.
                if (holder.position == start) holder.offsetPosition(end - start, false)
                else holder.offsetPosition(offset, false)
                recycler.I0.structureChanged = true
            }
        }

        val pool = recycler.c
        val scrap = pool.cachedViews
        for (j in scrap.indices) {
            val holder = scrap[j]
            if (holder != null && holder.position in min..max) {
                if (holder.position == start) holder.offsetPosition(end - start, false)
                else holder.offsetPosition(offset, false)
                if (RecyclerView.c1) holder.toString()
            }
        }
        recycler.requestLayout()
        recycler.L0 = true
    }

    /**
     * Scales, not rotates, about center: moving the origin to the center, scaling, then moving
     * back keeps the center point fixed while pivotX and pivotY act as the x and y scale factors.
     */
    fun rotateAroundPoint(pivotX: Float, pivotY: Float, center: Long) {
        val canvas = (target as DrawingContext).getCanvas()
        canvas.translate(Dimensions.x(center), Dimensions.y(center))
        canvas.scale(pivotX, pivotY)
        canvas.translate(-Dimensions.x(center), -Dimensions.y(center))
    }

    fun translateCanvas(x: Float, y: Float) {
        (target as DrawingContext).getCanvas().translate(x, y)
    }

    /**
     * Nothing happens when there is no current fragment; otherwise the view model gets that
     * fragment's screen name and config together with SocialNetwork.APPLE.
     */
    override fun onMssuAction() {
        (target as MssuActivity).let {
            it.currentFragment?.let { fragment ->
                it.mssuViewModel.onNextClick(
                    fragment.getScreenName(),
                    fragment.getScreenConfig(),
                    SocialNetwork.APPLE
                )
            }
        }
    }

    /**
     * Lookups always miss; entries only flow in through putMemoryCache.
     */
    override fun getMemoryCacheValue(key: MemoryCache.Key): CachedBitmap? = null

    override fun onIndexChanged(index: Int) {
    }

    override fun closeMenu(menu: MenuModel, flag: Boolean) {
        (target as ActivityDelegate).closeActionMenu(menu)
    }

    override fun onDismissed() {
    }

    /**
     * The allocation size is measured from the bitmap before storing, so the cache can account for
     * its bytes along with the key and extras.
     */
    override fun putMemoryCache(key: MemoryCache.Key, value: Bitmap?, extras: Map<*, *>?) {
        val size = BitmapSizes.allocationByteCount(value)
        (target as BitmapCache).set(key, value, extras, size)
    }

    override fun onMenuItemSelected(item: MenuModel, menuItem: MenuItem) = false

    /**
     * If the overflow menu is showing, the panel is reported as closed; otherwise it is opened
     * only when onPreparePanel accepts the menu, so a refused preparation leaves it shut.
     */
    override fun onMenuOpening(menu: MenuModel) {
        (target as ToolbarBar).let { inflater ->
            val showing = inflater.toolbar.decor.isOverflowMenuShowing()
            val callback: Window.Callback = inflater.windowCallback
            if (showing) {
                callback.onPanelClosed(108, menu)
            } else if (callback.onPreparePanel(0, null, menu)) {
                callback.onMenuOpened(108, menu)
            }
        }
    }

    /**
     * request and retry are ignored; each call builds a new flow from the repository, its
     * dispatcher provider, fresh coroutine objects and fixed mapper and supplier singletons.
     */
    override fun createPagingFlow(request: RequestParams, retry: Boolean): Flow<*> {
        val repo = target as UserRepositoryImpl
        return AppUtils.createDefaultFlow(
            repo, repo.dispatcherProvider,
            SessionFlowCoroutine(repo, null, 1),
            RefreshCoroutine(repo, null),
            GateCoroutine(repo, false, null),
            KindMapper.INSTANCE,
            ConstantSupplier.INSTANCE,
            null,
            448
        )
    }

    /**
     * The view's layout params must be ItemLayoutParams; the top margin is subtracted so the start
     * includes the margin area.
     */
    override fun getDecoratedStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return androidx.recyclerview.widget.b_2.F(view) - layoutParams.topMargin
    }

    override fun hideLoading() {
        (target as MssuActivity).let { activity ->
            activity.mssuViewModel.nextStepZeroState.setValue(false)
        }
    }

    /**
     * kind 0 takes the factory from a ThreadListComponent target, and any other kind from an
     * InjectionProvider target; in both cases the instance must be a CheckUrlFragment.
     */
    override fun bindTo(instance: Any?) {
        when (kind) {
            0 -> (instance as CheckUrlFragment)
                .let { fragment -> fragment.viewModelFactory = (target as ThreadListComponent).createAppComponent() }
            else -> (instance as CheckUrlFragment)
                .let { fragment -> fragment.viewModelFactory = (target as InjectionProvider).createViewModelBindings() }
        }
    }

    override fun m(menu: MenuModel, menuItem: MenuItem) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Only delta is used. Each field is the remainder within its larger unit, so delta 3,723,000
     * ms gives sec 3, min 2, hr 1, formatted as "01", "02", "03"; whole days fall away, since
     * hours are taken modulo 86,400,000.
     */
    override fun appendCountdown(
        context: FormatContext,
        builder: StringBuilder,
        startMillis: Long,
        endMillis: Long,
        delta: Long
    ) {
        val sec = formatTimeUnit((delta % 60000) / 1000)
        val min = formatTimeUnit((delta % 3600000) / 60000)
        val hr = formatTimeUnit((delta % 86400000) / 3600000)
        builder.append(context.context.getString(R.string.formatted_countdown, hr, min, sec))
    }

    /**
     * For codes 6, 7 and 8 the error must be a Throwable or null, otherwise the cast throws before
     * the code is stored; the value itself is not used further.
     */
    override fun setResult(resultCode: Int, error: Any?) {
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            error as Throwable?
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun onCreateLoader(id: Int, args: Bundle?): AsyncLoader {
        val activity = target as SignInHubActivity
        val clients = com.google.android.gms.common.api.n_2.a
        synchronized(clients) {}
        return SignInLoader(activity, clients)
    }

    override fun getItemCount() = (target as androidx.recyclerview.widget.b_2).L()

    override fun onLoaderReset(loader: AsyncLoader) {
    }

    /**
     * Converts the stored location filter into a LongArray extra and starts
     * LocationSelectionActivity for result with request code 22149.
     */
    override fun onPreferenceClick(preference: Preference) {
        val fragment = target as DealFeedSettingsFragment;
        val storedString =
            fragment.locationPreferenceStore.getLocationFilter(fragment.context);
        var selectedLocations: LongArray? = null;
        if (!TextUtils.isEmpty(storedString)) {
            // Trailing empty pieces are dropped, so "4,9," gives [4, 9]; a non-numeric piece,
            // including an empty one in the middle, makes toLong throw NumberFormatException. An
            // empty stored string leaves the extra null.
            val parts = storedString.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray();
            selectedLocations = LongArray(parts.size);
            for (i in parts.indices) {
                selectedLocations[i] = parts[i].toLong();
            }
        }
        val ctx = fragment.context;
        // If the fragment has no context, no activity is started and the parsed ids are discarded.
        ctx?.let {
            val intent = Intent(it, LocationSelectionActivity::class.java);
            intent.putExtra("com.tippingcanoe.hukd.extra:location_ids", selectedLocations);
            fragment.startActivityForResult(intent, 22149, null);
        }
    }

    override fun getSpaceRemaining() =
        (target as androidx.recyclerview.widget.b_2).let { it.p - it.I() }

    /**
     * Returns true even when the window has no callback and nothing was notified.
     */
    override fun openMenuCallback(menu: MenuModel): Boolean {
        (target as ActivityDelegate).let { inflater ->
            (inflater.window.getCallback())?.let { callback ->
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    override fun getChildAt(index: Int) =
        (target as androidx.recyclerview.widget.b_2).v(index)

    /**
     * The preference value must be a String holding an integer, or parseInt throws before anything
     * is saved.
     */
    override fun onDataChanged(preference: Preference, value: Any?) {
        val mode = value as String
        val prefs = DealsPreferences((target as SettingsFragment).context)
        val num = Integer.parseInt(mode)
        val editor = prefs.edit()
        // The parsed number is stored, not the raw text, so "02" is saved as "2"; the night mode
        // is applied right after the edit is applied.
        editor.editor.putString("application_default_night_mode", num.toString())
        editor.apply()
        CompatDelegate.setDefaultNightMode(num)
    }

    // Opens the submenu of the hovered item after a short delay
    override fun x(menu: MenuModel, window: MenuEntry) {
        (target as CascadingPopup).let { inflater ->
            inflater.handler.removeCallbacksAndMessages(null)
            // Menus are matched by identity; an unknown menu returns after the pending callbacks
            // were already cleared, so nothing new is scheduled.
            val menus = inflater.showingMenus
            val idx = menus.indexOfFirst { it.menu === menu }
            if (idx == -1) return
            val next = if (idx + 1 < menus.size) menus[idx + 1] else null
            // Posted with the menu as token 200 ms after now on the uptime clock; m removes
            // callbacks by that same token, which cancels the task if it has not run yet. next is
            // null when menu is the last one showing.
            inflater.handler.postAtTime(ConsentScope(this, next, window, menu, 15, false), menu,
                SystemClock.uptimeMillis() + 200L)
        }
    }

    /**
     * Mirrors getDecoratedStart: the bottom margin is added, so the end includes the margin area.
     */
    override fun getDecoratedEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return androidx.recyclerview.widget.b_2.z(view) + layoutParams.bottomMargin
    }

    fun put(value: Any, key: String) {
        (target as JSONObject).put(key, value)
    }

    /**
     * Delegates to a ValueProvider target and turns a null result into a NullPointerException with
     * a fixed message instead of returning it.
     */
    override fun getProvidedValue(): Any {
        val result = (target as ValueProvider).getProvidedValue() as ProvidedValue?
        if (result == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return result
    }

    companion object {
        /**
         * Kinds 14, 20 and 25 have their own targets, and every other kind, negative or unknown
         * included, gets a new empty JSONObject.
         */
        private fun defaultTarget(kind: Int): Any? = when (kind) {
            14 -> LinkedHashMap<Any, Any>()
            20 -> ConnectionPoolImpl(Logging.INSTANCE, TimeUnit.MINUTES)
            25 -> null
            else -> JSONObject()
        }
    }

}
