/*
 * Acts as a content lambda that takes a modifier. It remembers a callback built from viewState and
 * config, derives a modifier from that callback and the incoming one, and wraps a SlotBody over
 * the stored slots as a composable body. It then hands the body, with minSize and maxSize, to
 * z5.a_2.g.
 */
package app.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Content lambda that places [SlotBody] inside a surface using the captured colors.
 */
class ComposableSlotContent(
    val viewState: SlotViewState,
    val config: F.m0_2,
    val minSize: Long,
    val maxSize: Long,
    val enabled: Boolean,
    val maxLines: Int,
    val placeholder: @Composable () -> Unit,
    val leading: @Composable (Any?) -> Unit,
    val trailing: @Composable () -> Unit,
    val onValueChange: @Composable () -> Unit,
    val onFocus: @Composable (Any?) -> Unit,
    val style: SlotStyle,
) : (Modifier, Composer, Int) -> Unit {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        // If the modifier's bits (mask 0xe) in changed are all zero, the composer is asked whether
        // the modifier changed, and 4 or 2 is ORed in. Otherwise the caller's bits are kept as
        // they are.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if (composer.changed(modifier)) 4 else 2)
        } else {
            changed
        }
        // Work is skipped only when the masked flags equal 18 and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-757570588)
            val state = viewState
            val stateChanged = composer.changed(state)
            val layoutConfig = config
            val invalid = stateChanged or composer.changed(layoutConfig)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, so the first run always builds
            // the callback. Later runs rebuild it only when viewState or config report a change.
            if (invalid || remembered === Composer.Empty) {
                remembered = L9.m_2(12, state, layoutConfig)
                composer.updateRememberedValue(remembered)
            }
            // The cast throws at runtime if the remembered value is not a Function1.
            val offsetCallback = remembered as Function1<*, *>
            composer.endReplaceableGroup()
            F.p0_2.a
            val slotModifier = O3.c_2.r(modifier, Ae.v_2(offsetCallback, 6))
            // The body is rebuilt on every run that is not skipped. minSize and maxSize are not
            // captured in it and go straight to z5.a_2.g below.
            val body = f0.g_2.b(
                composer,
                1772955108,
                SlotBody(
                    enabled,
                    maxLines,
                    placeholder,
                    leading,
                    trailing,
                    viewState,
                    onValueChange,
                    onFocus,
                    style,
                )
            )
            z5.a_2.g(
                slotModifier,
                null,
                minSize,
                maxSize,
                null,
                0.0f,
                body,
                composer,
                0x180000,
                0x32,
            )
        }
    }
}
