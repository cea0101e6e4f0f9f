/*
 * Parses a keyword response and files the results into the shared SyncResult. Each item carries a
 * keyword hash plus optional suggested and subscribed configuration objects. onReadStarted clears
 * the per-item drafts, readDataField fills them, and onReadFinished2 turns a complete suggested
 * draft into hash-keyed records, adding a subscribed record when one is valid. onBeginItem counts
 * items in eventCount, which onBeginResponse resets. onEndResponse records the requested keyword
 * when subscribedOnly is set.
 */
package app.feed.json;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

import app.api.json.AbstractPepperJsonReader;
import app.api.json.CountingJsonReader;
import app.entity.KeywordEntity;
import app.entity.KeywordListEntity;
import app.entity.KeywordDraft;
import app.entity.SubscribedKeywordEntity;
import androidx.collection.ArrayMap;

public final class KeywordJsonReader extends CountingJsonReader {
    public KeywordDraft suggestedConfig;
    public KeywordDraft subscribedConfig;
    public String keywordHash;
    public int eventCount;
    public final String keyword;
    public final boolean subscribedOnly;

    public KeywordJsonReader(final Context context, final SyncResult dataSource,
                             final String keyword, final boolean subscribedOnly) {
        super(context, dataSource);

        this.keyword = keyword;
        this.subscribedOnly = subscribedOnly;

        // These drafts matter only until the first onReadStarted sets both to null. From then on,
        // a draft exists only when its JSON object was read.
        this.suggestedConfig = new KeywordDraft();
        this.subscribedConfig = new KeywordDraft();
    }

    @Override
    public final void onBeginResponse() {
        this.dataCount = 0;
        this.eventCount = 0;
    }

    @Override
    public final void onBeginItem() {
        // eventCount, as it stands when an item finishes, is stored in that item's
        // KeywordListEntity.
        this.eventCount++;
    }

    @Override
    public final void onEndResponse() {
        if (this.subscribedOnly) {
            final SyncResult source = this.dataSource;

            if (source.subscribedTags == null) {
                source.subscribedTags = new ArrayList();
            }
            source.subscribedTags.add(this.keyword);

            // Only the exact keyword "subscribed" sets the flag; the keyword is added to
            // subscribedTags whatever its value.
            if ("subscribed".equals(keyword)) {
                source.isSubscribed = true;
            }
        }
    }

    @Override
    public final void readDataField(final JsonReader reader, final String key) throws IOException {
        if ("keyword_hash".equals(key)) {
            this.keywordHash = reader.nextString();
        }
        else if ("suggested_configuration".equals(key)) {
            // The hash is copied when this object is read, so "keyword_hash" must come earlier in
            // the item. If it comes later, config.hash stays null and onReadFinished2 drops the
            // whole item.
            final String id = this.keywordHash;
            // A fresh draft per object means fields missing from this JSON object keep default
            // values, not values left over from an earlier item.
            final KeywordDraft config = this.suggestedConfig = new KeywordDraft();
            config.hash = id;

            reader.beginObject();

            while (reader.hasNext()) {
                final String n = reader.nextName();

                if ("label".equals(n)) {
                    config.label = reader.nextString();
                }
                else if ("temperature".equals(n)) {
                    config.temperature = reader.nextInt();
                }
                else if ("instant_email".equals(n)) {
                    config.instantEmail = reader.nextBoolean();
                }
                else {
                    // Unknown members are skipped so that endObject below finds the closing brace.
                    AbstractPepperJsonReader.skipIgnoredValue(reader);
                }
            }

            reader.endObject();
        }
        else if ("subscribed_configuration".equals(key)) {
            final String id = this.keywordHash;
            final KeywordDraft config = this.subscribedConfig = new KeywordDraft();
            // The same ordering rule applies here: a "keyword_hash" after this object leaves the
            // subscribed draft without a hash, and no SubscribedKeywordEntity is made.
            config.hash = id;

            reader.beginObject();

            while (reader.hasNext()) {
                final String n = reader.nextName();

                if ("keyword_id".equals(n)) {
                    config.keywordId = reader.nextLong();
                }
                else if ("label".equals(n)) {
                    config.label = reader.nextString();
                }
                else if ("temperature".equals(n)) {
                    config.temperature = reader.nextInt();
                }
                else if ("instant_email".equals(n)) {
                    config.instantEmail = reader.nextBoolean();
                } else {
                    AbstractPepperJsonReader.skipIgnoredValue(reader);
                }
            }

            reader.endObject();
        }
        else {
            AbstractPepperJsonReader.skipIgnoredValue(reader);
        }
    }

    @Override
    public final void onReadStarted() {
        this.suggestedConfig = null;
        this.subscribedConfig = null;
        this.keywordHash = null;
    }

    @Override
    public final void onReadFinished2() {
        final SyncResult dataSource = this.dataSource;
        final KeywordDraft configInfo = this.suggestedConfig;

        // An item is recorded only if its suggested configuration has both a hash and a label; an
        // item with only a subscribed configuration produces nothing. For example,
        // {"keyword_hash":"h1","suggested_configuration":{"label":"Phones"}} yields
        // suggestedConfigs["h1"] and keywordEntries["h1"]. Because no subscribed object was read,
        // it also appends "h1" to keywordNames.
        if (configInfo != null && configInfo.hash != null && configInfo.label != null) {
            final String id = configInfo.hash;

            final KeywordEntity keyword = new KeywordEntity(id,
                    0, configInfo.instantEmail, configInfo.label, configInfo.temperature);

            if (dataSource.suggestedConfigs == null) {
                dataSource.suggestedConfigs = new ArrayMap(0);
            }
            // These maps are keyed by hash, so a repeated hash overwrites the earlier entry.
            // keywordNames below is a list and keeps duplicates.
            dataSource.suggestedConfigs.put(id, keyword);

            final KeywordListEntity local = new KeywordListEntity(this.keyword,
                    (configInfo != null) ? configInfo.hash : null, this.eventCount);

            if (dataSource.keywordEntries == null) {
                dataSource.keywordEntries = new ArrayMap(0);
            }
            dataSource.keywordEntries.put((configInfo != null) ? configInfo.hash : null, local);

            final KeywordDraft configEntity = this.subscribedConfig;
            SubscribedKeywordEntity subscribedKeyword = null;

            if (configEntity == null) {
                // Suggested keyword without a subscription
                final String key =
                        ((this.suggestedConfig != null) ? this.suggestedConfig.hash : null);

                if (dataSource.keywordNames == null) {
                    dataSource.keywordNames = new ArrayList();
                }
                dataSource.keywordNames.add(key);
            }
            else {
                final String hash = configEntity.hash;
                final String label = configEntity.label;

                // A subscribed draft missing its hash or label is dropped, while the suggested
                // records above are still kept.
                if (hash != null && label != null) {
                    subscribedKeyword = new SubscribedKeywordEntity(
                            configEntity.keywordId,
                            hash,
                            configEntity.instantEmail,
                            label,
                            configEntity.temperature
                    );
                }

                if (subscribedKeyword != null) {
                    if (dataSource.prizes == null) {
                        dataSource.prizes = new ArrayMap(0);
                    }
                    dataSource.prizes.put(subscribedKeyword.getHash(), subscribedKeyword);
                }
            }
        }
    }
}
