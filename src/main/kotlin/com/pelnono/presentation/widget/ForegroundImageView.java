package com.pelnono.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows a foreground (android:foreground, e.g. a ripple) over its image. Since API 23
 * every View draws its foreground itself, so the layout attribute alone takes effect.
 */
public class ForegroundImageView extends AppCompatImageView {

    public ForegroundImageView(final Context context) {
        super(context);
    }

    public ForegroundImageView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ForegroundImageView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
