/*
 * Packs many unrelated roles into one class: two untyped slots, primary and secondary, are filled
 * by a constructor and cast back by each method to the types its role needs, with kind naming the
 * role. The roles cover fragment lifecycle forwarding, work-dependency SQL queries, reminder
 * loading and alarm cancelling, crypto factory and wrapper registries, and compound drawables for
 * a TextView. They also cover view-to-window matrix building, RPC response delivery, action-mode
 * menu callbacks, feed stream assembly and field injection into fragments. Every method trusts
 * that the slots hold what its own constructor stored; a method called on an instance built for
 * another role fails at its first cast. The companion keeps one lazily created kind 7 instance
 * holding an application context in secondary and a ServiceClient in primary.
 */
package app.dispatch

import account.AccountFragment
import actions.ModeCallback
import app.database.query.EventInterceptor
import analytics.MeasurementRuntime
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import apiclient.ServiceClient
import avatars.AvatarLoader
import bindings.ViewModelBindings
import buffers.RingBuffer
import caches.SizedCache
import calls.ResultMapper
import calls.SafeCalls
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzdj
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver
import com.tippingcanoe.hukd.R
import compat.ContextSupport
import crypto.FactoryKey
import crypto.PrimitiveFactory
import crypto.PrimitiveTable
import app.paging.Database
import decor.ItemDecorator
import delegate.AnimatorEndListener
import delegate.BaseActivity
import delegate.WindowDelegate
import detail.DetailFragment
import detail.DetailViewModel
import app.di.ActivityComponentImpl
import di.AppComponentImpl
import di.FragmentComponentImpl
import display.DisplayMode
import drag.DragAction
import drag.DragState
import drawables.DrawablePosition
import edits.EditCall
import edits.RefreshCall
import edits.StartEditCall
import errors.AppError
import factories.DetailViewModelFactory
import factories.ListViewModelFactory
import factories.SimpleViewModelFactory
import feeds.FeedSource
import gesture.InputPriority
import groups.GroupFragment
import holders.AdapterRef
import http.HttpCallback
import http.HttpResponse
import imaging.ImageRequestBuilder
import injection.Injector
import insets.InsetValues
import labels.LabelFormatter
import layout.MatrixMath
import layout.WindowMatrixCalculator
import lifecycle.CallbackRegistration
import loaders.StateLoader
import mappers.ViewMapper
import mapping.MappedStream
import maps.ProviderMaps
import matrix.MatrixConvert
import matrix.MatrixOps
import menus.MenuModel
import merchant.MerchantFragment
import modes.ModeHandle
import network.RequestScope
import app.paging2.Failure
import outcome.Outcome
import app.paging2.Success
import pager.PageAdapter
import paging.PagerFactory
import params.FeedParams
import params.LiveFeedParams
import parsers.ContentParser
import prefs.PreferenceChangeListener
import profile.ProfileViewModel
import query.SearchViewModel
import reminderdb.ReminderEntity
import reminders.Reminder
import remote.RemoteDataSource
import reslookup.ResourceRef
import rpc.RpcCall
import rpc.RpcCallback
import rpc.RpcUtils
import screens.ScreenComponent
import screens.ScreenDecorator
import scrolling.ControllerScope
import scrolling.ScrollController
import scrolling.UserDragBlock
import search.SearchFragment
import session.UserSession
import settings.SettingsRepository
import shapes.CircleTransformation
import single.SingleStream
import spans.SpanBuilder
import sqlutil.CursorQueries
import store.FeedRequest
import store.FindReminderCall
import store.ListRemindersCall
import store.ReminderStore
import streams.CombinedStream
import streams.Stream
import streams.Streams
import app.form.ui.ImageOptions
import support.QueryFactory
import sync.SyncFragment
import app.drawable.DrawableCallback
import thread.DealThreadFragment
import thread.ThreadFragment
import thread.ThreadViewModel
import threads.Dispatch
import toggles.MergeResults
import toggles.ToggleAction
import tracking.Tracker
import transforms.ImageTransformation
import transport.HttpCall
import usecases.StreamUseCase
import viewcomponents.ViewComponentImpl
import viewmodels.ViewModelFactory
import viewsupport.InsetsSupport
import viewsupport.ValueHolder
import viewsupport.ViewSupport
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.NoWhenBranchMatchedException

// Shared holder whose role (and the meaning of primary/secondary) is selected by kind.
class CompoundDrawableSpan(

    @JvmField public val kind: Int,

    @JvmField public var primary: Any?,

    @JvmField public var secondary: Any?

) : WindowMatrixCalculator, HttpCallback, EventInterceptor, DragState, DrawableCallback, Injector, StreamUseCase,
    ModeCallback, PreferenceChangeListener {

    /**
     * Takes the slot values in reverse order, secondary first, and stores each in its usual slot,
     * so callers that hold them in that order need not swap them.
     */
    public constructor(kind: Int, secondary: Any?, primary: Any?, reversed: Boolean) : this(kind, primary, secondary)

    /**
     * Chooses the slot contents by kind: 15 keeps the given context in primary, 16 keeps its
     * Resources plus a package name, and any other kind, including the 7 used by getInstance,
     * keeps only the application context in secondary.
     */
    public constructor(context: Context, kind: Int) : this(kind, null, null) {
        when (kind) {
            15 -> {
                primary = context
                secondary = null
            }
            16 -> {
                // Fails at once on a null context, before any resources are read.
                Preconditions.checkNotNull(context)
                val resources = context.resources
                primary = resources
                // Asks which package owns a fixed string resource and stores that name, because
                // getString passes it to Resources.getIdentifier, which looks names up per
                // package.
                secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
            else -> secondary = context.applicationContext
        }
    }

    /**
     * Kind 11: the TextView sits behind a WeakReference so that a slow drawable load does not keep
     * a discarded view alive; primary holds the side, start or end, where the drawable goes.
     */
    public constructor(textView: TextView, position: DrawablePosition) : this(11, position, WeakReference(textView))

    /**
     * Kind 14: primary is the manager whose events are forwarded, and secondary starts as an empty
     * copy-on-write list of registrations that every dispatchOnFragment method walks.
     */
    public constructor(fragmentManager: androidx.fragment.app.d_2) :
        this(14, fragmentManager, CopyOnWriteArrayList<CallbackRegistration>())

    /**
     * Kind 0: primary is the database that getDependentWorkSpecIds and arePrerequisitesComplete
     * cast back and query.
     */
    public constructor(database: Database) : this(0, database, InsertAdapter(database, 0))

    /**
     * Kind 12: keeps the loader in primary and prebuilds one image request in secondary, so each
     * use shares the same circle crop and placeholder.
     */
    public constructor(owner: AvatarLoader, context: Context) : this(12, owner, null) {
        val builder = ImageRequestBuilder(context)
        builder.transformations =
            ImageOptions.toImmutableList(arrayOf<ImageTransformation>(CircleTransformation()).toList())
        // The same drawable serves as placeholder and as error image, so a failed load looks the
        // same as one still pending.
        builder.placeholder(R.drawable.placeholder_user_image_40dp)
        builder.error(R.drawable.placeholder_user_image_40dp)
        secondary = builder.build()
    }

    /**
     * Fills both slots for the kinds that need no arguments: 10 gets a SizedCache of 18 and a
     * RingBuffer, 18 gets two counters starting at zero, 19 leaves both slots null, and every
     * other kind gets two empty HashMaps.
     */
    public constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            10 -> {
                primary = SizedCache(18)
                secondary = RingBuffer()
            }
            18 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            19 -> Unit
            else -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 8: copies the table's factory and wrapper maps, so registerPrimitiveFactory and
     * registerWrapper add to these copies and leave the table's own maps as they were.
     */
    public constructor(table: PrimitiveTable) : this(8, HashMap(table.factories), HashMap(table.wrappers))

    /**
     * Kind 2: stores both bounds already converted to InsetValues; toString prints them as lower
     * and upper.
     */
    public constructor(bounds: WindowInsetsAnimation.Bounds) :
        this(2, InsetValues.fromPlatform(bounds.lowerBound), InsetValues.fromPlatform(bounds.upperBound))

    /**
     * Kind 9: secondary is the controller that dispatchUserInput mutates, and primary wraps the
     * same controller in a ControllerScope.
     */
    public constructor(controller: ScrollController) : this(9, ControllerScope(controller, 0), controller)

    /**
     * Kind 4: primary is the caller's array, reused by transformMatrixToWindow as scratch on every
     * level, and secondary is a two-slot array that receives getLocationInWindow.
     */
    public constructor(matrix: FloatArray) : this(4, matrix, IntArray(2))

    /**
     * Pairs the component with a view-model factory: kind 26 gets a ListViewModelFactory built
     * with the tracker provider, any other kind a SimpleViewModelFactory. inject reads these back
     * for kinds 26 and 21.
     */
    public constructor(component: AppComponentImpl, kind: Int) : this(kind, component, null) {
        when (kind) {
            26 -> {
                val contextProvider = component.appContextProvider
                val trackerProvider = component.trackerProvider
                secondary = ListViewModelFactory(contextProvider, trackerProvider, 27)
            }
            else -> {
                val contextProvider = component.appContextProvider
                secondary = SimpleViewModelFactory(contextProvider, 28)
            }
        }
    }

    /**
     * Shared shape of the dispatchOnFragment methods: when y of the manager is non-null, the event
     * is first passed up through b0().o of it with onlyRecursive set to true, and only then are
     * this instance's registrations walked.
     */
    fun dispatchOnFragmentPreCreated(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentPreCreated(f, true)
        }
        // When onlyRecursive is true, the event came up from a child manager, so registrations not
        // marked recursive are skipped.
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    fun dispatchOnFragmentCreated(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentCreated(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    fun dispatchOnFragmentViewCreated(f: androidx.fragment.app.b_2, v: View, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentViewCreated(f, v, true)
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so a registration removed inside the
        // loop does not disturb the iteration.
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
            val callback = registration.callback
            val fragmentManager = primary as androidx.fragment.app.d_2
            // Only a registration whose callback names this exact fragment instance, compared by
            // identity, reacts to the new view.
            if (f === callback.first as androidx.fragment.app.b_2) {
                val dispatcher = fragmentManager.o
                // Locks on the registration list reached through fragmentManager.o while searching
                // it, so the index found cannot go stale before removeAt runs.
                synchronized(dispatcher.secondary as CopyOnWriteArrayList<CallbackRegistration>) {
                    val registrations = dispatcher.secondary as CopyOnWriteArrayList<CallbackRegistration>
                    val size = registrations.size
                    // Removes only the first registration holding this same callback object,
                    // making it one-shot: later view creations for the fragment find nothing to
                    // do.
                    for (i in 0 until size) {
                        if (registrations[i].callback === callback) {
                            registrations.removeAt(i)
                            break
                        }
                    }
                }
                val adapter = callback.third as PageAdapter
                val container = callback.second as FrameLayout
                // Places the fragment's new view into the FrameLayout carried as the second
                // element of the callback.
                PageAdapter.addViewToContainer(v, container)
            }
        }
    }

    fun dispatchOnFragmentActivityCreated(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentActivityCreated(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    /**
     * Returns the ids of the work specs that list the given request as a prerequisite, one per row
     * and in cursor order; an id with no dependents gives an empty list.
     */
    public fun getDependentWorkSpecIds(dependentRequestId: String?): ArrayList<String?> {
        val sql = QueryFactory.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        // A null id binds SQL NULL, and since prerequisite_id=NULL never holds, the list comes
        // back empty.
        if (dependentRequestId == null) {
            sql.bindNull(1)
        } else {
            sql.bindString(1, dependentRequestId)
        }
        val workDatabase = primary as Database
        // Runs before the query so that calling it from the wrong context fails before a cursor is
        // opened.
        workDatabase.assertNotSuspending()
        val query = CursorQueries.query(workDatabase, sql, false)
        try {
            // Sizes the list from the cursor's row count so adding rows never makes it grow.
            val result = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                // Keeps null column values as null entries instead of skipping them, so the list
                // has as many entries as there are rows.
                val value = if (query.isNull(0)) null else query.getString(0)
                result.add(value)
            }
            return result
        } finally {
            query.close()
            sql.release()
        }
    }

    /**
     * Looks up one reminder through the store and converts it to the app model; a missing row
     * gives Success holding null, and a Failure from the store is returned unchanged.
     */
    suspend fun findReminder(id: Long): Outcome {
        val store = primary as ReminderStore
        val result = SafeCalls.execute(FindReminderCall(id, null), store) as Outcome
        return when (result) {
            is Success -> {
                val entity = result.value as ReminderEntity?
                var reminder: Reminder? = null
                if (entity != null) {
                    // Copies the eight fields one by one, in the same order, from the stored
                    // entity into the model.
                    reminder = Reminder(
                        entity.id,
                        entity.ownerId,
                        entity.title,
                        entity.target,
                        entity.body,
                        entity.link,
                        entity.note,
                        entity.status
                    )
                }
                Success(reminder)
            }
            is Failure -> result
        }
    }

    /**
     * Lists the reminders through the store and maps each stored entity to a Reminder; an empty
     * result gives Success with an empty list, and a Failure passes through unchanged.
     */
    suspend fun loadReminders(): Outcome {
        val store = primary as ReminderStore
        val result = SafeCalls.execute(ListRemindersCall(2, null), store) as Outcome
        return when (result) {
            is Success -> {
                val reminders = (result.value as Iterable<ReminderEntity>).map { entity ->
                    Reminder(
                        entity.id,
                        entity.ownerId,
                        entity.title,
                        entity.target,
                        entity.body,
                        entity.link,
                        entity.note,
                        entity.status
                    )
                }
                Success(reminders)
            }
            is Failure -> result
        }
    }

    /**
     * Looks up a string resource by name in the package stored by the kind 16 constructor.
     */
    fun getString(name: String?): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 for a name that is not found, which becomes null here instead of
        // an exception from getString.
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Tells whether every prerequisite of the given work spec is in state 2: the SQL counts
     * prerequisites in any other state and yields 1 when that count is 0. For example, with two
     * prerequisites in states 2 and 1 the count is 1, the query yields 0 and the result is false.
     */
    public fun arePrerequisitesComplete(otherRequestId: String?): Boolean {
        val sql = QueryFactory.acquire(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (otherRequestId == null) {
            sql.bindNull(1)
        } else {
            sql.bindString(1, otherRequestId)
        }
        val workDatabase = primary as Database
        workDatabase.assertNotSuspending()
        val query = CursorQueries.query(workDatabase, sql, false)
        try {
            // A query that returns no row counts as false, as does a yielded 0.
            if (query.moveToFirst()) {
                val result = query.getInt(0) != 0
                return result
            }
            return false
        } finally {
            // Frees the cursor and then the statement on every path, including the early returns
            // above.
            query.close()
            sql.release()
        }
    }

    /**
     * Forwards an event to primary; a RemoteException from that call is logged as a warning and
     * not rethrown. Any other exception passes to the caller.
     */
    fun interceptEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
        try {
            (primary as zzdj).zza(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            val runtime = (secondary as AppMeasurementDynamiteService).a
            // When the service has no runtime there is no logger, and the exception is dropped
            // without a trace.
            if (runtime != null) {
                val logger = runtime.logger
                // The logger is used only after MeasurementRuntime.checkInitialized has checked
                // it.
                MeasurementRuntime.checkInitialized(logger)
                logger.warnings.log("Event interceptor threw exception", e)
            }
        }
    }

    /**
     * Reads the display mode from the repository and runs one action for it: ordinals 0, 1 and 3
     * restore defaults, and ordinal 2 applies the toggle in primary. A Failure from reading the
     * mode is returned as it is.
     */
    public suspend fun runMeasurementTask(key: Unit): Outcome {
        val result = (secondary as SettingsRepository).fetchMode() as Outcome
        return when (result) {
            is Success -> {
                val mode = result.value as DisplayMode
                when (mode.ordinal) {
                    0, 1 -> (secondary as SettingsRepository).restoreDefaults() as Outcome
                    2 -> {
                        val toggle = primary as ToggleAction
                        toggle.apply(Unit) as Outcome
                    }
                    3 -> (secondary as SettingsRepository).restoreDefaults() as Outcome
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            is Failure -> result
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveFactory(factory: PrimitiveFactory) {
        // Factories are keyed by the pair of key type and primitive type, so one key type may have
        // several factories, one per primitive type.
        val key = FactoryKey(factory.keyType, factory.primitiveType)
        val factories = primary as HashMap<FactoryKey, PrimitiveFactory>
        // A key may be registered twice only with an equal factory; the second call then changes
        // nothing and the first instance stays in the map.
        if (factories.containsKey(key)) {
            val existing = factories[key]!!
            // Equality is checked in both directions, so a factory whose equals is not symmetric
            // cannot pass as a duplicate.
            if (existing != factory || factory != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                        + key
                )
            }
        } else {
            factories[key] = factory
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerWrapper(wrapper: WrapperSpec?) {
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputType = wrapper.inputType()
        val wrappers = secondary as HashMap<Any?, WrapperSpec>
        if (wrappers.containsKey(inputType)) {
            val existing = wrappers[inputType]!!
            if (existing != wrapper || wrapper != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                        + inputType
                )
            }
        } else {
            wrappers[inputType] = wrapper
        }
    }

    /**
     * Shows the drawable on the start or end side of the TextView as primary selects, and passes
     * null for the three other sides, so any drawable set there earlier is cleared.
     */
    fun applyCompoundDrawable(drawable: Drawable?) {
        // Returns with no effect once the TextView has been garbage collected.
        val textView = (secondary as WeakReference<TextView>).get() ?: return
        val gravity = primary as DrawablePosition
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable?.takeIf { gravity == DrawablePosition.START },
            null,
            drawable?.takeIf { gravity == DrawablePosition.END },
            null
        )
    }

    // Walks up the view tree, pre-multiplying each level's offset and transform into the matrix.
    fun transformMatrixToWindow(view: View, matrix: FloatArray) {
        // Recursing into the parent before adding this view's own terms means the chain is built
        // from the window root down to this view.
        val parent = view.parent
        val hasViewParent = parent is View
        // One scratch array serves every level of the recursion; each level resets it before each
        // use, so values left over from a deeper call do no harm.
        val scratch = primary as FloatArray
        if (hasViewParent) {
            transformMatrixToWindow(parent as View, matrix)
            // Scroll offsets are negated because scrolled content moves opposite to the scroll.
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, scrollX, scrollY)
            MatrixMath.preTransform(matrix, scratch)
            // A view with a view parent uses its left and top in that parent. For example, a child
            // at left 10, top 20 under a root whose window location is (0, 24), with no scroll and
            // identity matrices, ends with translations totalling (10, 44).
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, left, top)
            MatrixMath.preTransform(matrix, scratch)
        } else {
            // Only the root reads its position from getLocationInWindow, which fills the two-slot
            // array in secondary.
            val location = secondary as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, scrollX, scrollY)
            MatrixMath.preTransform(matrix, scratch)
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, left, top)
            MatrixMath.preTransform(matrix, scratch)
        }
        val viewMatrix = view.matrix
        // An identity view matrix is skipped, since multiplying by it changes nothing.
        if (!viewMatrix.isIdentity) {
            MatrixConvert.setFrom(viewMatrix, scratch)
            MatrixMath.preTransform(matrix, scratch)
        }
    }

    /**
     * Passes a transport IOException to the RPC callback as a failure of the call in secondary.
     */
    public override fun onRequestFailed(call: HttpCall, ioException: IOException) {
        try {
            (primary as RpcCallback).onFailure(secondary as RpcCall, ioException)
        } catch (throwable: Throwable) {
            // RpcUtils.throwIfFatal sees any error the callback throws first; an error it does not
            // rethrow is only printed, so it never reaches the transport.
            RpcUtils.throwIfFatal(throwable)
            throwable.printStackTrace()
        }
    }

    /**
     * Forwards unchanged to the wrapped callback in primary.
     */
    override fun onMenuItemSelected(menuBuilder: ModeHandle, menuItem: MenuItem): Boolean {
        return (primary as ModeCallback).onMenuItemSelected(menuBuilder, menuItem)
    }

    /**
     * Ends the action mode: lets the wrapped callback react, then tears down the popup and fade,
     * clears the mode and refreshes insets and back handling on the window delegate in secondary.
     */
    override fun onMenuClosed(menuBuilder: ModeHandle) {
        (primary as ModeCallback).onMenuClosed(menuBuilder)
        val delegate = secondary as WindowDelegate
        // Removes a pending show of the action-mode popup, so it cannot appear after the mode has
        // closed.
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // Cancels a fade that is still running before starting a new one, so two animators
            // never drive the same view's alpha.
            val running = delegate.fadeAnimator
            if (running != null) {
                running.cancel()
            }
            val animator = ViewSupport.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            // Stores the new fade so a later close can cancel it; the end listener built with this
            // instance and tag 2 runs when the fade finishes.
            delegate.fadeAnimator = animator
            animator.setListener(AnimatorEndListener(this, 2))
        }
        // Clearing the mode before requesting insets and updating the back callback lets both see
        // that no mode is active.
        delegate.actionMode = null
        InsetsSupport.requestApplyInsets(delegate.subDecor)
        delegate.updateBackCallback()
    }

    override fun onPrepareMenuPanel(menuBuilder: ModeHandle, menu: MenuModel): Boolean {
        // Requests fresh insets before the wrapped callback prepares the menu.
        InsetsSupport.requestApplyInsets((secondary as WindowDelegate).subDecor)
        return (primary as ModeCallback).onPrepareMenuPanel(menuBuilder, menu)
    }

    /**
     * Starts from identity, so the result depends only on the view chain and not on what the
     * caller's array held.
     */
    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        MatrixOps.reset(matrix)
        transformMatrixToWindow(view, matrix)
    }

    override fun onMenuPanelChanged(menuBuilder: ModeHandle, menu: MenuModel): Boolean {
        return (primary as ModeCallback).onMenuPanelChanged(menuBuilder, menu)
    }

    /**
     * Wraps the drag in a UserDragBlock bound to this instance and runs it on the controller at
     * user-input priority.
     */
    public override suspend fun dispatchUserInput(immediate: DragAction) {
        val viewModelBuildContext = InputPriority.UserInput
        val frameworkOwner = UserDragBlock(this, immediate, null, 0)
        (secondary as ScrollController).mutate(viewModelBuildContext, frameworkOwner)
    }

    /**
     * Parses the HTTP response with the call in secondary and sends the result to the callback in
     * primary: a parse error goes to onFailure and stops there, otherwise onResponse gets the
     * parsed value.
     */
    public override fun handleRequest(response: HttpResponse) {
        val responseDelivery = primary as RpcCallback
        val callThroughput = secondary as RpcCall
        val parsed = try {
            callThroughput.parseResponse(response)
        } catch (throwable: Throwable) {
            RpcUtils.throwIfFatal(throwable)
            try {
                responseDelivery.onFailure(callThroughput, throwable)
            } catch (deliveryError: Throwable) {
                RpcUtils.throwIfFatal(deliveryError)
                deliveryError.printStackTrace()
            }
            return
        }
        // Errors thrown by onResponse pass through RpcUtils.throwIfFatal first and are otherwise
        // only printed, so they do not reach the HTTP layer.
        try {
            responseDelivery.onResponse(callThroughput, parsed)
        } catch (error: Throwable) {
            RpcUtils.throwIfFatal(error)
            error.printStackTrace()
        }
    }

    /**
     * Builds the feed stream for the given params: a pager stream, plus, for LiveFeedParams, a
     * live feed stream merged into it. Any other params give only the pager stream.
     */
    public override fun createUseCase(token: Any?, hostContext: Boolean): Stream {
        val ctx = token as FeedParams
        val factory = primary as PagerFactory
        // All five calls share the same factory and params; the two EditCall instances differ only
        // in the 0 or 1 they are built with.
        val getState = StateLoader(factory, ctx, null, 1)
        val getSessionRefresh = RefreshCall(factory, ctx, null)
        val editArticle = EditCall(factory, ctx, null, 0)
        val startEdit = StartEditCall(factory, ctx, null)
        val editPagingSource = EditCall(factory, ctx, null, 1)
        val viewModelInstance = factory.createPager(
            factory.requestScope as RequestScope,
            getState,
            getSessionRefresh,
            editArticle,
            startEdit,
            editPagingSource,
            null
        )
        var result: Stream = MappedStream(viewModelInstance, 26)
        if (ctx is LiveFeedParams) {
            val workerFactory = secondary as FeedSource
            val request = workerFactory.request as FeedRequest
            val scope = request.scope
            // Loading runs on Dispatch.io, with errors from the stream passed through
            // Streams.recoverErrors.
            val loaded: Stream = try {
                val source = request.loader.load(scope, request.query)
                Streams.runOn(Streams.recoverErrors(MappedStream(source, 20)), Dispatch.io)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Any other error while starting the load becomes a single Failure item, so the
                // merged stream still emits instead of throwing.
                val failure = Failure(AppError(e, 2))
                SingleStream(failure, 1)
            }
            val buffered = Streams.runOn(Streams.buffered(loaded, 0, 3), Dispatch.io)
            val mapped = MappedStream(buffered, 7)
            val merge = MergeResults(this, null, 2)
            // Combines the pager stream with the live feed results through a MergeResults bound to
            // this instance.
            result = CombinedStream(result, mapped, merge, 0)
        }
        return result
    }

    /**
     * Cancels the reminder alarm registered under the given request code, using the context held
     * in the ValueHolder in secondary.
     */
    fun cancelReminderAlarm(requestCode: Int): Outcome {
        val context = (secondary as ValueHolder).first as Context
        val systemService = ContextSupport.getSystemService(context, AlarmManager::class.java)
        val result: Outcome
        // Without an AlarmManager the call returns Failure with error code 3 instead of throwing.
        if (systemService == null) {
            result = Failure(AppError(null, 3))
        } else {
            // Rebuilds the same broadcast PendingIntent, with the same request code and receiver
            // class, because AlarmManager.cancel removes the alarms whose PendingIntent matches
            // it.
            systemService.cancel(
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    Intent(context, ReminderAlarmBroadcastReceiver::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            result = Success(Unit)
        }
        return result
    }

    /**
     * All three drawable callbacks funnel into applyCompoundDrawable; a cleared or failed load
     * passes its drawable, possibly null, which empties the chosen side.
     */
    override fun onDrawableReady(result: Drawable) {
        applyCompoundDrawable(result)
    }

    /**
     * Fills the fields of one fragment type chosen by kind, using the AppComponentImpl in primary
     * and a kind-specific component or factory in secondary. The instance must be the fragment
     * type that kind expects, and secondary must hold the type that branch casts to, or the cast
     * fails.
     */
    override fun inject(instance: Any?) {
        when (kind) {
            20 -> {
                val fragment = instance as DetailFragment
                val component = primary as AppComponentImpl
                fragment.timeFormatter = component.timeFormatter()
                fragment.priceFormatter = AppComponentImpl.priceFormatter(component)
                fragment.decorator = ItemDecorator()
                fragment.viewMapper = ViewMapper(24)
                val bound = secondary as ViewModelBindings
                val module = bound.component as AppComponentImpl
                // Builds a provider map from the three shared state providers plus two extra
                // entries, one each for DetailViewModel and ThreadViewModel, and wraps it in the
                // fragment's ViewModelFactory.
                val providers = ProviderMaps.withTwoExtras(
                    module.sharedStateProvider,
                    module.settingsStateProvider,
                    module.accountStateProvider,
                    DetailViewModel::class.java,
                    bound.detailProvider as DetailViewModelFactory,
                    ThreadViewModel::class.java,
                    bound.listProvider as ListViewModelFactory
                )
                fragment.viewModelFactory = ViewModelFactory(providers)
                fragment.navigator = AppComponentImpl.navigator(component)
                // Session and navigator come from the application component, so every fragment
                // type injected here gets the same ones.
                fragment.userSession = component.sessionProvider.get() as UserSession
            }
            21 -> {
                val fragment = instance as AccountFragment
                val component = primary as AppComponentImpl
                fragment.preferences = component.preferences()
                // Kind 21 expects the SimpleViewModelFactory that the AppComponentImpl constructor
                // stores for any kind other than 26, and maps it to ProfileViewModel.
                val providers = ProviderMaps.withOneExtra(
                    component.sharedStateProvider,
                    component.settingsStateProvider,
                    component.accountStateProvider,
                    ProfileViewModel::class.java,
                    secondary as SimpleViewModelFactory
                )
                fragment.viewModelFactory = ViewModelFactory(providers)
                fragment.userSession = component.sessionProvider.get() as UserSession
            }
            22 -> {
                val fragment = instance as DealThreadFragment
                fragment.viewMapper = ViewMapper(13)
                val component = primary as AppComponentImpl
                fragment.timeFormatter = component.timeFormatter()
                fragment.priceFormatter = AppComponentImpl.priceFormatter(component)
                fragment.decorator = ItemDecorator()
                fragment.headerBinder = androidx.credentials.playservices.a_2()
                fragment.bodyBinder = androidx.credentials.playservices.b_2()
                fragment.contentParser = ContentParser()
                fragment.labelFormatter = LabelFormatter()
                fragment.resultMapper = ResultMapper()
                fragment.commentBinder = androidx.credentials.playservices.b_2()
                fragment.replyBinder = androidx.credentials.playservices.b_2()
                fragment.footerBinder = androidx.credentials.playservices.a_2()
                fragment.commentDecorator = ItemDecorator()
                fragment.mediaBinder = androidx.credentials.playservices.a_2()
                fragment.badgeFormatter = LabelFormatter()
                fragment.pollMapper = ResultMapper()
                fragment.linkParser = ContentParser()
                fragment.titleSpans = SpanBuilder()
                fragment.quoteSpans = SpanBuilder()
                fragment.mentionSpans = SpanBuilder()
                fragment.linkSpans = SpanBuilder()
                fragment.markupParser = ContentParser()
                fragment.embedParser = ContentParser()
                fragment.voteMapper = ResultMapper()
                fragment.listDecorator = ItemDecorator()
                // Of these two long thread branches, only kind 22 takes renderer and actions from
                // a ScreenComponent; kind 24 takes them from a FragmentComponentImpl.
                val bound = secondary as ScreenComponent
                fragment.contentRenderer = bound.contentRenderer()
                fragment.contentActions = ScreenComponent.contentActions(bound)
                fragment.cardMapper = ViewMapper(22)
                fragment.screenDecorator = ScreenDecorator(24)
                fragment.rowMapper = ViewMapper(23)
                fragment.navigator = AppComponentImpl.navigator(component)
                fragment.userSession = component.sessionProvider.get() as UserSession
            }
            23 -> {
                val fragment = instance as GroupFragment
                fragment.dialogHelper = (secondary as ActivityComponentImpl).dialogHelper()
                fragment.viewMapper = ViewMapper(22)
                val component = primary as AppComponentImpl
                fragment.userSession = component.sessionProvider.get() as UserSession
                fragment.navigator = AppComponentImpl.navigator(component)
            }
            24 -> {
                val fragment = instance as ThreadFragment
                fragment.viewMapper = ViewMapper(13)
                val component = primary as AppComponentImpl
                fragment.timeFormatter = component.timeFormatter()
                fragment.priceFormatter = AppComponentImpl.priceFormatter(component)
                fragment.decorator = ItemDecorator()
                fragment.headerBinder = androidx.credentials.playservices.a_2()
                fragment.bodyBinder = androidx.credentials.playservices.b_2()
                fragment.contentParser = ContentParser()
                fragment.labelFormatter = LabelFormatter()
                fragment.resultMapper = ResultMapper()
                fragment.commentBinder = androidx.credentials.playservices.b_2()
                fragment.replyBinder = androidx.credentials.playservices.b_2()
                fragment.footerBinder = androidx.credentials.playservices.a_2()
                fragment.commentDecorator = ItemDecorator()
                fragment.mediaBinder = androidx.credentials.playservices.a_2()
                fragment.badgeFormatter = LabelFormatter()
                fragment.pollMapper = ResultMapper()
                fragment.linkParser = ContentParser()
                fragment.titleSpans = SpanBuilder()
                fragment.quoteSpans = SpanBuilder()
                fragment.mentionSpans = SpanBuilder()
                fragment.linkSpans = SpanBuilder()
                fragment.markupParser = ContentParser()
                fragment.embedParser = ContentParser()
                fragment.voteMapper = ResultMapper()
                fragment.listDecorator = ItemDecorator()
                val bound = secondary as FragmentComponentImpl
                fragment.contentRenderer = bound.contentRenderer()
                fragment.contentActions = FragmentComponentImpl.contentActions(bound)
                fragment.cardMapper = ViewMapper(22)
                fragment.screenDecorator = ScreenDecorator(24)
                fragment.rowMapper = ViewMapper(23)
                fragment.navigator = AppComponentImpl.navigator(component)
                fragment.userSession = component.sessionProvider.get() as UserSession
            }
            25 -> {
                val fragment = instance as MerchantFragment
                fragment.shareHelper = (secondary as ViewComponentImpl).shareHelper()
                val component = primary as AppComponentImpl
                fragment.timeFormatter = component.timeFormatter()
                fragment.priceFormatter = AppComponentImpl.priceFormatter(component)
                fragment.decorator = ItemDecorator()
                // Each merchant fragment gets its own small cache, built with size 2.
                fragment.cache = SizedCache(2)
                fragment.viewMapper = ViewMapper(2)
                fragment.screenDecorator = ScreenDecorator(24)
                fragment.navigator = AppComponentImpl.navigator(component)
                fragment.userSession = component.sessionProvider.get() as UserSession
            }
            26 -> {
                val fragment = instance as SearchFragment
                val component = primary as AppComponentImpl
                // Kind 26 uses the ListViewModelFactory that the AppComponentImpl constructor
                // built for kind 26 and sets only the view-model factory.
                val providers = ProviderMaps.withOneExtra(
                    component.sharedStateProvider,
                    component.settingsStateProvider,
                    component.accountStateProvider,
                    SearchViewModel::class.java,
                    secondary as ListViewModelFactory
                )
                fragment.viewModelFactory = ViewModelFactory(providers)
            }
            else -> {
                // Every kind not listed above is treated as a SyncFragment injection, with
                // secondary cast to FragmentComponentImpl.
                val fragment = instance as SyncFragment
                val component = primary as AppComponentImpl
                fragment.tracker = component.trackerProvider.get() as Tracker
                val workerFactory = secondary as FragmentComponentImpl
                fragment.syncScheduler = workerFactory.syncScheduler()
                val service = component.apiService()
                fragment.remoteSource = RemoteDataSource(service)
                fragment.notificationHelper = component.notificationHelper()
                fragment.syncPolicy = FragmentComponentImpl.syncPolicy(workerFactory)
            }
        }
    }

    override fun onDrawableCleared(drawable: Drawable?) {
        applyCompoundDrawable(drawable)
    }

    fun dispatchOnFragmentStarted(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentStarted(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    override fun onDrawableFailed(drawable: Drawable?) {
        applyCompoundDrawable(drawable)
    }

    fun dispatchOnFragmentPreAttached(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        // Same shape as the other dispatch methods; this manager's w.b is read into a local before
        // the event is passed up.
        val fragmentManager = primary as androidx.fragment.app.d_2
        val context = fragmentManager.w.b
        val parent = fragmentManager.y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentPreAttached(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    fun dispatchOnFragmentResumed(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentResumed(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    /**
     * Sets q0 on the preference group in primary to Int.MAX_VALUE, then schedules a fresh run of
     * the adapter's sync task.
     */
    public override fun onPreferenceChanged(preference: Preference) {
        (primary as PreferenceGroup).q0 = Int.MAX_VALUE
        val o0 = secondary as AdapterRef
        val state = o0.adapter
        val handler = state.handler
        val target = state.syncTask
        // Removing before posting leaves at most one pending run, so a burst of changes triggers a
        // single sync.
        handler.removeCallbacks(target)
        handler.post(target)
    }

    fun dispatchOnFragmentPaused(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentPaused(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    /**
     * Only kind 2 has a custom text, listing the lower and upper insets; all other kinds use the
     * default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> "Bounds{lower=${primary as InsetValues} upper=${secondary as InsetValues}}"
            else -> super.toString()
        }
    }

    fun dispatchOnFragmentStopped(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentStopped(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    fun dispatchOnFragmentViewDestroyed(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentViewDestroyed(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    fun dispatchOnFragmentAttached(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        // As in dispatchOnFragmentPreAttached, w.b of the manager is read before the event is
        // passed up.
        val fragmentManager = primary as androidx.fragment.app.d_2
        val context = fragmentManager.w.b
        val parent = fragmentManager.y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentAttached(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    fun dispatchOnFragmentDestroyed(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentDestroyed(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    fun dispatchOnFragmentDetached(f: androidx.fragment.app.b_2, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentDetached(f, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    fun dispatchOnFragmentSaveInstanceState(f: androidx.fragment.app.b_2, bundle: Bundle?, onlyRecursive: Boolean) {
        val parent = (primary as androidx.fragment.app.d_2).y
        if (parent != null) {
            parent.b0().o.dispatchOnFragmentSaveInstanceState(f, bundle, true)
        }
        for (registration in secondary as CopyOnWriteArrayList<CallbackRegistration>) {
            if (onlyRecursive && !registration.recursive) {
                continue
            }
        }
    }

    companion object {
        /**
         * Holds the single shared instance that getInstance creates on its first call.
         */
        @JvmField
        public var instance: CompoundDrawableSpan? = null

        @JvmStatic
        fun resourcesFor(activity: BaseActivity, packageName: String): ResourceRef {
            return try {
                val resourcesForApplication = activity.packageManager.getResourcesForApplication(packageName)
                ResourceRef(7, resourcesForApplication, packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                ResourceRef(7, activity.resources, activity.packageName)
            }
        }

        @JvmStatic
        fun getInstance(context: Context): CompoundDrawableSpan {
            if (instance == null) {
                // Kind 7 takes the Context constructor's default branch, so only the application
                // context is kept, in secondary.
                val created = CompoundDrawableSpan(context, 7)
                instance = created
                val settings = com.google.android.gms.common.api.j_2.c
                val api = ServiceClient.api
                val appContext = created.secondary as Context
                // The ServiceClient is created after the instance is stored and reads the
                // application context from secondary, so primary is set last.
                created.primary = ServiceClient(appContext, null, api, null, settings)
            }
            return instance!!
        }
    }
}
