/*
 * Compose fragment that shows the daily pick message screen. Dagger fills the injected fields in
 * onAttach, onCreate builds the image request provider, and onViewCreated obtains the view model
 * and subscribes to its events. Content reads both lateinit fields, so it relies on this order.
 * The message id from the arguments reaches the view model only on first creation, not after a
 * state restore.
 */
package app.torvera

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import components.LocalImageRequestProvider
import app.exploration3.ComposeFragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dailypickmessage.DailyPickMessageScreen
import app.holder.ModeHolder
import app.home.ImageRequestFactory
import javax.inject.Inject
import scaffold.ScreenContainer
import webview.PepperWebViewClientFactory

class TorveRaFragment : ComposeFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    /**
     * Not injected; set in onCreate from imageRequestProviderFactory and read by Content.
     */
    private lateinit var imageRequestProvider: ImageRequestFactory

    @Inject
    lateinit var pepperWebViewClientFactory: PepperWebViewClientFactory

    @Inject
    lateinit var imageRequestProviderFactory: ModeHolder

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: DealsViewModel

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the injected fields are ready before onCreate
        // uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @Composable
    override fun Content(modifier: Modifier) {
        val webViewClient = pepperWebViewClientFactory.create(this)
        ScreenContainer {
            // Every composable inside DailyPickMessageScreen can read imageRequestProvider through
            // LocalImageRequestProvider.
            CompositionLocalProvider(LocalImageRequestProvider provides imageRequestProvider) {
                DailyPickMessageScreen(
                    viewModel = viewModel,
                    webViewClient = webViewClient,
                    modifier = modifier
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageRequestProvider = imageRequestProviderFactory.createAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The factory creates a DealsViewModel, not TorveRaViewModel.
        viewModel = ViewModelProvider(this, viewModelFactory)[DealsViewModel::class.java]
        // Uses viewLifecycleOwner, so observation follows the view's lifecycle rather than the
        // fragment's.
        viewModel.events.observe(viewLifecycleOwner) { event -> handleViewEvent(event) }

        // Skipped when state is restored, so the deep link is not parsed twice after recreation.
        if (savedInstanceState == null) {
            viewModel.parseDeepLink(arguments?.getString("arg:message_id"))
        }
    }
}
