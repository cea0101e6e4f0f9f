package com.pelnono.apps.android.backgroundjob.worker

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import apiserver.PepperApiServer
import app.account.session.AuthenticatedUserRepository
import app.activity.PostUserActivityConfigurationUseCaseImpl
import app.api.ApiEndpoints
import app.flow2.CoroutineDispatcherProvider
import app.network.api.ActivityService
import app.network.api.ActivityServiceProvider
import app.network.api.AuthApi
import app.preferences.entity.CounterEntity
import app.sync3.UserActivityRepositoryImpl
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.squareup.moshi.Moshi
import keys.Key
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import usecase.IsUserAuthenticatedUseCase

/** Job 35: switching an activity type off in the notification settings posts it in the background; the API keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostActivityConfigurationWorkerTest {
    @Test
    fun workerPostsTheActivityTypeSwitchedOff() {
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val base = ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/")
        val context = RuntimeEnvironment.getApplication()
        val prefsDb = Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).allowMainThreadQueries().build()
        val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
            .add(CriteriaApiRepresentationJsonAdapter()).build()
        var token: String? = null
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("Authorization", "OAuth oauth_token=\"$it\"").build() } ?: request)
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(base).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val auth = retrofit.create(AuthApi::class.java)
        auth.signUpOrLogin(false, "email", "settings@deals.example", null, null, null, null, null, null, null, "{}").execute()
        token = auth.signUpOrLogin(false, "sign_up", "settings@deals.example", "setter", "secret99", null, null, null, true, null, "{}")
            .execute().body()!!.data.screenInformation.user!!.accessToken!!.token
        prefsDb.authenticatedUserDao().insertUsers(listOf(CounterEntity(Key.ACCESS_TOKEN, token!!),
            CounterEntity(Key.ACCESS_TOKEN_SECRET, "secret"), CounterEntity(Key.USER_ID, "1"), CounterEntity(Key.NAME, "setter")))

        val dispatchers = CoroutineDispatcherProvider()
        val isAuthenticated = IsUserAuthenticatedUseCase(AuthenticatedUserRepository(dispatchers, prefsDb.authenticatedUserDao()))
        val repository = UserActivityRepositoryImpl(dispatchers,
            ActivityServiceProvider(moshi, retrofit.create(ActivityService::class.java), null, null, null))
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, parameters: WorkerParameters): ListenableWorker =
                PostActivityConfigurationWorker(context, isAuthenticated,
                    PostUserActivityConfigurationUseCaseImpl(repository, isAuthenticated), parameters)
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setWorkerFactory(factory).build())
        val workManager = WorkManager.getInstance(context)

        // "New comment" (type 2) switched off on both channels, from the settings screen.
        val request = OneTimeWorkRequestBuilder<PostActivityConfigurationWorker>().setInputData(workDataOf(
            "com.tippingcanoe.hukd.extra:names_and_values" to "mobile_push=false&email=false",
            "com.tippingcanoe.hukd.extra:activity_type_id" to 2L,
            "com.tippingcanoe.hukd.extra:enabled" to false,
            "com.tippingcanoe.hukd.extra:ocular_context_screen_name" to "notification_settings")).build()
        workManager.enqueue(request).result.get()
        val deadline = System.currentTimeMillis() + 10_000
        var info = workManager.getWorkInfoById(request.id).get()!!
        while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            info = workManager.getWorkInfoById(request.id).get()!!
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)

        val configuration = client.newCall(Request.Builder().url(base + "activity-v2/configuration").build()).execute().body!!.string()
        assertTrue(configuration, Regex("\"user_activity_type_id\":2,[^}]*\"enabled\":false").containsMatchIn(configuration))
        prefsDb.close()
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
