/*
 * Hosts a composable thread screen wrapped in a themed layout, with Dagger injecting the view
 * model factory, the image request source and the child injector. Injection runs in onAttach, and
 * onCreate then builds imageRequestProvider. Content reads that provider through
 * ThreadComposeLambda, so it must not run before onCreate.
 */
package app.adapter.delegates

import dagger.android.support.AndroidSupportInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.exploration3.ComposeFragment
import app.compose.RecomposeBlock
import app.holder.ModeHolder
import app.home.ImageRequestFactory
import app.theme.LayoutComposables
import app.threaddetail.ui.ThreadDisplayHelpers
import app.userprofile.FragmentOwnerProvider
import app.userprofile.LoyaltyViewModel
import javax.inject.Inject

class ThreadDetailFragment : ComposeFragment(), HasAndroidInjector {

    /**
     * The factory lambda reads the lateinit viewModelFactory only when the lazy value is first
     * created, so the value must not be read before onAttach.
     */
    val viewModelDelegate: Lazy<LoyaltyViewModel> = ThreadDisplayHelpers.newBottomSheetState(
        this,
        LoyaltyViewModel::class,
        FragmentOwnerProvider(23, this),
        FragmentOwnerProvider(24, this)
    ) { viewModelFactory }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var imageRequestProviderFactory: ModeHolder
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var imageRequestProvider: ImageRequestFactory

    override fun Content(modifier: k0.l, composer: X.o_2, changed: Int) {
        composer.V(-147818249)
        LayoutComposables.ThemedLayout(
            null,
            false, false, false, false, false,
            f0.g_2.b(composer, 1671764583, ThreadComposeLambda(this, modifier)),
            composer,
            0x180000, 63
        )
        // A RecomposeBlock built from this fragment, the modifier and the changed flags is stored
        // only when the call returns non-null.
        composer.v()?.d = RecomposeBlock(this, modifier, changed, 16)
    }

    /**
     * Lets child fragments get their injections from this fragment.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Accessing imageRequestProvider before this line runs throws, because it is lateinit.
        imageRequestProvider = imageRequestProviderFactory.createAdapter()
    }
}
