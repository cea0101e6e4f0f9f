package app.ui.actions;

import android.net.Uri;
import android.text.TextUtils;

import app.content.contracts.ContentUris;
import app.logging.LogCategory;
import app.threaddetail2.Logger;

public abstract class PepperContentContract {
    /**
     * Holds the bare root; every join URI below is built by appending segments to it.
     */
    public static final Uri baseUri;
    public static final Uri conversationMessagesUri;
    public static final Uri countriesUri;
    public static final Uri eventStatisticsUri;
    public static final Uri groupsUri;
    public static final Uri messagesUri;
    public static final Uri subscribedKeywordsUri;
    public static final Uri threadCountriesUri;
    public static final Uri threadGroupsUri;
    public static final Uri threadMetadataUri;
    public static final Uri threadRichContentUri;
    public static final Uri updatesRichContentUri;
    public static final Uri userActivitiesUri;
    public static final Uri userListsUri;
    public static final Uri userTopBadgesUri;
    public static final Uri usersBadgesUri;

    static {
        // Uri equality compares the whole string, so segment order matters:
        // threads/users/rich_content and threads/rich_content/users are different keys.
        Uri parse = Uri.parse("content://pepper_data");
        // The nine segments follow the tables of the user_activities join in getTableName, in the
        // same order.
        Uri build = parse.buildUpon().appendPath("user_activities").appendPath("destinations").appendPath("exploration_definition").appendPath("top_display").appendPath("criteria").appendPath("threads").appendPath("merchants").appendPath("users").appendPath("badges").build();
        userActivitiesUri = build;
        Uri build2 = parse.buildUpon().appendPath("badges").appendPath("users_badges").build();
        usersBadgesUri = build2;
        Uri build3 = parse.buildUpon().appendPath("conversation_lists").appendPath("conversations").appendPath("user_lists").appendPath("messages").appendPath("rich_content").build();
        conversationMessagesUri = build3;
        // The first three URIs are built from the local root; baseUri is only assigned here, so
        // every build below that reads it must stay after this line.
        baseUri = parse;
        Uri build4 = parse.buildUpon().appendPath("countries").appendPath("country_lists").build();
        countriesUri = build4;
        Uri build5 = baseUri.buildUpon().appendPath("events").appendPath("event_statistics").build();
        eventStatisticsUri = build5;
        Uri build6 = baseUri.buildUpon().appendPath("group_lists").appendPath("groups").build();
        groupsUri = build6;
        Uri build7 = baseUri.buildUpon().appendPath("keyword_lists").appendPath("keywords").appendPath("subscribed_keywords").build();
        subscribedKeywordsUri = build7;
        Uri build8 = baseUri.buildUpon().appendPath("messages").appendPath("user_lists").appendPath("rich_content").build();
        messagesUri = build8;
        Uri build9 = baseUri.buildUpon().appendPath("threads").appendPath("thread_metadata").appendPath("users").appendPath("groups").appendPath("rich_content").appendPath("user_type_banners").appendPath("destinations").appendPath("exploration_definition").appendPath("top_display").appendPath("criteria").build();
        threadMetadataUri = build9;
        Uri build10 = baseUri.buildUpon().appendPath("threads").appendPath("users").appendPath("groups").appendPath("rich_content").appendPath("thread_metadata").appendPath("countries").build();
        threadCountriesUri = build10;
        Uri build11 = baseUri.buildUpon().appendPath("threads").appendPath("users").appendPath("rich_content").build();
        threadRichContentUri = build11;
        Uri build12 = baseUri.buildUpon().appendPath("thread_groups").appendPath("groups").build();
        threadGroupsUri = build12;
        Uri build13 = baseUri.buildUpon().appendPath("updates").appendPath("rich_content").build();
        updatesRichContentUri = build13;
        // users_top_badges appears twice in this path, so a URI that names it once will not match.
        Uri build14 = baseUri.buildUpon().appendPath("users").appendPath("user_statistics").appendPath("users_top_badges").appendPath("users_top_badges").appendPath("badges").appendPath("user_type_banners").appendPath("destinations").appendPath("exploration_definition").appendPath("top_display").appendPath("criteria").build();
        userTopBadgesUri = build14;
        Uri build15 = baseUri.buildUpon().appendPath("user_lists").appendPath("users").build();
        userListsUri = build15;
    }

    public static final String getTableName(Uri uri) {
        // The query part is removed before matching, so for example updates/rich_content?limit=10
        // resolves exactly like updates/rich_content.
        String query = uri.getQuery();
        Uri build;
        // TextUtils.isEmpty treats a missing and an empty query alike, and both keep the URI as it
        // is.
        if (TextUtils.isEmpty(query)) {
            build = uri.buildUpon().build();
        } else {
            // A non-empty query is only logged and then cleared; its parameters never affect the
            // result.
            Logger.log(LogCategory.LEGACY_JAVA, "RoomCursorLoaderUtils", "getTableNameFromUri() query = " + query);
            build = uri.buildUpon().clearQuery().build();
        }
        // Starts as user_activities so that a match on ContentUris.userActivitiesUri, which skips
        // the whole inner chain, returns that name.
        String str = "user_activities";
        // Single-table URIs from ContentUris are tested before this class's join URIs, so if one
        // ever equaled a join URI the plain table name would be returned.
        if (ContentUris.threadsUri.equals(build)) {
            str = "threads";
        } else if (ContentUris.usersUri.equals(build)) {
            str = "users";
        } else if (ContentUris.groupsUri.equals(build)) {
            str = "groups";
        } else if (ContentUris.commentsUri.equals(build)) {
            str = "comments";
        } else if (ContentUris.richContentUri.equals(build)) {
            str = "rich_content";
        } else if (ContentUris.merchantsUri.equals(build)) {
            str = "merchants";
        } else if (ContentUris.badgesUri.equals(build)) {
            str = "badges";
        } else if (ContentUris.usersBadgesUri.equals(build)) {
            str = "users_badges";
        } else if (ContentUris.additionalInfoUri.equals(build)) {
            str = "additional_info";
        } else if (ContentUris.updatesUri.equals(build)) {
            str = "updates";
        } else if (ContentUris.userListsUri.equals(build)) {
            str = "user_lists";
        } else if (!ContentUris.userActivitiesUri.equals(build)) {
            if (ContentUris.userStatisticsUri.equals(build)) {
                str = "user_statistics";
            } else if (ContentUris.eventsUri.equals(build)) {
                str = "events";
            } else if (ContentUris.conversationsUri.equals(build)) {
                str = "conversations";
            } else if (ContentUris.messagesUri.equals(build)) {
                str = "messages";
            } else if (ContentUris.conversationListsUri.equals(build)) {
                str = "conversation_lists";
            } else if (ContentUris.smileysUri.equals(build)) {
                str = "smileys";
            } else if (ContentUris.pinnedThreadsMetadataUri.equals(build)) {
                str = "pinned_threads_metadata";
            } else if (ContentUris.threadEventsUri.equals(build)) {
                str = "thread_events";
            } else if (ContentUris.eventStatisticsUri.equals(build)) {
                str = "event_statistics";
            } else if (ContentUris.subscribedKeywordsUri.equals(build)) {
                str = "subscribed_keywords";
            } else if (ContentUris.threadMetadataUri.equals(build)) {
                str = "thread_metadata";
            } else if (ContentUris.threadGroupsUri.equals(build)) {
                str = "thread_groups";
            } else if (ContentUris.groupListsUri.equals(build)) {
                str = "group_lists";
            } else if (ContentUris.countriesUri.equals(build)) {
                str = "countries";
            } else if (ContentUris.countryListsUri.equals(build)) {
                str = "country_lists";
            } else if (ContentUris.locationsUri.equals(build)) {
                str = "locations";
            } else if (ContentUris.threadLocationsUri.equals(build)) {
                str = "thread_locations";
            } else if (updatesRichContentUri.equals(build)) {
                // The object-type condition limits the joined rich-content rows to one type, so
                // rows of other types that share the same object id are not joined.
                str = "updates INNER JOIN rich_content ON updates_id = rich_content_object_id AND rich_content_object_type = 1";
            } else if (threadRichContentUri.equals(build)) {
                // The INNER JOINs drop any thread with no matching user or rich-content row.
                str = "threads INNER JOIN users ON threads_user_id = users_id INNER JOIN rich_content ON threads_id = rich_content_object_id AND rich_content_object_type = 0";
            } else if (threadCountriesUri.equals(build)) {
                // The LEFT JOINs keep threads with no main group, metadata or dispatch country,
                // leaving those columns null; the INNER JOINs still require a user and rich
                // content.
                str = "threads INNER JOIN users ON threads_user_id = users_id LEFT JOIN groups ON groups_id = threads_main_group_id LEFT JOIN thread_metadata ON thread_metadata_id = threads_id LEFT JOIN countries ON thread_metadata_dispatched_from = countries_iso INNER JOIN rich_content ON threads_id = rich_content_object_id AND rich_content_object_type = 0";
            } else if (threadMetadataUri.equals(build)) {
                // Only type-0 banners are joined here, and destinations are reached through that
                // banner's destination_1 column, with each later table hanging off the one before.
                str = "threads LEFT JOIN thread_metadata ON threads_id = thread_metadata_id INNER JOIN users ON threads_user_id = users_id LEFT JOIN groups ON groups_id = threads_main_group_id LEFT JOIN rich_content ON threads_id = rich_content_object_id AND rich_content_object_type = 0 LEFT JOIN badges ON badges_id = users_best_badge LEFT JOIN user_type_banners ON user_type_banners_user_id = users_id AND user_type_banners_banner_type = 0 LEFT JOIN destinations ON destinations_hash = user_type_banners_destination_1 LEFT JOIN exploration_definition ON exploration_definition_id = destinations_exploration_definition_id LEFT JOIN top_display ON top_display_id = exploration_definition_top_display_id LEFT JOIN criteria ON criteria_hash = exploration_definition_criteria_hash";
            } else if (userListsUri.equals(build)) {
                // Users without a best badge are kept through the LEFT JOIN, with null badge
                // columns.
                str = "user_lists INNER JOIN users ON users_id = user_lists_user_id LEFT JOIN badges ON badges_id = users_best_badge";
            } else if (usersBadgesUri.equals(build)) {
                str = "users_badges INNER JOIN badges ON users_badges_badge_id=badges_id";
            } else if (userTopBadgesUri.equals(build)) {
                // Starts from users, so a user with no statistics, top badges or type-1 banner
                // still yields a row, while a user with several top badges yields one row per
                // badge.
                str = "users LEFT JOIN user_statistics ON users_id = user_statistics_id LEFT JOIN users_top_badges ON users_id = users_top_badges_user_id LEFT JOIN badges ON users_top_badges_badge_id = badges_id LEFT JOIN user_type_banners ON users_id = user_type_banners_user_id AND user_type_banners_banner_type = 1 LEFT JOIN destinations ON destinations_hash = user_type_banners_destination_1 LEFT JOIN exploration_definition ON exploration_definition_id = destinations_exploration_definition_id LEFT JOIN top_display ON top_display_id = exploration_definition_top_display_id LEFT JOIN criteria ON criteria_hash = exploration_definition_criteria_hash";
            } else if (conversationMessagesUri.equals(build)) {
                // Each conversation-list row is joined to its conversation, the other user, that
                // conversation's most recent message and that message's rich content.
                str = "conversation_lists INNER JOIN conversations ON conversation_lists_conversation_id = conversations_id INNER JOIN users ON conversations_with = users_id INNER JOIN messages ON conversations_recent_message = messages_id INNER JOIN rich_content ON rich_content_object_id = messages_id AND rich_content_object_type = 4";
            } else if (messagesUri.equals(build)) {
                // users is joined twice under the aliases users_sender and users_recipient, so its
                // columns must be qualified by alias; rich content matches either the message id
                // with type 4 or the message's buffer id with type 5.
                str = "messages INNER JOIN users users_sender ON messages_sender = users_sender.users_id INNER JOIN users users_recipient ON messages_recipient = users_recipient.users_id INNER JOIN rich_content ON (rich_content_object_id = messages_id AND rich_content_object_type = 4) OR (rich_content_object_id = messages_buffer_id AND rich_content_object_type = 5)";
            } else if (eventStatisticsUri.equals(build)) {
                str = "events INNER JOIN event_statistics ON events_id = event_statistics_id";
            } else if (threadGroupsUri.equals(build)) {
                str = "thread_groups INNER JOIN groups ON thread_groups_group_id = groups_id";
            } else if (groupsUri.equals(build)) {
                // Starts from group_lists, so only groups that have a list row are returned.
                str = "group_lists INNER JOIN groups ON groups_id = group_lists_group_id";
            } else if (countriesUri.equals(build)) {
                // Every country is kept, even when no country_lists row names it.
                str = "countries LEFT JOIN country_lists ON countries_iso = country_lists_country_iso";
            } else if (subscribedKeywordsUri.equals(build)) {
                // Keywords with no subscription row stay in the result, with null
                // subscribed_keywords columns.
                str = "keyword_lists INNER JOIN keywords ON keyword_lists_keyword_hash = keywords_hash LEFT JOIN subscribed_keywords ON keyword_lists_keyword_hash = subscribed_keywords_hash";
            } else {
                if (!userActivitiesUri.equals(build)) {
                    // The message carries the original URI, query included.
                    throw new IllegalArgumentException("Unknown URI " + uri);
                }
                str = "user_activities LEFT JOIN destinations ON user_activities_destination_hash = destinations_hash LEFT JOIN exploration_definition ON exploration_definition_id = destinations_exploration_definition_id LEFT JOIN top_display ON top_display_id = exploration_definition_top_display_id LEFT JOIN criteria ON criteria_hash = exploration_definition_criteria_hash LEFT JOIN threads ON user_activities_thread_id = threads_id LEFT JOIN merchants ON threads_merchant_id = merchants_id LEFT JOIN users ON threads_user_id = users_id LEFT JOIN badges ON user_activities_badge_id = badges_id";
            }
        }
        // The result is either a plain table name or a full JOIN expression that can follow FROM.
        return str;
    }
}
