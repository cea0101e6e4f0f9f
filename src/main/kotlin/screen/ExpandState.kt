package screen

/** Marks the main screen; it declares no members. */
interface ExpandState
