/*
 * Callback with three notifications, each passing a Drawable: ready, failed, cleared.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableReady(Drawable drawable);
    void onDrawableFailed(Drawable drawable);
    void onDrawableCleared(Drawable drawable);
}
