package submission.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import actions2.CloseThread
import actions2.ThreadAction
import app.tracking.EventTracker
import actions2.GlobalCommandEvent
import com.pelnono.analytics.model.OcularAction
import app.common.navigation.OpenAccountActivation
import app.flow2.CoroutineDispatcherProvider
import app.common.navigation.GlobalErrorMapperFactory
import app.ids.LongId
import app.submission.state.FormState
import app.submission.state.InitialFormState
import app.display.ResourceId
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.tippingcanoe.hukd.R
import display.model.FieldState
import display.model.SelectDisplayModel
import app.thread.edit.EditThreadUseCase
import postthread.PostThreadMutexUseCase
import app.thread.post.PostThreadUseCase
import account.cleanup.UserProfileUseCase
import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.thread.ThreadType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import actions2.FinishWithUpdate
import actions2.OpenThreadDetail
import app.model.ThreadStatus
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import app.thread.edit.EditedThread
import app.thread.post.PostedThread
import badge.ThreadId
import com.pelnono.presentation.csat.ShowCsatParams
import csat.CsatSource
import kotlinx.coroutines.flow.update
import model.keyed.DiscussionFeedbackParams

class NorlaRaViewModel(
  internal val savedStateHandle: SavedStateHandle,
  private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
  internal val getUserProfileUseCase: UserProfileUseCase,
  internal val postThreadMutexUseCase: PostThreadMutexUseCase,
  private val editThreadUseCase: EditThreadUseCase,
  private val postThreadUseCase: PostThreadUseCase,
  globalErrorMapperFactory: GlobalErrorMapperFactory,
  analyticsDispatcher: EventTracker,
) : ViewModel() {

  /**
   * Only an edit has a thread id, so its presence later decides whether the form is an edition.
   */
  internal val threadId: LongId? = savedStateHandle
    .get<Long>("state:thread_id")
    ?.let { LongId(it) }

  /**
   * The discussion/feedback form's state, rebuilt from saved state (title, description, category)
   * so the form survives process death; a missing thread type fails construction with
   * IllegalArgumentException.
   */
  internal val mutableState = MutableStateFlow<FormState>(
    (savedStateHandle
      .get<ThreadType>("state:thread_type")
      ?: throw IllegalArgumentException("Thread type is required")).let { threadType ->
      val category = savedStateHandle.get<CategoryValueChangedTracker>("state:category")
        ?: CategoryValueChangedTracker(null)
      InitialFormState(
        threadType,
        threadId != null,
        SelectDisplayModel(
          ResourceId(R.string.multi_step_form_category_label),
          false,
          category.value?.name,
          mandatory = true,
          changedTracker = category,
        ),
        FieldState(
          ResourceId(R.string.multi_step_form_essentials_title_label),
          null,
          tracker = savedStateHandle.get<StringChangedTracker>("state:title") ?: StringChangedTracker(null, false, false),
          isRequired = true,
          maxLength = 140,
        ),
        savedStateHandle.get<RichContentHolder>("state:description"),
        false,
        false,
        null,
      )
    }
  )
  /**
   * Exposed read-only so only this view model changes the form state.
   */
  val state: StateFlow<FormState> = mutableState


  internal val eventChannel = MutableSharedFlow<ThreadAction>()
  /**
   * Collectors share one upstream; no events are replayed to late subscribers.
   */
  val events = eventChannel.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

  // Tips
  private val onShowGallery: (OcularAction) -> Unit = { viewModelScope.launch { PostActionAnalyticsSender(this@NorlaRaViewModel, it)() } }

  private val onHideGallery: () -> Unit = { viewModelScope.launch { eventChannel.emit(GlobalCommandEvent(OpenAccountActivation)) } }

  internal val globalErrorMapper = globalErrorMapperFactory.create(onShowGallery, onHideGallery)

  private val tipsAction = UpdateTipsVisibilityAction(this)

  /**
   * Restored from saved state so tips are not fetched again after recreation; defaults to hidden
   * and not yet loaded.
   */
  internal val shouldDisplayTips: MutableStateFlow<ShouldDisplayTips> =
    MutableStateFlow(
      savedStateHandle
        .get<ShouldDisplayTips>("state:should_display_tips")
        ?: ShouldDisplayTips(
          shouldDisplayTips = false,
          isCallDone = false,
        )
    )

  /**
   * Tips are loaded once: the first run fetches on the default dispatcher, later runs restore from
   * the saved flag.
   */
  init {
    if (!shouldDisplayTips.value.isCallDone) {
      viewModelScope.launch(coroutineDispatcherProvider.default) { tipsAction.run() }
    } else {
      viewModelScope.launch { ContentRefreshSuspend(this@NorlaRaViewModel) }
    }
  }

  /**
   * The title field's new text (DrareRenLambda kind 0): the body is UpdateTitleLambda (saved, and set in the
   * form state).
   */
  fun updateTitle(title: String) {
    viewModelScope.launch(coroutineDispatcherProvider.default) {
      UpdateTitleLambda(this@NorlaRaViewModel, title)
    }
  }

  /**
   * The error page's back button (UpdateTipsVisibilityAction's ErrorFormState): closes the form.
   */
  fun onEmptyViewClick() {
    viewModelScope.launch(coroutineDispatcherProvider.default) {
      eventChannel.emit(CloseThread)
    }
  }

  /**
   * Fills the form from a loaded thread (ThreadEventHandler's FillThreadData): the body is
   * ResetTrackersSuspend (title unchanged, description and category saved, state rebuilt).
   */
  fun updateUserData(formUserData: DrareRenUserData) {
    viewModelScope.launch(coroutineDispatcherProvider.default) {
      ResetTrackersSuspend(this@NorlaRaViewModel, formUserData)
    }
  }

  /**
   * formfix2-26: the form's submit (BelraRoFragment's menu item, with the editor's description). FormErrorValidator's
   * checks over this version's state: a title of at most 140 characters, a category unless it is feedback, a
   * description. An invalid form shows its errors; a valid one is posted as a new thread, or saves the edited one,
   * through the post/edit use cases, with DrareRenSubmitHandler's outcomes: the posted thread opens, a saved edit
   * finishes the form, a failure shows the mapped global error.
   */
  fun submit(richContent: RichContentHolder?) {
    viewModelScope.launch(coroutineDispatcherProvider.io) {
      val current = mutableState.value as? InitialFormState ?: return@launch
      if (current.isSubmitting || !mutableState.compareAndSet(current, current.copy(isSubmitting = true))) return@launch
      val title = current.titleTextField.tracker.value.orEmpty().trim()
      val titleError = when {
        title.isEmpty() -> ResourceId(R.string.multi_step_form_error_mandatory)
        title.length > 140 -> ResourceId(R.string.multi_step_form_error_too_many_characters)
        else -> null
      }
      val category = current.selectGroupDisplayModel.changedTracker.value
      val categoryMissing = category == null && current.threadType != ThreadType.FEEDBACK
      val descriptionError = if (richContent?.content.isNullOrBlank()) ResourceId(R.string.multi_step_form_error_mandatory) else null
      val isValid = titleError == null && !categoryMissing && descriptionError == null
      mutableState.value = current.copy(
        titleTextField = current.titleTextField.copy(error = titleError),
        selectGroupDisplayModel = current.selectGroupDisplayModel.copy(
          errorText = if (categoryMissing) ResourceId(R.string.multi_step_form_error_mandatory) else null,
        ),
        descriptionError = descriptionError,
        isValid = isValid,
        isSubmitting = isValid,
      )
      if (!isValid || richContent == null) return@launch
      val draft = DiscussionFeedbackParams(
        mainGroupId = category?.id,
        threadId = threadId?.value,
        formId = savedStateHandle.get<String>("state:form_id").orEmpty(),
        threadTypeId = current.threadType.typeId,
        title = title,
        description = richContent.toHtml(),
        imageIdList = null,
        imageSlots = emptyList(),
      )
      when (val result = if (threadId == null) postThreadUseCase(draft) else editThreadUseCase(draft)) {
        is Success -> when (val value = result.value) {
          is PostedThread -> eventChannel.emit(
            OpenThreadDetail(
              ThreadId(value.thread.id),
              current.threadType,
              value.thread.status == ThreadStatus.MODERATED,
              if (value.showCsat) ShowCsatParams(value.thread.id, CsatSource.NEW_POST_DEAL) else null,
            )
          )
          is EditedThread -> eventChannel.emit(FinishWithUpdate(value.requiresReview))
        }
        is Failure -> {
          mutableState.update { (it as? InitialFormState)?.copy(isSubmitting = false) ?: it }
          eventChannel.emit(GlobalCommandEvent(globalErrorMapper.mapError(result.value as GlobalError, ErrorOrigin.POST_NEW_THREAD)))
        }
      }
    }
  }

  /**
   * formfix-25: the discussion form's handled event (ThreadEventHandler, every event but NoAction). Events are a
   * SharedFlow without replay, so a delivered event is not delivered again: consuming drops what the flow still
   * keeps for late collectors.
   */
  @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
  fun consumeEvent() {
    eventChannel.resetReplayCache()
  }
}
