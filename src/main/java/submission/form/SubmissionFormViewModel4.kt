package submission.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import actions2.ThreadAction
import app.tracking.EventTracker
import actions2.FillLinkPage
import app.flow2.CoroutineDispatcherProvider
import app.common.navigation.GlobalErrorMapperFactory
import app.ids.LongId
import app.submission.callbacks.ShowGalleryCallback
import app.submission.pager.PagerStateFactory
import app.submission.saved.SavedFormReader
import app.submission.state.DrareRenPagerViewState
import app.thread.EditThreadUseCase
import app.thread.PostThreadMutexUseCase
import app.thread.post.PostThreadUseCase
import submission.form.UpdateTipsVisibilityAction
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

class SubmissionFormViewModel4(
  internal val savedStateHandle: SavedStateHandle,
  private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
  private val getUserProfileUseCase: UserProfileUseCase,
  private val postThreadMutexUseCase: PostThreadMutexUseCase,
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
   * Rebuilds the pager from saved state so the form survives process death; a missing thread type
   * fails construction with IllegalArgumentException.
   */
  private val _uiState = MutableStateFlow(
    PagerStateFactory.create(
      SavedFormReader.fromSaved(
        savedStateHandle,
        savedStateHandle
          .get<ThreadType>("state:thread_type")
          ?: throw IllegalArgumentException("Thread type is required"),
      ),
      threadId != null,
    ).let { initial ->
      DrareRenPagerViewState(
        initial.threadType,
        initial.pages,
        initial.currentPage,
        initial.isEdition,
        initial.title,
        false,
        false,
        null,
      )
    }
  )
  /**
   * Exposed read-only so only this view model changes the pager state.
   */
  val uiState: StateFlow<DrareRenPagerViewState> = _uiState


  internal val eventChannel = MutableSharedFlow<ThreadAction>()
  /**
   * Collectors share one upstream; no events are replayed to late subscribers.
   */
  val events = eventChannel.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

  // Tips
  private val onShowGallery = ShowGalleryCallback(this, 11)

  private val onHideGallery = FillLinkPage(this, 20)

  private val tipsAction = UpdateTipsVisibilityAction(
    onShowGallery,
    onHideGallery,
    null,
  )

  /**
   * Restored from saved state so tips are not fetched again after recreation; defaults to hidden
   * and not yet loaded.
   */
  private val _tipsState: MutableStateFlow<ShouldDisplayTips> =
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
    if (!_tipsState.value.isCallDone) {
      viewModelScope.launch(coroutineDispatcherProvider.default, block = LoadTipsLambda(this))
    } else {
      viewModelScope.launch(block = RestoreTipsLambda(this))
    }
  }

  /**
   * Fills the form from a loaded thread (ThreadEventHandler's FillThreadData): the body is
   * ResetTrackersSuspend (title unchanged, description and category saved, state rebuilt).
   */
  fun updateUserData(formUserData: DrareRenUserData) {
    viewModelScope.launch(coroutineDispatcherProvider.default) {
      ResetTrackersSuspend(this@SubmissionFormViewModel4, formUserData)
    }
  }
}
