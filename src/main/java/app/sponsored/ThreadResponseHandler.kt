/*
 * Handles one native custom-format ad response for a sponsored item and then resumes the suspended
 * caller. The response's THREAD_ID is parsed, and a missing, unparseable or already loaded thread
 * id ends the work early. Otherwise UTM_STRING is read and the trafficker is asked to attach the
 * thread and UTM to the item. On success the thread id joins loadedIds and the response is stored
 * under the item id. Each return path resumes the continuation exactly once.
 */
package app.sponsored

import app.logging.LogCategory
import app.threaddetail2.Logger
import app.paging2.Failure
import app.paging2.Success
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ThreadResponseHandler(
        private val response: NativeCustomFormatAd,
        private val sponsoredItemId: String,
        private val adUnitId: String,
        private val trafficker: SponsoredThreadTrafficker,
        private val continuation: Continuation<Unit>,
) {
    suspend operator fun invoke() {
        val threadId =
                try {
                    // Example: text "12345" yields 12345L, while text "abc" throws
                    // NumberFormatException, which is logged and becomes null, and absent text
                    // gives null directly.
                    response.getText("THREAD_ID")?.toString()?.toLong()
                } catch (e: NumberFormatException) {
                    Logger.error(LogCategory.LEGACY_KT, TAG, throwable = e)
                    null
                }

        Logger.debug(
                LogCategory.LEGACY_KT,
                TAG,
                "callGoogleAdManager() " +
                        "response for $sponsoredItemId | adUnitId = $adUnitId | threadId = $threadId",
                null
        )

        // Without a thread id there is nothing to attach, so the caller is released with no
        // update.
        if (threadId == null) {
            continuation.resume(Unit)
            return
        }

        // We've already seen this one, move on!
        if (trafficker.loadedIds.contains(threadId)) {
            Logger.debug(
                    LogCategory.LEGACY_KT,
                    TAG,
                    "callGoogleAdManager() we already seen this thread $threadId",
                    null
            )
            continuation.resume(Unit)
            return
        }

        // Blank text becomes null, so a response holding only spaces is passed on as having no UTM
        // string.
        val utmString = response.getText("UTM_STRING")?.takeUnless { it.isBlank() }?.toString()
        Logger.debug(
                LogCategory.LEGACY_KT,
                TAG,
                "callGoogleAdManager() " +
                        "response for $sponsoredItemId | adUnitId = $adUnitId | utmString = $utmString",
                null
        )

        when (trafficker.updateSponsoredThread(sponsoredItemId, threadId, utmString)) {
            is Success -> {
                // The id is recorded only on Success, so after a failed update a later response
                // may still use this thread.
                trafficker.loadedIds.add(threadId)

                trafficker.sponsoredItems[sponsoredItemId] = response
            }
            is Failure -> {
                Logger.error(
                        LogCategory.LEGACY_KT,
                        TAG,
                        "callGoogleAdManager() Failed to update Sponsored thread $sponsoredItemId"
                )
            }
        }
        // This resume is reached after both Success and Failure and releases the caller waiting on
        // this response.
        continuation.resume(Unit)
    }

    companion object {
        private const val TAG = "SponsoredThreadTrafficker"
    }
}
