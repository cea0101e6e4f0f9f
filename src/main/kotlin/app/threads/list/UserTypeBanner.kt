package app.threads.list

import app.model.TitleStyle
import app.model.UserTypeBannerDisplayType

/**
 * The banner a user's type gets on the profile or in a thread, as read from the API: its caption,
 * icon and styles, whether it starts expanded, its texts, up to two buttons with where they lead,
 * and its tag.
 */
data class UserTypeBanner(
    val caption: String,
    val iconUrl: String,
    val backgroundStyle: String?,
    val expandedByDefault: Boolean,
    val screenStyle: UserTypeBannerDisplayType,
    val titleStyle: TitleStyle?,
    val title: String,
    val description: String,
    val button1Text: String?,
    val button1Destination: InformationButtonDestination?,
    val button2Text: String?,
    val button2Destination: InformationButtonDestination?,
    val tag: String?,
)
