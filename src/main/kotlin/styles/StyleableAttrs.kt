package styles

import com.tippingcanoe.hukd.R

/** Attribute sets read from a text appearance style. */
object StyleableAttrs {
    /** letterSpacing, android:lineHeight and lineHeight, in that order. */
    @JvmField
    val textAppearance: IntArray = R.styleable.MaterialTextAppearance
}
