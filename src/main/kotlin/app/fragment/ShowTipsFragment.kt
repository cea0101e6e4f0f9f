package app.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.material3.Text
import app.ui.editor.ContentEditorFragment
import com.pelnono.apps.android.api.content.RichContentHolder
import com.tippingcanoe.hukd.R
import org.json.JSONObject

/**
 * EditThreadDescriptionActivity's description editor (tag "EditThreadDescriptionFragment"), written from
 * its callers: the activity hands it "arg:thread_id", "arg:thread_type" and "arg:display_tips" beside the editor's
 * action; the posting form that opens the activity (DealPostThreadFragment, request 30770) reads the validated
 * description back as the result's "com.tippingcanoe.hukd.extra:rich_content_holder". The same editor as the
 * submission form's description step (drareren.BelraRoFormFragment2), with the toolbar's validate button.
 */
class ShowTipsFragment : ContentEditorFragment() {

    var threadId: Long = -1L
    var threadTypeId: Long = -1L

    /** Whether the writing tips show above the editor. */
    var displayTips: Boolean = false

    override fun readArguments(arguments: Bundle) {
        super.readArguments(arguments)
        threadId = arguments.getLong("arg:thread_id", -1L)
        threadTypeId = arguments.getLong("arg:thread_type", -1L)
        displayTips = arguments.getBoolean("arg:display_tips", false)
    }

    override fun getEditorType(): Int = 0

    override fun getPlaceholderText(): String = getString(R.string.multi_step_form_description_placeholder)

    override fun getValidateIconResId(): Int = R.drawable.ic_checkmark

    /** The written description goes back to the form that opened the editor. */
    override fun onContentValidated(holder: RichContentHolder) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("com.tippingcanoe.hukd.extra:rich_content_holder", holder))
        activity.finish()
    }

    override fun shouldSkipRestore(): Boolean = false

    override fun getOcularEvents(): JSONObject = JSONObject().put("screen_name", "postThread_description")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tipsView.visibility = if (displayTips) View.VISIBLE else View.GONE
        if (displayTips) {
            tipsView.setContent { Text(getString(R.string.multi_step_form_description_tips)) }
        }
    }
}
