package com.pelnono.richcontent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Names one piece of rich content (a thread description, comment, update or additional info) by
 * the id and type of the object that holds it. A new key (no arguments) names content not saved
 * yet.
 */
@Parcelize
data class RichContentKey(
    @JvmField var objectId: Long,
    @JvmField var objectType: Int,
) : Parcelable {
    constructor() : this(-1L, -1)
}
