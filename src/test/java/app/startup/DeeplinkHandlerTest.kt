package app.startup

import android.app.Application
import android.net.Uri
import com.pelnono.presentation.dispatch.DispatchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An attribution deep link goes to DispatchActivity, with the link as its data (DispatchActivityTest opens it). */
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
    }
}
