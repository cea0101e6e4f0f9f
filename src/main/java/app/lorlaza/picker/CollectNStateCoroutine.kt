/*
 * Wraps the given AnimationState in ItemListTransform and emits it on stateEvents.
 */
package app.lorlaza.picker

suspend inline fun AddPictureMethodViewModel.CollectNStateCoroutine(t:AnimationState) {
    stateEvents.emit(ItemListTransform(t))
}
