package config

import android.content.Context

/**
 * What the application tells its DI graph about itself and the device: the values the graph hands
 * on (sign-in client id, screen density, platform and model for the user agent, advertising id,
 * the site's domain names).
 *
 * The application's call passed one more object first, an instance of an R8-merged no-arg class
 * (androidx.credentials.playservices.b_2) whose role nothing in the tree shows and nothing read: it
 * is left out.
 */
class AppConfig(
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
