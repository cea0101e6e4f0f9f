package app.sync2;

import kotlin.Unit;
import app.entity.HeaderBannerEntity;
import app.entity.PostedCommentListEntity;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
/**
 * Four writes in one transaction. owner and value must match the variant: 0 is ThreadUserDao with
 * PostedCommentListEntity, 1 is HeaderBannerMetaDao with HeaderBannerEntity, 2 is
 * TransactionWriter with a List, and any other value is UserFullMetaDao with a List.
 */
public final class ReplaceSectionItemsCallable implements Callable {
    public final int variant;
    public final Object owner;
    public final Object value;
    public final List firstList;
    public final List secondList;
    public final List thirdList;

    public ReplaceSectionItemsCallable(HeaderBannerMetaDao headerBannerMetaDao, HeaderBannerEntity headerBannerEntity, List list, List list2, List list3) {
        // Fixes the variant at 1 so the banner owner and entity types always line up with the
        // branch that casts them.
        this.variant = 1;
        this.owner = headerBannerMetaDao;
        this.value = headerBannerEntity;
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
    }

    public ReplaceSectionItemsCallable(Object obj, List list, List list2, List list3, Object obj2, int i) {
        this.variant = i;
        this.owner = obj;
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
        this.value = obj2;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.variant) {
            case 0:
                RoomDatabase database = ((ThreadUserDao) this.owner).database;
                // The value cast to PostedCommentListEntity happens inside the transaction, so a
                // wrong type rolls back the three list writes already done.
                database.beginTransaction();
                try {
                    ThreadUserDao threadUserDao = (ThreadUserDao) this.owner;
                    threadUserDao.insertionAdapter.n(this.firstList);
                    threadUserDao.updateAdapter.n(this.secondList);
                    threadUserDao.deleteThreads.n(this.thirdList);
                    threadUserDao.deleteMessages.o((PostedCommentListEntity) this.value);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            case 1:
                RoomDatabase database2 = ((HeaderBannerMetaDao) this.owner).database;
                database2.c();
                // The banner entity is stored before its tag, tag-display and display lists, all
                // in one transaction.
                try {
                    ((HeaderBannerMetaDao) this.owner).insertAdapter.o((HeaderBannerEntity) this.value);
                    ((HeaderBannerMetaDao) this.owner).tagDao.n(this.firstList);
                    ((HeaderBannerMetaDao) this.owner).tagDisplayDao.n(this.secondList);
                    ((HeaderBannerMetaDao) this.owner).displayDao.n(this.thirdList);
                    database2.t();
                } finally {
                    database2.n();
                }
                return Unit.INSTANCE;
            case 2:
                RoomDatabase database3 = ((TransactionWriter) this.owner).database;
                database3.c();
                try {
                    ((TransactionWriter) this.owner).insertAdapter.n(this.firstList);
                    ((TransactionWriter) this.owner).updateAdapter.n(this.secondList);
                    ((TransactionWriter) this.owner).deleteAdapter.n(this.thirdList);
                    ((TransactionWriter) this.owner).clearAdapter.n((List) this.value);
                    database3.t();
                } finally {
                    database3.n();
                }
                return Unit.INSTANCE;
            default:
                RoomDatabase database4 = ((UserFullMetaDao) this.owner).database;
                database4.c();
                try {
                    ((UserFullMetaDao) this.owner).userDao.n(this.firstList);
                    ((UserFullMetaDao) this.owner).userPrefsDao.n(this.secondList);
                    ((UserFullMetaDao) this.owner).userFlagsDao.n(this.thirdList);
                    ((UserFullMetaDao) this.owner).userCacheDao.n((List) this.value);
                    // Commit is reached only if all four user writes succeed.
                    database4.t();
                } finally {
                    database4.n();
                }
                return Unit.INSTANCE;
        }
    }
}
