package com.pelnono.apps.android.backgroundjob.worker

import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import apiserver.PepperApiServer
import apiserver.SeedUser
import app.api.ApiEndpoints
import app.usecase.UserRepositoryImpl
import com.pelnono.apps.android.app.PepperApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Switching an activity type off in the notification settings posts it in the background; the API keeps it. */
@RunWith(RobolectricTestRunner::class)
class PostActivityConfigurationWorkerTest {
    @Test
    fun workerPostsTheActivityTypeSwitchedOff() {
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val app = RuntimeEnvironment.getApplication() as PepperApplication
        runBlocking(Dispatchers.IO) {
            SeedUser.signIn(server)
            // The app then keeps the signed-in user's profile, as its profile refresh does.
            (app.appComponent.userRepositoryProvider.get() as UserRepositoryImpl).syncUser(true, null)
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor())
            .setWorkerFactory(app.appComponent.workerFactoryProvider.get() as WorkerFactory).build())
        val workManager = WorkManager.getInstance(app)

        // "New comment" (type 2) switched off on both channels, enqueued as PepperNotificationsFragment's switch does.
        val request = OneTimeWorkRequestBuilder<PostActivityConfigurationWorker>().setInputData(workDataOf(
            "com.tippingcanoe.hukd.extra:names_and_values" to "mobile_push=false&email=false&",
            "com.tippingcanoe.hukd.extra:activity_type_id" to 2L,
            "com.tippingcanoe.hukd.extra:enabled" to false,
            "com.tippingcanoe.hukd.extra:ocular_context_screen_name" to "settings_pepper_notifications"))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
        workManager.enqueue(request).result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)
        for (i in 0 until 500) if (!workManager.getWorkInfoById(request.id).get()!!.state.isFinished) Thread.sleep(20)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)

        // The app's signed client reads the configuration back, off the main thread as the app calls it (the token store
        // refuses the main thread).
        val configuration = runBlocking(Dispatchers.IO) { (app.appComponent.httpClientProvider.get() as OkHttpClient).newCall(Request.Builder()
            .url(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/") + "activity-v2/configuration").build()).execute().body!!.string() }
        assertTrue(configuration, Regex("\"user_activity_type_id\":2,[^}]*\"enabled\":false").containsMatchIn(configuration))
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
