/*
 * Maps a merchant name and image url to a PrefilledFieldsMerchant.
 */
package app.entity

import app.threads.list.PrefilledFieldsMerchant

/**
 * As an object implementing the function type, it can be passed wherever a (String, String) lambda
 * is expected.
 */
internal object ThreadImageFunction : (String, String) -> PrefilledFieldsMerchant {
    override fun invoke(name: String, imageUrl: String): PrefilledFieldsMerchant =
        PrefilledFieldsMerchant(
            name = name,
            imageUrl = imageUrl
        )
}
