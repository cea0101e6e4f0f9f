/*
 * Composable body for a thread panel, chosen by arity. Arity 0 draws a filled box containing the
 * StringListParser text for titleRes and subtitleRes, an ImageGallery of items that receives
 * onSelect, and a divider. When expired is true, it adds an overlay node coloured with
 * R.color.expired_filter. Any other arity wraps a new arity-0 instance with the same values in
 * LayoutComposables.appTheme. Both paths are skipped in favour of composer.P() when (changed and
 * 11) equals 2 and composer.B() returns true.
 */
package app.thread3

import D0.V_2
import X.c_2
import X.m0_2
import X.o_2
import X.p_2
import app.badges.BadgeImageLoader
import app.dispatch.Converters
import app.gallery.ImageGallery
import app.layout.LayoutComposables
import app.ui.util.UiHelpers
import app.widgets.StringListParser
import com.tippingcanoe.hukd.R

/**
 * A non-zero arity only wraps the arity-0 panel in the theme; expired adds the overlay node.
 */
class ThreadPanelLambda(
    private val titleRes: Int,
    private val subtitleRes: Int,
    private val items: List<Any?>,
    private val onSelect: ContentRequest,
    private val expired: Boolean,
    private val arity: Int,
) : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changed: Int) {
        when (arity) {
            // For example, changed 2 gives 2 and 11 = 2, so with B() true only P() runs. Changed 3
            // gives 3, so the panel is drawn.
            0 -> if ((changed and 11) != 2 || !composer.B()) {
                // The gallery below builds its own modifier from the same three arguments rather
                // than reusing fill.
                val fill = androidx.compose.foundation.a_2.b(k0.i.b, q0.t_2.c, q0.J_2.a)
                composer.U(733328855)
                val maybeCachedBoxMeasurePolicy =
                    F.s_2.c(k0.a_2.a, false, composer)
                composer.U(-1323940314)
                val compositeKeyHash = composer.P
                val currentCompositionLocalMap = composer.p()
                val ComposeUiNode = F0.i.b
                val materializedModifier =
                    V_2.i(fill)

                // The box is emitted only when composer.a is a c_2; otherwise p_2.H() runs and the
                // call throws.
                if (!(composer.a is c_2)) {
                    p_2.H()
                    throw kotlin.KotlinNullPointerException()
                }
                composer.X()
                // composer.O selects between composer.o(ComposeUiNode) and composer.i0(); the
                // overlay node repeats this choice.
                if (composer.O) {
                    composer.o(ComposeUiNode)
                } else {
                    composer.i0()
                }

                val SetMeasurePolicy =
                    F0.i.e
                p_2.T(SetMeasurePolicy, composer, maybeCachedBoxMeasurePolicy)
                val SetResolvedCompositionLocals =
                    F0.i.d
                p_2.T(SetResolvedCompositionLocals, composer, currentCompositionLocalMap)
                val SetCompositeKeyHash =
                    F0.i.f
                // The key hash is written only when composer.O is set or composer.K() differs from
                // the hash captured before the node.
                if (composer.O ||
                    composer.K() != compositeKeyHash
                ) {
                    UiHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, SetCompositeKeyHash)
                }
                UiHelpers.materializeNode(
                    0,
                    materializedModifier,
                    m0_2(composer),
                    composer,
                    2058660585,
                )
                val b = androidx.compose.foundation.layout.b_2.a
                // Inside the box, the text comes first, then the gallery, then the divider.
                StringListParser.show(
                    null,
                    titleRes,
                    subtitleRes,
                    null,
                    null,
                    null,
                    composer,
                    6,
                    56,
                )
                // The gallery gets the same two resource ids and true, and calls onSelect for its
                // items.
                ImageGallery(
                    androidx.compose.foundation.a_2.b(k0.i.b, q0.t_2.c, q0.J_2.a),
                    null,
                    items,
                    titleRes,
                    subtitleRes,
                    true,
                    onSelect,
                    composer,
                    197126,
                    2,
                )
                // The divider colour is read from R.color.divider on every run and aligned through
                // b.a with k0.a_2.G.
                val v = BadgeImageLoader.colorOf(R.color.divider, composer)
                Converters.divider(
                    b.a(k0.i.b, k0.a_2.G),
                    v,
                    1,
                    0f,
                    composer,
                    384,
                    8,
                )
                // This runs before the expired check, whether or not the overlay is drawn.
                composer.U(1864563852)
                if (expired) {
                    // The overlay modifier combines layout.d_2.c with the expired_filter colour
                    // and the same q0.J_2.a used for fill.
                    val modifier =
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.c,
                            BadgeImageLoader.colorOf(R.color.expired_filter, composer),
                            q0.J_2.a,
                        )

                    // Overlay node with an F.x_2.a policy; it repeats the guard, creation choice
                    // and key-hash steps of the outer box.
                    composer.U(-483455358)
                    val maybeCachedBoxMeasurePolicy2 =
                        F.x_2.a(F.m_2.c, k0.a_2.L, composer)
                    composer.U(-1323940314)
                    val compositeKeyHash2 = composer.P
                    val currentCompositionLocalMap2 = composer.p()
                    val materializedModifier2 =
                        V_2.i(modifier)

                    if (!(composer.a is c_2)) {
                        p_2.H()
                        throw kotlin.KotlinNullPointerException()
                    }
                    composer.X()
                    if (composer.O) {
                        composer.o(ComposeUiNode)
                    } else {
                        composer.i0()
                    }

                    p_2.T(
                        SetMeasurePolicy,
                        composer,
                        maybeCachedBoxMeasurePolicy2,
                    )
                    p_2.T(
                        SetResolvedCompositionLocals,
                        composer,
                        currentCompositionLocalMap2,
                    )
                    if (composer.O ||
                        composer.K() != compositeKeyHash2
                    ) {
                        UiHelpers.setCompositeKeyHash(
                            compositeKeyHash2,
                            composer,
                            compositeKeyHash2,
                            SetCompositeKeyHash,
                        )
                    }
                    UiHelpers.materializeNode(
                        0,
                        materializedModifier2,
                        m0_2(composer),
                        composer,
                        2058660585,
                    )
                    // Ends the overlay node with a different flag set from the outer end call
                    // below.
                    UiHelpers.endNodeGroups(composer, false, true, false, false)
                }
                // Ends the outer box in both the expired and non-expired cases, before
                // composer.t(false).
                UiHelpers.endNodeGroups(composer, false, false, true, false)
                composer.t(false)
            } else {
                composer.P()
            }
            else -> if ((changed and 11) != 2 || !composer.B()) {
                // Wraps a new arity-0 ThreadPanelLambda with the same five values, passed through
                // f0.g_2.b under a fixed key.
                LayoutComposables.appTheme(
                    null,
                    false,
                    false,
                    false,
                    false,
                    false,
                    f0.g_2.b(
                        composer,
                        -1679252798,
                        ThreadPanelLambda(
                            titleRes,
                            subtitleRes,
                            items,
                            onSelect,
                            expired,
                            0,
                        ),
                    ),
                    composer,
                    1572864,
                    63,
                )
            } else {
                composer.P()
            }
        }
    }
}
