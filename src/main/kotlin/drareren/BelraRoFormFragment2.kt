package drareren

import android.os.Bundle
import android.view.View
import androidx.compose.material3.Text
import androidx.core.os.bundleOf
import app.ui.editor.ContentEditorFragment
import com.pelnono.apps.android.api.content.RichContentHolder
import com.tippingcanoe.hukd.R
import org.json.JSONObject

/**
 * The submission form's description editor (DrareRenFragment2's child, added by
 * FragmentHostLambda kind 1): the rich content editor with the full toolbar, started with the
 * description the user data holds, with the step's tips when the user is to see tips. The step's
 * own buttons move the form on (no toolbar validate button); the step reads the editor's content
 * when the pager moves (UserDataUpdateCoroutine). EditThreadDescriptionActivity's description
 * editor (app.fragment.ShowTipsFragment, in no file) takes the same arguments.
 */
class BelraRoFormFragment2 : ContentEditorFragment() {

    /** The type id of the thread whose description is written ("arg:thread_type"). */
    var threadTypeId: Long = -1L

    /** Whether the writing tips show above the editor ("arg:display_tips"). */
    var displayTips: Boolean = false

    override fun readArguments(arguments: Bundle) {
        super.readArguments(arguments)
        threadTypeId = arguments.getLong("arg:thread_type", -1L)
        displayTips = arguments.getBoolean("arg:display_tips", false)
    }

    /** Not 3 (the comment editor's reduced toolbar): a description has every formatting button. */
    override fun getEditorType(): Int = 0

    override fun getPlaceholderText(): String = getString(R.string.multi_step_form_description_placeholder)

    override fun getValidateIconResId(): Int = R.drawable.ic_checkmark

    /** A validated description goes to the form's user data, as the step's pager move saves it. */
    override fun onContentValidated(holder: RichContentHolder) {
        (parentFragment as? DrareRenFragment2)?.drareRenUserDataViewModel?.updateRichContent(holder)
    }

    override fun shouldSkipRestore(): Boolean = false

    /** The description step's screen (as the pager tracks it). */
    override fun getOcularEvents(): JSONObject = JSONObject().put("screen_name", "postThread_description")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tipsView.visibility = if (displayTips) View.VISIBLE else View.GONE
        if (displayTips) {
            tipsView.setContent { Text(getString(R.string.multi_step_form_description_tips)) }
        }
    }

    companion object {
        /** A description editor for a thread of [threadTypeId], started with [richContent] when there is one. */
        @JvmStatic
        fun newInstance(threadTypeId: Long, shouldDisplayTips: Boolean, richContent: RichContentHolder?): BelraRoFormFragment2 =
            BelraRoFormFragment2().apply {
                arguments = bundleOf(
                    "arg:action" to if (richContent != null) 4 else 0,
                    "arg:rich_content_holder" to richContent,
                    "arg:thread_type" to threadTypeId,
                    "arg:display_tips" to shouldDisplayTips,
                    "arg:auto_request_focus" to false,
                    "arg:arg_show_toolbar_validate_button" to false,
                )
            }
    }
}
