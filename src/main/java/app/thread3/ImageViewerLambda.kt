/*
 * Composable body shared by two screens, chosen by arity; what each constructor value means
 * depends on that choice. Arity 0 writes the size read from the BoxWithConstraints receiver into
 * target. It then scales and centres the RectF in bounds to fit that size and passes state,
 * startOffset and endOffset to M3.p_2.b. Any other arity builds two nested nodes that show the
 * VoucherState in target: first its content, then its listing as an item list. When a preview
 * image exists, it also shows an animated block whose visibility is read from the Q_2 in bounds.
 */
package app.thread3

import D0.V_2
import F.e0_2
import X.Q_2
import X.c_2
import X.m0_2
import X.o_2
import X.p_2
import android.graphics.RectF
import csat.ControllerStateCallback
import app.dispatch.Converters
import app.drawables.DrawableUtils
import app.ui.util.UiHelpers
import app.submission.state.VoucherState

/**
 * The values are untyped. Arity 0 expects RectF, RectF?, f3.k_2 and two A.e_2, in constructor
 * order. Other arities expect VoucherState, Q_2, (Any?) -> Unit, o0.h_2 and () -> Unit. A mismatch
 * throws ClassCastException where the value is cast.
 */
class ImageViewerLambda(
    private val target: Any?,
    private val bounds: Any?,
    private val state: Any?,
    private val startOffset: Any?,
    private val endOffset: Any?,
    private val arity: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?) {
        when (arity) {
            0 -> {
                val BoxWithConstraints = receiver as androidx.compose.foundation.layout.c_2
                val c = composer as o_2
                val dirty = (changed as Number).toInt()
                // When the bits under mask 14 are unset, 4 or 2 is ORed in depending on
                // c.g(receiver). For example, changed 16 with g false gives 18, which with B()
                // true takes the P() path. Changed 0 with g true gives 4, so the body runs.
                val dirty1 =
                    if ((dirty and 14) == 0) {
                        dirty or if (c.g(BoxWithConstraints)) 4 else 2
                    } else {
                        dirty
                    }
                if ((dirty1 and 91) == 18 && c.B()) {
                    c.P()
                } else {
                    val cons = BoxWithConstraints.b
                    val screenWidth = a1.a_2.h(cons)
                    val screenHeight = a1.a_2.g(cons)
                    val screenRect = target as RectF
                    // target is overwritten in place with a rect from the origin to the two values
                    // read from the receiver's b.
                    screenRect.set(0f, 0f, screenWidth, screenHeight)

                    // Scale the image rect to fit the screen and centre it
                    if (screenRect != RectF()) {
                        val imageRectValue = bounds as RectF?
                        if (imageRectValue != null) {
                            val widthRatio = screenRect.width() / imageRectValue.width()
                            val heightRatio = screenRect.height() / imageRectValue.height()
                            // The smaller ratio keeps the aspect ratio. For example, a 1080x1920
                            // area and a 400x300 image give ratios 2.7 and 6.4, so the image
                            // becomes 1080x810.
                            val ratio = minOf(widthRatio, heightRatio)
                            imageRectValue.set(
                                0f, 0f,
                                imageRectValue.width() * ratio,
                                imageRectValue.height() * ratio,
                            )
                            // Moves the rect by the difference of the centres. Continuing the
                            // example, (540-540, 960-405) gives a rect from 0,555 to 1080,1365.
                            imageRectValue.offset(
                                screenRect.centerX() - imageRectValue.centerX(),
                                screenRect.centerY() - imageRectValue.centerY(),
                            )
                        }
                    }

                    // state, startOffset and endOffset are cast only here, so a wrong pairing of
                    // arity and values fails on this call.
                    M3.p_2.b(
                        state as f3.k_2,
                        null,
                        androidx.compose.ui.graphics.a_2.a(
                            k0.i.b,
                            X.f_2(7, startOffset as A.e_2, endOffset as A.e_2),
                        ).c(androidx.compose.foundation.layout.d_2.c),
                        null,
                        D0.i.a,
                        0f,
                        null,
                        c,
                        24624,
                        104,
                    )
                }
            }
            else -> {
                // In this branch, receiver and composer are cast and the body runs with no check
                // on changed.
                val AnimatedVisibility = receiver as z.f_2
                val c = composer as o_2
                c.U(693286680)
                val Column = k0.i.b
                // Outer node: its measure policy comes from e0_2.a and its modifier from k0.i.b.
                val maybeCachedBoxMeasurePolicy =
                    e0_2.a(F.m_2.a, k0.a_2.I, c)
                c.U(-1323940314)
                val compositeKeyHash = c.P
                val currentCompositionLocalMap = c.p()
                val ComposeUiNode = F0.i.b
                val materializedModifier = V_2.i(Column)
                // If c.a is not a c_2, p_2.H() runs and a NullPointerException is thrown before
                // anything is emitted.
                if (!(c.a is c_2)) {
                    p_2.H()
                    throw NullPointerException()
                }
                c.X()
                // c.O selects between c.o(ComposeUiNode) and c.i0(); the second node repeats the
                // same choice.
                if (c.O) {
                    c.o(ComposeUiNode)
                } else {
                    c.i0()
                }
                val SetMeasurePolicy = F0.i.e
                p_2.T(SetMeasurePolicy, c, maybeCachedBoxMeasurePolicy)
                val SetResolvedCompositionLocals = F0.i.d
                p_2.T(SetResolvedCompositionLocals, c, currentCompositionLocalMap)
                val SetCompositeKeyHash = F0.i.f
                // The key hash is written only when c.O is set or c.K() differs from the hash
                // captured before the node.
                if (c.O || c.K() != compositeKeyHash) {
                    UiHelpers.setCompositeKeyHash(compositeKeyHash, c, compositeKeyHash, SetCompositeKeyHash)
                }
                UiHelpers.materializeNode(0, materializedModifier, m0_2(c), c, 2058660585)
                c.U(-483455358)
                // Inner node, nested in the first: its policy comes from F.x_2.a and it reuses the
                // k0.i.b modifier.
                val Column1 = F.x_2.a(F.m_2.c, k0.a_2.L, c)
                c.U(-1323940314)
                val compositeKeyHash2 = c.P
                val currentCompositionLocalMap2 = c.p()
                val materializedModifier2 = V_2.i(Column)
                if (!(c.a is c_2)) {
                    p_2.H()
                    throw NullPointerException()
                }
                c.X()
                if (c.O) {
                    c.o(ComposeUiNode)
                } else {
                    c.i0()
                }
                p_2.T(SetMeasurePolicy, c, Column1)
                p_2.T(SetResolvedCompositionLocals, c, currentCompositionLocalMap2)
                if (c.O || c.K() != compositeKeyHash2) {
                    UiHelpers.setCompositeKeyHash(compositeKeyHash2, c, compositeKeyHash2, SetCompositeKeyHash)
                }
                UiHelpers.materializeNode(0, materializedModifier2, m0_2(c), c, 2058660585)
                val DefaultScale = F.y_2.a
                android.support.v4.media.session.a_2.f(null, c, 0, 1)
                val voucherState = target as VoucherState
                // The voucher content is rendered between the a_2.f and a_2.e calls, above the
                // item list.
                DrawableUtils.render(voucherState.content, null, null, c, 8, 6)
                android.support.v4.media.session.a_2.e(null, c, 0, 1)
                val fixedOverlayVisible = voucherState.listing
                val visibleState = bounds as Q_2<Any?>
                val focusState = startOffset as o0.h_2
                // visibleState goes into ControllerStateCallback, and the same object's value sets
                // the animated block's visibility below.
                Converters.itemList(
                    fixedOverlayVisible.items,
                    fixedOverlayVisible.selection,
                    null,
                    ControllerStateCallback(visibleState, state as (Any?) -> Unit, focusState, 3),
                    c,
                    72,
                    4,
                )
                // This runs whether or not a preview image exists; c.t(false) follows at the end
                // in both cases.
                c.U(1463463441)
                if (voucherState.previewImage != null) {
                    // visibleState.value must be a Boolean. The block built by f0.g_2.b holds
                    // voucherState, focusState and endOffset.
                    androidx.compose.animation.a_2.b(
                        DefaultScale,
                        visibleState.value as Boolean,
                        null,
                        null,
                        null,
                        null,
                        f0.g_2.b(c, -502358797, Q.M_2(
                            voucherState,
                            focusState,
                            endOffset as () -> Unit,
                            1,
                        )),
                        c,
                        1572870,
                        30,
                    )
                }
                // Called once for each of the two nodes opened above.
                UiHelpers.endNodeGroups(c, false, false, true, false)
                UiHelpers.endNodeGroups(c, false, false, true, false)
                c.t(false)
            }
        }
    }
}
