// Set aside by threadlist-23 from app/sponsored2/ThreadListItem.kt (first commit): R8 merged these statics of
// other classes into the feed item's companion (Collapsible fragment reset, DrawableTints wrappers, the
// submission form state's restoreState/createSubmissionState/withInputEnabled, submission step composables).
// None of them is the feed item's; each goes to its own class when that joins (callers: submission.form
// ContentRefreshSuspend / ResetTrackersSuspend call ThreadListItem.restoreState). Not compiled.
package app.sponsored2

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.SavedStateHandle
import app.common.user.RegularThread
import app.comment.model.DefaultDisplay
import app.converters.AppUtils
import app.display.ResourceId
import app.state.Collapsible
import app.state.ExplorationSelectionListener
import app.submission.state.ErrorState2
import app.submission.state.FormState
import app.submission.state.InitialState2
import app.submission.state.LoadingState
import app.submission.state.NorlaRaRestoredState
import app.threaddetail.ui.ThreadDisplayHelpers
import app.thread.util.ActionTypeMapper
import app.ui.feed.EmptyViewState
import app.ui.feed.ErrorViewState
import app.ui.feed.ThreadCategoryState
import app.ui.feed.ThreadDetailsState
import com.pelnono.presentation.submissionform.model.TextFieldType
import com.tippingcanoe.hukd.R
import display.model.FieldState
import display.model.SelectDisplayModel
import display.model.TipsInfo
import drawable.DrawableTints
import androidx.fragment.app.Fragment

object ThreadListItemCompanion {


        // Assumes min <= max; otherwise min wins when v < min, for example clamp(5, 10, 0) gives
        // 10.
        fun clamp(v: Int, min: Int, max: Int): Int {
            if (v < min) return min
            if (v > max) return max
            return v
        }

        fun isSameInt(a: Int, b: Int): Boolean {
            return a == b
        }

        // Only fragments that are both Collapsible and ExplorationSelectionListener are touched;
        // others return unchanged. Whatever the state, the fragment ends collapsed.
        fun Fragment.resetFragment() {
            if (this !is Collapsible || this !is ExplorationSelectionListener) {
                return
            }
            when {
                // Already collapsed: skip collapse and only report it.
                isCollapsed() -> onCollapsed()
                // Expanded: collapse first, then notify, so listeners see the collapsed state.
                isExpanded() -> {
                    collapse()
                    onCollapsed()
                }
                else -> collapse()
            }
        }

        // Thin wrappers so callers tint drawables through DrawableTints instead of directly.
        fun setDrawableTint(drawable: Drawable, color: Int) {
            DrawableTints.setTint(drawable, color)
        }

        fun setDrawableTintList(drawable: Drawable, colors: ColorStateList?) {
            DrawableTints.setTintList(drawable, colors)
        }

        fun setDrawableTintMode(drawable: Drawable, mode: PorterDuff.Mode) {
            DrawableTints.setTintMode(drawable, mode)
        }
        // Only a loading state is rebuilt, from the saved handle and its own thread type and edit
        // flag; error and initial states come back as they are.
        fun FormState.restoreState(savedStateHandle: SavedStateHandle): FormState {
            return when (this) {
                is ErrorState2 -> this
                is LoadingState -> createSubmissionState(
                    AppUtils.createSubmissionModel(savedStateHandle, threadType),
                    isEdition
                )
                is InitialState2 -> this
            }
        }

        // Builds the first editable form from restored values, keeping the restored title, its
        // error and the description.
        fun createSubmissionState(
            restoredState: NorlaRaRestoredState,
            isEditMode: Boolean
        ): InitialState2 {

            val tipsInfo =
                TipsInfo(
                    ResourceId(R.string.multi_step_form_essentials_tips_title),
                    ResourceId(R.string.multi_step_form_essentials_title_tips_title)
                )

            // Title is one line of at most 140 characters, with the same string used for label and
            // hint.
            val titleTextField =
                FieldState(
                    title = ResourceId(R.string.multi_step_form_essentials_title_label),
                    hint = ResourceId(R.string.multi_step_form_essentials_title_label),
                    errorMessage = restoredState.titleErrorMessage,
                    type = TextFieldType.TEXT,
                    textFieldState = restoredState.title,
                    singleLine = true,
                    maxCharacters = 140,
                    tipsInfo = tipsInfo
                )

            val categoryState = restoredState.categoryValue
            // With no selected category the path is an empty string, so the empty-path message is
            // shown.
            val categoryStatus =
                categoryState.value?.name
                    ?: ""

            // Category error is always reset on restore, and the picker starts expanded.
            return InitialState2(
                threadType = restoredState.threadType,
                isEdition = isEditMode,
                category = SelectDisplayModel(
                    title = ResourceId(R.string.multi_step_form_details_category_label),
                    hasError = false,
                    selectedOptionPath = categoryStatus,
                    expanded = true,
                    emptyPathMessage = ResourceId(R.string.multi_step_form_essentials_locations_none),
                    selectState = categoryState,
                    tipsIcon = R.drawable.ic_tips_description,
                    tipsText = R.string.multi_step_form_details_category_tips
                ),
                title = titleTextField,
                description = restoredState.description
            )
        }

        // Category and title stay editable only while no submission is running.
        fun FormState.withInputEnabled(submitting: Boolean): FormState =
            when (this) {
                is LoadingState -> copy(
                    category = category.copy(enabled = !submitting),
                    title = title.copy(enabled = !submitting),
                    submitting = submitting
                )
                is InitialState2 -> copy(
                    category = category.copy(enabled = !submitting),
                    title = title.copy(enabled = !submitting),
                    submitting = submitting
                )
                is ErrorState2 -> this
            }

        @Composable
        fun SubmissionStepContent(
            viewState: EmptyViewState,
            modifier: Modifier = Modifier
        ) {
            DisplayModelContent(viewState.content, modifier)
        }

        @Composable
        fun SubmissionReviewContent(
            viewState: ErrorViewState,
            modifier: Modifier = Modifier
        ) {
            DisplayModelContent(viewState.content, modifier)
        }

        @Composable
        fun SubmissionSuccessContent(
            viewState: ThreadDetailsState,
            modifier: Modifier = Modifier
        ) {
            DisplayModelContent(viewState.content, modifier)
        }

        // The passed state is ignored; this always renders the default display model.
        @Composable
        fun SubmissionErrorContent(
            viewState: ThreadCategoryState,
            modifier: Modifier = Modifier
        ) {
            DisplayModelContent(DefaultDisplay.model, modifier)
        }

        @Composable
        fun DisplayModelContent(
            displayModel: ThreadDisplayHelpers,
            modifier: Modifier = Modifier
        ) {
            ActionTypeMapper.Content(displayModel, modifier)
        }
    }
