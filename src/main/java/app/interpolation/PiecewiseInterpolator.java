/*
 * Maps animation input by straight-line interpolation between evenly spaced sample values,
 * clamping input outside 0 to 1.
 */
package app.interpolation;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float step;
    public final float[] values;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // Needs at least two values; step is the input width of one segment.
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // min keeps position+1 in bounds; e.g. five values and input 0.6 give position 2 and
        // fraction 0.4.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float value = values[position];
        return (values[position + 1] - value) * ((input - (position * step)) / step) + value;
    }
}
