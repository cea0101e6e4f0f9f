package app.sync2;

import kotlin.Unit;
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

    public ReplaceCommentListsCallable(DaoRegistry2 daoRegistry2, ArrayList commentList, ArrayList pinnedList, List postedList, List highlightList, List gapList, List keywordList, ArrayList suggestionList) {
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
        RoomDatabase database = this.dao.getDatabase();
        database.beginTransaction();
        try {
            // Lists are written in this fixed order. If any write throws, t() is skipped, n()
            // rolls back, and nothing is written.
            this.dao.getCriteriaDao().insert(this.commentList);
            this.dao.getSectionDao().insert(this.pinnedList);
            this.dao.getSessionDao().insert(this.postedList);
            this.dao.getRowDao().insert(this.highlightList);
            this.dao.getCellDao().insert(this.gapList);
            this.dao.getValueDao().insert(this.keywordList);
            this.dao.getTagDao().insert(this.suggestionList);
            // Empty lists are passed on unchanged, so a call where every list is empty still
            // commits an empty transaction.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
