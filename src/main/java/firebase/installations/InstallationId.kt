/*
 * Holds an installation's fid and auth token; toString prints both.
 */
package firebase.installations

data class InstallationId(
    val fid: String?,
    val authToken: String?,
) {
    override fun toString() = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
