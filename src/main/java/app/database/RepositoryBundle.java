/*
 * Immutable bundle of a database wrapper, eighteen DAOs and a dispatcher provider, each set once
 * by the constructor and read through public final fields. It holds no logic and enforces no rules
 * of its own. The field names are generic and often unrelated to the held type; for example, clock
 * holds a ConversationDao and worker holds a MessageDao. Always check the declared type before
 * choosing a field.
 */
package app.database;

import app.database2.AdditionalInfoDao;
import app.database2.BadgeDao;
import app.database2.CommentDao;
import app.database2.ConversationDao;
import app.database2.ConversationListDao;
import app.database2.DestinationDao;
import app.database2.DestinationUrlDao;
import app.database2.HeaderBannerTagDao;
import app.database2.KeywordDao;
import app.database2.KeywordListDao;
import app.database2.MessageDao;
import app.database2.SubscribedKeywordDao;
import app.database2.ThreadExtrasDao;
import app.database2.ThreadMetadataDao;
import app.database2.TierLevelInfoDao;
import app.database2.UpdateDao;
import app.database2.UserActivityDao;
import app.database2.UserProfileDao;
import app.flow2.CoroutineDispatcherProvider;
import app.sync2.DatabaseWrapper;

public final class RepositoryBundle {
    /**
     * client is the DatabaseWrapper, not the dispatcher provider. The provider is held in
     * dispatcher.
     */
    public final DatabaseWrapper client;
    public final UserActivityDao store;
    public final ThreadExtrasDao sync;
    public final AdditionalInfoDao cache;
    public final CommentDao settings;
    public final ConversationListDao logger;
    public final ConversationDao clock;
    public final MessageDao worker;
    public final KeywordListDao sink;
    public final KeywordDao source;
    public final SubscribedKeywordDao mapper;
    public final ThreadMetadataDao scheduler;
    public final HeaderBannerTagDao queue;
    public final UpdateDao tracker;
    public final BadgeDao registry;
    public final UserProfileDao reporter;
    /**
     * store2 and sync2 hold DestinationUrlDao and DestinationDao. They are separate from store and
     * sync, which hold UserActivityDao and ThreadExtrasDao.
     */
    public final DestinationUrlDao store2;
    public final DestinationDao sync2;
    public final TierLevelInfoDao monitor;
    public final CoroutineDispatcherProvider dispatcher;

    /**
     * Assigns each argument to the field in the same position, without checks. Keep the parameter
     * order in step with the field list when adding a dependency.
     */
    public RepositoryBundle(DatabaseWrapper client, UserActivityDao store, ThreadExtrasDao sync, AdditionalInfoDao cache, CommentDao settings, ConversationListDao logger, ConversationDao clock, MessageDao worker, KeywordListDao sink, KeywordDao source, SubscribedKeywordDao mapper, ThreadMetadataDao scheduler, HeaderBannerTagDao queue, UpdateDao tracker, BadgeDao registry, UserProfileDao reporter, DestinationUrlDao store2, DestinationDao sync2, TierLevelInfoDao monitor, CoroutineDispatcherProvider dispatcher) {
        this.client = client;
        this.store = store;
        this.sync = sync;
        this.cache = cache;
        this.settings = settings;
        this.logger = logger;
        this.clock = clock;
        this.worker = worker;
        this.sink = sink;
        this.source = source;
        this.mapper = mapper;
        this.scheduler = scheduler;
        this.queue = queue;
        this.tracker = tracker;
        this.registry = registry;
        this.reporter = reporter;
        this.store2 = store2;
        this.sync2 = sync2;
        this.monitor = monitor;
        this.dispatcher = dispatcher;
    }
}
