package com.pelnono.apps.android.presentation.submissionform

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import apiserver.ComposeNodes
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.apps.android.app.activity.CountrySelectionActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.presentation.thread.ThreadType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Job 26: a signed-in user starts a deal from the form the app opens for it (the Home pager's intent once "deal" is
 * picked in the post-thread sheet): a text with no link gets the link step's message; a text carrying a link is checked
 * by the replacement, which reads the link from it, and the essentials step opens; an empty title gets its message; the
 * country the deal ships from is picked in the country selection; with title and price the form goes on through the
 * gallery and description (typed in its editor) steps to the final details, whose Submit posts the deal: the replacement keeps what was typed
 * and the deal's thread opens.
 */
@RunWith(RobolectricTestRunner::class)
class PostDealTest : PostFormTest() {
    @Test
    fun dealFormChecksTheLinkAndTheTitle() {
        val form = open(ThreadType.DEAL)

        ComposeNodes.type(ComposeNodes.find(form, "Deal link", SemanticsActions.SetText)!!, "not a link")
        idleAnimatedUntil { top(form, "Continue")?.config?.contains(SemanticsProperties.Disabled) == false }
        ComposeNodes.click(top(form, "Continue")!!)
        idleAnimatedUntil { texts(form, "This link cannot be shared") }

        ComposeNodes.type(ComposeNodes.find(form, "Deal link", SemanticsActions.SetText)!!, "Look: https://shop.example/kettle-half-price")
        idleAnimatedUntil { ComposeNodes.find(form, "Look: https", SemanticsActions.SetText) != null }
        ComposeNodes.click(top(form, "Continue")!!)
        idleAnimatedUntil { top(form, "Next") != null && texts(form, "Essentials") }
        // The link step below keeps the link read from the text; its field takes text again once its check is over.
        assertTrue(idleAnimatedUntil { field(form, "Deal link") == "https://shop.example/kettle-half-price" })

        ComposeNodes.click(top(form, "Next")!!)
        idleAnimatedUntil { texts(form, "This field is required") }
        // "Shipping from" opens the country selection; the country picked there is shown.
        ComposeNodes.click(top(form, "Shipping from")!!)
        idleAnimatedUntil { shadowOf(form).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(form).nextStartedActivityForResult
        val countries = Robolectric.buildActivity(CountrySelectionActivity::class.java, pick.intent).setup().get()
        idleAnimatedUntil { (list(countries.window.decorView)?.adapter?.itemCount ?: 0) > 0 }
        // Robolectric's paused looper runs no frame after the countries arrive: the list is laid out as a device's next frame.
        list(countries.window.decorView)!!.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        MainScreen.row(countries.window.decorView, "United Kingdom")!!.performClick()
        idleAnimatedUntil { countries.isFinishing }
        shadowOf(form).receiveResult(pick.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        assertTrue(idleAnimatedUntil { texts(form, "United Kingdom") })

        // Each edit waits for the screen to show it, as a user's next tap would (two edits at once may both read the
        // step's state before either writes it back, and one is lost).
        ComposeNodes.type(ComposeNodes.find(form, "Title", SemanticsActions.SetText)!!, "Kettle half price")
        idleAnimatedUntil { field(form, "Title") == "Kettle half price" }
        ComposeNodes.type(ComposeNodes.find(form, "Price", SemanticsActions.SetText)!!, "19.99")
        idleAnimatedUntil { field(form, "Price") == "19.99" }
        next(form, "Add an image", "Description")
        // The description step's editor (a view beside the Compose step) takes the text.
        assertTrue(idleAnimatedUntil { editor(form.window.decorView) != null })
        editor(form.window.decorView)!!.setText("Half price at the shop until Sunday.")
        next(form, "Final details")
        // Submit posts the deal with what was typed; its thread screen opens in place of the form.
        val thread = submit(form)
        assertEquals("Kettle half price", thread.getString("title"))
        assertEquals(19.99, thread.getDouble("price"), 0.001)
        assertEquals("https://shop.example/kettle-half-price", thread.getString("link_uri"))
        assertTrue(thread.toString(), "Half price at the shop until Sunday." in thread.getString("description"))
        assertTrue(form.isFinishing)
    }

    /**
     * A voucher: the code typed beside the shop's link and the percentage off picked reach the replacement, with the
     * picture picked in the gallery step (uploaded, shown there, and posted as the thread's image).
     */
    @Test
    fun voucherWithCodeIsPosted() {
        val form = open(ThreadType.VOUCHER)
        ComposeNodes.type(ComposeNodes.find(form, "Shop link", SemanticsActions.SetText)!!, "https://shop.example/spring-sale")
        idleAnimatedUntil { field(form, "Shop link") == "https://shop.example/spring-sale" }
        ComposeNodes.type(ComposeNodes.find(form, "Voucher code", SemanticsActions.SetText)!!, "SPRING10")
        idleAnimatedUntil { ComposeNodes.find(form, "SPRING10", SemanticsActions.SetText) != null }
        ComposeNodes.click(top(form, "Continue")!!)
        idleAnimatedUntil { top(form, "Next") != null && texts(form, "Discount type") }

        // Each edit waits for the screen to show it, as a user's next tap would.
        ComposeNodes.type(ComposeNodes.find(form, "Title", SemanticsActions.SetText)!!, "Ten percent off the spring range")
        idleAnimatedUntil { field(form, "Title") == "Ten percent off the spring range" }
        ComposeNodes.click(top(form, "Percentage off")!!)
        idleAnimatedUntil { top(form, "Percentage off")?.config?.getOrNull(SemanticsProperties.Selected) == true }
        // The field shows "Percentage off" as its placeholder only, which goes once it holds text: it is found again by its node.
        val percentage = ComposeNodes.find(form, "Percentage off", SemanticsActions.SetText)!!
        ComposeNodes.type(percentage, "10")
        assertTrue(idleAnimatedUntil { ComposeNodes.find(form) { it.id == percentage.id }?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "10" })
        next(form, "Add an image")
        // "Choose from gallery" opens the system picker; it hands back the picture the user picks (a small PNG, by content Uri).
        val picture = File(app.cacheDir, "kettle.png")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ComposeNodes.click(top(form, "Choose from gallery")!!)
        idleAnimatedUntil { shadowOf(form).peekNextStartedActivityForResult() != null }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, app.packageName + ".fileprovider", picture)))
        // The picture is uploaded and the gallery step shows it.
        assertTrue(idleAnimatedUntil { images(form).isNotEmpty() })
        val shown = images(form)
        next(form, "Description", "Final details")
        val thread = submit(form)
        assertEquals("Ten percent off the spring range", thread.getString("title"))
        assertEquals(2, thread.getJSONObject("type").getInt("type_id"))
        assertEquals("SPRING10", thread.getString("code"))
        assertEquals(10.0, thread.getDouble("percentage_off"), 0.001)
        val slots = thread.getJSONObject("image_gallery").getJSONArray("slots")
        assertEquals(shown, listOf(slots.getJSONObject(0).getString("name")))
        assertTrue(slots.getJSONObject(0).getInt("size") > 0)
    }

    private fun editor(view: View): EditText? = MainScreen.find(view) { it is EditText && it.isShown } as EditText?

    private fun list(view: View): RecyclerView? = MainScreen.find(view) { it is RecyclerView } as RecyclerView?
}
