/*
 * Pairs the database with one insertion adapter and one delete statement on that instance.
 */
package app.sync2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class TrackerDao(
    __db: PepperDatabase_Impl,
) {
    val database: RoomDatabase = __db
    val metaDao = EntityInsertionAdapter(__db, 18)
    val writer = UserDeleteStatement(__db, 0)
}
