/*
 * A link span that reports a rewritten URL for one host and sends clicks, carrying the unmodified
 * URL, to DispatchActivity instead of opening them directly. It draws without an underline. Its
 * parcel form is URLSpan's own, which CREATOR reads back through the parcel constructor.
 */
package com.pelnono.apps.android.text.style

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import app.home.ExternalLinkOpener
import com.pelnono.presentation.dispatch.DispatchActivity

open class PepperURLSpan : URLSpan {
    constructor(parcel: Parcel) : super(parcel)

    constructor(url: String) : super(url)

    final override fun getURL(): String {
        val url = super.getURL()
        val uri = Uri.parse(url)
        return if (uri.host == "www.bargainboard.example") {
            ExternalLinkOpener.resolve(uri).toString()
        } else {
            url
        }
    }

    final override fun onClick(view: View) {
        // Reads super.getURL(), so a click sends the original link, not the rewritten one that
        // getURL() reports.
        val uri = Uri.parse(super.getURL())
        val context = view.context
        val intent = Intent(context, DispatchActivity::class.java)
        intent.data = uri
        context.startActivity(intent)
    }

    final override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)

        // Keeps the link colour set by super and drops only its underline.
        paint.isUnderlineText = false
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PepperURLSpan> = object : Parcelable.Creator<PepperURLSpan> {
            override fun createFromParcel(parcel: Parcel) = PepperURLSpan(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PepperURLSpan>(size)
        }
    }
}
