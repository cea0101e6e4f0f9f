/*
 * Reads each user object whole, maps it with Moshi to a public or a full private API
 * representation, and converts it into entities stored in the shared SyncResult. readDataObject
 * counts the item, calls readUser and then the onReadFinished2 hook, which does nothing here but
 * may be overridden since the class is not final. readUser leaves the last user's id, name,
 * profile link, avatar and token strings in public fields for the caller. For the private form it
 * also loads the user info through an AuthenticatedUserRepository, blocking the reading thread
 * until that finishes.
 */
package app.feed.json;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonReader;

import app.account.session.AuthenticatedUserRepository;
import app.account.session.UserInfoLoaderKt;
import app.api.json.CountingJsonReader;
import app.auth.TokenPair;
import androidx.collection.ArrayMap;
import app.converters.UserDetailsConvertersKt;
import app.converters.UserEntityConvertersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import app.entity.UserEntity;
import app.entity.UserStatisticsEntity;
import app.entity.UserTopBadgeEntity;
import app.entity.UserTypeBannerEntity;
import app.flow2.CoroutineDispatcherProvider;
import app.paging2.AbstractTask;
import app.paging2.WallClockMarker;
import app.wrappers.ThreadFeatureProvider;
import app.richcontent.RichContentParsingHelper;
import kotlinx.coroutines.BuildersKt;
import app.threads.list.User;
import user.UserDetails;
import app.json.JsonReaders;
import com.pelnono.apps.android.app.PepperApplication;
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter;
import com.pelnono.network.apirepresentation.UserFullApiRepresentation;
import com.pelnono.network.apirepresentation.UserFullApiRepresentationKt;
import com.pelnono.network.apirepresentation.UserFullPrivateApiRepresentation;
import com.pelnono.network.apirepresentation.UserFullPrivateApiRepresentationKt;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserReader extends CountingJsonReader {

    public String username;
    public long userId = -1;
    /**
     * Becomes true once any stored top badge has an id that the badge table does not contain;
     * readUser never resets it, so it stays true for later users.
     */
    public boolean hasUnsetCriteria = false;
    public String avatarUrl;
    public String profileLink;
    public String verificationType;
    public String verificationValue;
    /**
     * Both adapters come from one Moshi instance that includes the criteria adapter, and are built
     * once per reader.
     */
    public final JsonAdapter publicAdapter;
    public final JsonAdapter privateAdapter;

    public UserReader(Context context, SyncResult dataSource) {
        super(context, dataSource);
        Moshi moshi = new Moshi.Builder()
                .add(new CriteriaApiRepresentationJsonAdapter())
                .build();

        publicAdapter = moshi.adapter(UserFullApiRepresentation.class);
        privateAdapter = moshi.adapter(UserFullPrivateApiRepresentation.class);
    }

    @Override
    public final void readDataField(JsonReader reader, String name) {
    }

    @Override
    public void readDataObject(JsonReader reader) throws IOException {
        ++dataCount;
        readUser(reader, timestampMillis);
        onReadFinished2();
    }

    @Override
    public void onReadFinished2() {
    }

    @Override
    public final void onReadStarted() {
    }

    public final void storeData(User user) {
        UserEntity userEntity = UserEntityConvertersKt.toUserEntity(user);
        UserStatisticsEntity statistics = UserEntityConvertersKt.toUserStatisticsEntity(user);
        List badges = UserEntityConvertersKt.toUserTopBadgeEntities(user);
        List banners = UserEntityConvertersKt.toUserTypeBannerEntities(user);

        // Each target collection is created lazily, so it stays null when nothing of that kind is
        // stored.
        if (dataSource.tagValues == null) {
            dataSource.tagValues = new ArrayMap(0);
        }
        // Keyed by id, so reading the same user twice keeps the later entity.
        dataSource.tagValues.put(userEntity.getId(), userEntity);
        if (statistics != null) {
            if (dataSource.keywordGroups == null) {
                dataSource.keywordGroups = new ArrayMap(0);
            }
            dataSource.keywordGroups.put(statistics.userId, statistics);
        }
        for (Object badgeObj : badges) {
            UserTopBadgeEntity badge = (UserTopBadgeEntity) badgeObj;
            if (dataSource.scheduledIds == null) {
                dataSource.scheduledIds = new ArrayList();
            }
            dataSource.scheduledIds.add(badge);

            long badgeId = badge.badgeId;
            // Checks the database only until one missing badge is found. For badge ids 5 and 9
            // where id 5 has one row and 9 none, the flag ends true after the second check; an id
            // of -1 or below is never checked.
            if (!hasUnsetCriteria && badgeId > -1) {
                hasUnsetCriteria = PepperApplication.databaseStatic.badgeDao2().countById(badgeId) < 1;
            }
        }
        for (Object bannerObj : banners) {
            UserTypeBannerEntity banner = (UserTypeBannerEntity) bannerObj;
            if (dataSource.queuedIds == null) {
                dataSource.queuedIds = new ArrayList();
            }
            dataSource.queuedIds.add(banner);
        }
        username = userEntity.getDescription();
        profileLink = userEntity.getIconDetailUrl();
    }

    public final long readUser(JsonReader reader, long timestampMillis) throws IOException {
        // Clears the results of the previous user so a failed or public read does not leave stale
        // token or avatar values.
        username = null;
        long representationId = -1;
        userId = -1;
        avatarUrl = null;
        profileLink = null;
        verificationType = null;
        verificationValue = null;

        UserDetails user;
        this.timestampMillis = timestampMillis;
        // The object is read fully into a JSONObject and re-serialised, so Moshi can parse it
        // after the _representation key has been inspected.
        JSONObject json = JsonReaders.readJsonObject(reader);

        if (json.has("_representation") && json.optString("_representation").equals("full_private")) {
            UserFullPrivateApiRepresentation representation = (UserFullPrivateApiRepresentation) privateAdapter.fromJson(json.toString());
            if (representation != null) {
                representationId = representation.getId();
                user = UserFullPrivateApiRepresentationKt.toData(representation, new WallClockMarker(), new ThreadFeatureProvider(new RichContentParsingHelper(mContext)));
                storeData(UserDetailsConvertersKt.toUser(user));
                userId = user.getId();
                avatarUrl = user.getIconListUrl();
                TokenPair tokenPair = user.getAccessToken();
                if (tokenPair != null) {
                    verificationType = tokenPair.token;
                    verificationValue = tokenPair.tokenSecret;
                }
                // The user info is loaded only when both token strings are non-empty; a missing
                // token pair skips it.
                if (!TextUtils.isEmpty(verificationType) && !TextUtils.isEmpty(verificationValue)) {
                    CoroutineDispatcherProvider dispatcherProvider = new CoroutineDispatcherProvider();
                    AuthenticatedUserRepository authenticatedUserRepository = new AuthenticatedUserRepository(dispatcherProvider, PepperApplication.preferencesStatic.authenticatedUserDao());
                    final UserDetails profile = user;
                    try {
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> UserInfoLoaderKt.loadUserInfo(authenticatedUserRepository, profile, (Continuation) continuation));
                    } catch (InterruptedException e) {
                        // An interrupt during the blocking load is rethrown as
                        // InterruptedIOException so callers see it as an IOException.
                        throw new java.io.InterruptedIOException(e.getMessage());
                    }
                }
            }
            // userId and the return value are the representation's id, or -1 when the adapter
            // returned null.
            userId = representationId;
        } else {
            UserFullApiRepresentation representation = (UserFullApiRepresentation) publicAdapter.fromJson(json.toString());
            if (representation != null) {
                representationId = representation.getId();
                storeData(UserFullApiRepresentationKt.toData(representation, new WallClockMarker(), new AuthenticatedUserLoader()));
            }
            userId = representationId;
        }
        return userId;
    }
}
