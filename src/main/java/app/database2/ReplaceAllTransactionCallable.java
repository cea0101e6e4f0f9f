/*
 * Writes five lists in one transaction through an ItemDao or a DestinationDao, picked by kind.
 * Each list goes to its own adapter in a fixed order. The transaction is marked successful only
 * after all five writes return, so if any of them throws, none of the writes are kept.
 */
package app.database2;

import app.sync2.ItemDao;
import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class ReplaceAllTransactionCallable implements Callable
{
    public final int kind;
    /**
     * Must be an ItemDao when kind is nonzero and a DestinationDao when kind is 0, or the cast in
     * call throws ClassCastException.
     */
    public final Object dao;
    public final List threads;
    public final List criteria;
    public final List destinations;
    public final List events;
    public final List groups;

    public ReplaceAllTransactionCallable(final Object dao, final List threads, final List criteria, final List destinations, final List events, final List groups, final int kind) {
        this.kind = kind;
        this.dao = dao;
        this.threads = threads;
        this.criteria = criteria;
        this.destinations = destinations;
        this.events = events;
        this.groups = groups;
    }

    @Override
    public final Object call() {
        if (this.kind != 0) {
            final ItemDao itemDao = (ItemDao)this.dao;
            final RoomDatabase db = itemDao.db;
            db.beginTransaction();
            try {
                // Positional mapping: threads, criteria, destinations, events and groups go, in
                // that order, to the insert, update, delete, upsert and clear adapters, each
                // through its insert method.
                itemDao.insertAdapter.insert((Iterable)this.threads);
                itemDao.updateAdapter.insert((Iterable)this.criteria);
                itemDao.deleteAdapter.insert((Iterable)this.destinations);
                itemDao.upsertAdapter.insert((Iterable)this.events);
                itemDao.clearAdapter.insert((Iterable)this.groups);
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            }
            finally {
                // If setTransactionSuccessful has not run, endTransaction rolls back everything
                // written above.
                db.endTransaction();
            }
        }
        final DestinationDao destinationDao = (DestinationDao)this.dao;
        final RoomDatabase database = destinationDao.database;
        database.beginTransaction();
        try {
            // In this branch the same five lists go, in order, to the destination, exploration
            // definition, top display, criteria and extra insertions.
            destinationDao.destinationInsertion.insert((Iterable)this.threads);
            destinationDao.explorationDefinitionInsertion.insert((Iterable)this.criteria);
            destinationDao.topDisplayInsertion.insert((Iterable)this.destinations);
            destinationDao.criteriaInsertion.insert((Iterable)this.events);
            destinationDao.extraInsertion.insert((Iterable)this.groups);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            database.endTransaction();
        }
    }
}
