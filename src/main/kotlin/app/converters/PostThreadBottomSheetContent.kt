package app.converters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.widgets.ComposeSupport
import app.comment.model.ErrorEmptyViewDisplayModel
import app.display.ResourceReference
import app.postthread.ErrorState
import app.postthread.LoadedState
import app.postthread.LoadingState
import app.postthread.PostReferralOfferThread
import app.postthread.PostThreadBottomSheetViewModel
import app.postthread.ThreadTypeSelected
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R

/**
 * The post-thread sheet: its title, then one row per kind of thread (a click hands it to the view
 * model); a spinner while loading; the error's title with a retry button on failure.
 */
@Composable
fun PostThreadBottomSheetContent(viewModel: PostThreadBottomSheetViewModel, modifier: Modifier = Modifier) {
    val viewState by viewModel.uiState.collectAsState()
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        when (val state = viewState) {
            is LoadingState -> {
                SheetText(state.content.title, MaterialTheme.typography.titleMedium)
                CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
            }
            is LoadedState -> {
                SheetText(state.content.title, MaterialTheme.typography.titleMedium)
                state.content.items.forEach { item ->
                    val text = when (item) {
                        is ThreadTypeSelected -> when (item.threadType) {
                            ThreadType.VOUCHER -> R.string.dialog_post_new_thread_item_voucher
                            ThreadType.DISCUSSION -> R.string.dialog_post_new_thread_item_discussion
                            else -> R.string.dialog_post_new_thread_item_deal
                        }
                        is PostReferralOfferThread -> R.string.thread_submission_bottom_sheet_referral_offer_item
                        else -> return@forEach
                    }
                    Text(
                        stringResource(text),
                        Modifier.fillMaxWidth().clickable { viewModel.onItemClicked(item as app.postthread.PostThreadBottomSheetItem) }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
            is ErrorState -> {
                SheetText(state.content.title, MaterialTheme.typography.titleMedium)
                (state.content.emptyViewDisplayModel as? ErrorEmptyViewDisplayModel)?.let { SheetText(it.title, MaterialTheme.typography.bodyMedium) }
                TextButton(onClick = { viewModel.reload(true) }, Modifier.align(Alignment.CenterHorizontally)) {
                    Text(stringResource(R.string.empty_button_refresh))
                }
            }
        }
    }
}

@Composable
private fun SheetText(text: ResourceReference, style: androidx.compose.ui.text.TextStyle) {
    Text(
        ComposeSupport.resolveTextWithContext(text, LocalContext.current).toString(),
        Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        style = style,
    )
}
