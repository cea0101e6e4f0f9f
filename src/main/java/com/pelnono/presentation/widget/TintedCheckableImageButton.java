package com.pelnono.presentation.widget;

import androidx.core.graphics.drawable.DrawableCompat;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.ui.styleables.Styleables;
import com.pelnono.apps.android.widget.CheckableImageButton;

public class TintedCheckableImageButton extends CheckableImageButton {
    public TintedCheckableImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final Resources.Theme theme = context.getTheme();
        final int[] attrsArray = Styleables.TintedCheckableImageButton;

        // Resolving through the theme lets the tint attribute take theme references; the array is
        // recycled in finally.
        final TypedArray attributes = theme.obtainStyledAttributes(attrs, attrsArray, 0, 0);

        try {
            // Tints the current drawable once, at construction; a drawable set later is not
            // tinted.
            DrawableCompat.setTintList(getDrawable(), attributes.getColorStateList(0));
        } finally {
            attributes.recycle();
        }
    }
}
