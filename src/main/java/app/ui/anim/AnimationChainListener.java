/*
 * Starts a follow-up animation or removes a view once an animation ends, depending on which
 * constructor built it. The ImageView constructor sets kind 0, and its end callback starts the
 * stored Animation on that view. The ViewGroup constructor sets kind 1, and its end callback
 * removes the view from that group. The start and repeat callbacks do nothing for either kind.
 */
package app.ui.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimationChainListener implements Animation.AnimationListener {
    /**
     * 0 when built from an ImageView and Animation, 1 when built from a ViewGroup; payload holds
     * the Animation or the ViewGroup to match.
     */
    public final int kind;
    public final Object payload;
    public final View view;

    public AnimationChainListener(ViewGroup viewGroup, View view) {
        this.kind = 1;
        this.payload = viewGroup;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                // Starting the next animation from the end callback chains them, so the second
                // animation begins only after the first has finished.
                this.view.startAnimation((Animation) this.payload);
                return;
            default:
                // Every kind other than 0 treats payload as the parent group; a null group leaves
                // the view attached.
                ViewGroup viewGroup = (ViewGroup) this.payload;
                if (viewGroup != null) {
                    viewGroup.removeView(this.view);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    private final void onLegacyEnd(Animation animation) {
    }

    private final void onLegacyFinish(Animation animation) {
    }

    private final void onLegacyRepeat(Animation animation) {
    }

    private final void onLegacyStart(Animation animation) {
    }

    public AnimationChainListener(ImageView imageView, Animation animation) {
        this.kind = 0;
        this.view = imageView;
        this.payload = animation;
    }
}
