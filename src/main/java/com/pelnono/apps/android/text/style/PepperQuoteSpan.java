/*
 * Draws a quote stripe in a paragraph's leading margin. It stores the quote's content and citation
 * so the span can be parceled and written back as an HTML blockquote. The stripe color is kept by
 * the platform QuoteSpan, while the widths and margin live here.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import app.text.span.TextAppender;
import app.text.span.SpanMarker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.style.QuoteSpan;

public class PepperQuoteSpan extends QuoteSpan implements SpanMarker, TextAppender{
    public static final Parcelable.Creator<PepperQuoteSpan> CREATOR = new ParcelCreatorFactory(11);

    public final String content;
    public final String citation;
    public final int gapWidth;
    public final int stripeWidth;
    public final int margin;

    public PepperQuoteSpan(
            String content,
            String citation,
            int color,
            int gapWidth,
            int stripeWidth,
            int margin) {
        super(color);
        this.content = content;
        this.citation = citation;
        this.gapWidth = gapWidth;
        this.stripeWidth = stripeWidth;
        this.margin = margin;
    }

    public PepperQuoteSpan(Parcel source) {
        super(source);
        this.content = source.readString();
        this.citation = source.readString();
        this.gapWidth = source.readInt();
        this.stripeWidth = source.readInt();
        this.margin = source.readInt();
    }

    @Override public final int getLeadingMargin(boolean first) {
        // The indent covers margin, stripe and gap. For example, margin 16, stripe 4 and gap 8
        // give 28.
        return this.stripeWidth + this.gapWidth + this.margin;
    }

    @Override public final void drawLeadingMargin(
            Canvas c,
            Paint p,
            int x,
            int dir,
            int top,
            int baseline,
            int bottom,
            CharSequence text,
            int start,
            int end,
            boolean first,
            Layout layout) {
        // The paint is shared with text drawing, so its style and color are saved here and
        // restored after the stripe.
        Paint.Style paintStyle = p.getStyle();
        int paintColor = p.getColor();

        p.setStyle(Paint.Style.FILL);
        p.setColor(getColor());

        // The stripe starts margin pixels from x and extends stripeWidth in direction dir, so
        // right to left it runs leftward from that point.
        c.drawRect(
                this.margin + x,
                top,
                this.margin + x + this.stripeWidth * dir,
                bottom,
                p);

        p.setStyle(paintStyle);
        p.setColor(paintColor);
    }


    @Override public final void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first, then these five values in the order the Parcel constructor reads
        // them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.citation);
        dest.writeInt(this.gapWidth);
        dest.writeInt(this.stripeWidth);
        dest.writeInt(this.margin);
    }

    @Override public final void appendHtml(StringBuilder sb) {
        // Only content is written, with no citation. For example, content hi gives
        // <blockquote>hi</blockquote>.
        sb.setLength(0);
        sb.append("<blockquote");
        sb.append('>');
        sb.append(this.content);
        sb.append("</blockquote>");
    }
}
