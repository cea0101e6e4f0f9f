package actions2

/** The post form's details step's events (ThreadEditViewModel, to DetailsCollector). */
sealed class PostNewThreadEvent {
    /** The form passed its checks (ValidateFormCoroutine): the thread is posted. */
    object SubmitForm : PostNewThreadEvent()
}
