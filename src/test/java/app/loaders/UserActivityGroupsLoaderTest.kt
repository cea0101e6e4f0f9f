package app.loaders

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import apiserver.ApiTestClient
import apiserver.PepperApiServer
import app.api.ApiEndpoints
import app.flow2.CoroutineDispatcherProvider
import app.network.api.ActivityService
import app.network.api.ActivityServiceProvider
import app.sync3.UserActivityRepositoryImpl
import com.pelnono.presentation.useractivity.UserActivityGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The notification settings screen's loader reads the activity groups and their switches from the API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserActivityGroupsLoaderTest {
    @Test
    fun loaderReadsTheGroupsWithTheirTypes() {
        val server = PepperApiServer.start(0)
        val api = ApiTestClient(server)
        val moshi = api.moshi
        val retrofit = api.retrofit
        api.token = api.signUp("grouper").accessToken!!.token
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
