package app.thread3

import app.badges.BadgeImageLoader

/**
 * Holds the drag-to-dismiss handler together with the callback for immersive mode toggles.
 */
class ImmersiveToggleHandler(
    host: DragDismissHandler,
    val onToggledImmersiveAction: (Any?) -> Unit,
) : BadgeImageLoader() {
    /**
     * The drag handler is exposed as a plain function type that takes the offset and the dragging
     * flag.
     */
    val host: (Any?, Any?) -> Boolean = host
}
