/*
 * Stateless singleton coroutine context element keyed by k0.a_2.O, whose y() is always 1.0F. N, h0
 * and b0 delegate to a.a_2 helpers, and e0 applies the operation once to initial and this.
 */
package N;

import kotlin.jvm.functions.Function2;

public final class M_2 implements k0.m_2 {
    public static final M_2 a_3 = new M_2();

    @Override
    public final Ef.h_2 N(Ef.i key) {
        return a.a_2.z(this, key);
    }

    @Override
    public final Ef.j_2 b0(Ef.j_2 context) {
        return a.a_2.S(this, context);
    }

    @Override
    public final Object e0(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final Ef.i getKey() {
        return k0.a_2.O;
    }

    @Override
    public final Ef.j_2 h0(Ef.i key) {
        return a.a_2.N(this, key);
    }

    @Override
    public final float y() {
        return 1.0F;
    }
}
