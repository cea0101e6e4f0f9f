/*
 * Holds each frame of a frame animation for its own duration by mapping input time to i/N for the
 * frame reached, plus the leftover time over the total.
 */
package drawables;

import android.animation.TimeInterpolator;

public final class FrameDurationInterpolator implements TimeInterpolator {
    public int[] frameDurations;
    public int frameCount;
    public int totalDuration;

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        float fract;
        // For example, with durations 100 and 300 and input 0.5, elapsed is 200. That passes frame
        // 0 and leaves 100, giving 1/2 + 100/400 = 0.75.
        int elapsed = (int) ((this.totalDuration * input) + 0.5f);
        int N = this.frameCount;
        int[] durations = this.frameDurations;
        int i = 0;
        while (i < N) {
            int d = durations[i];
            if (elapsed < d) {
                break;
            }
            elapsed -= d;
            i++;
        }
        if (i < N) {
            fract = (float) elapsed / this.totalDuration;
        } else {
            fract = 0.0f;
        }
        return (float) i / N + fract;
    }
}
