package reporting

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorReporterTest {
    @Test
    fun reportCarriesTheValuesPutBefore() {
        ErrorReporter.putLong(42L, "APP PARAM", "threadId")
        val error = IllegalStateException("bad thread")
        ErrorReporter.report(error)

        val log = ShadowLog.getLogsForTag("ErrorReporter").last()
        assertTrue(log.msg.contains("APP PARAM: threadId=42"))
        assertEquals(error, log.throwable)
    }
}
