/*
 * Hosts the referral offers Compose screen and ties it to its view model. Dagger fills the
 * injected fields on attach. onCreate then builds the image loader and a fragment-scoped
 * ReferralViewModel; both are lateinit, so onViewCreated and Content depend on onCreate having run
 * first. onViewCreated forwards each view model event to a global command handler and starts the
 * first fetch. Content renders the screen inside the app theme, with the image loader supplied to
 * the composition.
 */
package app.ui.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import command.GlobalCommandHandlerFactory
import app.image.ImageLoaderFactory
import app.home.AppInstanceInfoCache
import app.image.ImageLoader
import app.ui.image.LocalImageRequestProvider
import dagger.android.support.AndroidSupportInjection
import app.compose.widgets.AppTheme
import app.analytics.AnalyticsScreen
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import viewmodel.AssistedViewModelFactory
import app.exploration3.ComposeFragment
import viewmodel.AssistedViewModelFactoryHolder
import javax.inject.Inject

/**
 * Fragment showing the referral offers screen
 */
class ReferralOffersFragment : ComposeFragment(), AnalyticsScreen, HasAndroidInjector {

    @set:Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @set:Inject
    lateinit var viewModelFactory: AssistedViewModelFactory

    lateinit var viewModel: ReferralViewModel

    @set:Inject
    lateinit var imageRequestProviderFactory: ImageLoaderFactory

    lateinit var imageRequestProvider: ImageLoader

    @set:Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @set:Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    override fun androidInjector() = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as Dagger Android expects, so every injected field
        // is set before onCreate reads the factories.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageRequestProvider = imageRequestProviderFactory.create()
        viewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(viewModelFactory, this, null)
        ).get(ReferralViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val handler = globalCommandHandlerFactory.create(this,
            appInstanceInfoCache
        )

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack a second handler.
        viewModel.events.observe(viewLifecycleOwner) { handler.handleCommand(it.command) }

        // Only a fresh start fetches here; after a restore, the view model either survives with
        // its state or refetches from its own init.
        if (savedInstanceState == null) {
            viewModel.fetchProfile(false)
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        AppTheme {
            CompositionLocalProvider(
                LocalImageRequestProvider provides imageRequestProvider
            ) {
                ReferralOffersScreen(
                    viewModel = viewModel,
                    modifier = modifier
                )
            }
        }
    }
}
