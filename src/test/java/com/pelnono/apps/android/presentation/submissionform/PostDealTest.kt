package com.pelnono.apps.android.presentation.submissionform

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import apiserver.ComposeNodes
import app.gallery2.GalleryImage
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.pelnono.apps.android.app.activity.CountrySelectionActivity
import com.pelnono.apps.android.app.activity.GroupSelectionActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.network.apirepresentation.toNetwork
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import drareren.DrareRenFragment3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A signed-in user posts a deal from the launcher (the Home toolbar's "add thread", "Deal" in the post-thread
 * sheet): a text with no link gets the link step's message; a text carrying a link is checked by the replacement,
 * which reads the link from it, and the essentials step opens; an empty title gets its message; the country the deal
 * ships from is picked in the country selection; with title and price the form goes on to the gallery (two pictures
 * picked and uploaded), the description (typed in its editor) and the final details (the category picked in the group
 * selection, the start and end each a date then a time); Back then Next on the gallery, the description and the details
 * keeps the pictures, the text and the category; Submit posts the deal: the replacement keeps what was typed and
 * picked, and the deal's thread screen opens and shows it.
 */
@RunWith(RobolectricTestRunner::class)
class PostDealTest : PostFormTest() {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dealIsPostedThroughEveryStep() {
        val form = open(ThreadType.DEAL)

        ComposeNodes.type(ComposeNodes.find(form, "Deal link", SemanticsActions.SetText)!!, "not a link")
        idleAnimatedUntil { top(form, "Continue")?.config?.contains(SemanticsProperties.Disabled) == false }
        ComposeNodes.click(top(form, "Continue")!!)
        assertTrue(idleAnimatedUntil { texts(form, "This link cannot be shared") })

        ComposeNodes.type(ComposeNodes.find(form, "Deal link", SemanticsActions.SetText)!!, "Look: https://shop.example/kettle-half-price")
        idleAnimatedUntil { ComposeNodes.find(form, "Look: https", SemanticsActions.SetText) != null }
        ComposeNodes.click(top(form, "Continue")!!)
        idleAnimatedUntil { top(form, "Next") != null && texts(form, "Essentials") }
        // The link step below keeps the link read from the text; its field takes text again once its check is over.
        assertTrue(idleAnimatedUntil { field(form, "Deal link") == "https://shop.example/kettle-half-price" })

        ComposeNodes.click(top(form, "Next")!!)
        assertTrue(idleAnimatedUntil { texts(form, "This field is required") })
        // "Shipping from" opens the country selection; the country picked there is shown.
        ComposeNodes.click(top(form, "Shipping from")!!)
        pickRow(form, CountrySelectionActivity::class.java, "United Kingdom")

        // Each edit waits for the screen to show it, as a user's next tap would (two edits at once may both read the
        // step's state before either writes it back, and one is lost).
        ComposeNodes.type(ComposeNodes.find(form, "Title", SemanticsActions.SetText)!!, "Kettle half price")
        idleAnimatedUntil { field(form, "Title") == "Kettle half price" }
        ComposeNodes.type(ComposeNodes.find(form, "Price", SemanticsActions.SetText)!!, "19.99")
        idleAnimatedUntil { field(form, "Price") == "19.99" }
        val fieldOutline = outline(picture(form), ComposeNodes.find(form, "Price", SemanticsActions.SetText)!!)
        next(form, "Add an image")
        pickPicture(form, "kettle.png")
        val shown = pickPicture(form, "box.png")
        assertEquals(2, shown.size)
        // Back (the device key), then Next: the gallery keeps its pictures (and posts them).
        back(form, "Essentials")
        next(form, "Add an image")
        assertTrue(idleAnimatedUntil { images(form) == shown })
        next(form, "Description")
        // The description step's editor (a view beside the Compose step), drawn: its placeholder shows, and its eight
        // buttons, whole, each a shape of its own colour; a finger tap focuses it and the keys typed show in it.
        assertTrue(idleAnimatedUntil { editor(form.window.decorView) != null })
        val editor = editor(form.window.decorView)!!
        val step = picture(form)
        assertEquals("Describe it: what it is, why it is worth it, how to get it", editor.hint)
        val shapes = form.findViewById<ViewGroup>(R.id.text_formatter)!!.children.map { button ->
            val seen = Rect()
            assertTrue(button.getGlobalVisibleRect(seen) && seen.width() == button.width && seen.height() == button.height)
            step.getPixel(seen.centerX(), seen.centerY())
        }.toList()
        assertEquals(8, shapes.distinct().size)
        assertTrue(shapes.all { ColorUtils.calculateContrast(it, Color.WHITE) >= 3.0 })
        tap(form, editor)
        assertTrue(editor.isFocused)
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Half price".toCharArray())
            .forEach { form.window.decorView.dispatchKeyEvent(it) }
        assertEquals("Half price", editor.text.toString())
        // The device key's Back, then Next, and the step's Back, then Next: the editor shows the text last typed.
        back(form, "Add an image")
        next(form, "Description")
        assertTrue(idleAnimatedUntil { editor(form.window.decorView)?.text?.toString() == "Half price" })
        editor(form.window.decorView)!!.setText("Half price at the shop until Sunday.")
        ComposeNodes.click(top(form, "Back")!!)
        assertTrue(idleAnimatedUntil { texts(form, "Add an image") })
        next(form, "Description")
        assertTrue(idleAnimatedUntil { editor(form.window.decorView)?.text?.toString() == "Half price at the shop until Sunday." })
        next(form, "Final details")
        // Submit with no category: the Category row says it is required, and nothing is posted (nor below, by Submit with
        // the end before the start: the deal is posted once).
        val posts = { server.requests().count { it.startsWith("POST") && it.substringBefore('?').endsWith("/thread") } }
        val before = posts()
        ComposeNodes.click(top(form, "Submit")!!)
        assertTrue(idleAnimatedUntil { texts(form, "This field is required") })

        // The category opens the group selection; the start and the end each take a date, then a time.
        ComposeNodes.click(top(form, "Category")!!)
        pickRow(form, GroupSelectionActivity::class.java, "Home & Living")
        // Back, then Next: the Category row still shows it.
        back(form, "Description")
        next(form, "Final details")
        assertTrue(idleAnimatedUntil { texts(form, "Home & Living") })
        // The details page shown (Back then Next adds it again): its pickers.
        val pickers = { form.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is DrareRenFragment3 }.childFragmentManager }
        val starts = pickDateAndTime(form, pickers(), "Starts", hour = 10)
        val ends = pickDateAndTime(form, pickers(), "Ends")
        assertTrue(idleAnimatedUntil { texts(form, "10:00") && texts(form, "23:59") })
        // The select rows are drawn as the essentials' outlined fields: the same outline at their side.
        val rows = picture(form)
        for (row in listOf("Starts", "Ends", "Category")) assertEquals(row, fieldOutline, outline(rows, top(form, row)!!))
        // Back, then Next: the start and the end still show their dates and times.
        val dates = ComposeNodes.texts(form.window.decorView).lines().filter { it.endsWith(" 10:00") || it.endsWith(" 23:59") }
        back(form, "Description")
        next(form, "Final details")
        assertTrue(dates.toString(), dates.size == 2 && idleAnimatedUntil { dates.all { texts(form, it) } })
        // The end picked at 09:59 of the start's day: the end says so and Submit posts nothing; the end at 23:59 posts.
        pickDateAndTime(form, pickers(), "Ends", hour = 9)
        assertTrue(idleAnimatedUntil { texts(form, "The end must be after the start") })
        ComposeNodes.click(top(form, "Submit")!!)
        assertEquals(ends, pickDateAndTime(form, pickers(), "Ends", hour = 23))

        val thread = submit(form)
        assertEquals(before + 1, posts())
        assertEquals("Kettle half price", thread.getString("title"))
        assertEquals(19.99, thread.getDouble("price"), 0.001)
        assertEquals("https://shop.example/kettle-half-price", thread.getString("link_uri"))
        assertTrue(thread.toString(), "Half price at the shop until Sunday." in thread.getString("description"))
        assertEquals("GB", thread.getJSONObject("dispatched_from").getString("iso"))
        assertEquals("Home & Living", thread.getJSONObject("main_group").getString("name"))
        assertEquals(starts, thread.getLong("start_date"))
        assertEquals(ends, thread.getLong("expiry_date"))
        val slots = thread.getJSONObject("image_gallery").getJSONArray("slots")
        assertEquals(shown, (0 until slots.length()).map { slots.getJSONObject(it).getString("name") })
    }

    /**
     * Each step is drawn alone: on the essentials step (with its "Enter a valid price") the link step below it adds
     * nothing to the picture (the steps are pages over each other). Its link is its own: the replacement refuses a link
     * that a thread has, and the deal posted above, drawn in the same graphics mode, ran in this sandbox's server. Back
     * (the device key) to the link step, and Back there: the form asks before it drops what was entered, and Discard
     * closes it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachStepIsDrawnAlone() {
        val form = open(ThreadType.DEAL)
        ComposeNodes.type(ComposeNodes.find(form, "Deal link", SemanticsActions.SetText)!!, "https://shop.example/toaster-two-for-one")
        idleAnimatedUntil { field(form, "Deal link") == "https://shop.example/toaster-two-for-one" }
        ComposeNodes.click(top(form, "Continue")!!)
        idleAnimatedUntil { top(form, "Next") != null && texts(form, "Essentials") }
        ComposeNodes.type(ComposeNodes.find(form, "Price", SemanticsActions.SetText)!!, "abc")
        idleAnimatedUntil { field(form, "Price") == "abc" }
        ComposeNodes.click(top(form, "Next")!!)
        assertTrue(idleAnimatedUntil { texts(form, "Enter a valid price") })

        val linkStep = ComposeNodes.roots(form.window.decorView).first { "Paste the link to the deal" in ComposeNodes.texts(it.view) }.view
        val shown = picture(form)
        linkStep.visibility = View.INVISIBLE
        assertTrue(shown.sameAs(picture(form)))

        linkStep.visibility = View.VISIBLE
        back(form, "Paste the link to the deal")
        form.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleAnimatedUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).apply { assertEquals("Discard", text) }.performClick()
        assertTrue(idleAnimatedUntil { form.isFinishing })
    }

    /** Back, the device key: the step before shows (a title it has). */
    private fun back(form: PostThreadActivity, step: String) {
        form.onBackPressedDispatcher.onBackPressed()
        assertTrue(step, idleAnimatedUntil { texts(form, step) })
    }

    private fun picture(form: Activity): Bitmap = MainScreen.drawn(form.window.decorView)

    /**
     * A voucher: the code typed beside the shop's link and the percentage off picked reach the replacement, with the
     * picture picked in the gallery step (uploaded, shown there, and posted as the thread's image) and the category picked
     * in the group selection; its screen shows the percentage off in the price's place. From the post on, the details step
     * shows its loading (its rows take no tap), and the form leaves so.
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
        discount(form, "Percentage off", "10")
        next(form, "Add an image")
        val shown = pickPicture(form, "spring.png")
        next(form, "Description", "Final details")
        // The category: the group selection lists the groups open to vouchers.
        ComposeNodes.click(top(form, "Category")!!)
        pickRow(form, GroupSelectionActivity::class.java, "Electronics")
        val thread = submit(form)
        assertTrue(idleAnimatedUntil { top(form, "Category")?.config?.contains(SemanticsProperties.Disabled) == true })
        assertEquals("Ten percent off the spring range", thread.getString("title"))
        assertEquals("Electronics", thread.getJSONObject("main_group").getString("name"))
        assertEquals(2, thread.getJSONObject("type").getInt("type_id"))
        assertEquals("SPRING10", thread.getString("code"))
        assertEquals(10.0, thread.getDouble("percentage_off"), 0.001)
        val slots = thread.getJSONObject("image_gallery").getJSONArray("slots")
        assertEquals(shown, listOf(slots.getJSONObject(0).getString("name")))
        assertTrue(slots.getJSONObject(0).getInt("size") > 0)
        assertTrue(idleAnimatedUntil { "-10%" in texts(posted) })
    }

    /**
     * The gallery's pictures as the post sends them: one uploaded for a new thread (no thread yet) goes as unattached, one
     * of the thread being edited as attached.
     */
    @Test
    fun galleryPicturesAreSentAttachedOnlyToTheirThread() {
        val picture = { threadId: Long? -> GalleryImage("", threadId, "https://img.example/kettle.png", "", null, "kettle.png", 1, 0, 0) }
        val (uploaded, kept) = listOf(picture(null), picture(42L)).toNetwork()
        assertTrue(uploaded.unattached)
        assertFalse(kept.unattached)
    }

    /**
     * "Choose from gallery" opens the system picker, which hands back the picture the user picks (a small PNG, by content
     * Uri); it is uploaded and the gallery step shows it beside the earlier ones. Answers the images shown.
     */
    private fun pickPicture(form: Activity, name: String): List<String> {
        val before = images(form).size
        // FileProvider keeps the folders of its authority from its first use in the JVM (a static cache): an earlier
        // test's data folder is forgotten, so the picture's Uri is this test's.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val picture = File(app.cacheDir, name)
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ComposeNodes.click(top(form, "Choose from gallery")!!)
        idleAnimatedUntil { shadowOf(form).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_CHOOSER }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, app.packageName + ".fileprovider", picture)))
        assertTrue(idleAnimatedUntil { images(form).size == before + 1 })
        return images(form)
    }

    /**
     * The date field [label] tapped: the date picker's day (moved on by [days], typed in its text input, as en-US writes
     * it) confirmed, then the time picker that follows (at its proposed time, or its AM/PM and [hour] set). Answers the
     * moment picked, in seconds, as the form sends it.
     */
    private fun pickDateAndTime(form: Activity, pickers: androidx.fragment.app.FragmentManager, label: String, days: Int = 0, hour: Int? = null): Long {
        ComposeNodes.click(top(form, label)!!)
        idleAnimatedUntil { (pickers.findFragmentByTag("GlobalDatePicker") as DialogFragment?)?.dialog != null }
        val date = pickers.findFragmentByTag("GlobalDatePicker") as MaterialDatePicker<*>
        if (days != 0) {
            date.requireDialog().findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)!!.performClick()
            val typed = SimpleDateFormat("MM/dd/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(date.selection as Long + days * 86_400_000L)
            idleAnimatedUntil { date.requireDialog().findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date) != null }
            date.requireDialog().findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date)!!.editText!!.setText(typed)
        }
        val day = date.selection as Long
        date.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        idleAnimatedUntil { (pickers.findFragmentByTag("GlobalTimePicker") as DialogFragment?)?.dialog != null }
        val time = pickers.findFragmentByTag("GlobalTimePicker") as MaterialTimePicker
        val period = if ((hour ?: 0) < 12) com.google.android.material.R.id.material_clock_period_am_button else com.google.android.material.R.id.material_clock_period_pm_button
        hour?.let { time.requireDialog().findViewById<View>(period)!!.performClick(); time.hour = it }
        val moment = Calendar.getInstance().apply { timeInMillis = day; set(Calendar.HOUR_OF_DAY, time.hour); set(Calendar.MINUTE, time.minute) }
        time.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        idleAnimatedUntil { pickers.findFragmentByTag("GlobalTimePicker") == null }
        return moment.timeInMillis / 1000
    }

    /** The colour drawn at the left side of [node], halfway down. */
    private fun outline(picture: Bitmap, node: SemanticsNode): Int = node.boundsInWindow.let { picture.getPixel(it.left.toInt(), it.center.y.toInt()) }

    private fun editor(view: View): EditText? = MainScreen.find(view) { it is EditText && it.isShown } as EditText?
}
