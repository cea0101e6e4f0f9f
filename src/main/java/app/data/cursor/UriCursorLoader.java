/*
 * AsyncTaskLoader that runs a Room query built from a content URI and reloads whenever any table
 * behind that URI changes. The constructor maps the URI, with its query string removed, to the
 * tables it reads and registers a TableChangeObserver for them. That observer posts message 43981
 * to the loader's handler, and handleMessage either reloads or marks the content as changed.
 * queryCursor builds the query from the projection, selection and sort order, plus the URI
 * parameters group_by, having, limit, limit_offset and distinct. setCursor keeps the single
 * current cursor and closes each cursor it replaces.
 */
package app.data.cursor;

import app.content.contracts.ContentUris;
import app.ui.actions.PepperContentContract;

import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.loader.content.AsyncTaskLoader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.pelnono.apps.android.app.PepperApplication;

import java.util.Set;

public class UriCursorLoader extends AsyncTaskLoader<Cursor> implements Handler.Callback {

    public final Uri uri;
    public final String[] projection;
    public String selection;
    public String[] selectionArgs;
    public final String sortOrder;
    /**
     * Last cursor delivered. setCursor replaces it and closes the old one, and onReset closes it
     * and clears it.
     */
    public Cursor cursor;
    public final TableChangeObserver observer;
    /**
     * Built with this loader as its callback, so posted messages reach handleMessage on the
     * constructing thread's looper.
     */
    public final Handler handler = new Handler(this);

    public UriCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;

        final String[] tables;
        Uri baseUri = PepperContentContract.baseUri;
        // Query parameters are dropped so that a URI like threads?limit=10 still matches
        // threadsUri.
        Uri normalizedUri = uri.buildUpon().clearQuery().build();

        if (ContentUris.threadsUri.equals(normalizedUri)) {
            tables = new String[] { "threads" };
        } else if (ContentUris.usersUri.equals(normalizedUri)) {
            tables = new String[] { "users" };
        } else if (ContentUris.groupsUri.equals(normalizedUri)) {
            tables = new String[] { "groups" };
        } else if (ContentUris.commentsUri.equals(normalizedUri)) {
            tables = new String[] { "comments" };
        } else if (ContentUris.richContentUri.equals(normalizedUri)) {
            tables = new String[] { "rich_content" };
        } else if (ContentUris.merchantsUri.equals(normalizedUri)) {
            tables = new String[] { "merchants" };
        } else if (ContentUris.badgesUri.equals(normalizedUri)) {
            tables = new String[] { "badges" };
        } else if (ContentUris.usersBadgesUri.equals(normalizedUri)) {
            tables = new String[] { "users_badges" };
        } else if (ContentUris.additionalInfoUri.equals(normalizedUri)) {
            tables = new String[] { "additional_info" };
        } else if (ContentUris.updatesUri.equals(normalizedUri)) {
            tables = new String[] { "updates" };
        } else if (ContentUris.userListsUri.equals(normalizedUri)) {
            tables = new String[] { "user_lists" };
        } else if (ContentUris.userActivitiesUri.equals(normalizedUri)) {
            tables = new String[] { "user_activities" };
        } else if (ContentUris.userStatisticsUri.equals(normalizedUri)) {
            tables = new String[] { "user_statistics" };
        } else if (ContentUris.eventsUri.equals(normalizedUri)) {
            tables = new String[] { "events" };
        } else if (ContentUris.conversationsUri.equals(normalizedUri)) {
            tables = new String[] { "conversations" };
        } else if (ContentUris.messagesUri.equals(normalizedUri)) {
            tables = new String[] { "messages" };
        } else if (ContentUris.conversationListsUri.equals(normalizedUri)) {
            tables = new String[] { "conversation_lists" };
        } else if (ContentUris.smileysUri.equals(normalizedUri)) {
            tables = new String[] { "smileys" };
        } else if (ContentUris.pinnedThreadsMetadataUri.equals(normalizedUri)) {
            tables = new String[] { "pinned_threads_metadata" };
        } else if (ContentUris.threadEventsUri.equals(normalizedUri)) {
            tables = new String[] { "thread_events" };
        } else if (ContentUris.eventStatisticsUri.equals(normalizedUri)) {
            tables = new String[] { "event_statistics" };
        } else if (ContentUris.subscribedKeywordsUri.equals(normalizedUri)) {
            tables = new String[] { "subscribed_keywords" };
        } else if (ContentUris.threadMetadataUri.equals(normalizedUri)) {
            tables = new String[] { "thread_metadata" };
        } else if (ContentUris.threadGroupsUri.equals(normalizedUri)) {
            tables = new String[] { "thread_groups" };
        } else if (ContentUris.groupListsUri.equals(normalizedUri)) {
            tables = new String[] { "group_lists" };
        } else if (ContentUris.countriesUri.equals(normalizedUri)) {
            tables = new String[] { "countries" };
        } else if (ContentUris.countryListsUri.equals(normalizedUri)) {
            tables = new String[] { "country_lists" };
        } else if (ContentUris.locationsUri.equals(normalizedUri)) {
            tables = new String[] { "locations" };
        } else if (ContentUris.threadLocationsUri.equals(normalizedUri)) {
            tables = new String[] { "thread_locations" };
        } else if (PepperContentContract.updatesRichContentUri.equals(normalizedUri)) {
            // Compound URIs list every table their query reads, so a change in any one of them
            // triggers a reload.
            tables = new String[] { "updates", "rich_content" };
        } else if (PepperContentContract.threadRichContentUri.equals(normalizedUri)) {
            tables = new String[] { "threads", "users", "rich_content" };
        } else if (PepperContentContract.threadCountriesUri.equals(normalizedUri)) {
            tables = new String[] { "threads", "users", "groups", "thread_metadata",
                    "countries", "rich_content" };
        } else if (PepperContentContract.threadMetadataUri.equals(normalizedUri)) {
            tables = new String[] { "threads", "thread_metadata", "users", "groups",
                    "rich_content", "badges", "user_type_banners", "destinations", "exploration_definition",
                    "top_display", "criteria" };
        } else if (PepperContentContract.userListsUri.equals(normalizedUri)) {
            tables = new String[] { "user_lists", "users" };
        } else if (PepperContentContract.usersBadgesUri.equals(normalizedUri)) {
            tables = new String[] { "badges", "users_badges" };
        } else if (PepperContentContract.userTopBadgesUri.equals(normalizedUri)) {
            tables = new String[] { "users", "user_statistics", "users_top_badges",
                "badges", "user_type_banners", "destinations", "exploration_definition",
                    "top_display", "criteria" };

        } else if (PepperContentContract.conversationMessagesUri.equals(normalizedUri)) {
            String[] _tables = new String[] { "conversation_lists", "conversations", "users", "messages", "rich_content"};
            tables = _tables;
        } else if (PepperContentContract.messagesUri.equals(normalizedUri)) {
            String[] _tables = new String[] { "messages", "users", "rich_content"};
            tables = _tables;
        } else if (PepperContentContract.eventStatisticsUri.equals(normalizedUri)) {
            String[] _tables = new String[] { "events", "event_statistics"};
            tables = _tables;
        } else if (PepperContentContract.threadGroupsUri.equals(normalizedUri)) {
            String[] _tables = new String[] { "thread_groups", "groups"};
            tables = _tables;
        } else if (PepperContentContract.groupsUri.equals(normalizedUri)) {
            String[] _tables = new String[] { "group_lists", "groups"};
            tables = _tables;
        } else if (PepperContentContract.countriesUri.equals(normalizedUri)) {
            String[] _tables = new String[] { "countries", "country_lists"};
            tables = _tables;
        } else if (PepperContentContract.subscribedKeywordsUri.equals(normalizedUri)) {
            String[] _tables = new String[] { "keyword_lists", "subscribed_keywords", "keywords"};
            tables = _tables;
        } else if (PepperContentContract.userActivitiesUri.equals(normalizedUri)) {
            String[] _tables = new String[] { "user_activities", "destination_urls", "threads", "users", "badges"};
            tables = _tables;
        } else {
            // Any URI outside this mapping is rejected before an observer is registered.
            throw new IllegalArgumentException("Unknown URI " + normalizedUri);
        }
        observer = new TableChangeObserver(this, tables);
        // Registers on the shared database. The observer stays until finalize removes it or it
        // removes itself after the loader is collected.
        PepperApplication.databaseStatic.getInvalidationTracker().addObserver(observer);
    }

    @Override
    public final void deliverResult(Cursor data) {
        // Goes through setCursor, so a reset loader closes the incoming cursor and a replaced
        // cursor is closed.
        setCursor(data);
    }

    @Override
    public Cursor loadInBackground() {
        // Called on the loader's background thread, so the query does not block the caller.
        return queryCursor();
    }

    @Override
    public final void finalize() throws Throwable {
        // Unregisters on collection as well; the observer also removes itself when it finds its
        // loader gone.
        super.finalize();
        TableChangeObserver currentObserver = observer;
        if (currentObserver != null)
            PepperApplication.databaseStatic.getInvalidationTracker().removeObserver(currentObserver);
    }

    @Override
    public final void onCanceled(Cursor object) {
        Cursor cursor1 = object;
        // A result cancelled before delivery is never handed out, so it is closed here.
        if (cursor1 != null && !cursor1.isClosed())
            cursor1.close();
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Only the code sent by TableChangeObserver is handled. Other messages return false for
        // normal dispatch.
        if (message.what == 43981) {
            // A started loader reloads at once. A stopped one only records the change, so that
            // takeContentChanged in onStartLoading triggers the reload later.
            if (isStarted()) {
                forceLoad();
            } else {
                onContentChanged();
            }

            return true;
        }

        return false;
    }

    @Override
    public void onReset() {
        // Cancels any running load before closing and dropping the held cursor.
        cancelLoad();
        Cursor cursor = this.cursor;
        if (cursor != null && !cursor.isClosed())
            this.cursor.close();
        this.cursor = null;
    }

    @Override
    public final void onStartLoading() {
        if (cursor != null) {
            // Redelivers the cached cursor right away. setCursor sees the same instance and does
            // not close it.
            setCursor(cursor);
        }
        boolean contentChanged = takeContentChanged();
        // Reloads when a change arrived while stopped, or when nothing is cached yet.
        if ((contentChanged) || (cursor == null)) {
            forceLoad();
        }
    }

    @Override
    public final void onStopLoading() {
        cancelLoad();
    }

    public final void setCursor(Cursor newCursor) {
        // A cursor that arrives after reset has no consumer, so it is closed and not stored.
        if (isReset()) {
            if (newCursor != null) {
                newCursor.close();
            }
            return;
        }
        Cursor oldCursor = cursor;
        cursor = newCursor;
        if (isStarted()) {
            // Delivers only while started. A stopped loader keeps the cursor for onStartLoading.
            super.deliverResult(newCursor);
        }
        // The old cursor is closed only after the new one is delivered, and never when the same
        // instance is delivered again.
        if ((oldCursor != null) && (oldCursor != newCursor) && (!oldCursor.isClosed())) {
            oldCursor.close();
        }
    }

    public Cursor queryCursor() {
        // The FROM table comes from the full URI, unlike the constructor's mapping, which ignores
        // the query string.
        final String table = PepperContentContract.getTableName(uri);
        SupportSQLiteQueryBuilder builder = SupportSQLiteQueryBuilder.builder(table);
        Set<String> params = uri.getQueryParameterNames();
        String groupBy = null;
        String having = null;
        // having is read only when group_by is present; without group_by it is ignored.
        if (params.contains("group_by")) {
            groupBy = uri.getQueryParameter("group_by");
            if (params.contains("having")) {
                having = uri.getQueryParameter("having");
            }
        }
        String limit = null;
        if (params.contains("limit")) {
            limit = uri.getQueryParameter("limit");
            // limit_offset is ignored when no limit is given.
            if (params.contains("limit_offset")) {
                final String offset = uri.getQueryParameter("limit_offset");
                // Example: limit=20 and limit_offset=40 give "40, 20". In SQLite's offset, count
                // form, this skips 40 rows and returns 20.
                limit = offset + ", " + limit;
            }
        }
        boolean distinct = false;
        if (params.contains("distinct")) {
            // Only the exact value "enable" turns on DISTINCT; any other value leaves it off.
            distinct = "enable".equals(uri.getQueryParameter("distinct"));
        }
        builder.columns(this.projection);
        builder.selection(selection, selectionArgs);
        builder.groupBy(groupBy);
        builder.having(having);
        builder.orderBy(sortOrder);
        if (limit != null) {
            // Accepts one number, or two numbers separated by a comma, with optional spaces, such
            // as " 40, 20 ". A value like "10 OFFSET 5" fails the match.
            boolean matches = java.util.regex.Pattern.compile("\\s*\\d+\\s*(,\\s*\\d+\\s*)?").matcher(limit).matches();
            // An empty string skips the rejection and is passed to the builder as it is.
            if (limit.length() != 0 && !matches) {
                throw new IllegalArgumentException("invalid LIMIT clauses:".concat(limit));
            }
            builder.limit(limit);
        }
        if (distinct) {
            builder.distinct();
        }
        SupportSQLiteQuery query = builder.create();
        // Runs the query on the shared Room database with no cancellation signal.
        return PepperApplication.databaseStatic.query(query, null);
    }
}
