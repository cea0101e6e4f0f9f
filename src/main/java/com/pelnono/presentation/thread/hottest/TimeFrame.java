/*
 * Defines the hottest-list time frames, each carrying a label string resource, a position and a
 * view id, finds a frame by its position, and parcels frames as their constant names.
 */
package com.pelnono.presentation.thread.hottest;

import android.os.Parcel;
import android.os.Parcelable;

import threads.ThreadEnumCreator;

import com.tippingcanoe.hukd.R;

public enum TimeFrame implements Parcelable {
    OVERALL(R.string.hottest_deals_days_all_time, 0, R.id.all_time_hottest_time_frame),
    DAY(R.string.hottest_deals_days_day, 1, R.id.day_hottest_time_frame),
    WEEK(R.string.hottest_deals_days_week, 2, R.id.week_hottest_time_frame),
    MONTH(R.string.hottest_deals_days_month, 3, R.id.month_hottest_time_frame);

    public static final Parcelable.Creator<TimeFrame> CREATOR = new ThreadEnumCreator(12);
    public final int labelResId;
    /**
     * Positions run 0 to 3 in declaration order, so each equals the constant's ordinal.
     */
    public final int position;
    public final int viewId;

    TimeFrame(int labelResId, int position, int viewId) {
        this.labelResId = labelResId;
        this.position = position;
        this.viewId = viewId;
    }

    /** The frame at this position (0 OVERALL to 3 MONTH), as the default position resource names it. */
    public static TimeFrame findTimeFrameById(int position) {
        // Matches on the position field rather than the ordinal; for example 2 returns WEEK, while
        // -1 or 4 matches nothing and reaches the exception.
        for (TimeFrame frame : values()) {
            if (frame.position == position) return frame;
        }
        throw new java.util.NoSuchElementException("No time frame at position " + position);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }
}
