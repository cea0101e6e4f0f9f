/*
 * Shows a Compose bottom sheet for choosing what kind of thread to post and hands the choice back
 * as a fragment result. Dagger fills the fields in onAttach, onCreate builds the image loader and
 * obtains the view model, and onViewCreated observes that view model's state. A Global item is
 * passed to the command handler; ThreadTypeSelected and PostReferralOfferThread are stored under
 * one request key, and then the sheet dismisses itself. Content wraps the view-model-driven sheet
 * in the app theme and supplies the image loader through a composition local.
 */
package app.postthread

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.converters.PostThreadBottomSheetContent
import command.GlobalCommandHandlerFactory
import app.exploration3.ComposeBottomSheetFragment
import app.image.ImageLoaderFactory
import app.home.AppInstanceInfoCache
import app.image.ImageLoader
import app.common.navigation.Close
import com.pelnono.presentation.thread.ThreadType
import viewmodel.AssistedViewModelFactoryHolder
import app.compose.widgets.AppTheme
import presentation.threadlist.FunctionObserver
import viewmodel.AssistedViewModelFactory
import app.ui.image.LocalImageRequestProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PostThreadFragment : ComposeBottomSheetFragment(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var viewModelFactory: AssistedViewModelFactory

    @Inject lateinit var imageRequestProviderFactory: ImageLoaderFactory

    /**
     * Built in onCreate from the injected factory rather than injected, then exposed to
     * composables by Content.
     */
    lateinit var imageRequestProvider: ImageLoader

    @Inject lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    /**
     * Child fragments injected through dagger-android look up this dispatching injector.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injects the lateinit fields before anything else; onCreate and onViewCreated read them
        // and would throw UninitializedPropertyAccessException without it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create the imageRequestProvider.
        imageRequestProvider = imageRequestProviderFactory.create()

        // Scoping the provider to this fragment keeps one view model across recreation, which is
        // why onViewCreated reloads only when savedInstanceState is null.
        viewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(viewModelFactory, this, null)
        ).get(PostThreadBottomSheetViewModel::class.java)
    }

    /**
     * Our view model for this [Fragment].
     */
    lateinit var viewModel: PostThreadBottomSheetViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Built again each time the view is created.
        val globalCommandHandler = globalCommandHandlerFactory.createCommandHandler(
            this,
            appInstanceInfoCache
        )

        // forward the view model's events to the command handler.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver<PostThreadBottomSheetItem> {
            // Global commands go to the command handler; a pick becomes this sheet's result, then the sheet closes.
            when (it) {
                is Global -> globalCommandHandler.handleCommand(Close) // DISMISS_BOTTOM_SHEET, its one command
                is ThreadTypeSelected -> {
                    // Only a listener registered under this same request key receives the selected
                    // thread type.
                    setFragmentResult("request_key:PostThreadBottomSheetFragment", bundleOf("result_key:thread_id_selected" to it.threadType))
                    // Dismisses only after the result is stored.
                    dismiss()
                }
                is PostReferralOfferThread -> {
                    // Referral offers use the same request key, fix the type to REFERRAL_OFFER,
                    // and add the item's two links and two flags.
                    setFragmentResult(
                        "request_key:PostThreadBottomSheetFragment",
                        bundleOf(
                            "result_key:thread_id_selected" to ThreadType.REFERRAL_OFFER,
                            "result_key:link_to_submission_referral_code_page" to it.linkToSubmissionReferralCodePage,
                            "result_key:link_to_profile_referral_codes_page" to it.linkToProfileReferralCodesPage,
                            "result_key:has_referral_offer_submission_spots_left" to it.hasReferralOfferSubmissionSpotsLeft,
                            "result_key:is_eligible_for_referral_offer_submission" to it.isEligibleForReferralOfferSubmission,
                        ),
                    )
                    dismiss()
                }
            }
        })

        // if we're not being re-created...
        if (savedInstanceState == null) {
            // load the bottom sheet content.
            viewModel.reload(false)
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        AppTheme {
            // Composables below read the image loader from LocalImageRequestProvider, inside the
            // app theme.
            CompositionLocalProvider(LocalImageRequestProvider provides imageRequestProvider) {
                PostThreadBottomSheetContent(viewModel, modifier = modifier)
            }
        }
    }
}
