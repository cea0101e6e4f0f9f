/*
 * Base activity for a rich-content editor screen: it reads the action type, content holder,
 * content key and quote username from the launching intent's extras, then routes Back and toolbar
 * Up through the ContentEditorFragment held in editorState. Each path either closes the editor
 * with RESULT_CANCELED or, when text would be lost, shows confirmation dialog type 2, whose
 * confirmation in onConfirmed cancels and finishes. Subclasses must assign editorState before the
 * user can press Back or Up, because both handlers read it unchecked.
 */
package app.header

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.core.os.BundleCompat
import app.dialog.ConfirmationDialogFragment
import app.dialog.ConfirmationListener
import app.logging.LogCategory
import androidx.activity.addCallback
import app.threaddetail2.Logger
import app.ui.editor.ContentEditorFragment
import app.ui.keyboard.KeyboardUtils
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.richcontent.RichContentKey

public abstract class RichContentEditorActivity : ToolbarActivity(), ConfirmationListener {
    
    /**
     * Stays 0 when the intent has no extras or no action key, since Bundle.getInt returns 0 for a
     * missing key.
     */
    public var actionType: Int = 0
    
    public var quoteUsername: String? = null
    
    public var richContentHolder: RichContentHolder? = null
    
    public var richContentKey: RichContentKey? = null
    
    public lateinit var editorState: ContentEditorFragment
    
    /**
     * True only for action types 3 and 4.
     */
    public val isInsertAction: Boolean
        get() = (this.actionType == 3 || this.actionType == 4)
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val window = this.getWindow()
        if (window != null) 
        window.setSoftInputMode(16)
        val intent = this.getIntent()
        val extras = intent.getExtras()
        if (extras != null) {
            this.actionType = extras.getInt("com.tippingcanoe.hukd.extra:action")
            // BundleCompat.getParcelable yields null when the key is absent, so the holder and key
            // stay null in that case.
            this.richContentHolder = BundleCompat.getParcelable(
        extras,
        "com.tippingcanoe.hukd.extra:rich_content_holder",
        RichContentHolder::class.java
    ) as RichContentHolder?
            this.richContentKey = BundleCompat.getParcelable(
        extras,
        "com.tippingcanoe.hukd.extra:rich_content_key",
        RichContentKey::class.java
    ) as RichContentKey?
            this.quoteUsername = extras.getString("com.tippingcanoe.hukd.extra:quote_username")
        }
        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this) {
            // The editor gets the press first (its open smiley picker closes); otherwise typed text
            // asks for confirmation (type 2) and an empty editor closes with RESULT_CANCELED.
            if (!editorState.closeSmileyPicker()) {
                if (!TextUtils.isEmpty(editorState.textEditor.text)) {
                    ConfirmationDialogFragment.newInstance(2).show(supportFragmentManager, "ConfirmationDialogFragment")
                } else {
                    setResult(RESULT_CANCELED, null)
                    finish()
                }
            }
        }
    }
    
    /**
     * Later intents delivered to a running instance leave the fields read in onCreate unchanged.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.debug(
      LogCategory.LEGACY_JAVA,
      "RichContentEditorActivi",
      "onNewIntent() intent is ignored.",
      null
    )
    }
    
    final override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.getItemId() == android.R.id.home) {
            // Here text stays null, so Up closes without asking, when the editor's action is 3 or
            // 4 or smileys are still loading; the Back callback checks the text without these
            // conditions.
            val action = this.editorState.action
            var text: String? = null
            if (action != 3) {
                if (action != 4) {
                    if (!this.editorState.isSmileysLoading) {
                        text = this.editorState.textEditor.text.toString()
                    }
                }
            }
            if (TextUtils.isEmpty(text)) {
                this.setResult(RESULT_CANCELED, null)
                KeyboardUtils.hideKeyboard(this)
                this.finish()
            } else {
                // The keyboard is hidden before the dialog appears as well as before finishing.
                KeyboardUtils.hideKeyboard(this)
                ConfirmationDialogFragment.newInstance(2).show(this.supportFragmentManager, "ConfirmationDialogFragment")
            }
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }
    
    final override fun onConfirmed(i: Int) {
        // Only type 2 is handled; confirming any other dialog type from this activity throws.
        if (i == 2) {
            this.setResult(RESULT_CANCELED, null)
            KeyboardUtils.hideKeyboard(this)
            this.finish()
        } else {
            throw IllegalArgumentException("Invalid ConfirmationDialogFragment type: $i")
        }
    }
}
