package app.loaders

import android.os.Bundle
import apiserver.ScreenTest
import appbase.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.Executors
import org.robolectric.RobolectricTestRunner

/** Muted users: the muted users screen's unmute loader (and the mute it undoes) through the app's user profile repository and the API. */
@RunWith(RobolectricTestRunner::class)
class IgnoreUserLoaderTest : ScreenTest() {
    @Test
    fun muteThenUnmuteAUser() {
        val token = signIn()
        val store = (app as BaseApplication).appComponent.userProfileRepository()
        // The loader reads its arguments when it starts (onStartLoading), then loads on its own thread (the databases refuse the main one).
        fun run(ignore: Boolean): Int {
            val args = Bundle().apply { putLong("arg:user_id", 1001L); putBoolean("arg:ignore", ignore) }
            val loader = IgnoreUserLoader(app, args, store, store).apply { readArguments(args) }
            return (Executors.newSingleThreadExecutor().submit<Any> { loader.loadBundle() }.get() as Bundle).getInt("arg:status")
        }

        assertEquals(1, run(true))
        assertTrue("bargainbee" in api("user/ignored", token))
        assertEquals(1, run(false))
        assertTrue("bargainbee" !in api("user/ignored", token))
    }
}
