package com.pelnono.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.DaoProvider
import app.database.SecondaryDaoProvider
import app.database2.AdditionalInfoDao
import app.database2.AndroidTemplateNotificationDao
import app.database2.BadgeDao
import app.database2.BadgeDao2
import app.database2.BannerDao
import app.database2.BannerMaintenanceDao
import app.database2.BlockedUserDao
import app.database2.ChangeCountDao
import app.database2.CommentDao
import app.database2.CommentListDao
import app.database2.CommentListDao_Impl
import app.database2.ConversationCleanupDao
import app.database2.ConversationDao
import app.database2.ConversationListDao
import app.database2.CountDao
import app.database2.CountStatementDao
import app.database2.CriteriaThreadListInfoDao
import app.database2.DeleteByIdDao
import app.database2.DestinationDao
import app.database2.DestinationDao2
import app.database2.DestinationUrlDao
import app.database2.DisclaimerDao
import app.database2.EntityLoaderDao
import app.database2.ExplorationDefinitionDao
import app.database2.GroupDao
import app.database2.HeaderBannerDao
import app.database2.HeaderBannerDao_Impl
import app.database2.HeaderBannerTagDao
import app.database2.HighlightedCommentDao
import app.database2.HighlightedCommentDao_Impl
import app.database2.KeywordDao
import app.database2.KeywordListDao
import app.database2.ListBannerMetadataDao
import app.database2.ListDao
import app.database2.ListDao2
import app.database2.ListFilterDao
import app.database2.MaintenanceDao
import app.database2.MaintenanceDao_Impl
import app.database2.MessageDao
import app.database2.ModerationCountDao
import app.database2.NotificationCountDao
import app.database2.NotificationSourceDao
import app.database2.PinnedCommentDao
import app.database2.PostedCommentDao
import app.database2.ReferralCampaignDao
import app.database2.ReminderCountDao
import app.database2.ReminderDao
import app.database2.RichContentDao
import app.database2.ThreadImageListDao
import app.database2.SearchFilterDao
import app.database2.SearchHistoryDao
import app.database2.SearchSectionFlows
import app.database2.SearchSuggestionDisplayDao
import app.database2.SettingsDao
import app.database2.StatisticsDao
import app.database2.SubscribedKeywordDao
import app.database2.ThreadCleanupDao
import app.database2.ThreadDao
import app.database2.ThreadDao2
import app.database2.ThreadDetailsDao
import app.database2.ThreadEventDao
import app.database2.ThreadExtrasDao
import app.database2.ThreadGroupDao
import app.database2.ThreadListDao
import app.database2.ThreadListDao2
import app.database2.ThreadLocationDao
import app.database2.ThreadMetadataDao
import app.database2.ThreadRelationsDao
import app.database2.ThreadRelationsDao2
import app.database2.TierLevelInfoDao
import app.database2.TierLevelInfoMaintenanceDao
import app.database2.TopBadgeDao
import app.database2.TopDisplayEntityDao
import app.database2.TrimDao
import app.database2.UpdateDao
import app.database2.UserActionDao
import app.database2.UserActivityDao
import app.database2.UserActivityDao2
import app.database2.UserBadgeDao
import app.database2.UserProfileDao
import app.database2.VoucherLabelStore
import app.database2.WatchlistDao
import app.sync2.CacheDao
import app.sync2.DaoHolder
import app.sync2.DaoRegistry
import app.sync2.DaoRegistry2
import app.sync2.DatabaseWrapper
import app.sync2.FeedItemDao
import app.sync2.HeaderBannerMetaDao
import app.sync2.ItemDao
import app.sync2.ItemRepository
import app.sync2.LinkThreadDao
import app.sync2.ListDatabaseAccess
import app.sync2.ListQueries
import app.sync2.StorageHolder
import app.sync2.SyncDaoHolder
import app.sync2.ThreadReadDao
import app.sync2.ThreadUserDao
import app.sync2.ThreadWriteDao
import app.sync2.TrackerDao
import app.sync2.TransactionWriter
import app.sync2.UserFullMetaDao
import java.lang.Class
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.Any
import kotlin.Boolean
import kotlin.Lazy
import kotlin.String
import kotlin.collections.List
import kotlin.collections.Map
import kotlin.collections.Set

/**
 * The schema is version 83, the last step of the migrations the app registers. The DAOs of the
 * two index-keyed factories are made through them; every DAO is made once, on first use.
 */
public class PepperDatabase_Impl : PepperDatabase() {
  private val _cacheDao: Lazy<Any> = lazy(DaoProvider(this, 28))
  private val _additionalInfoDao: Lazy<AdditionalInfoDao> = lazy {
    AdditionalInfoDao(this)
  }
  private val _androidTemplateNotificationDao: Lazy<AndroidTemplateNotificationDao> = lazy {
    AndroidTemplateNotificationDao(this)
  }
  private val _daoHolder: Lazy<Any> = lazy(DaoProvider(this, 0))
  private val _badgeDao: Lazy<Any> = lazy(SecondaryDaoProvider(this, 3))
  private val _badgeDao2: Lazy<BadgeDao2> = lazy {
    BadgeDao2(this)
  }
  private val _bannerDao: Lazy<BannerDao> = lazy {
    BannerDao(this)
  }
  private val _daoRegistry: Lazy<DaoRegistry> = lazy {
    DaoRegistry(this)
  }
  private val _daoRegistry2: Lazy<DaoRegistry2> = lazy {
    DaoRegistry2(this)
  }
  private val _bannerMaintenanceDao: Lazy<BannerMaintenanceDao> = lazy {
    BannerMaintenanceDao(this)
  }
  private val _databaseWrapper: Lazy<DatabaseWrapper> = lazy {
    DatabaseWrapper(this)
  }
  private val _blockedUserDao: Lazy<BlockedUserDao> = lazy {
    BlockedUserDao(this)
  }
  private val _changeCountDao: Lazy<ChangeCountDao> = lazy {
    ChangeCountDao(this)
  }
  private val _commentDao: Lazy<CommentDao> = lazy {
    CommentDao(this)
  }
  private val _commentListDao: Lazy<CommentListDao> = lazy {
    CommentListDao_Impl(this)
  }
  private val _conversationCleanupDao: Lazy<ConversationCleanupDao> = lazy {
    ConversationCleanupDao(this)
  }
  private val _conversationDao: Lazy<ConversationDao> = lazy {
    ConversationDao(this)
  }
  private val _conversationListDao: Lazy<ConversationListDao> = lazy {
    ConversationListDao(this)
  }
  private val _countDao: Lazy<Any> = lazy(DaoProvider(this, 4))
  private val _countStatementDao: Lazy<CountStatementDao> = lazy {
    CountStatementDao(this)
  }
  private val _feedItemDao: Lazy<FeedItemDao> = lazy {
    FeedItemDao(this)
  }
  private val _headerBannerMetaDao: Lazy<HeaderBannerMetaDao> = lazy {
    HeaderBannerMetaDao(this)
  }
  private val _criteriaThreadListInfoDao: Lazy<CriteriaThreadListInfoDao> = lazy {
    CriteriaThreadListInfoDao(this)
  }
  private val _deleteByIdDao: Lazy<Any> = lazy(DaoProvider(this, 2))
  private val _destinationDao: Lazy<DestinationDao> = lazy {
    DestinationDao(this)
  }
  private val _destinationDao2: Lazy<DestinationDao2> = lazy {
    DestinationDao2(this)
  }
  private val _destinationUrlDao: Lazy<DestinationUrlDao> = lazy {
    DestinationUrlDao(this)
  }
  private val _disclaimerDao: Lazy<DisclaimerDao> = lazy {
    DisclaimerDao(this)
  }
  private val _entityLoaderDao: Lazy<EntityLoaderDao> = lazy {
    EntityLoaderDao(this)
  }
  private val _explorationDefinitionDao: Lazy<ExplorationDefinitionDao> = lazy {
    ExplorationDefinitionDao(this)
  }
  private val _groupDao: Lazy<GroupDao> = lazy {
    GroupDao(this)
  }
  private val _headerBannerDao: Lazy<HeaderBannerDao> = lazy {
    HeaderBannerDao_Impl(this)
  }
  private val _headerBannerTagDao: Lazy<Any> = lazy(DaoProvider(this, 10))
  private val _highlightedCommentDao: Lazy<HighlightedCommentDao> = lazy {
    HighlightedCommentDao_Impl(this)
  }
  private val _keywordDao: Lazy<KeywordDao> = lazy {
    KeywordDao(this)
  }
  private val _keywordListDao: Lazy<KeywordListDao> = lazy {
    KeywordListDao(this)
  }
  private val _listBannerMetadataDao: Lazy<ListBannerMetadataDao> = lazy {
    ListBannerMetadataDao(this)
  }
  private val _listDao: Lazy<ListDao> = lazy {
    ListDao(this)
  }
  private val _listDao2: Lazy<Any> = lazy(DaoProvider(this, 8))
  private val _listFilterDao: Lazy<ListFilterDao> = lazy {
    ListFilterDao(this)
  }
  private val _itemDao: Lazy<ItemDao> = lazy {
    ItemDao(this)
  }
  private val _itemRepository: Lazy<Any> = lazy(SecondaryDaoProvider(this, 2))
  private val _maintenanceDao: Lazy<MaintenanceDao> = lazy {
    MaintenanceDao_Impl(this)
  }
  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao(this)
  }
  private val _moderationCountDao: Lazy<ModerationCountDao> = lazy {
    ModerationCountDao(this)
  }
  private val _notificationCountDao: Lazy<Any> = lazy(DaoProvider(this, 5))
  private val _notificationSourceDao: Lazy<NotificationSourceDao> = lazy {
    NotificationSourceDao(this)
  }
  private val _linkThreadDao: Lazy<LinkThreadDao> = lazy {
    LinkThreadDao(this)
  }
  private val _pinnedCommentDao: Lazy<PinnedCommentDao> = lazy {
    PinnedCommentDao(this)
  }
  private val _postedCommentDao: Lazy<PostedCommentDao> = lazy {
    PostedCommentDao(this)
  }
  private val _referralCampaignDao: Lazy<ReferralCampaignDao> = lazy {
    ReferralCampaignDao(this)
  }
  private val _reminderCountDao: Lazy<ReminderCountDao> = lazy {
    ReminderCountDao(this)
  }
  private val _reminderDao: Lazy<Any> = lazy(DaoProvider(this, 16))
  private val _richContentDao: Lazy<RichContentDao> = lazy {
    RichContentDao(this)
  }
  private val _richContentDao2: Lazy<Any> = lazy(DaoProvider(this, 13))
  private val _searchFilterDao: Lazy<SearchFilterDao> = lazy {
    SearchFilterDao(this)
  }
  private val _listDatabaseAccess: Lazy<ListDatabaseAccess> = lazy {
    ListDatabaseAccess(this)
  }
  private val _listQueries: Lazy<Any> = lazy(DaoProvider(this, 7))
  private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy {
    SearchHistoryDao(this)
  }
  private val _searchSectionFlows: Lazy<Any> = lazy(DaoProvider(this, 6))
  private val _searchSuggestionDisplayDao: Lazy<Any> = lazy(DaoProvider(this, 1))
  private val _settingsDao: Lazy<Any> = lazy(SecondaryDaoProvider(this, 7))
  private val _storageHolder: Lazy<StorageHolder> = lazy {
    StorageHolder(this)
  }
  private val _statisticsDao: Lazy<StatisticsDao> = lazy {
    StatisticsDao(this)
  }
  private val _subscribedKeywordDao: Lazy<Any> = lazy(DaoProvider(this, 9))
  private val _syncDaoHolder: Lazy<Any> = lazy(SecondaryDaoProvider(this, 4))
  private val _threadCleanupDao: Lazy<ThreadCleanupDao> = lazy {
    ThreadCleanupDao(this)
  }
  private val _threadDao: Lazy<ThreadDao> = lazy {
    ThreadDao(this)
  }
  private val _threadReadDao: Lazy<ThreadReadDao> = lazy {
    ThreadReadDao(this)
  }
  private val _threadDao2: Lazy<ThreadDao2> = lazy {
    ThreadDao2(this)
  }
  private val _threadUserDao: Lazy<ThreadUserDao> = lazy {
    ThreadUserDao(this)
  }
  private val _threadDetailsDao: Lazy<ThreadDetailsDao> = lazy {
    ThreadDetailsDao(this)
  }
  private val _threadEventDao: Lazy<ThreadEventDao> = lazy {
    ThreadEventDao(this)
  }
  private val _threadExtrasDao: Lazy<Any> = lazy(DaoProvider(this, 18))
  private val _threadWriteDao: Lazy<Any> = lazy(DaoProvider(this, 20))
  private val _threadGroupDao: Lazy<Any> = lazy(DaoProvider(this, 12))
  private val _threadListDao: Lazy<ThreadListDao> = lazy {
    ThreadListDao(this)
  }
  private val _threadListDao2: Lazy<ThreadListDao2> = lazy {
    ThreadListDao2(this)
  }
  private val _threadLocationDao: Lazy<Any> = lazy(DaoProvider(this, 14))
  private val _threadMetadataDao: Lazy<Any> = lazy(DaoProvider(this, 15))
  private val _threadRelationsDao: Lazy<ThreadRelationsDao> = lazy {
    ThreadRelationsDao(this)
  }
  private val _trackerDao: Lazy<Any> = lazy(DaoProvider(this, 17))
  private val _threadRelationsDao2: Lazy<ThreadRelationsDao2> = lazy {
    ThreadRelationsDao2(this)
  }
  private val _transactionWriter: Lazy<TransactionWriter> = lazy {
    TransactionWriter(this)
  }
  private val _tierLevelInfoDao: Lazy<Any> = lazy(DaoProvider(this, 19))
  private val _tierLevelInfoMaintenanceDao: Lazy<Any> = lazy(DaoProvider(this, 21))
  private val _topBadgeDao: Lazy<Any> = lazy(SecondaryDaoProvider(this, 5))
  private val _topDisplayEntityDao: Lazy<Any> = lazy(DaoProvider(this, 22))
  private val _trimDao: Lazy<Any> = lazy(DaoProvider(this, 3))
  private val _updateDao: Lazy<Any> = lazy(DaoProvider(this, 23))
  private val _userActionDao: Lazy<Any> = lazy(DaoProvider(this, 24))
  private val _userActionMetaDao: Lazy<Any> = lazy(DaoProvider(this, 25))
  private val _badgeDatabaseHolder: Lazy<Any> = lazy(DaoProvider(this, 29))
  private val _userActivityDao: Lazy<Any> = lazy(DaoProvider(this, 26))
  private val _userActivityDao2: Lazy<Any> = lazy(DaoProvider(this, 27))
  private val _userBadgeDao: Lazy<Any> = lazy(SecondaryDaoProvider(this, 6))
  private val _userFullMetaDao: Lazy<Any> = lazy(SecondaryDaoProvider(this, 1))
  private val _userProfileDao: Lazy<Any> = lazy(SecondaryDaoProvider(this, 0))
  private val _voucherLabelStore: Lazy<Any> = lazy(SecondaryDaoProvider(this, 8))
  private val _watchlistDao: Lazy<WatchlistDao> = lazy {
    WatchlistDao(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(83) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `additional_info` (`additional_info_id` INTEGER NOT NULL, `additional_info_thread_id` INTEGER NOT NULL, `additional_info_user_id` INTEGER NOT NULL, `additional_info_can_edit` INTEGER NOT NULL, `additional_info_can_like` INTEGER NOT NULL, `additional_info_created` INTEGER NOT NULL, `additional_info_liked` INTEGER NOT NULL, `additional_info_likes` INTEGER NOT NULL, `additional_info_status` TEXT NOT NULL, `additional_info_updated` INTEGER NOT NULL, PRIMARY KEY(`additional_info_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `android_template_notifications` (`android_template_notifications_conversation_id` INTEGER, `android_template_notifications_unique_id` TEXT NOT NULL, `android_template_notifications_android_channel` TEXT NOT NULL, `android_template_notifications_description` TEXT, `android_template_notifications_destination_hash` TEXT, `android_template_notifications_display_template` TEXT NOT NULL, `android_template_notifications_expire_at` INTEGER NOT NULL, `android_template_notifications_image_url` TEXT, `android_template_notifications_keyword_alert_thread_id_to_mark_as_read` INTEGER NOT NULL, `android_template_notifications_one_line_summary` TEXT, `android_template_notifications_push_message_type` TEXT NOT NULL, `android_template_notifications_send_date` INTEGER NOT NULL, `android_template_notifications_stack_notification_type_caption` TEXT, `android_template_notifications_stack_title` TEXT, `android_template_notifications_stack_with` TEXT, `android_template_notifications_title` TEXT, `android_template_notifications_user_activity_to_mark_as_read` INTEGER NOT NULL, `android_template_notifications_user_activity_type_id` INTEGER NOT NULL, PRIMARY KEY(`android_template_notifications_unique_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `badges` (`badges_id` INTEGER NOT NULL, `badges_description` TEXT NOT NULL, `badges_detail` TEXT NOT NULL, `badges_image_greyscale_uri_large` TEXT NOT NULL, `badges_image_greyscale_uri_small` TEXT NOT NULL, `badges_uri_large_large` TEXT NOT NULL, `badges_uri_large_small` TEXT NOT NULL, `badges_locked_description` TEXT, `badges_name` TEXT NOT NULL, PRIMARY KEY(`badges_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`banners_hash` TEXT NOT NULL, `banners_destination_hash` TEXT, `banners_display_type` TEXT NOT NULL, `banners_background_image_smartphone_url` TEXT, `banners_background_image_tablet_url` TEXT, `banners_foreground_image_smartphone_url` TEXT, `banners_foreground_image_tablet_url` TEXT, `banners_icon_url` TEXT, `banners_background_color` INTEGER, `banners_title` TEXT, `banners_title_color` INTEGER, `banners_countdown_date` INTEGER, `banners_frequency` INTEGER, `banners_ad_unit_id` TEXT, `banners_native_ad_format_id` TEXT, `banners_custom_targeting_values` TEXT, `banners_information_button_destination_hash` TEXT, `banners_price_comparison_title_hash` TEXT, `banners_information_modal_title` TEXT, `banners_information_modal_partner_logo_uri` TEXT, `banners_information_modal_content` TEXT, `banners_banner_shown_tracking_pixel_url` TEXT, `banners_banner_on_click_tracking_pixel_url` TEXT, `banners_product_count` INTEGER, `banners_description` TEXT, PRIMARY KEY(`banners_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_gaps` (`comment_gaps_list_id_hash` TEXT NOT NULL, `comment_gaps_comment_id` INTEGER NOT NULL, `comment_gaps_parent_comment_id` INTEGER, `comment_gaps_sort_value` TEXT NOT NULL, `comment_gaps_thread_id` INTEGER NOT NULL, PRIMARY KEY(`comment_gaps_comment_id`, `comment_gaps_list_id_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_lists` (`comment_lists_list_id_hash` TEXT NOT NULL, `comment_lists_comment_id` INTEGER NOT NULL, `comment_lists_sort_value` TEXT NOT NULL, `comment_lists_thread_id` INTEGER NOT NULL, PRIMARY KEY(`comment_lists_list_id_hash`, `comment_lists_comment_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`comments_id` INTEGER NOT NULL, `comments_thread_id` INTEGER NOT NULL, `comments_parent_comment_id` INTEGER, `comments_user_id` INTEGER NOT NULL, `comments_can_like` INTEGER NOT NULL, `comments_editable` INTEGER NOT NULL, `comments_flags` INTEGER NOT NULL, `comments_likes` INTEGER NOT NULL, `comments_permalink` TEXT NOT NULL, `comments_posted` INTEGER NOT NULL, `comments_status` TEXT NOT NULL, `comments_updated` INTEGER NOT NULL, `comments_user_reaction` TEXT, `comments_children_count` INTEGER, `comments_highlighted_child_id` INTEGER, `comments_replied_to_comment_id` INTEGER, `comments_replied_to_user_id` INTEGER, `comments_replied_to_username` TEXT, `comments_can_reply` INTEGER NOT NULL, `comments_is_from_thread_poster` INTEGER NOT NULL, `comments_is_new` INTEGER NOT NULL, `comments_has_new_children` INTEGER NOT NULL, `comments_can_be_reported` INTEGER NOT NULL, `comments_reported` INTEGER NOT NULL, PRIMARY KEY(`comments_id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_comments_comments_user_id` ON `comments` (`comments_user_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_lists` (`conversation_lists_conversation_id` INTEGER NOT NULL, `conversation_lists_flags` INTEGER NOT NULL, `conversation_lists_list_id` TEXT NOT NULL, `conversation_lists_order` INTEGER NOT NULL, PRIMARY KEY(`conversation_lists_conversation_id`, `conversation_lists_list_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`conversations_id` INTEGER NOT NULL, `conversations_can_reply` INTEGER NOT NULL, `conversations_read` INTEGER NOT NULL, `conversations_recent_message` INTEGER NOT NULL, `conversations_sync_date` INTEGER NOT NULL, `conversations_updated` INTEGER NOT NULL, `conversations_with` INTEGER NOT NULL, PRIMARY KEY(`conversations_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`countries_iso` TEXT NOT NULL, `countries_name` TEXT NOT NULL, PRIMARY KEY(`countries_iso`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `country_lists` (`country_lists_country_iso` TEXT NOT NULL, `country_lists_is_top` INTEGER NOT NULL, `country_lists_order` INTEGER NOT NULL, PRIMARY KEY(`country_lists_country_iso`, `country_lists_is_top`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `criteria` (`criteria_hash` TEXT NOT NULL, `criteria_query` TEXT, `criteria_tab` TEXT, `criteria_group_id` INTEGER, `criteria_merchant_id` INTEGER, `criteria_event_id` INTEGER, `criteria_user_id` INTEGER, `criteria_only_discussions` INTEGER, `criteria_only_feedback` INTEGER, `criteria_only_vouchers` INTEGER, `criteria_only_non_expired` INTEGER, `criteria_only_online` INTEGER, `criteria_location_ids` TEXT, `criteria_min_price` INTEGER, `criteria_max_price` INTEGER, `criteria_whereabouts` TEXT, `criteria_unknown_fields` TEXT, PRIMARY KEY(`criteria_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `criteria_list_banners` (`criteria_list_banners_criteria_hash` TEXT NOT NULL, `criteria_list_banners_banner_hash` TEXT NOT NULL, `criteria_list_banners_position` INTEGER NOT NULL, `criteria_list_banners_start_time_in_milliseconds` INTEGER, `criteria_list_banners_stop_time_in_milliseconds` INTEGER, `criteria_list_banners_analytics_identifier` TEXT, `criteria_list_banners_can_be_hidden` INTEGER NOT NULL, PRIMARY KEY(`criteria_list_banners_criteria_hash`, `criteria_list_banners_banner_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `criteria_pinned_thread` (`criteria_pinned_thread_criteria_hash` TEXT NOT NULL, `criteria_pinned_thread_thread_id` INTEGER NOT NULL, `criteria_pinned_thread_position` INTEGER NOT NULL, `criteria_pinned_thread_display_date_in_milliseconds` INTEGER NOT NULL, `criteria_pinned_thread_title` TEXT NOT NULL, `criteria_pinned_thread_thread_utm` TEXT, `criteria_pinned_thread_tracking_pixel_url` TEXT, PRIMARY KEY(`criteria_pinned_thread_criteria_hash`, `criteria_pinned_thread_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `criteria_sponsored_thread` (`criteria_sponsored_thread_criteria_hash` TEXT NOT NULL, `criteria_sponsored_thread_banner_hash` TEXT NOT NULL, `criteria_sponsored_thread_position` INTEGER NOT NULL, `criteria_sponsored_thread_id` TEXT NOT NULL, `criteria_sponsored_thread_ad_unit_id` TEXT NOT NULL, `criteria_sponsored_thread_native_ad_format_id` TEXT NOT NULL, `criteria_sponsored_thread_custom_targeting_values` TEXT, `criteria_sponsored_thread_title` TEXT NOT NULL, `criteria_sponsored_thread_information_button_destination_hash` TEXT NOT NULL, `criteria_sponsored_thread_thread_id` INTEGER, `criteria_sponsored_thread_thread_utm` TEXT, `criteria_sponsored_thread_tracking_pixel_url` TEXT, PRIMARY KEY(`criteria_sponsored_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `criteria_thread_list` (`criteria_thread_list_criteria_hash` TEXT NOT NULL, `criteria_thread_list_thread_id` INTEGER NOT NULL, `criteria_thread_list_sort_value` TEXT NOT NULL COLLATE UNICODE, `criteria_thread_list_display_date_in_milliseconds` INTEGER NOT NULL, `criteria_thread_list_thread_utm` TEXT, `criteria_thread_list_tracking_pixel_url` TEXT, `criteria_thread_list_welrezo_recommendation_id` TEXT, PRIMARY KEY(`criteria_thread_list_criteria_hash`, `criteria_thread_list_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `criteria_thread_list_info` (`criteria_thread_list_info_criteria_hash` TEXT NOT NULL, `criteria_thread_list_info_sort_order` TEXT NOT NULL, `criteria_thread_list_info_sync_date_in_milliseconds` INTEGER NOT NULL, `criteria_thread_list_info_exploration_definition_id` TEXT, PRIMARY KEY(`criteria_thread_list_info_criteria_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `destination_urls` (`destination_urls_hash` TEXT NOT NULL, `destination_urls_url` TEXT NOT NULL, `destination_urls_sync_date` INTEGER NOT NULL, PRIMARY KEY(`destination_urls_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `destinations` (`destinations_hash` TEXT NOT NULL, `destinations_destination_type` TEXT NOT NULL, `destinations_thread_additional_info_id` INTEGER, `destinations_comment_children_id` INTEGER, `destinations_comment_id` INTEGER, `destinations_comment_parent_id` INTEGER, `destinations_event_id` INTEGER, `destinations_exploration_definition_id` TEXT, `destinations_group_id` INTEGER, `destinations_bririnia_campaign_id` TEXT, `destinations_merchant_id` INTEGER, `destinations_thread_id` INTEGER, `destinations_thread_type` INTEGER, `destinations_thread_update_id` INTEGER, `destinations_user_id` INTEGER, `destinations_append_debug_info_to_body` INTEGER NOT NULL, `destinations_ask_for_history_item` INTEGER NOT NULL, `destinations_body` TEXT, `destinations_canonical_url` TEXT, `destinations_field_name` TEXT NOT NULL, `destinations_field_type` TEXT NOT NULL, `destinations_group_name` TEXT, `destinations_hash_code` TEXT, `destinations_bririnia_campaign_url` TEXT, `destinations_pre_filled_fields_code` TEXT, `destinations_pre_filled_fields_description` TEXT, `destinations_pre_filled_fields_title` TEXT, `destinations_pre_filled_fields_url` TEXT, `destinations_pre_filled_fields_image_list` TEXT, `destinations_query` TEXT, `destinations_recipient` TEXT, `destinations_section` TEXT NOT NULL, `destinations_subject` TEXT, `destinations_tab` TEXT NOT NULL, `destinations_url` TEXT, `destinations_username` TEXT, `destinations_extra_tracking_information` TEXT, `destinations_web_view_screen_name` TEXT, `destinations_web_view_title` TEXT, `destinations_web_view_url` TEXT, `destinations_pre_filled_fields_merchant_name` TEXT, `destinations_pre_filled_fields_merchant_image_url` TEXT, PRIMARY KEY(`destinations_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `disclaimers` (`disclaimers_id` INTEGER NOT NULL, `disclaimers_thread_id` INTEGER NOT NULL, `disclaimers_icon_url` TEXT NOT NULL, `disclaimers_position` TEXT NOT NULL, `disclaimers_is_collapsed_by_default` INTEGER NOT NULL, `disclaimers_sort_value` TEXT NOT NULL, PRIMARY KEY(`disclaimers_id`, `disclaimers_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_statistics` (`event_statistics_id` INTEGER NOT NULL, `event_statistics_active_thread_count` INTEGER NOT NULL, `event_statistics_merchant_count` INTEGER NOT NULL, PRIMARY KEY(`event_statistics_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`events_id` INTEGER NOT NULL, `events_background_color` TEXT NOT NULL, `events_background_color_int` INTEGER NOT NULL, `events_dashboard_logos_smartphone_url` TEXT, `events_dashboard_logos_tablet_url` TEXT, `events_description` TEXT NOT NULL, `events_description_without_line_breaks` TEXT NOT NULL, `events_destination_hash` TEXT NOT NULL, `events_foreground_color` TEXT NOT NULL, `events_foreground_color_int` INTEGER NOT NULL, `events_hero_banner_smartphone_url` TEXT, `events_hero_banner_table_url` TEXT, `events_icon_detail_url` TEXT, `events_icon_list_url` TEXT, `events_pepper_url` TEXT, `events_start_date` INTEGER NOT NULL, `events_title` TEXT NOT NULL, `events_should_be_displayed_as_banner_in_list` INTEGER NOT NULL, PRIMARY KEY(`events_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `exploration_definition` (`exploration_definition_id` TEXT NOT NULL, `exploration_definition_whereabouts` TEXT NOT NULL, `exploration_definition_tab_set_type` TEXT, `exploration_definition_filter_set_type` TEXT, `exploration_definition_analytics_screen_name` TEXT NOT NULL, `exploration_definition_top_display_id` TEXT, `exploration_definition_criteria_hash` TEXT NOT NULL, `exploration_definition_is_feed_for_you` INTEGER NOT NULL, `exploration_definition_screen_view_pixel_url` TEXT, `exploration_definition_go_to_thread_id` INTEGER, PRIMARY KEY(`exploration_definition_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_lists` (`group_lists_group_id` INTEGER NOT NULL, `group_lists_list_id` TEXT NOT NULL, `group_lists_order` INTEGER NOT NULL, `group_lists_query` TEXT NOT NULL, PRIMARY KEY(`group_lists_group_id`, `group_lists_list_id`, `group_lists_query`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`groups_id` INTEGER NOT NULL, `groups_active_deal_count` INTEGER NOT NULL, `groups_active_voucher_count` INTEGER NOT NULL, `groups_comment_count` INTEGER NOT NULL, `groups_description` TEXT, `groups_description_without_line_breaks` TEXT, `groups_display_order` INTEGER NOT NULL, `groups_flag` INTEGER NOT NULL, `groups_hero_banner_smartphone_url` TEXT, `groups_hero_banner_tablet_url` TEXT, `groups_icon_detail_url` TEXT, `groups_icon_list_url` TEXT, `groups_default` INTEGER NOT NULL, `groups_title` TEXT NOT NULL, `groups_pepper_url` TEXT, `groups_section_deals` INTEGER NOT NULL, `groups_section_discussions` INTEGER NOT NULL, `groups_sync_date` INTEGER NOT NULL, `groups_thread_count` INTEGER NOT NULL, `groups_thread_type_deal` INTEGER NOT NULL, `groups_thread_type_deal_voucher` INTEGER NOT NULL, `groups_thread_type_discussion_feedback` INTEGER NOT NULL, `groups_thread_type_voucher` INTEGER NOT NULL, `groups_thread_type_referral_offer` INTEGER NOT NULL, PRIMARY KEY(`groups_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `header_banner` (`header_banner_id` TEXT NOT NULL, `header_banner_criteria_hash` TEXT NOT NULL, `header_banner_destination_hash` TEXT, `header_banner_display_type` TEXT NOT NULL, `header_banner_sync_date` INTEGER NOT NULL, PRIMARY KEY(`header_banner_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `header_banner_tag` (`header_banner_tag_id` TEXT NOT NULL, `header_banner_tag_header_banner_id` TEXT NOT NULL, `header_banner_tag_destination_hash` TEXT, `header_banner_tag_display_id` TEXT NOT NULL, `header_banner_tag_on_click_analytics_event_hash` TEXT NOT NULL, PRIMARY KEY(`header_banner_tag_id`, `header_banner_tag_header_banner_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `header_banner_tag_display` (`header_banner_tag_display_display_id` TEXT NOT NULL, `header_banner_tag_display_title` TEXT NOT NULL, `header_banner_tag_display_image_url` TEXT, `header_banner_tag_display_template` TEXT NOT NULL, `header_banner_tag_display_image_placeholder_type` TEXT, PRIMARY KEY(`header_banner_tag_display_display_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `highlighted_comment_list` (`highlighted_comment_list_list_id_hash` TEXT NOT NULL, `highlighted_comment_list_comment_id` INTEGER NOT NULL, `highlighted_comment_list_thread_id` INTEGER NOT NULL, PRIMARY KEY(`highlighted_comment_list_list_id_hash`, `highlighted_comment_list_comment_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `keyword_lists` (`keyword_lists_list_id` TEXT NOT NULL, `keyword_lists_keyword_hash` TEXT NOT NULL, `keyword_lists_order` INTEGER NOT NULL, PRIMARY KEY(`keyword_lists_list_id`, `keyword_lists_keyword_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `keywords` (`keywords_hash` TEXT NOT NULL, `keywords_flag` INTEGER NOT NULL, `keywords_instant_email` INTEGER NOT NULL, `keywords_label` TEXT NOT NULL, `keywords_temperature` INTEGER NOT NULL, PRIMARY KEY(`keywords_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `list_banners_metadata` (`list_banners_metadata_id` TEXT NOT NULL, `list_banners_metadata_hidden` INTEGER NOT NULL, `list_banners_metadata_insert_date` INTEGER NOT NULL, PRIMARY KEY(`list_banners_metadata_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`locations_id` INTEGER NOT NULL, `locations_parent_id` INTEGER NOT NULL, `locations_children_count` INTEGER NOT NULL, `locations_depth` INTEGER NOT NULL, `locations_name` TEXT, `locations_order` INTEGER NOT NULL, PRIMARY KEY(`locations_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `lorlaza_messages` (`lorlaza_messages_id` TEXT NOT NULL, `lorlaza_messages_content` TEXT NOT NULL, `lorlaza_messages_sort_value` INTEGER NOT NULL, `lorlaza_messages_display_date` INTEGER NOT NULL, PRIMARY KEY(`lorlaza_messages_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `maintenance_jobs` (`maintenance_jobs_id` INTEGER NOT NULL, PRIMARY KEY(`maintenance_jobs_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `merchants` (`merchants_id` INTEGER NOT NULL, `merchants_description` TEXT NOT NULL, `merchants_description_without_line_breaks` TEXT NOT NULL, `merchants_external_url` TEXT, `merchants_hero_banner_smartphone_url` TEXT, `merchants_hero_banner_tablet_url` TEXT, `merchants_icon_detail_uri` TEXT, `merchants_icon_list_uri` TEXT, `merchants_name` TEXT NOT NULL, `merchants_pepper_url` TEXT, `merchants_url_name` TEXT NOT NULL, PRIMARY KEY(`merchants_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`messages_id` INTEGER NOT NULL, `messages_buffer_id` INTEGER NOT NULL, `messages_conversation_id` INTEGER NOT NULL, `messages_can_reply` INTEGER NOT NULL, `messages_conversation_name` TEXT, `messages_error` TEXT, `messages_flag` INTEGER NOT NULL, `messages_infraction` INTEGER NOT NULL, `messages_read` INTEGER NOT NULL, `messages_recipient` INTEGER NOT NULL, `messages_sender` INTEGER NOT NULL, `messages_sender_connected_user` INTEGER NOT NULL, `messages_sent` INTEGER NOT NULL, `messages_sync_date` INTEGER NOT NULL, PRIMARY KEY(`messages_id`, `messages_buffer_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_payload` (`notification_payload_notification_payload_id` TEXT NOT NULL, `notification_payload_notification_payload` TEXT NOT NULL, `notification_payload_notification_payload_to_delete_flag` TEXT, PRIMARY KEY(`notification_payload_notification_payload_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ocular_on_click_event` (`ocular_on_click_event_hash` TEXT NOT NULL, `ocular_on_click_event_event_name` TEXT NOT NULL, `ocular_on_click_event_event_data` TEXT NOT NULL, PRIMARY KEY(`ocular_on_click_event_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `pinned_comment_lists` (`pinned_comment_lists_list_id_hash` TEXT NOT NULL, `pinned_comment_lists_comment_id` INTEGER NOT NULL, `pinned_comment_lists_sort_value` TEXT NOT NULL, `pinned_comment_lists_thread_id` INTEGER NOT NULL, PRIMARY KEY(`pinned_comment_lists_list_id_hash`, `pinned_comment_lists_comment_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `pinned_threads_metadata` (`pinned_threads_metadata_thread_id` INTEGER NOT NULL, `pinned_threads_metadata_hidden` INTEGER NOT NULL, PRIMARY KEY(`pinned_threads_metadata_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `posted_comment_lists` (`posted_comment_lists_list_id_hash` TEXT NOT NULL, `posted_comment_lists_comment_id` INTEGER NOT NULL, `posted_comment_lists_posted_date_in_milliseconds` INTEGER NOT NULL, `posted_comment_lists_thread_id` INTEGER NOT NULL, PRIMARY KEY(`posted_comment_lists_list_id_hash`, `posted_comment_lists_comment_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `price_comparison_product` (`price_comparison_product_id` TEXT NOT NULL, `price_comparison_product_banner_hash` TEXT NOT NULL, `price_comparison_product_sort_value` TEXT NOT NULL, `price_comparison_product_text_1` TEXT NOT NULL, `price_comparison_product_text_2` TEXT NOT NULL, `price_comparison_product_text_3` TEXT, `price_comparison_product_smartphone_image_uri` TEXT, `price_comparison_product_tablet_image_uri` TEXT, `price_comparison_product_product_clicked_tracking_pixel_url` TEXT, `price_comparison_product_destination_hash` TEXT NOT NULL, PRIMARY KEY(`price_comparison_product_id`, `price_comparison_product_banner_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `price_comparison_title` (`price_comparison_title_hash` TEXT NOT NULL, `price_comparison_title_display_type` TEXT NOT NULL, `price_comparison_title_line_1` TEXT NOT NULL, `price_comparison_title_line_1_bold_start` INTEGER, `price_comparison_title_line_1_bold_length` INTEGER, `price_comparison_title_line_2` TEXT, `price_comparison_title_image_uri` TEXT, PRIMARY KEY(`price_comparison_title_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `reaction_counters` (`reaction_counters_comment_id` INTEGER NOT NULL, `reaction_counters_like` INTEGER NOT NULL, `reaction_counters_helpful` INTEGER NOT NULL, `reaction_counters_funny` INTEGER NOT NULL, PRIMARY KEY(`reaction_counters_comment_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `referral_campaign_additional_info` (`referral_campaign_additional_info_thread_id` INTEGER NOT NULL, `referral_campaign_additional_info_number_of_refresh` INTEGER NOT NULL, `referral_campaign_additional_info_date` INTEGER, `referral_campaign_additional_info_latest_code` TEXT, `referral_campaign_additional_info_latest_link` TEXT, `referral_campaign_additional_info_number_of_posters` INTEGER NOT NULL, `referral_campaign_additional_info_is_end_of_campaign` INTEGER NOT NULL, `referral_campaign_additional_info_offer_type` TEXT NOT NULL, PRIMARY KEY(`referral_campaign_additional_info_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `referral_campaign_code_link` (`referral_campaign_code_link_id` INTEGER NOT NULL, `referral_campaign_code_link_thread_id` INTEGER NOT NULL, `referral_campaign_code_link_code` TEXT, `referral_campaign_code_link_link` TEXT, PRIMARY KEY(`referral_campaign_code_link_id`, `referral_campaign_code_link_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `rich_content` (`rich_content_object_id` INTEGER NOT NULL, `rich_content_content` TEXT NOT NULL, `rich_content_object_type` INTEGER NOT NULL, `rich_content_tags_info` TEXT NOT NULL, PRIMARY KEY(`rich_content_object_id`, `rich_content_object_type`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_display` (`search_display_id` TEXT NOT NULL, `search_display_title` TEXT, `search_display_image_url` TEXT, `search_display_template` TEXT NOT NULL, `search_display_image_placeholder_type` TEXT NOT NULL, `search_display_subtitle` TEXT, `search_display_thread_list_type` INTEGER, PRIMARY KEY(`search_display_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_item` (`search_history_item_id` TEXT NOT NULL, `search_history_item_date_in_millis` INTEGER NOT NULL, `search_history_item_display_id` TEXT NOT NULL, `search_history_item_destination_hash` TEXT NOT NULL, `search_history_item_on_click_analytics_event_hash` TEXT, PRIMARY KEY(`search_history_item_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_list` (`search_list_criteria_hash` TEXT NOT NULL, `search_list_section_id` TEXT NOT NULL, `search_list_order` INTEGER NOT NULL, `search_list_sync_date` INTEGER NOT NULL, PRIMARY KEY(`search_list_criteria_hash`, `search_list_section_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_section` (`search_section_id` TEXT NOT NULL, `search_section_title` TEXT NOT NULL, `search_section_analytics_id` TEXT NOT NULL, `search_section_should_display_section` INTEGER NOT NULL, `search_section_view_all_destination_hash` TEXT, `search_section_view_all_on_click_analytics_event_hash` TEXT, PRIMARY KEY(`search_section_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_section_and_section_items_join` (`search_section_and_section_items_join_criteria_hash` TEXT NOT NULL, `search_section_and_section_items_join_section_id` TEXT NOT NULL, `search_section_and_section_items_join_section_item_id` TEXT NOT NULL, `search_section_and_section_items_join_order` INTEGER NOT NULL, `search_section_and_section_items_join_sync_date` INTEGER NOT NULL, PRIMARY KEY(`search_section_and_section_items_join_criteria_hash`, `search_section_and_section_items_join_section_id`, `search_section_and_section_items_join_section_item_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_section_item` (`search_section_item_id` TEXT NOT NULL, `search_section_item_display_id` TEXT NOT NULL, `search_section_item_destination_hash` TEXT, `search_section_item_on_click_analytics_event_hash` TEXT, PRIMARY KEY(`search_section_item_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_section_item_thread_suggestions` (`search_section_item_thread_suggestions_id` INTEGER NOT NULL, `search_section_item_thread_suggestions_hash` TEXT NOT NULL, `search_section_item_thread_suggestions_search_section_item_id` TEXT NOT NULL, `search_section_item_thread_suggestions_display_thread_id` INTEGER, `search_section_item_thread_suggestions_destination_hash` TEXT, `search_section_item_thread_suggestions_display_order` INTEGER NOT NULL, `search_section_item_thread_suggestions_display_type` TEXT, `search_section_item_thread_suggestions_image_url` TEXT, `search_section_item_thread_suggestions_impression_tracking_pixel_url` TEXT, `search_section_item_thread_suggestions_line1` TEXT, `search_section_item_thread_suggestions_line2` TEXT, `search_section_item_thread_suggestions_on_click_analytics_event_hash` TEXT, PRIMARY KEY(`search_section_item_thread_suggestions_id`, `search_section_item_thread_suggestions_hash`, `search_section_item_thread_suggestions_search_section_item_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `smileys` (`smileys_name` TEXT NOT NULL, `smileys_available_in_editor` INTEGER NOT NULL, `smileys_file` TEXT, `smileys_last_updated_at` INTEGER NOT NULL, `smileys_order` INTEGER NOT NULL, `smileys_resources_identifier` INTEGER NOT NULL, `smileys_text` TEXT NOT NULL, PRIMARY KEY(`smileys_name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscribed_keywords` (`subscribed_keywords_id` INTEGER NOT NULL, `subscribed_keywords_hash` TEXT NOT NULL, `subscribed_keywords_instant_email` INTEGER NOT NULL, `subscribed_keywords_label` TEXT NOT NULL, `subscribed_keywords_temperature` INTEGER NOT NULL, PRIMARY KEY(`subscribed_keywords_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_events` (`thread_events_event_id` INTEGER NOT NULL, `thread_events_thread_id` INTEGER NOT NULL, PRIMARY KEY(`thread_events_event_id`, `thread_events_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_groups` (`thread_groups_group_id` INTEGER NOT NULL, `thread_groups_thread_id` INTEGER NOT NULL, PRIMARY KEY(`thread_groups_group_id`, `thread_groups_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_image_lists` (`thread_image_lists_id` TEXT NOT NULL, `thread_image_lists_thread_id` INTEGER NOT NULL, `thread_image_lists_image_url` TEXT NOT NULL, `thread_image_lists_sort_value` INTEGER NOT NULL, `thread_image_lists_name` TEXT NOT NULL, `thread_image_lists_slot_id` TEXT NOT NULL, `thread_image_lists_path` TEXT, `thread_image_lists_version` INTEGER NOT NULL, `thread_image_lists_height` INTEGER NOT NULL, `thread_image_lists_width` INTEGER NOT NULL, PRIMARY KEY(`thread_image_lists_thread_id`, `thread_image_lists_image_url`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_locations` (`thread_locations_location_id` INTEGER NOT NULL, `thread_locations_thread_id` INTEGER NOT NULL, PRIMARY KEY(`thread_locations_location_id`, `thread_locations_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_metadata` (`thread_metadata_id` INTEGER NOT NULL, `thread_metadata_additional_info_count` INTEGER NOT NULL, `thread_metadata_can_add_info` INTEGER NOT NULL, `thread_metadata_can_add_update` INTEGER NOT NULL, `thread_metadata_can_be_reported` INTEGER NOT NULL, `thread_metadata_can_claim_code` INTEGER NOT NULL, `thread_metadata_can_report_expired` INTEGER NOT NULL, `thread_metadata_can_report_unexpired` INTEGER NOT NULL, `thread_metadata_can_toggle_expiry` INTEGER NOT NULL, `thread_metadata_claimed_code` TEXT, `thread_metadata_dispatched_from` TEXT, `thread_metadata_has_suggested_keywords` INTEGER NOT NULL, `thread_metadata_has_suggestion_cards` INTEGER NOT NULL, `thread_metadata_image_list_display_tracking_pixel` TEXT, `thread_metadata_insights_clicks` TEXT, `thread_metadata_insights_hours_before_next_update` INTEGER, `thread_metadata_insights_minutes_before_next_update` INTEGER, `thread_metadata_insights_views` TEXT, `thread_metadata_insights_visits` TEXT, `thread_metadata_is_locked` INTEGER NOT NULL, `thread_metadata_is_probably_expired` INTEGER NOT NULL, `thread_metadata_location_display` TEXT, `thread_metadata_location_ids` TEXT, `thread_metadata_location_summary` TEXT, `thread_metadata_locations_count` INTEGER NOT NULL, `thread_metadata_must_user_be_logged_in_to_claim_code` INTEGER NOT NULL, `thread_metadata_new_comments_count` INTEGER NOT NULL, `thread_metadata_reported` INTEGER NOT NULL, `thread_metadata_reported_expired` INTEGER NOT NULL, `thread_metadata_reported_unexpired` INTEGER NOT NULL, `thread_metadata_should_claim_code_be_displayed` INTEGER NOT NULL, `thread_metadata_show_first_deal_poster_banner` INTEGER NOT NULL, `thread_metadata_subscribable` INTEGER NOT NULL, `thread_metadata_subscribed` INTEGER NOT NULL, `thread_metadata_tracking_pixel_url` TEXT, `thread_metadata_update_count` INTEGER NOT NULL, `thread_metadata_referral_campaign_id` INTEGER, `thread_metadata_referral_campaign_icon_url` TEXT, PRIMARY KEY(`thread_metadata_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_reminders` (`thread_reminders_thread_id` INTEGER NOT NULL, `thread_reminders_date` INTEGER NOT NULL, `thread_reminders_thread_title` TEXT NOT NULL, `thread_reminders_thread_type` INTEGER NOT NULL, `thread_reminders_thread_merchant_name` TEXT, `thread_reminders_thread_image_url` TEXT, `thread_reminders_thread_price` TEXT, `thread_reminders_alarm_id` INTEGER NOT NULL, PRIMARY KEY(`thread_reminders_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `thread_suggestions` (`thread_suggestions_id` INTEGER NOT NULL, `thread_suggestions_display_thread_id` INTEGER, `thread_suggestions_thread_id` INTEGER NOT NULL, `thread_suggestions_destination_hash` TEXT, `thread_suggestions_display_order` INTEGER NOT NULL, `thread_suggestions_display_type` TEXT, `thread_suggestions_image_url` TEXT, `thread_suggestions_impression_tracking_pixel_url` TEXT, `thread_suggestions_line1` TEXT, `thread_suggestions_line2` TEXT, `thread_suggestions_on_click_analytics_event_hash` TEXT, PRIMARY KEY(`thread_suggestions_id`, `thread_suggestions_thread_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `threads` (`threads_id` INTEGER NOT NULL, `threads_main_group_id` INTEGER NOT NULL, `threads_merchant_id` INTEGER NOT NULL, `threads_type` INTEGER NOT NULL, `threads_user_id` INTEGER NOT NULL, `threads_is_shipping_free` INTEGER NOT NULL, `threads_can_vote` INTEGER NOT NULL, `threads_code` TEXT, `threads_comment_count` INTEGER NOT NULL, `threads_thread_url` TEXT NOT NULL, `threads_discount` TEXT, `threads_display_price_as_free` INTEGER NOT NULL, `threads_display_update_pending` INTEGER NOT NULL, `threads_editable` INTEGER NOT NULL, `threads_event_count` INTEGER NOT NULL, `threads_expiration_date` INTEGER NOT NULL, `threads_expired` INTEGER NOT NULL, `threads_featured` INTEGER NOT NULL, `threads_feed_item_date` INTEGER NOT NULL, `threads_group_count` INTEGER NOT NULL, `threads_group_display_summary` TEXT, `threads_hot_date` INTEGER NOT NULL, `threads_icon_detail_url` TEXT, `threads_icon_list_url` TEXT, `threads_is_free_shipping_voucher` INTEGER NOT NULL, `threads_is_hot` INTEGER NOT NULL, `threads_is_nsfw` INTEGER NOT NULL, `threads_is_super_hot` INTEGER NOT NULL, `threads_is_trending` INTEGER NOT NULL, `threads_product_url` TEXT, `threads_local` INTEGER NOT NULL, `threads_next_best_price` TEXT, `threads_next_best_price_display` TEXT, `threads_origin` TEXT, `threads_percentage_off` TEXT, `threads_percentage_off_display` TEXT, `threads_previous_vote` INTEGER NOT NULL, `threads_price` TEXT, `threads_price_display` TEXT, `threads_price_discount` TEXT, `threads_price_discount_display` TEXT, `threads_price_off` TEXT, `threads_price_off_display` TEXT, `threads_saved` INTEGER NOT NULL, `threads_saved_at` INTEGER NOT NULL, `threads_shareable_url` TEXT NOT NULL, `threads_shipping_price` TEXT, `threads_shipping_price_display` TEXT, `threads_show_bumped_status` INTEGER NOT NULL, `threads_start_date` INTEGER NOT NULL, `threads_status` TEXT NOT NULL, `threads_submitted` INTEGER NOT NULL, `threads_sync_date` INTEGER NOT NULL, `threads_temperature_level` TEXT, `threads_temperature_rating` INTEGER NOT NULL, `threads_title` TEXT NOT NULL, `threads_title_prefix_tag` TEXT, `threads_updated` INTEGER NOT NULL, `threads_affiliated_product_url` TEXT, `threads_is_verified` INTEGER NOT NULL, `threads_voucher_label_id` TEXT, `threads_html_stripped_description` TEXT, PRIMARY KEY(`threads_id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_voucher_label_id` ON `threads` (`threads_voucher_label_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id` ON `threads` (`threads_user_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id` ON `threads` (`threads_merchant_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tier_level_info` (`tier_level_info_tier_level` INTEGER NOT NULL, `tier_level_info_position` INTEGER NOT NULL, `tier_level_info_name` TEXT NOT NULL, `tier_level_info_short_name` TEXT NOT NULL, `tier_level_info_threshold` INTEGER NOT NULL, PRIMARY KEY(`tier_level_info_tier_level`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tier_level_rewards` (`tier_level_rewards_id` INTEGER NOT NULL, `tier_level_rewards_tier_level` INTEGER NOT NULL, `tier_level_rewards_position` INTEGER NOT NULL, `tier_level_rewards_icon_url` TEXT NOT NULL, `tier_level_rewards_text_full` TEXT NOT NULL, `tier_level_rewards_is_live` INTEGER NOT NULL, `tier_level_rewards_text_rich_content_object_id` INTEGER NOT NULL, `tier_level_rewards_text_rich_content_content` TEXT NOT NULL, `tier_level_rewards_text_rich_content_object_type` INTEGER NOT NULL, `tier_level_rewards_text_rich_content_tags_info` TEXT NOT NULL, PRIMARY KEY(`tier_level_rewards_id`, `tier_level_rewards_tier_level`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `top_display` (`top_display_id` TEXT NOT NULL, `top_display_title` TEXT NOT NULL, `top_display_image_url` TEXT, `top_display_image_placeholder_type` TEXT, `top_display_template` TEXT NOT NULL, PRIMARY KEY(`top_display_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `updates` (`updates_id` INTEGER NOT NULL, `updates_thread_id` INTEGER NOT NULL, `updates_can_edit` INTEGER NOT NULL, `updates_created` INTEGER NOT NULL, `updates_priority_update` INTEGER NOT NULL, `updates_status` TEXT NOT NULL, `updates_top_update` INTEGER NOT NULL, `updates_updated` INTEGER NOT NULL, PRIMARY KEY(`updates_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_actions` (`user_actions_id` INTEGER NOT NULL, `user_actions_thread_id` INTEGER NOT NULL, `user_actions_type_id` INTEGER NOT NULL, `user_actions_user_id` INTEGER NOT NULL, `user_actions_destination_hash` TEXT, `user_actions_force_generic_display` INTEGER NOT NULL, `user_actions_image_uri` TEXT, `user_actions_text` TEXT NOT NULL, `user_actions_updated` INTEGER NOT NULL, `user_actions_thread_tracking_pixel_url` TEXT, PRIMARY KEY(`user_actions_id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_actions_user_actions_user_id` ON `user_actions` (`user_actions_user_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_actions_user_actions_thread_id` ON `user_actions` (`user_actions_thread_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_activities` (`user_activities_id` INTEGER NOT NULL, `user_activities_badge_id` INTEGER NOT NULL, `user_activities_thread_id` INTEGER NOT NULL, `user_activities_type_id` INTEGER NOT NULL, `user_activities_created` INTEGER NOT NULL, `user_activities_destination_hash` TEXT, `user_activities_display_type` TEXT NOT NULL, `user_activities_icon` TEXT NOT NULL, `user_activities_line1` TEXT, `user_activities_line2` TEXT, `user_activities_line3` TEXT, `user_activities_read` INTEGER NOT NULL, `user_activities_thread_tracking_pixel_url` TEXT, `user_activities_sync_date` INTEGER NOT NULL, PRIMARY KEY(`user_activities_id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_activities_user_activities_thread_id` ON `user_activities` (`user_activities_thread_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_lists` (`user_lists_list_id` TEXT NOT NULL, `user_lists_user_id` INTEGER NOT NULL, `user_lists_order` INTEGER NOT NULL, `user_lists_query` TEXT NOT NULL, PRIMARY KEY(`user_lists_user_id`, `user_lists_list_id`, `user_lists_query`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_lists_user_lists_user_id` ON `user_lists` (`user_lists_user_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_statistics` (`user_statistics_id` INTEGER NOT NULL, `user_statistics_average_deal_temp` REAL NOT NULL, `user_statistics_comment_count` INTEGER NOT NULL, `user_statistics_deal_comment_count` INTEGER NOT NULL, `user_statistics_deal_count` INTEGER NOT NULL, `user_statistics_discussion_comment_count` INTEGER NOT NULL, `user_statistics_discussion_count` INTEGER NOT NULL, `user_statistics_follower_count` INTEGER NOT NULL, `user_statistics_hottest_deal_temp` INTEGER NOT NULL, `user_statistics_like_count` INTEGER NOT NULL, `user_statistics_percentage_of_hot_deals` REAL NOT NULL, PRIMARY KEY(`user_statistics_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_type_banners` (`user_type_banners_user_id` INTEGER NOT NULL, `user_type_banners_background_style` TEXT, `user_type_banners_banner_display_type` TEXT NOT NULL, `user_type_banners_banner_type` INTEGER NOT NULL, `user_type_banners_button_1_text` TEXT, `user_type_banners_button_2_text` TEXT, `user_type_banners_caption` TEXT NOT NULL, `user_type_banners_description` TEXT NOT NULL, `user_type_banners_destination_1` TEXT, `user_type_banners_destination_2` TEXT, `user_type_banners_expanded_by_default` INTEGER NOT NULL, `user_type_banners_icon_url` TEXT NOT NULL, `user_type_banners_tag` TEXT, `user_type_banners_title` TEXT NOT NULL, `user_type_banners_title_style` TEXT, PRIMARY KEY(`user_type_banners_user_id`, `user_type_banners_banner_type`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`users_id` INTEGER NOT NULL, `users_best_badge` INTEGER, `users_active_thread_count` INTEGER, `users_can_ignore` INTEGER, `users_comment_count` INTEGER, `users_comments_per_day` REAL, `users_description` TEXT, `users_flags` INTEGER NOT NULL, `users_followable` INTEGER NOT NULL, `users_followed` INTEGER, `users_has_profile_user_type_banner` INTEGER, `users_has_thread_user_type_banner` INTEGER, `users_icon_detail_url` TEXT, `users_icon_list_url` TEXT, `users_ignored` INTEGER, `users_joined` INTEGER NOT NULL, `users_likes_received` INTEGER, `users_messageable` INTEGER, `users_pepper_url` TEXT, `users_should_display_title_in_thread_list` INTEGER NOT NULL, `users_status` TEXT NOT NULL, `users_thread_count` INTEGER, `users_title` TEXT, `users_title_style` TEXT, `users_user_type_expired_icon_url` TEXT, `users_user_type_icon_url` TEXT, `users_username` TEXT NOT NULL, PRIMARY KEY(`users_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `users_badges` (`users_badges_badge_id` INTEGER NOT NULL, `users_badges_user_id` INTEGER NOT NULL, `users_badges_current_progress` INTEGER NOT NULL, `users_badges_earned` INTEGER NOT NULL, `users_badges_needed_progress` INTEGER NOT NULL, `users_badges_position` INTEGER NOT NULL, PRIMARY KEY(`users_badges_badge_id`, `users_badges_user_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `users_top_badges` (`users_top_badges_badge_id` INTEGER NOT NULL, `users_top_badges_user_id` INTEGER NOT NULL, `users_top_badges_order` INTEGER NOT NULL, PRIMARY KEY(`users_top_badges_badge_id`, `users_top_badges_user_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `voucher_label` (`voucher_label_id` TEXT NOT NULL, `voucher_label_label` TEXT NOT NULL, PRIMARY KEY(`voucher_label_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95d9ab9d39ab7f88888f8c1345666129')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `additional_info`")
        db.execSQL("DROP TABLE IF EXISTS `android_template_notifications`")
        db.execSQL("DROP TABLE IF EXISTS `badges`")
        db.execSQL("DROP TABLE IF EXISTS `banners`")
        db.execSQL("DROP TABLE IF EXISTS `comment_gaps`")
        db.execSQL("DROP TABLE IF EXISTS `comment_lists`")
        db.execSQL("DROP TABLE IF EXISTS `comments`")
        db.execSQL("DROP TABLE IF EXISTS `conversation_lists`")
        db.execSQL("DROP TABLE IF EXISTS `conversations`")
        db.execSQL("DROP TABLE IF EXISTS `countries`")
        db.execSQL("DROP TABLE IF EXISTS `country_lists`")
        db.execSQL("DROP TABLE IF EXISTS `criteria`")
        db.execSQL("DROP TABLE IF EXISTS `criteria_list_banners`")
        db.execSQL("DROP TABLE IF EXISTS `criteria_pinned_thread`")
        db.execSQL("DROP TABLE IF EXISTS `criteria_sponsored_thread`")
        db.execSQL("DROP TABLE IF EXISTS `criteria_thread_list`")
        db.execSQL("DROP TABLE IF EXISTS `criteria_thread_list_info`")
        db.execSQL("DROP TABLE IF EXISTS `destination_urls`")
        db.execSQL("DROP TABLE IF EXISTS `destinations`")
        db.execSQL("DROP TABLE IF EXISTS `disclaimers`")
        db.execSQL("DROP TABLE IF EXISTS `event_statistics`")
        db.execSQL("DROP TABLE IF EXISTS `events`")
        db.execSQL("DROP TABLE IF EXISTS `exploration_definition`")
        db.execSQL("DROP TABLE IF EXISTS `group_lists`")
        db.execSQL("DROP TABLE IF EXISTS `groups`")
        db.execSQL("DROP TABLE IF EXISTS `header_banner`")
        db.execSQL("DROP TABLE IF EXISTS `header_banner_tag`")
        db.execSQL("DROP TABLE IF EXISTS `header_banner_tag_display`")
        db.execSQL("DROP TABLE IF EXISTS `highlighted_comment_list`")
        db.execSQL("DROP TABLE IF EXISTS `keyword_lists`")
        db.execSQL("DROP TABLE IF EXISTS `keywords`")
        db.execSQL("DROP TABLE IF EXISTS `list_banners_metadata`")
        db.execSQL("DROP TABLE IF EXISTS `locations`")
        db.execSQL("DROP TABLE IF EXISTS `lorlaza_messages`")
        db.execSQL("DROP TABLE IF EXISTS `maintenance_jobs`")
        db.execSQL("DROP TABLE IF EXISTS `merchants`")
        db.execSQL("DROP TABLE IF EXISTS `messages`")
        db.execSQL("DROP TABLE IF EXISTS `notification_payload`")
        db.execSQL("DROP TABLE IF EXISTS `ocular_on_click_event`")
        db.execSQL("DROP TABLE IF EXISTS `pinned_comment_lists`")
        db.execSQL("DROP TABLE IF EXISTS `pinned_threads_metadata`")
        db.execSQL("DROP TABLE IF EXISTS `posted_comment_lists`")
        db.execSQL("DROP TABLE IF EXISTS `price_comparison_product`")
        db.execSQL("DROP TABLE IF EXISTS `price_comparison_title`")
        db.execSQL("DROP TABLE IF EXISTS `reaction_counters`")
        db.execSQL("DROP TABLE IF EXISTS `referral_campaign_additional_info`")
        db.execSQL("DROP TABLE IF EXISTS `referral_campaign_code_link`")
        db.execSQL("DROP TABLE IF EXISTS `rich_content`")
        db.execSQL("DROP TABLE IF EXISTS `search_display`")
        db.execSQL("DROP TABLE IF EXISTS `search_history_item`")
        db.execSQL("DROP TABLE IF EXISTS `search_list`")
        db.execSQL("DROP TABLE IF EXISTS `search_section`")
        db.execSQL("DROP TABLE IF EXISTS `search_section_and_section_items_join`")
        db.execSQL("DROP TABLE IF EXISTS `search_section_item`")
        db.execSQL("DROP TABLE IF EXISTS `search_section_item_thread_suggestions`")
        db.execSQL("DROP TABLE IF EXISTS `smileys`")
        db.execSQL("DROP TABLE IF EXISTS `subscribed_keywords`")
        db.execSQL("DROP TABLE IF EXISTS `thread_events`")
        db.execSQL("DROP TABLE IF EXISTS `thread_groups`")
        db.execSQL("DROP TABLE IF EXISTS `thread_image_lists`")
        db.execSQL("DROP TABLE IF EXISTS `thread_locations`")
        db.execSQL("DROP TABLE IF EXISTS `thread_metadata`")
        db.execSQL("DROP TABLE IF EXISTS `thread_reminders`")
        db.execSQL("DROP TABLE IF EXISTS `thread_suggestions`")
        db.execSQL("DROP TABLE IF EXISTS `threads`")
        db.execSQL("DROP TABLE IF EXISTS `tier_level_info`")
        db.execSQL("DROP TABLE IF EXISTS `tier_level_rewards`")
        db.execSQL("DROP TABLE IF EXISTS `top_display`")
        db.execSQL("DROP TABLE IF EXISTS `updates`")
        db.execSQL("DROP TABLE IF EXISTS `user_actions`")
        db.execSQL("DROP TABLE IF EXISTS `user_activities`")
        db.execSQL("DROP TABLE IF EXISTS `user_lists`")
        db.execSQL("DROP TABLE IF EXISTS `user_statistics`")
        db.execSQL("DROP TABLE IF EXISTS `user_type_banners`")
        db.execSQL("DROP TABLE IF EXISTS `users`")
        db.execSQL("DROP TABLE IF EXISTS `users_badges`")
        db.execSQL("DROP TABLE IF EXISTS `users_top_badges`")
        db.execSQL("DROP TABLE IF EXISTS `voucher_label`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsAdditionalInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsAdditionalInfo.put("additional_info_id", TableInfo.Column("additional_info_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalInfo.put("additional_info_thread_id", TableInfo.Column("additional_info_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalInfo.put("additional_info_user_id", TableInfo.Column("additional_info_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalInfo.put("additional_info_can_edit", TableInfo.Column("additional_info_can_edit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalInfo.put("additional_info_can_like", TableInfo.Column("additional_info_can_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalInfo.put("additional_info_created", TableInfo.Column("additional_info_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalInfo.put("additional_info_liked", TableInfo.Column("additional_info_liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalInfo.put("additional_info_likes", TableInfo.Column("additional_info_likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalInfo.put("additional_info_status", TableInfo.Column("additional_info_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalInfo.put("additional_info_updated", TableInfo.Column("additional_info_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdditionalInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAdditionalInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAdditionalInfo: TableInfo = TableInfo("additional_info", _columnsAdditionalInfo, _foreignKeysAdditionalInfo, _indicesAdditionalInfo)
        val _existingAdditionalInfo: TableInfo = read(db, "additional_info")
        if (!_infoAdditionalInfo.equals(_existingAdditionalInfo)) {
          return RoomOpenHelper.ValidationResult(false, """additional_info(app.entity.AdditionalInfoEntity).
              | Expected:
              |""".trimMargin() + _infoAdditionalInfo + """
              | Found:
              |""".trimMargin() + _existingAdditionalInfo)
        }
        val _columnsAndroidTemplateNotifications: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
        _columnsAndroidTemplateNotifications.put("android_template_notifications_conversation_id", TableInfo.Column("android_template_notifications_conversation_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_unique_id", TableInfo.Column("android_template_notifications_unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_android_channel", TableInfo.Column("android_template_notifications_android_channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_description", TableInfo.Column("android_template_notifications_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_destination_hash", TableInfo.Column("android_template_notifications_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_display_template", TableInfo.Column("android_template_notifications_display_template", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_expire_at", TableInfo.Column("android_template_notifications_expire_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_image_url", TableInfo.Column("android_template_notifications_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_keyword_alert_thread_id_to_mark_as_read", TableInfo.Column("android_template_notifications_keyword_alert_thread_id_to_mark_as_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_one_line_summary", TableInfo.Column("android_template_notifications_one_line_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_push_message_type", TableInfo.Column("android_template_notifications_push_message_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_send_date", TableInfo.Column("android_template_notifications_send_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_stack_notification_type_caption", TableInfo.Column("android_template_notifications_stack_notification_type_caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_stack_title", TableInfo.Column("android_template_notifications_stack_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_stack_with", TableInfo.Column("android_template_notifications_stack_with", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_title", TableInfo.Column("android_template_notifications_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_user_activity_to_mark_as_read", TableInfo.Column("android_template_notifications_user_activity_to_mark_as_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAndroidTemplateNotifications.put("android_template_notifications_user_activity_type_id", TableInfo.Column("android_template_notifications_user_activity_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAndroidTemplateNotifications: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAndroidTemplateNotifications: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAndroidTemplateNotifications: TableInfo = TableInfo("android_template_notifications", _columnsAndroidTemplateNotifications, _foreignKeysAndroidTemplateNotifications, _indicesAndroidTemplateNotifications)
        val _existingAndroidTemplateNotifications: TableInfo = read(db, "android_template_notifications")
        if (!_infoAndroidTemplateNotifications.equals(_existingAndroidTemplateNotifications)) {
          return RoomOpenHelper.ValidationResult(false, """android_template_notifications(?).
              | Expected:
              |""".trimMargin() + _infoAndroidTemplateNotifications + """
              | Found:
              |""".trimMargin() + _existingAndroidTemplateNotifications)
        }
        val _columnsBadges: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsBadges.put("badges_id", TableInfo.Column("badges_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBadges.put("badges_description", TableInfo.Column("badges_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBadges.put("badges_detail", TableInfo.Column("badges_detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBadges.put("badges_image_greyscale_uri_large", TableInfo.Column("badges_image_greyscale_uri_large", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBadges.put("badges_image_greyscale_uri_small", TableInfo.Column("badges_image_greyscale_uri_small", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBadges.put("badges_uri_large_large", TableInfo.Column("badges_uri_large_large", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBadges.put("badges_uri_large_small", TableInfo.Column("badges_uri_large_small", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBadges.put("badges_locked_description", TableInfo.Column("badges_locked_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBadges.put("badges_name", TableInfo.Column("badges_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBadges: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBadges: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBadges: TableInfo = TableInfo("badges", _columnsBadges, _foreignKeysBadges, _indicesBadges)
        val _existingBadges: TableInfo = read(db, "badges")
        if (!_infoBadges.equals(_existingBadges)) {
          return RoomOpenHelper.ValidationResult(false, """badges(app.entity.BadgeEntity).
              | Expected:
              |""".trimMargin() + _infoBadges + """
              | Found:
              |""".trimMargin() + _existingBadges)
        }
        val _columnsBanners: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(25)
        _columnsBanners.put("banners_hash", TableInfo.Column("banners_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_destination_hash", TableInfo.Column("banners_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_display_type", TableInfo.Column("banners_display_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_background_image_smartphone_url", TableInfo.Column("banners_background_image_smartphone_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_background_image_tablet_url", TableInfo.Column("banners_background_image_tablet_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_foreground_image_smartphone_url", TableInfo.Column("banners_foreground_image_smartphone_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_foreground_image_tablet_url", TableInfo.Column("banners_foreground_image_tablet_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_icon_url", TableInfo.Column("banners_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_background_color", TableInfo.Column("banners_background_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_title", TableInfo.Column("banners_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_title_color", TableInfo.Column("banners_title_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_countdown_date", TableInfo.Column("banners_countdown_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_frequency", TableInfo.Column("banners_frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_ad_unit_id", TableInfo.Column("banners_ad_unit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_native_ad_format_id", TableInfo.Column("banners_native_ad_format_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_custom_targeting_values", TableInfo.Column("banners_custom_targeting_values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_information_button_destination_hash", TableInfo.Column("banners_information_button_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_price_comparison_title_hash", TableInfo.Column("banners_price_comparison_title_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_information_modal_title", TableInfo.Column("banners_information_modal_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_information_modal_partner_logo_uri", TableInfo.Column("banners_information_modal_partner_logo_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_information_modal_content", TableInfo.Column("banners_information_modal_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_banner_shown_tracking_pixel_url", TableInfo.Column("banners_banner_shown_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_banner_on_click_tracking_pixel_url", TableInfo.Column("banners_banner_on_click_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_product_count", TableInfo.Column("banners_product_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanners.put("banners_description", TableInfo.Column("banners_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBanners: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBanners: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBanners: TableInfo = TableInfo("banners", _columnsBanners, _foreignKeysBanners, _indicesBanners)
        val _existingBanners: TableInfo = read(db, "banners")
        if (!_infoBanners.equals(_existingBanners)) {
          return RoomOpenHelper.ValidationResult(false, """banners(?).
              | Expected:
              |""".trimMargin() + _infoBanners + """
              | Found:
              |""".trimMargin() + _existingBanners)
        }
        val _columnsCommentGaps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsCommentGaps.put("comment_gaps_list_id_hash", TableInfo.Column("comment_gaps_list_id_hash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentGaps.put("comment_gaps_comment_id", TableInfo.Column("comment_gaps_comment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentGaps.put("comment_gaps_parent_comment_id", TableInfo.Column("comment_gaps_parent_comment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentGaps.put("comment_gaps_sort_value", TableInfo.Column("comment_gaps_sort_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentGaps.put("comment_gaps_thread_id", TableInfo.Column("comment_gaps_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommentGaps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCommentGaps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCommentGaps: TableInfo = TableInfo("comment_gaps", _columnsCommentGaps, _foreignKeysCommentGaps, _indicesCommentGaps)
        val _existingCommentGaps: TableInfo = read(db, "comment_gaps")
        if (!_infoCommentGaps.equals(_existingCommentGaps)) {
          return RoomOpenHelper.ValidationResult(false, """comment_gaps(?).
              | Expected:
              |""".trimMargin() + _infoCommentGaps + """
              | Found:
              |""".trimMargin() + _existingCommentGaps)
        }
        val _columnsCommentLists: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsCommentLists.put("comment_lists_list_id_hash", TableInfo.Column("comment_lists_list_id_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentLists.put("comment_lists_comment_id", TableInfo.Column("comment_lists_comment_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentLists.put("comment_lists_sort_value", TableInfo.Column("comment_lists_sort_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentLists.put("comment_lists_thread_id", TableInfo.Column("comment_lists_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommentLists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCommentLists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCommentLists: TableInfo = TableInfo("comment_lists", _columnsCommentLists, _foreignKeysCommentLists, _indicesCommentLists)
        val _existingCommentLists: TableInfo = read(db, "comment_lists")
        if (!_infoCommentLists.equals(_existingCommentLists)) {
          return RoomOpenHelper.ValidationResult(false, """comment_lists(app.entity.CommentListEntity).
              | Expected:
              |""".trimMargin() + _infoCommentLists + """
              | Found:
              |""".trimMargin() + _existingCommentLists)
        }
        val _columnsComments: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
        _columnsComments.put("comments_id", TableInfo.Column("comments_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_thread_id", TableInfo.Column("comments_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_parent_comment_id", TableInfo.Column("comments_parent_comment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_user_id", TableInfo.Column("comments_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_can_like", TableInfo.Column("comments_can_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_editable", TableInfo.Column("comments_editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_flags", TableInfo.Column("comments_flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_likes", TableInfo.Column("comments_likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_permalink", TableInfo.Column("comments_permalink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_posted", TableInfo.Column("comments_posted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_status", TableInfo.Column("comments_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_updated", TableInfo.Column("comments_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_user_reaction", TableInfo.Column("comments_user_reaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_children_count", TableInfo.Column("comments_children_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_highlighted_child_id", TableInfo.Column("comments_highlighted_child_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_replied_to_comment_id", TableInfo.Column("comments_replied_to_comment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_replied_to_user_id", TableInfo.Column("comments_replied_to_user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_replied_to_username", TableInfo.Column("comments_replied_to_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_can_reply", TableInfo.Column("comments_can_reply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_is_from_thread_poster", TableInfo.Column("comments_is_from_thread_poster", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_is_new", TableInfo.Column("comments_is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_has_new_children", TableInfo.Column("comments_has_new_children", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_can_be_reported", TableInfo.Column("comments_can_be_reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComments.put("comments_reported", TableInfo.Column("comments_reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysComments: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesComments: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesComments.add(TableInfo.Index("index_comments_comments_user_id", false, listOf("comments_user_id"), listOf("ASC")))
        val _infoComments: TableInfo = TableInfo("comments", _columnsComments, _foreignKeysComments, _indicesComments)
        val _existingComments: TableInfo = read(db, "comments")
        if (!_infoComments.equals(_existingComments)) {
          return RoomOpenHelper.ValidationResult(false, """comments(app.entity.CommentEntity).
              | Expected:
              |""".trimMargin() + _infoComments + """
              | Found:
              |""".trimMargin() + _existingComments)
        }
        val _columnsConversationLists: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsConversationLists.put("conversation_lists_conversation_id", TableInfo.Column("conversation_lists_conversation_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversationLists.put("conversation_lists_flags", TableInfo.Column("conversation_lists_flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversationLists.put("conversation_lists_list_id", TableInfo.Column("conversation_lists_list_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversationLists.put("conversation_lists_order", TableInfo.Column("conversation_lists_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysConversationLists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesConversationLists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoConversationLists: TableInfo = TableInfo("conversation_lists", _columnsConversationLists, _foreignKeysConversationLists, _indicesConversationLists)
        val _existingConversationLists: TableInfo = read(db, "conversation_lists")
        if (!_infoConversationLists.equals(_existingConversationLists)) {
          return RoomOpenHelper.ValidationResult(false, """conversation_lists(?).
              | Expected:
              |""".trimMargin() + _infoConversationLists + """
              | Found:
              |""".trimMargin() + _existingConversationLists)
        }
        val _columnsConversations: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsConversations.put("conversations_id", TableInfo.Column("conversations_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("conversations_can_reply", TableInfo.Column("conversations_can_reply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("conversations_read", TableInfo.Column("conversations_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("conversations_recent_message", TableInfo.Column("conversations_recent_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("conversations_sync_date", TableInfo.Column("conversations_sync_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("conversations_updated", TableInfo.Column("conversations_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("conversations_with", TableInfo.Column("conversations_with", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysConversations: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesConversations: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoConversations: TableInfo = TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations)
        val _existingConversations: TableInfo = read(db, "conversations")
        if (!_infoConversations.equals(_existingConversations)) {
          return RoomOpenHelper.ValidationResult(false, """conversations(?).
              | Expected:
              |""".trimMargin() + _infoConversations + """
              | Found:
              |""".trimMargin() + _existingConversations)
        }
        val _columnsCountries: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsCountries.put("countries_iso", TableInfo.Column("countries_iso", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountries.put("countries_name", TableInfo.Column("countries_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCountries: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCountries: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCountries: TableInfo = TableInfo("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries)
        val _existingCountries: TableInfo = read(db, "countries")
        if (!_infoCountries.equals(_existingCountries)) {
          return RoomOpenHelper.ValidationResult(false, """countries(app.entity.CountryEntity).
              | Expected:
              |""".trimMargin() + _infoCountries + """
              | Found:
              |""".trimMargin() + _existingCountries)
        }
        val _columnsCountryLists: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsCountryLists.put("country_lists_country_iso", TableInfo.Column("country_lists_country_iso", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountryLists.put("country_lists_is_top", TableInfo.Column("country_lists_is_top", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountryLists.put("country_lists_order", TableInfo.Column("country_lists_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCountryLists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCountryLists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCountryLists: TableInfo = TableInfo("country_lists", _columnsCountryLists, _foreignKeysCountryLists, _indicesCountryLists)
        val _existingCountryLists: TableInfo = read(db, "country_lists")
        if (!_infoCountryLists.equals(_existingCountryLists)) {
          return RoomOpenHelper.ValidationResult(false, """country_lists(app.entity.CountryStatusEntity).
              | Expected:
              |""".trimMargin() + _infoCountryLists + """
              | Found:
              |""".trimMargin() + _existingCountryLists)
        }
        val _columnsCriteria: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columnsCriteria.put("criteria_hash", TableInfo.Column("criteria_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_query", TableInfo.Column("criteria_query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_tab", TableInfo.Column("criteria_tab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_group_id", TableInfo.Column("criteria_group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_merchant_id", TableInfo.Column("criteria_merchant_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_event_id", TableInfo.Column("criteria_event_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_user_id", TableInfo.Column("criteria_user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_only_discussions", TableInfo.Column("criteria_only_discussions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_only_feedback", TableInfo.Column("criteria_only_feedback", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_only_vouchers", TableInfo.Column("criteria_only_vouchers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_only_non_expired", TableInfo.Column("criteria_only_non_expired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_only_online", TableInfo.Column("criteria_only_online", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_location_ids", TableInfo.Column("criteria_location_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_min_price", TableInfo.Column("criteria_min_price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_max_price", TableInfo.Column("criteria_max_price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_whereabouts", TableInfo.Column("criteria_whereabouts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteria.put("criteria_unknown_fields", TableInfo.Column("criteria_unknown_fields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCriteria: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCriteria: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCriteria: TableInfo = TableInfo("criteria", _columnsCriteria, _foreignKeysCriteria, _indicesCriteria)
        val _existingCriteria: TableInfo = read(db, "criteria")
        if (!_infoCriteria.equals(_existingCriteria)) {
          return RoomOpenHelper.ValidationResult(false, """criteria(app.entity.CriteriaEntity).
              | Expected:
              |""".trimMargin() + _infoCriteria + """
              | Found:
              |""".trimMargin() + _existingCriteria)
        }
        val _columnsCriteriaListBanners: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsCriteriaListBanners.put("criteria_list_banners_criteria_hash", TableInfo.Column("criteria_list_banners_criteria_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaListBanners.put("criteria_list_banners_banner_hash", TableInfo.Column("criteria_list_banners_banner_hash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaListBanners.put("criteria_list_banners_position", TableInfo.Column("criteria_list_banners_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaListBanners.put("criteria_list_banners_start_time_in_milliseconds", TableInfo.Column("criteria_list_banners_start_time_in_milliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaListBanners.put("criteria_list_banners_stop_time_in_milliseconds", TableInfo.Column("criteria_list_banners_stop_time_in_milliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaListBanners.put("criteria_list_banners_analytics_identifier", TableInfo.Column("criteria_list_banners_analytics_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaListBanners.put("criteria_list_banners_can_be_hidden", TableInfo.Column("criteria_list_banners_can_be_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCriteriaListBanners: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCriteriaListBanners: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCriteriaListBanners: TableInfo = TableInfo("criteria_list_banners", _columnsCriteriaListBanners, _foreignKeysCriteriaListBanners, _indicesCriteriaListBanners)
        val _existingCriteriaListBanners: TableInfo = read(db, "criteria_list_banners")
        if (!_infoCriteriaListBanners.equals(_existingCriteriaListBanners)) {
          return RoomOpenHelper.ValidationResult(false, """criteria_list_banners(?).
              | Expected:
              |""".trimMargin() + _infoCriteriaListBanners + """
              | Found:
              |""".trimMargin() + _existingCriteriaListBanners)
        }
        val _columnsCriteriaPinnedThread: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsCriteriaPinnedThread.put("criteria_pinned_thread_criteria_hash", TableInfo.Column("criteria_pinned_thread_criteria_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaPinnedThread.put("criteria_pinned_thread_thread_id", TableInfo.Column("criteria_pinned_thread_thread_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaPinnedThread.put("criteria_pinned_thread_position", TableInfo.Column("criteria_pinned_thread_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaPinnedThread.put("criteria_pinned_thread_display_date_in_milliseconds", TableInfo.Column("criteria_pinned_thread_display_date_in_milliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaPinnedThread.put("criteria_pinned_thread_title", TableInfo.Column("criteria_pinned_thread_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaPinnedThread.put("criteria_pinned_thread_thread_utm", TableInfo.Column("criteria_pinned_thread_thread_utm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaPinnedThread.put("criteria_pinned_thread_tracking_pixel_url", TableInfo.Column("criteria_pinned_thread_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCriteriaPinnedThread: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCriteriaPinnedThread: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCriteriaPinnedThread: TableInfo = TableInfo("criteria_pinned_thread", _columnsCriteriaPinnedThread, _foreignKeysCriteriaPinnedThread, _indicesCriteriaPinnedThread)
        val _existingCriteriaPinnedThread: TableInfo = read(db, "criteria_pinned_thread")
        if (!_infoCriteriaPinnedThread.equals(_existingCriteriaPinnedThread)) {
          return RoomOpenHelper.ValidationResult(false, """criteria_pinned_thread(?).
              | Expected:
              |""".trimMargin() + _infoCriteriaPinnedThread + """
              | Found:
              |""".trimMargin() + _existingCriteriaPinnedThread)
        }
        val _columnsCriteriaSponsoredThread: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_criteria_hash", TableInfo.Column("criteria_sponsored_thread_criteria_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_banner_hash", TableInfo.Column("criteria_sponsored_thread_banner_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_position", TableInfo.Column("criteria_sponsored_thread_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_id", TableInfo.Column("criteria_sponsored_thread_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_ad_unit_id", TableInfo.Column("criteria_sponsored_thread_ad_unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_native_ad_format_id", TableInfo.Column("criteria_sponsored_thread_native_ad_format_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_custom_targeting_values", TableInfo.Column("criteria_sponsored_thread_custom_targeting_values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_title", TableInfo.Column("criteria_sponsored_thread_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_information_button_destination_hash", TableInfo.Column("criteria_sponsored_thread_information_button_destination_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_thread_id", TableInfo.Column("criteria_sponsored_thread_thread_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_thread_utm", TableInfo.Column("criteria_sponsored_thread_thread_utm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaSponsoredThread.put("criteria_sponsored_thread_tracking_pixel_url", TableInfo.Column("criteria_sponsored_thread_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCriteriaSponsoredThread: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCriteriaSponsoredThread: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCriteriaSponsoredThread: TableInfo = TableInfo("criteria_sponsored_thread", _columnsCriteriaSponsoredThread, _foreignKeysCriteriaSponsoredThread, _indicesCriteriaSponsoredThread)
        val _existingCriteriaSponsoredThread: TableInfo = read(db, "criteria_sponsored_thread")
        if (!_infoCriteriaSponsoredThread.equals(_existingCriteriaSponsoredThread)) {
          return RoomOpenHelper.ValidationResult(false, """criteria_sponsored_thread(?).
              | Expected:
              |""".trimMargin() + _infoCriteriaSponsoredThread + """
              | Found:
              |""".trimMargin() + _existingCriteriaSponsoredThread)
        }
        val _columnsCriteriaThreadList: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsCriteriaThreadList.put("criteria_thread_list_criteria_hash", TableInfo.Column("criteria_thread_list_criteria_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaThreadList.put("criteria_thread_list_thread_id", TableInfo.Column("criteria_thread_list_thread_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaThreadList.put("criteria_thread_list_sort_value", TableInfo.Column("criteria_thread_list_sort_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaThreadList.put("criteria_thread_list_display_date_in_milliseconds", TableInfo.Column("criteria_thread_list_display_date_in_milliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaThreadList.put("criteria_thread_list_thread_utm", TableInfo.Column("criteria_thread_list_thread_utm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaThreadList.put("criteria_thread_list_tracking_pixel_url", TableInfo.Column("criteria_thread_list_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaThreadList.put("criteria_thread_list_welrezo_recommendation_id", TableInfo.Column("criteria_thread_list_welrezo_recommendation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCriteriaThreadList: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCriteriaThreadList: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCriteriaThreadList: TableInfo = TableInfo("criteria_thread_list", _columnsCriteriaThreadList, _foreignKeysCriteriaThreadList, _indicesCriteriaThreadList)
        val _existingCriteriaThreadList: TableInfo = read(db, "criteria_thread_list")
        if (!_infoCriteriaThreadList.equals(_existingCriteriaThreadList)) {
          return RoomOpenHelper.ValidationResult(false, """criteria_thread_list(?).
              | Expected:
              |""".trimMargin() + _infoCriteriaThreadList + """
              | Found:
              |""".trimMargin() + _existingCriteriaThreadList)
        }
        val _columnsCriteriaThreadListInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsCriteriaThreadListInfo.put("criteria_thread_list_info_criteria_hash", TableInfo.Column("criteria_thread_list_info_criteria_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaThreadListInfo.put("criteria_thread_list_info_sort_order", TableInfo.Column("criteria_thread_list_info_sort_order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaThreadListInfo.put("criteria_thread_list_info_sync_date_in_milliseconds", TableInfo.Column("criteria_thread_list_info_sync_date_in_milliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCriteriaThreadListInfo.put("criteria_thread_list_info_exploration_definition_id", TableInfo.Column("criteria_thread_list_info_exploration_definition_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCriteriaThreadListInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCriteriaThreadListInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCriteriaThreadListInfo: TableInfo = TableInfo("criteria_thread_list_info", _columnsCriteriaThreadListInfo, _foreignKeysCriteriaThreadListInfo, _indicesCriteriaThreadListInfo)
        val _existingCriteriaThreadListInfo: TableInfo = read(db, "criteria_thread_list_info")
        if (!_infoCriteriaThreadListInfo.equals(_existingCriteriaThreadListInfo)) {
          return RoomOpenHelper.ValidationResult(false, """criteria_thread_list_info(app.entity.CriteriaThreadListInfoEntity).
              | Expected:
              |""".trimMargin() + _infoCriteriaThreadListInfo + """
              | Found:
              |""".trimMargin() + _existingCriteriaThreadListInfo)
        }
        val _columnsDestinationUrls: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsDestinationUrls.put("destination_urls_hash", TableInfo.Column("destination_urls_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinationUrls.put("destination_urls_url", TableInfo.Column("destination_urls_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinationUrls.put("destination_urls_sync_date", TableInfo.Column("destination_urls_sync_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDestinationUrls: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDestinationUrls: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDestinationUrls: TableInfo = TableInfo("destination_urls", _columnsDestinationUrls, _foreignKeysDestinationUrls, _indicesDestinationUrls)
        val _existingDestinationUrls: TableInfo = read(db, "destination_urls")
        if (!_infoDestinationUrls.equals(_existingDestinationUrls)) {
          return RoomOpenHelper.ValidationResult(false, """destination_urls(app.entity.DestinationUrlEntity).
              | Expected:
              |""".trimMargin() + _infoDestinationUrls + """
              | Found:
              |""".trimMargin() + _existingDestinationUrls)
        }
        val _columnsDestinations: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(42)
        _columnsDestinations.put("destinations_hash", TableInfo.Column("destinations_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_destination_type", TableInfo.Column("destinations_destination_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_thread_additional_info_id", TableInfo.Column("destinations_thread_additional_info_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_comment_children_id", TableInfo.Column("destinations_comment_children_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_comment_id", TableInfo.Column("destinations_comment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_comment_parent_id", TableInfo.Column("destinations_comment_parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_event_id", TableInfo.Column("destinations_event_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_exploration_definition_id", TableInfo.Column("destinations_exploration_definition_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_group_id", TableInfo.Column("destinations_group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_bririnia_campaign_id", TableInfo.Column("destinations_bririnia_campaign_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_merchant_id", TableInfo.Column("destinations_merchant_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_thread_id", TableInfo.Column("destinations_thread_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_thread_type", TableInfo.Column("destinations_thread_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_thread_update_id", TableInfo.Column("destinations_thread_update_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_user_id", TableInfo.Column("destinations_user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_append_debug_info_to_body", TableInfo.Column("destinations_append_debug_info_to_body", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_ask_for_history_item", TableInfo.Column("destinations_ask_for_history_item", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_body", TableInfo.Column("destinations_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_canonical_url", TableInfo.Column("destinations_canonical_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_field_name", TableInfo.Column("destinations_field_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_field_type", TableInfo.Column("destinations_field_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_group_name", TableInfo.Column("destinations_group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_hash_code", TableInfo.Column("destinations_hash_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_bririnia_campaign_url", TableInfo.Column("destinations_bririnia_campaign_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_pre_filled_fields_code", TableInfo.Column("destinations_pre_filled_fields_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_pre_filled_fields_description", TableInfo.Column("destinations_pre_filled_fields_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_pre_filled_fields_title", TableInfo.Column("destinations_pre_filled_fields_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_pre_filled_fields_url", TableInfo.Column("destinations_pre_filled_fields_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_pre_filled_fields_image_list", TableInfo.Column("destinations_pre_filled_fields_image_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_query", TableInfo.Column("destinations_query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_recipient", TableInfo.Column("destinations_recipient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_section", TableInfo.Column("destinations_section", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_subject", TableInfo.Column("destinations_subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_tab", TableInfo.Column("destinations_tab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_url", TableInfo.Column("destinations_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_username", TableInfo.Column("destinations_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_extra_tracking_information", TableInfo.Column("destinations_extra_tracking_information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_web_view_screen_name", TableInfo.Column("destinations_web_view_screen_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_web_view_title", TableInfo.Column("destinations_web_view_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_web_view_url", TableInfo.Column("destinations_web_view_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_pre_filled_fields_merchant_name", TableInfo.Column("destinations_pre_filled_fields_merchant_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDestinations.put("destinations_pre_filled_fields_merchant_image_url", TableInfo.Column("destinations_pre_filled_fields_merchant_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDestinations: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDestinations: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDestinations: TableInfo = TableInfo("destinations", _columnsDestinations, _foreignKeysDestinations, _indicesDestinations)
        val _existingDestinations: TableInfo = read(db, "destinations")
        if (!_infoDestinations.equals(_existingDestinations)) {
          return RoomOpenHelper.ValidationResult(false, """destinations(app.entity.DestinationEntity).
              | Expected:
              |""".trimMargin() + _infoDestinations + """
              | Found:
              |""".trimMargin() + _existingDestinations)
        }
        val _columnsDisclaimers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsDisclaimers.put("disclaimers_id", TableInfo.Column("disclaimers_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDisclaimers.put("disclaimers_thread_id", TableInfo.Column("disclaimers_thread_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDisclaimers.put("disclaimers_icon_url", TableInfo.Column("disclaimers_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDisclaimers.put("disclaimers_position", TableInfo.Column("disclaimers_position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDisclaimers.put("disclaimers_is_collapsed_by_default", TableInfo.Column("disclaimers_is_collapsed_by_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDisclaimers.put("disclaimers_sort_value", TableInfo.Column("disclaimers_sort_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDisclaimers: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDisclaimers: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDisclaimers: TableInfo = TableInfo("disclaimers", _columnsDisclaimers, _foreignKeysDisclaimers, _indicesDisclaimers)
        val _existingDisclaimers: TableInfo = read(db, "disclaimers")
        if (!_infoDisclaimers.equals(_existingDisclaimers)) {
          return RoomOpenHelper.ValidationResult(false, """disclaimers(app.entity.DisclaimerEntity).
              | Expected:
              |""".trimMargin() + _infoDisclaimers + """
              | Found:
              |""".trimMargin() + _existingDisclaimers)
        }
        val _columnsEventStatistics: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsEventStatistics.put("event_statistics_id", TableInfo.Column("event_statistics_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventStatistics.put("event_statistics_active_thread_count", TableInfo.Column("event_statistics_active_thread_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventStatistics.put("event_statistics_merchant_count", TableInfo.Column("event_statistics_merchant_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventStatistics: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEventStatistics: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEventStatistics: TableInfo = TableInfo("event_statistics", _columnsEventStatistics, _foreignKeysEventStatistics, _indicesEventStatistics)
        val _existingEventStatistics: TableInfo = read(db, "event_statistics")
        if (!_infoEventStatistics.equals(_existingEventStatistics)) {
          return RoomOpenHelper.ValidationResult(false, """event_statistics(app.entity.EventStatisticEntity).
              | Expected:
              |""".trimMargin() + _infoEventStatistics + """
              | Found:
              |""".trimMargin() + _existingEventStatistics)
        }
        val _columnsEvents: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
        _columnsEvents.put("events_id", TableInfo.Column("events_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_background_color", TableInfo.Column("events_background_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_background_color_int", TableInfo.Column("events_background_color_int", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_dashboard_logos_smartphone_url", TableInfo.Column("events_dashboard_logos_smartphone_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_dashboard_logos_tablet_url", TableInfo.Column("events_dashboard_logos_tablet_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_description", TableInfo.Column("events_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_description_without_line_breaks", TableInfo.Column("events_description_without_line_breaks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_destination_hash", TableInfo.Column("events_destination_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_foreground_color", TableInfo.Column("events_foreground_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_foreground_color_int", TableInfo.Column("events_foreground_color_int", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_hero_banner_smartphone_url", TableInfo.Column("events_hero_banner_smartphone_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_hero_banner_table_url", TableInfo.Column("events_hero_banner_table_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_icon_detail_url", TableInfo.Column("events_icon_detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_icon_list_url", TableInfo.Column("events_icon_list_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_pepper_url", TableInfo.Column("events_pepper_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_start_date", TableInfo.Column("events_start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_title", TableInfo.Column("events_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("events_should_be_displayed_as_banner_in_list", TableInfo.Column("events_should_be_displayed_as_banner_in_list", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvents: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEvents: TableInfo = TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
        val _existingEvents: TableInfo = read(db, "events")
        if (!_infoEvents.equals(_existingEvents)) {
          return RoomOpenHelper.ValidationResult(false, """events(app.entity.EventEntity).
              | Expected:
              |""".trimMargin() + _infoEvents + """
              | Found:
              |""".trimMargin() + _existingEvents)
        }
        val _columnsExplorationDefinition: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsExplorationDefinition.put("exploration_definition_id", TableInfo.Column("exploration_definition_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExplorationDefinition.put("exploration_definition_whereabouts", TableInfo.Column("exploration_definition_whereabouts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExplorationDefinition.put("exploration_definition_tab_set_type", TableInfo.Column("exploration_definition_tab_set_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExplorationDefinition.put("exploration_definition_filter_set_type", TableInfo.Column("exploration_definition_filter_set_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExplorationDefinition.put("exploration_definition_analytics_screen_name", TableInfo.Column("exploration_definition_analytics_screen_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExplorationDefinition.put("exploration_definition_top_display_id", TableInfo.Column("exploration_definition_top_display_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExplorationDefinition.put("exploration_definition_criteria_hash", TableInfo.Column("exploration_definition_criteria_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExplorationDefinition.put("exploration_definition_is_feed_for_you", TableInfo.Column("exploration_definition_is_feed_for_you", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExplorationDefinition.put("exploration_definition_screen_view_pixel_url", TableInfo.Column("exploration_definition_screen_view_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExplorationDefinition.put("exploration_definition_go_to_thread_id", TableInfo.Column("exploration_definition_go_to_thread_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExplorationDefinition: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesExplorationDefinition: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoExplorationDefinition: TableInfo = TableInfo("exploration_definition", _columnsExplorationDefinition, _foreignKeysExplorationDefinition, _indicesExplorationDefinition)
        val _existingExplorationDefinition: TableInfo = read(db, "exploration_definition")
        if (!_infoExplorationDefinition.equals(_existingExplorationDefinition)) {
          return RoomOpenHelper.ValidationResult(false, """exploration_definition(app.entity.ExplorationDefinitionEntity).
              | Expected:
              |""".trimMargin() + _infoExplorationDefinition + """
              | Found:
              |""".trimMargin() + _existingExplorationDefinition)
        }
        val _columnsGroupLists: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsGroupLists.put("group_lists_group_id", TableInfo.Column("group_lists_group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupLists.put("group_lists_list_id", TableInfo.Column("group_lists_list_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupLists.put("group_lists_order", TableInfo.Column("group_lists_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupLists.put("group_lists_query", TableInfo.Column("group_lists_query", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroupLists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGroupLists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoGroupLists: TableInfo = TableInfo("group_lists", _columnsGroupLists, _foreignKeysGroupLists, _indicesGroupLists)
        val _existingGroupLists: TableInfo = read(db, "group_lists")
        if (!_infoGroupLists.equals(_existingGroupLists)) {
          return RoomOpenHelper.ValidationResult(false, """group_lists(app.entity.GroupListEntity).
              | Expected:
              |""".trimMargin() + _infoGroupLists + """
              | Found:
              |""".trimMargin() + _existingGroupLists)
        }
        val _columnsGroups: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
        _columnsGroups.put("groups_id", TableInfo.Column("groups_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_active_deal_count", TableInfo.Column("groups_active_deal_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_active_voucher_count", TableInfo.Column("groups_active_voucher_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_comment_count", TableInfo.Column("groups_comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_description", TableInfo.Column("groups_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_description_without_line_breaks", TableInfo.Column("groups_description_without_line_breaks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_display_order", TableInfo.Column("groups_display_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_flag", TableInfo.Column("groups_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_hero_banner_smartphone_url", TableInfo.Column("groups_hero_banner_smartphone_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_hero_banner_tablet_url", TableInfo.Column("groups_hero_banner_tablet_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_icon_detail_url", TableInfo.Column("groups_icon_detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_icon_list_url", TableInfo.Column("groups_icon_list_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_default", TableInfo.Column("groups_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_title", TableInfo.Column("groups_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_pepper_url", TableInfo.Column("groups_pepper_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_section_deals", TableInfo.Column("groups_section_deals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_section_discussions", TableInfo.Column("groups_section_discussions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_sync_date", TableInfo.Column("groups_sync_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_thread_count", TableInfo.Column("groups_thread_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_thread_type_deal", TableInfo.Column("groups_thread_type_deal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_thread_type_deal_voucher", TableInfo.Column("groups_thread_type_deal_voucher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_thread_type_discussion_feedback", TableInfo.Column("groups_thread_type_discussion_feedback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_thread_type_voucher", TableInfo.Column("groups_thread_type_voucher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroups.put("groups_thread_type_referral_offer", TableInfo.Column("groups_thread_type_referral_offer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroups: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGroups: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoGroups: TableInfo = TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups)
        val _existingGroups: TableInfo = read(db, "groups")
        if (!_infoGroups.equals(_existingGroups)) {
          return RoomOpenHelper.ValidationResult(false, """groups(app.entity.GroupEntity).
              | Expected:
              |""".trimMargin() + _infoGroups + """
              | Found:
              |""".trimMargin() + _existingGroups)
        }
        val _columnsHeaderBanner: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsHeaderBanner.put("header_banner_id", TableInfo.Column("header_banner_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBanner.put("header_banner_criteria_hash", TableInfo.Column("header_banner_criteria_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBanner.put("header_banner_destination_hash", TableInfo.Column("header_banner_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBanner.put("header_banner_display_type", TableInfo.Column("header_banner_display_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBanner.put("header_banner_sync_date", TableInfo.Column("header_banner_sync_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHeaderBanner: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesHeaderBanner: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHeaderBanner: TableInfo = TableInfo("header_banner", _columnsHeaderBanner, _foreignKeysHeaderBanner, _indicesHeaderBanner)
        val _existingHeaderBanner: TableInfo = read(db, "header_banner")
        if (!_infoHeaderBanner.equals(_existingHeaderBanner)) {
          return RoomOpenHelper.ValidationResult(false, """header_banner(app.entity.HeaderBannerEntity).
              | Expected:
              |""".trimMargin() + _infoHeaderBanner + """
              | Found:
              |""".trimMargin() + _existingHeaderBanner)
        }
        val _columnsHeaderBannerTag: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsHeaderBannerTag.put("header_banner_tag_id", TableInfo.Column("header_banner_tag_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBannerTag.put("header_banner_tag_header_banner_id", TableInfo.Column("header_banner_tag_header_banner_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBannerTag.put("header_banner_tag_destination_hash", TableInfo.Column("header_banner_tag_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBannerTag.put("header_banner_tag_display_id", TableInfo.Column("header_banner_tag_display_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBannerTag.put("header_banner_tag_on_click_analytics_event_hash", TableInfo.Column("header_banner_tag_on_click_analytics_event_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHeaderBannerTag: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesHeaderBannerTag: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHeaderBannerTag: TableInfo = TableInfo("header_banner_tag", _columnsHeaderBannerTag, _foreignKeysHeaderBannerTag, _indicesHeaderBannerTag)
        val _existingHeaderBannerTag: TableInfo = read(db, "header_banner_tag")
        if (!_infoHeaderBannerTag.equals(_existingHeaderBannerTag)) {
          return RoomOpenHelper.ValidationResult(false, """header_banner_tag(app.entity.HeaderBannerTagEntity).
              | Expected:
              |""".trimMargin() + _infoHeaderBannerTag + """
              | Found:
              |""".trimMargin() + _existingHeaderBannerTag)
        }
        val _columnsHeaderBannerTagDisplay: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsHeaderBannerTagDisplay.put("header_banner_tag_display_display_id", TableInfo.Column("header_banner_tag_display_display_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBannerTagDisplay.put("header_banner_tag_display_title", TableInfo.Column("header_banner_tag_display_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBannerTagDisplay.put("header_banner_tag_display_image_url", TableInfo.Column("header_banner_tag_display_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBannerTagDisplay.put("header_banner_tag_display_template", TableInfo.Column("header_banner_tag_display_template", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderBannerTagDisplay.put("header_banner_tag_display_image_placeholder_type", TableInfo.Column("header_banner_tag_display_image_placeholder_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHeaderBannerTagDisplay: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesHeaderBannerTagDisplay: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHeaderBannerTagDisplay: TableInfo = TableInfo("header_banner_tag_display", _columnsHeaderBannerTagDisplay, _foreignKeysHeaderBannerTagDisplay, _indicesHeaderBannerTagDisplay)
        val _existingHeaderBannerTagDisplay: TableInfo = read(db, "header_banner_tag_display")
        if (!_infoHeaderBannerTagDisplay.equals(_existingHeaderBannerTagDisplay)) {
          return RoomOpenHelper.ValidationResult(false, """header_banner_tag_display(app.entity.HeaderBannerTagDisplayEntity).
              | Expected:
              |""".trimMargin() + _infoHeaderBannerTagDisplay + """
              | Found:
              |""".trimMargin() + _existingHeaderBannerTagDisplay)
        }
        val _columnsHighlightedCommentList: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsHighlightedCommentList.put("highlighted_comment_list_list_id_hash", TableInfo.Column("highlighted_comment_list_list_id_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlightedCommentList.put("highlighted_comment_list_comment_id", TableInfo.Column("highlighted_comment_list_comment_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlightedCommentList.put("highlighted_comment_list_thread_id", TableInfo.Column("highlighted_comment_list_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHighlightedCommentList: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesHighlightedCommentList: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHighlightedCommentList: TableInfo = TableInfo("highlighted_comment_list", _columnsHighlightedCommentList, _foreignKeysHighlightedCommentList, _indicesHighlightedCommentList)
        val _existingHighlightedCommentList: TableInfo = read(db, "highlighted_comment_list")
        if (!_infoHighlightedCommentList.equals(_existingHighlightedCommentList)) {
          return RoomOpenHelper.ValidationResult(false, """highlighted_comment_list(app.entity.HighlightedCommentListEntity).
              | Expected:
              |""".trimMargin() + _infoHighlightedCommentList + """
              | Found:
              |""".trimMargin() + _existingHighlightedCommentList)
        }
        val _columnsKeywordLists: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsKeywordLists.put("keyword_lists_list_id", TableInfo.Column("keyword_lists_list_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeywordLists.put("keyword_lists_keyword_hash", TableInfo.Column("keyword_lists_keyword_hash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeywordLists.put("keyword_lists_order", TableInfo.Column("keyword_lists_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeywordLists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesKeywordLists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoKeywordLists: TableInfo = TableInfo("keyword_lists", _columnsKeywordLists, _foreignKeysKeywordLists, _indicesKeywordLists)
        val _existingKeywordLists: TableInfo = read(db, "keyword_lists")
        if (!_infoKeywordLists.equals(_existingKeywordLists)) {
          return RoomOpenHelper.ValidationResult(false, """keyword_lists(app.entity.KeywordListEntity).
              | Expected:
              |""".trimMargin() + _infoKeywordLists + """
              | Found:
              |""".trimMargin() + _existingKeywordLists)
        }
        val _columnsKeywords: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsKeywords.put("keywords_hash", TableInfo.Column("keywords_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeywords.put("keywords_flag", TableInfo.Column("keywords_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeywords.put("keywords_instant_email", TableInfo.Column("keywords_instant_email", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeywords.put("keywords_label", TableInfo.Column("keywords_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeywords.put("keywords_temperature", TableInfo.Column("keywords_temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeywords: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesKeywords: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoKeywords: TableInfo = TableInfo("keywords", _columnsKeywords, _foreignKeysKeywords, _indicesKeywords)
        val _existingKeywords: TableInfo = read(db, "keywords")
        if (!_infoKeywords.equals(_existingKeywords)) {
          return RoomOpenHelper.ValidationResult(false, """keywords(app.entity.KeywordEntity).
              | Expected:
              |""".trimMargin() + _infoKeywords + """
              | Found:
              |""".trimMargin() + _existingKeywords)
        }
        val _columnsListBannersMetadata: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsListBannersMetadata.put("list_banners_metadata_id", TableInfo.Column("list_banners_metadata_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListBannersMetadata.put("list_banners_metadata_hidden", TableInfo.Column("list_banners_metadata_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListBannersMetadata.put("list_banners_metadata_insert_date", TableInfo.Column("list_banners_metadata_insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysListBannersMetadata: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesListBannersMetadata: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoListBannersMetadata: TableInfo = TableInfo("list_banners_metadata", _columnsListBannersMetadata, _foreignKeysListBannersMetadata, _indicesListBannersMetadata)
        val _existingListBannersMetadata: TableInfo = read(db, "list_banners_metadata")
        if (!_infoListBannersMetadata.equals(_existingListBannersMetadata)) {
          return RoomOpenHelper.ValidationResult(false, """list_banners_metadata(app.entity.ListBannerMetadataEntity).
              | Expected:
              |""".trimMargin() + _infoListBannersMetadata + """
              | Found:
              |""".trimMargin() + _existingListBannersMetadata)
        }
        val _columnsLocations: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsLocations.put("locations_id", TableInfo.Column("locations_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("locations_parent_id", TableInfo.Column("locations_parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("locations_children_count", TableInfo.Column("locations_children_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("locations_depth", TableInfo.Column("locations_depth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("locations_name", TableInfo.Column("locations_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("locations_order", TableInfo.Column("locations_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocations: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLocations: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLocations: TableInfo = TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations)
        val _existingLocations: TableInfo = read(db, "locations")
        if (!_infoLocations.equals(_existingLocations)) {
          return RoomOpenHelper.ValidationResult(false, """locations(app.entity.LocationEntity).
              | Expected:
              |""".trimMargin() + _infoLocations + """
              | Found:
              |""".trimMargin() + _existingLocations)
        }
        val _columnsLorlazaMessages: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsLorlazaMessages.put("lorlaza_messages_id", TableInfo.Column("lorlaza_messages_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLorlazaMessages.put("lorlaza_messages_content", TableInfo.Column("lorlaza_messages_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLorlazaMessages.put("lorlaza_messages_sort_value", TableInfo.Column("lorlaza_messages_sort_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLorlazaMessages.put("lorlaza_messages_display_date", TableInfo.Column("lorlaza_messages_display_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLorlazaMessages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLorlazaMessages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLorlazaMessages: TableInfo = TableInfo("lorlaza_messages", _columnsLorlazaMessages, _foreignKeysLorlazaMessages, _indicesLorlazaMessages)
        val _existingLorlazaMessages: TableInfo = read(db, "lorlaza_messages")
        if (!_infoLorlazaMessages.equals(_existingLorlazaMessages)) {
          return RoomOpenHelper.ValidationResult(false, """lorlaza_messages(app.entity.LorlazaMessageEntity).
              | Expected:
              |""".trimMargin() + _infoLorlazaMessages + """
              | Found:
              |""".trimMargin() + _existingLorlazaMessages)
        }
        val _columnsMaintenanceJobs: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsMaintenanceJobs.put("maintenance_jobs_id", TableInfo.Column("maintenance_jobs_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMaintenanceJobs: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMaintenanceJobs: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMaintenanceJobs: TableInfo = TableInfo("maintenance_jobs", _columnsMaintenanceJobs, _foreignKeysMaintenanceJobs, _indicesMaintenanceJobs)
        val _existingMaintenanceJobs: TableInfo = read(db, "maintenance_jobs")
        if (!_infoMaintenanceJobs.equals(_existingMaintenanceJobs)) {
          return RoomOpenHelper.ValidationResult(false, """maintenance_jobs(?).
              | Expected:
              |""".trimMargin() + _infoMaintenanceJobs + """
              | Found:
              |""".trimMargin() + _existingMaintenanceJobs)
        }
        val _columnsMerchants: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsMerchants.put("merchants_id", TableInfo.Column("merchants_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_description", TableInfo.Column("merchants_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_description_without_line_breaks", TableInfo.Column("merchants_description_without_line_breaks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_external_url", TableInfo.Column("merchants_external_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_hero_banner_smartphone_url", TableInfo.Column("merchants_hero_banner_smartphone_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_hero_banner_tablet_url", TableInfo.Column("merchants_hero_banner_tablet_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_icon_detail_uri", TableInfo.Column("merchants_icon_detail_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_icon_list_uri", TableInfo.Column("merchants_icon_list_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_name", TableInfo.Column("merchants_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_pepper_url", TableInfo.Column("merchants_pepper_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMerchants.put("merchants_url_name", TableInfo.Column("merchants_url_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMerchants: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMerchants: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMerchants: TableInfo = TableInfo("merchants", _columnsMerchants, _foreignKeysMerchants, _indicesMerchants)
        val _existingMerchants: TableInfo = read(db, "merchants")
        if (!_infoMerchants.equals(_existingMerchants)) {
          return RoomOpenHelper.ValidationResult(false, """merchants(app.entity.MerchantEntity).
              | Expected:
              |""".trimMargin() + _infoMerchants + """
              | Found:
              |""".trimMargin() + _existingMerchants)
        }
        val _columnsMessages: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        _columnsMessages.put("messages_id", TableInfo.Column("messages_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_buffer_id", TableInfo.Column("messages_buffer_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_conversation_id", TableInfo.Column("messages_conversation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_can_reply", TableInfo.Column("messages_can_reply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_conversation_name", TableInfo.Column("messages_conversation_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_error", TableInfo.Column("messages_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_flag", TableInfo.Column("messages_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_infraction", TableInfo.Column("messages_infraction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_read", TableInfo.Column("messages_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_recipient", TableInfo.Column("messages_recipient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_sender", TableInfo.Column("messages_sender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_sender_connected_user", TableInfo.Column("messages_sender_connected_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_sent", TableInfo.Column("messages_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messages_sync_date", TableInfo.Column("messages_sync_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMessages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
        val _existingMessages: TableInfo = read(db, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
          return RoomOpenHelper.ValidationResult(false, """messages(app.entity.MessageEntity).
              | Expected:
              |""".trimMargin() + _infoMessages + """
              | Found:
              |""".trimMargin() + _existingMessages)
        }
        val _columnsNotificationPayload: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsNotificationPayload.put("notification_payload_notification_payload_id", TableInfo.Column("notification_payload_notification_payload_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationPayload.put("notification_payload_notification_payload", TableInfo.Column("notification_payload_notification_payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationPayload.put("notification_payload_notification_payload_to_delete_flag", TableInfo.Column("notification_payload_notification_payload_to_delete_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationPayload: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotificationPayload: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotificationPayload: TableInfo = TableInfo("notification_payload", _columnsNotificationPayload, _foreignKeysNotificationPayload, _indicesNotificationPayload)
        val _existingNotificationPayload: TableInfo = read(db, "notification_payload")
        if (!_infoNotificationPayload.equals(_existingNotificationPayload)) {
          return RoomOpenHelper.ValidationResult(false, """notification_payload(app.entity.NotificationPayloadEntity).
              | Expected:
              |""".trimMargin() + _infoNotificationPayload + """
              | Found:
              |""".trimMargin() + _existingNotificationPayload)
        }
        val _columnsOcularOnClickEvent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsOcularOnClickEvent.put("ocular_on_click_event_hash", TableInfo.Column("ocular_on_click_event_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOcularOnClickEvent.put("ocular_on_click_event_event_name", TableInfo.Column("ocular_on_click_event_event_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOcularOnClickEvent.put("ocular_on_click_event_event_data", TableInfo.Column("ocular_on_click_event_event_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOcularOnClickEvent: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOcularOnClickEvent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOcularOnClickEvent: TableInfo = TableInfo("ocular_on_click_event", _columnsOcularOnClickEvent, _foreignKeysOcularOnClickEvent, _indicesOcularOnClickEvent)
        val _existingOcularOnClickEvent: TableInfo = read(db, "ocular_on_click_event")
        if (!_infoOcularOnClickEvent.equals(_existingOcularOnClickEvent)) {
          return RoomOpenHelper.ValidationResult(false, """ocular_on_click_event(app.entity.OcularOnClickEventEntity).
              | Expected:
              |""".trimMargin() + _infoOcularOnClickEvent + """
              | Found:
              |""".trimMargin() + _existingOcularOnClickEvent)
        }
        val _columnsPinnedCommentLists: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsPinnedCommentLists.put("pinned_comment_lists_list_id_hash", TableInfo.Column("pinned_comment_lists_list_id_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPinnedCommentLists.put("pinned_comment_lists_comment_id", TableInfo.Column("pinned_comment_lists_comment_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPinnedCommentLists.put("pinned_comment_lists_sort_value", TableInfo.Column("pinned_comment_lists_sort_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPinnedCommentLists.put("pinned_comment_lists_thread_id", TableInfo.Column("pinned_comment_lists_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPinnedCommentLists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPinnedCommentLists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPinnedCommentLists: TableInfo = TableInfo("pinned_comment_lists", _columnsPinnedCommentLists, _foreignKeysPinnedCommentLists, _indicesPinnedCommentLists)
        val _existingPinnedCommentLists: TableInfo = read(db, "pinned_comment_lists")
        if (!_infoPinnedCommentLists.equals(_existingPinnedCommentLists)) {
          return RoomOpenHelper.ValidationResult(false, """pinned_comment_lists(app.entity.PinnedCommentListEntity).
              | Expected:
              |""".trimMargin() + _infoPinnedCommentLists + """
              | Found:
              |""".trimMargin() + _existingPinnedCommentLists)
        }
        val _columnsPinnedThreadsMetadata: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsPinnedThreadsMetadata.put("pinned_threads_metadata_thread_id", TableInfo.Column("pinned_threads_metadata_thread_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPinnedThreadsMetadata.put("pinned_threads_metadata_hidden", TableInfo.Column("pinned_threads_metadata_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPinnedThreadsMetadata: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPinnedThreadsMetadata: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPinnedThreadsMetadata: TableInfo = TableInfo("pinned_threads_metadata", _columnsPinnedThreadsMetadata, _foreignKeysPinnedThreadsMetadata, _indicesPinnedThreadsMetadata)
        val _existingPinnedThreadsMetadata: TableInfo = read(db, "pinned_threads_metadata")
        if (!_infoPinnedThreadsMetadata.equals(_existingPinnedThreadsMetadata)) {
          return RoomOpenHelper.ValidationResult(false, """pinned_threads_metadata(app.entity.PinnedThreadMetadataEntity).
              | Expected:
              |""".trimMargin() + _infoPinnedThreadsMetadata + """
              | Found:
              |""".trimMargin() + _existingPinnedThreadsMetadata)
        }
        val _columnsPostedCommentLists: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsPostedCommentLists.put("posted_comment_lists_list_id_hash", TableInfo.Column("posted_comment_lists_list_id_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostedCommentLists.put("posted_comment_lists_comment_id", TableInfo.Column("posted_comment_lists_comment_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostedCommentLists.put("posted_comment_lists_posted_date_in_milliseconds", TableInfo.Column("posted_comment_lists_posted_date_in_milliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostedCommentLists.put("posted_comment_lists_thread_id", TableInfo.Column("posted_comment_lists_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPostedCommentLists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPostedCommentLists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPostedCommentLists: TableInfo = TableInfo("posted_comment_lists", _columnsPostedCommentLists, _foreignKeysPostedCommentLists, _indicesPostedCommentLists)
        val _existingPostedCommentLists: TableInfo = read(db, "posted_comment_lists")
        if (!_infoPostedCommentLists.equals(_existingPostedCommentLists)) {
          return RoomOpenHelper.ValidationResult(false, """posted_comment_lists(app.entity.PostedCommentListEntity).
              | Expected:
              |""".trimMargin() + _infoPostedCommentLists + """
              | Found:
              |""".trimMargin() + _existingPostedCommentLists)
        }
        val _columnsPriceComparisonProduct: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsPriceComparisonProduct.put("price_comparison_product_id", TableInfo.Column("price_comparison_product_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonProduct.put("price_comparison_product_banner_hash", TableInfo.Column("price_comparison_product_banner_hash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonProduct.put("price_comparison_product_sort_value", TableInfo.Column("price_comparison_product_sort_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonProduct.put("price_comparison_product_text_1", TableInfo.Column("price_comparison_product_text_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonProduct.put("price_comparison_product_text_2", TableInfo.Column("price_comparison_product_text_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonProduct.put("price_comparison_product_text_3", TableInfo.Column("price_comparison_product_text_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonProduct.put("price_comparison_product_smartphone_image_uri", TableInfo.Column("price_comparison_product_smartphone_image_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonProduct.put("price_comparison_product_tablet_image_uri", TableInfo.Column("price_comparison_product_tablet_image_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonProduct.put("price_comparison_product_product_clicked_tracking_pixel_url", TableInfo.Column("price_comparison_product_product_clicked_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonProduct.put("price_comparison_product_destination_hash", TableInfo.Column("price_comparison_product_destination_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceComparisonProduct: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPriceComparisonProduct: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPriceComparisonProduct: TableInfo = TableInfo("price_comparison_product", _columnsPriceComparisonProduct, _foreignKeysPriceComparisonProduct, _indicesPriceComparisonProduct)
        val _existingPriceComparisonProduct: TableInfo = read(db, "price_comparison_product")
        if (!_infoPriceComparisonProduct.equals(_existingPriceComparisonProduct)) {
          return RoomOpenHelper.ValidationResult(false, """price_comparison_product(?).
              | Expected:
              |""".trimMargin() + _infoPriceComparisonProduct + """
              | Found:
              |""".trimMargin() + _existingPriceComparisonProduct)
        }
        val _columnsPriceComparisonTitle: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsPriceComparisonTitle.put("price_comparison_title_hash", TableInfo.Column("price_comparison_title_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonTitle.put("price_comparison_title_display_type", TableInfo.Column("price_comparison_title_display_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonTitle.put("price_comparison_title_line_1", TableInfo.Column("price_comparison_title_line_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonTitle.put("price_comparison_title_line_1_bold_start", TableInfo.Column("price_comparison_title_line_1_bold_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonTitle.put("price_comparison_title_line_1_bold_length", TableInfo.Column("price_comparison_title_line_1_bold_length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonTitle.put("price_comparison_title_line_2", TableInfo.Column("price_comparison_title_line_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceComparisonTitle.put("price_comparison_title_image_uri", TableInfo.Column("price_comparison_title_image_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceComparisonTitle: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPriceComparisonTitle: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPriceComparisonTitle: TableInfo = TableInfo("price_comparison_title", _columnsPriceComparisonTitle, _foreignKeysPriceComparisonTitle, _indicesPriceComparisonTitle)
        val _existingPriceComparisonTitle: TableInfo = read(db, "price_comparison_title")
        if (!_infoPriceComparisonTitle.equals(_existingPriceComparisonTitle)) {
          return RoomOpenHelper.ValidationResult(false, """price_comparison_title(?).
              | Expected:
              |""".trimMargin() + _infoPriceComparisonTitle + """
              | Found:
              |""".trimMargin() + _existingPriceComparisonTitle)
        }
        val _columnsReactionCounters: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsReactionCounters.put("reaction_counters_comment_id", TableInfo.Column("reaction_counters_comment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReactionCounters.put("reaction_counters_like", TableInfo.Column("reaction_counters_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReactionCounters.put("reaction_counters_helpful", TableInfo.Column("reaction_counters_helpful", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReactionCounters.put("reaction_counters_funny", TableInfo.Column("reaction_counters_funny", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReactionCounters: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesReactionCounters: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoReactionCounters: TableInfo = TableInfo("reaction_counters", _columnsReactionCounters, _foreignKeysReactionCounters, _indicesReactionCounters)
        val _existingReactionCounters: TableInfo = read(db, "reaction_counters")
        if (!_infoReactionCounters.equals(_existingReactionCounters)) {
          return RoomOpenHelper.ValidationResult(false, """reaction_counters(app.entity.ReactionCountersEntity).
              | Expected:
              |""".trimMargin() + _infoReactionCounters + """
              | Found:
              |""".trimMargin() + _existingReactionCounters)
        }
        val _columnsReferralCampaignAdditionalInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsReferralCampaignAdditionalInfo.put("referral_campaign_additional_info_thread_id", TableInfo.Column("referral_campaign_additional_info_thread_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignAdditionalInfo.put("referral_campaign_additional_info_number_of_refresh", TableInfo.Column("referral_campaign_additional_info_number_of_refresh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignAdditionalInfo.put("referral_campaign_additional_info_date", TableInfo.Column("referral_campaign_additional_info_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignAdditionalInfo.put("referral_campaign_additional_info_latest_code", TableInfo.Column("referral_campaign_additional_info_latest_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignAdditionalInfo.put("referral_campaign_additional_info_latest_link", TableInfo.Column("referral_campaign_additional_info_latest_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignAdditionalInfo.put("referral_campaign_additional_info_number_of_posters", TableInfo.Column("referral_campaign_additional_info_number_of_posters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignAdditionalInfo.put("referral_campaign_additional_info_is_end_of_campaign", TableInfo.Column("referral_campaign_additional_info_is_end_of_campaign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignAdditionalInfo.put("referral_campaign_additional_info_offer_type", TableInfo.Column("referral_campaign_additional_info_offer_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReferralCampaignAdditionalInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesReferralCampaignAdditionalInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoReferralCampaignAdditionalInfo: TableInfo = TableInfo("referral_campaign_additional_info", _columnsReferralCampaignAdditionalInfo, _foreignKeysReferralCampaignAdditionalInfo, _indicesReferralCampaignAdditionalInfo)
        val _existingReferralCampaignAdditionalInfo: TableInfo = read(db, "referral_campaign_additional_info")
        if (!_infoReferralCampaignAdditionalInfo.equals(_existingReferralCampaignAdditionalInfo)) {
          return RoomOpenHelper.ValidationResult(false, """referral_campaign_additional_info(app.entity.ReferralCampaignAdditionalInfoEntity).
              | Expected:
              |""".trimMargin() + _infoReferralCampaignAdditionalInfo + """
              | Found:
              |""".trimMargin() + _existingReferralCampaignAdditionalInfo)
        }
        val _columnsReferralCampaignCodeLink: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsReferralCampaignCodeLink.put("referral_campaign_code_link_id", TableInfo.Column("referral_campaign_code_link_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignCodeLink.put("referral_campaign_code_link_thread_id", TableInfo.Column("referral_campaign_code_link_thread_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignCodeLink.put("referral_campaign_code_link_code", TableInfo.Column("referral_campaign_code_link_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReferralCampaignCodeLink.put("referral_campaign_code_link_link", TableInfo.Column("referral_campaign_code_link_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReferralCampaignCodeLink: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesReferralCampaignCodeLink: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoReferralCampaignCodeLink: TableInfo = TableInfo("referral_campaign_code_link", _columnsReferralCampaignCodeLink, _foreignKeysReferralCampaignCodeLink, _indicesReferralCampaignCodeLink)
        val _existingReferralCampaignCodeLink: TableInfo = read(db, "referral_campaign_code_link")
        if (!_infoReferralCampaignCodeLink.equals(_existingReferralCampaignCodeLink)) {
          return RoomOpenHelper.ValidationResult(false, """referral_campaign_code_link(app.entity.ReferralCampaignCodeLinkEntity).
              | Expected:
              |""".trimMargin() + _infoReferralCampaignCodeLink + """
              | Found:
              |""".trimMargin() + _existingReferralCampaignCodeLink)
        }
        val _columnsRichContent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsRichContent.put("rich_content_object_id", TableInfo.Column("rich_content_object_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRichContent.put("rich_content_content", TableInfo.Column("rich_content_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRichContent.put("rich_content_object_type", TableInfo.Column("rich_content_object_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRichContent.put("rich_content_tags_info", TableInfo.Column("rich_content_tags_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRichContent: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRichContent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRichContent: TableInfo = TableInfo("rich_content", _columnsRichContent, _foreignKeysRichContent, _indicesRichContent)
        val _existingRichContent: TableInfo = read(db, "rich_content")
        if (!_infoRichContent.equals(_existingRichContent)) {
          return RoomOpenHelper.ValidationResult(false, """rich_content(app.entity.RichContentEntity).
              | Expected:
              |""".trimMargin() + _infoRichContent + """
              | Found:
              |""".trimMargin() + _existingRichContent)
        }
        val _columnsSearchDisplay: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsSearchDisplay.put("search_display_id", TableInfo.Column("search_display_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDisplay.put("search_display_title", TableInfo.Column("search_display_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDisplay.put("search_display_image_url", TableInfo.Column("search_display_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDisplay.put("search_display_template", TableInfo.Column("search_display_template", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDisplay.put("search_display_image_placeholder_type", TableInfo.Column("search_display_image_placeholder_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDisplay.put("search_display_subtitle", TableInfo.Column("search_display_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDisplay.put("search_display_thread_list_type", TableInfo.Column("search_display_thread_list_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchDisplay: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchDisplay: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchDisplay: TableInfo = TableInfo("search_display", _columnsSearchDisplay, _foreignKeysSearchDisplay, _indicesSearchDisplay)
        val _existingSearchDisplay: TableInfo = read(db, "search_display")
        if (!_infoSearchDisplay.equals(_existingSearchDisplay)) {
          return RoomOpenHelper.ValidationResult(false, """search_display(app.entity.SearchDisplayEntity).
              | Expected:
              |""".trimMargin() + _infoSearchDisplay + """
              | Found:
              |""".trimMargin() + _existingSearchDisplay)
        }
        val _columnsSearchHistoryItem: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsSearchHistoryItem.put("search_history_item_id", TableInfo.Column("search_history_item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistoryItem.put("search_history_item_date_in_millis", TableInfo.Column("search_history_item_date_in_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistoryItem.put("search_history_item_display_id", TableInfo.Column("search_history_item_display_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistoryItem.put("search_history_item_destination_hash", TableInfo.Column("search_history_item_destination_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistoryItem.put("search_history_item_on_click_analytics_event_hash", TableInfo.Column("search_history_item_on_click_analytics_event_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchHistoryItem: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchHistoryItem: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchHistoryItem: TableInfo = TableInfo("search_history_item", _columnsSearchHistoryItem, _foreignKeysSearchHistoryItem, _indicesSearchHistoryItem)
        val _existingSearchHistoryItem: TableInfo = read(db, "search_history_item")
        if (!_infoSearchHistoryItem.equals(_existingSearchHistoryItem)) {
          return RoomOpenHelper.ValidationResult(false, """search_history_item(app.entity.SearchHistoryItemEntity).
              | Expected:
              |""".trimMargin() + _infoSearchHistoryItem + """
              | Found:
              |""".trimMargin() + _existingSearchHistoryItem)
        }
        val _columnsSearchList: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsSearchList.put("search_list_criteria_hash", TableInfo.Column("search_list_criteria_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchList.put("search_list_section_id", TableInfo.Column("search_list_section_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchList.put("search_list_order", TableInfo.Column("search_list_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchList.put("search_list_sync_date", TableInfo.Column("search_list_sync_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchList: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchList: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchList: TableInfo = TableInfo("search_list", _columnsSearchList, _foreignKeysSearchList, _indicesSearchList)
        val _existingSearchList: TableInfo = read(db, "search_list")
        if (!_infoSearchList.equals(_existingSearchList)) {
          return RoomOpenHelper.ValidationResult(false, """search_list(app.entity.SearchListEntity).
              | Expected:
              |""".trimMargin() + _infoSearchList + """
              | Found:
              |""".trimMargin() + _existingSearchList)
        }
        val _columnsSearchSection: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsSearchSection.put("search_section_id", TableInfo.Column("search_section_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSection.put("search_section_title", TableInfo.Column("search_section_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSection.put("search_section_analytics_id", TableInfo.Column("search_section_analytics_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSection.put("search_section_should_display_section", TableInfo.Column("search_section_should_display_section", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSection.put("search_section_view_all_destination_hash", TableInfo.Column("search_section_view_all_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSection.put("search_section_view_all_on_click_analytics_event_hash", TableInfo.Column("search_section_view_all_on_click_analytics_event_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchSection: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchSection: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchSection: TableInfo = TableInfo("search_section", _columnsSearchSection, _foreignKeysSearchSection, _indicesSearchSection)
        val _existingSearchSection: TableInfo = read(db, "search_section")
        if (!_infoSearchSection.equals(_existingSearchSection)) {
          return RoomOpenHelper.ValidationResult(false, """search_section(app.entity.SearchSectionEntity).
              | Expected:
              |""".trimMargin() + _infoSearchSection + """
              | Found:
              |""".trimMargin() + _existingSearchSection)
        }
        val _columnsSearchSectionAndSectionItemsJoin: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsSearchSectionAndSectionItemsJoin.put("search_section_and_section_items_join_criteria_hash", TableInfo.Column("search_section_and_section_items_join_criteria_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionAndSectionItemsJoin.put("search_section_and_section_items_join_section_id", TableInfo.Column("search_section_and_section_items_join_section_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionAndSectionItemsJoin.put("search_section_and_section_items_join_section_item_id", TableInfo.Column("search_section_and_section_items_join_section_item_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionAndSectionItemsJoin.put("search_section_and_section_items_join_order", TableInfo.Column("search_section_and_section_items_join_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionAndSectionItemsJoin.put("search_section_and_section_items_join_sync_date", TableInfo.Column("search_section_and_section_items_join_sync_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchSectionAndSectionItemsJoin: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchSectionAndSectionItemsJoin: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchSectionAndSectionItemsJoin: TableInfo = TableInfo("search_section_and_section_items_join", _columnsSearchSectionAndSectionItemsJoin, _foreignKeysSearchSectionAndSectionItemsJoin, _indicesSearchSectionAndSectionItemsJoin)
        val _existingSearchSectionAndSectionItemsJoin: TableInfo = read(db, "search_section_and_section_items_join")
        if (!_infoSearchSectionAndSectionItemsJoin.equals(_existingSearchSectionAndSectionItemsJoin)) {
          return RoomOpenHelper.ValidationResult(false, """search_section_and_section_items_join(app.entity.SearchSectionAndSectionItemJoinEntity).
              | Expected:
              |""".trimMargin() + _infoSearchSectionAndSectionItemsJoin + """
              | Found:
              |""".trimMargin() + _existingSearchSectionAndSectionItemsJoin)
        }
        val _columnsSearchSectionItem: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsSearchSectionItem.put("search_section_item_id", TableInfo.Column("search_section_item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItem.put("search_section_item_display_id", TableInfo.Column("search_section_item_display_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItem.put("search_section_item_destination_hash", TableInfo.Column("search_section_item_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItem.put("search_section_item_on_click_analytics_event_hash", TableInfo.Column("search_section_item_on_click_analytics_event_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchSectionItem: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchSectionItem: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchSectionItem: TableInfo = TableInfo("search_section_item", _columnsSearchSectionItem, _foreignKeysSearchSectionItem, _indicesSearchSectionItem)
        val _existingSearchSectionItem: TableInfo = read(db, "search_section_item")
        if (!_infoSearchSectionItem.equals(_existingSearchSectionItem)) {
          return RoomOpenHelper.ValidationResult(false, """search_section_item(app.entity.SearchSectionItemEntity).
              | Expected:
              |""".trimMargin() + _infoSearchSectionItem + """
              | Found:
              |""".trimMargin() + _existingSearchSectionItem)
        }
        val _columnsSearchSectionItemThreadSuggestions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_id", TableInfo.Column("search_section_item_thread_suggestions_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_hash", TableInfo.Column("search_section_item_thread_suggestions_hash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_search_section_item_id", TableInfo.Column("search_section_item_thread_suggestions_search_section_item_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_display_thread_id", TableInfo.Column("search_section_item_thread_suggestions_display_thread_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_destination_hash", TableInfo.Column("search_section_item_thread_suggestions_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_display_order", TableInfo.Column("search_section_item_thread_suggestions_display_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_display_type", TableInfo.Column("search_section_item_thread_suggestions_display_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_image_url", TableInfo.Column("search_section_item_thread_suggestions_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_impression_tracking_pixel_url", TableInfo.Column("search_section_item_thread_suggestions_impression_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_line1", TableInfo.Column("search_section_item_thread_suggestions_line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_line2", TableInfo.Column("search_section_item_thread_suggestions_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchSectionItemThreadSuggestions.put("search_section_item_thread_suggestions_on_click_analytics_event_hash", TableInfo.Column("search_section_item_thread_suggestions_on_click_analytics_event_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchSectionItemThreadSuggestions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchSectionItemThreadSuggestions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchSectionItemThreadSuggestions: TableInfo = TableInfo("search_section_item_thread_suggestions", _columnsSearchSectionItemThreadSuggestions, _foreignKeysSearchSectionItemThreadSuggestions, _indicesSearchSectionItemThreadSuggestions)
        val _existingSearchSectionItemThreadSuggestions: TableInfo = read(db, "search_section_item_thread_suggestions")
        if (!_infoSearchSectionItemThreadSuggestions.equals(_existingSearchSectionItemThreadSuggestions)) {
          return RoomOpenHelper.ValidationResult(false, """search_section_item_thread_suggestions(app.entity.SearchSectionItemThreadSuggestionEntity).
              | Expected:
              |""".trimMargin() + _infoSearchSectionItemThreadSuggestions + """
              | Found:
              |""".trimMargin() + _existingSearchSectionItemThreadSuggestions)
        }
        val _columnsSmileys: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsSmileys.put("smileys_name", TableInfo.Column("smileys_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSmileys.put("smileys_available_in_editor", TableInfo.Column("smileys_available_in_editor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSmileys.put("smileys_file", TableInfo.Column("smileys_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSmileys.put("smileys_last_updated_at", TableInfo.Column("smileys_last_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSmileys.put("smileys_order", TableInfo.Column("smileys_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSmileys.put("smileys_resources_identifier", TableInfo.Column("smileys_resources_identifier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSmileys.put("smileys_text", TableInfo.Column("smileys_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSmileys: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSmileys: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSmileys: TableInfo = TableInfo("smileys", _columnsSmileys, _foreignKeysSmileys, _indicesSmileys)
        val _existingSmileys: TableInfo = read(db, "smileys")
        if (!_infoSmileys.equals(_existingSmileys)) {
          return RoomOpenHelper.ValidationResult(false, """smileys(app.entity.SmileyEntity).
              | Expected:
              |""".trimMargin() + _infoSmileys + """
              | Found:
              |""".trimMargin() + _existingSmileys)
        }
        val _columnsSubscribedKeywords: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsSubscribedKeywords.put("subscribed_keywords_id", TableInfo.Column("subscribed_keywords_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedKeywords.put("subscribed_keywords_hash", TableInfo.Column("subscribed_keywords_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedKeywords.put("subscribed_keywords_instant_email", TableInfo.Column("subscribed_keywords_instant_email", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedKeywords.put("subscribed_keywords_label", TableInfo.Column("subscribed_keywords_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedKeywords.put("subscribed_keywords_temperature", TableInfo.Column("subscribed_keywords_temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscribedKeywords: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSubscribedKeywords: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSubscribedKeywords: TableInfo = TableInfo("subscribed_keywords", _columnsSubscribedKeywords, _foreignKeysSubscribedKeywords, _indicesSubscribedKeywords)
        val _existingSubscribedKeywords: TableInfo = read(db, "subscribed_keywords")
        if (!_infoSubscribedKeywords.equals(_existingSubscribedKeywords)) {
          return RoomOpenHelper.ValidationResult(false, """subscribed_keywords(app.entity.SubscribedKeywordEntity).
              | Expected:
              |""".trimMargin() + _infoSubscribedKeywords + """
              | Found:
              |""".trimMargin() + _existingSubscribedKeywords)
        }
        val _columnsThreadEvents: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsThreadEvents.put("thread_events_event_id", TableInfo.Column("thread_events_event_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadEvents.put("thread_events_thread_id", TableInfo.Column("thread_events_thread_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadEvents: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThreadEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoThreadEvents: TableInfo = TableInfo("thread_events", _columnsThreadEvents, _foreignKeysThreadEvents, _indicesThreadEvents)
        val _existingThreadEvents: TableInfo = read(db, "thread_events")
        if (!_infoThreadEvents.equals(_existingThreadEvents)) {
          return RoomOpenHelper.ValidationResult(false, """thread_events(app.entity.ThreadEventEntity).
              | Expected:
              |""".trimMargin() + _infoThreadEvents + """
              | Found:
              |""".trimMargin() + _existingThreadEvents)
        }
        val _columnsThreadGroups: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsThreadGroups.put("thread_groups_group_id", TableInfo.Column("thread_groups_group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadGroups.put("thread_groups_thread_id", TableInfo.Column("thread_groups_thread_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadGroups: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThreadGroups: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoThreadGroups: TableInfo = TableInfo("thread_groups", _columnsThreadGroups, _foreignKeysThreadGroups, _indicesThreadGroups)
        val _existingThreadGroups: TableInfo = read(db, "thread_groups")
        if (!_infoThreadGroups.equals(_existingThreadGroups)) {
          return RoomOpenHelper.ValidationResult(false, """thread_groups(app.entity.ThreadGroupEntity).
              | Expected:
              |""".trimMargin() + _infoThreadGroups + """
              | Found:
              |""".trimMargin() + _existingThreadGroups)
        }
        val _columnsThreadImageLists: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsThreadImageLists.put("thread_image_lists_id", TableInfo.Column("thread_image_lists_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadImageLists.put("thread_image_lists_thread_id", TableInfo.Column("thread_image_lists_thread_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadImageLists.put("thread_image_lists_image_url", TableInfo.Column("thread_image_lists_image_url", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadImageLists.put("thread_image_lists_sort_value", TableInfo.Column("thread_image_lists_sort_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadImageLists.put("thread_image_lists_name", TableInfo.Column("thread_image_lists_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadImageLists.put("thread_image_lists_slot_id", TableInfo.Column("thread_image_lists_slot_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadImageLists.put("thread_image_lists_path", TableInfo.Column("thread_image_lists_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadImageLists.put("thread_image_lists_version", TableInfo.Column("thread_image_lists_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadImageLists.put("thread_image_lists_height", TableInfo.Column("thread_image_lists_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadImageLists.put("thread_image_lists_width", TableInfo.Column("thread_image_lists_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadImageLists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThreadImageLists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoThreadImageLists: TableInfo = TableInfo("thread_image_lists", _columnsThreadImageLists, _foreignKeysThreadImageLists, _indicesThreadImageLists)
        val _existingThreadImageLists: TableInfo = read(db, "thread_image_lists")
        if (!_infoThreadImageLists.equals(_existingThreadImageLists)) {
          return RoomOpenHelper.ValidationResult(false, """thread_image_lists(app.entity.ThreadImageListEntity).
              | Expected:
              |""".trimMargin() + _infoThreadImageLists + """
              | Found:
              |""".trimMargin() + _existingThreadImageLists)
        }
        val _columnsThreadLocations: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsThreadLocations.put("thread_locations_location_id", TableInfo.Column("thread_locations_location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadLocations.put("thread_locations_thread_id", TableInfo.Column("thread_locations_thread_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadLocations: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThreadLocations: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoThreadLocations: TableInfo = TableInfo("thread_locations", _columnsThreadLocations, _foreignKeysThreadLocations, _indicesThreadLocations)
        val _existingThreadLocations: TableInfo = read(db, "thread_locations")
        if (!_infoThreadLocations.equals(_existingThreadLocations)) {
          return RoomOpenHelper.ValidationResult(false, """thread_locations(app.entity.ThreadLocationEntity).
              | Expected:
              |""".trimMargin() + _infoThreadLocations + """
              | Found:
              |""".trimMargin() + _existingThreadLocations)
        }
        val _columnsThreadMetadata: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(38)
        _columnsThreadMetadata.put("thread_metadata_id", TableInfo.Column("thread_metadata_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_additional_info_count", TableInfo.Column("thread_metadata_additional_info_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_can_add_info", TableInfo.Column("thread_metadata_can_add_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_can_add_update", TableInfo.Column("thread_metadata_can_add_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_can_be_reported", TableInfo.Column("thread_metadata_can_be_reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_can_claim_code", TableInfo.Column("thread_metadata_can_claim_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_can_report_expired", TableInfo.Column("thread_metadata_can_report_expired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_can_report_unexpired", TableInfo.Column("thread_metadata_can_report_unexpired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_can_toggle_expiry", TableInfo.Column("thread_metadata_can_toggle_expiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_claimed_code", TableInfo.Column("thread_metadata_claimed_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_dispatched_from", TableInfo.Column("thread_metadata_dispatched_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_has_suggested_keywords", TableInfo.Column("thread_metadata_has_suggested_keywords", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_has_suggestion_cards", TableInfo.Column("thread_metadata_has_suggestion_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_image_list_display_tracking_pixel", TableInfo.Column("thread_metadata_image_list_display_tracking_pixel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_insights_clicks", TableInfo.Column("thread_metadata_insights_clicks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_insights_hours_before_next_update", TableInfo.Column("thread_metadata_insights_hours_before_next_update", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_insights_minutes_before_next_update", TableInfo.Column("thread_metadata_insights_minutes_before_next_update", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_insights_views", TableInfo.Column("thread_metadata_insights_views", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_insights_visits", TableInfo.Column("thread_metadata_insights_visits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_is_locked", TableInfo.Column("thread_metadata_is_locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_is_probably_expired", TableInfo.Column("thread_metadata_is_probably_expired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_location_display", TableInfo.Column("thread_metadata_location_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_location_ids", TableInfo.Column("thread_metadata_location_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_location_summary", TableInfo.Column("thread_metadata_location_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_locations_count", TableInfo.Column("thread_metadata_locations_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_must_user_be_logged_in_to_claim_code", TableInfo.Column("thread_metadata_must_user_be_logged_in_to_claim_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_new_comments_count", TableInfo.Column("thread_metadata_new_comments_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_reported", TableInfo.Column("thread_metadata_reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_reported_expired", TableInfo.Column("thread_metadata_reported_expired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_reported_unexpired", TableInfo.Column("thread_metadata_reported_unexpired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_should_claim_code_be_displayed", TableInfo.Column("thread_metadata_should_claim_code_be_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_show_first_deal_poster_banner", TableInfo.Column("thread_metadata_show_first_deal_poster_banner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_subscribable", TableInfo.Column("thread_metadata_subscribable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_subscribed", TableInfo.Column("thread_metadata_subscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_tracking_pixel_url", TableInfo.Column("thread_metadata_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_update_count", TableInfo.Column("thread_metadata_update_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_referral_campaign_id", TableInfo.Column("thread_metadata_referral_campaign_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMetadata.put("thread_metadata_referral_campaign_icon_url", TableInfo.Column("thread_metadata_referral_campaign_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadMetadata: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThreadMetadata: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoThreadMetadata: TableInfo = TableInfo("thread_metadata", _columnsThreadMetadata, _foreignKeysThreadMetadata, _indicesThreadMetadata)
        val _existingThreadMetadata: TableInfo = read(db, "thread_metadata")
        if (!_infoThreadMetadata.equals(_existingThreadMetadata)) {
          return RoomOpenHelper.ValidationResult(false, """thread_metadata(app.entity.ThreadMetadata).
              | Expected:
              |""".trimMargin() + _infoThreadMetadata + """
              | Found:
              |""".trimMargin() + _existingThreadMetadata)
        }
        val _columnsThreadReminders: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsThreadReminders.put("thread_reminders_thread_id", TableInfo.Column("thread_reminders_thread_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadReminders.put("thread_reminders_date", TableInfo.Column("thread_reminders_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadReminders.put("thread_reminders_thread_title", TableInfo.Column("thread_reminders_thread_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadReminders.put("thread_reminders_thread_type", TableInfo.Column("thread_reminders_thread_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadReminders.put("thread_reminders_thread_merchant_name", TableInfo.Column("thread_reminders_thread_merchant_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadReminders.put("thread_reminders_thread_image_url", TableInfo.Column("thread_reminders_thread_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadReminders.put("thread_reminders_thread_price", TableInfo.Column("thread_reminders_thread_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadReminders.put("thread_reminders_alarm_id", TableInfo.Column("thread_reminders_alarm_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadReminders: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThreadReminders: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoThreadReminders: TableInfo = TableInfo("thread_reminders", _columnsThreadReminders, _foreignKeysThreadReminders, _indicesThreadReminders)
        val _existingThreadReminders: TableInfo = read(db, "thread_reminders")
        if (!_infoThreadReminders.equals(_existingThreadReminders)) {
          return RoomOpenHelper.ValidationResult(false, """thread_reminders(app.entity.ThreadReminderEntity).
              | Expected:
              |""".trimMargin() + _infoThreadReminders + """
              | Found:
              |""".trimMargin() + _existingThreadReminders)
        }
        val _columnsThreadSuggestions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsThreadSuggestions.put("thread_suggestions_id", TableInfo.Column("thread_suggestions_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_display_thread_id", TableInfo.Column("thread_suggestions_display_thread_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_thread_id", TableInfo.Column("thread_suggestions_thread_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_destination_hash", TableInfo.Column("thread_suggestions_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_display_order", TableInfo.Column("thread_suggestions_display_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_display_type", TableInfo.Column("thread_suggestions_display_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_image_url", TableInfo.Column("thread_suggestions_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_impression_tracking_pixel_url", TableInfo.Column("thread_suggestions_impression_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_line1", TableInfo.Column("thread_suggestions_line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_line2", TableInfo.Column("thread_suggestions_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadSuggestions.put("thread_suggestions_on_click_analytics_event_hash", TableInfo.Column("thread_suggestions_on_click_analytics_event_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadSuggestions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThreadSuggestions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoThreadSuggestions: TableInfo = TableInfo("thread_suggestions", _columnsThreadSuggestions, _foreignKeysThreadSuggestions, _indicesThreadSuggestions)
        val _existingThreadSuggestions: TableInfo = read(db, "thread_suggestions")
        if (!_infoThreadSuggestions.equals(_existingThreadSuggestions)) {
          return RoomOpenHelper.ValidationResult(false, """thread_suggestions(?).
              | Expected:
              |""".trimMargin() + _infoThreadSuggestions + """
              | Found:
              |""".trimMargin() + _existingThreadSuggestions)
        }
        val _columnsThreads: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(62)
        _columnsThreads.put("threads_id", TableInfo.Column("threads_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_main_group_id", TableInfo.Column("threads_main_group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_merchant_id", TableInfo.Column("threads_merchant_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_type", TableInfo.Column("threads_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_user_id", TableInfo.Column("threads_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_is_shipping_free", TableInfo.Column("threads_is_shipping_free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_can_vote", TableInfo.Column("threads_can_vote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_code", TableInfo.Column("threads_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_comment_count", TableInfo.Column("threads_comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_thread_url", TableInfo.Column("threads_thread_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_discount", TableInfo.Column("threads_discount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_display_price_as_free", TableInfo.Column("threads_display_price_as_free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_display_update_pending", TableInfo.Column("threads_display_update_pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_editable", TableInfo.Column("threads_editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_event_count", TableInfo.Column("threads_event_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_expiration_date", TableInfo.Column("threads_expiration_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_expired", TableInfo.Column("threads_expired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_featured", TableInfo.Column("threads_featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_feed_item_date", TableInfo.Column("threads_feed_item_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_group_count", TableInfo.Column("threads_group_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_group_display_summary", TableInfo.Column("threads_group_display_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_hot_date", TableInfo.Column("threads_hot_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_icon_detail_url", TableInfo.Column("threads_icon_detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_icon_list_url", TableInfo.Column("threads_icon_list_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_is_free_shipping_voucher", TableInfo.Column("threads_is_free_shipping_voucher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_is_hot", TableInfo.Column("threads_is_hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_is_nsfw", TableInfo.Column("threads_is_nsfw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_is_super_hot", TableInfo.Column("threads_is_super_hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_is_trending", TableInfo.Column("threads_is_trending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_product_url", TableInfo.Column("threads_product_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_local", TableInfo.Column("threads_local", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_next_best_price", TableInfo.Column("threads_next_best_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_next_best_price_display", TableInfo.Column("threads_next_best_price_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_origin", TableInfo.Column("threads_origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_percentage_off", TableInfo.Column("threads_percentage_off", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_percentage_off_display", TableInfo.Column("threads_percentage_off_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_previous_vote", TableInfo.Column("threads_previous_vote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_price", TableInfo.Column("threads_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_price_display", TableInfo.Column("threads_price_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_price_discount", TableInfo.Column("threads_price_discount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_price_discount_display", TableInfo.Column("threads_price_discount_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_price_off", TableInfo.Column("threads_price_off", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_price_off_display", TableInfo.Column("threads_price_off_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_saved", TableInfo.Column("threads_saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_saved_at", TableInfo.Column("threads_saved_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_shareable_url", TableInfo.Column("threads_shareable_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_shipping_price", TableInfo.Column("threads_shipping_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_shipping_price_display", TableInfo.Column("threads_shipping_price_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_show_bumped_status", TableInfo.Column("threads_show_bumped_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_start_date", TableInfo.Column("threads_start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_status", TableInfo.Column("threads_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_submitted", TableInfo.Column("threads_submitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_sync_date", TableInfo.Column("threads_sync_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_temperature_level", TableInfo.Column("threads_temperature_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_temperature_rating", TableInfo.Column("threads_temperature_rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_title", TableInfo.Column("threads_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_title_prefix_tag", TableInfo.Column("threads_title_prefix_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_updated", TableInfo.Column("threads_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_affiliated_product_url", TableInfo.Column("threads_affiliated_product_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_is_verified", TableInfo.Column("threads_is_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_voucher_label_id", TableInfo.Column("threads_voucher_label_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreads.put("threads_html_stripped_description", TableInfo.Column("threads_html_stripped_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreads: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThreads: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(3)
        _indicesThreads.add(TableInfo.Index("index_threads_threads_voucher_label_id", false, listOf("threads_voucher_label_id"), listOf("ASC")))
        _indicesThreads.add(TableInfo.Index("index_threads_threads_user_id", false, listOf("threads_user_id"), listOf("ASC")))
        _indicesThreads.add(TableInfo.Index("index_threads_threads_merchant_id", false, listOf("threads_merchant_id"), listOf("ASC")))
        val _infoThreads: TableInfo = TableInfo("threads", _columnsThreads, _foreignKeysThreads, _indicesThreads)
        val _existingThreads: TableInfo = read(db, "threads")
        if (!_infoThreads.equals(_existingThreads)) {
          return RoomOpenHelper.ValidationResult(false, """threads(app.entity.ThreadEntity).
              | Expected:
              |""".trimMargin() + _infoThreads + """
              | Found:
              |""".trimMargin() + _existingThreads)
        }
        val _columnsTierLevelInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsTierLevelInfo.put("tier_level_info_tier_level", TableInfo.Column("tier_level_info_tier_level", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelInfo.put("tier_level_info_position", TableInfo.Column("tier_level_info_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelInfo.put("tier_level_info_name", TableInfo.Column("tier_level_info_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelInfo.put("tier_level_info_short_name", TableInfo.Column("tier_level_info_short_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelInfo.put("tier_level_info_threshold", TableInfo.Column("tier_level_info_threshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTierLevelInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTierLevelInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTierLevelInfo: TableInfo = TableInfo("tier_level_info", _columnsTierLevelInfo, _foreignKeysTierLevelInfo, _indicesTierLevelInfo)
        val _existingTierLevelInfo: TableInfo = read(db, "tier_level_info")
        if (!_infoTierLevelInfo.equals(_existingTierLevelInfo)) {
          return RoomOpenHelper.ValidationResult(false, """tier_level_info(?).
              | Expected:
              |""".trimMargin() + _infoTierLevelInfo + """
              | Found:
              |""".trimMargin() + _existingTierLevelInfo)
        }
        val _columnsTierLevelRewards: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsTierLevelRewards.put("tier_level_rewards_id", TableInfo.Column("tier_level_rewards_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelRewards.put("tier_level_rewards_tier_level", TableInfo.Column("tier_level_rewards_tier_level", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelRewards.put("tier_level_rewards_position", TableInfo.Column("tier_level_rewards_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelRewards.put("tier_level_rewards_icon_url", TableInfo.Column("tier_level_rewards_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelRewards.put("tier_level_rewards_text_full", TableInfo.Column("tier_level_rewards_text_full", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelRewards.put("tier_level_rewards_is_live", TableInfo.Column("tier_level_rewards_is_live", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelRewards.put("tier_level_rewards_text_rich_content_object_id", TableInfo.Column("tier_level_rewards_text_rich_content_object_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelRewards.put("tier_level_rewards_text_rich_content_content", TableInfo.Column("tier_level_rewards_text_rich_content_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelRewards.put("tier_level_rewards_text_rich_content_object_type", TableInfo.Column("tier_level_rewards_text_rich_content_object_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTierLevelRewards.put("tier_level_rewards_text_rich_content_tags_info", TableInfo.Column("tier_level_rewards_text_rich_content_tags_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTierLevelRewards: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTierLevelRewards: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTierLevelRewards: TableInfo = TableInfo("tier_level_rewards", _columnsTierLevelRewards, _foreignKeysTierLevelRewards, _indicesTierLevelRewards)
        val _existingTierLevelRewards: TableInfo = read(db, "tier_level_rewards")
        if (!_infoTierLevelRewards.equals(_existingTierLevelRewards)) {
          return RoomOpenHelper.ValidationResult(false, """tier_level_rewards(?).
              | Expected:
              |""".trimMargin() + _infoTierLevelRewards + """
              | Found:
              |""".trimMargin() + _existingTierLevelRewards)
        }
        val _columnsTopDisplay: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsTopDisplay.put("top_display_id", TableInfo.Column("top_display_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopDisplay.put("top_display_title", TableInfo.Column("top_display_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopDisplay.put("top_display_image_url", TableInfo.Column("top_display_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopDisplay.put("top_display_image_placeholder_type", TableInfo.Column("top_display_image_placeholder_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopDisplay.put("top_display_template", TableInfo.Column("top_display_template", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTopDisplay: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTopDisplay: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTopDisplay: TableInfo = TableInfo("top_display", _columnsTopDisplay, _foreignKeysTopDisplay, _indicesTopDisplay)
        val _existingTopDisplay: TableInfo = read(db, "top_display")
        if (!_infoTopDisplay.equals(_existingTopDisplay)) {
          return RoomOpenHelper.ValidationResult(false, """top_display(app.entity.TopDisplayEntity).
              | Expected:
              |""".trimMargin() + _infoTopDisplay + """
              | Found:
              |""".trimMargin() + _existingTopDisplay)
        }
        val _columnsUpdates: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsUpdates.put("updates_id", TableInfo.Column("updates_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpdates.put("updates_thread_id", TableInfo.Column("updates_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpdates.put("updates_can_edit", TableInfo.Column("updates_can_edit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpdates.put("updates_created", TableInfo.Column("updates_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpdates.put("updates_priority_update", TableInfo.Column("updates_priority_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpdates.put("updates_status", TableInfo.Column("updates_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpdates.put("updates_top_update", TableInfo.Column("updates_top_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpdates.put("updates_updated", TableInfo.Column("updates_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUpdates: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUpdates: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUpdates: TableInfo = TableInfo("updates", _columnsUpdates, _foreignKeysUpdates, _indicesUpdates)
        val _existingUpdates: TableInfo = read(db, "updates")
        if (!_infoUpdates.equals(_existingUpdates)) {
          return RoomOpenHelper.ValidationResult(false, """updates(app.entity.UpdateEntity).
              | Expected:
              |""".trimMargin() + _infoUpdates + """
              | Found:
              |""".trimMargin() + _existingUpdates)
        }
        val _columnsUserActions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsUserActions.put("user_actions_id", TableInfo.Column("user_actions_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActions.put("user_actions_thread_id", TableInfo.Column("user_actions_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActions.put("user_actions_type_id", TableInfo.Column("user_actions_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActions.put("user_actions_user_id", TableInfo.Column("user_actions_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActions.put("user_actions_destination_hash", TableInfo.Column("user_actions_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActions.put("user_actions_force_generic_display", TableInfo.Column("user_actions_force_generic_display", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActions.put("user_actions_image_uri", TableInfo.Column("user_actions_image_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActions.put("user_actions_text", TableInfo.Column("user_actions_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActions.put("user_actions_updated", TableInfo.Column("user_actions_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActions.put("user_actions_thread_tracking_pixel_url", TableInfo.Column("user_actions_thread_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserActions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserActions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesUserActions.add(TableInfo.Index("index_user_actions_user_actions_user_id", false, listOf("user_actions_user_id"), listOf("ASC")))
        _indicesUserActions.add(TableInfo.Index("index_user_actions_user_actions_thread_id", false, listOf("user_actions_thread_id"), listOf("ASC")))
        val _infoUserActions: TableInfo = TableInfo("user_actions", _columnsUserActions, _foreignKeysUserActions, _indicesUserActions)
        val _existingUserActions: TableInfo = read(db, "user_actions")
        if (!_infoUserActions.equals(_existingUserActions)) {
          return RoomOpenHelper.ValidationResult(false, """user_actions(?).
              | Expected:
              |""".trimMargin() + _infoUserActions + """
              | Found:
              |""".trimMargin() + _existingUserActions)
        }
        val _columnsUserActivities: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        _columnsUserActivities.put("user_activities_id", TableInfo.Column("user_activities_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_badge_id", TableInfo.Column("user_activities_badge_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_thread_id", TableInfo.Column("user_activities_thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_type_id", TableInfo.Column("user_activities_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_created", TableInfo.Column("user_activities_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_destination_hash", TableInfo.Column("user_activities_destination_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_display_type", TableInfo.Column("user_activities_display_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_icon", TableInfo.Column("user_activities_icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_line1", TableInfo.Column("user_activities_line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_line2", TableInfo.Column("user_activities_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_line3", TableInfo.Column("user_activities_line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_read", TableInfo.Column("user_activities_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_thread_tracking_pixel_url", TableInfo.Column("user_activities_thread_tracking_pixel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivities.put("user_activities_sync_date", TableInfo.Column("user_activities_sync_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserActivities: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserActivities: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesUserActivities.add(TableInfo.Index("index_user_activities_user_activities_thread_id", false, listOf("user_activities_thread_id"), listOf("ASC")))
        val _infoUserActivities: TableInfo = TableInfo("user_activities", _columnsUserActivities, _foreignKeysUserActivities, _indicesUserActivities)
        val _existingUserActivities: TableInfo = read(db, "user_activities")
        if (!_infoUserActivities.equals(_existingUserActivities)) {
          return RoomOpenHelper.ValidationResult(false, """user_activities(app.entity.UserActivityEntity).
              | Expected:
              |""".trimMargin() + _infoUserActivities + """
              | Found:
              |""".trimMargin() + _existingUserActivities)
        }
        val _columnsUserLists: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsUserLists.put("user_lists_list_id", TableInfo.Column("user_lists_list_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLists.put("user_lists_user_id", TableInfo.Column("user_lists_user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLists.put("user_lists_order", TableInfo.Column("user_lists_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLists.put("user_lists_query", TableInfo.Column("user_lists_query", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserLists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserLists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesUserLists.add(TableInfo.Index("index_user_lists_user_lists_user_id", false, listOf("user_lists_user_id"), listOf("ASC")))
        val _infoUserLists: TableInfo = TableInfo("user_lists", _columnsUserLists, _foreignKeysUserLists, _indicesUserLists)
        val _existingUserLists: TableInfo = read(db, "user_lists")
        if (!_infoUserLists.equals(_existingUserLists)) {
          return RoomOpenHelper.ValidationResult(false, """user_lists(app.entity.UserListEntity).
              | Expected:
              |""".trimMargin() + _infoUserLists + """
              | Found:
              |""".trimMargin() + _existingUserLists)
        }
        val _columnsUserStatistics: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsUserStatistics.put("user_statistics_id", TableInfo.Column("user_statistics_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_average_deal_temp", TableInfo.Column("user_statistics_average_deal_temp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_comment_count", TableInfo.Column("user_statistics_comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_deal_comment_count", TableInfo.Column("user_statistics_deal_comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_deal_count", TableInfo.Column("user_statistics_deal_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_discussion_comment_count", TableInfo.Column("user_statistics_discussion_comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_discussion_count", TableInfo.Column("user_statistics_discussion_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_follower_count", TableInfo.Column("user_statistics_follower_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_hottest_deal_temp", TableInfo.Column("user_statistics_hottest_deal_temp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_like_count", TableInfo.Column("user_statistics_like_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStatistics.put("user_statistics_percentage_of_hot_deals", TableInfo.Column("user_statistics_percentage_of_hot_deals", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserStatistics: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserStatistics: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserStatistics: TableInfo = TableInfo("user_statistics", _columnsUserStatistics, _foreignKeysUserStatistics, _indicesUserStatistics)
        val _existingUserStatistics: TableInfo = read(db, "user_statistics")
        if (!_infoUserStatistics.equals(_existingUserStatistics)) {
          return RoomOpenHelper.ValidationResult(false, """user_statistics(app.entity.UserStatisticsEntity).
              | Expected:
              |""".trimMargin() + _infoUserStatistics + """
              | Found:
              |""".trimMargin() + _existingUserStatistics)
        }
        val _columnsUserTypeBanners: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsUserTypeBanners.put("user_type_banners_user_id", TableInfo.Column("user_type_banners_user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_background_style", TableInfo.Column("user_type_banners_background_style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_banner_display_type", TableInfo.Column("user_type_banners_banner_display_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_banner_type", TableInfo.Column("user_type_banners_banner_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_button_1_text", TableInfo.Column("user_type_banners_button_1_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_button_2_text", TableInfo.Column("user_type_banners_button_2_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_caption", TableInfo.Column("user_type_banners_caption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_description", TableInfo.Column("user_type_banners_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_destination_1", TableInfo.Column("user_type_banners_destination_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_destination_2", TableInfo.Column("user_type_banners_destination_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_expanded_by_default", TableInfo.Column("user_type_banners_expanded_by_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_icon_url", TableInfo.Column("user_type_banners_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_tag", TableInfo.Column("user_type_banners_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_title", TableInfo.Column("user_type_banners_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTypeBanners.put("user_type_banners_title_style", TableInfo.Column("user_type_banners_title_style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTypeBanners: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserTypeBanners: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserTypeBanners: TableInfo = TableInfo("user_type_banners", _columnsUserTypeBanners, _foreignKeysUserTypeBanners, _indicesUserTypeBanners)
        val _existingUserTypeBanners: TableInfo = read(db, "user_type_banners")
        if (!_infoUserTypeBanners.equals(_existingUserTypeBanners)) {
          return RoomOpenHelper.ValidationResult(false, """user_type_banners(app.entity.UserTypeBannerEntity).
              | Expected:
              |""".trimMargin() + _infoUserTypeBanners + """
              | Found:
              |""".trimMargin() + _existingUserTypeBanners)
        }
        val _columnsUsers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(27)
        _columnsUsers.put("users_id", TableInfo.Column("users_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_best_badge", TableInfo.Column("users_best_badge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_active_thread_count", TableInfo.Column("users_active_thread_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_can_ignore", TableInfo.Column("users_can_ignore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_comment_count", TableInfo.Column("users_comment_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_comments_per_day", TableInfo.Column("users_comments_per_day", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_description", TableInfo.Column("users_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_flags", TableInfo.Column("users_flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_followable", TableInfo.Column("users_followable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_followed", TableInfo.Column("users_followed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_has_profile_user_type_banner", TableInfo.Column("users_has_profile_user_type_banner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_has_thread_user_type_banner", TableInfo.Column("users_has_thread_user_type_banner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_icon_detail_url", TableInfo.Column("users_icon_detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_icon_list_url", TableInfo.Column("users_icon_list_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_ignored", TableInfo.Column("users_ignored", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_joined", TableInfo.Column("users_joined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_likes_received", TableInfo.Column("users_likes_received", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_messageable", TableInfo.Column("users_messageable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_pepper_url", TableInfo.Column("users_pepper_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_should_display_title_in_thread_list", TableInfo.Column("users_should_display_title_in_thread_list", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_status", TableInfo.Column("users_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_thread_count", TableInfo.Column("users_thread_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_title", TableInfo.Column("users_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_title_style", TableInfo.Column("users_title_style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_user_type_expired_icon_url", TableInfo.Column("users_user_type_expired_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_user_type_icon_url", TableInfo.Column("users_user_type_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("users_username", TableInfo.Column("users_username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsers: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUsers: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        val _existingUsers: TableInfo = read(db, "users")
        if (!_infoUsers.equals(_existingUsers)) {
          return RoomOpenHelper.ValidationResult(false, """users(app.entity.UserEntity).
              | Expected:
              |""".trimMargin() + _infoUsers + """
              | Found:
              |""".trimMargin() + _existingUsers)
        }
        val _columnsUsersBadges: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsUsersBadges.put("users_badges_badge_id", TableInfo.Column("users_badges_badge_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsersBadges.put("users_badges_user_id", TableInfo.Column("users_badges_user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsersBadges.put("users_badges_current_progress", TableInfo.Column("users_badges_current_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsersBadges.put("users_badges_earned", TableInfo.Column("users_badges_earned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsersBadges.put("users_badges_needed_progress", TableInfo.Column("users_badges_needed_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsersBadges.put("users_badges_position", TableInfo.Column("users_badges_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsersBadges: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUsersBadges: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUsersBadges: TableInfo = TableInfo("users_badges", _columnsUsersBadges, _foreignKeysUsersBadges, _indicesUsersBadges)
        val _existingUsersBadges: TableInfo = read(db, "users_badges")
        if (!_infoUsersBadges.equals(_existingUsersBadges)) {
          return RoomOpenHelper.ValidationResult(false, """users_badges(app.entity.UserBadgeEntity).
              | Expected:
              |""".trimMargin() + _infoUsersBadges + """
              | Found:
              |""".trimMargin() + _existingUsersBadges)
        }
        val _columnsUsersTopBadges: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsUsersTopBadges.put("users_top_badges_badge_id", TableInfo.Column("users_top_badges_badge_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsersTopBadges.put("users_top_badges_user_id", TableInfo.Column("users_top_badges_user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsersTopBadges.put("users_top_badges_order", TableInfo.Column("users_top_badges_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsersTopBadges: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUsersTopBadges: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUsersTopBadges: TableInfo = TableInfo("users_top_badges", _columnsUsersTopBadges, _foreignKeysUsersTopBadges, _indicesUsersTopBadges)
        val _existingUsersTopBadges: TableInfo = read(db, "users_top_badges")
        if (!_infoUsersTopBadges.equals(_existingUsersTopBadges)) {
          return RoomOpenHelper.ValidationResult(false, """users_top_badges(app.entity.UserTopBadgeEntity).
              | Expected:
              |""".trimMargin() + _infoUsersTopBadges + """
              | Found:
              |""".trimMargin() + _existingUsersTopBadges)
        }
        val _columnsVoucherLabel: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsVoucherLabel.put("voucher_label_id", TableInfo.Column("voucher_label_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVoucherLabel.put("voucher_label_label", TableInfo.Column("voucher_label_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVoucherLabel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesVoucherLabel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoVoucherLabel: TableInfo = TableInfo("voucher_label", _columnsVoucherLabel, _foreignKeysVoucherLabel, _indicesVoucherLabel)
        val _existingVoucherLabel: TableInfo = read(db, "voucher_label")
        if (!_infoVoucherLabel.equals(_existingVoucherLabel)) {
          return RoomOpenHelper.ValidationResult(false, """voucher_label(app.entity.VoucherLabelEntity).
              | Expected:
              |""".trimMargin() + _infoVoucherLabel + """
              | Found:
              |""".trimMargin() + _existingVoucherLabel)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "95d9ab9d39ab7f88888f8c1345666129", "95d9ab9d39ab7f88888f8c1345666129")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "additional_info", "android_template_notifications", "badges", "banners", "comment_gaps", "comment_lists", "comments", "conversation_lists", "conversations", "countries", "country_lists", "criteria", "criteria_list_banners", "criteria_pinned_thread", "criteria_sponsored_thread", "criteria_thread_list", "criteria_thread_list_info", "destination_urls", "destinations", "disclaimers", "event_statistics", "events", "exploration_definition", "group_lists", "groups", "header_banner", "header_banner_tag", "header_banner_tag_display", "highlighted_comment_list", "keyword_lists", "keywords", "list_banners_metadata", "locations", "lorlaza_messages", "maintenance_jobs", "merchants", "messages", "notification_payload", "ocular_on_click_event", "pinned_comment_lists", "pinned_threads_metadata", "posted_comment_lists", "price_comparison_product", "price_comparison_title", "reaction_counters", "referral_campaign_additional_info", "referral_campaign_code_link", "rich_content", "search_display", "search_history_item", "search_list", "search_section", "search_section_and_section_items_join", "search_section_item", "search_section_item_thread_suggestions", "smileys", "subscribed_keywords", "thread_events", "thread_groups", "thread_image_lists", "thread_locations", "thread_metadata", "thread_reminders", "thread_suggestions", "threads", "tier_level_info", "tier_level_rewards", "top_display", "updates", "user_actions", "user_activities", "user_lists", "user_statistics", "user_type_banners", "users", "users_badges", "users_top_badges", "voucher_label")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `additional_info`")
      _db.execSQL("DELETE FROM `android_template_notifications`")
      _db.execSQL("DELETE FROM `badges`")
      _db.execSQL("DELETE FROM `banners`")
      _db.execSQL("DELETE FROM `comment_gaps`")
      _db.execSQL("DELETE FROM `comment_lists`")
      _db.execSQL("DELETE FROM `comments`")
      _db.execSQL("DELETE FROM `conversation_lists`")
      _db.execSQL("DELETE FROM `conversations`")
      _db.execSQL("DELETE FROM `countries`")
      _db.execSQL("DELETE FROM `country_lists`")
      _db.execSQL("DELETE FROM `criteria`")
      _db.execSQL("DELETE FROM `criteria_list_banners`")
      _db.execSQL("DELETE FROM `criteria_pinned_thread`")
      _db.execSQL("DELETE FROM `criteria_sponsored_thread`")
      _db.execSQL("DELETE FROM `criteria_thread_list`")
      _db.execSQL("DELETE FROM `criteria_thread_list_info`")
      _db.execSQL("DELETE FROM `destination_urls`")
      _db.execSQL("DELETE FROM `destinations`")
      _db.execSQL("DELETE FROM `disclaimers`")
      _db.execSQL("DELETE FROM `event_statistics`")
      _db.execSQL("DELETE FROM `events`")
      _db.execSQL("DELETE FROM `exploration_definition`")
      _db.execSQL("DELETE FROM `group_lists`")
      _db.execSQL("DELETE FROM `groups`")
      _db.execSQL("DELETE FROM `header_banner`")
      _db.execSQL("DELETE FROM `header_banner_tag`")
      _db.execSQL("DELETE FROM `header_banner_tag_display`")
      _db.execSQL("DELETE FROM `highlighted_comment_list`")
      _db.execSQL("DELETE FROM `keyword_lists`")
      _db.execSQL("DELETE FROM `keywords`")
      _db.execSQL("DELETE FROM `list_banners_metadata`")
      _db.execSQL("DELETE FROM `locations`")
      _db.execSQL("DELETE FROM `lorlaza_messages`")
      _db.execSQL("DELETE FROM `maintenance_jobs`")
      _db.execSQL("DELETE FROM `merchants`")
      _db.execSQL("DELETE FROM `messages`")
      _db.execSQL("DELETE FROM `notification_payload`")
      _db.execSQL("DELETE FROM `ocular_on_click_event`")
      _db.execSQL("DELETE FROM `pinned_comment_lists`")
      _db.execSQL("DELETE FROM `pinned_threads_metadata`")
      _db.execSQL("DELETE FROM `posted_comment_lists`")
      _db.execSQL("DELETE FROM `price_comparison_product`")
      _db.execSQL("DELETE FROM `price_comparison_title`")
      _db.execSQL("DELETE FROM `reaction_counters`")
      _db.execSQL("DELETE FROM `referral_campaign_additional_info`")
      _db.execSQL("DELETE FROM `referral_campaign_code_link`")
      _db.execSQL("DELETE FROM `rich_content`")
      _db.execSQL("DELETE FROM `search_display`")
      _db.execSQL("DELETE FROM `search_history_item`")
      _db.execSQL("DELETE FROM `search_list`")
      _db.execSQL("DELETE FROM `search_section`")
      _db.execSQL("DELETE FROM `search_section_and_section_items_join`")
      _db.execSQL("DELETE FROM `search_section_item`")
      _db.execSQL("DELETE FROM `search_section_item_thread_suggestions`")
      _db.execSQL("DELETE FROM `smileys`")
      _db.execSQL("DELETE FROM `subscribed_keywords`")
      _db.execSQL("DELETE FROM `thread_events`")
      _db.execSQL("DELETE FROM `thread_groups`")
      _db.execSQL("DELETE FROM `thread_image_lists`")
      _db.execSQL("DELETE FROM `thread_locations`")
      _db.execSQL("DELETE FROM `thread_metadata`")
      _db.execSQL("DELETE FROM `thread_reminders`")
      _db.execSQL("DELETE FROM `thread_suggestions`")
      _db.execSQL("DELETE FROM `threads`")
      _db.execSQL("DELETE FROM `tier_level_info`")
      _db.execSQL("DELETE FROM `tier_level_rewards`")
      _db.execSQL("DELETE FROM `top_display`")
      _db.execSQL("DELETE FROM `updates`")
      _db.execSQL("DELETE FROM `user_actions`")
      _db.execSQL("DELETE FROM `user_activities`")
      _db.execSQL("DELETE FROM `user_lists`")
      _db.execSQL("DELETE FROM `user_statistics`")
      _db.execSQL("DELETE FROM `user_type_banners`")
      _db.execSQL("DELETE FROM `users`")
      _db.execSQL("DELETE FROM `users_badges`")
      _db.execSQL("DELETE FROM `users_top_badges`")
      _db.execSQL("DELETE FROM `voucher_label`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> =
        HashMap<Class<out Any>, List<Class<out Any>>>()
    _typeConvertersMap.put(CacheDao::class.java, emptyList())
    _typeConvertersMap.put(AdditionalInfoDao::class.java, emptyList())
    _typeConvertersMap.put(AndroidTemplateNotificationDao::class.java, emptyList())
    _typeConvertersMap.put(DaoHolder::class.java, emptyList())
    _typeConvertersMap.put(BadgeDao::class.java, emptyList())
    _typeConvertersMap.put(BadgeDao2::class.java, emptyList())
    _typeConvertersMap.put(BannerDao::class.java, emptyList())
    _typeConvertersMap.put(DaoRegistry::class.java, emptyList())
    _typeConvertersMap.put(DaoRegistry2::class.java, emptyList())
    _typeConvertersMap.put(BannerMaintenanceDao::class.java, emptyList())
    _typeConvertersMap.put(DatabaseWrapper::class.java, emptyList())
    _typeConvertersMap.put(BlockedUserDao::class.java, emptyList())
    _typeConvertersMap.put(ChangeCountDao::class.java, emptyList())
    _typeConvertersMap.put(CommentDao::class.java, emptyList())
    _typeConvertersMap.put(CommentListDao::class.java, emptyList())
    _typeConvertersMap.put(ConversationCleanupDao::class.java, emptyList())
    _typeConvertersMap.put(ConversationDao::class.java, emptyList())
    _typeConvertersMap.put(ConversationListDao::class.java, emptyList())
    _typeConvertersMap.put(CountDao::class.java, emptyList())
    _typeConvertersMap.put(CountStatementDao::class.java, emptyList())
    _typeConvertersMap.put(FeedItemDao::class.java, emptyList())
    _typeConvertersMap.put(HeaderBannerMetaDao::class.java, emptyList())
    _typeConvertersMap.put(CriteriaThreadListInfoDao::class.java, emptyList())
    _typeConvertersMap.put(DeleteByIdDao::class.java, emptyList())
    _typeConvertersMap.put(DestinationDao::class.java, emptyList())
    _typeConvertersMap.put(DestinationDao2::class.java, emptyList())
    _typeConvertersMap.put(DestinationUrlDao::class.java, emptyList())
    _typeConvertersMap.put(DisclaimerDao::class.java, emptyList())
    _typeConvertersMap.put(EntityLoaderDao::class.java, emptyList())
    _typeConvertersMap.put(ExplorationDefinitionDao::class.java, emptyList())
    _typeConvertersMap.put(GroupDao::class.java, emptyList())
    _typeConvertersMap.put(HeaderBannerDao::class.java, emptyList())
    _typeConvertersMap.put(HeaderBannerTagDao::class.java, emptyList())
    _typeConvertersMap.put(HighlightedCommentDao::class.java, emptyList())
    _typeConvertersMap.put(KeywordDao::class.java, emptyList())
    _typeConvertersMap.put(KeywordListDao::class.java, emptyList())
    _typeConvertersMap.put(ListBannerMetadataDao::class.java, emptyList())
    _typeConvertersMap.put(ListDao::class.java, emptyList())
    _typeConvertersMap.put(ListDao2::class.java, emptyList())
    _typeConvertersMap.put(ListFilterDao::class.java, emptyList())
    _typeConvertersMap.put(ItemDao::class.java, emptyList())
    _typeConvertersMap.put(ItemRepository::class.java, emptyList())
    _typeConvertersMap.put(MaintenanceDao::class.java, emptyList())
    _typeConvertersMap.put(MessageDao::class.java, emptyList())
    _typeConvertersMap.put(ModerationCountDao::class.java, emptyList())
    _typeConvertersMap.put(NotificationCountDao::class.java, emptyList())
    _typeConvertersMap.put(NotificationSourceDao::class.java, emptyList())
    _typeConvertersMap.put(LinkThreadDao::class.java, emptyList())
    _typeConvertersMap.put(PinnedCommentDao::class.java, emptyList())
    _typeConvertersMap.put(PostedCommentDao::class.java, emptyList())
    _typeConvertersMap.put(ReferralCampaignDao::class.java, emptyList())
    _typeConvertersMap.put(ReminderCountDao::class.java, emptyList())
    _typeConvertersMap.put(ReminderDao::class.java, emptyList())
    _typeConvertersMap.put(RichContentDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadImageListDao::class.java, emptyList())
    _typeConvertersMap.put(SearchFilterDao::class.java, emptyList())
    _typeConvertersMap.put(ListDatabaseAccess::class.java, emptyList())
    _typeConvertersMap.put(ListQueries::class.java, emptyList())
    _typeConvertersMap.put(SearchHistoryDao::class.java, emptyList())
    _typeConvertersMap.put(SearchSectionFlows::class.java, emptyList())
    _typeConvertersMap.put(SearchSuggestionDisplayDao::class.java, emptyList())
    _typeConvertersMap.put(SettingsDao::class.java, emptyList())
    _typeConvertersMap.put(StorageHolder::class.java, emptyList())
    _typeConvertersMap.put(StatisticsDao::class.java, emptyList())
    _typeConvertersMap.put(SubscribedKeywordDao::class.java, emptyList())
    _typeConvertersMap.put(SyncDaoHolder::class.java, emptyList())
    _typeConvertersMap.put(ThreadCleanupDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadReadDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadDao2::class.java, emptyList())
    _typeConvertersMap.put(ThreadUserDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadDetailsDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadEventDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadExtrasDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadWriteDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadGroupDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadListDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadListDao2::class.java, emptyList())
    _typeConvertersMap.put(ThreadLocationDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadMetadataDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadRelationsDao::class.java, emptyList())
    _typeConvertersMap.put(TrackerDao::class.java, emptyList())
    _typeConvertersMap.put(ThreadRelationsDao2::class.java, emptyList())
    _typeConvertersMap.put(TransactionWriter::class.java, emptyList())
    _typeConvertersMap.put(TierLevelInfoDao::class.java, emptyList())
    _typeConvertersMap.put(TierLevelInfoMaintenanceDao::class.java, emptyList())
    _typeConvertersMap.put(TopBadgeDao::class.java, emptyList())
    _typeConvertersMap.put(TopDisplayEntityDao::class.java, emptyList())
    _typeConvertersMap.put(TrimDao::class.java, emptyList())
    _typeConvertersMap.put(UpdateDao::class.java, emptyList())
    _typeConvertersMap.put(UserActionDao::class.java, emptyList())
    _typeConvertersMap.put(UserActivityDao::class.java, emptyList())
    _typeConvertersMap.put(UserActivityDao2::class.java, emptyList())
    _typeConvertersMap.put(UserBadgeDao::class.java, emptyList())
    _typeConvertersMap.put(UserFullMetaDao::class.java, emptyList())
    _typeConvertersMap.put(UserProfileDao::class.java, emptyList())
    _typeConvertersMap.put(VoucherLabelStore::class.java, emptyList())
    _typeConvertersMap.put(WatchlistDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun cacheDao(): CacheDao = _cacheDao.value as CacheDao

  public override fun additionalInfoDao(): AdditionalInfoDao = _additionalInfoDao.value

  public override fun androidTemplateNotificationDao(): AndroidTemplateNotificationDao = _androidTemplateNotificationDao.value

  public override fun daoHolder(): DaoHolder = _daoHolder.value as DaoHolder

  public override fun badgeDao(): BadgeDao = _badgeDao.value as BadgeDao

  public override fun badgeDao2(): BadgeDao2 = _badgeDao2.value

  public override fun bannerDao(): BannerDao = _bannerDao.value

  public override fun daoRegistry(): DaoRegistry = _daoRegistry.value

  public override fun daoRegistry2(): DaoRegistry2 = _daoRegistry2.value

  public override fun bannerMaintenanceDao(): BannerMaintenanceDao = _bannerMaintenanceDao.value

  public override fun databaseWrapper(): DatabaseWrapper = _databaseWrapper.value

  public override fun blockedUserDao(): BlockedUserDao = _blockedUserDao.value

  public override fun changeCountDao(): ChangeCountDao = _changeCountDao.value

  public override fun commentDao(): CommentDao = _commentDao.value

  public override fun commentListDao(): CommentListDao = _commentListDao.value

  public override fun conversationCleanupDao(): ConversationCleanupDao = _conversationCleanupDao.value

  public override fun conversationDao(): ConversationDao = _conversationDao.value

  public override fun conversationListDao(): ConversationListDao = _conversationListDao.value

  public override fun countDao(): CountDao = _countDao.value as CountDao

  public override fun countStatementDao(): CountStatementDao = _countStatementDao.value

  public override fun feedItemDao(): FeedItemDao = _feedItemDao.value

  public override fun headerBannerMetaDao(): HeaderBannerMetaDao = _headerBannerMetaDao.value

  public override fun criteriaThreadListInfoDao(): CriteriaThreadListInfoDao = _criteriaThreadListInfoDao.value

  public override fun deleteByIdDao(): DeleteByIdDao = _deleteByIdDao.value as DeleteByIdDao

  public override fun destinationDao(): DestinationDao = _destinationDao.value

  public override fun destinationDao2(): DestinationDao2 = _destinationDao2.value

  public override fun destinationUrlDao(): DestinationUrlDao = _destinationUrlDao.value

  public override fun disclaimerDao(): DisclaimerDao = _disclaimerDao.value

  public override fun entityLoaderDao(): EntityLoaderDao = _entityLoaderDao.value

  public override fun explorationDefinitionDao(): ExplorationDefinitionDao = _explorationDefinitionDao.value

  public override fun groupDao(): GroupDao = _groupDao.value

  public override fun headerBannerDao(): HeaderBannerDao = _headerBannerDao.value

  public override fun headerBannerTagDao(): HeaderBannerTagDao = _headerBannerTagDao.value as HeaderBannerTagDao

  public override fun highlightedCommentDao(): HighlightedCommentDao = _highlightedCommentDao.value

  public override fun keywordDao(): KeywordDao = _keywordDao.value

  public override fun keywordListDao(): KeywordListDao = _keywordListDao.value

  public override fun listBannerMetadataDao(): ListBannerMetadataDao = _listBannerMetadataDao.value

  public override fun listDao(): ListDao = _listDao.value

  public override fun listDao2(): ListDao2 = _listDao2.value as ListDao2

  public override fun listFilterDao(): ListFilterDao = _listFilterDao.value

  public override fun itemDao(): ItemDao = _itemDao.value

  public override fun itemRepository(): ItemRepository = _itemRepository.value as ItemRepository

  public override fun maintenanceDao(): MaintenanceDao = _maintenanceDao.value

  public override fun messageDao(): MessageDao = _messageDao.value

  public override fun moderationCountDao(): ModerationCountDao = _moderationCountDao.value

  public override fun notificationCountDao(): NotificationCountDao = _notificationCountDao.value as NotificationCountDao

  public override fun notificationSourceDao(): NotificationSourceDao = _notificationSourceDao.value

  public override fun linkThreadDao(): LinkThreadDao = _linkThreadDao.value

  public override fun pinnedCommentDao(): PinnedCommentDao = _pinnedCommentDao.value

  public override fun postedCommentDao(): PostedCommentDao = _postedCommentDao.value

  public override fun referralCampaignDao(): ReferralCampaignDao = _referralCampaignDao.value

  public override fun reminderCountDao(): ReminderCountDao = _reminderCountDao.value

  public override fun reminderDao(): ReminderDao = _reminderDao.value as ReminderDao

  public override fun richContentDao(): RichContentDao = _richContentDao.value

  public override fun richContentDao2(): ThreadImageListDao = _richContentDao2.value as ThreadImageListDao

  public override fun searchFilterDao(): SearchFilterDao = _searchFilterDao.value

  public override fun listDatabaseAccess(): ListDatabaseAccess = _listDatabaseAccess.value

  public override fun listQueries(): ListQueries = _listQueries.value as ListQueries

  public override fun searchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value

  public override fun searchSectionFlows(): SearchSectionFlows = _searchSectionFlows.value as SearchSectionFlows

  public override fun searchSuggestionDisplayDao(): SearchSuggestionDisplayDao = _searchSuggestionDisplayDao.value as SearchSuggestionDisplayDao

  public override fun settingsDao(): SettingsDao = _settingsDao.value as SettingsDao

  public override fun storageHolder(): StorageHolder = _storageHolder.value

  public override fun statisticsDao(): StatisticsDao = _statisticsDao.value

  public override fun subscribedKeywordDao(): SubscribedKeywordDao = _subscribedKeywordDao.value as SubscribedKeywordDao

  public override fun syncDaoHolder(): SyncDaoHolder = _syncDaoHolder.value as SyncDaoHolder

  public override fun threadCleanupDao(): ThreadCleanupDao = _threadCleanupDao.value

  public override fun threadDao(): ThreadDao = _threadDao.value

  public override fun threadReadDao(): ThreadReadDao = _threadReadDao.value

  public override fun threadDao2(): ThreadDao2 = _threadDao2.value

  public override fun threadUserDao(): ThreadUserDao = _threadUserDao.value

  public override fun threadDetailsDao(): ThreadDetailsDao = _threadDetailsDao.value

  public override fun threadEventDao(): ThreadEventDao = _threadEventDao.value

  public override fun threadExtrasDao(): ThreadExtrasDao = _threadExtrasDao.value as ThreadExtrasDao

  public override fun threadWriteDao(): ThreadWriteDao = _threadWriteDao.value as ThreadWriteDao

  public override fun threadGroupDao(): ThreadGroupDao = _threadGroupDao.value as ThreadGroupDao

  public override fun threadListDao(): ThreadListDao = _threadListDao.value

  public override fun threadListDao2(): ThreadListDao2 = _threadListDao2.value

  public override fun threadLocationDao(): ThreadLocationDao = _threadLocationDao.value as ThreadLocationDao

  public override fun threadMetadataDao(): ThreadMetadataDao = _threadMetadataDao.value as ThreadMetadataDao

  public override fun threadRelationsDao(): ThreadRelationsDao = _threadRelationsDao.value

  public override fun trackerDao(): TrackerDao = _trackerDao.value as TrackerDao

  public override fun threadRelationsDao2(): ThreadRelationsDao2 = _threadRelationsDao2.value

  public override fun transactionWriter(): TransactionWriter = _transactionWriter.value

  public override fun tierLevelInfoDao(): TierLevelInfoDao = _tierLevelInfoDao.value as TierLevelInfoDao

  public override fun tierLevelInfoMaintenanceDao(): TierLevelInfoMaintenanceDao = _tierLevelInfoMaintenanceDao.value as TierLevelInfoMaintenanceDao

  public override fun topBadgeDao(): TopBadgeDao = _topBadgeDao.value as TopBadgeDao

  public override fun topDisplayEntityDao(): TopDisplayEntityDao = _topDisplayEntityDao.value as TopDisplayEntityDao

  public override fun trimDao(): TrimDao = _trimDao.value as TrimDao

  public override fun updateDao(): UpdateDao = _updateDao.value as UpdateDao

  public override fun userActionDao(): UserActionDao = _userActionDao.value as UserActionDao

  public override fun userActionMetaDao(): app.sync2.ThreadCleanupDao = _userActionMetaDao.value as app.sync2.ThreadCleanupDao

  public override fun badgeDatabaseHolder(): app.database2.BadgeDatabaseHolder = _badgeDatabaseHolder.value as app.database2.BadgeDatabaseHolder

  public override fun userActivityDao(): UserActivityDao = _userActivityDao.value as UserActivityDao

  public override fun userActivityDao2(): UserActivityDao2 = _userActivityDao2.value as UserActivityDao2

  public override fun userBadgeDao(): UserBadgeDao = _userBadgeDao.value as UserBadgeDao

  public override fun userFullMetaDao(): UserFullMetaDao = _userFullMetaDao.value as UserFullMetaDao

  public override fun userProfileDao(): UserProfileDao = _userProfileDao.value as UserProfileDao

  public override fun voucherLabelStore(): VoucherLabelStore = _voucherLabelStore.value as VoucherLabelStore

  public override fun watchlistDao(): WatchlistDao = _watchlistDao.value
}
