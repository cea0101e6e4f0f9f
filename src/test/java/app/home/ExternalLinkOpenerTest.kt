package app.home

import android.app.Activity
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExternalLinkOpenerTest {
    @Test
    fun unhandledLinkShowsMessageAndAnswersFalse() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.application).checkActivities(true)

        assertFalse(ExternalLinkOpener.openUrl(activity, Uri.parse("https://deals.example/t/1"), android.R.string.unknownName))
        assertEquals(activity.getString(android.R.string.unknownName), ShadowToast.getTextOfLatestToast())
    }
}
