/*
 * Hosts the description step of the thread form as a Compose fragment. Dagger fills its injected
 * fields on attach. onCreate then builds the image loader and reads the required thread type, and
 * onViewCreated fetches the two activity-scoped view models, starts collecting the pager state and
 * hooks the back button. Content needs the image loader from onCreate, and onSaveInstanceState
 * copies the editor's rich content into the user-data view model when the editor fragment exists.
 */
package drareren

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsScreen
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.presentation.loading.ComposeFragmentUtils
import app.comment.model.CommentEvent
import app.comment.model.LoadedUserState
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.widgets.AppTheme
import app.ui.image.LocalImageRequestProvider
import app.exploration3.ComposeFragment
import cards.DispatcherViewModelFactory
import app.image.ImageLoader
import app.image.ImageLoaderFactory
import androidx.core.os.BundleCompat
import dagger.android.support.AndroidSupportInjection
import viewmodel.AssistedViewModelFactory
import display.model.DrareRenStep
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import viewmodel.AssistedViewModelFactoryHolder
import com.pelnono.presentation.thread.ThreadType
import javax.inject.Inject
import submission.form.SubmissionFormViewModel
import submission.form.DrareRenUserDataViewModel

class DrareRenFragment2 : ComposeFragment(), AnalyticsScreen, HasAndroidInjector {

    /**
     * Null until onCreate creates it; Content asserts it is non-null, so composing before onCreate
     * would throw.
     */
    @JvmField
    var imageRequestProvider: ImageLoader? = null

    @Inject
    lateinit var imageRequestProviderFactory: ImageLoaderFactory

    @JvmField
    val uiState = mutableStateOf<CommentEvent>(LoadedUserState)

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var drareRenPagerViewModelFactory: AssistedViewModelFactory

    @Inject
    lateinit var drareRenUserDataViewModelFactory: DispatcherViewModelFactory
    // The description editor (FragmentHostLambda kind 1 adds it): the form whose data is saved.
    private val binding: BelraRoFormFragment2? get() = if (::editThreadDescriptionFragment.isInitialized) editThreadDescriptionFragment else null
    lateinit var drareRenPagerViewModel: SubmissionFormViewModel
    lateinit var drareRenUserDataViewModel: DrareRenUserDataViewModel
    lateinit var threadType: ThreadType
    lateinit var editThreadDescriptionFragment: BelraRoFormFragment2

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so imageRequestProviderFactory is set by the time
        // onCreate uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        imageRequestProvider = imageRequestProviderFactory.create()
        val bundle1 = arguments
        if (bundle1 != null) {
            // A missing arguments bundle or a missing thread type both fall through to the
            // exception below; the early return skips it when the type is found.
            val type = BundleCompat.getParcelable(bundle1, "arg:thread_type", ThreadType::class.java)
            if (type != null) {
                threadType = type
                return
            }
        }
        throw RuntimeException("Argument arg:thread_type should be set.")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val threadType = threadType
        // Carries the thread type to the user-data view model's factory under its own state key.
        val userDataToCarry = bundleOf("state:thread_type" to threadType)
        // Both view models are keyed to the activity, so other fragments of the same activity get
        // the same instances; they are lateinit and unusable before this point.
        drareRenPagerViewModel = ViewModelProvider(requireActivity(), AssistedViewModelFactoryHolder(drareRenPagerViewModelFactory, requireActivity(), null))
            .get(SubmissionFormViewModel::class.java)
        drareRenUserDataViewModel = ViewModelProvider(requireActivity(), AssistedViewModelFactoryHolder(drareRenUserDataViewModelFactory, requireActivity(), userDataToCarry))
            .get(DrareRenUserDataViewModel::class.java)
        // The pager state is collected only while the fragment is at least STARTED.
        ComposeFragmentUtils.collectFlowWithState(this, Lifecycle.State.STARTED, drareRenPagerViewModel.stateFlow, UserDataUpdateCoroutine(this, null))
        // Tying the callback to the view lifecycle removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { FragmentHostLambda(this@DrareRenFragment2, 2).invoke(this) }
    }

    override fun onResume() {
        super.onResume()
        // Reports the description step each time the fragment resumes, not just on first display.
        drareRenPagerViewModel.trackScreenView(DrareRenStep.DESCRIPTION_STEP)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val binding = binding
        if (binding != null) {
            drareRenUserDataViewModel.updateRichContent(binding.editorDelegate.buildRichContent())
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        AppTheme {
            // The image loader is provided to everything under BelraRoContent.
            CompositionLocalProvider(LocalImageRequestProvider provides imageRequestProvider!!) {
                BelraRoContent(this@DrareRenFragment2, modifier)
            }
        }
    }
}
