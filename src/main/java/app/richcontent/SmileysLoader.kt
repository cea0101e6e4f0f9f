/*
 * Builds a smiley snapshot for a CommentRichContentSpans holder from the smileys table and from
 * image files in app storage. Each row's text becomes a key. A row then either only maps its text
 * to its name, or also gets a scaled, inset drawable keyed by text plus size kind. The keys,
 * drawables and text-to-name map are stored on the holder, and onSmileysLoaded then runs on the
 * main dispatcher.
 */
package app.richcontent

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import app.content.contracts.ContentUris
import app.comments.CommentRichContentSpans
import app.logging.LogCategory
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.threaddetail2.Logger
import app.ui.actions.PepperContentContract
import com.pelnono.apps.android.app.PepperApplication
import com.tippingcanoe.hukd.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmileysLoader(
    val holder: CommentRichContentSpans,
    val context: Context,
) {

    /**
     * Suspends only for the final switch to Dispatchers.Main, so the query and bitmap decoding run
     * on the caller's dispatcher.
     */
    suspend fun load() {
        val listIds = holder.smileyKinds
        // With no kinds nothing is queried and the holder's snapshot is left as it was.
        if (listIds.isEmpty()) return
        val placeholder = ContextCompat.getDrawable(
            context,
            R.drawable.ic_smiley_placeholder_height_16dp
        ) ?: return
        val drawables = ArrayMap<String, Drawable>()
        val icons = ArrayMap<String, String>()
        // A Drawable needs bounds before it can draw. Storing the placeholder under "!default!"
        // means every snapshot holds a drawable under that key.
        placeholder.setBounds(0, 0, placeholder.intrinsicWidth, placeholder.intrinsicHeight)
        drawables["!default!"] = placeholder
        val queryBuilder = SupportSQLiteQueryBuilder.builder(
            PepperContentContract.getTableName(ContentUris.smileysUri),
        )
        queryBuilder.columns(arrayOf(
            "smileys_name",
            "smileys_text",
            "smileys_last_updated_at",
        ))
        queryBuilder.orderBy("smileys_order")
        val database = PepperApplication.databaseStatic
        val cursor: Cursor = database.query(queryBuilder.create(), null)
        // Stays null when the query returns no rows, and then no snapshot is set and no callback
        // runs.
        var sortedKeys: Array<String>? = null
        if (cursor.moveToFirst()) {
            // Sized to the row count and filled by cursor position, so keys follow smileys_order
            // and repeated texts stay as separate entries.
            val keys = Array(cursor.count) { "" }
            val nameCol = cursor.getColumnIndex("smileys_name")
            val textCol = cursor.getColumnIndex("smileys_text")
            val lastCol = cursor.getColumnIndex("smileys_last_updated_at")
            do {
                keys[cursor.position] = cursor.getString(textCol)
                // Only the first kind sets sizes and drawable keys. With kinds ["__smiley_18dp",
                // "__smiley_16dp"], every row uses "__smiley_18dp".
                val kind = listIds[0]
                val name = cursor.getString(nameCol)
                // Rows where bundledSmileyResId returns zero, or whose last-updated value is at or
                // above the cutoff, go to the file branch below.
                if (SmileyManager.bundledSmileyResId(
                        context.getResources(),
                        name,
                        SmileyManager.sizeCode(kind),
                    ) != 0 &&
                    cursor.getInt(lastCol) < 1691492033L
                ) {
                    // a bundled resource exists and the stored entry predates the cutoff: only map text to name
                    val ren = cursor.getString(textCol)
                    val resolvedName = cursor.getString(nameCol)
                    icons.put(ren, resolvedName)
                } else {
                    val resolvedName = cursor.getString(nameCol)
                    val ren = cursor.getString(textCol)
                    // Drawables are cached by text plus kind, so ":)" with kind "__smiley_16dp"
                    // uses the key ":)__smiley_16dp". A repeated text that is already cached is
                    // skipped here and adds no new icons entry.
                    if (!drawables.containsKey(ren + kind)) {
                        val size = SmileyManager.sizeCode(kind)
                        val path = SmileyManager.smileyFileName(
                            size,
                            resolvedName,
                        )
                        val file = File(
                            File(context.getFilesDir(), "smiley_directory"),
                            path,
                        )
                        if (!file.exists()) {
                            Logger.log(
                                LogCategory.LEGACY_JAVA,
                                "SmileysManagerWrapper",
                                "file for " + size + " does not exist",
                                null,
                            )
                            // A missing file still maps the text to its name, but no drawable is
                            // stored for its key.
                            icons.put(ren, resolvedName)
                        } else {
                            val bitmap = BitmapFactory.decodeFile(file.getAbsolutePath())
                            if (bitmap != null) {
                                val resources = context.getResources()
                                val insetBottom = resources.getDimensionPixelSize(
                                    R.dimen.smiley_inset_bottom,
                                )
                                val insetLeft = resources.getDimensionPixelSize(
                                    R.dimen.smiley_inset_left,
                                )
                                val insetRight = resources.getDimensionPixelSize(
                                    R.dimen.smiley_inset_right,
                                )
                                // Any kind other than the 16dp and 18dp strings falls back to the
                                // 24dp size.
                                val sizeRes = when (kind) {
                                    "__smiley_16dp" -> R.dimen.smiley_size_16
                                    "__smiley_18dp" -> R.dimen.smiley_size_18
                                    else -> R.dimen.smiley_size_24
                                }
                                val squareSize = resources.getDimensionPixelSize(sizeRes)
                                // The height becomes squareSize and the width keeps the aspect
                                // ratio. It multiplies before dividing, so a 40x20 bitmap with
                                // squareSize 48 becomes 96x48.
                                val scaled = Bitmap.createScaledBitmap(
                                    bitmap,
                                    squareSize * bitmap.width / bitmap.height,
                                    squareSize,
                                    true,
                                )
                                val scaledDrawable = BitmapDrawable(context.getResources(), scaled)
                                scaledDrawable.setBounds(0, 0, scaled.width, scaled.height)
                                val inset = InsetDrawable(
                                    scaledDrawable,
                                    insetLeft,
                                    0,
                                    insetRight,
                                    insetBottom,
                                )
                                // The inset's intrinsic size adds the left and right insets to the
                                // width and the bottom inset to the height.
                                inset.setBounds(0, 0, inset.intrinsicWidth, inset.intrinsicHeight)
                                drawables[ren + kind] = inset
                                icons.put(ren, resolvedName)
                            } else {
                                // A file that exists but fails to decode is only logged, so its
                                // text gets neither a drawable nor an icons entry.
                                Logger.log(
                                    LogCategory.LEGACY_KT,
                                    "SmileysManagerWrapper",
                                    "unable to load smiley " + size + " from " + file.getAbsolutePath(),
                                    null,
                                )
                            }
                        }
                    }
                }
            } while (cursor.moveToNext())
            sortedKeys = keys
        }
        cursor.close()
        if (sortedKeys != null) {
            // The snapshot is assigned before the callback moves to the main thread, so
            // onSmileysLoaded sees the new snapshot.
            holder.snapshot = SmileysSnapshot(sortedKeys, drawables, icons)
            withContext(Dispatchers.Main) {
                holder.onSmileysLoaded()
            }
        }
    }
}
