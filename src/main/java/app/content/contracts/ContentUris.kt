package app.content.contracts

import android.net.Uri
import app.ui.actions.ContentContract

/**
 * Each URI is the shared base with one path segment appended, so changing ContentContract.baseUri
 * moves every URI here together.
 */
object ContentUris {

    /**
     * The appended segment must match the path the provider routes on; renaming it here alone
     * sends queries to an unmatched URI.
     */
    val userActivitiesUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "user_activities"
        )

    val additionalInfoUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "additional_info"
        )

    val badgesUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "badges"
        )

    val commentsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "comments"
        )

    val conversationListsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "conversation_lists"
        )

    val conversationsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "conversations"
        )

    val countriesUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "countries"
        )

    val countryListsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "country_lists"
        )

    val eventsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "events"
        )

    val eventStatisticsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "event_statistics"
        )

    val groupListsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "group_lists"
        )

    val groupsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "groups"
        )

    val locationsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "locations"
        )

    val merchantsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "merchants"
        )

    val messagesUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "messages"
        )

    /**
     * Sibling of threadMetadataUri; the two segments differ only by the "pinned_threads" prefix,
     * so they address separate collections.
     */
    val pinnedThreadsMetadataUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "pinned_threads_metadata"
        )

    val richContentUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "rich_content"
        )

    val smileysUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "smileys"
        )

    val subscribedKeywordsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "subscribed_keywords"
        )

    val threadEventsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "thread_events"
        )

    val threadGroupsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "thread_groups"
        )

    val threadLocationsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "thread_locations"
        )

    /**
     * Kept distinct from threadsUri so metadata can be addressed apart from the threads
     * themselves.
     */
    val threadMetadataUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "thread_metadata"
        )

    val threadsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "threads"
        )

    val updatesUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "updates"
        )

    val userListsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "user_lists"
        )

    val usersBadgesUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "users_badges"
        )

    val usersUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "users"
        )

    /**
     * Initialised once when the object is first accessed, like every other property here, so
     * baseUri must be ready by then.
     */
    val userStatisticsUri: Uri =
        Uri.withAppendedPath(
            ContentContract.baseUri,
            "user_statistics"
        )
}
