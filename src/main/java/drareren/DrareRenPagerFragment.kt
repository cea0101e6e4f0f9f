/*
 * Hosts the multi-step submission form. After injection it resolves the form id, thread id and
 * navigation source from arguments or saved state, then gets two activity-scoped view models
 * seeded with those values. It collects the pager view model's state into PageFragmentLoader,
 * which swaps step fragments, and its events into DrareRenPagerEventHandler. A back-press callback
 * steps backward through the view model. The lateinit view models and pager exist only after
 * onViewCreated has run.
 */
package drareren

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.presentation.loading.ComposeFragmentUtils
import app.deal.post.MerchantFormViewModel
import app.dialog.ConfirmationListener
import command.GlobalCommandHandlerFactory
import app.form2.MultiStepFormState
import app.home.AppInstanceInfoCache
import app.ids.LongId
import viewmodel.AssistedViewModelFactory
import app.injection.ViewModelFactoryProvider
import app.injection.inject
import cards.DispatcherViewModelFactory
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import display.model.DrareRenStep
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import submission.form.SubmissionFormViewModel
import submission.form.DrareRenUserDataViewModel

class DrareRenPagerFragment : Fragment(R.layout.fragment_post_deal_pager),
    ConfirmationListener, HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var drareRenPagerViewModelFactory: AssistedViewModelFactory

    @Inject
    lateinit var drareRenUserDataViewModelFactory: DispatcherViewModelFactory

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }
    lateinit var drareRenPagerViewModel: SubmissionFormViewModel
        private set
    lateinit var drareRenUserDataViewModel: DrareRenUserDataViewModel
        private set
    lateinit var pager: MultiStepFormState
        private set
    lateinit var formId: String
        private set
    /**
     * Stays null for a new thread; it is set only when the arguments or saved state carry a thread
     * id.
     */
    var threadId: LongId? = null
        private set
    lateinit var navigationSource: SubmissionFormNavigationSource
        private set

    /**
     * Scoped to the activity, so it is shared with that activity's other fragments and outlives
     * this fragment's recreation.
     */
    val commandViewModel: MerchantFormViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // callback reads them.
        inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refreshes only on first creation, not when the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            commandViewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pager = MultiStepFormState(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            drareRenPagerViewModel.run {
                if (!stateFlow.value.isSubmitting) {
                    // At step 1 a back press closes the form; at a later index it saves the
                    // previous step, e.g. index 3 passes the step whose id is 2. Nothing happens
                    // while submitting.
                    if (stateFlow.value.index == 1) {
                        close()
                    } else {
                        saveStep(DrareRenStep.findStepById(stateFlow.value.index - 1))
                    }
                }
            }
        }

        // Missing arguments or a missing thread type throw IllegalStateException.
        val args = arguments ?: error("threadType missing")
        val threadType = BundleCompat.getParcelable(args, "arg:thread_type", ThreadType::class.java) ?: error("threadType missing")
        // The shared link is always read from arguments, never from saved state.
        val sharedLink = arguments?.getString("arg:shared_link")

        // The first creation reads the arguments; a recreation reads the bundle
        // onSaveInstanceState wrote, whose keys use the state: prefix.
        if (savedInstanceState == null) {
            formId = args.getString("arg:form_id") ?: error("formId missing")
            navigationSource = BundleCompat.getParcelable(args, "arg_navigation_source", SubmissionFormNavigationSource::class.java) ?: error("navigation source missing")
            threadId = args.takeIf { it.containsKey("arg:thread_id") }?.getLong("arg:thread_id")?.let { LongId(it) }
        } else {
            formId = savedInstanceState.getString("state:form_id") ?: error("formId missing")
            navigationSource = BundleCompat.getParcelable(savedInstanceState, "state:navigation_source", SubmissionFormNavigationSource::class.java) ?: error("navigation source missing")
            threadId = savedInstanceState.takeIf { it.containsKey("state:thread_id") }?.getLong("state:thread_id")?.let { LongId(it) }
        }
        
        val stateArgs = bundleOf(
            "state:thread_type" to threadType,
            "state:form_id" to formId,
            "state:shared_link" to sharedLink
        )
        val pagerArgs = bundleOf(
            "arg:thread_type" to threadType,
            "arg:navigation_source" to navigationSource
        ).apply {
            threadId?.value?.let { putLong("arg:thread_id", it) }
        }

        // Both view models are keyed to the activity, so the factory and its argument bundle only
        // matter when no instance exists yet.
        drareRenPagerViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactoryProvider(drareRenPagerViewModelFactory, requireActivity(), pagerArgs)
        ).get(SubmissionFormViewModel::class.java)

        drareRenUserDataViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactoryProvider(drareRenUserDataViewModelFactory, requireActivity(), stateArgs)
        ).get(DrareRenUserDataViewModel::class.java)

        val globalCommandHandler = globalCommandHandlerFactory.createFragmentPresenter(
            this,
            viewLifecycleOwner,
            view,
            appInstanceInfoCache
        )

        // Collect pager view state
        ComposeFragmentUtils.collectFlowWithState(
            this,
            Lifecycle.State.RESUMED,
            drareRenPagerViewModel.stateFlow,
            PageFragmentLoader(this, threadType, sharedLink)
        )

        // Collect shared events
        ComposeFragmentUtils.collectFlowWithState(
            this,
            Lifecycle.State.STARTED,
            drareRenPagerViewModel.eventFlow,
            DrareRenPagerEventHandler(this, globalCommandHandler)
        )

        // Let the pager view model follow the current step
        drareRenPagerViewModel.observeCurrentStep(pager.currentStepState)
    }

    /**
     * Saves the values onViewCreated needs on recreation plus the pager index; a null thread id
     * writes no key, so it reads back as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("state:form_id", formId)
        threadId?.value?.let { outState.putLong("state:thread_id", it) }
        outState.putParcelable("state:navigation_source", navigationSource)
        outState.putInt("state:index", pager.currentStepIndex)
    }

    /**
     * Types 2 and 6 are the close confirmations shown by DrareRenPagerEventHandler; any other type
     * is ignored.
     */
    override fun onConfirmed(type: Int) {
        if (type == 2 || type == 6) {
            requireActivity().finish()
        }
    }
}
