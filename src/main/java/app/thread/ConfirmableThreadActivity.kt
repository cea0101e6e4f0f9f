/*
 * Gives thread screens shared navigation handling around detailFragment. onConfirmed closes the
 * screen for confirmation type 2. onNewIntent reloads the fragment when a different thread id
 * arrives. The home button either asks for confirmation through a type 2 dialog or finishes
 * straight away.
 */
package app.thread

import android.content.Intent
import android.view.MenuItem
import app.util.generateId
import app.dialog.ConfirmationDialogFragment
import app.dialog.ConfirmationListener
import app.fragment.BaseThreadFragment
import app.header.ToolbarActivity
import app.ui.keyboard.KeyboardUtils
import com.pelnono.apps.android.widget.EmptyView

/**
 * Abstract thread activity that asks the user for confirmation before leaving
 * through the navigation bar "up" button while a reply can still be submitted.
 */
abstract class ConfirmableThreadActivity : ToolbarActivity(), ConfirmationListener {

    /**
     * The detail fragment that contains the main thread content.
     */
    var detailFragment: BaseThreadFragment? = null

    override fun onConfirmed(type: Int) {
        when (type) {
            // Type 2 is the only type accepted here. Any other type throws
            // IllegalArgumentException.
            2 -> finish()
            else -> throw IllegalArgumentException("Invalid ConfirmationDialogFragment type: $type")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        if (extras != null && extras.containsKey("com.tippingcanoe.hukd.extra:thread_id")) {
            // A missing value reads as -1, which the check below rejects.
            val threadId = intent.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1)
            val detailFragment = this.detailFragment
            // A reload happens only when a fragment exists, the id is valid and it differs from
            // the current thread, so re-delivering the same thread keeps the loaded content.
            if (detailFragment != null && threadId > -1 && detailFragment.threadId != threadId) {
                // A fresh formId is set first, then the loading view is shown and the old content
                // is reset before the loader starts for the new thread.
                detailFragment.formId = generateId()
                detailFragment.threadId = threadId
                detailFragment.emptyView.type = EmptyView.Type.LOADING
                detailFragment.resetContent()
                detailFragment.startThreadLoader()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // detailFragment must be set before the home button is pressed, or the !! throws.
                if (detailFragment!!.canSubmitReply()) {
                    // ask confirmation to the user
                    KeyboardUtils.hideKeyboard(this)
                    ConfirmationDialogFragment.newInstance(2)
                        .show(supportFragmentManager, "ConfirmationDialogFragment")
                } else {
                    finish()
                }
                // Returning true marks the home press handled, so the superclass never sees it.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
