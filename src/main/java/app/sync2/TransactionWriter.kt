package app.sync2

import app.flow2.CoroutineDispatcherProvider
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
class TransactionWriter(
    db: PepperDatabase_Impl
) {
    val database: RoomDatabase = db
    val insertAdapter: EntityInsertionAdapter
    val updateAdapter: EntityInsertionAdapter
    val deleteAdapter: EntityInsertionAdapter
    val clearAdapter: EntityInsertionAdapter

    init {
        // Each adapter is built on the same database and differs only by its integer argument, 1
        // to 4.
        insertAdapter = EntityInsertionAdapter(db, 1)
        updateAdapter = EntityInsertionAdapter(db, 2)
        deleteAdapter = EntityInsertionAdapter(db, 3)
        clearAdapter = EntityInsertionAdapter(db, 4)
    }

    suspend fun runTransaction(repository: ItemRepository, provider: CoroutineDispatcherProvider, list: List<Any>) {
        // The job captures this writer, so it can reach the database and the four adapters. It
        // also gets the list, a null argument and the constant 3.
        val job = ItemQueryJob(this, repository, provider, list, null, 3)
        // The job is handed to o0.u_2.i together with this writer's database.
        o0.u_2.i(database, job)
    }
}
