package presentation.threadlist

import app.common.navigation.MenuSheetContent

/**
 * DRAFT (pending/mainpager-23: MenuSheetContent is out: app.callback.ResultCallback, com.pelnono.bottomsheet.BottomSheet missing).
 *
 * The user is not signed in: MainViewPagerFragment's "add thread" shows the sheet [content] (what to post) instead of the
 * post-thread sheet; its pick comes back through ThreadViewModel.onShowThreadCreationBottomSheetResult.
 */
data class ShowThreadCreationSheet(val content: MenuSheetContent) : ThreadCreationEvent()
