package listeners

import android.net.Uri

/** Told of content (an image, a GIF) the keyboard commits into a RichContentEditText. */
interface OnCommitContentListener {
    fun onContentCommitted(uri: Uri)
}
