/*
 * Maps API account-settings representations to UserAccountSettings: label and name come from
 * settingsGroup, settings from settingList.toData(), and the Iterable overload maps each element
 * in order.
 */
package com.pelnono.network.apirepresentation

import accountsettings.UserAccountSettings

fun UserAccountSettingsApiRepresentation.toData(): UserAccountSettings {
    return UserAccountSettings(
        label = settingsGroup.label,
        name = settingsGroup.name,
        settings = settingList.toData()
    )
}

fun Iterable<UserAccountSettingsApiRepresentation>.toData(): List<UserAccountSettings> =
    map(UserAccountSettingsApiRepresentation::toData)
