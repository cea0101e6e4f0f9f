/*
 * Starts or stops a wrapped Animatable as the view is shown or hidden, with the type code choosing
 * whether it is called directly or through a ControllableAnimatable cast.
 */
package drawables;

import android.graphics.drawable.Animatable;

import app.gallery.AppUtilsKt;
import graphics.ControllableAnimatable;

public final class AnimatableWrapper extends AppUtilsKt {
    // 0 drives the Animatable directly; any other value drives it as a ControllableAnimatable
    public final int type;
    public final Animatable animatable;

    @Override // app.gallery.AppUtilsKt
    public final void onHidden() {
        switch (this.type) {
            case 0:
                this.animatable.stop();
                return;
            // With a nonzero type, the Animatable must also be a ControllableAnimatable, or this
            // cast throws ClassCastException. The same holds in onShown.
            default:
                ((ControllableAnimatable) this.animatable).stop();
                return;
        }
    }

    @Override // app.gallery.AppUtilsKt
    public final void onShown() {
        switch (this.type) {
            case 0:
                this.animatable.start();
                return;
            default:
                ((ControllableAnimatable) this.animatable).start();
                return;
        }
    }

    public AnimatableWrapper(Animatable animatable, int type) {
        this.type = type;
        this.animatable = animatable;
    }
}
