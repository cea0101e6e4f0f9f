package com.pelnono.network.apirepresentation

import app.useractivity.model.UserActivityChannelConfiguration2
import app.useractivity.model.UserActivityGroupType2
import com.pelnono.network.model.ChannelConfigurationApiRepresentation

/**
 * An empty list is valid, since all returns true on no elements.
 */
fun List<UserActivityTypeApiRepresentation>.isValid(): Boolean = all { it.isValid() }

/** A type needs a name to be shown in the notification settings. */
fun UserActivityTypeApiRepresentation.isValid(): Boolean = name.isNotBlank()

fun List<UserActivityTypeApiRepresentation>.toData(): List<UserActivityGroupType2> = map { it.toData() }

/**
 * Fields map one to one; each channel configuration (mobile_push and email flags) becomes one
 * per-channel entry for each of its two channels, named by its JSON key.
 */
fun UserActivityTypeApiRepresentation.toData(): UserActivityGroupType2 = UserActivityGroupType2(
    groupTypeId = id,
    typeName = name,
    typeDescription = description,
    isConfigurable = configurable,
    isEnabled = enabled,
    channelConfigurations = channelConfiguration.flatMap { it.toData() },
)

private fun ChannelConfigurationApiRepresentation.toData(): List<UserActivityChannelConfiguration2> = listOf(
    UserActivityChannelConfiguration2(MOBILE_PUSH, MOBILE_PUSH, isMobilePushEnabled),
    UserActivityChannelConfiguration2(EMAIL, EMAIL, isEmailEnabled),
)

private const val MOBILE_PUSH = "mobile_push"
private const val EMAIL = "email"
