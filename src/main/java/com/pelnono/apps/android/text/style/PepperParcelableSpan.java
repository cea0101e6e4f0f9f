/*
 * Groups parcelable span types without adding any methods.
 */
package com.pelnono.apps.android.text.style;

import android.os.Parcelable;

public interface PepperParcelableSpan extends Parcelable {
}
