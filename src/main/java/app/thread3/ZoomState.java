/*
 * Immutable viewer state holding a zoom value and whether the zoom has finished, with value-based
 * equals, hashCode and toString over both fields.
 */
package app.thread3;

public final class ZoomState extends ViewerState
{
    public final boolean finished;
    public final float value;

    public ZoomState(float f, boolean z)
    {
        this.value = f;
        this.finished = z;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ZoomState))
        {
            return false;
        }
        ZoomState zoomState = (ZoomState) obj;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from -0.0,
        // which is consistent with floatToIntBits in hashCode.
        if (Float.compare(this.value, zoomState.value) == 0 && this.finished == zoomState.finished)
        {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int floatToIntBits = Float.floatToIntBits(this.value);
        int i;
        if (this.finished)
        {
            i = 1231;
        }
        else
        {
            i = 1237;
        }
        // The result is the value's bits times 31, plus 1231 when finished or 1237 otherwise; any
        // overflow wraps as int arithmetic does.
        return (floatToIntBits * 31) + i;
    }

    @Override
    public final String toString()
    {
        return new StringBuilder("Zoom(value=").append(this.value).append(", isFinished=").append(this.finished).append(")").toString();
    }
}
