package lorlaza

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import apiserver.ScreenTest
import apiserver.SeedUser
import com.google.android.material.tabs.TabLayout
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.apps.android.presentation.MainScreen.tab
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.tippingcanoe.hukd.R
import cylelia.LorlazaFragment
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A signed-in user opens the Inbox tab's daily picks for the first time, sees the welcome until "Got it" is tapped,
 * subscribes from the menu and sees the picks at once, opens one (its link), then unsubscribes after the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class DailyPicksSubscriptionTest : ScreenTest() {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picks' rows set precomputed text, which needs the real text measurement
    fun subscribeReadOpenAndUnsubscribe() {
        val token = Executors.newSingleThreadExecutor().submit<String> { SeedUser.signInWithProfile(server); SeedUser.signIn(server) }.get()
        val activity = MainScreen.start()
        val inbox = tab(activity, R.id.bottom_item_inbox)
        inbox.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick()
        val picks = { inbox.requireView() }
        val menuItem = { shadowOf(activity).optionsMenu?.findItem(R.id.menu_lorlaza_unsubscribe) }
        // A first visit shows the welcome (no menu item), and it stays until "Got it" is tapped: its row, bound as the list's
        // last, loads no page of picks (whose answer would store the step and offer Subscribe). Seconds of the app's work pass.
        idleUntil { "Got it" in texts(picks()) && menuItem()?.isVisible == false }
        repeat(40) {
            idleUntil { true }
            Thread.sleep(50)
            assertTrue(texts(picks()) + menuItem()?.title, "Got it" in texts(picks()) && menuItem()?.isVisible == false)
        }
        tap(picks(), "Got it")
        idleUntil { menuItem()?.title == "Subscribe" }
        assertFalse(texts(picks()), "Got it" in texts(picks()))

        shadowOf(activity).optionsMenu.performIdentifierAction(R.id.menu_lorlaza_unsubscribe, 0)
        idleUntil { "Hot today: 55 inch TV at a record low" in texts(picks()) }
        assertTrue(texts(picks()) + menuItem()?.title + api("lorlaza/home", token), "Hot today: 55 inch TV at a record low" in texts(picks()))
        assertTrue(api("lorlaza/home", token), "\"subscription_status\":\"subscribed\"" in api("lorlaza/home", token))

        // The pick's link opens its deal.
        val link = MainScreen.row(picks(), "Hot today: 55 inch TV at a record low")!!.let { row -> textView(row, "Hot today: 55 inch TV at a record low")!! }
        (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java).single().onClick(link)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("/deals/1005"))

        idleUntil { menuItem()?.title == "Unsubscribe" }
        shadowOf(activity).optionsMenu.performIdentifierAction(R.id.menu_lorlaza_unsubscribe, 0)
        val lorlaza = inbox.childFragmentManager.fragments.filterIsInstance<LorlazaFragment>().single()
        idleUntil { lorlaza.childFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = (lorlaza.childFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { menuItem()?.title == "Subscribe" && "Hot today" !in texts(picks()) }
        assertEquals("Subscribe", menuItem()?.title)
        assertTrue("\"subscription_status\":\"unsubscribed\"" in api("lorlaza/home", token))
        assertFalse(texts(picks()), "Hot today" in texts(picks()))
    }

    private fun textView(view: View, text: String): TextView? =
        MainScreen.find(view) { it is TextView && it.text.toString() == text } as TextView?

    /** A tap on the view that shows [text] (its clickable parent takes it). */
    private fun tap(view: View, text: String) {
        generateSequence<View>(textView(view, text)) { it.parent as? View }.first { it.isClickable }.performClick()
    }
}
