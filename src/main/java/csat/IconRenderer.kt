/*
 * Draws one of three icons in the captured color, chosen by mode: 0 gives a filled star, 1 the
 * vector from UiHelpers.iconVector(), and any other value a vertical three-dot icon. The star and
 * dot vectors are built on first use from path commands in a 24 by 24 viewport. They are kept in
 * static fields so later calls reuse them. Every mode first checks whether Compose lets it skip
 * the group.
 */
package csat

import M3.IconCache
import O3.DestinationFieldTypeParser
import Q.IconComposables
import q0.ColorValues
import q0.SolidBrush
import qg.IconPathBuilder
import u0.VectorBuilder
import u0.VectorDefaults
import app.compose.widgets.UiHelpers
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class IconRenderer(private val color: Long, private val mode: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // The group is skipped when bits 0, 1 and 3 of changed read 2 and the composer is
                // skipping; otherwise the icon is drawn.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The star icon is built once and cached
                    var icon = DestinationFieldTypeParser.starIcon
                    // A null field means the star is not built yet; once it is stored, later calls
                    // find it set and skip the builder.
                    if (icon == null) {
                        // Size and viewport are both 24 by 24, so the path coordinates below are
                        // in 0 to 24 units.
                        val builder = VectorBuilder("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.fillType
                        val fill = SolidBrush(ColorValues.black)
                        val path = IconPathBuilder(1)
                        // Traced, the points give five tips: top (12, 2), right (22, 9.24), bottom
                        // right (18.18, 21), bottom left (5.82, 21) and left (2, 9.24). Inner
                        // corners such as (16.54, 13.97) come from the relative moves.
                        path.moveTo(12.0f, 17.27f)
                        path.lineTo(18.18f, 21.0f)
                        path.lineToRelative(-1.64f, -7.03f)
                        path.lineTo(22.0f, 9.24f)
                        path.lineToRelative(-7.19f, -0.61f)
                        path.lineTo(12.0f, 2.0f)
                        path.lineTo(9.19f, 8.63f)
                        path.lineTo(2.0f, 9.24f)
                        path.lineToRelative(5.46f, 4.73f)
                        path.lineTo(5.82f, 21.0f)
                        path.close()
                        // The path is filled with a solid black brush.
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        DestinationFieldTypeParser.starIcon = icon
                    }
                    IconComposables.icon(icon, null, androidx.compose.foundation.layout.a_2.a(Modifier, true), color, composer, 432, 0)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This vector is fetched from UiHelpers on each call and is not cached here.
                    IconComposables.icon(UiHelpers.iconVector(), null, null, color, composer, 48, 4)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The "more" icon is built once and cached
                    var icon = IconCache.moreVertIcon
                    if (icon == null) {
                        val builder = VectorBuilder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.fillType
                        val fill = SolidBrush(ColorValues.black)
                        val path = IconPathBuilder(1)
                        // Each subpath is a circle of radius 2 at x 12. Starting at (12, 8), the
                        // curves pass (14, 6), (12, 4) and (10, 6) back to (12, 8), so the first
                        // dot is centered at (12, 6). The next two are centered at (12, 12) and
                        // (12, 18).
                        path.moveTo(12.0f, 8.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        path.moveTo(12.0f, 10.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(12.0f, 16.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        IconCache.moreVertIcon = icon
                    }
                    IconComposables.icon(icon, null, null, color, composer, 48, 4)
                }
            }
        }
    }
}
