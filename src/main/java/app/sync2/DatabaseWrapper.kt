package app.sync2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
/**
 * Exposes the Room implementation through its RoomDatabase supertype only.
 */
class DatabaseWrapper(
    db: PepperDatabase_Impl
) {
    val database: RoomDatabase = db
}
