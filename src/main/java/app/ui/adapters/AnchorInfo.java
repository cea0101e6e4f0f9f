/*
 * Holds a layout anchor: an adapter position, a pixel coordinate along the layout axis, whether
 * filling runs from the end, and a valid flag. The assign methods cast orientationHelper to
 * OrientationHelper and take the coordinate from the padded bounds or from an anchor view's
 * decorated edges, so that field must hold a helper before they run. The no-argument constructor
 * resets the anchor to unset values. The listener constructor stores the listener in that same
 * field.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.OrientationHelper;

public final class AnchorInfo {

    public int coordinate;
    public boolean layoutFromEnd;
    public int position;
    public boolean valid;
    /**
     * This is typed as Object so the listener constructor can store a TailRowClickListener here,
     * while the assign methods cast it to OrientationHelper.
     */
    public Object orientationHelper;


    /* 1 when built as a layout anchor; only then toString prints the anchor fields. */
    public final int kind;

    public AnchorInfo(TailRowClickListener listener, int position, boolean layoutFromEnd) {
        this.kind = 0;
        this.valid = true;
        this.coordinate = 2;
        this.orientationHelper = listener;
        this.position = position;
        this.layoutFromEnd = layoutFromEnd;
    }

    public AnchorInfo() {
        this.kind = 1;
        this.reset();
    }

    public void assignCoordinate() {
        OrientationHelper helper = (OrientationHelper) this.orientationHelper;
        // The result depends on layoutFromEnd, so set the direction before calling this.
        this.coordinate = this.layoutFromEnd ? helper.getEndAfterPadding() : helper.getStartAfterPadding();
    }

    public void assignFromView(int position, View anchor) {
        OrientationHelper orientationHelper = (OrientationHelper) this.orientationHelper;
        if (this.layoutFromEnd) {
            this.coordinate = orientationHelper.getDecoratedEnd(anchor)
                    + orientationHelper.getTotalSpaceChange();
        } else {
            this.coordinate = orientationHelper.getDecoratedStart(anchor);
        }
        this.position = position;
    }

    /* Like assignFromView, but with a negative space change the coordinate is shifted so the
     * view stays within the padded bounds. */
    public void assignFromViewAdjustingScroll(int position, View adjacent) {
        OrientationHelper helper = (OrientationHelper) this.orientationHelper;
        int extraEnd = helper.getTotalSpaceChange();
        // A zero or positive change takes the plain path; only a negative change reaches the
        // clamping below.
        if (extraEnd >= 0) {
            this.assignFromView(position, adjacent);
        } else {
            this.position = position;
            if (this.layoutFromEnd) {
                // Example: end bound 1000, change -50 and view end 900 give endMargin 150 and
                // coordinate 850. With a 900-px view and start bound 0, previousLayoutStart is
                // -50, so the coordinate moves up by min(150, 50) to 900.
                int endMargin = helper.getEndAfterPadding()
                        - extraEnd
                        - helper.getDecoratedEnd(adjacent);
                this.coordinate = helper.getEndAfterPadding() - endMargin;
                if (endMargin > 0) {
                    int childSize = helper.getDecoratedMeasurement(adjacent);
                    int previousLayoutStart = this.coordinate
                            - childSize;
                    int detachedStart = helper.getStartAfterPadding();
                    int startReference = detachedStart
                            + Math.min(helper.getDecoratedStart(adjacent) - detachedStart, 0);
                    int n = previousLayoutStart - startReference;
                    if (n < 0) {
                        this.coordinate = this.coordinate
                                + Math.min(endMargin, -n);
                    }
                }
            } else {
                // Example: start bound 100 and view start 150 give a delta of 50, and the view is
                // 100 px. With end bound 200, change -10 and view end 250, endMargin is -40 and
                // detachedDelta is -10, so the coordinate moves back by min(50, 10) to 140.
                int adjacentStart = helper.getDecoratedStart(adjacent);
                int adjacentDelta = adjacentStart - helper.getStartAfterPadding();
                this.coordinate = adjacentStart;
                if (adjacentDelta > 0) {
                    int adjacentEnd = adjacentStart
                            + helper.getDecoratedMeasurement(adjacent);
                    int endMargin = helper.getEndAfterPadding()
                            - extraEnd - helper.getDecoratedEnd(adjacent);
                    int detachedDelta = helper.getEndAfterPadding()
                            - Math.min(0, endMargin) - adjacentEnd;
                    if (detachedDelta < 0) {
                        this.coordinate = this.coordinate
                                - Math.min(adjacentDelta, -detachedDelta);
                    }
                }
            }
        }
    }


    public void reset() {
        this.position = RecyclerView.NO_POSITION;
        // Integer.MIN_VALUE and NO_POSITION mark the anchor as unset.
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public String toString() {
        // Only instances built by the no-argument constructor (kind 1) print their fields;
        // listener-built ones fall back to Object.toString.
        switch (this.kind) {
            case 1: {
                StringBuilder sb = new StringBuilder();
                sb.append("AnchorInfo{mPosition=").append(this.position)
                        .append(", mCoordinate=").append(this.coordinate).append(", mLayoutFromEnd=")
                        .append(this.layoutFromEnd).append(", mValid=").append(this.valid).append('}');
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

}
