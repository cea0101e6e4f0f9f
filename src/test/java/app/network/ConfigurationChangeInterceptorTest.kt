package app.network

import androidx.work.ListenableWorker
import apiserver.ScreenTest
import app.account.session.PepperPreferences
import appbase.BaseApplication
import com.pelnono.apps.android.backgroundjob.worker.SmileyDownloadWorker
import com.pelnono.apps.android.backgroundjob.worker.SyncConfigWorker
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.ConfigurationStore

/**
 * The configuration kept fresh: a thread request after the API's configuration changed (its hash is not the one
 * the app keeps, last checked over 15 minutes ago) schedules the configuration sync; the sync stores the new hash and
 * queues the smiley download, which stores the smileys' images.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationChangeInterceptorTest : ScreenTest() {
    @Test
    fun threadRequestAfterAChangeSchedulesTheSyncAndTheSmileys() {
        val component = (app as BaseApplication).appComponent
        ConfigurationStore { PepperPreferences(app) }.storeCurrentConfigurationToken("hash-before-the-change", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(16))

        (component.httpClientProvider.get() as OkHttpClient).newCall(Request.Builder().url(server.baseUrl() + "thread").build()).execute().close()

        assertEquals(ListenableWorker.Result.success(), runQueued(SyncConfigWorker::class.java))
        assertNotEquals("hash-before-the-change", PepperPreferences(app).preferences.getString("pepper_configuration_token", null))
        assertEquals(ListenableWorker.Result.success(), runQueued(SmileyDownloadWorker::class.java))
        assertTrue(File(app.filesDir, "smiley_directory").list()!!.any { it.contains("deal") })
    }
}
