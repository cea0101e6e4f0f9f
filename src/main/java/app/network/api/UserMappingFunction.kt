/*
 * Converts an already validated API payload into app models, choosing the conversion by the index
 * fixed when the function is built. The user store supplies the time provider, user flags provider
 * and number formatter. The second argument is never read.
 */
package app.network.api

import com.pelnono.network.apirepresentation.UserActionApiRepresentation
import com.pelnono.network.apirepresentation.UserFullApiRepresentation
import com.pelnono.network.apirepresentation.toData
import zenmevia.UserActionListAndTrackingPixelAdditionalData
import zenmevia.UserFullAndAdditionalData

internal class UserMappingFunction(
    private val remoteStore: UserRemoteStoreImpl,
    private val index: Int
    ) : (Any?, Void?) -> Any? {
    override fun invoke(p1: Any?, p2: Void?): Any? {
        val remoteStore = remoteStore
        // Indices 0, 5, 6, 7 and any unlisted value convert one UserFullApiRepresentation; 1 and 2
        // convert a list.
        return when(index) {
            0 -> (p1 as UserFullApiRepresentation).toData(remoteStore.timeProvider,remoteStore.userFlagsProvider)
            1 -> (p1 as List<UserFullApiRepresentation>).toData(remoteStore.timeProvider,remoteStore.userFlagsProvider)
            2 -> (p1 as List<UserFullApiRepresentation>).toData(remoteStore.timeProvider,remoteStore.userFlagsProvider)
            3 -> {
                val response = p1 as UserActionListAndTrackingPixelAdditionalData
                // The actions are converted with the list's user from the payload, and the
                // tracking pixel is converted beside them.
                UserActionListAndTrackingPixel(
                    userActionList = (response.userActionListApiRepresentation as List<UserActionApiRepresentation>).toData(remoteStore.numberFormatter, remoteStore.userFlagsProvider, remoteStore.timeProvider, response.user),
                    trackingPixelUrl = response.trackingPixelUrlApiRepresentation.toData()
                )
            }
            4 -> {
                val response = p1 as UserFullAndAdditionalData
                // When the additional data is null, both trackingPixelUrl and establishmentHistory
                // are null, while the profile is still converted.
                UserFullAndHistory(
                    userFull = response.userFull.toData(remoteStore.timeProvider,remoteStore.userFlagsProvider),
                    trackingPixelUrl = response.userAdditionalDataApiRepresentation?.trackingPixelUrl,
                    establishmentHistory = response.userAdditionalDataApiRepresentation?.historyItem
                        ?.toData(remoteStore.timeProvider,remoteStore.userFlagsProvider,remoteStore.numberFormatter)
                )
            }
            5,6,7 -> (p1 as UserFullApiRepresentation).toData(remoteStore.timeProvider,remoteStore.userFlagsProvider)
            else -> (p1 as UserFullApiRepresentation).toData(remoteStore.timeProvider,remoteStore.userFlagsProvider)
        }
    }
}
