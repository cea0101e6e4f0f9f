/*
 * Draws a checkable call-to-action button that paints its own icon and optional uppercase label,
 * with separate text, colours and icon for the unchecked, checked and disabled states. The
 * constructor reads these from XML attributes. onMeasure decides from the offered width whether
 * the label fits and stores the answer in showText. onDraw reads showText to paint either the icon
 * and label or the icon alone. setChecked, setEnabled and toggle refresh the tinted background
 * through updateBackground and redraw.
 */
package com.pelnono.calltoactions;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.threaddetail2.Logger;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatButton;

import com.tippingcanoe.hukd.R;


import androidx.core.content.ContextCompat;

import app.logging.LogCategory;

public final class PepperCallToActionsButton extends AppCompatButton implements Checkable {
    public boolean checked;
    public String checkedText;
    public int checkedTextColor;
    public Drawable disabledDrawable;
    public String disabledText;
    public int disabledTextColor;
    public VectorDrawableCompat uncheckedDrawable;
    public VectorDrawableCompat checkedDrawable;
    /**
     * These three colours are used only when the view is built without attributes; with attributes
     * all three are replaced.
     */
    public int checkedColor = -16711936;
    public int disabledColor = -256;
    public int uncheckedColor = -16776961;
    /**
     * Read once from dimension resources; onMeasure builds the button size from them and onDraw
     * places the icon with them.
     */
    public final int buttonHeight;
    public final int iconSize;
    public final int paddingEnd;
    public final int paddingStart;
    public final int ripplePadding;
    public final int textIconSpace;
    /**
     * Reused by onDraw for every text measurement instead of allocating a Rect per frame.
     */
    public final Rect textBounds = new Rect();
    /**
     * Written by onMeasure and read by onDraw and by PepperCallToActionsLayout. It is true only
     * when all three labels are non-empty and the required width fitted the offered size.
     */
    public boolean showText;
    public String uncheckedText;
    public int uncheckedTextColor;

    public PepperCallToActionsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the Button's own text so the superclass draws no label; labels are drawn in
        // onDraw instead.
        setText((CharSequence) null);
        Resources resources = context.getResources();
        this.buttonHeight = resources.getDimensionPixelSize(R.dimen.call_to_action_height);
        this.ripplePadding = resources.getDimensionPixelSize(R.dimen.call_to_action_ripple_padding);
        this.paddingStart = resources.getDimensionPixelSize(R.dimen.call_to_action_padding);
        this.paddingEnd = resources.getDimensionPixelSize(R.dimen.call_to_action_padding);
        this.textIconSpace = resources.getDimensionPixelSize(R.dimen.call_to_action_text_icon_space);
        this.iconSize = resources.getDimensionPixelSize(R.dimen.call_to_action_icon_size);
        this.uncheckedDrawable = null;
        this.checkedDrawable = null;
        this.disabledDrawable = null;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PepperCallToActionsButton);
            this.checked = typedArray.getBoolean(3, false);
            // Labels are upper-cased. An empty checked label takes the unchecked one, an empty
            // unchecked label takes the checked one, and an empty disabled label takes the
            // unchecked one, so setting only the checked or the unchecked label fills all three.
            this.uncheckedText = typedArray.getString(15);
            if (!TextUtils.isEmpty(this.uncheckedText)) {
                this.uncheckedText = this.uncheckedText.toUpperCase();
            }
            this.checkedText = typedArray.getString(10);
            if (TextUtils.isEmpty(this.checkedText)) {
                this.checkedText = this.uncheckedText;
            } else {
                this.checkedText = this.checkedText.toUpperCase();
                if (TextUtils.isEmpty(this.uncheckedText)) {
                    this.uncheckedText = this.checkedText;
                }
            }
            this.disabledText = typedArray.getString(14);
            if (TextUtils.isEmpty(this.disabledText)) {
                this.disabledText = this.uncheckedText;
            } else {
                this.disabledText = this.disabledText.toUpperCase();
            }
            // Checked and disabled text colours fall back to the unchecked text colour. Background
            // colours follow the same pattern, with the unchecked colour as the fallback.
            this.uncheckedTextColor = typedArray.getColor(13, -1);
            this.checkedTextColor = typedArray.getColor(11, this.uncheckedTextColor);
            this.disabledTextColor = typedArray.getColor(12, this.uncheckedTextColor);
            this.uncheckedColor = typedArray.getColor(2, -16777216);
            int i = this.uncheckedColor;
            this.checkedColor = typedArray.getColor(0, i);
            this.disabledColor = typedArray.getColor(1, i);
            // Accent colours tint the icons; the checked and disabled accents default to the plain
            // accent.
            int accent = typedArray.getColor(7, -1);
            int checkedAccent = typedArray.getColor(5, accent);
            int disabledAccent = typedArray.getColor(6, accent);
            int identifier = typedArray.getResourceId(9, 0);
            VectorDrawableCompat iconDrawable = null;
            // Each state gets its own VectorDrawableCompat instance, mutated so that the SRC_IN
            // tint on one does not reach the others.
            if (identifier != 0) {
                iconDrawable = VectorDrawableCompat.create(resources, identifier, null);
            }
            if (iconDrawable != null) {
                iconDrawable.mutate();
                this.uncheckedDrawable = iconDrawable;
                iconDrawable.setColorFilter(accent, PorterDuff.Mode.SRC_IN);
            }
            int identifier2 = typedArray.getResourceId(4, 0);
            VectorDrawableCompat iconDrawable2 = null;
            // Without its own resource, the checked icon is built from the unchecked resource but
            // tinted with the checked accent.
            if (identifier2 == 0) {
                identifier2 = identifier;
            }
            if (identifier2 != 0) {
                iconDrawable2 = VectorDrawableCompat.create(resources, identifier2, null);
            }
            if (iconDrawable2 != null) {
                iconDrawable2.mutate();
                this.checkedDrawable = iconDrawable2;
                iconDrawable2.setColorFilter(checkedAccent, PorterDuff.Mode.SRC_IN);
            }
            // The disabled icon uses its own resource if one is given, otherwise the unchecked
            // resource, tinted with the disabled accent. identifier is overwritten here only after
            // the checked icon has used it.
            int identifier3 = typedArray.getResourceId(8, 0);
            if (identifier3 != 0) {
                identifier = identifier3;
            }
            VectorDrawableCompat iconDrawable3 = identifier != 0 ? VectorDrawableCompat.create(resources, identifier, null) : null;
            if (iconDrawable3 != null) {
                iconDrawable3.mutate();
                this.disabledDrawable = iconDrawable3;
                iconDrawable3.setColorFilter(disabledAccent, PorterDuff.Mode.SRC_IN);
            }
            if (this.disabledDrawable == null) {
                Drawable drawable = this.uncheckedDrawable;
                if (drawable != null) {
                    drawable.mutate();
                    this.disabledDrawable = drawable;
                }
            }
            typedArray.recycle();
        }
        // Runs with or without attributes, so the initial background tint matches the initial
        // checked and enabled state.
        updateBackground();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        // The ripple is set as the foreground, so it draws over the tinted background instead of
        // replacing it.
        setForeground(ContextCompat.getDrawable(context, R.drawable.button_ripple));
    }

    public final void updateBackground() {
        Context context = getContext();
        // Disabled takes precedence over checked: a checked but disabled button gets
        // disabledColor. The chosen colour is applied with SRC_IN to the background drawable.
        int checkedColor = isEnabled() ? (!this.checked) ? this.uncheckedColor : this.checkedColor : this.disabledColor;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.background);
        if (drawable != null) {
            drawable.setColorFilter(checkedColor, PorterDuff.Mode.SRC_IN);
        }
        if (drawable != null) {
            setBackground(drawable);
        }
    }

    @Override // android.widget.Checkable
    public final boolean isChecked() {
        return this.checked;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean isEnabled = isEnabled();
        // Uses the same state order as updateBackground. Without a drawable for the current state,
        // nothing is drawn, not even the label.
        Drawable drawable = isEnabled ? !this.checked ? this.uncheckedDrawable : this.checkedDrawable : this.disabledDrawable;
        if (drawable == null) {
            Logger.log(LogCategory.LEGACY_JAVA, "PepperCallToActionsButt", "onDraw: no drawable to draw - stopping onDraw");
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int i = width / 2;
        int i2 = height / 2;
        int iconSize = this.iconSize;
        // i3 centres the icon vertically in both branches: a height of 48 and an icon of 24 give a
        // top of 12.
        int i3 = (height - iconSize) / 2;
        // Draws the icon alone when onMeasure found no room or any label is empty: a 48 by 48
        // canvas with a 24 px icon gives bounds 12..36 on both axes.
        if (!this.showText || TextUtils.isEmpty(this.checkedText) || TextUtils.isEmpty(this.uncheckedText) || TextUtils.isEmpty(this.disabledText)) {
            int i4 = (width - iconSize) / 2;
            drawable.setBounds(i4, i3, iconSize + i4, iconSize + i3);
            drawable.draw(canvas);
            return;
        }
        Paint paint = getPaint();
        String str = this.disabledText;
        if (isEnabled) {
            str = this.checked ? this.checkedText : this.uncheckedText;
        }
        int length = str.length();
        Rect rect = this.textBounds;
        paint.getTextBounds(str, 0, length, rect);
        // icon and text together are centred horizontally
        int i5 = i - (rect.width() + this.iconSize + this.textIconSpace) / 2;
        int i6 = this.iconSize;
        // With width 200, text 80, icon 24 and gap 8, the group spans 112, so the icon starts at
        // 100 - 56 = 44 and the text at 44 + 24 + 8 = 76.
        drawable.setBounds(i5, i3, i5 + i6, i6 + i3);
        drawable.draw(canvas);
        int i7;
        if (isEnabled) {
            boolean z = this.checked;
            i7 = this.checkedTextColor;
            if (!z) {
                i7 = this.uncheckedTextColor;
            }
        } else {
            i7 = this.disabledTextColor;
        }
        paint.setColor(i7);
        // The baseline is the canvas centre minus the text bounds' exact centre, which places the
        // middle of the measured glyphs on the middle of the canvas.
        canvas.drawText(str, this.iconSize + i5 + this.textIconSpace, i2 - rect.exactCenterY(), paint);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used and its mode is ignored, so an UNSPECIFIED or
        // zero-size spec yields the square icon-only size.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        Paint paint = getPaint();
        // Width is sized for the widest of the three labels, so switching state never changes the
        // button's size and setChecked or setEnabled only need a redraw.
        int measureText = !TextUtils.isEmpty(this.checkedText) ? (int) paint.measureText(this.checkedText) : 0;
        if (!TextUtils.isEmpty(this.uncheckedText)) {
            measureText = Math.max(measureText, (int) paint.measureText(this.uncheckedText));
        }
        if (!TextUtils.isEmpty(this.disabledText)) {
            measureText = Math.max(measureText, (int) paint.measureText(this.disabledText));
        }
        if (measureText <= 0) {
            measureText = 0;
        }
        // The required width adds both paddings, the ripple padding on each side, the icon, the
        // gap and the widest label, for example 16 + 8 + 16 + 24 + 8 + 100 = 172.
        int i = this.paddingStart + (this.ripplePadding * 2) + this.paddingEnd;
        int i2 = this.iconSize;
        int i3 = this.textIconSpace;
        int i4 = i + i2 + i3 + measureText;
        int i5 = this.buttonHeight;
        if (i4 < i5) {
            i4 = i5;
        }
        // In the 172 example, an offered 200 measures 172 by buttonHeight with the label, while an
        // offered 150 falls through to a square.
        if (size >= i4 && !TextUtils.isEmpty(this.checkedText) && !TextUtils.isEmpty(this.uncheckedText) && !TextUtils.isEmpty(this.disabledText)) {
            setMeasuredDimension(i4, i5);
            this.showText = true;
            return;
        }
        int i6 = this.buttonHeight;
        // Measures a square of buttonHeight on each side; onDraw then centres the icon alone.
        setMeasuredDimension(i6, i6);
        this.showText = false;
    }

    @Override // android.widget.Checkable
    public final void setChecked(boolean z) {
        // No layout is requested, since only the tint and the drawing depend on the checked state.
        this.checked = z;
        updateBackground();
        invalidate();
    }

    @Override // android.view.View
    public void setEnabled(boolean z) {
        // The superclass call runs first, so isEnabled already returns the new value when
        // updateBackground picks the tint.
        super.setEnabled(z);
        updateBackground();
        invalidate();
    }

    @Override // android.widget.Checkable
    public final void toggle() {
        // Goes through setChecked so the background and the redraw follow the new state.
        setChecked(!this.checked);
    }
}
