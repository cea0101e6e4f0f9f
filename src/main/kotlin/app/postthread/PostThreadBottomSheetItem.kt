package app.postthread

/**
 * An entry of the post-thread bottom sheet, or a command one of its entries sends.
 */
sealed class PostThreadBottomSheetItem
