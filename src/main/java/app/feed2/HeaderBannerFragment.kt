/*
 * Shows the header banner as a horizontal list of tags and sends tag clicks to the screen's
 * navigation. Once the view exists, it builds a fragment-scoped HeaderBannerViewModel from the
 * criteria and screen name in its arguments. It then wires the tag delegate's click callback to
 * that view model and collects two flows while the view is at least STARTED. The ui state flow
 * drives the list, and the command flow drives navigation. Loading begins only after both
 * collectors are set up.
 */
package app.feed2

import app.sync3.WrappedConnectionAdapterFactory
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.AppInstanceInfoCache
import com.pelnono.presentation.model.Criteria
import com.tippingcanoe.hukd.R
import command.GlobalCommandHandlerFactory
import viewmodel.AssistedViewModelFactory
import app.presentation.loading.ComposeFragmentUtils
import emptystate.FooterTimed
import app.image.ImageLoaderFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.exploration3.DelegatingRecyclerFragment
import app.ui.viewholder.MapDelegateProvider
import app.common.navigation.ExplorationViewModel
import viewmodel.AssistedViewModelFactoryHolder

/**
 * The tag list lives in the recyclerView that DelegatingRecyclerFragment provides for this layout.
 */
class HeaderBannerFragment : DelegatingRecyclerFragment(R.layout.fragment_header_banner) {

    @Inject
    lateinit var headerBannerViewModelFactory: AssistedViewModelFactory

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapterFactory: WrappedConnectionAdapterFactory

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var headerBannerTagAdapterDelegateFactory: HeaderBannerTagAdapterDelegateFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject
    lateinit var imageLoaderFactory: ImageLoaderFactory

    /**
     * Assigned in onViewCreated, so it must not be read before the view is created.
     */
    private lateinit var viewModel: HeaderBannerViewModel

    /**
     * Shared with the activity; the factory lambda runs only on first access, after injection has
     * set viewModelFactory.
     */
    private val viewModelLazy: Lazy<ExplorationViewModel> = activityViewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every injected field is set before any lifecycle
        // code can use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val criteria = arguments?.getParcelable<Criteria>("arg:criteria")
        val analyticScreenName = arguments?.getString("arg:analytic_screen_name")
        // Both arguments are required; if either is missing, the fragment fails at once rather
        // than building a view model it cannot feed.
        if (criteria == null || analyticScreenName == null) {
            throw IllegalStateException("criteriaHash and analytic screen name must not be null")
        }

        // Passed as defaultArgs, these keys land in the view model's SavedStateHandle, where it
        // reads them with requireNotNull.
        val bundle = bundleOf(
            "arg:criteria" to criteria,
            "arg:analytic_screen_name" to analyticScreenName
        )

        // The owner is this fragment, so the view model lives as long as the fragment and is
        // reused when the view is recreated.
        val vmProvider = ViewModelProvider(
            owner = this,
            factory = AssistedViewModelFactoryHolder(
                factory = headerBannerViewModelFactory,
                owner = this,
                defaultArgs = bundle
            )
        )

        viewModel = vmProvider.get(HeaderBannerViewModel::class.java)

        // Tag clicks go straight to the view model, which tracks them and may publish a navigation
        // command.
        val adapterDelegate = headerBannerTagAdapterDelegateFactory.create(
            imageLoaderFactory.create(),
            viewModel::onClickedHeaderBannerItem
        )

        // Only HeaderBannerTagDisplayModel has a delegate, so the list is expected to hold only
        // that item type.
        val map: Map<kotlin.reflect.KClass<*>, app.ui.viewholder.ItemDelegate> = mapOf(HeaderBannerTagDisplayModel::class to adapterDelegate)

        val factory = MapDelegateProvider(map)
        val adapter = adapterFactory.create(factory)

        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

        val globalCommandHandler =
            globalCommandHandlerFactory.createFragmentPresenter(
                fragment = this,
                lifecycleOwner = viewLifecycleOwner,
                view = view,
                appInstanceInfoCache = appInstanceInfoCache
            )

        ComposeFragmentUtils.collectFlowWithState(this, Lifecycle.State.STARTED, viewModel.uiState) { uiState ->
            when (uiState) {
                is Success -> {
                    recyclerView.isVisible = true
                    // Each item is cast to FooterTimed, so a Success list holding any other type
                    // fails here with a ClassCastException.
                    adapter.submitList(uiState.items.map { it as FooterTimed })
                }
                HiddenState -> {
                    recyclerView.isGone = true
                }
                // Loading leaves visibility as it was, so a list already on screen stays visible
                // while a reload runs.
                LoadingState -> Unit
            }
        }

        ComposeFragmentUtils.collectFlowWithState(this, Lifecycle.State.STARTED, viewModel.commandState) { command ->
            when (command) {
                is GlobalCommand -> {
                    globalCommandHandler.handleCommand(command.globalCommand)
                    // Resetting to NoCommand stops a replayed StateFlow value from firing the
                    // command again when collection restarts. It also lets an identical command
                    // emit again later, since a StateFlow skips equal values.
                    viewModel.mutableCommandState.value = NoCommand
                }
                NoCommand -> {
                }
            }
        }

        // Each change to the shared activity state sends the banner-enabled tracking event again.
        viewModelLazy.value.stateLiveData.observe(viewLifecycleOwner) {
            viewModel.trackBannerEnableEventIfNotBlank()
        }

        // Called on every view creation, and each call cancels the previous load.
        viewModel.loadHeaderBanner()
    }
}
