package app.bririnia

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.compose.widgets.ComposeSupport
import app.store.BririniaLocalDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mascot.GetMascotCardUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.ScreenState

/** Job 43: a mascot id the API reports reaches the store, and the resumed screen shows the mascot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MascotOverlayTest {
    class Screen : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun reportedMascotIsShownOverTheResumedScreen() {
        val store = BririniaLocalDataStore()
        val viewModel = BririNiaViewModel(GetMascotCardUseCase(ScreenState(store)))
        val activity = Robolectric.buildActivity(Screen::class.java).setup().get()
        ComposeSupport.observeLifecycle(activity, viewModel)
        shadowOf(Looper.getMainLooper()).idle()

        // As BririniaHeaderInterceptor hands on a Pepper-Bririnia-Found value.
        store.scope.launch(Dispatchers.Main) { store.dateOfLatestTimestamp(42L) }
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val mascot = content.getChildAt(content.childCount - 1) as ImageView
        assertEquals(42L, mascot.tag)
    }
}
