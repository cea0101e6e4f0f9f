/*
 * Two composable functions and the dimensions they share. a remembers an a_2 holding the offset
 * and passes it, together with TopMiddle and the content, to P.V_2.a. b calls z5.a_2.f with the
 * modifier run through d_2.j(modifier, b, a) and O3.c_2.r. Both skip when their inputs are
 * reported unchanged, and both register a restart lambda that calls them again with the same
 * arguments.
 */
package N;

import kotlin.jvm.functions.Function2;

public abstract class e_2 {
    public static final float a;
    public static final float b;

    static {
        a = 25;
        // With a = 25, b works out to 50 / 2.4142137, about 20.71.
        b = a * 2.0F / 2.4142137F;
    }

    public static final void a(long offset, k0.l modifier, Function2 content, X.o_2 composer, int changed) {
        composer.V(-5185995);
        int dirty;
        // Flag 4 marks offset as changed and 2 as unchanged; when the caller already set these
        // bits in changed, they are kept as given.
        if ((changed & 0xe) == 0) {
            dirty = (composer.f(offset) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.g(modifier) ? 32 : 16;
        }
        // 146 is 2 + 16 + 128, the unchanged flags of all three parameters; only then, and only if
        // composer.B() allows, is the body skipped.
        if ((((changed & 0x380) == 0 ? dirty | (composer.i(content) ? 256 : 128) : dirty) & 0x2db) == 146 && composer.B()) {
            composer.P();
        } else {
            composer.U(-1739374713);
            boolean offsetChanged = composer.f(offset);
            Object remembered = composer.K();
            // A new a_2 is made only when offset changed or nothing has been remembered yet, so a
            // recomposition with the same offset reuses the old one.
            if (offsetChanged || remembered == X.k_2.a) {
                remembered = new a_2(offset);
                composer.f0(remembered);
            }
            P.l provider = (P.l) remembered;
            composer.t(false);
            P.V_2.a(provider, P.h_2.TopMiddle, f0.g_2.b(composer, -1458480226, new Ae.q_2(14, content, modifier)), composer, 432);
        }
        // Registered in both branches, so a call that was skipped can still be restarted with its
        // original arguments.
        X.c0_2 scope = composer.v();
        if (scope != null) {
            scope.d = new b_2(offset, modifier, content, changed, 0);
        }
    }

    public static final void b(k0.l modifier, X.o_2 composer, int changed) {
        composer.V(694251107);
        // Skips only when the modifier is reported unchanged, which is the value 2 under mask 0xb.
        if ((((changed & 0xe) == 0 ? (composer.g(modifier) ? 4 : 2) | changed : changed) & 0xb) == 2 && composer.B()) {
            composer.P();
        } else {
            z5.a_2.f(composer, O3.c_2.r(androidx.compose.foundation.layout.d_2.j(modifier, b, a), d_2.b));
        }
        X.c0_2 scope = composer.v();
        if (scope != null) {
            scope.d = new F.p_2(modifier, changed, 1);
        }
    }
}
