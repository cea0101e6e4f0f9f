package app.threaddetail

/**
 * The thread screen's handler of a tap on its insights row (NorveVexItemDelegate): the row's thread type and locality
 * ([ThreadTypeHolder], the row's tag) open the insights sheet that tells what the counts mean.
 */
fun interface OnThreadActionListener {
    fun showMessage(dataHolder: ThreadTypeHolder)
}
