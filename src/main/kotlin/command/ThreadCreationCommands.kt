package command

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.common.navigation.OpenUrl
import app.postthread.PostThreadFragment
import bottomsheet.menu.BottomSheetMenuFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.thread.ThreadType
import org.json.JSONObject
import presentation.threadlist.AuthenticatedThreadCreation
import presentation.threadlist.ShowThreadCreationSheet
import presentation.threadlist.StartThreadCreation
import presentation.threadlist.ThreadCreationEvent
import thread.mainlist.MainViewPagerFragment

/*
 * The Home tab's "add thread" (MainViewPagerFragment): its ThreadViewModel events and the post-thread sheet's result.
 * The sheets are shown in the fragment's child fragment manager, where it listens for their results.
 */

/** A [ThreadCreationEvent] of [fragment]'s post-thread view model. */
fun GlobalCommandHandler.handleEvent(fragment: MainViewPagerFragment, event: ThreadCreationEvent) {
    when (event) {
        // Signed in: the post-thread sheet; its pick comes back to onCommandReceived.
        AuthenticatedThreadCreation -> PostThreadFragment().show(fragment.childFragmentManager, "PostThreadBottomSheetFragment")
        // Not signed in: the menu sheet of what to post; the picked item goes to the content's result callback.
        is ShowThreadCreationSheet -> {
            val content = event.content
            fragment.childFragmentManager.setFragmentResultListener("request_key:MenuBottomSheetDialogFragment", fragment.viewLifecycleOwner) { key, result ->
                content.resultCallback(key, result)
            }
            BottomSheetMenuFragment().apply {
                arguments = bundleOf(
                    "arg:header_title_res_id" to content.headerTitleResId,
                    "arg:header_subtitle_res_id" to content.headerSubtitleResId,
                    "arg:menu_res_id" to content.menuResId,
                    "arg:result_payload" to content.resultPayload,
                    "arg:title_placeholder" to content.titlePlaceholder,
                    "arg:selected_id" to content.selectedMenuItemId,
                ).apply { putSerializable("arg:filter_menu", content.menuFilter) } // the sheet reads it as Serializable
            }.show(fragment.childFragmentManager, "MenuBottomSheetDialogFragment")
        }
        // The kind picked: sign-up first (at once when signed in), then the submission form.
        is StartThreadCreation -> fragment.mssuLauncher.launch(threadTypeSelection(event.threadType.typeId))
    }
}

/** The post-thread sheet's result [bundle]: the thread type picked there. */
fun GlobalCommandHandler.onCommandReceived(fragment: MainViewPagerFragment, bundle: Bundle) {
    val threadType = BundleCompat.getParcelable(bundle, "result_key:thread_id_selected", ThreadType::class.java) ?: return
    if (threadType == ThreadType.REFERRAL_OFFER) {
        val referralSubmissionLink = bundle.getString("result_key:link_to_submission_referral_code_page") ?: return
        // Only an eligible user with spots left gets the submission page. The sheets that tell the others why
        // (TitleDescriptionAndButton: not eligible / no spots left, its button opening
        // "result_key:link_to_profile_referral_codes_page") have no sheet fragment in the tree yet.
        if (bundle.getBoolean("result_key:is_eligible_for_referral_offer_submission") &&
            bundle.getBoolean("result_key:has_referral_offer_submission_spots_left")
        ) {
            handleCommand(OpenUrl(referralSubmissionLink, true))
        }
    } else {
        fragment.mssuLauncher.launch(threadTypeSelection(threadType.typeId))
    }
}

private fun threadTypeSelection(threadTypeId: Long): Pair<OcularContext, Bundle> =
    Pair(
        OcularContext(JSONObject().put("screen_name", "thread_post_type_selection").toString()),
        bundleOf("com.pelnono.presentation.extras:selected_thread_type_id" to threadTypeId),
    )
