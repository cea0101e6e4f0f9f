/*
 * Holds what the JSON readers collect during one sync run, for later code to persist. Every
 * collection field starts null and is allocated on first add, either by the add methods here or
 * directly by readers such as KeywordJsonReader and ConversationListJsonReader. As a result, both
 * null and empty mean nothing was collected. The has* methods test for non-null and non-empty. Map
 * getters return the map's values view or null, while list getters substitute an empty list for
 * null.
 */
package app.feed.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.sync.ConversationUpdate;
import app.entity.ConversationEntity;
import app.entity.CriteriaEntity;
import app.entity.DestinationEntity;
import app.entity.DestinationUrlEntity;
import app.entity.ExplorationDefinitionEntity;
import app.entity.TopDisplayEntity;
import app.entity.GroupEntity;
import app.entity.RichContentEntity;
import app.entity.UserActivityEntity;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

public final class SyncResult {
    public ArrayList keywordNames;
    /** Subscribed keywords deleted on the server (SubscriptionSyncTask): their subscribed_keywords rows go. */
    public ArrayList keywordIds;
    public ArrayList archivedRecords;
    public ArrayList groupLists;
    /**
     * Uses the same hash keys as suggestedConfigs and holds the KeywordListEntity that ties a
     * requested keyword to that hash and its item count.
     */
    public ArrayMap keywordEntries;
    /**
     * Keyed by keyword hash. KeywordJsonReader puts a KeywordEntity here for each item whose
     * suggested configuration has both a hash and a label.
     */
    public ArrayMap suggestedConfigs;
    public ArrayList staleIds;
    public ArrayList newIds;
    public ArrayList unreadIds;
    /**
     * Keywords requested with subscribedOnly set, appended once per response by
     * KeywordJsonReader.onEndResponse.
     */
    public ArrayList subscribedTags;
    public ArrayMap keywordGroups;
    public boolean isFull;
    public ArrayMap banners;
    public ArrayMap thumbnails;
    public ArrayList userActivities;
    public ArrayList removedIds;
    public ArrayList hiddenIds;
    /**
     * KeywordJsonReader stores SubscribedKeywordEntity objects here, keyed by their hash.
     */
    public ArrayMap prizes;
    public ArrayList feedItems;
    public ArrayList readIds;
    public ArrayList queuedIds;
    public ArrayList pendingIds;
    public ArrayList sentMessages;
    public ArrayList readEntries;
    public ArrayMap keywordGroupEntries;
    public ArrayMap notices;
    public ArrayList conversations;
    public ArrayMap channels;
    /**
     * Keyed by group id as a boxed Long and filled through addGroup with secondary false;
     * secondaryItems gets the groups added with true.
     */
    public ArrayMap primaryItems;
    public ArrayList draftIds;
    public ArrayMap secondaryItems;
    public LongSparseArray messages;
    public ArrayMap auxiliaryItems;
    public ArrayList alertIds;
    public ArrayMap tagValues;
    public ArrayList scheduledIds;
    /**
     * Holds one ConversationUpdate per addConversationUpdate call, each pairing a channel name
     * with a list of ids.
     */
    public ArrayList conversationUpdates;
    // Conversations deleted on the server (InboxSyncTask's delete): stored with their messages and list rows removed.
    public ArrayList conversationIds;
    public ArrayList tagNames;
    public ArrayList pendingUpdates;
    public ArrayMap tagSettings;
    /**
     * ConversationListJsonReader appends one ConversationListEntity here per parsed list entry.
     */
    public ArrayList eventRecords;
    public ArrayMap keywordCategoryEntryDataSource;
    /**
     * Keyed by conversation id as a boxed Long and filled through addChannelState with active
     * false; activeItems gets the entries added with true.
     */
    public ArrayMap inactiveItems;
    public ArrayList ignoredIds;
    public ArrayMap activeItems;
    public ArrayList deletedIds;
    public ArrayList joinedIds;
    public ArrayMap pendingChannels;
    public ArrayList channelIds;
    public boolean isLoaded;
    public boolean isReady;
    public boolean isComplete;
    public boolean isRemoval;
    public boolean isSubscribed;
    /**
     * Every addConversationUpdate call overwrites this, so it holds the flag of the latest call
     * only.
     */
    public boolean isRefreshing;
    public ArrayList tagList;
    public ArrayList mutedIds;
    public ArrayList blockedIds;
    public ArrayMap reactions;
    public ArrayMap attachments;
    public ArrayList threads;
    public ArrayList roomIds;
    /**
     * Keyed by each mention's object id and filled through addMention.
     */
    public ArrayMap mentions;
    public ArrayMap activeRecords;
    public ArrayList<DestinationEntity> destinations;
    public ArrayList<ExplorationDefinitionEntity> explorationDefinitions;
    public ArrayList<TopDisplayEntity> topDisplays;
    public ArrayList<CriteriaEntity> criteria;
    public ArrayList<DestinationUrlEntity> destinationUrls;
    // The thread response's (ThreadJsonReader): thread_groups links, merchants by id, thread_locations links, the list
    // threads' light authors, and the ids of the users whose type banners it replaces (scheduledIds' ids: their top badges).
    public ArrayList threadGroups;
    public ArrayMap merchantMapper;
    public ArrayList pinnedIds;
    public ArrayList replyIds;
    public ArrayList userIds;

    /**
     * A non-null field is returned directly, so callers see, and can change, the same list. Only
     * the null case gets an immutable empty list.
     */
    public final List getConversations() {
        return this.conversations != null ? this.conversations : Collections.emptyList();
    }

    public final Collection getChannels() {
        // values() is a view backed by the map, so later puts show through it. Null, rather than
        // an empty collection, comes back when nothing was ever added, so callers must check for
        // it.
        return this.channels == null ? null : this.channels.values();
    }

    public final Collection getKeywordCategoryEntryDataSource() {
        return this.keywordCategoryEntryDataSource == null ? null : this.keywordCategoryEntryDataSource.values();
    }

    public final Collection getTagSettings() {
        return this.tagSettings == null ? null : this.tagSettings.values();
    }

    public final boolean hasSecondaryItems() {
        // A map that was allocated but is now empty reports false, the same as a map never
        // allocated.
        return this.secondaryItems != null && !this.secondaryItems.isEmpty();
    }

    public final boolean hasEventRecords() {
        return this.eventRecords != null && !this.eventRecords.isEmpty();
    }

    public final boolean hasInactiveItems() {
        return this.inactiveItems != null && !this.inactiveItems.isEmpty();
    }

    public final boolean hasActiveItems() {
        return this.activeItems != null && !this.activeItems.isEmpty();
    }

    public final boolean hasJoinedIds() {
        return this.joinedIds != null && !this.joinedIds.isEmpty();
    }

    public final boolean hasPendingChannels() {
        return this.pendingChannels != null && !this.pendingChannels.isEmpty();
    }

    public final boolean hasChannelIds() {
        return this.channelIds != null && !this.channelIds.isEmpty();
    }

    public final boolean hasTagList() {
        return this.tagList != null && !this.tagList.isEmpty();
    }

    public final boolean hasMutedIds() {
        return this.mutedIds != null && !this.mutedIds.isEmpty();
    }

    public final boolean hasBlockedIds() {
        return this.blockedIds != null && !this.blockedIds.isEmpty();
    }

    public final boolean hasAttachments() {
        return this.attachments != null && !this.attachments.isEmpty();
    }

    public final boolean hasReactions() {
        return this.reactions != null && !this.reactions.isEmpty();
    }

    public final boolean hasThreads() {
        return this.threads != null && !this.threads.isEmpty();
    }

    public final boolean hasRoomIds() {
        return this.roomIds != null && !this.roomIds.isEmpty();
    }

    public final boolean hasMentions() {
        return this.mentions != null && !this.mentions.isEmpty();
    }

    public final boolean hasKeywordEntries() {
        return this.keywordEntries != null && !this.keywordEntries.isEmpty();
    }

    public final boolean hasSuggestedConfigs() {
        return this.suggestedConfigs != null && !this.suggestedConfigs.isEmpty();
    }

    public final boolean hasKeywordGroups() {
        return this.keywordGroups != null && !this.keywordGroups.isEmpty();
    }

    public final boolean hasBanners() {
        return this.banners != null && !this.banners.isEmpty();
    }

    public final boolean hasThumbnails() {
        return this.thumbnails != null && !this.thumbnails.isEmpty();
    }

    public final boolean hasUserActivities() {
        return this.userActivities != null && !this.userActivities.isEmpty();
    }

    public final boolean hasRemovedIds() {
        return this.removedIds != null && !this.removedIds.isEmpty();
    }

    /**
     * ConversationListJsonReader passes false for every list entry. For example, id 42 with active
     * false goes into inactiveItems under the Long key 42, and a later call with the same id
     * replaces that entity. A call with true puts the entity in activeItems without removing it
     * from inactiveItems.
     */
    public final void addChannelState(final ConversationEntity entity, final boolean active) {
        final long id = entity.id;
        if (active) {
            if (this.activeItems == null) {
                this.activeItems = new ArrayMap(0);
            }
            this.activeItems.put(id, entity);
        } else {
            if (this.inactiveItems == null) {
                this.inactiveItems = new ArrayMap(0);
            }
            this.inactiveItems.put(id, entity);
        }
    }

    public final boolean hasPrizes() {
        return this.prizes != null && !this.prizes.isEmpty();
    }

    public final void addMention(final RichContentEntity mention) {
        if (this.mentions == null) {
            this.mentions = new ArrayMap(0);
        }
        // A second mention with the same object id replaces the first.
        this.mentions.put(mention.getObjectId(), mention);
    }

    public final boolean hasFeedItems() {
        return this.feedItems != null && !this.feedItems.isEmpty();
    }

    public final void addUserActivity(final UserActivityEntity activity) {
        if (this.userActivities == null) {
            this.userActivities = new ArrayList();
        }
        // Unlike the keyed maps, this list keeps every activity, duplicates included.
        this.userActivities.add(activity);
    }

    public final boolean hasReadIds() {
        return this.readIds != null && !this.readIds.isEmpty();
    }

    public final void addGroup(final GroupEntity group, final boolean secondary) {
        // Works like addChannelState: the id is boxed to a Long key and the flag picks the map. A
        // repeated id replaces the earlier group only within that one map.
        final long id = group.getId();
        if (secondary) {
            if (this.secondaryItems == null) {
                this.secondaryItems = new ArrayMap(0);
            }
            this.secondaryItems.put(id, group);
        } else {
            if (this.primaryItems == null) {
                this.primaryItems = new ArrayMap(0);
            }
            this.primaryItems.put(id, group);
        }
    }

    public final boolean hasSentMessages() {
        return this.sentMessages != null && !this.sentMessages.isEmpty();
    }

    public final void addConversationUpdate(final String channelName, final List ids, final boolean refreshing) {
        // When several updates are added, isRefreshing reflects only the last call.
        // ConversationListJsonReader passes false along with its own localIds list.
        this.isRefreshing = refreshing;
        if (this.conversationUpdates == null) {
            this.conversationUpdates = new ArrayList();
        }
        this.conversationUpdates.add(new ConversationUpdate(channelName, ids));
    }

    public final boolean hasReadEntries() {
        return this.readEntries != null && !this.readEntries.isEmpty();
    }

    public final Collection getSecondaryItems() {
        return this.secondaryItems == null ? null : this.secondaryItems.values();
    }

    public final boolean hasNotices() {
        return this.notices != null && !this.notices.isEmpty();
    }

    public final Collection getTagValues() {
        return this.tagValues == null ? null : this.tagValues.values();
    }

    public final boolean hasKeywordGroupEntries() {
        return this.keywordGroupEntries != null && !this.keywordGroupEntries.isEmpty();
    }

    public final Collection getActiveItems() {
        return this.activeItems == null ? null : this.activeItems.values();
    }

    public final boolean isSyncDisabled() {
        // Always returns false; no field of this object affects the result.
        return false;
    }

    public final Collection getInactiveItems() {
        return this.inactiveItems == null ? null : this.inactiveItems.values();
    }

    public final boolean hasConversations() {
        return this.conversations != null && !this.conversations.isEmpty();
    }

    public final Collection getPendingChannels() {
        return this.pendingChannels == null ? null : this.pendingChannels.values();
    }

    public final boolean hasChannels() {
        return this.channels != null && !this.channels.isEmpty();
    }

    public final List getChannelIds() {
        // Uses the same substitution as getConversations: a non-null field is returned directly.
        return this.channelIds != null ? this.channelIds : Collections.emptyList();
    }

    public final boolean hasDraftIds() {
        return this.draftIds != null && !this.draftIds.isEmpty();
    }

    public final List getMutedIds() {
        return this.mutedIds != null ? this.mutedIds : Collections.emptyList();
    }

    public final boolean hasScheduledIds() {
        return this.scheduledIds != null && !this.scheduledIds.isEmpty();
    }

    public final List getBlockedIds() {
        return this.blockedIds != null ? this.blockedIds : Collections.emptyList();
    }

    public final boolean hasTagNames() {
        return this.tagNames != null && !this.tagNames.isEmpty();
    }

    public final Collection getAttachments() {
        return this.attachments == null ? null : this.attachments.values();
    }

    public final boolean hasKeywordCategoryEntryDataSource() {
        return this.keywordCategoryEntryDataSource != null && !this.keywordCategoryEntryDataSource.isEmpty();
    }

    public final Collection getReactions() {
        return this.reactions == null ? null : this.reactions.values();
    }

    public final boolean hasTagSettings() {
        return this.tagSettings != null && !this.tagSettings.isEmpty();
    }

    public final List getThreads() {
        return this.threads != null ? this.threads : Collections.emptyList();
    }

    public final boolean hasIgnoredIds() {
        return this.ignoredIds != null && !this.ignoredIds.isEmpty();
    }

    public final Collection getMentions() {
        return this.mentions == null ? null : this.mentions.values();
    }

    public final Collection getKeywordEntries() {
        return this.keywordEntries == null ? null : this.keywordEntries.values();
    }

    public final Collection getSuggestedConfigs() {
        return this.suggestedConfigs == null ? null : this.suggestedConfigs.values();
    }

    public final Collection getKeywordGroups() {
        return this.keywordGroups == null ? null : this.keywordGroups.values();
    }

    public final Collection getBanners() {
        return this.banners == null ? null : this.banners.values();
    }

    public final Collection getThumbnails() {
        return this.thumbnails == null ? null : this.thumbnails.values();
    }

    public final Collection getPrizes() {
        return this.prizes == null ? null : this.prizes.values();
    }

    public final Collection getNotices() {
        return this.notices == null ? null : this.notices.values();
    }

    public final Collection getEmptyCollection() {
        // Always returns null whatever the object's state, so callers must treat null as meaning
        // no items.
        return null;
    }

    public final Collection getKeywordGroupEntries() {
        return this.keywordGroupEntries == null ? null : this.keywordGroupEntries.values();
    }
}
