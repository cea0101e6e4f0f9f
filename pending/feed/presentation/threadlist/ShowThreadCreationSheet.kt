package presentation.threadlist

import app.common.navigation.MenuSheetContent

/** The user first picks the kind of thread in a menu sheet. */
data class ShowThreadCreationSheet(val content: MenuSheetContent) : ThreadCreationEvent()
