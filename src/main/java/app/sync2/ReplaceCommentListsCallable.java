package app.sync2;

import kotlin.Unit;
import Cf.b_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
/**
 * Writes seven lists through seven adapters in one transaction, so either every list is stored or
 * none is.
 */
public final class ReplaceCommentListsCallable implements Callable {
    public final List commentList;
    public final DaoRegistry2 dao;
    public final List gapList;
    public final List highlightList;
    public final List keywordList;
    public final List pinnedList;
    public final List postedList;
    public final List suggestionList;

    public ReplaceCommentListsCallable(DaoRegistry2 daoRegistry2, ArrayList commentList, ArrayList pinnedList, b_2 postedList, b_2 highlightList, b_2 gapList, b_2 keywordList, ArrayList suggestionList) {
        this.dao = daoRegistry2;
        this.commentList = commentList;
        this.pinnedList = pinnedList;
        this.postedList = postedList;
        this.highlightList = highlightList;
        this.gapList = gapList;
        this.keywordList = keywordList;
        this.suggestionList = suggestionList;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // Lists are written in this fixed order. If any write throws, t() is skipped, n()
            // rolls back, and nothing is written.
            this.dao.criteriaDao.n(this.commentList);
            this.dao.sectionDao.n(this.pinnedList);
            this.dao.sessionDao.n(this.postedList);
            this.dao.rowDao.n(this.highlightList);
            this.dao.cellDao.n(this.gapList);
            this.dao.valueDao.n(this.keywordList);
            this.dao.tagDao.n(this.suggestionList);
            // Empty lists are passed on unchanged, so a call where every list is empty still
            // commits an empty transaction.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
