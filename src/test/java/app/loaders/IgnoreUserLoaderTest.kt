package app.loaders

import android.app.Application
import android.os.Bundle
import apiserver.ApiTestClient
import apiserver.PepperApiServer
import app.api.ApiEndpoints
import app.network.api.UserApi
import app.network.api.UserRemoteStoreImpl
import app.paging2.Marker
import app.paging2.Success
import app.usecase.DelayProvider
import formatting.NumberFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Muted users: the muted users screen's unmute loader (and the mute it undoes) through the user store and the API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IgnoreUserLoaderTest {
    @Test
    fun muteThenUnmuteAUser() {
        val server = PepperApiServer.start(0)
        val api = ApiTestClient(server)
        val moshi = api.moshi
        val retrofit = api.retrofit
        val mutedId = api.signUp("noisy").id
        api.token = api.signUp("calm").accessToken!!.token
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
