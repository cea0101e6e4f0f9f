package listeners

/** Told of the smiley picked in a SmileysContainerView (the rich text editors put its text at the cursor). */
interface OnSmileySelectedListener {
    fun insertSmileyText(smiley: String)
}
