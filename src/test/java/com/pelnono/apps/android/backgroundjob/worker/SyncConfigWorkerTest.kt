package com.pelnono.apps.android.backgroundjob.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.testing.TestListenableWorkerBuilder
import apiserver.PepperApiServer
import app.api.ApiEndpoints
import com.pelnono.apps.android.app.PepperApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The configuration sync. SyncConfigWorker, built by the app's worker factory, runs ConfigurationSync against the
 * API replacement: the countries it serves land in the database and their configuration token in the preferences.
 */
@RunWith(RobolectricTestRunner::class)
class SyncConfigWorkerTest {
    @Test
    fun configurationSyncStoresTheServedCountries() {
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val app = RuntimeEnvironment.getApplication() as PepperApplication
        val worker = TestListenableWorkerBuilder.from(app, SyncConfigWorker::class.java)
            .setWorkerFactory(app.appComponent.workerFactoryProvider.get() as WorkerFactory).build()

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())

        val token = app.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE)
            .getString("pepper_country_configuration_token", null)
        assertTrue(!token.isNullOrEmpty())
        PepperApplication.databaseStatic.openHelper.readableDatabase
            .query("SELECT countries_name FROM countries WHERE countries_iso = ?", arrayOf("FR"))
            .use { assertTrue(it.moveToFirst()); assertEquals("France", it.getString(0)) }
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
