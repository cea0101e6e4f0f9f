/*
 * loadBitmap blocks the calling thread until the load finishes, and @Synchronized lets only one
 * load per instance run at once.
 */
package app.ui.actions

import android.content.Context
import android.graphics.Bitmap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

public class BitmapLoader(
  public val context: Context
) {
  @Synchronized
  public fun loadBitmap(
    url: String?
  ): Bitmap? = runBlocking(EmptyCoroutineContext) {
    loadBitmapDrawable(url = url)
  }
}
