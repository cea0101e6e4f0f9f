package repository

import app.database2.CommentDao
import app.ids.CommentId
import app.ids.LongId
import app.network.api.ApiErrorParser
import app.network.api.ApiServiceAdapter
import app.network.api.CommentApi
import app.network.api.CommentRemoteDataStoreImpl
import app.network.api.RemoteCallRunner
import app.model.OcularContext
import app.model.CommentSort
import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.network.mapper.toMultipartParts
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.CommentApiRepresentation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import app.model.ReactionType
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Success
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import app.model.outcome.Outcome
import app.state.DefaultError
import app.feed.model.ActivityQuery
import app.feed.model.StringSortValue
import app.network.api.fetchCommentPage
import fetcher.CommentListFetcher
import safecall.readSafely
import kotlinx.coroutines.withContext
import reportoption.CommentReportOption
import app.database.LoadUserListTask
import app.database.LorlazaRepository
import app.database.SaveUserListTask
import app.format.TimeFormat
import app.model.CommentLikerListId
import app.model.UserListRequest
import app.network.api.ValidityChecker
import app.storage.queryStore
import app.storage.runOnStore
import app.threads.list.User
import com.pelnono.network.apirepresentation.UserFullApiRepresentation
import com.pelnono.network.apirepresentation.toData

/**
 * The comments of threads and their replies: remote calls through the comment api and store, the
 * local copy through the Room comment DAO.
 *
 * @param commentDataStore the remote comment store; it maps a failed answer's error body to the
 * store's error (callers that need its own calls cast it to CommentRemoteDataStoreImpl).
 * @param userLocalDataStore the users' local store (ThreadRepositoryImpl's): a comment's likers are kept there as a user list.
 */
class CommentRepository(
    val api: CommentApi,
    val moshi: Moshi,
    val commentDataStore: ApiServiceAdapter,
    val commentDao: CommentDao,
    val userLocalDataStore: LorlazaRepository,
) {

    /**
     * Deletes the comment on the server; once that succeeds the local copy goes too, so lists stop
     * showing it. A failed delete (e.g. CommentNotFound) leaves the local copy as it is.
     */
    suspend fun deleteComment(threadId: Long, commentId: Long): AbstractTask {
        val result = RemoteCallRunner.performRequest(
            api.deleteComment(commentId),
            { response -> ApiErrorParser.handleResponse(commentDataStore, moshi, response) },
            commentDataStore,
            TAG
        ) as AbstractTask
        if (result is Success) {
            withContext(Dispatchers.IO) { commentDao.deleteAll2(commentId) }
        }
        return result
    }

    /**
     * Adds the user's reaction to the comment on the server. A failure carries Left(the store's
     * error), the form the reaction use cases read.
     */
    suspend fun addReactionAsync(commentId: Long, reaction: ReactionType, ocularContext: OcularContext): AbstractTask =
        reactionCall(api.addCommentReaction(commentId, reaction.value, ocularContext, true))

    /** Removes the user's reaction from the comment on the server; failures as in [addReactionAsync]. */
    suspend fun removeReaction(commentId: Long, ocularContext: OcularContext): AbstractTask =
        reactionCall(api.removeCommentReaction(commentId, ocularContext, true))

    // The answered comment (its reaction counts and the user's reaction) is stored over the shown one.
    private suspend fun reactionCall(call: Call<*>): AbstractTask {
        val result = RemoteCallRunner.performRequest(
            call,
            { response -> (response.body() as ApiSuccessRepresentation<*, *>).data },
            { null },
            { response -> Failure(Left(ApiErrorParser.handleResponse(commentDataStore, moshi, response).value)) },
            { data, _ -> data != null },
            { data, _ -> data },
            commentDataStore,
            TAG
        ) as AbstractTask
        if (result is Success) saveComment(result.value as CommentApiRepresentation)
        return result
    }

    /**
     * Sends the user's report of the comment: the option as the report type, with the optional
     * reason text and url. A failure carries the comment store's error (e.g. CommentNotFound).
     */
    suspend fun reportComment(commentId: CommentId, type: CommentReportOption, reason: String?, url: String?): AbstractTask =
        RemoteCallRunner.performRequest(
            api.reportComment(commentId.value, type.name, reason, url),
            { response -> ApiErrorParser.handleResponse(commentDataStore, moshi, response) },
            commentDataStore,
            TAG
        ) as AbstractTask

    /**
     * Run after the server answered CommentNotFound: the comment's local copy goes, so the thread's
     * lists stop showing a comment the server no longer has.
     */
    suspend fun runLocalLookup(threadId: Long, commentId: Long): AbstractTask {
        withContext(Dispatchers.IO) { commentDao.deleteAll2(commentId) }
        return Success(Unit)
    }

    /** [runLocalLookup] for the typed ids of a report. */
    suspend fun runLocalLookup(threadId: LongId, commentId: CommentId): AbstractTask =
        runLocalLookup(threadId.value, commentId.value)

    /**
     * Reads the comment again from the server after a reaction was refused for the user's limits
     * (the reaction use cases' recovery step). Success(Unit), or the store's error.
     */
    suspend fun refreshLimited(commentId: Long): AbstractTask =
        RemoteCallRunner.performRequest(
            api.getComment(commentId),
            { response -> ApiErrorParser.handleResponse(commentDataStore, moshi, response) },
            commentDataStore,
            TAG
        ) as AbstractTask

    /**
     * Posts a top-level comment to thread [threadId] under the screen's form id (its text, the ids of
     * its attached images, the analytics context). Success holds the posted comment as the server
     * returns it (CommentApiRepresentation); a failure the comment store's error. [listId] is the
     * thread's comment list the comment joins.
     */
    suspend fun postComment(listId: RegularThreadRequest, formId: String, threadId: Long, content: String, imageIdList: List<*>, ocularContext: OcularContext): AbstractTask =
        postingCall(api.createThreadCommentWithForm(formId, threadId, content.toPart(), toMultipartParts(imageIdList), ocularContext.toString().toPart()))

    /** Posts a reply under [parentCommentId] in thread [threadId] (the reply list [listId]); results as [postComment]. */
    suspend fun sendReplyWithAttachments(listId: ReplyThreadRequest, threadId: Long, formId: String, parentCommentId: Long, content: String, sortBy: CommentSort, imageIdList: List<*>, ocularContext: OcularContext): AbstractTask =
        postingCall(api.createThreadComment(threadId, formId, parentCommentId.toString().toPart(), content.toPart(), sortBy.value.toPart(), toMultipartParts(imageIdList), ocularContext.toString().toPart()))

    /** Sends the new text and images of the user's comment [commentId]; results as [postComment]. */
    suspend fun editComment(formId: String, commentId: Long, content: String, imageIdList: List<*>, ocularContext: OcularContext): AbstractTask =
        postingCall(api.editComment(formId, commentId, content.toPart(), toMultipartParts(imageIdList), ocularContext.toString().toPart()))

    /** Runs a comment post/edit: Success(the comment in the answer's data), or the comment store's error. */
    private suspend fun postingCall(call: Call<*>): AbstractTask =
        RemoteCallRunner.performRequest(
            call,
            { response -> (response.body() as ApiSuccessRepresentation<*, *>).data },
            { null },
            { response -> ApiErrorParser.handleResponse(commentDataStore, moshi, response) },
            { data, _ -> data != null },
            { data, _ -> data },
            commentDataStore,
            TAG
        ) as AbstractTask

    /**
     * Runs a comment list command: [operationForMain] fetches a page of list [request] (Success(the
     * listing paired with its paging headers)), which is then saved into the comment store (see
     * savePage): with [shouldRemoveOverflow] the page replaces what the list held, else it merges in;
     * with [shouldMarkAsSeen] its comments are stored as seen. With [minDelayMs] the command lasts at
     * least that long (a loading row that doesn't flash). A failed fetch is handed back as it is; a
     * failed write as Failure(DefaultError); a success as the fetch's Success.
     */
    suspend fun processCommand(
        request: Outcome,
        shouldRemoveOverflow: Boolean,
        shouldMarkAsSeen: Boolean,
        minDelayMs: Long?,
        operationForMain: suspend () -> Any?,
    ): AbstractTask {
        val start = System.currentTimeMillis()
        val result = operationForMain() as AbstractTask
        if (minDelayMs != null) {
            delay(minDelayMs - (System.currentTimeMillis() - start))
        }
        if (result !is Success) return result
        return try {
            withContext(Dispatchers.IO) { savePage(request, result.value as Pair<*, *>, shouldRemoveOverflow, shouldMarkAsSeen) }
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(DefaultError(e))
        }
    }

    /**
     * The page of thread comments next to a shown edge or inside a gap: [forward] the comments after
     * [start] (up to [end], the next stored one, when given), else those before [end] (down to
     * [start]); merged into list [listId] (processCommand, the list kept).
     */
    suspend fun loadThreadComments(listId: RegularThreadRequest, markAsSeen: Boolean, forward: Boolean, start: ActivityQuery?, end: ActivityQuery?): AbstractTask =
        processCommand(listId, false, false, null) {
            val store = commentRemoteDataStore
            store.fetchCommentPage(
                store.api.getThreadComments(
                    listId.threadId, listId.sortBy.value,
                    if (forward) start?.asString() else null, if (forward) null else end?.asString(),
                    if (forward) end?.asString() else null, if (forward) null else start?.asString(),
                    null, false, markAsSeen, PAGE_SIZE, false,
                )
            )
        }

    /** [loadThreadComments] for the replies of the list's parent comment. */
    suspend fun loadReplyComments(listId: ReplyThreadRequest, markAsSeen: Boolean, forward: Boolean, start: ActivityQuery?, end: ActivityQuery?): AbstractTask =
        processCommand(listId, false, false, null) {
            val store = commentRemoteDataStore
            store.fetchCommentPage(
                store.api.getCommentChildren(
                    listId.parentCommentId,
                    if (forward) start?.asString() else null, if (forward) null else end?.asString(),
                    if (forward) end?.asString() else null, if (forward) null else start?.asString(),
                    false, markAsSeen, PAGE_SIZE, false,
                )
            )
        }

    /** The page after ([forward]) or before the shown edge [cursor] of list [listId] (the list pager's step). */
    suspend fun loadPageFrom(listId: Outcome, markAsSeen: Boolean, forward: Boolean, cursor: ActivityQuery): AbstractTask =
        when (listId) {
            is RegularThreadRequest -> loadThreadComments(listId, markAsSeen, forward, cursor.takeIf { forward }, cursor.takeIf { !forward })
            is ReplyThreadRequest -> loadReplyComments(listId, markAsSeen, forward, cursor.takeIf { forward }, cursor.takeIf { !forward })
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * The other bound of a gap at [sortValue] in list [listId]: the sort value of the stored comment
     * right after it ([forward]) or right before it, as Success(StringSortValue), Success(null) when
     * the gap is the list's edge.
     */
    suspend fun findGapBound(listId: Outcome, sortValue: ActivityQuery, forward: Boolean): AbstractTask =
        commentDao.readSafely(Dispatchers.IO) {
            val sql = if (forward) {
                "SELECT comment_lists_sort_value FROM comment_lists WHERE comment_lists_list_id_hash = ? AND comment_lists_sort_value > ? ORDER BY comment_lists_sort_value ASC LIMIT 1"
            } else {
                "SELECT comment_lists_sort_value FROM comment_lists WHERE comment_lists_list_id_hash = ? AND comment_lists_sort_value < ? ORDER BY comment_lists_sort_value DESC LIMIT 1"
            }
            __db.query(sql, arrayOf<Any?>(listId.label, sortValue.asString())).use { cursor ->
                if (cursor.moveToFirst()) StringSortValue(cursor.getString(0)) else null
            }
        }

    /**
     * Page [page] of the likers of comment [listId] (as ThreadRepositoryImpl.fetchThreadLikers): fetched,
     * stored as the user list `TimeFormat.prefixFor(2) + "commentId" + id` and read back from it.
     * Success(the list's users so far), or the failure of the step that failed.
     */
    suspend fun fetchCommentLikers(listId: CommentLikerListId, page: Int): AbstractTask {
        val store = commentRemoteDataStore
        val remoteResult = RemoteCallRunner.performRequest(
            api.getCommentLikers(listId.commentId, "username", page, PAGE_SIZE),
            { response -> (response.body() as ApiSuccessRepresentation<*, *>).data },
            { null },
            { response -> ApiErrorParser.handleResponse(commentDataStore, moshi, response) },
            { data, _ -> ValidityChecker.userFullListValidator(data, null) as Boolean },
            { data, _ -> (data as List<UserFullApiRepresentation>).toData(store.dataMapper, store.timeSource) },
            commentDataStore,
            TAG
        ) as AbstractTask
        if (remoteResult !is Success) return remoteResult
        val request = UserListRequest(listId.commentId, 0L, TimeFormat.prefixFor(2) + "commentId" + listId.commentId)
        val saveResult = runOnStore(SaveUserListTask(remoteResult.value as List<User>, request.cacheKey, page, PAGE_SIZE), userLocalDataStore)
        if (saveResult !is Success) return saveResult
        return when (val usersResult = queryStore(LoadUserListTask(request), userLocalDataStore)) {
            is Success -> Success((usersResult.value as List<*>).toMutableList())
            else -> usersResult
        }
    }

    /** Loads list [listId] again from its start (after a comment it held was gone), the page replacing the list. */
    suspend fun refreshComments(listId: Outcome): AbstractTask = CommentListFetcher.fetch(this, listId, true)

    private fun String.toPart(): RequestBody = toRequestBody("text/plain".toMediaType())

    /** The comment store's own calls (the comment list fetches); the store must be a CommentRemoteDataStoreImpl. */
    val commentRemoteDataStore: CommentRemoteDataStoreImpl
        get() = commentDataStore as CommentRemoteDataStoreImpl

    private companion object {
        const val TAG = "CommentRepository"
        /** Comments per page (as the first page's calls). */
        const val PAGE_SIZE = 25
    }
}
