/*
 * Holds one database and four EntityInsertionAdapter instances on it, each built with a different
 * numeric code. ClearUserBadgesCoroutine and DeleteUserRowsCallable use its db field for their
 * transactions.
 */
package app.sync2

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import com.pelnono.database.PepperDatabase_Impl

class UserFullMetaDao(__db: PepperDatabase_Impl) {

    val db: RoomDatabase = __db

    val bannerEntities = EntityInsertionAdapter(__db, 24)

    val bannerTypeEntities = EntityInsertionAdapter(__db, 26)

    val badgeEntities = EntityInsertionAdapter(__db, 23)

    val keywordEntities = EntityInsertionAdapter(__db, 25)

}
