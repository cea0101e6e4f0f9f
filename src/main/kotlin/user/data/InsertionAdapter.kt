package user.data

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.preferences.entity.CounterEntity
import app.preferences.entity.KeyValuePair
import app.preferences.entity.UserActivityCounter

/**
 * The generated insertion adapters of the preferences DAOs, merged into one class: [kind] picks the
 * table (0 authenticated_user, 1 user_activity_counter, 2 user_privacy_choices). Keys are stored by
 * their stored names.
 */
class InsertionAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `authenticated_user` (`authenticated_user_key`,`authenticated_user_value`) VALUES (?,?)"
        1 -> "INSERT OR REPLACE INTO `user_activity_counter` (`user_activity_counter_name`,`user_activity_counter_counter`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `user_privacy_choices` (`user_privacy_choices_key`,`user_privacy_choices_value`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                entity as CounterEntity
                statement.bindString(1, entity.key.value)
                val value = entity.value
                if (value == null) statement.bindNull(2) else statement.bindString(2, value)
            }
            1 -> {
                entity as UserActivityCounter
                statement.bindString(1, entity.name.key)
                statement.bindLong(2, entity.counter.toLong())
            }
            else -> {
                entity as KeyValuePair
                statement.bindString(1, entity.key.key)
                val value = entity.value
                if (value == null) statement.bindNull(2) else statement.bindString(2, value)
            }
        }
    }
}
