package submission.form

import actions2.EmptyStateAction

/**
 * The receiver is unused; emission suspends until collectors accept the event.
 */
internal suspend fun SubmissionFormViewModel2?.emitEmptyState(store: SubmissionFormViewModel2) {
    store.eventFlow.emit(EmptyStateAction);
}
