/*
 * Interface that only extends Parcelable; implementers still supply every parcel method.
 */
package com.pelnono.presentation.report;

import android.os.Parcelable;

public interface ReportScreenNavigationParcelable extends Parcelable {
}
