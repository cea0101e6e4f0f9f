package formrestore

import androidx.lifecycle.SavedStateHandle
import app.display.ResourceId
import app.ids.LongId
import app.submission.state.DrareRenLinkRestoredState
import app.submission.state.InitialState
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import display.model.FieldState
import display.model.HeaderDisplayModel
import display.model.TipsInfo
import kotlinx.collections.immutable.persistentListOf

/*
 * The link step's state (ThreadFormViewModel, "state:link"): restored from the saved state, then
 * turned into the step's first state. The bodies are the R8 dumps app.presentation.loading
 * buildThreadState / createLinkFormState (out of the build), on this version's state classes.
 */

/**
 * The link, voucher code and thread id of a restored handle ("state:has_init_once" set); a fresh
 * handle is marked and keeps only the link it was given (a shared link).
 */
fun SavedStateHandle.restoreThreadForm(threadType: ThreadType): DrareRenLinkRestoredState {
    val empty = StringChangedTracker(null, false, false)
    return if (keys().contains("state:has_init_once")) {
        DrareRenLinkRestoredState(
            link = get<StringChangedTracker>("state:link") ?: empty,
            voucher = get<StringChangedTracker>("state:voucher_code") ?: empty,
            threadId = get<Long>("state:thread_id")?.let { LongId(it) },
        )
    } else {
        this["state:has_init_once"] = true
        DrareRenLinkRestoredState(link = get<StringChangedTracker>("state:link") ?: empty)
    }
}

/** The link step's first state: deal or voucher texts (edit title when a thread id is known). */
fun DrareRenLinkRestoredState.toFormState(threadType: ThreadType): InitialState {
    val header = when (threadType) {
        ThreadType.VOUCHER, ThreadType.REFERRAL_OFFER -> HeaderDisplayModel(
            ResourceId(if (threadId == null) R.string.multi_step_form_link_voucher_title else R.string.multi_step_form_edit_link_title),
            ResourceId(R.string.multi_step_form_link_voucher_subtitle),
        )
        ThreadType.DEAL -> HeaderDisplayModel(
            ResourceId(if (threadId == null) R.string.multi_step_form_link_deal_title else R.string.multi_step_form_edit_link_title),
            ResourceId(R.string.multi_step_form_link_deal_subtitle),
        )
        // Discussions and feedback have no link step.
        else -> throw IllegalStateException()
    }
    return InitialState(
        threadType,
        header,
        false,
        threadId,
        FieldState(
            label = ResourceId(
                if (threadType == ThreadType.DEAL) R.string.multi_step_form_link_deal_link_label
                else R.string.multi_step_form_link_voucher_link_label
            ),
            placeholder = ResourceId(R.string.multi_step_form_link_deal_placeholder),
            error = linkErrorMessage,
            tracker = link,
        ),
        FieldState(
            label = ResourceId(R.string.multi_step_form_essentials_voucher_code),
            placeholder = ResourceId(R.string.multi_step_form_link_voucher_code_placeholder),
            error = voucherCodeErrorMessage,
            tracker = voucher,
            tipsInfo = TipsInfo(
                ResourceId(R.string.multi_step_form_link_voucher_tips),
                ResourceId(R.string.multi_step_form_link_voucher_code_tips_title),
            ),
        ),
        ResourceId(R.string.multi_step_form_link_button),
        ResourceId(
            if (threadType == ThreadType.DEAL) R.string.multi_step_form_link_nolink_button
            else R.string.multi_step_form_link_nolink_nocode_button
        ),
        false,
        persistentListOf(
            ResourceId(R.string.multi_step_form_link_check_loading_1),
            ResourceId(R.string.multi_step_form_link_check_loading_2),
            ResourceId(R.string.multi_step_form_link_check_loading_3),
        ),
    )
}
