package com.pelnono.sharedpreferences.database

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
import app.sync2.CacheDao
import java.lang.Class
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.Any
import kotlin.Lazy
import kotlin.String
import kotlin.collections.List
import kotlin.collections.Map
import kotlin.collections.Set
import user.data.ActivityCounterHolder
import user.data.ConsentRepository
import user.data.CounterRepository

/**
 * The schema is version 5, the last step of the migrations the app registers (2 to 3, 3 to 4, 4 to
 * 5). Each table holds one row per key; every DAO is made once, on first use.
 */
public class PreferencesDatabase_Impl : PreferencesDatabase() {
  private val _anonymousUserDataDao: Lazy<CacheDao> = lazy {
    CacheDao(this)
  }

  private val _authenticatedUserDao: Lazy<CounterRepository> = lazy {
    CounterRepository(this)
  }

  private val _userActivityCounterDao: Lazy<ActivityCounterHolder> = lazy {
    ActivityCounterHolder(this)
  }

  private val _userPrivacyChoicesDao: Lazy<ConsentRepository> = lazy {
    ConsentRepository(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(5) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `anonymous_user_data` (`anonymous_user_data_key` TEXT NOT NULL, `anonymous_user_data_value` TEXT, PRIMARY KEY(`anonymous_user_data_key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `authenticated_user` (`authenticated_user_key` TEXT NOT NULL, `authenticated_user_value` TEXT, PRIMARY KEY(`authenticated_user_key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity_counter` (`user_activity_counter_name` TEXT NOT NULL, `user_activity_counter_counter` INTEGER NOT NULL, PRIMARY KEY(`user_activity_counter_name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_privacy_choices` (`user_privacy_choices_key` TEXT NOT NULL, `user_privacy_choices_value` TEXT, PRIMARY KEY(`user_privacy_choices_key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '960369905bf2935dbbe38700d9ac9a84')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `anonymous_user_data`")
        db.execSQL("DROP TABLE IF EXISTS `authenticated_user`")
        db.execSQL("DROP TABLE IF EXISTS `user_activity_counter`")
        db.execSQL("DROP TABLE IF EXISTS `user_privacy_choices`")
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
        val _columnsAnonymousUserData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsAnonymousUserData.put("anonymous_user_data_key", TableInfo.Column("anonymous_user_data_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonymousUserData.put("anonymous_user_data_value", TableInfo.Column("anonymous_user_data_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnonymousUserData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAnonymousUserData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAnonymousUserData: TableInfo = TableInfo("anonymous_user_data", _columnsAnonymousUserData, _foreignKeysAnonymousUserData, _indicesAnonymousUserData)
        val _existingAnonymousUserData: TableInfo = read(db, "anonymous_user_data")
        if (!_infoAnonymousUserData.equals(_existingAnonymousUserData)) {
          return RoomOpenHelper.ValidationResult(false, """anonymous_user_data(app.preferences.entity.NotificationEntity).
              | Expected:
              |""".trimMargin() + _infoAnonymousUserData + """
              | Found:
              |""".trimMargin() + _existingAnonymousUserData)
        }
        val _columnsAuthenticatedUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsAuthenticatedUser.put("authenticated_user_key", TableInfo.Column("authenticated_user_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAuthenticatedUser.put("authenticated_user_value", TableInfo.Column("authenticated_user_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAuthenticatedUser: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAuthenticatedUser: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAuthenticatedUser: TableInfo = TableInfo("authenticated_user", _columnsAuthenticatedUser, _foreignKeysAuthenticatedUser, _indicesAuthenticatedUser)
        val _existingAuthenticatedUser: TableInfo = read(db, "authenticated_user")
        if (!_infoAuthenticatedUser.equals(_existingAuthenticatedUser)) {
          return RoomOpenHelper.ValidationResult(false, """authenticated_user(app.preferences.entity.CounterEntity).
              | Expected:
              |""".trimMargin() + _infoAuthenticatedUser + """
              | Found:
              |""".trimMargin() + _existingAuthenticatedUser)
        }
        val _columnsUserActivityCounter: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsUserActivityCounter.put("user_activity_counter_name", TableInfo.Column("user_activity_counter_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserActivityCounter.put("user_activity_counter_counter", TableInfo.Column("user_activity_counter_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserActivityCounter: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserActivityCounter: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserActivityCounter: TableInfo = TableInfo("user_activity_counter", _columnsUserActivityCounter, _foreignKeysUserActivityCounter, _indicesUserActivityCounter)
        val _existingUserActivityCounter: TableInfo = read(db, "user_activity_counter")
        if (!_infoUserActivityCounter.equals(_existingUserActivityCounter)) {
          return RoomOpenHelper.ValidationResult(false, """user_activity_counter(app.preferences.entity.UserActivityCounter).
              | Expected:
              |""".trimMargin() + _infoUserActivityCounter + """
              | Found:
              |""".trimMargin() + _existingUserActivityCounter)
        }
        val _columnsUserPrivacyChoices: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsUserPrivacyChoices.put("user_privacy_choices_key", TableInfo.Column("user_privacy_choices_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPrivacyChoices.put("user_privacy_choices_value", TableInfo.Column("user_privacy_choices_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserPrivacyChoices: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserPrivacyChoices: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserPrivacyChoices: TableInfo = TableInfo("user_privacy_choices", _columnsUserPrivacyChoices, _foreignKeysUserPrivacyChoices, _indicesUserPrivacyChoices)
        val _existingUserPrivacyChoices: TableInfo = read(db, "user_privacy_choices")
        if (!_infoUserPrivacyChoices.equals(_existingUserPrivacyChoices)) {
          return RoomOpenHelper.ValidationResult(false, """user_privacy_choices(app.preferences.entity.KeyValuePair).
              | Expected:
              |""".trimMargin() + _infoUserPrivacyChoices + """
              | Found:
              |""".trimMargin() + _existingUserPrivacyChoices)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "960369905bf2935dbbe38700d9ac9a84", "960369905bf2935dbbe38700d9ac9a84")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "anonymous_user_data", "authenticated_user", "user_activity_counter", "user_privacy_choices")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `anonymous_user_data`")
      _db.execSQL("DELETE FROM `authenticated_user`")
      _db.execSQL("DELETE FROM `user_activity_counter`")
      _db.execSQL("DELETE FROM `user_privacy_choices`")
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
    _typeConvertersMap.put(CounterRepository::class.java, emptyList())
    _typeConvertersMap.put(ActivityCounterHolder::class.java, emptyList())
    _typeConvertersMap.put(ConsentRepository::class.java, emptyList())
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

  public override fun anonymousUserDataDao(): CacheDao = _anonymousUserDataDao.value

  public override fun authenticatedUserDao(): CounterRepository = _authenticatedUserDao.value

  public override fun userActivityCounterDao(): ActivityCounterHolder = _userActivityCounterDao.value

  public override fun userPrivacyChoicesDao(): ConsentRepository = _userPrivacyChoicesDao.value
}
