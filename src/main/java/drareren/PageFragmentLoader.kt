/*
 * Reacts to each pager state. Moving forward shows the fragment for the new step index, reusing
 * one already registered under that index's tag, and moving back pops the child back stack. Each
 * forward page is added with a back-stack entry, and a later BACK pops that entry. Any direction
 * other than NONE then syncs the view model's pager state.
 */
package drareren

import android.os.Parcelable
import androidx.core.os.bundleOf
import app.submission.state.DrareRenPagerViewState
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import display.model.DrareRenStep
import display.model.PagerDirection

class PageFragmentLoader(
    private val fragment: DrareRenPagerFragment,
    private val threadType: ThreadType,
    private val sharedLink: String?
) : suspend (DrareRenPagerViewState) -> Unit {

    override suspend fun invoke(pageState: DrareRenPagerViewState) {
        val index = pageState.index
        // One tag per step, e.g. index 2 gives multi_step_submission_form_page_2, so a restored
        // child is found again instead of duplicated.
        val fragmentTag = "multi_step_submission_form_page_$index"
        
        when (pageState.direction) {
            PagerDirection.NEXT -> {
                var childFragment = fragment.childFragmentManager.findFragmentByTag(fragmentTag)
                if (childFragment == null) {
                    val step = DrareRenStep.findStepById(index)
                    childFragment = when (step) {
                        DrareRenStep.CHECK_URL_STEP -> DrareRenFragment().apply {
                            val args = bundleOf(
                                "arg:thread_type" to this@PageFragmentLoader.threadType,
                                "arg:shared_link" to sharedLink
                            )
                            // The thread id is only added when editing an existing thread.
                            fragment.threadId?.value?.let { args.putLong("arg:thread_id", it) }
                            arguments = args
                        }
                        DrareRenStep.ESSENTIALS_STEP -> DrareRenEssentialsFragment().apply {
                            arguments = bundleOf(
                                "arg:thread_type" to threadType,
                                "arg:prefilled_local_deal" to pageState.prefilledLocalDeal
                            )
                        }
                        DrareRenStep.GALLERY_STEP -> BelraRoFormFragment().apply {
                            arguments = bundleOf("arg:show_header" to true)
                        }
                        DrareRenStep.DESCRIPTION_STEP -> DrareRenFragment2().apply {
                            arguments = bundleOf("arg:thread_type" to this@PageFragmentLoader.threadType)
                        }
                        DrareRenStep.DETAILS_STEP -> DrareRenFragment3().apply {
                            // prefilledGroup becomes null in the bundle when it is not Parcelable.
                            arguments = bundleOf(
                                "arg:thread_type" to threadType,
                                "arg:category_value" to pageState.prefilledGroup as? Parcelable
                            )
                        }
                    }
                }

                fragment.childFragmentManager.beginTransaction().run {
                    // An already added fragment gets no new back-stack entry, and the commit is
                    // then empty.
                    if (!childFragment!!.isAdded) {
                        add(R.id.post_deal_pager_content, childFragment, fragmentTag)
                        addToBackStack(null)
                    }
                    commit()
                }
            }
            PagerDirection.BACK -> {
                // The pop is queued and later removes the most recently added step page.
                fragment.childFragmentManager.popBackStack()
            }
            else -> {}
        }

        // Also runs after BACK; the queued transaction or pop may not have run yet when this is
        // called.
        if (pageState.direction != PagerDirection.NONE) {
            fragment.drareRenPagerViewModel.syncPagerState()
        }
    }
}
