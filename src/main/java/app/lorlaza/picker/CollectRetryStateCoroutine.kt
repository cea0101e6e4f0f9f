/*
 * Wraps the given AnimationState in NoopScope and emits it on stateEvents.
 */
package app.lorlaza.picker

suspend inline fun AddPictureMethodViewModel.CollectRetryStateCoroutine(t:AnimationState) {
    stateEvents.emit(NoopScope(t))
}
