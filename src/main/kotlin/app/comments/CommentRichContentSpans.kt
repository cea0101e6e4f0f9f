package app.comments

import android.content.Context
import android.graphics.drawable.Drawable
import app.flow2.CoroutineDispatcherProvider
import app.richcontent.RichContentSpans
import app.richcontent.SmileyManager
import app.richcontent.SmileysLoader
import app.smileys.DefaultSmileyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The comment rows' rich content spans and their smileys at the [smileyKinds] sizes: the bundled
 * ones until [SmileysLoader] (started on [scope] at creation) has read the smileys table into
 * [snapshot]; then [onSmileysLoaded] runs on the main thread (the list redraws its rows with them).
 */
class CommentRichContentSpans(
    val context: Context,
    scope: CoroutineScope,
    dispatchers: CoroutineDispatcherProvider,
    val smileyKinds: Array<String>,
    val onSmileysLoaded: () -> Any,
) : RichContentSpans(), SmileyManager {

    var snapshot: SmileyManager = DefaultSmileyManager()

    init {
        scope.launch(dispatchers.io) { SmileysLoader(this@CommentRichContentSpans, context).load() }
    }

    override fun getSmileyNames(): Array<String> = snapshot.getSmileyNames()

    override fun getSmileyResId(context: Context, smiley: String, kind: String): Int =
        snapshot.getSmileyResId(context, smiley, kind)

    override fun getSmileyDrawable(context: Context, smiley: String, kind: String): Drawable =
        snapshot.getSmileyDrawable(context, smiley, kind)
}
