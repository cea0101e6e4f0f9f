/*
 * Collects small presentation-layer helpers that share no state with each other. One composable
 * cycles loading text on a timer, and other functions build rectangles, check for null references
 * and parse protocol strings. Another group reads nullable Intent extras and maps comment list
 * items to UI items. buildThreadState reads form state from a SavedStateHandle and, on its first
 * call, writes a marker key into it, so later calls with the same handle take the restoring
 * branch.
 */
package app.presentation.loading

import extensions.getBooleanOrNull
import extensions.getIntOrNull
import extensions.getLongOrNull
import app.comment.CommentListItem
import app.comment.GapListItem
import app.comment.PinnedListItem
import app.comment.RegularListItem
import app.comment2.CommentItem
import app.comment2.Gap
import app.comment2.GapItem
import app.comment2.PinnedItem
import app.comment2.RegularItem
import app.display.ResourceReference
import app.ids.LongId
import app.mapping.toDomainResult
import app.submission.state.DrareRenLinkRestoredState
import app.text.resolve
import app.thread.util.formFieldFrom
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.thread.ThreadType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import okhttp3.Protocol
import java.io.IOException

/** Shows the given messages one after another, switching every [messageDurationMillis]. */
@Composable
fun LoadingMessages(
  loadingMessages: ImmutableList<ResourceReference>,
  messageDurationMillis: Long = 3000L
) {
  val context = LocalContext.current
  val size = loadingMessages.size
  // The strings are resolved once, at first composition. Because remember has no keys, a later
  // change to loadingMessages is not shown.
  val messages = remember { mutableStateOf(loadingMessages.map { it.resolve(context) }) }
  val currentIndex = remember { mutableIntStateOf(0) }
  // The list must not be empty, since first() throws on an empty list.
  val currentMessage = remember { mutableStateOf(messages.value.first()) }

  Row(
      modifier = Modifier.fillMaxWidth().height(32.dp),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
        text = currentMessage.value,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.bodyLarge
    )
  }

  // Keyed on Unit, so the loop starts once and runs until the composable leaves composition, which
  // cancels the coroutine at delay.
  LaunchedEffect(Unit) {
    while (true) {
      delay(messageDurationMillis)
      // The modulo wraps the index around. With three messages the index goes 1, 2, 0, 1 and so
      // on, one step per interval.
      currentIndex.intValue = (currentIndex.intValue + 1) % size
      currentMessage.value = messages.value[currentIndex.intValue]
    }
  }
}

/**
 * Converts to left, top, right and bottom. For example, offset (10, 20) with size (30, 40) gives
 * Rect(10, 20, 40, 60).
 */
fun rectFromOffsetAndSize(offset: Offset, size: Size): Rect =
    Rect(
        offset.x,
        offset.y,
        offset.x + size.width,
        offset.y + size.height
    )

/** Throws with the class name filled into the template's single "%s" when [nullableReference] is null. */
fun checkNotNull(nullableReference: Any?, message: String, errorMessageArg: Class<*>) {
  // A non-null reference returns at once, so the template is only checked when the reference is
  // null.
  if (nullableReference == null) {
    if (!message.contains("%s")) {
      throw IllegalArgumentException("errorMessageTemplate has no format specifiers")
    }
    // Equal first and last positions mean "%s" occurs exactly once. For example, "missing %s" with
    // String::class.java throws NullPointerException("missing java.lang.String").
    if (message.indexOf("%s") == message.lastIndexOf("%s")) {
      val canonicalName = errorMessageArg.canonicalName
      throw NullPointerException(message.replace("%s", canonicalName))
    }
    throw IllegalArgumentException("errorMessageTemplate has more than one format specifier")
  }
}

/**
 * Does nothing for a non-null value and only throws on null.
 */
fun nullReturnError(value: Any?) {
  if (value == null) {
    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
  }
}

@Throws(IOException::class)
fun get(protocol: String): Protocol = when {
  protocol == "http/1.0" -> Protocol.HTTP_1_0
  protocol == "http/1.1" -> Protocol.HTTP_1_1
  protocol == "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
  protocol == "h2" -> Protocol.HTTP_2
  protocol == "spdy/3.1" -> Protocol.SPDY_3
  protocol == "quic" -> Protocol.QUIC
  else -> throw IOException("Unexpected protocol: $protocol")
}

/**
 * Yields null when the Intent has no extras bundle, and otherwise whatever the bundle helper
 * returns for the name.
 */
fun Intent.getBooleanExtra(name: String): Boolean? = extras?.getBooleanOrNull(name)

fun Intent.getIntExtra(name: String): Int? = extras?.getIntOrNull(name)

fun Intent.getLongExtra(name: String): Long? = extras?.getLongOrNull(name)

fun Iterable<CommentListItem>.mapToUiItems(): List<CommentItem> = map { commentListItem ->
  when (commentListItem) {
    is RegularListItem -> RegularItem(
        comment = commentListItem.comment.toVoucherDomain(),
        sortValue = commentListItem.sortValue.toDomainResult()
    )
    is PinnedListItem -> PinnedItem(
        comment = commentListItem.comment.toVoucherDomain(),
        sortValue = commentListItem.sortValue.toDomainResult()
    )
    is GapListItem -> GapItem(
        gap = with(commentListItem.gapKey) { Gap(id, threadId, parentCommentId) },
        sortValue = commentListItem.sortValue.toDomainResult()
    )
  }
}

fun buildThreadState(
  savedStateHandle: SavedStateHandle,
  threadType: ThreadType
): DrareRenLinkRestoredState {
  // Only the presence of the key counts, not its stored value.
  val hasInitOnce = savedStateHandle.keys().contains("state:has_init_once")
  return if (hasInitOnce) {
    val threadId = savedStateHandle.get<Long>("state:thread_id")?.let { LongId(it) }
    val link = savedStateHandle.get<StringChangedTracker>("state:link") ?: StringChangedTracker(null, false, false)
    val voucherCode = savedStateHandle.get<StringChangedTracker>("state:voucher_code") ?: StringChangedTracker(null, false, false)

    // A form field is derived only when the restored link has a non-null value.
    val formField = link.value?.let { formFieldFrom(it, threadType) }
    // An already existing thread ignores the link's form field.
    val resourceId = if (threadId != null) null else formField

    // isNewDeal is true whenever resourceId is null. That includes the case of an existing thread,
    // where the form field is dropped.
    DrareRenLinkRestoredState(
        link = link,
        voucherCode = voucherCode,
        resourceId = resourceId,
        isNewDeal = resourceId == null,
        threadId = threadId
    )
  } else {
    // The marker makes the next call with this handle, such as after recreation, restore state
    // instead of starting fresh.
    savedStateHandle["state:has_init_once"] = true

    val link = StringChangedTracker(null, false, false)

    // The other fields keep their defaults. A link already stored under "state:link" is used if
    // present, otherwise an empty tracker.
    DrareRenLinkRestoredState(
        link = savedStateHandle["state:link"] ?: link
    )
  }
}
