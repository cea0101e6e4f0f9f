/*
 * Draws a filled circle in the leading margin of a paragraph and parcels its color, gap and
 * radius. The layout asks getLeadingMargin for the indent, then calls drawLeadingMargin for each
 * line.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class PepperBulletSpan implements LeadingMarginSpan, PepperParcelableSpan {

    public static final Parcelable.Creator<PepperBulletSpan> CREATOR = new ParcelCreatorFactory(7);
    public final int color;
    public final int gapWidth;
    public final int radius;

    public PepperBulletSpan(
            int color,
            int gapWidth,
            int radius)
    {
        this.color = color;
        this.gapWidth = gapWidth;
        this.radius = radius;
    }

    public PepperBulletSpan(Parcel source) {
        color = source.readInt();
        gapWidth = source.readInt();
        radius = source.readInt();
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        // The indent is the bullet's diameter plus the gap. For example, radius 4 and gap 10 give
        // 18.
        return radius * 2 + gapWidth;
    }

    @Override
    public final void drawLeadingMargin(
            Canvas canvas,
            Paint paint,
            int x,
            int dir,
            int top,
            int baseline,
            int bottom,
            CharSequence text,
            int start, int end,
            boolean first,
            Layout layout) {

        // Only the line where the span begins gets a bullet, so wrapped lines stay blank. The text
        // must be Spanned for this cast to work.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style prevStyle = paint.getStyle();
            int prevColor = paint.getColor();

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);

            // dir is 1 left to right and -1 right to left, which places the center one radius
            // inside x. For example, baseline 40, text size 20 and radius 4 put the center at y
            // 38.
            canvas.drawCircle(x + dir * radius, baseline - paint.getTextSize() / 2f + radius * 2, radius, paint);

            paint.setStyle(prevStyle);
            paint.setColor(prevColor);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeInt(gapWidth);
        dest.writeInt(radius);
    }
}
