package app.loaders

import android.os.Bundle
import apiserver.PepperApiServer
import apiserver.SeedUser
import app.api.ApiEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * Through the sync layer: a signed-in user claims a campaign's prize. PrizeCampaignLoader runs
 * CompetitionSettingsSync (the page theme) and CompetitionClaimTask (the claim) through PepperHttpClient
 * against the API replacement, which keeps the claim. Runs under the manifest's PepperApplication (the
 * client reads its session enricher and stored token pair).
 */
@RunWith(RobolectricTestRunner::class)
class PrizeCampaignLoaderTest {
    @Test
    fun claimingACampaignPrize() {
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        // The databases refuse the main thread, as the loader's own thread would be.
        Executors.newSingleThreadExecutor().submit {
            SeedUser.signIn(server)
            val args = Bundle().apply {
                putString("arg:campaign_identifier", "spring-campaign")
                putString("arg:campaign_url", "https://www.deals.example/campaign/spring")
            }
            val result = PrizeCampaignLoader(context, args).apply { readArguments(args) }.loadInBackground() as Bundle
            assertEquals(1, result.getInt("arg:status"))
            assertEquals("This prize is gone", result.getString("error_title"))
            assertEquals("Post of the month", result.getString("com.tippingcanoe.hukd:key:title"))
            // The replacement kept the claim: a second one is refused and the run stops there.
            assertNotEquals(1, (PrizeCampaignLoader(context, args).apply { readArguments(args) }.loadInBackground() as Bundle).getInt("arg:status"))
        }.get()
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
