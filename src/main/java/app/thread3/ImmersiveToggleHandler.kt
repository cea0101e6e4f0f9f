package app.thread3


/**
 * Holds the drag-to-dismiss handler together with the callback for immersive mode toggles.
 */
class ImmersiveToggleHandler(
    host: DragDismissHandler,
    val onToggledImmersiveAction: (Any?) -> Unit,
) {
    /**
     * The drag handler is exposed as a plain function type that takes the offset and the dragging
     * flag.
     */
    val host: (Any?, Any?) -> Boolean = host
}
