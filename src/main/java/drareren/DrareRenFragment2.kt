package drareren

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsScreen
import app.bundle.Bundles
import app.comment.model.LoadedUserState
import app.compose.layout.LayoutComposables
import app.dispatch.Converters
import app.exploration3.ComposeFragment
import cards.DispatcherViewModelFactory
import app.holder.ModeHolder
import app.holder.ThirdPartyAuthenticatorBundle
import androidx.core.os.BundleCompat
import dagger.android.support.AndroidSupportInjection
import viewmodel.AssistedViewModelFactory as MultiRoleHolder
import app.lifecycle.LifecycleFlows
import app.home.ImageRequestFactory
import display.model.DrareRenStep
import app.sync3.WrappedConnectionAdapter
import app.viewmodel.ArgumentsViewModelFactory
import com.pelnono.presentation.thread.ThreadType
import javax.inject.Inject
import submission.form.SubmissionFormViewModel
import submission.form.SubmissionFormViewModel3

class DrareRenFragment2 : ComposeFragment(), AnalyticsScreen {

    @JvmField
    var imageRequestProvider: ImageRequestFactory? = null

    @Inject
    lateinit var imageRequestProviderFactory: ModeHolder

    @JvmField
    val uiState = mutableStateOf(LoadedUserState)

    @Inject
    lateinit var androidInjector: WrappedConnectionAdapter

    @Inject
    lateinit var drareRenPagerViewModelFactory: MultiRoleHolder

    @Inject
    lateinit var drareRenUserDataViewModelFactory: DispatcherViewModelFactory
    private var binding: AuthenticationActionListener? = null
    private lateinit var drareRenPagerViewModel: SubmissionFormViewModel
    private lateinit var drareRenUserDataViewModel: SubmissionFormViewModel3
    private lateinit var threadType: ThreadType

    override fun androidInjector(): WrappedConnectionAdapter = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are filled before any
        // fragment setup that may read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The provider is created fresh in each onCreate from the injected factory, so it stays
        // null until then.
        imageRequestProvider = imageRequestProviderFactory.create()
        val bundle1 = arguments
        if (bundle1 != null) {
            val type = BundleCompat.getParcelable(bundle1, "arg:thread_type", ThreadType::class.java)
            if (type != null) {
                threadType = type
                return
            }
        }
        // onCreate only returns normally once threadType is set, so any later read of the lateinit
        // field cannot fail for a missing argument.
        throw RuntimeException("Argument arg:thread_type should be set.")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val threadType = threadType
        val userDataToCarry = Bundles.of(Pair("state:thread_type", threadType))
        // Both view models are scoped to the activity, so other screens of the same activity share
        // these instances.
        drareRenPagerViewModel = ThirdPartyAuthenticatorBundle(requireActivity(), ArgumentsViewModelFactory(drareRenPagerViewModelFactory, requireActivity(), null))
            .get(SubmissionFormViewModel::class.java)
        // Only this factory receives the thread type, under "state:thread_type", as its starting
        // arguments.
        drareRenUserDataViewModel = ThirdPartyAuthenticatorBundle(requireActivity(), ArgumentsViewModelFactory(drareRenUserDataViewModelFactory, requireActivity(), userDataToCarry))
            .get(SubmissionFormViewModel3::class.java)
        // Pager state is collected only while the fragment is at least STARTED.
        LifecycleFlows.collectWithLifecycle(this, Lifecycle.State.STARTED, drareRenPagerViewModel.stateFlow, DrareRenFragment2Lambda(this, null))
        Converters.addCallback(requireActivity().b(), viewLifecycleOwner, DrareRenLambda(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports the description step again, so returning to this screen marks it as
        // current.
        drareRenPagerViewModel.trackScreenView(DrareRenStep.DESCRIPTION_STEP)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val binding = binding
        // With no binding there is no form data, and nothing is saved.
        if (binding != null) {
            // The form's current data goes to the activity-scoped view model rather than into
            // outState, so it outlives this fragment's view.
            drareRenUserDataViewModel.saveUserData(binding.form.currentData())
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        LayoutComposables.ScreenLayout {
            BelraRoContent(this@DrareRenFragment2, modifier)
        }
    }
}
