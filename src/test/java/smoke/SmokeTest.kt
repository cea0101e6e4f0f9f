package smoke

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmokeTest {
    @Test
    fun activityStarts() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertNotNull(a.theme)
    }
}
