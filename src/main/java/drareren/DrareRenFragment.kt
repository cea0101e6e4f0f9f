/*
 * Hosts the link-check step of a thread submission form as a Compose screen that also shows a list
 * of thread previews. Dagger fills the fields in onAttach, onCreate reads the thread type and
 * shared link from the arguments and builds three activity-scoped view models, and onCreateView
 * builds the preview adapter that DrareRenScreen shows. onViewCreated collects three flows while
 * the view is at least STARTED and passes each item to a fresh helper: tips state to
 * DrareRenTipsCollector, pager events to DrareRenEventHandler and link events to
 * DrareRenScreenActionHandler. Those helpers read the view model fields directly, so onCreate must
 * have run before any flow delivers an item.
 */
package drareren

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.image.ImageLoaderFactory
import app.analytics.event.CompositeTrackingPixelEvent
import app.banner2.DestinationBridge
import app.submission.state.ErrorState
import app.deal.post.MerchantFormViewModel
import command.GlobalCommandHandlerFactory
import display.model.DrareRenStep
import app.image.ImageLoader
import app.home.AppInstanceInfoCache
import app.list.DelegateAdapter
import app.ui.threadpreview.ThreadPreviewAdapterDelegateFactory
import viewmodel.AssistedViewModelFactory
import app.ui.viewholder.MapDelegateProvider
import viewmodel.AssistedViewModelFactoryHolder
import app.sync3.WrappedConnectionAdapterFactory
import app.ui.threadpreview.ThreadState
import app.thread.AbstractThreadActivity
import app.threaddetail.ThreadHeaderDataHolder
import app.compose.widgets.AppTheme
import app.ui.threadpreview.ThreadSection
import app.threaddetail.ActiveThreadState
import app.threaddetail.ActiveDealPreview
import app.threaddetail.ExpiredThreadState
import app.threaddetail.ExpiredDealPreview
import cards.DispatcherViewModelFactory
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.thread.ThreadType
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject
import submission.form.SubmissionFormViewModel
import submission.form.DrareRenUserDataViewModel
import submission.form.ThreadFormViewModel

/**
 * Implements HasAndroidInjector so that Dagger can inject child fragments through the injected
 * androidInjector.
 */
class DrareRenFragment : Fragment(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var drareRenLinkViewModelFactory: AssistedViewModelFactory

    @Inject
    lateinit var drareRenUserDataViewModelFactory: DispatcherViewModelFactory

    @Inject
    lateinit var drareRenPagerViewModelFactory: AssistedViewModelFactory

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var imageLoaderFactory: ImageLoaderFactory

    @Inject
    lateinit var imageRequestProviderFactory: ImageLoaderFactory

    /**
     * Not injected; onCreate sets it from imageRequestProviderFactory.create(), so reading it
     * before onCreate throws.
     */
    lateinit var listLookupFactory: ImageLoader

    @Inject
    lateinit var adapterFactory: WrappedConnectionAdapterFactory

    @Inject
    lateinit var threadPreviewAdapterDelegateFactory: ThreadPreviewAdapterDelegateFactory

    @Inject
    lateinit var threadBridge: DestinationBridge

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    /**
     * Internal because the action and tips helpers in this package read and drive it.
     */
    internal lateinit var drareRenLinkViewModel: ThreadFormViewModel

    lateinit var drareRenUserDataViewModel: DrareRenUserDataViewModel

    lateinit var drareRenPagerViewModel: SubmissionFormViewModel

    /**
     * Set in onCreate from the arguments; the action handler reads it to decide whether an
     * extracted merchant is saved.
     */
    lateinit var threadType: ThreadType

    /**
     * Activity-scoped, so every fragment of the activity shares one instance; the lambda only runs
     * on the first .value, which must come after injection.
     */
    val sharedViewModel: Lazy<MerchantFormViewModel> = activityViewModels { viewModelFactory }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so the injected fields are set before any later lifecycle
        // method reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = imageRequestProviderFactory
        listLookupFactory = factory.create()

        // A missing parcelable throws an IllegalStateException, so the fragment cannot start
        // without a thread type.
        threadType = BundleCompat.getParcelable(requireArguments(), "arg:thread_type", ThreadType::class.java)
            ?: throw IllegalStateException("no thread type given")

        requireArguments().getLong("arg:thread_id")

        // Used to feed it to viewModel
        val sharedLink = requireArguments().getString("arg:shared_link")

        // Finish when the previous instance was left in an edit error
        if (savedInstanceState?.getBoolean("state:edit_error") == true) {
            // finish() only asks the activity to close; the rest of onCreate still runs, so the
            // view models are created anyway.
            activity?.finish()
        }

        // Stored on the activity, so this instance is shared with the rest of the flow; the holder
        // gets no default bundle.
        drareRenPagerViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactoryHolder(drareRenPagerViewModelFactory, requireActivity(), null)
        )[SubmissionFormViewModel::class.java]
        // ViewModelProvider calls the factory only when no instance exists yet, so the thread type
        // bundle seeds the view model on first creation only.
        drareRenUserDataViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactoryHolder(
                drareRenUserDataViewModelFactory,
                requireActivity(),
                bundleOf("state:thread_type" to threadType)
            )
        )[DrareRenUserDataViewModel::class.java]
        // Still stored on the activity, but unlike the other two, the holder gets the fragment as
        // owner; a null shared link is wrapped as it is, with both tracker flags false.
        drareRenLinkViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactoryHolder(
                drareRenLinkViewModelFactory,
                this,
                bundleOf(
                    "state:thread_type" to threadType,
                    "state:link" to StringChangedTracker(sharedLink, false, false)
                )
            )
        )[ThreadFormViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // One image loader is shared by all four preview delegates.
        val imageLoader = imageLoaderFactory.create()
        val activeDeals = threadPreviewAdapterDelegateFactory.create(
            ThreadSection.DEALS,
            ThreadState.ACTIVE,
            { onDelegateClick(it) },
            imageLoader
        )
        val expiredDeals = threadPreviewAdapterDelegateFactory.create(
            ThreadSection.DEALS,
            ThreadState.EXPIRED,
            { onDelegateClick(it) },
            imageLoader
        )
        val activeDiscussions = threadPreviewAdapterDelegateFactory.create(
            ThreadSection.DISCUSSIONS_AND_FEEDBACK,
            ThreadState.ACTIVE,
            { onDelegateClick(it) },
            imageLoader
        )
        val expiredDiscussions = threadPreviewAdapterDelegateFactory.create(
            ThreadSection.DISCUSSIONS_AND_FEEDBACK,
            ThreadState.EXPIRED,
            { onDelegateClick(it) },
            imageLoader
        )
        // The adapter picks a delegate by the item's model class; a model class with no entry in
        // this map has no delegate here.
        val recyclerAdapter: DelegateAdapter = adapterFactory.create(
            MapDelegateProvider(
                mapOf(
                    // This version's preview models: deals are Active/ExpiredThreadState, discussions
                    // and feedback Active/ExpiredDealPreview (R8 names).
                    ActiveThreadState::class to activeDeals,
                    ExpiredThreadState::class to expiredDeals,
                    ActiveDealPreview::class to activeDiscussions,
                    ExpiredDealPreview::class to expiredDiscussions
                )
            )
        )
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not only when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                showContent(recyclerAdapter)
            }
        }
    }

    override fun onResume() {
        // Sends the tracking pixel on every resume, but only while the link view model has a
        // non-null screen name.
        drareRenLinkViewModel.screenName?.let { url ->
            val event = CompositeTrackingPixelEvent(url, "thread_presubmission_result")
            drareRenLinkViewModel.analyticsDispatcher.dispatch(event)
        }

        // Logs a screen view for the check-url step on each resume, including returns from the
        // background.
        drareRenPagerViewModel.trackScreenView(DrareRenStep.CHECK_URL_STEP)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Records whether the link view model is in an error state, so that a recreated fragment
        // finishes the activity in onCreate.
        outState.putBoolean("state:edit_error", drareRenLinkViewModel.state.value is ErrorState)
    }

    @Composable
    private fun showContent(recyclerAdapter: DelegateAdapter) {
        AppTheme {
            // The screen receives the fragment itself, so it can reach the view models held here.
            DrareRenScreen(this, recyclerAdapter)
        }
    }

    /**
     * Uses only the clicked header's thread id and type id from the event.
     */
    private fun onDelegateClick(event: ThreadHeaderDataHolder) {
        // Each preview click opens the thread with an empty JSON tracking context and fixed null
        // values for the remaining arguments.
        AbstractThreadActivity.startThreadActivity(
            requireActivity(),
            OcularContext(JSONObject().toString()),
            event.threadId,
            event.threadType.typeId,
            null,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With STARTED, collection stops when the fragment is stopped and starts over from the
        // flow's start on each restart.
        val state = Lifecycle.State.STARTED

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                drareRenPagerViewModel.tipsStateFlow.collect {
                    // A new collector is built for every emitted tips state.
                    DrareRenTipsCollector(this@DrareRenFragment).collect(it)
                }
            }
        }

        // While the url check call is not done yet
        if (!drareRenPagerViewModel.tipsStateFlow.value.isCallDone) {
            // Runs on every view creation while the check is still pending, for example after
            // coming back from the back stack; the tips collector later refreshes the link state
            // once the call is done.
            val viewModel = drareRenPagerViewModel
            viewModel.onUrlCheckPending()
            val viewModel3 = drareRenLinkViewModel
            viewModel3.onUrlCheckPending()
        }

        // Built once per view and shared by every link event handler; it gets the activity's
        // content root view.
        val handler = globalCommandHandlerFactory.create(
            this,
            this,
            requireActivity().findViewById(android.R.id.content),
            appInstanceInfoCache
        )

        // Events from the pager view model
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                drareRenPagerViewModel.eventFlow.collect {
                    // A new handler is built for each pager event.
                    DrareRenEventHandler(this@DrareRenFragment).invoke(it)
                }
            }
        }
        // Events from the link view model
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                drareRenLinkViewModel.events.collect {
                    // A new action handler is built for each link event, but all of them reuse the
                    // same command handler.
                    DrareRenScreenActionHandler(
                        this@DrareRenFragment,
                        handler
                    ).handle(it)
                }
            }
        }
    }
}
