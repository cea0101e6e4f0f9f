/*
 * Wraps a single target object and implements many unrelated callback, mapper and listener
 * interfaces. Each of those methods casts target to the one type it needs and forwards the call to
 * it. Which methods work therefore depends on what the instance was built with: a holder built
 * from ConstraintTrackers serves processMatching, and one around an AppBarLayout serves
 * onApplyWindowInsets. A call whose expected type does not match target throws ClassCastException.
 * The secondary constructors only choose or build target, and the class keeps no other state.
 */
package app.adapters2

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkDatabase
import app.adapter.delegates.BottomNavigationController
import app.ads.AdEventForwarder
import app.ads.AdLoaderFactory
import app.banner2.ComponentFactory
import app.lorlaza.message.MessageDisplayModel
import app.dispatch.WorkRequestSpec
import app.drawable.DrawableCallback
import app.engine.CipherHelper
import app.engine.ImageLoader
import app.engine.RecentActivityDataHolder
import app.fragment.ThreadDetailActionRef
import app.holder.ModeHolder
import app.home.ImageRequestFactory
import app.image.PainterState
import app.image.PainterStateHolder
import app.notification.ActivityCallbackRegistry
import app.notification.SessionSubscription
import app.notification.TokenListener
import app.inject.FieldInjector
import app.list.StableIdRegistry
import app.paging2.Mapper
import app.prefs.PreferenceHolder
import app.richtext.LinkSpan
import app.settings.SettingsDispatcher
import app.threaddetail2.Logger
import app.ui.viewholder.MultiTypeDelegate
import com.google.android.gms.internal.ads.zzckw
import com.google.android.gms.internal.ads.zzgdt
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationBarView
import com.pelnono.presentation.lorlaza.InterceptedClickUrlSpan
import com.pelnono.presentation.home.BottomItem
import com.tippingcanoe.hukd.R
import messages.Message2
import presentation.threadlist.DiscussionTabsFragment
import work.WorkLog
import work.constraints.MeteredConstraint
import work.constraints.NotRoamingConstraint
import work.constraints.TrackedConstraint
import work.constraints.WorkConstraint
import work.trackers.ConstraintTrackers
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.NoSuchPaddingException
import org.json.JSONException
import org.json.JSONObject

class ObjectHolder(@JvmField var target: Any?) : Mapper, zzckw, RecentActivityDataHolder, zzgdt, androidx.arch.core.util.Function<Void?, Any?>, TokenListener, OnApplyWindowInsetsListener, DrawableCallback, Continuation<Any?, Any?>, MenuBuilder.Callback, FieldInjector {
    /**
     * A null JSONObject is swapped for a new empty one, so target is never null when this
     * constructor is used.
     */
    constructor(target: JSONObject?) : this((target ?: JSONObject()) as Any)
    constructor(workDatabase: WorkDatabase) : this(workDatabase as Any)
    /**
     * Target becomes a list of seven constraints that processMatching walks in this order; four of
     * them share the network state tracker.
     */
    constructor(trackers: ConstraintTrackers) : this(
        listOf<WorkConstraint>(
            TrackedConstraint(trackers.batteryChargingTracker, 0),
            TrackedConstraint(trackers.batteryNotLowTracker),
            TrackedConstraint(trackers.storageNotLowTracker, 4),
            TrackedConstraint(trackers.networkStateTracker, 2),
            TrackedConstraint(trackers.networkStateTracker, 3),
            NotRoamingConstraint(trackers.networkStateTracker),
            MeteredConstraint(trackers.networkStateTracker)
        )
    )

    // The kind selects which empty container is held.
    constructor(kind: Int) : this(
        when (kind) {
            // Any other kind, including 0 or a negative number, falls through to a
            // ConcurrentHashMap.
            9 -> WeakHashMap<Any?, Any?>()
            11 -> ArrayList<Any?>()
            14 -> SparseArray<Any?>(10)
            else -> ConcurrentHashMap<Any?, Any?>().also { AtomicInteger(0) }
        }
    )

    constructor() : this(null as Any?)

    companion object {
        // A null type leaves the new JSONObject empty, because org.json's put removes a key when
        // the value is null. A JSONException from put gives null instead of a holder.
        @JvmStatic
        fun ofType(type: String?): ObjectHolder? {
            return try {
                ObjectHolder(JSONObject().apply { put("type", type) })
            } catch (e: JSONException) {
                null
            }
        }
    }

    /**
     * Maps the drawable through the target's own toPainter and publishes the result as the new
     * PainterState; a null drawable publishes a state holding null. Ready and failed drawables
     * change nothing.
     */
    override fun onDrawableCleared(drawable: Drawable?) {
        (target as PainterStateHolder).updateState(PainterState(drawable?.let { (target as PainterStateHolder).toPainter(it) }))
    }

    override fun onDrawableReady(drawable: Drawable?) {}

    override fun onDrawableFailed(drawable: Drawable?) {}

    /**
     * value must be a DiscussionTabsFragment; its viewModelStore is replaced with a module created
     * by the target ComponentFactory.
     */
    override fun bindFieldValue(value: Any?) {
        (value as DiscussionTabsFragment).viewModelStore = (target as ComponentFactory).createFragmentModule()
    }

    /**
     * The finished task is ignored and the target Callable's result is returned. An exception from
     * call propagates, which under the Play services Tasks API fails the continuation's task.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        return (target as Callable<*>).call()
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun encryptValue(input: String?): Any? {
        return (target as CipherHelper).getInstance(input, null)
    }

    /**
     * The source depends on the fragment's host: a host implementing ActivityResultRegistryOwner
     * is read directly, and any other host falls back to a lookup through the fragment.
     */
    override fun apply(input: Void?): Any? {
        val fragment = target as Fragment
        val host = fragment.V
        return if (host is ActivityResultRegistryOwner) host.F.K else fragment.H0().K
    }

    /**
     * Insets count only when the app bar fits system windows; otherwise the stored value becomes
     * null. State is touched and layout is requested only on a change, compared with
     * Objects.equals so null to null is no change. The incoming insets are always returned
     * unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout = target as AppBarLayout
        val newInsets: WindowInsetsCompat? = if (appBarLayout.getFitsSystemWindows()) {
            insets
        } else {
            null
        }
        if (!Objects.equals(appBarLayout.H, newInsets)) {
            appBarLayout.H = newInsets
            // Drawing stays off unless W is set and the top inset is positive; a top inset of 0
            // keeps willNotDraw true.
            appBarLayout.setWillNotDraw(
                !(appBarLayout.W != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    /**
     * A null or empty response goes to handleEmptyResponse. Otherwise each "inAppMessages" entry
     * that fromJson turns into null is dropped and the rest replace the registry's messages; for
     * example, three entries with one rejected store two. A missing array returns with no change,
     * and a parse error is only logged; neither case reaches handleEmptyResponse.
     */
    override fun onToken(response: String?) {
        val activityCallbackRegistry = target as ActivityCallbackRegistry
        if (response != null) {
            if (response.isNotEmpty()) {
                try {
                    val arrayList = ArrayList<SessionSubscription>()
                    val jSONArray = JSONObject(response).optJSONArray("inAppMessages")
                    if (jSONArray != null) {
                        for (i in 0 until jSONArray.length()) {
                            val subscription = SessionSubscription.fromJson(jSONArray.optJSONObject(i), null)
                            if (subscription != null) {
                                arrayList.add(subscription)
                            }
                        }
                        ActivityCallbackRegistry.updateMessages(activityCallbackRegistry, arrayList)
                        activityCallbackRegistry.lastSyncTime = System.currentTimeMillis()
                        return
                    }
                    return
                } catch (e: JSONException) {
                    e.toString()
                    Logger.logParseError()
                    return
                }
            }
        }
        activityCallbackRegistry.handleEmptyResponse()
    }

    /**
     * Builds a display row from a Message2. Each LinkSpan becomes an InterceptedClickUrlSpan over
     * the same start and end, while other span types in content.spans are not applied.
     */
    override fun map(entity: Any?): Any {
        val message = entity as Message2
        val content = message.content
        val spannable = SpannableString.valueOf(content.text)
        for (span in content.spans) {
            if (span is LinkSpan) {
                spannable.setSpan(InterceptedClickUrlSpan(span.url), span.start, span.end, 17)
            }
        }
        // The row id is looked up by message id together with the MessageDisplayModel class, not
        // generated per call.
        val stableIdRegistry = target as StableIdRegistry
        return MessageDisplayModel(stableIdRegistry.getStableIdOf(message.id, MessageDisplayModel::class), message.id, message.displayDateMillis, spannable as CharSequence)
    }

    /**
     * Target must be the list from the ConstraintTrackers constructor. A constraint blocks only if
     * it applies to the spec and its tracker's current state counts as constrained. True means
     * none block, including when none apply; if only the metered constraint applies and its state
     * is constrained, one blocker is found and false is returned.
     */
    fun processMatching(workRequestSpec: WorkRequestSpec): Boolean {
        val arrayList = ArrayList<WorkConstraint>()
        for (obj in target as List<*>) {
            val constraint = obj as WorkConstraint
            if (constraint.hasConstraint(workRequestSpec) && constraint.isConstrained(constraint.tracker.readState())) {
                arrayList.add(constraint)
            }
        }
        if (!arrayList.isEmpty()) {
            WorkLog.get()
            arrayList.joinToString { it.javaClass.simpleName }
        }
        return arrayList.isEmpty()
    }

    fun createTransformationFactory(): ImageLoader {
        return ImageLoader(ImageRequestFactory(target as ObjectHolder), 1)
    }

    fun createRequest(actionRef: ThreadDetailActionRef): MultiTypeDelegate {
        return MultiTypeDelegate((target as ModeHolder).createAdapter(), actionRef)
    }

    /**
     * Re-tapping the selected item while a reselect listener exists maps the id to a BottomItem,
     * hands it to the reselect callback if one is set, and returns true. Any other tap delivers
     * the mapped item to the selection controller, tracks it when tracking is enabled, clears
     * pendingItem and returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val navigationView = target as NavigationBarView
        val reselectedListener = navigationView.G
        // The search id is never assigned explicitly, so it keeps this initial Search value.
        var bottomItem: BottomItem = BottomItem.Search
        val notificationsItem: BottomItem = BottomItem.Notifications
        if (reselectedListener != null && item.itemId == navigationView.selectedItemId) {
            val settingsDispatcher = navigationView.G as SettingsDispatcher
            val controller = settingsDispatcher.secondary as BottomNavigationController
            val onReselect = settingsDispatcher.primary as Function1<BottomItem, Unit>?
            if (onReselect != null) {
                val mainItem = controller.mainItem
                val itemId = item.itemId
                // Home and any unrecognised id both resolve to the controller's mainItem; inbox
                // and profile build a new BottomItem on each tap.
                if (itemId != R.id.bottom_item_home) {
                    if (itemId == R.id.bottom_item_notifications) {
                        bottomItem = notificationsItem
                    } else if (itemId != R.id.bottom_item_search) {
                        if (itemId == R.id.bottom_item_inbox) {
                            bottomItem = BottomItem.Inbox()
                        } else if (itemId == R.id.bottom_item_profile) {
                            bottomItem = BottomItem.Profile()
                        } else {
                            bottomItem = mainItem
                        }
                    }
                } else {
                    bottomItem = mainItem
                }
                onReselect.invoke(bottomItem)
            }
            return true
        }
        val selectedListener = navigationView.F
        if (selectedListener != null) {
            val controller = (selectedListener as PreferenceHolder).value as BottomNavigationController
            val pendingItem = controller.pendingItem
            // A pending item whose id matches the tapped item is delivered as that exact object,
            // bypassing the id mapping.
            if (pendingItem != null && item.itemId == pendingItem.itemId) {
                bottomItem = controller.pendingItem!!
            } else {
                val mainItem = controller.mainItem
                val itemId = item.itemId
                if (itemId != R.id.bottom_item_home) {
                    if (itemId == R.id.bottom_item_notifications) {
                        bottomItem = notificationsItem
                    } else if (itemId != R.id.bottom_item_search) {
                        if (itemId == R.id.bottom_item_inbox) {
                            bottomItem = BottomItem.Inbox()
                        } else if (itemId == R.id.bottom_item_profile) {
                            bottomItem = BottomItem.Profile()
                        } else {
                            bottomItem = mainItem
                        }
                    }
                } else {
                    bottomItem = mainItem
                }
            }
            controller.onSelect.invoke(bottomItem)
            if (controller.trackSelection) {
                controller.analytics.trackTab(bottomItem.itemId)
            }
            controller.pendingItem = null
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}

    /**
     * Builds a loader from the target AdLoaderFactory with its own adConfig, the "BANNER" string
     * and null for the other arguments, then returns zzc of it.
     */
    override fun zza() = (target as AdLoaderFactory).let {
        it.createLoader(it.adConfig, null, "BANNER", null, null).zzc()
    }

    /**
     * All four arguments are ignored; the only effect is zzY on the forwarder's ad view when one
     * is attached.
     */
    override fun zza(handled: Boolean, code: Int, message: String?, detail: String?) {
        val adView = (target as AdEventForwarder).adView
        if (adView != null) {
            adView.zzY()
        }
    }
}
