package app.loaders

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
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
import com.pelnono.presentation.useractivity.UserActivityGroup
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Job 35: the notification settings screen's loader reads the activity groups and their switches from the API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserActivityGroupsLoaderTest {
    @Test
    fun loaderReadsTheGroupsWithTheirTypes() {
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val base = ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/")
        val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
            .add(CriteriaApiRepresentationJsonAdapter()).build()
        var token: String? = null
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("Authorization", "OAuth oauth_token=\"$it\"").build() } ?: request)
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(base).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val auth = retrofit.create(AuthApi::class.java)
        auth.signUpOrLogin(false, "email", "groups@deals.example", null, null, null, null, null, null, null, "{}").execute()
        token = auth.signUpOrLogin(false, "sign_up", "groups@deals.example", "grouper", "secret99", null, null, null, true, null, "{}")
            .execute().body()!!.data.screenInformation.user!!.accessToken!!.token
        val repository = UserActivityRepositoryImpl(CoroutineDispatcherProvider(),
            ActivityServiceProvider(moshi, retrofit.create(ActivityService::class.java), null, null, null))

        val result = UserActivityGroupsLoader(RuntimeEnvironment.getApplication(), Bundle(), repository).loadBundle() as Bundle

        assertEquals(1, result.getInt("arg:status"))
        val groups = BundleCompat.getParcelableArray(result, "res_activity_groups", UserActivityGroup::class.java)!!
        assertTrue(groups.isNotEmpty() && (groups[0] as UserActivityGroup).types.isNotEmpty())
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
