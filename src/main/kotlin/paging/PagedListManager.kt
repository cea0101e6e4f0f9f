package paging

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import android.text.SpannableString
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.list.StableIdRegistry
import app.lorlaza.data.LorlazaRepositoryImpl
import app.lorlaza.message.MessageDisplayModel
import app.model.SortDirection
import app.paging2.AppResult
import app.paging2.Success
import com.pelnono.presentation.lorlaza.InterceptedClickUrlSpan
import fenlatro.LorlazaHomeResponse
import fenlatro.LorlazaMessage

/**
 * The Lorlaza page's message list (LorlazaViewModel's paging core): the first page comes from the
 * unread home call and replaces the stored messages, each further page is the 25 older messages
 * before the stored cursor; every page is saved through the repository and the rows published on
 * [pagedList] (newest first).
 */
class PagedListManager(private val repository: LorlazaRepositoryImpl) {
  val pagedList = MediatorLiveData<Any?>()
  /** The source currently feeding [pagedList], removed by the view model when it is cleared. */
  var source: LiveData<Any?>? = null
  private val messages = mutableListOf<LorlazaMessage>()

  /** Loads the first page again; the previous rows stay shown until it arrives. */
  suspend fun refresh(ids: StableIdRegistry): AppResult<*> = load(repository.remoteDataStore.getLorlazaHome(), true, ids)

  /** Loads the page of older messages after the stored ones. */
  suspend fun loadMore(ids: StableIdRegistry): AppResult<*> = load(repository.fetchHome(SortDirection.DESCENDING), false, ids)

  private suspend fun load(result: AppResult<*>, first: Boolean, ids: StableIdRegistry): AppResult<*> {
    // A load the view model cancelled for a newer one (a subscribe's reload) neither stores nor shows its older page.
    currentCoroutineContext().ensureActive()
    @Suppress("UNCHECKED_CAST")
    val saved = repository.saveMessages(first, result as AppResult<LorlazaHomeResponse>)
    if (result is Success && saved is Success) {
      val page = (result.value as LorlazaHomeResponse).lorlazaHome.messages
      synchronized(messages) {
        if (first) messages.clear()
        messages.addAll(page.filter { new -> messages.none { it.id == new.id } })
        messages.sortByDescending { it.sortValue }
        pagedList.postValue(messages.map { it.toRow(ids) })
      }
    }
    return if (result is Success) saved else result
  }

  /**
   * The row of a message (the message mapper's role): its stable id is kept per message id, its
   * links are InterceptedClickUrlSpans (the row reports their taps).
   */
  private fun LorlazaMessage.toRow(ids: StableIdRegistry): MessageDisplayModel {
    val text = SpannableString(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT))
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
      val start = text.getSpanStart(span)
      val end = text.getSpanEnd(span)
      text.removeSpan(span)
      text.setSpan(InterceptedClickUrlSpan(span.url), start, end, 17)
    }
    return MessageDisplayModel(ids.getStableIdOf(id, MessageDisplayModel::class), id, displayDateMillis, text)
  }
}
