/*
 * Hosts the loyalty rewards screen in Compose by rendering a LoyaltyViewModel shared at activity
 * scope and forwarding its events to a global command handler. Dependencies are injected in
 * onAttach, and the image request provider and date formatter are built from their factories in
 * onCreate. The event observer is attached in onViewCreated, and Content supplies those two built
 * objects through composition locals before rendering the view model.
 */
package app.userprofile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsScreen
import app.compose.widgets.AppTheme
import command.GlobalCommandHandlerFactory
import app.exploration3.ComposeFragment
import app.flow.dispatch.DefaultHolder
import app.flow.dispatch.DefaultHolderAlt
import app.holder.ModeHolder
import app.home.AppInstanceInfoCache
import app.home.DateFormatter
import app.home.ImageRequestFactory
import app.injection.Injection
import app.sync3.WrappedConnectionAdapter
import app.home.DateFormatterFactory
import app.ui.renderViewModel
import javax.inject.Inject
import presentation.threadlist.FunctionObserver

class LoyaltyRewardsFragment : ComposeFragment(), AnalyticsScreen {

    @Inject
    lateinit var androidInjector: WrappedConnectionAdapter

    @Inject
    lateinit var imageRequestProviderFactory: ModeHolder

    /**
     * lateinit and set in onCreate from imageRequestProviderFactory; reading it before then
     * throws.
     */
    lateinit var imageRequestProvider: ImageRequestFactory

    @Inject
    lateinit var dateFormatterFactory: DateFormatterFactory

    /**
     * lateinit and set in onCreate from the fragment's resources; Content reads it, so it must be
     * set before composition.
     */
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache


    /**
     * activityViewModels scopes the instance to the host activity, so fragments of the same
     * activity share it; the lambda reads the injected factory only on first access, after
     * onAttach.
     */
    private val viewModel: LoyaltyViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        globalCommandHandlerFactory.create(this, appInstanceInfoCache).let {
            // Tying the observer to viewLifecycleOwner stops delivery when the view is destroyed,
            // so a recreated view does not leave an old observer live.
            viewModel.events.observe(viewLifecycleOwner, FunctionObserver(it::onNewDataPublished))
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        AppTheme {
            CompositionLocalProvider(
                DefaultHolderAlt provides imageRequestProvider,
                DefaultHolder provides dateFormatter,
            ) {
                viewModel.renderViewModel(modifier)
            }
        }
    }

    override fun androidInjector(): WrappedConnectionAdapter = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every injected field is set before any later
        // lifecycle step reads it.
        Injection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageRequestProvider = imageRequestProviderFactory.createAdapter()
        dateFormatter = dateFormatterFactory.create(resources)
    }

}
