package app.ui3

import D0.V_2
import F.e0_2
import F.x_2
import Q.N2_2
import Q.O2_2
import Q.P2_2
import X.m0_2
import X.o_2
import X.p_2
import app.list.DelegateAdapter
import contentoutline.ContentOutlines
import items.ItemsLayout
import kotlinx.collections.immutable.ImmutableList
import lambdas.ItemsLambda
import outline.LayoutOutlines
import spacing.Spacers
import theme.AppTheme

/**
 * Composable body for a section: a full-width column padded 16 horizontally, holding a title row,
 * a description row, an item list when items are non-empty, a button row, optional trailing
 * content and a closing 8-high spacer.
 */
class SectionContent(
    val items: ImmutableList<Any?>, val trailingContent: Function2<Any?, Any?, Any?>?,
    val title: String, val description: String,
    val itemRenderer: DelegateAdapter, val buttonLabel: String, val onClick: () -> Unit,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composable = composerArg as o_2
        // Skips the whole body when the changed flags mark every argument unchanged and the
        // composer allows skipping; any other flag value redraws.
        if (((changedArg as Number).toInt() and 0xb) == 2 && composable.B()) {
            composable.P()
        } else {
            val colModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(colModifier, 16f, 0f, 2)
            composable.U(-483455358)
            val columnMeasurePolicy = x_2.a(F.m_2.c, k0.a_2.L, composable)
            composable.U(-1323940314)
            val density = composable.P
            val layoutDirection = composable.p()
            val factory = F0.i.b
            val modifiedLayout = V_2.i(paddedModifier)
            val applier = composable.a
            // Every layout node below checks the same applier; a mismatch reaches p_2.H() before
            // any node is inserted.
            if (applier !is X.c_2) {
                p_2.H()
            }
            composable.X()
            // While inserting, a new node is created from factory; otherwise the existing node is
            // reused, so measure policy and layout direction are re-set on it each time.
            if (composable.O) {
                composable.o(factory)
            } else {
                composable.i0()
            }
            p_2.T(F0.i.e, composable, columnMeasurePolicy)
            p_2.T(F0.i.d, composable, layoutDirection)
            val setDensity = F0.i.f
            // Density is written only on insert or when it differs from the remembered value,
            // avoiding a redundant update on recomposition.
            if (composable.O || composable.K() != density) {
                LayoutOutlines.updateKeyHash(density, composable, density, setDensity)
            }
            LayoutOutlines.materialize(0, modifiedLayout, m0_2(composable), composable, 0x7AB4AAE9)
            // Header row is full width with 20 vertical padding; the title uses weight S0.y_2.Q
            // and the theme text color.
            val headerModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f),
                0f, 20f, 1
            )
            composable.U(693286680)
            val rowMeasurePolicy = e0_2.a(
                F.m_2.e, k0.a_2.J, composable
            )
            composable.U(-1323940314)
            val density2 = composable.P
            val layoutDirection2 = composable.p()
            val modifiedLayout2 = V_2.i(headerModifier)
            if (applier !is X.c_2) {
                p_2.H()
            }
            composable.X()
            if (composable.O) {
                composable.o(factory)
            } else {
                composable.i0()
            }
            p_2.T(F0.i.e, composable, rowMeasurePolicy)
            p_2.T(F0.i.d, composable, layoutDirection2)
            if (composable.O || composable.K() != density2) {
                LayoutOutlines.updateKeyHash(density2, composable, density2, setDensity)
            }
            LayoutOutlines.materialize(0, modifiedLayout2, m0_2(composable), composable, 0x7AB4AAE9)
            val typography = (composable.m(P2_2.b) as O2_2).f
            val fontWeight = S0.y_2.Q
            val accentColor = AppTheme.colors(composable).textColor
            val titleAlign = Y0.i(3)
            N2_2.b(title, null, accentColor, 0L, null, fontWeight, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, typography, composable, 0x30000, 0, 0xFDDA)
            LayoutOutlines.endLayout(composable, false, true, false, false)
            // Description row has no padding of its own; the spacer after it adds 16 of vertical
            // padding before the list.
            val descModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
            composable.U(693286680)
            val rowMeasurePolicy3 = e0_2.a(
                F.m_2.e, k0.a_2.J, composable
            )
            composable.U(-1323940314)
            val density3 = composable.P
            val layoutDirection3 = composable.p()
            val modifiedLayout3 = V_2.i(descModifier)
            if (applier !is X.c_2) {
                p_2.H()
            }
            composable.X()
            if (composable.O) {
                composable.o(factory)
            } else {
                composable.i0()
            }
            p_2.T(F0.i.e, composable, rowMeasurePolicy3)
            p_2.T(F0.i.d, composable, layoutDirection3)
            if (composable.O || composable.K() != density3) {
                LayoutOutlines.updateKeyHash(density3, composable, density3, setDensity)
            }
            LayoutOutlines.materialize(0, modifiedLayout3, m0_2(composable), composable, 0x7AB4AAE9)
            val bodyStyle = (composable.m(P2_2.b) as O2_2).i
            val bodyColor = AppTheme.colors(composable).textColor
            val bodyAlign = Y0.i(3)
            N2_2.b(description, null, bodyColor, 0L, null, null, null, 0L, null, bodyAlign, 0L, 0, false, 0, 0, null, bodyStyle, composable, 0, 0, 0xFDFA)
            LayoutOutlines.endLayout(composable, false, true, false, false)
            Spacers.spacer(composable, androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.a_2.j(k0.i.b, 0f, 16f, 1), 1.0f
            ))
            // This group wraps the optional list so the slot table keeps the same shape whether
            // items are empty or not; the matching end is the t(false) after the block.
            composable.U(-87641157)
            // With no items, the list row and its 26-high spacer are both left out, so the button
            // follows the description spacer directly.
            if (!items.isEmpty()) {
                val listModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
                composable.U(693286680)
                val rowMeasurePolicy4 = e0_2.a(
                    F.m_2.e, k0.a_2.J, composable
                )
                composable.U(-1323940314)
                val density4 = composable.P
                val layoutDirection4 = composable.p()
                val modifiedLayout4 = V_2.i(listModifier)
                if (applier !is X.c_2) {
                    p_2.H()
                }
                composable.X()
                if (composable.O) {
                    composable.o(factory)
                } else {
                    composable.i0()
                }
                p_2.T(F0.i.e, composable, rowMeasurePolicy4)
                p_2.T(F0.i.d, composable, layoutDirection4)
                if (composable.O || composable.K() != density4) {
                    LayoutOutlines.updateKeyHash(density4, composable, density4, setDensity)
                }
                LayoutOutlines.materialize(0, modifiedLayout4, m0_2(composable), composable, 0x7AB4AAE9)
                val listModifier2 = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
                // The 6 is passed through to ItemsLambda unchanged with the adapter and items.
                val itemsContent = ItemsLambda(6, itemRenderer, items)
                ItemsLayout.layout(itemsContent, listModifier2, null, composable, 48, 4)
                LayoutOutlines.endLayout(composable, false, true, false, false)
                Spacers.spacer(composable, androidx.compose.foundation.layout.d_2.e(k0.i.b, 26f))
            }
            composable.t(false)
            val buttonColModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
            composable.U(693286680)
            val rowMeasurePolicy5 = e0_2.a(
                F.m_2.e, k0.a_2.J, composable
            )
            composable.U(-1323940314)
            val density5 = composable.P
            val layoutDirection5 = composable.p()
            val modifiedLayout5 = V_2.i(buttonColModifier)
            if (applier !is X.c_2) {
                p_2.H()
            }
            composable.X()
            if (composable.O) {
                composable.o(factory)
            } else {
                composable.i0()
            }
            p_2.T(F0.i.e, composable, rowMeasurePolicy5)
            p_2.T(F0.i.d, composable, layoutDirection5)
            if (composable.O || composable.K() != density5) {
                LayoutOutlines.updateKeyHash(density5, composable, density5, setDensity)
            }
            LayoutOutlines.materialize(0, modifiedLayout5, m0_2(composable), composable, 0x7AB4AAE9)
            // Group around the remembered click wrapper; it must close before formButton runs.
            composable.U(0x739C81EC)
            // Remembers the click wrapper, recreating it when onClick changes
            val onClickChanged = composable.g(onClick)
            var clickAction = composable.K()
            // Also builds the wrapper on first composition, when nothing is remembered yet.
            if (onClickChanged || clickAction === X.k_2.a) {
                clickAction = ClickLambda(onClick, 0)
                composable.f0(clickAction)
            }
            clickAction as () -> Unit
            composable.t(false)
            FormButtons.formButton(
                buttonLabel, null, null, null, null, false, false,
                clickAction, composable, 0, 0x7E
            )
            LayoutOutlines.endLayout(composable, false, true, false, false)
            // Same group shape as the list block: opened regardless of trailingContent so a null
            // value still leaves a balanced group.
            composable.U(-87639886)
            val trailingContentState = trailingContent
            if (trailingContentState != null) {
                val trailingModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
                composable.U(693286680)
                val rowMeasurePolicy6 = e0_2.a(
                    F.m_2.e, k0.a_2.J, composable
                )
                composable.U(-1323940314)
                val density6 = composable.P
                val layoutDirection6 = composable.p()
                val modifiedLayout6 = V_2.i(trailingModifier)
                if (applier !is X.c_2) {
                    p_2.H()
                }
                composable.X()
                if (composable.O) {
                    composable.o(factory)
                } else {
                    composable.i0()
                }
                p_2.T(F0.i.e, composable, rowMeasurePolicy6)
                p_2.T(F0.i.d, composable, layoutDirection6)
                if (composable.O || composable.K() != density6) {
                    LayoutOutlines.updateKeyHash(density6, composable, density6, setDensity)
                }
                LayoutOutlines.materialize(0, modifiedLayout6, m0_2(composable), composable, 0x7AB4AAE9)
                ContentOutlines.invokeContent(0, trailingContentState, composable, false, true)
                // Two closes end the trailing row's node and its layout group, matching what
                // endLayout does for the other rows.
                composable.t(false)
                composable.t(false)
            }
            composable.t(false)
            Spacers.spacer(composable, androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.a_2.j(k0.i.b, 0f, 8f, 1), 1.0f
            ))
            // These four closes unwind the outer column's node and groups in the reverse order
            // they were opened.
            composable.t(false)
            composable.t(true)
            composable.t(false)
            composable.t(false)
        }
        return Unit
    }
}
