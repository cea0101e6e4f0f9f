package app.richcontent

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * The smileys read from the smileys table: their texts in order, the drawables decoded from the
 * downloaded files (keyed by text plus size kind, "!default!" for the placeholder) and each text's
 * smiley name.
 */
class SmileysSnapshot(
    val texts: Array<String>,
    val drawables: Map<String, Drawable>,
    val names: Map<String, String>,
) : SmileyManager {

    override fun getSmileyNames(): Array<String> = texts

    /** A smiley with a downloaded drawable has no bundled one to use. */
    override fun getSmileyResId(context: Context, smiley: String, kind: String): Int {
        if (drawables.containsKey(smiley + kind)) return 0
        val name = names[smiley] ?: return 0
        return SmileyManager.bundledSmileyResId(context.resources, name, kind)
    }

    override fun getSmileyDrawable(context: Context, smiley: String, kind: String): Drawable =
        drawables[smiley + kind] ?: drawables["!default!"] ?: SmileyManager.placeholder(context, kind)
}
