/*
 * Exposes a Room database, with an insertion adapter and a delete statement both built on it.
 */
package app.sync2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class ThreadCleanupDao(__db: PepperDatabase_Impl) {

    val __db: RoomDatabase = __db

    val insertAdapter = EntityInsertionAdapter(__db, 21)

    val updateUser = UserDeleteStatement(__db, 3)

}
