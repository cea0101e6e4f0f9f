package app.common.navigation

/** What a bottom sheet opened by a command shows. */
abstract class SheetContent
