package com.pelnono.analytics.database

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
import app.database.tasks.AnalyticsDao
import app.database.tasks.DatabaseHolder

/** Room's generated implementation of [AnalyticsDatabase]: tables analytics_event, session and configuration. */
public class AnalyticsDatabase_Impl : AnalyticsDatabase() {
  private val _analyticsDao: Lazy<AnalyticsDao> = lazy {
    AnalyticsDao(this)
  }

  private val _databaseHolder: Lazy<DatabaseHolder> = lazy {
    DatabaseHolder(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_event` (`analytics_event_hash` TEXT NOT NULL, `analytics_event_date_in_milliseconds` INTEGER NOT NULL, `analytics_event_sending_failed_counter` INTEGER NOT NULL, `analytics_event_is_sent` INTEGER NOT NULL, `analytics_event_sending_strategy` TEXT NOT NULL, `analytics_event_url` TEXT NOT NULL, `analytics_event_ocular_context` TEXT NOT NULL, `analytics_event_session_uuid` TEXT NOT NULL, `analytics_event_session_counter` INTEGER NOT NULL, PRIMARY KEY(`analytics_event_hash`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`session_id` INTEGER NOT NULL, `session_uuid` TEXT NOT NULL, `session_last_activity_in_milliseconds` INTEGER NOT NULL, `session_event_counter` INTEGER NOT NULL, PRIMARY KEY(`session_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`configuration_key` TEXT NOT NULL, `configuration_value` TEXT, PRIMARY KEY(`configuration_key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4754594dbbaeeff005b7f376a0a55d65')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `analytics_event`")
        db.execSQL("DROP TABLE IF EXISTS `session`")
        db.execSQL("DROP TABLE IF EXISTS `configuration`")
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
        val _columnsAnalyticsEvent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsAnalyticsEvent.put("analytics_event_hash", TableInfo.Column("analytics_event_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("analytics_event_date_in_milliseconds", TableInfo.Column("analytics_event_date_in_milliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("analytics_event_sending_failed_counter", TableInfo.Column("analytics_event_sending_failed_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("analytics_event_is_sent", TableInfo.Column("analytics_event_is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("analytics_event_sending_strategy", TableInfo.Column("analytics_event_sending_strategy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("analytics_event_url", TableInfo.Column("analytics_event_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("analytics_event_ocular_context", TableInfo.Column("analytics_event_ocular_context", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("analytics_event_session_uuid", TableInfo.Column("analytics_event_session_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("analytics_event_session_counter", TableInfo.Column("analytics_event_session_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnalyticsEvent: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAnalyticsEvent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAnalyticsEvent: TableInfo = TableInfo("analytics_event", _columnsAnalyticsEvent, _foreignKeysAnalyticsEvent, _indicesAnalyticsEvent)
        val _existingAnalyticsEvent: TableInfo = read(db, "analytics_event")
        if (!_infoAnalyticsEvent.equals(_existingAnalyticsEvent)) {
          return RoomOpenHelper.ValidationResult(false, """analytics_event(app.entity2.AnalyticsEvent).
              | Expected:
              |""".trimMargin() + _infoAnalyticsEvent + """
              | Found:
              |""".trimMargin() + _existingAnalyticsEvent)
        }
        val _columnsSession: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsSession.put("session_id", TableInfo.Column("session_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("session_uuid", TableInfo.Column("session_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("session_last_activity_in_milliseconds", TableInfo.Column("session_last_activity_in_milliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("session_event_counter", TableInfo.Column("session_event_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSession: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSession: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSession: TableInfo = TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession)
        val _existingSession: TableInfo = read(db, "session")
        if (!_infoSession.equals(_existingSession)) {
          return RoomOpenHelper.ValidationResult(false, """session(app.entity2.Session).
              | Expected:
              |""".trimMargin() + _infoSession + """
              | Found:
              |""".trimMargin() + _existingSession)
        }
        val _columnsConfiguration: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsConfiguration.put("configuration_key", TableInfo.Column("configuration_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfiguration.put("configuration_value", TableInfo.Column("configuration_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysConfiguration: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesConfiguration: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoConfiguration: TableInfo = TableInfo("configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration)
        val _existingConfiguration: TableInfo = read(db, "configuration")
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return RoomOpenHelper.ValidationResult(false, """configuration(app.entity2.Configuration2).
              | Expected:
              |""".trimMargin() + _infoConfiguration + """
              | Found:
              |""".trimMargin() + _existingConfiguration)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "4754594dbbaeeff005b7f376a0a55d65", "4754594dbbaeeff005b7f376a0a55d65")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "analytics_event", "session", "configuration")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `analytics_event`")
      _db.execSQL("DELETE FROM `session`")
      _db.execSQL("DELETE FROM `configuration`")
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
    _typeConvertersMap.put(AnalyticsDao::class.java, emptyList())
    _typeConvertersMap.put(DatabaseHolder::class.java, emptyList())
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

  public override fun eventDao(): AnalyticsDao = _analyticsDao.value

  public override fun configurationDao(): DatabaseHolder = _databaseHolder.value
}
