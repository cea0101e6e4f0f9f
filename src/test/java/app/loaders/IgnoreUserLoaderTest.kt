// DRAFT (not compiled): goes to src/test/java/app/loaders/ once UserRemoteStoreImpl.ignoreUser answers Success (README).
package app.loaders

import android.app.Application
import android.os.Bundle
import apiserver.PepperApiServer
import app.api.ApiEndpoints
import app.network.api.AuthApi
import app.network.api.UserApi
import app.network.api.UserRemoteStoreImpl
import app.paging2.Marker
import app.paging2.Success
import app.usecase.DelayProvider
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.squareup.moshi.Moshi
import formatting.NumberFormatter
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/** Muted users: the muted users screen's unmute loader (and the mute it undoes) through the user store and the API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IgnoreUserLoaderTest {
    @Test
    fun muteThenUnmuteAUser() {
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
        auth.signUpOrLogin(false, "email", "noisy@deals.example", null, null, null, null, null, null, null, "{}").execute()
        val mutedId = auth.signUpOrLogin(false, "sign_up", "noisy@deals.example", "noisy", "secret99", null, null, null, true, null, "{}")
            .execute().body()!!.data.screenInformation.user!!.id
        auth.signUpOrLogin(false, "email", "calm@deals.example", null, null, null, null, null, null, null, "{}").execute()
        token = auth.signUpOrLogin(false, "sign_up", "calm@deals.example", "calm", "secret99", null, null, null, true, null, "{}")
            .execute().body()!!.data.screenInformation.user!!.accessToken!!.token
        val store = UserRemoteStoreImpl(retrofit.create(UserApi::class.java), moshi,
            Marker { unit -> unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) }, DelayProvider { Success(0) },
            object : NumberFormatter {})
        // The loader reads its arguments when it starts (onStartLoading), then loads.
        fun run(ignore: Boolean): Int {
            val args = Bundle().apply { putLong("arg:user_id", mutedId); putBoolean("arg:ignore", ignore) }
            val loader = IgnoreUserLoader(RuntimeEnvironment.getApplication(), args, store, store).apply { readArguments(args) }
            return (loader.loadBundle() as Bundle).getInt("arg:status")
        }

        assertEquals(1, run(true))
        assertEquals(1, run(false))
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
