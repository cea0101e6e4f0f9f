package com.pelnono.apps.android.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ComposeNodes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import com.tippingcanoe.hukd.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The started app's main screen as MainActivityStartTest reaches it (privacy choices accepted), and the user's taps on it. */
object MainScreen {
    fun start(): MainActivity {
        val application = RuntimeEnvironment.getApplication()
        val launchIntent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launchIntent).setup().get()
        val shadowActivity = shadowOf(activity)
        idleUntil { shadowActivity.peekNextStartedActivity() != null || content(activity) != null }
        val privacyIntent = shadowActivity.nextStartedActivity
        if (privacyIntent?.component?.className == UserZalleTorActivity::class.java.name) {
            val privacy = Robolectric.buildActivity(UserZalleTorActivity::class.java, privacyIntent).setup().get()
            idleUntil { privacy.findViewById<View>(R.id.fragment_user_privacy_choices_landing_button_accept_all) != null }
            privacy.findViewById<Button>(R.id.fragment_user_privacy_choices_landing_button_accept_all).performClick()
            idleUntil { privacy.isFinishing }
            shadowActivity.receiveResult(privacyIntent, shadowOf(privacy).resultCode, shadowOf(privacy).resultIntent)
        }
        idleUntil { content(activity) != null }
        return activity
    }

    /** The bottom bar's item [itemId] tapped; returns the tab's fragment once it is shown. */
    fun tab(activity: MainActivity, itemId: Int): Fragment {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(itemId).performClick()
        idleUntil { content(activity)?.isResumed == true }
        return content(activity)!!
    }

    fun content(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.activity_main_content)

    /**
     * Runs the main looper until [done] holds (the app's background work posts back to it); after 60 s the test fails with
     * what the screen showed.
     */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("waited 60 s in vain; the screen showed:\n${shown()}")
            Thread.sleep(50)
        }
    }

    /** What the screen showed: the visible texts of each window (activities, dialogs; the topmost last), its Compose nodes' too. */
    fun shown(): String = Class.forName("android.view.WindowManagerGlobal").let { global ->
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>)
            .joinToString("--\n") { texts(it as View) + ComposeNodes.texts(it) }
    }

    /** The row of a list under [view] that shows [text]. */
    fun row(view: View, text: String): View? = when {
        view.parent is RecyclerView && text in texts(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    /** The first view under [view] that [match] takes (a list's card, a snackbar's button). */
    fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /** The visible texts under [view], one a line. */
    fun texts(view: View): String = StringBuilder().also { collect(view, it) }.toString()

    /** The contrast of [text]'s colour on the colour behind it (the plain background of it or its nearest ancestor). */
    fun contrast(text: TextView): Double = ColorUtils.calculateContrast(text.currentTextColor,
        generateSequence(text as View) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color })

    /** [view] drawn as the screen draws it (a test in GraphicsMode NATIVE): its colour at x, y of its own. */
    fun drawn(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** [toolbar]'s title as it shows it. */
    fun title(toolbar: Toolbar): TextView = find(toolbar) { it is TextView && it.text.toString() == toolbar.title.toString() } as TextView

    /**
     * The tabs of [tabs] that show as drawn: whether each is the selected one, the colour behind its label (the strip's, or
     * the indicator's) and the label's colour.
     */
    fun tabsDrawn(tabs: TabLayout): List<Triple<Boolean, Int, Int>> = drawn(tabs).let { shown ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.filter { it.view.left - tabs.scrollX in 0 until tabs.width }.map { tab ->
            val label = find(tab.view) { it is TextView && it.isShown && it.text.toString() == tab.text.toString() } as TextView
            Triple(tab.isSelected, shown.getPixel(tab.view.left - tabs.scrollX + 2, tabs.height / 2), label.currentTextColor)
        }
    }

    private fun collect(view: View, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrEmpty()) out.append(view.text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
