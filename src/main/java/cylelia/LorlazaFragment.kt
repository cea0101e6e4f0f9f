/*
 * Shows the picks messages in a reversed RecyclerView and drives a single subscribe or unsubscribe
 * menu item. onAttach injects the lateinit factories. onViewCreated then obtains LorlazaViewModel,
 * wires its LiveData to LorlazaObserver instances, builds the adapter and only then registers the
 * menu provider, so menu callbacks always find viewModel set. User actions (menu taps and dialog
 * confirmations) launch suspend jobs on the view model's scope. onResume sends a screen-view
 * analytics event each time the fragment resumes.
 */
package cylelia

import app.emptyview.EmptyViewAdapterDelegateFactory
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.viewModelScope
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import app.ui.viewholder.MapDelegateProvider
import app.dialog.ConfirmationListener
import emptystate.CustomState
import emptystate.EmptyState
import emptystate.ErrorState
import emptystate.LoadingPlaceholder
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.sync3.WrappedConnectionAdapterFactory
import app.list.AdapterOnBindItemCollector
import app.lorlaza.ui.LorlazaMessageAdapterDelegate
import app.lorlaza.message.MessageDisplayModel
import androidx.core.os.bundleOf
import app.image.ImageLoaderFactory
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.state.ExplorationSelectionListener
import androidx.core.view.MenuProvider
import format.elapsed.TimeFormatter
import app.ui.observer.ScrollToStartAdapterDataObserver
import androidx.lifecycle.Observer
import emptystate.FooterTimed
import notifications.requestNotificationPermission
import androidx.lifecycle.ViewModelProvider
import app.exploration3.DelegatingRecyclerFragment
import viewmodel.AssistedViewModelFactoryHolder
import org.json.JSONObject

/** UI-only fragment. Picks loading, subscription and paging live in [LorlazaViewModel] */
class LorlazaFragment : DelegatingRecyclerFragment(R.layout.fragment_lorlaza),
    ConfirmationListener, ExplorationSelectionListener, MenuProvider {

    /**
     * These factories are set by AndroidSupportInjection.inject in onAttach; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var imageModelLoaderFactory: ImageLoaderFactory

    lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory

    /**
     * Despite its name this holds a TimeFormatter, which is passed as the first argument of
     * LorlazaMessageAdapterDelegate.
     */
    lateinit var messageAdapterDelegateFactory: TimeFormatter

    lateinit var adapterFactory: WrappedConnectionAdapterFactory

    lateinit var lorlazaViewModelFactory: LorlazaViewModelFactory

    /**
     * Assigned in onViewCreated; onPrepareMenu, onMenuItemSelected, onResume and onConfirmed all
     * read it.
     */
    lateinit var viewModel: LorlazaViewModel
    /**
     * Kept in a field so onDestroyView can unregister the same instance it registered.
     */
    lateinit var stayOnStartOfTheRecyclerViewAdapterDataObserver: ScrollToStartAdapterDataObserver

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the fields are filled before anything triggered
        // by the superclass can read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Extras are built only on a fresh start: copying "arg:extra_tracking_information" to
        // "state:extra_tracking_information" (or null if there are no arguments); after recreation
        // the bundle is non-null and null is passed.
        val savedState = if (bundle == null) {
            bundleOf(
                "state:extra_tracking_information" to
                    arguments?.getString("arg:extra_tracking_information")
            )
        } else {
            null
        }
        // ViewModelProvider returns the LorlazaViewModel already stored for this fragment if there
        // is one, so the factory runs only when none exists.
        viewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(lorlazaViewModelFactory, this, savedState)
        ).get(LorlazaViewModel::class.java)

        // The kind picks LorlazaObserver's branch: 0 refreshes the options menu, 1 shows dialog
        // commands, and any other value opens URLs; viewLifecycleOwner stops delivery once the
        // view is destroyed.
        viewModel.iconState.observe(viewLifecycleOwner, LorlazaObserver(this, 0))
        viewModel.pendingMessages.observe(viewLifecycleOwner, LorlazaObserver(this, 1))
        viewModel.toasts.observe(viewLifecycleOwner, LorlazaObserver(this, 2))

        // Reversed, position 0 sits at the bottom, so the last position is the top row, reached by
        // scrolling up.
        layoutManager.setReverseLayout(true)

        // One delegate is shared by all four placeholder/state classes in the map below.
        val emptyStateAdapterDelegate =
            emptyViewAdapterDelegateFactory.create(
                imageModelLoaderFactory.create()
            )
        val adapterDelegate = LorlazaMessageAdapterDelegate(
            messageAdapterDelegateFactory,
            viewModel::onMessageUrlClick
        )

        // Rows are routed to delegates by their class. In the bind callback, with 20 items,
        // binding position 19 calls onLoadMore, and each later rebind of that row calls it again;
        // with an empty list no position equals -1, so nothing is requested.
        val adapter = adapterFactory.create(
            MapDelegateProvider(
                mapOf(
                    LoadingPlaceholder::class to emptyStateAdapterDelegate,
                    EmptyState::class to emptyStateAdapterDelegate,
                    ErrorState::class to emptyStateAdapterDelegate,
                    CustomState::class to emptyStateAdapterDelegate,
                    MessageDisplayModel::class to adapterDelegate
                )
            ),
            // Binding the last row loads the next page.
            AdapterOnBindItemCollector(viewModel.viewModelScope) { position, count -> if (position == count - 1) onLoadMore() }
        )

        // Registered before setAdapter so the first submitted list is already observed.
        stayOnStartOfTheRecyclerViewAdapterDataObserver = ScrollToStartAdapterDataObserver(recyclerView, 1)
        adapter.registerAdapterDataObserver(stayOnStartOfTheRecyclerViewAdapterDataObserver)
        recyclerView.setAdapter(adapter)

        viewModel.messages.observe(viewLifecycleOwner, Observer { pagedList ->
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(pagedList as List<FooterTimed>)
        })

        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_lorlaza, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // If the item or the icon state is missing, the item keeps its inflated values.
        val item = menu.findItem(R.id.menu_lorlaza_unsubscribe) ?: return
        val state = viewModel.iconState.value ?: return

        // A resource id of 0 means none: the icon and action view are cleared, while a 0 title
        // leaves the current title unchanged.
        if (state.iconRes != 0) {
            item.setIcon(state.iconRes)
        } else {
            item.icon = null
        }
        if (state.badgeRes != 0) {
            item.setActionView(state.badgeRes)
        } else {
            item.actionView = null
        }
        if (state.titleRes != 0) {
            item.setTitle(state.titleRes)
        }

        // HIDDEN hides the item, ENABLED shows and enables it, and any other visibility shows it
        // disabled.
        item.isVisible = state.visibility != TorveRaSubscriptionState.HIDDEN
        item.isEnabled = state.visibility == TorveRaSubscriptionState.ENABLED
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false lets other menu providers handle the item.
        if (menuItem.itemId != R.id.menu_lorlaza_unsubscribe) {
            return false
        }

        val state = viewModel.iconState.value

        if (state != null && state.visibility == TorveRaSubscriptionState.ENABLED &&
            state.iconRes == R.drawable.ic_torvera_subscribe_24dp
        ) {
            // Android 13+ may first show the notification permission sheet; else the subscription
            // goes on at once.
            requestNotificationPermission(this) {
                // Launched on Dispatchers.Default; SubscriptionToggleJob switches to Main itself
                // for the branch that needs it.
                viewModel.viewModelScope.launch(Dispatchers.Default) { SubscriptionToggleJob(viewModel) }
            }
            return true
        }

        // Every other case, including a null or disabled state, also toggles, without the
        // permission prompt.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            SubscriptionToggleJob(viewModel)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The params become {"screen_name":"daily_picks"}, and the view model's tracking
        // information is attached as the encoded suffix.
        val eventName = AnalyticsEventName.EVENT_NAME_DAILY_PICKS_SCREEN_VIEW
        val params = JSONObject().put("screen_name", "daily_picks").toString()
        val ocularContext = OcularContext(params)
        val trackingInformation = viewModel.trackingInformation
        val event = CompositeTrackingPixelEvent(
            eventName = eventName,
            encodedParamsSuffix = trackingInformation,
            ocularContext = ocularContext
        )
        viewModel.analyticsDispatcher.dispatch(event)
    }

    override fun onDestroyView() {
        // Unregisters before super.onDestroyView; if the adapter is already gone, nothing happens.
        recyclerView.getAdapter()?.let { adapter ->
            stayOnStartOfTheRecyclerViewAdapterDataObserver.let { adapter.unregisterAdapterDataObserver(it) }
        }
        super.onDestroyView()
    }

    /**
     * The confirmation code i is ignored: every confirmation reruns the picks load.
     */
    override fun onConfirmed(i: Int) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            RefreshPicksJob(viewModel)
        }
    }

    /**
     * Intentionally empty; the menu closing needs no handling.
     */
    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Paging is driven by the adapter binding the last row (the bind collector in onViewCreated).
     */
    fun onLoadMore() {
        viewModel.loadMore()
    }
}
