/*
 * Holds a fixed set of content URIs, one field per path segment, all built from the single base in
 * PepperContentContract. The fields are computed together the first time the object is touched, so
 * the base must already be usable then; @JvmField lets Java callers read each one as a plain
 * static field without a getter.
 */
package app.content.contracts

import android.net.Uri
import app.ui.actions.PepperContentContract

/**
 * Each URI is the shared base with one path segment appended, so changing PepperContentContract.baseUri
 * moves every URI here together.
 */
object ContentUris {

    /**
     * Uri.withAppendedPath encodes the segment before appending it; lowercase letters and
     * underscores pass through unchanged, so the last path segment reads exactly user_activities.
     */
    @JvmField
    val userActivitiesUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "user_activities"
        )

    @JvmField
    val additionalInfoUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "additional_info"
        )

    /**
     * badges here and users_badges further down are different segments, so these two Uris never
     * compare equal.
     */
    @JvmField
    val badgesUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "badges"
        )

    @JvmField
    val commentsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "comments"
        )

    /**
     * Every segment in this object must stay unique: two fields with the same segment would be
     * equal Uris that nothing comparing them could tell apart.
     */
    @JvmField
    val conversationListsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "conversation_lists"
        )

    @JvmField
    val conversationsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "conversations"
        )

    @JvmField
    val countriesUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "countries"
        )

    /**
     * country_lists and countries pair up the same way as conversation_lists and conversations,
     * and each is its own segment rather than a child path of the other.
     */
    @JvmField
    val countryListsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "country_lists"
        )

    @JvmField
    val eventsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "events"
        )

    @JvmField
    val eventStatisticsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "event_statistics"
        )

    @JvmField
    val groupListsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "group_lists"
        )

    @JvmField
    val groupsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "groups"
        )

    @JvmField
    val locationsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "locations"
        )

    @JvmField
    val merchantsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "merchants"
        )

    @JvmField
    val messagesUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "messages"
        )

    /**
     * pinned_threads_metadata is one segment, not a nested path: withAppendedPath would encode a
     * slash inside the segment, so a deeper path would need one append per level.
     */
    @JvmField
    val pinnedThreadsMetadataUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "pinned_threads_metadata"
        )

    @JvmField
    val richContentUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "rich_content"
        )

    @JvmField
    val smileysUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "smileys"
        )

    @JvmField
    val subscribedKeywordsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "subscribed_keywords"
        )

    @JvmField
    val threadEventsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "thread_events"
        )

    @JvmField
    val threadGroupsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "thread_groups"
        )

    @JvmField
    val threadLocationsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "thread_locations"
        )

    /**
     * thread_metadata is only the tail of the longer segment above, not a parent path of it, so
     * the two Uris stay unrelated.
     */
    @JvmField
    val threadMetadataUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "thread_metadata"
        )

    @JvmField
    val threadsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "threads"
        )

    @JvmField
    val updatesUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "updates"
        )

    @JvmField
    val userListsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "user_lists"
        )

    @JvmField
    val usersBadgesUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "users_badges"
        )

    @JvmField
    val usersUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "users"
        )

    /**
     * Kotlin initialises these fields in declaration order, so a new field built from another
     * field here must be declared after that field.
     */
    @JvmField
    val userStatisticsUri: Uri =
        Uri.withAppendedPath(
            PepperContentContract.baseUri,
            "user_statistics"
        )
}
