package presentation.threadlist

import android.os.Bundle
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import extensions.getIntOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the result from the thread type selection dialog into a [ThreadType] and
 * hands it to [ThreadSelectJob] on the main dispatcher.
 *
 * A missing or unexpected item id is logged and falls back to [ThreadType.DEAL].
 */
internal class ThreadTypeResultResolver(
    private val viewModel: ThreadViewModel,
    private val arguments: Bundle?,
) {
    suspend fun resolve() {
        // A missing key or a null bundle yields null, which reaches the else branch and so also
        // falls back to DEAL.
        val itemId = arguments?.getIntOrNull("result_key:item_id")

        val result = when (itemId) {
            R.id.dialog_post_new_thread_item_deal -> ThreadType.DEAL
            R.id.dialog_post_new_thread_item_voucher -> ThreadType.VOUCHER
            R.id.dialog_post_new_thread_item_discussion -> ThreadType.DISCUSSION
            else -> {
                // Logs under the dialog's view model tag so the fallback stays traceable while the
                // user still gets a usable type.
                Logger.log(LogCategory.LEGACY_KT, "ThreadCreationBottomSheetViewModel", "Unexpected result from ThreadCreationBottomSheet")
                ThreadType.DEAL
            }
        }

        // The selection job runs on the main dispatcher because it drives the view model from the
        // dialog result.
        withContext(
            context = Dispatchers.Main,
            block = ThreadSelectJob(viewModel, result, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
