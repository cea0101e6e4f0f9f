package app.configsync;

import android.content.Context;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.api.exception.SyncableException;
import com.pelnono.apps.android.app.PepperApplication;

import app.api.PepperHttpClient;
import app.entity.SubscribedKeywordEntity;
import app.feed.json.KeywordJsonReader;
import app.feed.json.SyncResult;
import app.persist.SyncResultStore;
import app.sync.SyncableTask;
import device.HardwareIds;

/**
 * Subscribes to a keyword alert, or changes a subscription (KeywordSubscriptionTask's source: the keyword
 * editor's save and the list's popular-keyword tap): POST keyword-v2/subscriptions through the client's subscribeKeyword
 * (label, temperature, instant e-mail, ocular context). This version keys keywords by hash: an existing subscription's
 * keyword_id is the one its subscribed_keywords row holds (none, -1: a new subscription). The answered keyword (its
 * suggested and subscribed configurations) is stored as the keyword readers store it, under the "subscribed" list.
 */
public final class KeywordSubscriptionSource extends SyncableTask {
    public final String keywordHash;
    public final String keyword;
    public final int temperature;
    public final boolean instantEmail;
    public final OcularContext ocularContext;

    public KeywordSubscriptionSource(Context context, String keywordHash, String keyword, int temperature,
                                     boolean instantEmail, OcularContext ocularContext) {
        super(context);
        this.keywordHash = keywordHash;
        this.keyword = keyword;
        this.temperature = temperature;
        this.instantEmail = instantEmail;
        this.ocularContext = ocularContext;
    }

    @Override
    public final int performRequest(PepperHttpClient client) throws SyncableException {
        long keywordId = -1;
        if (keywordHash != null) {
            SubscribedKeywordEntity subscribed = PepperApplication.databaseStatic.subscribedKeywordDao().getByHash(keywordHash);
            if (subscribed != null) {
                keywordId = subscribed.getId();
            }
        }
        SyncResult result = new SyncResult();
        client.subscribeKeyword(new KeywordJsonReader(context, result, "subscribed", false),
                HardwareIds.from(context.getContentResolver()), keywordId, keyword, temperature, instantEmail, ocularContext);
        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);
        return 1;
    }
}
