/*
 * Collects small helpers for comment loading and the deal submission form. The two fetch
 * extensions turn which paging keys are present into request flags and sort-order options, then
 * pass the raw call to handleListResponse with comment-specific mappers. The Compose entry point
 * builds a navigation bar and Next handler around DealFormBody. The remaining helpers build or
 * adjust display-model state for avatars, the details step and field enabling.
 */
package app.presentation.loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.display.CropCircleTransform
import app.display.CropSquircle
import app.display.ImageUrl
import app.display.ResourceId
import app.feed.AuthorStatus
import feed.PostItem
import app.feed.PostType
import app.list.DelegateAdapter
import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.network.api.CommentListValidityFunction
import app.network.api.CommentRemoteDataStoreImpl
import app.network.api.CommentSortOrderMapper
import app.network.api.CommentValidityFunction
import app.network.call.handleListResponse
import app.presentation.submissionform.DealFormBody
import app.presentation.submissionform.DealFormDefaults
import app.presentation.submissionform.DealFormStyle
import app.submission.state.DealFormViewState
import app.submission.state.DetailsInput
import app.submission.state.InitialState
import app.submission.state.SubmissionFormState
import app.threads.list.DisplayValue
import app.ui.scaffold.DefaultScaffold
import app.utils.AppUtils
import com.pelnono.androidcommontools.GlobalError
import com.pelnono.commontools.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import com.pelnono.presentation.thread.ThreadType
import display.model.ButtonAction
import display.model.ButtonDisplayModel
import display.model.DatePickerDisplayModel
import display.model.GroupDisplayModel
import display.model.NavigationBarDisplayModel
import display.model.DrareRenStep
import display.model.SelectDisplayModel
import com.tippingcanoe.hukd.R

/**
 * True only when the load state is LOADED and the data is a Failure whose value reports itself as
 * blocking. Null data, data of any other type, or a null value all give false, as does any other
 * load state.
 */
internal fun isLoadedWithGlobalError(loadable: Loadable): Boolean {
    return loadable.state == LoadStatus.LOADED && (loadable.data as? Failure<GlobalError>)?.value?.isBlocking() == true
}

/**
 * isIdSet and isIdUnset are exact complements around NEW_REPLY_COMMENT_ID, so every id satisfies
 * exactly one of them.
 */
internal fun isIdSet(id: Long) = id != CommentIdConstants.NEW_REPLY_COMMENT_ID

internal fun isIdUnset(id: Long) = id == CommentIdConstants.NEW_REPLY_COMMENT_ID

/**
 * Wraps the value in double quotes and percent-encodes only line feed, carriage return and the
 * double quote. All other characters, including backslash and percent, are copied unchanged. For
 * example, the text a"b followed by a line feed is appended as "a%22b%0A" with the outer quotes
 * added. An empty value yields two quote characters.
 */
internal fun StringBuilder.appendQuotedEscaped(value: String) {
    append('"')
    for (char in value) {
        when (char) {
            '\n' -> append("%0A")
            '\r' -> append("%0D")
            '"' -> append("%22")
            else -> append(char)
        }
    }
    append('"')
}

/**
 * Fetches the children of request.parentCommentId. Each non-null key is unwrapped through
 * AppUtils.unwrapValue before it is sent. The result is whatever handleListResponse produces for
 * this call.
 */
internal suspend fun CommentRemoteDataStoreImpl.fetchCommentList(
    request: ReplyThreadRequest,
    includeOfferDetail: Boolean,
    cursor: DisplayValue? = null,
    sortDate: DisplayValue? = null,
    sortScore: DisplayValue? = null,
    sortHeat: DisplayValue? = null,
): Any? {
    // The four flags depend only on which keys are null. With no keys, loadInitialKey is set. With
    // only a cursor, loadOlderKey is set. With only sortDate, forceDescendingSort is set. With
    // sortDate and sortHeat but no cursor or sortScore, preserveAscendingSort is set. Any
    // combination that includes sortScore leaves all four false.
    val loadInitialKey = cursor == null && sortDate == null && sortScore == null && sortHeat == null
    val loadOlderKey = cursor != null && sortDate == null && sortScore == null && sortHeat == null
    val forceDescendingSort = sortDate != null && sortHeat == null && cursor == null && sortScore == null
    val preserveAscendingSort = sortDate != null && sortHeat != null && cursor == null && sortScore == null

    // The initial and older-page cases share one boolean argument, so the API cannot tell them
    // apart through this flag.
    val call = api.getCommentChildList(
        request.parentCommentId,
        cursor?.let { AppUtils.unwrapValue(it) },
        sortDate?.let { AppUtils.unwrapValue(it) },
        sortScore?.let { AppUtils.unwrapValue(it) },
        sortHeat?.let { AppUtils.unwrapValue(it) },
        loadInitialKey || loadOlderKey,
        includeOfferDetail,
        25,
        false,
    )

    // The sort-order mapper receives the two sort flags computed above. This variant pairs with
    // the child-list error mapper and CommentValidityFunction, and these are what differ from
    // fetchCommentListForItem.
    return call.handleListResponse(
        mapPrevAndNextIdsHeader = this::mapPrevAndNextIdsHeader,
        prepareListAndAdditionalData = this::prepareCommentListAndAdditionalData,
        toSpecificError = this::toCommentChildListSpecificError,
        isResponseValid = CommentValidityFunction.instance,
        parseSortOrder = CommentSortOrderMapper(
            owner = this,
            forceDescending = forceDescendingSort,
            preserveAscending = preserveAscendingSort,
            variant = 0,
        ),
        caller = this,
        tag = "CommentRemoteDataStoreImpl",
    )
}

/**
 * Fetches a thread's top-level comments by request.threadId, sending request.sortBy.value as well.
 * It uses the same key-to-flag rules as fetchCommentList.
 */
internal suspend fun CommentRemoteDataStoreImpl.fetchCommentListForItem(
    request: RegularThreadRequest,
    includeOfferDetail: Boolean,
    cursor: DisplayValue? = null,
    sortDate: DisplayValue? = null,
    sortScore: DisplayValue? = null,
    sortHeat: DisplayValue? = null,
): Any? {
    val loadInitialKey = cursor == null && sortDate == null && sortScore == null && sortHeat == null
    val loadOlderKey = cursor != null && sortDate == null && sortScore == null && sortHeat == null
    val forceDescendingSort = sortDate != null && sortHeat == null && cursor == null && sortScore == null
    val preserveAscendingSort = sortDate != null && sortHeat != null && cursor == null && sortScore == null

    // Compared with the child-list call, this passes the thread's sort value and an extra null
    // argument before the shared boolean flag.
    val call = api.getCommentList(
        request.threadId,
        request.sortBy.value,
        cursor?.let { AppUtils.unwrapValue(it) },
        sortDate?.let { AppUtils.unwrapValue(it) },
        sortScore?.let { AppUtils.unwrapValue(it) },
        sortHeat?.let { AppUtils.unwrapValue(it) },
        null,
        loadInitialKey || loadOlderKey,
        includeOfferDetail,
        25,
        false,
    )

    // This uses the thread-list error mapper and CommentListValidityFunction, and gives the
    // sort-order mapper a different variant than the child-list fetch.
    return call.handleListResponse(
        mapPrevAndNextIdsHeader = this::mapPrevAndNextIdsHeader,
        prepareListAndAdditionalData = this::prepareCommentListAndAdditionalData,
        toSpecificError = this::toCommentListSpecificError,
        isResponseValid = CommentListValidityFunction.instance,
        parseSortOrder = CommentSortOrderMapper(
            owner = this,
            forceDescending = forceDescendingSort,
            preserveAscending = preserveAscendingSort,
            variant = 1,
        ),
        caller = this,
        tag = "CommentRemoteDataStoreImpl",
    )
}

// Packs the raw bits of both floats into one Long, the first one in the high half.
internal fun Packed32(high: Float, low: Float): Long =
    high.toRawBits().toLong().shl(32) or (low.toRawBits().toLong() and 0xFFFFFFFFL)

/**
 * The Next button is disabled and shows loading whenever viewState reports isLoading. Because
 * viewState.value is read here, a state change recomposes this function and rebuilds the bar.
 */
@Composable
internal fun DealFormContent(
    isFirstRun: Boolean,
    viewState: State<DealFormViewState>,
    shouldDisplayTips: State<Boolean>,
    adapter: DelegateAdapter,
    onDealLinkTextChange: (String) -> Unit,
    onDealLinkBlur: (String) -> Unit,
    onVoucherTextChange: (String) -> Unit,
    onGetStartedButtonClick: () -> Unit,
    onNoLinkButtonClick: () -> Unit,
    onButtonClick: (DrareRenStep) -> Unit,
    onEmptyViewButtonClick: () -> Unit,
) {
    val titleResId = DealFormStyle.titleResId()
    val navigationBarDisplayModel = NavigationBarDisplayModel(
        isVisible = true,
        showShadow = true,
        previousButton = null,
        nextButton = ButtonDisplayModel(
            action = ButtonAction.NEXT,
            enabled = !viewState.value.isLoading,
            loading = viewState.value.isLoading,
        ),
    )
    // The navigation bar is only shown on the first run while the form is still in its initial state
    val navigationBar = navigationBarDisplayModel
        .takeIf { isFirstRun && viewState.value is InitialState }
    // This is remembered per isFirstRun and callback, so a new lambda is made only when either
    // changes. Outside the first run, the handler does nothing.
    val onNextClick = remember(isFirstRun, onGetStartedButtonClick) {
        { if (isFirstRun) onGetStartedButtonClick() }
    }

    DefaultScaffold(
        titleResId,
        1,
        DealFormDefaults,
        onNextClick,
        navigationBar = navigationBar,
    ) {
        DealFormBody(
            viewState = viewState,
            isFirstRun = isFirstRun,
            shouldDisplayTips = shouldDisplayTips,
            onDealLinkTextChange = onDealLinkTextChange,
            onDealLinkBlur = onDealLinkBlur,
            onVoucherTextChange = onVoucherTextChange,
            onGetStartedButtonClick = onGetStartedButtonClick,
            onNoLinkButtonClick = onNoLinkButtonClick,
            adapter = adapter,
            onButtonClick = onButtonClick,
            onEmptyViewButtonClick = onEmptyViewButtonClick,
        )
    }
}

/**
 * Builds the author image model from imageUrl. The placeholder depends on both post type and
 * author status, while the crop depends only on status. Both when expressions list every enum case
 * without an else, so a new PostType or AuthorStatus must be handled here before the code
 * compiles.
 */
internal val PostItem.placeholderModel: ImageUrl
    get() {
        val placeholderRes = when (type) {
            PostType.DEAL -> when (status) {
                AuthorStatus.NONE -> R.drawable.placeholder_user_circle
                AuthorStatus.UNVERIFIED -> R.drawable.placeholder_user_squircle_40dp
                AuthorStatus.VERIFIED -> null
                AuthorStatus.DELETED -> R.drawable.placeholder_user_circle
                AuthorStatus.REJECTED -> R.drawable.placeholder_user_squircle_40dp
                AuthorStatus.SUSPENDED -> R.drawable.placeholder_group_squircle_40dp
                AuthorStatus.BANNED -> null
            }

            PostType.MERCHANT -> when (status) {
                AuthorStatus.NONE -> R.drawable.placeholder_merchant_circle_40dp
                AuthorStatus.UNVERIFIED -> R.drawable.placeholder_merchant_squircle
                AuthorStatus.VERIFIED -> null
                AuthorStatus.DELETED -> R.drawable.placeholder_merchant_circle_40dp
                AuthorStatus.REJECTED -> R.drawable.placeholder_merchant_squircle
                AuthorStatus.SUSPENDED -> R.drawable.placeholder_group_squircle_40dp
                AuthorStatus.BANNED -> null
            }

            PostType.GROUP -> when (status) {
                AuthorStatus.NONE -> R.drawable.placeholder_group_circle_40dp
                AuthorStatus.UNVERIFIED -> R.drawable.placeholder_group_squircle_40dp
                AuthorStatus.VERIFIED -> null
                AuthorStatus.DELETED -> R.drawable.placeholder_group_circle_40dp
                AuthorStatus.REJECTED -> R.drawable.placeholder_group_squircle_40dp
                AuthorStatus.SUSPENDED -> R.drawable.placeholder_arrow
                AuthorStatus.BANNED -> null
            }

            // HISTORY posts always get the history placeholder, whatever the status. A banned
            // HISTORY author therefore still shows that placeholder, just without a crop.
            PostType.HISTORY -> R.drawable.placeholder_history_40dp
        }
        // Example: a GROUP post with a SUSPENDED author gets the arrow placeholder cropped to a
        // squircle using the 6dp corner radius resource. A VERIFIED author of any type except
        // HISTORY gets neither a placeholder nor a crop.
        val transformation = when (status) {
            AuthorStatus.BANNED, AuthorStatus.VERIFIED -> null
            AuthorStatus.NONE, AuthorStatus.DELETED -> CropCircleTransform
            AuthorStatus.UNVERIFIED, AuthorStatus.REJECTED, AuthorStatus.SUSPENDED -> {
                CropSquircle(cornerRadiusResource = R.dimen.image_corner_radius_6dp)
            }
        }
        return ImageUrl(value = imageUrl, transformation = transformation, placeholderResId = placeholderRes)
    }

/**
 * Toggles both date pickers, the group select and the previous button together. The next button is
 * not disabled; it is switched into its loading state instead (loading = !enabled). A null
 * previous button stays null, and every other field is kept through copy.
 */
internal fun SubmissionFormState.withFieldsEnabled(enabled: Boolean): SubmissionFormState {
    val startDate = this.startDate.copy(enabled = enabled)
    val endDate = this.endDate.copy(enabled = enabled)
    val group = this.group.run { copy(selectDisplayModel = selectDisplayModel.copy(enabled = enabled)) }
    val navigationBar = this.navigationBar.run {
        copy(
            previousButton = previousButton?.copy(enabled = enabled),
            nextButton = nextButton.copy(loading = !enabled),
        )
    }

    return copy(startDate = startDate, endDate = endDate, group = group, navigationBar = navigationBar)
}

/**
 * isEdit picks both the title string and the button action. UPDATE goes with the edit title,
 * SUBMIT with the create title.
 */
internal fun DetailsInput.buildDetailsFormState(threadType: ThreadType, isEdit: Boolean): SubmissionFormState {
    val title = if (isEdit) R.string.multi_step_form_edit_details_title else R.string.multi_step_form_details_title
    val startDateModel = DatePickerDisplayModel(
        label = ResourceId(R.string.multi_step_form_details_start_date),
        placeholder = ResourceId(R.string.multi_step_form_details_time_placeholder),
        value = startValue,
        date = startDate,
        timeOfDay = startTime,
    )
    // Only the end date carries an error. isError is true exactly when endDateError is non-null,
    // and that same value is shown as the error text.
    val endDateModel = DatePickerDisplayModel(
        label = ResourceId(R.string.multi_step_form_details_end_date),
        placeholder = ResourceId(R.string.multi_step_form_details_time_placeholder),
        value = endValue,
        date = endDate,
        timeOfDay = endTime,
        isError = endDateError != null,
        errorText = endDateError,
    )
    // When the tracker holds no category, the value is an empty string, and the select falls back
    // to defaultEmptyValue for display.
    val selectedCategoryValue = categoryTracker.value?.name ?: ""
    val selectModel = SelectDisplayModel(
        label = ResourceId(R.string.multi_step_form_details_category_label),
        tipsIconId = R.drawable.ic_tips_description,
        tips = R.string.multi_step_form_details_category_tips,
        multiSelect = false,
        mandatory = true,
        value = selectedCategoryValue,
        defaultEmptyValue = ResourceId(R.string.multi_step_form_essentials_locations_none),
        changedTracker = categoryTracker,
    )
    val buttonLabel = if (isEdit) ButtonAction.UPDATE else ButtonAction.SUBMIT
    // Only the next button is given. The rest of the bar keeps the model's defaults, and the
    // button's enabled and loading flags are left for withFieldsEnabled to adjust.
    val navigationBarModel = NavigationBarDisplayModel(
        nextButton = ButtonDisplayModel(
            action = buttonLabel,
        ),
    )

    return SubmissionFormState(
        ResourceId(title),
        false,
        threadType,
        startDateModel,
        endDateModel,
        GroupDisplayModel(selectModel),
        navigationBarModel,
    )
}
