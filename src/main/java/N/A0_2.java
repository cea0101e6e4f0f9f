/*
 * Converts positions between two coordinate holders, b and c, and queries the text layout in a
 * with the result. Callers set b and c after construction. d and e transform only while both are
 * non-null and report attached through i(); otherwise they return the position unchanged. Method a
 * clamps a position into the rectangle from c.k(b, true), and methods b and c first clamp and then
 * convert before asking the layout.
 */
package N;

public final class A0_2 {
    /**
     * Read on every call, so reassigning b or c changes later results, and null makes d, e and the
     * bounds fall back.
     */
    public D0.p_2 b;
    public D0.p_2 c;
    public final N0.w_2 a;

    public A0_2(N0.w_2 a) {
        this.a = a;
    }

    /**
     * Bounds start as p0.f_2.e. They become c.k(b, true) only when b is attached and c is
     * non-null, and stay p0.f_2.e when b is detached.
     */
    public final long a(long position) {
        D0.p_2 inner = this.b;
        p0.f_2 bounds = p0.f_2.e;
        if (inner != null) {
            p0.f_2 visibleBounds;
            if (inner.i()) {
                D0.p_2 decoration = this.c;
                if (decoration != null) {
                    visibleBounds = decoration.k(inner, true);
                } else {
                    visibleBounds = null;
                }
            } else {
                visibleBounds = bounds;
            }
            // A null result from the attached branch keeps p0.f_2.e instead of leaving no bounds
            // at all.
            if (visibleBounds != null) {
                bounds = visibleBounds;
            }
        }
        // Clamp the position into the bounds on both axes
        float x = p0.d_2.d(position);
        float clampedX = bounds.a;
        // x below bounds.a snaps to a and x above bounds.c snaps to c; with a=0 and c=100, x=-5
        // gives 0 and x=130 gives 100. y uses b and d the same way.
        if (!(x < clampedX)) {
            float x1 = p0.d_2.d(position);
            clampedX = bounds.c;
            if (!(x1 > clampedX)) {
                clampedX = p0.d_2.d(position);
            }
        }
        float y = p0.d_2.e(position);
        float clampedY = bounds.b;
        if (!(y < clampedY)) {
            float y1 = p0.d_2.e(position);
            clampedY = bounds.d;
            if (!(y1 > clampedY)) {
                clampedY = p0.d_2.e(position);
            }
        }
        return p0.e_2.b(clampedX, clampedY);
    }

    /**
     * Clamping is optional here; the converted position goes to the layout's n, and its int result
     * is returned unchanged.
     */
    public final int b(long position, boolean coerceInBounds) {
        long local = d(coerceInBounds ? a(position) : position);
        return a.n(local);
    }

    /**
     * Picks the line from the converted y, then checks x against that line's j..k range, inclusive
     * at both ends.
     */
    public final boolean c(long position) {
        long local = d(a(position));
        float y = p0.d_2.e(local);
        N0.w_2 layout = this.a;
        int line = layout.i(y);
        return p0.d_2.d(local) >= layout.j(line) && p0.d_2.d(local) <= layout.k(line);
    }

    /**
     * Maps through b.g(c, position). e applies the same guards with the call reversed, as c.g(b,
     * position).
     */
    public final long d(long position) {
        D0.p_2 inner = this.b;
        if (inner != null) {
            boolean attached = inner.i();
            D0.p_2 target = null;
            if (!attached) {
                inner = null;
            }
            if (inner != null) {
                D0.p_2 decoration = this.c;
                if (decoration != null) {
                    if (decoration.i()) {
                        target = decoration;
                    }
                    if (target != null) {
                        position = inner.g(target, position);
                    }
                }
            }
        }
        return position;
    }

    public final long e(long position) {
        D0.p_2 inner = this.b;
        if (inner != null) {
            boolean attached = inner.i();
            D0.p_2 target = null;
            if (!attached) {
                inner = null;
            }
            if (inner != null) {
                D0.p_2 decoration = this.c;
                if (decoration != null) {
                    if (decoration.i()) {
                        target = decoration;
                    }
                    if (target != null) {
                        position = target.g(inner, position);
                    }
                }
            }
        }
        return position;
    }
}
