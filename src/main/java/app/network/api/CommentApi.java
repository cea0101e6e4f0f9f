/*
 * Retrofit declarations for the comment endpoints: reporting a comment, listing a thread's
 * comments or a comment's replies, fetching a window around one comment, reading, creating,
 * editing and deleting a comment, adding or removing a reaction, and listing likers. Each method
 * only builds a Call, and nothing is sent until the caller executes or enqueues it. Every response
 * is wrapped in ApiSuccessRepresentation. Its first type argument is the data and its second the
 * additional data, which is Void where none is expected. The JSON-format header on each method
 * sets how much of the related objects the server embeds, so editing a header changes what the
 * representations receive.
 */
package app.network.api;

import app.model.OcularContext;
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.CommentAdditionalDataApiRepresentation;
import com.pelnono.network.apirepresentation.CommentApiRepresentation;
import com.pelnono.network.apirepresentation.UserFullApiRepresentation;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.*;

import java.util.List;
import java.util.Map;

public interface CommentApi {
    /**
     * The report details travel as query parameters of a POST with no body. Retrofit drops any
     * query whose String value is null, so type, reason or url may be left out. The data part is
     * typed only as a List<Object>.
     */
    @Headers({"Pepper-JSON-Format: message=with_code"})
    @POST("comment/{comment_id}/report")
    Call<ApiSuccessRepresentation<List<Object>, Void>> reportComment(@Path("comment_id") long commentId, @Query("type") String type, @Query("reason") String reason, @Query("url") String url);

    /**
     * Unlike getThreadComments on the plain comments path, this takes no cursors, only
     * created_after. The boolean and int parameters are primitives, so they are sent on every
     * call.
     */
    @Headers({"Pepper-JSON-Format: user=full,badge=user,formatted_text=html,message=with_code", "Pepper-Include-Prev-And-Next-Ids: true"})
    @GET("thread/{thread_id}/comments/latest")
    Call<ApiSuccessRepresentation<List<CommentApiRepresentation>, CommentAdditionalDataApiRepresentation>> getLatestComments(@Path("thread_id") long threadId, @Query("sort_by") String sortBy, @Query("created_after") String createdAfter, @Query("include_pinned_comments") boolean includePinnedComments, @Query("mark_as_seen") boolean markAsSeen, @Query("limit") int limit, @Query("exclude_inactive") boolean excludeInactive);

    /**
     * OcularContext is sent as a query value via its string conversion; return_comment controls
     * whether the response carries the updated comment.
     */
    @Headers({"Pepper-JSON-Format: user=full,badge=user,formatted_text=html,message=with_code"})
    @POST("comment/{comment_id}/reaction")
    Call<ApiSuccessRepresentation<CommentApiRepresentation, Void>> addCommentReaction(@Path("comment_id") long commentId, @Query("user_reaction_type") String userReactionType, @Query("ocular_context") OcularContext ocularContext, @Query("return_comment") boolean returnComment);

    @Multipart
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,thread_top_comment=full,formatted_text=html,message=with_code"})
    @POST("thread/{thread_id}/comments")
    Call<ApiSuccessRepresentation<CommentApiRepresentation, Void>> createThreadComment(@Path("thread_id") long threadId, @Header("Pepper-Form-Id") String formId, @Part("parent_id") RequestBody parentId, @Part("content") RequestBody content, @Part("sort_by") RequestBody sortBy, @PartMap Map<String, RequestBody> parts, @Part("ocular_context") RequestBody ocularContext);

    /**
     * Same path as addCommentReaction but with DELETE, so no reaction type is sent.
     */
    @Headers({"Pepper-JSON-Format: user=full,badge=user,formatted_text=html,message=with_code"})
    @DELETE("comment/{comment_id}/reaction")
    Call<ApiSuccessRepresentation<CommentApiRepresentation, Void>> removeCommentReaction(@Path("comment_id") long commentId, @Query("ocular_context") OcularContext ocularContext, @Query("return_comment") boolean returnComment);

    /**
     * An edit goes as a multipart POST to the comment's own path. The form id header comes first
     * here, unlike in createThreadComment.
     */
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,thread_top_comment=full,formatted_text=html,message=with_code"})
    @Multipart
    @POST("comment/{comment_id}")
    Call<ApiSuccessRepresentation<CommentApiRepresentation, Void>> editComment(@Header("Pepper-Form-Id") String formId, @Path("comment_id") long commentId, @Part("content") RequestBody content, @PartMap Map<String, RequestBody> parts, @Part("ocular_context") RequestBody ocularContext);

    /**
     * Reads one comment's replies using four string cursors. Pass null for any cursor not used,
     * since null queries are dropped. There is no sort_by, and threads are embedded at list level
     * with only group ids.
     */
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=full,badge=user,formatted_text=html,message=with_code", "Pepper-Include-Prev-And-Next-Ids: true"})
    @GET("comment/{comment_id}/children")
    Call<ApiSuccessRepresentation<List<CommentApiRepresentation>, CommentAdditionalDataApiRepresentation>> getCommentChildren(@Path("comment_id") long commentId, @Query("after") String after, @Query("before") String before, @Query("not_after") String notAfter, @Query("not_before") String notBefore, @Query("include_pinned_comments") boolean includePinnedComments, @Query("mark_as_seen") boolean markAsSeen, @Query("limit") int limit, @Query("exclude_inactive") boolean excludeInactive);

    /**
     * Cursor-paged read of a thread's comments that joins the four cursors of getCommentChildren
     * with the sort_by and created_after filters of getLatestComments.
     */
    @Headers({"Pepper-JSON-Format: user=full,badge=user,formatted_text=html,message=with_code", "Pepper-Include-Prev-And-Next-Ids: true"})
    @GET("thread/{thread_id}/comments")
    Call<ApiSuccessRepresentation<List<CommentApiRepresentation>, CommentAdditionalDataApiRepresentation>> getThreadComments(@Path("thread_id") long threadId, @Query("sort_by") String sortBy, @Query("after") String after, @Query("before") String before, @Query("not_after") String notAfter, @Query("not_before") String notBefore, @Query("created_after") String createdAfter, @Query("include_pinned_comments") boolean includePinnedComments, @Query("mark_as_seen") boolean markAsSeen, @Query("limit") int limit, @Query("exclude_inactive") boolean excludeInactive);

    /**
     * Returns the deleted comment's representation with the same full embedding used by create and
     * edit.
     */
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,thread_top_comment=full,formatted_text=html,message=with_code"})
    @DELETE("comment/{comment_id}")
    Call<ApiSuccessRepresentation<CommentApiRepresentation, Void>> deleteComment(@Path("comment_id") long commentId);

    /**
     * Fetches replies around commentId under parentId, sized by limit. Unlike getCommentChildren,
     * it takes no exclude_inactive flag.
     */
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=full,badge=user,formatted_text=html,message=with_code", "Pepper-Include-Prev-And-Next-Ids: true"})
    @GET("comment/{parent_id}/children/{comment_id}/around")
    Call<ApiSuccessRepresentation<List<CommentApiRepresentation>, CommentAdditionalDataApiRepresentation>> getCommentAround(@Path("parent_id") long parentId, @Path("comment_id") long commentId, @Query("include_pinned_comments") boolean includePinnedComments, @Query("mark_as_seen") boolean markAsSeen, @Query("limit") int limit);

    /**
     * Reads a single comment without the prev-and-next-ids header, so the additional data part is
     * Void.
     */
    @Headers({"Pepper-JSON-Format: user=full,badge=user,formatted_text=html,message=with_code"})
    @GET("comment/{comment_id}")
    Call<ApiSuccessRepresentation<CommentApiRepresentation, Void>> getComment(@Path("comment_id") long commentId);

    /**
     * Thread-level counterpart of getCommentAround that adds a sort_by query.
     */
    @Headers({"Pepper-JSON-Format: user=full,badge=user,formatted_text=html,message=with_code", "Pepper-Include-Prev-And-Next-Ids: true"})
    @GET("thread/{thread_id}/comments/{comment_id}/around")
    Call<ApiSuccessRepresentation<List<CommentApiRepresentation>, CommentAdditionalDataApiRepresentation>> getThreadCommentAround(@Path("thread_id") long threadId, @Path("comment_id") long commentId, @Query("sort_by") String sortBy, @Query("include_pinned_comments") boolean includePinnedComments, @Query("mark_as_seen") boolean markAsSeen, @Query("limit") int limit);

    /**
     * Same endpoint as createThreadComment but without the parent_id and sort_by parts. The form
     * id comes before the thread id here, so callers must not carry the argument order over from
     * the other method.
     */
    @Multipart
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,thread_top_comment=full,formatted_text=html,message=with_code"})
    @POST("thread/{thread_id}/comments")
    Call<ApiSuccessRepresentation<CommentApiRepresentation, Void>> createThreadCommentWithForm(@Header("Pepper-Form-Id") String formId, @Path("thread_id") long threadId, @Part("content") RequestBody content, @PartMap Map<String, RequestBody> parts, @Part("ocular_context") RequestBody ocularContext);

    /**
     * Likers are paged by page number and limit rather than by cursors. The format header asks for
     * no formatted text, because only users come back.
     */
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    @GET("comment/{comment_id}/likers")
    Call<ApiSuccessRepresentation<List<UserFullApiRepresentation>, Void>> getCommentLikers(@Path("comment_id") long commentId, @Query("sort_by") String sortBy, @Query("page") int page, @Query("limit") int limit);
}
