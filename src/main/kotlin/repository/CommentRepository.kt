package repository

import app.database2.CommentDao
import app.ids.CommentId
import app.ids.LongId
import app.network.api.ApiErrorParser
import app.network.api.ApiServiceAdapter
import app.network.api.CommentApi
import app.network.api.CommentRemoteDataStoreImpl
import app.network.api.RemoteCallRunner
import app.model.OcularContext2
import app.model.CommentSort
import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.network.mapper.toMultipartParts
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import app.model.Reaction2
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Success
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reportoption.CommentReportOption

/**
 * The comments of threads and their replies: remote calls through the comment api and store, the
 * local copy through the Room comment DAO.
 *
 * @param commentDataStore the remote comment store; it maps a failed answer's error body to the
 * store's error (callers that need its own calls cast it to CommentRemoteDataStoreImpl).
 */
class CommentRepository(
    val api: CommentApi,
    val moshi: Moshi,
    val commentDataStore: ApiServiceAdapter,
    val commentDao: CommentDao,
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
    suspend fun addReactionAsync(commentId: Long, reaction: Reaction2, ocularContext: OcularContext2): AbstractTask =
        RemoteCallRunner.performRequest(
            api.addCommentReaction(commentId, reaction.name, ocularContext, true),
            { response -> Failure(Left(ApiErrorParser.handleResponse(commentDataStore, moshi, response).value)) },
            commentDataStore,
            TAG
        ) as AbstractTask

    /** Removes the user's reaction from the comment on the server; failures as in [addReactionAsync]. */
    suspend fun removeReaction(commentId: Long, ocularContext: OcularContext2): AbstractTask =
        RemoteCallRunner.performRequest(
            api.removeCommentReaction(commentId, ocularContext, true),
            { response -> Failure(Left(ApiErrorParser.handleResponse(commentDataStore, moshi, response).value)) },
            commentDataStore,
            TAG
        ) as AbstractTask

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
    suspend fun postComment(listId: RegularThreadRequest, formId: String, threadId: Long, content: String, imageIdList: List<*>, ocularContext: OcularContext2): AbstractTask =
        postingCall(api.createThreadCommentWithForm(formId, threadId, content.toPart(), toMultipartParts(imageIdList), ocularContext.toString().toPart()))

    /** Posts a reply under [parentCommentId] in thread [threadId] (the reply list [listId]); results as [postComment]. */
    suspend fun sendReplyWithAttachments(listId: ReplyThreadRequest, threadId: Long, formId: String, parentCommentId: Long, content: String, sortBy: CommentSort, imageIdList: List<*>, ocularContext: OcularContext2): AbstractTask =
        postingCall(api.createThreadComment(threadId, formId, parentCommentId.toString().toPart(), content.toPart(), sortBy.value.toPart(), toMultipartParts(imageIdList), ocularContext.toString().toPart()))

    /** Sends the new text and images of the user's comment [commentId]; results as [postComment]. */
    suspend fun editComment(formId: String, commentId: Long, content: String, imageIdList: List<*>, ocularContext: OcularContext2): AbstractTask =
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

    private fun String.toPart(): RequestBody = toRequestBody("text/plain".toMediaType())

    /** The comment store's own calls (the comment list fetches); the store must be a CommentRemoteDataStoreImpl. */
    val commentRemoteDataStore: CommentRemoteDataStoreImpl
        get() = commentDataStore as CommentRemoteDataStoreImpl

    private companion object {
        const val TAG = "CommentRepository"
    }
}
