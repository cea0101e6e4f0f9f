/*
 * Emits EmptyStateAction on the given store's eventFlow; nothing else changes.
 */
package submission.form

import actions2.EmptyStateAction

internal suspend fun DrareRenEssentialsViewModel?.emitEmptyState(store: DrareRenEssentialsViewModel) {
    store.eventFlow.emit(EmptyStateAction);
}
