/*
 * Page state for the opening entry step: link and voucher fields, the two button labels, and
 * whether a submission is running.
 */
package app.submission.state

import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState
import display.model.HeaderDisplayModel
import app.ids.LongId
import kotlinx.collections.immutable.ImmutableList
import app.display.FormattedText
import app.display.ResourceReference

/**
 * threadId is nullable, so this state can exist before any thread id is known.
 * submittingLoadingMessages is an ImmutableList, so it cannot be changed through this state.
 */
data class InitialState(
    override val threadType: ThreadType,
    override val header: HeaderDisplayModel,
    override val isLoading: Boolean,
    val threadId: LongId?,
    val linkTextField: FieldState,
    val voucherTextField: FieldState,
    val linkButtonText: ResourceReference,
    val noLinkButtonText: ResourceReference,
    val submitting: Boolean,
    val submittingLoadingMessages: ImmutableList<FormattedText>
) : PageState()
