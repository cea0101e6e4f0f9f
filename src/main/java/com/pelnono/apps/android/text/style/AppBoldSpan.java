/*
 * A StyleSpan that only passes the given style to its parent.
 */
package com.pelnono.apps.android.text.style;

import android.text.style.StyleSpan;

public class AppBoldSpan extends StyleSpan {

    public AppBoldSpan(int typeface) {
        super(typeface);
    }
}
