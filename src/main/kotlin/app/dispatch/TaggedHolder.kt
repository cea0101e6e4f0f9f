package app.dispatch

import android.content.Context
import app.di.AppComponent
import app.di.MainActivitySubcomponent
import app.notificationpermission.NotificationViewModel
import app.session2.SessionInfo
import app.viewmodel.ViewModelFactory
import bridges.ActivityBridge
import com.pelnono.presentation.dispatch.DispatchActivity
import dagger.android.AndroidInjector
import dagger.internal.MapBuilder
import inapp.InAppMessageState
import javax.inject.Provider
import notifications.ImageCache
import presentation.threadlist.ThreadListFragment
import thread.mainlist.MainViewPagerFragment

/**
 * An R8 merge of the older graph's holders, told apart by [kind]. As an injector (the app/di factories'
 * `TaggedHolder(component, 19|20)` and `TaggedHolder(kind, component, dependency, false)`), [inject] fills the screen
 * of its kind from the component in [target]. Kinds 5, 26 and 29 (ActivityComponentImpl, ComponentInjector2) only
 * carry their two values to classes this version lacks. The inbox session manager (TorveRaFragment2,
 * IterableVisibilityTracker) keeps [session] and the messages seen in it ([secondary]).
 */
class TaggedHolder private constructor(val kind: Int, @JvmField val target: Any?, private val dependency: Any?) : AndroidInjector<Any> {

    /** The trailing Boolean only tells this constructor apart from the other merged ones; it is not read. */
    constructor(kind: Int, target: Any?, dependency: Any?, @Suppress("UNUSED_PARAMETER") merged: Boolean) :
        this(kind, target, dependency)

    constructor(component: AppComponent, kind: Int) : this(kind, component, null)

    /** The open inbox session: no start time until the inbox screen starts one. */
    var session = SessionInfo()

    /** The messages shown in the open session, by message id. */
    val secondary: MutableMap<String, InAppMessageState> = HashMap()

    /** Ends the open session: each message still on screen ends its visible period, and the next session starts empty. */
    fun endSession() {
        if (session.startTime == null) return
        secondary.values.filter { it.startDate != null }.forEach { it.showingStayedVisibleTrack() }
        session = SessionInfo()
        secondary.clear()
    }

    override fun inject(instance: Any) {
        val component = target as AppComponent
        when (kind) {
            19 -> (instance as DispatchActivity).activityBridge = ActivityBridge()
            // The notifications permission sheet (LorlazaFragment's subscribe on Android 13+).
            20 -> {
                val context = component.contextProvider.get() as Context
                (instance as ImageCache).viewModelFactory = ViewModelFactory(
                    MapBuilder.newMapBuilder<Class<out androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>(1)
                        .put(NotificationViewModel::class.java, Provider { NotificationViewModel(context) })
                        .build()
                )
            }
            // The Home tab's pages (ThreadListFragment2 is one with a badge) and its pager, as MainActivity's injector does.
            21, 23 -> MainActivitySubcomponent(component).injectThreadListFragment(instance as ThreadListFragment)
            22 -> MainActivitySubcomponent(component).injectMainViewPagerFragment(instance as MainViewPagerFragment)
            else -> throw IllegalStateException("TaggedHolder kind $kind injects no screen")
        }
    }
}
