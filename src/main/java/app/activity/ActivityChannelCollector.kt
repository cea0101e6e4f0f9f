/*
 * Collects the given flow of nullable MobileAds values into a MobileAdsCaller built from the
 * downstream collector, the config and the force flag.
 */
package app.activity

import app.sponsored.MobileAdsCaller
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o3.ApiClient

class ActivityChannelCollector(
    private val flow: Flow<MobileAds?>,
    private val config: ApiClient,
    private val force: Boolean
) {
    suspend operator fun invoke(scope: FlowCollector<MobileAds?>) {
        flow.collect(MobileAdsCaller(scope, config, force))
    }
}
