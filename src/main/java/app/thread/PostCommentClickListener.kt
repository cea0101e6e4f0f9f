/*
 * Handles comment clicks on an AbstractThreadActivity, chosen by kind. Kind 0 opens
 * PostCommentActivity with the text the input currently holds, passing a null holder when it is
 * empty. Any other kind posts in place: it checks the input, hides the keyboard and starts a
 * comment loader with the form, thread, sort and analytics details. It then marks the activity as
 * posting and refreshes the submit button.
 */
package app.thread

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import app.tagged.LoaderManagerCompat
import app.ui.keyboard.KeyboardUtils
import androidx.loader.app.LoaderManager
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R
import org.json.JSONObject

class PostCommentClickListener(
    private val kind: Int,
    private val owner: AbstractThreadActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = owner
        when (kind) {
            0 -> {
                val editable: Editable? = activity.commentInput.getText()
                // Empty or null input is passed on as a null holder, so the compose screen opens
                // with no text instead of an error.
                val holder = if (TextUtils.isEmpty(editable)) null
                else RichContentHolder.fromEditable(RichContentKey(), editable!!)
                PostCommentActivity.startPostComment(activity, holder, activity.threadId, activity.threadTypeId, -1L, -1L)
            }
            else -> {
                val editable: Editable? = activity.commentInput.getText()
                // Empty input sets an error on the field and returns before the keyboard is hidden
                // or any loader starts.
                if (TextUtils.isEmpty(editable)) {
                    activity.commentInput.setError(activity.getString(R.string.post_textual_content_error_text_empty))
                    return
                }
                KeyboardUtils.hideKeyboard(activity)
                val loaderManager = LoaderManagerCompat.getInstance(activity)
                // If a loader already exists for this id, the click does nothing, which keeps
                // repeated taps from starting a second post.
                if (loaderManager.getLoader<Any>(R.id.loader_post_comment) == null) {
                    val holder = RichContentHolder.fromEditable(RichContentKey(), editable!!)
                    val args: Bundle = Bundle(6)
                    args.putString("arg:form_id", activity.formId)
                    args.putLong("arg:thread_id", activity.threadId)
                    args.putLong("arg:thread_type_id", activity.threadTypeId)
                    args.putParcelable("arg:comment_sort_by", activity.commentSortBy)
                    args.putParcelable("arg:rich_content_holder", holder)
                    // The analytics context carries only the screen name, serialized as a JSON
                    // string such as {"screen_name":"Some title"}.
                    val json: JSONObject = JSONObject()
                    json.put("screen_name", activity.contentTitle)
                    args.putParcelable("arg:ocular_context", OcularContext(json.toString()))
                    loaderManager.startLoader(
                        R.id.loader_post_comment,
                        args,
                        activity.loaderCallbacks as LoaderManager.LoaderCallbacks<Any>
                    )
                    // The posting flag is set only after the loader starts, so the
                    // updateSubmitEnabled call that follows sees the post as in progress.
                    activity.isPostingMessage = true
                    activity.updateSubmitEnabled()
                }
            }
        }
    }
}
