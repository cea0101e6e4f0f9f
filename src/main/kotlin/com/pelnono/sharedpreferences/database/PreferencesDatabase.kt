package com.pelnono.sharedpreferences.database

import androidx.room.RoomDatabase
import app.sync2.CacheDao
import user.data.ActivityCounterHolder
import user.data.ConsentRepository
import user.data.CounterRepository

/**
 * The app's second Room database (file pepper_preferences.db): the values kept for the anonymous
 * and the signed-in user, the activity counters and the privacy choices, one DAO per table.
 */
abstract class PreferencesDatabase : RoomDatabase() {
    /** Table anonymous_user_data. */
    abstract fun anonymousUserDataDao(): CacheDao

    /** Table authenticated_user. */
    abstract fun authenticatedUserDao(): CounterRepository

    /** Table user_activity_counter. */
    abstract fun userActivityCounterDao(): ActivityCounterHolder

    /** Table user_privacy_choices. */
    abstract fun userPrivacyChoicesDao(): ConsentRepository
}
