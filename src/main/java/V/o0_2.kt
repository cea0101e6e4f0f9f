/*
 * Holds the arguments of one composable call as fields. When invoked with a Composer, it passes
 * them back in their declared order, followed by the composer, two recomputed change masks and the
 * unchanged default bits.
 */
package V

import F.m0_2
import Nf.a_2
import Nf.f_2
import X.Composer
import X.p_2
import q0.O_2

// Restart lambda: re-runs the composable with the captured arguments.
public class o0_2(
    @JvmField val content: a_2,
    @JvmField val style: k0.l,
    @JvmField val state: X0_2,
    @JvmField val strokeWidth: Float,
    @JvmField val colors: O_2,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val borderWidth: Float,
    @JvmField val borderColor: Long,
    @JvmField val label: Function2<Composer, Int, Unit>,
    @JvmField val shape: m0_2,
    @JvmField val interactionSource: a0_2,
    @JvmField val body: f_2<*, *, *, *>,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaultBits: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 is ORed into the first mask only, so its low bit is always set before the update.
        // For example, a stored value of 6 becomes 7.
        val flags1 = p_2.updateChangedFlags(this.changed or 1)
        // The second mask is passed through updateChangedFlags without the extra bit.
        val flags2 = p_2.updateChangedFlags(this.changed1)
        // The argument order must match the callee's parameter list.
        yg.l.g(
            this.content,
            this.style,
            this.state,
            this.strokeWidth,
            this.colors,
            this.containerColor,
            this.contentColor,
            this.borderWidth,
            this.borderColor,
            this.label,
            this.shape,
            this.interactionSource,
            this.body,
            composer,
            flags1,
            flags2,
            this.defaultBits
        )
    }
}
