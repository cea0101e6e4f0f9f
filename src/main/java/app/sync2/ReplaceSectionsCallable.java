package app.sync2;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
/**
 * Writes three lists in one transaction. owner must be a ThreadUserDao for variant 0 and a
 * ListDatabaseAccess for any other value, or the cast throws ClassCastException before any write.
 */
public final class ReplaceSectionsCallable implements Callable {
    public final int variant;
    public final Object owner;
    public final List firstList;
    public final List secondList;
    public final List thirdList;

    public ReplaceSectionsCallable(Object obj, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, int i) {
        this.variant = i;
        this.owner = obj;
        this.firstList = arrayList;
        this.secondList = arrayList2;
        this.thirdList = arrayList3;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                // The cast happens before beginTransaction(), so a wrong owner type fails before a transaction is
                // begun.
                RoomDatabase database = ((ThreadUserDao) this.owner).getDatabase();
                database.beginTransaction();
                try {
                    ThreadUserDao threadUserDao = (ThreadUserDao) this.owner;
                    // Adapters run in the order first, second, third. A failure in any of them
                    // rolls back the earlier ones too.
                    threadUserDao.getInsertionAdapter().insert(this.firstList);
                    threadUserDao.getUpdateAdapter().insert(this.secondList);
                    threadUserDao.getDeleteThreads().insert(this.thirdList);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                RoomDatabase database2 = ((ListDatabaseAccess) this.owner).getDatabase();
                database2.beginTransaction();
                try {
                    ListDatabaseAccess listDatabaseAccess = (ListDatabaseAccess) this.owner;
                    listDatabaseAccess.getListDao().insert(this.firstList);
                    listDatabaseAccess.getPageDao().insert(this.secondList);
                    listDatabaseAccess.getSubscriptionDao().insert(this.thirdList);
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
