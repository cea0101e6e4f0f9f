package presentation.threadlist

import app.common.navigation.MenuSheetContent

/**
 * The user is not signed in: the home screen's "add thread" shows the sheet [content] (what to post) instead of the
 * post-thread sheet; its pick comes back through [ThreadViewModel.onShowThreadCreationBottomSheetResult].
 */
data class ShowThreadCreationSheet(val content: MenuSheetContent) : ThreadCreationEvent()
