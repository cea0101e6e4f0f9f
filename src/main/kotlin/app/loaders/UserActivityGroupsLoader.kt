package app.loaders

import android.content.Context
import android.os.Bundle
import app.compose.widgets.ComposeSupport
import app.paging2.Failure
import app.paging2.Success
import app.sync3.UserActivityRepositoryImpl
import app.useractivity.model.UserActivityGroup2
import com.pelnono.presentation.useractivity.UserActivityChannelConfiguration
import com.pelnono.presentation.useractivity.UserActivityGroup
import com.pelnono.presentation.useractivity.UserActivityGroupType
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.runBlocking
import loading.BundleLoader

/**
 * The user's activity groups and their notification settings (PepperNotificationsFragment's
 * loader_get_pepper_activity_types): "arg:status" 1 with the groups under "res_activity_groups",
 * else the error's status code. Written from its caller (no body in the tree).
 */
class UserActivityGroupsLoader(
    context: Context,
    args: Bundle?,
    private val repository: UserActivityRepositoryImpl,
) : BundleLoader(context, args) {

    override fun loadBundle(): Any {
        val status = when (val task = runBlocking { repository.getConfiguration() }) {
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                val groups = task.value as List<UserActivityGroup2>
                resultBundle.putParcelableArray("res_activity_groups", groups.map { it.toGroup() }.toTypedArray())
                1
            }
            else -> ComposeSupport.getErrorCode(task as Failure)
        }
        resultBundle.putInt("arg:status", status)
        return resultBundle
    }

    private fun UserActivityGroup2.toGroup() = UserActivityGroup(
        groupId,
        groupDescription,
        groupName,
        groupTypes.map { type ->
            UserActivityGroupType(
                type.groupTypeId,
                type.typeName,
                type.typeDescription,
                type.isConfigurable,
                type.isEnabled,
                // The data names each channel (mobile_push, email) by its JSON key; the dialog shows its label, as the bell's entry does.
                type.channelConfigurations.map { UserActivityChannelConfiguration(it.channelName, context.getString(if (it.channelName == "email")
                    R.string.preferences_pepper_notifications_channel_configuration_fields_email_label
                    else R.string.preferences_pepper_notifications_channel_configuration_fields_mobile_push_label), it.channelValue) }
                    .toTypedArray(),
            )
        }.toTypedArray(),
    )
}
