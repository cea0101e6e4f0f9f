package app.ui.shimmer

/**
 * How one placeholder view shimmers while its content loads, as [ShimmerDrawable] and the shimmer
 * view holders read it: a shape in [baseColor] pulsing toward [highlightColor], with corners of
 * [cornerRadius] pixels; text bars [rounded] (a quarter of their height) or [fullyRounded] (half),
 * split per line of [lineHeight] when [splitLines] is set. [insetStart]/[insetEnd] inset the shape,
 * [maxWidth] caps its width and [minWidth] is the least width the view keeps meanwhile (0: none).
 * A text view shows [placeholderLines] lines while it shimmers and gets [restoreLines] and
 * [restoreMaxLines] back afterwards (0 leaves them as they are).
 */
class ShimmerConfig(
    @JvmField val cornerRadius: Float = 0f,
    @JvmField val baseColor: Int,
    @JvmField val highlightColor: Int,
    @JvmField val rounded: Boolean = true,
    @JvmField val fullyRounded: Boolean = false,
    @JvmField val splitLines: Boolean = false,
    @JvmField val insetStart: Int = 0,
    @JvmField val placeholderLines: Int = 0,
    @JvmField val restoreLines: Int = 0,
    @JvmField val restoreMaxLines: Int = 0,
    @JvmField val maxWidth: Int = 0,
    @JvmField val insetEnd: Int = 0,
    @JvmField val minWidth: Int = 0,
) {
    @JvmField
    var lineHeight: Float = 0f
}
