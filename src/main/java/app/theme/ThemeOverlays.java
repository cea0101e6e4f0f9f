/*
 * Wraps a Context in a ThemeOverlayContext for the overlay named by the materialThemeOverlay
 * attribute, then applies the view's own theme attribute on top. When no overlay is set, or the
 * same one is already applied, the input context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tippingcanoe.hukd.R;

import app.context.ThemeOverlayContext;

public abstract class ThemeOverlays {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Skip wrapping when the context already carries this overlay.
        boolean alreadyThemed = context instanceof ThemeOverlayContext
                && ((ThemeOverlayContext) context).themeResId == resourceId;
        // Checking the current overlay id keeps repeated wrapping from stacking the same overlay
        // twice.
        if (resourceId != 0 && !alreadyThemed) {
            ThemeOverlayContext themedContext = new ThemeOverlayContext(context, resourceId);
            TypedArray themeAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int resourceId2 = themeAttributes.getResourceId(0, 0);
            int appThemeResId = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();
            // android:theme wins; the app's theme attribute is used only when the platform one is
            // absent.
            if (resourceId2 == 0) {
                resourceId2 = appThemeResId;
            }
            if (resourceId2 != 0) {
                // force=true lets these values replace any already set for the same attributes in
                // the themed context.
                themedContext.getTheme().applyStyle(resourceId2, true);
            }
            return themedContext;
        }
        return context;
    }
}
