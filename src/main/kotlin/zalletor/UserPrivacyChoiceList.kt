package zalletor

import app.privacy.model.UserPrivacyChoice

/** Every privacy choice the user is asked about. */
object UserPrivacyChoiceList {
    val all: List<UserPrivacyChoice> = UserPrivacyChoice.entries
}
