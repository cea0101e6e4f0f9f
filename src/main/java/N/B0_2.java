/*
 * Measure policy with two behaviours, chosen by the constructor's kind and the matching type of
 * source. Kind 0 reads a list of rectangles from a Function0, measures the child at each
 * rectangle's index to fit it, pairs it with the rectangle's origin, and takes its own size from
 * the incoming constraints. Any other kind measures every child, sizes itself to the largest child
 * values, and writes that size into snapshot state on the source as a side effect of measuring.
 * For kind 0 the intrinsic queries go to o2.a_2 helpers; other kinds report the largest child
 * intrinsic, or 0 when there are no children.
 */
package N;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlin.jvm.functions.Function0;

public final class B0_2 implements D0.F_2 {
    /**
     * Kind 0 selects the rectangle-driven path and every other value selects the max-size path. b
     * must be a Function0 for kind 0 and a z.f_2 otherwise, or the casts throw.
     */
    public final int a;
    public final Object b;

    public B0_2(Object source, int kind) {
        a = kind;
        b = source;
    }

    @Override
    public final D0.G_2 a(D0.H_2 scope, List measurables, long constraints) {
        switch (this.a) {
            case 0:
                {
                    // Rectangles are matched to children by position, so measurables must have at
                    // least as many entries as the list, or get(index) throws.
                    List rects = (List) ((Function0) this.b).invoke();
                    ArrayList placed = null;
                    // A null list leaves placed null, and null is what the placement receives.
                    if (rects != null) {
                        int size = rects.size();
                        placed = new ArrayList<>(size);
                        int count = rects.size();
                        for (int index = 0; index < count; index++) {
                            p0.f_2 rect = (p0.f_2) rects.get(index);
                            Pair pair;
                            // A null rectangle skips its child entirely, so placed can be shorter
                            // than the list; each later pair still carries its own rectangle's
                            // offset.
                            if (rect != null) {
                                // Constraints come from rect.d() and rect.c() floored before the
                                // int cast, so 12.9 becomes 12 and -0.5 becomes -1.
                                D0.N_2 placeable = ((D0.E_2) measurables.get(index))
                                        .o(yg.d_2.b((int) (float) Math.floor(rect.d()), (int) (float) Math.floor(rect.c()),
                                        5));
                                // The offset is packed from rect.a and rect.b after each passes
                                // through Pf.a_2.L, then wrapped in a1.i beside its placeable.
                                long packedOffset = z5.a_2.c(Pf.a_2.L(rect.a), Pf.a_2.L(rect.b));
                                a1.i offset = new a1.i(packedOffset);
                                pair = new Pair(placeable, offset);
                            } else {
                                pair = null;
                            }
                            if (pair != null) {
                                placed.add(pair);
                            }
                        }
                    }
                    // In this branch the layout's own size comes only from the constraints, never
                    // from the children.
                    int width = a1.a_2.h(constraints);
                    int height = a1.a_2.g(constraints);
                    // Bd.O_2 with tag 3 carries the pair list and does the placing after scope.O
                    // has produced the result.
                    Bd.O_2 placement = new Bd.O_2(3, placed);
                    return scope.O(width, height, Bf.v_2.a, placement);
                }
            default:
                {
                    int size = measurables.size();
                    ArrayList placeables = new ArrayList<>(size);
                    int count = measurables.size();
                    int maxHeight = 0;
                    // yd.a_2.c handles one child per step and returns the next index
                    for (int index = 0; index < count; index = yd.a_2.c((D0.E_2) measurables.get(index), constraints, placeables, index, 1)) {}
                    // With no children both maxima stay 0, so a 0 by 0 size is reported and
                    // written to state.
                    boolean empty = placeables.isEmpty();
                    int next = 1;
                    Object tallest = null;
                    Object widest;
                    if (empty) {
                        widest = null;
                    } else {
                        // Width is the largest .a over the placeables, and strict < keeps the
                        // first one on ties. For (a,b) of (10,40) and (30,20), maxWidth is 30 and
                        // maxHeight is 40, taken from different children.
                        widest = placeables.get(0);
                        int width = ((D0.N_2) widest).a;
                        // Bf.m_2.X supplies the last index to scan; with a single placeable the
                        // loop body never runs.
                        int lastIndex = Bf.m_2.X(placeables);
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Object candidate = placeables.get(index);
                                int candidateWidth = ((D0.N_2) candidate).a;
                                if (width < candidateWidth) {
                                    widest = candidate;
                                    width = candidateWidth;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    D0.N_2 widestPlaceable = (D0.N_2) widest;
                    int maxWidth;
                    if (widestPlaceable != null) {
                        maxWidth = widestPlaceable.a;
                    } else {
                        maxWidth = 0;
                    }
                    // Same scan for the largest .b, using next, which starts at 1, as the cursor.
                    if (!placeables.isEmpty()) {
                        tallest = placeables.get(0);
                        int height = ((D0.N_2) tallest).b;
                        int lastIndex = Bf.m_2.X(placeables);
                        if (1 <= lastIndex) {
                            while (true) {
                                Object candidate = placeables.get(next);
                                int candidateHeight = ((D0.N_2) candidate).b;
                                if (height < candidateHeight) {
                                    tallest = candidate;
                                    height = candidateHeight;
                                }
                                if (next == lastIndex) {
                                    break;
                                }
                                next++;
                            }
                        }
                    }
                    D0.N_2 tallestPlaceable = (D0.N_2) tallest;
                    if (tallestPlaceable != null) {
                        maxHeight = tallestPlaceable.b;
                    }
                    // The size is written to the z.f_2 state during measure, so whatever reads
                    // that state sees the latest measured size.
                    ParcelableSnapshotMutableState sizeState = ((z.f_2) this.b).a;
                    long packedSize = B5.g_2.e(maxWidth, maxHeight);
                    sizeState.setValue(new a1.k_2(packedSize));
                    // Placement receives every placeable in the order it was measured.
                    Bd.O_2 placement = new Bd.O_2(12, placeables);
                    return scope.O(maxWidth, maxHeight, Bf.v_2.a, placement);
                }
        }
    }

    /**
     * Kind 0 defers to o2.a_2.l. Otherwise this returns the largest H(dimension) over the
     * children, or 0 when there are none; for H values 5, 12 and 7 the result is 12.
     */
    @Override
    public final int b(F0.Z_2 scope, List measurables, int dimension) {
        switch (a) {
            case 0:
                return o2.a_2.l(this, scope, measurables, dimension);
            default:
                {
                    boolean empty = measurables.isEmpty();
                    int fallback = 0;
                    Integer max;
                    if (empty) {
                        max = null;
                    } else {
                        max = ((D0.E_2) measurables.get(0)).H(dimension);
                        int lastIndex = Bf.m_2.X(measurables);
                        int index = 1;
                        if (1 <= lastIndex) {
                            while (true) {
                                Integer candidate = ((D0.E_2) measurables.get(index)).H(dimension);
                                // Only a strictly greater value replaces max, so the first of
                                // several equal values is kept.
                                if (((Comparable) candidate).compareTo((Object) max) > 0) {
                                    max = candidate;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    return max != null ? max.intValue() : fallback;
                }
        }
    }

    /**
     * Kind 0 defers to o2.a_2.o; otherwise this returns the maximum of m(dimension) over the
     * children, or 0 when the list is empty.
     */
    @Override
    public final int c(F0.Z_2 scope, List measurables, int dimension) {
        switch (a) {
            case 0:
                return o2.a_2.o(this, scope, measurables, dimension);
            default:
                {
                    boolean empty = measurables.isEmpty();
                    int fallback = 0;
                    Integer max;
                    if (empty) {
                        max = null;
                    } else {
                        max = ((D0.E_2) measurables.get(0)).m(dimension);
                        int lastIndex = Bf.m_2.X(measurables);
                        int index = 1;
                        if (1 <= lastIndex) {
                            while (true) {
                                Integer candidate = ((D0.E_2) measurables.get(index)).m(dimension);
                                if (((Comparable) candidate).compareTo((Object) max) > 0) {
                                    max = candidate;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    return max != null ? max.intValue() : fallback;
                }
        }
    }

    /**
     * Kind 0 defers to o2.a_2.i; otherwise this returns the maximum of n(dimension) over the
     * children, or 0 when the list is empty.
     */
    @Override
    public final int d(F0.Z_2 scope, List measurables, int dimension) {
        switch (a) {
            case 0:
                return o2.a_2.i(this, scope, measurables, dimension);
            default:
                {
                    boolean empty = measurables.isEmpty();
                    int fallback = 0;
                    Integer max;
                    if (empty) {
                        max = null;
                    } else {
                        max = ((D0.E_2) measurables.get(0)).n(dimension);
                        int lastIndex = Bf.m_2.X(measurables);
                        int index = 1;
                        if (1 <= lastIndex) {
                            while (true) {
                                Integer candidate = ((D0.E_2) measurables.get(index)).n(dimension);
                                if (((Comparable) candidate).compareTo((Object) max) > 0) {
                                    max = candidate;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    return max != null ? max.intValue() : fallback;
                }
        }
    }

    /**
     * Kind 0 defers to o2.a_2.f; otherwise this returns the maximum of c(dimension) over the
     * children, or 0 when the list is empty.
     */
    @Override
    public final int e(F0.Z_2 scope, List measurables, int dimension) {
        switch (a) {
            case 0:
                return o2.a_2.f(this, scope, measurables, dimension);
            default:
                {
                    boolean empty = measurables.isEmpty();
                    int fallback = 0;
                    Integer max;
                    if (empty) {
                        max = null;
                    } else {
                        max = ((D0.E_2) measurables.get(0)).c(dimension);
                        int lastIndex = Bf.m_2.X(measurables);
                        int index = 1;
                        if (1 <= lastIndex) {
                            while (true) {
                                Integer candidate = ((D0.E_2) measurables.get(index)).c(dimension);
                                if (((Comparable) candidate).compareTo((Object) max) > 0) {
                                    max = candidate;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    return max != null ? max.intValue() : fallback;
                }
        }
    }
}
