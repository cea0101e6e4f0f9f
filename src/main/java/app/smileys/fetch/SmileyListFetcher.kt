/*
 * Loads smileys for a key in two stages. FetchSmileysBlock runs with this fetcher and the key on
 * Dispatchers.IO, then MapSmileysBlock runs on that result on Dispatchers.Default, and its value
 * is returned.
 */
package app.smileys.fetch

import app.database2.AndroidTemplateNotificationDao
import app.notification2.SmileyListSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmileyListFetcher(
    val repository: AndroidTemplateNotificationDao,
) : SmileyListSource {

    override suspend fun loadSmileys(key: String): Any? {
        val result = withContext(Dispatchers.IO) {
            FetchSmileysBlock(this@SmileyListFetcher, key).invoke(null)
        }
        return withContext(Dispatchers.Default) {
            MapSmileysBlock(result).invoke(null)
        }
    }
}
