/*
 * Sends the app's REST API requests over HttpURLConnection and either returns normally or throws a
 * SyncableException subtype that carries the request's method, URL, form body, headers and parts.
 * Each endpoint method builds its URL in the inherited shared buffer, adds form parameters and
 * headers (hardware id, JSON-format options, counters), and then goes through sendGet, sendPost or
 * execute into performRequest. performRequest opens a plain or multipart connection, branches on
 * the status code, and passes the JSON body to an AbstractPepperJsonReader. Because buffer is
 * reused, each endpoint clears it first and turns the URL into a String before the builder is
 * reused for header values. Interceptors read response headers on accepted JSON replies and on 204
 * replies, and a 502 is retried once.
 */
package app.api;

import app.feed.json.ErrorJsonReader;
import app.feed.json.KeywordJsonReader;
import app.feed.json.MessageJsonReader;
import app.feed.json.SettingReader;
import app.feed.json.UploadedImageJsonReader;
import app.feed.json.UserReader;

import app.threaddetail2.Logger;

import app.api.json.AbstractPepperJsonReader;

import app.jsonformat.JsonFormatBuilder;

import app.paging2.AbstractTask;

import app.paging2.Success;

import app.account.session.AuthenticatedUserRepository;
import app.auth.TokenPairKt;

import app.flow2.CoroutineDispatcherProvider;

import app.logging.LogCategory;

import app.headers.UnseenCountersHeaderReader;

import reporting.ErrorReporter;

import app.auth.TokenPair;

import oauth.signpost.http.HttpParameters;

import network.RequestInterceptor;

import kotlin.Pair;


import android.content.Context;
import android.text.TextUtils;
import android.util.JsonReader;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.api.exception.AfterOkSyncableException;
import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.BadGatewayException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.exception.SyncableException;
import com.pelnono.apps.android.app.PepperApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;


import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

public final class PepperHttpClient extends ApiHttpClient {
    /**
     * The pattern matches the RFC 1123 form of the HTTP Date header, and Locale.ENGLISH keeps day
     * and month names parseable whatever the device locale is. SimpleDateFormat keeps mutable
     * state, so this shared instance must only be used while synchronized on it, as
     * parseServerTime does.
     */
    public static final SimpleDateFormat HTTP_DATE_FORMAT = new SimpleDateFormat("EEE',' dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);

    /**
     * Returns the server's clock from the Date response header in epoch milliseconds, so readers
     * can stamp data with server time rather than device time. A missing or empty header, or one
     * that fails to parse, falls back to System.currentTimeMillis(). Only a parse failure is
     * reported.
     */
    public static long parseServerTime(HttpURLConnection connection) {
        long timestamp;
        String dateString = connection.getHeaderField("DATE");
        if (!TextUtils.isEmpty(dateString)) {
            try {
                // Locks the shared formatter because concurrent requests may parse dates at the
                // same time.
                synchronized (HTTP_DATE_FORMAT) {
                    timestamp = HTTP_DATE_FORMAT.parse(dateString).getTime();
                }
            } catch (Exception ex) {
                // A parse failure is reported but not rethrown, so a bad Date header never fails
                // an otherwise good response.
                ErrorReporter.report(ex);
                timestamp = System.currentTimeMillis();
            }
        } else {
            timestamp = System.currentTimeMillis();
        }

        return timestamp;
    }

    /**
     * Builds the JSON-format header by appending field options to the given builder. The builder's
     * previous contents are cleared by JsonFormatBuilder.
     */
    public static HttpHeader buildDefaultRequestParams(StringBuilder stringBuilder) {
        // The caller's StringBuilder serves as working storage, so any text the caller needs from
        // it must be taken out before this call.
        JsonFormatBuilder textTaggedHolder = new JsonFormatBuilder(stringBuilder);
        textTaggedHolder.appendParam("thread", "list");
        textTaggedHolder.appendParam("group", "ids");
        textTaggedHolder.appendParam("type", "light");
        textTaggedHolder.appendParam("event", "light");
        textTaggedHolder.appendParam("user", "full");
        textTaggedHolder.appendParam("badge", "user");
        textTaggedHolder.appendFormattedTextHtml();
        textTaggedHolder.appendMessageWithCode();
        return textTaggedHolder.createJsonFormat();
    }

    public PepperHttpClient(Context context, String token, String tokenSecret) {
        super(context, token, tokenSecret);
    }

    /**
     * Builds a client from the stored session. loadTokens returns an AbstractTask, and only a
     * Success carries a TokenPair, so any other result leaves token and secret null and the client
     * is created without credentials.
     */
    public static PepperHttpClient createFromContext(Context context) {
        AuthenticatedUserRepository sessionManager = new AuthenticatedUserRepository(
                new CoroutineDispatcherProvider(),
                PepperApplication.preferencesStatic.authenticatedUserDao()
        );
        AbstractTask tokens = TokenPairKt.loadTokens(sessionManager);
        // The cast assumes that a Success from loadTokens holds a TokenPair as its value.
        TokenPair keyPair = tokens instanceof Success ? (TokenPair) ((Success) tokens).value : null;
        String token = null;
        String tokenSecret = null;
        if (keyPair != null) {
            token = keyPair.token;
            tokenSecret = keyPair.tokenSecret;
        }

        return new PepperHttpClient(context, token, tokenSecret);
    }

    /**
     * A GET with no form body and no interceptors. Because it goes through execute, one 502 retry
     * is allowed.
     */
    public final void sendGet(URL url, AbstractPepperJsonReader reader,
                           HttpHeader[] requestHeaders) throws SyncableException {
        execute("GET", url, reader, null, null, requestHeaders, null);
    }

    /**
     * Wraps the single interceptor in a one-element array so performRequest can give it the
     * response headers before the body is read.
     */
    public final void sendGetWithListener(URL url, AbstractPepperJsonReader reader,
                                       HttpHeader[] requestHeaders,
                                       RequestInterceptor interceptor) throws SyncableException {
        execute("GET", url, reader, null, null, requestHeaders, new RequestInterceptor[]{interceptor});
    }

    /**
     * A POST whose form fields come from params. With a null reader, a successful JSON body is
     * opened but not parsed.
     */
    public final void sendPost(URL url, AbstractPepperJsonReader reader, HttpParameters params,
                            HttpHeader[] requestHeaders) throws SyncableException {
        execute("POST", url, reader, params, null, requestHeaders, null);
    }

    /**
     * Passes a null reader, so on success only the interceptor sees the response, through its
     * headers. The body stream is opened and closed without being read.
     */
    public final void sendPostWithListener(URL url, HttpParameters params,
                                        HttpHeader[] requestHeaders,
                                        RequestInterceptor interceptor) throws SyncableException {
        execute("POST", url, null, params, null, requestHeaders, new RequestInterceptor[]{interceptor});
    }

    /**
     * Entry point for non-multipart requests. It forwards everything to performRequest with retry
     * set to true and parts null, so openConnection is used rather than openMultiPartConnection.
     */
    public final void execute(String method, URL url, AbstractPepperJsonReader reader,
                         HttpParameters params, RequestBody addAuthenticationParams,
                         HttpHeader[] requestHeaders, RequestInterceptor[] interceptors) throws SyncableException {
        performRequest(method, url, reader, params, addAuthenticationParams,
                requestHeaders, interceptors, true, null);
    }

    /**
     * Runs one HTTP exchange and either returns normally or throws. 200, 201 and 202 need a JSON
     * body, which goes to reader.readResponse. 204 only lets interceptors read headers. Any other
     * status becomes an HttpStatusCodeSyncableException, filled from a JSON error body when one is
     * present. Connection and OAuth signing failures become ErrorSyncableException.
     */
    public final void performRequest(String method, URL url, AbstractPepperJsonReader reader, HttpParameters params,
                                RequestBody addAuthenticationParams, HttpHeader[] requestHeaders,
                                RequestInterceptor[] interceptors, boolean retry, Pair<File[], String>[] parts) throws SyncableException {
        HttpURLConnection conn = null;
        long startTime = System.currentTimeMillis();
        Logger.log(LogCategory.API_CALL, "PepperHttpClient", "--> " + method + " " + url + " retry = " + retry, null);
        try {
            // Non-null parts switch the request to a multipart upload, and addAuthenticationParams
            // is then not passed on.
            if (parts == null) {
                conn = openConnection(url, method, params,
                        addAuthenticationParams, requestHeaders);
            } else {
                conn = openMultiPartConnection(url, method, params, requestHeaders, parts);
            }
            int code = conn.getResponseCode();
            Logger.log(LogCategory.API_CALL, "PepperHttpClient", "<-- " + code + " | " + method + " " + url, null);
            // These three codes form the success set. 204 is handled separately further down
            // because it has no body to parse.
            if (code == HttpURLConnection.HTTP_OK
                    || code == HttpURLConnection.HTTP_CREATED
                    || code == HttpURLConnection.HTTP_ACCEPTED) {

                // Get content type
                boolean isContentTypeJson = "application/json".equals(conn.getContentType());

                // The check is an exact string match, so a content type with parameters such as
                // "application/json; charset=utf-8" counts as not JSON and leads to the throw
                // below.
                if (isContentTypeJson) {
                    JsonReader reader2;
                    try {
                        long timestamp = parseServerTime(conn);
                        if (interceptors != null) {
                            // Interceptors see the headers before the body is consumed, and they
                            // also run when reader is null.
                            for (RequestInterceptor interceptor : interceptors) {
                                interceptor.readHeaders(conn);
                            }
                        }
                        InputStream inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            reader2 = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                            // With no reader the body is skipped, but the stream is still closed
                            // below.
                            if (reader != null) {
                                try {
                                    // timestampMillis is set before readResponse so the reader can
                                    // use the server time while parsing.
                                    reader.timestampMillis = timestamp;
                                    reader.readResponse(reader2);
                                } finally {
                                    // Closing in finally also runs when readResponse throws, so
                                    // the wrapped exception below does not leave the JsonReader
                                    // open.
                                    reader2.close();
                                }
                            }

                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                ErrorReporter.report(e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SyncableException afterOk = new AfterOkSyncableException(e);
                        afterOk.method = method;
                        afterOk.url = url.toString();
                        afterOk.formBody = params;
                        afterOk.requestHeaders = requestHeaders;
                        afterOk.retry = retry;
                        afterOk.parts = parts;
                        throw afterOk;
                    }
                } else {
                    // A success status whose body is not JSON is reported with the same exception
                    // type as a parse failure.
                    SyncableException notJson = new AfterOkSyncableException("Content type received is not JSON.");
                    notJson.method = method;
                    notJson.url = url.toString();
                    notJson.formBody = params;
                    notJson.requestHeaders = requestHeaders;
                    notJson.retry = retry;
                    notJson.parts = parts;
                    throw notJson;
                }
            } else if (code != HttpURLConnection.HTTP_NO_CONTENT) {
                HttpStatusCodeSyncableException ex = new HttpStatusCodeSyncableException(code);
                ex.method = method;
                ex.url = url.toString();
                ex.formBody = params;
                ex.parts = parts;
                ex.requestHeaders = requestHeaders;
                boolean sendErrorStream = true;
                // For a 502 with retry true, the request is repeated once with retry false. First
                // 502 leads to the nested call; a second 502 there meets retry false and throws
                // ex. If the nested call succeeds, this call returns normally because
                // sendErrorStream stays false.
                if (code == 502) {
                    if (retry) {
                        // A bad gateway is retried once
                        sendErrorStream = false;
                        // The nested call opens its own connection, and this call's connection is
                        // still disconnected in finally.
                        performRequest(method, url, reader, params, addAuthenticationParams,
                                requestHeaders, interceptors, false, parts);
                    } else {
                        new BadGatewayException(code);
                        throw ex;
                    }
                }

                // The error body is parsed into ex only when its content type is JSON.
                if (sendErrorStream) {
                    JsonReader reader2;
                    String contentType = conn.getContentType();
                    if ("application/json".equals(contentType)) {
                        long timestamp = parseServerTime(conn);
                        InputStream errStream = conn.getErrorStream();
                        if (errStream != null) {
                            reader2 = new JsonReader(new InputStreamReader(errStream, "UTF-8"));
                            // Without a caller reader, an ErrorJsonReader parses the error body,
                            // so ex is filled in either way.
                            final AbstractPepperJsonReader reader1 = ((reader == null) ? new ErrorJsonReader() : reader);
                            try {
                                reader1.timestampMillis = timestamp;
                                // readError puts the server's error details into ex. A failure
                                // here is only reported, so ex is still thrown, carrying the
                                // status code alone.
                                reader1.readError(ex, reader2);
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                            } finally {
                                reader2.close();
                            }
                            try {
                                errStream.close();
                            } catch (IOException e) {
                                ErrorReporter.report(e);
                            }
                            // ex is thrown only after both the JsonReader and the error stream are
                            // closed.
                            throw ex;
                        }
                        // A JSON content type with no error stream becomes an
                        // ErrorSyncableException instead of the status exception.
                        SyncableException missingStream = new ErrorSyncableException("errorStream is null.");
                        missingStream.method = method;
                        missingStream.url = url.toString();
                        missingStream.formBody = params;
                        missingStream.parts = parts;
                        missingStream.requestHeaders = requestHeaders;
                        throw missingStream;
                    } else {
                        // For a non-JSON error body, the content type is kept on ex and the body
                        // is not read.
                        ex.contentType = contentType;
                        throw ex;
                    }
                }
            } else {
                // 204 No Content has no body, so only the interceptors run, reading the response
                // headers.
                if (interceptors != null) {
                    for (RequestInterceptor interceptor : interceptors) {
                        interceptor.readHeaders(conn);
                    }
                }
            }
        } catch (OAuthExpectationFailedException | IOException | NoSuchAlgorithmException
                 | OAuthMessageSignerException | OAuthCommunicationException ex) {
            SyncableException error = new ErrorSyncableException(ex);
            error.method = method;
            error.url = url.toString();
            error.formBody = params;
            error.parts = parts;
            error.requestHeaders = requestHeaders;
            throw error;
        } finally {
            // conn is null only if opening the connection failed. Otherwise it is always
            // disconnected, including after a 502 retry and after any throw.
            if (conn != null) {
                conn.disconnect();
            }
            // The logged time covers the whole call, including any nested 502 retry.
            long executionTime = (System.currentTimeMillis() - startTime);
            Logger.log(LogCategory.API_CALL, "PepperHttpClient", "<-- " + method + " " + url + " END " + executionTime + " ms", null);
        }
    }

    /**
     * Registers the device with a GET that puts hardware_id and platform=android in the query, and
     * the response goes to reader. MalformedURLException is wrapped, so callers only handle
     * SyncableException types.
     */
    public final void registerDevice(SettingReader reader, String hardwareId) throws ErrorSyncableException, SyncableException {
        // buffer is shared by every endpoint method of this client, so each one clears it with
        // setLength(0) before building.
        StringBuilder sb = buffer;
        try {
            sb.setLength(0);
            sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
            sb.append("device");
            sb.append('?');
            sb.append("hardware_id");
            sb.append('=');
            sb.append(hardwareId);
            sb.append('&');
            sb.append("platform");
            sb.append('=');
            sb.append("android");
            URL url = new URL(sb.toString());
            sendGet(url, reader, null);
        } catch (MalformedURLException e) {
            throw new ErrorSyncableException(e);
        }
    }

    /**
     * Posts a message into conversation threadId; for example, threadId 42 gives the path
     * conversation/42/messages. Credentials are checked before any URL building, so a client
     * without them stops before the network.
     */
    public final void sendMessage(MessageJsonReader reader, String hardwareId, long threadId, String message,
                     OcularContext ocularContext) throws SyncableException {
        StringBuilder sb = buffer;
        if (!hasCredentials()) {
            throw new AuthTokenRequiredSyncableException();
        }
        try {
            sb.setLength(0);
            sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
            sb.append("conversation");
            sb.append('/');
            sb.append(threadId);
            sb.append('/');
            sb.append("messages");
            HttpParameters params = new HttpParameters();
            // The text and the ocular context are sent in the POST body through params, not in the
            // URL.
            params.put("message", message, false);
            params.put("ocular_context", ocularContext.getContent(), false);
            URL url = new URL(sb.toString());
            HttpHeader hardwareIdHeader;
            {
                // Here the hardware id is sent as a request header, not as a query parameter as in
                // registerDevice.
                hardwareIdHeader = new HardwareIdHeader(hardwareId);
            }
            // JsonFormatBuilder writes into the same builder, so the URL must already be turned into a
            // String and a URL object before this point.
            JsonFormatBuilder textTaggedHolder = new JsonFormatBuilder(sb);
            textTaggedHolder.appendParam("user", "full");
            textTaggedHolder.appendParam("badge", "user");
            textTaggedHolder.appendFormattedTextHtml();
            textTaggedHolder.appendMessageWithCode();
            HttpHeader jsonFormatHeader = textTaggedHolder.createJsonFormat();
            // Two headers are sent: the hardware id and the JSON-format options built just above.
            sendPost(url, reader, params, new HttpHeader[]{hardwareIdHeader, jsonFormatHeader});

        } catch (MalformedURLException e) {
            throw new ErrorSyncableException(e);
        }
    }

    /**
     * Works like sendMessage, but the conversation is addressed by user name under
     * conversation/with-user-name/{name}/messages.
     */
    public final void sendMessageToUser(MessageJsonReader reader, String hardwareId, String userName,
                           String message, OcularContext ocularContext) throws SyncableException {
        StringBuilder sb = buffer;
        if (!hasCredentials()) {
            throw new AuthTokenRequiredSyncableException();
        }
        try {
            sb.setLength(0);
            sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
            sb.append("conversation");
            sb.append('/');
            sb.append("with-user-name");
            sb.append('/');
            // The name is URL-encoded because it forms a path segment; for example, "a/b" becomes
            // "a%2Fb", so it cannot add a path level. Java always supports UTF-8, but the checked
            // UnsupportedEncodingException still has to be caught below.
            sb.append(URLEncoder.encode(userName, "UTF-8"));
            sb.append('/');
            sb.append("messages");
            HttpParameters formValuesList = new HttpParameters();
            formValuesList.put("message", message, false);
            formValuesList.put("ocular_context", ocularContext.getContent(), false);
            URL url = new URL(sb.toString());
            HttpHeader hardwareIdHeader = new HardwareIdHeader(hardwareId);
            // As in sendMessage, the URL is fixed before the buffer is handed to
            // JsonFormatBuilder.
            JsonFormatBuilder textTaggedHolder = new JsonFormatBuilder(sb);
            textTaggedHolder.appendParam("user", "full");
            textTaggedHolder.appendParam("badge", "user");
            textTaggedHolder.appendFormattedTextHtml();
            textTaggedHolder.appendMessageWithCode();
            HttpHeader[] headers = {
                    hardwareIdHeader,
                    textTaggedHolder.createJsonFormat()
            };
            sendPost(url, reader, formValuesList, headers);
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            throw new ErrorSyncableException(e);
        }
    }

    /**
     * Marks one thread read with a POST to feed/mark-read, sending hardware id, platform and
     * thread id as form fields, with no credentials check. The reader supplies the headers and
     * also serves as the interceptor, so it learns the result from the response headers rather
     * than from a parsed body.
     */
    public final void markThreadRead(UnseenCountersHeaderReader reader, String hardwareId, long threadId)
            throws ErrorSyncableException, SyncableException {
        StringBuilder sb = buffer;
        try {
            sb.setLength(0);
            sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
            sb.append("feed");
            sb.append('/');
            sb.append("mark-read");
            HttpParameters formValuesList = new HttpParameters();
            formValuesList.put("hardware_id", hardwareId, false);
            formValuesList.put("platform", "android", false);
            formValuesList.put("thread_id", String.valueOf(threadId), false);
            URL url = new URL(sb.toString());
            HttpHeader hardwareIdHeader = reader.getHardwareIdHeader();
            // The array length depends on whether the reader has a hardware id header: 1 without
            // it, 2 with it. The counters header always comes first.
            HttpHeader[] headers = new HttpHeader[hardwareIdHeader == null ? 1 : 2];
            headers[0] = reader.getIncludeCountersHeader();
            if (hardwareIdHeader != null) {
                headers[1] = hardwareIdHeader;
            }
            // No JSON reader is passed, so a successful body is not parsed.
            sendPostWithListener(url, formValuesList, headers, reader);
        } catch (MalformedURLException e) {
            throw new ErrorSyncableException(e);
        }
    }

    /**
     * Uploads one image file as a multipart part named "image", with filter_type in the query
     * string. It calls performRequest directly because sendPost has no parts argument. Retry is
     * true, so a 502 resends the whole file once.
     */
    public final void uploadImage(UploadedImageJsonReader reader, String filterType, File file) throws SyncableException {
        StringBuilder sb = buffer;
        if (!hasCredentials()) {
            throw new AuthTokenRequiredSyncableException();
        }
        try {
            sb.setLength(0);
            sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
            sb.append("image");
            sb.append('?');
            sb.append("filter_type");
            sb.append('=');
            sb.append(filterType);
            URL url = new URL(sb.toString());
            HttpHeader[] headers;
            {
                JsonFormatBuilder textTaggedHolder = new JsonFormatBuilder(sb);
                textTaggedHolder.appendParam("formatted_text", "parsed");
                textTaggedHolder.appendMessageWithCode();
                // createFormats returns a header array, unlike createJsonFormat, which returns a
                // single header.
                headers = textTaggedHolder.createFormats();
            }
            performRequest("POST", url, reader, null, null,
                    headers, null, true,
                    new Pair[]{new Pair<>(new File[]{file}, "image")});
        } catch (MalformedURLException e) {
            // The error keeps filterType alongside the cause.
            SyncableException error = new ErrorSyncableException(e);
            error.filterType = filterType;
            throw error;
        }
    }

    /**
     * Asks the server to fetch an image from imageUrl instead of uploading bytes. Both values go
     * in the query string of a POST with no form body.
     */
    public final void submitImageUrl(UploadedImageJsonReader reader, String filterType, String imageUrl) throws SyncableException {
        StringBuilder sb = buffer;
        if (!hasCredentials()) {
            throw new AuthTokenRequiredSyncableException();
        }
        try {
            sb.setLength(0);
            sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
            sb.append("image");
            sb.append('?');
            sb.append("filter_type");
            sb.append('=');
            sb.append(filterType);
            sb.append('&');
            sb.append("image_url");
            sb.append('=');
            // imageUrl is encoded because its own '&', '?' and '=' would otherwise split the outer
            // query; for example, "x?a=1&b=2" becomes "x%3Fa%3D1%26b%3D2".
            sb.append(URLEncoder.encode(imageUrl, "UTF-8"));
            URL url = new URL(sb.toString());

            JsonFormatBuilder textTaggedHolder = new JsonFormatBuilder(sb);
            textTaggedHolder.appendParam("formatted_text", "parsed");
            textTaggedHolder.appendMessageWithCode();
            HttpHeader[] headers = textTaggedHolder.createFormats();

            sendPost(url, reader, null, headers);
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            // Both inputs are kept on the error.
            SyncableException error = new ErrorSyncableException(e);
            error.filterType = filterType;
            error.imageUrl = imageUrl;
            throw error;
        }
    }

    /**
     * Marks all activity read with a POST to activity/read-all and no form body. The reader gives
     * the counters header and an optional hardware id header, and it reads the response headers as
     * the interceptor.
     */
    public final void markAllActivityRead(UnseenCountersHeaderReader reader)
            throws AuthTokenRequiredSyncableException, ErrorSyncableException, SyncableException {
        if (!hasCredentials()) {
            throw new AuthTokenRequiredSyncableException();
        }
        StringBuilder sb = buffer;
        sb.setLength(0);
        sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
        sb.append("activity");
        sb.append('/');
        sb.append("read-all");
        // The URL is kept as a String because the buffer is reused next for the format header
        // value. The URL object is created inside the try below.
        String url = sb.toString();
        HttpHeader hardwareIdHeader = reader.getHardwareIdHeader();
        // Two fixed headers plus the optional hardware id give 2 or 3 entries.
        HttpHeader[] headers = new HttpHeader[hardwareIdHeader == null ? 2 : 3];
        headers[0] = reader.getIncludeCountersHeader();
        sb.setLength(0);
        if (sb.length() > 0) {
            sb.append(",");
        }
        // The header value "message=with_code" is written directly instead of through
        // JsonFormatBuilder.
        sb.append("message").append("=").append("with_code");
        headers[1] = new HttpHeader("Pepper-JSON-Format", sb.toString());

        if (hardwareIdHeader != null) {
            headers[2] = hardwareIdHeader;
        }
        try {
            sendPostWithListener(new URL(url), null, headers, reader);
        } catch (MalformedURLException e) {
            throw new ErrorSyncableException(e);
        }
    }

    /**
     * Sends a keyword subscription with a POST to keyword-v2/subscriptions, with hardware id and
     * platform in the query and the settings as form fields. No credentials check is done here.
     */
    public final void subscribeKeyword(KeywordJsonReader reader, String hardwareId,
                          long keywordId, String keyword, int temperature,
                          boolean sendInstantEmail,
                          OcularContext ocularContext) throws SyncableException {
        StringBuilder sb = buffer;
        sb.setLength(0);
        sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
        sb.append("keyword-v2");
        sb.append('/');
        sb.append("subscriptions");
        sb.append('?');
        sb.append("hardware_id");
        sb.append('=');
        sb.append(hardwareId);
        sb.append('&');
        sb.append("platform");
        sb.append('=');
        sb.append("android");
        HttpParameters params = new HttpParameters();
        // Only non-negative ids are sent: keywordId 42 adds keyword_id=42, while -1 leaves the
        // field out.
        if (keywordId > -1) {
            params.put("keyword_id", String.valueOf(keywordId), false);
        }
        params.put("label", keyword, false);
        params.put("temperature", String.valueOf(temperature), false);
        // The boolean is sent as the text "true" or "false" through String.valueOf.
        params.put("instant_email", String.valueOf(sendInstantEmail), false);
        params.put("ocular_context", ocularContext.getContent(), false);
        try {
            URL url = new URL(sb.toString());
            // The URL object is created from the buffer before the buffer is cleared for the
            // header value.
            sb.setLength(0);
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("message").append("=").append("with_code");
            HttpHeader[] headers = {new HttpHeader("Pepper-JSON-Format", sb.toString())};
            sendPost(url, reader, params, headers);
        } catch (MalformedURLException e) {
            // The error keeps the subscription inputs, and temperature is widened to long to fit
            // its field.
            SyncableException error = new ErrorSyncableException(e);
            error.hardwareId = hardwareId;
            error.keywordId = keywordId;
            error.keyword = keyword;
            error.temperature = (long) temperature;
            throw error;
        }
    }

    /**
     * Updates the profile description and, when avatar is non-null, uploads it as a multipart part
     * named "avatar". Credentials are required before anything is built.
     */
    public final void updateProfile(UserReader reader, String description, File avatar)
            throws AuthTokenRequiredSyncableException, ErrorSyncableException, SyncableException {
        StringBuilder sb = buffer;
        if (!hasCredentials()) {
            throw new AuthTokenRequiredSyncableException();
        }
        sb.setLength(0);
        sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
        sb.append("user");
        sb.append('/');
        sb.append("update");
        HttpParameters params = new HttpParameters();
        params.put("description", description, false);
        try {
            Pair<File[], String>[] parts = null;
            // A null avatar leaves parts null, so performRequest sends a plain form request
            // through openConnection. Otherwise openMultiPartConnection receives params along with
            // the file part.
            if (avatar != null) {
                parts = new Pair[]{new Pair<>(new File[]{avatar}, "avatar")};
            }
            URL url = new URL(sb.toString());
            HttpHeader[] headers;
            {
                JsonFormatBuilder textTaggedHolder = new JsonFormatBuilder(sb);
                textTaggedHolder.appendParam("badge", "user");
                textTaggedHolder.appendMessageWithCode();
                headers = textTaggedHolder.createFormats();
            }
            // Calls performRequest directly so that parts can be passed. Retry is true, so a 502
            // resends the request once.
            performRequest("POST", url, reader, params, null, headers, null, true, parts);
        } catch (MalformedURLException e) {
            throw new ErrorSyncableException(e);
        }
    }
}
