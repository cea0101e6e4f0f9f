/*
 * Holds Compose UI for the voucher submission screen, plus small helpers for classifying global
 * errors, parsing media types, rebuilding a date and time selection from a SavedStateHandle,
 * mapping a comment to its second model, and rounding floats for display. The two composables only
 * lay out the header, title and discount widgets; every edit and focus change is passed up through
 * callbacks, so form state lives with the caller. The SavedStateHandle helper uses a one-time flag
 * so that only a restored screen reads back its stored schedule values. The other helpers are pure
 * functions with no shared state.
 */
package app.presentation.loading

import android.support.v4.media.session.SmallSpacer
import android.support.v4.media.session.valueOrNull
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import app.comment.RegularComment
import app.comment2.CommentRepliedTo as CommentRepliedTo2
import app.comment2.RegularComment as RegularComment2
import app.model.toRichContent
import app.state.CommentNotFound
import app.state.EventNotFound
import app.state.GlobalError
import app.state.GroupNotFound
import app.state.InvalidCursorValue
import app.state.MerchantNotFound
import app.state.NetworkError
import app.state.ServerError
import app.state.ServiceError
import app.state.ThreadNotFound
import app.state.TimeoutError
import app.state.UnexpectedError
import app.state.UserNotFound
import app.submission.state.DateTimeSelection
import app.submission.state.DiscountType
import app.submission.state.InitialState
import app.submission.state.VoucherState
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import com.pelnono.presentation.thread.ThreadType
import date.SelectedDate
import header.SubmissionTypeHeader
import icons.selectionIcon
import options.OptionStyle
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import reactions.ReactionCounts
import schedule.validateSchedule
import selection.WizardSelectionOption
import spacing.SectionSpacer
import text.resolveText
import textfield.TitleTextField
import theme.appColors
import theme.borderStyle
import theme.themedBorder
import time.SelectedTime
import java.util.Locale
import kotlin.math.max
import kotlin.math.pow

@Composable
fun VoucherTypeSection(
    state: InitialState,
    modifier: Modifier = Modifier,
) {
    // The column fills the available space on the theme background and centres each child
    // horizontally, with no gap between them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SectionSpacer()
        // Voucher threads get an extra spacer above the header option
        if (state.threadType == ThreadType.VOUCHER) {
            SectionSpacer()
        }
        SmallSpacer()
        // Both the option and the label take their outline colour from the theme palette, so their
        // borders follow theme changes.
        val optionColors = appColors()
        val optionModifier = Modifier
            .padding(6.dp)
            .size(36.dp)
            .themedBorder(true, optionColors.outline, CircleShape, borderStyle(appColors().outlineStyle), 48)
        val headerText = resolveText(state.header)
        WizardSelectionOption(
            text = headerText,
            modifier = optionModifier,
            icon = selectionIcon(),
            trailingIcon = null,
            selected = state.selected,
            style = OptionStyle.Default,
        )
        SmallSpacer()
        val labelColors = appColors()
        val labelModifier = Modifier
            .padding(18.dp)
            .size(18.dp)
            .themedBorder(true, labelColors.outline, RoundedCornerShape(4.dp), borderStyle(appColors().outlineStyle), 48)
        // The label text is drawn inside a box whose modifier carries the rounded 4dp border, so
        // the border surrounds the text.
        Box(modifier = labelModifier) {
            Text(
                text = resolveText(state.label),
                style = MaterialTheme.typography.body2,
            )
        }
    }
}

@Composable
fun VoucherFormContent(
    voucherViewState: VoucherState,
    bringIntoViewRequester: BringIntoViewRequester,
    shouldShowTips: State<ShouldDisplayTips>,
    onTitleUnfocus: () -> Unit,
    onTitleTextChange: (String) -> Unit,
    onDiscountTypeChange: (DiscountType) -> Unit,
    onPercentageOffChange: (String) -> Unit,
    onCurrencyOffChange: (String) -> Unit,
    onLocalDealChange: (Boolean) -> Unit,
    onLocationSelectorClick: () -> Unit,
    resetFocus: () -> Unit,
    paddingValues: PaddingValues,
) {
    // Modifier order matters: the caller's padding and the 16dp side margin are applied before
    // verticalScroll, so the scrolling area sits inside both insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(paddingValues)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SubmissionTypeHeader(voucherViewState.header, Modifier.fillMaxWidth())
        SmallSpacer()
        // This runs whenever the field reports a focus state that is not focused, separately from
        // resetFocus, which the text field receives as its own unfocus callback.
        val titleModifier = Modifier.onFocusChanged { focusState ->
            if (!focusState.isFocused) {
                onTitleUnfocus()
            }
        }
        // Reading the State value during composition makes this content recompose when the tips
        // setting changes.
        val showTips = shouldShowTips.value.isEnabled
        TitleTextField(
            titleText = voucherViewState.title,
            modifier = titleModifier,
            shouldShowTips = showTips,
            bringIntoViewRequester = bringIntoViewRequester,
            minTitleLength = 3,
            onTitleTextChange = onTitleTextChange,
            onUnfocus = resetFocus,
        )
        SmallSpacer()
        // Arguments are passed by position, so their order must match the parameter order of
        // DiscountFormContent.
        DiscountFormContent(
            voucherViewState,
            onDiscountTypeChange,
            onPercentageOffChange,
            onCurrencyOffChange,
            onLocalDealChange,
            onLocationSelectorClick,
            resetFocus,
        )
    }
}

/**
 * Parses a media type such as "text/plain; charset=utf-8"; a malformed one throws
 * IllegalArgumentException.
 */
fun String.parseMediaType(): MediaType = toMediaType()

/**
 * A null error, or any type not listed, gives false. ThreadNotFound is in this list and also in
 * isNotFoundError, so it satisfies both.
 */
fun isRecoverableError(error: GlobalError?): Boolean =
    error is ThreadNotFound || error is ServiceError || error is NetworkError || error is TimeoutError ||
        error is ServerError || error is InvalidCursorValue || error is UnexpectedError

/**
 * A null error gives false, because an is check on null always fails.
 */
fun isNotFoundError(error: GlobalError?): Boolean =
    error is CommentNotFound || error is EventNotFound || error is GroupNotFound || error is MerchantNotFound ||
        error is ThreadNotFound || error is UserNotFound

/**
 * Unlike parseMediaType, a malformed string yields null here instead of throwing.
 */
fun String.parseMediaTypeOrNull(): MediaType? = toMediaTypeOrNull()

fun SavedStateHandle.restoreDateTimeSelection(): DateTimeSelection {
    // On the first call for this handle the flag is missing, so it is set and a selection holding
    // only the main category is returned. Every later call on the same handle, such as after
    // process recreation, takes the restore path below.
    if (!keys().contains("state:has_init_once")) {
        set("state:has_init_once", true)
        // When no tracker was saved, a tracker wrapping null is used, so the result never carries
        // a null category.
        val mainCategory = get<CategoryValueChangedTracker>("state:main_category")
            ?: CategoryValueChangedTracker(null)
        return DateTimeSelection(null, null, null, null, null, null, null, mainCategory)
    }
    // Each stored value is optional, and a missing key leaves its slot null.
    val startingDate = get<Long>("state:starting_date_in_milliseconds")?.let { SelectedDate(it) }
    val startingTime = get<Long>("state:starting_time")?.let { timeOfDayFromSeconds(it) }
    val endingDate = get<Long>("state:ending_date_in_milliseconds")?.let { SelectedDate(it) }
    val endingTime = get<Long>("state:ending_time")?.let { timeOfDayFromSeconds(it) }
    val startingDateTime = get<String>("state:starting_date_time")
    val endingDateTime = get<String>("state:ending_date_time")
    val mainCategory = get<CategoryValueChangedTracker>("state:main_category")
        ?: CategoryValueChangedTracker(null)
    // Validation sees only the restored dates and times, not the stored date-time strings.
    val validation = validateSchedule(startingDate, startingTime, endingDate, endingTime)
    return DateTimeSelection(
        startingDate,
        startingTime,
        startingDateTime,
        endingDate,
        endingTime,
        endingDateTime,
        validation,
        mainCategory,
    )
}

// Stored times are seconds since midnight
private fun timeOfDayFromSeconds(seconds: Long): SelectedTime {
    // Example: 45900 seconds gives 12 hours, the remainder 2700 gives 45 minutes, so 12:45.
    // Leftover seconds below a minute are dropped.
    val hours = (seconds / 3600).toInt()
    val minutes = ((seconds - hours * 3600) / 60).toInt()
    return SelectedTime(hours, minutes)
}

fun RegularComment.toDomain(): RegularComment2 {
    val counters = reactionCounters
    val reactions = ReactionCounts(counters.likeCount, counters.helpfulCount, counters.funnyCount)
    val richContent = toRichContent(contentBlocks)
    // A parent comment is mapped with this same function, so a chain of parents is converted
    // recursively.
    val parent = parentComment?.toDomain()
    val replied = repliedTo?.let { CommentRepliedTo2(it.commentId, it.userId, it.username) }
    // The result is cast to a nullable Boolean, and null becomes false, so a comment without a
    // highlight state is not highlighted.
    val highlighted = (valueOrNull(highlightState) as Boolean?) ?: false
    // Fields are passed by position, so this order must match the constructor of the second
    // comment model.
    return RegularComment2(
        id,
        threadId,
        parentId,
        createdAt,
        updatedAt,
        replyCount,
        user,
        position,
        isEdited,
        isDeleted,
        reactions,
        attachment,
        rawText,
        poster,
        richContent,
        level,
        parent,
        replied,
        isPinned,
        highlighted,
        canEdit,
        canDelete,
        canReport,
        canReply,
    )
}

fun formatRounded(value: Float): String {
    // One decimal place; a negative count would fall back to zero
    val decimals = max(1, 0)
    // With one decimal place the factor is 10, so the value is scaled, rounded as a whole number,
    // then divided back.
    val factor = 10.0.pow(decimals).toFloat()
    val scaled = value * factor
    // toInt truncates toward zero. For -2.46 the scaled value is -24.6, truncation gives -24, and
    // the second branch below pulls it to -25, so the result is -2.5.
    val truncated = scaled.toInt()
    // Rounds half away from zero on the scaled value. Example: 2.46 becomes 24.6, then 25, then 2.5. A
    // fraction of exactly .5 after scaling goes away from zero.
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else if (truncated - scaled >= 0.5f) truncated - 1 else truncated) / factor
    // Because decimals is always 1 here, the Float form is returned, so 7 becomes "7.0" rather
    // than "7".
    return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
}
