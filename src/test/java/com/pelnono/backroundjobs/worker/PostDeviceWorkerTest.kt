package com.pelnono.backroundjobs.worker

import android.provider.Settings
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.testing.TestListenableWorkerBuilder
import apiserver.ScreenTest
import app.account.session.PepperPreferences
import com.pelnono.apps.android.app.PepperApplication
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The device post, built by the app's worker factory, registers the device with the API. */
@RunWith(RobolectricTestRunner::class)
class PostDeviceWorkerTest : ScreenTest() {
    @Test
    fun workerRegistersTheDeviceAndKeepsTheServersDeviceId() {
        val app = RuntimeEnvironment.getApplication() as PepperApplication
        // The device's id as the system keeps it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "hw-56")
        val worker = TestListenableWorkerBuilder.from(app, PostDeviceWorker::class.java)
            .setWorkerFactory(app.appComponent.workerFactoryProvider.get() as WorkerFactory).build()

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())

        // The server now knows the device, under the id the app kept.
        val deviceId = PepperPreferences(app).preferences.getLong("device_id_from_server", -1L)
        val known = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "device?hardware_id=hw-56").build()).execute().body!!.string()
        assertTrue(known, known.contains("\"device_id\":$deviceId"))
    }
}
