/*
 * Replaces its text with a horizontal line and parcels the line's color, offset and width. getSize
 * records the vertical offset as half the text size, and draw sizes the line on first use, so the
 * three fields are mutable state shared across calls.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import app.text.span.TextAppender;
import app.text.span.SpanMarker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.ReplacementSpan;

public class PepperSeparatorSpan extends ReplacementSpan implements SpanMarker, TextAppender, PepperParcelableSpan {
    public static final Parcelable.Creator<PepperSeparatorSpan> CREATOR = new ParcelCreatorFactory(12);

    public int color;
    public float lineOffset;
    public float lineWidth;

    public PepperSeparatorSpan(int color) {
        // -1 marks the width as not yet measured until draw runs.
        lineOffset = lineWidth = -1;
        this.color = color;
    }

    public PepperSeparatorSpan() {}

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        lineOffset = paint.getTextSize() / 2;
        return Math.round(lineWidth);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // initialize, if not done before
        if (lineWidth == -1) {
            // For example, a 1080-wide canvas with text size 40 gives 1000.
            lineWidth = canvas.getWidth() - (paint.getTextSize() * 2);
        }

        paint.setColor(color);

        // The line sits lineOffset above the bottom of the line box, running from x to lineWidth.
        canvas.drawLine(x, bottom - lineOffset, lineWidth, bottom - lineOffset, paint);
    }

    @Override public final void appendHtml(StringBuilder sb) {
        sb.setLength(0);
        sb.append("<hr");
        sb.append(" ");
        sb.append("/>");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeFloat(lineOffset);
        dest.writeFloat(lineWidth);
    }
}
