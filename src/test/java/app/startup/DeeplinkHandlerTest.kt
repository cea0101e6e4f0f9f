package app.startup

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.pelnono.presentation.dispatch.DispatchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An attribution deep link goes to DispatchActivity, which hands the link on and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkHandlerTest {
    @Test
    fun deeplinkReachesDispatchActivity() {
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse("https://www.deals.example/deals/42")

        assertFalse(DeeplinkHandler(app).launchReceivedDeeplink(link))
        val dispatch = shadowOf(app).nextStartedActivity
        assertEquals(DispatchActivity::class.java.name, dispatch.component?.className)
        assertEquals(link, dispatch.data)

        val activity = Robolectric.buildActivity(DispatchActivity::class.java, dispatch).create().get()
        val forwarded = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, forwarded.action)
        assertEquals(link, forwarded.data)
        assertTrue(activity.isFinishing)
    }
}
