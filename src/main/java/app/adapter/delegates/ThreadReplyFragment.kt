/*
 * Shows the reply preview Compose screen with an image request provider supplied through Dagger.
 * onAttach injects the factory, onCreate builds imageRequestProvider from it, and Content provides
 * it to ReplyPreviewScreen through LocalImageRequestProvider inside PepperTheme.
 */
package app.adapter.delegates

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.imagerequest.ImageRequestProviderFactory
import app.sponsored.ImageRequestProvider
import app.exploration3.ComposeFragment
import app.ui.locals.LocalImageRequestProvider
import app.ui.text.ReplyPreviewScreen
import app.ui.theme.PepperTheme
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Fragment hosting the reply preview Compose UI.
 */
class ThreadReplyFragment : ComposeFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var imageRequestProviderFactory: ImageRequestProviderFactory

    /**
     * lateinit and assigned only in onCreate, while Content reads it, so composition must not
     * start before onCreate has run.
     */
    lateinit var imageRequestProvider: ImageRequestProvider

    @Composable
    override fun Content(modifier: Modifier) {
        PepperTheme {
            CompositionLocalProvider(LocalImageRequestProvider provides imageRequestProvider) {
                // Padding is 8dp on three sides and 4dp at the bottom; the trailing callback
                // finishes the hosting activity.
                ReplyPreviewScreen(
                    modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp),
                ) { requireActivity().finish() }
            }
        }
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so both injected fields exist before onCreate uses
        // the factory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageRequestProvider = imageRequestProviderFactory.create()
    }
}
