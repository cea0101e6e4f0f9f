/*
 * A small working replacement for the app's own REST API (https://api.deals.example/rest_api/v2/ and
 * https://www.deals.example/rest_api/v2/), which can't be had here. Plain JDK: com.sun.net.httpserver and
 * a little JSON codec of its own.
 *
 * It serves the calls the app's Retrofit services (app.network.api) and its hand-written HTTP calls
 * (app.api.PepperHttpClient, app.configsync) make, in the JSON the app's adapters read: every answer is
 * {"data": ..., "additional_data": ...}, every refusal {"messages": [{"code", "type", "content"}]} with a
 * 4xx status. What is posted (users, threads, comments, votes, saves, follows, keywords, messages, devices,
 * images, reports, ratings...) is kept in memory and every answer is built from that state. It starts with
 * a small seed (two users, groups, a merchant and a few threads), created through its own code, so that the
 * feed is not empty.
 *
 * Signing in: sign-up-or-login hands out a token pair; requests carry it as oauth_token in an OAuth
 * Authorization header (what the app's signing interceptor writes). Reads work without it; writes that
 * belong to a user answer 401 without it.
 *
 * Start it on this machine (default port 8080):  java stubs/server/apiserver/PepperApiServer.java [port]
 * and point the app at it with -Dpepper.api.base=http://127.0.0.1:8080/rest_api/v2/
 * Tests start it in-process: PepperApiServer.start(0), then baseUrl() and stop().
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class PepperApiServer {
    static final String PREFIX = "/rest_api/v2/";
    static final String SITE = "https://www.deals.example";
    /**
     * Thread listings send their sort values as fixed-width digit strings (offset, zero-padded), so they
     * order as text: the app stores them in a TEXT column and reads a list back ordered by it. The
     * paging cursors (after / before) are such values.
     */
    static final long THREAD_SORT_OFFSET = 100_000_000_000_000_000L;

    private final HttpServer http;
    private final Store store = new Store();

    private PepperApiServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static PepperApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PepperApiServer server = new PepperApiServer(http);
        server.store.pixelUrl = server.baseUrl() + "pixel";
        server.store.seed();
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PepperApiServer server = start(port);
        System.out.println("API replacement listening at " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's services take, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    /** The maintenance switch (a run sets it with -Dpepper.api.maintenance=true): every call is refused with a 503. */
    volatile boolean maintenance = Boolean.getBoolean("pepper.api.maintenance");
    /** The obsolete-version switch (-Dpepper.api.obsolete=true): every call is refused with a 401 of code 4010. */
    volatile boolean obsoleteVersion = Boolean.getBoolean("pepper.api.obsolete");

    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    public void setObsoleteVersion(boolean on) {
        obsoleteVersion = on;
    }

    /** The reports kept so far (kind thread, comment or user; id; by; type; reason; url), oldest first. */
    public List<Map<String, Object>> reports() {
        synchronized (store) {
            return new ArrayList<>(store.reports);
        }
    }

    /** The link the activation e-mail last sent to [email] carries (sign-up, resend), or null once it was used. */
    public String activationLink(String email) {
        synchronized (store) {
            return store.users.values().stream().filter(u -> email.equalsIgnoreCase(u.email) && u.activationHash != null)
                    .map(u -> SITE + "/activate/" + u.activationHash).findFirst().orElse(null);
        }
    }

    /** The addresses subscribed to the newsletter so far. */
    public Set<String> newsletterAddresses() {
        synchronized (store) {
            return new TreeSet<>(store.newsletterAddresses);
        }
    }

    /** The creator program applications kept so far (user_id, channel_url, message), oldest first. */
    public List<Map<String, Object>> creatorProgramSubmissions() {
        synchronized (store) {
            return new ArrayList<>(store.creatorProgramSubmissions);
        }
    }

    /** The requests received so far (method, path and query as sent), oldest first. */
    public List<String> requests() {
        synchronized (store) {
            return new ArrayList<>(store.requests);
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing

    /** One request, its parameters gathered from the query string and a form, multipart or JSON body. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        /** Every value of a list parameter (a name ending in []), in the order sent. */
        final Map<String, List<String>> lists = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        Object json;
        List<String> pathParts;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String param(String name) {
            return params.get(name);
        }

        String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        long longParam(String name, long fallback) {
            String value = params.get(name);
            if (value == null || value.isEmpty() || "null".equals(value)) {
                return fallback;
            }
            return Long.parseLong(value.trim());
        }

        boolean boolParam(String name, boolean fallback) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            return "true".equalsIgnoreCase(value) || "1".equals(value);
        }

        long pathLong(int index) {
            return Long.parseLong(pathParts.get(index));
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    /** An answer: a status and a JSON body (null for no body). */
    static final class Answer {
        final int status;
        final Object body;
        /** Headers of this answer (a comment page's Pepper-Prev-Id / Pepper-Next-Id). */
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Thrown by a handler to refuse a request with a status and an API message. */
    static final class Refusal extends RuntimeException {
        final int status;
        final int code;
        final Map<String, Object> validation;

        Refusal(int status, int code, String message, Map<String, Object> validation) {
            super(message);
            this.status = status;
            this.code = code;
            this.validation = validation;
        }

        Refusal(int status, int code, String message) {
            this(status, code, message, null);
        }
    }

    static Answer ok(Object data) {
        return ok(data, null);
    }

    static Answer ok(Object data, Object additionalData) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        body.put("additional_data", additionalData);
        return new Answer(200, body);
    }

    static Answer noContent() {
        return new Answer(204, null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        Map<String, String> extraHeaders = new LinkedHashMap<>();
        try {
            Request request = read(exchange);
            if (maintenance) {
                throw new Refusal(503, 503, "Down for maintenance.");
            }
            if (obsoleteVersion) {
                throw new Refusal(401, 4010, "This version of the app is obsolete, please update it.");
            }
            synchronized (store) {
                store.requests.add(request.method + " " + exchange.getRequestURI());
                answer = route(request);
                extraHeaders.putAll(answer.headers);
                store.counterHeaders(request, extraHeaders);
            }
        } catch (Refusal refusal) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("code", refusal.code);
            message.put("type", "error");
            message.put("content", refusal.getMessage());
            // The legacy readers (AbstractPepperJsonReader.readError) take the text under "message", the Retrofit ones under "content".
            message.put("message", refusal.getMessage());
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("messages", List.of(message));
            if (refusal.validation != null) {
                body.put("validation", refusal.validation);
            }
            answer = new Answer(refusal.status, body);
        } catch (RuntimeException e) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("code", 0);
            message.put("type", "error");
            message.put("content", "Bad request: " + e);
            answer = new Answer(400, Map.of("messages", List.of(message)));
        }
        if (answer.body == null) {
            exchange.sendResponseHeaders(answer.status == 200 ? 204 : answer.status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.body instanceof byte[] ? (byte[]) answer.body : Json.write(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.body instanceof byte[] ? "image/png" : "application/json");
        exchange.getResponseHeaders().set("Date", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)));
        extraHeaders.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Request read(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        Request request = new Request(exchange.getRequestMethod(), rawPath);
        exchange.getRequestHeaders().forEach((name, values) ->
                request.headers.put(name.toLowerCase(Locale.ROOT), values.isEmpty() ? "" : values.get(0)));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request);
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String contentType = request.header("Content-Type");
        if (body.length > 0 && contentType != null) {
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), request);
            } else if (contentType.startsWith("multipart/")) {
                parseMultipart(body, contentType, request);
            } else if (contentType.contains("json")) {
                request.json = Json.parse(new String(body, StandardCharsets.UTF_8));
            }
        }
        return request;
    }

    static void parseForm(String text, Request into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.params.put(name, value);
            if (name.endsWith("[]")) {
                into.lists.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
            }
        }
    }

    /** Text parts become parameters; parts with a file name are kept as files. */
    static void parseMultipart(byte[] body, String contentType, Request request) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + m.group(1);
        for (String part : text.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                request.files.put(name.group(1), bytes);
            } else {
                request.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    interface Handler {
        Answer handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(template.replaceAll("\\{[a-z_]+\\}", "([^/]+)") + "/?");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    private void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private Answer route(Request request) {
        if (routes.isEmpty()) {
            declareRoutes();
        }
        if (!request.path.startsWith(PREFIX)) {
            throw new Refusal(404, 404, "Unknown path " + request.path);
        }
        String path = request.path.substring(PREFIX.length());
        store.currentUserId = store.userOfAuthorization(request.header("Authorization"));
        // A user who has not activated the account yet may not post content (threads, comments, votes, saves, messages,
        // competition claims): 403, code 20030 (what the app reads as an account to activate first).
        User asking = store.currentUserId == null ? null : store.users.get(store.currentUserId);
        if (asking != null && "pending".equals(asking.status) && !"GET".equals(request.method)
                && path.matches("(thread|comment|conversation|competition)(/.*)?")) {
            throw new Refusal(403, 20030, "Your account is not activated yet. Check your e-mail for the activation link.");
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(request.method)) {
                continue;
            }
            request.pathParts = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) {
                request.pathParts.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            }
            return route.handler.handle(request);
        }
        if (pathKnown) {
            throw new Refusal(405, 405, request.method + " is not served on " + path);
        }
        throw new Refusal(404, 404, "Unknown path " + path);
    }

    private void declareRoutes() {
        Store s = store;
        // Threads
        on("GET", "thread", r -> s.listThreads(r));
        on("POST", "thread", r -> s.createThread(r));
        on("POST", "thread/pre-validate", r -> s.preValidate(r));
        on("GET", "thread/group-automapping", r -> s.groupAutomapping(r));
        on("GET", "thread/{thread_id}", r -> s.getThread(r));
        on("POST", "thread/{thread_id}", r -> s.editThread(r));
        on("POST", "thread/{thread_id}/info", r -> s.addInfo(r));
        on("POST", "thread/{thread_id}/info/{info_id}", r -> s.editInfo(r));
        on("DELETE", "thread/{thread_id}/info/{info_id}", r -> s.deleteInfo(r));
        on("POST", "thread/{thread_id}/info/{info_id}/like", r -> s.likeInfo(r, true));
        on("DELETE", "thread/{thread_id}/info/{info_id}/like", r -> s.likeInfo(r, false));
        on("GET", "thread/{thread_id}/info/{info_id}/likers", r -> s.infoLikers(r));
        on("POST", "thread/{thread_id}/claim-code", r -> s.claimCode(r));
        on("POST", "thread/{thread_id}/expiry", r -> s.setExpired(r, true));
        on("DELETE", "thread/{thread_id}/expiry", r -> s.setExpired(r, false));
        on("POST", "thread/{thread_id}/mutex", r -> s.mutex(r));
        on("POST", "thread/{thread_id}/report", r -> s.report(r, "thread"));
        on("GET", "thread/{thread_id}/updates", r -> s.threadUpdates(r));
        on("POST", "thread/{thread_id}/updates", r -> s.postUpdate(r));
        on("DELETE", "thread/{thread_id}/updates/{thread_update_id}", r -> s.deleteUpdate(r));
        on("POST", "thread/{thread_id}/vote", r -> s.vote(r));
        on("POST", "thread/{thread_id}/subscription", r -> s.subscribe(r, true));
        on("DELETE", "thread/{thread_id}/subscription", r -> s.subscribe(r, false));
        on("POST", "thread/{thread_id}/saved", r -> s.save(r, true));
        on("DELETE", "thread/{thread_id}/saved", r -> s.save(r, false));
        on("GET", "thread/{thread_id}/suggestions", r -> s.suggestions(r));
        on("GET", "thread/{thread_id}/keyword-suggestions", r -> s.keywordSuggestions(r));
        // Comments
        on("GET", "thread/{thread_id}/comments", r -> s.threadComments(r, false));
        on("GET", "thread/{thread_id}/comments/latest", r -> s.threadComments(r, true));
        on("POST", "thread/{thread_id}/comments", r -> s.postComment(r));
        on("GET", "thread/{thread_id}/comments/{comment_id}/around", r -> s.commentsAround(r, true));
        on("GET", "comment/{comment_id}", r -> s.getComment(r));
        on("POST", "comment/{comment_id}", r -> s.editComment(r));
        on("DELETE", "comment/{comment_id}", r -> s.deleteComment(r));
        on("GET", "comment/{comment_id}/children", r -> s.commentChildren(r));
        on("GET", "comment/{parent_id}/children/{comment_id}/around", r -> s.commentsAround(r, false));
        on("POST", "comment/{comment_id}/reaction", r -> s.react(r, true));
        on("DELETE", "comment/{comment_id}/reaction", r -> s.react(r, false));
        on("GET", "comment/{comment_id}/likers", r -> s.commentLikers(r));
        on("POST", "comment/{comment_id}/report", r -> s.report(r, "comment"));
        // Users and account
        on("POST", "sign-up-or-login", r -> s.signUpOrLogin(r));
        on("GET", "user", r -> s.currentUser(r));
        on("DELETE", "user/account", r -> s.deleteAccount(r));
        on("POST", "user/logout", r -> s.logout(r));
        on("POST", "user/resend", r -> s.resendActivation(r));
        on("POST", "user/reset", r -> s.resetPassword(r));
        on("POST", "user/activate/{hash}", r -> s.activate(r));
        on("POST", "user/update", r -> s.updateProfile(r));
        on("POST", "user/newsletter", r -> s.newsletter(r));
        on("GET", "user/account-settings/groups-and-values", r -> s.accountSettings(r));
        on("POST", "user/account-settings", r -> s.postAccountSettings(r));
        on("GET", "user/ignored", r -> s.userList(r, "ignored"));
        on("GET", "user/following", r -> s.userList(r, "following"));
        on("GET", "user/find", r -> s.findUser(r));
        on("GET", "user/search", r -> s.searchUsers(r));
        on("GET", "user/{user_id}", r -> s.getUser(r));
        on("GET", "user/{user_id}/badges", r -> s.userBadges(r));
        on("GET", "user/{user_id}/actions", r -> s.userActions(r));
        on("POST", "user/{user_id}/follow", r -> s.follow(r, true));
        on("DELETE", "user/{user_id}/follow", r -> s.follow(r, false));
        on("POST", "user/{user_id}/ignore", r -> s.ignore(r, true));
        on("DELETE", "user/{user_id}/ignore", r -> s.ignore(r, false));
        on("POST", "user/{user_id}/report", r -> s.report(r, "user"));
        // Activities
        on("GET", "activity-v2", r -> s.activities(r));
        on("GET", "activity-v2/partial-sync", r -> s.activities(r));
        on("GET", "activity-v2/configuration", r -> s.activityConfiguration(r));
        on("POST", "activity-v2/configuration", r -> s.saveActivityConfiguration(r));
        on("POST", "activity-v2/{activity_id}/mark_read", r -> s.markActivityRead(r));
        on("POST", "activity-v2/see-all", r -> s.markAllActivities(r, false));
        on("POST", "activity/read-all", r -> s.markAllActivities(r, true));
        // Keywords
        on("GET", "keyword-v2/subscriptions", r -> s.keywordSubscriptions(r));
        on("POST", "keyword-v2/subscriptions", r -> s.subscribeKeyword(r));
        on("DELETE", "keyword-v2/subscriptions", r -> s.unsubscribeKeyword(r));
        on("GET", "keyword-v2/popular", r -> s.popularKeywords(r));
        on("GET", "keyword-v2/suggested-group-keywords", r -> s.groupKeywords(r));
        // Messages
        on("GET", "conversation", r -> s.conversations(r));
        on("GET", "conversation/partial-sync", r -> s.conversations(r));
        on("GET", "conversation/{conversation_id}/messages", r -> s.messages(r));
        on("POST", "conversation/{conversation_id}/messages", r -> s.sendMessage(r, null));
        on("POST", "conversation/{conversation_id}/messages/read-all", r -> s.readConversation(r));
        on("DELETE", "conversation/{conversation_id}", r -> s.deleteConversation(r));
        on("GET", "conversation/with-user-name/{username}/messages", r -> s.messagesWithUser(r));
        on("POST", "conversation/with-user-name/{username}/messages", r -> s.sendMessage(r, r.pathParts.get(0)));
        // Configuration, groups, devices, images and the rest
        on("GET", "configuration", r -> s.configuration(r));
        on("GET", "group", r -> s.groups(r));
        on("GET", "badge", r -> s.badges(r));
        on("GET", "events/{event_id}", r -> s.event(r));
        on("POST", "device", r -> s.registerDevice(r));
        on("GET", "device", r -> s.getDevice(r));
        on("GET", "app/emojis/android/{size}/{name}", r -> s.smileyImage(r));
        on("POST", "feed/mark-read", r -> s.markFeedRead(r));
        on("POST", "image", r -> s.uploadImage(r));
        on("POST", "gallery/image", r -> s.uploadGalleryImage(r));
        on("GET", "destination/from-url", r -> s.destinationFromUrl(r));
        on("GET", "search/suggestions", r -> s.searchSuggestions(r));
        on("GET", "lorlaza/home", r -> s.lorlazaHome(r));
        on("POST", "lorlaza/enable", r -> s.lorlazaSubscription(true));
        on("POST", "lorlaza/disable", r -> s.lorlazaSubscription(false));
        on("POST", "referral-campaign/{campaign_id}/referral-code/{code_id}/mark-as-broken", r -> s.markCodeBroken(r));
        on("POST", "csat/rating", r -> s.csatRating(r));
        on("POST", "creator-program/submission", r -> s.creatorProgramSubmission(r));
        on("POST", "analytics-event-report", r -> s.analyticsEvent(r));
        on("GET", "analytics-event-report", r -> s.analyticsEvents(r));
        on("POST", "tracking-pixel-events", r -> s.trackingPixels(r));
        on("GET", "tracking-pixel-events", r -> ok(s.trackingPixels));
        // A tracking pixel (a card showing its thread loads it as an image): what a beacon answers, no content.
        on("GET", "pixel", r -> noContent());
        on("GET", "competition", r -> s.competitions(r));
        on("POST", "competition/claim", r -> s.claimPrize(r));
        on("GET", "competition/claim", r -> s.claimPrize(r));
        on("POST", "competition/claim-from-campaign", r -> s.claimPrize(r));
    }

    // ---------------------------------------------------------------------------------------------
    // State

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static final class User {
        long id;
        String username;
        String email;
        String password;
        String description = "";
        String status = "activated";
        String activationHash;
        /** The sign-in services' accounts linked to this user ("apple:<code>", "google:<sub>"). */
        final Set<String> socialAccounts = new LinkedHashSet<>();
        long joined = now();
        String token;
        String secret;
        boolean newsletter;
        /** The avatar last posted (user/update's "avatar" part) and the address the user's JSON gives for it. */
        byte[] avatar;
        String avatarUrl;
        final Set<Long> following = new LinkedHashSet<>();
        final Set<Long> ignored = new LinkedHashSet<>();
        final Map<Long, Boolean> activityTypesEnabled = new HashMap<>();
    }

    static final class Thread {
        long id;
        long typeId;
        String title;
        String description;
        String url;
        String code;
        Double price;
        Double nextBestPrice;
        /** A voucher's percentage off, as posted (none for a deal or another reduction). */
        Double percentageOff;
        /** A voucher's amount off, as posted (none for a deal or another reduction). */
        Double priceOff;
        /** The thread's tracking pixel (the replacement's own pixel url with the thread's id), if it has one. */
        String trackingPixelUrl;
        boolean local;
        /** A deal's shipping country (its iso code) and a local deal's locations, as posted. */
        String dispatchedFrom;
        final List<Long> locationIds = new ArrayList<>();
        boolean nsfw;
        long posterId;
        Long merchantId;
        Long groupId;
        /** The sale event the thread is part of (events/{event_id}, a list's criteria event_id). */
        Long eventId;
        long submitted = now();
        Long updated;
        Long hotDate;
        Long startDate;
        Long expiryDate;
        boolean expired;
        boolean locked;
        String claimedCode;
        /** A voucher's tickets: the codes not handed out yet, and each claimer's code (its user id to the code). */
        final List<String> ticketPool = new ArrayList<>();
        final Map<Long, String> ticketsClaimed = new LinkedHashMap<>();
        /** How often the thread was fetched in full (its insights' views). */
        int views;
        final Map<Long, Integer> votes = new LinkedHashMap<>();
        final Set<Long> savedBy = new LinkedHashSet<>();
        final Set<Long> subscribers = new LinkedHashSet<>();
        final Map<Long, Long> seenBy = new HashMap<>();
        final List<Long> infos = new ArrayList<>();
        final List<Long> updates = new ArrayList<>();
        final List<String> slots = new ArrayList<>();

        int temperature() {
            return votes.values().stream().mapToInt(Integer::intValue).sum();
        }

        /** A ticket voucher: it was posted with ticket codes (some may all be handed out by now). */
        boolean hasTickets() {
            return !ticketPool.isEmpty() || !ticketsClaimed.isEmpty();
        }
    }

    static final class Comment {
        long id;
        long threadId;
        Long parentId;
        // The comment or reply it answers (a reply to a reply is filed under that reply's comment, parentId).
        Long repliedToId;
        long posterId;
        String content;
        long posted = now();
        Long updated;
        String status = "activated";
        final Map<Long, String> reactions = new LinkedHashMap<>();
        final Set<Long> reportedBy = new LinkedHashSet<>();
    }

    static final class Info {
        long id;
        long threadId;
        long posterId;
        String content;
        long created = now();
        long updated = created;
        final Set<Long> likers = new LinkedHashSet<>();
    }

    static final class Update {
        long id;
        long threadId;
        String content;
        boolean priority;
        boolean onTop;
        long created = now();
    }

    static final class Keyword {
        long id;
        long userId;
        String label;
        int temperature;
        boolean instantEmail;
    }

    static final class Message {
        long id;
        long conversationId;
        long senderId;
        String content;
        long sent = now();
        boolean read;
    }

    static final class Conversation {
        long id;
        long firstUserId;
        long secondUserId;
        final List<Long> messages = new ArrayList<>();

        long other(long userId) {
            return firstUserId == userId ? secondUserId : firstUserId;
        }
    }

    static final class Activity {
        long id;
        long userId;
        long typeId;
        long created = now();
        boolean read;
        boolean seen;
        String line1;
        Long threadId;
        /** The user a follow activity leads to. */
        Long actorId;
    }

    static final class Store {
        final Map<Long, User> users = new LinkedHashMap<>();
        final Map<Long, Thread> threads = new LinkedHashMap<>();
        final Map<Long, Comment> comments = new LinkedHashMap<>();
        final Map<Long, Info> infos = new LinkedHashMap<>();
        final Map<Long, Update> updates = new LinkedHashMap<>();
        final Map<Long, Keyword> keywords = new LinkedHashMap<>();
        final Map<Long, Conversation> conversations = new LinkedHashMap<>();
        final Map<Long, Message> messages = new LinkedHashMap<>();
        final Map<Long, Activity> activities = new LinkedHashMap<>();
        final Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
        final Map<Long, Map<String, Object>> merchants = new LinkedHashMap<>();
        final Map<Long, Map<String, Object>> events = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> slots = new LinkedHashMap<>();
        final List<Map<String, Object>> reports = new ArrayList<>();
        final List<Map<String, Object>> ratings = new ArrayList<>();
        final List<Map<String, Object>> creatorProgramSubmissions = new ArrayList<>();
        final List<Map<String, Object>> analyticsEvents = new ArrayList<>();
        final List<Map<String, Object>> trackingPixels = new ArrayList<>();
        final List<String> requests = new ArrayList<>();
        final Set<String> brokenCodes = new LinkedHashSet<>();
        final Map<Long, Boolean> lorlazaSubscribed = new HashMap<>();
        final Map<Long, Long> feedReadAt = new HashMap<>();
        // The threads pinned atop a list (keyed "whereabouts/tab"): thread id to the pin's title, at positions 1, 2...
        final Map<String, Map<Long, String>> pins = new LinkedHashMap<>();
        // The banners of a list's first page (keyed "whereabouts/tab"), as the API sends them (position 1 is the first row).
        final Map<String, List<Object>> listBanners = new LinkedHashMap<>();
        final Map<String, Long> prizesClaimed = new LinkedHashMap<>();
        // The competition page's theme (GET competition), the prize cards by prize id and the campaigns' prizes.
        final Map<String, Object> competition = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> prizeCards = new LinkedHashMap<>();
        final Map<String, String> campaignPrizes = new LinkedHashMap<>();
        long nextId = 1000;
        Long currentUserId;
        /** The replacement's own tracking pixel (GET pixel), which the seed's tracked thread carries. */
        String pixelUrl;

        long newId() {
            return nextId++;
        }

        // --- seed, made through the same code paths the requests use --------------------------

        void seed() {
            User alice = newUser("dealhunter", "dealhunter@deals.example", "secret1");
            User bob = newUser("bargainbee", "bargainbee@deals.example", "secret2");
            long tech = addGroup("Electronics", "electronics");
            long home = addGroup("Home & Living", "home-living");
            long shop = addMerchant("Example Shop", "example-shop");
            Thread tv = addThread(alice.id, 1, "55 inch TV at a record low", "A 4K television, delivered free.",
                    "https://shop.example/tv", 349.0, shop, tech);
            Thread kettle = addThread(bob.id, 1, "Kettle half price", "A steel kettle, 1.7 litres.",
                    "https://shop.example/kettle", 19.99, shop, home);
            Thread headphones = addThread(bob.id, 1, "Noise-cancelling headphones", "Over-ear, 30 hours of battery.",
                    "https://shop.example/headphones", 129.0, shop, tech);
            Thread question = addThread(alice.id, 3, "Which robot vacuum is worth it?", "Looking for advice on a budget.",
                    null, null, null, home);
            // The headphones deal is tracked: its pixel is the replacement's own, with its id.
            headphones.trackingPixelUrl = pixelUrl + "?thread_id=" + headphones.id;
            vote(tv, bob.id, 1);
            vote(tv, alice.id, 1);
            vote(headphones, alice.id, 1);
            vote(kettle, alice.id, -1);
            addComment(tv.id, null, bob.id, "Great price, ordered one.");
            addComment(question.id, null, bob.id, "The mid-range ones are fine for flats.");
            competition.putAll(obj("foreground_color", "#1A1A1A", "background_color", "#FFFFFF",
                    "background_uri", SITE + "/images/competition.png", "icon_uri", SITE + "/images/competition-icon.png",
                    "homepage_uri", SITE, "mascot_image_uri", SITE + "/images/mascot.png",
                    "error_title", "This prize is gone", "error_subtitle", "Every prize of this competition has been claimed.",
                    "error_from_campaign_title", "This campaign is over", "error_from_campaign_subtitle", "Its prizes have all been claimed.",
                    "error_image_uri", SITE + "/images/competition-error.png", "error_title_foreground_color", "#1A1A1A",
                    "error_subtitle_foreground_color", "#4D4D4D", "error_gradient_top_color", "#FFF4E5",
                    "error_gradient_bottom_color", "#FFFFFF"));
            addPrize("1", "spring-campaign", "Post of the month", "A voucher for the best post of the month.");
            addEvent("Tech week", "A week of electronics deals.", -86400L, tv, headphones);
            pins.put("deals/featured", new LinkedHashMap<>(Map.of(question.id, "Community pick")));
            // The featured tab's banner opens the curated list "Tech week picks": an exploration list of its own title and
            // criteria (the electronics group's threads, newest first).
            Map<String, Object> picksCriteria = obj("tab", "new", "whereabouts", "search", "group_id", tech);
            listBanners.put("deals/featured", List.of(obj("position", 2, "can_be_hidden", true, "start_time", null, "stop_time", null,
                    "analytics_identifier", "tech-week", "banner", obj("banner_id", "tech-week-banner",
                            "destination", obj("type", "exploration_definition", "exploration_definition", explorationDefinition(picksCriteria,
                                    obj("display_id", "tech-week-picks", "title", "Tech week picks", "template", "title"))), "display_type", "regular",
                            "display_information", obj("background_image_smartphone_url", SITE + "/images/tech-week.png",
                                    "background_image_tablet_url", SITE + "/images/tech-week-wide.png"))),
                    obj("position", 4, "can_be_hidden", false, "start_time", null, "stop_time", null, "analytics_identifier", "partner-pick",
                            "banner", obj("banner_id", "partner-pick-banner", "destination", null, "display_type", "gam",
                                    "display_information", obj("title", "Partner pick", "ad_unit_id", "/1234/deals_list",
                                            "native_ad_format_id", "sponsored_thread",
                                            "information_button_destination", threadDestination(tv.id))))));
            // The TV deal's pictures, as the submission form attaches uploaded ones.
            for (String picture : List.of("tv-front", "tv-back")) {
                Map<String, Object> slot = newSlot(null, SITE + "/images/" + picture + ".jpg");
                slot.put("unattached", false);
                tv.slots.add((String) slot.get("uid"));
            }
            addEvent("Summer sale", "Deals of the summer, from next week.", 7 * 86400L);
        }

        /** A sale event of the site holding [members], starting [startsIn] seconds from now; its page is events/{event_id}. */
        long addEvent(String title, String description, long startsIn, Thread... members) {
            long id = newId();
            events.put(id, obj("event_id", id, "title", title, "header_description", description,
                    "foreground_color", "#FFFFFF", "background_color", "#1A1A1A", "event_date", now() + startsIn,
                    "pepper_url", SITE + "/events/" + id, "icon_detail_url", SITE + "/images/event-" + id + ".png"));
            for (Thread member : members) {
                member.eventId = id;
            }
            return id;
        }

        void addPrize(String prizeId, String campaignId, String title, String subtitle) {
            prizeCards.put(prizeId, obj("title", title, "subtitle", subtitle, "button_text", "See your prize",
                    "button_uri", SITE + "/competition/prize/" + prizeId, "bririnia_image_uri", SITE + "/images/mascot.png",
                    "button_background_color", "#E05A00", "button_foreground_color", "#FFFFFF", "foreground_color", "#1A1A1A",
                    "gradient_top_color", "#FFF4E5", "gradient_bottom_color", "#FFFFFF",
                    "prize", obj("name", title, "instructions", subtitle, "image_uri", SITE + "/images/prize-" + prizeId + ".png",
                            "name_foreground_color", "#1A1A1A", "instructions_foreground_color", "#4D4D4D", "background_color", "#FFFFFF")));
            if (campaignId != null) {
                campaignPrizes.put(campaignId, prizeId);
            }
        }

        User newUser(String username, String email, String password) {
            User user = new User();
            user.id = newId();
            user.username = username;
            user.email = email;
            user.password = password;
            user.token = UUID.randomUUID().toString();
            user.secret = UUID.randomUUID().toString();
            users.put(user.id, user);
            return user;
        }

        long addGroup(String name, String urlName) {
            long id = newId();
            groups.put(id, obj("group_id", id, "name", name, "url_name", urlName));
            return id;
        }

        long addMerchant(String name, String urlName) {
            long id = newId();
            merchants.put(id, obj("merchant_id", id, "name", name, "url_name", urlName));
            return id;
        }

        Thread addThread(long posterId, long typeId, String title, String description, String url, Double price,
                         Long merchantId, Long groupId) {
            Thread thread = new Thread();
            thread.id = newId();
            thread.typeId = typeId;
            thread.title = title;
            thread.description = description;
            thread.url = url;
            thread.price = price;
            thread.posterId = posterId;
            thread.merchantId = merchantId;
            thread.groupId = groupId;
            thread.votes.put(posterId, 1);
            threads.put(thread.id, thread);
            return thread;
        }

        Comment addComment(long threadId, Long parentId, long posterId, String content) {
            Comment comment = new Comment();
            comment.id = newId();
            comment.threadId = threadId;
            comment.parentId = parentId;
            comment.posterId = posterId;
            comment.content = content;
            comments.put(comment.id, comment);
            Thread thread = threads.get(threadId);
            for (long subscriber : thread.subscribers) {
                if (subscriber != posterId) {
                    addActivity(subscriber, 2, users.get(posterId).username + " commented on " + thread.title, threadId);
                }
            }
            if (thread.posterId != posterId) {
                addActivity(thread.posterId, 2, users.get(posterId).username + " commented on " + thread.title, threadId);
            }
            return comment;
        }

        Activity addActivity(long userId, long typeId, String line1, Long threadId) {
            User user = users.get(userId);
            if (user == null || Boolean.FALSE.equals(user.activityTypesEnabled.get(typeId))) {
                return null;
            }
            Activity activity = new Activity();
            activity.id = newId();
            activity.userId = userId;
            activity.typeId = typeId;
            activity.line1 = line1;
            activity.threadId = threadId;
            activities.put(activity.id, activity);
            return activity;
        }

        /** Where a thread opens: its id and type (the app opens a thread by both). */
        Map<String, Object> threadDestination(long threadId) {
            return obj("type", "thread", "thread_id", threadId, "thread_type_id", threads.get(threadId).typeId);
        }

        Map<String, Object> userDestination(User user) {
            return obj("type", "user_profile", "user_id", user.id, "username", user.username);
        }

        void vote(Thread thread, long userId, int direction) {
            thread.votes.put(userId, direction);
            if (thread.hotDate == null && thread.temperature() >= 2) {
                thread.hotDate = now();
            }
        }

        // --- who is asking ----------------------------------------------------------------------

        Long userOfAuthorization(String authorization) {
            if (authorization == null) {
                return null;
            }
            Matcher m = Pattern.compile("oauth_token=\"([^\"]*)\"").matcher(authorization);
            if (!m.find()) {
                return null;
            }
            String token = URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
            if (token.isEmpty()) {
                return null;
            }
            // A token no account holds (logged out elsewhere, the account deleted) is a rejected session: code 20042.
            return users.values().stream().filter(u -> token.equals(u.token)).map(u -> u.id).findFirst()
                    .orElseThrow(() -> new Refusal(401, 20042, "You have provided an invalid token."));
        }

        User me() {
            if (currentUserId == null) {
                throw new Refusal(401, 401, "You need to be signed in.");
            }
            return users.get(currentUserId);
        }

        Thread thread(long id) {
            Thread thread = threads.get(id);
            if (thread == null) {
                throw new Refusal(404, 20002, "This thread does not exist.");
            }
            return thread;
        }

        Comment comment(long id) {
            Comment comment = comments.get(id);
            if (comment == null || "deleted".equals(comment.status)) {
                throw new Refusal(404, 20002, "This comment does not exist.");
            }
            return comment;
        }

        User user(long id) {
            User user = users.get(id);
            if (user == null) {
                throw new Refusal(404, 20002, "This user does not exist.");
            }
            return user;
        }

        /**
         * The counters a request asks for in Pepper-Include-Counters, and the configuration hash when
         * Pepper-Include-Configuration-Hash is set, go back as answer headers.
         */
        void counterHeaders(Request r, Map<String, String> into) {
            String counters = r.header("Pepper-Include-Counters");
            if (counters != null && currentUserId != null) {
                if (counters.contains("unseen_activities")) {
                    into.put("Pepper-Unseen-Activity-Count", String.valueOf(unreadActivities(currentUserId)));
                }
                if (counters.contains("unseen_messages")) {
                    into.put("Pepper-Unseen-Message-Count", String.valueOf(unreadMessages(currentUserId)));
                }
                if (counters.contains("unread_lorlaza_newsletters")) {
                    into.put("Pepper-Unread-Lorlaza-Newsletter-Count",
                            String.valueOf(lorlazaSubscribed.getOrDefault(currentUserId, false)
                                    ? threads.values().stream().filter(t -> t.hotDate != null
                                            && t.hotDate > feedReadAt.getOrDefault(currentUserId, 0L)).count() : 0));
                }
            }
            if (r.header("Pepper-Include-Configuration-Hash") != null) {
                into.put("Pepper-Configuration-Hash", configurationHash());
            }
            // The mascot: a thread or comments request that checks for it finds the first prize the user has not claimed.
            if (r.header("Pepper-Check-Bririnia") != null && currentUserId != null) {
                prizeCards.keySet().stream().filter(p -> !prizesClaimed.containsKey(p + "/" + currentUserId)).findFirst()
                        .ifPresent(p -> into.put("Pepper-Bririnia-Found", p));
            }
        }

        int unreadActivities(long userId) {
            return (int) activities.values().stream().filter(a -> a.userId == userId && !a.seen).count();
        }

        int unreadMessages(long userId) {
            return (int) messages.values().stream()
                    .filter(m -> m.senderId != userId && !m.read && conversations.get(m.conversationId).other(m.senderId) == userId)
                    .count();
        }

        // --- JSON of the entities ---------------------------------------------------------------

        Map<String, Object> userLight(User user) {
            return obj("user_id", user.id, "username", user.username, "joined", user.joined, "status", user.status,
                    "followable", currentUserId != null && currentUserId != user.id,
                    "icon_list_url", user.avatarUrl, "icon_detail_url", user.avatarUrl, "title_style", "default");
        }

        Map<String, Object> userFull(User user) {
            long activeThreads = threads.values().stream().filter(t -> t.posterId == user.id && !t.expired).count();
            long commentCount = comments.values().stream().filter(c -> c.posterId == user.id && !"deleted".equals(c.status)).count();
            // The deals posted, and the comments by the kind of thread they are on (the statistics' deal and discussion counts).
            long dealCount = threads.values().stream().filter(t -> t.posterId == user.id && t.typeId == 1).count();
            long dealComments = commentsOn(user.id, 1);
            long discussionComments = commentsOn(user.id, 3);
            long days = Math.max(1, (now() - user.joined) / 86400 + 1);
            int likes = (int) comments.values().stream().filter(c -> c.posterId == user.id)
                    .mapToLong(c -> c.reactions.values().stream().filter("like"::equals).count()).sum();
            User me = currentUserId == null ? null : users.get(currentUserId);
            Map<String, Object> json = obj("user_id", user.id, "username", user.username,
                    "active_threads", activeThreads, "comments_per_day", commentCount / (double) days,
                    "comment_count", commentCount, "description", user.description,
                    "can_ignore", me != null && me.id != user.id,
                    "followable", me != null && me.id != user.id,
                    "followed", me != null && me.following.contains(user.id),
                    "ignored", me != null && me.ignored.contains(user.id),
                    "messagable", me != null && me.id != user.id,
                    "joined", user.joined, "likes_received", likes,
                    "pepper_url", SITE + "/profile/" + user.username, "status", user.status,
                    // The app shows it as the user's deals (the profile header's and a thread's poster row's deal count).
                    "threads", dealCount);
            json.put("icon_list_url", user.avatarUrl);
            json.put("icon_detail_url", user.avatarUrl);
            long followers = users.values().stream().filter(u -> u.following.contains(user.id)).count();
            json.put("statistics", obj("average_deal_temp", averageTemperature(user.id),
                    "comments_on_discussions", discussionComments, "comment_count", dealComments,
                    "deal_count", dealCount,
                    "follower_count", followers,
                    "hottest_deal_temp", threads.values().stream().filter(t -> t.posterId == user.id && t.typeId == 1)
                            .mapToInt(Thread::temperature).max().orElse(0),
                    "like_count", likes,
                    "number_of_discussions", threads.values().stream().filter(t -> t.posterId == user.id && t.typeId == 3).count(),
                    "percentage_of_hot_deals", dealCount == 0 ? 0.0 : 100.0 * threads.values().stream()
                            .filter(t -> t.posterId == user.id && t.typeId == 1 && t.hotDate != null).count() / dealCount,
                    "totalDealComments", dealComments));
            // The badges the user has earned (user/{id}/badges'), in their order: the profile header's top badges.
            json.put("top_badges", badgeProgress(user).stream().filter(b -> b.get("earned") != null)
                    .map(b -> (Object) obj("badge_id", b.get("badge_id"))).collect(Collectors.toList()));
            // The app reads a user without a known title style as invalid (TitleStyle: default, with_background_color).
            json.put("title_style", "default");
            return json;
        }

        /** The user's comments (not deleted) on threads of the type [typeId]. */
        long commentsOn(long userId, long typeId) {
            return comments.values().stream().filter(c -> c.posterId == userId && !"deleted".equals(c.status)
                    && threads.get(c.threadId).typeId == typeId).count();
        }

        double averageTemperature(long userId) {
            return threads.values().stream().filter(t -> t.posterId == userId && t.typeId == 1).mapToInt(Thread::temperature).average().orElse(0);
        }

        Map<String, Object> userPrivate(User user) {
            Map<String, Object> json = userFull(user);
            // The signed-in user's own record: UserReader reads it (and refreshes the signed-in user) only when so marked.
            json.put("_representation", "full_private");
            json.put("email", user.email);
            json.put("access_token", obj("token", user.token, "secret", user.secret));
            json.put("can_access_inbox", true);
            json.put("can_change_email", true);
            json.put("can_change_password", true);
            json.put("can_message", true);
            json.put("allow_to_be_followed", true);
            // The signed-in user's referral pages on the site (the Profile tab's referral offers link to them).
            json.put("temporary_auto_login", obj("link_to_profile_referral_codes_page", SITE + "/profile/" + user.username + "/referral-codes",
                    "link_to_submission_referral_code_page", SITE + "/referral-codes/submit"));
            json.put("loyalty", loyalty(user));
            return json;
        }

        /** The site's loyalty tiers: level, name, the points that reach it and what it gives. */
        static final Object[][] TIERS = {
                {1, "Bronze", 0, "A bronze badge on your profile", "Your profile shows a bronze badge next to your name."},
                {2, "Silver", 50, "Early access to sale events", "Sale events open for you an hour before everyone else."},
                {3, "Gold", 150, "A monthly voucher", "Each month you get a voucher for the shop of your choice."}};

        /**
         * A user's loyalty programme, counted from what they did: 20 points a posted thread and 30 more once it turned hot
         * (its hot threads points), 5 a like on their comments (helpful comments). The tier is the highest one reached.
         */
        Map<String, Object> loyalty(User user) {
            int hot = threads.values().stream().filter(t -> t.posterId == user.id).mapToInt(t -> t.hotDate != null ? 50 : 20).sum();
            int helpful = 5 * (int) comments.values().stream().filter(c -> c.posterId == user.id)
                    .mapToLong(c -> c.reactions.values().stream().filter("like"::equals).count()).sum();
            int total = hot + helpful;
            int tier = 0;
            List<Object> tiers = new ArrayList<>();
            for (Object[] t : TIERS) {
                int level = (Integer) t[0];
                if (total >= (Integer) t[2]) {
                    tier = level;
                }
                tiers.add(obj("level", level, "name", t[1], "short_name", ((String) t[1]).substring(0, 1), "threshold", t[2],
                        "rewards", List.of(obj("id", level, "icon_url", SITE + "/images/reward-" + level + ".png", "text", t[3],
                                "text_full", t[4], "is_live", true))));
            }
            Integer next = tier < TIERS.length ? (Integer) TIERS[tier][2] : null;
            int from = (Integer) TIERS[tier - 1][2];
            return obj("current_tier_level", tier, "points_to_next_tier", next == null ? 0 : next - total,
                    "advancement_to_next_tier_percent", next == null ? 100 : 100 * (total - from) / (next - from),
                    "is_tier_level_about_to_be_lost", false, "points_to_keep_tier", 0,
                    "point_count", obj("total", total, "helpful_comments", helpful, "hot_threads", hot), "tiers", tiers);
        }

        Map<String, Object> group(long id) {
            Map<String, Object> group = new LinkedHashMap<>(groups.get(id));
            long count = threads.values().stream().filter(t -> t.groupId != null && t.groupId == id).count();
            group.put("header_description", "Deals in " + group.get("name"));
            group.put("pepper_url", SITE + "/groups/" + group.get("url_name"));
            // A group lists its deals (deals and vouchers, types 1 and 2) and its discussions (type 3): each can be posted to it.
            group.put("submittable_thread_types", List.of(1L, 2L, 3L));
            group.put("sections", List.of("deals", "discussions"));
            group.put("statistics", obj("thread_count", count,
                    "active_deal_count", threads.values().stream().filter(t -> t.groupId != null && t.groupId == id
                            && t.typeId == 1 && !t.expired).count(),
                    "active_voucher_count", 0,
                    "comment_count", comments.values().stream().filter(c -> id == nullToZero(threads.get(c.threadId).groupId)).count()));
            group.remove("url_name");
            return group;
        }

        static long nullToZero(Long value) {
            return value == null ? 0 : value;
        }

        Map<String, Object> merchant(long id) {
            Map<String, Object> merchant = new LinkedHashMap<>(merchants.get(id));
            merchant.put("header_description", "Deals from " + merchant.get("name"));
            merchant.put("pepper_url", SITE + "/merchants/" + merchant.get("url_name"));
            return merchant;
        }

        Map<String, Object> threadList(Thread t) {
            // can_vote is false on the poster's own thread only: a signed-out viewer's vote gets the app's log-in prompt.
            Map<String, Object> json = obj("thread_id", t.id, "type", obj("type_id", t.typeId), "title", t.title,
                    "submitted", t.submitted, "updated", t.updated, "hot_date", t.hotDate, "expired", t.expired,
                    "status", "activated", "local", t.local, "comment_count", commentCount(t.id),
                    "group_count", t.groupId == null ? 0 : 1, "price", t.price,
                    "price_display", t.price == null ? null : String.format(Locale.ROOT, "%.2f", t.price),
                    "deal_uri", SITE + "/deals/" + t.id, "temperature_rating", t.temperature(),
                    "is_hot", t.hotDate != null, "editable", currentUserId != null && currentUserId == t.posterId,
                    "show_bumped_status", false, "display_price_as_free", t.price != null && t.price == 0.0,
                    "is_nsfw", t.nsfw, "poster", userLight(users.get(t.posterId)),
                    "group_display_summary", t.groupId == null ? "" : groups.get(t.groupId).get("name"),
                    "main_group", t.groupId == null ? null : group(t.groupId),
                    "merchant", t.merchantId == null ? null : merchant(t.merchantId),
                    "group_ids", t.groupId == null ? List.of() : List.of(t.groupId),
                    "visit_uri", t.url, "link_uri", t.url, "shareable_link", SITE + "/share/" + t.id,
                    "expiry_date", t.expiryDate, "start_date", t.startDate, "can_vote", !Long.valueOf(t.posterId).equals(currentUserId),
                    "code", t.code, "next_best_price", t.nextBestPrice,
                    "previous_vote", currentUserId == null ? null : t.votes.get(currentUserId),
                    "saved", currentUserId != null && t.savedBy.contains(currentUserId),
                    "is_super_hot", t.temperature() >= 10, "is_trending", false, "is_verified", false);
            // A voucher's reduction, as posted: every answer that carries the thread carries it.
            json.put("percentage_off", t.percentageOff);
            json.put("price_off", t.priceOff);
            json.put("price_off_display", t.priceOff == null ? null : String.format(Locale.ROOT, "-%.2f", t.priceOff));
            json.put("percentage_off_display", t.percentageOff == null ? null : "-" + java.math.BigDecimal.valueOf(t.percentageOff).stripTrailingZeros().toPlainString() + "%");
            json.put("tracking_pixel_url", t.trackingPixelUrl);
            if (t.hasTickets()) {
                // A voucher with tickets carries its label (the lists show it as a ticket).
                json.put("voucher_label", obj("key", "voucher_ticket", "translation", "Voucher ticket"));
            }
            return json;
        }

        Map<String, Object> threadFull(Thread t) {
            Map<String, Object> json = threadList(t);
            json.remove("group_ids");
            json.put("poster", userFull(users.get(t.posterId)));
            json.put("description", t.description == null ? "" : t.description);
            json.put("html_stripped_description", t.description == null ? "" : t.description);
            json.put("dispatched_from", COUNTRIES.stream().filter(c -> ((Map<?, ?>) c).get("iso").equals(t.dispatchedFrom)).findFirst().orElse(null));
            json.put("location_ids", t.locationIds);
            json.put("locations_count", t.locationIds.size());
            boolean mine = currentUserId != null && currentUserId == t.posterId;
            json.put("can_add_info", currentUserId != null);
            json.put("can_add_update", mine);
            if (mine && (t.typeId == 1 || t.typeId == 2)) {
                // The poster's insights (a deal's or voucher's): the full fetches, the visits the app reported and the ticket codes handed out.
                long visits = analyticsEvents.stream().filter(e -> "thread_visit".equals(e.get("event"))
                        && String.valueOf(t.id).equals(e.get("thread_id"))).count();
                json.put("insights", obj("views", String.valueOf(t.views), "visits", String.valueOf(visits),
                        "clicks", String.valueOf(t.ticketsClaimed.size()), "next_update_in", null));
            }
            json.put("editable", mine);
            // A deal's own code is shown to everyone: there is nothing to claim (a ticket voucher's codes are, below).
            json.put("can_claim_code", false);
            json.put("claimed_code", t.claimedCode);
            if (t.hasTickets()) {
                // A ticket voucher: its code is the one handed out to this user, claimable while the pool lasts.
                String ticket = currentUserId == null ? null : t.ticketsClaimed.get(currentUserId);
                json.put("code", ticket);
                json.put("claimed_code", ticket);
                json.put("can_claim_code", ticket == null && !t.ticketPool.isEmpty());
                json.put("should_display_claim_code_button", ticket == null);
                json.put("force_user_to_login_to_claim_code", currentUserId == null);
            }
            json.put("can_be_reported", currentUserId != null && !mine);
            json.put("can_toggle_expiry", mine);
            json.put("is_locked", t.locked);
            json.put("subscribable", currentUserId != null);
            json.put("subscribed", currentUserId != null && t.subscribers.contains(currentUserId));
            json.put("groups", t.groupId == null ? List.of() : List.of(group(t.groupId)));
            json.put("additional_info", t.infos.stream().map(infos::get).map(this::info).collect(Collectors.toList()));
            json.put("new_comments_count", newCommentsCount(t));
            if (!t.updates.isEmpty()) {
                json.put("thread_update_summary", obj("thread_update_count", t.updates.size(),
                        "first_thread_update", update(updates.get(t.updates.get(0)))));
            }
            json.put("image_gallery", obj("display_tracking_pixel", null,
                    "slots", t.slots.stream().map(slots::get).collect(Collectors.toList())));
            return json;
        }

        /** The comments other users posted since the viewer's last visit (none before a first visit). */
        int newCommentsCount(Thread t) {
            if (currentUserId == null || !t.seenBy.containsKey(currentUserId)) {
                return 0;
            }
            long seen = t.seenBy.get(currentUserId);
            return (int) comments.values().stream().filter(c -> c.threadId == t.id && c.posted > seen
                    && c.posterId != currentUserId && !"deleted".equals(c.status)).count();
        }

        int commentCount(long threadId) {
            return (int) comments.values().stream().filter(c -> c.threadId == threadId && !"deleted".equals(c.status)).count();
        }

        Map<String, Object> comment(Comment c) {
            Map<String, Object> counters = obj("like", count(c, "like"), "helpful", count(c, "helpful"), "funny", count(c, "funny"));
            long children = comments.values().stream().filter(x -> c.id == nullToZero(x.parentId) && !"deleted".equals(x.status)).count();
            Map<String, Object> json = obj("comment_id", c.id, "thread_id", c.threadId, "posted", c.posted,
                    "updated", c.updated, "status", c.status,
                    "editable", currentUserId != null && currentUserId == c.posterId,
                    "liked", currentUserId != null && "like".equals(c.reactions.get(currentUserId)),
                    "can_like", currentUserId == null || currentUserId != c.posterId,
                    "reaction_counters", counters,
                    "user_reaction_type", currentUserId == null ? null : c.reactions.get(currentUserId),
                    "permalink", SITE + "/comments/permalink/" + c.id,
                    "content_unformatted", "deleted".equals(c.status) ? "" : withSmileys(c.content),
                    "poster", userFull(users.get(c.posterId)), "can_reply", currentUserId != null && !threads.get(c.threadId).locked,
                    "parent_id", c.parentId, "children_count", (int) children,
                    "can_be_reported", currentUserId != null && currentUserId != c.posterId,
                    "reported", currentUserId != null && c.reportedBy.contains(currentUserId));
            if (c.parentId != null) {
                Comment parent = comments.get(c.repliedToId != null ? c.repliedToId : c.parentId);
                json.put("replied_to", obj("comment_id", parent.id, "user_id", parent.posterId,
                        "username", users.get(parent.posterId).username));
            }
            // A comment's first reply goes with it (the thread's list shows it under the comment).
            comments.values().stream().filter(x -> c.id == nullToZero(x.parentId) && !"deleted".equals(x.status))
                    .min(Comparator.comparingLong((Comment x) -> x.id)).ifPresent(first -> json.put("highlighted_child", comment(first)));
            return json;
        }

        static int count(Comment c, String reaction) {
            return (int) c.reactions.values().stream().filter(reaction::equals).count();
        }

        Map<String, Object> info(Info info) {
            return obj("additional_info_id", info.id, "poster", userFull(users.get(info.posterId)),
                    "can_edit", currentUserId != null && currentUserId == info.posterId,
                    "can_like", currentUserId == null || currentUserId != info.posterId,
                    "content", info.content, "liked", currentUserId != null && info.likers.contains(currentUserId),
                    "likes", info.likers.size(), "status", "activated", "created", info.created, "updated", info.updated);
        }

        Map<String, Object> update(Update update) {
            return obj("thread_update_id", update.id, "content", update.content, "created", update.created,
                    "can_edit", currentUserId != null && currentUserId == threads.get(update.threadId).posterId,
                    "priority_update", update.priority, "status", "activated", "top_update", update.onTop);
        }

        // --- threads ------------------------------------------------------------------------------

        /**
         * The criteria (a JSON object in the criteria parameter) pick and order the threads: tab hot
         * (the hot ones, hottest first), new (newest first), discussed (most commented first),
         * hottest_* and the app's hottest time frames today_deals / week_deals / month_deals / all_times_deals
         * (TimeFrame.toHottestFilter: hottest first, within the day, week, month or all time); filters by group, merchant, user, query,
         * discussions only, non-expired only. Pages follow the sort values with after/before.
         */
        /** The tabs of the app's hottest screen, one per time frame (ExplorationCriteriaTab values). */
        static final List<String> HOTTEST_TIME_FRAME_TABS = List.of("today_deals", "week_deals", "month_deals", "all_times_deals");

        Answer listThreads(Request r) {
            Map<?, ?> criteria = r.param("criteria") == null ? Map.of() : (Map<?, ?>) Json.parse(r.param("criteria"));
            String tab = criteria.get("tab") == null ? "new" : String.valueOf(criteria.get("tab"));
            String whereabouts = criteria.get("whereabouts") == null ? null : String.valueOf(criteria.get("whereabouts"));
            // The user's own lists (deal alerts, saved threads) need a signed-in user.
            if ("keyword_alerts_feed".equals(whereabouts) || "user_saved_threads".equals(whereabouts)) {
                me();
            }
            List<Thread> list = new ArrayList<>(threads.values());
            list.removeIf(t -> !matches(t, criteria, whereabouts));
            long since = 0;
            switch (tab) {
                case "hot":
                    list.removeIf(t -> t.hotDate == null);
                    break;
                case "today_deals":
                    since = now() - 86400L;
                    break;
                case "hottest_week":
                case "week_deals":
                    since = now() - 7 * 86400L;
                    break;
                case "hottest_month":
                case "month_deals":
                    since = now() - 30 * 86400L;
                    break;
                case "hottest_year":
                    since = now() - 365 * 86400L;
                    break;
                case "discussions":
                    list.removeIf(t -> t.typeId != 3);
                    break;
                case "deals":
                    list.removeIf(t -> t.typeId != 1);
                    break;
                case "vouchers":
                    list.removeIf(t -> t.typeId != 2);
                    break;
                default:
                    break;
            }
            Map<Long, String> pinned = pins.getOrDefault(whereabouts + "/" + tab, Map.of());
            list.removeIf(t -> pinned.containsKey(t.id));
            long periodStart = since;
            list.removeIf(t -> t.submitted < periodStart);
            boolean byTemperature = tab.equals("hot") || tab.startsWith("hottest") || HOTTEST_TIME_FRAME_TABS.contains(tab);
            boolean byComments = tab.equals("discussed");
            // Each sort value is unique (the thread id breaks ties), so an after / before cursor skips no thread.
            java.util.function.ToLongFunction<Thread> sortValue = byTemperature ? t -> t.temperature() * 100000L + t.id % 100000
                    : byComments ? t -> commentCount(t.id) * 100000L + t.id % 100000 : t -> t.submitted * 100000 + t.id % 100000;
            list.sort(Comparator.comparingLong(sortValue).thenComparingLong(t -> t.id).reversed());
            String after = r.param("after");
            String before = r.param("before");
            int limit = (int) r.longParam("limit", 25);
            if (after != null && !after.isEmpty()) {
                long cursor = Long.parseLong(after) - THREAD_SORT_OFFSET;
                list.removeIf(t -> sortValue.applyAsLong(t) >= cursor);
            }
            if (before != null && !before.isEmpty()) {
                long cursor = Long.parseLong(before) - THREAD_SORT_OFFSET;
                list.removeIf(t -> sortValue.applyAsLong(t) <= cursor);
            }
            if (list.size() > limit) {
                list = list.subList(0, limit);
            }
            if (currentUserId != null && r.boolParam("mark_as_read", false)) {
                feedReadAt.put(currentUserId, now());
            }
            List<Object> items = new ArrayList<>();
            List<Object> context = new ArrayList<>();
            for (Thread t : list) {
                items.add(threadList(t));
                context.add(obj("thread_id", t.id, "display_date", t.hotDate != null && byTemperature ? t.hotDate : t.submitted,
                        "sort_value", String.format("%018d", sortValue.applyAsLong(t) + THREAD_SORT_OFFSET)));
            }
            Map<String, Object> additional = obj("thread_listing_context", obj("sort_direction", "desc", "context_items", context));
            // A search asked with history_item_needed answers the search history entry for its query.
            Object query = criteria.get("query");
            if (r.boolParam("history_item_needed", false) && query != null && !String.valueOf(query).isBlank()) {
                String q = String.valueOf(query).trim();
                String id = "search:" + q.toLowerCase(Locale.ROOT);
                additional.put("history_item", obj("history_id", id, "destination", obj("type", "search", "query", q),
                        "on_click_analytics_event", obj("event_name", "search_history_item_clicked", "event_data", id),
                        "display", obj("display_id", id, "title", q, "template", "title", "image_placeholder_type", "history")));
            }
            // The list's exploration definition: the criteria asked; the featured tab of a user who has posted or voted is "for you".
            if (whereabouts != null) {
                additional.put("exploration_definition", explorationDefinition(criteria, null));
            }
            if (after == null || after.isEmpty()) {
                List<Object> pinnedItems = new ArrayList<>();
                List<Object> pinnedContext = new ArrayList<>();
                for (Map.Entry<Long, String> pin : pinned.entrySet()) {
                    Thread t = threads.get(pin.getKey());
                    pinnedItems.add(threadList(t));
                    pinnedContext.add(obj("thread_id", t.id, "display_date", t.submitted, "position", pinnedItems.size(),
                            "title", pin.getValue(), "list_utm", null));
                }
                additional.put("pinned_threads", pinnedItems);
                additional.put("pinned_threads_listing_context", obj("context_items", pinnedContext));
                List<Object> banners = new ArrayList<>(listBanners.getOrDefault(whereabouts + "/" + tab, List.of()));
                Map<String, Object> comparison = priceComparison(criteria, whereabouts);
                if (comparison != null) {
                    banners.add(0, comparison);
                }
                additional.put("list_banners", banners);
            }
            return ok(items, additional);
        }

        /**
         * A search's price comparison banner (its first row): the deals the query matches that have a price, cheapest
         * first, each a product of the banner (its merchant, its price, its title and picture) that opens the deal; none
         * unless two or more such deals compare.
         */
        Map<String, Object> priceComparison(Map<?, ?> criteria, String whereabouts) {
            Object query = criteria.get("query");
            if (query == null || String.valueOf(query).isBlank()) {
                return null;
            }
            List<Thread> offers = threads.values().stream().filter(t -> t.typeId == 1 && t.price != null && !t.expired
                    && matches(t, criteria, whereabouts)).sorted(Comparator.comparingDouble((Thread t) -> t.price)
                    .thenComparingLong(t -> t.id)).collect(Collectors.toList());
            if (offers.size() < 2) {
                return null;
            }
            List<Object> products = new ArrayList<>();
            for (Thread t : offers) {
                String picture = t.slots.isEmpty() ? null : (String) slots.get(t.slots.get(0)).get("url");
                String seller = t.merchantId != null ? (String) merchants.get(t.merchantId).get("name")
                        : users.get(t.posterId).username;
                products.add(obj("id", String.valueOf(t.id), "sort_value", String.format(Locale.ROOT, "%015.2f", t.price),
                        "text_1", seller, "text_2", String.format(Locale.ROOT, "%.2f", t.price), "text_3", t.title,
                        "smartphone_image_uri", picture, "tablet_image_uri", picture, "product_clicked_tracking_pixel_url", null,
                        "destination", obj("type", "thread", "thread_id", t.id, "thread_type_id", t.typeId)));
            }
            String q = String.valueOf(query).trim();
            String line = "Compare prices for " + q;
            return obj("position", 1, "can_be_hidden", false, "start_time", null, "stop_time", null,
                    "analytics_identifier", "price-comparison", "banner", obj("banner_id", "price-comparison-" + q.toLowerCase(Locale.ROOT),
                            "destination", null, "display_type", "price_comparison", "display_information", obj(
                                    "price_comparison_title", obj("display_type", "title_one_line", "display_information",
                                            obj("line_1", line, "line_1_bold_start", line.length() - q.length(),
                                                    "line_1_bold_length", q.length(), "line_2", null, "image_uri", null)),
                                    "information_modal_title", "About price comparison",
                                    "information_modal_partner_logo_uri", SITE + "/images/logo.png",
                                    "information_modal_content", offers.size() + " offers posted for " + q + ", cheapest first.",
                                    "banner_shown_tracking_pixel_url", null, "banner_on_click_tracking_pixel_url", null,
                                    "products", products)));
        }

        Map<String, Object> explorationDefinition(Map<?, ?> criteria, Map<String, Object> topDisplay) {
            String id = criteria.get("whereabouts") + "/" + criteria.get("tab") + "/" + Integer.toHexString(String.valueOf(criteria).hashCode());
            boolean forYou = "featured".equals(criteria.get("tab")) && currentUserId != null && threads.values().stream()
                    .anyMatch(t -> t.posterId == currentUserId || t.votes.containsKey(currentUserId));
            return obj("exploration_definition_id", id, "whereabouts", criteria.get("whereabouts"), "analytics_screen_name", id,
                    "top_display", topDisplay, "criteria", criteria, "is_feed_for_you", forYou);
        }

        boolean matches(Thread t, Map<?, ?> criteria, String whereabouts) {
            if (criteria.get("group_id") != null && !Long.valueOf(number(criteria.get("group_id"))).equals(t.groupId)) {
                return false;
            }
            if (criteria.get("merchant_id") != null && !Long.valueOf(number(criteria.get("merchant_id"))).equals(t.merchantId)) {
                return false;
            }
            if (criteria.get("user_id") != null && number(criteria.get("user_id")) != t.posterId) {
                return false;
            }
            if (criteria.get("event_id") != null && !Long.valueOf(number(criteria.get("event_id"))).equals(t.eventId)) {
                return false;
            }
            if ("user_saved_threads".equals(whereabouts) && (currentUserId == null || !t.savedBy.contains(currentUserId))) {
                return false;
            }
            // The discussions and feedback lists hold only their own kind (ThreadType ids 3 and 4).
            if ("discussions".equals(whereabouts) && t.typeId != 3 || "feedback".equals(whereabouts) && t.typeId != 4) {
                return false;
            }
            // The keyword alerts feed: the threads whose title holds one of the user's keywords.
            if ("keyword_alerts_feed".equals(whereabouts) && (currentUserId == null || keywords.values().stream()
                    .noneMatch(k -> k.userId == currentUserId && t.title.toLowerCase(Locale.ROOT).contains(k.label.toLowerCase(Locale.ROOT))))) {
                return false;
            }
            if (Boolean.TRUE.equals(criteria.get("only_discussions")) && t.typeId != 3) {
                return false;
            }
            if (Boolean.TRUE.equals(criteria.get("only_non_expired")) && t.expired) {
                return false;
            }
            Object query = criteria.get("query");
            if (query != null && !String.valueOf(query).isBlank()) {
                String q = String.valueOf(query).toLowerCase(Locale.ROOT);
                return t.title.toLowerCase(Locale.ROOT).contains(q)
                        || (t.description != null && t.description.toLowerCase(Locale.ROOT).contains(q));
            }
            return true;
        }

        static long number(Object value) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
        }

        Answer getThread(Request r) {
            Thread t = thread(r.pathLong(0));
            String format = r.header("Pepper-JSON-Format");
            if (format != null && format.contains("thread=list")) {
                return ok(threadList(t));
            }
            // The thread as it stood before this visit (its new comments counted since the last one), then the visit marked.
            t.views++;
            Map<String, Object> full = threadFull(t);
            if (currentUserId != null && r.boolParam("mark_as_seen", false)) {
                t.seenBy.put(currentUserId, now());
            }
            return ok(full, obj("show_submission_csat_survey", false, "history_item", null));
        }

        /** The thread's fields from a JSON body (the submission form) or from form parameters. */
        Answer createThread(Request r) {
            User me = me();
            Map<?, ?> body = r.json instanceof Map ? (Map<?, ?>) r.json : Map.copyOf(r.params);
            Thread t = addThread(me.id, body.get("type_id") == null ? 1 : number(body.get("type_id")),
                    required(body, "title"), stringOrNull(body.get("description")), stringOrNull(body.get("uri")),
                    price(body.get("price")), null, body.get("main_group") == null ? null : number(body.get("main_group")));
            fill(t, body);
            // The submission survey follows each post until the poster has answered it (csat/rating).
            boolean answered = ratings.stream().anyMatch(rating -> Long.valueOf(me.id).equals(rating.get("user_id")));
            return ok(threadFull(t), obj("show_submission_csat_survey", !answered, "history_item", null));
        }

        Answer editThread(Request r) {
            Thread t = thread(r.pathLong(0));
            if (me().id != t.posterId) {
                throw new Refusal(403, 20003, "Only the poster can edit this thread.");
            }
            Map<?, ?> body = r.json instanceof Map ? (Map<?, ?>) r.json : Map.copyOf(r.params);
            if (body.get("title") != null) {
                t.title = String.valueOf(body.get("title"));
            }
            if (body.get("description") != null) {
                t.description = String.valueOf(body.get("description"));
            }
            if (body.get("uri") != null) {
                t.url = String.valueOf(body.get("uri"));
            }
            if (body.get("price") != null) {
                t.price = price(body.get("price"));
            }
            if (body.get("main_group") != null) {
                t.groupId = number(body.get("main_group"));
            }
            fill(t, body);
            t.updated = now();
            return ok(threadFull(t), obj("show_submission_csat_survey", false, "history_item", null));
        }

        void fill(Thread t, Map<?, ?> body) {
            if (body.get("code") != null && !String.valueOf(body.get("code")).isEmpty()) {
                t.code = String.valueOf(body.get("code"));
            }
            if (body.get("ticket_codes") != null) {
                // A voucher's tickets, comma-separated: each user who claims one gets the next.
                t.ticketPool.addAll(List.of(String.valueOf(body.get("ticket_codes")).split(",")));
            }
            if (body.get("local") != null) {
                t.local = Boolean.parseBoolean(String.valueOf(body.get("local")));
            }
            if (body.get("dispatched_from") != null && !String.valueOf(body.get("dispatched_from")).isBlank()) {
                t.dispatchedFrom = String.valueOf(body.get("dispatched_from"));
            }
            if (body.get("location_ids") != null && !String.valueOf(body.get("location_ids")).isBlank()) {
                t.locationIds.clear();
                Arrays.stream(String.valueOf(body.get("location_ids")).split(",")).map(Long::valueOf).forEach(t.locationIds::add);
            }
            if (body.get("nsfw") != null) {
                t.nsfw = Boolean.parseBoolean(String.valueOf(body.get("nsfw")));
            }
            if (body.get("next_best_price") != null) {
                t.nextBestPrice = price(body.get("next_best_price"));
            }
            if (body.get("percentage_off") != null && !String.valueOf(body.get("percentage_off")).isBlank()) {
                t.percentageOff = price(body.get("percentage_off"));
            }
            if (body.get("price_off") != null && !String.valueOf(body.get("price_off")).isBlank()) {
                t.priceOff = price(body.get("price_off"));
            }
            if (body.get("starts") != null && number(body.get("starts")) > 0) {
                t.startDate = number(body.get("starts"));
            }
            if (body.get("ends") != null && number(body.get("ends")) > 0) {
                t.expiryDate = number(body.get("ends"));
            }
            if (body.get("slots") instanceof List) {
                t.slots.clear();
                for (Object slot : (List<?>) body.get("slots")) {
                    Object url = ((Map<?, ?>) slot).get("url");
                    // A slot is named by its uid, or by the url its upload answered.
                    String uid = slots.values().stream().filter(kept -> kept.get("url").equals(url)).map(kept -> (String) kept.get("uid"))
                            .findFirst().orElse(String.valueOf(((Map<?, ?>) slot).get("uid")));
                    if (slots.containsKey(uid)) {
                        t.slots.add(uid);
                        slots.get(uid).put("unattached", false);
                    }
                }
            }
        }

        static String required(Map<?, ?> body, String name) {
            Object value = body.get(name);
            if (value == null || String.valueOf(value).isBlank()) {
                throw new Refusal(400, 20010, "The " + name + " is missing.",
                        obj("validationErrorList", obj(name, "This field is required.")));
            }
            return String.valueOf(value);
        }

        static String stringOrNull(Object value) {
            return value == null ? null : String.valueOf(value);
        }

        static Double price(Object value) {
            if (value == null || String.valueOf(value).isBlank()) {
                return null;
            }
            return Double.valueOf(String.valueOf(value).replace(',', '.'));
        }

        /**
         * The link is read from the text sent (a shared text carries it among other words): refused when there is none or
         * when a thread with it exists already (other than the thread_id being edited); else what is known of it.
         */
        Answer preValidate(Request r) {
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("https?://[^\\s]+\\.[^\\s]+").matcher(r.param("url", ""));
            if (!link.find()) {
                return ok(obj("error", "invalid_url", "url", r.param("url", "")));
            }
            String url = link.group();
            List<Object> similar = threads.values().stream().filter(t -> url.equals(t.url) && !t.expired && t.id != r.longParam("thread_id", -1))
                    .map(this::threadList).collect(Collectors.toList());
            if (!similar.isEmpty()) {
                return ok(obj("error", "duplicate", "url", url, "similar_threads", similar,
                        "screen_info", obj("header_title", "Already posted", "title", "This deal is already here",
                                "description", "Vote or comment on it instead.", "threads", similar,
                                "button1_text", "See it", "button1_behavior", "open_thread",
                                "button2_text", "Post anyway", "button2_behavior", "continue")));
            }
            String host = url.replaceFirst("^[a-z]+://", "").replaceFirst("/.*$", "");
            Map<String, Object> merchant = merchants.values().stream()
                    .filter(m -> host.contains(String.valueOf(m.get("url_name")).replace("-", "")))
                    .findFirst().orElse(null);
            return ok(obj("url", url, "merchant_name", merchant == null ? host : merchant.get("name"),
                    "merchant", merchant == null ? null : merchant(number(merchant.get("merchant_id"))),
                    "similar_threads", List.of()));
        }

        /** Groups whose name shares a word with the title. */
        Answer groupAutomapping(Request r) {
            Set<String> words = words(r.param("title", ""));
            List<Object> list = groups.keySet().stream().filter(id -> {
                Set<String> groupWords = words(String.valueOf(groups.get(id).get("name")));
                groupWords.retainAll(words);
                return !groupWords.isEmpty();
            }).map(this::group).collect(Collectors.toList());
            // The first group whose name shares a word with the title is the one the app preselects.
            if (!list.isEmpty()) {
                ((Map<String, Object>) list.get(0)).put("default", true);
            }
            return ok(list);
        }

        static Set<String> words(String text) {
            return Arrays.stream(text.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")).filter(w -> w.length() > 2)
                    .collect(Collectors.toCollection(LinkedHashSet::new));
        }

        Answer addInfo(Request r) {
            Thread t = thread(r.pathLong(0));
            Info info = new Info();
            info.id = newId();
            info.threadId = t.id;
            info.posterId = me().id;
            info.content = required(r.params, "content");
            infos.put(info.id, info);
            t.infos.add(info.id);
            return ok(threadFull(t));
        }

        Info info(Thread t, long infoId) {
            Info info = infos.get(infoId);
            if (info == null || info.threadId != t.id) {
                throw new Refusal(404, 20001, "This additional info does not exist.");
            }
            return info;
        }

        Answer editInfo(Request r) {
            Thread t = thread(r.pathLong(0));
            Info info = info(t, r.pathLong(1));
            if (me().id != info.posterId) {
                throw new Refusal(403, 20003, "Only its poster can edit this info.");
            }
            info.content = required(r.params, "content");
            info.updated = now();
            return ok(threadFull(t));
        }

        Answer deleteInfo(Request r) {
            Thread t = thread(r.pathLong(0));
            Info info = info(t, r.pathLong(1));
            if (me().id != info.posterId) {
                throw new Refusal(403, 20003, "Only its poster can delete this info.");
            }
            infos.remove(info.id);
            t.infos.remove(info.id);
            return ok(null);
        }

        Answer likeInfo(Request r, boolean like) {
            Thread t = thread(r.pathLong(0));
            Info info = info(t, r.pathLong(1));
            if (like) {
                info.likers.add(me().id);
            } else {
                info.likers.remove(me().id);
            }
            return ok(r.boolParam("return_add_info", true) ? info(info) : null);
        }

        Answer infoLikers(Request r) {
            Info info = info(thread(r.pathLong(0)), r.pathLong(1));
            return ok(page(info.likers.stream().map(users::get).map(this::userFull).collect(Collectors.toList()), r));
        }

        static List<Object> page(List<Object> all, Request r) {
            int limit = (int) r.longParam("limit", 20);
            int page = (int) r.longParam("page", 1);
            int from = Math.min(all.size(), Math.max(0, (page - 1) * limit));
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
        }

        Answer claimCode(Request r) {
            Thread t = thread(r.pathLong(0));
            me();
            if (t.hasTickets()) {
                // One ticket a user, taken from the thread's pool.
                if (!t.ticketsClaimed.containsKey(currentUserId)) {
                    if (t.ticketPool.isEmpty()) {
                        throw new Refusal(400, 20041, "Every ticket of this voucher has been claimed.");
                    }
                    t.ticketsClaimed.put(currentUserId, t.ticketPool.remove(0));
                }
                return ok(threadFull(t));
            }
            if (t.code == null) {
                throw new Refusal(400, 20040, "This thread has no code to claim.");
            }
            t.claimedCode = t.code;
            return ok(threadFull(t));
        }

        Answer setExpired(Request r, boolean expired) {
            Thread t = thread(r.pathLong(0));
            if (me().id != t.posterId) {
                throw new Refusal(403, 20003, "Only the poster can change the expiry.");
            }
            t.expired = expired;
            return ok(threadFull(t));
        }

        Answer mutex(Request r) {
            Thread t = thread(r.pathLong(0));
            me();
            t.locked = !t.locked;
            return ok(threadFull(t));
        }

        Answer report(Request r, String kind) {
            long id = r.pathLong(0);
            User me = me();
            if (kind.equals("thread")) {
                thread(id);
            } else if (kind.equals("comment")) {
                comment(id).reportedBy.add(me.id);
            } else {
                user(id);
            }
            reports.add(obj("kind", kind, "id", id, "by", me.id, "type", r.param("type"), "reason", r.param("reason"),
                    "url", r.param("url")));
            return ok(List.of());
        }

        Answer threadUpdates(Request r) {
            Thread t = thread(r.pathLong(0));
            return ok(t.updates.stream().map(updates::get).map(this::update).collect(Collectors.toList()));
        }

        Answer postUpdate(Request r) {
            Thread t = thread(r.pathLong(0));
            if (me().id != t.posterId) {
                throw new Refusal(403, 20003, "Only the poster can post an update.");
            }
            Update update = new Update();
            update.id = newId();
            update.threadId = t.id;
            update.content = required(r.params, "content");
            update.priority = r.boolParam("priority_update", false);
            update.onTop = r.boolParam("on_top", false);
            updates.put(update.id, update);
            t.updates.add(update.id);
            t.updated = now();
            for (long subscriber : t.subscribers) {
                addActivity(subscriber, 3, "New update on " + t.title, t.id);
            }
            return ok(r.boolParam("return_thread", true) ? threadFull(t) : null);
        }

        Answer deleteUpdate(Request r) {
            Thread t = thread(r.pathLong(0));
            long updateId = r.pathLong(1);
            if (me().id != t.posterId || !t.updates.remove(updateId)) {
                throw new Refusal(404, 20002, "This update does not exist.");
            }
            updates.remove(updateId);
            return ok(null);
        }

        /** temperature: "hot" (+1) or "cold" (-1); voting again replaces the previous vote. */
        Answer vote(Request r) {
            Thread t = thread(r.pathLong(0));
            User me = me();
            if (t.expired) {
                throw new Refusal(400, 20020, "Expired threads can't be voted on.");
            }
            if (me.id == t.posterId) {
                throw new Refusal(400, 3, "You can't vote on your own thread.");
            }
            String temperature = r.param("temperature", "hot");
            vote(t, me.id, temperature.equalsIgnoreCase("cold") ? -1 : 1);
            return ok(obj("thread", threadList(t)));
        }

        Answer subscribe(Request r, boolean subscribe) {
            Thread t = thread(r.pathLong(0));
            if (subscribe) {
                t.subscribers.add(me().id);
            } else {
                t.subscribers.remove(me().id);
            }
            return ok(r.boolParam("return_thread", true) ? threadFull(t) : null);
        }

        Answer save(Request r, boolean save) {
            Thread t = thread(r.pathLong(0));
            if (save) {
                t.savedBy.add(me().id);
            } else {
                t.savedBy.remove(me().id);
            }
            Map<String, Object> json = threadList(t);
            json.put("saved_at", save ? now() : null);
            return ok(json);
        }

        /** Other live threads of the same group, hottest first. */
        Answer suggestions(Request r) {
            Thread t = thread(r.pathLong(0));
            List<Object> list = threads.values().stream()
                    .filter(o -> o.id != t.id && !o.expired && o.groupId != null && o.groupId.equals(t.groupId))
                    .sorted(Comparator.comparingInt(Thread::temperature).reversed()).limit(5)
                    .map(o -> obj("destination", threadDestination(o.id), "display_type", "thread",
                            "display_information", obj("thread", threadList(o))))
                    .collect(Collectors.toList());
            return ok(list);
        }

        Answer keywordSuggestions(Request r) {
            Thread t = thread(r.pathLong(0));
            List<Object> list = words(t.title).stream().map(w -> keyword(w, null)).collect(Collectors.toList());
            return ok(list);
        }

        // --- comments -----------------------------------------------------------------------------

        /**
         * Top-level comments of a thread; sort_by newest (or the app's newest_first)/oldest (by date), by likes, or the app's
         * most_helpful/top_first (by helpful reactions/likes, each comment's sort_value following the order: sortValue).
         * The latest call answers the list's latest page: the newest {@code limit} comments, in the asked order.
         */
        Answer threadComments(Request r, boolean latest) {
            Thread t = thread(r.pathLong(0));
            List<Comment> list = comments.values().stream().filter(c -> c.threadId == t.id && c.parentId == null)
                    .collect(Collectors.toList());
            if (r.boolParam("exclude_inactive", false)) {
                list.removeIf(c -> !"activated".equals(c.status));
            }
            long createdAfter = r.longParam("created_after", 0);
            list.removeIf(c -> c.posted < createdAfter);
            String sortBy = r.param("sort_by", latest ? "newest" : "oldest");
            if (currentUserId != null && r.boolParam("mark_as_seen", false)) {
                t.seenBy.put(currentUserId, now());
            }
            if (latest) {
                list.sort(order(sortBy));
                List<Comment> newest = list.stream().sorted(Comparator.comparingLong((Comment c) -> c.id).reversed())
                        .limit(r.longParam("limit", 20)).collect(Collectors.toList());
                return listing(list, list.stream().filter(newest::contains).collect(Collectors.toList()), sortBy, r, null);
            }
            return commentListing(list, sortBy, r, null);
        }

        /** The order of sort_by: by likes, newest first, most helpful (helpful reactions) or top (likes) first, else oldest first. */
        static Comparator<Comment> order(String sortBy) {
            return sortBy.equals("likes") ? Comparator.comparingInt((Comment c) -> count(c, "like")).reversed()
                    : sortBy.equals("newest") || sortBy.equals("newest_first") ? Comparator.comparingLong((Comment c) -> c.id).reversed()
                    : sortBy.equals("most_helpful") || sortBy.equals("top_first") ? Comparator.comparing((Comment c) -> sortValue(c, sortBy))
                    : Comparator.comparingLong((Comment c) -> c.id);
        }

        /**
         * A comment's sort_value under sort_by, the cursor the app pages from (it stores and orders them as text): its id; under
         * most_helpful and top_first its reaction count's complement (the most first) then its id.
         */
        static String sortValue(Comment c, String sortBy) {
            String reaction = sortBy.equals("most_helpful") ? "helpful" : sortBy.equals("top_first") ? "like" : null;
            return reaction == null ? String.valueOf(c.id) : String.format("%09d-%d", 999_999_999 - count(c, reaction), c.id);
        }

        /**
         * The page of {@code list} (in sort_by's order) between the cursors (sort values): after {@code after} (and not after
         * {@code not_after}) the first {@code limit}, before {@code before} (and not before {@code not_before}) the last
         * {@code limit}.
         */
        Answer commentListing(List<Comment> list, String sortBy, Request r, Comment main) {
            list.sort(order(sortBy));
            String lower = r.param("after", r.param("not_before"));
            String upper = r.param("before", r.param("not_after"));
            int from = lower == null || lower.isEmpty() ? 0 : indexOf(list, lower, sortBy) + 1;
            int to = upper == null || upper.isEmpty() ? list.size() : indexOf(list, upper, sortBy);
            to = Math.max(from, to < 0 ? list.size() : to);
            int limit = (int) r.longParam("limit", 20);
            boolean backward = (r.param("after") == null || r.param("after").isEmpty()) && r.param("before") != null && !r.param("before").isEmpty();
            List<Comment> page = backward ? list.subList(Math.max(from, to - limit), to) : list.subList(from, Math.min(to, from + limit));
            return listing(list, new ArrayList<>(page), sortBy, r, main);
        }

        /**
         * A page of {@code all} (in its order) as the listing answer. Asked for (Pepper-Include-Prev-And-Next-Ids), the ids of
         * the comments right before and after the page in {@code all} go in Pepper-Prev-Id / Pepper-Next-Id, save one the
         * request's cursors (sort values under sort_by) name (the asker holds it).
         */
        Answer listing(List<Comment> all, List<Comment> list, String sortBy, Request r, Comment main) {
            List<Object> items = new ArrayList<>();
            List<Object> context = new ArrayList<>();
            for (Comment c : list) {
                items.add(comment(c));
                context.add(obj("comment_id", c.id, "sort_value", sortValue(c, sortBy)));
            }
            Map<String, Object> additional = obj("comment_listing_context", obj("sort_by", sortBy, "context_items", context));
            if (main != null) {
                additional.put("main_comment", comment(main));
            }
            Answer answer = ok(items, additional);
            if ("true".equals(r.headers.get("pepper-include-prev-and-next-ids")) && !list.isEmpty()) {
                int first = all.indexOf(list.get(0));
                int last = all.indexOf(list.get(list.size() - 1));
                Set<String> cursors = new LinkedHashSet<>();
                for (String name : List.of("after", "before", "not_after", "not_before")) {
                    cursors.add(r.param(name));
                }
                if (first > 0 && !cursors.contains(sortValue(all.get(first - 1), sortBy))) {
                    answer.headers.put("Pepper-Prev-Id", String.valueOf(all.get(first - 1).id));
                }
                if (last + 1 < all.size() && !cursors.contains(sortValue(all.get(last + 1), sortBy))) {
                    answer.headers.put("Pepper-Next-Id", String.valueOf(all.get(last + 1).id));
                }
            }
            return answer;
        }

        static int indexOf(List<Comment> list, long id) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == id) {
                    return i;
                }
            }
            return -1;
        }

        /** The place in [list] of the comment of sort_value [cursor] under sort_by, -1 for none. */
        static int indexOf(List<Comment> list, String cursor, String sortBy) {
            for (int i = 0; i < list.size(); i++) {
                if (sortValue(list.get(i), sortBy).equals(cursor)) {
                    return i;
                }
            }
            return -1;
        }

        Answer commentsAround(Request r, boolean inThread) {
            long commentId = r.pathLong(1);
            Comment target = comment(commentId);
            List<Comment> siblings = comments.values().stream()
                    .filter(c -> inThread ? c.threadId == r.pathLong(0) && c.parentId == null
                            : c.parentId != null && c.parentId == r.pathLong(0))
                    .sorted(order(inThread ? r.param("sort_by", "oldest_first") : "oldest_first")).collect(Collectors.toList());
            int index = Math.max(0, indexOf(siblings, target.id));
            int limit = (int) r.longParam("limit", 20);
            int from = Math.max(0, index - limit / 2);
            List<Comment> window = new ArrayList<>(siblings.subList(from, Math.min(siblings.size(), from + limit)));
            return listing(siblings, window, inThread ? r.param("sort_by", "oldest_first") : "oldest_first", r,
                    inThread ? null : comments.get(r.pathLong(0)));
        }

        Answer postComment(Request r) {
            Thread t = thread(r.pathLong(0));
            User me = me();
            if (t.locked) {
                throw new Refusal(403, 20036, "Comments are closed on this thread.");
            }
            String content = required(r.params, "content");
            Long parentId = r.param("parent_id") == null || r.param("parent_id").isEmpty() ? null : r.longParam("parent_id", 0);
            if (parentId != null) {
                Comment parent = comment(parentId);
                if (parent.threadId != t.id) {
                    throw new Refusal(400, 20031, "The parent comment is on another thread.");
                }
                if (parent.posterId != me.id) {
                    addActivity(parent.posterId, 4, me.username + " replied to you", t.id);
                }
                // A reply to a reply is filed under that reply's comment, answering the reply.
                Comment c = addComment(t.id, parent.parentId != null ? parent.parentId : parentId, me.id, content);
                c.repliedToId = parent.id;
                return ok(comment(c));
            }
            return ok(comment(addComment(t.id, null, me.id, content)));
        }

        Answer getComment(Request r) {
            return ok(comment(comment(r.pathLong(0))));
        }

        Answer editComment(Request r) {
            Comment c = comment(r.pathLong(0));
            if (me().id != c.posterId) {
                throw new Refusal(403, 20003, "Only its poster can edit this comment.");
            }
            c.content = required(r.params, "content");
            c.updated = now();
            return ok(comment(c));
        }

        Answer deleteComment(Request r) {
            Comment c = comment(r.pathLong(0));
            if (me().id != c.posterId) {
                throw new Refusal(403, 20003, "Only its poster can delete this comment.");
            }
            c.status = "deleted";
            return ok(comment(c));
        }

        Answer commentChildren(Request r) {
            Comment parent = comment(r.pathLong(0));
            List<Comment> list = comments.values().stream().filter(c -> c.parentId != null && c.parentId == parent.id)
                    .collect(Collectors.toList());
            if (r.boolParam("exclude_inactive", false)) {
                list.removeIf(c -> !"activated".equals(c.status));
            }
            return commentListing(list, "oldest_first", r, parent);
        }

        Answer react(Request r, boolean add) {
            Comment c = comment(r.pathLong(0));
            User me = me();
            if (c.posterId == me.id) {
                throw new Refusal(400, 20050, "You can't react to your own comment.");
            }
            if (add) {
                c.reactions.put(me.id, r.param("user_reaction_type", "like"));
                addActivity(c.posterId, 5, me.username + " reacted to your comment", c.threadId);
            } else {
                c.reactions.remove(me.id);
            }
            return ok(r.boolParam("return_comment", true) ? comment(c) : null);
        }

        Answer commentLikers(Request r) {
            Comment c = comment(r.pathLong(0));
            return ok(page(c.reactions.keySet().stream().map(users::get).map(this::userFull).collect(Collectors.toList()), r));
        }

        // --- users and account --------------------------------------------------------------------

        /**
         * The steps of sign-up-or-login: "email" tells whether the address is known (next screen
         * "login") or not ("sign_up"); "login" checks the password; "sign_up" needs a free
         * username, a password of 6 characters or more and the regulation accepted. Both end on
         * "logged_in" with the user and its token pair.
         */
        @SuppressWarnings("unchecked")
        Answer signUpOrLogin(Request r) {
            String screen = r.param("current_screen", "email");
            String email = r.param("email", "").trim();
            String appleCode = r.param("apple_auth_code", "");
            if (!appleCode.isEmpty()) {
                return socialSignIn("apple:" + appleCode, null, screen, r.param("username", "").trim());
            }
            String googleToken = r.param("google_token", "");
            if (!googleToken.isEmpty()) {
                Map<String, Object> claims = googleClaims(googleToken);
                return socialSignIn("google:" + claims.get("sub"), (String) claims.get("email"), screen, r.param("username", "").trim());
            }
            String facebookToken = r.param("facebook_token", "");
            if (!facebookToken.isEmpty()) {
                return socialSignIn("facebook:" + facebookToken, null, screen, r.param("username", "").trim());
            }
            switch (screen) {
                case "email": {
                    if (!email.contains("@")) {
                        throw invalid("email", "This e-mail address is not valid.");
                    }
                    boolean known = users.values().stream().anyMatch(u -> email.equalsIgnoreCase(u.email));
                    return ok(mssu(known ? "login" : "sign_up", null));
                }
                case "login": {
                    User user = users.values().stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst()
                            .orElseThrow(() -> invalid("email", "No account uses this e-mail address."));
                    if (!user.password.equals(r.param("password", ""))) {
                        throw invalid("password", "Wrong password.");
                    }
                    currentUserId = user.id;
                    return ok(mssu("logged_in", user));
                }
                case "sign_up": {
                    String username = r.param("username", "").trim();
                    String password = r.param("password", "");
                    if (!email.contains("@")) {
                        throw invalid("email", "This e-mail address is not valid.");
                    }
                    if (users.values().stream().anyMatch(u -> email.equalsIgnoreCase(u.email))) {
                        throw invalid("email", "This e-mail address is already used.");
                    }
                    if (username.length() < 3 || users.values().stream().anyMatch(u -> username.equalsIgnoreCase(u.username))) {
                        throw invalid("username", "This username is not available.");
                    }
                    if (password.length() < 6) {
                        throw invalid("password", "The password needs 6 characters or more.");
                    }
                    if (!r.boolParam("accept_regulation", false)) {
                        throw invalid("accept_regulation", "The regulation must be accepted.");
                    }
                    User user = newUser(username, email, password);
                    currentUserId = user.id;
                    return ok(mssu("logged_in", user));
                }
                // The app's own e-mail login steps: start -> e-mail prompt -> password prompt -> confirmation.
                case "login_start":
                    return ok(mssu("login_email_username_prompt", null));
                case "login_email_username_prompt": {
                    boolean known = users.values().stream().anyMatch(u -> email.equalsIgnoreCase(u.email));
                    if (!known) {
                        throw invalid("email", "No account uses this e-mail address.");
                    }
                    return ok(mssu("login_password_prompt", null));
                }
                // The sign-up e-mail step's address has an account: its password logs in, as on the log-in password step.
                case "sign_up_email_already_exists":
                case "login_password_prompt": {
                    User user = users.values().stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst()
                            .orElseThrow(() -> invalid("email", "No account uses this e-mail address."));
                    if (!user.password.equals(r.param("password", ""))) {
                        throw invalid("password", "Wrong password.");
                    }
                    currentUserId = user.id;
                    return ok(mssu("login_confirmation", user));
                }
                // The password prompts' "Forgot your password?" step: the reset e-mail goes to a known address (as user/reset sends it).
                case "login_forgot_password": {
                    User user = users.values().stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst()
                            .orElseThrow(() -> invalid("email", "No account uses this e-mail address."));
                    user.activationHash = UUID.randomUUID().toString();
                    Map<String, Object> confirmation = mssu("login_reset_password_confirmation", null);
                    Map<String, Object> sent = (Map<String, Object>) confirmation.get("screen_information");
                    sent.put("first_section", "We sent a link to reset your password to " + user.email + ".");
                    sent.put("second_section", "Follow it to choose a new password, then log in with it.");
                    return ok(confirmation);
                }
                // The app's own sign-up steps: start -> e-mail -> username -> password -> regulation -> confirmation.
                case "sign_up_start":
                    return ok(mssu("sign_up_email_prompt", null));
                case "sign_up_email_prompt":
                    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                        throw invalid("email", "This e-mail address is not valid.");
                    }
                    return ok(mssu(users.values().stream().anyMatch(u -> email.equalsIgnoreCase(u.email))
                            ? "sign_up_email_already_exists" : "sign_up_username_prompt", null));
                case "sign_up_username_prompt": {
                    String username = r.param("username", "").trim();
                    if (username.length() < 3 || users.values().stream().anyMatch(u -> username.equalsIgnoreCase(u.username))) {
                        throw invalid("username", "This username is not available.");
                    }
                    return ok(mssu("sign_up_password_prompt", null));
                }
                case "sign_up_password_prompt":
                    if (r.param("password", "").length() < 6) {
                        throw invalid("password", "The password needs 6 characters or more.");
                    }
                    return ok(mssu("sign_up_regulation_acceptance", null));
                case "sign_up_regulation_acceptance": {
                    if (!r.boolParam("accept_regulation", false)) {
                        throw invalid("accept_regulation", "The regulation must be accepted.");
                    }
                    User user = newUser(r.param("username", "").trim(), email, r.param("password", ""));
                    // Activated through the e-mailed link (user/activate/{hash}).
                    user.status = "pending";
                    user.activationHash = UUID.randomUUID().toString();
                    currentUserId = user.id;
                    return ok(mssu("sign_up_confirmation", user));
                }
                default:
                    throw invalid("current_screen", "Unknown screen " + screen);
            }
        }

        /**
         * A sign-in service's account (Sign in with Apple: SiwaActivity's code, which stands for the Apple account, as
         * Apple's service is not rebuilt; Google: the ID token's subject; Facebook: its access token, which stands for the
         * Facebook account likewise), sent with the start step and the steps after it.
         * The user linked to it is signed in; an unknown one is asked for a username (the social sign-up step), then
         * gets a new account, activated (the service checked the address: the token's, or Apple's relay), linked to it.
         */
        @SuppressWarnings("unchecked")
        Answer socialSignIn(String account, String email, String screen, String username) {
            User linked = users.values().stream().filter(u -> u.socialAccounts.contains(account)).findFirst().orElse(null);
            if (linked != null) {
                currentUserId = linked.id;
                return ok(mssu("login_confirmation", linked));
            }
            if (!"social_sign_up_username_prompt".equals(screen)) {
                Map<String, Object> prompt = mssu("social_sign_up_username_prompt", null);
                ((Map<String, Object>) prompt.get("screen_information")).put("suggested_username", "");
                return ok(prompt);
            }
            if (username.length() < 3 || users.values().stream().anyMatch(u -> username.equalsIgnoreCase(u.username))) {
                throw invalid("username", "This username is not available.");
            }
            if (email != null && users.values().stream().anyMatch(u -> email.equalsIgnoreCase(u.email))) {
                throw invalid("email", "This e-mail address is already used.");
            }
            User user = newUser(username, email != null ? email : username + "@apple-relay.example", UUID.randomUUID().toString());
            user.socialAccounts.add(account);
            currentUserId = user.id;
            return ok(mssu("sign_up_confirmation", user));
        }

        /** The claims of a Google ID token (its middle part); a token that is no such token is refused. */
        @SuppressWarnings("unchecked")
        static Map<String, Object> googleClaims(String idToken) {
            String[] parts = idToken.split("\\.");
            Object claims = null;
            try {
                claims = parts.length >= 2 ? Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)) : null;
            } catch (RuntimeException e) {
                // not a token: refused below
            }
            if (!(claims instanceof Map) || ((Map<String, Object>) claims).get("sub") == null) {
                throw invalid("google_token", "This Google sign-in is not valid.");
            }
            return (Map<String, Object>) claims;
        }

        static Refusal invalid(String field, String message) {
            return new Refusal(400, 20060, message, obj(field, message));
        }

        Map<String, Object> mssu(String next, User user) {
            Map<String, Object> screen = obj("title", next.equals("login") ? "Welcome back" : next.equals("sign_up")
                            ? "Create your account" : next.equals("login_forgot_password") ? "Forgot your password?"
                            : next.equals("login_reset_password_confirmation") ? "Check your inbox"
                            : next.endsWith("confirmation") || next.equals("logged_in") ? "You are signed in"
                            : next.startsWith("login") ? "Log in" : "Sign up",
                    "email_hint", "E-mail", "password_hint", "Password", "username_hint", "Username",
                    "submit", obj("label", next.equals("logged_in") ? "Continue" : "Next"),
                    "rules_and_regulations", obj("label", "Rules", "destination", obj("type", "web_view",
                            "web_view_url", SITE + "/rules", "web_view_title", "Rules")),
                    "forgot_password_button_label", "Forgot your password?", "show_avatar_edition_button", false,
                    "privacy_policy", obj("label", "Privacy policy", "destination", obj("type", "web_view",
                            "web_view_url", SITE + "/privacy", "web_view_title", "Privacy policy")),
                    "checkbox", obj("label", "I accept the rules and the privacy policy"),
                    "first_section", "Welcome to the community.", "second_section", "Check your inbox to activate your account.",
                    "show_email_validation_message", user != null && !"activated".equals(user.status),
                    "user", user == null ? null : userPrivate(user));
            // A password prompt carries its "Forgot your password?" step, which the app shows without a request.
            boolean passwordPrompt = next.equals("login_password_prompt") || next.equals("sign_up_email_already_exists");
            return obj("next_screen", next, "screen_information", screen,
                    "additional_screen", passwordPrompt ? mssu("login_forgot_password", null) : null,
                    "validation_rules", obj("email", obj("min_character_count", 3, "max_character_count", 254),
                            "username", obj("min_character_count", 3, "max_character_count", 30)));
        }

        Answer currentUser(Request r) {
            return ok(userPrivate(me()), obj("history_item", null));
        }

        Answer deleteAccount(Request r) {
            User me = me();
            me.status = "deleted";
            me.token = UUID.randomUUID().toString();
            // Its address and sign-in services go with it, so nobody logs in to it again.
            me.email = null;
            me.socialAccounts.clear();
            return noContent();
        }

        Answer logout(Request r) {
            me().token = UUID.randomUUID().toString();
            return noContent();
        }

        Answer resendActivation(Request r) {
            User me = me();
            me.activationHash = UUID.randomUUID().toString();
            return noContent();
        }

        Answer resetPassword(Request r) {
            String email = r.param("email", "");
            users.values().stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst()
                    .orElseThrow(() -> new Refusal(400, 20070, "No account uses this e-mail address."))
                    .activationHash = UUID.randomUUID().toString();
            return noContent();
        }

        Answer activate(Request r) {
            String hash = r.pathParts.get(0);
            User user = users.values().stream().filter(u -> hash.equals(u.activationHash)).findFirst()
                    .orElseThrow(() -> new Refusal(400, 20018, "This activation link was already used."));
            user.status = "activated";
            user.activationHash = null;
            return ok(userPrivate(user));
        }

        Answer updateProfile(Request r) {
            User me = me();
            if (r.param("description") != null) {
                me.description = r.param("description");
            }
            // Account changes (AccountUpdateSync): a new e-mail address, or a new password given with the current one.
            if (r.param("email") != null) {
                String email = r.param("email");
                if (!email.contains("@")) {
                    throw refusedField("email", "This e-mail address is not valid.");
                }
                if (users.values().stream().anyMatch(u -> u != me && email.equalsIgnoreCase(u.email))) {
                    throw refusedField("email", "This e-mail address is already used.");
                }
                me.email = email;
            }
            if (r.param("new_password") != null) {
                if (!r.param("new_password").equals(r.param("new_password_confirmation"))) {
                    throw refusedField("password", "The passwords do not match.");
                }
                if (!me.password.equals(r.param("current_password", ""))) {
                    throw refusedField("password", "The current password is wrong.");
                }
                me.password = r.param("new_password");
            }
            if (r.files.get("avatar") != null) {
                me.avatar = r.files.get("avatar");
                me.avatarUrl = SITE + "/images/avatars/" + me.id + "-" + newId() + ".jpg";
            }
            return ok(userPrivate(me));
        }

        /**
         * A field's refusal, its validation as required() gives it (validationErrorList: the field and its message), which
         * the app's legacy reader takes (AbstractPepperJsonReader.readError) and SyncableTask gives its field's message.
         */
        static Refusal refusedField(String field, String message) {
            return new Refusal(400, 20060, message, obj("validationErrorList", obj(field, message)));
        }

        /** The addresses subscribed to the newsletter (user/newsletter). */
        final Set<String> newsletterAddresses = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

        /**
         * The newsletter screen's subscription: the address posted joins the newsletter (an account of that address has
         * it on in its settings); one that is no e-mail address is refused as the field's refusal.
         */
        Answer newsletter(Request r) {
            String email = r.param("email", "").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw refusedField("email", "This e-mail address is not valid.");
            }
            newsletterAddresses.add(email);
            users.values().stream().filter(u -> email.equalsIgnoreCase(u.email)).forEach(u -> u.newsletter = true);
            return ok(obj("email", email, "subscribed", true));
        }

        Answer accountSettings(Request r) {
            User me = me();
            // As the app's SettingGroupReader reads it: each group's "group" and "elements", the download link in additional_data.
            return ok(List.of(obj("group", obj("label", "Newsletter", "name", "newsletter"),
                    "elements", List.of(obj("name", "newsletter", "value", me.newsletter,
                            "settings", obj("label", "Send me the newsletter", "type", "boolean"))))),
                    obj("advanced_settings", obj("download_data_url", SITE + "/profile/download-data")));
        }

        /** One group as AccountSettingsSyncTask posts it: settings_group, then settings[key] = 1 / 0. */
        Answer postAccountSettings(Request r) {
            User me = me();
            if ("newsletter".equals(r.param("settings_group"))) {
                me.newsletter = r.boolParam("settings[newsletter]", me.newsletter);
            }
            return accountSettings(r);
        }

        Answer userList(Request r, String kind) {
            User me = me();
            Set<Long> ids = kind.equals("ignored") ? me.ignored : me.following;
            return ok(page(ids.stream().map(users::get).map(this::userFull).collect(Collectors.toList()), r));
        }

        Answer findUser(Request r) {
            String name = r.param("username", "");
            User user = users.values().stream().filter(u -> name.equalsIgnoreCase(u.username)).findFirst()
                    .orElseThrow(() -> new Refusal(404, 20002, "This user does not exist."));
            return ok(userFull(user));
        }

        Answer searchUsers(Request r) {
            String query = r.param("query", "").toLowerCase(Locale.ROOT);
            List<Object> list = users.values().stream()
                    .filter(u -> u.username.toLowerCase(Locale.ROOT).startsWith(query))
                    .sorted(Comparator.comparing(u -> u.username)).map(this::userFull).collect(Collectors.toList());
            return ok(page(list, r));
        }

        Answer getUser(Request r) {
            return ok(userFull(user(r.pathLong(0))), obj("history_item", null));
        }

        Answer userBadges(Request r) {
            return ok(badgeProgress(user(r.pathLong(0))), obj("display_tracking_pixel", null));
        }

        /** Badges earned from what the user did: a first thread, a first comment, a hot thread. */
        List<Map<String, Object>> badgeProgress(User user) {
            long threadCount = threads.values().stream().filter(t -> t.posterId == user.id).count();
            long commentCount = comments.values().stream().filter(c -> c.posterId == user.id).count();
            long hot = threads.values().stream().filter(t -> t.posterId == user.id && t.hotDate != null).count();
            return List.of(
                    obj("badge_id", 1, "current_progress", Math.min(threadCount, 1), "needed_progress", 1,
                            "earned", threadCount > 0 ? user.joined : null),
                    obj("badge_id", 2, "current_progress", Math.min(commentCount, 10), "needed_progress", 10,
                            "earned", commentCount >= 10 ? now() : null),
                    obj("badge_id", 3, "current_progress", Math.min(hot, 1), "needed_progress", 1,
                            "earned", hot > 0 ? now() : null));
        }

        /** The badge catalogue (the three badges user/{id}/badges counts), as BadgeConfigSync reads it. */
        Answer badges(Request r) {
            return ok(List.of(badge(1, "First deal", "Post a deal."), badge(2, "Chatterbox", "Write ten comments."),
                    badge(3, "Hot deal", "Post a deal that gets hot.")));
        }

        Map<String, Object> badge(long id, String name, String description) {
            Map<String, Object> images = obj("uri", SITE + "/images/badge-" + id + ".png", "greyscale_uri", SITE + "/images/badge-" + id + "-grey.png");
            return obj("badge_id", id, "name", name, "description", description, "locked_description", description,
                    "detail", description, "images", obj("small", images, "large", images));
        }

        /** What the user posted and commented on, newest first (action type 1 a comment, 2 a posted thread: app.model.UserActionType). */
        Answer userActions(Request r) {
            User user = user(r.pathLong(0));
            Stream<Map<String, Object>> posted = threads.values().stream().filter(t -> t.posterId == user.id)
                    .map(t -> userAction(t.id, 2, user.username + " posted " + t.title, t.submitted, t));
            Stream<Map<String, Object>> commented = comments.values().stream()
                    .filter(c -> c.posterId == user.id && !"deleted".equals(c.status))
                    .map(c -> userAction(c.id, 1, user.username + " commented on " + threads.get(c.threadId).title, c.posted,
                            threads.get(c.threadId)));
            List<Object> list = Stream.concat(posted, commented)
                    .sorted(Comparator.comparingLong((Map<String, Object> a) -> (Long) a.get("updated"))
                            .thenComparingLong(a -> (Long) a.get("user_action_id")).reversed())
                    .limit(r.longParam("limit", 20)).collect(Collectors.toList());
            return ok(list, obj("display_tracking_pixel", null));
        }

        Map<String, Object> userAction(long id, int typeId, String text, long updated, Thread t) {
            return obj("user_action_id", id, "text", text, "updated", updated,
                    "type", obj("user_action_type_id", typeId, "force_generic_display", false),
                    "thread", threadList(t), "destination", obj("type", "thread", "thread_id", t.id, "thread_type_id", t.typeId));
        }

        Answer follow(Request r, boolean follow) {
            User user = user(r.pathLong(0));
            User me = me();
            if (user.id == me.id) {
                throw new Refusal(400, 20033, "You can't follow yourself.");
            }
            if (follow) {
                if (!me.following.add(user.id)) {
                    throw new Refusal(400, 20033, "You already follow " + user.username + ".");
                }
                Activity followed = addActivity(user.id, 6, me.username + " follows you", null);
                if (followed != null) {
                    followed.actorId = me.id;
                }
            } else if (!me.following.remove(user.id)) {
                throw new Refusal(400, 20032, "You don't follow " + user.username + ".");
            }
            return ok(userFull(user));
        }

        Answer ignore(Request r, boolean ignore) {
            User user = user(r.pathLong(0));
            User me = me();
            if (ignore) {
                me.ignored.add(user.id);
            } else if (!me.ignored.remove(user.id)) {
                throw new Refusal(400, 20032, "You don't mute " + user.username + ".");
            }
            return ok(userFull(user));
        }

        // --- activities ---------------------------------------------------------------------------

        static final long[][] ACTIVITY_GROUPS = {{1, 2, 3}, {4, 5, 6}};
        static final String[] ACTIVITY_NAMES = {"", "New thread", "New comment", "Thread update", "Reply", "Reaction", "New follower"};

        Map<String, Object> activity(Activity a) {
            return obj("activity_id", a.id, "activity_type_id", a.typeId, "read", a.read, "created", a.created,
                    "icon", SITE + "/icons/activity-" + a.typeId + ".png", "display_type", "default",
                    "destination", a.threadId != null ? threadDestination(a.threadId) : a.actorId != null ? userDestination(users.get(a.actorId)) : null,
                    "display_information", obj("line1", a.line1));
        }

        Answer activities(Request r) {
            User me = me();
            List<Activity> list = activities.values().stream().filter(a -> a.userId == me.id)
                    .sorted(Comparator.comparingLong((Activity a) -> a.id).reversed()).collect(Collectors.toList());
            if (r.param("after") != null && !r.param("after").isEmpty()) {
                long after = r.longParam("after", 0);
                list.removeIf(a -> a.id >= after);
            }
            if (r.param("before") != null && !r.param("before").isEmpty()) {
                long before = r.longParam("before", 0);
                list.removeIf(a -> a.id <= before);
            }
            List<Object> items = list.stream().limit(r.longParam("limit", 20)).map(this::activity).collect(Collectors.toList());
            return ok(items, obj("display_tracking_pixel", null));
        }

        Answer activityConfiguration(Request r) {
            User me = me();
            List<Object> groupsJson = new ArrayList<>();
            for (int g = 0; g < ACTIVITY_GROUPS.length; g++) {
                List<Object> types = new ArrayList<>();
                for (long type : ACTIVITY_GROUPS[g]) {
                    boolean enabled = me.activityTypesEnabled.getOrDefault(type, true);
                    types.add(obj("user_activity_type_id", type, "name", ACTIVITY_NAMES[(int) type],
                            "description", ACTIVITY_NAMES[(int) type], "configurable", true, "enabled", enabled,
                            "channel_configuration", List.of(obj("mobile_push", enabled, "email", false))));
                }
                groupsJson.add(obj("user_activity_group_id", g + 1, "name", g == 0 ? "Threads" : "Community",
                        "description", g == 0 ? "About threads" : "About you", "types", types));
            }
            return ok(groupsJson);
        }

        Answer saveActivityConfiguration(Request r) {
            User me = me();
            if (!(r.json instanceof List)) {
                throw new Refusal(400, 20080, "A list of configurations is expected.");
            }
            for (Object item : (List<?>) r.json) {
                Map<?, ?> config = (Map<?, ?>) item;
                me.activityTypesEnabled.put(number(config.get("user_activity_type_id")), Boolean.TRUE.equals(config.get("enabled")));
            }
            return noContent();
        }

        Answer markActivityRead(Request r) {
            User me = me();
            Activity a = activities.get(r.pathLong(0));
            if (a == null || a.userId != me.id) {
                throw new Refusal(404, 20002, "This activity does not exist.");
            }
            a.read = true;
            a.seen = true;
            return ok(activity(a));
        }

        Answer markAllActivities(Request r, boolean read) {
            User me = me();
            activities.values().stream().filter(a -> a.userId == me.id).forEach(a -> {
                a.seen = true;
                if (read) {
                    a.read = true;
                }
            });
            return read ? ok(obj("unseen_activities", 0)) : noContent();
        }

        // --- keywords ------------------------------------------------------------------------------

        Map<String, Object> keyword(String label, Keyword subscription) {
            Map<String, Object> json = obj("keyword_hash", Integer.toHexString(label.toLowerCase(Locale.ROOT).hashCode()),
                    "suggested_configuration", obj("label", label, "temperature", 0, "instant_email", false));
            if (subscription != null) {
                json.put("subscribed_configuration", obj("keyword_id", subscription.id, "label", subscription.label,
                        "temperature", subscription.temperature, "instant_email", subscription.instantEmail));
            }
            return json;
        }

        Answer keywordSubscriptions(Request r) {
            User me = me();
            return ok(keywords.values().stream().filter(k -> k.userId == me.id).map(k -> keyword(k.label, k))
                    .collect(Collectors.toList()));
        }

        /** A new label subscribes; a known keyword_id (or label) updates that subscription. */
        Answer subscribeKeyword(Request r) {
            User me = me();
            String label = required(r.params, "label");
            long keywordId = r.longParam("keyword_id", -1);
            Keyword k = keywords.values().stream()
                    .filter(x -> x.userId == me.id && (x.id == keywordId || x.label.equalsIgnoreCase(label)))
                    .findFirst().orElse(null);
            if (k == null) {
                k = new Keyword();
                k.id = newId();
                k.userId = me.id;
                keywords.put(k.id, k);
            }
            k.label = label;
            k.temperature = (int) r.longParam("temperature", 0);
            k.instantEmail = r.boolParam("instant_email", false);
            return ok(keyword(k.label, k));
        }

        Answer unsubscribeKeyword(Request r) {
            User me = me();
            Keyword k = keywords.get(r.longParam("keyword_id", -1));
            if (k == null || k.userId != me.id) {
                throw new Refusal(404, 20002, "This keyword subscription does not exist.");
            }
            keywords.remove(k.id);
            return noContent();
        }

        /** The labels most subscribed to. */
        Answer popularKeywords(Request r) {
            Map<String, Long> counts = keywords.values().stream()
                    .collect(Collectors.groupingBy(k -> k.label.toLowerCase(Locale.ROOT), Collectors.counting()));
            List<Object> list = counts.entrySet().stream()
                    .sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(10)
                    .map(e -> mineOrSuggested(e.getKey())).collect(Collectors.toList());
            return ok(list);
        }

        Map<String, Object> mineOrSuggested(String label) {
            Keyword mine = currentUserId == null ? null : keywords.values().stream()
                    .filter(k -> k.userId == currentUserId && k.label.equalsIgnoreCase(label)).findFirst().orElse(null);
            return keyword(label, mine);
        }

        Answer groupKeywords(Request r) {
            return ok(groups.values().stream().map(g -> mineOrSuggested(String.valueOf(g.get("name"))))
                    .collect(Collectors.toList()));
        }

        // --- messages ------------------------------------------------------------------------------

        Map<String, Object> message(Message m) {
            Conversation c = conversations.get(m.conversationId);
            // A message is kept as typed and served as HTML: its text escaped, its line breaks and smileys as tags.
            String html = m.content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>");
            return obj("pm_message_id", m.id, "conversation_id", m.conversationId, "message_html", withSmileys(html),
                    "sender", userFull(users.get(m.senderId)),
                    "recipient", c == null ? null : userFull(users.get(c.other(m.senderId))),
                    "sent", m.sent, "read", m.read, "can_reply", true, "infraction", false);
        }

        Map<String, Object> conversation(Conversation c, long userId) {
            Message last = c.messages.isEmpty() ? null : messages.get(c.messages.get(c.messages.size() - 1));
            // The users of conversations and messages are full users: the app reads them with its full user adapter (UserReader).
            return obj("conversation_id", c.id, "with", userFull(users.get(c.other(userId))),
                    "recent_message", last == null ? null : message(last), "can_reply", true,
                    "updated", last == null ? now() : last.sent,
                    "count", c.messages.stream().map(messages::get).filter(m -> !m.read && m.senderId != userId).count());
        }

        Conversation myConversation(long id, User me) {
            Conversation c = conversations.get(id);
            if (c == null || (c.firstUserId != me.id && c.secondUserId != me.id)) {
                throw new Refusal(404, 20002, "This conversation does not exist.");
            }
            return c;
        }

        Answer conversations(Request r) {
            User me = me();
            List<Object> list = conversations.values().stream().filter(c -> c.firstUserId == me.id || c.secondUserId == me.id)
                    .sorted(Comparator.comparingLong((Conversation c) -> c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1)).reversed())
                    .limit(r.longParam("limit", 20)).map(c -> conversation(c, me.id)).collect(Collectors.toList());
            return ok(list);
        }

        Answer messagesOf(Conversation c, User me, Request r) {
            List<Message> list = c.messages.stream().map(messages::get)
                    .sorted(Comparator.comparingLong((Message m) -> m.id).reversed()).collect(Collectors.toList());
            if (r.param("after") != null && !r.param("after").isEmpty()) {
                long after = r.longParam("after", 0);
                // "after" is the oldest shown message's sent time (seconds): the page before it.
                list.removeIf(m -> m.sent >= after);
            }
            if (r.boolParam("mark_as_read", false)) {
                list.stream().filter(m -> m.senderId != me.id).forEach(m -> m.read = true);
            }
            return ok(list.stream().limit(r.longParam("limit", 20)).map(this::message).collect(Collectors.toList()),
                    obj("conversation", conversation(c, me.id)));
        }

        Answer messages(Request r) {
            User me = me();
            return messagesOf(myConversation(r.pathLong(0), me), me, r);
        }

        Answer messagesWithUser(Request r) {
            User me = me();
            Conversation c = conversationWith(me, r.pathParts.get(0), false);
            if (c == null) {
                // No conversation with this user yet: ConversationByUsernameLoader then looks the user up (404, 20001).
                throw new Refusal(404, 20001, "There is no conversation with this user.");
            }
            return messagesOf(c, me, r);
        }

        Conversation conversationWith(User me, String username, boolean create) {
            User other = users.values().stream().filter(u -> u.username.equalsIgnoreCase(username)).findFirst()
                    .orElseThrow(() -> new Refusal(404, 20002, "This user does not exist."));
            Conversation c = conversations.values().stream()
                    .filter(x -> (x.firstUserId == me.id && x.secondUserId == other.id) || (x.firstUserId == other.id && x.secondUserId == me.id))
                    .findFirst().orElse(null);
            if (c == null && create) {
                c = new Conversation();
                c.id = newId();
                c.firstUserId = me.id;
                c.secondUserId = other.id;
                conversations.put(c.id, c);
            }
            return c;
        }

        Answer sendMessage(Request r, String username) {
            User me = me();
            Conversation c = username != null ? conversationWith(me, username, true) : myConversation(r.pathLong(0), me);
            if (users.get(c.other(me.id)).ignored.contains(me.id)) {
                throw new Refusal(403, 20090, "This user does not take your messages.");
            }
            Message m = new Message();
            m.id = newId();
            m.conversationId = c.id;
            m.senderId = me.id;
            m.content = required(r.params, "message");
            messages.put(m.id, m);
            c.messages.add(m.id);
            return ok(message(m), obj("conversation", conversation(c, me.id)));
        }

        Answer readConversation(Request r) {
            User me = me();
            Conversation c = myConversation(r.pathLong(0), me);
            c.messages.stream().map(messages::get).filter(m -> m.senderId != me.id).forEach(m -> m.read = true);
            return ok(obj("unseen_messages", unreadMessages(me.id)));
        }

        Answer deleteConversation(Request r) {
            User me = me();
            Conversation c = myConversation(r.pathLong(0), me);
            conversations.remove(c.id);
            c.messages.forEach(messages::remove);
            return noContent();
        }

        // --- configuration, groups, devices, images and the rest ------------------------------------

        Answer configuration(Request r) {
            List<Object> countries = COUNTRIES;
            String hash = configurationHash();
            Map<String, Object> data = obj("country_configuration_hash", hash, "countries", countries);
            // The mascot's campaign configuration: its prizes' hash while the competition has prizes.
            data.put("bririnia_configuration_hash", prizeCards.isEmpty() ? "NO_BRIRINIA" : Integer.toHexString(prizeCards.keySet().hashCode()));
            if (r.boolParam("include_locations", false)) {
                // One root location (depth 0) with its children, the tree the app's location reader walks.
                data.put("locations", obj("location_id", 1, "name", "United Kingdom", "depth", 0, "children_count", 2, "children",
                        List.of(obj("location_id", 2, "parent_location_id", 1, "name", "London", "depth", 1, "children_count", 0),
                                obj("location_id", 3, "parent_location_id", 1, "name", "Manchester", "depth", 1, "children_count", 0))));
            }
            if (r.boolParam("include_smileys", false)) {
                // The smileys the comment editor offers; their images are served under app/emojis/android/.
                data.put("smileys_configuration_hash", Integer.toHexString(SMILEYS.hashCode()));
                data.put("smileys", SMILEYS);
            }
            if (r.boolParam("include_badges", false)) {
                data.put("badges", List.of(badge(1, "First thread"), badge(2, "Ten comments"), badge(3, "First hot thread")));
            }
            return ok(data);
        }

        static final List<Object> SMILEYS = List.of(obj("text", ":deal:", "name", "deal", "available_in_editor", 1, "order", 1,
                "last_updated_at", 1_700_000_000L), obj("text", ":hot:", "name", "hot", "available_in_editor", 1, "order", 2,
                "last_updated_at", 1_700_000_000L));

        /** Content as it is served: each smiley's text (":deal:") stands as its picture, named by that text. */
        static String withSmileys(String content) {
            for (Object smiley : SMILEYS) {
                Map<?, ?> s = (Map<?, ?>) smiley;
                content = content.replace((String) s.get("text"), "<img class=\"smiley\" alt=\"" + s.get("text")
                        + "\" src=\"app/emojis/android/24/" + s.get("name") + ".png\"/>");
            }
            return content;
        }

        /** A smiley's image at one size (the app asks app/emojis/android/{size}/{name}.png): a plain square PNG. */
        Answer smileyImage(Request r) {
            String name = r.pathParts.get(1).replaceAll("\\.png$", "");
            if (SMILEYS.stream().noneMatch(smiley -> name.equals(((Map<?, ?>) smiley).get("name")))) {
                throw new Refusal(404, 20002, "No such smiley.");
            }
            int size = Integer.parseInt(r.pathParts.get(0));
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D graphics = image.createGraphics();
            graphics.setColor(new java.awt.Color(0xF7, 0xB5, 0x00));
            graphics.fillRect(0, 0, size, size);
            graphics.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return new Answer(200, png.toByteArray());
        }

        static final List<Object> COUNTRIES = List.of(obj("iso", "GB", "name", "United Kingdom", "is_top", true),
                obj("iso", "FR", "name", "France", "is_top", false), obj("iso", "DE", "name", "Germany", "is_top", false));

        String configurationHash() {
            return Integer.toHexString(COUNTRIES.hashCode() * 31 + groups.keySet().hashCode());
        }

        static Map<String, Object> badge(long id, String name) {
            Map<String, Object> image = obj("uri", SITE + "/badges/" + id + ".png", "greyscale_uri", SITE + "/badges/" + id + "-grey.png");
            return obj("badge_id", id, "name", name, "description", name, "detail", name,
                    "images", obj("large", image, "small", image));
        }

        Answer groups(Request r) {
            // A section's listing (section=deals or discussions) files its groups under that section, each counting that
            // section's threads: its discussions (type 3), or its deals and vouchers (types 1 and 2).
            // A thread type's listing (thread_type=1, 2 or 3) holds the groups that type can be posted to.
            String section = r.param("section");
            long type = r.longParam("thread_type", 0);
            return ok(groups.keySet().stream().map(this::group)
                    .filter(g -> type == 0 || ((List<?>) g.get("submittable_thread_types")).contains(type)).peek(g -> {
                if (section != null) {
                    g.put("sections", List.of(section));
                    ((Map<String, Object>) g.get("statistics")).put("thread_count", threads.values().stream().filter(t ->
                            g.get("group_id").equals(t.groupId) && ("discussions".equals(section) ? t.typeId == 3 : t.typeId <= 2)).count());
                }
            }).collect(Collectors.toList()));
        }

        /** An event, with its statistics when include_stats is asked (its live threads and their merchants). */
        Answer event(Request r) {
            Map<String, Object> event = events.get(r.pathLong(0));
            if (event == null) {
                throw new Refusal(404, 20002, "There is no event " + r.pathParts.get(0) + ".");
            }
            Map<String, Object> json = new LinkedHashMap<>(event);
            json.put("destination", obj("type", "event", "event_id", event.get("event_id")));
            if (r.boolParam("include_stats", false)) {
                List<Thread> live = threads.values().stream().filter(t -> event.get("event_id").equals(t.eventId) && !t.expired)
                        .collect(Collectors.toList());
                json.put("statistics", obj("active_thread_count", live.size(),
                        "merchants_count", live.stream().map(t -> t.merchantId).filter(m -> m != null).distinct().count()));
            }
            return ok(json);
        }

        /** The push channels a device switches on or off (the settings screen posts each as "true" or "false"), with their labels. */
        final Map<String, Object> pushChannels = obj("push_team_chosen_threads", "Deals picked by the team",
                "push_keyword_alerts", "Keyword alerts", "push_private_message", "Private messages", "push_community", "Community",
                "push_event", "Sale events");

        /** A device is keyed by its hardware id; registering again updates its settings. */
        Answer registerDevice(Request r) {
            String hardwareId = r.param("hardware_id");
            if (hardwareId == null || hardwareId.isEmpty()) {
                throw new Refusal(400, 20100, "The hardware_id is missing.");
            }
            Map<String, Object> device = devices.computeIfAbsent(hardwareId, id -> obj("device_id", newId(),
                    "iterable_auth_token", UUID.randomUUID().toString(), "iterable_user_id", "device-" + id));
            for (String name : List.of("platform", "token", "firebase_token", "push_sound", "allow_pii_in_analytics",
                    "allow_personalization", "adjust_adid", "advertising_id", "app_first_installed_at")) {
                if (r.param(name) != null) {
                    device.put(name, r.param(name));
                }
            }
            pushChannels.keySet().stream().filter(channel -> r.param(channel) != null).forEach(channel -> device.put(channel, r.param(channel)));
            if (currentUserId != null) {
                device.put("user_id", currentUserId);
            }
            Map<String, Object> json = obj("device_id", device.get("device_id"), "iterable_auth_token", device.get("iterable_auth_token"),
                    "iterable_user_id", device.get("iterable_user_id"),
                    "daily_picks_subscription_status", currentUserId != null && lorlazaSubscribed.getOrDefault(currentUserId, false)
                            ? "subscribed" : "unsubscribed");
            return ok(json);
        }

        Answer getDevice(Request r) {
            Map<String, Object> device = devices.get(r.param("hardware_id", ""));
            if (device == null) {
                throw new Refusal(404, 20002, "This device is not registered.");
            }
            return ok(obj("device_id", device.get("device_id"), "firebase_token", device.get("firebase_token"),
                    "allow_pii_in_analytics", device.get("allow_pii_in_analytics"), "allow_personalization", device.get("allow_personalization"),
                    "push_notification_settings", pushChannels.entrySet().stream().map(channel -> obj("name", channel.getKey(),
                            "label", channel.getValue(), "value", !"false".equals(device.get(channel.getKey())))).collect(Collectors.toList())));
        }

        Answer markFeedRead(Request r) {
            if (currentUserId != null) {
                feedReadAt.put(currentUserId, now());
            }
            thread(r.longParam("thread_id", -1)).seenBy.put(currentUserId == null ? -1L : currentUserId, now());
            return ok(obj("unseen_activities", currentUserId == null ? 0 : unreadActivities(currentUserId)));
        }

        Map<String, Object> newSlot(byte[] bytes, String url) {
            String uid = UUID.randomUUID().toString();
            Map<String, Object> slot = obj("name", uid + ".jpg", "uid", uid, "slot_id", "slot-" + newId(),
                    "url", url != null ? url : SITE + "/images/" + uid + ".jpg", "version", 1, "path", null,
                    "unattached", true, "width", 800, "height", 600, "size", bytes == null ? 0 : bytes.length);
            slots.put(uid, slot);
            return slot;
        }

        Answer uploadImage(Request r) {
            me();
            byte[] bytes = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (bytes == null && r.param("image_url") == null) {
                throw new Refusal(400, 20110, "An image or an image_url is expected.");
            }
            Map<String, Object> slot = newSlot(bytes, r.param("image_url"));
            // The legacy client's reader (UploadedImageJsonReader) reads image_ids and the parsed_html image.
            return ok(obj("pix_image_id", slot.get("slot_id"), "uri", slot.get("url"), "large_uri", slot.get("url"),
                    "width", slot.get("width"), "height", slot.get("height"), "is_animated", false,
                    "image_ids", String.valueOf(slot.get("slot_id")),
                    "parsed_html", List.of(obj("uri", slot.get("url"), "large_uri", slot.get("url"),
                            "pix_image_id", String.valueOf(slot.get("slot_id")), "width", slot.get("width"),
                            "height", slot.get("height"), "is_animated", false))));
        }

        Answer uploadGalleryImage(Request r) {
            me();
            byte[] bytes = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (bytes == null && r.param("image_url") == null) {
                throw new Refusal(400, 20110, "An image or an image_url is expected.");
            }
            Map<String, Object> slot = new LinkedHashMap<>(newSlot(bytes, r.param("image_url")));
            slot.remove("size");
            return ok(slot);
        }

        /** A link to one of this site's threads, events or users opens it; any other link opens outside. */
        Answer destinationFromUrl(Request r) {
            String url = r.param("url", "");
            Matcher thread = Pattern.compile("/(?:deals|share|thread)/(\\d+)").matcher(url);
            if (url.startsWith(SITE) && thread.find() && threads.containsKey(Long.parseLong(thread.group(1)))) {
                return ok(threadDestination(Long.parseLong(thread.group(1))));
            }
            // The activation e-mail's link: SITE/activate/{hash}.
            Matcher activation = Pattern.compile("/activate/([^/?#]+)").matcher(url);
            if (url.startsWith(SITE) && activation.find()) {
                return ok(obj("type", "account_activation", "hash_code", activation.group(1)));
            }
            Matcher event = Pattern.compile("/events/(\\d+)").matcher(url);
            if (url.startsWith(SITE) && event.find() && events.containsKey(Long.parseLong(event.group(1)))) {
                return ok(obj("type", "event", "event_id", Long.parseLong(event.group(1))));
            }
            Matcher profile = Pattern.compile("/profile/([^/?#]+)").matcher(url);
            if (url.startsWith(SITE) && profile.find()) {
                String name = profile.group(1);
                User user = users.values().stream().filter(u -> u.username.equalsIgnoreCase(name)).findFirst().orElse(null);
                if (user != null) {
                    return ok(userDestination(user));
                }
            }
            return ok(obj("type", "external_url", "url", url));
        }

        /** Sections for the typed text: matching threads, groups and users. */
        Answer searchSuggestions(Request r) {
            Map<?, ?> criteria = r.param("criteria") == null ? Map.of() : (Map<?, ?>) Json.parse(r.param("criteria"));
            String query = String.valueOf(criteria.get("query") == null ? "" : criteria.get("query")).toLowerCase(Locale.ROOT);
            List<Object> sections = new ArrayList<>();
            List<Object> threadItems = threads.values().stream().filter(t -> t.title.toLowerCase(Locale.ROOT).contains(query))
                    .sorted(Comparator.comparingInt(Thread::temperature).reversed()).limit(5)
                    .map(t -> (Object) obj("suggestion_id", "thread-" + t.id,
                            "display", obj("display_id", "thread-" + t.id, "template", "thread", "title", t.title),
                            "destination", threadDestination(t.id)))
                    .collect(Collectors.toList());
            if (!threadItems.isEmpty()) {
                sections.add(obj("section_id", "threads", "section_title", "Threads", "section_items", threadItems,
                        "section_analytics_id", "threads"));
            }
            List<Object> groupItems = groups.entrySet().stream()
                    .filter(e -> String.valueOf(e.getValue().get("name")).toLowerCase(Locale.ROOT).contains(query))
                    .map(e -> (Object) obj("suggestion_id", "group-" + e.getKey(),
                            "display", obj("display_id", "group-" + e.getKey(), "template", "group", "title", e.getValue().get("name")),
                            "destination", obj("type", "group", "group_id", e.getKey())))
                    .collect(Collectors.toList());
            if (!groupItems.isEmpty()) {
                sections.add(obj("section_id", "groups", "section_title", "Groups", "section_items", groupItems,
                        "section_analytics_id", "groups"));
            }
            return ok(sections);
        }

        /** Daily picks: the day's hottest thread, as messages, for subscribers. */
        Answer lorlazaHome(Request r) {
            User me = me();
            boolean subscribed = lorlazaSubscribed.getOrDefault(me.id, false);
            List<Object> items = new ArrayList<>();
            if (subscribed) {
                threads.values().stream().filter(t -> t.hotDate != null)
                        .sorted(Comparator.comparingLong((Thread t) -> t.hotDate).reversed())
                        .limit(r.longParam("limit", 10))
                        .forEach(t -> items.add(obj("message_id", t.id, "sort_value", t.hotDate, "display_date", t.hotDate,
                                "content", "Hot today: <a href=\"" + SITE + "/deals/" + t.id + "\">" + t.title + "</a>")));
            }
            return ok(obj("subscription_status", subscribed ? "subscribed" : "unsubscribed", "messages", items));
        }

        Answer lorlazaSubscription(boolean subscribe) {
            User me = me();
            lorlazaSubscribed.put(me.id, subscribe);
            return ok(obj("subscription_status", subscribe ? "subscribed" : "unsubscribed",
                    "message_title", subscribe ? "Subscribed" : "Unsubscribed",
                    "message", subscribe ? "You will get the daily picks." : "You won't get the daily picks any more."));
        }

        Answer markCodeBroken(Request r) {
            me();
            brokenCodes.add(r.pathParts.get(0) + "/" + r.pathParts.get(1));
            return noContent();
        }

        Answer csatRating(Request r) {
            int rating = (int) r.longParam("rating", -1);
            if (rating < 1 || rating > 5) {
                throw new Refusal(400, 20120, "The rating goes from 1 to 5.");
            }
            ratings.add(obj("thread_id", r.param("threadId"), "survey", r.param("survey"), "rating", rating,
                    "message", r.param("message"), "user_id", currentUserId));
            return ok(null);
        }

        /** The signed-in user's creator program application: the channel link (required) and the message are kept. */
        Answer creatorProgramSubmission(Request r) {
            User user = me();
            String channel = r.param("channel_url", "").trim();
            if (channel.isEmpty()) {
                throw new Refusal(400, 400, "The link to your channel is missing.");
            }
            creatorProgramSubmissions.add(obj("user_id", user.id, "channel_url", channel, "message", r.param("message", "")));
            return ok(obj("status", "submitted"));
        }

        Answer analyticsEvent(Request r) {
            Map<String, Object> event = new LinkedHashMap<>(r.params);
            analyticsEvents.add(event);
            return noContent();
        }

        /** The kept reports of one event (query event), oldest first. */
        Answer analyticsEvents(Request r) {
            String name = r.param("event", "");
            return ok(analyticsEvents.stream().filter(e -> name.equals(e.get("event"))).collect(Collectors.toList()));
        }

        /** Each tracking pixel url sent (form field urls[]) is kept with the time it came in. */
        Answer trackingPixels(Request r) {
            List<String> urls = r.lists.getOrDefault("urls[]", List.of());
            if (urls.isEmpty()) {
                throw new Refusal(400, 400, "No tracking pixel urls were sent.");
            }
            for (String url : urls) {
                trackingPixels.add(obj("url", url, "received", now()));
            }
            return noContent();
        }

        Answer competitions(Request r) {
            me();
            return ok(competition);
        }

        /**
         * A prize by its id, or a campaign's prize by the campaign id: claimed once per user, answered with its card. The
         * refusals are the 404s the claim tasks read (CompetitionClaimSync, CompetitionClaimTask): code 20004 an unknown
         * prize (the generic error), 20005 one claimed already (the competition's ended page).
         */
        Answer claimPrize(Request r) {
            User me = me();
            String campaign = r.param("campaign_id", null);
            String prize = campaign != null ? campaignPrizes.get(campaign) : r.param("prize_id", null);
            if (prize == null || !prizeCards.containsKey(prize)) {
                throw new Refusal(404, 20004, "This prize does not exist.");
            }
            if (prizesClaimed.putIfAbsent(prize + "/" + me.id, now()) != null) {
                throw new Refusal(404, 20005, "This prize has been claimed already.");
            }
            return ok(prizeCards.get(prize));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // JSON

    /** A small JSON reader and writer: objects are LinkedHashMaps, arrays Lists, numbers Long or Double. */
    static final class Json {
        private final String text;
        private int pos;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skipSpace();
            if (json.pos != text.length()) {
                throw new IllegalArgumentException("Trailing characters in JSON at " + json.pos);
            }
            return value;
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private Object value() {
            skipSpace();
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skipSpace();
                if (text.charAt(pos) == '}') {
                    pos++;
                    return map;
                }
                while (true) {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, value());
                    skipSpace();
                    if (text.charAt(pos) == ',') {
                        pos++;
                        continue;
                    }
                    expect('}');
                    return map;
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skipSpace();
                if (text.charAt(pos) == ']') {
                    pos++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skipSpace();
                    if (text.charAt(pos) == ',') {
                        pos++;
                        continue;
                    }
                    expect(']');
                    return list;
                }
            }
            if (c == '"') {
                return string();
            }
            if (text.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            }
            if (text.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            }
            if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            String number = text.substring(start, pos);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("Unexpected '" + c + "' in JSON at " + start);
            }
            return number.contains(".") || number.contains("e") || number.contains("E")
                    ? (Object) Double.valueOf(number) : (Object) Long.valueOf(number);
        }

        private void expect(char c) {
            if (pos >= text.length() || text.charAt(pos) != c) {
                throw new IllegalArgumentException("Expected '" + c + "' in JSON at " + pos);
            }
            pos++;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = text.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\') {
                    char e = text.charAt(pos++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u':
                            sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            pos += 4;
                            break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(value, sb);
            return sb.toString();
        }

        private static void write(Object value, StringBuilder sb) {
            if (value == null) {
                sb.append("null");
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    quote(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object item : (List<?>) value) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(item, sb);
                }
                sb.append(']');
            } else if (value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                sb.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) + ".0" : String.valueOf(d));
            } else if (value instanceof Number || value instanceof Boolean) {
                sb.append(value);
            } else {
                quote(String.valueOf(value), sb);
            }
        }

        private static void quote(String s, StringBuilder sb) {
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }
    }
}
