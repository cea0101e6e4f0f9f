/*
 * A single-argument lambda with two roles that share one MutableState. Modes 0, 1, 2 and 4 take a
 * size value and write a converted copy of it into state. Mode 3, and every mode outside 0 to 4,
 * receive a provider function, wrap it, and create an object through k0_2.b with a mode 2 or mode
 * 4 instance as its size updater. That updater is built from this instance's density and state, so
 * its writes land in the same state.
 */
package app.compose.lambdas

import B.k0_2
import B.x0_2
import B.z0_2
import android.os.Build
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

/**
 * Either stores a size, converted with [density], into [state], or builds a magnifier
 * whose size updates are stored the same way.
 */
class MagnifierContent(
    val state: MutableState<Any?>,
    val density: Density,
    val mode: Int
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Density-first order, used when a mode builds its own size updater.
     */
    constructor(density: Density, state: MutableState<Any?>, mode: Int) : this(state, density, mode)

    override fun invoke(p1: Any?): Any {
        when (mode) {
            // Lower half of the packed size, converted by the density
            0 -> {
                // Masking with 0xffffffffL keeps the low 32 bits of the packed Long:
                // 0x0000000A00000014 gives 0x14, which is 20.
                val px = ((p1 as a1.k_2).a and 0xffffffffL).toInt()
                // SubmissionFormContent uses mode 0 as its field's size callback, so there this
                // state is the remembered field height.
                state.value = a1.e_2(density.I(px))
                return Unit
            }
            1 -> {
                val px = ((p1 as a1.k_2).a and 0xffffffffL).toInt()
                state.value = a1.e_2(density.I(px))
                return Unit
            }
            // Both halves converted by the density and packed again
            2 -> {
                val size = (p1 as a1.g_2).a
                // The two halves are read with a1.g_2.b and a1.g_2.a, each passed through
                // density.Z, and then recombined by B5.g_2.e before being stored.
                val first = a1.g_2.b(size)
                val density = this.density
                val packed = B5.g_2.e(density.Z(first), density.Z(a1.g_2.a(size)))
                state.value = a1.k_2(packed)
                return Unit
            }
            3 -> {
                val source = p1 as () -> Any?
                val provider = ProviderAdapter(source, 3)
                val sizeUpdater = MagnifierContent(this.density, state, 2)
                // The check runs after the provider and updater are built, so on a false result
                // they are dropped and an UnsupportedOperationException is thrown.
                if (!k0_2.a()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                // On SDK level 28 exactly, x0_2.a is passed; on any other level, z0_2.a.
                return k0_2.b(provider, sizeUpdater, if (Build.VERSION.SDK_INT == 28) x0_2.a else z0_2.a)
            }
            4 -> {
                val size = (p1 as a1.g_2).a
                val first = a1.g_2.b(size)
                val density = this.density
                val packed = B5.g_2.e(density.Z(first), density.Z(a1.g_2.a(size)))
                state.value = a1.k_2(packed)
                return Unit
            }
            else -> {
                val source = p1 as () -> Any?
                val provider = ProviderAdapter(source, 4)
                // Identical to mode 3, except that the adapter kind is 4 and the updater uses mode
                // 4.
                val sizeUpdater = MagnifierContent(this.density, state, 4)
                if (!k0_2.a()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                return k0_2.b(provider, sizeUpdater, if (Build.VERSION.SDK_INT == 28) x0_2.a else z0_2.a)
            }
        }
    }
}
