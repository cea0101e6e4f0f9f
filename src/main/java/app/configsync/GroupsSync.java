/*
 * Downloads a list of groups, chosen by list type and by either a thread type or a section, and
 * stores them under a key built from those choices. For list type 0, the request is skipped when
 * the matching last-sync time is under a day old and force is false; that time is rewritten after
 * a completed request. The list key is derived first. Then the URL and a Pepper-JSON-Format header
 * are built in the client's shared buffer. The GroupListJsonReader fills a SyncResult that is
 * persisted only when it counted items. Thread type 0 throws UnsupportedOperationException once
 * the throttle check has passed.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import android.content.Context;
import android.text.TextUtils;

import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.app.PepperApplication;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.account.session.PepperPreferences;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.persist.SyncResultStore;
import app.dispatch.Converters;
import app.feed.json.GroupListJsonReader;
import app.feed.json.SyncResult;
import app.api.json.CountingJsonReader;
import app.code.ThreadType;
import exploration.ExplorationType;
import grouplist.GroupListType;
import app.logging.LogCategory;
import app.prefs.ConfigTokenEditor;
import app.sync.SyncableTask;
import app.threaddetail2.Logger;

public final class GroupsSync extends SyncableTask {
    /**
     * 1 is popular, 2 is postable, and any other value uses the default list. Only 0 is throttled.
     */
    public final int listType;
    /**
     * Bypasses the one-day check but not the timestamp update afterwards.
     */
    public final boolean force;
    /**
     * Section code: 1 deals, 2 discussions, 0 all. It is only consulted when threadType is -1 or
     * below.
     */
    public final long section;
    public final PepperPreferences settings;
    /**
     * Thread type code: 1 deal, 2 voucher, 3 discussion; 0 throws. -1 or below means the section
     * is used instead.
     */
    public final long threadType;

    public GroupsSync(Context context, int listType, long threadType, long section, PepperPreferences settings, boolean force) {
        super(context);
        this.listType = listType;
        this.threadType = threadType;
        this.section = section;
        this.force = force;
        this.settings = settings;
    }

    @Override
    public final int performRequest(PepperHttpClient client) throws SyncableException {
        long threadType = this.threadType;
        long section = this.section;
        PepperPreferences cache = this.settings;
        int listType = this.listType;
        long currentTimeMillis = 0;
        if (listType == 0) {
            // Thread type 3 takes precedence over section, then sections 1 and 2 follow. Any other
            // combination leaves the time at 0, which always counts as stale, so those requests
            // are never skipped.
            if (threadType == 3) {
                currentTimeMillis = cache.preferences.getLong("last_date_sync_discussion_groups", 0);
            } else if (section == 1) {
                currentTimeMillis = cache.preferences.getLong("last_date_sync_section_deal_groups", 0);
            } else if (section == 2) {
                currentTimeMillis = cache.preferences.getLong("last_date_sync_section_discussion_groups", 0);
            }
            // 86400000 ms is one day. For example, with now at 90000000 the limit is 3600000, so a
            // stored time of 4000000 returns 1 without a request.
            if (!force && currentTimeMillis >= System.currentTimeMillis() - 86400000) {
                Logger.log(LogCategory.LEGACY_JAVA, "GetGroupsSync", "Last doSync() is younger than one day.", null);
                return 1;
            }
        }
        SyncResult SyncResult = new SyncResult();
        String groupListIds;
        // The same thread type mapping is applied for the popular, postable and default lists. A
        // thread type above 3 maps to null rather than failing.
        if (threadType > -1) {
            if (listType == 1) {
                GroupListType groupListType = GroupListType.POPULAR;
                ThreadType postThreadType = null;
                if (threadType == 1) {
                    postThreadType = ThreadType.DEAL;
                } else if (threadType == 2) {
                    postThreadType = ThreadType.VOUCHER;
                } else if (threadType == 3) {
                    postThreadType = ThreadType.DISCUSSION;
                } else if (threadType == 0) {
                    throw new UnsupportedOperationException("Use `PepperThreadType.SECTION_DEALS` instead of `PepperThreadType.ALL_DEALS`");
                }
                groupListIds = Converters.groupListKey(groupListType, postThreadType);
            } else if (listType == 2) {
                GroupListType groupListType = GroupListType.POSTABLE;
                ThreadType postThreadType = null;
                if (threadType == 1) {
                    postThreadType = ThreadType.DEAL;
                } else if (threadType == 2) {
                    postThreadType = ThreadType.VOUCHER;
                } else if (threadType == 3) {
                    postThreadType = ThreadType.DISCUSSION;
                } else if (threadType == 0) {
                    throw new UnsupportedOperationException("Use `PepperThreadType.SECTION_DEALS` instead of `PepperThreadType.ALL_DEALS`");
                }
                groupListIds = Converters.groupListKey(groupListType, postThreadType);
            } else {
                GroupListType groupListType = GroupListType.DEFAULT;
                ThreadType postThreadType = null;
                if (threadType == 1) {
                    postThreadType = ThreadType.DEAL;
                } else if (threadType == 2) {
                    postThreadType = ThreadType.VOUCHER;
                } else if (threadType == 3) {
                    postThreadType = ThreadType.DISCUSSION;
                } else if (threadType == 0) {
                    throw new UnsupportedOperationException("Use `PepperThreadType.SECTION_DEALS` instead of `PepperThreadType.ALL_DEALS`");
                }
                groupListIds = Converters.groupListKey(groupListType, postThreadType);
            }
        } else { // threadType = -1
            // Without a thread type, list type 2 has no postable variant and falls back to the
            // default key.
            if (listType == 1) { // popular
                ExplorationType explorationType = null;
                if (section == 1) {
                    explorationType = ExplorationType.DEALS;
                } else if (section == 2) {
                    explorationType = ExplorationType.DISCUSSIONS;
                }
                groupListIds = Converters.groupListKeyForSection(GroupListType.POPULAR, explorationType);
            } else {
                ExplorationType explorationType = null;
                if (section == 1) {
                    explorationType = ExplorationType.DEALS;
                } else if (section == 2) {
                    explorationType = ExplorationType.DISCUSSIONS;
                }
                groupListIds = Converters.groupListKeyForSection(GroupListType.DEFAULT, explorationType);
            }
        }
        CountingJsonReader reader = new GroupListJsonReader(context, SyncResult, groupListIds);
        StringBuilder urlBuilder = client.buffer;
        urlBuilder.setLength(0);
        urlBuilder.append(ApiEndpoints.restApi("https://api.shop.example/rest_api/v2/"));
        urlBuilder.append("group");
        // The postable list sends only thread_type, even when it is -1 or below. Other lists send
        // list= plus thread_type or, failing that, section. Example: listType 1, threadType -1 and
        // section 2 give group?list=popular&section=discussions.
        if (listType == 2) {
            urlBuilder.append('?');
            urlBuilder.append("thread_type");
            urlBuilder.append('=');
            urlBuilder.append(threadType);
        } else {
            urlBuilder.append('?');
            urlBuilder.append("list");
            urlBuilder.append('=');
            urlBuilder.append(listType == 1 ? "popular" : "default");
            if (threadType > -1) {
                urlBuilder.append('&');
                urlBuilder.append("thread_type");
                urlBuilder.append('=');
                urlBuilder.append(threadType);
            } else if (section > -1) {
                String sectionName;
                if (section == 0) {
                    sectionName = "all";
                } else if (section == 1) {
                    sectionName = "deals";
                } else if (section == 2) {
                    sectionName = "discussions";
                } else {
                    sectionName = null;
                }
                // A section above 2 maps to null; it is logged as a warning and left off the URL,
                // so the request goes out without a section.
                if (!TextUtils.isEmpty(sectionName)) {
                    urlBuilder.append('&');
                    urlBuilder.append("section");
                    urlBuilder.append('=');
                    urlBuilder.append(sectionName);
                } else {
                    Logger.warn(LogCategory.API_CALL, "PepperHttpClient", "getGroup(): unknown section = " + section);
                }
            }
        }
        String url = urlBuilder.toString();
        // Holds the single format header, which is turned into an array for sendGet.
        ArrayList list = new ArrayList<>(2);
        urlBuilder.setLength(0);
        if (urlBuilder.length() > 0) {
            urlBuilder.append(",");
        }
        urlBuilder.append("group");
        urlBuilder.append("=");
        urlBuilder.append("full");
        // After group=full the buffer is non-empty, so the header value becomes
        // group=full,message=with_code.
        if (urlBuilder.length() > 0) {
            urlBuilder.append(",");
        }
        StringBuilder format = urlBuilder.append("message").append("=").append("with_code");
        list.add(new HttpHeader("Pepper-JSON-Format", format.toString()));

        try {
            client.sendGet(new URL(url), reader, (HttpHeader[]) list.toArray(new HttpHeader[list.size()]));
        } catch (MalformedURLException e) {
            throw new ErrorSyncableException(e);
        }

        // Sync times are written to the same key that was read: the discussion key for threadType
        // 3, else the section key.
        if (listType == 0) {
            // The write happens only after sendGet returns without throwing and before the item
            // count is checked, so an empty reply still restarts the one-day wait, and force still
            // updates it.
            if (section == 1 && threadType != 3) {
                ConfigTokenEditor edit = cache.createPepperStore();
                long currentTimeMillis2 = System.currentTimeMillis();
                edit.editor.putLong("last_date_sync_section_deal_groups", currentTimeMillis2);
                edit.apply();
            } else if (section == 2 && threadType != 3) {
                ConfigTokenEditor edit = cache.createPepperStore();
                long currentTimeMillis2 = System.currentTimeMillis();
                edit.editor.putLong("last_date_sync_section_discussion_groups", currentTimeMillis2);
                edit.apply();
            } else if (threadType == 3) {
                ConfigTokenEditor edit = cache.createPepperStore();
                long currentTimeMillis2 = System.currentTimeMillis();
                edit.editor.putLong("last_date_sync_discussion_groups", currentTimeMillis2);
                edit.apply();
            }
        }
        // An empty reply returns 2 without a database write.
        if (reader.getDataCount2() == 0) {
            return 2;
        } else {
            SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, SyncResult);
            return 1;
        }
    }
}
