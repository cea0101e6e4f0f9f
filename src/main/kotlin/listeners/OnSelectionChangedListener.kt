package listeners

/** Told of each selection change in a RichContentEditText (the rich editor's format buttons follow it). */
interface OnSelectionChangedListener {
    fun onSelectionChanged(selStart: Int, selEnd: Int)
}
