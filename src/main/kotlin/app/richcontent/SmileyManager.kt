package app.richcontent

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.tippingcanoe.hukd.R

/**
 * Smileys by their text, at a size kind ("__smiley_16dp", "__smiley_18dp" or "__smiley_24dp"):
 * a drawable bundled with the app, or one loaded from the downloaded smiley files.
 */
interface SmileyManager {
    /** The smiley texts offered in the picker, in display order. */
    fun getSmileyNames(): Array<String>

    /** The bundled drawable of the smiley at the kind's size, 0 when the app bundles none. */
    fun getSmileyResId(context: Context, smiley: String, kind: String): Int

    /** A drawable of the smiley at the kind's size, bounds set; a placeholder when none is loaded. */
    fun getSmileyDrawable(context: Context, smiley: String, kind: String): Drawable

    companion object {
        /** Resource-name suffix of a size kind; an unknown kind counts as 24dp. */
        @JvmStatic
        fun sizeSuffix(kind: String): String = when (kind) {
            "__smiley_16dp" -> "_height_16dp"
            "__smiley_18dp" -> "_height_18dp"
            else -> "_height_24dp"
        }

        /** The size code of a size kind (the codes the smiley download names its files by); an unknown kind counts as 24dp. */
        @JvmStatic
        fun sizeCode(kind: String): Int = when (kind) {
            "__smiley_16dp" -> 60694
            "__smiley_18dp" -> 60696
            else -> 60708
        }

        /** Name of a smiley's drawable resource, and of its downloaded file. */
        @JvmStatic
        fun smileyFileName(kind: String, name: String): String = "smiley_" + name + sizeSuffix(kind)

        /** The bundled drawable named after the smiley and size, 0 when there is none. */
        @JvmStatic
        fun bundledSmileyResId(resources: Resources, name: String, kind: String): Int =
            resources.getIdentifier(smileyFileName(kind, name), "drawable", "com.tippingcanoe.hukd")

        /**
         * The same by size code (60694 = 16dp, 60696 = 18dp, any other = 24dp: the codes the smiley download
         * names its files by): the file and drawable name, and the bundled drawable (0 when none).
         */
        @JvmStatic
        fun smileyFileName(sizeCode: Int, name: String): String =
            smileyFileName(if (sizeCode == 60694) "__smiley_16dp" else if (sizeCode == 60696) "__smiley_18dp" else "", name)

        @JvmStatic
        fun bundledSmileyResId(resources: Resources, name: String, sizeCode: Int): Int =
            resources.getIdentifier(smileyFileName(sizeCode, name), "drawable", "com.tippingcanoe.hukd")

        /** The placeholder drawn in place of a smiley not loaded, at the kind's size. */
        @JvmStatic
        fun placeholder(context: Context, kind: String): Drawable {
            val resId = when (kind) {
                "__smiley_16dp" -> R.drawable.ic_smiley_placeholder_height_16dp
                "__smiley_18dp" -> R.drawable.ic_smiley_placeholder_height_18dp
                else -> R.drawable.ic_smiley_placeholder_height_24dp
            }
            val drawable = ContextCompat.getDrawable(context, resId)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return drawable
        }
    }
}
