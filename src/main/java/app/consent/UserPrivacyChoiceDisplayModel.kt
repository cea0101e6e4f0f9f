/*
 * Immutable model for one privacy-choice row. accepts uses data-class equality over all six
 * fields, so a change in text, checked or enabled state counts as different content.
 */
package app.consent

import app.display.ResourceReference
import app.privacy.model.UserPrivacyChoice
import emptystate.FooterTimed

data class UserPrivacyChoiceDisplayModel(
    val id: Long,
    val category: UserPrivacyChoice,
    val title: ResourceReference,
    val description: ResourceReference,
    val isChecked: Boolean,
    val isEnabled: Boolean
) : FooterTimed {
    override fun accepts(o: Any?) = this == o

    /** The row's identity among the list's rows. */
    override fun getTimeMillis(): Long = id
}
