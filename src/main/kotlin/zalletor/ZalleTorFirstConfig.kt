package zalletor

import app.privacy.model.UserPrivacyChoice

/** The user's stored privacy choices at the approved trackers [version] they were given for. */
data class ZalleTorFirstConfig(
    val version: Int,
    val choices: List<Pair<UserPrivacyChoice, Boolean>>,
)
