/*
 * Opens a private-message conversation from intent extras or rebuilds it from saved state. On a
 * fresh start it reads the username, conversation ID and recipient ID, sends a PM_OPEN tracking
 * event and adds a tagged ConversationFragment. It finishes instead when there are no extras, or
 * when there is neither a conversation ID nor a username. Later intents, the refresh and delete
 * menu items and the menu visibility all act on that fragment. startConversation launches the
 * activity for a username and recipient and asks for a new conversation to be inserted.
 */
package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import app.fragment.ConversationFragment
import app.dialog.ConfirmationDialogFragment
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import dagger.android.AndroidInjection
import javax.inject.Inject
import handlers.ConversationHandlerProvider
import messaging.ConversationHandler
import theme.ThemeHelper
import app.tracking.EventTracker
import app.header.ToolbarActivity
import org.json.JSONObject

class ConversationActivity : ToolbarActivity(), ConversationHandlerProvider {
    var username: String? = null
    /**
     * Falls back to the conversation ID when the intent has no recipient ID extra.
     */
    var recipientId = 0L
    @Inject
    lateinit var conversationPresenter: EventTracker
    var handler: ConversationHandler? = null
    /**
     * Set when the fragment is added, or looked up by tag after recreation.
     */
    var conversationFragment: ConversationFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and injection come before super.onCreate, so the theme applies to the created
        // views and conversationPresenter is set before use.
        ThemeHelper.apply(this)
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val extras = intent.extras
            if (extras == null) {
                finish()
            } else {
                username = extras.getString("com.tippingcanoe.hukd.extra:username")
                // -1 marks a missing conversation ID. For example, extras with only a username and
                // recipient 42 give conversationId -1, recipientId 42 and hasConversation false.
                val conversationId = extras.getLong("com.tippingcanoe.hukd.extra:conversation_id", -1L)
                recipientId = extras.getLong("com.tippingcanoe.hukd.extra:recipient_id", conversationId)
                val hasConversation = conversationId > -1L
                // The event is sent before checking whether anything can be shown, so it also
                // fires when the activity then finishes.
                conversationPresenter.dispatch(
                    CompositeTrackingPixelEvent(
                        eventName = AnalyticsEventName.PM_OPEN,
                        encodedParamsSuffix = extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information"),
                        ocularContext = OcularContext(
                            JSONObject().put("screen_name", "private_message_conversation").toString()
                        )
                    )
                )
                if (hasConversation || !TextUtils.isEmpty(username)) {
                    val create = extras.getBoolean("com.tippingcanoe.hukd.extra:insert_conversation", false)
                    val fragment = ConversationFragment()
                    val arguments: Bundle
                    // The Bundle capacity matches the key count: four with a conversation ID,
                    // three without, because only the ID is optional.
                    if (hasConversation) {
                        arguments = Bundle(4)
                        arguments.putLong("arg:conversation_id", conversationId)
                    } else {
                        arguments = Bundle(3)
                    }
                    arguments.putString("arg:username", username)
                    arguments.putBoolean("arg:insert_conversation", create)
                    arguments.putLong("arg:recipient_id", recipientId)
                    fragment.arguments = arguments
                    conversationFragment = fragment
                    // Create the fragment and add it to the transaction
                    supportFragmentManager.commit {
                        add(R.id.content, fragment, "ConversationFragment")
                    }

                } else {
                    finish()
                }
            }
        } else {
            // The restored fragment is recovered by its tag, and only the username needs reading
            // back for the title.
            username = savedInstanceState.getString("state:username")
            conversationFragment =
                supportFragmentManager.findFragmentByTag("ConversationFragment") as ConversationFragment?
        }

        // Skips setting the title when finish() was called above.
        if (!isFinishing) {
            title = username
        }

        // Handle back pressed
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back always finishes the activity, ahead of any fragment back stack.
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * A new intent switches the running conversation only when it carries a non-empty username and
     * the fragment exists. The fragment is then reset to that user instead of being recreated.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        if (extras != null && extras.containsKey("com.tippingcanoe.hukd.extra:username")) {
            val fragment = conversationFragment
            if (fragment != null) {
                username = extras.getString("com.tippingcanoe.hukd.extra:username")
                if (!TextUtils.isEmpty(username)) {
                    title = username
                    val create = extras.getBoolean("com.tippingcanoe.hukd.extra:insert_conversation")
                    fragment.reset(username, create)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_conversation, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returning false hides the menu. It is shown only when the superclass allows it and a
     * fragment exists that does not hide the options menu.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (super.onPrepareOptionsMenu(menu)) {
            val fragment: ConversationFragment? = conversationFragment
            if (fragment != null && !fragment.hidesOptionsMenu()) {
                return true
            }
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up goes through the back dispatcher, so it finishes the activity just as the
                // back callback does.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            // After refresh or delete, the method returns the superclass result. The confirmation
            // dialog is shown in the fragment's child fragment manager.
            R.id.menu_refresh -> conversationFragment!!.refresh()
            R.id.menu_delete -> ConfirmationDialogFragment.newInstance(1).show(
                conversationFragment!!.childFragmentManager,
                "ConfirmationDialogFragment"
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the username is saved; onCreate reads it back to restore the title.
        outState.putString("state:username", username)
    }

    override fun getConversationHandler(): ConversationHandler? {
        return handler
    }

    companion object {
        /**
         * No conversation ID is passed, so onCreate builds the three-key argument set, and the
         * fragment is always asked to insert a new conversation.
         */
        @JvmStatic
        fun startConversation(fragmentActivity: FragmentActivity, username: String?, recipientId: Long) {
            val intent = Intent(fragmentActivity, ConversationActivity::class.java)
            intent.putExtra("com.tippingcanoe.hukd.extra:username", username)
            intent.putExtra("com.tippingcanoe.hukd.extra:insert_conversation", true)
            intent.putExtra("com.tippingcanoe.hukd.extra:recipient_id", recipientId)
            fragmentActivity.startActivity(intent)
        }
    }
}
