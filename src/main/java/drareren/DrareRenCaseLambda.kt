/*
 * Routes one-argument callbacks through a single function type: caseIndex picks a branch, and each
 * branch casts value, owner and source to the types that case needs. The branches cover deal type
 * selection, mirroring the submit flag, locking the editor, counting comments, committing a link
 * on focus loss, bottom-sheet results and building a list view. DrareRenContentLambda creates case
 * 0 with the essentials form state as source. Most branches return Unit, but case 3 returns a Long
 * and the fallback case returns a RecyclerView.
 */
package drareren

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import collection.ItemList
import com.pelnono.presentation.thread.ThreadType
import app.comment2.PostedCommentItem
import display.model.DealType
import command.GlobalCommandHandler as MultiRoleHolder
import app.list.DelegateAdapter
import app.paging2.Loadable
import app.paging2.Success
import app.postthread.GlobalCommand
import app.postthread.PostReferralOfferThread
import postthread.PostThreadBottomSheetEvent
import app.postthread.PostThreadFragment
import postthread.ThreadTypeSelected
import app.submission.state.FormContent
import app.submission.state.FormState
import app.submission.state.InitialState
import util.hideKeyboard
import kotlin.jvm.internal.Ref

class DrareRenCaseLambda(
    val caseIndex: Int,
    val owner: Any,
    val source: Any,
) : (Any?) -> Any? {
    /**
     * If a caseIndex is paired with objects of the wrong types, the casts throw
     * ClassCastException. Branches that do not return early fall through to the Unit at the end.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 applies the chosen deal type to both view models. Then, if the form
                // content has a selected deal with a location, it copies that location into the
                // user data.
                val localDealIndex = value as DealType
                val fragment = owner as DrareRenEssentialsFragment
                val vm = fragment.drareRenEssentialsViewModel
                vm.selectDealType(localDealIndex)
                val userVm = fragment.drareRenUserDataViewModel
                userVm.selectDealType(localDealIndex)
                // source must be the State<FormContent>, and it is read only after both
                // selectDealType calls have run.
                val formContent = (source as State<FormContent>).value
                val selectDisplay = formContent.selectedDeal
                if (selectDisplay != null) {
                    val locationValue = selectDisplay.locationValue
                    if (locationValue != null) {
                        val form = fragment.drareRenUserDataViewModel
                        form.setLocation(locationValue)
                    } else {
                        // When the selected deal has no location, the user data's location is left
                        // as it was.
                        return Unit
                    }
                } else {
                    return Unit
                }
            }
            1 -> {
                // Case 1 copies the rich content holder's submitting flag into owner, and a null
                // holder counts as not submitting.
                val sf = source as BelraRoFragment
                val editor = sf.richContentHolder
                val editing = editor?.isSubmitting ?: false
                val mutable = owner as MutableState<Boolean>
                mutable.value = editing
            }
            2 -> {
                // Case 2 makes the editor editable only when the form is not read-only.
                val container = value as FragmentContainerView
                val fragment = owner as BelraRoFragment
                val editor = fragment.richContentHolder
                if (editor != null) {
                    val formState = (source as State<FormState>).value
                    val enabled = !formState.isReadOnly
                    // The text view is touched only when editability actually changes, so repeated
                    // calls with the same form state do nothing.
                    if (editor.isEditable != enabled) {
                        editor.isEditable = enabled
                        val textView = editor.textEditor
                        if (textView != null) {
                            // When editing is turned off, the keyboard is hidden and focus cleared
                            // before input is switched off.
                            if (!enabled) {
                                hideKeyboard(textView)
                                textView.clearFocus()
                            }
                            // multi-line text with sentence capitalisation and auto-correct
                            textView.inputType = if (enabled) 180225 else 0
                            // Every interaction flag follows the same enabled value, so a
                            // read-only form leaves the view neither focusable, clickable nor
                            // showing a cursor.
                            textView.isEnabled = enabled
                            textView.isFocusable = enabled
                            textView.isFocusableInTouchMode = enabled
                            textView.isCursorVisible = enabled
                            textView.isClickable = enabled
                        }
                    }
                }
            }
            3 -> {
                // Case 3 keeps state between calls in the two refs: countRef holds the previous
                // comment count, and lastRef holds the last value returned.
                val loadable = value as Loadable
                val data = loadable.data
                val lastRef = owner as Ref.LongRef
                val countRef = source as Ref.IntRef
                if (data is Success) {
                    val successValue = data.value
                    // Example: with a count of 3, an empty list gives 100 and sets the count to 0.
                    // A second empty list then gives 0, and so does an empty list seen first.
                    val comments = (successValue as List<*>).filterIsInstance<PostedCommentItem>()
                    // 100 only when the comments have just become empty
                    lastRef.element = if (countRef.element > 0 && comments.isEmpty()) 100L else 0L
                    countRef.element = comments.size
                }
                // A load that is not a Success leaves both refs unchanged and returns the previous
                // value again.
                return lastRef.element
            }
            4 -> {
                // Case 4 calls source with the link text once the field loses focus with non-empty
                // text; a focused or empty field does nothing.
                val focusState = value as FocusState
                val mvm = owner as InitialState
                val url = mvm.linkTextField.value.text
                if (url != null && !focusState.isFocused && url.length > 0) {
                    (source as (String) -> Unit).invoke(url)
                }
            }
            5 -> {
                // Case 5 sends GlobalCommand to owner's command handler. It turns the two
                // selection events into a fragment result on source followed by dismiss, and
                // ignores any other event.
                val nav = value as PostThreadBottomSheetEvent
                if (nav is GlobalCommand) {
                    val side = owner as MultiRoleHolder
                    side.handleCommand(nav.command)
                } else {
                    val phrase = source as PostThreadFragment
                    if (nav is ThreadTypeSelected) {
                        // An ordinary selection sends only the chosen thread type.
                        phrase.setFragmentResult(
                            "request_key:PostThreadBottomSheetFragment",
                            bundleOf(
                                Pair("result_key:thread_id_selected", nav.threadType),
                            )
                        )
                        phrase.dismiss()
                    } else if (nav is PostReferralOfferThread) {
                        // The referral path always reports REFERRAL_OFFER as the thread type and
                        // adds the event's two links and two eligibility flags under their own
                        // keys.
                        val threadType = ThreadType.REFERRAL_OFFER
                        val query1 = Pair(
                            "result_key:thread_id_selected",
                            threadType,
                        )
                        val query2 = Pair(
                            "result_key:link_to_submission_referral_code_page",
                            nav.linkToSubmissionReferralCodePage,
                        )
                        val query3 = Pair(
                            "result_key:link_to_profile_referral_codes_page",
                            nav.linkToProfileReferralCodesPage,
                        )
                        val query4 = Pair(
                            "result_key:has_referral_offer_submission_spots_left",
                            nav.hasReferralOfferSubmissionSpotsLeft,
                        )
                        val query5 = Pair(
                            "result_key:is_eligible_for_referral_offer_submission",
                            nav.isEligibleForReferralOfferSubmission,
                        )
                        // Both paths use the same request key and thread-type key, so the extra
                        // referral keys are what set the two results apart.
                        val kit = bundleOf(query1, query2, query3, query4, query5)
                        phrase.setFragmentResult(
                            "request_key:PostThreadBottomSheetFragment",
                            kit,
                        )
                        phrase.dismiss()
                    }
                }
            }
            else -> {
                // The fallback case needs value to be a Context, owner the adapter and source the
                // items. It builds a vertically scrolling list, submits the items before attaching
                // the adapter, and returns the new view.
                val context = value as Context
                val recyclerView = RecyclerView(context, null)
                recyclerView.layoutManager = LinearLayoutManager(context)
                val adapter = owner as DelegateAdapter
                val list = source as ItemList
                adapter.submitList(list)
                recyclerView.adapter = adapter
                return recyclerView
            }
        }
        return Unit
    }
}
