/*
 * Activates a user and, only if that succeeds, syncs lists and clears a store for the user. It
 * returns the authenticated user, or the first failure that stops it.
 */
package account.cleanup

import app.device.PostDeviceReason
import app.paging2.Failure
import app.paging2.Success
import app.postdevice.LegacyPostDeviceDependencies
import app.sync.ListSync
import app.sync.ListSyncParams
import app.usecase.UserRepositoryImpl

internal class ListSyncUseCase(
    val syncCleanup: ListSync,
    val userRepository: UserRepositoryImpl,
    val removeCleanupStore: ThreadPreviewType,
    val syncPostDevice: LegacyPostDeviceDependencies,
) {
    /**
     * params must be PostUserActivateParams, or the cast throws.
     */
    suspend operator fun invoke(params: Any) = activateAndSync(params as PostUserActivateParams)

    suspend fun activateAndSync(params: PostUserActivateParams) =
        when (val activation = userRepository.activateUser(params.value)) {
            is Success -> {
                // Kept so it can be returned once the removal succeeds.
                val authenticated = activation.value

                // A failed sync is followed by a device post; activation goes on either way.
                when (syncCleanup(ListSyncParams(true))) {
                    is Success -> Unit
                    is Failure -> syncPostDevice.postDevice(PostDeviceReason.ACTIVATION)
                }

                // Unlike the sync, a failed removal fails the whole call, even though activation
                // has already happened.
                when (val removal = removeCleanupStore(authenticated.userId)) {
                    is Success -> Success(authenticated)
                    is Failure -> removal
                }
            }
            is Failure -> activation
        }
}
