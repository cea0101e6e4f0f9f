package config

import android.content.Context

/**
 * What the application tells its DI graph about itself and the device: the values the graph hands
 * on (sign-in client id, screen density, platform and model for the user agent, advertising id,
 * the site's domain names).
 *
 * [first] is the object the application passes first; its class is an R8-merged one not yet
 * identified, and nothing reads it.
 */
class AppConfig(
    val first: Any,
    val context: Context,
    val googleServerClientId: String,
    val screenDensity: Float,
    val sdkInt: Int,
    val model: String,
    val advertisingId: String?,
    val domainFullName: String,
    val domainShortenedName: String,
    val schemeDomainName: String,
)
