package app.smileys

import android.content.Context
import android.graphics.drawable.Drawable
import app.richcontent.SmileyManager

/**
 * The smiley manager used before the smileys are loaded: it offers no smileys and draws the
 * bundled drawable named after a smiley, else the placeholder.
 */
class DefaultSmileyManager : SmileyManager {

    override fun getSmileyNames(): Array<String> = emptyArray()

    override fun getSmileyResId(context: Context, smiley: String, kind: String): Int =
        SmileyManager.bundledSmileyResId(context.resources, smiley, kind)

    override fun getSmileyDrawable(context: Context, smiley: String, kind: String): Drawable =
        SmileyManager.placeholder(context, kind)
}
