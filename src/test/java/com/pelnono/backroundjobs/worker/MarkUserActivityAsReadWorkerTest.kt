package com.pelnono.backroundjobs.worker

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.PepperApiServer
import app.api.ApiEndpoints
import app.flow2.CoroutineDispatcherProvider
import app.network.api.ActivityService
import app.network.api.ActivityServiceProvider
import app.network.api.AuthApi
import app.sync3.UserActivityRepositoryImpl
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import useractivity.MarkUserActivityAsReadUseCase

/** The user's activity feed is marked read in the background; the API then lists every activity as read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarkUserActivityAsReadWorkerTest {
    @Test
    fun workerMarksTheActivitiesRead() {
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val base = ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/")
        val context = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
            .add(CriteriaApiRepresentationJsonAdapter()).build()
        var token: String? = null
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("Authorization", "OAuth oauth_token=\"$it\"").build() } ?: request)
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(base).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val auth = retrofit.create(AuthApi::class.java)
        fun signUp(email: String, name: String) = auth.let {
            it.signUpOrLogin(false, "email", email, null, null, null, null, null, null, null, "{}").execute()
            it.signUpOrLogin(false, "sign_up", email, name, "secret99", null, null, null, true, null, "{}")
                .execute().body()!!.data.screenInformation.user!!
        }
        val user = signUp("reader@deals.example", "reader")
        token = signUp("fan@deals.example", "fan").accessToken.token
        // Someone follows the user: an unread activity in the user's feed.
        client.newCall(Request.Builder().url(base + "user/${user.id}/follow").post(ByteArray(0).toRequestBody()).build()).execute()
        token = user.accessToken.token
        val feed = { client.newCall(Request.Builder().url(base + "activity-v2").build()).execute().body!!.string() }
        assertTrue(feed().contains("\"read\":false"))

        val repository = UserActivityRepositoryImpl(CoroutineDispatcherProvider(),
            ActivityServiceProvider(moshi, retrofit.create(ActivityService::class.java), null, null, null))
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, parameters: WorkerParameters): ListenableWorker =
                MarkUserActivityAsReadWorker(context, parameters, MarkUserActivityAsReadUseCase(repository))
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setWorkerFactory(factory).build())
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<MarkUserActivityAsReadWorker>().build()
        workManager.enqueue(request).result.get()
        val deadline = System.currentTimeMillis() + 10_000
        var info = workManager.getWorkInfoById(request.id).get()!!
        while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            info = workManager.getWorkInfoById(request.id).get()!!
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)

        val after = feed()
        assertTrue(after, after.contains("\"read\":true") && !after.contains("\"read\":false"))
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
