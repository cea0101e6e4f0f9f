/*
 * Writes voucher labels one at a time in a suspending write transaction, which lets cache call it
 * from inside its own withTransaction block.
 */
package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.entity.VoucherLabelEntity
import com.pelnono.database.PepperDatabase_Impl
import java.util.concurrent.Callable

class VoucherLabelStore(__db: PepperDatabase_Impl) {

    val db: RoomDatabase = __db

    val voucherLabelInsertAdapter = MultiTableInsertAdapter(__db, 18)

    val voucherLabelDeleteAdapter = CleanupQuery(__db, 26)

    /**
     * The explicit transaction runs inside the one that CoroutinesRoom.execute opens, so the label
     * is committed only if the insert does not throw.
     */
    suspend fun insertVoucherLabel(voucherLabel: VoucherLabelEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                voucherLabelInsertAdapter.insert(voucherLabel)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }
}
