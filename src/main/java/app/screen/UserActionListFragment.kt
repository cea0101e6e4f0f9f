/*
 * Shows one user's action list in a swipe-to-refresh recycler view. onViewCreated reads the user
 * id and screen name from the arguments and gets UserActionListViewModel through an assisted
 * factory. It then builds an adapter that picks row delegates by item class and wires callbacks
 * from the rows, the footer and the swipe gesture back into the view model. Items flow the other
 * way through userActionsStateFlow into the adapter, and navigation events reach a global command
 * handler. onResume sends a screen impression pixel when the view model has a URL for one.
 */
package app.screen

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import viewmodel.AssistedViewModelFactory
import androidx.core.os.bundleOf
import app.ui.viewholder.FooterAdapterDelegateFactory
import app.ui.viewholder.create
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.event.CompositeTrackingPixelEvent
import app.ui.viewholder.MapDelegateProvider
import app.common.navigation.ExplorationViewModel
import app.common.navigation.Navigator
import app.databinding.SwipeRefreshListBinding
import app.emptyview.EmptyViewAdapterDelegateFactory
import command.GlobalCommandHandlerFactory
import app.home.AppInstanceInfoCache
import app.image.ImageLoaderFactory
import app.state.ExplorationSelectionListener
import app.sync3.WrappedConnectionAdapterFactory
import app.ui.viewholder.UserActionListItemDecoration
import app.home.DateFormatterFactory
import views.disableItemChangeAnimations
import app.exploration3.DelegatingRecyclerFragment
import app.useractions.UserActionAdapterDelegateFactory
import extensions.getLongOrNull
import dagger.android.support.AndroidSupportInjection
import viewmodel.AssistedViewModelFactoryHolder
import com.tippingcanoe.hukd.R
import emptystate.CustomState
import emptystate.EmptyState
import emptystate.ErrorState
import emptystate.EndOfListFooter
import emptystate.ErrorFooter
import emptystate.FooterLoadingItem
import emptystate.FooterTimed
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Must be created with ARGS_USER_ID and ARGS_SCREEN_NAME in its arguments, otherwise onViewCreated
 * throws.
 */
class UserActionListFragment :
        DelegatingRecyclerFragment(R.layout.fragment_swipe_refresh_recycler_view),
    ExplorationSelectionListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var userActionListViewModelFactory: AssistedViewModelFactory
    @Inject
    lateinit var imageLoaderFactory: ImageLoaderFactory
    @Inject
    lateinit var adapterFactory: WrappedConnectionAdapterFactory
    @Inject
    lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory
    @Inject
    lateinit var footerAdapterDelegateFactory: FooterAdapterDelegateFactory
    @Inject
    lateinit var recentActivityTooltipAdapterDelegateFactory: RecentActivityTooltipAdapterDelegateFactory
    @Inject
    lateinit var userActionAdapterDelegateFactory: UserActionAdapterDelegateFactory
    @Inject
    lateinit var userActionPlaceholderAdapterDelegateFactory: UserActionPlaceholderAdapterDelegateFactory
    @Inject
    lateinit var dateFormatterFactory: DateFormatterFactory
    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    lateinit var viewModel: UserActionListViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are set before any later
        // callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If either argument is missing, a RuntimeException is thrown here instead of building a
        // view model with no user.
        val userId = arguments?.getLongOrNull(ARGS_USER_ID)
            ?: throw RuntimeException("Argument $ARGS_USER_ID should be set.")
        val screenName = arguments?.getString(ARGS_SCREEN_NAME)
            ?: throw RuntimeException("Argument $ARGS_SCREEN_NAME should be set.")
        // Defaults are only handed over on first creation; a restored state keeps its own.
        val initialStateBundle = if (savedInstanceState == null) {
            bundleOf(
                DEFAULT_USER_ID to userId,
                DEFAULT_ANALYTICS_SCREEN_NAME to screenName
            )
        } else {
            null
        }

        // This local shadows the injected viewModelFactory field, which is why the
        // ExplorationViewModel lookup below writes this.viewModelFactory.
        val viewModelFactory = AssistedViewModelFactoryHolder(
            userActionListViewModelFactory,
            this,
            initialStateBundle
        )

        // ViewModelProvider returns the instance already stored for this fragment if there is one,
        // so the factory and its initial bundle are used only when a new view model must be
        // created.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(UserActionListViewModel::class.java)

        val imageLoader = imageLoaderFactory.create()

        val dateFormatter = dateFormatterFactory.create(resources)

        val emptyViewAdapterDelegate = emptyViewAdapterDelegateFactory.create(
            imageLoader = imageLoader,
            backgroundColorAttr = R.attr.colorPrimaryDark
        )

        // Footer rows get loadMore as their callback.
        val footerAdapterDelegate = footerAdapterDelegateFactory.create(
            viewModel::loadMore,
            R.attr.colorPrimaryDark
        )

        // Generic and Default items get two delegates that differ only in
        // allowSingleSpanPlaceholder, which is true here and false for Default.
        val userActionAdapterDelegate = userActionAdapterDelegateFactory.create(
            imageLoader = imageLoader,
            dateFormatter = dateFormatter,
            userActionClicked = viewModel::onDestinationClicked,
            userActionShown = viewModel::onProfileSelected,
            allowSingleSpanPlaceholder = true
        )

        val defaultUserActionAdapterDelegate = userActionAdapterDelegateFactory.create(
            imageLoader = imageLoader,
            dateFormatter = dateFormatter,
            userActionClicked = viewModel::onDestinationClicked,
            userActionShown = viewModel::onProfileSelected,
            allowSingleSpanPlaceholder = false
        )

        val userActionPlaceholderAdapterDelegate =
            userActionPlaceholderAdapterDelegateFactory.create()

        val recentActivityTooltipAdapterDelegate = recentActivityTooltipAdapterDelegateFactory.create()

        // Picks a row delegate by item class; the three empty-state classes share one delegate and
        // the three footer classes share another.
        val adapterDelegate = MapDelegateProvider(
            mapOf(
                UserActionPlaceholderDisplayModel::class to userActionPlaceholderAdapterDelegate,
                EmptyState::class to emptyViewAdapterDelegate,
                ErrorState::class to emptyViewAdapterDelegate,
                CustomState::class to emptyViewAdapterDelegate,
                FooterLoadingItem::class to footerAdapterDelegate,
                EndOfListFooter::class to footerAdapterDelegate,
                ErrorFooter::class to footerAdapterDelegate,
                Generic::class to userActionAdapterDelegate,
                Default::class to defaultUserActionAdapterDelegate,
                RecentActivityTooltipDisplayModel::class to recentActivityTooltipAdapterDelegate
            )
        )

        val adapter = adapterFactory.create(adapterDelegate, viewModel.adapterOnBindItemCollector)
        recyclerView.apply {
            this.adapter = adapter
            disableItemChangeAnimations()
        }

        // The decoration gets a context wrapped in Theme_Pepper, so it resolves theme attributes
        // from that theme rather than the fragment's own.
        recyclerView.addItemDecoration(
            UserActionListItemDecoration(ContextThemeWrapper(requireContext(), R.style.Theme_Pepper))
        )

        val swipeRefreshLayout: SwipeRefreshLayout = requireView().findViewById(R.id.swipe_refresh_layout)
        // apply returns the same SwipeRefreshLayout, which the navigation observer and the state
        // collector below also use.
        val refreshCallbackAdapter = swipeRefreshLayout.apply {
            // A pull to refresh reloads the user the view model already holds rather than the
            // argument id, and passes false like every other setUserId call in this file.
            setOnRefreshListener { viewModel.setUserId(viewModel.userId, false) }
        }

        val globalCommandHandler = globalCommandHandlerFactory.createFragmentPresenter(
            fragment = this,
            lifecycleOwner = viewLifecycleOwner,
            view = this.view,
            appInstanceInfoCache = appInstanceInfoCache
        )
        // Navigation events are observed only while the view lifecycle is active. Each one goes to
        // a CommandHandler that holds a Navigator forwarding to globalCommandHandler.handleCommand
        // and a binding around the refresh layout.
        viewModel.navigationEventLiveData.observe(
            viewLifecycleOwner,
            CommandHandler(Navigator(globalCommandHandler::handleCommand), SwipeRefreshListBinding(refreshCallbackAdapter))
        )

        // This collector runs in the view lifecycle's scope, so it stops when the view goes away;
        // render is handed the view captured here.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted state replaces the whole adapter list with its items, cast to
            // List<FooterTimed>, and sets the refresh layout's isEnabled from
            // state.isRefreshing().
            viewModel.userActionsStateFlow.collect { state ->
                adapter.submitList(state.items as List<FooterTimed>)
                refreshCallbackAdapter.isEnabled = state.isRefreshing()
            }
        }

        // This uses the injected factory field, not the local assisted one, and the view model is
        // scoped to this fragment like the one above.
        val explorationViewModel =
            ViewModelProvider(this, this.viewModelFactory).get(ExplorationViewModel::class.java)
        // Each exploration state change is forwarded to the user action view model while the view
        // is alive.
        explorationViewModel.stateLiveData.observe(viewLifecycleOwner) { exploration ->
            viewModel.onExplorationChanged(exploration)
        }

        // After a restore, only reload when nothing has been loaded yet.
        if (savedInstanceState == null || viewModel.userActionsStateFlow.value is InitialState) {
            // This uses the argument id, while swipe refresh and reselection reuse
            // viewModel.userId.
            viewModel.setUserId(userId, false)
        }
    }

    /**
     * Reselecting this screen reloads the current user the same way a swipe refresh does.
     */
    override fun onReselected() {
        viewModel.setUserId(viewModel.userId, false)
    }

    companion object {
        /**
         * The arg: keys are read from the fragment arguments; the state: keys below are only
         * written into the initial bundle given to the view model factory.
         */
        private const val ARGS_USER_ID = "arg:user_id"
        private const val ARGS_SCREEN_NAME = "arg:screen_name"
        private const val DEFAULT_USER_ID = "state:default_user_id"
        private const val DEFAULT_ANALYTICS_SCREEN_NAME =
            "state:default_analytics_screen_name"
    }

    /**
     * This runs on every resume, so coming back to the screen sends the impression again; nothing
     * is sent while screenViewTrackingPixelUrl is null.
     */
    override fun onResume() {
        super.onResume()

        val impressionPixelUrl = viewModel.screenViewTrackingPixelUrl
        if (impressionPixelUrl != null) {
            val impressionEvent = CompositeTrackingPixelEvent(
                baseUrl = impressionPixelUrl,
                ocularContext = viewModel.buildOcularContext()
            )
            viewModel.analyticsDispatcher.dispatch(impressionEvent)
        }
    }
}
