/*
 * Fragment that hosts the TorveRa Compose screen and keeps its options menu and its inbox session
 * in step with the view model. Dagger injects it in onAttach. onCreate builds the image and date
 * helpers and registers a tracker callback. onViewCreated creates the view model, observes its
 * events to refresh the menu and its snackbar flow to run global commands, and starts a reload.
 * onResume and onPause add and remove this fragment as an in-app listener, and onResume also
 * starts the session. onDestroy removes the tracker callback and ends the session.
 */
package app.torvera

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.compose.state.ClickAction
import app.exploration3.ComposeFragment
import app.holder.ModeHolder
import app.home.AppInstanceInfoCache
import app.home.DateFormatter
import app.home.DateFormatterFactory
import app.home.ImageRequestFactory
import app.injection.ViewModelFactoryProvider
import app.notification.ActivityCallbackRegistry
import com.iterable.iterableapi.IterableApi
import app.notification.IterableActivityTracker
import app.session2.SessionInfo
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import cylelia.TorveRaSubscriptionState
import presentation.threadlist.ThreadListComponent
import java.util.Date
import javax.inject.Inject
import command.GlobalCommandHandlerFactory

@SuppressLint("RestrictedApi")
class TorveRaFragment2 : ComposeFragment(), HasAndroidInjector, MenuProvider {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var dailyPickListViewModelFactory: ThreadListComponent

    /**
     * Assigned in onViewCreated; onResume, onPrepareMenu and onMenuItemSelected read it, so they
     * must not run before the view exists.
     */
    lateinit var viewModel: TorveRaViewModel

    @Inject
    lateinit var imageRequestProviderFactory: ModeHolder
    private lateinit var imageRequestFactory: ImageRequestFactory

    @Inject
    lateinit var dateFormatterFactory: DateFormatterFactory
    private lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var iterableLazyColumnListenerFactory: CoroutineDispatcherHolder
    /**
     * Stays null until onViewCreated builds it.
     */
    private var iterableVisibilityTracker: IterableVisibilityTracker? = null

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject
    lateinit var sessionManager: TaggedHolder

    /**
     * One instance is kept so onDestroy can find it by identity (===) among the tracker's
     * callbacks.
     */
    private val activityLifecycleCallbacks = TorveRaCacheListener(
        this,
    )

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle method reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        imageRequestFactory = imageRequestProviderFactory.create()
        dateFormatter = dateFormatterFactory.create(
            resources,
        )

        // Added here and removed in onDestroy, which matches this exact instance.
        IterableActivityTracker.instance.addCallback(activityLifecycleCallbacks)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the menu provider is dropped when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Only on first creation is the tracking argument copied into saved state under
        // "state:extra_tracking_information"; on recreation null is passed.
        val savedState =
            if (savedInstanceState == null) bundleOf("state:extra_tracking_information" to arguments?.getString("arg:extra_tracking_information")) else null
        val viewModelFactory = ViewModelFactoryProvider(dailyPickListViewModelFactory, this, savedState)
        // ViewModelProvider returns the same view model for this owner across configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TorveRaViewModel::class.java)
        // Every events change invalidates the menu, which calls onPrepareMenu again.
        viewModel.events.observe(viewLifecycleOwner) { requireActivity().invalidateMenu() }

        val globalCommandHandler = globalCommandHandlerFactory.create(this, appInstanceInfoCache)
        viewModel.snackbarEventsFlow.observe(viewLifecycleOwner) { globalCommandHandler.handleCommand(it) }
        // The lambda maps an item id to its inbox message through TorveRaItemFinder, or to null
        // when nothing is loaded or nothing matches.
        iterableVisibilityTracker = IterableVisibilityTracker(viewModel.viewModelScope, iterableLazyColumnListenerFactory.dispatcher, sessionManager) { itemId: Long -> TorveRaItemFinder(viewModel, itemId)() }

        // Runs on every view creation, including after recreation.
        viewModel.reloadTorveRa()
    }

    override fun onResume() {
        super.onResume()
        // The screen-view event is sent on every resume, not just the first one.
        viewModel.analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(
                event = AnalyticsEventName.EVENT_NAME_DAILY_PICKS_SCREEN_VIEW,
                context = OcularContext(mapOf("screen_name" to "daily_picks").toString()),
                trackingInformationContext = viewModel.extraTrackingInformation,
            ),
        )
        val messageManager = IterableApi.getInstance().inAppManager
        // The listener list is locked while it changes; this fragment is added on resume and
        // removed in onPause.
        synchronized(messageManager.listeners) {
            messageManager.listeners.add(this)
        }

        // An existing start time is logged as a duplicate and left in place; otherwise a new
        // session records now, the message count and the unread inbox count, and its id becomes
        // Iterable's inbox session id.
        if (sessionManager.session.startTime != null) {
            ActivityCallbackRegistry.logDuplicateSession()
        } else {
            sessionManager.session = SessionInfo(
                Date(),
                IterableApi.getInstance().inAppManager.messages.size,
                IterableApi.getInstance().inAppManager.unreadInboxMessagesCount,
            )
            IterableApi.getInstance().inboxSessionId = sessionManager.session.id
        }
    }

    override fun onPause() {
        val messageManager = IterableApi.getInstance().inAppManager
        synchronized(messageManager.listeners) {
            messageManager.listeners.remove(this)
        }

        super.onPause()
    }

    override fun onDestroy() {
        val lifecycleCallbacks = IterableActivityTracker.instance.callbacks
        // An explicit iterator lets matches be removed during the scan; each entry is dereferenced
        // with get() and compared by identity.
        val iterator = lifecycleCallbacks.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.get() === activityLifecycleCallbacks) {
                iterator.remove()
            }
        }
        // The session ends only on a real teardown, not during a configuration change; the
        // activity null check comes first because requireActivity throws when there is no
        // activity.
        if (activity != null && !requireActivity().isChangingConfigurations) {
            sessionManager.endSession()
        }
        super.onDestroy()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_torvera, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // If the item is missing or no events value exists yet, the item keeps its inflated state.
        val menuItem = menu.findItem(R.id.menu_torvera_unsubscribe) ?: return
        val iconState = viewModel.events.value ?: return

        // A resource id of 0 means none, so the icon and action view are cleared; a zero title
        // leaves the current title unchanged.
        if (iconState.iconRes != 0) {
            menuItem.setIcon(iconState.iconRes)
        } else {
            menuItem.setIcon(null)
        }

        if (iconState.badgeRes != 0) {
            menuItem.setActionView(iconState.badgeRes)
        } else {
            menuItem.setActionView(null)
        }
        if (iconState.titleRes != 0) {
            menuItem.setTitle(iconState.titleRes)
        }
        // HIDDEN hides the item; only ENABLED enables it, so any other state shows a disabled
        // item.
        menuItem.isVisible = iconState.visibility != TorveRaSubscriptionState.HIDDEN
        menuItem.isEnabled = iconState.visibility == TorveRaSubscriptionState.ENABLED
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_torvera_unsubscribe -> {
                val subscription = viewModel.events.value
                // Subscribes only when the item is ENABLED and shows the subscribe icon; any other
                // case, including a null value, marks TorveRa read. For example, ENABLED with a
                // different icon calls markTorveRaRead.
                when (
                    subscription?.visibility == TorveRaSubscriptionState.ENABLED &&
                        subscription.iconRes == R.drawable.ic_torvera_subscribe_24dp
                ) {
                    true -> ClickAction.perform(this) { viewModel.subscribeToTorveRa() }
                    false -> viewModel.markTorveRaRead()
                }
                // Returns true for this item and false for all others.
                true
            }
            else -> false
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        // Wraps the screen content in the app theme.
        LayoutComposables.AppTheme { TorveRaContent(modifier) }
    }
}
