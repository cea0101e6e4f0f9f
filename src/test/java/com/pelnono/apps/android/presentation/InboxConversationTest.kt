package com.pelnono.apps.android.presentation

import android.content.Intent
import android.provider.Settings
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.text.span.FixedSizeSpan
import androidx.test.platform.app.InstrumentationRegistry
import apiserver.ScreenTest
import apiserver.SeedUser
import com.pelnono.apps.android.app.activity.ChooseMessageRecipientActivity
import com.pelnono.apps.android.app.activity.ConversationActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.apps.android.presentation.MainScreen.tab
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.tippingcanoe.hukd.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A conversation opened from the Inbox tab; a blank message is not sent, two messages reach the other user, a sent
 * smiley shows as its picture; a new conversation with a third user then joins it on the Inbox.
 */
@RunWith(RobolectricTestRunner::class)
class InboxConversationTest : ScreenTest() {

    @Test
    fun inboxConversationSendsToTheOtherUser() {
        val bee = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder()
            .add("current_screen", "login").add("email", "bargainbee@deals.example").add("password", "secret2").build()).build())
            .execute().body!!.string()).getJSONObject("data").getJSONObject("screen_information").getJSONObject("user")
            .getJSONObject("access_token").getString("token")
        api("conversation/with-user-name/dealhunter/messages", bee, mapOf("message" to "Is the TV still in stock?"))
        val quiet = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder()
            .add("current_screen", "sign_up").add("email", "quiet@deals.example").add("username", "quietone").add("password", "secret9")
            .add("accept_regulation", "true").build()).build()).execute().body!!.string())
            .getJSONObject("data").getJSONObject("screen_information").getJSONObject("user").getLong("user_id")
        // The device's id (Settings.Secure.ANDROID_ID, which Robolectric leaves unset): the messages go out with it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        SeedUser.signInWithProfile(server)
        val main = MainScreen.start()
        syncSmileys()
        val inbox = tab(main, R.id.bottom_item_inbox)
        MainScreen.idleUntil { conversationRow(inbox.requireView()) != null }
        conversationRow(inbox.requireView())!!.performClick()
        MainScreen.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chat = start(ConversationActivity::class.java, shadowOf(main).nextStartedActivity)
        idleUntil { "Is the TV still in stock?" in texts(chat.window.decorView) }
        val input = chat.findViewById<View>(R.id.post_message_container)!!.findViewById<EditText>(R.id.text)!!
        val submit = chat.findViewById<View>(R.id.submit)!!
        // A finger's tap on the field (the phone in touch mode) focuses it, the keyboard up.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        tap(chat, input)
        assertTrue(input.isFocused && shadowOf(chat.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        // The smiley button beside it shows its icon.
        assertTrue(chat.findViewById<ImageView>(R.id.insert_smiley)!!.let { it.isShown && it.drawable != null })
        input.setText("   ")
        assertFalse(submit.isEnabled)
        for (message in listOf("Yes, it is.", "Shall I keep it for you?")) {
            input.setText(message)
            idleUntil { submit.isEnabled }
            submit.performClick()
            idleUntil { message in api("conversation/with-user-name/dealhunter/messages", bee) }
        }
        val seen = api("conversation/with-user-name/dealhunter/messages", bee)
        assertTrue("Yes, it is." in seen && "Shall I keep it for you?" in seen)
        // A smiley picked from the panel and sent shows as its picture (a second later: messages of one second sort in any order).
        Thread.sleep(1000)
        tap(chat, chat.findViewById(R.id.insert_smiley)!!)
        idleUntil { chat.findViewById<RecyclerView>(R.id.smileys_list)?.let { it.isShown && it.childCount > 0 } == true }
        tap(chat, chat.findViewById<RecyclerView>(R.id.smileys_list)!!.getChildAt(0))
        idleUntil { ":deal:" in input.text }
        input.text!!.append(" See you at the lake.")
        submit.performClick()
        val bubble = { MainScreen.find(chat.window.decorView) { it is TextView && "lake" in it.text } as TextView? }
        idleUntil { (bubble()?.text as? Spanned)?.getSpans(0, 1, FixedSizeSpan::class.java)?.size == 1 }

        // Then a new conversation with another user, as a profile's message button starts it: the Inbox lists both.
        chat.finish()
        ConversationActivity.startConversation(main, "quietone", quiet)
        val other = start(ConversationActivity::class.java, shadowOf(main).nextStartedActivity)
        other.findViewById<EditText>(R.id.text)!!.setText("Hello, is the blender still for sale?")
        idleUntil { other.findViewById<View>(R.id.submit)!!.isEnabled }
        other.findViewById<View>(R.id.submit)!!.performClick()
        other.finish()
        MainScreen.idleUntil { conversationRow(inbox.requireView(), "quietone") != null }
        assertTrue(conversationRow(inbox.requireView()) != null)
    }

    /**
     * A reply from the Inbox that the other user refuses (they muted the sender) stays in the conversation as not sent, with
     * the server's reason, and its tap offers to send it again.
     */
    @Test
    fun refusedReplyShowsAsNotSent() {
        val shy = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder()
            .add("current_screen", "sign_up").add("email", "shy@deals.example").add("username", "shyone").add("password", "secret7")
            .add("accept_regulation", "true").build()).build()).execute().body!!.string())
            .getJSONObject("data").getJSONObject("screen_information").getJSONObject("user").getJSONObject("access_token").getString("token")
        api("conversation/with-user-name/dealhunter/messages", shy, mapOf("message" to "Do you ship abroad?"))
        api("user/1000/ignore", shy, emptyMap())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        SeedUser.signInWithProfile(server)
        val main = MainScreen.start()
        val inbox = tab(main, R.id.bottom_item_inbox)
        MainScreen.idleUntil { conversationRow(inbox.requireView(), "shyone") != null }
        conversationRow(inbox.requireView(), "shyone")!!.performClick()
        MainScreen.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chat = start(ConversationActivity::class.java, shadowOf(main).nextStartedActivity)
        idleUntil { "Do you ship abroad?" in texts(chat.window.decorView) }
        chat.findViewById<View>(R.id.post_message_container)!!.findViewById<EditText>(R.id.text)!!.setText("Only within the country.")
        idleUntil { chat.findViewById<View>(R.id.submit)!!.isEnabled }
        chat.findViewById<View>(R.id.submit)!!.performClick()
        val reply = { MainScreen.row(chat.window.decorView, "Only within the country.") }
        idleUntil { reply()?.let { "This user does not take your messages." in texts(it) } == true }
        MainScreen.find(reply()!!) { it.hasOnClickListeners() }!!.performClick()
        idleUntil { "Send again" in MainScreen.shown() }
    }

    /** A new conversation's recipient typed "barg", then "bargx" and back within half a second: bargainbee is found. */
    @Test
    fun recipientTypedBackIsSearched() {
        signIn()
        // The intent InboxConversationsFragment's "new conversation" builds.
        val screen = start(ChooseMessageRecipientActivity::class.java, Intent(app, ChooseMessageRecipientActivity::class.java))
        val field = screen.findViewById<EditText>(R.id.recipient_username)!!
        listOf("barg", "bargx", "barg").forEach { field.setText(it) }
        MainScreen.idleUntil { MainScreen.row(screen.window.decorView, "bargainbee") != null }
    }

    /** The inbox row (a clickable child of a list) that shows [username]. */
    private fun conversationRow(view: View, username: String = "bargainbee"): View? =
        MainScreen.find(view) { it.parent is RecyclerView && it.hasOnClickListeners() && username in texts(it) }
}
