/*
 * Shows a scrollable, pull-to-refresh list of user activity items driven by
 * UserActivityListViewModel. Dependencies are injected in onAttach. onViewCreated then gets the
 * view model, builds one adapter delegate per item class, and connects the view model's navigation
 * events and state flow to the command handler, the refresh spinner, the list and the menu.
 * Pull-to-refresh and the menu callbacks call back into the view model, and onPrepareMenu reads
 * its current state, so all of them depend on onViewCreated having assigned viewModel first.
 */
package app.adapter.delegates

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.tippingcanoe.hukd.R
import command.GlobalCommandHandlerFactory
import app.sync3.WrappedConnectionAdapterFactory
import app.emptyview.EmptyViewAdapterDelegateFactory
import androidx.lifecycle.ViewModelProvider
import app.ui.viewholder.MapDelegateProvider
import app.ui.viewholder.FooterAdapterDelegateFactory
import app.ui.viewholder.create
import app.events.ContextProvider
import app.events.EventType
import app.home.DateFormatterFactory
import app.home.AppInstanceInfoCache
import app.image.ImageLoaderFactory
import kotlinx.coroutines.launch
import emptystate.CustomState
import emptystate.EmptyState
import emptystate.EndOfListFooter
import emptystate.ErrorFooter
import emptystate.ErrorState
import emptystate.FooterItem
import emptystate.FooterLoadingItem
import emptystate.LoadingPlaceholder
import dagger.android.support.AndroidSupportInjection
import app.exploration3.DelegatingRecyclerFragment
import notification.scheduling.CancelNotificationScheduler
import androidx.core.content.pm.ShortcutManagerCompat
import app.state.ExplorationSelectionListener
import prisalor.DrawerListDivider
import ui.useractivity.BadgeUserActivityAdapterDelegateFactory
import ui.useractivity.UserActivityBadgePreviewAdapterDelegateFactory
import ui.useractivity.DealUserActivityAdapterDelegateFactory
import ui.useractivity.DiscussionUserActivityAdapterDelegateFactory
import ui.useractivity.GlobalActionState
import ui.useractivity.SimpleUserActivityAdapterDelegateFactory
import ui.useractivity.UserActivityPlaceholderAdapterDelegateFactory
import ui.useractivity.LikeActivityState
import ui.useractivity.CommentActivityState
import ui.useractivity.ContentState
import ui.useractivity.FollowActivityState
import ui.useractivity.InitialState
import ui.useractivity.ListState
import ui.useractivity.UserActivityPlaceholderDisplayModel
import useractivity.Refreshing
import useractivity.RefreshEnded
import ui.useractivity.ReplyActivityState
import ui.useractivity.ShareActivityState
import ui.useractivity.GenericActivityState
import ui.useractivity.UserActivityListViewModel
import viewmodel.AssistedViewModelFactoryHolder
import ui.useractivity.UserActivityListViewModelFactory
import views.disableItemChangeAnimations

/**
 * Acts as its own menu provider and swipe-refresh listener, so those callbacks come back to this
 * fragment rather than to separate objects.
 */
class UserActivityListFragment : DelegatingRecyclerFragment(
    R.layout.fragment_swipe_refresh_recycler_view_with_horizontal_margins
),
    ExplorationSelectionListener, MenuProvider, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The lateinit factory fields below are filled by AndroidSupportInjection in onAttach, and
     * reading any of them before then throws.
     */
    lateinit var adapterFactory: WrappedConnectionAdapterFactory

    lateinit var userActivityListViewModelFactory: UserActivityListViewModelFactory

    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    lateinit var imageLoaderFactory: ImageLoaderFactory

    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    lateinit var dateFormatterFactory: DateFormatterFactory

    /**
     * This field and the next share a type; only the field that injection fills tells the active
     * delegate factory from the expired one.
     */
    lateinit var activeDealUserActivityAdapterDelegateFactory: DealUserActivityAdapterDelegateFactory

    lateinit var expiredDealUserActivityAdapterDelegateFactory: DealUserActivityAdapterDelegateFactory

    lateinit var activeDiscussionUserActivityAdapterDelegateFactory: DiscussionUserActivityAdapterDelegateFactory

    lateinit var expiredDiscussionUserActivityAdapterDelegate: DiscussionUserActivityAdapterDelegateFactory

    lateinit var badgeUserActivityAdapterDelegateFactory: BadgeUserActivityAdapterDelegateFactory

    lateinit var simpleUserActivityAdapterDelegateFactory: SimpleUserActivityAdapterDelegateFactory

    lateinit var userActivityBadgePreviewAdapterDelegateFactory: UserActivityBadgePreviewAdapterDelegateFactory

    lateinit var userActivityPlaceholderAdapterDelegateFactory: UserActivityPlaceholderAdapterDelegateFactory

    lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory

    lateinit var footerAdapterDelegateFactory: FooterAdapterDelegateFactory

    lateinit var androidNotificationScheduler: CancelNotificationScheduler

    /**
     * Assigned in onViewCreated and read by the menu, refresh and onStart callbacks, so those must
     * not run before the view exists.
     */
    lateinit var viewModel: UserActivityListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the "notifications" shortcut id as used each time this view is created.
        ShortcutManagerCompat.reportShortcutUsed(requireContext(), "notifications")
        // Enqueues cancellation for the "community" and "event" keys every time the view is
        // created, not only on first creation.
        androidNotificationScheduler.enqueueCancel("community")
        androidNotificationScheduler.enqueueCancel("event")
        ContextProvider.handle(this, EventType.SCREEN_SHOWN)
        // Binding the provider to viewLifecycleOwner removes the menu when this view is destroyed,
        // so a recreated view does not add a second copy.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        // Scoped to this fragment, so the provider returns the same view model across
        // configuration changes; the holder's factory builds it only on the first request.
        viewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(userActivityListViewModelFactory, this, null)
        ).get(UserActivityListViewModel::class.java)
        // One image loader and one date formatter are shared by every delegate built below.
        val imageLoader = imageLoaderFactory.create()
        val dateFormatter = dateFormatterFactory.create(requireContext().resources)
        // The four deal and discussion delegates all get the same click, long-click and
        // preview-logging callbacks, so those events reach the same view model methods whichever
        // delegate renders the item.
        val activeDealDelegate = activeDealUserActivityAdapterDelegateFactory.create(
            imageLoader,
            dateFormatter,
            viewModel::onUserActivityClicked,
            viewModel::onUserActivityLongClicked,
            viewModel::logThreadPreviewShown
        )
        val expiredDealDelegate = expiredDealUserActivityAdapterDelegateFactory.create(
            imageLoader,
            dateFormatter,
            viewModel::onUserActivityClicked,
            viewModel::onUserActivityLongClicked,
            viewModel::logThreadPreviewShown
        )
        val activeDiscussionDelegate = activeDiscussionUserActivityAdapterDelegateFactory.create(
            imageLoader,
            dateFormatter,
            viewModel::onUserActivityClicked,
            viewModel::onUserActivityLongClicked,
            viewModel::logThreadPreviewShown
        )
        val expiredDiscussionDelegate = expiredDiscussionUserActivityAdapterDelegate.create(
            imageLoader,
            dateFormatter,
            viewModel::onUserActivityClicked,
            viewModel::onUserActivityLongClicked,
            viewModel::logThreadPreviewShown
        )
        // Built before the badge delegate because the badge delegate takes it as a nested
        // delegate.
        val badgePreviewDelegate = userActivityBadgePreviewAdapterDelegateFactory.create(imageLoader)
        val badgeDelegate = badgeUserActivityAdapterDelegateFactory.create(
            imageLoader,
            dateFormatter,
            viewModel::onUserActivityClicked,
            viewModel::onUserActivityLongClicked,
            badgePreviewDelegate
        )
        // Unlike the thread delegates, this one is given no preview-logging callback.
        val simpleDelegate = simpleUserActivityAdapterDelegateFactory.create(
            imageLoader,
            dateFormatter,
            viewModel::onUserActivityClicked,
            viewModel::onUserActivityLongClicked
        )
        val placeholderDelegate = userActivityPlaceholderAdapterDelegateFactory.create()
        val emptyViewDelegate = emptyViewAdapterDelegateFactory.create(
            imageLoader,
            backgroundColorAttr = R.attr.colorPrimaryDark
        )
        // The footer's action calls showActivityListFromFooter on the view model.
        val footerDelegate = footerAdapterDelegateFactory.create(
            viewModel::showActivityListFromFooter,
            R.attr.colorPrimaryDark
        )
        // MapDelegateProvider picks a delegate by the item's class, and several classes share one
        // delegate. For example, EmptyState, LoadingPlaceholder, ErrorState, CustomState and
        // FooterItem all render through emptyViewDelegate, while the three footer classes render
        // through footerDelegate.
        val adapter = adapterFactory.create(
            MapDelegateProvider(
                mapOf(
                    LikeActivityState::class to badgeDelegate,
                    GenericActivityState::class to simpleDelegate,
                    CommentActivityState::class to activeDealDelegate,
                    ShareActivityState::class to expiredDealDelegate,
                    ReplyActivityState::class to activeDiscussionDelegate,
                    FollowActivityState::class to expiredDiscussionDelegate,
                    UserActivityPlaceholderDisplayModel::class to placeholderDelegate,
                    EmptyState::class to emptyViewDelegate,
                    LoadingPlaceholder::class to emptyViewDelegate,
                    ErrorState::class to emptyViewDelegate,
                    CustomState::class to emptyViewDelegate,
                    FooterItem::class to emptyViewDelegate,
                    FooterLoadingItem::class to footerDelegate,
                    EndOfListFooter::class to footerDelegate,
                    ErrorFooter::class to footerDelegate
                )
            ),
            viewModel.adapterItemCollector
        )
        recyclerView.also {
            it.adapter = adapter
            // Lets items changed by submitList redraw in place without the change animation.
            it.disableItemChangeAnimations()
            it.addItemDecoration(DrawerListDivider(requireContext(), false))
        }
        // The cast on the next line throws if this id resolves to a view that is not a
        // SwipeRefreshLayout.
        val swipeRefreshView: View = requireView().findViewById(R.id.swipe_refresh_layout)
        val swipeRefreshController =
            (swipeRefreshView as SwipeRefreshLayout).apply { setOnRefreshListener(this@UserActivityListFragment) }
        // The handler receives the activity, the view lifecycle, the root view and the cache, and
        // it runs the commands carried by GlobalActionState events.
        val commandHandler = globalCommandHandlerFactory.create(
            requireActivity(),
            viewLifecycleOwner,
            this.view,
            appInstanceInfoCache
        )
        // Because the when is a statement, any event other than these three is ignored. Refreshing
        // and RefreshEnded only toggle the spinner.
        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            when (event) {
                is GlobalActionState -> commandHandler.handleCommand(event.command)
                Refreshing -> swipeRefreshController.isRefreshing = true
                RefreshEnded -> swipeRefreshController.isRefreshing = false
            }
        }
        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the whole list and resets whether swipe is enabled. It also
            // invalidates the menu, so onPrepareMenu reads the new state.
            viewModel.state.collect { state ->
                adapter.submitList(state.items)
                swipeRefreshController.isEnabled = state.isRefreshing()
                requireActivity().invalidateMenu()
            }
        }
        // Loads on first creation, or after a restore when the view model is still in
        // InitialState. After a rotation with state already loaded, the existing items are kept
        // instead of being fetched again.
        if (savedInstanceState == null || viewModel.state.value is InitialState) {
            viewModel.initialize(false)
        }
        // A sign-in (from the not-logged-in state's Log in) loads the signed-in user's activities in place of that state.
        appInstanceInfoCache.authStateLiveData.observe(viewLifecycleOwner) { authState ->
            if (authState.authenticatedUserId != null && viewModel.state.value is ContentState) viewModel.initialize(false)
        }
    }

    /**
     * Nothing needs to happen when the menu closes.
     */
    override fun onMenuClosed(menu: Menu) {}

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_user_activity_list, menu)
    }

    /**
     * Expects the current state to be a ListState, because the casts below throw for any other
     * state type. Visibility is recomputed each time the state collector invalidates the menu.
     */
    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.menu_mark_all_read)?.let {
            it.isVisible =
                (viewModel.state.value as ListState).isError()
        }
        menu.findItem(R.id.menu_notification_settings)?.let {
            it.isVisible =
                (viewModel.state.value as ListState).isShowHeader()
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_mark_all_read -> {
                with(viewModel) {
                    // While a previous mark-all job is still active, a new selection is dropped
                    // but still reported as handled, so this menu runs at most one markAllAsRead
                    // at a time.
                    if (activeJob?.isActive == true) {
                        return@with
                    }
                    // Launched in viewModelScope on the io dispatcher, so the job is not cancelled
                    // when this fragment's view is destroyed.
                    activeJob = viewModelScope.launch(dispatcherProvider.io) { markAllAsRead() }
                }
                true
            }
            R.id.menu_notification_settings -> {
                // Opens the notification settings screen and consumes the selection.
                PreferenceActivity.startPepperNotificationSettings(requireContext())
                true
            }
            else -> false
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onRefresh() {
        // Setting Refreshing directly shows the spinner through the navigation observer before
        // initialize starts the reload.
        viewModel.mutableNavigation.value = Refreshing
        viewModel.initialize(false)
    }

    override fun onStart() {
        super.onStart()
        // Fails fast when the view model has not been created yet.
        viewModel
    }
}
