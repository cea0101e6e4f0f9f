/*
 * Searches users by a text query with optional sort, prefix matching and page, plus a limit. The
 * result is parsed into a SyncResult with a ListUserJsonReader and stored only when at least one
 * user came back. For a signed-in user with a stored configuration token that is neither empty nor
 * "NO_BRIRINIA", the request also carries a check header and a BririniaHeaderReader interceptor,
 * whose id is copied into lastMascotId afterwards. URL building and the format header share the
 * client's buffer, so the URL string is taken before the header is written. It returns 2 for no
 * results and 1 otherwise.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import app.feed.json.ListUserJsonReader;
import app.feed.json.SyncResult;
import app.sync.SyncableTask;
import app.account.session.PepperPreferences;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import network.RequestInterceptor;
import app.api.json.CountingJsonReader;
import app.headers.BririniaHeaderReader;
import app.persist.SyncResultStore;
import app.jsonformat.JsonFormatBuilder;

import android.content.Context;
import android.text.TextUtils;

import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.app.PepperApplication;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class UserSearchTask extends SyncableTask
{
    public final PepperPreferences preferences;
    public final String query;
    public final int page;
    public final boolean includeMascot;
    public final boolean beginningOnly;
    public final boolean sortByUsername;
    public final boolean hasFilter;
    public final int limit;
    /**
     * Starts at -1 and changes only after a successful request that used a header reader. Callers
     * read it after performRequest.
     */
    public long lastMascotId;

    public UserSearchTask(final Context context, final PepperPreferences preferences, final String query, final int bundle, final boolean includeMascot, final boolean beginningOnly, final boolean sortByUsername, final boolean hasFilter, final int limit)
    {
        super(context);
        lastMascotId = -1L;
        this.preferences = preferences;
        this.query = query;
        // The constructor parameter named bundle is the page number.
        page = bundle;
        this.includeMascot = includeMascot;
        this.beginningOnly = beginningOnly;
        this.sortByUsername = sortByUsername;
        this.hasFilter = hasFilter;
        this.limit = limit;
    }

    @Override
    public final int performRequest(final PepperHttpClient httpClient) throws SyncableException
    {
        final SyncResult result = new SyncResult();

        // The reader receives "0" as its time argument on every search.
        final String time = Long.toString(0L);
        // Only page 1 counts as the first bundle. Page 0 or below is not, and it is also left off
        // the URL.
        final boolean firstBundle = 1 == this.page;
        // hasFilter is handed to the reader as its last flag.
        final boolean limitToFive = this.hasFilter;

        final CountingJsonReader jsonReader = new ListUserJsonReader(context, result, time, this.query, this.includeMascot, firstBundle, this.page, limitToFive);
        final BririniaHeaderReader headerReader;


        if (httpClient.hasCredentials())
        {
            // The mascot card check is added only for a signed-in user whose stored token is
            // neither empty nor "NO_BRIRINIA".
            final String bririniaToken = preferences.preferences.getString("pepper_bririnia_configuration_token", null);

            // isEmpty is true for both null and "", so equals is never called on null.
            if ((!TextUtils.isEmpty(bririniaToken)) && (!bririniaToken.equals("NO_BRIRINIA")))
            {
                headerReader = new BririniaHeaderReader();
                // Seeded with -1 before the request and read back once execute returns.
                headerReader.setBririniaId(-1L);
            } else {
                headerReader = null;
            }
        } else {
            headerReader = null;
        }
        // The fields are copied into locals, which the catch block also uses to tag the exception.
        final String query = this.query;
        final int page = this.page;
        final boolean beginningOnly = this.beginningOnly;
        final boolean sortByUsername = this.sortByUsername;
        final int limit = this.limit;

        final StringBuilder urlStringBuilder = httpClient.buffer;

        try
        {
            urlStringBuilder.setLength(0);
            urlStringBuilder.append(ApiEndpoints.restApi("https://www.deals.example/rest_api/v2/"));
            urlStringBuilder.append("user");
            urlStringBuilder.append('/');
            urlStringBuilder.append("search");
            urlStringBuilder.append('?');
            urlStringBuilder.append("query");
            urlStringBuilder.append('=');
            // The query is URL-encoded as UTF-8. A null query would make encode throw.
            urlStringBuilder.append(URLEncoder.encode(query, "UTF-8"));

            if (sortByUsername)
            {
                urlStringBuilder.append('&');
                urlStringBuilder.append("sort_by");
                urlStringBuilder.append('=');
                urlStringBuilder.append("username");
            }

            if (beginningOnly)
            {
                urlStringBuilder.append('&');
                urlStringBuilder.append("location");
                urlStringBuilder.append('=');
                urlStringBuilder.append("beginning");
            }

            // page is added only when positive, so a page of 0 sends no page parameter.
            if (page > 0)
            {
                urlStringBuilder.append('&');
                urlStringBuilder.append("page");
                urlStringBuilder.append('=');
                urlStringBuilder.append(page);
            }

            urlStringBuilder.append('&');
            urlStringBuilder.append("limit");
            urlStringBuilder.append('=');
            // limit is always sent exactly as given.
            urlStringBuilder.append(limit);

            final String url = urlStringBuilder.toString();
            // The same buffer that held the URL, which is why url was copied out just before.
            StringBuilder formattingBuilder = httpClient.buffer;
            final JsonFormatBuilder taggedHolder = new JsonFormatBuilder(formattingBuilder);
            taggedHolder.appendParam("user", "full");
            taggedHolder.appendParam("badge", "user");
            taggedHolder.appendMessageWithCode();

            final HttpHeader userHeader = taggedHolder.createJsonFormat();

            // The capacity of 1 is only a hint. With a header reader, the list ends up holding two
            // headers.
            final ArrayList<HttpHeader> headers = new ArrayList<>(1);
            final ArrayList<RequestInterceptor> interceptors = new ArrayList<>(1);
            if (headerReader != null)
            {
                // This header is added only together with the interceptor that reads the response.
                headers.add(new HttpHeader("Pepper-Check-Bririnia", "true"));
                interceptors.add(headerReader);
            }
            headers.add(userHeader);
            final CountingJsonReader reader = jsonReader;

            // Without a header reader, a zero-length interceptor array is passed rather than null.
            httpClient.execute("GET", new URL(url), reader, null, null, headers.toArray(new HttpHeader[headers.size()]), interceptors.toArray(new RequestInterceptor[interceptors.size()]));
        }
        catch (final MalformedURLException | UnsupportedEncodingException exception)
        {
            final ErrorSyncableException syncableException = new ErrorSyncableException(exception);

            // The thrown exception carries the query, page and includeMascot (as badges) of the
            // failed search.
            syncableException.query = query;
            syncableException.page = page;
            syncableException.badges = includeMascot;

            throw syncableException;
        }

        if (headerReader != null)
        {
            // Runs only after execute returned normally, so a failed request leaves lastMascotId
            // unchanged.
            this.lastMascotId = headerReader.getBririniaId();
        }

        final int count = jsonReader.getDataCount2();
        if (count == 0)
        {
            // No results means nothing is stored.
            return 2;
        } else {
            SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);
            return 1;
        }

    }
}
