/*
 * Hosts the essentials step of the deal submission form in a fragment drawn with Compose. In
 * onCreate it takes three view models from the activity's ViewModelProvider, so they are shared
 * with other fragments of the same activity. The pager and user data models come first, and the
 * essentials model follows, because its starting state is built from them. Injection in onAttach
 * must finish before any of this, and the essentials model must exist before its events are
 * collected and before onCreateView draws it.
 */
package drareren

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.BundleCompat
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.thread.ThreadType
import app.home.AppInstanceInfoCache
import app.image.ImageLoader
import app.image.ImageLoaderFactory
import cards.DispatcherViewModelFactory
import command.GlobalCommandHandlerFactory
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import display.model.DealType
import display.model.DrareRenStep
import javax.inject.Inject
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.compose.widgets.AppTheme
import app.presentation.loading.ComposeFragmentUtils
import ui.DrareRenEssentialsScreen
import submission.form.SubmissionFormViewModel
import submission.form.DrareRenEssentialsViewModel
import submission.form.DrareRenUserDataViewModel
import viewmodel.AssistedViewModelFactory
import viewmodel.AssistedViewModelFactoryHolder

class DrareRenEssentialsFragment : Fragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var imageRequestProviderFactory: ImageLoaderFactory
    /**
     * Not injected: it is built from the factory in onCreate and handed to the screen, so reading
     * it earlier throws.
     */
    lateinit var imageRequestProvider: ImageLoader

    @Inject
    lateinit var drareRenEssentialsViewModelFactory: AssistedViewModelFactory
    internal lateinit var drareRenEssentialsViewModel: DrareRenEssentialsViewModel

    @Inject
    lateinit var drareRenUserDataViewModelFactory: DispatcherViewModelFactory
    lateinit var drareRenUserDataViewModel: DrareRenUserDataViewModel

    @Inject
    lateinit var drareRenPagerViewModelFactory: AssistedViewModelFactory
    lateinit var drareRenPagerViewModel: SubmissionFormViewModel

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    /**
     * Both launchers are registered in onCreate. Location selection results go to
     * ActivityResultHandler index 1, and country selection results go to index 0.
     */
    lateinit var startLocationSelectionForResult: ActivityResultLauncher<Intent>
    lateinit var startCountrySelectionForResult: ActivityResultLauncher<Intent>

    override fun androidInjector() = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs first, so every @Inject factory is set before onCreate reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageRequestProvider = imageRequestProviderFactory.create()
        // Null rather than false when the key is missing, so only an explicit true argument later
        // switches the form to a local deal.
        val localDeal = arguments?.takeIf { it.containsKey("arg:prefilled_local_deal") }?.getBoolean("arg:prefilled_local_deal")
        // The thread type argument is required; without it, error() throws an
        // IllegalStateException and the fragment fails to create.
        val threadType = arguments?.let { BundleCompat.getParcelable(it, "arg:thread_type", ThreadType::class.java) }
            ?: error("no thread type found in arguments")
        // Scoped to the activity, so every fragment of that activity gets the same instance; the
        // factory holder is used only when none exists yet.
        drareRenPagerViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactoryHolder(drareRenPagerViewModelFactory, requireActivity(), null)
        )[SubmissionFormViewModel::class.java]
        drareRenUserDataViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactoryHolder(
                drareRenUserDataViewModelFactory,
                requireActivity(),
                bundleOf("state:thread_type" to threadType)
            )
        )[DrareRenUserDataViewModel::class.java]
        // The edit bundle wraps each text field in StringChangedTracker(value, false, false) and
        // sets has_init_once. It stores the location ids together with their count, so three ids
        // give a count of 3.
        val initialStateForEssentialsViewModel = if (drareRenPagerViewModel.hasThreadId()) {
            // When editing, the essentials form starts from the data already entered by the user
            val formData = drareRenUserDataViewModel.formData
            bundleOf(
                "state:has_init_once" to true,
                "state:thread_type" to formData.threadType,
                "state:title" to StringChangedTracker(formData.title, false, false),
                "state:price" to StringChangedTracker(formData.price, false, false),
                "state:next_best_price" to StringChangedTracker(formData.nextBestPrice, false, false),
                "state:local_deal" to formData.localDeal,
                "state:has_free_shipping" to formData.dealHasFreeShipping,
                "state:shipping_price" to StringChangedTracker(formData.shippingPrice, false, false),
                "state:shipping_from" to formData.shippingFrom,
                "state:discount_type" to formData.discountType,
                "state:location_ids" to formData.locationIds,
                "state:location_ids_count" to formData.locationIds.size,
                "state:reduction_percentage" to StringChangedTracker(formData.percentageOff, false, false),
                "state:reduction_currency" to StringChangedTracker(formData.priceOff, false, false),
                "state:is_edition" to true,
            ).also {
                // The voucher code is added only for DEAL threads; for any other type the key
                // stays absent.
                if (formData.threadType == ThreadType.DEAL) {
                    it.putParcelable(
                        "state:essentials_voucher_code",
                        StringChangedTracker(formData.voucherCode, false, false),
                    )
                }
            }
        } else {
            // A new thread starts from the argument's thread type and local deal flag, and that
            // flag may be null when the argument was not given.
            bundleOf(
                "state:thread_type" to threadType,
                "arg:local_deal" to localDeal,
                "state:is_edition" to false
            )
        }
        // Created after the other two models because its starting bundle reads from them. The
        // provider reuses an existing instance, so the bundle takes effect only the first time
        // this model is created in the activity.
        drareRenEssentialsViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactoryHolder(
                drareRenEssentialsViewModelFactory,
                requireActivity(),
                initialStateForEssentialsViewModel
            )
        )[DrareRenEssentialsViewModel::class.java]
        // Applies only on a first creation with an explicit local deal argument, so a recreation
        // does not apply the local deal defaults again.
        if (savedInstanceState == null && localDeal == true) {
            drareRenUserDataViewModel.updateShippingState(DealType.LOCAL_DEAL)
            drareRenUserDataViewModel.setLocation(DrareRenEssentialsViewModel.DEFAULT_LOCATION)
        }
        // The Activity Result API requires this registration before the fragment is started, and
        // the callbacks handle results that arrive later.
        startLocationSelectionForResult = registerForActivityResult(StartActivityForResult()) {
            ActivityResultHandler(this, 1).onActivityResult(it)
        }
        startCountrySelectionForResult = registerForActivityResult(StartActivityForResult()) {
            ActivityResultHandler(this, 0).onActivityResult(it)
        }
        // Called last, once drareRenEssentialsViewModel is assigned; an earlier call would throw
        // on the lateinit read.
        bindEssentialsEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        globalCommandHandlerFactory.create(
            this,
            this,
            requireActivity().findViewById(android.R.id.content),
            appInstanceInfoCache
        )
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed, so it
            // follows the view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderContent()
            }
        }
    }

    /**
     * Runs on every resume, so returning to this page records the step again.
     */
    override fun onResume() {
        super.onResume()
        // Marks the essentials page as the current step of the post deal pager
        drareRenPagerViewModel.trackScreenView(DrareRenStep.ESSENTIALS_STEP)
    }

    @Composable
    private fun renderContent() {
        AppTheme {
            DrareRenEssentialsScreen(
                viewModel = drareRenEssentialsViewModel,
                imageRequestProvider = imageRequestProvider,
            )
        }
    }

    private fun bindEssentialsEvent() {
        ComposeFragmentUtils.collectFlowWithState(this, Lifecycle.State.STARTED, drareRenEssentialsViewModel.events) { event ->
            collectDrareRenEvent(event)
        }
    }
}
