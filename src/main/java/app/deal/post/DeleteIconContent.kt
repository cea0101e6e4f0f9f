/*
 * Two-argument lambda that draws icon through V0_2.a with the delete content description, in one
 * of two styles chosen by kind. Kind 0 wraps k0.i.b in a background of iconBackground and an a_2.h
 * call with 4, then tints with iconTint from ThemeAccessors. Any other kind uses a_2.h with 5,
 * builds its palette from the local context wrapped in Theme_Pepper, and tints with deleteTint. In
 * both kinds, a second argument that masks with 0xb to 2 while composer.B() is true calls only
 * composer.P().
 */
package app.deal.post

import Q.V0_2
import android.content.Context
import android.view.ContextThemeWrapper
import app.theme.ThemeAccessors
import app.theme.colors.AppColorPalette
import app.theme.colors.ThemedColorPalette
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda

class DeleteIconContent(
    @JvmField val icon: t0.b_2,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as X.o_2
                if ((p2 as Number).toInt() and 0xb == 2 && composer.B()) {
                    composer.P()
                } else {
                    val modifier = k0.i.b
                    val colors: ThemedColorPalette = ThemeAccessors.colors(composer)
                    val base = androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.a_2.b(
                            modifier,
                            colors.iconBackground,
                            q0.J_2.a
                        ), 4
                    )
                    val description = a.a_2.Y(R.string.delete_icon_content_description, composer)
                    val palette: AppColorPalette = ThemeAccessors.colors(composer)
                    // Kind 0 passes 8 as the second-to-last argument of V0_2.a, and the other kind
                    // passes 392.
                    V0_2.a(icon, description, base, palette.iconTint, composer, 8, 0)
                }
                return Unit
            }

            else -> {
                val composer = p1 as X.o_2
                if ((p2 as Number).toInt() and 0xb == 2 && composer.B()) {
                    composer.P()
                } else {
                    val base = androidx.compose.foundation.layout.a_2.h(k0.i.b, 5)
                    val description = a.a_2.Y(R.string.delete_icon_content_description, composer)
                    // U(-493328921) and the t(false) after the palette enclose the context lookup,
                    // so keep both calls when editing the lookup between them.
                    composer.U(-493328921)
                    // Colors resolved against the app theme applied to the current context
                    val localContext = G0.T.b
                    // Kind 0 reads typed palettes from ThemeAccessors. This branch instead builds
                    // a ThemedColorPalette directly from the themed context and M3.i.u(composer).
                    val palette: AppColorPalette = ThemedColorPalette(
                        localContext.a(
                            ContextThemeWrapper(composer.m(localContext) as Context, R.style.Theme_Pepper)
                        ).b as Context,
                        M3.i.u(composer)
                    )
                    composer.t(false)
                    V0_2.a(icon, description, base, palette.deleteTint, composer, 392, 0)
                }
                return Unit
            }
        }
    }
}
