package com.pelnono.apps.android.text.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A span of a RichContentEditText with its place in the text, as the editor's saved state keeps it. */
@Parcelize
class PepperSpanWithPosition(
    @JvmField val span: PepperParcelableSpan,
    @JvmField val start: Int,
    @JvmField val end: Int,
) : Parcelable
