package app.postthread

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.converters.PostThreadBottomSheetContent
import command.GlobalCommandHandlerFactory
import app.exploration3.ComposeBottomSheetFragment
import app.holder.ModeHolder
import app.home.AppInstanceInfoCache
import app.home.ImageRequestFactory
import app.injection.ViewModelFactoryProvider
import app.ui.compose.RenderBottomSheet
import app.ui.feed.FunctionObserver
import app.ui.feed.ViewModelFactory
import app.ui.image.LocalImageRequestProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Bottom sheet whose Compose content is driven by PostThreadBottomSheetViewModel.
 */
class PostThreadFragment : ComposeBottomSheetFragment(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var viewModelFactory: ViewModelFactory

    @Inject lateinit var imageRequestProviderFactory: ModeHolder

    lateinit var imageRequestProvider: ImageRequestFactory

    @Inject lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection must happen before super.onAttach so the injected fields are set before any
        // later lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create the imageRequestProvider.
        imageRequestProvider = imageRequestProviderFactory.createAdapter()

        // Scoped to this fragment, so the view model survives re-creation and keeps its loaded
        // state.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactoryProvider(viewModelFactory, this, null)
        ).get(PostThreadBottomSheetViewModel::class.java)
    }

    /**
     * Our view model for this [Fragment].
     */
    lateinit var viewModel: PostThreadBottomSheetViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Built per view, since it receives this fragment and must not outlive the view.
        val globalCommandHandler = globalCommandHandlerFactory.createCommandHandler(
            this,
            appInstanceInfoCache
        )

        // forward the view model's events to the command handler.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver({
            // Only Global states are forwarded; other states are left to the Compose content.
            if (it is Global) globalCommandHandler.handleCommand(it.command)
        }))

        // if we're not being re-created...
        if (savedInstanceState == null) {
            // load the bottom sheet content.
            viewModel.reload(false)
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        RenderBottomSheet {
            // Supplies imageRequestProvider to every composable inside the sheet.
            CompositionLocalProvider(LocalImageRequestProvider provides imageRequestProvider) {
                PostThreadBottomSheetContent(viewModel, modifier = modifier)
            }
        }
    }
}
