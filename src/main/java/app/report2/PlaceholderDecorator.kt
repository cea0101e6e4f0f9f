package app.report2

import D0.V_2
import G0.T
import Q.N2_2
import X.Q_2
import X.m0_2
import android.content.Context
import android.view.ContextThemeWrapper
import com.tippingcanoe.hukd.R
import designsystem.AppColors
import designsystem.ContextAppColors
import kotlin.jvm.internal.Lambda

// Shows a hint over the text field while it is empty.
class PlaceholderDecorator(
    val textState: Q_2<String>,
    val mode: Int
) : Lambda<Unit>(3), Function3<Function2<X.o_2, Int, Unit>, X.o_2, Int, Unit> {
    /**
     * Mode 0 shows the additional-description hint and any other mode shows the deal URL hint. The
     * two branches are otherwise the same.
     */
    override fun invoke(innerTextField: Function2<X.o_2, Int, Unit>, composer: X.o_2, changed: Int) {
        when (mode) {
            0 -> {
                // If the caller left the innerTextField bits of changed at 0, they are filled in
                // as 4 or 2 from composer.i(innerTextField).
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.i(innerTextField)) 4 else 2) else changed
                // Only composer.P() runs when these bits give 18 under mask 0x5b and composer.B()
                // returns true. The box and the field are then not emitted.
                if ((dirty and 0x5b) == 18 && composer.B()) {
                    composer.P()
                } else {
                    composer.U(733328855)
                    val modifier = k0.i.b
                    val measurePolicy = F.s_2.c(k0.a_2.a, false, composer)
                    composer.U(-1323940314)
                    val hash = composer.P
                    val locals = composer.p()
                    val factory = F0.i.b
                    val content = V_2.i(modifier)
                    // X.p_2.H() is called before the box is built whenever composer.a is not an
                    // X.c_2.
                    if (composer.a !is X.c_2) {
                        X.p_2.H()
                    }
                    composer.X()
                    // composer.O decides between building the node from factory and calling i0().
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.i0()
                    }
                    X.p_2.T(F0.i.e, composer, measurePolicy)
                    X.p_2.T(F0.i.d, composer, locals)
                    val setHash = F0.i.f
                    // hash is written only when composer.O is set or the stored value differs from
                    // it.
                    if (composer.O || composer.K() != hash) {
                        yd.a_2.e(hash, composer, hash, setHash)
                    }
                    yd.a_2.f(0, content, m0_2(composer), composer, 2058660585)
                    composer.U(828212973)
                    // The hint is drawn only while the text is empty. innerTextField is emitted
                    // after it in the same box either way, so the field itself never disappears.
                    if (textState.value.length == 0) {
                        composer.U(-493328921)
                        val localContext = T.b
                        // The placeholder colour comes from Theme_Pepper wrapped around the
                        // current context, so the hint follows that theme rather than the
                        // caller's.
                        val colors: AppColors = ContextAppColors(
                            localContext.a(ContextThemeWrapper(composer.m(localContext) as Context, R.style.Theme_Pepper)).b as Context,
                            M3.i.u(composer)
                        )
                        // This closes the group opened just above inside the empty-text branch.
                        // Keep the pair together so the U and t calls balance whether or not the
                        // hint shows.
                        composer.t(false)
                        val fontSize = E6.a_2.w(14)
                        val hint = a.a_2.Y(R.string.report_content_text_hint_additional_description, composer)
                        val hintColor = colors.placeholder
                        N2_2.b(
                            hint, null, hintColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3072, 0, 131058
                        )
                    }
                    composer.t(false)
                    J6.a_2.v(dirty and 0xe, innerTextField, composer, false, true)
                    composer.t(false)
                    composer.t(false)
                }
            }
            else -> {
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.i(innerTextField)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.B()) {
                    composer.P()
                } else {
                    composer.U(733328855)
                    val modifier = k0.i.b
                    val measurePolicy = F.s_2.c(k0.a_2.a, false, composer)
                    composer.U(-1323940314)
                    val hash = composer.P
                    val locals = composer.p()
                    val factory = F0.i.b
                    val content = V_2.i(modifier)
                    if (composer.a !is X.c_2) {
                        X.p_2.H()
                    }
                    composer.X()
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.i0()
                    }
                    X.p_2.T(F0.i.e, composer, measurePolicy)
                    X.p_2.T(F0.i.d, composer, locals)
                    val setHash = F0.i.f
                    if (composer.O || composer.K() != hash) {
                        yd.a_2.e(hash, composer, hash, setHash)
                    }
                    yd.a_2.f(0, content, m0_2(composer), composer, 2058660585)
                    composer.U(1993254730)
                    if (textState.value.length == 0) {
                        composer.U(-493328921)
                        val localContext = T.b
                        val colors: AppColors = ContextAppColors(
                            localContext.a(ContextThemeWrapper(composer.m(localContext) as Context, R.style.Theme_Pepper)).b as Context,
                            M3.i.u(composer)
                        )
                        composer.t(false)
                        val fontSize = E6.a_2.w(14)
                        val hint = a.a_2.Y(R.string.report_flow_deal_url_field, composer)
                        val hintColor = colors.placeholder
                        N2_2.b(
                            hint, null, hintColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3072, 0, 131058
                        )
                    }
                    composer.t(false)
                    J6.a_2.v(dirty and 0xe, innerTextField, composer, false, true)
                    composer.t(false)
                    composer.t(false)
                }
            }
        }
    }
}
