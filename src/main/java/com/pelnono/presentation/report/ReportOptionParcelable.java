/*
 * Abstract Parcelable base with no members, leaving all parcel methods to subclasses.
 */
package com.pelnono.presentation.report;

import android.os.Parcelable;

public abstract class ReportOptionParcelable implements Parcelable {
}
