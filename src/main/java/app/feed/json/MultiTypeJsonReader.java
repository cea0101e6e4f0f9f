/*
 * Parses one of two item shapes chosen by the constructor's kind: kind 0 reads badge objects, and
 * any other value reads smiley objects. For each item onReadStarted creates a fresh draft in
 * target, readDataField fills it key by key, and onReadFinished2 turns a complete draft into an
 * entity and adds it to the shared SyncResult. Badges go into a map keyed by id and smileys into a
 * list; drafts missing required fields are dropped without error.
 */
package app.feed.json;

import android.content.Context;
import android.util.JsonReader;

import app.api.json.AbstractPepperJsonReader;
import app.api.json.CountingJsonReader;
import androidx.collection.ArrayMap;
import app.entity.BadgeDraft;
import app.entity.BadgeEntity;
import app.entity.SmileyEntity;
import app.entity.SmileyDraft;

import java.io.IOException;
import java.util.ArrayList;

public final class MultiTypeJsonReader extends CountingJsonReader {

    // A BadgeDraft for kind 0, otherwise a smiley draft
    public Object target;
    /**
     * Fixed at construction; every hook switches on it, so one instance never mixes badges and
     * smileys.
     */
    public final int kind;

    public MultiTypeJsonReader(Context context, SyncResult dataSource, int kind) {
        super(context, dataSource);
        this.kind = kind;
    }

    @Override
    public void onBeginData() {
        // Only kind 0 marks the SyncResult as loaded here; other kinds leave it unchanged.
        switch (kind) {
            case 0:
                dataSource.isLoaded = true;
                break;
        }
    }

    @Override
    public final void readDataField(JsonReader reader, String name) throws IOException {
        // target must already hold the draft created by onReadStarted for this kind; otherwise the
        // casts below fail or dereference null.
        switch (kind) {
            case 0:
                if ("badge_id".equals(name)) {
                    long badgeId = reader.nextLong();
                    ((BadgeDraft) target).id = badgeId;
                } else if ("description".equals(name)) {
                    ((BadgeDraft) target).description = reader.nextString();
                } else if ("locked_description".equals(name)) {
                    ((BadgeDraft) target).lockedDescription = reader.nextString();
                } else if ("name".equals(name)) {
                    ((BadgeDraft) target).name = reader.nextString();
                } else if ("detail".equals(name)) {
                    ((BadgeDraft) target).detail = reader.nextString();
                } else if ("images".equals(name)) {
                    // images is a nested object keyed by size, each size holding uri and
                    // greyscale_uri. For {"small":{"uri":"a"},"medium":{}} only smallUri becomes
                    // "a"; medium and any other size is skipped whole, as are unknown keys inside
                    // small or large.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String size = reader.nextName();
                        if ("small".equals(size)) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String k = reader.nextName();
                                if ("uri".equals(k)) {
                                    ((BadgeDraft) target).smallUri = reader.nextString();
                                } else if ("greyscale_uri".equals(k)) {
                                    ((BadgeDraft) target).smallGreyscaleUri = reader.nextString();
                                } else {
                                    AbstractPepperJsonReader.skipIgnoredValue(reader);
                                }
                            }
                            reader.endObject();
                        } else if ("large".equals(size)) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String k = reader.nextName();
                                if ("uri".equals(k)) {
                                    ((BadgeDraft) target).largeUri = reader.nextString();
                                } else if ("greyscale_uri".equals(k)) {
                                    ((BadgeDraft) target).largeGreyscaleUri = reader.nextString();
                                } else {
                                    AbstractPepperJsonReader.skipIgnoredValue(reader);
                                }
                            }
                            reader.endObject();
                        } else {
                            AbstractPepperJsonReader.skipIgnoredValue(reader);
                        }
                    }
                    // Closes the images object so the outer reader resumes at the item's next key.
                    reader.endObject();
                } else {
                    AbstractPepperJsonReader.skipIgnoredValue(reader);
                }
                break;
            default:
                // Any kind other than 0 lands here and treats target as a smiley draft.
                if ("text".equals(name)) {
                    ((SmileyDraft) target).text = reader.nextString();
                } else if ("name".equals(name)) {
                    ((SmileyDraft) target).name = reader.nextString();
                } else if ("available_in_editor".equals(name)) {
                    ((SmileyDraft) target).availableInEditor = reader.nextInt();
                } else if ("order".equals(name)) {
                    ((SmileyDraft) target).order = reader.nextInt();
                } else if ("last_updated_at".equals(name)) {
                    ((SmileyDraft) target).lastUpdatedAt = reader.nextLong();
                } else {
                    AbstractPepperJsonReader.skipIgnoredValue(reader);
                }
                break;
        }
    }

    @Override
    public void onBeginResponse() {
        // Kind 0 resets the item count and sets isLoaded without calling the base class; other
        // kinds use the inherited behaviour.
        switch (kind) {
            case 0:
                dataCount = 0;
                dataSource.isLoaded = true;
                break;
            default:
                super.onBeginResponse();
        }
    }

    @Override
    public final void onReadFinished2() {
        switch (kind) {
            case 0: {
                BadgeDraft draft = (BadgeDraft) target;
                BadgeEntity entity = null;
                String description = draft.description;
                String detail = draft.detail;
                String largeGreyscaleUri = draft.largeGreyscaleUri;
                String smallGreyscaleUri = draft.smallGreyscaleUri;
                String largeUri = draft.largeUri;
                String smallUri = draft.smallUri;
                String lockedDescription = draft.lockedDescription;
                String badgeName = draft.name;
                // Every text field except lockedDescription is required; if any is null, no entity
                // is built and the badge is silently dropped.
                if (description != null && detail != null && largeGreyscaleUri != null && smallGreyscaleUri != null && largeUri != null && smallUri != null && badgeName != null) {
                    long id = draft.id;
                    BadgeEntity badgeEntity = new BadgeEntity(id, description, detail, largeGreyscaleUri, smallGreyscaleUri, largeUri, smallUri, lockedDescription, badgeName);
                    entity = badgeEntity;
                }
                if (entity != null) {
                    SyncResult dataSource = this.dataSource;
                    // The map is created lazily on first use, so it stays null when no valid badge
                    // arrives.
                    if (dataSource.auxiliaryItems == null) {
                        dataSource.auxiliaryItems = new ArrayMap(0);
                    }
                    // Keyed by the entity's id, so a second badge with the same id replaces the
                    // first.
                    dataSource.auxiliaryItems.put(entity.getId(), entity);
                }
                break;
            }
            default: {
                SmileyDraft smileyDraft = (SmileyDraft) target;
                SmileyEntity smileyEntity = null;
                String smileyName = smileyDraft.name;
                String text = smileyDraft.text;
                // Only name and text are required; the numeric fields keep the draft's own values
                // when their keys are absent.
                if (smileyName != null && text != null) {
                    int availableInEditor = smileyDraft.availableInEditor;
                    long lastUpdatedAt = smileyDraft.lastUpdatedAt;
                    long order = smileyDraft.order;
                    // The int order is widened to long; the third argument is always null and the
                    // sixth always 0 for smileys read here.
                    SmileyEntity newSmileyEntity = new SmileyEntity(smileyName, availableInEditor, null, lastUpdatedAt, order, 0, text);
                    smileyEntity = newSmileyEntity;
                }
                if (smileyEntity != null) {
                    SyncResult dataSource = this.dataSource;
                    if (dataSource.pendingIds == null) {
                        dataSource.pendingIds = new ArrayList();
                    }
                    // Appended to a list rather than a map, so repeated smileys are all kept in
                    // arrival order.
                    dataSource.pendingIds.add(smileyEntity);
                }
                break;
            }
        }
    }

    @Override
    public final void onReadStarted() {
        // A new draft per item keeps fields from the previous item from leaking into the next.
        switch (kind) {
            case 0:
                target = new BadgeDraft();
                break;
            default:
                target = new SmileyDraft();
                break;
        }
    }
}
